package com.ralrotro.util;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator for a doubly linked list.
 */
class TSDListIterator
    implements ListIterator
{
    public TSDListIterator()
    {
        this(null, 0);
    }


    /**
     * This throws IndexOutOfBoundsException unless index is in 0..size(). Index size() is allowed
     * and places the cursor after the last element.
     */
    public TSDListIterator(LinkedNodeList list, int index)
    {
        super();
        init(list, index);
    }


    public void init(LinkedNodeList _list, int index)
    {
        list = _list;

        if(list == null)
        {
            // With a null list the iterator is empty: hasNext() is false and modCount is never
            // checked.
            cursor = 0;
        }
        else
        {
            if(index < 0 || index > list.size())
            {
                throw new IndexOutOfBoundsException(Integer.toString(index));
            }

            cursor = index;

            // Position 'next' and 'previous' appropriately.
            if(index == list.size())
            {
                next = null;
                previous = list.getTailNode();
            }
            else if(index == 0)
            {
                next = list.getHeadNode();
                previous = null;
            }
            else
            {
                // For a middle index, next is node index. For example, with index 2 in a 5 element
                // list, next is the third node and previous is the second.
                next = list.nodeAt(index);
                previous = next.getPrevious();
            }

            // The list's modification count is stored here; any change made to the list other than
            // through this iterator then makes the next check throw.
            modCount = list.getModCount();
        }

        lastReturned = null;
    }


    /**
     * Get the next element in the list.
     *
     * @return the next element in the list.
     *
     * @exception NoSuchElementException Thrown if there is no next element.
     */
    public Object next()
    {
        // The comodification check happens inside hasNext().
        if(!hasNext())
        {
            throw new NoSuchElementException();
        }

        previous = next;
        next = next.getNext();
        ++cursor;

        // After next(), lastReturned equals previous. remove() uses this to tell which direction
        // the last move went.
        lastReturned = previous;
        return lastReturned.getValue();
    }


    /**
     * Get the previous element in the list.
     *
     * @return the previous element in the list.
     *
     * @exception NoSuchElementException Thrown if there is no previous element.
     */
    public Object previous()
    {
        checkForComodification();

        if(!hasPrevious())
        {
            throw new NoSuchElementException();
        }

        next = previous;
        previous = previous.getPrevious();
        --cursor;

        // After previous(), lastReturned equals next.
        lastReturned = next;
        return lastReturned.getValue();
    }


    /**
     * Does this iterator have a next element?
     *
     * @return true if this iterator has a next element.
     */
    public boolean hasNext()
    {
        checkForComodification();

        return list != null && cursor < list.size();
    }


    /**
     * Does this iterator have a previous element?
     *
     * @return true if this iterator has a previous element.
     */
    public boolean hasPrevious()
    {
        checkForComodification();

        // The iterator is at the beginning if the cursor position is
        // the first element.
        return cursor > 0;
    }


    /**
     * The index of next element.
     *
     * @return the index of the next element.
     */
    public int nextIndex()
    {
        return cursor;
    }


    /**
     * The index of previous element.
     *
     * @return the index of the previous element.
     */
    public int previousIndex()
    {
        return cursor - 1;
    }


    /**
     * Add an element to the list immediately before the
     * current cursor position.
     *
     * @param o The object to be added to the list.
     */
    public void add(Object o)
    {
        checkForComodification();

        // add() may come at any cursor position. It clears lastReturned, so a new next() or
        // previous() call is needed before remove() or set().
        // The new node is inserted after previous and becomes previous. cursor is advanced.
        previous = list.insertAfter(previous, o);
        ++cursor;
        lastReturned = null;
        // Only the iterator's own count is increased; this assumes the list's insert also raised
        // its count by exactly one.
        ++modCount;
    }


    /**
     * Remove the last element returned.
     */
    public void remove()
    {
        checkForComodification();

        if(lastReturned == null)
        {
            throw new IllegalStateException(NO_CALL_MESSAGE);
        }

        // If the last move was previous(), the removed node is next. Stepping next forward keeps
        // cursor unchanged, because the index of the following element drops by one.
        if(lastReturned == next)
        {
            next = next.getNext();
        }
        else
        {
            // If the last move was next(), the removed node is previous. cursor is reduced because
            // one element before it is gone.
            previous = previous.getPrevious();
            --cursor;
        }

        list.unlinkNode(lastReturned);
        ++modCount;
        // Once an element has been removed the next call to remove() must not
        // succeed, unless next() or previous() have been called.
        lastReturned = null;
    }


    /**
     * Replace the data in the last element returned by this iterator.
     *
     * @param o The new value of the element.
     */
    public void set(Object o)
    {
        checkForComodification();

        if(lastReturned == null)
        {
            throw new IllegalStateException(NO_CALL_MESSAGE);
        }

        lastReturned.setValue(o);
    }


    /**
     * Check if this fail-fast iterator has become invalid due to concurrent
     * modifications.
     */
    void checkForComodification()
    {
        if(list != null && modCount != list.getModCount())
        {
            // A plain RuntimeException is thrown rather than ConcurrentModificationException, so
            // catch clauses for that type will not see it.
            throw new RuntimeException("Concurrent Modification Exception");
        }
    }


    /**
     * This reference is maintained to allow the remove() method to exist
     * efficiently.
     */
    ListNode lastReturned;
    /**
     * Message that is used when remove() or set() are called and
     * neither next() nor previous() have been called prior.
     */
    static final String NO_CALL_MESSAGE = "No next() or previous() calls " +
      "were made after the iterator initialization or remove() operations";
    /**
     * The next ListNode element in the list.
     */
    ListNode next;
    /**
     * The previous ListNode element in the list.
     */
    ListNode previous;
    /**
     * The modification count of the list that this iterator expects.
     */
    long modCount;
    /**
     * The list to iterate over.
     */
    LinkedNodeList list;
    /**
     * The index of the next element.
     */
    int cursor;
}
