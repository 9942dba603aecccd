package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.FeatureIds;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This manager provides operations for controlling graph folding and unfolding.
 * Folding takes nodes and edges of a graph and moves them into the child graph of a specified folder node.
 * Unfolding reverses folding.
 */
public class TSFoldingManager extends TSComplexityManager {

    /**
     * Creates a folding manager with the given graph manager.
     *
     * @param graphManager the desired graph manager
     * @exception NullPointerException Thrown if the graph manager is set to null.
     */
    public TSFoldingManager(TSDGraphManager graphManager) {
        super(graphManager);
        if (graphManager == null) {
            throw new NullPointerException(
                    "Cannot create nesting manager, graph manager is null");
        }
    }

    /**
     * Resets the result lists and fetches the hiding manager.
     */
    protected void reset() {
        // Called from the super constructor before this class's field initializers run.
        // hidingManager must therefore keep no initializer, or it would overwrite this value.
        super.reset();
        hidingManager = TSHidingManager.getManager(graphManager);
    }

    /**
     * Folds the given nodes into the folder node.
     * Has no effect for intergraphs.
     *
     * @param folderNode     the folder node which will contain the folded nodes
     * @param originalGraph  the empty graph used as child graph of the folder node
     * @param nodesToMove    the nodes appearing in this list will be
     *                       moved into the folder node
     * @param collapseFolder set to <code>true</code> to hide again the
     *                       moved elements that were hidden before
     * @return <code>true</code> if the nodes were folded;
     *         <code>false</code> otherwise.
     */
    public boolean fold(TSDNode folderNode, TSDGraph originalGraph,
                        List nodesToMove, boolean collapseFolder) {
        TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

        graphManager.setBoundsUpdatingEnabled(false);
        TSDGraph baseGraph = null;
        // All nodes must share one owner graph, with a hide graph counting as the graph it hides
        // from. A first node with no owner, or any mismatch, returns false at once. A null or
        // empty list leaves baseGraph null, so nothing is folded and false is returned.
        if (nodesToMove != null && nodesToMove.size() != 0) {
            Iterator i = nodesToMove.iterator();
            boolean hasSeparateIslands = false;
            baseGraph = (TSDGraph) ((TSDNode) i.next()).getOwnerGraph();
            if (baseGraph == null) {
                hasSeparateIslands = true;
            } else if (baseGraph.isHideGraph()) {
                baseGraph = baseGraph.hideFromGraph();
            }
            while (!hasSeparateIslands && i.hasNext()) {
                TSDGraph g = (TSDGraph) ((TSDNode) i.next()).getOwnerGraph();
                if (g.isHideGraph()) {
                    g = g.hideFromGraph();
                }
                if (g != baseGraph) {
                    hasSeparateIslands = true;
                }
            }
            if (hasSeparateIslands) {
                graphManager.setBoundsUpdatingEnabled(true);
                return false;
            }
        }
        boolean result = false;
        // The folder node must sit in baseGraph itself. originalGraph must be empty and be either
        // the folder's child graph already or the one to attach. baseGraph must be a visible,
        // non-intergraph graph with an owner manager.
        if (folderNode != null && folderNode.getOwner() == baseGraph &&
                (folderNode.getChildGraph() == originalGraph || folderNode.getChildGraph() == null) &&
                originalGraph != null && originalGraph.numberOfNodes() == 0 &&
                originalGraph.numberOfEdges() == 0 && baseGraph != null &&
                baseGraph.getOwnerGraphManager() != null && !baseGraph.isHideGraph() &&
                !baseGraph.isIntergraph()) {
            LinkedNodeList nodeList = new LinkedNodeList();
            LinkedNodeList edgeList = new LinkedNodeList();
            if (!folderNode.hasChildGraph()) {
                folderNode.setChildGraph(originalGraph);
            }
            // Fresh lists are needed because foldChildren, foldParents and foldNeighbors pass
            // resultNodeList itself as nodesToMove. Adding to that list while moveElements
            // iterates it would fail.
            resultNodeList = nodeList;
            resultEdgeList = edgeList;
            moveElements(baseGraph, folderNode, nodesToMove, collapseFolder);
            result = true;
            folderNode.setFolderNode(true);
            originalGraph.updateBounds();
            baseGraph.updateBounds();
            // The folder node is centered on the moved content. With no nodes moved, it keeps its
            // position.
            TSConstRect r = new TSRect(originalGraph.getLocalBounds());
            if (originalGraph.nodes().size() != 0) {
                folderNode.setLocalCenter(r.getCenter());
            }
        }
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
        return result;
    }

    private void moveElements(TSDGraph baseGraph,
                              TSDNode folderNode, List nodes, boolean collapseFolder) {
        LinkedNodeList crossingEdges = new LinkedNodeList();
        LinkedNodeList hiddenNodes = new LinkedNodeList();
        LinkedNodeList hiddenInsideEdges = new LinkedNodeList();
        TSDGraph nestedGraph = (TSDGraph) folderNode.getChildGraph();
        TSDGraphManager baseManager = (TSDGraphManager) baseGraph.getOwner();
        TSDNode n;
        // Marks select each node once, skipping duplicates and nodes owned elsewhere, and let the
        // edge loops below classify edges by their ends. Each mark is cleared after its node has
        // moved.
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            n = (TSDNode) it.next();
            if (!n.isMarked() && (n.getOwner() == baseGraph ||
                    n.getOwner() == baseGraph.hideGraph())) {
                resultNodeList.add(n);
                n.setMarked(true);
                if (TSHidingManager.isHidden(n)) {
                    hiddenNodes.add(n);
                }
            }
        }
        TSDEdge e;
        // Edges with both ends marked move inside the folder. Edges with one marked end cross its
        // boundary and are still removed and reinserted after the nodes move.
        for (Iterator it = baseGraph.edges().iterator(); it.hasNext(); ) {
            e = (TSDEdge) it.next();
            if (e.getTargetNode().isMarked() && e.getSourceNode().isMarked()) {
                resultEdgeList.add(e);
            } else if (e.getTargetNode().isMarked() ||
                    e.getSourceNode().isMarked()) {
                crossingEdges.add(e);
            }
        }
        for (Iterator it = baseGraph.disconnectedEdges().iterator();
             it.hasNext(); ) {
            e = (TSDEdge) it.next();
            if (e.getTargetNode().isMarked() || e.getSourceNode().isMarked()) {
                resultEdgeList.add(e);
            }
        }
        // Hidden edges that lie inside the selection, or cross it while hidden or touching a
        // hidden node, are unhidden so they can be removed and reinserted. They are hidden again
        // at the end when collapseFolder is true.
        hidingManager.getHiddenObjects(baseGraph);
        LinkedNodeList hideEdges = (LinkedNodeList) hidingManager.
                getResultEdgeList();
        List temp = new Vector();
        for (Iterator it = hideEdges.iterator(); it.hasNext(); ) {
            e = (TSDEdge) it.next();
            if (e.getTargetNode().isMarked() && e.getSourceNode().isMarked()) {
                hiddenInsideEdges.add(e);
            } else if ((e.getTargetNode().isMarked() ||
                    e.getSourceNode().isMarked()) &&
                    (TSHidingManager.isHidden(e) ||
                            TSHidingManager.isHidden((TSDNode)e.getTargetNode()) ||
                            TSHidingManager.isHidden((TSDNode)e.getSourceNode()))) {
                temp.add(e);
            }
        }
        resultEdgeList.addAll(hiddenInsideEdges);
        crossingEdges.addAll(temp);
        if (baseGraph.hideGraph() != null) {
            hidingManager.unhide(hiddenNodes, hiddenInsideEdges, false);
            hidingManager.unhide(null, temp, false);
        }
        resultEdgeList.addAll(crossingEdges);
        TSBaseEventManager eventManager = getGraphManager().getEventManager();
        boolean fireEvents = eventManager.isFiringEvents();
        eventManager.setFireEvents(false);
        graphManager.setBoundsUpdatingEnabled(false);
        graphManager.setGeometryChangeNotified(false);
        // All affected edges are removed before any node changes graph and reinserted afterwards,
        // so each edge is reinserted with its ends already in their new graphs.
        for (Iterator it = resultEdgeList.iterator(); it.hasNext(); ) {
            baseManager.remove((TSDEdge) it.next());
        }
        for (Iterator it = resultNodeList.iterator(); it.hasNext(); ) {
            // Events stay off for the structural change and are restored only to fire one
            // complexity change event per element. They are turned off again on each pass because
            // the previous pass restored them.
            eventManager.setFireEvents(false);
            n = (TSDNode) it.next();
            // Expanded nodes are collapsed before the move and expanded again afterwards.
            boolean isExpanded = TSNestingManager.isExpanded(n);
            if (isExpanded) {
                TSNestingManager.collapse(n);
            }
            baseGraph.remove(n);
            nestedGraph.insert(n);
            if (isExpanded) {
                TSNestingManager.expand(n);
            }
            eventManager.setFireEvents(fireEvents);
            baseManager.getEventManager().fireEvent(
                    new TSComplexityChangeEvent(
                            4L,
                            new TSComplexityChangeEventData(n, null, null)));
            n.setMarked(false);
        }
        for (Iterator it = resultEdgeList.iterator(); it.hasNext(); ) {
            eventManager.setFireEvents(false);
            e = (TSDEdge) it.next();
            baseManager.insert(e, e.getSourceNode(), e.getTargetNode());
            eventManager.setFireEvents(fireEvents);
            baseManager.getEventManager().fireEvent(
                    new TSComplexityChangeEvent(
                            8L,
                            new TSComplexityChangeEventData(e, null, null)));
        }
        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
        // Rehides the elements unhidden above, which now lie inside the folder.
        if (collapseFolder) {
            hidingManager.hide(hiddenNodes, hiddenInsideEdges);
            hidingManager.hide(null, temp);
        }
    }

    /**
     * Unfolds the graph, placing contents back onto the graph in which the folder node resides.
     *
     * @param folderNode     the folder node to unfold
     * @param collapseFolder set to <code>true</code> to hide again the
     *                       elements that were hidden in the folder node
     * @return <code>true</code> if the node was a folder node;
     *         <code>false</code> otherwise.
     */
    public boolean unfold(TSDNode folderNode, boolean collapseFolder) {
        TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

        TSDGraph parentGraph = (TSDGraph) folderNode.getOwner();
        List edgeList = new LinkedNodeList();
        List nodeList = new LinkedNodeList();
        boolean result = false;
        if (isFolderNode(folderNode)) {
            // A folder node in a hide graph is unhidden first and the unfold is repeated on it.
            // This call then reports true regardless of the inner result.
            if (parentGraph != null && parentGraph.isHideGraph()) {
                List nodes = new LinkedNodeList();
                nodes.add(folderNode);
                hidingManager.unhide(nodes, null, true);
                unfold(folderNode, collapseFolder);
            } else {
                edgeList.clear();
                nodeList.clear();
                TSDGraph nestedGraph = (TSDGraph) folderNode.getChildGraph();
                boolean b = true;
                if (nestedGraph != null) {
                    TSPoint p = new TSPoint(nestedGraph.getLocalCenter());
                    TSExpTransform t;
                    // An expanded folder's nested transform already maps the content into parent
                    // coordinates; nested bounds updating is paused here and restored from b at
                    // the end. A collapsed folder gets a pure offset that moves the content center
                    // onto the folder center: a folder at (100, 50) with content at (0, 0) gives
                    // an offset of (100, 50).
                    if (TSNestingManager.isExpanded(folderNode)) {
                        t = new TSExpTransform();
                        t.copy(nestedGraph.getTransform());
                        b = nestedGraph.isBoundsUpdatingEnabled();
                        ((TSDGraphManager)(nestedGraph.getOwnerGraphManager()))
                                .setBoundsUpdatingEnabled(false);
                    } else {
                        t = new TSExpTransform();
                        TSConstRect nr = nestedGraph.getLocalBounds();
                        TSConstRect pr = new TSRect(
                                folderNode.getLocalBounds());
                        t.setOffsetX(pr.getCenterX() - nr.getCenterX());
                        t.setOffsetY(pr.getCenterY() - nr.getCenterY());
                    }
                    t.transformPoint(p, p);
                    TSBaseEventManager eventManager = getGraphManager().
                            getEventManager();
                    boolean fireEvents = eventManager.isFiringEvents();
                    graphManager.setGeometryChangeNotified(false);
                    graphManager.setBoundsUpdatingEnabled(false);
                    nestedGraph.setLocalCenter(p);
                    // The hide graph is moved by the same transform so hidden elements keep their
                    // place relative to the visible ones.
                    if (nestedGraph.hideGraph() != null &&
                            (nestedGraph.hideGraph().numberOfNodes() != 0 ||
                                    nestedGraph.hideGraph().numberOfEdges() != 0 ||
                                    nestedGraph.numberOfDisconnectedEdges() != 0)) {
                        p = new TSPoint(nestedGraph.hideGraph().getLocalCenter());
                        t.transformPoint(p, p);
                        nestedGraph.hideGraph().setLocalCenter(p);
                    }
                    LinkedNodeList hideNodes = new LinkedNodeList();
                    LinkedNodeList hideEdges = new LinkedNodeList();
                    TSGraph g = nestedGraph.hideGraph();
                    if (g != null) {
                        hideNodes.addAll(g.nodes());
                        hideEdges.addAll(g.edges());
                        hideEdges.addAll(g.disconnectedEdges());
                        hidingManager.unhide(hideNodes, hideEdges, false);
                    }

                    nodeList.addAll(nestedGraph.nodes());
                    edgeList.addAll(nestedGraph.edges());
                    edgeList.addAll(nestedGraph.disconnectedEdges());
                    TSEdge e;
                    TSDGraphManager baseManager = (TSDGraphManager) parentGraph.
                            getOwner();
                    // Intergraph edges touching the nested graph are moved with the rest. Those
                    // with a hidden end are also queued to be hidden again.
                    for (Iterator i = baseManager.intergraphEdges().iterator();
                         i.hasNext(); ) {
                        e = (TSDEdge) i.next();
                        TSDNode u = (TSDNode) e.getSourceNode();
                        TSDNode v = (TSDNode) e.getTargetNode();
                        if (u.getOwner() == nestedGraph ||
                                v.getOwner() == nestedGraph) {
                            if (TSHidingManager.isHidden(u) ||
                                    TSHidingManager.isHidden(v)) {
                                hideEdges.add(e);
                            }
                            edgeList.add(e);
                        }
                    }
                    TSDEdge e1;
                    Iterator it = edgeList.iterator();
                    eventManager.setFireEvents(false);
                    // Edges leave before their nodes move and come back afterwards, as in
                    // moveElements.
                    while (it.hasNext()) {
                        baseManager.remove((TSDEdge) it.next());
                    }
                    eventManager.setFireEvents(fireEvents);
                    for (Iterator ni = nodeList.iterator(); ni.hasNext(); ) {
                        TSDNode n = (TSDNode) ni.next();
                        boolean isExpanded = TSNestingManager.
                                isExpanded(n);
                        eventManager.setFireEvents(false);
                        if (isExpanded) {
                            TSNestingManager.collapse(n);
                        }
                        nestedGraph.remove(n);
                        parentGraph.insert(n);
                        if (isExpanded) {
                            TSNestingManager.expand(n);
                        }
                        eventManager.setFireEvents(fireEvents);
                        baseManager.getEventManager().fireEvent(
                                new TSComplexityChangeEvent(
                                        16L,
                                        new TSComplexityChangeEventData(n, null, null)));
                    }

                    it = edgeList.iterator();

                    while (it.hasNext()) {
                        e1 = (TSDEdge) it.next();
                        eventManager.setFireEvents(false);
                        // Edges whose ends are no longer owned are not reinserted and are dropped
                        // from the result list.
                        if (e1.getSourceNode() != null &&
                                e1.getSourceNode().isOwned() &&
                                e1.getTargetNode() != null &&
                                e1.getTargetNode().isOwned()) {
                            baseManager.insert(
                                    e1, e1.getSourceNode(), e1.getTargetNode());
                        } else {
                            it.remove();
                        }
                        eventManager.setFireEvents(fireEvents);
                        baseManager.getEventManager().fireEvent(
                                new TSComplexityChangeEvent(
                                        32L,
                                        new TSComplexityChangeEventData(e1, null, null)));
                    }
                    if (collapseFolder) {
                        hidingManager.hide(hideNodes, hideEdges);
                    }
                    eventManager.setFireEvents(fireEvents);
                    graphManager.setGeometryChangeNotified(true);
                    graphManager.setBoundsUpdatingEnabled(true);
                    graphManager.updateBounds();
                }
                ((TSDGraphManager) nestedGraph.getOwnerGraphManager()).
                        setBoundsUpdatingEnabled(b);
            }
            result = true;
        }
        // The result lists are replaced even when nothing was unfolded, leaving them empty in that
        // case.
        resultNodeList = nodeList;
        resultEdgeList = edgeList;
        return result;
    }

    /**
     * Unfolds the given folder node and hides again the elements that were hidden in it.
     *
     * @param folderNode the desired folding node
     * @see #unfold(com.ralrotro.drawing.TSDNode, boolean)
     */
    public boolean unfold(TSDNode folderNode) {
        return unfold(folderNode, true);
    }

    /**
     * Folds all the children of the base node into the folder node.
     * The function will move all children of the base node and their connecting edges into the folder node.
     * You define the depth into the graph's hierarchy of children nodes to fold.
     *
     * @param folderNode  The folder node containing the children nodes.
     * @param graph       The graph to fold into the folder node.
     * @param baseNode    The node whose children are to be folded.
     * @param depth       The depth into the graph's hierarchy of nodes to fold.
     * @param includeBase Set to <code>true</code> to also fold the base node.
     * @return <code>true</code> if the operation succeeded; <code>false</code> otherwise.
     */
    public boolean foldChildren(TSDNode folderNode,
                                TSDGraph graph, TSDNode baseNode,
                                int depth, boolean includeBase) {
        TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

        // Collects the nodes into resultNodeList and folds them with collapseFolder true. A base
        // node with no owner returns false with empty result lists. On success, fold replaces the
        // result lists with the moved elements.
        resultNodeList.clear();
        resultEdgeList.clear();
        boolean result = false;
        if ((TSDGraph) baseNode.getOwner() != null) {
            baseNode.findChildren(resultNodeList, resultEdgeList, depth);
            if (includeBase) {
                resultNodeList.add(baseNode);
            }
            result = fold(folderNode, graph, resultNodeList, true);
        }
        return result;
    }

    /**
     * Folds all the parents of the base node into the folder node.
     * The function will move all parent nodes of the base node into the folder node.
     * Their connecting edges will also be moved.
     * You define the depth into the graph's hierarchy of parent nodes to fold.
     *
     * @param folderNode  The folder node containing the parent nodes.
     * @param graph       The graph to fold into the folder node.
     * @param baseNode    The node whose parent nodes are to fold.
     * @param depth       The depth into the graph's hierarchy of nodes to fold.
     * @param includeBase Set to <code>true</code> to also fold the base node.
     * @return <code>true</code> if the operation succeeds;
     *         <code>false</code> otherwise.
     */
    public boolean foldParents(TSDNode folderNode,
                               TSDGraph graph, TSDNode baseNode,
                               int depth, boolean includeBase) {
        TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

        resultNodeList.clear();
        resultEdgeList.clear();
        boolean result = false;
        if ((TSDGraph) baseNode.getOwner() != null) {
            baseNode.findParents(resultNodeList, resultEdgeList, depth);
            if (includeBase) {
                resultNodeList.add(baseNode);
            }
            result = fold(folderNode, graph, resultNodeList, true);
        }
        return result;
    }

    /**
     * Folds all the neighbors of the base node into the folder node.
     * The function will move all neighbor nodes of the base node into the folder node.
     * The connecting edges will also move.
     *
     * @param folderNode  The folder node containing the neighbor nodes.
     * @param graph       The graph to fold into the folder node.
     * @param baseNode    The node whose neighbor nodes are to be folded.
     * @param depth       The depth into the graph's hierarchy of nodes to fold.
     * @param includeBase Set to <code>true</code> to fold the base node.
     * @return <code>true</code> if the operation succeeds;
     *         <code>false</code> otherwise.
     */
    public boolean foldNeighbors(TSDNode folderNode,
                                 TSDGraph graph, TSDNode baseNode,
                                 int depth, boolean includeBase) {
        TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

        resultNodeList.clear();
        resultEdgeList.clear();
        boolean result = false;
        if ((TSDGraph) baseNode.getOwner() != null) {
            baseNode.findNeighbors(resultNodeList, resultEdgeList, depth);
            if (includeBase) {
                resultNodeList.add(baseNode);
            }
            result = fold(folderNode, graph, resultNodeList, true);
        }
        return result;
    }

    /**
     * Determines if the given node is a folder node.
     *
     * @param folderNode The node object for which to determine the folder status.
     * @return <code>true</code> if the node is a folder node;
     *         <code>false</code> otherwise.
     */
    public static boolean isFolderNode(TSDNode folderNode) {
        return folderNode.isFolderNode();
    }

    /**
     * Tells whether this graph contains any folder nodes.
     *
     * @param g the graph in which to search for folder nodes.
     * @return <code>true</code> if this graph has folder nodes,
     *         <code>false</code> otherwise
     */
    public boolean hasFolderNodes(TSDGraph g) {
        boolean hasFolderNode = false;
        // Stops at the first folder node found. Only the direct nodes of g are checked.
        for (Iterator i = g.nodes().iterator();
             !hasFolderNode && i.hasNext(); ) {
            hasFolderNode = isFolderNode((TSDNode) i.next());
        }
        return hasFolderNode;
    }

    /**
     * Get an instance of this manager from the given graph manager.
     *
     * @param gm graph manager to get the folding manager for
     */
    public static TSFoldingManager getManager(TSDGraphManager gm) {
        return gm.getFoldingManager();
    }

    protected TSHidingManager hidingManager;

}
