/*
 * Walks an ordered hashtable's keys in list order, remembering the last key returned so remove()
 * can drop it from both the table and the key list.
 */
package com.ralrotro.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Iterator over the keys in an ordered hashtable.
 */
class TSOrderedHashtableKeyIterator
    implements Iterator
{
    private Hashtable table;
    private ListIterator keyIterator;

    private Object lastKey;


    public TSOrderedHashtableKeyIterator(OrderedHashtable orderedHashtable)
    {
        keyIterator = orderedHashtable.keys.listIterator();
        table = orderedHashtable.table;
    }


    public boolean hasNext()
    {
        return keyIterator.hasNext();
    }


    public Object next()
    {
        lastKey = keyIterator.next();
        return lastKey;
    }


    public void remove()
    {
        // The table entry goes first, then the key list, so both keep the same keys.
        table.remove(lastKey);

        keyIterator.remove();
    }
}
