package com.ralrotro.graph;

import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c8;
import com.ralrotro.util.c9;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A graph manager class manages the topology and the event manager for a
 * connected graph structure. The topology consists of the top-level graphs,
 * the intergraph holding the edges between these graphs, and a child graph
 * forest, representing the parent-child relationship between graphs and
 * their graph members.
 * <p>
 * Subclasses can control the kind of topology elements that are created by
 * overriding the factory methods such as <code>newGraph</code>,
 * <code>newIntergraph</code>, <code>newEdge</code> and
 * <code>newChildGraphForest</code>.
 *
 * @see TSGraph
 * @see TSGraphMember
 * @see TSNode
 * @see TSEdge
 * @see com.ralrotro.graph.event.TSEventManager
 */
public class TSGraphManager extends TSGraphObject {
    /**
    * The modified flag bit of the graph manager.
    *
    * @see #setModified
    */
    static final int MODIFIED = 16;
    
    /**
    * The set of top-level graphs maintained by the graph manager.
    */
    private c7 graphSet;
    
    /**
    * The intergraph of the graph manager. The intergraph holds the intergraph
    * edges, that is the edges between the graphs of the graph manager.
    */
    private TSGraph intergraph;
    
    /**
    * The child graph forest of the graph manager, representing the
    * parent-child relationship between graphs and their graph members.
    */
    private TSChildGraphForest childGraphForest;
    
    /**
    * The option used for iteration over the members of the graph, only normal
    * edges will be included.
    */
    public static final int NORMAL_EDGES = 1;
    
    /**
    * The option used for iteration over the intergraphEdges within the graph
    * manager, includes intergraphEdges.
    */
    public static final int INTERGRAPH_EDGES = 2;
    
    TSEventManager eventManager;
    
    /**
    * Initializes this graph object.
    *
    * @see TSGraphObject#initGraphObject
    */
    protected void initGraphObject() {
        super.initGraphObject();
        graphSet = new c7();
        intergraph = null;
        childGraphForest = null;
        
        setModified(false);
        eventManager = newEventManager();
        // Registered as a discardable event source so the event manager can treat events from this
        // manager as discardable; getParentEventSource returns null because a manager has no
        // parent.
        eventManager.registerDiscardableEventSource(this);
    }
    
    /**
    * Constructor method to create a new Event Manager for this graph manager.
    *
    * @return The event manager created.
    */
    public TSEventManager newEventManager() {
        return new TSEventManager();
    }
    
    public Object getParentEventSource() {
        return null;
    }
    
    /**
    * Destroys this graph manager by clearing the topology and setting the
    * discarded flag.
    */
    public void dispose() {
        // Checks run before the discarded test, so disposing twice still validates the topology
        // but empties it only once.
        checkInvariants();
        if (!isDiscarded()) {
            emptyTopology();
            
            setDiscarded(true);
        }
    }
    
    /**
    * Clones this graph manager and returns the new clone, including a
    * duplicate of the topology of this graph manager.
    *
    * @return  The new cloned version of this graph manager.
    *
    * @see Cloneable
    */
    public Object clone(boolean topology) {
        // The topology argument is ignored: super.clone is always asked for a topology clone and
        // copy is always called with cloning set to true.
        TSGraphManager graphManager = (TSGraphManager)super.clone(true);
        graphManager.copy(this, true, null, null);
        return graphManager;
    }
    
    /**
    * Copies this graph manager from another, duplicating its topology.
    *
    * @param other The graph manager from which to make a copy.
    * @param cloning true when cloning this graph manager, otherwise false.
    * @param relatedManagerMap map filled from original to copied objects, or null.
    * @param coreManagerMap map filled from copied to original objects, or null.
    */
    public void copy(Object other, boolean cloning, Map relatedManagerMap, Map coreManagerMap)
    {
        // A manager cannot be copied onto itself, because duplicates are tracked through the
        // source's utility objects, which would then alias the copies.
        TSSystem.tsAssert(this != other);
        TSGraphManager graphManager = (TSGraphManager)other;
        if (!cloning) {
            // This is needed in case of a copy.
            // if gm is clone, the manager is already initialized
            initGraphObject();
        }
        
        copy(graphManager, cloning);

        // The source's utility objects must be free, since duplicateTopology stores each
        // original-to-copy link in them. Setting the manager's own utility object to this copy
        // lets nested code find the target manager from the source.
        TSSystem.tsAssert(! graphManager.utilityObjectInUse());
        graphManager.setUtilityObject(this);
        // When cloning, both managers must sit at the same level; a plain copy may cross levels.
        TSSystem.tsAssert(graphManager.levelNumber() == this.levelNumber() || ! cloning);

        duplicateTopology(graphManager, cloning, relatedManagerMap, coreManagerMap);
        
        // Released here even though duplicateTopology already cleared all utility objects, so the
        // source stays usable for a later copy.
        graphManager.setUtilityObject(null);
        
        checkInvariants();
    }
    
    /**
     * Make processing after copy topology is called
     * @param graphManager the graph manager the topology was copied from
     */
    protected void postTopologyDuplicate(TSGraphManager graphManager) {
    }
    
    /**
    * Creates the mapping between the graph objects of this graph manager and
    * their duplicates, which are stored as utility objects.
    *
    * @param relatedManagerMap
    * @param coreManagerMap
    */
    void createMapping(Map relatedManagerMap, Map coreManagerMap) {
        // Includes the intergraph, so intergraph edges are also entered into the maps.
        for (TSGraph igraph: (List<TSGraph>) graphs(true)) {
            igraph.createMapping(relatedManagerMap, coreManagerMap);
        }
    }
    
    /**
    * Duplicates the topology elements from <code> other </code> into this
    * graph manager: the top-level graphs, the intergraph and the child graph
    * forest.
    *
    * @param other the other graph manager from which to copy the graph
    *                          elements.
    * @param cloning true when cloning this topology, otherwise false.
    * @param newToOld
    * @param oldToNew
    * @see #clone(boolean)
    */
    void duplicateTopology(TSGraphManager other, boolean cloning, Map newToOld, Map oldToNew)
    {
        // Preserve the topology of graphObj.
        TSSystem.tsAssert(this != other);
        TSSystem.tsAssert(other.levelNumber() == this.levelNumber() || ! cloning);
        
        // Top-level graphs are duplicated before the forest edges, so every child graph's
        // duplicate exists when the forest is rebuilt.
        for (TSGraph graph: (List<TSGraph>) other.graphs(false))
            duplicateGraph(graph, cloning);
            
        // The forest is duplicated twice: once after the graphs and again after the intergraph,
        // because duplicateChildGraphForestEdge skips members whose duplicate is still missing or
        // already has a child graph. The second pass fills links that become resolvable later and
        // leaves earlier ones alone.
        duplicateChildGraphForest(other);
        
        if (other.queryIntergraph()  != null)
            duplicateGraph(other.queryIntergraph(), cloning);
            
        duplicateChildGraphForest(other);

        // Mapping is built only when at least one map was given; it reads the utility objects, so
        // it must run before they are nullified below.
        if(!(oldToNew == null && newToOld == null)) {
            other.createMapping(newToOld, oldToNew);
        }
        postTopologyDuplicate(other);
        // Clears the link from originals to duplicates; after this point the source no longer
        // refers to the copy.
        other.nullifyUtilityObject();
    }
    
    /**
    * Duplicates the topology elements from <code> other </code> and returns the
    * newly created copy graph.
    *
    * @param other The other subgraph from which to copy the elements of the
    *                     topology.
    * @param cloning true when cloning this topology, otherwise false.
    * @return The newly created copy subgraph.
    * @see #clone(boolean)
    */
    protected TSGraph duplicateGraph(TSGraph other, boolean cloning) {
        TSGraph graph;

        // The intergraph is never inserted; its contents are copied into this manager's own
        // intergraph, created on demand.
        if (other.isIntergraph()) {
            graph = intergraph();
            graph.copy(other, cloning, null, null, false, true);
            other.setUtilityObject(graph);
        }
        else {
            // A graph may already have a duplicate, for example one created while duplicating a
            // forest edge or a nested graph; reusing it keeps a single copy per original.
            graph = (TSGraph)other.getUtilityObject();

            if (graph == null)
                graph = getDuplicateClonedGraph(other, cloning);
            // Inserting only when not owned avoids a second insert of a duplicate placed earlier.
            // Insert returns null when the level numbers differ, and then topology is not
            // duplicated.
            if (! graph.isOwned() && insert(graph) != null && ! cloning)
                graph.duplicateTopology(other, cloning, true, false);
        }
        
        // On a plain copy the owned duplicate gets a second topology pass and then its attributes;
        // a clone already carries them from other.clone.
        if ( graph.getOwnerGraphManager() == this && ! cloning) {
            graph.duplicateTopology(other, cloning, false, true);
            graph.copy(other, cloning);
        }
        
        return graph;
    }
    
    /**
    * Returns the duplicate of <code>other</code> stored as its utility object,
    * creating and storing a new one if there is none yet.
    */
    public TSGraph getDuplicateClonedGraph(TSGraph other, boolean cloning) {
        TSGraph graph = null;
        if (other != null) {
            if (other.getUtilityObject() != null)
                graph = (TSGraph)other.getUtilityObject();
            else {
                // A plain copy builds an empty graph of the same type, while a clone copies the
                // graph object. Either way the result is stored so later lookups return the same
                // duplicate.
                if (! cloning)
                    graph = newGraph(other.getType());
                else
                    graph = (TSGraph)other.clone(true);
                other.setUtilityObject(graph);
            }
        }
        return graph;
    }
    
    /**
    * Duplicates all edges of the child graph forest of <code>other</code>.
    */
    public void duplicateChildGraphForest(TSGraphManager other) {
        Iterator iterator = other.getChildGraphForest().edges().iterator();

        while (iterator.hasNext())
            duplicateChildGraphForestEdge((TSChildGraphForestEdge)iterator.next());
    }
    
    /**
    * Duplicates the child graph forest edge <code> other </code> by setting the
    * duplicate of its child graph on the duplicate of its graph member, if the
    * latter has no child graph yet.
    *
    * @param other The other child graph forest edge from which the child graph
    *                     member will be copied.
    * @see #duplicateChildGraphForest
    */
    protected void duplicateChildGraphForestEdge(TSChildGraphForestEdge other) {
        TSGraphMember graphMember = other.getGraphMember();
        TSGraphObject other_childGraph = graphMember.getChildGraph();
        // Members with no duplicate are skipped. The existing child graph of a duplicate is kept,
        // so the first assignment wins.
        TSGraphMember otherDup = (TSGraphMember)graphMember.getUtilityObject();
        
        if(otherDup !=  null)
            if (otherDup.getChildGraph() == null)
                otherDup.setChildGraph((TSGraph)other_childGraph.getUtilityObject());
    }
    
    protected TSGraph newGraph() {
        return new TSGraph();
    }
    
    /**
     * The type arguments of these factory methods are ignored here; subclasses that need typed
     * graphs or edges must override them.
     */
    protected TSGraph newGraph(int topologyDirectedness) {
        return new TSGraph();
    }
    
    protected TSGraph newIntergraph() {
        return new TSGraph();
    }
    
    protected TSGraph newIntergraph(int topologyDirectedness) {
        return new TSGraph();
    }
    
    protected TSEdge newEdge() {
        return new TSEdge();
    }
    
    protected TSEdge newEdge(int directedness) {
        return new TSEdge();
    }
    
    protected TSChildGraphForest newChildGraphForest() {
        return new TSChildGraphForest();
    }
    
    /* Inserting topology elements. */
    
    /**
    * Returns <code>true</code> if <code>graph</code> can be inserted into
    * this graph manager, and <code>false</code> otherwise. A graph can be
    * inserted into a graph manager if the graph is not owned, has the same
    * level number as this graph manager, and it is not an intergraph.
    *
    * @param graph the graph object to test.
    */
    public boolean canInsert(TSGraph graph)
    {
        return graph != null && ! graph.isOwned() && graph.levelNumber() == this.levelNumber() && ! graph.isIntergraph();
    }
    
    /**
    * Adds a graph to this graph manager. The newly constructed graph is
    * returned.
    *
    * @return The newly constructed graph added to this manager.
    */
    public TSGraph addGraph() {
        return insert(newGraph());
    }
    
    /**
    * Adds a graph of the given type to this graph manager. The newly
    * constructed graph is returned.
    *
    * @param topologyDirectedness The type passed to <code>newGraph</code>.
    *
    * @return The newly constructed graph added to this manager.
    */
    public TSGraph addGraph(int topologyDirectedness) {
        return insert(newGraph(topologyDirectedness));
    }
    
    /**
     * Inserts the given graph as a member of this graph manager. The graph
     * <code>graph</code> cannot be owned prior to the call to this operation,
     * and it cannot be an intergraph. When the graph has been inserted it is
     * considered owned by this graph manager.
     *
     * @param graph the graph to insert into this manager.
     * @return The inserted graph, or <code>null</code> if it could not be
     * inserted.
     * @see #canInsert(TSGraph)
     */
    public TSGraph insert(TSGraph graph) {
        // The assert reports a misuse during checking, and the condition below keeps a failed
        // insert a no-op that returns null.
        TSSystem.tsAssert(canInsert(graph));
        
        if (canInsert(graph)) {
            // The graph remembers its position in graphSet, so remove can unlink it without a
            // search; checkInvariants relies on that position matching.
            graph.setGraphListLocation(graphSet.b(graph));
            graph.onInsert(this);
            graph.checkInvariants();
            checkInvariants();
            // The forest is told last, after the graph is fully owned.
            getChildGraphForest().actOnInsertGraph(graph);
        } else
            graph = null;
            
        return graph;
    }
    
    /* Unlinking and discarding topology elements. */
    
    /**
    * Unlinks the topology element <code> graph </code> from this graph manager.
    * The topology element becomes disconnected. This operation has to be used
    * with a great caution.
    *
    * @param graph The graph.
    * @return The removed graph, or <code>null</code> if it was not removed.
    * @see #discard(TSGraph)
    * @see #insert(TSGraph)
    */
    public TSGraph remove(TSGraph graph) {
        if (graph == null ||
        graph.getOwnerGraphManager() != this ||
        graph.isIntergraph()) {
            // Nulls, graphs owned by another manager and the intergraph are refused with null.
            graph = null;
        } else {
            // The child graph forest is updated before the graph is unlinked.
            getChildGraphForest().actOnRemoveGraph(graph);
            
            graphSet.c(graph.getGraphListLocation());
            graph.setGraphListLocation(null);
            graph.onRemove(this);
            
            graph.checkInvariants();
            checkInvariants();
        }
        
        return graph;
    }
    
    /**
    * Discards the graph <code> graph </code>, which is a member of this graph
    * manager. Its topology is emptied and it is removed from this graph
    * manager without firing events.
    *
    * @param graph The graph to dispose.
    * @see #remove(TSGraph)
    * @see #insert(TSGraph)
    */
    public void discard(TSGraph graph) {
        if (graph == null ||
        graph.getOwnerGraphManager() != this ||
        graph.isIntergraph()) {
            return;
        }
        // The graph's contents are emptied first, which may fire events; only the unlink itself
        // runs with event firing turned off, and the previous setting is then restored.
        graph.emptyTopology();
        boolean previous = getEventManager().isFiringEvents();
        getEventManager().setFireEvents(false);
        if (graph.isOwned()) {
            remove(graph);
        }
        getEventManager().setFireEvents(previous);
        
        // The discard callback and the forest update run after the graph has already been
        // unlinked.
        graph.onDiscard(this);
        
        getChildGraphForest().actOnDiscardGraph(graph);
        checkInvariants();
    }
    
    /* Adding & inserting edges. */
    
    /**
    * Creates and adds a new edge to this graph manager. If both nodes are in
    * the same graph of this graph manager, the edge is added to that graph.
    * Otherwise an intergraph edge is created and added to the intergraph.
    *
    * @param node0 The source node of the newly created edge.
    * @param node1 The target node of the newly created edge.
    * @return The new edge, or <code>null</code> if it could not be added.
    * @see TSGraph#addEdge(TSNode, TSNode)
    */
    public TSEdge addEdge(TSNode node0, TSNode node1) {
        // Zero selects the untyped factory and addEdge overloads.
        return addEdge(0, node0, node1);
    }
    
    /**
    * Creates and adds a new edge of the given type to this graph manager. If
    * both nodes are in the same graph of this graph manager, the edge is added
    * to that graph. Otherwise an intergraph edge is created and added to the
    * intergraph.
    *
    * @param directedness The type of the newly created edge; <code>0</code>
    * for the default.
    * @param node0 The source node of the newly created edge.
    * @param node1 The target node of the newly created edge.
    * @return The new edge, or <code>null</code> if it could not be added.
    * @see TSGraph#addEdge(int, TSNode, TSNode)
    */
    public TSEdge addEdge(int directedness, TSNode node0, TSNode node1) {
        TSEdge addedEdge = null;

        if (node0 != null && node1 != null) {
            TSGraph ownerSG0 = node0.getOwnerGraph();
            TSGraph ownerSG1 = node1.getOwnerGraph();

            if (ownerSG0 != null &&
            ownerSG1 != null &&
            ownerSG0.getOwnerGraphManager() == this &&
            ownerSG1.getOwnerGraphManager() == this) {
                // Edges between different graphs, including any edge with an end in the
                // intergraph, go to the intergraph.
                if (ownerSG0 == ownerSG1 && ! ownerSG0.isIntergraph()) {
                    if (directedness == 0)
                        addedEdge = ownerSG0.addEdge(node0, node1);
                    else
                        addedEdge = ownerSG0.addEdge(directedness, node0, node1);
                } else {
                    if (directedness == 0)
                        addedEdge = newEdge();
                    else
                        addedEdge = newEdge(directedness);

                    // Endpoints are set before insert, which sets them again and picks the owner
                    // graph from the nodes.
                    addedEdge.setSourceNode(node0);
                    addedEdge.setTargetNode(node1);

                    insert(addedEdge, node0, node1);
                }
                checkInvariants();
            }
        }
        
        return addedEdge;
    }
    
    /**
    * Inserts the given edge to this graph manager, between its current source
    * and target nodes.
    *
    * @param edge The edge the edge to insert.
    */
    public void insert(TSEdge edge) {
        insert(edge, edge.getSourceNode(), edge.getTargetNode());
    }
    
    /**
    * Inserts the given edge to this graph manager. The edge is inserted into
    * the owner graph of its nodes if both are in the same graph, and into the
    * intergraph otherwise. Both nodes must belong to this graph manager.
    *
    * @param edge The edge to insert.
    * @param node0 The source node of edge <code> e </code>.
    * @param node1 The target node of edge <code> e </code>.
    */
    public void insert(TSEdge edge, TSNode node0, TSNode node1) {
        // Invalid arguments trip the assert but otherwise leave the edge unchanged; the method
        // returns without inserting it.
        TSSystem.tsAssert(edge != null && ! edge.isOwned() && node0 != null && node1 != null);
        if (edge == null ||
        node0 == null ||
        node1 == null ||
        edge.isOwned())
            return;

        TSGraph graph0 = node0.getOwnerGraph();
        TSGraph graph1 = node1.getOwnerGraph();

        if (graph0 == null ||
        graph1 == null ||
        graph0.getOwnerGraphManager() != this ||
        graph1.getOwnerGraphManager() != this)
            return;

        edge.setSourceNode(node0);
        edge.setTargetNode(node1);
        if (graph0 != graph1) {
            // The intergraph is created here on the first intergraph edge.
            intergraph().insert(edge);
            checkInvariants();
        } else {
            graph0.insert(edge);
            checkInvariants();
        }
    }
    
    /* Unlinking and discarding. */
    
    /**
    * Detaches <code>edge</code> from its owner and deletes it.
    *
    * @param edge The edge to delete.
    * @see TSEdge
    * @see #remove(TSEdge)
    */
    public void discard(TSEdge edge) {
        if (edge == null || ! edge.isOwned() || edge.getOwnerGraph().getOwnerGraphManager() != this)
            return;
        // An edge in the intergraph must be flagged as an intergraph edge, and the reverse.
        TSSystem.tsAssert(edge.getOwnerGraph().isIntergraph() == edge.isIntergraphEdge());
        edge.getOwnerGraph().discard(edge);
        checkInvariants();
    }
    
    /**
    * Removes <code>edge</code> from its owner graph without deleting it, and
    * returns a reference to the unlinked edge.
    *
    * @param edge The edge to remove.
    * @return <code> edge </code> if it was removed, and
    * <code> null </code> otherwise.
    * @see TSEdge
    * @see #discard(TSEdge)
    */
    public TSEdge remove(TSEdge edge) {
        if (edge == null ||
        ! edge.isOwned() ||
        edge.getOwnerGraph().getOwnerGraphManager() != this) {
            edge = null;
        } else {
            TSSystem.tsAssert(edge.getOwnerGraph().isIntergraph() == edge.isIntergraphEdge());
            edge.getOwnerGraph().remove(edge);
            checkInvariants();
        }
        
        return edge;
    }
    
    /**
    * Clears the topology of this <code>TSGraphManager</code>. The intergraph
    * is emptied and released, all the graphs are discarded and the child
    * graph forest is emptied.
    *
    * @see #discard(TSGraph)
    */
    public void emptyTopology() {
        // Coalescing is switched on so the many removals below are grouped; the previous setting
        // is restored at the end.
        boolean previous = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        if (queryIntergraph() != null) {
            queryIntergraph().emptyTopology();
            // The emptied intergraph is only disowned and dropped, never discarded; intergraph()
            // will create a new one.
            intergraph.setOwned(false);
            intergraph = null;
        }
        
        TSGraph graph;
        // The loop re-reads the first graph each time because discard unlinks it from graphSet,
        // which would invalidate an iterator.
        while ((graph = firstGraph()) != null)
            discard(graph);
        
        getChildGraphForest().emptyTopology();
        getEventManager().setCoalesce(previous);
    }
    
    /**
    * Returns the common owner graph of the source node and the target node of
    * <code> edge </code>.
    *
    * @param edge The edge for which to find the common owner graph of its
    *                    nodes.
    * @return The common owner graph, or <code> null </code> if either node is
    * missing or not owned, or there is no common owner graph.
    */
    public TSGraph getCommonOwnerGraph(TSEdge edge) {
        TSNode node0 = edge.getSourceNode();
        TSNode node1 = edge.getTargetNode();
        
        if (node0 == null ||
          !node0.isOwned() ||
          node1 == null ||
          !node1.isOwned())
            return null;
        
        return getCommonOwnerGraph(node0.getOwnerGraph(),
        node1.getOwnerGraph());
    }
    
    /**
    * Returns the closest common ancestor of the two graphs in the graph
    * hierarchy, where a graph's parent is the transform graph of its parent
    * graph member.
    *
    * @param graph0 the first graph in inquery
    * @param graph1 the second graph in inquery
    *
    * @return The common ancestor graph, or <code> null </code> if either graph
    * is <code>null</code> or there is none.
    */
    public TSGraph getCommonOwnerGraph(TSGraph graph0, TSGraph graph1) {
        
        if (graph0 == null || graph1 == null) {
            return null;
        }
        else if (graph0 == graph1) {
            return graph0;
        }
        else {
            // Depth counts the graph itself, so a top-level graph has depth 1. For example, depths
            // 3 and 1 lift graph0 two levels before both climb together.
            int depth0 = getDepth(graph0);
            int depth1 = getDepth(graph1);
            int mindepth = Math.min(depth0, depth1);
            
            TSGraph n0 = graph0;
            TSGraph n1 = graph1;
            // Bring both graphs to the same depth.
            for (int i = 0; i < depth0 - mindepth; i++) {
                // The lift loops assume every parent is owned up to the computed depth, which
                // holds because getDepth stops at the first parent that is missing or unowned.
                n0 = n0.getParent().getTransformGraph();
            }
            for (int i = 0; i < depth1 - mindepth; i++) {
                n1 = n1.getParent().getTransformGraph();
            }
            // Both walk up in step. If either reaches the top the other also becomes null at equal
            // depth, so the loop ends with null when the graphs share no ancestor.
            while (n0 != n1) {
                // Now check up the tree till we find common ancestry
                if (n0.getParent() != null && n0.getParent().isOwned()) {
                    n0 = n0.getParent().getTransformGraph();
                }
                else {
                    n0 = null;
                }
                if (n1.getParent() != null && n1.getParent().isOwned()) {
                    n1 = n1.getParent().getTransformGraph();
                }
                else {
                    n1 = null;
                }
            }
            
            return n0;
            
        }
    }

    private int getDepth(TSGraph graph0) {
        int depth = 0;
        TSGraph n0 = graph0;
        while ((n0 != null)) {
            depth += 1;
            // An unowned parent member ends the chain just like a missing one.
            if (n0.getParent() != null && n0.getParent().isOwned())
                n0 = n0.getParent().getTransformGraph();
            else
                n0 = null;
        }
        return depth;
    }
    
    /**
    * Returns the closest transform graph of <code>node1</code> or its
    * ancestors that is also a transform graph of <code>node0</code> or its
    * ancestors.
    *
    * @param node0 The member for which to find its owner graphs set.
    * @param node1 The member, the result of which will determine if it is a member
    * of node's owner graphs set.
    *
    * @return The common owner graph, or <code> null </code> if either member
    * is missing or not owned, or there is no common owner graph.
    */
    public TSGraph getCommonOwnerGraph(TSGraphMember node0, TSGraphMember node1) {
        if (node0 == null ||
          !node0.isOwned() ||
          node1 == null ||
          !node1.isOwned())
            return null;
        
        TSGraphMember p = node0;
        // Collects the ancestor chain of node0's transform graphs, beginning with the transform
        // graph of node0 itself.
        c8 owners0 = new c8();
        
        while (true) {
            TSGraph graph = p.getTransformGraph();
            if (graph == null)
                break;
            
            owners0.add(graph);
            p = graph.getParent();
            if (p == null || !p.isOwned()) 
                break;
        }
        
        p = node1;
        while (true) {
            // The walk stops at the first ancestor of node1 whose transform graph is in node0's
            // chain, so the result is the closest one on node1's side.
            if (p == null ||
              !p.isOwned() ||
              owners0.contains(p.getTransformGraph()))
                break;
            
            TSGraph graph = p.getTransformGraph();
            if (graph == null)
                return null;
            
            p = graph.getParent();
            
        }
        
        if (p == null || !p.isOwned())
            return null;
        else
            return p.getTransformGraph();
    }
    
    /* Graph accessing and iterating. */
    
    /**
    * Returns the first graph from the list of top-level graphs. The graphs are
    * in order of being added to the graph manager.
    * @return The first graph.
    * @see #lastGraph
    * @see #addGraph
    */
    public TSGraph firstGraph() {
        // On the position returned from graphSet, b() yields the graph; in checkInvariants, a() on
        // a position advances to the next one.
        c9 pos = graphSet.a();
        TSGraph graph;
        
        if (pos != null)
            graph = (TSGraph)pos.b();
        else
            graph = null;
        return graph;
    }
    
    /**
    * Returns the last graph from the list of top-level graphs. The graphs are
    * in order of being added to the graph manager.
    * @return The last graph.
    * @see #firstGraph
    * @see #addGraph
    */
    public TSGraph lastGraph() {
        c9 pos = graphSet.b();
        TSGraph graph;
        
        if (pos != null)
            graph = (TSGraph)pos.b();
        else
            graph = null;
        return graph;
    }
    
    /* Utility object support. */
    
    /**
    * Checks whether the utility object for the graph manager, the top level
    * graphs and the intergraph is in use.
    *
    * @return <code>true</code> if the utility object is being used, and
    * <code>false</code> otherwise.
    * @see TSGraph#utilityObjectInUse()
    */
    public boolean utilityObjectInUse() {
        boolean objectInUse = super.utilityObjectInUse();
        // The loop stops at the first graph in use; the intergraph is checked only if none was
        // found.
        for (Iterator pos = graphSet.iterator();
        ! objectInUse && pos.hasNext(); )
            objectInUse = ((TSGraph)(pos.next())).utilityObjectInUse();
            
        if (! objectInUse && queryIntergraph() != null)
            objectInUse = queryIntergraph().utilityObjectInUse();
            
        return objectInUse;
    }
    
    /**
    * Removes the utility object for the graph manager, top level graphs and the
    * intergraph.
    */
    public void nullifyUtilityObject() {
        super.nullifyUtilityObject();
        Iterator pos;
        for(pos = graphSet.iterator(); pos.hasNext(); )
            ((TSGraph)(pos.next())).nullifyUtilityObject();
            
        if (queryIntergraph() != null)
            queryIntergraph().nullifyUtilityObject();
    }
    
    /* Marked objects support. */
    
    /**
    * Sets the marked state of this graph manager, all its graphs and its
    * intergraph to the given boolean value.
    *
    * @param newState The new value to assign to all marked objects in this
    * manager.
    * @see TSGraph#setAllMarked
    */
    public void setAllMarked(boolean newState) {
        super.setAllMarked(newState);
        Iterator pos;
        for(pos = graphSet.iterator(); pos.hasNext(); )
            ((TSGraph)(pos.next())).setAllMarked(newState);
            
        if (queryIntergraph() != null)
            queryIntergraph().setAllMarked(newState);
    }
    
    /**
    * Checks whether one of the graphs or the intergraph of this manager has a
    * marked object.
    *
    * @return <code>true</code> if at least one object is marked, and
    * <code>false</code> otherwise.
    * @see TSGraph#hasMarkedObject
    * @see #setAllMarked
    */
    public boolean hasMarkedObject() {
        Iterator pos;
        for(pos = graphSet.iterator(); pos.hasNext(); )
            if (((TSGraph)(pos.next())).hasMarkedObject())
                return true;
                
        if (queryIntergraph() != null)
            if (queryIntergraph().hasMarkedObject())
                return true;
                
        return false;
    }
    
    /* Visited support. */
    
    /**
    * Sets the visited state of all nodes in the graphs of the graph manager
    * to the given boolean value.
    *
    * @param newState The boolean value to set the visited state of all nodes to
    * in the graph manager.
    * @see TSNode#setVisited
    * @see TSGraph#setAllNodesVisited
    */
    public void setAllNodesVisited(boolean newState) {
        TSGraph graph;
        
        // The intergraph is excluded because it holds only edges between graphs.
        for (Iterator pos = graphs(false).iterator(); pos.hasNext(); ) {
            graph = (TSGraph)(pos.next());
            graph.setAllNodesVisited(newState);
        }
    }
    
    /**
    * Checks whether one of the graphs of this graph manager has any visited
    * nodes.
    *
    * @return <code> true </code> if at least one node is visited, otherwise
    * <code> false </code>.
    * @see TSGraph#hasVisitedNodes
    * @see #setAllNodesVisited
    */
    public boolean hasVisitedNodes() {
        for (Iterator pos = graphs(false).iterator(); pos.hasNext(); )
            if (((TSGraph)pos.next()).hasVisitedNodes())
                return true;
        return false;
    }
    
    /* Traversal support. */
    
    /**
    * Sets the traversed state of all edges in the graphs of the graph manager
    * and its intergraph to the given boolean value.
    *
    * @param newState The boolean value to set to the traversed state of all
    * edges in the graph manager.
    * @see TSEdge#setTraversed
    */
    public void setAllEdgesTraversed(boolean newState) {
        for (Iterator pos = graphs(true).iterator(); pos.hasNext(); )
            ((TSGraph)(pos.next())).setAllEdgesTraversed(newState);
    }
    
    /**
    * Checks that one of the graphs or the intergraph of this graph manager has
    * any traversed edges.
    *
    * @return <code> true </code> if at least one edge is traversed, otherwise
    * <code> false </code>.
    * @see TSGraph#hasTraversedEdges
    * @see #setAllEdgesTraversed
    */
    public boolean hasTraversedEdges() {
        for (Iterator pos = graphs(true).iterator(); pos.hasNext(); )
            if ((((TSGraph) pos.next()).hasTraversedEdges()))
                return true;
        return false;
    }
    
    /* UserObject support. */
    
    /**
    * Checks whether this graph manager, one of its graphs or the intergraph
    * has the <code>userObject</code> field set.
    *
    * @return <code>true</code> if at least one of them has the
    * <code>userObject</code> field set, and <code>false</code> otherwise.
    * @see TSGraph#userObjectInUse
    * @see TSGraphMember#userObjectInUse
    */
    public boolean userObjectInUse() {
        boolean objectInUse = super.userObjectInUse();
        Iterator pos;
        for (pos = graphSet.iterator();
        ! objectInUse && pos.hasNext(); )
            objectInUse = ((TSGraph)(pos.next())).userObjectInUse();
            
        if (! objectInUse && queryIntergraph() != null)
            objectInUse = queryIntergraph().userObjectInUse();
            
        return objectInUse;
    }
    
    /**
    * Nullifies the <code>userObject</code> field of this graph manager, its
    * graphs and its intergraph.
    *
    * @see TSGraph#nullifyUserObject
    * @see TSGraphMember#nullifyUserObject
    */
    public void nullifyUserObject() {
        super.nullifyUserObject();
        Iterator pos;
        for(pos = graphSet.iterator(); pos.hasNext(); )
            ((TSGraph)(pos.next())).nullifyUserObject();
            
        if (queryIntergraph() != null)
            queryIntergraph().nullifyUserObject();
    }
    
    /* Graph checking. */
    
    /**
    * Checks for containment of <code> graph </code> in this graph manager.
    *
    * @param graph The graph to check for containment.
    * @return <code> true </code> if <code> graph </code> is an associated graph,
    * and <code> false </code> otherwise.
    * @see #graphs(boolean)
    */
    public boolean contains(TSGraph graph) {
        // Passing an unowned graph trips the assert, though the method still returns false for it.
        TSSystem.tsAssert(graph == null || graph.isOwned());
        return (graph != null &&
        graph.isOwned() &&
        graph.getOwnerGraphManager() == this &&
        ! graph.isIntergraph());
    }
    
    /**
    * Adds this graph manager, all of its graphs and its intergraph to the
    * graph object table.
    *
    * @param objectTable The graph object table.
    * @param IDToAssign The next ID to assign, or a negative value to keep the
    * existing IDs.
    * @return the next ID to assign
    * @see TSGraphObjectTable
    */
    public long assignIDs(TSGraphObjectTable objectTable, long IDToAssign) {
        if (IDToAssign >= 0) {
            // A non-negative ID is assigned and incremented for each object in order: the manager,
            // then its graphs, then the intergraph. For example, starting at 10 with two graphs of
            // one object each gives 10, 11, 12 and returns 13. A negative value keeps the existing
            // IDs and stays negative.
            objectTable.put(IDToAssign++, this);
        } else {
            objectTable.put(getID(), this);
        }
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            IDToAssign = graph.assignIDs(objectTable, IDToAssign);
        }
        if (queryIntergraph() != null) {
            IDToAssign = queryIntergraph().assignIDs(objectTable,
                                                     IDToAssign);
        }
        return IDToAssign;
    }
    
    /**
    * Returns the list of reachable graph objects from this graph manager.
    * These objects are the graphs that belong to this manager.
    *
    * @return The list of reachable graph objects from this graph object.
    */
    protected List reachableGraphList() {
        // Returns graphSet itself rather than a copy, so changes made by a caller affect the
        // manager.
        return graphSet;
    }
    
    /**
    * Returns the list of all intergraph i.e. disconnected edges in the graph
    * manager.
    *
    * @return The list of all disconnected edges in this graph manager.
    */
    protected List reachableIntergraphEdgeList() {
        // When there is no intergraph, a new empty list is returned.
        List interEdges = new LinkedList();
        if (queryIntergraph() != null) {
            interEdges = queryIntergraph().disconnectedEdges();
        }
        return interEdges;
    }

    /**
    * Populates this graph manager with topology elements read from the GMF
    * graph file read from the given Reader instance.
    *
    * @param source A reader representing the source of GMF
    * data.
    *
    * @exception IOException if an I/O error occurs or the input stream
    * contains an invalid GMF graph file.
    *
    * @see #readGMF
    */
    public void readGMF(Reader source) throws IOException {
        readGMF(source, true);
    }
    
    /**
    * Populates the topology of the graph manager with the topology elements read from the GMF file read from
    * the given <code>source</code>. The existing topology is emptied first.
    *
    * @param source A reader representing the source of GMF data.
    * @param ownerGraphManagerSet An argument passed on to the GMF reader.
    *
    * @exception IOException If an I/O error occurs or the input stream
    * contains an invalid GMF graph file.
    */
    public void readGMF(Reader source, boolean ownerGraphManagerSet) throws IOException {
        // Existing topology, including the intergraph, is discarded before reading, so a failed
        // read leaves the manager partly filled.
        emptyTopology();
        newGMFReader(source).a(this, ownerGraphManagerSet);
    }
    
    /**
     * Creates a new reader to read in GMF-compliant graph data.
     *
     * @param inStream      the reader instance to read data from.
     *
     * @return  a new reader to read in GMF formatted data.
     */
    protected ae newGMFReader(Reader inStream) {
        com.ralrotro.graph.ae reader =
                        new com.ralrotro.graph.ae(inStream);
        return reader;
    }
    
    /**
    * Checks internal topology and state consistency of the whole graph manager
    * and all its graphs.
    */
    public void checkInvariants() {
        super.checkInvariants();
        
        c9 pos;
        TSGraph graph;
        
        for(pos = graphSet.a();
        (pos != null); ) {
            graph = (TSGraph)pos.b();
            graph.checkInvariants();
            TSSystem.tsAssert(graph.getOwnerGraphManager() == this);
            TSSystem.tsAssert(graph.isOwned());
            TSSystem.tsAssert(! graph.isIntergraph());
            // The stored position must be the graph's own node in graphSet, which remove depends
            // on.
            TSSystem.tsAssert(graph.getGraphListLocation() == pos);
            
            pos = pos.a();
        }
        
        if (queryIntergraph() != null) {
            queryIntergraph().checkInvariants();
            TSSystem.tsAssert(queryIntergraph().isIntergraph());
            TSSystem.tsAssert(queryIntergraph().isOwned());
            TSSystem.tsAssert(queryIntergraph().getOwnerGraphManager() == this);
            // The intergraph is never held in graphSet.
            TSSystem.tsAssert(queryIntergraph().getGraphListLocation() == null);
        }
    }
    
    /**
    * Returns the intergraph, creating an intergraph if necessary. The
    * intergraph is a graph that contains all the disconnected edges between
    * graphs belonging to the graph manager.
    *
    * @return The intergraph.
    * @see #queryIntergraph
    * @see #intergraphEdges
    * @see #insert(TSEdge)
    */
    public TSGraph intergraph() {
        if (intergraph  == null) {
            intergraph  = newIntergraph();
            // Marked as owned and as an intergraph right away, so canInsert refuses it and
            // checkInvariants accepts it.
            intergraph.setOwner(this);
            intergraph.setOwned(true);
            intergraph.setIntergraph(true);
        }
        
        return intergraph;
    }
    
    /**
    * Returns the list of all disconnected edges between graphs.
    *
    * @return the list of disconnected edges.
    * @see #intergraph
    * @see #queryIntergraph
    */
    public List intergraphEdges() {
        List interEdges;
        if (queryIntergraph() != null) {
            interEdges = queryIntergraph().disconnectedEdges();
        } else {
            interEdges = new c7();
        }
        
        return interEdges;
    }
    
    /**
    * Returns the intergraph or <code>null</code> if no intergraph has been
    * created.
    *
    * @return The intergraph or <code>null</code> if it doesn't exist.
    * @see #intergraph
    * @see #intergraphEdges
    * @see #insert(TSEdge)
    */
    public TSGraph queryIntergraph () {
        return intergraph;
    }
    
    /* Graph and edge set access. */
    
    /**
    * Returns the list of graphs associated with this manager. The list
    * contains only the owned graphs of this graph manager.
    * @return The list of graphs.
    * @see #intergraphEdges
    * @see #graphs
    * @see #contains(TSGraph)
    */
    public List graphs() {
        return graphs(false);
    }
    
    /**
    * Returns the list of graphs in set. The list of graphs does not include the
    * intergraph unless the condition <code> includeIntergraph </code> is set.
    *
    * @param includeIntergraph A flag that determines whether the intergraph
    *                                 has to be added to the list of graphs in the
    *                                 graph manager: <code>true</code> or not
    *                                 <code>false</code>.
    * @return The list of graphs to be returned.
    * @see #graphs()
    * @see #contains(TSGraph)
    * @see TSGraph
    * @see java.util.Vector
    */
    public List graphs(boolean includeIntergraph) {
        // A new list is built on each call, so callers may discard graphs while iterating over it;
        // the intergraph, when included, comes first.
        List graphList = new Vector();
        
        if (includeIntergraph && queryIntergraph() != null)
            graphList.add(queryIntergraph());
        // Without the intergraph this also excludes intergraph edges from the node and edge counts
        // below.
        graphList.addAll(graphSet);
        
        return graphList;
    }
    
    /**
    * Adds all the edges of the specified type of the owned graphs and the
    * intergraph of <code>this</code> graph manager to the return list.
    *
    * @param type the type of the edges to be returned.
    * @return the list of edges of the specified type.
    */
    public List buildEdges(int type) {
        List edges = new c7();
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            edges.addAll(graph.buildEdges(type));
        }
        return edges;
    }
    
    /**
    * Tells the number of edges of graphs belonging to
    * <code>this</code> graph manager. It does not include the intergraph edges.
    *
    * @return the number edges of associated graphs.
    * @see #numberOfGraphs
    * @see #numberOfNodes
    */
    public int numberOfEdges() {
        int count = 0;
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            count += graph.numberOfEdges();
        }
        return count;
    }
    
    /**
     * Returns the number of intergraph edges.
     * @return the number of intergraph edges.
     */
    public int numberOfIntergraphEdges() {
        TSGraph graph = queryIntergraph();
        return graph == null ? 0 : graph.numberOfDisconnectedEdges();
    }
    
    /**
    * Returns the number of nodes of those graphs.
    *
    * @return the number of nodes.
    * @see #numberOfNodes
    * @see #numberOfEdges
    */
    public int numberOfNodes() {
        int count = 0;
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            count += graph.numberOfNodes();
        }
        return count;
    }
    
    /**
     * Returns the number of disconnected edges of the graphs and the intergraph.
     * @return the number of disconnected edges.
     */
    public int numberOfDisconnectedEdges() {
        int count = 0;
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            count += graph.numberOfDisconnectedEdges();
        }
        return count;
    }
    
    /**
    * Returns the number of graphs associated with <code>this</code> graph
    * graph manager. Includes only top-level graphs,
    * but does not include the intergraph.
    *
    * @return the number of associated graphs.
    */
    public int numberOfGraphs() {
        return graphSet.size();
    }
    
    /* Modified flag support. */
    
    /**
     * @return whether the modified flag is set
     */
    boolean isModified() {
        // MODIFIED is the bit value 16 within flags; the other bits are left untouched by
        // setModified.
        return (flags & MODIFIED) != 0;
    }
    
    /**
     * @param isDirty the new state of the modified flag
     */
    void setModified(boolean isDirty) {
        if (isDirty)
            flags |= MODIFIED;
        else
            flags &= ~MODIFIED;
    }
    
    /**
     * @return the event manager of this graph manager
     */
    public TSEventManager getEventManager() {
        return eventManager;
    }
    
    /**
     * @return the child graph forest, created if necessary
     */
    public TSChildGraphForest getChildGraphForest() {
        // Created lazily, so insert, remove and emptyTopology always have a forest to work on.
        if (childGraphForest == null) {
            childGraphForest = newChildGraphForest();
            childGraphForest.setOwner(this);
            childGraphForest.setOwned(true);
        }
        
        return childGraphForest;
    }
}
