/*
 * Keeps key/value pairs in a Hashtable for lookup and records the keys in a list in the order they
 * were first added. put appends a key only when it is new, so storing a new value under an
 * existing key keeps its place; remove and removeAt update the list and the table together.
 * keyIterator and keyList give that order, whereas keySet, values and entrySet come straight from
 * the Hashtable and do not follow it. Hashtable rejects null keys and values.
 */
package com.ralrotro.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderedHashMap implements Map, Serializable
{
    Hashtable table = null;
    
    List keyOrder = null;
    
    public OrderedHashMap()
    {
        table = new Hashtable();
        keyOrder = new LinkedNodeList();
    }
    
    public OrderedHashMap(OrderedHashMap source)    
    {
        // The copy gets its own key list and table, and the same value objects are stored under
        // each key.
        keyOrder = new LinkedNodeList(source.keyOrder);
        table = new Hashtable();

        Iterator iter = keyOrder.iterator();
        
        while (iter.hasNext())
        {
            Object key = iter.next();
            table.put(key, source.table.get(key));
        }
    }
    
    public void clear()
    {
        table.clear();
        keyOrder.clear();
    }

    public boolean isEmpty()
    {
        return keyOrder.isEmpty();
    }
    
    public boolean containsKey(Object key)
    {
        return table.containsKey(key);
    }
    
    public boolean containsValue(Object value)
    {
        return table.contains(value);
    }
    
    public Object get(Object key)
    {
        return table.get(key);
    }
    
    public Object put(Object key, Object value)
    {
        if (!table.containsKey(key))
        {
            keyOrder.add(key);
        }

        return (table.put(key, value));
    }

    public Object remove(Object key)
    {
        if (table.containsKey(key))
        {
            keyOrder.remove(key);
            // The key leaves the list only when the table holds it, so the two stay the same size.
            return (table.remove(key));
        }
                
        return null;
    }

    public Object removeAt(int position)
    {
        // The key at that position is taken from the list and then used to remove the matching
        // table entry.
        Object key = keyOrder.remove(position);
        return (table.remove(key));
    }

    public int size()
    {
        return table.size();
    }
    
    public Set keySet()
    {
        return table.keySet();
    }
    
    public Collection values()
    {
        return table.values();
    }
    
    public Set entrySet()
    {
        return table.entrySet();
    }
    
    public void putAll(Map t)
    {
        // Go through put so that the key order is kept up to date
        Iterator iter = t.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    public Iterator keyIterator()
    {
        return new TSOrderedHashtableKeyIterator(this);
    }
    
    public List keyList()
    {
        // The live ordering list is returned rather than a copy.
        return keyOrder;
    }
}
