/*
 * Places graph labels in two phases around orthogonal routing, sharing a LabelingState with the
 * routing pass. execute registers the graph and gathers every edge, node and connector label from
 * the state's graphs. It splits them into labels that go through routing (edge labels, and node
 * labels whose mode is 1) and those left for a later connector-labeling pass. The first
 * layoutLabels pass runs the initial labeling algorithm to fill a LabelPositions with anchors,
 * margins and node sides, then puts the label centres back. Once execute has made this object the
 * state's routing operation, placeLabels turns each routed label into a LabelShape on a node
 * border or on the nearest edge segment in the ConstraintBuilder.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.LayoutUtils;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.labeling.ConnectorLabelingAlgorithm;
import com.ralrotro.algorithm.layout.labeling.GraphLabelingSettings;
import com.ralrotro.algorithm.layout.labeling.InitialLabelingAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelPositions;
import com.ralrotro.algorithm.layout.labeling.LabelingInput;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling.PinnedLabelFinder;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.constraints.NodeGroupConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelPlacement;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SizedDiagramShape;
import com.ralrotro.algorithm.layout.routing.RoutingBase;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrthogonalLabeler extends RoutingBase implements RoutingOperation {

    //the edge labels and the node labels placed with them during routing
    private List edgeLabels;
    //the connector labels and the remaining node labels
    private List connectorLabels;
    /**
     * Nodes of the first constraint graph and of group constraints of type 0.
    **/
    private Map firstNodes;
    /**
     * Nodes of the second constraint graph and of group constraints of type 1.
    **/
    private Map secondNodes;
    /**
     * Maps each collected label to a copy of its centre as it stood right after the latest
     * layoutLabels run, before any restore.
     */
    private Map centerPoints;
    /**
     * Maps each collected label to its attachment point, recorded at the same moment as
     * centerPoints.
     */
    private Map attachmentPoints;
    /**
     * Every label collected by execute. recordPositions and restorePositions walk this whole list
     * even when layoutLabels is only laying out the connector labels.
     */
    private List labels;
    /**
     * Input of the most recent layoutLabels pass. placeNodeLabel and placeEdgeLabel read alignment
     * codes from it, so a layoutLabels pass must have run before either is used.
     */
    private LabelingInput labelingAlgorithm;
    /**
     * Output of the most recent layoutLabels pass, holding the anchors, margins and node sides
     * that the place methods read. The second layoutLabels call in execute, made after routeEdges,
     * replaces it.
     */
    private LabelPositions labelPositions;

    /**
     * Multiplier applied to half of a label's larger side in computeLabelScale.
     */
    public final static double SIZE_RATIO = 0.10526315789473684;
	
    protected void execute() {
    	// The state must be a LabelingState; the cast fails otherwise.
    	LabelingState state = (LabelingState) getState();
    	state.addGraph(getGraph());
        // The default labeling fills in only when the diagram graph has no labeling yet; an
        // explicit one is kept.
        if (state.getDefaultLabeling() != null && state.getGraphLabeling(state.getDiagramGraph()) == null)
            state.setGraphLabeling(state.getDiagramGraph(), state.getDefaultLabeling());
        labels = collectLabels(state.getGraphs());
    	classifyLabels(labels);
        // First pass over all labels with the initial algorithm: it computes labelPositions but
        // restores the centres afterwards, so the labels themselves do not move.
        layoutLabels(labels, true);
        // Registers this object as the state's routing operation and marks the state active before
        // routing starts.
        state.setRoutingOperation(this);
        state.setActive(true);
        // LabelingState ignores graphs it has already seen, so this repeats the earlier
        // registration without adding a duplicate.
        state.addGraph(getGraph());

        //re-layout the edge labels if there are any,
        //or there is a keep out region,
        //or something is suppressed
		if (this.edgeLabels.size() > 0 || getLayoutContext().getKeepOutRegion() != null || state.isSuppressed()) {
			// initNodeSets must run before routeEdges, because placeNodeLabel looks nodes up in
			// firstNodes and secondNodes, which are only created here.
			initNodeSets();
            routeEdges((Collection) edgeLabels);
        }
    	// The connector labels and the remaining node labels are laid out only when labeling is
    	// enabled. This runs after routing and with the connector algorithm, so it sees the routed
    	// result.
    	if (state.isEnabled()) {
            layoutLabels(connectorLabels, false);
    	}
    }

    /**
     * Uses maps from each node to itself as sets. Nodes of the first constraint graph and of
     * type-0 group constraints go into firstNodes; nodes of the second constraint graph and of
     * type-1 group constraints go into secondNodes. Any other constraint type is ignored, a
     * missing source is skipped, and a node may land in both sets.
     */
    private void initNodeSets() {
        firstNodes = new HashMap();
        secondNodes = new HashMap();
        if (getLayoutContext().getFirstConstraintGraph() != null)
            for (ConstraintNode spec:(List<ConstraintNode>) (List) getLayoutContext().getFirstConstraintGraph().nodes()) {
                TSDNode node = ((TSDNode) spec.getNode());
                this.firstNodes.put(node, node);
            }
        if (getLayoutContext().getSecondConstraintGraph() != null)
            for (ConstraintNode spec:(List<ConstraintNode>) (List) getLayoutContext().getSecondConstraintGraph().nodes()) {
                TSDNode node = ((TSDNode) spec.getNode());
                this.secondNodes.put(node, node);
            }
        if (getLayoutContext().getGroupConstraints() != null)
            for (NodeGroupConstraint spec:(List<NodeGroupConstraint>) getLayoutContext().getGroupConstraints()) {
                if (spec.getType() == 0) {
                    for (TSDNode node:(List<TSDNode>) spec.getNodes()) {
                        this.firstNodes.put(node, node);
                    }
                }
                else if (spec.getType() == 1) {
                    for (TSDNode node:(List<TSDNode>) spec.getNodes()) {
                        this.secondNodes.put(node, node);
                    }
                }
            }
    }

    private TSDGraph getRootGraph() {
		return ((LabelingState)getState()).getDiagramGraph();
	}

    /**
     * Tests are made in this order, so a label matching more than one type goes to the first
     * matching list. Labels of any other type are dropped from both lists.
     */
    private void classifyLabels(List labels) {
        edgeLabels = new ArrayList();
        connectorLabels = new ArrayList();
        LabelingState state = (LabelingState) getState();
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            TSLabel label = (TSLabel) iter.next();

            if (label instanceof TSConnectorLabel) {
                connectorLabels.add(label);
            }
            else if (label instanceof TSEdgeLabel) {
                edgeLabels.add(label);
            }
            else if (label instanceof TSNodeLabel) {
                // The owner graph must have a labeling set in the state, since the result is
                // dereferenced here. Mode 1 sends the node label through routing with the edge
                // labels; every other mode defers it to the connector pass.
                if (state.getGraphLabeling((TSDGraph) label.getOwnerGraph()).getNodeLabelMode((TSNodeLabel) label) == 1) {
                    edgeLabels.add(label);
                }
                else {
                    connectorLabels.add(label);
                }
            }
        }
    }

    /**
     * Gathers labels in this order: first the labels of the compound edges across the given graphs
     * (found through LayoutUtils), then, for each graph, its edge labels, its node labels and the
     * labels of each node's connectors.
     */
    private List collectLabels(List graphs) {
        List labels = new ArrayList();
        List edges = LayoutUtils.getCompoundEdges(new HashSet(graphs));
        // get all the edge labels of the compound edges on the selected graphs
        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            TSDEdge e = (TSDEdge) iter.next();
            labels.addAll(e.labels());
        }

        for (Iterator iter = graphs.iterator(); iter.hasNext();) {
            TSGraph g = (TSDGraph) iter.next();
            for (Iterator iter2 = g.edges().iterator(); iter2.hasNext();) {
                TSDEdge e = (TSDEdge) iter2.next();
                labels.addAll(e.labels());
            }
            for (Iterator iter2 = g.nodes().iterator(); iter2.hasNext();) {
                TSDNode n = (TSDNode) iter2.next();
                labels.addAll(n.labels());
                for (Iterator iter3 = n.connectors().iterator(); iter3.hasNext();) {
                    TSConnector c = (TSConnector) iter3.next();
                    labels.addAll(c.labels());
                }
            }
        }
        return labels;
    }

    /**
     * Stores a new TSPoint copy of each centre, so moving the label later does not change the
     * record. When attachmentPositions is null, attachment points are not recorded.
     */
    private void recordPositions(Map centerPositions, Map attachmentPositions) {
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            TSLabel label = (TSLabel) iter.next();
            centerPositions.put(label, new TSPoint(label.getCenter()));
            if (attachmentPositions != null)
                attachmentPositions.put(label, label.getAttachmentPoint());
        }
    }

    /**
     * Labels without a recorded centre are left where they are.
     */
    private void restorePositions(Map centerPositions) {
        for (Iterator iter = labels.iterator(); iter.hasNext();) {
            TSLabel label = (TSLabel) iter.next();
            TSConstPoint p = (TSConstPoint) centerPositions.get(label);
            if (p != null)
                label.setCenter(p);
        }
    }

    /**
     * Runs one labeling algorithm over the given labels: the initial algorithm when newnodelabels
     * is true, otherwise the connector algorithm with the root graph's label constraints. It then
     * records centres and attachment points and, in the initial case, moves the labels back to
     * where they were before.
     */
    private void layoutLabels(final List labels, final boolean newnodelabels) {
        //layout the current labels
        centerPoints = new HashMap();
        Map previousCenterPositions = new HashMap();
        // Only the initial pass saves the prior centres, because only that pass restores them at
        // the end.
        if (newnodelabels)
            recordPositions(previousCenterPositions, null);
        LabelingState state = (LabelingState) getState();
        labelingAlgorithm = new LabelingInput();
        labelingAlgorithm.setGraph(getRootGraph());
        labelingAlgorithm.setLabels(labels);
        // The labeling is never incremental here, so every listed label is placed from scratch.
        labelingAlgorithm.setIncremental(false);
        labelingAlgorithm.setLabelOptions(state.getLabelOptions());
        LayoutAlgorithm basicAlg;
        if (newnodelabels)
            basicAlg = new InitialLabelingAlgorithm();
        else {
            basicAlg = new ConnectorLabelingAlgorithm();
            labelingAlgorithm.setLabelConstraints(state.getLabelConstraints(getRootGraph()));
                            
        }
        // Adds the labeling settings of every graph in the state, in the order the graphs were
        // added.
        for (TSDGraph g:(List<TSDGraph>) state.getGraphs()) {
            GraphLabelingSettings stateGraphLabeling = state.getGraphLabeling(g);
            labelingAlgorithm.addGraphLabeling(stateGraphLabeling);
        }
        basicAlg.setInput(labelingAlgorithm);
        basicAlg.run();
        // The algorithm's output must be a LabelPositions; the place methods read anchors and
        // sides from it.
        this.labelPositions = (LabelPositions) basicAlg.getOutput();
        //recollect the label positions
        centerPoints = new HashMap();
        attachmentPoints = new HashMap();
        // Recorded before the restore below, so centerPoints holds the positions the algorithm
        // computed, not the restored ones.
        recordPositions(centerPoints, attachmentPoints);
        if (newnodelabels) {
            restorePositions(previousCenterPositions);
        }
    }

    /**
     * Binds a node label to one border of its node's shape. If the builder has no shape for the
     * node, nothing is added.
     */
    private void placeNodeLabel(TSNodeLabel label, ConstraintBuilder cb) {
        TSGNode node = (TSDNode) label.getOwner();

        SizedDiagramShape sNode = (SizedDiagramShape) cb.getShape(node);
        if (sNode != null) {
            // Alignment code from the labeling input; each side below maps it to the alignment
            // passed to the label shape, and a code that side does not list leaves the alignment
            // at 0.
            int router = labelingAlgorithm.getNodeLabelAlignment(label);
            //place label on the border of its side
            TSConstPoint anchor = labelPositions.getAnchorPoint((TSLabel) label);
            DiagramShape border = null;
            int margin = 0;
            int alignment = 0;
            // getNodeSide returns 0 for a label with no recorded side, so such a label goes to the
            // east border.
            switch (labelPositions.getNodeSide(label)) {
                // East side, margin 2: code 0 gives alignment 3, code 1 gives 1 and code 2 gives
                // 2.
                case 0 :
                    {
                        border = sNode.getEastBorder();
                        margin = 2;
                        switch (router) {
                            case 0 :
                                {
                                    alignment = 3;
                                    break;
                                }
                            case 1 :
                                {
                                    alignment = 1;
                                    break;
                                }
                            case 2 :
                                {
                                    alignment = 2;
                                    break;
                                }
                            default :
                                {
                                }
                        }
                        // For nodes in firstNodes, sides 0 and 1 both add the same east/south side
                        // constraint.
                        if (firstNodes.get(node) != null) {
                            cb.addSideConstraint(sNode.getEastBorder(), sNode.getSouthBorder());
                        }
                        break;
                    }
                // South side, margin 1: code 0 gives alignment 2, code 1 gives 1 and code 2 gives
                // 3, which swaps the east side's mapping of codes 0 and 2.
                case 1 :
                    {
                        border = sNode.getSouthBorder();
                        margin = 1;
                        switch (router) {
                            case 0 :
                                {
                                    alignment = 2;
                                    break;
                                }
                            case 1 :
                                {
                                    alignment = 1;
                                    break;
                                }
                            case 2 :
                                {
                                    alignment = 3;
                                    break;
                                }
                            default :
                                {
                                }
                        }
                        if (firstNodes.get(node) != null) {
                            cb.addSideConstraint(sNode.getEastBorder(), sNode.getSouthBorder());
                        }
                        break;
                    }
                // West side, margin 2, which responds to codes 1, 4 and 5 instead of 0, 1 and 2: 1
                // gives alignment 1, 4 gives 3 and 5 gives 2.
                case 2 :
                    {
                        border = sNode.getWestBorder();
                        margin = 2;
                        switch (router) {
                            case 1 :
                                {
                                    alignment = 1;
                                    break;
                                }
                            case 4 :
                                {
                                    alignment = 3;
                                    break;
                                }
                            case 5 :
                                {
                                    alignment = 2;
                                    break;
                                }
                            default :
                                {
                                }
                        }
                        // For nodes in secondNodes, sides 2 and 3 both add the same west/north
                        // side constraint.
                        if (secondNodes.get(node) != null) {
                            cb.addSideConstraint(sNode.getWestBorder(), sNode.getNorthBorder());
                        }
                        break;
                    }
                // North side, margin 1: code 1 gives alignment 1, 4 gives 2 and 5 gives 3.
                case 3 :
                    {
                        border = sNode.getNorthBorder();
                        margin = 1;
                        switch (router) {
                            case 1 :
                                {
                                    alignment = 1;
                                    break;
                                }
                            case 4 :
                                {
                                    alignment = 2;
                                    break;
                                }
                            case 5 :
                                {
                                    alignment = 3;
                                    break;
                                }
                            default :
                                {
                                }
                        }
                        if (secondNodes.get(node) != null) {
                            cb.addSideConstraint(sNode.getWestBorder(), sNode.getNorthBorder());
                        }
                        break;
                    }
            }
            // Projects the anchor onto the chosen border. For a south border from (0,0) to (10,0)
            // and an anchor at (4,3), the label centre becomes (4,0).
            TSConstPoint p = nearestPointOnSegment(anchor, (DiagramNode) border);
            // The placement is the shape of the node's transform graph, and the shape is added
            // with strict binding.
            addLabelShape(cb, label, p.getX(), p.getY(), (DiagramNode) border, (LabelPlacement) cb.getShape(node.getTransformGraph()), margin, alignment, true);
        }
    }

    /**
     * Binds an edge label to the edge segment nearest its anchor. If the edge has no routing
     * shape, the label is added unbound to its transform graph's placement instead.
     */
    private void placeEdgeLabel(TSEdgeLabel label, ConstraintBuilder cb) {

        RoutingEdge edge = (RoutingEdge) cb.getShape(label.getOwner());

        if (edge != null) {
            int router = labelingAlgorithm.getEdgeLabelAlignment(label);
            //place label on the nearest segment
            TSConstPoint anchor = labelPositions.getAnchorPoint((TSLabel) label);
            // The margin from the labeling pass serves as a mode code; an unset margin reads as 8,
            // which matches no branch below and leaves marginAngle at 0.
            int modeAngle = labelPositions.getMargin(label);
            DiagramNode segment = null;
            double dsq = Double.MAX_VALUE;
            for (DiagramNode s:(List<DiagramNode>) edge.getSegments()) {
                double d = distanceToSegment(anchor, s);
                // The comparison is strict, so on a tie the earlier segment in the list is kept.
                if (dsq > d) {
                    dsq = d;
                    segment = s;
                }
            }
            TSPoint p = new TSPoint(nearestPointOnSegment(anchor, segment));
            int marginAngle = 0;
            int alignment = 0;
            //handle alignment
            if (segment.isHorizontal()) { //horizontal edge
                if (modeAngle == 3 || modeAngle == 2 || modeAngle == 6) {
                    marginAngle = 2;
                }
                else if (modeAngle == 1 || modeAngle == 0 || modeAngle == 7) {
                    marginAngle = 1;
                }
            }
            else {
                if (modeAngle == 1 || modeAngle == 3 || modeAngle == 5) {
                    marginAngle = 2;
                }
                else if (modeAngle == 0 || modeAngle == 2 || modeAngle == 4) {
                    marginAngle = 1;
                }
            }
            // Alignment code 0 becomes 2 and code 2 becomes 3; any other code leaves alignment at
            // 0.
            if (router == 0) {
                alignment = 2;
            }
            else if (router == 2) {
                alignment = 3;
            }
            // Chooses the smallest compound region around the projected point that still fits the
            // label, rather than the transform graph used for node labels.
            LabelPlacement placement = selectGraph(label, p, edge, segment, cb);
            addLabelShape(cb, label, p.getX(), p.getY(), segment, placement, marginAngle, alignment, true);
        }
        else {
            LabelPlacement placement = (LabelPlacement) cb.getShape(label.getTransformGraph());

            // This unbound shape is attached with a null layout context, unlike the bound shapes
            // added through addLabelShape.
            LabelShape labelShape = new LabelShape(label, placement);
            cb.addShape(labelShape, false, true);
            labelShape.attach(null, cb);
        }
    }

    public String validateState() {
        // Returns the same constant name whatever the state.
        return "Labeling";
    }

    /**
     * Requires execute to have classified the labels first. Labels that PinnedLabelFinder reports
     * as pinned in the selected graphs are skipped, and the method returns true in every case.
     */
    public boolean placeLabels(ConstraintBuilder cb) {
    	LabelingState state = (LabelingState) getState();
        Set pinnedElements = new HashSet(new PinnedLabelFinder().findPinnedLabels(cb, (Set)state.getSelectedGraphs()));
        for (Iterator iter = edgeLabels.iterator(); iter.hasNext();) {
            TSLabel label = (TSLabel) iter.next();
        
			if(pinnedElements.contains(label)) continue;
			
            if (label instanceof TSNodeLabel) {
                placeNodeLabel((TSNodeLabel) label, cb);
            }
            else if (label instanceof TSEdgeLabel) {
                placeEdgeLabel((TSEdgeLabel) label, cb);
            }
            else {
                // edgeLabels only ever receives edge and node labels from classifyLabels, so
                // reaching this branch fails the assertion.
                TSSystem.tsAssert(false);
            }
        }
        return true;
    }

	/**
	 * Measures the distance from p to the segment's bounding box: 0 inside it, the straight gap
	 * when p lies level with the box in x or in y, and otherwise the distance to the nearest
	 * corner. For a segment from (0,0) to (10,0) and p = (13,4), this is sqrt(9 + 16) = 5. For an
	 * axis-aligned segment the box is the segment itself, so this is the exact distance.
	 */
	private double distanceToSegment(TSConstPoint p, DiagramNode segment) {
    double x = p.getX();
    double y = p.getY();
    double left = Math.min(segment.getStart().getX(), segment.getEnd().getX());
    double bottom = Math.min(segment.getStart().getY(), segment.getEnd().getY());
    double right = Math.max(segment.getStart().getX(), segment.getEnd().getX());
    double top = Math.max(segment.getStart().getY(), segment.getEnd().getY());
    double d = 0;
    //if p is within the segment's bounds
    if ((left <= x && x <= right) && (bottom <= y && y <= top))
        d = 0;
    else if (left <= x && x <= right)
        d = Math.min(Math.abs(y - bottom), Math.abs(y - top));
    else if (bottom <= y && y <= top)
        d = Math.min(Math.abs(x - left), Math.abs(x - right));
    else
        d = Math.sqrt(Math.min((x - left)*(x - left), (x - right)*(x - right)) + Math.min((y - bottom)*(y - bottom), (y - top)*(y - top)));
    return d;
	}

	/**
	 * Treats a non-horizontal segment as vertical and keeps its left x. A horizontal segment keeps
	 * its y and clamps p's x into range; a vertical one clamps p's y. For a segment from (2,0) to
	 * (2,5) and p = (7,9), the result is (2,5).
	 */
	private TSConstPoint nearestPointOnSegment(TSConstPoint p, DiagramNode segment) {
		double x = p.getX();
		double y = p.getY();
		double left = Math.min(segment.getStart().getX(), segment.getEnd().getX());
		double bottom = Math.min(segment.getStart().getY(), segment.getEnd().getY());
		double right = Math.max(segment.getStart().getX(), segment.getEnd().getX());
		double top = Math.max(segment.getStart().getY(), segment.getEnd().getY());
		double nearx = left, neary = bottom;
		if (segment.isHorizontal()) {
		neary = bottom;
		if (x < left)
		    nearx = left;
		else if (right < x)
		    nearx = right;
		else
		    nearx = x;
		}
		else {
		nearx = left;
		if (y < bottom)
		    neary = bottom;
		else if (top < y)
		    neary = top;
		else
		    neary = y;
		}
		return new TSConstPoint(nearx, neary);
	}

    /**
     * The label's transform graph is passed as the owning graph, separately from placement, which
     * may be a smaller region chosen by selectGraph. The shape is added to the builder before it
     * is attached with the layout context.
     */
    private void addLabelShape(ConstraintBuilder cb, TSLabel label, double centerx, double centery, DiagramNode segment, LabelPlacement placement, int marginAngle, int alignment, boolean strictly) {
        LabelPlacement owningGraph = (LabelPlacement) cb.getShape(label.getTransformGraph());
        LabelShape labelShape = new LabelShape(label, centerx, centery, placement, owningGraph, segment, computeLabelScale(label), marginAngle, alignment, 0.01, strictly);
        cb.addShape(labelShape, false, false);

        labelShape.attach(getLayoutContext(), cb);
    }

    /**
     * Selects lowest layer of compound graph structure which contains the projection of
     * the label's center and the label on edge when projecting.
     * @param label			Input label to be used
     * @param pointOnEdge	Point on edge where compound graph needs to be chosen
     * @param edge			Diagram Edge on which the label lies
     * @param segment		Diagram Node (line segment) which is closest to label and on which tha label lies
     * @param cb			ConstraintBuilder for the diagram
     * @return				LabelPlacement, lowest layer of the compound tree structure that holds the label.
     */
    public static LabelPlacement selectGraph(TSLabel label, TSPoint pointOnEdge, RoutingEdge edge, DiagramNode segment, ConstraintBuilder cb){

    	// Expects the builder to hold a placement list for this segment. It starts from the edge's
    	// owning placement and adopts each listed placement that contains the point and lies
    	// inside the current choice, narrowing step by step in list order.
    	Map shapesForSegment = cb.getSegmentPlacements(edge);
       	LabelPlacement chosenCompoundPart	= (LabelPlacement)edge.getOwnerPlacement();
        List labelPlacements = (List)shapesForSegment.get(segment);
        // Goes through all label compound parts and selects the smallest one containing intersection
       	for(Iterator e_lps = labelPlacements.iterator(); e_lps.hasNext();){
       		LabelPlacement compoundPart = (LabelPlacement)e_lps.next();
       		if	(	compoundPart.containsPoint(pointOnEdge) &&
       	  	(chosenCompoundPart.containsShape((DiagramElement)compoundPart))){
       			chosenCompoundPart = compoundPart;
       		}
       	}
		//move up the compound structure until the region is big enough for the label
		while	(	(((TSConstRect)chosenCompoundPart.getInsetBounds(cb.getSpacing()/2.0)).getWidth() <
  	    label.getWidth()) ||
  	    (((TSConstRect)chosenCompoundPart.getInsetBounds(cb.getSpacing()/2.0)).getHeight() <
  	    label.getHeight())){
  	   if(chosenCompoundPart.getParent() == null){
       	   throw new TSServiceException("Error in labeling: label bigger than root graph bounds.");	
  	   }
  	   chosenCompoundPart = (LabelPlacement)((LabelPlacement)chosenCompoundPart.getParent()).getParent();
		}
       	return chosenCompoundPart;
    }

    /**
     * Computes scale factor for the label.
     *
     * @param label The label whose scale factor is queried for.
     *
     * @return The scale factor for the label. Result will be within the bounds of
     * (0.5,4.0).
     */
    public static double computeLabelScale(TSLabel label) {
        // Takes half of the label's larger side, multiplies it by SIZE_RATIO and clamps the result
        // to [0.5, 4.0], ends included. A 40x10 label gives 20 times the ratio, about 2.1; a 4x4
        // label gives about 0.21 and so returns 0.5; a 100-wide label gives about 5.3 and so
        // returns 4.0.
        return Math.max(0.5, Math.min(Math.max(label.getWidth(), label.getHeight()) / 2.0 * SIZE_RATIO, 4.0));
    }
}
