/*
 * Input for CycleBreaker: a graph from GraphParameters plus an edge list that defaults to the
 * shared immutable empty list, so getEdges returns null only after setEdges(null).
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.GraphParameters;

import java.util.Collections;
import java.util.List;

public class FeedbackEdgeSet extends GraphParameters
{
    private List edges;

    public FeedbackEdgeSet()
    {
        edges = Collections.EMPTY_LIST;
    }

    public void setEdges(List list)
    {
        edges = list;
    }

    List getEdges()
    {
        return edges;
    }
}
