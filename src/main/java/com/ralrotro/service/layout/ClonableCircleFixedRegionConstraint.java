package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * A circle fixed region constraint that can be copied with all the attributes.
 *
 */

public class ClonableCircleFixedRegionConstraint
        extends TSCircleFixedRegionConstraint {
    /**
     * The constructor for this class.
     */
    public ClonableCircleFixedRegionConstraint() {
        // Uses the default style -1 and priority 0.
        this(-1, 0);
    }

    /**
     * The constructor for ClonableCircleFixedRegionConstraint.
     *
     * @param style The style of the constraint.
     * @param priority The priority of the constraint.
     */
    public ClonableCircleFixedRegionConstraint(int style, int priority) {
        super(style, priority);
    }

    // see ( JavaDoc ) base class method.
    public TSConstraint cloneWithAttributes() {
        // Center and radius are copied through the setters, so the clone has the same geometry as
        // this one.
        TSCircleFixedRegionConstraint constraint = new ClonableCircleFixedRegionConstraint(getStyle(), getPriority());
        constraint.setCenter(getX(), getY());
        constraint.setRadius(getRadius());

        return constraint;
    }
}
