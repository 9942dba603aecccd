package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulates the layering information produced by performing a layout.
 *
  */
public class NodeLayerResult extends com.ralrotro.algorithm.layout.GraphMarginResult
{


    /**
     * The layer of the node.
     * @param node the node
     * @param layer the layer assignment
     */
    public void setNodeLayer( TSNode node, int layer )
    {
        // Overwrites any earlier layer for the same node.
        nodeLayers.put( node, new Integer( layer ) );
    }


    /**
     * The node layers.
     * @param node the node
     * @return the integer level
     */
    public int getNodeLayer( TSNode node )
    {
        Object val = nodeLayers.get( node );
        int ret = -1;

        if ( val != null )
        {
            ret = (Integer) val;
        }

        return ret;
    }


    /**
     * Sets the node layers.
     * @param nodeLayers the node layers
     */
    public void setNodeLayers( Map nodeLayers )
    {
        // Stores the given map itself, so later changes through either reference are shared.
        this.nodeLayers = nodeLayers;
    }


    /**
     * Gets the node layers.
     * @return Map the node layers.
     */
    public Map getNodeLayers()
    {
        return nodeLayers;
    }


    private Map nodeLayers = new HashMap();

}
