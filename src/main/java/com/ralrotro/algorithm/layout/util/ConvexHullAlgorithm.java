/*
 * Copies the input points and sorts them by x, then y. It then sweeps them twice through addPoint,
 * left to right and back, and each sweep pops points that fail the right-turn test computed by
 * cross. The two chains share one list, which becomes the output ConvexHullResult. Fewer than
 * three points skip the sweeps and are returned sorted.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.PointSet;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Computes the convex hull of a point set (input {@link PointSet}) by the
 * monotone chain method. The output, a {@link ConvexHullResult}, lists the
 * hull corners clockwise, starting with the point of smallest x (smallest y
 * on ties); points on a hull edge are left out.
 */
public class ConvexHullAlgorithm extends Algorithm
{

    /**
     * Executes the algorithm.
     */
    protected void run()
    {
        // Sorting this copy leaves the point set's own collection in its order; the point objects
        // themselves are shared.
        List points = new ArrayList( ((PointSet) this.getInput()).getPoints() );

        Collections.sort( points, new Comparator()
        {
            public int compare( Object o1, Object o2 )
            {
                TSConstPoint p1 = (TSConstPoint) o1;
                TSConstPoint p2 = (TSConstPoint) o2;
                int result = Double.compare( p1.getX(), p2.getX() );
                if ( result == 0 )
                {
                    result = Double.compare( p1.getY(), p2.getY() );
                }
                return result;
            }
        } );

        List hull = new ArrayList();
        int n = points.size();

        if ( n < 3 )
        {
            hull.addAll( points );
        }
        else
        {
            // Upper chain from left to right, then lower chain from right to left;
            // each keeps only right turns, which gives the clockwise order.
            for ( int i = 0; i < n; i++ )
            {
                addPoint( hull, (TSConstPoint) points.get( i ), 0 );
            }
            // The upper chain ends at the rightmost point. With fixed = upperSize - 1 the whole
            // upper chain is protected, and the lower chain starts from that rightmost point.
            int upperSize = hull.size();
            // The return sweep starts at n - 2 because point n - 1 is already the last entry of
            // the chain.
            for ( int i = n - 2; i >= 0; i-- )
            {
                addPoint( hull, (TSConstPoint) points.get( i ), upperSize - 1 );
            }
            // The last point added is the first point again.
            hull.remove( hull.size() - 1 );
        }

        ConvexHullResult result = new ConvexHullResult();
        result.setPoints( hull );
        this.setOutput( result );
    }


    /**
     * Appends the point to the chain after removing the chain points that
     * would not make a right turn; the first <code>fixed</code> points of the
     * chain stay.
     */
    private static void addPoint( List chain, TSConstPoint point, int fixed )
    {
        // A zero cross product also pops, so collinear points drop out. For a(0,0), b(1,1), c(2,2)
        // the product is 1*2 - 1*2 = 0 and b is removed; for c(2,0) it is -2 and b stays. If every
        // point lies on one line, only the two end points remain.
        while ( chain.size() >= fixed + 2
            && cross( (TSConstPoint) chain.get( chain.size() - 2 ),
                      (TSConstPoint) chain.get( chain.size() - 1 ), point ) >= 0 )
        {
            chain.remove( chain.size() - 1 );
        }
        chain.add( point );
    }


    /**
     * The z-component of (b-a) x (c-a): positive for a left turn, negative
     * for a right turn, 0 for collinear points.
     */
    private static double cross( TSConstPoint a, TSConstPoint b, TSConstPoint c )
    {
        return ( b.getX() - a.getX() ) * ( c.getY() - a.getY() )
            - ( b.getY() - a.getY() ) * ( c.getX() - a.getX() );
    }
}
