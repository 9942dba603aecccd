package com.ralrotro.service;

import com.ralrotro.graph.TSEdge;

/**
 * The constraint interface states that the constraint is based
 * only on a single edge.  The editor can use this to allow the user
 * to pinpoint an edge and assign the constraint to that edge.
 */
public interface TSHasSingleEdgeConstraint
{
    /**
     * Returns the edge constrained by this constraint
     */
    public TSEdge getEdge();
    
    /**
     * Sets the edge constrained by this constraint.  If the edge
     * is null, the constraint may not function as expected at runtime.
     */            
    public void setEdge(TSEdge newValue);
    
    /**
     * This method is invoked after the edge was removed from the owning
     * diagram.  At this point, the edge should only be used for identification
     * purposes.  If the edge cannot be removed from the diagram by the calling
     * method (because 'onEdgeRemoved' threw a RuntimeException, for example),
     * then the edge is lost for good!
     */
    public void onEdgeRemoved(TSEdge edge);

    /**
     * This method is invoked after the edge was inserted into the owning
     * diagram.  At this point, the edge should only be used for identification
     * purposes.  If the edge cannot be removed from the diagram by the calling
     * method (because 'onEdgeInserted' threw a RuntimeException, for example),
     * then the edge is lost for good!
     */
    public void onEdgeInserted(TSEdge edge);

    /**
     * This method is invoked after the edge was discarded by the owning
     * diagram.  At this point, <code>edge</code> is not attached to any graph.
     */
    public void onEdgeDiscarded(TSEdge edge);
}
