package com.ralrotro.algorithm.layout.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * A queue that does not allow duplicate objects.
 */
public class UniqueQueue
{
    //##################################################################
    // Data
    //##################################################################

    /**
     * The queue of objects.
     */
    private LinkedList queue = new LinkedList();

    /**
     * The set of queued objects.
     */
    private Set queued = new HashSet();


    //##################################################################
    // Constructors
    //##################################################################

    /**
     * Create an empty queue.
     */
    public UniqueQueue()
    {
    }

    /**
     * Create a queue containing all unique elements from the given
     * input collection. If there are duplicate elements, the first
     * is enqueued, and all others are ignored.
     *
     * @param input the input collection
     */
    public UniqueQueue(Collection input)
    {
        this();
        enqueueAll(input);
    }


    //##################################################################
    // Public Methods
    //##################################################################

    /**
     * Add an object to the queue if it is not already there.
     *
     * @param object the object
     */
    public void enqueue(Object object)
    {
        // The set mirrors the list, so the duplicate check costs constant time instead of a list
        // scan.
        if (!queued.contains(object))
        {
            queued.add(object);
            queue.addLast(object);
        }
    }

    /**
     * Enqueues each object in the given collection (see {@link #enqueue}).
     * @param collection a collection of objects.
     */
    public void enqueueAll(Collection collection)
    {
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            enqueue(i.next());
        }
    }

    /**
     * Remove the first element from the queue and return it.
     *
     * @return the removed element
     */
    public Object dequeue()
    {
        // This throws NoSuchElementException when the queue is empty.
        Object object = queue.removeFirst();
        // The object leaves the set when it is dequeued, so it can be queued again later.
        queued.remove(object);
        return object;
    }

    /**
     * Returns true if and only if the queue is empty.
     *
     * @return the queue empty state
     */
    public boolean isEmpty()
    {
        return queue.isEmpty();
    }

    /**
     * Empties the queue.
     */
    public void clear()
    {
        queue.clear();
        queued.clear();
    }
}
