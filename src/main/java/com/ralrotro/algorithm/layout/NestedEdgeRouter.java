package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSRoutingInputTailor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Splits edges so they do not cross nested graph boundaries. After splitting,
 * the edge segments are connected across the nested graphs through dummy nodes.
 */
public class NestedEdgeRouter {
    /**
     * Edges that were processed.
     */
    private List edges = new ArrayList();

    /**
     * The layout input tailor.
     */
    private TSLayoutInputTailor layoutInputTailor;

    /**
     * The labeling input tailor.
     */
    private TSLabelingInputTailor labelingInputTailor;

    /**
     * The hierarchical layout input tailor.
     */
    private TSHierarchicalLayoutInputTailor hierarchicalInputTailor;

    /**
     * The routing input tailor.
     */
    private TSRoutingInputTailor routingInputTailor;

    /**
     * Dummy nodes added for the edge segments.
     */
    private Set dummyNodes = new HashSet();

    /**
     * Mapping of edge to its segments.
     */
    private Map edgeSegments = new HashMap();

    /**
     * Flag for whether or not clipping failed on the current edge.
     */
    private boolean clipFailed = false;

    /**
     * Dummy node list for each graph.
     */
    private Map dummyNodesByGraph = new HashMap();

    /**
     * Current edge being split.
     */
    private TSDEdge currentEdge = null;

    /**
     * The edge that a dummy node is created for.
     */
    private Map dummyNodeEdges = new HashMap();

    /**
     * Map between dummy node and its connector (source or target).
     */
    private Map nodeConnectors = new HashMap();

    /**
     * Edges that source graphs.
     */
    private Map sourceEdgesByGraph = new HashMap();

    /**
     * Edges that target graphs.
     */
    private Map targetEdgesByGraph = new HashMap();

    /**
     * Originating graph of each segment.
     */
    private Map segmentGraphs = new HashMap();

    /**
     * Created edge labels.
     */
    private List addedLabels = new ArrayList();

    /**
     * Original edge labels.
     */
    private List labels = new ArrayList();

    /**
     * Pairs of original and copy labels.
     */
    private Map labelPairs = new HashMap();

    /**
     * Connectors that are inserted for segment routing.
     */
    private Set dummyConnectors = new HashSet();

    /**
     * Threshold for determining a point equals another.
     */
    private static final double EPSILON = 1E-3;

    /**
     * Initialize the edge router with the given edges.
     *
     * @param edges List of edges that need to be routed.
     * @param data  Input data provided to the layout algorithm.
     */
    public void initialize(List edges, TSServiceInputData data) {
        // The list is copied so that edges which cannot be split can be removed here without
        // touching the caller's list.
        this.edges = new LinkedList(edges);
        this.layoutInputTailor = new TSLayoutInputTailor(data);
        this.routingInputTailor = new TSRoutingInputTailor(data);
        // All per-run state is cleared so the router can be reused.
        dummyNodes.clear();
        dummyNodeEdges.clear();
        labels.clear();
        addedLabels.clear();
        labelPairs.clear();
        edgeSegments.clear();
        dummyNodesByGraph.clear();
        this.nodeConnectors.clear();
        sourceEdgesByGraph.clear();
        targetEdgesByGraph.clear();
        segmentGraphs.clear();
        dummyConnectors.clear();
        for (Iterator it = this.edges.iterator(); it.hasNext();) {
            currentEdge = (TSDEdge) it.next();
            // splitEdgeAcrossGraphs reads and updates currentEdge, so it must be set first; edges
            // that needed no split are dropped, and getEdges then holds only split edges.
            if (!splitEdgeAcrossGraphs()) {
                it.remove();
            }
        }
        // Labels are placed only after every edge is split, because placeEdgeLabel needs the
        // segment list of each remaining edge.
        prepareTailors();
        // Connector values become known only after linkSegmentConnectors has run for every split
        // edge.
        dummyConnectors.addAll(nodeConnectors.values());
    }

    /**
     * Prepare the tailor classes for accessing the input data.
     */
    public void prepareTailors() {
        labelingInputTailor = new TSLabelingInputTailor(layoutInputTailor.getInputData());
        hierarchicalInputTailor = new TSHierarchicalLayoutInputTailor(layoutInputTailor.getInputData());
        for (Iterator it = this.edges.iterator(); it.hasNext();) {
            // Every edge here was split, so getSegments never returns null for it.
            placeEdgeLabel((TSDEdge) it.next());
        }
    }

    /**
     * Gets whether or not the given node is a dummy node.
     *
     * @param node TSDNode to check.
     * @return true if the given node is a dummy node. Otherwise false.
     */
    public boolean isDummyNode(TSDNode node) {
        return dummyNodes.contains(node);
    }

    /**
     * Gets all the dummy nodes in the given graph.
     *
     * @param graph TSDGraph to use.
     * @return The dummy nodes.
     */
    public List getDummyNodes(TSDGraph graph) {
        List dnodes = (List) dummyNodesByGraph.get(graph);
        if (dnodes == null) {
            // The shared empty list is immutable; callers must not add to it.
            dnodes = Collections.EMPTY_LIST;
        }
        return dnodes;
    }

    /**
     * Gets all the edges that source from within the given graph.
     *
     * @param graph Source graph.
     * @return List of edges that source within the graph.
     */
    public List getSourceEdges(TSDGraph graph) {
        List srcEdges = (List) sourceEdgesByGraph.get(graph);
        if (srcEdges == null) {
            srcEdges = Collections.EMPTY_LIST;
        }
        return srcEdges;
    }

    /**
     * Gets all the edges that target within the given graph.
     *
     * @param graph Target graph.
     * @return List of edges that target within the graph.
     */
    public List getTargetEdges(TSDGraph graph) {
        List tgtEdges = (List) targetEdgesByGraph.get(graph);
        if (tgtEdges == null) {
            tgtEdges = Collections.EMPTY_LIST;
        }
        return tgtEdges;
    }

    /**
     * Gets the edge that the given dummy node is associated with.
     *
     * @param dnode Dummy node to use.
     * @return The edge that owns the given dummy node.
     */
    public TSDEdge getOwnerEdge(TSDNode dnode) {
        return (TSDEdge) dummyNodeEdges.get(dnode);
    }

    /**
     * Removes all the dummy nodes associated to a graph.
     *
     * @param graph TSDGraph to use.
     */
    public void removeDummyNodes(TSDGraph graph) {
        // Nodes are removed from the graph but stay in dummyNodes and dummyNodesByGraph, so
        // insertDummyNodes can put them back.
        List dnodes = getDummyNodes(graph);
        for (Iterator it = dnodes.iterator(); it.hasNext();) {
            graph.remove((TSDNode) it.next());
        }
    }

    /**
     * Adds all the dummy nodes associated to a graph.
     *
     * @param graph TSDGraph to use.
     */
    public void insertDummyNodes(TSDGraph graph) {
        List dnodes = getDummyNodes(graph);
        for (Iterator it = dnodes.iterator(); it.hasNext();) {
            graph.insert((TSDNode) it.next());
        }
    }

    /**
     * Gets the connector associated with the given dummy node.
     *
     * @param dnode Dummy node to check.
     * @return The dummy node's connector.
     */
    public TSConnector getConnector(TSDNode dnode) {
        return (TSConnector) nodeConnectors.get(dnode);
    }

    /**
     * Gets the edges that were split.
     *
     * @return The split edges.
     */
    public List getEdges() {
        return edges;
    }

    /**
     * Gets the edges that compose the specified edge.
     *
     * @param edge TSDEdge to check.
     * @return The edge segments composing edge.
     */
    public List getSegments(TSDEdge edge) {
        return (List) edgeSegments.get(edge);
    }

    /**
     * Gets the originating graph for the given edge.
     *
     * @param segment Segment edge.
     * @return The segment's graph.
     */
    public TSDGraph getSegmentGraph(TSDEdge segment) {
        return (TSDGraph) segmentGraphs.get(segment);
    }

    /**
     * Discards the segment elements that were created for each original edge. This
     * also discards any dummy nodes that were created for edge segments as well
     * as the edges themselves.
     */
    public void discardSegmentElements() {
        // The original edge's own connectors are kept: the source connector of the first segment
        // and the target connector of the last segment are not discarded.
        for (Iterator it = edges.iterator(); it.hasNext();) {
            TSDEdge edge = (TSDEdge) it.next();
            boolean first = true;
            for (Iterator sit = getSegments(edge).iterator(); sit.hasNext();) {
                TSDEdge sedge = (TSDEdge) sit.next();
                TSDNode src = (TSDNode) sedge.getSourceNode();
                TSDNode tgt = (TSDNode) sedge.getTargetNode();
                TSConnector scon = sedge.getSourceConnector();
                TSConnector tcon = sedge.getTargetConnector();
                // Connectors between segments were added by the splitter on nested-graph nodes, so
                // they are discarded along with the segments.
                if (!first && scon != null) {
                    src.discard(scon);
                }
                if (sit.hasNext() && tcon != null) {
                    tgt.discard(tcon);
                }
                sedge.getOwnerGraphManager().discard(sedge);
                // A dummy node shared by two consecutive segments may be reached twice, once as
                // target and once as source.
                if (isDummyNode(src)) {
                    src.getOwnerGraph().discard(src);
                }
                if (isDummyNode(tgt)) {
                    tgt.getOwnerGraph().discard(tgt);
                }
                first = false;
            }
        }
    }

    /**
     * Gets whether or not the specified connector is dummy.
     *
     * @param connector Connector to test.
     * @return true if the specified connector is dummy. Otherwise false.
     */
    public boolean isDummyConnector(TSConnector connector) {
        return dummyConnectors.contains(connector);
    }

    /**
     * Gets the labels created for the edges.
     *
     * @return The added labels.
     */
    public List getAddedLabels() {
        return addedLabels;
    }

    /**
     * Gets the paired labels.
     *
     * @return The label pairs.
     */
    public Map getLabelPairs() {
        return labelPairs;
    }

    /**
     * Gets the original labels.
     *
     * @return The original labels.
     */
    public List getLabels() {
        return labels;
    }

    /**
     * Places the given edge's labels based on their associations.
     *
     * @param edge The edge whose labels are to be placed.
     */
    private void placeEdgeLabel(TSDEdge edge) {
        List segments = getSegments(edge);
        for (Iterator eit = edge.labels().iterator(); eit.hasNext();) {
            TSEdgeLabel origLabel = (TSEdgeLabel) eit.next();
            TSDEdge targetEdge = null;
            // association 0 selects the first segment, 2 the last one, anything else the middle one
            int assoc = labelingInputTailor.getAssociation(origLabel);
            if (assoc == 0) {
                targetEdge = (TSDEdge) segments.get(0);
            }
            else if (assoc == 2) {
                targetEdge = (TSDEdge) segments.get(segments.size() - 1);
            }
            else {
                targetEdge = (TSDEdge) segments.get((segments.size() - 1) / 2);
            }
            labels.add(origLabel);
            addLabelCopy(targetEdge, origLabel);
        }
    }

    /**
     * Gets whether or not the final edge segment routing style will be with
     * orthogonal edges.
     *
     * @param graph The graph in question.
     */
    private boolean isOrthogonal(TSDGraph graph) {
        // Style 2 always gives orthogonal routing; style 1 gives it only when hierarchical
        // orthogonal routing is on.
        return layoutInputTailor.getLayoutStyle(graph) == 2 ||
                (layoutInputTailor.getLayoutStyle(graph) == 1 &&
                hierarchicalInputTailor.getOrthogonalRouting());
    }

    /**
     * Add a copy of the given label to the specified target edge.
     *
     * @param targetEdge Where the copy is to be placed.
     * @param origLabel  Original label to copy.
     */
    private void addLabelCopy(TSDEdge targetEdge, TSEdgeLabel origLabel) {
        TSEdgeLabel copy = targetEdge.addLabel();
        // Stored both ways so either label can be used to look up its partner.
        labelPairs.put(origLabel, copy);
        labelPairs.put(copy, origLabel);
        addedLabels.add(copy);
        copy.setBounds(origLabel.getBounds());
        labelingInputTailor.setAssociation(copy, labelingInputTailor.getAssociation(origLabel));
        labelingInputTailor.setFixed(copy, labelingInputTailor.getFixed(origLabel));
        labelingInputTailor.setRegion(copy, labelingInputTailor.getRegion(origLabel));
    }

    /**
     * Groups the edges by the graphs of their dummy source and target nodes.
     *
     * @param edges List of edges to group.
     */
    private void indexEdgesByGraph(List edges) {
        for (Iterator it = edges.iterator(); it.hasNext();) {
            TSDEdge edge = (TSDEdge) it.next();
            TSDGraph orig = null;
            List oedges = null;
            // An edge can be filed under both maps when both ends are dummy nodes.
            if (isDummyNode((TSDNode) edge.getSourceNode())) {
                orig = (TSDGraph) edge.getSourceNode().getOwnerGraph();
                oedges = (List) sourceEdgesByGraph.get(orig);
                if (oedges == null) {
                    oedges = new ArrayList();
                    sourceEdgesByGraph.put(orig, oedges);
                }
                oedges.add(edge);
            }
            if (isDummyNode((TSDNode) edge.getTargetNode())) {
                orig = (TSDGraph) edge.getTargetNode().getOwnerGraph();
                oedges = (List) targetEdgesByGraph.get(orig);
                if (oedges == null) {
                    oedges = new ArrayList();
                    targetEdgesByGraph.put(orig, oedges);
                }
                oedges.add(edge);
            }
        }
    }

    /**
     * Splits the current edge so that it does not cross nested graph boundaries.
     *
     * @return true if the edge was split. Otherwise false.
     */
    private boolean splitEdgeAcrossGraphs() {
        // Clipping state is per edge; once clipping fails, later clips for this edge return null
        // and no rerouting is done.
        clipFailed = false;
        LinkedList points = new LinkedList();
        // The path runs source point, bends, target point, and clipToRect consumes it from the
        // front.
        points.add(((TSGEdge) currentEdge).getSourcePoint());
        points.addAll(currentEdge.bendPoints());
        points.add(((TSGEdge) currentEdge).getTargetPoint());
        TSDNode src = (TSDNode) ((TSEdge) currentEdge).getSourceNode();
        TSConnector scon = currentEdge.getSourceConnector();
        TSDNode tgt = (TSDNode) ((TSEdge) currentEdge).getTargetNode();
        TSConnector tcon = currentEdge.getTargetConnector();
        TSDGraph commonGraph = (TSDGraph) ((TSGEdge) currentEdge).getTransformGraph();
        List sedges = new ArrayList();
        // Walks outward from the source's graph up to the graph holding the edge, adding a segment
        // for each nested boundary.
        for (TSDGraph g = (TSDGraph) (src).getOwnerGraph(), nested = null; g != commonGraph; g = nested) {
            nested = TSNestingManager.nestedWithinGraph(g);
            // When both the inner and the outer graph use style 2, no boundary is made at this
            // level; the loop moves to the outer graph without a dummy node or connector.
            if (layoutInputTailor.getLayoutStyle(g) == 2 &&
                layoutInputTailor.getLayoutStyle(nested) == 2) {
                // just skip the nested graph
                continue;
            }
            TSDNode chip = TSNestingManager.nestedWithinNode(g);
            TSDNode dummyinner = addDummyNode(g);
            TSDEdge edge = addSegmentEdge(src, dummyinner, scon, null);
            sedges.add(edge);
            // The next segment starts from the node that holds g, on a new connector placed where
            // the path leaves that node.
            src = chip;
            scon = src.addConnector();
            List bends = clipToRect(points, chip.getBounds());
            if (!clipFailed) {
                // The last clipped point is the exit point on the node's bounds, and it becomes
                // both the dummy node's center and the connector's center.
                removeDuplicatePoints(bends);
                TSConstPoint dpnt = (TSConstPoint) bends.get(bends.size() - 1);
                ((TSGNode) dummyinner).setCenter(dpnt);
                scon.setCenter(dpnt);
                // Endpoints are excluded: only the interior points become bends.
                edge.reroute(bends.subList(1, bends.size() - 1));
            }
        }
        List tedges = new ArrayList();
        // The path is reversed so the target side can be clipped from the front, the same way as
        // the source side.
        Collections.reverse(points);
        for (TSDGraph g = (TSDGraph) (tgt).getOwnerGraph(), nested = null; g != commonGraph; g = nested) {
            nested = TSNestingManager.nestedWithinGraph(g);
            if (layoutInputTailor.getLayoutStyle(g) == 2 &&
                layoutInputTailor.getLayoutStyle(nested) == 2) {
                // just skip the nested graph
                continue;
            }
            TSDNode chip = TSNestingManager.nestedWithinNode(g);
            TSDNode dummyinner = addDummyNode(g);
            TSDEdge edge = addSegmentEdge(dummyinner, tgt, null, tcon);
            tedges.add(edge);
            tgt = chip;
            tcon = tgt.addConnector();
            List bends = clipToRect(points, chip.getBounds());
            if (!clipFailed) {
                // The clip was taken in reverse order, so it is reversed back to run from the
                // boundary inward to the target; index 0 is then the boundary point.
                Collections.reverse(bends);
                removeDuplicatePoints(bends);
                TSConstPoint dpnt = (TSConstPoint) bends.get(0);
                ((TSGNode) dummyinner).setCenter(dpnt);
                tcon.setCenter(dpnt);
                edge.reroute(bends.subList(1, bends.size() - 1));
            }
        }
        // Restores forward order; after both clips, points holds only the part between the
        // outermost boundaries.
        Collections.reverse(points);
        // Target segments were collected from the inside outward, so they are reversed to run in
        // path order.
        Collections.reverse(tedges);
        boolean changed = false;
        // If neither end moved to an outer node, no boundary was crossed and the edge is left as
        // it is.
        if (src != ((TSEdge) currentEdge).getSourceNode() || tgt != ((TSEdge) currentEdge).getTargetNode()) {
            TSDEdge edge = addSegmentEdge(src, tgt, scon, tcon);
            if (!clipFailed) {
                removeDuplicatePoints(points);
                edge.reroute(points.subList(1, points.size() - 1));
            }
            List segments = new ArrayList(sedges);
            segments.add(edge);
            segments.addAll(tedges);
            TSDEdge sfirst = (TSDEdge) segments.get(0);
            TSDEdge slast = (TSDEdge) segments.get(segments.size() - 1);
            // Clipping and attachment side are taken from the original edge's ends and moved to
            // the outer segments.
            sfirst.setSourceClipping(currentEdge.getSourceClipping());
            slast.setTargetClipping(currentEdge.getTargetClipping());
            routingInputTailor.setSourceAttachmentSide(sfirst, routingInputTailor.getSourceAttachmentSide(currentEdge));
            routingInputTailor.setTargetAttachmentSide(slast, routingInputTailor.getTargetAttachmentSide(currentEdge));
            edgeSegments.put(currentEdge, segments);
            linkSegmentConnectors(segments);
            indexEdgesByGraph(segments);
            // The original edge loses its bends here; its path now lives in the segments.
            currentEdge.discardAllPathNodes();
            // save the segment graph for each edge
            for (Iterator typed = segments.iterator(); typed.hasNext();) {
                TSDEdge typedEdge = (TSDEdge) typed.next();
                this.segmentGraphs.put(typedEdge, typedEdge.getTransformGraph());
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Setup dummy node connectors.
     *
     * @param segments List of segments to link.
     */
    private void linkSegmentConnectors(List segments) {
        TSDEdge lastEdge = null;
        for (Iterator typed = segments.iterator(); typed.hasNext();) {
            TSDEdge typedEdge = (TSDEdge) typed.next();
            if (isDummyNode((TSDNode) ((TSEdge) typedEdge).getSourceNode())) {
                // A dummy source node is never the first segment's source, so lastEdge is not null
                // here.
                nodeConnectors.put(((TSEdge) typedEdge).getSourceNode(), lastEdge.getTargetConnector());
            }
            if (lastEdge != null && isDummyNode((TSDNode) ((TSEdge) lastEdge).getTargetNode())) {
                nodeConnectors.put(((TSEdge) lastEdge).getTargetNode(), typedEdge.getSourceConnector());
            }
            lastEdge = typedEdge;
        }
    }

    /**
     * Removes the leading points that lie inside the given rectangle and returns
     * them, followed by the point where the path leaves the rectangle.
     *
     * @param points List of points to clip.
     * @param rect   The rectangle whom the points will be clipped against.
     * @return The clipped points, or null if clipping failed.
     */
    private List clipToRect(LinkedList points, TSConstRect rect) {
        List clipped = null;
        if (!clipFailed) {
            clipped = new ArrayList();
            // Leading points inside rect are moved out of points.
            while (!points.isEmpty() && rect.contains((TSConstPoint) points.getFirst())) {
                clipped.add(points.removeFirst());
            }
            // Fails when no point lay inside or when every point did; either way there is no
            // crossing to clip at.
            if (!points.isEmpty() && !clipped.isEmpty()) {
                TSConstPoint lastInside = (TSConstPoint) clipped.get(clipped.size() - 1);
                TSConstPoint firstOutside = (TSConstPoint) points.getFirst();
                TSConstPoint intersection = rect.intersection(lastInside, firstOutside);
                // The crossing point stays at the head of points so the remaining path starts on
                // the boundary.
                points.addFirst(intersection);
                // The crossing is not added again when it equals the last inside point, which
                // avoids a zero-length leg.
                if (!intersection.equals(lastInside)) {
                    clipped.add(intersection.clone());
                }
            }
            else {
                clipped = null;
                clipFailed = true;
            }
        }
        return clipped;
    }

    /**
     * Adds a segment edge between the given nodes, using the given connectors.
     */
    private TSDEdge addSegmentEdge(TSDNode src, TSDNode tgt, TSConnector scon, TSConnector tcon) {
        TSDEdge edge = (TSDEdge) src.getOwnerGraphManager().addEdge(src, tgt);
        edge.setSourceConnector(scon);
        edge.setTargetConnector(tcon);
        return edge;
    }

    /**
     * Adds a dummy node for assisting in routing.
     *
     * @param graph Which graph to add to.
     * @return The created dummy node.
     */
    private TSDNode addDummyNode(TSDGraph graph) {
        TSDNode dnode = (TSDNode) graph.addNode();
        // A 1x1 size keeps the dummy close to a point on the boundary.
        dnode.setSize(1, 1);
        dummyNodes.add(dnode);
        List dnodes = (List) dummyNodesByGraph.get(graph);
        if (dnodes == null) {
            dnodes = new ArrayList();
            dummyNodesByGraph.put(graph, dnodes);
        }
        dnodes.add(dnode);
        // Overwrites per node, and each node is created for one edge only.
        dummyNodeEdges.put(dnode, currentEdge);
        return dnode;
    }

    /**
     * Removes duplicate points that end up at the same location. This might result
     * if an edge is routed through a rectangle and is left with the remaining
     * portion being in the same location.
     */
    private void removeDuplicatePoints(List points) {
        List tcp = new LinkedList(points);
        TSConstPoint last = null;
        for (Iterator tcpit = tcp.iterator(); tcpit.hasNext();) {
            TSConstPoint cpnt = (TSConstPoint) tcpit.next();
            // The last point is always kept, even if it matches the one before it.
            if (last != null && tcpit.hasNext() && isSamePoint(last, cpnt)) {
                tcpit.remove();
            }
            else {
                last = cpnt;
            }
        }
        TSConstPoint next = null;
        // The backward pass always keeps the first point, so both endpoints survive.
        for (ListIterator tcpit = tcp.listIterator(tcp.size()); tcpit.hasPrevious();) {
            TSConstPoint cpnt = (TSConstPoint) tcpit.previous();
            if (next != null && tcpit.hasPrevious() && isSamePoint(next, cpnt)) {
                tcpit.remove();
            }
            else {
                next = cpnt;
            }
        }
        points.clear();
        points.addAll(tcp);
    }

    /**
     * Determines if the specified points are the same. Threshold, EPSILON
     *
     * @return true if the two points are the same. Otherwise false.
     */
    private boolean isSamePoint(TSConstPoint point1, TSConstPoint point2) {
        // Both axes must differ by less than 0.001, e.g. (1.0, 2.0) and (1.0005, 2.0) match.
        return Math.abs(point1.getX() - point2.getX()) < EPSILON && Math.abs(point1.getY() - point2.getY()) < EPSILON;
    }
}
