package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class for all routing operations.
 *
 */
public abstract class RoutingOperation 
{
    
    //~ Instance fields ========================================================
    
    /** The list of edges to be routed. */
    protected LinkedList edges = new LinkedList();
    
    /**  Reference the routing diagram. */
    protected RoutingDiagram diagram;
    
    
    //~ Constructors ===========================================================
    
    // -----------------------------------------------------------------------
    /**
     * Creates an instance.
     *
     * @param diagram  the graph containing the shapes and edges.
     */
    // -----------------------------------------------------------------------
    RoutingOperation(RoutingDiagram diagram)
    {
        // The edges list holds untyped elements; subclasses cast them to their own type.
        this.diagram = diagram;
    }
    
    
    //~ Methods ================================================================
    
    // -----------------------------------------------------------------------
    /**
     * Routes all the edges in the list of edges to be routed.
     *
     * @return the list of routed edges.
     *
     * @exception CloneNotSupportedException  if a clone operation fails.
     */
    // -----------------------------------------------------------------------
    public abstract List route() throws CloneNotSupportedException;
    
    
    // -----------------------------------------------------------------------
    /**
     * Dispose of all resources. Sets all instance variables to null.
     */
    // -----------------------------------------------------------------------
    public final void dispose()
    {
        // After dispose, edges is null, so addEdge and addAllEdges throw NullPointerException.
        diagram = null;
        // empty the path list
        edges.clear();
        edges = null;
    }


    // -----------------------------------------------------------------------
    /**
     * Add all the edges from the specified list the list of paths to route.
     *
     * @param edges  a list of edges.
     */
    // -----------------------------------------------------------------------
    public final void addAllEdges(Collection edges)
    {
        this.edges.addAll(edges);
    }


    // -----------------------------------------------------------------------
    /**
     * Adds a new edge cost state.
     *
     * @param costState  edge path cost state.
     */
    // -----------------------------------------------------------------------
    public final void addEdge(RouteCostState costState)
    {
        edges.add(costState);
    }
}
