package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Place holder (and storage bin for data) for a candidate placement position
 * of a single label associated with an edge. 
 * 
 */
class EdgeLabelPlacement extends LabelBox
{
    /**
     * Weight is fixed at construction; there is no setter.
     */
    private double weight;
    private TSPEdge edge;

    /**
     * The padding is passed to LabelBox as its margin.
     */
    public EdgeLabelPlacement(TSConstPoint position, TSLabel label, TSConstPoint anchor, int padding, double weight, TSPEdge edge)
    {
        super(position, label, anchor, padding);
        this.weight = weight;
        // The edge may be null; nothing here checks it.
        this.edge = edge;
    }
    
    /**
     * Returns the position weight of this edge label placement.
     * 
     */
    double getWeight()
    {
        return weight;
    }
    
    /**
     * Returns the edge to which this label placement object belongs.
     * 
     */
    TSPEdge getEdge()
    {
        return edge;
    }
    
}
