package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class arranges the Connectors of edges on a per-graph basis. The default connection point
 * placement is at the center of nodes, so the subclasses of this class will move the connectors
 * to locations appropriate to the specific algorithm.
 *
 */
public abstract class ConnectorPlacer
{
    
    /**
     * Connectors created for edges that had none, keyed by graph; layoutConnectors discards these
     * from their owner nodes.
     */
    private Map connectorLists;
    /**
     * Edges' existing connectors moved during assignment, keyed by graph; they are reset to their
     * node centers by layoutConnectors.
     */
    private Map pendingLists;
    
    
    /**
     * Constructs a connector placer.
     */
    public ConnectorPlacer() 
    {
        connectorLists = new HashMap();
        pendingLists = new HashMap();
    }
    
    
    /**
     * Clears the cached lists of connectors created by this placer.
     */
    public void clearConnectorCache() 
    {
        // Only the created-connector cache is cleared; pending lists stay keyed by graph and keep
        // growing across assignments.
        connectorLists.clear();
    }
    
    
    /**
     * Removes the end connectors associated with the edges of the specified graph from their current locations and places them back at the center of their owner node. 
     * 
     * @param graph a TSDGraph.
     */
    public void layoutConnectors(TSDGraph graph) 
    {
        Iterator it;
        
        // Discarding each created connector from its owner node leaves those edge ends with no
        // connector again; the list is then emptied, so a second call discards nothing more.
        List connectors = getConnectorList(graph);
        
        for (it = connectors.iterator(); it.hasNext(); ) {
            TSConnector connector = (TSConnector)it.next();
            ((TSDNode)connector.getOwner()).discard(connector);
        }
        connectors.clear();
        
        List pendingConnectors = getPendingList(graph);
        
        // The subclass sees the pending connectors before they are moved back, with initial set to
        // false.
        placeConnectors(false, pendingConnectors, graph);
        
        // Existing connectors are kept but recentered, so the node center becomes their position
        // again.
        for (it = pendingConnectors.iterator(); it.hasNext(); ) {
            TSConnector connector = (TSConnector)it.next();
            connector.setCenter(((TSDNode)connector.getOwner()).getCenter());
        }
        
    }
    
    
    /**
     * Places connectors at their end points.
     * 
     * @param graph a TSDGraph.
     */
    public void assignEdgeConnectors(TSDGraph graph) 
    {
        List connectors = getConnectorList(graph);
        List pendingConnectors = getPendingList(graph);
        
        // Edges of the graph come first, then intergraph edges, and both share the same lists, so
        // one placeConnectors call sees every moved connector.
        for (Iterator it = graph.edges().iterator(); it.hasNext(); ) {
            TSDEdge edge = (TSDEdge)it.next();
            assignEdgeEnds(edge, connectors, pendingConnectors);
        }
        
        for (Iterator it = EdgeLayoutHelper.intergraphEdgesOf(graph).iterator(); it.hasNext(); ) {
            TSDEdge edge = (TSDEdge)it.next();
            assignEdgeEnds(edge, connectors, pendingConnectors);
        }
        
        placeConnectors(true, pendingConnectors, graph);
    }
    
    
    /**
     * Assigns one edge.
     * 
     * @param edge a TSDEdge.
     * @param connectors a List receiving newly created connectors.
     * @param pendingConnectors a List receiving existing connectors that were moved.
     */
    public void assignEdgeEnds(TSDEdge edge, List connectors, List pendingConnectors) 
    {
        // A null point means that end is left untouched, either because the connector may not be
        // moved or because the side mask gives no offset.
        TSConstPoint srcConnection = computePortPoint(edge, true);
        TSConstPoint trgConnection = computePortPoint(edge, false);
        
        if (srcConnection != null) {
            if (edge.getSourceConnector() == null) {
                // A new connector and an existing one are both positioned in local coordinates,
                // using the same point.
                TSConnector connector = ((TSDNode)edge.getSourceNode()).addConnector();
                edge.setSourceConnector(connector);
                connector.setLocalCenter(srcConnection);
                connectors.add(connector);
            } else {
                edge.getSourceConnector().setLocalCenter(srcConnection);
                pendingConnectors.add(edge.getSourceConnector());
            }
        }
        
        if (trgConnection != null) {
            if (edge.getTargetConnector() == null) {
                TSConnector connector = ((TSDNode)edge.getTargetNode()).addConnector();
                edge.setTargetConnector(connector);
                connector.setLocalCenter(trgConnection);
                connectors.add(connector);
            } else {
                edge.getTargetConnector().setLocalCenter(trgConnection);
                pendingConnectors.add(edge.getTargetConnector());
            }
        }
    }
    
    
    private TSConstPoint computePortPoint(TSDEdge edge, boolean sourcePoint) 
    {
        TSConstPoint connection = null;
        
        // Only the end being computed is checked: an existing connector on that end must pass
        // isConnectorValid, and a missing one always qualifies.
        if ( (!sourcePoint || edge.getSourceConnector() == null
                || (edge.getSourceConnector() != null && isConnectorValid(edge.getSourceConnector())))
             && (sourcePoint || edge.getTargetConnector() == null
                || (edge.getTargetConnector() != null && isConnectorValid(edge.getTargetConnector())))) {
            TSDNode node = (sourcePoint ? (TSDNode)edge.getSourceNode() : (TSDNode)edge.getTargetNode());
            
            // The mask may combine bits; opposite bits cancel, so left plus right (3) gives x of
            // 0, as does a mask of 0.
            int dir = (sourcePoint ? getSourceSide(edge) : getTargetSide(edge));
            
            int x = 0;
            int y = 0;
            
            // side bits: 1 left, 2 right, 8 top, 4 bottom
            if ( (dir & 1) != 0) {
                x--;
            }
            
            if ( (dir & 2) != 0) {
                x++;
            }
            
            if ( (dir & 8) != 0) {
                y++;
            }
            
            if ( (dir & 4) != 0) {
                y--;
            }
            
            // Example: a mask of 9 (left and top) on a 40 by 20 node centered at (0,0) gives the
            // corner (-20, 10).
            if ( (x != 0) || (y != 0)) {
                connection = new TSConstPoint(
                    node.getLocalCenterX() + x * node.getLocalWidth() / 2, 
                    node.getLocalCenterY() + y * node.getLocalHeight() / 2);
            }
        }
        
        return connection;
    }
    
    
    /**
     * Lazily creates one list per graph, so the same list is returned on later calls and collects
     * entries across calls.
     */
    private List getConnectorList(TSDGraph graph) 
    {
        List list = (List)connectorLists.get(graph);

        if (list == null) {
            list = new ArrayList();
            connectorLists.put(graph, list);
        }
        
        return list;
    }
    
    
    private List getPendingList(TSDGraph graph) 
    {
        List list = (List)pendingLists.get(graph);

        if (list == null) {
            list = new ArrayList();
            pendingLists.put(graph, list);
        }
        
        return list;
    }
    
    
    /**
     * Provides algorithm-specific connector placement strategy.
     * 
     * @param initial boolean set to <code>true</code> when connectors are assigned and <code>false</code> when they are laid out.
     * @param connectors a List.
     * @param ownerGraph the graph to which the specified connectors belong.
     */
    protected abstract void placeConnectors(boolean initial, List connectors, TSDGraph ownerGraph);
    
    
    /**
     * Determine if an existing connector should be reassigned.
     * 
     * @param connector a TSConnector to consider.
     * @return <code>true</code> if the connector may be moved; <code>false</code> otherwise.
     */
    protected abstract boolean isConnectorValid(TSConnector connector);
    
    
    /**
     * Returns a bit mask of the sides of the source node's bounding box through which an edge should emanate:
     * 1 left, 2 right, 4 bottom, 8 top.
     * 
     * @param edge a TSDEdge.
     * @return the side bit mask.
     */
    protected abstract int getSourceSide(TSDEdge edge);
    
    
    /**
     * Returns a bit mask of the sides of the target node's bounding box through which an edge should emanate:
     * 1 left, 2 right, 4 bottom, 8 top.
     * 
     * @param edge a TSDEdge.
     * @return the side bit mask.
     */
    protected abstract int getTargetSide(TSDEdge edge);
    
    
}
