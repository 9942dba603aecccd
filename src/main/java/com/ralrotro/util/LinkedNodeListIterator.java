package com.ralrotro.util;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A list iterator over a {@link LinkedNodeList}.
 * <p>
 * The iterator records the modification count of the list when it is created and throws a
 * {@code RuntimeException} if the list is modified other than through this iterator.
 * @exclude
 */
public class LinkedNodeListIterator implements ListIterator {
    /**
     * The current cursor position.
     */
    int cursor;

    /**
     * The list to iterate over.
     */
    LinkedNodeList list;

    /**
     * The next node.
     */
    ListNode nextNode;

    /**
     * The previous node.
     */
    ListNode prevNode;

    /**
     * The last returned node.
     */
    ListNode lastReturned;

    /**
     * The expected number of modifications the list has been subjected to.
     */
    long expectedModCount;

    /**
     * Message to use when {@link #remove} or {@link #set} is invoked without a prior call to
     * {@link #next()} or {@link #previous()}.
     */
    static final String NO_NEXT_CALL_MESSAGE = "No next() or previous() calls were made after the iterator initialization or remove() operations";

    /**
     * Initializes a new instance of the {@code LinkedNodeListIterator} class backed by no list.
     */
    public LinkedNodeListIterator() {
        init(null, 0);
    }

    /**
     * Initializes a new instance of the {@code LinkedNodeListIterator} class backed by the given list.
     *
     * @param l
     *            The list to iterate over.
     * @param index
     *            The index to start the iteration at.
     */
    public LinkedNodeListIterator(LinkedNodeList l, int index) {
        init(l, index);
    }

    /**
     * This can also re-target an existing iterator. With a null list there are no elements, and
     * the node fields keep their old values, since hasNext never reads them.
     */
    public void init(LinkedNodeList l, int index) {
        list = l;

        if (l == null) {
            cursor = 0;
        }
        else {
            if (index < 0 || index > l.size()) {
                throw new IndexOutOfBoundsException(Integer.toString(index));
            }

            cursor = index;

            // Index size puts the cursor after the tail with no next node. Any other index takes
            // the node at that index as next.
            if (index == l.size()) {
                nextNode = null;
                prevNode = l.getTailNode();
            }
            else if (index == 0) {
                nextNode = list.getHeadNode();
                prevNode = null;
            }
            else {
                nextNode = list.nodeAt(index);
                prevNode = nextNode.getPrev();
            }

            // From here on, any insert or unlink on the list that does not go through this
            // iterator makes the next check throw.
            expectedModCount = l.getModCount();
        }

        lastReturned = null;
    }

    /**
     * Gets the next value in the iteration and advances the iterator.
     *
     * @return The next value in the iteration.
     *
     * @throws RuntimeException
     *             If the underlying list has changed.
     * @throws NoSuchElementException
     *             If the iterator is past the end of the list.
     */
    @Override
    public Object next() {
        // hasNext performs the concurrent modification check for this call.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        prevNode = nextNode;
        nextNode = nextNode.getNext();

        cursor++;

        // After next, the returned node is prevNode; after previous, it is nextNode. remove relies
        // on this to tell the direction.
        lastReturned = prevNode;

        return lastReturned.getValue();
    }

    /**
       Returns the previous element of the iteration.

       @return object - The previous value in the iteration.

       @throws RuntimeException
       if the underlying list has been modified.

       @throws NoSuchElementException
       if the iterator is at the beginning of the list.
     */
    @Override
    public Object previous() {
        checkForComodification();

        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }

        nextNode = prevNode;
        prevNode = prevNode.getPrev();

        cursor--;

        lastReturned = nextNode;

        return nextNode.getValue();
    }

    /**
       Returns true if the iterator has more elements.

       @return boolean - Returns true if the iterator has more elements.

       @throws RuntimeException
       if the underlying list has been modified.
     */
    @Override
    public boolean hasNext() {
        checkForComodification();

        return list != null && cursor < list.size();
    }

    /**
       Returns true if the iterator has previous elements.

       @return boolean - Returns true if the iterator has previous elements.

       @throws RuntimeException
       if the underlying list has been modified.
     */
    @Override
    public boolean hasPrevious() {
        checkForComodification();

        return cursor > 0;
    }

    /**
       Returns the index of the element that will be returned by the
       next call to next().

       @return int - The index of the next element.
     */
    @Override
    public int nextIndex() {
        return cursor;
    }

    /**
       Returns the index of the element that will be returned by the
       next call to previous().

       @return int - The index of the previous element.
     */
    @Override
    public int previousIndex() {
        return cursor - 1;
    }

    /**
     * Inserts the specified object after the previous node; the new node becomes the previous node of the iterator.
     *
     * @param o
     *         The object to insert into the list.
     */
    @Override
    public void add(Object o) {
        checkForComodification();

        // Like remove, add resets lastReturned, so a next or previous call is needed before the
        // next remove or set; add itself may come at any cursor position.
        // A null prevNode inserts the value at the head. The cursor moves past the new node.
        prevNode = list.insertAfter(prevNode, o);
        cursor++;
        lastReturned = null;

        // This matches the single modCount increment that insertAfter makes, so the iterator stays
        // valid.
        expectedModCount++;
    }

    /**
       Removes the last element visited by either next()
       or previous().

       @throws RuntimeException
       if the underlying list has been modified.

       @throws IllegalStateException
       if neither next() nor previous() was called since
       the initialization or the last removal.
     */
    @Override
    public void remove() {
        checkForComodification();

        if (lastReturned == null) {
            throw new IllegalStateException(NO_NEXT_CALL_MESSAGE);
        }

        // Positions are adjusted before unlinking, because unlinkNode clears the removed node's
        // links. After previous, the removed node was next, so the cursor keeps its index. After
        // next, it was before the cursor, so the cursor moves back one.
        if (lastReturned == nextNode) {
            nextNode = nextNode.getNext();
        }
        else if (lastReturned == prevNode) {
            prevNode = prevNode.getPrev();

            cursor--;
        }

        list.unlinkNode(lastReturned);

        expectedModCount++;

        lastReturned = null;
    }

    /**
     * Replaces the last element got by either {@code next} or {@code previous} with the specified object.
     *
     * @param o
     *         The new value for the last returned node.
     */
    @Override
    public void set(Object o) {
        checkForComodification();

        if (lastReturned == null) {
            throw new IllegalStateException(NO_NEXT_CALL_MESSAGE);
        }

        // Setting a value does not change modCount, so other iterators stay valid.
        lastReturned.setValue(o);
    }

    /**
       Makes sure that the iterator and its underlying list
       have not changed.

       @throws RuntimeException if there is
       a concurrent modification.
     */
    void checkForComodification() {
        if (list != null && expectedModCount != list.getModCount()) {
            // This is a plain RuntimeException, not ConcurrentModificationException, so handlers
            // catching the latter will not see it.
            throw new RuntimeException("Concurrent Modification Exception");
        }
    }

}
