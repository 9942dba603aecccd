package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.OrthogonalLayoutResult;
import com.ralrotro.algorithm.layout.algorithm.AlgorithmResult;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.component.ComponentLayout;
import com.ralrotro.algorithm.layout.component.ComponentLayoutSettings;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridLayout;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridOptions;
import com.ralrotro.algorithm.layout.labeling.CompoundLabelContext;
import com.ralrotro.algorithm.layout.labeling.CompoundLabeler;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalContext;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalPostStep;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalStep;
import com.ralrotro.algorithm.layout.orthogonal.bignode.BigNodeContext;
import com.ralrotro.algorithm.layout.orthogonal.bignode.BigNodeLayout;
import com.ralrotro.algorithm.layout.partition.clustering.ClusterListResult;
import com.ralrotro.algorithm.layout.partition.clustering.ListHolder;
import com.ralrotro.algorithm.layout.partition.clustering.NeighborClustering;
import com.ralrotro.algorithm.layout.partition.clustering.NeighborClusteringSettings;
import com.ralrotro.algorithm.layout.routing.MultiPassEdgeRouter;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.symmetric.SymmetricGraphOptions;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayout;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutContext;
import com.ralrotro.algorithm.layout.util.EndpointPair;
import com.ralrotro.algorithm.layout.util.NodeBoundsLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsSettings;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSNodeViaConstraint;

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
 * Orthogonal layout over the graph layers held by the context; it prepares nodes, lays out each
 * graph, then routes all edges together.
 */
public class OrthogonalLayout extends OrthogonalEdgeRouter
{
    /**
     * Set at the start of execute from the layout context; every helper reads per-graph settings
     * through getLayout(graph), so no helper may run before execute has assigned this.
     */
    private OrthogonalLayoutContext layoutData = null;
    /**
     * The layer list from the context. Some loops walk it forward and others backward, and index 0
     * is treated as the first layer for border-node handling and as the labeling root.
     */
    private List graphs = null;
    private TSDGraphManager graphManager = null;
    /**
     * For each transform graph, the temporary chain edges built by collectViaConstraints;
     * reinsertViaEdges discards exactly these before it puts the original edges back.
     */
    private Map graphEdgeLists = new HashMap();
    /**
     * For each transform graph, the via constraints whose edges were taken out. It is replaced
     * with a new map on each collectViaConstraints call, so it is null until that method has run.
     */
    private Map graphConstraints;
    /**
     * Midpoint between the end centers of each non-intergraph via edge, recorded before the edge
     * is removed; reinsertViaEdges compares it with the new midpoint to shift bends.
     */
    private Map edgeCenters = new HashMap();
    /**
     * The same graphs as the layer list, held as a set so the membership tests in routing and edge
     * adjustment are quick; it is cleared and refilled on each execute.
     */
    private Set layoutGraphs = new HashSet();
    private Map connectorMap = new HashMap();
    private Map sourceConnectors = new HashMap();
    /**
     * The target-side counterpart of sourceConnectors, filled for incoming edges in
     * collapseNodesIntoGraph and read back in mergeGraphBack.
     */
    private Map targetConnectors = new HashMap();
    private Map nestedNodes = new HashMap();
    private Map collapsedNodes = new HashMap();
    /**
     * The temporary border constraints that GraphUtils.addLayoutConstraints appends;
     * applyUserConstraints removes each one from the top graph's constraint service before
     * routing.
     */
    private List layoutConstraints;
    
    /**
     * Order matters: border constraints and via edges must exist before layout, and both are
     * undone before routing so the router sees the user's own edges and constraints.
     */
    protected void execute()
    {
        // The context must be an OrthogonalLayoutContext; the cast fails for any other type.
        this.layoutData = (OrthogonalLayoutContext)this.getContext();
        // The result object is attached now and its border lists are filled at the end of execute,
        // after routing.
        OrthogonalLayoutResult result = new OrthogonalLayoutResult();
        this.setLayoutResult(result);
        this.graphs = this.layoutData.getLayers();
        // The graph manager of the laid-out graph owns every edge that is added, removed, inserted
        // or discarded later, including via chains and cluster graphs.
        this.graphManager = (TSDGraphManager)this.getGraph().getOwnerGraphManager();
        // Cleared before refilling so that graphs from an earlier run on the same instance do not
        // count as layout graphs.
        this.layoutGraphs.clear();
        this.layoutGraphs.addAll(this.graphs);
        LayoutContext2 context = this.layoutData.getLayout(this.getGraph());
        // A new list for each run, so applyUserConstraints removes only the constraints added by
        // this run.
        this.layoutConstraints = new ArrayList();
        // Each border margin is at least twice the node spacing plus 5, as given by
        // getVerticalMargin and getHorizontalMargin.
        GraphUtils.addLayoutConstraints(this.getGraph(), context.getService(), this.layoutData.getLeftNodes(), this.layoutData.getRightNodes(), this.layoutData.getBottomNodes(), this.layoutData.getTopNodes(), Math.max(this.layoutData.getLeftMargin(), this.getVerticalMargin()), Math.max(this.layoutData.getRightMargin(), this.getVerticalMargin()), Math.max(this.layoutData.getBottomMargin(), this.getHorizontalMargin()), Math.max(this.layoutData.getTopMargin(), this.getHorizontalMargin()), null, this.layoutConstraints, null);
        // Runs before collectViaConstraints, so the slots are set on the user's edges before any
        // of them is replaced by a chain.
        this.spreadNodeConnectors();
        // Original margins stay frozen while the layout moves nodes; line 128 turns updating back
        // on.
        this.setUpdateOriginalMargins(false);
        // Via edges are swapped for chains before any layout, so the layout places the via nodes
        // between the edge ends.
        this.collectViaConstraints();
        // Slot values come from the layout context of the graph that owns the edge, not from the
        // top-level graph.
        EdgeConnectorSupport connectorSupport = new EdgeConnectorSupport() {
            // Called by EdgeConnectorSupport for each edge; the value is read from the context of
            // the edge's transform graph, which for an intergraph edge differs from the graph
            // being processed.
            protected int getSourceSides(TSDEdge edge)
            {
                return OrthogonalLayout.this.layoutData.getLayout((TSDGraph)edge.getTransformGraph()).getSourceSlot(edge);
            }
            
            protected int getTargetSides(TSDEdge edge)
            {
                return OrthogonalLayout.this.layoutData.getLayout((TSDGraph)edge.getTransformGraph()).getTargetSlot(edge);
            }
        };
        // Connectors and clustering are only set up for a full layout; an incremental run keeps
        // the node sizes and positions it already has.
        if (!this.layoutData.isStable()) {
            for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
                TSDGraph graph = (TSDGraph)iterator.next();
                connectorSupport.addConnectors(graph);
            }
            this.prepareNestedGraphs();
            this.applySymmetricLayout();
        }
        else {
            // A stable run skips clustering and the symmetric pass and only makes node sizes and
            // connector offsets consistent with the current drawing.
            this.updateNodeSizesAndOffsets();
        }
        // This runs after the via chains and clusters are built, because it merges them back.
        this.applyLayoutResults(connectorSupport);
        // The temporary border constraints must be gone before routing; otherwise the router would
        // treat them as user constraints.
        this.applyUserConstraints();
        // Routing comes after every layer has been laid out and merged back, and after the
        // temporary border constraints are gone.
        this.routeEdges2();
        // Original margins are updated again only after routing, so margins restored in
        // layoutGraph come from the values held before this run.
        this.setUpdateOriginalMargins(true);
        // The result reports the same border node lists that the context supplied; nothing in
        // execute changes them.
        result.setBottomNodes(this.layoutData.getBottomNodes());
        result.setTopNodes(this.layoutData.getTopNodes());
        result.setLeftNodes(this.layoutData.getLeftNodes());
        result.setRightNodes(this.layoutData.getRightNodes());
    }
    
    // Edges of nodes that are placed along a border get a fixed attachment side.
    private void spreadNodeConnectors()
    {
        // Only the top-level graph's context receives slots here; edges inside nested layers are
        // not given border slots.
        TSDGraph parent = this.getGraph();
        LayoutContext2 parentContext = this.layoutData.getLayout(parent);
        // The border lists are copied into sets for constant-time lookup; a node listed on several
        // borders gets the first match in the order left, right, bottom, top.
        Set leftNodes = new HashSet(this.layoutData.getLeftNodes());
        Set rghtNodes = new HashSet(this.layoutData.getRightNodes());
        Set bottomNodes = new HashSet(this.layoutData.getBottomNodes());
        Set topNodes = new HashSet(this.layoutData.getTopNodes());
        // The top graph's own edges plus the intergraph edges that GraphUtils reports for it, so
        // an intergraph edge ending at a border node also gets a fixed side.
        List edgeList = new ArrayList(parent.edges());
        List crossEdges = GraphUtils.getIntergraphEdges(parent);
        edgeList.addAll(crossEdges);
        // Edges whose ends are on no border keep whatever slots they already had.
        for (Iterator iterator = edgeList.iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            TSDNode source = (TSDNode)edge.getSourceNode();
            TSDNode target = (TSDNode)edge.getTargetNode();
            // Slot bits are 1, 2, 4 and 8; a left-border node gets 2, the same bit that
            // sideMatches gives to a segment heading toward +x.
            if (leftNodes.contains(source)) {
                parentContext.setSourceSlot(edge, 2);
            }
            else if (rghtNodes.contains(source)) {
                // A right-border node gets 1, the bit sideMatches gives to a segment heading
                // toward -x; bottom nodes get 8 (toward +y) and top nodes get 4 (toward -y).
                parentContext.setSourceSlot(edge, 1);
            }
            else if (bottomNodes.contains(source)) {
                parentContext.setSourceSlot(edge, 8);
            }
            else if (topNodes.contains(source)) {
                parentContext.setSourceSlot(edge, 4);
            }
            // The target end is checked apart from the source, so an edge joining a left node to a
            // top node gets source slot 2 and target slot 4.
            if (leftNodes.contains(target)) {
                parentContext.setTargetSlot(edge, 2);
            }
            else if (rghtNodes.contains(target)) {
                parentContext.setTargetSlot(edge, 1);
            }
            else if (bottomNodes.contains(target)) {
                parentContext.setTargetSlot(edge, 8);
            }
            else {
                if (!topNodes.contains(target)) {
                    continue;
                }
                parentContext.setTargetSlot(edge, 4);
            }
        }
    }
    
    /**
     * Graphs are handled from last to first.
     */
    private void updateNodeSizesAndOffsets()
    {
        // Walks from the last layer to the first, the same order applyLayoutResults uses.
        for (ListIterator iterator = this.graphs.listIterator(this.graphs.size()); iterator.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iterator.previous();
            OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
            // Only the fixed connectors of this graph's settings are repositioned; all other
            // connectors are left as they are.
            Set fixedConnectors = settings.getConnectorSet();
            List nodeList = ((TSGraph)graph).nodes();
            for (Iterator iterator2 = nodeList.iterator(); iterator2.hasNext();) {
                TSDNode node = (TSDNode)iterator2.next();
                // A collapsed node is never smaller than its original size; an expanded node's
                // original size is reset to 0 by 0.
                if (!node.isExpanded()) {
                    // For example, a collapsed node 30 wide with original width 50 grows to 50;
                    // one 60 wide stays at 60.
                    TSConstSize originalSize = node.getLocalOriginalSize();
                    if (originalSize.getWidth() > node.getLocalWidth()) {
                        node.setLocalWidthInternal(originalSize.getWidth());
                    }
                    if (originalSize.getHeight() > node.getLocalHeight()) {
                        node.setLocalHeightInternal(originalSize.getHeight());
                    }
                }
                else {
                    node.setOriginalSize(0.0, 0.0);
                }
                // Connector repair runs after the size fix, so the bounds test uses the enlarged
                // node.
                List connectors = node.connectors();
                for (Iterator iterator3 = connectors.iterator(); iterator3.hasNext();) {
                    TSConnector connector = (TSConnector)iterator3.next();
                    if (!fixedConnectors.contains(connector)) {
                        continue;
                    }
                    // A fixed connector with no edges goes back to the node center.
                    if (connector.degree() == 0) {
                        connector.setConstantXOffset(0.0);
                        connector.setConstantYOffset(0.0);
                        connector.setProportionalXOffset(0.0);
                        connector.setProportionalYOffset(0.0);
                    }
                    else {
                        // For a connector that has edges, its current center decides whether it
                        // needs to be moved.
                        TSConstPoint p = connector.getLocalCenter();
                        // A connector already inside the node keeps its offsets.
                        if (node.getLocalBounds().contains(p)) {
                            continue;
                        }
                        // Move a connector lying outside its node back onto the node boundary.
                        double dx = p.getX() - node.getLocalCenterX();
                        // The offset of the connector from the node center, in the node's local
                        // frame.
                        double dy = p.getY() - node.getLocalCenterY();
                        double ox;
                        // A zero-width node would divide by zero, so the offset becomes 0.
                        if (node.getLocalWidth() == 0.0) {
                            ox = 0.0;
                        }
                        else {
                            // The proportional offset is clamped to plus or minus 0.5, which is
                            // the node edge. For example, dx = 30 on a node 40 wide gives 0.75,
                            // clamped to 0.5.
                            ox = dx / node.getLocalWidth();
                            if (ox > 0.5) {
                                ox = 0.5;
                            }
                            else if (ox < -0.5) {
                                ox = -0.5;
                            }
                        }
                        double oy;
                        // The height is handled like the width: a zero-height node gets offset 0,
                        // and otherwise the ratio is clamped to the range -0.5 to 0.5.
                        if (node.getLocalHeight() == 0.0) {
                            oy = 0.0;
                        }
                        else {
                            // For example, dy = -5 on a node 20 high gives -0.25, which stays
                            // within range.
                            oy = dy / node.getLocalHeight();
                            if (oy > 0.5) {
                                oy = 0.5;
                            }
                            else if (oy < -0.5) {
                                oy = -0.5;
                            }
                        }
                        // Constant offsets are zeroed, so the connector position rests only on the
                        // proportional offsets and follows the node if it is resized.
                        connector.setConstantXOffset(0.0);
                        connector.setConstantYOffset(0.0);
                        connector.setProportionalXOffset(ox);
                        connector.setProportionalYOffset(oy);
                    }
                }
            }
            // Unless the run is strict incremental, node bounds are rescaled using the smaller of
            // the two node spacings.
            if (!settings.isStrictIncremental()) {
                LayoutAlgorithm algorithm = new NodeBoundsLayout();
                NodeBoundsSettings nodeBoundsSettings = new NodeBoundsSettings();
                nodeBoundsSettings.setGraph(graph);
                // For example, vertical spacing 20 and horizontal spacing 30 give a scale of 20.
                nodeBoundsSettings.setScale(Math.min(settings.getVerticalNodeSpacing(), settings.getHorizontalNodeSpacing()));
                algorithm.setInput(nodeBoundsSettings);
                algorithm.run();
            }
        }
    }
    
    // Replaces every edge with a via constraint by a chain of edges through the via nodes.
    private void collectViaConstraints()
    {
        // The chain lists and midpoints from an earlier run are dropped first; the constraint map
        // is replaced instead of cleared.
        this.graphEdgeLists.clear();
        this.edgeCenters.clear();
        this.graphConstraints = new HashMap();
        // Each layer's constraint service is scanned; constraints of other types are skipped here.
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator.next();
            LayoutContext2 context = this.layoutData.getLayout(graph);
            AbstractConstraintEventHandler cm = context.getService();
            for (Iterator iterator2 = cm.getConstraints().iterator(); iterator2.hasNext();) {
                TSConstraint constraint = (TSConstraint)iterator2.next();
                if (!(constraint instanceof TSNodeViaConstraint)) {
                    continue;
                }
                TSNodeViaConstraint viaConstraint = (TSNodeViaConstraint)constraint;
                // The original edge is removed and replaced by a chain of edges through the via
                // nodes; reinsertViaEdges puts it back after layout.
                TSDEdge edge = (TSDEdge)viaConstraint.getEdge();
                // The constraint is filed under the edge's transform graph, not under the graph
                // whose service listed it, so reinsertViaEdges restores it when that transform
                // graph is processed.
                TSDGraph transformGraph = (TSDGraph)edge.getTransformGraph();
                List constraints = this.getGraphConstraints(transformGraph);
                constraints.add(viaConstraint);
                // The midpoint is only recorded for edges inside one graph; it later tells how far
                // the edge has moved.
                if (!edge.isIntergraphEdge()) {
                    // For example, ends centered at (0,0) and (20,10) record the midpoint (10,5).
                    double cx = (edge.getLocalSourceCenter().getX() + edge.getLocalTargetCenter().getX()) / 2.0;
                    double cy = (edge.getLocalSourceCenter().getY() + edge.getLocalTargetCenter().getY()) / 2.0;
                    this.edgeCenters.put(edge, new TSPoint(cx, cy));
                }
                this.trimViaNodes(viaConstraint);
                // The chain edges go into the transform graph's list, so they are discarded
                // together when that graph is finished.
                List edgeList = this.getGraphEdgeList(transformGraph);
                TSDNode source = (TSDNode)edge.getSourceNode();
                // The source node is read before the edge is removed, because the chain starts
                // from it.
                this.graphManager.remove(edge);
                // The node list is read after trimming, so via nodes that only enclose an end are
                // not part of the chain.
                List nodeList = viaConstraint.getNodeList();
                for (Iterator iterator3 = nodeList.iterator(); iterator3.hasNext();) {
                    TSDNode target = (TSDNode)iterator3.next();
                    // Each via node becomes the target of one chain edge and the source of the
                    // next. For an edge S to T with vias A and B this builds S-A, A-B and B-T: one
                    // more edge than there are kept vias, and a single S-T edge if none are left.
                    edgeList.add(this.graphManager.addEdge(source, target));
                    source = target;
                }
                edgeList.add(this.graphManager.addEdge(source, edge.getTargetNode()));
                // The constraint is marked fulfilled because the chain enforces it during layout;
                // routing later reads this flag.
                constraint.setFulfilled(true);
            }
        }
    }
    
    /**
     * Discards the temporary chain edges and puts back each original edge, shifting its old bends
     * by the same amount its end midpoint moved.
     */
    private void reinsertViaEdges(TSDGraph graph)
    {
        // Chain edges are discarded before the originals are inserted, so the graph never holds
        // both the chain and the edge it stands for.
        List edgeList = this.getGraphEdgeList(graph);
        for (Iterator iterator = edgeList.iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            this.graphManager.discard(edge);
        }
        List constraints = this.getGraphConstraints(graph);
        for (Iterator iterator2 = constraints.iterator(); iterator2.hasNext();) {
            // The list for a graph only ever holds via constraints, because collectViaConstraints
            // adds nothing else to it.
            TSNodeViaConstraint viaConstraint = (TSNodeViaConstraint)iterator2.next();
            TSDEdge edge = (TSDEdge)viaConstraint.getEdge();
            // The bounds are taken before insert, from the edge's owner graph.
            TSConstRect bounds = ((TSDGraph)edge.getOwnerGraph()).getLocalBounds();
            // The original edge is inserted again with its old bends, which still sit at their
            // positions from before the layout.
            this.graphManager.insert(edge);
            // Intergraph edges have no recorded midpoint, so their bends are left where they were.
            if (edge.isIntergraphEdge()) {
                continue;
            }
            // Shift the path nodes by the movement of the edge center; drop those that leave the graph.
            double cx = (edge.getLocalSourceCenter().getX() + edge.getLocalTargetCenter().getX()) / 2.0;
            double cy = (edge.getLocalSourceCenter().getY() + edge.getLocalTargetCenter().getY()) / 2.0;
            TSConstPoint center = (TSConstPoint)this.edgeCenters.get(edge);
            List pathNodes = edge.pathNodes();
            // Bends are collected first and discarded after the loop, so the path list is not
            // changed while it is being iterated.
            List discardNodes = new ArrayList();
            for (Iterator iterator3 = pathNodes.iterator(); iterator3.hasNext();) {
                TSPNode pathNode = (TSPNode)iterator3.next();
                // The new position is the old bend plus the midpoint shift. For example, a
                // midpoint moving from (10,10) to (15,12) moves a bend at (0,0) to (5,2).
                double dx = pathNode.getLocalCenterX() + cx - center.getX();
                double dy = pathNode.getLocalCenterY() + cy - center.getY();
                // A shifted bend is kept only if it lies inside the bounds the owner graph had
                // before the edge was inserted.
                if (bounds.contains(dx, dy)) {
                    pathNode.setLocalCenter(dx, dy);
                }
                else {
                    discardNodes.add(pathNode);
                }
            }
            for (Iterator iterator4 = discardNodes.iterator(); iterator4.hasNext();) {
                TSPNode discard = (TSPNode)iterator4.next();
                edge.discard(discard);
            }
        }
    }
    
    /**
     * Creates and stores an empty list on first use, so callers can add to the returned list and
     * the additions stay in the map.
     */
    private List getGraphEdgeList(TSDGraph graph)
    {
        List edgeList = (List)this.graphEdgeLists.get(graph);
        if (edgeList == null) {
            edgeList = new ArrayList();
            this.graphEdgeLists.put(graph, edgeList);
        }
        return edgeList;
    }
    
    /**
     * The same lazy creation as getGraphEdgeList; graphConstraints is created in
     * collectViaConstraints, so this must not be called before it.
     */
    private List getGraphConstraints(TSDGraph graph)
    {
        List constraints = (List)this.graphConstraints.get(graph);
        if (constraints == null) {
            constraints = new ArrayList();
            this.graphConstraints.put(graph, constraints);
        }
        return constraints;
    }
    
    // Removes via nodes that only contain the preceding (or following) end of the path.
    private void trimViaNodes(TSNodeViaConstraint constraint)
    {
        // A modifiable copy is taken because the constraint's own list is cleared on the next
        // line.
        List nodeList = new LinkedList(constraint.getNodeList());
        // The constraint is cleared first, then rebuilt below from the kept nodes in their
        // original order.
        constraint.clear();
        // prevNode only advances on kept nodes, so each candidate is tested against the last kept
        // node or the source itself.
        TSDNode prevNode = (TSDNode)constraint.getEdge().getSourceNode();
        for (Iterator iterator = nodeList.iterator(); iterator.hasNext();) {
            TSDNode node = (TSDNode)iterator.next();
            // A via node that is the expanded parent of the previous end adds no detour, so it is
            // dropped. The second pass does the same from the target end.
            if (TSNestingManager.getExpandedParentOf((TSDGraph)node.getOwnerGraph(), prevNode) == node) {
                iterator.remove();
            }
            else {
                prevNode = node;
            }
        }
        // The backward pass runs on the list already trimmed by the forward pass. For example,
        // vias [P, Q, R], where P is the expanded parent of the source and R of the target, end up
        // as [Q].
        TSDNode nextNode = (TSDNode)constraint.getEdge().getTargetNode();
        for (ListIterator iterator2 = nodeList.listIterator(nodeList.size()); iterator2.hasPrevious();) {
            TSDNode node = (TSDNode)iterator2.previous();
            if (TSNestingManager.getExpandedParentOf((TSDGraph)node.getOwnerGraph(), nextNode) == node) {
                iterator2.remove();
            }
            else {
                nextNode = node;
            }
        }
        // Kept nodes are added back in list order, so the chain built from the constraint keeps
        // the user's via order.
        for (Iterator iterator2 = nodeList.iterator(); iterator2.hasNext();) {
            TSDNode node = (TSDNode)iterator2.next();
            constraint.addNode(node);
        }
    }
    
    private void prepareNestedGraphs()
    {
        // Every cluster map is reset here, so only clusters collapsed in this run are merged back
        // later.
        this.connectorMap.clear();
        this.sourceConnectors.clear();
        this.targetConnectors.clear();
        this.nestedNodes.clear();
        this.collapsedNodes.clear();
        // Intergraph end nodes are collected once across the whole manager and shared by every
        // layer's clustering.
        Set intergraphNodes = this.collectIntergraphNodes();
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator.next();
            LayoutContext2 context = this.layoutData.getLayout(graph);
            // Collapsed layers are not clustered; their nodes keep their current grouping.
            if (!context.isCollapsed()) {
                this.layoutPartitions(graph, intergraphNodes);
            }
        }
    }
    
    /**
     * Both the source and the target of every intergraph edge in the manager are collected; a node
     * with several such edges appears once in the set.
     */
    private Set collectIntergraphNodes()
    {
        Set intergraphNodes = new HashSet();
        for (Iterator iterator = this.graphManager.intergraphEdges().iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            intergraphNodes.add(edge.getSourceNode());
            intergraphNodes.add(edge.getTargetNode());
        }
        return intergraphNodes;
    }
    
    /**
     * Each cluster of nodes is collapsed into one node, laid out on its own with BigNodeLayout,
     * and then given the size of that layout.
     */
    private void layoutPartitions(TSDGraph graph, Set intergraphNodes)
    {
        // Only clusters of two to four nodes come back from partitionNodes, so every partition
        // here is collapsed.
        List nodePartitions = this.partitionNodes(graph, intergraphNodes);
        OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
        for (Iterator iterator = nodePartitions.iterator(); iterator.hasNext();) {
            List partition = (List)iterator.next();
            TSDGraph nestedGraph = this.collapseNodesIntoGraph(graph, partition);
            LayoutAlgorithm layout = new BigNodeLayout();
            // The BigNodeLayout context takes this layer's fixed connectors and node spacings, so
            // the cluster is packed with the same spacing as the layer around it.
            BigNodeContext bnContext = new BigNodeContext(nestedGraph);
            bnContext.setConnectorSet(settings.getConnectorSet());
            bnContext.setHorizontalSpacing(settings.getHorizontalNodeSpacing());
            bnContext.setVerticalSpacing(settings.getVerticalNodeSpacing());
            layout.configure(bnContext);
            layout.run();
            this.restoreMergedGraph(nestedGraph);
        }
    }
    
    private void restoreMergedGraph(TSDGraph graph)
    {
        // The node's current center is saved and put back at the end, so this method changes only
        // its size and connectors, not its place.
        TSDNode node = (TSDNode)this.nestedNodes.get(graph);
        TSConstPoint center = ((TSGNode)node).getLocalCenter();
        graph.setLocalCenter(0.0, 0.0);
        node.setLocalCenter(0.0, 0.0);
        ((TSGNode)node).setLocalSize(graph.getLocalSize());
        for (Iterator iterator = node.connectors().iterator(); iterator.hasNext();) {
            TSConnector connector = (TSConnector)iterator.next();
            connector.setLocalCenter(((TSConnector)this.connectorMap.get(connector)).getLocalCenter());
        }
        ((TSGNode)node).setLocalCenter(center);
    }
    
    // Moves a cluster of nodes into a new graph that is represented by a single node in the original graph.
    private TSDGraph collapseNodesIntoGraph(TSDGraph graph, List nodes)
    {
        // Outside edges are classified only from the node with the highest degree; only that
        // node's connectors are mirrored and only its outside edges are redirected.
        TSDNode node = this.findHighestDegreeNode(nodes);
        // A new, empty graph in the manager receives the cluster; it stays there until
        // mergeGraphBack discards it.
        TSDGraph nestedGraph = (TSDGraph)this.graphManager.addGraph();
        nestedGraph.setGeometryChangeNotified(false);
        List internalEdges = new ArrayList();
        List incomingEdges = new ArrayList();
        List outgoingEdges = new ArrayList();
        this.classifyEdges(node, nodes, internalEdges, incomingEdges, outgoingEdges);
        TSDNode nestedNode = (TSDNode)((TSGraph)graph).addNode();
        ((TSGNode)nestedNode).setLocalCenter(((TSGNode)node).getLocalCenter());
        // The map works both ways, so the graph can be found from its node and the node from its
        // graph.
        this.nestedNodes.put(nestedGraph, nestedNode);
        this.nestedNodes.put(nestedNode, nestedGraph);
        this.collapsedNodes.put(nestedNode, node);
        Set connectors = this.layoutData.getLayout(graph).getConnectorSet();
        for (Iterator iterator = node.connectors().iterator(); iterator.hasNext();) {
            TSConnector connector = (TSConnector)iterator.next();
            if (connectors.contains(connector)) {
                continue;
            }
            TSConnector connector2 = nestedNode.addConnector();
            this.connectorMap.put(connector2, connector);
            this.connectorMap.put(connector, connector2);
        }
        for (Iterator iterator2 = incomingEdges.iterator(); iterator2.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator2.next();
            TSConnector targetConnector = edge.getTargetConnector();
            edge.setTargetNode(nestedNode);
            // The original connector is saved so mergeGraphBack can restore it.
            if (targetConnector != null) {
                this.targetConnectors.put(edge, targetConnector);
            }
            if (targetConnector == null || connectors.contains(targetConnector)) {
                edge.setTargetConnector(null);
            }
            else {
                edge.setTargetConnector((TSConnector)this.connectorMap.get(targetConnector));
            }
        }
        // Outgoing edges are handled like incoming ones, on the source side.
        for (Iterator iterator2 = outgoingEdges.iterator(); iterator2.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator2.next();
            TSConnector sourceConnector = edge.getSourceConnector();
            edge.setSourceNode(nestedNode);
            if (sourceConnector != null) {
                this.sourceConnectors.put(edge, sourceConnector);
            }
            if (sourceConnector == null || connectors.contains(sourceConnector)) {
                edge.setSourceConnector(null);
            }
            else {
                edge.setSourceConnector((TSConnector)this.connectorMap.get(sourceConnector));
            }
        }
        for (Iterator iterator2 = internalEdges.iterator(); iterator2.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator2.next();
            graph.remove(edge);
            nestedGraph.insert(edge);
        }
        for (Iterator iterator2 = nodes.iterator(); iterator2.hasNext();) {
            TSDNode nestedNode2 = (TSDNode)iterator2.next();
            graph.remove(nestedNode2);
            nestedGraph.insert(nestedNode2);
        }
        return nestedGraph;
    }
    
    private void classifyEdges(TSDNode node, List nodes, List internalEdges, List incomingEdges, List outgoingEdges)
    {
        // A set makes the membership test constant-time for each end of each edge.
        Set nodeSet = new HashSet(nodes);
        Iterator adjacentEdges = node.inOutEdgeIterator();
        while (adjacentEdges.hasNext()) {
            TSDEdge edge = (TSDEdge)adjacentEdges.next();
            // An edge is outside the cluster if either end is not a member; its direction is
            // decided by whether the scanned node is its source.
            if (!nodeSet.contains(edge.getSourceNode()) || !nodeSet.contains(edge.getTargetNode())) {
                if (edge.getSourceNode() == node) {
                    outgoingEdges.add(edge);
                }
                else {
                    incomingEdges.add(edge);
                }
            }
            else if (edge.getSourceNode() == edge.getTargetNode()) {
                // A self-loop can appear twice while iterating in and out edges, so it is added
                // once.
                if (!internalEdges.contains(edge)) {
                    internalEdges.add(edge);
                }
            }
            else {
                internalEdges.add(edge);
            }
        }
        // Edges in this list are not part of the in-out iteration above; only viewable intergraph
        // ones among them are classed as incoming or outgoing.
        List disconnectedEdges = node.disconnectedEdges();
        for (Iterator iterator2 = disconnectedEdges.iterator(); iterator2.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator2.next();
            // Intergraph edges are only moved along when they are viewable.
            if (!edge.isIntergraphEdge() || !edge.isViewable()) {
                continue;
            }
            if (edge.getSourceNode() == node) {
                outgoingEdges.add(edge);
            }
            else {
                incomingEdges.add(edge);
            }
        }
    }
    
    private TSDNode findHighestDegreeNode(List nodes)
    {
        // Ties keep the earlier node, because only a strictly higher degree replaces it; an empty
        // list gives null.
        TSDNode degreeNode = null;
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            TSDNode node = (TSDNode)iterator.next();
            if (degreeNode == null || degreeNode.degree() < node.degree()) {
                degreeNode = node;
            }
        }
        return degreeNode;
    }
    
    private List partitionNodes(TSDGraph graph, Set intergraphNodes)
    {
        // The clustering reads the graph and the pin and exclude settings, and writes its clusters
        // into the list holder.
        LayoutAlgorithm layout = new NeighborClustering();
        NeighborClusteringSettings settings = new NeighborClusteringSettings();
        ListHolder listHolder = new ClusterListResult();
        settings.setGraph(graph);
        // Clusters hold at most 4 nodes.
        settings.setMaxClusterSize(4);
        List nodes = ((TSGraph)graph).nodes();
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            TSDNode node = (TSDNode)iterator.next();
            if (node.isExpanded()) {
                settings.setExcluded(node, true);
            }
            // Intergraph end nodes are pinned, and nodes under any non-via constraint are excluded
            // from clustering.
            if (intergraphNodes.contains(node)) {
                settings.setPinned(node, true);
            }
        }
        LayoutContext2 context = this.layoutData.getLayout(graph);
        AbstractConstraintEventHandler cm = context.getService();
        for (Iterator iterator2 = cm.getConstraints().iterator(); iterator2.hasNext();) {
            TSConstraint constraint = (TSConstraint)iterator2.next();
            // Via constraints are skipped, so their nodes stay open to clustering.
            if (constraint instanceof TSNodeViaConstraint) {
                continue;
            }
            // Every node named by any other constraint is excluded, so collapsing a cluster cannot
            // take away a node that a constraint refers to.
            List nodeLists = TSLayoutConstraints.buildAllNodeLists(constraint);
            for (Iterator iterator3 = nodeLists.iterator(); iterator3.hasNext();) {
                TSDNode node = (TSDNode)iterator3.next();
                settings.setExcluded(node, true);
            }
        }
        // Border nodes are only excluded when the graph is the first layer.
        if (graph == this.graphs.get(0)) {
            List excludeNodes = new ArrayList(this.layoutData.getLeftNodes());
            excludeNodes.addAll(this.layoutData.getRightNodes());
            excludeNodes.addAll(this.layoutData.getBottomNodes());
            excludeNodes.addAll(this.layoutData.getTopNodes());
            for (Iterator iterator3 = excludeNodes.iterator(); iterator3.hasNext();) {
                TSDNode node = (TSDNode)iterator3.next();
                settings.setExcluded(node, true);
            }
        }
        layout.configure(settings);
        layout.setOutput(listHolder);
        layout.run();
        // The cluster list is changed in place below, so the list holder must return a modifiable
        // list.
        List partitions = listHolder.getClusters();
        for (Iterator iterator4 = partitions.iterator(); iterator4.hasNext();) {
            List partition = (List)iterator4.next();
            // A cluster of one node is not worth collapsing.
            if (partition.size() == 1) {
                iterator4.remove();
            }
        }
        return partitions;
    }
    
    private void mergeGraphBack(TSDNode nestedNode, TSDGraph nestedGraph)
    {
        TSDGraph graph = (TSDGraph)nestedNode.getOwnerGraph();
        TSDNode node = (TSDNode)this.collapsedNodes.get(nestedNode);
        nestedGraph.setLocalCenter(((TSGNode)nestedNode).getLocalCenter());
        // Edges and nodes are copied into new lists first, because removing them from the cluster
        // graph changes its own lists.
        List edgeList = new ArrayList(nestedGraph.edges());
        for (Iterator iterator = edgeList.iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            nestedGraph.remove(edge);
            graph.insert(edge);
        }
        List nodes = new ArrayList(nestedGraph.nodes());
        for (Iterator iterator2 = nodes.iterator(); iterator2.hasNext();) {
            TSDNode nestedNode2 = (TSDNode)iterator2.next();
            nestedGraph.remove(nestedNode2);
            graph.insert(nestedNode2);
        }
        List incomingEdges = new ArrayList(nestedNode.inEdges());
        List outgoingEdges = new ArrayList(nestedNode.outEdges());
        List disconnectedEdges = nestedNode.disconnectedEdges();
        for (Iterator iterator3 = disconnectedEdges.iterator(); iterator3.hasNext();) {
            TSDEdge edge2 = (TSDEdge)iterator3.next();
            if (!edge2.isIntergraphEdge() || !edge2.isViewable()) {
                continue;
            }
            if (edge2.getSourceNode() == nestedNode) {
                outgoingEdges.add(edge2);
            }
            else {
                incomingEdges.add(edge2);
            }
        }
        // Each edge returns to the cluster's highest-degree node, the node collapseNodesIntoGraph
        // took it from.
        for (Iterator iterator4 = incomingEdges.iterator(); iterator4.hasNext();) {
            TSDEdge edge3 = (TSDEdge)iterator4.next();
            edge3.setTargetNode(node);
            // Restores the saved connector; an edge that had none gets null back.
            edge3.setTargetConnector((TSConnector)this.targetConnectors.get(edge3));
        }
        for (Iterator iterator5 = outgoingEdges.iterator(); iterator5.hasNext();) {
            TSDEdge edge4 = (TSDEdge)iterator5.next();
            edge4.setSourceNode(node);
            edge4.setSourceConnector((TSConnector)this.sourceConnectors.get(edge4));
        }
        graph.discard(nestedNode);
        this.graphManager.discard(nestedGraph);
    }
    
    private void applySymmetricLayout()
    {
        // Because execute calls this only when the run is not stable, a dirty layout here always
        // gets symmetric true and scale 0, and a clean one gets symmetric false.
        LayoutAlgorithm layout = new SymmetricLayout();
        SymmetricLayoutContext context = new SymmetricLayoutContext();
        context.setGraphs(this.layoutData.getLayers());
        // A dirty layout is always symmetric; scale 0 is only set when the layout is also not
        // stable.
        if (this.layoutData.isDirty()) {
            context.setSymmetric(true);
            if (!this.layoutData.isStable()) {
                context.setScale(0.0);
            }
        }
        else {
            context.setSymmetric(this.layoutData.isStable());
        }
        for (Iterator iterator = this.layoutData.getLayers().iterator(); iterator.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator.next();
            OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
            SymmetricGraphOptions options = new SymmetricGraphOptions();
            options.setGraph(graph);
            // Several options take settings with different names: padding comes from cell height,
            // threshold from margin, and spacing from horizontal node spacing.
            options.setNodeSpacing(settings.getNodeSpacing());
            options.setRatio(settings.getRatio());
            options.setBalanced(settings.isBalanced());
            options.setScale(settings.getScale());
            options.setPadding(settings.getCellHeight());
            options.setThreshold(settings.getMargin());
            options.setStiffness(settings.getStiffness());
            options.setConnectorSet(settings.getConnectorSet());
            options.setConstraints(settings.getService());
            options.setSpacing(settings.getHorizontalNodeSpacing());
            context.putGraphLayout(graph, options);
        }
        // One run covers all layers together, each with its own options keyed by its graph.
        layout.setInput(context);
        layout.run();
        // Bends are dropped from every layer, including nested ones, after the symmetric pass.
        for (Iterator iterator2 = this.layoutData.getLayers().iterator(); iterator2.hasNext();) {
            TSDGraph graph2 = (TSDGraph)iterator2.next();
            // Bends from the symmetric pass are dropped; edges are routed again later.
            GraphUtils.discardPathNodes(graph2);
        }
    }
    
    private void applyLayoutResults(EdgeConnectorSupport connectorSupport)
    {
        // Graphs go from last to first, so nested graphs are finished before the graphs that
        // contain them.
        for (ListIterator iterator = this.graphs.listIterator(this.graphs.size()); iterator.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iterator.previous();
            this.layoutGraph(graph);
            // The node list is copied because mergeGraphBack adds and removes nodes in the graph.
            List nodes = new ArrayList(graph.nodes());
            for (Iterator iterator3 = nodes.iterator(); iterator3.hasNext();) {
                TSDNode nestedNode = (TSDNode)iterator3.next();
                TSDGraph nestedGraph = (TSDGraph)this.nestedNodes.get(nestedNode);
                if (nestedGraph != null) {
                    this.mergeGraphBack(nestedNode, nestedGraph);
                }
            }
            // Via edges are restored after clusters are merged back, so an original edge whose end
            // was clustered connects to a node that is again in the layer.
            this.reinsertViaEdges(graph);
            // Connectors added by addConnectors are removed once the layer no longer needs them
            // for layout.
            connectorSupport.discardConnectors(graph);
            // The last graph processed is the top-level graph.
            if (!iterator.hasPrevious()) {
                OrthogonalLayoutSettings settings = this.layoutData.getLayout(this.getGraph());
                // The gap uses the largest of the minimum node gap and two edge spacings, capped
                // at 5. Note that gapX uses the Y gap and gapY uses the X gap.
                double gapX = Math.max(this.layoutData.getMinNodeGapY(), 2.0 * settings.getHorizontalEdgeSpacing());
                // For example, a minimum X gap of 3 and a vertical edge spacing of 4 give max(3,
                // 8) = 8, capped to 5; no gap passed to alignPeripheralNodes exceeds 5.
                double gapY = Math.max(this.layoutData.getMinNodeGapX(), 2.0 * settings.getVerticalEdgeSpacing());
                gapX = Math.min(gapX, 5.0);
                gapY = Math.min(gapY, 5.0);
                // The margins are the same max values used when the border constraints were added
                // in execute.
                this.alignPeripheralNodes(gapX, gapY, Math.max(this.layoutData.getLeftMargin(), this.getVerticalMargin()), Math.max(this.layoutData.getRightMargin(), this.getVerticalMargin()), Math.max(this.layoutData.getBottomMargin(), this.getHorizontalMargin()), Math.max(this.layoutData.getTopMargin(), this.getHorizontalMargin()));
            }
            // Edge ends are straightened only in stable runs; a full run reroutes every edge
            // anyway.
            if (this.layoutData.isStable()) {
                this.adjustEdgePaths(graph);
            }
            // Labels are shifted and bounds refreshed for each layer, after all node moves for
            // that layer are done.
            GraphUtils.shiftGraphLabels(graph);
            graph.updateBounds();
        }
    }
    
    // Adds temporary edges between the expanded parents of the intergraph edges' end nodes.
    private List createProxyEdges(TSDGraph graph)
    {
        // Each proxy edge joins the nodes that enclose the intergraph edge's ends in this graph,
        // so the layout of this graph feels the pull of edges that cross into nested graphs.
        List proxyEdges = new ArrayList();
        List interEdges = GraphUtils.getIntergraphEdges(graph);
        for (Iterator iterator = interEdges.iterator(); iterator.hasNext();) {
            TSDEdge origEdge = (TSDEdge)iterator.next();
            // If both ends lie under the same node, start and end are equal and the proxy is a
            // self-loop.
            TSDNode start = TSNestingManager.getExpandedParentOf(graph, (TSDNode)origEdge.getSourceNode());
            TSDNode end = TSNestingManager.getExpandedParentOf(graph, (TSDNode)origEdge.getTargetNode());
            TSDEdge proxyEdge = (TSDEdge)graph.addEdge(start, end);
            // New connectors sit at the original edge's end points, so the proxy pulls from the
            // same place.
            TSConnector start2 = start.addConnector();
            TSConnector end2 = end.addConnector();
            start2.setCenter(origEdge.getSourceCenter());
            end2.setCenter(origEdge.getTargetCenter());
            proxyEdge.setSourceConnector(start2);
            proxyEdge.setTargetConnector(end2);
            // Proxies are returned for discardProxyEdges, the only place that removes them.
            proxyEdges.add(proxyEdge);
        }
        return proxyEdges;
    }
    
    private void discardProxyEdges(List proxyEdges)
    {
        for (Iterator iterator = proxyEdges.iterator(); iterator.hasNext();) {
            TSDEdge proxyEdge = (TSDEdge)iterator.next();
            // Ends and connectors are read before the edge is discarded, then the connectors that
            // createProxyEdges added are removed from their nodes.
            TSGraph ownerGraph = (TSDGraph)proxyEdge.getOwnerGraph();
            TSDNode startNode = (TSDNode)proxyEdge.getSourceNode();
            TSDNode endNode = (TSDNode)proxyEdge.getTargetNode();
            TSConnector startConnector = proxyEdge.getSourceConnector();
            TSConnector endConnector = proxyEdge.getTargetConnector();
            ownerGraph.discard(proxyEdge);
            startNode.discard(startConnector);
            endNode.discard(endConnector);
        }
    }
    
    private void layoutGraph(TSDGraph graph)
    {
        // Proxy edges exist only for the duration of this layer's layout and are discarded before
        // returning.
        List proxyEdges = this.createProxyEdges(graph);
        // Null for the top-level graph; otherwise the node whose nested graph this is.
        TSDNode ownerNode = TSNestingManager.nestedWithinNode(graph);
        TSConstPoint center = null;
        if (ownerNode != null) {
            // The owner node's center is saved and put back after the layout, so laying out the
            // nested graph does not move its owner.
            center = ((TSGNode)ownerNode).getLocalCenter();
        }
        OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
        // The builder is handed to the primary step, which builds its input from these spacings
        // and flags.
        LayoutInputBuilder inputBuilder = new LayoutInputBuilder();
        inputBuilder.setHorizontalSpacing(settings.getHorizontalNodeSpacing());
        inputBuilder.setVerticalSpacing(settings.getVerticalNodeSpacing());
        inputBuilder.setStable(this.layoutData.isStable());
        // Border node lists go only to the top-level graph's layout.
        if (graph == this.getGraph()) {
            inputBuilder.setLeftNodes(this.layoutData.getLeftNodes());
            inputBuilder.setRightNodes(this.layoutData.getRightNodes());
            inputBuilder.setBottomNodes(this.layoutData.getBottomNodes());
            inputBuilder.setTopNodes(this.layoutData.getTopNodes());
        }
        // Strict incremental is passed only in stable runs; in a full run the builder keeps its
        // default.
        if (this.layoutData.isStable()) {
            inputBuilder.setStrictIncremental(settings.isStrictIncremental());
        }
        // EdgeCompactionStep is the primary layout and ExactLocationGridLayout the secondary one;
        // ComponentLayout is given both below.
        EdgeCompactionStep primary = new EdgeCompactionStep();
        primary.setInputBuilder(inputBuilder);
        ExactLocationGridLayout secondary = new ExactLocationGridLayout();
        ExactLocationGridOptions gridSettings = new ExactLocationGridOptions();
        // Grid stability starts from the run's stable flag and may be forced on below.
        gridSettings.setStable(this.layoutData.isStable());
        // Grid placement is stable whenever there is more than one layer, or when the first layer
        // has border nodes.
        if (this.graphs.size() > 1) {
            gridSettings.setStable(true);
        }
        if (graph == this.graphs.get(0) && (!this.layoutData.getLeftNodes().isEmpty() || !this.layoutData.getRightNodes().isEmpty() || !this.layoutData.getBottomNodes().isEmpty() || !this.layoutData.getTopNodes().isEmpty())) {
            gridSettings.setStable(true);
        }
        gridSettings.setNodeSpacing(settings.getNodeSpacing());
        gridSettings.setRatio(settings.getRatio());
        gridSettings.setCellHeight(settings.getCellHeight());
        gridSettings.setMargin(settings.getMargin());
        // A full run always preserves order; only a stable run uses the user's setting.
        if (this.layoutData.isStable()) {
            gridSettings.setPreserveOrder(settings.isPreserveOrder());
        }
        else {
            gridSettings.setPreserveOrder(true);
        }
        gridSettings.setFlipped(settings.isFlipped());
        // Aspect ratio 0 means unset, and the scale is used instead.
        if (settings.getAspectRatio() != 0.0) {
            gridSettings.setScale2(settings.getAspectRatio());
        }
        else {
            gridSettings.setScale2(settings.getScale());
        }
        secondary.setOptions(gridSettings);
        // ComponentLayout gets the graph and its constraint service through the settings object.
        LayoutAlgorithm layout = new ComponentLayout();
        ComponentLayoutSettings cfg = new ComponentLayoutSettings(graph, settings.getService());
        // The remaining options are set after configure, on the same settings object.
        layout.configure(cfg);
        // These options are set on the object already passed to configure; layout reads them when
        // run is called.
        cfg.setStable(this.layoutData.isStable());
        cfg.setConstrained(settings.getConnectorSet());
        cfg.setPrimaryLayout(primary);
        cfg.setSecondaryLayout(secondary);
        cfg.setBalanced(settings.isBalanced());
        layout.run();
        // Restoring the owner's center undoes any move of the owner that laying out its nested
        // graph caused.
        if (ownerNode != null) {
            ((TSGNode)ownerNode).setLocalCenter(center);
        }
        this.discardProxyEdges(proxyEdges);
        // The margin reset only happens in stable runs and only when the owner's graph is part of
        // this layout.
        if (ownerNode != null && this.layoutData.isStable()) {
            TSDGraph ownerGraph = (TSDGraph)ownerNode.getOwnerGraph();
            if (this.layoutGraphs.contains(ownerGraph)) {
                LayoutContext2 context = this.layoutData.getLayout(ownerGraph);
                // Set to true as soon as one connector of the owner node is missing from the owner
                // graph's fixed set; an owner node with no connectors leaves the margins as they
                // are.
                boolean fixed = false;
                for (Iterator iterator = ownerNode.connectors().iterator(); iterator.hasNext();) {
                    TSConnector connector = (TSConnector)iterator.next();
                    if (!context.getConnectorSet().contains(connector)) {
                        fixed = true;
                        break;
                    }
                }
                // If any connector of the owner node is not fixed, the nested graph gets its
                // original margins back.
                if (fixed) {
                    // The original margins are the values kept while execute froze their updating,
                    // so they are the margins from before this run.
                    TSGraphTailor tailor = graph.getTailor();
                    tailor.setTopMargin(tailor.getOriginalTopMargin());
                    tailor.setBottomMargin(tailor.getOriginalBottomMargin());
                    tailor.setLeftMargin(tailor.getOriginalLeftMargin());
                    tailor.setRightMargin(tailor.getOriginalRightMargin());
                }
            }
        }
    }
    
    private void routeEdges2()
    {
        // One router run covers all layers; the layers are described to it through the routing
        // context.
        LayoutAlgorithm layout = new MultiPassEdgeRouter();
        RoutingContext context = new RoutingContext();
        // The shared setup gives the router the fixed connectors, gaps, spacings and constraint
        // graphs of every layer.
        this.configureRouter(context);
        // Slots are copied for each layer's intergraph and own edges; if an edge is listed for
        // more than one layer, the value from the layer earliest in the list is written last.
        for (ListIterator iterator = this.graphs.listIterator(this.graphs.size()); iterator.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iterator.previous();
            LayoutContext2 layoutContext = this.layoutData.getLayout(graph);
            List edgeList = GraphUtils.getIntergraphEdges(graph);
            edgeList.addAll(graph.edges());
            for (Iterator iterator2 = edgeList.iterator(); iterator2.hasNext();) {
                TSDEdge edge = (TSDEdge)iterator2.next();
                context.setSourceSlot(edge, layoutContext.getSourceSlot(edge));
                context.setTargetSlot(edge, layoutContext.getTargetSlot(edge));
            }
        }
        boolean hasBundleConstraints = this.hasBundleConstraints();
        // Side choice is free for a full layout; in stable mode it is only allowed when bundle
        // constraints exist.
        context.setSourceSideEnabled(!this.isStable() || hasBundleConstraints);
        context.setTargetSideEnabled(!this.isStable() || hasBundleConstraints);
        context.setLabelingEnabled(this.layoutData.isLabelingEnabled());
        // Fixed routing values: minimum spacing 5, spacing step 0.5 and normalization on.
        context.setMinSpacing(5.0);
        context.setSpacingStep(0.5);
        context.setUseNormalization(true);
        // A full run passes every edge of every layer, plus the viewable edges of all layout
        // graphs.
        if (!this.layoutData.isStable()) {
            for (Iterator iterator3 = this.graphs.iterator(); iterator3.hasNext();) {
                TSDGraph graph2 = (TSDGraph)iterator3.next();
                context.addAllEdges(graph2.edges());
            }
            context.addAllEdges(GraphUtils.getViewableEdgesInGraphs(this.layoutGraphs));
        }
        else {
            // Only edges whose current route is unusable are passed to the router.
            for (ListIterator iterator3 = this.graphs.listIterator(this.graphs.size()); iterator3.hasPrevious();) {
                TSDGraph graph2 = (TSDGraph)iterator3.previous();
                Set fixedConnectors = this.layoutData.getLayout(graph2).getConnectorSet();
                AbstractConstraintEventHandler conLayout2 = this.layoutData.getLayout(graph2).getService();
                // In a stable run each layer's current routes are checked by
                // EdgeNodeIntersectionStep against the nodes of the layer and every graph nested
                // in it.
                LayoutAlgorithm algo = new EdgeNodeIntersectionStep();
                OrthogonalRoutingContext routeContext = new OrthogonalRoutingContext();
                routeContext.setGraph(graph2);
                routeContext.setConnectors(fixedConnectors);
                routeContext.setNodes(this.getAllNestedNodes(graph2));
                // This list is modified below, first by removing outside edges and then by adding
                // the layer's own edges.
                List intergraphEdges = GraphUtils.getIntergraphEdges(graph2);
                List nonStandardIntergraphEdges = new ArrayList();
                for (Iterator standardEdges = intergraphEdges.iterator(); standardEdges.hasNext();) {
                    TSDEdge edge2 = (TSDEdge)standardEdges.next();
                    // Intergraph edges with an end outside the layout graphs go to the router as
                    // they are, without the intersection check.
                    if (!this.layoutGraphs.contains(edge2.getSourceNode().getOwnerGraph()) || !this.layoutGraphs.contains(edge2.getTargetNode().getOwnerGraph())) {
                        standardEdges.remove();
                        nonStandardIntergraphEdges.add(edge2);
                        continue;
                    }
                }
                // After this the list holds the layer's own edges and the intergraph edges whose
                // ends are both in layout graphs.
                intergraphEdges.addAll(graph2.edges());
                routeContext.setEdges(intergraphEdges);
                // For each intergraph edge the nodes enclosing its ends are passed to the check,
                // one set per edge.
                for (Iterator connectors = intergraphEdges.iterator(); connectors.hasNext();) {
                    TSDEdge edge2 = (TSDEdge)connectors.next();
                    if (!edge2.isIntergraphEdge()) {
                        continue;
                    }
                    routeContext.setObstacles(edge2, this.getNestedPathNodes(edge2));
                }
                // Fulfilled via constraints pass their via nodes, resolved to nodes in this layer,
                // as extra nodes for their edge.
                if (conLayout2 != null) {
                    for (Iterator conGraph = conLayout2.getConstraints().iterator(); conGraph.hasNext();) {
                        TSConstraint vias = (TSConstraint)conGraph.next();
                        if (vias.isFulfilled() && vias instanceof TSNodeViaConstraint) {
                            TSNodeViaConstraint nlc = (TSNodeViaConstraint)vias;
                            routeContext.addObstacles((TSDEdge)nlc.getEdge(), this.nodesInGraphPath(nlc.getNodeList(), graph2));
                        }
                    }
                }
                algo.setInput(routeContext);
                algo.run();
                AlgorithmResult segments = (AlgorithmResult)algo.getOutput();
                // Edges kept only if their ends leave on allowed sides; via edges not passing
                // their vias and bundled edges are then removed. Whatever is left out of this set
                // is rerouted.
                List routedEdges = this.filterRoutedEdges(segments.getEdges(), graph2);
                // Collects the edges that are not kept and so go to the router.
                List conGraph2 = new ArrayList();
                Set vias2 = new HashSet(routedEdges);
                // The kept set is narrowed in two steps: first via edges whose path misses a via
                // node, then every bundled edge.
                this.pruneUnroutedVias(vias2, conLayout2);
                this.removeBundledEdges(vias2, conLayout2);
                for (Iterator routedList = intergraphEdges.iterator(); routedList.hasNext();) {
                    TSDEdge routedEdge = (TSDEdge)routedList.next();
                    if (!vias2.contains(routedEdge)) {
                        conGraph2.add(routedEdge);
                    }
                }
                // Edges not kept are rerouted; intergraph edges with an end outside the layout
                // graphs always are.
                context.addAllEdges(conGraph2);
                context.addAllEdges(nonStandardIntergraphEdges);
            }
            // Per-graph routing is only turned on in stable runs, where each layer's edges were
            // chosen apart.
            context.setPerGraphRouting(true);
        }
        // Bits 1, 2, 4 and 8 mark left, right, bottom and top borders that have nodes. These bits
        // differ from the slot bits.
        int sideFlags = 0;
        if (!this.layoutData.getLeftNodes().isEmpty()) {
            sideFlags |= 0x1;
        }
        if (!this.layoutData.getRightNodes().isEmpty()) {
            sideFlags |= 0x2;
        }
        if (!this.layoutData.getBottomNodes().isEmpty()) {
            sideFlags |= 0x4;
        }
        if (!this.layoutData.getTopNodes().isEmpty()) {
            sideFlags |= 0x8;
        }
        context.setSideFlags(sideFlags);
        // The labeling context is built with the same router setup, then given labeling options
        // for each layer.
        OrthogonalLabelingContext context2 = new OrthogonalLabelingContext();
        context2.setGraph(this.getGraph());
        context2.addGraphs(this.graphs);
        // Nested mode follows the router's stable flag, not the layout context's.
        context2.setNestedMode(this.isStable());
        context2.setCompoundMode(true);
        this.configureRouter(context2);
        // Labeling gets an empty fixed-connector set.
        context2.setConnectorSet(Collections.EMPTY_SET);
        for (ListIterator iterator2 = this.graphs.listIterator(this.graphs.size()); iterator2.hasPrevious();) {
            TSDGraph graph3 = (TSDGraph)iterator2.previous();
            context2.putLabeling(graph3, this.layoutData.getLayout(graph3).getLabelingOptions());
            if (this.layoutData.getLayout(graph3).isUseCombLabeling()) {
                context2.addPinnedGraph(graph3);
            }
        }
        // Labels of source graphs and related graphs are included too, not only those of the
        // listed layers.
        context2.setIncludeSourceGraphs(true);
        context2.setIncludeRelatedGraphs(true);
        // The aspect ratio of the top graph's settings is passed as the scale; a value of 0 is
        // passed as it is.
        context.setScale(new Double(this.layoutData.getLayout(this.getGraph()).getAspectRatio()));
        context.setLabelingContext(context2);
        layout.setInput(context);
        layout.run();
    }
    
    private void buildLabels()
    {
        // Labels from every layer are gathered into one list and placed in a single
        // CompoundLabeler run.
        LayoutAlgorithm labeler = new CompoundLabeler();
        CompoundLabelContext context = new CompoundLabelContext();
        List labels = new ArrayList();
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph level = (TSDGraph)iterator.next();
            LabelingOptions labelingOptions = this.layoutData.getLayout(level).getLabelingOptions();
            List graphLabels = new ArrayList();
            // The same argument 16 is passed to each of the three label builders.
            graphLabels.addAll(level.buildConnectorLabels(16));
            graphLabels.addAll(level.buildEdgeLabels(16));
            graphLabels.addAll(level.buildNodeLabels(16));
            // Labels of viewable intergraph edges are added as well, since the edge builder calls
            // above may not cover edges that cross layers.
            for (Iterator interEdges = GraphUtils.getIntergraphEdges(level).iterator(); interEdges.hasNext();) {
                TSDEdge edge = (TSDEdge)interEdges.next();
                if (edge.isViewable()) {
                    final List edgeLabels = edge.labels();
                    graphLabels.addAll(edgeLabels);
                }
            }
            // setOptions is called once per layer on the same context.
            context.setOptions(labelingOptions);
            labels.addAll(graphLabels);
        }
        // The first layer is the root, and its own labels are skipped by the labeler.
        context.setRootGraph((TSDGraph)this.graphs.get(0));
        context.setSkipRootLabels(true);
        context.setLabels(labels);
        context.setStableMode(this.layoutData.isStable());
        labeler.setInput(context);
        labeler.run();
    }
    
    private boolean hasBundleConstraints()
    {
        boolean hasBundleConstraints = false;
        // Every constraint of every layer is scanned with no early exit; the result is true if any
        // one is a bundle constraint.
        for (ListIterator iterator = this.graphs.listIterator(this.graphs.size()); iterator.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iterator.previous();
            LayoutContext2 layout = this.layoutData.getLayout(graph);
            AbstractConstraintEventHandler constraintManager = layout.getService();
            for (Iterator iterator2 = constraintManager.getConstraints().iterator(); iterator2.hasNext();) {
                TSConstraint constraint = (TSConstraint)iterator2.next();
                if (!(constraint instanceof TSBundleConstraint)) {
                    continue;
                }
                hasBundleConstraints = true;
            }
        }
        return hasBundleConstraints;
    }
    
    private void runBendRemoval()
    {
        // One context carries per-layer spacings, border node lists and minimum gaps for both bend
        // removal passes.
        BendRemovalContext context = new BendRemovalContext();
        context.setGraph(this.getGraph());
        context.setGraphs(this.graphs);
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph level = (TSDGraph)iterator.next();
            OrthogonalLayoutSettings settings = this.layoutData.getLayout(level);
            context.setHorizontalNodeSpacing(level, settings.getHorizontalNodeSpacing());
            context.setVerticalNodeSpacing(level, settings.getVerticalNodeSpacing());
            context.setHorizontalEdgeSpacing(level, settings.getHorizontalEdgeSpacing());
            context.setVerticalEdgeSpacing(level, settings.getVerticalEdgeSpacing());
        }
        context.setLeftNodes(this.layoutData.getLeftNodes());
        context.setRightNodes(this.layoutData.getRightNodes());
        context.setBottomNodes(this.layoutData.getBottomNodes());
        context.setTopNodes(this.layoutData.getTopNodes());
        context.setMinGapY(this.layoutData.getMinNodeGapY());
        context.setMinGapX(this.layoutData.getMinNodeGapX());
        // BendRemovalStep runs first and BendRemovalPostStep second, on the same context.
        LayoutAlgorithm algorithm = new BendRemovalStep();
        algorithm.setInput(context);
        algorithm.run();
        algorithm = new BendRemovalPostStep();
        algorithm.setInput(context);
        algorithm.run();
    }
    
    /**
     * Applied to every layer, so all their margins freeze or resume together.
     */
    private void setUpdateOriginalMargins(boolean value)
    {
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator.next();
            graph.setUpdateOriginalMargins(value);
        }
    }
    
    // Collects the nodes that enclose the edge's end nodes below its transform graph.
    private List getNestedPathNodes(TSDEdge edge)
    {
        // Climbs from each end node, adding the node that holds each graph it passes through,
        // until it reaches the edge's transform graph. Both ends must lie in that graph or below
        // it.
        List pathNodes = new ArrayList();
        TSDGraph transformGraph = (TSDGraph)edge.getTransformGraph();
        // For example, a source in a graph nested in node N of the transform graph adds just N; an
        // end already in the transform graph adds nothing.
        TSNode nestedNode = (TSNode)edge.getSourceNode();
        while (nestedNode.getOwnerGraph() != transformGraph) {
            nestedNode = TSNestingManager.nestedWithinNode((TSDGraph)nestedNode.getOwnerGraph());
            pathNodes.add(nestedNode);
        }
        nestedNode = (TSNode)edge.getTargetNode();
        while (nestedNode.getOwnerGraph() != transformGraph) {
            nestedNode = TSNestingManager.nestedWithinNode((TSDGraph)nestedNode.getOwnerGraph());
            pathNodes.add(nestedNode);
        }
        return pathNodes;
    }
    
    /**
     * Removes from the kept set each via edge whose current path does not pass all its via nodes
     * in order, so that edge is routed again.
     */
    private void pruneUnroutedVias(Set routedEdges, AbstractConstraintEventHandler constraintManager)
    {
        // A layer with no constraint service keeps its routed edges unchanged.
        if (constraintManager == null) {
            return;
        }
        for (Iterator iterator = constraintManager.getConstraints().iterator(); iterator.hasNext();) {
            TSConstraint constraint = (TSConstraint)iterator.next();
            if (constraint.isFulfilled() && constraint instanceof TSNodeViaConstraint) {
                TSNodeViaConstraint nlc = (TSNodeViaConstraint)constraint;
                TSDEdge edge = (TSDEdge)nlc.getEdge();
                // Edges already dropped from the kept set need no path check.
                if (!routedEdges.contains(edge)) {
                    continue;
                }
                if (this.isEdgeRoutable(edge, nlc.getNodeList())) {
                    continue;
                }
                routedEdges.remove(edge);
            }
        }
    }
    
    /**
     * Every edge named by a bundle constraint is taken out of the kept set, whatever its current
     * path looks like.
     */
    private void removeBundledEdges(Set routedEdges, AbstractConstraintEventHandler constraintManager)
    {
        if (constraintManager == null) {
            return;
        }
        for (Iterator iterator = constraintManager.getConstraints().iterator(); iterator.hasNext();) {
            TSConstraint constraint = (TSConstraint)iterator.next();
            if (constraint instanceof TSBundleConstraint) {
                TSBundleConstraint bundleConstraint = (TSBundleConstraint)constraint;
                List edgeList = bundleConstraint.getEdgeList();
                for (Iterator iterator2 = edgeList.iterator(); iterator2.hasNext();) {
                    TSDEdge edge = (TSDEdge)iterator2.next();
                    routedEdges.remove(edge);
                }
            }
        }
    }
    
    // Checks that the edge path passes through all via nodes in order.
    private boolean isEdgeRoutable(TSDEdge edge, List nodes)
    {
        // Path segments are consumed in order and never revisited, so each via node must be
        // crossed at or after the point where the previous one was.
        Iterator pathEdgeIterator = edge.pathEdges().iterator();
        TSConstPoint startPoint = null;
        TSConstPoint endPoint = null;
        boolean edgeIsGood = true;
        // A copy is trimmed, so the constraint's own list is left unchanged.
        List nodeList = new LinkedList(nodes);
        // An end node at the head or tail of the list is trivially on the path, so it is removed.
        if (nodeList.indexOf(edge.getSourceNode()) == 0) {
            nodeList.remove(0);
        }
        // The size check avoids reading the last index of an empty list after the source was
        // removed.
        if (nodeList.size() > 0 && nodeList.lastIndexOf(edge.getTargetNode()) == nodeList.size() - 1) {
            nodeList.remove(nodeList.size() - 1);
        }
        // Each pass resumes from the last crossing point; a null point after any node makes the
        // result false.
        for (Iterator iterator2 = nodeList.iterator(); iterator2.hasNext() && edgeIsGood; edgeIsGood = (startPoint != null)) {
            TSDNode node = (TSDNode)iterator2.next();
            // A later via node is first tested on the rest of the segment that crossed the
            // previous node, from that crossing point to the segment's end.
            if (startPoint != null) {
                startPoint = this.intersectNodeBoundary(node, startPoint, endPoint);
            }
            // If that rest misses the node, later segments are tried until one crosses it; if none
            // do, startPoint stays null and the result becomes false. An empty via list returns
            // true.
            while (pathEdgeIterator.hasNext() && startPoint == null) {
                TSPEdge pathEdge = (TSPEdge)pathEdgeIterator.next();
                startPoint = pathEdge.getSourcePoint();
                endPoint = pathEdge.getTargetPoint();
                startPoint = this.intersectNodeBoundary(node, startPoint, endPoint);
            }
        }
        return edgeIsGood;
    }
    
    /**
     * Returns null if the segment misses the node, p2 if p2 is inside, otherwise an approximate
     * crossing on the side the segment mainly runs toward.
     */
    private TSConstPoint intersectNodeBoundary(TSDNode node, TSConstPoint p1, TSConstPoint p2)
    {
        // The segment runs from p1 to p2, and only the part up to p2 counts.
        TSConstPoint intersection = null;
        // A segment that does not touch the node's bounds gives null, which isEdgeRoutable takes
        // as no crossing.
        if (!node.getBounds().intersectsLine(p1.getX(), p1.getY(), p2.getX(), p2.getY())) {
            return null;
        }
        if (node.contains(p2)) {
            return p2;
        }
        double x;
        double y;
        // A tie between the x and y extents counts as horizontal. For example, p1 (0,0) to p2
        // (0,100) is vertical, and since p2.y is larger the point is (0, node top).
        if (Math.abs(p1.getX() - p2.getX()) < Math.abs(p1.getY() - p2.getY())) {
            x = p2.getX();
            if (p2.getY() < p1.getY()) {
                y = node.getBottom();
            }
            else {
                y = node.getTop();
            }
        }
        else {
            // The crossing keeps p2's other coordinate; for an axis-parallel segment that equals
            // p1's, so the point lies on the segment.
            y = p2.getY();
            if (p2.getX() < p1.getX()) {
                x = node.getLeft();
            }
            else {
                x = node.getRight();
            }
        }
        intersection = new TSConstPoint(x, y);
        return intersection;
    }
    
    private List filterRoutedEdges(List routedEdges, TSDGraph graph)
    {
        LayoutContext2 context = this.layoutData.getLayout(graph);
        List filteredEdges = new ArrayList();
        for (Iterator iterator = routedEdges.iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            // Slots are read from the context of the layer being checked.
            int sourceSlot = context.getSourceSlot(edge);
            int targetSlot = context.getTargetSlot(edge);
            // 15 sets every side bit, so any direction fits and no check is needed.
            if (sourceSlot == 15 && targetSlot == 15) {
                filteredEdges.add(edge);
            }
            else {
                // The end points of the edge's current route, each compared with the next point
                // along the path.
                TSConstPoint sp = edge.getSourcePoint();
                TSConstPoint tp = edge.getTargetPoint();
                TSConstPoint sp2;
                TSConstPoint tp2;
                // With no bends, each end is checked in the direction of the other end.
                if (edge.numberOfPathNodes() == 0) {
                    sp2 = tp;
                    tp2 = sp;
                }
                else {
                    // Path nodes are numbered from 1, so index 1 is the bend nearest the source
                    // and the highest index is the bend nearest the target.
                    sp2 = edge.getPathNodeAt(1).getCenter();
                    tp2 = edge.getPathNodeAt(edge.numberOfPathNodes()).getCenter();
                }
                // For example, source slot 2 with the first bend to the right of the source point
                // gives side 2, which matches, so the target end is checked next.
                if (!this.sideMatches(sp, sp2, sourceSlot)) {
                    continue;
                }
                if (!this.sideMatches(tp, tp2, targetSlot)) {
                    continue;
                }
                filteredEdges.add(edge);
            }
        }
        return filteredEdges;
    }
    
    // Returns whether the direction from the connector point to the next point is one of the slot's side bits.
    private boolean sideMatches(TSConstPoint connectorPoint, TSConstPoint segP2, int slot)
    {
        // The side is found from the direction of the first segment leaving the connector point.
        double dx = segP2.getX() - connectorPoint.getX();
        double dy = segP2.getY() - connectorPoint.getY();
        int side;
        // A tie between dx and dy counts as vertical; a zero-length segment counts as side 4.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0.0) {
                side = 2;
            }
            else {
                side = 1;
            }
        }
        else if (dy > 0.0) {
            side = 8;
        }
        else {
            side = 4;
        }
        // For example, a connector at (0,0) with next point (10,3) gives side 2; slot 3 contains
        // bit 2, so it matches, while slot 12 does not.
        return (side & slot) != 0x0;
    }
    
    /**
     * Maps each via node to the nodes that enclose it in this layer, so the check in routeEdges2
     * compares the path with nodes that belong to the layer.
     */
    private List nodesInGraphPath(List pathNodes, TSDGraph graph)
    {
        List nodes = new ArrayList();
        for (Iterator iterator = pathNodes.iterator(); iterator.hasNext();) {
            TSDNode node = (TSDNode)iterator.next();
            // Unreachable via nodes add nothing.
            if (!node.isReachable()) {
                continue;
            }
            // Climbs to the ancestor in this graph, collecting every enclosing node on the way;
            // unreachable nodes and nodes with no ancestor here are skipped.
            while (node != null && node.getOwnerGraph() != graph) {
                nodes.add(node);
                node = TSNestingManager.nestedWithinNode((TSDGraph)node.getOwnerGraph());
            }
            // A node that ends up with no enclosing node in this graph adds only the nodes
            // collected on the way up, not an ancestor in this graph.
            if (node == null) {
                continue;
            }
            nodes.add(node);
        }
        return nodes;
    }
    
    private List getAllNestedNodes(TSDGraph graph)
    {
        List graphList = new ArrayList();
        // The nested graphs are gathered first and the graph itself is appended last, so the
        // result has nodes from every level at or below it.
        TSNestingManager.buildAllNestedGraphList(graph, graphList, false);
        graphList.add(graph);
        List nodes = new ArrayList();
        for (Iterator iterator = graphList.iterator(); iterator.hasNext();) {
            TSDGraph graph2 = (TSDGraph)iterator.next();
            nodes.addAll(graph2.nodes());
        }
        return nodes;
    }
    
    /**
     * The union of all layers' fixed connector sets; the router and the labeling context both
     * receive it.
     */
    private Set collectFixedConnectors()
    {
        Set connectors = new HashSet();
        for (Iterator iterator = this.graphs.iterator(); iterator.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator.next();
            OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
            connectors.addAll(settings.getConnectorSet());
        }
        return connectors;
    }
    
    /**
     * Used for both the routing context and the labeling context, each time with new constraint
     * graphs.
     */
    private void configureRouter(RoutingContext2 context)
    {
        context.setGraph(this.getGraph());
        context.setConnectorSet(this.collectFixedConnectors());
        // The two constraint graphs gather constraints from every layer, so all layers share one
        // horizontal and one vertical system.
        ConstraintGraph horizontalConstraints = new ConstraintGraph();
        ConstraintGraph verticalConstraints = new ConstraintGraph();
        // Gaps come from the layout context and apply to the whole run.
        context.setHorizontalGap(this.layoutData.getHorizontalGap());
        context.setVerticalGap(this.layoutData.getVerticalGap());
        for (ListIterator iterator = this.graphs.listIterator(this.graphs.size()); iterator.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iterator.previous();
            OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
            this.configureGraphRouter(settings, context);
            // Constraints from each layer are added to the same constraint graphs on each pass of
            // the loop.
            this.applyConstraints(settings.getService(), horizontalConstraints, verticalConstraints, context);
            // Nodes are marked as unexpanded only in layers whose settings say collapsed.
            if (!settings.isCollapsed()) {
                continue;
            }
            this.markUnexpandedNodes(graph, context);
        }
        // Symmetry pairs are added after all layers' constraints are in place, and only in stable
        // runs.
        if (this.layoutData.isStable()) {
            for (Iterator iterator2 = this.graphs.iterator(); iterator2.hasNext();) {
                TSDGraph graph = (TSDGraph)iterator2.next();
                OrthogonalLayoutSettings settings = this.layoutData.getLayout(graph);
                if (!settings.isStrictIncremental()) {
                    continue;
                }
                // Symmetry pairs only constrain graphs in strict incremental mode.
                this.applySymmetryPairs(horizontalConstraints, true, this.getSymmetryPairs(graph, true));
                this.applySymmetryPairs(verticalConstraints, false, this.getSymmetryPairs(graph, false));
            }
        }
        context.setHorizontalConstraints(horizontalConstraints);
        context.setVerticalConstraints(verticalConstraints);
        // Every viewable graph of the manager that is also a layout graph is added to the router
        // and marked fixed.
        for (Iterator iterator2 = this.graphManager.graphs().iterator(); iterator2.hasNext();) {
            TSDGraph graph = (TSDGraph)iterator2.next();
            if (!graph.isViewable() || !this.layoutGraphs.contains(graph)) {
                continue;
            }
            context.addGraph(graph);
            context.setGraphFixed(graph, true);
        }
    }
    
    private void configureGraphRouter(OrthogonalLayoutSettings settings, RoutingContext2 context)
    {
        // Each spacing is set twice, once through the graph-last setters and once through the
        // graph-first ones, so both forms carry the same values.
        context.setVerticalNodeSpacing(settings.getVerticalNodeSpacing(), settings.getGraph());
        context.setHorizontalNodeSpacing(settings.getHorizontalNodeSpacing(), settings.getGraph());
        context.setVerticalEdgeSpacing(settings.getVerticalEdgeSpacing(), settings.getGraph());
        context.setHorizontalEdgeSpacing(settings.getHorizontalEdgeSpacing(), settings.getGraph());
        context.setGraphHorizontalEdgeSpacing(settings.getGraph(), settings.getHorizontalEdgeSpacing());
        context.setGraphVerticalEdgeSpacing(settings.getGraph(), settings.getVerticalEdgeSpacing());
        // Node offsets are only set for border nodes of the top-level graph.
        if (settings.getGraph() == this.getGraph()) {
            Set leftRightNodes = new HashSet(this.layoutData.getLeftNodes());
            leftRightNodes.addAll(this.layoutData.getRightNodes());
            Set bottomTopNodes = new HashSet(this.layoutData.getBottomNodes());
            bottomTopNodes.addAll(this.layoutData.getTopNodes());
            // Border nodes are offset by at least half the minimum gap and at least the edge
            // spacing; left and right nodes use the X gap.
            double xGap = Math.max(this.layoutData.getMinNodeGapY() / 2.0, settings.getHorizontalEdgeSpacing());
            double yGap = Math.max(this.layoutData.getMinNodeGapX() / 2.0, settings.getVerticalEdgeSpacing());
            // A node listed on a left or right border and also on a bottom or top border gets both
            // offsets.
            for (Iterator iterator = this.getGraph().nodes().iterator(); iterator.hasNext();) {
                TSDNode node = (TSDNode)iterator.next();
                if (leftRightNodes.contains(node)) {
                    context.setNodeOffset(node, yGap, true);
                }
                if (bottomTopNodes.contains(node)) {
                    context.setNodeOffset(node, xGap, false);
                }
            }
        }
    }
    
    private void applyConstraints(AbstractConstraintEventHandler constraintManager, ConstraintGraph horizontalConstraints, ConstraintGraph verticalConstraints, RoutingContext2 context)
    {
        // The horizontal graph takes the constraints in their own direction; the vertical graph,
        // per the existing comment, takes them reversed.
        horizontalConstraints.applyConstraints(constraintManager);
        // The vertical graph gets the reversed constraints.
        verticalConstraints.applyReversedConstraints(constraintManager);
        // Alignment edges are added after the other constraints of the same service, to the same
        // two graphs.
        this.applyAlignmentConstraints(constraintManager, horizontalConstraints, verticalConstraints, context);
        for (Iterator iterator = constraintManager.getConstraints().iterator(); iterator.hasNext();) {
            TSConstraint tsc = (TSConstraint)iterator.next();
            if (tsc.isFulfilled()) {
                // Only fulfilled exact location and via constraints reach the router; constraints
                // that are not fulfilled are ignored here.
                if (tsc instanceof TSExactLocationConstraint) {
                    context.setNodeFixed((TSDNode)((TSExactLocationConstraint)tsc).getNode(), true);
                }
                else if (tsc instanceof TSNodeViaConstraint) {
                    TSNodeViaConstraint cst = (TSNodeViaConstraint)tsc;
                    context.setEdgeVias((TSDEdge)cst.getEdge(), cst.getNodeList());
                }
            }
            // Bundle constraints are passed whether or not they are fulfilled, but only to a
            // RoutingContext; the labeling context does not receive them.
            if (tsc instanceof TSBundleConstraint) {
                TSBundleConstraint bundleConstraint = (TSBundleConstraint)tsc;
                if (context instanceof RoutingContext) {
                    ((RoutingContext)context).addBundleConstraint(bundleConstraint);
                }
            }
        }
    }
    
    // Keeps the centers of nodes under a center alignment constraint on the same line.
    private void applyAlignmentConstraints(AbstractConstraintEventHandler constraintManager, ConstraintGraph horizontalConstraints, ConstraintGraph verticalConstraints, RoutingContext2 context)
    {
        // Only fulfilled alignment constraints with at least two nodes are used.
        List constraints = constraintManager.getConstraints();
        for (Iterator iterator = constraints.iterator(); iterator.hasNext();) {
            TSConstraint constraint = (TSConstraint)iterator.next();
            if (!(constraint instanceof TSAlignmentConstraint)) {
                continue;
            }
            TSAlignmentConstraint alignmentConstraint = (TSAlignmentConstraint)constraint;
            if (!alignmentConstraint.isFulfilled()) {
                continue;
            }
            List nodeList = alignmentConstraint.getNodeList();
            if (nodeList.size() <= 1) {
                continue;
            }
            // Only alignment 0 is handled; its node centers are held together by a pair of
            // opposite edges.
            if (alignmentConstraint.getAlignment() != 0) {
                continue;
            }
            // Each later node is tied to the first node, not to the node before it, so every tie
            // refers to the same anchor.
            Iterator iterator2 = nodeList.iterator();
            TSDNode firstNode = (TSDNode)iterator2.next();
            ConstraintNode cn1 = null;
            // Orientation 1 uses the bottom sides in the vertical graph; any other orientation
            // uses the left sides in the horizontal graph.
            if (alignmentConstraint.getOrientation() == 1) {
                cn1 = verticalConstraints.getBottomNode(firstNode);
            }
            else {
                cn1 = horizontalConstraints.getLeftNode(firstNode);
            }
            while (iterator2.hasNext()) {
                TSDNode nextNode = (TSDNode)iterator2.next();
                if (alignmentConstraint.getOrientation() == 1) {
                    ConstraintNode cn2 = verticalConstraints.getBottomNode(nextNode);
                    // Centers line up when the bottoms differ by half the height difference. For
                    // example, heights 40 and 20 give 10.
                    double dif = (firstNode.getLocalHeight() - nextNode.getLocalHeight()) / 2.0;
                    verticalConstraints.addWeightedEdge(cn1, cn2, dif);
                    verticalConstraints.addWeightedEdge(cn2, cn1, -dif);
                    context.setAlignedY(nextNode, true);
                    context.setAlignedY(firstNode, true);
                }
                else {
                    ConstraintNode cn2 = horizontalConstraints.getLeftNode(nextNode);
                    // For example, widths 30 and 50 give -10, so the wider node's left side sits
                    // 10 lower in x and both centers match.
                    double dif = (firstNode.getLocalWidth() - nextNode.getLocalWidth()) / 2.0;
                    horizontalConstraints.addWeightedEdge(cn1, cn2, dif);
                    horizontalConstraints.addWeightedEdge(cn2, cn1, -dif);
                    context.setAlignedX(nextNode, true);
                    context.setAlignedX(firstNode, true);
                }
            }
        }
    }
    
    /**
     * Marks every node that is not expanded in a collapsed layer, so the router treats it as
     * unexpanded.
     */
    private void markUnexpandedNodes(TSDGraph graph, RoutingContext2 context)
    {
        List nodes = graph.nodes();
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            TSDNode node = (TSDNode)iterator.next();
            if (node.isExpanded()) {
                continue;
            }
            context.setUnexpanded(node, true);
        }
    }
    
    // Straightens the first and last segments of the edges so that they leave their nodes orthogonally.
    private void adjustEdgePaths(TSDGraph graph)
    {
        // Only intergraph edges with both ends in layout graphs are kept, then the layer's own
        // edges are added.
        List edgeList = GraphUtils.getIntergraphEdges(graph);
        for (Iterator iterator = edgeList.iterator(); iterator.hasNext();) {
            TSDEdge edge = (TSDEdge)iterator.next();
            if (this.layoutGraphs.contains(edge.getSourceNode().getOwnerGraph()) && this.layoutGraphs.contains(edge.getTargetNode().getOwnerGraph())) {
                continue;
            }
            iterator.remove();
        }
        edgeList.addAll(graph.edges());
        // Fixed connectors may be moved below, but only when at most one edge uses them.
        Set fixedConnectors = this.layoutData.getLayout(graph).getConnectorSet();
        if (edgeList.size() > 0) {
            // The two points are reused for every edge to avoid a new allocation per edge.
            TSPoint mp = new TSPoint();
            TSPoint sp = new TSPoint();
            for (Iterator iterator2 = edgeList.iterator(); iterator2.hasNext();) {
                TSDEdge edge = (TSDEdge)iterator2.next();
                TSConstPoint startConnPt = edge.getSourcePoint();
                TSConstPoint endConnPt = edge.getTargetPoint();
                // With bends, the first and last bends are moved onto the line of their connector
                // point, so each end segment leaves straight from the node.
                if (edge.numberOfPathNodes() > 0) {
                    TSPNode startNode = edge.getPathNodeAt(1);
                    if (edge.numberOfPathNodes() > 1) {
                        // The second bend, or the target point if there is only one bend, decides
                        // which way the first segment should run.
                        mp.setLocation(edge.getPathNodeAt(2).getCenter());
                    }
                    else {
                        mp.setLocation(endConnPt);
                    }
                    sp.setLocation(startNode.getCenter());
                    if (this.isVerticalSegment((TSDNode)edge.getSourceNode(), startConnPt, sp, mp)) {
                        startNode.setCenterY(startConnPt.getY());
                    }
                    else {
                        startNode.setCenterX(startConnPt.getX());
                    }
                    // The last bend is handled the same way against the target point, using the
                    // bend before it or the source point.
                    TSPNode endNode = edge.getPathNodeAt(edge.numberOfPathNodes());
                    if (edge.numberOfPathNodes() > 1) {
                        mp.setLocation(edge.getPathNodeAt(edge.numberOfPathNodes() - 1).getCenter());
                    }
                    else {
                        mp.setLocation(startConnPt);
                    }
                    sp.setLocation(endNode.getCenter());
                    if (this.isVerticalSegment((TSDNode)edge.getTargetNode(), endConnPt, sp, mp)) {
                        endNode.setCenterY(endConnPt.getY());
                    }
                    else {
                        endNode.setCenterX(endConnPt.getX());
                    }
                }
                else {
                    // Without bends the edge can only be straight if the nodes overlap across the
                    // edge's direction.
                    TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                    TSDNode destNode = (TSDNode)edge.getTargetNode();
                    TSConnector theSourceConnector = edge.getSourceConnector();
                    TSConnector theTargetConnector = edge.getTargetConnector();
                    // With no bends, if the nodes overlap vertically (hi > lo), the edge is made
                    // horizontal at a shared y kept 0.01 inside the overlap; otherwise horizontal
                    // overlap is tried for a vertical edge.
                    double hi = Math.min(sourceNode.getTop(), destNode.getTop());
                    double lo = Math.max(sourceNode.getBottom(), destNode.getBottom());
                    if (hi > lo) {
                        double y;
                        if (theSourceConnector != null) {
                            y = theSourceConnector.getCenterY();
                        }
                        else if (theTargetConnector != null) {
                            y = theTargetConnector.getCenterY();
                        }
                        else {
                            y = (startConnPt.getY() + endConnPt.getY()) / 2.0;
                        }
                        // For example, an overlap from 10 to 30 with y = 35 clamps y to 29.99; y =
                        // 5 would clamp to 10.01.
                        if (y > hi - 0.01) {
                            y = hi - 0.01;
                        }
                        if (y < lo + 0.01) {
                            y = lo + 0.01;
                        }
                        if (theSourceConnector != null) {
                            // Only a fixed connector used by at most one edge is moved; a shared
                            // one would move other edges too.
                            if (fixedConnectors.contains(theSourceConnector) && theSourceConnector.degree() <= 1) {
                                // For example, y = 29.99 on a node centered at 20 and 20 high
                                // gives a proportional offset of 0.4995.
                                theSourceConnector.setProportionalYOffset((y - sourceNode.getCenterY()) / sourceNode.getHeight());
                                theSourceConnector.setConstantYOffset(0.0);
                                edge.setSourceClipping(0.0, 0.0, true);
                            }
                        }
                        else {
                            // An end without a connector is moved through clipping instead: the y
                            // proportion changes and the x proportion is kept.
                            edge.setSourceClipping(edge.getSourceClipping().getXOffset(), (y - sourceNode.getCenterY()) / sourceNode.getHeight(), true);
                        }
                        if (theTargetConnector != null) {
                            if (fixedConnectors.contains(theTargetConnector) && theTargetConnector.degree() <= 1) {
                                theTargetConnector.setProportionalYOffset((y - destNode.getCenterY()) / destNode.getHeight());
                                theTargetConnector.setConstantYOffset(0.0);
                                edge.setTargetClipping(0.0, 0.0, true);
                            }
                        }
                        else {
                            edge.setTargetClipping(edge.getTargetClipping().getXOffset(), (y - destNode.getCenterY()) / destNode.getHeight(), true);
                        }
                    }
                    else {
                        // The horizontal test repeats the vertical case on the x axis, tried only
                        // when the nodes do not overlap vertically.
                        hi = Math.min(sourceNode.getRight(), destNode.getRight());
                        lo = Math.max(sourceNode.getLeft(), destNode.getLeft());
                        if (hi > lo) {
                            double x;
                            if (theSourceConnector != null) {
                                x = theSourceConnector.getCenterX();
                            }
                            else if (theTargetConnector != null) {
                                x = theTargetConnector.getCenterX();
                            }
                            else {
                                x = (startConnPt.getX() + endConnPt.getX()) / 2.0;
                            }
                            if (x > hi - 0.01) {
                                x = hi - 0.01;
                            }
                            if (x < lo + 0.01) {
                                x = lo + 0.01;
                            }
                            if (theSourceConnector != null) {
                                if (fixedConnectors.contains(theSourceConnector) && theSourceConnector.degree() <= 1) {
                                    theSourceConnector.setProportionalXOffset((x - sourceNode.getCenterX()) / sourceNode.getWidth());
                                    theSourceConnector.setConstantXOffset(0.0);
                                    edge.setSourceClipping(0.0, 0.0, true);
                                }
                            }
                            else {
                                edge.setSourceClipping((x - sourceNode.getCenterX()) / sourceNode.getWidth(), edge.getSourceClipping().getYOffset(), true);
                            }
                            if (theTargetConnector != null) {
                                if (fixedConnectors.contains(theTargetConnector) && theTargetConnector.degree() <= 1) {
                                    theTargetConnector.setProportionalXOffset((x - destNode.getCenterX()) / destNode.getWidth());
                                    theTargetConnector.setConstantXOffset(0.0);
                                    edge.setTargetClipping(0.0, 0.0, true);
                                }
                            }
                            else {
                                edge.setTargetClipping((x - destNode.getCenterX()) / destNode.getWidth(), edge.getTargetClipping().getYOffset(), true);
                            }
                        }
                    }
                }
                // Every edge gets its ends checked, with or without bends, after its bends were
                // moved.
                this.fixEdgeEndpoints(edge);
            }
        }
    }
    
    /**
     * Used by adjustEdgePaths to choose whether a bend copies the connector point's y (true) or
     * its x (false).
     */
    private boolean isVerticalSegment(TSDNode node, TSConstPoint boundaryPoint, TSConstPoint currentPoint, TSConstPoint midPoint)
    {
        // An end on a left or right side means the first bend shares its y (vertical segment
        // reported true), a top or bottom end means it shares its x; otherwise the longer run
        // decides.
        if (Math.abs(boundaryPoint.getX() - node.getRight()) < 0.1 || Math.abs(boundaryPoint.getX() - node.getLeft()) < 0.1) {
            return true;
        }
        if (Math.abs(boundaryPoint.getY() - node.getTop()) < 0.1 || Math.abs(boundaryPoint.getY() - node.getBottom()) < 0.1) {
            return false;
        }
        // For example, boundary (0,0), bend (5,1) and next point (5,20) give 5 times 0 against 1
        // times 19, so the second segment decides and the result is true.
        double hor0 = Math.abs(boundaryPoint.getX() - currentPoint.getX());
        double ver0 = Math.abs(boundaryPoint.getY() - currentPoint.getY());
        double hor2 = Math.abs(currentPoint.getX() - midPoint.getX());
        double ver2 = Math.abs(currentPoint.getY() - midPoint.getY());
        boolean vertical;
        if (hor0 * hor2 > ver0 * ver2) {
            vertical = hor0 > ver0;
        }
        else {
            vertical = hor2 < ver2;
        }
        return vertical;
    }
    
    // Removes path nodes lying inside an end node and clips the edge at that node's boundary.
    private void fixEdgeEndpoints(TSDEdge edge)
    {
        // Only an end without a connector is clipped; an end with a connector keeps its position.
        if (edge.getSourceConnector() == null) {
            List pathNodes = edge.pathNodes();
            TSConstRect bounds = ((TSDNode)edge.getSourceNode()).getBounds();
            // The number of leading bends that lie inside the source node.
            int count = this.countNodesInside(pathNodes, bounds);
            TSConstPoint p2;
            // p2 is the first bend outside the node, or the target point if every bend is inside.
            if (count < pathNodes.size()) {
                p2 = ((TSPNode)pathNodes.get(count)).getCenter();
            }
            else {
                p2 = edge.getTargetPoint();
            }
            TSConstPoint p3;
            // p3 is the last bend inside the node, or the source point if none are; the segment
            // from p3 to p2 is where the route leaves the node.
            if (count > 0) {
                p3 = ((TSPNode)pathNodes.get(count - 1)).getCenter();
            }
            else {
                p3 = edge.getSourcePoint();
            }
            // If the line meets the node boundary, bends inside the node are dropped and the edge
            // is clipped at the crossing point.
            TSConstPoint p4 = bounds.intersection(p3.getX(), p3.getY(), p2.getX(), p2.getY());
            // If that segment does not meet the bounds, the bends and clipping are left as they
            // are.
            if (p4 != null) {
                for (int i = 0; i < count; ++i) {
                    edge.discard((TSPNode)pathNodes.get(i));
                }
                // Clipping proportions are set from the crossing's offset to the node center,
                // using the fixed connectors of the source node's own graph.
                OrthogonalLayoutSettings settings = this.layoutData.getLayout((TSDGraph)edge.getSourceNode().getOwnerGraph());
                GraphUtils.setEdgeClippingProportions(p4.getX() - bounds.getCenterX(), p4.getY() - bounds.getCenterY(), true, edge, settings.getConnectorSet());
            }
        }
        if (edge.getTargetConnector() == null) {
            List pathNodes = edge.pathNodes();
            // Reversing makes the target side use the same prefix count as the source side.
            Collections.reverse(pathNodes);
            // After the reverse, index 0 is the bend nearest the target, so the same logic as for
            // the source applies.
            TSConstRect bounds = ((TSDNode)edge.getTargetNode()).getBounds();
            int count = this.countNodesInside(pathNodes, bounds);
            TSConstPoint p2;
            if (count < pathNodes.size()) {
                p2 = ((TSPNode)pathNodes.get(count)).getCenter();
            }
            else {
                p2 = edge.getSourcePoint();
            }
            TSConstPoint p3;
            if (count > 0) {
                p3 = ((TSPNode)pathNodes.get(count - 1)).getCenter();
            }
            else {
                p3 = edge.getTargetPoint();
            }
            // The crossing on the target side sets target clipping, with the fixed connectors of
            // the target node's graph.
            TSConstPoint p4 = bounds.intersection(p3.getX(), p3.getY(), p2.getX(), p2.getY());
            if (p4 != null) {
                for (int i = 0; i < count; ++i) {
                    edge.discard((TSPNode)pathNodes.get(i));
                }
                OrthogonalLayoutSettings settings = this.layoutData.getLayout((TSDGraph)edge.getTargetNode().getOwnerGraph());
                GraphUtils.setEdgeClippingProportions(p4.getX() - bounds.getCenterX(), p4.getY() - bounds.getCenterY(), false, edge, settings.getConnectorSet());
            }
        }
    }
    
    /**
     * Counts the leading bends whose centers lie inside the bounds, stopping at the first one
     * outside. For example, bends inside, inside, outside give 2, and an empty list gives 0.
     */
    private int countNodesInside(List nodeList, TSConstRect bounds)
    {
        int count = 0;
        if (nodeList.isEmpty()) {
            return count;
        }
        for (Iterator iterator = nodeList.iterator(); iterator.hasNext();) {
            TSPNode pathNode = (TSPNode)iterator.next();
            if (!bounds.contains(pathNode.getCenterX(), pathNode.getCenterY())) {
                return count;
            }
            ++count;
        }
        return count;
    }
    
    private double getHorizontalMargin()
    {
        OrthogonalLayoutSettings settings = this.layoutData.getLayout(this.getGraph());
        // Used for the bottom and top margins; for example, vertical node spacing 10 gives 25.
        double margin = 2.0 * settings.getVerticalNodeSpacing() + 5.0;
        return margin;
    }
    
    /**
     * Used for the left and right margins, from the horizontal node spacing in the same way.
     */
    private double getVerticalMargin()
    {
        OrthogonalLayoutSettings settings = this.layoutData.getLayout(this.getGraph());
        double margin = 2.0 * settings.getHorizontalNodeSpacing() + 5.0;
        return margin;
    }
    
    // Removes the constraints that were added for the border nodes at the start of the layout.
    private void applyUserConstraints()
    {
        // The temporary constraints were added to the top graph's service, so they are removed
        // from that service only.
        OrthogonalLayoutSettings settings = this.layoutData.getLayout(this.getGraph());
        AbstractConstraintEventHandler constraints = settings.getService();
        for (Iterator iterator = this.layoutConstraints.iterator(); iterator.hasNext();) {
            TSConstraint constraint = (TSConstraint)iterator.next();
            constraints.removeConstraint(constraint);
        }
    }
    
    /**
     * The pairs come from a SeparationConstraintStep run on the graph for one axis; its output
     * must be a ConstraintSystem.
     */
    private List getSymmetryPairs(TSDGraph graph, boolean horizontal)
    {
        LayoutAlgorithm scg = new SeparationConstraintStep();
        CompactionSettings settings = new CompactionSettings();
        settings.setGraph(graph);
        settings.setHorizontal(horizontal);
        scg.setInput(settings);
        scg.run();
        ConstraintSystem system = (ConstraintSystem)scg.getOutput();
        return system.getPairs();
    }
    
    // Adds a separation edge for every pair; endpoints that are not nodes get auxiliary constraint nodes.
    private void applySymmetryPairs(ConstraintGraph constraints, boolean horizontal, List pairs)
    {
        // Padding 0: each pair only keeps its order, the first end before the second.
        double padding = 0.0;
        // The first pass creates all auxiliary nodes, so both ends of every pair have a constraint
        // node before any edge is added.
        Map auxiliaryMap = new HashMap();
        for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
            EndpointPair pair = (EndpointPair)iterator.next();
            Object first = pair.getFirst();
            Object second = pair.getSecond();
            // Each non-node end gets one auxiliary node, shared by every pair that uses it.
            if (!(first instanceof TSDNode) && auxiliaryMap.get(first) == null) {
                auxiliaryMap.put(first, constraints.addAuxiliaryNode());
            }
            if (!(second instanceof TSDNode) && auxiliaryMap.get(second) == null) {
                auxiliaryMap.put(second, constraints.addAuxiliaryNode());
            }
        }
        // Horizontal pairs link the first end's right side to the second end's left side; vertical
        // pairs link the first end's top to the second end's bottom.
        for (Iterator iterator3 = pairs.iterator(); iterator3.hasNext();) {
            EndpointPair pair2 = (EndpointPair)iterator3.next();
            Object first = pair2.getFirst();
            Object second = pair2.getSecond();
            ConstraintNode startNode;
            if (first instanceof TSDNode) {
                if (horizontal) {
                    startNode = constraints.getRightNode((TSDNode)first);
                }
                else {
                    startNode = constraints.getTopNode((TSDNode)first);
                }
            }
            else {
                startNode = (ConstraintNode)auxiliaryMap.get(first);
            }
            ConstraintNode endNode;
            if (second instanceof TSDNode) {
                if (horizontal) {
                    endNode = constraints.getLeftNode((TSDNode)second);
                }
                else {
                    endNode = constraints.getBottomNode((TSDNode)second);
                }
            }
            else {
                endNode = (ConstraintNode)auxiliaryMap.get(second);
            }
            // A zero-weight edge from start to end, one for each pair, including pairs whose ends
            // are both auxiliary nodes.
            constraints.addWeightedEdge(startNode, endNode, padding);
        }
    }
}
