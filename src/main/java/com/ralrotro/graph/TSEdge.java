package com.ralrotro.graph;

import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.ListNode;
import com.ralrotro.util.TSSystem;

import java.util.Map;
import java.util.Vector;

/**
 * A graph edge between a source node and a target node.
 *
 * <p>
 * An {@code TSEdge} is connected if the {@code TSEdge} and both of the nodes it connects to are all owned by the same
 * {@code TSGraph}.
 * </p>
 *
 */
public class TSEdge
        extends TSGraphMember {

    /**
     * Bit mask within the inherited flags field; set and cleared only through setIntergraphEdge,
     * and tested by isIntergraphEdge.
     */
    static final int INTERGRAPH_FLAG = 16; // 0x00000010
    /** a pointer to the source node of the edge */
    TSNode sourceNode;
    /** a pointer to the target node of the edge */
    TSNode targetNode;

    /** a flag used for traversals */
    boolean traversed;
    /** a flag used to indicate if an edge is connected to any node */
    boolean connected;
    /**
     * the mapping element associated with this edge
     */
    ListNode mapping;

    /** The type identifier of edges. */
    public static final int TYPE = 0;

    /**
     * Creates an instance of the class. To be used only by subclasses.
     */
    protected TSEdge() {
    }

    /**
     * Performs initialization of data.
     */
    protected void initGraphObject() {
        super.initGraphObject();
        sourceNode = null;
        targetNode = null;
        connected = false;
        traversed = false;
        mapping = null;
    }

    /**
     * Copies data from the argument, attaching this edge to the copies of the argument's end nodes where they exist.
     */
    public void copy(Object obj, boolean children) {
        super.copy(obj, children);

        TSEdge edge = (TSEdge) obj;

        TSNode sNode = edge.getSourceNode();
        TSNode tNode = edge.getTargetNode();

        // The utility object of each original end node holds its copy when the end nodes were
        // copied first; null means the copy keeps the original node as its end.
        TSNode sNodeCopy = (TSNode) sNode.getUtilityObject();
        TSNode tNodeCopy = (TSNode) tNode.getUtilityObject();

        // Attaching through setSourceNode rather than assigning the field registers this edge in
        // the node's out-edge list.
        if (sNodeCopy == null) {
            setSourceNode(sNode);
        } else {
            setSourceNode(sNodeCopy);
        }

        if (tNodeCopy == null) {
            setTargetNode(tNode);
        } else {
            setTargetNode(tNodeCopy);
        }
        // Cast and read the traversed flag after the end nodes are set, because setSourceNode and
        // setTargetNode do not touch it.
        this.traversed = ((TSEdge) obj).traversed;
    }

    /**
     * Maps this edge to its copy, if the utility object is an edge.
     *
     * @param mapping an instance of a Map object.
     * @param oppositeMapping an instance of a Map object.
     */
    protected void createMapping(Map mapping, Map oppositeMapping) {
        if (getUtilityObject() instanceof TSEdge) {
            TSGraph.map(this, (TSEdge) getUtilityObject(), mapping, oppositeMapping);
        }
    }

    /**
     * Returns {@code false} always.
     */
    public boolean isMetaEdge() {
        return false;
    }

    /**
     * Connects the edge to its owner graph. The {@code TSEdge} will become connected if both the end nodes of this
     * {@code TSEdge} are owned by the edge's owner graph.
     *
     * @see #disconnect
     *
     */
    protected void connect() {
        if (!isConnected()) {
            // The intergraph flag follows the owner on every connect, so an edge moved between an
            // ordinary graph and the intergraph gets its flag refreshed. This cast assumes the
            // owner is a TSGraph.
            if (((TSGraph) owner).isIntergraph()) {
                setIntergraphEdge(true);
            } else {
                setIntergraphEdge(false);
            }

            // Only an edge whose two end nodes and itself share one owner is registered with the
            // graph and the nodes; otherwise it stays unconnected, but the event below still
            // fires.
            if (isAttachableTo(owner)) {
                if (isOwned()) {
                    ((TSGraph) getOwner()).onEdgeBecomesConnected(this);
                }

                if (sourceNode != null) {
                    sourceNode.onEdgeBecomesConnected(this);
                }

                // A reflexive edge has the same node at both ends, so the node is told once
                // instead of twice.
                if ((targetNode != null) && (sourceNode != targetNode)) {
                    targetNode.onEdgeBecomesConnected(this);
                }

                setConnected(true);
            }

            if (isOwned()) {
                getOwnerGraph().fireEvent(
                        new TSGraphChangeEvent(
                                4L,
                                new TSGraphChangeEventData(this, null, getOwnerGraph())));
            }
        }
    }

    /**
     * Disconnects an {@code TSEdge} from its owner graph and its end nodes, and fires a removal event.
     *
     * @see #connect
     *
     */
    public void disconnect() {
        // Graph and node notifications are skipped for an edge that never became connected, which
        // makes repeated calls harmless.
        if (isConnected()) {
            TSGraph graph = null;

            if (isOwned()) {
                graph = (TSGraph) getOwner();
                graph.onEdgeBecomesDisconnected(this);
            }

            if (sourceNode != null) {
                sourceNode.onEdgeBecomesDisconnected(this);
            }

            if ((targetNode != null) && (sourceNode != targetNode)) {
                targetNode.onEdgeBecomesDisconnected(this);
            }

            // The flag is cleared before the event so that listeners already see the edge as
            // disconnected.
            setConnected(false);

            if (graph != null) {
                graph.fireEvent(new TSGraphChangeEvent(
                        32L,
                        new TSGraphChangeEventData(this, graph, null)));
            }
        } else if (isIntergraphEdge()) {
            TSGraph iGraph = getOwnerGraph();
            iGraph.fireEvent(new TSGraphChangeEvent(
                    32L,
                    new TSGraphChangeEventData(this, iGraph, null)));
        }
    }

    /**
     * Gets the end node attached to the {@code TSEdge} as a source.
     *
     * @return the source node attached to the edge
     *
     */
    public TSNode getSourceNode() {
        return sourceNode;
    }

    /**
     * Gets the end node attached to the {@code TSEdge} as a target.
     *
     * @return the target node attached to the edge
     *
     */
    public TSNode getTargetNode() {
        return targetNode;
    }

    /**
     * Returns the other end node of the <i>TSEdge</i>. For example, if {@code node} is the source node of the
     * <i>TSEdge</i>, its target node is returned, and vice versa.
     *
     * @param node The node to find another end node for.
     *
     * @return The other node of the <i>TSEdge</i>; {@code null} if the passed in node is not connected to the edge.
     *
     */
    public TSNode getOtherNode(TSNode node) {
        TSNode otherNode = null;

        // For a reflexive edge both branches match and the same node comes back; a node at neither
        // end gives null.
        if (node == targetNode) {
            otherNode = sourceNode;
        } else if (node == sourceNode) {
            otherNode = targetNode;
        }

        return otherNode;
    }

    /**
     * Returns {@code true} if the edge is valid; that is, if both end nodes exist and are owned.
     *
     * @return {@code true} if the edge is valid; {@code false} otherwise.
     *
     */
    public boolean isValid() {
        TSGraphObject sn = getSourceNode();
        TSGraphObject tn = getTargetNode();
        return (sn != null) && (tn != null) && sn.isOwned() && tn.isOwned();
    }

    protected boolean isAttachableTo(TSGraphObject gr) {
        // The casts reach the owner field directly rather than through getOwner; the edge's own
        // owner must also be gr.
        return (gr != null) && (sourceNode != null) && (targetNode != null)
                && sourceNode.isOwned() && targetNode.isOwned()
                && (((TSGraphObject) sourceNode).owner == gr)
                && (((TSGraphObject) targetNode).owner == gr)
                && isOwned() && (owner == gr);
    }

    /**
     * Indicated if the <i>TSEdge</i> is connected; that is, adjacent to nodes.
     *
     * @return {@code true} if the <i>TSEdge</i> is connected to a <i>TSNode</i>, {@code false} otherwise.
     *
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Sets the connected status of the <i>TSEdge</i>. Should only be used by <i>TSGraph</i> or <i>TSGraph</i> subclasses.
     *
     * @param connected The status to set the connectedness of this <i>TSEdge</i> to.
     *
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Indicates if the <i>TSEdge</i> has been traversed.
     *
     * @return {@code true} if the <i>TSEdge</i> has been traversed, {@code false} otherwise.
     *
     */
    public boolean isTraversed() {
        return traversed;
    }

    /**
     * Sets the traversed status of the edge; used by the graph traverser.
     *
     * @param traversed {@code true} if the <i>TSEdge</i> has been traversed, {@code false} otherwise.
     *
     */
    public void setTraversed(boolean traversed) {
        this.traversed = traversed;
    }

    /**
     * Sets the value of the named attribute associated with the <i>TSEdge</i> to the <code>value</code>. An attribute is
     * stored as a name-value pair, where the name is a <code>String</code>.
     *
     * Note the following:
     *
     * <ul>
     * <li>If an attribute name does not exist, this method creates it.</li>
     * <li>If a matching attribute name exists, this method re-sets its value.</li>
     * </ul>
     *
     * @param name The name of the attribute.
     * @param value The new value of the attribute.
     *
     */
    public void setAttribute(String name, Object value) {
        Object oldValue = super.getAttributeValue(name);
        // Setting an equal value does nothing and fires no event.
        if (TSSystem.equals(oldValue, value)) {
            return;
        }

        super.setAttribute(name, value);
        if (getOwnerGraph() != null) {
            getOwnerGraph().fireEvent(new TSGraphChangeEvent(
                    524288L,
                    new TSGraphChangeEventData(this,
                            new TSNameValuePair(name, oldValue),
                            new TSNameValuePair(name, value))));
        }
    }

    /**
     * Attempts to remove the specified named attribute associated with this TSEdge. If the TSEdge doesn't have an
     * attribute with this name, nothing will happen.
     *
     * @param name A String representing the name of the attribute to remove.
     *
     * @return An {@code Object} representing the value of the attribute removed.
     *
     */
    public Object removeAttribute(String name) {

        Object oldAttribValue = null;

        // With an owner graph, an absent name fires no event and null is returned; without one,
        // the call goes straight to the superclass.
        if (getOwnerGraph() != null) {
            if (hasAttribute(name)) {
                Object oldValue = super.getAttributeValue(name);
                oldAttribValue = super.removeAttribute(name);
                getOwnerGraph().fireEvent(new TSGraphChangeEvent(
                        524288L,
                        new TSGraphChangeEventData(this,
                                new TSNameValuePair(name, oldValue),
                                new TSNameValuePair(name, null))));
            }
        } else {
            oldAttribValue = super.removeAttribute(name);
        }

        return oldAttribValue;
    }

    /**
     * On an insert, the edge is connected to its end nodes.
     *
     * @param gr Instance of {@code TSGraphObject}.
     *
     */
    public void onInsert(TSGraphObject gr) {
        super.onInsert(gr);

        if (gr instanceof TSGraph) {

            TSGraphManager newGM = ((TSGraph) gr).getOwnerGraphManager();
            TSGraph childGraph = getChildGraph();

            // Insert all of the child graph and its child graphs into the new manager.

            if ((newGM != null) && (childGraph != null)) {

                // The list is filled with every nested child graph, and the child graph itself is
                // appended last, so the deepest graphs are moved into the new manager first.
                Vector<TSGraph> graphList = new Vector<TSGraph>();
                childGraph.buildAllChildGraphList(graphList);

                graphList.add(childGraph);

                for (TSGraph graph : graphList) {
                    // Graphs that are already owned by the new manager are skipped; others are
                    // first removed from their old manager, which the cast assumes owns them.
                    if (!((graph.getOwnerGraphManager() == newGM) && graph.isOwned())) {
                        if ((graph.getOwner() != null) && graph.isOwned()) {
                            ((TSGraphManager) graph.getOwner()).remove(graph);
                        }

                        newGM.insert(graph);
                    }
                }
            }
        }

        // Connect runs after the child graphs have moved so the connected event sees the final
        // manager.
        connect();
    }

    /**
     * On a remove, the edge is disconnected from its end nodes.
     *
     * @param gr Instance of {@code TSGraphObject}.
     *
     */
    public void onRemove(TSGraphObject gr) {
        // Disconnect before the superclass clears ownership, because disconnect uses the owner to
        // reach the graph.
        disconnect();
        super.onRemove(gr);
    }

    /**
     * In addition to {@code TSGraphObject} notifications, edges are disconnected from their end nodes.
     *
     * @param gr Instance of {@code TSGraphObject}.
     *
     */
    public void onDiscard(TSGraphObject gr) {
        if (gr instanceof TSGraph) {
            TSGraphManager gm = (gr).getOwnerGraphManager();

            if (gm != null) {
                // End node change events are muted while both ends are cleared; one discard event
                // is fired instead, and the previous firing state is restored afterwards.
                boolean oldValue = gm.getEventManager().isFiringEvents();
                gm.getEventManager().setFireEvents(false);
                setSourceNode(null);
                setTargetNode(null);
                gm.getEventManager().setFireEvents(oldValue);

                ((TSGraph) gr).fireEvent(new TSGraphChangeEvent(
                        256L,
                        new TSGraphChangeEventData(this, gr, null)));
            }
        } else {
            setSourceNode(null);
            setTargetNode(null);
        }
        super.onDiscard(gr);
    }

    /**
     * Sets the source node for the TSEdge and fires an end node changed event.
     *
     * @param node The node to set as the new source node of the TSEdge.
     *
     */
    public void setSourceNode(TSNode node) {
        if (sourceNode != node) {
            TSNode oldNode = sourceNode;
            if (sourceNode != null) {
                // The edge leaves the old node's out-edge list before the field changes, so the
                // node never holds an edge that no longer ends at it.
                sourceNode.removeOutEdgeOnRemove(this);
            }

            sourceNode = node;

            if (sourceNode != null) {
                sourceNode.addOutEdgeOnInsert(this);
            }

            // Only an already connected edge is re-checked; the new end may make it attachable
            // again or force it to disconnect.
            if (isConnected()) {
                if (isOwned() && isAttachableTo(getOwner())) {
                    connect();
                } else {
                    disconnect();
                }
            }

            fireEndNodeChangedEvent(oldNode, sourceNode);
        }
    }

    /**
     * Sets the target node for the TSEdge and fires an end node changed event.
     *
     * @param node The node to set as the new target node of the TSEdge.
     *
     */
    public void setTargetNode(TSNode node) {
        if (targetNode != node) {
            TSNode oldNode = targetNode;
            if (targetNode != null) {
                // Mirrors setSourceNode, but on the target node's in-edge list.
                targetNode.removeInEdgeOnRemove(this);
            }

            targetNode = node;

            if (targetNode != null) {
                targetNode.addInEdgeOnInsert(this);
            }

            if (isConnected()) {
                if (isOwned() && isAttachableTo(getOwner())) {
                    connect();
                } else {
                    disconnect();
                }
            }

            fireEndNodeChangedEvent(oldNode, targetNode);
        }
    }

    /**
     * Fires the end node changed event to the graph that owns an end node, or else the edge.
     *
     */
    public void fireEndNodeChangedEvent(Object oldNode, Object newNode) {
        if (getOwnerGraphManager() == null) {
            return;
        }


        // The event goes to the graph owning the source node, or else the target node, or else the
        // edge itself; no event fires when that owner is not a TSGraph or when there is no graph
        // manager.
        TSGraphObject endNode = sourceNode;
        if (endNode == null) {
            endNode = targetNode;
        }
        
        if (endNode == null) 
        	endNode = this;

        if ((endNode != null) && ((endNode.getOwner()) instanceof TSGraph)) {
            TSGraph graph = (TSGraph) endNode.getOwner();
            graph.fireEvent(new TSGraphChangeEvent(
                    4096L,
                    new TSGraphChangeEventData(this, oldNode, newNode)));
        }
    }

    /**
     * Returns {@code false} always.
     *
     */
    public boolean isPathEdge() {
        return false;
    }

    /**
     * Returns {@code true} if both end nodes of this edge point to the same node, {@code false} otherwise.
     *
     */
    public boolean isReflexive() {
        return sourceNode == targetNode;
    }

    /**
     * Called by the garbage collector.
     *
     */
    protected void finalize() {
        // Only unowned edges are detached here, so a collected edge does not stay in its nodes'
        // edge lists.
        if (!isOwned()) {
            setSourceNode(null);
            setTargetNode(null);
        }
        super.finalize();
    }

    /**
     * Destroys the {@code TSEdge} by discarding it from its owner graph.
     *
     */
    public void dispose() {
        if (isOwned()) {
            ((TSGraph) getOwner()).discard(this);
        } else {
            // For an unowned edge the discard notifications run directly, and only once.
            if (!isDiscarded()) {
                onDiscard(getOwner());
            }
        }
    }

    protected String getAttributeString() {
        String str = super.getAttributeString();

        if (sourceNode != null) {
            str += "\tsource = " + sourceNode.getID() + TSSystem.eol;
        }

        if (targetNode != null) {
            str += "\ttarget = " + targetNode.getID();
        }

        return str;
    }

    void setMapping(ListNode mapping) {
        this.mapping = mapping;
    }

    ListNode getMapping() {
        return mapping;
    }

    /**
     * Used by save() & restore() methods to set IDs of objects. To be used only by internal classes.
     *
     * @param idTable Table mapping IDs and their corresponding TSGraphObjects
     * @param idCount The current ID count; if negative, the edge's own ID is used.
     *
     * @return Returns the current ID count after all IDs are assigned.
     *
     */
    public long assignIDs(TSGraphObjectTable idTable, long idCount) {
        // Example: with idCount 5 the edge is stored under 5 and 6 is returned; with a negative
        // count the edge is stored under its own ID and the count is returned unchanged.
        if (idCount >= 0) {
            idTable.put(idCount++, this);
        } else {
            idTable.put(getID(), this);
        }
        return idCount;
    }

    /**
     * Always returns {@code TSEdge.TYPE}.
     *
     */
    public int getType() {
        return TYPE;
    }

    /**
     * Always returns {@code true}. For subclasses, this method returns {@code true} if and only if the edge can
     * connect to the given node.
     *
     * @param node The node instance to check this edge against.
     *
     * @return Returns {@code true}
     */
    protected boolean canConnect(TSNode node) {
        return true;
    }

    /**
     * Returns {@code false} always.
     *
     * @param node The node instance to check the end status of against this edge instance.
     *
     * @return Returns {@code false}
     */
    protected boolean canEnd(TSNode node) {
        return false;
    }

    /**
     * Returns the value of the intergraph edge flag.
     *
     * @return {@code true} if this <i>TSEdge</i> is an intergraph edge, {@code false} otherwise.
     *
     */
    public boolean isIntergraphEdge() {
        return (flags & INTERGRAPH_FLAG) != 0;
    }

    /**
     * Use only by <i>TSGraph</i> or TSGraph subclasses.
     *
     * <p>
     * Sets the intergraph edge flag to the supplied value.
     * </p>
     *
     * @param ig The value to set the intergraph flag to. {@code true} to set the <i>TSEdge</i> as an intergraph edge,
     * {@code false} to set it to a normal intragraph edge.
     *
     */
    public void setIntergraphEdge(boolean ig) {
        if (ig) {
            flags |= INTERGRAPH_FLAG;
        } else {
            flags &= ~INTERGRAPH_FLAG;
        }
    }

    /**
     * Does nothing by default.
     */
    void onEdgeChanged(TSEdge edge) {
    }

    /**
     * Returns the owner graph of this <i>TSGraphObject</i> instance. If the owner of this instance is an edge, the
     * owner of that edge is returned.
     *
     * @return The owner <i>TSGraph</i>. If <i>TSGraphObject</i> has no owner {@code null} is returned.
     *
     */
    public TSGraph getOwnerGraph() {
        if (owner == null) {
            return null;
        } else if (owner instanceof TSEdge) {
            return (TSGraph) (owner.getOwner());
        }
        return (TSGraph) owner;
    }

    public void setTag(Object tag) {
        Object oldTag = getTag();
        // The old tag is read before the change so the event can carry both the old and new
        // values.
        super.setTag(tag);

        if (!TSSystem.equals(oldTag, tag)) {
            if (getOwnerGraph() != null) {
                getOwnerGraph().fireEvent(new TSGraphChangeEvent(
                        2048L,
                        new TSGraphChangeEventData(this, oldTag, getTag())));
            }
        }
    }

    public void setChildGraph(TSGraph graph) {
        TSGraph oldChildGraph = getChildGraph();

        super.setChildGraph(graph);

        if (getOwner() instanceof TSGraph) {
            // Code 16384 is used when a child graph is set and 65536 when it is cleared; the event
            // fires only for edges owned directly by a graph and only when the child graph
            // actually changed.
            long id = 16384L;

            if (getChildGraph() == null) {
                id = 65536L;
            }

            if ((getOwnerGraph() != null) && (oldChildGraph != getChildGraph())) {
                getOwnerGraph().fireEvent(new TSGraphChangeEvent(
                        id,
                        new TSGraphChangeEventData(this, oldChildGraph, getChildGraph())));
            }
        }
    }
}
