package com.ralrotro.algorithm.layout.hierarchical;

import java.util.LinkedList;
import java.util.List;

/**
 * Encapsulates a node group constraint for the Hierarchical Layout.
 *
 */
public class LevelGroup
{


    /**
     * Gets the nodes associated with this group.
     * @return List the nodes in the group
     */
    public List getNodes()
    {
        return nodes;
    }


    /**
     * Sets the nodes associated with this group.
     * @param nodes the nodes in the group
     */
    public void setNodes( List nodes )
    {
        this.nodes = nodes;
    }


    /**
     * Gets the required level integer for this group.
     * @return int the required level for a group.
     */
    public int getLevel()
    {
        return level;
    }


    /**
     * Sets the level integer for the group.
     * @param level the level for the group
     */
    public void setLevel( int level )
    {
        this.level = level;
    }


    private List nodes = new LinkedList();
    private int level;


}
