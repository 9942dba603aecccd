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
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c8;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Provides functionality for manipulating graphs that have folder nodes in them.
 * A folding operation moves existing nodes and the edges between them into the
 * child graph of a folder node. Unfolding removes the nodes/edges contained in
 * the folder and reinserts them into the graph that owns the folder node.
 */
public class TSFoldingManager extends TSComplexityManager {

    /**
     * Create a folding manager.
     *
     * @param graphManager Manager for associated graph.
     */
    public TSFoldingManager(TSDGraphManager graphManager) {
        super(graphManager);
        // The super constructor has already run with the argument when this check throws, because
        // the language requires the super call to come first.
        if (graphManager == null) {
            throw new NullPointerException("Cannot create nesting manager, graph manager is null");
        }
    }
    /**
     * Initialize fields.
     */
    @Override
    protected void reset() {
        super.reset();
        // fold and unfold use the hiding manager of the same graph manager, so it has to be set up
        // here before either is called.
        hidingManager = TSHidingManager.getManager(graphManager);
    }

    /**
     * Folds the specified nodes into a folder node. Method does nothing in the
     * case the nodes are not from the same graph.
     *
     * @param parent The folder node in the parent graph that represents the
     * folded nodes and graph.
     * @param subgraph Empty graph that becomes the child graph of the folder node.
     * @param nodes List of nodes in the given parent graph that are to be
     * folded into the folder node.
     * @param addSubgraphAsParent if <i>true</i>, the hidden nodes and edges
     * that are folded are hidden again in <i>subgraph</i>.
     * @return <i>true</i> if folding completed successfully.
     */
    public boolean fold(TSDNode parent, TSDGraph subgraph, List nodes,
            boolean addSubgraphAsParent) {
        db.a(db.bf);

        // Bounds updating stays off while nodes are checked and moved, and is turned on again with
        // a single update at 131.
        graphManager.setBoundsUpdatingEnabled(false);

        // Check nodes all have same owner.

        boolean ret = true;

        TSDGraph parentGraph = null;

        // A node in the hide graph counts as belonging to the visible graph it is hidden from. A
        // list mixing hidden and visible nodes of one graph is therefore accepted. A null or empty
        // list leaves parentGraph null, and the check at 104 then returns false.
        if (nodes != null && nodes.size() != 0) {
            Iterator iter = nodes.iterator();
            TSDNode currNode = (TSDNode)iter.next();
            parentGraph = (TSDGraph)currNode.getOwnerGraph();
            if (parentGraph == null) {
                ret = false;
            } else if (parentGraph.isHideGraph()) {
                parentGraph = parentGraph.hideFromGraph();
            }
            while (ret && iter.hasNext()) {
                currNode = (TSDNode)iter.next();
                TSDGraph curr =
                    (TSDGraph)currNode.getOwnerGraph();
                if (curr.isHideGraph()) {
                    curr = curr.hideFromGraph();
                }
                if (curr != parentGraph) {
                    ret = false;
                }
            }
            if (!ret) {
                graphManager.setBoundsUpdatingEnabled(true);
                return false;
            }
        }

        boolean foldResult = false;

        // The folder must sit in the same graph as the nodes, and the subgraph must be empty and
        // either already be the folder's child graph or be attachable as one. Folding into a hide
        // graph or intergraph is refused.
        if (parent != null && parent.getOwner() == parentGraph &&
            (parent.getChildGraph() == subgraph ||
             parent.getChildGraph() == null) &&
            subgraph != null && subgraph.numberOfNodes() == 0 &&
            subgraph.numberOfEdges() == 0 &&
            parentGraph != null && parentGraph.getOwnerGraphManager() != null &&
            !parentGraph.isHideGraph() && !parentGraph.isIntergraph()) {
            // allocate lists to compute into
            resultNodeList = new c8();
            resultEdgeList = new c8();
            
            if (!parent.hasChildGraph()) {
                parent.setChildGraph(subgraph);
            }

			// Marks on the nodes keep duplicates in the list from being folded twice. Nodes owned
			// by neither the parent graph nor its hide graph are skipped without any error. Marks
			// are cleared at 272 only for nodes that were collected and moved.
			performFold(parentGraph, parent, nodes, addSubgraphAsParent);
			foldResult = true;

            parent.setFolderNode(true);
            subgraph.updateBounds();
            parentGraph.updateBounds();
            TSConstRect subgraphBounds = new TSRect(subgraph.getLocalBounds());
            // The folder is recentred on its contents only when something was folded, so an empty
            // fold leaves the folder where it is.
            if (subgraph.nodes().size() != 0) {
                parent.setLocalCenter(subgraphBounds.getCenter());
            }
        }

        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();

        return foldResult;
    }

    /**
     * Do actual folding operation. The given graph is the parent graph that contains
     * all of the given nodes. Each given node will be removed
     * from the graph and placed as a member of the folded graph. The edge are updated
     * accordingly.
     * <p>
     * All edges connecting any two folded nodes are folded, those
     * connecting a node in the subgraph with nodes not in the subgraph are subgraph/parent
     * edges, and those connecting two nodes that are not in the fold are not translated
     * in any way.
     *
     * @param parentGraph Graph that is the current parent.
     * @param folderNode Folder node that defines the subgraph in <i>subgraph</i>.
     * @param nodes List of nodes in <i>parentGraph</i> that represent the subgraph.
     * @param hide Hide the subgraph structure of the folder node.
     */
    private void performFold(TSDGraph parentGraph, TSDNode folderNode,
            List nodes, boolean hide) {
        c8 removedEdges = new c8();
        c8 hiddenNodes = new c8();
        c8 hiddenEdges = new c8();
        TSDGraph subgraph;
        TSBaseEventManager eventManager;
        boolean fireEvents;
        TSDGraphManager hostManager;

        eventManager = getGraphManager().getEventManager();
        subgraph = (TSDGraph)folderNode.getChildGraph();
        hostManager = (TSDGraphManager)parentGraph.getOwner();

        TSDNode currNode;
        TSDEdge currEdge;

        // mark and collect the nodes to fold that belong to the parent graph
        // or to its hide graph
        for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
            currNode = (TSDNode)iter.next();
            if (currNode.isMarked()) {
                continue;
            }
            if (currNode.getOwner() != parentGraph &&
                currNode.getOwner() != parentGraph.hideGraph()) {
                continue;
            }
            resultNodeList.add(currNode);
            currNode.setMarked(true);
            if(TSHidingManager.isHidden( currNode ) )
                hiddenNodes.add( currNode );
        }

        // collect edges between folded nodes and edges incident to a folded node

        Iterator iter;
        for (iter = parentGraph.edges().iterator(); iter.hasNext(); ) {
            currEdge = (TSDEdge)iter.next();

            // An edge with both ends marked goes wholly into the subgraph. An edge with exactly
            // one marked end is still removed and reinserted, so it is placed again once its
            // folded end has a new owner. Edges with no marked end stay untouched.
            if (currEdge.getTargetNode().isMarked() &&
                currEdge.getSourceNode().isMarked()) {
                resultEdgeList.add(currEdge);
            } else if (currEdge.getTargetNode().isMarked() ||
                       currEdge.getSourceNode().isMarked()) {
                removedEdges.add(currEdge);
            }
        }
        for (iter = parentGraph.disconnectedEdges().iterator(); iter.hasNext(); ) {
            currEdge = (TSDEdge)iter.next();
            if (currEdge.getTargetNode().isMarked() ||
                currEdge.getSourceNode().isMarked()) {
                resultEdgeList.add(currEdge);
            }
        }
        
        // collect the hidden edges of the parent graph that touch the folded nodes
        hidingManager.getHiddenObjects(  parentGraph );
        c8 edges = (c8)hidingManager.getResultEdgeList();
        iter = edges.iterator();

        Vector hiddenIncidentEdges = new Vector();

        // Hidden edges follow the same split. A hidden edge with one folded end is kept only if
        // the edge or one of its end nodes is itself hidden.
        while( iter.hasNext() ) {
            currEdge = (TSDEdge)iter.next();
            if (currEdge.getTargetNode().isMarked() &&
                    currEdge.getSourceNode().isMarked()) {
                hiddenEdges.add( currEdge );
            } else if (currEdge.getTargetNode().isMarked() ||
                           currEdge.getSourceNode().isMarked()) {

                if(TSHidingManager.isHidden( currEdge ) ||
                        TSHidingManager.isHidden( (TSDNode)currEdge.getTargetNode() ) ||
                        TSHidingManager.isHidden( (TSDNode)currEdge.getSourceNode() ) ) {
                    hiddenIncidentEdges.add( currEdge );
                }
            }
        }
        resultEdgeList.addAll(hiddenEdges);  //include hidden edges between folded nodes in fold nodes group
        removedEdges.addAll( hiddenIncidentEdges );
        // unhide the collected hidden objects so they can be moved with the fold
        if(parentGraph.hideGraph()!=null)
        { 
        	hidingManager.unhide(parentGraph, hiddenNodes, hiddenEdges,  false );
            hidingManager.unhide(parentGraph, null, hiddenIncidentEdges,  false );
	    }

        resultEdgeList.addAll(removedEdges);  //these edges should all be part of the folded nodes

        fireEvents = eventManager.isFiringEvents();
        eventManager.setFireEvents(false);
        graphManager.setBoundsUpdatingEnabled(false);
        graphManager.setGeometryChangeNotified(false);

        // Every collected edge is removed before any node moves and reinserted at 277 only after
        // all nodes have moved. This way no edge is reinserted while one of its end nodes is
        // between graphs.
        for (iter = resultEdgeList.iterator(); iter.hasNext();) {
            // Firing is switched off again on every pass because each node or edge pass ends by
            // restoring the caller's firing state to send its own complexity change event. Only
            // that event reaches listeners, not the remove and insert events.
            eventManager.setFireEvents(false);
            currEdge = (TSDEdge) iter.next();
            hostManager.remove(currEdge);
        }

        // move each node into the subgraph, collapsing expanded nodes while they move
        for (iter = resultNodeList.iterator(); iter.hasNext();) {
            eventManager.setFireEvents(false);
            currNode = (TSDNode) iter.next();
            boolean wasExpanded = TSNestingManager.isExpanded(currNode);
            // An expanded node is collapsed for the move and expanded again afterwards. Its nested
            // content is not moved while it is open.
            if (wasExpanded) {
                TSNestingManager.collapse(currNode);
            }
            parentGraph.remove(currNode);
            subgraph.insert(currNode);
            if (wasExpanded) {
                TSNestingManager.expand(currNode);
            }

            eventManager.setFireEvents(fireEvents);
            hostManager.getEventManager().fireEvent(
                    new TSComplexityChangeEvent(4L,
                            new TSComplexityChangeEventData(currNode, null, null)));

            currNode.setMarked(false);
        }
        for (iter = resultEdgeList.iterator(); iter.hasNext();) {
            eventManager.setFireEvents(false);
            currEdge = (TSDEdge) iter.next();
            hostManager.insert(currEdge, currEdge.getSourceNode(),
                               currEdge.getTargetNode());
            eventManager.setFireEvents(fireEvents);
            hostManager.getEventManager().fireEvent(new TSComplexityChangeEvent(
                    8L,
                    new TSComplexityChangeEventData(currEdge, null, null)));
        }

        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();

        // The hide flag is named addSubgraphAsParent in fold.
        if (hide) {
        	// hide again the objects that were unhidden for the fold
            hidingManager.hide(subgraph, hiddenNodes, hiddenEdges);
        }
    }

    /**
     * Unfold an existing folder node. This is the reverse of folding the graph.
     *
     * @param folder The folder node.
     * @param expandAfterwards if <i>true</i>, the hidden objects of the child
     * graph are hidden again in the parent graph.
     * @return <i>true</i> if the folder node was successfully unfolded.
     */
    public boolean unfold(TSDNode folder, boolean expandAfterwards) {
        db.a(db.bf);
        TSSystem.tsAssert(folder != null);
        TSDGraph graph = (TSDGraph)folder.getOwner();
        TSSystem.tsAssert(graph != null);

        c8 edges = new c8();
        c8 nodes = new c8();
        boolean result = false;

        if (isFolderNode(folder)) {
            // A hidden folder is first unhidden into its visible graph. The recursive call then
            // runs the unfold proper on the now visible folder.
            if(TSHidingManager.isHidden( folder ) ) {
                List forUnhide = new c8();
                forUnhide.add( folder );
                hidingManager.unhide(
                    graph.hideFromGraph(), forUnhide, null, true );
                unfold( folder, expandAfterwards );
            } else {
                edges.clear();
                nodes.clear();

                TSExpTransform mapping = null;
                TSPoint currCenter;
                TSDEdge currEdge;
                TSDNode currNode;

                boolean enableUpdates = true;
                TSDGraph subgraph;
                subgraph = (TSDGraph)folder.getChildGraph();
                if (subgraph != null) {
                    currCenter = new TSPoint(subgraph.getLocalCenter());

                    // compute where each node should be moved if expanded or collapsed
                    if (TSNestingManager.isExpanded(folder)) {
                        //expanded
                        mapping = new TSExpTransform();
                        mapping.copy(subgraph.getTransform());
                        enableUpdates = subgraph.isBoundsUpdatingEnabled();
                        TSDGraphManager gm =
                            (TSDGraphManager)subgraph.getOwnerGraphManager();
                        gm.setBoundsUpdatingEnabled(false);
                    } else {
                        //collapsed
                        mapping = new TSExpTransform();
                        TSConstRect rect1 = subgraph.getLocalBounds();
                        TSConstRect rect2 = new TSRect(folder.getLocalBounds());
                        mapping.setOffsetX(
                            rect2.getCenterX() - rect1.getCenterX());
                        mapping.setOffsetY(
                            rect2.getCenterY() - rect1.getCenterY());
                    }
                    mapping.transformPoint(currCenter, currCenter);

                    TSBaseEventManager eventManager;
                    eventManager = getGraphManager().getEventManager();

                    boolean fireEvents = eventManager.isFiringEvents();
                    graphManager.setGeometryChangeNotified(false);
                    graphManager.setBoundsUpdatingEnabled(false);

                    subgraph.setLocalCenter(currCenter);
                    // The hide graph is moved by the same mapping only when it or the subgraph
                    // holds something that would otherwise be left at the old position.
                    if((subgraph.hideGraph() != null) &&
                       (subgraph.hideGraph().numberOfNodes() != 0 ||
                        subgraph.hideGraph().numberOfEdges() != 0 ||
                        subgraph.numberOfDisconnectedEdges() != 0) ) {
                        currCenter = new TSPoint(
                            subgraph.hideGraph().getLocalCenter());
                        mapping.transformPoint(currCenter, currCenter);
                        subgraph.hideGraph().setLocalCenter(currCenter);
                    }

                    c8 hiddenNodes = new c8();
                    c8 hiddenEdges = new c8();
                    TSGraph hideGraph = subgraph.hideGraph();
                    // All hidden objects of the subgraph are unhidden so they move out with the
                    // rest. They are remembered so that line 464 can hide them again in the
                    // receiving graph.
                    if (hideGraph!=null) 
                    {
                    	hiddenNodes.addAll(hideGraph.nodes());
                    	hiddenEdges.addAll(hideGraph.edges());
                    	hiddenEdges.addAll(hideGraph.disconnectedEdges());
                    	hidingManager.unhide( subgraph, hiddenNodes, 
                    			hiddenEdges, false );
                    }
                    
                    // collect all nodes and edges to remove from the subgraph
                    Iterator iter;
                    for (iter = subgraph.nodes().iterator(); iter.hasNext();) {
                        nodes.add(iter.next());
                    }

                    for (iter = subgraph.edges().iterator(); iter.hasNext();) {
                        edges.add(iter.next());
                    }
                    for (iter = subgraph.disconnectedEdges().iterator();
                         iter.hasNext();) {
                        edges.add(iter.next());
                    }

                    // collect the intergraph edges touching the subgraph
                    TSDGraphManager ownerManager = (TSDGraphManager)graph.getOwner();
                    Iterator managerItr = ownerManager.intergraphEdges().iterator();
                    TSDEdge edge;
                    TSDNode dnode1, dnode2;
                    while(managerItr.hasNext())
                    {
                    	edge = (TSDEdge)managerItr.next();
                    	dnode1=(TSDNode)edge.getSourceNode();
                    	dnode2=(TSDNode)edge.getTargetNode();
	        			// Intergraph edges with an end inside the subgraph are also removed and
	        			// reinserted. Those touching a hidden end node are added to the set that
	        			// is hidden again afterwards.
	        			if (dnode1.getOwner() == subgraph ||
	        				dnode2.getOwner() == subgraph) 
	        			{
	        				if(TSHidingManager.isHidden(dnode1))
	        					hiddenEdges.add(edge);
	        				else if(TSHidingManager.isHidden(dnode2))
	        					hiddenEdges.add(edge);
	        				edges.add(edge);
	        			}
                    }
                    for (iter = edges.iterator(); iter.hasNext();) {
                        currEdge = (TSDEdge)iter.next();
                        ownerManager.remove(currEdge);
                    }
                    for (iter = nodes.iterator(); iter.hasNext();) {
                        currNode = (TSDNode)iter.next();
                        boolean expanded = TSNestingManager.isExpanded( currNode );
                        eventManager.setFireEvents(false);
                        if (expanded) {
                            TSNestingManager.collapse(currNode);
                        }
                        subgraph.remove(currNode);
                        graph.insert(currNode);
                        if (expanded) {
                            TSNestingManager.expand(currNode);
                        }
                        eventManager.setFireEvents(fireEvents);
                        ownerManager.getEventManager().fireEvent(new TSComplexityChangeEvent(
                                16L,
                                new TSComplexityChangeEventData(currNode, null, null)));
                    }

                    // handle the edges after the nodes; edges whose end nodes
                    // are no longer owned are dropped
                    for (iter = edges.iterator(); iter.hasNext();) {
                        currEdge = (TSDEdge)iter.next();
                        eventManager.setFireEvents(false);
                        // An edge whose end node has no owner after the move is not reinserted. It
                        // is also dropped from the list, so resultEdgeList afterwards names only
                        // reinserted edges.
                        if (currEdge.getSourceNode() != null &&
                            currEdge.getSourceNode().isOwned() &&
                            currEdge.getTargetNode() != null &&
                            currEdge.getTargetNode().isOwned()) {
                            ownerManager.insert(currEdge,
                                     currEdge.getSourceNode(),
                                     currEdge.getTargetNode());
                        } else {
                            iter.remove();
                        }
                        eventManager.setFireEvents(fireEvents);
                        ownerManager.getEventManager()
                            .fireEvent(new TSComplexityChangeEvent(
                                32L,
                                new TSComplexityChangeEventData(currEdge, null, null)));
                    }
                    if(expandAfterwards)
                      hidingManager.hide(graph, hiddenNodes, hiddenEdges);
                    eventManager.setFireEvents(fireEvents);
                    graphManager.setGeometryChangeNotified(true);
                    graphManager.setBoundsUpdatingEnabled(true);
                    graphManager.updateBounds();
                }
                ((TSDGraphManager)subgraph.
                    getOwnerGraphManager()).setBoundsUpdatingEnabled(
                        enableUpdates);
            }
            result = true;
        }

        // After unfold, the result lists hold the moved nodes and the reinserted edges. They are
        // empty when the node was not a folder.
        resultNodeList = nodes;
        resultEdgeList = edges;

        return result;
    }

    /**
     * Unfold an existing folder node. This is the reverse of folding the graph.
     *
     * @param folder The folder node.
     * @return <i>true</i> if the folder node was successfully unfolded.
     */
    public boolean unfold(TSDNode folder)
    
    {
        // By default the folder's hidden objects are hidden again in the receiving graph.
        return unfold( folder, true );
    }

    /**
     * Fold the children of a node into a folder node.
     *
     * @param parent The new node in the parent graph that represents the
     * folded nodes and graph.
     * @param subgraph Graph that becomes the child graph of the folder node.
     * @param node Root node whose children will be folded.
     * @param d the depth to search downwards for children. A specified depth
     * of 1 means only immediate children are searched for.
     * @param includeSelf whether or not to include the given node as part
     * of the fold.
     * @return Returns true if fold succeeded.
     */
    public boolean foldChildren(TSDNode parent, TSDGraph subgraph, TSDNode node,
                                int d, boolean includeSelf) {
        resultEdgeList.clear();
        resultNodeList.clear();
        TSDGraph graph = (TSDGraph)node.getOwner();
        if (graph != null) {
            // The search fills the manager's result lists. fold then allocates new result lists at
            // 112 before it iterates, so the list passed as nodes is not overwritten while in use.
            // Edges found here are not used, because fold collects edges again from the node set.
            node.findChildren(resultNodeList, resultEdgeList, d);
            // The root node is added after the search. A duplicate entry is harmless because
            // performFold skips already marked nodes.
            if (includeSelf) {
                resultNodeList.add(node);
            }
            return fold(parent, subgraph, resultNodeList, true);
        }
        // A node with no owner folds nothing. The result lists have already been cleared by then.
        return false;
    }

    /**
     * Fold the parents of a node into a folder node.
     *
     * @param parent The new node in the parent graph that represents the
     * folded nodes and graph.
     * @param subgraph Graph that becomes the child graph of the folder node.
     * @param node Root node whose parents will be folded.
     * @param d the depth to search upwards for parents. A specified depth
     * of 1 means only immediate parents are searched for.
     * @param includeSelf whether or not to include the given node as part
     * of the fold.
     * @return Returns true if fold succeeded.
     */
    public boolean foldParents(TSDNode parent, TSDGraph subgraph,TSDNode node,
                               int d, boolean includeSelf) {
        resultEdgeList.clear();
        resultNodeList.clear();
        TSDGraph graph = (TSDGraph)node.getOwner();
        if (graph != null) {
            // Same pattern as foldChildren, searching upwards to depth d.
            node.findParents(resultNodeList, resultEdgeList, d);
            if (includeSelf) {
                resultNodeList.add(node);
            }
            return fold(parent, subgraph, resultNodeList, true);
        }
        return false;
    }

    /**
     * Fold the neighbors of a node into a folder node.
     *
     * @param parent The new node in the parent graph that represents the
     * folded nodes and graph.
     * @param subgraph Graph that becomes the child graph of the folder node.
     * @param node Root node whose neighbors will be folded.
     * @param d the depth to search in any direction. A specified depth
     * of 1 means only immediate neighbors are searched for.
     * @param includeSelf whether or not to include the given node as part
     * of the fold.
     * @return Returns true if fold succeeded.
     */
    public boolean foldNeighbors(TSDNode parent, TSDGraph subgraph,
                                 TSDNode node, int d, boolean includeSelf) {
    	
        resultEdgeList.clear();
        resultNodeList.clear();
        TSDGraph graph = (TSDGraph)node.getOwner();
        
        if (graph != null) {
        	
            // Same pattern as foldChildren, searching in both directions to depth d.
            node.findNeighbors(resultNodeList, resultEdgeList, d);
            
            if (includeSelf) {
                resultNodeList.add(node);
            }
            
            return fold(parent, subgraph, resultNodeList, true);
        }
        
        return false;
    }

    /**
     * Determine whether the given node is a folder node.
     *
     * @param node The node whose folder-node status is to be determined.
     * @return <i>true</i> if <i>node</i> is a folder.
     */
    public static boolean isFolderNode(TSDNode node) {
        return node.isFolderNode();
    }

    /**
     * Return <i>true</i> if the given graph contains a folder node.
     *
     * @param graph Graph to test for a folder node.
     * @return <i>true</i> if the graph contains a folder node.
     */
    public boolean hasFolderNodes(TSDGraph graph) {
        // loop over all nodes in the graph, checking if each is a folder node.
        boolean found = false;
        // The scan stops at the first folder node. It looks only at the graph's own visible nodes,
        // not its hide graph or nested graphs. An empty graph gives false.
        for (Iterator iter = graph.nodes().iterator();
             iter.hasNext() && !found;) {
            found = isFolderNode((TSDNode)iter.next());
        }
        return found;
    }

    /**
     * Returns the folding manager instance available from the given graph manager.
     *
     * @param graphManager The graph manager whose folding manager is to be returned.
     * @return The folding manager associated with the graph manager.
     */
    public static TSFoldingManager getManager(TSDGraphManager graphManager) {
        return graphManager.getFoldingManager();
    }

    /** The hiding manager used for dealing with the hidden nodes and edges. */
    protected TSHidingManager hidingManager;
}
