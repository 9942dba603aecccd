package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * This constraint forces the specified <tt>java.util.List</tt>
 * of nodes to have all their nodes un-associated with the same cluster index.
 *
 */
public class TSDifferentClustersConstraint extends TSNodeListConstraint
{

    /**
     * This method is called by the clone method to generate a new object with the same attributes.
     *
     * @return a copy of this constraint.
     */
    public TSConstraint cloneWithAttributes()
    {
        // The clone uses the no-argument constructor and copies only the priority.
        TSDifferentClustersConstraint differentClusterConstraint = new TSDifferentClustersConstraint();
        differentClusterConstraint.setPriority(this.getPriority());
        return differentClusterConstraint;
    }


}
