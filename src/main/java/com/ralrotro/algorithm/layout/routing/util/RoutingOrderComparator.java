/*
 * Orders ShapeSegment objects by ascending getOrder() value.
 */
package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;

import java.util.Comparator;

/**
 * Comparator for the routing order.
 * 
 */
public class RoutingOrderComparator implements Comparator
{
    public RoutingOrderComparator()
    {
        // Do nothing
    }
        
    /** 
     * Compare the integer orders. 
     */
    public int compare(Object inFirst, Object inSecond)
    {    
        int theComparison = 0;
        
        // Both arguments must be ShapeSegment instances or the cast throws.
        int theOrder1 = ((ShapeSegment)inFirst).getOrder(); 
        int theOrder2 = ((ShapeSegment)inSecond).getOrder();
        // Equal orders give 0; explicit branches avoid the int overflow that subtracting could
        // cause, e.g. 5 against 3 gives 1.
        if (theOrder1 != theOrder2)
        {
            if (theOrder1 > theOrder2)
            {
                theComparison = 1;
            }
            else
            {
                theComparison = -1;
            }
        }
        
        return theComparison;
    }

}
