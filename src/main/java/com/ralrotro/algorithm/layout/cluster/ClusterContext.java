package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.partition.LayoutGeometryCopier;
import com.ralrotro.algorithm.layout.partition.NodeEdgeMapping;

/**
 * Stores data for {@link ClusterLayout}.
 *
 */
public class ClusterContext extends LayoutData {

    /**
     * An object containing the partitioning state from the clustering process.
     */
    private NodeEdgeMapping partitioning;
    
    /**
     * A {@link LayoutGeometryCopier geometry manager} used to store geometry.
     */
    private LayoutGeometryCopier clusterManager = null;

    /**
     * Gets the {@link #partitioning partitioning}.
     *
     * @return the partitioning.
     */
    public NodeEdgeMapping getPartitioning() {
        // Null until a layout with at least one node has run and stored its partition here;
        // callers must handle the empty case.
        return partitioning;
    }

    /**
     * Sets the {@link #partitioning partitioning}.
     *
     * @param partitioning the partitioning to set.
     */
    public void setPartitioning(NodeEdgeMapping partitioning) {
        this.partitioning = partitioning;
    }

    /**
     * Gets the {@link #clusterManager geometry manager}.
     * 
     * @return the geometry manager.
     */
    public LayoutGeometryCopier getClusterManager() {
        // Null until set; the layout only sets it when the input graph has nodes, so an empty
        // graph leaves the previous value untouched.
        return clusterManager;
    }

    /**
     * Sets the {@link #clusterManager geometry manager}.
     * 
     * @param geometryManager
     *            geometry manager to set.
     */
    public void setClusterManager(LayoutGeometryCopier geometryManager) {
        this.clusterManager = geometryManager;
    }
}
