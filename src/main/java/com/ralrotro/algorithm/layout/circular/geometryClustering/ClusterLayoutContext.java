package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.drawing.TSDGraph;

import java.util.List;

/**
 * Container for geometry clustering parameters.
 */
public class ClusterLayoutContext extends AbstractLayoutStep {

    //the list of clustering constraints
    private List constraints;

    //the minimum size of a cluster
    private int minClusterSize;

    //the maximum size of a cluster.
    private int maxClusterSize;

    /**
     * Public constructor. Stores a reference to the graph over which geometry
     * clustering is to be performed.
     * 
     * @param graph The graph on which the layout will be calculated.
     */
    public ClusterLayoutContext(TSDGraph graph) {
        setGraph(graph);
        initDefaults();
    }

    /**
     * Initializes various structures to their default values.
     */
    private void initDefaults() {
        constraints = null;
        minClusterSize = 1;
        // Half of Integer.MAX_VALUE leaves room to add to the limit without int overflow.
        maxClusterSize = Integer.MAX_VALUE / 2;
    }

    /**
     * Returns the list of clustering constraints.
     * 
     * @return List of layout constraints.
     */
    public List getConstraints() {
        return constraints;
    }

    /**
     * Sets the list of clustering constraints.
     * 
     * @param constraints A list of constraints to apply to the clustering
     * operation.
     */
    public void setConstraints(List constraints) {
        // The list is stored by reference; null or empty means the clusterer skips the constraint
        // step.
        this.constraints = constraints;
    }

    /**
     * Retrieves the minimum cluster size.
     * 
     * @return The minimum number of elements which should be permitted in a
     * cluster.
     */
    public int getMinClusterSize() {
        return minClusterSize;
    }

    /**
     * Retrieves the maximum cluster size.
     * 
     * @return The maximum number of elements which may appear in a single
     * cluster
     */
    public int getMaxClusterSize() {
        return maxClusterSize;
    }

    /**
     * Sets the maximum cluster size.
     * 
     * @param maxClusterSize The maximum number of elements which may appear in a cluster.
     */
    public void setMaxClusterSize(int maxClusterSize) {
        this.maxClusterSize = maxClusterSize;
    }

    /**
     * Sets the minimum cluster size.
     * 
     * @param minClusterSize The minimum number of elements which should be permitted in a
     * cluster.
     */
    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

}
