package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraphObject;

/**
 * An obstacle representing one side of a node.
 */
class NodeObstacle extends Obstacle 
{

	/**
	 * The {@link TSDNode} that this obstacle represents.
	 */
	private TSDNode node;

	/**
	 * The side of the node that this represents. This should be one of
	 * {@link #SIDE_START} and {@link #SIDE_END}.
	 */
	private int side;

	/**
	 * Constant for {@link #getSide()} implying the first side of the node,
	 * depending on direction of sweep.
	 */
	final static int SIDE_START = 0;

	/**
	 * Constant for {@link #getSide()} implying the last side of the node,
	 * depending on direction of sweep.
	 */
	final static int SIDE_END = 1;

	/**
	 * Constructs a new obstacle representing a node.
	 * 
	 * @param node the {@link TSDNode} that this obstacle represents.
	 * @param side one of {@link #SIDE_START} or {@link #SIDE_END}.
	 * @param direction the direction of the sweep, from 0 to 3.
	 * @param margin the margin added to both ends of the interval.
	 */
	NodeObstacle(TSDNode node, int side, int direction, double margin) 
	{
		this.node = node;
		this.side = side;

		// Are we sweeping vertically?
		if ((direction != 0)
				&& (direction != 2)) 
		{

			// The margin widens the interval only, not the position, so the clearance test still
			// measures from the node's real edge.
			setMin(node.getLeft() - margin);
			setMax(node.getRight() + margin);

			// Which side counts as the start depends on direction: for 1 it is the bottom and for
			// 3 the top, and likewise for 0 and 2 with left and right.
			if (((direction == 1) && (side == SIDE_START))
					|| ((direction == 3) && (side == SIDE_END))) 
			{
				setPosition(node.getBottom());
			} else 
			{
				setPosition(node.getTop());
			}
		} 
		else 
		{
			setMin(node.getBottom() - margin);
			setMax(node.getTop() + margin);

			if (((direction == 0) && (side == SIDE_START))
					|| ((direction == 2) && (side == SIDE_END))) 
			{
				setPosition(node.getLeft());
			} else 
			{
				setPosition(node.getRight());
			}
		}
	}

	/**
	 * Gets the {@link TSDNode} represented by this obstacle.
	 */
	TSDNode getNode() 
	{
		return node;
	}

	/**
	 * Gets the side of the node that this represents. This should be one of
	 * {@link #SIDE_START} or {@link #SIDE_END}.
	 */
	int getSide() 
	{
		return side;
	}

	/**
	 * Gets the node represented by this obstacle.
	 */
	TSGraphObject getGraphObject() 
	{
		return node;
	}
}
