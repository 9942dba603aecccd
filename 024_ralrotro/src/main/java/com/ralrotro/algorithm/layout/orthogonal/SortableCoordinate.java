/*
 * Holds one coordinate value and orders instances by it, as Double.compareTo does, for sorting and
 * searching.
 */
package com.ralrotro.algorithm.layout.orthogonal;

public class SortableCoordinate implements Comparable {
    
    double x;
    
    SortableCoordinate(double x) {
        this.x = x;
    }
    
    public int compareTo(Object object) 
    {
        return new Double(x).compareTo(new Double(((SortableCoordinate)object).x));
    }
}
