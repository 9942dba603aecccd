package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have an X value.
 * </p>
 *
 */
public interface TSHasXConstraint
{
    /**
     * Returns the X position for this constraint.
     * 
     * @return  the X position for this constraint.
     */
    public double getX();

    /**
     * Sets the X position for this constraint.
     * 
     * @param  x the X position for this constraint.
     */
    public void setX( double x );
}
