package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * The sequence constraint specifies the directional ordering for the graph nodes
 * which are contained in this constraint.
 *
 * @see TSLayoutConstraint
 */
public class TSSequenceConstraint
        extends TSNodeListConstraint implements TSHasSpacingConstraint, TSHasDirectionConstraint {
    /**
     * Specifies the directional ordering for the nodes contained
     * in this constraint.
     */
    private int direction;

    /**
     * Specifies spacing between two graph nodes.
     * The value of this field is <code>40.0</code> by default.
     *
     * @see TSHasSpacingConstraint
     */
    private double spacing = 40.0;


    /**
     * Create a new empty constraint with style <code>-1</code>,
     * priority <code>0</code> and direction <code>0</code>.
     */
    public TSSequenceConstraint() {
        // Defaults to style -1, priority 0 and direction 0; spacing stays at its initial 40.0.
        this(-1, 0, 0);
    }

    /**
     * Creates an empty constraint with specific style, priority, and direction.
     *
     * @param direction the directional ordering for the nodes contained
     *                  in this constraint.
     * @see #setPriority
     * @see #setDirection
     */
    public TSSequenceConstraint(int style, int priority, int direction) {
        super(style, priority);
        // Stored without validation and without an event, unlike setDirection.
        this.direction = direction;
    }


    /**
     * Gets the directional ordering for the nodes
     * contained in this constraint.
     *
     * @return the directional ordering for the nodes
     *         contained in this constraint.
     * @see #setDirection
     */
    public int getDirection() {
        return this.direction;
    }

    /**
     * Sets the directional ordering for the nodes
     * contained in this constraint.
     *
     * @param direction the directional ordering for the nodes
     *                  contained in this constraint. Acceptable values
     *                  are <code>0</code> to <code>3</code>.
     * @throws TSServiceException with id <code>29</code>,
     * if <code>direction</code> is not one of acceptable values.
     * @see #getDirection
     */
    public void setDirection(int direction) {
        // Any value outside 0 to 3 throws TSServiceException 29 and leaves the field unchanged.
        if ((direction != 0)
                && (direction != 2)
                && (direction != 1)
                && (direction != 3)) {
            throw new TSServiceException(29);
        }
        int oldValue = this.direction;
        this.direction = direction;
        if (oldValue != direction) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Gets the distance between the two graph nodes.
     *
     * @return the distance between the two graph nodes.
     */
    public double getSpacing() {
        return this.spacing;
    }

    /**
     * Sets the distance between the two graph nodes.
     *
     * @param spacing the distance between the two graph nodes.
     */
    public void setSpacing(double spacing) {
        double oldValue = this.spacing;
        this.spacing = spacing;
        // Only a real change fires an event; for example, setting 40.0 on a new constraint does
        // nothing.
        if (oldValue != spacing) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Returns whether this constraint contains a valid list of nodes.
     * <p>
     * The list must hold at least two nodes and be valid for the
     * node list constraint.
     *
     * @return <code>true</code> if this constraint contains a valid list of nodes;
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean checkValidity() {
        // The size is checked first, so lists with fewer than two nodes skip the superclass check;
        // a single node cannot form a sequence.
        return ((this.getNodeList().size() >= 2) && super.checkValidity());
    }


    /**
     * Creates and returns a new empty constraint with the
     * <i>style</i>, <i>priority</i>, <i>direction</i> and
     * <i>spacing</i> of this constraint.
     *
     * @return a new constraint holding the attributes of this constraint.
     */
    public TSConstraint cloneWithAttributes() {
        TSSequenceConstraint constraint =
                new TSSequenceConstraint(getStyle(), getPriority(), getDirection());
        // Spacing is not a constructor argument, so it has to be set after construction.
        constraint.setSpacing(getSpacing());
        return constraint;
    }

    // Overridden method.
    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        if (constraint instanceof TSSequenceConstraint) {
            // These fields are copied directly, so copy() fires no change events for them.
            direction = ((TSSequenceConstraint) constraint).getDirection();
            spacing = ((TSSequenceConstraint) constraint).getSpacing();
        }
    }

    @Override
    public void read(TSGraphObjectTable table, TSParser provider) throws IOException {
        super.read(table, provider);

        // The reader expects the direction token and then the spacing token, in this order.
        provider.parseInputString("direction");
        setDirection(provider.getInt());
        provider.parseInputString("spacing");
        setSpacing(provider.getDouble());
    }


}
