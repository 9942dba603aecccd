package com.ralrotro.algorithm.geometric;

import com.ralrotro.algorithm.Copyable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a list of points.
 * <br>
 * Possible input of {@link SmallestEnclosingCircle}.
 *
 */
public class PointSet extends Copyable
{

    /**
     * The list of points.
     */
    private List points = new ArrayList();


    //#################################################################################################
// Get/set methods.
//#################################################################################################


    /**
     * Gets the list of points contained by this object.
     *
     * @return The list of points.
     */
    public List getPoints()
    {
        // The live list is returned, not a copy; callers that modify it change this set.
        return this.points;
    }


    /**
     * Sets list of points contained by this object.
     *
     * @param points The list of points.
     */
    public void setPoints( List points )
    {
        // The list is kept by reference; SmallestEnclosingCircle later reads its elements as
        // TSConstPoint, and a null list fails there.
        this.points = points;
    }


}
