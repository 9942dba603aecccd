/*
 * Builds a graph whose newEdge returns TreeEdge instances and which empties its topology before
 * copying and on finalize. Its checkInvariants gathers the nodes of in-degree zero, marks each
 * node reachable along their out edges, then clears all visited flags.
 */
package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.util.List;

/**
 * Graph whose edges are tree edges.
 */
public
class TreeGraph
extends TSGraph
{

    protected
    void
    finalize()
    {
        emptyTopology();
    }


    public
    void
    copy(
        Object aGraph,
        boolean isSmartCopy)
    {
        emptyTopology();
        super.copy(aGraph, isSmartCopy);
    }


    protected
    TSEdge
    newEdge(
        int anInalphanumericID)
    {
        return new TreeEdge();
    }


    public
    void
    markReachable(
        TSNode parent)
    {
        parent.setVisited(true);

        // Each target is recursed into without a visited test, so the walk ends only when the out
        // edges form no cycle.
        for ( TSEdge t : (List<TSEdge>) parent.outEdges() )
        {
            markReachable(t.getTargetNode());
        }
    }


    public
    void
    checkInvariants()
    {
        for ( TSNode root : (List<TSNode>) buildRootList() )
        {
            markReachable(root);
        }

        setAllNodesVisited(false);
    }


    List
    buildRootList()
    {
        List roots = new LinkedNodeList();

        for ( TSNode n : (List<TSNode>) nodes() )
        {
            if ( n.isRoot() )
            {
                roots.add(n);
            }
        }

        return roots;
    }


}
