package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * A class that models collection of results for algorithms.
 */
public class NodeListResult extends LayoutData {

	/**
	 * The list holds records of mixed types, not only nodes, and stays null until it is set.
	 */
	private List nodes = null;

	/**
	 * @return the list of results.
	 */
	public List getNodes() {
		return nodes;
	}

	/**
	 * 
	 * @param nodes_ - the list of results.
	 */
	public void setNodes(List nodes_) {
		nodes = nodes_;
	}
}
