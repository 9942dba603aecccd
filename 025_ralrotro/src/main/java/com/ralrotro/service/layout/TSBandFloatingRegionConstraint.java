package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * A band floating region constraint holds a list of nodes together with an
 * orientation and a distance.
 */
public class TSBandFloatingRegionConstraint extends TSNodeListConstraint
        implements TSHasOrientationConstraint, TSHasDistanceConstraint {
    
    /**
     * The orientation
     */
    private int orientation;
    
    /**
     * The distance
     */
    private double distance = 0;
    

    /**
     * Constructs a band floating region constraint with default attributes.
     */
    public TSBandFloatingRegionConstraint() {
        // The default constructor leaves the style at -1, priority at 0 and orientation at 0.
        this(-1, 0, 0);
    }


    /**
     * Constructs a band floating region constraint with the given attributes.
     * 
     * @param style The style of the constraint.
     * @param priority The priority of the constraint.
     * @param orientation The orientation of the constraint.
     */
    public TSBandFloatingRegionConstraint(int style, int priority,
        int orientation) {
        super(style, priority);
        // The orientation is stored unchecked here, while setOrientation rejects anything other
        // than 0 or 1.
        this.orientation = orientation;
    }
    

    /**
     * Returns true if the list of TSNode objects associated with the constraint
     * contains at least 2 nodes and the inherited validity check passes,
     * otherwise returns false.
     */
    public boolean checkValidity() {
        // A band needs at least two nodes before the inherited validity check is consulted.
        return getNodeList().size() >= 2 && super.checkValidity();
    }
    

    /**
     * Returns the orientation of the constraint.
     */
    public int getOrientation() {
        return orientation;
    }
    

    /**
     * Sets the orientation for the constraint.
     * 
     * @param orientation The orientation of the constraint.
     */
    public void setOrientation(int orientation) {
        if (orientation == 0 ||
            orientation == 1) {
            int oldOrientation = this.orientation;
            this.orientation = orientation;
            if (oldOrientation != orientation) {
                fireConstraintChangedEvent();
            }
        } else {
            throw new TSServiceException(28);
        }
    }
    

    /**
     * Returns the distance of the constraint.
     */
    public double getDistance() {
        return distance;
    }
    

    /**
     * Sets the distance of the constraint.
     * 
     * @param distance The distance of the constraint.
     */
    public void setDistance(double distance) {
        double oldDistance = this.distance;
        this.distance = distance;
        // This is an exact double comparison; NaN never equals itself, so setting NaN fires an
        // event every time.
        if (oldDistance != distance) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Returns a Band Floating Region Constraint object with attributes from
     * this object propagated to the returned constraint.
     */
    public TSConstraint cloneWithAttributes() {
        TSBandFloatingRegionConstraint c = new TSBandFloatingRegionConstraint(
                getStyle(), getPriority(), getOrientation());
        // The distance goes through the setter, so the clone fires a change event when the
        // distance is not 0.
        c.setDistance(getDistance());

        return c;
    }
    

    /**
     * Sets the attributes from an older constraint.
     * 
     * @param c Constraint to copy attributes from.
     */
    protected void copy(TSConstraint c) {
        super.copy(c);
        if (c instanceof TSBandFloatingRegionConstraint) {
            orientation = ((TSBandFloatingRegionConstraint)c).getOrientation();
            // The fields are copied raw and fire no event, and a constraint of another type leaves
            // them unchanged.
            distance = ((TSBandFloatingRegionConstraint)c).getDistance();
        }
    }

}
