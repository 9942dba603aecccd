package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingSolver;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.GraphBoundsUpdater;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Organizes the data and state of each pass of the orthogonal routing solution.
 */
public class RoutingSettings {

    // Tracks which connectors are routable and which have moved.
    //
    public ConnectorClipper connectorIndex = null;

    // The set of graphs marked as expanded and updated.
    //
    private Set expandedGraphs;

    // The set of graphs which are either expanded or collapsed.
    //
    private Set hiddenGraphs;

    // Whether this is the first run for this set of updates.
    //
    public boolean firstPass;

    // Whether the operation failed or aborted.
    //
    public boolean failed;

    // The graph being updated.
    //
    private TSDGraph graph;

    // The set of connectors which should be updated.
    //
    public Set selectedConnectors;

    // The list of input connectors.
    //
    public List connectorList;

    // The inputs edges to be routed.
    //
    public Collection inputEdges;

    // Whether this run was properly initialized.
    //
    public boolean initialized;

    // Whether strict mode is being used.
    //
    private boolean strictMode;

    // The edges that could not be legally reattached after their connectors were adjusted.
    //
    private Set adjustedConnectors;

    /**
     * Not set by the constructor; stays null until assigned.
     */
    public List overlapList;

    // The structured constraint graph.
    //
    private RoutingDiagram constraintGraph;

    // The routing context.
    //
    private RoutingContext2 context;


    /**
     * Constructs a new updater with the specified context and strict mode setting.
     * 
     * @param context
     *            The routing context.
     * @param strictMode
     *            whether strict mode is used.
     */
    public RoutingSettings(RoutingContext2 context,
            boolean strictMode) {
        this.context = context;
        graph = context.getGraph();
        this.strictMode = strictMode;
        selectedConnectors = new HashSet();
        // connectorIndex must be assigned before collectNodeConnectors or adjustConnectorPosition,
        // which dereference it.
        connectorIndex = null;
        failed = false;
        initialized = true;
        expandedGraphs = new HashSet();
        hiddenGraphs = new HashSet();
        firstPass = true;
        connectorList = new ArrayList();
        adjustedConnectors = new HashSet();
    }


    /**
     * Returns the adjusted connectors.
     * 
     * @return The adjusted connectors.
     */
    public Set getAdjustedConnectors() {
        return adjustedConnectors;
    }


    /**
     * Returns the graph being processed.
     * 
     * @return the graph being processed.
     */
    public TSDGraph getGraph() {
        return graph;
    }


    /**
     * Returns whether the specified graph is expanded and updated.
     * 
     * @param theGraph
     *            the graph being tested.
     * @return <code>true</code> if the specified graph is expanded in this update; <code>false</code>
     *         otherwise.
     */
    public boolean isExpandedGraph(TSDGraph theGraph) {
        return expandedGraphs.contains(theGraph);
    }


    /**
     * Adds connectors that should participate in this update.
     * 
     * @param theConnectors
     *            the selected connectors.
     */
    public void addSelectedConnectors(Collection theConnectors) {
        selectedConnectors.addAll(theConnectors);
    }


    /**
     * Indicates which graph is expanded and updated.
     * 
     * @param theGraph
     *            the graph marked as expanded and updated.
     */
    public void addExpandedGraph(TSDGraph theGraph) {
        expandedGraphs.add(theGraph);
    }


    /**
     * Indicates that a graph is either expanded or collapsed.
     * 
     * @param theGraph
     *            the graph in question.
     */
    public void addHiddenGraph(TSDGraph theGraph) {
        hiddenGraphs.add(theGraph);
    }


    /**
     * Returns whether a graph is either expanded or collapsed.
     * 
     * @param theGraph
     *            the graph in question.
     * @return whether a graph is hidden.
     */
    public boolean isHiddenGraph(TSDGraph theGraph) {
        return hiddenGraphs.contains(theGraph);
    }


    /**
     * Must run before runOperation, setName, collectNodeConnectors, routeEdges and
     * findOwnerObject, which all use constraintGraph. inputEdges is not set by the constructor. A
     * previous routing's constraint graph is handed to the solver as its base. Always returns 0.
     */
    public int layout(RoutingContext2 context,
            RouteFactory routeFactory,
            RoutingSettings previousRouting) {

        // Construct structured network for layout algorithm.
        //
        RoutingDiagram base = null;
        if (previousRouting != null) {
            base = previousRouting.constraintGraph;
        }
        RoutingSolver networkBuilder = new RoutingSolver(this, context, routeFactory, base);
        constraintGraph = networkBuilder.solve(inputEdges, connectorList);

        return 0;
    }


    public boolean runOperation(RoutingOperation op) {
        return constraintGraph.runOperation(op);
    }


    public void setName(String name) {
        constraintGraph.clearBundle(name);
        constraintGraph.clearOrder(name);
    }


    /**
     * Adjusts the position of every connector in the constraint graph.
     */
    public void collectNodeConnectors() {
        Iterator i = constraintGraph.getNodes().iterator();
        while (i.hasNext()) {
            RoutingBox node = (RoutingBox) i.next();
            if (node.isConnector()) {
                adjustConnectorPosition((ConnectorBox) node, adjustedConnectors);
            }
        }
    }


    /**
     * Adjusts the connectors and runs the bounds update on the constraint graph.
     * 
     * @return the result of running the operation.
     */
    public boolean routeEdges() {
        // Connectors are adjusted first, so the bounds updater receives the complete
        // adjustedConnectors set.
        collectNodeConnectors();
        return constraintGraph
                .runOperation(new GraphBoundsUpdater(context, adjustedConnectors));
    }


    /**
     * Updates a node's position after the drawing algorithm has completed but before edges have been
     * rerouted. If the node should not be moved, returns -1; returns 0 otherwise.
     * 
     * @param nodeBox
     *            the node being moved.
     * @param illegalEdges
     *            A list where any edges which cannot be legally attached are added.
     * @return a number indicated whether the node could be moved.
     */

    protected int adjustConnectorPosition(ConnectorBox nodeBox, Set illegalEdges) {
        TSSystem.tsAssert(nodeBox != null);

        TSConnector connector = nodeBox.getConnector();
        // Connectors that aren't routable are left untouched and report -1.
        if (!connectorIndex.isRoutable(connector)) {
            return -1;
        }

        // Measure the connector's gaps to the bounds of its owner.
        //
        DiagramGraph parent = (DiagramGraph) constraintGraph.findRoot(nodeBox);
        TSGraphTailor tailor = parent.getGraph().getTailor();
        double spacingGrid = constraintGraph.getScale();

        // A positive gap means the connector lies inside the owner; a negative one is the overlap.
        // A parent left at 0 and a connector left at -3 with no offset give leftGap -3.
        double leftGap = nodeBox.getLeftX() - parent.getLeftX() - nodeBox.getLeftOffset(tailor);
        double bottomGap = nodeBox.getBottomY() - parent.getBottomY() - nodeBox.getBottomOffset(tailor);
        double rightGap = parent.getRightX() - nodeBox.getRightOffset(tailor) - nodeBox.getRightX();
        double topGap = parent.getTopY() - nodeBox.getTopOffset(tailor) - nodeBox.getTopY();

        // The connector must fit inside its owner on each axis to within one grid step.
        TSSystem.tsAssert(leftGap + rightGap >= -spacingGrid);
        TSSystem.tsAssert(bottomGap + topGap >= -spacingGrid);

        // The connector extends beyond the owner's bounds.
        //
        if (leftGap < -1e-9 || rightGap < -1e-9 || bottomGap < -1e-9 || topGap < -1e-9) {

            double deltaX = 0;
            double deltaY = 0;

            // Make minimal shift to put it within the node's bounds.
            //
            if (leftGap < 0) {
                deltaX -= leftGap;
            }
            if (rightGap < 0) {
                deltaX += rightGap;
            }
            if (bottomGap < 0) {
                deltaY -= bottomGap;
            }
            if (topGap < 0) {
                deltaY += topGap;
            }

            // Update the position.
            //
            nodeBox.setBounds(nodeBox.getMinX() + deltaX, nodeBox.getMinY() + deltaY,
                    nodeBox.getMaxX() + deltaX, nodeBox.getMaxY() + deltaY);

            // Mark that the connector has moved.
            //
            connectorIndex.markConnector(connector);

            // Mark the node for reconnection.
            //
            ((OrthogonalPath) nodeBox).index = 2;
            nodeBox.connection = null;
            nodeBox.markPending();

            // Update the connections for incident edges.
            //
            if (deltaX != 0 || deltaY != 0) {
                // Only edges present in the constraint graph are reconnected; the others are
                // skipped.
                List edges = ConnectorClipper.incidentEdges(connector);
                for (Iterator i = edges.iterator(); i.hasNext();) {
                    TSDEdge graphEdge = (TSDEdge) i.next();
                    if (constraintGraph.containsKey(graphEdge)) {
                        RoutedEdgePath edge = (RoutedEdgePath) constraintGraph
                                .getObject(graphEdge);
                        boolean positionOk = true;

                        // At the edge's source.
                        //
                        if (graphEdge.getSourceConnector() == connector) {
                            OrientedSegment endport = edge.getFirstSegment();
                            // A vertical end segment can follow only a vertical shift and a
                            // horizontal one only a horizontal shift. Otherwise the edge is
                            // reported as illegal instead of reconnected.
                            if ((endport.isVertical() && (deltaX != 0))
                                    || (endport.isHorizontal() && (deltaY != 0))) {
                                positionOk = false;
                            } else {

                                // Update the connection
                                //
                                edge.connectSource(nodeBox.getConnectionAt(endport.getDirection().getStart()));

                                // Update the edge's position as well.
                                //
                                edge.getFirstSegment().fillStartPoint(edge.getSourceBox().getAnchorPoint());
                            }
                        }

                        // At the edge's targets.
                        //
                        if (positionOk
                                && graphEdge.getTargetConnector() == connector) {
                            OrientedSegment endport = edge.getLastSegment();
                            if ((endport.isVertical() && (deltaX != 0))
                                    || (endport.isHorizontal() && (deltaY != 0))) {
                                positionOk = false;
                            } else {
                                edge.connectTarget(nodeBox.getConnectionAt(endport.getDirection().getOrientation()));
                                edge.getLastSegment().setSequence(edge.getTargetBox().getAnchorPoint());
                            }
                        }

                        // If the position wasn't OK, mark this edge as an
                        // edge that can't be legally attached.
                        //
                        if (!positionOk) {
                            // Illegal edges are expected only in strict mode.
                            TSSystem.tsAssert(strictMode);
                            illegalEdges.add(edge.initialize());
                        }
                    }
                }
            }

        }
        // Returns 0 whether or not the connector moved.
        return 0;

    }


    /**
     * Walks from connector to owner, from graph to the node it is nested in, and from node to
     * owner graph, until an object in the constraint graph is found. Returns null if the chain
     * ends first.
     */
    public TSGraphObject findOwnerObject(TSGraphObject subgraph) {
        TSGraphObject current = subgraph;
        while (current != null) {
            if (constraintGraph.containsKey(current)) {
                break;
            }
            if (current instanceof TSConnector) {
                current = ((TSConnector) current).getOwner();
            } else if (current instanceof TSDGraph) {
                current = TSNestingManager.nestedWithinNode((TSDGraph) current);
            } else if (current instanceof TSDNode) {
                current = ((TSDNode) current).getOwnerGraph();
            } else {
                TSSystem.tsAssert(false);
            }
        }
        return current;
    }

}
