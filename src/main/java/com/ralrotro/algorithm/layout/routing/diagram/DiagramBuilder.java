/*
 * Builds a RoutingDiagram of shapes from a nested drawing graph so its edges can be routed.
 * buildDiagram gathers the pending edges and counts graphs and edges in a NestedGraphCounter. It
 * then calls createGraphFrame on the root graph, which recurses through expanded nodes, creating a
 * frame per graph and loading node boxes, connector boxes, routed edges, path nodes and labels
 * into the diagram. When a previous diagram is given, its shapes supply bounds, end points and
 * routes ahead of the current drawing. The diagram field stays null until buildDiagram has built
 * the root frame, so findWrapper and the wrapper methods work only after that.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.RoutableEdgeCollector;
import com.ralrotro.algorithm.layout.routing.SpacingRules;
import com.ralrotro.algorithm.layout.routing.DiagramRouter;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.NestedGraphCounter;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.algorithm.layout.routing.operations.BundleIntegration;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The fields diagram, orthogonalEdges and geometryLoader are replaced on every buildDiagram call,
 * while edgeConnectors is created once in the constructor and keeps growing across calls.
 */
public class DiagramBuilder
{
    /*
     * Current routing diagram.
     */

    private RoutingDiagram diagram;
    /**
     * Allows to identify routable (regular and anchor)connectors and edges.
     */

    private ConnectorFilter connectorSelector;
    /*
     * Stores and allows iterator over the set of all graphs in the diagram.
     */

    private NestedGraphCounter geometryLoader;
    /**
     * Source of the pending items, the pendingRouting, initialized and dirty flags, the
     * tailoredEdges set, the per-graph routed and expanded queries, and the root graph.
     */
    private DiagramRouter config;
    /*
     * Graph edges to be routed orthogonally.
     */
    private Set orthogonalEdges;
    /**
     * Connectors used by edges that will be routed. loadConnectors gives a connector a shape only
     * if it is in this set, config.initialized is set, or the connector is blocked.
     */
    private Set edgeConnectors;
    private RoutableEdgeCollector router;
    /**
     * Passed to each new RoutingDiagram that buildDiagram creates.
     */
    private SpacingRules routingParams;
    /**
     * Provides the edge collector for the graph counter and decides which labels get their bounds
     * updated.
     */
    private EdgeRoutingSettings layoutOptions;
    /**
     * May be null. When it is set, every resolve method and routeEdge looks up the matching shape
     * in it first, and buildDiagram merges its bundles into the new diagram.
     */
    private RoutingDiagram previousDiagram;

    /**
     * Create a diagram provider that produces one or more instances of routing diagram.
     */
    public DiagramBuilder(DiagramRouter aRouterConfig,
        EdgeRoutingSettings aLayoutConfig,
        SpacingRules aRoutingConfig,
        RoutingDiagram aDiagram)
    {
        previousDiagram = aDiagram;

        layoutOptions = aLayoutConfig;
        routingParams = aRoutingConfig;
        config = aRouterConfig;

        // The filter is read from config only once, so if config.connectorTracker is replaced
        // later, this builder keeps using the old filter.
        connectorSelector = config.connectorTracker;

        // Lazily created when needed.
        diagram = null;
        edgeConnectors = new java.util.HashSet();
    }

    public RoutingDiagram buildDiagram(Collection aPendingEdges, Collection graphs) throws CloneNotSupportedException
    {
        // A set, so an edge that comes from pendingItems, from the root graph and from
        // aPendingEdges is counted only once.
        Set pendingEdges = new java.util.HashSet();
        // createGraphFrame fills this set for each expanded graph, and loadEdges creates routed
        // edge shapes only for edges in it.
        orthogonalEdges = new java.util.HashSet();
        if (config.pendingItems != null)
        {
            pendingEdges.addAll(config.pendingItems);
        }

        if (config.pendingRouting)
        {
            // Then attempt to add all graph edges too.
            pendingEdges.addAll(collectGraphEdges(config.getRootGraph()));
        }

        // A new counter for every build. Graphs must be counted before createGraphFrame runs,
        // because createGraphFrame asks the counter whether a graph was visited to decide whether
        // to load its contents.
        geometryLoader = new NestedGraphCounter(layoutOptions.createEdgeCollector());

        geometryLoader.countGraphs(graphs);

        // Collect the connectors of the pending edges
        collectConnectors(pendingEdges);

        // The caller's edges are added after collectConnectors has run, so this step does not put
        // their connectors into edgeConnectors. They are still counted by countEdges below.
        if (aPendingEdges != null)
        {
            pendingEdges.addAll(aPendingEdges);
        }

        geometryLoader.countEdges(pendingEdges);

        // Create and initialize frames(attached nodes and edges) nested in the root graph.
        createGraphFrame(config.getRootGraph(), null);

        // Runs after the whole frame tree is built, so each shape is attached only once every
        // shape is present. Shapes that report themselves anchored are not notified.
        for (DiagramElement shape : (List<DiagramElement>)diagram.getAllShapes())
        {
            if (!shape.isAnchored())
            {
                shape.attach(diagram);  // notify the shape
            }
        }

        // Bundle integration runs only when a previous diagram was supplied to the constructor.
        if (previousDiagram != null)
        {
            diagram.runOperation(new BundleIntegration(previousDiagram));
        }

        // Group the edges of each edge shape.
        for (RoutedEdge edgeShape : (List<RoutedEdge>)diagram.getEdgeShapes())
        {
            // Edge shapes exist only for edges that routeEdge routed successfully, because
            // createEdgeRoute registers an edge shape only then.
            edgeShape.addGroupedEdges(diagram);
        }

        // Never null here, because createGraphFrame on the root graph either assigns the diagram
        // or throws.
        return diagram;
    }

    /**
     * Returns true only when each of the four current margins is at least its original value. For
     * example, a left margin of 5 against an original of 10 gives false.
     */
    private boolean hasOriginalMargins(TSDGraph graph)
    {
        TSGraphTailor tailor = graph.getTailor();

        // The non-short-circuit &= calls all four pairs of getters even after one comparison has
        // failed.
        boolean originalMargins = true;
        originalMargins &= (tailor.getLeftMargin() >= tailor.getOriginalLeftMargin());
        originalMargins &= (tailor.getRightMargin() >= tailor.getOriginalRightMargin());
        originalMargins &= (tailor.getBottomMargin() >= tailor.getOriginalBottomMargin());
        originalMargins &= (tailor.getTopMargin() >= tailor.getOriginalTopMargin());

        return originalMargins;
    }

    /**
     * Builds the frame for aGraph and, if the graph was visited, everything inside it, recursing
     * through loadNodes for nested graphs. A null aNodeShape marks the root call, which also
     * creates the diagram.
     */
    private GraphBoundaryShape createGraphFrame(TSDGraph aGraph, NodeBox aNodeShape)
    {
        GraphBoundaryShape frame;
        boolean flexible, expanded, getBounds;
        TSConstRect bounds;
        TSGraphTailor tailor;

        // Checks, to a tolerance of 0.01, that the graph's stored bounds were updated before
        // routing, with the message given.
        RoutingGeometry.verifyGraphBounds(aGraph, "Bounds not updated in input.", 0.01, false);

        // A margin below its original value stops the whole build with a TSServiceException.
        if (!hasOriginalMargins(aGraph))
        {
            throw new TSServiceException("Incorrect graph margins!");
        }

        // Has the owner graph been routed now ?
        flexible = (!config.isRouted(aGraph));

        // Is the graph expanded in the input ?
        expanded = geometryLoader.isVisited(aGraph);

        // Use displayed graph frame bounds instead of the node bounds
        getBounds = !config.isExpanded(aGraph) | !expanded;

        // The root call is the only place that assigns diagram, so the root frame must be built
        // before any nested frame. Only the root frame receives the flexible flag; nested frames
        // always pass false.
        if (aNodeShape == null)
        {
            // Root graph
            diagram = new RoutingDiagram(routingParams);
            // Create and attach a specialized boundary shape for the root graph frame.
            frame = new GraphBoundaryShape(diagram, aGraph, resolveGraphBounds(aGraph), flexible);
            diagram.setRootShape(frame);

            // Only the root frame's two anchors are registered through containsAnchor. Nested
            // frames' anchors are not.
            diagram.containsAnchor(frame.yAnchor);
            diagram.containsAnchor(frame.xAnchor);
        }
        else
        {
            frame = new GraphBoundaryShape(diagram, aGraph, aNodeShape, resolveGraphBounds(aGraph), false);

            // graph shape must always be inside its parent
            if (!aNodeShape.contains(frame))
            {
                // A frame that lies outside its node shape is only dumped as diagnostics at level
                // 1. Building carries on without an exception.
                TSSystem.print("Bounds:", 1);
                aNodeShape.dump(1);
                TSSystem.print("Graph frame:", 1);
                frame.dump(1);
            }

            diagram.addShapeWithOptions(frame, true, false);
        }

        // Graphs the counter did not visit get a bare frame with no nodes, edges or labels loaded.
        if (expanded)
        {
            frame.expanded = true;
            // The graph's edges are marked orthogonal, and their connectors are collected before
            // loadNodes runs. This order matters because loadConnectors consults edgeConnectors to
            // decide which connectors get shapes.
            Collection graphEdges = collectGraphEdges(aGraph);
            orthogonalEdges.addAll(graphEdges);
            collectConnectors(graphEdges);
            // These edges are added to the counter only when config.dirty is set.
            if (config.dirty)
            {
                geometryLoader.countEdges(graphEdges);
            }

            // getBounds is passed as the flexible flag here and as updateSides to loadEdges.
            loadNodes(aGraph, frame, getBounds);
            loadEdges(frame, getBounds);

            // Load labels on graph boundary
            loadLabels(frame, com.ralrotro.algorithm.layout.EdgeLayoutHelper.collectGraphLabels(frame.getGraph()));
        }

        // Keep the graph boundary outside its content, using the original margins.
        if (getBounds)
        {
            // getBounds is true when config does not report the graph as expanded or the counter
            // did not visit it; the non-short-circuit | evaluates both parts. Each side of the
            // frame is then pinned at the original margin from the graph bounds, measured from the
            // frame anchor, with equal minimum and maximum. Example: xAnchor fixed at 100, bounds
            // left 40 and original left margin 10 give 100 - (40 - 10) = 70.
            tailor = aGraph.getTailor();
            bounds = aGraph.getBounds();

            diagram.addCheckedRangedSpacing(frame.getLeftSegment(), frame.xAnchor,
                frame.xAnchor.getFixed() - (bounds.getLeft() - tailor.getOriginalLeftMargin()),
                frame.xAnchor.getFixed() - (bounds.getLeft() - tailor.getOriginalLeftMargin()),
                false);

            // Bottom is taken as the lower y, so the margin is subtracted from bounds.getBottom(),
            // just as on the left side.
            diagram.addCheckedRangedSpacing(frame.getBottomSegment(), frame.yAnchor,
                frame.yAnchor.getFixed() - (bounds.getBottom() - tailor.getOriginalBottomMargin()),
                frame.yAnchor.getFixed() - (bounds.getBottom() - tailor.getOriginalBottomMargin()),
                false);

            // Example: bounds right 300, original right margin 10 and xAnchor fixed at 100 give
            // 300 + 10 - 100 = 210 between the anchor and the right segment.
            diagram.addCheckedRangedSpacing(frame.xAnchor, frame.getRightSegment(),
                bounds.getRight() + tailor.getOriginalRightMargin() - frame.xAnchor.getFixed(),
                bounds.getRight() + tailor.getOriginalRightMargin() - frame.xAnchor.getFixed(),
                false);

            // The top side mirrors the right side: top plus original top margin, minus the yAnchor
            // position.
            diagram.addCheckedRangedSpacing(frame.yAnchor, frame.getTopSegment(),
                bounds.getTop() + tailor.getOriginalTopMargin() - frame.yAnchor.getFixed(),
                bounds.getTop() + tailor.getOriginalTopMargin() - frame.yAnchor.getFixed(),
                false);
        }

        return frame;
    }

    /**
     * The flexible parameter receives getBounds from createGraphFrame. It decides whether each
     * node box is tied to the frame's anchors.
     */
    private void loadNodes(TSDGraph owner, GraphBoundaryShape ownerFrame, boolean flexible)
    {
        NodeBox nodeShape;
        boolean isFixed;
        TSDGraph nestedGraph;
        TSConstRect bounds;
        TSNestingManager nestingMgr;

        for (TSDNode node : (List<TSDNode>)owner.nodes())
        {
            // Nodes in config.tailoredEdges get no shape, and their nested graphs get no frame
            // either.
            if (!config.tailoredEdges.contains(node))
            {
                // Create node shape, using the resolved bounds of the node.
                nodeShape = new NodeBox(node, ownerFrame, resolveNodeBounds(node));

                diagram.addShapeWithOptions(nodeShape, false, false);

                // loadConnectors returns true when it created at least one non-blocked connector
                // box, and such nodes are given phase 1.
                isFixed = loadConnectors(node, nodeShape);

                // Connect node shape to the anchors of its owner frame.
                if (flexible)
                {
                    // The node box takes the owner frame's anchors as elements only when the
                    // flexible flag is set.
                    nodeShape.addElement(ownerFrame.yAnchor);
                    nodeShape.addElement(ownerFrame.xAnchor);
                }

                if (isFixed)
                {
                    nodeShape.phase = 1;
                }

                // Runs after loadConnectors so that connectors already holding a shape are left
                // out of the bounds merge in adjustNodeBounds.
                adjustNodeBounds(nodeShape);

                // If node is expanded, recursively create the frame of its nested graph
                if (node.isExpanded())
                {
                    // Before recursing, the nesting manager updates the node from its nested
                    // graph. The check that follows requires every side to stay within 0.01, so
                    // the input must already be consistent.
                    nestingMgr = TSNestingManager.getManager((TSDGraphManager)owner.getOwnerGraphManager());
                    nestedGraph = TSNestingManager.getNestedGraph(node);
                    bounds = node.getBounds();
                    // update node bounds based on nested graph bounds change
                    nestingMgr.updateOnNestedGraphBoundsChange(node);

                    // the node bounds must not have changed by the update
                    RoutingGeometry.checkRectSides(bounds, node.getBounds(), 0.01, "Expanded node not updated in input.", true);

                    // Recurses with this node box as the parent shape, so the recursion goes as
                    // deep as the nesting of expanded nodes.
                    createGraphFrame(nestedGraph, nodeShape);
                }
            }
        }
    }

    /**
     * Adds the non-null source and target connectors of each edge. Edges without connectors add
     * nothing, and the set drops duplicates. Every element must be a TSDEdge, or the cast fails.
     */
    private void collectConnectors(Collection someEdges)
    {
        TSDEdge edge;
        TSConnector connector;
        Iterator iter = someEdges.iterator();

        while (iter.hasNext())
        {
            edge = (TSDEdge)iter.next();

            connector = edge.getSourceConnector();
            if (connector != null)
            {
                edgeConnectors.add(connector);
            }

            connector = edge.getTargetConnector();
            if (connector != null)
            {
                edgeConnectors.add(connector);
            }
        }
    }

    /**
     * Creates connector boxes for aNode's connectors. A connector is considered only if an edge
     * uses it, config.initialized is set, or it is blocked, and a box is made only if it is
     * routable or it is an edge connector whose center lies outside the node. Returns true if any
     * non-blocked box was made.
     */
    private boolean loadConnectors(TSDNode aNode, RouteBox aNodeShape)
    {
        boolean connected = false;
        boolean isRoutable, isEdgeConnector, isBlocked;
        Iterator iter = aNode.connectors().iterator();
        TSConnector cnode;
        TSDGraph cgraph;
        ConnectorBox csegment;
        // The node bounds are read once, before any connector is processed.
        TSConstRect nodeBox = aNode.getBounds();

        // iterate over all connectors under a node
        while (iter.hasNext())
        {
            cnode = (TSConnector)iter.next();

            isEdgeConnector = edgeConnectors.contains(cnode);
            isBlocked = connectorSelector.isBlocked(cnode);
            // Skip connectors that are not used by routed edges, unless initialized or blocked
            if (!(isEdgeConnector || config.initialized || isBlocked))
            {
                continue;
            }

            isRoutable = connectorSelector.isRoutable(cnode);
            // The non-short-circuit & evaluates contains even when the connector is not an edge
            // connector. Example: a connector centered at x 50 on a node spanning x 0 to 40 gets a
            // box even when it is not routable, provided an edge uses it.
            if (isRoutable ||
                (isEdgeConnector & !nodeBox.contains(cnode.getCenter())))
            {
                csegment = new ConnectorBox(cnode, aNodeShape, resolveConnectorBounds(cnode));

                diagram.addShapeWithOptions(csegment, false, false);

                cgraph = (TSDGraph)cnode.getOwnerGraph();

                // Compute the actual terminal point of connector segment
                csegment.initDrawing(diagram);

                // Pinned connectors should not be routed
                if (isBlocked)
                {
                    // Blocked boxes get phase 1, are not connected to the grids, and do not count
                    // toward the result.
                    csegment.phase = 1;
                }
                else
                {
                    connected = true;

                    // Connect the connector shape to the diagram grids,
                    // and update the drawn segments
                    csegment.drawSegments(diagram, 0);
                }
            }
        } // for all connector shapes

        return connected;
    }

    /**
     * Widens a copy of the node bounds to cover the node's routable connectors that have no shape
     * yet. If any of these lies outside the node, the shape gets phase 1; otherwise a node offset
     * is derived from the proportional connector offsets. In both cases the four connector margins
     * are set at the end.
     */
    private void adjustNodeBounds(RouteBox aNodeShape)
    {
        com.ralrotro.drawing.TSDNode node;
        com.ralrotro.drawing.TSConnector cnode;
        Iterator iter;
        boolean pinnedCut, hasRoutables;
        double offsetx, offsety;

        // The shape is assumed to be a ShapeNode whose attachment is the TSDNode, or the casts
        // fail.
        node = (com.ralrotro.drawing.TSDNode)((ShapeNode)aNodeShape).attachment;

        offsetx = offsety = 0.0;
        pinnedCut = hasRoutables = false;
        // A copy, so merging connector bounds never alters the node's own bounds.
        TSRect labelsBox = new TSRect(node.getBounds());
        // Expand initial node bounds to the bounding area of associated routable
        // connectors (including the ones that are routed out of node bounds).
        for (TSConnector connector : (List<TSConnector>)node.connectors())
        {
            // Consider only routable connectors that have no shape yet.
            if ((diagram.getShapeFor(connector) != null) ||
                !connectorSelector.isRoutable(connector))
            {
                continue;
            }

            labelsBox.merge(connector.getBounds());
            hasRoutables = true;

            // A connector center outside the node marks the node so that its size is left
            // unchanged.
            if (!node.contains(connector.getCenter()))
            {
                pinnedCut = true;
            }
        }

        // If any outward routed connector exists, do not change node size.
        if (pinnedCut)
        {
            aNodeShape.phase = 1;
        }
        else if (hasRoutables)
        {
            // Calculate minimal offsets to safely include all flexible connectors.
            // Note: labelsBox is always valid.
            iter = node.connectors().iterator();

            // This pass visits every non-blocked connector of the node, including ones that have
            // shapes or are not routable.
            while (iter.hasNext())
            {
                cnode = (TSConnector)iter.next();

                // Skip pinned connectors
                if (!connectorSelector.isBlocked(cnode))
                {
                    // A negative proportional offset measures against the left side and a positive
                    // one against the right. Example: width 40, offset 0.5, box right 60 and
                    // connector right 50 give 40 - 10 / 0.5 = 20. With offset -0.5, box left -10
                    // and connector left 0, the result is 40 - (-10 / -0.5) = 20 as well.
                    if (cnode.getProportionalXOffset() != 0)
                    {
                        double ltrel, rtrel;
                        ltrel = rtrel = 0;
                        ltrel = labelsBox.getLeft() - cnode.getLeft();
                        rtrel = labelsBox.getRight() - cnode.getRight();

                        // The initial value is overwritten in both branches. Because offsetx
                        // starts at 0 and is updated with max, it never goes negative.
                        double diff = ltrel;
                        if (cnode.getProportionalXOffset() < 0)
                        {
                            diff = ltrel;
                        }
                        else
                        {
                            diff = rtrel;
                        }

                        offsetx = Math.max(offsetx,
                            (node.getWidth()  - (diff / cnode.getProportionalXOffset())));
                    }

                    // A negative proportional offset uses the bottom difference and a positive one
                    // the top difference, and the result is again the largest over all connectors.
                    if (cnode.getProportionalYOffset() != 0)
                    {
                        double tprel, bprel;
                        tprel = bprel = 0;

                        bprel = labelsBox.getBottom() - cnode.getBottom();
                        tprel = labelsBox.getTop() - cnode.getTop();

                        double diff = bprel;
                        if (cnode.getProportionalYOffset() < 0)
                        {
                            diff = bprel;
                        }
                        else
                        {
                            diff = tprel;
                        }

                        offsety = Math.max(offsety,
                            (node.getHeight() - (diff / cnode.getProportionalYOffset())));
                    }
                }
            }
            // The offset is set only in this branch, so with an outward connector or with no
            // routable connectors the node's offset is left untouched.
            aNodeShape.setOffset(offsetx, offsety);
        }

        // compute the connector margins
        aNodeShape.leftMargin = aNodeShape.getLeftBound() - labelsBox.getLeft();
        // Each margin is how far the widened box extends past the shape's bound on that side.
        // Example: right bound 100 and box right 112 give a rightMargin of 12. The margins are
        // zero when the shape's bounds equal the node's and no connector widened the box.
        aNodeShape.rightMargin = -aNodeShape.getRightBound() + labelsBox.getRight();
        aNodeShape.bottomMargin = aNodeShape.getBottomBound() - labelsBox.getBottom();
        aNodeShape.topMargin = -aNodeShape.getTopBound() + labelsBox.getTop();
    }

    /**
     * Appends objects in their given order, skipping those in config.tailoredEdges and those
     * already in aVisitedSet. Because the visited set is shared across calls, duplicates between
     * lists are dropped. Skipped tailored objects are not marked as visited.
     */
    private void addUnique(List aList, Set aVisitedSet, List someObjects)
    {
        for (Object lObject: someObjects) {
        	
        	if (config.tailoredEdges.contains(lObject)) { continue; }
        	if (aVisitedSet.add(lObject))
        		aList.add(lObject);
        	

        }
        
    }

    /**
     * With pendingRouting, the result holds the graph's own edges and then its intergraph edges;
     * pending items whose transform graph is aGraph are then added. The combined list passes
     * through filterRoutable with the filter's routable set.
     */
    private List collectGraphEdges(TSDGraph aGraph)
    {
        TSDEdge e;
        Iterator iter;
        Set visitedSet = new java.util.HashSet();
        List pendingEdgesList = new java.util.ArrayList();

        // First attempt to add all graph edges and edges on frame.
        if (config.pendingRouting)
        {
            addUnique(pendingEdgesList, visitedSet, aGraph.edges());
            addUnique(pendingEdgesList, visitedSet, (com.ralrotro.algorithm.layout.EdgeLayoutHelper.intergraphEdgesOf(aGraph)));
        }

        // Get only the pending edges that are already present in the graph.
        if (config.pendingItems != null)
        {
            iter = config.pendingItems.iterator();
            while (iter.hasNext())
            {
                e = (TSDEdge)iter.next();
                // Every pending item must be a TSDEdge. Items belonging to other graphs are
                // skipped, so each graph frame picks up only its own pending edges.
                if (e.getTransformGraph() != aGraph)
                {
                    continue;
                }

                // The visited set is updated before the tailored check, so a tailored pending edge
                // is marked visited but not added.
                if (visitedSet.add(e) && (!config.tailoredEdges.contains(e)))
                {
                    pendingEdgesList.add(e);
                }
            }
        }

        return com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader.filterRoutable(pendingEdgesList, connectorSelector.routableSet());
    }

    private void loadEdges(GraphBoundaryShape aGraphFrame, boolean updateSides)
    {
        List edges;
        TSDGraph ggraph;
        RoutedEdge edgeShape;

        ggraph = aGraphFrame.getGraph();
        // Copied into a new list so that appending the intergraph edges leaves the graph's own
        // edge list unchanged.
        edges = new java.util.ArrayList(ggraph.edges());
        edges.addAll(com.ralrotro.algorithm.layout.EdgeLayoutHelper.intergraphEdgesOf(ggraph));
        Iterator iter = edges.iterator();

        while (iter.hasNext())
        {
            TSDEdge gedge = (TSDEdge)iter.next();

            // Skip intergraph edges that are not under the anchor graph
            if ((!gedge.isUnderAnchorGraph()) && (gedge.isIntergraphEdge()))
            {
                // Intergraph edges not under their anchor graph are left to other frames, so each
                // such edge is loaded under one graph only.
                continue;
            }

            // Skip intraedges with unset connectors(not supported now)
            if (!(gedge.isIntergraphEdge() || gedge.isConnected()))
            {
                continue;
            }

            if (orthogonalEdges.contains(gedge))
            {
                // A null result means routeEdge failed. The edge is then treated like a
                // non-orthogonal edge, and only its path nodes are added.
                edgeShape = createEdgeRoute(gedge, aGraphFrame);

                if (edgeShape == null)
                {
                    TSSystem.print("edge router: Failed to load orthogonal edge.", 2);
                    loadPathNodes(aGraphFrame, gedge);
                    continue;
                }

                // Connect edge shape with the graph frame, so the positions of the edge shape's
                // segments are updated when the frame is moved or resized
                if (updateSides)
                {
                    // Only when updateSides is set is the frame marked attached and the edge's
                    // segments connected with both frame anchors, so they follow the frame.
                    aGraphFrame.detached = false;
                    List shapesList = new java.util.ArrayList(edgeShape.getSegments());
                    shapesList.add(aGraphFrame.yAnchor);
                    shapesList.add(aGraphFrame.xAnchor);
                    diagram.connectAll(shapesList);
                }
            }
            else if (!config.tailoredEdges.contains(gedge))
            {
                // Edges that are not orthogonal and not tailored still shape the frame through
                // their path node centers.
                loadPathNodes(aGraphFrame, gedge);
            }
        }
    }

    /**
     * A null list loads nothing. Every label's size is laid out on the frame, and only labels
     * chosen by layoutOptions also get their bounds updated.
     */
    private void loadLabels(GraphBoundaryShape aGraphFrame, List someLabels)
    {
        TSLabel label;
        if (someLabels == null)
        {
            return;
        }

        Iterator iter = someLabels.iterator();
        while (iter.hasNext())
        {
            label = (TSLabel)iter.next();

            aGraphFrame.layoutWithOffsets(diagram, label.getWidth(), label.getHeight());

            if (layoutOptions.isLabelSelected(label))
            {
                DGraphGeometryLoader.updateLabelBounds(diagram, label);
            }
        }
    }

    /**
     * Walks up the ownership chain until an object has a shape: a connector goes to its owner, a
     * graph to the node it is nested in, and a node to its owner graph. Example: a connector on an
     * unshaped node in a nested graph reaches the expanded node's NodeBox. Returns null if the
     * chain ends first.
     */
    public RouteBox findWrapper(TSGraphObject anObject)
    {
        RouteBox wrapper = null;

        while ((anObject != null) && (wrapper == null))
        {
            if (diagram.hasShapeFor(anObject))
            {
                wrapper = (RouteBox)diagram.getShapeFor(anObject);
            }
            else
            {
                if (anObject instanceof com.ralrotro.drawing.TSConnector)
                {
                    anObject = ((TSConnector)anObject).getOwner();
                }
                else if (anObject instanceof TSDGraph)
                {
                    anObject = (TSGraphObject)TSNestingManager.nestedWithinNode((TSDGraph)anObject);
                }
                else if (anObject instanceof TSDNode)
                {
                    anObject = (TSGraphObject)((TSDNode)anObject).getOwnerGraph();
                }
            }
        }

        return wrapper;
    }

    /**
     * Uses the source connector, or the source node when there is none. findWrapper must find a
     * shape here, because its result is dereferenced. A routed wrapper is swapped for a new
     * PointShape at the resolved source point, and that wrapper must be a GraphBoundaryShape. The
     * list always holds exactly one element.
     */
    public LinkedList sourceWrappers(TSDEdge anEdge)
    {
        RouteBox wrapper;
        PointShape pointShape;
        LinkedList wrappers = new LinkedList();
        TSGraphObject sourceObj;

        sourceObj = anEdge.getSourceConnector();

        if (sourceObj == null)
        {
            sourceObj = anEdge.getSourceNode();
        }

        wrapper = findWrapper(sourceObj);

        // For a routed wrapper, use a point shape at the edge's source point instead.
        if (wrapper.isRouted())
        {
            // Create the point instead of flat segment
            TSConstPoint point;
            point = resolveSourcePoint(anEdge);
            pointShape = new PointShape(point.getX(), point.getY(), (GraphBoundaryShape)wrapper);

            diagram.addShapeWithOptions(pointShape, false, false);
            wrapper = pointShape;
        }

        wrappers.add(wrapper);
        return wrappers;
    }

    /**
     * Mirrors sourceWrappers for the target end, using resolveTargetPoint, which can take the end
     * point of the previous route's last segment.
     */
    public LinkedList targetWrappers(TSDEdge anEdge)
    {
        RouteBox wrapper = null;
        PointShape pointShape;
        LinkedList wrappers = new LinkedList();
        TSGraphObject targetObj;

        targetObj = anEdge.getTargetConnector();

        // Connection to target node
        if (targetObj == null)
        {
            targetObj = anEdge.getTargetNode();
        }

        wrapper = findWrapper(targetObj);

        // For a routed wrapper, use a point shape at the edge's target point instead.
        if (wrapper.isRouted())
        {
            // Create the point instead of flat segment
            TSConstPoint point;
            point = resolveTargetPoint(anEdge);
            pointShape = new PointShape(point.getX(), point.getY(), (GraphBoundaryShape)wrapper);

            diagram.addShapeWithOptions(pointShape, false, false);
            wrapper = pointShape;
        }

        wrappers.add(wrapper);
        return wrappers;
    }

    /**
     * For each node that findNodes reports, the node's nested graph is used when it has one,
     * otherwise the node itself, so expanded nodes resolve to their graph frame. A null list from
     * findNodes gives an empty list. Wrappers are added even when findWrapper returns null.
     */
    public LinkedList connectorWrappers(TSDEdge anEdge)
    {
        LinkedList wrappers = new LinkedList();
        List connectors;

        connectors = connectorSelector.findNodes(anEdge);

        if (connectors != null)
        {
            for (TSDNode node : (List<TSDNode>)connectors)
            {
                TSDGraph expandedNode = TSNestingManager.getNestedGraph(node);
                TSGraphObject obj = node;
                if (expandedNode != null)
                {
                    obj = expandedNode;
                }
                RouteBox wrapper = findWrapper(obj);
                wrappers.add(wrapper);
            }
        }

        return wrappers;
    }

    /**
     * The ends are taken first: source is the first source wrapper and sink is the last target
     * wrapper. Any remaining sources are prepended in their original order and any remaining
     * targets are appended in theirs. Example: sources [a, b, c] with a removed give [b, c,
     * connectors...], and targets [x, y, z] with z removed give [..., x, y].
     */
    private RoutedEdge createEdgeRoute(TSDEdge anEdge, RouteBox aGraph)
    {
        RoutedEdge edge;
        LinkedList connectors, sources, targets;
        RouteBox source, sink;

        connectors = connectorWrappers(anEdge);

        sources = sourceWrappers(anEdge);

        targets = targetWrappers(anEdge);

        source = (RouteBox)sources.removeFirst();
        sink = (RouteBox)targets.removeLast();

        // Prepare final segments path.
        while (!sources.isEmpty())
        {
            connectors.addFirst(sources.removeLast());
        }

        while (!targets.isEmpty())
        {
            connectors.addLast(targets.removeFirst());
        }

        edge = new RoutedEdge(anEdge, aGraph, connectors);

        // The edge shape is registered with the diagram only when routing succeeds. Otherwise the
        // caller gets null.
        if (routeEdge(edge, source, sink, connectorSelector))
        {
            diagram.addEdgeShape(edge);
            return edge;
        }

        return null;
    }

    /**
     * Each path node's center is laid out on the frame. Every element of pathNodes() must be a
     * TSPNode, or the cast fails.
     */
    private void loadPathNodes(GraphBoundaryShape aGraph, TSDEdge anEdge)
    {
        TSPNode node;

        Iterator iter = anEdge.pathNodes().iterator();
        while (iter.hasNext())
        {
            node = (TSPNode)iter.next();

            // Add the path node's center to the graph frame.
            aGraph.layoutAroundPoint(diagram, node.getCenter());
        }
    }

    /**
     * Bounds of the node's shape in the previous diagram when one exists; otherwise the node's
     * current bounds.
     */
    private TSConstRect resolveNodeBounds(TSDNode aNode)
    {
        RouteBox circle = null;
        TSConstRect rect;

        if (previousDiagram != null)
        {
            circle = (RouteBox)previousDiagram.getShapeFor(aNode);
        }

        if (circle != null)
        {
            rect = circle.getBounds();
        }
        else
        {
            rect = aNode.getBounds();
        }

        return rect;
    }

    /**
     * Falls back to the graph's frame bounds rather than getBounds. The spacing step in
     * createGraphFrame separately uses getBounds with the original margins.
     */
    private TSConstRect resolveGraphBounds(TSDGraph aNode)
    {
        RouteBox circle = null;
        TSConstRect rect;

        if (previousDiagram != null)
        {
            circle = (RouteBox)previousDiagram.getShapeFor(aNode);
        }

        if (circle != null)
        {
            rect = circle.getBounds();
        }
        else
        {
            rect = aNode.getFrameBounds();
        }

        return rect;
    }

    /**
     * Without a previous shape, the bounds are a zero-size rectangle at the connector's center.
     */
    private TSConstRect resolveConnectorBounds(TSConnector aNode)
    {
        RouteBox circle = null;
        TSConstRect point;

        if (previousDiagram != null)
        {
            circle = (ConnectorBox)previousDiagram.getShapeFor(aNode);
        }

        if (circle != null)
        {
            point = circle.getBounds();
        }
        else
        {
            point = new TSConstRect(aNode.getCenter(), aNode.getCenter());
        }

        return point;
    }

    /**
     * Prefers the point of the previous route's first segment, so a rebuilt diagram keeps its
     * earlier end point. Otherwise the edge's current source point is used.
     */
    private TSConstPoint resolveSourcePoint(TSDEdge anEdge)
    {
        RoutedEdge currentEdge = null;
        TSConstPoint point;

        if (previousDiagram != null)
        {
            currentEdge = (RoutedEdge)previousDiagram.getShapeFor(anEdge);
        }

        if (currentEdge != null)
        {
            point = currentEdge.getFirstSegment().getPoint();
        }
        else
        {
            point = anEdge.getSourcePoint();
        }

        return point;
    }

    private TSConstPoint resolveTargetPoint(TSDEdge anEdge)
    {
        RoutedEdge currentEdge = null;
        TSConstPoint point;

        if (previousDiagram != null)
        {
            currentEdge = (RoutedEdge)previousDiagram.getShapeFor(anEdge);
        }

        if (currentEdge != null)
        {
            point = currentEdge.getLastSegment().getEndPoint();
        }
        else
        {
            point = anEdge.getTargetPoint();
        }

        return point;
    }

    /**
     * The previous diagram is searched with the value returned by anEdge.renumberSegments(), which
     * is called only when a previous diagram exists. A match restores the old route between the
     * given ends; otherwise a fresh route is made between aSource and aSink.
     */
    private boolean routeEdge(RoutedEdge anEdge, RouteBox aSource, RouteBox aSink, ConnectorFilter aRouter)
    {
        boolean success = false;
        RoutedEdge currentEdge = null, adjustedEdge;

        if (previousDiagram != null)
        {
            adjustedEdge = (RoutedEdge)previousDiagram.getShapeFor(anEdge.renumberSegments());

            currentEdge = adjustedEdge;
        }

        if (currentEdge != null)
        {
            success = anEdge.restoreFrom(aSource, aSink, currentEdge);
        }
        else
        {
            success = anEdge.routeBetween(aSource, aSink);
        }

        return success;
    }
}
