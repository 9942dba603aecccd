/*
 * Routes a diagram's edges orthogonally in up to three passes, keeping node connectors where the
 * ConnectorFilter accepts them. routeWithPasses drives the whole run. Edges with a rejected
 * connector are set aside, and their tagged connectors are stamped with partition data. Every edge
 * is routed first, then connector centers are swapped and moved to match the routed shapes, and
 * the set-aside edges are routed again on top of that diagram before the temporary connectors are
 * removed. Edges reported by the last router get a third pass, and labeling, scaling and placement
 * rules are queued on the final router before its routeAll. State passes between steps through the
 * connectorEdges map and the connectors' user objects, so createMissingConnectors must precede
 * orderConnectors, and orderConnectors must precede removeMarkedConnectors.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabeler;
import com.ralrotro.algorithm.layout.partition.PartitionEdgeRecord;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSegment;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The ConnectorRouter class routes edges whose ends may already be attached
 * to connectors on the nodes. Edges with connectors that the filter does not
 * accept are routed in additional passes.
 */
public class ConnectorRouter extends OrthogonalEdgeRouter {
	
	/**
	 * Index of the left side of a node.
	 */
	
    public static final int LEFT_SIDE = 0;
    
    /**
     * Value assigned to the edges of the second and third passes.
     */
    private static final double EDGE_SPACING = 5;
    
    /** Prints the progress of the passes. */
    private static boolean DEBUG = false;
    
    /**
     * Enables the separate routing pass for edges with new connectors.
     */
    private static boolean SECOND_PASS_ENABLED = true;
    
    /**
     * Maps each connector made by createMissingConnectors to the edge it was attached to; the map
     * is replaced on every call, and orderConnectors reads it to find each new connector's edge.
     */
    private HashMap connectorEdges;

    /**
     * Stops early when validateState returns -1, or when there are no edges to route and nothing
     * forces routing; otherwise syncs the router defaults and hands the edge list to
     * routeWithPasses.
     */
    @Override
	protected void performLayout() throws CloneNotSupportedException {
        if (validateState() < 0) {
            return;
        }
        
        checkPrerequisites().syncRouterDefaults();
        
        // A non-empty bundle constraint set switches off normalizeEdges for this run; a null or
        // empty set leaves the inherited value as it is.
        if (checkPrerequisites().getBundleConstraints() != null
                && (!checkPrerequisites().getBundleConstraints().isEmpty())) {
        		normalizeEdges = false;
        }

        List edges = checkPrerequisites().getEdgesToRoute();
        
        // nothing to route
        if (edges.isEmpty() && !needsRouting()) {
            return;
        }         
        
        routeWithPasses(edges);
    }

    
    /**
     * Specify route side limits.
     */
    private void applyEdgeRouteLimits(List costList) {
        // Each entry must be a RouteCostState built by createEdgeRouter; the source-side value of
        // its edge goes to blockSides and the target-side value to blockSidesOfB, each only when
        // it differs from 15.
        for (RouteCostState routeData: (List<RouteCostState>)costList) {
            TSDEdge edge = routeData.edge;
            int side = checkPrerequisites().getSourceSides(edge);
            // 15 means all sides are allowed
            if (side != 15) {
                routeData.blockSides(side);
            }
            side = checkPrerequisites().getTargetSides(edge);
            if (side != 15) {
                routeData.blockSidesOfB(side);
            }
        }
    }

    
    /**
     * Returns true when the filter rejects the connector at either end; the target is tested only
     * if the source is accepted, and how a null connector is judged is left to
     * ConnectorFilter.accepts.
     */
    private boolean hasUnroutableConnector(TSDEdge edge, ConnectorFilter connectorFilter) {
        boolean hasBadEndpoints = false;
        if (!connectorFilter.accepts(edge.getSourceConnector()) ||
            !connectorFilter.accepts(edge.getTargetConnector())) {
            hasBadEndpoints = true;
        }
        return hasBadEndpoints;
    }

    
    /**
     * Builds one route entry per edge through createEdgeRouter, in the order of customerEdges; a
     * null set takes every edge, otherwise only members of the set. Example: edges [e1, e2, e3]
     * with only = {e3, e1} give entries for e1 then e3, so list order, not set order, decides.
     */
    private List collectEdgeRoutes(Set only, List customerEdges) {
        List costs = new ArrayList();
        for (TSDEdge edge:(List<TSDEdge>) customerEdges) {
            if (only != null) {
                if (!only.contains(edge)) {
                    continue;
                }
            }
            costs.add(checkPrerequisites().createEdgeRouter(edge));
        }
        return costs;
    }
    

    /**
     * Keeps the items of customerEdges that are in the set, in list order, without building route
     * entries; contains is called on the set, so unlike collectEdgeRoutes it must not be null.
     */
    private List filterBySet(Set only, List customerEdges) {
        List costs = new ArrayList();
        Iterator itr = customerEdges.iterator();
        while (itr.hasNext()) {
            Object obj = itr.next();
            if (only.contains(obj)) {
                costs.add(obj);
            }
        }
        return costs;
    }

    /**
     * Edges the routing state already holds edge data for are skipped; for the rest, the ends with
     * rejected connectors are recorded in the spacing rules.
     */
    private void handleUnroutableEdges(Collection routeList, 
                                       ConnectorFilter connectorFilter, 
                                       SpacingRules edgeSpacing,
                                       EdgeRoutingState routerData) {
        
        Iterator itr = routeList.iterator();
        while (itr.hasNext()) {
            TSDEdge edge = (TSDEdge) itr.next();
            if (!routerData.hasEdgeData(edge)) {
                markUnroutableEnds(edge, connectorFilter, edgeSpacing);
            }
        }
    }

    
    /**
     * An edge whose two ends are both rejected is added twice, once as a source edge and once as a
     * target edge.
     */
    private void markUnroutableEnds(TSDEdge e,
                                    ConnectorFilter connectorFilter, 
                                    SpacingRules edgeSpacing) {
        if (!connectorFilter.accepts(e.getSourceConnector())) {
            edgeSpacing.addSourceEdge(e);
        }
        if (!connectorFilter.accepts(e.getTargetConnector())) {
            edgeSpacing.addTargetEdge(e);
        }
    }

    /**
     * Routes the candidate edges in up to three passes. Edges with
     * connectors that the filter does not accept get a separate pass.
     *  
     *  @param candidateEdges The list of edges to route, which may already
     * have connectors.
     *  @throws CloneNotSupportedException
     */
    private void routeWithPasses(List candidateEdges) throws CloneNotSupportedException {
        // Starts with the edges that have rejected connectors, later also takes the first router's
        // result edges, and selects the edges of pass two and the unrouted edges of pass three.
        Set alreadyRouted = new HashSet();
        EdgeRoutingState routingData = checkPrerequisites();
        
        // One filter is shared by all three passes; addEdges accumulates the entries of passes one
        // and two, and the filter is cleared only before pass three.
        ConnectorFilter filter = new ConnectorFilter(routingData.createEdgeCollector());
        DiagramRouter firstRouter = null;
        EdgeRouter firstPass = new EdgeRouter(filter, routingData, true);
        EdgeRouter secondPass = new EdgeRouter(filter, routingData, true);
        EdgeRouter thirdPass = new EdgeRouter(filter, routingData, false);
        
        // Collect the edges with rejected connectors
        // and set the value for the other edges.
        LinkedList edgesWithNewConnectors = new LinkedList();
        // Edges with a rejected connector go into both alreadyRouted and edgesWithNewConnectors;
        // every other edge gets EDGE_SPACING as its value in passes two and three, and pass one
        // gets no values here.
        Iterator itr = candidateEdges.iterator();
        while (itr.hasNext()) {
            TSDEdge edge = (TSDEdge)itr.next();
            if (hasUnroutableConnector(edge, filter)) {
                alreadyRouted.add(edge);
                edgesWithNewConnectors.add(edge);
                continue;
            }
            secondPass.putValue(edge, EDGE_SPACING);
            thirdPass.putValue(edge, EDGE_SPACING);
        }

        // Get the list of connectors that will be adjusted by the 2nd pass.
        List incomingConnectors = new ArrayList();
        List outgoingConnectors = new ArrayList();
        itr = edgesWithNewConnectors.iterator();
        while (itr.hasNext()) {
            TSDEdge edge = (TSDEdge) itr.next();
            boolean edgeIsBundle = false;
            // A source end that has a tag and a connector, or a target end that has an attribute
            // and a connector, gets a ConnectorUserData pairing that record with the edge, and the
            // connector joins incomingConnectors; the edge joins outgoingConnectors only once,
            // even when both ends qualify.
            if (checkPrerequisites().getEdgeTag(edge) != null && edge.getSourceConnector() != null) {
                edgeIsBundle = true;
                TSGraphObject node = edge.getSourceConnector();
                ConnectorUserData data = new ConnectorUserData();
                data.setFirst(checkPrerequisites().getEdgeTag(edge));
                data.setSecond(edge);
                node.setUserObject(data);
                incomingConnectors.add(node);
            }
            if (checkPrerequisites().getEdgeAttribute(edge) != null && edge.getTargetConnector() != null) {
                edgeIsBundle = true;
                TSGraphObject node = edge.getTargetConnector();
                ConnectorUserData data = new ConnectorUserData();
                data.setFirst(checkPrerequisites().getEdgeAttribute(edge));
                data.setSecond(edge);
                node.setUserObject(data);
                incomingConnectors.add(node);
            }
            if (edgeIsBundle == true) {
                outgoingConnectors.add(edge);
            }
        }
        // Sort the connectors.
        ListSorter.sort(incomingConnectors, new ConnectorOrderComparator());
        
        // Create the missing connectors.
        LinkedList newConnectors = new LinkedList();
        // For the edges in outgoingConnectors, an end with neither a connector nor a record gets a
        // new connector; these are collected in newConnectors so that pass two can re-center and
        // mark them.
        createMissingConnectors(outgoingConnectors, newConnectors);
        
        // First pass
        if (DEBUG) {
            TSSystem.println("1st pass" , 3);
        }
        
        // The first phase has an entry for every candidate edge, including the set-aside ones, and
        // the filter and side limits are updated before the spacing rules are built.
        List phase1 = collectEdgeRoutes(null, candidateEdges);
        filter.addEdges(phase1);
        applyEdgeRouteLimits(phase1);
        
        SpacingRules spacingRules = new SpacingRules(getRoutingData());
        // The routing state is passed so that ends of edges it already has edge data for stay out
        // of the spacing rules.
        handleUnroutableEdges(candidateEdges, filter, spacingRules, routingData);
        
        // With no set-aside edges, or with the second pass switched off, a single router handles
        // everything and its operations are added with both flags true. Otherwise the spacing
        // rules are disabled, the first router's operations are added with false then true, and it
        // is routed at once.
        if (alreadyRouted.isEmpty() || !SECOND_PASS_ENABLED) {
            // Route eveything on one round
            firstPass.addRouteRequests(phase1);
            firstRouter = createRoutingContext(filter, 
                                               spacingRules, 
                                               candidateEdges,
                                               Collections.EMPTY_LIST,
                                               candidateEdges, 
                                               true, 
                                               true, 
                                               null);
            firstRouter.route(firstPass);
            addRoutingOperations(firstRouter, true, true);
        } else {
            spacingRules.setEnabled(false);
            firstPass.addRouteRequests(phase1);
            // Graph labels are moved before each of the first two router contexts in this branch,
            // but not in the single-router branch.
            EdgeLayoutHelper.moveGraphLabels(checkPrerequisites().getGraph());
            
            firstRouter = createRoutingContext(filter, 
                                               spacingRules, 
                                               candidateEdges,
                                               Collections.EMPTY_LIST,
                                               candidateEdges, 
                                               true, 
                                               false, 
                                               null);
            firstRouter.route(firstPass);
            addRoutingOperations(firstRouter, false, true);
            // routeAll must run here, because restoreConnectorCenters reads the routed shapes from
            // this router's diagram and alreadyRouted needs its result edges.
            firstRouter.routeAll();
            alreadyRouted.addAll(firstRouter.getResultEdges());

            if (DEBUG) {
                TSSystem.println("2nd pass" , 3);
            }
            
            /*
             * Pass 2
             */
            
            // Sort again.
            List outgoingConnectorsSecond = new ArrayList(incomingConnectors);
            // The stamped connectors are copied and sorted by ConnectorCenterComparator, which
            // records their centers at construction and may swap those stored points while
            // comparing; swapConnectorCenters then walks the old and new orders in step, and the
            // new connectors are re-centered and marked for removal.
            ListSorter.sort(outgoingConnectorsSecond, 
                new ConnectorCenterComparator(outgoingConnectorsSecond));

            // Swap original and new centers of moved connectors if needed
            swapConnectorCenters(incomingConnectors, outgoingConnectorsSecond);
            
            // Move centers of created connectors to the ends of the routed edges
            restoreConnectorCenters(newConnectors, firstRouter);
            
            // Sort the new connectors
            orderConnectors(newConnectors);
    
            // Get the edge list again, including edges which are now connected.
            List phase2 = collectEdgeRoutes(alreadyRouted, candidateEdges);
            // The second phase covers only the edges in alreadyRouted, kept in candidate order,
            // and the filter still holds the first phase's entries.
            filter.addEdges(phase2);
            applyEdgeRouteLimits(phase2);
            secondPass.addRouteRequests(phase2);
            EdgeLayoutHelper.moveGraphLabels(checkPrerequisites().getGraph());
            
            // The second context gets fresh spacing rules and the first router, so it builds on
            // the diagram from pass one; its operations are added with both flags true.
            DiagramRouter secondRouter = createRoutingContext(filter,
                                                            new SpacingRules(checkPrerequisites()),
                                                            alreadyRouted,
                                                            filterBySet(alreadyRouted, candidateEdges),
                                                            alreadyRouted,
                                                            true, 
                                                            true,
                                                            firstRouter);
            secondRouter.route(secondPass);
            addRoutingOperations(secondRouter, true, true);
            // Only connectors whose user object is a negative Integer are removed, and
            // orderConnectors put those values on the connectors it sorted; each affected edge end
            // stays at the connector's last center.
            removeMarkedConnectors(outgoingConnectors);
            // From here on firstRouter names the most recent router, which pass three and the
            // final steps build on.
            firstRouter = secondRouter;
        }
        
        // Connected edges are collected before the result set is read. unroutedEdges holds the
        // set-aside edges that are missing from the results; for example alreadyRouted {a, b, c}
        // and results {b, d} give {a, c}.
        firstRouter.collectConnectedEdges();
        Set resultEdges = firstRouter.getResultEdges();
        Set unroutedEdges = difference(alreadyRouted, resultEdges);

        // Third pass: route the edges reported by the previous router again.
        if (!resultEdges.isEmpty()) {
        	firstRouter.routeAll();
            if (DEBUG) {
                TSSystem.println("3rd pass" , 3);
            }
            
            itr = unroutedEdges.iterator();
            while (itr.hasNext()) {
                TSDEdge edge = (TSDEdge)itr.next();
                // Edges with a rejected connector skipped the EDGE_SPACING assignment at the
                // start, so those missing from the results get it now for pass three.
                thirdPass.putValue(edge, EDGE_SPACING);
            }
            // The filter is emptied so that it holds only the third phase's entries, which cover
            // the result edges in candidate order.
            filter.clear();
            List phase3 = collectEdgeRoutes(resultEdges, candidateEdges);
            filter.addEdges(phase3);
            applyEdgeRouteLimits(phase3);
            thirdPass.addRouteRequests(phase3);
            
            // The third context is built with false then true, takes the previous router as its
            // base, and its operations are added with true then false.
            DiagramRouter thirdRouter = createRoutingContext(
                filter,
                new SpacingRules(checkPrerequisites()),
                resultEdges,
                filterBySet(alreadyRouted, candidateEdges),
                resultEdges,
                false,
                true, firstRouter);
            
            thirdRouter.route(thirdPass);
            addRoutingOperations(thirdRouter, true, false);
            firstRouter = thirdRouter;
        }
        
        // Labeling operations are queued on the final router, and the labeler's runPlacement runs
        // only after that router's routeAll.
        OrthogonalLabeler labeling = null;

        if (DEBUG) {
            TSSystem.println("Ordering", 3);
        }
        
        if (checkPrerequisites().getLabeling() != null) {
            labeling = addLabelingOperations(
                firstRouter, checkPrerequisites().getLabeling());
        }
        
        // Apply the size override.
        if (checkPrerequisites().getSizeOverride() != null && 
                checkPrerequisites().getSizeOverride().doubleValue() != 0) {
            // Scaling is queued only for a non-null size override whose value is not zero.
            addScalingOperations(
                firstRouter, checkPrerequisites().getSizeOverride().doubleValue());
        }
        
        // Add the routing conditions that apply to the left side rule
        applyPlacementRules(firstRouter, LEFT_SIDE);
        
        // Perform the routing.
        firstRouter.routeAll();

        // Finish the labeling after the final routing.
        if (labeling != null) {
            labeling.runPlacement();
        }
    }
    
    
    /**
     * Move each connector to the end of its edge's routed shape
     * at the connector's end of the edge.
     */
    private void restoreConnectorCenters(List nodes, DiagramRouter router) {
        // Each connector needs at least one incident edge, and that edge's shape must be a
        // SegmentChain in the router's diagram. A target connector moves to the end of the last
        // segment and a source connector to the start of the first; a connector at neither end of
        // that edge stays where it is.
        Iterator itr = nodes.iterator();
        while (itr.hasNext()) {
            TSConnector next = (TSConnector)itr.next();
            List list = next.buildIncidentEdges(1);
            TSDEdge edge = (TSDEdge) list.get(0);
            EdgeShape shape = (SegmentChain) router.getDiagram().getShapeFor(edge);
            if (next == edge.getTargetConnector()) {
                next.setCenter(new TSConstPoint(shape.getLastSegment().getEndPoint()));
            } else if (next == edge.getSourceConnector()) {
                next.setCenter(new TSConstPoint(shape.getFirstSegment().getPoint()));
            }
        }
    }

    
    /**
     * Returns the set of all items in set a that are not in set b.
     */
    private Set difference(Set a, Set b) {
        // Neither input is changed; for example a = {1, 2, 3} and b = {2} give {1, 3}, and an
        // empty a gives an empty set.
        Set result = new HashSet();
        Iterator itr = a.iterator();
        while (itr.hasNext()) {
            Object obj = itr.next();
            if (!b.contains(obj)) {
                result.add(obj);
            }
        }
        return result;
    }

    /**
     * Whether routing is needed even when there are no edges.
     */
    private boolean needsRouting() {
        // Forced routing, a size override or a labeling each need the final router to run even
        // with no edges, since scaling, labeling and placement rules act on it.
        return checkPrerequisites().forceRouting ||
               checkPrerequisites().getSizeOverride() != null ||
               checkPrerequisites().getLabeling() != null;
    }

    /**
     * Stop running if there is no routing data.
     */
    private int validateState() {
        // Returns -1 to stop and 0 to go on. The checks run in this order so that getEdges is
        // never called when the routing data is null, and an empty edge list stops the run only
        // when needsRouting is false.
        int state = 0;
        if (getRoutingData() == null || getGraph() == null) {
            state = -1;
        } else if (checkPrerequisites().getEdges() == null) {    
            state = -1;
        } else if (!needsRouting() && checkPrerequisites().getEdges().isEmpty()) {
            state = -1;
        }
        return state;
    }

    /**
     * Returns the routing data of this router.
     */
    public EdgeRoutingState checkPrerequisites() {
        // The routing data must be an EdgeRoutingState, since the cast throws ClassCastException
        // for any other type; every routing step in this class reads its settings through this
        // method.
        return (EdgeRoutingState) getRoutingData();
    }

    /**
     * Get the side of the node that the connector attaches to.
     * @param connector The input connection point.
     * @return The side of the node related to the connector.
     */
    public static int getConnectorSide(TSConnector connector) {
        // The owner must be a TSDNode; the connector center is tested against the owner's bounds,
        // so a connector away from the border gives -1.
        TSDNode node = (TSDNode) connector.getOwner();
        return getPointSide(connector.getCenter(), node.getBounds());
    }
    
    
    /**
     * Get the side of the bounds that the point lies on.
     * @param point The input connection point.
     * @param bounds The bounds of the the container of the connection point
     * @return 0 for left, 1 for right, 2 for bottom, 3 for top, -1 for none.
     */
    public static int getPointSide(TSConstPoint point, TSConstRect bounds) {
        // The sides are tested in the order left, bottom, right, top, each within 1e-8, so a
        // corner point reports the first match. Example: left 0, right 10, bottom 0, top 20. The
        // point (0, 0) gives 0, not 2; (10, 0) gives 2; (10, 5) gives 1; (5, 5) gives -1.
        int side;
        if (Math.abs(bounds.getLeft() - point.getX()) <= 1e-8) {
            side = 0;
        } else if (Math.abs(bounds.getBottom() - point.getY()) <= 1e-8) {
            side = 2;
        } else 
        if (Math.abs(bounds.getRight() - point.getX()) <= 1e-8) {
            side = 1;
        } else if (Math.abs(bounds.getTop() - point.getY()) <= 1e-8) {
            side = 3;
        } else {
            side = -1;
        }
        return side;
    }

    
    /**
     * Return true if sideA and sideB are opposing sides.
     */
    public static boolean areOppositeSides(int sideA, int sideB) {
        
        // Only the pairs 3/2 and 0/1, in either order, count as opposite; equal sides and any -1
        // give false.
        boolean opposingSides = false;
        
        if ( (sideA == 3 && sideB == 2) ||
             (sideA == 2 && sideB == 3) ||
             (sideA == 0 && sideB == 1) ||    
             (sideA == 1 && sideB == 0)) 
            
        {
            opposingSides = true;
        }
        
        return opposingSides;
    }
    
    /**
     * Swap connector locations and edge locations if they have crossed.
     * @param firstOrder The original order based on position.
     * @param secondOrder The new order based on new paths.
     */
    private void swapConnectorCenters(List firstOrder, List secondOrder) {
        // Pairs the i-th connector of the position order with the i-th of the center order, with
        // the loop driven by the second list; both lists hold the same connectors, so they have
        // the same length. A pair is skipped when either user object is null or both entries are
        // the same connector.
        Iterator firstIt = firstOrder.iterator();
        Iterator secondIt = secondOrder.iterator();
        TSConstPoint ptTemp;
        
        int swapCount = 0;
        
        // Walk both iterators in parallel. Swapping if needed.
        while (secondIt.hasNext()) {
            TSConnector connectorA = (TSConnector) firstIt.next();
            TSConnector connectorB = (TSConnector) secondIt.next();
            boolean swap = false;
            
            // Eliminate no swap conditions
            if (connectorA.getUserObject() == null
                    || connectorB.getUserObject() == null
                    || connectorA == connectorB) {
                
                swap = false;
            } else {
            
                ConnectorUserData datA = (ConnectorUserData) connectorA.getUserObject();
                ConnectorUserData datB = (ConnectorUserData) connectorB.getUserObject();
                PartitionEdgeRecord recordA = (PartitionEdgeRecord) datA.getFirst();
                PartitionEdgeRecord recordB = (PartitionEdgeRecord) datB.getFirst();
                
                TSDNode nodeA = null;
                TSDNode nodeB = null;
                TSDNode nodeC = null;
                TSDNode nodeD = null;

                // nodeA and nodeB are the target nodes of the last edge in each record's first
                // group, and nodeC and nodeD are the source nodes of the last edge in each second
                // group. An empty group leaves its node null, and the groups are cast to
                // LinkedList for getLast.
                List fa = recordA.getFirstGroup(); 
                List sa = recordA.getSecondGroup();
                List fb = recordB.getFirstGroup();
                List sb = recordB.getSecondGroup();
                if (fa.size() > 0) {
                    nodeA = (TSDNode) ((TSDEdge) ((LinkedList)recordA.getFirstGroup()).getLast())
                            .getTargetNode();
                }
                if (fb.size() > 0) {
                    nodeB = (TSDNode) ((TSDEdge) ((LinkedList)recordB.getFirstGroup()).getLast())
                            .getTargetNode();
                }
                if (sa.size() > 0) {
                    nodeC = (TSDNode) ((TSDEdge) ((LinkedList)recordA.getSecondGroup()).getLast())
                            .getSourceNode();
                }
                if (sb.size() > 0) {
                    nodeD = (TSDNode) ((TSDEdge) ((LinkedList)recordB.getSecondGroup()).getLast())
                            .getSourceNode();
                }

                // B backwards?
                if (recordB.getDirection() == 1) {
                    TSDNode tmp = nodeB;
                    nodeB = nodeD;
                    nodeD = tmp;
                    fb = recordB.getSecondGroup();
                    sb = recordB.getFirstGroup();
                }
                // A backwards?
                if (recordA.getDirection() == 1) {
                    TSDNode tmp = nodeA;
                    nodeA = nodeC;  
                    nodeC = tmp;
                    fa = recordA.getSecondGroup();
                    sa = recordA.getFirstGroup();
                }
                
                // Paths are swapped only when both forward end nodes are the same object, and the
                // two connector centers are exchanged only when swapEdgePaths reports a swap.
                if (nodeA == nodeB) {
                    int pathSwap = swapEdgePaths((LinkedList) fb,
                                                 recordB.getDirection(), 
                                                 (LinkedList) fa, 
                                                 recordA.getDirection());
                    
                    if (pathSwap + swapCount != 0) {
                        swap = true;
                        // B's center is copied before B is overwritten, so that A receives B's old
                        // position.
                        ptTemp = new TSConstPoint(connectorB.getCenter());
                        connectorB.setCenter(connectorA.getCenter());
                        connectorA.setCenter(ptTemp);
                    }
                    
                }
            }
            
            // Clear the user object on the other end of the swapped edge.
            if (swap) {
                // After a swap, the user object at the far end of B's edge is cleared, so that
                // connector is treated as unstamped from then on.
                TSDEdge edge = (TSDEdge)((ConnectorUserData)connectorB.getUserObject()).getSecond();
                if (connectorA != connectorB && edge != null
                        && connectorB == edge.getSourceConnector()) {
                    if (edge.getTargetConnector() != null) {
                        edge.getTargetConnector().setUserObject(null);
                    }
                } else if (connectorA != connectorB && edge != null
                        && connectorB == edge.getTargetConnector()) {
                    if (edge.getSourceConnector() != null) {
                        edge.getSourceConnector().setUserObject(null);
                    }
                }
            }
            // B's own user object is cleared on every iteration, swap or not, so none of the
            // stamps in the center order survive this walk.
            connectorB.setUserObject(null);
        }
    }
    
    /**
     * Swap the paths on the specified edge groups.
     * Returns 1 if any paths were swapped, otherwise 0.
     */
    private int swapEdgePaths(LinkedList group1, int direction1, 
            LinkedList group2, int direction2) {
        
        // Pairs the edges of both groups in order until the shorter group ends. For each pair,
        // point a is the start and point b the end in the group's direction, and each edge's ends
        // are then moved to the other edge's points, through the connector center where there is
        // one and through the clipping point otherwise. The result is 1 once any pair is
        // processed, and 0 if a group is empty.
        TSDEdge edge1, edge2;
        TSConstPoint ptT1a, ptT1b, ptT2a, ptT2b;
        List path1, path2;
        
        int swapCount = 0;
        Iterator it1 = group1.iterator();
        Iterator it2 = group2.iterator();
        boolean finished = false;
        while (it1.hasNext() && it2.hasNext() && !finished) {
            
            edge1 = (TSDEdge) it1.next();
            edge2 = (TSDEdge) it2.next();
            if (direction1 == 0) {
                ptT1a = (TSConstPoint) edge1.getSourceClippingPoint().clone();
                ptT1b = (TSConstPoint) edge1.getTargetClippingPoint().clone();
            } else {
                ptT1a = (TSConstPoint) edge1.getTargetClippingPoint().clone();
                ptT1b = (TSConstPoint) edge1.getSourceClippingPoint().clone();
            }
            if (direction2 == 0) {
                ptT2a = (TSConstPoint) edge2.getSourceClippingPoint().clone();
                ptT2b = (TSConstPoint) edge2.getTargetClippingPoint().clone();
            } else {
                ptT2a = (TSConstPoint) edge2.getTargetClippingPoint().clone();
                ptT2b = (TSConstPoint) edge2.getSourceClippingPoint().clone();
            }
            swapCount = 1;

            // Swap paths.
            path1 = new ArrayList(edge1.pathNodes());
            path2 = new ArrayList(edge2.pathNodes());
            edge1.reroute(edge1.pathNodes());
            edge2.reroute(edge2.pathNodes());

            // Swap connectors on the first and set the routing paths at the edge ends. 
            if (direction1 == 0) {
                if (edge1.getSourceConnector() == null) {
                    edge1.setSourceClipping(ptT2a, true);
                } else {
                    edge1.getSourceConnector().setCenter(ptT2a);
                }
                if (edge1.getTargetConnector() == null) {
                    edge1.setTargetClipping(ptT2b, true);
                } else {
                    edge1.getTargetConnector().setCenter(ptT2b);
                }
            } else if (direction1 == 1) {
                if (edge1.getSourceConnector() == null) {
                    edge1.setSourceClipping(ptT2b, true);
                } else {
                    edge1.getSourceConnector().setCenter(ptT2b);
                }
                if (edge1.getTargetConnector() == null) {
                    edge1.setTargetClipping(ptT2a, true);
                } else {
                    edge1.getTargetConnector().setCenter(ptT2a);
                }
            }
            if (direction2 == 0) {
                if (edge2.getSourceConnector() == null) {
                    edge2.setSourceClipping(ptT1a, true);
                } else {
                    edge2.getSourceConnector().setCenter(ptT1a);
                }
                if (edge2.getTargetConnector() == null) {
                    edge2.setTargetClipping(ptT1b, true);
                } else {
                    edge2.getTargetConnector().setCenter(ptT1b);
                }
            } else if (direction2 == 1) {
                if (edge2.getTargetConnector() == null) {
                    edge2.setTargetClipping(ptT1a, true);
                } else {
                    edge2.getTargetConnector().setCenter(ptT1a);
                }
                if (edge2.getSourceConnector() == null) {
                    edge2.setSourceClipping(ptT1b, true);
                } else {
                    edge2.getSourceConnector().setCenter(ptT1b);
                }
            }
            
            // Loop through path nodes and change locations and edges.
            Iterator n1It = path1.iterator();
            Iterator n2It = path2.iterator();
            TSPEdge src1ChainEdge = edge1.getSourceEdge();
            TSPEdge src2ChainEdge = edge2.getSourceEdge();
            // Edge1 receives edge2's old bend centers in order, inserted after src1ChainEdge. When
            // both groups run in the same direction the insertion point advances to the next chain
            // edge after each bend; otherwise every bend is added at the same source edge. Edge2
            // then receives edge1's bends the same way.
            while (n2It.hasNext()) {
                edge1.addPathNode(src1ChainEdge, ((TSPNode) n2It.next()).getCenter());
                if (direction1 == direction2) {
                    src1ChainEdge = ((TSPNode) src1ChainEdge.getTargetNode()).getOutEdge();
                }
            }
            while (n1It.hasNext()) {
                edge2.addPathNode(src2ChainEdge, ((TSPNode) n1It.next()).getCenter());
                if (direction2 == direction1) {
                    src2ChainEdge = ((TSPNode) src2ChainEdge.getTargetNode()).getOutEdge();
                }
            }
        }

        return swapCount;
    }
    
    /**
     * Adds a connector at the clipping point of each edge end that has
     * neither a connector nor a partition record.
     * @param list Edges that may need a connector added.
     * @param connectors Receives the created connectors.
     */
    private void createMissingConnectors(List list, LinkedList connectors) {
        connectorEdges = new HashMap();
        EdgeRoutingState p = checkPrerequisites();
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            TSDEdge edge = (TSDEdge) itr.next();
            PartitionEdgeRecord recordA = (PartitionEdgeRecord) p.getEdgeTag(edge);
            PartitionEdgeRecord recordB = (PartitionEdgeRecord) p.getEdgeAttribute(edge);
            // A source end gets a connector only when it has none and the edge has no tag record.
            // Its center is the clipping point moved onto the node bounds with moveOnBounds, and
            // the connector is recorded in both the output list and connectorEdges.
            if (edge.getSourceConnector() == null && recordA == null) {
                TSConstPoint source = edge.getSourceClippingPoint();
                TSDNode node = (TSDNode) edge.getSourceNode();
     
                TSPoint tempSource = new TSPoint(source);
                tempSource.moveOnBounds(node.getBounds());
                TSConnector connector = node.addConnector();
                edge.setSourceConnector(connector);
                connector.setCenter(tempSource);
                connectors.addLast(connector);
                connectorEdges.put(connector, edge);
            }
            // A target end is handled the same way when it has no attribute record, except that
            // the clipping point is used as it is, without moving it onto the bounds.
            if (edge.getTargetConnector() == null && recordB == null) {
                TSConstPoint target = new TSConstPoint(edge.getTargetClippingPoint());
                TSDNode node = (TSDNode) edge.getTargetNode();
                TSConnector connector = node.addConnector();
                edge.setTargetConnector(connector);
                connector.setCenter(target);
                connectors.addLast(connector);
                connectorEdges.put(connector, edge);
            }
        }
    }
    
    /**
     * Order the new connectors in the direction of the incoming edge. 
     * 
     * The user object of each connector is first set to the clipping point
     * at the other end of its edge, and finally to a negative Integer that
     * marks it as a connector that will be removed.
     * 
     * @param nodes The created connectors.
     */
    private void orderConnectors(List nodes) {
        
        // Put the incoming points in the userobject of each connector.
        Iterator itr = nodes.iterator();
        // Every connector in the list must be a key of connectorEdges. Its user object becomes the
        // clipping point at the far end of its edge, which ConnectorComparator reads; a connector
        // at neither end of its mapped edge keeps its old user object.
        while (itr.hasNext()) {
            TSConnector conn = (TSConnector) itr.next();
            TSDEdge edge = (TSDEdge) connectorEdges.get(conn);
            if (edge.getSourceConnector() != null 
                    && edge.getSourceConnector() == conn) {
                conn.setUserObject(edge.getTargetClippingPoint());
            } else if (edge.getTargetConnector() != null 
                    && edge.getTargetConnector() == conn) {
                conn.setUserObject(edge.getSourceClippingPoint());
            }
        }
        
        // Sort them.
        ListSorter.sort(nodes, new ConnectorComparator());
        
        // Sort the connectors of each node locally.
        if (!nodes.isEmpty()) {
            // After the global sort, connectors are gathered in sublist while the owner stays the
            // same; when the next connector has another owner, the gathered run is bubble-sorted
            // with ConnectorComparator and sublist is emptied.
            itr = nodes.iterator();
            ConnectorComparator comparator = new ConnectorComparator();
            ArrayList sublist = new ArrayList();
            Object curNode = itr.next();
            while (itr.hasNext()) {
                Object lastNode = curNode;
                curNode = itr.next();
                sublist.add(lastNode);
                boolean sortList = (((TSConnector)lastNode).getOwner() != 
                        ((TSConnector)curNode).getOwner())
                    ? true : false;
                if (sortList) {
                    // Bubble Sort is fine for small lists.
                    for (int i = sublist.size()-1; i >= 0; i--) {
                        for (int j = 0; j < i; j++) {
                            if (comparator.compare(sublist.get(j), sublist.get(j+1)) > 0) {
                                Object obj = sublist.get(j);
                                sublist.set(j, sublist.get(j+1));
                                sublist.set(j+1, obj);
                            }
                        }
                    }
                    sublist.clear();
                }
            }
            
            // Compare the remaining elements.
            for (int i = sublist.size()-1; i >= 0; i--) {
                for (int j = 0; j < i; j++) {
                    comparator.compare(sublist.get(j), sublist.get(j+1));
                }
            }
            sublist.clear();
        }

        // Mark the connectors with negative indexes.
        int count = 0;
        // Connectors receive -1, -2, -3 and so on in list order, replacing the clipping points set
        // above; removeMarkedConnectors later removes any connector that carries a negative
        // Integer.
        itr = nodes.iterator();
        while (itr.hasNext()) {
            ((TSConnector)itr.next()).setUserObject(new Integer((count + 1) * -1));
            count++;
        }
    }
    

    /**
     * Remove the temporary connectors that were added, keeping the edge
     * ends at the connector centers.
     */
    private void removeMarkedConnectors(List list) {
        Iterator itr;
        
        // For each edge end whose connector carries a negative Integer, the connector is detached
        // and removed from its owner and the end is clipped at the connector's last center. An end
        // with no user object, or with any other kind of user object, keeps its connector.
        itr = list.iterator();
        while (itr.hasNext()) {
            TSDEdge edge = (TSDEdge)itr.next();
            if (edge.getSourceConnector() != null) {
                Object obj = edge.getSourceConnector().getUserObject();
                if (obj != null) {
                    if (obj instanceof Integer && ((Integer)obj).intValue() < 0) {
                        TSConnector connector = edge.getSourceConnector();
                        connector.setUserObject(null);
                        // The center is copied before the connector is detached and removed, so
                        // the edge end keeps exactly that position.
                        TSConstPoint mp = new TSConstPoint(connector.getCenter());
                        edge.setSourceConnector(null);
                        edge.setSourceClipping(mp, true);
                        TSDNode node = (TSDNode) connector.getOwner();
                        node.remove(connector);
                    }
                }
            }
            if (edge.getTargetConnector() != null) {
                Object obj = edge.getTargetConnector().getUserObject();
                if (obj != null) {
                    if (obj instanceof Integer && ((Integer)obj).intValue() < 0) {
                        TSConnector connector = edge.getTargetConnector();
                        connector.setUserObject(null);
                        TSConstPoint mp = new TSConstPoint(connector.getCenter());
                        edge.setTargetConnector(null);
                        edge.setTargetClipping(mp, true);
                        TSDNode node = (TSDNode) connector.getOwner();
                        node.remove(connector);
                    }
                }
            }
        }
    }
    
    /**
     * Adds the routing conditions of the routing data that apply to the
     * given rule to the router.
     */
    private void applyPlacementRules(DiagramRouter router, int rule) 
													throws CloneNotSupportedException {
        // Each routing condition whose accepts returns true for the rule is routed on the given
        // router, in list order; routeWithPasses calls this with LEFT_SIDE just before the final
        // routeAll.
        List messages = checkPrerequisites().getMessages();
        Iterator itr = messages.iterator();
        while (itr.hasNext()) {
            RoutingCondition message = (RoutingCondition) itr.next();
            if (message.accepts(rule)) {
            	 router.route(message);            	
            }
        }
    }
 
    
    /**
     * Compares and stacks the connectors. If the connectors are attached to the
     * same node then the relative side is used. 
     */
    private class ConnectorCenterComparator implements Comparator {
        
        /**
         * Maps each connector to the point getCenter returned when the comparator was built;
         * swapPoints exchanges the coordinates inside these stored points, which are read back as
         * TSPoint.
         */
        private HashMap originalCenters;
        
        /**
         * Required to keep track of the centers when they are detected as 
         * being swapped.
         * @param nodes The connectors that will be sorted in the nested pass.
         */
        public ConnectorCenterComparator(List nodes) {
            // Records a center for every connector that will be sorted, because compare and
            // swapPoints look up both connectors in this map.
            originalCenters = new HashMap();
            Iterator itr = nodes.iterator();
            while (itr.hasNext()) {
                TSConnector connector = (TSConnector) itr.next();
                originalCenters.put(connector, connector.getCenter());
            }
        }

        /**
         * Both connectors must carry a ConnectorUserData holding a PartitionEdgeRecord and an
         * edge, as stamped before the first pass. Connectors are ordered by owner ID. On the same
         * owner they are ordered by side index, and on the same side by the far node's ID and
         * side. When both far ends share a node and a side, the near clipping points decide.
         */
        public int compare(Object xNodeA, Object xNodeB) {
            TSConnector connectorA = (TSConnector) xNodeA;
            TSConnector connectorB = (TSConnector) xNodeB;
            
            TSDNode nodeA = null;
            TSDNode nodeB = null;
            
            TSDEdge edge1, edge2;
            
            int result = 0;
            ConnectorUserData dat1a = (ConnectorUserData) connectorA.getUserObject();
            ConnectorUserData dat2a = (ConnectorUserData) connectorB.getUserObject();
            edge1 = (TSDEdge) dat1a.getSecond();
            edge2 = (TSDEdge) dat2a.getSecond();
            
            PartitionEdgeRecord recordA = (PartitionEdgeRecord) dat1a.getFirst();
            PartitionEdgeRecord recordB = (PartitionEdgeRecord) dat2a.getFirst();

            // Order by owner, then by side of the owner.
            if (connectorA.getOwner().getID() < connectorB.getOwner().getID()) {
                result = -1;
            } else if (connectorA.getOwner().getID() > connectorB.getOwner().getID()) {
                result = 1;
            } else {
                int sideA = ConnectorRouter.getConnectorSide(connectorA);
                int sideB = ConnectorRouter.getConnectorSide(connectorB);
                
                // On the same side, compare the far ends of the edge groups.
                if (sideA == sideB) {
                    TSConstPoint ptEndA;
                    int sideEndA;
                    // In direction 0 the far end is the target of the last edge in the first group
                    // and the near point is the edge's source clipping point; in direction 1 it is
                    // the source of the last edge in the second group and the edge's target
                    // clipping point.
                    if (recordA.getDirection() == 0) {
                        TSDEdge lastEdgeA = (TSDEdge) ((LinkedList)(recordA.getFirstGroup())).getLast();
                        TSPoint tp = (TSPoint) lastEdgeA.getTargetClippingPoint();
                        nodeA = (TSDNode) lastEdgeA.getTargetNode();
                        sideEndA = ConnectorRouter.getPointSide(tp, nodeA.getBounds());
                        ptEndA = edge1.getSourceClippingPoint();
                    } else {
                        TSDEdge lastEdgeA = (TSDEdge) ((LinkedList)(recordA.getSecondGroup())).getLast();
                        TSPoint tp = (TSPoint) lastEdgeA.getSourceClippingPoint();
                        nodeA = (TSDNode) lastEdgeA.getSourceNode();
                        sideEndA = ConnectorRouter.getPointSide(tp, nodeA.getBounds());
                        ptEndA = edge1.getTargetClippingPoint();
		 }
		

		// Now get the endpoints for B.
		TSConstPoint ptEndB;
		int sideEndB;

		if(recordB.getDirection() == 0) {
		 	TSDEdge tempEdge = (TSDEdge) ((LinkedList)(recordB.getFirstGroup())).getLast();
		 	TSPoint tp = (TSPoint) tempEdge.getTargetClippingPoint();
		 	nodeB = (TSDNode) tempEdge.getTargetNode();
		 	sideEndB = ConnectorRouter.getPointSide(tp, nodeB.getBounds());
		 	ptEndB = edge2.getSourceClippingPoint();
		 } else {
		 	TSDEdge tempEdge = (TSDEdge)((LinkedList)(recordB.getSecondGroup())).getLast();
		 	TSPoint tp = (TSPoint) tempEdge.getSourceClippingPoint();
		 	nodeB = (TSDNode) tempEdge.getSourceNode();
		 	sideEndB = ConnectorRouter.getPointSide(tp, nodeB.getBounds());
		 	ptEndB = edge2.getTargetClippingPoint();
		 }

		// If both far ends are on the same side of the same node, check for crossover.
		if(nodeA.getID() == nodeB.getID() && sideEndA == sideEndB) {
		 
			boolean inBuffer = false;

		 TSConstPoint ptIntersection = null;

		 // Since sideA equals sideB here, a left or right side compares y values and a bottom or
		 // top side compares x values. Example: y values 10 and 12 give -1, while 10 and 10.5 fall
		 // within 1.2 and are settled by the crossing test.
		 if(sideA == 0 || sideB == 1) {
			if(StrictMath.abs(ptEndA.getY() - ptEndB.getY()) < 1.2) {
			 inBuffer = true;
			} else if(ptEndA.getY() < ptEndB.getY()) {
				result = -1;
			} else if(ptEndA.getY() > ptEndB.getY()) {
			 result = 1;
			}
			 
		} else if(sideA == 2 || sideB == 3) {
		 
			if(StrictMath.abs(ptEndA.getX() - ptEndB.getX()) < 1.2) {
			 inBuffer = true;
			} else if(ptEndA.getX() < ptEndB.getX()) {
			 result = -1;
			} else if(ptEndA.getX() > ptEndB.getX()) {
			 result = 1;
			}
		} 
		
	 // In the tie case, a segment is built from each near point to its connector's stored center.
	 // An intersection more than 0.1 from A's near point and from A's current center counts as a
	 // crossing: A sorts after B and the stored centers are exchanged. Otherwise A sorts first.
	 if(inBuffer) {
	 	// craft a segment.
	 	TSSegment seg1 = new TSSegment(ptEndA, (TSPoint) originalCenters.get(connectorA));
	 	TSSegment seg2 = new TSSegment(ptEndB,(TSPoint) originalCenters.get(connectorB));
		ptIntersection = seg1.intersection(seg2);
	 	
	 	if(ptIntersection != null && 
	 			ptIntersection.distance(ptEndA) > .1 &&
	 			ptIntersection.distance(connectorA.getCenter()) > .1) {
	 	result = 1;
			swapPoints(connectorA, connectorB);
		} else
		 result = -1;
	 }
		
		} else if(nodeA.getID() < nodeB.getID() || 
		(nodeA.getID() == nodeB.getID() && sideEndA < sideEndB)) {
		 // When the far ends differ in node or side, the lower node ID sorts first, and on the
		 // same node the lower far side index sorts first.
		 result = -1;
		} else if(nodeA.getID() > nodeB.getID() || 
		(nodeA.getID() == nodeB.getID() && sideEndA > sideEndB)) {
		 result = 1;
		}
	    } else if(sideA < sideB) {
		// On the same owner with different sides, the lower side index sorts first, so a connector
		// off the border (side -1) comes before left (0), right (1), bottom (2) and top (3).
		result = -1;
	    } else if(sideA > sideB) {
		result = 1;
	    }
      
	}
            

	// 0 is returned when no branch decides, for example when both connectors are off their owner's
	// border (side -1) and share the same far node and side.
	return result;
    }
    
    /**
	 * Ends of the edges have been swapped. Swap the remembered centers as required.
	 */
	private void swapPoints(TSConnector connectorA, TSConnector connectorB) {
		// Both connectors must be keys of originalCenters. setX and setY exchange the coordinates
		// inside the two stored point objects, and no connector setter is called here.
		TSPoint ptT1a;
		TSPoint ptT2a;
		
		ptT1a = (TSPoint)originalCenters.get(connectorA);
		ptT2a = (TSPoint)originalCenters.get(connectorB);

		double dblTemp = ptT1a.getX();
		ptT1a.setX(ptT2a.getX());
		ptT2a.setX(dblTemp);
		dblTemp = ptT1a.getY();
		ptT1a.setY(ptT2a.getY());
		ptT2a.setY(dblTemp);

	}
    }
}
