/*
 * Represents one piece of a routing edge's path as a list of route steps, linked to neighbouring
 * pieces through prev and next. A chain starts with two steps, and absorb appends a neighbouring
 * chain's steps into it, takes over its prev link and empties it. Once a bundle path is assigned,
 * getStartSide and getEndSide read its source or target node depending on reversed; a chain
 * without one borrows the side from its neighbour.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BundleChain
{
    BundleChain prev;
    BundleChain next;
    RouteBox startNode;
    final LinkedList steps;
    boolean reversed;
    /**
     * Only index 0 is read by getFlag; absorb appends the absorbed chain's flags after it.
     */
    final ArrayList flags;

    private RoutingEdge owner;
    private BundlePath bundleState;

    private final int id;
    
    /**
     * Each constructed chain takes the current count as its id, so ids follow construction order
     * across all chains.
     */
    public static int count = 0;

    BundleChain(RoutingEdge owner, BundleRouteStep first, BundleRouteStep last)
    {
        this.owner = owner;

        next = null;
        prev = null;
        reversed = false;
        steps = new LinkedList();
        steps.addFirst(first);
        steps.addLast(last);
        startNode = startNodeOf(first, last);

        flags = new ArrayList();
        flags.add(Boolean.TRUE);
        
        id = count;
        count++;
    }

    final void absorb(BundleChain bundlechain)
    {
        // take over the absorbed chain's start node if it anchors ours
        if(startNode.getOwner() == bundlechain.startNode)
        {
            startNode = bundlechain.startNode;
        }

        // merge the paths
        bundlechain.steps.removeFirst();
        steps.addAll(bundlechain.steps);

        // rethread the links
        prev = bundlechain.prev;
        
        flags.addAll(bundlechain.flags);


        // The absorbed chain's prev neighbour now links back to this chain through next, so the
        // absorbed chain drops out of the links.
        if(prev != null)
        {
            prev.next = this;
        }

        // clear the absorbed chain
        bundlechain.flags.clear();
        // Afterwards the absorbed chain has empty flags and steps, and null links, start node and
        // owner.
        bundlechain.prev = null;
        bundlechain.next = null;
        bundlechain.steps.clear();
        bundlechain.startNode = null;
        bundlechain.owner = null;
        
    }

    final void setBundleState(BundlePath state)
    {
        this.bundleState = state;
    }
    
    public final BundlePath getBundleState()
    {
        return bundleState;
    }

    public final TSDEdge getEdge()
    {
        return owner.getEdge();
    }

    public final RoutingEdge getOwner()
    {
        return owner;
    }

    public final RouteBox getStartNode()
    {
        return startNode;
    }

    private static RouteBox startNodeOf(BundleRouteStep first, BundleRouteStep last)
    {
        RouteBox box;
        // A kind 1 first step starts at its own node; any other kind starts at the box after it
        // via getNextBox. The last step does not affect the result.
        if(first.kind == 1)
        {
            box = first.node;
        }
        else
        {
            box = first.node.getNextBox();
        }

        if(last.kind == 2)
        {
        }
        return box;
    }
    public final BundlePathNode getStartSide()
    {
        BundlePathNode node = null;
        if(getBundleState() != null)
        {
            // A reversed chain runs from its bundle path's target to its source, so the two ends
            // swap.
            if(reversed)
            {
                node = getBundleState().getTargetNode();
            }
            else
            {
                node = getBundleState().getSourceNode();
            }
        }
        else if(next != null && next.getBundleState() != null)
        {
            // Without its own bundle state, the start side is the end side of the next chain; that
            // chain has a state, so this reads it directly and does not recurse further.
            node = next.getEndSide();
        }
        return node;
    }

    public final BundlePathNode getEndSide()
    {
        BundlePathNode node = null;
        if(getBundleState() != null)
        {
            if(reversed)
            {
                node = getBundleState().getSourceNode();
            }
            else
            {
                node = getBundleState().getTargetNode();
            }
        }
        else if(prev != null && prev.getBundleState() != null)
        {
            // Mirrors getStartSide: the end side comes from the prev chain's start side when that
            // chain has a bundle state.
            node = prev.getStartSide();
        }
        return node;
    }

    public final RouteBox getFirstNode()
    {
        return getFirstStep().node;
    }

    public final RouteBox getLastNode()
    {
        return getLastStep().node;
    }

    public final BundleRouteStep getFirstStep()
    {
        return (BundleRouteStep)steps.getFirst();
    }

    public final BundleRouteStep getLastStep()
    {
        return (BundleRouteStep)steps.getLast();
    }

    public final boolean isReversed()
    {
        return reversed;
    }

    public final int getId()
    {
        return id;
    }
    public final boolean getFlag()
    {
        return ((Boolean)flags.get(0)).booleanValue();
    }
    
    public final void setFlag(boolean tag){
        // Replaces only the first flag, the one getFlag reads.
        flags.set(0, TSSystem.valueOf(tag));
    }
}
