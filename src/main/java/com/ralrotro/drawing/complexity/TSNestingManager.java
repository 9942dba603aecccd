package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.LicenseFeatures;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.LinkedNodeList;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class handles the expansion, collapsing, and maintenance of relationships when a node is expanded or
 * collapsed.
 */
public class TSNestingManager implements Serializable {


    /**
     * Stores the graph manager associated with this nesting manager.
     */
    protected TSDGraphManager graphManager;


    // Constructor


    /**
     * Constructs the nesting manager with a specified graph manager.
     *
     * @param gm a non-null TSDGraphManager object used for nesting and
     *           connectivity operations
     * @throws NullPointerException If the supplied graphManager parameter is null
     */
    public TSNestingManager(TSDGraphManager gm) {
        // A null graph manager is rejected at once, so every instance holds a non-null graph
        // manager.
        if (gm != null) {
            graphManager = gm;
        } else {
            throw new NullPointerException("Cannot create nesting manager, graph manager is null");
        }
    }


    // Public Methods


    /**
     * Creates a new expanded node extension for the specified node.
     *
     * @param n the target node
     * @return an expanded node extension
     */
    public TSExpandedNodeExtension newExpandedNodeExtension(TSDNode n) {
        return new TSExpandedNodeExtension(n, graphManager);
    }


    /**
     * Checks whether the specified node has an expanded node extension on the child graph forest edge.
     *
     * @param graphMember the child graph forest edge of this graph member is checked for being expanded
     * @return true if the edge has an expanded node extension, false otherwise
     */
    public static boolean isExpanded(TSGraphMember graphMember) {
        // Expanded only if it has an associated ChildGraphForestEdge with an expanded node extension
        return ((graphMember.getChildGraphForestEdge() != null) &&
                (graphMember.getChildGraphForestEdge().isConnected()) &&
                (graphMember.getChildGraphForestEdge().hasExpandedNodeExtension()));
    }

    /**
     * Expands the specified node.
     *
     * @param n the node to be expanded
     * @return true if the node is expanded
     * @see TSNestingManager#expandNode(TSDNode)
     */
    public static boolean expand(TSDNode n) {
        // The nesting manager is found through the node's owner graph, so the node must belong to
        // a graph.
        TSNestingManager nestingManager =
                ((TSDGraphManager) n.getOwnerGraph().getOwnerGraphManager()).getNestingManager();
        return nestingManager.expandNode(n);
    }

    /**
     * Expands the specified node.
     *
     * @param n the node to be expanded
     * @return true if the node is expanded
     */
    public boolean expandNode(TSDNode n) {
        TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);

        boolean status = false;

        TSDGraph ownerGraph = (TSDGraph) n.getOwner();
        TSDGraph childGraph = (TSDGraph) n.getChildGraph();
        // The firing state is saved so it can be restored after the expansion steps, which run
        // with events turned off.
        boolean initialFireEvents = ownerGraph.isFiringEvents();

        // disable fire events for now
        ownerGraph.setFireEvents(false);

        // If the child graph is null, then create one
        if ((childGraph == null) && (ownerGraph != null)) {
            TSDGraphManager gm = (TSDGraphManager) ownerGraph.getOwnerGraphManager();
            if (gm != null) {
                childGraph = (TSDGraph) gm.addGraph();
                n.setChildGraph(childGraph);
            }
        }

        // An already expanded node is left unchanged and the method returns false.
        if ((childGraph != null) && !isExpanded(n)) {

            // Act on the expand event using nested graph logic.
            ((TSDChildGraphForest) ((TSDGraphManager) childGraph.getOwner()).getChildGraphForest()).actOnExpand
                    (n, childGraph);

            // If the nesting graph is viewable, iterate through nested
            // graphs and assign them to be viewable.
            if (n.getOwnerGraph().isViewable()) {
                for (TSDGraph g : (List<TSDGraph>) getNestedGraphsWithin(childGraph)) {
                    g.setViewability(true);
                }
            }

            // If the nesting graph is under an anchor graph, notify all nested graphs that they are
            // under an anchor graph.
            if (n.getOwnerGraph().isUnderAnchorGraph()) {
                for (TSDGraph g : (List<TSDGraph>) getNestedGraphsWithin(childGraph)) {
                    g.setUnderAnchorGraph(true);
                }
            }

            // Now that the node and its nested graph are tied, we
            // have all information necessary to resize and place the node.
            TSExpTransform transform = fitToNestedGraph(n);
            // The transform is computed after actOnExpand, since fitToNestedGraph finds the nested
            // graph only once the node counts as expanded.
            childGraph.updateTransform(transform);

            // Store the nodes size after expand operation
            n.setLocalOriginalWidth(n.getLocalWidth());
            n.setLocalOriginalHeight(n.getLocalHeight());

            // Notify the affected lowest common graph owners upon expansion of a node.
            // This must be done when the local width and height of the expanded node are
            // set, otherwise coordinate conversions do not work.
            n.notifyAffectedLowestCommonGraphsOnExpand(n.buildIncidentIntergraphEdgeList(true, true, true, false,
                    true));

            // This just told us we were successful.
            status = true;
        }

        // Set fireEvents to the original state before returning.
        ownerGraph.setFireEvents(initialFireEvents);

        // Fire an complexity change event with the relevant complexity change data
        if (status) {
            // Event type 1 is used for expansion and 2 for collapse.
            ownerGraph.fireEvent(new TSComplexityChangeEvent(1L,
                        new TSComplexityChangeEventData(n, null, null)));
        }
        return status;
    }


    /**
     * Returns the node owned by the specified graph that encloses the given node.
     *
     * @param graph the graph to operate on.
     * @param n     the node to be tested for expansion.
     * @return the enclosing node owned by <code>graph</code>, or null if there is none.
     */
    public static TSDNode getExpandedParentOf(TSDGraph graph, TSDNode n) {
        // The walk climbs through enclosing nodes until the node's owner is the given graph; it
        // returns null when the top is reached without meeting that graph.
        while ((n != null) && (n.getOwnerGraph() != null)
                && (n.getOwnerGraph() != graph)) {
            n = nestedWithinNode((TSDGraph) n.getOwnerGraph());
        }
        return n;
    }


    // Convenience Methods


    /**
     * Checks if at least one node in the graph is expanded.
     *
     * @param graph the TSDgraph to be checked
     * @return true if one or more expanded nodes are found, false otherwise.
     */
    public static boolean hasExpandedNodes(TSDGraph graph) {
        boolean hasExpandedNodes = false;

        TSDChildGraphForestEdge cfe;

        TSNode node = graph.getChildGraphForestNode();
        if (node != null) {
            // The loop stops at the first forest out edge that carries an expanded node extension.
            for (Iterator it = node.outEdges().iterator(); it.hasNext() && !hasExpandedNodes; ) {
                cfe = (TSDChildGraphForestEdge) it.next();
                hasExpandedNodes = cfe.hasExpandedNodeExtension();
            }
        }
        return hasExpandedNodes;
    }


    /**
     * Expands the given rectangle by the associated margins.
     *
     * @param n        the node associated with the rectangle
     * @param rectGeom the geometry of the node being expanded
     * @return the new rectangle
     */
    public static TSRect expandRectWithMargins(TSDNode n, TSConstRect rectGeom) {
        // The margins and spacing come from the child graph's tailor, so the node must already
        // have a child graph.
        TSGraphTailor tailor = ((TSDGraph) n.getChildGraph()).getTailor();

        // Set the margins.
        double lMarg = tailor.getLeftMargin();
        double rMarg = tailor.getRightMargin();
        double bMarg = tailor.getBottomMargin();
        double tMarg = tailor.getTopMargin();

        // The nested view spacing further expands the graph border.
        double lViewSpacing = tailor.getLeftNestedViewSpacing();
        double rViewSpacing = tailor.getRightNestedViewSpacing();
        double bViewSpacing = tailor.getBottomNestedViewSpacing();
        double tViewSpacing = tailor.getTopNestedViewSpacing();

        // Size the node to the border plus the margins
        TSRect rect = new TSRect((rectGeom.getLeft() - lMarg - lViewSpacing),
                rectGeom.getTop() + tMarg + tViewSpacing,
                rectGeom.getRight() + rMarg + rViewSpacing,
                rectGeom.getBottom() - bMarg - bViewSpacing);
        return rect;
    }

    /**
     * Gets the expanded node extension for the specified node.
     *
     * @param cfn the node
     * @return the expanded node extension, or null if the node is not expanded
     */
    public static TSExpandedNodeExtension expandedNodeExtension(TSDNode cfn) {
        TSExpandedNodeExtension extension = null;

        if (isExpanded(cfn)) {
            extension = ((TSDChildGraphForestEdge) cfn.getChildGraphForestEdge()).getExpandedNodeExtension();
        }
        return extension;
    }


    /**
     * Returns a graph nested within a node.
     *
     * @param n the node that may contain a graph.
     * @return the nested graph, or null if no graph is nested.
     */
    public static TSDGraph getNestedGraph(TSDNode n) {
        TSDGraph nestedGraph = null;

        if (isExpanded(n)) {
            nestedGraph = (TSDGraph)((TSChildGraphForestNode)n.getChildGraphForestEdge().getTargetNode()).getGraph();
        }

        return nestedGraph;
    }


    /**
     * Checks if there are at least 1 expanded node within the graph.
     *
     * @return true if there is at least 1 expanded node, false if none are found.
     */
    public boolean containsNestedGraphs() {
        boolean containsNested = false;

        // We can check to see if there are any expanded node extensions
        Iterator it = graphManager.getChildGraphForest().edges().iterator();
        for (; it.hasNext() && !containsNested; ) {
            containsNested = ((TSDChildGraphForestEdge) it.next()).hasExpandedNodeExtension();
        }

        return containsNested;
    }

    /**
     * Checks whether the given graph is nested inside another graph.
     *
     * @param g the graph to be checked
     * @return true if and only if the given graph is nested inside another graph
     */
    public static boolean isNested(TSDGraph g) {
        TSGraphMember gm = null;
        // Hide graphs are not nested.
        if (!g.isHideGraph()) {
            gm = g.getParent();
        }
        return (gm != null) && isExpanded(gm);
    }


    /**
     * Returns the graph that owns the node within which this graph is nested.
     *
     * @param g the graph to be checked
     * @return the graph owning the node where this graph is nested, or null
     */
    public static TSDGraph nestedWithinGraph(TSDGraph g) {
        TSDGraph nestor = null;

        TSGraphObject gob = nestedWithinNode(g);
        if (gob != null) {
            nestor = (TSDGraph) gob.getOwner();
        }
        return nestor;
    }


    /**
     * Returns the node within which the given graph is nested.
     *
     * @param g the graph to be checked
     * @return the node where this graph is nested
     */
    public static TSDNode nestedWithinNode(TSDGraph g) {
        TSDNode nestor = null;

        // Only graphs that are not in hide are nested.
        if (isNested(g)) {

            // The nesting node is the graph member of the incoming child graph forest edge.
            TSChildGraphForestNode n = g.getChildGraphForestNode();
            // A nested graph's forest node has a single incoming forest edge, whose graph member
            // is the nesting node.
            TSChildGraphForestEdge e = (TSChildGraphForestEdge) n.inEdge();
            nestor = (TSDNode) e.getGraphMember();
        }
        return nestor;
    }

    /**
     * Returns all nested graphs including this one.
     *
     * @param graph the graph for which nested graphs are to be
     *              returned
     * @return a list of all nested graphs, including the
     *         current graph
     */
    public static List getNestedGraphsWithin(TSDGraph graph) {
        LinkedNodeList childList = new NodeList2(); // the list of children graphs
        LinkedNodeList processList = new NodeList2(); //temp list for processing

        TSChildGraphForestNode g;
        TSChildGraphForestNode cg;
        TSDChildGraphForestEdge e;

        // if the graph has no child graph forest node, return only the graph itself.
        cg = graph.getChildGraphForestNode();
        // A graph outside the child graph forest still gives a one-element list holding itself.
        if (cg == null) {
            childList.add(graph);
            return childList;
        }

        // Do this until all children are collected
        processList.add(cg);

        // Breadth-first walk over the forest; only edges with an expanded node extension are
        // followed, so collapsed subtrees are left out.
        while (!processList.isEmpty()) {
            cg = (TSChildGraphForestNode) processList.remove(0);
            childList.add((TSDGraph) cg.getGraph());

            if (cg.outDegree() != 0) {
                // for each expanded node, take the targets = child graphs.
                for (Iterator it = cg.outEdges().iterator(); it.hasNext();) {
                    e = (TSDChildGraphForestEdge) it.next();
                    if (e.hasExpandedNodeExtension()) {
                        g = (TSChildGraphForestNode) e.getTargetNode();
                        processList.add(g);
                    }
                }
            }
        }
        return childList;
    }


    /**
     * Gets the graph into which the specified edge should be added.
     *
     * @param e     the edge
     * @return the graph
     */
    public TSDGraph getCommonNestedGraphOwner(TSDEdge e) {
        TSNode s = e.getSourceNode();
        TSNode t = e.getTargetNode();

        return getCommonNestedGraphOwner((TSDGraph) s.getOwnerGraph(), (TSDGraph) t.getOwnerGraph());
    }

    /**
     * Gets the graph into which the specified edge should be added.
     *
     * @param sourceGraph the source graph
     * @param targetGraph the target graph
     * @return the graph into which the edge should be added
     */
    public TSDGraph getCommonNestedGraphOwner(TSDGraph sourceGraph, TSDGraph targetGraph) {
        // A null graph on either side gives null rather than a common owner.
        if (sourceGraph == null || targetGraph == null) {
            return null;
        }

        // An edge inside one graph belongs to that graph, so the forest search is skipped.
        if (sourceGraph == targetGraph) {
            return sourceGraph;
        }

        TSChildGraphForestNode n =
                ((TSDChildGraphForest) graphManager.getChildGraphForest()).leastCommonNestedAncestor(sourceGraph.getChildGraphForestNode(), targetGraph.getChildGraphForestNode());
        // Null is returned when the forest finds no common nested ancestor.
        return (n != null) ? ((TSDGraph) n.getGraph()) : null;
    }


    /**
     * Used when the geometry of the node changes. Updates the geometry.
     *
     * @param n the node whose size has changed
     */
    public void updateOnNestedGraphBoundsChange(TSDNode n) {
        // The bounds are copied before any change, because they are compared against the new
        // geometry and passed to notifyGraphOnResize.
        TSRect oldBounds = new TSRect(n.getLocalBounds(4));
        TSDGraph g = getNestedGraph(n);
        TSExpTransform trans = g.getTransform();
        TSConstRect graphBounds = g.getLocalBounds();
        TSRect gb = new TSRect();
        // The nested graph's local bounds are mapped through its transform into the node's
        // coordinate space before the margins are added.
        trans.transformRect(graphBounds, gb);

        TSRect nodeGeom = expandRectWithMargins(n, gb);

        if (n.getOwnerGraph().isViewable()) {

            // Here we need to determine if the nodes bounds have changed.
            if ((oldBounds.getLeft() != nodeGeom.getLeft()) ||
                    (oldBounds.getRight() != nodeGeom.getRight()) ||
                    (oldBounds.getBottom() != nodeGeom.getBottom()) ||
                    (oldBounds.getTop() != nodeGeom.getTop())) {

                // An empty nested graph is centered in the node bounds first.
                if (g.numberOfNodes() == 0) {
                    nodeGeom.setCenter(n.getLocalCenterX(), n.getLocalCenterY());
                    trans.setOffsetX(nodeGeom.getCenterX());
                    trans.setOffsetY(nodeGeom.getCenterY());
                    g.updateTransform(trans);
                }
                // set bounds and notify graph that the node has been resized
                n.setLocalBoundsInternal(nodeGeom);
                n.notifyGraphOnResize(oldBounds);
            }

        } else {

            // Here we need to determine if the nodes bounds have changed.
            if ((oldBounds.getLeft() != nodeGeom.getLeft()) ||
                    (oldBounds.getRight() != nodeGeom.getRight()) ||
                    (oldBounds.getBottom() != nodeGeom.getBottom()) ||
                    (oldBounds.getTop() != nodeGeom.getTop())) {

                // set bounds and notify graph that the node has been resized
                n.setLocalBoundsInternal(nodeGeom);
                n.notifyGraphOnResize(oldBounds);
            }
        }
    }


    /**
     * Returns the transform used to fit the local size of the given node to the bounds of the node's nested graph.
     *<p/>
     * Note that the local size of the node is also changed in the process.
     *
     * @param n the node to be transformed
     * @return the TSExpTransform used to fit the node to its nested graph
     */
    public static TSExpTransform fitToNestedGraph(TSDNode n) {

        TSExpTransform transform = new TSExpTransform();
        TSDGraph g = getNestedGraph(n);
        TSConstRect graphBounds = g.getLocalBounds();
        TSRect nodeGeom = expandRectWithMargins(n, graphBounds);
        // Indents are the distances between the graph bounds and the margin-expanded rectangle,
        // e.g. graph left 10, left margin 5 and view spacing 3 give a node left of 2 and an indent
        // of 8.
        double lIndent = graphBounds.getLeft() - nodeGeom.getLeft();
        double rIndent = nodeGeom.getRight() - graphBounds.getRight();
        double bIndent = graphBounds.getBottom() - nodeGeom.getBottom();
        double tIndent = nodeGeom.getTop() - graphBounds.getTop();

        // Only the size is set here, so the node keeps its center and the new bounds must be read
        // back on the next line.
        n.setLocalSizeInternal(nodeGeom.getWidth(), nodeGeom.getHeight());

        // We retain the center of the node.
        // This has to be updated now to reflect the new bounds.
        TSConstRect newBoundsSize = n.getLocalBounds();
        // Work out the inner bounds of the node so that the margins are kept.
        TSConstRect geomWithBorder = new TSRect(newBoundsSize.getLeft() + lIndent, newBoundsSize.getBottom() + bIndent,
                newBoundsSize.getRight() - rIndent, newBoundsSize.getTop() - tIndent);

        // The transform moves the graph center to the center of the inner bounds.
        double xCent = geomWithBorder.getCenterX();
        double yCent = geomWithBorder.getCenterY();
        double gXCent = graphBounds.getCenterX();
        double gYCent = graphBounds.getCenterY();

        // Separate the xC and yC
        transform.setOffsetX(xCent - gXCent);
        transform.setOffsetY(yCent - gYCent);
        return transform;
    }


    /**
     * Adds all graphs directly nested within the specified graph to the given list.
     *
     * @param graph         The graph whose nested graphs are to be added to the list.
     * @param graphList     The list to which the found graphs will be added.
     * @param includeHidden if <code>true</code> then hidden
     *                      graphs are searched.
     */
    public static void buildNestedGraphList(TSDGraph graph, List
            graphList, boolean includeHidden) {

        if (graph != null && graphList != null) {
            TSChildGraphForestNode forestNode = graph.getChildGraphForestNode();
            TSDGraph nestedGraph;
            if (forestNode != null) {

                TSChildGraphForestNode cgfNode;
                for (Iterator iter = forestNode.outEdges().iterator(); iter.hasNext();) {
                    TSDChildGraphForestEdge cgfEdge = (TSDChildGraphForestEdge) iter.next();
                    // If the forest edge is expanded then the target node is nested.
                    if (cgfEdge.hasExpandedNodeExtension()) {
                        cgfNode = (TSChildGraphForestNode) cgfEdge.getTargetNode();
                        nestedGraph = (TSDGraph) cgfNode.getGraph();
                        graphList.add(nestedGraph);
                    }
                }
            }
            // The hide graph is searched only when it holds nodes, edges or disconnected edges,
            // and only one level, since includeHidden is false in the nested call.
            if (includeHidden && graph.hideGraph() != null &&
                    (graph.hideGraph().numberOfNodes() != 0 ||
                            graph.hideGraph().numberOfEdges() != 0 ||
                            graph.hideGraph().numberOfDisconnectedEdges() != 0)) {
                buildNestedGraphList(graph.hideGraph(), graphList, false);
            }
        }
    }


    /**
     * Adds all graphs nested within the specified graph, and all graphs nested within those graphs, and
     * so on such that all descendent graphs are added to the graph list.
     *
     * @param graph         The graph whose nested graphs are to be added to the list.
     * @param graphList     The list to which the found graphs will be added.
     * @param includeHidden if <code>true</code> then all hidden graphs are included. Hidden graphs are also
     *                      recursively searched.
     */
    public static void buildAllNestedGraphList(TSDGraph graph, List
            graphList, boolean includeHidden) {

        if (graph != null && graphList != null) {
            TSDGraph nested;
            LinkedNodeList directNestedGraphs = new NodeList2();
            NodeList2 indirectNestedGraphs = new NodeList2();

            // Search through the graph for graphs that are directly nested.
            buildNestedGraphList(graph, directNestedGraphs, includeHidden);

            // Now find the graphs nested within those nested graphs.
            for (Iterator iter = directNestedGraphs.iterator(); iter.hasNext();) {
                nested = (TSDGraph) iter.next();
                buildAllNestedGraphList(nested, indirectNestedGraphs, includeHidden);
            }
            // Direct children are appended before all deeper descendants, so the list is not in
            // depth-first order.
            graphList.addAll(directNestedGraphs);
            graphList.addAll(indirectNestedGraphs);
        }
    }

    /**
     * Collapses all expanded nodes of the graph manager.
     */
    public void collapseAll() {
        TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);
        ((TSDChildGraphForest) graphManager.getChildGraphForest()).actOnCollapseAll();
    }


    /**
     * Collapse the node that encloses g, if any.
     *
     * @param g the graph to be collapsed
     */
    public void collapse(TSDGraph g) {
        TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);

        TSGraphMember gm = g.getParent();
        // Only an expanded parent node is collapsed; otherwise nothing happens.
        if (gm != null && isExpanded(gm)) {
            collapse((TSDNode) gm);
        }
    }


    /**
     * Collapses the specified node.
     *
     * @param n the node to be collapsed
     * @return false if the node could not be collapsed, true otherwise
     * @see TSNestingManager#collapseNode(TSDNode)
     */
    public static boolean collapse(TSDNode n) {
        TSNestingManager nestingManager =
                ((TSDGraphManager) n.getOwnerGraph().getOwnerGraphManager()).getNestingManager();
        return nestingManager.collapseNode(n);
    }


    /**
     * Collapses the specified node.
     *
     * @param cfn the node to be collapsed
     * @return false if the node could not be collapsed, true otherwise
     */
    public boolean collapseNode(TSDNode cfn) {
        TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);

        // Status stays true unless the node had no nested graph, in which case nothing changes and
        // no event is fired.
        boolean status = true;

        // First check if the node is expanded.
        TSDGraph g = getNestedGraph(cfn);

        if (g != null) {

            // Get the events state of the nested graph.
            boolean initialFireEvents = g.isFiringEvents();
            g.setFireEvents(false);

            // Now we act on the collapse.
            ((TSDChildGraphForest) ((TSDGraphManager) ((TSDGraph) cfn.getOwner()).getOwnerGraphManager()).getChildGraphForest()).actOnCollapse(cfn);

            // Make all nested graphs non-viewable and no longer under an anchor graph.
            for (TSDGraph nested : (List<TSDGraph>) getNestedGraphsWithin(g)) {
                nested.setViewability(false);
                nested.setUnderAnchorGraph(false);
            }

            // Notify the affected lowest common graph owners upon collapse of a node
            cfn.notifyAffectedLowestCommonGraphsOnCollapse(cfn.buildIncidentIntergraphEdgeList
                    (true, true, true, false, true));

            g.setFireEvents(initialFireEvents);
        } else {
            status = false; // did not collapse.
        }

        // Fire an complexity change event with the relevant complexity change data
        if (status) {
            g.fireEvent(new TSComplexityChangeEvent(2L,
                        new TSComplexityChangeEventData(cfn, null, null)));
        }

        return status;
    }


    // Convenience Methods


    /**
     * Returns whether a graph has at least one collapsed node.
     *
     * @param graph the graph to check
     * @return true if the graph has at least one collapsed node, false otherwise
     */
    public static boolean hasCollapsedNodes(TSDGraph graph) {
        boolean hasCollapsedNode = false;
        for (Iterator NodeIt = graph.nodes().iterator(); NodeIt.hasNext()
                && !hasCollapsedNode; ) {
            hasCollapsedNode = isCollapsed((TSDNode) NodeIt.next());
        }
        return hasCollapsedNode;
    }


    /**
     * Checks if the current graph has at least one viewable collapsed node.
     *
     * @return true if there is at least one viewable collapsed node, false otherwise
     */
    public boolean hasViewableCollapsedNodes() {
        boolean status = false;

        // Start with main graph
        List toTest = new NodeList2();
        toTest.add(graphManager.getMainDisplayGraph());

        while (!status && !toTest.isEmpty()) {
            TSDGraph gr = (TSDGraph) toTest.remove(0);

            status = hasCollapsedNodes(gr);
            if (!status) {
                // test nested graphs that are visible - expanded
                List nest = new Vector();
                buildNestedGraphList(gr, nest, false);
                toTest.addAll(nest);
            }
        }
        return status;
    }



    /**
     * Checks whether or not the specified node is collapsed or not.
     *
     * @param node the node
     * @return <code>true</code> if the specified node is collapsed;
     * otherwise, it returns <code>false</code>
     */
    public static boolean isCollapsed(TSDNode node) {
        // A node is collapsed when it owns a child graph that is not currently expanded.
        return (node.hasChildGraph() && !node.isExpanded());
    }
    
    /**
     * Sets the graph manager associated with this nesting manager.
     *
     * @param graphManager The graph manager.
     */
    public void setGraphManager(TSDGraphManager graphManager) {
        // A null argument is ignored, so the manager always keeps a graph manager.
        if (graphManager != null) {
            this.graphManager = graphManager;
        }
    }

    /**
     * Returns the graph manager.
     *
     * @return The graph manager
     */
    public TSDGraphManager getGraphManager() {
        return graphManager;
    }

    /**
     * Returns the nesting manager associated with the specified graph manager.
     *
     * @param graphManager the given graph manager
     * @return the nesting manager associated with the given graph manager
     */
    public static TSNestingManager getManager(TSDGraphManager graphManager) {
        return graphManager.getNestingManager();
    }
}
