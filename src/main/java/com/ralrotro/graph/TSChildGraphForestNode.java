/*
 * A forest node that holds the graph it stands for, so the child graph forest can map its nodes
 * back to graphs.
 */
package com.ralrotro.graph;

/**
 *  This class represents a node of {@link TSChildGraphForest}. It stands
 *  for one {@link TSGraph} of the graph manager; the edges of the forest
 *  lead from the node of a graph to the nodes of its child graphs.
 */
public class TSChildGraphForestNode extends TSNode
{
    /**
     * The graph this node stands for; null until set.
     */
    private TSGraph graph;

    /**
     * Initializes the node.
     */
    protected void initGraphObject()
    {
        // Base initialization runs first, then the link is cleared, so a node that is set up again
        // holds no leftover graph.
        super.initGraphObject();

        graph = null;
    }

    /**
     * Returns the graph this node stands for.
     */
    public TSGraph getGraph()
    {
        return graph;
    }

    /**
     * Sets the graph this node stands for.
     */
    public void setGraph(TSGraph graph)
    {
        this.graph = graph;
    }
}
