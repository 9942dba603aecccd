package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.drawing.TSDGraph;

/**
 * Base class for drawing graph algorithms. The DrawingGraphParameters class is
 * designed for storing only the drawing graph parameter.
 * 
 */
public abstract class AbstractDrawingGraphAlgorithm extends Algorithm
{

    /**
     * Gets the drawingGraph that the algorithm should use.
     * 
     * @return the graph this algorithm is meant to execute on.
     */
    protected TSDGraph getDrawingGraph()
    {
        // Fails with a ClassCastException unless the input was set to a DrawingGraphParameters;
        // returns null if no drawing graph was set.
        return ((DrawingGraphParameters) this.getInput()).getDrawingGraph();
    }
}
