/*
 * Abstract base for the clustering algorithms; clusterGraph stores a graph on the context, which
 * must be a ClusterContext or the cast throws.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.graph.TSGraph;

public abstract class ClusteringAlgorithm extends LayoutAlgorithm {
  /**
   * Sets the graph on the clustering context.
   */
  public void clusterGraph(TSGraph graph) {
    ClusterContext layoutContext = (ClusterContext) getContext();

    layoutContext.setGraph(graph);
  }
}
