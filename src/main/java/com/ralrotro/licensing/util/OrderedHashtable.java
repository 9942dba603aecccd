package com.ralrotro.licensing.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class stores objects in a hash table and also remembers the order in which the keys were added.  The keys are traversed in the order of addition.
 */
public class OrderedHashtable
    implements Map, Serializable
{
    /**
     * Holds the objects in the hash table.
     */
    Hashtable map;

    /**
     * Holds the objects in order.
     */
    List order;

    /**
     * Creates an <code>OrderedHashtable</code>.
     */
    public OrderedHashtable()
    {
        // The two structures must hold the same keys; every mutator below has to update both.
        map = new Hashtable();
        order = new LinkedList();
    }

    /**
     * Constructs an OrderedHashtable whose mapping of objects is the same as the given ordered hash table.
     * @param orderedHashtable The ordered hash table to copy.
     */
    public OrderedHashtable(
        OrderedHashtable orderedHashtable)
    {
        // Values are copied by reference; only the key order list and the table are new.
        order = new LinkedList(orderedHashtable.order);
        map = new Hashtable();
        for(Object key: order)
        {
            map.put(key, orderedHashtable.map.get(key));
        }
    }

    /**
     * Clears out this hash table.
     */
    // overrides Map
    public void clear()
    {
        map.clear();
        order.clear();
    }

    /**
     * Tests if this Map contains no key-value mappings.
     * @return <tt>true</tt> if this Map contains no key-value mappings, and <tt>false</tt> otherwise.
     */
    // overrides Map
    public boolean isEmpty()
    {
        // Answered from the order list, which matches the table only while both are kept in step.
        return order.isEmpty();
    }

    /**
     * Tests if the specified object is a key in this hashtable.
     * @param key possible key.
     * @return <code>true</code> if and only if the specified object is a key in this hashtable, as determined by the <tt>equals</tt> method; <code>false</code> otherwise.
     */
    // overrides Map
    public boolean containsKey(
        Object key)
    {
        return map.containsKey(key);
    }

    /**
     * Tests if some key maps into the specified value in this hashtable.
     * @param value a value to search for.
     * @return <code>true</code> if and only if some key maps to the <code>value</code> argument in this hashtable as determined by the <tt>equals</tt> method; <code>false</code> otherwise.
     */
    // overrides Map
    public boolean containsValue(
        Object value)
    {
        // Hashtable.contains tests values, not keys.
        return map.contains(value);
    }

    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     * @param key a key in the hashtable.
     * @return the value to which the key is mapped in this hashtable; <code>null</code> if the key is not mapped to any value in this hashtable.
     * @see #put(Object, Object)
     */
    // overrides Map
    public Object get(
        Object key)
    {
        return map.get(key);
    }

    /**
     * Maps the specified <code>key</code> to the specified <code>value</code> in this hashtable. The key cannot be <code>null</code>.
     * @param key the hashtable key.
     * @param value the value.
     * @return the previous value of the specified key in this hashtable, or <code>null</code> if it did not have one.
     * @see #get(Object)
     */
    // overrides Map
    public Object put(
        Object key,
        Object value)
    {
        // A key already present keeps its original position; only its value is replaced.
        if(!map.containsKey(key))
        {
            // Added before the table put, so a null key or value makes Hashtable throw after the
            // order list has already grown.
            order.add(key);
        }
        return map.put(key, value);
    }

    /**
     * Removes the key (and its corresponding value) from this hashtable.  This method does nothing if the key is not in the hashtable.
     * @param key key that needs to be removed.
     * @return the value to which the key had been mapped in this hashtable, or <code>null</code> if the key did not have a mapping.
     */
    // overrides Map
    public Object remove(
        Object key)
    {
        if(map.containsKey(key))
        {
            // LinkedList.remove(Object) scans the list, so removal costs time linear in the size.
            order.remove(key);
            return map.remove(key);
        }
        return null;
    }

    /**
     * Removes the key at the given position (and its corresponding value) from this hashtable.
     * @param index the index of the value to remove.
     * @return the value that had been at <code>index</code>;
     * @exception IndexOutOfBoundsException if <code>index</code> is < zero or >= <code>size()</code>.
     */
    public Object removeAt(
        int index)
    {
        // Takes the key from the position list first, then drops it from the table.
        return map.remove(order.remove(index));
    }

    /**
     * Returns the number of entries in this hashtable.
     * @return the number of keys in this hashtable.
     */
    // overrides Map
    public int size()
    {
        return map.size();
    }

    // overrides Map
    public Set keySet()
    {
        // The key, value and entry views come straight from the Hashtable, so they do not follow
        // insertion order, and removing through them leaves the order list out of step; use
        // keyIterator for ordered traversal.
        return map.keySet();
    }

    /**
     * Returns a collection of the values in this map.
     * @return a collection containing the values in this hashtable
     */
    // overrides Map

    public Collection values()
    {
        return map.values();
    }

    /**
     * Returns a collection of the entrys in this map.
     * @return a collection containing the entries in this hashtable
     */
    // overrides Map
    public Set entrySet()
    {
        return map.entrySet();
    }

    /**
     * @param m mappings to be stored in this map
     * @throws NullPointerException if the specified map is null
     */
    // overrides Map
    public void putAll(
        Map m)
    {
        // Goes through put so that new keys also join the order list.
        for(Object o: m.entrySet())
        {
            Map.Entry entry = (Map.Entry) o;
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns an Iterator of the keys of this hash table. The keys are iterated in the order that they were added.
     * @return an iterator of the keys of this hash table.
     */
    public Iterator keyIterator()
    {
        return new TSOrderedHashtableKeyIterator(this);
    }
}
