package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * This constraint is used to specify the nodes which will be restricted to a band
 * specified by a distance and an orientation.
 * 
 */
public class TSBandFloatingRegionConstraint extends TSNodeListConstraint 
implements TSHasOrientationConstraint, TSHasDistanceConstraint {

    //
    // Fields
    //
    
    /**
     * The orientation of this constraint.
     */
    private int orientation = 0;

    /**
     * The distance of this constraint.
     */
    private double distance = 100.0;
    
    /**
     * Initializes to default.
     */
    public TSBandFloatingRegionConstraint() {
        // The default orientation is 0. The distance starts at 100.0 from its field.
        this(-1, 0, 0);
    }

    /**
     * This constructor initializes the band floating region constraint.
     * 
     * @param style The constraint style.
     * @param priority The constraint priority.
     * @param orientation The orientation of this constraint.
     */
    public TSBandFloatingRegionConstraint(int style, int priority, int orientation) {
        super(style, priority);

        validateOrientation(orientation);
        this.orientation = orientation;
    }
    
    /**
     * Checks if the constraint is valid. This constraint is valid if the following
     * are true:<br>&nbsp&nbsp&nbsp&nbsp <code>
     * - nodeList.size() >= 2
     * - nodeList != null
     * </code>
     * @return true if the constraint is valid, false otherwise.
     */
    public boolean checkValidity() {
        return getNodeList().size() >= 2 &&
            super.checkValidity();
    }

    /**
     * Returns the orientation of this constraint.
     * 
     * @return Orientation.
     */
    public int getOrientation(){
        return orientation;
    }
    
    /**
     * Sets the orientation of the constraint.
     * 
     * @param o The orientation.
     */
    public void setOrientation(int o){
        // Unlike the constructor, this setter does not validate, so any int is accepted.
        int old = orientation;
        orientation = o;
        if(old != orientation){
            fireConstraintChangedEvent();
        }
    }
    
    /**
     * Returns the of distance. 
     * 
     * @return Distance of the constraint.
     */
    public double getDistance(){
        return distance;
    }
    
    /**
     * Sets the distance of the constraint.
     * 
     * @param d The distance; has to be positive. 
     */
    public void setDistance(double d){
        
        // The distance must be strictly positive. Zero or a negative value throws error 31.
        validateDistance(d);
        
        double old = distance;
        distance = d;
        if(old != distance){
            fireConstraintChangedEvent();
        }
    }

    /**
     * Returns a copy of this object.
     * 
     * @return Clone of all attributes.
     */
    @Override
    public TSConstraint cloneWithAttributes() {
        TSBandFloatingRegionConstraint cloneConstraint =
            new TSBandFloatingRegionConstraint(
                getStyle(),
                getPriority(),
                getOrientation());
        
        // Orientation is copied through the constructor and distance through the validated setter.
        cloneConstraint.setDistance(getDistance());

        return cloneConstraint;
    }
    
    /**
     * 
     * @param constraint TSConstraint
     */
    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        
        if(constraint instanceof TSBandFloatingRegionConstraint){
            orientation = ((TSBandFloatingRegionConstraint)constraint).getOrientation();
            // Fields are set directly, so no validation runs and no event is fired.
            distance = ((TSBandFloatingRegionConstraint)constraint).getDistance();
        }
    }
    
    /**
     * 
     * @param d double
     */
    private void validateDistance(double d){
        if(d <= 0.0){
            throw new TSServiceException(
            31,
            "Invalid distance specified!");
        }        
    }
    
    /**
     * 
     * @param o int
     */
    private void validateOrientation(int o){
        if(o != 0 &&
                o != 1){
            throw new TSServiceException(
                28,
                "Invalid orientation specified!");
        }
    }
}
