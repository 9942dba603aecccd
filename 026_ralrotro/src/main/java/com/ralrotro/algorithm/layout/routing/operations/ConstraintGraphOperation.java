/*
 * Turns the edges of a horizontal and a vertical constraint graph into equality and separation
 * constraints between segments of the routing diagram. apply runs applyConstraintEdges once per
 * non-null graph, and each edge's two ends are resolved to diagram segments by getConstraintPoint.
 * An edge with no spacing makes its two segments equal. An edge with a spacing fixes their
 * distance to exactly that value, after a check that the current geometry can still reach it.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.constraints.ConstraintEdge;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.service.TSServiceException;

import java.util.Iterator;

/**
 * Class that turns constraint graphs into equality and
 * separation constraints on the routing diagram.
 */

public class ConstraintGraphOperation implements RoutingOperation {
    /**
     * Either graph may be null, and apply then skips it.
     */
    ConstraintGraph horizontalGraph;
    ConstraintGraph verticalGraph;

    /**
     * Constructor.
     */
    public ConstraintGraphOperation(ConstraintGraph hgraph,
            ConstraintGraph vgraph) {
        horizontalGraph = hgraph;
        verticalGraph = vgraph;
    }

    /**
     * Returns the side constraint activated by this ConstraintNode.
     */

    private static ShapeSegment getConstraintPoint(
            RoutingDiagram diagram, ConstraintNode node, 
            Orientation orie) {
        
        // A null node yields a null segment.
        ShapeSegment retNode = null;
        if (node != null) {
            // Auxiliary nodes, and nodes whose underlying object has no box in the diagram, map to
            // a standalone diagram segment rather than a box side.
            if (node.isAuxiliary() || 
                    diagram.getBox(node.getNode()) == null) {
                retNode = diagram.getSegment(node);

                // A segment without a cardinal direction is given one perpendicular to the graph's
                // orientation: UP for horizontal and RIGHT for vertical. The segment itself is
                // changed.
                if (!retNode.getDirection().isCardinal()) {
                    if (orie.isHorizontal()) {
                        retNode.setDirection(Direction.UP);
                    } else {
                        retNode.setDirection(Direction.RIGHT);
                    }
                }

            } else {
                OrthogonalBox box = (OrthogonalBox)diagram.getBox(node.getNode());
                // Type codes pick a box side: 1 left, 2 right, 3 top, 4 bottom. Any other code
                // leaves the result null.
                switch (node.getType()) {
                    case 1 :
                        retNode = box.getLeftSegment();
                        break;
                    case 2 :
                        retNode = box.getRightSegment();
                        break;
                    case 3 :
                        retNode = box.getTopSegment();
                        break;
                    case 4 :
                        retNode = box.getBottomSegment();
                        break;
                    default :
                        break;
                }
            }
        }
        return retNode;
    }

    private static void applyConstraintEdges(RoutingDiagram diagram,
            ConstraintGraph cgraph, Orientation orie) {
        
        // Constraints are added in the graph's edge iteration order.
        Iterator it = cgraph.edges().iterator();

        while (it.hasNext()) {
            ConstraintEdge edge = (ConstraintEdge)it.next();
            ConstraintNode source = (ConstraintNode)edge.getSourceNode();
            ConstraintNode target = (ConstraintNode)edge.getTargetNode();
            OrientedSegment sourceNode = getConstraintPoint(diagram, source, orie);
            OrientedSegment targetNode = getConstraintPoint(diagram, target, orie);
            // With no spacing set, the two ends are made to share one coordinate.
            if (edge.isSpacingUnset()) {
                diagram.addEqualityConstraint(sourceNode, targetNode);
            } else {
                double nodeSpace = diagram.getSpacing();
                // Example: source at 10, target at 30, diagram spacing 5 and edge spacing 40 gives
                // 30 - 10 + 5 = 25 < 40, so the edge fails the check. The error message reports
                // the raw distance of 20, without the diagram spacing.
                if (targetNode.getFixed() - sourceNode.getFixed() + nodeSpace < edge.getSpacing()) {
                    // The failure only throws when both segments have an owner. If either end is
                    // ownerless, the constraint is still added.
                    if (!(sourceNode.getOwner() == null ||
                            targetNode.getOwner() == null)) {
                        String errorMsg = "Bad edge router input: " +
                            "Initial geometry does not satisfy consrtaint graph. " +
                            "Edge length = " + edge.getSpacing() +
                            " actual distance = " +
                            (targetNode.getFixed() - sourceNode.getFixed());

                        throw new TSServiceException(errorMsg);
                    }
                }
                // Minimum and maximum are both the edge spacing, so the separation is exact.
                diagram.addSeparationConstraint(sourceNode, targetNode, edge
                        .getSpacing(), edge.getSpacing());
            }
        }
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Constriaint graph";
    }

    /**
     * Applies this constraint to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean apply(RoutingDiagram diagram) {
        // Horizontal constraints are applied before vertical ones.
        if (horizontalGraph != null) {
            applyConstraintEdges(diagram, horizontalGraph, Orientation.HORIZONTAL);
        }
        if (verticalGraph != null) {
            applyConstraintEdges(diagram, verticalGraph, Orientation.VERTICAL);
        }
        return true;
    }
}
