/*
 * Turns the horizontal segments of a routing diagram into a planar region structure by sweeping.
 * decompose builds a ChannelIndex from all shapes and estimates crossings with countCrossings. If
 * the count passes a threshold, it rebuilds the index from node shapes only. It then hands the
 * segments to buildStructure, which seeds the root ports and root region and walks the segments in
 * compareTo order, splitting and merging regions between sweep events. The index is cleared before
 * the result goes to EdgeDecomposition2 and processAllLevels. countCrossings repeats the sweep's
 * event bookkeeping without building regions.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.OperationMonitor;
import com.ralrotro.util.AVLSortedSet;

import java.util.Iterator;
import java.util.List;

/**
 * Performs the decomposition of segments into a set of regions.
 *
 */
public final class EdgeDecomposer
{
    /**
     * Performs the decomposition.
     *
     * @param d the layout diagram.
     * @param crossTolerance the number of crossings (as a multiple of twice the segment count) tolerated before switching to the node shapes.
     * @return the newly created decomposition.
     */
    public EdgeDecomposition decompose(RoutingDiagram d, double crossTolerance) throws CloneNotSupportedException
    {
        OperationMonitor.checkInterrupt();

        // The diagram is brought up to date before its shapes are read into the index.
        d.ensureUpToDate();

        ChannelIndex index = new ChannelIndex();

        // first try with all shapes
        index.build(d.getAllShapes());

        // The threshold grows with the segment count. For example, 50 segments with crossTolerance
        // 1.5 allow 50 * 2 * 1.5 + 100 = 250 counted crossings before the node-shape fallback.
        if (countCrossings(index.getSegments()) > index.getSegments().size() * 2 * crossTolerance + 100)
        {
            // too many crossings: retry with the node shapes only
            index.clear();
            // A fresh index is used, so the node-shape build does not mix with the segments of the
            // first pass.
            index = new ChannelIndex();
            index.build(d.getNodeShapes());
        }

        // Segments must still be live here; the index is cleared only after buildStructure has
        // read their ends and shapes.
        EdgeDecomposition decomposition = buildStructure(d.getRootShape(), index.getSegments());

        index.clear();

        // The second decomposition pass and level processing run on the finished structure.
        new EdgeDecomposition2().decompose(decomposition);

        decomposition.processAllLevels();

        return decomposition;
    }
    
    /**
     * Estimates the complexity of the decomposition. 
     *
     * @param d the layout diagram.
     * @return an estimate of the number of crossings.
     */
    public double estimateCrossings(RoutingDiagram d) throws CloneNotSupportedException
    {
        // The index is built as in decompose's first pass but without the fallback, and only the
        // count is kept.
        List shapes = d.getAllShapes();
        
        d.ensureUpToDate();

        ChannelIndex index = new ChannelIndex();

        index.build(shapes);

        double crossings = countCrossings(index.getSegments());

        index.clear();        
        return crossings;
    }

    /**
     * Initializes the port records and their twins, and puts them
     * in the nodes for the bounding box.
     *
     * @param target the decomposition.
     * @param rootShape The root shape.
     */
    private void initPorts(EdgeDecomposition target, DiagramShape rootShape)
    {
        RoutingNode port;

        // Each port is locked with parity 2, attached to its first shape and stored in
        // headsByDirection under the same index it was constructed with. Its twin is created last,
        // after twin has been cleared.
        port = new RoutingNode(0);
        port.setFirstShape(rootShape.getBottomSegment());
        port.setSecondShape(rootShape.getTopSegment());
        port.setThirdShape(rootShape.getRightSegment());
        port.twin = null;
        port.setLocked(true);
        port.parity = 2;

        rootShape.getBottomSegment().addDshape(port);
        target.headsByDirection[0] = port;
        port.createTwin();

        port = new RoutingNode(2);
        port.setFirstShape(rootShape.getLeftSegment());
        port.setSecondShape(rootShape.getRightSegment());
        port.setThirdShape(rootShape.getTopSegment());
        port.twin = null;
        port.setLocked(true);
        port.parity = 2;

        rootShape.getLeftSegment().addDshape(port);
        target.headsByDirection[2] = port;
        port.createTwin();

        port = new RoutingNode(3);
        port.setFirstShape(rootShape.getTopSegment());
        port.setSecondShape(rootShape.getLeftSegment());
        port.setThirdShape(rootShape.getBottomSegment());
        port.twin = null;
        port.setLocked(true);
        port.parity = 2;

        rootShape.getTopSegment().addDshape(port);
        target.headsByDirection[3] = port;
        port.createTwin();

        port = new RoutingNode(1);
        port.setFirstShape(rootShape.getRightSegment());
        port.setSecondShape(rootShape.getBottomSegment());
        port.setThirdShape(rootShape.getLeftSegment());
        port.twin = null;
        port.setLocked(true);
        port.parity = 2;

        rootShape.getRightSegment().addDshape(port);
        target.headsByDirection[1] = port;
        port.createTwin();
    }

    /**
     * Builds the planar structure. The segments are processed with a
     * sweep line in their natural order.
     *
     * @param rootShape the shape of the root container node
     * @param segments the list of segments
     * @return the decomposition.
     */
    public EdgeDecomposition buildStructure(DiagramShape rootShape, List segments)
    {
        EdgeDecomposition target = new EdgeDecomposition();

        AVLSortedSet segmentStarts = new AVLSortedSet();

        long left = Long.MAX_VALUE;
        long right = Long.MIN_VALUE;

        long secondOrder = Long.MAX_VALUE;
        long thirdOrder = Long.MIN_VALUE;

        DecompositionSegment start = null,
            second = null;

        Iterator segIt = segments.iterator();
        while (segIt.hasNext())
        {
            DecompositionSegment nextSeg = (DecompositionSegment) segIt.next();
            secondOrder = Math.min(secondOrder, nextSeg.order);
            thirdOrder = Math.max(thirdOrder, nextSeg.order);

            left = Math.min(left, nextSeg.startEnd.rank);
            right = Math.max(right, nextSeg.endEnd.rank);

            // start ends up holding the segment with the highest order, and second the lowest
            // order among the others. A single segment serves as both.
            if (start == null || nextSeg.order > start.order)
            {
                if (start != null && (second == null || start.order < second.order))
                    second = start;
                start = nextSeg;
            }
            else if (second == null || nextSeg.order < second.order)
                second = nextSeg; // nextSeg.order <= start.order
            // Every segment enters the sorted start set, ordered by position then order; the two
            // chosen here are removed again after seeding.
            segmentStarts.add(nextSeg);
        }
        // At least one segment is required: with none, start and second stay null and no root cell
        // can be created.
        if (second == null)
            second = start;

        // The root region belongs to the box owning the lowest-order segment other than start, so
        // that owner must be a RouteBox.
        DecompositionRegion root = target.createCell((RouteBox) second.shape.getOwner());

        initPorts(target, rootShape);

        AVLSortedSet events = new AVLSortedSet();

        {
            // The sweep starts with two events, second's start and end, with the root region
            // between them. The highest-order segment, start, is removed and never swept.
            DecompositionEvent startEvent = new DecompositionEvent(second.startEnd);
            DecompositionEvent endEvent = new DecompositionEvent(second.endEnd);

            startEvent.rightNode = root;
            endEvent.leftNode = root;

            events.add(startEvent);
            events.add(endEvent);

            segmentStarts.remove(start);
            segmentStarts.remove(second);
        }

        RoutingNode headBefore = null; //the first edge created for the current segment

        // Each pass takes the lowest remaining segment by position, then order, and walks the
        // events its span covers.
        while (!segmentStarts.isEmpty())
        {
            DecompositionSegment thisSeg = (DecompositionSegment) segmentStarts.first();

            segmentStarts.remove(thisSeg);

            // passedFlags is 1 when the start end has direction 1, otherwise 2. Edges along this
            // segment get it, and their twins get the swapped bits.
            int passedFlags = 2;

            if (thisSeg.startEnd.direction == 1)
            {
                passedFlags = 1;
            }

            DecompositionEnd thisMin = thisSeg.startEnd;
            DecompositionEvent minEvent;
            DecompositionEvent leftBelow;
            // A direction 1 start creates a new event, not yet in the set, and the walk begins at
            // the event just below it. Other directions reuse the partner end's event, which must
            // already have been placed when its own segment was swept. The walk begins at that
            // event (direction 0) or at the one before it (-1).
            if (thisMin.direction == 1)
            {
                minEvent = new DecompositionEvent(thisMin);
                leftBelow = (DecompositionEvent) events.headSet(minEvent).last();
            }
            else
            {
                //look up the counterpart to see its position
                minEvent = thisMin.partner.event;
                if (thisMin.direction == 0)
                {
                    leftBelow = minEvent;
                }
                else
                {
                    leftBelow = (DecompositionEvent) events.headSet(minEvent).last();
                }
            }

            DecompositionEnd thisMax = thisSeg.endEnd;
            DecompositionEvent maxEvent;
            DecompositionEvent rightAbove;
            // Mirrors the start: a new end event is not yet in the set, so tailSet(...).first()
            // yields the event just above it. For -1 the walk stops at the event after the
            // partner's event, and for 0 it stops at the partner's event itself.
            if (thisMax.direction == 1)
            {
                maxEvent = new DecompositionEvent(thisMax);
                rightAbove = (DecompositionEvent) events.tailSet(maxEvent).first();
            }
            else
            {
                maxEvent = thisMax.partner.event;
                if (thisMax.direction == 0)
                {
                    rightAbove = maxEvent;
                }
                else
                {
                    Iterator remainder = events.tailSet(maxEvent).iterator();
                    remainder.next(); //skip the event itself
                    rightAbove = (DecompositionEvent) remainder.next();
                }
            }

            // The walk visits each gap between consecutive events from leftBelow up to rightAbove,
            // so rightAbove must lie above leftBelow.
            Iterator it = events.tailSet(leftBelow).iterator();
            it.next(); //skip the boundary event itself
            DecompositionEvent current = leftBelow;

            RoutingNode prevEdge = null;
            DecompositionEvent prevEvent = null;
            Iterator endIt = thisSeg.ends.iterator();
            DecompositionEnd innerEnd = null;
            if (endIt.hasNext())
                innerEnd = (DecompositionEnd) endIt.next();

            DecompositionEvent nextEvent;
            for (; current != rightAbove; current = nextEvent)
            {
                nextEvent = (DecompositionEvent) it.next();

                // In each gap, the region right of current is cut along this segment. The found
                // edge's secondaryTrackSet becomes the region shared by current and nextEvent, and
                // the segment's offset is added to its layer.
                RoutingNode edge = target.findLeftEdge(current.rightNode, thisMin.fromShape, true);
                DecompositionRegion region = edge.secondaryTrackSet;
                region.layer += thisSeg.offset;
                current.rightNode = region;
                nextEvent.leftNode = region;

                edge.parity = passedFlags;
                edge.twin.parity = RoutingGeometry.swapBits(passedFlags);

                // The first edge is kept in headBefore for mapping the start; each later edge is
                // matched to the previous one, chaining all edges of the segment.
                if (prevEdge == null)
                {
                    headBefore = edge;
                }
                else
                {
                    prevEdge.match(edge);
                }

                // Inner ends whose rank lies below nextEvent's rank are handled inside this gap,
                // in the ends set's iteration order.
                while (innerEnd != null && innerEnd.rank < nextEvent.rank)
                {
                    if (innerEnd.direction == 1) //this is a branch event
                    {
                        if (innerEnd.rank < current.end.rank) {}
                        // A branch inserts its own event and stores it on the end, so the later
                        // merge end can reach it through its partner. It then splits the region
                        // right of current across the branching shape, and the branch event
                        // becomes current for the rest of the gap.
                        DecompositionEvent branchEvent = new DecompositionEvent(innerEnd);
                        innerEnd.event = branchEvent;
                        events.add(branchEvent);

                        DecompositionRegion rightWall = current.rightNode;
                        DecompositionRegion newRegion = target.findCellAcross(rightWall, innerEnd.toShape, true);

                        edge = edge.matched;

                        current.rightNode = rightWall;
                        branchEvent.leftNode = rightWall;
                        branchEvent.rightNode = newRegion;
                        nextEvent.leftNode = newRegion;

                        RoutingNode head = rightWall.getHead(1);

                        if (innerEnd.toShape.getDirection().hasValue(0))
                            innerEnd.toShape.addDshape(head.twin);

                        prevEvent = current;
                        current = branchEvent;
                    }
                    else if (innerEnd.direction == -1) //this is a merge event
                    {
                        if (innerEnd.partner != current.end) {}
                        // A merge joins the regions on both sides of current, then removes current
                        // from the events. prevEvent must be set here by an earlier gap or branch,
                        // and current falls back to it.
                        RoutingNode headTwin = current.leftNode.getHead(1).matched;

                        DecompositionRegion merged = target.mergeRight(current.leftNode, current.rightNode);
                        prevEvent.rightNode = merged;
                        nextEvent.leftNode = merged;

                        events.remove(current);

                        if (innerEnd.toShape.getDirection().hasValue(2))
                            innerEnd.toShape.addDshape(headTwin);

                        current = prevEvent;
                        prevEvent = null;
                    }
                    if (endIt.hasNext())
                        innerEnd = (DecompositionEnd) endIt.next();
                    else
                        innerEnd = null;

                    // The event set may have changed, so the iterator is rebuilt past nextEvent;
                    // the next loop step then resumes just above it.
                    it = events.tailSet(nextEvent).iterator();
                    it.next(); //skip the boundary event itself
                }

                prevEdge = edge;
                prevEvent = current;
            }

            // prevEdge is the last edge of the walk, so at least one gap must have been visited.
            RoutingNode lastTwin = prevEdge.twin;

            // map the start of the segment
            switch (thisMin.direction)
            {
                // A start joining an earlier-swept segment removes the partner's event and merges
                // the regions on either side. headBefore is then unmatched and unlocked, and its
                // former match leftBound is matched to rightBound's twin. That twin is locked with
                // passedFlags, while rightBound gets the swapped bits.
                case -1 :
                    {
                        DecompositionEvent below = (DecompositionEvent) events.headSet(minEvent).last();
                        Iterator aboveIt = events.tailSet(minEvent).iterator();
                        aboveIt.next();
                        DecompositionEvent above = (DecompositionEvent) aboveIt.next();

                        RoutingNode rightBound = minEvent.leftNode.getHead(1).matched;

                        minEvent.leftNode.layer -= thisSeg.offset;
                        DecompositionRegion merged = target.mergeRight(minEvent.leftNode, minEvent.rightNode);
                        below.rightNode = merged;
                        above.leftNode = merged;
                        events.remove(minEvent);

                        RoutingNode leftBridge = headBefore;
                        RoutingNode leftBound = leftBridge.matched;

                        leftBridge.unmatch();
                        leftBridge.twin.setLocked(false);
                        leftBridge.setLocked(false);
                        rightBound.setLocked(true);
                        rightBound.parity = RoutingGeometry.swapBits(passedFlags);
                        rightBound.twin.setLocked(true);
                        rightBound.twin.parity = passedFlags;
                        rightBound.twin.match(leftBound);

                        // When the start shape's owner is not a path, the owning node records
                        // leftBound as its routing node.
                        if (!thisMin.fromShape.getOwner().isPath())
                            ((ShapeNode) ((RouteBox) thisSeg.shape.getOwner()))
                                .routingNode = leftBound;

                        if (thisMin.fromShape.getDirection().hasValue(1))
                            thisMin.fromShape.addDshape(leftBound);

                        if (thisMin.toShape.getDirection().hasValue(2))
                            thisMin.toShape.addDshape(rightBound);

                        break;
                    }
                // A direction 0 start changes no regions; only the first edge may be attached to
                // the start shape.
                case 0 :
                    if (thisMin.fromShape.getDirection().hasValue(1))
                        thisMin.fromShape.addDshape(headBefore);
                    break;
                // A direction 1 start inserts its new event and splits the region below it along
                // the neighbour shape, taking the offset off the left part. newEdge is locked with
                // passedFlags and takes over the match of the twin of leftRegion's head 2.
                case 1 :
                    {
                        events.add(minEvent);

                        DecompositionEvent below = (DecompositionEvent) events.headSet(minEvent).last();
                        Iterator aboveIt = events.tailSet(minEvent).iterator();
                        aboveIt.next();
                        DecompositionEvent above = (DecompositionEvent) aboveIt.next();

                        DecompositionRegion leftRegion = below.rightNode;
                        RoutingNode newEdge = target.findRightEdge(leftRegion, thisMin.toShape, true);
                        DecompositionRegion rightRegion = newEdge.secondaryTrackSet;
                        leftRegion.layer -= thisSeg.offset;
                        below.rightNode = leftRegion;
                        above.leftNode = rightRegion;
                        minEvent.leftNode = leftRegion;
                        minEvent.rightNode = rightRegion;

                        RoutingNode diagDown = leftRegion.getHead(2).twin;
                        RoutingNode descend = diagDown.matched;
                        diagDown.unmatch();

                        diagDown.twin.setLocked(false);
                        diagDown.setLocked(false);
                        newEdge.setLocked(true);
                        newEdge.parity = passedFlags;
                        newEdge.twin.setLocked(true);
                        newEdge.twin.parity = RoutingGeometry.swapBits(passedFlags);
                        newEdge.match(descend);

                        if (thisMin.toShape.getDirection().hasValue(0))
                            thisMin.toShape.addDshape(newEdge.twin);

                        if (thisMin.fromShape.getDirection().hasValue(1))
                            thisMin.fromShape.addDshape(descend);
                        break;
                    }
                default :
                    break;
            }

            // map the end of the segment
            switch (thisMax.direction)
            {
                // Mirrors the start case: the partner's event is removed, the regions merge, and
                // the offset comes off the right region. The match of the last edge's twin passes
                // to bound, which is locked with passedFlags.
                case -1 :
                    {
                        DecompositionEvent below = (DecompositionEvent) events.headSet(maxEvent).last();
                        Iterator aboveIt = events.tailSet(maxEvent).iterator();
                        aboveIt.next();
                        DecompositionEvent above = (DecompositionEvent) aboveIt.next();

                        RoutingNode bound = maxEvent.leftNode.getHead(1).matched;

                        maxEvent.rightNode.layer -= thisSeg.offset;
                        DecompositionRegion merged = target.mergeRight(maxEvent.leftNode, maxEvent.rightNode);
                        below.rightNode = merged;
                        above.leftNode = merged;
                        events.remove(maxEvent);

                        RoutingNode lastEdge = lastTwin.twin;
                        RoutingNode joined = lastEdge.twin.matched.twin;

                        lastEdge.twin.unmatch();
                        lastEdge.twin.setLocked(false);
                        lastEdge.setLocked(false);
                        bound.setLocked(true);
                        bound.parity = passedFlags;
                        bound.twin.setLocked(true);
                        bound.twin.parity = RoutingGeometry.swapBits(passedFlags);
                        joined.match(bound);

                        if (thisMax.fromShape.getDirection().hasValue(3))
                            thisMax.fromShape.addDshape(joined.twin);

                        if (thisMax.toShape.getDirection().hasValue(2))
                            thisMax.toShape.addDshape(bound);

                        break;
                    }
                // For a direction 0 end, only the last edge's twin may be attached to the end
                // shape.
                case 0 :
                    if (thisMax.fromShape.getDirection().hasValue(3))
                        thisMax.fromShape.addDshape(lastTwin);
                    break;
                // A direction 1 end inserts its event and splits the region below it, taking the
                // offset off the right part. descend's twin is unmatched, and diagDown is matched
                // to the new edge's twin, which carries passedFlags.
                case 1 :
                    {
                        events.add(maxEvent);

                        DecompositionEvent below = (DecompositionEvent) events.headSet(maxEvent).last();
                        Iterator aboveIt = events.tailSet(maxEvent).iterator();
                        aboveIt.next();
                        DecompositionEvent above = (DecompositionEvent) aboveIt.next();

                        DecompositionRegion leftRegion = below.rightNode;
                        RoutingNode newEdge = target.findRightEdge(leftRegion, thisMax.toShape, true);
                        DecompositionRegion rightRegion = newEdge.secondaryTrackSet;
                        rightRegion.layer -= thisSeg.offset;
                        below.rightNode = leftRegion;
                        above.leftNode = rightRegion;
                        maxEvent.leftNode = leftRegion;
                        maxEvent.rightNode = rightRegion;

                        RoutingNode diagDown = leftRegion.getHead(2).twin;
                        RoutingNode descend = diagDown.matched;

                        descend.twin.unmatch();
                        descend.twin.setLocked(false);
                        descend.setLocked(false);
                        newEdge.setLocked(true);
                        newEdge.parity = RoutingGeometry.swapBits(passedFlags);
                        newEdge.twin.setLocked(true);
                        newEdge.twin.parity = passedFlags;
                        diagDown.match(newEdge.twin);

                        if (thisMax.fromShape.getDirection().hasValue(3))
                            thisMax.fromShape.addDshape(diagDown.twin);

                        if (thisMax.toShape.getDirection().hasValue(0))
                            thisMax.toShape.addDshape(newEdge.twin);

                        break;
                    }
                default :
                    break;
            }
        }

        return target;
    }

    /**
     * Crossing count estimation.
     * @param segments the list of segments
     * @return  the crossing parameter estimate.
     */
    private double countCrossings(List segments)
    {
        // The running total starts at 1 and is returned as a double estimate.
        int crossings = 1;

        AVLSortedSet segmentStarts = new AVLSortedSet();

        long left = Long.MAX_VALUE;
        long right = Long.MIN_VALUE;

        long secondOrder = Long.MAX_VALUE;
        long thirdOrder = Long.MIN_VALUE;

        DecompositionSegment start = null,
            second = null;

        Iterator segIt = segments.iterator();
        while (segIt.hasNext())
        {
            DecompositionSegment nextSeg = (DecompositionSegment) segIt.next();

            secondOrder = Math.min(secondOrder, nextSeg.order);
            thirdOrder = Math.max(thirdOrder, nextSeg.order);

            left = Math.min(left, nextSeg.startEnd.rank);
            right = Math.max(right, nextSeg.endEnd.rank);

            if (start == null || nextSeg.order > start.order)
            {
                if (start != null && (second == null || start.order < second.order))
                    second = start;
                start = nextSeg;
            }
            else if (second == null || nextSeg.order < second.order)
                second = nextSeg; // nextSeg.order <= start.order
            segmentStarts.add(nextSeg);
        }
        if (second == null)
            second = start;

        AVLSortedSet events = new AVLSortedSet();

        {
            // Seeded like buildStructure with second's two events, but no regions are attached.
            DecompositionEvent startEvent = new DecompositionEvent(second.startEnd);
            DecompositionEvent endEvent = new DecompositionEvent(second.endEnd);

            events.add(startEvent);
            events.add(endEvent);

            segmentStarts.remove(start);
            segmentStarts.remove(second);
        }

        while (!segmentStarts.isEmpty())
        {
            DecompositionSegment thisSeg = (DecompositionSegment) segmentStarts.first();

            segmentStarts.remove(thisSeg);

            DecompositionEnd thisMin = thisSeg.startEnd;
            DecompositionEvent minEvent;
            DecompositionEvent leftBelow;
            if (thisMin.direction == 1)
            {
                minEvent = new DecompositionEvent(thisMin);
                leftBelow = (DecompositionEvent) events.headSet(minEvent).last();
            }
            else
            {
                //look up the counterpart to see its position
                minEvent = thisMin.partner.event;
                if (thisMin.direction == 0)
                {
                    leftBelow = minEvent;
                }
                else
                {
                    leftBelow = (DecompositionEvent) events.headSet(minEvent).last();
                }
            }

            DecompositionEnd thisMax = thisSeg.endEnd;
            DecompositionEvent maxEvent;
            DecompositionEvent rightAbove;
            if (thisMax.direction == 1)
            {
                maxEvent = new DecompositionEvent(thisMax);
                rightAbove = (DecompositionEvent) events.tailSet(maxEvent).first();
            }
            else
            {
                maxEvent = thisMax.partner.event;
                if (thisMax.direction == 0)
                {
                    rightAbove = maxEvent;
                }
                else
                {
                    Iterator remainder = events.tailSet(maxEvent).iterator();
                    remainder.next(); //skip the event itself
                    rightAbove = (DecompositionEvent) remainder.next();
                }
            }

            //count the events crossed by this segment
            crossings += events.subSet(leftBelow, rightAbove).size();

            // Inner ends keep the event set in step with buildStructure: a branch adds an event
            // and one crossing, and a merge removes its partner's event and one crossing. For
            // example, a span covering three events plus one branch adds 3 + 1.
            Iterator endIt = thisSeg.ends.iterator();
            while (endIt.hasNext())
            {
                DecompositionEnd innerEnd = (DecompositionEnd) endIt.next();

                if (innerEnd.direction == 1) //this is a branch event
                {
                    DecompositionEvent branchEvent = new DecompositionEvent(innerEnd);
                    // The event is stored on the end so that the later merge end, whose partner
                    // this end is, can remove it.
                    innerEnd.event = branchEvent;
                    events.add(branchEvent);
                    crossings++;
                    continue;
                }
                if (innerEnd.direction == -1) //this is a merge event
                {
                    events.remove(innerEnd.partner.event);
                    crossings--;
                }
            }

            // The outer ends add or remove their own events with matching plus or minus one
            // adjustments, so later segments see the same event set as in buildStructure.
            switch (thisMin.direction)
            {
                case -1 :
                    crossings--;
                    events.remove(minEvent);
                    break;
                case 1 :
                    crossings++;
                    events.add(minEvent);
                    break;
                default :
                    break;
            }

            switch (thisMax.direction)
            {
                case -1 :
                    crossings--;
                    events.remove(maxEvent);
                    break;
                case 1 :
                    events.add(maxEvent);
                    crossings++;
                    break;
                default :
                    break;
            }
        }

        return crossings;
    }
}
