package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * A node list constraint with an orientation and a distance for the nodes it contains.
 */
public class TSWithinRangeConstraint
        extends TSNodeListConstraint implements TSHasOrientationConstraint, TSHasDistanceConstraint {
    /**
     * Specifies the orientation for the nodes contained
     * in this constraint.
     */
    private int orientation;

    /**
     * Specifies the distance for the nodes contained
     * in this constraint.
     * <p>
     * The value of this field is <code>0.0</code> by default.
     */
    private double distance = 0.0;


    /**
     * Create a new empty constraint with style <code>-1</code>,
     * priority <code>0</code> and orientation <code>0</code>.
     */
    public TSWithinRangeConstraint() {
        // Orientation 0 and distance 0.0 by default.
        this(-1, 0, 0);
    }


    /**
     * Creates an empty constraint with specific style, priority, and orientation.
     *
     * @param orientation the orientation for the nodes contained
     *                    in this constraint.
     * @see #setPriority
     * @see #setOrientation
     */
    public TSWithinRangeConstraint(int style, int priority, int orientation) {
        super(style, priority);
        // Assigned without the 0 or 1 check in setOrientation.
        this.orientation = orientation;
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
        // Fewer than two nodes is invalid, checked before the superclass rules.
        return ((this.getNodeList().size() >= 2) && super.checkValidity());
    }


    /**
     * Gets the orientation for the nodes
     * contained in this constraint.
     *
     * @return the orientation for the nodes
     *         contained in this constraint.
     * @see #setOrientation
     */
    @Override
    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Sets the orientation for the nodes
     * contained in this constraint.
     *
     * @param orientation the orientation for the nodes
     *                    contained in this constraint. Acceptable values
     *                    are <code>0</code> and <code>1</code>.
     * @throws TSServiceException with id <code>28</code>,
     * if <code>orientation</code> is not one of acceptable values.
     * @see #getOrientation
     */
    @Override
    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; any other value throws TSServiceException 28.
        if ((orientation != 0)
                && (orientation != 1)) {
            throw new TSServiceException(28);
        }
        int oldValue = this.orientation;
        this.orientation = orientation;
        if (oldValue != orientation) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Gets the distance for the nodes contained in this constraint.
     * <p>
     * The value of this field is <code>0.0</code> by default.
     *
     * @return the distance for the nodes contained in this constraint.
     */
    @Override
    public double getDistance() {
        return this.distance;
    }

    /**
     * Sets the distance for the nodes contained in this constraint.
     *
     * @param distance the distance for the nodes contained in this constraint.
     */
    public void setDistance(
            double distance) {
        double oldValue = this.distance;
        this.distance = distance;
        // Only an actual change fires an event.
        if (oldValue != distance) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Creates and returns a new empty constraint with the
     * <i>style</i>, <i>priority</i>, <i>orientation</i> and
     * <i>distance</i> of this constraint.
     *
     * @return a new constraint holding the attributes of this constraint.
     */
    @Override
    public TSConstraint cloneWithAttributes() {
        TSWithinRangeConstraint constraint =
                new TSWithinRangeConstraint(getStyle(), getPriority(), getOrientation());
        // The distance is set after construction, which fires an event on the clone only if the
        // distance is not 0.0.
        constraint.setDistance(getDistance());
        return constraint;
    }

    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        if (constraint instanceof TSWithinRangeConstraint) {
            // Copied directly, without validation or events.
            orientation = ((TSWithinRangeConstraint) constraint).getOrientation();
            distance = ((TSWithinRangeConstraint) constraint).getDistance();
        }
    }

    @Override
    public void read(TSGraphObjectTable table, TSParser provider) throws IOException {
        super.read(table, provider);

        // The orientation token comes first and then distance; setOrientation rejects values other
        // than 0 and 1 while reading.
        provider.parseInputString("orientation");
        setOrientation(provider.getInt());
        provider.parseInputString("distance");
        setDistance(provider.getDouble());
    }

}
