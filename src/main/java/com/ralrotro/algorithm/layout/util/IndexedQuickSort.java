/*
 * Sorts double values in place, or fills an index array with value positions in ascending order.
 * It uses median-of-three quicksort on ranges of eleven or more, then one insertion pass over the
 * whole array. Public methods set the shared size, values and indices fields that the helpers
 * read, so one instance runs one sort at a time. Ties between indices go to the smaller index, so
 * equal values keep their order.
 */
package com.ralrotro.algorithm.layout.util;

public class IndexedQuickSort {
    private int size;
    private double[] values;
    private int[] indices;

    /**
     * indices needs size slots; it is overwritten with 0..size-1 and reordered so
     * values[indices[0]] is smallest. values is not moved.
     */
    public void sortIndices(int size, double[] values, int[] indices) {
        this.size = size;
        this.values = values;
        this.indices = indices;
        for (int i = 0; i < this.size; ++i) {
            this.indices[i] = i;
        }
        this.quickSortIndexRange(0, this.size - 1);
        this.insertionSortIndices();
    }

    /**
     * Reorders keys by the values they point at. For example, keys {0, 2} over values {5, 1, 3}
     * gather {5, 3}, sort to positions {1, 0}, and become {2, 0}.
     */
    public void sortIndicesByKeys(int size, int[] keys, double[] values) {
        double[] newValues = new double[size];
        int[] newIndices = new int[size];
        int[] indicesCopy = new int[size];
        for (int i = 0; i < size; ++i) {
            newValues[i] = values[keys[i]];
            indicesCopy[i] = keys[i];
        }
        this.sortIndices(size, newValues, newIndices);
        for (int i = 0; i < size; ++i) {
            keys[i] = indicesCopy[newIndices[i]];
        }
    }

    public void sortValues(int size, double[] values) {
        this.size = size;
        this.values = values;
        this.quickSortValueRange(0, this.size - 1);
        this.insertionSortValues();
    }

    /**
     * Fills keys with positions 0..size-1 ordered by the int entries of values, through a double
     * copy.
     */
    public void sortIndicesByIntKeys(int size, int[] values, int[] keys) {
        double[] newValues = new double[size];
        for (int i = 0; i < size; ++i) {
            newValues[i] = values[i];
        }
        this.sortIndices(size, newValues, keys);
    }

    /**
     * The whole values array is copied, not just size entries, because keys may point anywhere in
     * it.
     */
    public void sortIndicesByIntValues(int size, int[] keys, int[] values) {
        double[] newValues = new double[values.length];
        for (int i = 0; i < values.length; ++i) {
            newValues[i] = values[i];
        }
        this.sortIndicesByKeys(size, keys, newValues);
    }

    /**
     * Sorts positions over a double copy, then writes values back in that order; every int
     * converts to double exactly.
     */
    public void sortInts(int size, int[] values) {
        double[] newValues = new double[size];
        for (int i = 0; i < size; ++i) {
            newValues[i] = values[i];
        }
        int[] index = new int[size];
        this.sortIndices(size, newValues, index);
        for (int i = 0; i < size; ++i) {
            values[i] = (int)newValues[index[i]];
        }
    }

    // median-of-three quicksort on small-range cutoff; short ranges are left for insertion sort
    private void quickSortIndexRange(int left, int right) {
        boolean done;
        if (left + 10 <= right) {
            int pivot = this.choosePivotIndex(left, right);
            // Scans start inside the median-of-three ends: left is not above the pivot and right -
            // 1 is the pivot, so both inner loops stop without bounds checks.
            int i = left;
            int j = right - 1;
            done = false;
            while (!done) {
                while (this.compareIndices(this.indices[++i], pivot) == -1) {
                }
                while (this.compareIndices(this.indices[--j], pivot) == 1) {
                }
                if (i < j) {
                    this.swapIndices(i, j);
                    continue;
                }
                done = true;
            }
            this.swapIndices(i, right - 1);
            this.quickSortIndexRange(left, i - 1);
            this.quickSortIndexRange(i + 1, right);
        }
    }

    /**
     * Orders left, center and right, parks the median at right - 1 and returns the value index
     * stored there.
     */
    private int choosePivotIndex(int left, int right) {
        int center = (left + right) / 2;
        if (this.compareIndices(this.indices[left], this.indices[center]) == 1) {
            this.swapIndices(left, center);
        }
        if (this.compareIndices(this.indices[left], this.indices[right]) == 1) {
            this.swapIndices(left, right);
        }
        if (this.compareIndices(this.indices[center], this.indices[right]) == 1) {
            this.swapIndices(center, right);
        }
        this.swapIndices(center, right - 1);
        return this.indices[right - 1];
    }

    // orders by value, ties broken by index
    private int compareIndices(int i, int j) {
        // With ties broken by index, 0 comes only from comparing an index with itself.
        int result;
        if (this.values[i] < this.values[j]) {
            result = -1;
        } else if (this.values[i] > this.values[j]) {
            result = 1;
        } else {
            if (i < j) {
                result = -1;
            } else if (i > j) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    private void swapIndices(int left, int right) {
        int tmp = this.indices[left];
        this.indices[left] = this.indices[right];
        this.indices[right] = tmp;
    }

    /**
     * Leftover ranges hold at most ten elements, so shifts stay short; shifting stops at the first
     * predecessor not larger.
     */
    private void insertionSortIndices() {
        for (int i = 1; i < this.size; ++i) {
            int tmp = this.indices[i];
            int j = i;
            while (j >= 1) {
                if (this.compareIndices(this.indices[j - 1], tmp) != 1) break;
                this.indices[j] = this.indices[j - 1];
                --j;
            }
            this.indices[j] = tmp;
        }
    }

    /**
     * Same partition on raw values; elements equal to the pivot stop both scans, so duplicate runs
     * are split evenly.
     */
    private void quickSortValueRange(int left, int right) {
        boolean done;
        if (left + 10 <= right) {
            double pivot = this.choosePivotValue(left, right);
            int i = left;
            int j = right - 1;
            done = false;
            while (!done) {
                while (this.values[++i] < pivot) {
                }
                while (this.values[--j] > pivot) {
                }
                if (i < j) {
                    this.swapValues(i, j);
                    continue;
                }
                done = true;
            }
            this.swapValues(i, right - 1);
            this.quickSortValueRange(left, i - 1);
            this.quickSortValueRange(i + 1, right);
        }
    }

    private double choosePivotValue(int left, int right) {
        int center = (left + right) / 2;
        if (this.values[left] > this.values[center]) {
            this.swapValues(left, center);
        }
        if (this.values[left] > this.values[right]) {
            this.swapValues(left, right);
        }
        if (this.values[center] > this.values[right]) {
            this.swapValues(center, right);
        }
        this.swapValues(center, right - 1);
        return this.values[right - 1];
    }

    private void swapValues(int i, int j) {
        double tmp = this.values[i];
        this.values[i] = this.values[j];
        this.values[j] = tmp;
    }

    private void insertionSortValues() {
        for (int i = 1; i < this.size; ++i) {
            double tmp = this.values[i];
            int j = i;
            while (j >= 1) {
                if (!(this.values[j - 1] > tmp)) break;
                this.values[j] = this.values[j - 1];
                --j;
            }
            this.values[j] = tmp;
        }
    }

    public IndexedQuickSort() {
    }
}
