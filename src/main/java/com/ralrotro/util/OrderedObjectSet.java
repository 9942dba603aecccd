/*
 * Adapts a NavigableSet, a TreeSet at the root, to AbstractSet and adds ordered queries. Each view
 * is a new wrapper around the backing set's own range view, so all wrappers over one tree share a
 * single store and changes show through in both directions. Order and sameness come only from the
 * comparator or compareTo, never from equals. Several methods are aliases of one another.
 */
package com.ralrotro.util;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * A set of objects kept in the order of a comparator (or their natural order).
 * The head, tail and sub sets it returns are views: removing an object from the
 * set also removes it from every view that holds it, and the other way round.
 */
public class OrderedObjectSet extends AbstractSet {

    /**
     * Either the root TreeSet or a range view of it; it is never copied.
     */
    private final NavigableSet set;

    /**
     * Creates an empty set ordered by the objects' natural order.
     */
    public OrderedObjectSet() {
        this(new TreeSet());
    }

    /**
     * Creates an empty set ordered by the given comparator.
     */
    public OrderedObjectSet(Comparator comparator) {
        this(new TreeSet(comparator));
    }

    /**
     * Keeps the given set as it is, which is what makes the views live.
     */
    private OrderedObjectSet(NavigableSet set) {
        this.set = set;
    }

    public boolean add(Object object) {
        // Returns false when an object that compares equal is already present. On a view, an
        // object outside its range throws IllegalArgumentException.
        return set.add(object);
    }

    public boolean remove(Object object) {
        return set.remove(object);
    }

    public boolean contains(Object object) {
        return set.contains(object);
    }

    public Iterator iterator() {
        return set.iterator();
    }

    public int size() {
        return set.size();
    }

    /**
     * Returns the smallest object; the set must not be empty.
     */
    public Object first() {
        // TreeSet.first throws NoSuchElementException on an empty set, and the two aliases below
        // behave the same way.
        return set.first();
    }

    /**
     * Returns the smallest object; the set must not be empty.
     */
    public Object firstObject() {
        return set.first();
    }

    /**
     * Returns the smallest object; the set must not be empty.
     */
    public Object getFirstObject() {
        return set.first();
    }

    /**
     * Returns the largest object; the set must not be empty.
     */
    public Object last() {
        return set.last();
    }

    /**
     * Returns the view of the objects from <code>from</code> (inclusive) to
     * <code>to</code> (exclusive).
     */
    public OrderedObjectSet subSet(Object from, Object to) {
        // Example: in {1,3,5,7}, subSet(3,7) is {3,5}. A from greater than to throws
        // IllegalArgumentException.
        return new OrderedObjectSet(set.subSet(from, true, to, false));
    }

    /**
     * Returns the view of the objects not smaller than <code>from</code>.
     */
    public OrderedObjectSet tailSet(Object from) {
        return new OrderedObjectSet(set.tailSet(from, true));
    }

    /**
     * Returns the view of the objects not smaller than <code>from</code>.
     */
    public OrderedObjectSet tailOf(Object from) {
        return tailSet(from);
    }

    /**
     * Returns the view of the objects not smaller than <code>from</code>.
     */
    public OrderedObjectSet tailSetFrom(Object from) {
        return tailSet(from);
    }

    /**
     * Returns the view of the objects greater than <code>object</code>.
     */
    public OrderedObjectSet elementsAfter(Object object) {
        // Unlike tailSet, this excludes the given object: in {1,3,5}, elementsAfter(3) is {5}
        // while tailSet(3) is {3,5}.
        return new OrderedObjectSet(set.tailSet(object, false));
    }

    /**
     * Returns the view of the objects smaller than <code>to</code>.
     */
    public OrderedObjectSet headOf(Object to) {
        // In {1,3,5}, headOf(3) is {1}.
        return new OrderedObjectSet(set.headSet(to, false));
    }
}
