/*
 * Turns two constraint graphs into constraints on an edge routing model: the primary graph with
 * horizontal orientation, then the secondary graph with vertical orientation, skipping either when
 * null. For every graph edge, resolveNode maps the source and target constraint nodes to routing
 * shapes, which are either a side segment of an existing diagram shape or an anchor for nodes
 * without one. Edges without a weight are linked through connectPair; weighted edges have their
 * current distance checked, then get a spacing whose lower and upper bounds both equal the weight.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintEdge;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;
import java.util.List;

public class ConstraintGraphOperation implements RoutingOperation {
    /**
     * Applied with horizontal orientation; the secondary graph is applied with vertical
     * orientation, and execute skips whichever one is null.
     */
    ConstraintGraph primaryGraph;
    ConstraintGraph secondaryGraph;

    public ConstraintGraphOperation(ConstraintGraph primary, ConstraintGraph secondary) {
        primaryGraph = primary;
        secondaryGraph = secondary;
    }

    /**
     * Returns null for a null node. A node that is not detached and has a shape under its key maps
     * to one side segment of that shape; otherwise the result comes from getOrCreateAnchor with
     * the node itself as key.
     */
    private static RoutingShape resolveNode(RoutingDiagram diagram, ConstraintNode node, Orientation orient) {
        RoutingShape result = null;

        if (node != null) {
            if (node.isDetached() || (diagram.getShapeFor(node.getKey()) == null)) {
                result = diagram.getOrCreateAnchor(node);

                // if the attribute is present, initialize the offset of the new point.
                if (node.getUserObject() != null) {
                    // The user object is read as a ConnectorUserData pair: its first item is the
                    // drawing node whose shape supplies the offset, and its second is an integer
                    // side code. Codes 1 to 4 pick the left, right, bottom or top offset, and any
                    // other code leaves the offset at 0.
                    DiagramShape drawShape = (DiagramShape) diagram.getShapeFor((TSDNode) ((ConnectorUserData) node.getUserObject()).getFirst());
                    double offset = 0;

                    switch (((Integer) ((ConnectorUserData) node.getUserObject()).getSecond()).intValue()) {
                        case 1:
                            offset = drawShape.getLeftOffset();
                            break;

                        case 2:
                            offset = drawShape.getRightOffset();
                            break;

                        case 3:
                            offset = drawShape.getBottomOffset();
                            break;

                        case 4:
                            offset = drawShape.getTopOffset();
                            break;
                    }

                    result.setOffset(offset);
                }

                // assign a default variable orientation.
                if (!result.getDirection().isCardinal()) {
                    // if a bound is orthogonal to the constraint graph, align it with the bound.
                    if (orient == Orientation.HORIZONTAL) {
                        result.setOrientation(Direction.UP);    // horizontal var, vertical border.

                    } else {
                        result.setOrientation(Direction.RIGHT);    // vice versa.
                    }
                }
            } else {
                // The node type picks the side with the same codes as the offset switch above: 1
                // left, 2 right, 3 bottom, 4 top. Any other type leaves the result null.
                DiagramShape drawShape = (DiagramShape) diagram.getShapeFor(node.getKey());

                // assign a reference to each diagram shape.
                switch (node.getType()) {
                    case 1:
                        result = drawShape.getLeftSegment();
                        break;

                    case 2:
                        result = drawShape.getRightSegment();
                        break;

                    case 3:
                        result = drawShape.getBottomSegment();
                        break;

                    case 4:
                        result = drawShape.getTopSegment();
                        break;
                }
            }
        }

        return result;
    }

    private static void applyConstraints(RoutingDiagram diagram,
                                         ConstraintGraph graph, Orientation orient) {
        // for each edge in the graph,
        List edges = graph.edges();
        Iterator iter = edges.iterator();

        while (iter.hasNext()) {
            ConstraintEdge edge = (ConstraintEdge) iter.next();

            // retrieve the source and target variables and add an edge
            // between them.
            OrientedSegment v1 = resolveNode(diagram,
                                             (ConstraintNode) edge.getSourceNode(), orient);
            OrientedSegment v2 = resolveNode(diagram,
                                             (ConstraintNode) edge.getTargetNode(), orient);

            // An edge without a weight only links the two shapes through connectPair, with no
            // distance check.
            if (edge.isWeightUnspecified()) {
                diagram.connectPair(v1, v2);
            } else {
                // The diagram scale is a tolerance in the check below, and the check is skipped
                // when either shape has no owner. For example, weight 10, scale 1 and offsets 0
                // and 8 give 8 - 0 + 1 = 9 < 10, so an exception is thrown; offsets 0 and 9 give
                // 10 and pass.
                double scale = diagram.getScale();

                // validate that the edge lengths are respected.
                if ((v2.getFixed() - v1.getFixed() + scale < edge.getWeight()) &&
                        (v1.getOwner() != null && v2.getOwner() != null)) {
                    throw new TSServiceException("Bad edge router input: " +
                                                 "Initial geometry does not satisfy consrtaint graph. " +
                                                 "Edge length = " + edge.getWeight() + " actual distance = " +
                                                 (v2.getFixed() - v1.getFixed()));
                }

                // Equal lower and upper bounds hold the distance between the two shapes at exactly
                // the edge weight.
                diagram.addRangedSpacing(v1, v2, edge.getWeight(), edge.getWeight());
            }
        }
    }

    /**
     * Retrieves name of operation suitable for logging and debugging purposes.
     *
     * @return The string "Constriaint graph"
     */
    public String getName() {
        return "Constriaint graph";
    }

    /**
     * Applies the constraint graph operation to a routing model.
     *
     * @param diagram The edge routing model to modify.
     */
    public boolean execute(RoutingDiagram diagram) {
        // Primary constraints are added before secondary ones, and the method returns true unless
        // an exception is thrown.
        OperationMonitor.checkInterrupt();

        // build horizontal constraints.
        if (primaryGraph != null) {
            applyConstraints(diagram, primaryGraph, Orientation.HORIZONTAL);
        }

        // build vertical constraints.
        if (secondaryGraph != null) {
            applyConstraints(diagram, secondaryGraph, Orientation.VERTICAL);
        }

        return true;
    }
}
