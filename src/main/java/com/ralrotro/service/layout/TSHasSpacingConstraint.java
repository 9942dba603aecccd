package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have a spacing value.
 * </p>
 *
 */
public interface TSHasSpacingConstraint
{
    /**
     * Returns the spacing for this constraint.
     * 
     * @return  the spacing for this constraint.
     */
    public double getSpacing();

    /**
     * Sets the spacing for this constraint.
     * 
     * @param  spacing the spacing for this constraint.
     */
    public void setSpacing( double spacing );
}
