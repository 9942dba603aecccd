package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.labeling.CompoundLabelingAlgorithm;
import com.ralrotro.algorithm.layout.labeling.CompoundLabelingInput;
import com.ralrotro.algorithm.layout.labeling.LabelPlacementAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelPlacementResult;
import com.ralrotro.algorithm.layout.labeling.LabelingData;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling.CombLabeler;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelNode;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.DefaultOperation;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routing operation that places node and edge labels on an existing
 * <code>RoutingDiagram</code> next to the shapes of their owners.
 *
 * 
 */
public
class OrthogonalLabeler
    implements RoutingOperation
{

    //====================================================================
    // Instance Variables
    //====================================================================

    /**
     * The nodes of the context's top node list.
     */
    private Map topNodeMap;
    
    /**
     * The nodes of the context's bottom node list.
     */
    private Map bottomNodeMap;
    
    /**
     * The nodes of the context's left node list.
     */
    private Map leftNodeMap;
    
    /**
     * The nodes of the context's right node list.
     */
    private Map rightNodeMap;
    
    /**
     * The list of labels for this labeling.
     */
    private List labels;
    
    /**
     * The list of movable labels for this labeling.
     */
    private List movableLabels;
    
    /**
     * The list of hidden labels for this layout.
     */
    private List ignoredLabels;
    
    /**
     * The list of labels left for the final placement run.
     */
    private List unplacedLabels;
    
    /**
     * The input object that specifies the context for how labeling should be performed.
     */
    private OrthogonalLabelingContext context;
    
    /**
     * The parent context.
     */
    private EdgeRoutingSettings parent;
    
    /**
     * The input object to the labeling algorithm.
     */
    private CompoundLabelingInput labelingProblem;
    
    /**
     * The result of the labeling algorithm.
     */
    private LabelPlacementResult labelingResult;
    
    /**
     * The label nodes created while placing labels.
     */
    private List segments;

    /**
     * The factor applied to half the larger label dimension to compute the label scale.
     */
    public static final double SCALE_FACTOR = 0.10526315789473684;

    /**
     * A comparator that orders label nodes by segment, then by their start segments.
     */
    private static final Comparator firstEndOrder = new Comparator() {

        // Never returns 0, even for the same node, so sorting relies on a comparator that is not
        // symmetric for equal keys.
        public int compare(
                Object left, 
                Object right) 
        {
            LabelNode leftNode = ((LabelNode) left);
            LabelNode rightNode = ((LabelNode) right);

            int leftOrder, rightOrder;

            // Nodes on the same segment are ordered by their start segment; otherwise by the
            // segment's own order.
            if (leftNode.getNode() == rightNode.getNode()) {
                leftOrder = leftNode.getStartSegment().getOrder();
                rightOrder = rightNode.getStartSegment().getOrder();
            } else {
                leftOrder = leftNode.getNode().getOrder();
                rightOrder = rightNode.getNode().getOrder();
            }

            return (leftOrder < rightOrder) ? -1 : 1;
        }
    };

    /**
     * A comparator that orders label nodes by segment, then by their start boundaries.
     */
    private static final Comparator secondEndOrder = new Comparator() {

        public int compare(
                Object left, 
                Object right) 
        {
            LabelNode leftNode = ((LabelNode) left);
            LabelNode rightNode = ((LabelNode) right);

            int leftOrder, rightOrder;

            // Same scheme as firstEndOrder, but within a segment it orders by start boundary.
            if (leftNode.getNode() == rightNode.getNode()) {
                leftOrder = leftNode.getStartBoundary().getOrder();
                rightOrder = rightNode.getStartBoundary().getOrder();
            } else {
                leftOrder = leftNode.getNode().getOrder();
                rightOrder = rightNode.getNode().getOrder();
            }

            return (leftOrder < rightOrder) ? -1 : 1;
        }
    };

    //====================================================================
    // Constructors
    //====================================================================

    /**
     * Creates a new <code> OrthogonalLabeler </code>.
     */
    public
    OrthogonalLabeler(
        EdgeRoutingSettings parent,
        OrthogonalLabelingContext input)
    {
        context = input;
        this.parent = parent;
    }

    /**
     *  Builds lookup maps from the context's top, bottom, left and right node lists.
     */
    private void buildNodeMaps()
    {
        // The maps serve as membership sets: each node maps to itself, and a null list gives an
        // empty map.
        OrthogonalLabelingContext input = context;
        topNodeMap = new HashMap();
        if (input.getTopNodes() != null) {
            for (Iterator i = input.getTopNodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                topNodeMap.put(node, node);
            }
        }
        
        bottomNodeMap = new HashMap();
        if (input.getBottomNodes() != null) {
            for (Iterator i = input.getBottomNodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                bottomNodeMap.put(node, node);
            }
        }
        
        leftNodeMap = new HashMap();
        if (input.getLeftNodes() != null) {
            for (Iterator i = input.getLeftNodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                leftNodeMap.put(node, node);
            }
        }
           
        rightNodeMap = new HashMap();
        if (input.getRightNodes() != null) {
            for (Iterator i = input.getRightNodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                rightNodeMap.put(node, node);
            }
        }
    }

    /**
     * Returns the root graph of the parent settings.
     */
    private TSDGraph getParentGraph()
    {
        return parent.getGraph();
    }

    /**
     * Collects the labels of all graphs in the context.
     */
    private List collectNodes()
    {
        List labels = new ArrayList();
        for (Iterator i = context.getGraphs().iterator(); i.hasNext(); ) {
            TSDGraph graph = (TSDGraph) i.next();
            labels.addAll(EdgeLayoutHelper.collectGraphLabels(graph));
        }
        return labels;
    }

    /**
     * Classifies labels into movable, unplaced and ignored.
     */
    private void classifyLabels(RoutingDiagram diagram, List labels) 
    {
        movableLabels = new ArrayList();
        unplacedLabels = new ArrayList();
        ignoredLabels = new ArrayList();

        OrthogonalLabelingContext input = context;

        // For each label.
        for (Iterator i = labels.iterator(); i.hasNext();) {
            TSLabel label = (TSLabel) i.next();
            boolean movable = false;
            boolean hidden  = false;
            // Labels of graphs with no labeling data get null here; the node-label branch below
            // is only taken when data is present.
            LabelingData data = input.getLabelFor(label.getTransformGraph());

            // Ignore fixed labels.
            if ((data != null) && data.isFixed(label)) {
                // Fixed labels are kept out of both the movable and unplaced lists; only their
                // bounds are refreshed later.
                movable = false;
                hidden  = true;
            } else if (label instanceof TSConnectorLabel) {
                // Connector labels are never moved by this pass; they go to the final placement
                // run.
                movable = false;
                hidden  = false;
            } else if (label instanceof TSEdgeLabel) {
                // An edge label is movable if its edge has a shape
                // and the label has none yet.
                if ((diagram.getShapeFor(label.getOwner()) != null) &&
                    (diagram.getShapeFor(label) == null)) {
                    movable = true;
                    hidden  = false;
                }
            } else if ((label instanceof TSNodeLabel) && (data != null)) {
                // A node label in region 1 is movable under the same condition.
                int region = data.getNodeRegion((TSNodeLabel) label);
                // Only node labels in region 1 are candidates; other regions go straight to the
                // final placement run.
                if (region == 1) {
                    if ((diagram.getShapeFor(label.getOwner()) != null) &&
                        (diagram.getShapeFor(label) == null)) {
                        movable = true;
                        hidden  = false;
                    }
                } else {
                    movable = false;
                    hidden  = false;
                }
            }

            // Every label ends up in exactly one of the three lists.
            if (!hidden) {
                if (movable) {
                    movableLabels.add(label);
                } else {
                    unplacedLabels.add(label);
                }
            } else {
                ignoredLabels.add(label);
            }
        }
    }

    /**
     * Remembers the locations of all the labels before labeling.
     */
    private void saveCenters(
            Map save) 
    {
        // At this point, we store the label centers.
        for (Iterator i = labels.iterator(); i.hasNext();) {
            TSLabel label = (TSLabel) i.next();
            // A copy of the center is stored so later moves of the label do not change the saved
            // point.
            save.put(label, new TSPoint(label.getCenter()));
        }
    }

    /**
     * Restores the locations of all the labels post labeling.
     */
    private void restoreCenters(
            Map save) 
    {
        // Put back the stored label centers.
        for (Iterator i = labels.iterator(); i.hasNext();) {
            TSLabel label = (TSLabel) i.next();
            TSConstPoint center = (TSConstPoint) save.get(label);
            // Labels with no saved center are left where they are.
            if (center != null) {
                label.setCenter(center);
            }
        }
    }
    
    /**
     *  Run the placement method
     *  
     * @throws CloneNotSupportedException
     */
    public void runPlacement()
        throws CloneNotSupportedException
    {
        // Runs on labels deferred by execute, so it must follow execute; it places them without
        // the save and restore of centers.
        runLabeler(unplacedLabels, false, true, null);
    }

    /**
     *  Actual work of initializing, adding data, and calling the algorithm.
     */
    private void runLabeler(
            List labels, 
            boolean doPlace,
            boolean doLabels,
            List areas) 
        throws CloneNotSupportedException
    {
        HashMap labelCenterMap = new HashMap();

        
        if (doPlace) {
            // When computing positions only, the current centers are saved so the algorithm's
            // moves can be undone afterwards.
            saveCenters(labelCenterMap);
         }
        
        OrthogonalLabelingContext input = context;
        labelingProblem = new CompoundLabelingInput();

        // Assign graphs.

        TSDGraph rootGraph;
        rootGraph = getParentGraph();

        labelingProblem.setDrawingGraph(rootGraph);
        labelingProblem.setLabels(labels);
        labelingProblem.setPlaceLabels(doLabels);
        labelingProblem.setNodeRegions(areas);
        
        Algorithm algorithm;

        // Position computation uses the placement algorithm; the final run uses the compound
        // algorithm, which may skip the root graph when it is active.
        if (doPlace) {
            algorithm = new LabelPlacementAlgorithm();
        } else {
            algorithm = new CompoundLabelingAlgorithm();
            labelingProblem.setSkipRootGraph(input.isActiveGraph(getParentGraph()));
        }

        for (Iterator i = input.getGraphs().iterator(); i.hasNext();) {
            TSDGraph graph = (TSDGraph) i.next();
            LabelingData labelingData = input.getLabelFor(graph);
            // The labeling data of each graph (label settings and the iteration count) is merged
            // into the problem; graphs without labeling data add nothing.
            if (labelingData != null) {
                labelingProblem.copyFrom(labelingData);
            }
        }

        // Execute algorithm.
        algorithm.setInput(labelingProblem);
        algorithm.execute();
        // The result is kept for placeNodeLabel and placeEdgeLabel, which read points and sides
        // from it.
        labelingResult = (LabelPlacementResult) algorithm.getOutput();

        if (doPlace) {
            // Labels return to their saved centers; only the computed points in the result are
            // used from here on.
            restoreCenters(labelCenterMap);
        }
    }

    /**
     * For a label placer, compute a list of rectangles whose content
     * is excluded from the labeling process.
     */
    private List collectRegionRects(RoutingDiagram diagram)
    {
        List rects = new ArrayList();
        
        List groups = diagram.getConstraintGroups();
        
        // For each segment group.
        for (Iterator i = groups.iterator(); i.hasNext();) {
            ShapeSequence group = (ShapeSequence) i.next();
            List segments = group.getShapes();
            int priority = group.getPriority();

            // Only groups of several segments with priority 3.
            if ((segments.size() > 1) &&
                (priority == 3)) {
                // Only groups of more than one segment with priority 3 become excluded areas.
                rects.add(computeRegionRect(group));
            }
        }
        
        return rects;
    }
    
    /**
     * Compute rectangle described by an oriented segment group.
     */
    private TSConstRect computeRegionRect(
            ShapeSequence group)
    {
        // The first segment's orientation decides the axes for the whole group.
        boolean aligned = ((OrientedSegment) group.getShapes().get(0)).isHorizontal(); 
        double offMin = Double.POSITIVE_INFINITY;
        double offMax = Double.NEGATIVE_INFINITY;
        double higherMin = Double.POSITIVE_INFINITY;
        double higherMax = Double.NEGATIVE_INFINITY;
        
        // For each segment group.
        for (Iterator j = group.getShapes().iterator(); j.hasNext();) {
            OrientedSegment seg = (OrientedSegment) j.next();
            offMin = Math.min(seg.getFixed(), offMin);
            offMax = Math.max(seg.getFixed(), offMax);
            higherMin = Math.min(seg.getLow(), higherMin);
            higherMax = Math.max(seg.getHigh(), higherMax);
        }
        
        TSConstRect result;
        
        if (aligned) {
            // For aligned segments the offset runs along y and the bounds along x; otherwise the
            // roles swap.
            result = new TSConstRect(higherMin, offMin, higherMax, offMax);
        } else {
            result = new TSConstRect(offMin, higherMin, offMax, higherMax);
        }
        
        return result;
    }
    
    /**
     *  Places a node label on the chosen side segment of its node's shape.
     */
    private void placeNodeLabel(
            TSNodeLabel label,
            RoutingDiagram diagram)
    {
        // The owner is assumed to be a TSDNode; other owners would fail the cast.
        TSGNode node = (TSDNode) label.getOwner();
        DiagramShape ner = (DiagramShape) diagram.getShapeFor(node);
        
        // Nodes without a shape in the diagram get no label node.
        if (ner == null) {
            return;
        }
        
        // Get the region and the computed position of the label.
        int region      = labelingProblem.getNodeLocation(label);
        TSConstPoint p = labelingResult.getPoint(label);

        // Get the anchor point.
        OrientedSegment anchor = null;
        int side       = 0;
        int expansion  = 0;
        
        
        // Each side selects the anchor segment of the node shape, the label side on it and an
        // expansion from the region.
        switch (labelingResult.getNodeSide(label)) {

            case 0:
                anchor = ner.getLeftSegment();
                side = 2;
                
                switch (region) {
                case 0:
                    expansion = 3;
                    break;
                    
                case 1:
                    expansion = 1;
                    break;
                    
                case 2:
                    expansion = 2;
                    break;
                }
                
                // Nodes listed for the left side also tie the node's left and right segments
                // together.
                if (leftNodeMap.get(node) != null) {
                    diagram.connectPair(ner.getLeftSegment(), ner.getRightSegment());
                }
                break;

            case 1:
                anchor = ner.getRightSegment();
                side = 1;
                
                switch (region) {
                case 0:
                    expansion = 2;
                    break;
                    
                case 1:
                    expansion = 1;
                    break;
                    
                case 2:
                    expansion = 3;
                    break;
                }

                if (rightNodeMap.get(node) != null) {
                    diagram.connectPair(ner.getLeftSegment(), ner.getRightSegment());
                }
                break;

            case 2:
                anchor = ner.getTopSegment();
                side = 2;

                switch (region) {
                case 1:
                    expansion = 1;
                    break;
                    
                case 4:
                    expansion = 3;
                    break;
                    
                case 5:
                    expansion = 2;
                    break;
                }
                
                if (topNodeMap.get(node) != null) {
                    diagram.connectPair(ner.getTopSegment(), ner.getBottomSegment());
                }
                break;

            case 3:
                anchor = ner.getBottomSegment();
                side = 1;

                switch (region) {
                case 1:
                    expansion = 1;
                    break;
                    
                case 4:
                    expansion = 2;
                    break;
                    
                case 5:
                    expansion = 3;
                    break;
                }

                if (bottomNodeMap.get(node) != null) {
                    diagram.connectPair(ner.getTopSegment(), ner.getBottomSegment());
                }
                break;
        }

        // Project the label center onto the anchor segment.
        TSConstPoint anchorPoint = nearestPointOnSegment(p, anchor);
        // Place the label in the shape of the node's graph.
        addPlacement(
                diagram, label, anchorPoint.getX(), anchorPoint.getY(), anchor,
                (GraphBoundaryShape) diagram.getShapeFor(node.getTransformGraph()),
                side, expansion, true);
    }

    /**
     *  Places one edge label on the segment of its edge closest to it.
     */
    private void placeEdgeLabel(
            TSEdgeLabel label,
            RoutingDiagram diagram)
    {
        RoutedEdge edge = (RoutedEdge) diagram.getShapeFor(label.getOwner());
        
        // Without an edge shape the label is attached to its graph's shape instead, with no
        // segment anchor.
        if (edge == null) {
            // The edge has no shape: attach the label to the shape of its graph.
            GraphBoundaryShape graphShape = (GraphBoundaryShape) diagram.getShapeFor(label.getTransformGraph());
            LabelNode labelNode = new LabelNode(label, graphShape);
            diagram.addShapeWithOptions(labelNode, false, true);
            labelNode.attach(diagram);
            return;
        }

        int region      = labelingProblem.getEdgeAssociation(label);
        TSConstPoint p = labelingResult.getPoint(label);
        int expansionType   = labelingResult.getPlacementMode(label);

        // Compute the segment that is closest to the label.
        OrientedSegment seg = null;
        double distance = Double.MAX_VALUE;

        // Get the oriented segments.
        List segments = edge.getSegments();

        // For each edge segment.
        for (Iterator i = segments.iterator(); i.hasNext();) {
            // Get the oriented segment.
            OrientedSegment dist = (OrientedSegment) i.next();

            // Compute minimum distance from label
            // center to anchor segment.
            double d = distanceToSegment(p, dist);

            // Strict comparison keeps the first of equally close segments.
            if (distance > d) {
                // If we found a closer segment, then store it.
                distance = d;
                seg = dist;
            }
        }

        // Project the label center onto the closest segment.
        TSPoint anchorPoint = new TSPoint(nearestPointOnSegment(p, seg));

        int side = 0;
        // The side depends on the placement mode and on whether the chosen segment is aligned;
        // unlisted modes leave side 0.
        if (seg.isHorizontal()) {
            if ((expansionType == 3) ||
                (expansionType == 2) ||
                (expansionType == 6)) {
                side = 2;
            } else if ((expansionType == 1) ||
                       (expansionType == 0) ||
                       (expansionType == 7)) {
                side = 1;
            }
        } else {
            if ((expansionType == 1) ||
                (expansionType == 3) ||
                (expansionType == 5)) {
                side = 2;
            } else if ((expansionType == 0) ||
                       (expansionType == 2) ||
                       (expansionType == 4)) {
                side = 1;
            }

        }

        int expansion = 0;
        // Regions other than 0, 1 and 2 leave expansion 0.
        switch (region) {

            case 0:
                expansion = 2;
                break;

            case 2:
                expansion = 3;
                break;

            case 1:
                expansion = 1;
                break;
        }

        // The label node goes into the smallest graph shape that contains the anchor and is big
        // enough for the label.
        GraphBoundaryShape found = findContainingGraph(label, anchorPoint, edge, seg, diagram);
        addPlacement(
            diagram, label, anchorPoint.getX(), anchorPoint.getY(),
            seg, found, side, expansion, true);
    }

    /**
     *  Finishes placement of ignored labels.
     */
    private void finishHiddenLabels(
            RoutingDiagram diagram)
    {
        for (Iterator i = ignoredLabels.iterator(); i.hasNext();) {
            TSLabel label = (TSLabel) i.next();
            DGraphGeometryLoader.updateLabelBounds(diagram, label);
        }
    }
    
    /**
     * Returns the name of this operation.
     * 
     * @return The name of this operation.
     * @see com.ralrotro.algorithm.layout.routing.RoutingOperation#getName()
     */
    public
    String getName()
    {
        return "Labeling";
    }

    /**
     * Do the labeling process.
     * 
     * @see com.ralrotro.algorithm.layout.routing.RoutingOperation#execute(RoutingDiagram)
     * @throws CloneNotSupportedException
     */
    public
    boolean execute(
            RoutingDiagram diagram)
        throws CloneNotSupportedException
    {
        // The diagram is brought up to date before node maps, classification and placement, which
        // all read its shapes.
        diagram.ensureUpToDate();
        buildNodeMaps();

        // Collect all labels.
        labels = collectNodes();
        classifyLabels(diagram, labels);
        placeLabels(diagram);
        // Hidden labels only have their bounds refreshed after the others are placed.
        finishHiddenLabels(diagram);
        // Alignment runs last because it reads the label nodes created during placement.
        alignLabels(diagram);

        return true;
    }
    
    private void placeLabels(
            RoutingDiagram diagram)
        throws CloneNotSupportedException
    {
        segments = new ArrayList();
        
        // The default operation is run first so the diagram has shapes for the labeler to query.
        diagram.runOperation(new DefaultOperation(context, Collections.EMPTY_SET));
        
        OrthogonalLabelingContext input = context;
        CombLabeler comb = new CombLabeler();
        // Labels collected by the comb labeling are skipped below and handled there.
        Set constrained = new HashSet(comb.computeLabels(diagram, input.getRootGraphs()));

        // Compute label positions, excluding the region rectangles.
        runLabeler(labels, true, false, collectRegionRects(diagram));
        
        Set labelSet = new HashSet(labelingResult.getLabels());

        for (Iterator i = movableLabels.iterator(); i.hasNext();) {
            TSLabel label = (TSLabel) i.next();
            
            if (constrained.contains(label)) {
                continue;
            }

            // Movable labels the algorithm did not place are deferred to the final placement run.
            if (!labelSet.contains(label)) {
                unplacedLabels.add(label);
            } else if (label instanceof TSNodeLabel) {
                placeNodeLabel((TSNodeLabel) label, diagram);
            } else if (label instanceof TSEdgeLabel) {
                placeEdgeLabel((TSEdgeLabel) label, diagram);
            }
        }
    }
    
    private void alignLabels(
            RoutingDiagram diagram)
        throws CloneNotSupportedException
    {
        // Brought up to date again because placement added label nodes.
        diagram.ensureUpToDate();
        alignLeftAnchors(diagram);
        alignRightAnchors(diagram);
    }
    
    /**
     * Adds spacing between consecutive label nodes on aligned segments.
     */
    private void alignLeftAnchors(
            RoutingDiagram diagram)
    {
        LabelNode lastEnd = null;
        LabelNode lastStart = null;
        LabelNode lastNode = null;
        // Sorting groups label nodes by segment so consecutive nodes of one segment are visited
        // together.
        ListSorter.sort(segments, firstEndOrder);
        
        for (Iterator i = segments.iterator(); i.hasNext(); ) {
        	LabelNode node = (LabelNode) i.next();
        	
        	// Only aligned segments are handled here; vertically oriented ones are handled in
        	// alignRightAnchors.
        	if (!node.getNode().isHorizontal()) {
        	    continue;
        	}

            if ((lastNode != null) && (lastNode.getNode() == node.getNode())) {
                // Side 0 nodes follow both preceding chains; side 1 and 2 nodes follow only their
                // own chain.
                switch (node.getSide()) {
                    case 0:
                        if (lastStart != null) {
                            spanLeft(diagram, lastStart, node);
                        }

                        // The check avoids adding the same spacing twice when both chains end at
                        // one node.
                        if ((lastEnd != null) && (lastEnd != lastStart)) {
                            spanLeft(diagram, lastEnd, node);
                        }
                        lastStart = node;
                        lastEnd = node;
                        break;

                    case 1:
                        if (lastStart != null) {
                            spanLeft(diagram, lastStart, node);
                        }
                        lastStart = node;
                        break;
        
                    case 2:
                        if (lastEnd != null) {
                            spanLeft(diagram, lastEnd, node);
                        }
                        lastEnd = node;
                        break;
                }
            } else {
            	// A new segment starts fresh chains.
            	lastStart = null;
            	lastEnd = null;
            	
                switch (node.getSide()) {
	                case 0:
	                    lastStart = node;
	                    lastEnd = node;
	                    break;

	                case 1:
	                    lastStart = node;
	                    break;
	
	                case 2:
	                    lastEnd = node;
	                    break;
                }
            }

            lastNode = node;
        }
    }

    /**
     *  Format the values and set the spacing between an end and start.
     */
    private void spanLeft(
        RoutingDiagram diagram,
        LabelNode first,
        LabelNode second)
    {
        // Zero spacing: the second node's start may not precede the first node's end.
        diagram.addCheckedRangedSpacing(
            first.getEndSegment(), 
            second.getStartSegment(),
            0.0,
            0.0,
            true);
    }

    /**
     * Adds spacing between consecutive label nodes on vertically oriented segments.
     */
    private void alignRightAnchors(
            RoutingDiagram diagram)
    {
        LabelNode lastEnd = null;
        LabelNode lastStart = null;
        LabelNode lastNode = null;
        ListSorter.sort(segments, secondEndOrder);
        
        for (Iterator i = segments.iterator(); i.hasNext(); ) {
            LabelNode node = (LabelNode) i.next();
            
            // Only vertically oriented segments; the same chaining as alignLeftAnchors applies.
            if (!node.getNode().isVertical()) {
                continue;
            }

            if ((lastNode != null) && (lastNode.getNode() == node.getNode())) {
                switch (node.getSide()) {
                    case 0:
                        if (lastStart != null) {
                            spanRight(diagram, lastStart, node);
                        }

                        if ((lastEnd != null) && (lastEnd != lastStart)) {
                            spanRight(diagram, lastEnd, node);
                        }
                        lastStart = node;
                        lastEnd = node;
                        break;

                    case 1:
                        if (lastStart != null) {
                            spanRight(diagram, lastStart, node);
                        }
                        lastStart = node;
                        break;
        
                    case 2:
                        if (lastEnd != null) {
                            spanRight(diagram, lastEnd, node);
                        }
                        lastEnd = node;
                        break;
                }
            } else {
                lastStart = null;
                lastEnd = null;

                switch (node.getSide()) {
	                case 0:
	                    lastStart = node;
	                    lastEnd = node;
	                    break;

	                case 1:
	                    lastStart = node;
	                    break;
	
	                case 2:
	                    lastEnd = node;
	                    break;
                }
            }

            lastNode = node;
        }
    }

    /**
     * Format the values and set the spacing between an end and start.
     */
    private void spanRight(
        RoutingDiagram diagram,
        LabelNode first,
        LabelNode second)
    {
        // Uses boundaries instead of segments, with zero spacing.
        diagram.addCheckedRangedSpacing(
            first.getEndBoundary(), 
            second.getStartBoundary(),
            0.0,
            0.0,
            true);
    }
    
    /**
     * Computes distance from label to an anchor segment.
     */
    private double distanceToSegment(
            TSConstPoint p, 
            OrientedSegment segment)
    {
        double px = p.getX();
        double py = p.getY();
        double xMin = Math.min(segment.getPoint().getX(), 
                               segment.getEndPoint().getX());
        double yMin = Math.min(segment.getPoint().getY(), 
                               segment.getEndPoint().getY());
        double xMax = Math.max(segment.getPoint().getX(), 
                               segment.getEndPoint().getX());
        double yMax = Math.max(segment.getPoint().getY(), 
                               segment.getEndPoint().getY());

        // The distance is to the bounding box of the segment's endpoints, so 0 inside the box.
        if ((xMin <= px && px <= xMax) && 
            (yMin <= py && py <= yMax)) {
            return 0;
        } else if (xMin <= px && px <= xMax) {
            return Math.min(Math.abs(py - yMin), Math.abs(py - yMax));
        } else if (yMin <= py && py <= yMax) {
            return Math.min(Math.abs(px - xMin), Math.abs(px - xMax));
        } else {
            // Outside the box both nearest coordinate gaps combine; point (0, 0) to a box at (3,
            // 4) gives sqrt(9 + 16) = 5.
            return Math.sqrt(
                Math.min((px - xMin) * (px - xMin), (px - xMax) * (px - xMax)) + 
                Math.min((py - yMin) * (py - yMin), (py - yMax) * (py - yMax))
            );
        }
    }
    
    /**
     * Generates the nearest point to the label on the segment.
     */
    private TSConstPoint nearestPointOnSegment(
            TSConstPoint p, 
            OrientedSegment segment)
    {
        double px = p.getX();
        double py = p.getY();
        double xMin = Math.min(segment.getPoint().getX(), 
                               segment.getEndPoint().getX());
        double yMin = Math.min(segment.getPoint().getY(), 
                               segment.getEndPoint().getY());
        double xMax = Math.max(segment.getPoint().getX(), 
                               segment.getEndPoint().getX());
        double yMax = Math.max(segment.getPoint().getY(), 
                               segment.getEndPoint().getY());
        double bestX;
        double bestY;
        
        // An aligned segment keeps its y and the point's x is clamped to its range; the other
        // orientation keeps x and clamps y.
        if (segment.isHorizontal()) {
            bestY = yMin;

            if (px < xMin) {
                bestX = xMin;
            } else if (xMax < px) {
                bestX = xMax;
            } else {
                bestX = px;
            }
        } else {
            bestX = xMin;

            if (py < yMin) {
                bestY = yMin;
            } else if (yMax < py) {
                bestY = yMax;
            } else {
                bestY = py;
            }
        }

        // For a segment from x 10 to 20 at y 5, point (25, 0) maps to (20, 5).
        return new TSConstPoint(bestX, bestY);
    }

    /**
     * Creates a label node and stores it.
     */
    private void addPlacement(
            RoutingDiagram diagram,
            TSLabel label,
            double x,
            double y,
            OrientedSegment seg,
            GraphBoundaryShape found,
            int side,
            int order,
            boolean freelyMovable) 
    {
        // Since this is a label,
        // get the graph assigned to it.
        GraphBoundaryShape graphShape = (GraphBoundaryShape) diagram.getShapeFor(label.getTransformGraph());
        LabelNode lnr = new LabelNode(
            label, x, y, found, graphShape, seg,
            computeLabelScale(label), side, order, 0.5, freelyMovable);
        // The label node is added to the diagram and to its segment before attach, and recorded
        // for the alignment passes.
        diagram.addShapeWithOptions(lnr, false, false);
        seg.addDshape(lnr);

        // Store each placement.
        segments.add(lnr);
        lnr.attach(diagram);
    }

    /**
     * A utility method that finds the smallest graph
     * that contains an label point on an edge segment.
     */
    public static GraphBoundaryShape findContainingGraph(
            TSLabel label,
            TSPoint labelPoint,
            RoutedEdge re,
            OrientedSegment seg,
            RoutingDiagram diagram) 
    {
        // Get hash of oriented segments onto graphs.
        Map orientedSegmentGraphMap = diagram.buildPathMap(re);
        // The search starts from the edge's root graph shape and only narrows to descendants of
        // the current choice.
        GraphBoundaryShape found = (GraphBoundaryShape) diagram.findRootShape(re);

        // For each containing graph.
        for (Iterator j = ((List) orientedSegmentGraphMap.get(seg)).iterator();
             j.hasNext();) {
            GraphBoundaryShape graphShape = (GraphBoundaryShape) j.next();

            // If the graph contains the label point.
            if (graphShape.containsPoint(labelPoint) &&
                found.isAncestorOf((ShapeNode) graphShape)) {
                found = graphShape;
            }
        }
        
        // If the graph cannot contain the label.
        while ((found.getExpandedRect(diagram.getTolerance() / 2.0).getWidth() < label.getWidth()) ||
               (found.getExpandedRect(diagram.getTolerance() / 2.0).getHeight() < label.getHeight())) {
            if (found.getOwner() == null) {
                // Thrown when even the outermost graph is smaller than the label.
                throw new TSServiceException("Error in labeling: label bigger than root graph bounds.");
            } else {
                // Two steps up the owner chain (node box, then its graph) reach the enclosing graph shape.
                found = (GraphBoundaryShape) found.getOwner().getOwner();
            }
        }

        return found;
    }

    /**
     * Computes the scale of a label for an amount to moves.
     */
    public static double computeLabelScale(TSLabel label)
    {
        // The scale is half the larger label side times SCALE_FACTOR, clamped to 0.5 through 4; a
        // 76 by 20 label gives 38 * SCALE_FACTOR, about 4.0.
        return Math.max(
                0.5, 
                Math.min((Math.max(label.getWidth(), label.getHeight()) / 2.0) * SCALE_FACTOR, 4));
    }
}
