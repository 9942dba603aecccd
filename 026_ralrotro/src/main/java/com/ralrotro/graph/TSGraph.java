package com.ralrotro.graph;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.EdgeCollection;
import com.ralrotro.util.ListLocation;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A graph holds its edges in two lists: edgeSet for edges connected at both ends and freeSet for
 * edges that are inserted but not yet connected. An intergraph keeps its edges in freeSet, which
 * is why the traversal helpers switch lists on isIntergraph().
 */
public class TSGraph extends TSGraphObject implements com.ralrotro.util.event.TSChildEventSource{

	static final int INTERGRAPH = 16;
	public List  nodeSet;	
	public List  edgeSet;
	public List  freeSet;

	ListLocation listLocation;
	
	public static final int TYPE = 0;
	
	private TSChildGraphForestNode childGraphForestNode;

	
	

	
	/**  Initializes the node and edge containers of this graph.
	 */
	
	protected void initGraphObject() {
		super.initGraphObject();

		com.ralrotro.util.GraphDefaults.apply(com.ralrotro.util.GraphDefaults.defaultAttributes);
		edgeSet = new LinkedNodeList();
		nodeSet = new LinkedNodeList();
		freeSet = new LinkedNodeList();
		
		childGraphForestNode = null;

		listLocation = null; 
		
	}
	
	
	// Event propagation

	/**  Returns the Graph Manager of this graph. This is the parent object
	 propagating events to this graph.
	 */
	public Object getParentEventSource(){ return getOwnerGraphManager(); }

	/**
	 * Dispatches an event to all modules registered with this graph.
	 * @param e event object that is dispatched to modules.
	 * @see #isFiringEvents
	 * @see #setFireEvents
	 */
	public boolean fireEvent(com.ralrotro.util.event.TSEvent e){
		return fireEvent(e, false);
	}
	
	/**
	 * Dispatches an event to all modules registered with this graph.
	 * @param e event object that is dispatched to modules.
	 * @param isTSLevelEvent TS level event
	 * @see #isFiringEvents
	 * @see #setFireEvents
	 */
	public boolean fireEvent(com.ralrotro.util.event.TSEvent e, boolean isTSLevelEvent){
		// Without a graph manager there is no event manager, so the event counts as accepted.
		if(getOwnerGraphManager() != null) {
			return getOwnerGraphManager().getEventManager().fireEvent(e,isTSLevelEvent);
		}
		else return true;
	}

	/**
	 * Dispatches a module-specific event to the module registered with this
	 * graph under the given name.
	 * @param source event object that is dispatched.
	 * @param eventObject event object
	 * @param eventLocation event location
	 * @param moduleName name of the module
	 * @return boolean the module's response, or true if there is no such
	 * module.
	 */
	public boolean fireModuleEvent(Object source, Object eventObject, Object eventLocation, String moduleName) {
		
		boolean moduleResponse=true;
		if(getOwnerGraphManager() != null) {
			com.ralrotro.util.event.EventModule module = getOwnerGraphManager().getEventManager().getModule(moduleName);
			if(module !=null)
				moduleResponse = module.fire(source, eventObject, eventLocation);
		}
		
		return moduleResponse;
	}

	/**  Sets the flag that determines whether events should be fired by this
	 graph.
	 */
	public void setFireEvents(boolean flag){
		if(getOwnerGraphManager() != null) {
			getOwnerGraphManager().getEventManager().setFireEvents(flag);
		}
	}

	/**  Returns true if the object is firing events.
	 */
	public boolean isFiringEvents(){
		if(getOwnerGraphManager() != null) {
			return getOwnerGraphManager().getEventManager().isFiringEvents();
		}
		else return false;
	}

	/**  Sets the flag that determines whether the event coalescing is in effect.
	 If event coalescing is in effect, events of the same type associated with
	 the same source object are coalesced and sent as a single event.
	 */
	public void setCoalesce(boolean flag){
		if(getOwnerGraphManager() != null) {
			getOwnerGraphManager().getEventManager().setCoalesce(flag);
		}
	}

	/**  Returns true if the event coalescing is in effect.
	 */
	public boolean isCoalesce(){
		if(getOwnerGraphManager() != null) {
			return getOwnerGraphManager().getEventManager().isCoalesce();
		}
		else return false;
	}

	/**<p> Adds an edge between two nodes given their object references. An edge
	 is added which is connected to these nodes.< /p>
	 * @param sourceNode the node at the source end of the edge
	 * @param targetNode the node at the target end of the edge
	 * @return A reference to the newly created edge object
	 */
	public TSEdge addEdge(TSNode sourceNode, TSNode targetNode){
		TSSystem.tsAssert(sourceNode != null);
		TSSystem.tsAssert(targetNode != null);
		TSSystem.tsAssert(sourceNode.isOwned());
		TSSystem.tsAssert(targetNode.isOwned());
		
		TSEdge e = newEdge();
		e.setSourceNode(sourceNode);
		e.setTargetNode(targetNode);
		insert(e);
		return e;
	}

	/**  Adds an edge between two nodes with given object references and a specific
	 type
	 */
	public TSEdge addEdge(int type, TSNode sourceNode, TSNode targetNode){
		TSSystem.tsAssert(sourceNode != null);
		TSSystem.tsAssert(targetNode != null);
		TSSystem.tsAssert(sourceNode.isOwned());
		TSSystem.tsAssert(targetNode.isOwned());
		
		TSEdge e = newEdge(type);
		e.setSourceNode(sourceNode);
		e.setTargetNode(targetNode);
		insert(e);
		return e;
	}

	/**<p> Adds a node to this graph. A node is used for placing data and
	 functions intrinsic to the node within it, and edges serve to interconnect
	 the nodes.< /p>
	 * @return A reference to the newly created node object
	 */
	public TSNode addNode(){
		TSNode n = newNode();
		insert(n);
		return n;
	}

	/**  Adds a node of a specific type to the graph
	 */
	public TSNode addNode(int type){
		TSNode n = newNode(type);
		insert(n);
		return n;
	}

	/**  Returns true if the node is contained by this graph
	 */
	public boolean contains(TSNode n){
		// Ownership alone is not enough; the node's location must also lie in this graph's
		// nodeSet.
		return n.getOwner() == this &&
			   n.getNodeListLocation() != null &&
			   n.getNodeListLocation().getList() == nodeSet;
	}

	/**  Returns true if the edge is contained by this graph
	 */
	public boolean contains(TSEdge e){
		return e.getOwner() == this &&
			   e.getEdgeListLocation() != null &&
			   e.getEdgeListLocation().getList() == edgeSet;
	}

	/**  Checks whether a relationship between the two given nodes exists
	 */
	public boolean hasEdge(TSNode sourceNode, TSNode targetNode){
		boolean result = false;
		// This walks the shorter adjacency list. For example, with outDegree 2 and inDegree 9,
		// only the two out-edges are checked.
		if(sourceNode.outDegree() < targetNode.inDegree()){
			for(int i = 0;i < sourceNode.outDegree();i++){
				if(((TSEdge) sourceNode.outEdges().get(i)).getTargetNode() == targetNode) return true;
			}
			return result;
		}
		for(int i = 0;i < targetNode.inDegree();i++){
			if(((TSEdge) targetNode.inEdges().get(i)).getSourceNode() == sourceNode){ result = true; break; }
		}
		return result;
	}

	/**  Discards a node
	 *
	 *  <p>If <code>n</code> is not already discarded, it is removed from this
	 * graph if owned, and <code>onDiscard()</code> is called.
	 * 
	 */
	public void discard(TSNode n){
		if(!n.isDiscarded()){
			// Events are muted only around remove, so that the remove notification is suppressed.
			// They are restored before onDiscard, which fires the discard event instead, and the
			// caller's previous firing state is kept either way.
			boolean isFiringEventsFlag = isFiringEvents();
			setFireEvents(false);
			if(n.isOwned()) remove(n);
			setFireEvents(isFiringEventsFlag);
			n.onDiscard(this);
			TSGraphManager gm = getOwnerGraphManager();
			if(gm != null){
				gm.getChildGraphForest().actOnDiscardGraphMember(n);
			}
		}
	}

	/**  Discards an edge
	 *
	 *  <p>If <code>e</code> is not already discarded, it is removed from this
	 * graph if owned, and <code>onDiscard()</code> is called.
	 * 
	 */
	public void discard(TSEdge e){
		if(!e.isDiscarded()){
			boolean isFiringEventsFlag = isFiringEvents();
			setFireEvents(false);
			if(e.isOwned()) remove(e);
			setFireEvents(isFiringEventsFlag);
			e.onDiscard(this);
			TSGraphManager gm = getOwnerGraphManager();
			if(gm != null){
				gm.getChildGraphForest().actOnDiscardGraphMember(e);
			}
		}
	}

	/**  Returns a list of all edges that are temporarily unconnected at one end.
	 */
	public List  disconnectedEdges(){ return freeSet; }

	/**  Returns a list of all edges that are connected at both ends
	 */
	public List  edges(){ return edgeSet; }

	/**  Discards all the edges and nodes.
	 *
	 *  <p> This method makes the graph container empty. All edges and nodes are
	 * discarded.
	 * 
	 */
	public void emptyTopology() {
		// Coalescing is forced on for the whole teardown so that many discards collapse into fewer
		// events. It is put back only on normal exit; if an exception is thrown, the flag stays
		// on.
		boolean coalesceFlag = isCoalesce();
		setCoalesce(true);
		
		try {
			TSGraphManager gm = getOwnerGraphManager();
			
			if(gm != null){
				TSGraph ig = gm.queryIntergraph();
				
				// Intergraph edges touching this graph or its descendants are discarded first,
				// while their end nodes are still owned, so no intergraph edge is left pointing at
				// a discarded node.
				if(ig != null){
					// Each pass copies the live list into a Vector first, because discard removes
					// entries from the list being walked.
					java.util.List  list = new java.util.Vector();
					list.addAll(buildAllAffectedIntergraphEdgeList());
					Iterator iter = list.iterator();
					
					while(iter.hasNext()){
						ig.discard((TSEdge)iter.next());
					}
				}
			}
			java.util.List  list = new java.util.Vector();
			list.addAll(edges());
			
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				discard((TSEdge)iter.next());
			}
			
			list = new java.util.Vector();
			list.addAll(nodes());
			
			iter = list.iterator();
			
			while(iter.hasNext()){
				discard((TSNode)iter.next());
			}
			// Disconnected edges come last. Discarding nodes may already have discarded some of
			// them, so only edges that are still owned are discarded here.
			list = new java.util.Vector();
			
			list.addAll(disconnectedEdges());
			iter = list.iterator();
			
			while(iter.hasNext()){
				TSEdge e = (TSEdge) iter.next();
				if(e.isOwned()){
					discard(e);
				}
			}
		}
		catch(RuntimeException ex){
			// On failure the containers are reset to empty lists so the graph is not left half
			// torn down. Objects already detached are not restored, and the exception is rethrown.
			initGraphObject();
			throw ex;
		}
		
		setCoalesce(coalesceFlag);
		TSSystem.tsAssert(numberOfEdges() == 0);
		TSSystem.tsAssert(numberOfNodes() == 0);
		TSSystem.tsAssert(numberOfDisconnectedEdges() == 0);
	}

	/**  Returns the number of connected edges in this graph.
	 */
	public int numberOfEdges(){ return edgeSet.size(); }

	/**  Returns the number of disconnected edges in this graph
	 */
	public int numberOfDisconnectedEdges(){ return freeSet.size(); }

	/**  Returns the number of nodes in this graph.
	 */
	public int numberOfNodes(){ return nodeSet.size(); }

	/*
	 *  This method returns the total number of graphs in this graph and all of its descendents.
	 */
	public int numberOfGraphs() {
		int count = 1;
		if(numberOfNodes() > 0) {
			Iterator iterNodes = nodes().iterator();
			while(iterNodes.hasNext()) {
				TSNode node = (TSNode)iterNodes.next();
				TSGraph subGraph = node.getChildGraph();
				if (subGraph != null) 
					count += subGraph.numberOfGraphs();
			} 
		}
		if (numberOfEdges() > 0) {
			Iterator iterEdges = edges().iterator();
			while(iterEdges.hasNext()) {
				TSEdge edge = (TSEdge)iterEdges.next();
				TSGraph subGraph = edge.getChildGraph();
				if(subGraph != null)
					count += subGraph.numberOfGraphs();
			}			
		}
		return count;
	}
	
	/**<p> Adds the specified edge to the graph without attempting to establish
	 any topological associations. Known as <em>Blind Insertion</em> this method
	 is useful when editing operations on edges and nodes need to be isolated
	 from their topological relationships.< /p>
	 * <p> The <tt>addEdge()</tt> method uses <tt>insert(e)</tt>
	 * in the process of adding an edge between two nodes and establishing its
	 * topological relationship with those nodes.< /p>
	 * @param e reference to the existing edge object which needs to be inserted
	 * @see #addEdge
	 */
	public void insert(TSEdge e){
		TSSystem.tsAssert(e != null);
		TSSystem.tsAssert(!e.isOwned());
		TSSystem.tsAssert(!e.isConnected());
		TSSystem.tsAssert(e.getSourceNode() != null);
		TSSystem.tsAssert(e.getTargetNode() != null);
		TSSystem.tsAssert(e.getEdgeListLocation() == null);
		// Every edge enters through freeSet, even when both end nodes are set. It moves to edgeSet
		// only through onEdgeBecomesConnected, so the stored ListLocation must follow that move.
		e.setEdgeListLocation(((LinkedNodeList) freeSet).addLast(e));
		e.onInsert(this);
		TSGraphManager gm = getOwnerGraphManager();
		if(gm != null){
			gm.getChildGraphForest().actOnInsertGraphMember(e);
		}
	}

	/**  Inserts a node into the graph.
	 *
	 *  <p>Assumes that <code>n</code> is not already owned anywhere else, sets
	 * the owner appropriately, inserts into <code>NodeSet</code>, and calls
	 * <code>onInsert()</code>
	 */
	public void insert(TSNode n){
		TSSystem.tsAssert(n != null);
		TSSystem.tsAssert(!n.isOwned());
		TSSystem.tsAssert(n.getNodeListLocation() == null);
		n.setNodeListLocation(((LinkedNodeList) nodeSet).addLast(n));
		n.onInsert(this);
		TSGraphManager gm = getOwnerGraphManager();
		if(gm != null){
			gm.getChildGraphForest().actOnInsertGraphMember(n);
		}
	}

	/**  Insert graph object into this graph.
	 */
	public void onInsert(TSGraphObject container){
		super.onInsert(container);
		fireEvent(new com.ralrotro.graph.event.TSGraphChangeEvent(1L, new com.ralrotro.graph.event.TSGraphChangeEventData(this, null, container)));
	}

	/**  Remove graph object from this graph.
	 */
	public void onRemove(TSGraphObject container){
		if(getOwnerGraphManager() != null){
			fireEvent(new com.ralrotro.graph.event.TSGraphChangeEvent(8L, new com.ralrotro.graph.event.TSGraphChangeEventData(this, container, null)));
		}
		super.onRemove(container);
	}

	/**  An object is permanently being removed from this graph.
	 */
	public void onDiscard(TSGraphObject oldOwner){
		setDiscarded(true);
		fireEvent(new com.ralrotro.graph.event.TSGraphChangeEvent(64L, new com.ralrotro.graph.event.TSGraphChangeEventData(this, oldOwner, null)));
	}

	/**  Returns a list of all nodes
	 */
	public List  nodes(){ return nodeSet; }

	/**
	 * <p>Removes an edge from the graph without attempting to delete or discard
	 * the edge object. Effectively, this method is used when edges are being
	 * transferred or deleted from one graph and then inserted in another.< /p>
	 * @param e reference to the edge object to be removed.
	 */
	public void remove(TSEdge e){
		TSSystem.tsAssert(e != null);
		TSSystem.tsAssert(e.isOwned());
		TSSystem.tsAssert(e.getOwner() == this);
		TSSystem.tsAssert(e.getSourceNode() != null);
		TSSystem.tsAssert(e.getTargetNode() != null);
		TSGraphManager gm = getOwnerGraphManager();
		if(gm != null){
			gm.getChildGraphForest().actOnRemoveGraphMember(e);
		}
		// onRemove runs before the list entry is dropped. For nodes the order is reversed (list
		// first, then onRemove), so code reacting to removal sees different list states for the
		// two kinds.
		e.onRemove(this);
		ListLocation ll = e.getEdgeListLocation();
		TSSystem.tsAssert(ll != null);
		// Only an edge still in freeSet can be removed here. A connected edge sits in edgeSet and
		// fails this check, so it has to be disconnected first, which moves it back to freeSet.
		TSSystem.tsAssert(ll.getList() == freeSet);
		((LinkedNodeList) freeSet).removeLocation(e.getEdgeListLocation());
		e.setEdgeListLocation(null);
	}

	/**  Remove an object from this graph.
	 *
	 *  <p>Removes <code>n</code> from the graph container but does not discard
	 * the object. Its owner list is reset and <code>onRemove()</code> is called.
	 */
	public void remove(TSNode n){
		TSSystem.tsAssert(n != null);
		TSSystem.tsAssert(n.isOwned());
		TSSystem.tsAssert(n.getOwner() == this);
		TSGraphManager gm = getOwnerGraphManager();
		if(gm != null){
			gm.getChildGraphForest().actOnRemoveGraphMember(n);
		}
		ListLocation ll = n.getNodeListLocation();
		TSSystem.tsAssert(ll != null);
		TSSystem.tsAssert(ll.getList() == nodeSet);
		((LinkedNodeList) nodeSet).removeLocation(ll);
		n.onRemove(this);
		n.setNodeListLocation(null);
	}

	/**  Associates the specified object with this Tom Sawyer object.
	 */
	public void setTag(Object tag){
		Object oldTag = getTag();
		super.setTag(tag);
		if(!com.ralrotro.util.TSSystem.equals(oldTag, tag)){
			fireEvent(new com.ralrotro.graph.event.TSGraphChangeEvent(512L, new com.ralrotro.graph.event.TSGraphChangeEventData(this, oldTag, getTag())));
		}
	}

	/**  Marks all nodes as visited or unvisited.
	 *
	 *  <p>Visits the <code>NodeSet</code>, setting the visited flag of every
	 * node to <code>flag</code>
	 */
	public void setAllNodesVisited(boolean flag){
		for(ListLocation l = ((LinkedNodeList) nodeSet).first();l != null;l = l.next()){
			TSNode n = (TSNode) l.getObject();
			n.setVisited(flag);
		}
	}

	/**
	 * Return true if one of the nodes in this graph is marked visited.
	 */
	public boolean hasVisitedNodes() {
		// Traverse node set.
		for(ListLocation l = ((LinkedNodeList) nodeSet).first();l != null;l = l.next()){
			// If the node is visited, return true.
			TSNode n = (TSNode) l.getObject();
			if (n.isVisited()) {
				return true;
			}
		}

		return false;
	}

	/**  Marks all edges as traversed or untraversed.
	 *
	 *  <p> Visits the <code>EdgeSet</code> (the <code>FreeSet</code> for an
	 * intergraph), setting the traversed flag of every edge to <code>flag</code>
	 */
	public void setAllEdgesTraversed(boolean flag){
		if(isIntergraph()){
			for(ListLocation l = ((LinkedNodeList) freeSet).first();l != null;l = l.next()){
				TSEdge e = (TSEdge) l.getObject();
				e.setTraversed(flag);
			}
		}
		else{
			for(ListLocation l = ((LinkedNodeList) edgeSet).first();l != null;l = l.next()){
				TSEdge e = (TSEdge) l.getObject();
				e.setTraversed(flag);
			}
		}
	}

	/**
	 * Return true if one of the edge in this graph is marked traversed.
	 */
	public boolean hasTraversedEdges() {
		// Traverse edge set.
		if(isIntergraph()){
			for(ListLocation l = ((LinkedNodeList) freeSet).first();l != null;l = l.next()){
				// If the edge is traversed, return true.
				TSEdge e = (TSEdge) l.getObject();
				if (e.isTraversed()) {
					return true;
				}
			}
		}
		else{
			for(ListLocation l = ((LinkedNodeList) edgeSet).first();l != null;l = l.next()){
				// If the edge is traversed, return true.
				TSEdge e = (TSEdge) l.getObject();
				if (e.isTraversed()) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**  Transfers another graph to this graph.
	 *
	 *  <p>This method transfers the contents of graph <code>graph</code> into
	 * this graph, removing all the contents of the source graph <code>graph</code>.
	 */
	public void transfer(TSGraph graph){
		TSSystem.tsAssert(graph != null);
		TSSystem.tsAssert(graph != this);
		// The edge lists are snapshotted before the nodes are moved so the iteration stays stable
		// while edges are removed and reinserted.
		java.util.Vector  edges = new java.util.Vector (graph.edges());   //Use mutable Vector
		java.util.Vector  disconnectedEdges = new java.util.Vector (graph.disconnectedEdges());
		// The first node is taken again each pass because remove unlinks it from graph.nodeSet.
		// The loop ends when that list is empty.
		for(ListLocation l;(l = ((LinkedNodeList) graph.nodeSet).first()) != null;){
			TSNode node = (TSNode) l.getObject();
			graph.remove(node);
			insert(node);
		}
		for(Iterator iter = edges.iterator();iter.hasNext();){
			TSEdge edge = (TSEdge) iter.next();
			// remove(TSEdge) asserts the edge is in freeSet, so connected edges passed here must
			// already be in a disconnected state when this runs.
			graph.remove(edge);
			insert(edge);
		}
		for(Iterator iter = disconnectedEdges.iterator();iter.hasNext();){
			TSEdge edge = (TSEdge) iter.next();
			graph.remove(edge);
			insert(edge);
		}
	}

	/**  Constructs a list of all of the direct children of this graph.
	 * @param   childGraphList list that is filled in with child graphs
	 */
	public void buildChildGraphList(java.util.List  childGraphList){
		if(childGraphList != null){
			TSNode parentNode = getChildGraphForestNode();
			if(parentNode != null){
				java.util.List  outEdges = parentNode.outEdges();
				TSEdge outEdge;
				TSChildGraphForestNode childNode;
				for(Iterator iter = outEdges.iterator();iter.hasNext();){
					outEdge = (TSEdge) iter.next();
					childNode = (TSChildGraphForestNode) outEdge.getTargetNode();
					childGraphList.add(childNode.getGraph());
				}
			}
		}
	}

	/**  Constructs a list of all of the children of this graph, which includes
	 direct and indirect children of this graph.
	 * @param   childGraphList list that is filled in with child graphs
	 */
	public void buildAllChildGraphList(java.util.List  childGraphList){
		if(childGraphList != null){
			TSChildGraphForestNode parentNode = getChildGraphForestNode();
			if(parentNode != null){
				java.util.List  nodeList = new java.util.LinkedList ();
				nodeList.add(parentNode);
				// Breadth-first search for graphs in this graph tree.
				while(!nodeList.isEmpty()){
					parentNode = (TSChildGraphForestNode) nodeList.remove(0);
					java.util.List  outEdges = parentNode.outEdges();
					TSEdge outEdge;
					TSChildGraphForestNode childNode;
					for(Iterator iter = outEdges.iterator();iter.hasNext();){
						outEdge = (TSEdge) iter.next();
						childNode = (TSChildGraphForestNode) outEdge.getTargetNode();
						nodeList.add(childNode);
					}
					childGraphList.add(parentNode.getGraph());
				}
				// The breadth-first walk adds this graph first, so dropping index 0 leaves only
				// descendants. For a graph with children A and B, the result is [A, B, then A's
				// and B's children].
				childGraphList.remove(0);
			}
		}
	}

	/**  Helper method to get a list of inter graph edges where at least one
	 endpoint is in a descendant graph (or this graph).
	 * @return the list of affected edges
	 */
	public List  buildAllAffectedIntergraphEdgeList(){
		EdgeCollection  edgeList=new com.ralrotro.util.LinkedNodeList();
		TSGraphManager gm=getOwnerGraphManager();
		if(gm != null && gm.queryIntergraph() != null){
			List  childGraphList=new java.util.Vector ();
			buildAllChildGraphList(childGraphList);
			// This graph itself counts too, so an intergraph edge with an end node directly in
			// this graph is included.
			childGraphList.add(this);
			TSNode sourceNode;
			TSNode targetNode;
			
			for(Iterator iter=gm.intergraphEdges().iterator();iter.hasNext();){
				TSEdge ige=(TSEdge)iter.next();
				sourceNode=ige.getSourceNode();
				targetNode=ige.getTargetNode();
				TSGraph g1=(TSGraph)sourceNode.getOwner();
				TSGraph g2=(TSGraph)targetNode.getOwner();
				// A linear contains check is done on a Vector for each intergraph edge, so the
				// cost grows with the number of edges times the number of graphs.
				if(childGraphList.contains(g1) || childGraphList.contains(g2)){
					edgeList.add(ige);
				}
			}
		}
		return edgeList;
	}

	/**<p> Builds a list -- with respect to a specific node -- of all the edges
	 between <code>sourceNode</code> and <code>targetNode</code>.< /p>
	 * <p> An edge between the two specified nodes is a qualifying edge if the
	 * <code>sourceNode</code> is the source end of the edge, and the
	 * <code>targetNode</code> is the target end of the edge. <code>uniDirection</code>
	 * takes on the following values or conditions:< /p>
	 * < ul >
	 * < li > false, if the edges with the same <code>sourceNode</code> and
	 * <code>targetNode</code> need to be added to the list in both the
	 * <em>In-</em> and <em>Out-</em> edge adjacencies of the node. When the 
	 * < br > <code>edgeList</code> is built with a regard to the
	 * <code>sourceNode</code>, the edges with the same <code>sourceNode</code>
	 * and <code>targetNode</code> will include the list of all the
	 * <em>In-</em> and <em>Out-</em> edges with this source and target
	 * node pair.< /li > 
	 * < li > true,
	 * if only the <em>Out-</em> edge adjacencies of the node can be available
	 * to contain the matching edges. Therefore, <code>edgeList</code> will have
	 * a list of <em>Out-</em> edges with the same <code>sourceNode</code> and
	 * <code>targetNode</code> pair alone.< /li >
	 * < /ul >
	 * @param sourceNode source node
	 * @param targetNode target node
	 * @param uniDirection direction
	 * @return the edgelist with regards to the <code>sourceNode</code> and the <code>targetNode</code>
	 */
	public java.util.List  buildEdgeList(TSNode sourceNode, TSNode targetNode, boolean uniDirection){
		java.util.List  edgeList = new java.util.LinkedList ();
		TSEdge outEdge;
		for(Iterator edgeIter = sourceNode.outEdges().iterator();edgeIter.hasNext();){
			outEdge = (TSEdge) edgeIter.next();
			if(outEdge.getTargetNode() == targetNode) edgeList.add(outEdge);
		}
		if(!uniDirection){
			// For a self-loop the in-edges are the same edges as the out-edges already collected,
			// so they are skipped to avoid adding duplicates.
			if(sourceNode != targetNode){
				TSEdge inEdge;
				for(Iterator edgeIter = sourceNode.inEdges().iterator();edgeIter.hasNext();){
					inEdge = (TSEdge) edgeIter.next();
					if(inEdge.getSourceNode() == targetNode) edgeList.add(inEdge);
				}
			}
		}
		return edgeList;
	}

	/**  Returns a list of all edges of a specific type
	 */
	public List  buildEdges(int edgeType){
		EdgeCollection  edgeList=new com.ralrotro.util.LinkedNodeList();
		List  edgeSet=this.isIntergraph()? this.freeSet : this.edgeSet;
		
		for(Iterator e = edgeSet.iterator();e.hasNext();){
			TSEdge edge = (TSEdge) e.next();
			// Bit 2 selects intergraph edges and bit 1 selects the others. With neither bit set
			// every edge is taken, and with both set every edge is added exactly once.
			if((edgeType & 2) != 0 && edge.isIntergraphEdge()) edgeList.add(edge);
			if((edgeType & 1) != 0 && !edge.isIntergraphEdge()) edgeList.add(edge);
			if((edgeType & 2) == 0 && (edgeType & 1) == 0) edgeList.add(edge);
		}
		
		return edgeList;
	}

	/**  Creates a deep copy of this graph.
	 */
	public Object clone(boolean copyID){
		TSGraph g = (TSGraph) super.clone(copyID);
		g.copy(this, true, null, null, true, true);
		// This clears the source graph's utility objects, which hold the original-to-clone links
		// used while copying, so later copies do not reuse stale clones.
		if(!copyID) nullifyUtilityObject();
		return g;
	}

	/**  Copies the object specified to this object.
	 */
	public void copy(Object copyObject, boolean deepCopy, Map nodeMap, Map edgeMap, boolean copyNodes, boolean copyEdges){
		TSGraph graph = (TSGraph) copyObject;
		if(!deepCopy && !isHideGraph() && !isIntergraph()){
			initGraphObject();
		}
		boolean isStoreCloneInUtilityObject = isStoreCloneInUtilityObject();
		// Cloned nodes and edges are found through the source objects' utility objects, so storing
		// is switched on for the copy and then restored to its previous state.
		if(!isStoreCloneInUtilityObject) setStoreCloneInUtilityObject(true);
		copy(graph, deepCopy);
		duplicateTopology(graph, deepCopy, copyNodes, copyEdges);
		if(nodeMap != null || edgeMap != null){
			graph.createMapping(nodeMap, edgeMap);
		}
		setStoreCloneInUtilityObject(isStoreCloneInUtilityObject);
	}

	/**  Duplicates the topology of this object.
	 */
	protected void duplicateTopology(TSGraph graph, boolean deepCopy, boolean copyNodes, boolean copyEdges){
		TSSystem.tsAssert(this != graph);
		// A deep copy requires both graphs to be at the same level. A shallow copy may cross
		// levels.
		TSSystem.tsAssert(graph.levelNumber() == levelNumber() || !deepCopy);
		if(copyNodes) duplicateNodes(graph, deepCopy);
		if(copyEdges) duplicateEdges(graph, deepCopy);
	}

	/**  Duplicates the nodes of the specified object.
	 */
	void duplicateNodes(TSGraph graph, boolean deepCopy){
		for(Iterator iter=graph.nodes().iterator();iter.hasNext();){
			TSNode node=(TSNode)iter.next();
			TSNode clonedNode=getClonedNode(node,deepCopy);
			// A clone that is already owned was placed by an earlier copy, so it is not inserted
			// again.
			if(clonedNode!=null && !clonedNode.isOwned()){
				insert(clonedNode);
				clonedNode.copy(node,deepCopy);
			}
		}
	}

	/**  Duplicates the edges of the specified object.
	 */
	void duplicateEdges(TSGraph graph,boolean deepCopy){
		TSSystem.tsAssert(graph.levelNumber() == levelNumber() || !deepCopy);
		
		for(Iterator iter=graph.edges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			duplicateEdge(edge,deepCopy);
		}
		
		for(Iterator iter=graph.disconnectedEdges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			duplicateEdge(edge,deepCopy);
		}
	}

	/**  Duplicates the specified edge object.
	 */
	void duplicateEdge(TSEdge edge,boolean deepCopy){
		TSEdge clonedEdge=getClonedEdge(edge,deepCopy);
		if(clonedEdge!=null && !clonedEdge.isOwned()){
			TSNode sourceNode;
			// If an end node was cloned, the clone is used. Otherwise the edge keeps the original
			// node, as happens when nodes are not copied.
			if(edge.getSourceNode().getUtilityObject()!=null){
				sourceNode=(TSNode)edge.getSourceNode().getUtilityObject();
			}
			else{
				sourceNode=edge.getSourceNode();
			}
			TSNode targetNode;
			if(edge.getTargetNode().getUtilityObject()!=null){
				targetNode=(TSNode)edge.getTargetNode().getUtilityObject();
			}
			else{
				targetNode=edge.getTargetNode();
			}
			// Edges whose ends are at a different level from the edge are skipped silently and are
			// not inserted.
			if(clonedEdge.levelNumber()==sourceNode.levelNumber() && clonedEdge.levelNumber()==targetNode.levelNumber()){
				clonedEdge.setSourceNode(sourceNode);
				clonedEdge.setTargetNode(targetNode);
				insert(clonedEdge);
				// insert always leaves the edge in freeSet, so only edges that were disconnected
				// in the source are explicitly disconnected again to match.
				if(!edge.isConnected()){
					clonedEdge.disconnect();
				}
				clonedEdge.copy(edge,deepCopy);
			}
		}
	}

	/**  Returns the cloned node corresponding to the specified node.
	 */
	public TSNode getClonedNode(TSNode node, boolean deepCopy){
		TSNode clonedNode=null;
		if(node!=null){
			if(node.getUtilityObject()!=null){
				clonedNode=(TSNode)node.getUtilityObject();
			}
			
			else{
				if(deepCopy){
					clonedNode=(TSNode)node.clone(true);
				}
				else{
					clonedNode=newNode(node.getType());
				}
				// The clone is recorded on the source node so repeated lookups return the same
				// clone and edges can find their end nodes.
				node.setUtilityObject(clonedNode);
			}
		}
		return clonedNode;
	}

	/**  Returns the cloned edge corresponding to the specified edge.
	 */
	public TSEdge getClonedEdge(TSEdge edge,boolean deepCopy){
		TSEdge clonedEdge=null;
		if(edge!=null){
			if(edge.getUtilityObject()!=null){
				clonedEdge=(TSEdge)edge.getUtilityObject();
			}
			else{
				if(deepCopy){
					clonedEdge=(TSEdge)edge.clone(true);
				}
				else if(getOwnerGraphManager()!=null){
					clonedEdge=getOwnerGraphManager().newEdge(edge.getType());
				}
				else{
					clonedEdge=newEdge(edge.getType());
				}
				edge.setUtilityObject(clonedEdge);
			}
		}
		return clonedEdge;
	}

	/**  Creates a node mapping for the nodes in this object and a second object.
	 */
	protected void createMapping(Map nodeMap, Map edgeMap){
		Iterator iter=nodes().iterator();
		// The graph's own mapping is added only when its utility object holds a TSGraph clone.
		if(getUtilityObject() instanceof TSGraph){
			map(this, (TSGraph)getUtilityObject(),nodeMap, edgeMap);
		}
		while(iter.hasNext()){
			((TSNode)iter.next()).createMapping(nodeMap, edgeMap);
		}
		
		for(Iterator e=edges().iterator();e.hasNext();){
			((TSEdge)e.next()).createMapping(nodeMap, edgeMap);
		}
		
		for(Iterator p=disconnectedEdges().iterator();p.hasNext();){
			((TSEdge)p.next()).createMapping(nodeMap, edgeMap);
		}
	}

	/**  Extracts the object to be mapped from the specified objects and adds
	 this object to the maps. This method is called when creating a graph object
	 associations map, during import and/or export.
	 */
	public final static void map(TSGraphObject o, TSGraphObject c, Map forwardMap, Map inverseMap){
		if(forwardMap != null) forwardMap.put(o, c);
		if(inverseMap != null) inverseMap.put(c, o);
	}

	// Debugging support.

	/**  Returns a set of identifying attributes for the object as a string suitable
	 for use in debugging and warnings.
	 */
	protected String getAttributeString(){
		return super.getAttributeString() + TSSystem.eol +
			   "\tnodes = " + numberOfNodes() + TSSystem.eol +
			   "\tedges = " + numberOfEdges() + TSSystem.eol +
			   "\tdisconnected edges = " + freeSet.size();
	}

	/**
	 * Is this graph a child of another graph?
	 * @return true	if this graph is a child of another graph (i.e. it is an entry
	 * in the Child Graph Forest), otherwise it returns false.
	 */
	public boolean isChildGraph() {
	    boolean childGraph = false;
	    // If parent is not null, it is a child graph.
	    if (getParent() !=null) {
	        childGraph = true;
	    }
	    return childGraph;
	}
	
	/**
	 * Get the parent graph member that owns this graph.
	 * @return the parent node or edge of this graph in the Child Graph Forest,
	 * or null if this is a top level graph.
	 */
	public TSGraphMember getParent() {
	    TSGraphMember parent = null;
	    if (getChildGraphForestNode() != null) {
			// The forest node's incoming edge links to the member that owns this graph. A
			// top-level graph has no such edge.
			TSChildGraphForestEdge edge = (TSChildGraphForestEdge) getChildGraphForestNode().inEdge();
			if(edge!=null){
				parent = edge.getGraphMember();
			}
	    }
		return parent;
	}
	/**  Returns a new node object for this graph.
	 */
	protected TSNode newNode(){ return new TSNode(); }

	/**  Returns a new node object for this graph.
	 */
	protected TSNode newNode(int nodeType){ return new TSNode(); }

	/**  Returns a new edge object for this graph.
	 */
	protected TSEdge newEdge(){ return new TSEdge(); }

	/**  Returns a new edge object for this graph.
	 */
	protected TSEdge newEdge(int edgeType){ return new TSEdge(); }

	/**  Moves the edge argument e from EdgeSet to FreeSet.
	 *
	 *  <p>Should be called whenever an edge becomes disconnected from
	 * <code>sourceNode()</code> of <code>targetNode()</code> (or both).
	 */
	protected void onEdgeBecomesDisconnected(TSEdge e){
		TSSystem.tsAssert(e != null);
		TSSystem.tsAssert(e.isConnected());
		TSSystem.tsAssert(e.isOwned());
		TSSystem.tsAssert(e.getOwner() == this);
		ListLocation l = e.getEdgeListLocation();
		TSSystem.tsAssert(l != null);
		TSSystem.tsAssert(l.getList() == edgeSet);
		((LinkedNodeList) edgeSet).removeLocation(l);
		((LinkedNodeList) freeSet).addLast(l);
	}

	/**  Moves the edge argument e from FreeSet to EdgeSet.
	 *
	 *  <p>Should be called whenever an edge becomes connected at both ends.
	 */
	protected void onEdgeBecomesConnected(TSEdge e){
		TSSystem.tsAssert(e != null);
		TSSystem.tsAssert(!e.isConnected());
		ListLocation l = e.getEdgeListLocation();
		TSSystem.tsAssert(l != null);
		TSSystem.tsAssert(l.getList() == freeSet);
		((LinkedNodeList) freeSet).removeLocation(l);
		((LinkedNodeList) edgeSet).addLast(l);
	}
	
	

	protected void finalize() { 
	}

	public void dispose() {
		// An owned graph is discarded through its manager. An unowned graph only gets onDiscard,
		// and only once.
		if(isOwned()) {
			getOwnerGraphManager().discard(this);
		}
		else if(!isDiscarded()) {
			onDiscard(getOwner());
		}
	}
	
	/**  Assigns an ID to each graph object of the object that passes in.
	 */
	public long assignIDs(TSGraphObjectTable idsTable, long nextID){
		
		// A non-negative nextID numbers objects in order: the graph, then nodes, edges and
		// disconnected edges. For example, starting at 5 the graph gets 5. A negative value keeps
		// the existing IDs instead.
		if(nextID>=0) idsTable.put(nextID++, this);
		else idsTable.put(getID(), this);
		
		for(Iterator iter=nodes().iterator();iter.hasNext();){
			TSNode node=(TSNode)iter.next();
			nextID=node.assignIDs(idsTable, nextID);
		}
		
		for(Iterator iter=edges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			nextID=edge.assignIDs(idsTable, nextID);
		}
		
		for(Iterator iter=disconnectedEdges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			nextID=edge.assignIDs(idsTable, nextID);
		}
		
		return nextID;
	}
	
	/**Nullify the utility object of the object and also nullify the utility objects of all objects owned by this object. */
	public void nullifyUtilityObject(){
		super.nullifyUtilityObject();
		
		for(Iterator iter=nodes().iterator();iter.hasNext();){
			TSNode node=(TSNode)iter.next();
			node.nullifyUtilityObject();
		}
		
		for(Iterator iter=edges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			edge.nullifyUtilityObject();
		}
		
		for(Iterator iter=disconnectedEdges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			edge.nullifyUtilityObject();
		}
	}
	
	/**Marks this object and all objects owned by it, or clears their marks. */
	public void setAllMarked(boolean marked){
		super.setAllMarked(marked);
		
		for(Iterator iter=nodes().iterator();iter.hasNext();){
			TSNode node=(TSNode)iter.next();
			node.setAllMarked(marked);
		}
		
		for(Iterator iter=edges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			edge.setAllMarked(marked);
		}
		
		for(Iterator iter=disconnectedEdges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			edge.setAllMarked(marked);
		}
	}
	
	public boolean hasMarkedObject(){
		if (this.isMarked()) return true;
		
		for(Iterator iter=nodes().iterator();iter.hasNext();){
			TSNode node=(TSNode)iter.next();
			if (node.hasMarkedObject()) return true;
		}
		
		for(Iterator iter=edges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			if (edge.hasMarkedObject()) return true;
		}
		
		for(Iterator iter=disconnectedEdges().iterator();iter.hasNext();){
			TSEdge edge=(TSEdge)iter.next();
			if (edge.hasMarkedObject()) return true;
		}
		
		return false;
	}
	
	/**Reads GMF data and store the values into this graph.
	 * @param input GMF input stream
	 */
	public void readGMF(Reader input) throws IOException{
		readGMF(input, true);
	}
	
	/**Empties this graph, then reads GMF data and stores the values into it.
	 * @param input GMF input stream
	 * @param option option passed on to the GMF reader
	 */
	public void readGMF(Reader input, boolean option) throws IOException{
		// Reading replaces the contents: all existing nodes and edges are discarded first.
		emptyTopology();
		GMFReader reader=newGMFReader(input);
		reader.read(this, option);
	}
	
	/**Creates a new GMF Reader*/
	protected GMFReader newGMFReader(Reader input){
		return new GMFReader(input);
	}
	
	/**
	 * Whether the user object for this graph or any of its objects are in use.
	 * @return <code>true</code> if the user object is in use; <code>false</code> otherwise.
	 */
	public boolean userObjectInUse() {
		boolean inUse = super.userObjectInUse();
		// The loops stop at the first object in use. Disconnected edges are not examined.
		for (Iterator<TSNode> nodes = nodes().iterator(); !inUse && nodes.hasNext();) {
			TSNode node = (TSNode)nodes.next();
			inUse = node.userObjectInUse();
		}
		for (Iterator<TSEdge> edges = edges().iterator(); !inUse && edges.hasNext();) {
			TSEdge edge = (TSEdge)edges.next();
			inUse = edge.userObjectInUse();
		}
		return inUse;
	}
	public void nullifyUserObject() {
		super.nullifyUserObject();
		for (Iterator<TSNode> nodes = nodes().iterator(); nodes.hasNext();) {
			TSNode node = (TSNode)nodes.next();
			node.nullifyUserObject();
		}
		for (Iterator<TSEdge> edges = edges().iterator(); edges.hasNext();) {
			TSEdge edge = (TSEdge)edges.next();
			edge.nullifyUserObject();
		}
	}

	/**
	 * Whether the utility object for this graph or any of its objects are in use.
	 * @return <code>true</code> if the utility object is in use; <code>false</code> otherwise.
	 */
	public boolean utilityObjectInUse() {
		boolean inUse = super.utilityObjectInUse();
		
		for (Iterator<TSNode> nodes = nodes().iterator(); !inUse && nodes.hasNext();) {
			TSNode node = (TSNode)nodes.next();
			inUse = node.utilityObjectInUse();
		}
		for (Iterator<TSEdge> edges = edges().iterator(); !inUse && edges.hasNext();) {
			TSEdge edge = (TSEdge)edges.next();
			inUse = edge.utilityObjectInUse();
		}
		return inUse;	
	}
	
	/**Gets the GraphManager object to which the graph is owned by.
	 * @return TSGraphManager object to which the graph is owned by.
	 */
	public TSGraphManager getOwnerGraphManager(){
		return (TSGraphManager)owner;
	}
	
	/**
	 * Set the ListLocation in the TSGraphManager graph list where the graph
	 * is located.
	 * @param listLocation the ListLocation in the TSGraphManager graph list
	 */
	void setGraphListLocation(ListLocation listLocation) {
		this.listLocation = listLocation;		
	}
	
	/**
	 * Get the ListLocation in the TSGraphManager graph list where the graph
	 * is located.
	 * @return the ListLocation in the TSGraphManager graph list
	 */
	ListLocation getGraphListLocation() {
		return listLocation;
	}
	
	/**  Returns true if inter graph edges are incident to nodes of this
	 object.
	 */
	public boolean isIntergraph(){
		return (flags & INTERGRAPH)!=0;
	}
	
	/**
	 * Is this graph a hide graph (i.e. used to cluster objects)
	 * @return boolean True if the graph is a hide graph. Otherwise false.
	 */
	public boolean isHideGraph() {
		return false;
	}
	
	/**
	 * Is this graph nested within an edge of its parent graph.
	 * @return boolean True if the graph is nested within an edge of its parent graph. Otherwise false.
	 */
	public boolean isNestedWithinEdge() {		
		// This climbs through parent members and their owner graphs. Any edge found on the way up
		// means the graph is nested inside an edge.
		TSGraphObject container = getParent();
		while (container != null) {
			if (container instanceof TSEdge) {
				return true;
			}
			else {
				TSGraph parentsOwner = container.getOwnerGraph();
				if (parentsOwner != null) {
					container = parentsOwner.getParent();
				}
				else {
					container = null;
				}
			}
		}
		return false;
	}

	/**  Sets the inter graph flag of this object.
	 */
	protected void setIntergraph(boolean ig){
		if(ig){
			flags |= INTERGRAPH;
		}
		else{
			flags &= ~INTERGRAPH;
		}
	}
	/**  Returns the type of this graph.
	 */
	public int getType(){
		return TYPE;
	}
	
	/**
	 ** Get the Child Graph Forest Node for this graph
	 * @return The Child Graph Forest node for this graph
	 */
	public TSChildGraphForestNode getChildGraphForestNode() {
		return childGraphForestNode;
		
	}
	
	/**
	 * Set the Child Graph Forest Node for this graph
	 * @param childGraphForestNode The Child Graph Forest node for this graph
	 */
	public void setChildGraphForestNode(TSChildGraphForestNode childGraphForestNode) {
		this.childGraphForestNode = childGraphForestNode;
		
	}	

}
