package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * This class defines a object remove event.
 */
public class SweepRemoveEvent extends SweepEvent
{
    /**
     * Package protected constructor.
     * @param tsgo ts geometric object to set to this class.
     */
    SweepRemoveEvent(TSGeometricObject tsgo) {
        // Only the sweep line in this package creates remove events.
        super(tsgo);
    }
}
