package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * A constraint which require that items in all specified lists of nodes are separated from each other.
 *
 */

public class TSSeparationConstraint
        extends TSTwoNodeListsConstraint
        implements TSHasDirectionConstraint, TSHasSpacingConstraint {
    /**
     * The direction of the separation property.
     */
    private int direction = 0;

    /**
     * Spacing value used by this separation constraint
     */
    private double spacing = 40;

    /**
     * Constructor for this class.
     */
    public TSSeparationConstraint() {
        // Defaults to style -1, priority 0 and direction 0, which is one of the four accepted
        // directions.
        this(-1, 0, 0);
    }

    /**
     * Constructor for this class.
     *
     * @param style     The way this constraint should influence subsequent runs of the
     *                  layout algorithm.
     * @param priority  The priority of the constraint
     * @param direction The direction along which the separation of the specified nodes
     *                  needs to be maintained.
     */
    public TSSeparationConstraint(int style, int priority, int direction) {
        super(style, priority);
        // Validation runs before assignment, so a rejected direction leaves the field at its
        // initial 0.
        validateDirection(direction);
        this.direction = direction;
    }

    /**
     * Returns the direction of the separation property.
     *
     * @return The direction of the separation property.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Sets the direction of the separation property.
     *
     * @param direction The direction of the separation property.
     */
    public void setDirection(int direction) {
        validateDirection(direction);

        // The old value is kept so listeners are notified only on a real change; setting the same
        // direction twice fires nothing.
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
     * @see #setSpacing(double)
     */
    public double getSpacing() {
        return spacing;
    }

    /**
     * Sets the spacing (in pixels).
     *
     * @param spacing The spacing (in pixels).
     * @see #getSpacing()
     */
    public void setSpacing(double spacing) {
        validateSpacing(spacing);

        // Spacing starts at 40; zero is accepted, only negative values throw, and an equal value
        // fires no event.
        double oldSpacing = this.spacing;
        this.spacing = spacing;
        if (oldSpacing != spacing) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public TSConstraint cloneWithAttributes() {
        // The constructor takes the direction; spacing must be set afterwards because no
        // constructor accepts it. Node lists are not copied here.
        TSSeparationConstraint constraint = new TSSeparationConstraint(getStyle(), getPriority(), getDirection());
        constraint.setSpacing(getSpacing());
        return constraint;
    }

    /**
     * Assigns the fields directly, so unlike the setters no validation runs and no change event
     * fires for these two values.
     */
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        if (constraint instanceof TSSeparationConstraint) {
            this.direction = ((TSSeparationConstraint) constraint).getDirection();
            this.spacing = ((TSSeparationConstraint) constraint).getSpacing();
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
        // Only 0, 1, 2 and 3 are accepted; any other value, including the -1 used for the default
        // style, throws error 29.
        if ((direction != 0) &&
                (direction != 2) &&
                (direction != 1) &&
                (direction != 3)) {
            throw new TSServiceException(29, "Invalid direction specified!");
        }
    }
}
