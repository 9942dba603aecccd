package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have a radius value.
 * </p>
 *
 */
public interface TSHasRadiusConstraint
{
    /**
     * Returns the radius for this constraint.
     * 
     * @return  the radius for this constraint.
     */
    public double getRadius();

    /**
     * Sets the radius for this constraint.
     * 
     * @param  radius the radius for this constraint.
     */
    public void setRadius( double radius );
}
