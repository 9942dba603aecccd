package com.ralrotro.service.layout;

/******************************************************************************
 *
 * <p>
 * Implemented by constraints that have an alignment value.
 * </p>
 *
 */
public interface TSHasAlignmentConstraint
{
    /**
     * Returns the alignment for this constraint.
     * 
     * @return  the alignment for this constraint.
     */
    public int getAlignment();

    /**
     * Sets the alignment for this constraint.
     * 
     * @param  alignment the alignment for this constraint.
     */
    public void setAlignment( int alignment );
}
