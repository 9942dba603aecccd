package com.ralrotro.util;

import java.io.Serializable;

/**
 * Represents a node that can be linked into a doubly linked list.
 * <p>
 * @exclude
 */
public class ListNode implements Cloneable, Serializable {
    /**
     * The list this node currently belongs to.
     */
    LinkedNodeList list;

    /**
     * The next node in the list.
     */
    ListNode next;

    /**
     * The previous node in the list.
     */
    ListNode prev;

    /**
     * The node value.
     */
    Object value;

    /**
     * Initializes a new instance of the {@code ListNode} class associated with the given list.
     *
     * @param list
     *         The list for which this node is a member of.
     */
    public ListNode(LinkedNodeList list) {
        // Overload resolution chooses this constructor only when the argument's static type is
        // LinkedNodeList. The value stays null and prev keeps its default null.
        next = null;
        value = null;
        this.list = list;
    }

    /**
     * Initializes a new instance of the {@code ListNode} class with the given value.
     *
     * @param value
     *         The value of the new node.
     */
    public ListNode(Object value) {
        // An argument typed Object selects this constructor even if it refers to a list. The
        // owning list is not set here; insertAfter sets it when linking.
        next = null;
        this.value = null;

        this.value = value;
    }

    /**
     * Gets the next node in the list.
     *
     * @return The next node in the list.
     */
    public ListNode getNext() {
        return next;
    }

    /**
     * Sets the next node in the list.
     *
     * @param next
     *         The node to link as the next node in the list.
     */
    public void setNext(ListNode next) {
        this.next = next;
    }

    /**
     * Gets the node value.
     *
     * @return The node value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the node value.
     *
     * @param value
     *         The node value to set this node to.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Gets the list this node currently belongs to.
     *
     * @return The list this node currently belongs to.
     */
    public LinkedNodeList getList() {
        return list;
    }

    /**
     * Sets the list for this list node.
     *
     * @param list
     *         The list this node belongs to.
     */
    public void setList(LinkedNodeList list) {
        // LinkedNodeList keeps this in step: it is set on insert and cleared to null on unlink.
        this.list = list;
    }

    /**
     * Gets the previous node in the list.
     *
     * @return The previous node in the list.
     */
    public ListNode getPrev() {
        return prev;
    }

    /**
     * Sets the previous node in the list.
     *
     * @param prev
     *         The node to link as the previous node in the list.
     */
    public void setPrev(ListNode prev) {
        this.prev = prev;
    }

    /**
     * Gets the string representation of this node.
     *
     * @return A string value representing this node.
     */
    @Override
    public String toString() {
        // The value goes through string concatenation, so a null value prints as "null".
        return getClass().getName() + "[" + value + "]";
    }

    /**
     * Gets the next node in the list; the same as getNext.
     */
    public ListNode next() {
        return next;
    }

    /**
     * Gets the previous node in the list; the same as getPrev.
     */
    public ListNode previous() {
        return prev;
    }

    /**
     * Gets the previous node in the list; the same as getPrev.
     */
    public ListNode getPrevious() {
        return prev;
    }

    /**
     * Gets the node value; the same as getValue.
     */
    public Object getObject() {
        return value;
    }

    /**
     * Gets the node value; the same as getValue.
     */
    public Object getData() {
        return value;
    }
}
