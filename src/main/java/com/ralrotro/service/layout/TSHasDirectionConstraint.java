package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have a direction value.
 * </p>
 *
 */
public interface TSHasDirectionConstraint
{
    /**
     * Returns the direction for this constraint.
     * 
     * @return  the direction for this constraint.
     */
    public int getDirection();

    /**
     * Sets the direction for this constraint.
     * 
     * @param  direction the direction for this constraint.
     */
    public void setDirection( int direction );
}
