/*
 * Keeps an ordered list of distinct string values for each string key, folding keys and values to
 * US-locale upper case unless built case-sensitive. put, remove and get all normalize their
 * arguments the same way before touching the shared ConcurrentHashMap, so a lookup matches
 * whatever case was used to store. merge replays another map's entries through put.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  A map that associates a list of values with any given key, or returns an empty list if there are none.
 *  
 *  Keys and values are case insensitive unless the map was constructed as case sensitive.
 *  
 *  A given value may appear once and only once in the list for a key... If you try to add it again it will be silently ignored.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsStringListMap implements Serializable, AcsConstants
{
  static final private long serialVersionUID = 1L;
  
  private final boolean m_isCaseSensitive;
  
  private final Map<String, List<String>> m_data = new ConcurrentHashMap<String, List<String>>();
  
  /**
   * Constructs an instance of {@link AcsStringListMap}.
   * @param isCaseSensitive pass {@code true} if case-sensitive, else case-insensitive.
   */
  public AcsStringListMap(boolean isCaseSensitive)
  {
    m_isCaseSensitive = isCaseSensitive;
  }
  
  /**
   * Adds a {@literal "<key>=&lt;value>"} to this set.
   * @param key the key.
   * @param value the associated value.
   * @return {@code this}
   */
  public AcsStringListMap put(String key, String value)
  {
    // A null key or value throws NullPointerException here when the map is case-insensitive. In
    // case-sensitive mode a null key reaches ConcurrentHashMap, which also rejects it.
    key = (m_isCaseSensitive) ? key : key.toUpperCase(LOC_US);
    value = (m_isCaseSensitive) ? value : value.toUpperCase(LOC_US);
    
    List<String> list = m_data.get(key);
    if ( null == list )
    {
      list = new ArrayList<String>();
      m_data.put(key, list);
    }
    
    // The contains check keeps each value once per key. Calling put("a","x") and then put("A","X")
    // in case-insensitive mode leaves just ["X"] under "A".
    if ( !list.contains(value) )
    {
      list.add(value);
    }
    
    return this;
  }
  
  /**
   * Removes the {@literal "<key>=&lt;value>"} ...
   * @param key the key.
   * @param value the value to remove from the key's list.
   * @return {@code this}
   */
  public AcsStringListMap remove(String key, String value)
  {
    key = (m_isCaseSensitive) ? key : key.toUpperCase(LOC_US);
    value = (m_isCaseSensitive) ? value : value.toUpperCase(LOC_US);
    List<String> list = m_data.get(key);
    if ( null != list )
    {
      // Removing the last value leaves an empty list stored under the key; the key itself stays in
      // the map.
      list.remove(value);
    }
    return this;
  }

  /**
   * Gets the list of values associated with the passed key.
   * @param key the key.
   * @return the associated list, or a new empty list if there is none.
   */
  public List<String> get(String key)
  {
    key = (m_isCaseSensitive) ? key : key.toUpperCase(LOC_US);
    List<String> list = m_data.get(key);
    // When the key is absent, a new empty list is returned but not stored, so adding to it leaves
    // the map unchanged. A found list is the stored one, so changes to it are seen by the map.
    return (null == list) ? new ArrayList<String>(1) : list;
  }
  
  public void merge(AcsStringListMap that)
  {
    for (Map.Entry<String, List<String>> e : that.m_data.entrySet())
    {
      for (String s : e.getValue())
      {
        // Keys and values are normalized again by this map's setting, so merging a case-sensitive
        // map into a case-insensitive one upper-cases its entries and may fold distinct values
        // together.
        put(e.getKey(), s);
      }
    }
  }
}
