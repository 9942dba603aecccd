package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.geometric.intersections.RectPairIntersectionSweep;
import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.algorithm.layout.util.RectGridIndex;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.AVLSortedSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Places labels by assigning costs to candidate label pieces and picking the cheapest ones.
 */
class LabelPlacer extends AbstractDrawingGraphAlgorithm {

    /**
     * Label placement algorithm input.
     * @see LabelPlacementInput
     */
    private LabelPlacementInput placementInput;

    /**
     * The candidate label pieces still in play.
     */
    private LinkedList labels;

    /**
     * Nodes of the drawing graph and of its nested graphs.
     */
    private List nodes;

    /**
     * Collection of path edges.
     */
    private List pathEdges;

    /**
     * Collection of labels to avoid overlapping with.
     */
    private List extraLabels;

    /**
     * Collection of connectors.
     */
    private List connectors;

    /**
     * Smallest distance found from a <code>LabelRect</code> to a connector, node or edge
     * that is not the owner of its label.
     */
    private Map distances;

    //////////////////////////////////////////////////////////////////////////////
    // Cost Function Constants                                                  //
    //    The weights used in the cost function of the algorithm.               //

    /**
     * The amount of cost avoid overlap between labels and nodes.
     */
    private static final double NODE_SHIFT_WEIGHT = 100.0;

    /**
     * The amount of cost to avoid overlap between labels and connectors.
     */
    private static final double CONNECTOR_SHIFT_WEIGHT = 100.0;

    /**
     * The amount of cost to avoid overlap between labels and edges it does not belong to.
     */
    private static final double EDGE_SHIFT_WEIGHT = 100.0;

    /**
     * The amount of cost to move labels away from edges they do not belong to.
     */
    private static final double NON_OWNER_EDGE_DISTANCE = 20.0;

    /**
     * The weight of an edge crossing a connector label.
     */
    private static final double CONNECTOR_LABEL_WEIGHT = 0.6666666666666666;

    /**
     * The weight of an edge crossing a label that belongs to it.
     */
    private static final double OWNER_EDGE_DISTANCE = 10.0;

    /**
     * No offset/displacement is applied to a label piece.
     */
    private static final double ZERO_OFFSET = 0.0;

    private static final double NESTED_PENALTY = 10.0;

    /**
     * The amount of cost to push a node label horizontally or vertically within the label bounds.
     */
    private static final double LABEL_PUSH_SMALL = 0.3333333333333333;

    /**
     * The amount of cost to push a node label along the node's axis but in the direction from the node's center.
     */
    private static final double NODE_SIDE_PUSH = 8.333333333333332;

    /**
     * The amount of cost to push a node label toward a node's center.
     */
    private static final double NODE_CENTER_PUSH = 4.166666666666666;

    /**
     * The amount of cost to push a node label away from a node corner.
     */
    private static final double CENTER_PUSH_STEP = 0.03333333333333333;

    /**
     * The amount of cost to push a node label away from the node's corner.
     */
    private static final double CORNER_PUSH_STEP = 0.03333333333333333;

    /**
     * The amount of cost to push the a node label corner immediately next to the node a little
     * further horizontally away from the node.
     */
    private static final double VERTICAL_CORRECTION = 0.003333333333333333;

    /**
     * The amount of cost to properly place a label piece when the requested label location angle is
     * offset from the label/node center axis.
     */
    private static final double ANGLE_PENALTY = 10.0;

    /**
     * The amount of cost to move a label <code>LabelRect</code> towards its
     * <code>TSLabel.getCenter()</code>.
     */
    private static final double CENTER_DISTANCE_WEIGHT = 0.03333333333333333;

    /**
     * Used for small displacements.
     */
    private static final double UNIT_STEP = 1.0;

    /**
     * Gap within which a label counts as too close to an object it does not belong to.
     */
    private static final double OWNER_GAP = 5.0;

    /**
     * The attribute key used to cache a label's distance to its owner object.
     */
    private static final String DISTANCE_KEY = "DISTANCE_TO_OWNER";

    /**
     * Runs the label placement algorithm.
     * @exception CloneNotSupportedException
     */
    protected void run() throws CloneNotSupportedException {
        // The steps below must stay in this order. Pruning and all cost passes iterate the pieces
        // built by initLabels. The distances map must exist before applyForces, because
        // applyOwnerDistanceForce fills it. placeLabels consumes the final costs.
        placementInput = (LabelPlacementInput) getInput();

        // Initialize labels
        initLabels();

        // Create distances hashtable
        distances = new HashMap();

        // Initial collision pruning
        pruneOverlappingLabels();

        // Apply collision and attraction forces
        applyForces();

        // Place the labels
        placeLabels();
    }

    /**
     * Initializes the label list for processing as indexed label pieces.
     */
    private void initLabels() {
        // Initialize label items.
        labels = new LinkedList();

        Iterator iterator = placementInput.getLabels().iterator();

        while (iterator.hasNext()) {
            TSLabel label = (TSLabel) iterator.next();

            // Add label pieces.
            labels.addAll(placementInput.getLabelPieces(label));
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // Collect Graph Elements                                                   //
    //    This section collects the graph elements into these collections:     //
    //                                                                          //
    //    nodes         - nested nodes including drawing graph one               //
    //    pathEdges     - collection of path edges that represent the edges     //
    //    extraLabels   - labels of nodes, edges and connectors that are not    //
    //                     input labels                                         //
    //    connectors    - collection of connectors                               //


    /**
     * Collects graph elements to be processed, including nodes, labels, edges, connectors.
     */
    private void collectGraphElements() {
        List graphs = new LinkedList();

        // Graphs
        TSNestingManager.buildAllNestedGraphList(getDrawingGraph(), graphs, false);

        // The drawing graph itself is appended after its nested graphs, so its nodes, edges and
        // labels are collected too.
        graphs.add(getDrawingGraph());

        nodes = new LinkedList();
        List edges = new LinkedList();

        extraLabels = new LinkedList();

        // Input labels, for membership tests.
        Set inputLabels = new HashSet(placementInput.getLabels());

        for (Iterator it = graphs.iterator(); it.hasNext();) {
            TSDGraph g = (TSDGraph) it.next();

            nodes.addAll(g.buildNodes(4096));

            edges.addAll(g.buildEdges(4096));

            List otherLabels = g.buildNodeLabels(4096);

            otherLabels.addAll(g.buildEdgeLabels(4096));

            otherLabels.addAll(g.buildConnectorLabels(4096));

            for (Iterator it2 = otherLabels.iterator(); it2.hasNext();) {
                TSLabel label = (TSLabel) it2.next();

                // Input labels are left out of the obstacles, so a label's own pieces never repel
                // each other or the label being placed.
                if (!inputLabels.contains(label)) {
                    extraLabels.add(label);
                }
            }
        }

        connectors = new LinkedList();

        for (Iterator it = nodes.iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();

            List nodeConnectors = node.connectors();

            for (Iterator it2 = nodeConnectors.iterator(); it2.hasNext();) {
                connectors.add((TSConnector) it2.next());
            }
        }

        Set nodesSet = new HashSet(nodes);

        List intergraphEdges = ((TSDGraphManager) getDrawingGraph().getOwnerGraphManager()).buildIntergraphEdgesUnderAnchorGraph();

        for (Iterator it = intergraphEdges.iterator(); it.hasNext();) {
            TSDEdge edge = (TSDEdge) it.next();

            // An intergraph edge is kept only when both of its end nodes were collected, so only
            // edges inside this drawing graph's nesting are obstacles.
            if (nodesSet.contains(edge.getSourceNode()) && nodesSet.contains(edge.getTargetNode())) {
                edges.add(edge);

                for (Iterator it2 = edge.labels().iterator(); it2.hasNext();) {
                    TSEdgeLabel label = (TSEdgeLabel) it2.next();

                    if (!inputLabels.contains(label)) {
                        extraLabels.add(label);
                    }
                }
            }
        }

        // Costs use the path edges (segments) rather than whole edges, so bends are followed
        // segment by segment.
        pathEdges = new LinkedList();

        for (Iterator it = edges.iterator(); it.hasNext();) {
            TSDEdge edge = (TSDEdge) it.next();

            pathEdges.addAll(edge.pathEdges());
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // Pruning                                                                  //

    /**
     * Removes the label pieces that overlap, or whose anchor overlaps, the regions given by
     * the input.
     * @exception CloneNotSupportedException
     */
    private void pruneOverlappingLabels() throws CloneNotSupportedException {
        HashSet compatibleLabels = new HashSet();

        // Collect label pieces overlapping the input regions
        RectPairIntersectionSweep pairs = new LabelSetCollector(compatibleLabels);

        // With no node regions, no piece is pruned in this step.
        if (placementInput.getNodeRegionsOrNull() != null) {
            pairs.findOverlaps(labels, placementInput.getNodeRegionsOrNull());
        }

        // Rectangles at the anchors of the label pieces
        List nodeLabels = new ArrayList();

        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            LabelRect labelRect = (LabelRect) iter.next();

            if (labelRect.getAnchor() != null) {
                // The anchor becomes a zero-size rectangle (both corners are the anchor point), so
                // the sweep tests whether the point lies in a region.
                RectWithLabelRect labelRectWithLabel = new RectWithLabelRect(labelRect.getAnchor(), labelRect.getAnchor(), labelRect);
                nodeLabels.add(labelRectWithLabel);
            }
        }

        // Collect label pieces whose anchor overlaps the input regions
        pairs = new OwnerLabelCollector(compatibleLabels);

        if (placementInput.getNodeRegionsOrNull() != null) {
            pairs.findOverlaps(nodeLabels, placementInput.getNodeRegionsOrNull());
        }

        // Pieces whose rectangle or anchor overlaps a node region are removed before any cost is
        // computed, so they can never be chosen.
        labels.removeAll(compatibleLabels);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Costs                                                                    //
    //    Each label piece is given a cost from its overlaps with graph         //
    // elements and from its distance to its requested location.               //


    /**
     * Assign cost to all label pieces.
     * @exception CloneNotSupportedException
     */
    private void applyForces() throws CloneNotSupportedException {
        // Costs are reset first, so every pass below only adds to or subtracts from a clean start.
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            LabelRect r = (LabelRect) iter.next();
            r.setCost(ZERO_OFFSET);
        }

        // This must run before every force pass, because they read nodes, pathEdges, extraLabels
        // and connectors.
        collectGraphElements();

        // The owner-distance cost is applied only when the input asks for exactly 2 iterations.
        if (placementInput.getIterations() == 2) {
            applyOwnerDistanceForce();
        }

        applyNodeBounds();

        applyLabelRepulsion();

        applyEdgeRepulsion();

        applyConnectorRepulsion();

        applyLabelPreferences();

        // The pull toward the label's current center is applied only on a forced update.
        if (placementInput.isForceUpdate()) {
            applyCenterDistanceForce();
        }
    }

    /**
     * Adds cost for overlaps between label pieces and nodes, and lowers it for overlaps with the
     * inner area of expanded nodes, with the owner node of connector labels and with the owner
     * of node labels in node region 0.
     * @exception CloneNotSupportedException
     */
    private void applyNodeBounds() throws CloneNotSupportedException {
        List rects = new LinkedList();

        Set anchorGraphRects = new HashSet();

        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();

            rects.add(node.getBounds());

            if (node.isExpanded()) {
                TSGraphTailor tailor = TSNestingManager.getNestedGraph(node).getTailor();
                // For an expanded node this is its inner area, the bounds shrunk by the nested
                // view spacing on each side. It is passed as left, bottom, right, top.
                TSConstRect r = new TSConstRect(node.getLeft() + tailor.getLeftNestedViewSpacing(), node.getBottom() + tailor.getBottomNestedViewSpacing(),
                                            node.getRight() - tailor.getRightNestedViewSpacing(), node.getTop() - tailor.getTopNestedViewSpacing());

                rects.add(r);

                // Overlap with these inner areas lowers cost in OwnerSetAdjuster. A piece over an
                // expanded node therefore pays for the outer bounds, and the part it shares with
                // the inner area is refunded.
                anchorGraphRects.add(r);
            }
        }

        RectPairIntersectionSweep pairs = new OwnerSetAdjuster(anchorGraphRects);

        pairs.findOverlaps(labels, rects);

        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            LabelRect r = (LabelRect) iter.next();

            if (r.getLabel() instanceof TSConnectorLabel) {
                TSDNode node = (TSDNode) ((TSConnectorLabel) r.getLabel()).getOwner().getOwner();
                // A connector label's cost goes down by 100 times its overlap fraction with the
                // node that owns its connector. This offsets the node overlap cost added just
                // above, so connector labels can sit on their node.
                r.setCost(r.getCost() + (r.overlapFraction(node.getBounds()) * -100.0));
            } else if (r.getLabel() instanceof TSNodeLabel) {
                TSNodeLabel label = (TSNodeLabel) r.getLabel();

                // Only node labels in node region 0 get the same refund for overlapping their own
                // node.
                if (placementInput.getNodeRegion(label) == 0) {
                    TSDNode node = (TSDNode) label.getOwner();
                    r.setCost(r.getCost() - (r.overlapFraction(node.getBounds()) * 100.0));
                }
            }
        }
    }

    /**
     * Adds cost for overlaps between label pieces and connectors, and lowers it for connector
     * labels that overlap their own connector.
     * @exception CloneNotSupportedException
     */
    private void applyConnectorRepulsion() throws CloneNotSupportedException {
        List rects = new LinkedList();

        for (Iterator iter = connectors.iterator(); iter.hasNext();) {
            TSConnector connector = (TSConnector) iter.next();
            rects.add(connector.getBounds());
        }

        RectPairIntersectionSweep pairs = new RectPairIntersectionSweep() {
            protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
                LabelRect r = (LabelRect) rect1;
                // Every overlapping connector adds cost, the label's own connector included; the
                // loop below then takes part of that back.
                r.setCost(r.getCost() + (r.overlapFraction(rect2) * NODE_SHIFT_WEIGHT));
            }
        };

        pairs.findOverlaps(labels, rects);

        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            LabelRect r = (LabelRect) iter.next();

            if (r.getLabel() instanceof TSConnectorLabel) {
                TSConnector connector = (TSConnector) ((TSConnectorLabel) r.getLabel()).getOwner();
                // A connector label over its own connector gets 90 per overlap fraction back, out
                // of the 100 added above. The net cost is 10 per fraction.
                r.setCost(r.getCost() + (r.overlapFraction(connector.getBounds()) * -90.0));
            }
        }
    }

    /**
     * Applies a cost to label pieces based on their collision with the provided label set.
     * @exception CloneNotSupportedException
     */
    private void applyLabelRepulsion() throws CloneNotSupportedException {
        List rects = new LinkedList();

        for (Iterator iter = extraLabels.iterator(); iter.hasNext();) {
            TSLabel label = (TSLabel) iter.next();
            rects.add(label.getBounds());
        }

        RectPairIntersectionSweep pairs = new RectPairIntersectionSweep() {
            protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
                LabelRect r = (LabelRect) rect1;
                r.setCost(r.getCost() + (r.overlapFraction(rect2) * NODE_SHIFT_WEIGHT));
            }
        };

        pairs.findOverlaps(labels, rects);
    }

    /**
     * Deals with edge/label overlaps; the repulsive effect produces a computed amount of
     * conditional cost to each label piece.
     * @exception CloneNotSupportedException
     */
    private void applyEdgeRepulsion() throws CloneNotSupportedException {
        List rects = new LinkedList();

        for (Iterator iter = pathEdges.iterator(); iter.hasNext();) {
            TSPEdge edge = (TSPEdge) iter.next();
            rects.add(new RectWithEdge(edge.getBounds(), edge));
        }

        RectPairIntersectionSweep pairs = new RectPairIntersectionSweep() {
            protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
                LabelRect r = (LabelRect) rect1;
                TSPEdge edge = ((RectWithEdge) rect2).getEdge();

                pushFromEdge(r, edge);
            }
        };

        pairs.findOverlaps(labels, rects);
    }

    /**
     * Adds cost for the given edge crossing the label piece: the length of the edge segment
     * inside the label rectangle, divided by the label's diagonal and multiplied by a weight
     * that depends on the label kind and on whether the edge is the label's owner.
     * @param r  the label to push away from edges
     * @param edge  the edge to push label away from
     */
    private void pushFromEdge(LabelRect r, TSPEdge edge) {
        TSConstPoint p1 = edge.getSourcePoint();
        TSConstPoint p2 = edge.getTargetPoint();

        TSRect box = new TSRect(r);

        if (r.getLabel().getOwner() == edge.getOwner()) {
            // For a label on its owner edge the box is shrunk to 14/15 of its size before
            // measuring. For example, 30 by 15 becomes 28 by 14, so an edge only grazing the
            // label's border costs less.
            box.setWidth(box.getWidth() * 0.9333333333333333);
            box.setHeight(box.getHeight() * 0.9333333333333333);
        }

        double d = 0;

        // d is the length of the segment part inside the box: the whole segment, the part from the
        // inside end to the border, or the chord between the two border crossings. It stays 0 when
        // the segment misses the box.
        if (box.contains(p1)) {
            if (box.contains(p2)) {
                d = p1.distance(p2);
            } else {
                d = p1.distance(box.intersection(p1.getX(), p1.getY(), p2.getX(), p2.getY()));
            }
        } else if (box.contains(p2)) {
            d = p2.distance(box.intersection(p2.getX(), p2.getY(), p1.getX(), p1.getY()));
        } else {
            TSConstPoint p3 = box.intersection(p1.getX(), p1.getY(), p2.getX(), p2.getY());

            if (p3 != null) {
                TSConstPoint p4 = box.intersection(p2.getX(), p2.getY(), p1.getX(), p1.getY());

                if (p4 != null) {
                    d = p4.distance(p3);
                }
            }
        }

        // The label's diagonal normalizes the crossing length. For example, a 3 by 4 piece has a
        // diagonal of 5. A segment running 5 units through it adds 5/5 * 20 = 20 for a non-owner
        // edge, or 10 for the owner edge.
        double labelWidth = Math.sqrt((r.getWidth() * r.getWidth()) + (r.getHeight() * r.getHeight()));

        // A zero-size piece has a diagonal of 0 and gets no edge cost, which avoids dividing by
        // zero.
        if (labelWidth > 0) {
            double weight;

            // Connector labels use the small weight for every edge crossing, owner or not.
            if (r.getLabel() instanceof TSConnectorLabel) {
                weight = CONNECTOR_LABEL_WEIGHT;
            } else {
                weight = NON_OWNER_EDGE_DISTANCE;

                if (r.getLabel().getOwner() == edge.getOwner()) {
                    weight = OWNER_EDGE_DISTANCE;
                }
            }

            r.setCost(r.getCost() + (d / labelWidth * weight));
        }
    }

    /**
     * Records the distance between the given label and connector if their distance is the smallest so far.
     * @param r  the label to compute distance
     * @param c  the connector to compute distance
     */
    private void recordConnectorDistance(LabelRect r, TSConnector c) {
        // Make sure this is not the owner.
        if (r.getLabel().getOwner() == c) {
            return;
        }

        double d = r.distanceToRect(c.getLeft(), c.getBottom(), c.getRight(), c.getTop());

        // Only the smallest distance per piece is kept across connectors, nodes and edges. The
        // owner is skipped in every case, so a label is never measured against its own object.
        if ((distances.get(r) == null) || (d < ((Double) distances.get(r)).doubleValue())) {
            distances.put(r, new Double(d));
        }
    }

    /**
     * Records the distance between the given label and node if their distance is the smallest so far.
     * @param r  the label to compute distance
     * @param node  the node to compute distance
     */
    private void recordNodeDistance(LabelRect r, TSDNode node) {
        // Make sure this is not the owner.
        if (node == r.getLabel().getOwner()) {
            return;
        }

        double d = r.distanceToRect(node.getLeft(), node.getBottom(), node.getRight(), node.getTop());

        if ((distances.get(r) == null) || (d < ((Double) distances.get(r)).doubleValue())) {
            distances.put(r, new Double(d));
        }
    }

    /**
     * Records the distance between the given label and edge if their distance is the smallest so far.
     * @param r  the label to compute distances
     * @param edge  the edge to compute distances
     */
    private void recordEdgeDistance(LabelRect r, TSPEdge edge) {
        // Make sure this is not the owner.
        if (r.getLabel().getOwner() == edge.getOwner()) {
            return;
        }

        double d = r.distanceToSegment(edge.getSourceX(), edge.getSourceY(), edge.getTargetX(), edge.getTargetY());

        if ((distances.get(r) == null) || (d < ((Double) distances.get(r)).doubleValue())) {
            distances.put(r, new Double(d));
        }
    }

    /**
     * Adds costs that pull the label pieces toward their requested locations around their owners.
     */
    private void applyLabelPreferences() {
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            LabelRect r = (LabelRect) iter.next();

            if (r.getLabel() instanceof TSNodeLabel) {
                TSNodeLabel label = (TSNodeLabel) r.getLabel();

                if (placementInput.getNodeRegion(label) == 0) {
                    pushHorizontal(r);
                    pushVertical(r);
                } else {
                    pushAlongNodeAxis(r);
                    pushTowardCenter(r);

                    int location = placementInput.getNodeLocation(label);
                    int orientation = placementInput.getNodeOrientation(label);

                    // Extra cost by location and orientation: location 4 with orientation 1 adds
                    // 1/3; location 4 with orientation 3 adds 1; otherwise either location 4 or
                    // orientation 3 adds 2/3.
                    if ((location == 4) && (orientation == 1)) {
                        r.setCost(r.getCost() + LABEL_PUSH_SMALL);
                    } else if ((location == 4) && (orientation == 3)) {
                        r.setCost(r.getCost() + UNIT_STEP);
                    } else if ((location == 4) || (orientation == 3)) {
                        r.setCost(r.getCost() + (LABEL_PUSH_SMALL * 2));
                    }
                }

                // The corner and side corrections are skipped on a forced update.
                if (!placementInput.isForceUpdate()) {
                    applyLabelCorrection(r);
                }
            } else if (r.getLabel() instanceof TSEdgeLabel) {
                TSEdgeLabel label = (TSEdgeLabel) r.getLabel();

                EdgeLabelInfo info = (EdgeLabelInfo) r;

                TSDEdge edge = (TSDEdge) label.getOwner();

                double edgeLength = edge.length();

                // A zero-length edge adds no preference cost, which avoids dividing by zero.
                if (edgeLength != 0) {
                    double distanceFromVertex = 0;

                    switch (placementInput.getEdgeAssociation(label)) {
                    case 0:
                        distanceFromVertex = 0;
                        break;
                    case 1:
                        distanceFromVertex = edgeLength / 2;
                        break;
                    case 2:
                        distanceFromVertex = edgeLength;
                        break;
                    // For an unrecognized association, a forced update uses the piece's own
                    // distance, so the difference and the cost are 0. Otherwise the piece is
                    // pulled to the edge midpoint.
                    default:
                        if (placementInput.isForceUpdate()) {
                            distanceFromVertex = info.getDistance();
                        } else {
                            distanceFromVertex = edgeLength / 2;
                        }
                    }

                    // Example: edge length 100, association 1 gives a target of 50. A piece at
                    // distance 80 adds |50 - 80| / 100 * 1/3 = 0.1.
                    r.setCost(r.getCost() + (Math.abs(distanceFromVertex - info.getDistance()) / edgeLength * LABEL_PUSH_SMALL));
                }
            } else if (r.getLabel() instanceof TSConnectorLabel) {
                TSConnectorLabel label = (TSConnectorLabel) r.getLabel();
                TSConnector connector = (TSConnector) label.getOwner();
                TSDNode node = (TSDNode) connector.getOwner();

                // Distance to connector...
                double distance = Math.abs(connector.getCenterX() - r.getCenterX()) + Math.abs(connector.getCenterY() - r.getCenterY());
                // The floor of 0.1 keeps an empty label from dividing by zero.
                double factor = Math.max(label.getWidth() + label.getHeight(), 0.1);
                // Example: a 20 by 10 label 15 units away adds 2 * 15 / 30 * 1/3 = 1/3.
                r.setCost(r.getCost() + ((2 * distance / factor) * LABEL_PUSH_SMALL));

                // Push towards center of node...
                if (node.getBounds().contains(r)) {
                    List points = computeAnchorPoints(connector);

                    double maxDot = 0;

                    for (Iterator it = points.iterator(); it.hasNext();) {
                        TSConstPoint anchor = (TSConstPoint) it.next();

                        double ux = r.getCenterX() - connector.getCenterX();
                        double uy = r.getCenterY() - connector.getCenterY();

                        double dot = (ux * anchor.getX()) + (uy * anchor.getY());

                        double magnitude = Math.sqrt((ux * ux) + (uy * uy));

                        // When the piece center is within 0.001 of the connector center, the
                        // vector is not normalized. Since ux and uy are then near 0, the dot
                        // product is near 0.
                        if (magnitude > 0.001) {
                            dot /= magnitude;
                        }

                        // Directions more than 60 degrees off an inward side direction (cosine
                        // under 0.5) get no credit.
                        if (dot < 0.5) {
                            dot = ZERO_OFFSET;
                        }

                        maxDot = Math.max(dot, maxDot);
                    }

                    // The cost runs from 0 for a piece straight inward from the connector to the
                    // full 10 when no direction qualifies, including when no side is near.
                    r.setCost(r.getCost() + ((1 - maxDot) * ANGLE_PENALTY));
                } else {
                    // A connector label piece not fully inside its node pays a flat 5.
                    r.setCost(r.getCost() + OWNER_GAP);
                }
            }
        }
    }

    /**
     * Computes the inward unit directions of the sides of the connector's owner node that lie
     * close to the connector.
     * @param c  the connector
     * @return list of <code>TSConstPoint</code> directions
     */
    private List computeAnchorPoints(TSConnector c) {
        List result = new ArrayList();
        TSDNode node = (TSDNode) c.getOwner();

        double cx = c.getLocalCenterX();
        double cy = c.getLocalCenterY();

        // halfDiff is the connector center's smallest local distance to any side of its node.
        double halfDiff = Math.abs(cx - node.getLocalRight());

        if (Math.abs(cx - node.getLocalLeft()) < halfDiff) {
            halfDiff = Math.abs(cx - node.getLocalLeft());
        }

        if (Math.abs(cy - node.getLocalTop()) < halfDiff) {
            halfDiff = Math.abs(cy - node.getLocalTop());
        }

        if (Math.abs(cy - node.getLocalBottom()) < halfDiff) {
            halfDiff = Math.abs(cy - node.getLocalBottom());
        }

        // Example: for a 100 by 40 node with the connector 2 from the left side, halfDiff = 2.
        // That gives xTol = 3 + 5 + 1 = 9 and yTol = 3 + 2 + 1 = 6, so only sides that close
        // count.
        double xTol = (halfDiff * 1.5) + (node.getLocalWidth() / 20) + UNIT_STEP;
        double yTol = (halfDiff * 1.5) + (node.getLocalHeight() / 20) + UNIT_STEP;

        // Each side close enough contributes its inward unit direction. A corner connector can
        // contribute two, and a connector far from every side contributes none.
        if (Math.abs(cx - node.getLocalLeft()) < xTol) {
            result.add(new TSConstPoint(UNIT_STEP, ZERO_OFFSET));
        }

        if (Math.abs(cx - node.getLocalRight()) < xTol) {
            result.add(new TSConstPoint(-UNIT_STEP, ZERO_OFFSET));
        }

        if (Math.abs(cy - node.getLocalTop()) < yTol) {
            result.add(new TSConstPoint(ZERO_OFFSET, -UNIT_STEP));
        }

        if (Math.abs(cy - node.getLocalBottom()) < yTol) {
            result.add(new TSConstPoint(ZERO_OFFSET, UNIT_STEP));
        }

        return result;
    }

    /**
     * Pushes side labels along the axis of its owner node.
     * @param r  the side label piece to be pushed
     */
    private void pushAlongNodeAxis(LabelRect r) {
        TSNodeLabel label = (TSNodeLabel) r.getLabel();
        TSDNode node = (TSDNode) label.getOwner();

        int location = placementInput.getNodeLocation(label);

        double distance = 0.0;

        double denominator = -UNIT_STEP;

        // Locations 2 and 3 measure horizontally and 1 and 0 vertically, each from the position
        // with the label centered just outside that side. The denominator is the node size plus
        // the label size along that axis.
        if (location == 2) {
            distance = r.getCenterX() - (node.getLeft() - (label.getWidth() / 2));
            denominator = node.getWidth() + label.getWidth();
        } else if (location == 3) {
            distance = node.getRight() + (label.getWidth() / 2) - r.getCenterX();
            denominator = node.getWidth() + label.getWidth();
        } else if (location == 1) {
            distance = r.getCenterY() - (node.getBottom() - (label.getHeight() / 2));
            denominator = node.getHeight() + label.getHeight();
        } else if (location == 0) {
            distance = node.getTop() + (label.getHeight() / 2) - r.getCenterY();
            denominator = node.getHeight() + label.getHeight();
        }

        // Distances under 0.1, including negative ones, count as 0, so a piece at or past the
        // reference line adds nothing. Locations not listed keep a distance of 0 and add no cost.
        if (distance < 0.1) {
            distance = ZERO_OFFSET;
        }

        r.setCost(r.getCost() + (distance / denominator * NODE_SIDE_PUSH));
    }

    /**
     * Pushes labels towards its owner center to avoid crossing nodes.
     * @param r  the label piece to be pushed
     */
    private void pushTowardCenter(LabelRect r) {
        TSNodeLabel label = (TSNodeLabel) r.getLabel();
        TSDNode node = (TSDNode) label.getOwner();

        int location = placementInput.getNodeLocation(label);

        int orientation = placementInput.getNodeOrientation(label);

        double push = 0.0;

        if (orientation == 4) {
            push = r.getCenterX() - (node.getLeft() - (label.getWidth() / 2));
        } else if (orientation == 5) {
            push = node.getRight() + (label.getWidth() / 2) - r.getCenterX();
        } else if (orientation == 2) {
            push = r.getCenterY() - (node.getBottom() - (label.getHeight() / 2));
        } else if (orientation == 0) {
            push = node.getTop() + (label.getHeight() / 2) - r.getCenterY();
        } else if (orientation == 1) {
            double dx = Math.abs(node.getCenterX() - r.getCenterX());
            double dy = Math.abs(node.getCenterY() - r.getCenterY());

            if ((location == 2) || (location == 3)) {
                // Horizontal center line
                push = dy;
            } else if ((location == 1) || (location == 0)) {
                // Vertical center line
                push = dx;
            } else {
                // Locations other than 0 to 3 measure the distance to the nearer center line.
                push = Math.min(dx, dy);
            }
        }

        // The push is normalized by the larger of the combined widths and combined heights. For
        // example, a 100 by 40 node with a 20 by 10 label gives a range of 120.
        double range = Math.max(node.getWidth() + label.getWidth(), node.getHeight() + label.getHeight());
        r.setCost(r.getCost() + ((push / range) * NODE_CENTER_PUSH));
    }

    /**
     * Pushes side labels along their owner borderline.
     * @param r  the label piece to be pushed
     */
    private void pushHorizontal(LabelRect r) {
        TSNodeLabel label = (TSNodeLabel) r.getLabel();
        TSConstRect rect = NodeLabelRects.computeRect(label);

        double push = 0;

        // Locations not listed add no horizontal cost.
        switch (placementInput.getNodeLocation(label)) {
        case 2:
            push = r.getCenterX() - rect.getLeft();
            break;
        case 3:
            push = rect.getRight() - r.getCenterX();
            break;
        case 5:
            push = Math.abs(r.getCenterX() - rect.getCenterX());
            break;
        default:
            break;
        }

        // A zero-width or zero-height label region adds no cost, which avoids dividing by zero.
        if (rect.getWidth() > 0) {
            r.setCost(r.getCost() + ((push / rect.getWidth()) * LABEL_PUSH_SMALL));
        }
    }

    /**
     * Pushes side labels vertically within their label region.
     * @param r  the label piece to be pushed
     */
    private void pushVertical(LabelRect r) {
        TSNodeLabel label = (TSNodeLabel) r.getLabel();
        TSConstRect rect = NodeLabelRects.computeRect(label);

        double push = 0;

        // Orientations not listed add no vertical cost.
        switch (placementInput.getNodeOrientation(label)) {
        case 1:
            push = Math.abs(r.getCenterY() - rect.getCenterY());
            break;
        case 0:
            push = rect.getTop() - r.getCenterY();
            break;
        case 2:
            push = r.getCenterY() - rect.getBottom();
            break;
        default:
            break;
        }

        if (rect.getHeight() > 0) {
            r.setCost(r.getCost() + ((push / rect.getHeight()) * LABEL_PUSH_SMALL));
        }
    }

    /**
     * Adds small corrective costs to node labels in node region 1, depending on their location
     * and orientation.
     * @param r  the label piece to be pushed
     */
    private void applyLabelCorrection(LabelRect r) {
        TSNodeLabel label = (TSNodeLabel) r.getLabel();
        TSDNode node = (TSDNode) label.getOwner();

        if (placementInput.getNodeRegion(label) == 1) {
            int location = placementInput.getNodeLocation(label);
            int orientation = placementInput.getNodeOrientation(label);

            // Orientation 3, or location 4 with any orientation but 1, gets the corner push.
            if ((orientation == 3) || ((location == 4) && (orientation != 1))) {
                pushFromCorner(r, CENTER_PUSH_STEP);
            }

            if ((location == 4) && ((orientation == 3) || (orientation == 1))) {
                // Pushes the piece toward the position with its center half a width right of the
                // node's right side, normalized by node width plus piece width.
                double push = node.getRight() + (r.getWidth() / 2) - r.getCenterX();
                r.setCost(r.getCost() + ((push / (node.getWidth() + r.getWidth())) * VERTICAL_CORRECTION));
            }
        }
    }

    /**
     * Pushes labels away their owner borders.
     * @param r  the label piece to be pushed
     * @param step  the degree of push
     */
    private void pushFromCorner(LabelRect r, double step) {
        TSDNode node = (TSDNode) r.getLabel().getOwner();

        // min is the center offset along the axis where the piece is nearer the node's center
        // line. It is compared against half the combined size on the tighter axis.
        double dx = Math.abs(node.getCenterX() - r.getCenterX());
        double dy = Math.abs(node.getCenterY() - r.getCenterY());
        double min = Math.min(dx, dy);

        double hx = Math.abs((node.getWidth() + r.getWidth()) / 2);
        double hy = Math.abs((node.getHeight() + r.getHeight()) / 2);
        double range = Math.min(hx, hy);

        // Example: a 100 by 40 node and a 20 by 10 piece give range = min(60, 25) = 25. Offsets of
        // 30 and 5 give min = 5, so the cost is 5/25 * step.
        r.setCost(r.getCost() + ((min / range) * step));
    }

    /**
     * Applies a force pushing the label to its recommended label center.
     */
    private void applyCenterDistanceForce() {
        double maximumDistance = 0;

        Iterator iterator = null;

        for (iterator = labels.iterator(); iterator.hasNext();) {
            LabelRect r = (LabelRect) iterator.next();
            double distance = r.getCenter().distance(r.getLabel().getCenter());

            if (distance > maximumDistance) {
                maximumDistance = distance;
            }
        }

        // Push labels towards these centers
        if (maximumDistance > 0) {
            for (iterator = labels.iterator(); iterator.hasNext();) {
                LabelRect r = (LabelRect) iterator.next();
                double distance = r.getCenter().distance(r.getLabel().getCenter());

                r.setCost(r.getCost() + ((distance / maximumDistance) * CENTER_DISTANCE_WEIGHT));
            }
        }
    }

    /**
     * Adds cost to label pieces that lie within a small gap of a connector, node or edge that is
     * not the owner of their label.
     * @exception CloneNotSupportedException
     */
    private void applyOwnerDistanceForce() throws CloneNotSupportedException {
        List staticObjects = new LinkedList();

        // Build labels
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            // The padding is stored on each label under DISTANCE_KEY, so the overlap test and the
            // final check below read the same margin. The attribute is removed from all input
            // labels at the end.
            double padding = ZERO_OFFSET;

            LabelRect r = (LabelRect) iter.next();
            TSConstRect bounds = new TSConstRect(r.getLeft() - padding, r.getBottom() - padding, r.getRight() + padding, r.getTop() + padding);

            r.getLabel().setAttribute(DISTANCE_KEY, new Double(padding));

            staticObjects.add(new RectWithLabelInfo(bounds, r));
        }

        // Connectors
        List objects = new LinkedList();
        List connRects = new LinkedList();

        for (Iterator iter = connectors.iterator(); iter.hasNext();) {
            TSConnector conn = (TSConnector) iter.next();
            connRects.add(new RectWithConnector(conn.getBounds(), conn));
        }

        // Nodes
        List nodeRects = new LinkedList();

        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            nodeRects.add(new RectWithNode(node.getBounds(), node));
        }

        // Edges
        List edgeRects = new LinkedList();

        for (Iterator it = pathEdges.iterator(); it.hasNext();) {
            TSPEdge e = (TSPEdge) it.next();

            edgeRects.add(new RectWithEdge(e.getBounds(), e));
        }

        objects.addAll(connRects);

        objects.addAll(nodeRects);

        objects.addAll(edgeRects);

        RectPairIntersectionSweep pairs = new RectPairIntersectionSweep() {
            protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
                LabelRect r = ((RectWithLabelInfo) rect1).getLabelInfo();

                Double distance = (Double) distances.get(r);

                double maxDistance = ((Double) r.getLabel().getAttributeValue(DISTANCE_KEY)).doubleValue();

                // Once a piece has a recorded distance within the margin plus the gap, later
                // overlaps are not measured. One close object is enough to trigger the cost.
                if ((distance == null) || (distance.doubleValue() > (maxDistance + OWNER_GAP))) {
                    if (rect2 instanceof RectWithConnector) {
                        TSConnector c = ((RectWithConnector) rect2).getConnector();
                        recordConnectorDistance(r, c);
                    } else if (rect2 instanceof RectWithNode) {
                        TSDNode node = ((RectWithNode) rect2).getNode();
                        recordNodeDistance(r, node);
                    } else if (rect2 instanceof RectWithEdge) {
                        TSPEdge edge = ((RectWithEdge) rect2).getEdge();
                        recordEdgeDistance(r, edge);
                    }
                }
            }
        };

        // Only objects whose rectangles overlap a piece are measured, so pieces with nothing
        // overlapping get no entry in distances and no cost.
        pairs.findOverlaps(staticObjects, objects);

        // Calculate cost
        for (Iterator it = distances.keySet().iterator(); it.hasNext();) {
            LabelRect r = (LabelRect) it.next();
            double d = ((Double) distances.get(r)).doubleValue();

            double maxDistance = ((Double) r.getLabel().getAttributeValue(DISTANCE_KEY)).doubleValue();

            // A piece closer than the margin plus 5 to a non-owner object adds a flat 1, however
            // many objects are near.
            if (d < (maxDistance + OWNER_GAP)) {
                r.setCost(r.getCost() + UNIT_STEP);
            }
        }

        // Remove info
        Iterator I = placementInput.getLabels().iterator();

        while (I.hasNext()) {
            TSLabel l = (TSLabel) I.next();
            l.removeAttribute(DISTANCE_KEY);
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // Place Labels Methods                                                     //
    //    The cheapest label piece is taken repeatedly; the other pieces of    //
    // its label are removed and its overlapping neighbors are penalized.      //


    /**
     * Places the cheapest label pieces, penalizing the remaining pieces that overlap them.
     */
    private void placeLabels() {
        AVLSortedSet sortedSet = new AVLSortedSet(new Comparator() {
            public int compare(Object arg0, Object arg1) {
                LabelRect r0 = (LabelRect) arg0;
                LabelRect r1 = (LabelRect) arg1;

                int result = 0;

                if (r0.getCost() < r1.getCost()) {
                    result = -1;
                } else if (r0.getCost() > r1.getCost()) {
                    result = 1;
                } else if (r0.getSerial() < r1.getSerial()) {
                    result = -1;
                } else if (r0.getSerial() > r1.getSerial()) {
                    result = 1;
                }

                return result;
            }
        });

        // Initialize collection of neighbors
        RectGridIndex neighborIndex = new RectGridIndex(labels);

        // Add all labels to the sorted set
        sortedSet.addAll(labels);

        // Initializes the neighbors data structure to include the labels
        neighborIndex.addAll(labels);

        LabelPlacementResult result = new LabelPlacementResult();
        setOutput(result);

        List placedLabels = new ArrayList();

        // Each round takes the cheapest remaining piece, places its label, drops that label's
        // other pieces and adds cost to the pieces overlapping it. So every input label is placed
        // at most once, and a label loses its pieces only when one of them wins. The loop ends
        // when every piece has been either chosen or removed.
        while (!sortedSet.isEmpty()) {
            LabelRect r = (LabelRect) sortedSet.first();

            TSLabel selectedLabel = r.getLabel();

            // Collect the label pieces
            List compatibleLabels = placementInput.getLabelPieces(selectedLabel);

            // The chosen center is written back only when placement is requested. The result below
            // is filled in either way.
            if (placementInput.isPlaceLabels()) {
                selectedLabel.setCenter(r.getCenter());
            }

            placedLabels.add(selectedLabel);

            // Remove pieces from collection
            sortedSet.removeAll(compatibleLabels);
            neighborIndex.removeAll(compatibleLabels);

            // Penalize neighbors
            for (Iterator I = neighborIndex.query(r).iterator(); I.hasNext();) {
                LabelRect neighborRect = (LabelRect) I.next();

                // The set is ordered by cost, so a neighbor must leave the set before its cost
                // changes and be re-added afterwards. Changing the cost while the piece is still
                // in the set would leave it in the wrong position.
                sortedSet.remove(neighborRect);
                neighborRect.setCost(neighborRect.getCost() + (neighborRect.overlapFraction(r) * NODE_SHIFT_WEIGHT));
                sortedSet.add(neighborRect);
            }

            // Save placement side
            result.setPoint(selectedLabel, r.getAnchor());

            result.setPlacementMode(selectedLabel, r.getSide());

            if (selectedLabel instanceof TSEdgeLabel) {
                // Edge label pieces are cast to EdgeLabelInfo here and in applyLabelPreferences,
                // so every piece of a TSEdgeLabel must be one.
                result.setEdgePath((TSEdgeLabel) selectedLabel, ((EdgeLabelInfo) r).getEdge());
            }

            // Node labels in node region 1 also record their index.
            if (selectedLabel instanceof TSNodeLabel) {
                TSNodeLabel label = (TSNodeLabel) selectedLabel;

                if (placementInput.getNodeRegion(label) == 1) {
                    // The cast is only reached for node labels in node region 1, so those pieces
                    // must be IndexedLabelInfo.
                    result.setNodeSide(label, ((IndexedLabelInfo) r).getIndex());
                }
            }
        }

        // Record the placed labels
        result.setLabels(placedLabels);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Subclasses                                                               //

    /**
     * Collects the label pieces that overlap.
     */
    private static class LabelSetCollector extends RectPairIntersectionSweep {
        private final Set labelSet;

        public LabelSetCollector(Set labelSet) {
            this.labelSet = labelSet;
        }

        /**
         * Every reported overlap adds the piece to the shared set that pruneOverlappingLabels
         * later removes. The set ignores repeats.
         */
        protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
            LabelRect r = (LabelRect) rect1;
            labelSet.add(r);
        }
    }

    /**
     * A rectangle that carries a <code>LabelRect</code>.
     */
    private class RectWithLabelRect extends TSConstRect {
        public RectWithLabelRect(TSConstPoint p1, TSConstPoint p2, LabelRect label) {
            super(p1, p2);
            this.label = label;
        }

        LabelRect getLabel() {
            return label;
        }

        private LabelRect label;
    }

    private class OwnerLabelCollector extends RectPairIntersectionSweep {
        private final Set ownerSet;

        public OwnerLabelCollector(Set ownerSet) {
            this.ownerSet = ownerSet;
        }

        protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
            // Records the piece whose anchor overlapped, not the point rectangle, so the shared
            // set holds only pieces.
            ownerSet.add(((RectWithLabelRect) rect1).getLabel());
        }
    }

    private static class OwnerSetAdjuster extends RectPairIntersectionSweep {
        private final Set ownerSet;

        public OwnerSetAdjuster(Set ownerSet) {
            this.ownerSet = ownerSet;
        }

        protected void reportOverlap(TSConstRect rect1, TSConstRect rect2) {
            LabelRect r = (LabelRect) rect1;
            double cost = r.overlapFraction(rect2) * NODE_SHIFT_WEIGHT;

            // Overlap with a rectangle in the given set lowers the cost by the same amount that
            // any other overlap raises it.
            if (ownerSet.contains(rect2)) {
                r.setCost(r.getCost() - cost);
            } else {
                r.setCost(r.getCost() + cost);
            }
        }
    }

    /**
     * A rectangle that carries a path edge.
     */
    private class RectWithEdge extends TSConstRect {
        private TSPEdge edge;

        public RectWithEdge(TSConstRect rect, TSPEdge edge) {
            super(rect);
            this.edge = edge;
        }

        TSPEdge getEdge() {
            return edge;
        }
    }
}
