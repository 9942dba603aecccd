package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * Enables you to specify a set of nodes to be closely grouped together.
 */
public class TSClosedGroupConstraint extends TSNodeListConstraint
{
    /**
     * Creates a closed group constraint.
     *
     * @param groupKey the first value passed to the node list constraint.
     * @param position the second value passed to the node list constraint.
     */
    public TSClosedGroupConstraint(int groupKey, int position)
    {
        // Both values are passed to the node list constraint unchanged.
        super(groupKey, position);
    }


    /**
     * Creates a closed group constraint.
     */
    public TSClosedGroupConstraint()
    {
        // The default group key is -1 and the default position is 0.
        this(-1, 0);
    }


    /**
     * Creates a new constraint with the style and priority of this constraint.
     *
     * @return the new constraint.
     */
    public TSConstraint cloneWithAttributes()
    {
        // The copy is built with the default key -1 and position 0, so only the style and priority
        // carry over from this constraint.
        TSClosedGroupConstraint clone = new TSClosedGroupConstraint();
        
        clone.setStyle(getStyle());
        clone.setPriority(getPriority());
        
        return clone;
    }

}
