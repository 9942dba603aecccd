package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutUtils;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelPlacement;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeInfo;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.EdgeEndpoint;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.EdgeRouter;
import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.GeometryLoader;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtils;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

import java.util.List;
import java.util.Set;

/**
 * An operation that is used at the output phase of the algorithm. It writes
 * back all the label placement and node bounds changes into the Diagram
 * graph.
 *
 */
public class LabelAndBoundsUpdater implements RoutingOperation {

    /**
     * Creates the LabelAndBoundsUpdater.
     *
     * @param router        The router passed to the edges when they are written back.
     * @param excludedEdges Edges whose routes are not written back.
     */
    public LabelAndBoundsUpdater(EdgeRouter router, Set excludedEdges) {
        this.router = router;
        this.excludedEdges = excludedEdges;
    }

    public String getName() {
        return "Default operation";
    }

    public boolean apply(ConstraintBuilder builder) {
        // The helper methods read currentDiagram, so it is set only for the duration of apply and
        // cleared afterwards.
        currentDiagram = builder;
        TSDGraph top = (TSDGraph) ((DiagramElement) builder.getRoot()).drawingObject;

        // The walk starts at the top graph with zero accumulated offset. Expanded nested graphs
        // are reached through updateNode.
        updateGraph(top, 0, 0);
        // The label check runs only after every graph has been written back.
        TSSystem.tsAssert(isLabelUpdated(top), "Not updated labels in output.");

        currentDiagram = null;

        return true;
    }

    /**
     * Updates the given graph and all of its children.
     *
     * @param graph The graph we are updating.
     * @param dx    The accumulated x-offset.
     * @param dy    The accumulated y-offset.
     */
    private void updateGraph(TSDGraph graph, double dx, double dy) {
        // A graph without a LabelPlacement is skipped, together with its nested graphs.
        LabelPlacement place = (LabelPlacement) currentDiagram.getShape(graph);
        if (place != null) {
            double tddX = 0.0;
            double tddY = 0.0;
            // Move the nested graph of an expanded node
            if (place.getExpandedNode() != null) {
                // A non-empty graph whose placement is not fixed, or has changed, is offset by its
                // reference positions less the accumulated offset. Otherwise the offset is the
                // difference between the placement center and the graph center.
                if (!((TSGraph) graph).nodes().isEmpty() && (!place.fixed || place.isChanged())) {
                    tddX = place.xReference.getPosition() - dx;
                    tddY = place.yReference.getPosition() - dy;
                } else {
                    // Move by the offset between the centers
                    graph.getTailor();
                    double centerX = ((TSConstRect) place.getPlacementBounds()).getCenterX();
                    double centerY = ((TSConstRect) place.getPlacementBounds()).getCenterY();
                    tddX = centerX - graph.getCenterX();
                    tddY = centerY - graph.getCenterY();
                }


                // An empty nested graph is moved through its owning node. A non-empty one is
                // shifted by editing a cloned transform and writing it back.
                if (((TSGraph) graph).nodes().size() == 0) {
                    ((TSGNode) TSNestingManager.nestedWithinNode(graph))
                            .moveBy(tddX, tddY);
                } else {
                    TSExpTransform pair = graph.getClonedTransform();
                    pair.shiftX(tddX);
                    pair.shiftY(tddY);
                    graph.updateTransform(pair);
                }
            }

            // Update place data
            TSRect graphBox = place.getPlacementBounds();
            // Only changed placements write back nodes, edges, inter-graph edges and labels. Nodes
            // receive the accumulated offset plus this graph's offset.
            if (place.isChanged()) {
                for (TSDNode ent : (List<TSDNode>) (List) ((TSGraph) graph).nodes()) {
                    updateNode(ent, dx + tddX, dy + tddY);
                }

                for (TSDEdge entity : (List<TSDEdge>) (List) ((TSGraph) graph).edges()) {
                    updateEdge(entity);
                }

                for (TSDEdge entity : (List<TSDEdge>) GraphUtils.getIntergraphEdges(graph)) {
                    updateEdge(entity);
                }
                for (TSLabel tdl : (List<TSLabel>) GeometryLoader.getLabels(graph)) {
                    updateLabel(tdl, graphBox);
                }
                // The bounds are recomputed only after all children have been written.
                graph.updateBounds();
            }

            // The placement is updated whether or not it changed.
            place.update();

            // Check the frame and the bounds of the expanded node
            if (place.getExpandedNode() != null) {
                // The frame is checked against the expected frame within the builder's tolerance.
                // The expanded node is refreshed from its nested graph before its own bounds are
                // checked, so the second check sees the updated bounds.
                TSConstRect expBounds = graph.getFrameBounds();
                GeometryUtils.checkBounds(place.getExpectedFrame(),
                        expBounds, currentDiagram.getTolerance(), "Expanded node frame not right." + place.describe(), false);
                TSDNode expandedNode = TSNestingManager.nestedWithinNode(graph);
                TSNestingManager
                        .getManager((TSDGraphManager) graph.getOwnerGraphManager())
                        .updateOnNestedGraphBoundsChange(expandedNode);
                TSConstRect expBounds2 = expandedNode.getBounds();
                GeometryUtils.checkBounds(
                                place.getExpandedNode().getExpectedBounds(), expBounds2,
                                currentDiagram.getTolerance(), "Expanded node size not right." + place.describe(), false);
            }
        }
    }


    /**
     * Updates the given node's position and the position of all its
     * connectors.
     *
     * @param node The node to update.
     * @param dx   The accumulated x offset for the node.
     * @param dy   The accumulated y offset for the node.
     * @return True if the <code>NodeInfo</code> exists for the node.
     */
    private boolean updateNode(TSDNode node, double dx, double dy) {
        NodeInfo shape = (NodeInfo) currentDiagram.getShape(node);

        if (shape != null) {
            // The nested graph is written before this node's own bounds, with the same offsets.
            if (node.isExpanded()) {
                updateGraph(TSNestingManager.getNestedGraph(node), dx, dy);
            }
            shape.writeBounds();
        }

        // Update the connectors
        for (TSConnector connector : (List<TSConnector>) (List) node.connectors()) {
            updateConnector(connector);
        }

        return shape != null;
    }


    /**
     * Updates the edge's bendpoints.
     *
     * @param edge The edge to update.
     */
    private boolean updateEdge(TSDEdge edge) {
        RoutingEdge shape = (RoutingEdge) currentDiagram.getShape(edge);
        // Edges that are excluded or have no RoutingEdge only get their clipping points
        // recomputed.
        if (shape != null && !excludedEdges.contains(edge)) {
            shape.writeRoute(router);
        } else {
            edge.recomputeClippingPoints();
        }

        return shape != null;
    }


    /**
     * Updates the connector's position.
     */
    private void updateConnector(TSConnector connector) {
        EdgeEndpoint ep = (EdgeEndpoint) currentDiagram.getShape(connector);
        // A connector without an EdgeEndpoint keeps its position.
        if (ep != null) {
            ep.writePosition();
        }
    }


    /**
     * Updates the label.
     */
    private void updateLabel(TSLabel tdl, TSConstRect bounds) {
        LabelShape labelShape = (LabelShape) currentDiagram.getShape(tdl);
        if (labelShape != null) {
            labelShape.placeInBounds(bounds);
        } else {
            // A label without a LabelShape is placed by LayoutUtils instead.
            com.ralrotro.algorithm.layout.LayoutUtils.placeLabel(tdl);
        }
    }


    /**
     * Checks if the top level graph has all the labels updated.
     *
     * @param graph The graph.
     * @return True, if all the labels are updated.
     */
    private boolean isLabelUpdated(TSDGraph graph) {
        // A graph without a LabelPlacement counts as updated. Expanded nodes without NodeInfo are
        // not descended into.
        boolean update = true;
        LabelPlacement place = (LabelPlacement) currentDiagram.getShape(graph);
        if (place != null) {
            for (TSDNode node : (List<TSDNode>) (List) ((TSGraph) graph).nodes()) {
                if ((NodeInfo) currentDiagram.getShape(node) != null && node.isExpanded()) {
                    update &= isLabelUpdated(TSNestingManager.getNestedGraph(node));
                }
            }
            update &= !LayoutUtils.hasOutdatedLabels(graph);
        }
        return update;
    }


    /**
     * Refreshes the edges of the graph and of its expanded nested graphs.
     */
    private void refreshNestedGraphs(TSDGraph graph) {
        // Nested graphs are refreshed before the graph that contains them.
        LabelPlacement place = (LabelPlacement) currentDiagram.getShape(graph);
        if (place != null) {
            for (TSDNode node : (List<TSDNode>) (List) ((TSGraph) graph).nodes()) {
                if ((NodeInfo) currentDiagram.getShape(node) != null && node.isExpanded()) {
                    refreshNestedGraphs(TSNestingManager.getNestedGraph(node));
                }
            }
            refreshGraph(graph);
        }
    }


    /**
     * Updates the edges up to and including the given one.
     */
    private void refreshEdgesUntil(TSDGraph graph, TSDEdge until) {
        // A null until refreshes every edge of the graph, then its inter-graph edges. Otherwise
        // the walk stops as soon as until is reached, and until is refreshed again after each
        // edge.
        if (until != null) {
            refreshEdge(until);
        }
        for (TSDEdge edge : (List<TSDEdge>) (List) ((TSGraph) graph).edges()) {
            refreshEdge(edge);
            if (until != null) {
                refreshEdge(until);
            }
            if (edge == until) {
                return;
            }
        }
        for (TSDEdge cs : (List<TSDEdge>) GraphUtils.getIntergraphEdges(graph)) {
            refreshEdge(cs);
            if (cs == until) {
                return;
            }
        }
    }


    /**
     * Updates the edges in the given graph.
     */
    private void refreshGraph(TSDGraph graph) {
        refreshEdgesUntil(graph, null);
    }


    private void refreshEdge(TSDEdge edge) {
        // Each connector must be absent or have a shape of its own. The && chain short-circuits,
        // so loadRoute is called only when every earlier condition holds.
        if ((RoutingEdge) currentDiagram.getShape(edge) != null
            && !excludedEdges.contains(edge)
            && (edge.getSourceConnector() == null
                || currentDiagram.getShape(edge.getSourceConnector()) != null)
            && (edge.getTargetConnector() == null
                || currentDiagram.getShape(edge.getTargetConnector()) != null)
            && GeometryLoader.loadRoute(edge, router) == null) {

            GeometryLoader.loadRoute(edge, router);
        }
    }


    private ConstraintBuilder currentDiagram = null;
    private EdgeRouter router;
    private Set excludedEdges;
}
