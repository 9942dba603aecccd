package com.ralrotro.drawing.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A <tt>TSConstSpacing</tt> object can define the minimum required distance
 * (usually measured in the horizontal or vertical direction) between visually
 * neighboring objects (or object areas). It can be defined as a constant value,
 * or in proportion to some other measure, or as a combination of both.
 * The parts are retrieved with the <tt>getConstantSpacing()</tt> and
 * <tt>getProportionalSpacing()</tt> methods, and the total with
 * <tt>getCombinedSpacing(double)</tt>.
 */
public class TSConstSpacing implements Cloneable, Serializable
{
	/**
	 * The number' format.
	 */
	static final NumberFormat numberFormat = new DecimalFormat("+0.000;-0.000");

	/**
	 * The constant space between two adjacent objects.
	 * For example, the spacing between two elements that are horizontally
	 * arranged one after another might represent the space between their
	 * light-bounding-boxes, and is measured along the x axis.
	 */
	double constantSpacing;

	/**
	 * The space between two adjacent objects, as a proportion of some other
	 * measure. For instance, the spacing between two text lines could be
	 * given as a "100.0%" of font height.
	 */
	double proportionalSpacing;

	/**
	 * Copy constructor.
	 * @param inSpacing A constant spacing object to copy.
	 */
	public TSConstSpacing(TSConstSpacing inSpacing)
	{
		// The values are copied, so later changes to inSpacing do not affect this object.
		this.constantSpacing      = inSpacing.getConstantSpacing();
		this.proportionalSpacing  = inSpacing.getProportionalSpacing();
	}

	/**
	 * Constructor. Takes two arguments; for instance, if you want to set
	 * minimum spacing to 46 pixels (constant) and 200% (proportional), the
	 * values would be constructed as <tt>TSConstSpacing(46, 2.0)</tt>.
	 * @param inConstantSpacing The minimum space between adjacent objects.
	 * @param inProportionalSpacing The minimum space between objects, in
	 * proportion to some other measure.
	 */
	public TSConstSpacing( double inConstantSpacing,
	                       double inProportionalSpacing )
	{
		this.constantSpacing      = inConstantSpacing;
		this.proportionalSpacing  = inProportionalSpacing;
	}

	/**
	 * Returns the constant spacing.
	 * @return The constant spacing.
	 */
	final public double getConstantSpacing()
	{
		return constantSpacing;
	}

	/**
	 * Calculates and returns the total space between two objects, which may
	 * result from the sum of a constant spacing and some proportional spacing
	 * (for instance, a percentage of their length or some other measure).
	 * @param inValue The measure to base the proportional spacing on.
	 * @return The space between those objects.
	 */
	final public double getCombinedSpacing(double inValue)
	{
		// Example: constant 46, proportional 2.0 and inValue 10 give 46 + 20, which is 66.
		return getConstantSpacing() + (inValue * getProportionalSpacing());
	}

	/**
	 * Returns the proportional spacing.
	 * @return The proportional spacing.
	 */
	public double getProportionalSpacing()
	{
		return proportionalSpacing;
	}

	/**
	 * Implements or overrides <tt>clone()</tt> in class <tt>Object</tt>.
	 * @return A copy of the current <tt>TSConstSpacing</tt> object.
	 */
	public Object clone()
	{
		Object obj = null; // cloned object
		try
		{
			obj = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.getMessage());
		}

		return obj;
	}

	/**
	 * Determines whether this spacing object is equal
	 * to the other specified object.
	 * @param inObject The spacing object to compare with this spacing object.
	 * @return <tt>true</tt> if both objects are the same; otherwise, returns
	 * <tt>false</tt>.
	 */
	public boolean equals(Object inObject)
	{
		boolean returnValue = false;
		if (inObject instanceof TSConstSpacing)
		{
			TSConstSpacing s = (TSConstSpacing)inObject;
			returnValue = (s.getConstantSpacing() == this.getConstantSpacing()) &&
			(s.getProportionalSpacing() == this.getProportionalSpacing());
		}
		return returnValue;
	}

	/**
	 * Returns a hash code value for the spacing. This method is supported
	 * for the benefit of hashtables such as those provided by
	 * {@link java.util.Hashtable}.
	 * @return A hash value of the spacing.
	 */
	public int hashCode()
	{
		/* converting to bits */
		long value1 = Double.doubleToLongBits(this.constantSpacing);
		long value2 = Double.doubleToLongBits(this.proportionalSpacing);

		/* shifting over 32 bits (int size) and xoring */
		return  (int)(value1 ^ (value1 >>> 32)) ^
				(int)(value2 ^ (value2 >>> 32)) >>> 16;
	}

	/**
	 * Returns a string representing the spacing.
	 * @return Constant spacing and proportional spacing of
	 * the spacing object.
	 */
	public String toString()
	{
		// The constant is printed with a sign and three decimals. The proportional value is
		// printed as the raw stored factor followed by "%", so 2.0 prints as "2.0%" rather than
		// "200%".
		return  numberFormat.format(constantSpacing) +
				": " +
				proportionalSpacing +
				"%";
	}

}
