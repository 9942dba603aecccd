package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * A constraint capturing the relative order of specified nodes in a list.
 *
 */

public class TSSequenceConstraint
        extends TSNodeListConstraint
        implements TSHasSpacingConstraint, TSHasDirectionConstraint {
    /**
     * The direction of sequence.
     */
    private int direction;

    /**
     * Spacing value used by this sequence constraint
     */
    private double spacing = 40;

    /**
     * Constructor for this class.
     */
    public TSSequenceConstraint() {
        // Same defaults as the separation constraint: style -1, priority 0, direction 0.
        this(-1, 0, 0);
    }

    /**
     * Constructor for the class.
     *
     * @param style     The style of the constraint.
     * @param priority  The priority of the constraint.
     * @param direction The direction of the sequence.
     */
    public TSSequenceConstraint(int style, int priority, int direction) {
        super(style, priority);
        // Checked before assignment so an invalid direction never reaches the field.
        validateDirection(direction);
        this.direction = direction;
    }

    /**
     * Returns the direction of the sequence constraint.
     *
     * @return the direction of the sequence constraint.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Sets the direction of the sequence constraint.
     *
     * @param direction the direction of the sequence constraint.
     */
    public void setDirection(int direction) {
        validateDirection(direction);

        // Compares against the previous value so an unchanged direction fires no event.
        int oldDirection = this.direction;
        this.direction = direction;

        if (oldDirection != direction) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Returns the spacing (in pixels).
     *
     * @return The spacing (in pixels).
     */
    public double getSpacing() {
        return spacing;
    }

    /**
     * Sets the spacing (in pixels).
     *
     * @param spacing The spacing (in pixels).
     */
    public void setSpacing(double spacing) {
        validateSpacing(spacing);

        // Zero spacing is allowed; equal values are ignored without an event.
        double oldSpacing = this.spacing;
        this.spacing = spacing;

        if (oldSpacing != spacing) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public boolean checkValidity() {
        // at least two nodes are needed to specify the desired sequence.
        return getNodeList().size() >= 2 &&
                super.checkValidity();
    }

    // see (JavaDoc) base class method.
    public TSConstraint cloneWithAttributes() {
        // Spacing is applied after construction because the constructor has no spacing argument;
        // the node list is not carried over.
        TSSequenceConstraint constraint = new TSSequenceConstraint(getStyle(), getPriority(), getDirection());
        constraint.setSpacing(getSpacing());
        return constraint;
    }

    /**
     * Direct field assignment bypasses validation and change events for direction and spacing.
     */
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        if (constraint instanceof TSSequenceConstraint) {
            this.direction = ((TSSequenceConstraint) constraint).getDirection();
            this.spacing = ((TSSequenceConstraint) constraint).getSpacing();
        }
    }

    /**
     * Validates the spacing.
     *
     * @param spacing The spacing (in pixels).
     * @throws TSServiceException If the specified spacing is negative.
     */
    private void validateSpacing(double spacing) {
        if (spacing < 0) {
            throw new TSServiceException(32, "Invalid spacing specified!");
        }
    }

    /**
     * Validates the specified direction value.
     *
     * @param direction The direction value.
     * @throws TSServiceException If the direction is invalid.
     */
    private void validateDirection(int direction) {
        // Accepts exactly 0 to 3; anything else throws error 29.
        if ((direction != 0) &&
                (direction != 2) &&
                (direction != 1) &&
                (direction != 3)) {
            throw new TSServiceException(29, "Invalid direction specified!");
        }
    }
}
