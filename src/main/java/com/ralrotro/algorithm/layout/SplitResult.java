package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data structure to hold the results of the graph splitting process: the component graphs, and the mapping
 * between the objects of the drawing graph and their copies in the component graphs.
 */
public class SplitResult extends LayoutData {
	/**
	 * Map between objects of the graph and their copies in the components, in both directions.
	 */
	private Map nodeMap;

	/**
	 * List of the component graphs.
	 */
	private List components;

	/**
	 * Copies of the selected connectors, on the component graphs.
	 */
	private Set selectedCopies = Collections.EMPTY_SET;

	/**
	 * Gets the list of the component graphs.
	 * 
	 * @return Returns the list of components.
	 */
	public List getComponents() {
		// Null until the builder sets it.
		return components;
	}

	/**
	 * Returns the map between objects of the graph and their copies in the components.
	 * 
	 * @return Returns the map between the graph and its copies.
	 */
	public Map getNodeMap() {
		// The map holds drawing objects and component copies in both directions, so one lookup
		// works from either side.
		return nodeMap;
	}

	/**
	 * Sets the map of node values.
	 * 
	 * @param newNodeMap The new map of nodes to set.
	 */
	void setNodeMap(Map newNodeMap) {
		nodeMap = newNodeMap;
	}

	/**
	 * Sets the components value.
	 * 
	 * @param newComps The new list of components to set.
	 */
	void setComponents(List newComps) {
		components = newComps;
	}

	/**
	 * Sets the copies of the selected connectors.
	 * 
	 * @param selectedCopies the selectedCopies to set
	 */
	public void setSelectedCopies(Set selectedCopies) {
		this.selectedCopies = selectedCopies;
	}

	/**
	 * Returns the copies of the selected connectors.
	 * 
	 * @return the selectedCopies
	 */
	public Set getSelectedCopies() {
		// Empty by default, so callers can read it even if it was never set.
		return selectedCopies;
	}
}
