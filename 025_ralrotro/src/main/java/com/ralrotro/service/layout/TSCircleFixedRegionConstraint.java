package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

/**
 * A circle fixed region constraint defines a circular area, given by its
 * center and radius, for the nodes in the list of node objects.
 */
public class TSCircleFixedRegionConstraint extends TSNodeListConstraint
        implements TSHasXConstraint, TSHasYConstraint, TSHasRadiusConstraint {
    
    /**
     * The x coordinate of the center of the region
     */
    private double x = 0;
    
    /**
     * The y coordinate of the center of the region
     */
    private double y = 0;
    
    /**
     * The radius of the region
     */
    private double radius = 0;
    

    /**
     * Constructs a circle fixed region constraint with default attributes.
     */
    public TSCircleFixedRegionConstraint() {
        // The default constructor leaves the style at -1 and the priority at 0, and the center and
        // radius at 0.
        this(-1, 0);
    }


    /**
     * Constructs a circle fixed region constraint with the given attributes.
     * 
     * @param styleValue The style of the constraint.
     * @param priorityValue The priority of the constraint.
     */
    public TSCircleFixedRegionConstraint(int styleValue, int priorityValue) {
        super(styleValue, priorityValue);
    }
    

    /**
     * Returns the x coordinate for the center of the circle.
     */
    public double getX() {
        return x;
    }
    

    /**
     * Returns the y coordinate for the center of the circle.
     */
    public double getY() {
        return y;
    }
    

    /**
     * Returns the radius of the circle.
     */
    public double getRadius() {
        return radius;
    }
    

    /**
     * Sets the center of the circle to the specified position.
     * 
     * @param xValue The new x coordinate.
     * @param yValue The new y coordinate.
     */
    public void setCenter(double xValue, double yValue) {
        double oldX = x;
        double oldY = y;
        x = xValue;
        y = yValue;
        // A single event fires if either coordinate changed, rather than one event per axis.
        if (oldX != x || oldY != y) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Sets the x coordinate for the center of the region.
     * 
     * @param xValue The new x coordinate.
     */
    public void setX(double xValue) {
        double oldX = x;
        x = xValue;
        if (oldX != x) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Sets the y coordinate for the center of the region.
     * 
     * @param yValue The new y coordinate.
     */
    public void setY(double yValue) {
        double oldY = y;
        y = yValue;
        if (oldY != y) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Sets the radius of the region.
     * 
     * @param radiusValue The new radius.
     */
    public void setRadius(double radiusValue) {
        double oldRadius = radius;
        // The radius is not range checked, so negative or NaN values are stored as given.
        radius = radiusValue;
        if (oldRadius != radius) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Returns a Circle Fixed Region Constraint object with attributes from this
     * object propagated to the returned constraint.
     */
    public TSConstraint cloneWithAttributes() {
        TSCircleFixedRegionConstraint c = new TSCircleFixedRegionConstraint(
                getStyle(), getPriority());
        // The clone's setters fire change events when the center or radius is not 0.
        c.setCenter(getX(), getY());
        c.setRadius(radius);

        return c;
    }
    

    /**
     * Copies the attributes of another constraint.
     * 
     * @param c The other constraint from which to copy attributes.
     */
    protected void copy(TSConstraint c) {
        super.copy(c);
        if (c instanceof TSCircleFixedRegionConstraint) {
            // These fields are assigned directly, without change events.
            x = ((TSCircleFixedRegionConstraint)c).getX();
            y = ((TSCircleFixedRegionConstraint)c).getY();
            radius = ((TSCircleFixedRegionConstraint)c).getRadius();
        }
    }

}
