/*
 * Runs another clustering algorithm on the context's graph, then merges every group of its
 * clusters that are linked through nodes carrying equal labels. The clusters are first indexed by
 * label. Each cluster not yet consumed is then grown step by step by absorbing the clusters listed
 * under its nodes' labels. Absorbed clusters are cleared to mark them consumed, so the inner
 * algorithm's cluster lists end up empty.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClusterMerger extends ClusteringAlgorithm {
  protected void execute() {
    MergeContext layoutContext = (MergeContext) getInput();
    ClusteringAlgorithm clusterer = layoutContext.getAlgorithm();

    clusterer.clusterGraph(layoutContext.getGraph());
    clusterer.run();

    List originalClusters = ((ClusterResultBase) clusterer.getOutput()).getClusters();
    Map labelsToClusters = new HashMap();

    // Index the clusters by the labels of their nodes.
    for (Iterator iter1 = originalClusters.iterator(); iter1.hasNext(); ) {
      List cluster = (List) iter1.next();

      for (Iterator iter2 = cluster.iterator(); iter2.hasNext(); ) {
        TSNode node = (TSNode) iter2.next();
        Object tag = layoutContext.getLabel(node);

        if (tag != null) {
          List indexed = (List) labelsToClusters.get(tag);

          if (indexed == null) {
            indexed = new ArrayList();
            labelsToClusters.put(tag, indexed);
          }

          // A cluster is listed once for each of its nodes carrying the label, so a list may
          // repeat a cluster; the emptiness check during merging skips the repeats.
          indexed.add(cluster);
        }
      }
    }

    // Merge the clusters whose nodes share a label.
    List newClusters = new ArrayList();

    for (Iterator iteri = originalClusters.iterator(); iteri.hasNext(); ) {
      List cluster = (List) iteri.next();

      if (cluster.isEmpty()) {
        continue;
      }

      List newCluster = new ArrayList(cluster);

      newClusters.add(newCluster);
      cluster.clear();

      // Indexed loop because newCluster grows while it is scanned, so the labels of absorbed nodes
      // are followed too: with a1 and b1 labelled x and b2 and c1 labelled y, the clusters {a1},
      // {b1,b2} and {c1} become one.
      for (int ii = 0; ii < newCluster.size(); ++ii) {
        Object tag = layoutContext.getLabel((TSNode) newCluster.get(ii));

        if (tag == null) {
          continue;
        }

        List indexed = (List) labelsToClusters.get(tag);

        for (Iterator iter3 = indexed.iterator(); iter3.hasNext(); ) {
          List hit = (List) iter3.next();

          if (hit.isEmpty()) {
            continue;
          }

          newCluster.addAll(hit);
          hit.clear();
        }

        // Clearing the list means each label is expanded only once.
        indexed.clear();
      }
    }

    ((MergeResult) getOutput()).setClusters(newClusters);
  }
}
