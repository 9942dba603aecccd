package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * Represents an oval or ellipse shape.
 * The inner rectangle is the rectangle inscribed in the ellipse.
 */
public class TSOvalShape extends TSAbstractShape
{
    /**
     * Instance of this shape.
     */
    private static TSOvalShape instance;
    
    /**
     * Name of this shape.
     */
    public static final String OVAL_SHAPE_NAME = "ellipse";
    
    
    /**
     * Constructor.
     */
    public TSOvalShape()
    {
        // Assigns the shape name to this shape object.
        name = OVAL_SHAPE_NAME;
        
        // Rectangle inscribed in the ellipse, in percent of the bounds.
        super.innerRect = new TSConstRect(14.65, 14.65, 85.35, 85.35);
    }
    
    
    /**
     * Returns the single instance of TSOvalShape.
     * 
     * @return  the single instance of TSOvalShape.
     */
    public static TSOvalShape getInstance()
    {
        // The instance is created lazily and without synchronization, so two threads calling this
        // at once may each build a separate TSOvalShape; equals() still treats them as equal.
        if (instance == null)
        {
            instance = new TSOvalShape();
        }
        
        return instance;
    }
    
    
    /**
     * Returns true if the given point lies within the ellipse of the
     * given center and size.
     * 
     * @param   pointX   point's x-coordinate.
     * @param   pointY   point's y-coordinate.
     * @param   centerX  ellipse's center x-coordinate.
     * @param   centerY  ellipse's center y-coordinate.
     * @param   width    ellipse's width.
     * @param   height   ellipse's height.
     * @return  <code>true</code> if the ellipse contains the point;
     *          <code>false</code> otherwise.
     */
    public boolean contains(
        double pointX,
        double pointY,
        double centerX,
        double centerY,
        double width,
        double height)
    {
        // compute ellipse coordinates for the given point
        double x = 0.0, y = 0.0;
        
        // Normalize x-coordinate.
        if (width != 0.0)
        {
            // Coordinates are divided by the full width, not the half width, so the boundary lies
            // at 0.5 and the test below compares against 0.25 (0.5 squared).
            x = (pointX - centerX) / width;
        }
        else
        {
            // With zero width the ellipse collapses to a vertical segment: a point exactly on the
            // center line maps to 0, and any other point maps to 1, which always fails the 0.25
            // test.
            x = pointX - centerX == 0.0 ? 0.0 : 1.0;
        }
        
        // Normalize y-coordinate.
        if (height != 0.0)
        {
            y = (pointY - centerY) / height;
        }
        else
        {
            y = pointY - centerY == 0.0 ? 0.0 : 1.0;
        }
        
        // Points on the boundary count as inside. Example: width 10 centered at 0 and point x = 5
        // gives 0.5 * 0.5 = 0.25, which passes.
        return x*x + y*y <= 0.25;
    }
    
    
    /**
     * Returns the x-coordinate of the intersection of the shape
     * boundary and the given straight line between two points.
     * If there are more than one intersection points, one is returned.
     *
     * @param   x1       point 1's x-coordinate.
     * @param   y1       point 1's y-coordinate.
     * @param   x2       point 2's x-coordinate.
     * @param   y2       point 2's y-coordinate.
     * @param   centerX  shape's center x-coordinate.
     * @param   centerY  shape's center y-coordinate.
     * @param   width    shape's width.
     * @param   height   shape's height.
     * @return  x-coordinate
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
        // NaN is the result when the line does not meet the boundary, so callers must test it with
        // Double.isNaN rather than with ==.
        double x = Double.NaN;
        
        TSConstPoint p = intersection(
            x1,
            y1,
            x2,
            y2,
            centerX,
            centerY,
            width,
            height);
        
        if (p != null)
        {
            x = p.getX();
        }
        
        return x;
    }
    
    
    /**
     * Returns the y-coordinate of the intersection of the shape's
     * boundary and the given straight line between two points.
     * If there are more than one intersection points, one is returned.
     *
     * @param   x1       point 1's x-coordinate.
     * @param   y1       point 1's y-coordinate.
     * @param   x2       point 2's x-coordinate.
     * @param   y2       point 2's y-coordinate.
     * @param   centerX  shape's center x-coordinate.
     * @param   centerY  shape's center y-coordinate.
     * @param   width    shape's width.
     * @param   height   shape's height.
     * @return  y-coordinate.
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
        // Initialize return value.
        double y = Double.NaN;
        
        // Compute point of intersection.
        TSConstPoint p = intersection(
            x1,
            y1,
            x2,
            y2,
            centerX,
            centerY,
            width,
            height);
        
        // Get the value of the y-coordinate, if the intersection exists.
        if (p != null)
        {
            y = p.getY();
        }
        
        return y;
    }
    
    
    /**
     * Returns the point of intersection of the shape boundary and the given
     * line between two points.
     * If there are more than one intersection points, one is returned.
     *
     * @param   x1       point 1's x-coordinate.
     * @param   y1       point 1's y-coordinate.
     * @param   x2       point 2's x-coordinate.
     * @param   y2       point 2's y-coordinate.
     * @param   centerX  shape's center x-coordinate.
     * @param   centerY  shape's center y-coordinate.
     * @param   width    shape's width.
     * @param   height   shape's height.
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
        TSPoint p = null;
        final double GEOM_TOLERANCE = 0.0000000000001;
        
        // Everything below works relative to the ellipse center; the result is shifted back at the
        // end.
        x1 -= centerX;
        y1 -= centerY;
        x2 -= centerX;
        y2 -= centerY;
        double rx = width / 2, ry = height / 2;
        
        // Both arguments are the same value, so only the first endpoint sets the scan extent.
        double xScan = Math.max(Math.abs(x1), Math.abs(x1));
        double yScan = Math.max(Math.abs(y1), Math.abs(y1));
        
        // When the radius is negligible against the point's distance (about 1e13 times smaller),
        // the ellipse is treated as a flat horizontal segment on y = 0. This avoids dividing by a
        // near-zero squared radius further down.
        if (xScan * GEOM_TOLERANCE > rx)
        {
            double x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, 0.0, -rx, rx);
            if (!Double.isNaN(x))
            {
                p = new TSPoint(x, 0.0);
            }
        }
        else if (yScan * GEOM_TOLERANCE > ry)
        {
            // This is the vertical degenerate case; the segment limits passed here are -rx and rx.
            double y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, 0.0, -rx, rx);
            if (!Double.isNaN(y))
            {
                p = new TSPoint(0.0, y);
            }
        }
        else
        {
            double dx = x2 - x1;
            double dy = y2 - y1;
            
            // From here on rx and ry hold squared radii. The line is parameterized as p1 + t(p2 -
            // p1), with t in [0, 1] covering the segment.
            rx = rx * rx;
            ry = ry * ry;
            double a = dx * dx / rx + dy * dy / ry;
            double b = x1 * dx / rx + y1 * dy / ry;
            double c = x1 * x1 / rx + y1 * y1 / ry - 1.0;
            // This is the reduced discriminant for a*t^2 + 2*b*t + c = 0, so the roots are (-b ±
            // sqrt(b^2 - a*c)) / a, with no factors of 2 or 4.
            double discriminant = b*b - a*c;
            if (discriminant >= 0.0)
            {
                discriminant = Math.sqrt(discriminant);
                double t1 = (-b-discriminant)/a;
                double t2 = (-b+discriminant)/a;
                
                // The larger root is preferred, and t1 is used when t2 lies past p2. Example: a
                // segment from the center outward has c < 0, so t1 < 0 and t2 is the exit point.
                // If both roots fall outside [0, 1], null is returned.
                if (t2 > 1.0)
                    t2 = t1;
                if (t2 >= 0.0 && t2 <= 1.0)
                    p = new TSPoint(x1 + dx*t2, y1 + dy*t2);
            }
        }
        
        if (p != null)
        {
            // This maps the point back from center-relative coordinates to the caller's
            // coordinates.
            p.moveBy(centerX, centerY);
        }
        
        return p;
    }
    
    
    /**
     * Returns the shortest distance from this shape to the given rectangular area.
     * 
     * @param   left     area's left coordinate.
     * @param   bottom   area's bottom coordinate.
     * @param   right    area's right coordinate.
     * @param   top      area's top coordinate.
     * @param   centerX  shape's center x-coordinate.
     * @param   centerY  shape's center y-coordinate.
     * @param   width    shape's width.
     * @param   height   shape's height.
     * @return          the shortest distance from this shape to the given rectangular area.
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
        double distance = 0.0;
        
        // Nine regions are tested by where the ellipse center lies relative to the rectangle. In
        // the corner regions the distance is measured from the nearest rectangle corner to the
        // ellipse. In the side regions a straight gap to the ellipse's extreme point is used. A
        // center inside the rectangle gives 0.
        if (centerY < bottom)
        {
            if (centerX > right)
            {
                distance = distanceToEllipse(
                    right,
                    bottom,
                    centerX,
                    centerY,
                    width,
                    height);
            }
            else if (centerX < left)
            {
                distance = distanceToEllipse(
                    left,
                    bottom,
                    centerX,
                    centerY,
                    width,
                    height);
            }
            else
                distance = Math.max(0.0, bottom - (centerY + height / 2.0));
        }
        else if (centerY > top)
        {
            if (centerX > right)
            {
                distance = distanceToEllipse(
                    right,
                    top,
                    centerX,
                    centerY,
                    width,
                    height);
            }
            else if (centerX < left)
            {
                distance = distanceToEllipse(
                    left,
                    top,
                    centerX,
                    centerY,
                    width,
                    height);
            }
            else
                distance = Math.max(0.0, centerY - height / 2.0 - top);
        }
        else
        {
            if (centerX > right)
                distance = Math.max(0.0, centerX - width / 2.0 - right);
            else if (centerX < left)
                distance = Math.max(0.0, left - (centerX + width / 2.0));
        }
        
        return distance;
    }
    
    
    /**
     * Returns the distance from the point (x1, y1) to the ellipse
     * centered at (x2, y2) with the given size.
     */
    private double distanceToEllipse(
        double x1, double y1, double x2, double y2,
        double width, double height)
    {
        double distance = 0.0;
        
        if (contains(x1, y1, x2, y2, width, height))
        {
            distance = 0.0;
        }
        else
        {
            // A segment from the center out to the corner meets the boundary where it is closest
            // along that ray; this is not in general the true nearest point on the ellipse.
            TSConstPoint p = intersection(x2, y2, x1, y1, x2, y2, width, height);
            
            if (p == null)
            {
                // A null intersection is reported as distance 0. This can happen, for example,
                // when the ellipse has zero size and falls into the degenerate branch.
                distance = 0.0;
            }
            else
            {
                distance = p.distance(x1, y1);
            }
        }
        
        return distance;
    }
    
    
    /**
     * Returns true if the two shapes are the same.
     */
    public boolean equals(Object obj)
    {
        if (obj != null && obj instanceof TSOvalShape)
        {
            // Two shapes are equal when they have the same name and either both inner rectangles
            // are null or their geometry matches.
            return this.getName().equals(((TSAbstractShape)obj).getName()) &&
               ((this.getInnerRect() == null && ((TSAbstractShape)obj).getInnerRect() == null) ||
                (this.getInnerRect() != null && ((TSAbstractShape)obj).getInnerRect() != null &&
                 this.getInnerRect().equalGeometry(((TSAbstractShape)obj).getInnerRect())));
        }
        else
            return false;
    }
}
