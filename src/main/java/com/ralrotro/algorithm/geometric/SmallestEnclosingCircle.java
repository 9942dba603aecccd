package com.ralrotro.algorithm.geometric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.util.LinearCongruentialRandom;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.List;

/**
 * This class calculates the smallest enclosing circle of a point set.
 * <br>
 * Note! The output of this algorithm is an object of class <code>CircleResult</code>.
 *
 * @see PointSet
 * @see CircleResult
 */
public class SmallestEnclosingCircle extends Algorithm
{

    /**
     * A point belonging to the circumcircle of the three points defining the circle.
     */
    TSConstPoint a;

    /**
     * A point belonging to the circumcircle of the three points defining the circle.
     */
    TSConstPoint b;

    /**
     * A point belonging to the circumcircle of the three points defining the circle.
     */
    TSConstPoint c;


    //#################################################################################################
// Main method.
//#################################################################################################


    /**
     * Executes the algorithm.
     */
    protected void run()
    {
        List pointList = ((PointSet) this.getInput()).getPoints();
        TSConstPoint[] points = new TSConstPoint[pointList.size()];

        pointList.toArray( points );
        int n = pointList.size();
        // Random order makes the incremental method below take expected linear time; a sorted or
        // adversarial order can make it quadratic or worse.
        new LinearCongruentialRandom().shuffle( points, n );

        CircleResult result = new CircleResult();

        // The output is set before the early returns, so empty input yields a CircleResult with a
        // null center and radius 0.
        this.setOutput( result );

        if ( n == 0 )
        {
            return;
        }

        if ( n == 1 )
        {
            // A single point gives a zero-radius circle centered on a copy of that point.
            result.setCenter( new TSConstPoint( points[0] ) );
            result.setRadius( 0.0 );

            return;
        }

        this.a = points[0];
        this.b = points[1];
        // Setting c equal to b makes a degenerate triple, which isInsideCircumcircle treats as the
        // circle with diameter a-b.
        this.c = points[1];

        for ( int i = 2; i < n; i++ )
        {
            TSConstPoint p = points[i];

            if ( !this.isInsideCircumcircle( p ) )
            {
                // A point outside the current circle must lie on the boundary of the smallest
                // circle that covers points[0..i].
                this.computeWithOnePoint( points, i, p );
            }

        }

        TSConstPoint center = this.circumcenter();

        result.setCenter( center );

        double ddx = center.getX() - this.a.getX();
        double ddy = center.getY() - this.a.getY();

        // Radius is the distance from the center to a, which lies on the circle in every case the
        // triple can take.
        result.setRadius( Math.sqrt( ( ddx * ddx ) + ( ddy * ddy ) ) );
    }


    /**
     * Finds the smallest circle that encloses the first <code>i</code> points from the array <code>points</code>, with
     * the additional constraint that it must have the point <code>p</code> on its boundary.
     */
    private void computeWithOnePoint( TSConstPoint[] points, int i, TSConstPoint p )
    {
        this.a = points[0];
        this.b = p;
        // Starting from the circle with diameter points[0]-p, repeated b and c again select the
        // two-point case.
        this.c = p;

        for ( int j = 1; j < i; j++ )
        {
            TSConstPoint q = points[j];

            if ( !this.isInsideCircumcircle( q ) )
            {
                // Both p and q must now be on the boundary; the earlier points are refitted around
                // them.
                this.computeWithTwoPoints( points, j, p, q );
            }

        }
    }


    /**
     * Finds the smallest circle that encloses the first <code>i</code> points from the array <code>points</code>, with
     * the additional constraint that it must have the points <code>p</code> and <code>q</code> on its boundary.
     */
    private void computeWithTwoPoints( TSConstPoint[] points,
                                       int i,
                                       TSConstPoint p,
                                       TSConstPoint q )
    {
        this.a = p;
        this.b = q;
        this.c = q;

        for ( int k = 0; k < i; k++ )
        {

            TSConstPoint j = points[k];

            if ( !this.isInsideCircumcircle( j ) )
            {
                // Any point outside becomes the third defining point; p and q stay fixed as a and
                // b.
                this.c = j;
            }

        }
    }


    /**
     * Checks whether <code>p</code> is inside the circle defined by the three points <code>a</code>, <code>b</code> and
     * <code>c</code>.
     *
     * @param p Point to check for containment inside circumcircle.
     * @return <code>true</code> if point p is inside of these points' circumcircle; <code>false</code> otherwise.
     */
    private boolean isInsideCircumcircle( TSConstPoint p )
    {
        double ab_x = this.a.getX() - this.b.getX();
        double ab_y = this.a.getY() - this.b.getY();
        double ac_x = this.a.getX() - this.c.getX();
        double ac_y = this.a.getY() - this.c.getY();
        double bc_x = this.b.getX() - this.c.getX();
        double bc_y = this.b.getY() - this.c.getY();

        double det = ( ab_x * ac_y ) - ( ac_x * ab_y );

        // Near-zero det means a, b and c are collinear or repeated, so the general circumcircle
        // test below cannot be used.
        if ( Math.abs( det ) < 0.0000001 )
        {
            double r_x = 0.0;
            double r_y = 0.0;
            double r2 = 0.0;

            // a equals b: the test circle has diameter a-c, so r2 is |ac|^2/4, the squared radius
            // of that circle.
            if ( ( ( ab_x * ab_x ) + ( ab_y * ab_y ) ) < 0.0000001 )
            {
                r_x = ( this.a.getX() + this.c.getX() ) / 2.0;
                r_y = ( this.a.getY() + this.c.getY() ) / 2.0;
                r2 = ( ( ac_x * ac_x ) + ( ac_y * ac_y ) ) / 4.0;
            }
            else if ( ( ( ac_x * ac_x ) + ( ac_y * ac_y ) ) < 0.0000001 )
            {
                r_x = ( this.a.getX() + this.b.getX() ) / 2.0;
                r_y = ( this.a.getY() + this.b.getY() ) / 2.0;
                r2 = ( ( ab_x * ab_x ) + ( ab_y * ab_y ) ) / 4.0;
            }
            else if ( ( ( bc_x * bc_x ) + ( bc_y * bc_y ) ) < 0.0000001 )
            {
                // b equals c: the circle with diameter a-b; here r2 is |ab|^2/4, the true squared
                // radius. For a=(0,0), b=(2,0), r2 is 1.
                r_x = ( this.a.getX() + this.b.getX() ) / 2.0;
                r_y = ( this.a.getY() + this.b.getY() ) / 2.0;
                r2 = ( ( ab_x * ab_x ) + ( ab_y * ab_y ) ) / 4.0;
            }

            // A collinear triple of distinct points leaves r2 at 0 and falls through to the
            // determinant test.
            if ( ( r2 > 0.0 ) || ( ( ( ab_x * ab_x ) + ( ab_y * ab_y ) ) < 0.0000001 ) )
            {
                double dx = p.getX() - r_x;
                double dy = p.getY() - r_y;

                return ( ( ( dx * dx ) + ( dy * dy ) ) < r2 );
            }

        }
        double x = p.getX();
        double y = p.getY();
        double ax = ( this.a.getX() - x );
        double bx = ( this.b.getX() - x );
        double cx = ( this.c.getX() - x );
        double ay = ( this.a.getY() - y );
        double by = ( this.b.getY() - y );
        double cy = ( this.c.getY() - y );
        boolean triangleIsCounterclockwise = ( det > 0 );

        // This is the standard in-circle determinant; its sign, read relative to the orientation
        // of the triangle, tells whether p is strictly inside.
        double triangle_is_CCW = ( ( ax * ax ) + ( ay * ay ) ) * ( ( bx * cy ) - ( cx * by ) ) +
                ( ( bx * bx ) + ( by * by ) ) * ( ( cx * ay ) - ( ax * cy ) ) +
                ( ( cx * cx ) + ( cy * cy ) ) * ( ( ax * by ) - ( bx * ay ) );

        // Comparing the two signs makes the result independent of whether a, b, c are ordered
        // clockwise or counterclockwise.
        return ( triangleIsCounterclockwise == ( triangle_is_CCW > 0.0 ) );
    }


    /**
     * The circumcenter of the three points <code>a</code>, <code>b</code>, and <code>c</code>.
     *
     * @return The center of the circumcircle.
     */
    private TSConstPoint circumcenter()
    {
        double a_x = this.a.getX();
        double a_y = this.a.getY();
        double b_x = this.b.getX();
        double b_y = this.b.getY();
        double c_x = this.c.getX();
        double c_y = this.c.getY();
        double ab_y = b_y - a_y;
        double ab_x = b_x - a_x;
        double bc_y = c_y - b_y;
        double bc_x = c_x - b_x;
        double midAB_x = ( a_x + b_x ) / 2.0;
        double midAB_y = ( a_y + b_y ) / 2.0;
        double midBC_x = ( b_x + c_x ) / 2.0;
        double midBC_y = ( b_y + c_y ) / 2.0;

        // Zero means AB and BC are parallel, so their perpendicular bisectors do not intersect.
        double denom = ( ab_y * bc_x ) - ( ab_x * bc_y );

        if ( Math.abs( denom ) < 0.0000001 )
        {

            // In the degenerate case the midpoint of the longer segment is returned; for repeated
            // points this is the center of the two-point circle.
            if ( ( ab_x * ab_x ) + ( ab_y * ab_y ) > ( bc_x * bc_x ) + ( bc_y * bc_y ) )
            {
                return new TSConstPoint( midAB_x, midAB_y );
            }
            else
            {
                return new TSConstPoint( midBC_x, midBC_y );
            }

        }

        // Solves for the point on AB's perpendicular bisector that is equidistant from b and c.
        double t = -( ( bc_x * ( midAB_x - midBC_x ) ) + ( bc_y * ( midAB_y - midBC_y ) ) ) / denom;

        return new TSConstPoint( midAB_x + ( ab_y * t ), midAB_y - ( ab_x * t ) );
    }


}
