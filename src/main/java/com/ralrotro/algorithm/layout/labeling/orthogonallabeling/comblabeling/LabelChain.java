/*
 * Holds a chain of nested edges that share ports and turns, one pivot segment index, and the
 * common interval of the pivot ports. Port queries go to the first edge, which is valid because
 * the chain's edges share segment count and directions. Edges stay in insertion order until
 * sortByPosition reorders them. pivotIndex is -1 until set, and maxLow and minHigh stay infinite
 * until updateBounds runs with a pivot.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class LabelChain
{
  private List   edges      = new ArrayList();

  private int    pivotIndex = -1;

  private double maxLow     = Double.NEGATIVE_INFINITY;

  private double minHigh    = Double.POSITIVE_INFINITY;

  /**
   * Orders edges by their first port's fixed coordinate, ascending; ties keep their order because
   * Collections.sort is stable.
   */
  public void sortByPosition()
  {
    Collections.sort( edges, new Comparator()
    {
      public int compare( Object obj1, Object obj2 )
      {
        EdgeInfo info1 = (EdgeInfo)obj1;
        EdgeInfo info2 = (EdgeInfo)obj2;

        double position1 = info1.getPort( 0 ).getFixed();
        double position2 = info2.getPort( 0 ).getFixed();
        int result = 0;
        if ( position1 < position2 )
        {
          result = -1;
        }
        else if ( position1 > position2 )
        {
          result = 1;
        }
        return result;
      }
    } );
  }

  public int getPortCount()
  {
    return getFirstSegment().getSegmentCount();
  }

  public boolean isOccupiedAt( int i )
  {
    return getFirstSegment().isPortOccupied( i );
  }

  public void addSegment( EdgeInfo info )
  {
    edges.add( info );
  }

  public List getSegments()
  {
    return edges;
  }

  /**
   * Throws on an empty chain, as do getPortCount and isOccupiedAt.
   */
  public EdgeInfo getFirstSegment()
  {
    return (EdgeInfo)edges.get( 0 );
  }

  public List getAllLabels()
  {
    List list = new ArrayList();
    for ( Iterator iter = edges.iterator(); iter.hasNext(); )
    {
      EdgeInfo info = (EdgeInfo)iter.next();
      list.addAll( info.getLabels() );
    }
    return list;
  }

  /**
   * One port per edge at the same index, in edge order.
   */
  public List getPortsAt( int segment )
  {
    List list = new ArrayList();
    for ( Iterator iter = edges.iterator(); iter.hasNext(); )
    {
      EdgeInfo info = (EdgeInfo)iter.next();
      list.add( info.getPort( segment ) );
    }
    return list;
  }

  public void setPivotIndex( int i )
  {
    pivotIndex = i;

  }

  public int getPivotIndex()
  {
    return pivotIndex;
  }

  /**
   * Example: pivot ports [0, 10] and [4, 12] give maxLow 4 and minHigh 10; without a pivot, both
   * stay reset to infinities.
   */
  public void updateBounds()
  {
    maxLow = Double.NEGATIVE_INFINITY;
    minHigh = Double.POSITIVE_INFINITY;
    if ( pivotIndex != -1 )
    {
      for ( Iterator iter2 = getPortsAt( pivotIndex ).iterator(); iter2
          .hasNext(); )
      {
        OrientedSegment port = (OrientedSegment)iter2.next();
        maxLow = Math.max( maxLow, port.getLow() );
        minHigh = Math.min( minHigh, port.getHigh() );
      }
    }
  }

  public double getMaxLow()
  {
    return maxLow;
  }

  public double getMinHigh()
  {
    return minHigh;
  }
}
