package com.ralrotro.algorithm.layout.util;

/**
 * Utility class that sorts a list of doubles and return the index of corresponding values.
 */
public class IndexedSorter {
    private int N;
    private double[] V;
    private int[] X;

    /**
     * Sort the input array of values and return an equivalent array in
     * sorted order.
     *
     * @param n    The number of elements in <code>v</code> and <code>x</code> that are sorted.
     * @param v    an array of values to sort.
     * @param x    the resulting array of indices corresponding to the sorted <code>v</code> values.
     */

    public void sortIndices(int n, double[] v, int[] x) {
        N = n;
        V = v;
        X = x;


        // The fill indices
        for (int i = 0; i < N; i++) {
            X[i] = i;
        }

        // Quicksort only handles ranges of more than ten elements, leaving short runs unsorted for
        // the insertion pass.
        quickSortIndices(0, N - 1);

        // Insertion sort finishes the partly ordered array in close to linear time.
        insertionSortIndices();
    }

    /**
     * Sorts an array of integers according to comparisons of double values
     *
     * @param n    The number of elements that have vales in <code>v</code>
     * @param v    an array of integers to be sorted.
     * @param vals an array of values to be use as comparison keys when sorting.
     */

    public void sortIntsByDoubleKeys(int n, int[] v, double[] vals) {
        // x receives positions within v, not within vals, and is then used to reorder the copied
        // ints.
        int[] x = new int[n];
        int i;

        double[] tempVals = new double[n];
        int[] tempInts = new int[n];

        for (i = 0; i < n; i++) {
            // vals is indexed by the contents of v, so every v[i] must be a valid index into vals.
            tempVals[i] = vals[v[i]];
            tempInts[i] = v[i];
        }

        sortIndices(n, tempVals, x);

        for (i = 0; i < n; i++) {
            v[i] = tempInts[x[i]];
        }
    }

    /**
     * Sort the input array.
     *
     * @param n   The number of elements in <code>v</code> that are sorted.
     * @param v   an array of values to sort.
     */

    public void sortValues(int n, double[] v) {
        N = n;
        V = v;

        // Same two-phase scheme as sortIndices: quicksort on large ranges, then an insertion pass.
        quickSortValues(0, N - 1);

        insertionSortValues();
    }

    /**
     * Sort the input array of ints and return an equivalent array in
     * sorted order.
     *
     * @param n    The number of elements in <code>v</code> and <code>x</code> that are sorted.
     * @param v    an array of values to sort.
     * @param x    the resulting array of indices corresponding to the sorted <code>v</code> values.
     */

    public void sortIndicesByIntValues(int n, int[] v, int[] x) {
        int i;
        double[] values = new double[n];

        for (i = 0; i < n; i++) {
            values[i] = (double) v[i];
        }

        sortIndices(n, values, x);
    }

    /**
     * Sorts an array of integers in ascending order.
     *
     * @param n     The number of elements that have vales in <code>v</code>
     * @param v     an array of integers to be sorted.
     */

    public void sortInts(int n, int[] v) {
        double[] sortedValues = new double[n];
        for (int i = 0; i < n; i++) {
            sortedValues[i] = v[i];
        }

        int[] x = new int[n];
        sortIndices(n, sortedValues, x);

        for (int i = 0; i < n; i++) {
            // The sorted values are read back through x, so v ends up in ascending order; ints
            // convert to double and back without loss.
            v[i] = (int) sortedValues[x[i]];
        }
    }

    /**
     * Sorts an array of integers by integer keys.
     *
     * @param n     The number of elements that have vales in <code>v</code>
     * @param v     an array of integers to be sorted.
     * @param ikeys an array of integer values to be use as comparison keys when sorting.
     */

    public void sortIntsByIntKeys(int n, int[] v, int[] ikeys) {
        // Sized to ikeys, not n, because the keys are looked up by value and not by position.
        double[] values = new double[ikeys.length];

        for (int i = 0; i < ikeys.length; i++) {
            values[i] = (double) ikeys[i];
        }

        sortIntsByDoubleKeys(n, v, values);
    }

    /**
     * Re-implement of quicksort to  use indices.
     */
    private void quickSortIndices(int left, int right) {
        int i, j, pivot;

        // Ranges of ten or fewer elements are left for the insertion pass; this also ensures the
        // scans below never go past left or right - 1.
        if (left + 10 <= right) {
            pivot = partitionIndices(left, right);
            i = left;
            j = right - 1;

            while (true) {
                /* Find the first value larger than or equal to the pivot. */
                while (compareIndices(X[++i], pivot) == -1) {
                }

                /* Find the first value less than or equal to the pivot. */
                while (compareIndices(X[--j], pivot) == 1) {
                }

                /* If i and j have crossed, then we are done. */
                if (i < j) {
                    swapIndices(i, j);
                }
                else {
                    break;
                }
            }

            /* Restore pivot to final location. */
            swapIndices(i, right - 1);

            quickSortIndices(left, i - 1);    /* Sort small elements. */
            quickSortIndices(i + 1, right);    /* Sort large elements. */
        }
    }

    /**
     * Perform partitioning for quicksort.
     */
    private int partitionIndices(int left, int right) {
        int center;
        int pivot;
        // Median of three: left, center and right are ordered, and the median becomes the pivot,
        // which guards against quadratic behaviour on sorted input.
        center = (left + right) / 2;

        /* Order the first, middle and last elements. */
        if (compareIndices(X[left], X[center]) == 1) {
            swapIndices(left, center);
        }

        if (compareIndices(X[left], X[right]) == 1) {
            swapIndices(left, right);
        }
        /* All sorted; choose middle. */
        if (compareIndices(X[center], X[right]) == 1) {
            swapIndices(center, right);
        }

        /* Place pivot at right - 1 */
        swapIndices(center, right - 1);

        // X[left] <= pivot <= X[right] now acts as a sentinel for both inner scans.
        pivot = X[right - 1];
        return (pivot);
    }

    /**
     * Compare values at indices i, j; equal values are ordered by index.
     *
     * @return -1 if <code>V[i]&lt;V[j]</code>, 1 if <code>V[i]&gt;V[j]</code>, 0 if <code>i = j</code>
     */
    private int compareIndices(int i, int j) {
        // Tied values fall through to an index comparison, so no two distinct indices compare
        // equal and the order of equal keys is stable.
        if (V[i] < V[j]) {
            return -1;
        }

        if (V[i] > V[j]) {
            return 1;
        }

        // Output them in whatever original order they were in.

        if (i < j) {
            return -1;
        }

        if (i > j) {
            return 1;
        }

        return 0;
    }

    /**
     * Swap single indices i, j
     */
    private void swapIndices(int i, int j) {
        int sv = X[i];
        X[i] = X[j];
        X[j] = sv;
    }

    /**
     * Second pass with smaller indices to catch up loose indices.
     */
    private void insertionSortIndices() {
        int i, j, v;

        for (i = 1; i < N; i++) {
            v = X[i];
            j = i;

            // Shifts larger entries right until the slot for v is found; the compareIndices
            // tie-break keeps equal keys in index order.
            while ((j >= 1) && (compareIndices(X[j - 1], v) == 1)) {
                X[j] = X[j - 1];
                --j;
            }

            X[j] = v;
        }
    }

    /**
     *  Re-implement of  quick sort to use doubles.
     */
    private void quickSortValues(int left, int right) {
        int i, j;
        double pivot;

        // Small ranges are skipped here and finished by insertionSortValues.
        if (left + 10 <= right) {
            pivot = partitionValues(left, right);
            i = left;
            j = right - 1;

            while (true) {
                /* Find the first value larger than or equal to the pivot. */
                while (V[++i] < pivot) {
                }

                /* Find the first value less than or equal to the pivot. */
                while (V[--j] > pivot) {
                }

                /* If i and j have crossed, then we are done. */
                if (i < j) {
                    swapValues(i, j);
                }
                else {
                    break;
                }
            }

            /* Restore pivot to final location. */
            swapValues(i, right - 1);

            quickSortValues(left, i - 1);    /* Sort small values. */
            quickSortValues(i + 1, right);    /* Sort large values. */
        }
    }

    /**
     * Perform partitioning for quick sort.
     */
    private double partitionValues(int left, int right) {
        int center;
        double pivot;
        center = (left + right) / 2;

        /* Order the first, middle and last values. */
        if (V[left] > V[center]) {
            swapValues(left, center);
        }

        if (V[left] > V[right]) {
            swapValues(left, right);
        }

        /* All sorted; choose middle. */
        if (V[center] > V[right]) {
            swapValues(center, right);
        }

        /* Place pivot at right - 1 */
        swapValues(center, right - 1);

        // The pivot value is returned and compared directly, because V itself is being permuted.
        pivot = V[right - 1];
        return (pivot);
    }

    /**
     * Swap values at positions i and j.
     */
    private void swapValues(int i, int j) {
        double sv = V[i];
        V[i] = V[j];
        V[j] = sv;
    }

    /**
     * Second pass with smaller values to catch up loose values.
     */
    private void insertionSortValues() {
        int i, j;
        double v;

        for (i = 1; i < N; i++) {
            v = V[i];
            j = i;

            while (j >= 1) {
                // Written as !(a > b) so equal values stop the shift, which keeps the insertion
                // step stable.
                if (!(V[j - 1] > v)) {
                    break;
                }

                V[j] = V[j - 1];

                --j;
            }

            V[j] = v;
        }
    }
}
