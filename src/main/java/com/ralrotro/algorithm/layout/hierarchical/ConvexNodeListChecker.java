/*
 * Decides whether the nodes of a node list constraint form a convex group, meaning no other node
 * of the same graph has its center inside the convex hull of their centers. isConvexNodeList
 * builds a bounding box of the listed nodes as a quick filter and runs ConvexHullAlgorithm on
 * their centers. It then tests each remaining graph node against every hull edge with isLeftTurn.
 * A node whose center is inside the box and lies strictly left of no hull edge counts as enclosed,
 * and one such node makes the result false.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.PointSet;
import com.ralrotro.algorithm.layout.util.ConvexHullAlgorithm;
import com.ralrotro.algorithm.layout.util.ConvexHullResult;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.service.layout.TSNodeListConstraint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Checks node list constraints for convexity.
 *
  */
public class ConvexNodeListChecker
{
    /**
     * Determines if no other node of the graph lies inside the
     * convex hull of the nodes in the node list.
     * @param constraint the node list constraint
     * @return true if the nodes constitute a convex node list false otherwise
     * @throws java.lang.CloneNotSupportedException
     */
    public static boolean isConvexNodeList( final TSNodeListConstraint constraint ) throws CloneNotSupportedException
    {
        // The graph comes from the first listed node, so an empty node list makes get(0) throw,
        // and only that graph's nodes are checked.
        final TSDGraph graph = (TSDGraph) ( (TSDNode) constraint.getNodeList().get( 0 ) ).getOwnerGraph();
        // The box starts inverted at the infinities so the first node's sides replace it; it spans
        // whole node rectangles, with bottom giving the minimum y and top the maximum.
        double minx = Double.POSITIVE_INFINITY;
        double maxx = Double.NEGATIVE_INFINITY;
        double miny = Double.POSITIVE_INFINITY;
        double maxy = Double.NEGATIVE_INFINITY;

        boolean isConvex = true;

        List allPoints = new ArrayList();

        for ( Object o : constraint.getNodeList() )
        {
            TSDNode node = (TSDNode) o;
            minx = Math.min( minx, node.getLocalLeft() );
            maxx = Math.max( maxx, node.getLocalRight() );
            miny = Math.min( miny, node.getLocalBottom() );
            maxy = Math.max( maxy, node.getLocalTop() );
            // Only centers feed the hull, so the hull always lies within the box built from the
            // full rectangles.
            allPoints.add( node.getLocalCenter() );
        }

        // compute convex hull, and then
        // proceed to validate node list constraint convexity:

        PointSet pointSet = new PointSet();
        pointSet.setPoints( allPoints );

        final Algorithm convexHullAl = new ConvexHullAlgorithm();
        convexHullAl.setInput( pointSet );
        convexHullAl.execute();
        final List ch = ( (ConvexHullResult) convexHullAl.getOutput() ).getPoints();

        // The HashSet gives removeAll constant-time lookups instead of a scan of the constraint
        // list for every graph node.
        final List graphNodes = new LinkedList( graph.nodes() );
        graphNodes.removeAll( new HashSet( constraint.getNodeList() ) );

        // With fewer than three hull points no node is tested, so the list is reported convex.
        if ( ch.size() >= 3 )
        {
            for ( Object graphNode : graphNodes )
            {
                final TSDNode node = (TSDNode) graphNode;
                final double nx = node.getLocalCenterX();
                final double ny = node.getLocalCenterY();

                // A center outside the bounding box cannot be inside the hull, so such a node
                // stays uncounted without walking the hull.
                boolean isCounted = minx <= nx && nx <= maxx && miny <= ny && ny <= maxy; // node is within bounds

                if ( isCounted )
                {
                    Iterator chIt = ch.iterator();
                    final TSConstPoint nodeCenter = node.getLocalCenter();

                    isCounted = true;

                    // The hull has at least three points here, so the first next() in the loop
                    // always succeeds; the walk stops early once an edge has the center strictly
                    // on its left.
                    TSConstPoint prevCHPoint = (TSConstPoint) chIt.next();
                    TSConstPoint nextCHPoint = null;

                    do
                    {
                        nextCHPoint = (TSConstPoint) chIt.next();
                        if ( isLeftTurn( prevCHPoint, nextCHPoint, nodeCenter ) )
                        {
                            isCounted = false;
                        }
                        prevCHPoint = nextCHPoint;
                    } while ( chIt.hasNext() && isCounted );

                    // After a full walk prevCHPoint is the last hull point, so this tests the
                    // closing edge back to the first; after an early stop the node is already
                    // uncounted.
                    nextCHPoint = (TSConstPoint) ch.get( 0 );
                    if ( isLeftTurn( prevCHPoint, nextCHPoint, nodeCenter ) )
                    {
                        isCounted = false;
                    }
                }

                // Once any enclosed node is found isConvex stays false, though the remaining nodes
                // are still examined.
                isConvex = isConvex && !isCounted;
            }
        }

        return isConvex;
    }


    /**
     * Sign of the cross product of v1→v2 and v1→v3, positive when v3 is left of the directed line
     * v1→v2 with y pointing up. Example: v1=(0,0), v2=(1,0), v3=(0,1) gives 1·1 − 0·0 = 1, true;
     * v3=(0,−1) gives −1, false. Collinear points give 0 and return false, so a center exactly on
     * a hull edge stays counted as enclosed.
     */
    private static boolean isLeftTurn( final TSConstPoint v1, final TSConstPoint v2, final TSConstPoint v3 )
    {
        return ( ( v2.getX() - v1.getX() ) * ( v3.getY() - v1.getY() ) - ( v2.getY() - v1.getY() ) * ( v3.getX() - v1.getX() ) ) > 0;
    }
}
