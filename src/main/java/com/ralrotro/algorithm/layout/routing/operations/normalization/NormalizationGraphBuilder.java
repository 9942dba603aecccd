package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph.ObstacleGraphFactory;
import com.ralrotro.algorithm.layout.routing.util.PairKey;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.AVLSortedSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the obstacle graph for the shapes of one direction. Nodes come from the context shapes,
 * and edges are added per call to normalize.
 */
public class NormalizationGraphBuilder
{

    private NormalizationContext context;

    private ObstacleGraph graph;

    private RoutingDiagram diagram;

    private SpacingPolicy spacingPolicy;

    private boolean strict;


    /**
     * Creates a builder whose graph holds the shapes of the given context.
     */
    public NormalizationGraphBuilder(
            RoutingDiagram    diagram,
            SpacingPolicy  spacingPolicy,
            NormalizationContext context,
            boolean           strict) {
        this.strict = strict;
        this.spacingPolicy = spacingPolicy;
        this.diagram = diagram;
        this.context = context;
        // The graph holds one node per context shape. copyEdgesFrom looks nodes up by shape, so
        // every shape passed to normalize must be among these.
        this.graph = new ObstacleGraph(this.context.getPrimaryShapes());
    }


    /**
     * Builds an obstacle graph for the given shapes and adds its edges to the
     * graph of this builder.
     */
    public void normalize(List routingShapes)
            throws CloneNotSupportedException {
        // The edges are built in a separate graph and then copied, so repeated calls add to this
        // graph's edges rather than replacing them.
        copyEdgesFrom(buildGraph(routingShapes));
    }


    /**
     * Returns the graph.
     */
    public ObstacleGraph getGraph()
    {
        return this.graph;
    }


    /**
     * Adds the edges of the given graph to this graph.
     */
    private void copyEdgesFrom(ObstacleGraph docker)
    {
        // Endpoints are matched through the shape objects, not the nodes, because the two graphs
        // hold distinct node instances for the same shape.
        for (TSEdge edge : (List<TSEdge>) docker.edges()) {
            Object sourceObj = ((ObstacleGraphNode) edge
                    .getSourceNode()).getObject();
            Object targetObj = ((ObstacleGraphNode) edge
                    .getTargetNode()).getObject();
            // No duplicate check is made here, so a pair present in two calls yields two edges.
            graph.addEdge(graph.getNode(sourceObj), graph.getNode(targetObj));
        }
    }


    /**
     * Builds an obstacle graph from the given shapes.
     */
    private final ObstacleGraph buildGraph(List shapes)
            throws CloneNotSupportedException {
        List queue = new ArrayList();

        for (Iterator iter = shapes.iterator(); iter.hasNext();)
        {
            // Only shapes whose direction equals the context direction are kept. Shapes of the
            // other direction never enter this graph.
            OrientedSegment segment = (RoutingShape) iter.next();
            if (segment.getRange() == context.getType()) {
                queue.add(segment);
            }
        }

        // Sort shapes in ascending order
        ListSorter.sort(queue, OrientedSegment.orderComparator);

        // Build the initial obstacle graph
        ObstacleGraph directGraph = ObstacleGraphFactory.build(
                                       queue,
                                       false,
                                       strict);

        // The routing pass runs only when some shape is not blocked, or some edge joins shapes
        // that are not separated. Otherwise the factory graph is returned as is.
        if (hasBlockedShape(queue) || hasBlockedEdge(directGraph)) {
            addRoutingEdges(directGraph, queue);
        }

        return directGraph;
    }


    /**
     * Returns whether any of the given shapes is not blocked.
     */
    private final boolean hasBlockedShape(List list)
    {
        // Stops at the first shape for which isBlocked is false, so the result is true as soon as
        // one such shape exists.
        boolean result = false;

        for (Iterator iter = list.iterator(); !result && iter.hasNext();)
        {
            OrientedSegment segment = (OrientedSegment) iter.next();
            result = !isBlocked(segment);
        }

        return result;
    }


    /**
     * Returns true if any blocked edge is found in the given graph.
     */
    private final boolean hasBlockedEdge(ObstacleGraph graph)
    {
        // Stops at the first edge whose endpoints are not separated.
        boolean result = false;

        for (Iterator iter = graph.edges().iterator(); !result && iter.hasNext();)
        {
            TSEdge edge = (TSEdge) iter.next();
            OrientedSegment source = (OrientedSegment) ((ObstacleGraphNode) edge
                    .getSourceNode()).getObject();
            OrientedSegment target = (OrientedSegment) ((ObstacleGraphNode) edge
                    .getTargetNode()).getObject();

            // Graph edges are considered blocked when endpoints are not separated
            result = !areSeparated(source, target);
        }

        return result;
    }


    /**
     * Returns true if any out-edge (or in-edge) of the shape's node is
     * constrained.
     */
    private final boolean hasBlockedNeighbor(
            Map            treeMap,
            RoutingShape shape,
            boolean        left)
    {
        // The left side walks out-edges and the right side walks in-edges. This matches the
        // direction used in collectNeighbors and buildIntervals.
        boolean result = false;

        Iterator iterator;
        if (left) {
            // The shape must have a node in treeMap, otherwise the lookup yields null and the call
            // fails.
            iterator = ((TSNode) treeMap.get(shape)).outEdges().iterator();
        } else {
            iterator = ((TSNode) treeMap.get(shape)).inEdges().iterator();
        }

        for (; !result && iterator.hasNext();)
        {
            result = isConstrainedEdge((TSEdge) iterator.next());
        }

        return result;
    }


    /**
     * Removes clear edges from the graph and adds edges to the collected
     * neighbors of the shapes.
     */
    private final void addRoutingEdges(ObstacleGraph graph, List shapes)
            throws CloneNotSupportedException {
        // Build a second obstacle graph; only its edge count is used
        TSGraph routingGraph = ObstacleGraphFactory
                .build(shapes, true, strict);

        // Index nodes by their shapes
        Map treeMap = new HashMap(shapes.size());
        Map leftBlockedMap = new HashMap();
        Map rightBlockedMap = new HashMap();
        // All node lookups below depend on this map from shape to node.
        for (Iterator objects = graph.nodes().iterator(); objects.hasNext();) {
            ObstacleGraphNode obstacleNode = (ObstacleGraphNode) objects.next();
            treeMap.put(obstacleNode.getObject(), obstacleNode);
        }

        // index is never read.
        int index = 0;
        for (Iterator iter = shapes.iterator(); iter.hasNext();)
        {
            RoutingShape shape = (RoutingShape) iter.next();
            ObstacleGraphNode node = (ObstacleGraphNode) treeMap.get(shape);

            boolean outBlocked = false;
            Iterator iterator = node.outEdges().iterator();

            // Check whether any target is not separated from the shape
            for (; !outBlocked && iterator.hasNext();)
            {
                TSEdge edge = (TSEdge) iterator.next();
                OrientedSegment target = (RoutingShape) ((ObstacleGraphNode) edge
                        .getTargetNode()).getObject();

                outBlocked = !areSeparated(shape, target);
            }

            // Neighbors are collected on the out side only when the shape or one of its outgoing
            // pairs is blocked and at least one out-edge is constrained. Without a constrained
            // edge, buildIntervals would have no neighbor to read.
            if ((outBlocked || isBlocked(shape))
                    && hasBlockedNeighbor(treeMap, shape, true))
            {
                List list = collectNeighbors(shape, treeMap, true);
                if (list != null && list.size() > 0) {
                    leftBlockedMap.put(treeMap.get(shape), list);
                }
            }

            boolean inBlocked = false;
            Iterator iterator1 = node.inEdges().iterator();

            // Check whether any source is not separated from the shape
            for (; !inBlocked && iterator1.hasNext();) {
                TSEdge edge = (TSEdge) iterator1.next();

                OrientedSegment source = (RoutingShape) ((ObstacleGraphNode) edge
                        .getSourceNode()).getObject();
                inBlocked = !areSeparated(source, shape);
            }

            // By precedence this reads as ((!inBlocked && !isBlocked) || !hasBlockedNeighbor). The
            // in side is skipped when nothing is blocked, or when no in-edge is constrained.
            if (!inBlocked && !isBlocked(shape)
                    || !hasBlockedNeighbor(treeMap, shape, false))
            {
                continue;
            }

            List list = collectNeighbors(shape, treeMap, false);
            if (list != null && list.size() > 0) {
                rightBlockedMap.put(treeMap.get(shape), list);
            }
        }

        // Clear edges are gathered first and removed afterwards, so the edge list is not changed
        // while it is being iterated.
        List edges = new ArrayList();
        for (Iterator iter = graph.edges().iterator(); iter.hasNext();) {
            TSEdge edge = (TSEdge) iter.next();
            if (isClearEdge(edge)) {
                edges.add(edge);
            }
        }

        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            graph.remove((TSEdge) iter.next());
        }

        // Index pairs of nodes
        HashSet set = new HashSet(routingGraph.numberOfEdges());
        for (Iterator iter = graph.edges().iterator(); iter.hasNext();) {
            TSEdge edge = (TSEdge) iter.next();
            set.add(new PairKey(edge.getSourceNode(), edge
                    .getTargetNode()));
        }

        for (Iterator iter = graph.nodes().iterator(); iter.hasNext();) {
            ObstacleGraphNode obstacleNode = (ObstacleGraphNode) iter.next();

            List list = (List) leftBlockedMap
                    .get(obstacleNode);
            if (list != null) {
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    TSNode object = (TSNode) iterator.next();
                    // Left neighbors become out-edges (node to neighbor), which keeps the
                    // orientation used when they were collected.
                    PairKey pair = new PairKey(obstacleNode, object);
                    if (!set.contains(pair)) {
                        set.add(pair);
                        graph.addEdge(obstacleNode, object);
                    }
                }
            }

            List list2 = (List) rightBlockedMap
                    .get(obstacleNode);
            if (list2 != null) {
                for (Iterator iterator2 = list2.iterator(); iterator2.hasNext();) {
                    TSNode object2 = (TSNode) iterator2.next();
                    // Right neighbors were found through in-edges, so the new edge runs from the
                    // neighbor to the node.
                    PairKey pair = new PairKey(object2, obstacleNode);
                    if (!set.contains(pair)) {
                        set.add(pair);
                        graph.addEdge(object2, obstacleNode);
                    }
                }
            }
        }
    }


    /**
     * Collects the nodes of the shapes reachable from the given shape that
     * fall into the intervals of its constrained neighbors.
     */
    private final List collectNeighbors(
            RoutingShape shape,
            Map            treeMap,
            boolean        left)
    {
        // Sweeps outward from shape in graph order. Each reached shape that is separated from
        // shape and still overlaps an open part of the intervals becomes a neighbor, and blocked
        // shapes narrow those intervals.
        List neighbors = new ArrayList();
        AVLSortedSet status = null;
        if (left) {
            // The status set is ordered ascending for the left (out-edge) sweep and descending for
            // the right sweep, so first() is always the nearest unvisited shape.
            status = new AVLSortedSet(OrientedSegment.orderComparator);
        } else {
            status = new AVLSortedSet(Collections.reverseOrder(OrientedSegment.orderComparator));
        }

        AVLSortedSet intervals = buildIntervals(shape, treeMap, left);

        // lower and upper track the outer limits of the remaining intervals, and are refreshed
        // only after a blocked shape changes them.
        Endpoint lower = (Endpoint) intervals.first();
        Endpoint upper = (Endpoint) intervals.last();

        if (!intervals.isEmpty() && !isAlternating(intervals)) {
            buildIntervals(shape, treeMap, left);
        }

        // The sweep starts from shape itself. It is skipped as a neighbor, but its edges seed the
        // status set.
        status.add(shape);

        for (; !status.isEmpty()
                && !intervals.isEmpty();)
        {
            OrientedSegment currentShape = (RoutingShape) status.first();
            status.remove(currentShape);

            // Ignore when this is the initial shape
            if (currentShape != shape
                    && areSeparated(shape, currentShape))
            {
                // The start of a neighbor is a non-opening, non-inclusive endpoint and its end is
                // an opening one. compareTo sorts these differently from the inclusive endpoints
                // of buildIntervals at equal positions.
                Endpoint start = new Endpoint(currentShape
                        .getLow(), false, false);
                Endpoint end = new Endpoint(currentShape
                        .getHigh(), true, false);

                boolean blocked = isBlocked(currentShape);

                // Neighbor lies outside the outer endpoints
                if (lower.isAfter(end) || start.isAfter(upper)) {

                } else {
                    // Determine if a neighbor yields a constraint
                    AVLSortedSet subSet = intervals.subSet(start, end);

                    if (subSet.isEmpty()) {
                        // With no endpoint inside the neighbor's span, the neighbor lies wholly
                        // within one interval or one gap. The tail's first endpoint being
                        // non-opening means the span lies inside an open interval.
                        if (lower.isBefore(start) && !upper.isBefore(end)) {
                            AVLSortedSet tailSet = intervals.tailSet(end);
                            if (!tailSet.isEmpty()
                                    && !((Endpoint) tailSet.first())
                                    .isOpening())
                            {
                                // A blocked neighbor splits the interval by inserting its own span
                                // as a closed gap.
                                if (blocked) {
                                    intervals.add(start);
                                    intervals.add(end);
                                }

                                neighbors.add(treeMap.get(currentShape));
                            }
                        }
                    } else {
                        // The neighbor counts only if every endpoint inside its span is inclusive,
                        // meaning no earlier blocked neighbor cut into that span.
                        boolean nonInclusive = true;
                        for (Iterator iterator = subSet.iterator();
                                nonInclusive && iterator.hasNext();)
                        {
                            nonInclusive = ((Endpoint) iterator.next())
                                    .isInclusive();
                        }

                        if (nonInclusive) {
                            neighbors.add(treeMap.get(currentShape));
                        }

                        // Update intervals if so constrained
                        if (blocked) {
                            Endpoint subSetStart = (Endpoint) subSet
                                                           .first();
                            Endpoint subSetEnd = (Endpoint) subSet.last();

                            // The endpoints covered by a blocked neighbor are dropped. The
                            // neighbor's own bounds are added back only where an interval was open
                            // at that side, so opening and closing endpoints still alternate.
                            intervals.removeAll(new ArrayList(subSet));

                            if (!subSetStart.isOpening()) {
                                intervals.add(start);
                            }

                            if (subSetEnd.isOpening()) {
                                intervals.add(end);
                            }
                        }
                    }
                }

                // Update the outer endpoints
                if (blocked) {
                    lower = (Endpoint) intervals.first();
                    upper = (Endpoint) intervals.last();

                    if (!intervals.isEmpty()) {
                    }
                }
            }

            // Every reached shape adds all its successors (or predecessors), so a shape reachable
            // by several paths is re-added. How the sorted set handles such duplicates decides
            // whether it is visited again.
            TSNode node = (ObstacleGraphNode) treeMap.get(currentShape);
            Iterator iterator;
            if (left) {
                iterator = node.outEdges().iterator();
            } else {
                iterator = node.inEdges().iterator();
            }

            for (; iterator.hasNext();) {
                TSEdge edge = (TSEdge) iterator.next();
                ObstacleGraphNode node2 = null;
                if (left) {
                    node2 = (ObstacleGraphNode) edge.getTargetNode();
                } else {
                    node2 = (ObstacleGraphNode) edge.getSourceNode();
                }

                status.add(node2.getObject());
            }
        }
        return neighbors;
    }


    /**
     * Builds intervals using the bounds of connected neigbors.
     */
    private AVLSortedSet buildIntervals(RoutingShape shape,
            Map treeMap, boolean left)
    {
        // Returns alternating opening and closing inclusive endpoints that cover the union of the
        // constrained neighbors' spans, clipped to the shape's own bounds.
        AVLSortedSet intervals = new AVLSortedSet();

        List neighborList = new ArrayList();

        // Find connected neighbors
        ObstacleGraphNode currentNode = (ObstacleGraphNode) treeMap.get(shape);
        Iterator iterator;
        if (left) {
            iterator = currentNode.outEdges().iterator();
        } else {
            iterator = currentNode.inEdges().iterator();
        }

        for (; iterator.hasNext();) {
            TSEdge edge = (TSEdge) iterator.next();
            if (isConstrainedEdge(edge)) {
                OrientedSegment neighbor = null;
                if (left) {
                    neighbor = (RoutingShape) ((ObstacleGraphNode) edge
                            .getTargetNode()).getObject();
                } else {
                    neighbor = (RoutingShape) ((ObstacleGraphNode) edge
                            .getSourceNode()).getObject();
                }
                neighborList.add(neighbor);
            }
        }

        // Sort by lower bound
        ListSorter.sort(neighborList, new Comparator()
        {

            public int compare(Object rs1, Object rs2)
            {
                int result = 0;
                OrientedSegment o1 = (RoutingShape) rs1;
                OrientedSegment o2 = (RoutingShape) rs2;
                if (o1.getLow() != o2.getLow()) {
                    if (o1.getLow() < o2.getLow()) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                }

                return result;
            }

        });

        Iterator neighbors = neighborList.iterator();
        // At least one constrained edge must exist on this side; with none, next() throws
        // NoSuchElementException. Callers reach here only after hasBlockedNeighbor returns true.
        OrientedSegment neighbor = (RoutingShape) neighbors.next();

        // Use shape bound for neighbor lower bound
        double pos = Math.max(neighbor.getLow(), shape
                .getLow());
        Endpoint start = new Endpoint(pos, true, true);
        intervals.add(start);

        // The neighbor with the furthest high seen so far
        OrientedSegment westNeighbor = neighbor;
        for (; neighbors.hasNext();) {
            neighbor = (RoutingShape) neighbors.next();

            // Close the interval at a gap between neighbors
            if (neighbor.getLow() > westNeighbor
                    .getHigh())
            {
                Endpoint end = new Endpoint(westNeighbor
                        .getHigh(), false, true);
                intervals.add(end);
                start = new Endpoint(
                        neighbor.getLow(), true, true);
                intervals.add(start);
            }
            if (neighbor.getHigh() > westNeighbor.getHigh())
            {
                westNeighbor = neighbor;
            }
        }

        // Use shape bound for neighbor upper bound
        pos = Math.min(westNeighbor.getHigh(), shape
                .getHigh());
        Endpoint end = new Endpoint(pos, false, true);
        intervals.add(end);

        return intervals;
    }


    /**
     * Returns true if the edge is a clear edge.
     */
    private final boolean isClearEdge(TSEdge edge)
    {
        // Note that an edge counts as clear when its shapes are not separated.
        return !areSeparated((RoutingShape) ((ObstacleGraphNode) edge
                .getSourceNode()).getObject(), (RoutingShape) ((ObstacleGraphNode) edge
                .getTargetNode()).getObject());
    }


    /**
     * Returns true if an edge imposes a direct constraint.
     */
    private final boolean isConstrainedEdge(TSEdge edge)
    {
        OrientedSegment source = (RoutingShape) ((ObstacleGraphNode) edge
                .getSourceNode()).getObject();
        OrientedSegment target = (RoutingShape) ((ObstacleGraphNode) edge
                .getTargetNode()).getObject();

        // An edge constrains when either endpoint is not blocked or the pair is not separated.
        // Only an edge whose shapes are both blocked and separated is free.
        return !isBlocked(source) || !isBlocked(target)
                || !areSeparated(source, target);
    }


    /**
     * Returns whether the given shapes are separated.
     */
    private final boolean areSeparated(
            OrientedSegment source, OrientedSegment target)
    {
        return diagram.isUnblockedPair(source, target);
    }


    /**
     * Returns true if the spacing policy applies to the given shape.
     */
    private final boolean isBlocked(OrientedSegment segment)
    {
        return spacingPolicy.isApplicable(diagram, segment);
    }


    /**
     * Verifies the sequence of opening and closing endpoints starting with that
     * of an opening endpoint.
     */
    private boolean isAlternating(AVLSortedSet endPoints)
    {
        // Expects the first endpoint to open and each following one to flip the flag. An empty set
        // makes first() fail before the loop.
        boolean result = true;
        boolean expectedNext = true;

        for (Iterator iter = endPoints.tailSet(endPoints.first()).iterator();
                result && iter.hasNext();)
        {
            Endpoint endPoint = (Endpoint) iter.next();

            result = expectedNext == endPoint.isOpening();
            expectedNext = !expectedNext;
        }

        return result;
    }

    /**
     * Defines virtual endpoints of constraint intervals.
     *
     */
    static final class Endpoint
            implements Comparable
    {

        /**
         * Whether the endpoint represents an opening end of an interval.
         */
        private final boolean opening;

        /**
         * Whether the endpoint serves to include or exclude itself from an
         * interval.
         */
        private final boolean inclusive;

        /**
         * The position of the endpoint.
         */
        private final double position;


        /**
         * Initializes an endpoint at the given position.
         *
         *
         * @param       position    Endpoint position.
         * @param       opening     Indicates whether this is an opening endpoint.
         * @param       inclusive   Indicates whether this endpoint is inclusive.
         */
        public Endpoint(double position, boolean opening, boolean inclusive)
        {
            this.opening = opening;
            this.inclusive = inclusive;
            this.position = position;
        }


        /**
         * @return      Whether the endpoint represents an opening end of an interval.
         */
        public final boolean isOpening()
        {
            return opening;
        }


        /**
         * @return      The position of the endpoint.
         */
        public final double getPosition()
        {
            return position;
        }


        /**
         * @return      Whether the endpoint serves to include the segment.
         */
        public final boolean isInclusive()
        {
            return inclusive;
        }


        /**
         * Orders endpoints by position, then by their opening and inclusive
         * flags.
         */
        public final int compareTo(Object object)
        {
            int result = 0;

            Endpoint otherPoint = (Endpoint) object;

            // Positions are doubles compared exactly, so endpoints that differ by rounding sort
            // apart.
            if (!hasSamePosition(otherPoint)) {
                if (getPosition() > otherPoint.getPosition()) {
                    result = 1;
                } else {
                    result = -1;
                }
            } else if (!isSameAs(otherPoint)) {
                // Handle endpoints with same position
                if (this.isOpening() == otherPoint.isOpening()) {
                    // At equal positions with the same opening flag, an endpoint sorts first when
                    // its opening and inclusive flags agree. An opening inclusive endpoint
                    // precedes an opening non-inclusive one.
                    if (isOpening() == this.isInclusive()) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                } else {
                    if (this.isInclusive() == otherPoint.isInclusive()) {
                        if (isOpening() == this.isInclusive()) {
                            result = -1;
                        } else {
                            result = 1;
                        }
                    } else {
                        // Order by opening point
                        if (this.isOpening()) {
                            result = 1;
                        } else {
                            result = -1;
                        }
                    }
                }
            }

            return result;
        }


        /**
         *  @return whether the endpoint is the same as the other.
         */
        public final boolean isSameAs(Endpoint other)
        {
            return hasSamePosition(other)
                    && isOpening() == other.isOpening()
                    && isInclusive() == other.isInclusive();
        }


        /**
         * @return      Whether the endpoint has the same position as another.
         */
        public final boolean hasSamePosition(Endpoint other)
        {
            return this.position == other.position;
        }


        /**
         * @return Whether the endpoint is lesser than another.
         */
        public final boolean isBefore(Endpoint other)
        {
            // This relies on compareTo returning exactly -1, 0 or 1, which the method above
            // guarantees.
            return compareTo(other) == -1;
        }


        /**
         * @return Whether the endpoint is bigger than another.
         */
        public final boolean isAfter(Endpoint other)
        {
            return compareTo(other) == 1;
        }

    }

}
