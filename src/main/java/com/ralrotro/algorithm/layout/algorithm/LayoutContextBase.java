package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.graph.TSGraph;

/**
 * An object that contains the context information for an algorithm
 * running on a TSGraph.
 */
public class LayoutContextBase extends LayoutData
{
    //~ Static/instance variables .............................................

    /**
     * The graph on which the algorithm runs.
     */
    private TSGraph m_graph;

    //~ Constructors ..........................................................

    /**
     * Constructs an empty algorithm context object without a graph.
     */
    public LayoutContextBase()
    {
         // Until setGraph() is called, GraphAlgorithm.getGraph() returns null for this context.
         m_graph = null;
    }

    /**
     * Constructs an empty algorithm context object.
     *
     * @param graph The associated graph.
     */
    public LayoutContextBase(
        TSGraph graph)
    {
        // The graph is stored as given, and null is accepted.
        m_graph = graph;
    }

    //~ Access methods ........................................................

    /**
     * Gets the graph.
     */
    public TSGraph getGraph()
    {
        return m_graph;
    }

    /**
     * Sets the graph.
     */
    public void setGraph(
        TSGraph graph)
    {
        // Every algorithm that later reads the graph through this context sees the new one.
        m_graph = graph;
    }
}
