package com.ralrotro.drawing.geometry;

/**
 * Allows the geometric representation of an object's shape and outline to
 * be customized.
 * 
 * <p>
 * The methods of <code>TSShape</code> operate on an <i>inner</i> rectangle
 * that is aligned to a bounding rectangle given by an X and Y offset and a
 * width and height scale.
 * </p>
 * 
 * @see TSConstRect
 * @see TSConstSegment
 */
public interface TSShape {
	
	/**
	 * Returns true if this object's inner rectangle contains the specified
	 * point.
	 *
	 * @param pt a point to be compared against the current inner rectangle.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the point is contained in the current
	 * 	inner rectangle, <code>false</code> otherwise.
	 */
	public boolean contains(TSConstPoint pt,
						double xOffset, double yOffset,
						double widthScale, double heightScale);
		
	/**
	 * Determines whether the point defined by x, y lies inside the current
	 * inner rectangle.
	 *
	 * @param x1 the x dimension coordinate of the point.
	 * @param y1 the y dimension coordinate of the point.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the point is contained by the current
	 * 	inner rectangle, <code>false</code> otherwise.
	 */
	public boolean contains(double x1, double y1,
						double xOffset, double yOffset, 
						double widthScale, double heightScale);

	
	/**
	 * Determines whether a rectangle can be contained by
	 * the inner rectangle.
	 * 
	 * @param rect rectangle to compare with this inner rectangle.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the rectangle is contained;
	 * <code>false</code> otherwise.
	 */	
	public boolean contains(TSConstRect rect,
						double xOffset, double yOffset,
						double widthScale, double heightScale);
	
	/**
	 * Determines whether a line segment lies
	 * within the current inner rectangle.
	 *
	 * @param x1 the x dimension coordinate of start of the line segment.
	 * @param y1 the y dimension coordinate of start of the line segment.
	 * @param x2 the x dimension coordinate of end of the line segment.
	 * @param y2 the y dimension coordinate of end of the line segment.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the line segment lies within the current
	 * 	inner rectangle, <code>false</code> otherwise.
	 */
	public boolean contains(
		double x1, double y1, double x2, double y2,
		double xOffset, double yOffset,
		double widthScale, double heightScale);
	
	/**
	 * Determines whether a rectangle intersects the current
	 * inner rectangle.
	 * 
	 * @param rect rectangle to compare with this inner rectangle.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the rectangle intersects; <code>false</code>
	 * otherwise.
	 */
	public boolean intersects(TSConstRect rect,
						double xOffset, double yOffset,
						double widthScale, double heightScale);
	
	/**
	 * Determines whether the current inner rectangle intersects a line segment.
	 * 
	 * @param x1 the x dimension coordinate of start of the line segment.
	 * @param y1 the y dimension coordinate of start of the line segment.
	 * @param x2 the x dimension coordinate of end of the line segment.
	 * @param y2 the y dimension coordinate of end of the line segment.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return <code>true</code> if the intersection exists;
	 * <code>false</code> otherwise.
	 */	
	public boolean intersects(double x1, double y1, double x2, double y2,
							  double xOffset, double yOffset,
							  double widthScale, double heightScale);
	
	/**
	 * Returns the intersection point between the inner rectangle
	 * and a segment.
	 * 
	 * @param segment the segment to test for intersection.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the intersection point.
	 */
	public TSConstPoint intersection(
						TSConstSegment segment,
						double xOffset, double yOffset,
						double widthScale, double heightScale);
	
	/**
	 * Returns the intersection point between the inner rectangle
	 * and a segment.
	 * 
	 * <p>
	 * This method is similar to the
	 * {@linkplain #intersection(TSConstSegment, double, double, double,
	 * double) intersection} method except for the format of arguments.
	 * </p>
	 * 
	 * @param x1 the x dimension coordinate of start of the segment.
	 * @param y1 the y dimension coordinate of start of the segment.
	 * @param x2 the x dimension coordinate of end of the segment.
	 * @param y2 the y dimension coordinate of end of the segment.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the intersection point.
	 */	
	public TSConstPoint intersection(double x1, double y1,
					double x2, double y2, double xOffset, double yOffset,
										double widthScale, double heightScale);
	
	/**
	 * Returns the x-coordinate of the intersection between the current
	 * inner rectangle and the line through the given points.
	 * 
	 * @param x1 the x dimension coordinate of start of the line segment.
	 * @param y1 the y dimension coordinate of start of the line segment.
	 * @param x2 the x dimension coordinate of end of the line segment.
	 * @param y2 the y dimension coordinate of end of the line segment.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the X-coordinate of the intersection point.
	 */
	public double xIntersection(double x1, double y1, double x2, double y2,
                              double xOffset, double yOffset,
							  double widthScale, double heightScale);
	
	/**
	 * Returns the y-coordinate of the intersection between the current
	 * inner rectangle and the line through the given points.
	 * 
	 * @param x1 the x dimension coordinate of start of the line segment.
	 * @param y1 the y dimension coordinate of start of the line segment.
	 * @param x2 the x dimension coordinate of end of the line segment.
	 * @param y2 the y dimension coordinate of end of the line segment.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the Y-coordinate of the intersection point.
	 */
	public double yIntersection(double x1, double y1, double x2, double y2,
                              double xOffset, double yOffset,
						  	  double widthScale, double heightScale);
		
	/**
	 * Returns the distance between a rectangle and the inner
	 * rectangle.
	 * 
	 * @param x1 the x dimension coordinate of one corner of the rectangle.
	 * @param y1 the y dimension coordinate of one corner of the rectangle.
	 * @param x2 the x dimension coordinate of other corner of the rectangle.
	 * @param y2 the y dimension coordinate of other corner of the rectangle.
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the distance.
	 */
	public double distanceToRect(double x1, double y1, double x2, double y2,
                               double xOffset, double yOffset,
								 double widthScale, double heightScale);
	
	/**
	 * Returns the inner rectangle.
	 * 
	 * @return inner rectangle.
	 */	
	public TSConstRect getInnerRect();
	
	/**
	 * Sets the inner rectangle.
	 * 
	 * @param newInnerRect the new inner rectangle to set.
	 * @see #fitBoundingRectToInnerRect(TSConstRect)
	 */	
	public void setInnerRect(TSConstRect newInnerRect);
	
	/**
	 * Gets the current inner rectangle given bounding rectangle parameters.
	 * 
	 * @param xOffset X origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param yOffset Y origin of the bounding rectangle to which the inner
	 * rectangle is aligned to.
	 * @param widthScale a value to scale the inner rectangle-width by.
	 * @param heightScale a value to scale the inner rectangle-length by.
	 * @return the inner rectangle for the given bounding rectangle
	 * parameters.
	 */
	public TSConstRect
		getCurrentInnerRect(double xOffset, double yOffset,
						    double widthScale, double heightScale);
	
	
	/**
	 * Fits the bounding rectangle to the inner rectangle.
	 * 
	 * @param bounds the current bounding rectangle.
	 * @return the fitted bounding rectangle.
	 * @see #getCurrentInnerRect(double, double, double, double)
	 */	
	public TSConstRect fitBoundingRectToInnerRect(TSConstRect bounds);
	
	/**
	 * Sets the name of this shape.
	 *
	 * @param name a name for this shape.
	 */
	public void setName(String name);
	
	/**
	 * Returns the name of this shape.
	 * 
	 * @return the name of this shape.
	 * @see #setName(String)
	 */
	public String getName();
}
