/*
 * A min-heap stored in a fixed array and ordered by the comparator given at construction. insert
 * sifts a new item up from the end. extractMin moves the old last item down from the root, so each
 * heap[i] stays no greater than its children at 2i+1 and 2i+2. Callers must keep the count within
 * capacity and must not extract or peek when empty.
 */
package com.ralrotro.algorithm.layout.util;

import java.util.Comparator;

public class BinaryHeap {
    private int capacity;
    private Comparator comparator;
    private int size;
    private Object[] heap;

    public BinaryHeap(int capacity, Comparator comparator) {
        this.capacity = capacity;
        this.comparator = comparator;
        this.size = 0;
        this.heap = new Object[this.capacity];
    }

    public void insert(Object object) {
        int i = this.size;
        while (i > 0) {
            // Parent index: for i = 5, (5 + 1) / 2 - 1 = 2.
            int parent = (i + 1) / 2 - 1;
            // Stops at the first parent that is not greater, so equal items never move above each
            // other.
            if (!this.less(object, this.heap[parent])) break;
            this.heap[i] = this.heap[parent];
            i = parent;
        }
        this.heap[i] = object;
        ++this.size;
    }

    public Object extractMin() {
        Object top = this.heap[0];
        // After the decrement, heap[size] is the old last item. It is not swapped in; smaller
        // children move up into the hole until the item's place is found.
        --this.size;
        if (this.size > 0) {
            int top_idx = 0;
            while (true) {
                int left;
                if ((left = (top_idx + 1) * 2 - 1) >= this.size) break;
                // Takes the smaller of the two children; for top_idx 1 these are 3 and 4.
                if (left + 1 < this.size && this.less(this.heap[left + 1], this.heap[left])) {
                    ++left;
                }
                if (this.less(this.heap[left], this.heap[this.size])) {
                    this.heap[top_idx] = this.heap[left];
                    top_idx = left;
                    continue;
                }
                break;
            }
            this.heap[top_idx] = this.heap[this.size];
        }
        return top;
    }

    public Object peek() {
        return this.heap[0];
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    private boolean less(Object object0, Object object1) {
        return this.comparator.compare(object0, object1) < 0;
    }
}
