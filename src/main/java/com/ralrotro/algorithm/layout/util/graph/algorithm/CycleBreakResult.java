/*
 * Carries the edge list that CycleBreaker produces; edges stays null until that code calls the
 * package-visible setEdges.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

public class CycleBreakResult extends Copyable
{
    private List edges;

    public CycleBreakResult()
    {
        edges = null;
    }

    public List getEdges()
    {
        return edges;
    }

    void setEdges(List list)
    {
        edges = list;
    }
}
