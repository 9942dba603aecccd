package com.ralrotro.algorithm.layout.hierarchical;

import java.util.LinkedList;
import java.util.List;

/**
 * Encapsulates a group of nodes for he Hierarchical Layout.
 *
 */
public class NodeGroup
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
     * Gets whether the group is considered fixed.
     * @return boolean true if fixed false otherwise
     */
    public boolean isFixed()
    {
        return fixed;
    }


    /**
     * Sets the fixed value.
     * @param fixed true if fixed false otherwise
     */
    public void setFixed( boolean fixed )
    {
        this.fixed = fixed;
    }


    private List nodes = new LinkedList();
    private boolean fixed;

}
