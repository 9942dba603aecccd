package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * The {@code LayeringSettings} class defines input data necessary for the
 * {@code IntervalLayering} algorithm
 * <p>
 * Data is consisted of:
 * <ul>
 * <li> A list of nodes.</li>
 * <li> Direction for arranging nodes in layers.</li>
 * <li> Side of nodes for alignment outside layers.</li>
 * </ul>
 * </p>
 */

public class LayeringSettings extends Copyable {

	/**
	 * Member Objects.
	 */

	/**
	 * A collection of nodes.
	 */
	private List nodes = null;

	/**
	 * The direction used to arrange nodes into layers.
	 */
	private int direction = 3;

	/**
	 * The alignment side of the nodes.
	 */
	private int side = 0;

	/**
	 * Sets the <i>nodes</i> member.
	 */
	public void setNodes(List l) {
		// The list is stored, not copied; IntervalLayering reads it without change and sorts its
		// own copy.
		nodes = l;
	}

	/**
	 * Gets the <i>nodes</i> member.
	 */
	List getNodes() {
		return nodes;
	}

	/**
	 * Sets the <i>direction</i> member.
	 */
	public void setDirection(int d) {
		// Default 3 makes IntervalLayering use the y axis with reversal; 0 and 2 switch to x, 1
		// and 2 turn off reversal.
		direction = d;
	}

	/**
	 * Gets the <i>direction</i> member.
	 */
	int getDirection() {
		return direction;
	}

	/**
	 * Sets the <i>side</i> member.
	 */
	public void setSide(int s) {
		// Default 0 gives no alignment preference; 1 and 2 pick the lower or upper fitting
		// interval, swapped unless reversed.
		side = s;
	}

	/**
	 * Gets the <i>side</i> member.
	 */
	int getSide() {
		return side;
	}

}
