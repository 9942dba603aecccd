package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Clustering settings.
 */
public class ClusterSettings extends ClusterContext {
  /**
   * When false and a run yields exactly one cluster, NeighborhoodClusterer splits it into
   * singletons.
   */
  private boolean enabled = true;
  /**
   * NeighborhoodClusterer keeps a hub group only above this size; 0 keeps every unselected group.
   */
  private int maxClusterSize = 0;

  Set selectedNodes;
  Set excludedNodes;

  public ClusterSettings() {
    selectedNodes = new HashSet();
    excludedNodes = new HashSet();
  }

  /**
   * Get the maximum size of a cluster.
   */
  public int getMaxClusterSize() {
    return maxClusterSize;
  }

  /**
   * Set the maximum size of a cluster.
   */
  public void setMaxClusterSize(int maxSize) {
    maxClusterSize = maxSize;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Determines if the specified node is in the selection set or not.
   */
  public boolean isSelected(TSNode node) {
    return selectedNodes.contains(node);
  }

  /**
   * Adds or removes the node into the selection list.
   */
  public void setSelected(TSNode node, boolean selected) {
    if (selected) {
      selectedNodes.add(node);
    } else {
      selectedNodes.remove(node);
    }
  }

  public boolean isExcluded(TSNode node) {
    return excludedNodes.contains(node);
  }

  /**
   * The flag adds the node to the excluded set, not the selected one.
   */
  public void setExcluded(TSNode node, boolean selected) {
    if (selected) {
      excludedNodes.add(node);
    } else {
      excludedNodes.remove(node);
    }
  }
}
