package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.OrthogonalLayoutResult;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Algorithm data class used to store node levels.
 */
public class NodeLayerMap extends OrthogonalLayoutResult
{
    /**
     * The layers.
     */
    private Map layers = new HashMap();
    
    /**
     * Puts a node level into the graph.
     */
    public void putLayer(TSNode node, int level)
    {
        // Putting the same node again replaces its earlier level.
        layers.put(node, new Integer(level));       
    }
    
    /**
     * Gets a node's level.
     */
    public int getLayer(TSNode node)
    {
        // Check if the level is in the layers map.
        Object levelObject = layers.get(node);
        // A node with no stored level reports -1.
        int level = -1;
        
        if(levelObject != null)
        {
            level = ((Integer)levelObject).intValue();
        }

        return level;
    }
    
	
	/**
	 * Sets the mapping: TSNode->Integer
	 */
	public void setLayers(Map layers) 
	{
	// The given map is used as-is, not copied.
	this.layers = layers;
	}
	
	/**
	 * Gets the mapping: TSNode->Integer
	 */
	public Map getLayers() 
	{
		return layers;
	}
}
