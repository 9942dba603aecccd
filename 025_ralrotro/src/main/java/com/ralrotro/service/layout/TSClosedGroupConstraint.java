package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 *  A closed group constraint holds a list of nodes that are to be laid out
 * together as a group.
 */

public class TSClosedGroupConstraint extends TSNodeListConstraint {
    /**
  	 * Constructs a closed group constraint with the specified style and priority.
     *
     * @param style   The style of the constraint.
     * @param priority   The priority of the constraint.
     */
    public TSClosedGroupConstraint(int style, int priority) {
        super(style, priority);
    }

    /**
     * Constructs a closed group constraint with the default style and priority.
     */
    public TSClosedGroupConstraint() {
        // The default constructor leaves the style at -1 and the priority at 0.
        this(-1, 0);
    }

    /**
  	 * Returns a ClosedGroup Constraint object with the priority of this object.
     *
  	 * @return The TSConstraint that is a clone of this object.
     */
    public TSConstraint cloneWithAttributes() {
        // The clone uses the default constructor, so its style is -1 rather than this constraint's
        // style; only the priority is copied.
        TSConstraint c = new TSClosedGroupConstraint();
        c.setPriority(this.getPriority());

        return c;
    }
}
