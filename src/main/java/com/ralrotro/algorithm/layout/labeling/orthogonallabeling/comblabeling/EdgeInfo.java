/*
 * Wraps one routed edge for labeling, with an orientation flag and per-segment bookkeeping.
 * reverse() changes how getPort, getStartPort, getEndPort and getDirectionAt index and name
 * segments without altering the edge itself. positions holds each segment's remaining free length
 * and labelsPerSegment the labels assigned to it, both indexed in the current orientation. The
 * bound methods pick a side of an ancestor edge, or of this edge's source or target connector or
 * node.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.service.TSServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EdgeInfo
{
  private RoutedEdge edge;

  /**
   * Set only by reverse() and never cleared.
   */
  private boolean        reversed;

  /**
   * Free length per segment, written by CombLabeler before and during label assignment.
   */
  private double[]       positions;

  /**
   * Labels assigned to each segment index; each list starts empty.
   */
  private List[]         labelsPerSegment;

  /**
   * Both arrays are sized from the edge's segment count at construction.
   */
  public EdgeInfo( RoutedEdge edge )
  {
    this.edge = edge;
    reversed = false;
    positions = new double[getSegmentCount()];
    labelsPerSegment = new List[getSegmentCount()];
    for ( int i = 0; i < getSegmentCount(); i++ )
    {
      labelsPerSegment[i] = new ArrayList();
    }
  }
  
  public TSDEdge getEdge()
  {
    return edge.renumberSegments();
  }

  public OrientedSegment getStartPort()
  {
    OrientedSegment port = null;
    if ( reversed == false )
    {
      port = edge.getStartSeg();
    }
    else
    {
      port = edge.getEndSeg();
    }
    return port;
  }

  public OrientedSegment getEndPort()
  {
    OrientedSegment port = null;
    if ( reversed == false )
    {
      port = edge.getEndSeg();
    }
    else
    {
      port = edge.getStartSeg();
    }
    return port;
  }

  public void reverse()
  {
    reversed = true;
  }

  public int getSegmentCount()
  {
    return edge.getSegmentCount();
  }

  /**
   * With reversed set, index i maps to the mirrored segment: with 5 segments, 0 gives segment 4
   * and 4 gives segment 0.
   */
  public OrientedSegment getPort( int i )
  {
    ShapeSegment port = null;
    if ( reversed == false )
    {
      port = edge.getSegment( i );
    }
    else
    {
      port = edge.getSegment( getSegmentCount() - i - 1 );
    }
    return port;
  }

  // Counts turns along the path: -1 for each turn to the previous
  // direction, +1 for each turn to the next one.
  public int getDirectionBalance()
  {
    // Reads segments in stored order regardless of reversed. It needs at least one segment and
    // throws TSServiceException when two consecutive directions are not neighbours, for example
    // equal or opposite.
    int total = 0;
    Iterator iter = edge.getSegments().iterator();
    Direction prevDirection = ( (OrientedSegment)iter.next() ).getDirection();
    while ( iter.hasNext() )
    {
      OrientedSegment seg = (OrientedSegment)iter.next();
      Direction curDirection = seg.getDirection();
      if ( prevDirection == curDirection.previous() )
      {
        total--;
      }
      else if ( prevDirection == curDirection.next() )
      {
        total++;
      }
      else
      {
        throw new TSServiceException( "Unexpected combination of directions" );
      }
      prevDirection = curDirection;
    }
    return total;
  }

  public List getLabels()
  {
    return getEdge().labels();
  }

  /**
   * A port counts as occupied, meaning it can be given labels by CombLabeler, when its segment is
   * horizontal.
   */
  public boolean isPortOccupied( int i )
  {
    return getPort( i ).isHorizontal();
  }

  public double getPosition( int i )
  {
    return positions[i];
  }

  public void setPosition( int i, double position )
  {
    positions[i] = position;
  }

  public void addLabel( int i, TSEdgeLabel label )
  {
    labelsPerSegment[i].add( label );
  }

  public List getLabelsAt( int i )
  {
    return labelsPerSegment[i];
  }

  /**
   * Null when the edge has no labels.
   */
  public TSEdgeLabel getFirstLabel()
  {
    TSEdgeLabel label = null;
    if ( getEdge().numberOfLabels() > 0)
    {
      label = (TSEdgeLabel)getEdge().labels().get( 0 );
    }
    return label;
  }

  /**
   * Defaults to the ancestor's left side. When the ancestor runs left to right and is this edge's
   * source edge, returns the right side of the source connector, or of the source node if there is
   * no connector; the same happens with the target end for a right-to-left ancestor.
   */
  public double getLeftBound( TSPEdge ancestor )
  {
    double rightMost = ancestor.getLeft();
    if ( ancestor.getSourceX() < ancestor.getTargetX()
        && getEdge().getSourceEdge() == ancestor )
    {
      if ( getEdge().getSourceConnector() != null )
      {
        rightMost = getEdge().getSourceConnector().getRight();
      }
      else
      {
        rightMost = ( (TSDNode)( (TSEdge)getEdge() ).getSourceNode() )
            .getRight();
      }
    }
    else if ( ancestor.getSourceX() > ancestor.getTargetX()
        && getEdge().getTargetEdge() == ancestor )
    {
      if ( getEdge().getTargetConnector() != null )
      {
        rightMost = getEdge().getTargetConnector().getRight();
      }
      else
      {
        rightMost = ( (TSDNode)( (TSEdge)getEdge() ).getTargetNode() )
            .getRight();
      }
    }
    return rightMost;
  }

  /**
   * Mirror of getLeftBound: defaults to the ancestor's right side and uses the left side of the
   * source end for right-to-left ancestors, or of the target end for left-to-right ones.
   */
  public double getRightBound( TSPEdge ancestor )
  {
    double leftMost = ancestor.getRight();
    if ( ancestor.getSourceX() > ancestor.getTargetX()
        && getEdge().getSourceEdge() == ancestor )
    {
      if ( getEdge().getSourceConnector() != null )
      {
        leftMost = getEdge().getSourceConnector().getLeft();
      }
      else
      {
        leftMost = ( (TSDNode)( (TSEdge)getEdge() ).getSourceNode() ).getLeft();
      }
    }
    else if ( ancestor.getSourceX() < ancestor.getTargetX()
        && getEdge().getTargetEdge() == ancestor )
    {
      if ( getEdge().getTargetConnector() != null )
      {
        leftMost = getEdge().getTargetConnector().getLeft();
      }
      else
      {
        leftMost = ( (TSDNode)( (TSEdge)getEdge() ).getTargetNode() ).getLeft();
      }
    }
    return leftMost;
  }

  /**
   * Vertical counterpart using the top side of the source or target end, with the ancestor's
   * bottom as default.
   */
  public double getBottomBound( TSPEdge ancestor )
  {
    double topMost = ancestor.getBottom();
    if ( ancestor.getSourceY() < ancestor.getTargetY()
        && getEdge().getSourceEdge() == ancestor )
    {
      if ( getEdge().getSourceConnector() != null )
      {
        topMost = getEdge().getSourceConnector().getTop();
      }
      else
      {
        topMost = ( (TSDNode)( (TSEdge)getEdge() ).getSourceNode() ).getTop();
      }
    }
    else if ( ancestor.getSourceY() > ancestor.getTargetY()
        && getEdge().getTargetEdge() == ancestor )
    {
      if ( getEdge().getTargetConnector() != null )
      {
        topMost = getEdge().getTargetConnector().getTop();
      }
      else
      {
        topMost = ( (TSDNode)( (TSEdge)getEdge() ).getTargetNode() ).getTop();
      }
    }
    return topMost;
  }

  /**
   * Vertical counterpart using the bottom side of the source or target end, with the ancestor's
   * top as default.
   */
  public double getTopBound( TSPEdge ancestor )
  {
    double bottomMost = ancestor.getTop();
    if ( ancestor.getSourceY() > ancestor.getTargetY()
        && getEdge().getSourceEdge() == ancestor )
    {
      if ( getEdge().getSourceConnector() != null )
      {
        bottomMost = getEdge().getSourceConnector().getBottom();
      }
      else
      {
        bottomMost = ( (TSDNode)( (TSEdge)getEdge() ).getSourceNode() )
            .getBottom();
      }
    }
    else if ( ancestor.getSourceY() < ancestor.getTargetY()
        && getEdge().getTargetEdge() == ancestor )
    {
      if ( getEdge().getTargetConnector() != null )
      {
        bottomMost = getEdge().getTargetConnector().getBottom();
      }
      else
      {
        bottomMost = ( (TSDNode)( (TSEdge)getEdge() ).getTargetNode() )
            .getBottom();
      }
    }
    return bottomMost;
  }

  /**
   * Reversal also flips each direction, so a path read backwards reports directions of travel that
   * match its reversed order.
   */
  public Direction getDirectionAt( int i )
  {
    Direction direction = getPort( i ).getDirection();
    if ( reversed == true )
    {
      direction = direction.opposite();
    }
    return direction;
  }

}
