package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * Sweep event base class.
 */
public class SweepEvent
{
    /**
     * The object that entered or left the active set for this event.
     */
    private TSGeometricObject object;

    /**
     * Constructor
     * @param tsgo ts geometric object to set to this class.
     */
    public SweepEvent(TSGeometricObject tsgo) {
        object = tsgo;
    }
     
    public void setObject(TSGeometricObject obj) {
        object = obj;
    }
    
    public TSGeometricObject getObject() {
        return object;
    }
}
