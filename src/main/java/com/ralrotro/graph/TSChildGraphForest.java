package com.ralrotro.graph;

import com.ralrotro.util.event.TSEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *  A {@link TreeGraph} collection that organises the {@link TSChildGraphForestNode nodes}
 *  representing {@link com.ralrotro.graph.TSGraph graphs} and edges whose
 *  {@link TSChildGraphForestEdge} correspond to child graph relations between
 *  these {@link TSChildGraphForestNode}s. This collection establishes a hierarchical
 *  relationship between the graphs in the graph manager it is part of.
 */
public class TSChildGraphForest extends TreeGraph {

    /**
     * Default finalizer that will cleanup this graph. It will empty the topology.
     */
    protected void finalize() { emptyTopology(); }

    /**
     * Creates a child graph forest edge.
     *
     @param  index  index where to insert edge in the graph.
     @return        a new instance of the edge.
     */
    protected TSEdge newEdge(int index) {
        // The index is ignored; every edge in this forest is a child graph forest edge.
        return new TSChildGraphForestEdge();
    }

    /**
     * Creates a child graph forest edge.
     *
     @return        a new instance of the edge.
     */
    protected TSEdge newEdge() {
        // Callers cast the result to TSChildGraphForestEdge, so this must keep returning that
        // type.
        return new TSChildGraphForestEdge();
    }

    /**
     * Creates a child graph forest node.
     *
     @param  index  index where to insert node in the graph.
     @return        a new instance of the node.
     */
    protected TSNode newNode(int index) {
        // The index is ignored here too.
        return new TSChildGraphForestNode();
    }

    /**
     * Creates a child graph forest node.
     *
     * @return        a new instance of the node.
     */
    protected TSNode newNode() {
        // addChildGraphForestNode casts the result to TSChildGraphForestNode.
        return new TSChildGraphForestNode();
    }

    /**
     * Assigns a {@link TSChildGraphForestNode childGraphForestNode} corresponding
     * to the specified {@link TSGraph graph}. The new node is inserted into this
     * <code>ChildGraphForest</code>.
     * @param g the graph corresponding to the node to create.
     * @return the new node corresponding to the specified graph.
     */
    protected TSChildGraphForestNode addChildGraphForestNode(TSGraph g) {
        // The node and graph are linked both ways before insertion, so the node already knows its
        // graph when it is inserted.
        TSChildGraphForestNode n =
        (TSChildGraphForestNode)newNode();
        // The node is linked to its graph.
        n.setGraph(g);
        // The graph is linked back to its node.
        g.setChildGraphForestNode(n);
        // The node is inserted only after both links are set.
        insert(n);

        // Returns the same node that is now stored on the graph.
        return n;
    }

    /**
     * Assigns a {@link TSChildGraphForestEdge childGraphForestEdge} corresponding
     * to the specified {@link TSGraphMember graphMember}. The new edge is sourced
     * and targeted at the given nodes and inserted into this <code>ChildGraphForest</code>.
     * @param gm the graph member corresponding to the edge to create.
     * @param n1 node from which edge should be sourced.
     * @param n2 node to which edge should be targeted.
     * @return the new edge corresponding to the specified graph member.
     */
    protected TSChildGraphForestEdge addChildGraphForestEdge(
            TSGraphMember gm, TSChildGraphForestNode n1, TSChildGraphForestNode n2) {
        // Both the member-to-edge links and the endpoints are set before insert, because connect
        // checks the source and target.
        TSChildGraphForestEdge e = (TSChildGraphForestEdge)newEdge();
        // The edge is linked to its graph member.
        e.setGraphMember(gm);
        // The graph member is linked back to its edge.
        gm.setChildGraphForestEdge(e);
        // The source is set before the target and before insertion.
        e.setSourceNode(n1);
        // The target must be set before insert, since connect reads its in-degree.
        e.setTargetNode(n2);

        // connect may refuse the link, for example when the target already has a parent or this
        // would form a cycle.
        insert(e);

        // The new edge is returned whether or not connect linked it.
        return e;
    }

    /**
     * Looks to see if a parent-child relation should be established between the
     * two {@link TSChildGraphForestNode childGraphForestNodes} corresponding to the
     * specified graphMember's {@link TSGraphMember#getOwnerGraph() ownerGraph} and the
     * specified childGraph. If necessary, the method will add childGraphForestNodes
     * and a childGraphForestEdge.
     *
     * @param graphMember specifies associated {@link TSGraphMember graph member}.
     * @param childGraph specifies associated child {@link TSGraph graph}.
     */
    public void actOnSetChildGraph(TSGraphMember graphMember, TSGraph childGraph) {
        // block circular graph dependencies
        if (isAncestorGraph(graphMember.getOwnerGraph(), childGraph))
            return;

        // The member's existing edge, if any, is reused and retargeted rather than replaced.
        TSChildGraphForestEdge edge   = graphMember.getChildGraphForestEdge();
        // Stays null when the owner graph is missing or belongs to another manager.
        TSChildGraphForestNode   source = null;
        // Stays null when the child graph is missing or belongs to another manager.
        TSChildGraphForestNode   target = null;
        // The owner graph is read once here and reused below.
        TSGraph         graph    = graphMember.getOwnerGraph();

        // if owner graph exists
        if (graph != null)
        {
            // The owner graph may already have a forest node.
            source = graphMember.getOwnerGraph().getChildGraphForestNode();

            // if no childGraphForestNode exists for the owner graph of this forest's owner, add one
            if (source == null && graph.getOwnerGraphManager() == this.getOwner())
                source = addChildGraphForestNode(graph);
        }
        // if target graph exists
        if (childGraph != null)
        {
            // The child graph may already have a forest node.
            target = childGraph.getChildGraphForestNode();

            // if no childGraphForestNode exists for the child graph of this forest's owner, add one
            if (target == null && childGraph.getOwnerGraphManager() == this.getOwner())
                target = addChildGraphForestNode(childGraph);
        }

        // An edge needs both endpoints; otherwise any existing edge is discarded.
        if (source != null)
        {
            // The target is known, so the existing edge is kept or a new one is made.
            if (target != null)
            {
                // if edge doesn't exist, add one
                if (edge == null) {
                    // A new edge is made only when the member has none.
                    addChildGraphForestEdge(graphMember, source, target);
                }
                // otherwise, just set the target node
                else
                    edge.setTargetNode(target);
            }
            // if the target is null, discard the edge
            else if (edge != null)
                discard(edge);
        }
        // if there is no source, discard the edge
        else if (edge != null && edge.getOwner() == this)
            discard(edge);
    }

    /**
     * Checks whether the given startGraph is the given currentGraph or one
     * of its ancestor graphs.
     *
     * @param currentGraph a graph to check.
     * @param startGraph the start graph.
     * @return <code>true</code> if for the given currentGraph, is the given
     * startGraph an ancestor.
     */
    private boolean isAncestorGraph(TSGraph currentGraph, TSGraph startGraph) {
        // False unless a match is found on the parent chain.
        boolean rv = false;

        // Reference identity; two null arguments also count as a match.
        if (currentGraph == startGraph) {
            rv = true;

        } else if (currentGraph != null && currentGraph.getParent() != null) {
            // recurse up the graph tree
            rv =
            isAncestorGraph(currentGraph.getParent().getOwnerGraph(), startGraph);
        }

        // Recursion depth grows with the nesting depth of the graphs.
        return rv;
    }

    /**
     * Not to be used to remove a {@link TSChildGraphForestNode node}.
     * If the removed graph member has a childGraphForestEdge owned by this
     * forest, the edge is removed, if necessary, and detached from its source node.
     *
     * @param graphMember the graph member whose childGraph has to be removed.
     */
    public void actOnRemoveGraphMember(TSGraphMember graphMember) {
        // A null member is ignored.
        if (graphMember != null) {
            // Only edges owned by this forest are touched.
            TSChildGraphForestEdge edge = graphMember.getChildGraphForestEdge();
            // The ownership check keeps this from touching edges of another forest.
            if (edge != null && edge.getOwner() == this) {
                // remove edge from this, if necessary
                if (edge.isOwned())
                    remove(edge);

                // detach the edge from its source node
                edge.setSourceNode(null);
            }
        }
    }

    /**
     * Inserts the given <code>childGraphForestEdge</code> associated with the
     * given <code>graphMember</code> into this <code>ChildGraphForest</code>,
     * along with the source {@link TSChildGraphForestNode node} if
     * it does not exist yet.
     *
     * @param graphMember the graphMember with a childGraph edge to insert.
     */
    public void actOnInsertGraphMember(TSGraphMember graphMember) {
        // A null member is ignored.
        if (graphMember != null) {
            // A member with no edge has nothing to insert.
            TreeEdge edge = graphMember.getChildGraphForestEdge();
            // The edge's source is rebuilt from the current owner graph.
            if (edge != null) {

                //create the owner graph's node if it is missing
                TSChildGraphForestNode source =
                graphMember.getOwnerGraph().getChildGraphForestNode();
                // The owner graph's node is created if missing.
                if (source == null)
                    source = addChildGraphForestNode(graphMember.getOwnerGraph());

                // The source must be set before insert so connect checks the current owner.
                edge.setSourceNode(source);

                // connect may still refuse the link.
                insert(edge);
            }
        }
    }

    /**
     * Discards the childGraphForestEdge associated with
     * the given <code>graphMember</code> from this <code>ChildGraphForest</code>.
     *
     * @param graphMember the graphMember whose corresponding
     *                   childGraphForestEdge has to be discarded.
     */
    public void actOnDiscardGraphMember(TSGraphMember graphMember) {
        // Assumes graphMember is not null.
        TSChildGraphForestEdge edge = graphMember.getChildGraphForestEdge();
        // A member with no edge has nothing to discard.
        if (edge != null) {
            // Discarding runs the edge's onDiscard, which clears the member's link to the edge.
            discard(edge);
        }
    }


    /**
     * Inserts the childGraphForestNode associated with the given
     * <code>g</code> into this <code>ChildGraphForest</code>.
     * @param g the graph corresponding to the
     *            childGraphForestNode to insert.
     */
    public void actOnInsertGraph(TSGraph g) {
        // if the graph has a node
        if (g != null) {
            // A graph with no forest node is ignored.
            TSNode node = g.getChildGraphForestNode();
            // insert node into this child graph forest
            if (node != null) {
                // The node goes in first, so the edges that follow have their source present.
                insert(node);

                // re-insert the disconnected edges sourced at this node
                List edges = new Vector();
                // A copy is made because insert changes the node's disconnected-edge list during
                // the loop.
                edges.addAll(node.disconnectedEdges());
                // Only edges sourced here are reinserted; incoming ones wait for their own source.
                for (Iterator it = edges.iterator(); it.hasNext(); ) {
                    // Assumes every disconnected edge here is a forest edge.
                    TSChildGraphForestEdge edge = (TSChildGraphForestEdge)it.next();
                    // Only edges sourced at this node are reinserted.
                    if (edge.getSourceNode() == node) {
                        // The edge goes back into this forest.
                        insert(edge);
                    }
                }
            }
        }
    }

    /**
     * Removes the childGraphForestNode associated with
     * the given <code>graph</code> from this <code>ChildGraphForest</code>.
     *
     * @param g the graph corresponding to the
     *            childGraphForestNode to remove.
     */
    public void actOnRemoveGraph(TSGraph g) {
        // A null graph is ignored.
        if (g != null) {
            // A graph with no forest node is ignored.
            TSNode node = g.getChildGraphForestNode();
            // remove all outgoing edges, then the node itself
            if (node != null) {
                // A copy is made because remove changes outEdges during the loop.
                List outEdges = new Vector(node.outEdges());
                // Outgoing edges are removed first, then the node.
                for (Iterator it = outEdges.iterator(); it.hasNext(); ) {
                    // Edges are taken from the copy.
                    TSEdge oEdge = (TSEdge)it.next();
                    // Edges already out of the forest are skipped.
                    if (oEdge.isOwned())
                        remove(oEdge);
                }
                // The node is removed only after its outgoing edges.
                remove(node);
            }
        }
    }

    /**
     * Discards the childGraphForestNode associated with
     * the given <code>graph</code> from this <code>ChildGraphForest</code>.
     *
     * @param g the graph corresponding to the
     *            childGraphForestNode to discard.
     */
    public void actOnDiscardGraph(TSGraph g) {
        // Only graphs of the same manager with an existing node are discarded.
        if (g != null &&
            g.getOwnerGraphManager() == this.getOwnerGraphManager() &&
            g.getChildGraphForestNode() != null) {
            // The graph's forest node is discarded.
            discard(g.getChildGraphForestNode());
        }
    }

    /**
     * This graph fires no events; always returns false.
     */
    public boolean fireEvent(TSEvent event, boolean before)
    {
        // No events are ever fired for this graph.
        return false;
    }

    /**
     * Helper method for finding the common ancestor of given graph nodes.
     * If given graph nodes belong to graphs which share no common ancestor, it
     * will return null
     *
     * @param    node1    one of the graph nodes to determine a common ancestor of
     * @param    node2    one of the graph nodes to determine a common ancestor of
     *
     * @return            the common ancestor graph node of the given graph nodes
     */
    TSChildGraphForestNode findCommonAncestor(TSChildGraphForestNode node1,
            TSChildGraphForestNode node2)
    {
        // store result
        TSChildGraphForestNode result = null;

        // Equal nodes are their own ancestor; a null node gives null.
        if (node1 == node2)
            result = node1;
        // nothing to do if either node is null
        else if (node1 == null || node2 == null)
            ;
        // otherwise loop through till same common ancestor is found
        else
        {
            // mark and recurse upwards
            TSNode currentNode = node1;
            // The visited flags are a shared mark and must all be cleared below before returning.
            currentNode.setVisited(true);
            // Walks through inEdge up to the root, so it assumes each non-root node has an
            // in-edge.
            while (!currentNode.isRoot()) {
                currentNode = ((TSChildGraphForestNode)currentNode.inEdge().
                        getSourceNode());
                // Each ancestor of node1 is marked.
                currentNode.setVisited(true);
            }

            // store the second node
            currentNode = node2;

            // see if the second node is marked record and exit
            if (currentNode.isVisited())
                result = (TSChildGraphForestNode)currentNode;

            // otherwise recurse upwards till result is found
            while (result == null && !currentNode.isRoot()) {
                // The first marked node met going up from node2 is the lowest common ancestor.
                currentNode = ((TSChildGraphForestNode)currentNode.inEdge().
                        getSourceNode());
                // A marked node ends the search.
                if (currentNode.isVisited())
                    result = (TSChildGraphForestNode)currentNode;
            }

            // unmark recursion stack upwards again
            currentNode = node1;
            // The same path is walked again to clear every mark set above.
            currentNode.setVisited(false);
            // Clears marks up to the root.
            while (!currentNode.isRoot()) {
                currentNode = ((TSChildGraphForestNode)currentNode.inEdge().
                        getSourceNode());
                // Clears the mark on each ancestor.
                currentNode.setVisited(false);
            }
        }

        // return result
        return result;
    }
}
