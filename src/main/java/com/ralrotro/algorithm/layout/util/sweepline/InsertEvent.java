package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;

/**
 * An event where a geometric object is inserted. 
 */
public class InsertEvent extends SweepEvent
{
    /**
     * Ctor.
     */
    InsertEvent(TSGeometricObject geometricObject)
    {
        // Package-private, so only classes in this package, such as SweepLine, create insert
        // events.
        super(geometricObject);
    }
}
