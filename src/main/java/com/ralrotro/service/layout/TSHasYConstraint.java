package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have a Y value.
 * </p>
 *
 */
public interface TSHasYConstraint
{
    /**
     * Returns the Y position for this constraint.
     * 
     * @return  the Y position for this constraint.
     */
    public double getY();

    /**
     * Sets the Y position for this constraint.
     * 
     * @param  y the Y position for this constraint.
     */
    public void setY( double y );
}
