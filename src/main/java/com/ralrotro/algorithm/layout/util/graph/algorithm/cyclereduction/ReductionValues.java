package com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Node values and edge lengths
 * 
 * 
 */
public class ReductionValues extends LayoutData {

    private Map edgeValues = new HashMap();
    private Map nodeValues = new HashMap();

    /**
     *
     * @param edge the edge to get the value of
     * @return the current length of edge
     */
    public double getEdgeValue(TSEdge edge) {
        // Throws NullPointerException for an edge that has no value set; compute sets one for
        // every edge.
        return ((Double)edgeValues.get(edge)).doubleValue();
    }


    /**
     * Sets the edge's new length as calculated by the algorithm
     */
    void setEdgeValue(TSEdge edge, double value) {
        edgeValues.put(edge, new Double(value));
    }


    /**
     * Returns the value for node
     */
    public double getNodeValue(TSNode node) {
        // Throws NullPointerException for a node that has no value set; compute sets one for every
        // node.
        return ((Double)nodeValues.get(node)).doubleValue();
    }


    /**
     * Sets the node's new value as calculated by the algorithm
     */
    void setNodeValue(TSNode node, double value) {
        nodeValues.put(node, new Double(value));
    }

}
