package com.ralrotro.algorithm.layout.util;

import java.util.Comparator;

/**
 * A simple implementation of a binary heap using an array.
 */
public class BinaryHeap
{
    //##################################################################
    // Data
    //##################################################################

    /**
     * Element comparator.
     */
    private Comparator comparator;

    /**
     * Maximum number of elements.
     */
    private int capacity;

    /**
     * Number of elements.
     */
    private int size;

    /**
     * Array of elements.
     */
    private Object[] heap;


    //##################################################################
    // Constructors
    //##################################################################

    /**
     * Create an empty heap with the given capacity.
     *
     * @param capacity the maximum number of elements
     * @param comparator the element comparator
     */
    public BinaryHeap(int capacity, Comparator comparator)
    {
        this.capacity = capacity;
        this.comparator = comparator;
        this.size = 0;
        // The array never grows; inserting past capacity throws ArrayIndexOutOfBoundsException.
        this.heap = new Object[this.capacity];
    }


    //##################################################################
    // Public Methods
    //##################################################################

    /**
     * Insert an element into the heap. There must be room.
     *
     *
     * @param obj the element to insert
     */
    public void insert(Object obj)
    {
        int cursor = size;
        boolean done = false;

        // This sifts up: larger parents move down into the hole, so the new element is written
        // only once.
        while ((cursor > 0) && (!done))
        {
            // With a zero-based array, the parent of i is (i + 1) / 2 - 1; for i = 4 that is 1.
            int parent = (cursor + 1) / 2 - 1;
            if (isLess(obj, heap[parent]))
            {
                heap[cursor] = heap[parent];
                cursor = parent;
            }
            else
            {
                done = true;
            }
        }

        heap[cursor] = obj;
        size++;
    }

    /**
     * Remove the top of the heap, and return it.
     *
     * @return the smallest element according to the comparator
     */
    public Object removeTop()
    {
        Object top = heap[0];
        // After the decrement, heap[size] is the last element; it fills the hole left by the top
        // without being moved until the end.
        --size;

        if (size > 0)
        {
            int cursor = 0;
            boolean done = false;

            while (!done)
            {
                // The left child of i is 2i + 1; for i = 1 that is 3.
                int child = (cursor + 1) * 2 - 1;
                if (child >= size)
                {
                    done = true;
                }
                else
                {
                    // The smaller of the two children is chosen, which keeps the heap order when
                    // it moves up.
                    if ((child + 1 < size) &&
                        isLess(heap[child + 1], heap[child]))
                    {
                        ++child;
                    }

                    if (isLess(heap[child], heap[size]))
                    {
                        heap[cursor] = heap[child];
                        cursor = child;
                    }
                    else
                    {
                        done = true;
                    }
                }
            }

            // The old last slot still holds a reference after the move; it is not cleared.
            heap[cursor] = heap[size];
        }
        return top;
    }

    /**
     * Peek at the first element without removing it.
     *
     * @return the top element
     */
    public Object peek()
    {
        // On an empty heap this returns null or a stale element, not an exception.
        return heap[0];
    }

    /**
     * Tests for empty.
     *
     * @return true if the heap has no elements
     */
    public boolean isEmpty()
    {
        return (size == 0);
    }


    //##################################################################
    // Private Methods
    //##################################################################

    /**
     * Tests for "less than.".
     */
    private boolean isLess(Object obj1, Object obj2)
    {
        // Elements that compare equal never move past each other, so ties are not resolved in any
        // stable order.
        return comparator.compare(obj1, obj2) < 0;
    }
}
