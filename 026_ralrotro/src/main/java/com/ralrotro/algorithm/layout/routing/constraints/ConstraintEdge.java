package com.ralrotro.algorithm.layout.routing.constraints;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * This class abstracts an edge object.
 */
public class ConstraintEdge extends TSEdge
{
	/**
	 * Constructor.
	 */
	public ConstraintEdge()
	{
	}

	/**
	 * Returns the spacing.
	 */
	public double getSpacing()
	{
		return spacing;
	}

	/**
	 * Sets the spacing.
	 */
	public void setSpacing( double value )
	{
		// NaN is reserved to mean unset, so it cannot be set as a spacing.
		TSSystem.tsAssert(!Double.isNaN(value));
		spacing = value;
	}

	/**
	 * Clears the spacing.
	 */
	public void clearSpacing()
	{
		// NaN marks the spacing as unset; reading it anywhere in arithmetic will give NaN.
		spacing = Double.NaN;
	}

	/**
	 * Checks if the spacing attribute is unset.
	 */
	public boolean isSpacingUnset()
	{
		return Double.isNaN(spacing);
	}

	private double spacing = Double.NaN;
}
