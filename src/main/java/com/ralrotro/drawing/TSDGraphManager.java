package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSDChildGraphForest;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSFoldingManager;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.graph.TSChildGraphForest;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.LinkedNodeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The TSDGraphManager class manages drawing graphs. It keeps track of the
 * main display graph and the anchor graph, maintains metaedges for
 * intergraph edges and builds filtered lists of graph objects.
 *
 * @see TSDNode
 * @see TSDEdge
 * @see TSDGraph
 */
public class TSDGraphManager extends TSGraphManager {
    // information used to control the GUI
    // this is the graph that is currently drawn in the view
    TSDGraph mainDisplayGraph;
    // this is the root graph that is currently being shown in the view
    TSDGraph anchorGraph;
    // Whether replacing multiple represented edges by metaedges
    private boolean compressMetaEdges = true;
    // Whether constructing reflexive metaedge
    private boolean reflexiveMetaEdgeReplacement = false;
    // whether meta edges ignores connectors.
    private boolean ignoreConnectorsForMetaEdges = true;
    // Predefined filters
    /**
     * Filter for metaedges.  Used in {@link #buildEdges(int)}.
     */
    public static final int META_EDGES = 4;
    /**
     * Filter for nonmetaedges.  Used in {@link #buildEdges(int)}.
     */
    public static final int NON_META_EDGES = 8;
    /**
     * View filter; Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int VIEWABLE = 16;
    /**
     * Filter for the previous object's not belonging to the current viewability set.  Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int UNVIEWABLE = 32;
    /**
     * Filter for returning reachable elements from a tree or graph.  Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int REACHABLE = 64;
    /**
     * Filter for the previous object's not belonging to the current reachability set.  Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int UNREACHABLE = 128;
    /**
     * Filter for the current level (as determined by the collapsed/expanded flags in nodes).  Used in {@link #buildNodes(int)}
     */
    public static final int EXPANDED_NODES = 256;
    public static final int NON_EXPANDED_NODES = 512;
    /**
     * Filter for the current level (as determined by the collapsed/expanded flags in nodes).  Used in {@link #buildNodes(int)}
     */
    public static final int COLLAPSED_NODES = 1024;
    public static final int NON_COLLAPSED_NODES = 2048;
    /**
     * Filter for returning the objects of the graph that is the shown top level (as set by {@link #setAnchorGraph(TSDGraph)}).  Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int UNDER_ANCHOR_GRAPH = 4096;
    /**
     * Filter for the previous object's not belonging to the current UNDER_ANCHOR_GRAPH set.  Used in {@link #buildEdges(int)}, {@link #buildNodes(int)}, {@link #buildNodeLabels(int)}, {@link #buildEdgeLabels(int)}
     */
    public static final int NOT_UNDER_ANCHOR_GRAPH = 8192;
    // union filters
    /**
     * Filter for reachable intergraph edges.
     */
    public static final int REACHABLE_INTERGRAPH_EDGES = 66;
    /**
     * Filter for viewable intergraph edges.
     */
    public static final int VIEWABLE_INTERGRAPH_EDGES = 18;
    /**
     * Filter for intergraph edges under the anchor graph.
     */
    public static final int UNDER_ANCHOR_GRAPH_INTERGRAPH_EDGES = 4098;
    protected TSNestingManager nestingManager;
    protected TSFoldingManager foldingManager;
    protected TSHidingManager hidingManager;
    private boolean readingInProgress;
    /**
     * Flag determining whether bounds updating is enabled.
     */
    boolean boundsUpdatingEnabled;

    /**
     * Returns a new event manager.
     *
     * @return A new event manager.
     */
    public TSEventManager newEventManager() {
        return new TSDEventManager();
    }

    /**
     * Initializes graph manager, initializes the anchor, main display graph
     * and bounds updating.
     *
     */
    protected void initGraphObject() {
        super.initGraphObject();
        anchorGraph = null;
        mainDisplayGraph = null;
        setBoundsUpdatingEnabled(true);
    }

    /**
     * Clones this graph manager. In addition to copying the base class'
     * attributes, it also copies the anchor and main display graphs. It reads
     * in the objects and maps pointers appropriately.
     */
    public void copy(Object source, boolean deep, Map sourceToTargetMap,
                     Map targetToSourceMap) {
        super.copy(source, deep, sourceToTargetMap, targetToSourceMap);
        // Run right after the base copy, before the anchor and display graph are remapped.
        checkInvariants();
        if (source instanceof TSDGraphManager) {
            TSDGraphManager sourceGraphMgr = (TSDGraphManager) source;
            // Cleared first so nothing points into the source manager. If a graph has no
            // positional match, the defaults below apply.
            setAnchorGraph(null);
            setMainDisplayGraph(null);
            if (sourceGraphMgr.getAnchorGraph() != null) {
                TSDGraph sourceAnchor = sourceGraphMgr.getAnchorGraph();
                TSDGraph sourceMainDisplayGraph = sourceGraphMgr
                        .getMainDisplayGraph();
                // create a map of graphs
                Iterator sourceIter = sourceGraphMgr.graphs(false).iterator();
                Iterator targetIter = this.graphs(false).iterator();
                while (sourceIter.hasNext() && targetIter.hasNext()) {
                    TSDGraph sourceGraph = (TSDGraph) sourceIter.next();
                    TSDGraph targetGraph = (TSDGraph) targetIter.next();
                    // map to anchor graph
                    if (sourceGraph == sourceAnchor) {
                        this.setAnchorGraph(targetGraph);
                        break;
                    }
                }
                sourceIter = sourceGraphMgr.graphs(false).iterator();
                targetIter = graphs(false).iterator();
                while (sourceIter.hasNext() && targetIter.hasNext()) {
                    TSDGraph sourceGraph = (TSDGraph) sourceIter.next();
                    TSDGraph targetGraph = (TSDGraph) targetIter.next();
                    // map to main display graph
                    if (sourceGraph == sourceMainDisplayGraph) {
                        this.setMainDisplayGraph(targetGraph);
                        break;
                    }
                }
            }// end: if the anchor graph is not null
            this.setBoundsUpdatingEnabled(sourceGraphMgr.isBoundsUpdatingEnabled());
        }// end: if source is TSDGraphManager
        // The fallback to the first graph covers a source without an anchor and a source of
        // another manager type.
        if (this.getAnchorGraph() == null && this.numberOfGraphs() > 0) {
            setAnchorGraph((TSDGraph) this.firstGraph());
        }
        if (this.getMainDisplayGraph() == null && this.numberOfGraphs() > 0) {
            setMainDisplayGraph((TSDGraph) this.firstGraph()); // default
        }// end: main display graph to the first if anything exists
    }// end: copy

    /**
     * Called during copying, includes expanding collapsed nodes.
     *
     */
    protected void duplicateChildGraphForestEdge(TSChildGraphForestEdge source) {
        super.duplicateChildGraphForestEdge(source);
        if (source instanceof TSDChildGraphForestEdge) {
            TSGraphMember sourceChildGraph = source.getGraphMember();
            TSGraphMember targetChildGraph =
                    (TSGraphMember) sourceChildGraph.getUtilityObject();
            // Expansion is copied per forest edge so the copied child graph opens the same way as
            // in the source. Subclasses override expandNodeOnCopy.
            if (TSNestingManager.isExpanded(sourceChildGraph)) {
                expandNodeOnCopy(targetChildGraph);
            }
        }
    }

    /**
     * Hook that allows subclasses of this graph manager to implement custom
     * behavior at the time a node is expanded during a copy.
     *
     */
    public void expandNodeOnCopy(TSGraphMember targetNode) {
        TSNestingManager.expand((TSDNode) targetNode);
    }// end: expandNodeOnCopy

    /**
     * Adds the graph to the graph manager. This also marks the graph as belonging to this
     * graph manager. If it is the first graph, then the graph becomes both the
     * anchor and the main display graph for the graph manager.
     *
     * @param graph The new graph.
     * @see #discard
     * @see #remove
     */
    public TSGraph insert(TSGraph graph) {
        TSDGraph newGraph = (TSDGraph) super.insert(graph);
        if (newGraph != null) {
            // The first graph inserted becomes both display and anchor. Later inserts leave them
            // unchanged.
            if (numberOfGraphs() == 1) {
                setMainDisplayGraph(newGraph);
                setAnchorGraph(newGraph);
            }// end: if it's the first graph
            newGraph.checkInvariants();
            checkInvariants();
        }// end: if inserting graph succeeds
        return newGraph;
    }// end: insert

    /**
     * Inserts the edge between the two nodes. If either node's owner graph
     * is not managed by this graph manager, the edge is not added.
     *
     * @param edge   The edge.
     * @param source The source node.
     * @param target The target node.
     * @see #discard
     * @see #remove
     */
    public void insert(TSEdge edge, TSNode source, TSNode target) {
        if ((edge == null) || (source == null) || (target == null)
                || edge.isOwned()) {
            // do nothing
            return;
        }
        TSDGraph sourceGraph = (TSDGraph) source.getOwnerGraph();
        TSDGraph targetGraph = (TSDGraph) target.getOwnerGraph();
        // graphs must be valid and managed by this manager
        if ((sourceGraph == null) || (targetGraph == null)
                || (sourceGraph.getOwnerGraphManager() != this)
                || (targetGraph.getOwnerGraphManager() != this)) {
            // do nothing
            return;
        }// end: if the nodes' owner graph is not managed by this manager
        // set source and target references
        edge.setSourceNode(source);
        edge.setTargetNode(target);
        // if one graph is the hide graph of the other, the edge is
        // inserted into the graph owning that hide graph
        if (sourceGraph.hideGraph() == targetGraph) {
            sourceGraph.insert(edge);
        }// end: if the target graph is the source's hide graph
        else if (targetGraph.hideGraph() == sourceGraph) {
            targetGraph.insert(edge);
        }// end: if the source graph is the target's hide graph
        else {
            super.insert(edge, source, target);
        }
    }// end: insert

    /**
     * Removes the graph. This also removes the ownership of the graph from the graph manager.
     * The graph is not deleted.
     *
     * @param graph The graph.
     * @see #insert
     * @see #discard
     */
    public void discard(TSGraph graph) {
        TSDGraph theGraph = (TSDGraph) graph;
        // discard only if owned by this manager and not the intergraph
        if (theGraph != null && theGraph.getOwner() == this &&
                !theGraph.isIntergraph()) {
            super.discard(theGraph);
        }
    }// end: discard

    /**
     * Removes the graph. This also removes the ownership of the graph
     * from the graph manager. The graph is not deleted.
     *
     * @param graph The graph.
     */
    public TSGraph remove(TSGraph graph) {
        TSDGraph rootGraph = (TSDGraph) graph;
        TSDGraph parentGraph = null;
        // Foreign graphs and the intergraph are ignored and give null.
        if (rootGraph != null && rootGraph.getOwner() == this &&
                !rootGraph.isIntergraph()) {
            // change the anchor graph, if required
            if (rootGraph == this.getAnchorGraph()) {
                // The anchor is moved off the graph before the base removal. Otherwise the anchor
                // would point to a graph this manager no longer owns.
                setAnchorGraph(findReplacementAnchorGraph());
            }
            else if (rootGraph == mainDisplayGraph) {
                setMainDisplayGraph(findReplacementMainDisplayGraph());
            }
            parentGraph = (TSDGraph) super.remove(rootGraph);
            if (parentGraph != null) {
                parentGraph.checkInvariants();
                this.checkInvariants();
            }
        }
        return parentGraph;
    }

    public void emptyTopology() {
        super.emptyTopology();
        // Both references are cleared after the base empties the topology, so neither points to a
        // discarded graph.
        setMainDisplayGraph(null);
        setAnchorGraph(null);
    }

    /**
     * Sets the path nodes visited attribute of each graph associated
     * with this graph manager.
     *
     */
    public void setAllPathNodesVisited(boolean visited) {
        // loop through the graphs
        List graphs = graphs(true);
        for (Iterator iter = graphs.iterator(); iter.hasNext(); ) {
            TSDGraph graph = (TSDGraph) iter.next();
            graph.setAllPathNodesVisited(visited);
        }// end: looping through graphs
    }

    /**
     * Sets the visited attribute of the connectors associated with each
     * graph associated with this graph manager.
     *
     */
    public void setAllConnectorsVisited(boolean visited) {
        // loop through the graphs
        List graphs = graphs(false);
        for (Iterator iter = graphs.iterator(); iter.hasNext(); ) {
            TSDGraph graph = (TSDGraph) iter.next();
            graph.setAllConnectorsVisited(visited);
        }// end: looping through graphs
    }// end: setAllConnectorsVisited

    /**
     * This function finds a corresponding metaedge for the representative edge provided.
     */
    public TSDEdge getMetaEdge(TSDEdge representedEdge) {
        TSDEdge metaEdge = null;
        TSDNode rep_sourceNode = (TSDNode) representedEdge.getSourceNode();
        TSDNode rep_targetNode = (TSDNode) representedEdge.getTargetNode();
        // Returns null when either endpoint is null. Otherwise looks for the metaedge between the
        // endpoints' viewable parents in their common owner graph.
        if ((rep_sourceNode != null) && (rep_targetNode != null)) {
            TSGraph commonOwner =
                    getCommonOwnerGraph(rep_sourceNode, rep_targetNode);
            metaEdge = getMetaEdge(
                    representedEdge,
                    (TSDNode) rep_sourceNode.getViewableParentIn
                            (commonOwner),
                    (TSDNode) rep_targetNode.getViewableParentIn
                            (commonOwner));
        }
        return metaEdge;
    }

    /**
     * This function finds a corresponding metaedge between the two nodes provided.
     */
    public TSDEdge getMetaEdge(TSDNode sourceNode, TSDNode targetNode) {
        TSDEdge metaEdge = null;
        if ((sourceNode != null) && (targetNode != null)) {
            // Nodes in one graph search that graph. Nodes in different graphs search the
            // intergraph, and with no intergraph the result is null.
            if ((sourceNode.getOwnerGraph() == targetNode.getOwnerGraph())
                    && (sourceNode.getOwnerGraph() != null)) {
                metaEdge =
                        ((TSDGraph) sourceNode.getOwnerGraph())
                                .getMetaEdge(
                                        sourceNode,
                                        targetNode);
            } else {
                if (this.queryIntergraph() != null) {
                    metaEdge =
                            ((TSDGraph) this.queryIntergraph())
                                    .getMetaEdge(
                                            sourceNode,
                                            targetNode);
                }
            }// end: if the nodes are in different graphs
        }// end: if both nodes are good
        return metaEdge;
    }

    /**
     * This function finds a corresponding metaedge for the representative edge provided and
     * the two nodes.
     */
    public TSDEdge getMetaEdge(
            TSDEdge representedEdge,
            TSDNode sourceNode,
            TSDNode targetNode) {
        TSDEdge metaEdge = null;
        if ((sourceNode != null) && (targetNode != null)) {
            if ((sourceNode.getOwnerGraph() == targetNode
                    .getOwnerGraph())
                    && (sourceNode.getOwnerGraph() != null)) {
                metaEdge =
                        ((TSDGraph) sourceNode.getOwnerGraph())
                                .getMetaEdge(
                                        representedEdge,
                                        sourceNode,
                                        targetNode);
            } else {
                if (this.queryIntergraph() != null) {
                    metaEdge =
                            ((TSDGraph) this.queryIntergraph())
                                    .getMetaEdge(
                                            representedEdge,
                                            sourceNode,
                                            targetNode);
                }
            }// end: if the nodes are in different graphs
        }// end: if both nodes are good
        return metaEdge;
    }// end: getMetaEdge(TSDEdge, TSDNode, TSDNode)

    /**
     * This function builds the list of all metaedges necessary to describe the
     * intergraph edges within the graph, as this graph currently stands. Duplicates will be pruned from the
     * metaedges. Two metaedges will be duplicates if they point between the
     * same metanodes at the same endpoints, regardless of whether they
     * represent one or many intergraph edges. The node pairs for the new metaedges are placed in the target list,
     * and the metaedges to be removed are placed in the delete list.
     *
     * @param targetList - Must not be null.
     * @param deleteList - Must not be null.
     */
    public void checkMetaEdges(List targetList, List deleteList) {
        // build list of current metaedges in the graph
        List usedMetaList = new Vector();
        // Collects every current metaedge first. Whatever remains in this list after matching is
        // what gets deleted.
        buildAllMetaEdges(usedMetaList, true, true);
        List newMetaList = new Vector();
        // With no intergraph, both output lists are left untouched rather than cleared.
        if (queryIntergraph() == null) {
            return;
        }// end: if no intergraph exists
        Iterator igIter =
                ((TSDGraph) queryIntergraph()).disconnectedEdges().iterator();
        while (igIter.hasNext()) {
            TSDEdge currentIntergraphEdge = (TSDEdge) igIter.next();
            // skip metaedges
            if (currentIntergraphEdge.isMetaEdge()) {
                continue;
            }
            TSDNodePair semanticNodePair = new TSDNodePair();
            // determine what the metanodes for the intergraph edge's
            // connecting nodes are
            checkMetaEdge(currentIntergraphEdge, semanticNodePair);
            // skip the edge if either metanode is missing
            if ((semanticNodePair.getFirstNode() == null)
                    || (semanticNodePair.getSecondNode() == null)) {
                continue;
            }
            // a meta edge is built if and only if it satisfies both of the two
            // conditions.
            boolean createMetaEdge = true;
            // reflexive meta edges are created only if the representation option is reflexive
            if (!getReflexiveMetaEdgeReplacement()) {
                if (semanticNodePair.getFirstNode() ==
                        semanticNodePair.getSecondNode()) {
                    createMetaEdge = false;
                }
            }// end: if not reflexive
            // meta edge to be created must be unique
            if (getCompressMetaEdges()) {
                Iterator iter = newMetaList.iterator();
                while (iter.hasNext() && createMetaEdge) {
                    TSDNodePair pair = (TSDNodePair) iter.next();
                    createMetaEdge = !pair.isEqual(semanticNodePair);
                }
            }// end: if compressing meta edges
            if (createMetaEdge == true) {
                newMetaList.add(semanticNodePair);
            }
        }// end: looping through intergraph edges
        // check the two lists, remove duplicates from each list
        Iterator iter = newMetaList.iterator();
        while (iter.hasNext()) {
            TSDNodePair pair = (TSDNodePair) iter.next();
            boolean needMetaEdge = true;
            for (Iterator usediter = usedMetaList.iterator();
                 usediter.hasNext() && (needMetaEdge == true); ) {
                TSDEdge tempEdge = (TSDEdge) usediter.next();
                // A new pair matches an existing metaedge only on identical source and target
                // nodes. Connectors must also match unless connectors are ignored. On a match,
                // both entries are dropped: the existing edge is kept, so it leaves the delete
                // list, and no new edge is needed.
                if ((pair.getFirstNode() == tempEdge.getSourceNode()) &&
                        (pair.getSecondNode() == tempEdge.getTargetNode()) &&
                        (getIgnoreConnectorsForMetaEdges() ||
                                (pair.getFirstConnector() ==
                                        tempEdge.getSourceConnector() &&
                                        pair.getSecondConnector() ==
                                                tempEdge.getTargetConnector()))) {
                    // remove old metaedges from delete list
                    usediter.remove();
                    // remove duplicate metaedges
                    iter.remove();
                    // Stops scanning the existing metaedges so one new pair cancels at most one
                    // existing edge.
                    needMetaEdge = false;
                }// end: if metaedges match
            }// end: looping through usedMetaList
        }// end: looping through newMetaList
        // delete list are the used meta edges
        // target list are the new meta edges
        targetList.clear();
        deleteList.clear();
        targetList.addAll(newMetaList);
        deleteList.addAll(usedMetaList);
    }

    /**
     * This function fills the node pair with the semantic information related to the
     * intergraph edge. The first node is the node at the source end of the
     * meta edge, the second node is the node at the target end of the metaedge.
     * Null nodes mean that no meta edge represents the edge, for example
     * when the edge has a common owner graph.
     */
    protected void checkMetaEdge(TSDEdge currentIntergraphEdge,
                                 TSDNodePair semanticNodePair) {
        if (currentIntergraphEdge.isIntergraphEdge()) {
            TSDNode sourceNode = (TSDNode) currentIntergraphEdge.getSourceNode();
            TSDNode targetNode = (TSDNode) currentIntergraphEdge.getTargetNode();
            // An edge whose endpoints now share a least common ancestor graph gets no metaedge, so
            // the pair stays null on both ends.
            TSDGraph commonOwnerGraph = getIntergraphEdgeOwner(currentIntergraphEdge);
            if (commonOwnerGraph != null) {
                semanticNodePair.setFirstNode(null);
                semanticNodePair.setSecondNode(null);
            }// end: if the edge now belongs a graph
            else {
                commonOwnerGraph = (TSDGraph) currentIntergraphEdge.getTransformGraph();
                if (commonOwnerGraph != null) {
                    TSDNode firstNode =
                            nearestCollapsedNode(commonOwnerGraph, sourceNode);
                    TSDNode secondNode =
                            nearestCollapsedNode(commonOwnerGraph, targetNode);
                    semanticNodePair.setFirstNode(firstNode);
                    semanticNodePair.setSecondNode(secondNode);
                    if (!getIgnoreConnectorsForMetaEdges()) {
                        TSConnector sourceConnector =
                                currentIntergraphEdge.getSourceConnector();
                        // A connector is carried over only when the endpoint itself is visible. If
                        // a collapsed ancestor replaced the endpoint, that connector belongs to a
                        // different node and is dropped.
                        if ((sourceConnector != null) && (firstNode == currentIntergraphEdge.getSourceNode())) {
                            semanticNodePair.setFirstConnector(sourceConnector);
                        }
                        TSConnector targetConnector =
                                currentIntergraphEdge.getTargetConnector();
                        if ((targetConnector != null) &&
                                (secondNode == currentIntergraphEdge.getTargetNode())) {
                            semanticNodePair.setSecondConnector(targetConnector);
                        }
                    }// end: if not ignoring connectors for meta edges
                }// end: if this needs to be transformed
                else {
                    semanticNodePair.setFirstNode(null);
                    semanticNodePair.setSecondNode(null);
                }
            }// end: if the edge has no common owner graph
        }// end: if the edge is an intergraph edge
    }

    /**
     * Returns the endpoint, or its nearest collapsed ancestor below commonGraph. Returns null if
     * any owner on the way is a hide graph, or if the chain reaches a non-node parent before
     * commonGraph.
     */
    public TSDNode nearestCollapsedNode(TSDGraph commonGraph, TSDNode endNode) {
        TSDNode theNode = null;
        // check to see if the endNode itself is OK or
        // if some of its ancestors
        // up to the commonGraph are collapsed
        TSDGraph ownerGraph = (TSDGraph) endNode.getOwnerGraph();
        // The caller's edge endpoint must have an owner graph; a null owner throws here.
        boolean hiddenAncestor = ownerGraph.isHideGraph();
        if (!hiddenAncestor) {
            theNode = endNode;
            // find the nearest collapsed ancestor to this node
            // up to the commonOwnerGraph
            while (!hiddenAncestor && ownerGraph != commonGraph) {
                if (ownerGraph.getParent() instanceof TSDNode) {
                    TSDNode parentNode = (TSDNode) ownerGraph.getParent();
                    ownerGraph = (TSDGraph) parentNode.getOwnerGraph();
                    if (ownerGraph.isHideGraph()) {
                        hiddenAncestor = true;
                        theNode = null;
                    }// end: if hidden node discovered
                    else if (parentNode.isCollapsed()) {
                        theNode = parentNode;
                    }// end: if need to update meta node
                }// end: if parent is a node
                else {
                    return null;
                }
            }// end: while ancestors exist
        }// end: if the owner graph is not a hide graph
        return theNode;
    }

    /**
     * This function uses the meta node pairs to create new meta edges. It also
     * removes the meta edges in the delete list. The new edges are placed in the
     * target list. The edge type parameter is passed on when building each meta edge.
     */
    public void updateMetaEdges(
            List metaList,
            List deleteList,
            List targetList,
            int edgeType) {
        Iterator iter = metaList.iterator();
        List edgeList = new Vector();
        // Building new meta edges
        while (iter.hasNext()) {
            TSDNodePair pair = (TSDNodePair) iter.next();
            if ((pair.getFirstNode() == null) || (pair.getSecondNode() == null)) {
                continue;
            }// end: if either node is null
            TSDEdge edge = addMetaEdge(pair.getFirstNode(), pair.getSecondNode(), edgeType);
            if (!getIgnoreConnectorsForMetaEdges()) {
                if (pair.getFirstConnector() != null) {
                    edge.setSourceConnector(pair.getFirstConnector());
                }
                if (pair.getSecondConnector() != null) {
                    edge.setTargetConnector(pair.getSecondConnector());
                }
            }// end: if meta edges aren't ignoring conenctors
            // Can add null when addMetaEdge refuses, but both nodes are non-null here.
            edgeList.add(edge);
        }
        // Deleting old meta edges
        iter = deleteList.iterator();
        while (iter.hasNext()) {
            TSDEdge edge = (TSDEdge) iter.next();
            // only edges still owned by a graph are removed
            if (edge.isOwned()) {
                edge.getOwnerGraph().remove(edge);
            }
        }// end: looping through old meta edges
        // The target is cleared only after metaList has been fully read, since callers may pass
        // the same list for both.
        targetList.clear();
        targetList.addAll(edgeList);
    }

    /**
     * This function uses the meta node pairs to create new meta edges. It also
     * removes the meta edges in the delete list. The new edges are placed in the
     * target list.
     */
    public void updateMetaEdges(
            List metaList,
            List deleteList,
            List targetList) {
        Iterator iter = metaList.iterator();
        List edgeList = new Vector();
        // Building new meta edges
        while (iter.hasNext()) {
            TSDNodePair pair = (TSDNodePair) iter.next();
            if ((pair.getFirstNode() == null) || (pair.getSecondNode() == null)) {
                continue;
            }// end: if either node is null
            TSDEdge edge = addMetaEdge(pair.getFirstNode(), pair.getSecondNode());
            edgeList.add(edge);
            if (!getIgnoreConnectorsForMetaEdges()) {
                if (pair.getFirstConnector() != null) {
                    edge.setSourceConnector(pair.getFirstConnector());
                }
                if (pair.getSecondConnector() != null) {
                    edge.setTargetConnector(pair.getSecondConnector());
                }
            }// end: if meta edges aren't ignoring conenctors
        }
        // Deleting old meta edges
        iter = deleteList.iterator();
        while (iter.hasNext()) {
            TSDEdge edge = (TSDEdge) iter.next();
            // only edges still owned by a graph are removed
            if (edge.isOwned()) {
                edge.getOwnerGraph().remove(edge);
            }
        }// end: looping through old meta edges
        targetList.clear();
        targetList.addAll(edgeList);
    }

    /**
     * This function updates all the meta edges necessary to reflect the
     * state of the graph. If two meta edges would be coincident, then they
     * are consolidated into one edge.
     */
    public void updateAllMetaEdges() {
        List metaList = new Vector();
        List deleteList = new Vector();
        checkMetaEdges(metaList, deleteList);
        // The same list is passed as the pair source and as the target. This is safe because
        // updateMetaEdges builds new edges into a separate list before clearing the target.
        updateMetaEdges(metaList, deleteList, metaList);
    }

    /**
     * This function collects the meta edges of all graphs into the list provided.
     *
     * @param list The list receiving the meta edges; nothing is done if null.
     * @param compressMetaEdges
     * @param reflexiveMetaEdgeReplacement
     */
    public void buildAllMetaEdges(
            List list,
            boolean compressMetaEdges,
            boolean reflexiveMetaEdgeReplacement) {
        if (list != null) {
            // build all meta edges from all the graphs
            List graphs = graphs(true);
            for (Iterator iter = graphs.iterator(); iter.hasNext(); ) {
                TSDGraph graph = (TSDGraph) iter.next();
                graph.buildMetaEdges(list, compressMetaEdges,
                        reflexiveMetaEdgeReplacement);
            }// end: looping through graphs
        }// end: if returning list not null
    }// end: buildAllMetaEdges

    /**
     * This function adds a meta edge between the two nodes provided. The edge
     * type is ignored here.
     */
    protected TSDEdge addMetaEdge(TSDNode sourceMeta, TSDNode targetMeta,
                                  int edgeType) {
        return addMetaEdge(sourceMeta, targetMeta);
    }// end: addMetaEdge(TSDNode, TSDNode, int)


    /**
     * This function adds a meta edge between the two nodes provided.
     */
    protected TSDEdge addMetaEdge(TSDNode sourceMeta, TSDNode targetMeta) {
        TSDEdge newMetaEdge = null;
        if ((sourceMeta != null) && (targetMeta != null)) {
            // The edge is built by this manager's factory and inserted through insert(edge,
            // source, target). That call may refuse it silently, and it is flagged as a metaedge
            // either way.
            newMetaEdge = (TSDEdge) this.newEdge();
            insert(newMetaEdge, sourceMeta, targetMeta);
            newMetaEdge.setMetaEdge(true);
        }// end: no nulls
        return newMetaEdge;
    }// end: addMetaEdge(TSDNode, TSDNode)

    /**
     * Returns the flag determining whether we produce reflexive metaedge as a representation of some edge.
     * Reflexive metaedge is an edge with source and target node being the same.
     * The default value is {@code false}
     *
     * @return true if we produce reflexive metaedges, false otherwise.
     */
    public boolean getReflexiveMetaEdgeReplacement() {
        return this.reflexiveMetaEdgeReplacement;
    }

    /**
     * Sets the flag determining whether we produce reflexive metaedges
     * as a representation of some edge. Reflexive metaedge is an edge
     * with source and target node being the same.
     * The default value is {@code false}
     * <p/>
     * Note: This method doesn't rebuild the metaedge implicitly. It just set the switch.
     *
     * @param reflexiveMetaEdgeReplacement true if we want to produce reflexive metaedges, false otherwise.
     */
    public void setReflexiveMetaEdgeReplacement(boolean reflexiveMetaEdgeReplacement) {
        this.reflexiveMetaEdgeReplacement = reflexiveMetaEdgeReplacement;
    }

    /**
     * Returns whether meta edges ignores connectors. The default is true.
     */
    public boolean getIgnoreConnectorsForMetaEdges() {
        return this.ignoreConnectorsForMetaEdges;
    }// end: getIgnoreConnectorsForMetaEdges

    /**
     * Sets whether meta edges ignores connectors. The default is true.
     */
    public void setIgnoreConnectorsForMetaEdges(boolean ignoreConnectors) {
        this.ignoreConnectorsForMetaEdges = ignoreConnectors;
    }// end: setIgnoreConnectorsForMetaEdges

    /**
     * Flag determining if we map multiple edges as a metaedge; if true, then multiple edges is represented by
     * one edge that has source and target same as those endpoints of all other edges it represents.
     *
     * @return true if we compress metaedges; false if we produce metaedges one-to-one for those edges they represent.
     */
    public boolean getCompressMetaEdges() {
        return compressMetaEdges;
    }

    /**
     * Sets the flag determining if we map multiple edges as a metaedge; if true, then multiple edges is represented by
     * one edge that has source and target same as those endpoints of all other edges it represents.
     * <p/>
     * Note: This method doesn't rebuild the metaedge implicitly. It just set the switch.
     *
     * @param compressMetaEdges true if we compress metaedges; false if we produce metaedges one-to-one for those edges they represent.
     */
    public void setCompressMetaEdges(boolean compressMetaEdges) {
        this.compressMetaEdges = compressMetaEdges;
    }

    /**
     * Returns all edges represented by the argument metaedge as a representation.
     * If there is none, it returns an empty list. If the argument is not a
     * metaedge, it returns null.
     *
     * @param metaEdge
     * @return
     */
    public List getRepresentedEdgeList(TSDEdge metaEdge) {
        // if this is not an metaedge, return null
        if (metaEdge.isMetaEdge() == false) {
            return null;
        }
        List list = new ArrayList();
        if (this.queryIntergraph() == null) {
            return list;
        }// end: if no intergraph exists
        Iterator igIter =
                ((TSDGraph) this.queryIntergraph()).disconnectedEdges().iterator();
        while (igIter.hasNext()) {
            TSDEdge currentIntergraphEdge = (TSDEdge) igIter.next();
            // skip metaedges
            if (currentIntergraphEdge.isMetaEdge()) {
                continue;
            }
            TSDNodePair semanticNodePair = new TSDNodePair();
            // determine what the metanodes for the intergraph edge's
            // connecting nodes are
            checkMetaEdge(currentIntergraphEdge, semanticNodePair);
            // if cur edge doesn't have any meta edged endpoints, skip
            if ((semanticNodePair.getFirstNode() == null)
                    || (semanticNodePair.getSecondNode() == null)) {
                continue;
            }
            boolean createMetaEdge = true;
            // reflexive pairs count only if the representation option is reflexive
            if (!getReflexiveMetaEdgeReplacement()) {
                if (semanticNodePair.getFirstNode() == semanticNodePair.getSecondNode()) {
                    createMetaEdge = false;
                }
            }// end: if not reflexive
            // Connectors are always compared here, even when connectors are ignored. In that case
            // the pair's connectors stay null, so this matches only metaedges whose own connectors
            // are null.
            if ((createMetaEdge == true) &&
                    (semanticNodePair.getFirstNode() == metaEdge.getSourceNode()) &&
                    (semanticNodePair.getSecondNode() == metaEdge.getTargetNode()) &&
                    (semanticNodePair.getSecondConnector() == metaEdge.getTargetConnector()) &&
                    (semanticNodePair.getFirstConnector() == metaEdge.getSourceConnector())) {
                list.add(currentIntergraphEdge);
            }
        }// end: looping through intergraph edges
        return list;
    }// end: getRepresentedEdgeList

    /**
     * This function returns the DisplayGraph associated with this object.
     * it is associated with the top level graph that is currently
     * presented to the graphical interface. If you want to get
     * the hiding graph you will need to invoke
     * getMainDisplayGraph().hideGraph();
     *
     * @return The DisplayGraph associated with this {@code GraphManager}.
     * @see #setMainDisplayGraph
     */
    public TSDGraph getMainDisplayGraph() {
        // A null display graph falls back to the anchor, which may itself create a graph through
        // getAnchorGraph.
        if (mainDisplayGraph == null) {
            // set the display graph to be
            // the anchor graph
            mainDisplayGraph = getAnchorGraph();
        }// end: if main display graph is null
        return mainDisplayGraph;
    }// end: getMainDisplayGraph

    /**
     * This function sets the displayGraph. A hide graph is replaced by the
     * graph it hides from. The graph is set only if it is null or is owned by
     * this graph manager and is not the intergraph.
     *
     * @param displayGraph The display graph
     * @see #getMainDisplayGraph
     */
    public void setMainDisplayGraph(TSDGraph displayGraph) {
        // Returning early on the same graph avoids re-firing the change event and rescanning
        // viewability.
        if (displayGraph == mainDisplayGraph) {
            return;
        }
        TSDGraph lastGraph = this.mainDisplayGraph;
        if (displayGraph != null) {
            // Hide graphs are never displayed directly; the graph they hide from is shown instead.
            if (displayGraph.isHideGraph()) {
                displayGraph =
                        displayGraph.hideFromGraph();
            }
        }
        // A graph that is not owned here, or is the intergraph, is rejected silently. The
        // viewability marking and the event below still run, and the event reports the old graph
        // as both previous and current.
        if ((displayGraph == null) || displayGraph.getOwner() == this && !displayGraph.isIntergraph()) {
            // If the new display graph lies inside a collapsed node or an edge, the anchor moves
            // to that enclosed top graph. Otherwise the anchor moves only when it is no longer
            // above the display graph.
            TSDGraph topGraph = getGraphInsideCollapsed(displayGraph);
            if (topGraph != null) {
                setAnchorGraph(topGraph);
            } else {
                if (!isAnchorAboveMainDisplay(displayGraph)) {
                    setAnchorGraph(displayGraph);
                }
            }
            // Assigned after the anchor update. setAnchorGraph may call back into this method, and
            // the caller's choice must win.
            mainDisplayGraph = displayGraph;
        }
        // mark the graphs within the display graph as viewable
        if (displayGraph != null) {
            List selfAndBelow =
                    TSNestingManager.getNestedGraphsWithin(displayGraph);
            Iterator iter = this.graphs(false).iterator();
            while (iter.hasNext()) {
                TSDGraph cur = (TSDGraph) iter.next();
                // All graphs are cleared first, then only the display graph and its nested graphs
                // are marked. This way graphs that left the view lose the flag.
                cur.setViewability(false);
            }
            for (Iterator iter2 = selfAndBelow.iterator(); iter2.hasNext(); ) {
                TSDGraph cur = (TSDGraph) iter2.next();
                cur.setViewability(true);
            }
        }// end: if valid graph was passed in
        // fire the event
        TSDrawingChangeEventData data = new TSDrawingChangeEventData(this,
                lastGraph,
                mainDisplayGraph);
        getEventManager().fireEvent(
                new TSDrawingChangeEvent(1L, data));
    }// end: setMainDisplayGraph

    /**
     * Get the anchor graph associated with this {@code GraphManager}.
     *
     * @see #setAnchorGraph
     */
    public TSDGraph getAnchorGraph() {
        // The getter has side effects. With exactly one graph that graph becomes the anchor.
        // Otherwise a new graph is added and used as the anchor, with events suppressed and then
        // restored to their prior state.
        if (anchorGraph == null) {
            // if there is only one graph
            // set the anchor to be that graph
            if (numberOfGraphs() == 1) {
                setAnchorGraph((TSDGraph) graphs().get(0));
            }// end: if there is only one graph
            else // otherwise, add a new anchor graph without firing events
            {
                boolean wasFiringEvents =
                        getEventManager().isFiringEvents();
                getEventManager().setFireEvents(false);
                anchorGraph = (TSDGraph) addGraph();
                getEventManager().setFireEvents(wasFiringEvents);
            }
        }// end: if the anchorGraph is null
        return anchorGraph;
    }// end: getAnchorGraph

    /**
     * Sets the anchor graph. This graph must belong to this graph manager
     * and must not be the intergraph.
     *
     * @param anchor The graph.
     * @see #getAnchorGraph
     */
    public void setAnchorGraph(TSDGraph anchor) {
        // The early return on the same graph breaks the mutual recursion with setMainDisplayGraph.
        if (anchor == anchorGraph) {
            return;
        }
        TSDGraph lastGraph = anchorGraph;
        // Same as the check in setMainDisplayGraph: null is accepted, and foreign graphs or the
        // intergraph are ignored.
        if ((anchor == null) || anchor.getOwner() == this && !anchor.isIntergraph()) {
            anchorGraph = anchor;
            // Keeps the rule that the display graph is the anchor or nested within it. If the
            // display graph fell outside, it is reset to the anchor.
            if (!isAnchorAboveMainDisplay(mainDisplayGraph)) {
                setMainDisplayGraph(anchorGraph);
            }
        }// end: if anchor is valid
        // mark the graphs within the anchor graph as under the anchor graph
        if (anchor != null) {
            List selfAndBelow = TSNestingManager.getNestedGraphsWithin(anchor);
            Iterator iter = this.graphs(false).iterator();
            while (iter.hasNext()) {
                ((TSDGraph) iter.next()).setUnderAnchorGraph(false);
            }
            for (Iterator iter2 = selfAndBelow.iterator(); iter2.hasNext(); ) {
                TSDGraph cur = (TSDGraph) iter2.next();
                cur.setUnderAnchorGraph(true);
            }
        }// end: if valid anchor was passed in
    }// end: setAnchorGraph

    /**
     * Is the specified graph under the current anchor graph or
     * the anchor graph itself?
     * Also returns true if the graph is null.
     *
     * @param distant The graph in question.
     * @return true if the anchor graph is the graph or one it is nested within
     */
    public boolean isAnchorAboveMainDisplay(TSDGraph distant) {
        // A null graph counts as under the anchor. Callers then leave the anchor alone when the
        // display graph is unset.
        boolean found = true;
        if (distant != null) {
            found = false;
            TSDGraph graph_ptr = distant;
            while (graph_ptr != null) {
                if (graph_ptr == anchorGraph) {
                    found = true;
                    break;
                }
                graph_ptr =
                        TSNestingManager.nestedWithinGraph(graph_ptr);
            }// end: while graph_ptr is not null
        }// end: if the distant graph is not null
        return found;
    }// end: isAnchorAboveMainDisplay

    /**
     * Walks up from the given graph to the first graph whose parent is an
     * edge or a collapsed node.
     *
     * @param rootGraph
     * @return That graph, or null if there is none
     */
    public TSDGraph getGraphInsideCollapsed(TSDGraph rootGraph) {
        TSDGraph lastGraph = null;
        if (rootGraph != null) {
            lastGraph = rootGraph;
            TSGraphObject intermediateParent =
                    lastGraph.getParent();
            // Returns the graph directly below the first edge parent or collapsed node parent. An
            // expanded node parent continues the climb to that node's owner graph. A graph with no
            // parent on the way gives null.
            while (intermediateParent != null) {
                if (intermediateParent instanceof TSDEdge) {
                    return lastGraph;
                } else if (intermediateParent instanceof TSDNode &&
                        ((TSDNode) intermediateParent).isCollapsed()) {
                    return lastGraph;
                } else {
                    lastGraph = (TSDGraph) intermediateParent.getOwner();
                    intermediateParent = lastGraph.getParent();
                }
            }// end: while intermediate parent is not null
        }// end: if the root graph isn't null
        return null;
    }// end: getGraphInsideCollapsed

    /**
     * Builds and returns a list of intergraph edges whose endpoints lie under
     * the greatest ancestor of the main display graph.
     *
     * @return A list of intergraph edges that are reachable from
     *         the main display graph.
     */
    protected List reachableIntergraphEdgeList() {
        LinkedNodeList reachableEdgeList =
                new LinkedNodeList();
        List interGraphEdges = intergraphEdges();
        Iterator igIter =
                interGraphEdges.iterator();
        // get the nesting topmost graph representing the displayed graph
        TSDGraph displayedTopGraph =
                (TSDGraph) getMainDisplayGraph().getGreatestAncestor();
        while (igIter.hasNext()) {
            TSEdge currentIntergraphEdge = (TSDEdge) igIter.next();
            TSDGraph sourceOwner =
                    (TSDGraph) currentIntergraphEdge.getSourceNode().getOwnerGraph();
            if (sourceOwner.isHideGraph()) {
                sourceOwner = sourceOwner.hideFromGraph();
            }
            TSDGraph targetOwner =
                    (TSDGraph) currentIntergraphEdge.getTargetNode().getOwnerGraph();
            if (targetOwner.isHideGraph()) {
                targetOwner = targetOwner.hideFromGraph();
            }
            if ((sourceOwner.getGreatestAncestor() == displayedTopGraph)
                    && (targetOwner.getGreatestAncestor() == displayedTopGraph)) {
                reachableEdgeList.add(currentIntergraphEdge);
            }
        }// end: looping through intergraph edges
        return reachableEdgeList;
    }// end: reachableIntergraphEdgeList

    /**
     * Finds a replacement for the anchor graph. If the anchor graph is not
     * above the main display graph, the main display graph is set to the result.
     * Note that this function will use the following rules to determine
     * the next possible anchor graph:
     * 1. The nesting parent graph, if it is not a hide graph or the intergraph
     * 2. The first graph nested within the anchor graph
     * 3. The first graph that is not nested
     * 4. The last other graph looked at
     *
     * @return The graph that will act as the new anchor graph
     */
    TSDGraph findReplacementAnchorGraph() {
        TSDGraph returnGraph = null;
        // cases
        TSDGraph original = anchorGraph;
        // With one graph or no anchor, the result is null.
        if ((original != null) && (this.numberOfGraphs() > 1)) {
            // case 1 check
            if (original.getNestingParentGraph() != null) {
                TSDGraph nparent = original.getNestingParentGraph();
                if (!nparent.isHideGraph() &&
                        !nparent.isIntergraph()) {
                    returnGraph = nparent;
                }
            }
            // case 2 check
            if ((returnGraph == null)
                    && TSNestingManager.hasExpandedNodes(original)) {
                // this will iterate through expanded nodes
                NodeList2 listOfChildren = new NodeList2();
                TSNestingManager.buildNestedGraphList(
                        original,
                        listOfChildren,
                        false);
                Iterator iter = listOfChildren.iterator();
                while (iter.hasNext()
                        && (returnGraph == null)) {
                    TSDGraph cur = (TSDGraph) iter.next();
                    if (cur != original) {
                        if (!cur.isHideGraph() &&
                                !cur.isIntergraph()) {
                            returnGraph = cur;
                        }
                    }
                }
            }
            // case 3 and 4 check
            // this will iterate through all graphs
            TSDGraph possibleReturn = null;
            if (returnGraph == null) {
                List listOfGraphs = graphs(false);
                for (Iterator iter = listOfGraphs.iterator(); iter.hasNext() &&
                        (returnGraph == null);) {
                    TSDGraph cur = (TSDGraph) iter.next();
                    if (cur != original) {
                        if (!cur.isHideGraph() &&
                                !cur.isIntergraph()) {
                            possibleReturn = cur;
                            if (!TSNestingManager.isNested
                                    (
                                            cur)) {
                                // this means that we have found a new rootgraph
                                returnGraph = cur;
                            }
                        }
                    }
                }
            }
            if (returnGraph == null) {
                returnGraph = possibleReturn;
            }
        }// end: if original graph is not null and there are several graphs
        // Called while the old anchor is still set. The display graph moves only if it already
        // lies outside the current anchor.
        if (!isAnchorAboveMainDisplay(mainDisplayGraph)) {
            setMainDisplayGraph(returnGraph);
        }
        return returnGraph;
    }// end: findReplacementAnchorGraph

    /**
     * Finds a replacement for the displayGraph while keeping the anchorGraph
     * constant. If the result is not under the anchor graph, the anchor graph
     * is returned instead.
     * Note that this function will use the following rules to determine
     * the next possible display graph:
     * 1. The nesting parent graph, if it is not a hide graph or the intergraph
     * 2. The first graph nested within the display graph
     * 3. The first graph that is not nested
     * 4. The last other graph looked at
     *
     * @return The graph that will act as the new display graph
     */
    TSDGraph findReplacementMainDisplayGraph() {
        TSDGraph nparent = null;
        // cases
        TSDGraph original = mainDisplayGraph;
        if ((original != null) && (this.numberOfGraphs() > 1)) {
            // case 1 check
            TSDGraph possibleReturn = null;
            if (original.getNestingParentGraph() != null) {
                nparent = original.getNestingParentGraph();
                if (nparent.isHideGraph() ||
                        nparent.isIntergraph()) {
                    nparent = null;
                }
            }
            // case 2 check
            if ((nparent == null)
                    && TSNestingManager.hasExpandedNodes(original)) {
                // this will iterate through expanded nodes
                NodeList2 listOfChildren = new NodeList2();
                TSNestingManager.buildNestedGraphList(
                        original,
                        listOfChildren,
                        false);
                Iterator iter = listOfChildren.iterator();
                while (iter.hasNext()
                        && (nparent == null)) {
                    TSDGraph cur = (TSDGraph) iter.next();
                    if (cur != original) {
                        if (!cur.isHideGraph() &&
                                !cur.isIntergraph()) {
                            nparent = cur;
                        }
                    }// end: if graph is not original
                }// end: looping through graphs list
            }
            // case 3 and 4 check
            // this will iterate through all graphs
            if (nparent == null) {
                List listOfGraphs = graphs(false);
                for (Iterator iter = listOfGraphs.iterator(); iter.hasNext() &&
                        (nparent == null);) {
                    TSDGraph cur = (TSDGraph) iter.next();
                    if (cur != original) {
                        if (!cur.isHideGraph() &&
                                !cur.isIntergraph()) {
                            possibleReturn = cur;
                            if (!TSNestingManager.isNested (cur)) {
                                // this means that we have found a new rootgraph
                                nparent = cur;
                            }
                        }
                    }
                }// end: for looping through graphs
            }
            if (nparent == null) {
                nparent = possibleReturn;
            }
        }// end: if the original is not null and there are more than 1 graphs
        // A candidate outside the current anchor is replaced by the anchor, so the display stays
        // inside the anchored tree. A null candidate counts as inside.
        if (!isAnchorAboveMainDisplay(nparent)) {
            nparent = anchorGraph;
        }
        return nparent;
    }// end: findReplacementMainDisplayGraph

    /**
     * This function returns the least common ancestor graph of the owner
     * graphs of the edge's endpoints.
     *
     * @return This call can return null.
     */
    TSDGraph getIntergraphEdgeOwner(TSDEdge intergraphEdge) {
        // first get the two endpoints of the intergraph edge
        TSNode sourceNode = (TSDNode) intergraphEdge.getSourceNode();
        TSNode targetNode = (TSDNode) intergraphEdge.getTargetNode();
        // query their ownerGraphs
        TSDGraph sourceGraph =
                (TSDGraph) sourceNode.getOwnerGraph();
        TSDGraph targetGraph =
                (TSDGraph) targetNode.getOwnerGraph();
        return leastCommonAncestorGraph(sourceGraph, targetGraph);
    }// end: getIntergraphEdgeOwner

    /**
     * This function finds the graph that is the least common ancestor graph.
     *
     * @return This can be null
     */
    TSDGraph leastCommonAncestorGraph(TSDGraph g1, TSDGraph g2) {
        TSDGraph returnGraph = null;
        // check to see if the graphs exist
        if ((g1 == null) || (g2 == null)) {
            return null;
        }
        if (g1 == g2) {
            return g1;
        }
        // find the common ancestor in the child graph forest
        TSChildGraphForestNode commonAncestor =
                ((TSDChildGraphForest) this.getChildGraphForest()).
                        leastCommonNestedAncestor(
                                g1.getChildGraphForestNode(),
                                g2.getChildGraphForestNode());
        if (commonAncestor != null) {
            returnGraph = (TSDGraph) commonAncestor.getGraph();
        }// end: if common returnGraph is not null
        return returnGraph;
    }// end: leastCommonAncestorGraph

    /**
     * This function returns the first common owner graph for the graphs provided.
     * A hide graph result is replaced by the graph it hides from. This function runs through the nesting
     * heirarchy to find the graph in question.
     */
    public TSGraph getCommonOwnerGraph(TSGraph start, TSGraph end) {
        if ((start == null) || (end == null)) {
            return null;
        }
        if (start == end) {
            return start;
        }
        int startDepth = getNestingDepth((TSDGraph) start);
        int endDepth = getNestingDepth((TSDGraph) end);
        // Equalizes depths first so the lockstep walk below compares graphs on the same level. For
        // example, depths 5 and 3 give a common depth of 3, so the start graph is lifted two
        // levels before the pairwise walk begins.
        int commonDepth = Math.min(startDepth, endDepth);
        TSDGraph currentStart = (TSDGraph) start;
        TSDGraph currentEnd = (TSDGraph) end;
        for (int i = 0; i < (startDepth - commonDepth); i++) {
            currentStart = getParentGraph(currentStart);
        }// end: looping through start
        for (int i = 0; i < (endDepth - commonDepth); i++) {
            currentEnd = getParentGraph(currentEnd);
        }// end: looping through end
        // Walks both graphs up in lockstep once they sit at equal depth; they meet at the common
        // ancestor, or both reach null together, which ends the loop with a null result.
        while (currentStart != currentEnd) {
            currentStart = getParentGraph(currentStart);
            currentEnd = getParentGraph(currentEnd);
        }// end: looping through graphs to see if they are the same
        // A hide graph is never returned as the common owner; the caller always gets the graph it
        // hides from.
        if (currentStart != null) {
            if (currentStart.isHideGraph()) {
                currentStart = currentStart.hideFromGraph();
            }
        }// end: if current start
        return currentStart;
    }// end: getCommonOwnerGraph

    /**
     * This function returns the parent graph for the current graph.
     * For a hide graph this is the graph it hides from; otherwise it is the
     * transform graph of the graph's owned parent, or null.
     */
    private TSDGraph getParentGraph(TSDGraph current) {
        // A hide graph climbs to the graph it hides from. Any other graph climbs to its parent's
        // transform graph. A detached parent (not owned) yields null, which ends the depth count
        // and the lockstep walk.
        TSDGraph returnParent = null;
        TSDGraph currentParent = current;
        // check to see if this is a hiding graph
        if (currentParent.isHideGraph())// case 2, hide graph
        {
            returnParent =
                    currentParent.hideFromGraph();
        } else// must be a collapsed node or have no parent
        {
            if (currentParent.getParent() == null) {
                return null;
            }// end: if no parent
            if (currentParent.getParent().isOwned()) {
                returnParent =
                        (TSDGraph) currentParent.getParent().getTransformGraph();
            }// end: if current parent is still owned by a graph
        }
        return returnParent;
    }// end: getParentGraph

    /**
     * This function finds the nesting depth of the current graph
     */
    private int getNestingDepth(TSDGraph current) {
        int depth = 0;
        TSDGraph currentGraph = current;
        // Depth counts the graph itself, so a graph with no parent has depth 1 and only the
        // differences between depths are used by the caller.
        while (currentGraph != null) {
            depth++;
            currentGraph = getParentGraph(currentGraph);
        }
        return depth;
    }// end: getNestingDepth

    /**
     * This function builds the reachable list.
     *
     * @return List of reachable Intergraph edges.
     */
    public List buildReachableIntergraphEdges() {
        List viewableIntergraphEdgeList =
                new NodeList2();
        List igraphlist = intergraphEdges();
        TSDEdge curEdge;
        Iterator iter = igraphlist.iterator();
        while (iter.hasNext()) {
            curEdge = (TSDEdge) iter.next();
            if (curEdge.isReachable()) {
                viewableIntergraphEdgeList.add(curEdge);
            }
        }
        return viewableIntergraphEdgeList;
    }// end: reachableIntergraphEdges

    /**
     * This function builds the viewable list.
     */
    public List buildViewableIntergraphEdges() {
        List viewableIntergraphEdgeList =
                new NodeList2();
        List igraphlist = intergraphEdges();
        TSDEdge curEdge;
        Iterator iter = igraphlist.iterator();
        while (iter.hasNext()) {
            curEdge = (TSDEdge) iter.next();
            if (curEdge.isViewable()) {
                viewableIntergraphEdgeList.add(curEdge);
            }
        }
        return viewableIntergraphEdgeList;
    }// end: buildViewableIntergraphEdges

    /**
     * This function builds the under anchor graph edges.
     */
    public List buildIntergraphEdgesUnderAnchorGraph() {
        List underAnchorIntergraphEdgeList =
                new NodeList2();
        List igraphlist = intergraphEdges();
        TSDEdge curEdge;
        Iterator iter = igraphlist.iterator();
        while (iter.hasNext()) {
            curEdge = (TSDEdge) iter.next();
            if (curEdge.isUnderAnchorGraph()) {
                underAnchorIntergraphEdgeList.add(curEdge);
            }
        }
        return underAnchorIntergraphEdgeList;
    }// end: buildIntergraphEdgesUnderAnchorGraph

    /**
     * This function builds a list of edges from all the graphs owned by the graph manager.
     * according to the filter.  Same as {@link #buildEdges(int,boolean)}, but excludes hidden ones.
     *
     * @return List of all edges from all graphs.
     * @see #buildEdges(int,boolean)
     */
    public List buildEdges(int edgeFilterType) {
        return (buildEdges(edgeFilterType, false));
    }

    /**
     * This function builds a list of edges from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param edgeFilterType Must be one of {@link #META_EDGES}, {@link #NON_META_EDGES}, {@link #UNVIEWABLE},
     *                       {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *                       {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param includeHide    If true, the hidden graphs (including those hiding an intergraph)
     *                       are included in the search.
     * @return List of all edges from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildEdges(int edgeFilterType, boolean includeHide) {
        List edges = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all edges from each graph
        List graphs = graphs(true);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph = (TSDGraph) iter.next();
            // Uses graphs(true) here, while buildNodes below uses graphs(false). The hide-graph
            // addition skips hide graphs themselves to avoid counting them twice.
            edges.addAll(graph.buildEdges(edgeFilterType));
            if (includeHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                edges.addAll(graph.hideGraph().buildEdges(edgeFilterType));
            }// end: if we need to add the hidden edges
        }
        return edges;
    }// end: buildEdges(int)

    /**
     * This function builds a list of nodes from all the graphs owned by the graph manager.
     * according to the filter.
     * Same as {@link #buildNodes(int,boolean)}, but excludes objects in hidden graphs.
     *
     * @return List of all nodes from all graphs.
     * @see #buildNodes(int,boolean)
     */
    public List buildNodes(int nodeFilterType) {
        return (buildNodes(nodeFilterType, false));
    }

    /**
     * This function builds a list of nodes from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param nodeFilterType Must be one of {@link #COLLAPSED_NODES}, {@link #EXPANDED_NODES}, {@link #UNVIEWABLE},
     *                       {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *                       {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param includeHide    If true, the hidden graphs (including those hiding an intergraph)
     *                       are included in the search.
     * @return List of all nodes from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildNodes(int nodeFilterType, boolean includeHide) {
        List nodes = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all nodes from each graph
        List graphs = graphs(false);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph = (TSDGraph) iter.next();
            nodes.addAll(graph.buildNodes(nodeFilterType));
            if (includeHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                nodes.addAll(graph.hideGraph().buildNodes(nodeFilterType));
            }// end: if we need to add the hidden nodes
        }
        return nodes;
    }// end: buildNodes(int)

    public List buildGraphs(int graphFilterType) {
        List graphs = graphs(true);
        List matchingGraphs = new NodeList2();
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph = (TSDGraph) iter.next();
            // filter out the graphs
            if (((((graphFilterType & VIEWABLE) != 0) && (graph.isViewable()))
                    || ((graphFilterType & VIEWABLE) == 0))
                    && ((((graphFilterType & UNVIEWABLE) != 0) && (graph.isViewable() == false))
                    || ((graphFilterType & UNVIEWABLE) == 0))
                    && ((((graphFilterType & REACHABLE) != 0) && (graph.isReachable()))
                    || ((graphFilterType & REACHABLE) == 0))
                    && ((((graphFilterType & UNREACHABLE) != 0) && (graph.isReachable() == false))
                    || ((graphFilterType & UNREACHABLE) == 0))) {
                matchingGraphs.add(graph);
            }// end: if it matches the viewability and reachability criteria
            else if (graphFilterType == -1) {
                matchingGraphs.add(graph);
            }// end: if it is all of the graphs
        }// end: looping through graphs
        return matchingGraphs;
    }// end: buildGraphs

    /**
     * This function builds a list of node labels from all the graphs owned by the graph manager.
     * according to the filter. Does not return labels in hidden graphs.
     *
     * @return A list of all node labels in the graph manager.
     * @see #buildNodeLabels(int,boolean)
     */
    public List buildNodeLabels(int nodeLabelFilterType) {
        return (buildNodeLabels(nodeLabelFilterType, false));
    }

    /**
     * This function builds a list of node labels from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param nodeLabelFilterType Must be one of {@link #COLLAPSED_NODES}, {@link #EXPANDED_NODES}, {@link #UNVIEWABLE},
     *                            {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *                            {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param includeHide         If true, the hidden graphs (including those hiding an intergraph)
     *                            are included in the search.
     * @return List of all node labels from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildNodeLabels(int nodeLabelFilterType, boolean includeHide) {
        List nodeLabels = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all node labels from each graph
        List graphs = graphs(false);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph =
                    (TSDGraph) iter.next();
            nodeLabels.addAll(graph.buildNodeLabels(nodeLabelFilterType));
            if (includeHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                nodeLabels.addAll(
                        graph.hideGraph().buildNodeLabels(nodeLabelFilterType));
            }// end: if we need to add the hidden node labels
        }
        return nodeLabels;
    }// end: buildNodeLabels

    /**
     * This function builds a list of edge labels from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @return List of all edge labels in the graph manager.
     * @see #buildEdgeLabels(int,boolean)
     */
    public List buildEdgeLabels(int edgeLabelFilterType) {
        return (buildEdgeLabels(edgeLabelFilterType, false));
    }

    /**
     * This function builds a list of edge labels from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param edgeLabelFilterType Must be one of {@link #META_EDGES}, {@link #NON_META_EDGES}, {@link #UNVIEWABLE},
     *                            {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *                            {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param includeHide         If true, the hidden graphs (including those hiding an intergraph)
     *                            are included in the search.
     * @return List of all edge labels from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildEdgeLabels(int edgeLabelFilterType, boolean includeHide) {
        List edgeLabels = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all edgeLabels from each graph
        List graphs = graphs(true);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph =
                    (TSDGraph) iter.next();
            edgeLabels.addAll(graph.buildEdgeLabels(edgeLabelFilterType));
            if (includeHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                edgeLabels.addAll(
                        graph.hideGraph().buildEdgeLabels(edgeLabelFilterType));
                // Hide-graph edges with no owning graph are collected here, because the hide
                // graph's own buildEdgeLabels does not reach them.
                List dObjectList =
                        graph.hideGraph().disconnectedEdges();
                TSDEdge curEdge = null;
                Iterator diter = dObjectList.iterator();
                // add all labels of the hide graph's disconnected edges
                while (diter.hasNext()) {
                    curEdge = (TSDEdge) diter.next();
                    edgeLabels.addAll(curEdge.labels());
                }
            }// end: if we need to add the hidden edge labels
        }
        return edgeLabels;
    }// end: buildEdgeLabels

    /**
     * This function builds a list of connector labels from all the graphs owned by the graph manager.
     * according to the filter. Does not return labels in hidden graphs.
     *
     * @return List of all connector labels in the graph manager.
     * @see #buildConnectorLabels(int,boolean)
     */
    public List buildConnectorLabels(int filter) {
        return (buildConnectorLabels(filter, false));
    }// end: buildConnectorLabels(int)

    /**
     * This function builds a list of connector labels from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param filter Must be one of {@link #COLLAPSED_NODES}, {@link #EXPANDED_NODES}, {@link #UNVIEWABLE},
     *               {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *               {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param bHide  If true, the hidden graphs (including those hiding an intergraph)
     *               are included in the search.
     * @return List of all connector labels from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildConnectorLabels(int filter, boolean bHide) {
        List connectorLabels = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all connector labels from each graph
        List graphs = graphs(false);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph =
                    (TSDGraph) iter.next();
            connectorLabels.addAll(graph.buildConnectorLabels(filter));
            if (bHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                connectorLabels.addAll(
                        graph.hideGraph().buildConnectorLabels(filter));
            }// end: if we need to add the hidden connector labels
        }
        return connectorLabels;
    }// end: buildConnectorLabels

    /**
     * This function builds a list of connectors from all the graphs owned by the graph manager.
     * according to the filter.  Does not return connectors in hidden graphs.
     *
     * @return List of all connectors in the graph manager.
     * @see #buildConnectors(int,boolean)
     */
    public List buildConnectors(int filter) {
        return (buildConnectors(filter, false));
    }// end: buildConnectors(int)

    /**
     * This function builds a list of connectors from all the graphs owned by the graph manager.
     * according to the filter.
     *
     * @param filter Must be one of {@link #COLLAPSED_NODES}, {@link #EXPANDED_NODES}, {@link #UNVIEWABLE},
     *               {@link #VIEWABLE}, {@link #REACHABLE}, {@link #UNREACHABLE}, {@link #UNDER_ANCHOR_GRAPH},
     *               {@link #NOT_UNDER_ANCHOR_GRAPH}, or a composite of these filters.
     * @param bHide  If true, the hidden graphs (including those hiding an intergraph)
     *               are included in the search.
     * @return List of all connectors from all graphs.
     * @see #buildIntergraphEdgesUnderAnchorGraph
     * @see #buildViewableIntergraphEdges
     * @see #buildReachableIntergraphEdges
     */
    public List buildConnectors(int filter, boolean bHide) {
        List connectors = new NodeList2();
        // Go through the list of graphs owned by the graph manager
        // and collect all connectors from each graph
        List graphs = graphs(false);
        Iterator iter = graphs.iterator();
        while (iter.hasNext()) {
            TSDGraph graph =
                    (TSDGraph) iter.next();
            connectors.addAll(graph.buildConnectors(filter));
            if (bHide &&
                    graph.isHideGraph() == false && graph.hideGraph() != null) {
                connectors.addAll(graph.hideGraph().buildConnectors(filter));
            }// end: if we need to add the hidden connectors
        }
        return connectors;
    }// end: buildConnectors

    /**
     * This function builds a list of all objects from all the graphs owned by the graph manager,
     * including the graphs and their hide graphs.
     *
     * @return A list of all objects in the graph manager.
     */
    public List buildAllObjects() {
        List all = new NodeList2();
        List graphs = graphs(true);
        Iterator iter = graphs.iterator();
        // go through the graphs and collect all the objects
        while (iter.hasNext()) {
            TSDGraph graph = (TSDGraph) iter.next();
            all.add(graph);
            graph.buildAllObjects(all);
            if (!graph.isHideGraph() &&
                    (graph.hideGraph() != null)) {
                // add the hide graph and its objects
                all.add(graph.hideGraph());
                graph.hideGraph().buildAllObjects
                        (all);
            }
        }// end: looping through graphs
        // send it back
        return all;
    }// end: buildAllObjects

    /**
     * This function sets the geometryChangeNotified switch flag for all graphs
     * owned by this graph manager.
     *
     * @param bNotified New value for the switch.
     */
    public void setGeometryChangeNotified(boolean bNotified) {
        List graphs = graphs(false);
        Iterator iter = graphs.iterator();
        // Each graph's hide graph is flagged as well, because graphs(false) does not list hide
        // graphs.
        TSDGraph curGraph;
        while (iter.hasNext()) {
            curGraph = (TSDGraph) iter.next();
            curGraph.setGeometryChangeNotified(bNotified);
            {
                if (curGraph.hideGraph() != null) {
                    curGraph.hideGraph()
                            .setGeometryChangeNotified(bNotified);
                }
            }
        }// end: looping through graphs
    }// end: setGeometryChangeNotified

    /**
     * Returns whether bounds updating is enabled.
     *
     * @return The flag for bounds updating capability
     */
    public boolean isBoundsUpdatingEnabled() {
        return boundsUpdatingEnabled;
    }

    /**
     * Sets whether bounds updating is enabled.
     *
     * @param boundsUpdatingEnabled Set to false to disable bounds updating.
     */
    public void setBoundsUpdatingEnabled(boolean boundsUpdatingEnabled) {
        this.boundsUpdatingEnabled = boundsUpdatingEnabled;
    }

    /**
     * Updates the bounding rectangle of each graph in the topology, and of
     * its hide graph if there is one. Events are not fired while the hide
     * graph bounds are updated.
     */
    public void updateBounds() {
        TSDGraph hideGraph = null;
        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {
            graph.updateBounds();
            if ((hideGraph = graph.hideGraph()) != null) {
                boolean fireEvents = this.getEventManager().isFiringEvents();
                this.getEventManager().setFireEvents(false);

                hideGraph.updateBounds();

                this.getEventManager().setFireEvents(fireEvents);
            }
        }
    }

    /**
     * Tells us if the graph manager is in reading mode.
     *
     * @return true if in reading mode, false otherwise.
     */
    boolean isReadingInProgress() {
        return this.readingInProgress;
    }// end: isReadingInProgress

    /**
     * Turns the reading mode of the graph manager on or off.
     *
     * @param reading False in non reading mode.
     */
    public void setReadingInProgress(boolean reading) {
        this.readingInProgress = reading;
    }// end: setReadingInProgress

    public int numberOfEdgeLabels() {
        int total = 0;
        Iterator iter = graphs(true).iterator();
        while (iter.hasNext()) {
            TSDGraph cur = (TSDGraph) iter.next();
            total += cur.numberOfEdgeLabels();
        }
        return total;
    }// numberOfEdgeLabels()

    public int numberOfViewableNodes() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            if (cur.isViewable()) {
                total += cur.numberOfNodes();
            }
        }
        return total;
    }// end: numberOfViewableNodes

    public int numberOfViewableEdges() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            if (cur.isViewable()) {
                total += cur.numberOfEdges();
            }
        }
        // Intergraph edges are counted separately on top of the viewable graphs' edges.
        if (queryIntergraph() != null) {
            // add all viewable intergraph edges
            List list = intergraphEdges();
            Iterator igIter =
                    list.iterator();
            TSDEdge cure = null;
            while (igIter.hasNext()) {
                cure = (TSDEdge) igIter.next();
                if (cure.isViewable()) {
                    total++;
                }
            }// end: looping through intergraph edges
        }// end: if the intergraph exists
        return total;
    }// end: numberOfViewableEdges

    public int numberOfViewableIntergraphEdges() {
        int total = 0;
        if (queryIntergraph() != null) {
            // add all viewable intergraph edges
            List list = intergraphEdges();
            if (list.isEmpty() == false) {
                Iterator iter = list.iterator();
                TSDEdge curEdge = null;
                while (iter.hasNext()) {
                    curEdge = (TSDEdge) iter.next();
                    if (curEdge.isViewable()) {
                        total++;
                    }// end: if edge is viewable
                }
            }// end: if the graph has intergraph edges
        }// end: if intergraph exists
        return total;
    }// end: numberOfViewableIntergraphEdges

    public int numberOfViewableEdgeLabels() {
        int total = 0;
        Iterator iter = graphs(true).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            // For the intergraph, labels count per viewable edge, since the intergraph's own
            // viewability flag is not consulted.
            if (cur.isIntergraph()) {
                List dObjectList = cur.disconnectedEdges();
                TSDEdge curEdge = null;
                Iterator diter = dObjectList.iterator();
                // count the labels of the viewable intergraph edges
                while (diter.hasNext()) {
                    curEdge = (TSDEdge) diter.next();
                    if (curEdge.isViewable()) {
                        total += curEdge.labels().size();
                    }
                }
            }
            else// must be a regular old graph
            {
                if (cur.isViewable()) {
                    total += cur.numberOfEdgeLabels();
                }
            }
        }
        return total;
    }// end: numberOfViewableEdgeLabels

    public int numberOfNodeLabels() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        while (iter.hasNext()) {
            TSDGraph cur = (TSDGraph) iter.next();
            total += cur.numberOfNodeLabels();
        }
        return total;
    }

    public int numberOfViewableNodeLabels() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            if (cur.isViewable()) {
                total += cur.numberOfNodeLabels();
            }
        }
        return total;
    }

    public int numberOfConnectorLabels() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            total += cur.numberOfConnectorLabels();
        }
        return total;
    }

    public int numberOfViewableConnectorLabels() {
        int total = 0;
        Iterator iter = graphs(false).iterator();
        TSDGraph cur;
        while (iter.hasNext()) {
            cur = (TSDGraph) iter.next();
            if (cur.isViewable()) {
                total += cur.numberOfConnectorLabels();
            }
        }
        return total;
    }

    /**
     * This function finds out if the main display graph or the graphs nested
     * within it have folder nodes.
     *
     * @return True if it has folder nodes
     * @see com.ralrotro.drawing.complexity.TSFoldingManager
     */
    public boolean hasViewableFolderNodes() {
        boolean hasFolding = false;
        // graphs still to visit
        List visitGraphs =
                new NodeList2();
        visitGraphs.add(getMainDisplayGraph());
        // A breadth-first walk from the display graph down through nested graphs. It stops at the
        // first graph with folder nodes.
        while ((hasFolding == false) && (visitGraphs.isEmpty() == false)) {
            TSDGraph curGraph = (TSDGraph) visitGraphs.remove(0);
            // ask the graph if it has
            hasFolding = TSFoldingManager.getManager(this).hasFolderNodes(curGraph);
            // otherwise go through the graph
            if (hasFolding == false) {
                List nests = new Vector();
                TSNestingManager.buildNestedGraphList(curGraph, nests, false);
                visitGraphs.addAll(nests);
            }// end: if we need to search more
        }// end: if there is more graphs
        return hasFolding;
    }// end: hasViewableFolderNodes

    /**
     * A static function used to set the marked switch for all the graphs associated with a graph manager.
     *
     * @param mark         The value for the marked switch of all the graphs associated with this graph manager.
     * @param onlyRootTree The argument passed to {@code graphs(boolean)}.
     */
    static void setManagerGraphsMarked(
            TSDGraphManager manager, boolean mark, boolean onlyRootTree) {
        List graphs = manager.graphs(onlyRootTree);
        setGraphListMarked(graphs, mark);
    }

    /**
     * A static function used to loop through a list of graphs and mark them accordingly.
     *
     * @param list
     * @param mark
     */
    static void setGraphListMarked(List list, boolean mark) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TSDGraph curGraph = (TSDGraph) iter.next();
            curGraph.setMarked(mark);
        }// end: looping through graphs
    }// end: setGraphListMarked

    /**
     * Returns {@code true} if this graph manager manages the entire
     * complexity structure, and {@code false} if only the top graph structure.
     *
     * @return {@code true} deep manager
     */
    public boolean deep() {
        return true;
    }

    /**
     * Returns the level number of this graph manager.
     *
     * @return The level number of this graph manager.
     */
    public int levelNumber() {
        return 1;
    }

    /**
     * Returns a new graph.
     *
     * @return A new graph.
     */
    protected TSGraph newGraph() {
        return new TSDGraph();
    }

    /**
     * Returns a new graph.
     *
     * @return A new graph.
     */
    protected TSGraph newGraph(int dimension) {
        return new TSDGraph();
    }

    /**
     * Returns a new intergraph.
     *
     * @return The new intergraph.
     */
    protected TSGraph newIntergraph() {
        return new TSDGraph();
    }

    /**
     * Returns a new intergraph.
     *
     * @return The new intergraph.
     */
    protected TSGraph newIntergraph(int dimension) {
        return new TSDGraph();
    }

    /**
     * Returns a new edge.
     *
     * @return A new edge.
     */
    protected TSEdge newEdge() {
        return new TSDEdge();
    }

    /**
     * Returns a new edge.
     *
     * @return A new edge.
     */
    protected TSEdge newEdge(int dimension) {
        return new TSDEdge();
    }

    protected TSChildGraphForest newChildGraphForest() {
        return new TSDChildGraphForest();
    }

    /**
     * The nesting, folding and hiding managers are created lazily, once per graph manager, and
     * then reused.
     */
    public TSNestingManager getNestingManager() {
        if (nestingManager == null) {
            nestingManager = new TSNestingManager(this);
        }// end: if nesting manager is null
        return nestingManager;
    }// end: getNestingManager

    public TSFoldingManager getFoldingManager() {
        if (foldingManager == null) {
            foldingManager = new TSFoldingManager(this);
        }// end: if folding manager is null
        return foldingManager;
    }// end: getFoldingManager

    public TSHidingManager getHidingManager() {
        if (hidingManager == null) {
            hidingManager = new TSHidingManager(this);
        }// end: if hiding manager is null
        return hidingManager;
    }// end: getHidingManager
}// end: class TSDGraphManager
