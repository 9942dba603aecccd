package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.ListSorter;

import java.util.List;

/**
 * Class used for holding segments in the routing diagram. This class is
 * abstracted to support attaching of additional properties to the shapes held
 * in the sequence.
 */
public class ShapeSequence
{
    /**
     * The segments held by this sequence.
     */
    private java.util.List shapes;

    /**
     * The scanline shift of the contained segments.
     */
    private int sequence;

    /**
     * The priority of the segments within this sequence.
     */
    private int priority;

    /**
     * Whether something is true about the shapes held by this sequence. This
     * flag can be used during the routing process in different ways.
     */
    private boolean flagged;

    /**
     * High priority of a shape sequence.
     */
    public static final int PRIORITY_HIGH = 1;

    /**
     * Medium priority of a shape sequence.
     */
    public static final int PRIORITY_MEDIUM = 2;

    /**
     * Low priority of a shape sequence.
     */
    public static final int PRIORITY_LOW = 3;

    /**
     * Creates a shape sequence that holds the given segments at the given
     * scanline shift.
     */
    public ShapeSequence(java.util.List shapeList, int aShift, int priority)
    {
        this.priority = priority;
        this.shapes = shapeList;
        this.sequence = aShift;
        this.flagged = false;
    }

    /**
     * Returns this object's shapes.
     */
    public java.util.List getShapes()
    {
        return shapes;
    }

    /**
     * Returns this object's sequence.
     */
    public int getSequence()
    {
        return sequence;
    }

    /**
     * Returns true if this sequence is flagged.
     */
    public boolean isFlagged()
    {
        return flagged;
    }

    /**
     * Flags or unflags this object.
     */
    public void setFlagged(boolean isFlagged)
    {
        flagged = isFlagged;
    }

    /**
     * Sorts the shapes in lowest-highest sequence index order.
     */
    public final void sortShapes()
    {
        // Sorts the list in place, so every holder of the same list sees the new order.
        com.ralrotro.util.ListSorter.sort(shapes, OrientedSegment.orderComparator);
    }

    /**
     * Returns the priority of this shape sequence.
     */
    public int getPriority()
    {
        return priority;
    }
}//ShapeSequence
