package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * This constraint allows users to specify the alignment of a number of nodes.
 */
public class TSAlignmentConstraint extends TSNodeListConstraint 
implements TSHasOrientationConstraint, TSHasAlignmentConstraint {

    //
    // Fields
    //
    
    /**
     * The orientation of this constraint.
     */
    private int orientation;
    
    private int alignment = 0;
    
    /**
     * Initializes to default.
     */
    public TSAlignmentConstraint() {
        // The default orientation is 0. Alignment starts at 0 from its field.
        this(-1, 0, 0);
    }

    /**
     * This constructor initializes the alignment.
     * 
     * @param style The constraint style.
     * @param priority The constraint priority.
     * @param orientation The orientation of this constraint.
     */
    public TSAlignmentConstraint(int style, int priority, int orientation) {
        super(style, priority);
        
        // Orientation must be 0 or 1. Any other value throws error 28 before the field is set.
        validateOrientation(orientation);
        this.orientation = orientation;
    }
    
    /**
     * Returns the orientation of this constraint.
     * 
     * @return int The orientation of this constraint.
     */
    public int getOrientation(){
        return orientation;
    }

    /**
     * Sets the orientation of this constraint.
     * 
     * @param o The orientation, 0 or 1.
     */
    public void setOrientation(int o){
        validateOrientation(o);
        int old = orientation;
        orientation = o;
        // Listeners are told only when the value really changes.
        if(old != orientation){
            fireConstraintChangedEvent();
        }
    }

    /**
     * This attribute determines the alignment of all the nodes along an axis.
     * @return The alignment.
     */
    public int getAlignment(){
        return alignment;
    }
    
    /**
     * Sets the alignment of the nodes along an axis.
     *  
     * @param a The alignment, 0, 1 or 2.
     */
    public void setAlignment(int a){
        // Alignment must be 0, 1 or 2. Any other value throws error 30 and nothing changes.
        validateAlignment(a);
        int old = alignment;
        alignment = a;
        if(old != alignment){
            fireConstraintChangedEvent();
        }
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
        // At least two nodes are needed. Alignment of a single node has no meaning.
        return getNodeList().size() >= 2 &&
            super.checkValidity();
    }

    /**
     * Returns a copy of this object.
     * 
     * @return Clone of all attributes.
     */
    @Override
    public TSConstraint cloneWithAttributes() {
        TSAlignmentConstraint cloneConstraint =
            new TSAlignmentConstraint(
                getStyle(),
                getPriority(),
                getOrientation());
        
        // Goes through the setter, so the value is validated again and the new clone may fire a
        // change event.
        cloneConstraint.setAlignment(getAlignment());
        
        return cloneConstraint;
    }

    /**
     * 
     * @param constraint TSConstraint
     */
    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        
        if(constraint instanceof TSAlignmentConstraint) {
            // Fields are set directly, so no validation runs and no change event is fired.
            alignment = ((TSAlignmentConstraint)constraint).getAlignment();
            orientation = ((TSAlignmentConstraint)constraint).getOrientation();
        }
    }
    
    /**
     * 
     * @param a int
     */
    private void validateAlignment(int a) {
        if(a != 0 &&
                a != 1 &&
                a != 2 &&
                a != 2 &&
                a != 1){
            throw new TSServiceException(
                30,
                "Invalid alignment specified!");
        }
    }
    
    /**
     * Validate orientation.
     * 
     * @param o Orientation converted to an int.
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
