package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * 
 * 
 * A sweep end event for an object passing the y-sweep line.
 * <p>
 * This class is used to implement sweep line algorithms.<p>
 * 
 * @see SweepLineProcessor
 * @see SweepEvent
 */
public class SweepEndEvent extends SweepEvent {
    /**
     * Constructor.
     * @param geometricObject the object that generated this event.
     */
    SweepEndEvent(TSGeometricObject geometricObject) {
        super(geometricObject);
    }
}
