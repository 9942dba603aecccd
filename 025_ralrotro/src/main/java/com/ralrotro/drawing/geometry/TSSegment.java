package com.ralrotro.drawing.geometry;

/**
 * Represents a line segment by storing the coordinates of its end points.
 *
 * <p>
 * The <code>TSSegment</code> class represents a 2D line segment. A line segment
 * is defined by the coordinates of its two end points. The coordinates are
 * stored as double precision floating-point values.
 * </p>
 *
 * @see TSConstSegment
 */
public class TSSegment extends TSConstSegment {
    
    
    /**
     * Constructor. Constructs a line segment of the specified coordinates.
     *
     * @param newx1 specify the X coordinate value of one end point.
     *
     * @param newy1 specify the Y coordinate value of one end point.
     *
     * @param newx2 specify the X coordinate value of the other end point.
     *
     * @param newy2 specify the Y coordinate value of the other end point.
     */
    public TSSegment(
        double newx1, double newy1, double newx2, double newy2) {
        super(newx1, newy1, newx2, newy2);
    }
    
    /**
     * Constructor. Constructs a line segment whose end points lie at
     * the specified points.
     *
     * @param p1 the first end points.
     *
     * @param p2 the second end points.
     */
    public TSSegment(TSConstPoint p1, TSConstPoint p2){
        super(p1, p2);
    }

    /**
     * Constructor. Constructs a line segment of no displacement and initialized
     * to (0, 0).
     */
    public TSSegment() {
        super(0.0, 0.0, 0.0, 0.0);
    }
    
    /**
     * Sets the end points of this line segment.
     *
     * @param lineStart the start point of the line.
     *
     * @param lineEnd the end point of this line.
     */
    public void setLine(TSPoint lineStart, TSPoint lineEnd) {
        // Only the coordinates are copied. The points passed in are not retained, so later changes
        // to them do not affect this segment.
        setLine(
            lineStart.getX(), lineStart.getY(),
            lineEnd.getX(), lineEnd.getY());
    }
    
    /**
     * Sets the end points of this line segment.
     *
     * @param newx1 X coordinate of the first end point.
     *
     * @param newy1 Y coordinate of the first end point.
     *
     * @param newx2 X coordinate of the second end point.
     *
     * @param newy2 Y coordinate of the second end point.
     */
    public void setLine(
        double newx1, double newy1, double newx2, double newy2) {
        // The end points are stored exactly as given: no ordering or normalization is applied, and
        // equal points give a zero-length segment.
        x1 = newx1; y1 = newy1; x2 = newx2; y2 = newy2;
    }

}
