/*
 * Builds a graph of path nodes, seeds routing segments on the root nodes, and expands them cell by
 * cell through the trapezoid decomposition. Expansion stops when a segment without a chain is
 * taken from the segment pool, and that segment's owner chain is then turned into a
 * SegmentChainAdjuster. Callers make nodes with createNode or createNodeWithCosts, set side
 * offsets, link nodes, and mark roots and terminals. They must also pass a RoutingParams to
 * setRoutingContext before buildRoute, since computeSpacing reads and writes its fields.
 * buildRoute first runs computeSpacing, which drops merge links that reach no terminal, inserts
 * nodes for the shape hierarchy between the remaining ones, resolves chain depths and, for route
 * type 1, rescales costs. The search loop then hands each polled segment to processSegment, whose
 * turn and corner helpers push candidates through addSegment, the one place that stamps creation
 * order, prunes against pendingSegment and inserts into the pool.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidDecomposition;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.GridCell;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Searches for an edge route through a trapezoid decomposition. The search starts from the root
 * path nodes and expands routing segments from cell to cell until one of them reaches a target.
 */
public class BundleRouteTarget {
    /**
     * Supplies reusable routing segment objects and owns the current segment candidate list.
     */
    RoutingContext segmentPool;

    /**
     * Routing-wide settings for this search, including route type and scale.
     */
    RoutingParams routingContext;

    /**
     * Best segment found so far that reached the target; candidates that cannot beat it are skipped.
     */
    RoutingSegment2 pendingSegment;

    /**
     * Decomposition whose cells the route is searched through.
     */
    TrapezoidDecomposition decomposition;

    /**
     * Collection of all path nodes used by the algorithm.
     */
    List pathNodes;
    /**
     * The root nodes used by the algorithm.
     */
    List rootNodes;
    /**
     * Collection of all terminal nodes used by the algorithm.
     */
    List terminalNodes;
    /**
     * Monotonic counter for expanded segment creation order.
     */
    int stepCounter;
    private TSPoint scratchPointA = new TSPoint();
    private TSPoint scratchPointB = new TSPoint();
    public RoutingSide workList = new RoutingSide();

    /**
     * Create an instance of the {@link BundleRouteTarget} class.
     */
    public BundleRouteTarget(TrapezoidDecomposition decomposition) {
        // All three node lists start empty; pathNodes holds every node made by createNode, while
        // rootNodes and terminalNodes hold the nodes passed to addRoot and addTerminal.
        rootNodes = new ArrayList();
        terminalNodes = new ArrayList();
        pathNodes = new ArrayList();
        this.decomposition = decomposition;
        // There are no routing parameters yet, so setRoutingContext must supply them before
        // buildRoute, because computeSpacing reads minCost and routeType and writes scale on that
        // object.
        routingContext = null;
        // The pool is the decomposition's own sweep state, the same object generateSegments
        // allocates seed segments from.
        segmentPool = this.decomposition.sweepState;
    }

    /**
     * Releases all nodes and drops the segment pool; the routing context stays attached.
     */
    void clear() {
        resetAllNodes();
        // With the pool dropped, buildRoute cannot run again on this object, since it calls clear
        // on segmentPool right after computeSpacing.
        segmentPool = null;
        rootNodes.clear();
        terminalNodes.clear();
        pathNodes.clear();
    }

    /**
     * Set the context associated with this search object and return the previous one.
     */
    public RoutingParams setRoutingContext(RoutingParams routingContext) {
        RoutingParams old = this.routingContext;
        this.routingContext = routingContext;
        return old;
    }

    /**
     * Remove all nodes from the search graph and return the number of nodes that were removed.
     */
    public int resetAllNodes() {
        int count = 0;
        // Only pathNodes entries are released and counted, so the result equals the size of
        // pathNodes; root and terminal entries are only dropped from their lists.
        for (Iterator i = pathNodes.iterator(); i.hasNext();) {
            ChannelSlots node = (ChannelSlots) i.next();
            node.release();
            ++count;
        }
        pathNodes.clear();
        rootNodes.clear();
        terminalNodes.clear();
        return count;
    }

    /**
     * Create a new graph node for this search.
     */
    public ChannelSlots createNode(OrthogonalPath shape, int mode) {
        // The node gets this search as its owner and is registered in pathNodes, which lets
        // resetAllNodes release it and lets rebuildGraph and computeSpacing visit it.
        ChannelSlots node = new ChannelSlots(shape, this, mode);
        pathNodes.add(node);
        return node;
    }

    /**
     * Assign the given side distances to the four sides of a box node.
     */
    public void setNodeCosts(ChannelSlots node, SideDistances sideDistances) {
        // Only box owners have the four fixed sides read below.
        TSSystem.tsAssert(node.owner.isBox());
        OrthogonalBox box = (OrthogonalBox) node.owner;
        // Distance index 0 is top, 1 right, 2 bottom and 3 left; an infinite distance leaves that
        // side's offset as it was.
        setSegmentCost(node, box.getRightSegment(), sideDistances.getValue(1));
        setSegmentCost(node, box.getBottomSegment(), sideDistances.getValue(2));
        setSegmentCost(node, box.getLeftSegment(), sideDistances.getValue(3));
        setSegmentCost(node, box.getTopSegment(), sideDistances.getValue(0));
    }

    /**
     * Create a new graph node for a shape that has associated distances.
     */
    public ChannelSlots createNodeWithCosts(OrthogonalPath shape, int mode, SideDistances sides) {
        ChannelSlots node = createNode(shape, mode);
        // This only works for box shapes, because setNodeCosts asserts the owner is a box.
        setNodeCosts(node, sides);
        return node;
    }

    /**
     * Set a zero cost on one segment of the given node.
     */
    public int applyDefaultCost(ChannelSlots cs, ShapeSegment segment) {
        // Returns the same 0 or 1 count as setSegmentCost.
        return setSegmentCost(cs, segment, 0.0);
    }

    /**
     * Set the offset of the node's segment for the given side. Infinite values are ignored.
     * Returns 1 if a segment was updated, otherwise 0.
     */
    public int setSegmentCost(ChannelSlots node, ShapeSegment side, double d) {
        int count = 0;
        TSSystem.tsAssert(node != null);
        TSSystem.tsAssert(side != null);
        // An infinite distance is treated as no value: the offset keeps what it had and the count
        // stays 0.
        if (Double.isInfinite(d)) {
            return count;
        }
        RoutingSegment routingSegment;
        // segmentFor yields null when the node has no routing segment for that side, which also
        // leaves the count at 0.
        if ((routingSegment = node.segmentFor(side)) != null) {
            routingSegment.offset = d;
            ++count;
        }
        return count;
    }

    /**
     * Assign the same spacing value to every side of the path represented by a node.
     */
    public int setAllSegmentCosts(ChannelSlots node, double d) {
        int count = 0;
        TSSystem.tsAssert(node != null);
        // Every segment of the owner path is tried, so the result counts only sides that have a
        // routing segment; for a box with all four present and a finite d it is 4.
        Iterator i = node.getOwner().getSegments().iterator();
        while (i.hasNext()) {
            ShapeSegment side = (ShapeSegment) i.next();
            count += setSegmentCost(node, side, d);
        }
        return count;
    }

    /**
     * Link the first node to the second one.
     */
    public boolean linkNodes(ChannelSlots node1, ChannelSlots node2) {
        TSSystem.tsAssert(node1 != null);
        TSSystem.tsAssert(node2 != null);
        // The boolean result comes straight from setLinkedChannel on the first node.
        return node1.setLinkedChannel(node2);
    }

    /**
     * Add one graph node to the source set used to seed the search.
     */
    public boolean addRoot(ChannelSlots node) {
        TSSystem.tsAssert(node != null);
        boolean modified = false;
        // The contains check, a linear scan, makes adding the same root twice a no-op that returns
        // false.
        if (!rootNodes.contains(node)) {
            rootNodes.add(node);
            modified = true;
        }
        return modified;
    }

    /**
     * Add one node to the collection of terminal nodes and flag it as a terminal.
     */
    public boolean addTerminal(ChannelSlots node) {
        TSSystem.tsAssert(node != null);
        boolean modified = false;
        if (!terminalNodes.contains(node)) {
            terminalNodes.add(node);
            // The flag is what markLevels reads to give a node index 2, so nodes added here count
            // as chain ends that reach a terminal.
            node.flag = true;
            modified = true;
        }
        return modified;
    }

    /**
     * Return the path shape represented by a graph node.
     */
    OrthogonalPath getShape(ChannelSlots node) {
        return node.getOwner();
    }

    /**
     * Return the node type constant currently assigned to a node.
     */
    int getNodeType(ChannelSlots node) {
        return node.mode;
    }

    /**
     * Return the current id counter of the decomposition.
     */
    int getDecompositionLevel() {
        // buildRoute advances this counter with nextId before every search.
        return decomposition.idCounter;
    }

    /**
     * Build the initial routing segments that start on a source path node.
     */
    int generateSegments(ChannelSlots node) {
        RoutingSegment segment = node.firstSegment;
        int created = 0;
        RoutingSegment2 segment2 = null;
        // Seeds come from every routing segment of the node; the inner loop follows mate links of
        // trapezoid edges from the segment's edge for as long as an edge's point A is still the
        // segment's own shape.
        for (; segment != null; segment = segment.next) {
            for (TrapezoidEdge e = segment.edge; ((e != null) && (e.getPointA() == segment.shape)); e = e.getMate()) {
                // Every edge used for a seed is required to be marked.
                TSSystem.tsAssert(e.isMarked());
                if (segment.fitsBetween(e)) {
                    // Mode 2 seeds on the edge itself, mode 1 on its twin, and mode 3 on both;
                    // other modes seed nothing. A mode 3 node with one segment and two fitting
                    // edges yields 4 seeds, and created counts allocations whether or not
                    // addSegment accepted them.
                    if ((node.mode == 2) || (node.mode == 3)) {
                        segment2 = decomposition.sweepState.allocate();
                        segment2.bind(e, node);
                        addSegment(segment2);
                        ++created;
                    }
                    if ((node.mode == 1) || (node.mode == 3)) {
                        segment2 = decomposition.sweepState.allocate();
                        segment2.bind(e.twin, node);
                        addSegment(segment2);
                        ++created;
                    }
                }
            }
        }
        return created;
    }

    /**
     * Assign each node its depth along the mergedInto chain. Returns false when the chain runs
     * into a node that is still being resolved.
     */
    boolean resolveDepth(ChannelSlots node) {
        boolean success = true;
        if (node != null) {
            // Index states are -1 for not yet visited (set by computeSpacing), -2 for on the
            // current recursion path, and 0 or more for a resolved depth; reaching a -2 node means
            // the mergedInto chain loops back on itself.
            if (node.index == -2) {
                success = false;
            } else if (node.index >= 0) {
                success = true;
            } else {
                node.index = -2;
                if (node.mergedInto != null) {
                    success = resolveDepth(node.mergedInto);
                    // Depth is one more than the successor's, so a chain A to B to C with C
                    // unmerged ends as C 0, B 1, A 2; the recursion is as deep as the chain is
                    // long.
                    node.index = node.mergedInto.index + 1;
                } else {
                    node.index = 0;
                }
                // updateExtents runs once per node in each resolve pass, after the successor is
                // resolved and this node's own index is set.
                node.updateExtents();
            }
        }
        return success;
    }

    /**
     * Mark the nodes reachable from a root; index 2 marks the ones whose chain reaches a terminal.
     */
    void markLevels(ChannelSlots node) {
        // Expects rebuildGraph to have reset every index to 0; nodes already at 1 or 2 are
        // skipped, which also ends the walk on a loop.
        if (node.index == 0) {
            node.index = 1;
            if (node.mergedInto != null) {
                markLevels(node.mergedInto);
                // Terminal reach is passed backward. With R merged into M and M into a flagged T,
                // T becomes 2, then M, then R; without the flag all three stay at 1.
                if (node.mergedInto.index == 2) {
                    node.index = 2;
                }
            }
            if (node.flag) {
                node.index = 2;
            }
        }
    }

    /**
     * Insert nodes for the shape hierarchy between a node's target shape and the base shape of the
     * node it is merged into.
     */
    void rebuildPath(ChannelSlots node) {
        ChannelSlots mergedInto = node.mergedInto;
        // Unmerged nodes need no intermediate nodes, and neither do nodes whose target shape
        // already is the merged node's base shape.
        if (mergedInto == null) {
            return;
        }
        OrthogonalShape shape = node.getTargetShape();
        RoutingBox mergedShape = mergedInto.getBaseShape();
        if (shape == mergedShape) {
            return;
        }
        LinkedList path = new LinkedList();
        LinkedList mergePath = new LinkedList();
        // Both lists hold host chains ordered outermost host first, built by prepending while
        // walking getHost.
        for (; shape != null; shape = shape.getHost()) {
            path.addFirst(shape);
        }
        OrthogonalPath currentShape;
        for (currentShape = mergedShape; currentShape != null; currentShape = currentShape.getHost()) {
            mergePath.addFirst(currentShape);
        }
        // Both chains must share the same outermost host.
        TSSystem.tsAssert(path.getFirst() == mergePath.getFirst());
        OrthogonalPath commonShape = (OrthogonalPath) path.getFirst();
        // The shared prefix is stripped while the deepest shared host is remembered; that host is
        // pushed back, so path runs from it down to the target shape.
        while ((path.size() > 0) && (mergePath.size() > 0) && (path.getFirst() == mergePath.getFirst())) {
            commonShape = (OrthogonalPath) path.getFirst();
            path.removeFirst();
            mergePath.removeFirst();
        }
        path.addFirst(commonShape);
        ChannelSlots currentNode = node;
        // Reading path from its end climbs from the target shape toward the shared host. The first
        // pass only records the target shape; each later pass makes a mode 2 node for the shape
        // just left and links the previous node to it. The target and each shape between it and
        // the shared host get a node, but the shared host itself does not.
        while (path.size() > 0) {
            final OrthogonalPath previousShape = currentShape;
            final ChannelSlots previousNode = currentNode;
            currentShape = (OrthogonalPath) path.getLast();
            path.removeLast();
            if (previousShape != null) {
                currentNode = createNode(previousShape, 2);
                setAllSegmentCosts(currentNode, 0.0);
                linkNodes(previousNode, currentNode);
            }
        }
        // Descending mergePath makes a mode 1 node for each shape below the shared host, down to
        // and including the merged node's base shape, each linked from the node before it.
        while (mergePath.size() > 0) {
            final OrthogonalPath previousShape = currentShape;
            final ChannelSlots previousNode = currentNode;
            currentShape = (OrthogonalPath) mergePath.getFirst();
            mergePath.removeFirst();
            if (previousShape != null) {
                currentNode = createNode(currentShape, 1);
                setAllSegmentCosts(currentNode, 0.0);
                linkNodes(previousNode, currentNode);
            }
        }
        TSSystem.tsAssert(currentNode != null);
        // For target T inside A inside R, and base B inside R, the result is a chain from the node
        // through new nodes for T, A and B to mergedInto.
        linkNodes(currentNode, mergedInto);
        path.clear();
        mergePath.clear();
    }

    /**
     * Drop the merge links that do not lead to a terminal and fill in the hierarchy paths of the rest.
     */
    boolean rebuildGraph() {
        // Every index is reset to 0 so that markLevels can use 0 as not yet visited.
        for (Iterator i = pathNodes.iterator(); i.hasNext(); ((ChannelSlots) i.next()).index = 0) {
        }
        for (Iterator i = rootNodes.iterator(); i.hasNext(); markLevels((ChannelSlots) i.next())) {
        }
        // A link is kept only when its successor got index 2; successors left at 0 or 1, being
        // unreachable from a root or reaching no terminal, lose their incoming links.
        for (Iterator i = pathNodes.iterator(); i.hasNext();) {
            ChannelSlots current = (ChannelSlots) i.next();
            if ((current.mergedInto != null) && (current.mergedInto.index != 2)) {
                current.mergedInto = null;
            }
        }
        // rebuildPath adds nodes to pathNodes through createNode, so the walk goes over a copy;
        // iterating pathNodes while it grows would throw ConcurrentModificationException.
        List copyPathNodes = new ArrayList();
        copyPathNodes.addAll(pathNodes);
        for (Iterator i = copyPathNodes.iterator(); i.hasNext();) {
            ChannelSlots current = (ChannelSlots) i.next();
            if (current.mergedInto != null) {
                rebuildPath(current);
            }
        }
        copyPathNodes.clear();
        return true;
    }

    /**
     * Return the smallest length over the segments of one node.
     */
    double minSegmentWeight(ChannelSlots node) {
        // Starts at positive infinity, which is also the result for a node with no routing
        // segments.
        double minLength = Double.POSITIVE_INFINITY;
        for (RoutingSegment segment = node.firstSegment; segment != null; segment = segment.next) {
            minLength = Math.min(minLength, segment.cost.yCoord);
        }
        return minLength;
    }

    /**
     * Prepare the node graph and the cost scale for a search. Returns false if the node chains
     * could not be resolved.
     */
    boolean computeSpacing() {
        // scale defaults to minCost, and only route type 1 may replace it.
        routingContext.scale = routingContext.minCost;
        if (!rebuildGraph()) {
            return false;
        }
        for (Iterator i = pathNodes.iterator(); i.hasNext();) {
            ChannelSlots current = (ChannelSlots) i.next();
            // Every node is marked unvisited for resolveDepth; the assertion checks that
            // rebuildGraph left each remaining link joining matching shapes.
            current.index = -1;
            if (current.mergedInto != null) {
                TSSystem.tsAssert(current.getTargetShape() == current.mergedInto.getBaseShape());
            }
        }
        boolean success = true;
        for (Iterator i = rootNodes.iterator(); i.hasNext();) {
            ChannelSlots current = (ChannelSlots) i.next();
            // The non-short-circuit & keeps resolving every root even after one chain fails.
            success = success & resolveDepth(current);
        }
        if (routingContext.routeType == 1) {
            if (success) {
                double minLength = Double.POSITIVE_INFINITY;
                double terminalExtent = 0.0;
                double rootExtent = 0.0;
                for (Iterator i = terminalNodes.iterator(); i.hasNext();) {
                    ChannelSlots current = (ChannelSlots) i.next();
                    terminalExtent = Math.max(terminalExtent, current.maxExtent);
                }
                for (Iterator i = rootNodes.iterator(); i.hasNext();) {
                    ChannelSlots current = (ChannelSlots) i.next();
                    minLength = Math.min(minLength, minSegmentWeight(current));
                    rootExtent = Math.max(rootExtent, current.maxExtent);
                }
                // total adds the shortest root segment length to the largest root and terminal
                // extents; with 4, 3 and 3 it is 10, and scale becomes minCost / 10. A total of at
                // most 1 keeps scale at minCost, while a root with no segments makes total
                // infinite and, for a finite minCost, scale 0.
                double total = minLength + (rootExtent + terminalExtent);
                TSSystem.tsAssert(total >= 0.0);
                if (total > 1.0) {
                    routingContext.scale = routingContext.minCost / total;
                }
                // Indices go back to -1 and the roots are resolved again, so updateExtents runs
                // once more on every node reachable from a root with scale at its final value.
                for (Iterator i = pathNodes.iterator(); i.hasNext();) {
                    ChannelSlots cs = (ChannelSlots) i.next();
                    cs.index = -1;
                }
                for (Iterator i = rootNodes.iterator(); i.hasNext();) {
                    ChannelSlots node = (ChannelSlots) i.next();
                    success = success & resolveDepth(node);
                }
            }
        }
        return success;
    }

    /**
     * Build the best chained route found for the edge, or null if none was found.
     */
    SegmentChainAdjuster buildRoute() {
        // A failed spacing pass returns null before the pool is touched.
        if (!computeSpacing()) {
            return null;
        }
        // The pool is emptied, the decomposition id is advanced and step stamps restart, so this
        // search begins with an empty pool and numbers candidates from 1.
        segmentPool.clear();
        decomposition.nextId();
        resetStepCounter();
        RoutingSegment2 item = null;
        int counter = 0;
        pendingSegment = null;
        Iterator i = rootNodes.iterator();
        while (i.hasNext()) {
            ChannelSlots root = (ChannelSlots) i.next();
            generateSegments(root);
        }
        // The bound is reset after seeding, so pruning only starts from segments accepted while
        // expanding.
        pendingSegment = null;
        item = segmentPool.pollNode();
        // Expansion stops at the first polled segment without a chain, the kind addSegment records
        // as pendingSegment, or when the pool runs dry, in which case no route is returned.
        for (; (item != null) && (item.getChain() != null); item = segmentPool.pollNode(), ++counter) {
            processSegment(item);
        }
        SegmentChainAdjuster route = null;
        if (item != null) {
            route = toRoute(item, false);
        }
        // The pool is cleared again once the route has been built from the owner chain.
        segmentPool.clear();
        return route;
    }

    /**
     * Walk the edges on the two sides next to the segment's direction and rebind copies of the
     * segment whenever the lower bounding edge changes.
     */
    int createEdgeSegments(RoutingSegment2 parent, GridCell cell, boolean open, boolean lower) {
        int k = 0;
        int side = parent.direction;
        // nextSide and prevSide are the sides a quarter turn either way: for side 0 they are 1 and
        // 3, and for side 3 they are 0 and 2.
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        TrapezoidEdge boundaryTerminal = cell.sides[prevSide].first;
        TrapezoidEdge lowerTerminal = cell.sides[nextSide].last;
        TrapezoidEdge oppositeTerminal = null;
        TrapezoidEdge nearTerminal = null;
        // Previous-side edges whose upperBound is at or below the parent edge's order are skipped,
        // as are next-side edges whose negated lowerBound is, so both scans begin past the
        // parent's crossing point.
        while ((boundaryTerminal != null) && (boundaryTerminal.upperBound <= parent.edge.order)) {
            boundaryTerminal = boundaryTerminal.next;
        }
        while ((lowerTerminal != null) && (-lowerTerminal.lowerBound <= parent.edge.order)) {
            lowerTerminal = lowerTerminal.prev;
        }
        // Starting bounds come from this cell when the first remaining edge is absent or unmarked,
        // and otherwise from the cell on that edge's right; they are then capped by the parent's
        // own min and max edges.
        TrapezoidEdge negEdge = (boundaryTerminal == null) || !boundaryTerminal.isMarked() ? cell.getNegTx(side)
                : boundaryTerminal.rightCell.getNegTx(side);
        TrapezoidEdge posEdge = (lowerTerminal == null) || !lowerTerminal.isMarked() ? cell.getPosTx(side)
                : lowerTerminal.rightCell.getPosTx(side);
        TrapezoidEdge lowEdge = TrapezoidEdge.min(negEdge, parent.minEdge);
        TrapezoidEdge highEdge = TrapezoidEdge.min(posEdge, parent.maxEdge);
        for (TrapezoidEdge scan = cell.findTxAfter(side, -parent.leftEdge.order); scan != null; scan = scan.next) {
            nearTerminal = TrapezoidEdge.min(nearTerminal, scan.findTerminal());
        }
        for (TrapezoidEdge scan = cell.findOppositeBefore(side, -parent.leftEdge.order); scan != null;
                scan = scan.prev) {
            oppositeTerminal = TrapezoidEdge.min(oppositeTerminal, scan.findTerminal());
        }
        // The two edge lists are merged in bound order, stepping the next-side list while its
        // negated lowerBound does not exceed the previous-side upperBound. Each change of the low
        // terminal makes a copy of the parent bound to the edges in force before the change.
        while ((boundaryTerminal != null) || (lowerTerminal != null)) {
            if ((lowerTerminal != null)
                    && ((boundaryTerminal == null) || (boundaryTerminal.upperBound >= -lowerTerminal.lowerBound))) {
                lowerTerminal = lowerTerminal.prev;
                TrapezoidEdge candidate = (lowerTerminal == null) ? highEdge
                        : TrapezoidEdge.min(highEdge, lowerTerminal.findTerminal());
                if (candidate != highEdge) {
                    highEdge = candidate;
                }
            } else {
                boundaryTerminal = boundaryTerminal.next;
                TrapezoidEdge candidate = (boundaryTerminal == null) ? lowEdge
                        : TrapezoidEdge.min(lowEdge, boundaryTerminal.findTerminal());
                if (candidate != lowEdge) {
                    lowEdge.nextEdge();
                    RoutingSegment2 segment = parent.copy();
                    if ((lowEdge != segment.leftEdge) || (highEdge != segment.rightEdge)) {
                        segment.bindEdges(lowEdge, highEdge);
                    }
                    lowEdge = candidate;
                }
            }
        }
        return k;
    }

    /**
     * Create one or more follow-on routing segments when the current path reaches a decomposition side.
     */
    int createSegments(RoutingSegment2 parent, GridCell cell) {
        // Only segments with a direction can be turned.
        TSSystem.tsAssert(parent.direction != -1);
        int k = 0;
        int side = parent.direction;
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        TrapezoidEdge forward = cell.sides[prevSide].first;
        TrapezoidEdge backward = cell.sides[nextSide].last;
        TrapezoidEdge oppositeTerminal = null;
        TrapezoidEdge nearTerminal = null;
        // As in createEdgeSegments, both scans start past the parent edge's order.
        while ((forward != null) && (forward.upperBound <= parent.edge.order)) {
            forward = forward.next;
        }
        while ((backward != null) && (-backward.lowerBound <= parent.edge.order)) {
            backward = backward.prev;
        }
        TrapezoidEdge backCursor = backward;
        TrapezoidEdge forwardCursor = forward;
        // Initial bounds come from this cell when the cursor is absent or marked, and otherwise
        // from the cell on the cursor's right.
        TrapezoidEdge lowEdge = (forwardCursor == null) || forwardCursor.isMarked() ? cell.getNegTx(side)
                : forwardCursor.rightCell.getNegTx(side);
        TrapezoidEdge highEdge = (backCursor == null) || backCursor.isMarked() ? cell.getPosTx(side)
                : backCursor.rightCell.getPosTx(side);
        // nearTerminal folds the terminals of this side's edges after the parent's left edge, and
        // oppositeTerminal folds those of the opposite side before it.
        for (TrapezoidEdge scan = cell.findTxAfter(side, -parent.leftEdge.order); scan != null; scan = scan.next) {
            nearTerminal = TrapezoidEdge.min(nearTerminal, scan.findTerminal());
        }
        for (TrapezoidEdge scan = cell.findOppositeBefore(side, -parent.leftEdge.order); scan != null;
                scan = scan.prev) {
            oppositeTerminal = TrapezoidEdge.min(oppositeTerminal, scan.findTerminal());
        }
        // One turned segment, and possibly an alternate, is emitted for each next-side edge,
        // walking from the last toward the first. The bounds only narrow along the way, because
        // each step folds more terminals in through min.
        for (; backward != null; backward = backward.prev) {
            // backCursor catches up to this edge, folding the terminals it passes into highEdge;
            // forwardCursor then advances while its lowerBound stays below backCursor's negated
            // lowerBound, folding into lowEdge.
            while ((backCursor != null)
                    && (-backCursor.lowerBound < backward.rightCell.getNegTx(nextSide).order)) {
                backCursor = backCursor.prev;
                if (backCursor != null) {
                    highEdge = TrapezoidEdge.min(highEdge, backCursor.findTerminal());
                }
            }
            for (; (forwardCursor != null)
                    && ((backCursor == null) || (forwardCursor.lowerBound < -backCursor.lowerBound));
                    forwardCursor = forwardCursor.next) {
                lowEdge = TrapezoidEdge.min(lowEdge, forwardCursor.findTerminal());
            }
            // A bound counts as beyond when it is null or its order exceeds that side's index.
            boolean lowBeyond = !((lowEdge != null) && (lowEdge.order <= cell.sides[prevSide].index));
            boolean nearBeyond = !((nearTerminal != null) && (nearTerminal.order <= cell.sides[side].index));
            // The parent copy is first clipped to the current bounds, then turned with spawnRight.
            // The turned segment ends at the side's first edge when lowEdge is beyond, or at
            // nearTerminal otherwise, and updateEdge makes it cross the current next-side edge.
            RoutingSegment2 base = parent.copy();
            base.bindEdges(lowEdge, highEdge);
            RoutingSegment2 segment = base.spawnRight();
            if (lowBeyond) {
                segment.bindEdges(cell.firstTx(side), oppositeTerminal);
            } else {
                segment.bindEdges(nearTerminal, oppositeTerminal);
            }
            segment.updateEdge(backward);
            // k counts only the candidates that addSegment accepted.
            if (addSegment(segment)) {
                ++k;
            }
            // A second variant is tried when either bound is beyond; with nearBeyond its low bound
            // resets to the first edge of the previous side.
            if (lowBeyond || nearBeyond) {
                RoutingSegment2 altBase = parent.copy();
                if (nearBeyond) {
                    altBase.bindEdges(cell.firstTx(prevSide), highEdge);
                } else {
                    altBase.bindEdges(lowEdge, highEdge);
                }
                RoutingSegment2 altSegment = altBase.spawnRight();
                altSegment.bindEdges(nearTerminal, oppositeTerminal);
                altSegment.updateEdge(backward);
                if (addSegment(altSegment)) {
                    ++k;
                }
            }
            // When backCursor sits on the edge just handled it steps past it, so the next edge
            // starts with that edge's terminal already in highEdge.
            if (backCursor == backward) {
                backCursor = backCursor.prev;
                if (backCursor != null) {
                    highEdge = TrapezoidEdge.min(highEdge, backCursor.findTerminal());
                }
            }
        }
        return k;
    }

    /**
     * Counterpart of {@link #createSegments} that turns the other way through the cell.
     */
    int createOpposingSegments(RoutingSegment2 parent, GridCell cell) {
        TSSystem.tsAssert(parent.direction != -1);
        int k = 0;
        int side = parent.direction;
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        TrapezoidEdge forward = cell.sides[prevSide].first;
        TrapezoidEdge backward = cell.sides[nextSide].last;
        TrapezoidEdge oppositeTerminal = null;
        TrapezoidEdge nearTerminal = null;
        while ((forward != null) && (forward.upperBound <= parent.edge.order)) {
            forward = forward.next;
        }
        while ((backward != null) && (-backward.lowerBound <= parent.edge.order)) {
            backward = backward.prev;
        }
        TrapezoidEdge backCursor = backward;
        TrapezoidEdge forwardCursor = forward;
        TrapezoidEdge lowEdge = (forwardCursor == null) || forwardCursor.isMarked() ? cell.getNegTx(side)
                : forwardCursor.rightCell.getNegTx(side);
        TrapezoidEdge highEdge = (backCursor == null) || backCursor.isMarked() ? cell.getPosTx(side)
                : backCursor.rightCell.getPosTx(side);
        // This mirrors createSegments: terminals are gathered around the parent's right edge
        // instead of its left, previous-side edges drive the loop from first to last, and turned
        // segments come from spawnLeft with their ends swapped.
        for (TrapezoidEdge scan = cell.findTxBefore(side, parent.rightEdge.order); scan != null; scan = scan.prev) {
            nearTerminal = TrapezoidEdge.min(nearTerminal, scan.findTerminal());
        }
        for (TrapezoidEdge scan = cell.findOppositeAfter(side, parent.rightEdge.order); scan != null;
                scan = scan.next) {
            oppositeTerminal = TrapezoidEdge.min(oppositeTerminal, scan.findTerminal());
        }
        for (; forward != null; forward = forward.next) {
            // forwardCursor catches up to this edge, folding terminals into lowEdge; backCursor
            // then steps while its negated upperBound is below forwardCursor's upperBound, folding
            // into highEdge.
            while ((forwardCursor != null)
                    && (forwardCursor.upperBound < forward.rightCell.getPosTx(prevSide).order)) {
                forwardCursor = forwardCursor.next;
                if (forwardCursor != null) {
                    lowEdge = TrapezoidEdge.min(lowEdge, forwardCursor.findTerminal());
                }
            }
            for (; (backCursor != null)
                    && ((forwardCursor == null) || (-backCursor.upperBound < forwardCursor.upperBound));
                    backCursor = backCursor.prev) {
                highEdge = TrapezoidEdge.min(highEdge, backCursor.findTerminal());
            }
            // highBeyond tests the next side here, where createSegments tests the previous side
            // with lowBeyond.
            boolean highBeyond = !((highEdge != null) && (highEdge.order <= cell.sides[nextSide].index));
            boolean nearBeyond = !((nearTerminal != null) && (nearTerminal.order <= cell.sides[side].index));
            RoutingSegment2 base = parent.copy();
            base.bindEdges(lowEdge, highEdge);
            RoutingSegment2 segment = base.spawnLeft();
            if (highBeyond) {
                segment.bindEdges(oppositeTerminal, cell.firstTx(side));
            } else {
                segment.bindEdges(oppositeTerminal, nearTerminal);
            }
            segment.updateEdge(forward);
            if (addSegment(segment)) {
                ++k;
            }
            if (highBeyond || nearBeyond) {
                RoutingSegment2 altBase = parent.copy();
                if (nearBeyond) {
                    altBase.bindEdges(lowEdge, cell.firstTx(nextSide));
                } else {
                    altBase.bindEdges(lowEdge, highEdge);
                }
                RoutingSegment2 altSegment = altBase.spawnLeft();
                altSegment.bindEdges(oppositeTerminal, nearTerminal);
                altSegment.updateEdge(forward);
                if (addSegment(altSegment)) {
                    ++k;
                }
            }
            // Stepping past the edge just handled keeps its terminal in lowEdge for the next edge.
            if (forwardCursor == forward) {
                forwardCursor = forwardCursor.next;
                if (forwardCursor != null) {
                    lowEdge = TrapezoidEdge.min(lowEdge, forwardCursor.findTerminal());
                }
            }
        }
        return k;
    }

    /**
     * Expand a right-turning copy of the segment, plus the split variants when the segment reaches
     * past the previous side of the cell.
     */
    int createCornerSegments(RoutingSegment2 parent, GridCell cell) {
        int k = 0;
        int side = parent.direction;
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        // A split is needed when the previous side has edges and the parent's minEdge lies beyond
        // that side's index.
        boolean split = (cell.sides[prevSide].first != null) && (parent.minEdge.order > cell.sides[prevSide].index);
        RoutingSegment2 segment = null;
        if (split) {
            // Without a split the parent itself is turned; with one, a copy clipped to the
            // previous side's first edge is turned, leaving the parent untouched for the extra
            // variants.
            segment = parent.copy();
            segment.bindEdges(cell.firstTx(prevSide), null);
        } else {
            segment = parent;
        }
        segment = segment.spawnRight();
        // Each lock(1) on a turned segment is matched by lock(-1) once both expansions from it are
        // done.
        segment.lock(1);
        createSegments(segment, cell);
        createOpposingSegments(segment, cell);
        segment.lock(-1);
        if (split) {
            // The second variant turns first and then bounds at the nearest edge on this side of
            // the cell right of the previous side's first edge.
            segment = parent.copy();
            TrapezoidEdge firstEdge = cell.sides[prevSide].first;
            segment = segment.spawnRight();
            segment.bindEdges(firstEdge.rightCell.getNearestTx(side), null);
            segment.lock(1);
            createSegments(segment, cell);
            createOpposingSegments(segment, cell);
            segment.lock(-1);
            // The third variant clips with getNegTx(side) before turning and bounds the turned
            // segment at this side's first edge.
            segment = parent.copy();
            segment.bindEdges(cell.getNegTx(side), null);
            segment = segment.spawnRight();
            segment.bindEdges(cell.sides[side].first, null);
            segment.lock(1);
            createSegments(segment, cell);
            createOpposingSegments(segment, cell);
            segment.lock(-1);
        }
        return k;
    }

    /**
     * Expand a left-turning copy of the segment, plus the split variants when the segment reaches
     * past the next side of the cell.
     */
    int createCornerSegmentsAlt(RoutingSegment2 parent, GridCell cell) {
        int k = 0;
        int side = parent.direction;
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        RoutingSegment2 segment = parent;
        // This mirrors createCornerSegments: the split depends on the next side and the parent's
        // maxEdge, turns use spawnLeft, only the high bound is set, and createOpposingSegments
        // runs before createSegments.
        boolean split = (cell.sides[nextSide].last != null) && (parent.maxEdge.order > cell.sides[nextSide].index);
        if (split) {
            segment = parent.copy();
            segment.bindEdges(null, cell.firstTx(nextSide));
        }
        segment = segment.spawnLeft();
        segment.lock(1);
        createOpposingSegments(segment, cell);
        createSegments(segment, cell);
        segment.lock(-1);
        if (split) {
            segment = parent.copy();
            TrapezoidEdge lastEdge = cell.sides[nextSide].last;
            segment = segment.spawnLeft();
            segment.bindEdges(null, lastEdge.rightCell.getNearestTx(side));
            segment.lock(1);
            createOpposingSegments(segment, cell);
            createSegments(segment, cell);
            segment.lock(-1);
            segment = parent.copy();
            segment.bindEdges(null, cell.getPosTx(side));
            TrapezoidEdge firstEdge = cell.sides[side].first;
            segment = segment.spawnLeft();
            segment.bindEdges(null, firstEdge);
            segment.lock(1);
            createOpposingSegments(segment, cell);
            createSegments(segment, cell);
            segment.lock(-1);
        }
        return k;
    }

    /**
     * Expand the current routing segment across the obstacle boundary into candidate segments
     * on the next side of the decomposition.
     */
    int processSegment(RoutingSegment2 parent) {
        // This lock(1) is matched by lock(-1) just before returning, so the parent stays held
        // through the whole expansion.
        parent.lock(1);
        TSSystem.tsAssert(parent != null);
        TSSystem.tsAssert(parent.getChain() != null);
        // Expansion happens in the cell on the right of the edge the parent crossed.
        GridCell cell = parent.boundary.rightCell;
        TSSystem.tsAssert(cell != null);
        RoutingSegment2 segment = null;
        int side = parent.direction;
        int nextSide = (side + 1) % 4;
        int prevSide = (side + 3) % 4;
        int oppSide = (side + 2) % 4;
        // This is the straight continuation. Each edge of this side after the parent's left edge
        // whose lowerBound is below the parent's right edge order gets a copy bounded by the
        // cell's own edges that crosses that edge.
        TrapezoidEdge prevTerminal = cell.findTxAfter(side, -parent.leftEdge.order);
        TrapezoidEdge negEdge = cell.getNegTx(side);
        TrapezoidEdge posEdge = cell.getPosTx(side);
        while ((prevTerminal != null) && (prevTerminal.lowerBound < parent.rightEdge.order)) {
            final RoutingSegment2 extended = parent.copy();
            extended.bindEdges(negEdge, posEdge);
            extended.updateEdge(prevTerminal);
            addSegment(extended);
            prevTerminal = prevTerminal.next;
        }
        // Turning and corner expansion only run when the parent's chain is enabled; the straight
        // copies above are added either way.
        if (parent.getChain().isEnabled()) {
            segment = parent;
            createOpposingSegments(segment, cell);
            createSegments(segment, cell);
            createCornerSegmentsAlt(segment, cell);
            createCornerSegments(segment, cell);
        }
        parent.lock(-1);
        return 0;
    }

    /**
     * Queue a segment candidate unless it cannot beat the best segment that already reached the target.
     */
    boolean addSegment(RoutingSegment2 segment) {
        segment.lock(1);
        boolean added = false;
        TSSystem.tsAssert(segment.boundary != null);
        // Pruning is strict: with a best target-reaching bound of 12 in range.xCoord, a candidate
        // with total cost 12 is dropped and one with 11.5 goes on.
        if ((pendingSegment == null) || (segment.totalCost() < pendingSegment.range.xCoord)) {
            // The stamp is taken before routeThrough, so candidates later rejected for their
            // refCount still use up a step number.
            segment.order = nextStep();
            segment.routeThrough(segment.boundary);
            // Only a segment whose refCount is positive after routeThrough is kept.
            if (segment.refCount > 0) {
                // An accepted chainless segment becomes the new bound; its total cost was already
                // below the old bound.
                if (segment.getChain() == null) {
                    pendingSegment = segment;
                }
                // Cost is computed just before the pool takes the segment.
                segment.computeCost();
                segmentPool.addNode(segment);
                added = true;
            }
        }
        segment.lock(-1);
        return added;
    }

    /**
     * Convert a completed segment chain into an adjustable route.
     */
    SegmentChainAdjuster toRoute(RoutingSegment2 attached, boolean keepChain) {
        TSSystem.tsAssert(attached != null);
        RoutingSegment2 current = attached;
        LinkedList list = new LinkedList();
        // The walk runs backward from the final segment to the seed, so each ConstrainedSegment is
        // flipped while it collects items and flipped back at the end; addFirst leaves the list
        // ordered from seed to final segment.
        ConstrainedSegment constrained = new ConstrainedSegment(current);
        constrained.flipDirection();
        for (list.addFirst(constrained); (current != null) && (current.owner != null); current = current.owner) {
            // Each crossing into a different chain records the owner's chain with point A of the
            // boundary where the change happened.
            if (current.owner.getChain() != current.getChain()) {
                TSSystem.tsAssert(current.boundary != null);
                constrained.addItem(current.owner.getChain(), current.boundary.getPointA());
            }
            if ((current.boundary != null) && keepChain) {
            }
            // A nonzero sideSign starts a new ConstrainedSegment for the owner, so the route is
            // split at each such segment.
            if (current.sideSign != 0) {
                if (current.owner.boundary != null) {
                    constrained = new ConstrainedSegment(current.owner);
                } else {
                    constrained = new ConstrainedSegment(current.owner);
                }
                constrained.flipDirection();
                list.addFirst(constrained);
            }
        }
        if ((current.boundary != null) && keepChain) {
        }
        // The walk must end on the seed, the segment with no owner; its chain and anchor point
        // close the first ConstrainedSegment of the list.
        TSSystem.tsAssert(current != null);
        TSSystem.tsAssert(current.owner == null);
        constrained.addItem(current.chain, current.anchor.getPointA());
        Iterator i = list.iterator();
        // Each element was flipped once when made, so one more flip restores its original
        // direction.
        while (i.hasNext()) {
            ((ConstrainedSegment) i.next()).flipDirection();
        }
        return new SegmentChainAdjuster(list);
    }

    int resetStepCounter() {
        // buildRoute resets this before seeding, so creation stamps start at 1 in every search.
        stepCounter = 0;
        return stepCounter;
    }

    /**
     * Return the next monotonic stamp used to order routing-segment creation during one route cycle.
     */
    int nextStep() {
        // Pre-increment means the first call after a reset returns 1; addSegment stores the result
        // in segment.order.
        ++stepCounter;
        return stepCounter;
    }

    /**
     * Prints the given segment and then each owner in turn, one line per segment with direction,
     * minPos, maxPos, cost total, range.xCoord, cost.extra and range.yCoord, plus the owner
     * chain's dump wherever the chain changes.
     */
    private void dumpSegments(RoutingSegment2 segment, int tab) {
        TSSystem.println("Segments:", tab);
        RoutingSegment2 current;
        // current takes the segment before it moves to its owner, so the loop ends after the seed,
        // whose owner is null.
        while ((current = segment) != null) {
            segment = segment.owner;
            StringBuffer buffer = new StringBuffer();
            buffer.append("Direction:");
            buffer.append(current.direction);
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";Spacing0:");
            buffer.append(current.minPos);
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";Spacing1:");
            buffer.append(current.maxPos);
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";Weight:");
            buffer.append(current.cost.total());
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";ExpectedWeight:");
            buffer.append(current.range.xCoord);
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";Length:");
            buffer.append(current.cost.extra);
            TSSystem.print(buffer.toString(), tab);
            buffer = new StringBuffer();
            buffer.append(";RemainingLength:");
            buffer.append(current.range.yCoord);
            TSSystem.println(buffer.toString(), tab);
            if ((current.owner != null) && (current.owner.getChain() != current.getChain())) {
                TSSystem.print("Hierarchy:", tab);
                current.owner.getChain().dump(false);
            }
        }
    }

    /**
     * Lists each node on the first root's mergedInto chain, with the direction and both cost
     * coordinates of its routing segments; rootNodes must not be empty, since get(0) throws
     * otherwise.
     */
    private void dumpEdgePath(int tab) {
        TSSystem.println("Edge path", tab);
        for (ChannelSlots node = (ChannelSlots) rootNodes.get(0); node != null; node = node.mergedInto) {
            TSSystem.println("PathNode", tab);
            for (RoutingSegment segment = node.firstSegment; segment != null; segment = segment.next) {
                final StringBuffer buffer = new StringBuffer();
                buffer.append("PathSegment: segment direction=");
                buffer.append(segment.shape.getDirection());
                buffer.append(" weight=");
                buffer.append(segment.cost.xCoord);
                buffer.append(" length = ");
                buffer.append(segment.cost.yCoord);
                TSSystem.println(buffer.toString(), tab);
            }
        }
    }
}
