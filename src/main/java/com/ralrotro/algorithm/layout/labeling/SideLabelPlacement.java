package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Place holder (and storage bin for data) for a candidate placement position
 * of a single label associated with a node, where the node side for placement
 * is already determined. 
 * 
 */
class SideLabelPlacement extends LabelBox
{
    /**
     * Fixed at construction; the meaning of its values is set by the code that creates these
     * placements.
     */
    private int side;

    /**
     * Constructs a side label placement object for a position.
     * 
     */
    public SideLabelPlacement(TSConstPoint position, TSLabel label, TSConstPoint anchor, int padding, int side)
    {
        // The padding becomes the LabelBox margin.
        super(position, label, anchor, padding);
        this.side = side;
    }

    /**
     * Returns the side for this label placement.
     * 
     */
    public int getSide()
    {
        return side;
    }
}
