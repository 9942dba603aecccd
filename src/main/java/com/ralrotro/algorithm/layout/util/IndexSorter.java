/*
 * computeOrder must run before reorder, because reorder reads the keys array stored by the last
 * computeOrder. That array is kept by reference, so changing it in between changes which runs
 * reorder finds. Both methods box the indices into Integer objects so they can be sorted with a
 * comparator.
 */
package com.ralrotro.algorithm.layout.util;

import java.util.Arrays;

/**
 * Sorts indices by keys. computeOrder gives the permutation that sorts the keys ascending (equal
 * keys keep their index order) and remembers the keys, so that reorder can then order each run of
 * equal keys by a secondary key.
 */
public class IndexSorter {

    /**
     * The keys of the last computeOrder.
     */
    private double[] keys;

    /**
     * Fills order[0..count) with the indices 0..count-1 sorted by keys ascending; ties keep the
     * smaller index first.
     */
    public void computeOrder(int count, final double[] keys, int[] order) {
        Integer[] boxed = new Integer[count];

        for (int i = 0; i < count; i++) {
            boxed[i] = Integer.valueOf(i);
        }

        // Sorting an object array is stable, which is what keeps equal keys in index order.
        Arrays.sort(boxed, (a, b) -> Double.compare(keys[a.intValue()], keys[b.intValue()]));

        for (int i = 0; i < count; i++) {
            order[i] = boxed[i].intValue();
        }

        this.keys = keys;
    }

    /**
     * Within each run of order[0..count) whose keys from the last computeOrder are equal, sorts
     * the indices by the secondary keys ascending.
     */
    public void reorder(int count, int[] order, final double[] secondary) {
        int start = 0;

        while (start < count) {
            int end = start + 1;

            // Runs are found with exact ==, so each NaN key forms a run of its own. Keys 1, 1, 2
            // in order give the runs [0, 2) and [2, 3).
            while (end < count && this.keys[order[end]] == this.keys[order[start]]) {
                end++;
            }

            if (end - start > 1) {
                Integer[] run = new Integer[end - start];

                for (int i = start; i < end; i++) {
                    run[i - start] = Integer.valueOf(order[i]);
                }

                Arrays.sort(run, (a, b) -> Double.compare(secondary[a.intValue()], secondary[b.intValue()]));

                for (int i = start; i < end; i++) {
                    order[i] = run[i - start].intValue();
                }
            }

            start = end;
        }
    }

    /**
     * Sorts values[0..count) ascending in place.
     */
    public void sort(int count, int[] values) {
        // Entries from count onward are left untouched.
        Arrays.sort(values, 0, count);
    }
}
