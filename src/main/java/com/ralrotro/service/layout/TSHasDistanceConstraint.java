package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have a distance value.
 * </p>
 *
 */
public interface TSHasDistanceConstraint
{
    /**
     * Returns the distance for this constraint.
     * 
     * @return  the distance for this constraint.
     */
    public double getDistance();

    /**
     * Sets the distance for this constraint.
     * 
     * @param  distance the distance for this constraint.
     */
    public void setDistance( double distance );
}
