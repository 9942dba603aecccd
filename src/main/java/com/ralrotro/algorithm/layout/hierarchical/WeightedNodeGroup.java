package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.graph.TSNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Encapsulates a group of nodes and their weight
 * for the Hierarchical Layout.
 *
 */
public class WeightedNodeGroup
{


    /**
     * Adds a new node to the group.
     * @param node the node to add
     */
    public void addNode( TSNode node )
    {
        nodes.add( node );
    }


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
     * Sets the weight for the node group.
     * @param weight the group weight
     */
    public void setWeight( double weight )
    {
        this.weight = weight;
    }


    /**
     * Gets the weight for the node group.
     * @return double the group weight
     */
    public double getWeight()
    {
        return weight;
    }


    private List nodes = new LinkedList();
    private double weight;

}
