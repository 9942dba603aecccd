package com.ralrotro.graph;

import com.ralrotro.util.db;

/**
 * A TSGraphMember is a TSGraphObject that is or may become a member of a graph.
 *
 */
public class TSGraphMember extends TSExtendableGraphObject {
    /**
     * the link from the childGraphs parent node wrapper, in the structure of
     * child graph forest edges and nodes, to the child graph owned by this
     * graph member, if any.
     */
    private TSChildGraphForestEdge childGraphForestEdge;

    // constructor.
    //
    protected TSGraphMember() {
    }

    /**
     * Init the TSGraphObject.
     */
    protected void initGraphObject() {
        // The child graph link is dropped on every init, so a clone never shares the source
        // member's forest edge and starts with no child graph.
        super.initGraphObject();
        childGraphForestEdge = null;
    }


    /**
     * Override of the method in TSGraphObject. A plain graph member has no
     * topology of its own, so this method does nothing.
     *
     * @see TSGraphObject#emptyTopology()
     */
    @Override
    public void emptyTopology() {
        //no edges or nodes here.

    }

    /**
     * Sets the child graph member to be a parent corresponding to the given
     * child graph. If the given graph is null, then the child graph is removed
     * from this member. Throws an IllegalStateException if this member has not
     * yet been added to a graph, or if the given graph is already a child
     * graph or is not in the same graph manager as this graph object's owner
     * graph.
     *
     * @param graph the new associated child graph;
     */
    public void setChildGraph(TSGraph graph) {
        // The meaning of this check is not shown; it runs before any state is read.
        db.a(db.a4);

        TSGraph ownerGraph = getOwnerGraph();
        // A member outside any graph has no graph manager to reach the child graph forest, so the
        // call is refused rather than ignored.
        if (ownerGraph == null) {
            throw new IllegalStateException();
        }

        // A null graph skips these checks and goes straight to the forest, which is how the child
        // graph is removed.
        if (graph != null) {
            // A graph may be a child of only one member, and only within the owner graph's own
            // manager; either violation throws before the forest is touched.
            if (graph.isChildGraph() ||
                    graph.getOwnerGraphManager() != ownerGraph.getOwnerGraphManager()) {
                throw new IllegalStateException();
            }
        }
        TSGraphManager graphManager = ownerGraph.getOwnerGraphManager();
        // With no manager the call does nothing at all, so the member keeps whatever child graph
        // it had.
        if (graphManager != null) {
            graphManager.getChildGraphForest().actOnSetChildGraph(this, graph);
        }
    }



    /**
     * Indicates that when created, this member containing a child graph should
     * either be displayed in expanded or collapsed mode.
     * <p/>
     * This implementation always returns <code>false</code>.
     *
     * @return <code>true</code> if this member should be expanded when
     *         created, <code>false</code> otherwise.
     */
    public boolean isExpanded() {
        return false;

    }


    /**
     * Indicates whether a member has a marked object in its graph; that is,
     * this member or an object in an expanded child graph is marked. Use
     * TSGraphObject.isMarked() to determine if this graph object is marked.
     *
     * @return <code>true</code> if this member or one of its contents are
     *         marked; <code>false</code> otherwise.
     *
     */
    public boolean hasMarkedObject() {
        return isMarked();
    }

    /**
     * Indicates whether this graph object is an ancestor of the specified graph
     * member; that is, the graph object that owns the specified member, its
     * parent graph, etc., is this graph object. Note that a graph object is
     * also considered to be an ancestor of itself.
     *
     * @param graphMember a member in some descendant graph.
     *
     * @return <code>true</code> if this graph object is an ancestor of graph
     *         member; <code>false</code> otherwise.
     *
     */
    boolean isAncestorOf(TSGraphMember graphMember) {
        TSGraphMember member = graphMember;
        // Walks upward through transform graphs and their parents; a member counts as its own
        // ancestor because it is compared before the first step.
        while (member != null) {
            if (member == this) {
                return true;
            } else {
                TSGraph transformerGraph = member.getTransformGraph();
                // A member with no transform graph is at the top of the hierarchy, so the walk
                // stops with false.
                if (transformerGraph == null) {
                    break;
                }
                member = transformerGraph.getParent();
            }
        }
        return false;
    }


    /**
     * Returns <code>true</code> if this graph member has a valid,
     * non-null,  associated child graph owned by this member.
     *
     * @return <code>true</code>, if this member has a valid, non-null,
     *         associated child graph, or
     *         <code>false</code>, otherwise.
     */
    public boolean hasChildGraph() {
        boolean hasChild = false;
        if (getChildGraph() != null) {
            hasChild = true;
        }
        return hasChild;
    }


    /**
     * Accesses the child graph owned by this graph member. The child graph is
     * owned by this graph member if it is a parent node in the forest of all
     * child graphs. In that case, this method returns a reference to the child
     * graph. Otherwise null is returned.
     *
     * @return the child graph owned by this member, or null if no such graph
     *         exists.
     */
    public TSGraph getChildGraph() {
        TSGraph childGraph = null;
        // The child graph is never stored here; it is read through the forest edge's target node,
        // so it changes whenever the forest rewires the edge.
        if (getChildGraphForestEdge() != null) {
            // The cast assumes the forest edge always targets a TSChildGraphForestNode; any other
            // target throws ClassCastException.
            TSChildGraphForestNode node = (TSChildGraphForestNode) getChildGraphForestEdge().getTargetNode();
            childGraph = node.getGraph();
        }
        return childGraph;
    }


    /**
     * Accesses the transform graph this graph member belongs to.
     * <p/>
     * By default this is the owner graph of this member.
     *
     * @return the transform graph to which this graph member belongs to.
     */
    public TSGraph getTransformGraph() {
        return getOwnerGraph();
    }


    /**
     * Get the link from the child graphs parent node wrapper, in the parent
     * graph's table of self-edges for TSChildGraphForestNodes, to the child
     * graph owned by this graph member, if any.
     *
     * @return the link from the child graphs parent node wrapper, in the
     *         parent graph's table of self-edges for TSChildGraphForestNodes,
     *         to the child graph owned by this graph member, if any.
     */
    public TSChildGraphForestEdge getChildGraphForestEdge() {
        return childGraphForestEdge;
    }

    /**
     * Set the link from the child graphs parent node wrapper, in the parent
     * graph's table of self-edges for TSChildGraphForestNodes, to the child
     * graph owned by this graph member.
     *
     * @param childGraphForestEdge the link from the parent graph to the
     *                             parent node of the child graph.
     */
    public void setChildGraphForestEdge(TSChildGraphForestEdge childGraphForestEdge) {
        this.childGraphForestEdge = childGraphForestEdge;
    }
}
