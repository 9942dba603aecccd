/*
 * Stores edge bounds and node starting values in hash maps keyed by the edge or node object;
 * public setters fill them, and package-private getters read them back for the reducing code.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The lower and upper bounds for edges and the initial values for nodes
 * 
 * 
 */
public class ReductionLimits extends LayoutContextBase {

    private Map lowerBounds = new HashMap();
    private Map upperBounds = new HashMap();
    private Map nodeBounds = new HashMap();

    /**
     * Unboxes the stored Double, so reading an edge that never got a lower bound throws
     * NullPointerException.
     */
    double getLowerBound(TSEdge edge) {
        return ((Double)lowerBounds.get(edge)).doubleValue();
    }


    public void setLowerBound(TSEdge edge, double bound) {
        lowerBounds.put(edge, new Double(bound));
    }


    /**
     * As with the lower bound, an edge never given an upper bound throws here.
     */
    double getUpperBound(TSEdge edge) {
        return ((Double)upperBounds.get(edge)).doubleValue();
    }


    public void setUpperBound(TSEdge edge, double bound) {
        upperBounds.put(edge, new Double(bound));
    }


    public void setNodeBound(TSNode node, double bound) {
        nodeBounds.put(node, new Double(bound));
    }


    /**
     * Unlike the edge getters, a node with no bound set yields 0.0 instead of failing.
     */
    double getNodeBound(TSNode node) {
        Double bound = (Double)nodeBounds.get(node);
        double result = 0.0;

        if(bound != null) {
            result = bound.doubleValue();
        }

        return result;
    }

}
