/*
 * Groups each node that has two or more distinct neighbors, or is marked skipped, with its
 * adjacent nodes that have at most one neighbor, so leaves gather around their hub. Hub groups at
 * or below the maximum size, and groups whose hub is forced, are split into singletons. A second
 * pass over the graph gives every node not yet absorbed a singleton cluster, using the visited set
 * filled by the first pass. When singletons are not kept and everything ends in one cluster, that
 * cluster is broken up too.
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

public class NeighborClusterer extends com.ralrotro.algorithm.layout.partition.clustering.ClusteringStep
{
    protected void run()
    {
        com.ralrotro.algorithm.layout.partition.clustering.ClusteringOptions options = (com.ralrotro.algorithm.layout.partition.clustering.ClusteringOptions)getInput();
        com.ralrotro.algorithm.layout.partition.clustering.ClusterOutput output = (com.ralrotro.algorithm.layout.partition.clustering.ClusterOutput)getOutput();
        output.setClusters(new LinkedList());
        TSGraph graph = options.getGraph();
        Set visitedNodes = new HashSet();

        for (TSNode node : (List<TSNode>) graph.nodes())
        {
            // A node with zero neighbors also counts as single-neighbor, so isolated nodes never
            // start a group and end up as singletons in the second pass.
            if (!hasSingleNeighbor(node) || options.isSkipped(node))
            {
                // Include all neighbors with a single neighbor in a cluster
                // with this node
                List cluster = new LinkedList();
                cluster.add(node);
                visitedNodes.add(node);
                List neighbors = new LinkedList();
                node.findNeighbors(neighbors, null, 1L);
                for (TSNode neighbor : (List<TSNode>) neighbors)
                {
                    // A center fails this test, being multi-neighbor or skipped, so no node is
                    // both a center and an absorbed leaf.
                    if (hasSingleNeighbor(neighbor) &&
                        !options.isForced(neighbor) &&
                        !options.isSkipped(neighbor))
                    {
                        cluster.add(neighbor);
                        visitedNodes.add(neighbor);
                    }
                }

                // With the default maximum of 0, no group is small enough to split. Example: with
                // maximum 2, a hub with one leaf has size 2 and becomes two singletons, while a
                // hub with two leaves has size 3 and is kept.
                if (options.isForced(node) ||
                    cluster.size() <= options.getMaxClusterSize())
                {
                    // The node is forced or the cluster is too small -
                    // turn all nodes into clusters of their own
                    addSingletonClusters(cluster, output);
                }
                else
                {
                    // Add a cluster for the parent node and its children
                    output.getClusters().add(cluster);
                }
            }
        }

        // Add remaining nodes that aren't part of a cluster
        for (TSNode node : (List<TSNode>) graph.nodes())
        {
            // Picks up forced leaves, isolated nodes, and pairs of single-neighbor nodes joined
            // only to each other.
            if (!visitedNodes.contains(node))
            {
                List cluster = new LinkedList();
                cluster.add(node);
                visitedNodes.add(node);
                output.getClusters().add(cluster);
            }
        }

        // Example: a star of one hub and three leaves gives one cluster of four, which becomes
        // four singletons here.
        if (!options.isKeepSingletons() &&
            output.getClusters().size() == 1)
        {
            List remaining = (List)output.getClusters().get(0);
            output.getClusters().clear();
            addSingletonClusters(remaining, output);
        }

        visitedNodes.clear();
    }

    /**
     * True when the node's in and out edges reach at most one distinct other node. Self-loops are
     * ignored, parallel edges to the same node count once, and a node with no edges yields true;
     * both loops stop at the second distinct neighbor.
     */
    private boolean hasSingleNeighbor(TSNode node)
    {
        boolean oneNeighborOnly = true;
        TSNode neighbor = null;
        for (Iterator i = node.inEdges().iterator(); i.hasNext() && oneNeighborOnly; )
        {
            TSEdge edge = (TSEdge)i.next();
            if ((edge.getSourceNode() != node))
            {
                if (neighbor == null)
                {
                    neighbor = edge.getSourceNode();
                }
                else if (neighbor != edge.getSourceNode())
                {
                    oneNeighborOnly = false;
                }
            }
        }

        for (Iterator i = node.outEdges().iterator(); i.hasNext() && oneNeighborOnly; )
        {
            TSEdge edge = (TSEdge)i.next();
            if (edge.getTargetNode() != node)
            {
                if (neighbor == null)
                {
                    neighbor = edge.getTargetNode();
                }
                else if (neighbor != edge.getTargetNode())
                {
                    oneNeighborOnly = false;
                }
            }
        }
        return oneNeighborOnly;
    }

    private void addSingletonClusters(List nodes, com.ralrotro.algorithm.layout.partition.clustering.ClusterOutput output)
    {
        for (TSNode node : (List<TSNode>) nodes)
        {
            List cluster = new LinkedList();
            cluster.add(node);
            output.getClusters().add(cluster);
        }
    }
}
