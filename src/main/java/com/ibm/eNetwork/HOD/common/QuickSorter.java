/*
 * Sorts an object array in place with a Hoare-partition quicksort and keeps a parallel index
 * array. index[k] always holds the original position of the value now in slot k. sort stores the
 * array and index in fields for the duration of one sort, so an instance sorts only one array at a
 * time. Every comparison goes through cmp, which applies the order, and every swap goes through
 * exchange.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Quicksort of an array in place. sort returns, for each slot of the sorted array, the index the
 * value had before; every swap goes through exchange, which a subclass can extend. The order is
 * ASCENDING (0) or DESCENDING (1); the comparator is a StringComparator unless one is set.
 */
public class QuickSorter {

    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;

    private Comparator comparator = new StringComparator();
    /**
     * Any value other than DESCENDING sorts ascending, because cmp tests only for DESCENDING.
     */
    private int order = ASCENDING;
    private Object[] data;
    private int[] index;

    public void setComparator(Comparator c) {
        comparator = (c == null) ? new StringComparator() : c;
    }

    public Comparator getComparator() {
        return comparator;
    }

    public void setSortOrder(int order) {
        this.order = order;
    }

    public int getSortOrder() {
        return order;
    }

    /**
     * The caller's array itself is reordered. Example: ["c","a","b"] becomes ["a","b","c"] and the
     * method returns [1,2,0]. An empty array returns an empty index.
     */
    public int[] sort(Object[] data) {
        this.data = data;
        index = new int[data.length];
        for (int i = 0; i < index.length; i++)
            index[i] = i;
        if (data.length > 1)
            quicksort(0, data.length - 1);
        int[] r = index;
        // Clearing the fields drops the sorter's references to the array once the sort is done.
        this.data = null;
        index = null;
        return r;
    }

    private int cmp(Object a, Object b) {
        int c = comparator.compare(a, b);
        // Negating the result reverses the order without needing a second comparator.
        return (order == DESCENDING) ? -c : c;
    }

    private void quicksort(int lo, int hi) {
        while (lo < hi) {
            // The unsigned shift halves lo + hi even if the sum passes Integer.MAX_VALUE.
            Object pivot = data[(lo + hi) >>> 1];
            int i = lo, j = hi;
            while (i <= j) {
                while (cmp(data[i], pivot) < 0)
                    i++;
                while (cmp(data[j], pivot) > 0)
                    j--;
                if (i <= j) {
                    // When i equals j the slot would be swapped with itself, so exchange is
                    // skipped.
                    if (i != j)
                        exchange(i, j);
                    i++;
                    j--;
                }
            }
            // Recurse into the smaller part, loop over the larger.
            if (j - lo < hi - i) {
                // Recursing only into the smaller part keeps the stack depth logarithmic. The
                // larger part is handled by the next pass of the while loop.
                quicksort(lo, j);
                lo = i;
            } else {
                quicksort(i, hi);
                hi = j;
            }
        }
    }

    /** Swaps two slots of the array being sorted and of the index. */
    public void exchange(int index1, int index2) {
        Object t = data[index1];
        data[index1] = data[index2];
        data[index2] = t;
        int k = index[index1];
        index[index1] = index[index2];
        index[index2] = k;
    }
}
