package com.ralrotro.graph;

/**
 *  This class represents an edge of {@link TSChildGraphForest}.
 *  It corresponds to a {@link TSGraphMember} relation, whose source and target are
 *  {@link TSChildGraphForestNode}s. The target node corresponds to the child
 *  {@link TSGraph} of the {@link TSGraphMember}.
 */
public class TSChildGraphForestEdge extends TreeEdge
{
    /**
     * Null until set; cleared again in initGraphObject and onDiscard.
     */
    private TSGraphMember graphMember;

    //
    //    BUILT-IN METHODS
    //

    /**
     * Initializes the edge.
     */
    protected void initGraphObject()
    {
        // The superclass is initialized first.
        super.initGraphObject();

        // Clears the member link on every initialization.
        graphMember = null;
    }

    //
    //    REFLECTION METHODS
    //

    /**
     *  Returns the {@link TSGraphManager} that contains this edge.  The graph 
     *  manager associated with the edge is the graph manager owned by the {@link 
     *  TSGraph} that owns this edge, i.e. {@code 
     *  getOwnerGraph().getOwnerGraphManager()}.  However, if this edge does 
     *  not belong to a graph, then this method returns null.
     *
     *  @return the {@link TSGraphManager} that owns this edge, if any.  If this 
     *  edge does not belong to a graph with an associated graph manager, then 
     *  this method returns null.
     */
    public TSGraphManager getOwnerGraphManager()
    {
        // Stays null when the edge has no owner graph.
        TSGraphManager graphManager = null;
        
        // Guards against an edge with no owner graph.
        if (getOwnerGraph() != null){
            // The manager is taken from the owner graph.
            graphManager = getOwnerGraph().getOwnerGraphManager();
        }
        
        // Null when the edge has no owner graph.
        return graphManager;
    }

    //
    //    ACTION METHODS
    //

    /**
     * Connects this edge only if the target node has no incoming edge,
     * the source and target differ, and the target is not an ancestor
     * of the source; otherwise this method does nothing.
     */
    protected void connect()
    {
        // Assumes both endpoints are forest nodes.
        TSChildGraphForestNode source = (TSChildGraphForestNode)getSourceNode();
        // A null target would fail at inDegree.
        TSChildGraphForestNode target = (TSChildGraphForestNode)getTargetNode();
        
        // This flag is true when the edge must NOT be connected: the target already has a parent,
        // it is a self-loop, or the target is an ancestor of the source, which would make a cycle.
        // This keeps each node to at most one parent.
        boolean    connectEdge = target.inDegree() > 0 || source == target || 
            isAncestorNode(source, target);

        // Links only when none of those refusal conditions holds.
        if (!connectEdge) {
            // The superclass does the actual linking.
            super.connect();
        }
    }

    /**
     * Helper method that checks all ancestor edges of a graph forest node
     * to see if specified graph forest node is an ancestor of graph forest node.
     *
     @param    node        the node whose ancestors are checked
     @param    ancestor    the node to look for among the ancestors
     @return    true if ancestor is an ancestor of node
     */
    private boolean isAncestorNode(TSChildGraphForestNode node,
                                   TSChildGraphForestNode ancestor)
    {
        // get the in edge to check
        TSChildGraphForestEdge inEdge = (TSChildGraphForestEdge)node.inEdge();
        // terminate if the node is an orphan
        if (inEdge == null)
            return false;

        // declare result
        boolean result = false;

        // variables for readability
        TSChildGraphForestNode sourceNode =
        (TSChildGraphForestNode)inEdge.getSourceNode();
        // base case targeted source node is ancestor, then definitely true
        if (sourceNode == ancestor) {
            // The direct parent is the ancestor.
            result = true;
        }
        // otherwise if the source node is an intergraph, then check to see
        // whether the corresponding graph member is disguising the ancestor
        // in either the source or target nodes
        else if (sourceNode.getGraph() != null &&
                sourceNode.getGraph().isIntergraph()) {
            // For an intergraph source, the link continues through both endpoints' owner graphs of
            // the member edge; this cast assumes the member is a TSEdge.
            TSEdge edge = (TSEdge)inEdge.getGraphMember();
            // check source side
            if (edge.getSourceNode().getOwnerGraph() != null &&
                edge.getSourceNode().getOwnerGraph().getChildGraphForestNode() != null)
                result = isAncestorNode(edge.getSourceNode().getOwnerGraph().getChildGraphForestNode(), ancestor);
            // check target side
            if (!result &&
                edge.getTargetNode().getOwnerGraph() != null &&
                edge.getTargetNode().getOwnerGraph().getChildGraphForestNode() != null)
                result = isAncestorNode(edge.getTargetNode().getOwnerGraph().getChildGraphForestNode(), ancestor);
        }
        // otherwise recurse up the edge chain
        else {
            // Recursion depth grows with the forest depth.
            result = isAncestorNode(sourceNode, ancestor);
        }

        // return result
        return result;
    }


    //
    //    QUERY METHODS
    //

    /**
     * This edge never has an expanded node extension.
     */
    public boolean hasExpandedNodeExtension()
    {
        // Always false for this edge.
        return false;
    }

    //
    //    REFERENCE AND WRAP METHODS
    //

    /**
     * Returns the graph member.
     *
     @return    the graph member
     */
    public TSGraphMember getGraphMember() { return graphMember; }
    /**
     * Sets the graph member.
     *
     @param    gm    the new graph member
     */
    public void setGraphMember(TSGraphMember gm) { graphMember = gm; }

    //
    //    EVENT HANDLER METHODS
    //

    /**
     * onDiscard is overridden so that we set the graph member to be null.
     * This forces the pointers to a terminated state and allows the collector
     * to eliminate all references.
     *
     * @param event the graph object passed on to the superclass
     */
    public void onDiscard(TSGraphObject event)
    {
        // The member's edge link is cleared only if it still points at this edge, so a newer edge
        // is not unlinked.
        if (getGraphMember() != null) {
            // Only clears the link if it still points here.
            if (getGraphMember().getChildGraphForestEdge() == this)
                getGraphMember().setChildGraphForestEdge(null);
            // The back link is cleared.
            setGraphMember(null);
        }
        // Links are cleared before the superclass discard.
        super.onDiscard(event);
    }
}
