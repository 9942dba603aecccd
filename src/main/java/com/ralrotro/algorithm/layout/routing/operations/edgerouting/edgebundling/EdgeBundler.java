/*
 * Builds the segment chain for a bundled edge from a list of BundleChain pieces whose bundle paths
 * are already set. buildBundle walks each path in its own direction and collects one BundleEntry
 * per bundle passed, bracketed by boundary entries made by startChain and endChain. addBendLinks
 * then turns each inner entry into a bend shape, records it in the entry's bundle and member lists
 * and adds placement constraints. Finally the chain gets its start and end segments and is linked,
 * and addBoundaryLinks constrains its ends and its straight inner segments.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.PlaceholderConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class EdgeBundler
{
    /**
     * Bundle of the most recent entry, compared by appendList so that consecutive lists of the
     * same node group share an entry.
     */
    OffsetEdge lastBundle;
    /**
     * Ordered entries for the current buildBundle call; startChain replaces the list, so it must
     * run before any entry is added.
     */
    LinkedList entries;
    /**
     * Segments of the start and end nodes' shapes, set by startChain and endChain and handed to
     * the segment chain.
     */
    OrientedSegment startBoundary;
    OrientedSegment endBoundary;

    public EdgeBundler(LinkedList inputList)
    {
        this.inputList = inputList;
    }

    private final LinkedList inputList;

    public final void buildBundle(SegmentChain shapeList, List constraintList)
    {
        // create the bundle node list
        BundlePathNode last = null, clast = null;
        boolean reversed = false;
        Direction lastSide = Direction.UNDEFINED;
        Direction curSide = Direction.UNDEFINED;

        // Each chain needs a bundle state, since path is dereferenced without a check; an empty
        // inputList leaves last null when it reaches endChain.
        for(Iterator iterator = inputList.iterator(); iterator.hasNext();)
        {
            BundleChain chain = (BundleChain)iterator.next();
            BundlePath path = chain.getBundleState();
            reversed = chain.isReversed();
            

            lastSide = path.getSourceSide();
            curSide = path.getTargetSide();

            BundleNode2 sourceNode = path.getSourceNode().getGroup();
            BundleNode2 targetNode = path.getTargetNode().getGroup();

            // An end counts as reversed when the path reaches it on a side other than its group's
            // orientation.
            boolean p1reversed = lastSide != ((RoutingBounds)sourceNode).orientation;
            boolean p2reversed = curSide != ((RoutingBounds)targetNode).orientation;

            // A reversed chain is appended target first: target ports, path elements from last to
            // first with flipped sides, then source ports, with the port flags inverted to match.
            if(reversed)
            {
                // if we're at the start of the bundle,
                // start the chain with the target node
                if(last == null)
                {
                    clast = path.getTargetNode();
                    last = clast;

                    startChain(last, curSide.opposite());
                }

                appendList(path._rightPorts, targetNode, !p2reversed);

                // walk the bundle path backwards, reversing
                // the direction of each bundle
                for(ListIterator iter2 = path._pathElements.listIterator(path._pathElements.size()); iter2.hasPrevious();)
                {
                    OffsetEdge bundle = (OffsetEdge)iter2.previous();
                    appendEntry(bundle, true);
                }

                // finish with the source node's ports
                appendList(path._leftPorts, sourceNode, !p1reversed);
                clast = path.getSourceNode();

            }
            else
            {
                // Only the first chain opens the bundle with startChain; later chains append after
                // the entries already collected.
                if(last == null)
                {
                    clast = path.getSourceNode();
                    last = clast;
                    startChain(last, lastSide);
                }

                appendList(path._leftPorts, sourceNode, p1reversed);

                for(Iterator iter2 = path._pathElements.iterator(); iter2.hasNext();)
                {
                    OffsetEdge bundle = (OffsetEdge)iter2.next();
                    appendEntry(bundle, false);
                }

                appendList(path._rightPorts, targetNode, p2reversed);

                clast = path.getTargetNode();
            }

            last = clast;
        }

        // reversed, lastSide and curSide still hold the last chain's values, so the closing side
        // is its target side or, if reversed, the opposite of its source side.
        if(reversed)
        {
            endChain(last, lastSide.opposite());
        }
        else
        {
            endChain(last, curSide);
        }

        // add the bend linkages
        addBendLinks(shapeList, constraintList);
        // addBendLinks has already added the bend shapes, so they are part of the chain when
        // linkSegments runs.
        shapeList.setStartSeg(startBoundary);
        shapeList.setEndSeg(endBoundary);

        shapeList.linkSegments();

        // add the boundary links
        addBoundaryLinks(shapeList, constraintList, true);
    }

    public static void addBoundaryLinks(SegmentChain shapeList, List constraintList, boolean addInnerConstraint)
    {
        // A chain with no owner gets no constraints.
        if(shapeList.getOwner() == null)
        {
            return;
        }

        // constrain the first and last shapes
        RoutingShape sourceShape = shapeList.getFirstSegment();
        OrientedSegment startSeg = shapeList.getStartSeg();
        // The first segment is placed between the start segment's backward and end neighbours, and
        // the last segment likewise between those of the end segment.
        constraintList.add(new PlaceholderConstraint(startSeg.getNeighborBackward(), sourceShape));
        constraintList.add(new PlaceholderConstraint(sourceShape, startSeg.getEndNeighbor()));

        RoutingShape targetShape = shapeList.getLastSegment();
        OrientedSegment endSeg = shapeList.getEndSeg();
        constraintList.add(new PlaceholderConstraint(endSeg.getNeighborBackward(), targetShape));
        constraintList.add(new PlaceholderConstraint(targetShape, endSeg.getEndNeighbor()));
        
        if(addInnerConstraint){
            // Only segments strictly between the first and last are constrained here, and only
            // when the segments before and after them share a direction or one of them is missing.
            for(Iterator iter = innerSegments(shapeList).iterator(); iter.hasNext();)
            {
                OrientedSegment currSeg = (OrientedSegment) iter.next();
                boolean addConstraint = true;
                // do not attach constraint when the segment is a bend
                if(currSeg.getPreviousSegment() != null && currSeg.getNextSegment() != null
                        && currSeg.getPreviousSegment().getDirection() != currSeg.getNextSegment().getDirection())
                {
                    addConstraint = false;
                }
                if(addConstraint)
                {
                    constraintList.add(new PlaceholderConstraint(currSeg.getNeighborBackward(), currSeg.getEndNeighbor()));
                }
            }
        }
    }

    /**
     * The segments of the chain without its first and last one, which addBoundaryLinks constrains
     * on their own.
     */
    private static List innerSegments(SegmentChain shapeList)
    {
        List segments = shapeList.getSegments();
        // With fewer than three segments nothing lies between the ends; subList returns a view
        // backed by the chain's list, not a copy.
        if(segments.size() < 3)
        {
            return new ArrayList();
        }
        return segments.subList(1, segments.size() - 1);
    }

    private void addBendLinks(SegmentChain shapeList, List constraintList)
    {
        // Each entry from the third on makes a bend for the entry before it. For entries e0, e1,
        // e2, e3 this gives a bend at e1 from e1's side and the weights of e0, e1, e2, and one at
        // e2 from e1, e2, e3, so n entries give n - 2 bends and the boundary entries at both ends
        // get none.
        Iterator bundleIter = entries.iterator();

        // add the bend points
        Direction lastSide = Direction.UNDEFINED;
        // p2 and p1 hold the previous two positions; their initial -1 is never read because a bend
        // needs two earlier entries.
        double p1 = -1.0D;
        double p2 = -1.0D;

        OffsetEdge lastBundle = null;
        List lastItem = null;

        // bundleCount is used to make sure that
        // we always have an "in" and "out" link before
        // we create a bend
        int bundleCount = 0;
        while(bundleIter.hasNext())
        {
            BundleEntry bundleItem = (BundleEntry)bundleIter.next();
            Direction side = bundleItem.side;
            double nextPos = bundleItem.weight;
            OffsetEdge bundle = bundleItem.bundle;
            List items = bundleItem.members;

            // make sure that at least 2 bundle items have been
            // visited before we generate the bend
            if(bundleCount >= 2)
            {
                // generate a new bend corner at the bundle
                ShapeSegment corner = RoutingGeometry.createSegment(lastSide, p2, p1, nextPos);
                // The bend copies the corner segment's points and direction.
                RoutingShape bend = new RoutingShape(corner.getPoint(), corner.getEndPoint(), corner.getDirection());
                shapeList.addSegment(bend);

                // add a bend link
                lastBundle.addMember(bend);
                // A null constraintList skips the constraints, but the bend is still added.
                if(constraintList != null)
                {
                    // The bend is bounded below by the bundle's lower bound and above by its upper
                    // bound, each only when it exists.
                    if(lastBundle.getLowerBound() != null)
                    {
                        constraintList.add(new PlaceholderConstraint(lastBundle.getLowerBound(), bend));
                    }

                    if(lastBundle.getUpperBound() != null)
                    {
                        constraintList.add(new PlaceholderConstraint(bend, lastBundle.getUpperBound()));
                    }
                }

                // add the generated bend to all of the items
                // in the sub-bundle
                for(Iterator iter= lastItem.iterator(); iter.hasNext();)
                {
                    // Each member is a list passed to appendList, and each one receives the same
                    // bend object.
                    List boundaries = (List) iter.next();
                    boundaries.add(bend);
                }
            }

            // The window shifts after the bend, so the current entry becomes the one the next bend
            // is built for.
            lastSide = side;
            p2 = p1;
            p1 = nextPos;
            lastBundle = bundle;
            lastItem = items;

            bundleCount++;
        }
    }

    private void startChain(BundlePathNode node, Direction side)
    {
        // The boundary is the shape segment on the side that follows the node's side via next().
        startBoundary = node.getShape().getSegment(node.getSide().next());

        Direction trailingSide = side.next();
        // A next() side of RIGHT or DOWN is replaced by its opposite before the boundary bundle is
        // made.
        if(trailingSide == Direction.RIGHT || trailingSide == Direction.DOWN)
        {
            trailingSide = trailingSide.opposite();
        }

        // A boundary bundle is bounded on both sides by the same boundary segment.
        OffsetEdge bundle = new OffsetEdge(new RoutingBounds(trailingSide, startBoundary, startBoundary));
        // Starting a chain resets the entry list and lastBundle, so entries from an earlier
        // buildBundle call are discarded.
        entries = new LinkedList();
        lastBundle = null;

        appendEntry(bundle, false);
    }

    private void endChain(BundlePathNode node, Direction side)
    {
        // Mirrors startChain but keeps the existing entries and appends the closing boundary entry
        // last.
        endBoundary = node.getShape().getSegment(node.getSide().next());

        Direction trailingSide = side.next();
        if(trailingSide == Direction.RIGHT || trailingSide == Direction.DOWN)
        {
            trailingSide = trailingSide.opposite();
        }

        OffsetEdge bundle = new OffsetEdge(new RoutingBounds(trailingSide, endBoundary, endBoundary));
        appendEntry(bundle, false);
    }


    private void appendList(List list, BundleNode2 bundle, boolean reversed)
    {
        // start a new entry when the bundle changes
        if(bundle != lastBundle)
        {
            // A new node group opens a new entry first, and consecutive lists of the same group go
            // into one entry.
            appendEntry(bundle, reversed);
        }

        // addToLastEntry needs an existing entry, which startChain supplies before the first call.
        addToLastEntry(list);
    }

    private void addToLastEntry(List list)
    {
        BundleEntry bundle = (BundleEntry)entries.getLast();
        bundle.members.add(list);
    }

    private void appendEntry(OffsetEdge bundle, boolean reversed)
    {
        // The entry's side is the bundle's orientation, flipped when the bundle is walked
        // backwards.
        Direction trailingSide = ((RoutingBounds)bundle).orientation;
        if(reversed)
        {
            trailingSide = trailingSide.opposite();
        }

        lastBundle = bundle;

        BundleEntry entry = new BundleEntry();
        // The bundle's position becomes the weight that addBendLinks uses as a bend coordinate.
        entry.weight = bundle.getPosition();
        entry.side = trailingSide;
        entry.bundle = bundle;
        entry.members = new ArrayList();

        entries.addLast(entry);
    }

    /**
     * One bundle crossing along the edge: the bundle, its position, the side it is crossed on, and
     * the lists that receive the bend made at it.
     */
    private final class BundleEntry
    {

        public double weight;
        
        public Direction side;

        public int order;

        public List members;

        public OffsetEdge bundle;
    }
}
