package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.drawing.TSDGraph;

/**
 * The base class for layout algorithms whose input is a layout step.
 */
public abstract class LayoutAlgorithmBase extends LayoutAlgorithm {

    /**
     * The input must be an AbstractLayoutStep, or this cast throws ClassCastException.
     */
    protected TSDGraph getGraph()
    {
        return ((AbstractLayoutStep)getInput()).getGraph();
    }
}
