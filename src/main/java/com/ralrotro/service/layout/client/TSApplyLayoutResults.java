package com.ralrotro.service.layout.client;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.RelativeOffset;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.client.TSApplyServiceResults;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutOutputTailor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * This class applies the results returned by a layout service to a graph manager.
 */
public class TSApplyLayoutResults
        implements TSApplyServiceResults {
    /**
     * The layout input tailor.
     *
     * @see TSGeneralLayoutInputTailor
     */
    private TSGeneralLayoutInputTailor inputTailor;
    /**
     * The data output by the service.
     *
     * @see TSServiceOutputData
     */
    private TSServiceOutputData outputData;

    /**
     * The operation we are currently applying.
     */
    private int operation;

    /**
     * This method applies the results returned from the layout process to the
     * graphs of the graph manager given in the input data.
     *
     * @param input      The input request data sent to invoke the layout service.
     * @param serverData The data returned after a request has been processed.
     * @see #apply(TSDGraph)
     * @see TSServiceInputData
     * @see TSServiceOutputData
     */
    public void apply(TSServiceInputData input, TSServiceOutputData serverData) {
        // Kept in a field so the per-graph apply methods, which take only a graph, can read the
        // service results.
        outputData = serverData;
        // The input tailor is read later to decide whether each connector may be moved.
        this.inputTailor = new TSGeneralLayoutInputTailor(input);
        TSDGraphManager graphManager =
                (TSDGraphManager) input.getValue(null, "all:all:none:graphManager");
        // 1002 is the labeling operation: for it, only label positions are applied and geometry
        // and constraints are left untouched.
        operation = input.getValueAsInteger(null, "all:all:none:operation");
        if (graphManager != null) {
            //first we turn off our event manager
            boolean fireEvents = graphManager.getEventManager().isFiringEvents();
            // The previous firing state is restored before the final event, so a caller that had
            // events off keeps them off.
            graphManager.getEventManager().setFireEvents(false);
            // Disable every notification update
            graphManager.setGeometryChangeNotified(false);
            //we turn off bounds updating
            graphManager.setBoundsUpdatingEnabled(false);
            // When the main display graph is nested inside a node, that node's center is saved
            // here and restored after the layout, so applying results does not shift the node in
            // its parent.
            TSGNode nestingNode = TSNestingManager.nestedWithinNode(graphManager.getMainDisplayGraph());
            TSConstPoint oldNodeCenter = null;
            if (nestingNode != null) {
                oldNodeCenter = nestingNode.getLocalCenter();
            }
            if (graphManager.getMainDisplayGraph() != null) {
                //get the list of graphs from the graph manager
                List graphList = new ArrayList();
                graphList.add(graphManager.getMainDisplayGraph());
                TSNestingManager.buildAllNestedGraphList(
                        graphManager.getMainDisplayGraph(),
                        graphList, false);
                // The list is walked from the end, so the most deeply nested graphs are handled
                // before their parents. Each parent's bounds then reflect its children's updated
                // geometry.
                for (ListIterator it = graphList.listIterator(graphList.size()); it.hasPrevious(); ) {
                    apply((TSDGraph) it.previous());
                }
            }
            if (nestingNode != null) {
                // Restores the nesting node's position, which updating the nested graph may have
                // moved.
                nestingNode.setLocalCenter(oldNodeCenter);
            }
            // Bounds updating was turned off above, so each enclosing graph up to the root is
            // refreshed by hand. The loop ends when a graph is not nested in any other.
            TSDGraph mainGraph = TSNestingManager.nestedWithinGraph(graphManager.getMainDisplayGraph());
            while (mainGraph != null) {
                mainGraph.updateBounds();
                mainGraph = TSNestingManager.nestedWithinGraph(mainGraph);
            }
            // Notification and bounds updating are turned back on only after all geometry is
            // written, so intermediate states are never reported.
            graphManager.setGeometryChangeNotified(true);
            graphManager.setBoundsUpdatingEnabled(true);
            // labeling (1002) does not touch the constraints
            if (operation != 1002) {
                // Each constraint takes its fulfilled flag from the service output. With no
                // constraint manager, constraints are left as they are.
                AbstractConstraintEventHandler constraintManager = (AbstractConstraintEventHandler) input.getValue(graphManager, "all:all:graphManager:constraintManager");
                TSLayoutOutputTailor outputTailor = new TSLayoutOutputTailor(outputData);
                if (constraintManager != null) {
                    for (Object o : constraintManager.getConstraints()) {
                        TSConstraint constraint = (TSConstraint) o;
                        boolean fulfilled = outputTailor.getFulfilled(
                                constraint);
                        constraint.setFulfilled(fulfilled);
                    }
                }
            }
            //before returning, restore the event manager
            graphManager.getEventManager().setFireEvents(fireEvents);
            //now fire the event
            graphManager.getEventManager().fireEvent(new TSDrawingChangeEvent(16777216L, new TSDrawingChangeEventData(graphManager, null, null)));
        }
    }

    /**
     * Builds service output that describes the current drawing, the reverse of apply. Returns null
     * when the graph manager is null. Graphs are visited innermost first, as in apply.
     */
    public TSServiceOutputData generateOutputData(TSDGraphManager graphManager, TSServiceInputData originalInput) {
        TSServiceOutputData resultsData = null;
        if (graphManager != null) {
            resultsData = new TSServiceOutputData();
            //get the list of graphs from the graph manager
            if (graphManager.getMainDisplayGraph() != null) {
                List graphList = new ArrayList();
                graphList.add(graphManager.getMainDisplayGraph());
                TSNestingManager.buildAllNestedGraphList(graphManager.getMainDisplayGraph(), graphList, false);
                for (ListIterator it = graphList.listIterator(graphList.size());
                     it.hasPrevious(); ) {
                    populateOutputData((TSDGraph) it.previous(), resultsData);
                }
            }
            // Copies each constraint's current fulfilled flag into the output. The constraint
            // manager is read from the original input, not from the graph manager.
            AbstractConstraintEventHandler constraintManager = (AbstractConstraintEventHandler) originalInput.getValue(graphManager, "all:all:graphManager:constraintManager");
            if (constraintManager != null) {
                TSLayoutOutputTailor outputTailor = new TSLayoutOutputTailor(resultsData);
                for (Object o : constraintManager.getConstraints()) {
                    TSConstraint constraint = (TSConstraint) o;
                    boolean fulfilled = constraint.isFulfilled();
                    outputTailor.setFulfilled(constraint, fulfilled);
                }
            }
        }
        return resultsData;
    }

    /**
     * Generates output service data based on the <code>TSDGraph</code> specified.
     *
     * @param graph The graph whose data will be copied into the given output service data <code>TSServiceOutputData</code>
     */
    public TSServiceOutputData generateOutputData(TSDGraph graph) {
        // Returns null for a null graph. Only this graph is recorded, not the graphs nested in it.
        TSServiceOutputData resultsData = null;
        if (graph != null) {
            resultsData = new TSServiceOutputData();
            populateOutputData(graph, resultsData);
        }
        return resultsData;
    }

    /**
     * Applies the layout to the specified graph. The method recurses though the
     * the graph's components, delegating to other methods that apply layout
     * information to nodes ({@link #apply(TSDNode, TSLayoutOutputTailor)}), to edges ({@link #apply(TSDEdge, TSLayoutOutputTailor)}),
     * to connectors ({@link #apply(TSConnector, TSLayoutOutputTailor)}), and to labels ({@link #apply(TSLabel, TSLayoutOutputTailor)}).
     * The initialization of the <code>TSLayoutOutputTailor</code> is performed
     * by this object before recursing into the graph.
     *
     * @param graph a graph
     * @see TSDGraph
     * @see #apply(TSDNode, TSLayoutOutputTailor)
     * @see #apply(TSDEdge, TSLayoutOutputTailor)
     * @see #apply(TSConnector, TSLayoutOutputTailor)
     * @see #apply(TSLabel, TSLayoutOutputTailor)
     */
    private void apply(TSDGraph graph) {
        // One tailor over the shared output data serves every element of this graph.
        TSLayoutOutputTailor outputTailor = new TSLayoutOutputTailor(outputData);
        if (!graph.nodes().isEmpty()) {
            for (Object o1 : graph.nodes()) {
                TSDNode node = (TSDNode) o1;
                apply(node, outputTailor);
            }
        }
        if (!graph.edges().isEmpty()) {
            for (Object o : graph.edges()) {
                TSDEdge edge = (TSDEdge) o;
                apply(edge, outputTailor);
            }
        }
        // Intergraph edges are held by the graph manager, not by any single graph. Each edge is
        // applied only with the graph it is transformed in, so it is handled once.
        List intergraphEdges = graph.getOwnerGraphManager().intergraphEdges();
        if (!intergraphEdges.isEmpty()) {
            for (Object o : intergraphEdges) {
                TSDEdge edge = (TSDEdge) o;
                if (edge.getTransformGraph() == graph) {
                    apply(edge, outputTailor);
                }
            }
        }
        // Nodes and edges were moved with bounds updating off, so this graph's bounds are
        // recomputed explicitly.
        graph.updateBounds();
    }

    /**
     * Applies the layout to the specified node.  It is assumed that the output tailor
     * has already been initialized ({@link #apply(TSDGraph)}).
     *
     * @param node         a node
     * @param outputTailor a layout tailor
     * @see TSDNode
     * @see TSLayoutOutputTailor
     */
    private void apply(TSDNode node, TSLayoutOutputTailor outputTailor) {
        if (operation != 1002) {
            // An expanded node takes its size from its nested graph. Only the margins are set, and
            // the nesting manager then recomputes the node from the nested bounds. A collapsed
            // node takes its size directly from the output.
            if (node.isExpanded()) {
                TSDGraph graph = TSNestingManager.getNestedGraph(node);
                TSGraphTailor tailor = graph.getTailor();
                tailor.setLeftMarginInternal(
                        outputTailor.getLeftGraphMargin(graph));
                tailor.setRightMarginInternal(
                        outputTailor.getRightGraphMargin(graph));
                tailor.setBottomMarginInternal(
                        outputTailor.getBottomGraphMargin(graph));
                tailor.setTopMarginInternal(
                        outputTailor.getTopGraphMargin(graph));
                TSNestingManager.getManager(
                        (TSDGraphManager) graph.getOwnerGraphManager())
                        .updateOnNestedGraphBoundsChange(node);
            } else {
                node.setLocalSizeInternal(outputTailor.getSize(node));
            }
            // The center is set after the size, so the final position matches the layout whichever
            // branch ran.
            node.setLocalCenter(outputTailor.getCenter(node));
        }
        if (!node.connectors().isEmpty()) {
            for (Object o : node.connectors()) {
                TSConnector connector = (TSConnector) o;
                apply(connector, outputTailor);
            }
        }
        if (!node.labels().isEmpty()) {
            for (Object o : node.labels()) {
                TSLabel label = (TSLabel) o;
                apply(label, outputTailor);
            }
        }
    }

    /**
     * Applies the layout to the specified edge.  It is assumed that the output tailor
     * has already been initialized ({@link #apply(TSDGraph)}).
     *
     * @param edge         an edge
     * @param outputTailor a layout tailor
     * @see TSDEdge
     * @see TSLayoutOutputTailor
     */
    private void apply(TSDEdge edge, TSLayoutOutputTailor outputTailor) {
        if (operation != 1002) {
            // Old bends and clippings are cleared first. Without this, new bend points would be
            // appended to the old path.
            edge.discardAllPathNodes();
            edge.discardCalculatedClippings();
            // A clipping the service did not calculate is discarded, so the drawing computes it
            // again.
            if (outputTailor.isCalculatedSourceClippingPoint(edge)) {
                edge.setLocalSourceClipping(
                        outputTailor.getSourceClippingPoint(edge),
                        true);
            } else {
                edge.discardCalculatedSourceClipping();
            }
            if (outputTailor.isCalculatedTargetClippingPoint(edge)) {
                edge.setLocalTargetClipping(
                        outputTailor.getTargetClippingPoint(edge),
                        true);
            } else {
                edge.discardCalculatedTargetClipping();
            }
            List bendPoints = outputTailor.getBendPoints(edge);
            if (bendPoints != null) {
                for (Object bendPoint : bendPoints) {
                    TSConstPoint bendPt = (TSConstPoint) bendPoint;
                    // Each bend is inserted before the target end, so bends keep the order the
                    // service returned them in.
                    edge.addLocalPathNode(edge.getTargetEdge(), bendPt);
                }
            }
        }
        // Labels are applied for every operation, including labeling.
        if (!edge.labels().isEmpty()) {
            for (Object o : edge.labels()) {
                TSLabel label = (TSLabel) o;
                apply(label, outputTailor);
            }
        }
    }

    /**
     * Applies the layout to the specified connector; It is assumed that the output tailor
     * has already been initialized ({@link #apply(TSDGraph)}).
     *
     * @param connector    a connector
     * @param outputTailor a layout tailor
     * @see TSConnector
     * @see TSLayoutOutputTailor
     */
    private void apply(TSConnector connector, TSLayoutOutputTailor outputTailor) {
        // Connectors the input marked as not movable keep their current position.
        if ((operation != 1002)
                && (inputTailor.getMovable(connector))) {
            connector.setLocalCenter(outputTailor.getCenter(connector));
        }
        if (!connector.labels().isEmpty()) {
            for (Object o : connector.labels()) {
                TSLabel label = (TSLabel) o;
                apply(label, outputTailor);
            }
        }
    }

    /**
     * Applies the layout to the specified label.  It is assumed that the output tailor
     * has already been initialized ({@link #apply(TSDGraph)}).
     *
     * @param label        a label
     * @param outputTailor a layout tailor
     * @see TSLabel
     * @see TSLayoutOutputTailor
     */
    private void apply(TSLabel label, TSLayoutOutputTailor outputTailor) {
        TSConstPoint center = outputTailor.getCenter(label);
        // A label with no center in the output keeps its current position.
        if (center != null) {
            label.setLocalCenter(center);
        }
    }

    /**
     * Populates the service output data with the data obtained from a draw graph.
     *
     * @param graph          a draw graph.
     * @param serviceOutputData service output data to be populated
     */
    private void populateOutputData(TSDGraph graph, TSServiceOutputData serviceOutputData) {
        // Margins are recorded only when the graph has a tailor.
        TSLayoutOutputTailor outputTailor = new TSLayoutOutputTailor(serviceOutputData);
        if (!graph.nodes().isEmpty()) {
            for (Object o1 : graph.nodes()) {
                TSDNode node = (TSDNode) o1;
                populateOutputData(node, outputTailor);
            }
        }
        if (!graph.edges().isEmpty()) {
            for (Object o : graph.edges()) {
                TSDEdge edge = (TSDEdge) o;
                populateOutputData(edge, outputTailor);
            }
        }
        List intergraphEdges = graph.getOwnerGraphManager().intergraphEdges();
        if (!intergraphEdges.isEmpty()) {
            for (Object o : intergraphEdges) {
                TSDEdge edge = (TSDEdge) o;
                if (edge.getTransformGraph() == graph) {
                    populateOutputData(edge, outputTailor);
                }
            }
        }
        TSGraphTailor tailor = graph.getTailor();
        if (tailor != null) {
            outputTailor.setLeftGraphMargin(graph, tailor.getLeftMargin());
            outputTailor.setRightGraphMargin(graph, tailor.getRightMargin());
            outputTailor.setBottomGraphMargin(graph, tailor.getBottomMargin());
            outputTailor.setTopGraphMargin(graph, tailor.getTopMargin());
        }
    }

    /**
     * Populates the output data with the data obtained from a draw node.
     *
     * @param node         The node whose data will be copied into the given output tailor
     * @param outputTailor The output tailor to be populated
     */
    private void populateOutputData(TSDNode node, TSLayoutOutputTailor outputTailor) {
        outputTailor.setCenter(node, node.getLocalCenter());
        outputTailor.setSize(node, node.getLocalSize());
        if (!node.connectors().isEmpty()) {
            for (Object o : node.connectors()) {
                TSConnector connector = (TSConnector) o;
                populateOutputData(connector, outputTailor);
            }
        }
        if (!node.labels().isEmpty()) {
            for (Object o : node.labels()) {
                TSLabel label = (TSLabel) o;
                populateOutputData(label, outputTailor);
            }
        }
    }

    /**
     * Populates the output data with the data obtained from a draw edge.
     *
     * @param edge         The edge whose data will be copied into the given output tailor
     * @param outputTailor The output tailor to be populated
     */
    private void populateOutputData(TSDEdge edge, TSLayoutOutputTailor outputTailor) {
        RelativeOffset sourceClipping = edge.getSourceClipping();
        // A clipping is exported only when it was calculated. The current end point is then marked
        // as calculated, so apply will set it again as a clipping.
        if ((sourceClipping != null) && (sourceClipping.isCalculated())) {
            outputTailor.setSourceClippingPoint(edge,
                    new TSConstPoint(edge.getLocalSourcePoint()));
            outputTailor.setCalculatedSourceClippingPoint(edge, true);
        }

        RelativeOffset targetClipping = edge.getTargetClipping();
        if ((targetClipping != null) && (targetClipping.isCalculated())) {
            outputTailor.setTargetClippingPoint(edge,
                    new TSConstPoint(edge.getLocalTargetPoint()));
            outputTailor.setCalculatedTargetClippingPoint(edge, true);
        }
        // An empty list is still stored for an edge with no bends. Applying it then clears the
        // bends instead of leaving old ones in place.
        List bendPoints = new ArrayList();
        if (edge.numberOfPathEdges() > 0) {
            for (Iterator it = edge.bendIterator(); it.hasNext(); ) {
                TSPNode pathNode = (TSPNode) it.next();
                bendPoints.add(pathNode.getLocalCenter());
            }
        }
        outputTailor.setBendPoints(edge, bendPoints);
        if (!edge.labels().isEmpty()) {
            for (Object o : edge.labels()) {
                TSLabel label = (TSLabel) o;
                populateOutputData(label, outputTailor);
            }
        }
    }

    /**
     * Populates the output data with the data obtained from a draw connector.
     *
     * @param connector    The connector whose data will be copied into the given output tailor
     * @param outputTailor The output tailor to be populated
     */
    private void populateOutputData(TSConnector connector, TSLayoutOutputTailor outputTailor) {
        outputTailor.setCenter(connector, connector.getLocalCenter());
        if (!connector.labels().isEmpty()) {
            for (Object o : connector.labels()) {
                TSLabel label = (TSLabel) o;
                populateOutputData(label, outputTailor);
            }
        }
    }

    /**
     * Populates the output data with the data obtained from a draw label.
     *
     * @param label        The label whose data will be copied into the given output tailor
     * @param outputTailor The output tailor to be populated
     */
    private void populateOutputData(TSLabel label, TSLayoutOutputTailor outputTailor) {
        outputTailor.setCenter(label, label.getLocalCenter());
    }
}
