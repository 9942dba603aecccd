package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * Result object that stores some kind of list.  Clustering algorithms can
 * extend it and add methods.
 *
 */
public class ListHolder
    extends LayoutData {
	
    //////////////////////////////////////////////
    // VARIABLES
    //////////////////////////////////////////////
    
    /**
     * Stores a List of Lists of TSNodes, where each List represents a cluster.
     */
    private List clusters;

    //////////////////////////////////////////////
    // GETTERS / SETTERS
    //////////////////////////////////////////////
    
    /**
     * Return a List of Lists of TSNodes, where each List represents a cluster.
     * @return List
     */
    public List getClusters() {
        // Null until setClusters is called; callers that add to the returned list change the
        // stored clusters directly.
        return clusters;
    }

    /**
     * Sets the clusters.
     * @param clusters List
     */
    public void setClusters(List clusters) {
        // The list is stored by reference, not copied.
        this.clusters = clusters;
    }
}
