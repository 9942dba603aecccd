package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.graph.TSGraph;

/**
 * GraphParameters contains a single parameter of a TSGraph type. GraphParameters
 * is intended for use with sub classes of the AbstractGraphAlgorithm algorithm.
 * 
 */
public class GraphParameters extends Copyable
{

    /** The graph. */
    private TSGraph graph;

    /**
     * Instantiates a default GraphParameters object.
     */
    public GraphParameters()
    {
        // The graph stays null until setGraph is called; getGraph returns null until then.
        graph = null;
    }

    /**
     * Initialize the GraphParameters object with a graph.
     * 
     * @param graph The graph to layout.
     */
    public GraphParameters(TSGraph graph)
    {
        // Stores the reference it is given.
        this.graph = graph;
    }

    /**
     * Gets the Graph.
     * 
     * @return Returns the graph.
     */
    public TSGraph getGraph()
    {
        return graph;
    }

    /**
     * Sets a Graph.
     * 
     * @param newGraph The new Graph.
     */
    public void setGraph(TSGraph newGraph)
    {
        graph = newGraph;
    }
}
