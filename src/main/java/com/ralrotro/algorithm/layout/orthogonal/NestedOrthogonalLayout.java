/*
 * Lays out a tree of nested drawing graphs orthogonally, then routes all their edges in one router
 * run. performLayout runs a fixed sequence of stages. First it sets side constraints and edge side
 * codes on the home graph. It then turns accepted group constraints into temporary subgraphs and
 * swaps each route-constrained edge for a chain of edges through its route nodes. In a full layout
 * it also collapses small clusters into single replacement nodes before a symmetric pre-layout.
 * Graphs are then laid out one by one from the end of the list backward, and after each one its
 * clusters are expanded and its route edges restored. ConnectorRouter finally routes everything
 * against shared horizontal and vertical constraint graphs. The instance fields carry these
 * temporary structures from one stage to the next, so the stages only work in the order
 * performLayout calls them.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.component.ClusterLayoutOptions;
import com.ralrotro.algorithm.layout.component.ConstraintClusterLayout;
import com.ralrotro.algorithm.layout.grid.FixedRegionGridLayout;
import com.ralrotro.algorithm.layout.grid.GridLayoutOptions;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.GraphMarginResult;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalSettings;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.ObstacleBendRemover;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.RectangleBendRemover;
import com.ralrotro.algorithm.layout.orthogonal.bignode.BigNodeLayout;
import com.ralrotro.algorithm.layout.orthogonal.bignode.BigNodeContext;
import com.ralrotro.algorithm.layout.partition.clustering.ClusterListHolder;
import com.ralrotro.algorithm.layout.partition.clustering.NeighborClusterer;
import com.ralrotro.algorithm.layout.partition.clustering.ClusteringOptions;
import com.ralrotro.algorithm.layout.partition.clustering.ClusterOutput;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.ConnectorRouter;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingState;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutInput;
import com.ralrotro.algorithm.layout.symmetric.LayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutInput;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.util.TSNoDuplicateList;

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
 * Lays out a set of nested graphs orthogonally: groups constrained nodes into temporary subgraphs,
 * collapses small clusters, lays graphs out from the innermost outward, then routes every edge in
 * one pass.
 */
public class NestedOrthogonalLayout extends RoutingBase {

    /**
     * Settings for the whole run, cast from the input in performLayout. They hold the per-graph
     * settings reached through getContext, the four side-node lists and the incremental flag. The
     * anonymous connector placer reaches them through getLayoutContext.
     */
    private OrthogonalLayoutSettings layoutContext = null;
    /**
     * Graphs to process, in input order, each followed by the group subgraphs made for it. A
     * backward walk over this list therefore reaches a group subgraph before the graph that
     * contains it.
     */
    private List graphs = null;
    /**
     * Manager that owns the home graph. It adds and discards edges and graphs at any nesting
     * level, including the temporary subgraphs and cluster graphs.
     */
    private TSDGraphManager graphManager = null;
    /**
     * Per graph, the chain edges that registerRouteConstraints inserted in place of a
     * route-constrained edge. The key is the edge's transform graph. restoreRouteEdges discards
     * these edges again.
     */
    private Map addedEdgesByGraph = new HashMap();
    /**
     * Per graph, the route constraints whose edges were replaced by chains. The map is created
     * anew by each registerRouteConstraints call and stays null before the first one.
     */
    private Map routeConstraintsByGraph;
    /**
     * Midpoint between the end centers of each replaced non-intergraph edge, taken before any
     * layout. restoreRouteEdges shifts that edge's bends by how far this midpoint has moved.
     */
    private Map edgeMidpoints = new HashMap();
    /**
     * Every graph of the reordered list, kept as a set for membership checks. It decides which
     * intergraph edges, parent graphs and processed graphs take part.
     */
    private Set expandedGraphs = new HashSet();
    /**
     * Two-way map between each unlocked connector of a cluster's anchor node and its copy on the
     * replacement node. restoreCollapsedGraph looks up a copy's original here.
     */
    private Map connectorCopies = new HashMap();
    /**
     * Original source connector of each edge moved onto a replacement node. An edge that had no
     * connector gets no entry, so expansion reads null and restores it without one.
     */
    private Map sourceConnectorsByEdge = new HashMap();
    /**
     * Original target connector of each edge moved onto a replacement node. It is read back by
     * expandCollapsedGraph exactly like the source map.
     */
    private Map targetConnectorsByEdge = new HashMap();
    /**
     * Links each cluster graph with its replacement node, stored both ways. Node keys find
     * clusters to expand in layoutNestedGraphs, and layoutGraph passes every node key to the grid.
     */
    private Map graphNodePairs = new HashMap();
    /**
     * For each cluster graph, the member with the highest degree. This member lent its external
     * edges to the replacement node and gets them back on expansion.
     */
    private Map largestNodesByGraph = new HashMap();
    /**
     * List handed to addSideConstraints in performLayout. Whatever it holds afterwards is removed
     * from the home graph's constraint handler before routing.
     */
    private List fulfilledRouteConstraints;
    /**
     * Group subgraphs made by reorderGraphs. routeEdges hands them to the
     * GroupConstraintPostprocessor.
     */
    private List nestedNodes = new ArrayList();

    /**
     * Union of the four side-node lists. isConstrainedNode tests against it.
     */
    private Set constrainedNodes = new HashSet();

    /**
     * Step order matters: subgraphs must exist before the graph list is expanded, route edges must
     * be replaced before any layout runs, and they must be restored before routing.
     */
    @Override
    protected void performLayout() throws CloneNotSupportedException {
        // The input must be OrthogonalLayoutSettings; any other type fails this cast before any
        // graph is changed.
        layoutContext = (OrthogonalLayoutSettings)getInput();
        // The margin result is registered as output at the start. It only receives the four
        // side-node lists at the end of the run.
        GraphMarginResult marginResult = new GraphMarginResult();
        setOutput(marginResult);

        // A private copy, because reorderGraphs replaces this list with one that also holds the
        // new group subgraphs.
        graphs = new ArrayList(layoutContext.getItems());

        // The manager is taken from the home graph. Every later add, insert and discard of edges
        // and graphs goes through it.
        graphManager = (TSDGraphManager)getGraph().getOwnerGraphManager();

        // Filled before reorderGraphs, because expandGroupsByNeighbors consults it to keep
        // side-constrained nodes out of open groups.
        constrainedNodes.clear();
        constrainedNodes.addAll(layoutContext.getTopNodes());
        constrainedNodes.addAll(layoutContext.getLeftNodes());
        constrainedNodes.addAll(layoutContext.getBottomNodes());
        constrainedNodes.addAll(layoutContext.getRightNodes());
        reorderGraphs();

        // Taken after reorderGraphs so the group subgraphs count as expanded too.
        expandedGraphs.clear();
        expandedGraphs.addAll(graphs);

        // The home graph's settings supply the constraint handler that receives the side
        // constraints.
        NestedLayoutInput homeContext = layoutContext.getContext(getGraph());
        // A fresh list on every run, so removeRouteConstraints removes only what this run's
        // addSideConstraints call put into it.
        fulfilledRouteConstraints = new ArrayList();
        // Each side spacing is at least the matching margin, which is twice the spacing plus 5;
        // with spacing 10 that is 25.
        EdgeLayoutHelper.addSideConstraints(getGraph(), homeContext.getConstraintHandler(), layoutContext.getTopNodes(), layoutContext.getLeftNodes(), layoutContext.getBottomNodes(), layoutContext.getRightNodes(), Math.max(layoutContext.getLeftMargin(), getMarginX()), Math.max(layoutContext.getRightMargin(), getMarginX()), Math.max(layoutContext.getTopMargin(), getMarginY()), Math.max(layoutContext.getBottomMargin(), getMarginY()), null, fulfilledRouteConstraints, null);
        // Side codes must exist before the connector placer below reads them through
        // getSourceSideOf and getTargetSideOf.
        assignEdgeSides();

        // Original margins stay frozen while the temporary structures are built and are unfrozen
        // only after routing.
        setUpdateMargins(false);
        // Route chains are put in before connectors are assigned and before any layout runs. Every
        // stage sees the chain edges instead of the constrained edges until restoreRouteEdges puts
        // the originals back.
        registerRouteConstraints();

        // The placer reads sides and locked connectors through the layout's per-graph settings, so
        // it always sees the context of the edge's or connector's own graph.
        ConnectorPlacer propConPlacer = new ConnectorPlacer() {
            // Sides come from the settings of the graph the edge is transformed into. For
            // home-graph edges these are the codes that assignEdgeSides set.
            protected int getSourceSide(TSDEdge edge) {
                return getLayoutContext(NestedOrthogonalLayout.this).getContext((TSDGraph)edge.getTransformGraph()).getSourceSideOf(edge);
            }

            protected int getTargetSide(TSDEdge edge) {
                return getLayoutContext(NestedOrthogonalLayout.this).getContext((TSDGraph)edge.getTransformGraph()).getTargetSideOf(edge);
            }

            // A connector counts as valid only when its own graph's settings list it as locked.
            protected boolean isConnectorValid(TSConnector connector) {
                return getLayoutContext(NestedOrthogonalLayout.this).getContext(connector.getTransformGraph()).getLockedConnectors().contains(connector);
            }

            // With the flag set the given connectors are unlocked; otherwise they are added to the
            // locked set.
            protected void placeConnectors(boolean bool, List list, TSDGraph graph) {
                if (bool) {
                    getLayoutContext(NestedOrthogonalLayout.this).getContext(graph).getLockedConnectors().removeAll(list);
                } else {
                    getLayoutContext(NestedOrthogonalLayout.this).getContext(graph).getLockedConnectors().addAll(list);
                }
            }
        };
        // A full layout places connectors, lays out clusters and runs the symmetric layout;
        // incremental mode only rescales the existing connector offsets.
        if (!layoutContext.isIncremental()) {
            // Connectors are assigned in every graph, group subgraphs included, before any cluster
            // is collapsed or the symmetric layout moves nodes.
            for (TSDGraph g : (List<TSDGraph>)graphs) {
                propConPlacer.assignEdgeConnectors(g);
            }

            // Clusters collapsed here stay collapsed through the symmetric layout and through each
            // graph's layoutGraph call. layoutNestedGraphs expands them right after.
            layoutSubgraphs();
            applySymmetricLayout();
        } else {
            // Incremental runs skip clustering and the symmetric layout. They only repair node
            // sizes and locked connector offsets, innermost graphs first.
            adjustConnectorOffsets();
        }

        // Each graph is laid out and then has its clusters expanded and route edges restored, so
        // this must come after the collapse and chain stages above.
        layoutNestedGraphs(propConPlacer);
        // The side constraints leave the home handler before routing, so applyConstraints builds
        // the router's constraint graphs without them.
        removeRouteConstraints();
        routeEdges();
        // Margin updates are switched back on only after the router has produced the final
        // geometry.
        setUpdateMargins(true);
        // The output reports the same side lists that drove the layout.
        marginResult.setBottomNodes(layoutContext.getBottomNodes());
        marginResult.setRightNodes(layoutContext.getRightNodes());
        marginResult.setTopNodes(layoutContext.getTopNodes());
        marginResult.setLeftNodes(layoutContext.getLeftNodes());
    }

    /**
     * Maps each side list to a side code: top 2, left 1, bottom 8, right 4. A node in several
     * lists takes the first match in that order.
     */
    private void assignEdgeSides() {
        // Only the home graph's edges and its intergraph edges get codes, and only when an end is
        // in a side list. Other edges keep whatever sides their settings already hold.
        NestedLayoutInput homeContext = layoutContext.getContext(getGraph());
        // The lists are copied into sets so each membership test is a hash lookup instead of a
        // list scan.
        Set topNodes = new HashSet(layoutContext.getTopNodes());
        Set leftNodes = new HashSet(layoutContext.getLeftNodes());
        Set bottomNodes = new HashSet(layoutContext.getBottomNodes());
        Set rightNodes = new HashSet(layoutContext.getRightNodes());
        // Intergraph edges are included so that edges crossing into nested graphs also get a side.
        List edges = new ArrayList(getGraph().edges());
        edges.addAll(EdgeLayoutHelper.intergraphEdgesOf(getGraph()));
        for (TSDEdge edge : (List<TSDEdge>)edges) {
            TSDNode sourceNode = (TSDNode)edge.getSourceNode();
            TSDNode targetNode = (TSDNode)edge.getTargetNode();
            if (topNodes.contains(sourceNode)) {
                homeContext.setSourceSide(edge, 2);
            } else if (leftNodes.contains(sourceNode)) {
                homeContext.setSourceSide(edge, 1);
            } else if (bottomNodes.contains(sourceNode)) {
                homeContext.setSourceSide(edge, 8);
            } else if (rightNodes.contains(sourceNode)) {
                homeContext.setSourceSide(edge, 4);
            }
            // Source and target are decided separately. An edge from a top node to a right node
            // gets source 2 and target 4.
            if (topNodes.contains(targetNode)) {
                homeContext.setTargetSide(edge, 2);
            } else if (leftNodes.contains(targetNode)) {
                homeContext.setTargetSide(edge, 1);
            } else if (bottomNodes.contains(targetNode)) {
                homeContext.setTargetSide(edge, 8);
            } else if (rightNodes.contains(targetNode)) {
                homeContext.setTargetSide(edge, 4);
            }
        }
    }

    /**
     * Walks the graphs from the last to the first, so inner graphs are handled before the graphs
     * that contain them.
     */
    private void adjustConnectorOffsets() throws CloneNotSupportedException {
        for (ListIterator graphIter = graphs.listIterator(graphs.size()); graphIter.hasPrevious();) {
            TSDGraph graph = (TSDGraph)graphIter.previous();
            // Only connectors in this graph's locked set are adjusted below. Unlocked ones are
            // left for the placer and the router.
            OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
            Set connectors = graphSettings.getLockedConnectors();
            for (TSDNode node : (List<TSDNode>)graph.nodes()) {
                // A collapsed node grows back to at least its original size; an expanded node has
                // its original size reset to zero.
                if (!node.isExpanded()) {
                    // Example: original size 60 by 30 and current size 40 by 50 give 60 by 50,
                    // since each dimension only grows.
                    TSConstSize size = node.getLocalOriginalSize();
                    if (size.getWidth() > node.getLocalWidth()) {
                        node.setLocalWidthInternal(size.getWidth());
                    }
                    if (size.getHeight() > node.getLocalHeight()) {
                        node.setLocalHeightInternal(size.getHeight());
                    }
                } else {
                    node.setOriginalSize(0.0D, 0.0D);
                }
                for (TSConnector currentConnector : (List<TSConnector>)node.connectors()) {
                    if (!connectors.contains(currentConnector)) {
                        continue;
                    }
                    // A connector with no edges is moved to the node center.
                    if (currentConnector.degree() == 0) {
                        currentConnector.setConstantXOffset(0.0D);
                        currentConnector.setConstantYOffset(0.0D);
                        currentConnector.setProportionalXOffset(0.0D);
                        currentConnector.setProportionalYOffset(0.0D);
                    } else {
                        // A connector still inside the node keeps its offsets unchanged.
                        TSConstPoint connectorPoint = currentConnector.getLocalCenter();
                        // A connector outside the node is turned into a proportional offset
                        // clamped to the border: a point 30 right of center on a node 40 wide
                        // gives 0.75, clamped to 0.5.
                        if (!node.getLocalBounds().contains(connectorPoint)) {
                            // Offsets are measured from the node center, so a connector left of
                            // center gives a negative x ratio.
                            double x = connectorPoint.getX() - node.getLocalCenterX();
                            double y = connectorPoint.getY() - node.getLocalCenterY();
                            double xRatio;
                            // A zero width or height gives offset 0, which avoids dividing by
                            // zero.
                            if (node.getLocalWidth() == 0.0D) {
                                xRatio = 0.0D;
                            } else {
                                xRatio = x / node.getLocalWidth();
                                if (xRatio > 0.5D) {
                                    xRatio = 0.5D;
                                } else if (xRatio < -0.5D) {
                                    xRatio = -0.5D;
                                }
                            }
                            double yRatio;
                            if (node.getLocalHeight() == 0.0D) {
                                yRatio = 0.0D;
                            } else {
                                yRatio = y / node.getLocalHeight();
                                if (yRatio > 0.5D) {
                                    yRatio = 0.5D;
                                } else if (yRatio < -0.5D) {
                                    yRatio = -0.5D;
                                }
                            }
                            // Constant offsets are zeroed, so the clamped position is expressed
                            // purely in proportional terms.
                            currentConnector.setConstantXOffset(0.0D);
                            currentConnector.setConstantYOffset(0.0D);
                            currentConnector.setProportionalXOffset(xRatio);
                            currentConnector.setProportionalYOffset(yRatio);
                        }
                    }
                }
            }
            // When basic layout is disabled for this graph a basic pass still runs, using the
            // smaller of the two spacings.
            if (!graphSettings.isBasicLayoutEnabled()) {
                // The basic pass runs per graph, right after that graph's connectors and sizes are
                // repaired.
                Algorithm basicLayout = new BasicLayoutAlgorithm();
                BasicLayoutInput basicLayoutInput = new BasicLayoutInput();
                basicLayoutInput.setDrawingGraph(graph);
                // Example: vertical spacing 20 and horizontal spacing 30 give scale 20.
                basicLayoutInput.setScale(Math.min(graphSettings.getVerticalNodeSpacing(), graphSettings.getHorizontalNodeSpacing()));
                basicLayout.setInput(basicLayoutInput);
                basicLayout.execute();
            }
            // Bounds are refreshed so the enclosing graph, handled later in this backward walk,
            // sees this graph's new extent.
            graph.updateBounds();
        }
    }

    /**
     * Each route constraint's edge is swapped for a chain source, route nodes..., target, so the
     * layout treats the route nodes as real neighbors.
     */
    private void registerRouteConstraints() {
        // All three stores are reset, so edges and constraints from an earlier run do not carry
        // over.
        addedEdgesByGraph.clear();
        edgeMidpoints.clear();
        routeConstraintsByGraph = new HashMap();

        for (TSDGraph graph : (List<TSDGraph>)graphs) {
            // Every graph's handler is scanned. Each constraint is filed under its edge's
            // transform graph, which may differ from the graph whose handler holds it.
            for (TSConstraint constraint : layoutContext.getContext(graph).getConstraintHandler().getConstraints()) {
                if (constraint instanceof TSRouteConstraint) {
                    TSRouteConstraint routeConstraint = (TSRouteConstraint)constraint;
                    TSDEdge edge = (TSDEdge)routeConstraint.getEdge();
                    TSDGraph edgeGraph = (TSDGraph)edge.getTransformGraph();

                    getRouteConstraints(edgeGraph).add(routeConstraint);
                    // The midpoint is saved so restoreRouteEdges can move the bends by however far
                    // the ends moved; intergraph edges are skipped.
                    if (!edge.isIntergraphEdge()) {
                        // Example: source center (0,0) and target center (100,40) give midpoint
                        // (50,20).
                        double midX = (edge.getLocalSourceCenter().getX() + edge.getLocalTargetCenter().getX()) / 2.0D;
                        double midY = (edge.getLocalSourceCenter().getY() + edge.getLocalTargetCenter().getY()) / 2.0D;

                        edgeMidpoints.put(edge, new TSPoint(midX, midY));
                    }
                    List addedEdges = getAddedEdges(edgeGraph);
                    // edgeSource moves along the route, so each new edge starts where the previous
                    // one ended. Route nodes A and B give source-A, A-B and B-target.
                    TSDNode edgeSource = (TSDNode)edge.getSourceNode();

                    // The constrained edge is replaced by a chain of edges through the route nodes.
                    graphManager.remove(edge);

                    // An empty node list gives a single direct edge from the source to the target.
                    for (TSDNode routeNode : (List<TSDNode>)routeConstraint.getNodeList()) {
                        addedEdges.add(graphManager.addEdge(edgeSource, routeNode));
                        edgeSource = routeNode;
                    }
                    addedEdges.add(graphManager.addEdge(edgeSource, edge.getTargetNode()));
                    // The constraint is marked fulfilled as soon as the chain exists.
                    constraint.setFulfilled(true);
                }
            }
        }
    }

    /**
     * Undoes registerRouteConstraints for one graph; it must run after that graph's layout and
     * before routing.
     */
    private void restoreRouteEdges(TSDGraph graph) {
        // The chain edges are discarded before the original edge is put back, so the two never
        // exist together.
        for (TSDEdge addedEdge : (List<TSDEdge>)getAddedEdges(graph)) {
            graphManager.discard(addedEdge);
        }

        for (TSRouteConstraint routeConstraint : (List<TSRouteConstraint>)getRouteConstraints(graph)) {
            TSDEdge edge = (TSDEdge)routeConstraint.getEdge();

            // The bounds are read before the edge is put back, and any bend that falls outside
            // them after the shift is dropped.
            TSConstRect ownerGraphBounds = ((TSDGraph)edge.getOwnerGraph()).getLocalBounds();
            // The original edge object is put back through the manager. Only the positions of its
            // bends are adjusted below.
            graphManager.insert(edge);
            if (!edge.isIntergraphEdge()) {
                double midX = (edge.getLocalSourceCenter().getX() + edge.getLocalTargetCenter().getX()) / 2.0D;
                double midY = (edge.getLocalSourceCenter().getY() + edge.getLocalTargetCenter().getY()) / 2.0D;
                // This lookup is guarded by the same non-intergraph test that guarded storing the
                // midpoint, so an entry exists.
                TSConstPoint edgePoint = (TSPoint)edgeMidpoints.get(edge);
                // Bends outside the bounds are collected and discarded after the loop, so the path
                // list is not changed while it is being walked.
                List deletedNodes = new ArrayList();

                // Shift the bends by the movement of the edge midpoint; drop those that leave the graph.
                for (TSPNode pathNode : (List<TSPNode>)edge.pathNodes()) {
                    // A bend at 10 with the midpoint moved from 50 to 70 ends up at 30.
                    double x = pathNode.getLocalCenterX() + midX - edgePoint.getX();
                    double y = pathNode.getLocalCenterY() + midY - edgePoint.getY();
                    if (ownerGraphBounds.contains(x, y)) {
                        pathNode.setLocalCenter(x, y);
                    } else {
                        deletedNodes.add(pathNode);
                    }
                }

                for (TSPNode node : (List<TSPNode>)deletedNodes) {
                    edge.discard(node);
                }
            }
        }
    }

    /**
     * Builds the list for a graph on first use, so a caller never gets null.
     */
    private List getAddedEdges(TSDGraph graph) {
        List addedEdges = (List)addedEdgesByGraph.get(graph);

        if (addedEdges == null) {
            addedEdges = new ArrayList();
            addedEdgesByGraph.put(graph, addedEdges);
        }

        return addedEdges;
    }

    /**
     * Creates the list lazily, like getAddedEdges but over routeConstraintsByGraph. It relies on
     * registerRouteConstraints having created that map.
     */
    private List getRouteConstraints(TSDGraph graph) {
        List constraints = (List)routeConstraintsByGraph.get(graph);
        if (constraints == null) {
            constraints = new ArrayList();
            routeConstraintsByGraph.put(graph, constraints);
        }

        return constraints;
    }

    /**
     * Drops route nodes that are just the expanded parent of the previous node, scanning forward
     * from the source and then backward from the target.
     */
    private void trimRouteNodes(TSRouteConstraint routeConstraint) {
        List originalNodes = new LinkedList(routeConstraint.getNodeList());
        // The constraint is emptied first and refilled in order with the surviving nodes.
        routeConstraint.clear();
        TSDNode lastNode = (TSDNode)routeConstraint.getEdge().getSourceNode();

        for (Iterator nodeIter = originalNodes.iterator(); nodeIter.hasNext();) {
            TSDNode currentNode = (TSDNode)nodeIter.next();
            if (currentNode != lastNode && TSNestingManager.getExpandedParentOf((TSDGraph)currentNode.getOwnerGraph(), lastNode) == currentNode) {
                nodeIter.remove();
            } else {
                lastNode = currentNode;
            }
        }

        lastNode = (TSDNode)routeConstraint.getEdge().getTargetNode();

        for (ListIterator nodeIter = originalNodes.listIterator(originalNodes.size()); nodeIter.hasPrevious();) {
            TSDNode currentNode = (TSDNode)nodeIter.previous();
            if (currentNode != lastNode && TSNestingManager.getExpandedParentOf((TSDGraph)currentNode.getOwnerGraph(), lastNode) == currentNode) {
                nodeIter.remove();
            } else {
                lastNode = currentNode;
            }
        }

        for (TSDNode currentNode : (List<TSDNode>)originalNodes) {
            routeConstraint.addNode(currentNode);
        }
    }

    /**
     * Inserts each graph's new group subgraphs so that, once the list is reversed, they come after
     * their parent. Later loops rely on this order: backward loops treat inner graphs first.
     */
    private void reorderGraphs() {
        // Example: items [H, G] where G gets subgraph S. The backward walk builds [S, G, H], and
        // reversing gives [H, G, S].
        List reorderedGraphs = new ArrayList(graphs.size());
        nestedNodes.clear();
        for (ListIterator iter = graphs.listIterator(graphs.size()); iter.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iter.previous();
            // createSubgraphs changes the graph in place, moving each group's nodes into the new
            // subgraphs before they are listed.
            List nestedGroups = createSubgraphs(graph);
            reorderedGraphs.addAll(nestedGroups);
            reorderedGraphs.add(graph);
            nestedNodes.addAll(nestedGroups);
        }
        Collections.reverse(reorderedGraphs);
        graphs = reorderedGraphs;
    }

    /**
     * Each group subgraph gets a copy of its parent graph's settings, with routes, padding and
     * fixed sizes cleared.
     */
    private List createSubgraphs(TSDGraph graph) {
        List nestedGraphs = new ArrayList(0);

        // One subgraph per group. A graph with no accepted group constraints is left alone apart
        // from the bounds refresh.
        for (List constraintGroup : (List<List>)findConstraintGroups(graph)) {
            TSDGraph subGraph = nestGroupInSubgraph(graph, constraintGroup);
            // The subgraph's settings must be registered here, because every later stage calls
            // getContext on each graph in the list.
            layoutContext.setContext(subGraph, copyLayoutInfo(subGraph, layoutContext.getContext(graph)));
            nestedGraphs.add(subGraph);
        }

        graph.updateBounds();
        return nestedGraphs;
    }

    /**
     * Keeps a group constraint only when none of its nodes is already constrained. Any constraint
     * that touches a node of an accepted group is rejected. Rejected constraints are marked
     * unfulfilled.
     */
    private List findConstraintGroups(TSDGraph graph) {
        AbstractConstraintEventHandler constraintHandler = layoutContext.getContext(graph).getConstraintHandler();
        // The constraints are copied before the handler is cleared, because the loop reads the old
        // set while it adds some back.
        List groupConstraints = new ArrayList(constraintHandler.getConstraints());
        List openGroups = new ArrayList();
        List closedGroups = new ArrayList();
        Set allConstrainedNodes = new HashSet();
        Set closedGroupNodes = new HashSet();

        // The handler is emptied and only accepted non-group constraints are added back; group
        // constraints turn into subgraphs instead.
        constraintHandler.clearConstraints();

        for (Iterator iter = groupConstraints.iterator(); iter.hasNext();) {
            TSLayoutConstraint constraint = (TSLayoutConstraint)iter.next();
            boolean isGroupConstraint = (constraint instanceof TSOpenGroupConstraint) || (constraint instanceof TSClosedGroupConstraint);
            List constrainedNodes;

            if (constraint instanceof TSRouteConstraint) {
                constrainedNodes = new ArrayList(2);

                TSRouteConstraint routeConstraint = (TSRouteConstraint)constraint;

                // A route constraint claims only the ancestors, in this graph, of its edge's two
                // ends.
                TSGraphMember sourceNode = (TSDNode)routeConstraint.getEdge().getSourceNode();
                TSGraphMember targetNode = (TSDNode)routeConstraint.getEdge().getTargetNode();
                constrainedNodes.add(sourceNode.getAncestorInGraph(graph));
                constrainedNodes.add(targetNode.getAncestorInGraph(graph));
            } else {
                constrainedNodes = TSLayoutConstraints.buildAllNodeLists(constraint);
            }

            // Example: if an alignment on A and B is accepted first, a later group on B and C is
            // rejected. If a group on B and C is accepted first, a later alignment on C and D is
            // rejected.
            boolean conflictFound = false;
            for (Iterator iter2 = constrainedNodes.iterator(); iter2.hasNext() && !conflictFound;) {
                TSDNode node = (TSDNode)iter2.next();

                if (isGroupConstraint && allConstrainedNodes.contains(node)) {
                    conflictFound  = true;
                } else if (closedGroupNodes.contains(node)) {
                    conflictFound = true;
                }
            }

            if (conflictFound) {
                // The handler was emptied, so a rejected constraint is not put back into it
                // either. Later stages no longer see it.
                constraint.setFulfilled(false);
            } else {
                // Nodes of accepted non-group constraints are recorded too, so a later group
                // touching them is rejected. Handler order therefore decides which of two
                // overlapping constraints survives.
                allConstrainedNodes.addAll(constrainedNodes);
                if (isGroupConstraint) {
                    closedGroupNodes.addAll(constrainedNodes);
                    constraint.setFulfilled(true);
                    if (constraint instanceof TSOpenGroupConstraint) {
                        // Copies are stored because expandGroupsByNeighbors grows open groups in
                        // place.
                        openGroups.add(new ArrayList(constrainedNodes));
                    } else {
                        closedGroups.add(new ArrayList(constrainedNodes));
                    }
                } else {
                    constraintHandler.addConstraint(constraint);
                }
            }
        }

        // Only open groups grow; closed groups keep exactly their constrained nodes.
        expandGroupsByNeighbors(openGroups, allConstrainedNodes);
        // Open groups come first, so their subgraphs are created before those of closed groups.
        List constraintGroups = new ArrayList();

        constraintGroups.addAll(openGroups);
        constraintGroups.addAll(closedGroups);

        return constraintGroups;
    }

    /**
     * allGroupNodes is updated as nodes join, so one neighbor can join at most one group.
     */
    private void expandGroupsByNeighbors(List groups, Set allGroupNodes) {
        Iterator iter;
        // The count map and neighbor list are cleared for each group, so counts only reflect edges
        // into the current group.
        Map neighborCount = new HashMap();
        TSNoDuplicateList neighbors = new TSNoDuplicateList();
        for (Iterator iter1 = groups.iterator(); iter1.hasNext();) {
            List group = (List)iter1.next();
            neighborCount.clear();
            neighbors.clear();
            for (iter = group.iterator(); iter.hasNext();) {
                TSNode groupNode = (TSDNode)iter.next();
                // A neighbor reached over two group edges is counted twice. A node already in
                // allGroupNodes, such as a group member or the far end of a self-loop, is never
                // counted.
                for (Iterator edgeIter = groupNode.inOutEdgeIterator(); edgeIter.hasNext();) {
                    TSDNode neighbor = (TSDNode)((TSDEdge)edgeIter.next()).getOtherNode(groupNode);
                    if (!allGroupNodes.contains(neighbor)) {
                        Integer count = (Integer) neighborCount.get(neighbor);
                        if (count == null) {
                            count = new Integer(0);
                        }
                        neighborCount.put(neighbor, new Integer(count.intValue() + 1));
                        neighbors.add(neighbor);
                    }
                }
            }
            // A neighbor joins the group when most of its edges lead into it.
            for (iter = neighbors.iterator(); iter.hasNext();) {
                TSDNode neighbor2 = (TSDNode)iter.next();
                // The bar is strictly above 60 percent of the degree: a degree-5 node needs 4
                // edges into the group, since 3 is not above 3.0. Side-constrained nodes never
                // join.
                if (((Integer) neighborCount.get(neighbor2)).intValue() > 0.6D * neighbor2.degree() && !isConstrainedNode(neighbor2)) {
                    // The joining test runs after all counting for this group. A node added here
                    // does not make its own neighbors eligible in the same pass.
                    group.add(neighbor2);
                    allGroupNodes.add(neighbor2);
                }
            }
        }
    }

    /**
     * Edges are pulled out first and put back after the nodes move, so they reconnect in the new
     * nesting.
     */
    private TSDGraph nestGroupInSubgraph(TSDGraph parentGraph, List groupNodes) {
        // A no-duplicate list, because an edge between two group members is reached from both ends
        // but must be removed and reinserted only once.
        TSNoDuplicateList connectingEdges = new TSNoDuplicateList();
        for (Iterator iter = groupNodes.iterator(); iter.hasNext();) {
            TSDNode groupNode = (TSDNode)iter.next();
            for (Iterator edgeIter = groupNode.inOutEdgeIterator(); edgeIter.hasNext();) {
                connectingEdges.add((TSDEdge)edgeIter.next());
            }
        }

        for (Iterator iter = connectingEdges.iterator(); iter.hasNext();) {
            // The edges leave the parent graph while both of their ends are still in it.
            parentGraph.remove((TSDEdge)iter.next());
        }
        TSDGraph subGraph = (TSDGraph)graphManager.addGraph();
        TSDNode groupNode = (TSDNode)parentGraph.addNode();
        // The margin and nested spacing are tiny so the group box fits tightly around its nodes.
        subGraph.getTailor().setMargin(0.01D);
        subGraph.getTailor().setNestedViewSpacing(0.01D);
        // The new node contains the subgraph and is expanded, so its box wraps the group nodes
        // that are moved in below.
        groupNode.setChildGraph(subGraph);
        TSNestingManager.expand(groupNode);
        subGraph.setGeometryChangeNotified(false);
        for (Iterator iter = groupNodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            parentGraph.remove(node);
            subGraph.insert(node);
        }
        for (Iterator iter = connectingEdges.iterator(); iter.hasNext();) {
            graphManager.insert((TSDEdge)iter.next());
        }
        // The subgraph's bounds are refreshed after all nodes and edges are in place.
        subGraph.updateBounds();
        return subGraph;
    }

    /**
     * The clone gets a new event dispatcher and empty route data, so the subgraph does not inherit
     * its parent's constraints or routes.
     */
    private OrthogonalGraphLayout copyLayoutInfo(TSDGraph graph, OrthogonalGraphLayout settings) {
        // The clone keeps the parent's spacings and every other setting that is not reset below.
        OrthogonalGraphLayout newSettings = (OrthogonalGraphLayout)settings.clone();
        newSettings.setGraph(graph);
        newSettings.setConstraintHandler(new ConstraintEventDispatcher());
        // With aspect ratio 0, layoutGraph uses the extra margin as the grid scale for this
        // subgraph.
        newSettings.setAspectRatio(0.0D);
        newSettings.setExtraX(0.0D);
        newSettings.setExtraY(0.0D);
        newSettings.setRoutes(Collections.EMPTY_LIST);
        newSettings.setRouteNodes(Collections.EMPTY_LIST);
        newSettings.setLinks(Collections.EMPTY_LIST);
        newSettings.setSegments(Collections.EMPTY_LIST);
        // With node size and boundary unfixed, layoutGraph neither joins all nodes into one
        // cluster nor compacts the grid for this subgraph.
        newSettings.setNodeSizeFixed(false);
        newSettings.setBoundaryFixed(false);

        return newSettings;
    }

    /**
     * The maps are cleared here because collapseNodeGroup fills them and expandCollapsedGraph
     * reads them later in the same run.
     */
    private void layoutSubgraphs() throws CloneNotSupportedException {
        connectorCopies.clear();
        sourceConnectorsByEdge.clear();
        targetConnectorsByEdge.clear();
        graphNodePairs.clear();
        largestNodesByGraph.clear();
        // Computed once from all of the manager's intergraph edges, so the ends of edges crossing
        // into any graph are skipped by the clusterer.
        Set intergraphNodes = collectIntergraphNodes();
        // Each graph's clusters are collapsed on their own, in list order.
        for (Iterator graphIter = graphs.iterator(); graphIter.hasNext();) {
            TSDGraph graph = (TSDGraph)graphIter.next();
            // Collapsed graphs are skipped; their contents are not laid out.
            if (!layoutContext.getContext(graph).isCollapsed()) {
                layoutGraphGroups(graph, intergraphNodes);
            }
        }
    }

    private Set collectIntergraphNodes() {
        // Both ends are added. A node with several intergraph edges appears once in the set.
        Set nodes = new HashSet();
        for (Iterator iter = graphManager.intergraphEdges().iterator(); iter.hasNext();) {
            TSEdge edge = (TSDEdge)iter.next();
            nodes.add(edge.getSourceNode());
            nodes.add(edge.getTargetNode());
        }
        return nodes;
    }

    /**
     * Each cluster is collapsed into one node, laid out on its own with BigNodeLayout, and the
     * result is turned back into that node's size.
     */
    private void layoutGraphGroups(TSDGraph graph, Set intergraphNodes) throws CloneNotSupportedException {
        // All clusters are found before any is collapsed, so collapsing one does not change how
        // the rest are partitioned.
        List nodeGroups = partitionGraphNodes(graph, intergraphNodes);
        OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
        for (Iterator groupIter = nodeGroups.iterator(); groupIter.hasNext();) {
            List nodeGroup = (List)groupIter.next();
            // Each cluster gets its own graph and replacement node. The entries made in the shared
            // maps are read back by restoreCollapsedGraph and expandCollapsedGraph.
            TSDGraph collapsedGraph = collapseNodeGroup(graph, nodeGroup);
            Algorithm basicLayout = new BigNodeLayout();
            BigNodeContext basicLayoutInput = new BigNodeContext(collapsedGraph);
            // The graph's locked connectors and both node spacings carry over to the per-cluster
            // layout.
            basicLayoutInput.setReservedConnectors(graphSettings.getLockedConnectors());
            basicLayoutInput.setHorizontalSpacing(graphSettings.getHorizontalNodeSpacing());
            basicLayoutInput.setVerticalSpacing(graphSettings.getVerticalNodeSpacing());
            basicLayout.setInput(basicLayoutInput);
            basicLayout.execute();
            // Called right after the cluster layout, so the replacement node takes the cluster's
            // laid-out size before anything else moves it.
            restoreCollapsedGraph(collapsedGraph);
        }
    }

    /**
     * The node is moved to the origin with the graph so the copied connector positions line up,
     * and is then moved back to its saved center.
     */
    private void restoreCollapsedGraph(TSDGraph graph) {
        // collapseNodeGroup stored the graph-to-node entry this lookup relies on.
        TSDNode node = (TSDNode)graphNodePairs.get(graph);
        TSConstPoint nodeCenter = node.getLocalCenter();
        graph.setLocalCenter(0.0D, 0.0D);
        node.setLocalCenter(0.0D, 0.0D);
        // Example: a cluster laid out to 120 by 80 gives the replacement node a 120 by 80 box.
        node.setLocalSize(graph.getLocalSize());
        // Each connector of the replacement node was created by collapseNodeGroup, which recorded
        // its original. The copy takes the original's center inside the laid-out cluster.
        for (Iterator connectorIter = node.connectors().iterator(); connectorIter.hasNext();) {
            TSConnector connector = (TSConnector)connectorIter.next();
            connector.setLocalCenter(((TSConnector)connectorCopies.get(connector)).getLocalCenter());
        }
        node.setLocalCenter(nodeCenter);
    }

    private TSDGraph collapseNodeGroup(TSDGraph graph, List nodeGroup) {
        // The member with the highest degree anchors the cluster, and its edges that leave the
        // group are moved onto the replacement node.
        TSDNode largestNode = findLargestNode(nodeGroup);

        TSDGraph collapsedGraph = (TSDGraph)graphManager.addGraph();
        collapsedGraph.setGeometryChangeNotified(false);
        List internalEdges = new ArrayList();
        List incomingEdges = new ArrayList();
        List outgoingEdges = new ArrayList();
        // Only the anchor's edges are sorted; see partitionEdges.
        partitionEdges(largestNode, nodeGroup, internalEdges, incomingEdges, outgoingEdges);
        TSDNode replacementNode = (TSDNode)graph.addNode();
        // The replacement node starts at the anchor's center, so the next layouts see the cluster
        // where its busiest node was.
        replacementNode.setLocalCenter(largestNode.getLocalCenter());
        // The pair is stored both ways so lookups work from the graph or from the node.
        graphNodePairs.put(collapsedGraph, replacementNode);
        graphNodePairs.put(replacementNode, collapsedGraph);
        largestNodesByGraph.put(collapsedGraph, largestNode);
        Set connectorSet = layoutContext.getContext(graph).getLockedConnectors();
        for (TSConnector connector : (List<TSConnector>)largestNode.connectors()) {
            // Only unlocked connectors are copied; edges on locked connectors lose their connector
            // while collapsed.
            if (!connectorSet.contains(connector)) {
                TSConnector newConnector = replacementNode.addConnector();
                connectorCopies.put(newConnector, connector);
                connectorCopies.put(connector, newConnector);
            }
        }
        for (TSDEdge edge : (List<TSDEdge>)incomingEdges) {
            // The original connector is recorded even when it is locked, so expansion can restore
            // it. An edge with no connector gets no entry.
            TSConnector targetConn = edge.getTargetConnector();
            edge.setTargetNode(replacementNode);
            if (targetConn != null) {
                targetConnectorsByEdge.put(edge, targetConn);
            }
            // Example: a locked target connector leaves the edge with no connector on the
            // replacement node, while an unlocked one is swapped for its copy.
            if (targetConn == null || connectorSet.contains(targetConn)) {
                edge.setTargetConnector(null);
            } else {
                edge.setTargetConnector((TSConnector)connectorCopies.get(targetConn));
            }
        }
        for (TSDEdge edge : (List<TSDEdge>)outgoingEdges) {
            TSConnector sourceConn = edge.getSourceConnector();
            edge.setSourceNode(replacementNode);
            if (sourceConn != null) {
                sourceConnectorsByEdge.put(edge, sourceConn);
            }
            if (sourceConn == null || connectorSet.contains(sourceConn)) {
                edge.setSourceConnector(null);
            } else {
                edge.setSourceConnector((TSConnector)connectorCopies.get(sourceConn));
            }
        }
        for (TSDEdge edge : (List<TSDEdge>)internalEdges) {
            graph.remove(edge);
            collapsedGraph.insert(edge);
        }
        for (TSDNode node : (List<TSDNode>)nodeGroup) {
            graph.remove(node);
            collapsedGraph.insert(node);
        }
        return collapsedGraph;
    }

    /**
     * Only edges at the largest node are sorted; edges at other group members stay where they are.
     */
    private void partitionEdges(TSDNode largestNode, List nodeGroup, List internalEdges, List incomingEdges, List outgoingEdges) {
        // A set makes the test for both ends in the group a hash lookup.
        Set groupSet = new HashSet(nodeGroup);
        for (Iterator edgeIter = largestNode.inOutEdgeIterator(); edgeIter.hasNext();) {
            TSEdge edge = (TSDEdge)edgeIter.next();
            if (groupSet.contains(edge.getSourceNode()) && groupSet.contains(edge.getTargetNode())) {
                // A self-loop shows up twice in the iterator, so it is added only once.
                if (edge.getSourceNode() == edge.getTargetNode()) {
                    if (!internalEdges.contains(edge)) {
                        internalEdges.add(edge);
                    }
                } else {
                    internalEdges.add(edge);
                }
            } else {
                // An edge with one end outside the group is sorted by direction at the anchor:
                // outgoing when the anchor is its source.
                if (edge.getSourceNode() == largestNode) {
                    outgoingEdges.add(edge);
                } else {
                    incomingEdges.add(edge);
                }
            }
        }
        // Intergraph edges under the anchor graph are also moved, by direction.
        for (TSDEdge edge : (List<TSDEdge>)largestNode.disconnectedEdges()) {
            if (edge.isIntergraphEdge() && edge.isUnderAnchorGraph()) {
                if (edge.getSourceNode() == largestNode) {
                    outgoingEdges.add(edge);
                } else {
                    incomingEdges.add(edge);
                }
            }
        }
    }

    private TSDNode findLargestNode(List nodeGroup) {
        // Highest degree wins, and ties keep the earlier node because the comparison is strict. An
        // empty group gives null.
        TSDNode largestNode = null;
        for (TSDNode node : (List<TSDNode>)nodeGroup) {
            if (largestNode == null || largestNode.degree() < node.degree()) {
                largestNode = node;
            }
        }
        return largestNode;
    }

    /**
     * Clusters hold at most 4 nodes. Expanded, constrained and side nodes are forced, and
     * intergraph ends are skipped. Clusters of one node are dropped, so only real groups get
     * collapsed.
     */
    private List partitionGraphNodes(TSDGraph graph, Set intergraphNodes) throws CloneNotSupportedException {
        Algorithm clusterer = new NeighborClusterer();
        ClusteringOptions clustererSettings = new ClusteringOptions();
        ClusterListHolder clusterOutput = new ClusterOutput();
        clustererSettings.setGraph(graph);
        clustererSettings.setMaxClusterSize(4);
        for (TSDNode node : (List<TSDNode>)graph.nodes()) {
            if (node.isExpanded()) {
                clustererSettings.setForced(node, true);
            }
            if (intergraphNodes.contains(node)) {
                clustererSettings.setSkipped(node, true);
            }
        }
        // Nodes of every constraint still in the handler are forced, except those of route
        // constraints.
        for (TSConstraint constraint : layoutContext.getContext(graph).getConstraintHandler().getConstraints()) {
            if (!(constraint instanceof TSRouteConstraint)) {
                for (TSDNode node : (List<TSDNode>)TSLayoutConstraints.buildAllNodeLists(constraint)) {
                    clustererSettings.setForced(node, true);
                }
            }
        }
        // graphs.get(0) is the home graph after reordering, the only one with side nodes.
        if (graph == graphs.get(0)) {
            List homeNodes = new ArrayList(layoutContext.getTopNodes());
            homeNodes.addAll(layoutContext.getLeftNodes());
            homeNodes.addAll(layoutContext.getBottomNodes());
            homeNodes.addAll(layoutContext.getRightNodes());
            for (TSDNode node : (List<TSDNode>)homeNodes) {
                clustererSettings.setForced(node, true);
            }
        }
        clusterer.setInput(clustererSettings);
        clusterer.setOutput(clusterOutput);
        clusterer.execute();
        List clusters = clusterOutput.getClusters();
        // Single-node clusters are removed through the iterator, so the list can be pruned while
        // it is walked.
        for (Iterator clusterIter = clusters.iterator(); clusterIter.hasNext();) {
            List cluster = (List)clusterIter.next();
            // Example: clusters of sizes 3, 1 and 2 leave only the clusters of 3 and 2.
            if (cluster.size() == 1) {
                clusterIter.remove();
            }
        }
        return clusters;
    }

    /**
     * Moves the cluster back into its owner graph at the collapsed node's position. The collapsed
     * node's edges go back to the largest node with their saved connectors. Then the node and its
     * graph are thrown away.
     */
    private void expandCollapsedGraph(TSDNode node, TSDGraph collapsedGraph) {
        // node is the replacement node and ownerGraph the graph it was laid out in.
        TSDGraph ownerGraph = (TSDGraph)node.getOwnerGraph();
        TSDNode largestNode = (TSDNode)largestNodesByGraph.get(collapsedGraph);
        // The cluster is centered on the replacement node's final center before its members move
        // out.
        collapsedGraph.setLocalCenter(node.getLocalCenter());
        // The lists are copied because removing members from the graph would otherwise change the
        // list being iterated.
        for (TSDEdge edge : (List<TSDEdge>)new ArrayList(collapsedGraph.edges())) {
            collapsedGraph.remove(edge);
            ownerGraph.insert(edge);
        }
        for (TSDNode groupNode : (List<TSDNode>)new ArrayList(collapsedGraph.nodes())) {
            collapsedGraph.remove(groupNode);
            ownerGraph.insert(groupNode);
        }
        // Edges are reattached only after the members are back, so largestNode already sits in
        // ownerGraph when it takes them.
        List incomingEdges = new ArrayList(node.inEdges());
        List outgoingEdges = new ArrayList(node.outEdges());
        for (TSDEdge edge : (List<TSDEdge>)node.disconnectedEdges()) {
            if (edge.isIntergraphEdge() && edge.isUnderAnchorGraph()) {
                if (edge.getSourceNode() == node) {
                    outgoingEdges.add(edge);
                } else {
                    incomingEdges.add(edge);
                }
            }
        }
        for (TSDEdge edge : (List<TSDEdge>)incomingEdges) {
            edge.setTargetNode(largestNode);
            // A null from the map restores an edge that had no connector before collapsing.
            edge.setTargetConnector((TSConnector)targetConnectorsByEdge.get(edge));
        }
        for (TSDEdge edge : (List<TSDEdge>)outgoingEdges) {
            edge.setSourceNode(largestNode);
            edge.setSourceConnector((TSConnector)sourceConnectorsByEdge.get(edge));
        }
        ownerGraph.discard(node);
        graphManager.discard(collapsedGraph);
    }

    /**
     * With alwaysIncremental set, a non-incremental run still goes incremental but with zero
     * tolerance.
     */
    private void applySymmetricLayout() throws CloneNotSupportedException {
        Algorithm symmetricLayout = new SymmetricLayoutAlgorithm();
        SymmetricLayoutInput symmetricInput = new SymmetricLayoutInput();
        // Only the input items take part; the group subgraphs from reorderGraphs are not passed to
        // the symmetric layout.
        symmetricInput.setGraphs(layoutContext.getItems());
        // This runs only in a full layout, where isIncremental is false. Group placement therefore
        // gives a balanced run with spacing 0, and anything else gives an unbalanced one.
        if (layoutContext.isGroupPlaced()) {
            symmetricInput.setBalanced(true);
            if (!layoutContext.isIncremental()) {
                symmetricInput.setSpacing(0.0D);
            }
        } else {
            symmetricInput.setBalanced(layoutContext.isIncremental());
        }
        for (TSDGraph graph : (List<TSDGraph>)layoutContext.getItems()) {
            OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
            // A fresh LayoutContext per graph carries over the orthogonal settings the symmetric
            // layout reads, such as origin, extent, margins and spacing.
            LayoutContext graphContext = new LayoutContext();
            graphContext.setGraph(graph);
            graphContext.setOriginX(graphSettings.getOriginX());
            graphContext.setOriginY(graphSettings.getOriginY());
            graphContext.setNodeSizeFixed(graphSettings.isNodeSizeFixed());
            graphContext.setExtraMargin(graphSettings.getExtraMargin());
            graphContext.setExtentX(graphSettings.getExtentX());
            graphContext.setExtentY(graphSettings.getExtentY());
            graphContext.setLockedConnectors(graphSettings.getLockedConnectors());
            graphContext.setConstraintHandler(graphSettings.getConstraintHandler());
            graphContext.setSeparation(graphSettings.getHorizontalNodeSpacing());
            symmetricInput.putGraphLayout(graph, graphContext);
            // Desired width and height apply only to the manager's main display graph.
            if (graph == graphManager.getMainDisplayGraph()) {
                graphContext.setDesiredWidth(layoutContext.getDesiredWidth());
                graphContext.setDesiredHeight(layoutContext.getDesiredHeight());
            }
            // Group constraints are already handled by the nested subgraphs.
            for (TSConstraint constraint : (List<TSConstraint>)new LinkedList(graphContext.getConstraintHandler().getConstraints())) {
                // A copy of the constraint list is walked, because matching constraints are
                // removed from the handler inside the loop.
                if (!(constraint instanceof TSClosedGroupConstraint) && !(constraint instanceof TSOpenGroupConstraint)) {
                    continue;
                }
                graphContext.getConstraintHandler().removeConstraint(constraint);
            }
        }
        symmetricLayout.setInput(symmetricInput);
        symmetricLayout.execute();
        for (TSDGraph graph : (List<TSDGraph>)layoutContext.getItems()) {
            // Bends left from before are discarded in every input graph once the symmetric pass is
            // done.
            EdgeLayoutHelper.discardPathNodes(graph);
        }
    }

    /**
     * Each graph is laid out, then its clusters are expanded, its route edges restored and its
     * connectors restored, in that order.
     */
    private void layoutNestedGraphs(ConnectorPlacer placer) throws CloneNotSupportedException {
        // Graphs are processed from the innermost to the outermost.
        for (ListIterator graphIter = graphs.listIterator(graphs.size()); graphIter.hasPrevious();) {
            TSDGraph graph = (TSDGraph)graphIter.previous();
            // layoutGraph runs while this graph's clusters are still collapsed, so each cluster
            // moves as one node.
            layoutGraph(graph);
            // The node list is copied because expanding a cluster adds members and discards the
            // replacement node.
            for (TSDNode node : (List<TSDNode>)new ArrayList(graph.nodes())) {
                // Only replacement nodes map to a graph in graphNodePairs, so all other nodes are
                // passed over.
                TSDGraph collapsedGraph = (TSDGraph)graphNodePairs.get(node);
                if (collapsedGraph != null) {
                    expandCollapsedGraph(node, collapsedGraph);
                }
            }
            // Route edges come back after this graph's layout and cluster expansion, so their
            // bends are shifted against the final end positions.
            restoreRouteEdges(graph);
            // The placer then sets this graph's connectors using the final node positions and the
            // restored edges.
            placer.layoutConnectors(graph);
            // This branch runs only for the last graph handled, the outermost one.
            if (!graphIter.hasPrevious()) {
                OrthogonalGraphLayout homeSettings = layoutContext.getContext(getGraph());
                // Each main-graph spacing is capped at 5.
                double minSpacingX = Math.max(layoutContext.getHorizontalNestedSpacing(), 2.0D * homeSettings.getVerticalEdgeSpacing());
                // Example: nested spacing 8 and edge spacing 3 give max(8, 6) = 8, which the cap
                // lowers to 5.
                double minSpacingY = Math.max(layoutContext.getVerticalNestedSpacing(), 2.0D * homeSettings.getHorizontalEdgeSpacing());
                // The margins use the same maximum of configured margin and getMarginX or
                // getMarginY as the side constraints in performLayout.
                setSpacings(Math.max(layoutContext.getLeftMargin(), getMarginX()), Math.max(layoutContext.getRightMargin(), getMarginX()), Math.max(layoutContext.getTopMargin(), getMarginY()), Math.max(layoutContext.getBottomMargin(), getMarginY()), Math.min(minSpacingX, 5.0D), Math.min(minSpacingY, 5.0D));
            }
            if (layoutContext.isIncremental()) {
                // Only incremental runs realign end segments, and only after connectors have been
                // placed.
                alignEdgePaths(graph);
            }
            EdgeLayoutHelper.moveGraphLabels(graph);
            // Bounds are refreshed last, so the enclosing graph handled next sees this graph's
            // final size.
            graph.updateBounds();
        }
    }

    /**
     * Each intergraph edge is stood in for by a temporary edge between the expanded ancestors in
     * this graph. Those edges have fresh connectors at the original end points, so the layout
     * keeps the crossing points.
     */
    private List createParentEdges(TSDGraph graph) {
        List parentEdges = new ArrayList();
        for (TSDEdge edge : (List<TSDEdge>)EdgeLayoutHelper.intergraphEdgesOf(graph)) {
            // Each end is lifted to the node of this graph that holds it. If both ends lie inside
            // the same node, the temporary edge is a self-loop.
            TSDNode sourceParent = TSNestingManager.getExpandedParentOf(graph, (TSDNode)edge.getSourceNode());
            TSDNode targetParent = TSNestingManager.getExpandedParentOf(graph, (TSDNode)edge.getTargetNode());
            TSDEdge parentEdge = (TSDEdge)graph.addEdge(sourceParent, targetParent);
            TSConnector sourceConnector = sourceParent.addConnector();
            TSConnector targetConnector = targetParent.addConnector();
            // New connectors sit at the real edge's end centers, so the temporary edge attaches
            // where the real edge enters the parent nodes.
            sourceConnector.setCenter(edge.getSourceCenter());
            targetConnector.setCenter(edge.getTargetCenter());
            parentEdge.setSourceConnector(sourceConnector);
            parentEdge.setTargetConnector(targetConnector);
            parentEdges.add(parentEdge);
        }
        return parentEdges;
    }

    /**
     * Removes the temporary edges together with the connectors made for them.
     */
    private void discardEdges(List edges) {
        for (TSDEdge edge : (List<TSDEdge>)edges) {
            // Ends and connectors are read first, because they are still needed after the edge is
            // discarded.
            TSGraph ownerGraph = (TSDGraph)edge.getOwnerGraph();
            TSDNode sourceNode = (TSDNode)edge.getSourceNode();
            TSDNode targetNode = (TSDNode)edge.getTargetNode();
            TSConnector sourceConnector = edge.getSourceConnector();
            TSConnector targetConnector = edge.getTargetConnector();
            ownerGraph.discard(edge);
            // Both connectors were made by createParentEdges, so discarding them returns the nodes
            // to their earlier connector set.
            sourceNode.discard(sourceConnector);
            targetNode.discard(targetConnector);
        }
    }

    /**
     * The parent node's center is saved and restored, so laying out the inner graph does not move
     * its container.
     */
    private void layoutGraph(TSDGraph graph) throws CloneNotSupportedException {
        // Temporary edges exist only for the duration of the component layout and are discarded
        // right after it.
        List tempEdges = createParentEdges(graph);
        TSDNode parentNode = TSNestingManager.nestedWithinNode(graph);
        TSConstPoint parentCenter = null;
        if (parentNode != null) {
            // The center is saved before layout, because laying out the inner graph may move its
            // container node.
            parentCenter = parentNode.getLocalCenter();
        }
        OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
        ComponentInput componentInput = new ComponentInput();
        componentInput.setSpacingX(graphSettings.getHorizontalNodeSpacing());
        componentInput.setSpacingY(graphSettings.getVerticalNodeSpacing());
        componentInput.setIncremental(layoutContext.isIncremental());
        // Only the home graph's compaction input receives the side lists.
        if (graph == getGraph()) {
            componentInput.setTopNodes(layoutContext.getTopNodes());
            componentInput.setLeftNodes(layoutContext.getLeftNodes());
            componentInput.setBottomNodes(layoutContext.getBottomNodes());
            componentInput.setRightNodes(layoutContext.getRightNodes());
        }
        if (layoutContext.isIncremental()) {
            componentInput.setBasicLayoutEnabled(graphSettings.isBasicLayoutEnabled());
        }
        // Each cluster (connected component) is compacted orthogonally; the clusters are then
        // packed by the grid.
        RoutingBase componentCompaction = new OrthogonalCompactionLayout();
        componentCompaction.setInput(componentInput);
        GridLayoutOptions gridParameters = new GridLayoutOptions();
        gridParameters.setPreserveCenters(layoutContext.isIncremental());

        // Every collapsed cluster node is passed to the grid; graphNodePairs also holds graphs,
        // which are skipped.
        Iterator nodeIter = graphNodePairs.keySet().iterator();
        Object obj;
        while (nodeIter.hasNext()) {
            obj = nodeIter.next();
            if (obj instanceof TSDNode) {
                gridParameters.addNode((TSDNode) obj);
            }
        }
        // The origin and extent branch applies only to the home graph with no side nodes; every
        // other graph uses spacing-based incremental grid values.
        boolean defaultSides = graph == getGraph() && layoutContext.getTopNodes().isEmpty() && layoutContext.getLeftNodes().isEmpty() && layoutContext.getBottomNodes().isEmpty() && layoutContext.getRightNodes().isEmpty();

        // Example: home graph without side nodes, with node size and boundary both unfixed, gives
        // node spacing equal to the larger nested spacing, ratio 0, gap originX and padding
        // originY.
        if (defaultSides) {
            gridParameters.setNodeSpacing(graphSettings.getOriginX());
            gridParameters.setRatio(graphSettings.getOriginY());
            gridParameters.setGap(graphSettings.getExtentX());
            gridParameters.setPadding(graphSettings.getExtentY());

            if (graphSettings.isNodeSizeFixed()) {
                gridParameters.setNodeSpacing(graphSettings.getOriginX());
                gridParameters.setRatio(graphSettings.getOriginY());
            } else {
                gridParameters.setNodeSpacing(Math.max(graphSettings.getHorizontalNestedSpacing(), graphSettings.getVerticalNestedSpacing()));
                gridParameters.setRatio(0.0D);
            }

            if (graphSettings.isBoundaryFixed()) {
                gridParameters.setGap(graphSettings.getExtentX());
                gridParameters.setPadding(graphSettings.getExtentY());
            } else {
                gridParameters.setGap(graphSettings.getOriginX());
                gridParameters.setPadding(graphSettings.getOriginY());
            }
        } else {
            // Outside that case centers are preserved and the larger node spacing serves as both
            // spacing and gap. Spacings 20 and 30 give 30 for each, with ratio and padding 0.
            gridParameters.setPreserveCenters(true);
            double baseSpacing = Math.max(graphSettings.getHorizontalNodeSpacing(), graphSettings.getVerticalNodeSpacing());
            gridParameters.setNodeSpacing(baseSpacing);
            gridParameters.setRatio(0.0D);
            gridParameters.setGap(baseSpacing);
            gridParameters.setPadding(0.0D);
        }

        if (layoutContext.isIncremental()) {
            // In incremental mode the grid stage runs only for anchored graphs; a full layout
            // always enables it.
            gridParameters.setEnabled(graphSettings.isAnchored());
        } else {
            gridParameters.setEnabled(true);
        }

        gridParameters.setCompact(graphSettings.isBoundaryFixed());

        if (graphSettings.getAspectRatio() != 0.0D) {
            gridParameters.setScale(graphSettings.getAspectRatio());
        } else {
            gridParameters.setScale(graphSettings.getExtraMargin());
        }

        RoutingBase componentGrid = new FixedRegionGridLayout();
        componentGrid.setInput(gridParameters);

        Algorithm componentLayout = new ConstraintClusterLayout();
        // The cluster layout gets this graph's remaining constraints, with compaction as its
        // primary stage and the grid as its secondary one.
        ClusterLayoutOptions layoutContext1 = new ClusterLayoutOptions(graph, graphSettings.getConstraintHandler());
        componentLayout.setInput(layoutContext1);
        layoutContext1.setIncremental(layoutContext.isIncremental());
        layoutContext1.setLockedConnectors(graphSettings.getLockedConnectors());
        layoutContext1.setPrimaryAlgorithm(componentCompaction);
        layoutContext1.setSecondaryAlgorithm(componentGrid);
        // Without component detection every node is joined into one cluster.
        layoutContext1.setConnectAll(graphSettings.isNodeSizeFixed());
        componentLayout.execute();
        if (parentNode != null) {
            parentNode.setLocalCenter(parentCenter);
        }
        discardEdges(tempEdges);
        // In incremental mode, if the parent node has any unlocked connector, the graph's margins
        // are reset to their original values.
        if (parentNode != null && layoutContext.isIncremental()) {
            // The scan stops at the first unlocked connector. A parent with no connectors leaves
            // the margins as they are.
            boolean layoutAdjusted = false;
            TSDGraph parentGraph = (TSDGraph)parentNode.getOwnerGraph();
            // Only parents in a graph of this layout are checked, since only those have settings
            // here.
            if (expandedGraphs.contains(parentGraph)) {
                NestedLayoutInput parentSettings = layoutContext.getContext(parentGraph);
                for (Iterator varIter = parentNode.connectors().iterator(); varIter.hasNext() && !layoutAdjusted;) {
                    TSConnector connector = (TSConnector)varIter.next();
                    if (!parentSettings.getLockedConnectors().contains(connector)) {
                        layoutAdjusted = true;
                    }
                }
                if (layoutAdjusted) {
                    TSGraphTailor tailor = graph.getTailor();
                    tailor.setTopMargin(tailor.getOriginalTopMargin());
                    tailor.setBottomMargin(tailor.getOriginalBottomMargin());
                    tailor.setLeftMargin(tailor.getOriginalLeftMargin());
                    tailor.setRightMargin(tailor.getOriginalRightMargin());
                }
            }
        }
    }

    /**
     * Sides, label flags and the deepest nesting are gathered from inner to outer graphs. The
     * nesting depth sets the number of passes.
     */
    private void routeEdges() throws CloneNotSupportedException {
        Algorithm connectorRouter = new ConnectorRouter();
        EdgeRoutingState routingState = new EdgeRoutingState();
        // The shared constraint setup runs first, so both constraint graphs and the processed
        // graphs are in place before sides are added.
        applyConstraints(routingState);
        boolean routeLabels = false;
        int maxNesting = 0;
        for (ListIterator iter = graphs.listIterator(graphs.size()); iter.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iter.previous();
            NestedLayoutInput graphSettings = layoutContext.getContext(graph);
            // The returned list is extended in place; this depends on intergraphEdgesOf returning
            // a list the caller may change.
            List edges = EdgeLayoutHelper.intergraphEdgesOf(graph);
            edges.addAll(graph.edges());
            for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge)edgeIter.next();
                routingState.setSourceSide(edge, graphSettings.getSourceSideOf(edge));
                routingState.setTargetSide(edge, graphSettings.getTargetSideOf(edge));
            }
            // The label flags are ORed across graphs, so one labeled graph or labeled edge
            // anywhere turns routeLabels on.
            routeLabels = routeLabels | graph.numberOfLabels() > 0;
            routeLabels = routeLabels | EdgeLayoutHelper.collectEdgeLabels(edges).size() > 0;
            // Example: depths 0, 2 and 1 give maxNesting 2, and any depth above 0 selects nesting
            // mode 1.
            maxNesting = Math.max(maxNesting, graphSettings.getDepth());
        }
        routingState.setNestingMode(maxNesting > 0 ? 1 : 0);
        // Node sizes are kept only when asked for and there are labels to place.
        boolean keepNodeSizes = layoutContext.isKeepNodeSizes() && routeLabels;
        // Compression mode follows the setting alone. The axis flags also depend on labels: with
        // the setting on but no labels, keepNodeSizes is false, so both axes compress.
        routingState.setCompressionMode(!layoutContext.isKeepNodeSizes());
        routingState.setHorizontalCompression(!isBasicLayout() || !keepNodeSizes);
        routingState.setVerticalCompression(!isBasicLayout() || !keepNodeSizes);
        routingState.setLabelsRouted(layoutContext.isLabelingEnabled());
        routingState.setBundlingEnabled(layoutContext.isBundleOppositeMultiEdges());
        routingState.setMinXSpacing(5.0D);
        routingState.setMaxXSpacing(0.5D);
        // A full layout routes every edge. Incremental mode routes only the edges whose routes the
        // refiner found unusable, forced, and leaves every other route as it is (no auto routing).
        if (!layoutContext.isIncremental()) {
            // A full run hands over every graph's edges, plus the intergraph edges among the
            // expanded graphs.
            for (Iterator graphIter = graphs.iterator(); graphIter.hasNext();) {
                TSDGraph graph = (TSDGraph)graphIter.next();
                routingState.addEdges(graph.edges());
            }
            routingState.addEdges(EdgeLayoutHelper.intergraphEdgesOfGraphs(expandedGraphs));
        } else {
            OrthogonalLayoutContext refinerInput = new OrthogonalLayoutContext();
            // The refiner sees all graphs, group subgraphs included, each with its own settings.
            refinerInput.setItems(graphs);
            for (Iterator graphIter = graphs.iterator(); graphIter.hasNext();) {
                TSDGraph graph = (TSDGraph)graphIter.next();
                refinerInput.setContext(graph, layoutContext.getContext(graph));
            }
            Algorithm routeRefiner = new OrthogonalRouteRefiner();
            routeRefiner.setInput(refinerInput);
            routeRefiner.execute();
            ConnectorPairs connections = (ConnectorPairs)routeRefiner.getOutput();
            routingState.addEdges(connections.getTargets());
            routingState.setForceRouting(true);
            routingState.setAutoRouting(false);
        }
        // Side bits differ from the side codes: top 1, left 2, bottom 4, right 8.
        int routingPasses = 0;
        // Example: top and right nodes only give 1 | 8 = 9.
        if (!layoutContext.getTopNodes().isEmpty()) {
            routingPasses |= 1;
        }
        if (!layoutContext.getLeftNodes().isEmpty()) {
            routingPasses |= 2;
        }
        if (!layoutContext.getBottomNodes().isEmpty()) {
            routingPasses |= 4;
        }
        if (!layoutContext.getRightNodes().isEmpty()) {
            routingPasses |= 8;
        }
        routingState.setRoutingPasses(routingPasses);
        // The labeling context is built only when node sizes are kept and some label exists.
        if (keepNodeSizes) {
            OrthogonalLabelingContext labelingContext = new OrthogonalLabelingContext();
            labelingContext.setGraph(getGraph());
            labelingContext.addGraphs(graphs);
            labelingContext.setFlagged(true);
            // applyConstraints runs a second time on the labeling context, which gets its own new
            // pair of constraint graphs.
            applyConstraints(labelingContext);
            for (ListIterator iter = graphs.listIterator(graphs.size()); iter.hasPrevious();) {
                TSDGraph graph = (TSDGraph)iter.previous();
                labelingContext.setLabelFor(graph, layoutContext.getContext(graph).getLabelingInput());
                if (layoutContext.getContext(graph).isUseCombLabeling()) {
                    labelingContext.addRootGraph(graph);
                }
            }
            routingState.setLabeling(labelingContext);
        }
        routingState.setSizeOverride(new Double(layoutContext.getContext(getGraph()).getAspectRatio()));
        // The post-processor receives the group subgraphs and is attached to the routing state as
        // a message before the router runs.
        GroupConstraintPostprocessor postProcess = new GroupConstraintPostprocessor();
        postProcess.setGraphs(nestedNodes);
        routingState.addMessage(postProcess);
        connectorRouter.setInput(routingState);
        connectorRouter.execute();
    }

    private void applyBendRemoval() throws CloneNotSupportedException {
        BendRemovalSettings bendRemovalInput = new BendRemovalSettings();
        bendRemovalInput.setGraph(getGraph());
        bendRemovalInput.setGraphs(graphs);
        for (Iterator iter = graphs.iterator(); iter.hasNext();) {
            TSDGraph graph = (TSDGraph)iter.next();
            OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
            bendRemovalInput.setXSpacing(graph, graphSettings.getHorizontalNodeSpacing());
            bendRemovalInput.setYSpacing(graph, graphSettings.getVerticalNodeSpacing());
            bendRemovalInput.setAltXSpacing(graph, graphSettings.getVerticalEdgeSpacing());
            bendRemovalInput.setAltYSpacing(graph, graphSettings.getHorizontalEdgeSpacing());
        }
        bendRemovalInput.setTopNodes(layoutContext.getTopNodes());
        bendRemovalInput.setLeftNodes(layoutContext.getLeftNodes());
        bendRemovalInput.setBottomNodes(layoutContext.getBottomNodes());
        bendRemovalInput.setRightNodes(layoutContext.getRightNodes());
        bendRemovalInput.setHorizontalNestedSpacing(layoutContext.getHorizontalNestedSpacing());
        bendRemovalInput.setVerticalNestedSpacing(layoutContext.getVerticalNestedSpacing());
        Algorithm bendRemover = new ObstacleBendRemover();
        bendRemover.setInput(bendRemovalInput);
        bendRemover.execute();
        bendRemover = new RectangleBendRemover();
        bendRemover.setInput(bendRemovalInput);
        bendRemover.execute();
    }

    private void setUpdateMargins(boolean update) {
        // Covers every graph in the list, group subgraphs included. It is called with false before
        // the temporary structures are built and with true after routing.
        for (TSDGraph outputGraph : (List<TSDGraph>)graphs) {
            outputGraph.setUpdateOriginalMargins(update);
        }
    }

    private Set collectConnectors() {
        // The union over all graphs, so the router sees one combined set of locked connectors.
        Set connectors = new HashSet();
        for (TSDGraph graph : (List<TSDGraph>)graphs) {
            connectors.addAll(layoutContext.getContext(graph).getLockedConnectors());
        }

        return connectors;
    }

    /**
     * Constraint segments are added from inner to outer graphs. In incremental mode, compaction
     * pairs for graphs with basic layout also go into the constraint graphs.
     */
    private void applyConstraints(EdgeRoutingSettings routingSettings) throws CloneNotSupportedException {
        routingSettings.setGraph(getGraph());
        routingSettings.setLockedConnectors(collectConnectors());

        // One pair of constraint graphs collects the constraints of every graph. The pair is set
        // on the routing settings only after all of them have been added.
        ConstraintGraph hConstraints = new ConstraintGraph();
        ConstraintGraph vConstraints = new ConstraintGraph();
        routingSettings.setSpacingPrimary(layoutContext.getHorizontalSpacing());
        routingSettings.setSpacingSecondary(layoutContext.getVerticalSpacing());

        List labels = new ArrayList();

        for (ListIterator iter = graphs.listIterator(graphs.size()); iter.hasPrevious();) {
            TSDGraph graph = (TSDGraph)iter.previous();
            OrthogonalGraphLayout graphSettings = layoutContext.getContext(graph);
            applyGraphMargins(graphSettings, routingSettings);
            applyConstraintSegments(graphSettings.getConstraintHandler(), hConstraints, vConstraints, routingSettings);
            // In a collapsed graph, every node that is not expanded is flagged through
            // setNodeState.
            if (graphSettings.isCollapsed()) {
                markCollapsedNodes(graph, routingSettings);
            }
            List graphLabels = EdgeLayoutHelper.collectGraphLabels(graph);
            for (Iterator labelIter = graphLabels.iterator(); labelIter.hasNext();) {
                TSLabel label = (TSLabel)labelIter.next();
                // Only labels marked fixed in a graph's labeling input become selected labels.
                // Graphs without labeling input contribute none.
                if (graphSettings.getLabelingInput() != null && graphSettings.getLabelingInput().isFixed(label)) {
                    labels.add(label);
                }
            }
        }

        // Each basic-layout graph gets its compaction pairs built twice, once per axis, before
        // they are added as zero-gap edges.
        if (layoutContext.isIncremental()) {
            for (TSDGraph graph : (List<TSDGraph>)graphs) {
                if (layoutContext.getContext(graph).isBasicLayoutEnabled()) {
                    applySegmentOffsets(hConstraints, true, buildConstraintPairs(graph, true));
                    applySegmentOffsets(vConstraints, false, buildConstraintPairs(graph, false));
                }
            }
        }

        routingSettings.setHorizontalConstraints(hConstraints);
        routingSettings.setVerticalConstraints(vConstraints);
        routingSettings.setSelectedLabels(labels);

        // Only expanded graphs under the anchor graph are marked active for routing.
        for (TSDGraph graph : (List<TSDGraph>)graphManager.graphs()) {
            if (graph.isUnderAnchorGraph() && expandedGraphs.contains(graph)) {
                routingSettings.addProcessedGraph(graph);
                routingSettings.setActiveGraph(graph, true);
            }
        }

        // Side nodes that are not expanded are flagged as well, whichever graph holds them.
        markCollapsedNodesIn(layoutContext.getTopNodes(), routingSettings);
        markCollapsedNodesIn(layoutContext.getLeftNodes(), routingSettings);
        markCollapsedNodesIn(layoutContext.getBottomNodes(), routingSettings);
        markCollapsedNodesIn(layoutContext.getRightNodes(), routingSettings);
    }

    private void applyGraphMargins(OrthogonalGraphLayout graphSettings, EdgeRoutingSettings routingSettings) {
        // Spacings are registered per graph. The node margin takes the vertical edge spacing and
        // the edge margin the horizontal edge spacing.
        routingSettings.setVerticalSpacingFor(graphSettings.getVerticalNodeSpacing(), graphSettings.getGraph());
        routingSettings.setHorizontalSpacingFor(graphSettings.getHorizontalNodeSpacing(), graphSettings.getGraph());
        routingSettings.setEdgeSpacingHFor(graphSettings.getHorizontalEdgeSpacing(), graphSettings.getGraph());
        routingSettings.setEdgeSpacingVFor(graphSettings.getVerticalEdgeSpacing(), graphSettings.getGraph());
        routingSettings.setNodeMarginFor(graphSettings.getGraph(), graphSettings.getVerticalEdgeSpacing());
        routingSettings.setEdgeMarginFor(graphSettings.getGraph(), graphSettings.getHorizontalEdgeSpacing());

        // Side-node spacing applies only to the home graph; each is at least half the minimum
        // spacing or the margin.
        if (graphSettings.getGraph() == getGraph()) {
            // The side nodes are merged into two sets: top with left, and bottom with right.
            Set templ3 = new HashSet(layoutContext.getTopNodes());
            templ3.addAll(layoutContext.getLeftNodes());
            Set topAndLeft = templ3;
            Set templ5 = new HashSet(layoutContext.getBottomNodes());
            templ5.addAll(layoutContext.getRightNodes());
            Set bottomAndRight = templ5;
            // Example: horizontal nested spacing 20 and vertical edge spacing 6 give max(10, 6) =
            // 10.
            double leftSpacing = Math.max(layoutContext.getHorizontalNestedSpacing() / 2.0D, graphSettings.getVerticalEdgeSpacing());
            double topSpacing = Math.max(layoutContext.getVerticalNestedSpacing() / 2.0D, graphSettings.getHorizontalEdgeSpacing());

            for (TSDNode n : (List<TSDNode>)getGraph().nodes()) {
                if (topAndLeft.contains(n)) {
                    // Top and left nodes get topSpacing with flag true, and bottom and right nodes
                    // get leftSpacing with flag false. A node in both sets gets both calls.
                    routingSettings.setObjectSpacing(n, topSpacing, true);
                }

                if (bottomAndRight.contains(n)) {
                    routingSettings.setObjectSpacing(n, leftSpacing, false);
                }
            }
        }
    }

    private void applyConstraintSegments(AbstractConstraintEventHandler segmentHandler, ConstraintGraph hConstraints, ConstraintGraph vConstraints, EdgeRoutingSettings routingSettings) {
        hConstraints.applyConstraints(segmentHandler);
        // The vertical graph gets the reversed constraints of the same handler.
        vConstraints.applyReversedConstraints(segmentHandler);

        // Alignment edges are added after the handler's constraints have gone into both graphs.
        applyAlignmentConstraints(segmentHandler, hConstraints, vConstraints, routingSettings);
        for (TSConstraint constraint : segmentHandler.getConstraints()) {
            // Only fulfilled constraints shape routing. Exact-location nodes have all sides set,
            // and route constraints pass their node list as the edge's route.
            if (constraint.isFulfilled()) {
                if (constraint instanceof TSExactLocationConstraint) {
                    TSDNode sealedNode = (TSDNode)((TSExactLocationConstraint)constraint).getNode();
                    routingSettings.setAllSides(sealedNode, true);
                } else if (constraint instanceof TSRouteConstraint) {
                    TSRouteConstraint routeConstraint = (TSRouteConstraint)constraint;
                    routingSettings.putEdgeRoute((TSDEdge)routeConstraint.getEdge(), routeConstraint.getNodeList());
                }
            }
            // Bundle constraints are passed on only to the routing state, whether or not they are
            // fulfilled.
            if (constraint instanceof TSBundleConstraint) {
                TSBundleConstraint bundleConstraint = (TSBundleConstraint)constraint;
                if (routingSettings instanceof EdgeRoutingState) {
                    routingSettings.addBundleConstraint(bundleConstraint);
                }
            }
        }
    }

    private void applyAlignmentConstraints(AbstractConstraintEventHandler handler, ConstraintGraph hConstraints, ConstraintGraph vConstraints, EdgeRoutingSettings routingSettings) {
        for (TSConstraint constraint : handler.getConstraints()) {
            if (constraint instanceof TSAlignmentConstraint) {
                TSAlignmentConstraint alignmentConstraint = (TSAlignmentConstraint)constraint;
                // Only fulfilled center alignments, with code 0, of two or more nodes are
                // enforced.
                if (alignmentConstraint.isFulfilled() && alignmentConstraint.getNodeList().size() > 1 && alignmentConstraint.getAlignment() == 0) {
                    Iterator nodeIter = alignmentConstraint.getNodeList().iterator();

                    TSDNode lastNode = (TSDNode)nodeIter.next();
                    ConstraintNode lastConstraintNode = null;
                    // Orientation 1 uses the vertical graph's bottom nodes; any other orientation
                    // uses the horizontal graph's left nodes.
                    if (alignmentConstraint.getOrientation() == 1) {
                        lastConstraintNode = vConstraints.getBottomNode(lastNode);
                    } else {
                        lastConstraintNode = hConstraints.getLeftNode(lastNode);
                    }

                    // Every further node is tied to the first one so that their centers line up.
                    while (nodeIter.hasNext()) {
                        TSDNode currentNode = (TSDNode)nodeIter.next();

                        if (alignmentConstraint.getOrientation() == 1) {
                            ConstraintNode currentConstraintNode = vConstraints.getBottomNode(currentNode);

                            // A pair of opposite-weight edges fixes the offset to half the size
                            // difference: heights 40 and 20 give 10, so the centers match.
                            double spacing = (lastNode.getLocalHeight() - currentNode.getLocalHeight()) / 2.0D;

                            vConstraints.addWeightedEdge(lastConstraintNode, currentConstraintNode, spacing);
                            vConstraints.addWeightedEdge(currentConstraintNode, lastConstraintNode, -spacing);

                            // Nodes of vertical alignments are marked blocked, and those of
                            // horizontal alignments are marked selected.
                            routingSettings.setNodeBlocked(currentNode, true);
                            routingSettings.setNodeBlocked(lastNode, true);
                        } else {
                            ConstraintNode currentConstraintNode = hConstraints.getLeftNode(currentNode);

                            // Example: widths 30 and 50 give an offset of -10, which puts both
                            // centers at the same x.
                            double spacing = (lastNode.getLocalWidth() - currentNode.getLocalWidth()) / 2.0D;

                            hConstraints.addWeightedEdge(lastConstraintNode, currentConstraintNode, spacing);
                            hConstraints.addWeightedEdge(currentConstraintNode, lastConstraintNode, -spacing);

                            routingSettings.setNodeSelected(currentNode, true);
                            routingSettings.setNodeSelected(lastNode, true);
                        }
                    }
                }
            }
        }
    }

    private void markCollapsedNodes(TSDGraph graph, EdgeRoutingSettings routingSettings) {
        markCollapsedNodesIn(graph.nodes(), routingSettings);
    }

    private void markCollapsedNodesIn(List nodes, EdgeRoutingSettings routingSettings) {
        // Expanded nodes are skipped; every other node in the list is flagged with setNodeState
        // true.
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            if (!node.isExpanded()) {
                routingSettings.setNodeState(node, true);
            }
        }
    }

    /**
     * Snaps the first and last bend of each edge so the end segments stay orthogonal after an
     * incremental move. Edges with no bends get horizontal or vertical connector offsets instead.
     */
    private void alignEdgePaths(TSDGraph graph) {
        // The returned list is pruned and then extended in place.
        List edges = EdgeLayoutHelper.intergraphEdgesOf(graph);
        for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
            TSEdge edge = (TSDEdge)edgeIter.next();
            // Intergraph edges with an end in a graph not being expanded are left alone.
            if (!expandedGraphs.contains(edge.getSourceNode().getOwnerGraph()) || !expandedGraphs.contains(edge.getTargetNode().getOwnerGraph())) {
                edgeIter.remove();
            }
        }

        edges.addAll(graph.edges());
        // This graph's locked set is used even for an intergraph edge whose end sits in another
        // graph.
        Set connectors = layoutContext.getContext(graph).getLockedConnectors();
        if (edges.size() > 0) {
            // Two points are reused for every edge instead of being allocated each time.
            TSPoint thirdToLastPathPoint = new TSPoint();
            TSPoint lastPathPoint = new TSPoint();
            for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
                TSDEdge edge = (TSDEdge)edgeIter.next();
                TSConstPoint sourcePoint = edge.getSourcePoint();
                TSConstPoint targetPoint = edge.getTargetPoint();
                // For an edge with bends, only the first and last bends move, each onto the axis
                // line through its end point.
                if (edge.numberOfPathNodes() > 0) {
                    // Path node indices start at 1.
                    TSGNode pathNode = edge.getPathNodeAt(1);
                    if (edge.numberOfPathNodes() > 1) {
                        // The second bend gives the path's direction beyond the first bend; with a
                        // single bend the target point is used instead.
                        thirdToLastPathPoint.setLocation(edge.getPathNodeAt(2).getCenter());
                    } else {
                        thirdToLastPathPoint.setLocation(targetPoint);
                    }
                    lastPathPoint.setLocation(pathNode.getCenter());
                    if (isHorizontalSegment((TSDNode)edge.getSourceNode(), sourcePoint, lastPathPoint, thirdToLastPathPoint)) {
                        // A horizontal first segment gives the bend the source's y; otherwise the
                        // bend takes the source's x.
                        pathNode.setCenterY(sourcePoint.getY());
                    } else {
                        pathNode.setCenterX(sourcePoint.getX());
                    }
                    // The target end works the same way with the last bend and the one before it,
                    // or the source point. With one bend, that same bend is moved twice.
                    TSGNode pathNode2 = edge.getPathNodeAt(edge.numberOfPathNodes());
                    if (edge.numberOfPathNodes() > 1) {
                        thirdToLastPathPoint.setLocation(edge.getPathNodeAt(edge.numberOfPathNodes() - 1).getCenter());
                    } else {
                        thirdToLastPathPoint.setLocation(sourcePoint);
                    }
                    lastPathPoint.setLocation(pathNode2.getCenter());
                    if (isHorizontalSegment((TSDNode)edge.getTargetNode(), targetPoint, lastPathPoint, thirdToLastPathPoint)) {
                        pathNode2.setCenterY(targetPoint.getY());
                    } else {
                        pathNode2.setCenterX(targetPoint.getX());
                    }
                } else {
                    TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                    TSDNode targetNode = (TSDNode)edge.getTargetNode();
                    TSConnector sourceConnector = edge.getSourceConnector();
                    TSConnector targetConnector = edge.getTargetConnector();
                    // Example: tops 100 and 80 with bottoms 20 and 40 give min 80 and max 40. A
                    // connector at y 90 is then moved to 79.99, just inside the shared band.
                    double min = Math.min(sourceNode.getTop(), targetNode.getTop());
                    double max = Math.max(sourceNode.getBottom(), targetNode.getBottom());
                    // Straight edges: keep them horizontal where the nodes overlap vertically, else vertical.
                    if (min > max) {
                        double y;
                        if (sourceConnector != null) {
                            y = sourceConnector.getCenterY();
                        } else if (targetConnector != null) {
                            y = targetConnector.getCenterY();
                        } else {
                            y = (sourcePoint.getY() + targetPoint.getY()) / 2.0D;
                        }
                        if (y > min - 0.01D) {
                            y = min - 0.01D;
                        }
                        if (y < max + 0.01D) {
                            y = max + 0.01D;
                        }
                        if (sourceConnector != null) {
                            // Only a locked connector used by at most one edge is moved; shared
                            // connectors stay where they are.
                            if (connectors.contains(sourceConnector) && sourceConnector.degree() <= 1) {
                                if (sourceNode.getOwnerGraph() != graph) {
                                    // An end in another graph is kept inside that connector's
                                    // owner graph by clampConnectorY.
                                    y = clampConnectorY(sourceConnector, y);
                                }
                                // Example: y 60 on a node centered at 50 with height 40 gives
                                // offset 0.25.
                                sourceConnector.setProportionalYOffset((y - sourceNode.getCenterY()) / sourceNode.getHeight());
                                sourceConnector.setConstantYOffset(0.0D);
                                edge.setSourceClipping(0.0D, 0.0D, true);
                            }
                        } else {
                            // Without a connector, the clipping offset is set instead and its x
                            // part is kept.
                            edge.setSourceClipping(edge.getSourceClipping().getXOffset(), (y - sourceNode.getCenterY()) / sourceNode.getHeight(), true);
                        }
                        if (targetConnector != null) {
                            if (connectors.contains(targetConnector) && targetConnector.degree() <= 1) {
                                if (targetNode.getOwnerGraph() != graph) {
                                    y = clampConnectorY(targetConnector, y);
                                }
                                targetConnector.setProportionalYOffset((y - targetNode.getCenterY()) / targetNode.getHeight());
                                targetConnector.setConstantYOffset(0.0D);
                                edge.setTargetClipping(0.0D, 0.0D, true);
                            }
                        } else {
                            edge.setTargetClipping(edge.getTargetClipping().getXOffset(), (y - targetNode.getCenterY()) / targetNode.getHeight(), true);
                        }
                    } else {
                        // If the vertical extents do not share a band, the horizontal extents are
                        // tested. When those do not overlap either, the straight edge is left
                        // unchanged.
                        double min2 = Math.min(sourceNode.getRight(), targetNode.getRight());
                        double max2 = Math.max(sourceNode.getLeft(), targetNode.getLeft());
                        if (min2 > max2) {
                            double x;
                            if (sourceConnector != null) {
                                x = sourceConnector.getCenterX();
                            } else if (targetConnector != null) {
                                x = targetConnector.getCenterX();
                            } else {
                                x = (sourcePoint.getX() + targetPoint.getX()) / 2.0D;
                            }
                            if (x > min2 - 0.01D) {
                                x = min2 - 0.01D;
                            }
                            if (x < max2 + 0.01D) {
                                x = max2 + 0.01D;
                            }
                            if (sourceConnector != null) {
                                if (connectors.contains(sourceConnector) && sourceConnector.degree() <= 1) {
                                    if (sourceNode.getOwnerGraph() != graph) {
                                        x = clampConnectorX(sourceConnector, x);
                                    }
                                    // Example: x 70 on a node centered at 50 with width 80 gives
                                    // offset 0.25.
                                    sourceConnector.setProportionalXOffset((x - sourceNode.getCenterX()) / sourceNode.getWidth());
                                    sourceConnector.setConstantXOffset(0.0D);
                                    edge.setSourceClipping(0.0D, 0.0D, true);
                                }
                            } else {
                                edge.setSourceClipping((x - sourceNode.getCenterX()) / sourceNode.getWidth(), edge.getSourceClipping().getYOffset(), true);
                            }
                            if (targetConnector != null) {
                                if (connectors.contains(targetConnector) && targetConnector.degree() <= 1) {
                                    if (targetNode.getOwnerGraph() != graph) {
                                        x = clampConnectorX(targetConnector, x);
                                    }
                                    targetConnector.setProportionalXOffset((x - targetNode.getCenterX()) / targetNode.getWidth());
                                    targetConnector.setConstantXOffset(0.0D);
                                    edge.setTargetClipping(0.0D, 0.0D, true);
                                }
                            } else {
                                edge.setTargetClipping((x - targetNode.getCenterX()) / targetNode.getWidth(), edge.getTargetClipping().getYOffset(), true);
                            }
                        }
                    }
                }
                // Every edge, bent or straight, finally has each connector-less end clipped to its
                // node's border.
                clipEdgeEnds(edge);
            }
        }
    }

    /**
     * Clamps x so the connector stays inside its owner graph. When the connector is not fully
     * inside, it keeps its current center.
     */
    private double clampConnectorX(TSConnector connector, double x) {
        double returnVal;

        TSDGraph parentGraph = (TSDGraph)connector.getOwnerGraph();
        // Example: owner graph spanning 0 to 100, connector 10 wide and x 98 give min(95, 98) =
        // 95, then max(5, 95) = 95.
        if (connector.getLeft() > parentGraph.getLeft() && connector.getRight() < parentGraph.getRight()) {
            returnVal = Math.max(parentGraph.getLeft() + connector.getWidth() / 2.0D, Math.min(parentGraph.getRight() - connector.getWidth() / 2.0D, x));
        } else {
            returnVal = connector.getCenterX();
        }

        return returnVal;
    }

    private double clampConnectorY(TSConnector connector, double y) {
        double returnVal;

        TSDGraph parentGraph = (TSDGraph)connector.getOwnerGraph();
        // Example: graph bottom 0 and top 100, connector 10 high and y -3 give min(95, -3) = -3,
        // then max(5, -3) = 5.
        if (connector.getBottom() > parentGraph.getBottom() && connector.getTop() < parentGraph.getTop()) {
            returnVal = Math.max(parentGraph.getBottom() + connector.getHeight() / 2.0D, Math.min(parentGraph.getTop() - connector.getHeight() / 2.0D, y));
        } else {
            returnVal = connector.getCenterY();
        }

        return returnVal;
    }

    /**
     * An end on a left or right side means a horizontal segment; on the top or bottom, vertical;
     * tolerance is 0.1. Otherwise the segment's and the path's directions decide.
     */
    private boolean isHorizontalSegment(TSDNode node, TSConstPoint segmentEnd, TSConstPoint lastCenter, TSConstPoint lastLastCenter) {
        boolean returnVal = false;
        boolean returnValFound = false;

        // Example: a node spanning x 0 to 50 with an end at x 49.95 has that end on its right
        // side, so the segment is horizontal.
        if (Math.abs(segmentEnd.getX() - node.getRight()) < 0.1D || Math.abs(segmentEnd.getX() - node.getLeft()) < 0.1D) {
            returnVal = true;
            returnValFound = true;
        }

        if (!returnValFound && (Math.abs(segmentEnd.getY() - node.getTop()) < 0.1D || Math.abs(segmentEnd.getY() - node.getBottom()) < 0.1D)) {
            returnVal = false;
            returnValFound = true;
        }

        if (!returnValFound) {
            // In the fallback, the x products are compared with the y products. If the x products
            // are larger, the segment's own larger axis decides; otherwise the segment counts as
            // horizontal when the next one runs vertically.
            double segDX = Math.abs(segmentEnd.getX() - lastCenter.getX());
            double segDY = Math.abs(segmentEnd.getY() - lastCenter.getY());
            double pathDX = Math.abs(lastCenter.getX() - lastLastCenter.getX());
            double pathDY = Math.abs(lastCenter.getY() - lastLastCenter.getY());

            // Example: segment dx 10 and dy 2 with path dx 5 and dy 5 give 50 against 10, so the
            // segment is horizontal.
            if (segDX * pathDX > segDY * pathDY) {
                returnVal = segDX > segDY;
            } else {
                returnVal = pathDX < pathDY;
            }
        }

        return returnVal;
    }

    /**
     * For each end with no connector, bends inside the node are discarded and the end is clipped
     * where the path leaves the node's bounds. The target side works on a reversed copy of the
     * path.
     */
    private void clipEdgeEnds(TSDEdge edge) {
        if (edge.getSourceConnector() == null) {
            // intersectIndex counts the leading bends inside the source node. The path leaves the
            // node between the bend before that index, or the source point, and the bend at it, or
            // the target point.
            List pathNodes = edge.pathNodes();
            TSConstRect sourceBounds = ((TSDNode)edge.getSourceNode()).getBounds();
            int intersectIndex = countPathNodesInside(pathNodes, sourceBounds);

            TSConstPoint nextPoint;
            if (intersectIndex < pathNodes.size()) {
                nextPoint = ((TSPNode)pathNodes.get(intersectIndex)).getCenter();
            } else {
                nextPoint = edge.getTargetPoint();
            }

            TSConstPoint lastPoint;
            if (intersectIndex > 0) {
                lastPoint = ((TSPNode)pathNodes.get(intersectIndex - 1)).getCenter();
            } else {
                lastPoint = edge.getSourcePoint();
            }

            // If that segment does not meet the border, no bends are dropped and this end stays as
            // it is.
            TSConstPoint intersectPoint = sourceBounds.intersection(lastPoint.getX(), lastPoint.getY(), nextPoint.getX(), nextPoint.getY());
            if (intersectPoint != null) {
                for (int i = 0; i < intersectIndex; i++) {
                    edge.discard((TSPNode)pathNodes.get(i));
                }
                Set connectorSet = layoutContext.getContext((TSDGraph)edge.getSourceNode().getOwnerGraph()).getLockedConnectors();
                // The clip point is passed relative to the node center, with true marking the
                // source end.
                EdgeLayoutHelper.clipEdgeEnd(intersectPoint.getX() - sourceBounds.getCenterX(), intersectPoint.getY() - sourceBounds.getCenterY(), true, edge, connectorSet);
            }
        }

        if (edge.getTargetConnector() == null) {
            List pathNodes = edge.pathNodes();
            Collections.reverse(pathNodes);
            TSConstRect targetBounds = ((TSDNode)edge.getTargetNode()).getBounds();
            int intersectIndex = countPathNodesInside(pathNodes, targetBounds);

            TSConstPoint nextPoint;
            if (intersectIndex < pathNodes.size()) {
                nextPoint = ((TSPNode)pathNodes.get(intersectIndex)).getCenter();
            } else {
                // Because the list runs from the target, running off its end means the crossing
                // segment reaches the source point.
                nextPoint = edge.getSourcePoint();
            }

            TSConstPoint lastPoint;
            if (intersectIndex > 0) {
                lastPoint = ((TSPNode)pathNodes.get(intersectIndex - 1)).getCenter();
            } else {
                lastPoint = edge.getTargetPoint();
            }

            TSConstPoint intersectPoint = targetBounds.intersection(lastPoint.getX(), lastPoint.getY(), nextPoint.getX(), nextPoint.getY());
            if (intersectPoint != null) {
                for (int i = 0; i < intersectIndex; i++) {
                    edge.discard((TSPNode)pathNodes.get(i));
                }
                Set connectorSet = layoutContext.getContext((TSDGraph)edge.getTargetNode().getOwnerGraph()).getLockedConnectors();
                EdgeLayoutHelper.clipEdgeEnd(intersectPoint.getX() - targetBounds.getCenterX(), intersectPoint.getY() - targetBounds.getCenterY(), false, edge, connectorSet);
            }
        }
    }

    /**
     * Counts leading path nodes inside the bounds and stops at the first one outside.
     */
    private int countPathNodesInside(List pathNodes, TSConstRect bounds) {
        // Example: bends that are inside, inside, outside and inside give 2.
        int pathNodeCount = 0;

        boolean nodeOutside = false;
        if (!pathNodes.isEmpty()) {
            for (Iterator pathNodeIter = pathNodes.iterator(); pathNodeIter.hasNext() && !nodeOutside;) {
                TSPNode pathNode = (TSPNode)pathNodeIter.next();
                if (!bounds.contains(pathNode.getCenterX(), pathNode.getCenterY())) {
                    nodeOutside = true;
                } else {
                    pathNodeCount++;
                }
            }
        }

        return pathNodeCount;
    }

    /**
     * Twice the home graph's spacing plus 5; spacing 10 gives 25.
     */
    private double getMarginY() {
        return layoutContext.getContext(getGraph()).getVerticalNodeSpacing() * 2.0D + 5.0D;
    }

    private double getMarginX() {
        // Twice the home graph's horizontal spacing plus 5; spacing 12 gives 29.
        return layoutContext.getContext(getGraph()).getHorizontalNodeSpacing() * 2.0D + 5.0D;
    }

    /**
     * Removes the side route constraints that addSideConstraints added to the home graph.
     */
    private void removeRouteConstraints() {
        // Removal is from the home graph's handler, the same one addSideConstraints was given.
        AbstractConstraintEventHandler constraintHandler = layoutContext.getContext(getGraph()).getConstraintHandler();
        for (TSConstraint constraint : (List<TSConstraint>)fulfilledRouteConstraints) {
            constraintHandler.removeConstraint(constraint);
        }
    }

    private boolean isConstrainedNode(TSDNode node) {
        return constrainedNodes.contains(node);
    }

    private List buildConstraintPairs(TSDGraph graph, boolean horizontal) throws CloneNotSupportedException {
        // ConstraintBuilder runs on one axis of one graph. Its output items are the pairs that
        // applySegmentOffsets turns into constraint edges.
        Algorithm constraintBuilderAlgorithm = new ConstraintBuilder();
        OrthogonalCompactionInput constraintBuilderInput = new OrthogonalCompactionInput();
        constraintBuilderInput.setGraph(graph);
        constraintBuilderInput.setHorizontal(horizontal);
        constraintBuilderAlgorithm.setInput(constraintBuilderInput);
        constraintBuilderAlgorithm.execute();

        ConstraintSolution solution = (ConstraintSolution)constraintBuilderAlgorithm.getOutput();
        return solution.getItems();
    }

    /**
     * Every pair adds an edge of weight zero from the right or top of the source to the left or
     * bottom of the target.
     */
    private void applySegmentOffsets(ConstraintGraph constraintGraph, boolean horizontal, List pairs) {
        // space stays 0, so each edge only orders its two ends without adding a gap between them.
        double space = 0.0D;
        // A non-node endpoint gets a single auxiliary node even when it appears in many pairs, so
        // all of those pairs share it.
        Map connectorMap = new HashMap();

        // Endpoints that are not nodes get their own constraint node.
        for (ConnectorUserData pair : (List<ConnectorUserData>)pairs) {
            Object srcEndpoint = pair.getFirst();
            Object tarEndpoint = pair.getSecond();
            if (!(srcEndpoint instanceof TSDNode) && connectorMap.get(srcEndpoint) == null) {
                connectorMap.put(srcEndpoint, constraintGraph.addAuxiliaryNode());
            }
            if (!(tarEndpoint instanceof TSDNode) && connectorMap.get(tarEndpoint) == null) {
                connectorMap.put(tarEndpoint, constraintGraph.addAuxiliaryNode());
            }
        }
        for (ConnectorUserData cNub : (List<ConnectorUserData>)pairs) {
            Object source = cNub.getFirst();
            Object target = cNub.getSecond();
            ConstraintNode cNode1;
            // Horizontal pairs link the source's right side to the target's left side. Vertical
            // pairs link the source's top to the target's bottom.
            if (source instanceof TSDNode) {
                if (horizontal) {
                    cNode1 = constraintGraph.getRightNode((TSDNode)source);
                } else {
                    cNode1 = constraintGraph.getTopNode((TSDNode)source);
                }
            } else {
                cNode1 = (ConstraintNode)connectorMap.get(source);
            }
            ConstraintNode cNode2;
            if (target instanceof TSDNode) {
                if (horizontal) {
                    cNode2 = constraintGraph.getLeftNode((TSDNode) target);
                } else {
                    cNode2 = constraintGraph.getBottomNode((TSDNode) target);
                }
            } else {
                cNode2 = (ConstraintNode)connectorMap.get(target);
            }
            constraintGraph.addWeightedEdge(cNode1, cNode2, space);
        }
    }

    /**
     * Gives the anonymous connector placer access to the private settings.
     */
    static OrthogonalLayoutSettings getLayoutContext(NestedOrthogonalLayout layout) {
        return layout.layoutContext;
    }
}
