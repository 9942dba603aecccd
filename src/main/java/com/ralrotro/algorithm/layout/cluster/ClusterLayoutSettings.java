package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.partition.clustering.ClusteringStep;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * Provides parameters for the clustered graph layout generation.
 */
public class ClusterLayoutSettings
        extends NestedLayoutInput
{

    /**
     * Layout algorithm used to compute positions for grouped nodes.
     */
    private RoutingBase primaryLayout;

    /**
     * Layout algorithm used to compute positions for representative nodes.
     */
    private RoutingBase secondaryLayout;

    /**
     * Defines how nodes are combined into groups.
     */
    private ClusteringStep clusterer;

    /**
     * If true, then the representative node positions are drawn with an estimation of the size of the cluster.
     */
    private boolean equalSizeNodes = false;

    /**
     * If true, then the same layout algorithm is used for the representatives layout
     * as for the cluster node layout.
     */
    private boolean reuseOuterLayout = false;

    /**
     * If true, then parallel edges between groups are combined into a single edge.
     */
    private boolean collapseClusters = false;


    /**
     * Constructs settings for nested layout using the specified graph and constraints.
     */
    public ClusterLayoutSettings(TSDGraph g, AbstractConstraintEventHandler constraints)
    {
        super(g, constraints);
    }

    /**
     * Returns the primary layout algorithm for laying out the cluster graph.
     *
     * @return The primary algorithm used in the layout process.
     */
    public RoutingBase getPrimaryLayout()
    {
        return primaryLayout;
    }


    /**
     * Sets the primary layout algorithm for laying out clustered nodes.
     *
     * @param primaryLayout The primary layout algorithm.
     */
    public void setPrimaryLayout(RoutingBase primaryLayout)
    {
        this.primaryLayout = primaryLayout;
    }


    /**
     * Returns the secondary layout algorithm for laying out the representative graph.
     *
     * @return The secondary layout algorithm.
     */
    public RoutingBase getSecondaryLayout()
    {
        return secondaryLayout;
    }


    /**
     * Sets the secondary layout algorithm for laying out a representative graph.
     *
     * @param secondaryLayout The secondary layout algorithm.
     */
    public void setSecondaryLayout(RoutingBase secondaryLayout)
    {
        this.secondaryLayout = secondaryLayout;
    }

    /**
     * Returns the clustering step.
     *
     * @return The clustering step.
     */
    public ClusteringStep getClusterer()
    {
        return clusterer;
    }


    /**
     * Sets the clustering step.
     *
     * @param clusterer The clustering step.
     */
    public void setClusterer(ClusteringStep clusterer)
    {
        this.clusterer = clusterer;
    }


    /**
     * Returns <code>true</code> if a clustering step is set; without one the whole graph is a
     * single cluster.
     *
     * @return <code>true</code> if the nodes are grouped by the clustering step.
     */
    public boolean isClusteringEnabled()
    {
        return clusterer != null;
    }


    /**
     * Return <code>true</code> if the representative node positions are
     * drawn with an estimation of the size of the cluster
     *
     * @return <code>true</code> if the representative node positions are
     *         drawn with an estimation of the size of the cluster
     */
    public boolean isEqualSizeNodes()
    {
        return equalSizeNodes;
    }


    /**
     * Set to <code>true</code> if the representative node positions are
     * drawn with an estimation of the size of the cluster
     *
     * @param equalSizeNodes <code>true</code> if the representative node positions are
     *                       drawn with an estimation of the size of the cluster
     */
    public void setEqualSizeNodes(boolean equalSizeNodes)
    {
        this.equalSizeNodes = equalSizeNodes;
    }


    /**
     * Returns <code>true</code> if the same layout
     * algorithm is used for the representatives layout
     * as for the cluster node layout.
     *
     * @return <code>true</code> if the same layout
     *         algorithm is used for the representatives layout
     *         as for the cluster node layout.
     */
    public boolean isReuseOuterLayout()
    {
        return reuseOuterLayout;
    }


    /**
     * Sets to <code>true</code> if the same layout
     * algorithm is used for the representatives layout
     * as for the cluster node layout.
     *
     * @param reuseOuterLayout <code>true</code> if the same layout
     *                         algorithm is used for the representatives layout
     *                         as for the cluster node layout.
     */
    public void setReuseOuterLayout(boolean reuseOuterLayout)
    {
        this.reuseOuterLayout = reuseOuterLayout;
    }

    /**
     * Returns <code>true</code> if parallel edges between clusters are combined into a single edge.
     *
     * @return <code>true</code> if parallel edges between clusters are combined into a single edge.
     */
    public boolean isCollapseClusters()
    {
        return collapseClusters;
    }


    /**
     * Sets to <code>true</code> if parallel edges between clusters are combined into a single edge.
     *
     * @param collapseClusters To <code>true</code> if parallel edges between clusters are combined into a single edge.
     */
    public void setCollapseClusters(boolean collapseClusters)
    {
        this.collapseClusters = collapseClusters;
    }

}
