package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Default options keep singletons, use a size threshold of 0, and mark no node as forced or
 * skipped.
 */
public class ClusteringOptions extends ClusteringContext
{
    private boolean keepSingletons = true;
    private int maxClusterSize = 0;
    /**
     * Both sets are package visible, so classes in this package can read or change them directly.
     */
    Set forcedNodes = new HashSet();
    Set skippedNodes = new HashSet();

    /**
     * @return int Returns the maxClusterSize.
     */
    public int getMaxClusterSize()
    {
        return maxClusterSize;
    }

    /**
     * The cluster size threshold if the clusterer supports it: clusters with
     * no more nodes than this are split into singleton clusters. If the
     * clusterer doesn't support custom cluster sizes, this has no effect.
     * 
     * @param maxClusterSize The maxClusterSize to set.
     */
    public void setMaxClusterSize(int maxClusterSize)
    {
        this.maxClusterSize = maxClusterSize;
    }

    /**
     * @return boolean Returns false if a single resulting cluster should be
     *         split into singleton clusters.
     */
    public boolean isKeepSingletons()
    {
        return keepSingletons;
    }

    /**
     * @param keepSingletons False if a single resulting cluster should be
     *            split into singleton clusters.
     */
    public void setKeepSingletons(boolean keepSingletons)
    {
        this.keepSingletons = keepSingletons;
    }

    /**
     * Returns true if the given node is not allowed to be part of a cluster, if
     * the clustering strategy supports that constraint.
     * 
     * @param node The node to check.
     * @return True if the node is not allowed to be part of a cluster.
     */
    public boolean isForced(TSNode node)
    {
        return forcedNodes.contains(node);
    }

    /**
     * Sets whether the given node is not allowed to be part of a cluster.
     * 
     * @param node The node to modify.
     * @param forced True if the node should not be part of a cluster.
     */
    public void setForced(TSNode node, boolean forced)
    {
        // Passing false for a node that is not in the set has no effect.
        if (forced)
        {
            forcedNodes.add(node);
        }
        else
        {
            forcedNodes.remove(node);
        }
    }

    /**
     * Returns true if the given node should be ignored during clustering, if
     * the clustering strategy supports that constraint.
     * 
     * @param node The node to check.
     * @return True if the node should be ignored during clustering.
     */
    public boolean isSkipped(TSNode node)
    {
        return skippedNodes.contains(node);
    }

    /**
     * Sets whether the given node should be ignored during clustering.
     * 
     * @param node The node to modify.
     * @param skipped True if the node should be ignored during clustering.
     */
    public void setSkipped(TSNode node, boolean skipped)
    {
        if (skipped)
        {
            skippedNodes.add(node);
        }
        else
        {
            skippedNodes.remove(node);
        }
    }
}
