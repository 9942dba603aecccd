/*
 * Input for ClusterMerger: the inner clustering algorithm it runs, and a node-to-label map whose
 * shared labels decide which clusters merge.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

public class MergeContext extends ClusterContext {
  private ClusteringAlgorithm algorithm;
  private Map nodeLabels = new HashMap();

  ClusteringAlgorithm getAlgorithm() {
    return algorithm;
  }

  public void setAlgorithm(ClusteringAlgorithm algorithm) {
    this.algorithm = algorithm;
  }

  public void setLabel(TSNode node, Object tag) {
    nodeLabels.put(node, tag);
  }

  /**
   * Returns null for a node that was never labelled, and such a node joins no merge.
   */
  Object getLabel(TSNode node) {
    return nodeLabels.get(node);
  }
}
