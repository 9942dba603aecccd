package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * A shape class for the display of oval nodes and labels.
 */
public class TSOvalShape extends TSAbstractShape {

	/**
	 * Tests if the specified coordinates are inside the oval.
	 * Without an owner, the oval is centered at (50, 50) with width and height 100.
	 * 
	 * @param x
	 *            the specified X coordinate
	 * @param y
	 *            the specified Y coordinate
	 * @return <tt>true</tt> if the specified coordinates are inside the
	 *         boundary of the node; <tt>false</tt> otherwise.
	 */
	public boolean contains( double x, double y )
	{
		double centerX, centerY, width, height;
		if (getOwner() == null)
		{
			// Without an owner, the oval is a 100 x 100 box centered at (50, 50).
			centerX = (double)100 / 2;
			centerY = (double)100 / 2;
			width = 100;
			height = 100;
		}
		else
		{
			centerX = getOwner().getLocalCenterX();
			centerY = getOwner().getLocalCenterY();
			width = getOwner().getLocalWidth();
			height = getOwner().getLocalHeight();
			
		}
		// This scales the oval to a circle of diameter 1. Example: center 50 and width 100 map x =
		// 100 to 0.5, which lies on the boundary and is included by <=.
		x = ( x - centerX) / width;
		y = (y - centerY) / height;
		return (x * x) + (y * y) <= (.5 * .5);	    
	}
	
	
    /**
     * Returns the intersection of the line segment between the specified points with the oval's boundary,
     * in local coordinates.
     * 
     * @param x0
     *            the x-value of the first point
     * @param y0
     *            the y-value of the first point
     * @param x1
     *            the x-value of the second point
     * @param y1
     *            the y-value of the second point
     * @return the constant point of the intersection, or <code>null</code> if there is none.
     */
    public TSConstPoint intersection( double x0, double y0, double x1, double y1 ){
        TSConstPoint inter = null;

        double centerX, centerY, width, height;
		// These are the same default dimensions as in contains, so both methods agree on the same
		// oval.
		if (getOwner() == null)
		{
			centerX = (double)100 / 2;
			centerY = (double)100 / 2;
			width = 100;
			height = 100;
		}
		else
		{
			centerX = getOwner().getLocalCenterX();
			centerY = getOwner().getLocalCenterY();
			width = getOwner().getLocalWidth();
			height = getOwner().getLocalHeight();
			
		}
		
        inter = intersection( x0, y0, x1, y1, centerX, centerY, width, height );
        return inter;
    }

    /**
     * Returns the x value of the intersection of the line segment between the specified points
     * with the oval's boundary.
     * 
     * @param x0 The x-value of the first point.
     * @param y0 The y-value of the first point.
     * @param x1 The x-value of the second point.
     * @param y1 The y-value of the second point.
     * @return the x value of the intersection; NaN if they don't intersect.
     */
    public double xIntersection( double x0, double y0, double x1, double y1 ){
        double xIntersection = Double.NaN;
        TSConstPoint inter = intersection(x0, y0, x1, y1);
        if (inter != null)
            xIntersection =  inter.getX();
        
        return xIntersection;      
    }

    /**
     * Returns the y value of the intersection.
     *
     * @param x0 The x-value of the first point.
     * @param y0 The y-value of the first point.
     * @param x1 The x-value of the second point.
     * @param y1 The y-value of the second point.
     * @return the y value of the intersection; NaN if they don't intersect.
     */
    public double yIntersection( double x0, double y0, double x1, double y1 ){
        double yIntersection = Double.NaN; 
        TSConstPoint inter = intersection(x0, y0, x1, y1);
        if (inter != null)
            yIntersection = inter.getY();
        
        return yIntersection;
    }

    private static TSPoint intersection( double x0, double y0, double x1, double y1,
                                         double centerX, double centerY, double width, double height )
    {
        TSPoint inter = null;

        // If the segment reaches more than 1e13 times the half-width, the oval is treated as a
        // flat line to avoid losing precision in the quadratic.
        double prec = 1.0e-13;

        // The endpoints are translated so the oval is centered at the origin. The result is moved
        // back at the end.
        x0 = x0 - centerX;
        y0 = y0 - centerY;
        x1 = x1 - centerX;
        y1 = y1 - centerY;

        // The width and height become the semi-axes used by the ellipse equation.
        width = width / 2;
        height = height / 2;
        double maxX = Math.max( Math.abs( x0 ), Math.abs( x1 ) );
        double maxY = Math.max( Math.abs( y0 ), Math.abs( y1 ) );
        if ( ( maxX * prec ) > width ){
            double cross = TSConstSegment.horizontalSegmentIntersection( x0, y0, x1, y1, 0, - width, width );
            if ( ! Double.isNaN( cross ) ) inter = new TSPoint( cross, 0 );
        }
        else if ( ( maxY * prec ) > height ){
            double cross = TSConstSegment.verticalSegmentIntersection( x0, y0, x1, y1, 0, - width, width );
            if ( ! Double.isNaN( cross ) ) inter = new TSPoint( 0, cross );
        }
        else{
            double dX = x1 - x0;
            double dY = y1 - y0;

            double w2 = width * width;
            double h2 = height * height;

            // Substituting p0 + t*(p1 - p0) into x^2/w^2 + y^2/h^2 = 1 gives a*t^2 + 2b*t + c = 0.
            // Here root is the quarter discriminant, so t = (-b +/- sqrt(root)) / a.
            double a = dX * dX / w2 + dY * dY / h2;
            double b = x0 * dX / w2 + y0 * dY / h2;
            double root = b * b - a * ( x0 * x0 / w2 + y0 * y0 / h2 - 1.0 );

            if ( root >= 0 ){
                root = Math.sqrt( root );
                double t0 = ( - b - root ) / a;
                double t1 = ( - b + root ) / a;

                // The larger root t1 is preferred; t0 is used only when t1 lies past the segment
                // end. For a start point inside the oval, t0 < 0 and t1 is where the segment
                // exits.
                double t = ( t1 > 1.0 ) ? t0 : t1;

                // Only crossings within the segment, where t is in [0, 1], are returned; otherwise
                // the result is null.
                if ( t >= 0 && t <= 1 ) inter = new TSPoint( x0 + dX * t, y0 + dY * t );
            }
        }

        if ( inter != null )
        {
            inter.moveBy( centerX, centerY );
        }

        return inter;
    }

	/**
	 * Every oval shape hashes to 0, which matches equals treating all TSOvalShape instances as
	 * equal.
	 */
	public int hashCode(){
		return 0;
	}

	public boolean equals( Object o ){
		// Equality depends only on type, not on owner or size.
		if( o instanceof TSOvalShape ){
			return true;
		}
		else{
			return false;
		}
	}
}
