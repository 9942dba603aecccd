/*
 * Queues deferred spacing constraints on the inner segments of each routed edge chain and,
 * optionally, at its two ends. For chains with more than two segments, execute slides a window
 * along the segment list. Whenever two segments two steps apart differ in orientation, it asks for
 * spacing between the segment between them and that window's outer segments. When trimEnds is set,
 * the first and last segments of every chain with at least two segments get spacing towards the
 * forward neighbour of the chain's start or end segment.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;

/**
 * Removes U-turns edges running parallel to each other.
 *  
 */
public class UTurnSimplifier implements RoutingOperation {
    private double spacing;
    private boolean trimEnds = false;

    public UTurnSimplifier(double spacing, boolean trimEnds) {
        this.trimEnds = trimEnds;
        this.spacing = spacing;
    }

    public String getName() {
        return "Simplify U-turns";
    }

    public boolean execute(RoutingDiagram diagram) {
        OperationMonitor.checkInterrupt();
        SegmentChain seq;
        for (Iterator it = diagram.getEdgeShapes().iterator(); it.hasNext();) {
            seq = (SegmentChain) it.next();
            // The three next() calls below need at least three segments. The window starts with
            // the chain's start segment placed in front of the first three segments.
            if (seq.getSegmentCount() > 2) {
                Iterator subIter = seq.getSegments().iterator();
                OrientedSegment prevPrevSeg = (RoutingShape) seq.getStartSeg();
                OrientedSegment prevSeg = (RoutingShape) subIter.next();
                OrientedSegment seg = (RoutingShape) subIter.next();
                OrientedSegment nextSeg = (RoutingShape) subIter.next();
                // The loop only runs from a fourth segment onwards. Each step shifts the window by
                // one and keeps the segment that left it in before.
                while (subIter.hasNext()) {
                    RoutingShape before = (RoutingShape) prevPrevSeg;
                    prevPrevSeg = prevSeg;
                    prevSeg = seg;
                    seg = nextSeg;
                    nextSeg = (RoutingShape) subIter.next();
                    if (prevPrevSeg.getDirection().isVertical() != seg
                            .getDirection().isVertical()) {
                        diagram.addDeferredSpacing(before, prevSeg,
                                spacing);
                        diagram.addDeferredSpacing(prevSeg, nextSeg, spacing);
                    }
                }
                // the end segment of the chain closes the last window
                RoutingShape before = (RoutingShape) prevPrevSeg;
                RoutingShape middle = (RoutingShape) seg;
                RoutingShape end = (RoutingShape) seq.getEndSeg();
                // For a chain of exactly three segments the loop never runs, so this compares
                // segments 1 and 3 and spaces segment 2 from the chain's start and end segments.
                if (prevSeg.getDirection().isVertical() != nextSeg
                        .getDirection().isVertical()) {
                    diagram.addDeferredSpacing(before, middle, spacing);
                    diagram.addDeferredSpacing(middle, end, spacing);
                }
            }
            // Chains with a single segment get no end spacing. In both branches below, the first
            // segment is spaced from the start segment's forward neighbour and the last from the
            // end segment's.
            if (trimEnds && seq.getSegmentCount() > 1) {
                OrientedSegment seg = seq.getFirstSegment();
                if (seg.getNextSegment().getDirection().isVertical()) {
                    diagram.addDeferredSpacing(seg, seq
                            .getStartSeg().getNeighborForward(),
                            spacing);
                } else {
                    diagram.addDeferredSpacing(seg, seq
                            .getStartSeg().getNeighborForward(), spacing);
                }
                seg = seq.getLastSegment();
                if (seg.getPreviousSegment().isHorizontal()) {
                    diagram.addDeferredSpacing(seg, seq
                            .getEndSeg().getNeighborForward(), spacing);
                } else {
                    diagram.addDeferredSpacing(seg, seq
                            .getEndSeg().getNeighborForward(), spacing);
                }
            }
        }
        return true;
    }
}
