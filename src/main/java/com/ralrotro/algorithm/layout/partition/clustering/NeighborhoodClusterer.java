/*
 * Groups each hub node with its pendant neighbours into one cluster and puts the other nodes into
 * singleton clusters. A hub is a node with two or more distinct neighbours, or any excluded node.
 * Pendants are neighbours with at most one distinct neighbour that are neither selected nor
 * excluded. A checklist records the nodes the first sweep handled, so that a second sweep can give
 * each remaining node its own cluster.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NeighborhoodClusterer extends ClusteringAlgorithm {
  protected void execute() {
    ClusterSettings layoutContext = (ClusterSettings) getInput();
    NodeClusterResult layoutResult = (NodeClusterResult) getOutput();

    layoutResult.setClusters(new LinkedList());
    TSGraph graph = layoutContext.getGraph();

    Set checklist = new HashSet();

    for (TSNode node: (List<TSNode>) (List) graph.nodes()) {
      // hasSingleNeighbor is also true for isolated nodes, so a node with zero or one distinct
      // neighbour starts no cluster unless it is excluded.
      if ((!hasSingleNeighbor(node)) || layoutContext.isExcluded(node)) {
        List cluster = new LinkedList();
        cluster.add(node);
        checklist.add(node);

        List neighbors = new LinkedList();
        node.findNeighbors(neighbors, null, 1L);

        for (Iterator iter1 = neighbors.iterator(); iter1.hasNext(); ) {
          TSNode neighbor = (TSNode) iter1.next();

          if (hasSingleNeighbor(neighbor) && (!layoutContext.isSelected(neighbor)) && (!layoutContext.isExcluded(neighbor))) {
            cluster.add(neighbor);
            checklist.add(neighbor);
          }
        }

        // A cluster stays whole only when its hub is not selected and its size exceeds the
        // maximum. With a maximum of 2, a hub with two pendants (size 3) stays whole, while a hub
        // with one pendant (size 2) becomes two singletons. The default maximum of 0 keeps the
        // cluster of every unselected hub.
        if ((!layoutContext.isSelected(node)) &&
            (cluster.size() > layoutContext.getMaxClusterSize())) {
          layoutResult.getClusters().add(cluster);
        } else {
          addSingletonClusters(cluster, layoutResult);
        }
      }
    }

    for (TSNode node: (List<TSNode>) (List) graph.nodes()) {
      // This sweep catches isolated nodes, selected pendants and both nodes of a two-node
      // component, which the first sweep left unclustered.
      if (!checklist.contains(node)) {
        List cluster = new LinkedList();
        cluster.add(node);
        checklist.add(node);

        layoutResult.getClusters().add(cluster);
      }
    }

    // if clustering is disabled and everything ended up in one cluster,
    // each node in the graph is placed in its own cluster
    if (!layoutContext.isEnabled() && (layoutResult.getClusters().size() == 1)) {
      List cluster = (List) layoutResult.getClusters().get(0);
      layoutResult.getClusters().clear();
      addSingletonClusters(cluster, layoutResult);
    }

    checklist.clear();
  }
  
  /**
   * Counts distinct neighbours across in-edges and out-edges, ignores self-loops and repeated
   * edges to the same neighbour, and stops at the second distinct neighbour.
   */
  private boolean hasSingleNeighbor(TSNode node) {
    boolean hasSingleNeighbor = true;
    TSNode singleNeighbor = null;

    for (Iterator iter2 = node.inEdges().iterator(); iter2.hasNext() && hasSingleNeighbor; ) {
      TSEdge edge = (TSEdge) iter2.next();

      if (edge.getSourceNode() == node) {
        continue;
      }

      if (singleNeighbor == null) {
        singleNeighbor = edge.getSourceNode();
      } else if (singleNeighbor != edge.getSourceNode()) {
        hasSingleNeighbor = false;
      }
    }

    for (Iterator iter2 = node.outEdges().iterator(); iter2.hasNext() && hasSingleNeighbor; ) {
      TSEdge edge = (TSEdge) iter2.next();

      if (edge.getTargetNode() == node) {
        continue;
      }

      if (singleNeighbor == null) {
        singleNeighbor = edge.getTargetNode();
      } else if (singleNeighbor != edge.getTargetNode()) {
        hasSingleNeighbor = false;
      }
    }

    return hasSingleNeighbor;
  }

  private void addSingletonClusters(List nodes, NodeClusterResult layoutResult) {
    for (Iterator iter2 = nodes.iterator(); iter2.hasNext(); ) {
      List singleton = new LinkedList();
      singleton.add(iter2.next());
      layoutResult.getClusters().add(singleton);
    }
  }
}
