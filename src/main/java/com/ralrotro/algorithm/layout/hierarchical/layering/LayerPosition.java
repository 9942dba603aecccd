package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutData;

import java.util.List;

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

	/**
	 * Offset of the layer coordinates; the layering starts it at 0.
	 */
	private double offset;

	/**
	 * Whether the node positions are locked; stored for the layering input,
	 * the layering itself does not read it.
	 */
	private boolean positionLocked;

	public void setPositionLocked(boolean positionLocked) {
		this.positionLocked = positionLocked;
	}

	/**
	 * Sets the offset of the layer coordinates.
	 */
	public void setOffset(double offset) {
		this.offset = offset;
	}

	/**
	 * The nodes to assign to layers: the nodes set on this input, or all
	 * nodes of the graph when none are set.
	 */
	public List getNodes() {
		List nodes = super.getNodes();
		if (nodes == null && getGraph() != null) {
			nodes = getGraph().nodes();
		}
		return nodes;
	}

	/**
	 * The desired ratio of drawing width to height (desired width divided by
	 * desired height), 0 when no desired size is set.
	 */
	public double getAspectRatio() {
		double ratio = 0.0;
		if (getDesiredWidth() > 0 && getDesiredHeight() > 0) {
			ratio = getDesiredWidth() / getDesiredHeight();
		}
		return ratio;
	}
}
