/*
 * Stores values under two keys, as an outer map from the first key to an inner map from the second
 * key to the value. put creates the inner map on demand through addKey, and lookups fall back to
 * null or a given default when either level is missing. Both levels keep insertion order, and
 * key1Entries and key2Set hand out the live inner maps rather than copies.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
public class AcsDblKeyHashMap<T, K, P> implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    // The data for this hash map
    private final Map<T, LinkedHashMap<K, P>> m_data = new LinkedHashMap<T, LinkedHashMap<K, P>>();

    public AcsDblKeyHashMap()
    {}

    public void put(T key1, K key2, P item)
    {
        // addKey has to run first so the following get finds an inner map and never returns null.
        addKey(key1);
        m_data.get(key1).put(key2, item);
    }

    public P get(T key1, K key2, P defaultValue)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        return (null == myMap) ? null : myMap.get(key2);
    }

    public P get(T key1, K key2)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        return (null == myMap) ? null : myMap.get(key2);
    }

    public P getValue(T key1, K key2, P defaultValue)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        if (null != myMap)
        {
            P value = myMap.get(key2);
            // Returns defaultValue both when key2 is absent and when it is stored with a null
            // value.
            return (null == value) ? defaultValue : value;
        }
        return defaultValue;
    }

    public Set<T> key1Set()
    {
        return m_data.keySet();
    }

    public Set<K> key2Set(T key1)
    {
        LinkedHashMap<K, P> values = m_data.get(key1);
        // Returns a live view of the inner keys, or null when key1 has no inner map.
        return (null == values) ? null : values.keySet();
    }

    public Map<K, P> key1Entries(T key1)
    {
        return m_data.get(key1);
    }

    public Enumeration<P> allValues()
    {
        // Copies every value into a fresh list, in outer-then-inner insertion order, so the
        // enumeration is unaffected by later changes.
        List<P> allElements = new ArrayList<P>();
        for (Map.Entry<T, LinkedHashMap<K, P>> entry : m_data.entrySet())
        {
            LinkedHashMap<K, P> subMap = entry.getValue();
            if (null != subMap)
                allElements.addAll(subMap.values());
        }

        return Collections.enumeration(allElements);
    }

    public void addKey(T key1)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        if (null == myMap)
        {
            // New key
            myMap = new LinkedHashMap<K, P>();
            m_data.put(key1, myMap);
        }
    }

    public void clear()
    {
        for (T key1 : m_data.keySet())
        {
            LinkedHashMap<K, P> subKeys = m_data.get(key1);
            // Each inner map is emptied as well, so any map or key set already handed out by
            // key1Entries or key2Set is also empty afterwards.
            subKeys.clear();
        }
        m_data.clear();
    }

    public void clearKey1(String key1)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        if (null != myMap)
            myMap.clear();
    }

    public void clearKey2(String key1, String key2)
    {
        LinkedHashMap<K, P> myMap = m_data.get(key1);
        if (null == myMap)
            return;
        myMap.remove(key2);
    }

    public boolean isEmpty() {	
    	return m_data.isEmpty();
    }
    
    public AcsDblKeyHashMap<T, K, P> removeKey1 (String device)
    {
	    Set<Map.Entry<T, LinkedHashMap<K, P>>> entrySet = m_data.entrySet();
	    for(Map.Entry<T, LinkedHashMap<K, P>> pair : entrySet)
	    {
	    	// Leaves the loop right after the removal, because continuing to iterate over a
	    	// changed LinkedHashMap would throw ConcurrentModificationException.
	    	if(pair.getKey().equals(device))
	    	{
	    		m_data.remove(device);
	    		break;
	    	}
	   }
	   return this;
    }

}
