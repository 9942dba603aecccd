package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.util.TSSystem;

/**
 * Indicates the orientation of a shape or point: horizontal, vertical or
 * undefined.
 */
public class Orientation
{
	private int value;


	/**
	 * Private constructor. Instances should be created only as constants.
	 *
	 * @param value
	 *            The value of the new instance.
	 */
	private Orientation(int value) {
		this.value = value;
	}


	/**
	 * Indicates that an object has no orientation or does not have to abide
	 * by any orientation constraints.
	 */
	public final static Orientation UNDEFINED = new Orientation(-1);

	/**
	 * Indicates that an object is horizontal or is horizontally oriented.
	 */
	public final static Orientation HORIZONTAL = new Orientation(0);

	/**
	 * Indicates that an object is vertical or is vertically oriented.
	 */
	public final static Orientation VERTICAL = new Orientation(1);


	/**
	 * Tests if two points are vertically-aligned.
	 */
	public final static boolean isVerticallyAligned(TSConstPoint p1, TSConstPoint p2) {
		// Equal points count as neither vertically nor horizontally aligned, and a null point is
		// never aligned.
		return (p1 != null && p2 != null && p1.getX() == p2.getX() && p1.getY() != p2.getY());
	}

	/**
	 * Tests if two points are horizontally-aligned.
	 */
	public final static boolean isHorizontallyAligned(TSConstPoint p1, TSConstPoint p2) {
		return (p1 != null && p2 != null && p1.getX() != p2.getX() && p1.getY() == p2.getY());
	}

	/**
	 * Tests if two points are either vertically- or horizontally-aligned.
	 */
	public final boolean isAligned(TSConstPoint p1, TSConstPoint p2) {
		return isVerticallyAligned(p1, p2) || isHorizontallyAligned(p1, p2);
	}


	/**
	 * Tests whether this orientation is horizontal or vertical, as opposed to
	 * undefined.
	 *
	 * @return true if this is a horizontal or vertical orientation
	 */
	public final boolean isDefined() {
		// Identity comparison is sufficient because the constructor is private and only the three
		// constants exist.
		return (this != UNDEFINED);
	}

	/**
	 * Returns the variable value of this orientation enum.
	 *
	 * @return The value of this orientation enum.
	 */
	public final int getValue() {
		return value;
	}


	/**
	 * Returns the orientation perpendicular to this one. For example, a
	 * vertical orientation returns a horizontal one.
	 * 
	 * @return The perpendicular orientation; If this orientation is undefined,
	 *         the return value is itself.
	 */
	public final Orientation perpendicular() {
		// Only VERTICAL maps to HORIZONTAL; any other defined instance maps to VERTICAL, and
		// UNDEFINED maps to itself.
		Orientation result = UNDEFINED;

		if (this != UNDEFINED) {
			if (this == VERTICAL) {
				result = HORIZONTAL;
			} else {
				result = VERTICAL;
			}
		}

		return result;
	}

	/**
	 * Rotates this orientation by multiples of 90 degrees.
	 * 
	 * @param turns
	 *            The number of 90-degree turns.
	 * 
	 * @return the rotated orientation
	 */
	public final Orientation rotate(int turns) {
		Orientation result = this;

		// Any odd count, positive or negative, flips the orientation.
		if (turns % 2 != 0) {
			result = perpendicular();
		}

		return result;
	}

	/**
	 * Prints this orientation, optionally followed by a line break.
	 *
	 * @param printSuffix
	 *            Whether a line break should be printed after the value.
	 * @param indent
	 *            The number of levels to indent.
	 */
	public void print(boolean printSuffix, int indent) {
		TSSystem.print("Orien ", indent);

		// UNDEFINED prints only the "Orien " prefix, because the "UNDEF" branch inside this block
		// can never be reached.
		if (isDefined()) {
			if (this == HORIZONTAL) TSSystem.print("H", indent); else
			if (this == VERTICAL) TSSystem.print("V", indent); else
			if (this == UNDEFINED) TSSystem.print("UNDEF", indent); else
				TSSystem.print("NOT VALID", indent);
		}
		
		if (printSuffix) {
			TSSystem.println("", indent);
		}
	}

	/**
	 * Translates this orientation to a string.
	 */   
	 public String toString()
	 {		  
		  String res = "Undefined";
		  if (this == HORIZONTAL) 
		  {
			   res = "Horizontal";
		  }
		  else if (this == VERTICAL) 
		  {
			   res = "Vertical";
		  }
		  
		  return res;
	 }
}
