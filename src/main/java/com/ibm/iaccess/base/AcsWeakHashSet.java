/*
 * Implements a Set whose members are the keys of a WeakHashMap, each mapped to one shared
 * placeholder string, so membership alone does not keep an object reachable and a member can
 * disappear once the garbage collector clears it. Each Set operation delegates to the map or its
 * key set. The bulk add and remove methods loop over the single-item methods and OR together
 * whether anything changed.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

//  A Set backed by a WeakHashMap, so its members are only weakly held
@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsWeakHashSet<T> implements Set<T>, AcsConstants
{
  private final WeakHashMap<T, String> m_map = new WeakHashMap<T, String>();
  private final static String m_dummyVal = "";

  @Override
  public boolean add(T arg0)
  {
    // put returns the previous value, which is null only when the key was absent, because the
    // stored placeholder is never null; so a new member gives true and a duplicate gives false.
    return null == m_map.put(arg0, m_dummyVal);
  }

  @Override
  public boolean addAll(Collection<? extends T> arg0)
  {
    boolean changed = false;
    for (T item : arg0)
    {
      changed |= add(item);
    }
    return changed;
  }

  @Override
  public void clear()
  {
    m_map.clear();
  }

  @Override
  public boolean contains(Object arg0)
  {
    // Results can change between calls without any call on this set, because the map drops entries
    // whose keys were collected.
    return m_map.keySet().contains(arg0);
  }

  @Override
  public boolean containsAll(Collection<?> arg0)
  {
    return m_map.keySet().containsAll(arg0);
  }

  @Override
  public boolean isEmpty()
  {
    return m_map.keySet().isEmpty();
  }

  @Override
  public Iterator<T> iterator()
  {
    return m_map.keySet().iterator();
  }

  @Override
  public boolean remove(Object arg0)
  {
    // A present key always maps to the non-null placeholder, so a non-null result means the member
    // was there and is now removed.
    return null != m_map.remove(arg0);
  }

  @Override
  public boolean removeAll(Collection<?> arg0)
  {
    boolean changed = false;
    for (Object item : arg0)
    {
      changed |= remove(item);
    }
    return changed;
  }

  @Override
  public synchronized boolean retainAll(Collection<?> coll)
  {
    // Members to drop are gathered in a first pass and removed in a second, so the key set is not
    // modified while its iterator is still walking it.
    List<Object> toRemove = new ArrayList<Object>();
    Iterator<T> i = this.iterator();
    while (i.hasNext()) {
      Object item = i.next();
      if (!coll.contains(item)) {
        toRemove.add(item);
      }
    }

    Iterator<Object> i2 = toRemove.iterator();
    while (i2.hasNext()) {
      Object item = i2.next();
      this.remove(item);
    }

    return !toRemove.isEmpty();
  }

  @Override
  public int size()
  {
    return m_map.keySet().size();
  }

  @Override
  public Object[] toArray()
  {
    return m_map.keySet().toArray();
  }

  @Override
  public <K> K[] toArray(K[] arg0)
  {
    return m_map.keySet().toArray(arg0);
  }

}
