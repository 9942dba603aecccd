package com.ralrotro.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Represents a list implemented as a doubly linked list.
 * <p>
 * @exclude
 */
public class LinkedNodeList implements List, Serializable {
    /**
     * The list head node.
     */
    ListNode head;

    /**
     * The list tail node.
     */
    ListNode tail;

    /**
     * The size of this list.
     */
    int count;

    /**
     * The count of all the modifications made to this list.
     */
    long modCount = 0;

    /**
     * Initializes a new instance of the {@code LinkedNodeList} class. The list is initially empty.
     */
    public LinkedNodeList() {
        // Invariant: head and tail are both null exactly when count is 0. insertAfter and
        // unlinkNode keep count and modCount in step with the links.
        tail = head = null;
        count = 0;
    }

    /**
     * Initializes a new instance of the {@code LinkedNodeList} class that acts as a list seeded by the elements of the specified collection.
     *
     * @param c
     *            The collection whose elements will be stored in this list.
     */
    public LinkedNodeList(Collection c) {
        tail = head = null;
        count = 0;

        // A null collection adds nothing.
        addAll(c);
    }

    /**
     * Returns the first element in this list.
     *
     * @return The first element in this list.
     * @throws NoSuchElementException
     *             If this list does not contain any elements.
     */
    public Object getFirst() {
        // Testing count rather than head avoids dereferencing a null head on an empty list.
        if (count <= 0) {
            throw new NoSuchElementException();
        }
        return head.getValue();
    }

    /**
     * Returns the last element in this list.
     *
     * @return The last element in this list.
     * @throws NoSuchElementException
     *             If this list does not contain any elements.
     */
    public Object getLast() {
        if (count <= 0) {
            throw new NoSuchElementException();
        }
        return tail.getValue();
    }

    /**
     * Adds an object to the end of the list.
     *
     * @param o
     *            The value of the new node to append to the list.
     *
     * @return Always, {@code true}.
     */
    @Override
    public boolean add(Object o) {
        // On an empty list the tail is null, so insertAfter makes the node the head.
        insertAfter(getTailNode(), o);

        return true;
    }

    /**
     * Inserts the specified value at the specified position in this list. Shifts the element currently at that position (if any) and any subsequent elements
     * to the right (adds one to their indices).
     *
     * @param index
     *            The position where the specified value is to be inserted.
     * @param o
     *            The value to insert.
     *
     * @throws IndexOutOfBoundsException
     *             If the given index is out of range (&lt;0 or &gt; the list count).
     */
    @Override
    public void add(int index, Object o) {
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        // Index 0 and index size need no walk. Otherwise the new node goes after node index-1 so
        // that it lands at index; for size 3 and index 1 it follows node 0.
        if (index == 0) {
            insertAfter(null, o);
        }
        else if (index == size()) {
            insertAfter(getTailNode(), o);
        }
        else {
            insertAfter(nodeAt(index - 1), o);
        }
    }

    /**
     * Appends all of the elements in the specified collection to the end of this list, in the order that they are returned by the specified collection's
     * iterator.
     *
     * @param c
     *            The collection containing elements to be added to this list.
     *
     * @return {@code false} if the collection is {@code null}; otherwise, {@code true}.
     */
    @Override
    public boolean addAll(Collection c) {
        if (c == null) {
            return false;
        }

        // Returns true even when c is empty and nothing changes.
        Iterator i = c.iterator();

        while (i.hasNext()) {
            insertAfter(getTailNode(), i.next());
        }

        return true;
    }

    /**
     * Inserts all of the elements in the specified collection into this list, starting at the specified position.
     *
     * @param index
     *            The the position at which to insert the first element from the specified collection.
     * @param c
     *            The collection containing elements to be added to this list.
     *
     * @return {@code false} if the collection is {@code null}; otherwise, {@code true}.
     *
     * @throws IndexOutOfBoundsException
     *                If the specified index is out of range (&lt;0 or &gt; the list count).
     */
    @Override
    public boolean addAll(int index, Collection c) {
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        if (c == null) {
            return false;
        }

        Iterator i = c.iterator();
        // currentNode follows the last inserted node, so the collection's elements keep their
        // order. Null means the first element is inserted at the head.
        ListNode currentNode = null;

        if (index > 0) {
            currentNode = nodeAt(index - 1);
        }

        while (i.hasNext()) {
            currentNode = insertAfter(currentNode, i.next());
        }

        return true;
    }

    /**
     * Removes all elements from the list.
     */
    @Override
    public void clear() {
        // Nodes are dropped without being detached. The modCount bump makes open iterators fail.
        tail = head = null;
        count = 0;
        modCount++;
    }

    /**
     * Determines whether a value is in the list.
     *
     * @param o
     *            The value to locate.
     *
     * @return {@code true} if the specified value is found in the list; otherwise, {@code false}.
     */
    @Override
    public boolean contains(Object o) {
        return findNode(o) != null;
    }

    /**
     * Determines whether this list contains all of the elements in the specified collection.
     *
     * @param c
     *            The collection containing the list elements to locate.
     *
     * @return {@code true} if this list contains all of the elements in the specified collection; otherwise, {@code false}.
     */
    @Override
    public boolean containsAll(Collection c) {
        // A null collection counts as contained.
        if (c == null) {
            return true;
        }

        Iterator i = c.iterator();

        while (i.hasNext()) {
            if (findNode(i.next()) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the specified object with this list for equality and returns {@code true} if the given object is also a list, the two lists have the same size,
     * and all corresponding pairs of elements in the two lists are <i>equal</i>.
     *
     * @param o
     *            The object to be compared for equality with this list.
     *
     * @return {@code true} if the specified object is equal to this list; otherwise, {@code false}.
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof List)) {
            return false;
        }

        List cl = (List) o;

        // Sizes are compared first, so oi cannot run out inside the loop.
        if (cl.size() != size()) {
            return false;
        }

        Iterator i = iterator();
        Iterator oi = cl.iterator();

        while (i.hasNext()) {
            Object a = i.next();
            Object b = oi.next();

            // A null element equals only a null element; non-null elements use their own equals.
            if (a == null) {
                if (b != null) {
                    return false;
                }
            }
            else if (!a.equals(b)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the object value at the specified index.
     *
     * @param index
     *            The index to get the value from.
     *
     * @return The object value at the specified index.
     * @throws IndexOutOfBoundsException
     *             If the given index is out of range (&lt;0 or &gt;= the list count).
     */
    @Override
    public Object get(int index) throws IndexOutOfBoundsException {
        // Bounds are checked here because nodeAt returns null for an out-of-range index.
        if (index >= 0 && index < count) {
            return nodeAt(index).getValue();
        }

        throw new IndexOutOfBoundsException(Integer.toString(index));
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    @Override
    public int hashCode() {
        int hash = 1;

        for (ListNode ln = getHeadNode(); ln != null; ln = ln.getNext()) {
            // Values are combined in order as specified by List.hashCode, with nulls counting as 0.
            // An empty list hashes to 1.
            hash = 31 * hash + (ln.getValue() == null ? 0 : ln.getValue().hashCode());
        }

        return hash;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of this object.
     */
    @Override
    public String toString() {
        String str = "";

        // No separators are added, and null values contribute nothing.
        for (ListNode ln = getHeadNode(); ln != null; ln = ln.getNext()) {
            if (ln.getValue() != null) {
                str += ln.getValue().toString();
            }
        }

        return str;
    }

    /**
     * Gets the index of the first occurrence of value in the list.
     *
     * @param o
     *            The value to get the index for.
     *
     * @return The index of the first occurrence of value.
     */
    @Override
    public int indexOf(Object o) {
        int i = 0;
        ListNode n;

        // Null gets its own loop because o.equals cannot be called on null.
        if (o != null) {
            for (n = head; n != null; n = n.getNext()) {
                if (o.equals(n.getValue())) {
                    return i;
                }

                i++;
            }
        }
        else {
            for (n = head; n != null; n = n.getNext()) {
                if (n.getValue() == null) {
                    return i;
                }

                i++;
            }
        }

        return -1;
    }

    /**
     * Gets the zero-based index of the last occurrence of value in the list.
     *
     * @param o
     *            The value to get the index for.
     *
     * @return The index of the last occurrence of value.
     */
    @Override
    public int lastIndexOf(Object o) {
        // The index starts at count-1 and counts down as the walk moves back from the tail.
        int i = count - 1;
        ListNode n;

        if (o != null) {
            for (n = tail; n != null; n = n.getPrev()) {
                if (o.equals(n.getValue())) {
                    return i;
                }

                i--;
            }
        }
        else {
            for (n = tail; n != null; n = n.getPrev()) {
                if (n.getValue() == null) {
                    return i;
                }

                i--;
            }
        }

        return -1;
    }

    /**
     * Returns a value indicating whether the list has no elements.
     *
     * @return {@code true} if the list has no elements; otherwise, {@code false}.
     */
    @Override
    public boolean isEmpty() {
        return count <= 0;
    }

    /**
     * Returns an iterator used to iterate through the elements of this list.
     *
     * @return An iterator used to iterate through the elements of this list.
     */
    @Override
    public java.util.Iterator iterator() {
        return new LinkedNodeListIterator(this, 0);
    }

    /**
     * Returns a list iterator of the elements in this list (in proper sequence).
     *
     * @return a list iterator of the elements in this list (in proper sequence).
     */
    @Override
    public ListIterator listIterator() {
        return new LinkedNodeListIterator(this, 0);
    }

    /**
     * Returns a list iterator of the elements in this list (in proper sequence), starting at the specified position in the list. The specified index
     * indicates the first element that would be returned by an initial call to the {@code next} method. An initial call to the {@code previous} method
     * would return the element with the specified index minus one.
     *
     * @param index
     *            The index of the first element to be returned from the list iterator (by a call to the {@code next} method)
     *
     * @return a list iterator of the elements in this list (in proper sequence), starting at the specified position in the list.
     */
    @Override
    public ListIterator listIterator(int index) {
        // Index equal to count is allowed and places the cursor after the last element.
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        return new LinkedNodeListIterator(this, index);
    }

    /**
     * Removes the first occurrence of the specified element in this list.
     *
     * @param o
     *            The element to be removed from this list, if present.
     *
     * @return {@code true} if this list contained the element; otherwise, {@code false}.
     */
    @Override
    public boolean remove(Object o) {
        ListNode n;

        // Only the first matching node is removed.
        n = findNode(o);

        if (n == null) {
            return false;
        }

        unlinkNode(n);

        return true;
    }

    /**
     * Removes the node at the specified index of this list.
     *
     * @param index
     *            The index of the element to be removed.
     *
     * @return The element previously at the specified position.
     *
     * @throws IndexOutOfBoundsException
     *             If the specified index is out of range (&lt;0 or &gt;= the list count).
     */
    @Override
    public Object remove(int index) throws IndexOutOfBoundsException {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        ListNode n = nodeAt(index);
        Object o = n.getValue();

        unlinkNode(n);

        return o;
    }

    /**
     * Removes from this list all of its elements that are contained in the specified collection.
     *
     * @param c
     *            The collection that contains elements to remove from this list.
     *
     * @return {@code true} if the list is modified as a result of this call; otherwise, {@code false}.
     */
    @Override
    public boolean removeAll(Collection c) {
        if (c == null) {
            return false;
        }

        boolean removed = false;
        Iterator i = c.iterator();

        while (i.hasNext()) {
            // Each element of c removes every matching occurrence in this list.
            Object o = i.next();

            while (remove(o)) {
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Retains only the elements in this list that are contained in the specified collection. In other words, removes from this list all of its elements that
     * are not contained in the specified collection.
     *
     * @param c
     *            The collection that contains elements to be retained in this list.
     *
     * @return {@code true} if the list is modified as a result of this call; otherwise, {@code false}.
     */
    @Override
    public boolean retainAll(Collection c) {
        ListNode n;
        boolean changed = false;

        if (c == null) {
            // A null collection retains nothing, and changed is true only if the list had
            // elements.
            changed = count > 0;
            clear();
        }
        else {
            ListNode next;

            n = getHeadNode();

            while (n != null) {
                // next is saved before unlinking, because unlinkNode sets the node's next to null.
                next = n.getNext();

                if (!c.contains(n.getValue())) {
                    unlinkNode(n);

                    changed = true;
                }

                n = next;
            }
        }

        return changed;
    }

    /**
     * Sets the element at the specified index in the list to the specified value.
     *
     * @param index
     *            The index of the value to set.
     * @param o
     *            The new value for the element specified by {@code index}.
     *
     * @return The previous element specified by {@code index}
     *
     * @throws IndexOutOfBoundsException
     *             If the specified index is out of range (&lt;0 or &gt;= the list count).
     */
    @Override
    public Object set(int index, Object o) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        ListNode n = nodeAt(index);
        Object old = n.getValue();

        // Setting a value leaves modCount unchanged, so open iterators stay valid.
        n.setValue(o);

        return old;
    }

    /**
     * Gets the number of elements contained in this list.
     *
     * @return The number of elements contained in this list.
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * Sublists are not supported by this list.
     *
     * @param from
     *            The low endpoint (inclusive) of the sublist.
     * @param to
     *            The high endpoint (exclusive) of the sublist.
     *
     * @return Never returns normally.
     *
     * @throws IndexOutOfBoundsException
     *             If an endpoint index value is out of range {@code (from < 0 || from > to || to > size())}.
     * @throws TSRuntimeException
     *             If the endpoints are valid.
     */
    @Override
    public List subList(int from, int to) {
        // Bounds are checked first, so invalid endpoints get IndexOutOfBoundsException rather than
        // TSRuntimeException.
        if (from < 0 || from > to || to > size()) {
            throw new IndexOutOfBoundsException("[" + from + ", " + to + "]");
        }

        throw new com.ralrotro.util.TSRuntimeException("Not implemented");
    }

    /**
     * Returns an array that contains all of the elements in this list.
     *
     * @return An array of objects contained in this list.
     */
    @Override
    public Object[] toArray() {
        Object[] a = new Object[Math.max(0, size())];
        int i = 0;

        for (ListNode n = getHeadNode(); n != null; n = n.getNext()) {
            a[i++] = n.getValue();
        }

        return a;
    }

    /**
     * Returns an array containing all of the elements in this list; the runtime type of the returned array is that of the specified array. If the array
     * could be stored in the specified array, it is returned. Otherwise, a new array is allocated with the runtime type of the specified array and the
     * list count.
     *
     * @param a
     *            The array to store the list values in.
     *
     * @return An array containing all of the elements in this list.
     */
    @Override
    public Object[] toArray(Object[] a) {
        int size = size();

        // A too-short array is replaced by a new one of the same component type and exact size,
        // and its contents are not touched.
        if (a.length < size) {
            a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        }

        ListNode n = getHeadNode();
        int index = 0;

        while (n != null) {
            a[index++] = n.getValue();
            n = n.getNext();
        }

        // When a is longer, the slot after the last element is set to null to mark the end. Later
        // slots keep their contents.
        if (a.length > size) {
            a[size] = null;
        }

        return a;
    }

    /**
     * Gets the number of modifications made to this list.
     *
     * @return The number of modifications made to this list.
     */
    public long getModCount() {
        return modCount;
    }

    /**
     * Gets the list head node.
     *
     * @return The head node.
     */
    protected ListNode getHeadNode() {
        return head;
    }

    /**
     * Sets the list head node and returns it.
     *
     * @param head
     *            The new head node.
     *
     * @return The new head node.
     */
    protected ListNode setHeadNode(ListNode head) {
        // This does not touch count or the tail; callers must keep the invariant themselves.
        this.head = head;

        return head;
    }

    /**
     * Gets the list tail node.
     *
     * @return The tail node.
     */
    protected ListNode getTailNode() {
        return tail;
    }

    /**
     * Sets the list tail node and returns it.
     *
     * @param node
     *            The new tail node.
     *
     * @return The new tail node.
     */
    protected ListNode setTailNode(ListNode node) {
        tail = node;

        return node;
    }

    /**
     * Inserts a node with the specified value after the given node.
     *
     * @param n
     *            The node to insert the new value after. If {@code null}, the new node becomes the head.
     * @param v
     *            The value of new node.
     *
     * @return The inserted node.
     */
    protected ListNode insertAfter(ListNode n, Object v) {
        // v is typed Object, so the value constructor of ListNode is chosen even when v is a list.
        return insertAfter(n, new ListNode(v));
    }

    /**
     * Inserts the new node {@code nn} after {@code n} in this list and returns it.
     *
     * @param n
     *            The list node after which the new node should be inserted. If {@code null}, the new node becomes the head.
     * @param nn
     *            The node to insert after {@code n}.
     *
     * @return The inserted node.
     */
    protected synchronized ListNode insertAfter(ListNode n, ListNode nn) {
        // n must be a node of this list or null, and nn must not be linked into any list.
        if (n != null) {
            // The links of nn are set first, while n.getNext() still names the old successor.
            nn.setList(this);

            nn.setPrev(n);
            nn.setNext(n.getNext());

            // When n is the tail there is no successor to relink, and nn becomes the tail.
            // Otherwise the successor's prev must be updated before n.next is overwritten, or the
            // successor would be lost.
            if (getTailNode() == n) {
                n.setNext(nn);
                setTailNode(nn);
            }
            else {
                n.getNext().setPrev(nn);
                n.setNext(nn);
            }

            count++;
        }
        else {
            nn.setList(this);
            nn.setPrev(null);

            if (getHeadNode() == null) {
                // In an empty list, nn becomes both head and tail, with no next node.
                setTailNode(setHeadNode(nn)).setNext((ListNode) null);
                count = 1;
            }
            else {
                getHeadNode().setPrev(nn);
                nn.setNext(getHeadNode());
                setHeadNode(nn);

                count++;
            }
        }

        // Each insert makes exactly one modCount increment; the iterator's add relies on this.
        modCount++;

        return nn;
    }

    /**
     * Removes the given node from the list and returns it.
     * Nothing is done if {@code n} is {@code null}.
     *
     * @param n
     *        The node to unlink.
     * @return
     *         The unlinked node.
     */
    protected synchronized ListNode unlinkNode(ListNode n) {
        // n must belong to this list, and count drops by one for any non-null node. A null node
        // returns null with no change.
        if (n != null) {
            ListNode a = n.getPrev();
            ListNode b = n.getNext();

            // A null prev means n was the head, so its successor becomes the head. A null next
            // likewise moves the tail back to n's predecessor.
            if (a != null) {
                a.setNext(b);
            }
            else {
                setHeadNode(b);
            }

            if (b != null) {
                b.setPrev(a);
            }
            else {
                setTailNode(a);
            }

            // Clearing the links and owner lets the node be inserted again. It is also why callers
            // must read getNext before unlinking.
            n.setPrev((ListNode) null);
            n.setNext(null);
            n.setList((LinkedNodeList) null);
            count--;
            modCount++;
        }

        return n;
    }

    /**
     * Determines whether a node is in the list.
     *
     * @param n
     *            The node to locate.
     *
     * @return {@code true} if the specified node is found in the list; otherwise, {@code false}.
     */
    protected boolean containsNode(ListNode n) {
        ListNode nn = head;

        while (nn != null) {
            // Compares by identity, not by equals.
            if (nn == n) {
                return true;
            }

            nn = nn.getNext();
        }

        return false;
    }

    /**
     * Finds a node in the list with the specified value.
     *
     * @param o
     *            The value to find. If null, the node containing null is searched for.
     *
     * @return The found node.
     */
    protected ListNode findNode(Object o) {
        ListNode n;

        if (o != null) {
            for (n = head; n != null; n = n.getNext()) {
                if (o.equals(n.getValue())) {
                    return n;
                }
            }
        }
        else {
            for (n = head; n != null; n = n.getNext()) {
                if (n.getValue() == null) {
                    return n;
                }
            }
        }

        return null;
    }

    /**
     * Finds the node specified by its index position into this list.
     *
     * @param index
     *            The index of the node to find.
     *
     * @return The found node.
     */
    protected ListNode nodeAt(int index) {
        ListNode n;

        if (0 <= index && index < size()) {
            // The walk starts from the nearer end. For size 10, index 5 gives 11 > 10 and takes
            // four steps back from the tail, while index 4 takes four steps from the head.
            if (2 * index + 1 > size()) {
                n = getTailNode();

                for (int i = size() - 1; i > index; i--) {
                    n = n.getPrev();
                }
            }
            else {
                n = getHeadNode();

                for (int i = 0; i < index; i++) {
                    n = n.getNext();
                }
            }
        }
        else {
            // An out-of-range index returns null instead of throwing; public callers check bounds
            // first.
            n = null;
        }

        return n;
    }

}
