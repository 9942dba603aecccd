package com.ralrotro.drawing.geometry;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * A <tt>TSConstSize</tt> object is used to store width and height (of some
 * associated bounding box, usually representing a node or a label). The width
 * and the height values of an element can be retrieved through methods
 * <tt>getWidth()</tt> and <tt>getHeight()</tt>.
 */
public class TSConstSize implements Cloneable, Serializable
{
	/**
	 * Size's width.
	 */
	double width;

	/**
	 * Size's height.
	 */
	double height;

	/**
	 * Copy constructor.
	 */
	public TSConstSize(TSConstSize inSize)
	{
		// A null argument throws NullPointerException here.
		this(inSize.getWidth(), inSize.getHeight());
	}

	/**
	 * Constructor. Receives the width and height values.
	 * @param inWidth The width of the size object.
	 * @param inHeight The height of the size object.
	 */
	public TSConstSize(double inWidth, double inHeight)
	{
		this.width  = inWidth;
		this.height = inHeight;
	}

	/**
	 * Gets the width of the size object.
	 * @return The width of the size object.
	 */
	public final double getWidth()
	{
		return this.width;
	}

	/**
	 * Gets the height of the size object.
	 * @return The height of the size object.
	 */
	public final double getHeight()
	{
		return this.height;
	}


	/**
	 * Implements or overrides <tt>clone()</tt> in class <tt>Object</tt>.
	 * @return A copy of the current <tt>TSConstSize</tt> object.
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
			// This class implements Cloneable, so super.clone() cannot fail here. The catch only
			// turns the checked exception into an error.
			throw new InternalError(e.getMessage());
		}

		return obj;
	}


	/**
	 * Copies the specified object into this object. Method is provided so
	 * that users don't have to used non-portable <tt>Object</tt>
	 * <tt>clone()</tt> method.
	 * @param inObject The object to copy.
	 */
	public void copy(Object inObject)
	{
		// Throws ClassCastException for any other type. The fields are read directly instead of
		// through getters.
		TSConstSize size = (TSConstSize)inObject;
		this.width = size.width;
		this.height = size.height;
	}

	/**
	 * Determines whether this size object is equal to
	 * another size object.
	 * @param inObject A size object to compare this size object with.
	 * @return <tt>true</tt> if both objects are equal; otherwise,
	 * returns <tt>false</tt>.
	 */
	public boolean equals(Object inObject)
	{
		boolean returnValue = false;
		if (inObject instanceof TSConstSize)
		{
			TSConstSize s = (TSConstSize)inObject;
			// Exact == comparison, so NaN widths never match and 0.0 equals -0.0. The hashCode
			// below, however, gives 0.0 and -0.0 different bits.
			returnValue = (s.getWidth() == this.getWidth()) &&
						  (s.getHeight() == this.getHeight());
		}
		return returnValue;
	}

	/**
	 * Returns a hash code value for the size. This method is supported
	 * for the benefit of hashtables such as those provided by
	 * {@link java.util.Hashtable}.
	 * @return A hash value of the size.
	 */
	public int hashCode()
	{
		/* converting to bits */
		long value1 = Double.doubleToLongBits(this.width);
		long value2 = Double.doubleToLongBits(this.height);

		/* shifting over 32 bits (int size) and xoring */
		return  (int)(value1 ^ (value1 >>> 32)) ^
				(int)(value2 ^ (value2 >>> 32)) >>> 16;
	}

	/**
	 * Returns a string representing the size.
	 * @return String representing width and height of the size.
	 */
	public String toString()
	{
		return new StringBuffer().append(width).append(" x ").append(height).toString();
	}
    

	/**
	 * Creates a size object from its string representation, as produced
	 * by <tt>toString()</tt>.
     * @param s A string representing the size.
     * @throws IllegalArgumentException if the specified string cannot be
	 * converted into a size object.
	 * @return The size object described by the string.
	 */
	public static TSConstSize fromString(String s) throws IllegalArgumentException 
	{
		if (s == null) 
		{
			throw new IllegalArgumentException("null size string");
		}
		
		try 
		{
    		// Expects three whitespace-separated tokens, as produced by toString: width, a
    		// separator that is skipped unchecked, and height. Extra tokens are ignored.
    		StringTokenizer tok = new StringTokenizer(s);
			String sWidth = tok.nextToken();
			tok.nextToken();
			String sHeight = tok.nextToken();
			return new TSConstSize (Double.valueOf(sWidth).doubleValue(), 
									Double.valueOf(sHeight).doubleValue());
		} 
		catch (RuntimeException e) 
		{
			throw new IllegalArgumentException("Badly formatted string: " + s);
		}    
    

	}


}
