package com.ralrotro.licensing.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Iterates over the keys of an OrderedHashtable in the order in which they were added.
 */
class TSOrderedHashtableKeyIterator implements Iterator
{
    /**
     * The hash table containing the objects to iterate over.
     */
    private Hashtable map;

    /**
     * The list iterator.
     */
    private ListIterator iterator;

    /**
     * The current object in the iteration.
     */
    private Object current;

    /**
     * Constructs a TSOrderedHashtableKeyIterator
     * @param t The hash table to iterate over.
     */
    public TSOrderedHashtableKeyIterator(
        OrderedHashtable t)
    {
        // The iterator walks the insertion-order list, so keys come out in the order they were
        // first put.
        iterator = t.order.listIterator();
        map = t.map;
    }
    
    // overrides
    public boolean hasNext()
    {
        return iterator.hasNext();
    }
    
    // overrides
    public Object next()
    {
        return current = iterator.next();
    }
    
    // overrides
    public void remove()
    {
        // Removes from the hash table first, then from the order list, so both views lose the same
        // key; calling this before next() passes a null current to Hashtable.remove, which throws.
        map.remove(current);
        iterator.remove();
    }
}
