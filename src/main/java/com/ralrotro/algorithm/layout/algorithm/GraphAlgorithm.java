package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.graph.TSGraph;

/**
 * An algorithm which operates on a graph and a layout context.
 */
public abstract class GraphAlgorithm extends LayoutAlgorithm
{
    //~ Methods ...............................................................

    /**
     * Gets the underlying graph.
     */
    protected TSGraph getGraph()
    {
        // The input must be a LayoutContextBase, or this cast throws ClassCastException.
        return ((LayoutContextBase)getInput()).getGraph();
    }
}
