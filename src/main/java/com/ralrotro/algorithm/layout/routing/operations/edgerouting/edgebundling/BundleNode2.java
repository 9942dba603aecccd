/*
 * Collects the BundlePathNode elements placed on one side range and points each node's group back
 * at this object; merging moves another group's range and nodes into this one.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An OffsetEdge which groups the BundlePathNode elements placed on it.
 */
public final class BundleNode2 extends OffsetEdge {
  private final List nodes = new ArrayList();

   BundleNode2(RoutingBounds bounds) {
    super(bounds);
  }

  public final int getNodeCount() {
    return nodes.size();
  }

  public final void addNode(BundlePathNode node) {
    nodes.add(node);
    node.setGroup(this);
  }

  /**
   * The other range is absorbed first, then its nodes are regrouped here and its list is cleared,
   * so no node stays listed in two groups.
   */
  public final void mergeNodes(BundleNode2 other) {
    absorb(other);
    for (Iterator i = other.nodes.iterator(); i.hasNext();) {
      BundlePathNode node = (BundlePathNode)i.next();
      node.setGroup(this);
      this.nodes.add(node);
    }
    other.nodes.clear();
  }

}
