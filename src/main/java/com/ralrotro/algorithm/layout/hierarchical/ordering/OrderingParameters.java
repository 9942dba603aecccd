package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.graph.TSNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Parameters of the ordering constraint builder.
 */
public class OrderingParameters extends LayoutContextBase {

	/**
	 * The default orientation 3 counts as vertical.
	 */
	private int orientation = 3;

	public void setOrientation(int orientation_) {
		orientation = orientation_;
	}

	int getOrientation() {
		return orientation;
	}

	private List order = Collections.EMPTY_LIST;

	/**
	 * 
	 * @param order_ - a List of constraints.
	 */
	public void setOrder(List order_) {
		order = order_;
	}

	/**
	 * 
	 * @return A List of constraints.
	 */
	List getOrder() {
		return order;
	}

	private Map positions = Collections.EMPTY_MAP;

	/**
	 * Sets the map from each node to its position.
	 * 
	 * @param positions_ A map from node to Integer position.
	 */
	public void setPositions(Map positions_) {
		positions = positions_;
	}

	/**
	 * Specified node's (node_) position in the layout.
	 * 
	 * @param node_ The node for which the position is requested.
	 * @return Position in layout.
	 */
	int getPosition(TSNode node_) {
		// Throws if the node has no position, because the null value is unboxed.
		return ((Integer) positions.get(node_)).intValue();
	}
}
