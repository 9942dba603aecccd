package com.ralrotro.algorithm.layout.partition.clustering;

/**
 * Result object which stores clusters in a List.
 */
public class ClusterListResult
	extends ListHolder {
	
}
