package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.graph.TSGraph;

/**
 * Base algorithm for algorithms that build clusters.
 */
public abstract class ClusteringAlgorithm
    extends LayoutAlgorithm {

    /**
     * Sets the graph to cluster on the clustering data.
     */
    public void runClustering(TSGraph graph) {
        // The cast requires the context of every clustering algorithm to be a ClusteringData.
        ClusteringData cd = (ClusteringData) getInput();
        cd.setGraph(graph);
    }
}
