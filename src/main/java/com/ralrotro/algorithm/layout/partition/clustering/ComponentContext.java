package com.ralrotro.algorithm.layout.partition.clustering;

/**
 * Problem description for component ordering.
 */
public class ComponentContext
	extends ClusteringData {
	
}
