/*
 * Straightens the routing of a RoutingDiagram over several passes that switch between horizontal
 * and vertical segment orientation. execute wraps the diagram's shapes and anchors in a
 * RoutingSession and stops early if there are no shapes. runPasses builds the per-run state in the
 * fields: the group map, the ConstraintList of anchor-spreading separations, the ConstraintState
 * and the deferred entry list. Each pass then does the following on the segments of the current
 * orientation: it extends ports and builds an obstacle graph of slots, solves constraints,
 * realigns polygon sides and path segments, pushes positions along the obstacle ordering, shares
 * spacing between adjacent segments, renumbers the segments and runs a SegmentNormalizer. The
 * phase field sets how many passes run and from which pass the normalizer skips constrained
 * segments.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeGroup;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentOrderComparator;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.SpacingRules;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.LayeredRoutingConfig;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NormalizationOperation
        implements RoutingOperation {
    /**
     * Null until execute assigns it; every helper reads it, so the helpers only work inside
     * execute.
     */
    private RoutingDiagram diagram;
    /**
     * Session over all shapes and anchors, rebuilt on each execute; its current orientation
     * selects which segments a pass works on.
     */
    private RoutingSession layerGraph;
    /**
     * When true, solveConstraints also feeds the anchor-spreading constraints from
     * buildConstraints to the solver.
     */
    private final boolean compact;
    /**
     * The diagram's context, used for every gap and separation; addOrderingEdges also casts it to
     * SpacingRules.
     */
    private SpacingPolicy spacer;
    /**
     * Filled once per run by buildConstraints and reused unchanged by every pass.
     */
    private ConstraintList constraints;
    private ConstraintState shapeChecker;
    /**
     * Phases 0, 1 and 2 choose pass counts in execute; any other value keeps the defaults of three
     * passes with lastPass 0.
     */
    private int phase = 1;
    /**
     * Deferred entries from initialize, added to the solver on every pass.
     */
    private List nodeList;


    /**
     * Phase starts at 1 unless setPhase changes it.
     */
    public NormalizationOperation(boolean p_compact) {
        this.diagram = null;
        this.compact = p_compact;
    }


    public int getPhase() {
        return this.phase;
    }


    /**
     * Takes effect only on a later execute, because execute reads the phase when it chooses the
     * pass counts.
     */
    public void setPhase(int p_phase) {
        this.phase = p_phase;
    }


    public final String getName() {
        return "Normalization";
    }

    /**
     * Returns false only when the session holds no shapes, and in that case no pass runs;
     * otherwise it returns true after all passes.
     */
    public final boolean execute(RoutingDiagram p_diagram)
            throws CloneNotSupportedException {
        boolean retval = true;

        this.diagram = p_diagram;
        this.spacer = this.diagram.getContext();
        this.layerGraph = new RoutingSession(this.diagram.getAllShapes(), this.diagram.getAnchors());
        retval = prepareLayers();
        if (retval) {
            // Worked example: phase 1 runs passes 0, 1 and 2 with lastPass 1, so the reversed
            // flags are false, true, true; phase 2 gives false, false, true, true; phase 0 gives
            // false, true.
            int maxIterations = 3;
            int lastPass = 0;
            switch (this.phase) {
                case 0:
                    maxIterations = 2;
                    lastPass = 1;
                    break;
                case 1:
                    maxIterations = 3;
                    lastPass = 1;
                    break;
                case 2:
                    maxIterations = 4;
                    lastPass = 2;
            }

            runPasses(lastPass, maxIterations);
        }

        return retval;
    }


    /**
     * Checks for interruption before doing any work and reports whether there is anything to
     * normalize.
     */
    private boolean prepareLayers() {
        OperationMonitor.checkInterrupt();

        boolean retval = this.layerGraph.getShapes().size() > 0;
        if (retval) {
            // Sets the type to each orientation in turn and ends with null, so a type must be set
            // again before a pass reads the current side; runPasses does this with chooseSide.
            this.layerGraph.setCurrentType(Orientation.HORIZONTAL);
            this.layerGraph.setCurrentType(Orientation.VERTICAL);
            this.layerGraph.setCurrentType(null);
        }

        return retval;
    }


    /**
     * Must run before the first pass: assignSlots needs the group map, and solveConstraints needs
     * the ConstraintState and node list.
     */
    private final void initialize()
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        // Stored on the session for assignSlots, which looks up each root shape's group list in
        // this map.
        this.layerGraph.groupMap = this.diagram.buildAnchorShapeMap();


        // Clears the spacing of every segment, so that spacing left over from an earlier run does
        // not carry into this one.
        resetSegments();


        this.constraints = new ConstraintList(false, 10);


        this.shapeChecker = new ConstraintState(this.diagram);


        this.nodeList = this.diagram.getAllDeferredEntries();
    }


    // The first pass runs with the initial flag; passes from lastPass on run with the routing flag set.
    private final void runPasses(int lastPass, int maxIterations)
            throws CloneNotSupportedException {
        initialize();


        // The ConstraintState is normalized against the operation entries before any constraints
        // are built or solved.
        this.shapeChecker.normalize(this.diagram.getAllOperationEntries());
        buildConstraints();


        // Starts with the orientation that has fewer segments, and VERTICAL on a tie; later passes
        // move on with advanceType.
        this.layerGraph.setCurrentType(chooseSide());
        // The first pass runs with the reversed flag only when lastPass is 0.
        runPass(true, (0 >= lastPass));
        for (int count = 1; count < maxIterations; count++) {
            this.layerGraph.advanceType();
            // For example, with lastPass 1 and maxIterations 3, count 1 and 2 both give true.
            runPass(false, (count >= lastPass));
        }
    }


    /**
     * The order matters: assignSlots stores the obstacle graph that applyEdgeSpacing reads
     * afterwards, and reindexNodes renumbers segments before the SegmentNormalizer runs on them.
     */
    private final void runPass(boolean initialPass, boolean reversed)
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        adjustPorts();
        assignSlots(initialPass);
        solveConstraints();
        adjustShapes();
        propagatePositions();
        applyEdgeSpacing();
        reindexNodes();
        // The reversed flag becomes the normalizer's skip-constrained setting for this pass.
        applyRouting(reversed);
    }


    /**
     * A fresh SegmentNormalizer is built on every pass over the current session state; the
     * diagram's sorted anchors are rebuilt after it has changed the segments.
     */
    private void applyRouting(boolean reversed)
            throws CloneNotSupportedException {
        SegmentNormalizer etg = new SegmentNormalizer(this.layerGraph, this.diagram, this.shapeChecker);
        etg.setSkipConstrained(reversed);
        etg.setForceCost(false);
        etg.setCostEnabled(true);
        etg.normalize();
        this.diagram.buildSortedAnchors();
    }


    /**
     * The builder gets the current side and the initial-pass flag; it takes the group list of each
     * root shape from the map set in initialize.
     */
    private void assignSlots(boolean initialPass)
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        NormalizationGraphBuilder igb = new NormalizationGraphBuilder(this.diagram, this.spacer, this.layerGraph.getCurrentSide(), initialPass);
        Map nm = this.layerGraph.getGroupMap();
        for (Object o : this.diagram.getRootShapes()) {
            igb.normalize((List) nm.get(o));
        }

        // The built graph becomes the obstacle graph of the current side, which applyEdgeSpacing
        // walks edge by edge.
        this.layerGraph.getCurrentSide().setObstacle(igb.getGraph());
    }


    /**
     * Measures the owner shape along the segment's range: width for a horizontal range and height
     * otherwise.
     */
    private double computeSize(OrientedSegment os) {
        DiagramShape shape = (DiagramShape) os.getOwner();
        OrientedSegment prev = os.getNeighborBackward();
        OrientedSegment next = os.getEndNeighbor();
        double len = 0.0D;
        if (os.getRange() == Orientation.HORIZONTAL) {
            // The bound difference is used when the backward and end neighbors form an unblocked
            // pair; otherwise the shape's stored size is used.
            if (this.diagram.isUnblockedPair(prev, next)) {
                len = shape.getRightBound() - shape.getLeftBound();
            } else {
                len = shape.getSize().getWidth();
            }
        } else if (this.diagram.isUnblockedPair(prev, next)) {
            len = shape.getBottomBound() - shape.getTopBound();
        } else {
            len = shape.getSize().getHeight();
        }

        return len;
    }


    // Spreads the neighbors of each anchor over the anchor's size by scaled separation constraints.
    private final void buildConstraints()
            throws CloneNotSupportedException {
        List anchors = this.diagram.getSortedAnchors();
        this.constraints.clear();

        // For each anchor with neighbors, the neighbor segments are spaced across the anchor's
        // length.
        for (Iterator iter = anchors.iterator(); iter.hasNext(); ) {

            RoutingShape anchor = (RoutingShape) iter.next();
            List neighbors = this.diagram.getNeighborsOf(anchor);
            if (neighbors != null && !neighbors.isEmpty()) {
                Iterator it = neighbors.iterator();
                RoutingShape neighbor = (RoutingShape) anchor.getNeighborBackward();
                RoutingShape dn = (RoutingShape) anchor.getEndNeighbor();
                RoutingShape os = (RoutingShape) it.next();
                // count adds up the gaps in the row: backward neighbor to first neighbor, each
                // pair of consecutive neighbors, and last neighbor to end neighbor; with three
                // neighbors that is four gaps.
                double count = computeGap((OrientedSegment) neighbor, (OrientedSegment) os);
                while (it.hasNext()) {
                    RoutingShape ls = os;
                    os = (RoutingShape) it.next();
                    count += computeGap((OrientedSegment) ls, (OrientedSegment) os);
                }

                count += computeGap((OrientedSegment) os, (OrientedSegment) dn);


                double len = computeSize((OrientedSegment) anchor);

                // Worked example: four gaps of 10 give count 40; an anchor length of 120 gives
                // diff 3, so each separation becomes 30 and the row fills the anchor. A length of
                // 20 would give 0.5, which is raised to 1, so gaps are never scaled below their
                // computed size.
                double diff = Math.max(1.0D, len / count);


                it = neighbors.iterator();
                neighbor = (RoutingShape) it.next();
                OrientedSegment ls1 = anchor.getNeighborBackward();
                boolean c = true;
                // A neighbor with no previous and no next segment is a lone segment; if the
                // connector at its far end is shorter than the anchor, no constraint is added
                // against the anchor's backward neighbor.
                if (neighbor.getPrevious() == null && neighbor.getNext() == null) {

                    OrientedSegment s = null;
                    if (neighbor.getStartConnector() == anchor) {
                        s = neighbor.getEndConnector();
                    } else {
                        s = neighbor.getStartConnector();
                    }
                    if (computeSize(s) < len) {
                        c = false;
                    }
                }
                if (c) {
                    double v = computeGap(ls1, (OrientedSegment) neighbor);
                    this.constraints.mergeConstraint(new SeparationConstraint(ls1, neighbor, 0.0D, v * diff));
                }
                // Chains consecutive neighbors pairwise, each pair separated by its own gap times
                // diff.
                while (it.hasNext()) {
                    ls1 = neighbor;
                    neighbor = (RoutingShape) it.next();
                    double v = computeGap(ls1, (OrientedSegment) neighbor);
                    this.constraints.mergeConstraint(new SeparationConstraint(ls1, neighbor, 0.0D, v * diff));
                }
                c = true;
                // ls1 is now the last neighbor when there are two or more; with exactly one
                // neighbor the loop above did not run, so ls1 is still the anchor's backward
                // neighbor here.
                if (ls1.getPrevious() == null && ls1.getNext() == null) {

                    OrientedSegment s = null;
                    if (ls1.getStartConnector() == anchor) {
                        s = ls1.getEndConnector();
                    } else {
                        s = ls1.getStartConnector();
                    }
                    if (computeSize(s) < len) {
                        c = false;
                    }
                }

                // The closing constraint ties the last neighbor to the anchor's end neighbor.
                if (c) {
                    double v = computeGap((OrientedSegment) neighbor, (OrientedSegment) dn);
                    this.constraints.mergeConstraint(new SeparationConstraint(neighbor, dn, 0.0D, v * diff));
                }
            }
        }
    }


    /**
     * The policy's spacing is raised to at least the diagram tolerance, so each term added to
     * count in buildConstraints is at least that tolerance.
     */
    private final double computeGap(OrientedSegment left, OrientedSegment right)
            throws CloneNotSupportedException {
        double spacing = this.spacer.computeSpacing(this.diagram, left, right);
        return Math.max(this.diagram.getTolerance(), spacing);
    }


    /**
     * A new solver is built on every pass over the current side; the anchor-spreading constraints
     * are added only in compact mode.
     */
    private final void solveConstraints()
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        NormalizationContext m = this.layerGraph.getCurrentSide();
        ConstraintNormalizer ln = new ConstraintNormalizer(m, this.diagram.getTolerance(), this.diagram.getScale(), this.shapeChecker);
        ln.addSpacingConstraints(this.diagram, this.spacer);
        ln.addConstraintsFrom(this.nodeList);
        ln.addConstraints(m.getConstraints());
        if (this.compact) {
            ln.addConstraints(this.constraints);
        }
        ln.solve();
    }


    /**
     * The backward sweep runs only when the forward sweep reports that a move was refused at a
     * boundary node; the result tells whether either sweep succeeded.
     */
    private final boolean propagatePositions()
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        boolean converged = propagateForward();
        if (!converged) {
            converged = propagateBackward();
        }

        return converged;
    }


    /**
     * Walks the side's ordering front to back and pushes each out-edge target up to at least its
     * source's fixed position; the result is false if any push hit a boundary node.
     */
    private boolean propagateForward()
            throws CloneNotSupportedException {
        boolean converged = true;
        for (Iterator iterator = this.layerGraph.getCurrentSide().getOrdering().iterator(); iterator.hasNext(); ) {
            OrientedSegment os1;
            ObstacleGraphNode obstacleNode = (ObstacleGraphNode) iterator.next();
            os1 = (RoutingShape) obstacleNode.getObject();
            for (Iterator iterator1 = obstacleNode.outEdges().iterator(); iterator1.hasNext(); ) {
                RoutingShape os2;
                TSEdge edge = (TSEdge) iterator1.next();
                os2 = (RoutingShape) ((ObstacleGraphNode) edge.getTargetNode()).getObject();
                converged &= moveNode(os2, os1.getFixed(), true);
            }
        }


        return converged;
    }


    /**
     * Mirrors propagateForward: walks the ordering back to front and pulls each in-edge source
     * down to at most its target's position.
     */
    private boolean propagateBackward()
            throws CloneNotSupportedException {
        boolean converged = true;
        ArrayList nodes = this.layerGraph.getCurrentSide().getOrdering();
        for (int i = nodes.size() - 1; i >= 0; i--) {
            OrientedSegment os1;
            ObstacleGraphNode node = (ObstacleGraphNode) nodes.get(i);
            os1 = (RoutingShape) node.getObject();
            for (Iterator iterator = node.inEdges().iterator(); iterator.hasNext(); ) {
                RoutingShape os2;
                TSEdge e = (TSEdge) iterator.next();
                os2 = (RoutingShape) ((ObstacleGraphNode) e.getSourceNode()).getObject();
                converged &= moveNode(os2, os1.getFixed(), false);
            }
        }

        return converged;
    }


    /**
     * Moves rs only when newPos lies beyond it in the given direction. For example, with right
     * true and rs at 5, newPos 8 moves it to 8, while newPos 3 leaves it and returns true. The
     * result is false only when a needed move is refused because rs is a boundary node.
     */
    private boolean moveNode(RoutingShape rs, double newPos, boolean right)
            throws CloneNotSupportedException {
        boolean retVal = true;
        if ((right && newPos > rs.getFixed()) || (!right && newPos < rs.getFixed())) {


            retVal = !this.shapeChecker.isBoundaryNode(rs);
            if (retVal) {


                rs.setOffset(newPos);


                // The segments before and after rs in its chain are updated so their ends meet its
                // new position.
                if (rs.getPrevious() != null) {
                    ((RoutingShape) rs.getPrevious()).setEndPos(newPos);
                }


                if (rs.getNext() != null) {
                    ((RoutingShape) rs.getNext()).setStartPos(newPos);
                }


                // Neighbor segments attached to rs have their start or end updated to its new
                // position.
                List list = this.diagram.getNeighborsOf(rs);
                if (list != null) {
                    for (Object o : list) {
                        RoutingShape n = (RoutingShape) o;

                        if (n.getPrevious() == rs) {
                            n.setStartPos(rs.getFixed());
                        }


                        if (n.getNext() == rs) {
                            n.setEndPos(rs.getFixed());
                        }
                    }
                }
            }
        }

        return retVal;
    }


    /**
     * Realigns the session's own shapes first and then the diagram's group shapes.
     */
    private final void adjustShapes() {
        adjustShapeList(this.layerGraph.getShapes());
        adjustShapeList(this.diagram.getGroupShapes());
    }


    /**
     * All polygons in the list are aligned in one loop before any path is adjusted in a second
     * loop.
     */
    private final void adjustShapeList(List shapes) {
        Object o;
        for (Iterator iterator = shapes.iterator(); iterator.hasNext(); ) {
            o = iterator.next();
            ShapeNode s = (ShapeNode) o;
            if (s.isPolygon()) {
                alignCorners((DiagramShape) s);
            }
        }


        for (Iterator iterator1 = shapes.iterator(); iterator1.hasNext(); ) {
            o = iterator1.next();
            ShapeNode s = (ShapeNode) o;
            if (s.isPath()) {
                adjustSpan((SegmentChain) s);
            }
        }
    }


    /**
     * Sets each segment's ends to the fixed positions of the segments on either side, from the
     * chain's start segment through to its end segment. Trace for segments s1, s2, s3: s1 spans
     * start to s2, s2 spans s1 to s3, and s3 spans s2 to end. With only s1, the loop is skipped
     * and s1 spans start to end. The unchecked next call needs at least one segment.
     */
    private final void adjustSpan(SegmentChain span) {
        Iterator iterator = span.getSegments().iterator();
        OrientedSegment end = null;

        RoutingShape current = (RoutingShape) span.getStartSeg();

        RoutingShape following = (RoutingShape) iterator.next();
        while (iterator.hasNext()) {
            OrientedSegment previous = current;
            current = following;
            following = (RoutingShape) iterator.next();


            current.setStartPos(previous.getFixed());
            current.setEndPos(following.getFixed());
        }


        end = span.getEndSeg();


        following.setStartPos(current.getFixed());
        following.setEndPos(end.getFixed());
    }


    /**
     * Top and bottom are stretched from the left side to the right side, and left and right from
     * the top side to the bottom side, so the four sides meet at the corners.
     */
    private final void alignCorners(DiagramShape shape) {
        shape.getTopSegment().setStart(shape.getLeftSegment().getFixed());
        shape.getTopSegment().setEnd(shape.getRightSegment().getFixed());
        shape.getBottomSegment().setStart(shape.getLeftSegment().getFixed());
        shape.getBottomSegment().setEnd(shape.getRightSegment().getFixed());
        shape.getLeftSegment().setStart(shape.getTopSegment().getFixed());
        shape.getLeftSegment().setEnd(shape.getBottomSegment().getFixed());
        shape.getRightSegment().setStart(shape.getTopSegment().getFixed());
        shape.getRightSegment().setEnd(shape.getBottomSegment().getFixed());
    }


    private final void applyEdgeSpacing()
            throws CloneNotSupportedException {
        // Spacing on every segment of the current orientation is cleared before it is shared out
        // again across the obstacle edges.
        for (OrientedSegment orientedSegment : (List<OrientedSegment>) this.layerGraph.getCurrentShapes()) {
            OrientedSegment rs = orientedSegment;
            rs.resetLowerSpacing();
            rs.resetUpperSpacing();
        }

        for (Object e : this.layerGraph.getCurrentSide().getObstacle().edges()) {
            TSEdge edge = (TSEdge) e;
            separateNodes(getSourceEndpoint(edge), getTargetEndpoint(edge));
        }
    }


    // Shares the distance between two adjacent segments out to their facing spaces.
    private final void separateNodes(RoutingShape left, RoutingShape right)
            throws CloneNotSupportedException {
        // Swaps the pair if needed so that left has the smaller fixed position.
        if (left.getFixed() > right.getFixed()) {
            RoutingShape temp = right;
            right = left;
            left = temp;
        }
        double spacing = this.spacer.computeSpacing(this.diagram, left, right);

        double leftSpace = left.getUpperSpacing();
        double rightSpace = right.getLowerSpacing();
        double distance = Math.abs(left.getFixed() - right.getFixed());
        double epsilon = this.diagram.getTolerance();
        // When hasUpperSpacing or hasLowerSpacing reports true, that side's space is replaced by
        // half the policy spacing.
        if (left.hasUpperSpacing()) {
            leftSpace = spacing / 2.0D;
            left.setUpperSpacing(leftSpace);
        }
        if (right.hasLowerSpacing()) {
            rightSpace = spacing / 2.0D;
            right.setLowerSpacing(rightSpace);
        }
        // The spaces are shrunk only when they and the tolerance do not fit in the distance.
        // Worked example: spacing 20 gives halves of 10 each, and with distance 15 and tolerance 1
        // the test 15 < 21 holds, so the left space becomes 14*10/20 = 7 and the right space
        // becomes 7.
        if (distance < leftSpace + rightSpace + epsilon) {
            // A distance or spacing below the tolerance leaves no room at all, so both spaces
            // become zero.
            if (distance < epsilon || spacing < epsilon) {
                leftSpace = 0.0D;
                rightSpace = 0.0D;
            } else {

                if (leftSpace > 0.0D && rightSpace > 0.0D) {
                    leftSpace = (distance - epsilon) * leftSpace / (rightSpace + leftSpace);
                    rightSpace = distance - epsilon - leftSpace;
                } else if (leftSpace == 0.0D) {
                    rightSpace = distance - epsilon;
                } else {
                    leftSpace = distance - epsilon;
                }
                // Results below minus the tolerance are clamped to zero, so that neither space
                // ends up negative.
                if (leftSpace < -epsilon) {
                    leftSpace = 0.0D;
                }
                if (rightSpace < -epsilon) {
                    rightSpace = 0.0D;
                }
            }

            left.setUpperSpacing(leftSpace);
            right.setLowerSpacing(rightSpace);
        }
    }


    private final void adjustPorts() {
        for (RoutingShape routingShape : (List<RoutingShape>) this.layerGraph.getCurrentShapes()) {
            RoutingShape segment = routingShape;
            adjustPort(segment);
        }
    }


    /**
     * If the backward neighbor has the same owner and its hasLowerSpacing reports false, the start
     * is moved down by that neighbor's lower spacing; the end is moved up by the end neighbor's
     * upper spacing under the matching test.
     */
    private final void adjustPort(RoutingShape segment) {
        OrientedSegment fo = segment.getNeighborBackward();
        OrientedSegment bo = segment.getEndNeighbor();
        if (segment.getOwner() == fo.getOwner() && !fo.hasLowerSpacing()) {
            segment.setStart(segment.getLow() - fo.getLowerSpacing());
        }
        if (segment.getOwner() == bo.getOwner() && !bo.hasUpperSpacing()) {
            segment.setEnd(segment.getHigh() + bo.getUpperSpacing());
        }
    }


    /**
     * Returns null when the edge has no source node; getTargetEndpoint below does the same for the
     * target.
     */
    private final RoutingShape getSourceEndpoint(TSEdge e) {
        RoutingShape retval = null;

        ObstacleGraphNode node = (ObstacleGraphNode) e.getSourceNode();
        if (node != null) {
            retval = (RoutingShape) node.getObject();
        }
        return retval;
    }


    private final RoutingShape getTargetEndpoint(TSEdge e) {
        RoutingShape retval = null;

        ObstacleGraphNode node = (ObstacleGraphNode) e.getTargetNode();
        if (node != null) {
            retval = (RoutingShape) node.getObject();
        }
        return retval;
    }


    /**
     * Sorts the current orientation's segments with SegmentOrderComparator, then numbers them 0 to
     * n-1 in that order.
     */
    private final void reindexNodes() {
        ListSorter.sort(this.layerGraph.getCurrentShapes(), new SegmentOrderComparator());
        int n = 0;

        for (RoutingShape routingShape : (List<RoutingShape>) this.layerGraph.getCurrentShapes()) {
            routingShape.setOrder(n++);
        }
    }


    /**
     * Covers every segment of every session shape, in both orientations.
     */
    private final void resetSegments() {
        for (ShapeNode shapeNode : (List<ShapeNode>) this.layerGraph.getShapes()) {
            ShapeNode s = shapeNode;

            for (Object o : s.getSegments()) {
                OrientedSegment orientedSegment = (OrientedSegment) o;
                OrientedSegment os = orientedSegment;
                os.resetLowerSpacing();
                os.resetUpperSpacing();
            }
        }
    }


    /**
     * For example, 4 vertical and 3 horizontal segments give HORIZONTAL; equal counts give
     * VERTICAL.
     */
    private Orientation chooseSide() {
        int usv = this.layerGraph.getShapesFor(Orientation.VERTICAL).size();
        int uhc = this.layerGraph.getShapesFor(Orientation.HORIZONTAL).size();


        Orientation retval = Orientation.VERTICAL;
        if (uhc < usv) {
            retval = Orientation.HORIZONTAL;
        }
        return retval;
    }


    /**
     * Each check stops at the first failure. It first tests shape containment and that segments
     * are well formed; then, for the current orientation and again after one advanceType, it tests
     * that every segment's start order is below its end order. A second advanceType follows.
     */
    private boolean checkFeasible() {
        OperationMonitor.checkInterrupt();

        boolean result = checkShapes();
        for (Iterator it = this.layerGraph.getShapes().iterator(); result && it.hasNext(); ) {
            result = ((EdgeShape) it.next()).areSegmentsWellFormed();
        }

        if (result && this.layerGraph.getCurrentShapes() != null) {
            OrientedSegment os2;
            for (Iterator it = this.layerGraph.getCurrentShapes().iterator(); result && it.hasNext(); ) {
                OrientedSegment os1 = (OrientedSegment) it.next();
                result = (os1.getStartOrder() < os1.getEndOrder());
            }

            this.layerGraph.advanceType();


            for (Iterator it = this.layerGraph.getCurrentShapes().iterator(); result && it.hasNext(); ) {
                os2 = (OrientedSegment) it.next();
                result = (os2.getStartOrder() < os2.getEndOrder());
            }

            this.layerGraph.advanceType();
        }

        return result;
    }


    /**
     * Returns true when there are no shapes, and otherwise stops at the first shape whose segments
     * are not well formed.
     */
    private boolean checkSegments() {
        boolean result = true;
        Iterator it = this.layerGraph.getShapes().iterator();
        if (it.hasNext()) {
            while (result && it.hasNext()) {
                result = ((EdgeShape) it.next()).areSegmentsWellFormed();
            }
        }
        return result;
    }


    private boolean checkShapes() {
        boolean result = true;
        for (Iterator it = this.layerGraph.getShapes().iterator(); result && it.hasNext(); ) {
            result = isShapeInBounds((ShapeNode) it.next());
        }

        return result;
    }


    /**
     * A vertical segment must lie between the container's left and right sides, and any other
     * segment between its bottom and top sides; a shape with no root container passes.
     */
    private boolean isShapeInBounds(ShapeNode shapeNode) {
        boolean retval = true;
        DiagramShape ds = findContainer(shapeNode);
        for (Iterator it = shapeNode.getSegments().iterator(); ds != null && retval && it.hasNext(); ) {
            OrientedSegment segment = (OrientedSegment) it.next();
            if (segment.getRange() == Orientation.VERTICAL) {
                retval = (ds.getLeftSegment().getFixed() <= segment.getFixed() && segment.getFixed() <= ds.getRightSegment().getFixed());
            } else {

                retval = (ds.getBottomSegment().getFixed() <= segment.getFixed() && segment.getFixed() <= ds.getTopSegment().getFixed());
            }
        }
        return retval;
    }


    /**
     * Walks up the owner chain until it reaches a root shape of the diagram, and returns null if
     * the chain ends first.
     */
    private DiagramShape findContainer(Object os) {
        DiagramShape retval = null;

        DiagramShape ps = (os instanceof RoutingShape) ? (DiagramShape) ((RoutingShape) os).getOwner() : ((ShapeNode) os).getOwner();

        while (ps != null && !this.diagram.isRootShape(ps)) {
            ps = ps.getOwner();
        }
        if (ps != null) {
            retval = ps;
        }

        return retval;
    }


    /**
     * Requires every member segment of every component either to be an anchor or to be owned by
     * one of the diagram's shapes; the set makes the ownership test a hash lookup.
     */
    private final boolean checkObstacles() {
        boolean result = true;
        HashSet obstacles = new HashSet(this.diagram.getAllShapes());


        for (Iterator it = this.diagram.getComponents().iterator(); result && it.hasNext(); ) {
            Iterator iterator = ((ShapeGroup) it.next()).getMembers().iterator();
            while (result && iterator.hasNext()) {
                OrientedSegment segment = (OrientedSegment) iterator.next();
                result = (this.diagram.containsAnchor(segment) || obstacles.contains(segment.getOwner()));
            }
        }


        return result;
    }


    /**
     * Sides 0 to 3 map to the left, bottom, right and top segments, and any other value gives
     * null; getCornerB returns the opposite side for the same index.
     */
    private RoutingShape getCornerA(DiagramShape shape, int side) {
        RoutingShape result = null;
        switch (side) {
            case 0:
                result = shape.getLeftSegment();
                break;
            case 1:
                result = shape.getBottomSegment();
                break;
            case 2:
                result = shape.getRightSegment();
                break;
            case 3:
                result = shape.getTopSegment();
                break;
            default:
                break;
        }


        return result;
    }


    private RoutingShape getCornerB(DiagramShape shape, int side) {
        RoutingShape result = null;
        switch (side) {
            case 0:
                result = shape.getRightSegment();
                break;
            case 1:
                result = shape.getTopSegment();
                break;
            case 2:
                result = shape.getLeftSegment();
                break;
            case 3:
                result = shape.getBottomSegment();
                break;
            default:
                break;
        }


        return result;
    }


    /**
     * Sides 0 to 3 map to the left, top, right and bottom bounds of the node's shape, and any
     * other value gives Double.MAX_VALUE; getOppositeBoundary returns the opposite bound.
     */
    private double getBoundary(TSDNode node, int side) {
        double retval = Double.MAX_VALUE;
        switch (side) {
            case 0:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getLeftBound();
                break;
            case 1:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getTopBound();
                break;
            case 2:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getRightBound();
                break;
            case 3:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getBottomBound();
                break;
            default:
                break;
        }


        return retval;
    }


    private double getOppositeBoundary(TSDNode node, int side) {
        double retval = Double.MAX_VALUE;
        switch (side) {
            case 0:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getRightBound();
                break;
            case 1:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getBottomBound();
                break;
            case 2:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getLeftBound();
                break;
            case 3:
                retval = ((DiagramShape) this.diagram.getShapeFor(node)).getTopBound();
                break;
            default:
                break;
        }


        return retval;
    }


    // Orders group segments against the outermost shapes of the layers of their edge's end nodes.
    @SuppressWarnings("unused")
    private void addOrderingEdges(ObstacleGraph obstacleGraph) {
        LayeredRoutingConfig p = ((SpacingRules) this.spacer).getSettings();
        // Works only when settings exist and the session's current orientation equals the
        // configured routing style.
        if (p != null && this.layerGraph.getCurrentType() == p.getRoutingStyle()) {
            LayeredGraph graph = p.getLayeredGraph();
            int layerCount = graph.getLayerCount();
            RoutingShape[] leftmost = new RoutingShape[layerCount];
            RoutingShape[] rightmost = new RoutingShape[layerCount];
            collectExtremes(graph, p, leftmost, rightmost);


            for (Object o : obstacleGraph.nodes()) {
                ObstacleGraphNode node = (ObstacleGraphNode) o;
                RoutingShape rs = (RoutingShape) node.getObject();
                // Only segments owned by a path are considered; the path's attachment is the
                // drawing edge whose end nodes give the two layers.
                if (rs.getOwner().isPath()) {
                    TSEdge groupEdge = (TSDEdge) ((ShapeNode) rs.getOwner()).attachment;
                    TSDNode groupSource = (TSDNode) groupEdge.getSourceNode();
                    TSDNode groupTarget = (TSDNode) groupEdge.getTargetNode();


                    int leftLayer = graph.getNode(groupSource).getLayer();
                    int rightLayer = graph.getNode(groupTarget).getLayer();


                    // End segments of a chain, which lack a previous or next segment, get no
                    // ordering edges.
                    if (rs.getPrevious() == null || rs.getNext() == null) {
                        continue;
                    }
                    double leftBoundary = getOppositeBoundary(groupSource, p.getRoutingMode());
                    double rightBoundary = getBoundary(groupSource, p.getRoutingMode());
                    double otherLeftBoundary = getBoundary(groupTarget, p.getRoutingMode());
                    double otherRightBoundary = getOppositeBoundary(groupTarget, p.getRoutingMode());
                    double position = rs.getFixed();

                    // In directional mode, each end layer gives at most one edge, placing the
                    // segment against that layer's rightmost or leftmost corner segment, depending
                    // on where its position falls relative to the end node's bounds.
                    if (p.isDirectional()) {
                        if (position < leftBoundary || (position > leftBoundary && position < rightBoundary && leftLayer > rightLayer)) {
                            obstacleGraph.addEdge(node, obstacleGraph.getNode(rightmost[leftLayer]));
                        } else if (position > rightBoundary || (position < rightBoundary && position > leftBoundary && position < rightLayer)) {
                            obstacleGraph.addEdge(obstacleGraph.getNode(leftmost[leftLayer]), node);
                        }


                        if (position < otherRightBoundary || (position > otherRightBoundary && position < otherLeftBoundary && leftLayer > rightLayer)) {
                            obstacleGraph.addEdge(node, obstacleGraph.getNode(rightmost[rightLayer]));
                        } else if (position > otherLeftBoundary || (position < otherLeftBoundary && position > otherRightBoundary && position < rightLayer)) {
                            obstacleGraph.addEdge(obstacleGraph.getNode(leftmost[rightLayer]), node);
                        }

                        continue;
                    }

                    if (position < rightBoundary || (position > rightBoundary && position < leftBoundary && leftLayer > rightLayer)) {
                        obstacleGraph.addEdge(node, obstacleGraph.getNode(leftmost[leftLayer]));
                    } else if (position > leftBoundary || (position > rightBoundary && position < leftBoundary && leftLayer < rightLayer)) {
                        obstacleGraph.addEdge(obstacleGraph.getNode(rightmost[leftLayer]), node);
                    }


                    if (position < otherLeftBoundary || (position > otherLeftBoundary && position < otherRightBoundary && leftLayer < rightLayer)) {
                        obstacleGraph.addEdge(node, obstacleGraph.getNode(leftmost[rightLayer]));
                    } else if (position > leftBoundary || (position > otherLeftBoundary && position < otherRightBoundary && leftLayer > rightLayer)) {
                        obstacleGraph.addEdge(obstacleGraph.getNode(rightmost[rightLayer]), node);
                    }
                }
            }
        }
    }


    /**
     * For each layer, picks the side segments of its nodes' shapes according to the routing mode.
     * In directional mode leftmost keeps the greatest A offset and rightmost the smallest B
     * offset; otherwise it is the reverse. Layers whose nodes have no shape stay null.
     */
    private void collectExtremes(LayeredGraph graph, LayeredRoutingConfig p, RoutingShape[] leftmost, RoutingShape[] rightmost) {
        int layerCount = graph.getLayerCount();


        for (int i = 0; i < layerCount; i++) {
            leftmost[i] = null;
            rightmost[i] = null;
            List layer = graph.getLayer(i);


            for (Object o : layer) {
                LayeredNode layeredNode = (LayeredNode) o;
                TSDNode node = layeredNode.getOriginalNode();
                DiagramShape ds1 = (DiagramShape) this.diagram.getShapeFor(node);
                if (ds1 != null) {

                    RoutingShape a = getCornerA(ds1, p.getRoutingMode());
                    RoutingShape b = getCornerB(ds1, p.getRoutingMode());
                    double aOffset = a.getFixed();
                    double bOffset = b.getFixed();
                    if (leftmost[i] == null || (aOffset > leftmost[i].getFixed() && p.isDirectional()) || (aOffset < leftmost[i].getFixed() && !p.isDirectional())) {
                        leftmost[i] = a;
                    }
                    if (rightmost[i] == null || (bOffset < rightmost[i].getFixed() && p.isDirectional()) || (bOffset > rightmost[i].getFixed() && !p.isDirectional())) {
                        rightmost[i] = b;
                    }
                }
            }
        }
    }
}
