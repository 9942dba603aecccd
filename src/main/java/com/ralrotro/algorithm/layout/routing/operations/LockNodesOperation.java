/*
 * Turns per-node lock settings from the routing context into diagram constraints for every leaf
 * node box. The first set of flags fixes individual sides where they are. The second set ties
 * sides to the enclosing cluster's bounds. The horizontal and vertical lock queries make opposite
 * sides equal. All constraints are added for one node before the next node is read.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.TSDNode;

import java.util.Iterator;

/**
 * Locks the locked nodes and directions.
 */
public class LockNodesOperation implements RoutingOperation {
    private RoutingContext context;

    /**
     * Constructor.
     */
    public LockNodesOperation(RoutingContext _context) {
        context = _context;
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Lock nodes";
    }

    /**
     * Applies node lock constraints to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean execute(RoutingDiagram diagram) {
        Iterator it = diagram.getObjects().iterator();
        while (it.hasNext()) {
            DiagramObject next = (DiagramObject) it.next();
            if (!next.isLeaf()) {
                continue;
            }
            // Leaf objects are assumed to be NodeBox instances whose owner is a DiagramGraph.
            NodeBox box = (NodeBox) next;
            TSDNode node = box.getNode();
            DiagramGraph cluster = (DiagramGraph) box.getOwner();

            // flag bits: 1 left, 2 right, 4 bottom, 8 top
            int locks = context.getLockFlagsA(node);
            // Example: a flag value of 5 (4 + 1) fixes the bottom and left sides.
            if ((locks & 4) != 0) {
                diagram.fixSegment(box.getBottomSegment());
            }
            if ((locks & 8) != 0) {
                diagram.fixSegment(box.getTopSegment());
            }
            if ((locks & 1) != 0) {
                diagram.fixSegment(box.getLeftSegment());
            }
            if ((locks & 2) != 0) {
                diagram.fixSegment(box.getRightSegment());
            }

            // The same bit layout is reused. Bottom and top are made equal to the cluster's
            // horizontal bound, and left and right to its vertical bound.
            locks = context.getLockFlagsB(node);
            if ((locks & 4) != 0) {
                diagram.addEqualityConstraint(box.getBottomSegment(),
                        cluster.horizontalBound);
            }
            if ((locks & 8) != 0) {
                diagram.addEqualityConstraint(box.getTopSegment(),
                        cluster.horizontalBound);
            }
            if ((locks & 1) != 0) {
                diagram.addEqualityConstraint(box.getLeftSegment(),
                        cluster.verticalBound);
            }
            if ((locks & 2) != 0) {
                diagram.addEqualityConstraint(box.getRightSegment(),
                        cluster.verticalBound);
            }

            if (context.isLockedHorizontally(node)) {
                // A horizontal lock makes the left and right sides equal.
                diagram.addEqualityConstraint(box.getLeftSegment(), box
                        .getRightSegment());
            }
            if (context.isLockedVertically(node)) {
                diagram.addEqualityConstraint(box.getTopSegment(), box
                        .getBottomSegment());
            }
        }
        return true;
    }
}
