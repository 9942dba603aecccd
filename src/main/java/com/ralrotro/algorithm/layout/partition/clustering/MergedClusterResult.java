package com.ralrotro.algorithm.layout.partition.clustering;

/**
 * Result object which stores merged clusters in a List.
 *
 */
public class MergedClusterResult
	extends ListHolder {
	
}
