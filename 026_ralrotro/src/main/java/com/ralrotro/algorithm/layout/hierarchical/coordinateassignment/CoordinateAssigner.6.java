package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class CoordinateAssigner extends LayeredLayoutAlgorithm {
   private IndexedSorter layoutUtil;
   private TSDGraph graph;
   private LayeredGraph layeredGraph;
   private ConstraintSolverWrapper layerInfo;
   private NodeSpacingParameters layoutConfig;
   private boolean built;
   private int componentCount;
   private double minSpacing;
   private int iterations;
   private int nodeCount;
   private double[][] nodeBounds;
   private int[][] edgeEndpoints;
   private TSPoint[][] edgePoints;
   private int chainCount2;
   private NodeBucket[] blocks2;
   private boolean alternateSpacing;
   private Map nodeIndex;
   private int dummyBase;
   private int connectionCount;
   private double[] centers;
   private double[] nodeWidths;
   private int[] edgeSource;
   private int[] edgeTarget;
   private TSPoint[] leftPoints;
   private TSPoint[] endPoints;
   private TSPoint[] lowerPoints;
   private TSPoint[] headPoints;
   private boolean[] leftPaired;
   private boolean[] bottomFlags;
   private boolean[] leftOpen;
   private boolean[] markedD;
   private int[] layerIndex;
   private boolean[] edgeForward;
   private int[][] classEdges;
   private int[][] classNodes;
   private int[][] edgeGroupIndices;
   private double[][] bendOffsets;
   private int layerCount;
   private int[] layerLeader;
   private int[] leftAnchor;
   private int[] finalPositions;
   private double[] layerCenter;
   private int totalNodeCount;
   private double[] coordinates;
   private int[] nodeKinds;
   private int[][] layerNodeLists;

   private void routeEdges() {
      // The routing reads nodeBounds[][0] as the node's x, so the final coordinates are copied
      // there first.
      for (int i = 0; i < this.nodeCount; ++i) {
         this.nodeBounds[i][0] = this.coordinates[i];
      }

      // totalNodeCount and dummyBase are reused from here on as cursors. Bend nodes are read
      // upward from the old dummyBase and chain dummies upward from nodeCount, so the old
      // dummyBase must be copied before it is overwritten. Every branch below must advance these
      // cursors and connectionCount exactly once per node or connection it uses, or later edges
      // read another edge's points.
      this.totalNodeCount = this.dummyBase;
      this.dummyBase = this.nodeCount;
      this.connectionCount = 0;
      // For a layer span that is a multiple of three, a route needs at most span + 7 points. For
      // example, span 6 crosses one group and gives 13 points, so layerCount + 8 is enough.
      TSPoint[] route = new TSPoint[this.layerCount + 8];
      double[] edgeMidY = new double[((TSGraph) this.graph).numberOfEdges()];
      ArrayList edges = new ArrayList(((TSGraph) this.graph).edges());

      for (int i = 0; i < edges.size(); ++i) {
         TSDEdge edge = (TSDEdge) edges.get(i);
         int source = this.edgeEndpoints[i][0];
         int target = this.edgeEndpoints[i][1];
         TSConnector sourceConnector = edge.getSourceConnector();
         TSConnector targetConnector = edge.getTargetConnector();
         TSConstPoint sourcePoint;
         TSConstPoint targetPoint;
         if (this.edgeForward[i]) {
            sourcePoint = this.connectorPoint(sourceConnector);
            targetPoint = this.connectorPoint(targetConnector);
         } else {
            sourcePoint = this.connectorPoint(targetConnector);
            targetPoint = this.connectorPoint(sourceConnector);
         }

         double sourceX = this.coordinates[source] + sourcePoint.getX();
         double sourceY = this.nodeBounds[source][1] + sourcePoint.getY();
         double targetX = this.coordinates[target] + targetPoint.getX();
         double targetY = this.nodeBounds[target][1] + targetPoint.getY();
         // edgeMidY is the sort key for parallel edges in the loop below, so it is filled for
         // every edge first.
         edgeMidY[i] = (sourceY + targetY) / 2.0D;
         TSPoint sourceNodePoint = new TSPoint(sourceX, sourceY);
         TSPoint targetNodePoint = new TSPoint(targetX, targetY);
         if (source == target) {
            // self-loop: routed through the two bend nodes reserved for it
            double firstX = this.coordinates[this.totalNodeCount];
            double firstY = this.layerCenter[this.nodeKinds[this.totalNodeCount++]];
            double secondX = this.coordinates[this.totalNodeCount];
            double secondY = this.layerCenter[this.nodeKinds[this.totalNodeCount++]];
            double cross1 = (sourceX - firstX) * (targetY - firstY) - (targetX - firstX) * (sourceY - firstY);
            double cross2 = (sourceX - firstX) * (secondY - firstY) - (secondX - firstX) * (sourceY - firstY);
            double cross3 = (targetX - secondX) * (sourceY - secondY) - (sourceX - secondX) * (targetY - secondY);
            double cross4 = (targetX - secondX) * (firstY - secondY) - (firstX - secondX) * (targetY - secondY);
            double sign1 = signOf(cross1);
            double sign2 = signOf(cross2);
            double sign3 = signOf(cross3);
            double sign4 = signOf(cross4);
            TSPoint firstBend;
            TSPoint secondBend;
            // swap the bends when the segments would otherwise cross
            if (sign1 * sign2 < 0.0D && sign3 * sign4 < 0.0D) {
               firstBend = new TSPoint(secondX, secondY);
               secondBend = new TSPoint(firstX, firstY);
            } else {
               firstBend = new TSPoint(firstX, firstY);
               secondBend = new TSPoint(secondX, secondY);
            }

            this.edgePoints[i] = new TSPoint[4];
            this.edgePoints[i][0] = sourceNodePoint;
            this.edgePoints[i][1] = firstBend;
            this.edgePoints[i][2] = secondBend;
            this.edgePoints[i][3] = targetNodePoint;
            // The self-loop counts as one connection so the per-connection point arrays stay
            // aligned.
            ++this.connectionCount;
         } else if (this.layerIndex[target] - this.layerIndex[source] > 3 && this.layeredGraph.dummyNodesOf(edge).isEmpty()) {
            this.edgePoints[i] = new TSPoint[2];
            if (this.edgeForward[i]) {
               this.edgePoints[i][0] = sourceNodePoint;
               this.edgePoints[i][1] = targetNodePoint;
            } else {
               this.edgeEndpoints[i][0] = target;
               this.edgeEndpoints[i][1] = source;
               this.edgePoints[i][0] = targetNodePoint;
               this.edgePoints[i][1] = sourceNodePoint;
            }
         } else if (this.layerIndex[source] != this.layerIndex[target]) {
            int count = 0;
            route[count++] = sourceNodePoint;
            double exitX = this.nodeBounds[source][0] + ((TSConstPoint) this.leftPoints[this.connectionCount]).getX();
            double exitY = this.nodeBounds[source][1] + ((TSConstPoint) this.leftPoints[this.connectionCount]).getY();
            // An exit point beyond half the node height on the negative side is reached through
            // the node boundary at the lowerPoints x, then a point halfway toward the exit.
            if (((TSConstPoint) this.leftPoints[this.connectionCount]).getY() < -this.nodeBounds[source][3] / 2.0D) {
               route[count++] = new TSPoint(this.nodeBounds[source][0] + ((TSConstPoint) this.lowerPoints[this.connectionCount]).getX(), this.nodeBounds[source][1] - this.nodeBounds[source][3] / 2.0D);
               route[count++] = new TSPoint((this.nodeBounds[source][0] + ((TSConstPoint) this.lowerPoints[this.connectionCount]).getX() + exitX) / 2.0D, exitY);
            }

            // In a marked group the exit point and first bend are left out, but the bend cursor
            // still advances so later indices stay aligned.
            if (this.isLayerMarked(this.layerIndex[source] / 3)) {
               ++this.totalNodeCount;
            } else {
               route[count++] = new TSPoint(exitX, exitY);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
            }

            route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);

            // Each further group of three layers adds one chain dummy and two bend nodes and
            // counts as one more connection. This is why leftPoints, endPoints, lowerPoints and
            // headPoints are indexed per segment.
            for (int layer = this.layerIndex[source] + 3; layer < this.layerIndex[target]; layer += 3) {
               route[count++] = new TSPoint(this.coordinates[this.dummyBase], this.layerCenter[this.nodeKinds[this.dummyBase]]);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
               ++this.dummyBase;
               ++this.connectionCount;
            }

            double entryX = this.nodeBounds[target][0] + ((TSConstPoint) this.endPoints[this.connectionCount]).getX();
            double entryY = this.nodeBounds[target][1] + ((TSConstPoint) this.endPoints[this.connectionCount]).getY();
            if (this.isLayerMarked(this.layerIndex[target] / 3)) {
               // In a marked target group the last point added is taken back instead of adding the
               // entry point.
               --count;
            } else {
               route[count++] = new TSPoint(entryX, entryY);
            }

            if (((TSConstPoint) this.endPoints[this.connectionCount]).getY() > this.nodeBounds[target][3] / 2.0D) {
               route[count++] = new TSPoint((this.nodeBounds[target][0] + ((TSConstPoint) this.headPoints[this.connectionCount]).getX() + entryX) / 2.0D, entryY);
               route[count++] = new TSPoint(this.nodeBounds[target][0] + ((TSConstPoint) this.headPoints[this.connectionCount]).getX(), this.nodeBounds[target][1] + this.nodeBounds[target][3] / 2.0D);
            }

            route[count++] = targetNodePoint;
            ++this.connectionCount;
            // Simplify first, then reverse, so a reversed edge's points and edgeEndpoints run in
            // the edge's own direction again.
            int simplifiedCount = this.simplifyRoute(count, route);
            if (!this.edgeForward[i]) {
               this.edgeEndpoints[i][0] = target;
               this.edgeEndpoints[i][1] = source;

               for (int k = 0; k < simplifiedCount / 2; ++k) {
                  TSPoint swap = route[k];
                  route[k] = route[simplifiedCount - 1 - k];
                  route[simplifiedCount - 1 - k] = swap;
               }
            }

            this.edgePoints[i] = new TSPoint[simplifiedCount];

            for (int k = 0; k < simplifiedCount; ++k) {
               this.edgePoints[i][k] = route[k];
            }
         }
      }

      // Edges listed in edgeGroupIndices get their points here, replacing anything set above.
      for (int i = 0; i < this.nodeCount; ++i) {
         int group = this.layerIndex[i] / 3;
         if (i == this.layerLeader[group]) {
            for (int j = 0; j < this.edgeGroupIndices[i].length; ++j) {
               int edgeIndex = this.edgeGroupIndices[i][j];
               int source = this.edgeEndpoints[edgeIndex][0];
               int target = this.edgeEndpoints[edgeIndex][1];
               double bendY = this.bendOffsets[i][j];
               this.edgePoints[edgeIndex] = new TSPoint[4];
               double sourceX = this.coordinates[source];
               double targetX = this.coordinates[target];
               double bend1X;
               double bend2X;
               if (sourceX < targetX) {
                  bend1X = sourceX + this.nodeBounds[source][2] / 2.0D;
                  bend2X = targetX - this.nodeBounds[target][2] / 2.0D;
               } else {
                  bend1X = sourceX - this.nodeBounds[source][2] / 2.0D;
                  bend2X = targetX + this.nodeBounds[target][2] / 2.0D;
               }

               // Leader routes use node centres and ignore connectors. Both bends sit on the
               // facing sides of the nodes at height bendY.
               this.edgePoints[edgeIndex][0] = new TSPoint(sourceX, this.nodeBounds[source][1]);
               this.edgePoints[edgeIndex][1] = new TSPoint(bend1X, bendY);
               this.edgePoints[edgeIndex][2] = new TSPoint(bend2X, bendY);
               this.edgePoints[edgeIndex][3] = new TSPoint(targetX, this.nodeBounds[target][1]);
            }
         } else {
            // This sort reorders edgeGroupIndices[i] in place by mid height, so j follows the
            // vertical order of the edges.
            this.layoutUtil.sortIntsByDoubleKeys(this.edgeGroupIndices[i].length, this.edgeGroupIndices[i], edgeMidY);

            for (int j = 0; j < this.edgeGroupIndices[i].length; ++j) {
               int edgeIndex = this.edgeGroupIndices[i][j];
               int source = this.edgeEndpoints[edgeIndex][0];
               int target = this.edgeEndpoints[edgeIndex][1];
               double sourceX = this.coordinates[source];
               double targetX = this.coordinates[target];
               double sourceHalfWidth = this.nodeBounds[source][2] / 2.0D;
               double targetHalfWidth = this.nodeBounds[target][2] / 2.0D;
               double bendX;
               if (sourceX < targetX) {
                  // bendX is the midpoint of the gap between the facing sides of the two nodes.
                  bendX = (sourceX + sourceHalfWidth + targetX - targetHalfWidth) / 2.0D;
               } else {
                  bendX = (sourceX - sourceHalfWidth + targetX + targetHalfWidth) / 2.0D;
               }

               double sourceTop = this.nodeBounds[source][1] - this.nodeBounds[source][3] / 2.0D;
               double sourceBottom = this.nodeBounds[source][1] + this.nodeBounds[source][3] / 2.0D;
               double targetTop = this.nodeBounds[target][1] - this.nodeBounds[target][3] / 2.0D;
               double targetBottom = this.nodeBounds[target][1] + this.nodeBounds[target][3] / 2.0D;
               double min = Math.min(sourceTop, targetTop);
               double max = Math.max(sourceBottom, targetBottom);
               double middle = (this.nodeBounds[source][1] + this.nodeBounds[target][1]) / 2.0D;
               // spread the parallel edges of the group evenly around the middle
               double bendY = middle + Math.min(middle - min, max - middle) / (double) this.edgeGroupIndices[i].length * (double) (2 * j - this.edgeGroupIndices[i].length + 1);
               TSDEdge edge = (TSDEdge) edges.get(edgeIndex);
               TSConnector sourceConnector = edge.getSourceConnector();
               TSConnector targetConnector = edge.getTargetConnector();
               TSConstPoint sourcePoint;
               TSConstPoint targetPoint;
               if (this.edgeForward[edgeIndex]) {
                  sourcePoint = this.connectorPoint(sourceConnector);
                  targetPoint = this.connectorPoint(targetConnector);
               } else {
                  sourcePoint = this.connectorPoint(targetConnector);
                  targetPoint = this.connectorPoint(sourceConnector);
               }

               route[0] = new TSPoint(this.coordinates[source] + sourcePoint.getX(), this.nodeBounds[source][1] + sourcePoint.getY());
               route[1] = new TSPoint(bendX, bendY);
               route[2] = new TSPoint(this.coordinates[target] + targetPoint.getX(), this.nodeBounds[target][1] + targetPoint.getY());
               int simplifiedCount = this.simplifyRoute(3, route);
               this.edgePoints[edgeIndex] = new TSPoint[simplifiedCount];

               for (int k = 0; k < simplifiedCount; ++k) {
                  this.edgePoints[edgeIndex][k] = route[k];
               }
            }
         }
      }

   }

   /**
    * Compacts the route in place and returns the new count. points[0] and points[pointCount - 1]
    * are always kept, and coordinates closer than minSpacing / 100 count as equal.
    */
   private int simplifyRoute(int pointCount, TSPoint[] points) {
      double spacing;
      if (this.alternateSpacing) {
         spacing = this.layoutConfig.primarySpacing();
      } else {
         spacing = this.layoutConfig.secondarySpacing();
      }

      double threshold = Math.max(spacing, this.minSpacing / 100.0D);
      int last = 0;

      for (int current = 1; current < pointCount - 1; ++current) {
         double dx = ((TSConstPoint) points[current]).getX() - ((TSConstPoint) points[last]).getX();
         double dy = ((TSConstPoint) points[current]).getY() - ((TSConstPoint) points[last]).getY();
         // points that coincide with the last kept point or with the next point are dropped
         if (!(Math.abs(dx) < this.minSpacing / 100.0D) || !(Math.abs(dy) < this.minSpacing / 100.0D)) {
            double nextDx = ((TSConstPoint) points[current + 1]).getX() - ((TSConstPoint) points[current]).getX();
            double nextDy = ((TSConstPoint) points[current + 1]).getY() - ((TSConstPoint) points[current]).getY();
            if (!(Math.abs(nextDx) < this.minSpacing / 100.0D) || !(Math.abs(nextDy) < this.minSpacing / 100.0D)) {
               // Both neighbouring segments are vertical within the tolerance, so the point is
               // dropped. The next point's x is snapped to the last kept x, changing that TSPoint
               // in place so the merged run stays exactly vertical.
               if (Math.abs(dx) < this.minSpacing / 100.0D && Math.abs(nextDx) < this.minSpacing / 100.0D) {
                  points[current + 1].setX(((TSConstPoint) points[last]).getX());
               } else if (!(Math.abs(dx) < this.minSpacing / 100.0D) && !(Math.abs(nextDx) < this.minSpacing / 100.0D)) {
                  double spanDx = ((TSConstPoint) points[current + 1]).getX() - ((TSConstPoint) points[last]).getX();
                  double spanDy = ((TSConstPoint) points[current + 1]).getY() - ((TSConstPoint) points[last]).getY();
                  double cross = Math.abs(dx * spanDy - spanDx * dy);
                  // keep the point only if it bends the route noticeably
                  if (this.iterations == 0 || cross > Math.abs(spanDy) * threshold / 8.0D || cross > Math.sqrt(dx * dx + dy * dy) * Math.sqrt(nextDx * nextDx + nextDy * nextDy) * 0.075D) {
                     points[++last] = points[current];
                  }
               } else {
                  // Exactly one of the two segments is vertical, so the point is a corner and is
                  // always kept.
                  points[++last] = points[current];
               }
            }
         }
      }

      points[++last] = points[pointCount - 1];
      return last + 1;
   }

   private void assignXCoordinates() {
      for (int i = 0; i < this.layerCount; ++i) {
         // Each layer list is sorted by current x, so list order below is left-to-right order.
         this.layoutUtil.sortIntsByDoubleKeys(this.layerNodeLists[i].length, this.layerNodeLists[i], this.coordinates);
      }

      this.leftAnchor = new int[this.dummyBase];
      this.finalPositions = new int[this.dummyBase];
      int[] leftNeighborOf = new int[this.dummyBase];
      int[] rightNeighborOf = new int[this.dummyBase];

      for (int i = 0; i < this.dummyBase; ++i) {
         this.leftAnchor[i] = -1;
         this.finalPositions[i] = -1;
         leftNeighborOf[i] = -1;
         rightNeighborOf[i] = -1;
      }

      // per node layer: nearest real node and direct neighbour on each side
      for (int i = 1; i < this.layerCount; i += 3) {
         int lastRealNode = -1;
         for (int j = 0; j < this.layerNodeLists[i].length; ++j) {
            int node = this.layerNodeLists[i][j];
            this.leftAnchor[node] = lastRealNode;
            if (node < this.nodeCount) {
               lastRealNode = node;
            }

            if (j > 0) {
               leftNeighborOf[node] = this.layerNodeLists[i][j - 1];
            } else {
               leftNeighborOf[node] = -1;
            }
         }

         int nextRealNode = -1;
         for (int j = this.layerNodeLists[i].length - 1; j > -1; --j) {
            int node = this.layerNodeLists[i][j];
            this.finalPositions[node] = nextRealNode;
            if (node < this.nodeCount) {
               nextRealNode = node;
            }

            if (j < this.layerNodeLists[i].length - 1) {
               rightNeighborOf[node] = this.layerNodeLists[i][j + 1];
            } else {
               rightNeighborOf[node] = -1;
            }
         }
      }

      int[] sorted = new int[this.totalNodeCount];
      int[] sides = new int[this.totalNodeCount];

      for (int i = 0; i < this.layerCount; ++i) {
         // The other layers hold port nodes, two per port at (node - dummyBase) / 2. Consecutive
         // ports with the same owner are spread around that owner, so an owner whose ports are not
         // contiguous gets one call per run.
         if (i % 3 != 1 && this.layerNodeLists[i].length != 0) {
            int count = 0;
            int owner = -1;
            if (i % 3 == 0) {
               owner = this.edgeTarget[(this.layerNodeLists[i][0] - this.dummyBase) / 2];
            } else if (i % 3 == 2) {
               owner = this.edgeSource[(this.layerNodeLists[i][0] - this.dummyBase) / 2];
            }

            for (int j = 0; j < this.layerNodeLists[i].length; ++j) {
               int node = this.layerNodeLists[i][j];
               int port = (node - this.dummyBase) / 2;
               int nodeOwner = -1;
               if (i % 3 == 0) {
                  nodeOwner = this.edgeTarget[port];
               } else if (i % 3 == 2) {
                  nodeOwner = this.edgeSource[port];
               }

               if (nodeOwner < this.nodeCount || i % 3 == 0 && this.classEdges[nodeOwner][0] < this.nodeCount || i % 3 == 2 && this.classNodes[nodeOwner][0] < this.nodeCount) {
                  if (nodeOwner != owner) {
                     this.distributeLayer(owner, count, sorted, sides, leftNeighborOf, rightNeighborOf);
                     owner = nodeOwner;
                     count = 0;
                  }

                  if (i % 3 == 0 && this.bottomFlags[port] || i % 3 == 2 && this.leftPaired[port]) {
                     // -1 places the port left of the owner, 1 right of it, 0 across its width.
                     sides[count] = -1;
                  } else if (i % 3 == 0 && this.markedD[port] || i % 3 == 2 && this.leftOpen[port]) {
                     sides[count] = 1;
                  } else {
                     sides[count] = 0;
                  }

                  sorted[count++] = node;
               }
            }

            // Flushes the last run. With count 0 nothing is written.
            this.distributeLayer(owner, count, sorted, sides, leftNeighborOf, rightNeighborOf);
         }
      }

      // Each of the last chainCount2 nodes is placed at the right edge of the rightmost member of
      // its block.
      for (int i = 0; i < this.chainCount2; ++i) {
         double maxRight = -1.7976931348623157E308D;
         int target = this.totalNodeCount - this.chainCount2 + i;
         Iterator iterator = this.blocks2[i].nodes().iterator();

         while (iterator.hasNext()) {
            int node = (Integer) this.nodeIndex.get(iterator.next());
            maxRight = Math.max(maxRight, this.coordinates[node] + this.nodeWidths[node] / 2.0D);
         }

         this.coordinates[target] = maxRight;
      }

      this.placeNodes();
      // Shifts everything so the smallest x becomes minSpacing. For example, minimumX -40 with
      // minSpacing 10 adds 50 to every coordinate.
      double minimumX = Double.MAX_VALUE;

      for (int i = 0; i < this.totalNodeCount; ++i) {
         minimumX = Math.min(minimumX, this.coordinates[i]);
      }

      for (int i = 0; i < this.totalNodeCount; ++i) {
         this.coordinates[i] -= minimumX - this.minSpacing;
      }

   }

   /**
    * Places the count ports in sorted around node, each side in list order. Owner geometry comes
    * from centers and nodeWidths, so writes to coordinates here do not move it.
    */
   private void distributeLayer(int node, int count, int[] sorted, int[] sides, int[] leftNeighborOf, int[] rightNeighborOf) {
      int leftNeighbor = leftNeighborOf[node];
      // Without a neighbour the limit is minSpacing past the node's edge. With a neighbour it is
      // halfway into the gap, leaving the other half for the neighbour.
      double posL = this.centers[node] - this.nodeWidths[node] / 2.0D - this.minSpacing;
      if (leftNeighbor > -1) {
         posL = (this.centers[leftNeighbor] + this.nodeWidths[leftNeighbor] / 2.0D + this.centers[node] - this.nodeWidths[node] / 2.0D) / 2.0D;
      }

      int rightNeighbor = rightNeighborOf[node];
      double posR = this.centers[node] + this.nodeWidths[node] / 2.0D + this.minSpacing;
      if (rightNeighbor > -1) {
         posR = (this.centers[node] + this.nodeWidths[node] / 2.0D + this.centers[rightNeighbor] - this.nodeWidths[rightNeighbor] / 2.0D) / 2.0D;
      }

      int leftCount = 0;
      int rightCount = 0;
      int middleCount = 0;

      for (int i = 0; i < count; ++i) {
         if (sides[i] < 0) {
            ++leftCount;
         } else if (sides[i] > 0) {
            ++rightCount;
         } else {
            ++middleCount;
         }
      }

      // Dividing by count + 1 keeps ports off both ends. Left edge 80, posL 60 and three left
      // ports give 65, 70 and 75.
      double leftStep = (this.centers[node] - this.nodeWidths[node] / 2.0D - posL) / (double) (leftCount + 1);
      double rightStep = (posR - this.centers[node] - this.nodeWidths[node] / 2.0D) / (double) (rightCount + 1);
      // With no middle ports this is a double division by zero, which yields an unused infinite
      // step rather than an exception. Middle ports sit at cell centres: width 40 at centre 100
      // with four ports gives 85, 95, 105 and 115.
      double middleStep = this.nodeWidths[node] / (double) middleCount;
      double leftPos = posL;
      double rightPos = this.centers[node] + this.nodeWidths[node] / 2.0D;
      double middlePos = this.centers[node] - this.nodeWidths[node] / 2.0D - middleStep / 2.0D;

      for (int i = 0; i < count; ++i) {
         if (sides[i] < 0) {
            leftPos += leftStep;
            this.coordinates[sorted[i]] = leftPos;
         } else if (sides[i] > 0) {
            rightPos += rightStep;
            this.coordinates[sorted[i]] = rightPos;
         } else {
            middlePos += middleStep;
            this.coordinates[sorted[i]] = middlePos;
         }
      }

   }

}
