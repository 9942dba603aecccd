package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * Models the parameters necessary to calculate node rank data (layers), based
 * on a number of aspects, including number of nodes.
 */
public class LayeringParameters extends LayoutData {

	/**
	 * Must be set before use; IntervalLayering reads it without a null check.
	 */
	private List nodes = null;
	/**
	 * The default orientation 3 is treated as vertical by IntervalLayering.
	 */
	private int orientation = 3;
	/**
	 * Only 1 and 2 express a preference; any other value means none.
	 */
	private int side = 0;

	/**
	 * Sets the nodes to layer.
	 * 
	 * @param nodes_
	 *            A list of TSDNode objects.
	 */
	public void setNodes(List nodes_) {
		nodes = nodes_;
	}

	/**
	 * @return the list of nodes.
	 */
	List getNodes() {
		return nodes;
	}

	/**
	 * Sets the orientation of the layout.
	 * 
	 * @param orientation_
	 *            The orientation.
	 */
	public void setOrientation(int orientation_) {
		orientation = orientation_;
	}

	/**
	 * @return the orientation of the layout.
	 */
	int getOrientation() {
		return orientation;
	}

	/**
	 * 
	 * @param side_
	 *            The placement preference.
	 */
	public void setSide(int side_) {
		side = side_;
	}

	/**
	 * 
	 * @return the placement preference.
	 */
	int getSide() {
		return side;
	}
}
