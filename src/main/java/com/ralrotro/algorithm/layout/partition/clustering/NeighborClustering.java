package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Clusters nodes by their neighbors, so that a node and its single neighbors
 * are clustered together. Edge direction is not taken into account.
 */
public class NeighborClustering
    extends ClusteringAlgorithm {

    /**
     * Controls the building of clusters.
     */
    protected void execute() {

        // Setup.
        ClusteringContext neighborClusteringContext =
            (ClusteringContext) getInput();
        ClusterListResult clusterListResult = (ClusterListResult) getOutput();
        // Each call starts a fresh list, so clusters from an earlier run on the same result are
        // discarded.
        clusterListResult.setClusters(new LinkedList());

        List nodes = null;
        List neighbors = null;
        // Set that stores the nodes already placed in a group. It is
        // used later on to put the remaining nodes into their own clusters.
        Set nodesAlreadyClustered = new HashSet();
        
        TSGraph graph = neighborClusteringContext.getGraph();
        for (Object obj: graph.nodes()) {
            TSNode node = (TSNode) obj;
            // A non-pinned single neighbor gets no cluster of its own here; it is expected to join
            // the cluster of the node it hangs off. If that never happens, the final loop gives it
            // a singleton.
            if (    // if node is a single neighbor of another node (and is
                    // not pinned) we will cluster it with the other node
                    isSingleNeighbor(node) &&
                    !neighborClusteringContext.isPinned(node)) {
                continue;
            }

            // Create a cluster with the node
            nodes = new LinkedList();
            nodes.add(node);
            nodesAlreadyClustered.add(node);

            // Go through all neighbors of that node (1L: both directions)
            neighbors = new LinkedList();
            // Neighbors are collected in both directions, matching isSingleNeighbor, which also
            // ignores direction.
            node.findNeighbors(neighbors, null, 1L);
            for (Object obj2: neighbors) {
                TSNode nodeNeighbor = (TSNode) obj2;
                // Add single neighbors to cluster
                if (    // only if the neighbor is a single neighbor itself
                        // (e.g, if n1 &rarr; n2 &rarr; n3 &rarr; n4 clustering
                        // will occur for n1 and n2, for n3 and n4, but not 
                        // for n2 and n3)
                        isSingleNeighbor(nodeNeighbor) &&
                        // and, the neighbor is neither excluded nor pinned
                        !neighborClusteringContext.isExcluded(nodeNeighbor) &&
                        !neighborClusteringContext.isPinned(nodeNeighbor)
                        ) {
                    // A neighbor can be added by more than one node only if it qualifies under
                    // several of them; the set keeps one entry per node, but the cluster lists
                    // themselves are not checked for duplicates.
                    nodes.add(nodeNeighbor);
                    nodesAlreadyClustered.add(nodeNeighbor);
                }
            }
            
            // Add the group to the ClusteringResult as one cluster, or add
            // its nodes as individual clusters
            if (    // if node is not excluded...
                    !neighborClusteringContext.isExcluded(node) &&
                    // and, the group is larger than the size setting...
                    nodes.size() > neighborClusteringContext.getMaxClusterSize()
                    ) {
                // ...add the cluster
                clusterListResult.getClusters().add(nodes);
            } else {
                // ...otherwise add them as singletons
                addSingletons(nodes, clusterListResult);
            }
        }

        // Now put every node not yet clustered into its own cluster
        for (Object obj: graph.nodes()) {
            // Covers nodes skipped at the top of the first loop whose neighbor never claimed them,
            // such as an isolated node or one of two nodes joined only to each other.
            TSNode node = (TSNode) obj;
            if (!nodesAlreadyClustered.contains(node)) {
                // Put it in its own group
                nodes = new LinkedList();
                nodes.add(node);
                nodesAlreadyClustered.add(node);
                clusterListResult.getClusters().add(nodes);
            }
        }

        // Do we have only one cluster after all nodes have been considered?
        if (    // isSingleClusterAllowed == true indicates that a single
                // cluster is allowed (not that it is forced). false indicates
                // that it is not allowed
                // If a single cluster is not allowed, then add them as
                // singletons
                !neighborClusteringContext.isSingleClusterAllowed() &&
                (clusterListResult.getClusters().size() == 1)
                ) {
            // Splitting the only cluster into singletons means a result of one cluster is never
            // returned when single clusters are not allowed, unless that cluster held one node.
            List lastCluster =
                (List) clusterListResult.getClusters().get(0);
            // Clearing the list of clusters leaves lastCluster itself intact
            clusterListResult.getClusters().clear();
            addSingletons(lastCluster, clusterListResult);
        }
        // The set is local, so clearing it here only releases its entries early.
        nodesAlreadyClustered.clear();
    }

    /**
     * Returns true if all edges of the given node, ignoring self-loops,
     * connect it to at most one other node. If so, then this node can be
     * included in a cluster with its neighbor.
     *
     * @param node The node to check to see if it is a single neighbor.
     * @return boolean true if the node is a single neighbor.
     */
    private boolean isSingleNeighbor(TSNode node) {

        // Starts true, so a node with no edges, or with only self-loops, counts as a single
        // neighbor.
        boolean result = true;

        TSNode singleNeighbor = null;
        // Incoming and outgoing edges share singleNeighbor, so edges in both directions to the
        // same node still count as one neighbor; e.g. a→b and b→a leave each a single neighbor.
        for (Object edgeObj: node.inEdges()) {
            TSEdge edge = (TSEdge) edgeObj;
            // is this actually a loop?
            if (edge.getSourceNode() == node) {
                continue;
            }
            if (singleNeighbor == null) {
                singleNeighbor = edge.getSourceNode();
            } else if (singleNeighbor != edge.getSourceNode()) {
                result = false;
                break;
            }
        }
        for (Object edgeObj2: node.outEdges()) {
            // Skips the outgoing edges once the incoming edges already found two different
            // neighbors.
            if (!result) {
                break;
            }
            TSEdge edge2 = (TSEdge) edgeObj2;
            // is this actually a loop?
            if (edge2.getTargetNode() == node) {
                continue;
            }
            if (singleNeighbor == null) {
                singleNeighbor = edge2.getTargetNode();
            } else if (singleNeighbor != edge2.getTargetNode()) {
                result = false;
                break;
            }
        }
        
        return result;
    }

    /**
     * Adds nodes as singleton clusters in a ClusteringResult.
     *
     * @param   nodes
     *   List Contains nodes to add to the ClusteringResult.
     *
     * @param   clusteringResult ClusterListResult
     *   ClusteringResult to add the nodes to.
     */
    private void addSingletons(
        List nodes,
        ClusterListResult clusteringResult) {
        // Each node becomes its own one-element list, in the order given.
        for (Object obj: nodes) {
            TSNode node = (TSNode) obj;
            List tmpNodes = new LinkedList();
            tmpNodes.add(node);
            clusteringResult.getClusters().add(tmpNodes);
        }
    }

}
