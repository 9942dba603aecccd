package com.ralrotro.drawing;

import com.ralrotro.graph.TSGraphObjectTable;

/**
 * This class represents a collection of optimizing data structures used to
 * identify graph objects by integral IDs for storing in attributes.
 * <p>
 * Using these tables is particularly helpful for more efficient storage and
 * retrieval of persistent references among objects.
 *
 * @see TSGraphObjectTable
 *
 */
public class TSDGraphObjectTable extends TSGraphObjectTable
{
    
    /**
     * Gets the <code>TSDGraphManager</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSDGraphManager</code>.
     */
    public TSDGraphManager getDGraphManager(long id)
    {
        // get(id, class) is passed the expected type, and the cast relies on get returning an
        // object of that type or null.
        return (TSDGraphManager)get(id, TSDGraphManager.class);
    }
    
    /**
     * Gets the <code>TSDGraph</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSDGraph</code>.
     */
    public TSDGraph getDGraph(long id)
    {
        // The same lookup pattern applies to every getter here; each typed wrapper differs only in
        // the class it passes and the cast.
        return (TSDGraph)get(id, TSDGraph.class);
    }
    
    /**
     * Gets the <code>TSGEdge</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSGEdge</code>.
     */
    public TSGEdge getGEdge(long id)
    {
        return (TSGEdge)get(id, TSGEdge.class);
    }
    
    /**
     * Gets the <code>TSGNode</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSGNode</code>.
     */
    public TSGNode getGNode(long id)
    {
        return (TSGNode)get(id, TSGNode.class);
    }
    
    /**
     * Gets the <code>TSDNode</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSDNode</code>.
     */
    public TSDNode getDNode(long id)
    {
        return (TSDNode)get(id, TSDNode.class);
    }
    
    /**
     * Gets the <code>TSDEdge</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSDEdge</code>.
     */
    public TSDEdge getDEdge(long id)
    {
        return (TSDEdge)get(id, TSDEdge.class);
    }
    
    /**
     * Gets the <code>TSPNode</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSPNode</code>.
     */
    public TSPNode getPNode(long id)
    {
        return (TSPNode)get(id, TSPNode.class);
    }
    
    /**
     * Gets the <code>TSPEdge</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSPEdge</code>.
     */
    public TSPEdge getPEdge(long id)
    {
        return (TSPEdge)get(id, TSPEdge.class);
    }
    
    /**
     * Gets the <code>TSNodeLabel</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSNodeLabel</code>.
     */
    public TSNodeLabel getNodeLabel(long id)
    {
        return (TSNodeLabel)get(id, TSNodeLabel.class);
    }
    
    /**
     * Gets the <code>TSConnectorLabel</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSConnectorLabel</code>.
     */
    public TSConnectorLabel getConnectorLabel(long id)
    {
        return (TSConnectorLabel)get(id, TSConnectorLabel.class);
    }
    
    /**
     * Gets the <code>TSEdgeLabel</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSEdgeLabel</code>.
     */
    public TSEdgeLabel getEdgeLabel(long id)
    {
        return (TSEdgeLabel)get(id, TSEdgeLabel.class);
    }
    
    /**
     * Gets the <code>TSConnector</code> with the given graph object ID
     * <code>id</code>.
     * 
     * @param id The graph object ID
     * @return The specified <code>TSConnector</code>.
     */
    public TSConnector getConnector(long id)
    {
        return (TSConnector)get(id, TSConnector.class);
    }
}
