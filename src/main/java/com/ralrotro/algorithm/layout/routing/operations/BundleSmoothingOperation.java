/*
 * Evens out the gaps between edge segments that belong to the same constraint group. execute first
 * brings the diagram up to date, then hands each group to smoothBundle. smoothBundle sorts the
 * group's segments by order, builds an obstacle graph over them and turns each obstacle edge into
 * a spacing requirement between its two segments. The constructor flag decides the form of that
 * requirement: an immediate spacing constraint sized by the spacing policy, or a deferred spacing
 * of the fixed amount.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.normalization.SpacingPolicy;
import com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph.ObstacleGraphFactory;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classical smoothing operation, i.e. equalizes spaces between edges.
 *  
 */
public class BundleSmoothingOperation implements RoutingOperation {
    /**
     * Supplies the spacing for each pair only when useCost is set; the other mode never calls it.
     */
    private SpacingPolicy costModel;
    private boolean useCost;
    private double spacing;

    public BundleSmoothingOperation(boolean useSM, SpacingPolicy sm, double s) {
        costModel = sm;
        useCost = useSM;
        spacing = s;
    }

    public String getName() {
        return "Bundle smoothing";
    }

    public boolean execute(RoutingDiagram diagram)
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();
        // Brought up to date before the constraint groups are read, so the groups reflect the
        // diagram's current state.
        diagram.ensureUpToDate();
        Iterator iter = diagram.getConstraintGroups().iterator();
        while (iter.hasNext()) {
            smoothBundle(diagram, (ShapeSequence) iter.next());
        }
        return true;
    }

    private void smoothBundle(RoutingDiagram diagram, ShapeSequence group)
            throws CloneNotSupportedException {
        // A group with a single shape has no pair to space, so it is skipped.
        if (group.getShapes().size() > 1) {
            List segments = new ArrayList(group.getShapes());
            // Sorting by order fixes the sequence in which the segments are handed to the obstacle
            // graph factory.
            ListSorter.sort(segments, OrientedSegment.orderComparator);
            OrientedSegment first = null;
            OrientedSegment last = null;
            for (Iterator iter = segments.iterator(); iter.hasNext();) {
                OrientedSegment seg = (OrientedSegment) iter.next();
                OrientedSegment snd = seg.getNeighborForward();
                OrientedSegment realSnd = seg.getNeighborForward();
                if (snd == null) {
                    snd = realSnd;
                }
                if (realSnd == null) {
                    realSnd = snd;
                }
                if (snd != null) {
                    if (first == null || first.getOrder() > snd.getOrder()) {
                        first = snd;
                    }
                    if (last == null || last.getOrder() < realSnd.getOrder()) {
                        last = realSnd;
                    }
                }
            }
            Iterator iter = ObstacleGraphFactory
                    .build(segments, false, true).edges().iterator();
            while (iter.hasNext()) {
                TSEdge eb = (TSEdge) iter.next();
                // Each obstacle-graph node wraps one of the group's segments, which is recovered
                // here for both ends of the edge.
                OrientedSegment from = (RoutingShape) ((ObstacleGraphNode) eb
                        .getSourceNode()).getObject();
                OrientedSegment to = (RoutingShape) ((ObstacleGraphNode) eb
                        .getTargetNode()).getObject();
                // Segments already tied to the same constraint object get no spacing between them;
                // a null constraint never counts as shared.
                if (from.getConstraint() != null
                        && from.getConstraint() == to.getConstraint()) {
                    continue;
                }
                if (useCost) {
                    // In this mode the pair is passed as to, from with the policy's spacing
                    // negated, whereas the deferred form below passes from, to with a positive
                    // spacing.
                    diagram.addSpacingConstraint(to, from, -costModel
                            .computeSpacing(diagram, from, to));
                } else {
                    diagram.addDeferredSpacing(from, to, spacing);
                }
            }
        }
    }
}
