/*
 * Assigns edge labels to route segments for groups of parallel edges and turns each assignment
 * into label shapes and spacing constraints in a RoutingDiagram. computeLabels runs in a fixed
 * order: collectEdges resets all state and wraps each edge of a selected graph in an EdgeInfo,
 * orientEdges gives each edge a canonical direction, and sortAndGroup builds LabelChains of nested
 * edges that share ports and turns. After that, placeChain picks a pivot and spreads labels over
 * segments, and placeChainLabels creates the shapes. Chains whose single port is vertical skip the
 * pivot step and have their labels stacked down that port instead. Every label that gets a shape
 * is appended to placedLabels, which is the result.
 */
package com.ralrotro.algorithm.layout.labeling.orthogonallabeling.comblabeling;

import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabeler;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelNode;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CombLabeler
{
  /**
   * Diagram passed to the last computeLabels call; all shapes and constraints are added to it.
   */
  private RoutingDiagram diagram;

  /**
   * One EdgeInfo per edge of a selected graph; sortAndGroup sorts it in place.
   */
  private List           edgeInfos;

  /**
   * Maps each segment of a collected edge to its EdgeInfo.
   */
  private Map            segmentToEdge;

  /**
   * Maps an edge's start and end segment to its source and target node.
   */
  private Map            nodeByPort;

  /**
   * Chains of two or more nested edges built by groupChains; null until computeLabels runs, which
   * placeChainLabels checks.
   */
  private List           chains;

  /**
   * Gap added after each label's width when placeSegmentLabels reduces a segment's free length.
   */
  private double         labelSpacing   = 10;

  /**
   * Labels that received a LabelNode, in creation order; returned by computeLabels.
   */
  private List           placedLabels;

  /**
   * Tolerance passed to every LabelNode created here.
   */
  private double         tolerance      = 1e-3;

  /**
   * selectedGraphs filters edges by owner graph, and edges of other graphs are ignored. All chains
   * are placed before any shape is created, so every chain's segment assignment is complete when
   * placeChainLabels runs.
   */
  public List computeLabels( RoutingDiagram routingDiagram,
                             Set selectedGraphs )
  {
    collectEdges( routingDiagram, selectedGraphs );
    orientEdges();
    sortAndGroup();
    for ( Iterator iter = chains.iterator(); iter.hasNext(); )
    {
      LabelChain chain = (LabelChain)iter.next();
      placeChain( chain );
    }

    placeChainLabels();

    return placedLabels;
  }

  /**
   * Does nothing when chains is null, that is, before computeLabels. A chain whose only port is
   * vertical gets stacked boxes, and every other chain uses the segment assignment made by
   * placeChain.
   */
  public void placeChainLabels()
  {
    if ( chains != null )
    {
      for ( Iterator iter = chains.iterator(); iter.hasNext(); )
      {
        LabelChain chain = (LabelChain)iter.next();
        if ( chain.getPortCount() == 1 && chain.isOccupiedAt( 0 ) == false )
        {
          createLabelBoxes( chain );
        }
        else
        {
          placeGeneralChain( chain );
        }
      }
    }
  }

  /**
   * Each call discards the state of the previous run. Segments are mapped through getPort(j) in
   * raw order, because no EdgeInfo is reversed yet.
   */
  private void collectEdges( RoutingDiagram routingDiagram, Set selectedGraphs )
  {
    this.diagram = routingDiagram;
    placedLabels = new ArrayList();
    edgeInfos = new ArrayList();
    segmentToEdge = new HashMap();
    nodeByPort = new HashMap();
    for ( Iterator iter = routingDiagram.getEdgeShapes().iterator(); iter
        .hasNext(); )
    {
      RoutedEdge path = (RoutedEdge)iter.next();
      if ( selectedGraphs.contains( ( (TSEdge)path.renumberSegments() )
          .getOwnerGraph() ) )
      {
        EdgeInfo info = new EdgeInfo( path );
        edgeInfos.add( info );
        for ( int j = 0; j < info.getSegmentCount(); j++ )
        {
          segmentToEdge.put( info.getPort( j ), info );
        }
        nodeByPort.put( path.getStartSeg(),
            ( (TSEdge)path.renumberSegments() ).getSourceNode() );
        nodeByPort.put( path.getEndSeg(),
            ( (TSEdge)path.renumberSegments() ).getTargetNode() );
      }
    }
  }

  /**
   * After this, an edge with distinct end ports has a start port id below its end port id, so
   * equal edges share one orientation for sorting. When both ends use the same port, direction
   * values decide: the edge is reversed if the opposite of the last segment's direction has a
   * smaller value than the first's, and on a tie it is reversed when its turn balance is negative.
   */
  private void orientEdges()
  {
    for ( Iterator iter = edgeInfos.iterator(); iter.hasNext(); )
    {
      EdgeInfo edgeInfo = (EdgeInfo)iter.next();
      OrientedSegment startPort = edgeInfo.getStartPort();
      OrientedSegment endPort = edgeInfo.getEndPort();

      if ( startPort == endPort )
      {
        Direction first = edgeInfo.getPort( 0 ).getDirection();
        Direction last = edgeInfo.getPort( edgeInfo.getSegmentCount() - 1 )
            .getDirection().opposite();
        if ( last.getValue() < first.getValue() )
        {
          edgeInfo.reverse();
        }
        else if ( last == first )
        {
          if ( edgeInfo.getDirectionBalance() < 0 )
          {
            edgeInfo.reverse();
          }
        }
      }
      else if ( startPort.getId() > endPort.getId() )
      {
        edgeInfo.reverse();
      }
    }
  }

  /**
   * Sorts edges by start port id, end port id, segment count and then direction sequence, so edges
   * that compare equal have the same port pair and the same turns and lie next to each other. Each
   * run of equal edges is passed to groupChains, and chainEdges is cleared after each run.
   */
  private void sortAndGroup()
  {
    Comparator comparator = new Comparator()
    {
      public int compare( Object obj1, Object obj2 )
      {
        EdgeInfo info1 = (EdgeInfo)obj1;
        EdgeInfo info2 = (EdgeInfo)obj2;

        int result = 0;
        if ( info1.getStartPort().getId() < info2.getStartPort().getId() )
        {
          result = -1;
        }
        else if ( info1.getStartPort().getId() > info2.getStartPort().getId() )
        {
          result = 1;
        }
        else if ( info1.getEndPort().getId() < info2.getEndPort().getId() )
        {
          result = -1;
        }
        else if ( info1.getEndPort().getId() > info2.getEndPort().getId() )
        {
          result = 1;
        }
        else if ( info1.getSegmentCount() < info2.getSegmentCount() )
        {
          result = -1;
        }
        else if ( info1.getSegmentCount() > info2.getSegmentCount() )
        {
          result = 1;
        }
        else
        {
          // Only reached with equal segment counts, so index i is valid for both edges; the loop
          // stops at the first differing direction.
          for ( int i = 0; i < info1.getSegmentCount() && result == 0; ++i )
          {
            if ( info1.getDirectionAt( i ).getValue() < info2
                .getDirectionAt( i ).getValue() )
            {
              result = -1;
            }
            else if ( info1.getDirectionAt( i ).getValue() > info2
                .getDirectionAt( i ).getValue() )
            {
              result = 1;
            }
          }
        }

        return result;
      }
    };
    Collections.sort( edgeInfos, comparator );

    chains = new ArrayList();
    List chainEdges = new ArrayList();
    EdgeInfo previousEdgeInfo = null;
    for ( Iterator iter = edgeInfos.iterator(); iter.hasNext(); )
    {
      EdgeInfo edgeInfo = (EdgeInfo)iter.next();
      // The first edge starts the first run; equal edges extend the current run.
      if ( previousEdgeInfo == null )
      {
      }
      else if ( comparator.compare( previousEdgeInfo, edgeInfo ) == 0 )
      {
      }
      else
      {
        groupChains( chainEdges );
        chainEdges.clear();
      }
      chainEdges.add( edgeInfo );
      previousEdgeInfo = edgeInfo;
    }

    // Flushes the last run; with no edges this passes an empty list and builds nothing.
    groupChains( chainEdges );
  }

  /**
   * Greedily splits one run of equal edges into chains of strictly nested paths. Edges are sorted
   * by first-port position in travel order. The first remaining edge starts a chain, and a later
   * edge joins only if each of its ports lies strictly after the port at the same index of the
   * chain's last edge; that edge then becomes the new reference. Example: positions 10, 20, 30 at
   * every index give one chain of three. Single-edge chains are dropped.
   */
  private void groupChains( List chainEdges )
  {
    List edgesToGetChained = new LinkedList( chainEdges );
    Collections.sort( edgesToGetChained, new Comparator()
    {
      public int compare( Object obj1, Object obj2 )
      {
        EdgeInfo info1 = (EdgeInfo)obj1;
        EdgeInfo info2 = (EdgeInfo)obj2;
        // The first edge's direction decides the order, which is valid because all edges in a run
        // share their directions.
        int comparisons = comparePorts( info1.getPort( 0 ), info2.getPort( 0 ),
            info1.getDirectionAt( 0 ) );
        return comparisons;
      }
    } );
    for ( ; edgesToGetChained.isEmpty() == false; )
    {
      EdgeInfo prefix = (EdgeInfo)edgesToGetChained.remove( 0 );
      LabelChain chain = new LabelChain();
      chain.addSegment( prefix );
      for ( Iterator iter2 = edgesToGetChained.iterator(); iter2.hasNext(); )
      {
        EdgeInfo next = (EdgeInfo)iter2.next();
        boolean isPrefix = true;
        for ( int i = 0; i < next.getSegmentCount() && isPrefix == true; ++i )
        {
          if ( comparePorts( prefix.getPort( i ), next.getPort( i ),
              next.getDirectionAt( i ) ) < 0 )
          {
          }
          else
          {
            isPrefix = false;
          }
        }
        if ( isPrefix == true )
        {
          chain.addSegment( next );
          prefix = next;
          // Removing through the iterator keeps the ongoing scan valid.
          iter2.remove();
        }
      }
      if ( chain.getSegments().size() > 1 )
      {
        chains.add( chain );
      }
    }
  }

  // Orders two ports by their fixed coordinate; the order is reversed for
  // left and upward directions.
  private int comparePorts( OrientedSegment port1, OrientedSegment port2,
                            Direction direction )
  {
    int result = 0;
    if ( port1.getFixed() < port2.getFixed() )
    {
      result = -1;
    }
    else if ( port1.getFixed() > port2.getFixed() )
    {
      result = 1;
    }
    // Example: fixed values 5 and 8 give -1, which flips to 1 when the direction is LEFT or UP.
    if ( direction == Direction.LEFT || direction == Direction.UP )
    {
      result = -result;
    }
    return result;
  }

  /**
   * A chain with one unoccupied, vertical port is left to createLabelBoxes. Otherwise the pivot is
   * chosen first, because placeSegmentLabels and adjustPositions read it and the chain's maxLow.
   */
  private void placeChain( LabelChain chain )
  {
    {
      if ( chain.getPortCount() == 1 && chain.isOccupiedAt( 0 ) == false )
      {
      }
      else
      {
        choosePivot( chain );
        for ( Iterator iter2 = chain.getSegments().iterator(); iter2.hasNext(); )
        {
          EdgeInfo edgeInfo = (EdgeInfo)iter2.next();
          placeSegmentLabels( edgeInfo, chain );
        }
      }
    }
  }

  /**
   * Picks the occupied port index whose ports across all chain edges share the longest common
   * interval, and inner ports are preferred. overlapExtent is -1 when the intervals don't meet and
   * comparisons are strict, so a port with no overlap is never chosen and ties keep the lower
   * index. If nothing qualifies, pivotIndex stays -1. updateBounds runs in every case, so maxLow
   * and minHigh match the result.
   */
  private void choosePivot( LabelChain chain )
  {
    double bestValue = -1;
    for ( int i = 1; i < chain.getPortCount() - 1; i++ )
    {
      if ( chain.isOccupiedAt( i ) == true )
      {
        double value = overlapExtent( chain.getPortsAt( i ) );
        if ( value > bestValue )
        {
          chain.setPivotIndex( i );
          bestValue = value;
        }
      }
    }
    // Fall back to the end ports only when no inner port overlaps.
    if ( bestValue == -1 )
    {
      if ( chain.isOccupiedAt( 0 ) )
      {
        double value = overlapExtent( chain.getPortsAt( 0 ) );
        if ( value > bestValue )
        {
          chain.setPivotIndex( 0 );
          bestValue = value;
        }
      }
      // The last port replaces port 0 only with a strictly longer overlap.
      if ( chain.isOccupiedAt( chain.getPortCount() - 1 ) )
      {
        double value = overlapExtent( chain.getPortsAt( chain.getPortCount() - 1 ) );
        if ( value > bestValue )
        {
          chain.setPivotIndex( chain.getPortCount() - 1 );
          double bestValue2 = value;
        }
      }
    }
    chain.updateBounds();
  }

  /**
   * Intersects the [low, high] intervals of the ports. Example: [0,10] and [4,12] give 10 - 4 = 6,
   * touching intervals give 0, and [0,3] with [5,9] gives -1.
   */
  private double overlapExtent( List ports )
  {
    double maxLow = Double.NEGATIVE_INFINITY;
    double minHigh = Double.POSITIVE_INFINITY;
    for ( Iterator iter = ports.iterator(); iter.hasNext(); )
    {
      OrientedSegment os = (OrientedSegment)iter.next();
      maxLow = Math.max( maxLow, os.getLow() );
      minHigh = Math.min( minHigh, os.getHigh() );
    }

    double extent = -1;
    if ( maxLow <= minHigh )
    {
      extent = minHigh - maxLow;
    }
    return extent;
  }

  /**
   * Assigns labels to segments in label order, using each segment's remaining free length. The
   * first label goes to the chain's pivot when there is one. Every other label goes to the
   * occupied inner segment with the most free length; if no inner segment is occupied, it goes to
   * whichever occupied end segment has more. Each assignment reduces that segment's length by the
   * label width plus labelSpacing, so a 100-long segment and a 30-wide label leave 60.
   */
  private void placeSegmentLabels( EdgeInfo info, LabelChain chain )
  {
    adjustPositions( info, chain );
    boolean isFirstLabel = true;
    for ( Iterator iter = info.getLabels().iterator(); iter.hasNext(); )
    {
      TSEdgeLabel label = (TSEdgeLabel)iter.next();
      int index = -1;
      if ( isFirstLabel == true && chain.getPivotIndex() != -1 )
      {
        index = chain.getPivotIndex();
      }
      else
      {
        double max = Double.NEGATIVE_INFINITY;
        for ( int i = 1; i < info.getSegmentCount() - 1; i++ )
        {
          if ( info.isPortOccupied( i ) == true
              && info.getPosition( i ) > max )
          {
            max = info.getPosition( i );
            index = i;
          }
        }
        if ( index == -1 )
        {
          if ( info.isPortOccupied( 0 ) == true )
          {
            max = info.getPosition( 0 );
            index = 0;
          }
          // The count check keeps a one-segment edge from weighing its only segment twice.
          if ( info.getSegmentCount() > 1
              && info.isPortOccupied( info.getSegmentCount() - 1 ) == true
              && info.getPosition( info.getSegmentCount() - 1 ) > max )
          {
            index = info.getSegmentCount() - 1;
          }
        }
      }
      info.addLabel( index, label );
      info.setPosition( index, info.getPosition( index )
          - ( (TSLabel)label ).getWidth() - labelSpacing );
      isFirstLabel = false;
    }
  }

  /**
   * Resets the free length of each occupied segment to its full length or, at the pivot, to the
   * part from the chain's shared maxLow to the port's high end. Example: port [2, 50] with maxLow
   * 10 gives 40 at the pivot and 48 elsewhere.
   */
  private void adjustPositions( EdgeInfo info, LabelChain chain )
  {
    for ( int i = 0; i < info.getSegmentCount(); i++ )
    {
      if ( info.isPortOccupied( i ) == false )
      {
      }
      else
      {
        OrientedSegment port = info.getPort( i );
        if ( chain.getPivotIndex() == i )
        {
          info.setPosition( i, port.getHigh() - chain.getMaxLow() );
        }
        else
        {
          info.setPosition( i, port.getHigh() - port.getLow() );
        }
      }
    }
  }

  /**
   * Sum of label widths; 0 for an empty list.
   */
  private double totalLabelWidth( List labels )
  {
    double width = 0;
    for ( Iterator iter = labels.iterator(); iter.hasNext(); )
    {
      TSEdgeLabel label = (TSEdgeLabel)iter.next();
      width += ( (TSLabel)label ).getWidth();
    }
    return width;
  }

  /**
   * Stacks every label of the chain's edges downward along each edge's single vertical port, after
   * sorting edges by port position. previousLabel carries over between edges, so each label after
   * the first starts under the bottom of the one before it, even across edges. A ranged spacing of
   * 0 to 0.1 ties each label to that predecessor. All ports and label end segments then go to
   * addSeparation, which also runs with empty lists when there are no labels.
   */
  private void createLabelBoxes( LabelChain chain )
  {
    List labelList = chain.getAllLabels();

    List segments = new ArrayList();
    List boxes = new ArrayList();
    if ( labelList.isEmpty() == false )
    {
      chain.sortByPosition();
      LabelNode previousLabel = null;
      for ( Iterator iter2 = chain.getSegments().iterator(); iter2.hasNext(); )
      {
        EdgeInfo info = (EdgeInfo)iter2.next();
        OrientedSegment port = info.getPort( 0 );
        TSSystem.tsAssert( port.isVertical() == true );
        segments.add( port );
        for ( Iterator iter = info.getLabels().iterator(); iter.hasNext(); )
        {
          TSEdgeLabel label = (TSEdgeLabel)iter.next();
          GraphBoundaryShape box = (GraphBoundaryShape)diagram.getShapeFor( label
              .getTransformGraph() );
          TSSystem.tsAssert( box != null );
          LabelNode predecessor = previousLabel;
          double x = port.getFixed();
          double y = RoutingGeometry.nextDown( port.getHigh() );

          if ( predecessor != null )
          {
            y = RoutingGeometry.nextDown( predecessor.getBottomSegment().getFixed() );
          }
          GraphBoundaryShape graph = OrthogonalLabeler.findContainingGraph( label, new TSPoint(
              x, y ), (RoutedEdge)port.getOwner(), port, diagram );

          double gap = OrthogonalLabeler.computeLabelScale( label );
          previousLabel = new LabelNode( label, x, y, graph, box, port,
              gap, 1, 1, tolerance, true );
          diagram.addShapeWithOptions( previousLabel, false, false );
          previousLabel.attach( diagram );

          if ( predecessor != null )
          {
            diagram.addCheckedRangedSpacing( previousLabel.getTopSegment(),
                predecessor.getBottomSegment(), 0, 0.1, true );
          }
          boxes.add( previousLabel.getEndSegment() );
          placedLabels.add( label );
        }
      }
    }

    diagram.addSeparation( segments, boxes );
  }

  /**
   * Adds a zero spacing constraint from the label's end segment to the bounding segment after it;
   * nothing happens when there is no such segment.
   */
  private void alignToPort( OrientedSegment from, LabelNode label )
  {
    if ( from != null )
    {
      diagram.addSpacingConstraint( label.getEndSegment(), from, 0 );
    }
  }

  /**
   * Adds a zero spacing constraint from the bounding segment before the label to its start
   * segment; nothing happens when there is no such segment.
   */
  private void alignFromPort( OrientedSegment from, LabelNode label )
  {
    if ( from != null )
    {
      diagram.addSpacingConstraint( from, label.getStartSegment(), 0 );
    }
  }

  /**
   * Creates shapes for the labels that placeSegmentLabels assigned. The first pass keeps one
   * bounding neighbour per index on each side, taking a port's backward or end neighbour when the
   * stored one lies before that port's low or after its high end. The second pass lays each
   * segment's labels in a row along the port: the first comes after the pre neighbour, each next
   * one after its predecessor's right bound, and the last before the post neighbour. Arrays sized
   * from the first edge fit every edge, since a chain's edges share their segment count.
   */
  private void placeGeneralChain( LabelChain chain )
  {
    int segmentCount = chain.getFirstSegment().getSegmentCount();
    OrientedSegment preSegment[] = new OrientedSegment[segmentCount];
    OrientedSegment postSegment[] = new OrientedSegment[segmentCount];
    for ( Iterator iter = chain.getSegments().iterator(); iter.hasNext(); )
    {
      EdgeInfo info = (EdgeInfo)iter.next();
      for ( int i = 0; i < info.getSegmentCount(); i++ )
      {
        if ( info.isPortOccupied( i ) == false )
        {
        }
        else
        {
          OrientedSegment port = info.getPort( i );
          if ( preSegment[i] == null
              || preSegment[i].getFixed() < port.getLow() )
          {
            preSegment[i] = port.getNeighborBackward();
          }
          if ( postSegment[i] == null
              || postSegment[i].getFixed() > port.getHigh() )
          {
            postSegment[i] = port.getEndNeighbor();
          }
        }
      }
    }

    double maxLow = chain.getMaxLow();
    for ( Iterator iter = chain.getSegments().iterator(); iter.hasNext(); )
    {
      EdgeInfo info = (EdgeInfo)iter.next();
      for ( int i = 0; i < info.getSegmentCount(); i++ )
      {
        if ( info.isPortOccupied( i ) == false )
        {
        }
        else
        {
          OrientedSegment port = info.getPort( i );
          List labels = info.getLabelsAt( i );
          if ( labels.isEmpty() == true )
          {
          }
          else
          {
            double segmentWidth = totalLabelWidth( labels );
            double lowerLimit = port.getLow();
            // At the pivot, labels start at the chain's shared maxLow unless they don't fit
            // between maxLow and the port's high end. Example: port [0, 100], maxLow 60 and labels
            // 50 wide leave only 40, so the start falls back to 0.
            if ( i == chain.getPivotIndex() )
            {
              lowerLimit = maxLow;
              if ( port.getHigh() - lowerLimit < segmentWidth )
              {
                lowerLimit = port.getLow();
              }
            }

            LabelNode last = null;

            for ( Iterator iter2 = labels.iterator(); iter2.hasNext(); )
            {
              TSEdgeLabel label = (TSEdgeLabel)iter2.next();
              GraphBoundaryShape box = (GraphBoundaryShape)diagram.getShapeFor( label
                  .getTransformGraph() );
              LabelNode predecessor = last;
              double y = port.getFixed();
              double x = RoutingGeometry.nextUp( lowerLimit );
              if ( predecessor != null )
              {
                x = RoutingGeometry.nextUp( predecessor.getRightBound() );
              }

              // Passes 3 instead of 2 when the port runs in the negative direction.
              int direction = 2;
              if ( port.getDirection().isNegative() )
              {
                direction = 3;
              }

              GraphBoundaryShape graph = OrthogonalLabeler.findContainingGraph( label,
                  new TSPoint( x, y ), (RoutedEdge)port.getOwner(), port,
                  diagram );

              last = new LabelNode( label, x, y, graph, box, port,
                  OrthogonalLabeler.computeLabelScale( label ), 1, direction,
                  tolerance, true );

              diagram.addShapeWithOptions( last, false, false );
              last.attach( diagram );

              // Consecutive labels get a ranged spacing of 0 to 0.1; the first label is instead
              // bound to the segment before the port.
              if ( predecessor != null )
              {
                diagram.addRangedSpacing( predecessor.getEndSegment(), last
                    .getStartSegment(), 0, 0.1 );
              }
              else
              {
                alignFromPort( preSegment[i], last );
              }
              placedLabels.add( label );
            }

            if ( last != null )
            {
              alignToPort( postSegment[i], last );
            }
          }
        }
      }
    }
  }
}
