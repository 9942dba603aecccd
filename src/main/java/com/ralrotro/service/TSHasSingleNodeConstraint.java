package com.ralrotro.service;

import com.ralrotro.graph.TSNode;

/**
 * The constraint interface states that the constraint is based
 * only on a single node.  The editor can use this to allow the user
 * to pinpoint a node and assign the constraint to that node.
 */
public interface TSHasSingleNodeConstraint {
    /**
     * Returns the node for this constraint.
     */
    TSNode getNode();

    /**
     * Sets the node for this constraint.  If <code>node</code> is <code>null</code>,
     * the constraint may not function as expected at runtime.
     */
    void setNode(TSNode node);
    
    /**
     * This method is invoked after the node was removed from the owning
     * diagram.  At this point, the node should only be used for identification
     * purposes.  If the node cannot be removed from the diagram by the calling
     * method (because 'onNodeRemoved' threw a RuntimeException, for example),
     * then the node is lost for good!
     */
    void onNodeRemoved(TSNode node);

    /**
     * This method is invoked after the node was inserted into the owning
     * diagram.  At this point, the node should only be used for identification
     * purposes.  If the node cannot be removed from the diagram by the calling
     * method (because 'onNodeInserted' threw a RuntimeException, for example),
     * then the node is lost for good!
     */
    void onNodeInserted(TSNode node);

    /**
     * This method is invoked after the node was discarded by the owning
     * diagram.  At this point, <code>node</code> is not attached to any graph.
     */
    void onNodeDiscarded(TSNode node);
}
