package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Algorithm data class used to store node levels.
 */
public class NodeLevelMap extends LayoutData
{
    /**
     * The levels.
     */
    private Map levels = new HashMap();
    
    /**
     * Puts a node level into the graph.
     */
    public void putLevel(TSNode node, int level)
    {
        // Putting the same node again replaces its earlier level.
        levels.put(node, new Integer(level));       
    }
    
    /**
     * Gets a node's level.
     */
    public int getLevel(TSNode node)
    {
        // Check if the level is in the levels map.
        Object levelObject = levels.get(node);
        // A node with no stored level reports -1.
        int level = -1;
        
        if(levelObject != null)
        {
            level = ((Integer)levelObject).intValue();
        }

        return level;
    }
    
	
	/**
	 * Sets the set of levels.
	 */
	public void setLevels(Map levels) 
	{
	// The given map is used as-is, not copied.
	this.levels = levels;
	}
	
	/**
	 * Gets the set of levels.
	 */
	public Map getLevels() 
	{
		return levels;
	}
}
