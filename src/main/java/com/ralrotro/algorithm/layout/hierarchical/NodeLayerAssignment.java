package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulates a layer assignment of nodes.
 *
 */
public class NodeLayerAssignment extends Copyable
{


    /**
     * Sets the level integer assignment given a node.
     * @param node the node.
     * @param level the level
     */
    public void setNodeLayer(TSNode node, int level)
    {
        nodeLayers.put(node, new Integer(level));
    }


    /**
     * Gets the node layer integer given a node.
     * @param node the node
     * @return int the integer given the node.
     */
    public int getNodeLayer(TSNode node)
    {
        Object val = nodeLayers.get(node);
        int ret = -1;
        if (val != null)
        {
            // Throws ClassCastException if a map passed to setNodeLayers holds non-Integer values.
            ret = ((Integer)val).intValue();
        }

        return ret;
    }


    /**
     * Sets the node layers.
     * @param nodeLayers set the node layers
     */
    public void setNodeLayers(Map nodeLayers)
    {
        // The given map is used directly, not copied.
        this.nodeLayers = nodeLayers;
    }


    /**
     * Gets a map representation of the node layers.
     * @return Map map representation of the node levels.
     */
    public Map getNodeLayers()
    {
        return nodeLayers;
    }


    private Map nodeLayers = new HashMap();

}
