package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.WeightedPair;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelOrderer;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelEdgeList;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelEdge;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// Places nodes and bend channels along each layer: it computes coordinates,
// layer spacing, layer bounds and bend positions.
public class CoordinateAssigner
    extends LayeredLayoutAlgorithm {

  /**
   * Indexed sorter used by this algorithm.
   */
  private IndexedSorter layoutUtil;

  private TSDGraph graph;

  private LayeredGraph layeredGraph;

  private ConstraintSolverWrapper layerInfo;

  /**
   * One constraint variable per layer, used for layers without real nodes.
   */
  private ArrayList dummyNodes;

  /**
   * The spacing parameters of this layout.
   */
  private NodeSpacingParameters layoutConfig;

  private boolean built;

  private int componentCount;

  private double minSpacing;

  private int nodeCount;

  private double nodeGeometry[][];

  private int edgeEndpoints[][];

  private TSDEdge edgeArray[];

  private int size;

  private NodeBucket buckets[];

  private boolean alternateSpacing;

  /**
   * Indicates whether constraint directions are reversed.
   */
  private boolean isReversed;

  /**
   * Maps drawing nodes to their computed coordinates.
   */
  private Map nodeCoordinates;

  /**
   * Maps layered nodes to their index in various arrays.
   */
  private Map nodeIndex;

  /**
   * The nodes of this layout problem.
   */
  private LayeredNode[] nodes;

  private int connectionCount;

  private double centers[];

  private double nodeWidths[];

  private int edgeSource[];

  private int edgeTarget[];

  private ArrayList topInEdges[];

  private ArrayList bottomInEdges[];

  private ArrayList inLinks[];

  private ArrayList bottomOutEdges[];

  private int[] layerIndex;

  private int edgeGroupIndices[][];

  private double bendOffsets[][];

  private int layerCount;

  private int layerLeader[];

  private double layerCenter[];

  /**
   * Extent of the node boxes in each layer.
   */
  private double layerHeight[];

  /**
   * Per layer, the space needed beyond the high side of the layer's boxes.
   */
  private double medianValues[];

  /**
   * Per layer, the space needed beyond the low side of the layer's boxes.
   */
  private double bottomGap[];

  /**
   * Spacing between bend channels.
   */
  private double layerSpacing;

  /**
   * Assigns coordinates to the nodes of all layers and computes the range
   * each layer's bend channel may use.
   */
  private void computeCoordinates( double[] layering, double[] channelCounts,
                                   double[] channelStarts,
                                   double[] channelEnds ) {
    nodeCoordinates = new HashMap();
    int layers = layeredGraph.getLayerCount();
    double separation;
    if( alternateSpacing ) {
      separation = layoutConfig.getVerticalSeparation( 0.0D, 0.0D );
    }
    else {
      separation = layoutConfig.getHorizontalSeparation( 0.0D, 0.0D );
    }
    // The spacing is floored at 1% of minSpacing, so a minSpacing of 20 with zero separation still
    // gives 0.2.
    double spacing = Math.max( separation, minSpacing / 100D );
    if( alternateSpacing ) {
      layerSpacing = layoutConfig.getVerticalMargin();
    }
    else {
      layerSpacing = layoutConfig.getHorizontalMargin();
    }
    layerSpacing = Math.max( layerSpacing, minSpacing / 100D );
    // Separators are used only for a built layout with more than one component. Each fresh
    // separator sits between layers i and i+1 and forces at least layering[i] plus both
    // half-extents between them.
    if( built && componentCount != 1 ) {
      for( int i = 0; i < layers - 1; i++ ) {
        // The separator is used only as a constraint variable, so identity is all it needs.
        Object separator = new Object();
        if( isDummyLayer( i ) ) {
          addConstraint( getDummyNode( i ),
                         separator,
                         spacing / 2D );
        }
        else {
          for( Iterator iterator = layeredGraph.getLayer( i ).iterator(); iterator.hasNext(); ) {
            LayeredNode layeredNode = ( LayeredNode )iterator.next();
            if( !layeredNode.isDummy() ) {
              TSDNode node = layeredNode.getDrawNode();
              double distance = Math.max( getNodeSize( node ) / 2D + topPortSpacing( layeredNode ),
                                          getLeftSpace( node ) );
              addConstraint( node,
                             separator,
                             distance );
            }
          }
        }
        // An all-dummy layer is held by its single per-layer variable rather than by its nodes.
        if( isDummyLayer( i + 1 ) ) {
          addConstraint( separator,
                         getDummyNode( i + 1 ),
                         layering[ i ] + spacing / 2D );
          continue;
        }
        for( Iterator iterator = layeredGraph.getLayer( i + 1 ).iterator(); iterator.hasNext(); ) {
          LayeredNode layeredNode = ( LayeredNode )iterator.next();
          if( !layeredNode.isDummy() ) {
            TSDNode node = layeredNode.getDrawNode();
            double halfSize = getNodeSize( node ) / 2D + bottomPortSpacing( layeredNode );
            double distance = Math.max( halfSize, getLeftSpace( node ) );
            addConstraint( separator,
                           node,
                           layering[ i ] + distance );
          }
        }
      }
    }
    Object channelLow[] = new Object[ layers ];
    Object channelHigh[] = new Object[ layers ];
    for( int layer = 0; layer < layers; layer++ ) {
      // A channel count of -1 means the layer has no bend channel, so it gets no channel
      // variables.
      if( !( channelCounts[ layer ] > -1D && built && componentCount != 1 ) ) {
        continue;
      }
      channelLow[ layer ] = new Object();
      channelHigh[ layer ] = new Object();
      for( Iterator iterator = layeredGraph.getLayer( layer ).iterator(); iterator.hasNext(); ) {
        LayeredNode layeredNode = ( LayeredNode )iterator.next();
        if( !layeredNode.isDummy() ) {
          TSDNode node = layeredNode.getDrawNode();
          double halfSize = getNodeSize( node ) / 2D + topPortSpacing( layeredNode ) + layerSpacing / 2D;
          double distance = Math.max( halfSize, getRightSpace( node ) );
          addConstraint( node,
                         channelLow[ layer ],
                         distance );
        }
      }

      // The channel needs one layerSpacing per channel number. A count of 3 with layerSpacing 10
      // reserves at least 30.
      addConstraint( channelLow[ layer ],
                     channelHigh[ layer ],
                     channelCounts[ layer ] * layerSpacing );
      if( layer < layers - 1 ) {
        if( isDummyLayer( layer + 1 ) ) {
          addConstraint( channelHigh[ layer ],
                         getDummyNode( layer + 1 ),
                         ( spacing / 2D + layerSpacing / 2D ) );
          continue;
        }
        for( Iterator iterator = layeredGraph.getLayer( layer + 1 ).iterator(); iterator.hasNext(); ) {
          LayeredNode layeredNode = ( LayeredNode )iterator.next();
          if( !layeredNode.isDummy() ) {
            TSDNode node = layeredNode.getDrawNode();
            double halfSize = getNodeSize( node ) / 2D + bottomPortSpacing( layeredNode ) + layerSpacing / 2D;
            double distance = Math.max( halfSize, getRightSpace( node ) );
            addConstraint( channelHigh[ layer ],
                           node,
                           distance );
          }
        }
      }
    }

    LinearSystem linearSystem = new LinearSystem( getNodes().size() );
    linearSystem.setStrict( true );
    for( Iterator iterator = getNodes().iterator(); iterator.hasNext(); ) {
      Object variable = iterator.next();
      double offset = getNodeOffset( variable );
      linearSystem.setTarget( variable,
                              offset );
    }

    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      Object source = getEdgeSource( pair );
      Object target = getEdgeTarget( pair );
      double weight = pair.getWeight();
      linearSystem.addLowerBound( source,
                                  target,
                                  weight );
    }

    for( Iterator iterator = (( TSGraph )graph ).edges().iterator(); iterator.hasNext(); ) {
      TSEdge edge = ( TSDEdge )iterator.next();
      TSDNode sourceNode = ( TSDNode )edge.getSourceNode();
      TSDNode targetNode = ( TSDNode )edge.getTargetNode();
      linearSystem.addCoupling( sourceNode,
                                targetNode,
                                1.0D );
    }

    // Pulls each channel start toward its layer's variable.
    for( int layer = 0; layer < layers; layer++ ) {
      if( channelCounts[ layer ] > -1D && built && componentCount != 1 ) {
        linearSystem.addCoupling( getDummyNode( layer ),
                                  channelLow[ layer ],
                                  1.0D );
      }
    }

    // Halve until half of the value no longer changes the minimum spacing.
    double tolerance;
    for( tolerance = minSpacing; minSpacing - tolerance / 2D < minSpacing; tolerance /= 2D ) {
    }

    // Raises the tolerance to the largest amount by which the starting offsets already break a
    // separation, so the solver is never asked to be tighter than its own start point.
    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      Object source = getEdgeSource( pair );
      Object target = getEdgeTarget( pair );
      double weight = pair.getWeight();
      tolerance = Math.max( tolerance,
                            getNodeOffset( source ) - getNodeOffset( target ) +
                            weight );
    }

    double smallestWeight = Double.MAX_VALUE;
    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      double weight = Math.abs( pair.getWeight() );
      // Only separations at least 100 times the tolerance count. With tolerance 0.5 and weights
      // 20, 60 and 200, the cutoff is 50, so 60 is the smallest and the solver tolerance becomes
      // 0.6.
      if( 100D * tolerance <= weight ) {
        smallestWeight = Math.min( smallestWeight,
                                   weight );
      }
    }

    if( smallestWeight < Double.MAX_VALUE ) {
      linearSystem.setTolerance( Math.max( linearSystem.maxViolation( true ),
                                           smallestWeight / 100D ) );
    }
    else {
      // Used when no separation reaches the cutoff, including when there are none at all.
      linearSystem.setTolerance( Math.max( linearSystem.maxViolation( true ),
                                           Math.max( tolerance,
                                                     minSpacing / 100D ) ) );
    }
    LayoutAlgorithm solver = new ConstraintSolver();
    solver.setInput( linearSystem );
    solver.run();
    SolutionMap solution = ( SolutionMap )solver.getOutput();
    // Only drawing nodes are kept; separators, channel bounds and per-layer variables are dropped
    // here.
    for( Iterator iterator = getNodes().iterator(); iterator.hasNext(); ) {
      Object variable = iterator.next();
      if( variable instanceof TSDNode ) {
        nodeCoordinates.put( variable,
                             new Double( solution.valueOf( variable ) ) );
      }
    }

    double minimum = Double.MAX_VALUE;
    // Every node of graph must have been a solver variable. A missing entry fails on unboxing.
    for( Iterator iterator = (( TSGraph )graph ).nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = ( TSDNode )iterator.next();
      minimum = Math.min( minimum,
                          (( Double )nodeCoordinates.get( node )).doubleValue() );
    }

    // Shifts all nodes so the smallest coordinate is 0. Channel bounds and dummy layer centres
    // below use the same shift.
    for( Iterator iterator = (( TSGraph )graph ).nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = ( TSDNode )iterator.next();
      double coordinate = (( Double )nodeCoordinates.get( node )).doubleValue();
      nodeCoordinates.put( node,
                           new Double( coordinate - minimum ) );
    }

    for( Iterator iterator = (( TSGraph )layeredGraph ).nodes().iterator(); iterator.hasNext(); ) {
      LayeredNode layeredNode = ( LayeredNode )iterator.next();
      if( !layeredNode.isDummy() ) {
        double coordinate = (( Double )nodeCoordinates.get( layeredNode.getDrawNode() )).doubleValue();
        // Column 1 of nodeGeometry is the centre read later by computeLayerBounds. Dummy layered
        // nodes have no drawing node and are skipped.
        nodeGeometry[ (( Integer )nodeIndex.get( layeredNode )).intValue() ][ 1 ] = coordinate;
      }
    }

    for( int layer = 0; layer < layers; layer++ ) {
      if( channelCounts[ layer ] > -1D && built && componentCount != 1 ) {
        channelStarts[ layer ] = solution.valueOf( channelLow[ layer ] ) - minimum;
        channelEnds[ layer ] = solution.valueOf( channelHigh[ layer ] ) - minimum;
      }
      else {
        // A layer without solved channels gets the range 0 to MAX_VALUE. For every layer but the
        // last, assignBendPositions always replaces it.
        channelStarts[ layer ] = 0.0D;
        channelEnds[ layer ] = Double.MAX_VALUE;
      }
      if( isDummyLayer( layer ) ) {
        // computeLayerBounds keeps this centre for dummy layers, so this method must run before
        // it.
        layerCenter[ layer ] = solution.valueOf( getDummyNode( layer ) ) - minimum;
      }
    }

  }

  /**
   * This adds a quarter of minSpacing plus a quarter of layerSpacing per edge, using the larger of
   * the two bottom lists. With minSpacing 20, layerSpacing 8 and 3 edges it gives 5 + 6 = 11.
   */
  private double topPortSpacing( LayeredNode layeredNode ) {
    int index = (( Integer )nodeIndex.get( layeredNode )).intValue();
    return minSpacing / 4D + layerSpacing / 4D * bottomEdgeCount( index );
  }

  private double bottomPortSpacing( LayeredNode layeredNode ) {
    int index = (( Integer )nodeIndex.get( layeredNode )).intValue();
    return minSpacing / 4D + layerSpacing / 4D * topEdgeCount( index );
  }

  private int bottomEdgeCount( int i ) {
    return Math.max( bottomInEdges[ i ].size(), bottomOutEdges[ i ].size() );
  }

  private int topEdgeCount( int i ) {
    return Math.max( topInEdges[ i ].size(), inLinks[ i ].size() );
  }

  private List getNodes() {
    return layerInfo.getNodes();
  }

  /**
   * The stored value is negated unless isReversed is set.
   */
  private double getNodeOffset( Object variable ) {
    double d;
    d = -layerInfo.getValue( variable );
    if( isReversed ) {
      d = -d;
    }
    return d;
  }

  /**
   * Callers pass the pair in layer order. The order handed to layerInfo flips with isReversed, and
   * getNodeOffset, getEdgeSource and getEdgeTarget flip the same way, so all four must change
   * together.
   */
  private void addConstraint( Object first,
                              Object second,
                              double distance ) {
    if( isReversed ) {
      layerInfo.separateBy( first,
                            second,
                            distance );
    }
    else {
      layerInfo.separateBy( second,
                            first,
                            distance );
    }
  }

  private List getEdges() {
    return layerInfo.getEdges();
  }

  private Object getEdgeSource( WeightedPair pair ) {
    if( isReversed ) {
      return pair.getFirst();
    }
    else {
      return pair.getSecond();
    }
  }

  private Object getEdgeTarget( WeightedPair pair ) {
    if( isReversed ) {
      return pair.getSecond();
    }
    else {
      return pair.getFirst();
    }
  }

  /**
   * An empty layer also counts as a dummy layer.
   */
  private boolean isDummyLayer( int i ) {
    for( Iterator iterator = layeredGraph.getLayer( i ).iterator(); iterator.hasNext(); ) {
      LayeredNode layeredNode = ( LayeredNode )iterator.next();
      if( !layeredNode.isDummy() ) {
        return false;
      }
    }

    return true;
  }

  private Object getDummyNode( int i ) {
    return dummyNodes.get( i );
  }

  /**
   * This is the separation for the node's size less half the base separation, floored at
   * minSpacing/100, plus half the node size.
   */
  private double getLeftSpace( TSDNode node ) {
    double d;
    if( alternateSpacing ) {
      d = layoutConfig.getVerticalSeparation( node.getLocalHeight(),
                                              0.0D ) -
          layoutConfig.getVerticalSeparation( 0.0D,
                                              0.0D ) / 2D;
    }
    else {
      d = layoutConfig.getHorizontalSeparation( node.getLocalWidth(),
                                                0.0D ) -
          layoutConfig.getHorizontalSeparation( 0.0D,
                                                0.0D ) / 2D;
    }
    return ( getNodeSize( node ) / 2D + Math.max( d,
        minSpacing / 100D ) );
  }

  private double getRightSpace( TSDNode node ) {
    double d;
    if( alternateSpacing ) {
      d = layoutConfig.getVerticalExtent( node );
    }
    else {
      d = layoutConfig.getHorizontalExtent( node );
    }
    return ( getNodeSize( node ) / 2D + Math.max( d,
        minSpacing / 100D ) );
  }

  /**
   * The node's height is used when alternateSpacing is set, otherwise its width.
   */
  private double getNodeSize( TSDNode node ) {
    double d = node.getLocalHeight();
    if( !alternateSpacing ) {
      d = node.getLocalWidth();
    }
    return d;
  }

  /**
   * Computes the gap after each layer from the ranks and slopes of the edges
   * leaving it.
   */
  private void computeLayerSpacing( double[] layering ) {
    if( built ) {
      double totalWidth = 0.0D;
      for( int i = 0; i < nodeCount; i++ ) {
        totalWidth += nodeWidths[ i ];
      }

      // The unit is the average node width plus minSpacing. Widths 30 and 50 with minSpacing 10
      // give a unit of 50.
      double unit = totalWidth / nodeCount + minSpacing;
      int ranks[] = new int[ connectionCount ];
      rankEdges( connectionCount,
                 edgeSource,
                 edgeTarget,
                 null,
                 null,
                 ranks );
      int groups[][] = new int[ layerCount ][];
      groupIndicesByLevel( connectionCount,
                           edgeSource,
                           edgeTarget,
                           null,
                           groups );
      // The last layer has no following gap, and layering is left untouched when built is false.
      for( int layer = 0; layer < layerCount - 1; layer++ ) {
        double rankSum = 0.0D;
        double slope = 0.0D;
        for( int k = 0; k < groups[ layer ].length; k++ ) {
          int edgeNumber = groups[ layer ][ k ];
          rankSum += ( double )ranks[ edgeNumber ];
          int source = edgeSource[ edgeNumber ];
          int target = edgeTarget[ edgeNumber ];
          slope = Math.max( slope,
                            Math.abs( centers[ target ] - centers[ source ] ) / unit );
        }

        double rankFactor;
        // The rank sum of a layer's n edges maps to 0 when it is 0, 1 when at most n, 2 when at
        // most 2n, and 3 otherwise. Four edges with rank sum 6 give 2.
        if( rankSum == 0.0D ) {
          rankFactor = 0.0D;
        }
        else if( rankSum <= groups[ layer ].length ) {
          rankFactor = 1.0D;
        }
        else if( rankSum <= 2 * groups[ layer ].length ) {
          rankFactor = 2D;
        }
        else {
          rankFactor = 3D;
        }
        // A steepest slope of 12 units rounds 2.4 to 2. With a rank factor of 2 and minSpacing 10,
        // the gap is 40.
        double slopeFactor = Math.round( slope / 5D );
        layering[ layer ] = minSpacing * ( rankFactor + slopeFactor );
      }

    }
  }

  private void computeLayerBounds() {
    layerHeight = new double[ layerCount ];
    double lowest[] = new double[ layerCount ];
    double highest[] = new double[ layerCount ];
    for( int i = 0; i < layerCount; i++ ) {
      lowest[ i ] = Double.MAX_VALUE;
      // This is the negative of Double.MAX_VALUE, so any node raises it.
      highest[ i ] = -1.7976931348623157E+308D;
    }

    for( int i = 0; i < nodeCount; i++ ) {
      int layer = layerIndex[ i ];
      lowest[ layer ] = Math.min( lowest[ layer ],
                                  nodeGeometry[ i ][ 1 ] -
                                  nodeGeometry[ i ][ 3 ] / 2D );
      highest[ layer ] = Math.max( highest[ layer ],
                                   nodeGeometry[ i ][ 1 ] +
                                   nodeGeometry[ i ][ 3 ] / 2D );
    }

    for( int i = 0; i < layerCount; i++ ) {
      if( isDummyLayer( i ) ) {
        layerHeight[ i ] = 0.0D;
      }
      else {
        layerCenter[ i ] = ( lowest[ i ] + highest[ i ] ) / 2D;
        layerHeight[ i ] = highest[ i ] - lowest[ i ];
      }
    }

    medianValues = new double[ layerCount ];
    bottomGap = new double[ layerCount ];
    for( int i = 0; i < layerCount; i++ ) {
      medianValues[ i ] = 0.0D;
      bottomGap[ i ] = 0.0D;
    }

    // medianValues and bottomGap record how far a node plus its port spacing sticks out past its
    // layer's high or low side.
    for( int i = 0; i < nodeCount; i++ ) {
      int layer = layerIndex[ i ];
      double layerHigh = layerCenter[ layer ] + layerHeight[ layer ] / 2D;
      double layerLow = layerCenter[ layer ] - layerHeight[ layer ] / 2D;
      double nodeHigh = nodeGeometry[ i ][ 1 ] +
                        nodeGeometry[ i ][ 3 ] / 2D + topPortSpacing( nodes[ i ] );
      double nodeLow = nodeGeometry[ i ][ 1 ] -
                       nodeGeometry[ i ][ 3 ] / 2D - bottomPortSpacing( nodes[ i ] );
      medianValues[ layer ] = Math.max( medianValues[ layer ],
                                        nodeHigh - layerHigh );
      bottomGap[ layer ] = Math.max( bottomGap[ layer ],
                                     layerLow - nodeLow );
    }

    // When both overhangs plus the channels exceed the free gap, the overhangs are scaled down
    // together. With gap 40, overhangs of 20 each and channels of 20, the ratio is 2/3 and each
    // becomes 13.33. Each is then floored at a quarter of min(minSpacing, gap).
    for( int i = 0; i < layerCount - 1; i++ ) {
      double above = medianValues[ i ];
      double below = bottomGap[ i + 1 ];
      double channels = layerSpacing * ( edgeGroupIndices[ layerLeader[ i ] ].length + 1 );
      double gap = ( layerCenter[ i + 1 ] - layerHeight[ i + 1 ] / 2D ) -
                   layerCenter[ i ] - layerHeight[ i ] / 2D;
      double ratio = gap / ( above + below + channels );
      double minimum = Math.min( minSpacing,
                                 gap ) / 4D;
      if( ratio < 1.0D ) {
        above *= ratio;
        below *= ratio;
      }
      medianValues[ i ] = Math.max( above,
                                    minimum );
      bottomGap[ i + 1 ] = Math.max( below,
                                     minimum );
    }

  }

  /**
   * Orders the edges leaving each layer into bend channels and stores the
   * number of channels each layer needs, or -1 where it needs none.
   */
  private void computeBendSpacing( double[] channelCounts ) {
    for( int layer = 0; layer < layerCount; layer++ ) {
      channelCounts[ layer ] = -1D;
    }

    for( int nodeNumber = 0; nodeNumber < nodeCount; nodeNumber++ ) {
      int layer = layerIndex[ nodeNumber ];
      int groupSize = edgeGroupIndices[ nodeNumber ].length;
      // Only a layer's leader owns that layer's edge group, so each layer is processed at most
      // once. Since the group is non-empty, positions.get(0) exists.
      if( nodeNumber != layerLeader[ layer ] || groupSize <= 0 ) {
        continue;
      }
      Object sourcePositions[] = new Object[ groupSize ];
      Object targetPositions[] = new Object[ groupSize ];
      ArrayList positions = new ArrayList( 2 * groupSize );
      for( int k = 0; k < groupSize; k++ ) {
        int edgeNumber = edgeGroupIndices[ nodeNumber ][ k ];
        int sourceIndex = edgeEndpoints[ edgeNumber ][ 0 ];
        int targetIndex = edgeEndpoints[ edgeNumber ][ 1 ];
        TSDEdge edge = edgeArray[ edgeNumber ];
        TSConnector sourceConnector = edge.getSourceConnector();
        TSConnector targetConnector = edge.getTargetConnector();
        double sourceX = centers[ sourceIndex ] +
                         connectorPoint( sourceConnector ).getX();
        double targetX = centers[ targetIndex ] +
                         connectorPoint( targetConnector ).getX();
        Double sourceValue = new Double( sourceX );
        Double targetValue = new Double( targetX );
        sourcePositions[ k ] = sourceValue;
        targetPositions[ k ] = targetValue;
        positions.add( sourceValue );
        positions.add( targetValue );
      }

      Collections.sort( positions,
                        new Comparator() {

                          public int compare( Object first,
                                              Object second ) {
                            double firstValue = (( Double )first ).doubleValue();
                            double secondValue = (( Double )second ).
                                                 doubleValue();
                            return signOf( firstValue -
                                secondValue );
                          }
                        } );
      Map ranks = new HashMap();
      int rank = 0;
      double current = (( Double )positions.get( 0 ) ).doubleValue();
      // This is dense ranking: equal positions share a rank. Positions 5, 8, 8 and 12 get ranks 0,
      // 1, 1 and 2. Equal Double keys map to one entry, which is consistent because they share a
      // rank.
      for( int k = 0; k < 2 * groupSize; k++ ) {
        Object key = positions.get( k );
        double value = (( Double )key ).doubleValue();
        if( current < value ) {
          current = value;
          rank++;
        }
        ranks.put( key,
                   new Integer( rank ) );
      }

      int starts[] = new int[ groupSize ];
      int ends[] = new int[ groupSize ];
      for( int k = 0; k < groupSize; k++ ) {
        Object sourceKey = sourcePositions[ k ];
        Object targetKey = targetPositions[ k ];
        int sourceRank = (( Integer )ranks.get( sourceKey ) ).intValue();
        int targetRank = (( Integer )ranks.get( targetKey ) ).intValue();
        // The rank pair is stored low to high, so each interval runs from its smaller rank
        // whatever the edge direction.
        if( sourceRank <= targetRank ) {
          starts[ k ] = sourceRank;
          ends[ k ] = targetRank;
        }
        else {
          starts[ k ] = targetRank;
          ends[ k ] = sourceRank;
        }
      }

      channelCounts[ layer ] = computeOrderedOffsets( starts,
                                                      ends,
                                                      bendOffsets[ nodeNumber ] );
    }

  }

  /**
   * Fits the bend channels between the layers and turns the channel numbers
   * in bendOffsets into coordinates.
   */
  private void assignBendPositions( double channelCounts[], double channelStarts[],
                                    double channelEnds[] ) {
    for( int i = 0; i < layerCount - 1; i++ ) {
      if( channelCounts[ i ] > -1D ) {
        double low = layerCenter[ i ] + layerHeight[ i ] / 2D +
                     medianValues[ i ];
        double high = layerCenter[ i + 1 ] - layerHeight[ i + 1 ] / 2D -
                      bottomGap[ i + 1 ];
        // One step of margin is kept on each side. With low 100, high 160 and 4 channels the step
        // is 10, so channels use 110 to 150.
        double step = ( high - low ) / ( channelCounts[ i ] + 2D );
        double start = low + step;
        double end = high - step;
        // The solver's range is kept only when it already lies within start to end.
        if( channelStarts[ i ] < start || end < channelEnds[ i ] ) {
          channelStarts[ i ] = start;
          channelEnds[ i ] = end;
        }
      }
    }

    // The last layer's channel goes past its far side, half a margin out. It spans margin times
    // the channel count, but at least minSpacing/10.
    if( ( !built || componentCount == 1 ) && channelCounts[ layerCount - 1 ] > -1D ) {
      double margin;
      if( alternateSpacing ) {
        margin = layoutConfig.getVerticalMargin();
      }
      else {
        margin = layoutConfig.getHorizontalMargin();
      }
      double start = layerCenter[ layerCount - 1 ] +
                     layerHeight[ layerCount - 1 ] / 2D +
                     medianValues[ layerCount - 1 ] + margin / 2D;
      double extent = Math.max( minSpacing / 10D,
                                margin * channelCounts[ layerCount - 1 ] );
      channelStarts[ layerCount - 1 ] = start;
      channelEnds[ layerCount - 1 ] = start + extent;
    }
    for( int nodeNumber = 0; nodeNumber < nodeCount; nodeNumber++ ) {
      int layer = layerIndex[ nodeNumber ];
      int groupSize = edgeGroupIndices[ nodeNumber ].length;
      if( nodeNumber != layerLeader[ layer ] || groupSize <= 0 ) {
        continue;
      }
      // Channel numbers run from 0 to count, so the highest lands on the end. A range of 110 to
      // 150 with count 4 gives a step of 10, so channel 2 sits at 130. A count of 0 puts every
      // bend at the start.
      double count = channelCounts[ layer ];
      double step = 0.0D;
      if( count > 0.0D ) {
        step = ( channelEnds[ layer ] - channelStarts[ layer ] ) / count;
      }
      for( int k = 0; k < groupSize; k++ ) {
        bendOffsets[ nodeNumber ][ k ] = channelStarts[ layer ] +
                                         step * bendOffsets[ nodeNumber ][ k ];
      }

    }

  }

  /**
   * Orders the given intervals into channels, stores each interval's channel
   * number in offsets and returns the highest one.
   */
  private double computeOrderedOffsets( int starts[], int ends[],
                                        double offsets[] ) {
    int length = offsets.length;
    Integer indices[] = new Integer[ length ];
    List indexList = new LinkedList();
    for( int i = 0; i < length; i++ ) {
      indices[ i ] = new Integer( i );
      indexList.add( indices[ i ] );
    }

    List channelEdges = new ArrayList( length );
    for( int i = 0; i < length; i++ ) {
      ChannelEdge channelEdge = new ChannelEdge();
      channelEdge.setStart( starts[ i ] );
      channelEdge.setEnd( ends[ i ] );
      channelEdge.setStartSide( 0 );
      channelEdge.setEndSide( 0 );
      channelEdges.add( channelEdge );
    }

    LayoutAlgorithm orderer = new ChannelOrderer();
    ChannelEdgeList channelEdgeList = new ChannelEdgeList();
    channelEdgeList.setEdges( channelEdges );
    orderer.setInput( channelEdgeList );
    orderer.run();
    int position = 0;
    // Reading back relies on channelEdges keeping the index order it was built in.
    Iterator iterator = channelEdges.iterator();
    while( iterator.hasNext() ) {
      offsets[ position++ ] = (( ChannelEdge )iterator.next() ).getOrder();
    }
    LayoutAlgorithm obstacleSorter = new ObstacleSortAlgorithm();
    SortedObstacleInput obstacleInput = new SortedObstacleInput();
    obstacleInput.setObjects( indexList );
    obstacleInput.setStrict( false );
    obstacleInput.setBounds( new ObstacleBounds() {

      public double getLow( Object object ) {
        // Ranks are integers, so adding 0.1 makes a low end strictly greater than a high end at
        // the same rank.
        return starts[ (( Integer )object ).intValue() ] + 0.1D;
      }

      public double getHigh( Object object ) {
        return ends[ (( Integer )object ).intValue() ];
      }
    } );

    obstacleInput.setComparator( new Comparator() {

      public int compare( Object first,
                          Object second ) {
        int firstIndex = (( Integer )first ).intValue();
        int secondIndex = (( Integer )second ).intValue();
        // Compares by the orderer's result. offsets is overwritten below, so the comparator is
        // only valid while obstacleSorter runs.
        return signOf( offsets[ firstIndex ] - offsets[ secondIndex ] );
      }
    } );

    obstacleSorter.setInput( obstacleInput );
    obstacleSorter.run();
    TSGraph obstacleGraph = ( ( ObstacleGraphResult )obstacleSorter.getOutput() ).getGraph();
    Map levels = computeLayerLevels( obstacleGraph );
    Iterator nodeIterator = obstacleGraph.nodes().iterator();
    while( nodeIterator.hasNext() ) {
      ObstacleGraphNode obstacleNode = ( ObstacleGraphNode )nodeIterator.next();
      // The longest-path level replaces the orderer's value for every interval in the obstacle
      // graph.
      offsets[ (( Integer )obstacleNode.getObject() ).intValue() ] =
          (( Integer )levels.get( obstacleNode ) ).intValue();
    }
    // The result is never below 0.
    double maximum = 0.0D;
    for( int i = 0; i < offsets.length; i++ ) {
      maximum = Math.max( maximum,
                          offsets[ i ] );
    }

    return maximum;
  }

  /**
   * Maps each node of the graph to the length of the longest path of
   * in-edges that ends at it.
   */
  private Map computeLayerLevels( TSGraph tsGraph ) {
    AnalysisAlgorithm analysis = new TopologicalSortAlgorithm();
    TopologicalSortInput sortInput = new TopologicalSortInput( tsGraph );
    TopologicalSortResult sortResult = new TopologicalSortResult();
    analysis.setInput( sortInput );
    analysis.setOutput( sortResult );
    analysis.execute();
    Map levels = new HashMap();
    for( Iterator iterator = sortResult.getNodeList().iterator(); iterator.hasNext(); ) {
      TSNode node = ( TSNode )iterator.next();
      // Topological order means every source's level is already stored. A node with no in-edges
      // gets 0; for a→b, a→c and b→c the levels are 0, 1 and 2.
      int level = 0;
      Iterator edgeIterator = node.inEdges().iterator();
      while( edgeIterator.hasNext() ) {
        TSEdge edge = ( TSEdge )edgeIterator.next();
        int sourceLevel = (( Integer )levels.get( edge.getSourceNode() ) ).intValue();
        if( sourceLevel + 1 > level ) {
          level = sourceLevel + 1;
        }
      }
      levels.put( node,
                  new Integer( level ) );
    }

    return levels;
  }

}
