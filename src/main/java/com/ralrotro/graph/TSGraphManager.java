package com.ralrotro.graph;

import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.ListNode;
import com.ralrotro.util.NodeList2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A graph manager manages a set of graphs. It also maintains an
 * intergraph, i.e., a special graph that is isolated from the
 * regular graphs under management and contains the edges that
 * connect nodes in different graphs. Note that a graph
 * manager is also a graph object.
 */
public class TSGraphManager extends TSGraphObject {

    /**
     * Bit in the flags of the graph manager used by the package-level
     * flag accessors.
     */
    static final int DISCARDING_FLAG = 0x10;

    /**
     * List of graphs in this graph manager, not including the
     * intergraph. The list entry of each graph is maintained
     * consistent with this list.
     */
    private NodeList2 graphSet;

    /**
     * Intergraph of this graph manager.
     */
    private TSGraph intergraphGraph;

    /**
     * The forest of child-graph edges in this graph manager, used to
     * define drilled-down relationships between graph members and
     * their child graphs.
     *
     * @see TSChildGraphForestEdge
     * @see TSChildGraphForestNode
     */
    private TSChildGraphForest childGraphForest;

    /**
     * Specifies that only normal edges should be included in a result.
     */
    public static final int NORMAL_EDGES = 1;

    /**
     * Specifies that only intergraph edges should be included in a result.
     */
    public static final int INTERGRAPH_EDGES = 2;

    /**
     * Manages the publication of events for the graph manager
     */
    TSEventManager eventManager;

    //
    // Construction
    //////////////////////////////////////////////////////////////

    /**
     * Initialize all attributes to default or empty values. This method
     * is called from the constructor.
     */
    protected void initGraphObject() {
        // Call the superclass
        super.initGraphObject();
        // Initialize our own stuff
        graphSet = new NodeList2();
        // The intergraph is created lazily by intergraph(), so until then queryIntergraph()
        // returns null and every traversal below has to check for it.
        intergraphGraph = null;
        // Initialize the child-graph-forest
        childGraphForest = null;
        // Clears only the DISCARDING_FLAG bit; the other bits of flags are kept as the superclass
        // left them.
        setFlagged(false);
        // A fresh event manager is made on every initialization, including the reset done by a
        // non-cloning copy, so an event manager obtained earlier from getEventManager() is no
        // longer the one this manager publishes through.
        eventManager = newEventManager();
        eventManager.registerDiscardableEventSource(this);
    }

    /**
     * Creates and returns a new instance of the default event manager for
     * the graph object.
     * 
     * @return a new instance of the default event manager for the graph
     * object
     */
    public TSEventManager newEventManager() {
        // Subclasses override this factory to supply another event manager; it is called from
        // initGraphObject().
        return new TSEventManager();
    }

    /**
     * Returns the parent event source of this graph manager.
     * 
     * @return Always null, since a graph manager has no parent event source.
     * @see TSEventSourceInterface#getParentEventSource()
     */
    @Override
    public Object getParentEventSource() {
        // No parent source for a graph manager.
        return null;
    }

    /**
     * Disposes of this object so that it may be garbage collected.
     */
    public void dispose() {
        // Setting the discarded flag only after emptyTopology() keeps the topology teardown
        // running on a manager that still reports itself as not discarded. A second call does
        // nothing.
        checkInvariants();
        if (!isDiscarded()) {
            // We're responsible for emptying our own topology, so
            // that its owner may be garbage-collected
            emptyTopology();
            // Mark this object as discarded last.
            setDiscarded(true);
        }
    }

    //
    // Object methods
    //////////////////////////////////////////////////////////////

    /**
     * Creates a deep copy of this graph manager.
     */
    @Override
    public Object clone(boolean redirect) {
        // Passing cloning as true to copy skips the reset in copy and the second topology pass in
        // duplicateGraph. The null maps mean no node or edge mappings are built.
        TSGraphManager the_clone;

        // Start the clone with the superclass behavior
        // We always want to redirect links to our clone
        the_clone = (TSGraphManager) super.clone(true);
        // Duplicate the contents
        the_clone.copy(this, true, null, null);
        // Return
        return the_clone;
    }

    /**
     * Copies the source graph manager into this one. If {@code cloning}
     * is false, this graph manager is reinitialized before the copy.
     * The source is mapped to this graph manager through its utility
     * object while its contents are duplicated.
     */
    public void copy(Object source_obj, boolean cloning, Map node_map, Map edge_map) {
        // Throws ClassCastException when the source is not a graph manager.
        TSGraphManager source = (TSGraphManager) source_obj;

        // A plain copy starts from an empty manager; a clone keeps what the superclass clone
        // produced.
        if (!cloning) {
            // Reset myself before copying
            initGraphObject();
        }
        // Copies the object-level attributes through the two-argument overload before any topology
        // is duplicated.
        copy(source, cloning);
        // Map the source to this graph manager.
        source.setUtilityObject(this);
        // Duplicate the topology
        duplicateContents(source, cloning, node_map, edge_map);
        // Undo the effect of the utility object.
        source.setUtilityObject(null);
        // Check invariants
        checkInvariants();
    }

    /**
     * Executes necessary code after duplicating the given
     * graph manager's topology.
     * 
     * @param source_manager
     *            The graph manager whose topology was duplicated.
     */
    protected void postTopologyDuplicate(TSGraphManager source_manager) {
        // Default implementation does nothing.
    }

    /**
     * Creates node and edge mappings for all graphs in this graph manager.
     * 
     * @param node_map
     *            Node map to populate.
     * @param edge_map
     *            Edge map to populate.
     */
    void createMappings(Map node_map, Map edge_map) {
        // graphs(true) puts the intergraph first, so its mapping entries are created before those
        // of the regular graphs.
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            graph.createMapping(node_map, edge_map);
        }
    }

    /**
     * Duplicates contents of the source graph manager, updating node and edge
     * mappings if necessary.
     * 
     * @param source
     *            The graph manager whose contents are duplicated.
     * @param cloning
     *            Whether the source graph manager is being cloned.
     * @param node_map
     *            A mapping of source nodes to target nodes to be updated.
     * @param edge_map
     *            A mapping of source edges to target edges to be updated. 
     */
    void duplicateContents(TSGraphManager source, boolean cloning, Map node_map, Map edge_map) {

        // Duplicate graphs
        for (TSGraph source_graph : (List<TSGraph>) source.graphs(false)) {
            // Each duplicate is recorded in the source graph's utility object, which the forest
            // pass below relies on to find it.
            duplicateGraph(source_graph, cloning);
        }

        // Duplicate graphs in the child graph forest
        duplicateChildGraphForest(source);

        // Duplicate the intergraph
        if (source.queryIntergraph() != null) {
            // Duplicated after the regular graphs; for an intergraph, duplicateGraph creates this
            // manager's intergraph if needed and copies into it.
            duplicateGraph(source.queryIntergraph(), cloning);
        }

        // A repeated pass only links members whose duplicate still has no child graph, because
        // duplicateChildGraphForestEdge skips the others. Members linked in the first pass are not
        // linked twice.
        duplicateChildGraphForest(source);

        // Create the mappings if necessary
        if (node_map != null || edge_map != null) {
            // Must run before the utility objects are nullified below, because at this point the
            // source objects are still linked to their duplicates.
            source.createMappings(node_map, edge_map);
        }

        // Execute any necessary post-topology copy code
        postTopologyDuplicate(source);

        // Clean up utility objects
        source.nullifyUtilityObject();
    }

    /**
     * Duplicates the given source graph in this graph manager.
     * 
     * @param source_graph
     *            The graph to duplicate.
     * @param cloning
     *            Whether the method is called from a clone operation.
     * 
     * @return The duplicate in this graph manager of the source graph.
     */
    protected TSGraph duplicateGraph(TSGraph source_graph, boolean cloning) {
        TSGraph graph_copy;

        // The intergraph is never inserted through insert(TSGraph), which rejects intergraphs, so
        // it is copied into the manager's own intergraph instead.
        if (source_graph.isIntergraph()) {
            graph_copy = intergraph();
            // Records the copy so that later utility-object lookups on the source intergraph find
            // it.
            graph_copy.copy(source_graph, cloning, null, null, false, true);
            // Map the source intergraph to its copy.
            source_graph.setUtilityObject(graph_copy);
        } else {
            // Reuses a duplicate that was recorded earlier, so each source graph gets at most one
            // copy while its utility object is set.
            graph_copy = (TSGraph) source_graph.getUtilityObject();
            if (graph_copy == null) {
                graph_copy = getDuplicateClonedGraph(source_graph, cloning);
            }

            // Insertion is only attempted for an unowned copy. The first topology pass runs only
            // when that insertion succeeds and the operation is not a clone.
            if (!graph_copy.isOwned() && this.insert(graph_copy) != null && !cloning) {
                // First pass of the topology duplication of a newly
                // inserted graph.
                graph_copy.duplicateTopology(source_graph, cloning, true, false);
            }
        }
        // Applies to both branches. It is skipped when cloning, or when the copy did not end up in
        // this manager, for example because canInsert rejected it.
        if (graph_copy.getOwnerGraphManager() == this && !cloning) {
            // Second pass of the topology duplication, followed by a copy
            // of the graph's attributes.
            graph_copy.duplicateTopology(source_graph, cloning, false, true);
            graph_copy.copy(source_graph, cloning);
        }

        // The returned graph is not necessarily a member of this manager, since a rejected
        // insertion is not reported to the caller.
        return graph_copy;
    }

    /**
     * Returns the duplicate of the given graph, creating it if no duplicate
     * is recorded in the graph's utility object. A new graph of the same type
     * is created, or a clone if cloning.
     * 
     * @param source_graph
     *            The graph to be cloned.
     * @param cloning
     *            Whether the operation is a clone operation.
     * 
     * @return The duplicate of the source graph, or null if the source
     *         graph is null.
     */
    public TSGraph getDuplicateClonedGraph(TSGraph source_graph, boolean cloning) {
        TSGraph duplicate_graph = null;

        if (source_graph != null) {
            // An existing mapping wins, so repeated calls for the same source return the same
            // duplicate.
            if (source_graph.getUtilityObject() != null) {
                duplicate_graph = (TSGraph) source_graph.getUtilityObject();
            } else {
                // A plain copy starts from an empty graph of the source's type and is filled later
                // by duplicateTopology; a clone is a full copy of the source graph.
                if (!cloning) {
                    duplicate_graph = newGraph(source_graph.getType());
                } else {
                    duplicate_graph = (TSGraph) source_graph.clone(true);
                }

                // Records the duplicate on the source graph; duplicateContents clears these
                // records when it finishes.
                source_graph.setUtilityObject(duplicate_graph);
            }
        }

        return (duplicate_graph);
    }

    /**
     * Duplicates the child graph forest of the source graph manager.
     * 
     * @param source_manager
     *            The source graph manager.
     */
    public void duplicateChildGraphForest(TSGraphManager source_manager) {
        // getChildGraphForest() creates a forest on the source manager if it has none, so this
        // call can leave an empty forest there.
        TSChildGraphForestEdge source_edge;

        // Go through all edges in the source child graph forest.
        for (TSChildGraphForestEdge e : (List<TSChildGraphForestEdge>) source_manager.getChildGraphForest().edges()) {
            source_edge = e;
            duplicateChildGraphForestEdge(source_edge);
        }
    }

    /**
     * Duplicates the given edge in this graph manager's child graph forest.
     * 
     * @param source_edge
     *            The forest edge to duplicate.
     */
    protected void duplicateChildGraphForestEdge(TSChildGraphForestEdge source_edge) {
        TSGraphMember source_member, target_member;
        TSGraphObject source_child_graph;

        source_member = source_edge.getGraphMember();
        source_child_graph = source_member.getChildGraph();

        // Only duplicated members that do not yet have a child graph
        // are linked.
        target_member = (TSGraphMember) source_member.getUtilityObject();

        // Members without a duplicate are skipped. A duplicate that already has a child graph
        // keeps it, which makes repeated passes over the same forest harmless.
        if ((target_member != null) && (target_member.getChildGraph() == null)) {
            // Passes the recorded duplicate of the child graph, or null if the child graph has
            // none; null leaves the target without a child graph. setChildGraph throws
            // IllegalStateException if the target member is not in a graph, or if the child graph
            // is already a child graph or belongs to another manager.
            target_member.setChildGraph((TSGraph) source_child_graph.getUtilityObject());
        }
    }

    /**
     * Instantiate and return a new graph. This method allows you to
     * control what kind of graph is instantiated.
     */
    protected TSGraph newGraph() {
        return new TSGraph();
    }

    /**
     * Instantiate and return a new graph of a given type. This method allows you to
     * control what kind of graph is instantiated.
     */
    protected TSGraph newGraph(int type) {
        return new TSGraph();
    }

    /**
     * Instantiate and return a new intergraph.
     */
    protected TSGraph newIntergraph() {
        return new TSGraph();
    }

    /**
     * Instantiate and return a new intergraph of a given type.
     */
    protected TSGraph newIntergraph(int type) {
        return new TSGraph();
    }

    /**
     * Instantiate and return a new edge. This method allows you to
     * control what kind of edge is instantiated.
     */
    protected TSEdge newEdge() {
        return new TSEdge();
    }

    /**
     * Instantiate and return a new edge of a given type. This method allows you to
     * control what kind of edge is instantiated.
     */
    protected TSEdge newEdge(int type) {
        return new TSEdge();
    }

    /**
     * Instantiate and return a new child graph forest.
     */
    protected TSChildGraphForest newChildGraphForest() {
        return new TSChildGraphForest();
    }

    /**
     * Returns true if the given graph can be inserted. A graph can be
     * inserted if it is not null, not already inserted somewhere,
     * on the same level of drill-down as this graph manager, and not
     * an intergraph.
     * This method may be overridden by subclasses to reflect additional
     * considerations.
     */
    public boolean canInsert(TSGraph graph) {
        // Rejecting owned graphs keeps a graph in at most one manager. The level check only admits
        // graphs whose levelNumber() matches this manager's.
        return graph != null && graph.isOwned() == false && graph.levelNumber() == this.levelNumber()
                && !graph.isIntergraph();
    }

    //
    // Graph insertion and removal
    //////////////////////////////////////////////////////////////

    /**
     * Adds a new graph to this graph manager.
     *
     * @return New graph added to this graph manager.
     *
     * @see #newGraph()
     * @see #insert(TSGraph graph)
     */
    public TSGraph addGraph() {
        return insert(newGraph());
    }

    /**
     * Adds a new graph to this graph manager.
     * 
     * @param type
     *            New graph type.
     *
     * @return New graph added to this graph manager.
     *
     * @see #newGraph(int)
     * @see #insert(TSGraph graph)
     */
    public TSGraph addGraph(int type) {
        return insert(newGraph(type));
    }

    /**
     * Inserts the given graph as a member of this graph manager
     * and returns it if it can be inserted; otherwise null is
     * returned without making any changes.
     */
    public TSGraph insert(TSGraph graph) {
        // When insertion is refused, nothing is changed and the caller gets null instead of the
        // graph.
        if (canInsert(graph)) {
            // Insert the graph into the list of graphs, updating its
            // list entry
            graph.setListEntry(graphSet.appendNode(graph));
            // Tell the graph it was just inserted into the graph manager
            graph.onInsert(this);
            // Check invariants
            graph.checkInvariants();
            // The child graph forest is notified only after the graph is fully registered and its
            // invariants hold.
            checkInvariants();

            // Allow the child graph forest to act on the fact that a graph was
            // added
            getChildGraphForest().actOnInsertGraph(graph);
        } else {
            // Fail
            graph = null;
        }
        return graph;
    }

    /**
     * Removes the given graph and returns it if it is currently a
     * member of this graph manager; otherwise null is returned
     * without making any changes.
     */
    public TSGraph remove(TSGraph graph) {
        // Don't allow intergraphs to see the light of day.
        if (graph == null || graph.getOwnerGraphManager() != this || graph.isIntergraph()) {
            // Can't remove what's not there.
            graph = null;
        } else {
            // Allow the child graph forest to act on the fact that a graph was
            // removed
            getChildGraphForest().actOnRemoveGraph(graph);

            // Remove the graph from the list of graphs
            graphSet.unlinkNode(graph.getListEntry());
            // Clears the stale entry so the graph no longer refers to a node of this manager's
            // list. The forest was notified above, while the graph was still a member.
            graph.setListEntry(null);
            // Tell the graph it was just removed from the graph manager
            graph.onRemove(this);
            // Check invariants
            graph.checkInvariants();
            checkInvariants();
        }

        return graph;
    }

    /**
     * Removes and disposes of the given graph so that it may be
     * garbage collected.
     *
     */
    public void discard(TSGraph graph) {
        // Intergraphs and graphs that belong to other managers are ignored without any effect.
        if (graph != null && graph.getOwnerGraphManager() == this && !graph.isIntergraph()) {
            // We are responsible for emptying the graph's topology, so that its
            // owner may be garbage-collected
            graph.emptyTopology();
            // Suspend event firing while the graph is removed.
            boolean fire_events = getEventManager().isFiringEvents();
            // The previous firing state is saved and restored rather than forced back to true, so
            // an outer suspension stays in effect.
            getEventManager().setFireEvents(false);
            // emptyTopology() above may already have detached the graph, so removal is attempted
            // only if it is still owned.
            if (graph.isOwned()) {
                remove(graph);
            }
            getEventManager().setFireEvents(fire_events);
            // Tell the graph it was just discarded.
            graph.onDiscard(this);
            // Allow the child graph forest to act on the fact that a graph was
            // removed
            getChildGraphForest().actOnDiscardGraph(graph);

            // Runs only after the graph and the forest have both been told about the discard.
            checkInvariants();
        }
    }

    //
    // Edge insertion and removal
    //////////////////////////////////////////////////////////////

    /**
     * Adds an edge between the given source and target nodes to the
     * graph whose owner graph the nodes belong to. If the source and
     * targets nodes are in different graphs, then the new edge is
     * added to the intergraph.
     *
     * @param source
     *            The source node of the intended new edge.
     * @param target
     *            The target node of the intended new edge.
     *
     * @return The newly added edge, or null if the operation failed.
     *
     * @see #newEdge()
     * @see #newEdge(int)
     */
    public TSEdge addEdge(TSNode source, TSNode target) {
        // Type 0 selects the default edge type through the untyped factory methods.
        return addEdge(0, source, target);
    }

    /**
     * Adds an edge between the given source and target nodes to the
     * graph whose owner graph the nodes belong to. If the source and
     * targets nodes are in different graphs, then the new edge is
     * added to the intergraph.
     *
     * @param type
     *            The type of the new edge; 0 for the default type.
     * @param source
     *            The source node of the intended new edge.
     * @param target
     *            The target node of the intended new edge.
     *
     * @return The newly added edge, or null if the operation failed.
     *
     * @see #newEdge()
     * @see #newEdge(int)
     */
    public TSEdge addEdge(int type, TSNode source, TSNode target) {

        TSEdge newEdge_var = null;

        // Returns null, and creates nothing, when either node is null, is not in a graph, or lies
        // in a graph of another manager.
        if (source != null && target != null) {
            TSGraph gs = source.getOwnerGraph();
            TSGraph gt = target.getOwnerGraph();
            // if both nodes are owned by this graph manager.
            if (gs != null && gt != null && gs.getOwnerGraphManager() == this && gt.getOwnerGraphManager() == this) {

                // if the nodes are in the same graph
                if (gs == gt && !gs.isIntergraph()) {
                    // Nodes in the same regular graph get their edge from that graph itself, so
                    // the graph's own edge factory decides the class.
                    if (type == 0) {
                        newEdge_var = gs.addEdge(source, target);
                    } else {
                        newEdge_var = gs.addEdge(type, source, target);
                    }
                } else {
                    // nodes are in different graphs
                    if (type == 0) {
                        // Also reached when both nodes lie in the intergraph; insert then puts the
                        // edge into that common graph, the intergraph.
                        newEdge_var = newEdge();
                    } else {
                        newEdge_var = newEdge(type);
                    }
                    newEdge_var.setSourceNode(source);
                    newEdge_var.setTargetNode(target);
                    // Creates the intergraph on the first edge that crosses between graphs.
                    this.insert(newEdge_var, source, target);
                }

                checkInvariants();
            }
        }
        return newEdge_var;
    }

    /**
     * Inserts an existing edge to the graph whose owner graph the nodes belong
     * to. The new edge must not belong to any graph, and both end nodes of the
     * edge must be part of this graph manager. If the source and target nodes
     * are in different graphs, then the new edge is added to the intergraph.
     *
     * @param new_edge
     *            The edge to insert.
     *
     * @see #newEdge()
     */
    public void insert(TSEdge new_edge) {
        // new_edge must not be null, because its end nodes are read here before the three-argument
        // overload checks for null.
        this.insert(new_edge, new_edge.getSourceNode(), new_edge.getTargetNode());
    }

    /**
     * Inserts an existing edge to the graph whose owner nodes belongs to. The
     * new edge must not belong to any graph, and both end nodes of the edge
     * must be part of this graph manager. If the source and target nodes are in
     * different graphs, then the new edge is added to the intergraph.
     */
    public void insert(TSEdge new_edge, TSNode source, TSNode target) {
        TSGraph gs, gt;

        // Without a return value, a refused insertion (null arguments, an owned edge, unowned
        // nodes, or nodes of another manager) is silent.
        if (new_edge != null && source != null && target != null && new_edge.isOwned() == false) {
            gs = source.getOwnerGraph();
            gt = target.getOwnerGraph();
            if (gs != null && gt != null) {
                // if both nodes are owned by this graph manager.
                if (gs.getOwnerGraphManager() == this && gt.getOwnerGraphManager() == this) {
                    // set source and target references
                    new_edge.setSourceNode(source);
                    new_edge.setTargetNode(target);

                    // A cross-graph edge goes into the intergraph and is created there if needed;
                    // a same-graph edge goes into that graph, which may itself be the intergraph.
                    if (gs != gt) // nodes are in different graphs
                    {
                        // add the new edge to the intergraph
                        this.intergraph().insert(new_edge);
                        checkInvariants();
                    } else {
                        // add the new edge to the common graph
                        gs.insert(new_edge);
                        checkInvariants();
                    }
                }
            }
        }
    }

    /**
     * Discards the given edge.
     *
     * @param old_edge
     *            The edge to be discarded.
     */
    public void discard(TSEdge old_edge) {
        TSGraph owner;
        if (old_edge != null && old_edge.isOwned()) {
            owner = old_edge.getOwnerGraph();
            // Edges of graphs in other managers are ignored.
            if (owner.getOwnerGraphManager() == this) {

                owner.discard(old_edge);
                checkInvariants();
            }
        }
    }

    /**
     * Removes the given edge from this graph manager.
     *
     * @param old_edge
     *            The edge to be removed.
     *
     * @return The removed edge, or null if it is not owned by a graph of
     *         this graph manager.
     */
    public TSEdge remove(TSEdge old_edge) {

        // find the owner graph and remove the edge
        TSGraph owner;

        // Returns null without changes when the edge is null, unowned, or owned by a graph of
        // another manager.
        if (old_edge != null && old_edge.isOwned()
                && old_edge.getOwnerGraph().getOwnerGraphManager() == this) {
            owner = old_edge.getOwnerGraph();
            owner.remove(old_edge);
            checkInvariants();
        } else {
            old_edge = null;
        }
        return old_edge;
    }

    /**
     * Empties the intergraph and discards all graphs of this graph
     * manager, then empties the child graph forest.
     */
    public void emptyTopology() {
        TSGraph g;

        boolean coalescing = getEventManager().isCoalesce();
        // The many removals below are coalesced; the previous setting is restored at the end
        // rather than forced off.
        getEventManager().setCoalesce(true);

        // Remove edges in the intergraph
        if (queryIntergraph() != null) {
            // Emptied first, so the edges that join nodes of different regular graphs are gone
            // before those graphs are discarded.
            queryIntergraph().emptyTopology();
            // Forget about the intergraph
            intergraphGraph.setOwned(false);
            // Dropping the reference means the next intergraph() call creates a fresh, empty
            // intergraph.
            intergraphGraph = null;
        }
        // Discard graphs
        while ((g = firstGraph()) != null) {
            // Rereads the head each time because discard unlinks it. Every graph in the list is
            // owned by this manager and is not the intergraph, so each discard shrinks the list
            // and the loop ends.
            discard(g);
        }

        // Empty the forest of child graph
        getChildGraphForest().emptyTopology();

        getEventManager().setCoalesce(coalescing);
    }

    //
    // Common owner graph
    //////////////////////////////////////////////////////////////

    /**
     * Returns the common owner graph of the end nodes of the given edge,
     * or null if either end node is missing or not owned.
     */
    public TSGraph getCommonOwnerGraph(TSEdge edge) {
        // The edge itself must not be null.
        TSNode sourceNode = edge.getSourceNode();
        TSNode targetNode = edge.getTargetNode();
        if (sourceNode != null && sourceNode.isOwned() && targetNode != null && targetNode.isOwned()) {
            return getCommonOwnerGraph(sourceNode.getOwnerGraph(), targetNode.getOwnerGraph());
        }
        return null;
    }

    /**
     * Returns the closest graph that is an ancestor of both given graphs
     * through child graphs, or null if there is none.
     */
    public TSGraph getCommonOwnerGraph(TSGraph graph, TSGraph otherGraph) {
        if (graph != null && otherGraph != null) {
            if (graph == otherGraph) {
                return graph;
            }
            // Depths count the graph itself, so a top-level graph has depth 1 and a child graph of
            // one of its members has depth 2.
            int depth = nestingDepth(graph);
            int otherDepth = nestingDepth(otherGraph);
            int min = Math.min(depth, otherDepth);
            TSGraph ancestor = graph;
            TSGraph otherAncestor = otherGraph;
            // Bring both graphs to the same nesting depth first.
            for (int i = 0; i < depth - min; i++) {
                // For depths 3 and 1, this climbs two steps from the deeper graph. nestingDepth
                // guarantees that each of these steps has an owned parent.
                ancestor = ancestor.getParent().getTransformGraph();
            }
            for (int i = 0; i < otherDepth - min; i++) {
                otherAncestor = otherAncestor.getParent().getTransformGraph();
            }
            // Then climb both until they meet.
            while (ancestor != otherAncestor) {
                if (ancestor.getParent() != null && ancestor.getParent().isOwned()) {
                    ancestor = ancestor.getParent().getTransformGraph();
                } else {
                    ancestor = null;
                }
                if (otherAncestor.getParent() != null && otherAncestor.getParent().isOwned()) {
                    otherAncestor = otherAncestor.getParent().getTransformGraph();
                    continue;
                }
                otherAncestor = null;
            }
            return ancestor;
        }
        return null;
    }

    /**
     * Returns the number of graphs on the path from the given graph up to
     * its topmost ancestor through child graphs, including the graph itself.
     */
    private int nestingDepth(TSGraph graph) {
        int depth = 0;
        TSGraph current = graph;
        while (current != null) {
            depth++;
            // An unowned parent ends the chain just like a missing one, so the depth stops
            // counting there.
            if (current.getParent() != null && current.getParent().isOwned()) {
                current = current.getParent().getTransformGraph();
                continue;
            }
            current = null;
        }
        return depth;
    }

    /**
     * Returns the closest transform graph shared by the ancestors of both
     * given graph members, or null if there is none.
     */
    public TSGraph getCommonOwnerGraph(TSGraphMember member, TSGraphMember otherMember) {
        if (member != null && member.isOwned() && otherMember != null && otherMember.isOwned()) {
            TSGraphMember current = member;
            // Holds the transform graph of every ancestor of the first member, from its own
            // transform graph upward.
            LinkedNodeList ancestorGraphs = new LinkedNodeList();
            // Collect all transform graphs above the first member.
            do {
                TSGraph transformGraph = current.getTransformGraph();
                if (transformGraph == null) {
                    break;
                }
                ancestorGraphs.add(transformGraph);
                current = transformGraph.getParent();
            } while (current != null && current.isOwned());
            // Climb from the second member until one of them is reached.
            TSGraphMember otherCurrent = otherMember;
            TSGraph transformGraph;
            // Climbs from the second member until its transform graph is one of those collected.
            // The first match is the closest common graph.
            while (otherCurrent != null && otherCurrent.isOwned()
                    && !ancestorGraphs.contains(otherCurrent.getTransformGraph())) {
                transformGraph = otherCurrent.getTransformGraph();
                if (transformGraph == null) {
                    return null;
                }
                otherCurrent = transformGraph.getParent();
            }
            if (otherCurrent != null && otherCurrent.isOwned()) {
                return otherCurrent.getTransformGraph();
            }
            // Reached when the climb from the second member runs out of owned ancestors without a
            // match.
            return null;
        }
        return null;
    }

    //
    // Graph query methods
    //////////////////////////////////////////////////////////////

    /**
     * Returns the first graph in this graph manager's graph list,
     * returning null if there are no graphs.
     *
     * @return The first graph in this graph manager's graph list,
     *         returning null if there are no graphs.
     */
    public TSGraph firstGraph() {
        TSGraph graph;
        // Get the head of the list
        ListNode list_node = graphSet.getHeadNode();
        // Return the head's value
        if (list_node != null) {
            graph = (TSGraph) list_node.getValue();
        } else {
            graph = null;
        }
        // Return the first graph
        return graph;
    }

    /**
     * Returns the last graph in this graph manager's graph list, or
     * null if there are no graphs. Aside from the intergraph, all
     * graphs are appended when added to the graph manager.
     *
     * @return The last graph in this graph manager's graph list, or null if
     *         there are no graphs.
     */
    public TSGraph lastGraph() {
        TSGraph graph;
        // Get the tail of the list
        ListNode list_node = graphSet.getTailNode();
        // Return the tail's value
        if (list_node != null) {
            graph = (TSGraph) list_node.getValue();
        } else {
            graph = null;
        }
        // Return the last graph
        return graph;
    }

    /**
     * Returns whether this graph manager, one of its graphs or its
     * intergraph has a utility object in use.
     */
    @Override
    public boolean utilityObjectInUse() {
        boolean inUse = super.utilityObjectInUse();

        Iterator it = graphSet.iterator();

        // Stops at the first object found in use; the intergraph is checked only if none of the
        // regular graphs uses one.
        while (!inUse && it.hasNext()) {
            TSGraph graph = (TSGraph) it.next();
            inUse = graph.utilityObjectInUse();
        }

        // Intergraph
        if (!inUse && queryIntergraph() != null) {
            inUse = queryIntergraph().utilityObjectInUse();
        }

        return inUse;
    }

    /**
     * Nullifies the utility objects of this graph manager, its graphs
     * and its intergraph.
     */
    @Override
    public void nullifyUtilityObject() {
        super.nullifyUtilityObject();

        for (Iterator it = graphSet.iterator(); it.hasNext();) {
            TSGraph graph = (TSGraph) it.next();
            graph.nullifyUtilityObject();
        }

        // Intergraph
        if (queryIntergraph() != null) {
            queryIntergraph().nullifyUtilityObject();
        }
    }

    /**
     * Sets the marked state of this graph manager, its graphs and its
     * intergraph to the given value.
     */
    @Override
    public void setAllMarked(boolean marked) {
        super.setAllMarked(marked);

        for (Iterator it = graphSet.iterator(); it.hasNext();) {
            TSGraph graph = (TSGraph) it.next();
            graph.setAllMarked(marked);
        }

        // Intergraph
        if (queryIntergraph() != null) {
            queryIntergraph().setAllMarked(marked);
        }
    }

    /**
     * Determines whether one of the objects belonging to the hierarchy of
     * graphs under this graph manager is marked. See {@link TSGraphObject#isMarked() isMarked}.
     *
     * @return True if one of the objects belonging to the hierarchy
     *         of graphs under this graph manager is marked; false
     *         otherwise.
     */
    @Override
    public boolean hasMarkedObject() {
        for (Iterator it = graphSet.iterator(); it.hasNext();) {
            TSGraph graph = (TSGraph) it.next();
            if (graph.hasMarkedObject()) {
                return true;
            }
        }

        if (queryIntergraph() != null && queryIntergraph().hasMarkedObject()) {
            return true;
        }

        return false;
    }

    /**
     * Sets the visited flag to the given value for all nodes
     * in this graph manager.
     *
     * @param visited
     *            Flag indicating whether the nodes have been visited
     *            or not.
     */
    public void setAllNodesVisited(boolean visited) {
        // The intergraph is left out here, whereas the edge methods below include it, because its
        // edges are the ones that join the graphs.
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            graph.setAllNodesVisited(visited);
        }
    }

    /**
     * Returns whether some nodes are visited.
     * 
     * @return {@code true} if some nodes are visited, {@code false} otherwise.
     */
    public boolean hasVisitedNodes() {
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            if (graph.hasVisitedNodes()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the traversed flag to the given value for all edges
     * in this graph manager, including intergraph edges.
     *
     * @param traversed
     *            Flag indicating whether the edges have been traversed
     *            or not.
     */
    public void setAllEdgesTraversed(boolean traversed) {
        // Includes the intergraph so that edges between graphs are reset too.
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            graph.setAllEdgesTraversed(traversed);
        }
    }

    /**
     * Returns whether some edges are traversed.
     * 
     * @return {@code true} if some edges are traversed, {@code false}
     *         otherwise.
     */
    public boolean hasTraversedEdges() {
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            if (graph.hasTraversedEdges()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether this graph manager, one of its graphs or its
     * intergraph has a user object in use.
     */
    @Override
    public boolean userObjectInUse() {
        boolean inUse = super.userObjectInUse();

        Iterator it = graphSet.iterator();

        while (!inUse && it.hasNext()) {
            TSGraph graph = (TSGraph) it.next();
            inUse = graph.userObjectInUse();
        }

        // Intergraph
        if (!inUse && queryIntergraph() != null) {
            inUse = queryIntergraph().userObjectInUse();
        }

        return inUse;
    }

    /**
     * Nullifies the user objects of this graph manager, its graphs
     * and its intergraph.
     * See
     * {@link TSGraphObject#setUserObject(Object) setUserObject(Object)}.
     */
    @Override
    public void nullifyUserObject() {
        super.nullifyUserObject();

        for (Iterator it = graphSet.iterator(); it.hasNext();) {
            TSGraph graph = (TSGraph) it.next();
            graph.nullifyUserObject();
        }

        // Intergraph
        if (queryIntergraph() != null) {
            queryIntergraph().nullifyUserObject();
        }
    }

    //
    // Utility methods
    //////////////////////////////////////////////////////////////

    /**
     * Returns true if the given graph is a (non-intergraph) element
     * of this graph manager.
     */
    public boolean contains(TSGraph graph) {
        return graph != null && graph.isOwned() && graph.getOwnerGraphManager() == this && !graph.isIntergraph();
    }

    /**
     * Assigns IDs to the objects rooted at this graph manager,
     * storing them into the given table. The method takes the next
     * ID to assign as a parameter and returns the next ID value
     * to be used to assign IDs to objects not reachable from this object.
     *
     * <p>
     * See {@link TSGraphObject#assignIDs(TSGraphObjectTable, long)} for details.
     * </p>
     *
     * <p>
     * <em>Note: the method assigns graphs first, then intergraphs.</em>
     * </p>
     */
    @Override
    public long assignIDs(TSGraphObjectTable table, long idCount) {
        // Assign this object's ID, using the existing ID if the
        // given count is negative.
        if (idCount >= 0) {
            // Post-increment: with idCount 5, this manager gets 5 and the first graph starts at 6.
            table.put(idCount++, this);
        } else {
            // With a negative count, this manager keeps its existing ID, and the negative count is
            // passed on unchanged to the graphs and the intergraph.
            table.put(this.getID(), this);
        }
        // Assign IDs to reachable objects
        for (TSGraph root : (List<TSGraph>) graphs(false)) {
            // Graphs are numbered before the intergraph, so changing this order changes every ID
            // assigned.
            idCount = root.assignIDs(table, idCount);
        }
        if (queryIntergraph() != null) {
            idCount = queryIntergraph().assignIDs(table, idCount);
        }
        return idCount;
    }

    /**
     * Returns the graphs reachable from this graph manager, not including
     * the intergraph.
     */
    protected List reachableGraphList() {
        // Returns the internal list itself; changes made through it bypass the list entries kept
        // on the graphs.
        return graphSet;
    }

    /**
     * Returns the intergraph edges reachable from this graph manager. The
     * returned list is empty if there is no intergraph.
     */
    protected List reachableIntergraphEdgeList() {
        List reachableObjects = new LinkedList();
        if (queryIntergraph() != null) {
            // The intergraph's own list is returned when there is one; otherwise the result is a
            // new empty list.
            reachableObjects = queryIntergraph().disconnectedEdges();
        }
        return reachableObjects;
    }

    /**
     * Checks that the internal state of this graph manager, its graphs
     * and its intergraph is consistent.
     */
    @Override
    public void checkInvariants() {
        // Superclass
        super.checkInvariants();

        // Graph list
        for (ListNode list_node = graphSet.getHeadNode(); list_node != null; list_node = list_node.getNext()) {
            // Walks the list nodes directly instead of calling graphs(), so checking does not copy
            // the list.
            TSGraph tmp_graph = (TSGraph) list_node.getValue();
            tmp_graph.checkInvariants();
        }

        // Intergraph
        if (queryIntergraph() != null) {
            queryIntergraph().checkInvariants();
        }
    }

    //
    // Accessing basic fields
    //////////////////////////////////////////////////////////////

    /**
     * Returns the intergraph for this graph manager. If the intergraph
     * does not exist, an empty intergraph is created and returned.
     */
    public TSGraph intergraph() {
        if (intergraphGraph == null) {
            // The intergraph is never appended to graphSet, so graphs(), numberOfGraphs() and the
            // graph iterations leave it out, and insert, remove and discard reject it.
            intergraphGraph = this.newIntergraph();
            intergraphGraph.setOwner(this);
            intergraphGraph.setOwned(true);
            // Marking it as an intergraph is what makes canInsert, remove and discard refuse it.
            intergraphGraph.setIntergraph(true);
        }
        return intergraphGraph;
    }

    /**
     * Returns the list of edges in the intergraph, that is, the edges that
     * are connecting the graphs in this graph manager. If there is no
     * intergraph, an empty list is returned. Otherwise the list is the
     * intergraph's internal list: in order not to interfere with the
     * intergraph, the list must <b>not</b> be modified!
     */
    public List intergraphEdges() {
        List return_list;

        if (queryIntergraph() != null) {
            return_list = queryIntergraph().disconnectedEdges();
        } else {
            // A new list on every call, so changes to it have no effect on the manager.
            return_list = new NodeList2();
        }

        return return_list;
    }

    /**
     * Queries the intergraph for this graph manager. If the intergraph
     * does not exist, <b>null</b> is returned and the method has no effect.
     * Use this method instead of {@link #intergraph} when you do not want
     * to create the intergraph if it does not already exist. (The latter method
     * returns an empty graph if the intergraph does not yet exist.)
     */
    public TSGraph queryIntergraph() {
        return intergraphGraph;
    }

    /**
     * Returns the list of graphs in this graph manager, not including
     * the intergraph.
     * 
     * @return List of TSGraph objects in this graph manager.
     */
    public List graphs() {
        return graphs(false);
    }

    /**
     * Returns the list of graphs in this graph manager.
     * 
     * @param include_intergraph
     *            Whether to include the intergraph in the returned list.
     *
     * @return List of TSGraph objects in this graph manager.
     */
    public List graphs(boolean include_intergraph) {
        // A new copy on every call, so callers may insert, remove or discard graphs while
        // iterating it. The intergraph, when included, comes first.
        List allGraphs = new Vector<TSGraph>();
        // Intergraph
        if (include_intergraph && queryIntergraph() != null) {
            allGraphs.add(queryIntergraph());
        }

        allGraphs.addAll(graphSet);

        return allGraphs;
    }

    /**
     * Returns the list of graphs in this graph manager. The list returned
     * is the graph manager's internal list of graphs, and must not be
     * modified.
     */
    public NodeList2 getGraphSet() {
        return graphSet;
    }

    /**
     * Returns a list containing the edges of the given type of all graphs
     * in this graph manager, including the intergraph. The list is built
     * anew each time the method is called.
     *
     * @param edgeType
     *            The type of the edges to be included in the edges
     *            list: {@link #NORMAL_EDGES} or {@link #INTERGRAPH_EDGES}.
     */
    public List buildEdges(int edgeType) {
        // The edge type filter is applied by each graph's buildEdges; only the concatenation
        // happens here.
        List returnList = new NodeList2();

        // Go through each graph
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            // Add the edges of the current graph
            returnList.addAll(graph.buildEdges(edgeType));
        }

        return returnList;
    }

    /**
     * Returns the number of edges in this graph manager. The edges of the
     * intergraph are not counted.
     *
     * For more details, please see
     * {@link com.ralrotro.graph.TSGraph#numberOfEdges() TSGraph.numberOfEdges()}.
     */
    public int numberOfEdges() {
        // Initialize.
        int num_edges = 0;

        // Go through each graph and add its edges
        for (TSGraph graph : (List<TSGraph>) graphs(false)) {
            num_edges += graph.numberOfEdges();
        }

        return num_edges;
    }

    /**
     * Returns the number of intergraph edges. The number is zero if the
     * intergraph has not been created.
     */
    public int numberOfIntergraphEdges() {
        TSGraph intergraph;

        // Get the intergraph
        intergraph = queryIntergraph();
        // Return the result, correcting for a missing graph
        if (intergraph == null) {
            return 0;
        } else {
            // Intergraph edges are stored as disconnected edges of the intergraph, so this is the
            // count of those.
            return intergraph.numberOfDisconnectedEdges();
        }
    }

    /**
     * Returns the number of nodes in this graph manager. The nodes in
     * the intergraph are not counted.
     *
     * @return The number of nodes in this graph manager. The nodes in the
     *         intergraph are not counted.
     */
    public int numberOfNodes() {
        // Initialize.
        int nodes = 0;

        // Go through each graph and add its nodes
        for (TSGraph current_graph : (List<TSGraph>) graphs(false)) {
            nodes += current_graph.numberOfNodes();
        }

        return nodes;
    }

    /**
     * Returns the number of disconnected edges. The number include the
     * edges in the intergraph.
     * 
     * @return The number of disconnected edges.
     */
    public int numberOfDisconnectedEdges() {
        // Initialize
        int disconnected = 0;
        // Sum up the disconnected edges for each graph
        for (TSGraph graph : (List<TSGraph>) graphs(true)) {
            // Includes the intergraph, so every intergraph edge is part of this total.
            disconnected += graph.numberOfDisconnectedEdges();
        }
        // Return disconnected edges
        return disconnected;
    }

    /**
     * Returns the number of graphs in this graph manager. The intergraph
     * is not counted.
     */
    public int numberOfGraphs() {
        return graphSet.size();
    }

    //
    // Utility flag
    //////////////////////////////////////////////////////////////

    /**
     * Returns whether the package-level flag of the graph manager is set.
     */
    boolean isFlagged() {
        return (flags & DISCARDING_FLAG) != 0;
    }

    /**
     * Sets the package-level flag of the graph manager.
     */
    void setFlagged(boolean flagged) {
        if (flagged) {
            // Only the DISCARDING_FLAG bit changes; the other bits in flags are shared with the
            // superclass and are kept.
            flags |= DISCARDING_FLAG;
        } else {
            flags &= ~DISCARDING_FLAG;
        }
    }

    /**
     * Returns the {@link TSEventManager} managing the publication of
     * events for the graph manager.
     * 
     * @return an instance TSEventManager which manages the publication of
     * events for the Graph Manager.
     */
    public TSEventManager getEventManager() {
        return eventManager;
    }

    /**
     * Returns the forest of child graphs, creating it if necessary.
     *
     * @return The forest of child graphs.
     */
    public TSChildGraphForest getChildGraphForest() {
        // Created on first use. insert, remove, discard and emptyTopology all call this, and
        // emptyTopology empties the forest but keeps it.
        if (childGraphForest == null) {
            childGraphForest = newChildGraphForest();
            childGraphForest.setOwner(this);
            childGraphForest.setOwned(true);
        }
        return childGraphForest;
    }

}
