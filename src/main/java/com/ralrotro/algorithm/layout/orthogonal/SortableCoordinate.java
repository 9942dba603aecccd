package com.ralrotro.algorithm.layout.orthogonal;

/**
 * A coordinate that sorts by its value.
 * 
 */
public class SortableCoordinate implements Comparable {

    double value;


    /**
     * Creates a new instance.
     *
     * @param  val
     */
    SortableCoordinate(
        double val) {
        value = val;
    }


    /**
     * Compares the values of this and the given coordinate.
     *
     * @param  o
     *
     * @return  negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     */
    public int compareTo(
        Object o) {
        // Uses Double.compareTo, so NaN sorts above everything and -0.0 sorts before 0.0. This
        // keeps the ordering total for Arrays.sort and binarySearch.
        return new Double(
                value).compareTo(
                new Double(
                    ((SortableCoordinate) o).value));
    }
}
