/*
 * Holds a routing box together with a left and a right set of side distances, and defines a total
 * order over such corners. Both constructors wrap their inputs in new SideDistances objects, so
 * swap only exchanges this corner's own references. compareTo orders by the box's position first,
 * then by its id, and last by the distance values.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.util.Direction;

public class BundleCorner
    implements Comparable
{
    public SideDistances leftPath;
    public SideDistances rightPath;
    RoutingBox edge;


    /**
     * A null side is replaced by a new SideDistances built from 4. This gives four entries, the
     * same count compareTo walks, so neither getDistance nor compareTo meets a null path.
     */
    BundleCorner( RoutingBox edge, SideDistances left, SideDistances right )
    {
        this.edge = edge;

        if( left != null )
        {
            this.leftPath = new SideDistances( left );
        }
        else
        {
            this.leftPath = new SideDistances( 4 );
        }

        if( right != null )
        {
            this.rightPath = new SideDistances( right );
        }
        else
        {
            this.rightPath = new SideDistances( 4 );
        }

    }


    public BundleCorner( BundleCorner corner )
    {
        this.edge = corner.edge;
        this.leftPath = new SideDistances( corner.leftPath );
        this.rightPath = new SideDistances( corner.rightPath );
    }


    /**
     * Exchanges only the two path references and leaves the box as it is. Afterwards
     * getDistance(1, dir) returns what any other side value returned before the swap.
     */
    void swap()
    {
        SideDistances tmp = this.leftPath;
        this.leftPath = this.rightPath;
        this.rightPath = tmp;
    }


    /**
     * Side 1 selects the left path. Any other side value, including 0 or a negative number, falls
     * back to the right path. The direction becomes an index through dir.getValue().
     */
    public double getDistance( int side, Direction dir )
    {
        SideDistances dist = this.rightPath;

        if( side == 1 )
        {
            dist = this.leftPath;
        }

        return dist.getValue( dir.getValue() );
    }


    /**
     * Orders by the sum of min and max X, which is twice the horizontal centre, then by the same
     * sum on Y, then by box id, and last by the path values. A box that reports empty sorts before
     * a non-empty one. Two empty boxes fall through to the coordinate tests. Example: boxes
     * spanning X 0..10 and 4..8 give sums 10 and 12, so the first sorts lower whatever their Y.
     */
    public int compareTo( Object obj )
    {
        int r = 0;
        BundleCorner other = (BundleCorner)obj;

        if( this.edge.isEmpty() && !other.edge.isEmpty() )
        {
            r = -1;
        }
        else if( other.edge.isEmpty() && !this.edge.isEmpty() )
        {
            r = 1;
        }
        else
        {
            double val1 = this.edge.getMaxX() + this.edge.getMinX();
            double val2 = other.edge.getMaxX() + other.edge.getMinX();
            double d = val1 - val2;

            if( d < 0.0D )
            {
                r = -1;
            }
            else if( d > 0.0D )
            {
                r = 1;
            }
            else
            {
                val1 = this.edge.getMaxY() + this.edge.getMinY();
                val2 = other.edge.getMaxY() + other.edge.getMinY();
                d = val1 - val2;

                if( d < 0.0D )
                {
                    r = -1;
                }
                else if( d > 0.0D )
                {
                    r = 1;
                }
                else if( this.edge.getId() < other.edge.getId() )
                {
                    r = -1;
                }
                else if( this.edge.getId() > other.edge.getId() )
                {
                    r = 1;
                }
                else
                {
                    // At each index the left entry is tested before the right one, so left entry 0
                    // outranks right entry 0, which outranks left entry 1. The first difference
                    // decides; if none is found, r stays 0.
                    for( int i = 0; i < 4; i++ )
                    {
                        if( this.leftPath.getValue( i ) < other.leftPath.getValue( i ) )
                        {
                            r = -1;
                            break;
                        }
                        else if( this.leftPath.getValue( i ) > other.leftPath.getValue( i ) )
                        {
                            r = 1;
                            break;
                        }

                        if( this.rightPath.getValue( i ) < other.rightPath.getValue( i ) )
                        {
                            r = -1;
                            break;
                        }
                        else if( this.rightPath.getValue( i ) > other.rightPath.getValue( i ) )
                        {
                            r = 1;
                            break;
                        }
                    }

                }
            }
        }

        // if routes are equal, return equity
        return r;
    }


    public RoutingBox getEdge()
    {
        return this.edge;
    }
}
