package com.ralrotro.algorithm.geometric;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Contains the result of an algorithm that finds a circle.
 */
public class CircleResult extends Copyable
{

    /**
     * The center of the circle.
     */
    private TSConstPoint center;

    /**
     * The radius of the circle.
     */
    private double radius;


    //#################################################################################################
// Getters/setters.
//#################################################################################################


    /**
     * Gets the center of this circle.
     */

    public TSConstPoint getCenter()
    {
        // Null while no point has been processed, as for empty input.
        return this.center;
    }


    /**
     * Sets the center of this circle.
     *
     * @param center The center of the circle.
     */

    void setCenter( TSConstPoint center )
    {
        // Package-private, so only algorithms in this package fill in a result; outside callers
        // only read it.
        this.center = center;
    }


    /**
     * Gets the radius of this circle.
     */

    public double getRadius()
    {
        return this.radius;
    }


    /**
     * Sets the radius of this circle.
     *
     * @param radius The radius of the circle.
     */

    void setRadius( double radius )
    {
        // Never negative when set by SmallestEnclosingCircle, which takes a square root.
        this.radius = radius;
    }


}
