package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Merges the clusters built by another clustering algorithm whenever
 * their nodes share a key.
 *
 */
public class ObjectClusterMerger
    extends ClusteringAlgorithm {

    /**
     * Controls the building of clusters.
     */
    protected void execute() {

        MergeContext clusteringContext = (MergeContext) getInput();
        // run original algorithm
        ClusteringAlgorithm tmpClustering = clusteringContext.getAlgorithm();
        // The wrapped algorithm is given this context's graph before it runs, so both cluster the
        // same graph.
        tmpClustering.runClustering(clusteringContext.getGraph());
        tmpClustering.run();
        List tmpList =
            ((ListHolder) tmpClustering.getOutput()).getClusters();

        // make a map of node sets, keyed by keys
        Map keyMap = new HashMap();
        // A cluster is added to a key's list once for each node that has that key, so the same
        // cluster may appear several times there.
        for (Iterator i = tmpList.iterator(); i.hasNext();) {
            List nodes = (List) i.next();
            for (Iterator j = nodes.iterator(); j.hasNext();) {
                TSNode tu = (TSNode) j.next();
                Object key = clusteringContext.getNodeKey(tu);
                if (key != null) {
                    List keySet = (List) keyMap.get(key);
                    // lazily create a new key set for this key
                    if (keySet == null) {
                        keySet = new ArrayList();
                        keyMap.put(key, keySet);
                    }
                    // add the set containing the node
                    keySet.add(nodes);
                }
            }
        }
        // build merged list
        List newList = new ArrayList();
        for (Iterator i = tmpList.iterator(); i.hasNext();) {
            List intersectList = (List) i.next();
            // Clusters already merged into an earlier one were cleared, so an empty list means
            // already consumed; empty input clusters are dropped too.
            if (!intersectList.isEmpty()) {
                // make new entry
                List destList = new ArrayList(intersectList);
                newList.add(destList);
                // Clearing the source in place marks it consumed for later visits through keyMap;
                // this mutates the wrapped algorithm's result.
                intersectList.clear();
                // destList grows during the loop, so nodes pulled in by merging are also examined,
                // which makes merging transitive: if A and B share one key and B and C share
                // another, all three end up in one cluster.
                for (int p = 0; p < destList.size(); p++) {
                    TSNode tu = (TSNode) destList.get(p);
                    Object entryKey = clusteringContext.getNodeKey(tu);
                    if (entryKey != null) {
                        List sourceList = (List) keyMap.get(entryKey);
                        for (Iterator j = sourceList.iterator(); j.hasNext();) {
                            List sourceSet = (List) j.next();
                            if (!sourceSet.isEmpty()) {
                                // merge sets
                                destList.addAll(sourceSet);
                                // clear old set
                                sourceSet.clear();
                            }
                        }
                        // clear the list itself too
                        sourceList.clear();
                    }
                }
            }
        }

        // set the clusters
        MergedClusterResult clusterListResult = (MergedClusterResult) getOutput();
        clusterListResult.setClusters(newList);
    }

}
