package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.LabelPlacement;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingOperation;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Performs edge routing in multiple passes.
 * <p>
 * <b>1st pass</b>: all edges are routed. If some edges have a connector
 * outside the clipper, this pass collects the edges that remain unrouted
 * and defers them.
 * <p>
 * <b>2nd pass</b>: the deferred edges are routed, while the other edges
 * are passed along as already routed.
 * <p>
 * <b>3rd pass</b>: edges that are still missing are routed once more.
 */
public class MultiPassEdgeRouter extends EdgeRouterBase {

    /**
     * Weight assigned to edges whose connectors lie inside the clipper.
     */
    private static final double DEFAULT_WEIGHT = 5.0;

    /**
     * If true, routing diagnostics are printed to the console.
     * For production use, this should always be <code>false</code>!
     */
    private static boolean DEBUG = false;

    /**
     * When ENABLE_SECOND_PASS is false, the deferred edges are not routed
     * in a separate pass.
     */
    private static boolean ENABLE_SECOND_PASS = true;

    /**
     * Routes the edges of the context.
     */
    protected void routeAll() {

        // Check whether everything is set up correctly
        if (validateContext() >= 0) {

            // Let the context compute its edges before routing
            spreadNodeConnectors().computeEdges();
            
            // Segment normalization is turned off when alignment groups exist
            if ((spreadNodeConnectors().getAlignmentGroups() != null)
                    && !spreadNodeConnectors().getAlignmentGroups().isEmpty()) {
                // Once cleared, the flag stays false for later passes of this router instance,
                // affecting every SegmentNormalizerOperation added afterwards.
                useNormalization = false;
            }

            // Extract edges
            List edgeList = spreadNodeConnectors().getRoutedEdges();

            // Run the edge router only when there is anything to do
            if (!edgeList.isEmpty() || needsRouting()) {
                // Routing still runs with no edges when needsRouting() asks for it, e.g. for an
                // aspect ratio or routeAlways.
                routeEdgeList(edgeList);
            }
        }
    }

    /**
     * Adds the side assignments of the connectors of all edges in the
     * given list.
     * 
     * @param edgeList List Edge routing settings to take into account.
     */
    private void applyConnectorSides(List edgeList) {
        for (Iterator i = edgeList.iterator(); i.hasNext();) {
            EdgeRoutingSettings data = (EdgeRoutingSettings) i.next();
            TSDEdge edge = data.routedEdge;

            // Add lower bound if already assigned
            int side = spreadNodeConnectors().getSourceSide(edge);
            // Side 15 is treated as unassigned; only other sides set bounds.
            if (side != 15) {
                data.initLowerBounds(side);
            }

            // Add upper bound if already assigned
            side = spreadNodeConnectors().getTargetSide(edge);
            if (side != 15) {
                data.initUpperBounds(side);
            }
        }
    }

    private boolean hasOutsideConnector(TSDEdge edge,
            ConnectorClipper clipper) {
        boolean result = false;
        // True when either end lies outside the clipper.
        if (!clipper.contains(edge.getSourceConnector())
                || !clipper.contains(edge.getTargetConnector())) {
            result = true;
        }
        return result;
    }

    /**
     * Collects the routing settings of all edges in the given routed list
     * if they pass filtering.
     * 
     * @param passFilter Set of Edges to pass, or null for all
     * @param routedList List of Edges to extract
     * @return List of EdgeRoutingSettings
     */
    private List collectEdges(Set passFilter,
            List routedList) {
        List edgeList = new ArrayList();
        for (Iterator i = routedList.iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge) i.next();
            // A null filter passes every edge; the order of routedList is kept.
            if (passFilter == null || passFilter.contains(edge)) {
                edgeList.add(spreadNodeConnectors().getRoutingSettings(edge));
            }
        }
        return edgeList;
    }

    /**
     * Returns a List of Edges.
     * 
     * @param passFilter Set of Edges to pass
     * @param routedList List of Edges to test
     * @return List Subset of Edges to chose
     */
    private List filterEdges(Set passFilter,
            List routedList) {
        List edgeList = new ArrayList();
        for (Iterator i = routedList.iterator(); i.hasNext();) {
            Object obj = i.next();
            // Keeps the order of routedList, not of the set.
            if (passFilter.contains(obj)) {
                edgeList.add(obj);
            }
        }
        return edgeList;
    }

    private void addUnroutedEdges(Collection routeList,
            ConnectorClipper clipper,
            RouteFactory options) {
        for (Iterator i = routeList.iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge) i.next();
            addUnroutedEdge(edge, clipper, options);
        }
    }

    private void addUnroutedEdge(TSDEdge edge,
            ConnectorClipper clipper,
            RouteFactory options) {
        // The source and target ends are registered separately, so an edge can be unrouted at one
        // end only.
        if (!clipper.contains(edge.getSourceConnector())) {
            options.addUnroutedSource(edge);
        }

        if (!clipper.contains(edge.getTargetConnector())) {
            options.addUnroutedTarget(edge);
        }
    }

    /**
     * Performs the routing of the given edge list.
     * 
     * @param edgeList List Target edges
     */
    private void routeEdgeList(List edgeList) {

        Set deferredEdgeSet = new HashSet();
        Set clippedEdgeSet = new HashSet();

        // Create the clipper for exterior connectors
        ConnectorClipper clipper =
            new ConnectorClipper(spreadNodeConnectors().getRoutingBounds());

        // One routing operation for each pass
        EdgeRoutingOperation preRouter, preRouter2, edgeRouter;
        preRouter = new EdgeRoutingOperation(clipper, spreadNodeConnectors());
        // The separate operations let each pass keep its own edge weights; preRouter gets no
        // weights.
        preRouter2 = new EdgeRoutingOperation(clipper, spreadNodeConnectors());
        edgeRouter = new EdgeRoutingOperation(clipper, spreadNodeConnectors());

        // Collect all deferred edges and assign default weights to the others
        for (Iterator i = edgeList.iterator(); i.hasNext();) {
            TSDEdge RoutedEdge = (TSDEdge) i.next();
            if (hasOutsideConnector(RoutedEdge, clipper)) {
                deferredEdgeSet.add(RoutedEdge);
            } else {
                clippedEdgeSet.add(RoutedEdge);
                // Only edges fully inside the clipper get the default weight in the later passes.
                preRouter2.setEdgeWeight(RoutedEdge, DEFAULT_WEIGHT);
                edgeRouter.setEdgeWeight(RoutedEdge, DEFAULT_WEIGHT);
            }
        }

        if (DEBUG) {
            TSSystem.println("1st pass", 3);
        }

        // Pass 1: Perform normal routing
        // ------------------------------
        // Get the routing settings of all edges
        List routedList = collectEdges(null, edgeList);

        // Compute edge routing clip points
        clipper.computeClipPoints(routedList);
        // Set assignments, if any
        applyConnectorSides(routedList);

        // Register the edges with connectors outside the clipper
        RouteFactory options = new RouteFactory(getDiagram());
        addUnroutedEdges(edgeList, clipper, options);

        // The second pass is only needed if some edges have a connector
        // outside the clipper
        RoutingPass rPass;
        // With no deferred edges or the second pass disabled, a single pass does all routing.
        if (!deferredEdgeSet.isEmpty() && ENABLE_SECOND_PASS) {
            // The options are turned off before the first pass is built, so its RouteFactory does
            // not act on the unrouted ends registered above.
            options.setActive(false);
            // Init first pass router
            preRouter.initialize(routedList);
            RoutingPass firstPass =
                addOperations(clipper, options, edgeList,
                        Collections.EMPTY_LIST, edgeList, true, false, null);

            // Add 1st pass edge routing to procedure
            firstPass.addOperation(preRouter);
            // Compute routing and rerouting
            addOperations(firstPass, false, true);
            firstPass.complete();

            // Edges the first pass could not route join the deferred set and are routed in the
            // second pass.
            deferredEdgeSet.addAll(firstPass.getUnroutedEdges());

            // Pass 2: Route the deferred edges
            // --------------------------------
            if (DEBUG) {
                TSSystem.println("2nd pass", 3);
            }

            // Route the deferred edges and pass the clipped edges
            // along as already routed
            List subList = collectEdges(deferredEdgeSet, edgeList);

            // Compute edge routing clip points
            clipper.computeClipPoints(subList);
            // Set side constraints
            applyConnectorSides(subList);

            // Init second pass router
            preRouter2.initialize(subList);

            RoutingPass secondPass =
                addOperations(clipper,
                        new RouteFactory(spreadNodeConnectors()),
                        deferredEdgeSet,
                        filterEdges(clippedEdgeSet, edgeList),
                        deferredEdgeSet, true, true, firstPass);

            // 2nd pass edge routing
            secondPass.addOperation(preRouter2);
            // Compute positions
            addOperations(secondPass, true, true);

            // The second pass keeps firstPass as its base, so it starts from the first pass's
            // results.
            rPass = secondPass;
        } else {
            // Init first pass router
            preRouter.initialize(routedList);
            // Add and run the operations for the routing pass
            RoutingPass firstPass =
                addOperations(clipper, options, edgeList,
                        Collections.EMPTY_LIST, edgeList, true, true, null);

            // 1st pass edge routing
            firstPass.addOperation(preRouter);
            // Compute routing and rerouting
            addOperations(firstPass, true, true);
            rPass = firstPass;
        }

        // Pass 3: route the edges still missing
        // -------------------------------------
        rPass.route();
        // Edges still unrouted after the last pass are retried once in the rework pass.
        Set missingEdges = rPass.getUnroutedEdges();
        // Deferred edges that did route; they become fixed, weighted edges for the rework.
        Set retryRouteSet = difference(deferredEdgeSet, missingEdges);

        // Try again if there are edges missing
        if (!missingEdges.isEmpty()) {
            rPass.complete();

            if (DEBUG) {
                TSSystem.println("3rd pass", 3);
            }

            // Treat the deferred edges that have been routed as clipped
            for (Iterator i = retryRouteSet.iterator(); i.hasNext();) {
                TSDEdge edge = (TSDEdge) i.next();
                clippedEdgeSet.add(edge);
                edgeRouter.setEdgeWeight(edge, DEFAULT_WEIGHT);
            }

            // Reset all clip points
            clipper.reset();
            // Compute edge routing clip points
            List subList = collectEdges(missingEdges, edgeList);
            clipper.computeClipPoints(subList);
            // Set side constraints
            applyConnectorSides(subList);

            // Init full routing
            edgeRouter.initialize(subList);

            // Only activate the missing edges
            RoutingPass reworkPass =
                addOperations(clipper,
                        new RouteFactory(spreadNodeConnectors()),
                        missingEdges,
                        filterEdges(clippedEdgeSet, edgeList),
                        missingEdges, false, true, rPass);

            // Compute routing and rerouting
            reworkPass.addOperation(edgeRouter);
            // Smoothing is on and reconfiguring off, so already routed edges are not reconfigured.
            addOperations(reworkPass, true, false);

            rPass = reworkPass;
        }

        // Stays null without a labeling context, which skips the label update below.
        LabelPlacement ol = null;

        // Check labels
        if (spreadNodeConnectors().getLabelingContext() != null) {
            ol = addLabeling(rPass, spreadNodeConnectors().getLabelingContext());
        }
        // Aspect ratio
        if (spreadNodeConnectors().getAspectRatio() != null) {
            addAspectRatio(rPass, spreadNodeConnectors().getAspectRatio().doubleValue());
        }

        rPass.complete();

        // The labels are updated after the pass has completed
        if (ol != null) {
            // Labels can only be updated after complete() has run the label placement operation.
            ol.updateLabels();
        }
    }

    /**
     * Returns the elements of the first set that are not in the second.
     * 
     * @param set1 First Set
     * @param set2 Second Set
     * @return Set Difference set
     */
    private Set difference(Set set1,
            Set set2) {
        Set retval = new HashSet();
        for (Iterator i = set1.iterator(); i.hasNext();) {
            Object obj = i.next();
            if (!set2.contains(obj)) {
                retval.add(obj);
            }
        }
        return retval;
    }

    /**
     * Checks if there is anything to do at all.
     */
    private boolean needsRouting() {
        return (spreadNodeConnectors().routeAlways
                || spreadNodeConnectors().getAspectRatio() != null || spreadNodeConnectors().getRoutingOptions() != null);
    }

    /**
     * Checks whether the diagram and algorithm are set up correctly.
     * 
     * @return int 0 on success, -1 on failure.
     */
    private int validateContext() {
        int status = 0;

        // getEdges() is evaluated before isEmpty(), so a null edge list fails validation before it
        // is used.
        if ((getInput() == null) || (getGraph() == null)
                || (spreadNodeConnectors().getEdges() == null)
                || (!needsRouting() && spreadNodeConnectors().getEdges()
                    .isEmpty())) {
            status = -1;
        }

        // Without an input the assertion is skipped; otherwise it runs even when status is
        // already -1, and routeAll calls spreadNodeConnectors() directly.
        TSSystem.tsAssert(getInput() == null || spreadNodeConnectors().hasUniformSpacing(),
                "Graphs cannot have proportional spacing!");
        return status;
    }

    /**
     * Returns the routing problem description.
     * 
     * @return RoutingContext Problem definition
     */
    public RoutingContext spreadNodeConnectors() {
        // The name does not match its job: it only casts the context to RoutingContext.
        return (RoutingContext) getInput();
    }
}
