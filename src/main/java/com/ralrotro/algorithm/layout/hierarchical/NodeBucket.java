package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.graph.TSNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds a collection of top nodes and bottom nodes with a weight.
 */
public class NodeBucket
{
    /**
     * Adds a node to the collection of top nodes.
     */
    public void addTopNode(TSNode node)
    {
        // Duplicates are kept, since the list does not check for them.
        topNodes.add(node);
    }

    /**
     * Adds a node to the collection of bottom nodes.
     */
    public void addBottomNode(TSNode node)
    {
        bottomNodes.add(node);
    }

    /**
     * Changes the weight of the set of nodes in the collection.
     */
    public void setWeight(double weight)
    {
        // Defaults to 0.0.
        this.weight = weight;
    }

    /**
     * Returns the collection of top nodes.
     */
    public List getTopNodes()
    {
        return topNodes;
    }

    /**
     * Sets the collection of top nodes.
     */
    public void setTopNodes(List topNodes)
    {
        // Replaces the list without copying; nodes added earlier are dropped.
        this.topNodes = topNodes;
    }

    /**
     * Returns the collection of bottom nodes.
     */
    public List getBottomNodes()
    {
        return bottomNodes;
    }

    /**
     * Sets the collection of bottom nodes.
     */
    public void setBottomNodes(List bottomNodes)
    {
        // Replaces the list without copying; nodes added earlier are dropped.
        this.bottomNodes = bottomNodes;
    }

    /**
     * Returns the weight of the set of nodes in the collection.
     */
    public double getWeight()
    {
        return weight;
    }

    /** A collection of top nodes */
    private List topNodes = new LinkedList();

    /** A collection of bottom nodes */
    private List bottomNodes = new LinkedList();

    /** A weight of nodes */
    private double weight;
}
