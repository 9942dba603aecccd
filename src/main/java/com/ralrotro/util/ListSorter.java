package com.ralrotro.util;

import java.util.Comparator;
import java.util.List;

/**
 * Provides methods for sorting objects in a list.
 *
 * @exclude
 */
public class ListSorter {
    /**
     * Ranges shorter than this are sorted by insertion sort.
     */
    private final static int INSERTION_SORT_THRESHOLD = 7;

    /**
     * Initializes a new instance of the {@code ListSorter} class.
     */
    private ListSorter() {
        super();
    }

    /**
     * Sorts a list of objects with a comparator.
     *
     * @param s A list whose elements need to be sorted.
     * @param c The comparator to use to perform the sorting.
     */
    public static void sort(List s, Comparator c) {
        // The list is cleared only after the array sort finishes, so a comparator that throws
        // leaves the list unchanged. Any list that supports clear and add works here.
        Object a[] = s.toArray();
        sort(a, c);

        s.clear();

        for (int i = 0; i < a.length; i++) {
            s.add(a[i]);
        }
    }

    /**
     * Sorts an array of objects with a comparator.
     *
     * @param a An array whose elements need to be sorted.
     * @param c The comparator to use to perform the sorting.
     */
    public static void sort(Object a[], Comparator c) {
        // The scratch copy must start with the same elements as a, because each recursion level
        // reads one array and writes the other.
        Object t[] = a.clone();

        mergeSort(t, a, 0, a.length, 0, c);
    }

    /**
     * Sorts a list of objects by their natural ordering using a merge sort.
     *
     * @param s A list whose elements need to implement the {@code Comparable} interface.
     *
     * @throws ClassCastException If the elements of this list are not <i>mutually comparable</i>, via natural ordering.
     */
    public static void sort(List s) throws CloneNotSupportedException {
        Object a[] = s.toArray();
        sort(a);

        s.clear();

        for (int i = 0; i < a.length; i++) {
            s.add(a[i]);
        }
    }

    /**
     * Sorts an array of objects by their natural ordering using a merge sort.
     *
     * @param a An array whose elements need to implement the {@code Comparable} interface.
     *
     * @throws ClassCastException If the elements of this array are not <i>mutually comparable</i>, via natural ordering.
     */
    public static void sort(Object a[]) throws CloneNotSupportedException {
        Object t[] = a.clone();

        mergeSort(t, a, 0, a.length, 0);
    }

    /**
     * Method used for merge sort.
     *
     * @param src
     *            An array.
     * @param dest
     *            An array.
     * @param low
     *            The low index.
     * @param high
     *            The high index.
     * @param off
     *            The offset.
     * @param c
     *            The comparator to use to perform the sorting.
     */
    private static void mergeSort(Object src[], Object dest[], int low, int high, int off, Comparator c) {
        // This is a stable merge sort. dest receives the sorted range and src is scratch holding
        // the same elements. Ranges of fewer than seven elements are insertion-sorted in place in
        // dest.
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < INSERTION_SORT_THRESHOLD) {
            for (int i = low; i < high; i++) {
                for (int j = i; j > low && (c.compare((dest[j - 1]), (dest[j])) > 0); j--) {
                    Object t = dest[j];
                    dest[j] = dest[j - 1];
                    dest[j - 1] = t;
                }
            }
            return;
        }

        // Recursively sort halves of dest into src
        int destLow = low;
        int destHigh = high;
        // off maps dest indices onto src. Every call here starts with off 0, so both arrays use
        // the same indices at every level.
        low += off;
        high += off;
        int mid = (low + high) >> 1;
        // The roles swap here: each half is sorted into src, using dest as scratch, and then
        // merged back into dest. For example, 20 elements split at mid 10.
        mergeSort(dest, src, low, mid, -off, c);
        mergeSort(dest, src, mid, high, -off, c);

        // If list is already sorted, just copy from src to dest. This is an
        // optimization that results in faster sorts for nearly ordered lists.
        if (c.compare((src[mid - 1]), (src[mid])) <= 0) {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
            // Ties (<= 0) take from the left half, which keeps equal elements in their original
            // order.
            if (q >= high || (p < mid && c.compare((src[p]), (src[q])) <= 0)) {
                dest[i] = src[p++];
            } else {
                dest[i] = src[q++];
            }
        }
    }

    /**
     * Method used for merge sort.
     *
     * @param src
     *            An array.
     * @param dest
     *            An array.
     * @param low
     *            The low index.
     * @param high
     *            The high index.
     * @param off
     *            The offset.
     *
     * @throws ClassCastException If the elements of this list are not <i>mutually comparable</i>, via natural ordering.
     */
    private static void mergeSort(Object src[], Object dest[], int low, int high, int off) {
        // This is the same algorithm using natural ordering. Elements that are not mutually
        // Comparable throw ClassCastException partway through.
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < INSERTION_SORT_THRESHOLD) {
            for (int i = low; i < high; i++){
                for (int j = i; j > low && (((Comparable) dest[j - 1]).compareTo((Comparable) dest[j]) > 0); j--) {
                    Object t = dest[j];
                    dest[j] = dest[j - 1];
                    dest[j - 1] = t;
                }
            }
            return;
        }

        // Recursively sort halves of dest into src
        int destLow = low;
        int destHigh = high;
        low += off;
        high += off;
        int mid = (low + high) >> 1;
        mergeSort(dest, src, low, mid, -off);
        mergeSort(dest, src, mid, high, -off);

        // If list is already sorted, just copy from src to dest. This is an
        // optimization that results in faster sorts for nearly ordered lists.
        if ((((Comparable) src[mid - 1]).compareTo((Comparable) src[mid])) <= 0) {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
            if (q >= high || (p < mid && (((Comparable) src[p]).compareTo(src[q]) <= 0))) {
                dest[i] = src[p++];
            } else {
                dest[i] = src[q++];
            }
        }
    }

}
