/*
 * Wraps a list of ChannelEdge objects as layout data so it can be set as ChannelOrderer's input,
 * which casts getInput() to this type.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * Channel edge list.
 * 
 * 
 */
public class ChannelEdgeList extends LayoutData
{

    private List edges;

    /**
     * Constructor.
     */
    public ChannelEdgeList()
    {

        super();
    }

    /**
     * Set edges.
     */
    public void setEdges(List edges)
    {

        this.edges = edges;
    }

    /**
     * Returns list of edges.
     */
    public List getEdges()
    {

        return edges;
    }

}
