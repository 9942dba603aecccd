package com.ralrotro.util;

import java.util.Comparator;
import java.util.List;

/**
 * A stable merge sort. This class can be used to order generic lists
 * and arrays.
 */
public class MergeSort
{
    private MergeSort() {} // prevents instantiation

    /** Ranges shorter than this are sorted by insertion sort. */
    private static final int INSERTION_SORT_THRESHOLD = 7;

    /**
     * Sorts the List based on the given comparator.
     * @param list a list of objects to be sorted.
     * @param comp the comparator for the objects.
     */
    public static void sort(List list, Comparator comp)
    {
        Object[] objects = list.toArray();
        sort(objects, comp);
        // The list is cleared and refilled, so it must support clear() and add(). A list with a
        // fixed size or a read only list throws here.
        list.clear();
        for (int index = 0; index < objects.length; index++)
        {
            list.add(objects[index]);
        }
    }


    /**
     * Sorts the array of Objects based on the given comparator.
     * @param objs an array of Objects to be sorted.
     * @param comp the comparator for the Objects.
     */
    public static void sort(Object[] objs, Comparator comp)
    {
        // The clone holds the same elements in the same order, so aux is a valid source for the
        // first level of the recursion.
        Object aux[] = objs.clone();
        mergeSort(aux, objs, 0, objs.length, 0, comp);
    }


    /**
     * Sorts the List. The objects should be ordered naturally. If not, then
     * use the sort(List, Comparator) method.
     * @param list a list of objects to be sorted.
     * @exception CloneNotSupportedException
     */
    public static void sort(List list)
        throws CloneNotSupportedException
    {
        Object[] objects = list.toArray();
        sort(objects);
        list.clear();
        for (int index = 0; index < objects.length; index++)
        {
            list.add(objects[index]);
        }
    }


    /**
     * Sorts the array of Objects. The objects should be ordered naturally.
     * If not, then use the sort(Object[], Comparator) method.
     * @param objs an array of Objects to be sorted.
     * @exception CloneNotSupportedException
     */
    public static void sort(Object[] objs)
        throws CloneNotSupportedException
    {
        Object aux[] = objs.clone();
        mergeSortNatural(aux, objs, 0, objs.length, 0);
    }


    /**
     * Sorts the range using the given comparator.
     *
     * @param src The source array.
     *
     * @param dest The destination array.
     *
     * @param low The low index.
     *
     * @param high The high index.
     *
     * @param off The offset index.
     *
     * @param comp The comparator for the Objects.
     */
    private static void mergeSort(Object src[],
                                  Object dest[],
                                  int low,
                                  int high,
                                  int off,
                                  Comparator comp)
    {
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < INSERTION_SORT_THRESHOLD)
        {
            for (int i = low; i < high; i++)
            {
                // Only elements that compare greater are swapped, so equal elements keep their
                // order and the sort stays stable.
                for (int j = i; j > low && comp.compare(dest[j-1], dest[j]) > 0; j--)
                {
                    Object obj = dest[j];
                    dest[j] = dest[j - 1];
                    dest[j - 1] = obj;
                }
            }
            return;
        }

        // Recursively sort halves of dest into src
        int destLow = low;
        int destHigh = high;
        // off translates indices between src and dest. It is 0 on the top call and is negated on
        // each recursion; with a shared origin it stays 0.
        low += off;
        high += off;
        // The shift halves the sum; for example, low 0 and high 10 give mid 5. The sum overflows
        // only for arrays near Integer.MAX_VALUE.
        int mid = (low + high) >> 1;
        // The arrays swap roles here: each half is sorted into src, using dest as scratch, and
        // then merged back into dest.
        mergeSort(dest, src, low, mid, -off, comp);
        mergeSort(dest, src, mid, high, -off, comp);

        // If list is already sorted, just copy from src to dest.  This is an
        // optimization that results in faster sorts for nearly ordered lists.
        if (comp.compare(src[mid-1], src[mid]) <= 0)
        {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for(int i = destLow, p = low, q = mid; i < destHigh; i++)
        {
            // On ties the element from the low half is taken, which keeps the sort stable. When q
            // >= high, only low half elements remain.
            if (q >= high || p < mid && comp.compare(src[p], src[q]) <= 0)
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
     * Sorts the range. The Objects should have a natural ordering. If
     * not, then use the mergeSort(Object[], Object[], int, int, int, Comparator)
     * method instead.
     *
     * @param src The source array.
     *
     * @param dest The destination array.
     *
     * @param low The low index.
     *
     * @param high The high index.
     *
     * @param off The offset index.
     */
    private static void mergeSortNatural(Object src[],
                                  Object dest[],
                                  int low,
                                  int high,
                                  int off)
    {
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < INSERTION_SORT_THRESHOLD)
        {
            for (int i = low; i < high; i++)
            {
                // Elements must implement Comparable and be mutually comparable, or a
                // ClassCastException is thrown. A null element throws NullPointerException.
                for (int j = i; j > low && ((Comparable) dest[j-1]).compareTo((Comparable) dest[j]) > 0; j--)
                {
                    Object obj = dest[j];
                    dest[j] = dest[j - 1];
                    dest[j - 1] = obj;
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

        // If list is already sorted, just copy from src to dest.  This is an
        // optimization that results in faster sorts for nearly ordered lists.
        if (((Comparable) src[mid-1]).compareTo((Comparable) src[mid]) <= 0)
        {
            System.arraycopy(src, low, dest, destLow, length);
            return;
        }

        // Merge sorted halves (now in src) into dest
        for(int i = destLow, p = low, q = mid; i < destHigh; i++)
        {
            if (q >= high || p < mid && ((Comparable) src[p]).compareTo(src[q]) <= 0)
            {
                dest[i] = src[p++];
            }
            else
            {
                dest[i] = src[q++];
            }
        }
    }

}
