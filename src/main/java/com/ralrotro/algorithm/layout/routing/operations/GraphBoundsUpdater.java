/*
 * Writes the routed geometry of a routing diagram back into the drawing graph it was built from,
 * starting at the graph attached to the root shape and recursing into the nested graph of each
 * expanded node. Each nested graph is first moved to match its routed frame, either by moving its
 * owning node or by shifting its transform, and the shift is accumulated for its contents. Nodes,
 * connectors, edges and edge labels are then refreshed from their shapes. The nesting manager is
 * told that the nested bounds changed.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;

import java.util.Iterator;
import java.util.Set;

/**
 * The updater of graph bounds. Rebuilds geometry back to the model after routing is performed.
 */
public class GraphBoundsUpdater implements RoutingOperation {


    /**
     * Set only while execute runs, because every helper reads it.
     */
    private RoutingDiagram diagram;
    /**
     * Edges in this set have their computed path discarded rather than applied. It is consulted
     * for every edge that has a routing shape, so it must not be null then.
     */
    private Set reroutedEdges;
    private RoutingContext context;


    /**
     * Constructs an updater for the given routing context.
     *
     * @param context       The routing context.
     * @param routePieces   The edges whose paths are discarded instead of applied.
     */
    public GraphBoundsUpdater(RoutingContext context, Set routePieces) {
        this.context = context;
        this.diagram = null;
        this.reroutedEdges = routePieces;
    }


    /**
     * Returns the name of the operation.
     *
     * @return The name of the operation.
     */
    public String getName() {
        return "Default operation";
    }


    /**
     * Applies the operation on the given routing diagram.
     *
     * @param routingDiagram    The given routing diagram for the context.
     * @return  <code>true</code> if the operation was successful;
     *          returns <code>false</code> otherwise.
     */
    public boolean execute(RoutingDiagram routingDiagram) {

        this.diagram = routingDiagram;

        TSDGraph graph = (TSDGraph)((OrthogonalPath)diagram.getRootShape()).attachment;

        // An edge end updater is registered with the diagram before the graph is rewritten.
        diagram.addOperation(new EdgeEndUpdater(true));

        // The root graph starts from zero translation, and each nested graph receives the sum of
        // its ancestors' shifts.
        this.updateGraph(graph, 0.0D, 0.0D);

        this.diagram = null;
        
        return true;
    }


    private void updateGraph(TSDGraph graph, double transX, double transY) {

        // A graph with no shape in the diagram is left untouched, including everything nested in
        // it.
        DiagramGraph dGraph = (DiagramGraph)diagram.getShapeFor(graph);

        if (dGraph != null) {

            // compute the graph translation

            double newTransX = 0D;
            double newTransY = 0D;

            // Only a graph whose shape has an owner is moved, so a graph with no owner adds zero
            // translation.
            if (dGraph.getOwner() != null) { // has an outside node

                // Empty graphs, and auto-sized graphs that need no update, are moved centre to
                // centre: a routed frame centred at (50, 30) over a graph centred at (40, 20)
                // gives a shift of (10, 10).
                if (((TSGraph)graph).nodes().isEmpty() || (dGraph.autoSize && !dGraph.needsUpdate())) {

                    graph.getTailor();
                    TSConstRect newFrame = dGraph.getFrame();

                    double centerX = newFrame.getCenterX();
                    double centerY = newFrame.getCenterY();
                    newTransX = centerX - graph.getCenterX();
                    newTransY = centerY - graph.getCenterY();

                } else {

                    // Otherwise the shift puts the graph's expanded-coordinate origin on the
                    // routed left and top boundary segments.
                    newTransX = dGraph.leftSegment.getFixed() - graph.expandedTransformX(0.0D);
                    newTransY = dGraph.topSegment.getFixed() - graph.expandedTransformY(0.0D);
                }

                // An empty nested graph is shifted by moving its owning node. A populated one is
                // shifted by changing a clone of its transform and applying the clone.
                if (((TSGraph)graph).nodes().size() == 0) {
                    // move the owning node
                    ((TSGNode)TSNestingManager.nestedWithinNode(graph)).moveBy(newTransX, newTransY);
                } else {
                    TSExpTransform transform = graph.getClonedTransform();
                    transform.shiftX(newTransX);
                    transform.shiftY(newTransY);
                    graph.updateTransform(transform);
                }
            }

            // update contents

            transX += newTransX;
            transY += newTransY;

            TSRect bounds = dGraph.getFrame();

            // Contents are rewritten only when the graph shape needs an update. Nodes get the
            // accumulated translation, so nested graphs of expanded nodes continue from it. Edge
            // labels are placed against this graph's routed frame.
            if (dGraph.needsUpdate()) {

                for (Iterator V = ((TSGraph)graph).nodes().iterator(); V.hasNext(); updateNode((TSDNode)V.next(), transX, transY));

                for (Iterator E = ((TSGraph)graph).edges().iterator(); E.hasNext(); updateEdge((TSDEdge)E.next()));

                for (Iterator X = EdgeRouting.getIntergraphEdges(graph).iterator(); X.hasNext(); updateEdge((TSDEdge)X.next()));
                for (Iterator L = DGraphGeometryLoader.getEdgeLabels(graph).iterator(); L.hasNext(); updateLabel((TSLabel)L.next(), bounds));

                graph.updateBounds();
            }

            dGraph.reset();

            if (dGraph.getOwner() != null) {
                TSConstRect r = graph.getFrameBounds();

                // Once the graph has been moved and its bounds updated, its frame is compared with
                // the routed bounds using twice the diagram tolerance.
                RoutingGeometry.checkRectSides(dGraph.getBounds(), r, diagram.getTolerance() * 2D, "Expanded node frame not right." + dGraph.getId(), false);

                TSDNode graphNode = TSNestingManager.nestedWithinNode(graph);
                TSDGraphManager graphManager = (TSDGraphManager)graph.getOwnerGraphManager();
                TSNestingManager nestingManager = TSNestingManager.getManager(graphManager);


                // The owning node is updated from its nested graph's new bounds before its own
                // bounds are compared with the routed owner shape.
                nestingManager.updateOnNestedGraphBoundsChange(graphNode);


                TSConstRect nr = graphNode.getBounds();

                RoutingGeometry.checkRectSides(dGraph.getOwner().getBounds(), nr, diagram.getTolerance() * 2D, "Expanded node size not right." + dGraph.getId(), false);
            }
        }
    }


    private boolean updateNode(TSDNode node, double transX, double transY) {

        NodeBox dNode = (NodeBox)diagram.getShapeFor(node);

        if (dNode != null) {

            // Expanded nodes recurse into their nested graph with the translation accumulated so
            // far.
            if (node.isExpanded()) {
                updateGraph(TSNestingManager.getNestedGraph(node), transX, transY);
            }

            dNode.initialize();
        }

        // Connectors are refreshed even when the node itself has no shape.
        for (Iterator P = node.connectors().iterator(); P.hasNext(); updatePort((TSConnector)P.next()));

        return dNode != null;
    }


    private boolean updateEdge(TSDEdge edge) {

        RoutedEdgePath dEdge = (RoutedEdgePath)diagram.getShapeFor(edge);
        if (dEdge != null) {

            if (!reroutedEdges.contains(edge)) {

                dEdge.applyToEdge();

            } else {

                edge.discardAllPathNodes();
                edge.discardCalculatedClippings();
            }

        } else {

            // An edge without a routing shape keeps its path and only has its clipping points
            // recomputed.
            edge.recomputeClippingPoints();
        }

        return dEdge != null;
    }


    private void updatePort(TSConnector conn) {

        ConnectorBox connBox = (ConnectorBox)diagram.getShapeFor(conn);

        if (connBox != null) {
            connBox.initialize();
        }
    }


    private void updateLabel(TSLabel label, TSConstRect bounds) {

        LabelShape dLabel = (LabelShape)diagram.getShapeFor(label);

        if (dLabel != null) {
            dLabel.placeLabel(bounds);
        } else {

            boolean maintain;

            // A label outside the root graph, or in a root graph that is not top level, is kept
            // inside the graph frame after shifting. Any other label is only shifted.
            if (label.getOwnerGraph() != context.getRootGraph() || !context.isTopLevel(context.getRootGraph())) {
                maintain = true;
            } else {
                maintain = false;
            }

            EdgeRouting.shiftLabel(label);

            TSConstRect labelBounds = label.getBounds();

            if (maintain) {

                TSConstPoint containmentOffset = RoutingGeometry.getContainmentOffset(bounds, labelBounds);

                // A zero containment offset leaves the label where shifting put it.
                if (containmentOffset.distanceSquared(0.0D, 0.0D) > 0.0D) {
                    label.setCenter(label.getCenterX() + containmentOffset.getX(), label.getCenterY() + containmentOffset.getY());
                }
            }
        }
    }
}
