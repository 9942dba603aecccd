package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.graph.TSGraphObject;

/**
 * Represents an obstacle in sweep line algorithms. Provides basic information
 * such as the minimum, maximum, and position.
 * Used in {@link BendSegment} and {@link NodeObstacle}.
 */
abstract class Obstacle 
{
	
	/**
	 * Gets the minimum value of the obstacle interval.
	 */
	double getMin() 
	{
		// min and max are the interval across the sweep; position is the coordinate along it used
		// for sorting and distance.
		return min;
	}

	/**
	 * Sets the minimum value of the obstacle interval.
	 */
	void setMin(double min) 
	{
		this.min = min;
	}

	/**
	 * Gets the maximum value of the obstacle interval.
	 */
	double getMax() 
	{
		return max;
	}

	/**
	 * Sets the maximum value of the obstacle interval.
	 */
	void setMax(double max) 
	{
		this.max = max;
	}

	/**
	 * Gets the position of the obstacle interval.
	 */
	double getPosition() 
	{
		return position;
	}

	/**
	 * Sets the position of the obstacle interval.
	 */
	void setPosition(double position) 
	{
		// Position can change after sorting, as when a shifted segment updates it, so later
		// distance checks see the new value while the order stays the same.
		this.position = position;
	}

	/**
	 * Gets the graph object that this obstacle represents.
	 */
	abstract TSGraphObject getGraphObject();

	/**
	 * The minimum value of the obstacle interval.
	 */
	private double min;

	/**
	 * The maximum value of the obstacle interval.
	 */
	private double max;

	/**
	 * The position of the obstacle interval.
	 */
	private double position;
	
}
