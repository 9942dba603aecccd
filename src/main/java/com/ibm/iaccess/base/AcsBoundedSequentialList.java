/*
 * Keeps a list that holds at most a fixed number of elements by dropping the oldest ones. Every
 * List call goes to a private LinkedList. The add and addAll methods then call trimToCapacity,
 * which removes elements from the front until the size fits. Other mutators, such as set, remove
 * and changes made through iterators or subList views, pass straight to the backing list and do no
 * trimming.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsBoundedSequentialList<T> implements java.util.List<T>
{
    /**
     * Largest size kept after any add. With a value of 0, every add leaves the list empty.
     */
    private final int m_capacity;
    /**
     * LinkedList gives constant-time removeFirst for trimming from the head.
     */
    private final java.util.LinkedList<T> m_list = new java.util.LinkedList<T>();
    
    public AcsBoundedSequentialList(int capacity)
    {
        m_capacity = capacity;
    }

    @Override
    public void add(int index, T element)
    {
        // The trim sits in finally so it runs even when the insert throws. Inserting at index 0
        // into a full list of capacity 3 puts the element at the front, where the trim removes it
        // straight away.
        try
        {
            m_list.add(index, element);
        }
        finally
        {
            trimToCapacity();
        }
    }

    @Override
    public boolean add(T e)
    {
        try
        {
            // Returns the backing list's result from before the trim, so it is true even when the
            // trim then evicts elements. With capacity 3 and [a, b, c], add(d) returns true and
            // leaves [b, c, d].
            return m_list.add(e);
        }
        finally
        {
            trimToCapacity();
        }
    }

    @Override
    public boolean addAll(java.util.Collection<? extends T> c)
    {
        try
        {
            // A collection larger than the capacity keeps only its last elements: with capacity 2
            // and an empty list, addAll([x, y, z]) leaves [y, z].
            return m_list.addAll(c);
        }
        finally
        {
            trimToCapacity();
        }
    }

    @Override
    public boolean addAll(int index, java.util.Collection<? extends T> c)
    {
        try
        {
            return m_list.addAll(index, c);
        }
        finally
        {
            trimToCapacity();
        }
    }

    @Override
    public void clear()
    {
        m_list.clear();
    }

    @Override
    public boolean contains(Object o)
    {
        return m_list.contains(o);
    }

    @Override
    public boolean containsAll(java.util.Collection<?> c)
    {
        return m_list.containsAll(c);
    }

    @Override
    public T get(int index)
    {
        return m_list.get(index);
    }

    public int getCapacity()
    {
        return m_capacity;
    }

    @Override
    public int indexOf(Object o)
    {
        return m_list.indexOf(o);
    }

    @Override
    public boolean isEmpty()
    {
        return m_list.isEmpty();
    }

    @Override
    public java.util.Iterator<T> iterator()
    {
        return m_list.iterator();
    }

    @Override
    public int lastIndexOf(Object o)
    {
        return m_list.lastIndexOf(o);
    }

    @Override
    public java.util.ListIterator<T> listIterator()
    {
        return m_list.listIterator();
    }

    @Override
    public java.util.ListIterator<T> listIterator(int index)
    {
        return m_list.listIterator(index);
    }

    @Override
    public T remove(int index)
    {
        return m_list.remove(index);
    }

    @Override
    public boolean remove(Object o)
    {
        return m_list.remove(o);
    }

    @Override
    public boolean removeAll(java.util.Collection<?> c)
    {
        return m_list.removeAll(c);
    }

    @Override
    public boolean retainAll(java.util.Collection<?> c)
    {
        return m_list.retainAll(c);
    }

    @Override
    public T set(int index, T element)
    {
        return m_list.set(index, element);
    }

    @Override
    public int size()
    {
        return m_list.size();
    }

    @Override
    public java.util.List<T> subList(int fromIndex, int toIndex)
    {
        return m_list.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray()
    {
        return m_list.toArray();
    }

    @Override
    public <K> K[] toArray(K[] a)
    {
        return m_list.toArray(a);
    }

    private void trimToCapacity()
    {
        // Removes from the head, the oldest end for appended elements, until the size is no more
        // than m_capacity.
        while (m_list.size() > m_capacity)
            m_list.removeFirst();
    }
}
