package com.ralrotro.drawing.geometry;

/**
 * TSSegment is a class used to represent segments of lines, that is, lines
 * between two locations in space, in the 2-dimensional plane. A segment is
 * represented by two points (x1,y1) and (x2,y2) specifying its ends.
 */
public class TSSegment extends TSConstSegment {

	// ========================================================================
	// Constructors
	// ========================================================================

	/**
	 * Initializes to a zero line (0.0, 0.0, 0.0, 0.0).
	 */
	public TSSegment() {
		// Both end points are at the origin, so the segment has zero length.
		super(0.0d, 0.0d, 0.0d, 0.0d);
	}

	/**
	 * Initializes to line specified by points (x1, y1) and (x2, y2).
	 * 
	 * @param x1
	 *            The x-coordinate of the first point.
	 * @param y1
	 *            The y-coordinate of the first point.
	 * @param x2
	 *            The x-coordinate of the second point.
	 * @param y2
	 *            The y-coordinate of the second point.
	 */
	public TSSegment(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	/**
	 * Initializes to line specified by start and end points.
	 * 
	 * @param p1
	 *            One end of the line.
	 * @param p2
	 *            Other end of the line.
	 */
	public TSSegment(TSConstPoint p1, TSConstPoint p2) {
		super(p1, p2);
	}

	// ========================================================================
	// Methods
	// ========================================================================

	/**
	 * Set the location and size of the line to the specified start and end
	 * points.
	 * 
	 * @param p1
	 *            The start of the line.
	 * @param p2
	 *            The end of the line.
	 */
	public void setLine(TSPoint p1, TSPoint p2) {
		// The coordinates are copied out, so the segment keeps no reference to the given points.
		setLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	/**
	 * Sets the location and size of the line to the specified coordinates.
	 * 
	 * @param x
	 *            The x-coordinate of the start point of the segment.
	 * @param y
	 *            The y-coordinate of the start point of the segment.
	 * @param width
	 *            The x-coordinate of end point of the segment.
	 * @param height
	 *            The y-coordinate of end point of the segment.
	 */
	public void setLine(double x, double y, double width, double height) {
		// Despite the parameter names, width and height are stored as the end point coordinates x2
		// and y2 directly, not as extents added to x and y.
		x1 = x;
		y1 = y;
		x2 = width;
		y2 = height;
	}

}
