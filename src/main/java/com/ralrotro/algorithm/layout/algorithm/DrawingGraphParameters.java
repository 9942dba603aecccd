package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.TSDGraph;

/**
 * DrawingGraphParameters contains a single parameter of a TSDGraph type.
 * DrawingGraphParameters is intended for use with sub classes of the
 * AbstractDrawingGraphAlgorithm algorithm.
 * 
 * 
 */
public class DrawingGraphParameters extends Copyable
{
    /** Stores the drawing graph used as an algorithm parameter. */
    private TSDGraph drawingGraph = null;

    /**
     * Get the Drawing Graph that the algorithm should use.
     * 
     * @return the graph this algorithm is meant to execute on.
     */
    public TSDGraph getDrawingGraph()
    {
        // Null until setDrawingGraph is called.
        return this.drawingGraph;
    }

    /**
     * Set the drawing graph to use in the algorithm.
     * 
     * @param newGraph the drawing graph to use in the algorithm.
     */
    public void setDrawingGraph(TSDGraph newGraph)
    {
        // Stores the reference without copying it, so later changes to the graph are seen by the
        // algorithm.
        this.drawingGraph = newGraph;
    }
}
