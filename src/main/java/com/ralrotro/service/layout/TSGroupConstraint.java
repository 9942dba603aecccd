package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/******************************************************************************
 *
 * <p>
 * Objects of this class are used to create a group constraint. The constraint
 * puts all of the specified nodes in the same group.
 * </p>
 *
 */
public class TSGroupConstraint
    extends TSNodeListConstraint
{
	/**
     * Creates a group constraint with the default style and priority.
     */
    public TSGroupConstraint()
    {
        // Delegates with style -1 and priority 0 as the defaults.
        this(-1, 0);
    }

    /**
     * Constructs a group constraint with the specified style and priority.
     *
     * @param style  the style of this constraint.
     * @param priority  the priority of this constraint.
     */
    public TSGroupConstraint( int style, int priority )
    {
        super( style, priority );
    }

    /**
     * Clones this constraint with all attributes.
     *
     * @return  the cloned version of this constraint.
     */
    public TSConstraint cloneWithAttributes()
    {
        // Copies only style and priority; the node list held by the superclass is not passed to
        // the new constraint.
        return new TSGroupConstraint( getStyle(), getPriority() );
    }
}
