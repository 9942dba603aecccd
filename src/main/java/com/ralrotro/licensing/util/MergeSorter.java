package com.ralrotro.licensing.util;

import java.util.Comparator;
import java.util.List;

/**
 * Provides a merge sort for lists and arrays.  Use this class to sort List objects rather than the Collections sorting methods if you are concerned about stack limitations.
 *
 */
public class MergeSorter
{
    // It's impossible to create an instance of MergeSorter
    private MergeSorter()
    {}

    /**
     * Sorts the provided list in ascending order.  This method uses a merge sort and will not suffer from stack overflows for large lists.
     * @param list List to be sorted.
     * @param comparator The comparator to determine the order of the list.
     */
    public static void sort(
        List list,
        Comparator comparator)
    {
        // Works on an array copy and refills the list, so the list must support clear and add, and
        // its identity is kept.
        Object[] dump = list.toArray();
        sort(dump, comparator);
        list.clear();
        for(int i = 0; i < dump.length; i++)
        {
            list.add(dump[i]);
        }
    }

    /**
     * Sorts the provided objects in ascending order according to the order induced by the specified comparator.  All elements in the array must be mutually comparable using the specified comparator.  This method uses a merge sort and will not suffer from stack overflows for large arrays.
     * @param a The array to be sorted.
     * @param c The comparator to determine the order of the array.
     */
    public static void sort(
        Object[] a,
        final Comparator c)
    {
        // The clone is the scratch array; the recursion alternates which array holds the source,
        // so both must start with the same contents.
        Object[] aux = (Object[]) a.clone();

        // Offset 0 because both arrays cover the same range at the outset.
        mergeSortWithComparator(aux, a, 0, a.length, 0, c);
    }

    /**
     * Sorts the specified list into ascending order, according to the <i>natural ordering</i> of its elements. All elements in the list must implement the Comparable interface and all elements must be mutually comparable. This method uses a merge sort algorithm and will not suffer from stack overflows for large lists.
     * @param a List to be sorted.
     */
    public static void sort(
        List a)
    {
        Object[] dump = a.toArray();
        sort(dump);
        a.clear();
        for(int i = 0; i < dump.length; i++)
        {
            a.add(dump[i]);
        }
    }

    /**
     * Sorts the specified objects into ascending order, according to the <i>natural ordering</i> of their elements. All elements in the objects must implement the Comparable interface and mus be mutually comparable. Merge sort does not suffer from stackoverflows on large data.
     * @param a Objects to be sorted.
     */
    public static void sort(
        Object[] a)
    {
        Object aux[] = (Object[]) a.clone();

        mergeSortNatural(aux, a, 0, a.length, 0);
    }

    // Preconditions:
    // src is the source array that starts at index 0
    // dest is the (possibly larger) array destination with a possible offset
    // low is the index in dest to start sorting
    // high is the end index in dest to end sorting
    // off is the offset to generate corresponding low, high in src

    private static void mergeSortWithComparator(
        Object src[],
        Object dest[],
        int low,
        int high,
        int off,
        Comparator c)
    {
        // Range length; e.g. low 3, high 10 gives 7, which is just past the insertion threshold.
        int length = high - low;

        // Insertion sort on smallest arrays
        if(length < INSERTION_THRESHOLD)
        {
            for(int i = low; i < high; i++)
            {
                // Swaps only on a strict greater-than, so equal elements keep their order and the
                // sort is stable.
                for(int j = i;
                    j > low && c.compare(dest[j - 1], dest[j]) > 0;
                    j--)
                {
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

        // Shifts the range into src coordinates; the recursive calls pass -off to map back.
        low += off;
        high += off;

        // Midpoint by shift; e.g. low 0, high 10 gives 5. The sum could overflow only for ranges
        // near Integer.MAX_VALUE.
        int mid = (low + high) >> 1;

        mergeSortWithComparator(dest, src, low, mid, -off, c);
        mergeSortWithComparator(dest, src, mid, high, -off, c);

        // If list is already sorted, just copy from src to dest.

        if(c.compare(src[mid - 1], src[mid]) <= 0)
        {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for(int i = destLow, p = low, q = mid; i < destHigh; i++)
        {
            // Ties take from the low half, which keeps the sort stable.
            if((q >= high) || (p < mid && c.compare(src[p], src[q]) <= 0))
            {
                dest[i] = src[p++];
            }
            else
            {
                dest[i] = src[q++];
            }
        }
    }

    // Preconditions:
    // src is the source array that starts at index 0
    // dest is the (possibly larger) array destination with a possible offset
    // low is the index in dest to start sorting
    // high is the end index in dest to end sorting
    // off is the offset to generate corresponding low, high in src

    private static void mergeSortNatural(
        Object src[],
        Object dest[],
        int low,
        int high,
        int off)
    {
        int length = high - low;

        // Insertion sort on smallest arrays

        if(length < INSERTION_THRESHOLD)
        {
            for(int i = low; i < high; i++)
            {
                // Every element must be Comparable, or the cast throws a ClassCastException.
                for(int j = i;
                    j > low
                    && ((Comparable) dest[j - 1]).compareTo((Comparable)dest[j]) > 0;
                    j--)
                {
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

        mergeSortNatural(dest, src, low, mid, -off);
        mergeSortNatural(dest, src, mid, high, -off);

        // If list is already sorted, just copy from src to dest.

        if(((Comparable) src[mid - 1]).compareTo((Comparable)src[mid]) <= 0)
        {
            System.arraycopy(src, low, dest, destLow, length);

            return;
        }

        // Merge sorted halves (now in src) into dest
        for(int i = destLow, p = low, q = mid; i < destHigh; i++)
        {
            // Taking ties from the low half keeps equal elements in their input order.
            if((q >= high) || (p < mid && ((Comparable) src[p]).compareTo(src[q]) <= 0))
            {
                dest[i] = src[p++];
            }
            else
            {
                dest[i] = src[q++];
            }
        }
    }

    /**
     * Ranges shorter than this are sorted by insertion sort.
     */
    private static final int INSERTION_THRESHOLD = 7;
}
