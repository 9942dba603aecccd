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
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.ae;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c8;
import com.ralrotro.util.option.TSOptionData;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Represents a drawing-oriented graph manager.
 * <p>
 * All graphs that belong to a
 * <tt>TSDGraphManager</tt> must be derived from
 * <tt>TSDGraph</tt>.
 * It maintains a hierarchy of TSDGraph objects. The root of the hierarchy is
 * designated the <i>main display graph</i>. The main display graph can be
 * accessed by using the <tt>getMainDisplayGraph</tt> and
 * <tt>setMainDisplayGraph</tt> methods.
 * <p>
 * When the main display graph changes, all graphs are made non-viewable and
 * then the graphs nested within the new main display graph are made viewable.
 */
public class TSDGraphManager extends TSGraphManager {

    //~ Instance fields --------------------------------------------------------

    /**
     * The main display graph for this <tt>TSGraphManager</tt>,
     */
    TSDGraph mainDisplayGraph;

    /**
     * Flag that says we want to compress meta-edges between the same pair of
     * nodes.
     */
    private boolean compressMetaEdges = true;

    /**
     * Flag that says that a meta-edge is allowed as a self-loop.
     */
    private boolean reflexiveMetaEdgeReplacement = false;

    /**
     * Flag that says we should ignore the presence or absence of a connector on
     * an the represented edge when deciding on meta-edge compression.
     */
    private boolean ignoreConnectorsForMetaEdges = true;

    /**
     * Flag to indicate that only the meta edges should be considered.
     */
    public static final int META_EDGES = 4;

    /**
     * Flag to indicate that only the non-meta edges should be considered.
     */
    public static final int NON_META_EDGES = 8;

    /**
     * Flag to indicate that only the viewable objects should be considered.
     */
    public static final int VIEWABLE = 16;

    /**
     * Flag to indicate that only the non-viewable objects should be considered.
     */
    public static final int UNVIEWABLE = 32;

    /**
     * Flag to indicate that only the reachable objects should be
     * considered.
     */
    public static final int REACHABLE = 64;

    /**
     * Flag to indicate that only the non-reachable objects should be
     * considered.
     */
    public static final int UNREACHABLE = 128;

    /**
     * Flag to indicate that only the expanded nodes should be considered.
     */
    public static final int EXPANDED_NODES = 256;

    /**
     * Flag to indicate that only the non-expanded nodes should be considered.
     */
    public static final int NON_EXPANDED_NODES = 512;

    /**
     * Flag to indicate that only the collapsed nodes should be considered.
     */
    public static final int COLLAPSED_NODES = 1024;

    /**
     * Flag to indicate that only the non-collapsed nodes should be considered.
     */
    public static final int NON_COLLAPSED_NODES = 2048;

    /**
     * Flag to indicate that only the reachable inter-graph edges should be
     * considered.
     */
    public static final int REACHABLE_INTERGRAPH_EDGES = 66;

    /**
     * Flag to indicate that only the viewable inter-graph edges should be
     * considered.
     */
    public static final int VIEWABLE_INTERGRAPH_EDGES = 18;

    /** The nesting manager for a graph hierarchy.
     */
    protected TSNestingManager nestingManager;

    /** The folding manager for a graph hierarchy.
     *
     */
    protected TSFoldingManager foldingManager;
    
    /**
     * Whether a GMF file is currently being read into this graph manager.
     */
    private boolean readingInProgress;
    
    // a boolean flag to check whether the bounds of a graph need to be recomputed.
    boolean recomputeBounds;
    
    /** The hiding manager for a graph hierarchy.
     *
     */
    protected TSHidingManager hidingManager;

    //~ Methods ----------------------------------------------------------------

    /**
     * @return TSDEventManager
     */
    public TSEventManager newEventManager() {

        // The drawing event manager is used so drawing change events such as the main graph change
        // can be dispatched.
        return new TSDEventManager();

    }

    /**
     * Initializes a newly created <tt>TSDGraphManager</tt> object, so
     * that it represents an empty graph manager.
     * Also set the main graph to be null.
     */

    protected void initGraphObject() {

        super.initGraphObject();
        
        // Starting with no main graph lets the first inserted graph, or the first
        // getMainDisplayGraph call, choose it.
        this.mainDisplayGraph = null;
        // by default we will always update the bounds.
        this.setBoundsUpdatingEnabled(true);

    }

    /**
     * This method performs a copy operation and keeps track of transformation
     * data.
     *
     * @param source the source <tt>TSGraphObject</tt>
     * @param deep   recurse into contained objects?
     * @param nodeMap pairs of old/new place holders
     * @param edgeMap pairs of old/new place holders
     */

    public void copy(Object source, boolean deep, Map nodeMap, Map edgeMap) {

        // Copying a manager onto itself is rejected by assertion.
        TSSystem.tsAssert(this != source);

        super.copy(source, deep, nodeMap, edgeMap);
        checkInvariants();

        if (source instanceof TSDGraphManager) {

            TSDGraphManager graphMgr = (TSDGraphManager) source;
            // Clear first so the mapped graph, or the fallback below, is always applied, and not a
            // main graph left from before the copy.
            setMainDisplayGraph(null);

            // The labelled block allows leaving both the loop and the null check at once when the
            // main graph is found.
            search: {
                if (graphMgr.getMainDisplayGraph() != null) {

                    // we only need to inform the main graph to the manager
                    TSDGraph mainGraph = graphMgr.getMainDisplayGraph();
                    // Old and new graphs are paired by position. This relies on the copy producing
                    // graphs in the same order as the source.
                    Iterator graphIter = graphMgr.graphs(false).iterator();
                    Iterator newGraphIter = this.graphs(false).iterator();
                    TSDGraph oldGraph;
                    TSDGraph newGraph;

                    while (graphIter.hasNext() && newGraphIter.hasNext()) {

                        oldGraph = (TSDGraph) graphIter.next();
                        newGraph = (TSDGraph) newGraphIter.next();

                        if (oldGraph == mainGraph) {

                            this.setMainDisplayGraph(newGraph);

                            break search;

                        }

                    }

                }

            }

            // we also need to copy the state of the bounds updating.
            // note that this does not reflect back to the source graph manager.
            this.setBoundsUpdatingEnabled(graphMgr.isBoundsUpdatingEnabled());
            
        }

        // if no main graph could be determined, fall back to the first graph
        if(this.getMainDisplayGraph()==null && this.numberOfGraphs() > 0)
        {
        	this.setMainDisplayGraph((TSDGraph) this.firstGraph());
        }
    }

    /**
     * @param childGraphForestEdge
     * @see com.ralrotro.graph.TSGraphManager#duplicateChildGraphForestEdge(com.ralrotro.graph.TSChildGraphForestEdge)
     */
    protected void duplicateChildGraphForestEdge(
            final TSChildGraphForestEdge childGraphForestEdge) {
        
        super.duplicateChildGraphForestEdge(childGraphForestEdge);
        
        if (childGraphForestEdge instanceof TSDChildGraphForestEdge) {
            
            TSGraphMember childGraphForestEdge2 = childGraphForestEdge.getGraphMember();
            // The utility object of the forest edge's member is taken as its counterpart in the
            // copy. That counterpart is expanded when the original was expanded.
            final TSGraphMember member = (TSGraphMember)((TSGraphMember)childGraphForestEdge2).getUtilityObject();
            
            if (TSNestingManager.isExpanded(childGraphForestEdge2)) {
                
                expandNodeOnCopy(member);
            }
        }
    }

    /**
     * Utility method to expand a node after copy. Does not know anything about
     * labels on the node.
     *
     * @param childGraphForestEdge the node to actually be expanded.
     */
    public void expandNodeOnCopy(TSGraphMember childGraphForestEdge) {
        // This assumes the member is a drawing node; any other member type fails with a
        // ClassCastException.
        TSNestingManager.expand(((TSDNode) childGraphForestEdge));
    }

    /**
     * Inserts the graph into this graph manager and returns its reference.
     * <p>
     * All graphs must be derived from TSDGraph.
     * <p>
     * Use the <code>TSGraphManager.addGraph</code> method to make a new graph.
     *
     * @param graph The graph to be inserted.
     * @return The inserted graph.
     */

    public TSGraph insert(TSGraph graph) {

        TSDGraph newGraph = (TSDGraph) super.insert(graph);

        if (newGraph != null) {

            // The first graph inserted becomes the main display graph automatically. Later inserts
            // leave it unchanged.
            if (this.numberOfGraphs() == 1) {

                this.setMainDisplayGraph(newGraph);

            }

            newGraph.checkInvariants();
            checkInvariants();

        }

        return newGraph;

    }

    /**
     * Inserts the edge into this graph manager between a pair of nodes.
     * Nothing is done if any parameter is null, the edge is owned, or either
     * node is not owned by a graph of this manager.
     * <p>
     * Use the <code>TSGraphManager.addEdge</code> method to make a new edge.
     *
     * @param edge       Edge to be inserted.
     * @param sourceNode Source node for the edge within this same hierarchy.
     * @param targetNode Target node for the edge within this same hierarchy.
     */

    public void insert(TSEdge edge, TSNode sourceNode, TSNode targetNode) {

        // This asserts the contract, but the following check still returns quietly when the
        // assertion is disabled.
        TSSystem.tsAssert(((edge != null) && !edge.isOwned())
                && ((sourceNode != null) && (targetNode != null)));

        if ((edge == null) || (sourceNode == null) || (targetNode == null)
                || edge.isOwned()) {

            return;

        }

        TSDGraph sourceGraph = (TSDGraph) sourceNode.getOwnerGraph();
        TSDGraph targetGraph = (TSDGraph) targetNode.getOwnerGraph();

        // Both endpoints must be owned by graphs of this manager. Otherwise nothing is inserted
        // and the edge stays unowned.
        if ((sourceGraph == null) || (targetGraph == null)
                || (sourceGraph.getOwnerGraphManager() != this)
                || (targetGraph.getOwnerGraphManager() != this)) {

            return;

        }

        // set source and target references
        edge.setSourceNode(sourceNode);
        edge.setTargetNode(targetNode);

        // When one endpoint lives in the other graph's hide graph, the edge belongs to the outer
        // graph rather than the inter-graph. All other pairs go through the generic insertion.
        if (sourceGraph.hideGraph() == targetGraph) {

            // target is hidden within source

            sourceGraph.insert(edge);

        } else if (targetGraph.hideGraph() == sourceGraph) {

            // source is hidden within target

            targetGraph.insert(edge);

        } else {

            super.insert(edge, sourceNode, targetNode);

        }

    }

    /**
     * Destroys a graph in this graph manager where the graph is presumed to
     * have been disconnected.
     *
     * @param graph Graph to be destroyed.
     */
    public void discard(TSGraph graph) {
        
        TSDGraph dGraph = (TSDGraph) graph;
        
        // Null graphs, graphs of another manager and the inter-graph are ignored.
        if ((dGraph == null) || (dGraph.getOwner() != this) || dGraph.isIntergraph()) {
            return;
        }

        super.discard(dGraph);
        
    }

    /**
     * Removes the graph from this <tt>TSGraphManager</tt>, but does nothing to
     * the objects within the graph. The caller takes responsibility for
     * inserting the object into some other graph manager.
     *
     * @param graph Graph to be removed.
     * @return The removed graph, or null if the graph is null, not owned by
     * this manager, or an inter-graph.
     */
    public TSGraph remove(TSGraph graph) {

        TSDGraph newGraph = (TSDGraph) graph;

        TSDGraph dGraph = null;

        if ((newGraph == null)
                || (newGraph.getOwner() != this)
                || newGraph.isIntergraph()) {
            // nothing to remove
        } else {

            // A replacement main graph is chosen before removal, while the old graph's nesting is
            // still in place for the search. The result may be null.
            if (newGraph == this.getMainDisplayGraph()) {

                setMainDisplayGraph(findNewMainDisplayGraph());

            }

            dGraph = (TSDGraph) super.remove(newGraph);

            if (dGraph != null) {

                dGraph.checkInvariants();
                checkInvariants();

            }

        }

        return dGraph;

    }

    /**
     * Removes all of the objects from the topology of the graph manager and
     * clears the main display graph.
     */
    public void emptyTopology() {
        
        super.emptyTopology();
        // Clearing after the topology is emptied means the main graph no longer refers to a
        // removed graph. The next getMainDisplayGraph call creates or picks one.
        this.setMainDisplayGraph(null);
        
    }

    /**
     * Sets the given state to all nodes in the hierarchy. A utility method.
     *
     * @param nodeVisited
     */
    public void setAllPathNodesVisited(final boolean nodeVisited) {
        for (TSDGraph graph : (List<TSDGraph>) this.graphs(true)) {
            graph.setAllPathNodesVisited(nodeVisited);
        }
    }
    
    /**
     * Gets the first <tt>TSDEdge</tt> that is a representative of the parameter
     * <tt>TSDEdge</tt>. This method will search recursively from the graph
     * owner of the edge.
     *
     * @param edge Edge whose representing meta-edge is being found.
     * @return The representing <tt>TSDEdge</tt> that was found.
     */
    public TSDEdge getMetaEdge(TSDEdge edge) {

        TSDEdge metaEdge = null; // Place holder for the meta-edge that will be
        // returned.
        TSDNode source = (TSDNode) edge.getSourceNode();
        TSDNode target = (TSDNode) edge.getTargetNode();

        if ((source != null) && (target != null)) {

            TSGraph commonOwner = getCommonOwnerGraph(source, target);

            metaEdge =
                    getMetaEdge(
                    edge,
                    (TSDNode) source.getViewableParentIn(commonOwner),
                    (TSDNode) target.getViewableParentIn(commonOwner));

        }

        return metaEdge;

    }

    /**
     * Gets the first <tt>TSDEdge</tt> that is a representative of the "from" -
     * "to" <tt>TSDNode</tt> pair. This method will search recursively from the
     * graph owner of the nodes.
     *
     * @param from Source node on the desired representative meta-edge.
     * @param to   Target node on the desired representative meta-edge.
     * @return The representing <tt>TSDEdge</tt> that was found.
     */
    public TSDEdge getMetaEdge(TSDNode from, TSDNode to) {

        TSDEdge returnedEdge = null;

        if ((from != null) && (to != null)) {

            if ((from.getOwnerGraph() == to.getOwnerGraph())
                    && (from.getOwnerGraph() != null)) {

                returnedEdge =
                        ((TSDGraph) from.getOwnerGraph()).getMetaEdge(from, to);

            } else {

                if (this.queryIntergraph() != null) {

                    returnedEdge = ((TSDGraph) this.queryIntergraph()).getMetaEdge(from, to);

                }
                // else keep edge as null.
            }

        }

        return returnedEdge;

    }

    /**
     * Like the other <tt>getMetaEdge</tt> method, but it gets the first
     * <tt>TSDEdge</tt> after the parameter <tt>TSDEdge</tt> that is a
     * representative of the "from" - "to" <tt>TSDNode</tt> pair. This method
     * will search recursively from the graph owner of the nodes.
     *
     * @param edge Edge after which the the returned <tt>TSDEdge</tt> is found.
     * @param from Source node on the desired representative meta-edge.
     * @param to   Target node on the desired representative meta-edge.
     * @return The representing <tt>TSDEdge</tt> that was found.
     */
    public TSDEdge getMetaEdge(
            TSDEdge edge,
            TSDNode from,
            TSDNode to) {

        TSDEdge returnedEdge = null;

        if ((from != null) && (to != null)) {

            if ((from.getOwnerGraph() == to.getOwnerGraph())
                    && (from.getOwnerGraph() != null)) {

                returnedEdge =
                        ((TSDGraph) from.getOwnerGraph()).getMetaEdge(
                        edge,
                        from,
                        to);

            } else {

                if (this.queryIntergraph() != null) {

                    returnedEdge =
                            ((TSDGraph) this.queryIntergraph()).getMetaEdge(
                            edge,
                            from,
                            to);

                }

            }

        }

        return returnedEdge;

    }

    /**
     * Checks the meta-edges for consistency and computes which meta-edges need
     * addition and which need removal. For every non-meta inter-graph edge
     * the endpoints of a potential meta-edge at the collapsed level are
     * computed. Pairs that already have a matching meta-edge are dropped, as
     * are those meta-edges, so that only the needed changes remain.
     *
     * @param pairs       A list of pairs for meta-edges that will need to be
     * added.
     * @param metaEdges   A list of meta-edges that should be deleted because
     * they do not meet consistency criteria.
     */
    public void checkMetaEdges(List pairs, List metaEdges) {
        
        // delta starts as every current meta-edge and notExist collects wanted endpoint pairs.
        // Matches are removed from both lists, so what remains in delta is to be deleted and what
        // remains in notExist is to be added.
        List delta = new Vector();
        this.buildAllMetaEdges(delta, true, true); // Get all current meta-edges
        List notExist = new Vector();

        if (this.queryIntergraph() != null) // If there are intergraph edges,
        // then consider them
        {
            // Only non-meta inter-graph edges are examined, because meta-edges are the things
            // being reconciled, not sources of new ones.
            for (TSDEdge edge : (List<TSDEdge>) ((TSDGraph) this.queryIntergraph()).disconnectedEdges()) {
            
                if (!edge.isMetaEdge()){
                TSDNodePair pair = null; // The node pair of that represents
                // the endpoints of the "to" edge in
                // the meta-edge to be constructed.
                pair = new TSDNodePair();
                checkMetaEdge(edge, pair);

                // If the node pair is non-null, then a meta-edge should be
                // constructed between them
                if (pair.getFirstNode() != null && pair.getSecondNode() != null) {
                    boolean composeMetaEdge = true;

                    // Unless reflexive replacement is enabled, a pair whose two ends collapse to
                    // the same node would form a self-loop and is dropped.
                    if (!getReflexiveMetaEdgeReplacement()
                            && (pair.getFirstNode() == pair.getSecondNode())) {
                        composeMetaEdge = false;
                    }
                    // With compression on, duplicate endpoint pairs collapse into one wanted
                    // meta-edge. With it off, every represented edge yields its own pair, even
                    // identical ones.
                    if (this.getCompressMetaEdges()) // If meta-edges should be
                    // compressed, then search for a
                    // matching pair already not to be
                    // composed. The stuff we want to
                    // compose eventually is in
                    // notExist, not delta.
                    {
                        for (Iterator iter1 = notExist.iterator();
                                iter1.hasNext() && composeMetaEdge;) {
                            composeMetaEdge =
                                    !((TSDNodePair) iter1.next()).isEqual(pair);
                        }
                    }
                    if (composeMetaEdge) // If we should add the meta-edge, then
                    // we will need the representative list i.e. the pair.
                    {
                        notExist.add(pair);
                    }
                }
                }
            }
            // Check if this pair is found in the list of existing meta-edges
            for (Iterator iter = notExist.iterator(); iter.hasNext();) {

                TSDNodePair pair = (TSDNodePair) iter.next();
                boolean addMetaEdge = true;

                // Each wanted pair consumes at most one existing meta-edge. Both are removed
                // together, so one meta-edge cannot satisfy two pairs.
                for (Iterator iter1 = delta.iterator();
                        iter1.hasNext() && addMetaEdge;) {

                    TSDEdge metaEdge = (TSDEdge) iter1.next(); // Current
                    // meta-edge
                    // under
                    // consideration
                    // for deletion

                    // If the nodes overlap and connectors match as well (if
                    // they are considered).
                    if ((pair.getFirstNode() == metaEdge.getSourceNode())
                            && (pair.getSecondNode() == metaEdge.getTargetNode())
                            && (getIgnoreConnectorsForMetaEdges()
                                || ((pair.getFirstConnector() == metaEdge.getSourceConnector())
                                    && (pair.getSecondConnector() == metaEdge.getTargetConnector())))) {
                        // The node pair has found a match, thus the
                        // current meta-edge under consideration should not be
                        // deleted and should not be added.
                        addMetaEdge = false;
                        // Removal goes through the iterators so both lists can shrink while they
                        // are being traversed.
                        iter1.remove();
                        iter.remove();
                    }
                }
            }
            
            // now, store added pairs and deleted meta-edges for
            // use by updateMetaEdges
            pairs.clear();
            metaEdges.clear();
            pairs.addAll(notExist);
            metaEdges.addAll(delta);
        }
    }

    /**
     * Computes the end nodes, and if connectors are not ignored the
     * connectors, of the meta-edge that would represent the given inter-graph
     * edge. The nodes of the pair are set to null if no meta-edge is needed.
     * Edges that are not inter-graph edges leave the pair unchanged.
     *
     * @param edge      Edge to be classified.
     * @param pair      NodePair to be filled in.
     */
    protected void checkMetaEdge(TSDEdge edge, TSDNodePair pair) {

        // Non inter-graph edges return without touching the pair. Callers that pass a fresh pair
        // therefore see null nodes and skip it.
        if(!edge.isIntergraphEdge()){
            return;
        }
        
        TSDNode keySource = (TSDNode) edge.getSourceNode();
        TSDNode keyTarget = (TSDNode) edge.getTargetNode();
        TSDGraph commonOwner = null;
        // When one endpoint's graph is a nested ancestor of the other's, the edge stays inside a
        // visible nesting. No meta-edge is needed, so both nodes are cleared.
        if (getCommonNestedGraphOwner(edge)!=null){
            //indicates that one of the nodes is an ancestor of the other
            pair.setFirstNode(null);
            pair.setSecondNode(null);
        }else{
            // The transform graph is the level where the meta-edge would live. Endpoints are
            // lifted to their outermost collapsed ancestors below it.
            commonOwner = (TSDGraph) edge.getTransformGraph();            
            if (commonOwner != null) {
                TSDNode rs = null;
                TSDNode rt = null;
                rs = nearestCollapsedNode(commonOwner, keySource);
                rt = nearestCollapsedNode(commonOwner, keyTarget);
                pair.setFirstNode(rs);
                pair.setSecondNode(rt);
                if (!getIgnoreConnectorsForMetaEdges()) {
                    TSConnector conn = null;
                    conn = edge.getSourceConnector();
                    // A connector is carried over only when the endpoint was not replaced by a
                    // collapsed ancestor. A connector on a hidden inner node cannot belong to the
                    // collapsed node.
                    if ((conn != null) && (rs == edge.getSourceNode())) {
                        pair.setFirstConnector(conn);
                    }
                    conn = edge.getTargetConnector();
                    if ((conn != null) && (rt == edge.getTargetNode())) {
                        pair.setSecondConnector(conn);
                    }
                }
            }else{
                //indicates that the edge endpoints are owned by different
                //graphs at the transform level
                pair.setFirstNode(null);
                pair.setSecondNode(null);                
            }
        }
    }

    /**
     * Walks from the given node up to the given owner graph and finds the
     * outermost collapsed ancestor node on the way.
     *
     * @param commonOwner    the graph at which the search stops.
     * @param node  the given node.
     * @return The outermost collapsed ancestor of the node below the owner
     * graph, the node itself if there is none, or null if the node lies
     * within a hide graph or an ancestor is not a node.
     */
    public TSDNode nearestCollapsedNode(TSDGraph commonOwner, TSDNode node) {
        TSDNode deepCollapsedNode = null;
        TSDGraph ownerGraph = (TSDGraph) node.getOwnerGraph();
        // A node that lives directly in a hide graph never gets an endpoint: the result stays null
        // and the loop is skipped.
        boolean hidden = ownerGraph.isHideGraph();
        if(!hidden){
            //this method should be given an node in the main hierarchy, not a folding or hiding node
            deepCollapsedNode = node;
        }
        // Walk upward one owner graph per step and keep overwriting the result with each collapsed
        // parent found. The last one kept is the outermost collapsed ancestor below commonOwner.
        // For example, in A > B(collapsed) > C(collapsed) > node, the result is B.
        while (!hidden && (ownerGraph != commonOwner)) {
            Object parent = ownerGraph.getParent();
            // An owner graph whose parent is not a drawing node has no node ancestor to stand for
            // it, so no meta-edge endpoint can be derived.
            if(!(parent instanceof TSDNode)) return null;
            TSDNode parentNode = (TSDNode) parent;
            ownerGraph = (TSDGraph) parentNode.getOwnerGraph();
            // Once the walk enters a hide graph, the node is not part of the displayed hierarchy.
            // The result is cleared and the walk stops.
            if (ownerGraph.isHideGraph()) {
                hidden = true;
                deepCollapsedNode = null;
            } else if (parentNode.isCollapsed()) {
                deepCollapsedNode = parentNode;
            }
        }
        return deepCollapsedNode;
    }

    /**
     * Builds meta-edges given the list of node pairs and an existing list
     * of meta-edges. For every pair with two end nodes, a meta-edge is
     * added, carrying the connectors of the pair unless connectors are
     * ignored. Then the given old meta-edges are removed from their owner
     * graphs. Any user-defined subclass would override this method
     * for customization of meta-edges.
     *
     * @param pairs
     * @param representedEdges
     * @param edges
     * @param type
     */
    public void updateMetaEdges(List pairs, List representedEdges, List edges, int type) {
   
        // New meta-edges are added before the old ones are removed, so both can exist at once
        // during this method.
        Iterator pairIter = pairs.iterator();
        TSDNodePair pair;
        List actuallyAdded = new Vector();
        while (pairIter.hasNext()) {
            pair = (TSDNodePair) pairIter.next();
            if((pair.getFirstNode()!=null)&&(pair.getSecondNode()!=null)){
                TSDEdge metaEdge = addMetaEdge(pair.getFirstNode(), pair.getSecondNode(), type);
                if(!getIgnoreConnectorsForMetaEdges()){
                    if(pair.getFirstConnector()!=null){
                        metaEdge.setSourceConnector(pair.getFirstConnector());
                    }
                    if(pair.getSecondConnector()!=null){
                        metaEdge.setTargetConnector(pair.getSecondConnector());
                    }
                }
                actuallyAdded.add(metaEdge);
            }
        }        
        // Old meta-edges are removed only if they are still owned, so an edge that was already
        // removed, or that appears twice in the list, is skipped.
        for(TSDEdge oldEdge: (List<TSDEdge>)representedEdges){
            if(oldEdge.isOwned()){
                oldEdge.getOwnerGraph().remove(oldEdge);
            }
        }
        //we will use the actually added meta-edges as the new ones
        edges.clear();
        edges.addAll(actuallyAdded);
       
    }

    /**
     * Like the other <tt>updateMetaEdges</tt> method, but adds the meta-edges
     * without a type.
     * @param pairs
     * @param representedEdges
     * @param edges
     */
    public void updateMetaEdges(List pairs, List representedEdges, List edges) {
   
        // Same steps as the typed overload, but it calls the untyped addMetaEdge.
        Iterator pairIter = pairs.iterator();
        TSDNodePair pair;
        List actuallyAdded = new Vector();
        while (pairIter.hasNext()) {
            pair = (TSDNodePair) pairIter.next();
            if((pair.getFirstNode()!=null)&&(pair.getSecondNode()!=null)){
                TSDEdge metaEdge = addMetaEdge(pair.getFirstNode(), pair.getSecondNode());
                if(!getIgnoreConnectorsForMetaEdges()){
                    if(pair.getFirstConnector()!=null){
                        metaEdge.setSourceConnector(pair.getFirstConnector());
                    }
                    if(pair.getSecondConnector()!=null){
                        metaEdge.setTargetConnector(pair.getSecondConnector());
                    }
                }
                actuallyAdded.add(metaEdge);
            }
        }        
        for(TSDEdge oldEdge: (List<TSDEdge>)representedEdges){
            if(oldEdge.isOwned()){
                oldEdge.getOwnerGraph().remove(oldEdge);
            }
        }
        //we will use the actually added meta-edges as the new ones
        edges.clear();
        edges.addAll(actuallyAdded);
       
    }

    /**
    * Builds an up to date list of meta-edges within the graph hierarchy.
    *
    * @param edges    A list to be filled with meta-edges.
    * @param useAlive Passed on to each graph when building its meta-edges.
    * @param deep     Passed on to <tt>graphs</tt> and to each graph when
    * building its meta-edges.
    */
    public void buildAllMetaEdges(List edges,
            boolean useAlive,
            boolean deep) {

        if (edges == null) {

            return;

        }

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(deep)) {

            graph.buildMetaEdges(edges, useAlive, deep);

        }        
    }

    /**
     * Adds a meta-edge between a pair of nodes. The method is put in this class
     * if future customization is desired. Before constructing the meta-edge,
     * the nodes are checked to ensure that the source and target are correct
     * and if either are <tt>null</tt>, then this method does not have any
     * effect.
     *
     * @param node      Source node.
     * @param otherNode Target node.
     * @param type      The type of meta-edge.
     * @return The added meta-edge.
     */
    protected TSDEdge addMetaEdge(
            TSDNode node,
            TSDNode otherNode,
            int type) {
        // The type is ignored here. A subclass can override this to act on it.
        return addMetaEdge(node, otherNode);
    }
    
    /**
     * Adds a meta-edge between a pair of nodes. The method is put in this class
     * if future customization is desired. Before constructing the meta-edge,
     * the nodes are checked to ensure that the source and target are correct
     * and if either are <tt>null</tt>, then this method does not have any
     * effect.
     *
     * @param node      Source node.
     * @param otherNode Target node.
     * @return The added meta-edge.
     */
    protected TSDEdge addMetaEdge(
            TSDNode node,
            TSDNode otherNode) {

        TSDEdge metaEdge = null;
        // A null end yields null, and updateMetaEdges never calls this with one. The edge is
        // inserted before it is flagged as meta, so insert routing applies to it like any edge.
        if ((node != null) && (otherNode != null)) {
            metaEdge = (TSDEdge) this.newEdge();
            this.insert(metaEdge, node, otherNode);
            metaEdge.setMetaEdge(true);
        }
        return metaEdge;
    }

    public boolean getReflexiveMetaEdgeReplacement() {

        return this.reflexiveMetaEdgeReplacement;

    }

    public void setReflexiveMetaEdgeReplacement(boolean flag) {

        this.reflexiveMetaEdgeReplacement = flag;

    }

    public boolean getIgnoreConnectorsForMetaEdges() {

        return this.ignoreConnectorsForMetaEdges;

    }

    public void setIgnoreConnectorsForMetaEdges(boolean flag) {

        this.ignoreConnectorsForMetaEdges = flag;

    }

    public boolean getCompressMetaEdges() {

        return this.compressMetaEdges;

    }

    public void setCompressMetaEdges(boolean flag) {

        this.compressMetaEdges = flag;

    }

    /**
     * Returns null for a non-meta selector, and an empty list when there is no inter-graph.
     */
    public List getRepresentedEdgeList(TSDEdge selector){
        if(!selector.isMetaEdge()){
            return null;
        }
        List representedEdgeList = new ArrayList();
        if(this.queryIntergraph()!=null){
            TSDNodePair toMatch = null;
            // Recomputes, for each non-meta inter-graph edge, the pair its meta-edge would have,
            // and keeps the edges whose pair matches the selector.
            for (TSDEdge edge : (List<TSDEdge>) ((TSDGraph) this.queryIntergraph()).disconnectedEdges()) {
                if (!edge.isMetaEdge()) {
                    boolean includeRep = true;
                    toMatch = new TSDNodePair();
                    checkMetaEdge(edge, toMatch);
                    // If the node pair is non-null, then a meta-edge should be
                    // constructed between them
                    if (toMatch.getFirstNode() != null && toMatch.getSecondNode() != null) {

                        if (!getReflexiveMetaEdgeReplacement()
                                && (toMatch.getFirstNode() == toMatch.getSecondNode())) {
                            includeRep = false;
                        }
                        // If the nodes and connectors match the selector.
                        if (includeRep
                                && (toMatch.getFirstNode() == selector.getSourceNode())
                                && (toMatch.getSecondNode() == selector.getTargetNode())
                                && (toMatch.getSecondConnector() == selector.getTargetConnector())
                                && (toMatch.getFirstConnector() == selector.getSourceConnector())) {
                            // this edge is represented by the selector
                            representedEdgeList.add(edge);
                        }
                    }
                }
            }
        }
        return representedEdgeList;
    }
    
    /**
     * Gets the top level graph in this hierarchy. If it has not been set and
     * there is exactly one graph, that graph becomes the main display graph.
     * Otherwise a new graph is added, without firing events, and used as the
     * main display graph.
     *
     * @return TSDGraph the main graph.
     */
    public TSDGraph getMainDisplayGraph() {
        // This getter has side effects. With no main graph set, a single graph is adopted; with
        // zero or several graphs, a new graph is added.
        if (mainDisplayGraph == null) {
            // if there is only one graph in this hierarchy, designate this
            // graph as the main display graph.
            if (this.numberOfGraphs() == 1) {
                this.setMainDisplayGraph((TSDGraph) this.graphs().get(0));
            } else {
                // check if we are firing events.  If we are then we need to set
                // the event firing to false before creating the new features.

                boolean fireEvents = this.getEventManager().isFiringEvents();
                // Events are suppressed only while the graph is created, and the caller's firing
                // state is restored afterward.
                this.getEventManager().setFireEvents(false);

                // Usually this method will get called when no graphs are
                // initialized within the graph manager.  But we may also get
                // here if the user closes all graphs.
                mainDisplayGraph = (TSDGraph) this.addGraph();

                // if fireEvents was true, then set to true now
                this.getEventManager().setFireEvents(fireEvents);
            }
        }
        return mainDisplayGraph;
    }

    /**
     * Sets the top level graph in this hierarchy. If the given graph is a
     * hide graph, <tt>TSDGraph.hideFromGraph</tt> is used to find the graph
     * that is actually displayed. The graph is only accepted if it is null or
     * owned by this manager and not an inter-graph. The viewability of all
     * graphs is updated and an event is fired with the old and new main
     * graph.
     *
     * @param mainDisplayGraph the graph that should be set as the main display
     * graph.
     */
    public void setMainDisplayGraph(TSDGraph mainDisplayGraph) {
        
        // Setting the same graph again does nothing and fires no event.
        if (mainDisplayGraph == this.mainDisplayGraph) {
            
            return;
        }
        
        final TSDGraph oldGraph = this.mainDisplayGraph;
        
        // if the main graph is a hide graph, get the graph being hidden from.
        if ((mainDisplayGraph != null) && mainDisplayGraph.isHideGraph()) {
            mainDisplayGraph = mainDisplayGraph.hideFromGraph();
        }
        
        // set this graph as the main graph if the graph is in this manager and
        // is not an intergraph.
        if ((mainDisplayGraph == null) 
                || ((mainDisplayGraph.getOwner() == this)
                    && !mainDisplayGraph.isIntergraph())) {
            
            this.mainDisplayGraph = mainDisplayGraph;
        }
        
        // make all graphs invisible, but then make all of the nested graphs of
        // this new main display graph visible.
        if (mainDisplayGraph != null) {
            
            // First every graph is made non-viewable, then only the graphs nested within the new
            // main graph are made viewable again. Setting null skips both steps and leaves
            // viewability as it was.
            List nestedGraphs = TSNestingManager.getNestedGraphsWithin(mainDisplayGraph);
            
            for (TSDGraph nestedGraph : (List<TSDGraph>)this.graphs(false)) {
                
                nestedGraph.setViewability(false);
                
            }
            
            for (TSDGraph nestedGraph : (List<TSDGraph>)nestedGraphs) {
                
                nestedGraph.setViewability(true);
                
            }
        }
        
        // the event manager will dispatch events to registered handlers.
        this.getEventManager().fireEvent(new TSDrawingChangeEvent(
                1L,
                new TSDrawingChangeEventData(this, oldGraph, this.mainDisplayGraph)));
        
    }
    
    /**
     * Generates a list of inter-graph edges whose source and target graphs
     * (taken as the graph hidden from, for hide graphs) have the same greatest
     * ancestor as the main display graph.
     *
     * @return The generated list of reachable inter-graph edges.
     */
    protected List reachableIntergraphEdgeList() {

        c8 interGraphList = new c8();

        Iterator interGraphIter = this.intergraphEdges().iterator();

        // Edges are kept only when both endpoint graphs, with hide graphs mapped to the graphs
        // they hide from, share the main graph's topmost ancestor. This call can create a main
        // graph when none exists.
        TSDGraph topLevelGraph = (TSDGraph) this.getMainDisplayGraph().getGreatestAncestor();

        TSDEdge edge;
        TSDGraph sgraph;
        TSDGraph tgraph;

        while (interGraphIter.hasNext()) {

            edge = (TSDEdge) interGraphIter.next();
            sgraph = (TSDGraph) edge.getSourceNode().getOwnerGraph();
            
            if(sgraph.isHideGraph()){
                sgraph = sgraph.hideFromGraph();
            }

            tgraph = (TSDGraph) edge.getTargetNode().getOwnerGraph();
            
            if(tgraph.isHideGraph()){
                tgraph = tgraph.hideFromGraph();
            }

            if ((sgraph.getGreatestAncestor() == topLevelGraph)
                    && (tgraph.getGreatestAncestor() == topLevelGraph)) {

                interGraphList.add(edge);

            }

        }

        return interGraphList;

    }

    /**
     * Finds a new main display graph for this graph manager. It tries to select
     * the nearest nested ancestor if possible and otherwise, selects a
     * nested child graph and, otherwise, any other graph, preferring graphs
     * that are not nested. The graph will not be selected if it is a hide
     * graph or an intergraph.
     *
     * @return the new main display graph, null if it could not be found.
     */
    TSDGraph findNewMainDisplayGraph() {

        TSDGraph newGraph = null;

        TSDGraph oldGraph = this.mainDisplayGraph;

        // With one graph or none, there is no alternative, and null is returned.
        if ((oldGraph != null) && (this.numberOfGraphs() > 1)) {

            // first, check the ancestors of the old main graph.
            ancestorCheck:
            if (oldGraph.nestedWithinGraph() != null) {

                TSDGraph firstAncestor = oldGraph.nestedWithinGraph();

                // the new graph is only set if it isn't a hide or intergraph
                if (!firstAncestor.isHideGraph() &&
                        !firstAncestor.isIntergraph()) {

                    newGraph = firstAncestor;

                    break ancestorCheck;

                }

            }

            // search through nested child graphs to find a candidate for the
            // new main graph.
            childCheck:
            if ((newGraph == null) && TSNestingManager.hasExpandedNodes(oldGraph)) {

                List childGraphList = new c7();
                TSNestingManager.buildNestedGraphList(oldGraph,
                        childGraphList, false);

                for (Object o : childGraphList) {

                    newGraph = (TSDGraph) o;

                    if ((newGraph != oldGraph) &&
                            !newGraph.isHideGraph() &&
                            !newGraph.isIntergraph()) {

                        break childCheck;

                    }

                    // Reset so a rejected candidate does not leak out of the loop as the result.
                    newGraph = null;

                }

            }

            // if neither of the graphs above work, check against all other graphs.
            altCheck:
            if (newGraph == null) {

                TSDGraph suspect = null;

                for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

                    if ((graph != oldGraph) &&
                            !graph.isHideGraph() &&
                            !graph.isIntergraph()) {

                        // Remember any acceptable graph as a fallback in case no graph outside the
                        // nesting exists.
                        suspect = graph;

                        if (!TSNestingManager.isNested(graph)) {

                            newGraph = graph;

                            break altCheck;

                        }

                    }

                }

                if (newGraph == null) {
                    newGraph = suspect;
                }

            }

        }

        return newGraph;

    }

    /**
     * Gets the nearest common nested owner graph from the source and target
     * nodes of the edge. If the nearest common ancestor is not nested, returns
     * null.
     *
     * @param representedEdge The edge in question.
     * @return the common nested owner graph, null if there isn't one.
     */
    TSDGraph getCommonNestedGraphOwner(final TSDEdge representedEdge) {

        final TSDNode sn = (TSDNode) representedEdge.getSourceNode();
        final TSDNode tn = (TSDNode) representedEdge.getTargetNode();
        // Uses the owner graphs of both endpoints; the result is null when they share no nested
        // ancestor.
        final TSDGraph muniPod = this.getCommonNestedGraphOwner((TSDGraph) sn.getOwnerGraph(), (TSDGraph) tn.getOwnerGraph());
        return muniPod;
    }
    
    /**
     * Finds the least common nested ancestor graph of a pair of graphs.
     * If no such common ancestor can be found, <code>null</code> is returned.
     *
     * @param owner1 one graph.
     * @param owner2 other graph.
     * @return the common nested ancestor graph.
     */
    TSDGraph getCommonNestedGraphOwner(final TSDGraph owner1, final TSDGraph owner2) {

        if ((owner1 == null) || (owner2 == null)) {
            return null;
        }

        TSDGraph solutionGraph;

        // Identical graphs are their own common ancestor, with no forest lookup.
        if (owner1 == owner2) {

            solutionGraph = (TSDGraph) owner1;

        } else {

            TSDChildGraphForest myForest = (TSDChildGraphForest)this.getChildGraphForest();

            // The forest lookup only considers nesting relations, so unrelated top graphs give
            // null.
            TSChildGraphForestNode commonAncestor = myForest.leastCommonNestedAncestor(owner1.getChildGraphForestNode(),
                    owner2.getChildGraphForestNode());

            if (commonAncestor != null) {
                solutionGraph = (TSDGraph) commonAncestor.getGraph();
            } else {
                solutionGraph = null;
            }

        }

        return solutionGraph;

    }
    
    /**
     * Finds the lowest common owner graph of a pair of graphs, walking up
     * through hide graphs and parent graphs.
     * If no such common ancestor can be found, <code>null</code> is returned.
     *
     * @param owner1 one graph.
     * @param owner2 other graph.
     * @return the common owner graph.
     */
    public TSGraph getCommonOwnerGraph(final TSGraph owner1, final TSGraph owner2) {

        if ((owner1 == null) || (owner2 == null)) {
            return null;
        }

        TSDGraph solutionGraph;

        if (owner1 == owner2) {

            solutionGraph = (TSDGraph) owner1;

        } else {
            
            // Depth counts the graph itself plus every step up through hide graphs and parents.
            // For example, a graph nested two levels under a root has depth 3 and the root has
            // depth 1; the deeper walker is first lifted by the difference (here 2).
            int count1 = getDepth((TSDGraph) owner1);
            int count2 = getDepth((TSDGraph) owner2);

            int min = Math.min(count1, count2);

            // temporary owners being advanced up the hierarchy
            TSDGraph tempOwner1 = (TSDGraph) owner1;
            TSDGraph tempOwner2 = (TSDGraph) owner2;

            // If graph 1 is deeper in the hierarchy than graph2, the following
            // loop advances the temporary owner to a common level.
            for (int i = 0; i < count1 - min; i++) {
                tempOwner1 = getUnhiddenParent(tempOwner1);
            }

            // If graph 2 is deeper in the hierarchy than graph1, the following
            // loop advances the temporary owner to a common level.
            for (int i = 0; i < count2 - min; i++) {
                tempOwner2 = getUnhiddenParent(tempOwner2);
            }

            // advance both owners together until they meet; if there is no
            // common ancestor, both end up null.
            while (tempOwner1 != tempOwner2) {

                tempOwner1 = getUnhiddenParent(tempOwner1);

                tempOwner2 = getUnhiddenParent(tempOwner2);
            }

            // The meeting point can be a hide graph. The result is reported as the graph it hides
            // from, so callers always get a graph of the main hierarchy.
            if (tempOwner1 != null && tempOwner1.isHideGraph()) {
                tempOwner1 = tempOwner1.hideFromGraph();
            }

            solutionGraph = tempOwner1;

        }

        return solutionGraph;

    }
    
    /**
     * Returns the next graph up in the hierarchy: for a hide graph the graph
     * it hides from, otherwise the transform graph of its owned parent.
     *
     * @param g the graph
     * @return the next graph up, or null if there is none
     */
    private TSDGraph getUnhiddenParent(TSDGraph g) {
        // A hide graph steps to the graph it hides from, not to a parent node. A graph whose
        // parent is missing or unowned is a top of the hierarchy and yields null, which ends
        // getDepth and the meeting loop.
        TSDGraph s;
        if (g.isHideGraph()) {
            s = (TSDGraph) g.hideFromGraph();
            return s;
        } else if (g.getParent() != null && g.getParent().isOwned()) {
            s = (TSDGraph) g.getParent().getTransformGraph();
            return s;
        }
        return null;
    }

    /**
     * Finds the depth of the graph, i.e. the number of graphs on the way up
     * the hierarchy, counting the graph itself.
     *
     * @param g The graph for which depth is sought.
     * @return The depth of the graph.
     */
    private int getDepth(TSDGraph g) {
        
        TSDGraph temp = g;
        int count = 0;
        // The count includes the starting graph, so a non-null graph always has a depth of at
        // least 1.
        while (temp != null) {

            temp = getUnhiddenParent(temp);
            count++;
        }
        return count;
    }

    /**
     * Gets a refreshed list of the reachable edges.
     *
     * @return the new list of reachable edges.
     */
    public List buildReachableIntergraphEdges() {

        List reachable = new c7();
        TSDEdge edge;

        for (Iterator iter = this.intergraphEdges().iterator(); iter.hasNext();) {

            edge = (TSDEdge) iter.next();

            // This checks each edge's own reachable flag; no hierarchy walk is done.
            if (edge.isReachable()) {
                reachable.add(edge);
            }

        }

        return reachable;

    }

    /**
     * Gets a refreshed list of the viewable edges.
     *
     * @return the new list of viewable edges.
     */
    public List buildViewableIntergraphEdges() {

        List viewable = new c7();
        TSDEdge edge;

        for (Iterator iter = this.intergraphEdges().iterator(); iter.hasNext();) {

            edge = (TSDEdge) iter.next();

            if (edge.isViewable()) {
                viewable.add(edge);
            }

        }

        return viewable;

    }
    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various edges.
     * @return the list of edges that satisfy the search criteria.
     */
    public List buildEdges(int flags) {
        
        return buildEdges(flags, false);
        
    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various edges.
     * @param recurseHidingGraphs should the algorithm recurse hiding graphs once they've been
     * found.
     * @return the list of edges that satisfy the search criteria.
     */
    public List buildEdges(int flags, boolean recurseHidingGraphs) {

        List graphEdges = new c7(); // the list that will be returned
        
        // Unlike buildNodes, this iterates graphs(true), so the inter-graph's edges are included.
        for (TSDGraph graph : (List<TSDGraph>)this.graphs(true)) {

            graphEdges.addAll(graph.buildEdges(flags));

            // The hide graph of each non-hide graph is searched as well when requested. Hide
            // graphs themselves are not expanded again.
            if (recurseHidingGraphs && !graph.isHideGraph() && (graph.hideGraph() != null)) {
                
                graphEdges.addAll(graph.hideGraph().buildEdges(flags));
            
            }

        }

        return graphEdges;

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various nodes.
     * @return the list of nodes that satisfy the search criteria.
     */
    public List buildNodes(int flags) {
        
        return buildNodes(flags, false);
        
    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags
     * @param recurseHidingGraphs should the algorithm recurse hiding graphs once they've been
     * found.
     * @return the list of nodes that satisfy the search criteria.
     */
    public List buildNodes(int flags, boolean recurseHidingGraphs) {

        List graphNodes = new c7(); // the list that will be returned

        // graphs(false) is used here, so the inter-graph is skipped.
        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

            graphNodes.addAll(graph.buildNodes(flags));

            if (recurseHidingGraphs && !graph.isHideGraph() && (graph.hideGraph() != null)) {
                
                graphNodes.addAll(graph.hideGraph().buildNodes(flags));
            
            }

        }

        return graphNodes;

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various graphs.
     * @return the list of graphs that satisfy the search criteria.
     */
    public List buildGraphs(int flags) {

        List tempList = this.graphs(true); // all graphs in the graph manager
        // hierarchy

        List graphList = new c7();

        // get the flag combinations
        final boolean viewable = (flags & VIEWABLE) != 0;
        final boolean unviewable = (flags & UNVIEWABLE) != 0;
        final boolean reachable = (flags & REACHABLE) != 0;
        final boolean unreachable = (flags & UNREACHABLE) != 0;

        boolean selected;

        for (Iterator iter = tempList.iterator(); iter.hasNext();) {

            selected = true;

            final TSDGraph graph = (TSDGraph)iter.next();

            selected &= ((viewable && graph.isViewable())
                    || !viewable);
            selected &= ((unviewable && !graph.isViewable())
                    || !unviewable);

            selected &= ((reachable && graph.isReachable())
                    || !reachable);
            selected &= ((unreachable && !graph.isReachable())
                    || !unreachable);

            if (selected) {
                graphList.add(graph);
            }

        }

        return graphList;

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which you are listed with their descriptions.
     *
     * @param flags the various flags of the various node labels.
     * @return the list of graphs that satisfy the search criteria.
     */
    public List buildNodeLabels(int flags) {

        return buildNodeLabels(flags, false);

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags
     * @param recurseHidingGraphs should the algorithm recurse hiding graphs once they've been
     *                       found.
     * @return the list of graphs that satisfy the given search criteria.
     */
    public List buildNodeLabels(int flags, boolean recurseHidingGraphs) {

        List rawList = this.graphs(false); // a list of all graphs within the
        // graph manager hierarchy

        List graphObjs = new c7();

        for (TSDGraph graph : (List<TSDGraph>)rawList) {
            graphObjs.addAll(graph.buildNodeLabels(flags));

            if (recurseHidingGraphs && !graph.isHideGraph() && (graph.hideGraph() != null)) {
                
                graphObjs.addAll(graph.hideGraph().buildNodeLabels(flags));
            
            }

        }

        return graphObjs;

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various edge labels.
     * @return the list of graphs that satisfy the search criteria.
     */
    public List buildEdgeLabels(int flags) {

        return buildEdgeLabels(flags, false);

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags
     * @param recurseHidingGraphs
     * @return the list of graphs that satisfy the given search criteria.
     */
    public List buildEdgeLabels(int flags, boolean recurseHidingGraphs) {

        // graphs(true) includes the inter-graph, whose edge labels are then counted too.
        List rawList = this.graphs(true); // a list of all graphs within the
        // graph manager hierarchy

        List graphObjs = new c7();

        for (TSDGraph graph : (List<TSDGraph>)rawList) {
            
            graphObjs.addAll(graph.buildEdgeLabels(flags));

            if (recurseHidingGraphs && !graph.isHideGraph() && (graph.hideGraph() != null)) {
                
                graphObjs.addAll(graph.hideGraph().buildEdgeLabels(flags));
                
                // Labels of the hide graph's disconnected edges are added on top of those from
                // buildEdgeLabels, so an edge reported by both contributes its labels twice.
                for (TSDEdge edge : (List<TSDEdge>)graph.hideGraph().disconnectedEdges()) {
                    
                    graphObjs.addAll(edge.labels());
                    
                }
                
            }

        }

        return graphObjs;

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags the various flags of the various connector labels
     * @return the list of graphs that satisfy the search criteria.
     */
    public List buildConnectorLabels(int flags) {

        return buildConnectorLabels(flags, false);

    }

    /**
     * This method is useful for applying a general search on the hierarchy. It
     * uses the bit flags, all of which are listed with their descriptions.
     *
     * @param flags
     * @param recurseHidingGraphs
     * @return the list of graphs that satisfy the given search criteria.
     */
    public List buildConnectorLabels(int flags, boolean recurseHidingGraphs) {

        List rawList = this.graphs(false); // a list of all graphs within the
        // graph manager hierarchy

        List graphObjs = new c7();

        for (TSDGraph graph : (List<TSDGraph>)rawList) {
            
            graphObjs.addAll(graph.buildConnectorLabels(flags));

            if (recurseHidingGraphs && !graph.isHideGraph() && (graph.hideGraph() != null)) {
                
                graphObjs.addAll(graph.hideGraph().buildConnectorLabels(flags));
            
            }

        }

        return graphObjs;

    }

    /**
     * Sets the geometry change notification flag on all of the graphs.
     * This also sets the flag on the hide graph if one exists.
     *
     * @param b determines if the geometry change is notified of or not.
     */
    public void setGeometryChangeNotified(boolean b) {
        
        TSDGraph hideGraph = null;
        
        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {
            
            graph.setGeometryChangeNotified(b);
            
            // Each graph's hide graph gets the same notification state as its graph.
            if((hideGraph = graph.hideGraph()) != null)
            
                hideGraph.setGeometryChangeNotified(b);
            
        }
        
    }
    
    /**
     * @return if the manager is recomputing bounds of all graphs
     */
    public boolean isBoundsUpdatingEnabled() {
        return recomputeBounds;
    }

    /**
     * @param recomputeBounds if {@code true} the manager will recompute the
     *                        bounds of all the graphs.
     */
    public void setBoundsUpdatingEnabled(final boolean recomputeBounds) {
        this.recomputeBounds = recomputeBounds;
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
                
                // Events are muted only for the hide graph's bounds update. Visible graphs still
                // fire as usual.
                boolean fireEvents = this.getEventManager().isFiringEvents();
                this.getEventManager().setFireEvents(false);

                hideGraph.updateBounds();
                
                this.getEventManager().setFireEvents(fireEvents);
                
            }
        }
    }
    
    
    /**
     * Use this method to load a GMF file into an empty graph manager.
     *
     * @param r Reader to read the stream from.
     * @throws IOException when I/O or parse error occurs.
     */
    public void readGMF(Reader r) throws IOException {
        // Use the other readGMF method and specify the coordinate option as true.
        this.readGMF(r, true);

    }
    
    /**
     * Use this method to load a GMF file into an empty graph manager.
     *
     * @param r Reader to read the stream from.
     * @param copyCoordinates Set to <code>true</code> if the coordinates from
     * the file are to be copied into the graph manager.
     * @throws IOException when I/O or parse error occurs.
     */
    public void readGMF(Reader r,boolean copyCoordinates) throws IOException {
        // The flag stays set for the whole read. emptyTopology runs first, so the file is always
        // loaded into an empty manager.
        this.readingInProgress = true;
        this.emptyTopology();
        ad reader = (ad) this.newGMFReader(r);
        reader.a(this,copyCoordinates);
        this.readingInProgress = false;
        // Bounds are recomputed after the flag is cleared, once the whole file is in place.
        this.updateBounds();
    }

    /**
     * Use this method to load a GMF file into an empty graph manager.
     *
     * @param r Reader to read the stream from.
     * @param config <tt>TSOptionData</tt> object that will be filled up by the
     * reader.
     * @throws IOException when I/O or parse error occurs.
     */
    public void readGMF(Reader r, TSOptionData config) throws IOException {
        this.readGMF(r, config, true);        
    }
    
    /**
     * Use this method to load a GMF file into an empty graph manager.
     *
     * @param r Reader to read the stream from.
     * @param config <tt>TSOptionData</tt> object that will be filled up by the
     * reader.
     * @param copyCoordinates Set to <code>true</code> if the coordinates from
     * the file are to be copied into the graph manager.
     * @throws IOException when I/O or parse error occurs.
     */
    public void readGMF(Reader r, TSOptionData config, boolean copyCoordinates) throws IOException {
        
        // Same order as the two-argument readGMF: flag set, topology emptied, read, flag cleared,
        // bounds updated.
        this.readingInProgress = true;
        this.emptyTopology();
        ad reader = (ad) this.newGMFReader(r);
        // The option data is handed to the reader before the graph is read.
        reader.a(config);
        reader.a(this, copyCoordinates);
        this.readingInProgress = false;
        this.updateBounds();
        
    }
    
    boolean isFileReadingInProgress() {
        return readingInProgress;
    }

    public void setReadingInProgress(final boolean readingInProgress) {
        this.readingInProgress = readingInProgress;
    }
    
    /**
     * Gets the number of edge labels in a collection of recursively queried
     * graphs.
     *
     * @return int
     */
    public int numberOfEdgeLabels() {

        int sum = 0;

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(true)) {

            sum += graph.numberOfEdgeLabels();

        }

        return sum;

    }

    /**
     * Gets the number of viewable nodes in the graph manager.
     *
     * @return int
     */
    public int numberOfViewableNodes() {

        int viewableNodes = 0;
        Iterator gIter = this.graphs(false).iterator();
        TSDGraph graph;

        while (gIter.hasNext()) {

            graph = (TSDGraph) gIter.next();

            if (graph.isViewable()) {

                viewableNodes += graph.numberOfNodes();

            }

        }

        return viewableNodes;

    }

    /**
     * Gets the number of viewable edges in the graph manager: all edges of
     * viewable graphs plus the viewable inter-graph edges.
     *
     * @return int
     */
    public int numberOfViewableEdges() {

        int viewableEdges = 0;
        Iterator gIter = this.graphs(false).iterator();
        TSDGraph graph;

        while (gIter.hasNext()) {

            graph = (TSDGraph) gIter.next();

            if (graph.isViewable()) {

                viewableEdges += graph.numberOfEdges();

            }

        }

        // Viewable inter-graph edges are added to the edges of viewable graphs, because
        // graphs(false) excludes the inter-graph.
        if (this.queryIntergraph() != null) {

            TSDEdge edge;

            for (Iterator eIter = this.intergraphEdges().iterator(); eIter.hasNext();) {

                edge = (TSDEdge) eIter.next();

                if (edge.isViewable()) {

                    viewableEdges++;

                }

            }

        }

        return viewableEdges;

    }

    /**
     * Gets the number of viewable inter-graph edges in the graph manager.
     *
     * @return the number of these type of intergraph edges.
     */
    public int numberOfViewableIntergraphEdges() {

        int viewableIntergraphEdges = 0;

        if (this.queryIntergraph() != null) {

            List interEdges = this.intergraphEdges();

            if (!interEdges.isEmpty()) {

                TSDEdge edge;

                for (Iterator iter = interEdges.iterator(); iter.hasNext();) {

                    edge = (TSDEdge) iter.next();

                    if (edge.isViewable()) {

                        viewableIntergraphEdges += 1;

                    }

                }

            }

        }

        return viewableIntergraphEdges;

    }

    /**
     * Returns the number of viewable edge labels in the graph manager.
     *
     * @return The number of viewable edge labels in the graph manager.
     */
    public int numberOfViewableEdgeLabels() {

        int count = 0;
        Iterator iter;
        TSDEdge edge;
        TSDGraph graph;

        for (iter = this.graphs(true).iterator(); iter.hasNext();) {

            graph = (TSDGraph) iter.next();


            // For the inter-graph, labels are counted per viewable edge. Any other graph
            // contributes all its edge labels only when the graph itself is viewable.
            if (graph.isIntergraph()) {

                // we count each inter-graph edge as having viewable labels if it is
                // viewable.

                for (Iterator edgeIter = graph.disconnectedEdges().iterator(); edgeIter.hasNext();) {

                    edge = (TSDEdge) edgeIter.next();

                    if (edge.isViewable()) {

                        count += edge.labels().size();

                    }

                }

            } else if (graph.isViewable()) {

                // if the graph is viewable, we count the edges within the graph
                // as having viewable labels.

                count += graph.numberOfEdgeLabels();

            }

        }

        return count;

    }

    /**
     * Returns the number of node labels in the graph manager.
     *
     * @return The number of node labels in the graph manager.
     */
    public int numberOfNodeLabels() {

        int count = 0;

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

            count += graph.numberOfNodeLabels();

        }

        return count;

    }

    /**
     * Returns the number of viewable node labels in the graph manager.
     *
     * @return The number of viewable node labels in the graph manager.
     */
    public int numberOfViewableNodeLabels() {

        int count = 0;

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

            if (graph.isViewable()) {

                count += graph.numberOfNodeLabels();

            }

        }

        return count;

    }

    /**
     * Returns the number of connector labels in the graph manager.
     *
     * @return The number of connector labels in the graph manager.
     */
    public int numberOfConnectorLabels() {

        int count = 0;

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

            count += graph.numberOfConnectorLabels();

        }

        return count;

    }

    /**
     * Returns the number of viewable connector labels in the graph manager.
     *
     * @return The number of viewable connector labels in the graph manager.
     */
    public int numberOfViewableConnectorLabels() {

        int count = 0;

        for (TSDGraph graph : (List<TSDGraph>)this.graphs(false)) {

            if (graph.isViewable()) {

                count += graph.numberOfConnectorLabels();

            }

        }

        return count;

    }

    /**
     * Indicates if there are any folder nodes in the main display graph or
     * the graphs nested within it.
     *
     * @return whether there are any folder nodes that are viewable.
     */
    public boolean hasViewableFolderNodes() {

        // Determine if we currently have any viewable folders, searching the
        // nested graphs breadth first from the main display graph.

        boolean hasViewableFolderNodes = false;

        List nestedGraphList = new c7();
        // Breadth-first search from the main graph through nested graphs, stopping at the first
        // graph with folder nodes. Calling this may create a main graph.
        nestedGraphList.add(this.getMainDisplayGraph());

        TSDGraph nestedGraph;

        while (!hasViewableFolderNodes && !nestedGraphList.isEmpty()) {

            nestedGraph = (TSDGraph) nestedGraphList.remove(0);

            hasViewableFolderNodes = TSFoldingManager.getManager(this).hasFolderNodes(nestedGraph);

            if (!hasViewableFolderNodes) {

                Vector nestedWithinObjects = new Vector();

                TSNestingManager.buildNestedGraphList(nestedGraph, nestedWithinObjects, false);

                nestedGraphList.addAll(nestedWithinObjects);

            }

        }

        return hasViewableFolderNodes;

    }
    
    /**
     * Marks all graphs of the given <tt>TSDGraphManager</tt> with
     * the given setting.
     *
     * @param mgr  The graph manager whose graphs are marked.
     * @param mark A boolean.
     * @param includeInterGraph Passed on to <tt>graphs</tt>.
     */
    static void markGraphs(final TSDGraphManager mgr, final boolean mark, final boolean includeInterGraph) {
        
        // includeInterGraph decides whether the inter-graph is marked too.
        List graphs = mgr.graphs(includeInterGraph);
        markGraphs(graphs, mark);
        
    }

    /**
     * Marks all graphs in a list of the same <tt>TSDGraphManager</tt> with
     * the given setting.
     *
     * @param graphList  A parameter.
     * @param mark A boolean.
     */
    static void markGraphs(final List graphList, final boolean mark) {
        
        for (TSDGraph graph : (List<TSDGraph>)graphList) {
            
            graph.setMarked(mark);
            
        }

    }

    /**
     * Returns true,  since graph manager is inherently deep. Override this
     * method to configure graph manager accordingly.
     *
     * @return    A boolean.
     */
    public boolean deep() {

        return true;

    }

    /**
     * Returns the level number of this graph manager.
     *
     * @return The number.
     */
    public int levelNumber() {

        return 1;

    }

    /**
     * Creates a new TSDGraph.
     *
     * @return    TSGraph - the newly created graph.
     */
    protected TSGraph newGraph() {

        return new TSDGraph();

    }

    /**
     *  Creates and returns an empty graph. The id is not used.
     * @param id the requested id.
     * @return The newly created graph.
     */

    protected TSGraph newGraph(int id) {
        // The id is ignored, so the new graph gets whatever id the normal creation path assigns.
        return new TSDGraph();
    }

    /**
     * Creates a new TSDGraph to be used as a copy of another graph.
     *
     * @return    TSGraph - the newly created graph.
     */
    protected TSGraph newIntergraph() {

        return new TSDGraph();

    }

    /**
     *  Creates and returns a new inter-graph. The id is not used.
     * @param id the requested id.
     * @return The newly created intergraph.
     */
    protected TSGraph newIntergraph(int id) {

        return new TSDGraph();


    }

    /**
     * Returns a new TSDEdge.
     *
     * @return a new {@link TSDEdge}.
     */
    protected TSEdge newEdge() {

        return new TSDEdge();

    }

    /**
     * Creates a new drawing edge. The id is not used.
     * @return TSEdge the newly created {@link TSDEdge}.
     */
    protected TSEdge newEdge(int id) {

        return new TSDEdge();

    }

    /**
     * Returns a new child graph forest.
     *
     * @return a new child graph forest.
     */
    protected TSChildGraphForest newChildGraphForest() {

        return new TSDChildGraphForest();

    }

    /**
     * Creates and returns a reader.
     *
     * @param reader the reader to use.
     * @return The newly created reader.
     */
    protected ae newGMFReader(final Reader reader) {

        // The result is cast to the graph package reader type that readGMF expects.
        return (ae) new ad(reader);

    }

    public TSNestingManager getNestingManager() {
        
        // Created lazily on first use and then reused for the life of this manager. The folding
        // and hiding managers below follow the same pattern.
        if (nestingManager == null) {
            
            nestingManager = new TSNestingManager(this);
        }
        return nestingManager;
        
    }

    public TSFoldingManager getFoldingManager() {
        if (foldingManager == null) {
            foldingManager = new TSFoldingManager(this);
        }
        return foldingManager;
        
    }
    
    public TSHidingManager getHidingManager() {
        if (hidingManager == null) {
            hidingManager = new TSHidingManager(this);
        }
        return hidingManager;
        
    }

}
