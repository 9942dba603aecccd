package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutData;

/**
 * The {@code LayerPosition} class keeps track of a node's computed layer, and
 * position within that layer.
 */

public class LayerPosition extends LayeredLayoutData {

	/**
	 * Member Objects.
	 */

	private int layer;

	/**
	 * Stored through setLevelAlignment; the getters are package-private, so only this package
	 * reads layer and order.
	 */
	private int order;

	/**
	 * Sets the layer for this position.
	 */
	public void setLayer(int l) {
		layer = l;
	}

	/**
	 * Gets the layer for this position.
	 */
	int getLayer() {
		return layer;
	}

	/**
	 * Sets the order of this node in the layer.
	 */
	public void setLevelAlignment(int o) {
		order = o;
	}

	/**
	 * Gets the order of this node in the layer.
	 */
	int getLevelAlignment() {
		return order;
	}
}
