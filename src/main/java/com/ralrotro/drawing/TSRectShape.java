/*
 * Geometry of an axis-aligned rectangle given by its center and size, shared through an instance
 * made on first use. Containment compares offsets from the center with half the size. A boundary
 * intersection tests the line against each of the four sides and keeps the hit nearest the second
 * point, and the x and y methods take their coordinate from that point. Distance to an area is
 * passed to a TSConstRect built from the same edges.
 */
package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * Represents a rectangle shape, the default shape of nodes.
 * The inner rectangle is the whole bounding box.
 */
public class TSRectShape extends TSAbstractShape
{
    /**
     * Instance of this shape.
     */
    private static TSRectShape instance;

    /**
     * Name of this shape.
     */
    public static final String RECT_SHAPE_NAME = "rectangle";


    /**
     * Constructor.
     */
    public TSRectShape()
    {
        // The name is compared by equals, so every rectangle shape matches on it.
        name = RECT_SHAPE_NAME;
    }


    /**
     * Returns the single instance of TSRectShape.
     *
     * @return  the single instance of TSRectShape.
     */
    public static TSRectShape getInstance()
    {
        // Made on the first call and shared by every later caller.
        if (instance == null)
        {
            instance = new TSRectShape();
        }

        return instance;
    }


    /**
     * Returns true if the given point lies within the rectangle of the
     * given center and size.
     */
    public boolean contains(
        double pointX,
        double pointY,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        // Edges count as inside. With center (0,0) and size 10 by 4, (5,2) is inside and (5.1,0)
        // is not.
        return Math.abs(pointX - centerX) <= width / 2.0 &&
            Math.abs(pointY - centerY) <= height / 2.0;
    }


    /**
     * Returns the point of intersection of the rectangle's boundary and the
     * given line between two points. If there is more than one, the one
     * closest to the second point is returned.
     *
     * @return  the point of intersection, if any; <code>null</code> otherwise.
     */
    public TSConstPoint intersection(
        double x1,
        double y1,
        double x2,
        double y2,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        double left = centerX - width / 2.0;
        double right = centerX + width / 2.0;
        double bottom = centerY - height / 2.0;
        // Top is the center plus half the height, so y grows upward here.
        double top = centerY + height / 2.0;
        // Four segments of four coordinates each: the left, top, right and bottom sides, each
        // starting where the one before ends.
        double[] sides = {
            left, bottom, left, top,
            left, top, right, top,
            right, top, right, bottom,
            right, bottom, left, bottom };
        TSPoint result = null;

        // A step of 4 visits each side once.
        for (int i = 0; i < sides.length; i += 4)
        {
            TSConstPoint candidate = TSConstSegment.intersection(
                sides[i], sides[i + 1], sides[i + 2], sides[i + 3],
                x1, y1, x2, y2);

            // Keeps the hit nearest (x2, y2): if a line ending at (20,0) hits a 10 by 4 box
            // centered at (0,0) at (-5,0) and at (5,0), (5,0) wins. At a corner both sides give
            // the same point, and the strict less-than keeps the first one found.
            if (candidate != null && (result == null ||
                candidate.distanceSquared(x2, y2) < result.distanceSquared(x2, y2)))
            {
                // Kept as a new TSPoint built from the candidate.
                result = new TSPoint(candidate);
            }
        }

        return result;
    }


    /**
     * Returns the x-coordinate of the intersection of the shape's
     * boundary and the given straight line, or NaN if there is none.
     */
    public double xIntersection(
        double x1,
        double y1,
        double x2,
        double y2,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        TSConstPoint p = intersection(x1, y1, x2, y2, centerX, centerY, width, height);

        // Use Double.isNaN to test for no intersection, since NaN never equals itself.
        return p != null ? p.getX() : Double.NaN;
    }


    /**
     * Returns the y-coordinate of the intersection of the shape's
     * boundary and the given straight line, or NaN if there is none.
     */
    public double yIntersection(
        double x1,
        double y1,
        double x2,
        double y2,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        TSConstPoint p = intersection(x1, y1, x2, y2, centerX, centerY, width, height);

        return p != null ? p.getY() : Double.NaN;
    }


    /**
     * Returns the shortest distance from this shape to the given rectangular area.
     */
    public double distanceToRect(
        double left,
        double bottom,
        double right,
        double top,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        // The shape fills its bounding rectangle, so the distance is that rectangle's distance to
        // the area.
        return new TSConstRect(centerX - width / 2.0, centerY - height / 2.0,
            centerX + width / 2.0, centerY + height / 2.0).distanceToRect(
            left, bottom, right, top);
    }


    /**
     * Returns true if the two shapes are the same.
     */
    public boolean equals(Object obj)
    {
        // Any TSRectShape, subclasses included, equals this one when the names match and the inner
        // rectangles have the same geometry, or are both null.
        if (obj instanceof TSRectShape)
        {
            TSConstRect inner = ((TSAbstractShape)obj).getInnerRect();

            return this.getName().equals(((TSAbstractShape)obj).getName()) &&
                ((this.getInnerRect() == null && inner == null) ||
                 (this.getInnerRect() != null && inner != null &&
                  this.getInnerRect().equalGeometry(inner)));
        }
        else
            return false;
    }
}
