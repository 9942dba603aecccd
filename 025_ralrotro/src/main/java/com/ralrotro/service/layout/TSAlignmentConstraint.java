package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;

/**
 * An alignment constraint can be used to align nodes in the layout. The nodes
 * are taken from the list of TSNode objects associated with the constraint and
 * are aligned in the orientation of the constraint.
 */
public class TSAlignmentConstraint extends TSNodeListConstraint implements
        TSHasOrientationConstraint, TSHasAlignmentConstraint {
    
    /**
     * An integer defining the alignment of the constraint.
     */
    private int alignment = 0;

    /**
     * An integer defining the orientation of the constraint.
     */
    private int orientation;
    

    /**
     * Constructs an alignment constraint with default attributes.
     */
    public TSAlignmentConstraint() {
        // The default constructor leaves the style at -1 and sets priority and orientation to 0,
        // which also keeps orientation in the range that setOrientation accepts.
        this(-1, 0, 0);
    }


    /**
     * Constructs an alignment constraint with the given attributes.
     * 
     * @param styleValue The style of the constraint.
     * @param p The priority of the constraint.
     * @param orientationValue The orientation of the constraint.
     */
    public TSAlignmentConstraint(int styleValue, int p, int orientationValue) {
        super(styleValue, p);
        // The constructor does not validate the orientation or fire a change event, so any int
        // given here is stored as it stands.
        orientation = orientationValue;
    }
    

    /* (non-Javadoc)
     * 
     * @see com.ralrotro.service.layout.TSHasOrientationConstraint#getOrientation() */
    public int getOrientation() {
        return orientation;
    }
    

    /* (non-Javadoc)
     * 
     * @see com.ralrotro.service.layout.TSHasOrientationConstraint#setOrientation(int) */
    public void setOrientation(int orientationValue) {
        // Only 0 and 1 are accepted, and anything else throws code 28 without changing the field.
        if (orientationValue == 0 ||
            orientationValue == 1) {
            int oldOrientation = orientation;
            orientation = orientationValue;
            // A change event fires only when the value really changes, so setting the same
            // orientation again stays silent.
            if (oldOrientation != orientation) {
                fireConstraintChangedEvent();
            }
        } else {
            throw new TSServiceException(28);
        }
    }
    

    /* (non-Javadoc)
     * 
     * @see com.ralrotro.service.layout.TSHasAlignmentConstraint#setAlignment(int) */
    public void setAlignment(int alignmentValue) {
        // The accepted set is 0, 1 and 2; the repeated comparisons add no further values, and
        // anything else throws code 30.
        if (alignmentValue == 0 ||
            alignmentValue == 1 ||
            alignmentValue == 2 ||
            alignmentValue == 2 ||
            alignmentValue == 1) {
            int oldAlignment = alignment;
            alignment = alignmentValue;
            if (oldAlignment != alignment) {
                fireConstraintChangedEvent();
            }
        } else {
            throw new TSServiceException(30);
        }
    }
    

    /* (non-Javadoc)
     * 
     * @see com.ralrotro.service.layout.TSHasAlignmentConstraint#getAlignment() */
    public int getAlignment() {
        return alignment;
    }
    

    /**
     * Returns true if the list of TSNode objects associated with the constraint
     * contains at least two nodes and the inherited validity check passes.
     * Otherwise returns false.
     */
    public boolean checkValidity() {
        // An alignment needs at least two nodes, and the size test runs first so the inherited
        // check is skipped for smaller lists.
        return getNodeList().size() >= 2 && super.checkValidity();
    }
    

    /**
     * Returns a new TSAlignmentConstraint object with the same attributes as this
     * object.
     */
    public TSConstraint cloneWithAttributes() {
        TSAlignmentConstraint c = new TSAlignmentConstraint(getStyle(),
                getPriority(), getOrientation());
        // Alignment is not a constructor argument, so it is copied through the validating setter,
        // which also fires a change event on the clone when the value is not 0.
        c.setAlignment(getAlignment());

        return c;
    }
    

    /**
     * Copies the attributes of another constraint.
     * 
     * @param c The other constraint from which to copy attributes.
     */
    protected void copy(TSConstraint c) {
        super.copy(c);
        if (c instanceof TSAlignmentConstraint) {
            // Fields are assigned directly, with no validation and no change event, and only when
            // the source is also an alignment constraint.
            alignment = ((TSAlignmentConstraint)c).getAlignment();
            orientation = ((TSAlignmentConstraint)c).getOrientation();
        }
    }

}
