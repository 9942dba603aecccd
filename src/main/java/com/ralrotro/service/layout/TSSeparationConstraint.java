package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * The constraint specify minimum distance and a direction to separate two lists of nodes.
 *
 * @see TSLayoutConstraint
 */
public class TSSeparationConstraint
        extends TSTwoNodeListsConstraint
        implements TSHasDirectionConstraint, TSHasSpacingConstraint {
    /**
     * Specifies the direction to separate two lists of nodes.
     */
    private int direction = 0;

    /**
     * Specifies the minimum distance between the two lists of nodes.
     * The value of this field is <code>40.0</code> by default.
     */
    private double spacing = 40.0;


    /**
     * Create a new empty constraint with style <code>-1</code>,
     * priority <code>0</code> and direction <code>0</code>.
     */
    public TSSeparationConstraint() {
        // Direction 0 is within the range that setDirection accepts, so a default instance passes
        // the same check later.
        this(-1, 0, 0);
    }


    /**
     * Creates an empty constraint with specific style, priority, and direction.
     *
     * @param style     the constraint style.
     * @param priority  the constraint priority.
     * @param direction the direction to separate two lists of nodes.
     * @see #getStyle
     * @see #setPriority
     * @see #getPriority
     * @see #getDirection
     */
    public TSSeparationConstraint(
            int style,
            int priority,
            int direction) {
        super(style, priority);
        // The field is assigned directly, so the constructor skips the range check in setDirection
        // and fires no change event.
        this.direction = direction;
    }


    /**
     *  Gets the constraint direction.
     *
     * @return the direction to separate two lists of nodes.
     * @see #setDirection
     */
    public int getDirection() {
        return this.direction;
    }


    /**
     *  Sets the constraint direction.
     *
     * @param direction the direction to separate two lists of nodes.
     *                  Acceptable values are <code>0</code> to <code>3</code>.
     * @throws TSServiceException with id <code>29</code>,
     *            if <code>direction</code> is not one of acceptable values.
     * @see #getDirection
     */
    public void setDirection(
            int direction) {
        // Only 0, 1, 2 and 3 are accepted; any other value throws before the field changes.
        if ((direction != 0)
                && (direction != 2)
                && (direction != 1)
                && (direction != 3)) {
            throw new TSServiceException(29);
        }
        int oldValue = this.direction;
        this.direction = direction;
        // The event fires only when the value really changes, so setting the same direction again
        // stays silent.
        if (oldValue != direction) {
            fireConstraintChangedEvent();
        }
    }


    /**
     *  Gets the minimum distance between two lists of nodes.
     *
     * @return the <code>double</code> value of the minimum separation
     *         distance between two lists of nodes.
     */
    public double getSpacing() {
        return this.spacing;
    }


    /**
     *  Sets the minimum distance between two lists of nodes.
     *
     * @param spacing the <code>double</code> value to set as
     *                the minimum separation distance between two lists of nodes.
     */
    public void setSpacing(
            double spacing) {
        double oldValue = this.spacing;
        this.spacing = spacing;
        // Comparison uses !=, so a NaN spacing fires an event on every call, because NaN never
        // equals itself.
        if (oldValue != spacing) {
            fireConstraintChangedEvent();
        }
    }


    /**
     *  Creates and returns a new empty constraint with the
     *  <i>style</i>, <i>priority</i>, <i>direction</i> and
     *  <i>spacing</i> of this constraint.
     *
     * @return a new constraint holding the attributes of this constraint.
     */
    public TSConstraint cloneWithAttributes() {
        TSSeparationConstraint constraint =
                new TSSeparationConstraint(getStyle(), getPriority(), getDirection());
        // Spacing is copied through the setter, which fires an event on the new constraint only
        // when the value differs from 40.0.
        constraint.setSpacing(getSpacing());
        return constraint;
    }


    // Overridden method.
    @Override
    protected void copy(TSConstraint constraint) {
        // The node lists are copied by the superclass first; the fields set below are copied
        // directly and fire no events.
        super.copy(constraint);
        if (constraint instanceof TSSeparationConstraint) {
            direction = ((TSSeparationConstraint) constraint).getDirection();
            spacing = ((TSSeparationConstraint) constraint).getSpacing();
        }
    }


    @Override
    public void read(
            TSGraphObjectTable table,
            TSParser provider)
            throws IOException {
        super.read(table, provider);

        // The direction token must come before the spacing token, matching the order the writer
        // uses.
        provider.parseInputString("direction");
        // Read values go through the setters, so an out-of-range direction in the input throws
        // TSServiceException 29.
        setDirection(provider.getInt());
        provider.parseInputString("spacing");
        setSpacing(provider.getDouble());
    }


}
