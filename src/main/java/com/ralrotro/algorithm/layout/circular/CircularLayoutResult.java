package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.GraphMarginResult;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The output class for the circular layout algorithm. Contains a Map of an
 * integer value for each node.
 * 
 */
public class CircularLayoutResult extends GraphMarginResult
{

    /**
     * A map filled with node-value pairs.
     */
    private Map nodeValueMap;

    /**
     * Creates a default CircularLayoutResult.
     */
    public CircularLayoutResult()
    {
        // Starts with an empty map, so getNodeValue yields 0 until values are set.
        super();
        nodeValueMap = new HashMap();
    }

    /**
     * Sets the value for the TSNode n.
     * 
     * @param n the node whose value is being set
     * @param clusterID the value of the node
     */
    public void setNodeValue(TSNode n, int clusterID)
    {
        nodeValueMap.put(n, new Integer(clusterID));
    }

    /**
     * Returns the value of node n, or 0 if not present.
     * 
     * @param n the node to obtain the value of
     * @return the value of the node n
     */
    public int getNodeValue(TSNode n)
    {
        Object o = nodeValueMap.get(n);
        // Nodes with no entry read as 0.
        int rc = 0;
        if (o != null)
            rc = ((Integer) o).intValue();
        return rc;
    }

    /**
     * Sets the Node Value map.
     * 
     * @param nodeValueMap TSNode --> Integer
     */
    public void setNodeValueMap(Map nodeValueMap)
    {
        // Replaces the map with the caller's one rather than copying it; a null map makes later
        // get and set calls throw.
        this.nodeValueMap = nodeValueMap;
    }

    /**
     * Returns the Node Value Map.
     * 
     * @return the node value map to return.
     */
    public Map getNodeValueMap()
    {
        // Returns the live map; GeneralLayout hands it on as the second map of its result.
        return nodeValueMap;
    }
}
