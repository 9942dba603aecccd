package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * This constraint forces the specified <tt>java.util.List</tt>
 * of nodes to have all their nodes share the same cluster index.
 *
 */
public class TSCompleteClusterConstraint extends TSNodeListConstraint
{
    /**
     * This method is called by the clone method to generate a new object with the same attributes.
     *
     * @return a copy of this constraint.
     */
    public TSConstraint cloneWithAttributes()
    {
        // The clone uses the no-argument constructor and copies only the priority.
        TSCompleteClusterConstraint completeClusterConstraint = new TSCompleteClusterConstraint();
        completeClusterConstraint.setPriority(this.getPriority());
        return completeClusterConstraint;
    }
}
