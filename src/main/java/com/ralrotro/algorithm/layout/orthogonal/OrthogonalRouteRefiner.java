package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.intersections.RectPairIntersectionSweep;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * This class checks the existing routes of the edges against the nodes they
 * cross, their route and bundle constraints and their docking directions, and
 * splits the edges into two groups:
 *
 * <ol>
 *     <li>Edges that are excluded from further processing</li>
 *     <li>Edges that are fit for further processing</li>
 * </ol>
 */
public class OrthogonalRouteRefiner extends Algorithm {
    /**
     * Comparator used for determining the entry-exit order of the crossings
     * of an edge segment with nodes.
     */
    private static final Comparator edgeOrder =
            new Comparator() {
                public int compare(Object o1, Object o2) {
                    EdgeNodeCrossing EdgeNodeCrossing1 = (EdgeNodeCrossing) o1;
                    EdgeNodeCrossing EdgeNodeCrossing2 = (EdgeNodeCrossing) o2;
                    TSPEdge edge = EdgeNodeCrossing1.getEdge();
                    TSConstPoint pt1 = edge.getSourcePoint();
                    TSConstPoint pt2 = edge.getTargetPoint();
                    int cmp;
                    // crossings at the same point put the entry first, all others are
                    // ordered along the direction of the segment
                    if (EdgeNodeCrossing1.getPoint().equals(EdgeNodeCrossing2.getPoint())) {
                        cmp = EdgeNodeCrossing1.isEntry() ? -1 : 1;
                    } else if (isVerticalEdge(edge)) {
                        cmp = (pt1.getY() < pt2.getY() && EdgeNodeCrossing1.getY2() < EdgeNodeCrossing2.getY2()) ||
                                (pt1.getY() > pt2.getY() && EdgeNodeCrossing1.getY2() > EdgeNodeCrossing2.getY2())
                                ? -1 : 1;
                    } else {
                        cmp = (pt1.getX() < pt2.getX() && EdgeNodeCrossing1.getX2() < EdgeNodeCrossing2.getX2()) ||
                                (pt1.getX() > pt2.getX() && EdgeNodeCrossing1.getX2() > EdgeNodeCrossing2.getX2())
                                ? -1 : 1;
                    }
                    return cmp;
                }
            };
    /**
     * The set of edges that are excluded from further processing.
     */
    private Set excludedEdges;

    /**
     * Edges are excluded once and never readmitted, so the order in which later checks run does
     * not change which edges end up in the excluded set. The set is rebuilt on every run, so
     * results from an earlier run never carry over.
     */
    @Override
    protected void run() throws CloneNotSupportedException {
        // The context supplies the graphs handled in this run. The membership set built from them
        // decides whether an edge's two ends both belong to this run.
        OrthogonalLayoutContext context = (OrthogonalLayoutContext) getInput();
        List items = context.getItems();
        Set graphs = new HashSet(items);
        List edgeList = new ArrayList();
        excludedEdges = new HashSet();
        // the graphs are processed in reverse order
        ListIterator itemIterator = items.listIterator(items.size());
        // Walking the list backwards means the last graph in the list is checked first. Its
        // exclusions are then already in place when earlier graphs see the same edges.
        while (itemIterator.hasPrevious()) {
            TSDGraph topGraph = (TSDGraph) itemIterator.previous();
            List edges = EdgeLayoutHelper.intergraphEdgesOf(topGraph);
            for (Iterator iterator = edges.iterator(); iterator.hasNext(); ) {
                TSEdge edge = (TSDEdge) iterator.next();
                // An edge with either end node owned by a graph outside this run is excluded
                // before any geometry is loaded for it.
                if (graphs.contains(edge.getSourceNode().getOwnerGraph()) &&
                        graphs.contains(edge.getTargetNode().getOwnerGraph())) {
                    // both ends lie in graphs handled here, so we keep the edge
                    continue;
                }
                // we exclude this edge from further processing
                excludedEdges.add(edge);
            }
            // The check list is the graph's own edges followed by the edges returned by h6.a. Both
            // groups go through the same checks and both end up in the output.
            List graphEdges = new ArrayList(topGraph.edges());
            graphEdges.addAll(edges);
            checkGraphEdges(topGraph, graphEdges, context.getContext(topGraph));
            edgeList.addAll(graphEdges);
        }
        // split the edges into the excluded ones and the ones that are processed further
        ConnectorPairs output = new ConnectorPairs();
        List preProcessed = new ArrayList();
        List skipProcess = new ArrayList();
        // Every checked edge goes to exactly one of the two output lists. An edge listed twice in
        // edgeList is added twice to its list.
        for (TSDEdge edge : (List<TSDEdge>) edgeList) {
            if (excludedEdges.contains(edge)) {
                skipProcess.add(edge);
            } else {
                preProcessed.add(edge);
            }
        }
        // The excluded edges (to be routed again) are handed over as the targets, the processable
        // ones (their routes are kept) as the sources.
        output.setTargets(skipProcess);
        output.setSources(preProcessed);
        setOutput(output);
    }

    /**
     * Checks the edges belonging to a top-level graph and its nested graphs
     * and adds the ones not fit for further processing to the excluded edges.
     *
     * @param topGraph    the topGraph whose edges are being processed.
     * @param edges       the list of edges to be processed.
     * @param orthoLayout the layout settings of the graph.
     */
    private void checkGraphEdges(TSDGraph topGraph, List edges, OrthogonalGraphLayout orthoLayout) throws CloneNotSupportedException {
        // The geometry has to be loaded first, because the later checks read the edge paths and
        // end points. The direction check runs before the conflict sweep, so misaligned edges are
        // already skipped when the sweep is built. Bundle exclusion runs last and adds its edges
        // whatever the earlier checks decided.
        loadEdgeGeometry(edges, orthoLayout);
        markMisalignedEdges(edges, orthoLayout);
        detectRouteConflicts(topGraph, edges, orthoLayout.getConstraintHandler());
        excludeBundledEdges(orthoLayout.getConstraintHandler());
    }

    /**
     * Collects the nodes that the end nodes of the provided edge are nested
     * within, up to the transform graph of the edge.
     *
     * @param edge the Edge.
     * @return a List of the enclosing nodes of the edge's source and target.
     */
    private List collectNestingAncestors(TSDEdge edge) {
        // Nodes are listed innermost first, source side before target side. A node enclosing both
        // ends can appear twice, which the caller's set removes.
        List result = new ArrayList();
        TSDGraph topGraph = (TSDGraph) edge.getTransformGraph();
        TSDNode node = (TSDNode) edge.getSourceNode();
        // This loop terminates only if the owner graphs climb up to the transform graph. For an
        // end already owned by the transform graph, nothing is added.
        while (node.getOwnerGraph() != topGraph) {
            node = TSNestingManager.nestedWithinNode((TSDGraph) node.getOwnerGraph());
            result.add(node);
        }
        node = (TSDNode) edge.getTargetNode();
        while (node.getOwnerGraph() != topGraph) {
            node = TSNestingManager.nestedWithinNode((TSDGraph) node.getOwnerGraph());
            result.add(node);
        }
        return result;
    }

    /**
     * Collects each reachable node of the provided nodes together with all the
     * nodes it is nested within, up to the node owned by the provided graph.
     *
     * @param nodes the nodes to start from.
     * @param graph the Graph.
     * @return a List of the nodes and their enclosing nodes.
     */
    private List collectAncestorsWithin(List nodes, TSDGraph graph) {
        List result = new ArrayList();
        for (TSDNode node : (List<TSDNode>) nodes) {
            // Unreachable nodes from a route constraint add nothing, so they never count as
            // allowed for the edge.
            if (node.isReachable()) {
                // The walk stops at the node owned by the given graph and includes it. If the
                // nesting chain runs out before reaching that graph, only the nodes walked so far
                // are kept.
                while (node != null && node.getOwnerGraph() != graph) {
                    result.add(node);
                    node = TSNestingManager.nestedWithinNode((TSDGraph) node.getOwnerGraph());
                }
                if (node != null) {
                    result.add(node);
                }
            }
        }
        return result;
    }

    /**
     * Traverses the provided graph and collects all its nodes and its nested nodes.
     *
     * @param graph the Graph.
     * @return a List of the nodes for the provided graph and its nested graphs.
     */
    private List collectGraphNodes(TSDGraph graph) {
        List graphList = new ArrayList();
        // The nested graphs are gathered first and the top graph is appended last, so the node
        // list follows that order.
        TSNestingManager.buildAllNestedGraphList(graph, graphList, false);
        graphList.add(graph);
        List result = new ArrayList();
        for (TSDGraph g : (List<TSDGraph>) graphList) {
            result.addAll(g.nodes());
        }
        return result;
    }

    /**
     * Loads edge geometry to the edges which would be processed by the algorithm.
     *
     * @param edgeList    list of the edges being processed.
     * @param orthoLayout the layout settings of the graph.
     */
    private void loadEdgeGeometry(List edgeList, OrthogonalGraphLayout orthoLayout) {
        DGraphGeometryLoader.collectUnroutable(edgeList, orthoLayout.getLockedConnectors(), excludedEdges);
    }

    /**
     * Detects route conflicts between the edges and the nodes and adds the
     * conflicting edges to the excluded edges set. An edge conflicts when its
     * path overlaps a node it should not cross, when one of its segment ends
     * lies in the nested view margin of a node, or when its path does not
     * follow the node list of its fulfilled route constraint.
     *
     * @param topGraph the topGraph.
     * @param edges    the list of the edges to be processed at the current level.
     * @param manager  the handler holding the constraints.
     */
    private void detectRouteConflicts(TSDGraph topGraph, List edges, AbstractConstraintEventHandler manager) throws CloneNotSupportedException {
        // These are nodes, not graphs: the nodes of the top graph and of every nested graph.
        List graphs = collectGraphNodes(topGraph);
        Map edgeInfo = new HashMap();
        Map edgeLaneMap = new HashMap();
        Map edgeNestedLaneMap = new HashMap();
        // Node bounds and path edge bounds share one lookup map. The sweep maps each rectangle it
        // reports back to its node or path edge through that map, so two items with equal bounds
        // keep only the last one put.
        List nodeGeometryList = new ArrayList(graphs.size());
        // collect nodes and the nested nodes
        for (TSDNode node : (List<TSDNode>) graphs) {
            TSConstRect geometry = node.getBounds();
            nodeGeometryList.add(geometry);
            edgeInfo.put(geometry, node);
        }
        List edgeGeometryList = new ArrayList();
        // collect edges and create the map from the geometry to the edge
        for (TSDEdge e : (List<TSDEdge>) edges) {
            if (excludedEdges.contains(e)) {
                continue;
            }
            // Every path segment is swept separately, so a conflict on any single segment flags
            // the whole edge.
            for (Iterator it = e.pathIterator(); it.hasNext(); ) {
                TSPEdge pe = (TSPEdge) it.next();
                TSConstRect geometry = pe.getBounds();
                edgeGeometryList.add(geometry);
                edgeInfo.put(geometry, pe);
            }
            // intergraph edges may cross the nodes enclosing their end nodes
            if (e.isIntergraphEdge()) {
                List path = collectNestingAncestors(e);
                edgeNestedLaneMap.put(e, new HashSet(path));
            }
        }
        // collect all node lists from the route constraints and map each edge to it
        for (TSConstraint ct : manager.getConstraints()) {
            // Only fulfilled route constraints count. Their node lists, widened by the enclosing
            // nodes of each listed node, are the nodes the edge may cross.
            if (!ct.isFulfilled() || !(ct instanceof TSRouteConstraint)) {
                continue;
            }
            TSRouteConstraint rct = (TSRouteConstraint) ct;
            edgeLaneMap.put((TSDEdge) rct.getEdge(), collectAncestorsWithin(rct.getNodeList(), topGraph));
        }
        // build the sweep line with the info collected above
        ConflictSweep sweep = new ConflictSweep(edgeLaneMap, edgeNestedLaneMap, edgeInfo);
        // Edge rectangles are passed first and node rectangles second. The callback therefore
        // receives a path edge bound as its first argument and a node bound as its second.
        sweep.findOverlaps(edgeGeometryList, nodeGeometryList);
        for (TSDEdge edge : (List<TSDEdge>) edges) {
            if (excludedEdges.contains(edge)) {
                continue;
            }
            // if we are in either of these sets, we have an overlap
            if (sweep.getConflictingEdges().contains(edge) ||
                    sweep.getBlockedEdges().contains(edge)) {
                excludedEdges.add(edge);
                continue;
            }
            // run the actual path check
            List conflictingNodes = (List) edgeLaneMap.get(edge);
            Map intersectionMap = (Map) sweep.getEdgeNodeMap().get(edge);
            if (hasRouteConflict(edge, conflictingNodes, intersectionMap)) {
                excludedEdges.add(edge);
            }
        }
    }

    /**
     * Checks the crossings of the edge with the nodes of its route constraint:
     * each node has to be entered and left again, in the order of the node list.
     *
     * @param edge       the current edge being processed.
     * @param laneList   the node list of the edge's route constraint.
     * @param crossinfos a {@link Map} of the edge's path edges mapped to the
     *                   nodes they intersect with.
     * @return true if the path of the edge does not match the node list,
     * false otherwise.
     */
    private boolean hasRouteConflict(TSDEdge edge, List laneList, Map crossinfos) {
        // The stack holds nodes entered but not yet left. The list holds the required nodes still
        // to be left, in constraint order.
        Stack lanes = new Stack();
        LinkedList orders = new LinkedList();
        if (laneList != null) {
            orders.addAll(laneList);
        }
        boolean valid = true;
        // collect the list of the node crossings sorted per edge
        if (crossinfos != null) {
            // The crossings are ordered path segment by path segment and, within a segment, by the
            // comparator. The list therefore follows the edge from source to target.
            List allCrossing = collectNodeIntersections(edge, crossinfos);
            boolean isSource = true;
            TSDNode lastCrossedNode = null;
            // This counter tracks how many times a node in the list was left by a segment running
            // along its zero-extent side. Each such exit may later excuse one unexpected exit from
            // the same node. The counter restarts whenever a different node is left.
            int errors = 0; // for bookkeeping the number of errors
            // applies a simple push-pop algorithm on the list of crossings:
            // an entry pushes the node, the matching exit pops it and takes
            // the node off the node list if it is the next one there.
            for (Iterator iterator = allCrossing.iterator();
                 iterator.hasNext() && valid; ) {
                EdgeNodeCrossing crossing = (EdgeNodeCrossing) iterator.next();
                // a first crossing with the source node and a last crossing with
                // the target node are ignored
                if (isSource && crossing.getNode() == edge.getSourceNode()) {
                    isSource = false;
                    continue;
                }
                isSource = false;
                // Only the very last crossing is skipped, and only when it belongs to the target
                // node.
                if (!iterator.hasNext() && crossing.getNode() == edge.getTargetNode()) {
                    continue;
                }
                // A crossing counts as an exit only if its node is on top of the stack. An exit
                // from any other node, and an entry into the node already on top, are ignored.
                if (lanes.isEmpty() || lanes.lastElement() != crossing.getNode()) {
                    if (crossing.isEntry()) {
                        // we have a new entry, push to the stack
                        lanes.push(crossing.getNode());
                    }
                } else {
                    lanes.pop();
                    if (lastCrossedNode != crossing.getNode()) {
                        lastCrossedNode = crossing.getNode();
                        errors = 0;
                    }
                    // The exit matches the next required node only if it is the head of the list,
                    // so required nodes have to be left strictly in list order.
                    if (!orders.isEmpty() && orders.getFirst() == crossing.getNode()) {
                        orders.removeFirst();
                        if (isEdgeAlongNodeSide(crossing.getEdge(), crossing.getNode())) {
                            errors++;
                        }
                    } else if (!isEdgeAlongNodeSide(crossing.getEdge(), crossing.getNode())) {
                        // an unexpected exit is tolerated only while errors are pending
                        if (errors > 0) {
                            errors--;
                        } else {
                            valid = false;
                        }
                    }
                }
            }
        }
        // the route conflicts if a crossing was out of order, an entry had no
        // matching exit, or a node of the node list was never left
        return !valid || !lanes.isEmpty() || !orders.isEmpty();
    }

    /**
     * Determines if a given edge is vertical by comparing the x and y distances
     * between its source and target points.
     *
     * @param edge The edge to check.
     * @return True if the edge is vertical, false otherwise.
     */
    public static boolean isVerticalEdge(TSPEdge edge) {
        // Ties count as horizontal. For example, a segment from (0,0) to (3,3) is not vertical,
        // while one from (0,0) to (2,3) is.
        return Math.abs(edge.getSourcePoint().getX() - edge.getTargetPoint().getX()) < Math.abs(edge.getSourcePoint().getY() - edge.getTargetPoint().getY());
    }

    /**
     * Checks if a given node has zero width.
     *
     * @param node The node to check.
     * @return True if the node has zero width, false otherwise.
     */
    public static boolean hasZeroWidth(TSDNode node) {
        return node.getLeft() == node.getRight();
    }

    /**
     * Checks if the node has no extent in the direction of the edge, i.e. zero
     * height for a vertical edge or zero width for a horizontal edge.
     *
     * @param edge The edge to check.
     * @param node The node to compare with.
     * @return True if the node has no extent in the direction of the edge, false otherwise.
     */
    public static boolean isEdgeAlongNodeSide(TSPEdge edge, TSDNode node) {
        // This is true when a vertical segment meets a node of zero height, or a horizontal
        // segment meets a node of zero width. The segment then lies on, or crosses through, the
        // node's only extent.
        return (isVerticalEdge(edge) && node.getTop() == node.getBottom()) || (!isVerticalEdge(edge) && node.getLeft() == node.getRight());
    }

    /**
     * Collects a list of intersections between an edge and nodes.
     *
     * @param edge     The edge to check for intersections.
     * @param crossmap A map of edge path edges to their intersecting nodes.
     * @return A list of intersections between the edge and nodes.
     */
    public static List collectNodeIntersections(TSDEdge edge, Map crossmap) {
        List nodeList;
        List edgeCrossing = new ArrayList();
        // iterate over each edge to calculate the node intersections
        for (Iterator iterator = edge.pathIterator(); iterator.hasNext(); ) {
            TSPEdge e = (TSPEdge) iterator.next();
            nodeList = (List) crossmap.get(e);
            if (nodeList == null) {
                continue;
            }
            List infos = new ArrayList();
            for (Iterator iterator1 = nodeList.iterator(); iterator1.hasNext(); ) {
                TSDNode node = (TSDNode) iterator1.next();
                addNodeCrossings(node, e, infos);
            }
            // Sorting happens per segment, so crossings are never reordered across segments.
            ListSorter.sort(infos, edgeOrder);
            edgeCrossing.addAll(infos);
        }
        return edgeCrossing;
    }

    /**
     * Adds all the possible edge-node crossings to a second parameter list.
     *
     * @param node      the node.
     * @param e         the edge.
     * @param crossings the list of node crossings to be added.
     */
    public static void addNodeCrossings(TSDNode node, TSPEdge e, List crossings) {
        // The point test comes first because a point node also has zero width and height. The
        // order of the branches keeps point nodes out of the thin-node handling.
        if (isPointNode(node)) {
            addPointCrossings(node, e, crossings);
        } else if (isThinNode(node)) {
            addSideCrossings(node, e, crossings);
        } else {
            addInteriorCrossings(node, e, crossings);
        }
    }

    /**
     * Adds point crossings if the edge intersects with the point node.
     *
     * @param node      The node to check for crossings.
     * @param e         The edge to check for crossings.
     * @param collector The list to collect the crossings.
     */
    public static void addPointCrossings(TSDNode node, TSPEdge e, List collector) {
        // One clip point is recorded as both entry and exit, so the stack in the order check
        // pushes and pops the same node at once.
        TSConstPoint p = clipSegmentToNode(node, e.getSourcePoint(), e.getTargetPoint(), true);
        if (p != null) {
            collector.add(new EdgeNodeCrossing(node, e, p, true));
            collector.add(new EdgeNodeCrossing(node, e, p, false));
        }
    }

    /**
     * Adds side crossings to the provided list if any exist for the given node and edge.
     *
     * @param node      The node to check for crossings.
     * @param e         The edge to check for crossings.
     * @param collector The list to collect the crossings.
     */
    public static void addSideCrossings(TSDNode node, TSPEdge e, List collector) {
        // A segment that only touches the thin node's side contributes no crossing at all.
        if (!isEdgeTouchingNodeSide(node, e)) {
            TSConstPoint p = clipSegmentToNode(node, e.getSourcePoint(), e.getTargetPoint(), false);
            if (p != null) collector.add(new EdgeNodeCrossing(node, e, p, true));
            p = clipSegmentToNode(node, e.getSourcePoint(), e.getTargetPoint(), true);
            if (p != null) collector.add(new EdgeNodeCrossing(node, e, p, false));
        }
    }

    /**
     * Adds interior crossings of edges with a node to the provided crossings list.
     *
     * @param node      The node to check for interior crossings.
     * @param e         The edge to check for interior crossings.
     * @param crossings The list to collect the interior crossings.
     */
    public static void addInteriorCrossings(TSDNode node, TSPEdge e, List crossings) {
        boolean containsSrc = node.getBounds().contains(e.getSourcePoint());
        boolean containsTgt = node.getBounds().contains(e.getTargetPoint());
        boolean crosses = crossesNodeInterior(node, e);
        // An end point inside the node, but not on its boundary, means the segment starts inside.
        // In that case no entry is recorded, and likewise no exit at the other end.
        if ((!containsSrc || isPointOnBoundary(node, e.getSourcePoint())) && crosses) {
            TSConstPoint p = clipSegmentToNode(node, e.getSourcePoint(), e.getTargetPoint(), false);
            if (p != null) crossings.add(new EdgeNodeCrossing(node, e, p, true));
        }
        if ((!containsTgt || isPointOnBoundary(node, e.getTargetPoint())) && crosses) {
            TSConstPoint p = clipSegmentToNode(node, e.getSourcePoint(), e.getTargetPoint(), true);
            // This clip result is added even when it is null.
            crossings.add(new EdgeNodeCrossing(node, e, p, false));
        }
    }

    /**
     * Checks if an edge crosses the interior of a node.
     *
     * @param node The node to check for interior crossing.
     * @param e    The edge to check for interior crossing.
     * @return True if the edge crosses the interior of the node, false otherwise.
     */
    public static boolean crossesNodeInterior(TSDNode node, TSPEdge e) {
        boolean containsSrc = node.contains(e.getSourcePoint());
        boolean containsTgt = node.contains(e.getTargetPoint());
        // A source on a side parallel to the segment means the segment runs along that side. This
        // is checked before containment, so such a segment is never counted as crossing.
        if (isSourceOnNodeSide(node, e)) {
            return false;
        }
        if (!containsSrc && !containsTgt) {
            return true;
        }
        boolean srcOnSide = isPointOnBoundary(node, e.getSourcePoint());
        if (containsSrc && !srcOnSide) {
            return true;
        }
        boolean targetOnSide = isPointOnBoundary(node, e.getTargetPoint());
        if (containsTgt && !targetOnSide) {
            return true;
        }
        // Both ends are on the boundary. What remains is whether the segment's span overlaps the
        // node's extent along the segment's direction.
        if (isVerticalEdge(e)) {
            if (Math.min(e.getSourceY(), e.getTargetY()) > node.getBottom()
                    || Math.max(e.getSourceY(), e.getTargetY()) < node.getTop()) {
                return false;
            }
            return true;
        } else {
            if (Math.min(e.getSourceX(), e.getTargetX()) > node.getLeft()
                    || Math.max(e.getSourceX(), e.getTargetX()) < node.getRight()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Checks if a point lies on the boundary of a node.
     *
     * @param node The node to check the boundary of.
     * @param src  The point to check for being on the boundary.
     * @return True if the point lies on the boundary of the node, false otherwise.
     */
    public static boolean isPointOnBoundary(TSDNode node, TSConstPoint src) {
        // This compares only one coordinate at a time. A point anywhere on the lines through the
        // node's sides counts, even outside the node.
        return src.getX() == node.getLeft() ||
                src.getX() == node.getRight() ||
                src.getY() == node.getTop() ||
                src.getY() == node.getBottom();
    }

    /**
     * Checks if a node is thin, meaning it has zero width or height.
     *
     * @param node The node to check.
     * @return True if the node is thin, false otherwise.
     */
    public static boolean isThinNode(TSDNode node) {
        // A node with zero width or zero height counts as thin, but a node with both is a point
        // node and is never thin.
        return (node.getLeft() == node.getRight() || node.getBottom() == node.getTop()) && !isPointNode(node);
    }

    /**
     * Checks if a node is a point node, meaning it has zero width and zero height.
     *
     * @param node The node to check.
     * @return True if the node is a point node, false otherwise.
     */
    public static boolean isPointNode(TSDNode node) {
        return node.getLeft() == node.getRight() && node.getBottom() == node.getTop();
    }

    /**
     * Checks if the source point of the edge is positioned on the side of the node.
     *
     * @param node The node to check the source point of.
     * @param e    The edge containing the source point.
     * @return True if the source point is on the side of the node, false otherwise.
     */
    public static boolean isSourceOnNodeSide(TSDNode node, TSPEdge e) {
        boolean s;
        if (isVerticalEdge(e)) {
            // For a vertical segment, the sides checked are left and right. For a horizontal
            // segment, they are top and bottom.
            s = e.getSourceX() == node.getLeft() || e.getSourceX() == node.getRight();
        } else {
            s = e.getSourceY() == node.getBottom() || e.getSourceY() == node.getTop();
        }
        return s;
    }

    /**
     * Checks if the edge is touching the side of the node it intersects with.
     *
     * @param node The node to check the intersection with.
     * @param e    The edge that potentially intersects with the node.
     * @return True if the edge is touching the side of the node, false otherwise.
     */
    public static boolean isEdgeTouchingNodeSide(TSDNode node, TSPEdge e) {
        boolean isTouching;
        if (isVerticalEdge(e)) {
            if (hasZeroWidth(node)) {
                if (e.getSourceY() > e.getTargetY()) {
                    isTouching = e.getSourcePoint().getY() == node.getBottom();
                } else {
                    isTouching = e.getTargetPoint().getY() == node.getTop();
                }
            } else {
                isTouching = node.getTop() == e.getSourceY() || node.getTop() == e.getTargetY();
            }
        } else {
            if (!hasZeroWidth(node)) {
                if (e.getSourceX() > e.getTargetX()) {
                    isTouching = e.getSourcePoint().getX() == node.getLeft();
                } else {
                    isTouching = e.getTargetPoint().getX() == node.getRight();
                }
            } else {
                isTouching = node.getRight() == e.getSourceX() || node.getRight() == e.getTargetX();
            }
        }
        return isTouching;
    }

    /**
     * Exclude edges whose pre-specified or pre-calculated routes are not allowed
     * by the direction settings on their source and target.
     *
     * @param edges       An {@link List} of edges to be pre-processed.
     * @param orthoLayout the layout settings of the graph.
     */
    private void markMisalignedEdges(List edges, OrthogonalGraphLayout orthoLayout) {
        for (TSDEdge edge : (List<TSDEdge>) edges) {
            if (excludedEdges.contains(edge)) continue;
            // The docking values are bit masks: 1 and 2 for the two horizontal directions, 4 and 8
            // for the two vertical ones. So 15 allows every direction and needs no geometry check.
            int sourceDocks = orthoLayout.getSourceSideOf(edge);
            int targetDocks = orthoLayout.getTargetSideOf(edge);
            // 15 allows all four directions
            if (sourceDocks == 15 && targetDocks == 15) {
                continue;
            }
            TSConstPoint sourcePoint = edge.getSourcePoint();
            TSConstPoint targetPoint = edge.getTargetPoint();
            // obtain reference points used to determine the source and target docking directions
            TSConstPoint sourceRef;
            TSConstPoint targetRef;
            // A straight edge has no path nodes, so each end's direction is taken towards the
            // opposite end point. Otherwise it is taken towards the nearest bend, and path node
            // positions are read from 1 to numberOfPathNodes.
            if (edge.numberOfPathNodes() == 0) {
                sourceRef = targetPoint;
                targetRef = sourcePoint;
            } else {
                sourceRef = edge.getPathNodeAt(1).getCenter();
                targetRef = edge.getPathNodeAt(edge.numberOfPathNodes()).getCenter();
            }
            if (!(this.isDirectionAllowed(sourcePoint, sourceRef, sourceDocks) &&
                    this.isDirectionAllowed(targetPoint, targetRef, targetDocks))) {
                this.excludedEdges.add(edge);
            }
        }
    }

    /**
     * Checks if the direction from the access point towards the reference
     * point is one of the allowed directions.
     *
     * @param accessPoint    The access point for the edge, which should be aligned
     *                       with the corresponding edge end point.
     * @param referencePoint The other reference point.
     * @param dockSide       The bit mask of the allowed directions.
     * @return true if the direction is allowed, false otherwise.
     */
    private boolean isDirectionAllowed(TSConstPoint accessPoint, TSConstPoint referencePoint, int dockSide) {
        double deltaX = referencePoint.getX() - accessPoint.getX();
        double deltaY = referencePoint.getY() - accessPoint.getY();
        int direction;
        // Only the dominant axis counts, and ties go to the vertical directions. For example,
        // access (0,0) and reference (5,3) give direction 2, while reference (3,3) gives 8.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            // the reference point is either in the east or the west
            if (deltaX > 0) {
                direction = 2;
            } else {
                direction = 1;
            }
        } else if (deltaY > 0) {
            direction = 8;
        } else {
            direction = 4;
        }
        // The move is allowed if the direction's bit is set in the mask. With a mask of 3, the
        // vertical directions 4 and 8 are rejected.
        return (direction & dockSide) != 0;
    }

    /**
     * Remove the edges with fulfilled route constraints whose path is not
     * compatible with the node list of the constraint.
     *
     * @param edgesToBeLaidOut A {@link Set} of edges to be pre-processed.
     * @param cc               The constraint handler.
     */
    private void removeIncompatibleRoutes(Set edgesToBeLaidOut, AbstractConstraintEventHandler cc) {
        if (cc != null) {
            Iterator iter = cc.getConstraints().iterator();
            while (iter.hasNext()) {
                TSConstraint conOld = (TSConstraint) iter.next();
                if (conOld.isFulfilled()) {
                    if (conOld instanceof TSRouteConstraint) {
                        TSRouteConstraint route = (TSRouteConstraint) conOld;
                        TSDEdge e = (TSDEdge) route.getEdge();
                        if (edgesToBeLaidOut.contains(e)) {
                            // Only edges still in the set and carrying a fulfilled route
                            // constraint are checked. Incompatible ones are removed from the set
                            // passed in.
                            if (!isPathCompatible(e, route.getNodeList())) {
                                edgesToBeLaidOut.remove(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exclude the edges with bundle constraints.
     *
     * @param manager The constraint handler.
     */
    @SuppressWarnings("unchecked")
    void excludeBundledEdges(AbstractConstraintEventHandler manager) {
        if (manager == null) return;
        for (TSConstraint c : manager.getConstraints()) {
            if (c instanceof TSBundleConstraint) {
                // Every edge of a bundle is excluded, whether or not its route was already valid.
                for (TSDEdge e : (List<TSDEdge>) ((TSBundleConstraint) c).getEdgeList()) {
                    excludedEdges.add(e);
                }
            }
        }
    }

    /**
     * Checks if the path of the provided edge passes through the given nodes
     * in order, entering and leaving each of them without running along its
     * sides or ending in its nested view margin.
     *
     * @param e         the provided edge.
     * @param laneNodes the given list of nodes to compare e to.
     * @return true if the path of the edge is compatible with the given list of nodes,
     * false otherwise.
     */
    static boolean isPathCompatible(TSDEdge e, List laneNodes) {
        Iterator pathIter = e.pathEdges().iterator();
        TSConstPoint entryPoint = null;
        TSConstPoint exitPoint = null;
        TSConstPoint endPoint = null;
        boolean isFirst = true;
        boolean isReachable = true;
        boolean isOnSide = false;
        boolean isNested = false;
        // The loop stops at the first node that could not be entered and left cleanly. After each
        // node, reachability needs an exit that neither runs along a side nor ends in a nested
        // view margin.
        List nodes = new LinkedList(laneNodes);
        for (Iterator iterator = nodes.iterator();
             iterator.hasNext() && isReachable; isReachable = exitPoint != null && !isOnSide && !isNested) {
            TSDNode n = (TSDNode) iterator.next();
            // look for the next node starting at the exit point of the previous one
            if (exitPoint != null) {
                // The search for the next node resumes on the rest of the segment that left the
                // previous node, so two listed nodes can both be crossed by one segment.
                entryPoint = clipSegmentToNode(n, exitPoint, endPoint, false);
                exitPoint = null;
            }
            // iterate over the path edges until we hit the entry point of the node
            while (pathIter.hasNext() && entryPoint == null) {
                TSPEdge te = (TSPEdge) pathIter.next();
                TSConstPoint sourcePoint = te.getSourcePoint();
                endPoint = te.getTargetPoint();
                // the first path edge is ignored if it starts at the node itself
                if (!isFirst || te.getSourceNode() != n) {
                    entryPoint = clipSegmentToNode(n, sourcePoint, endPoint, false);
                    if (entryPoint != null) {
                        isOnSide = isEdgeAlongNodeBoundary(n, te);
                        isNested = isPointInNestedView(n, te.getTargetPoint());
                    }
                }
                isFirst = false;
            }
            // if we found an entry that is not on the node's sides,
            // look for the exit on the same segment
            if (entryPoint != null && !isOnSide && !isNested) {
                // If the entry is the segment's end point, the segment ends inside the node and
                // the exit has to be found on a later segment.
                if (!entryPoint.equals(endPoint)) exitPoint = clipSegmentToNode(n, entryPoint, endPoint, true);
                else exitPoint = null;
            }
            // iterate over the path edges until we hit the exit point of the node
            while (pathIter.hasNext() && entryPoint != null && exitPoint == null &&
                    !isOnSide && !isNested) {
                TSPEdge te = (TSPEdge) pathIter.next();
                TSConstPoint sourcePoint = te.getSourcePoint();
                endPoint = te.getTargetPoint();
                exitPoint = clipSegmentToNode(n, sourcePoint, endPoint, true);
                if (exitPoint != null) {
                    isOnSide = isEdgeAlongNodeBoundary(n, te);
                }
                // The margin is checked for every segment walked while looking for the exit, even
                // one that never reaches the exit.
                isNested = isPointInNestedView(n, te.getTargetPoint());
            }
        }
        return isReachable;
    }

    /**
     * This method checks if the edge segment intersects with the given node and returns
     * the point at which they intersect. If they don't intersect it returns null. If last
     * is false, it returns the point where the segment enters the node, or the end point
     * of the segment if that lies strictly inside the node; otherwise it returns the point
     * where the segment leaves the node.
     *
     * @param n    The given {@link TSDNode}.
     * @param p    The first point for the edge {@link TSConstPoint}.
     * @param p2   The last point for the edge {@link TSConstPoint}.
     * @param last if false the entry point is returned, the exit point otherwise.
     * @return null if they don't intersect, otherwise the corresponding intersection
     * point between the node and edge.
     */
    private static TSConstPoint clipSegmentToNode(TSDNode n, TSConstPoint p, TSConstPoint p2, boolean last) {
        TSConstPoint np = null;
        // Everything below assumes an axis-aligned segment. The direction is picked by the larger
        // delta, with ties treated as horizontal.
        if (!n.getBounds().intersectsLine(p.getX(), p.getY(), p2.getX(), p2.getY())) {
            return null;
        }
        // An end point strictly inside the node is returned as the entry itself. An end point on
        // the boundary, or a request for the exit, is clipped to a side instead.
        if (!n.contains(p2) || last || p2.getX() == n.getLeft() || p2.getX() == n.getRight() ||
                p2.getY() == n.getTop() || p2.getY() == n.getBottom()) {
            double x = -1;
            double y = -1;
            // For example, take a segment from (5,0) up to (5,20) and a node with bottom 8 and top
            // 12. The entry is (5,8) and the exit is (5,12). If the start is above the bottom, at
            // y 9, there is no entry.
            if (Math.abs(p.getX() - p2.getX()) < Math.abs(p.getY() - p2.getY())) {
                // vertical segment
                x = p2.getX();
                if (p2.getY() < p.getY()) {
                    if (last) {
                        y = n.getBottom();
                    } else {
                        if (n.getTop() > p.getY()) {
                            return null;
                        } else {
                            y = n.getTop();
                        }
                    }
                } else {
                    if (last) {
                        y = n.getTop();
                    } else {
                        if (n.getBottom() < p.getY()) {
                            return null;
                        } else {
                            y = n.getBottom();
                        }
                    }
                }
            } else {
                // horizontal segment
                y = p2.getY();
                if (p2.getX() < p.getX()) {
                    if (last) {
                        x = n.getLeft();
                    } else {
                        if (n.getRight() > p.getX()) {
                            return null;
                        } else {
                            x = n.getRight();
                        }
                    }
                } else {
                    if (last) {
                        x = n.getRight();
                    } else {
                        if (n.getLeft() < p.getX()) {
                            return null;
                        } else {
                            x = n.getLeft();
                        }
                    }
                }
            }
            // a segment collapsed to a point that equals the clip point has no intersection
            np = new TSConstPoint(x, y);
            // A segment of zero length lying exactly at the clip point yields no point, so it
            // creates no crossing.
            if (np.equals(p) && p.equals(p2)) {
                np = null;
            }
        } else {
            np = p2;
        }
        return np;
    }

    /**
     * Checks if the path edge runs along one of the node's sides.
     *
     * @param n   the {@link TSDNode}.
     * @param pe1 the {@link TSPEdge}.
     * @return true if both ends of the path edge lie on the same side line of the node,
     * false otherwise.
     */
    static boolean isEdgeAlongNodeBoundary(TSDNode n, TSPEdge pe1) {
        // Both ends have to lie on the same side line. A segment only touching a side at one end
        // does not count.
        return pe1.getSourceX() == n.getLeft() && pe1.getTargetX() == n.getLeft() ||
                pe1.getSourceX() == n.getRight() && pe1.getTargetX() == n.getRight() ||
                pe1.getSourceY() == n.getTop() && pe1.getTargetY() == n.getTop() ||
                pe1.getSourceY() == n.getBottom() && pe1.getTargetY() == n.getBottom();
    }

    /**
     * Check if the point is in the nested view margin of the given expanded node.
     *
     * @param n An {@link TSDNode}.
     * @param p A {@link TSConstPoint}.
     * @return true if p lies in the nested view margin of n, false otherwise.
     */
    static boolean isPointInNestedView(TSDNode n, TSConstPoint p) {
        boolean res = false;
        if (n.hasChildGraph() && n.isExpanded()) {
            TSGraphTailor tailor = ((TSDGraph) n.getChildGraph()).getTailor();
            // Strict margins of 0.001 keep points on the node's outer border, and on the inner
            // margin line, from counting as inside the margin.
            double delta = 0.001; // tolerance for the comparisons
            // The left and right margins are checked first. A point in both a side margin and a
            // top or bottom margin is decided by the side margin test alone.
            if ((p.getX() >= n.getLeft() + delta && p.getX() <= n.getLeft() + tailor.getLeftNestedViewSpacing() - delta) ||
                    (p.getX() >= n.getRight() - tailor.getRightNestedViewSpacing() + delta && p.getX() <= n.getRight() - delta)) {
                if (p.getY() >= n.getBottom() + delta &&
                        p.getY() <= n.getTop() - delta) {
                    res = true;
                }
            } else if ((p.getY() >= n.getBottom() + delta && p.getY() <= n.getBottom() + tailor.getBottomNestedViewSpacing() - delta) ||
                    (p.getY() >= n.getTop() - tailor.getTopNestedViewSpacing() + delta && p.getY() <= n.getTop() - delta)) {
                if (p.getX() >= n.getLeft() + delta && p.getX() <= n.getRight() - delta) {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * This class encapsulates a node crossing of an edge. It holds a reference
     * to the edge, the node and the crossing point. Furthermore it stores if
     * the crossing is an entry or an exit of the edge towards and from the
     * node respectively.
     */
    private static class EdgeNodeCrossing {
        private TSDNode node;
        private TSPEdge edge;
        private TSConstPoint point;
        private boolean isEntry;

        /**
         * Creates an {@link EdgeNodeCrossing}.
         *
         * @param node    the node crossed.
         * @param edge    the edge crossing.
         * @param point   the crossing point {@link TSConstPoint}.
         * @param isEntry the info about the crossing, indicates whether exit or entry.
         */
        public EdgeNodeCrossing(TSDNode node, TSPEdge edge, TSConstPoint point, boolean isEntry) {
            this.node = node;
            this.edge = edge;
            this.point = point;
            this.isEntry = isEntry;
        }

        /**
         * Returns the entry status.
         *
         * @return the entry status.
         */
        public boolean isEntry() {
            return isEntry;
        }

        /**
         * Returns the node.
         *
         * @return  node the node.
         */
        public TSDNode getNode() {
            return node;
        }

        /**
         * Returns the edge.
         *
         * @return  the edge.
         */
        public TSPEdge getEdge() {
            return edge;
        }

        /**
         * Returns the intersection point between the node and the edge.
         *
         * @return  point which is the intersection.
         */
        public TSConstPoint getPoint() {
            return point;
        }

        /**
         * Returns the y coordinate of the intersection point.
         *
         * @return  y coordinate.
         */
        public double getY2() {
            return point.getY();
        }

        /**
         * Returns the x coordinate of the intersection point.
         *
         * @return  x coordinate.
         */
        public double getX2() {
            return point.getX();
        }
    }


    /**
     * This sweep line is specific for detecting route conflicts between
     * the edges currently being operated on and the nodes in their path
     * and gathers the edge-node intersection sets.
     */
    private class ConflictSweep extends RectPairIntersectionSweep {
        private Map edgeByRect;
        private Set conflictingEdges;
        private List blockedEdges;
        private Map edgeNodeMap;
        private Map nestedNodeMap;
        private Map edgeNodeSets;

        /**
         * Creates a {@link ConflictSweep}.
         *
         * @param edgeNodeLists A {@link Map} of edges to the node lists of their route constraints.
         * @param nestingNodes  A {@link Map} of intergraph edges to the sets of their enclosing nodes.
         * @param recordMap     A {@link Map} of bounds to their nodes and path edges.
         */
        ConflictSweep(Map edgeNodeLists, Map nestingNodes, Map recordMap) {
            this.edgeByRect = recordMap;
            this.edgeNodeMap = new HashMap();
            this.blockedEdges = new ArrayList();
            this.conflictingEdges = new HashSet();
            this.nestedNodeMap = nestingNodes;
            // keep the node lists as sets
            this.edgeNodeSets = new HashMap(edgeNodeLists.size());
            for (Object key : edgeNodeLists.keySet()) {
                this.edgeNodeSets.put(key, new HashSet((List) edgeNodeLists.get(key)));
            }
        }

        @Override
        protected void reportOverlap(TSConstRect bR1, TSConstRect bR2) {
            TSPEdge pe = (TSPEdge) edgeByRect.get(bR1);
            TSDEdge e = (TSDEdge) pe.getOwner();
            // Each edge is flagged at most once. After the first flag, later intersections of its
            // segments are ignored, so edgeNodeMap may stay incomplete for it.
            if (conflictingEdges.contains(e) || blockedEdges.contains(e)) {
                return;
            }
            TSDNode tn = (TSDNode) edgeByRect.get(bR2);
            // The margin test comes first, so a segment ending in a node's margin blocks the edge
            // even if that node is allowed.
            if (isPointInNestedView(tn, pe.getSourcePoint()) ||
                    isPointInNestedView(tn, pe.getTargetPoint())) {
                // a segment end lies in the nested view margin of the node
                blockedEdges.add(e);
            } else if (containsNodeInEdgeSets(e, tn)) {
                // Only intersections with allowed nodes are recorded. These are what the crossing
                // order check later works on.
                recordEdgeNode(e, pe, tn);
            } else if (!containsNodeInNested(e, tn) &&
                    !(pe == e.getSourceEdge() && tn == e.getSourceNode()) &&
                    !(pe == e.getTargetEdge() && tn == e.getTargetNode())) {
                // the node is neither on the edge's node list, nor enclosing
                // its ends, nor the end node of the end segment
                conflictingEdges.add(e);
            }
        }

        /**
         * Check if the given node is one of the nodes enclosing the ends of the given edge.
         *
         * @param e  the edge whose enclosing nodes are being checked.
         * @param tn the Node that is being checked.
         * @return true if the given node encloses an end of the given edge.
         */
        private boolean containsNodeInNested(TSDEdge e, TSDNode tn) {
            Set nestedNodes = (Set) nestedNodeMap.get(e);
            return nestedNodes == null ? false : nestedNodes.contains(tn);
        }

        /**
         * Check if the given node is in the node set of the given edge's route constraint.
         *
         * @param e  the edge whose node set is being checked.
         * @param tn the Node that is being checked.
         * @return true if the node set of the given edge contains the given node.
         */
        private boolean containsNodeInEdgeSets(TSDEdge e, TSDNode tn) {
            Set nestedNodes = (Set) edgeNodeSets.get(e);
            return nestedNodes == null ? false : nestedNodes.contains(tn);
        }

        /**
         * Records that the given path edge of the given edge intersects the given node.
         *
         * @param e  the current edge {@link TSDEdge}.
         * @param pe the current path edge being operated on {@link TSPEdge}.
         * @param tn the node the intersection was found with {@link TSDNode}.
         */
        private void recordEdgeNode(TSDEdge e, TSPEdge pe, TSDNode tn) {
            Map pathNodeMap = (Map) edgeNodeMap.get(e);
            if (pathNodeMap == null) {
                pathNodeMap = new HashMap();
                edgeNodeMap.put(e, pathNodeMap);
            }
            List pathNodeList = (List) pathNodeMap.get(pe);
            if (pathNodeList == null) {
                pathNodeList = new ArrayList();
                pathNodeMap.put(pe, pathNodeList);
            }
            // A node is appended for each reported intersection, so repeated reports for the same
            // pair produce duplicate entries.
            pathNodeList.add(tn);
        }

        /**
         * Returns the collection of edges that appear blocked
         * because of the presence of nested view segments.
         *
         * @return {@link List} corresponding {@link TSDEdge}s.
         */
        public List getBlockedEdges() {
            return blockedEdges;
        }

        /**
         * Returns maps corresponding to each edge, which in turn contains a mapping from each
         * edge segment in its path to the corresponding list of nodes that the segment intersects
         * with.
         *
         * @return A {@link Map} of edges to node maps.
         */
        public Map getEdgeNodeMap() {
            return edgeNodeMap;
        }

        /**
         * Returns the collection of those edges that are directly conflicting.
         *
         * @return {@link Set} of {@link TSDEdge}s.
         */
        public Set getConflictingEdges() {
            return conflictingEdges;
        }
    }
}
