package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;

import java.util.Map;

/**
 * This class holds the mapping from the objects of a drawing graph to the objects whose positions are to be applied
 * to them.
 */
public class PositionData extends AbstractLayoutStep {

	/**
	 * The mapping to apply to the original graph.
	 */
	private Map positionMap;

	/**
	 * Gets the position mapping.
	 * 
	 * @return Returns the position mapping.
	 */
	public Map getPositionMap() {
		// Each drawing object is a key, and its value is the object whose positions are applied to
		// it.
		return positionMap;
	}

	/**
	 * Sets the position mapping.
	 * 
	 * @param map The position mapping to set.
	 */
	void setPositionMap(Map map) {
		positionMap = map;
	}
}
