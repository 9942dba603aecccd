package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * This is a special point used by the ordering algorithms that add weight and
 * priority to the point.
 */
public class OrderedPoint extends TSPoint {

    ///////////////////////////////////////////////////////////////////////////
    // Member variables.
    //

    /**
     * Stores source node.
     */
    private LayeredNode node;

    /**
     * Stores point weight.
     */
    private double weight;

    /**
     * Stores point priority.
     */
    private double priority;

    ///////////////////////////////////////////////////////////////////////////
    // Basic accessors.
    //

    /**
     * Sets source node.
     * 
     * @param node
     *                node to be associated with the point.
     */
    public void setNode(LayeredNode node) {
        // The point stores the node reference as given; it does not copy it.
        this.node = node;
    }

    /**
     * Returns source node.
     * 
     * @return node associated with the point.
     */
    public LayeredNode getNode() {
        return node;
    }

    /**
     * Sets point weight.
     * 
     * @param weight
     *                point weight.
     */
    public void setWeight(double weight) {
        // Weight and priority are stored as given, with no range check; both start at 0 until they
        // are set.
        this.weight = weight;
    }

    /**
     * Returns point weight.
     * 
     * @return point weight.
     */
    public double getWeight() {
        return weight;
    }

    /**
     * Sets point priority.
     * 
     * @param priority
     *                point priority.
     */
    public void setPriority(double priority) {
        // How priority is weighed against weight, or how either is used, is left to the ordering
        // code that reads them.
        this.priority = priority;
    }

    /**
     * Returns point priority.
     * 
     * @return point priority.
     */
    public double getPriority() {
        return priority;
    }
}
