/*
 * Lays out, routes or labels a hierarchy of nested graphs, depending on the context's operation
 * mode (1000 layout, 1001 routing, 1002 labeling). execute first prepares the shared state:
 * tailors, per-graph constraint sets and movable connectors. It then switches geometry
 * notification off, resets graphs or raises margins, and calls runLayoutPhases, which splits the
 * graphs into groups and handles each group in turn. In layout mode, intergraph edges are cut into
 * segments, removed while each graph is laid out children first, then reinserted, rebuilt from the
 * segment bends and given label positions. The fields are per-run state rebuilt by execute and
 * layoutGraphs, so the methods rely on that call order.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.algorithm.layout.labeling.LabelingPhase;
import com.ralrotro.algorithm.layout.labeling.LabelPlacer;
import com.ralrotro.algorithm.layout.labeling.LabelingInput;
import com.ralrotro.algorithm.layout.labeling.LabelingOptionsBuilder;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingTask;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.orthogonal.EdgeConnectorSupport;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutContext;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutFactory;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutSettings;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayout;
import com.ralrotro.algorithm.layout.routing.MultiPassEdgeRouter;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayout;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricGraphOptions;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedCycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedEdges;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ReversedEdges;
import com.ralrotro.algorithm.layout.util.NodeBoundsLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsSettings;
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
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSNodeViaConstraint;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;
import com.ralrotro.service.layout.TSRoutingInputTailor;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.util.TSSystem;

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
 * Main layout algorithm to layout a collection of nested graphs.
 */
public class NestedLayoutAlgorithm extends LayoutAlgorithm {
    
    /**
     * Input cast from getInput() at the start of execute. Every other method reads the operation
     * mode, input data and incremental flag from it, so none of them may run before execute
     * assigns it.
     */
    private LayoutContext    layoutContext;

    /**
     * Created fresh in each execute and handed to setPositionMappings. layoutNestedGraph adds node
     * mappings from graphs of layout style 1 and edge mappings from graphs of layout style 4.
     */
    private PositionMappings positionMappings;
    /**
     * Connectors that the general layout tailor marks movable, gathered by
     * collectMovableConnectors before any reset or layout. resetConnector recenters only these,
     * and every spreading and routing step receives the set.
     */
    private Set              movableConnectors;
    /**
     * Read throughout for the integer layout style of a graph. The code compares that style with
     * 1, 2, 3 and 4, and counts style 2 as orthogonal.
     */
    private TSLayoutInputTailor layoutTailor;
    /**
     * Built without a graph. isOrthogonalGraph reads its orthogonal routing flag for graphs of
     * layout style 1.
     */
    private TSHierarchicalLayoutInputTailor hierarchicalTailor;
    /**
     * Supplies the fixed flag, edge association and region of labels to resetLabel,
     * placeEdgeLabels and placeLabels.
     */
    private TSLabelingInputTailor          labelingTailor;
    /**
     * Holds the source and target attachment sides that updateAttachmentSides writes and the edge
     * connector support in layoutOrthogonalGraphs reads. It also provides edge spacings and the
     * edge list used to exclude labels in routing mode.
     */
    private TSRoutingInputTailor           routingTailor;

    /**
     * Replaced by a new router at each layoutGraphs call. It owns the segments, dummy nodes, dummy
     * connectors and label copies of the intergraph edges, and is only meaningful between
     * loadRoutingEdges and discardSegmentElements.
     */
    private NestedEdgeRouter     intergraphState;
    private TSDGraphManager        graphManager;

    /**
     * The global constraint set. applyConstraints removes invalid or inapplicable constraints from
     * it and copies the usable ones into the per-graph sets.
     */
    private AbstractConstraintEventHandler constraintSet;
    /**
     * Maps each transform graph to its viewable intergraph edges. collectIntergraphEdges rebuilds
     * it, createVirtualEdges swaps in copies without the mirrored edges, and loadRoutingEdges
     * reads it for each group.
     */
    private Map            edgesByGraph = new HashMap();

    /**
     * Labels of edges whose path simplifyPath shortened. layoutGraphs resets it for every group,
     * computeEdgePath fills it, and placeEdgeLabels hands it to the label placer.
     */
    private List  extraLabels;

    /**
     * Per-graph constraint dispatchers, created on demand by getConstraintSet and cleared by
     * applyConstraints at the start of each run.
     */
    private Map            constraintSetsByGraph = new HashMap();
    
    /**
     * Two-way map: each virtual edge maps to the real edge it stands for, and each real edge maps
     * back to its virtual edge.
     */
    private Map    edgeMirrors = new HashMap();
    /**
     * Real edges that createVirtualEdges took out of the graph manager; the list is cleared at
     * each createVirtualEdges call.
     */
    private List mirroredEdges = new ArrayList();

    /**
     * Temporary nodes, removed real edges and separation constraints created by
     * createSeparationConstraints. cleanupVirtualNodes undoes all three after the joint layout.
     */
    private List virtualNodes;
    private List dummyEdges;
    private List separationConstraints;

    /**
     * Invoked to layout the specified nested graphs.
     */
    protected void execute() {
        // The input must be a LayoutContext; any other type fails this cast with a
        // ClassCastException.
        layoutContext = (LayoutContext)getInput();
        positionMappings = new PositionMappings();
        setPositionMappings(positionMappings);
        
        graphManager      = layoutContext.getGraphManager();
        layoutTailor      = new TSLayoutInputTailor(layoutContext.getInputData());
        routingTailor     = new TSRoutingInputTailor(layoutContext.getInputData());
        labelingTailor    = new TSLabelingInputTailor(layoutContext.getInputData());
        hierarchicalTailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());
        constraintSet     = layoutContext.getConstraintManager();
        
        // A context without a constraint manager gets an empty dispatcher, so the later code can
        // use constraintSet without null checks.
        if (constraintSet == null) {
            constraintSet = new ConstraintEventDispatcher();
        }
        // Sorting first makes applyConstraints see the constraints in priority order. For node via
        // constraints on the same edge only the first one seen is applied, so this order decides
        // which one wins.
        constraintSet.sortByPriority();
        
        // Every constraint starts unfulfilled. applyConstraints marks only the node via
        // constraints it applies as fulfilled.
        for (Iterator it = constraintSet.getConstraints().iterator(); it.hasNext();) {
            ((TSConstraint)it.next()).setFulfilled(false);
        }
        applyConstraints();
     
        // Must run before resetAllGraphs, because resetConnector reads movableConnectors to decide
        // which connector offsets to zero.
        collectMovableConnectors();

        // Geometry notification and bounds updating stay off for the whole run. This covers the
        // graph manager and, when there is one, the intergraph; both are switched back on after
        // runLayoutPhases returns.
        graphManager.setGeometryChangeNotified(false);
        graphManager.setBoundsUpdatingEnabled(false);
        // The intergraph may be absent, so it is queried once and checked for null both here and
        // when notification is restored.
        TSDGraph intergraph = (TSDGraph)((TSGraphManager)graphManager).queryIntergraph();
        if (intergraph != null) {
            intergraph.setGeometryChangeNotified(false);
        }

        // mode 1000 is the layout mode
        if (layoutContext.getOperationMode() == 1000
            && !layoutContext.isIncrementalLayout()) {
            // A non-stable layout starts from reset graphs.
            resetAllGraphs();               
        } else {
            // In incremental layout, and in the routing and labeling modes, the graphs keep their
            // geometry. Only margins that have dropped below their original values are raised
            // back.
            adjustMarginsForNestedGraphs();
        }

        runLayoutPhases();

        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        if (intergraph != null) {
            intergraph.setGeometryChangeNotified(true);
        }
    }
    
    /**
     * Applies adjustMargins to the main display graph and to every nested graph collected from it,
     * not only to the graphs that will be laid out.
     */
    private void adjustMarginsForNestedGraphs() {
        TSDGraph                   root = graphManager.getMainDisplayGraph();
        List  nestedGraphs = new ArrayList();
        
        TSNestingManager.buildAllNestedGraphList(root, nestedGraphs, false);

        adjustMargins(root.getTailor());
        for (Iterator it = nestedGraphs.iterator(); it.hasNext();) {
            TSDGraph graph = (TSDGraph)it.next();
            adjustMargins(graph.getTailor());
        }
    }
    
    /**
     * Only raises margins: each side below its original value is set back to that value, and a
     * larger margin is kept. Example: top margin 5 with original 10 becomes 10; top margin 15
     * stays 15.
     */
    private void adjustMargins(TSGraphTailor tailor) {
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
     * Returns true only if the edge's transform graph has layout style 2, and so does every graph
     * on the way up from each constrained node and from both edge ends to that transform graph.
     * Each expanded node of the list must also have a nested graph with style 2. The node list is
     * copied before the edge ends are appended, so the constraint's own list stays as it was.
     */
    private boolean canApplyConstraint(TSNodeViaConstraint constraint) {
        boolean        canApply = true;
        TSDNode                            source;
        TSDGraph                      graph;
        List  nodeList = new ArrayList(
           ((TSNodeListConstraint)constraint).getNodeList());

        // node via constraint can be applied to edge segments only
        // if the containing graph (transform graph of edge) as well
        // as the parent graphs of the source and target nodes have
        // layout style 2.
        //
        nodeList.add(constraint.getEdge().getSourceNode());
        nodeList.add(constraint.getEdge().getTargetNode());

        // The transform graph of the constrained edge is the graph every climb below must reach.
        graph = (TSDGraph)((TSGraphMember)constraint.getEdge())
           .getTransformGraph();

        if (layoutTailor.getLayoutStyle(graph) != 2) {
          canApply = false;
        }

        for (Iterator i = nodeList.iterator();
             i.hasNext() && canApply;) {
          source = (TSDNode)i.next();

          // Climbs from the node through the nodes that hold each nested graph until the owner
          // graph is the transform graph. Each graph passed is checked; the transform graph itself
          // was checked above.
          while (canApply && source.getOwnerGraph() != graph) {
            if (layoutTailor.getLayoutStyle(
                   (TSDGraph)source.getOwnerGraph()) != 2) {
              canApply = false;
            }
            source = TSNestingManager.nestedWithinNode(
               (TSDGraph)source.getOwnerGraph());
          }
        }

        // Expanded nodes in the node list must have nested graphs with layout style 2.
        for (Iterator i = ((TSNodeListConstraint)constraint)
             .getNodeList().iterator(); i.hasNext() && canApply;) {
          source = (TSDNode)i.next();

          // Only expanded nodes have a nested graph to test; collapsed via nodes add no condition
          // here.
          if (source.isExpanded()) {
            if (layoutTailor.getLayoutStyle(
                TSNestingManager.getNestedGraph(source)) != 2) {
              canApply = false;
            }
          }
        }

        return canApply;
    }
    
    /**
     * Positions the labels of the real intergraph edges after rerouting. Each added segment label
     * has a copy on the real edge (labelPairs), and the copy takes the segment label's center
     * mapped into expanded coordinates. Copies outside their segment graph's frame, labels of
     * simplified edges and the router's own labels are then passed, once each, to a LabelPlacer
     * over the root graph.
     */
    private void placeEdgeLabels(TSDGraph root) {
        List  srcLabels = intergraphState.getAddedLabels();
        Map         labelPairs = intergraphState.getLabelPairs();
        Set         placedLabels = new HashSet();
        List       unplacedLabels = new ArrayList();
        LayoutAlgorithm                 placer;
        LabelingInput input;
        TSDGraph                  segmentGraph;

        // Move the copies of the segment labels to the positions of the
        // segment labels. Copies that do not fit in the frame of their
        // segment graph are placed again by the label placer.
        for (Iterator i = srcLabels.iterator(); i.hasNext();) {
            TSEdgeLabel label =(TSEdgeLabel)i.next();
            TSEdgeLabel copy = (TSEdgeLabel)labelPairs.get(label);
            // The segment graph is looked up from the edge that owns the segment label, and its
            // transform maps the label's local center outward.
            segmentGraph = intergraphState.getSegmentGraph((TSDEdge)((TSGraphObject)label).getOwner());
            TSPoint p =
            new TSPoint(((TSLabel) label).getLocalCenter());
            segmentGraph.expandedTransformPoint(p);
            // Only a movable copy is moved, and only when labeling is enabled; otherwise its
            // bounds are just put through ltShiftBounds. The frame check below applies in both
            // cases.
            if (!labelingTailor.getFixed(copy) && layoutTailor.getPerformLabeling()) {
                ((TSLabel) copy).setCenter(p);
            }
            else
            copy.ltShiftBounds();
            if (!segmentGraph.getFrameBounds().contains(((TSLabel) copy).getBounds())) {
                // placedLabels keeps a label from being queued twice when it comes from more than
                // one of the three sources.
                if (placedLabels.add(copy)) {
                    unplacedLabels.add(copy);
                }
            }
        }

        // Add the labels of edges whose paths were simplified.
        for (Iterator i = extraLabels.iterator(); i.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel)i.next();
            if (placedLabels.add(label)) {
                unplacedLabels.add(label);
            }
        }

        // Add the labels collected by the edge router.
        for (Iterator i = intergraphState.getLabels().iterator(); i.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel)i.next();
            if (placedLabels.add(label)) {
                unplacedLabels.add(label);
            }
        }

        // When every copy fits its frame and there are no extra or router labels, no placer is
        // created at all.
        if (!unplacedLabels.isEmpty()) {
            placer = new LabelPlacer();

            // Build the input data object for the label placer.
            input = new LabelingInput();
            input.setLabels(unplacedLabels);
            input.setGraph(root);

            // Set the labeling attributes for each label and remove any fixed labels.
            for (Iterator i = unplacedLabels.iterator(); i.hasNext();) {
                TSEdgeLabel label = (TSEdgeLabel)i.next();
                input.setEdgeAssociation(label, labelingTailor.getAssociation(label));
                input.setEdgeRegion(label, labelingTailor.getRegion(label));
                if (labelingTailor.getFixed(label)) {
                    i.remove();
                }
            }
            for (Iterator i = unplacedLabels.iterator(); i.hasNext();) {
                TSEdgeLabel label = (TSEdgeLabel)i.next();
                // A label drawn in a nested graph is limited to that graph's bounds; labels in the
                // root graph get no bounds limit here.
                if (label.getTransformGraph() != root) {
                    input.setLabelBounds(label,
                       label.getTransformGraph().getBounds());
                }
            }

            placer.setInput(input);
            placer.run();
        }
    }
    
    /**
     * Walks up from the source node's owner graph, and then from the target node's owner graph,
     * through the transform graphs of their parents, stopping at lowerGraph. It returns true as
     * soon as one graph passed is orthogonal; lowerGraph itself is never tested. lowerGraph is
     * expected on both ancestor chains.
     */
    private boolean isOrthogonalEdgeBetween(TSDEdge edge, TSDGraph lowerGraph) {
        boolean        result = false;

        // Walk up the graph containment hierarchy from the source and the
        // target node until the lower graph is reached. If any of the graphs
        // passed is orthogonal, the result is true.

        for (TSDGraph sourceGraph = (TSDGraph)((TSEdge)edge).getSourceNode().
            getOwnerGraph(); sourceGraph != lowerGraph && !result;
            sourceGraph =
            (TSDGraph)sourceGraph.getParent().getTransformGraph()) {
          result = isOrthogonalGraph(sourceGraph);
        }

        for (TSDGraph targetGraph = (TSDGraph)((TSEdge)edge).getTargetNode().
            getOwnerGraph(); targetGraph != lowerGraph && !result;
            targetGraph =
            (TSDGraph)targetGraph.getParent().getTransformGraph()) {
          result = isOrthogonalGraph(targetGraph);
        }

        return result;
      }

      /**
       * A graph counts as orthogonal when it has layout style 2, or layout style 1 with the
       * hierarchical tailor's orthogonal routing flag set.
       */
      private boolean isOrthogonalGraph(TSDGraph graph) {
        return layoutTailor.getLayoutStyle(graph) == 2
            || (layoutTailor.getLayoutStyle(graph) == 1
                && hierarchicalTailor.getOrthogonalRouting());
      }
     
      /**
       * Runs after the real intergraph edges are reinserted. Each edge gets the path
       * computeEdgePath builds from its segments and takes the clippings of its end segments.
       * Straight edges without clippings are collected and spread at the end.
       */
      private void rerouteEdges() {
        TSDEdge                           compoundEdge;
        List                           dirtyEdges = new ArrayList();
        List             edgePath;
        List segments;

        // intergraphState.getEdges() lists the real edges that were segmented; each still has its
        // segment list in the router.
        for (Iterator i = intergraphState.getEdges().iterator();
             i.hasNext();) {
          compoundEdge = (TSDEdge)i.next();
          // computeEdgePath may discard the clipping of the first or last segment, so it has to
          // run before the clipping checks below read those segments.
          edgePath = computeEdgePath(compoundEdge);
          compoundEdge.reroute(edgePath);

          // Retrieve the clippings from the first and last segments if they exercise a clipping behavior.
          // Other wise discard any clippings that remain on the compound edge.
          segments = intergraphState.getSegments(compoundEdge);
          // The segment list is expected to be non-empty. Its first segment starts at the edge's
          // source and its last one ends at the target; for a single segment both are the same
          // edge.
          TSDEdge firstSegment = (TSDEdge) segments.get(0);
          TSDEdge lastSegment = (TSDEdge) segments.get(segments.size() - 1);

          if (firstSegment.getSourceClipping().isSpecified()) {
             compoundEdge.setSourceClipping(firstSegment.getSourceClipping());
          } else {
              compoundEdge.discardCalculatedSourceClipping();
          }

          if (lastSegment.getTargetClipping().isSpecified()) {
             compoundEdge.setTargetClipping(lastSegment.getTargetClipping());
          } else {
              compoundEdge.discardCalculatedTargetClipping();
          }

          // Space the edges that are straight lines.
          if (compoundEdge.numberOfPathNodes() == 0
              && !compoundEdge.getSourceClipping().isSpecified()
              && !compoundEdge.getTargetClipping().isSpecified()) {
            dirtyEdges.add(compoundEdge);
          }
        }

        // The straight edges go to spreadParallelEdges with the value 5.0 and the movable
        // connector set, the same arguments used after the joint layout and after restoring
        // mirrored edges.
        GraphUtils.spreadParallelEdges(dirtyEdges, 5.0, movableConnectors);
      }
    
    /**
     * Concatenates the segments' bend points into one path in expanded coordinates. At each inner
     * joint it also adds the connector center when the nested node's graph is a nested orthogonal
     * candidate but is not orthogonal together with its parent, and sorts that point onto a side
     * of its node. The path is then simplified forward toward the target point and backward toward
     * the source point. Clippings are dropped for end connectors that the simplification removed.
     */
    private List computeEdgePath(TSDEdge edge) {
        List            path = new ArrayList();
        List segments = intergraphState.getSegments(edge);
        Set sourceLeftPoints = new HashSet();
        Set sourceRightPoints = new HashSet();
        Set sourceBottomPoints = new HashSet();
        Set sourceTopPoints = new HashSet();
        Set targetLeftPoints = new HashSet();
        Set targetRightPoints = new HashSet();
        Set targetBottomPoints = new HashSet();
        Set targetTopPoints = new HashSet();
        TSDGraph                          nestedGraph;
        TSConstPoint                      connectorPoint;
        TSConstPoint                      firstConnector = null;
        TSConstPoint                      lastConnector = null;
        TSConstPoint                      sourcePoint = null;
        TSConstPoint                      targetPoint = null;
        boolean                           firstSegment = true;
        // Example with segments s1, s2, s3: s1 sets sourcePoint and may add its target connector;
        // s2 may add its source and target connectors; s3 may add its source connector and sets
        // targetPoint. Each segment's bend points come between.
        for (Iterator i = segments.iterator(); i.hasNext();) {
            TSDEdge segment = (TSDEdge)i.next();
            // The first segment starts at the real source node, so its start point is kept for the
            // backward simplification instead of a connector.
            if (!firstSegment) {
                if (segment.getSourceConnector() != null) {
                    nestedGraph = TSNestingManager.getNestedGraph(
                    (TSDNode) ((TSEdge) segment).getSourceNode());
                    if (isNestedOrthogonalCandidate(nestedGraph) && !isBothOrthogonal(nestedGraph)) {
                      connectorPoint = segment.getSourceConnector().getCenter();
                      path.add(connectorPoint);
                      classifyAttachmentPoint(connectorPoint,
                          (TSDNode) ((TSEdge) segment).getSourceNode(),
                          sourceLeftPoints, sourceRightPoints,
                          sourceBottomPoints, sourceTopPoints);
                      // firstConnector keeps the earliest inserted source-side connector point,
                      // and lastConnector the latest target-side one; both are checked after
                      // simplification.
                      if (firstConnector == null) {
                          firstConnector = connectorPoint;
                      }
                    }
                }   
            } else {
                sourcePoint = ((TSGEdge) segment).getSourcePoint();
            }

            List bendPoints = segment.localBendPoints();
            TSDGraph segmentGraph = intergraphState.getSegmentGraph(segment);
            for (Iterator k = bendPoints.iterator(); k.hasNext();) {
                // A new TSPoint is transformed, so the listed bend point object is left as it is.
                // expandedTransformPoint maps the copy from the segment graph into the compound
                // edge's coordinates.
                TSPoint point = new TSPoint((TSConstPoint) k.next());
                segmentGraph.expandedTransformPoint(point);
                path.add(point);
            }

            // Every segment except the last ends at a joint, so only those may contribute a target
            // connector.
            if (i.hasNext()) {
                if (segment.getTargetConnector() != null) {
                    nestedGraph = TSNestingManager.getNestedGraph(
                    (TSDNode) ((TSEdge) segment).getTargetNode());
                    if (isNestedOrthogonalCandidate(nestedGraph) && !isBothOrthogonal(nestedGraph)) {
                      connectorPoint = segment.getTargetConnector().getCenter();
                      path.add(connectorPoint);
                      classifyAttachmentPoint(connectorPoint,
                          (TSDNode) ((TSEdge) segment).getTargetNode(),
                          targetLeftPoints, targetRightPoints,
                          targetBottomPoints, targetTopPoints);
                      lastConnector = connectorPoint;
                    }
                }
            } else {
                targetPoint = ((TSGEdge) segment).getTargetPoint();
            }
            
            firstSegment = false;
        }
        
        // The labels of an edge whose path changes are placed again later.
        if (simplifyPath(path, sourceLeftPoints, sourceRightPoints,
                         sourceBottomPoints, sourceTopPoints, targetPoint)) {
            extraLabels.addAll(edge.labels());
        }
        
        // Reversing twice restores the source-to-target order, so the second simplification walks
        // the path from the target end.
        Collections.reverse(path);
        if (simplifyPath(path, targetLeftPoints, targetRightPoints,
                         targetBottomPoints, targetTopPoints, sourcePoint)) {
            extraLabels.addAll(edge.labels());
        }
        Collections.reverse(path);
        // If simplification removed the first or last connector, the clipping calculated for the
        // matching end segment is discarded before rerouteEdges reads that segment's clipping.
        if (firstConnector != null
            && !path.contains(firstConnector)) {
            ((TSDEdge) segments.get(0))
                        .discardCalculatedSourceClipping();
        }
        if (lastConnector != null
            && !path.contains(lastConnector)) {
           ((TSDEdge) segments.get(segments.size() - 1))
                       .discardCalculatedTargetClipping();
        }
        return path;    
    }
    
    /**
     * Returns false for a graph with no containing graph. Otherwise it returns true unless both
     * the graph and its containing graph have layout style 3 or 4. Example: style 4 inside style 1
     * gives true; style 3 inside style 4 gives false.
     */
    private boolean isNestedOrthogonalCandidate(TSDGraph graph) {
        boolean     result = false;

        // is candidate unless both the graph and its parent have layout style 3 or 4
        TSDGraph parent = TSNestingManager.nestedWithinGraph(graph);

        if (parent != null) {
          // Both styles come from the shared layout tailor; no other graph is consulted.
          int mylayoutstyle = layoutTailor.getLayoutStyle(graph);
          int hislayoutstyle = layoutTailor.getLayoutStyle(parent);

          result = (mylayoutstyle != 4 && mylayoutstyle != 3)
              || (hislayoutstyle != 4 && hislayoutstyle != 3);
        }

        return result;
    }
    
    /**
     * True only when the graph and its containing graph are both orthogonal. A graph is orthogonal
     * here if it has style 2, or style 1 with orthogonal routing set in that graph's own
     * hierarchical tailor. Top-level graphs give false.
     */
    private boolean isBothOrthogonal(TSDGraph graph) {
        boolean     result = false;

        TSDGraph parent = TSNestingManager.nestedWithinGraph(graph);

        if (parent != null) {
          int mylayoutstyle = layoutTailor.getLayoutStyle(graph);
          int hislayoutstyle = layoutTailor.getLayoutStyle(parent);

          // A separate tailor is pointed at each graph in turn with setGraph, so the orthogonal
          // routing flag is read for that exact graph.
          TSHierarchicalLayoutInputTailor layoutTailor2 = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());
          boolean myOrtho = false;
          boolean hisOrtho = false;

          if (mylayoutstyle == 2) {
            myOrtho = true;
          } else if (mylayoutstyle == 1) {
            layoutTailor2.setGraph(graph);
            myOrtho = layoutTailor2.getOrthogonalRouting();
          }

          if (hislayoutstyle == 2) {
            hisOrtho = true;
          } else if (hislayoutstyle == 1) {
            layoutTailor2.setGraph(parent);
            hisOrtho = layoutTailor2.getOrthogonalRouting();
          }

          result = myOrtho && hisOrtho;
        }

        return result;
    }
    
    /**
     * Removes the points before a connector point that lead away from the
     * side of the node the connector point lies on. The end point is
     * appended temporarily as the last point to be compared.
     */
    private boolean simplifyPath(List path,
            Set leftPoints, Set rightPoints,
            Set bottomPoints, Set topPoints,
            TSConstPoint endPoint) {
        // Only the classified connector points can trigger removals. Ordinary bend points are
        // removed only as part of a removed connector's stretch.
        boolean changed = false;
        Set collectFrom = new HashSet(leftPoints);
        collectFrom.addAll(rightPoints);
        collectFrom.addAll(bottomPoints);
        collectFrom.addAll(topPoints);
        LinkedList newPath = new LinkedList();
        // The end point is compared like any other point but never copied into newPath, and
        // path.clear() below drops it from the caller's list again.
        path.add(endPoint);
        for (Iterator j = path.iterator(); j.hasNext();) {
          TSConstPoint point = (TSConstPoint) j.next();

          // While the last kept point is a connector and shouldRemoveBend accepts it against the
          // new point, that connector is dropped. The plain bends kept before it go too, back to
          // the previous connector or the start, and that earlier connector is then tested against
          // the same point. Example: newPath [b1, c] with c on a left side at x 10 and a next
          // point at x 20: c and b1 are removed, leaving newPath empty.
          while (!newPath.isEmpty() && collectFrom.contains(newPath.getLast())
              && shouldRemoveBend((TSConstPoint) newPath.getLast(),
              point, leftPoints, rightPoints, bottomPoints, topPoints)) {
            newPath.removeLast();
            changed = true;
            while (!newPath.isEmpty() && !collectFrom.contains(newPath.getLast())) {
              newPath.removeLast();
            }
          }
          // Identity comparison: only the appended end point object is withheld, even if another
          // point has equal coordinates.
          if (point != endPoint) {
            newPath.add(point);
          }
        }

        path.clear();
        path.addAll(newPath);
        return changed;
    }
    
    /**
     * Uses the side the connector was classified on. A left-side point is removed when the next
     * point has a greater x, a right-side one when it has a smaller x, a bottom-side one when it
     * has a greater y, and a top-side one when it has a smaller y. A point in none of the sets is
     * never removed, and a point in several sets counts for the first in that order.
     */
    private boolean shouldRemoveBend(TSConstPoint oldCorner,
            TSConstPoint newCorner, Set leftPoints, Set rightPoints,
            Set bottomPoints, Set topPoints) {
            boolean result = false;
            if (leftPoints.contains(oldCorner)) {
            result = newCorner.getX() > oldCorner
                .getX();
            } else if (rightPoints.contains(oldCorner)) {
            result = newCorner.getX() < oldCorner
                .getX();
            } else if (bottomPoints.contains(oldCorner)) {
            result = newCorner.getY() > oldCorner
                .getY();
            } else if (topPoints.contains(oldCorner)) {
            result = newCorner.getY() < oldCorner
                .getY();
            }
            return result;
    }

    
    /**
     * Adds the point to the set for the nearest side of the node by absolute distance. Strict
     * comparisons send ties to left, then right, then bottom, then top. Example: node left 0,
     * right 100, bottom 0, top 50 and point (98, 25) give distances 98, 2, 25 and 25, so the point
     * goes to rightPoints.
     */
    private void classifyAttachmentPoint(TSConstPoint point, TSDNode node, Set leftPoints, Set rightPoints,
            Set bottomPoints, Set topPoints) {
            double leftDist = Math.abs(node.getLeft()
            - point.getX());
            double rightDist = Math.abs(node.getRight()
            - point.getX());
            double bottomDist = Math.abs(node.getBottom()
            - point.getY());
            double topDist = Math.abs(node.getTop()
            - point.getY());
            Set targetSet;
            
            // Add the point to the set of the nearest side of the node.
            double min1 = leftDist;
            targetSet = leftPoints;
            if (rightDist < min1) {
            min1 = rightDist;
            targetSet = rightPoints;
            }
            
            if (bottomDist < min1) {
            min1 = bottomDist;
            targetSet = bottomPoints;
            }
            
            if (topDist < min1) {
            min1 = topDist;
            targetSet = topPoints;
            }
            
            targetSet.add(point);
    }
    
    /**
     * collectIntergraphEdges must come first, because createVirtualEdges and loadRoutingEdges both
     * read edgesByGraph. Virtual edges exist only in layout mode. Each group from
     * collectGraphGroups is a list whose first graph is the group's root, and the operation mode
     * decides whether the group is laid out, routed or labeled.
     */
    private void runLayoutPhases() {
        List           subgraphs;

        collectIntergraphEdges();
        
        // Virtual edges are created once for all graphs before any group is processed, so every
        // group already sees them.
        if (layoutContext.getOperationMode() == 1000) {
            createVirtualEdges();
        }

        for (Iterator it = collectGraphGroups().iterator(); it.hasNext();) {
            // keep the graphs to layout into a list
            subgraphs = (List)it.next();

            switch (layoutContext.getOperationMode()) {
                case 1000:
                    // layout
                    layoutGraphs(subgraphs);
                  
                    break;
                  
                case 1001:
                    // routing
                    runRoutingLayouts(subgraphs);

                    break;

                case 1002:
                    // labeling
                    TSSystem.tsAssert(subgraphs.size() == 1);
                    placeLabels((TSDGraph)subgraphs.get(0),
                    Collections.EMPTY_LIST);
               
                    break;

                default:
                    break;
            }
        }
    }
    
    /**
    Collects all intergraph edges and puts them in a map by their
      transformgraph
      */
    private void collectIntergraphEdges() {
        edgesByGraph.clear();
        if (((TSGraphManager)graphManager).queryIntergraph() != null) {
                List edges = (List) ((TSGraphManager)graphManager).intergraphEdges();
                for (Iterator it = edges.iterator(); it.hasNext();) {
                    TSDEdge edge = (TSDEdge)it.next();
                    if (edge.isViewable()) {
                        TSDGraph graph = (TSDGraph)((TSGEdge) edge)
                        .getTransformGraph();
                        List  list = (List)edgesByGraph.get(graph);
                        if (list == null) {
                            list = new ArrayList();
                            edgesByGraph.put(graph, list);
                        }
                        list.add(edge);
                    }
                }
        }
    }
    
    /**
     * Finds all edges whose source and target nodes are mapped to different nodes
     * in the ancestor graph (due to edges with ends in nested subgraphs) and creates
     * a corresponding "virtual" edge for each of these cases in the ancestor graph.
     */
    private void createVirtualEdges() {
        TSDEdge edge, virtualEdge;
        TSDNode source, target;

        TSSymmetricLayoutInputTailor symmetricLayoutTailor =
            new TSSymmetricLayoutInputTailor(layoutContext.getInputData());
        TSCircularLayoutInputTailor circularLayoutTailor =
            new TSCircularLayoutInputTailor(layoutContext.getInputData());
        
        edgeMirrors.clear();
        mirroredEdges.clear();

        // Build a list of all nested graphs
        List   graphList = new ArrayList();
        // The main display graph is added by hand because buildAllNestedGraphList is given the
        // list to extend with the nested graphs only.
        graphList.add(graphManager.getMainDisplayGraph());
        TSNestingManager.buildAllNestedGraphList(
            graphManager.getMainDisplayGraph(), graphList, false);

        for (Iterator i = graphList.iterator(); i.hasNext();) {
            TSDGraph graph = (TSDGraph)i.next();

            // only graphs with layout style 3 or 4 get virtual edges
            int layoutStyle = layoutTailor.getLayoutStyle(graph);

            if (layoutStyle == 3 || layoutStyle == 4) {

                // get the edgelist for this graph
                List graphEdges = (List)edgesByGraph.get(graph);

                if (graphEdges != null) {
                    // make a copy of the list
                    graphEdges = new LinkedList(graphEdges);
                    edgesByGraph.put(graph, graphEdges);
                    for (Iterator j = graphEdges.iterator(); j.hasNext();) {
                        edge = (TSDEdge)j.next();
                        source = TSNestingManager.getExpandedParentOf(
                            graph, (TSDNode)edge.getSourceNode());
                        target = TSNestingManager.getExpandedParentOf(
                            graph, (TSDNode)edge.getTargetNode());

                        if (source != target) {
                            // create a virtual edge
                            virtualEdge = (TSDEdge)graph.addEdge(source, target);
                            // move the actual edge out of the graph
                            ((TSGraphManager)graphManager).remove(edge);
                            // remove it from our working collection
                            j.remove();
                            // copy attributes of the original edge
                            symmetricLayoutTailor.setDesiredLength(virtualEdge,
                                symmetricLayoutTailor.getDesiredLength(edge));
                            circularLayoutTailor.setCost(virtualEdge,
                                circularLayoutTailor.getCost(edge));
                            // register the mirroring so we can find edges in second pass
                            edgeMirrors.put(virtualEdge, edge);
                            edgeMirrors.put(edge, virtualEdge);
                            mirroredEdges.add(edge);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Replaces the virtual edges of the graph by the real edges they mirror.
     */
    private void restoreMirroredEdges(TSDGraph graph) {
        List                           realEdges = new ArrayList();
        TSDEdge                           realEdge;
        TSDEdge                           virtualEdge;
        TSDNode                           source;
        TSDNode                           target;
        TSConnector sourceConnector;
        TSConnector targetConnector;

        // Iterates a copy of the edge list because discarding virtual edges changes the graph's
        // edges while the loop runs.
        for (Iterator j = new ArrayList(((TSGraph)graph).edges()).iterator();
            j.hasNext();) {

            virtualEdge = (TSDEdge)j.next();
            // Real edges also appear as keys in edgeMirrors, but they are not in this graph's edge
            // list at this point, so only virtual edges match here.
            realEdge = (TSDEdge)edgeMirrors.get(virtualEdge);

            if (realEdge != null) {
                // get the nodes
                source = (TSDNode)((TSEdge)virtualEdge).getSourceNode();
                target = (TSDNode)((TSEdge)virtualEdge).getTargetNode();

                // get the connectors, if any
                sourceConnector = virtualEdge.getSourceConnector();
                targetConnector = virtualEdge.getTargetConnector();

                // discard the virtual edge, and connectors
                ((TSGraph)graph).discard(virtualEdge);

                if (sourceConnector != null) {
                    source.discard(sourceConnector);
                }

                if (targetConnector != null) {
                    target.discard(targetConnector);
                }

                 // insert the real edge
                ((TSGraphManager)graphManager).insert(realEdge);

                 // keep a collection of dirty edges so that we can
                // distribute them and clear any routing
                realEdges.add(realEdge);
            }
        }
        // Path nodes and clippings are cleared only after all real edges are back, so the
        // spreading below starts from straight edges.
        for (Iterator i=realEdges.iterator();i.hasNext();) {
            realEdge = (TSDEdge)i.next();
            realEdge.discardAllPathNodes();
            realEdge.discardCalculatedClippings();
        }

        // distribute the parallel edges
        GraphUtils.spreadParallelEdges(realEdges, 5.0, movableConnectors);
    }
    
    /**
    *@param graphs list containing graphs in intergraph
    */
    private void layoutGraphs(List graphs) {
        TSDGraph                                 graph;
        TSDGraph                                 parent;
        boolean                                  dirty;

        // True if the graphs were laid out together beforehand.
        dirty = false;
        extraLabels = new ArrayList();

        // Determine how the graph will be layed out
        if (layoutContext.isIncrementalLayout()) {
            // If the layout is stable, perform node pre-processing if there's more
            // than one graph.
            if (graphs.size() > 1) {
                // A single-graph group gets no preprocessing; its own layout below handles it.
                preprocessGraphs(graphs);
            }
        } else {
            // Lay out all graphs together first.
            if (graphs.size() > 1) {
                layoutOrthogonalGraphs(graphs);

                dirty = true;
            }
        }
        
        // Split the intergraph edges into segments.
        intergraphState = new NestedEdgeRouter();
        // Must precede the removal loop below, because intergraphState.getEdges() is only filled
        // by the initialize call inside loadRoutingEdges.
        loadRoutingEdges(graphs);

        // Remove intergraph edges from their graphs.
        for (Iterator i = intergraphState.getEdges().iterator();
        i.hasNext();) {
            ((TSGraphManager)graphManager).remove((TSDEdge)i.next());
        }

        // List to keep track of processed graphs
        Set  processedGraphs = new HashSet(graphs);
        
        // Step backwards through graphs: children first...
        for (ListIterator i = graphs.listIterator(graphs.size());
        i.hasPrevious();) {
            graph = (TSDGraph)i.previous();

            // Get information about which side each intergraph edge attaches
            // to a nested graph.
            updateAttachmentSides(graph);

            // A style 2 graph whose containing graph is also a style 2 graph in the group is
            // skipped; an ancestor lays it out as part of one orthogonal group. Any other style 2
            // graph starts a group of its style 2 descendants, and every other graph is laid out
            // alone. Example: root (style 1) holds G1 (style 2), which holds G2 (style 2): G2 is
            // skipped and G1 is laid out with [G1, G2].
            if (layoutTailor.getLayoutStyle(graph) == 2) {
                parent = TSNestingManager.nestedWithinGraph(graph);
                if (processedGraphs.contains(parent) && layoutTailor.getLayoutStyle(parent) == 2) {
                    continue;
                }
                layoutOrthogonalGroup(
                    collectNestedGraphsToLayout(graph, processedGraphs),
                    dirty);
            } else {
                layoutNestedGraph(graph, dirty);
            }
        }

        // Keep the original graph margins from being updated.
        for (Iterator i = graphs.iterator(); i.hasNext();) {
            ((TSDGraph)i.next()).setUpdateOriginalMargins(false);
        }
       
        // Reinsert the intergraph edges so that they can be
        // rerouted from a clean-slate.
        for (Iterator i = intergraphState.getEdges().iterator();
        i.hasNext();) {
            ((TSGraphManager)graphManager).insert((TSDEdge)i.next());
        }

        // Reroute intergraph edges so they include bend points where needed
        // to affect the proper start and end sides.
        rerouteEdges();

        // Position the labels of the intergraph edges.
        placeEdgeLabels((TSDGraph)graphs.get(0));

        // Clean up trashed segments.
        intergraphState.discardSegmentElements();

        // Allow original graph margins to be updated.
        for (Iterator i = graphs.iterator(); i.hasNext();) {
            ((TSDGraph)i.next()).setUpdateOriginalMargins(true);
        }

        }
        
    /**
     * Sets the attachment sides of the graph's edges at dummy connectors
     * from the current positions of these connectors.
     */
    private void updateAttachmentSides(TSDGraph graph) {
        TSDEdge edge;
        List edges = new ArrayList(((TSGraph) graph).edges());
        // Get edges with ends in nested subgraphs
        edges.addAll(GraphUtils.getIntergraphEdges(graph));
        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            edge = (TSDEdge) iter.next();
            if (edge.getSourceConnector() != null
                && intergraphState.isDummyConnector(edge.getSourceConnector())) {
                routingTailor.setSourceAttachmentSide(edge,
                    computeAttachmentSide(edge.getSourceConnector()));
            }
            if (edge.getTargetConnector() != null
                && intergraphState.isDummyConnector(edge.getTargetConnector())) {
                routingTailor.setTargetAttachmentSide(edge,
                    computeAttachmentSide(edge.getTargetConnector()));
            }
        }
    }

    /**
     * Determines which side of the nested node a connector wants to attach to:
     * 1 left, 2 right, 4 bottom, 8 top.
     */
    private int computeAttachmentSide(TSConnector connector) {
        int side;
        TSDNode                           node;

        node =(TSDNode)((TSGraphObject) connector).getOwner();

        double minDist = Math.abs(node.getLocalLeft()
                                  - connector.getLocalCenterX());
        
        side = 1;
        
        double dist = Math.abs(node.getLocalRight()
                               - connector.getLocalCenterX());
        
        if (dist < minDist) {
          minDist = dist;
          side = 2;
        }
        
        dist = Math.abs(node.getLocalBottom()
                        - connector.getLocalCenterY());
        
        if (dist < minDist) {
          minDist = dist;
          side = 4;
        }
        
        dist = Math.abs(node.getLocalTop()
                        - connector.getLocalCenterY());
        
        if (dist < minDist) {
          minDist = dist;
          side = 8;
        }
        
        return side;
    }
    
    /**
     * Breadth-first search over direct nested graphs, starting from rootGraph. It keeps only
     * graphs that are in graphsToLayout and have layout style 2. A graph that fails the test is
     * not added, so nothing below it is reached through it. The root is always first in the
     * result.
     */
    private List collectNestedGraphsToLayout(TSDGraph rootGraph, Set graphsToLayout) {
        List   nestedGraphsToLayout = new ArrayList();
        TSDGraph                          nestedGraph;
        List allNestedGraphList = new ArrayList();

        nestedGraphsToLayout.add(rootGraph);

        for (int i = 0; i < nestedGraphsToLayout.size(); i++) {
          nestedGraph = (TSDGraph)nestedGraphsToLayout.get(i);

          allNestedGraphList.clear();

          TSNestingManager.buildNestedGraphList(nestedGraph,
              allNestedGraphList, false);

          for (Iterator it = allNestedGraphList.iterator(); it.hasNext();) {
            TSDGraph child = (TSDGraph)it.next();

            if (graphsToLayout.contains(child)
                && layoutTailor.getLayoutStyle(child) == 2) {
              nestedGraphsToLayout.add(child);
            }
          }
        }
        return nestedGraphsToLayout;
    }
    
    /**
     * Invoked to perform node pre-processing.
     */
    private void preprocessGraphs(List graphList) {
        LayoutAlgorithm algorithm;
        AbstractLayoutStep settings;
        TSDGraph              graph;

        for (ListIterator i = graphList.listIterator(graphList.size());
        i.hasPrevious();) {
            graph = (TSDGraph)i.previous();

            // A new algorithm and settings object per graph keeps one graph's settings from
            // carrying over to the next.
            algorithm = new NodeBoundsLayout();

            settings = new NodeBoundsSettings();

            settings.setGraph(graph);
            algorithm.setInput(settings);
            algorithm.run();
        }
    }
    
    /**
     * Lays out all graphs of the group together in one SymmetricLayout run with symmetric mode
     * off. Before the run, level-edge constraints and temporary separation nodes are added, and
     * style 2 graphs get connectors from the edge connector support. After it, those connectors
     * are discarded, parallel edges are spread, border path nodes are added for style 1 graphs and
     * the temporary objects are removed.
     */
    private void layoutOrthogonalGraphs(List graphList) {
        TSDGraph graph;
        LayoutAlgorithm algorithm = new SymmetricLayout();
        
        SymmetricLayoutContext data = new SymmetricLayoutContext();
        data.setGraphs(graphList);
        data.setSymmetric(false);
        
        for (Iterator it = graphList.iterator(); it.hasNext();) {
            graph = (TSDGraph)it.next();

            // Each graph's options take the dispatcher from getConstraintSet. That method returns
            // the same object for each graph, so the constraints collectLevelEdges adds afterwards
            // land in that same dispatcher.
            SymmetricGraphOptions graphOptions = new SymmetricGraphOptions(graph, getConstraintSet(graph));

            graphOptions.setPinOrigin(false);
            graphOptions.setMovableConnectors(movableConnectors);
            graphOptions.setOptimize(true);

            // createSeparationConstraints later fetches each parent graph's constraint manager
            // from these options, so every graph must be registered before it runs.
            data.putGraphLayout(graph, graphOptions);
        }
        
        /*
        Collect the reversed real edges and the edge realizers.
        */
        List reversedRealEdges = new ArrayList();
        List edgeRealizers = new ArrayList();
        // Must run before createSeparationConstraints, which skips the edges collected here as
        // edge realizers, and before addBorderPathNodes, which reads reversedRealEdges.
        collectLevelEdges(graphList, reversedRealEdges, edgeRealizers);
        
        /*
        Create separation constraints between all level and nested graphs.
        */
        createSeparationConstraints(graphList, data, edgeRealizers);

        // The connector support asks routingTailor for the attachment sides stored for each edge
        // end.
        EdgeConnectorSupport connectorSupport = new EdgeConnectorSupport() {
              protected int getSourceSides(TSDEdge edge) {
                return routingTailor.getSourceAttachmentSide(edge);
              }

              protected int getTargetSides(TSDEdge edge) {
                return routingTailor.getTargetAttachmentSide(edge);
              }
        };

        for (Iterator it = graphList.iterator(); it.hasNext();) {
            graph = (TSDGraph)it.next();

            // Only style 2 graphs get connectors here, and the loop after the run removes exactly
            // those again.
            if (layoutTailor.getLayoutStyle(graph) == 2) {
                connectorSupport.addConnectors(graph);
            }
        }
        
        /*
        Assign data object to algorithm and run it.
        */
        algorithm.setInput(data);
        algorithm.run();
        
        for (Iterator it = graphList.iterator(); it.hasNext();) {
            graph = (TSDGraph)it.next();

            if (layoutTailor.getLayoutStyle(graph) == 2) {
                connectorSupport.discardConnectors(graph);
            }
        }

        // Spread all parallel edges to avoid overlapping.
        GraphUtils.spreadParallelEdges(
            GraphUtils.getViewableEdgesInGraphs(new HashSet(graphList)),
            5.0, movableConnectors);

        // Add path nodes where the real edges cross the frames of expanded nodes.
        addBorderPathNodes(graphList, reversedRealEdges);

        /*
        Remove any temporary nodes, edges, and constraints.
        */
        cleanupVirtualNodes();
    }
    
    /**
     * Handles each group graph held by a node whose own graph is also in the group, when at least
     * one of the two graphs has layout style 1. Every intergraph edge incident to that node that
     * is not an edge realizer is replaced by a temporary node in the parent graph, joined to both
     * edge ends. The temporary nodes are grouped by side into at most four separation constraints
     * against the parent node.
     */
    private void createSeparationConstraints(List graphList, SymmetricLayoutContext data, List edgeRealizers) {
          TSSeparationConstraint constraint;
          TSDNode                           parentNode;
          TSDGraph                          parentGraph;
          TSHierarchicalLayoutInputTailor tailor =
          new TSHierarchicalLayoutInputTailor(layoutContext.getInputData());
          int levelDirection1;
        int levelDirection2;
        int side;
        TSSeparationConstraint[] sides;
        AbstractConstraintEventHandler    constraintManager;

        dummyEdges = new ArrayList();
        virtualNodes = new ArrayList();
        separationConstraints = new ArrayList();

        // A set is built so each incident edge can be tested against the edge realizers without a
        // linear search.
        Set                    realizerSet = new HashSet(edgeRealizers);
        // Create a separation constraint for each level graph/level edge.
        for (Iterator i = graphList.iterator(); i.hasNext();) {
            TSDGraph cousinGraph = (TSDGraph)i.next();
            parentNode = TSNestingManager.nestedWithinNode(cousinGraph);
            // Top-level graphs, and graphs whose holding node lies outside the group, have no
            // parent in this layout and are skipped.
            if (parentNode == null || !graphList.contains(parentNode.getOwnerGraph())) {
                continue;
            }
            parentGraph = (TSDGraph)parentNode.getOwnerGraph();
            if (layoutTailor.getLayoutStyle(cousinGraph) != 1
            && layoutTailor.getLayoutStyle(parentGraph) != 1) {
                // Neither graph has layout style 1, so
                // there are no edges to process.
                continue;
            }

            /*
            Access the level direction and symmetric layout data object
            for the parent graph.
            */
            sides = new TSSeparationConstraint[4];
            // The incident edge list is built with all four flags false; the edges returned here
            // are the ones replaced below.
            List incidentEdges = parentNode.buildIncidentIntergraphEdgeList(false, false, false,
            false);

            // levelDirection1 prefers the cousin graph's level direction and levelDirection2 the
            // parent graph's. When only one graph has style 1, both variables take its direction.
            levelDirection1 = -1;
            levelDirection2 = -1;
            if (layoutTailor.getLayoutStyle(cousinGraph) == 1) {
                tailor.setGraph(cousinGraph);
                levelDirection2 = tailor.getLevelDirection();
                levelDirection1 = levelDirection2;
            }
            if (layoutTailor.getLayoutStyle(parentGraph) == 1) {
                tailor.setGraph(parentGraph);
                levelDirection2 = tailor.getLevelDirection();
                if (levelDirection1 == -1) {
                    levelDirection1 = levelDirection2;
                }
            }
            // The constraints go into the options object registered for the parent graph in the
            // symmetric layout context.
            constraintManager = data.getGraphLayout(parentGraph).getConstraintManager();
            /*
            Replace each incident intergraph edge that is not an edge realizer
            by a temporary node in the parent graph connected to both ends of
            the edge, and keep the temporary node apart from the parent node
            with a separation constraint.
            */
            for (Iterator j = incidentEdges.iterator(); j.hasNext();) {
                // Edges already represented by a level-edge constraint are left as they are.
                TSEdge incidentEdge = (TSDEdge)j.next();
                if (realizerSet.contains(incidentEdge)) {
                    continue;
                }
                // Temporary node which is separated
                TSDNode niece = (TSDNode)((TSGraph)parentGraph).addNode();
                // Recorded so cleanupVirtualNodes can remove it from its owner graph after the
                // run.
                virtualNodes.add(niece);

                ((TSGraphManager) graphManager).addEdge(
                   incidentEdge.getSourceNode(), niece);
                ((TSGraphManager) graphManager).addEdge(niece,
                   incidentEdge.getTargetNode());

                // The real edge is reinserted after layout is complete.
                ((TSGraphManager) graphManager).remove(incidentEdge);
                // The removed real edge is remembered so cleanupVirtualNodes can insert it again.
                dummyEdges.add(incidentEdge);

                // Determine the orientation of the real edge
                // relative to the dummy node.
                boolean firstOrient = false;

                // firstOrient is true when the edge's source lies inside the cousin graph; it is
                // passed to rotateAttachmentSide below.
                if (TSNestingManager.getExpandedParentOf(cousinGraph,
                        (TSDNode)incidentEdge.getSourceNode()) != null) {
                    firstOrient = true;
                }
                // When the two directions share an orientation the parent's direction is rotated,
                // otherwise the cousin's. The result indexes sides, so it must lie in 0 to 3.
                if (isSameOrientation(levelDirection1, levelDirection2)) {
                  side = GraphUtils.rotateAttachmentSide(levelDirection2, firstOrient);
                } else {
                  side = GraphUtils.rotateAttachmentSide(levelDirection1, firstOrient);
                }

                // Add a side sorting node constraint and add
                // the temporary node.
                constraint = sides[side];
                // One constraint per side and parent node. The first temporary node on a side
                // creates it, with priority 10000 and the parent node in its second list; later
                // nodes only join its first list.
                if (constraint == null) {
                 
                    constraint = new TSSeparationConstraint();
                    constraint.setDirection(side);
                    sides[side] = constraint;
                    constraint.addNodeToSecondList(parentNode);
                    constraint.setPriority(10000);
                    constraintManager.addConstraint(constraint);
                    separationConstraints.add(constraint);
                }
                // Temporary nodes share the constraint of their side, so all of them are kept
                // apart from the same parent node in one direction.
                constraint.addNodeToFirstList(niece);
            }
        }
    }
    
    /**
     * Removes temporary constraint, node, etc. objects.
     */
    private void cleanupVirtualNodes() {
        for (Iterator i = virtualNodes.iterator(); i.hasNext();) {
            TSDNode niece = (TSDNode)i.next();
            ((TSGraph) niece.getOwnerGraph()).remove(niece);
        }

        for (Iterator i = dummyEdges.iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge)i.next();
            // An edge with an end node that is no longer owned is not inserted again.
            if (((TSGraphObject)((TSEdge)edge).getSourceNode()).isOwned()
                    && ((TSGraphObject)((TSEdge)edge).getTargetNode()).isOwned()) {
                
                ((TSGraphManager)graphManager).insert(edge);
                edge.discardAllPathNodes();
            }
        }

        // Each constraint is removed through its own manager, which is the parent graph's options
        // manager it was added to.
        for (Iterator i = separationConstraints.iterator(); i.hasNext();) {
            TSConstraint cons = (TSConstraint)i.next();
            cons.getConstraintManager().removeConstraint(cons);
        }
    }
    
    /**
     * Creates temporary level edges in graphs with layout style 1 and
     * separation constraints along them. Collects the real edges behind
     * the level edges as edge realizers, and those behind reversed level
     * edges as reversed real edges.
     */
    private void collectLevelEdges(List graphList, List reversedRealEdges,
                                       List edgeRealizers) {
        LayoutAlgorithm algorithm;
        ReversedEdges           reversedEdges;
        TSEdge                           realEdge;
        TSEdge                           levelEdge;
        Set                    reversedSet;
        AbstractConstraintEventHandler    graphSet;
        LayoutContextBase             algorithmInput;
        TSSeparationConstraint constraint;
        TSDNode                           source;
        TSDNode                           target;
      
        TSHierarchicalLayoutInputTailor tailor =
           new TSHierarchicalLayoutInputTailor(
              layoutContext.getInputData());

        for (Iterator i = graphList.iterator(); i.hasNext();) {
            TSDGraph levelGraph = (TSDGraph)i.next();
            if (layoutTailor.getLayoutStyle(levelGraph) == 1) {
                List graphEdges =
                GraphUtils.getIntergraphEdges(levelGraph);
                List levelEdgeSet = new ArrayList();
                Map edgeMap = new HashMap();

                for (Iterator j = graphEdges.iterator(); j.hasNext();) {
                    realEdge = (TSDEdge)j.next();
                    source = TSNestingManager.getExpandedParentOf(
                       levelGraph, (TSDNode)realEdge.getSourceNode());
                    target = TSNestingManager.getExpandedParentOf(
                       levelGraph, (TSDNode)realEdge.getTargetNode());

                    // If the real edge connects two nodes in the same nested graph,
                    // then it is ignored.
                    if (source != target) {
                        // Each level edge maps back to its real edge through edgeMap. Every real
                        // edge that gets a level edge is an edge realizer, whether or not it is
                        // reversed.
                        levelEdge = levelGraph.addEdge(source, target);
                        levelEdgeSet.add(levelEdge);
                        edgeMap.put(levelEdge, realEdge);
                        edgeRealizers.add(realEdge);
                    }
                }

                // Construct an algorithm to break cycles...
                algorithm =  new ConstrainedCycleBreaker();
                algorithmInput = new ConstrainedEdges();
                algorithmInput.setGraph(levelGraph);
                algorithm.setInput(algorithmInput);
                algorithm.run();
                reversedEdges =
                   (ReversedEdges)algorithm.getOutput();

                // A set makes the per-edge reversal test below a constant-time lookup.
                reversedSet = new HashSet(reversedEdges.getEdges());

                tailor.setGraph(levelGraph);
                int levelDirection1 = tailor.getLevelDirection();
                // levelDirection2 is the level direction rotated by rotateAttachmentSide. Kept
                // edges use it, and reversed edges use the unrotated direction.
                int levelDirection2 = GraphUtils.rotateAttachmentSide(levelDirection1, true);
               
                graphSet = getConstraintSet(levelGraph);
                
                for (Iterator j = levelEdgeSet.iterator(); j.hasNext();){
                    levelEdge = (TSDEdge)j.next();

                    // Each constraint has the highest priority and zero spacing, with the level
                    // edge's source in the first list and its target in the second.
                    constraint = new TSSeparationConstraint();
                    constraint.setPriority(Integer.MAX_VALUE);
                    constraint.setSpacing(0.0);
                    constraint.addNodeToFirstList((TSDNode)levelEdge.getSourceNode());
                    constraint.addNodeToSecondList((TSDNode)levelEdge.getTargetNode());
                    // A reversed level edge also records its real edge in reversedRealEdges for
                    // addBorderPathNodes.
                    if (reversedSet.contains(levelEdge)) {
                        constraint.setDirection(levelDirection1);
                        reversedRealEdges.add(edgeMap.get(levelEdge));
                    } else {
                        constraint.setDirection(levelDirection2);
                    }

                    graphSet.addConstraint(constraint);
                }
                // The set is sorted again because constraints were added after its last sort.
                graphSet.sortByPriority();
                // remove all the temporary edges.
                for (Iterator j = levelEdgeSet.iterator(); j.hasNext();) {
                    // The constraints refer only to nodes, so the temporary edges can be discarded
                    // once all constraints are built.
                    TSDEdge tempEdge = (TSDEdge)j.next();
                    ((TSGraph)levelGraph).discard(tempEdge);
                }
            }
        }
    }

    /**
     * Adds path nodes to the real edges of graphs with layout style 1 where
     * they cross the frames of expanded nodes, and distributes these path
     * nodes on the sides of the expanded nodes.
     */
    private void addBorderPathNodes(List graphList, List reversedRealEdges) {
        Set                    reversedSet = new HashSet(reversedRealEdges);
        Map   incomingMap;
        Map   outgoingMap;
        TSPNode                         pathNode;
        TSConstPoint                         point;
        TSDEdge                         realEdge;
        TSDNode                         source;
        TSDNode                         target;

        for (Iterator i = graphList.iterator(); i.hasNext();) {
            TSDGraph parentGraph = (TSDGraph)i.next();

            if (layoutTailor.getLayoutStyle(parentGraph) != 1) {
                continue;
            }

            // This tailor is bound to parentGraph, so its level direction belongs to that graph.
            TSHierarchicalLayoutInputTailor tailor = new TSHierarchicalLayoutInputTailor(layoutContext.getInputData(), parentGraph);

            List realEdges = GraphUtils.getIntergraphEdges(parentGraph);
            incomingMap = new HashMap();
            outgoingMap = new HashMap();

            // Insert a path node on each real edge for each end that
            // lives in a nested graph.
            for (Iterator j = realEdges.iterator(); j.hasNext();) {
                realEdge = (TSDEdge)j.next();
                source = TSNestingManager.getExpandedParentOf(parentGraph,
                        (TSDNode)((TSEdge)realEdge).getSourceNode());

                target = TSNestingManager.getExpandedParentOf(parentGraph,
                        (TSDNode)((TSEdge)realEdge).getTargetNode());

                if (source != target) {
                    // The source end lies inside an expanded node when the real source node
                    // differs from its expanded parent in this graph.
                    if (((TSEdge)realEdge).getSourceNode() != source) {
                        point = source.getBounds().intersection(
                                ((TSGEdge)realEdge).getSourcePoint(),
                                ((TSGEdge)realEdge).getTargetPoint());

                        pathNode = realEdge.addPathNode(
                                realEdge.getTargetEdge(), point);

                        // For a reversed edge the source end counts as incoming, matching the
                        // reversed constraint direction chosen in collectLevelEdges.
                        if (reversedSet.contains(realEdge)) {
                            addToMultiMap(source, incomingMap, pathNode);
                        } else   {
                            addToMultiMap(source, outgoingMap, pathNode);
                        }
                    }

                    // The target end is handled the same way, with the line taken from the target
                    // point toward the source point.
                    if (((TSEdge)realEdge).getTargetNode() != target) {
                        point = target.getBounds().intersection(
                            ((TSGEdge)realEdge).getTargetPoint(),
                            ((TSGEdge)realEdge).getSourcePoint());

                        pathNode = realEdge.addPathNode(
                            realEdge.getTargetEdge(), point);

                        // For a reversed edge the target end counts as outgoing.
                        if (reversedSet.contains(realEdge)) {
                            addToMultiMap(target, outgoingMap, pathNode);
                        } else   {
                            addToMultiMap(target, incomingMap, pathNode);
                        }
                    }
                }
            }

            // For each expanded node in the level graph, position the
            // inserted path nodes on the appropriate sides of the node.

            for (Iterator j = ((TSGraph)parentGraph).nodes().iterator(); j.hasNext();) {
                TSDNode node = (TSDNode)j.next();
                // Nodes without entries get null lists, which distributeConnectors turns into
                // empty ones.
                if (node.isExpanded()) {
                    distributeConnectors(node, (List)incomingMap.get(node),
                       (List)outgoingMap.get(node), tailor.getLevelDirection());
                }
            }

        }
    }

    /**
     * Appends item to the list kept under key, creating that list on first use.
     */
    private void addToMultiMap(Object key, Map multi, Object item) {
        List  li = (List)multi.get(key);
        if (li == null) {
            li = new ArrayList();
            multi.put(key, li);
        }

        li.add(item);
    }

    /**
     * Places the lists of path nodes on two opposite sides of the nested
     * node, depending on the level direction.
     *
     * @param node The outside nested graph node.
     * @param incoming The path nodes of the incoming edge ends.
     * @param outgoing The path nodes of the outgoing edge ends.
     * @param dir The level direction.
     */
    private void distributeConnectors(TSDNode node, List incoming, List outgoing,
        int dir) {
        if (incoming == null) {
            incoming = Collections.EMPTY_LIST;
        }
        if (outgoing == null) {
            outgoing = Collections.EMPTY_LIST;
        }

        // Example: direction 0 sends incoming path nodes to side 1 and outgoing ones to side 0,
        // and direction 2 does the reverse.
        if (dir == 0) {
            placeConnectorsOnSide(node, incoming, 1);

            placeConnectorsOnSide(node, outgoing, 0);
        } else if (dir == 2) {
            placeConnectorsOnSide(node, incoming, 0);

            placeConnectorsOnSide(node, outgoing, 1);
        } else if (dir == 1) {
            placeConnectorsOnSide(node, incoming, 3);

            placeConnectorsOnSide(node, outgoing, 2);
        } else if (dir == 3) {
            placeConnectorsOnSide(node, incoming, 2);

            placeConnectorsOnSide(node, outgoing, 3);
        }
    }

    /**
     * Positions path nodes on a given side of the specified node.
     *
     * @param node The node on whose side the path nodes are positioned.
     * @param list The list of path nodes.
     * @param side The side on which to place the path nodes.
     */
    private void placeConnectorsOnSide(TSDNode node, List list, int side) {
        TSRect rect = new TSRect(node.getBounds());
        TSPoint                         pnt;
        List points = new ArrayList();
        // The points are copies, kept in the same order as list, and that order is used to match
        // them back to path nodes at the end.
        for (Iterator it = list.iterator(); it.hasNext();) {
            TSGNode pathNode = (TSPNode)it.next();
            points.add(new TSPoint(pathNode.getCenter()));
        }
        // Rotate until the attachment side is side 2.
        int originalSide = side;

        // The loop ends only when repeated GraphUtils.mapAttachmentSide calls reach side 2; the
        // rectangle and every point turn once per step.
        while (side != 2) {
            side = GraphUtils.mapAttachmentSide(side);
            rect.rotate();
            for (Iterator it = points.iterator(); it.hasNext();) {
                pnt = (TSPoint)it.next();
                pnt.rotate();
            }
        }

        // After the rotation, the target side of the node is the bottom of rect, which is where
        // clampPointsToRect places the points.
        clampPointsToRect(rect, points);

        // Shift the points by one unit in y.
        for (Iterator it = points.iterator(); it.hasNext();) {
             pnt = (TSPoint)it.next();
             // The shift is applied in the rotated frame, so after rotating back it acts on
             // whichever side the points belong to.
             pnt.setY(pnt.getY() - 1.0);
        }

        // Rotate points back so they reflect their original side.
        while (side != originalSide) {
            // Only the points rotate back; the rotated rectangle is not used again.
            side = GraphUtils.mapAttachmentSide(side);
            for (Iterator it = points.iterator(); it.hasNext();) {
                pnt = (TSPoint)it.next();
                pnt.rotate();
            }
        }
        // Finally, update the positions of the path nodes.
        Iterator it = list.iterator();
        // clampPointsToRect sorts its own wrappers, not this list, so the i-th point still belongs
        // to the i-th path node.
        for (Iterator k = points.iterator(); k.hasNext();) {
            pnt =(TSPoint)k.next();
            ((TSPNode)it.next()).setCenter(pnt);
        }
    }

    /**
     * Positions each point on the bottom of the specified rectangle while
     * insuring that the relative ordering of the points does not change.
     *
     * @param rect The rectangle to clamp points to.
     * @param list The list of TSPoint objects to be clamped.
     */
    private void clampPointsToRect(TSConstRect rect, List list) {
        List points = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            // The wrappers hold the caller's TSPoint objects, so setX and setLocation below change
            // the caller's points directly.
            points.add(new PointOffset((TSPoint)it.next()));
        }
        // Move the points of the upper half onto the nearer vertical side...
        for (Iterator it = points.iterator(); it.hasNext();) {
        PointOffset po = (PointOffset)it.next();

        // A point exactly at the center y is not moved in this step.
        if (PointOffset.getPoint(po).getY() > rect.getCenterY())         {
            if (PointOffset.getPoint(po).getX() < rect.getCenterX())        {
                PointOffset.addToOffset(po,
                  PointOffset.getPoint(po).getX() - rect.getLeft());

                PointOffset.getPoint(po).setX(rect.getLeft());
            } else         {
                PointOffset.addToOffset(po, rect.getRight()
                    - PointOffset.getPoint(po).getX());
                PointOffset.getPoint(po).setX(rect.getRight());
            }
          }
        }
        for (Iterator i = points.iterator(); i.hasNext();) {
            PointOffset po =(PointOffset)i.next();
            PointOffset.addToOffset(po, PointOffset.getPoint(po).getY()
               - rect.getBottom());
        }
        
        // Calculate the magnitude of the overlap or the gap as an offset distance.
        for (Iterator it = points.iterator(); it.hasNext();) {
            PointOffset po = (PointOffset)it.next();
            if (PointOffset.getPoint(po).getX() < rect.getCenterX()) {
                PointOffset.addToOffset(po, rect.getCenterX()
                    - PointOffset.getPoint(po).getX());

                // The negation comes after the distance to the center is added, so the whole
                // offset of a left-half point is negated and left-half points sort before
                // right-half ones.
                PointOffset.setOffset(po, -PointOffset.getOffset(po));
        } else {
            PointOffset.addToOffset(po,
                PointOffset.getPoint(po).getX() - rect.getCenterX());
        }
        }
        // Points with equal offsets compare as 0, and Collections.sort is stable, so such points
        // keep their input order.
        Collections.sort(points, new Comparator() {
       
          public int compare(Object arg1, Object arg2) {
            int     result = 0;
            PointOffset pnt1 = (PointOffset)arg1;
            PointOffset pnt2 = (PointOffset)arg2;

            if (PointOffset.getOffset(pnt1) < PointOffset.getOffset(pnt2)) {
              result = -1;
            } else if (PointOffset.getOffset(pnt1)
                > PointOffset.getOffset(pnt2)) {
              result = 1;
            }

            return result;
          }
        });

        // Now place the points in order along the bottom equally spaced.
        double spacing = rect.getWidth()
                                   / (list.size() + 1);
        // With n points the spacing is width / (n + 1), which leaves one gap before the first
        // point and one after the last; n = 3 on width 100 gives x 25, 50 and 75.
        double x = rect.getLeft()
                             + spacing;        
        
        for (Iterator it = points.iterator(); it.hasNext();) {
            PointOffset po = (PointOffset)it.next();
            PointOffset.getPoint(po).setLocation(x,
               rect.getBottom());

            x += spacing;
        }
    }
    
    /**
     * @param side1 integer representing a side
     * @param side2 second integer representing a side
     * @return true if both orientations share the same end for alignment
    */
    private boolean isSameOrientation(int side1, int side2){
        return side1 == side2|| (GraphUtils.rotateAttachmentSide(side1, true) == side2);
    }
    
    /**
    *@param graphsToLayout list containing graphs
    *Collects all intergraph edges of the graphs and initializes the intergraph state
    */
    private void loadRoutingEdges(List graphsToLayout) {
        List                       edgeList = new ArrayList();

        for (Iterator i = graphsToLayout.iterator(); i.hasNext();) {
            TSDGraph graph = (TSDGraph)i.next();
            List list = (List)edgesByGraph.get(graph);

            // Graphs without intergraph edges have no map entry and contribute nothing.
            if (list != null) {
                edgeList.addAll(list);
            }
        }

        // Set up state arrays for analysis and manipulation of intergraph
        intergraphState.initialize(edgeList, layoutContext.getInputData());
    }
    
    /**
     * Routing mode for one group. Edges from the routing tailor whose transform graph is in the
     * group are routed by a MultiPassEdgeRouter. All other edges of the group's graphs are
     * context, and they are fixed when positions are fixed globally or at both end nodes. The
     * group's graphs are marked fixed, and an orthogonal labeling pass with the same fixed state
     * and spacings follows.
     */
    private void runRoutingLayouts(List graphList) {
        TSRoutingInputTailor tailor             = new TSRoutingInputTailor(layoutContext.getInputData());

        boolean              fixedPositions = tailor.getFixedPositions();
        boolean              fixedSizes     = tailor.getFixedSizes();

        TSDGraph             graph;
        Set         layoutSet;
        RoutingContext              inputData;
        LabelingOptions             labelingSettings;
        LayoutAlgorithm             algorithm;
        LayoutAlgorithm             labelingState;
        OrthogonalLabelingContext      labelingData;
        TSDEdge                      edge;

        // Shift the labels relative to their connected nodes.
        for (ListIterator i = graphList.listIterator(graphList.size());
        i.hasPrevious();) {
            // Walks from the last graph to the first, so nested graphs update their bounds before
            // the graphs containing them.
            graph = (TSDGraph)i.previous();
            GraphUtils.shiftGraphLabels(graph);
            graph.updateBounds();
        }
        
        // Locate all edges incident to the graphs to be routed.
        layoutSet = new HashSet(graphList);

        // edges holds the edges to route; only these get side codes and go to setEdges.
        List          edges = new ArrayList();

        // Get wrapped edges from data object.
        for (Iterator j = tailor.getEdgeList().iterator(); j.hasNext();) {
            // Tailor edges whose transform graph is outside the group are left for the group that
            // contains it.
            TSGEdge tailorEdge = (TSDEdge)j.next();
            if (layoutSet.contains(tailorEdge.getTransformGraph())) {
                edges.add(tailorEdge);
            }
        }

        // Add all other edges neighboring the target graphs to edges list.
        List neighborEdges2 = new LinkedList();

        for (Iterator i = graphList.iterator(); i.hasNext();) {
            graph = (TSDGraph)i.next();
            neighborEdges2.addAll(((TSGraph)graph).edges());
        }
        neighborEdges2.addAll(
        GraphUtils.getViewableEdgesInGraphs(layoutSet));

        // Routed edges are removed from the neighbor list so no routed edge is marked fixed.
        // Wrapping them in a HashSet avoids a linear search per element during removeAll.
        neighborEdges2.removeAll(new HashSet(edges));

        // Construct an algorithm to route the edges...
        algorithm = new MultiPassEdgeRouter();
        inputData = new RoutingContext();
        // The first graph of the group, its root, is the graph the router is given.
        inputData.setGraph((TSDGraph)graphList.get(0));

        inputData.setMovableConnectors(movableConnectors);

        // Set up side coercion data for outside edges
        for (Iterator i = edges.iterator(); i.hasNext();) {
            edge = (TSDEdge)i.next();
            // Each routed edge gets source and target side codes computed from the input data.
            inputData.setSourceSlot(edge,
                                    GraphUtils.getSourceSideCode(
            layoutContext.getInputData(), edge));
            inputData.setTargetSlot(edge,
                                    GraphUtils.getTargetSideCode(
            layoutContext.getInputData(), edge));
        }

        // Loop through all nodes and process fixedness state.
        for (Iterator it = graphList.iterator(); it.hasNext();) {
            for (Iterator it2 = ((TSDGraph)it.next()).nodes().iterator();
                            it2.hasNext();) {
                TSDNode node = (TSDNode)it2.next();
                
                // A node is fixed when the tailor fixes all positions or that node's own position;
                // sizes follow the same rule.
                inputData.setFixedPosition(node, fixedPositions 
                    || tailor.getFixedPosition(node));
                
                inputData.setFixedSize(node, fixedSizes
                    || tailor.getFixedSize(node));
            }
        }

        // Loop through all graphs and process fixed state.
        for (Iterator it = graphList.iterator(); it.hasNext();) {
            // Every graph of the group is marked fixed for the router.
            inputData.setFixedGraph((TSDGraph)it.next(), true);
        }

        // Loop through all edges and process fixed state.
        for (Iterator i = neighborEdges2.iterator(); i.hasNext();) {
            edge = (TSDEdge)i.next();
            // A neighbor edge is fixed when all positions are fixed or both of its end nodes are
            // fixed; an edge with one movable end stays free.
            if (fixedPositions
                        || (tailor.getFixedPosition((TSDNode)((TSEdge)edge).getSourceNode())
                        && tailor.getFixedPosition((TSDNode)((TSEdge)edge).getTargetNode()))) {
                inputData.setFixedEdge(edge, true);
            }
        }
        
        // All four spacings and both gaps are half the tailor's spacing between edges or nodes; a
        // spacing of 20 becomes 10.
        inputData.setHorizontalEdgeSpacing(tailor
            .getHorizontalSpacingBetweenEdges() / 2.0);
        
        inputData.setVerticalEdgeSpacing(tailor
            .getVerticalSpacingBetweenEdges() / 2.0);
        
        inputData.setHorizontalNodeSpacing(tailor
            .getHorizontalSpacingBetweenNodes() / 2.0);

        inputData.setVerticalNodeSpacing(tailor
            .getVerticalSpacingBetweenNodes() / 2.0);
                                      
        inputData.setHorizontalEdgeGap(tailor.getHorizontalSpacingBetweenEdges() / 2.0);
                                      
        inputData.setVerticalEdgeGap(tailor.getVerticalSpacingBetweenEdges() / 2.0);
        
        // Only the collected edges are routed; the neighbor edges only provide fixed state.
        inputData.setEdges(edges);
        algorithm.setInput(inputData);
        
        algorithm.run();

        // Construct an algorithm to perform labeling...
        labelingState = new OrthogonalLabelingTask();
        labelingData = new OrthogonalLabelingContext();
        labelingData.setGraph((TSDGraph)graphList.get(0));

        // Set up intergraph labeling information.
        for (Iterator j = graphList.iterator(); j.hasNext();) {
            graph = (TSDGraph)j.next();
            labelingData.addGraph(graph);
            // Each graph gets labeling options built from the input data for that graph.
            labelingSettings = LabelingOptionsBuilder.createOptions(layoutContext.getInputData(), graph);
            labelingData.putLabeling(graph, labelingSettings);

            for (Iterator it = ((TSGraph)graph).nodes().iterator(); it.hasNext();) {
                TSDNode node = (TSDNode)it.next();
                
                labelingData.setFixedPosition(node, fixedPositions 
                    || tailor.getFixedPosition(node));
                
                labelingData.setFixedSize(node, fixedSizes
                    || tailor.getFixedSize(node));
            }
         }
         
         // Loop through all graphs and process fixed state.
         for (Iterator it = graphList.iterator(); it.hasNext();) {
             labelingData.setFixedGraph((TSDGraph)it.next(), true);
         }

         // Loop through all edges and process fixed state.
         for (Iterator i = neighborEdges2.iterator(); i.hasNext();) {
             edge = (TSDEdge)i.next();
             if (fixedPositions
                             || (tailor.getFixedPosition((TSDNode)((TSEdge)edge).getSourceNode())
                             && tailor.getFixedPosition((TSDNode)((TSEdge)edge).getTargetNode()))) {
                 labelingData.setFixedEdge(edge, true);
             }
         }
         
        labelingData.setHorizontalEdgeSpacing(tailor
            .getHorizontalSpacingBetweenEdges() / 2.0);
        
        labelingData.setVerticalEdgeSpacing(tailor
            .getVerticalSpacingBetweenEdges() / 2.0);
        
        labelingData.setHorizontalNodeSpacing(tailor
            .getHorizontalSpacingBetweenNodes() / 2.0);
        
        labelingData.setVerticalNodeSpacing(tailor
            .getVerticalSpacingBetweenNodes() / 2.0);
            
        labelingData.setHorizontalEdgeGap(tailor.getHorizontalSpacingBetweenEdges() / 2.0);
            
        labelingData.setVerticalEdgeGap(tailor.getVerticalSpacingBetweenEdges() / 2.0);

        labelingState.setInput(labelingData);
        // Labeling runs after routing, so it sees the routed edge paths.
        labelingState.run();
    }
    
    /**
     * Returns the groups of graphs that are laid out together.
     */
    private List collectGraphGroups() {
        Set lockedGraphs = computeLockedGraphs();
        List  nestedGraphOrder = new ArrayList();

        collectNestedGraphOrder(graphManager.getMainDisplayGraph(),
                nestedGraphOrder, lockedGraphs);

        return nestedGraphOrder;
    }

    /**
     * Breadth-first search from root: unlocked nested graphs join this group, while a locked one
     * starts its own group by recursion. That recursion adds the inner group to nestedGraphOrder
     * before this group is added at the end. Example: root holds unlocked A and locked B; B's
     * group [B, ...] is added first, then [root, A, ...].
     */
    private void collectNestedGraphOrder(TSDGraph root, List  nestedGraphOrder, Set lockedGraphs) {
        TSDGraph                          graph;
        List  graphs = new ArrayList();
        int                            index = 0;

        graphs.add(root);
        while (index < graphs.size()) {
            graph = (TSDGraph)graphs.get(index);
            index++;
            List  graphList = new ArrayList();

            TSNestingManager.buildNestedGraphList(graph, graphList, false);

            // Go one level deeper and recurse if necessary
            for (Iterator it = graphList.iterator(); it.hasNext();) {
                TSDGraph child = (TSDGraph)it.next();
                // The root itself is never tested, so the main display graph always starts a group
                // even though it begins locked.
                if (!lockedGraphs.contains(child)) {
                    graphs.add(child);
                } else {
                    collectNestedGraphOrder(child, nestedGraphOrder,
                                            lockedGraphs);
                }
            }
        }
        nestedGraphOrder.add(graphs);
    }
    /**
     * Starts with every graph locked, which means each would form its own group. Outside labeling
     * mode, each viewable intergraph edge unlocks the graphs between its end nodes and its
     * transform graph. In layout mode, each remaining node via constraint also unlocks the graphs
     * between its edge's graph and each via node, plus the nested graph of each expanded via node.
     */
    private Set computeLockedGraphs() {
        Set  lockedGraphs2;
        List              edgeList;
        TSDNode                             nestedNode;
        TSDEdge                             edge;

        lockedGraphs2 = new HashSet(((TSGraphManager)graphManager).graphs());
        
        // Labeling mode skips all unlocking, which is what makes every group a single graph there.
        if (layoutContext.getOperationMode() != 1002) {
            edgeList = (List)((TSGraphManager)graphManager).intergraphEdges();
            for (Iterator i = edgeList.iterator(); i.hasNext();) {
                edge = (TSDEdge)i.next();
                if (edge.isViewable()) {
                    TSDGraph transformGraph = (TSDGraph)((TSGEdge)edge).getTransformGraph();
                    // Example: an edge in the root from node a of graph G1, held by root node n,
                    // to node b of the root unlocks G1, so G1 is laid out together with the root.
                    removeNodeOwnerGraphs(lockedGraphs2, transformGraph, (TSDNode)((TSEdge)edge).getSourceNode());
                    removeNodeOwnerGraphs(lockedGraphs2, transformGraph, (TSDNode)((TSEdge)edge).getTargetNode());
                }
            }   
        }
    
        // Only node via constraints that applyConstraints kept are still in constraintSet at this
        // point.
        if (layoutContext.getOperationMode() == 1000) {
            TSConstraint        constraint;
            TSNodeViaConstraint   via;
            Iterator          constraintIter;
            TSDGraph                parentGraph;

            constraintIter = constraintSet.getConstraints().iterator();

            while (constraintIter.hasNext()) {
                constraint = (TSConstraint)constraintIter.next();

                if (constraint instanceof TSNodeViaConstraint) {
                  via = (TSNodeViaConstraint)constraint;
                  parentGraph = (TSDGraph)((TSGraphMember)via.getEdge()).getTransformGraph();

                  // Unlock the graphs between the edge's graph and each via
                  // node, and the nested graph of each expanded via node.
                  Iterator nodeIter = ((TSNodeListConstraint)via).getNodeList().iterator();

                  while (nodeIter.hasNext()) {
                    nestedNode = (TSDNode)nodeIter.next();

                    removeNodeOwnerGraphs(lockedGraphs2, parentGraph, nestedNode);

                    // An expanded via node's nested graph is unlocked as well, so the constrained
                    // path can pass through it in the same layout.
                    if (nestedNode.isExpanded()) {
                      lockedGraphs2.remove(TSNestingManager.getNestedGraph(nestedNode));
                    }
                  }
                }
            }
          }
        return lockedGraphs2;
    }
    
    /**
     * Climbs from the node's owner graph through the nodes holding each nested graph until it
     * reaches graph, unlocking each graph passed; graph itself is left as it is. graph is expected
     * on the node's ancestor chain.
     */
    private void removeNodeOwnerGraphs(Set lockedGraphs, TSDGraph graph, TSDNode node) {
        while (node.getOwnerGraph() != graph) {
            lockedGraphs.remove(node.getOwnerGraph());
            node = TSNestingManager.nestedWithinNode((TSDGraph)node.getOwnerGraph());
        }
    }
    
    /**
     * Updates the constant and proportional offsets of the connectors of
     * the nested node based on the new positions in the graph.
     */
    private void updateConnectorOffsets(TSDGraph graph) {
        TSDNode                           nestedNode;
        TSConstRect                 nestedBounds;

        nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
            nestedBounds = nestedNode.getBounds();
            
            // Update the connectors at the source ends.
            for (Iterator it = intergraphState.getSourceEdges(graph).iterator(); it.hasNext();) {
                TSDEdge originalEdge = (TSDEdge)it.next();
                TSDNode sourceNode = (TSDNode)((TSEdge)originalEdge).getSourceNode();
                TSConnector sourceConnector = intergraphState.getConnector(sourceNode);
                TSConstPoint point = originalEdge.getTargetCenter();
                // The inner segment's local end point is copied before expandedTransformPoint maps
                // it, so the segment itself keeps its point.
                if (isNestedOrthogonalCandidate(graph))  {
                    TSPoint point2 = new TSPoint(originalEdge.getSourceEdge().getLocalTargetPoint());
                    graph.expandedTransformPoint(point2);
                    point = nestedBounds.intersectionWithRay(
                               point2, 
                               ((TSGNode)sourceNode).getCenter());
                }
                // The offset is set the same way whether or not the point came from the ray
                // intersection.
                setConnectorOffset(sourceConnector, point);
            }
            
            // Update the connectors at the target ends.
            for (Iterator j = intergraphState.getTargetEdges(graph).iterator(); j.hasNext();) {
                TSDEdge originalEdge = (TSDEdge)j.next();
                TSDNode targetNode = (TSDNode)((TSEdge)originalEdge).getTargetNode();
                TSConnector targetConnector = intergraphState.getConnector(
                    targetNode);
                TSConstPoint point = originalEdge.getSourceCenter();
                if (isNestedOrthogonalCandidate(graph)) {
                    TSPoint point2 = new TSPoint(originalEdge.getTargetEdge().getLocalSourcePoint());
                    graph.expandedTransformPoint(point2);
                    point = nestedBounds.intersectionWithRay(
                           point2, ((TSGNode)targetNode).getCenter());
                }
                setConnectorOffset(targetConnector, point);
            }
        }
    }
    
    /**
     * Stores the point as a constant offset from the owner node's center and clears the
     * proportional offsets. Example: owner center (100, 50) and point (130, 50) give offsets (30,
     * 0).
     */
    private void setConnectorOffset(TSConnector connector, TSConstPoint point) {
        TSDNode owner = (TSDNode)((TSGraphObject) connector).getOwner();
        connector.setConstantXOffset(point.getX()
            - owner.getCenterX());
        connector.setConstantYOffset(point.getY()
            - owner.getCenterY());
        connector.setProportionalXOffset(0.0);
        connector.setProportionalYOffset(0.0);
    }   

    /**
     * Sorts the dummy nodes of the graph by the side of the nested node's
     * frame they are closest to.
     */
    private void partitionNodesBySide(TSDGraph graph, List leftNodes, List rightNodes, List bottomNodes, List topNodes) {
        TSDNode                           nestedNode;
        TSGNode                           dummyNode;
        TSConstRect                 nestedBounds;
        TSConstPoint                    center;

        nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
            nestedBounds = nestedNode.getBounds();
            // Only the router's dummy nodes for this graph are partitioned; ordinary nodes are
            // never added to any list.
            for (Iterator it = intergraphState.getDummyNodes(graph)
                                              .iterator(); it.hasNext();) {
                dummyNode = (TSDNode)it.next();
                center = dummyNode.getCenter();
                
                double left = Math.abs(center.getX()
                            - nestedBounds.getLeft());
                
                double right = Math.abs(center.getX()
                             - nestedBounds.getRight());
                
                double bottom = Math.abs(center.getY()
                              - nestedBounds.getBottom());
                
                double top = Math.abs(center.getY()
                            - nestedBounds.getTop());
                
                double   min = left;
                
                if (right < min) {
                    min = right;
                }
                
                if (bottom < min) {
                  min = bottom;
                }
                
                if (top < min) {
                  min = top;
                }
                
                // Comparing with min picks the first side in this order that reaches the minimum
                // distance.
                if (left == min) {
                    leftNodes.add(dummyNode);
                }
                
                else if (right == min) {
                    rightNodes.add(dummyNode);
                }
                
                else if (bottom == min) {
                    bottomNodes.add(dummyNode);
                }
                
                else  {
                    topNodes.add(dummyNode);
                }
            }
            
            Comparator xComparator = new Comparator() {
                public int compare(Object arg1, Object arg2) {
                    TSDNode     dummy1 =(TSDNode)arg1;
                    TSDNode     dummy2 =(TSDNode)arg2;
                    double x1 = dummy1.getLocalCenterX();
                    double x2 = dummy2.getLocalCenterX();
                    int result;

                    if (x1 < x2) {
                        result = -1;
                    } else if (x1 > x2)  {
                        result = 1;
                    } else  {
                        result = 0;
                    }

                    return result;
                }
            };

            Comparator yComparator = new Comparator() {
                public int compare(Object arg1, Object arg2) {
                    TSDNode     dummy1 =(TSDNode)arg1;
                    TSDNode     dummy2 =(TSDNode)arg2;
                    
                    double y1 = dummy1.getLocalCenterY();
                    
                    double y2 = dummy2.getLocalCenterY();
                    
                    int result;

                    if (y1 < y2) {
                        result = -1;
                    } else if (y1 > y2)  {
                        result = 1;
                    } else  {
                        result = 0;
                    }

                    return result;
                }
            };
            // Sorting runs on whatever the lists held before, so callers pass empty lists.
            Collections.sort(leftNodes, yComparator);
            Collections.sort(rightNodes, yComparator);
            Collections.sort(bottomNodes, xComparator);
            Collections.sort(topNodes, xComparator);
        }
    }   
    
    /**
     * Applies the constraints. Constraints, which cannot be applied are 
     * removed from the layout constraints set.  
     */
    private void applyConstraints() {
        Set nodeViaEdges = new HashSet();
        TSLayoutConstraint constraint;
        TSDGraph graph;
        AbstractConstraintEventHandler graphSet;
        int    newStyle;
        constraintSetsByGraph.clear();
        List constraintList = new ArrayList(
              constraintSet.getConstraints()); 
        for (Iterator it = constraintList.iterator(); it.hasNext();) {
            constraint = (TSLayoutConstraint)it.next();
            if (((TSConstraint) constraint).checkValidity()) {
                graph = getConstraintGraph(constraint);
                newStyle = layoutTailor.getLayoutStyle(graph);
                // The style flag test uses a bitwise and, so a constraint may list several styles
                // and only needs the bit of the graph's style.
                if (!TSLayoutConstraints.isSupported(constraint, newStyle)
                    || 
                    (constraint.getStyle() & TSLayoutConstraints.getStyleFlag(newStyle)) == 0) {
                    continue;
                }
                if (constraint instanceof TSNodeViaConstraint) {
                    TSNodeViaConstraint via = (TSNodeViaConstraint)constraint;
                    // nodeViaEdges allows at most one node via constraint per edge, and priority
                    // order decides which one.
                    if (!nodeViaEdges.contains(via.getEdge())
                        && canApplyConstraint(via)) {
                        graphSet = getConstraintSet(graph);
                        graphSet.addConstraint(constraint);
                        nodeViaEdges.add(via.getEdge());
                        ((TSConstraint) constraint).setFulfilled(true);
                    } else {
                        constraintSet.removeConstraint(constraint);
                    }
                } else {
                    graphSet = getConstraintSet(graph);
                    graphSet.addConstraint(constraint);
                }
            } else {
                constraintSet.removeConstraint(constraint);
            }
        }
    }
    
    /**
     * The graph comes from the constraint's edge, its single node, the first node of its first
     * node list, or the first edge of its edge list, so those lists must not be empty. Other
     * constraint types give null.
     */
    private TSDGraph getConstraintGraph(TSLayoutConstraint constraint) {
        TSDGraph graph = null;
        if (constraint instanceof TSNodeViaConstraint) {
            graph = (TSDGraph)((TSGraphMember)((TSNodeViaConstraint)constraint).getEdge())
                            .getTransformGraph();
        } else if (constraint instanceof TSHasSingleNodeConstraint) {
            graph = (TSDGraph)((TSHasSingleNodeConstraint)constraint).getNode().getOwnerGraph();
        } else if (constraint instanceof TSHasNodeListConstraint) {
            graph = (TSDGraph)((TSDNode)((TSHasNodeListConstraint)constraint).getNodeList().get(0))
                            .getOwnerGraph();
        } else if (constraint instanceof TSHasTwoNodeListsConstraint) {
            graph = (TSDGraph)((TSDNode)((TSHasTwoNodeListsConstraint)constraint).getFirstNodeList().get(0))
                        .getOwnerGraph();
        } else if (constraint instanceof TSHasEdgeListConstraint) {
            graph = (TSDGraph)((TSDEdge)((TSHasEdgeListConstraint)constraint).getEdgeList().get(0))
                        .getTransformGraph();
        }
        return graph;
    }   

    /**
     * @param graph graph the constraints belong to
     * @return constraint manager associated with graph
     */
    private AbstractConstraintEventHandler getConstraintSet(TSDGraph graph){
        AbstractConstraintEventHandler graphSet = (AbstractConstraintEventHandler)constraintSetsByGraph.get(graph);
        if (graphSet == null) {
            graphSet = new ConstraintEventDispatcher();
            constraintSetsByGraph.put(graph, graphSet);
        }
        return graphSet;
    }
    
    /**
     * Layouts a nested graph.
     * @param graph the graph to lay out.
     * @param dirty true if the graphs were laid out together beforehand.
     */
    private void layoutNestedGraph(TSDGraph graph, boolean dirty) {
        // Keep the center point of the nested node so we can translate any
        // of its dummy nodes maintained for intergraph edges.
        TSGNode                           nestedNode;
        // Runs a graph whose layout style is not 2 through HierarchicalLayoutAlgorithm. The input
        // carries the dummy nodes sorted by side, margins widened by nested view spacing, node
        // gaps from getNestingSpacing, the nested orthogonal dummy connectors and, for styles 3
        // and 4, connectors for mirrored edges. Afterwards the method places labels, records
        // position mappings, removes dummy nodes, grows bounds and margins, updates connector
        // offsets and restores the nested node's old center.
        TSConstPoint                    oldCenter = null;

        nestedNode = TSNestingManager.nestedWithinNode(graph);
        if (nestedNode != null) {
          oldCenter = nestedNode.getLocalCenter();
        }

        GraphLayoutInput                  layoutData;
        LayoutAlgorithm                 algorithm;
        
        // Incremental layout becomes the stable flag, and the per-graph constraint set filled by
        // applyConstraints goes along.
        layoutData = new HierarchicalNodeInput(layoutContext.getInputData());
        layoutData.setGraph(graph);
        layoutData.setStable(layoutContext.isIncrementalLayout());
        layoutData.setConstraintManager(getConstraintSet(graph));
        layoutData.setDirty(dirty);

        List leftNodes = new ArrayList();
        List rightNodes = new ArrayList();
        List bottomNodes = new ArrayList();
        List topNodes = new ArrayList();

        // Dummy nodes are sorted against the bounds of the node holding this graph before the
        // layout moves anything.
        partitionNodesBySide(graph, leftNodes, rightNodes,
                                 bottomNodes, topNodes);
        
        layoutData.setLeftNodes(leftNodes);
        layoutData.setRightNodes(rightNodes);
        layoutData.setBottomNodes(bottomNodes);
        layoutData.setTopNodes(topNodes);

        TSGraphTailor graphTailor = graph.getTailor();
        
        // Each margin adds the graph's nested view spacing on that side; example: left margin 10
        // and nested view spacing 5 give 15.
        layoutData.setLeftMargin(graphTailor.getLeftMargin()
                               + graphTailor.getLeftNestedViewSpacing());
        layoutData.setRightMargin(graphTailor.getRightMargin()
                               + graphTailor.getRightNestedViewSpacing());
        layoutData.setTopMargin(graphTailor.getTopMargin()
                               + graphTailor.getTopNestedViewSpacing());
        layoutData.setBottomMargin(graphTailor.getBottomMargin()
                               + graphTailor.getBottomNestedViewSpacing());                       
        
        // The gaps come from the containing graph's edge spacing; a top-level graph gets 0.
        layoutData.setMinNodeGapY(getNestingSpacing(graph, true));
        layoutData.setMinNodeGapX(getNestingSpacing(graph, false));
      
        // Only dummy connectors whose owner's nested graph is a nested orthogonal candidate are
        // handed to the layout.
        layoutData.setConnectorList(findNestedConnectors(graph));
        
        int  layoutType = layoutTailor.getLayoutStyle(graph);
        // Virtual edges get connectors at the real edges' end centers just before the run, and are
        // replaced by the real edges right after it.
        if (layoutType == 4 || layoutType == 3) {
                addConnectorsForMirrors(graph);
        }
        algorithm = new HierarchicalLayoutAlgorithm();
        algorithm.setInput(layoutData);

        algorithm.run();

        // Mirrored edges are restored before the result is read and labels are placed, so the
        // label pass sees the real edges.
        if (layoutType == 4 || layoutType == 3) {
                restoreMirroredEdges(graph);
        }

        HierarchicalLayoutResult result = (HierarchicalLayoutResult)algorithm.getOutput();
   
        // The labels the layout result reports are passed as the excluded labels of the label
        // pass.
        placeLabels(graph, result.getLabels());
        
        // Only style 1 graphs contribute node mappings and only style 4 graphs edge mappings.
        if (layoutTailor.getLayoutStyle(graph) == 1) {
                positionMappings.getNodeMappings().putAll(result.getNodeMappings());
        }

        if (layoutTailor.getLayoutStyle(graph) == 4) {
            positionMappings.getEdgeMappings().putAll(result.getEdgeMappings());
        }
      
        // Measure the layed out graph.
        TSConstRect oldBounds =
          graph.getLocalBounds();
      
        // Remove the temporary dummy nodes (maintained only with intergraph
        // edges).
        intergraphState.removeDummyNodes(graph);

        // oldBounds was taken while the dummy nodes were still present, and updateBounds now
        // measures the graph without them; updateGraphBounds compares the two.
        graph.updateBounds();

        // The result provides the per-side dummy node lists that updateGraphBounds merges.
        updateGraphBounds(graph, oldBounds, result);
        
        // Adjust and clamp connector offsets to end up on the side of the
        // nested node's frame.
        updateConnectorOffsets(graph);
        
        // Restore the old center point which was lost when the graph was laid out.
        if (nestedNode != null) {
          // The nested node's center is set back to the value saved before the layout.
          nestedNode.setLocalCenter(oldCenter);
        }
      }
    
    /**
     * Adds connectors to the virtual edges of the graph at the ends of the
     * real edges they mirror.
     */
    private void addConnectorsForMirrors(TSDGraph graph) {
        TSDEdge                           realEdge;
        TSDEdge                           virtualEdge;
        TSDNode                           source;
        TSDNode                           target;
        TSConnector terminal;

        for (Iterator j = ((TSGraph)graph).edges().iterator();
            j.hasNext();) {

            virtualEdge = (TSDEdge)j.next();
            realEdge = (TSDEdge)edgeMirrors.get(virtualEdge);

            // does this virtual edge mirror a real edge?
            if (realEdge != null) {

                // get the nodes
                source = (TSDNode)((TSEdge)virtualEdge).getSourceNode();
                target = (TSDNode)((TSEdge)virtualEdge).getTargetNode();

                // Collapsed end nodes get no connector, and the virtual edge keeps its default end
                // there.
                if (source.isExpanded()) {
                    terminal = source.addConnector();
                    terminal.setCenter(realEdge.getSourceCenter());
                    virtualEdge.setSourceConnector(terminal);
                }

                if (target.isExpanded()) {
                    terminal = target.addConnector();
                    terminal.setCenter(realEdge.getTargetCenter());
                    virtualEdge.setTargetConnector(terminal);
                }
            }
        }
    }
    
    /**
     * Returns the dummy connectors of the graph's nodes whose nested graphs
     * are nested orthogonal candidates.
     */
    private List findNestedConnectors(TSDGraph graph) {
      List           result = new ArrayList();
      Iterator               j = ((TSGraph)graph).nodes().iterator();
      TSDNode                           node;

      while (j.hasNext()) {
        node = (TSDNode)j.next();

        Iterator k = node.connectors().iterator();

        while (k.hasNext()) {
          TSConnector connector = (TSConnector)k.next();

          if (intergraphState.isDummyConnector(connector)
              && isNestedOrthogonalCandidate(TSNestingManager.
              getNestedGraph((TSDNode)((TSGraphObject)connector).getOwner()))) {
                result.add(connector);
          }
        }
      }
      return result;
    }

    
    /**
     * Invoked to layout one or more orthogonal layouts.
     */
    private void layoutOrthogonalGroup(List groupList, boolean dirty) {
        // Lays out the group root and its style 2 descendants in one OrthogonalLayout run, with
        // one settings object per graph built by OrthogonalLayoutFactory from the graph's
        // constraint set and labeling options. Dummy nodes are partitioned against the root's
        // nested node only. The post-processing matches layoutNestedGraph: dummy nodes removed,
        // bounds and margins grown, connector offsets updated and the old center restored.
        TSConstPoint                    oldCenter = null;
        TSDGraph                          graph;
        LayoutAlgorithm                 algorithm;
        OrthogonalLayoutContext      layoutData;
        OrthogonalLayoutResult       result;
        TSConstRect                 oldBounds;
        TSGNode                           nestedNode;

        // Keep the center point of the outer nested node so we can translate any
        // of its dummy nodes maintained for intergraph edges.
        graph = (TSDGraph)groupList.get(0);
        nestedNode = TSNestingManager.nestedWithinNode(graph);
        
        if (nestedNode != null) {
            oldCenter = nestedNode.getLocalCenter();
        }

        // Layout the region with an orthogonal layout.
        layoutData = new OrthogonalLayoutContext();
        // The group's first graph is its root, and the whole list becomes the layers of one
        // layout.
        layoutData.setGraph(graph);
        layoutData.setLayers(groupList);
        layoutData.setStable(layoutContext.isIncrementalLayout());
        // dirty becomes the incremental flag; it is true when the group was laid out together
        // before.
        layoutData.setIncremental(dirty);
        layoutData.setBundleOppositeMultiEdges(layoutTailor.getBundleOppositeMultiEdges());
        layoutData.setHorizontalEdgeSpacing(routingTailor.getHorizontalSpacingBetweenEdges());
        layoutData.setVerticalEdgeSpacing(routingTailor.getVerticalSpacingBetweenEdges());
      
        for (Iterator i = groupList.iterator(); i.hasNext();) {
            TSDGraph data = (TSDGraph)i.next();
            // Set up the constraint set for the graph
            AbstractConstraintEventHandler graphSet = getConstraintSet(data);
            if (graphSet == null) {
                graphSet = new ConstraintEventDispatcher();
            }
            // Each layer gets its settings from the factory with that layer's own constraint set.
            GraphLayoutInput layoutInput = OrthogonalLayoutFactory.createLayout(
                    layoutContext.getInputData(), data, graphSet);

            layoutInput.setOptions(
                    LabelingOptionsBuilder.createOptions(
                             layoutContext.getInputData(), data));

            layoutData.putLayout(data, (OrthogonalLayoutSettings)layoutInput);
            layoutInput.setStable(layoutContext.isIncrementalLayout());
        }

        // Indexes 0 to 3 hold the left, right, bottom and top dummy nodes, in the order
        // partitionNodesBySide fills them.
        List sides[] = new  List[4];
        for (int i = 0; i < 4; ++i) {
            sides[i] = new ArrayList();
        }
        
        partitionNodesBySide(graph, sides[0], sides[1], sides[2],
           sides[3]);
        
        layoutData.setLeftNodes(sides[0]);
        layoutData.setRightNodes(sides[1]);
        layoutData.setBottomNodes(sides[2]);
        layoutData.setTopNodes(sides[3]);

        TSGraphTailor graphTailor = graph.getTailor();
        
        layoutData.setLeftMargin(graphTailor.getLeftMargin()
                               + graphTailor.getLeftNestedViewSpacing());
        layoutData.setRightMargin(graphTailor.getRightMargin()
                               + graphTailor.getRightNestedViewSpacing());
        layoutData.setTopMargin(graphTailor.getTopMargin()
                               + graphTailor.getTopNestedViewSpacing());
        layoutData.setBottomMargin(graphTailor.getBottomMargin()
                               + graphTailor.getBottomNestedViewSpacing());        

        layoutData.setMinNodeGapY(getNestingSpacing(graph, true));
        layoutData.setMinNodeGapX(getNestingSpacing(graph, false));
      
        algorithm = new OrthogonalLayout();
        algorithm.setInput(layoutData);
        // Labels are not placed separately here; each layer's settings already carry labeling
        // options.
        algorithm.run();
      
        result = (OrthogonalLayoutResult)algorithm.getOutput();
      
        // Measure the nested graph.
        oldBounds = graph.getLocalBounds();

        // Remove the temporary dummy nodes (maintained only with intergraph
        // edges).
        intergraphState.removeDummyNodes(graph);

        graph.updateBounds();

        updateGraphBounds(graph, oldBounds, result);
        
        // Adjust and clamp connector offsets to end up on the side of the
        // nested node's frame.
        updateConnectorOffsets(graph);
        
        // Restore the old center point which was lost when the graph was laid out.
        if (nestedNode != null) {
          nestedNode.setLocalCenter(oldCenter);
        }
    }
    
    /**
     * Enlarges the margins of the graph so that its bounds cover the dummy
     * node regions, the bend points and the labels of its intergraph edges.
     */
    private void updateGraphBounds(TSDGraph graph, TSConstRect oldBounds, OrthogonalLayoutResult result) {
      // Only grows margins. For nested orthogonal candidates it stretches oldBounds, measured
      // while dummy nodes were present, over the dummy node regions, takes off margins and nested
      // view spacing, and widens the current bounds to the result. Bend points and labels of
      // intergraph edges ending in the graph widen it further. Any excess over the current bounds
      // becomes that side's margin, counted from the original margin.
      TSConstRect              currentBounds;
      TSRect                   newBounds;
      TSGraphTailor graphTailor;
      List               pointList;
      List               labelList;

      // get the bounds of all the contents
      currentBounds = graph.getLocalBounds();

      graphTailor = graph.getTailor();

      newBounds = new TSRect(currentBounds);

      // Graphs that are not candidates skip the dummy node stretch and only grow for bend points
      // and labels.
      if (isNestedOrthogonalCandidate(graph)) {
        double left = oldBounds.getLeft();
        
        double right = oldBounds.getRight();
        
        double top = oldBounds.getTop();
        
        double bottom = oldBounds.getBottom();

        // Gaps are half the nesting spacing but at least 5.0; a spacing of 30 gives 15 and a
        // spacing of 6 gives 5.0. nodeGap uses the horizontal spacing and edgeGap the vertical
        // one.
        double nodeGap = Math.max(5.0, getNestingSpacing(graph, true)
                                / 2.0);
        
        double edgeGap = Math.max(5.0, getNestingSpacing(graph, false)
                                 / 2.0);

        TSConstRect leftRegion = unionNodeBounds(result.getLeftNodes());
            
        TSConstRect rightRegion = unionNodeBounds(result.getRightNodes());
        
        TSConstRect topRegion = unionNodeBounds(result.getTopNodes());
        
        TSConstRect bottomRegion = unionNodeBounds(result.getBottomNodes());

        // Stretch the old bounds over the dummy node regions on the sides
        // that have no dummy nodes of their own.
        if (leftRegion != null && topRegion == null) {
          // Example: left dummy nodes with top 80, no top dummy nodes, an old top of 70 and an
          // edgeGap of 5 give top = max(70, 85) = 85.
          top = Math.max(top, leftRegion.getTop() + edgeGap);
        }

        if (leftRegion != null && bottomRegion == null) {
          bottom = Math.min(bottom, leftRegion.getBottom() - edgeGap);
        }

        if (rightRegion != null && topRegion == null) {
          top = Math.max(top, rightRegion.getTop() + edgeGap);
        }

        if (rightRegion != null && bottomRegion == null) {
          bottom = Math.min(bottom, rightRegion.getBottom() - edgeGap);
        }

        if (topRegion != null && leftRegion == null) {
          left = Math.min(left, topRegion.getLeft() - nodeGap);
        }

        if (topRegion != null && rightRegion == null) {
          right = Math.max(right, topRegion.getRight() + nodeGap);
        }

        if (bottomRegion != null && leftRegion == null) {
          left = Math.min(left, bottomRegion.getLeft() - nodeGap);
        }

        if (bottomRegion != null && rightRegion == null) {
          right = Math.max(right, bottomRegion.getRight() + nodeGap);
        }

        // Each side moves inward by its margin plus nested view spacing before it is compared with
        // the current bounds.
        left += graphTailor.getLeftMargin()
                + graphTailor.getLeftNestedViewSpacing();
        right -= graphTailor.getRightMargin()
                 + graphTailor.getRightNestedViewSpacing();
        top -= graphTailor.getTopMargin()
                + graphTailor.getTopNestedViewSpacing();
        bottom += graphTailor.getBottomMargin()
                  + graphTailor.getBottomNestedViewSpacing();

        // newBounds starts as the current bounds and only ever grows, so a smaller stretched
        // extent changes nothing.
        if (left < newBounds.getLeft()) {
          newBounds.setLeft(left);
        }

        if (right > newBounds.getRight()) {
          newBounds.setRight(right);
        }

        if (bottom < newBounds.getBottom()) {
          newBounds.setBottom(bottom);
        }

        if (top > newBounds.getTop()) {
          newBounds.setTop(top);
        }
      }
      
      pointList = new ArrayList();
      labelList = new ArrayList();
        
      // Bend points and labels of the edges intergraphState lists for this graph widen the bounds
      // too; bend points are local, like currentBounds.
      for (Iterator it = intergraphState.getTargetEdges(graph).iterator(); it.hasNext();) {
        TSDEdge edge = (TSDEdge)it.next();
        pointList.addAll(edge.localBendPoints());
        labelList.addAll(edge.labels());
      }

      for (Iterator it = intergraphState.getSourceEdges(graph).iterator(); it.hasNext();) {
        TSDEdge edge = (TSDEdge)it.next();
        pointList.addAll(edge.localBendPoints());
        labelList.addAll(edge.labels());
      }

      // Each point can widen the rectangle on up to two sides.
      for (Iterator l = pointList.iterator(); l.hasNext();) {
        TSConstPoint point = (TSConstPoint)l.next();
        
        if (point.getX() < newBounds.getLeft()) {
          newBounds.setLeft(point.getX());
        }

        if (point.getX() > newBounds.getRight()) {
          newBounds.setRight(point.getX());
        }

        if (point.getY() < newBounds.getBottom()) {
          newBounds.setBottom(point.getY());
        }

        if (point.getY() > newBounds.getTop()) {
          newBounds.setTop(point.getY());
        }
      }

      // Label bounds are local as well, and any side a label sticks out on is widened.
      for (Iterator it = labelList.iterator(); it.hasNext();) {
        TSEdgeLabel label =(TSEdgeLabel)it.next();
        TSConstRect bounds = ((TSLabel) label).getLocalBounds();
        
        if (bounds.getLeft() < newBounds.getLeft()) {
          newBounds.setLeft(bounds.getLeft());
        }
        
        if (bounds.getRight() > newBounds.getRight()) {
          newBounds.setRight(bounds.getRight());
        }

        if (bounds.getBottom() < newBounds.getBottom()) {
          newBounds.setBottom(bounds.getBottom());
        }

        if (bounds.getTop() > newBounds.getTop()) {
          newBounds.setTop(bounds.getTop());
        }
      }

      // if the new bounds are larger than the current bounds, then
      // change the margins (so layout on outer graph will get the new bounds)
      if (newBounds.getLeft() < currentBounds.getLeft()) {
          // Each excess becomes original margin plus excess; example: current left 0, new left -12
          // and original left margin 10 give a left margin of 22. Sides without excess keep their
          // margin.
          graphTailor.setLeftMargin(graphTailor.getOriginalLeftMargin()
              + currentBounds.getLeft() - newBounds.getLeft());
      }
        
      if (newBounds.getRight() > currentBounds.getRight()) {
          graphTailor.setRightMargin(graphTailor.getOriginalRightMargin()
              + newBounds.getRight() - currentBounds.getRight());
      }

      if (newBounds.getBottom() < currentBounds.getBottom()) {
          graphTailor.setBottomMargin(graphTailor.getOriginalBottomMargin()
              + currentBounds.getBottom() - newBounds.getBottom());
      }

      if (newBounds.getTop() > currentBounds.getTop()) {
          graphTailor.setTopMargin(graphTailor.getOriginalTopMargin()
              + newBounds.getTop() - currentBounds.getTop());
      }
      
      // tell containing node that it's graph bounds changed
      TSDNode nestedNode = TSNestingManager.nestedWithinNode(graph);
      // The nesting manager is told about the node holding the graph after the margins change;
      // top-level graphs skip this.
      if (nestedNode != null) {
        TSNestingManager.getManager(graphManager).
           updateOnNestedGraphBoundsChange(nestedNode);
      }
    }

    /**
     * Returns the bounds of the specified list of nodes.
     *
     * @return The TSRect instance representing the bounds of the nodes,
     * or null if the list is empty.
     */
    private TSRect unionNodeBounds(List nodes) {
      // Merges the local bounds of all nodes. updateGraphBounds uses the null result for an empty
      // list to tell that a side has no dummy nodes.
      TSDNode     node;
      TSRect rect = null;

      if (!nodes.isEmpty()) {
        Iterator i = nodes.iterator();
        node =(TSDNode)i.next();

        rect = new TSRect(node.getLocalBounds());

        while (i.hasNext()) {
          node =(TSDNode)i.next();
          rect.merge(node.getLocalBounds());
        }
      }

      return rect;
    }

    /**
     * Invoked to place labels in a graph.
     * 
     * @param graph the graph whose labels are placed
     * @param excludedLabels labels passed on to the labeling options
     */

    private void placeLabels(TSDGraph graph, List excludedLabels) {
      // Gathers the graph's connector, edge and node labels, plus those of its viewable intergraph
      // edges, and applies ltShiftBounds to each, then runs a LabelingPhase. Labeling mode always
      // places labels. Routing mode places them only when perform labeling is set, and only labels
      // owned by routed edges. Layout mode places them only with nonzero label flags and perform
      // labeling set.
      TSLabel                        label;
      List                    labels;
      LayoutAlgorithm                 algorithm;
      Set                     tailorEdges;
      Iterator                j;
      TSDEdge                           edge;
      LabelingOptions             settings;
      ListIterator                i;
      List                       intergraphEdges;
      int mode = layoutContext.getOperationMode();
      // The label flags are read for this graph; in layout mode a value of 0 stops placement.
      int labelFlags = layoutContext.getLabelFlags(graph);

      labels = new ArrayList();

      // Get all the labels for the graph.
      labels.addAll(graph.buildConnectorLabels(16));
      // The same argument 16 is passed to all three build calls.
      labels.addAll(graph.buildEdgeLabels(16));
      labels.addAll(graph.buildNodeLabels(16));

      // Find the intergraph edges that belong to this graph
      intergraphEdges = GraphUtils.getIntergraphEdges(graph);

      // Add the labels of the viewable intergraph edges.
      for (j = intergraphEdges.iterator(); j.hasNext();) {
        edge = (TSDEdge)j.next();
        // Hidden intergraph edges contribute no labels.
        if (edge.isViewable()) {
          labels.addAll(edge.labels());
        }
      }

      // Unshift all of the labels' bounds
      for (i = labels.listIterator(); i.hasNext();) {
        label = (TSLabel)i.next();

        // Edge labels and all other labels are shifted through their own class; every label that
        // is not an edge label is cast to TSRectangularObjectLabel.
        if (label instanceof TSEdgeLabel) {
          ((TSEdgeLabel)label).ltShiftBounds();
        } else {
          ((TSRectangularObjectLabel)label).ltShiftBounds();
        }
      }

      // no label placement in layout mode when there are no label flags
      if ((mode != 1000 || labelFlags != 0)
          && (mode == 1002 || layoutContext.isPerformLabeling())) {
        // Example: mode 1000 with label flags 0 never gets here, mode 1001 needs
        // isPerformLabeling, and mode 1002 always gets here.
        algorithm = new LabelingPhase();
        settings = LabelingOptionsBuilder.createOptions(
                  layoutContext.getInputData(), graph);

        if (mode == 1001) {
          // set exclusions based on edges that have been routed
          tailorEdges = new HashSet(routingTailor.getEdgeList());
          
          for (i = labels.listIterator(); i.hasNext();) {
               label = (TSLabel)i.next();
            // Node and connector labels are excluded here too, because their owner is a node or a
            // connector, never an edge in the routed edge list.
            if (!tailorEdges.contains(((TSGraphObject) label).getOwner())) {
              settings.setExcluded(label, true);
            }
          }
        }

        // Nested graphs are left out because each graph gets its own placeLabels call.
        settings.setIncludeNestedGraphs(false);
        settings.setStable(
           layoutContext.isIncrementalLayout());
        // excludedLabels is only passed on to the options here.
        settings.setExcludedLabels(excludedLabels);
        settings.setIncludeNodeLabels(true);
        settings.setIncludeEdgeLabels(true);
        settings.setIncludeConnectorLabels(true);
        algorithm.setInput(settings);
        algorithm.run();
      }
    }
    
    /**
     * Collects the connectors that the general layout tailor marks movable.
     */
    private void collectMovableConnectors() {
        movableConnectors = new HashSet();
      
        Iterator it2 = ((TSGraphManager)graphManager).graphs().iterator();
      
        TSGeneralLayoutInputTailor gTailor = new TSGeneralLayoutInputTailor(layoutContext.getInputData(), null);
      
        while (it2.hasNext()) {
          Iterator nodeIt = ((TSGraph)it2.next()).nodes().iterator();
        
          while (nodeIt.hasNext()) {
            Iterator connIt = ((TSDNode)nodeIt.next()).connectors().iterator();
          
            while (connIt.hasNext()) {
              TSConnector connector = (TSConnector)connIt.next();
            
              // Only connectors that the tailor marks movable enter the set.
              if (gTailor.getMovable(connector)) {
                movableConnectors.add(connector);
              }
            }
          }
        }
    }
    
    /**
     * Resets all graphs in the graph manager.
     */
    private void resetAllGraphs(){
      // The reset starts at the main display graph and reaches every nested graph through
      // resetGraph's recursion.
      resetGraph(graphManager.getMainDisplayGraph());
    }
    
    /**
     * Resets the specified graph and its child graphs.
     * @param g TSDGraph
     */
    private void resetGraph(TSDGraph g) {
      List  list = new Vector();
      TSGraphTailor graphTailor;

      // reset the child graphs
      TSNestingManager.buildNestedGraphList(g, list, false);

      // Recursion order makes the deepest graphs finish first.
      for (Iterator it = list.iterator(); it.hasNext();) {
        TSDGraph child = (TSDGraph)it.next();
        resetGraph(child);
      }

      // reset the graph itself
      // reset nodes
      if (!((TSGraph)g).nodes().isEmpty()) {
        for (Iterator it1 = ((TSGraph)g).nodes().iterator(); it1.hasNext();)         {
          TSDNode node =(TSDNode)it1.next();
          resetNode(node);
        }
      }
      // reset edges
      if (!((TSGraph)g).edges().isEmpty()) {
        for (Iterator it1 = ((TSGraph)g).edges().iterator(); it1.hasNext();)         {
          TSDEdge edge =(TSDEdge)it1.next();
          resetEdge(edge);
        }
      }
      // reset intergraph edges
      for (Iterator it2 = GraphUtils.getIntergraphEdges(g).iterator(); it2.hasNext();)
      {
          TSDEdge intergraphEdge =(TSDEdge)it2.next();
        resetEdge(intergraphEdge);
      }
      
      graphTailor = g.getTailor();

      // All four margins return to their original values, undoing any growth from
      // updateGraphBounds.
      graphTailor.setTopMargin(graphTailor.getOriginalTopMargin());
      graphTailor.setBottomMargin(graphTailor.getOriginalBottomMargin());
      graphTailor.setLeftMargin(graphTailor.getOriginalLeftMargin());
      graphTailor.setRightMargin(graphTailor.getOriginalRightMargin());

      // re-compute bounds
      g.updateBounds();

    }
    
    /**
     * Resets an edge and all its elements.
     */
    private void resetEdge(TSDEdge edge){

        // discard intermediate points
        edge.discardAllPathNodes();

        // discard calculated clippings
        edge.discardCalculatedClippings();

        // reset the edge labels
        if (!edge.labels().isEmpty()) {
          // Each label goes through resetLabel, which only shifts fixed labels and does not move
          // them.
          for (Iterator it = edge.labels().iterator(); it.hasNext();) {
            TSLabel label =(TSLabel)it.next();
            resetLabel(label);
          }
        }
    }
    
    /**
     * Resets a node and all its elements.
     * @param node TSNode
     */
    private void resetNode(TSDNode node){
      // reset node bounds
      node.assignBounds(0.0, 0.0, node.getOriginalWidth(), node.getOriginalHeight());
      // The node has just been placed at the origin with its original size. An expanded node also
      // gets an original size of 0 by 0 and a new default transform on its nested graph, and the
      // nesting manager is told that the nested bounds changed.
      if (node.isExpanded()) {
        // reset the size of the nested graph to 0,0, and discard any
        // user defined nested graph bounds through resetting the
        // transform
        node.setOriginalSize(0.0, 0.0);
        TSNestingManager.getNestedGraph(node).updateTransform(new TSExpTransform());

        // tell model that nested graph's bounds changed.
        TSNestingManager.getManager((TSDGraphManager)((TSGraphObject)node).getOwner().
          getOwnerGraphManager()).
           updateOnNestedGraphBoundsChange(node);
      }
      // reset the connector positions
      if (!node.connectors().isEmpty()) {
        // Each connector goes through resetConnector, which zeroes offsets only for movable
        // connectors.
        for (Iterator it = node.connectors().iterator(); it.hasNext();) {
            TSConnector connector =(TSConnector)it.next();
          resetConnector(connector);
        }
      }
      // reset the labels
      if (!node.labels().isEmpty()) {
        for (Iterator it = node.labels().iterator(); it.hasNext();) {
            TSLabel label =(TSLabel)it.next();
          resetLabel(label);
        }
      }
    }
    
    /**
     * Resets a movable connector to the center of its node and resets its labels.
     * @param connector TSConnector
     */
    private void resetConnector(TSConnector connector){
        // Only movable connectors lose their offsets; others keep their position. The labels of
        // every connector are reset either way.
        if (movableConnectors.contains(connector)) {
            connector.setConstantXOffset(0.0);
            connector.setConstantYOffset(0.0);
            connector.setProportionalXOffset(0.0);
            connector.setProportionalYOffset(0.0);
       } 

       // reset the labels
       if (!connector.labels().isEmpty()) {
         for (Iterator it = connector.labels().iterator(); it.hasNext();) {
            TSLabel label =(TSLabel)it.next();
           resetLabel(label);
         }
       }
    }
    
    /**
     * Resets a label, label is possible on a node, edge, or connector.
     * @param label TSLabel
     */
    private void resetLabel(TSLabel label){
      // A label that is not fixed moves to the origin and keeps its local size. An edge label also
      // loses its distance from the source and its offset, and other rectangular labels get their
      // default offset. Fixed labels only get ltShiftBounds.
      if (!labelingTailor.getFixed(label)) {
        label.assignBounds(0.0, 0.0, label.getLocalWidth(), label.getLocalHeight());
        if (label instanceof TSEdgeLabel) {
          ((TSEdgeLabel)label).setDistanceFromSource(0.0);
          ((TSEdgeLabel)label).setLocalOffset(0.0, 0.0);
        }
        else if (label instanceof  TSRectangularObjectLabel) {
          ((TSRectangularObjectLabel)label).setDefaultOffset();
        }
      }
      else {
        // label is fixed, restore its orginal bounds
        if (label instanceof TSEdgeLabel) {
          ((TSEdgeLabel)label).ltShiftBounds();
        }
        else {
          ((TSRectangularObjectLabel)label).ltShiftBounds();
        }
      }
    }

    /**
     * Returns the edge spacing of the graph containing the given nested
     * graph, taken from the orthogonal tailor for layout style 2 and from
     * the hierarchical tailor for layout style 1.
     *@param graph nested graph
     *@param horizontal if true horizontal spacing else vertical spacing
     *@return the nesting spacing, 0 for top-level graphs
    */
    private double getNestingSpacing(TSDGraph graph, boolean horizontal){
        // Example: a graph inside a style 2 graph whose orthogonal tailor has a horizontal edge
        // spacing of 20 gets 20 for horizontal. Inside a graph of any style other than 1 or 2 it
        // gets 0.
        TSDGraph parent;
        double spacing = 0.0;
        parent = TSNestingManager.nestedWithinGraph(graph);
        if (parent != null) {
            // determine the layout style of the containing graph
            int layoutStyle = layoutTailor.getLayoutStyle(parent);
            double horizontalSpacing = 0.0;
            double verticalSpacing = 0.0;
            // Each tailor is bound to the parent graph, so the spacing belongs to the graph that
            // contains this one.
            if (layoutStyle == 2) {
                TSOrthogonalLayoutInputTailor oTailor = new
                TSOrthogonalLayoutInputTailor(layoutContext.getInputData(),
                                                parent);
                horizontalSpacing = oTailor.getHorizontalSpacingBetweenEdges();
                verticalSpacing = oTailor.getVerticalSpacingBetweenEdges();
            } else if (layoutStyle == 1) {
                TSHierarchicalLayoutInputTailor hTailor = new
                TSHierarchicalLayoutInputTailor(layoutContext.getInputData(),
                                                  parent);
                horizontalSpacing = hTailor.getHorizontalSpacingBetweenEdges();
                verticalSpacing = hTailor.getVerticalSpacingBetweenEdges();
            }
            if (horizontal) {
                spacing = horizontalSpacing;
            } else {
                spacing = verticalSpacing;
            }
        }
        return spacing;
    }

    /**
     * Associates a point with an offset amount.
     */

    private static class PointOffset {

      /**
       * Holds the caller's TSPoint, not a copy, so changes made through getPoint reach that point.
       * offset starts at 0.0 and changes only through the static helpers, which return the new
       * value.
       */
      private TSPoint point;
      private double offset;

      PointOffset(TSPoint point) {
        this.point = point;
        this.offset = 0.0;
      }

      /**
       * Static accessors are used instead of instance methods; each takes the wrapper as its first
       * argument.
       */
      static TSPoint getPoint(PointOffset po) {
        return po.point;
      }

      static double addToOffset(PointOffset po, double dx) {
        return (po.offset += dx);
      }

      static double setOffset(PointOffset po, double offset) {
        return (po.offset = offset);
      }

      static double getOffset(PointOffset po) {
        return po.offset;
      }

    }

}
