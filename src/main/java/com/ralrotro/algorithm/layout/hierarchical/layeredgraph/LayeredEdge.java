package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderedPoint;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.graph.TSEdge;

/**
 * The {@code LayeredEdge} class is a special type of edge used in the layered
 * graph.
 * <p>
 * It mantains a list of points for positions in nodes above and below the edge
 * and a reference to the drawn edge. Also defines if that edge was flipped.
 */

public class LayeredEdge extends TSEdge {

	/**
	 * Member Objects.
	 */

	/**
	 * A reference to the drawn edge that this edge corresponds to.
	 */
	private TSDEdge drawnEdge = null;

	/**
	 * Is the edge pointing upwards or downwards.
	 */
	private boolean flipped = false;

	/**
	 * The lists that hold the positions for nested
	 * edges, for representing up and down connecting orientation.
	 */
	private OrderedPoint upList = new OrderedPoint();
	/**
	 * Both lists start empty and non-null, so callers can read them before any setter runs; the
	 * setters store the given object itself, so null is kept as is.
	 */
	private OrderedPoint downList = new OrderedPoint();

	/**
	 * Gets the <i>flipped</i> parameter.
	 */
	public boolean isFlipped() {
		return flipped;
	}

	/**
	 * Gets the drawn edge associated with this edge.
	 */
	public TSDEdge getDrawnEdge() {
		return drawnEdge;
	}

	/**
	 * Sets the up list for the edge.
	 */
	public void setUpList(OrderedPoint u) {
		// Replaces the reference; the previous list is dropped, not merged.
		upList = u;
	}

	/**
	 * Sets the down list for the edge.
	 */
	public void setDownList(OrderedPoint u) {
		downList = u;
	}

	/**
	 * Gets the up list for the edge.
	 */
	public OrderedPoint getUpList() {
		return upList;
	}

	/**
	 * Gets the down list for the edge.
	 */
	public OrderedPoint getDownList() {
		return downList;
	}

	/**
	 * Sets the drawn edge.
	 */
	void setDrawnEdge(TSDEdge d) {
		// Package-private, so only layered graph code in this package can attach the drawn edge.
		drawnEdge = d;
	}

	/**
	 * Sets the <i>flipped</i> member.
	 */
	void setFlipped(boolean b) {
		// Package-private like setDrawnEdge; outside code can read the flag but not change it.
		flipped = b;
	}
}
