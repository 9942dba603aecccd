package com.ralrotro.graph;

import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.FeatureIds;

/**
 * Defines a graph member and provides generic functionality to
 * all graph members. A graph member is a graph object that
 * is part of a graph, such as graph nodes and edges.
 * 
 */
public class TSGraphMember extends ExtensibleGraphObject {
    /**
     * The child graph forest edge of this graph member. If the member does
     * not have a child graph then the child graph forest edge is null.
     */
    private TSChildGraphForestEdge childGraphForestEdge;

    /**
     * Do nothing. This default constructor makes the construction of graph
     * members protected.
     * 
     */
    protected TSGraphMember() {
    }

    //
    // Construction
    //////////////////////////////////////////////////////////////

    /**
     * Initializes the attributes of this graph member to default values.
     */
    protected void initGraphObject() {
        // Call the superclass
        super.initGraphObject();
        // Initialize
        childGraphForestEdge = null;
    }


    //
    // Construction and destruction
    //////////////////////////////////////////////////////////////

    /**
     * Empties the topology of this member. By default,
     * does nothing.
     */
    public void emptyTopology() {
    }

    //
    // Accessing basic attributes
    //////////////////////////////////////////////////////////////
    /**
     * Establish a drill-down relationship (i.e., child graph) between this
     * graph member and the given child graph. If the given <code>child_g</code>
     * is null, then the drill-down relationship is broken. In order for this
     * method to work, the current graph member needs to be owned by a TSGraph.
     *
     * <p>
     * Note that a graph can have at most one parent via a drill-down
     * relationship. This constraint is enforced by this method.
     * </p>
     *
     * @param child_g
     *            The child graph to be linked to this graph member.
     */
    public void setChildGraph(TSGraph child_g) {
        // The feature check runs before any argument check, so it applies even to calls that would
        // throw below or that clear the link.
        TSLicensingFacade.requireFeature(FeatureIds.DRILL_DOWN);
        TSGraph owner = getOwnerGraph();
        // Make sure we have a graph to own us, and that the incoming child
        // graph is good.
        if (owner == null) {
            // Thrown even for a null child graph, because the manager is reached through the owner
            // graph.
            throw new IllegalStateException();
        // Cannot have a graph that already is a child graph or is not in the same manager
        } else if (child_g != null && (child_g.isChildGraph() || child_g.getOwnerGraphManager() !=
            owner.getOwnerGraphManager())) {
            // A graph may have at most one drill-down parent, and it must live in the same manager
            // as this member.
            throw new IllegalStateException();
        }

        // Tell the graph manager to set up the connection between the member and the child graph
        TSGraphManager graphManager = owner.getOwnerGraphManager();
        // With no manager on the owner graph, nothing is linked or unlinked, and the call returns
        // silently.
        if (graphManager != null) {
            // The forest creates or removes the forest edge and keeps this member's forest edge in
            // step with it.
            graphManager.getChildGraphForest().actOnSetChildGraph(this, child_g);
        }
    }

    /**
     * Determines whether this graph member is expanded. Returns false by
     * default.
     *
     * @return True if this graph member is expanded, and false otherwise.
     */
    public boolean isExpanded() {
        return false;
    }

    /**
     * Determines whether the graph member is marked. See
     * {@link TSGraphObject#isMarked() isMarked}.
     *
     * @return True if the graph member is marked; false otherwise.
     */
    @Override
    public boolean hasMarkedObject() {
        return isMarked();
    }

    /**
     * Determines whether this graph member is an ancestor of the
     * given graph member. A member is an ancestor of itself.
     */
    boolean isAncestorOf(TSGraphMember m) {
        TSGraph transformGraph;
        // A member counts as its own ancestor. The climb goes through the parent of each transform
        // graph and ends with false when it reaches a member that has no transform graph.
        for (; m != null; m = transformGraph.getParent()) {
            if (m == this) {
                return true;
            }

            transformGraph = m.getTransformGraph();
            if (transformGraph == null) {
                return false;
            }
        }

        return false;
    }

    /**
     * Given a graph that is an ancestor of this graph member through child
     * graphs, this method returns the ancestor of this graph member relative
     * to the owner graph.  If the specified graph is not an ancestor, null
     * is returned.
     *
     * @param g The ancestor graph.
     *
     * @return The ancestor of this graph member relative to the owner graph.
     */
    public TSGraphMember getAncestorInGraph(TSGraph g) {
        TSGraphMember gm = this;
        // Returns this member itself when its own transform graph is g. The result is null when
        // the climb runs out of parents before reaching g.
        while (gm != null && gm.getTransformGraph() != g) {
            gm = gm.getTransformGraph().getParent();
        }

        return gm;
    }

    /**
     * Determines whether this graph member has a child graph. A child graph
     * is the graph associated with a graph member by a drill-down relationship.
     * If there is such a graph, true is returned; otherwise false is returned.
     *
     * @return True if there is a child graph for the member; otherwise false.
     */
    public boolean hasChildGraph() {
        boolean g = false;
        if (getChildGraph() != null) {
            g = true;
        }
        return (g);
    }

    /**
     * Returns the child graph associated with this graph member. A child graph
     * is the graph associated with a graph member by a drill-down relationship.
     * If there is such a graph, it is returned; otherwise null is returned.
     *
     * @return The child graph associated with this graph member.
     *
     * @see #setChildGraph(TSGraph)
     * @see #hasChildGraph()
     */
    public TSGraph getChildGraph() {
        TSGraph g = null;

        if (getChildGraphForestEdge() != null) {
            // The forest edge's target node wraps the child graph, so the child graph is read from
            // that node.
            g = ((TSChildGraphForestNode) getChildGraphForestEdge().getTargetNode()).getGraph();
        }

        return g;
    }

    /**
     * Returns the graph that is used for transforming the member. By
     * default, this is the owner graph.
     *
     * @return The transform graph of this graph member.
     */
    public TSGraph getTransformGraph() {
        // Subclasses may return another graph; the ancestor walks here and in the graph manager
        // climb through this method, not through the owner graph.
        return getOwnerGraph();
    }
    /**
     * Returns the child graph forest edge of this graph member. If the
     * member does not have a child graph then the child graph forest
     * edge is null.
     *
     * @return The child forest edge of this graph member.
     */
    public TSChildGraphForestEdge getChildGraphForestEdge() {
        return childGraphForestEdge;
    }
    /**
     * Sets the child graph forest edge of this graph member.
     */
    public void setChildGraphForestEdge(TSChildGraphForestEdge childGraphForestEdge) {
        this.childGraphForestEdge = childGraphForestEdge;
    }
}
