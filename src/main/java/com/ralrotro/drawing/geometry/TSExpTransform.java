package com.ralrotro.drawing.geometry;

import com.ralrotro.util.TSSystem;

import java.io.Serializable;

/**
 * An extendible coordinate system transformation (TSExpTransform). A transformation
 * is a function f: X -> Y which maps points in coordinate system X into
 * corresponding points in coordinate system Y. If x = (x<sub>1</sub>,
 * x<sub>2</sub>) in X and y = (y<sub>1</sub>, y<sub>2</sub>) is the image
 * of x in Y, then y = f(x) is given by equations y<sub>1</sub> =
 * scaleX*x<sub>1</sub> + offsetX and y<sub>2</sub> = scaleY*x<sub>2</sub>
 * + offsetY. Parameters scaleX and scaleY are the "x" and "y" components,
 * respectively, of the magnification scaling transformation. The transformation
 * has also horizontal and vertical shifting components represented by offsetX
 * and offsetY.
 */
public class TSExpTransform implements Cloneable, Serializable
{
    /**
	 * The "x" component of a magnification scaling transformation.
	 */
    double scaleX;

	/**
	 * The "y" component of a magnification scaling transformation.
	 */
    double scaleY;

    /**
	 * The vertical shifting component.
	 */
    double offsetY;

    /**
	 * The horizontal shifting component.
	 */
    double offsetX;


	/**
	 * Creates a <tt>TSExpTransform</tt> object and initializes both scales to 1
	 * and shifting components to 0 (set at the origin).
	 */
    public TSExpTransform()
    {
    	setScaleX(1);
    	setScaleY(1);
    	setOffsetX(0);
    	setOffsetY(0);
    }


    // -----------------------------------------------------------------
	//               --- Forward Transformation ---
	//
	//  These methods perform a forward application of the transform
    // -----------------------------------------------------------------


	/**
	 * Performs a forward transformation of the "x" component.
	 * @param inX The x value to transform.
	 * @return The transformed x value.
	 * @see #transformY(double)
	 * @see #transformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #transformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 * @see #transformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 */
	public double transformX(double inX)
    {
		 return (inX * getScaleX()) + getOffsetX();
    }


	/**
	 * Performs a forward transformation of the "y" component.
	 * @param inY The y value to transform.
	 * @return The transformed y value.
	 * @see #transformX(double)
	 * @see #transformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #transformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 * @see #transformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 */
	public double transformY(double inY)
    {
		 return (inY * getScaleY()) + getOffsetY();
    }


	/**
	 * Performs a forward transformation of a point.
	 * @param inSrcPt A constant point object representing the source
	 * point before it is transformed.
	 * @param inDstPt A point object which receives the transformed point.
	 * @see #transformX(double)
	 * @see #transformY(double)
	 * @see #transformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 * @see #transformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 */
	public void transformPoint(TSConstPoint inSrcPt, TSPoint inDstPt)
    {
        inDstPt.setLocation(( inSrcPt.getX() * getScaleX()) + getOffsetX(),
                            ( inSrcPt.getY() * getScaleY()) + getOffsetY());
    }


	/**
	 * Performs a forward transformation of a size object.
	 * @param inSrcSize A constant size object representing the source size
	 * before it is transformed.
	 * @param inDstSize A size object which receives the dimensions of the
	 * transformed size object.
	 * @see #transformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #transformX(double)
	 * @see #transformY(double)
	 * @see #transformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 */
	public void transformSize(TSConstSize inSrcSize, TSSize inDstSize)
    {
        // Sizes use the absolute scale, so a negative (mirroring) scale still gives non-negative
        // dimensions. Offsets do not apply to sizes.
        inDstSize.setSize( inSrcSize.getWidth() * Math.abs(getScaleX()),
                           inSrcSize.getHeight() * Math.abs(getScaleY())
                             );
    }


	/**
	 * Performs a forward transformation of a rectangular area.
	 * @param inSrcRect A constant rectangle representing the source area
	 * before it is transformed.
	 * @param inDstRect A rectangle object which receives the geometry of the
	 * transformed area.
	 * @see #transformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 * @see #transformX(double)
	 * @see #transformY(double)
	 * @see #transformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 */
	public void transformRect(TSConstRect inSrcRect, TSRect inDstRect)
    {
        // With a negative scale the left edge maps past the right edge, because the edges are
        // mapped as given and are not swapped.
        inDstRect.setBounds( inSrcRect.getLeft() * scaleX + offsetX,
                             inSrcRect.getBottom() * scaleY + offsetY,
                             inSrcRect.getRight() * scaleX + offsetX,
                             inSrcRect.getTop() * scaleY + offsetY );
    }


    // ------------------------------------------------------------------
	//              --- Inverse Transformation ---
	//
	//  These methods perform the inverse of the transform function
    // -------------------------------------------------------------------


	/**
	 * Performs an inverse transformation of the "x" component.
	 * @param inX The x value to transform.
	 * @return The transformed x value.
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformWidth(double)
	 * @see #inverseTransformHeight(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public double inverseTransformX(double inX)
    {
        double sReturn = Double.NaN;
        // A zero scale has no inverse, so NaN is returned instead of infinity.
        if (getScaleX() != 0)
        {
        	sReturn = (inX - getOffsetX()) / getScaleX();
        }
        return sReturn;
    }


	/**
	 * Performs an inverse transformation of the "y" component.
	 * @param inY The y value to transform.
	 * @return The transformed y value.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformWidth(double)
	 * @see #inverseTransformHeight(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public double inverseTransformY(double inY)
    {
        double sReturn = Double.NaN;
        if (getScaleY() != 0)
        {
        	sReturn = (inY - getOffsetY()) / getScaleY();
        }
        return sReturn;
    }


	/**
	 * Performs an inverse transformation of a point.
	 * @param inSrcPt A constant point representing the source
	 * point before it is transformed.
	 * @param inDstPt A point object which receives the transformed point.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformWidth(double)
	 * @see #inverseTransformHeight(double)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public void inverseTransformPoint(TSConstPoint inSrcPt, TSPoint inDstPt)
    {
        inDstPt.setLocation(inverseTransformX(inSrcPt.getX()),
                            inverseTransformY(inSrcPt.getY()));
    }


	/**
	 * Performs an inverse transformation of a width.
	 * @param inWidth The width to transform.
	 * @return The transformed width value.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformHeight(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public double inverseTransformWidth(double inWidth)
    {
        double sReturn = Double.NaN;
        if (getScaleX() != 0)
        {
        	// The absolute scale keeps the width non-negative under mirroring. The result is NaN
        	// when scaleX is 0.
        	sReturn = inWidth / Math.abs(getScaleX());
        }
        return sReturn;
    }


	/**
	 * Performs an inverse transformation of a height.
	 * @param inHeight The height to transform.
	 * @return The transformed height value.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformWidth(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public double inverseTransformHeight(double inHeight)
    {
        double sReturn = Double.NaN;
        if (getScaleY() != 0)
        {
        	sReturn = inHeight / Math.abs(getScaleY());
        }
        return sReturn;
    }


	/**
	 * Performs an inverse transformation of a size object.
	 * @param inSrcSize A constant size object representing the source size
	 * before it is transformed.
	 * @param inDstSize A size object which receives the dimensions of the
	 * transformed size object.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformRect(com.ralrotro.drawing.geometry.TSConstRect, com.ralrotro.drawing.geometry.TSRect)
	 */
	public void inverseTransformSize(TSConstSize inSrcSize, TSSize inDstSize)
    {
        inDstSize.setSize(inverseTransformWidth(inSrcSize.getWidth()),
                          inverseTransformHeight(inSrcSize.getHeight()));
    }


	/**
	 * Performs an inverse transformation of a rectangular area.
	 * @param inSrcRect A constant rectangle representing the source area
	 * before it is transformed.
	 * @param inDstRect A rectangle object which receives the geometry of the
	 * transformed area.
	 * @see #inverseTransformX(double)
	 * @see #inverseTransformY(double)
	 * @see #inverseTransformPoint(com.ralrotro.drawing.geometry.TSConstPoint, com.ralrotro.drawing.geometry.TSPoint)
	 * @see #inverseTransformSize(com.ralrotro.drawing.geometry.TSConstSize, com.ralrotro.drawing.geometry.TSSize)
	 */
	public void inverseTransformRect(TSConstRect inSrcRect, TSRect inDstRect)
    {
        // Each edge is inverted on its own, so a zero scale turns the matching edges into NaN.
        inDstRect.setBounds(inverseTransformX(inSrcRect.getLeft()),
                            inverseTransformY(inSrcRect.getBottom()),
                            inverseTransformX(inSrcRect.getRight()),
                            inverseTransformY(inSrcRect.getTop()));
    }


    // -------------------------------------------------------------------
    //                 --- Scale Factor Methods ---
    //
    //  Get/Set methods relating to the Scale Factor
    // -------------------------------------------------------------------


	/**
	 * Returns the "x" component of the transformation.
	 * @return The "x" component of the transformation.
	 * @see #getScaleY()
	 */
	public double getScaleX()
	{
		return scaleX;
	}

		
	/**
	 * Returns the "y" component of the transformation.
	 * @return The "y" component of the transformation.
	 * @see #getScaleX()
	 */
	public double getScaleY()		
	{
		return scaleY;
	}

	
	/**
	 * Sets the magnification-scaling value for a scaling transformation.
	 * @param inScale The scaling value.
	 */
	public void setScale(double inScale)
	{
		setScaleX(inScale);
		setScaleY(inScale);
	}
	
	
	/**
	 * Sets a value of the magnification-scaling component along the x axis.
	 * @param inScaleX The value of the magnification-scaling component along the
	 * x axis.
	 */
	public void setScaleX(double inScaleX)
	{
		scaleX = inScaleX;
	}
	
	
	/**
	 * Sets a value of the magnification-scaling component along the y axis.
	 * @param inScaleY The value of the magnification-scaling component along the
	 * y axis.
	 */
	public void setScaleY(double inScaleY)
	{
		scaleY = inScaleY;
	}

	
	/**
	 * Magnifies the transformation along the x axis.
	 * @param inDelta The magnification-scaling delta.
	 */
	public void magnifyX(double inDelta)
	{
		// The factor multiplies only the scale and leaves the offset unchanged, so the image
		// shifts relative to the offset point.
		scaleX *=inDelta;
	}
	

	/**
	 * Magnifies the transformation along the y axis.
	 * @param inDelta The magnification-scaling delta.
	 */
	public void magnifyY(double inDelta)	
	{
		scaleY *=inDelta;
	}

	
	/**
	 * Applies a magnification factor to both axes. 
	 * @param inDelta The magnification-scaling delta.
	 */
	public void magnify(double inDelta)
	{
		magnifyX(inDelta);
		magnifyY(inDelta);
	}


    // -------------------------------------------------------------------
    //                 --- Offset Methods ---
    //
    //  Get/Set methods relating to the Axis Offsets
    // -------------------------------------------------------------------


	/**
	 * Returns the value of the X-axis offset.
	 * @return The value of the X-axis offset.
	 */
	public double getOffsetX()
	{
		return offsetX;
	}

	
	/**
	 * Returns the value of the Y-axis offset.
	 * @return The value of the Y-axis offset.
	 */
	public double getOffsetY()
	{
		return offsetY;
	}

	
	/**
	 * Sets the value of a X-axis offset.
	 * @param inOffsetX The value of a X-axis offset.
	 */
	public void setOffsetX(double inOffsetX)
	{
		offsetX = inOffsetX;
	}	

	
	/**
	 * Sets the value of a Y-axis offset.
	 * @param inOffsetY The value of a Y-axis offset.
	 */
	public void setOffsetY(double inOffsetY)
	{
		offsetY = inOffsetY;
	}	
	
	
	/**
	 * Shifts the origin of the X-axis.
	 * @param inDelta The shifting delta. 
	 */
	public void shiftX(double inDelta)
	{
		offsetX +=inDelta;
	}
	

	/**
	 * Shifts the origin of the Y-axis.
	 * @param inDelta The shifting delta. 
	 */
	public void shiftY(double inDelta)	
	{
		offsetY +=inDelta;
	}	


	/**
	 * Shifts the origins of both axes.
	 * @param inDelta The shifting delta. 
	 */
	public void shift(double inDelta)
	{
		shiftX(inDelta);
		shiftY(inDelta);
	}
	
	
	// -------------------------------------------------------------------
	//                    --- Composition Methods ---
	//
	//  Methods for building composite tranformations (concatenate the
	//  the transformations)
	// -------------------------------------------------------------------	


	/**
	 * Concatenates two transforms to create a third. Receives two 
	 * transform objects and returns a new <tt>TSExpTransform</tt> 
	 * object which is the result of the concatenation.
	 * @param inTrans1 The first transform to be concatenated.
	 * @param inTrans2 The second transform to be concatenated.
	 * @return A new <tt>TSExpTransform</tt> object as the 
	 * result of concatenation.
	 */
	public static TSExpTransform compose(TSExpTransform inTrans1, TSExpTransform inTrans2)
	{
		TSExpTransform retTrans = null;
		
        // clone the first transform
        retTrans = (TSExpTransform)inTrans1.clone();
		
		// compose the second transform with the temporary
		retTrans.compose(inTrans2);
		
		return retTrans;
	}	

	
	/**
	 * Composes this transform with the specified one: the result applies
	 * this transform first and then the specified one.
	 * @param inTrans The transform to compose with this one.
	 */	
	public void compose(TSExpTransform inTrans)
	{

        // Scales multiply, and this offset is scaled by the other scale before the other offset
        // is added, which matches applying this transform and then inTrans. Example: scale 2,
        // offset 3 composed with scale 4, offset 5 gives scale 8, offset 17.
        double sScale0 = getScaleX() * inTrans.getScaleX();
        double sScale2 = getScaleY() * inTrans.getScaleY();
        double sOffset0 = getOffsetX() * inTrans.getScaleX() + inTrans.getOffsetX();
        double sOffset2 = getOffsetY() * inTrans.getScaleY() + inTrans.getOffsetY();
        // All four products and sums are computed before any setter runs, so inTrans may be this
        // object itself.
        setScaleX(sScale0);
        setScaleY(sScale2);
        setOffsetX(sOffset0);
        setOffsetY(sOffset2);
	}


	// -------------------------------------------------------------------
	//               --- Equality / Hashing Methods ---
	// -------------------------------------------------------------------	


	/**
	 * Indicates whether this class is equal to the other object.
	 * @param inObject The second object against which to compare first 
	 * object.
	 * @return True only if the object is a transform and its scales and
	 * offsets match the scales and offsets of this transform.
	 */
	public boolean equals(Object inObject)
	{
		boolean bRet = false;
        if (inObject instanceof TSExpTransform)
        {
            boolean bResultPos = false;

            // make sure the scales and offsets are the same
			TSExpTransform trans = (TSExpTransform)inObject;
            // Exact double comparison. Transforms built by different paths can differ by rounding
            // and then compare unequal.
            if ( (trans.getScaleX() == getScaleX()) &&
                  (trans.getScaleY() == getScaleY()) &&
                  (trans.getOffsetX() == getOffsetX()) &&
                  (trans.getOffsetY() == getOffsetY()) )
            {
                bResultPos = true;
            }

			bRet = bResultPos;
		}
		return bRet;
	}


	/**
	 * Returns a hash code value for the transformation. This method is 
	 * supported for the benefit of hashtables such as those provided by
	 * {@link java.util.Hashtable}.
	 * @return A hash value of the transformation.
	 */
	public int hashCode()
	{
		// converting to bits
		long sBits1 = Double.doubleToLongBits(scaleX);
		long sBits2 = Double.doubleToLongBits(scaleY);	
		long sBits3 = Double.doubleToLongBits(offsetX);
		long sBits4 = Double.doubleToLongBits(offsetY);		
		
		// shifting over 32 bits (int size) and xoring
		return (int)(sBits1 ^ ( sBits1 >>> 32))       ^
				(int)(sBits2 ^ ( sBits2 >>> 32)) >>> 8 ^
				(int)(sBits3 ^ ( sBits3 >>> 32)) >>> 16^ 
				(int)(sBits4 ^ ( sBits4 >>> 32)) >>> 24;					
	}		
	
	
	// -------------------------------------------------------------------
	//                    --- Debugging Methods ---
	// -------------------------------------------------------------------		
	

	/**
	 * Returns a string representation of the transform object.
	 * @return The string containing the class name followed by the
	 * scales and offsets, one per line.
	 */
	public String toString()
    {		
		StringBuffer sReturn = new StringBuffer();
		sReturn.append(this.getClass().getName());
		sReturn.append(TSSystem.eol);
	
		sReturn.append("{");
		sReturn.append(TSSystem.eol);
		
		
		sReturn.append("\t");
		sReturn.append("scaleX");
		sReturn.append(" = ");
		sReturn.append(getScaleX());
		sReturn.append(TSSystem.eol);
		
		sReturn.append("\t");
		sReturn.append("scaleY");
		sReturn.append(" = ");
		sReturn.append(getScaleY());
		sReturn.append(TSSystem.eol);
		
		sReturn.append("\t");
		sReturn.append("offsetX");
		sReturn.append(" = ");
		sReturn.append(getOffsetX());
		sReturn.append(TSSystem.eol);
		
		sReturn.append("\t");
		sReturn.append("offsetY");
		sReturn.append(" = ");
		sReturn.append(getOffsetY());
		sReturn.append(TSSystem.eol);			
		
		sReturn.append("}");

		return sReturn.toString();
	}
	


	
	// -------------------------------------------------------------------
	//                    --- Dynamic Creation Methods ---	
	// -------------------------------------------------------------------	
	

    /**
	 * Implements or overrides <tt>clone()</tt> in class <tt>Object</tt>.
	 * @return A copy of the current <tt>TSExpTransform</tt> object.
	 */
	public Object clone()
	{
		TSExpTransform obj = null;
		try
		{
		    // A shallow copy is enough, because all the state is primitive doubles.
		    obj = (TSExpTransform)super.clone();

		}
		catch (CloneNotSupportedException e) // should never happen
		{
			throw new InternalError(e.getMessage());
		}

		return obj;		
	}


    /**
	 * Copies the specified object into this object.  Method is provided
	 * so that user doesn't have to use non-portable java <tt>clone()</tt>
	 * method.
	 * @param inObject The object to be copied.
	 */
	public void copy(Object inObject)
	{
        // Throws ClassCastException when inObject is not a TSExpTransform.
        TSExpTransform sObj = (TSExpTransform)inObject;
		this.scaleX = sObj.scaleX;
		this.scaleY = sObj.scaleY;
		this.offsetX = sObj.offsetX;
		this.offsetY = sObj.offsetY;
	}


}
