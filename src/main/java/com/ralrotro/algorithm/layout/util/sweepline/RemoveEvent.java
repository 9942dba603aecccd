package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * An event where a geometric object is removed.
 */
public class RemoveEvent extends SweepEvent
{
    /**
     * Ctor.
     */
    RemoveEvent(TSGeometricObject geometricObject)
    {
        // Package-private, so only classes in this package, such as SweepLine, create removal
        // events.
        super(geometricObject);
    }
}
