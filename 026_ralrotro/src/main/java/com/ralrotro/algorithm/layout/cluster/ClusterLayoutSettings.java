package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.partition.clustering.ClusteringAlgorithm;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * Stores the settings for {@link ClusterLayout}.
 */
public class ClusterLayoutSettings extends LayoutContext2 {

    /**
     * The layout algorithm for the inner (cluster) graphs.
     */
    private OrthogonalEdgeRouter innerLayout;

    /**
     * The layout algorithm for the outer (cluster-meta) graph.
     */
    private OrthogonalEdgeRouter outerLayout;

    /**
     * The clustering algorithm used to divide the input graph.
     */
    private ClusteringAlgorithm clusterAlgorithm;

    /**
     * Indicates whether the clusters are laid out around their connecting
     * nodes and given square sizes.
     */
    private boolean uniformSize = false;
    
    /**
     * Indicates whether the inner layout is also used for the graph of
     * clusters when every cluster holds a single node.
     */
    private boolean useLocalLayout = false;

    /**
     * The flag indicating whether edges should be collapsed.
     */
    private boolean collapseEdges = false;
    
    /**
     * Constructs a context with the given arguments.
     *
     * @param graph
     *            the graph in the context.
     * @param constraints
     *            the constraint manager in the context.
     */
    public ClusterLayoutSettings(TSDGraph graph,
            AbstractConstraintEventHandler constraints) {
        // The graph and constraint manager are kept by the base context; ClusterLayout reads the
        // manager back through getService.
        super(graph, constraints);
    }

    /**
     * Gets the {@link #innerLayout inner layout algorithm}.
     * 
     * @return the inner layout algorithm.
     */
    public OrthogonalEdgeRouter getInnerLayout() {
        // No default is set; ClusterLayout uses this for every cluster and, when useLocalLayout
        // applies, for the graph of clusters, so it must be set before the layout runs.
        return innerLayout;
    }

    /**
     * Sets the {@link #innerLayout inner layout algorithm}.
     * 
     * @param innerLayout
     *            the inner layout algorithm to set.
     */
    public void setInnerLayout(OrthogonalEdgeRouter innerLayout) {
        this.innerLayout = innerLayout;
    }

    /**
     * Gets the {@link #outerLayout outer layout algorithm}.
     * 
     * @return the outer layout algorithm.
     */
    public OrthogonalEdgeRouter getOuterLayout() {
        // Used for the graph of clusters whenever the local-layout condition does not hold; must
        // be set before the layout runs.
        return outerLayout;
    }

    /**
     * Sets the {@link #outerLayout outer layout algorithm}.
     * 
     * @param outerLayout
     *            the outer layout algorithm to set.
     */
    public void setOuterLayout(OrthogonalEdgeRouter outerLayout) {
        this.outerLayout = outerLayout;
    }

    /**
     * Gets the {@link #clusterAlgorithm cluster algorithm}.
     * 
     * @return the cluster algorithm.
     */
    public ClusteringAlgorithm getClusterAlgorithm() {
        // Must be set before the layout runs, and its result must be a ListHolder.
        return clusterAlgorithm;
    }

    /**
     * Sets the {@link #clusterAlgorithm cluster algorithm}.
     * 
     * @param clusterAlgorithm
     *            the cluster algorithm to set.
     */
    public void setClusterAlgorithm(ClusteringAlgorithm clusterAlgorithm) {
        this.clusterAlgorithm = clusterAlgorithm;
    }

    /**
     * Returns the {@link #uniformSize uniform size} flag.
     *
     * @return the uniformSize flag.
     */
    public boolean isUniformSize() {
        // Also switches each cluster's layout to run through a task built around the cluster's
        // linking node.
        return uniformSize;
    }

    /**
     * Sets the {@link #uniformSize uniform size} flag.
     *
     * @param uniformSize the uniform size to set.
     */
    public void setUniformSize(boolean uniformSize) {
        this.uniformSize = uniformSize;
    }

    /**
     * Gets the {@link #useLocalLayout use local layout} flag.
     * 
     * @return the use local layout.
     */
    public boolean isUseLocalLayout() {
        return useLocalLayout;
  }

    /**
     * Sets the {@link #useLocalLayout} flag.
     *
     * @param useLocalLayout the useLocalLayout to set.
     */
    public void setUseLocalLayout(boolean useLocalLayout) {
        this.useLocalLayout = useLocalLayout;
    }

    /**
     * Gets the flag indicating whether multiple edges should be collapsed into
     * a single meta-edge.
     *
     * @return the collapseEdges flag.
     */
    public boolean isCollapseEdges() {
        return collapseEdges;
    }

    /**
     * Sets whether multiple edges should be collapsed into a single meta-edge.
     *
     * @param collapseEdges the collapseEdges to set.
     */
    public void setCollapseEdges(boolean collapseEdges) {
        this.collapseEdges = collapseEdges;
    }
}
