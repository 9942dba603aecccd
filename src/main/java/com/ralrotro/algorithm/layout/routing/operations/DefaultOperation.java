/*
 * Writes the solved routing shapes back into the drawing's graphs, nested graphs, nodes,
 * connectors, edges and labels. execute keeps the diagram in a field for the duration of the call
 * and starts at the graph attached to the root shape. layoutGraph moves each nested graph onto its
 * shape's position and recurses through expanded nodes via layoutNode. It then updates edges,
 * intergraph edges and labels, and finally refreshes the owner node's bounds. The helper methods
 * read the diagram field, so they only work while execute is running.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelNode;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.Iterator;
import java.util.Set;

/**
 * This operation applies the computed shapes back to the graphs, nodes,
 * connectors, edges and labels of the drawing.
 *  
 */
public class DefaultOperation implements RoutingOperation {
    /** Context the algorithm is working with. */
    private EdgeRoutingSettings context;
    /** Diagram the operation works with. */
    private RoutingDiagram diagram;
    /** Edges whose path nodes are discarded instead of updated from their shapes. */
    private Set detachedEdges;

    /**
     * The diagram stays null until execute supplies one; the detached edge set is only consulted
     * for edges that have a shape.
     */
    public DefaultOperation(EdgeRoutingSettings settings, Set detachedEdgeSet) {
        context = settings;
        diagram = null;
        detachedEdges = detachedEdgeSet;
    }

    public String getName() {
        return "Default operation";
    }

    public boolean execute(RoutingDiagram diagram) {
        this.diagram = diagram;
        // The root shape's attachment is cast to the top graph, and the walk starts there with
        // zero offsets.
        TSDGraph root = (TSDGraph) ((ShapeNode) this.diagram.getRootShape())
                .attachment;
        layoutGraph(root, 0, 0);
        // The reference is dropped after the walk, so the operation does not hold the diagram
        // between runs.
        this.diagram = null;
        return true;
    }

    private void layoutGraph(TSDGraph graphToCheck, double initialOffsetX,
            double initialOffsetY) {
        GraphBoundaryShape graphShape = (GraphBoundaryShape) diagram
                .getShapeFor(graphToCheck);
        // A graph without a shape in the diagram is left as it is, together with its nodes, edges
        // and labels.
        if (graphShape != null) {
            double offsetX = 0;
            double offsetY = 0;
            if (graphShape.getOwner() != null) {
                // A non-empty graph that is attached or expanded is aligned by its anchors;
                // otherwise only its centre is moved onto the centre of the shape's margin
                // rectangle.
                boolean shiftGraph = !graphToCheck.nodes().isEmpty()
                        && (!graphShape.detached || graphShape.getExpanded());
                if (shiftGraph) {
                    // The offset is how far the graph's transformed origin must move to land on
                    // the anchor: an anchor at 120 with the origin mapping to 100 gives a shift of
                    // 20.
                    double gX = graphShape.xAnchor.getFixed()
                            - graphToCheck.expandedTransformX(0);
                    double gY = graphShape.yAnchor.getFixed()
                            - graphToCheck.expandedTransformY(0);
                    offsetX = gX;
                    offsetY = gY;
                } else {
                    double gX = graphShape.getMarginRect().getCenterX();
                    double gY = graphShape.getMarginRect().getCenterY();
                    offsetX = gX - graphToCheck.getCenterX();
                    offsetY = gY - graphToCheck.getCenterY();
                }
                // For an empty graph, the node it is nested within is moved by the offset.
                // Otherwise the graph's transform is shifted on a clone and written back with
                // updateTransform.
                if (graphToCheck.nodes().size() == 0) {
                    TSNestingManager.nestedWithinNode(graphToCheck).moveBy(
                            offsetX, offsetY);
                } else {
                    TSExpTransform trans = graphToCheck.getClonedTransform();
                    trans.shiftX(offsetX);
                    trans.shiftY(offsetY);
                    graphToCheck.updateTransform(trans);
                }
            }

            // The margin rectangle is captured before fitMargins runs, so labels are contained in
            // the rectangle the routing produced.
            TSRect fxRect = graphShape.getMarginRect();
            if (graphShape.getExpanded()) {
                // Nodes are written first, and through them nested graphs and connectors, before
                // edges and labels; updateBounds then refreshes the graph's bounds.
                for (Iterator iter = graphToCheck.nodes().iterator(); iter
                        .hasNext();) {
                    TSDNode node = (TSDNode) iter.next();
                    layoutNode(node, initialOffsetX + offsetX, initialOffsetY
                            + offsetY);
                }

                for (Iterator iter = graphToCheck.edges().iterator(); iter
                        .hasNext();) {
                    layoutEdge((TSDEdge) iter.next());
                }
                // Edges that cross graph boundaries are collected separately by the helper and
                // updated in the same way as the graph's own edges.
                for (Iterator iter = EdgeLayoutHelper
                        .intergraphEdgesOf(graphToCheck).iterator(); iter
                        .hasNext();) {
                    layoutEdge((TSDEdge) iter.next());
                }
                for (Iterator iter = EdgeLayoutHelper.collectGraphLabels(
                        graphToCheck).iterator(); iter.hasNext();) {
                    layoutLabel((TSLabel) iter.next(), fxRect);
                }
                graphToCheck.updateBounds();
            }
            graphShape.fitMargins();

            if (graphShape.getOwner() != null) {
                TSConstRect bounds = graphToCheck.getFrameBounds();
                // Checks that the graph frame matches the shape's bounds within twice the diagram
                // tolerance, using a message that names the shape.
                RoutingGeometry.checkRectSides(
                        graphShape.getBounds(),
                        bounds,
                        diagram.getTolerance() * 2,
                        "Expanded node frame not right."
                                + graphShape.getId(), false);
                TSDNode ownerNode = TSNestingManager
                        .nestedWithinNode(graphToCheck);
                // The nesting manager carries the changed nested-graph bounds over to the owner
                // node, whose bounds are then checked against the bounds of the shape's owner.
                TSNestingManager.getManager(
                        (TSDGraphManager) graphToCheck.getOwnerGraphManager())
                        .updateOnNestedGraphBoundsChange(ownerNode);
                bounds = ownerNode.getBounds();
                RoutingGeometry.checkRectSides(
                        graphShape.getOwner().getBounds(), bounds,
                        diagram.getTolerance() * 2,
                        "Expanded node size not right."
                                + graphShape.getId(), false);
            }
        }
    }

    private void layoutNode(TSDNode node, double initialOffsetX,
            double initialOffsetY) {
        NodeBox nodeBox = (NodeBox) diagram.getShapeFor(node);
        if (nodeBox != null) {
            if (node.isExpanded()) {
                layoutGraph(TSNestingManager.getNestedGraph(node),
                        initialOffsetX, initialOffsetY);
            }
            nodeBox.updateNodeBounds();
        }
        // Connectors are updated even when the node itself has no shape, as long as each connector
        // has one.
        for (Iterator portIter = node.connectors().iterator(); portIter
                .hasNext();) {
            layoutConnector((TSConnector) portIter.next());
        }
    }

    private void layoutEdge(TSDEdge edge) {
        RoutedEdge edgeBox = (RoutedEdge) diagram.getShapeFor(edge);
        if (edgeBox != null) {
            // There are three cases. A shaped edge outside the detached set takes its path from
            // the shape, and a shaped detached edge loses its path nodes and clippings. An edge
            // without a shape only has its clipping points recomputed.
            if (!detachedEdges.contains(edge)) {
                edgeBox.updateEdgePath();
            } else {
                edge.discardAllPathNodes();
                edge.discardCalculatedClippings();
            }
        } else {
            edge.recomputeClippingPoints();
        }
    }

    private void layoutConnector(TSConnector port) {
        ConnectorBox portBox = (ConnectorBox) diagram.getShapeFor(port);
        if (portBox != null) {
            portBox.updateConnector();
        }
    }

    private void layoutLabel(TSLabel masterLabel, TSConstRect graphBounds) {
        LabelNode master = (LabelNode) diagram.getShapeFor(masterLabel);
        if (master != null) {
            master.placeLabel(graphBounds);
        } else {
            boolean stayInside = true;
            // A label without a shape is shifted by the helper and then pushed back inside
            // graphBounds. The exception is a label owned by the context's graph while that graph
            // is active, which may stay outside.
            if (masterLabel.getOwnerGraph() == context.getGraph()
                    && context.isActiveGraph(context.getGraph())) {
                stayInside = false;
            }
            EdgeLayoutHelper.shiftLabel(masterLabel);
            TSConstRect bounds = masterLabel.getBounds();
            if (stayInside) {
                TSConstPoint fixStart = RoutingGeometry.getContainmentOffset(
                        graphBounds, bounds);
                // The label is only moved when the containment offset is non-zero.
                if (fixStart.distanceSquared(0, 0) > 0) {
                    masterLabel.setCenter(masterLabel.getCenterX()
                            + fixStart.getX(), masterLabel.getCenterY()
                            + fixStart.getY());
                }
            }
        }
    }
}
