/*
 * Holds a pair of per-axis costs, x and y, both starting at -1. In getCoordinate and
 * setCoordinate, axis 1 selects y and every other axis selects x. getCoordinateFor takes a
 * trapezoid edge's side, maps it through RoutingGeometry.toggleAxis, and returns the cost for the
 * resulting axis.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;

public class RouteCosts
{
    protected double x = -1.0D;
    protected double y = -1.0D;


    public void copyFrom( RouteCosts other )
    {
        this.x = other.x;
        this.y = other.y;
    }


    public RouteCosts copy()
    {
        RouteCosts copy = new RouteCosts();
        copy.copyFrom( this );
        return copy;
    }


    public double getCoordinateFor( TrapezoidEdge tedge )
    {
        // The edge must be a SideBounds, or this cast throws ClassCastException.
        int side = ( (SideBounds)tedge ).side;
        int axis = RoutingGeometry.toggleAxis( side );
        return getCoordinate( axis );
    }


    public double getCoordinate( int axis )
    {
        double r = 0.0D;

        if( axis == 1 )
        {
            r = this.y;
        }
        else
        {
            r = this.x;
        }

        return r;
    }


    /**
     * Adds each component separately. An untouched -1 is summed as is, so adding two fresh objects
     * gives -2 on each axis.
     */
    public void add( RouteCosts other )
    {
        this.x += other.x;
        this.y += other.y;
    }


    public void setCoordinate( double cost, int axis )
    {
        if( axis == 1 )
        {
            this.y = cost;
        }
        else
        {
            this.x = cost;
        }
    }


    public double getY()
    {
        return this.y;
    }


    public double getX()
    {
        return this.x;
    }

}
