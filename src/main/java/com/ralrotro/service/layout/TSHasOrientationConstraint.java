package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have an orientation value.
 * </p>
 *
 */
public interface TSHasOrientationConstraint
{
    /**
     * Returns the orientation for this constraint.
     * 
     * @return  the orientation for this constraint.
     */
    public int getOrientation();

    /**
     * Sets the orientation for this constraint.
     * 
     * @param  orientation the orientation for this constraint.
     */
    public void setOrientation( int orientation );
}
