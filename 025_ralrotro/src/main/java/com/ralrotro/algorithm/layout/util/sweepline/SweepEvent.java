package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * 
 * 
 * Base class for all sweep events to be used with the
 * <code>SweepLineProcessor</code>.
 * <p>
 * This class is used to implement sweep line algorithms.
 * 
 * @see SweepLineProcessor
 */
public class SweepEvent {
    private TSGeometricObject geometricObject;

    /**
     * Constructor.
     * @param geometricObject the object that generated this event.
     */
    public SweepEvent(TSGeometricObject geometricObject) {
        this.geometricObject = geometricObject;
    }

    /**
     * Sets the object that generated this event.
     * @param newGeometricObject the new geometric object.
     */
    public void setGeometricObject(TSGeometricObject newGeometricObject) {
        geometricObject = newGeometricObject;
    }

    /**
     * Returns the object that generated this event.
     * @return the geometric object that generated this event.
     */
    public TSGeometricObject getGeometricObject() {
        return geometricObject;
    }
}
