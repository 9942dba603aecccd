/*
 * Positions labels as a routing-diagram step. It sorts the labels of the context's graphs into
 * those that still need a shape and those left for later, runs a label placer over them, and turns
 * each accepted position into a LabelShape. Each shape is attached to the nearest side of its node
 * box or the nearest segment of its edge path, and its routing constraints are added to the
 * diagram. apply must run first: it fills the label lists, node maps, compoundContext and
 * labelingResult that the placement helpers and placeRemaining read. Labels the placer did not
 * position collect in unplacedLabels along with those set aside at the start, and placeRemaining
 * hands them to a CompoundLabeler in strict mode.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelPlacer;
import com.ralrotro.algorithm.layout.labeling.LabelingState;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling.CombinatorialLabeler;
import com.ralrotro.algorithm.layout.labeling.CompoundLabelContext;
import com.ralrotro.algorithm.layout.labeling.CompoundLabeler;
import com.ralrotro.algorithm.layout.labeling.LabelingResult;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelShape;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.IndexedList;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.algorithm.layout.routing.operations.GraphBoundsUpdater;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelPlacement implements RoutingOperation {

    /**
     * Labels whose owner already has a diagram shape but which have none themselves; filled by
     * distributeLabels and consumed by apply.
     */
    private List pendingLabels;

    /**
     * Labels left for the later strict pass in placeRemaining; apply also appends pending labels
     * that the placer returned no position for, so it is null until apply has run.
     */
    private List unplacedLabels;

    private RoutingContext2 routingContext;

    private OrthogonalLabelingContext orthogonalContext;

    /**
     * The four node maps map each node to itself and serve only as membership sets; they decide
     * whether placeNodeLabel links opposite sides of a node's box.
     */
    private Map pendingNodes;

    private Map deferredNodes;

    private Map relatedNodes;

    private Map sourceNodes;

    /**
     * Every label gathered from the context's graphs; saveCenters and restoreCenters walk this
     * list, not the list handed to runLabeler.
     */
    private List labelList;

    /**
     * Rebuilt on each runLabeler call; placeNodeLabel and placeEdgeLabel read alignments from the
     * instance left by the latest run.
     */
    private CompoundLabelContext compoundContext;

    /**
     * Output of the latest labeling run, giving the position and priority that drive shape
     * placement.
     */
    private LabelingResult labelingResult;

    /**
     * Scales half of a label's larger dimension into the offset that getLabelOffset returns before
     * clamping.
     */
    public static final double LABEL_RATIO = 0.10526315789473684D;

    public LabelPlacement(RoutingContext2 routingContext,
                   OrthogonalLabelingContext orthogonalLabelingContext) {
        super();
        orthogonalContext = orthogonalLabelingContext;
        this.routingContext = routingContext;
    }

    /**
     * Converts the node lists of the context into maps for membership queries.
     */

    private void initializeMaps() {
        OrthogonalLabelingContext ctx = orthogonalContext;
        // A null list from the context leaves the matching map empty, and a node listed twice
        // collapses into one entry; each element must be a TSDNode or the cast fails.
        relatedNodes = new HashMap();
        List temp;
        TSDNode node;
        if ((temp = ctx.getRelatedGraphs()) != null) {
            // The update clause runs after the body, so each node is stored only once the body has
            // assigned it.
            for (Iterator i = temp.iterator(); i.hasNext();
                    relatedNodes.put(node, node)) {
                node = (TSDNode) i.next();
            }
        }
        sourceNodes = new HashMap();
        if ((temp = ctx.getSourceGraphs()) != null) {
            for (Iterator i = temp.iterator(); i.hasNext();
                    sourceNodes.put(node, node)) {
                node = (TSDNode) i.next();
            }
        }
        pendingNodes = new HashMap();
        if ((temp = ctx.getPendingGraphs()) != null) {
            for (Iterator i = temp.iterator(); i.hasNext();
                    pendingNodes.put(node, node)) {
                node = (TSDNode) i.next();
            }
        }
        deferredNodes = new HashMap();
        if ((temp = ctx.getDeferredGraphs()) != null) {
            for (Iterator i = temp.iterator(); i.hasNext();
                    deferredNodes.put(node, node)) {
                node = (TSDNode) i.next();
            }
        }
    }

    private TSDGraph getRootGraph() {
        return routingContext.getRootGraph();
    }

    /**
     * Concatenates, in graph-list order, whatever DGraphGeometryLoader reports for each graph;
     * distributeLabels also handles node and connector labels from this list.
     */
    private List collectEdgeLabels() {
        List labels = new ArrayList();
        for (Iterator g = orthogonalContext.getGraphList().iterator();
                g.hasNext(); ) {
            TSDGraph graph = (TSDGraph) g.next();
            labels.addAll(DGraphGeometryLoader.getEdgeLabels(graph));
        }
        return labels;
    }

    private void distributeLabels(RoutingDiagram diag, List labels) {
        // Both lists are replaced on each call, so labels from an earlier apply do not carry over.
        pendingLabels = new ArrayList();
        unplacedLabels = new ArrayList();
        OrthogonalLabelingContext ctx = orthogonalContext;
        for (Iterator t = labels.iterator(); t.hasNext(); ) {
            boolean fixed = false;
            boolean pending = false;
            TSLabel label = (TSLabel) t.next();
            LabelingState tempLS =
                    ctx.getLabeling(label.getTransformGraph());
            // A label its labeling state marks as fixed lands in neither list and is never
            // re-placed by this class.
            if (tempLS != null && tempLS.isLabelFixed(label)) {
                fixed = true;
                pending = false;
            } else if (label instanceof TSConnectorLabel) {
                pending = false;
                fixed = false;
            } else if (label instanceof TSEdgeLabel) {
                // An edge label is pending only if its owner edge already has a shape and the
                // label has none; a label that already has a shape, or whose edge has none, goes
                // to the unplaced list.
                if (diag.getShape(((TSEdgeLabel) label).
                        getOwner()) != null) {
                    if (diag.getShape(label) == null) {
                        pending = true;
                        fixed = false;
                    }
                }
            } else if ((label instanceof TSNodeLabel) && (tempLS != null)) {
                // Only region 1 node labels whose node already has a shape, but which have none
                // themselves, are routed here; every other region goes to the unplaced list, as
                // does a node label whose graph has no labeling state.
                switch (tempLS.getNodeRegion((TSNodeLabel) label)) {
                case 1:
                    if (diag.getShape(((TSGraphObject) label).getOwner()) != null) {
                        if (diag.getShape(label) == null) {
                            pending = true;
                            fixed = false;
                        }
                    }
                    break;
                default:
                    pending = false;
                    fixed = false;
                    break;
                }
            }
            // Any label left neither fixed nor pending, including a label type no branch matched,
            // ends in unplacedLabels.
            if (!fixed) {
                if (pending) {
                    pendingLabels.add(label);
                } else {
                    unplacedLabels.add(label);
                }
            }
        }
    }

    /**
     * Copies each center so the labeling run cannot alter the saved value through a shared point.
     */
    private void saveCenters(Map centers) {
        for (Iterator i1 = labelList.iterator(); i1.hasNext(); ) {
            TSLabel lab = (TSLabel) i1.next();
            centers.put(lab, new TSPoint(lab.getCenter()));

        }
    }

    /**
     * A label with no saved center keeps whatever center it has now.
     */
    private void restoreCenters(Map centers) {
        for (Iterator i1 = labelList.iterator(); i1.hasNext(); ) {
            TSLabel lab = (TSLabel) i1.next();
            TSConstPoint p = (TSConstPoint) centers.get(lab);
            if (p != null) {
                lab.setCenter(p);
            }
        }
    }

    /**
     * Valid only after apply, since unplacedLabels is null before then; the null rectangle list is
     * replaced inside runLabeler by the context's fixed rectangles for the root graph.
     */
    public void placeRemaining() {
        runLabeler(unplacedLabels, false, true, null);
    }

    /**
     * Executes the labeling algorithm for the list of labels.
     *
     * @param labels  the labels to assign a position to
     * @param central <code>true</code> to run the label placer and restore
     *                the original label centers afterwards
     * @param strict  the strict flag passed to the labeling context
     * @param rects   the fixed rectangles passed to the labeling context
     */

    private void runLabeler(List labels, boolean central, boolean strict,
                            List rects) {
        LayoutAlgorithm labelAlg;
        Iterator i;
        HashMap centers = new HashMap();
        // The label placer may move label centers while it works; saving and restoring them leaves
        // the drawing untouched, so only labelingResult carries the new positions.
        if (central) {
            saveCenters(centers);
        }
        OrthogonalLabelingContext ctx = orthogonalContext;
        compoundContext = new CompoundLabelContext();
        compoundContext.setRootGraph(getRootGraph());
        compoundContext.setLabels(labels);
        compoundContext.setStrict(strict);
        compoundContext.setOptions(ctx.getOptions());
        // For the central run these are the chain rectangles from collectChainRects; the
        // non-central branch below overwrites them.
        compoundContext.setFixedRects(rects);

        if (central) {
            labelAlg = new LabelPlacer();
        } else {
            labelAlg = new CompoundLabeler();
            compoundContext.setFixedRects(ctx.getFixedRects(getRootGraph()));
        }

        LabelingState tempLS;
        // Every graph in the context contributes its labeling state, which may be null if the
        // context has none for that graph.
        for (i = ctx.getGraphList().iterator(); i.hasNext(); ) {
            TSDGraph graph = (TSDGraph) i.next();
            tempLS = ctx.getLabeling(graph);
            compoundContext.addState(tempLS);
        }
        labelAlg.setInput(compoundContext);
        labelAlg.run();
        // Overwrites the previous result, so the helpers that read labelingResult must run before
        // the next labeler call.
        labelingResult = (LabelingResult) labelAlg.getOutput();
        if (central) {
            restoreCenters(centers);
        }
    }

    /**
     * Returns the bounds of every indexed list that holds more than one
     * segment.
     */
    private List collectChainRects(RoutingDiagram diag) {
        // Only lists with two or more segments produce a rectangle; single segments are skipped.
        List rects = new ArrayList();
        for (Iterator i = diag.getIndexedLists().iterator(); i.hasNext(); ) {
            IndexedList il = (IndexedList) i.next();
            if (il.getItems().size() > 1) {
                rects.add(chainBounds(il));
            }
        }
        return rects;
    }

    private TSConstRect chainBounds(IndexedList il) {
        // The first item sets the orientation for the whole list, and callers pass only lists with
        // more than one item, so get(0) always finds an element.
        boolean horz =
                ((OrientedSegment) il.getItems().get(0)).isHorizontal();
        double fixedMin = Double.POSITIVE_INFINITY;
        double fixedMax = Double.NEGATIVE_INFINITY;
        double rangeMin = Double.POSITIVE_INFINITY;
        double rangeMax = Double.NEGATIVE_INFINITY;
        // Fixed is the coordinate across a segment and low/high the span along it. Example:
        // horizontal segments fixed at 10 and 14 spanning 0 to 5 and 3 to 20 give rangeMin 0,
        // rangeMax 20, fixedMin 10, fixedMax 14.
        for (Iterator i = il.getItems().iterator(); i.hasNext(); ) {
            OrientedSegment os = ((OrientedSegment) i.next());
            fixedMin = Math.min(os.getFixed(), fixedMin);
            fixedMax = Math.max(os.getFixed(), fixedMax);
            rangeMin = Math.min(os.getLow(), rangeMin);
            rangeMax = Math.max(os.getHigh(), rangeMax);
        }
        TSConstRect rect = null;
        // Horizontal chains pass the span as the first and third arguments and the fixed
        // coordinates as the second and fourth; vertical chains swap the two roles.
        if (horz) {
            rect = new TSConstRect(rangeMin, fixedMin, rangeMax, fixedMax);
        } else {
            rect = new TSConstRect(fixedMin, rangeMin, fixedMax, rangeMax);
        }
        return rect;
    }

    private void placeNodeLabel(TSNodeLabel label, RoutingDiagram diag) {
        // The owner of a node label is its node; that node's box shape is looked up, and without
        // one nothing is placed.
        TSDNode graph =
                (TSDNode) ((TSGraphObject) label).getOwner();
        OrthogonalBox node = (OrthogonalBox) diag.getShape(graph);

        if (node != null) {
            // Alignment comes from the compound context of the latest run and is mapped per side
            // to a preferred direction; an alignment not listed for that side leaves the direction
            // at 0.
            int align = compoundContext.getNodeAlignment((TSNodeLabel) label);
            TSConstPoint labelLocation =
                    labelingResult.getLabelPosition((TSLabel) label);
            ShapeSegment currentSegment = null;
            int orientation = 0;
            int prefDirection = 0;
            // The placer's priority picks the side: 0 left, 1 right, 2 bottom, 3 top. Left and
            // bottom get orientation 2, right and top get 1.
            switch (labelingResult.getNodeLabelPriority((TSNodeLabel) label)) {
            case 0:
                currentSegment = node.getLeftSegment();
                orientation = 2;
                switch (align) {
                case 0:
                    prefDirection = 3;
                    break;
                case 1:
                    prefDirection = 1;
                    break;
                case 2:
                    prefDirection = 2;
                    break;
                }
                // For a node in the pending set, a label on the left side links the left and right
                // segments; the right side checks the deferred set the same way.
                if (pendingNodes.get(graph) != null) {
                    diag.linkSegments(node.getLeftSegment(),
                            node.getRightSegment());
                }
                break;
            case 1:
                currentSegment = node.getRightSegment();
                orientation = 1;
                switch (align) {
                case 0:
                    prefDirection = 2;
                    break;
                case 1:
                    prefDirection = 1;
                    break;
                case 2:
                    prefDirection = 3;
                    break;
                }
                if (deferredNodes.get(graph) != null) {
                    diag.linkSegments(node.getLeftSegment(),
                            node.getRightSegment());
                }
                break;
            case 2:
                currentSegment = node.getBottomSegment();
                orientation = 2;
                switch (align) {
                case 1:
                    prefDirection = 1;
                    break;
                case 4:
                    prefDirection = 3;
                    break;
                case 5:
                    prefDirection = 2;
                    break;
                }
                // Bottom and top labels link the bottom and top segments when the node is in the
                // related or the source set respectively.
                if (relatedNodes.get(graph) != null) {
                    diag.linkSegments(node.getBottomSegment(),
                            node.getTopSegment());
                }
                break;
            case 3:
                currentSegment = node.getTopSegment();
                orientation = 1;
                switch (align) {
                case 1:
                    prefDirection = 1;
                    break;
                case 4:
                    prefDirection = 2;
                    break;
                case 5:
                    prefDirection = 3;
                    break;
                }
                if (sourceNodes.get(graph) != null) {
                    diag.linkSegments(node.getBottomSegment(),
                            node.getTopSegment());
                }
            }
            // Snaps the placer's proposed point onto the chosen side, so the label shape starts on
            // the node boundary.
            TSConstPoint location =
                    nearestPointOnSegment(labelLocation, currentSegment);
            // The shape's graph is the diagram shape of the node's transform graph.
            addLabelShape(diag,
                    label,
                    location.getX(),
                    location.getY(),
                    currentSegment,
                    (DiagramGraph) diag.getShape(graph.getTransformGraph()),
                    orientation,
                    prefDirection,
                    true);
        }
    }

    /**
     * An edge label is attached to its edge path if the path has a shape; otherwise a free
     * LabelShape is added in the label's own graph.
     */
    private void placeEdgeLabel(TSEdgeLabel label, RoutingDiagram diag) {
        RoutedEdgePath path = (RoutedEdgePath) diag.getShape(((TSGraphObject) label).
                getOwner());
        if (path != null) {
            int align = compoundContext.getEdgeAlignment(label);
            TSConstPoint labelLocation =
                    labelingResult.getLabelPosition((TSLabel) label);
            // The priority, together with the matched segment's orientation, selects the preferred
            // orientation below.
            int ppriority = labelingResult.getLabelPriority(label);
            OrientedSegment matchingSegment = null;
            double bestDistance = Double.MAX_VALUE;
            // Picks the segment whose bounding box is closest to the proposed point; the strict
            // comparison keeps the first of equally close segments.
            for (Iterator s = path.getSegments().iterator(); s.hasNext(); ) {
                OrientedSegment seg = (OrientedSegment) s.next();
                double dist = distanceToSegment(labelLocation, seg);
                if (bestDistance > dist) {
                    bestDistance = dist;
                    matchingSegment = seg;
                }
            }
            TSPoint location = new TSPoint(nearestPointOnSegment(labelLocation,
                    matchingSegment));
            int prefOrientation = 0;
            int prefDirection = 0;

            // On a horizontal segment priorities 2, 3 and 6 give orientation 2 and 0, 1 and 7 give
            // 1; on a vertical one 1, 3 and 5 give 2 and 0, 2 and 4 give 1. Any other priority
            // leaves 0.
            if (matchingSegment.isHorizontal()) {
                if (ppriority == 3 || ppriority == 2 || ppriority == 6) {
                    prefOrientation = 2;
                } else if (ppriority == 1 || ppriority == 0 ||
                        ppriority == 7) {
                    prefOrientation = 1;
                }
            } else {
                if (ppriority == 1 || ppriority == 3 || ppriority == 5) {
                    prefOrientation = 2;
                } else if (ppriority == 0 || ppriority == 2 || ppriority == 4) {
                    prefOrientation = 1;
                }
            }
            // Alignment 0 prefers direction 2 and alignment 2 prefers direction 3; every other
            // alignment leaves 0.
            if (align == 0) {
                prefDirection = 2;
            } else if (align == 2) {
                prefDirection = 3;
            }

            // The graph chosen here may be an ancestor of the edge's graph if inner graphs are too
            // small for the label.
            DiagramGraph dgraph = findEnclosingGraph(label, location, path,
                    matchingSegment, diag);

            addLabelShape(diag,
                    label,
                    location.getX(),
                    location.getY(),
                    matchingSegment,
                    dgraph,
                    prefOrientation,
                    prefDirection,
                    true);
        } else {
            // Without an edge path the label is added with only its graph shape and none of the
            // position, segment or preference values used above.
            DiagramGraph graphShape = (DiagramGraph) diag.getShape(label.
                    getTransformGraph());
            LabelShape ldshape = new LabelShape(label, graphShape);
            // The second flag differs from the one addLabelShape passes, so this free label is
            // added differently from a segment-bound one.
            diag.addShape(ldshape, false, true);
            ldshape.addRoutingConstraints(diag.getRoutingState().
                    getConstraintSet(), diag);
        }
    }

    public String getName() {
        return "Labeling";
    }

    /**
     * Order matters: the maps and lists must exist before placement, and the central labeler run
     * must finish before labelingResult is read.
     */
    public boolean apply(RoutingDiagram diag) {
        initializeMaps();

        // The full label list feeds both the split into pending and unplaced and the central
        // labeler run.
        labelList = collectEdgeLabels();
        distributeLabels(diag, labelList);

        // update the graph bounds
        diag.addOperation(new GraphBoundsUpdater(orthogonalContext,
                Collections.EMPTY_SET));
        OrthogonalLabelingContext ctx = orthogonalContext;
        // Process the labels which still need to be placed
        CombinatorialLabeler combLabeler = new CombinatorialLabeler();
        // Pending labels in this set are skipped below entirely; they are neither given a shape
        // nor added to unplacedLabels.
        Set unmetLabels = new HashSet(combLabeler.computeLabels(diag,
                ctx.getPinnedGraphs()));
        // Runs over every collected label with chain rectangles as fixed areas; label centers are
        // restored afterwards, so only the result object is used.
        runLabeler(labelList, true, false, collectChainRects(diag));
        // Membership in the result, not a non-null position, decides whether a pending label
        // counts as placed.
        Set labeled = new HashSet(labelingResult.getLabels());
        for (Iterator l = pendingLabels.iterator(); l.hasNext(); ) {
            TSLabel label = (TSLabel) l.next();
            if (unmetLabels.contains(label)) {
                continue;
            }
            // A pending label the placer left out is deferred to placeRemaining instead of being
            // dropped.
            if (!labeled.contains(label)) {
                unplacedLabels.add(label);
            } else if (label instanceof TSNodeLabel) {
                placeNodeLabel((TSNodeLabel) label, diag);
            } else if (label instanceof TSEdgeLabel) {
                placeEdgeLabel((TSEdgeLabel) label, diag);
            } else {
                // distributeLabels puts only edge and node labels into pendingLabels, so this
                // branch asserts that no other kind arrives.
                TSSystem.tsAssert(false);
            }
        }
        return true;
    }

    /**
     * Returns the distance between the given point and the bounding box of
     * the segment.
     *
     * @param neighbor the point to compare against
     * @param seg      the segment to compare against
     * @return the distance between <code>neighbor</code> and the segment
     */
    private double distanceToSegment(TSConstPoint neighbor, OrientedSegment seg) {
        // Measures to the axis-aligned bounding box of the segment, so a point on the segment's
        // line inside its span scores 0.
        double x0 = neighbor.getX();
        double y0 = neighbor.getY();
        double xmin = Math.min(seg.getPoint().getX(),
                seg.getEndPoint().getX());
        double ymin = Math.min(seg.getPoint().getY(),
                seg.getEndPoint().getY());
        double xmax = Math.max(seg.getPoint().getX(),
                seg.getEndPoint().getX());
        double ymax = Math.max(seg.getPoint().getY(),
                seg.getEndPoint().getY());
        double minY, minX, maxY, maxX;
        double retval;
        // Make sure that minX <= maxX and minY <= maxY
        minX = xmin;
        minY = ymin;
        maxX = xmax;
        maxY = ymax;
        // Four situations need to be handled:
        // First: the point is within the extrema of the segment
        if (minX <= x0 && x0 <= maxX &&
            minY <= y0 && y0 <= maxY) {
            // Example: for segment (0,0)-(10,0), point (5,0) lies inside the box and scores 0.
            retval = 0;
        }
        // Second: the point lies above or below the segment
        else if (minX <= x0 && x0 <= maxX) {
            // Example: for segment (0,0)-(10,0), point (5,3) lies inside the x span, so the result
            // is the smaller vertical gap, 3.
            retval = Math.min(Math.abs(y0 - minY), Math.abs(y0 - maxY));
        }
        // Third: the point lies to the side of the segment
        else if (minY <= y0 && y0 <= maxY) {
            retval = Math.min(Math.abs(x0 - minX), Math.abs(x0 - maxX));
        }
        // Fourth: none of the above,
        // return the distance to the closest corner of the 'rectangle'
        else {
            // Example: for segment (0,0)-(10,0), point (13,4) uses the nearer x side (3 squared is
            // 9) and the nearer y side (4 squared is 16), giving sqrt(25) = 5.
            retval =
                    Math.sqrt(Math.min((x0 - minX) * (x0 - minX),
                    (x0 - maxX) * (x0 - maxX)) +
                    Math.min(((y0 - minY) * (y0 - minY)), ((y0 - maxY) *
                    (y0 - maxY))));
        }
        return retval;
    }

    /**
     * Returns the closest point on the segment to the given point.
     *
     * @param neighbor the point to compare against
     * @param seg      the segment to search
     * @return the closest point on the segment to <code>neighbor</code>
     */
    private TSConstPoint nearestPointOnSegment(TSConstPoint neighbor,
                                               OrientedSegment seg) {
        // Clamps the point onto the segment along its axis and takes the segment's fixed
        // coordinate for the other axis.
        double x0 = neighbor.getX();
        double y0 = neighbor.getY();
        double xmin = Math.min(seg.getPoint().getX(),
                seg.getEndPoint().getX());
        double ymin = Math.min(seg.getPoint().getY(),
                seg.getEndPoint().getY());
        double xmax = Math.max(seg.getPoint().getX(),
                seg.getEndPoint().getX());
        double ymax = Math.max(seg.getPoint().getY(),
                seg.getEndPoint().getY());
        double minY, minX, maxY, maxX;
        double newx = 0, newy = 0;

        // Make sure that minX <= maxX and minY <= maxY
        minX = xmin;
        minY = ymin;
        maxX = xmax;
        maxY = ymax;

        // Example: horizontal segment (2,7)-(8,7) and point (10,1) give (8,7), because x clamps to
        // 8 and y is the segment's 7.
        if (seg.isHorizontal()) {
            newy = minY;
            if (x0 < minX) {
                newx = minX;
            } else if (maxX < x0) {
                newx = maxX;
            } else {
                newx = x0;
            }
        } else {
            // A vertical segment keeps its own x and clamps y between its ends.
            newx = minX;
            if (y0 < minY) {
                newy = minY;
            } else if (maxY < y0) {
                newy = maxY;
            } else {
                newy = y0;
            }
        }
        return new TSConstPoint(newx, newy);
    }

    /**
     * Adds a LabelShape for the given label at its new location and adds its
     * routing constraints to the diagram's constraint set.
     *
     * @param diag                the diagram to add the shape to
     * @param label               the label to create a LabelShape for
     * @param x                   the x-coordinate of the label
     * @param y                   the y-coordinate of the label
     * @param segment             the OrientedSegment to give the label
     * @param graph               the DiagramGraph to give the label
     * @param preferedOrientation the given label's preferred orientation
     * @param prefDirection       the given label's preferred direction
     * @param update              passed on to the LabelShape
     */
    private void addLabelShape(RoutingDiagram diag, TSLabel label, double x,
                               double y, OrientedSegment segment,
                               DiagramGraph graph, int preferedOrientation,
                               int prefDirection, boolean update) {
        // The label's own transform-graph shape is passed alongside the enclosing graph chosen by
        // the caller, which may differ from it.
        DiagramGraph tempGraph =
                (DiagramGraph) diag.getShape(label.getTransformGraph());
        // The offset grows with label size but stays between 0.5 and 4; the preferences passed
        // here may be 0 when no rule above matched.
        LabelShape ldshape =
                new LabelShape(label, x, y, graph, tempGraph, segment,
                getLabelOffset(label), preferedOrientation,
                prefDirection, 0.01, update);
        // Constraints are added only after the shape is in the diagram, and they go into the
        // routing state's constraint set.
        diag.addShape(ldshape, false, false);
        ldshape.addRoutingConstraints(diag.getRoutingState().
                getConstraintSet(), diag);
    }

    public static DiagramGraph findEnclosingGraph(
            TSLabel label,
            TSPoint location,
            RoutedEdgePath path,
            OrientedSegment segment,
            RoutingDiagram diag) {

        // Maps each segment of the path to the diagram graphs associated with it; the matched
        // segment must have an entry.
        Map map = diag.getSegmentMap(path);
        // include the graph that owns the edge, and everything that
        // contains the label point
        DiagramGraph gshape = (DiagramGraph) path.getOwnerShape();
        // Find the innermost graph shape that contains the location
        for (Iterator i = ((List) map.get(segment)).iterator(); i.hasNext(); ) {
            DiagramGraph g = (DiagramGraph) i.next();
            // A candidate replaces the current graph only if it contains the point and lies inside
            // the current one, so the choice moves inward from the edge's owner graph.
            if (g.containsPoint(location) &&
                gshape.encloses(g)) {
                gshape = g;
            }
        }
        // Bounds are taken at half the diagram margin; while the graph is narrower or shorter than
        // the label, the search climbs to the graph two owner levels up.
        while (((TSConstRect) gshape.
                getBoundsAt(diag.getMargin() / 2d)).
                getWidth() < label.getWidth() ||
               ((TSConstRect) gshape.
                getBoundsAt(diag.getMargin() / 2d)).
               getHeight() < label.getHeight()) {
            // Reaching a graph with no owner while the label still does not fit means no graph can
            // hold it, so labeling fails with a service exception.
            if (gshape.getOwner() == null) {
                throw new TSServiceException("Error in labeling: label bigger than root graph bounds.");
            }
            gshape = (DiagramGraph) gshape.getOwner().getOwner();
        }
        return gshape;
    }

    /**
     * Returns the label offset used when expanding a DShape for the given
     * label.
     *
     * @param label the label to be queried
     * @return the label offset used when expanding a DShape for the given label
     */
    public static double getLabelOffset(TSLabel label) {
        // Half the label's larger dimension, times LABEL_RATIO, clamped to [0.5, 4]. Example: a 40
        // by 10 label gives 20 times 0.105, about 2.1; a 100 by 20 label gives about 5.3, capped
        // at 4; a 6 by 4 label gives about 0.32, raised to 0.5.
        return Math.max(0.5, Math.min(Math.max(label.getWidth(),
                label.getHeight()) /
                                      2 *
                                      LABEL_RATIO,
                                      4));

    }
}
