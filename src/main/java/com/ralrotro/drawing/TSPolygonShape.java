package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSProperty;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Defines a polygon defined by x-y coordinates.
 */
public class TSPolygonShape extends TSAbstractShape
{
    // //////////////////////////////////////////////////////////////////////////
    // constants
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Polygon point set property name.
     */
    public static final String POINTS = "points";

    /**
     * Point list of this polygon.
     */
    List points;


    // //////////////////////////////////////////////////////////////////////////
    // public constructors
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Creates a default TSPolygonShape object.
     * The default shape is the square (0,0), (0,100), (100,100), (100,0)
     */
    public TSPolygonShape()
    {
        // create default polygon with edge length 100
        points = new LinkedList();
        // Vertices are in the owner's unit frame, 0 to 100 on both axes, which contains() and the
        // intersection methods scale to the owner's bounds. The default square fills that whole
        // frame.
        points.add(new TSConstPoint(0.0, 0.0));
        points.add(new TSConstPoint(0.0, 100.0));
        points.add(new TSConstPoint(100.0, 100.0));
        points.add(new TSConstPoint(100.0, 0.0));
    } // end TSPolygonShape().


    /**
     * Creates a polygon from the given list of points.
     *
     * @param points A list of points.
     */
    public TSPolygonShape(List points)
    {
        // Entries that are not TSConstPoint are skipped below, so the count is checked again after
        // filtering. This first check only rejects null and inputs that could never reach two
        // points.
        if (points == null || (points.size() < 2))
        {
            throw new IllegalArgumentException();
        }
        this.points = new Vector();
        Iterator iter = points.iterator();
        Object obj;
        TSConstPoint oldPoint;
        TSConstPoint newPoint;
        while (iter.hasNext())
        {
            obj = iter.next();
            if (obj instanceof TSConstPoint)
            {
                oldPoint = (TSConstPoint)obj;
                // Each point is copied, so later changes to the caller's list or its elements
                // never reach this shape.
                newPoint = new TSConstPoint(oldPoint.getX(), oldPoint.getY());
                this.points.add(newPoint);
            }
        }
        // A list of two or more objects can still leave fewer than two points once the non-point
        // entries are dropped.
        if (this.points.size() < 2)
        {
            throw new IllegalArgumentException();
        }
    } // end TSPolygonShape().


    // //////////////////////////////////////////////////////////////////////////
    // implemented public methods
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Determines if the geometric shape contains the given point.
     *
     * @param px X-coordinate of the test point.
     * @param py Y-coordinate of the test point.
     * @return True if the test point is in the geometric shape's boundary 
     *         region, otherwise false.
     * 
     * @see #contains(TSConstPoint)
     */
    public boolean contains(double px, double py,
        double centerX, double centerY, double width, double height)
    {
        double tempX, tempY;
        {
            // Transform given coordinates into unit coordinates, so that
            // the comparison with the polygon points is done regardless
            // of the bounds' location and size.
            
            tempX = (px - (centerX - width / 2.0)) * 100.0
                / width;
            // Maps the bounds onto 0..100. For example, with left 50 and width 200, px 150
            // gives (150 - 50) * 100 / 200 = 50. A zero width or height makes this an infinity or
            // NaN, and the bounds test below then returns false.
            tempY = (py - (centerY - height / 2.0)) * 100.0
                / height;
        }
        // first of all, test if the point is within bounds
        // aborting immediately in case not.
        if (!(tempX >= 0.0 && tempY >= 0.0 && tempX <= 100.0 && tempY <= 100.0))
        {
            // Points outside the unit square are rejected before the crossing count, so the ray
            // test only runs inside the frame.
            return false;
        }

        // An odd number of crossings of the ray going right from the test point means the point is
        // inside.
        int z = 0; // number of crossings of a ray cast to the right
        double lastOffRayY = 0.0;
        Iterator pathIter = points.iterator();
        TSConstPoint currPoint = null;
        TSConstPoint nextPoint;
        boolean matchFound = false;
        // start at a vertex that does not lie on the ray
        while (pathIter.hasNext())
        {
            currPoint = (TSConstPoint)pathIter.next();
            // The walk starts from a vertex off the ray, so the first edge examined does not begin
            // exactly on the ray.
            if (currPoint.getY() != tempY)
            {
                matchFound = true;
                break;
            }            
        }
        if (!matchFound)
        {
            // Every vertex lies on the ray's line here. The walk starts at the first vertex, and
            // only non-horizontal edges, of which there are none, can count.
            pathIter = points.iterator();
            currPoint = (TSConstPoint)pathIter.next();            
        }
        
        // visit every edge once, wrapping around at the end of the list
        for (Iterator e = points.iterator(); e.hasNext(); e.next())
        {
            // When the list runs out the iterator restarts, so the edge from the last vertex back
            // to the first is also counted. The loop runs exactly points.size() times, once per
            // edge.
            if (pathIter.hasNext())
            {
                nextPoint = (TSConstPoint)pathIter.next();
            }
            else
            {
                pathIter = points.iterator();
                nextPoint = (TSConstPoint)pathIter.next();
            }
            double edx = nextPoint.getX() - currPoint.getX();
            double edy = nextPoint.getY() - currPoint.getY();
            // horizontal edges never cross the ray
            if (edy != 0.0)
            {
                double offX = tempX - currPoint.getX();
                double offY = tempY - currPoint.getY();
                // remember where the path came from before touching the ray
                if (nextPoint.getY() == tempY && nextPoint.getX() >= tempX)
                {
                    // Records the y of the vertex before the path reaches the ray, so the next
                    // edge can tell whether the path crosses the ray there or only touches it.
                    lastOffRayY = currPoint.getY();
                }
                // a vertex on the ray is counted by both of its edges;
                // count it only once when the path crosses the ray there
                if (currPoint.getY() == tempY && currPoint.getX() >= tempX
                    && (lastOffRayY > tempY) != (nextPoint.getY() > tempY))
                {
                    // A vertex on the ray where the path crosses is counted by both the incoming
                    // and the outgoing edge, so one count is taken back. A touching vertex, with
                    // both neighbours on the same side, keeps both counts and so adds nothing to
                    // the parity.
                    z--;
                }
                double ratio = offY / edy;
                // The ray meets the edge where ratio is between 0 and 1, at x = currX + ratio *
                // edx. The crossing counts only if that x is at or to the right of the test point.
                if (ratio >= 0.0 && ratio <= 1.0 && ratio * edx >= offX)
                {
                    z++;
                }
            }
            currPoint = nextPoint;
        }
        
        // The parity of z decides the result. A negative z from the corrections keeps its parity
        // under & 1.
        return ((z & 1) != 0);
    } // end contains().


    /**
     * Computes the intersection of this shape with a line through the two
     * given points. The returned point must lie within this shape. If more
     * than one intersection exists, then the one closest to the second given
     * point is returned.
     *
     * @param line0x
     *            X-coordinate of the first point of the outside line.
     * @param line0y
     *            Y-coordinate of the first point of the outside line.
     * @param line1x
     *            X-coordinate of the second point of the outside line.
     * @param line1y
     *            Y-coordinate of the second point of the outside line.
     * @return A new point containing the coordinates of intersection. If no
     *         intersection exists, null is returned.
     * @see #xIntersection(double,double,double,double)
     * @see #yIntersection(double,double,double,double)
     */
    public TSConstPoint intersection(double line0x, double line0y,
        double line1x, double line1y,
        double centerX, double centerY, double width, double height)
    {
        // At least two vertices are needed to form an edge. This can fail after setProperty
        // replaces the list with a shorter one.
        if (points.size() < 2)
        {
            throw new IllegalStateException(Integer.toString(points.size()));
        }
        TSPoint result = null;
        double stretchx;
        double stretchy;
        double dx;
        double dy;
        {
            // Scale the unit polygon points to the given bounds.
            stretchx = width / 100.0;
            // This maps unit vertices into owner coordinates, the inverse of contains(). For
            // example, a vertex x of 50 with owner left 10 and width 200 gives 10 + 50 * 2 = 110.
            stretchy = height / 100.0;
            dx = centerX - width / 2.0;
            dy = centerY - height / 2.0;
        }
        // The walk begins with the closing edge from the last vertex to the first, so every edge,
        // including the wrap-around one, is tested exactly once.
        TSConstPoint point = (TSConstPoint)(points.get(points.size() - 1));
        double adjoiningX = dx + point.getX() * stretchx;
        double adjoiningY = dy + point.getY() * stretchy;
        for (Iterator iter = points.iterator(); iter.hasNext(); )
        {
            double oppositeX = adjoiningX;
            double oppositeY = adjoiningY;
            point = (TSConstPoint)iter.next();
            adjoiningX = dx + point.getX() * stretchx;
            adjoiningY = dy + point.getY() * stretchy;
            TSConstPoint candidate = TSConstSegment.intersection(oppositeX,
                oppositeY, adjoiningX, adjoiningY, line0x, line0y, line1x,
                line1y);
            if (candidate != null)
            {
                if (result == null)
                {
                    // The result is a fresh mutable copy. Later closer candidates overwrite it in
                    // place, and the candidate points themselves are never kept.
                    result = new TSPoint(candidate);
                }
                else if (candidate.distanceSquared(line1x, line1y)
                    < result.distanceSquared(line1x, line1y))
                {
                    // A tie keeps the earlier candidate, because only a strictly closer point
                    // replaces the result.
                    result.setLocation(candidate);
                }
            }
        }
        return result;
    } // end intersection().


    /**
     * Computes the horizontal intersection of this shape with a line passing
     * through the given points. The returned point must lie within this shape.
     * If more than one intersection exists, then the one closest to the second
     * given point is returned. The Y-coordinate of the returned intersection is
     * ignored.
     *
     * @param line0x
     *            X-coordinate of the first point of the line.
     * @param line0y
     *            Y-coordinate of the first point of the line.
     * @param line1x
     *            X-coordinate of the second point of the line.
     * @param line1y
     *            Y-coordinate of the second point of the line.
     * @return The X-coordinate of intersection. If no intersection exists,
     *         Double.NaN is returned.
     * @see #intersection(double,double,double,double)
     * @see #yIntersection(double,double,double,double)
     */
    public double xIntersection(double line0x, double line0y, double line1x,
        double line1y,
        double centerX, double centerY, double width, double height)
    {
        if (points.size() < 2)
        {
            throw new IllegalStateException(Integer.toString(points.size()));
        }
        double closerX = Double.NaN;
        double stretchx;
        double stretchy;
        double dx;
        double dy;
        {
            // Scale the unit polygon points to the given bounds.
            stretchx = width / 100.0;
            stretchy = height / 100.0;
            dx = centerX - width / 2.0;
            dy = centerY - height / 2.0;
        }
        // The same closing-edge start as intersection(): the last vertex pairs with the first.
        TSConstPoint point = (TSConstPoint)(points.get(points.size() - 1));
        double adjoiningX = dx + point.getX() * stretchx;
        double adjoiningY = dy + point.getY() * stretchy;
        for (Iterator iter = points.iterator(); iter.hasNext(); )
        {
            double oppositeX = adjoiningX;
            double oppositeY = adjoiningY;
            point = (TSConstPoint)iter.next();
            adjoiningX = dx + point.getX() * stretchx;
            adjoiningY = dy + point.getY() * stretchy;
            double candidateX = TSConstSegment.xIntersection(oppositeX,
                oppositeY, adjoiningX, adjoiningY, line0x, line0y, line1x,
                line1y);
            if (!Double.isNaN(candidateX))
            {
                if (Double.isNaN(closerX))
                {
                    closerX = candidateX;
                }
                else
                {
                    // Only the x distance to line1x decides which hit is closer, because the y
                    // value is not returned.
                    double distance0X = Math.abs(line1x - candidateX);
                    double distance1X = Math.abs(line1x - closerX);
                    if (distance0X < distance1X)
                    {
                        closerX = candidateX;
                    }
                }
            }
        }
        return closerX;
    } // end xIntersection().


    /**
     * Computes the vertical intersection of this shape with a line passing
     * through the given points. The returned point must lie within this shape.
     * If more than one intersection exists, then the one closest to the second
     * given point is returned. The X-coordinate of the returned intersection is
     * ignored.
     *
     * @param line0x
     *            X-coordinate of the first point of the line.
     * @param line0y
     *            Y-coordinate of the first point of the line.
     * @param line1x
     *            X-coordinate of the second point of the line.
     * @param line1y
     *            Y-coordinate of the second point of the line.
     * @return The Y-coordinate of intersection. If no intersection exists,
     *         Double.NaN is returned.
     * @see #intersection(double,double,double,double)
     * @see #xIntersection(double,double,double,double)
     */
    public double yIntersection(double line0x, double line0y, double line1x,
        double line1y,
        double centerX, double centerY, double width, double height)
    {
        if (points.size() < 2)
        {
            throw new IllegalStateException(Integer.toString(points.size()));
        }
        double closerY = Double.NaN;
        double stretchx;
        double stretchy;
        double dx;
        double dy;
        {
            // Scale the unit polygon points to the given bounds.
            stretchx = width / 100.0;
            stretchy = height / 100.0;
            dx = centerX - width / 2.0;
            dy = centerY - height / 2.0;
        }
        // The same closing-edge start as intersection(): the last vertex pairs with the first.
        TSConstPoint point = (TSConstPoint)(points.get(points.size() - 1));
        double adjoiningX = dx + point.getX() * stretchx;
        double adjoiningY = dy + point.getY() * stretchy;
        for (Iterator iter = points.iterator(); iter.hasNext(); )
        {
            double oppositeX = adjoiningX;
            double oppositeY = adjoiningY;
            point = (TSConstPoint)iter.next();
            adjoiningX = dx + point.getX() * stretchx;
            adjoiningY = dy + point.getY() * stretchy;
            double candidateY = TSConstSegment.yIntersection(oppositeX,
                oppositeY, adjoiningX, adjoiningY, line0x, line0y, line1x,
                line1y);
            if (!Double.isNaN(candidateY))
            {
                if (Double.isNaN(closerY))
                {
                    closerY = candidateY;
                }
                else
                {
                    // Only the y distance to line1y decides which hit is closer, because the x
                    // value is not returned.
                    double distance0Y = Math.abs(line1y - candidateY);
                    double distance1Y = Math.abs(line1y - closerY);
                    if (distance0Y < distance1Y)
                    {
                        closerY = candidateY;
                    }
                }
            }
        }
        return closerY;
    } // end yIntersection().


    /**
     * Returns the shortest distance from this shape, fitted to the given
     * bounds, to the given rectangular area.
     *
     * @param left Area's left coordinate.
     * @param bottom Area's bottom coordinate.
     * @param right Area's right coordinate.
     * @param top Area's top coordinate.
     * @param centerX Shape's center x-coordinate.
     * @param centerY Shape's center y-coordinate.
     * @param width Shape's width.
     * @param height Shape's height.
     * @return The shortest distance, 0 if the area meets the shape.
     */
    public double distanceToRect(double left, double bottom, double right,
        double top, double centerX, double centerY, double width, double height)
    {
        if (intersects(left, bottom, right, top, centerX, centerY, width, height))
        {
            return 0.0;
        }
        double stretchx = width / 100.0;
        double stretchy = height / 100.0;
        double dx = centerX - width / 2.0;
        double dy = centerY - height / 2.0;
        double distance = Double.MAX_VALUE;
        TSConstPoint point = (TSConstPoint)(points.get(points.size() - 1));
        double adjoiningX = dx + point.getX() * stretchx;
        double adjoiningY = dy + point.getY() * stretchy;
        for (Iterator iter = points.iterator(); iter.hasNext(); )
        {
            double oppositeX = adjoiningX;
            double oppositeY = adjoiningY;
            point = (TSConstPoint)iter.next();
            adjoiningX = dx + point.getX() * stretchx;
            adjoiningY = dy + point.getY() * stretchy;
            distance = Math.min(distance, TSConstRect.distanceToSegment(left, bottom,
                right, top, oppositeX, oppositeY, adjoiningX, adjoiningY));
        }
        return distance;
    } // end distanceToRect().


    /**
     * Copies the settings and points of the given polygon shape into this
     * shape.
     *
     * @param value
     *            The shape to be copied.
     */
    protected void copy(TSAbstractShape value)
    {
        // A value that is not a TSPolygonShape fails the cast below with a ClassCastException.
        super.copy(value);
        TSPolygonShape polygonShape = (TSPolygonShape)value;
        points = new Vector();
        List vertices = polygonShape.points();
        for (Iterator i = vertices.iterator(); i.hasNext(); )
        {
            TSConstPoint point = (TSConstPoint)i.next();
            // Points are copied one by one, so the two shapes never share point objects.
            points.add(new TSConstPoint(point));
        }
    } // end copy().


    /**
     * Returns a string representation of this shape.
     *
     * @return A string representation of this shape.
     */
    public String toString()
    {
        // The format is "[ n  (x, y) (x, y) ... ]", with the count first. buildPointList parses it
        // back, so the two must change together.
        StringBuffer string = new StringBuffer(8 * points.size());
        string.append("[ ");
        string.append(points.size());
        string.append(' ');
        Iterator i = points.iterator();
        while (i.hasNext())
        {
            TSConstPoint p = (TSConstPoint)i.next();
            string.append(" (");
            string.append(p.getX());
            string.append(", ");
            string.append(p.getY());
            string.append(')');
        }
        string.append(" ]");
        return string.toString();
    } // end toString().


    /**
     * Creates a TSPolygonShape object from a string representation.
     *
     * @param s
     *            The string to be parsed.
     * @return A new shape object.
     */
    public static TSPolygonShape fromString(String s)
    {
        List pointList = buildPointList(s);
        return new TSPolygonShape(pointList);
    } // end fromString().


    /**
     * Builds a list of point objects.
     *
     * @param s
     *            The string to be parsed.
     * @exception IllegalArgumentException
     *                if the string does not form a list of Point objects.
     * @return A list of point objects.
     */
    public static List buildPointList(String s)
    {
        try
        {
            List result = new Vector();
            // Brackets, parentheses, commas and spaces are all delimiters, so only the count and
            // the bare numbers remain as tokens.
            StringTokenizer tok = new StringTokenizer(s, "[()], ");
            // The leading count is checked against the number of pairs parsed: each pair
            // decrements it, and it must end at zero.
            int points = Integer.parseInt(tok.nextToken());
            double x;
            double y;
            while (tok.hasMoreTokens())
            {
                x = (Double.valueOf(tok.nextToken())).doubleValue();
                // An odd number of coordinates makes nextToken throw, which becomes an
                // IllegalArgumentException below.
                y = (Double.valueOf(tok.nextToken())).doubleValue();
                result.add(new TSConstPoint(x, y));
                --points;
            }
            if (points != 0)
            {
                // A count that does not match the number of pairs is rejected. The thrown
                // exception is only a signal for the catch below.
                throw new Exception(Integer.toString(points));
            }
            return result;
        }
        catch (Exception e)
        {
            // Any parse failure, including a null or empty string, is reported as an
            // IllegalArgumentException with no detail.
            throw new IllegalArgumentException();
        }
    } // end buildPointList().


    /**
     * Generates a hash code for this shape.
     *
     * @return A hash code for this shape.
     */
    public int hashCode()
    {
        double accumFactor = 0.0;
        TSConstPoint p;
        for (Iterator i = points().iterator(); i.hasNext(); )
        {
            p = (TSConstPoint)i.next();
            // The sum ignores vertex order, so shapes that equals() treats as rotations of each
            // other get the same hash.
            accumFactor += p.getX() + p.getY();
        } // end for().
        // For example, the default square sums to 400, times 4 points gives 1600. The cast
        // truncates the fraction and saturates at the int limits.
        return (int)(accumFactor * points().size());
    } // end hashCode().


    /**
     * Compares this shape with the specified object.
     *
     * @param obj
     *            The object to be compared to this shape.
     * @return True if the current shape's points instance variable contains the
     *         same elements in the same cyclic order as the specified shape's
     *         points instance variable.
     */
    public boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof TSPolygonShape))
        {
            return false;
        }
        TSPolygonShape other = (TSPolygonShape)obj;
        if (other.points().size() != this.points().size())
        {
            return false;
        }
        int count = other.points().size();
        // The start of this list is matched at its first occurrence in the other list. With
        // duplicate points, a rotation that matches at a later occurrence is not found.
        int index = other.points().indexOf(this.points().get(0));
        if (index == -1)
        {
            return false;
        }
        for (int i = 0; i < count; ++i)
        {
            if (!this.points().get(i).equals(other.points().get(index)))
            {
                return false;
            }
            // Wraps to the start of the other list, so the order is compared as a cycle.
            index = (index + 1) % count;
        } // end for().
        return true;
    } // end equals().


    // //////////////////////////////////////////////////////////////////////////
    // public methods
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the list of points for this polygon.
     *
     * @return The list of points for this polygon.
     */
    public List points()
    {
        return points;
    } // end points().


    // //////////////////////////////////////////////////////////////////////////
    // property methods
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Sets the given property on this shape. The point list is parsed from
     * the property value; other properties are handled by the superclass.
     */
    public void setProperty(TSProperty property)
    {
        String value = property.getValue().toString();
        if (POINTS.equals(property.getName()))
        {
            // The list is replaced without the two-point check the constructor makes. A short list
            // only fails later, in the intersection methods.
            this.points = buildPointList(value);
        }
        else
        {
            super.setProperty(property);
        }
    } // end setProperty().


    /**
     * Returns the changed properties of this shape, including the point list
     * when it is not empty.
     */
    public List getChangedProperties()
    {
        List list;
        list = super.getChangedProperties();
        if (!points().isEmpty())
        {
            // The toString() format is exactly what setProperty parses back through
            // buildPointList.
            list.add(new TSProperty(POINTS, this.toString()));
        }
        return list;
    } // end getChangedProperties().

} // end class TSPolygonShape.
