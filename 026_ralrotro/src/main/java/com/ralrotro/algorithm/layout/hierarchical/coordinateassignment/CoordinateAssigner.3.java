package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedCycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedEdges;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ReversedEdges;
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
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CoordinateAssigner extends LayeredLayoutAlgorithm {
   private IndexedSorter layoutUtil;
   private TSDGraph graph;
   private LayeredGraph layeredGraph;
   private ConstraintSolverWrapper layerInfo;
   private boolean built;
   private int orientation;
   private int componentCount;
   private boolean ready;
   private double minSpacing;
   private double maxNodeWidth;
   private int nodeCount;
   /**
    * Each row holds center x, center y, width and height.
    */
   private double[][] nodeBounds;
   private int edgeCount;
   private int[][] edgeEndpoints;
   private TSDEdge[] edgeArray;
   private TSPoint[][] edgePoints;
   private int chainCount;
   private LayerRecord[] chains;
   private int chainCount2;
   private NodeBucket[] blocks2;
   private boolean alternateSpacing;
   private boolean isReversed;
   private Map nodeIndex;
   private LayeredNode[] nodes;
   private int dummyBase;
   private int connectionCount;
   /**
    * Indexed by slot: slots below nodeCount are real nodes with draw nodes; the rest up to
    * dummyBase are handled without one.
    */
   private double[] centers;
   private double[] nodeWidths;
   private double[] nodeHeights;
   private boolean[] fixedFlags;
   private LayeredEdge[] layeredEdges;
   private int[] edgeSource;
   private int[] edgeTarget;
   private ArrayList[] incoming;
   private int[] layerIndex;
   private int blockCount;
   private int[][] blocks;
   private double[] blockOffsets;
   private int layerCount;
   private int[][] crossingCounts;
   private double[] layerCenter;

   private void computeMinSpacing() {
      int count = 0;
      double minWidth = 1.7976931348623157E308;
      double maxWidth = 0.0D;
      double minHeight = 1.7976931348623157E308;
      double maxHeight = 0.0D;
      double averageWidth = 0.0D;
      double averageHeight = 0.0D;

      for(int index = 0; index < this.nodeCount; ++index) {
         if (!this.nodes[index].isExcluded()) {
            minWidth = Math.min(minWidth, this.nodeBounds[index][2]);
            maxWidth = Math.max(maxWidth, this.nodeBounds[index][2]);
            minHeight = Math.min(minHeight, this.nodeBounds[index][3]);
            maxHeight = Math.max(maxHeight, this.nodeBounds[index][3]);
            averageWidth += this.nodeBounds[index][2];
            averageHeight += this.nodeBounds[index][3];
            ++count;
         }
      }

      if (count > 0) {
         averageWidth /= (double)count;
         averageHeight /= (double)count;
      }

      // With widths 10 and 20 and heights 30 and 40: minimums 10 and 30, averages 15 and 35,
      // giving (10 + 15) / 2 = 12.5.
      this.minSpacing = (Math.min(minWidth, minHeight) + Math.min(averageWidth, averageHeight)) / 2.0D;
      double epsilon = 1.0D;

      // halve until it no longer changes 1.0, which gives the machine precision
      while(1.0D - epsilon / 2.0D < 1.0D) {
         epsilon /= 2.0D;
      }

      // Near-zero node sizes fall back to 1.0 so the minSpacing / 100 tolerances used later stay
      // above rounding noise.
      if (this.minSpacing < 100.0D * epsilon) {
         this.minSpacing = 1.0D;
      }

      // maxNodeWidth only grows here and is at least defaultSpacing() and minSpacing / 100;
      // minimumGap returns it for marked layers.
      this.maxNodeWidth = Math.max(this.maxNodeWidth, Math.max(this.defaultSpacing(), this.minSpacing / 100.0D));
   }

   /**
    * Orientation 1 leaves coordinates as they are, 0 swaps x and y, 2 negates y and then swaps,
    * any other value only negates y. Because negation runs first, for 2 a point (x, y) ends at
    * (−y, x).
    */
   private void applyOrientation() {
      int swapAxes = 0;
      int negateY = 1;
      if (this.orientation == 1) {
         negateY = 0;
      } else if (this.orientation == 0) {
         swapAxes = 1;
         negateY = 0;
      } else if (this.orientation == 2) {
         swapAxes = 1;
      }

      int index;
      int pointIndex;
      if (negateY == 1) {
         for(index = 0; index < this.nodeCount; ++index) {
            this.nodeBounds[index][1] = -this.nodeBounds[index][1];
         }

         for(index = 0; index < this.edgeCount; ++index) {
            for(pointIndex = 0; pointIndex < this.edgePoints[index].length; ++pointIndex) {
               this.edgePoints[index][pointIndex].setY(-((TSConstPoint)this.edgePoints[index][pointIndex]).getY());
            }
         }
      }

      if (swapAxes == 1) {
         for(index = 0; index < this.nodeCount; ++index) {
            double temp = this.nodeBounds[index][0];
            this.nodeBounds[index][0] = this.nodeBounds[index][1];
            this.nodeBounds[index][1] = temp;
            // Width and height swap along with the center, so the rows stay in x, y, width, height
            // order.
            temp = this.nodeBounds[index][2];
            this.nodeBounds[index][2] = this.nodeBounds[index][3];
            this.nodeBounds[index][3] = temp;
         }

         for(index = 0; index < this.edgeCount; ++index) {
            for(pointIndex = 0; pointIndex < this.edgePoints[index].length; ++pointIndex) {
               double x = ((TSConstPoint)this.edgePoints[index][pointIndex]).getX();
               this.edgePoints[index][pointIndex].setX(((TSConstPoint)this.edgePoints[index][pointIndex]).getY());
               this.edgePoints[index][pointIndex].setY(x);
            }
         }
      }

      // Node bounds and edge paths are written back only after the whole transform has been
      // applied to the arrays.
      this.applyNodeBounds();
      this.applyEdgePaths();
   }

   private void applyNodeBounds() {
      int index = 0;

      TSDNode node;
      // nodes() must iterate in the order the nodeBounds rows were filled; the size comes from the
      // node's local size, not from the stored width and height.
      for(Iterator iterator = ((TSGraph)this.graph).nodes().iterator(); iterator.hasNext(); ++index) {
         node = (TSDNode)iterator.next();
         TSConstSize localSize = ((TSGNode)node).getLocalSize();
         node.setLocalBoundsInternal(this.nodeBounds[index][0] - localSize.getWidth() / 2.0D, this.nodeBounds[index][1] - localSize.getHeight() / 2.0D, this.nodeBounds[index][0] + localSize.getWidth() / 2.0D, this.nodeBounds[index][1] + localSize.getHeight() / 2.0D);
      }

   }

   private void applyEdgePaths() {
      int edgeIndex = -1;
      Iterator iterator = ((TSGraph)this.graph).edges().iterator();

      while(iterator.hasNext()) {
         ++edgeIndex;
         TSDEdge edge = (TSDEdge)iterator.next();
         edge.discardAllPathNodes();
         // Entries 0 and pointCount − 1 are the end points at the nodes; only entries in between
         // become path nodes.
         int pointCount = this.edgePoints[edgeIndex].length;
         int firstBend = 1;
         int lastBend = pointCount - 2;
         TSDNode sourceNode = (TSDNode)((TSEdge)edge).getSourceNode();
         TSDNode targetNode = (TSDNode)((TSEdge)edge).getTargetNode();
         boolean clipSource = true;
         boolean clipTarget = true;
         // Ends are clipped here only between different layers and at fixed nodes; an existing
         // connector is moved only when it is in the connector set and has degree 1.
         if (this.layeredGraph.getLayeredNode(sourceNode).getLayer() != this.layeredGraph.getLayeredNode(targetNode).getLayer()) {
            if (this.fixedFlags[(Integer)this.nodeIndex.get(this.layeredGraph.getLayeredNode(sourceNode))]) {
               TSConnector sourceConnector = edge.getSourceConnector();
               if (sourceConnector == null || this.getConnectorSet().contains(sourceConnector) && sourceConnector.degree() == 1) {
                  // The clip point is where the node shape meets the segment from the end point to
                  // the first bend.
                  TSConstPoint sourcePoint = sourceNode.getShape().intersection(((TSConstPoint)this.edgePoints[edgeIndex][0]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][0]).getY(), ((TSConstPoint)this.edgePoints[edgeIndex][1]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][1]).getY());
                  if (sourcePoint != null) {
                     if (sourceConnector == null) {
                        edge.setLocalSourceClipping(sourcePoint, true);
                     } else {
                        sourceConnector.setLocalCenter(sourcePoint);
                     }

                     // a bend that lies on the clipping point is dropped
                     if (sourcePoint.distance(this.edgePoints[edgeIndex][1]) < this.minSpacing / 100.0D) {
                        firstBend = 2;
                     }
                  }

                  clipSource = false;
               }
            }

            if (this.fixedFlags[(Integer)this.nodeIndex.get(this.layeredGraph.getLayeredNode(targetNode))]) {
               TSConnector targetConnector = edge.getTargetConnector();
               if (targetConnector == null || this.getConnectorSet().contains(targetConnector) && targetConnector.degree() == 1) {
                  TSConstPoint targetPoint = targetNode.getShape().intersection(((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 1]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 1]).getY(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 2]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 2]).getY());
                  if (targetPoint != null) {
                     if (targetConnector == null) {
                        edge.setLocalTargetClipping(targetPoint, true);
                     } else {
                        targetConnector.setLocalCenter(targetPoint);
                     }

                     if (targetPoint.distance(this.edgePoints[edgeIndex][pointCount - 2]) < this.minSpacing / 100.0D) {
                        lastBend = pointCount - 3;
                     }

                     clipTarget = false;
                  }
               }
            }
         }

         // Each added path node's out edge is where the next bend goes, so bends are inserted in
         // source-to-target order.
         TSPEdge pathEdge = edge.getSourceEdge();

         for(int pointIndex = firstBend; pointIndex <= lastBend; ++pointIndex) {
            pathEdge = edge.addPathNode(pathEdge, new TSPoint(((TSConstPoint)this.edgePoints[edgeIndex][pointIndex]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointIndex]).getY())).getOutEdge();
         }

         // Ends not placed above are clipped by EdgeRouting instead.
         if (clipSource) {
            EdgeRouting.updateEndClipping(edge, true, this.getConnectorSet(), true);
         }

         if (clipTarget) {
            EdgeRouting.updateEndClipping(edge, false, this.getConnectorSet(), true);
         }
      }

   }

   private void computeXPositions() {
      // Without earlier positions, each layer is first packed left to right in center order and
      // then shifted by the average computed below.
      if (!this.ready) {
         for(int layer = 0; layer < this.layerCount; ++layer) {
            int length = this.crossingCounts[layer].length;
            if (length != 0) {
               this.layoutUtil.sortByValues(length, this.crossingCounts[layer], this.centers);

               int position;
               int current;
               int previous;
               for(position = 1; position < length; ++position) {
                  current = this.crossingCounts[layer][position];
                  previous = this.crossingCounts[layer][position - 1];
                  // With widths 20 and 40, minSpacing 10 and a previous center of 0, the next
                  // center is 0 + 30 + 10 = 40.
                  this.centers[current] = this.centers[previous] + (this.nodeWidths[previous] + this.nodeWidths[current]) / 2.0D + this.minSpacing;
               }

               double sum = 0.0D;

               for(position = 1; position < length; ++position) {
                  sum += this.centers[this.crossingCounts[layer][position]];
               }

               double mean = sum / length;

               for(position = 0; position < length; ++position) {
                  this.centers[this.crossingCounts[layer][position]] -= mean;
               }
            }
         }
      }

      // every block member is tied to the first node of its block at a fixed offset
      int[] representative = new int[this.dummyBase + this.chainCount2];
      double[] offsets = new double[this.dummyBase + this.chainCount2];

      // Every slot starts as its own representative with offset 0; slots from dummyBase on stand
      // for the buckets.
      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         representative[index] = index;
         offsets[index] = 0.0D;
      }

      for(int block = 0; block < this.blockCount; ++block) {
         for(int member = 1; member < this.blocks[block].length; ++member) {
            int index = this.blocks[block][member];
            // The first entry of a block is its representative and keeps offset 0; each member
            // keeps its own block offset.
            representative[index] = this.blocks[block][0];
            offsets[index] = this.blockOffsets[index];
         }
      }

      int[] groupOf = new int[this.dummyBase + this.chainCount2];
      int groupCount = 0;

      // Groups are numbered in index order of their representatives, and the second pass resolves
      // only one level, so a representative must not itself be a member of another block.
      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         if (index == representative[index]) {
            groupOf[index] = groupCount++;
         } else {
            groupOf[index] = -1;
         }
      }

      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         if (groupOf[index] == -1) {
            groupOf[index] = groupOf[representative[index]];
         }
      }

      TSGraph constraintGraph = new TSGraph();
      TSNode[] groupNodes = new TSNode[groupCount];
      double[] groupPositions = new double[groupCount];
      int[] groupSizes = new int[groupCount];

      for(int group = 0; group < groupCount; ++group) {
         groupNodes[group] = constraintGraph.addNode();
         groupPositions[group] = 0.0D;
         groupSizes[group] = 0;
      }

      // A group's target is the plain mean of its members' current centers; offsets are not
      // subtracted.
      for(int index = 0; index < this.dummyBase; ++index) {
         int group = groupOf[index];
         groupPositions[group] += this.centers[index];
         ++groupSizes[group];
      }

      for(int bucketIndex = 0; bucketIndex < this.chainCount2; ++bucketIndex) {
         int group = groupOf[this.dummyBase + bucketIndex];
         NodeBucket bucket = this.blocks2[bucketIndex];
         // The bucket targets the rightmost center among its left nodes, so getLeftNodes() must
         // not be empty. Its size is 1, so the division below leaves this value unchanged.
         double position = this.centers[(Integer)this.nodeIndex.get(bucket.getLeftNodes().get(0))];
         Iterator iterator = bucket.getLeftNodes().iterator();

         while(iterator.hasNext()) {
            position = Math.max(position, this.centers[(Integer)this.nodeIndex.get(iterator.next())]);
         }

         groupPositions[group] = position;
         groupSizes[group] = 1;
      }

      LinearSystem system = new LinearSystem(groupCount);

      for(int group = 0; group < groupCount; ++group) {
         // Every group has at least one member here, so the division never divides by zero.
         groupPositions[group] /= (double)groupSizes[group];
         system.setTarget(groupNodes[group], groupPositions[group]);
      }

      Map gaps = new HashMap();
      List bucketEdges = new LinkedList();

      for(int bucketIndex = 0; bucketIndex < this.chainCount2; ++bucketIndex) {
         int bucketNode = this.dummyBase + bucketIndex;
         NodeBucket bucket = this.blocks2[bucketIndex];
         Iterator leftIterator = bucket.getLeftNodes().iterator();

         while(leftIterator.hasNext()) {
            int index = (Integer)this.nodeIndex.get(leftIterator.next());
            TSEdge edge = constraintGraph.addEdge(groupNodes[groupOf[index]], groupNodes[groupOf[bucketNode]]);
            // This bound keeps the bucket position at or right of this left node's right edge,
            // that is its group position + offset + width / 2.
            gaps.put(edge, new Double(this.nodeWidths[index] / 2.0D + offsets[index]));
            bucketEdges.add(edge);
         }

         Iterator rightIterator = bucket.getRightNodes().iterator();

         while(rightIterator.hasNext()) {
            int index = (Integer)this.nodeIndex.get(rightIterator.next());
            TSEdge edge = constraintGraph.addEdge(groupNodes[groupOf[bucketNode]], groupNodes[groupOf[index]]);
            // Subtracting the offset keeps the right node's left edge at or beyond bucket position
            // + bucket width, whatever the node's offset inside its block.
            gaps.put(edge, new Double(this.nodeWidths[index] / 2.0D + bucket.getWidth() - offsets[index]));
            bucketEdges.add(edge);
         }
      }

      if (this.ready) {
         // separation constraints come from the vertical segments that overlap
         Map segmentIndex = new HashMap();
         List segments = new LinkedList();

         for(int index = 0; index < this.dummyBase; ++index) {
            // Real nodes and dummies alone in their group become point segments on their layer.
            if (index < this.nodeCount || groupSizes[groupOf[index]] == 1) {
               double x = groupPositions[groupOf[index]];
               TSConstSegment segment = new TSConstSegment(x, this.layerIndex[index], x, this.layerIndex[index]);
               segments.add(segment);
               segmentIndex.put(segment, new Integer(index));
            }
         }

         for(int block = 0; block < this.blockCount; ++block) {
            int first = this.blocks[block][0];
            // Only blocks led by a dummy get one segment spanning the first to the last member's
            // layer; x is the group position, not a member center.
            if (this.nodeCount <= first) {
               int last = this.blocks[block][this.blocks[block].length - 1];
               double x = groupPositions[groupOf[first]];
               TSConstSegment segment = new TSConstSegment(x, this.layerIndex[first], x, this.layerIndex[last]);
               segments.add(segment);
               segmentIndex.put(segment, new Integer(first));
            }
         }

         LayoutAlgorithm obstacleAlgorithm = new ObstacleSortAlgorithm();
         SortedObstacleInput obstacleInput = new SortedObstacleInput();
         obstacleInput.setObjects(segments);
         obstacleInput.setSorted(false);
         obstacleInput.setBounds(new ObstacleBounds() {
            public double getLow(Object object) {
               // The 0.1 padding lets point segments on the same layer overlap each other, while
               // segments on consecutive integer layers still do not (3.1 against 3.9).
               return ((TSConstSegment)object).getY1() - 0.1D;
            }

            public double getHigh(Object object) {
               return ((TSConstSegment)object).getY2() + 0.1D;
            }
         });
         obstacleInput.setComparator(new Comparator() {
            public int compare(Object first, Object second) {
               double firstX = ((TSConstSegment)first).getX1();
               double secondX = ((TSConstSegment)second).getX1();
               return CoordinateAssigner.invokeSignOf(CoordinateAssigner.this, firstX - secondX);
            }
         });
         obstacleAlgorithm.setInput(obstacleInput);
         obstacleAlgorithm.run();

         for(TSEdge edge : (List<TSEdge>)(List)((TSGraph)((ObstacleGraphResult)obstacleAlgorithm.getOutput()).getGraph()).edges()) {
            Object source = ((ObstacleGraphNode)edge.getSourceNode()).getObject();
            Object target = ((ObstacleGraphNode)edge.getTargetNode()).getObject();
            int sourceIndex = (Integer)segmentIndex.get(source);
            int targetIndex = (Integer)segmentIndex.get(target);
            // Node centers are group position plus offset, so keeping center_t − center_s ≥
            // minimumGap means the group positions must differ by at least minimumGap + offset_s −
            // offset_t.
            gaps.put(constraintGraph.addEdge(groupNodes[groupOf[sourceIndex]], groupNodes[groupOf[targetIndex]]), new Double(this.minimumGap(sourceIndex, targetIndex) + offsets[sourceIndex] - offsets[targetIndex]));
         }
      } else {
         for(int layer = 0; layer < this.layerCount; ++layer) {
            // Sorting by current centers makes each constraint link a node only to its right
            // neighbour in the layer.
            this.layoutUtil.sortByValues(this.crossingCounts[layer].length, this.crossingCounts[layer], this.centers);

            for(int position = 0; position < this.crossingCounts[layer].length - 1; ++position) {
               int left = this.crossingCounts[layer][position];
               int right = this.crossingCounts[layer][position + 1];
               gaps.put(constraintGraph.addEdge(groupNodes[groupOf[left]], groupNodes[groupOf[right]]), new Double(this.minimumGap(left, right) + offsets[left] - offsets[right]));
            }
         }
      }

      ConstrainedEdges edgeInput = new ConstrainedEdges();
      LayoutAlgorithm cycleBreaker = new ConstrainedCycleBreaker();
      edgeInput.setGraph(constraintGraph);
      edgeInput.setConstrainedEdges(bucketEdges);
      cycleBreaker.setInput(edgeInput);
      cycleBreaker.run();

      // Lower bounds are added only for the edges the cycle breaker returns; the bucket edges are
      // handed to it as the constrained set.
      for(TSEdge edge : (List<TSEdge>)((ReversedEdges)cycleBreaker.getOutput()).getEdges()) {
         system.addLowerBound(edge.getSourceNode(), edge.getTargetNode(), ((Double)gaps.get(edge)).doubleValue());
      }

      for(int connection = 0; connection < this.connectionCount; ++connection) {
         int sourceIndex = this.edgeSource[connection];
         int targetIndex = this.edgeTarget[connection];
         int sourceGroup = groupOf[sourceIndex];
         int targetGroup = groupOf[targetIndex];
         // When both ends share a group their relative position is already fixed by offsets, so no
         // term is added.
         if (sourceGroup != targetGroup) {
            TSDEdge edge = this.layeredEdges[connection].getEdge();
            LayeredNode sourceLayered = this.layeredGraph.getLayeredNode((TSDNode)((TSEdge)edge).getSourceNode());
            LayeredNode targetLayered = this.layeredGraph.getLayeredNode((TSDNode)((TSEdge)edge).getTargetNode());
            TSConnector lowerLayerConnector;
            TSConnector higherLayerConnector;
            if (sourceLayered.getLayer() > targetLayered.getLayer()) {
               lowerLayerConnector = edge.getTargetConnector();
               higherLayerConnector = edge.getSourceConnector();
            } else {
               lowerLayerConnector = edge.getSourceConnector();
               higherLayerConnector = edge.getTargetConnector();
            }

            double lowerLayerX = ((TSConstPoint)this.connectorPoint(lowerLayerConnector)).getX();
            double higherLayerX = ((TSConstPoint)this.connectorPoint(higherLayerConnector)).getX();
            // Edges between large groups pull harder: groups of 1 and 3 members give a weight of
            // (1 + 3)² = 16.
            double weight = (groupSizes[sourceGroup] + groupSizes[targetGroup]) * (groupSizes[sourceGroup] + groupSizes[targetGroup]);
            system.addCoupling(groupNodes[sourceGroup], groupNodes[targetGroup], weight);
            // The preferred difference folds in both offsets and the connector x shift, so it
            // relates node centers rather than bare group positions.
            system.addDifference(groupNodes[sourceGroup], groupNodes[targetGroup], weight * 2.0D * (offsets[targetIndex] - offsets[sourceIndex] + higherLayerX - lowerLayerX));
         }
      }

      int edgeIndex = -1;

      for(TSDEdge edge : (List<TSDEdge>)(List)((TSGraph)this.graph).edges()) {
         ++edgeIndex;
         int sourceIndex = this.edgeEndpoints[edgeIndex][0];
         int targetIndex = this.edgeEndpoints[edgeIndex][1];
         // Only edges that span more than one layer and have no dummy nodes get a term in this
         // loop.
         if (this.layerIndex[targetIndex] - this.layerIndex[sourceIndex] > 1 && this.layeredGraph.getDummyNodes(edge).isEmpty()) {
            int sourceGroup = groupOf[sourceIndex];
            int targetGroup = groupOf[targetIndex];
            if (sourceGroup != targetGroup) {
               LayeredNode sourceLayered = this.layeredGraph.getLayeredNode((TSDNode)((TSEdge)edge).getSourceNode());
               LayeredNode targetLayered = this.layeredGraph.getLayeredNode((TSDNode)((TSEdge)edge).getTargetNode());
               TSConnector lowerLayerConnector;
               TSConnector higherLayerConnector;
               if (sourceLayered.getLayer() > targetLayered.getLayer()) {
                  lowerLayerConnector = edge.getTargetConnector();
                  higherLayerConnector = edge.getSourceConnector();
               } else {
                  lowerLayerConnector = edge.getSourceConnector();
                  higherLayerConnector = edge.getTargetConnector();
               }

               double lowerLayerX = ((TSConstPoint)this.connectorPoint(lowerLayerConnector)).getX();
               double higherLayerX = ((TSConstPoint)this.connectorPoint(higherLayerConnector)).getX();
               // long edges pull with a weight that falls with the square of their layer span
               double weight = (double)((groupSizes[sourceGroup] + groupSizes[targetGroup]) * (groupSizes[sourceGroup] + groupSizes[targetGroup])) / (double)(this.layerIndex[targetIndex] - this.layerIndex[sourceIndex]) / (double)(this.layerIndex[targetIndex] - this.layerIndex[sourceIndex]);
               // With single-node groups across two layers the weight is 4 / 2 / 2 = 1.
               system.addCoupling(groupNodes[sourceGroup], groupNodes[targetGroup], weight);
               system.addDifference(groupNodes[sourceGroup], groupNodes[targetGroup], weight * 2.0D * (offsets[targetIndex] - offsets[sourceIndex] + higherLayerX - lowerLayerX));
            }
         }
      }

      // The solver tolerance scales with minSpacing, so it follows the size of the drawing.
      system.setTolerance(this.minSpacing / 100.0D);
      LayoutAlgorithm solver = new ConstraintSolver();
      solver.setInput(system);
      solver.run();
      SolutionMap solution = (SolutionMap)solver.getOutput();

      for(int group = 0; group < groupCount; ++group) {
         groupPositions[group] = solution.valueOf(groupNodes[group]);
      }

      for(int index = 0; index < this.dummyBase; ++index) {
         this.centers[index] = groupPositions[groupOf[index]] + offsets[index];
      }

      double minimum = 1.7976931348623157E308;

      for(int index = 0; index < this.dummyBase; ++index) {
         minimum = Math.min(minimum, this.centers[index]);
      }

      for(int index = 0; index < this.dummyBase; ++index) {
         // Moves everything so the smallest center becomes minSpacing; a minimum of −30 with
         // minSpacing 10 shifts each center by +40. Only slots below dummyBase are written.
         this.centers[index] -= minimum - this.minSpacing;
      }

   }

   /**
    * The gap is half the sum of both widths plus a spacing floored at minSpacing / 100; widths 20
    * and 40 with spacing 15 give 30 + 15 = 45.
    */
   private double minimumGap(int first, int second) {
      if (this.isLayerMarked(this.layerIndex[first])) {
         return this.maxNodeWidth;
      } else {
         double extra = 0.0D;
         // Extra space applies only with a single component: two real nodes get it twice, a real
         // node next to a dummy once, two dummies not at all.
         if (this.componentCount == 1) {
            extra = this.defaultSpacing() / 2.0D;
         }

         double spacing;
         if (first < this.nodeCount && second < this.nodeCount) {
            spacing = this.spacingBetween(this.nodes[first].getDrawNode(), this.nodes[second].getDrawNode()) + 2.0D * extra;
         } else if (this.nodeCount <= first && second < this.nodeCount) {
            spacing = this.nodeSpacing(this.nodes[second].getDrawNode()) + extra;
         } else if (first < this.nodeCount && this.nodeCount <= second) {
            spacing = this.nodeSpacing(this.nodes[first].getDrawNode()) + extra;
         } else {
            spacing = this.defaultSpacing();
         }

         return (this.nodeWidths[first] + this.nodeWidths[second]) / 2.0D + Math.max(spacing, this.minSpacing / 100.0D);
      }
   }

   private void assignCoordinates() {
      double[] layerSpacing = new double[this.layerCount];
      this.computeLayerSpacing(layerSpacing);
      this.buildEdgeGroups();
      double[] bendSpacing = new double[this.layerCount];
      double[] lowerBends = new double[this.layerCount];
      double[] upperBends = new double[this.layerCount];
      this.computeBendSpacing(bendSpacing);
      // layerCenter is allocated for the current layerCount before computeCoordinates runs.
      this.layerCenter = new double[this.layerCount];
      this.computeCoordinates(layerSpacing, bendSpacing, lowerBends, upperBends);
      this.computeLayerBounds();
      this.assignBendPositions(bendSpacing, lowerBends, upperBends);
      this.finalizeCenters();
   }
}
