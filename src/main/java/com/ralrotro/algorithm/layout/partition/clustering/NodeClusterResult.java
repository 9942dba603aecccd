package com.ralrotro.algorithm.layout.partition.clustering;

/**
 * Holds NeighborhoodClusterer output: a list whose elements are node lists.
 */
public class NodeClusterResult extends ClusterResultBase {
}
