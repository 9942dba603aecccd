package com.ralrotro.algorithm.layout.partition.clustering;

/**
 * Result object that holds nodes in Lists, each List representing a
 * group of nodes such as a connected component.
 *
 */
public class NodeOrderResult
	extends ListHolder {
	
}
