package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * In the modeling process, cluster constraints specify the requirements for clusters.
 * <p>
 * <p>
 * The cluster constraints which extend the class <code>TSNodeListConstraint</code>
 * contain the nodes which share some common attributes.
 */
public class TSSameClusterConstraint
        extends TSNodeListConstraint {
    //~--- constructors---------------------------------------------------------

    /**
     * Create a new empty constraint.
     */
    public TSSameClusterConstraint() {
        super();
    }


    // Creates a new empty constraint with the same priority as this one.
    @Override
    public TSConstraint cloneWithAttributes() {
        // Only the priority is carried over; the style and node list are not, so the clone starts
        // with the default style and no nodes.
        TSConstraint constraint = new TSSameClusterConstraint();

        // copy the attributes of the cluster constraint
        constraint.setPriority(getPriority());


        return constraint;
    }
}
