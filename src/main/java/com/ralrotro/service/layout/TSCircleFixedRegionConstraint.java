package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * <p>
 * Defines a fixed region constraint for a circle.
 * The center is specified by <code>x</code> and  <code>y</code> properties.
 * The <code>radius</code> property specifies the mean radius of the circle or circular
 * band.
 * <p>
 *
 */
public class TSCircleFixedRegionConstraint extends TSNodeListConstraint 
implements TSHasXConstraint, TSHasYConstraint, TSHasRadiusConstraint {
    
    /**
     * The x-coordinate of the center.
     */
    private double centerX = 0.0;
    /**
     * The y-coordinate of the center.
     */
    private double centerY = 0.0;
    
    /**
     * The radius of the mean circle.
     */
    private double radius = 0.0;
    
    /**
     * Default constructor.
     */
    public TSCircleFixedRegionConstraint() {
        this(
            -1, 
            0);
    }
    
    /**
     * Initializes the constraint.
     * @param style The constraint style.
     * @param priority The constraint priority.
     */
    public TSCircleFixedRegionConstraint(int style, int priority) {
        // The center starts at (0, 0) and the radius starts at 0.
        super(style,priority);
    }

    /**
     * This is used to represent the x-coordinate of the center of a region.
     * @return Returns the x-coordinate of the center. 
     */
    public double getX() {
        return centerX;
    }

    /**
     * This is used to represent the y-coordinate of the center of a region.
     * @return Returns the y-coordinate of the center. 
     */
    public double getY() {
        return centerY;
    }


    /**
     * Returns the radius. This value is never negative.
     * @return Returns the radius. 
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Sets the x- and y- coordinate of the center
     * @param x The x-coordinate of the center. 
     * @param y The y-coordinate of the center. 
     */
    public void setCenter(double x, double y){
        double oldX=centerX;
        double oldY=centerY;
        
        centerX = x;
        centerY = y;
        
        // One event at most, even when both coordinates change.
        if((oldX!=centerX)||(oldY!=centerY)){
            fireConstraintChangedEvent();
        } 
    }
    
    /**
     * Sets the x-coordinate of the center
     * @param d The x-coordinate of the center. 
     */
    public void setX(double d){
        double old = centerX;
        centerX = d;
        
        if(old != centerX){
            fireConstraintChangedEvent();
        } 
    }

    /**
     * Sets the y-coordinate of the center
     * @param d The y-coordinate of the center.
     */ 
    public void setY(double d){
        double old=centerY;
        centerY = d;
        
        if(old!=centerY){
            fireConstraintChangedEvent();
        }    
    }
    
    /**
     * Sets the radius of the mean circle. Negative values are rejected.
     * @param d value to set.
     */
    public void setRadius(double d) {
        // A radius of zero is allowed. Only a negative radius throws error 33.
        validateRadius(d);
        
        double old=radius;
        radius = d;
        
        if(old!=radius){
            fireConstraintChangedEvent();
        }   
    }
   
    /**
     * Returns clone of all attributes.
     * @return A clone of all the attributes.
     */
    @Override
    public TSConstraint cloneWithAttributes() {
        TSCircleFixedRegionConstraint cloneConstraint =
            new TSCircleFixedRegionConstraint(
                getStyle(),
                getPriority());
        
        cloneConstraint.setCenter(getX(), getY());
        // Goes through the setter, so the radius is validated again for the clone.
        cloneConstraint.setRadius(radius);

        return cloneConstraint;
    }

    /**
     * Inserts attributes into this constraint from the given constraint.
     * @param constraint The constraint to copy its attributes into this
     * constraint.
     */
    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        
        if(constraint instanceof TSCircleFixedRegionConstraint){
            centerX = ((TSCircleFixedRegionConstraint)constraint).getX();
            centerY = ((TSCircleFixedRegionConstraint)constraint).getY();

            // Set directly, with no validation and no event.
            radius = ((TSCircleFixedRegionConstraint)constraint).getRadius();
        }
    }
    
    /**
     * Checks that the radius is not negative.
     * @param d double
     */
    private void validateRadius(double d) {
        if(d < 0.0){
            throw new TSServiceException(
                33,
                "Invalid radius specified!");
        }
    }
}
