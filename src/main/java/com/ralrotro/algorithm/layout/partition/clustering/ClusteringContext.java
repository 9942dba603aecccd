package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Clustering problem description class.
 */
public class ClusteringContext
    extends ClusteringData {

    //////////////////////////////////////////////
    // VARIABLES
    //////////////////////////////////////////////
    
    /**
     * Determines whether or not identifying only one cluster is allowed.
     * true indicates that a single cluster is allowed. false indicates
     * that a single cluster is not allowed.
     */
    private boolean singleClusterAllowed = true;

    /**
     * Size setting for the clusters.
     */
    private int maxClusterSize = 0;
    
    /**
     * Set of nodes that should be excluded from clustering.
     */
    Set excludedNodes = new HashSet();
    
    /**
     * Set of nodes that are "pinned".
     */
    Set pinnedNodes = new HashSet();

    //////////////////////////////////////////////
    // GETTERS / SETTERS
    //////////////////////////////////////////////
    
    /**
     * Get the size setting of each cluster.
     */
    public int getMaxClusterSize() {
        // Read by NeighborClustering as a strict lower bound: groups must exceed this size to stay
        // together.
        return maxClusterSize;
    }

    /**
     * Set the size setting of each cluster.
     */
    public void setMaxClusterSize(int maxClusterSize) {
        this.maxClusterSize = maxClusterSize;
    }

    /**
     * Returns true if clusterings containing a single cluster are permissible.
     * This value defaults to true.
     */
    public boolean isSingleClusterAllowed() {
        return singleClusterAllowed;
    }

    /**
     * Determines whether or not identifying only one cluster is allowed.
     * @param singleClusterAllowed Whether a single cluster result should be
     * returned as is, or whether all nodes should be clustered individually
     */
    public void setSingleClusterAllowed(boolean singleClusterAllowed) {
        this.singleClusterAllowed = singleClusterAllowed;
    }

    /**
     * Returns true if the node is excluded from clustering.
     */
    public boolean isExcluded(final TSNode node) {
        // Membership is by the node's equals/hashCode in a HashSet.
        return excludedNodes.contains(node);
    }

    /**
     * Sets whether the node is excluded from clustering.
     */
    public void setExcluded(final TSNode node, final boolean excluded) {
    	// Adding an already excluded node or removing one that is not excluded leaves the set
    	// unchanged.
    	if (excluded)
    	    excludedNodes.add(node);
    	else
            excludedNodes.remove(node);
    }

    /**
     * Returns true if the node is pinned.
     */
    public boolean isPinned(final TSNode node) {
        return pinnedNodes.contains(node);
    }

    /**
     * Sets whether the node is pinned.
     */
    public void setPinned(final TSNode node, final boolean pinned) {
    	// Pinned nodes are never merged into another node's cluster by NeighborClustering, though
    	// they can still head their own.
    	if (pinned)
    	    pinnedNodes.add(node);
    	else
            pinnedNodes.remove(node);
    }
}
