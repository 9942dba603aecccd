package com.ralrotro.drawing.geometry;

/**
 * An interface for geometric shapes used in laying out the graph.
 */
public interface TSShape {

	/**
	 * Tests whether this shape contains the point.
	 * 
	 * @param point
	 *            Point to test.
	 * @return true if the shape contains the point, false otherwise.
	 */
	public boolean contains(TSConstPoint point);

	/**
	 * Tests whether this shape contains the point (x,y).
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @param y
	 *            The y-coordinate of the point.
	 * @return true if the shape contains the point, false otherwise.
	 */
	public boolean contains(double x, double y);

	/**
	 * Tests whether this shape contains the rect.
	 * 
	 * @param rect
	 *            Rectangle to test.
	 * @return true if the shape contains the rectangle, false otherwise.
	 */
	public boolean contains(TSConstRect rect);

	/**
	 * Tests whether this shape contains the given coordinates.
	 * 
	 * @param leftX
	 *            The x-coordinate of the left corner of the rectangle.
	 * @param bottomY
	 *            The y-coordinate of the bottom corner of the rectangle.
	 * @param rightX
	 *            The x-coordinate of the right corner of the rectangle.
	 * @param topY
	 *            The y-coordinate of the top corner of the rectangle.
	 * @return true if the shape contains the rectangle, false otherwise.
	 */
	public boolean contains(double leftX, double bottomY, double rightX,
			double topY);

	/**
	 * Tests whether this shape intersects the rect.
	 * 
	 * @param rect
	 *            Rectangle to test.
	 * @return true if the shape intersects the rectangle, false otherwise.
	 */
	public boolean intersects(TSConstRect rect);

	/**
	 * Tests whether this shape intersects the given coordinates.
	 * 
	 * @param leftX
	 *            The x-coordinate of the left corner of a rectangle.
	 * @param bottomY
	 *            The y-coordinate of the bottom corner of a rectangle.
	 * @param rightX
	 *            The x-coordinate of the right corner of a rectangle.
	 * @param topY
	 *            The y-coordinate of the top corner of a rectangle.
	 * @return true if the shape intersects the rectangle, false otherwise.
	 */
	public boolean intersects(double leftX, double bottomY, double rightX,
			double topY);

	/**
	 * Returns an intersection point between this shape and a given line or
	 * null, if the shape and the line do not intersect.
	 * 
	 * @param line
	 *            The line to intersect the shape with.
	 * @return the intersection point between this shape and the line, null if
	 *         the line doesn't intersect the shape.
	 */
	public TSConstPoint intersection(TSConstSegment line);

	/**
	 * Returns an intersection point between this shape and a given line or
	 * null, if the shape and line do not intersect.
	 * 
	 * @param x1
	 *            The x-coordinate of the start point of the line.
	 * @param y1
	 *            The y-coordinate of the start point of the line.
	 * @param x2
	 *            The x-coordinate of the end point of the line.
	 * @param y2
	 *            The y-coordinate of the end point of the line.
	 * @return the intersection point between this shape and the line, null if
	 *         the line doesn't intersect the shape.
	 */
	public TSConstPoint intersection(double x1, double y1, double x2, double y2);

	/**
	 * Returns the rectangular bounds of this shape.
	 * 
	 * @return the rectangular bounds of this shape.
	 */
	public TSConstRect getBounds();

	/**
	 * Returns the x-coordinate of an intersection of the given line with this
	 * shape.
	 * 
	 * @param x1
	 *            The x-coordinate of the start point of the line.
	 * @param y1
	 *            The y-coordinate of the start point of the line.
	 * @param x2
	 *            The x-coordinate of the end point of the line.
	 * @param y2
	 *            The y-coordinate of the end point of the line.
	 * @return the x-coordinate of the intersection of the line with this
	 *         shape.
	 */
	public double xIntersection(double x1, double y1, double x2, double y2);

	/**
	 * Returns the y-coordinate of an intersection of the given line with this
	 * shape.
	 * 
	 * @param x1
	 *            The x-coordinate of the start point of the line.
	 * @param y1
	 *            The y-coordinate of the start point of the line.
	 * @param x2
	 *            The x-coordinate of the end point of the line.
	 * @param y2
	 *            The y-coordinate of the end point of the line.
	 * @return the y-coordinate of the intersection of the line with this
	 *         shape.
	 */
	public double yIntersection(double x1, double y1, double x2, double y2);

	/**
	 * Returns the coordinate of the left corner of the rectangle.
	 * 
	 * @return the x-coordinate of the left corner of the rectangle.
	 */
	public double getLeft();

	/**
	 * Returns the coordinate of the right corner of the rectangle.
	 * 
	 * @return the x-coordinate of the right corner of the rectangle.
	 */
	public double getRight();

	/**
	 * Returns the coordinate of the top corner of the rectangle.
	 * 
	 * @return the y-coordinate of the top corner of the rectangle.
	 */
	public double getTop();

	/**
	 * Returns the coordinate of the bottom corner of the rectangle.
	 * 
	 * @return the y-coordinate of the bottom corner of the rectangle.
	 */
	public double getBottom();

	/**
	 * Returns the width of the rectangle bounds.
	 * 
	 * @return a width of the rectangle bounds.
	 */
	public double getWidth();

	/**
	 * Returns the height of the rectangle bounds.
	 * 
	 * @return a height of the rectangle bounds.
	 */
	public double getHeight();

}
