package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * This class defines an object insertion event.
 */
public class SweepInsertEvent extends SweepEvent
{
    /**
     * Package protected constructor.
     * @param tsgo ts geometric object to set to this class.
     */
    SweepInsertEvent(TSGeometricObject tsgo) {
        // Only the sweep line in this package creates insert events.
        super(tsgo);
    }
}
