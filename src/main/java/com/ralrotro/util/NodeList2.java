package com.ralrotro.util;

/**
 * Represents a doubly linked list that exposes its list nodes.
 * @exclude
 *
 */
public class NodeList2 extends LinkedNodeList {
    /**
     * Gets the list head node.
     *
     * @return The head node.
     */
    @Override
    public ListNode getHeadNode() {
        // Widens the inherited protected accessor to public, as do getTailNode and unlinkNode;
        // nodeAt stays protected.
        return super.getHeadNode();
    }

    /**
     * Gets the list tail node.
     *
     * @return The tail node.
     */
    @Override
    public ListNode getTailNode() {
        return super.getTailNode();
    }

    /**
     * Inserts a node as the head of the list.
     *
     * @param v
     *            The new head node value.
     *
     * @return The new head node.
     */
    protected ListNode insertHead(Object v) {
        // A null predecessor makes the new node the head, whether or not the list is empty.
        return insertAfter(null, new ListNode(v));
    }

    /**
     * Appends a node to the end of list.
     *
     * @param v
     *            The value of the node to append to the list.
     *
     * @return The appended node.
     */
    public ListNode appendNode(Object v) {
        // On an empty list the tail is null, so the node becomes both head and tail.
        return insertAfter(getTailNode(), new ListNode(v));
    }

    /**
     * Inserts a node as the head of the list.
     *
     * @param n
     *            The list node containing the new head value.
     *
     * @return The new head node.
     */
    protected ListNode insertHead(ListNode n) {
        return insertAfter(null, n);
    }

    /**
     * Appends a node to list.
     *
     * @param n
     *            The node to append to the list.
     *
     * @return The appended node.
     */
    public ListNode appendNode(ListNode n) {
        // The links and owner of n are overwritten without unlinking it first, so n must not be
        // linked into any list.
        return insertAfter(getTailNode(), n);
    }

    /**
     * Detaches a node from this list.
     *
     * @param n The node to unlink.
     * @return The unlinked node.
     */
    @Override
    public ListNode unlinkNode(ListNode n) {
        return super.unlinkNode(n);
    }

    /**
     * Finds the node specified by its position in the list.
     *
     * @param index The list position of the node to find.
     * @return The found node.
     */
    @Override
    protected ListNode nodeAt(int index) {
        return super.nodeAt(index);
    }

    /**
     * Gets the list head node; the same as getHeadNode.
     */
    public ListNode firstNode() {
        return getHeadNode();
    }

    /**
     * Gets the list head node; the same as getHeadNode.
     */
    public ListNode firstEntry() {
        return getHeadNode();
    }

    /**
     * Gets the list tail node; the same as getTailNode.
     */
    public ListNode lastNode() {
        return getTailNode();
    }

    /**
     * Appends a value to the end of the list; the same as appendNode(Object).
     */
    public ListNode append(Object v) {
        return appendNode(v);
    }

    /**
     * Appends an unlinked node to the end of the list; the same as appendNode(ListNode).
     */
    public ListNode appendEntry(ListNode n) {
        return appendNode(n);
    }

    /**
     * Detaches a node from this list; the same as unlinkNode.
     */
    public ListNode removeEntry(ListNode n) {
        return unlinkNode(n);
    }
}
