package com.ralrotro.graph;

import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LicenseFeatures;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.event.TSChildEventSource;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.DelegatingEventManager;
import com.ralrotro.util.ListNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *
 * Graphs contain {@link TSNode TSNode} and {@link TSEdge TSEdge} objects.
 * <p>
 * Events of a graph are fired through the event manager of its owner
 * graph manager. Subclasses may override
 * {@link #fireEvent(com.ralrotro.util.event.TSEvent, boolean)} in order to fire
 * events on a different event manager.
 * </p>
 *
 */
public class TSGraph 
    extends TSGraphObject
    implements TSChildEventSource 
{
    /**
     * Default initial capacity.
     */
    static final int INITIAL_CAPACITY = 16;

    /** 
     * The list of the connected edges in the graph.
     */
    public List edgeSet;
    
    /**
     * The list of all nodes in the graph.
     */
    public List nodeSet;

    /**
     * The list of the disconnected edges in the graph.
     */    
    public List freeSet;
    
    /**
     * The entry of this graph in the list of its owner.
     */
    ListNode listEntry;
    
    /**
     * The type ID for the graph.
     */
    public static final int TYPE = 0;

    /**
     * The child graph forest node corresponding to this graph.
     */
    private TSChildGraphForestNode childGraphForestNode;

    /**
     * Calls the {@link TSGraphObject#initGraphObject() TSGraphObject#initGraphObject()} method,
     * checks the license feature and creates empty node and edge lists.
     */
    protected void initGraphObject() 
    {
        super.initGraphObject();
        TSLicensingFacade.requireFeature(LicenseFeatures.baseFeature);
        edgeSet = new NodeList2();
        nodeSet = new NodeList2();
        freeSet = new NodeList2();
        childGraphForestNode = null;
        listEntry = null;
    }
    
    /**
     * Returns the owner graph manager of this graph as the parent event source.
     * @return The owner graph manager of this object.
     */
    public Object getParentEventSource() {
        return getOwnerGraphManager();
    }
    
    /**
     * Fires an event using this graph.
     * @param event The {@link com.ralrotro.util.event.TSEvent TSEvent} to be fired by this graph.
     * @return <code>true</code> if there is no owner graph manager or its event
     * manager fired the event; otherwise, it returns <code>false</code>.
     */
    public boolean fireEvent( 
        TSEvent event )
    {
        return fireEvent( event, false );
    }

    /**
     * Fires an event through the event manager of the owner graph manager.
     * <p>
     * Subclasses may override this to fire an event on a different event manager.
     * </p>
     * @param event The {@link com.ralrotro.util.event.TSEvent TSEvent} to be fired by this graph.
     * @param touch Passed on to the event manager.
     * @return <code>true</code> if there is no owner graph manager or its event
     * manager fired the event; otherwise, it returns <code>false</code>.
     */
    public boolean fireEvent( 
        TSEvent event, 
        boolean touch )
    {    
        // Without an owner graph manager, the event counts as fired, and nothing is sent anywhere.
        return getOwnerGraphManager() == null ||
            getOwnerGraphManager().getEventManager().fireEvent( event, touch );
    }
    
    /**
     * Asks the named module of the owner graph manager's event manager
     * whether it fires for the given data.
     * 
     * @param oldAttributeValue The first value passed to the module.
     * @param eventData The second value passed to the module.
     * @param theClass The third value passed to the module.
     * @param moduleName The name of the module.
     * @return <code>true</code> if there is no owner graph manager or no such
     * module; otherwise, the answer of the module.
     */
    public boolean fireModuleEvent(
        Object oldAttributeValue,
        Object eventData,
        Object theClass,
        String moduleName )
    {    
    	// The default of true covers both a missing manager and a missing module.
    	boolean result = true;
        if( getOwnerGraphManager() != null ) {
        	DelegatingEventManager ppm = getOwnerGraphManager().getEventManager().getModule( moduleName );
        	if( ppm != null ) {
        		result = ppm.shouldFire( oldAttributeValue, eventData, theClass );
        	}
        }
        return result;
    }
    
    /**
     * Sets the firing events status of the associated event manager.
     * @param value <code>true</code> to cause the event manager to fire events;
     *        <code>false</code> to stop it from firing events.
     */
    public void setFireEvents(
        boolean value )
    {
        if( getOwnerGraphManager() != null ) {
            getOwnerGraphManager().getEventManager().setFireEvents( value );
        }
    }
    
    /**
     * Queries the firing events status of the associated event manager.
     * @return <code>true</code> if it is currently allowing the firing of events.
     */
    public boolean isFiringEvents() {
        // Without an owner graph manager, this always reports false, even though fireEvent reports
        // success in that case.
        return getOwnerGraphManager() != null && 
            getOwnerGraphManager().getEventManager().isFiringEvents();
    }
    
    /**
     * Sets the coalesce status of the associated event manager.
     * @param value <code>true</code> to cause the event manager to coalesce events;
     *        <code>false</code> to stop it from coalescing events.
     */
    public void setCoalesce(
        boolean value )
    {
        if( getOwnerGraphManager() != null ) {
            getOwnerGraphManager().getEventManager().setCoalesce( value );
        }
    }
    
    /**
     * Queries the coalescing status of the associated event manager.
     * @return <code>true</code> if it is currently coalescing events.
     */
    public boolean isCoalesce() {
        return getOwnerGraphManager() != null && 
            getOwnerGraphManager().getEventManager().isCoalesce();
    }
    
    /**
     * Adds an edge from the specified source node to the specified
     * target node to the graph as a graph member. The new edge is returned.
     * @param sourceNode The source node.
     * @param targetNode The target node.
     * @return The new {@link TSEdge TSEdge} object.
     */
    public TSEdge addEdge(
        TSNode sourceNode,
        TSNode targetNode)
    {
        TSEdge e = newEdge();
        e.setSourceNode(sourceNode);
        e.setTargetNode(targetNode);
        insert(e); 
        return e;
    }
    
    /**
     * Adds an edge from the specified source node to the specified
     * target node to the graph as a graph member. The new edge is returned.
     * @param type The type ID for the new edge.
     * @param sourceNode The source node.
     * @param targetNode The target node.
     * @return The new {@link TSEdge TSEdge} object.
     */
    public TSEdge addEdge(
        int type,
        TSNode sourceNode, 
        TSNode targetNode )
    {
        TSEdge e = newEdge( type );
        e.setSourceNode( sourceNode );
        e.setTargetNode( targetNode );
        insert( e );
        return e;
    }

    /**
     * Adds a new node as a graph member. The new node is returned.
     * @return The new {@link TSNode TSNode} object.
     */
    public TSNode addNode() {
        TSNode returnValue = newNode();
        insert( returnValue );
        return returnValue;
    }

    /**
     * Adds a new node as a graph member. The new node is returned.
     * @param type The type ID for the new node.
     * @return The new {@link TSNode TSNode} object.
     */
    public TSNode addNode(
    	int type )
    {
        TSNode n = newNode( type );
        insert( n );
        return n;
    }

    /**
     * Queries whether the node is a member of this graph.
     * @param node The node to query.
     * @return <code>true</code> if and only if the node is a member of this graph.
     */
    public boolean contains(
        TSNode node )
    {
        return ( node.getOwner() == this ) && 
                ( node.getListNode() != null ) && 
                ( node.getListNode().getList() == nodeSet );
    }

    /**
     * Queries whether the edge is a connected member of this graph.
     * @param edge The edge to query.
     * @return <code>true</code> if and only if the edge is a connected member of this graph.
     */
    public boolean contains(
        TSEdge edge )
    {
        return ( edge.getOwner() == this ) && 
                ( edge.getMapping() != null ) &&
                ( edge.getMapping().getList() == edgeSet );
    }

    /**
     * Returns an edge whose source node is sourceNode and target node is
     * targetNode. This method searches the shorter of the out-edges of the
     * source node and the in-edges of the target node.
     * @param sourceNode TSNode to search for in incoming edges of
     * <code>targetNode</code>. 
     * @param targetNode TSNode to search for in outgoing edges of
     * <code>sourceNode</code>.
     * @return The first occurrence of an edge from <code>sourceNode</code> to
     * <code>targetNode</code>. Return <code>null</code> if no occurrence found.
     */
    public TSEdge getEdge(
        TSNode sourceNode,
        TSNode targetNode )
    {
    	TSEdge returnValue = null;
        TSEdge e;
        // The loop runs over the shorter adjacency list. For example, an out-degree of 2 against
        // an in-degree of 50 scans 2 edges. On a tie the in-edges of the target are scanned.
        if (sourceNode.outDegree() < targetNode.inDegree()) {
            for (int i=0; i < sourceNode.outDegree(); ++i) {
                e = (TSEdge)sourceNode.outEdges().get( i );
                if (e.getTargetNode() == targetNode) {
                    returnValue = e;
                    break;
                }
            }
        } else {
            for (int i=0; i < targetNode.inDegree(); ++i) {
                e = (TSEdge)targetNode.inEdges().get( i );
                if (e.getSourceNode() == sourceNode) {
                    returnValue = e;
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Returns <code>true</code> if the graph contains an edge from 
     * the source node to the target node. 
     * @param sourceNode TSNode to search for in incoming edges of
     * <code>targetNode</code>. 
     * @param targetNode TSNode to search for in outgoing edges of
     * <code>sourceNode</code>.
     * @return <code>true</code> if this graph contains an edge from
     * the source node to the target node.
     */
    public boolean hasEdge( 
        TSNode sourceNode, 
        TSNode targetNode ) 
    { 
        return getEdge( sourceNode, targetNode ) != null; 
    }
    
    /**
     * Returns <code>true</code> if the graph contains an edge between
     * the source node and the target node in either direction. 
     * @param sourceNode TSNode to search for in incoming edges of
     * <code>targetNode</code>. 
     * @param targetNode TSNode to search for in outgoing edges of
     * <code>sourceNode</code>.
     * @return <code>true</code> if this graph contains an edge from
     * the source node to the target node, or vice versa.
     */
    public boolean hasUndirectedEdge( 
        TSNode sourceNode, 
        TSNode targetNode ) 
    { 
        return getUndirectedEdge( sourceNode, targetNode ) != null; 
    }
    
    /**
     * Returns an edge between sourceNode and targetNode in either direction.
     * @param sourceNode TSNode to search for in incoming edges of
     * <code>targetNode</code>. 
     * @param targetNode TSNode to search for in outgoing edges of
     * <code>sourceNode</code>.
     * @return an edge between sourceNode and targetNode, if there is one.
     * If there is no edge between sourceNode and targetNode, return null.
     */
    public TSEdge getUndirectedEdge( 
        TSNode sourceNode, 
        TSNode targetNode ) 
    { 
        TSEdge e = getEdge( sourceNode, targetNode );
        if( e != null ) {
            return e; 
        }
        
        // The reverse direction is tried only when no edge runs from source to target, so a
        // directed match always wins.
        return getEdge( targetNode, sourceNode );
    }
    
    /**
     * Disposes of the node passed in.
     * @param node The node to be disposed.
     */
    public void discard( 
        TSNode node ) 
    {
        if( !node.isDiscarded() ) {
            // Events are switched off only for the removal and restored before onDiscard. The
            // discard event is still fired even when the removal events are suppressed.
            boolean firingEvents = isFiringEvents();
            
            setFireEvents( false );
            
            if( node.isOwned() ) {
                remove( node );
            }
            
            // The earlier state is restored rather than set to true, so a caller that already
            // disabled events keeps them disabled.
            setFireEvents( firingEvents );
            
            // A node that was never owned is still marked discarded and reported. Repeated calls
            // do nothing because of the isDiscarded check above.
            node.onDiscard( this );
            
            TSGraphManager tgm = getOwnerGraphManager();
            if( tgm != null ) {
                // The forest is told after the node is discarded, and only when there is an owner
                // graph manager.
                tgm.getChildGraphForest().actOnDiscardGraphMember( node );
            }
        }
    }
    
    /**
     * Disposes of the edge passed in, removing it from the graph first
     * if it is owned.
     * @param edge The edge to dispose.
     */
    public void discard( 
        TSEdge edge ) 
    {
        if( !edge.isDiscarded() ) {
            // Events are handled the same way as in discard(TSNode). The removal is silent, while
            // the discard event follows.
            boolean firingEvents = isFiringEvents();
            
            setFireEvents( false );
            
            if( edge.isOwned() ) {
                remove( edge );
            }
            
            setFireEvents( firingEvents );
            
            edge.onDiscard( this );
            
            TSGraphManager tgm = getOwnerGraphManager();
            if( tgm != null ) {
                tgm.getChildGraphForest().actOnDiscardGraphMember( edge );
            }
        }
    }
    
    /**
     * Returns the list of disconnected edges in the graph.
     * @return A list of all of the disconnected edges of the graph.
     * @see #buildEdges(int)
     */
    public List disconnectedEdges() { 
        return freeSet; 
    }
    
    /**
     * Returns the list of the connected edges of the graph.
     * @return A list of the connected edges of the graph.
     * @see #buildEdges(int)
     */
    public List edges() { 
        return edgeSet; 
    }
    
    /**
     * Disposes all nodes and edges from the graph, together with the
     * affected intergraph edges. This turns the graph into an empty graph.
     */
    public void emptyTopology() {
        // Coalescing is forced on for the whole teardown and the caller's setting is restored at
        // the end. The setting is not restored when an exception escapes.
        boolean c = isCoalesce();
        setCoalesce( true );
        try{
        	// Intergraph edges that touch this graph or its descendants are discarded first,
        	// before the nodes they attach to are removed.
        	TSGraph intg = getOwnerGraphManager() != null ? 
        	                getOwnerGraphManager().queryIntergraph() : null;
        	if( intg != null ) {
        		// Each list is copied before the loop because discard changes the live node and
        		// edge lists during iteration.
        		List m = new Vector();
        		m.addAll( buildAllAffectedIntergraphEdgeList() );
        		for( TSEdge e : (List<TSEdge>)m ) {
        			intg.discard( e );
        		}
        	}
        	// discard all connected edges
        	List m = new Vector();
        	m.addAll( edges() );
        	for( TSEdge e : (List<TSEdge>)m ) {
        		discard( e );
        	}
        	// discard all nodes
        	m = new Vector();
        	m.addAll( nodes() );
        	for( TSNode n : (List<TSNode>)m ) {
        		discard( n );
        	}
        	// discard the disconnected edges that are still owned
        	List l = new Vector();
        	l.addAll( disconnectedEdges() );
        	for( TSEdge e : (List<TSEdge>)l ) {
        		if( e.isOwned() ) {
        			discard( e );
        		}
        	}
        } catch( RuntimeException e ) {
        	initGraphObject();
        	throw e;
        }
        setCoalesce( c );
    } 
    
    /**
     * Returns the number of connected edges in the graph.
     * @return The number of connected edges in the graph.
     * @see #numberOfDisconnectedEdges()
     */
    public int numberOfEdges() { 
        return edgeSet.size();
    }
    
    /**
     * Returns the number of disconnected edges in the graph.
     * @return The number of disconnected edges in the graph.
     * @see #numberOfEdges()
     */
    public int numberOfDisconnectedEdges() { 
        return freeSet.size();
    }
    
    /**
     * Returns the number of nodes in the graph.
     * @return The number of nodes in the graph.
     */
    public int numberOfNodes() { 
        return nodeSet.size();
    }
    
    /**
     * Returns the number of graphs in the nesting tree of this graph,
     * counting this graph and the child graphs of its nodes and connected
     * edges recursively.
     * @return The number of graphs including this graph.
     */
    public int numberOfGraphs() {
        int count = 1;
        // The child graphs of nodes and connected edges are counted recursively. The child graphs
        // of disconnected edges are not counted.
        if( numberOfNodes() > 0 )
          for( TSNode n : (List<TSNode>)nodes() ) {
              TSGraph subgraph = n.getChildGraph();
              if( subgraph != null ) {
                  count += subgraph.numberOfGraphs();
              }
          }
        if( numberOfEdges() > 0 )
          for( TSEdge e : (List<TSEdge>)edges() ) {
              TSGraph subgraph = e.getChildGraph();
              if( subgraph != null ) {
                  count += subgraph.numberOfGraphs();
              }
          }
        return count;
    }
    
    /**
     * Inserts edge into this graph.
     * @param edge The new edge.
     */
    public void insert( 
        TSEdge edge ) 
    {
        // Every new edge starts in the disconnected list. It reaches edgeSet only through
        // onEdgeBecomesConnected, which moves this same entry, presumably when onInsert connects
        // it. The entry returned by append is stored on the edge so that later moves and removal
        // can work on it directly.
        edge.setMapping(((NodeList2)freeSet).append( edge ));
        edge.onInsert( this );
    }
    
    /**
     * Inserts node into this graph.
     * @param node The TSNode to insert.
     */
    public void insert( 
        TSNode node ) 
    {
        // The list entry is kept on the node, so removal and contains(TSNode) work on it without
        // searching the list.
        node.setListNode(((NodeList2)nodeSet).append( node ));
        node.onInsert( this );
        
        TSGraphManager tgm = getOwnerGraphManager();
        if( tgm != null ) {
            // The forest is updated after onInsert, so the node is already owned by this graph
            // when the forest looks at it.
            tgm.getChildGraphForest().actOnInsertGraphMember( node );
        }
    }

    /**
     * Called when the graph object is inserted into its owner.
     * As an effect, this fires an insertion event.
     * @param graph The owner this graph object is inserted into.
     */
    public void onInsert( 
        TSGraphObject graph ) 
    {
        super.onInsert( graph );
        // The base class runs first, so the event is fired while the graph is already attached to
        // its new owner.
        fireEvent( new TSGraphChangeEvent( 
            1L, new TSGraphChangeEventData( this, null, graph ) ) );
    }
    
    /**
     * Called when the graph object is removed from its owner.
     * As an effect, this fires a removal event.
     * @param graph The owner this graph object was removed from.
     */
    public void onRemove( 
        TSGraphObject graph ) 
    {
        // The removal event is sent only while the owner is still known, before the base class
        // detaches the graph.
        if( getOwnerGraphManager() != null ) {
            fireEvent( new TSGraphChangeEvent( 
                8L, new TSGraphChangeEventData( this, graph, null ) ) );
        }
        super.onRemove( graph );
    }
    
    /**
     * Called when this graph object is discarded. This method
     * marks the graph as discarded and fires an event.
     * @param graph The owner this graph object belongs to.
     */
    public void onDiscard( 
        TSGraphObject graph )
    {
        // The graph is marked discarded before the event, so listeners see it in that state.
        setDiscarded( true );
        fireEvent( new TSGraphChangeEvent( 
            64L, new TSGraphChangeEventData( this, graph, null ) ) );
    }
    
    /**
     * Returns the list of all nodes in the graph.
     * @return The list of all nodes of this graph.
     */
    public List nodes() {
        return nodeSet;
    } 
    
    /**
     * Removes the indicated edge from the graph, but does not dispose it.
     * @param edge The edge to be removed.
     * @see #remove(TSNode)
     * @see #insert(TSEdge)
     * @see #discard(TSEdge)
     */
    public void remove( 
        TSEdge edge ) 
    {
        edge.onRemove( this );
        
        ListNode me = edge.getMapping();
        ((NodeList2)freeSet).removeEntry( edge.getMapping() );
        edge.setMapping( null );
    }
     
    /**
     * Removes the specified node from the graph,
     * but does not dispose it.
     * @param node The node to be removed.
     * @see #remove(TSEdge)
     * @see #insert(TSNode)
     * @see #discard(TSNode)
     */
    public void remove(
        TSNode node )
    {
        TSGraphManager tgm = getOwnerGraphManager();
        
        if( tgm != null ) {
            // The forest is updated first, while the node is still a member, which mirrors the
            // order used in insert(TSNode).
            tgm.getChildGraphForest().actOnRemoveGraphMember( node );
        }
        
        ListNode entry = node.getListNode();
        ((NodeList2)nodeSet).removeEntry( entry );
        // onRemove runs after the node has left nodeSet. The list entry is cleared last, so
        // contains(TSNode) is false from here on.
        node.onRemove( this );
        node.setListNode( null );
    }
    
    /**
     * Sets the tag of the graph, notifying all
     * listeners if the tag changed.
     * @param tag The tag of this object.
     */
    public void setTag( 
        Object tag)
    {
        // The old tag is read before it is replaced, and an event fires only when the value really
        // changed.
        Object old = getTag();
        super.setTag( tag );
        if( !TSSystem.equals( old, tag ) ) {
            fireEvent( new TSGraphChangeEvent( 
                512L, 
                new TSGraphChangeEventData( this, old, getTag() ) ) );
        }
    }
    
    /**
     * Sets the visited state of every node in this graph.
     * @param b <code>true</code> to set each node to visited;
     * otherwise, it sets each node to not visited.
     * @see TSNode#setVisited(boolean)
     * @see TSNode#isVisited()
     */
    public void setAllNodesVisited( 
        boolean b ) 
    {
        for( ListNode entry = ((NodeList2)nodeSet).firstEntry(); entry != null; entry = entry.next() ) {
            ((TSNode)entry.getValue()).setVisited( b );
        }
    }
    
    /**
     * Queries the visited state of the nodes in this graph.
     * @return <code>true</code> if at least one node in this graph is marked visited;
     *         otherwise, it returns <code>false</code>.
     */
    public boolean hasVisitedNodes() {
        for( ListNode entry = ((NodeList2)nodeSet).firstEntry(); entry != null; entry = entry.next() ) {
            if( ((TSNode)entry.getValue()).isVisited() ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sets the traversal state of every edge in this graph.
     * For an intergraph, this method sets the traversal state of
     * all the edges in the free set.
     * @param b <code>true</code> to set each edge to traversed;
     * otherwise, it sets each edge to not traversed.
     * @see TSEdge#setTraversed(boolean)
     * @see TSEdge#isTraversed()
     */
    public void setAllEdgesTraversed( 
        boolean b ) 
    {
        // For an intergraph the edges are held in freeSet, so that list is the one walked here,
        // matching buildEdges.
        if( isIntergraph() ) {
            for( ListNode entry = ((NodeList2)freeSet).firstEntry(); entry != null; entry = entry.next() ) {
                ((TSEdge)entry.getValue()).setTraversed( b );
            }
        } else {
            for( ListNode entry = ((NodeList2)edgeSet).firstEntry(); entry != null; entry = entry.next() ) {
                ((TSEdge)entry.getValue()).setTraversed( b );
            }
        }
    }
    
    /**
     * Queries the traversal state of the edges in this graph.
     * For an intergraph, the edges in the free set are queried.
     * @return <code>true</code> if at least one edge in this graph is marked traversed;
     *         otherwise, it returns <code>false</code>.
     */
    public boolean hasTraversedEdges() {
        // The list choice matches setAllEdgesTraversed, so a query reads the same edges that the
        // setter marks.
        if( isIntergraph() ) {
            for( ListNode entry = ((NodeList2)freeSet).firstEntry(); entry != null; entry = entry.next() ) {
                if( ((TSEdge)entry.getValue()).isTraversed() ) {
                    return true;
                }
            }
        } else {
            for( ListNode entry = ((NodeList2)edgeSet).firstEntry(); entry != null; entry = entry.next() ) {
                if( ((TSEdge)entry.getValue()).isTraversed() ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Transfers the topology of one graph to another.
     * Nodes and edges are removed from the topology of the parameter
     * and inserted into this graph.
     * @param inputGraph Graph that will give its topology to this graph.
     * @see #remove(TSEdge)
     * @see #remove(TSNode)
     * @see #insert(TSEdge)
     * @see #insert(TSNode)
     */
    public void transfer( 
        TSGraph inputGraph ) 
    {
        // Both edge lists are copied before any node moves. Moving nodes can change which list an
        // edge is in, and the copies fix the set of edges to transfer. The first copy holds the
        // connected edges despite its name.
        Vector aDisconnectedEdges = new Vector( inputGraph.edges() );
        Vector compList = new Vector( inputGraph.disconnectedEdges() );
        ListNode rem;
        // The loop always takes the first entry because each remove takes that entry out of
        // inputGraph's nodeSet, so it ends when the list is empty.
        while( (  rem = ((NodeList2)inputGraph.nodeSet).firstEntry() ) != null ) {
            TSNode nodeObj = (TSNode)rem.getValue();
            inputGraph.remove( nodeObj );
            insert( nodeObj );
        }
        // Nodes are moved before edges, so every edge finds its endpoints already in this graph
        // when it is inserted.
        for( TSEdge edgeObj : (Vector<TSEdge>)aDisconnectedEdges ) {
            inputGraph.remove( edgeObj );
            insert( edgeObj );
        }       
        for( TSEdge edgeObj : (Vector<TSEdge>)compList ) {
            inputGraph.remove( edgeObj );
            insert( edgeObj );
        }
    }
    
    /**
     * Adds the direct child graphs of this graph to the given list.
     * Nothing is added if the list or the child graph forest node
     * of this graph is <code>null</code>.
     * 
     * @param result The list of child graphs to build.
     */
    public void buildChildGraphList(
        List result )
    {
        if( result != null ) {
            TSNode n = getChildGraphForestNode();
            if( n != null ) {
                // Only direct children are added, one for each forest edge leaving this graph's
                // forest node.
                for( TSChildGraphForestEdge ifge : (List<TSChildGraphForestEdge>)n.outEdges() ) {
                    result.add( ((TSChildGraphForestNode)ifge.getTargetNode()).getGraph() );
                }
            }
        }
    }
    
    /**
     * Collects a list of all descendant graphs.
     * Nothing is added if the list is <code>null</code>.
     * @param resultList Receives list of all descendant graphs.
     */
    public void buildAllChildGraphList(
        List resultList )
    {
        if( resultList != null ) {
            TSChildGraphForestNode root = getChildGraphForestNode();
            if( root != null ) {
                List list = new LinkedList();
                list.add( root );
                while( !list.isEmpty() ) {
                    // This is a breadth-first walk over the forest, starting at this graph's node.
                    // Graphs are added in level order.
                    TSChildGraphForestNode n = (TSChildGraphForestNode)list.remove( 0 );
                    for( TSChildGraphForestEdge ifge : (List<TSChildGraphForestEdge>)n.outEdges() ) {
                        list.add( ifge.getTargetNode() );
                    }
                    resultList.add( n.getGraph() );
                }
                // the first graph added is this graph itself
                resultList.remove( 0 );
            }
        }
    }
    
    /** 
     * Collects the intergraph edges of the owner graph manager that have
     * an endpoint in this graph or in one of its descendant graphs.
     * @return The list of all intergraph edges attached to this graph and
     *         its descendant graphs.
     */
    public List buildAllAffectedIntergraphEdgeList() {

        LinkedNodeList l = new NodeList2();

        TSGraphManager tgm = getOwnerGraphManager();
        if( tgm != null ) {
            TSGraph intergraph = tgm.queryIntergraph();
            if( intergraph != null ) {
                List allCG = new Vector();

                // The graph itself is added to its descendants. An intergraph edge counts when
                // either endpoint's owner is any of these graphs.
                buildAllChildGraphList( allCG );
                allCG.add( this );

                for( TSEdge intergraphEdge : (List<TSEdge>)tgm.intergraphEdges() ) {
                    TSGraph sourceGraph = (TSGraph)intergraphEdge.getSourceNode().getOwner();
                    TSGraph targetGraph = (TSGraph)intergraphEdge.getTargetNode().getOwner();
                    // The membership check is linear in the number of descendant graphs for every
                    // intergraph edge.
                    if( allCG.contains( sourceGraph ) || allCG.contains( targetGraph ) ) {
                        l.add( intergraphEdge );
                    }
                }
            }
        }
        return l;
    }
    
    /**
     * Builds a new list of the edges between 2 nodes.
     * @param sourceNode TSNode to search for in incoming edges of
     * <code>targetNode</code>. 
     * @param targetNode TSNode to search for in outgoing edges of
     * <code>sourceNode</code>.
     * @param directed <code>true</code> to include only the edges which are source
     * to target; <code>false</code> to include edges between these two nodes.
     * @return A list of the edges between these two nodes.
     */
    public List buildEdgeList( 
        TSNode sourceNode, 
        TSNode targetNode, 
        boolean directed )
    {
        List result = new LinkedList();
        // With directed set to false, edges from source to target come first and edges from target
        // to source follow.
        for( TSEdge e : (List<TSEdge>)sourceNode.outEdges() ) {
            if( e.getTargetNode() == targetNode ) {
                result.add( e );
            }
        }
        if( !directed ) {
            // A self loop appears once in the out-edges and once in the in-edges. Skipping the
            // in-edges when source equals target keeps it from being listed twice.
            if( sourceNode != targetNode ) {
                for( TSEdge e : (List<TSEdge>)sourceNode.inEdges() ) {
                    if( e.getSourceNode() == targetNode ) {
                        result.add( e );
                    }
                }
            }
        }
        return result;
    }
    
    /** 
     * Builds a list of edges of this graph. For an intergraph, the
     * disconnected edges are used; otherwise, the connected edges.
     * @param edgeType Bit 2 includes intergraph edges, bit 1 includes
     * the other edges; if neither bit is set, all edges are included.
     * @return A list of the selected edges of this graph.
     * @see #edges()
     * @see #disconnectedEdges()
     */
    public List buildEdges( 
        int edgeType )
    {
        List list = new NodeList2();
        // An intergraph keeps its edges in the disconnected list, so that list is scanned for
        // intergraphs and the connected list otherwise.
        List l = isIntergraph() ? freeSet : edgeSet;
        
        for( TSEdge e : (List<TSEdge>)l ) {
            // Setting both bits gives each edge once, because the first two tests are exclusive.
            // With edgeType 3, intergraph edges come from bit 2 and the others from bit 1. With
            // edgeType 0, every edge is taken by the third test.
            if( ((edgeType & 2) != 0 ) && 
                e.isIntergraphEdge() ) 
            {
                list.add( e );
            }
            
            if( ((edgeType & 1) != 0) && 
                !e.isIntergraphEdge() ) 
            {
                list.add( e );
            }
            
            if( ((edgeType & 2) == 0) && 
                ((edgeType & 1) == 0) ) {
                list.add( e );
            }
        }
        return list;
    }
    
    /**
     * Sets an attribute of the graph object.
     * If the attribute already exists, the value is replaced.
     * An event is fired if the value changed.
     * @param attributeName The name of the attribute to set.
     * @param attributeValue The new value of the attribute.
     * @see #hasAttribute(String)
     * @see #getAttributeValue(String)
     * @see #removeAttribute(String)
     */
    public void setAttribute( 
        String attributeName, 
        Object attributeValue ) 
    {
        // The old value is read through the base class before it is overwritten. Setting an equal
        // value fires no event.
        Object oldValue = super.getAttributeValue( attributeName );
        super.setAttribute( attributeName, attributeValue );
        if( !TSSystem.equals( oldValue, attributeValue ) ) {
            fireEvent( new TSGraphChangeEvent( 
                131072L, 
                new TSGraphChangeEventData( 
                    this, 
                    new TSNameValuePair( attributeName, oldValue ), 
                    new TSNameValuePair( attributeName, attributeValue ) ) ) );
        }
    }
    
    /**
     * Removes the specified attribute from the graph object.
     * If the named attribute does not exist, the method does nothing.
     * @param attributeName The name of the attribute to remove.
     * @return The removed attribute.
     * @see #setAttribute(String, Object)
     * @see #hasAttribute(String)
     * @see #getAttributeValue(String)
     */
    public Object removeAttribute( 
        String attributeName ) 
    {
    	Object atRet = null;
        // A missing attribute gives null and fires no event. An attribute set to null is still
        // removed and reported.
        if( hasAttribute( attributeName ) ) {
        	Object oldValue = super.getAttributeValue( attributeName );
        	atRet = super.removeAttribute( attributeName );
            fireEvent( new TSGraphChangeEvent( 
                131072L, 
                new TSGraphChangeEventData( 
                    this, 
                    new TSNameValuePair( attributeName, oldValue ), 
                    new TSNameValuePair( attributeName, null ) ) ) );
        }
        return atRet;
    }
    
    /**
     * Creates a copy of this graph, including its nodes and edges.
     * @param allData <code>true</code> indicates that this object
     * does a total copy of all data in this graph.
     * @return The cloned graph.
     */
    public Object clone( 
        boolean allData ) 
    {
        TSGraph returnValue = (TSGraph)super.clone( allData );
        returnValue.copy( this, true, null, null, true, true );
        // Without allData, the utility objects used for the copy are cleared again. This is done
        // on this graph, the source of the copy.
        if( !allData ) {
            nullifyUtilityObject();
        }
        return returnValue;
    }
    
    /**
     * Copies data and topology from an existing graph to
     * this graph.
     * @param o The graph to copy from.
     * @param allData <code>true</code> indicates that this object
     * does a total copy of all data in this graph.
     * @param newNodeMap Receives the mapping from the original objects to their clones.
     * @param newEdgeMap Receives the mapping from the clones to the original objects.
     * @param duplicateNodes <code>true</code> indicates that this object duplicates
     * all nodes from the old graph into the new one.
     * @param duplicateEdges <code>true</code> indicates that this object duplicates
     * all edges from the old graph into the new one.
     */
    public void copy( 
        Object o, 
        boolean allData, 
        Map newNodeMap, 
        Map newEdgeMap, 
        boolean duplicateNodes, 
        boolean duplicateEdges ) 
    {
        TSGraph inputGraph = (TSGraph)o;
        // The graph is reset only for a partial copy of an ordinary graph. Hide graphs and
        // intergraphs keep their existing lists.
        if( !allData && !isHideGraph() && !isIntergraph() ) {
            initGraphObject();
        }
        // Cloning has to record each clone as the utility object of its original so that edges can
        // find their cloned endpoints. The global flag is forced on for the copy and put back to
        // its earlier value afterwards.
        boolean saveStoreCloneInUtilityObject = TSGraphObject.isStoreCloneInUtilityObject();
        if( !saveStoreCloneInUtilityObject ) {
            TSGraphObject.setStoreCloneInUtilityObject( true );
        }
        
        copy( inputGraph, allData );
        // The topology is duplicated after the graph's own data has been copied.
        duplicateTopology( inputGraph, allData, duplicateNodes, duplicateEdges );
        
        if( newNodeMap != null || newEdgeMap != null ) {
            // The mapping is read from the original graph's utility objects, so it has to be built
            // after duplicateTopology has filled them.
            inputGraph.createMapping( newNodeMap, newEdgeMap );
        }

        TSGraphObject.setStoreCloneInUtilityObject( saveStoreCloneInUtilityObject );
    }
    
    /**
     * Duplicates the topology of another graph into this graph.
     */
    protected void duplicateTopology( 
        TSGraph inputGraph, 
        boolean allData, 
        boolean duplicateNodes, 
        boolean duplicateEdges ) 
    {
        if( duplicateNodes ) {
            // Nodes are copied before edges, so the clones of the endpoints exist as utility
            // objects when the edges look them up.
            copyNodes( inputGraph, allData );
        }   
        if( duplicateEdges ) {
            copyEdges( inputGraph, allData );
        }
    }

    /**
     * Copies nodes from an existing graph.
     * @param inputGraph The graph to copy from.
     * @param allData <code>true</code> for a total copy;
     * otherwise, a copy of just the data from this object
     * (not utility data) is made.
     */
    void copyNodes( 
        TSGraph inputGraph, 
        boolean allData )
    {
        for( TSNode iterFirst : (List<TSNode>)inputGraph.nodes() ) {
            TSNode me = getClonedNode( iterFirst, allData );
            // A clone that is already owned is skipped, so a node is inserted only once even when
            // it is reached again.
            if( me != null && !me.isOwned() ) {
                insert( me );
                // The data is copied after insert, so the copy is made on a node that already
                // belongs to this graph.
                me.copy( iterFirst, allData );
            }
        }
    }
    
    /**
     * Copies edges from an existing graph.
     * @param inputGraph The graph to copy from.
     * @param allData <code>true</code> for a total copy;
     * otherwise, a copy of just the data from this object
     * (not utility data) is made.
     */
    void copyEdges( 
        TSGraph inputGraph, 
        boolean allData )
    {
        for( TSEdge iterFirst : (List<TSEdge>)inputGraph.edges() ) {
            copyEdge( iterFirst, allData );
        }
        for( TSEdge iterFirst : (List<TSEdge>)inputGraph.disconnectedEdges() ) {
            copyEdge( iterFirst, allData );
        }
    }
    
    /**
     * Copies an edge from an existing graph.
     * @param e The edge to copy from.
     * @param allData <code>true</code> for a total copy;
     * otherwise, a copy of just the data from this object
     * (not utility data) is made.
     */
    void copyEdge( 
        TSEdge e, 
        boolean allData )
    {
        TSEdge me = getClonedEdge( e, allData );
        if( me != null && !me.isOwned() ) {
            TSNode mso, mto;
            // An endpoint without a clone falls back to the original node. The edge is then
            // inserted only if the levels still match.
            mso = e.getSourceNode().getUtilityObject() != null ? 
                    (TSNode)e.getSourceNode().getUtilityObject() : e.getSourceNode();
            mto = e.getTargetNode().getUtilityObject() != null ? 
                    (TSNode)e.getTargetNode().getUtilityObject() : e.getTargetNode();
            // The edge is added only when its clone and both endpoints have the same level number.
            // Otherwise it is silently left out.
            if( ( me.levelNumber() == mso.levelNumber() ) &&
                ( me.levelNumber() == mto.levelNumber() ) ) { 
                    me.setSourceNode( mso );
                    me.setTargetNode( mto );
                    
                    insert( me );
                    // The clone is inserted, which connects it, and is then disconnected again
                    // when the original was disconnected. It therefore lands in the same list as
                    // the original.
                    if( !e.isConnected() ) {
                        me.disconnect();
                    }
                    me.copy( e, allData );
            }
        }
    }
    
    /**
     * Gets a clone of a node, creating it and storing it as the
     * utility object of the node if it does not exist yet.
     * @param n The node to clone.
     * @param allData <code>true</code> for a total copy;
     * otherwise, a new node of the same type is created.
     * @return The cloned node.
     */
    public TSNode getClonedNode( 
        TSNode n, 
        boolean allData ) 
    {
    	TSNode atRet = null;
        if( n != null ) {
            // A clone that already exists is reused, so an object reached through several paths
            // gets one clone. The cached clone stays until nullifyUtilityObject runs.
            if( n.getUtilityObject() != null ) {
                atRet = (TSNode)n.getUtilityObject();
            } else {
                if( allData ) {
                	atRet = (TSNode)n.clone( true );
                } else {
                    atRet = newNode( n.getType() );
                }
                n.setUtilityObject( atRet );
            }
        }
    
        return atRet;
    }
    
    /**
     * Gets a clone of an edge, creating it and storing it as the
     * utility object of the edge if it does not exist yet.
     * @param e The edge to clone.
     * @param allData <code>true</code> for a total copy;
     * otherwise, a new edge is created.
     * @return The cloned edge.
     */
    public TSEdge getClonedEdge( 
        TSEdge e, 
        boolean allData ) 
    {
    	TSEdge atRet = null;
        if( e != null ) {
            if( e.getUtilityObject() != null ) {
                atRet = (TSEdge)e.getUtilityObject();
            } else {
                if( allData ) {
                	atRet = (TSEdge)e.clone( true );
                } else {
                    // With an owner graph manager, the new edge is created by the manager using
                    // the edge's type.
                    if( getOwnerGraphManager() != null ) {
                    	atRet = getOwnerGraphManager().
                            newEdge( e.getType() ); 
                    } else {
                    	atRet = newEdge( e.getType() );
                    }
                        
                }
                e.setUtilityObject( atRet );
            }
        }

        return atRet;
    }

    /**
     * Creates a mapping between all objects of this graph and their clones
     * stored as utility objects.
     * @param newNodeMap Receives the mapping from the original objects to their clones.
     * @param newEdgeMap Receives the mapping from the clones to the original objects.
     */
    protected void createMapping(
        Map newNodeMap,
        Map newEdgeMap )
    {
        Iterator nt = nodes().iterator();
        // The graph's own clone is mapped first, and only when its utility object is a graph.
        if( getUtilityObject() instanceof TSGraph ) {
            map( this, (TSGraph)getUtilityObject(), newNodeMap, newEdgeMap );
        }
        while( nt.hasNext() ) {
            TSNode iterFirst = (TSNode)nt.next();
            iterFirst.createMapping( newNodeMap, newEdgeMap );
        }
        for( TSEdge it : (List<TSEdge>)edges() ) {
            it.createMapping( newNodeMap, newEdgeMap );
        }
        for( TSEdge it : (List<TSEdge>)disconnectedEdges() ) {
            it.createMapping( newNodeMap, newEdgeMap );
        }
    }
    
    /**
     * Adds an entry referring to a newly-created object.
     * @param obj1 The original object.
     * @param obj2 The new object.
     * @param map1 Receives the mapping from older to newer objects.
     * @param map2 Receives the mapping from newer to older objects.
     */
    public final static void map( 
        TSGraphObject obj1,
        TSGraphObject obj2,
        Map map1,
        Map map2)
    {
        if( map1 != null ) {
            // Either map may be null, in which case only the other direction is recorded.
            map1.put( obj1, obj2 );
        }
        if( map2 != null ) {
            map2.put( obj2, obj1 );
        }
    }
    
    /**
     * Builds a string used to aid in debugging and tracing. This method
     * appends the node and edge counts to the base attribute string
     * returned by {@link TSGraphObject#getAttributeString()}.
     * @return The attribute string describing the pertinent state information of this
     * object.
     */
    protected String getAttributeString() {
    	return new StringBuffer().append( super.getAttributeString() ).
    	       append( TSSystem.eol ).append( "\tnodes = " ).append( numberOfNodes() ).append( TSSystem.eol ).
    	       append( "\tedges = " ).append( numberOfEdges() ).append( TSSystem.eol ).
    	       append( "\tdisconnected edges = " ).append(freeSet.size()).toString();
    }
    /**
     * Queries whether this graph is a child graph of a graph member.
     * @return <code>true</code> if this graph has a parent.
     * @see #getParent()
     */
    public boolean isChildGraph() { 
        boolean returnValue = false;
        if( getParent() != null ) {
            returnValue = true;
        }
        return returnValue;
    }
    
    /**
     * Gets the graph member this graph is nested in, as given by
     * the child graph forest.
     * @return The nesting graph member, or <code>null</code> if there is none.
     */
    public TSGraphMember getParent() {
    	TSGraphMember parent = null;
        if( getChildGraphForestNode() != null ) {
        	// A forest node with no incoming forest edge is a root, and such a graph has no
        	// parent.
        	TSChildGraphForestEdge ifge = (TSChildGraphForestEdge)getChildGraphForestNode().inEdge();
            if( ifge != null ) {
                parent = ifge.getGraphMember();
            }
        }
        return parent;
    }
    
    /**
     * Creates a new TSNode. Subclasses may override this method and must
     * return a valid TSNode.
     * @return A newly created TSNode object, which is not <code>null</code>.
     */
    protected TSNode newNode() {
        return new TSNode();
    }

    /**
     * Creates a new TSNode with the specified, user-defined type.
     * Subclasses may override this method and must
     * return a valid TSNode.
     * @param type Type of new node.
     * @return A newly created TSNode object, which is not <code>null</code>.
     */
    protected TSNode newNode( 
        int type ) 
    {
        // The type argument is ignored here. Subclasses decide whether it matters.
        return new TSNode();
    }
    
    /**
     * Creates a new TSEdge. Subclasses may override 
     * this method and must return a valid TSEdge.
     * @return A newly created TSEdge object, which is not <code>null</code>.
     */
    protected TSEdge newEdge() {
        return new TSEdge();
    }

    /**
     * Creates a new TSEdge with type <code>type</code>.
     * Subclasses may override 
     * this method and must return a valid TSEdge.
     * @param type Type of new edge.
     * @return A newly created TSEdge object, which is not <code>null</code>.
     */
    protected TSEdge newEdge( 
        int type ) 
    {
        // The type argument is ignored here as well.
        return new TSEdge();
    }
    
    /**
     * Callback method of an edge to notify the graph to which
     * it belongs that it has become disconnected.
     * @param e The disconnected edge.
     * @see TSEdge#disconnect()
     */
    protected void onEdgeBecomesDisconnected( 
    	TSEdge e ) 
    {
        // The edge keeps its own list entry while it moves from the connected list to the
        // disconnected list. The entry is relinked, not recreated, so the mapping stored on the
        // edge stays valid and no new entry has to be set on it.
        ListNode me = e.getMapping();
        ((NodeList2)edgeSet).removeEntry( me );
        ((NodeList2)freeSet).appendEntry( me );
        
        // An edge's child graph is taken out of the child graph forest only while the edge is
        // disconnected. Edges without a child graph leave the forest unchanged.
        if( e.hasChildGraph() ) {
        	TSGraphManager tgm = getOwnerGraphManager();
            if( tgm != null ) {
                tgm.getChildGraphForest().actOnRemoveGraphMember( e );
            }
        }
    }
    
    /**
     * Callback method of edges to notify the graph to which
     * it belongs that it has become connected.
     * @param e The connected edge.
     */
    protected void onEdgeBecomesConnected( 
        TSEdge e ) 
    {
        // The same list entry moves back from the disconnected list to the connected list. The
        // edge's mapping therefore still points to a live entry in edgeSet, which is what
        // contains(TSEdge) checks.
        ListNode me = e.getMapping();
        ((NodeList2)freeSet).removeEntry( me );
        ((NodeList2)edgeSet).appendEntry( me );
        
        // This undoes the forest removal made when the edge was disconnected, so a child graph is
        // in the forest exactly while its edge is connected.
        if( e.hasChildGraph() ) {
        	TSGraphManager tgm = getOwnerGraphManager();
            if( tgm != null ) {
                tgm.getChildGraphForest().actOnInsertGraphMember( e );
            }
        }
    }
    
    /**
     * Does nothing.
     */
    protected void finalize()
    {}
    
    /**
     * Disposes of this object, through the owner graph manager if it is owned.
     */
    public void dispose() {
        // An owned graph is discarded through its manager. An unowned graph is only marked and
        // reported, and only once.
        if( isOwned() ) {
            getOwnerGraphManager().discard( this );
        } else if( !isDiscarded() ) {
            onDiscard( getOwner() );
        }
    }

    /**
     * Registers this graph and all its nodes and edges in the object table.
     * @param objectTable Receives a mapping from IDs of objects to themselves.
     * @param consistentIDs If non-negative, the next ID to assign; otherwise,
     * the existing IDs of the objects are used.
     * @return The next available ID after mapping.
     */
    public long assignIDs( 
        TSGraphObjectTable objectTable, 
        long consistentIDs ) 
    {
        // A non-negative counter gives sequential IDs in the order graph, nodes, connected edges,
        // disconnected edges. For example, starting at 10 with 2 nodes and 1 edge, and assuming
        // each member takes one ID, the graph gets 10, the nodes 11 and 12, the edge 13, and 14 is
        // returned.
        if( consistentIDs >= 0 ) {
            objectTable.put( consistentIDs++, this );
        } else {
            // A negative counter keeps existing IDs and is passed through unchanged to the
            // members.
            objectTable.put( getID(), this );
        }

        for( TSNode node : (List<TSNode>)nodes() ) {
            consistentIDs = node.assignIDs( objectTable, consistentIDs );
        }
        for( TSEdge edge : (List<TSEdge>)edges() ) {
            consistentIDs = edge.assignIDs( objectTable, consistentIDs );
        }
        for( TSEdge edge : (List<TSEdge>)disconnectedEdges() ) {
            consistentIDs = edge.assignIDs( objectTable, consistentIDs );
        }

        return consistentIDs;
    } 
    
    /**
     * Nullifies the utility object of this graph and all children.
     * @see #setAllMarked(boolean)
     */
    public void nullifyUtilityObject() 
    {
        super.nullifyUtilityObject();

        for( TSNode node : (List<TSNode>)nodes() ) {
            node.nullifyUtilityObject();
        }
        for( TSEdge edge : (List<TSEdge>)edges() ) {
            edge.nullifyUtilityObject();
        }
        for( TSEdge edge : (List<TSEdge>)disconnectedEdges() ) {
            edge.nullifyUtilityObject();
        }
    }

    /**
     * Sets the marked status of the graph object and all of its children.
     * @param mark <code>true</code> marks the graph object as marked;
     * otherwise, marks the object as not marked.
     */
    public void setAllMarked( 
        boolean mark )
    { 
        super.setAllMarked( mark );
        
        for( TSNode node : (List<TSNode>)nodes() ) {
            node.setAllMarked( mark );
        }
        for( TSEdge edge : (List<TSEdge>)edges() ) {
            edge.setAllMarked( mark );
        }
        for( TSEdge edge : (List<TSEdge>)disconnectedEdges() ) {
            edge.setAllMarked( mark );
        }
    } 
    
    /**
     * Tests whether this object or any of its subobjects is marked.
     * @return <code>true</code>, if at least one of from this graph object to its leaf
     * is marked; <code>false</code>, if none of from this graph object 
     * to its leaf is marked.
     */
    public boolean hasMarkedObject() {
        if( isMarked() ) {
        	return true;
        }
        // This returns at the first marked object, checking the graph, then the nodes, then the
        // connected edges, then the disconnected edges.
        for( TSNode node : (List<TSNode>)nodes() ) {
            if( node.hasMarkedObject() ) {
            	return true;
            }
        }
        for( TSEdge edge : (List<TSEdge>)edges() ) {
            if( edge.hasMarkedObject() ) {
                return true;
            }
        }
        for( TSEdge edge : (List<TSEdge>)disconnectedEdges() ) {
            if( edge.hasMarkedObject() ) {
                return true;
            }
        }

        return false;
    } 
    
    /**
     * Tests whether the user object of this object, its nodes or its
     * connected edges is in use.
     * @return <code>true</code> if at least one of these user objects is in use;
     * otherwise, <code>false</code>.
     */
    public boolean userObjectInUse() {
        boolean v = super.userObjectInUse();
        Iterator iter = nodes().iterator();
        // The loops stop at the first object in use. Disconnected edges are not examined.
        while( !v && iter.hasNext() ) {
            v = ( (TSNode)iter.next() ).userObjectInUse();
        }
        iter = edges().iterator();
        while( !v && iter.hasNext() ) {
            v = ( (TSEdge)iter.next() ).userObjectInUse();
        }
        return v;
    }
    
    /**
     * Nullifies the user object of this graph, its nodes and its connected edges.
     * @see TSGraphObject#nullifyUserObject()
     */
    public void nullifyUserObject() 
    {
        super.nullifyUserObject();

        // Only nodes and connected edges are cleared here. Disconnected edges keep their user
        // objects.
        for( TSNode node : (List<TSNode>)nodes() ) {
            node.nullifyUserObject();
        }
        for( TSEdge edge : (List<TSEdge>)edges() ) {
            edge.nullifyUserObject();
        }
    }

    /**
     * Tests whether the utility object of this object, its nodes or its
     * connected edges is in use.
     * @return <code>true</code>, if at least one of these utility objects is in use;
     * otherwise, <code>false</code>.
     */
    public boolean utilityObjectInUse() {
        boolean v = super.utilityObjectInUse();
        Iterator iter = nodes().iterator();
        while( !v && iter.hasNext() ) {
            v = ( (TSNode)iter.next() ).utilityObjectInUse();
        }
        iter = edges().iterator();
        while( !v && iter.hasNext() ) {
            v = ( (TSEdge)iter.next() ).utilityObjectInUse();
        }
        return v;
    }


    /**
     * Returns the owner graph manager of this graph, which is the
     * owner of this graph object.
     * @return The owner graph manager of this object.
     */
    public TSGraphManager getOwnerGraphManager() {
        return (TSGraphManager)owner;
    }

    /**
     * Sets the entry of this graph in the list of its owner.
     * @param n The list node that contains this graph.
     */
    void setListEntry(ListNode n) {
        listEntry = n;
    }

    /**
     * Returns this graph's entry in the owner list.
     * @return The list node that contains this graph.
     */
    ListNode getListEntry() {
        return listEntry;
    }
    
    /**
     * Indicates whether this graph is an intergraph.
     * @return <code>true</code> if the graph is an intergraph; otherwise, <code>false</code>.
     */
    public boolean isIntergraph() {
        // The intergraph status is kept as a bit in the inherited flags. setIntergraph changes
        // only that bit.
        return ( flags & 0x10 ) != 0;
    }
    
    /**
     * Queries whether this graph is currently a hide graph.
     * @return <code>true</code> if the graph is a hide graph;
     * otherwise, it returns <code>false</code>.
     */
    public boolean isHideGraph() {
        return false;
    }
    
    /**
     * Returns <code>true</code> if this graph is nested inside an edge.
     * @return <code>true</code> if this graph is nested inside an edge;
     * otherwise, it returns <code>false</code>.
     */
    public boolean isNestedWithinEdge() {
        TSGraphObject parent = getParent();

        // The walk climbs the nesting chain through each parent's owner graph and stops at the
        // first edge. It ends when a parent has no owner graph or the top graph has no parent.
        while( parent != null ) {
            if( parent instanceof TSEdge ) {
            	return true;
            }
            
            TSGraph owningGraph = parent.getOwnerGraph();
            
            if( owningGraph != null ) {
                parent = owningGraph.getParent();
            } else {
                parent = null;
            }
        }
        
        return false;
    }
    
    /**
	 * Sets the intergraph status of the graph.
	 * @param newIntergraphStatus <code>true</code> for setting the
	 *        status to be an intergraph;
	 *        otherwise, the status is set to not an intergraph.
	 */
    protected void setIntergraph( boolean newIntergraphStatus ) {
        if( newIntergraphStatus ) {
            flags |= 0x10;
        } else {
            flags &= ~0x10;
        }
    }
    
    /**
     * Returns the type ID of the <code>TSGraph</code> class.
     * @return Number that can be used to identify the type of object.
     */
    public int getType() {
        return TYPE;
    }
    
    /**
     * Returns the child graph forest node corresponding to this graph.
     * @return <code>TSChildGraphForestNode</code> corresponding to this graph.
     */
    public TSChildGraphForestNode getChildGraphForestNode() {
        return childGraphForestNode;
    }

    /**
     * Sets corresponding child graph forest node of this graph.
     * @param childGraphForestNode <code>TSChildGraphForestNode</code> corresponding to this graph.
     */
    public void setChildGraphForestNode(
        TSChildGraphForestNode childGraphForestNode )
    {
        this.childGraphForestNode = childGraphForestNode;
    }
}
