/*
 * Places the nodes in four peripheral lists (left, right, bottom, top) around the rest of the
 * graph, and routes edges that attach at listed connectors as short orthogonal detours around
 * their end nodes. The two protected methods are the entry points, and both read a LayoutContext2
 * input. alignPeripheralNodes first solves each list's positions along one axis toward its
 * anchors, then pushes the list past the bounds of the other nodes. routeEdges picks a side or
 * corner per routed end and stores a 0 to 3 point path per connector in connectorRoutes. It then
 * spaces parallel legs 12 units apart around each node by moving those points in place, and
 * finally reroutes each edge through the stored points.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.FeasibleStartSolver;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.algorithm.layout.util.PointPair;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public abstract class OrthogonalEdgeRouter extends LayoutAlgorithm {
    /**
     * Maps a connector to the mutable list of TSPoint objects leading out from it. The list holds
     * 0, 2 or 3 points, is filled by computeEdgeRoute, is shifted in place by the spreading
     * methods and is read when edges are rerouted. There is one entry per connector, so a later
     * edge with the same connector replaces the earlier path.
     */
    private Map connectorRoutes = new HashMap();
    /**
     * Gap of 12 units kept between node bounds and the nearest route line and between neighbouring
     * route lines; the routing methods write the same amount as the literal 12.0.
     */
    private static final double routeSpacing = 12.0;

    /**
     * The input must be a LayoutContext2, or this and the three accessors below throw
     * ClassCastException.
     */
    public TSDGraph getGraph() {
        return ((LayoutContext2) getInput()).getGraph();
    }

    public AbstractConstraintEventHandler getService() {
        return ((LayoutContext2) getInput()).getService();
    }

    public boolean isStable() {
        return ((LayoutContext2) getInput()).isStable();
    }

    public Set getConnectorSet() {
        return ((LayoutContext2) getInput()).getConnectorSet();
    }

    protected void alignPeripheralNodes(double horizontalSpacing, double verticalSpacing, double leftGap, double rightGap, double bottomGap, double topGap) {
        LayoutContext2 context = (LayoutContext2) getInput();
        // Along-axis alignment runs first because the group bounds computed below use these new
        // positions.
        alignNodesAlongAxis(context.getLeftNodes(), false, verticalSpacing);
        alignNodesAlongAxis(context.getRightNodes(), false, verticalSpacing);
        alignNodesAlongAxis(context.getBottomNodes(), true, horizontalSpacing);
        alignNodesAlongAxis(context.getTopNodes(), true, horizontalSpacing);
        List topBottomNodes = new ArrayList(context.getBottomNodes());
        topBottomNodes.addAll(context.getTopNodes());
        List leftRightNodes = new ArrayList(context.getLeftNodes());
        leftRightNodes.addAll(context.getRightNodes());
        // Other nodes are all graph nodes that appear in none of the four peripheral lists.
        List otherNodes = new ArrayList(((TSGraph) getGraph()).nodes());
        otherNodes.removeAll(new HashSet(topBottomNodes));
        otherNodes.removeAll(new HashSet(leftRightNodes));
        TSConstRect otherBounds = computeBounds(otherNodes);
        TSConstRect topBottomBounds = computeBounds(topBottomNodes);
        TSConstRect leftRightBounds = computeBounds(leftRightNodes);
        // The infinite defaults make each min or max below fall back to the other-node term when
        // the matching peripheral group is empty.
        double minLeft = Double.POSITIVE_INFINITY;
        double maxRight = Double.NEGATIVE_INFINITY;
        double minBottom = Double.POSITIVE_INFINITY;
        double maxTop = Double.NEGATIVE_INFINITY;
        if (!topBottomNodes.isEmpty()) {
            minLeft = topBottomBounds.getLeft();
            maxRight = topBottomBounds.getRight();
        }
        if (!leftRightNodes.isEmpty()) {
            minBottom = leftRightBounds.getBottom();
            maxTop = leftRightBounds.getTop();
        }
        // The right edge of each left node lands at the smaller of the two limits. Example:
        // otherBounds left 100, leftGap 20, top/bottom group left 90 gives min(80, 85) = 80, so a
        // node 30 wide gets centre x 65.
        for (TSDNode node : (List<TSDNode>) context.getLeftNodes()) {
            ((TSGNode) node).setLocalCenterX(Math.min(otherBounds.getLeft() - leftGap, minLeft - 5.0) - (node.getLocalWidth() / 2.0));
        }
        // Mirror of the left case: the left edge of each right node sits at least rightGap past
        // the other nodes and 5 past the top/bottom group.
        for (TSDNode node2 : (List<TSDNode>) context.getRightNodes()) {
            ((TSGNode) node2).setLocalCenterX(Math.max(otherBounds.getRight() + rightGap, maxRight + 5.0) + (node2.getLocalWidth() / 2.0));
        }
        // Bottom is the smaller y value here, so bottom nodes go below both the other nodes and
        // the left/right group, with their top edge at the lower limit.
        for (TSDNode node3 : (List<TSDNode>) context.getBottomNodes()) {
            ((TSGNode) node3).setLocalCenterY(Math.min(otherBounds.getBottom() - bottomGap, minBottom - 5.0) - (node3.getLocalHeight() / 2.0));
        }
        Iterator it = context.getTopNodes().iterator();
        while (it.hasNext()) {
            TSDNode node4 = (TSDNode) it.next();
            ((TSGNode) node4).setLocalCenterY(Math.max(otherBounds.getTop() + topGap, maxTop + 5.0) + (node4.getLocalHeight() / 2.0));
        }
    }

    private void alignNodesAlongAxis(List nodes, boolean horizontal, double spacing) {
        // Desired coordinate per node along the alignment axis: x when horizontal is true,
        // otherwise y.
        Map nodeCoords = new HashMap();
        for (TSDNode node : (List<TSDNode>) nodes) {
            // Copied so that the setX and setY calls below do not touch the point returned by the
            // edge.
            TSPoint anchorPoint = new TSPoint(getAnchorPoint(node));
            TSConnector connector = getAnchorConnector(node);
            // Only a connector on the side facing the alignment axis moves the anchor, to one
            // spacing outside its owner. Other combinations, including side -1, keep the
            // connector's centre.
            if (connector != null) {
                int side = getConnectorSide(connector);
                TSDNode owner = (TSDNode) ((TSGraphObject) connector).getOwner();
                if (horizontal && side == 0) {
                    anchorPoint.setX(owner.getLeft() - spacing);
                } else if (!horizontal && side == 2) {
                    anchorPoint.setY(owner.getBottom() - spacing);
                } else if (horizontal && side == 1) {
                    anchorPoint.setX(owner.getRight() + spacing);
                } else if (!horizontal && side == 3) {
                    anchorPoint.setY(owner.getTop() + spacing);
                }
            }
            if (horizontal) {
                nodeCoords.put(node, new Double(((TSConstPoint) anchorPoint).getX()));
            } else {
                nodeCoords.put(node, new Double(((TSConstPoint) anchorPoint).getY()));
            }
        }
        List sortedNodes = new ArrayList(nodes);
        // Sorts by the recorded coordinate so that the chain of separation edges below links
        // neighbours in axis order.
        Collections.sort(sortedNodes, new Comparator() {
            private final Map values;

            {
                values = nodeCoords;
            }

            public int compare(Object obj1, Object obj2) {
                return ((Double) values.get(obj1)).compareTo((Double) values.get(obj2));
            }
        });
        LayoutAlgorithm solver = new FeasibleStartSolver();
        // One solver variable per node. The aim is to keep each node near its desired coordinate
        // with weight 1.0, linked to its sorted predecessor by an edge that carries the spacing.
        BoundedFunctionSystem system = new BoundedFunctionSystem(nodes.size());
        TSDNode lastNode = null;
        for (TSDNode node2 : (List<TSDNode>) sortedNodes) {
            system.addWeightedTarget(node2, ((Double) nodeCoords.get(node2)).doubleValue(), 1.0d);
            if (lastNode != null) {
                system.addValuedEdge(lastNode, node2, spacing, 0.0d);
            }
            lastNode = node2;
        }
        // The system is solved non-strictly with tolerance 0.001, and the solved value for each
        // node is read from the SolutionMap output.
        system.setStrict(false);
        system.setTolerance(0.001d);
        solver.setInput(system);
        solver.run();
        SolutionMap solution = (SolutionMap) solver.getOutput();
        // Writes each solved value back as the node's centre on the alignment axis. The other
        // coordinate is set later by alignPeripheralNodes.
        for (TSDNode node3 : (List<TSDNode>) nodes) {
            TSGNode tsgNode = (TSGNode) node3;
            if (horizontal) {
                tsgNode.setCenterX(solution.valueOf(node3));
            } else {
                tsgNode.setCenterY(solution.valueOf(node3));
            }
        }
    }

    // Returns 0 for left, 1 for right, 2 for bottom, 3 for top, or -1 if the connector is not on a side.
    private int getConnectorSide(TSConnector connector) {
        // Distances are tested in the order left, right, bottom, top with strict less-than, so a
        // tie keeps the earlier side. A connector exactly at a corner reports left or right.
        int side;
        TSDNode owner = (TSDNode) ((TSGraphObject) connector).getOwner();
        double leftDist = Math.abs(owner.getLocalLeft() - connector.getLocalCenterX());
        double rightDist = Math.abs(owner.getLocalRight() - connector.getLocalCenterX());
        double bottomDist = Math.abs(owner.getLocalBottom() - connector.getLocalCenterY());
        double topDist = Math.abs(owner.getLocalTop() - connector.getLocalCenterY());
        double minDist = leftDist;
        int side2 = 0;
        if (rightDist < minDist) {
            minDist = rightDist;
            side = 1;
        } else {
            side = 0;
        }
        if (bottomDist < minDist) {
            minDist = bottomDist;
            side = 2;
        }
        if (topDist < minDist) {
            minDist = topDist;
            side2 = 3;
        } else {
            side2 = side;
        }
        // The connector must lie within a thousandth of width plus height of its side. Example:
        // 100 by 60 gives 0.16, so a connector 0.1 from the left edge returns 0, while one 1.0
        // away returns -1.
        if (minDist > (owner.getLocalWidth() + owner.getLocalHeight()) / 1000.0d) {
            return -1;
        }
        return side2;
    }

    private TSConstPoint getAnchorPoint(TSDNode node) {
        TSConstPoint anchor = null;
        // The anchor is the far end of the first outgoing edge, else of the first incoming edge,
        // else of the first disconnected edge. The node is expected to have at least one of these.
        if (((TSNode) node).outDegree() > 0) {
            anchor = ((TSDEdge) ((TSNode) node).outEdge()).getTargetCenter();
        } else if (((TSNode) node).inDegree() > 0) {
            anchor = ((TSDEdge) ((TSNode) node).inEdge()).getSourceCenter();
        } else {
            TSDEdge disEdge = (TSDEdge) ((TSNode) node).disconnectedEdges().get(0);
            if (((TSEdge) disEdge).getSourceNode() == node) {
                anchor = disEdge.getTargetCenter();
            } else {
                anchor = disEdge.getSourceCenter();
            }
        }
        return anchor;
    }

    /**
     * Uses the same edge choice as getAnchorPoint, so the connector belongs to the same far end as
     * the anchor point.
     */
    private TSConnector getAnchorConnector(TSDNode node) {
        TSConnector anchor = null;
        if (((TSNode) node).outDegree() > 0) {
            anchor = ((TSDEdge) ((TSNode) node).outEdge()).getTargetConnector();
        } else if (((TSNode) node).inDegree() > 0) {
            anchor = ((TSDEdge) ((TSNode) node).inEdge()).getSourceConnector();
        } else {
            TSDEdge disEdge = (TSDEdge) ((TSNode) node).disconnectedEdges().get(0);
            if (((TSEdge) disEdge).getSourceNode() == node) {
                anchor = disEdge.getTargetConnector();
            } else {
                anchor = disEdge.getSourceConnector();
            }
        }
        return anchor;
    }

    private TSConstRect computeBounds(List nodes) {
        // Returns the union of the nodes' local bounds, or null when the list is empty.
        TSRect rect = null;
        for (TSDNode node : (List<TSDNode>) nodes) {
            if (rect == null) {
                rect = new TSRect(node.getLocalBounds());
            } else {
                rect.merge(node.getLocalBounds());
            }
        }
        return rect;
    }

    protected void routeEdges() {
        LayoutContext2 context = (LayoutContext2) getInput();
        // Only ends whose connector is in this set get routed.
        Set connectors = new HashSet(context.getConnectorList());
        // Routes from an earlier call are dropped, so each call rebuilds every detour from current
        // positions.
        this.connectorRoutes.clear();
        for (TSDEdge edge : (List<TSDEdge>) ((TSGraph) getGraph()).edges()) {
            TSDNode sourceNode = (TSDNode) ((TSEdge) edge).getSourceNode();
            TSDNode targetNode = (TSDNode) ((TSEdge) edge).getTargetNode();
            // An edge is routed only when its nodes' bounds do not overlap and at least one end
            // uses a listed connector. Each flag says which ends get a detour.
            if (!sourceNode.getLocalBounds().intersects(targetNode.getLocalBounds()) && (connectors.contains(edge.getSourceConnector()) || connectors.contains(edge.getTargetConnector()))) {
                computeEdgeRoute(edge, connectors.contains(edge.getSourceConnector()), connectors.contains(edge.getTargetConnector()));
            }
        }
        // Must run before assembling, because it moves the stored points in place and the lists
        // read below hold those same point objects.
        spreadNodeConnectors();
        for (TSDEdge edge2 : (List<TSDEdge>) ((TSGraph) getGraph()).edges()) {
            // Any edge whose source or target connector has a stored path is rerouted, including
            // an edge skipped above that shares such a connector.
            List sourceRoutes = (List) this.connectorRoutes.get(edge2.getSourceConnector());
            List targetRoutes = (List) this.connectorRoutes.get(edge2.getTargetConnector());
            List routes = new ArrayList(6);
            if (sourceRoutes != null) {
                routes.addAll(sourceRoutes);
            }
            if (targetRoutes != null) {
                // This reverses a copy of the stored list. The route points then run from the node
                // outward on the source end and inward on the target end.
                List reversedTargetRoutes = new ArrayList(targetRoutes);
                Collections.reverse(reversedTargetRoutes);
                routes.addAll(reversedTargetRoutes);
            }
            if (!routes.isEmpty()) {
                edge2.reroute(routes, true);
            }
        }
    }

    private void computeEdgeRoute(TSDEdge edge, boolean routeSource, boolean routeTarget) {
        TSDNode sourceNode = (TSDNode) ((TSEdge) edge).getSourceNode();
        TSDNode targetNode = (TSDNode) ((TSEdge) edge).getTargetNode();
        TSConstRect sourceBounds = sourceNode.getLocalBounds();
        TSConstRect targetBounds = targetNode.getLocalBounds();
        List sourcePath = new ArrayList(5);
        List targetPath = new ArrayList(5);
        // Copies of the end centres. For a routed end, the copy is moved onto its node's bounds
        // and serves as the fixed start of that end's detour.
        TSPoint sourcePoint = new TSPoint(edge.getLocalSourceCenter());
        TSPoint targetPoint = new TSPoint(edge.getLocalTargetCenter());
        if (routeSource) {
            sourcePoint.moveOnBounds(sourceBounds);
        }
        if (routeTarget) {
            targetPoint.moveOnBounds(targetBounds);
        }
        sourcePath.add(sourcePoint);
        targetPath.add(targetPoint);
        // A routed end may leave from its start point or from any of the four corners of its node.
        // An unrouted end offers only its centre.
        if (routeSource) {
            sourcePath.add(new TSConstPoint(sourceBounds.getLeft(), sourceBounds.getBottom()));
            sourcePath.add(new TSConstPoint(sourceBounds.getLeft(), sourceBounds.getTop()));
            sourcePath.add(new TSConstPoint(sourceBounds.getRight(), sourceBounds.getBottom()));
            sourcePath.add(new TSConstPoint(sourceBounds.getRight(), sourceBounds.getTop()));
        }
        if (routeTarget) {
            targetPath.add(new TSConstPoint(targetBounds.getLeft(), targetBounds.getBottom()));
            targetPath.add(new TSConstPoint(targetBounds.getLeft(), targetBounds.getTop()));
            targetPath.add(new TSConstPoint(targetBounds.getRight(), targetBounds.getBottom()));
            targetPath.add(new TSConstPoint(targetBounds.getRight(), targetBounds.getTop()));
        }
        double bestLength = Double.POSITIVE_INFINITY;
        TSConstPoint bestSource = null;
        TSConstPoint bestTarget = null;
        for (TSConstPoint sourceCandidate : (List<TSConstPoint>) sourcePath) {
            for (TSConstPoint targetCandidate : (List<TSConstPoint>) targetPath) {
                // A pair is skipped when a routed end's candidate is not on a side of its node
                // that faces the other candidate. isVisibleFrom returns true in exactly that case,
                // so only outward-facing pairs remain.
                if (routeSource && isVisibleFrom(sourceCandidate, targetCandidate, sourceBounds)
                        || routeTarget && isVisibleFrom(targetCandidate, sourceCandidate, targetBounds)) {
                    continue;
                }
                // Straight gap between the candidates plus the Manhattan distance each candidate
                // lies from its start. Example: source start (100,25) on its right side and target
                // start (200,25) on its left side give 100 + 0, and equal start and candidate
                // yield an empty path.
                double length = sourceCandidate.distance(targetCandidate) + Math.abs(sourceCandidate.getX() - sourcePoint.getX()) + Math.abs(sourceCandidate.getY() - sourcePoint.getY()) + Math.abs(targetCandidate.getX() - targetPoint.getX()) + Math.abs(targetCandidate.getY() - targetPoint.getY());
                if (length < bestLength) {
                    bestLength = length;
                    bestTarget = targetCandidate;
                    bestSource = sourceCandidate;
                }
            }
        }
        // Each routed connector stores the detour from its start point to the chosen candidate on
        // its own node.
        if (routeSource) {
            this.connectorRoutes.put(edge.getSourceConnector(), buildConnectorPath(sourcePoint, bestSource, sourceBounds));
        }
        if (routeTarget) {
            this.connectorRoutes.put(edge.getTargetConnector(), buildConnectorPath(targetPoint, bestTarget, targetBounds));
        }
    }

    private List buildConnectorPath(TSConstPoint from, TSConstPoint to, TSConstRect bounds) {
        List path = new ArrayList(3);
        // An empty list means the edge leaves straight from the start point.
        if (!from.equals(to)) {
            // Start and candidate differ on both axes, so the candidate is a corner. The path
            // steps out 12 units, runs past the corner and turns toward it, giving three points.
            if (from.getX() != to.getX() && from.getY() != to.getY()) {
                // The start is on the bottom or top side. Example: bounds 0..100 by 0..50, start
                // (30,50), corner (100,0) give (30,62), (112,62), (112,0).
                if (from.getX() != bounds.getLeft() && from.getX() != bounds.getRight()) {
                    double offsetX = bounds.getLeft() - 12.0d;
                    if (to.getX() == bounds.getRight()) {
                        offsetX = bounds.getRight() + 12.0d;
                    }
                    double offsetY = bounds.getBottom() - 12.0d;
                    if (from.getY() == bounds.getTop()) {
                        offsetY = bounds.getTop() + 12.0d;
                    }
                    path.add(new TSPoint(from.getX(), offsetY));
                    path.add(new TSPoint(offsetX, offsetY));
                    path.add(new TSPoint(offsetX, to.getY()));
                } else {
                    // The start is on the left or right side: step out horizontally from that
                    // side, then run level 12 units beyond the corner's bottom or top.
                    double offsetX2 = bounds.getLeft() - 12.0d;
                    if (from.getX() == bounds.getRight()) {
                        offsetX2 = bounds.getRight() + 12.0d;
                    }
                    double offsetY2 = bounds.getBottom() - 12.0d;
                    if (to.getY() == bounds.getTop()) {
                        offsetY2 = bounds.getTop() + 12.0d;
                    }
                    path.add(new TSPoint(offsetX2, from.getY()));
                    path.add(new TSPoint(offsetX2, offsetY2));
                    path.add(new TSPoint(to.getX(), offsetY2));
                }
            } else if (from.getX() == to.getX()) {
                // Start and candidate share a vertical side. The two points run parallel to it 12
                // units outside, to the left when that side is the left edge.
                double offsetX3 = 12.0d + from.getX();
                if (from.getX() == bounds.getLeft()) {
                    offsetX3 = from.getX() - 12.0d;
                }
                path.add(new TSPoint(offsetX3, from.getY()));
                path.add(new TSPoint(offsetX3, to.getY()));
            } else {
                // Start and candidate share a horizontal side. The two points run 12 units outside
                // it, below when that side is the bottom edge.
                double offsetY3 = 12.0d + from.getY();
                if (from.getY() == bounds.getBottom()) {
                    offsetY3 = from.getY() - 12.0d;
                }
                path.add(new TSPoint(from.getX(), offsetY3));
                path.add(new TSPoint(to.getX(), offsetY3));
            }
        }
        return path;
    }

    private boolean isVisibleFrom(TSConstPoint from, TSConstPoint to, TSConstRect bounds) {
        // Returns false when from lies on a side of the bounds and to lies on or beyond that
        // side's line, that is outward. A corner passes if either of its two sides faces to.
        if (from.getX() == bounds.getLeft() && to.getX() <= bounds.getLeft()) {
            return false;
        }
        if (from.getX() == bounds.getRight() && to.getX() >= bounds.getRight()) {
            return false;
        }
        if (from.getY() == bounds.getBottom() && to.getY() <= bounds.getBottom()) {
            return false;
        }
        if (from.getY() == bounds.getTop() && to.getY() >= bounds.getTop()) {
            return false;
        }
        return true;
    }

    private void spreadNodeConnectors() {
        // Every node is processed, even one with no stored paths, which leaves all its lists
        // empty.
        for (TSDNode node : (List<TSDNode>) ((TSGraph) getGraph()).nodes()) {
            distributeNodeRoutes(node);
        }
    }

    private void distributeNodeRoutes(TSDNode node) {
        // segments collects the first leg (points 0 and 1) of each path; bendSegments collects the
        // second leg (points 1 and 2) of three-point paths. Point 1 is shared, so moving one leg
        // keeps the corner joined.
        List segments = new ArrayList();
        List bendSegments = new ArrayList();
        Iterator it = node.connectors().iterator();
        while (it.hasNext()) {
            List routePoints = (List) this.connectorRoutes.get((TSConnector) it.next());
            if (routePoints != null && routePoints.size() >= 2) {
                segments.add(new PointPair(routePoints.get(0), routePoints.get(1)));
                if (routePoints.size() == 3) {
                    bendSegments.add(new PointPair(routePoints.get(1), routePoints.get(2)));
                }
            }
        }
        ArrayList leftRoutes = new ArrayList();
        ArrayList rightRoutes = new ArrayList();
        ArrayList bottomRoutes = new ArrayList();
        ArrayList topRoutes = new ArrayList();
        partitionRoutes(node, segments, leftRoutes, rightRoutes, bottomRoutes, topRoutes);
        // Each call returns the outermost coordinate used on that side, so the second legs can be
        // stacked beyond the first legs.
        double leftPos = spreadRoutesOnSide(node, leftRoutes, 0);
        double rightPos = spreadRoutesOnSide(node, rightRoutes, 1);
        double bottomPos = spreadRoutesOnSide(node, bottomRoutes, 2);
        double topPos = spreadRoutesOnSide(node, topRoutes, 3);
        // The four lists are cleared and refilled with second legs, so the first-leg grouping is
        // no longer needed at this point.
        partitionRoutes(node, bendSegments, leftRoutes, rightRoutes, bottomRoutes, topRoutes);
        spaceRoutes(leftRoutes, leftPos, -12.0d, false);
        spaceRoutes(rightRoutes, rightPos, 12.0d, false);
        spaceRoutes(bottomRoutes, bottomPos, -12.0d, true);
        spaceRoutes(topRoutes, topPos, 12.0d, true);
    }

    private void partitionRoutes(TSDNode node, List routes, List leftRoutes, List rightRoutes, List bottomRoutes, List topRoutes) {
        // The output lists are cleared first, so callers may pass the same lists again.
        leftRoutes.clear();
        rightRoutes.clear();
        bottomRoutes.clear();
        topRoutes.clear();
        for (PointPair pair : (List<PointPair>) routes) {
            TSConstPoint from = (TSConstPoint) pair.getFirst();
            TSConstPoint to = (TSConstPoint) pair.getSecond();
            // A leg with equal x is vertical and sits on the left or right by its x against the
            // node centre. Any other leg is treated as horizontal and sits on the bottom or top by
            // its y.
            if (from.getX() == to.getX()) {
                if (from.getX() < node.getLocalCenterX()) {
                    leftRoutes.add(pair);
                } else {
                    rightRoutes.add(pair);
                }
            } else if (from.getY() < node.getLocalCenterY()) {
                bottomRoutes.add(pair);
            } else {
                topRoutes.add(pair);
            }
        }
    }

    private double spreadRoutesOnSide(TSDNode node, List routes, int side) {
        // Bottom and top legs are horizontal lines placed by y and ordered by x. Left and right
        // legs are vertical lines placed by x and ordered by y.
        boolean horizontal = side == 2 || side == 3;
        sortByAxis(routes, horizontal);
        // Stacking starts at the node edge and moves outward: -12 for left and bottom, +12 for
        // right and top.
        double base = node.getLocalLeft();
        double step = -12.0d;
        if (side == 1) {
            base = node.getLocalRight();
            step = 12.0d;
        } else if (side == 2) {
            base = node.getLocalBottom();
        } else if (side == 3) {
            base = node.getLocalTop();
            step = 12.0d;
        }
        int bendCount = 0;
        // Pairs running toward larger x or y are placed first, walking the sorted list backwards,
        // one step per pair. Example: left base 0 with two such pairs and one other pair places
        // them at -12 and -24 (the last sorted is -12), and the other pair at -36.
        ListIterator it = routes.listIterator(routes.size());
        while (it.hasPrevious()) {
            PointPair pair = (PointPair) it.previous();
            if (isBendSegment(pair)) {
                bendCount++;
                setRouteCoordinate(pair, (bendCount * step) + base, horizontal);
            }
        }
        double endCoord = (((double) bendCount) * step) + base;
        // The remaining pairs continue outward in sorted order after the increasing ones.
        double nextCoord = base + (step * (bendCount + 1));
        Iterator it2 = routes.iterator();
        while (it2.hasNext()) {
            PointPair pair2 = (PointPair) it2.next();
            if (!isBendSegment(pair2)) {
                setRouteCoordinate(pair2, nextCoord, horizontal);
                endCoord = nextCoord;
                nextCoord += step;
            }
        }
        // Returns the last coordinate assigned, or the edge of the node itself when the side has
        // no legs.
        return endCoord;
    }

    private void sortByAxis(List routes, boolean horizontal) {
        // Orders by the first point's x for horizontal lines and by its y otherwise. Equal keys
        // compare as 0.
        Collections.sort(routes, new Comparator() {
            private final boolean horizontalAxis;

            {
                horizontalAxis = horizontal;
            }

            public int compare(Object obj1, Object obj2) {
                TSConstPoint pt1 = (TSConstPoint) ((PointPair) obj1).getFirst();
                TSConstPoint pt2 = (TSConstPoint) ((PointPair) obj2).getFirst();
                double d1 = pt1.getY();
                double d2 = pt2.getY();
                if (this.horizontalAxis) {
                    d1 = pt1.getX();
                    d2 = pt2.getX();
                }
                if (d1 < d2) {
                    return -1;
                }
                if (d1 > d2) {
                    return 1;
                }
                return 0;
            }
        });
    }

    private void spaceRoutes(List routes, double start, double step, boolean horizontal) {
        sortByAxis(routes, horizontal);
        // Second legs start one step past the first-leg position returned for this side. Here the
        // non-increasing pairs come first in sorted order, then the increasing ones in reverse,
        // the opposite of spreadRoutesOnSide.
        double coord = start + step;
        Iterator it = routes.iterator();
        while (it.hasNext()) {
            PointPair pair = (PointPair) it.next();
            if (!isBendSegment(pair)) {
                setRouteCoordinate(pair, coord, horizontal);
                coord += step;
            }
        }
        ListIterator it2 = routes.listIterator(routes.size());
        while (it2.hasPrevious()) {
            PointPair pair2 = (PointPair) it2.previous();
            if (isBendSegment(pair2)) {
                setRouteCoordinate(pair2, coord, horizontal);
                coord += step;
            }
        }
    }

    /**
     * Moves both points of the leg onto the same line: y for a horizontal leg, x for a vertical
     * one. The cast assumes the mutable TSPoint objects built by buildConnectorPath, and the
     * change reaches the lists held in connectorRoutes.
     */
    private void setRouteCoordinate(PointPair pair, double coord, boolean horizontal) {
        TSPoint from = (TSPoint) pair.getFirst();
        TSPoint to = (TSPoint) pair.getSecond();
        if (horizontal) {
            from.setY(coord);
            to.setY(coord);
            return;
        }
        from.setX(coord);
        to.setX(coord);
    }

    private boolean isBendSegment(PointPair pair) {
        TSConstPoint from = (TSConstPoint) pair.getFirst();
        TSConstPoint to = (TSConstPoint) pair.getSecond();
        // True when the pair runs toward larger x or larger y. This test alone decides placement
        // order in the two spreading methods.
        return from.getX() < to.getX() || from.getY() < to.getY();
    }
}
