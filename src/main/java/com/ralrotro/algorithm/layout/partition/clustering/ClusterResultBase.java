package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.LayoutResult;

import java.util.List;

/**
 * Base class for clustering results, holding the list of clusters.
 */
public class ClusterResultBase extends LayoutResult {
  /**
   * Null until setClusters is called; the list is stored, not copied.
   */
  private List clusters;

  public List getClusters() {
    return clusters;
  }

  public void setClusters(List clusters) {
    this.clusters = clusters;
  }
}
