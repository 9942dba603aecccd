package com.ralrotro.service;

import com.ralrotro.graph.TSNode;

import java.util.List;

/**
 * The constraint interface states that the constraint is based
 * on two lists of nodes that are to be differentiated between "left"
 * and "right" or "list 1" and "list 2" etc.  The editor can use this
 * to allow the user to select nodes.
 * A service knows how to deal with two lists of nodes
 * of this class, provided that it also knows how to deal 
 * with constraints with its classes.
 */
public interface TSHasTwoNodeListsConstraint
{
    /**
     * Returns the left list of nodes constrained by this constraint.
     * This does not represent a deep copy, so do not assume
     * that changing this list will not affect the nodes in the 
     * model for this constraint.
     */
    public List getFirstNodeList();
    
    /**
     * Returns the right list of nodes constrained by this constraint.
     * This does not represent a deep copy, so do not assume
     * that changing this list will not affect the nodes in the 
     * model for this constraint.
     */
    public List getSecondNodeList();

    /**
     * Returns <Code>true</Code> if the node is contained in the left list of nodes,
     * <Code>false</Code> otherwise.
     */
    public boolean containsNodeInFirstList(TSNode node);
    
    /**
     * Returns <Code>true</Code> if the node is contained in the right list of nodes,
     * <Code>false</Code> otherwise.
     */
    public boolean containsNodeInSecondList(TSNode node);
    
    /**
     * Returns <Code>true</Code> if the left list of nodes is empty, 
     * <Code>false</Code> otherwise.
     */
    public boolean isFirstListEmpty();
    
    /**
     * Returns <Code>true</Code> if the right list of nodes is empty, 
     * <Code>false</Code> otherwise.
     */
    public boolean isSecondListEmpty();
    
    /**
     * Adds a node to the left list of nodes constrained by this constraint.
     */
    public void addNodeToFirstList(TSNode node);
    
    /**
     * Adds a node to the right list of nodes constrained by this constraint.
     */
    public void addNodeToSecondList(TSNode node);
    
    /**
     * Adds a node in the specified position
     * to the left list of nodes constrained by this constraint.
     */
    public void addNodeToFirstList(int index, TSNode node);
    
    /**
     * Adds a node in the specified position
     * to the right list of nodes constrained by this constraint.
     */
    public void addNodeToSecondList(int index, TSNode node);

    /**
     * Removes a node from the left list of nodes constrained by this constraint.
     * This does not remove the node from the model being constrained.
     */
    public void removeNodeFromFirstList(TSNode node);
    
    /**
     * Removes a node from the right list of nodes constrained by this constraint.
     * This does not remove the node from the model being constrained.
     */
    public void removeNodeFromSecondList(TSNode node);
    
    /**
     * This method is invoked after the node was removed from the owning
     * diagram.  At this point, the node should only be used for identification
     * purposes.  If the node cannot be removed from the diagram by the calling
     * method (because 'onNodeRemoved' threw a RuntimeException, for example),
     * then the node is lost for good!
     */
    public void onNodeRemoved(TSNode node);

    /**
     * This method is invoked after the node was inserted into the owning
     * diagram.  At this point, the node should only be used for identification
     * purposes.  If the node cannot be removed from the diagram by the calling
     * method (because 'onNodeInserted' threw a RuntimeException, for example),
     * then the node is lost for good!
     */
    public void onNodeInserted(TSNode node);

    /**
     * This method is invoked after the node was discarded by the owning
     * diagram.  At this point, <code>node</code> is not attached to any graph.
     */
    public void onNodeDiscarded(TSNode node);
}
