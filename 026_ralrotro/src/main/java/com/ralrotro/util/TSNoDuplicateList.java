/*
 * Keeps elements in insertion order in elementList, while a HashMap records for each element the
 * handle obtained from elementList when that element was added. Membership tests use the map, so
 * add refuses duplicates, and contains and remove(Object) never scan the sequence. Changes made
 * through listIterator, which the inherited positional methods of AbstractSequentialList also use,
 * go through ElementListIterator so that the map stays in step.
 */
package com.ralrotro.util;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * This implements the list and set interfaces.
 */
public class TSNoDuplicateList extends AbstractSequentialList implements Set
{
    private c8 elementList;
    /**
     * Invariant: its key set equals the set of elements held in elementList; every mutating path
     * updates both.
     */
    private Map elementMap;

    public TSNoDuplicateList()
    {
        elementList = new c8();
        elementMap = new HashMap();
    }

    public TSNoDuplicateList(Collection c)
    {
        this();
        // The inherited addAll calls add for each element, so duplicates inside c are dropped and
        // the first occurrence keeps its place.
        this.addAll(c);
    }

    public boolean isEmpty()
    {
        return elementList.isEmpty();
    }

    public void clear()
    {
        elementList.clear();
        elementMap.clear();
    }

    public int size()
    {
        return elementList.size();
    }

    public boolean contains(Object o)
    {
        // A hash lookup, so the result depends on the elements' equals and hashCode rather than on
        // a walk of the list.
        return elementMap.containsKey(o);
    }

    public ListIterator listIterator(int index)
    {
        return new ElementListIterator(elementList, index);
    }

    public boolean add(Object o)
    {
        if(elementMap.containsKey(o))
            return false;
        elementList.add(o);
        // The stored value is what elementList.b() returns straight after the append; remove later
        // casts it to c9 and passes it to elementList.c.
        elementMap.put(o, elementList.b());
        return true;
    }

    public boolean remove(Object o)
    {
        c9 nhe = (c9) elementMap.get(o);
        if(nhe == null)
            return false;
        elementList.c(nhe);
        elementMap.remove(o);
        return true;
    }

    public Object getFirst()
    {
        return elementList.c();
    }

    public Object getLast()
    {
        return elementList.d();
    }

    private class ElementListIterator extends da
    {
        private final TSNoDuplicateList owner;

        public ElementListIterator(c8 linkedList, int startIndex)
        {
            super(linkedList, startIndex);
            owner = TSNoDuplicateList.this;
        }

        public void add(Object o)
        {
            // An element already present is ignored without any error, so adding a duplicate
            // through the iterator changes nothing.
            if(!owner.elementMap.containsKey(o))
            {
                super.add(o);
                owner.elementMap.put(o, d);
            }
        }

        public void remove()
        {
            owner.elementMap.remove(f.d);
            super.remove();
        }

        public void set(Object o)
        {
            if(o == f.d)
                return;
            // Rejects a value held elsewhere in the list instead of letting set create a
            // duplicate.
            if(owner.elementMap.containsKey(o))
                throw new IllegalArgumentException(
                        "attempt to set an element which already exists in the list");
            owner.elementMap.remove(f.d);
            super.set(o);
            owner.elementMap.put(o, f);
        }
    }
}
