/*
 * Result type in which ClusterMerger stores the merged clusters; it adds no members.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class MergeResult extends ClusterResultBase {
}
