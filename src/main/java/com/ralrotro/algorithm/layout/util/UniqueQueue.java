/*
 * A FIFO queue that ignores an element while an equal one is still queued. A HashSet beside the
 * LinkedList gives fast membership checks. Once polled, an element can be added again.
 */
package com.ralrotro.algorithm.layout.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class UniqueQueue {
    private LinkedList items = new LinkedList();
    private Set members = new HashSet();

    public UniqueQueue() {
    }

    public UniqueQueue(Collection elements) {
        this();
        this.addAll(elements);
    }

    public void add(Object element) {
        if (!this.members.contains(element)) {
            this.members.add(element);
            this.items.addLast(element);
        }
    }

    public void addAll(Collection elements) {
        Iterator<Object> iter = elements.iterator();
        while (iter.hasNext()) {
            this.add(iter.next());
        }
    }

    public Object poll() {
        // removeFirst throws NoSuchElementException when empty, so check isEmpty first.
        Object element = this.items.removeFirst();
        this.members.remove(element);
        return element;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public void clear() {
        this.items.clear();
        this.members.clear();
    }
}
