/*
 * Chooses one position for each label from precomputed candidate boxes by scoring every candidate
 * and then picking greedily. execute reads a LabelListStore, drops candidates whose box or anchor
 * point meets an obstacle, resets each remaining cost to zero, and adds weighted terms for
 * overlaps with nodes, fixed labels, edge segments and connectors, plus preference terms for each
 * label kind's requested placement. placeLabels then repeatedly takes the cheapest candidate,
 * discards that label's other candidates, raises the cost of candidates it affects, and records
 * the choice in a LabelingResult set as output. The graph element lists are shared fields filled
 * by collectGraphElements inside applyForces and read by the overlap passes, so those passes must
 * run after it.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.geometric.intersections.RectPairProcessor;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.algorithm.layout.util.LabelGroupTracker;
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
import com.ralrotro.util.OrderedObjectSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Costs are lower-is-better sums; every pass only adds to or subtracts from a box's current cost,
 * so the reset in applyForces must come before all of them.
 */
class LabelPlacer2 extends LayoutAlgorithmBase
{
    
    /**
     * Input store holding candidate lists per label, obstacles, per-label placement mode and side
     * codes, and the centering and normalizing flags.
     */
    private LabelListStore labelListStore;
    
    /**
     * Every candidate box across all labels; pruned by resolveObstacles, scored by applyForces and
     * consumed by placeLabels.
     */
    private LinkedList labelBoxes;
    
    /**
     * Nodes of the layout graph and of all its nested graphs, filled by collectGraphElements.
     */
    private List nodes;
    
    /**
     * Straight path segments of every collected edge, including intergraph edges whose two end
     * nodes were both collected.
     */
    private List pathEdges;
    
    /**
     * Labels found in the graphs that have no candidates in the store; they are not moved and act
     * as fixed obstacles.
     */
    private List extraLabels;
    
    /**
     * Connectors of every collected node.
     */
    private List connectors;
    private static final double NODE_OVERLAP_WEIGHT = 100.0;
    private static final double LABEL_OVERLAP_WEIGHT = 100.0;
    private static final double CONNECTOR_OVERLAP_WEIGHT = 100.0;
    private static final double EDGE_OVERLAP_WEIGHT = 20.0;
    private static final double CONNECTOR_EDGE_WEIGHT = 0.6666666666666666;
    private static final double SAME_OWNER_EDGE_WEIGHT = 10.0;
    private static final double ZERO = 0.0;
    private static final double CONNECTOR_SIDE_WEIGHT = 10.0;
    private static final double NODE_SIDE_FRACTION = 0.3333333333333333;
    private static final double NODE_CENTER_FRACTION = 0.3333333333333333;
    private static final double NODE_CORNER_FRACTION = 0.16666666666666666;
    private static final double EDGE_LABEL_FRACTION = 0.03333333333333333;
    private static final double CONNECTOR_LABEL_FRACTION = 0.03333333333333333;
    private static final double OWNER_ALIGN_FRACTION = 0.003333333333333333;
    private static final double NODE_ALIGN_WEIGHT = 10.0;
    private static final double NORMALIZE_FRACTION = 0.03333333333333333;

    /**
     * Order matters: candidates are collected, then pruned, then scored, so removed boxes are
     * never scored or chosen.
     */
    protected void execute() {
        labelListStore = (LabelListStore)getInput();
        collectLabels();
        resolveObstacles();
        applyForces();
        placeLabels();
    }

    /**
     * Flattens the per-label candidate lists into labelBoxes, in the order getLabels returns the
     * labels.
     */
    private void collectLabels() {
        labelBoxes = new LinkedList();
        for (Iterator iter = labelListStore.getLabels().iterator(); iter.hasNext();) {
            TSLabel tsl = (TSLabel)iter.next();
            labelBoxes.addAll(labelListStore.getLabelList(tsl));
        }
    }

    /**
     * Gathers the elements that candidates are scored against, scanning the layout graph and every
     * nested graph once.
     */
    private void collectGraphElements() {
        List graphs = new LinkedList();
        // Nested graphs are listed first and the layout graph itself is appended after them.
        TSNestingManager.buildAllNestedGraphList(this.getGraph(), graphs, false);
        graphs.add(this.getGraph());
        nodes = new LinkedList();
        List edges = new LinkedList();
        extraLabels = new LinkedList();
        // A set gives fast membership tests when sorting graph labels into extraLabels.
        Set storeLabels = new HashSet(labelListStore.getLabels());
        TSDGraph graph;
        for (Iterator iter = graphs.iterator(); iter.hasNext();) {
            graph = (TSDGraph)iter.next();
            nodes.addAll(graph.buildNodes(16));
            edges.addAll(graph.buildEdges(16));
            List labels = graph.buildNodeLabels(16);
            labels.addAll(graph.buildEdgeLabels(16));
            labels.addAll(graph.buildConnectorLabels(16));
            for (Iterator iterator1 = labels.iterator(); iterator1.hasNext();) {
                TSLabel tsl = (TSLabel)iterator1.next();
                // A label with no candidates keeps its current bounds, which become an obstacle
                // for the others.
                if (!storeLabels.contains(tsl)) {
                    extraLabels.add(tsl);
                }
            }
        }
        connectors = new LinkedList();
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode tsdn = (TSDNode)iter.next();
            for (Iterator i = tsdn.connectors().iterator(); i.hasNext();) {
                TSConnector tsc = (TSConnector)i.next();
                connectors.add(tsc);
            }
        }
        Set nodeSet = new HashSet(nodes);
        for (Iterator iter = 
                ((TSDGraphManager)getGraph().getOwnerGraphManager())
                    .buildViewableIntergraphEdges()
                .iterator(); iter.hasNext();) {
            TSDEdge tdse = (TSDEdge)iter.next();
            // An intergraph edge is used only when both end nodes were collected; its labels are
            // filtered the same way as in-graph labels.
            if (nodeSet.contains(tdse.getSourceNode())
            		&& nodeSet.contains(tdse.getTargetNode())) {
                edges.add(tdse);
                for (Iterator i = tdse.labels().iterator(); i.hasNext();) {
                    TSEdgeLabel tsel = (TSEdgeLabel)i.next();
                    if (!storeLabels.contains(tsel)) {
                        extraLabels.add(tsel);
                    }
                }
            }
        }

        pathEdges = new LinkedList();
        // Overlap is tested per path segment rather than per whole edge, so bends are followed.
        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            TSDEdge tdse = (TSDEdge)iter.next();
            pathEdges.addAll(tdse.pathEdges());
        }
    }

    /**
     * Drops every candidate whose box, or whose anchor point, meets an obstacle from the store.
     * Boxes are gathered in a set and removed once at the end, so labelBoxes is not changed while
     * the processors walk it. A null obstacle list skips both tests; a label can lose all its
     * candidates, and placeLabels then never places it.
     */
    private void resolveObstacles() {
        final Set removed = new HashSet();
        RectPairProcessor self = new RectPairProcessor()
        {

            // Each reported pair marks the box from the first list; the obstacle itself is not
            // needed.
            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                LabelBox labelBox = (LabelBox)obj1;
                removed.add(labelBox);
            }

        }
;
        if (labelListStore.getObstacles() != null) {
            self.processPairs(
                labelBoxes, labelListStore.getObstacles());
        }
        List labelRects = new ArrayList();
        for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
            LabelBox labelBox = (LabelBox)iter.next();
            // Boxes without an anchor get no anchor test.
            if (labelBox.getAnchor() != null) {
                // The anchor becomes a zero-size rectangle so the same rectangle pair processor
                // can test a point, and the rectangle links back to its box.
                labelRects.add(new AnchorRect(
                    labelBox.getAnchor(),
                    labelBox.getAnchor(),
                    labelBox));
            }
        }
        RectPairProcessor self1 = new RectPairProcessor()
        {

            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                AnchorRect anchorRect = (AnchorRect)obj1;
                removed.add(anchorRect.getLabelBox());
            }

        }
;
        if (labelListStore.getObstacles() != null) {
            self1.processPairs(
                labelRects, labelListStore.getObstacles());
        }
        labelBoxes.removeAll(removed);
    }

    private void applyForces() {
        for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
            LabelBox labelBox = (LabelBox)iter.next();
            // Costs are reset so running again on the same boxes does not keep earlier terms.
            labelBox.setCost(0.0);
        }
        // Graph elements are collected here, after pruning, and every pass below reads the lists
        // this fills.
        collectGraphElements();
        applyNodeOverlaps();
        applyExtraLabelOverlaps();
        applyEdgeOverlaps();
        applyConnectorOverlaps();
        applyPlacementForces();
        if (labelListStore.isNormalizeDistances()) {
            normalizeDistances();
        }
    }

    /**
     * Charges 100 per unit of overlap fraction with each node's bounds and credits the same rate
     * for overlap with the inner area of an expanded node. For a box lying wholly in that inner
     * area, with both fractions 1, the +100 charge and -100 credit cancel to 0, so a nested
     * content area costs nothing while the node frame still does.
     */
    private void applyNodeOverlaps() {
        List obstacles = new LinkedList();
        final Set expandedRects = new HashSet();
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            obstacles.add(node.getBounds());
            if (node.isExpanded()) {
                TSGraphTailor tailor = 
                    TSNestingManager.getNestedGraph(node).getTailor();
                // The inner rectangle is inset by the tailor's nested view spacing on each side;
                // bottom is raised and top lowered, so y grows upward here.
                TSConstRect rect = 
                    new TSConstRect(
                        node.getLeft()
                            + tailor.getLeftNestedViewSpacing(),
                        node.getBottom()
                            + tailor.getBottomNestedViewSpacing(),
                        node.getRight()
                            - tailor.getRightNestedViewSpacing(),
                        node.getTop()
                            - tailor.getTopNestedViewSpacing());
                obstacles.add(rect);
                // Kept in a set so processPair can tell inner rectangles apart from plain node
                // bounds.
                expandedRects.add(rect);
            }
        }

        // overlapping the inner area of an expanded node is rewarded
        RectPairProcessor self = new RectPairProcessor()
        {

            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                LabelBox placement = (LabelBox)obj1;
                if (expandedRects.contains(obj2)) {
                    placement.setCost(
                        placement.getCost()
                            - placement.overlapFraction(obj2) * 100.0);
                } else {
                    placement.setCost(
                        placement.getCost()
                            + placement.overlapFraction(obj2) * 100.0);
                }
            }

        }
;
        // Each reported box and obstacle pair adjusts that box's cost.
        self.processPairs(labelBoxes, obstacles);
        // Connector labels and placement-mode-0 node labels get the charge for their own node
        // taken back, so sitting on that node is not penalized.
        for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
            LabelBox placement = (LabelBox)iter.next();
            if (placement.getLabel() instanceof TSConnectorLabel) {
                // The label's owner is a connector, and the connector's owner is the node.
                TSDNode node = 
                    (TSDNode)((TSConnectorLabel)placement.getLabel())
                        .getOwner()
                        .getOwner();
                placement.setCost(
                    placement.getCost()
                        + placement.overlapFraction(node.getBounds())
                            * -100.0);
            } else if (
                placement.getLabel() instanceof TSNodeLabel) {
                TSNodeLabel nodeLabel = (TSNodeLabel)placement.getLabel();
                if (labelListStore.getPlacementMode(nodeLabel)
                    == 0) {
                    TSDNode node = 
                        (TSDNode)nodeLabel.getOwner();
                    placement.setCost(
                        placement.getCost()
                            - placement.overlapFraction(node.getBounds())
                                * 100.0);
                }
            }
        }

    }

    /**
     * Charges 100 per overlap fraction with every connector; a connector label is then credited 90
     * for its own connector, leaving a net rate of 10, so touching its connector is cheap but not
     * free.
     */
    private void applyConnectorOverlaps() {
        List connectorRects = new LinkedList();
        for (Iterator iter = connectors.iterator(); iter.hasNext();) {
            TSConnector tsc = (TSConnector)iter.next();
            connectorRects.add(tsc.getBounds());
        }

        RectPairProcessor self = new RectPairProcessor()
        {

            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                LabelBox labelBox = (LabelBox)obj1;
                labelBox.setCost(
                    labelBox.getCost()
                        + labelBox.overlapFraction(obj2) * 100.0);
            }

        }
;
        self.processPairs(labelBoxes, connectorRects);
        for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
            LabelBox labelBox = (LabelBox)iter.next();
            if (labelBox.getLabel() instanceof TSConnectorLabel) {
                TSConnector tsc = 
                    (TSConnector)((TSConnectorLabel)labelBox
                        .getLabel()).getOwner();
                labelBox.setCost(
                    labelBox.getCost()
                        + labelBox.overlapFraction(tsc.getBounds())
                            * -90.0);
            }
        }

    }

    /**
     * Charges 100 per overlap fraction with the bounds of each fixed label in extraLabels.
     */
    private void applyExtraLabelOverlaps() {
        List labelRects = new LinkedList();
        for (Iterator iter = extraLabels.iterator(); iter.hasNext();) {
            TSLabel tsl = (TSLabel)iter.next();
            labelRects.add(tsl.getBounds());
        }
        RectPairProcessor self = new RectPairProcessor()
        {

            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                LabelBox labelBox = (LabelBox)obj1;
                labelBox.setCost(
                    labelBox.getCost()
                        + labelBox.overlapFraction(obj2) * 100.0);
            }

        }
;
        self.processPairs(labelBoxes, labelRects);
    }

    /**
     * Segment bounds only select candidate pairs; the cost itself comes from applyEdgeOverlap.
     */
    private void applyEdgeOverlaps() {
        List edgeRects = new LinkedList();
        for (Iterator iter = pathEdges.iterator(); iter.hasNext();) {
            TSPEdge tspe = (TSPEdge)iter.next();
            // Wrapping the bounds keeps the segment reachable from the pair callback.
            edgeRects.add(new EdgeBoundsRect(tspe.getBounds(), tspe));
        }

        RectPairProcessor self = new RectPairProcessor()
        {

            protected void processPair(TSConstRect obj1, TSConstRect obj2) {
                LabelBox labelBox = (LabelBox)obj1;
                EdgeBoundsRect edgeRect = (EdgeBoundsRect)obj2;
                TSPEdge edge = edgeRect.getEdge();
                applyEdgeOverlap(labelBox, edge);
            }

        }
;
        self.processPairs(labelBoxes, edgeRects);
    }

    /**
     * Adds cost in proportion to the length of segment inside the box, as a fraction of the box
     * diagonal. Example: a 30 by 40 box has diagonal 50; a chord of 25 gives fraction 0.5, which
     * adds 10 at the weight of 20 used for unrelated labels.
     */
    private void applyEdgeOverlap(LabelBox labelBox, TSPEdge edge) {
        TSConstPoint source = edge.getSourcePoint();
        TSConstPoint target = edge.getTargetPoint();
        TSRect labelRect = new TSRect(labelBox);
        // For the label's own edge the test box is scaled to 0.9333 of its width and height, so
        // less of that edge is counted.
        if (labelBox.getLabel()
            .getOwner() == edge.getOwner()) {
            labelRect.setWidth(labelRect.getWidth() * 0.9333333333333333);
            labelRect.setHeight(labelRect.getHeight() * 0.9333333333333333);
        }
        double edgeOverlap = 0.0;
        TSConstPoint one;
        TSConstPoint two;
        double fraction;
        // Four cases: both ends inside counts the whole segment; one end inside measures from that
        // end to where the segment leaves the box; neither inside measures between the boundary
        // crossings found walking from each end, and stays 0 when either crossing is missing.
        if (labelRect.contains(source)) {
            if (labelRect.contains(target)) {
                edgeOverlap = source.distance(target);
            } else {
                edgeOverlap = 
                    source.distance(
                        labelRect.intersection(
                            source.getX(),
                            source.getY(),
                            target.getX(),
                            target.getY()));
            }
        } else if (labelRect.contains(target)) {
            edgeOverlap = 
                target.distance(
                    labelRect.intersection(
                        target.getX(),
                        target.getY(),
                        source.getX(),
                        source.getY()));
        } else {
            one = 
                labelRect.intersection(
                    source.getX(),
                    source.getY(),
                    target.getX(),
                    target.getY());
            if (one != null) {
                two = 
                    labelRect.intersection(
                        target.getX(),
                        target.getY(),
                        source.getX(),
                        source.getY());
                if (two != null) {
                    edgeOverlap = two.distance(one);
                }
            }
        }
        // The diagonal comes from the unscaled box, so scaling shortens only the chord, not the
        // divisor.
        fraction = 
            edgeOverlap
                / Math.sqrt(
                    labelBox.getWidth() * labelBox.getWidth()
                        + labelBox.getHeight() * labelBox.getHeight());
        double placementAdjustment = 0.0;
        // Weight by relation, connector test first: connector labels 2/3, a label on its own edge
        // 10, any other label 20; with fraction 0.5 these add 0.333, 5 and 10.
        if (labelBox.getLabel() instanceof TSConnectorLabel) {
            placementAdjustment = 0.6666666666666666;
        } else if (labelBox.getLabel()
            .getOwner() == edge.getOwner()) {
            placementAdjustment = 10.0;
        } else {
            placementAdjustment = 20.0;
        }
        labelBox.setCost(
            labelBox.getCost() + fraction * placementAdjustment);
    }

    /**
     * Adds preference costs per label kind: node labels by placement mode and side codes, edge
     * labels by distance along the edge from a target, connector labels by distance to and
     * direction from their connector.
     */
    private void applyPlacementForces() {
        for (Iterator i = labelBoxes.iterator(); i.hasNext();) {
            LabelBox labelBox = (LabelBox)i.next();
            double forceAmount = 0.0;
            if (labelBox.getLabel() instanceof TSNodeLabel) {
                TSNodeLabel label = (TSNodeLabel)labelBox
                    .getLabel();
                if (labelListStore.getPlacementMode(label)
                    == 0) {
                    applyHorizontalAlignment(labelBox);
                    applyVerticalAlignment(labelBox);
                } else {
                    applyHorizontalSideForce(labelBox);
                    applyVerticalSideForce(labelBox);
                    int hside = labelListStore.getHorizontalSide(label);
                    int vside = labelListStore.getVerticalSide(label);
                    // Extra fixed cost from the side codes: hside 4 with vside 1 adds 1/3, hside 4
                    // with vside 3 adds 1, any other pair with hside 4 or vside 3 adds 2/3, and
                    // the rest add 0. The two exact pairs are tested before the either-or case,
                    // which would otherwise catch them.
                    if (hside == 4
                        && vside == 1) {
                        forceAmount = 0.3333333333333333;
                    } else if (hside == 4
                           && vside == 3) {
                        forceAmount = 1.0;
                    } else if (hside == 4
                           || vside == 3) {
                        forceAmount = 0.6666666666666666;
                    }
                    labelBox.setCost(
                        labelBox.getCost() + forceAmount);
                }
                // Owner alignment is skipped when normalizeDistances will add its own distance
                // term.
                if (!labelListStore.isNormalizeDistances()) {
                    applyOwnerAlignment(labelBox);
                }
            } else if (labelBox.getLabel() instanceof TSEdgeLabel) {
                TSEdgeLabel label = (TSEdgeLabel)labelBox
                    .getLabel();
                // Edge label candidates are EdgeLabelPlacement boxes; getWeight is compared with
                // edge lengths, so it acts as a distance along the edge.
                EdgeLabelPlacement placement = (EdgeLabelPlacement)labelBox;
                double length = 
                    ((TSDEdge)label.getOwner()).length();
                // A zero-length edge gets no term, which also avoids dividing by zero.
                if (length != 0.0) {
                    double target = 0.0;
                    // Mode 0 targets the start, 1 the middle, 2 the end; other modes target the
                    // middle, or the box's own weight when normalizing, which makes the term 0.
                    switch (labelListStore.getPlacementMode(label)) {
                    case 0: 
                        target = 0.0;
                        break;

                    case 1: 
                        target = length / 2.0;
                        break;

                    case 2: 
                        target = length;
                        break;

                    default: 
                        if (labelListStore.isNormalizeDistances()) {
                            target = placement.getWeight();
                        } else {
                            target = length / 2.0;
                        }
                        break;
                    }
                    // Example: length 300, mode 1 and weight 60 give |150 - 60| / 300 / 3 = 0.1.
                    labelBox.setCost(
                        labelBox.getCost()
                            + Math.abs(target - placement.getWeight())
                                / length
                                * 0.3333333333333333);
                }

            } else if (
                labelBox.getLabel() instanceof TSConnectorLabel) {
                TSConnectorLabel label = 
                    (TSConnectorLabel)labelBox.getLabel();
                TSConnector tsc = 
                    (TSConnector)label.getOwner();
                TSDNode node = (TSDNode)tsc.getOwner();
                // Manhattan distance between connector and box centers, scaled by the label's
                // width plus height: a 20 by 10 label 30 units away adds 2 * 30 / 30 / 3 = 0.667.
                double distance = 
                    Math.abs(tsc.getCenterX() - labelBox.getCenterX())
                        + Math.abs(
                            tsc.getCenterY() - labelBox.getCenterY());
                forceAmount = 
                    2.0 * distance / (label.getWidth() + label.getHeight())
                        * 0.3333333333333333;
                labelBox.setCost(labelBox.getCost() + forceAmount);
                // A box wholly inside the node is scored by direction; any box not wholly inside
                // gets a flat 5.
                if (node.getBounds().contains(labelBox)) {
                    // best alignment of the label direction with the node sides near the connector
                    double nodeScore = 0.0;
                    for (Iterator anchors = 
                            getConnectorAnchors(tsc).iterator();
                        anchors.hasNext();
                        ) {
                        TSConstPoint anchorp = 
                            (TSConstPoint)anchors.next();
                        // tpos holds the inward unit direction of a side, not a position.
                        double[] tpos = 
                            {
                                anchorp.getX(),
                                anchorp.getY()};
                        // Vector from the connector center to the box center.
                        double[] mvec = 
                            {
                                labelBox.getCenterX()
                                    - tsc.getCenterX(),
                                labelBox.getCenterY()
                                    - tsc.getCenterY()};
                        double score = 0.0;
                        for (int j = 0; j < 2; j++) {
                            score += mvec[j] * tpos[j];
                        }
                        double length1 = 0.0;
                        for (int j = 0; j < 2; j++) {
                            length1 += mvec[j] * mvec[j];
                        }
                        length1 = Math.sqrt(length1);
                        // Dividing by the length turns the dot product into the cosine to the side
                        // direction; a box centered on the connector keeps its raw dot product, at
                        // most 0.001, which then drops to 0.
                        if (length1 > 0.001) {
                            score /= length1;
                        }
                        // Directions more than 60 degrees off a side's inward direction score 0.
                        if (score < 0.5) {
                            score = 0.0;
                        }
                        nodeScore = Math.max(score, nodeScore);
                    }

                    // Cost is 10 times the gap from perfect alignment: an offset of (8, 6) from a
                    // connector whose only direction is (1, 0) scores 0.8 and adds 2.
                    forceAmount = 1.0 - nodeScore;
                    forceAmount *= 10.0;
                } else {
                    forceAmount = 5.0;
                }
                labelBox.setCost(labelBox.getCost() + forceAmount);
            }
        }

    }

    // inward directions of the node sides close to the connector
    private List getConnectorAnchors(TSConnector tsc) {
        // Works in node-local coordinates. minDist is the distance to the nearest side, grown by
        // half, and each margin adds a twentieth of the node's width or height plus 1, so the
        // nearest side always qualifies and at least one direction is returned. Example: a 100 by
        // 60 node centered at the origin with a connector at (-48, 28) has distance 2 to left and
        // top, so minDist 3, marginw 9, marginh 7, and (1, 0) and (0, -1) are returned.
        List anchors = new java.util.ArrayList();
        TSDNode owner = (TSDNode)
            tsc.getOwner();
        double cx = tsc.getLocalCenterX();
        double cy = tsc.getLocalCenterY();
        double minDist = Math.abs(cx - owner.getLocalRight());
        if (Math.abs(cx - owner.getLocalLeft()) < minDist) {
            minDist = Math.abs(cx - owner.getLocalLeft());
        }
        if (Math.abs(cy - owner.getLocalTop()) < minDist) {
            minDist = Math.abs(cy - owner.getLocalTop());
        }
        if (Math.abs(cy - owner.getLocalBottom()) < minDist) {
            minDist = Math.abs(cy - owner.getLocalBottom());
        }
        minDist *= 1.5;
        double marginw = minDist + owner.getLocalWidth() / 20.0;
        marginw += 1.0;
        double marginh = minDist + owner.getLocalHeight() / 20.0;
        marginh += 1.0;
        if (Math.abs(cx - owner.getLocalLeft()) < marginw) {
            anchors.add(new TSConstPoint(1.0, 0.0));
        }
        if (Math.abs(cx - owner.getLocalRight()) < marginw) {
            anchors.add(new TSConstPoint(-1.0, 0.0));
        }
        if (Math.abs(cy - owner.getLocalTop()) < marginh) {
            anchors.add(new TSConstPoint(0.0, -1.0));
        }
        if (Math.abs(cy - owner.getLocalBottom()) < marginh) {
            anchors.add(new TSConstPoint(0.0, 1.0));
        }
        return anchors;
    }

    /**
     * Measures the box center against a target point half the label's size beyond one node edge,
     * chosen by the horizontal side code: 2 and 3 compare x with left and right, 1 and 0 compare y
     * with bottom and top, other codes add nothing. The distance is signed, so a box past the
     * target lowers the cost.
     */
    private void applyHorizontalSideForce(LabelBox labelBox) {
        TSNodeLabel label = (TSNodeLabel)labelBox.getLabel();
        TSDNode node = (TSDNode)label.getOwner();
        int side = labelListStore.getHorizontalSide(label);
        double distance = 0.0;
        if (side == 2) {
            distance = 
                labelBox.getCenterX()
                    - (node.getLeft()
                        - label.getWidth() / 2.0);
        } else if (side == 3) {
            distance = 
                node.getRight()
                    + label.getWidth() / 2.0
                    - labelBox.getCenterX();
        } else if (side == 1) {
            distance = 
                labelBox.getCenterY()
                    - (node.getBottom()
                        - label.getHeight() / 2.0);
        } else if (side == 0) {
            distance = 
                node.getTop()
                    + label.getHeight() / 2.0
                    - labelBox.getCenterY();
        }
        // Dividing by the larger of summed widths and summed heights keeps the term independent of
        // scale. Example: side 2, a 100 by 40 node with left 0, a 20 by 10 label and box center x
        // 5 give 5 - (-10) = 15, divided by 120 and times 1/3, about 0.042.
        double sep = 
            Math.max(
                node.getWidth() + label.getWidth(),
                node.getHeight() + label.getHeight());
        distance /= sep;
        labelBox.setCost(
            labelBox.getCost() + distance * 0.3333333333333333);
    }

    /**
     * Same measure for the vertical side code, with 4 and 5 on x, 2 and 0 on y, and weight 1/6.
     * Code 1 measures the offset from the node center on the axis the horizontal code leaves free:
     * y for hside 2 or 3, x for hside 1 or 0, otherwise the smaller of both.
     */
    private void applyVerticalSideForce(LabelBox labelBox) {
        TSNodeLabel label = (TSNodeLabel)labelBox.getLabel();
        TSDNode node = (TSDNode)label.getOwner();
        int hside = labelListStore.getHorizontalSide(label);
        int vside = labelListStore.getVerticalSide(label);
        double distance = 0.0;
        double centerx;
        double centery;
        if (vside == 4) {
            distance = 
                labelBox.getCenterX()
                    - (node.getLeft()
                        - label.getWidth() / 2.0);
        } else if (vside == 5) {
            distance = 
                node.getRight()
                    + label.getWidth() / 2.0
                    - labelBox.getCenterX();
        } else if (vside == 2) {
            distance = 
                labelBox.getCenterY()
                    - (node.getBottom()
                        - label.getHeight() / 2.0);
        } else if (vside == 0) {
            distance = 
                node.getTop()
                    + label.getHeight() / 2.0
                    - labelBox.getCenterY();
        } else if (vside == 1) {
            centerx = Math.abs(node.getCenterX() - labelBox.getCenterX());
            centery = Math.abs(node.getCenterY() - labelBox.getCenterY());
            if (hside == 2
                || hside == 3) {
                distance = centery;
            } else if (
                hside == 1
                    || hside == 0) {
                distance = centerx;
            } else {
                distance = Math.min(centerx, centery);
            }
        }
        double sep = 
            Math.max(
                node.getWidth() + label.getWidth(),
                node.getHeight() + label.getHeight());
        distance /= sep;
        labelBox.setCost(
            labelBox.getCost() + distance * 0.16666666666666666);
    }

    /**
     * Cost from the box center's distance to the left edge, right edge or center of the rectangle
     * from NodeLabelBounds.nodeLabelRect, for horizontal codes 2, 3 and 5, divided by that
     * rectangle's width and weighted 1/3; other codes give 0.
     */
    private void applyHorizontalAlignment(LabelBox labelBox) {
        TSNodeLabel label = (TSNodeLabel)labelBox.getLabel();
        TSConstRect rect = NodeLabelBounds.nodeLabelRect(label);
        double distance = 0.0;
        switch (labelListStore.getHorizontalSide(label)) {
        case 2: 
            distance = labelBox.getCenterX() - rect.getLeft();
            break;

        case 3: 
            distance = rect.getRight() - labelBox.getCenterX();
            break;

        case 5: 
            distance = 
                Math.abs(labelBox.getCenterX() - rect.getCenterX());
            break;
        }
        // A zero-width rectangle adds nothing rather than dividing by zero.
        if (rect.getWidth() > 0.0) {
            distance /= rect.getWidth();
            labelBox.setCost(
                labelBox.getCost() + distance * 0.3333333333333333);
        }
    }

    /**
     * Vertical counterpart: codes 0, 1 and 2 measure to the top, center and bottom, divided by the
     * rectangle's height, and a zero height adds nothing.
     */
    private void applyVerticalAlignment(LabelBox labelBox) {
        TSNodeLabel label = (TSNodeLabel)labelBox.getLabel();
        TSConstRect rect = NodeLabelBounds.nodeLabelRect(label);
        double distance = 0.0;
        switch (labelListStore.getVerticalSide(label)) {
        case 0:
            distance = rect.getTop() - labelBox.getCenterY();
            break;

        case 1:
            distance = 
                Math.abs(labelBox.getCenterY() - rect.getCenterY());
            break;

        case 2:
            distance = labelBox.getCenterY() - rect.getBottom();
            break;
        }
        if (rect.getHeight() > 0.0) {
            distance /= rect.getHeight();
            labelBox.setCost(
                labelBox.getCost() + distance * 0.3333333333333333);
        }
    }

    /**
     * Small tie-breaking terms for placement mode 1 only. By operator precedence the first test is
     * vside 3, or hside 4 with vside other than 1. The second adds the distance from a point half
     * the box width right of the node's right edge, over node plus box width, times 1/300; unlike
     * the side forces it uses the box's size, not the label's.
     */
    private void applyOwnerAlignment(LabelBox labelBox) {
        TSNodeLabel label = (TSNodeLabel)labelBox.getLabel();
        TSDNode node = (TSDNode)label.getOwner();
        if (labelListStore.getPlacementMode(label)
            == 1) {
            int hside = labelListStore.getHorizontalSide(label);
            int vside = labelListStore.getVerticalSide(label);
            if (vside == 3
                || hside == 4
                   && vside != 1) {
                applyOwnerProximity(labelBox, 0.03333333333333333);
            }
            if (hside == 4
                && (vside == 3
                    || vside == 1)) {
                double distance = 
                    node.getRight()
                        + labelBox.getWidth() / 2.0
                        - labelBox.getCenterX();
                double sep = 
                    node.getWidth() + labelBox.getWidth();
                labelBox.setCost(
                    labelBox.getCost()
                        + distance / sep
                            * 0.003333333333333333);
            }
        }
    }

    /**
     * Distance is the smaller of the x and y center offsets, divided by the smaller half-sum of
     * sizes. Example: node 100 by 40, box 20 by 10, offsets 70 and 5 give 5 / min(60, 25) = 0.2,
     * which adds about 0.0067 at weight 1/30.
     */
    private void applyOwnerProximity(LabelBox labelBox, double weight) {
        TSDNode node = 
            (TSDNode)labelBox.getLabel().getOwner();
        double distance = 
            Math.min(
                Math.abs(node.getCenterX() - labelBox.getCenterX()),
                    Math.abs(node.getCenterY() - labelBox.getCenterY()));
        double sep = 
            Math.min(
                Math.abs((node.getWidth() + labelBox.getWidth()) / 2.0),
                Math.abs(
                    (node.getHeight() + labelBox.getHeight()) / 2.0));
        labelBox.setCost(labelBox.getCost() + distance / sep * weight);
    }

    /**
     * Adds up to 1/30 for moving a label away from its current center, scaled by the largest such
     * move among all candidates, so the furthest candidate gets the full amount. If every
     * candidate sits at its label's current center, or there are none, nothing is added.
     */
    private void normalizeDistances() {
        double maxDist = 0.0;
        for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
            LabelBox labelBox = (LabelBox)iter.next();
            double distance = 
                labelBox.getCenter().distance(labelBox.getLabel().getCenter());
            if (distance > maxDist) {
                maxDist = distance;
            }
        }

        if (maxDist > 0.0) {
            for (Iterator iter = labelBoxes.iterator(); iter.hasNext();) {
                LabelBox labelBox = (LabelBox)iter.next();
                double distance = 
                    labelBox.getCenter()
                        .distance(labelBox.getLabel().getCenter());
                labelBox.setCost(
                    labelBox.getCost()
                        + distance / maxDist
                            * 0.03333333333333333);
            }
        }
    }

    /**
     * Greedy choice: the cheapest remaining candidate is accepted even if it overlaps earlier
     * picks; overlaps only make later candidates costlier.
     */
    private void placeLabels() {
        Comparator comparator = new Comparator()
        {

            // Orders by cost, then by serial, so candidates of equal cost keep a fixed order and
            // compare as equal only when both values match.
            public int compare(Object obj0, Object obj1) {
                LabelBox labelBox0 = (LabelBox)obj0;
                LabelBox labelBox1 = (LabelBox)obj1;
                int compare = 0;
                if (labelBox0.getCost() < labelBox1.getCost()) {
                    compare = -1;
                } else if (labelBox0.getCost() > labelBox1.getCost()) {
                    compare = 1;
                } else if (labelBox0.getSerial() < labelBox1.getSerial()) {
                    compare = -1;
                } else if (labelBox0.getSerial() > labelBox1.getSerial()) {
                    compare = 1;
                }
                return compare;
            }

        }
;
        OrderedObjectSet rects = new OrderedObjectSet(comparator);
        // The tracker is built over all candidates and is asked which remaining ones a chosen box
        // affects.
        LabelGroupTracker groupTracker = 
            new LabelGroupTracker(labelBoxes);
        rects.addAll(labelBoxes);
        groupTracker.track(labelBoxes);
        LabelingResult result = new LabelingResult();
        // The result is registered as output first and filled in place during the loop.
        setOutput(result);
        List labels = new java.util.ArrayList();
        // greedily take the cheapest placement and penalize the ones it overlaps
        while (!rects.isEmpty()) {
            LabelBox labelBox = (LabelBox)rects.first();
            TSLabel label = labelBox.getLabel();
            List labelList = labelListStore.getLabelList(label);
            // With centering on, the label itself is moved at once; the anchor is recorded in the
            // result either way.
            if (labelListStore.isCenterLabels()) {
                label.setCenter(labelBox.getCenter());
            }
            labels.add(label);
            // All candidates of the chosen label, this one included, leave both the queue and the
            // tracker before any overlaps are charged.
            rects.removeAll(labelList);
            groupTracker.untrack(labelList);
            for (Iterator iter = groupTracker.getAffected(labelBox)
                .iterator();
                iter.hasNext();
                ) {
                LabelBox rect2 = (LabelBox)iter.next();
                // Removed before its cost changes and re-added after, so the ordered set never
                // holds a box under a stale key; each affected box is charged 100 per overlap
                // fraction with the chosen box.
                rects.remove(rect2);
                rect2.setCost(
                    rect2.getCost()
                        + rect2.overlapFraction(labelBox) * 100.0);
                rects.add(rect2);
            }

            // The box's margin is stored as the label's priority.
            result.putLabelPosition(label, labelBox.getAnchor());
            result.putLabelPriority(label, labelBox.getMargin());
            if (label instanceof TSEdgeLabel) {
                // Edge label candidates carry the edge they lie on, which is stored for the label.
                result.putEdgeForLabel(
                    (TSEdgeLabel)label,
                    ((EdgeLabelPlacement)labelBox).getEdge());
            }
            if (!(label instanceof TSNodeLabel)) {
            	continue;
            }
            TSNodeLabel nodeLabel = (TSNodeLabel)label;
            // Mode 1 node label candidates are SideLabelPlacement boxes; their side is stored as
            // the node label priority.
            if (labelListStore.getPlacementMode(nodeLabel)
                == 1) {
                result.putNodeLabelPriority(
                    nodeLabel,
                    ((SideLabelPlacement)labelBox).getSide());
            }
        }

        result.setLabels(labels);

    }

    // bounds of a path edge that remember the edge
    private static class EdgeBoundsRect extends TSConstRect
    {

        /**
         * The path segment whose bounds this rectangle copies, read back in the edge overlap
         * callback.
         */
        private TSPEdge edge;

        public EdgeBoundsRect(TSConstRect rect, TSPEdge edge) {
            super(rect);
            this.edge = edge;
        }

        TSPEdge getEdge() {
            return edge;
        }
    }

    // degenerate rectangle at a label box anchor
    private static class AnchorRect extends TSConstRect
    {

        /**
         * The candidate whose anchor this is, so an obstacle hit can remove that candidate.
         */
        private LabelBox labelBox;

        public AnchorRect(TSConstPoint p1, TSConstPoint p2, LabelBox box) {
            super(p1, p2);
            labelBox = box;
        }

        LabelBox getLabelBox() {
            return labelBox;
        }

    }

}
