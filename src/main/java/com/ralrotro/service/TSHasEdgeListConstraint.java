package com.ralrotro.service;

import com.ralrotro.graph.TSEdge;

import java.util.List;

/**
 * The constraint interface states that the constraint is based
 * on a list of edges.
 * The editor can use this to allow the user
 * to pinpoint a list of edges and assign the constraint to those edges.
 * A service knows how to deal with a list of 
 * edges of this class, provided that it also knows how to deal 
 * with constraints with its classes.
 */
public interface TSHasEdgeListConstraint 
{
    /**
     * Adds an edge to the list of edges constrained by this constraint.
     * @param e The edge to add to the list.  Cannot be null.
     */
    void addEdge(TSEdge e);

    /**
     * Adds an edge in the specified position
     * to the list of edges constrained by this constraint.
     * @param i The position index.
     * @param e The edge to add to the list.  Cannot be null.
     */
    void addEdge(int i, TSEdge e);

    /**
     * Removes the edge from the list of edges constrained by this constraint.
     * This does not remove the edge from the model being constrained.
     * @param edge The edge to remove from the list of edges constrained.
     */
    void removeEdge(TSEdge edge);

    /**
     * Returns <Code>true</Code> if the list of edges is empty, 
     * <Code>false</Code> otherwise.
     */
    boolean isEmpty();

    /**
     * Returns the list of edges constrained by this constraint.
     * This does not represent a deep copy, so do not assume
     * that changing this list will not affect the edges in the 
     * model for this constraint.
     */
    List getEdgeList();

    /**
     * Returns <Code>true</Code> if the edge is contained in the list of edges,
     * <Code>false</Code> otherwise.
     */
    boolean containsEdge(TSEdge edge);
    
    /**
     * This method is invoked after the edge was removed from the owning
     * diagram.  At this point, the edge should only be used for identification
     * purposes.  If the edge cannot be removed from the diagram by the calling
     * method (because 'onEdgeRemoved' threw a RuntimeException, for example),
     * then the edge is lost for good!
     */
    void onEdgeRemoved(TSEdge edge);

    /**
     * This method is invoked after the edge was inserted into the owning
     * diagram.  At this point, the edge should only be used for identification
     * purposes.  If the edge cannot be removed from the diagram by the calling
     * method (because 'onEdgeInserted' threw a RuntimeException, for example),
     * then the edge is lost for good!
     */
    void onEdgeInserted(TSEdge edge);

    /**
     * This method is invoked after the edge was discarded by the owning
     * diagram.  At this point, <code>edge</code> is not attached to any graph.
     */
    void onEdgeDiscarded(TSEdge edge);
}
