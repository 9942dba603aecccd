package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * This is a standard event that contains a single geometric object.
 * This class can be subclassed to create more specialized events.
 * 
 * <p>
 * For an example of specialized events see the insert and remove event
 * classes.    
 */
public class SweepEvent
{
    /** Geometric object related to the current event */
    private TSGeometricObject geometricObject;

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    /**
     * Construct with a specified geometric object.
     */ 
    public SweepEvent(TSGeometricObject object)
    {
        super();
        // Nothing checks for null here; events built by SweepLine always carry a non-null object.
        geometricObject = object;
    }
    
    //-------------------------------------------------------------------------
    // Mutators and accessors
    //-------------------------------------------------------------------------
    /** Geometric object related to the current event */
    public void setGeometricObject(TSGeometricObject geometricObject)
    {
        // The object can be replaced after construction, so a handler may see a different object
        // than the one the event was created with.
        this.geometricObject = geometricObject;
    }

    /** Geometric object related to the current event */
    public TSGeometricObject getGeometricObject()
    {
        return geometricObject;
    }
}
