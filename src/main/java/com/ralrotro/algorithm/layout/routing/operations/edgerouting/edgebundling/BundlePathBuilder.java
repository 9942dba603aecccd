/*
 * Turns a routing edge's node list into linked BundleChain objects for bundling. createSegments
 * lists, for each pair of consecutive route nodes, the boxes passed from the first node's shape to
 * a common ancestor, following getNextBox, and back to the second node's shape. buildSegments
 * pairs each two consecutive steps into a chain and clears the flag of chains that touch graph
 * boundary shapes or return to an anchor's owner. It then merges adjacent chains that run between
 * fixed and anchored nodes.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteNode;

import java.util.Iterator;
import java.util.LinkedList;

public final class BundlePathBuilder
{
    public final LinkedList buildSegments(RoutingEdge routingEdge)
    {
        LinkedList createdSegs = new LinkedList();
        BundleRouteStep currentSeg, nextSeg;
        BundleChain lastChain = null, chain;

        // create segment list
        LinkedList allSegs = createSegments(routingEdge.getNodes());

        // generate bundle chains
        while(allSegs.size() > 1)
        {
            // Each chain spans two neighbouring steps, and the second stays in the list to start
            // the next chain, so n steps give n - 1 chains that share their boundary steps.
            currentSeg = (BundleRouteStep)allSegs.removeFirst();
            nextSeg = (BundleRouteStep)allSegs.getFirst();

            chain = new BundleChain(routingEdge, currentSeg, nextSeg);
            if(lastChain != null)
            {
                // next points to the previously created chain and prev to the one created after
                // it, so next runs toward the route's start.
                chain.next = lastChain;
                lastChain.prev = chain;
            }

            // A chain whose first step is a kind 2 step at a GraphBoundaryShape, or whose last
            // step is a kind 1 step at one, gets its flag cleared.
            if(currentSeg.getKind() == 2 &&
                (currentSeg.getNode() instanceof GraphBoundaryShape))
            {
                chain.setFlag(false);
            }
            else if(nextSeg.getKind() == 1 &&
                (nextSeg.getNode() instanceof GraphBoundaryShape))
            {
                chain.setFlag(false);
            }

            createdSegs.addLast(chain);
            lastChain = chain;
        }

        // first node anchored to the other end
        BundleChain rchain;
        
        // The route must produce at least one chain, that is at least two steps, since getFirst on
        // an empty LinkedList throws NoSuchElementException.
        rchain = (BundleChain)createdSegs.getFirst();
        if(rchain.getFirstStep().getNode().isAnchored())
        {
            // if we have connected back to original anchor,
            // treat this as original edge
            if(rchain.getLastStep().getNode() == rchain.getFirstStep()
                .getNode().getOwner())
            {
                rchain.setFlag(false);
            }
        }

        // last node anchored to the other end
        rchain = (BundleChain)createdSegs.getLast();
        if(rchain.getLastStep().getNode().isAnchored())
        {
            if(rchain.getFirstStep().getNode() == rchain.getLastStep()
                .getNode().getOwner())
            {
                rchain.setFlag(false);
            }
        }
        
        // merge adjacent chains that run between a fixed
        // and an anchored node
        Iterator iter = createdSegs.iterator();
        // bchain absorbs and only advances when nchain is not merged, so one chain can absorb
        // several in a row. Merging happens when nchain goes from a fixed kind 1 step to an
        // anchored kind 1 step, or bchain goes from an anchored kind 2 step to a fixed kind 2
        // step.
        BundleChain bchain = (BundleChain)iter.next();
        while(iter.hasNext())
        {
            BundleChain nchain = (BundleChain)iter.next();
            
            boolean merged = false;

            merged |= 
                nchain.getFirstStep().getNode().isFixed() &&
                nchain.getFirstStep().kind == 1 &&
                nchain.getLastStep().getNode().isAnchored() &&
                nchain.getLastStep().kind == 1;

            merged |= 
                bchain.getFirstStep().getNode().isAnchored() &&
                bchain.getFirstStep().kind == 2 &&
                bchain.getLastStep().getNode().isFixed() &&
                bchain.getLastStep().kind == 2;
            if(merged)
            {
                bchain.absorb(nchain);
                // Removing through the iterator keeps the traversal valid after the chain is
                // absorbed.
                iter.remove();
                continue;
            }
            bchain = nchain;
        }

        return createdSegs;
    }

    
    
    private LinkedList collectNodes(RouteBox start, RouteBox end)
    {
        LinkedList outshapes = new LinkedList();
        // Lists boxes from start along getNextBox, up to but excluding end, so start == end gives
        // an empty list; end must be reachable from start this way.
        for(RouteBox currShape = start; currShape != end; currShape =
            currShape.getNextBox())
        {
            outshapes.addLast(currShape);
        }

        return outshapes;
    }

    private LinkedList createSegments(LinkedList nodes)
    {
        LinkedList segs = new LinkedList();

        RouteBox currShape;
        RouteBox lastShape;
        RouteBox firstShape, lastShape2;
        RouteBox commonAncestor;
        RouteNode lastNode;

        Iterator iter = nodes.iterator();
        // nodes must hold at least one RouteNode for this first next call.
        RouteNode currNode = (RouteNode)iter.next();
        currShape = currNode.getShape();

        firstShape = ((RouteNode)nodes.getFirst()).getShape();
        lastShape2 = ((RouteNode)nodes.getLast()).getShape();

        while(iter.hasNext())
        {
            lastNode = currNode;
            lastShape = currShape;
            currNode = (RouteNode)iter.next();
            currShape = currNode.getShape();
            
            // The ancestor is raised when it coincides with one of the two shapes: an anchored or
            // fixed end shape on the first or last pair, a fixed ancestor on those pairs or equal
            // to both shapes, and a routed ancestor equal to either shape, which goes up two owner
            // levels.
            commonAncestor = currShape.commonAncestor(lastShape);
            
            // on the first or last edge: climb past anchored or
            // fixed ancestors that are the end shapes themselves
            while((commonAncestor.isAnchored() || commonAncestor.isFixed())
                && ((lastShape == firstShape &&
                lastShape == commonAncestor) || (currShape == lastShape2 &&
                currShape == commonAncestor)))
            {
                commonAncestor = commonAncestor.getOwner();
            }
            if(commonAncestor.isFixed())
            {
                if((lastShape == firstShape) || (currShape == lastShape2) ||
                    (commonAncestor == currShape && commonAncestor == lastShape))
                    commonAncestor = commonAncestor.getOwner();
            }
            if(commonAncestor.isRouted()
                && (commonAncestor == lastShape || commonAncestor == currShape))
            {
                commonAncestor = commonAncestor.getOwner().getOwner();
            }
            // Example: if lastShape A leads via getNextBox through P to ancestor Q, and currShape
            // B leads through R to Q, this emits A kind 2 with lastNode.secondSide, P kind 2 with
            // CostVector(4), R kind 1 with CostVector(4), then B kind 1 with currNode.firstSide.
            // The list must be non-empty, so lastShape has to differ from the adjusted ancestor.
            LinkedList ancestors = collectNodes(lastShape, commonAncestor);
            
            segs.addLast(new BundleRouteStep((RouteBox)ancestors.removeFirst(),
                2, new CostVector(lastNode.secondSide)));
            while(!ancestors.isEmpty())
            {
                segs.addLast(new BundleRouteStep((RouteBox)ancestors.removeFirst(),
                    2, new CostVector(4)));
            }

            ancestors = collectNodes(currShape, commonAncestor);
            
            // Taking from the end yields the boxes nearest the ancestor first; the one left last
            // is currShape itself, which gets the node's firstSide cost.
            while(ancestors.size() > 1)
            {
                segs.addLast(new BundleRouteStep((RouteBox)ancestors.removeLast(),
                    1, new CostVector(4)));
            }
            
            segs.addLast(new BundleRouteStep((RouteBox)ancestors.removeLast(),
                1, new CostVector(currNode.firstSide)));
        }
        return segs;
    }
}
