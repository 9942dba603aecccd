package com.ralrotro.util;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * List of objects that is backed by a list that does not allow
 * duplicates (based on object value).
 * A map from each element to its list node allows faster find and
 * remove operations.
 * Since it is not guaranteed that updates to the internal map
 * are synchronized with updates to the list, it is important
 * to use the class methods to update the list.
 */
public class TSNoDuplicateList extends AbstractSequentialList implements Set
{
    /**
     * The elements in order, and a map from each element to its list node.
     */
    private LinkedNodeList order;
    /**
     * Maps each element to its ListNode in order. Every change to order must update this map as
     * well.
     */
    private Map index;

    /**
     * Setup class variables
     */
    public TSNoDuplicateList()
    {
        super();
        order = new LinkedNodeList();
        index = new HashMap();
    }


    /**
     * Setup class.
     * 
     * @param collection
     *            This class will contain no duplicates for the given collection.
     */
    public TSNoDuplicateList(Collection collection)
    {
        super();
        order = new LinkedNodeList();
        index = new HashMap();
        addAll(collection);
    }


    public boolean isEmpty()
    {
        return order.isEmpty();
    }


    public void clear()
    {
        order.clear();
        index.clear();
    }


    public int size()
    {
        return order.size();
    }


    /**
     * Checks if the object is in the list. This function uses a map to find item.
     * 
     * @param obj
     *            Searches for this object in the list.
     * @return True, if the given object is in the list or false otherwise.
     */
    public boolean contains(Object obj)
    {
        // Membership is decided by the element's equals and hashCode in the map, not by scanning
        // the list.
        return (index.containsKey(obj));
    }


    /**
     * Returns an iterator for elements in the list.
     * @param index Initial position for the iterator.
     * @return Iterator over the elements in this list.
     */
    public ListIterator listIterator(int index)
    {
        // The iterator keeps index in step on add, remove and set. Plain LinkedNodeList
        // iterators would not.
        return new NoDuplicateListIterator(order, index);
    }


    /**
     * Both List and Set give a default spliterator; this one reports the list order and that
     * there are no duplicates.
     */
    public Spliterator spliterator()
    {
        return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.DISTINCT);
    }

    
    
    /**
     * Adds an object to the end of the list. If the object already
     * exists in the list, it is not added. This method acts the same as HashSet
     * where you can only add unique objects.
     * 
     * @param obj
     *            Object to add to list.
     * @return True, if the object was added. False (the object is a duplicate),
     *         otherwise.
     */
    public boolean add(Object obj)
    {
        if (index.containsKey(obj))
        {
            return false;
        }

        order.add(obj);
        // The node just appended is the last node. Storing it lets remove() unlink the node
        // directly instead of searching the list.
        index.put(obj, order.getTailNode());    // maintain the index
        return true;
    }


    /**
     * Removes an object from the list. This method will
     * remove only one instance of the object if it exists. This method acts the
     * same as HashSet where you can only have unique objects .
     * 
     * @param obj
     *            Object to remove from list.
     * @return True, if the object was successfully removed or false if the
     *         object was not in the list.
     */
    public boolean remove(Object obj)
    {
        return removeNode((ListNode) index.get(obj));
    }


    private boolean removeNode(ListNode listnode)
    {
        // object doesn't exist
        if (listnode == null)
        {
            return false;
        }

        // The map entry is removed before the node is unlinked, while the node still holds its
        // value.
        index.remove(listnode.getValue());        // maintain the index
        order.unlinkNode(listnode);
        return true;
    }
    

    public Object getFirst()
    {
        return order.getFirst();
    }


    public Object getLast()
    {
        return order.getLast();
    }


    public Object removeFirst()
    {
        // On an empty list the node is null, removeNode returns false, and null is returned; a
        // null element is indistinguishable from an empty list here.
        ListNode node = order.getHeadNode();
        if (removeNode(node))
            return node.getValue();
        return null;
    }


    public Object removeLast()
    {
        ListNode node = order.getTailNode();
        if (removeNode(node))
            return node.getValue();
        return null;
    }
    


    static Map getIndexMap(TSNoDuplicateList l)
    {
        return l.index;
    }
    
    /**
     * Iterator that updates the internal map when it removes, adds or sets
     * elements of the list.
     */
    private class NoDuplicateListIterator extends TSDListIterator
    {
        /**
         * Initializes the list and internal variables.
         */
        public NoDuplicateListIterator(LinkedNodeList doublylinkedlist, int i)
        {
            super(doublylinkedlist, i);
            list2 = TSNoDuplicateList.this;
        }


        /**
         * {@inheritDoc}
         */
        public void add(Object obj)
        {
            // A duplicate is ignored without any signal, since add() here returns nothing.
            if(!getIndexMap(list2).containsKey(obj))
            {
                super.add(obj);
                // the added node is now the previous one, so update our map
                getIndexMap(list2).put(obj, previous);
            }
        }


        /**
         * {@inheritDoc}
         */
        public void remove()
        {
            // maintain the index
            getIndexMap(list2).remove(lastReturned.value);
            super.remove();
        }


        /**
         * {@inheritDoc}
         */
        public void set(Object obj)
        {
            // Setting the same instance changes nothing. Another object that is equal to an
            // existing element is rejected below.
            if (obj != lastReturned.value)
            {
                if(getIndexMap(list2).containsKey(obj))
                {
                    throw new IllegalArgumentException("attempt to set an element which already exists in the list");
                }
                // The old key is removed before the value is replaced, because after super.set()
                // the node no longer holds it.
                getIndexMap(list2).remove(lastReturned.value);
                super.set(obj);
                getIndexMap(list2).put(obj, lastReturned);
            }
        }
        
        private final TSNoDuplicateList list2;        
    }
}
