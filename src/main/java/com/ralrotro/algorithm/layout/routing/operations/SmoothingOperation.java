package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;
import java.util.List;

/**
 * This class implements a generic smoothing operation.
 *  
 */
public class SmoothingOperation implements RoutingOperation {
    private double maxSpacing;
    private double minSpacing;
    private double defaultSpacing;
    private int mode = 0;

    /**
     * Creates a smoothing operation object with the given parameters.
     *
     * @param maxSpacing The spacing between two consecutive edges when an
     *                   anchor has several neighbours, before it is scaled
     *                   down by the owner's size.
     * @param minSpacing The lower bound for the scaled spacing.
     * @param defaultSpacing The spacing used when an anchor has at most one
     *                   neighbour.
     * @param mode 1 to add spacing between neighbouring segments, 0 to add
     *                   parallel constraints for them.
     */
    public SmoothingOperation(double maxSpacing, double minSpacing,
            double defaultSpacing, int mode) {
        this.maxSpacing = maxSpacing;
        this.minSpacing = minSpacing;
        this.defaultSpacing = defaultSpacing;
        this.mode = mode;
    }

    public String getName() {
        return "Smoothing";
    }

    /**
     * Runs the smoothing operation.
     *
     * @param diagram The diagram to perform the smoothing operation on.
     */
    public boolean execute(RoutingDiagram diagram)
            throws CloneNotSupportedException {
        // Each anchor spaces or aligns its neighbour segments between the owner's leading and
        // trailing segments of the opposite orientation.
        OperationMonitor.checkInterrupt();
        List anchors = diagram.getSortedAnchors();
        double refValue = 10;
        for (Iterator iter = anchors.iterator(); iter.hasNext();) {
            OrientedSegment anchor = (OrientedSegment) iter.next();
            boolean vertical = anchor.isVertical();
            DiagramShape owner = (DiagramShape) anchor.getOwner();
            OrientedSegment prevBound = owner
                    .getMinSide(!vertical);
            OrientedSegment nextBound = owner
                    .getMaxSide(!vertical);
            List neighbours = diagram.getNeighborsOf(anchor);
            double ownerDim;
            // The owner size is measured along the anchor's own axis: height for vertical anchors
            // and width for the others.
            if (vertical) {
                ownerDim = ((DiagramShape) nextBound.getOwner()).getSize()
                        .getHeight();
            } else {
                ownerDim = ((DiagramShape) nextBound.getOwner()).getSize()
                        .getWidth();
            }
            double desiredSpacing = defaultSpacing;
            // With more than one neighbour, maxSpacing is scaled by (10/ownerDim)^2 once the owner
            // exceeds 10, and the result is floored at minSpacing. For example, 20 * (100/400) =
            // 5.
            if (neighbours.size() > 1) {
                desiredSpacing = maxSpacing;
                if (ownerDim > refValue) {
                    desiredSpacing *= ((refValue * refValue) / (ownerDim * ownerDim));
                }
                desiredSpacing = Math.max(desiredSpacing, minSpacing);
            }
            Iterator subIter = neighbours.iterator();
            OrientedSegment prevSeg = prevBound;
            RoutingShape seg;
            // The neighbours are chained starting from prevBound, so each neighbour is paired with
            // the one before it.
            while (subIter.hasNext()) {
                seg = (RoutingShape) prevSeg;
                prevSeg = (RoutingShape) subIter.next();
                // In mode 1, no spacing is added between two segments that share a parent.
                if (mode == 1
                        && !diagram.sharesParent(seg, prevSeg)) {
                    diagram.addDeferredSpacing(seg, prevSeg, desiredSpacing);
                } else if (mode == 0) {
                    OrientedSegment neighborLongestNeighbor = prevSeg
                            .getNextConnected();
                    // If the neighbour's next segment is the anchor itself, its previous segment
                    // is used instead.
                    if (neighborLongestNeighbor == anchor) {
                        neighborLongestNeighbor = prevSeg.getPreviousConnected();
                    }
                    // The parallel constraint, with weight 50, is added only when the other
                    // segment belongs to a group node or is at least as long as the anchor.
                    if (neighborLongestNeighbor.getOwner().isPath()
                            || neighborLongestNeighbor.getLength() >= anchor
                                    .getLength()) {
                        diagram.addDeferredParallel(prevBound, nextBound,
                                prevSeg, prevSeg, 50);
                    }
                }
            }
            // This closes the chain by spacing the last neighbour, or prevBound if there are no
            // neighbours, against nextBound.
            if (mode == 1
                    && !diagram.sharesParent(nextBound, prevSeg)) {
                diagram.addDeferredSpacing(prevSeg, nextBound, desiredSpacing);
            }
        }
        return true;
    }
}
