package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.GraphParameters;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.labeling.LabelSelectionAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelingInputBuilder;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.labeling.LabelPlacementAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelingAlgorithmInput;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingStep;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.orthogonal.ConnectorPlacer;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutSettings;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalSettingsFactory;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalGraphLayout;
import com.ralrotro.algorithm.layout.orthogonal.NestedOrthogonalLayout;
import com.ralrotro.algorithm.layout.routing.ConnectorRouter;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingState;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutInput;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.FeedbackEdgeSet;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreakResult;
import com.ralrotro.algorithm.layout.util.BasicLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutInput;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.service.layout.TSRoutingInputTailor;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The driver algorithm for layout of graphs that contain nesting.
 * Groups of nested graphs are laid out from the innermost group to the outermost one, and within a group
 * child graphs are laid out before their parent graphs. The input to this algorithm is a {@link
 * LayoutContext}, which contains all the graph data to be laid out; the output is a {@link LayoutCache}
 * holding the level indices of the nodes of hierarchical graphs.
 * <p>
 * <p>All parameters that control the algorithm are specified by a {@link
 * TSLayoutInputTailor}.</p>
 */
public class NestedGraphLayout extends Algorithm
{
    /**
     * The container for all input to the algorithm.
     */
    private LayoutContext layoutContext;
    
    /**
     * The container for all level information cached by the algorithm.
     */
    private LayoutCache layoutCache;

    /**
     * The set of connectors that can be freely moved.
     */
    private Set movableConnectors;

    /**
     * Layout parameters.
     */
    private TSLayoutInputTailor layoutTailor;
    /**
     * Labeling parameters.
     */
    private TSLabelingInputTailor labelTailor;
    /**
     * Routing parameters.
     */
    private TSRoutingInputTailor routingTailor;

    /**
     * The routing helper that contains data used during edge routing.
     */
    private NestedEdgeRouter routingHelper;

    /**
     * The graph manager being laid out.
     */
    private TSDGraphManager graphManager;

    /**
     * All graphs being laid out.
     */
    private List allGraphs = new ArrayList();
    /**
     * Constraints in the graph manager.
     */
    private AbstractConstraintEventHandler constraints;

    /**
     * A list of intergraph edges belonging to each graph.
     */
    private Map intergraphEdgesByGraph = new HashMap();

    /**
     * Labels of intergraph edges whose routes were simplified; they are placed again.
     */
    private List extraLabels;

    /**
     * A list of constraints belonging to each graph.
     */
    private Map constraintsByGraph = new HashMap();

    /**
     * Maps each temporary edge to the intergraph edge it replaces, and back.
     */
    private Map edgePairs = new HashMap();
    private List createdNodes; // Temporary nodes inserted on intergraph edges
    private List createdEdges;
    private List separationConstraints;

    // The following lists hold the temporary changes made for hierarchical graphs of a group
    private List removedEdges = new ArrayList();
    private List addedNodes = new ArrayList();
    private List addedConstraints = new ArrayList();

    private boolean marginsSaved = false;
    private Map originalLeftMargins = new HashMap();
    private Map originalRightMargins = new HashMap();
    private Map originalTopMargins = new HashMap();
    private Map originalBottomMargins = new HashMap();


    /**
     * Applies the layout algorithm to the the graph specified in the input object.
     *
     * @see #getInput
     * @see LayoutContext
     */
    protected void run() throws CloneNotSupportedException
    {
        // The input is cast without a check, so this algorithm only runs on a LayoutContext; any
        // other input fails here with a ClassCastException.
        layoutContext = (LayoutContext) getInput();
        layoutCache = new LayoutCache();
        // The cache is set as output before any layout runs, so the level indices that
        // applyConstraints and layoutGraph add later are visible through getOutput.
        setOutput(layoutCache);
        graphManager = layoutContext.getGraphManager();

        allGraphs.clear();
        // The anchor graph is added by hand because buildAllNestedGraphList only appends the
        // graphs nested below it; saveOriginalMargins and restoreOriginalMargins need the anchor
        // graph in the list too.
        allGraphs.add(graphManager.getAnchorGraph());
        TSNestingManager.buildAllNestedGraphList(graphManager.getAnchorGraph(), allGraphs, false);

        // The margins are saved before the first pass, so a second pass can start again from the
        // same original margins.
        saveOriginalMargins();

        // Initialize topology parameters
        layoutTailor = new TSLayoutInputTailor(layoutContext.getInputData());
        routingTailor = new TSRoutingInputTailor(layoutContext.getInputData());
        labelTailor = new TSLabelingInputTailor(layoutContext.getInputData());

        constraints = layoutContext.getConstraintManager();
        // With no constraint handler in the context, an empty dispatcher stands in, so the
        // filtering and fulfilled-flag loops can run without null checks.
        if (constraints == null) {
            constraints = new ConstraintEventDispatcher();
        }

        // The aspect ratio the caller asked for is kept here, because the first pass may clear it
        // and it is set back after that pass.
        double aspectRatio = layoutTailor.getAspectRatio();
        boolean isAnyAutosized = false;

        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            // A graph counts as autosized when its style is 2, or when its style is 1 and
            // marginsSaved is true; marginsSaved is false at this point, so only style 2 sets the
            // flag here.
            if ((marginsSaved && (layoutContext.getLayoutStyle(graph) == 1)) ||
                (layoutContext.getLayoutStyle(graph) == 2)) {
                isAnyAutosized = true;
            }
        }
        // For a full layout with an autosized graph, the first pass runs with no aspect ratio; the
        // drawing size it produces feeds the retry below.
        if (isAnyAutosized && !layoutContext.isIncrementalLayout()) {
            // Turn off the aspect ratio for the first pass
            layoutTailor.setAspectRatio(0.0);
        }

        runLayoutPass();

        // The aspect ratio is set back even if the retry below is skipped, so the tailor ends the
        // run with the value it had on entry.
        layoutTailor.setAspectRatio(aspectRatio);


        // Special case to fix degenerate aspect ratio cases
        double mainGraphHeight = layoutContext.getGraphManager().getMainDisplayGraph().getHeight();
        double mainGraphWidth = layoutContext.getGraphManager().getMainDisplayGraph().getBounds().getWidth();
        double mainGraphArea = mainGraphWidth * mainGraphHeight;

        double avNodeArea = 0.0;
        for (Iterator nodesIter = layoutContext.getGraphManager().getMainDisplayGraph().nodes().iterator(); nodesIter.hasNext();) {
            TSDNode node = (TSDNode) nodesIter.next();
            avNodeArea += node.getHeight() * node.getWidth();
        }
        // The sum of node areas is divided by the node count to give the mean node area that is
        // compared to a quarter of the drawing.
        avNodeArea /= layoutContext.getGraphManager().getMainDisplayGraph().nodes().size();

        // True if the average node covers at most a quarter of the drawing area
        boolean hasSmallNodes = (avNodeArea <= mainGraphArea / 4.0);
        // The retry applies only to a full, non-incremental layout that has an autosized graph, so
        // in any other case the small-node flag is cleared.
        if (layoutContext.isIncrementalLayout() || !isAnyAutosized) {
            hasSmallNodes = false;
        }

        // Retry with a desired size that fits the aspect ratio
        if ((layoutContext.getOperationMode() == 1000) &&
            (aspectRatio != 0.0) &&
            hasSmallNodes) {

            // The width and height are chosen so that width / height equals the aspect ratio and
            // width * height equals the current area. For example, a 200 x 50 drawing (area 10000)
            // with an aspect ratio of 1.0 gives 100 x 100.
            double newHeight = StrictMath.sqrt(mainGraphArea / aspectRatio);
            double newWidth = newHeight * aspectRatio;

            // Grow to 140% of the size
            newWidth *= 1.4;
            // The 1.4 factor on both sides leaves room around the content; in the example above,
            // 100 x 100 becomes 140 x 140.
            newHeight *= 1.4;

            // The desired size is stored in the context, where layoutGraph and layoutGraphList
            // read it on the second pass.
            layoutContext.setDesiredHeight(newHeight);
            layoutContext.setDesiredWidth(newWidth);
            // The second pass runs only if the first result is more than 20% off the ratio. With a
            // ratio of 1.0, results between 0.8 and 1.2 are kept; the 200 x 50 drawing, at 4.0, is
            // laid out again.
            if (mainGraphWidth / mainGraphHeight > aspectRatio * 1.2 ||
                mainGraphWidth / mainGraphHeight < aspectRatio * 0.8) {
                // The original margins are put back first, so the margins grown during the first
                // pass do not carry over into the second one.
                restoreOriginalMargins();
                runLayoutPass();
            }
        }
    }


    /**
     * Do the actual work for the layout algorithm. This is called once, or twice when the
     * aspect ratio has to be retried.
     */
    protected void runLayoutPass() throws CloneNotSupportedException
    {
        // The constraints are sorted by priority before each pass, since the first pass and filterConstraints may have
        // removed constraints or changed their graphs.
        constraints.sortByPriority();
        // Clear all old fulfilled flags
        for (Iterator iter = constraints.getConstraints().iterator(); iter.hasNext();) {
            TSConstraint constraint = (TSConstraint) iter.next();
            // The fulfilled flags are cleared at the start of every pass, so a flag set in the
            // first pass cannot count as a result of the second.
            constraint.setFulfilled(false);
        }
        // Remove constraints that are invalid or not supported, and assign the others to their graphs
        filterConstraints();
        // Collect connectors that can be moved
        collectMovableConnectors();

        // Geometry change notification and bounds updating are switched off while the layout moves
        // many objects; they are switched back on at the end of this method. An exception thrown
        // between the two points leaves them off.
        graphManager.setGeometryChangeNotified(false);
        graphManager.setBoundsUpdatingEnabled(false);

        TSDGraph intergraph = (TSDGraph) graphManager.queryIntergraph();
        // The intergraph exists only when the graph manager has one, so its notification is
        // toggled only when it is not null.
        if (intergraph != null) {
            intergraph.setGeometryChangeNotified(false);
        }

        // A full, non-incremental layout clears all positions, bends and label offsets first; any
        // other layout keeps the positions and only raises margins that fell below their
        // originals.
        if (layoutContext.getOperationMode() == 1000 && !layoutContext.isIncrementalLayout()) {
            // Reset the layout state unless the layout is incremental
            resetLayoutState();
        }
        else {
            enforceOriginalMargins();
        }

        // Mode 1002 only places labels and mode 1001 only routes edges; every other mode runs the
        // full nested layout.
        if (layoutContext.getOperationMode() == 1002) {
            layoutLabelsOnly();
        }
        else if (layoutContext.getOperationMode() == 1001) {
            layoutOrthogonalRouting();
        }
        else {
            layoutHierarchy();
        }

        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        if (intergraph != null) {
            intergraph.setGeometryChangeNotified(true);
        }
    }

    /**
     * Ensure that each graph has at least the original margin size
     */
    private void enforceOriginalMargins()
    {
        // The anchor graph is handled apart from the list, because buildAllNestedGraphList returns
        // only the graphs nested below it.
        TSDGraph anchorGraph = graphManager.getAnchorGraph();
        List graphs = new ArrayList();
        TSNestingManager.buildAllNestedGraphList(anchorGraph, graphs, false);

        enforceMinimumMargins(anchorGraph.getTailor());

        for (Iterator iter = graphs.iterator(); iter.hasNext();) {
            TSDGraph graph = (TSDGraph) iter.next();
            enforceMinimumMargins(graph.getTailor());
        }

    }

    /**
     * Margins can only grow here: each side that fell below its original value is raised to it,
     * and a side that is already larger is left as it is.
     */
    private void enforceMinimumMargins(TSGraphTailor tailor)
    {
        if (tailor.getTopMargin() < tailor.getOriginalTopMargin()) {
            tailor.setTopMargin(tailor.getOriginalTopMargin());
        }
        if (tailor.getBottomMargin() < tailor.getOriginalBottomMargin()) {
            tailor.setBottomMargin(tailor.getOriginalBottomMargin());
        }
        if (tailor.getLeftMargin() < tailor.getOriginalLeftMargin()) {
            tailor.setLeftMargin(tailor.getOriginalLeftMargin());
        }
        if (tailor.getRightMargin() < tailor.getOriginalRightMargin()) {
            tailor.setRightMargin(tailor.getOriginalRightMargin());
        }
    }


    /**
     * Returns <code>true</code> if the route constraint can be laid out orthogonally.
     */

    private boolean canRouteOrthogonally(TSRouteConstraint routeConstr)
    {
        // Every check below can only clear this flag, and each loop stops as soon as it is false.
        boolean canRoute = true;

        // The end nodes of the edge are checked along with the route nodes, since the path runs
        // from each of them up to the edge's graph.
        List allViews = new ArrayList(routeConstr.getNodeList());
        allViews.add(routeConstr.getEdge().getSourceNode());
        allViews.add(routeConstr.getEdge().getTargetNode());

        // The transform graph of the edge is the graph that owns the route, and the walk below
        // climbs from each node up to it.
        TSDGraph constrGraph = (TSDGraph) routeConstr.getEdge().getTransformGraph();

        // The graph of the constrained edge must be laid out orthogonally
        if (layoutTailor.getLayoutStyle(constrGraph) != 2) {
            canRoute = false;
        }

        // From each node, the owner graphs are climbed up to the edge's graph, and every graph
        // passed on the way must use style 2.
        for (Iterator nodesIter = allViews.iterator(); nodesIter.hasNext() && canRoute;) {
            TSNode view = (TSDNode) nodesIter.next();
            // Check all of the graphs between each view and the edge's graph
            while (canRoute && (view.getOwnerGraph() != constrGraph)) {
                if (layoutTailor.getLayoutStyle((TSDGraph) view.getOwnerGraph()) != 2) {
                    canRoute = false;
                }
                // The climb moves to the node that holds the current owner graph; when the owner
                // graph is the anchor graph, nestedWithinNode yields null, and the next
                // getOwnerGraph call fails.
                view = TSNestingManager.nestedWithinNode((TSDGraph) view.getOwnerGraph());
            }
        }

        // Finally check that the graphs inside expanded nodes of the route are orthogonal
        for (Iterator nodesIter = routeConstr.getNodeList().iterator(); nodesIter.hasNext() && canRoute;) {
            TSDNode view = (TSDNode) nodesIter.next();
            if (view.isExpanded() &&
                (layoutTailor.getLayoutStyle(TSNestingManager.getNestedGraph(view)) != 2)) {
                canRoute = false;
            }
        }
        return canRoute;
    }

    /**
     * Places the labels of these edges and any extra labels from dropped edges.
     *
     * @param graph The graph in which the labels will ultimately be placed.
     */
    private void placeEdgeLabels(TSDGraph graph) throws CloneNotSupportedException
    {
        // The labels placed during routing are copies; getOriginalLabels maps each copy back to
        // the label that belongs to the real edge.
        List layoutLabels = routingHelper.getAddedLabels();
        Map layoutLabelsByOriginal = routingHelper.getLabelPairs();
        // Collect each label only once
        Set uniqueLabels = new HashSet();
        List labelingResult = new ArrayList();

        for (Iterator iter = layoutLabels.iterator(); iter.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel) iter.next();
            TSEdgeLabel realLabel = (TSEdgeLabel) layoutLabelsByOriginal.get(label);

            // A label's center is local to the graph of its part edge, so it is turned into a
            // point of the whole drawing before the real label takes it.
            TSDGraph ownerGraph = routingHelper.getSegmentGraph((TSDEdge) label.getOwner());
            TSPoint labelCenter = new TSPoint(label.getLocalCenter());
            ownerGraph.expandedTransformPoint(labelCenter);
            // Movable labels take the position found during routing
            if (!labelTailor.getFixed(realLabel) && layoutTailor.getPerformLabeling()) {
                realLabel.setCenter(labelCenter);
            }
            else {
                realLabel.ltShiftBounds();
            }
            if (uniqueLabels.add(realLabel)) {
                labelingResult.add(realLabel);
            }
        }
        // Labels of edges whose routes were simplified are placed again, because their routes
        // changed after routing placed them.
        for (Iterator iter = extraLabels.iterator(); iter.hasNext();) {
            TSEdgeLabel realLabel = (TSEdgeLabel) iter.next();
            if (uniqueLabels.add(realLabel)) {
                labelingResult.add(realLabel);
            }
        }
        for (Iterator iter = routingHelper.getLabels().iterator(); iter.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel) iter.next();
            if (uniqueLabels.add(label)) {
                labelingResult.add(label);
            }
        }

        if (!labelingResult.isEmpty()) {

            // Initialize the labeler
            Algorithm labelPlacer = new LabelPlacementAlgorithm();
            LabelingAlgorithmInput labelingInput = new LabelingAlgorithmInput();

            labelingInput.setLabels(labelingResult);
            labelingInput.setDrawingGraph(graph);
            // Each label gets its association and region first; fixed labels are then removed from
            // the list, so the labeler leaves them alone. A fixed label outside this graph is
            // moved with its edge by shiftEdgeLabel.
            for (Iterator iter = labelingResult.iterator(); iter.hasNext();) {
                TSEdgeLabel label = (TSEdgeLabel) iter.next();
                labelingInput.setEdgeAssociation(label, labelTailor.getAssociation(label));
                labelingInput.setEdgeRegion(label, labelTailor.getRegion(label));
                if (labelTailor.getFixed(label)) {
                    if (label.getTransformGraph() != graph) {
                        EdgeLayoutHelper.shiftEdgeLabel(label);
                    }
                    // Removal goes through the iterator, because the list is being walked here.
                    iter.remove();
                }
            }
            // Labels of nested graphs are bounded by their graphs
            for (Iterator iter = labelingResult.iterator(); iter.hasNext();) {
                TSEdgeLabel label = (TSEdgeLabel) iter.next();
                if (label.getTransformGraph() != graph) {
                    labelingInput.setLabelBounds(label, label.getTransformGraph().getBounds());
                }
            }

            // The labeler runs only when at least one label is left to place; a list with only
            // fixed labels still runs it with nothing to move.
            labelPlacer.setInput(labelingInput);
            labelPlacer.execute();
        }

    }


    /**
     * Realigns edges after rerouting is complete.
     *
     * @see TSDGraph#expandedTransformPoint
     */
    private void rerouteIntergraphEdges()
    {
        // Edges that don't have any bend points that need to be spaced
        List edgesToSpace = new ArrayList();
        for (Iterator edgeIter = routingHelper.getEdges().iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            // The route is built from all the parts, so it is computed before the parts' clippings
            // are read.
            edge.reroute(computeEdgeRoute(edge));

            // Update the edge and its clippings
            List parts = routingHelper.getSegments(edge);
            // The first part holds the source end and the last part holds the target end, so the
            // clippings come from those two parts; one part serves both ends.
            TSDEdge sourceEdge = (TSDEdge) parts.get(0);
            TSDEdge targetEdge = (TSDEdge) parts.get(parts.size() - 1);

            // A clipping that was set on the part is copied; otherwise any clipping the edge
            // already had is discarded, so an old clipping is not kept.
            if (sourceEdge.getSourceClipping().isCalculated()) {
                edge.setSourceClipping(sourceEdge.getSourceClipping());
            }
            else {
                edge.discardCalculatedSourceClipping();
            }

            if (targetEdge.getTargetClipping().isCalculated()) {
                edge.setTargetClipping(targetEdge.getTargetClipping());
            }
            else {
                edge.discardCalculatedTargetClipping();
            }

            // Collect the edges that don't have bends for edge spacing
            if ((edge.numberOfPathNodes() == 0) && !edge.getSourceClipping().isCalculated() &&
                !edge.getTargetClipping().isCalculated()) {
                edgesToSpace.add(edge);
            }
        }

        // Align edge bundles to keep them from bunching up at the nodes
        EdgeLayoutHelper.spaceEdgeBundles(edgesToSpace, 5.0, movableConnectors);
    }

    /**
     * Computes the route of an intergraph edge from the routes of its parts.
     */
    private List computeEdgeRoute(TSDEdge intergraphEdge)
    {
        // The route gets the bend points of every part, plus the connector centers where the edge
        // passes into or out of a nested node that needs routing.
        List route = new ArrayList();
        // The parts of the intergraph edge in routing order
        List parts = routingHelper.getSegments(intergraphEdge);
        // Points on each side corresponding to nodes being routed around
        Set sourceLeftPoints = new HashSet();
        Set sourceRightPoints = new HashSet();
        Set sourceBottomPoints = new HashSet();
        Set sourceTopPoints = new HashSet();

        Set targetLeftPoints = new HashSet();
        Set targetRightPoints = new HashSet();
        Set targetBottomPoints = new HashSet();
        Set targetTopPoints = new HashSet();

        // The first and last connector points that were added are remembered, so the clippings can
        // be dropped later if simplifyRoute removed those points.
        TSConstPoint firstRoutingPoint = null;
        TSConstPoint lastRoutingPoint = null;

        TSConstPoint firstPoint = null;
        TSConstPoint lastPoint = null;

        boolean first = true;
        for (Iterator partsIter = parts.iterator(); partsIter.hasNext();) {
            TSDEdge edge = (TSDEdge) partsIter.next();

            // The source connector of every part after the first is where the edge leaves a nested
            // node; the first part starts at the real source node, so it supplies firstPoint
            // instead.
            if (!first) {
                // The connector of this edge that must be added if there is a hierarchical node
                if (edge.getSourceConnector() != null) {
                    TSDGraph nestedGraph = TSNestingManager.getNestedGraph((TSDNode) edge.getSourceNode());
                    // Don't add the point if it will route orthogonally
                    if (needsRouting(nestedGraph) && !isBothOrthogonal(nestedGraph)) {
                        TSConstPoint realPoint = edge.getSourceConnector().getCenter();
                        route.add(realPoint);
                        // Determine the left,right,top,or bottom side
                        assignToNearestSide(realPoint, (TSDNode) edge.getSourceNode(), sourceLeftPoints,
                                            sourceRightPoints,
                                            sourceBottomPoints, sourceTopPoints);
                        if (firstRoutingPoint == null) {
                            firstRoutingPoint = realPoint;
                        }
                    }
                }
            }
            else {
                firstPoint = edge.getSourcePoint();
            }
            List bends = edge.localBendPoints();
            // Bend points are local to the graph of their part, so each one is changed into a
            // point of the whole drawing before it joins the route.
            TSDGraph edgeGraph = routingHelper.getSegmentGraph(edge);
            for (Iterator bendsIter = bends.iterator(); bendsIter.hasNext();) {
                TSConstPoint localPoint = (TSConstPoint) bendsIter.next();
                TSPoint realPoint = new TSPoint(localPoint);
                edgeGraph.expandedTransformPoint(realPoint);
                route.add(realPoint);
            }

            // Every part but the last adds its target connector; the last part ends at the real
            // target node, which gives lastPoint.
            if (partsIter.hasNext()) {
                // The connector of this edge that must be added if there is a hierarchical node
                if (edge.getTargetConnector() != null) {
                    TSDGraph nestedGraph = TSNestingManager.getNestedGraph((TSDNode) edge.getTargetNode());
                    // Don't add the point if it will route orthogonally
                    if (needsRouting(nestedGraph) && !isBothOrthogonal(nestedGraph)) {
                        TSConstPoint realPoint = edge.getTargetConnector().getCenter();
                        route.add(realPoint);
                        assignToNearestSide(realPoint, (TSDNode) edge.getTargetNode(), targetLeftPoints,
                                            targetRightPoints,
                                            targetBottomPoints, targetTopPoints);
                        lastRoutingPoint = realPoint;
                    }
                }
            }
            else {
                lastPoint = edge.getTargetPoint();
            }
            first = false;
        }

        // Drop redundant connector points on the source side
        if (simplifyRoute(route, sourceLeftPoints, sourceRightPoints, sourceBottomPoints, sourceTopPoints, lastPoint)) {
            extraLabels.addAll(intergraphEdge.labels());
        }

        // Reverse for easier processing
        Collections.reverse(route);

        if (simplifyRoute(route, targetLeftPoints, targetRightPoints, targetBottomPoints, targetTopPoints, firstPoint)) {
            extraLabels.addAll(intergraphEdge.labels());
        }
        // The second reverse puts the route back in source-to-target order before it is returned.
        Collections.reverse(route);

        // Discard clippings if any of the routing points are not actually needed
        if ((firstRoutingPoint != null) && !route.contains(firstRoutingPoint)) {
            ((TSDEdge) parts.get(0)).discardCalculatedSourceClipping();
        }

        if ((lastRoutingPoint != null) && !route.contains(lastRoutingPoint)) {
            ((TSDEdge) parts.get(parts.size() - 1)).discardCalculatedTargetClipping();
        }
        return route;
    }

    /**
     * Returns <code>true</code> if the graph is nested and not both it and the graph containing it
     * use layout style 3 or 4.
     */
    private boolean needsRouting(TSDGraph graph)
    {
        // A top-level graph never needs routing, since it is not nested in any other graph.
        boolean needsRouting = false;
        TSDGraph nestingGraph = TSNestingManager.nestedWithinGraph(graph);
        if (nestingGraph != null) {
            int style = layoutTailor.getLayoutStyle(graph);
            int nestingGraphStyle = layoutTailor.getLayoutStyle(nestingGraph);
            // Routing is needed unless both the graph and the graph around it use style 3 or 4;
            // one graph of either other style is enough.
            if (((style != 4) && (style != 3)) ||
                ((nestingGraphStyle != 4) && (nestingGraphStyle != 3))) {
                needsRouting = true;
            }
        }
        return needsRouting;
    }

    /**
     * Returns <code>true</code> if both this graph and the graph containing it route orthogonally.
     */
    private boolean isBothOrthogonal(TSDGraph graph)
    {
        boolean bothOrtho = false;
        // The graph that holds the given graph is compared to it; a graph with no parent graph is
        // never reported as orthogonal on both sides.
        TSDGraph siblingGraph = TSNestingManager.nestedWithinGraph(graph);
        if (siblingGraph != null) {
            int style = layoutTailor.getLayoutStyle(graph);
            int siblingStyle = layoutTailor.getLayoutStyle(siblingGraph);
            TSHierarchicalLayoutInputTailor hierarchicalTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());
            boolean isOrtho = false;
            boolean isSiblingOrtho = false;

            // Style 2 is always orthogonal, while style 1 is orthogonal only when its hierarchical
            // tailor asks for orthogonal routing; any other style counts as not orthogonal.
            if (style == 2) {
                isOrtho = true;
            }
            else if (style == 1) {
                hierarchicalTailor.setGraph(graph);
                isOrtho = hierarchicalTailor.getOrthogonalRouting();
            }
            if (siblingStyle == 2) {
                isSiblingOrtho = true;
            }
            else if (siblingStyle == 1) {
                hierarchicalTailor.setGraph(siblingGraph);
                isSiblingOrtho = hierarchicalTailor.getOrthogonalRouting();
            }
            if (isOrtho && isSiblingOrtho) {
                bothOrtho = true;
            }
        }
        return bothOrtho;
    }

    /**
     * Removes redundant bend points.
     */
    private boolean simplifyRoute(List route, Set leftPoints, Set rightPoints, Set bottomPoints, Set topPoints,
                                  TSConstPoint lastPoint)
    {
        // The result tells the caller that at least one point was dropped, which causes the edge's
        // labels to be placed again.
        boolean addedExtraBendPoint = false;
        Set allPoints = new HashSet(leftPoints);
        allPoints.addAll(rightPoints);
        allPoints.addAll(bottomPoints);
        allPoints.addAll(topPoints);

        LinkedList ltordered = new LinkedList();

        // The end point is added so that the last connector point can be tested against it; the
        // check at the end of the loop keeps it out of the result.
        route.add(lastPoint);

        // The list works as a stack. Before each new point is added, connector points at the top
        // that the new point makes redundant are removed, together with the plain bends that
        // follow them. For example, a left-side point at x = 10 followed by a point at x = 15 is
        // dropped, because the route has already gone past it to the right.
        for (Iterator routeIter = route.iterator(); routeIter.hasNext();) {
            TSConstPoint pathNode = (TSConstPoint) routeIter.next();
            // Remove existing redundant routing points
            while (!ltordered.isEmpty() && allPoints.contains(ltordered.getLast()) &&
                   isRedundantBend((TSConstPoint) ltordered.getLast(), pathNode, leftPoints, rightPoints, bottomPoints,
                                   topPoints)) {
                ltordered.removeLast();
                addedExtraBendPoint = true;
                // Bends that come after a dropped connector point led to that point, so they are
                // removed as well, down to the previous connector point.
                while (!ltordered.isEmpty() && !allPoints.contains(ltordered.getLast())) {
                    ltordered.removeLast();
                }
            }
            // The end point is compared by identity, so it is kept out even when another point in
            // the route has the same coordinates.
            if (pathNode != lastPoint) {
                ltordered.add(pathNode);
            }
        }
        route.clear();
        route.addAll(ltordered);
        return addedExtraBendPoint;
    }

    /**
     * Returns <code>true</code> if newPoint causes orderedPoint to not lie AFTER all the points on its side.
     */
    private boolean isRedundantBend(TSConstPoint orderedPoint, TSConstPoint newPoint, Set leftPoints, Set rightPoints,
                                    Set bottomPoints, Set topPoints)
    {
        // A point in none of the four sets, such as a plain bend, is never redundant.
        boolean redundant = false;
        if (leftPoints.contains(orderedPoint)) {
            redundant = newPoint.getX() > orderedPoint.getX(); // If we've gone to the right, the last bend point was redundant
        }
        else if (rightPoints.contains(orderedPoint)) {
            redundant = newPoint.getX() < orderedPoint.getX(); // If we've gone to the left, the last bend point was redundant
        }
        else if (bottomPoints.contains(orderedPoint)) {
            redundant = newPoint.getY() > orderedPoint.getY(); // If we've gone above, the last bend point was redundant
        }
        else if (topPoints.contains(orderedPoint)) {
            redundant = newPoint.getY() < orderedPoint.getY(); // If we've gone below, the last bend point was redundant
        }
        return redundant;
    }

    /**
     * Assigns the given point to a collection representing the left,right, bottom or top
     * points based on which side of the bounds the point lies closest to.
     */
    private void assignToNearestSide(TSConstPoint realPoint, TSDNode view, Set leftPoints, Set rightPoints,
                                     Set bottomPoints, Set topPoints)
    {
        // The distances are from the node's outer edges in drawing coordinates, matching the
        // connector centers that are added to the route.
        double leftDist = Math.abs(view.getLeft() - realPoint.getX());
        double rightDist = Math.abs(view.getRight() - realPoint.getX());
        double bottomDist = Math.abs(view.getBottom() - realPoint.getY());
        double topDist = Math.abs(view.getTop() - realPoint.getY());
        double smallestDist = leftDist;
        // When two sides are equally close, the first side in the order left, right, bottom, top
        // wins, since only a strictly smaller distance replaces it.
        Set nearestPoints = leftPoints;
        if (rightDist < smallestDist) {
            smallestDist = rightDist;
            nearestPoints = rightPoints;
        }
        if (bottomDist < smallestDist) {
            smallestDist = bottomDist;
            nearestPoints = bottomPoints;
        }
        if (topDist < smallestDist) {
            smallestDist = topDist;
            nearestPoints = topPoints;
        }
        nearestPoints.add(realPoint);
    }

    /**
     * Do all layout work.
     */
    private void layoutHierarchy() throws CloneNotSupportedException
    {
        // Collect all intergraph edges before they are changed
        collectIntergraphEdges();

        // Only a full layout changes the graphs: it replaces intergraph edges and disables aspect
        // ratios. Incremental layout in mode 1000 still does this, since the mode alone decides.
        if (layoutContext.getOperationMode() == 1000) {
            bypassNestedEdges();
        }

        // Disable aspect ratio of unimportant graphs
        if (layoutContext.getOperationMode() == 1000) {
            disableAspectRatioOnSmallGraphs();
        }

        // The groups of graphs that are laid out together
        List setsOfGraphs = collectLayoutGroups();

        // First lay out the innermost groups, then layout the intermediate, etc.
        for (Iterator setsIter = setsOfGraphs.iterator(); setsIter.hasNext();) {
            List graphsInSet = (List) setsIter.next();
            layoutGraphGroup(graphsInSet);
        }
    }

    /**
     * Collects a list of intergraph edges belonging to each graph that will be processed:
     */
    private void collectIntergraphEdges()
    {
        // The map is rebuilt on each pass, since the first pass may have replaced or removed
        // edges.
        intergraphEdgesByGraph.clear();

        if (graphManager.queryIntergraph() != null) {
            List intergraphEdges = graphManager.intergraphEdges();
            for (Iterator edgeIter = intergraphEdges.iterator(); edgeIter.hasNext();) {
                TSDEdge intergraphEdge = (TSDEdge) edgeIter.next();

                // Separate edges under different levels of nesting
                if (intergraphEdge.isUnderAnchorGraph()) {
                    // Each edge is filed under its transform graph, which is the graph that owns
                    // its route.
                    TSDGraph intergraphOwner = (TSDGraph) intergraphEdge.getTransformGraph();
                    List currentList = (List) intergraphEdgesByGraph.get(intergraphOwner);
                    if (currentList == null) {
                        currentList = new ArrayList();
                        intergraphEdgesByGraph.put(intergraphOwner, currentList);
                    }
                    currentList.add(intergraphEdge);
                }
            }
        }
    }

    /**
     * Replaces intergraph edges in symmetric and circular graphs by temporary edges between the
     * expanded nodes of the graph.
     */
    private void bypassNestedEdges()
    {
        TSSymmetricLayoutInputTailor symmTailor = new TSSymmetricLayoutInputTailor(layoutContext.getInputData());
        TSCircularLayoutInputTailor circTailor = new TSCircularLayoutInputTailor(layoutContext.getInputData());

        // The pairs are rebuilt on every pass; each entry maps a temporary edge to its original
        // edge and the original back to the temporary one.
        edgePairs.clear();

        // This local list hides the field of the same name, so the field keeps the list that run
        // built.
        List allGraphs = new ArrayList();
        allGraphs.add(graphManager.getAnchorGraph());
        TSNestingManager.buildAllNestedGraphList(graphManager.getAnchorGraph(), allGraphs, false);
        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            int style = layoutTailor.getLayoutStyle(graph);

            // Only modify graphs that use symmetric or circular layout
            if ((style != 3) && (style != 4)) {
                continue;
            }
            List intergraphEdges = (List) intergraphEdgesByGraph.get(graph);

            if (intergraphEdges != null) {
                // Copy into a list that supports removal
                intergraphEdges = new LinkedList(intergraphEdges);
                intergraphEdgesByGraph.put(graph, intergraphEdges);

                for (Iterator edgeIter = intergraphEdges.iterator(); edgeIter.hasNext();) {
                    TSDEdge oldEdge = (TSDEdge) edgeIter.next();
                    // An edge with an end hidden from this graph keeps its original form.
                    if (isUnderGraph(oldEdge, graph)) {
                        TSDNode sourceOwner = TSNestingManager.getExpandedParentOf(graph, (TSDNode) oldEdge.getSourceNode());
                        TSDNode targetOwner = TSNestingManager.getExpandedParentOf(graph, (TSDNode) oldEdge.getTargetNode());
                        // An edge whose two ends lie under the same expanded node would turn into
                        // a self-loop, so it is left as it is.
                        if (sourceOwner != targetOwner) {
                            TSDEdge newEdge = (TSDEdge) graph.addEdge(sourceOwner, targetOwner);
                            // The original edge is taken out of the graph manager, not discarded;
                            // removeTemporaryNodes later inserts it back.
                            graphManager.remove(oldEdge);
                            // Remove through the iterator
                            edgeIter.remove();
                            // The temporary edge takes over the desired length and cost of the
                            // edge it replaces, so symmetric and circular layout weigh it the same
                            // way.
                            symmTailor.setDesiredLength(newEdge, symmTailor.getDesiredLength(oldEdge));
                            circTailor.setCost(newEdge, circTailor.getCost(oldEdge));

                            // Both directions are stored: layoutGraph and removeTemporaryNodes
                            // look up by temporary edge, and this mapping is what ties the two
                            // edges together.
                            edgePairs.put(newEdge, oldEdge);
                            edgePairs.put(oldEdge, newEdge);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns <code>true</code> if neither the source nor the target of the given edge
     * is hidden from the given graph.
     */

    private boolean isUnderGraph(TSDEdge edge, TSDGraph graph)
    {
        // The edge passes only if neither end is hidden; the target is checked only after the
        // source is found not hidden.
        boolean mustPass = true;
        if (isHiddenFrom((TSDNode) edge.getSourceNode(), graph)) {
            mustPass = false;
        }
        else if (isHiddenFrom((TSDNode) edge.getTargetNode(), graph)) {
            mustPass = false;
        }
        return mustPass;
    }

    /**
     * Returns <code>true</code> if, going up from the node towards the given graph, the last graph
     * inside an expanded node is neither symmetric nor circular.
     */

    private boolean isHiddenFrom(TSDNode node, TSDGraph targetGraph)
    {
        boolean isHidden = false;

        // The climb stops at the target graph, or at a graph with no parent node.
        while (node.getOwnerGraph() != targetGraph) {
            if (node.getOwnerGraph().getParent() == null) {
                break;
            }

            TSDGraph nested = (TSDGraph) node.getOwnerGraph();
            node = TSNestingManager.nestedWithinNode(nested);

            // The flag reflects only the last graph passed on the way up, since each step
            // overwrites it: a collapsed node clears it, and an expanded node sets it unless that
            // graph uses style 3 or 4.
            if (!node.isExpanded()) {
                isHidden = false;
            }
            else {
                int style = layoutTailor.getLayoutStyle(nested);
                if ((style != 3) && (style != 4)) {
                    isHidden = true;
                }
            }
        }
        return isHidden;
    }

    /**
     * Disables the aspect ratio of nested graphs that are small relative to their parent graph,
     * and of symmetric or circular graphs above hierarchical or orthogonal graphs that
     * intergraph edges pass through.
     */
    private void disableAspectRatioOnSmallGraphs()
    {
        List allGraphs = new ArrayList();
        allGraphs.add(graphManager.getAnchorGraph());
        TSNestingManager.buildAllNestedGraphList(graphManager.getAnchorGraph(), allGraphs, false);

        // Only edges that can be viewed take part in the aspect-ratio flag checks.
        List intergraphEdges = graphManager.buildViewableIntergraphEdges();

        for (Iterator edgeIter = intergraphEdges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            TSDGraph owner = (TSDGraph) edge.getTransformGraph();
            TSDNode targetNode = (TSDNode) edge.getTargetNode();
            TSDNode sourceNode = (TSDNode) edge.getSourceNode();

            // Both ends are checked, because either of them can lie below a hierarchical or
            // orthogonal graph.
            propagateAspectRatioFlag(targetNode, owner);
            propagateAspectRatioFlag(sourceNode, owner);
        }

        // Each graph starts with its own node count; the counts of nested graphs are added to it
        // below.
        Map subgraphCount = new HashMap();
        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            subgraphCount.put(graph, new Integer(graph.nodes().size()));
        }
        //  Go from innermost graphs to outermost
        Collections.reverse(allGraphs);
        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();

            int count = ((Integer) subgraphCount.get(graph)).intValue();
            // Propagate the count to the parent graph
            if (graph.getParent() != null) {
                TSDGraph outerGraph = (TSDGraph) graph.getParent().getOwnerGraph();
                // Graphs that are not viewable are skipped
                if (outerGraph.isViewable()) {
                    int outerCount = ((Integer) subgraphCount.get(outerGraph)).intValue();
                    subgraphCount.put(outerGraph, new Integer(count + outerCount));
                }
            }
        }
        // Keep the aspect ratio only for graphs holding most of the nodes of their parent graph
        Set aspectRatioGraphs = new HashSet();
        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            // The anchor graph and graphs with no parent always keep their aspect ratio.
            if ((graph.getParent() == null) || (graph == graphManager.getAnchorGraph())) {
                aspectRatioGraphs.add(graph);
            }
            else {
                TSDGraph outerGraph = (TSDGraph) graph.getParent().getOwnerGraph();
                // A nested graph keeps its aspect ratio only if it holds more than 70% of its
                // parent's total nodes. For example, 8 of 10 nodes gives 0.8 and the ratio is
                // kept, while 7 of 10 gives exactly 0.7 and it is turned off.
                if (((double) ((Integer) subgraphCount.get(graph)).intValue() /
                     (double) ((Integer) subgraphCount.get(outerGraph)).intValue()) > 0.7d) {
                    aspectRatioGraphs.add(graph);
                }
            }
        }
        for (Iterator graphIter = allGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            if (!aspectRatioGraphs.contains(graph)) {
                // Aspect ratios can only be turned off here, never turned back on, and the flag
                // checks above may already have turned some of them off.
                graph.setAspectRatioCall(false);
            }
        }
    }


    /**
     * Uses the owner graph of each sourceNode to determine whether to set its aspect ratio flag.
     */
    private void propagateAspectRatioFlag(TSDNode sourceNode, TSDGraph targetGraph)
    {
        TSDGraph graph = (TSDGraph) sourceNode.getOwnerGraph();
        boolean isNeededInEverything = false;
        // The climb begins at the graph that owns the node and ends at the edge's transform graph.
        int style = layoutContext.getLayoutStyle(graph);
        while (graph != targetGraph) {
            // Once a graph of style 1 or 2 has been passed, every graph of style 3 or 4 above it
            // loses its aspect ratio.
            if ((style == 1) || (style == 2)) {
                isNeededInEverything = true;
            }
            // The node's owner graph is assumed to lie below the target graph; if the climb
            // reaches a graph with no parent first, getParent yields null and this line fails.
            graph = (TSDGraph) graph.getParent().getOwnerGraph();
            style = layoutContext.getLayoutStyle(graph);

            // Symmetric or circular graphs above a hierarchical or orthogonal graph lose the aspect ratio
            if ((style == 3) || (style == 4)) {
                if (isNeededInEverything) {
                    graph.setAspectRatioCall(false);
                }
            }
        }
    }

    /**
     * Replaces the temporary edges of the graph by the intergraph edges they stood for.
     *
     * @param graph The graph on which routing has been performed
     */
    private void removeTemporaryNodes(TSDGraph graph)
    {
        // The bounds of every nested graph are saved before the edges change, so the margins can
        // be set back afterwards.
        List nestedGraphs = new LinkedList();
        TSNestingManager.buildAllNestedGraphList(graph, nestedGraphs, false);
        TSConstRect[] originalMargins = new TSConstRect[nestedGraphs.size()];
        int i = 0;
        // The nested list is walked from its end, and the restore loop below walks it the same
        // way, so originalMargins[i] always belongs to the same graph.
        for (ListIterator iter = nestedGraphs.listIterator(nestedGraphs.size());
             iter.hasPrevious();) {
            TSDGraph currentGraph = (TSDGraph) iter.previous();
            originalMargins[i] = EdgeLayoutHelper.nestedViewBounds(currentGraph);
            i++;
        }
        List edgesToSpace = new ArrayList();
        // A copy of the edge list is walked, because edges are discarded from the graph inside the
        // loop.
        for (Iterator edgeIter = new ArrayList(graph.edges()).iterator(); edgeIter.hasNext();) {

            TSDEdge edge = (TSDEdge) edgeIter.next();
            // Only temporary edges appear as keys here; original edges are not edges of this
            // graph.
            TSDEdge oldEdge = (TSDEdge) edgePairs.get(edge);
            if (oldEdge != null) {

                TSDNode sourceNode = (TSDNode) edge.getSourceNode();
                TSDNode targetNode = (TSDNode) edge.getTargetNode();
                TSConnector sourceConnector = edge.getSourceConnector();
                TSConnector targetConnector = edge.getTargetConnector();

                // The temporary edge and the connectors that addConnectorsToExpandedNodes added
                // for it are discarded, and the original edge is inserted again in its place.
                graph.discard(edge);
                if (sourceConnector != null) {
                    sourceNode.discard(sourceConnector);
                }
                if (targetConnector != null) {
                    targetNode.discard(targetConnector);
                }
                graphManager.insert(oldEdge);
                edgesToSpace.add(oldEdge);
            }
        }
        for (Iterator edgeIter = edgesToSpace.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            // Path nodes and clippings left over from before are dropped, so the restored edges
            // are spaced from straight lines.
            edge.discardAllPathNodes();
            edge.discardCalculatedClippings();
        }

        // Align edge bundles to keep them from bunching up at the nodes
        EdgeLayoutHelper.spaceEdgeBundles(edgesToSpace, 5.0, movableConnectors);

        // Adjust the margins to what they were before
        i = 0;
        for (ListIterator iter = nestedGraphs.listIterator(nestedGraphs.size());
             iter.hasPrevious();) {
            TSDGraph currentGraph = (TSDGraph) iter.previous();
            // Restore the remembered nested view bounds
            if (originalMargins[i] != null) {
                EdgeLayoutHelper.fitMarginsToBounds(currentGraph, originalMargins[i]);
            }
            i++;
        }
    }

    private void layoutGraphGroup(List unitOfGraphs) throws CloneNotSupportedException
    {
        boolean orthoLayout = false;
        // extraLabels is reset for each group, so labels from one group are not placed again with
        // the next.
        extraLabels = new ArrayList();
        if (layoutContext.isIncrementalLayout()) {
            // A group of a single graph needs no group layout; incremental layout uses the basic
            // layout, and a full layout uses layoutOrthogonalGroup.
            if (unitOfGraphs.size() > 1) {
                runBasicLayout(unitOfGraphs);
            }
        }
        else {
            if (unitOfGraphs.size() > 1) {
                layoutOrthogonalGroup(unitOfGraphs);
                orthoLayout = true;
            }
        }

        // A new routing helper is made for each group; prepareRouting hands it only this group's
        // intergraph edges.
        routingHelper = new NestedEdgeRouter();
        prepareRouting(unitOfGraphs);

        // Discard all existing intergraph edges to be rerouted
        for (Iterator iter = routingHelper.getEdges().iterator(); iter.hasNext();) {
            TSDEdge intergraphEdge = (TSDEdge) iter.next();
            graphManager.remove(intergraphEdge);
        }

        // Do the actual layout work for the graphs being routed
        Set graphSet = new HashSet(unitOfGraphs);
        // The group is walked from its end, so inner graphs, which collectGroupsInto adds after
        // their parents, are laid out before the graphs around them.
        for (ListIterator iter = unitOfGraphs.listIterator(unitOfGraphs.size());
             iter.hasPrevious();) {

            TSDGraph graph = (TSDGraph) iter.previous();

            // Set the attachment sides from the current connector positions
            updateConnectorSides(graph);

            if (layoutTailor.getLayoutStyle(graph) == 2) {
                // An orthogonal graph inside an orthogonal graph of the group is laid out with its parent
                TSDGraph superGraph = TSNestingManager.nestedWithinGraph(graph);
                // An orthogonal graph inside an orthogonal graph of the same group is skipped,
                // because layoutGraphList lays it out along with that parent.
                if (graphSet.contains(superGraph) && (layoutTailor.getLayoutStyle(superGraph) == 2)) {
                    continue;
                }
                // Lay out the orthogonal graph together with its nested orthogonal graphs
                List subgraphList = collectNestedSubgraphs(graph, graphSet);
                // The first graph of the list is the top graph, which layoutGraphList takes as the
                // graph that holds all the others.
                layoutGraphList(subgraphList, orthoLayout);

                for (Iterator subgraphIter = subgraphList.iterator(); subgraphIter.hasNext();) {
                    TSDGraph subgraph = (TSDGraph) subgraphIter.next();
                    // Constraints are checked after the layout, when the nodes are at their final
                    // places.
                    applyConstraints(subgraph);
                }
            }
            else {
                layoutGraph(graph, orthoLayout);
                applyConstraints(graph);
            }
        }
        // Prevent the margins from being updated for the rest of the layout process
        for (Iterator iter = unitOfGraphs.iterator(); iter.hasNext();) {
            ((TSDGraph) iter.next()).setUpdateOriginalMargins(false);
        }
        // Add back the intergraph edges to be rerouted
        for (Iterator iter = routingHelper.getEdges().iterator(); iter.hasNext();) {
            TSDEdge intergraphEdge = (TSDEdge) iter.next();
            graphManager.insert(intergraphEdge);
        }
        // The edges must be back in the graph manager before their routes are rebuilt and their
        // labels placed.
        rerouteIntergraphEdges();
        // The first graph of the group is the outermost one, so it can hold every label placed
        // here.
        placeEdgeLabels((TSDGraph) unitOfGraphs.get(0));

        // Remember the nested view bounds
        TSConstRect[] originalMargins = new TSConstRect[unitOfGraphs.size()];
        int i = 0;
        // This loop and the one after cleanUp both walk the group from its end, so the array index
        // means the same graph in both.
        for (ListIterator iter = unitOfGraphs.listIterator(unitOfGraphs.size()); iter.hasPrevious();) {
            originalMargins[i] = EdgeLayoutHelper.nestedViewBounds((TSDGraph) iter.previous());
            i++;
        }

        routingHelper.discardSegmentElements();
        i = 0;
        for (ListIterator iter = unitOfGraphs.listIterator(unitOfGraphs.size()); iter.hasPrevious();) {
            TSDGraph graph = (TSDGraph) iter.previous();
            // The bounds are recomputed after cleanUp, before the margins are fitted to the saved
            // bounds.
            graph.updateBounds();
            if (originalMargins[i] != null) {
                EdgeLayoutHelper.fitMarginsToBounds(graph, originalMargins[i]);
            }
            i++;
        }
        for (Iterator iter = unitOfGraphs.iterator(); iter.hasNext();) {
            ((TSDGraph) iter.next()).setUpdateOriginalMargins(true);
        }
    }

    /**
     * Marks the constraints of the graph that the layout satisfies as fulfilled.
     */
    private void applyConstraints(TSDGraph graph)
    {
        AbstractConstraintEventHandler constraintManager = getConstraintManager(graph);
        Map inLevelIndices = new HashMap();
        // Level indices from every hierarchical graph laid out so far are kept in the shared
        // cache.
        Map levelIndeces = layoutCache.getLevelIndices();
        if (layoutTailor.getLayoutStyle(graph) == 1) {
            // For a style-1 graph, the nodes are sorted by level and then by place along the
            // level, and each node gets its index inside its level. For example, levels 0, 0, 1
            // give in-level indices 0, 1, 0.
            ArrayList orderedViews = new ArrayList(graph.nodes());
            TSHierarchicalLayoutInputTailor tailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());
            tailor.setGraph(graph);
            ListSorter.sort(orderedViews, new LevelComparator(levelIndeces, tailor.getLevelDirection()));
            int inLevelIndex = 0;
            int views_in_level_index = -1;
            for (Iterator viewIter = orderedViews.iterator(); viewIter.hasNext();) {
                TSDNode view = (TSDNode) viewIter.next();
                // Every node of a style-1 graph must have a level index in the cache, since the
                // value is unboxed without a null check.
                int index = ((Integer) levelIndeces.get(view)).intValue();
                if (index == views_in_level_index) {
                    inLevelIndex++;
                }
                else {
                    inLevelIndex = 0;
                    views_in_level_index = index;
                }
                inLevelIndices.put(view, new Integer(inLevelIndex));
            }
        }

        for (Iterator constrIter = constraintManager.getConstraints().iterator(); constrIter.hasNext();) {
            TSLayoutConstraint constr = (TSLayoutConstraint) constrIter.next();
            // Skip a constraint which is already fulfilled (possibly during filtering)
            if (constr.isFulfilled()) {
                continue;
            }

            if (constr instanceof TSBandFloatingRegionConstraint) {
                TSBandFloatingRegionConstraint bandConstr = (TSBandFloatingRegionConstraint) constr;
                int constrOrientation = bandConstr.getOrientation();

                double bandSize = bandConstr.getDistance();

                // The two extremes start as infinities, so the first node sets both of them.
                double highestTop = Double.NEGATIVE_INFINITY; // min value for comparison
                double lowestBottom = Double.POSITIVE_INFINITY; // max value for comparison
                for (Iterator viewIter = bandConstr.getNodeList().iterator(); viewIter.hasNext();) {
                    TSDNode view = (TSDNode) viewIter.next();
                    // Orientation 1 measures across top and bottom, and any other orientation
                    // measures across right and left.
                    if (constrOrientation == 1) {
                        highestTop = Math.max(highestTop, view.getLocalTop());
                        lowestBottom = Math.min(lowestBottom, view.getLocalBottom());
                    }
                    else {
                        highestTop = Math.max(highestTop, view.getLocalRight());
                        lowestBottom = Math.min(lowestBottom, view.getLocalLeft());
                    }
                }
                // The band is fulfilled when the highest edge minus the lowest edge of its nodes
                // is less than its distance. For example, tops up to 30 and bottoms down to 10
                // give 20, which fits a distance of 25.
                if ((highestTop - lowestBottom) < bandSize) {
                    constr.setFulfilled(true);
                    continue; // Constraint is fulfilled
                }
            }
            else if (constr instanceof TSSeparationConstraint) {
                TSSeparationConstraint separConstr = (TSSeparationConstraint) constr;
                double distance = separConstr.getSpacing();
                int separ_direction = separConstr.getDirection();
                double topAlignPosition;
                double bottomAlignPosition;

                // Start from the extremes that the first and second node lists are compared against
                if ((separ_direction == 1) || (separ_direction == 0)) {
                    bottomAlignPosition = Double.NEGATIVE_INFINITY;
                    topAlignPosition = Double.POSITIVE_INFINITY;
                }
                else {
                    bottomAlignPosition = Double.POSITIVE_INFINITY;
                    topAlignPosition = Double.NEGATIVE_INFINITY;
                }

                for (Iterator viewIter = separConstr.getFirstNodeList().iterator(); viewIter.hasNext();) {
                    TSDNode view = (TSDNode) viewIter.next();
                    // Each direction compares its own pair of node edges: direction 0 uses the
                    // right edge of the first list and the left edge of the second list.
                    switch (separ_direction) {
                        case 0:
                            bottomAlignPosition = Math.max(bottomAlignPosition, view.getLocalRight());
                            break;
                        case 1:
                            bottomAlignPosition = Math.max(bottomAlignPosition, view.getLocalTop());
                            break;
                        case 2:
                            bottomAlignPosition = Math.min(bottomAlignPosition, view.getLocalLeft());
                            break;
                        case 3:
                            bottomAlignPosition = Math.min(bottomAlignPosition, view.getLocalBottom());
                            break;
                        default:
                            break;
                    }
                }
                for (Iterator viewIter = separConstr.getSecondNodeList().iterator(); viewIter.hasNext();) {
                    TSDNode view = (TSDNode) viewIter.next();
                    switch (separ_direction) {
                        case 0:
                            topAlignPosition = Math.min(topAlignPosition, view.getLocalLeft());
                            break;
                        case 1:
                            topAlignPosition = Math.min(topAlignPosition, view.getLocalBottom());
                            break;
                        case 2:
                            topAlignPosition = Math.max(topAlignPosition, view.getLocalRight());
                            break;
                        case 3:
                            topAlignPosition = Math.max(topAlignPosition, view.getLocalTop());
                            break;
                        default:
                            break;
                    }
                }
                if ((separ_direction == 1) || (separ_direction == 0)) {
                    // The gap has to be strictly greater than the spacing; a gap equal to it does
                    // not count.
                    if ((topAlignPosition - bottomAlignPosition) > distance) {
                        constr.setFulfilled(true);
                        continue; // Constraint is fulfilled
                    }
                }
                else {
                    if (bottomAlignPosition - topAlignPosition > distance) {
                        constr.setFulfilled(true);
                        continue; // Constraint is fulfilled
                    }
                }
            }
            else if (constr instanceof TSSequenceConstraint) {
                TSSequenceConstraint seqConstr = (TSSequenceConstraint) constr;
                boolean satisfied = true;
                int direction = seqConstr.getDirection();
                double spacing = seqConstr.getSpacing();
                // Each node is compared with the one before it in the list, so the first node has
                // nothing to be compared with.
                TSDNode previous = null; // keep track of what the previous node was
                for (Iterator viewIter = seqConstr.getNodeList().iterator();
                     viewIter
                             .hasNext() && satisfied;) {
                    TSDNode view = previous; // transfers the old value for "previous" into view
                    previous = (TSDNode) viewIter.next();
                    if (view != null) {
                        // Directions other than 1 and 3 are checked along x, and 1 and 3 along y.
                        if ((direction != 1) && (direction != 3)) {
                            // The gap is the distance between the centers minus the two
                            // half-widths. For example, centers 100 apart with widths 40 and 20
                            // give a gap of 70, which fails a spacing of 80.
                            if (spacing > Math.abs(view.getCenterX() - previous.getCenterX()) -
                                          (view.getLocalWidth() / 2.0) -
                                          (previous.getLocalWidth() / 2.0)) {
                                satisfied = false;
                            }
                            if (direction == 0) {  // The later node must not lie left of the earlier one
                                if (view.getCenterX() > previous.getCenterX()) {
                                    satisfied = false;
                                }
                            }
                            else {
                                if (view.getCenterX() < previous.getCenterX()) {
                                    satisfied = false;
                                }
                            }
                        }
                        else {
                            if (spacing > Math.abs(view.getCenterY() - previous.getCenterY()) -
                                          (view.getLocalHeight() / 2.0) -
                                          (previous.getLocalHeight() / 2.0)) {
                                satisfied = false;
                            }
                            if (direction == 1) {  // The later node must not lie below the earlier one
                                if (view.getCenterY() > previous.getCenterY()) {
                                    satisfied = false;
                                }
                            }
                            else {
                                if (view.getCenterY() < previous.getCenterY()) {
                                    satisfied = false;
                                }
                            }
                        }
                    }
                }
                if (satisfied) {
                    constr.setFulfilled(true);
                    continue; // Constraint is fulfilled
                }
            }
            else if (constr instanceof TSClosedGroupConstraint) {
                // Closed groups are checked only in hierarchical graphs, because that is the only
                // case where in-level indices are available.
                if (layoutTailor.getLayoutStyle(graph) == 1) {
                    TSClosedGroupConstraint groupConstr = (TSClosedGroupConstraint) constr;
                    boolean satisfied = true;
                    int constrLevel = -1;
                    int maxInLevelIndex = Integer.MIN_VALUE;
                    int minInLevelIndex = Integer.MAX_VALUE;
                    // When the nodes are found on more than one level, the scan stops and the
                    // group is not fulfilled.
                    boolean levelFinished = false; // Set when the nodes are found on more than one level
                    for (Iterator viewIter = groupConstr.getNodeList().iterator();
                         viewIter.hasNext() && !levelFinished;) {
                        TSDNode view = (TSDNode) viewIter.next();
                        int viewLevel = ((Integer) levelIndeces.get(view)).intValue();
                        // A level of -1 means no level has been seen yet, since real level indices
                        // are never negative here.
                        if ((viewLevel == constrLevel) || (constrLevel == -1)) {
                            constrLevel = viewLevel;
                            int viewInLevelIndex = ((Integer) inLevelIndices.get(view)).intValue();
                            maxInLevelIndex = Math.max(maxInLevelIndex, viewInLevelIndex);
                            minInLevelIndex = Math.min(minInLevelIndex, viewInLevelIndex);
                        }
                        else {  // If we get to this point, the group is split into two levels and there is a conflict
                            levelFinished = true;
                            satisfied = false;
                        }
                    }
                    // The group is closed only if its nodes take up consecutive indices in one
                    // level. For example, three nodes at indices 4, 5, 6 give 6 - 4 = 2, which
                    // equals 3 - 1.
                    if ((maxInLevelIndex - minInLevelIndex) != (groupConstr.getNodeList().size() - 1)) {
                        satisfied = false;
                    }
                    if (satisfied) {
                        constr.setFulfilled(true);
                        continue; // TSConstraint is fulfilled
                    }
                }
            }
        }
    }

    /**
     * Sets the attachment sides of edges at routing connectors to the nearest side of their nodes.
     */
    private void updateConnectorSides(TSDGraph graph)
    {
        List edges = new ArrayList(graph.edges());
        // Intergraph edges are included too, because they can end at a routing connector of this
        // graph.
        edges.addAll(EdgeLayoutHelper.intergraphEdgesOf(graph));
        for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            if (edge.getSourceConnector() != null) {
                // Only routing connectors get a new side here; other connectors keep the sides
                // they were given.
                if (routingHelper.isDummyConnector(edge.getSourceConnector())) {
                    int side = nearestSideOf(edge.getSourceConnector());
                    routingTailor.setSourceAttachmentSide(edge, side);
                }
            }
            if (edge.getTargetConnector() != null) {
                if (routingHelper.isDummyConnector(edge.getTargetConnector())) {
                    int side = nearestSideOf(edge.getTargetConnector());
                    routingTailor.setTargetAttachmentSide(edge, side);
                }
            }
        }
    }


    /**
     * Returns the closest side of the parent node to the connector.
     */
    private int nearestSideOf(TSConnector connector)
    {
        TSDNode view = (TSDNode) connector.getOwner();
        // Local coordinates are used, so the connector and its node are measured in the same
        // frame.
        double leftDist = Math.abs(view.getLocalLeft() - connector.getLocalCenterX());
        double rightDist = Math.abs(view.getLocalRight() - connector.getLocalCenterX());
        double bottomDist = Math.abs(view.getLocalBottom() - connector.getLocalCenterY());
        double topDist = Math.abs(view.getLocalTop() - connector.getLocalCenterY());

        double smallestDist = leftDist;
        // The returned sides are 1 for left, 2 for right, 4 for bottom and 8 for top; on a tie,
        // the earlier side in that order is returned.
        int nearestSide = 1;
        if (rightDist < smallestDist) {
            smallestDist = rightDist;
            nearestSide = 2;
        }
        if (bottomDist < smallestDist) {
            smallestDist = bottomDist;
            nearestSide = 4;
        }
        if (topDist < smallestDist) {
            smallestDist = topDist;
            nearestSide = 8;
        }
        return nearestSide;
    }

    /**
     * Returns the given graph and the orthogonal graphs of the given set nested in it.
     */
    private List collectNestedSubgraphs(TSDGraph topGraph, Set availableGraphs)
    {
        List allGraphs = new ArrayList();
        List nestedGraphs = new ArrayList();
        allGraphs.add(topGraph);
        // Non-recursive way to leverage the built-in functionality
        for (int i = 0; i < allGraphs.size(); i++) {
            TSDGraph graph = (TSDGraph) allGraphs.get(i);
            nestedGraphs.clear();
            TSNestingManager.buildNestedGraphList(graph, nestedGraphs, false);
            for (Iterator graphIter = nestedGraphs.iterator(); graphIter.hasNext();) {
                TSDGraph nested = (TSDGraph) graphIter.next();

                // Only orthogonal graphs of the group are added; the walk does not go further down
                // through any other graph.
                if (availableGraphs.contains(nested) &&
                    (layoutTailor.getLayoutStyle(nested) == 2)) {
                    allGraphs.add(nested);
                }
            }
        }
        return allGraphs;
    }


    /**
     * Run a basic layout algorithm over the graphs in the list.
     */
    private void runBasicLayout(List graphList) throws CloneNotSupportedException
    {
        // The list is walked from its end, so inner graphs go first.
        for (ListIterator iter = graphList.listIterator(graphList.size()); iter.hasPrevious();) {
            TSDGraph graph = (TSDGraph) iter.previous();
            // Hierarchical graphs are skipped
            if (layoutTailor.getLayoutStyle(graph) != 1) {
                Algorithm layouter = new BasicLayoutAlgorithm();
                DrawingGraphParameters input = new BasicLayoutInput();
                input.setDrawingGraph(graph);
                layouter.setInput(input);
                layouter.execute();
            }
        }
    }

    /**
     * Lays out the graphs of a group together with the symmetric layout algorithm.
     */
    private void layoutOrthogonalGroup(List graphList) throws CloneNotSupportedException
    {
        Algorithm layouter = new SymmetricLayoutAlgorithm();
        SymmetricLayoutInput input = new SymmetricLayoutInput();
        input.setGraphs(graphList);
        // Balanced drawing is turned off for the group.
        input.setBalanced(false);

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph orthoGraph = (TSDGraph) graphIter.next();

            com.ralrotro.algorithm.layout.symmetric.LayoutContext lContext = new com.ralrotro.algorithm.layout.symmetric.LayoutContext(orthoGraph, getConstraintManager(
                    orthoGraph));
            // The group layout always starts from scratch, even when the whole run is incremental.
            lContext.setIncremental(false);
            // Connectors that can't move must not be used for routing
            lContext.setLockedConnectors(movableConnectors);
            // Recentering is on: without fixed nodes the result is optimized once more
            // (recentered) after the symmetric pass.
            lContext.setCentered(true);
            input.putGraphLayout(orthoGraph, lContext);
        }

        List levelConstraints = new ArrayList();
        List edgesToDisconnect = new ArrayList();

        // The level constraints must be made first: createSeparationConstraints reads the edge
        // list this call fills, to tell which edges it should leave alone.
        createLevelConstraints(graphList, levelConstraints, edgesToDisconnect);

        createSeparationConstraints(graphList, input, edgesToDisconnect);

        // Connector sides and movability are read from and written to the routing tailor
        ConnectorPlacer connectorPlacer = new ConnectorPlacer() {
            // Give the source edge side by the routing tailor
            protected int getSourceSide(TSDEdge edge)
            {
                // Attachment sides come from the routing tailor, where updateConnectorSides also
                // writes them.
                return routingTailor.getSourceAttachmentSide(edge);
            }

            // Give the target side using the routing tailor
            protected int getTargetSide(TSDEdge edge)
            {
                return routingTailor.getTargetAttachmentSide(edge);
            }

            // The connector is movable if its flag is not fixed
            protected boolean isConnectorValid(TSConnector connector)
            {
                return routingTailor.getMovable(connector);
            }

            // Fixing a connector is stored as its movability turned off in the routing tailor.
            protected void placeConnectors(boolean fixed, List connectorList, TSDGraph graph)
            {

                for (Iterator connectorIter = connectorList.iterator(); connectorIter.hasNext();) {
                    TSConnector connector = (TSConnector) connectorIter.next();
                    // Fixed position is the opposite status of movability
                    routingTailor.setMovable(connector, !fixed);
                }
            }

        };
        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            // Only position the connectors on orthogonal graphs
            if (layoutTailor.getLayoutStyle(graph) == 2) {
                // Connectors are prepared only on orthogonal graphs, and the same graphs are
                // finished after the layout runs.
                connectorPlacer.assignEdgeConnectors(graph);
            }
        }

        layouter.setInput(input);
        layouter.execute();
        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            // Only position the connectors on orthogonal graphs
            if (layoutTailor.getLayoutStyle(graph) == 2) {
                connectorPlacer.layoutConnectors(graph);
            }
        }

        // Align edge bundles to keep them from bunching up at the nodes
        List edgesToSpace = EdgeLayoutHelper.intergraphEdgesOfGraphs(new HashSet(graphList));
        EdgeLayoutHelper.spaceEdgeBundles(edgesToSpace, 5.0, movableConnectors);
        // Temporary nodes and separation constraints are removed before the level edges are
        // restored, so the edges are not restored on top of temporary parts.
        removeLevelConstraints();
        restoreLevelEdges(graphList, levelConstraints);
    }

    /**
     * Splits the intergraph edges of nested nodes next to hierarchical graphs with temporary nodes that
     * separation constraints keep away from the nesting node.
     */
    private void createSeparationConstraints(List graphList, SymmetricLayoutInput layoutInput, List edgesToDisconnect)
    {
        TSHierarchicalLayoutInputTailor hierarchicalTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());

        // These lists are rebuilt for each group and are emptied by removeLevelConstraints after
        // the group layout.
        createdEdges = new ArrayList();
        createdNodes = new ArrayList();

        separationConstraints = new ArrayList();
        Set edgesToDisconnectSet = new HashSet(edgesToDisconnect);

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            TSNode nestingGroup = TSNestingManager.nestedWithinNode(graph);
            // Only graphs whose holding node lies in a graph of the same group are handled,
            // because the constraint goes into that graph's input.
            if ((nestingGroup != null) && graphList.contains(nestingGroup.getOwnerGraph())) {
                TSDGraph nestingGraph = (TSDGraph) nestingGroup.getOwnerGraph();

                // Only handle nesting where one of the two graphs is hierarchical
                if ((layoutTailor.getLayoutStyle(graph) != 1) &&
                    (layoutTailor.getLayoutStyle(nestingGraph) != 1)) {
                    continue;
                }
                // There is at most one separation constraint for each direction index 0 to 3, and
                // it is shared by all the edges that go that way.
                TSSeparationConstraint[] constraints = new TSSeparationConstraint[4];

                List edgesFromBelow = nestingGroup.buildIncidentIntergraphEdgeList(false, true, false, false, false);

                int defaultDirection = -1;
                int aboveDirection = -1;
                // If both graphs are hierarchical, the default direction comes from the inner
                // graph, while aboveDirection ends up as the direction of the outer graph.
                if (layoutTailor.getLayoutStyle(graph) == 1) {
                    hierarchicalTailor.setGraph(graph);
                    aboveDirection = hierarchicalTailor.getLevelDirection();
                    defaultDirection = aboveDirection;
                }
                if (layoutTailor.getLayoutStyle(nestingGraph) == 1) {
                    hierarchicalTailor.setGraph(nestingGraph);
                    aboveDirection = hierarchicalTailor.getLevelDirection();
                    if (defaultDirection == -1) {
                        defaultDirection = aboveDirection;
                    }
                }
                AbstractConstraintEventHandler constraintManager =
                        layoutInput.getGraphLayout(nestingGraph).getConstraintHandler();
                for (Iterator edgeIter = edgesFromBelow.iterator(); edgeIter.hasNext();) {
                    TSEdge edge = (TSDEdge) edgeIter.next();
                    // Create a constraint to force the node to stay away from the nesting node
                    if (!edgesToDisconnectSet.contains(edge)) {
                        // Each edge is split by a temporary node in the outer graph, so a
                        // separation constraint can keep the edge away from the nesting node.
                        TSDNode labelNode = (TSDNode) nestingGraph.addNode();
                        createdNodes.add(labelNode);
                        graphManager.addEdge(edge.getSourceNode(), labelNode);
                        graphManager.addEdge(labelNode, edge.getTargetNode());
                        // The original edge is removed, not discarded, and removeLevelConstraints
                        // inserts it again if both its ends are still owned.
                        graphManager.remove(edge);
                        createdEdges.add(edge);
                        int sourceNodeDirection;
                        boolean sameDirection = false;
                        // Edges whose source lies under the inner graph get the direction rotated
                        // the other way.
                        if (TSNestingManager.getExpandedParentOf(graph, (TSDNode) edge.getSourceNode()) != null) {
                            sameDirection = true;
                        }
                        if (isSameDirection(defaultDirection, aboveDirection)) {
                            sourceNodeDirection = EdgeLayoutHelper.rotateSide(aboveDirection, sameDirection);
                        }
                        else {
                            sourceNodeDirection = EdgeLayoutHelper.rotateSide(defaultDirection, sameDirection);
                        }

                        TSSeparationConstraint separConstr = constraints[sourceNodeDirection];
                        if (separConstr == null) {
                            separConstr = new TSSeparationConstraint();
                            separConstr.setDirection(sourceNodeDirection);
                            constraints[sourceNodeDirection] = separConstr;
                            // Place the original nesting node for this edge in the second list to stay away from
                            separConstr.addNodeToSecondList(nestingGroup);
                            // A priority of 10000 lets these constraints win over constraints of
                            // lower priority.
                            separConstr.setPriority(10000);
                            constraintManager.addConstraint(separConstr);
                            separationConstraints.add(separConstr);
                        }
                        // Put this node in the "first" list so that it is pushed away from its nesting group
                        separConstr.addNodeToFirstList(labelNode);
                    }
                }
            }
        }
    }

    /**
     * Removes temporary nodes and separation constraints.
     */
    private void removeLevelConstraints()
    {

        for (Iterator nodeIter = createdNodes.iterator(); nodeIter.hasNext();) {
            TSNode node = (TSDNode) nodeIter.next();
            // The temporary nodes are removed first, which also takes out the edges that connected
            // to them.
            node.getOwnerGraph().remove(node);
        }

        for (Iterator edgeIter = createdEdges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            // An original edge goes back only if both its ends are still in a graph, because
            // inserting an edge with an unowned end would fail.
            if (edge.getSourceNode().isOwned() && edge.getTargetNode().isOwned()) {
                graphManager.insert(edge);
                // Path nodes are dropped, so the restored edge is not left with bends routed for
                // its split form.
                edge.discardAllPathNodes();
            }
        }
        for (Iterator constrIter = separationConstraints.iterator(); constrIter.hasNext();) {
            TSConstraint constr = (TSConstraint) constrIter.next();
            // Each constraint removes itself through its own manager, which is the graph input's
            // manager it was added to.
            constr.getConstraintManager().removeConstraint(constr);
        }
    }

    /**
     * Make separation constraints representing the level constraints of the edges to be passed to the symmetric layout.
     *
     * @param edgesToDisconnect Receives the intergraph edges whose replacement edges the cycle breaker reports.
     * @param edgesToRestore Receives the intergraph edges that got a replacement edge.
     */
    private void createLevelConstraints(List graphList, List edgesToDisconnect,
                                        List edgesToRestore) throws CloneNotSupportedException
    {
        TSHierarchicalLayoutInputTailor hierarchicalTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());

        // These lists hold the temporary changes of one group, so they are cleared first.
        removedEdges.clear();
        addedNodes.clear();
        addedConstraints.clear();

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph symmGraph = (TSDGraph) graphIter.next();
            // Only hierarchical graphs get level constraints.
            if (layoutTailor.getLayoutStyle(symmGraph) == 1) {
                List edgeList = EdgeLayoutHelper.intergraphEdgesOf(symmGraph);

                List nestedEdges = new ArrayList();
                Map realEdgesByNestedEdge = new HashMap();
                List ignoredEdges = new ArrayList();

                for (Iterator edgeIter = edgeList.iterator(); edgeIter.hasNext();) {
                    TSEdge edge = (TSDEdge) edgeIter.next();

                    TSDNode sourceParent = TSNestingManager.getExpandedParentOf(symmGraph, (TSDNode) edge.getSourceNode());
                    TSDNode targetParent = TSNestingManager.getExpandedParentOf(symmGraph, (TSDNode) edge.getTargetNode());
                    // Edges between different expanded nodes get a replacement edge between them
                    if (sourceParent != targetParent) {
                        TSEdge partEdge = symmGraph.addEdge(sourceParent, targetParent);
                        nestedEdges.add(partEdge);
                        realEdgesByNestedEdge.put(partEdge, edge);
                        edgesToRestore.add(edge);
                    }
                    else {
                        // An edge to this graph will need a temporary node
                        ignoredEdges.add(edge);
                    }
                }
                // Make a run of the cycle-breaker to find the edges that need flipping for consistency
                Algorithm cycleAlgorithm = new CycleBreaker();
                GraphParameters cycleInput = new FeedbackEdgeSet();
                cycleInput.setGraph(symmGraph);
                cycleAlgorithm.setInput(cycleInput);
                cycleAlgorithm.execute();
                CycleBreakResult cycleOutput = (CycleBreakResult) cycleAlgorithm.getOutput();
                Set edgesToFlip = new HashSet(cycleOutput.getEdges());

                hierarchicalTailor.setGraph(symmGraph);
                int alternateDir = hierarchicalTailor.getLevelDirection();
                // Edges that do not need flipping use the rotated direction, and feedback edges
                // keep the graph's level direction.
                int flippedAlternateDir = EdgeLayoutHelper.rotateSide(alternateDir, true);
                AbstractConstraintEventHandler constraintManager = getConstraintManager(symmGraph);
                for (Iterator edgeIter = nestedEdges.iterator(); edgeIter.hasNext();) {
                    TSEdge partEdge = (TSDEdge) edgeIter.next();
                    TSSeparationConstraint separConstr = new TSSeparationConstraint();
                    // Spacing 0 with the highest priority makes these an order between the nodes,
                    // with no extra gap.
                    separConstr.setPriority(Integer.MAX_VALUE);
                    separConstr.setSpacing(0.0d);
                    separConstr.addNodeToFirstList(partEdge.getSourceNode());
                    separConstr.addNodeToSecondList(partEdge.getTargetNode());

                    if (edgesToFlip.contains(partEdge)) {
                        separConstr.setDirection(alternateDir);
                        edgesToDisconnect.add(realEdgesByNestedEdge.get(partEdge));
                    }
                    else {
                        separConstr.setDirection(flippedAlternateDir);
                    }

                    constraintManager.addConstraint(separConstr);
                }

                // Remove the replacement edges from the graph
                for (Iterator edgeIter = nestedEdges.iterator(); edgeIter.hasNext();) {
                    TSDEdge partEdge = (TSDEdge) edgeIter.next();
                    symmGraph.discard(partEdge);
                }
                for (Iterator edgeIter = ignoredEdges.iterator(); edgeIter.hasNext();) {
                    TSDEdge realEdge = (TSDEdge) edgeIter.next();
                    TSDNode labelNode = (TSDNode) symmGraph.addNode();
                    // The real edge is removed, not discarded, and restoreLevelEdges inserts it
                    // again after the layout.
                    graphManager.remove(realEdge);
                    graphManager.addEdge(realEdge.getSourceNode(), labelNode);
                    graphManager.addEdge(labelNode, realEdge.getTargetNode());
                    removedEdges.add(realEdge);
                    addedNodes.add(labelNode);

                    TSSeparationConstraint separConstr = new TSSeparationConstraint();
                    separConstr.setPriority(Integer.MAX_VALUE);
                    separConstr.setSpacing(0.0d);
                    // All nested edges must go in the given direction
                    separConstr.setDirection(alternateDir);
                    // Ensure that the temporary node comes after the end node that lies in this graph
                    if (realEdge.getSourceNode().getOwnerGraph() == symmGraph) {
                        separConstr.addNodeToFirstList(realEdge.getSourceNode());
                    }
                    else {
                        separConstr.addNodeToFirstList(realEdge.getTargetNode());
                    }
                    separConstr.addNodeToSecondList(labelNode);

                    constraintManager.addConstraint(separConstr);
                    addedConstraints.add(separConstr);
                }
                // They are sorted by priority once after all of this graph's constraints are added.
                constraintManager.sortByPriority();
            }
        }
    }

    /**
     * Restores the intergraph edges changed by createLevelConstraints and spreads their path nodes
     * at the expanded nodes.
     */
    private void restoreLevelEdges(List graphList, List edgesWithDirection)
    {

        for (Iterator iter = addedNodes.iterator(); iter.hasNext();) {
            TSNode node = (TSDNode) iter.next();
            TSDGraph owner = (TSDGraph) node.getOwnerGraph();
            // The temporary nodes are discarded first, which also discards the temporary edges
            // that were attached to them.
            owner.discard(node);
        }
        for (Iterator iter = removedEdges.iterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge) iter.next();
            graphManager.insert(edge);
        }
        for (Iterator iter = addedConstraints.iterator(); iter.hasNext();) {
            TSConstraint constraint = (TSSeparationConstraint) iter.next();
            constraint.getConstraintManager().removeConstraint(constraint);
        }

        // The set holds the edges to treat as flipped when their path nodes are sorted into the
        // two groups below.
        Set edgesToFlipSet = new HashSet(edgesWithDirection);

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph symmGraph = (TSDGraph) graphIter.next();

            if (layoutTailor.getLayoutStyle(symmGraph) == 1) {
                TSHierarchicalLayoutInputTailor hierarchicalTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData(),
                        symmGraph);
                List edgeList = EdgeLayoutHelper.intergraphEdgesOf(symmGraph);

                // Path nodes at each expanded node
                Map realEdgesByNestedEdge = new HashMap();
                Map fakeEdgesByNestedEdge = new HashMap();

                for (Iterator edgeIter = edgeList.iterator(); edgeIter.hasNext();) {
                    TSDEdge edge = (TSDEdge) edgeIter.next();

                    TSDNode sourceParent = TSNestingManager.getExpandedParentOf(symmGraph, (TSDNode) edge.getSourceNode());
                    TSDNode targetParent = TSNestingManager.getExpandedParentOf(symmGraph, (TSDNode) edge.getTargetNode());

                    // If the edge didn't come directly from the node
                    if (edge.getSourceNode() != sourceParent) {
                        TSConstPoint logSource = null;
                        // If the edge is anchored in a child node, place the anchor outside the parent

                        if (sourceParent != targetParent) {
                            logSource = sourceParent.getBounds().intersectionWithRay(edge.getSourcePoint(), edge.getTargetPoint());
                        }

                        else {
                            // Inside one expanded node, the path node goes on the side of that
                            // node chosen by the level direction, keeping the edge's own x or y.
                            switch (hierarchicalTailor.getLevelDirection()) {
                                case 0:
                                    logSource = new TSConstPoint(sourceParent.getRight(), edge.getSourceY());
                                    break;
                                case 1:
                                    logSource = new TSConstPoint(edge.getSourceX(), sourceParent.getTop());
                                    break;
                                case 2:
                                    logSource = new TSConstPoint(sourceParent.getLeft(), edge.getSourceY());
                                    break;
                                case 3:
                                    logSource = new TSConstPoint(edge.getSourceX(), sourceParent.getBottom());
                                    break;
                                default:
                                    break;
                            }
                        }
                        TSPNode sourceNode = edge.addPathNode(edge.getTargetEdge(), logSource);
                        // Source path nodes of edges that were not flipped are the "fake" ones;
                        // for target path nodes the test is the other way round.
                        if (!edgesToFlipSet.contains(edge) && (sourceParent != targetParent)) {
                            addToMultimap(sourceParent, fakeEdgesByNestedEdge, sourceNode);
                        }
                        else {
                            addToMultimap(sourceParent, realEdgesByNestedEdge, sourceNode);
                        }
                    }

                    // If the edge didn't come directly from the node
                    if (edge.getTargetNode() != targetParent) {
                        TSConstPoint logTarget = null;

                        // Target path nodes use the same side of sourceParent, since sourceParent
                        // and targetParent are the same node in this branch.
                        if (sourceParent != targetParent) {
                            logTarget = targetParent.getBounds().intersectionWithRay(edge.getTargetPoint(), edge.getSourcePoint());
                        }
                        else {
                            switch (hierarchicalTailor.getLevelDirection()) {
                                case 0:
                                    logTarget = new TSConstPoint(sourceParent.getRight(), edge.getTargetY());
                                    break;
                                case 1:
                                    logTarget = new TSConstPoint(edge.getTargetX(), sourceParent.getTop());
                                    break;
                                case 2:
                                    logTarget = new TSConstPoint(sourceParent.getLeft(), edge.getTargetY());
                                    break;
                                case 3:
                                    logTarget = new TSConstPoint(edge.getTargetX(), sourceParent.getBottom());
                                    break;
                                default:
                                    break;
                            }
                        }
                        TSPNode targetNode = edge.addPathNode(edge.getTargetEdge(), logTarget);
                        if (edgesToFlipSet.contains(edge) && (sourceParent != targetParent)) {
                            addToMultimap(targetParent, fakeEdgesByNestedEdge, targetNode);
                        }
                        else {
                            addToMultimap(targetParent, realEdgesByNestedEdge, targetNode);
                        }
                    }
                }

                for (Iterator nodeIter = symmGraph.nodes().iterator(); nodeIter.hasNext();) {
                    TSDNode view = (TSDNode) nodeIter.next();
                    // Only expanded nodes have path nodes to spread.
                    if (view.isExpanded()) {

                        List realEdgeList = (List) realEdgesByNestedEdge.get(view);
                        List fakeEdgeList = (List) fakeEdgesByNestedEdge.get(view);

                        applyPathNodeOffsets(view, realEdgeList, fakeEdgeList, hierarchicalTailor.getLevelDirection());
                    }
                }
            }
        }
    }

    /**
     * Adds a "value" item to the list that is associated with the key, creating a list if needed.
     */

    private void addToMultimap(Object key, Map map, Object value)
    {
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        list.add(value);
    }

    /**
     * Spreads the path nodes of both lists on the sides of the node chosen by the level direction.
     */
    private void applyPathNodeOffsets(TSDNode view, List realEdgeList, List fakeEdgeList, int dir)
    {
        // A node may have path nodes in only one of the two lists, so a missing list is treated as
        // empty.
        if (realEdgeList == null) {
            realEdgeList = Collections.EMPTY_LIST;
        }
        if (fakeEdgeList == null) {
            fakeEdgeList = Collections.EMPTY_LIST;
        }
        // The two lists go on opposite sides of the node, chosen by the level direction.
        if (dir == 0) {
            rotatePathNodes(view, realEdgeList, 1);
            rotatePathNodes(view, fakeEdgeList, 0);
        }
        else if (dir == 2) {
            rotatePathNodes(view, realEdgeList, 0);
            rotatePathNodes(view, fakeEdgeList, 1);
        }
        else if (dir == 1) {
            rotatePathNodes(view, realEdgeList, 3);
            rotatePathNodes(view, fakeEdgeList, 2);
        }
        else if (dir == 3) {
            rotatePathNodes(view, realEdgeList, 2);
            rotatePathNodes(view, fakeEdgeList, 3);
        }
    }

    /**
     * Rotates the node bounds and the path node positions until the side is 2, spreads the points
     * there and rotates them back to the given side.
     */
    private void rotatePathNodes(TSDNode view, List pathNodes, int undoDirection)
    {
        // The bounds and points are copied, so the rotations never change the real node or path
        // nodes.
        TSRect tempLabelRect = new TSRect(view.getBounds());
        List tempPathNodes = new ArrayList();
        for (Iterator edgeIter = pathNodes.iterator(); edgeIter.hasNext();) {
            TSGNode pathNode = (TSPNode) edgeIter.next();
            tempPathNodes.add(new TSPoint(pathNode.getCenter()));
        }
        // Rotate everything to side 2
        int tempDirection = undoDirection;
        // The rotations make any side act as side 2, so placePathNodes needs only one version, for
        // the bottom edge.
        while (tempDirection != 2) {
            tempDirection = EdgeLayoutHelper.rotateSideCycle(tempDirection);
            tempLabelRect.rotate();
            for (Iterator edgeIter = tempPathNodes.iterator(); edgeIter.hasNext();) {
                TSPoint tsPoint = (TSPoint) edgeIter.next();
                tsPoint.rotate();
            }
        }
        // Spread the points along the bottom of the rotated bounds
        placePathNodes(tempLabelRect, tempPathNodes);
        // Move the points one unit below the bounds
        for (Iterator edgeIter = tempPathNodes.iterator(); edgeIter.hasNext();) {
            TSPoint tsPoint = (TSPoint) edgeIter.next();
            // One unit below the bottom puts the points just outside the node, not on its border.
            tsPoint.setY(tsPoint.getY() - 1.0);
        }
        // Rotate back
        while (tempDirection != undoDirection) {
            tempDirection = EdgeLayoutHelper.rotateSideCycle(tempDirection);
            for (Iterator edgeIter = tempPathNodes.iterator(); edgeIter.hasNext();) {
                TSPoint tsPoint = (TSPoint) edgeIter.next();
                tsPoint.rotate();
            }
        }
        // Actually place the points back on the real edges
        Iterator edgeIter = pathNodes.iterator();
        for (Iterator listIter = tempPathNodes.iterator(); listIter.hasNext();) {
            TSPoint tsPoint = (TSPoint) listIter.next();
            TSPNode pathNode = (TSPNode) edgeIter.next();
            pathNode.setCenter(tsPoint);
        }
    }

    /**
     * Spreads the points evenly along the bottom of the rectangle, ordered by their offsets
     * around the rectangle.
     */
    private void placePathNodes(TSConstRect rect, List locallyCenteredLabels)
    {
        List offsetLabels = new ArrayList();
        for (Iterator iter = locallyCenteredLabels.iterator(); iter.hasNext();) {
            TSPoint label = (TSPoint) iter.next();
            offsetLabels.add(new PointOffset(label));
        }
        for (Iterator iter = offsetLabels.iterator(); iter.hasNext();) {
            PointOffset labelOffset = (PointOffset) iter.next();
            // Only the points above the center need to move
            if (PointOffset.getPoint(labelOffset).getY() > rect.getCenterY()) {
                if (PointOffset.getPoint(labelOffset).getX() < rect.getCenterX()) { // move the left points left
                    PointOffset.addToOffset(labelOffset, PointOffset.getPoint(labelOffset).getX() - rect.getLeft());
                    PointOffset.getPoint(labelOffset).setX(rect.getLeft());
                }
                else { // the others move right
                    PointOffset.addToOffset(labelOffset, rect.getRight() - PointOffset.getPoint(labelOffset).getX());
                    PointOffset.getPoint(labelOffset).setX(rect.getRight());
                }
            }
        }
        for (Iterator iter = offsetLabels.iterator(); iter.hasNext();) {
            PointOffset labelOffset = (PointOffset) iter.next();
            // Add the vertical distance from the bottom of the rectangle
            PointOffset.addToOffset(labelOffset, PointOffset.getPoint(labelOffset).getY() - rect.getBottom());
        }

        for (Iterator iter = offsetLabels.iterator(); iter.hasNext();) {
            PointOffset labelOffset = (PointOffset) iter.next();
            // If it's a left point, flip the ordering
            if (PointOffset.getPoint(labelOffset).getX() < rect.getCenterX()) {
                // Left points have their offsets negated after the distance to the center is
                // added, so all left points sort before the right points; walking the border
                // clockwise from the top-left gives a rising order.
                PointOffset.addToOffset(labelOffset, rect.getCenterX() - PointOffset.getPoint(labelOffset).getX());
                PointOffset.setOffset(labelOffset, -PointOffset.getOffset(labelOffset));
            }
            else { // Offset just keeps increasing to the right
                PointOffset.addToOffset(labelOffset, PointOffset.getPoint(labelOffset).getX() - rect.getCenterX());
            }
            // Every left point comes before every right point when sorted
        }
        // Sort the points by their offsets
        ListSorter.sort(offsetLabels, new Comparator()
        {
            public int compare(Object object1, Object object2)
            {
                int returnValue = 0;
                PointOffset label1 = (PointOffset) object1;
                PointOffset label2 = (PointOffset) object2;
                if (PointOffset.getOffset(label1) < PointOffset.getOffset(label2)) {
                    returnValue = -1;
                }
                else if (PointOffset.getOffset(label1) > PointOffset.getOffset(label2)) {
                    returnValue = 1;
                }
                return returnValue;
            }
        });

        // Distribute the sorted points in a horizontal line
        double horizontalOffset = rect.getWidth() / (locallyCenteredLabels.size() + 1);
        double currentXLocation = rect.getLeft() + horizontalOffset;
        for (Iterator iter = offsetLabels.iterator(); iter.hasNext();) {
            PointOffset labelOffset = (PointOffset) iter.next();
            PointOffset.getPoint(labelOffset).setLocation(currentXLocation, rect.getBottom());
            currentXLocation += horizontalOffset;
        }
    }

    /**
     * Returns <code>true</code> if the two directions are equal or the first rotated gives the second.
     */
    private boolean isSameDirection(int dir1, int dir2)
    {
        return (dir1 == dir2) || (EdgeLayoutHelper.rotateSide(dir1, true) == dir2);
    }

    /**
     * Hands the intergraph edges of the given graphs to the routing helper.
     */
    private void prepareRouting(List graphList)
    {
        List allEdges = new ArrayList();
        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph owner = (TSDGraph) graphIter.next();
            List intergraphEdges = (List) intergraphEdgesByGraph.get(owner);
            if (intergraphEdges != null) {
                allEdges.addAll(intergraphEdges);
            }
        }
        routingHelper.initialize(allEdges, layoutContext.getInputData());
    }

    /**
     * Routes the selected edges of all graphs orthogonally and then places the labels.
     */
    private void layoutOrthogonalRouting() throws CloneNotSupportedException
    {
        List graphList = new ArrayList();
        graphList.add(graphManager.getAnchorGraph());
        TSNestingManager.buildAllNestedGraphList(graphManager.getAnchorGraph(), graphList, false);
        TSRoutingInputTailor routingTailor = new TSRoutingInputTailor(layoutContext.getInputData());
        // The global flags for fixed positions and sizes win over the per-node settings below.
        boolean allPositionsFixed = routingTailor.getFixedPositions();
        boolean allSizesFixed = routingTailor.getFixedSizes();
        // Collect the fixed labels of all graphs
        List fixedLabels = new ArrayList();
        // Innermost graphs first
        for (ListIterator graphIter = graphList.listIterator(graphList.size()); graphIter.hasPrevious();) {
            TSDGraph nestedGraph = (TSDGraph) graphIter.previous();
            EdgeLayoutHelper.moveGraphLabels(nestedGraph);
            nestedGraph.updateBounds();
            fixedLabels.addAll(EdgeLayoutHelper.getFixedLabels(layoutContext.getInputData(), nestedGraph));
        }
        Set graphSet = new HashSet(graphList);
        List selectedEdges = new ArrayList();
        for (Iterator edgeIter = routingTailor.getEdgeList().iterator(); edgeIter.hasNext();) {
            TSGEdge edge = (TSDEdge) edgeIter.next();
            // Only selected edges whose transform graph is under the anchor graph are routed.
            if (graphSet.contains(edge.getTransformGraph())) {
                selectedEdges.add(edge);
            }
        }
        List selectedEdgesSet = new LinkedList();

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            selectedEdgesSet.addAll(graph.edges());
        }
        selectedEdgesSet.addAll(EdgeLayoutHelper.intergraphEdgesOfGraphs(graphSet));

        // Keep only the edges that are not routed
        selectedEdgesSet.removeAll(new HashSet(selectedEdges));

        Algorithm routingLayout = new ConnectorRouter();
        EdgeRoutingState layoutData = new EdgeRoutingState();

        layoutData.setGraph((TSDGraph) graphList.get(0));
        layoutData.setLockedConnectors(movableConnectors);
        layoutData.setSelectedLabels(fixedLabels);

        // Attachment sides of the routed edges
        for (Iterator edgeIter = selectedEdges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            layoutData.setSourceSide(edge, EdgeLayoutHelper.sourceAttachmentSide(layoutContext.getInputData(), edge));
            layoutData.setTargetSide(edge, EdgeLayoutHelper.targetAttachmentSide(layoutContext.getInputData(), edge));
        }
        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
                TSDNode view = (TSDNode) nodeIter.next();
                // Force positions or sizes to be fixed if applicable: all sides tied to the
                // anchors fix the position, opposite sides tied together fix the size.
                layoutData.setAllSides(view, allPositionsFixed || routingTailor.getFixedPosition(view));
                layoutData.setNodeState(view, allSizesFixed || routingTailor.getFixedSize(view));

            }
        }

        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph owner = (TSDGraph) graphIter.next();
            // Every graph takes part in the routing; the locked nodes keep it in place, so this
            // mode moves only edges and never graphs.
            layoutData.setActiveGraph(owner, true);
        }
        // Fix the edges that cannot be moved
        for (Iterator edgeIter = selectedEdgesSet.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            if (allPositionsFixed ||
                (routingTailor.getFixedPosition((TSDNode) edge.getSourceNode()) &&
                 routingTailor.getFixedPosition((TSDNode) edge.getTargetNode()))) {
                layoutData.setEdgeSelected(edge, true);
            }
        }
        // Each gap is half the spacing from the tailor, since the router adds a gap on both sides
        // of an object. For example, a spacing of 20 gives a gap of 10.
        layoutData.setEdgeSpacingH(routingTailor.getHorizontalSpacingBetweenEdges() / 2.0);
        layoutData.setEdgeSpacingV(routingTailor.getVerticalSpacingBetweenEdges() / 2.0);
        layoutData.setHorizontalSpacing(routingTailor.getHorizontalSpacingBetweenNodes() / 2.0);
        layoutData.setVerticalSpacing(routingTailor.getVerticalSpacingBetweenNodes() / 2.0);
        // The edge-node gaps are the margins the spacing rules read: node margin across
        // horizontal, edge margin across vertical.
        layoutData.setNodeMargin(routingTailor.getHorizontalSpacingBetweenEdges() / 2.0);
        layoutData.setEdgeMargin(routingTailor.getVerticalSpacingBetweenEdges() / 2.0);
        // The edges to route
        layoutData.setRoutedEdges(selectedEdges);

        // The actual call to layout
        routingLayout.setInput(layoutData);
        routingLayout.execute();

        // The labeling step runs only when there is at least one label of any kind and labeling is
        // on.
        if (((graphManager.numberOfConnectorLabels() + graphManager.numberOfEdgeLabels() + graphManager.numberOfNodeLabels()) >
             0) && layoutContext.isPerformLabeling()) {
            Algorithm routingLabeling = new OrthogonalLabelingStep();
            OrthogonalLabelingContext labelData = new OrthogonalLabelingContext();
            labelData.setGraph((TSDGraph) graphList.get(0));
            labelData.setLockedConnectors(movableConnectors);
            labelData.setSelectedLabels(fixedLabels);
            for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
                TSDGraph graph = (TSDGraph) graphIter.next();
                labelData.addGraph(graph);
                labelData.setLabelFor(graph, LabelingInputBuilder.createOptions(layoutContext.getInputData(), graph, false));
                for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
                    TSDNode view = (TSDNode) nodeIter.next();
                    labelData.setAllSides(view, allPositionsFixed || routingTailor.getFixedPosition(view));
                    labelData.setNodeState(view, allSizesFixed || routingTailor.getFixedSize(view));
                }
            }
            for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
                TSDGraph graph = (TSDGraph) graphIter.next();
                labelData.setActiveGraph(graph, true);
            }
            for (Iterator edgeIter = selectedEdgesSet.iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();
                if (allPositionsFixed ||
                    (routingTailor.getFixedPosition((TSDNode) edge.getSourceNode()) &&
                     routingTailor.getFixedPosition((TSDNode) edge.getTargetNode()))) {
                    labelData.setEdgeSelected(edge, true);
                }
            }
            labelData.setEdgeSpacingH(routingTailor.getHorizontalSpacingBetweenEdges() / 2.0);
            labelData.setEdgeSpacingV(routingTailor.getVerticalSpacingBetweenEdges() / 2.0);
            labelData.setHorizontalSpacing(routingTailor.getHorizontalSpacingBetweenNodes() / 2.0);
            labelData.setVerticalSpacing(routingTailor.getVerticalSpacingBetweenNodes() / 2.0);
            labelData.setNodeMargin(routingTailor.getHorizontalSpacingBetweenEdges() / 2.0);
            labelData.setEdgeMargin(routingTailor.getVerticalSpacingBetweenEdges() / 2.0);

            routingLabeling.setInput(labelData);
            routingLabeling.execute();
        }
    }

    /**
     * Lays out labels.
     */
    private void layoutLabelsOnly() throws CloneNotSupportedException
    {
        List graphList = new ArrayList();
        graphList.add(graphManager.getAnchorGraph());
        TSNestingManager.buildAllNestedGraphList(graphManager.getAnchorGraph(), graphList, false);

        // Label bounds are brought up to date before placing, so the labeler starts from where the
        // labels are now.
        updateLabelBounds(collectLabels(graphList));

        // Lay out the labels of all graphs
        Algorithm powerLabeler = new LabelSelectionAlgorithm();
        LabelingOptions labelingOptions = LabelingInputBuilder.createOptions(layoutContext.getInputData(),
                graphManager.getAnchorGraph(), true);
        // One labeling run covers every nested graph under the anchor graph.
        labelingOptions.setIncludeNestedGraphs(true);
        powerLabeler.setInput(labelingOptions);
        powerLabeler.execute();
    }

    private List collectLayoutGroups()
    {
        // The graphs in this set each start a group of their own, and graphs left out of it join
        // the group of the graph around them.
        Set lockedGraphs = collectFixedGraphs();
        // Each entry is a group of graphs, inner groups before outer ones
        ArrayList listOfGroups = new ArrayList();
        collectGroupsInto(graphManager.getAnchorGraph(), listOfGroups, lockedGraphs);
        return listOfGroups;
    }

    /**
     * Adds the group of graphs that starts at the given graph. Nested graphs that are in the given set
     * start groups of their own, which are added before this group.
     */
    private void collectGroupsInto(TSDGraph firstGraph, List listOfGroups, Set fixedGraphs)
    {
        List groupToAdd = new ArrayList();
        groupToAdd.add(firstGraph);
        // The list grows while it is walked, so graphs at any depth join the group; a graph in the
        // set stops the walk and starts its own group.
        for (int i = 0; i < groupToAdd.size(); i++) {
            TSDGraph subgraph = (TSDGraph) groupToAdd.get(i);
            // Non-recursive way to leverage the built-in functionality
            List nestedGraphs = new ArrayList();
            TSNestingManager.buildNestedGraphList(subgraph, nestedGraphs, false);
            for (Iterator graphIter = nestedGraphs.iterator(); graphIter.hasNext();) {
                TSDGraph nestedGraph = (TSDGraph) graphIter.next();
                if (!fixedGraphs.contains(nestedGraph)) {
                    groupToAdd.add(nestedGraph);
                }
                else {
                    // The nested graph starts its own group
                    collectGroupsInto(nestedGraph, listOfGroups, fixedGraphs);
                }
            }
        }
        listOfGroups.add(groupToAdd);
    }

    /**
     * Returns the graphs that start a layout group of their own.
     */
    private Set collectFixedGraphs()
    {
        // At first every graph starts its own group; graphs are then removed, and so merged into
        // outer groups, when edges or route constraints cross them.
        Set lockedGraphs = new HashSet(graphManager.graphs());
        // In labeling mode, do not remove any graph from the set
        if (layoutContext.getOperationMode() != 1002) {

            // Remove the graphs between each intergraph edge's graph and its end nodes
            for (Iterator edgeIter = graphManager.intergraphEdges().iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();
                if (edge.isUnderAnchorGraph()) {
                    TSDGraph graph = (TSDGraph) edge.getTransformGraph();
                    // Graphs between an edge's transform graph and its end nodes must be laid out
                    // with that graph, so the edge can be routed through them.
                    removeAncestorGraphs(lockedGraphs, graph, (TSDNode) edge.getSourceNode());
                    removeAncestorGraphs(lockedGraphs, graph, (TSDNode) edge.getTargetNode());
                }
            }
        }
        // Route constraints merge graphs only in a full layout.
        if (layoutContext.getOperationMode() == 1000) {

            // Then remove the graphs crossed by route constraints
            for (Iterator constr_iter = constraints.getConstraints().iterator();
                 constr_iter.hasNext();) {
                TSConstraint constraint = (TSConstraint) constr_iter.next();

                if (constraint instanceof TSRouteConstraint) {
                    TSRouteConstraint routeConstr = (TSRouteConstraint) constraint;

                    TSDGraph graph = (TSDGraph) routeConstr.getEdge().getTransformGraph();
                    for (Iterator nodesIter = routeConstr.getNodeList().iterator(); nodesIter.hasNext();) {
                        TSDNode view = (TSDNode) nodesIter.next();
                        removeAncestorGraphs(lockedGraphs, graph, view);
                        // If the view is expanded, its nested graph does not start a group either
                        if (view.isExpanded()) {
                            lockedGraphs.remove(TSNestingManager.getNestedGraph(view));
                        }
                    }
                }
            }
        }
        return lockedGraphs;
    }

    /**
     * Removes the owner graphs of the view and of its ancestors up to the target graph.
     */
    private void removeAncestorGraphs(Set lockedGraphs, TSDGraph targetGraph, TSDNode view)
    {
        // This climb assumes the node lies below the target graph; it removes every owner graph on
        // the way, but not the target graph itself.
        while (view.getOwnerGraph() != targetGraph) {
            lockedGraphs.remove(view.getOwnerGraph());
            view = TSNestingManager.nestedWithinNode((TSDGraph) view.getOwnerGraph());
        }
    }

    /**
     * Places the connectors of the routing nodes of the graph on the boundary of its nested node.
     */
    private void addConnectorAnchors(TSDGraph graph)
    {
        TSDNode nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
            TSConstRect nestedBounds = nestedNode.getBounds();
            // Edges that start at a routing node
            for (Iterator edgeIter = routingHelper.getSourceEdges(graph).iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();

                TSDNode connectedNode = (TSDNode) edge.getSourceNode();
                TSConnector nestedPort = routingHelper.getConnector(connectedNode);
                // By default the connector points straight at the node on the far end of the edge.
                TSConstPoint outsideCenter = edge.getTargetCenter();
                // For routed edges, intersect the bounds of the nested view in the
                // direction of the next point in the route.
                if (needsRouting(graph)) {
                    TSPoint localPoint = new TSPoint(edge.getSourceEdge().getLocalTargetPoint());
                    // The route point is local to this graph, so it is changed to drawing
                    // coordinates to match nestedBounds.
                    graph.expandedTransformPoint(localPoint);
                    outsideCenter = nestedBounds.intersectionWithRay(localPoint, connectedNode.getCenter());
                }
                setConnectorOffset(nestedPort, outsideCenter);
            }
            // Edges that end at a routing node
            for (Iterator edgeIter = routingHelper.getTargetEdges(graph).iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();

                TSDNode connectedNode = (TSDNode) edge.getTargetNode();
                TSConnector nestedPort = routingHelper.getConnector(connectedNode);
                TSConstPoint outsideCenter = edge.getSourceCenter();
                if (needsRouting(graph)) {
                    TSPoint localPoint = new TSPoint(edge.getTargetEdge().getLocalSourcePoint());
                    graph.expandedTransformPoint(localPoint);
                    outsideCenter = nestedBounds.intersectionWithRay(localPoint, connectedNode.getCenter());
                }
                setConnectorOffset(nestedPort, outsideCenter);
            }
        }
    }

    /**
     * Sets constant connector offsets so that the connector lies at the given point.
     */
    private void setConnectorOffset(TSConnector nestedPort, TSConstPoint outsideCenter)
    {
        TSDNode connectedNode = (TSDNode) nestedPort.getOwner();
        // Only constant offsets are used, so the connector stays at this exact point. For example,
        // a node centered at (100, 50) with a target of (140, 50) gets offsets (40, 0).
        nestedPort.setConstantXOffset(outsideCenter.getX() - connectedNode.getCenterX());
        nestedPort.setConstantYOffset(outsideCenter.getY() - connectedNode.getCenterY());
        nestedPort.setProportionalXOffset(0.);
        nestedPort.setProportionalYOffset(0.);
    }

    /**
     * Stores the routing nodes in each of the four lists according to which side of the nested node they lie closest to.
     */
    private void classifyNodesBySide(TSDGraph graph, List left, List right, List bottom, List top)
    {
        TSDNode nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
            // Classify any nodes in the graph
            TSConstRect nestedBounds = nestedNode.getBounds();
            for (Iterator routingViewIter = routingHelper.getDummyNodes(graph).iterator(); routingViewIter.hasNext();) {
                TSGNode view = (TSDNode) routingViewIter.next();
                TSConstPoint pathCenter = view.getCenter();
                double leftish = Math.abs(pathCenter.getX() - nestedBounds.getLeft());
                double rightish = Math.abs(pathCenter.getX() - nestedBounds.getRight());
                double bottomish = Math.abs(pathCenter.getY() - nestedBounds.getBottom());
                double topish = Math.abs(pathCenter.getY() - nestedBounds.getTop());
                // Unlike assignToNearestSide, ties here go to left, then right, then bottom, then
                // top, by checking for equality with the least distance.
                double lowest = leftish;
                if (rightish < lowest) {
                    lowest = rightish;
                }
                if (bottomish < lowest) {
                    lowest = bottomish;
                }
                if (topish < lowest) {
                    lowest = topish;
                }
                if (leftish == lowest) {
                    left.add(view);
                }
                else if (rightish == lowest) {
                    right.add(view);
                }
                else if (bottomish == lowest) {
                    bottom.add(view);
                }
                else {
                    top.add(view);
                }
            }
            // Sort the nodes along each side from the left side to the right side
            Comparator compareTopViews = new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    TSDNode view1 = (TSDNode) o1;
                    TSDNode view2 = (TSDNode) o2;
                    double x1 = view1.getLocalCenterX();
                    double x2 = view2.getLocalCenterX();
                    // Smaller x is on the left
                    int comparison = 0;
                    if (x1 < x2) {
                        comparison = -1;
                    }
                    else if (x1 > x2) {
                        comparison = 1;
                    }
                    return comparison;
                }
            };
            // Sort the nodes along each side from the bottom to the top
            Comparator compareSideViews = new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    TSDNode view1 = (TSDNode) o1;
                    TSDNode view2 = (TSDNode) o2;
                    double y1 = view1.getLocalCenterY();
                    double y2 = view2.getLocalCenterY();
                    // Smaller y is lower
                    int comparison = 0;
                    if (y1 < y2) {
                        comparison = -1;
                    }
                    else if (y1 > y2) {
                        comparison = 1;
                    }
                    return comparison;
                }
            };
            // The left and right lists are sorted by y and the top and bottom lists by x, so each
            // side is in order along its length.
            ListSorter.sort(left, compareSideViews);
            ListSorter.sort(right, compareSideViews);
            ListSorter.sort(bottom, compareTopViews);
            ListSorter.sort(top, compareTopViews);
        }
    }

    /**
     * Assigns each valid and supported constraint to the constraint manager of its graph and
     * removes the others from the constraints.
     */
    private void filterConstraints()
    {
        constraintsByGraph.clear();
        // Only one route constraint per edge is kept
        Set constrainedEdges = new HashSet();
        // A copy is walked, because constraints are removed from the handler inside the loop.
        for (Iterator constr_iter = new ArrayList(constraints.getConstraints()).iterator();
             constr_iter.hasNext();) {
            TSLayoutConstraint constraint = (TSLayoutConstraint) constr_iter.next();

            // Invalid constraints are removed from the graph's constraints for good, not just
            // skipped for this pass.
            if (!constraint.checkValidity()) {
                constraints.removeConstraint(constraint);
                continue;
            }
            TSDGraph graph = getConstraintGraph(constraint);

            int style = layoutTailor.getLayoutStyle(graph);

            // A constraint is kept only if its style supports it and its own style mask includes
            // that layout style.
            if (!TSLayoutConstraints.isSupported(constraint, style) ||
                ((constraint.getStyle() & TSLayoutConstraints.getStyleFlag(style)) == 0)) {
                constraints.removeConstraint(constraint);
                continue;
            }
            if (constraint instanceof TSRouteConstraint) {
                TSRouteConstraint routeConstr = (TSRouteConstraint) constraint;

                // Only the first valid route constraint on an edge is kept, and the others are
                // removed.
                if (constrainedEdges.contains(routeConstr.getEdge()) || !canRouteOrthogonally(routeConstr)) {
                    constraints.removeConstraint(constraint);
                    continue;
                }
                getConstraintManager(graph).addConstraint(constraint);
                constrainedEdges.add(routeConstr.getEdge());
                // A route constraint is marked fulfilled when it is accepted, so applyConstraints
                // skips it.
                constraint.setFulfilled(true);

                continue;
            }
            else if (constraint instanceof TSBandFloatingRegionConstraint) {
                if (style == 1) {
                    // Keep the band only if its orientation differs from the orientation of the levels
                    TSHierarchicalLayoutInputTailor tailor = new TSHierarchicalLayoutInputTailor(
                            layoutContext.getInputData(), graph);
                    int graphDirection = tailor.getLevelDirection();
                    int levelOrientation;
                    // Level directions 1 and 3 give level orientation 0, and the others give 1; a
                    // band with the same orientation as the levels is removed.
                    if ((graphDirection != 3) && (graphDirection != 1)) {
                        levelOrientation = 1;
                    }
                    else {
                        levelOrientation = 0;
                    }

                    int constraintDirection = ((TSBandFloatingRegionConstraint) constraint).getOrientation();
                    if (levelOrientation != constraintDirection) {
                        getConstraintManager(graph).addConstraint(constraint);
                    }
                    else {
                        constraints.removeConstraint(constraint);
                    }
                }
                else {
                    getConstraintManager(graph).addConstraint(constraint);
                }
            }
            else {
                getConstraintManager(graph).addConstraint(constraint);
            }
        }
    }

    /**
     * Returns the graph that should own the constraint.
     */
    private TSDGraph getConstraintGraph(TSLayoutConstraint constraint)
    {
        TSDGraph graph = null;
        if (constraint instanceof TSRouteConstraint) {

            graph = (TSDGraph) ((TSRouteConstraint) constraint).getEdge().getTransformGraph();
        }
        else if (constraint instanceof TSHasSingleNodeConstraint) {
            graph = (TSDGraph) ((TSHasSingleNodeConstraint) constraint).getNode().getOwnerGraph();
        }
        else if (constraint instanceof TSHasNodeListConstraint) {
            // A constraint with a node list belongs to the owner graph of its first node, so the
            // list must not be empty.
            graph = (TSDGraph) ((TSDNode) ((TSHasNodeListConstraint) constraint).getNodeList().get(0)).getOwnerGraph();
        }
        else if (constraint instanceof TSHasTwoNodeListsConstraint) {
            graph = (TSDGraph) ((TSDNode) ((TSHasTwoNodeListsConstraint) constraint).getFirstNodeList().get(0)).getOwnerGraph();
        }
        else if (constraint instanceof TSHasEdgeListConstraint) {
            graph = (TSDGraph) ((TSDEdge) ((TSHasEdgeListConstraint) constraint).getEdgeList().get(0)).getTransformGraph();
        }
        return graph;
    }

    /**
     * Get the constraints manager for the given graph.
     */
    private AbstractConstraintEventHandler getConstraintManager(TSDGraph graph)
    {
        AbstractConstraintEventHandler constraintManager = (AbstractConstraintEventHandler) constraintsByGraph.get(
                graph);
        if (constraintManager == null) {
            // A handler is made the first time it is needed, so this method never returns null.
            constraintManager = new ConstraintEventDispatcher();
            constraintsByGraph.put(graph, constraintManager);
        }
        return constraintManager;
    }

    private void layoutGraph(TSDGraph graph, boolean isOrthoLayout) throws CloneNotSupportedException
    {
        TSGNode nestedNode = TSNestingManager.nestedWithinNode(graph);
        // The nesting node's center is saved, because the layout may move it; it is set back at
        // the end.
        TSConstPoint originalCenter = null;
        if (nestedNode != null) {
            originalCenter = nestedNode.getLocalCenter();
        }

        NestedLayoutInput layoutData = new NestedGraphInput(layoutContext.getInputData());

        layoutData.setGraph(graph);
        layoutData.setIncremental(layoutContext.isIncrementalLayout());
        layoutData.setConstraintHandler(getConstraintManager(graph));
        // When the group was placed by layoutOrthogonalGroup first, the layout is told the group
        // is already placed.
        layoutData.setGroupPlaced(isOrthoLayout);

        layoutData.setDesiredHeight(layoutContext.getDesiredHeight());
        layoutData.setDesiredWidth(layoutContext.getDesiredWidth());
        List leftSide = new ArrayList();
        List rightSide = new ArrayList();
        List bottomSide = new ArrayList();
        List topSide = new ArrayList();
        classifyNodesBySide(graph, leftSide, rightSide, bottomSide, topSide);

        layoutData.setLeftNodes(leftSide);
        layoutData.setRightNodes(rightSide);
        layoutData.setBottomNodes(bottomSide);
        layoutData.setTopNodes(topSide);
        TSGraphTailor graphTailor = graph.getTailor();
        // Give space from the outside to account for margins and nested node size
        layoutData.setLeftMargin(graphTailor.getLeftMargin() + graphTailor.getLeftNestedViewSpacing());
        layoutData.setRightMargin(graphTailor.getRightMargin() + graphTailor.getRightNestedViewSpacing());
        layoutData.setTopMargin(graphTailor.getTopMargin() + graphTailor.getTopNestedViewSpacing());
        layoutData.setBottomMargin(graphTailor.getBottomMargin() + graphTailor.getBottomNestedViewSpacing());
        layoutData.setHorizontalNestedSpacing(getNestedSpacing(graph, true));
        layoutData.setVerticalNestedSpacing(getNestedSpacing(graph, false));
        layoutData.setRoutingConnectors(collectConnectorsToRoute(graph));
        layoutData.setRoutingHelper(routingHelper);

        // Attach the temporary edges of symmetric and circular graphs to connectors
        int layoutStyle = layoutTailor.getLayoutStyle(graph);
        // Temporary edges of symmetric and circular graphs get connectors at the ends of the edges
        // they replace, so the layout can see where those edges attach.
        if ((layoutStyle == 4) || (layoutStyle == 3)) {
            addConnectorsToExpandedNodes(graph);
        }
        Algorithm layout = new GeneralLayout();
        layout.setInput(layoutData);
        layout.execute();

        // Connectors of the laid out edges are no longer movable
        for (Iterator edgeIter = graph.edges().iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            // Connectors used by edges that are now laid out are no longer movable, so later
            // graphs and edge spacing leave them where they are.
            movableConnectors.remove(edge.getSourceConnector());
            movableConnectors.remove(edge.getTargetConnector());
        }

        // Put back the intergraph edges replaced for the layout
        if ((layoutStyle == 4) || (layoutStyle == 3)) {
            // The original intergraph edges go back right after the layout, before labels are
            // placed and margins updated.
            removeTemporaryNodes(graph);
        }

        LayoutResult layoutOutput = (LayoutResult) layout.getOutput();
        layoutGraphLabels(graph, layoutOutput.getLabels());

        // Remember level indices for future use
        if (layoutTailor.getLayoutStyle(graph) == 1) {
            layoutCache.getLevelIndices().putAll(layoutOutput.getFirstMap());
        }
        if (layoutTailor.getLayoutStyle(graph) == 4) {
            layoutCache.getGroupIndices().putAll(layoutOutput.getSecondMap());
        }
        // The bounds are saved before routeConnectorsToPositions and updateBounds change them;
        // updateGraphMargins compares against them.
        TSConstRect currentBounds = graph.getLocalBounds();

        routingHelper.removeDummyNodes(graph);
        graph.updateBounds();
        updateGraphMargins(graph, currentBounds, layoutOutput);
        addConnectorAnchors(graph);
        if (nestedNode != null) {
            // Restore the center of the nested node
            nestedNode.setLocalCenter(originalCenter);
        }
    }

    /**
     * Attaches temporary edges at expanded nodes to new connectors placed at the ends of the edges they replace.
     */
    private void addConnectorsToExpandedNodes(TSDGraph graph)
    {
        for (Iterator edgeIter = graph.edges().iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            TSDEdge originalEdge = (TSDEdge) edgePairs.get(edge);
            if (originalEdge != null) {
                TSDNode sourceNode = (TSDNode) edge.getSourceNode();
                TSDNode targetNode = (TSDNode) edge.getTargetNode();
                if (sourceNode.isExpanded()) {
                    TSConnector sourcePort = sourceNode.addConnector();
                    sourcePort.setCenter(originalEdge.getSourceCenter());
                    edge.setSourceConnector(sourcePort);
                }
                if (targetNode.isExpanded()) {
                    TSConnector targetPort = targetNode.addConnector();
                    targetPort.setCenter(originalEdge.getTargetCenter());
                    edge.setTargetConnector(targetPort);
                }
            }
        }
    }


    /**
     * Returns the routing connectors of the graph's nodes whose nested graphs need routing.
     */
    private List collectConnectorsToRoute(TSDGraph graph)
    {
        List connectors = new ArrayList();
        for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
            TSDNode node = (TSDNode) nodeIter.next();
            List nodePorts = node.connectors();
            for (Iterator portIter = nodePorts.iterator(); portIter.hasNext();) {
                TSConnector port = (TSConnector) portIter.next();
                if (routingHelper.isDummyConnector(port)) {
                    TSDGraph contains = TSNestingManager.getNestedGraph((TSDNode) port.getOwner());

                    if (needsRouting(contains)) {

                        connectors.add(port);
                    }
                }
            }
        }
        return connectors;
    }

    private void layoutGraphList(List graphList, boolean allLaidOutOrthogonally) throws CloneNotSupportedException
    {
        // The first graph is the top graph; the rest are orthogonal graphs nested in it.
        TSDGraph topGraph = (TSDGraph) graphList.get(0);

        TSGNode nestedNode = TSNestingManager.nestedWithinNode(topGraph);
        TSConstPoint originalCenter = null;
        if (nestedNode != null) {
            originalCenter = nestedNode.getLocalCenter();
        }

        OrthogonalLayoutSettings layoutData = new OrthogonalLayoutSettings();

        layoutData.setGraph(topGraph);
        layoutData.setItems(graphList);
        layoutData.setIncremental(layoutContext.isIncrementalLayout());
        layoutData.setGroupPlaced(allLaidOutOrthogonally);
        layoutData.setBundleOppositeMultiEdges(layoutTailor.getBundleOppositeMultiEdges());
        layoutData.setLabelingEnabled(layoutContext.isPerformLabeling());
        layoutData.setDesiredWidth(layoutContext.getDesiredWidth());
        layoutData.setDesiredHeight(layoutContext.getDesiredHeight());

        layoutData.setHorizontalSpacing(routingTailor.getHorizontalSpacingBetweenEdges());
        layoutData.setVerticalSpacing(routingTailor.getVerticalSpacingBetweenEdges());

        for (Iterator listIter = graphList.iterator(); listIter.hasNext();) {
            TSDGraph graph = (TSDGraph) listIter.next();
            AbstractConstraintEventHandler constraintManager = getConstraintManager(graph);
            // getConstraintManager never returns null, so this branch is never used.
            if (constraintManager == null) {
                constraintManager = new ConstraintEventDispatcher();
            }
            NestedLayoutInput graphData = OrthogonalSettingsFactory.createSettings(
                    layoutContext.getInputData(), graph, constraintManager);
            // This sets the current labels being laid out with the graph
            graphData.setLabelingInput(LabelingInputBuilder.createOptions(layoutContext.getInputData(), graph, false));
            layoutData.setContext(graph, (OrthogonalGraphLayout) graphData);
            graphData.setIncremental(layoutContext.isIncrementalLayout());
        }

        List leftSide = new ArrayList();
        List rightSide = new ArrayList();
        List bottomSide = new ArrayList();
        List topSide = new ArrayList();
        classifyNodesBySide(topGraph, leftSide, rightSide, bottomSide, topSide);

        layoutData.setLeftNodes(leftSide);
        layoutData.setRightNodes(rightSide);
        layoutData.setBottomNodes(bottomSide);
        layoutData.setTopNodes(topSide);

        TSGraphTailor tailor = topGraph.getTailor();
        // Give space from the outside to account for margins and nested node size
        layoutData.setLeftMargin(tailor.getLeftMargin() + tailor.getLeftNestedViewSpacing());
        layoutData.setRightMargin(tailor.getRightMargin() + tailor.getRightNestedViewSpacing());
        layoutData.setTopMargin(tailor.getTopMargin() + tailor.getTopNestedViewSpacing());
        layoutData.setBottomMargin(tailor.getBottomMargin() + tailor.getBottomNestedViewSpacing());

        layoutData.setHorizontalNestedSpacing(getNestedSpacing(topGraph, true));
        layoutData.setVerticalNestedSpacing(getNestedSpacing(topGraph, false));

        Algorithm layout = new NestedOrthogonalLayout();
        layout.setInput(layoutData);
        layout.execute();

        // Connectors of the laid out edges are no longer movable
        for (Iterator listIter = graphList.iterator(); listIter.hasNext();) {
            TSDGraph graph = (TSDGraph) listIter.next();
            // Intergraph edges are listed together with plain edges, so both kinds of connector
            // are marked as fixed.
            List edgeList = EdgeLayoutHelper.intergraphEdgesOf(graph);
            edgeList.addAll(graph.edges());
            for (Iterator edgeIter = edgeList.iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();
                movableConnectors.remove(edge.getSourceConnector());
                movableConnectors.remove(edge.getTargetConnector());
            }
        }
        GraphMarginResult layoutOutput = (GraphMarginResult) layout.getOutput();


        TSConstRect currentBounds = topGraph.getLocalBounds();

        routingHelper.removeDummyNodes(topGraph);
        topGraph.updateBounds();
        updateGraphMargins(topGraph, currentBounds, layoutOutput);
        addConnectorAnchors(topGraph);
        if (nestedNode != null) {
            // Restore the center of the nested node
            nestedNode.setLocalCenter(originalCenter);
        }
    }


    /**
     * Enlarges the margins to account for the routes of nested edges and the boundary positions of nested nodes.
     *
     * @param layoutResult The nodes that the layout placed along each side of the graph.
     */
    private void updateGraphMargins(TSDGraph graph, TSConstRect bounds, GraphMarginResult layoutResult)
    {
        TSConstRect oldGraphBounds = graph.getLocalBounds();
        TSGraphTailor tailor = graph.getTailor();
        TSRect newGraphBounds = new TSRect(oldGraphBounds);

        // Margins are fitted to the side nodes only for graphs that need routing.
        if (needsRouting(graph)) {
            double originalLeft = bounds.getLeft();
            double originalRight = bounds.getRight();
            double originalTop = bounds.getTop();
            double originalBottom = bounds.getBottom();
            // Use a spacing of at least five units
            double horizontalSpacing = Math.max(5.0, getNestedSpacing(graph, true) / 2.);
            double verticalSpacing = Math.max(5.0, getNestedSpacing(graph, false) / 2.);

            TSConstRect leftPosition = unionBounds(layoutResult.getLeftNodes());
            TSConstRect rightPosition = unionBounds(layoutResult.getRightNodes());
            TSConstRect topPosition = unionBounds(layoutResult.getTopNodes());
            TSConstRect bottomPosition = unionBounds(layoutResult.getBottomNodes());
            // Fit the top and bottom to the nodes on the left and right sides
            if (leftPosition != null && topPosition == null) {
                originalTop = Math.max(originalTop, leftPosition.getTop() + verticalSpacing);
            }
            if (leftPosition != null && bottomPosition == null) {
                originalBottom = Math.min(originalBottom, leftPosition.getBottom() - verticalSpacing);
            }
            if (rightPosition != null && topPosition == null) {
                originalTop = Math.max(originalTop, rightPosition.getTop() + verticalSpacing);
            }
            if (rightPosition != null && bottomPosition == null) {
                originalBottom = Math.min(originalBottom, rightPosition.getBottom() - verticalSpacing);
            }
            // Fit the left and right to the nodes on the top and bottom sides
            if (topPosition != null && leftPosition == null) {
                originalLeft = Math.min(originalLeft, topPosition.getLeft() - horizontalSpacing);
            }
            if (topPosition != null && rightPosition == null) {
                originalRight = Math.max(originalRight, topPosition.getRight() + horizontalSpacing);
            }
            if (bottomPosition != null && leftPosition == null) {
                originalLeft = Math.min(originalLeft, bottomPosition.getLeft() - horizontalSpacing);
            }
            if (bottomPosition != null && rightPosition == null) {
                originalRight = Math.max(originalRight, bottomPosition.getRight() + horizontalSpacing);
            }

            // Take off the margins and nested view spacing
            originalLeft += tailor.getLeftMargin() + tailor.getLeftNestedViewSpacing();
            originalRight -= tailor.getRightMargin() + tailor.getRightNestedViewSpacing();
            originalTop -= tailor.getTopMargin() + tailor.getTopNestedViewSpacing();
            originalBottom += tailor.getBottomMargin() + tailor.getBottomNestedViewSpacing();

            // Grow the rectangle to include the adjusted bounds
            if (originalLeft < newGraphBounds.getLeft()) {
                newGraphBounds.setLeft(originalLeft);
            }
            if (originalRight > newGraphBounds.getRight()) {
                newGraphBounds.setRight(originalRight);
            }
            if (originalBottom < newGraphBounds.getBottom()) {
                newGraphBounds.setBottom(originalBottom);
            }
            if (originalTop > newGraphBounds.getTop()) {
                newGraphBounds.setTop(originalTop);
            }
        }
        // Bend points and labels of edges at routing nodes also widen the bounds, so they stay
        // inside the graph.
        List bendPoints = new ArrayList();
        List labels;
        labels = new ArrayList();
        for (Iterator edgeIter = routingHelper.getTargetEdges(graph).iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            bendPoints.addAll(edge.localBendPoints());
            labels.addAll(edge.labels());
        }
        for (Iterator edgeIter = routingHelper.getSourceEdges(graph).iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            bendPoints.addAll(edge.localBendPoints());
            labels.addAll(edge.labels());
        }
        for (Iterator pointIter = bendPoints.iterator(); pointIter.hasNext();) {
            TSConstPoint point = (TSConstPoint) pointIter.next();
            if (point.getX() < newGraphBounds.getLeft()) {
                newGraphBounds.setLeft(point.getX());
            }
            if (point.getX() > newGraphBounds.getRight()) {
                newGraphBounds.setRight(point.getX());
            }
            if (point.getY() < newGraphBounds.getBottom()) {
                newGraphBounds.setBottom(point.getY());
            }
            if (point.getY() > newGraphBounds.getTop()) {
                newGraphBounds.setTop(point.getY());
            }
        }
        for (Iterator labelIter = labels.iterator(); labelIter.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel) labelIter.next();
            TSConstRect labelBounds = label.getLocalBounds();
            if (labelBounds.getLeft() < newGraphBounds.getLeft()) {
                newGraphBounds.setLeft(labelBounds.getLeft());
            }
            if (labelBounds.getRight() > newGraphBounds.getRight()) {
                newGraphBounds.setRight(labelBounds.getRight());
            }
            if (labelBounds.getBottom() < newGraphBounds.getBottom()) {
                newGraphBounds.setBottom(labelBounds.getBottom());
            }
            if (labelBounds.getTop() > newGraphBounds.getTop()) {
                newGraphBounds.setTop(labelBounds.getTop());
            }
        }
        if (newGraphBounds.getLeft() < oldGraphBounds.getLeft()) {
            // Each margin grows by how far the content goes past the old bounds, counted from the
            // original margin. For example, an original left margin of 10 with content 15 past the
            // old left edge gives a margin of 25.
            tailor.setLeftMargin(tailor.getOriginalLeftMargin() + oldGraphBounds.getLeft() - newGraphBounds.getLeft());
        }
        if (newGraphBounds.getRight() > oldGraphBounds.getRight()) {
            tailor.setRightMargin(tailor.getOriginalRightMargin() + newGraphBounds.getRight() - oldGraphBounds.getRight());
        }
        if (newGraphBounds.getBottom() < oldGraphBounds.getBottom()) {
            tailor.setBottomMargin(tailor.getOriginalBottomMargin() + oldGraphBounds.getBottom() - newGraphBounds.getBottom());
        }
        if (newGraphBounds.getTop() > oldGraphBounds.getTop()) {
            tailor.setTopMargin(tailor.getOriginalTopMargin() + newGraphBounds.getTop() - oldGraphBounds.getTop());

        }
        // Update nested ports
        TSDNode nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
            // The nesting node is told its graph's bounds changed, so its nested ports move with
            // the new margins.
            TSNestingManager.getManager(graphManager).updateOnNestedGraphBoundsChange(nestedNode);
        }
    }

    /**
     * Returns the union of the list of node bounds or null if the list is empty.
     */
    private TSRect unionBounds(List nodeList)
    {
        TSRect bounds = null;
        // An empty list gives null, and callers treat that as no nodes on that side.
        if (!nodeList.isEmpty()) {
            Iterator nodeIter = nodeList.iterator();
            bounds = new TSRect(((TSDNode) nodeIter.next()).getLocalBounds());
            while (nodeIter.hasNext()) {
                TSDNode view = (TSDNode) nodeIter.next();
                bounds.merge(view.getLocalBounds());
            }
        }
        return bounds;
    }

    private void layoutGraphLabels(TSDGraph graph, List labels) throws CloneNotSupportedException
    {
        List graphs = Collections.singletonList(graph);
        List initialLabels = collectLabels(graphs);

        updateLabelBounds(initialLabels);
        // Lay out all directly incident labels for the topmost graph
        if (layoutContext.isPerformLabeling()) {

            Algorithm labeler = new LabelSelectionAlgorithm();
            LabelingOptions labelingOptions = LabelingInputBuilder.createOptions(
                    layoutContext.getInputData(),
                    graph,
                    false);
            labelingOptions.setIncludeNestedGraphs(false);
            labelingOptions.setForceUpdate(layoutContext.isIncrementalLayout());
            // Only the labels the layout returned are placed, and nested graphs are left out.
            labelingOptions.setLabelList(labels);
            labelingOptions.setIncludeNodeLabels(true);
            labelingOptions.setIncludeEdgeLabels(true);
            labelingOptions.setIncludeConnectorLabels(true);

            labeler.setInput(labelingOptions);
            labeler.execute();
        }
    }

    /**
     * Updates the bounds of the given labels.
     */
    private void updateLabelBounds(List labels)
    {
        for (Iterator labelIter = labels.iterator(); labelIter.hasNext();) {
            TSLabel label = (TSLabel) labelIter.next();
            if (label instanceof TSEdgeLabel) {
                ((TSEdgeLabel) label).ltShiftBounds();
            }
            else {
                ((TSRectangularObjectLabel) label).ltShiftBounds();
            }
        }
    }

    /**
     * Collects all labels from a group of graphs.
     */
    private List collectLabels(List graphList)
    {
        List labels = new ArrayList();
        for (Iterator graphIter = graphList.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            // The 4096 flag is passed the same way to all three label builders.
            labels.addAll(graph.buildConnectorLabels(4096));
            labels.addAll(graph.buildEdgeLabels(4096));
            labels.addAll(graph.buildNodeLabels(4096));
            for (Iterator edgeIter = EdgeLayoutHelper.intergraphEdgesOf(graph).iterator();
                 edgeIter.hasNext();) {
                TSDEdge intergraphEdge = (TSDEdge) edgeIter.next();

                // Labels of intergraph edges outside the anchor graph are left out.
                if (intergraphEdge.isUnderAnchorGraph()) {
                    labels.addAll(intergraphEdge.labels());
                }
            }
        }
        return labels;
    }

    private void collectMovableConnectors()
    {
        movableConnectors = new HashSet();
        // The tailor is made with a null graph, so getMovable is read from the input data without
        // a graph.
        TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(layoutContext.getInputData(), null);
        for (Iterator graphIter = graphManager.graphs().iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
                TSDNode view = (TSDNode) nodeIter.next();
                List portList = view.connectors();
                for (Iterator portIter = portList.iterator(); portIter.hasNext();) {
                    TSConnector port = (TSConnector) portIter.next();
                    if (tailor.getMovable(port)) {
                        movableConnectors.add(port);
                    }
                }
            }
        }
    }

    private void resetLayoutState()
    {
        TSDGraph anchorGraph = graphManager.getAnchorGraph();
        resetGraphState(anchorGraph);
    }

    private void resetGraphState(TSDGraph graph)
    {
        List nestedGraphs = new Vector();
        TSNestingManager.buildNestedGraphList(graph, nestedGraphs, false);
        for (Iterator graphIter = nestedGraphs.iterator(); graphIter.hasNext();) {
            TSDGraph nested = (TSDGraph) graphIter.next();
            // Nested graphs are reset first, so each parent's updateBounds sees its children's
            // bounds after the reset.
            resetGraphState(nested);
        }
        if (!graph.nodes().isEmpty()) {
            for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
                TSDNode view = (TSDNode) nodeIter.next();
                resetNodeState(view);
            }
        }
        if (!graph.edges().isEmpty()) {
            for (Iterator edgeIter = graph.edges().iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge) edgeIter.next();
                resetEdgeState(edge);
            }
        }
        List intergraphEdges = EdgeLayoutHelper.intergraphEdgesOf(graph);
        for (Iterator edgeIter = intergraphEdges.iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            resetEdgeState(edge);
        }
        TSGraphTailor tailor = graph.getTailor();
        tailor.setTopMargin(tailor.getOriginalTopMargin());
        tailor.setBottomMargin(tailor.getOriginalBottomMargin());
        tailor.setLeftMargin(tailor.getOriginalLeftMargin());
        tailor.setRightMargin(tailor.getOriginalRightMargin());
        graph.updateBounds();
    }

    private void resetEdgeState(TSDEdge edge)
    {
        edge.discardAllPathNodes();
        edge.discardCalculatedClippings();
        if (!edge.labels().isEmpty()) {
            for (Iterator labelIter = edge.labels().iterator(); labelIter.hasNext();) {
                TSLabel label = (TSLabel) labelIter.next();
                resetLabelState(label);
            }
        }
    }

    private void resetNodeState(TSDNode view)
    {
        // Each node goes back to its original size at the origin.
        view.assignBounds(0., 0., view.getOriginalWidth(), view.getOriginalHeight());
        if (view.isExpanded()) {
            // An expanded node's original size is set to zero and its nested graph gets a new
            // transform, so the nested layout decides the size.
            view.setOriginalSize(0., 0.);
            TSDGraph nested = TSNestingManager.getNestedGraph(view);
            nested.updateTransform(new TSExpTransform());
            TSNestingManager.getManager((TSDGraphManager) view.getOwner().getOwnerGraphManager())
                    .updateOnNestedGraphBoundsChange(view);
        }
        if (!view.connectors().isEmpty()) {
            for (Iterator portIter = view.connectors().iterator(); portIter.hasNext();) {
                TSConnector port = (TSConnector) portIter.next();
                resetConnectorState(port);
            }
        }
        if (!view.labels().isEmpty()) {
            for (Iterator portIter = view.labels().iterator(); portIter.hasNext();) {
                TSLabel label = (TSLabel) portIter.next();
                resetLabelState(label);
            }
        }
    }

    private void resetConnectorState(TSConnector port)
    {
        // Movable connectors reset to centered position
        if (movableConnectors.contains(port)) {
            port.setConstantXOffset(0.);
            port.setConstantYOffset(0.);
            port.setProportionalXOffset(0.);
            port.setProportionalYOffset(0.);
        }
        if (!port.labels().isEmpty()) {
            for (Iterator labelIter = port.labels().iterator(); labelIter.hasNext();) {
                TSLabel label = (TSLabel) labelIter.next();
                resetLabelState(label);
            }
        }
    }

    /**
     * Resets the bounds and offsets of labels that will be placed, and updates the bounds of the others.
     */
    private void resetLabelState(TSLabel label)
    {
        // Fixed labels, and every label when labeling is off, keep their place and only have their
        // bounds updated.
        if (labelTailor.getFixed(label) || !labelTailor.getPerformLabeling()) {
            // Labels that are not placed keep their position
            if (label instanceof TSEdgeLabel) {
                ((TSEdgeLabel) label).ltShiftBounds();
            }
            else {
                ((TSRectangularObjectLabel) label).ltShiftBounds();
            }
        }
        else {
            // If this label is movable, reset all parameters relating to bounds
            label.assignBounds(0., 0., label.getLocalWidth(), label.getLocalHeight());
            if (label instanceof TSEdgeLabel) {
                TSEdgeLabel edgeLabel = (TSEdgeLabel) label;
                edgeLabel.setDistanceFromSource(0.0d);
                edgeLabel.setLocalOffset(0.0d, 0.0d);
            }
            else if (label instanceof TSRectangularObjectLabel) {
                ((TSRectangularObjectLabel) label).setDefaultOffset();
            }
        }
    }


    /**
     * Returns the edge spacing of the graph containing the given graph.
     */
    private double getNestedSpacing(TSDGraph graph, boolean xSpacing)
    {
        double spacing = 0.0d;
        // The spacing comes from the graph around this one, and a top-level graph gets 0.
        TSDGraph nestedGraph = TSNestingManager.nestedWithinGraph(graph);
        if (nestedGraph != null) {
            int nestedStyle = layoutTailor.getLayoutStyle(nestedGraph);
            double horizontalEdgeSpacing = 0.0d;
            double verticalEdgeSpacing = 0.0d;
            // Only styles 2 and 1 have edge spacing here; any other style of the graph around it
            // gives 0.
            if (nestedStyle == 2) {
                TSOrthogonalLayoutInputTailor nestedTailor = new TSOrthogonalLayoutInputTailor(layoutContext.getInputData(), nestedGraph);
                horizontalEdgeSpacing = nestedTailor.getHorizontalSpacingBetweenEdges();
                verticalEdgeSpacing = nestedTailor.getVerticalSpacingBetweenEdges();
            }
            else if (nestedStyle == 1) {
                TSHierarchicalLayoutInputTailor nestedTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData(), nestedGraph);
                horizontalEdgeSpacing = nestedTailor.getHorizontalSpacingBetweenEdges();
                verticalEdgeSpacing = nestedTailor.getVerticalSpacingBetweenEdges();
            }
            if (xSpacing) {
                spacing = horizontalEdgeSpacing;
            }
            else {
                spacing = verticalEdgeSpacing;
            }
        }
        return spacing;
    }

    private void saveOriginalMargins()
    {
        originalLeftMargins.clear();
        originalRightMargins.clear();
        originalBottomMargins.clear();
        originalTopMargins.clear();
        for (Iterator iter = allGraphs.iterator(); iter.hasNext();) {
            TSDGraph graph = (TSDGraph) iter.next();
            TSGraphTailor tailor = graph.getTailor();
            // The values are stored as Double objects in maps keyed by graph, and
            // restoreOriginalMargins reads them back for the same graphs.
            originalLeftMargins.put(graph, new Double(tailor.getOriginalLeftMargin()));
            originalRightMargins.put(graph, new Double(tailor.getOriginalRightMargin()));
            originalBottomMargins.put(graph, new Double(tailor.getOriginalBottomMargin()));
            originalTopMargins.put(graph, new Double(tailor.getOriginalTopMargin()));
        }
    }

    private void restoreOriginalMargins()
    {
        for (Iterator iter = allGraphs.iterator(); iter.hasNext();) {
            TSDGraph graph = (TSDGraph) iter.next();
            TSGraphTailor tailor = graph.getTailor();
            // Every graph in allGraphs must have an entry from saveOriginalMargins, since the
            // value is unboxed with no null check.
            tailor.setOriginalLeftMargin(((Double) originalLeftMargins.get(graph)).intValue());
            tailor.setOriginalRightMargin(((Double) originalRightMargins.get(graph)).intValue());
            tailor.setOriginalBottomMargin(((Double) originalBottomMargins.get(graph)).intValue());
            tailor.setOriginalTopMargin(((Double) originalTopMargins.get(graph)).intValue());
        }
    }

    /**
     * Class for sorting points around the bottom of nodes.
     */
    private static class PointOffset
    {
        /**
         * The point being placed.
         */
        private TSPoint point;
        /**
         * The sort key of the point.
         */
        private double offset;

        /**
         * Create an offset with the given point.
         */
        PointOffset(TSPoint point)
        {
            this.point = point;
            offset = 0.0d;
        }

        /**
         * Returns the value of the <code>point</code> attribute.
         */
        static TSPoint getPoint(PointOffset pointOffset)
        {
            return pointOffset.point;
        }

        /**
         * Adds the argument to the value of the <code>offset</code> attribute.
         *
         * @return The new value.
         */
        static double addToOffset(PointOffset pointOffset, double inc)
        {
            // The offset is the sort key that placePathNodes builds up step by step from distances
            // around the rectangle.
            return pointOffset.offset += inc;
        }

        /**
         * Sets the value of the <code>offset</code> attribute.
         *
         * @return The new value.
         */
        static double setOffset(PointOffset pointOffset, double offset)
        {
            pointOffset.offset = offset;
            return offset;
        }

        /**
         * Returns the value of the <code>offset</code> attribute.
         */
        static double getOffset(PointOffset pointOffset)
        {
            return pointOffset.offset;
        }
    }

    /**
     * Sorts nodes by their level index, then by their position along the level.
     */
    private class LevelComparator
            implements Comparator
    {
        /**
         * Level indices of the relevant nodes.
         */
        private Map levelIndex;
        /**
         * The level direction.
         */
        private int direction;

        /**
         * Create a comparator with the given level index and direction.
         */
        public LevelComparator(Map levelIndex, int direction)
        {
            this.levelIndex = levelIndex;
            this.direction = direction;
        }

        public int compare(Object object1, Object object2)
        {
            TSDNode view1 = (TSDNode) object1;
            TSDNode view2 = (TSDNode) object2;

            int levelIndex1 = ((Integer) levelIndex.get(view1)).intValue();
            int levelIndex2 = ((Integer) levelIndex.get(view2)).intValue();

            double pos1 = 0.0d;
            double pos2 = 0.0d;

            // Directions other than 1 and 3 order nodes inside a level by y, and 1 and 3 order
            // them by x.
            if ((direction != 1) && (direction != 3)) {
                pos1 = view1.getCenterY();
                pos2 = view2.getCenterY();
            }
            else {
                pos1 = view1.getCenterX();
                pos2 = view2.getCenterX();
            }

            int value = 0;
            // Nodes are ordered by level index first and by position only inside the same level.
            if (levelIndex1 < levelIndex2) {
                value = -1;
            }
            else if (levelIndex1 == levelIndex2) {
                if (pos1 < pos2) {
                    value = -1;
                }
                else if (pos1 == pos2) {
                    value = 0;
                }
                else if (pos1 > pos2) {
                    value = 1;
                }
            }
            else if (levelIndex1 > levelIndex2) {
                value = 1;
            }
            return value;
        }
    }

}
