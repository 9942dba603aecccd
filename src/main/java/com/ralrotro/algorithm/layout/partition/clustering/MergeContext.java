package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Clustering problem description class.
 *
 */
public class MergeContext
    extends ClusteringData {

    //////////////////////////////////////////////
    // VARIABLES
    //////////////////////////////////////////////
    
    /**
     * Algorithm whose clusters are to be merged. 
     */
    private ClusteringAlgorithm algorithm;
    
    /**
     * Map of keys for the nodes. 
     */
    private Map nodeKeys = new HashMap();

    //////////////////////////////////////////////
    // GETTERS / SETTERS
    //////////////////////////////////////////////
    
    /**
     * the algorithm whose clusters are to be merged.
     */
    ClusteringAlgorithm getAlgorithm() {
        // Package-private, so only classes in this package read the algorithm.
        return algorithm;
    }

    /**
     * Sets the algorithm whose clusters are to be merged.
     */
    public void setAlgorithm(ClusteringAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Assigns a key to the node.
     */
    public void putNodeKey(TSNode node, Object key) {
        // A later call for the same node replaces its key; a null key leaves the node out of
        // merging.
        nodeKeys.put(node, key);
    }

    /**
     * Returns the key of a node, if any. 
     */
    Object getNodeKey(TSNode node) {
        // Null when no key was put for the node, which ObjectClusterMerger treats as unkeyed.
        return nodeKeys.get(node);
    }
}
