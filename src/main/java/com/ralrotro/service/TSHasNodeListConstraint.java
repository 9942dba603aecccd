package com.ralrotro.service;

import com.ralrotro.graph.TSNode;

import java.util.List;

/**
 * The constraint interface states that the constraint is based
 * on a list of nodes.  The editor can use this to allow the user
 * to pinpoint a list of nodes and assign the constraint to those nodes.
 * A service knows how to deal with a list of 
 * nodes of this class, provided that it also knows how to deal 
 * with constraints with its classes.
 */
public interface TSHasNodeListConstraint {
    /**
     * Adds a node to the list of nodes constrained by this constraint.
     * @param n The node to add to the list of nodes.  This cannot be null.
     */
    void addNode(TSNode n);

    /**
     * Adds a node in the specified position
     * to the list of nodes constrained by this constraint.
     * @param i The position index.
     * @param n The node to add to the list.  This cannot be null.
     */
    void addNode(int i, TSNode n);

    /**
     * Removes <code>node</code> from the list of nodes constrained by this constraint.
     * This does not remove the node from the model being constrained.
     * @param node The node to remove from the list of nodes constrained.
     */
    void removeNode(TSNode node);

    /**
     * Returns <code>true</code> if the list of nodes is empty, <code>false</code> otherwise.
     */
    boolean isEmpty();

    /**
     * Returns the list of nodes constrained by this constraint.
     * This does not represent a deep copy, so do not assume
     * that changing this list will not affect the nodes in the 
     * model for this constraint.
     */
    List getNodeList();

    /**
     * Returns <Code>true</Code> if the node is contained in the list of nodes,
     * <Code>false</Code> otherwise.
     */
    boolean containsNode(TSNode node);
    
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
