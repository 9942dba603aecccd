package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.ConstraintGraph2;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.graph.TSEdge;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * selectCompactionPairs groups nodes into blocks through blockRepresentative. solveCoordinates
 * shifts positions by solving a constraint graph over coordinate slots.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {
   private IndexedQuickSort sorter;
   private TSDGraph drawingGraph;
   private SeparationConstraintSolver separationSolver;
   private int stage;
   private boolean enabled;
   private double averageWidth;
   private double spacing;
   private double margin;
   private int nodeCount2;
   private int edgeCount;
   private int[][] edgeEndpoints;
   private int connectorCount;
   private NodeAlignmentGroup[] groups;
   private Map nodeIndexMap;
   private int nodeCount;
   private int pairCount;
   private double[] centers;
   private double[] widths;
   private double[] heights;
   private int[] blockDirection;
   private int[] sourceIndices;
   private int[] targetIndices;
   private boolean[] fixedArc;
   private int[] ranks;
   private int blockCount;
   private int[][] blockMembers;
   private double[] blockOffsets;
   private boolean[] arcUsed;
   private int[] blockRepresentative;
   private int[][] leftNeighbors2;
   private int[][] rightNeighbors;
   private int[] incomingPositions;
   private int[] indexB;
   private int blockCount2;
   private int[][] componentNodes;
   private int coordinateCount;
   private double[] positions;
   private int[][] componentItems;
   private boolean[] blocked;
   private int[] blockId;
   private int[] indexC;
   private int[] indexD;
   private boolean[] isBlockEnd;

   /**
    * Add constraints for first and last nodes in blocks.
    */
   private void addLayerBoundaryConstraints(ConstraintGraph2 g,
                                            Integer[] nodeIDs,
                                            int slotCount,
                                            int[] coordSlot,
                                            double leftBound,
                                            double rightBound) {
      // For each group in current layer.
      for (int iGroup = 0; iGroup < blockCount2; iGroup++) {
         // Only the first and last member of each non-empty group are tied to the boundaries;
         // coordSlot maps a node to its slot.
         if (componentItems[iGroup].length > 0) {
            // Set the position from original layout if first node in layer.
            int endNode = componentItems[iGroup][0];
            // Slot slotCount - 2 is the left boundary. The value is the negated gap between the
            // node's left side and leftBound: leftBound 0, position 50 and half width 10 give -40.
            g.addDistanceConstraint(nodeIDs[(slotCount - 2)], nodeIDs[coordSlot[endNode]],
               leftBound - positions[endNode] + halfWidth(endNode));

            // Set the position from original layout if last node in layer.
            endNode = componentItems[iGroup][componentItems[iGroup].length - 1];
            // Slot slotCount - 1 is the right boundary, and the value is mirrored: rightBound 400,
            // position 380 and half width 10 give -10.
            g.addDistanceConstraint(nodeIDs[coordSlot[endNode]], nodeIDs[(slotCount - 1)],
               positions[endNode] - rightBound + halfWidth(endNode));
         }
      }
   }

   /**
    * Record an entry in a map where each element holds the information
    * for a positive separation constraint. The key in the map is
    * a UserData object which holds the IDs of two nodes that must be separated.
    * The separation between the two nodes is actually stored in the value from
    * the map which is a UserData object that holds an Integer with the number of
    * backsights when computing block separation constraints and a Double
    * recording the separation.
    */
   private void recordSeparation(Map h, ConnectorUserData indices, double separation) {
      // Each key keeps how often its pair was recorded and the smallest separation seen. Recording
      // 30 and then 20 leaves a count of 2 and a separation of 20. The count is later passed to
      // addConstraint.
      ConnectorUserData val = (ConnectorUserData)h.get(indices);
      if (val == null) {
         val = new ConnectorUserData(new Integer(1), new Double(separation));
      } else {
         val.setFirst(new Integer(((Integer)val.getFirst()).intValue() + 1));
         if (((Double)val.getSecond()).doubleValue() > separation) {
            val.setSecond(new Double(separation));
         }
      }
      h.put(indices, val);
   }

   /**
    * Add separation constraints to a constraint graph based on the values
    * that were entered in the map in the keys of the map entries.
    * These positive separations specified must be met between the two
    * nodes whose indices are given in the key.
    */
   private void applySeparations(ConstraintGraph2 g, Integer[] nodeIDs, Map h) {
      Iterator iter = h.keySet().iterator();
      while (iter.hasNext()) {
         ConnectorUserData indices = (ConnectorUserData)iter.next();
         int iTree1 = ((Integer)indices.getFirst()).intValue();
         int iTree2 = ((Integer)indices.getSecond()).intValue();
         ConnectorUserData val = (ConnectorUserData)h.get(indices);
         int backsights = ((Integer)val.getFirst()).intValue();
         double separation = ((Double)val.getSecond()).doubleValue();
         addConstraint(g, nodeIDs[iTree1], nodeIDs[iTree2],
                       separation, backsights);
      }
   }

   /**
    * Store in an array the list of pairs of coordinates of
    * nodes stored as keys of a map.
    */
   private int extractPairs(Map pairs, int pair1[], int pair2[]) {
      // Both arrays must hold at least pairs.size() entries. Pairs come out in the map's key
      // order.
      int count = 0;
      for (Iterator i = pairs.keySet().iterator(); i.hasNext();) {
         ConnectorUserData keyVal = (ConnectorUserData)i.next();
         int i1 = ((Integer)keyVal.getFirst()).intValue();
         int i2 = ((Integer)keyVal.getSecond()).intValue();
         pair1[count] = i1;
         pair2[count++] = i2;
      }
      return count;
   }

   /**
    * Add separation constraints for all adjacent nodes.
    * The separation constraints are added to a map where the
    * key of each map entry is a pair of indices of nodes in the graph
    * which must be separated and the value of a map entry specifies
    * by how much they are separated.
    */
   private void addAdjacentSeparations(Map h, int[] coordSlot) {
      // For each edge store information about the separation
      // between the end nodes.
      for (int iEdge = 0; iEdge < edgeCount; iEdge++) {
         int iTree1 = edgeEndpoints[iEdge][0];
         int iTree2 = edgeEndpoints[iEdge][1];
         // Swap so iTree1 is the left end; with equal positions the stored order stays.
         if (positions[iTree1] > positions[iTree2]) {
            iTree1 = iTree2;
            iTree2 = edgeEndpoints[iEdge][0];
         }
         int iCoord1 = coordSlot[iTree1];
         int iCoord2 = coordSlot[iTree2];
         // Only ends on the same rank in different slots give a separation. Example: positions 100
         // and 160 with half widths 20 and 10 give 30.
         if (ranks[iTree1] == ranks[iTree2] && iCoord1 != iCoord2) {
            // Determine the current separation (tree 1 is to the left of tree 2)
            double currentSeparation = positions[iTree2] - positions[iTree1] -
               halfWidth(iTree2) - halfWidth(iTree1);
            // The key holds raw slot indices. These match the keys built from nodeIDs, since
            // nodeIDs[i] holds i.
            ConnectorUserData indices = new ConnectorUserData(new Integer(iCoord1),
                                                        new Integer(iCoord2));
            recordSeparation(h, indices, currentSeparation);
         }
      }
   }

   /**
    * Create space separation constraints based on the original
    * layout. For nodes in the same block which are not allowed
    * by the edge routing algorithm to be part of the same dummy
    * coordinate, the nodes that are on the same layer are constrained
    * to be separated by the same amount as in the original layout.
    */
   private void addBlockSeparations(
                       Integer[] nodeIDs, Map h, int[] coordSlot, int[] comp) {
      // For each group in current layer.
      for (int iGroup = 0; iGroup < blockCount2; iGroup++) {
         if (componentItems[iGroup].length > 0) {
            // Neighboring members of a group are taken in stored order. A pair is recorded only
            // when comp puts their slots in different tied components.
            for (int i = 0; i < componentItems[iGroup].length - 1; i++) {
               int iTree1 = componentItems[iGroup][i];
               int iTree2 = componentItems[iGroup][i + 1];
               int iCoord1 = coordSlot[iTree1];
               int iCoord2 = coordSlot[iTree2];

               // If the nodes are not allowed to be mapped to the
               // same dummy coordinate because the nodes on
               // the separated layers cross.
               if (comp[iCoord1] != comp[iCoord2]) {
                  double currentSeparation = positions[iTree2] - positions[iTree1] -
                     halfWidth(iTree2) - halfWidth(iTree1);
                  ConnectorUserData indices = new ConnectorUserData(nodeIDs[iCoord1],
                                                              nodeIDs[iCoord2]);
                  recordSeparation(h, indices, currentSeparation);
               }
            }
         }
      }
   }

   /**
    * Add separation constraints from first and last node in blocks
    * to dummy nodes representing the beginning and end of the layer.
    * The separation constraints are added to a map where the
    * key of each map entry is a pair of indices of nodes in the graph
    * which must be separated and the value of a map entry specifies
    * by how much they are separated.
    */
   private void addLayerEndSeparations(Integer[] nodeIDs,
                                       Map h,
                                       int slotCount,
                                       int[] coordSlot,
                                       int[] comp,
                                       double leftBound,
                                       double rightBound) {
      // For each group in current layer.
      for (int iGroup = 0; iGroup < blockCount2; iGroup++) {
         if (componentItems[iGroup].length > 0) {
            // Set the position from original layout if first node in layer.
            int nodeIdx = componentItems[iGroup][0];
            // The boundary slots are compared like any other, so a boundary already tied to the
            // node's slot gets no separation.
            int iCoord1 = slotCount - 2;
            int iCoord2 = coordSlot[nodeIdx];

            // If the nodes are not allowed to be mapped to the
            // same dummy coordinate because the nodes on
            // inner layers cross.
            if (comp[iCoord1] != comp[iCoord2]) {
               // Determine the current separation (tree 1 is to the left of tree 2)
               double currentSeparation = positions[nodeIdx] - leftBound -
                  halfWidth(nodeIdx);
               ConnectorUserData indices = new ConnectorUserData(nodeIDs[iCoord1],
                                                           nodeIDs[iCoord2]);
               recordSeparation(h, indices, currentSeparation);
            }

            // Set the position from original layout if last node in layer.
            nodeIdx = componentItems[iGroup][componentItems[iGroup].length - 1];
            iCoord1 = coordSlot[nodeIdx];
            iCoord2 = slotCount - 1;

            // If the nodes are not allowed to be mapped to the
            // same dummy coordinate because the nodes on
            // inner layers cross.
            if (comp[iCoord1] != comp[iCoord2]) {
               // Determine the current separation (tree 1 is to the left of tree 2)
               double currentSeparation = rightBound - positions[nodeIdx] -
                  halfWidth(nodeIdx);
               ConnectorUserData indices = new ConnectorUserData(nodeIDs[iCoord1],
                                                           nodeIDs[iCoord2]);
               recordSeparation(h, indices, currentSeparation);
            }
         }
      }
   }

   /**
    * Use constraints from edges to make sure that the edge
    * adjacent nodes are near each other.
    */
   private void addEdgeConstraints(ConstraintGraph2 g,
                                   Integer[] nodeIDs,
                                   List edgeList,
                                   Map edgeWeights,
                                   int[] coordIDs,
                                   double[] coordValues) {
      // For each edge add a constraint.
      Iterator edgeIter = edgeList.iterator();
      while (edgeIter.hasNext()) {
         TSEdge edge = (TSEdge)edgeIter.next();

         // Obtain the edge end nodes.
         int iTree1 = (int)edge.getSourceNode().getID();
         int iTree2 = (int)edge.getTargetNode().getID();
         int iCoord1 = coordIDs[iTree1];
         int iCoord2 = coordIDs[iTree2];

         // If the two ends are not mapped to the same coordinate.
         if (iCoord1 != iCoord2) {
            double v1 = coordValues[iTree1];
            double v2 = coordValues[iTree2];

            // Add constraint.
            g.addDistanceConstraint(nodeIDs[iCoord1], nodeIDs[iCoord2],
               ((Double)edgeWeights.get(edge)).doubleValue() + v1 - v2);
         }
      }
   }

   /**
    * Add constraints in the graph to make sure
    * no coordinate moves out of its group.
    */
   private void addTightConstraints(ConstraintGraph2 g,
                                    Integer[] nodeIDs,
                                    int coordCount,
                                    double[] coordValues,
                                    int treeIdx1[],
                                    int treeIdx2[],
                                    int[] comp) {
      // For each component keep the index of the first coordinate in the group.
      int lastSlots[] = new int[ConnectedComponents.countComponents(coordCount,
                                                   treeIdx1.length,
                                                   treeIdx1, treeIdx2,
                                                   comp)];
      // For each coordinate.
      for (int i = 0; i < coordCount; i++) {
         // If first in group.
         if (lastSlots[comp[i]] == 0) {
            // Record as first in component.
            lastSlots[comp[i]] = i + 1;
         } else {
            // Make sure that it does not move out of its group.
            g.addFixedDistanceConstraint(nodeIDs[lastSlots[comp[i]] - 1],
               nodeIDs[i],
               coordValues[i] - coordValues[lastSlots[comp[i]] - 1]);
         }
      }
   }

   /**
    * Solve for positions not in the same dummy coordinate.
    */
   private void solveCoordinates(int pairCount,
                                 int treeIdx1[],
                                 double treeWidth[],
                                 int treeIdx2[],
                                 List edgeList,
                                 Map edgeWeights,
                                 double layerSeparation)
      throws CloneNotSupportedException {
      int[] coordIDs = new int[pairCount];
      int[] comp = new int[coordinateCount];
      // findComponents returns the number of coordinate slots. Two more slots are appended for the
      // left and right layer boundaries, at length - 2 and length - 1.
      int iCoord = findComponents(pairCount,
                                  treeIdx1,
                                  treeIdx2,
                                  coordIDs,
                                  comp) + 2;
      ConstraintGraph2 g = new ConstraintGraph2(iCoord);
      g.setCompact(true);

      g.setSeparation(layerSeparation);

      // Create the nodes.
      Integer[] nodeIDs = new Integer[iCoord];

      // Every slot starts at 0.0, so the solution holds the shift to apply to each slot.
      for (iCoord = 0; iCoord < nodeIDs.length; iCoord++) {
         nodeIDs[iCoord] = new Integer(iCoord);
         g.addNode(nodeIDs[iCoord], 0.0);
      }

      // The bounds span every coordinate's extent. With no coordinates they stay at the extreme
      // values.
      double leftBound = Double.MAX_VALUE;
      double rightBound = -Double.MAX_VALUE;

      for (iCoord = 0; iCoord < coordinateCount; iCoord++) {
         leftBound = Math.min(leftBound, positions[iCoord] - halfWidth(iCoord));
         rightBound = Math.max(rightBound, positions[iCoord] + halfWidth(iCoord));
      }
      addLayerBoundaryConstraints(g, nodeIDs, nodeIDs.length, comp,
                                  leftBound, rightBound);
      // The boundaries are kept rightBound - leftBound apart; for example, 0 and 400 give 400.
      addConstraint(g, nodeIDs[nodeIDs.length - 2],
                    nodeIDs[nodeIDs.length - 1],
                    rightBound - leftBound, 1.0);
      // treeWidth supplies the per-node values, so each edge constraint is its weight plus v1 -
      // v2. For example, weight 5 with values 3 and 1 gives 7.
      addEdgeConstraints(g, nodeIDs, edgeList, edgeWeights, coordIDs, treeWidth);

      Map pairs = createSortedMap();
      addAdjacentSeparations(pairs, comp);
      applySeparations(g, nodeIDs, pairs);
      // Sized before the map is cleared; these arrays hold the adjacency pairs of the first phase.
      int[] separatedPairs1 = new int[pairs.size()];
      int[] separatedPairs2 = new int[pairs.size()];
      int separatedPairCount = extractPairs(pairs, separatedPairs1,
                                            separatedPairs2);
      pairs.clear();
      ConstraintSolver solver = new ConstraintSolver();

      solver.setConstraintGraph(g);
      double[] solution = new double[nodeIDs.length];
      copySolution(solver, nodeIDs, solution);
      // After each solve the graph is reset and rebuilt. Slots joined by the pairs separated so
      // far are tied by fixed distances taken from the last solution. New separations are then
      // added only between slots in different tied components.
      g.reset();
      int[] compTrees = new int[nodeIDs.length];
      addTightConstraints(g, nodeIDs, nodeIDs.length, solution,
                          separatedPairs1, separatedPairs2, compTrees);

      // addTightConstraints must run first because it fills compTrees, which this call reads.
      addBlockSeparations(nodeIDs, pairs, comp, compTrees);
      applySeparations(g, nodeIDs, pairs);
      copySolution(solver, nodeIDs, solution);
      g.reset();
      // Block pairs fill the front of the new arrays and the earlier pairs are copied to the tail,
      // so the second tightening sees both.
      int[] separatedPairs1New = new int[pairs.size() + separatedPairCount];
      int[] separatedPairs2New = new int[pairs.size() + separatedPairCount];
      extractPairs(pairs, separatedPairs1New, separatedPairs2New);
      System.arraycopy(separatedPairs1, 0, separatedPairs1New,
                       separatedPairs1New.length - separatedPairCount,
                       separatedPairCount);
      System.arraycopy(separatedPairs2, 0, separatedPairs2New,
                       separatedPairs2New.length - separatedPairCount,
                       separatedPairCount);
      separatedPairs1 = separatedPairs1New;
      separatedPairs2 = separatedPairs2New;
      pairs.clear();
      addTightConstraints(g, nodeIDs, nodeIDs.length, solution,
                          separatedPairs1, separatedPairs2, compTrees);
      // compTrees was refilled just above and covers the two boundary slots as well.
      addLayerEndSeparations(nodeIDs, pairs, nodeIDs.length, comp, compTrees,
                             leftBound, rightBound);
      applySeparations(g, nodeIDs, pairs);
      copySolution(solver, nodeIDs, solution);
      for (int i = 0; i < coordinateCount; i++) {
         // Each coordinate is shifted by the solved value of its slot, so coordinates sharing a
         // slot move together.
         positions[i] += solution[(comp[i])];
      }
   }

   /**
    * Store each node into a block by itself.
    */
   private void initBlockMembership() {
      // Allocate data structures to store connected components.
      blockRepresentative = new int[nodeCount];
      arcUsed = new boolean[pairCount];
      for (int iArc = 0; iArc < pairCount; iArc++) {
         arcUsed[iArc] = false;
      }

      // Initialize the nodes in seperate blocks.
      for (int iNode = 0; iNode < nodeCount; iNode++) {
         blockRepresentative[iNode] = iNode;
      }

      // Go through all the blocks and initialize the component data structure.
      for (int iBlock = 0; iBlock < blockCount; iBlock++) {
         for (int iNode = 1; iNode < blockMembers[iBlock].length; iNode++) {
            // Every later member of a block points at the block's first member; other nodes remain
            // their own representative.
            blockRepresentative[blockMembers[iBlock][iNode]] = blockMembers[iBlock][0];
         }
      }
   }

   /**
    * Select the arcs along which nodes are merged for the given mode
    * and recompute the representative of each node.
    */
   private void selectCompactionPairs(int mode) {
      // Disable all arcs available for block formation.
      for (int iArc = 0; iArc < pairCount; iArc++) {
         // arcUsed is rebuilt from scratch on every call.
         arcUsed[iArc] = false;
      }

      // Count the arcs and virtual nodes needed to chain the layers
      // spanned by each block.
      int mergeArcCount = pairCount;
      int virtualNodeCount = 0;
      for (int iBlock = 0; iBlock < blockCount; iBlock++) {
         // For the nodes in the block.
         int[] nodes = blockMembers[iBlock];
         int rightMost = ranks[nodes[0]];
         int leftMost = ranks[nodes[nodes.length - 1]];
         int layerSpan = leftMost - rightMost;
         mergeArcCount += layerSpan;
         // These sizes hold when the members of a block sit on strictly increasing ranks. Example:
         // members at ranks 2 and 5 give a span of 3, so there are 3 chain arcs and 2 virtual
         // nodes, for ranks 3 and 4.
         virtualNodeCount += layerSpan + 1 - nodes.length;
      }

      // Allocate the arc arrays.
      int[] tail = new int[mergeArcCount];
      int[] head = new int[mergeArcCount];
      int[] arcMap = new int[mergeArcCount];
      int arcCount = 0;

      // Allocate data structures to store virtual nodes.
      double[] virtualCoordinates = new double[virtualNodeCount];
      int[] virtualRanks = new int[virtualNodeCount];
      int virtualNodeIndex = 0;

      // Go through all the blocks.
      for (int iBlock = 0; iBlock < blockCount; iBlock++) {
         // For the nodes in the block.
         double currentCoordinate = centers[blockMembers[iBlock][0]];

         for (int iNode = 0; iNode < blockMembers[iBlock].length - 1; iNode++) {
            int iNode1 = blockMembers[iBlock][iNode];
            int iNode2 = blockMembers[iBlock][iNode + 1];
            int rank1 = ranks[iNode1];
            int rank2 = ranks[iNode2];

            // Insert the left endpoint and all the dummy ones inside the layer.
            tail[arcCount] = iNode1;

            for (int iRank = rank1 + 1; iRank < rank2; iRank++) {
               virtualCoordinates[virtualNodeIndex] = currentCoordinate;
               virtualRanks[virtualNodeIndex] = iRank;
               head[arcCount] = nodeCount + virtualNodeIndex;
               arcMap[arcCount] = -1;
               arcCount++;
               tail[arcCount] = nodeCount + virtualNodeIndex;
               virtualNodeIndex++;
            }

            // Insert the right endpoint.
            head[arcCount] = iNode2;
            arcMap[arcCount] = -1;
            arcCount++;
         }
      }

      // Add candidate arcs between the endpoints of the pairs.
      int compactionStart = arcCount;
      boolean hasDummyPorts =
         (drawingGraph.getAttributeValue("horizontalCompaction") != null);
      // Pair arcs are offered only when nodeCount2 is 1; otherwise only the block chains take
      // part.
      if (nodeCount2 == 1) {
         for (int iEdge = 0; iEdge < pairCount; iEdge++) {
            int node1 = sourceIndices[iEdge];
            int node2 = targetIndices[iEdge];
            boolean conflictingConstraint = false;
            // A pair conflicts when indexC of one end equals indexD of the other, where -1 means
            // no entry. The test is skipped when both ends are blocked.
            if (!(blocked[node1] && blocked[node2])) {
               if (indexC[node1] != -1 && indexC[node1] == indexD[node2]) {
                  conflictingConstraint = true;
               }
               if (indexD[node1] != -1 && indexD[node1] == indexC[node2]) {
                  conflictingConstraint = true;
               }
            }

            // Example: widths 30 and 30 give a limit of 20 here and 6 for veryNarrowEdge below.
            boolean narrowEdge = false;
            if (Math.abs(centers[node1] - centers[node2]) <=
                (widths[node1] + widths[node2]) / 3) {
               narrowEdge = true;
            }

            boolean veryNarrowEdge = false;
            if (Math.abs(centers[node1] - centers[node2]) <=
                (widths[node1] + widths[node2]) / 10) {
               veryNarrowEdge = true;
            }

            // Insert edge between the two endpoints if the centers are
            // not block ends.
            if (node1 != node2 && !conflictingConstraint && (narrowEdge ||
                  (!blocked[node1] && !blocked[node2] && !hasDummyPorts)) &&
                (!isBlockEnd[node1] && !isBlockEnd[node2] ||
                   blockId[node1] == blockId[node2] || veryNarrowEdge)) {

               boolean sameBlock = false;
               // A pair is rejected in three cases: node1 starts a block and node2 is on a rank no
               // later than that block's last member; node2 ends a block and node1 is on a rank no
               // earlier than its first member; or either node is an interior member of any block.
               for (int iBlock = 0; !sameBlock && iBlock < blockCount; iBlock++) {
                  int[] currentBlockMembers = blockMembers[iBlock];
                  int leftNode = currentBlockMembers[0];
                  int rightNode = currentBlockMembers[(currentBlockMembers.length - 1)];
                  int leftRank = ranks[leftNode];
                  int rightRank = ranks[rightNode];
                  if ((node1 == leftNode && ranks[node2] <= rightRank)
                      || (node2 == rightNode && leftRank <= ranks[node1])) {
                     sameBlock = true;
                  } else {
                     for (int iNode = 1;
                          !sameBlock && iNode < currentBlockMembers.length - 1;
                          iNode++) {
                        if (node1 == currentBlockMembers[iNode] ||
                            node2 == currentBlockMembers[iNode])
                           sameBlock = true;
                     }
                  }
               }
               // A pair is skipped when isArcFree fails or when either end has a nonzero block
               // offset.
               if (!isArcFree(iEdge) || sameBlock == true
                   || blockOffsets[node1] != 0 || blockOffsets[node2] != 0) {
                  continue;
               }
               tail[arcCount] = node1;
               head[arcCount] = node2;
               arcMap[arcCount] = iEdge;
               arcCount++;
            }
         }
      }

      // Modes 1 to 3 filter the candidate arcs and set arcUsed for those they select. Any other
      // mode keeps every candidate without marking it.
      if (mode == 1) {
         int[] nodeHeights = new int[mergeArcCount];
         int fixedArcCount = compactionStart;
         // Copy the block arcs and the candidate arcs between fixed nodes.
         int[] tail1 = new int[mergeArcCount];
         int[] head1 = new int[mergeArcCount];
         int[] arcMap1 = new int[mergeArcCount];
         for (int i = 0; i < fixedArcCount; i++) {
            tail1[i] = tail[i];
            head1[i] = head[i];
            arcMap1[i] = arcMap[i];
         }

         for (int i = compactionStart; i < arcCount; i++) {
            int node1 = sourceIndices[arcMap[i]];
            int node2 = targetIndices[arcMap[i]];
            if (isNodeFixed(node1)
                && isNodeFixed(node2)) {
               tail1[fixedArcCount] = tail[i];
               head1[fixedArcCount] = head[i];
               arcMap1[fixedArcCount++] = arcMap[i];
            }
         }
         int keptCount = compactionStart;

         // Sort topologically arcs into direct order.
         orderEdgeSlots(
            fixedArcCount, tail1, head1,
            virtualCoordinates, virtualRanks, nodeHeights);

         // Count for each node the outgoing and incoming arcs without overlaps.
         int[] compatibilityDegree = new int[nodeCount];
         int[] groupRepresentativeCount = new int[nodeCount];
         // Only arcs with height 0 after ordering are counted. A node whose count reaches 2 as
         // tail or as head loses all such arcs, so in this phase each node keeps at most one
         // outgoing and one incoming arc.
         for (int i = compactionStart; i < fixedArcCount; i++) {
            if (nodeHeights[i] == 0) {
               groupRepresentativeCount[tail1[i]]++;
               compatibilityDegree[head1[i]]++;
            }
         }

         // Keep the arcs that do not create overlaps.
         for (int i = compactionStart; i < fixedArcCount; i++) {
            // keptCount never passes i, so the kept arcs can be written back into the same arrays.
            if (nodeHeights[i] == 0 && groupRepresentativeCount[tail1[i]] < 2 &&
                compatibilityDegree[head1[i]] < 2) {
               tail1[keptCount] = tail1[i];
               head1[keptCount] = head1[i];
               arcMap1[keptCount] = arcMap1[i];
               keptCount++;
            }
         }
         int candidateCount = keptCount;
         int iStartNewEdges = keptCount;
         // This loop body runs exactly once, with iRound equal to -1, and that value is passed to
         // isOffsetBlocked. The per-node counts are not reset before it. So a new arc is rejected
         // when its tail or head was already counted by an earlier height-0 candidate.
         for (int iRound = -1; iRound < 0; iRound++) {
            for (int i = compactionStart; i < arcCount; i++) {
               int node1 = sourceIndices[arcMap[i]];
               int node2 = targetIndices[arcMap[i]];
               if ((!isNodeFixed(node1) || !isNodeFixed(node2))
                   && isOffsetBlocked(node1, node2, iRound) && node1 != node2) {
                  tail1[candidateCount] = tail[i];
                  head1[candidateCount] = head[i];
                  arcMap1[candidateCount] = arcMap[i];
                  candidateCount++;
               }
            }
            orderEdgeSlots(
               candidateCount, tail1, head1, virtualCoordinates, virtualRanks,
               nodeHeights);

            for (int i = iStartNewEdges; i < candidateCount; i++) {
               if ((nodeHeights[i] == 0 || i < compactionStart) && tail1[i] != head1[i]) {
                  groupRepresentativeCount[tail1[i]]++;
                  compatibilityDegree[head1[i]]++;
               }
            }

            // Keep the new arcs where no overlap is created.
            for (int i = iStartNewEdges; i < candidateCount; i++) {
               if (nodeHeights[i] == 0 &&
                   groupRepresentativeCount[tail1[i]] < 2 &&
                   compatibilityDegree[head1[i]] < 2) {
                  tail1[keptCount] = tail1[i];
                  head1[keptCount] = head1[i];
                  arcMap1[keptCount] = arcMap1[i];
                  keptCount++;
               }
            }
            candidateCount = keptCount;
            iStartNewEdges = keptCount;
         }
         int initialArcCount = keptCount;
         int iArc = compactionStart;

         // Transfer the arcs which do not create overlaps.
         for (int i = compactionStart; i < candidateCount; i++) {
            if ((nodeHeights[i] == 0 && groupRepresentativeCount[tail1[i]] < 2 &&
                 compatibilityDegree[head1[i]] < 2)
                || i < initialArcCount) {
               tail[iArc] = tail1[i];
               head[iArc] = head1[i];
               arcMap[iArc] = arcMap1[i];
               arcUsed[arcMap1[i]] = true;
               iArc++;
            }
         }
         arcCount = iArc;
      } else if (mode == 2) {
         int[] nodeHeights = new int[mergeArcCount];
         orderEdgeSlots(
            arcCount, tail, head, virtualCoordinates, virtualRanks, nodeHeights);

         boolean[] incomingArc = new boolean[nodeCount];
         boolean[] outgoingArc = new boolean[nodeCount];

         int fixedArcCount = compactionStart;
         for (int i = compactionStart; i < arcCount; i++) {
            int src = sourceIndices[arcMap[i]];
            int trg = targetIndices[arcMap[i]];
            // Arcs are taken greedily in array order. The first case: source and target name each
            // other through indexB and incomingPositions, neither is used yet in that direction,
            // and the centers differ by at most half of each width (widths 40 and 20 allow 10).
            // The second case: the arc has height 0 and joins an unfixed node to a fixed one that
            // it references.
            if (!incomingArc[trg] && !outgoingArc[src]
                && incomingPositions[trg] == src
                && indexB[src] == trg
                && Math.abs(centers[src] - centers[trg]) <= widths[src] / 2.0
                && Math.abs(centers[src] - centers[trg]) <= widths[trg] / 2.0
                || nodeHeights[i] == 0
                && (!outgoingArc[src] && !isNodeFixed(src)
                    && indexB[src] == trg && isNodeFixed(trg)
                    || !outgoingArc[src] && !isNodeFixed(trg)
                    && incomingPositions[trg] == src && isNodeFixed(src))) {
               incomingArc[trg] = true;
               outgoingArc[src] = true;
               tail[fixedArcCount] = tail[i];
               head[fixedArcCount] = head[i];
               arcMap[fixedArcCount] = arcMap[i];
               arcUsed[arcMap[fixedArcCount]] = true;
               fixedArcCount++;
            }
         }
         arcCount = fixedArcCount;
      } else if (mode == 3) {
         int[] nodeHeights = new int[mergeArcCount];
         int[] nearbyHeights = new int[mergeArcCount];

         orderEdgeSlots(
            arcCount, tail, head, virtualCoordinates, virtualRanks, nodeHeights);

         // Move to the front the arcs between two adjacent layers
         // which are more or less vertical.
         int currentCount = compactionStart;
         for (int i = compactionStart; i < arcCount; i++) {
            int src = sourceIndices[arcMap[i]];
            int trg = targetIndices[arcMap[i]];

            // For a source with blockDirection 1, the target must be a middle entry of
            // rightNeighbors. With 4 neighbors those are indices 1 and 2; with 5 both are index 2.
            // The same rule holds for leftNeighbors2 of a target with blockDirection -1.
            if (blockDirection[src] < 1 &&
                blockDirection[trg] > -1 &&
                nodeHeights[i] == 0 &&
                incomingPositions[trg] == src &&
                indexB[src] == trg &&
                (
                   ((Math.abs(centers[src] - centers[trg]) <= widths[src] / 2.0) ||
                    isNodeFixed(src)) &&
                   ((Math.abs(centers[src] - centers[trg]) <= widths[trg] / 2.0) ||
                    isNodeFixed(trg))
                   || ((leftNeighbors2[trg].length == 1) &&
                       rightNeighbors[src].length == 1)
                )
               ||
               (incomingPositions[trg] == src
                && indexB[src] == trg &&
                Math.abs(centers[src] - centers[trg]) <=
                (widths[src] + widths[trg]) / 3.0
                && (
                   (blockDirection[src] != 1) ||
                   (rightNeighbors[src].length > 2 &&
                    (trg ==
                     rightNeighbors[src][((rightNeighbors[src].length - 1) / 2)] ||
                     trg == rightNeighbors[src][(rightNeighbors[src].length / 2)]))) &&
                (
                   (blockDirection[trg] != -1) ||
                   (leftNeighbors2[trg].length > 2 &&
                    (src ==
                     leftNeighbors2[trg][((leftNeighbors2[trg].length - 1) / 2)] ||
                     src == leftNeighbors2[trg][(leftNeighbors2[trg].length / 2)])))
               )) {
               int swapTail = tail[currentCount];
               tail[currentCount] = tail[i];
               tail[i] = swapTail;

               int swapHead = head[currentCount];
               head[currentCount] = head[i];
               head[i] = swapHead;

               int swapArc = arcMap[currentCount];
               arcMap[currentCount] = arcMap[i];
               arcMap[i] = swapArc;

               arcUsed[arcMap[i]] = true;
               currentCount++;
            }
         }
         // Arcs before verticalCount are the near-vertical ones. Arcs between two fixed nodes are
         // swapped in to follow them, and everything after currentCount is dropped when arcCount
         // is reset.
         int verticalCount = currentCount;
         for (int i = verticalCount; i < arcCount; i++) {
            int src = sourceIndices[arcMap[i]];
            int trg = targetIndices[arcMap[i]];
            if (
               isNodeFixed(src)
               && isNodeFixed(trg)
            ) {
               int swapTail = tail[currentCount];
               tail[currentCount] = tail[i];
               tail[i] = swapTail;

               int swapHead = head[currentCount];
               head[currentCount] = head[i];
               head[i] = swapHead;

               int swapArc = arcMap[currentCount];
               arcMap[currentCount] = arcMap[i];
               arcMap[i] = swapArc;
               currentCount++;
            }
         }

         // Heights are recomputed over this prefix only. nodeHeights from the first ordering is
         // not reused.
         orderEdgeSlots(currentCount, tail, head, virtualCoordinates,
                        virtualRanks, nearbyHeights);

         // Keep the arcs between fixed nodes which do not create overlaps
         // and join nearby nodes.
         int fixedArcCount = currentCount;
         currentCount = verticalCount;
         for (int i = verticalCount; i < fixedArcCount; i++) {
            int src = sourceIndices[arcMap[i]];
            int trg = targetIndices[arcMap[i]];
            // Example: with averageWidth 20, only fixed-node arcs whose centers differ by less
            // than 60 are kept.
            if (
               nearbyHeights[i] == 0
               && (Math.abs(centers[src] - centers[trg]) <
                   3.0 * averageWidth)) {
               int swapTail = tail[currentCount];
               tail[currentCount] = tail[i];
               tail[i] = swapTail;

               int swapHead = head[currentCount];
               head[currentCount] = head[i];
               head[i] = swapHead;

               int swapArc = arcMap[currentCount];
               arcMap[currentCount] = arcMap[i];
               arcMap[i] = swapArc;

               arcUsed[arcMap[i]] = true;
               currentCount++;
            }
         }
         arcCount = currentCount;
      }

      // Determine the connected components formed by the selected arcs.
      int[] treeCompNum = new int[nodeCount + virtualNodeIndex];
      // Components span real and virtual nodes and include the chain arcs, so all members of a
      // block fall into one component.
      int componentCount =
         ConnectedComponents.countComponents(
            nodeCount + virtualNodeIndex, arcCount, tail, head, treeCompNum);

      //
      // Extend the components by new nodes to allow mixing of virtual and regular
      // arcs.
      //
      int[] tree2component = new int[nodeCount + connectorCount];
      for (int iNode = 0; iNode < nodeCount; iNode++) {
         tree2component[iNode] = treeCompNum[iNode];
      }
      int currentComponent = componentCount;
      for (int iGroup = nodeCount; iGroup < nodeCount + connectorCount;
           iGroup++) {
         tree2component[iGroup] = currentComponent;
         currentComponent++;
      }

      // Sort the nodes of each component by their centers.
      for (int i = 0; i < blockCount2; i++) {
         // Sorting by center first makes the constraints below follow the left-to-right order.
         sorter.sort(componentNodes[i].length, componentNodes[i], centers);
      }

      // Find how many constraints will be needed.
      int constraintCount = 0;
      for (int i = 0; i < blockCount2; i++) {
         // An empty group adds no constraint; Math.max keeps its -1 out of the total.
         constraintCount += Math.max(componentNodes[i].length - 1, 0);
      }
      for (int i = 0; i < connectorCount; i++) {
         NodeAlignmentGroup group = groups[i];
         constraintCount += group.getTopNodes().size() +
            group.getBottomNodes().size();
      }

      // Allocate data structure for ordering constraints.
      int[] constraintTail = new int[constraintCount];
      int[] constraintHead = new int[constraintCount];
      int iConstraint = 0;

      // Add component order constraints.
      for (int iGroup = 0; iGroup < blockCount2; iGroup++) {
         for (int i = 0; i < componentNodes[iGroup].length - 1;
              i++) {
            constraintTail[iConstraint] =
               tree2component[componentNodes[iGroup][i]];
            constraintHead[iConstraint++] =
               tree2component[componentNodes[iGroup][i + 1]];
         }
      }

      // Add constraints in order for nodes that connect to the same dummy coordinate.
      for (int iGroup = 0; iGroup < connectorCount; iGroup++) {
         NodeAlignmentGroup group = groups[iGroup];
         Iterator topIter = group.getTopNodes().iterator();
         while (topIter.hasNext()) {
            // Top nodes are ordered before the connector, and the connector before its bottom
            // nodes.
            constraintTail[iConstraint] =
               tree2component[((Integer)nodeIndexMap.get(topIter.next())).intValue()];
            constraintHead[iConstraint++] = tree2component[nodeCount + iGroup];
         }
         Iterator bottomIter = group.getBottomNodes().iterator();
         while (bottomIter.hasNext()) {
            int bottomNode = ((Integer)nodeIndexMap.get(bottomIter.next())).intValue();
            constraintTail[iConstraint] = tree2component[nodeCount + iGroup];
            constraintHead[iConstraint++] = tree2component[bottomNode];
         }
      }

      // Figure out the strongly connected components of the arcs which
      // represent ordering constraints.
      int[] topSortGroups = new int[currentComponent];
      int topSortCount =
         new StronglyConnectedComponents().compute(
            currentComponent, constraintCount, constraintTail,
            constraintHead, topSortGroups);

      // Count the components in each strongly connected group.
      int[] treeComponentCount = new int[topSortCount];
      for (int iComp = 0; iComp < topSortCount; iComp++) {
         treeComponentCount[iComp] = 0;
      }
      for (int iComp = 0; iComp < currentComponent; iComp++) {
         treeComponentCount[topSortGroups[iComp]]++;
      }

      // Drop excluded arcs and arcs inside components that lie on an
      // ordering cycle.
      int iFixedArc = compactionStart;
      for (int i = compactionStart; i < arcCount; i++) {
         int iEdge = arcMap[i];
         int iNode1 = sourceIndices[iEdge];
         int iNode2 = targetIndices[iEdge];
         int currentComp1 = tree2component[iNode1];
         int currentComp2 = tree2component[iNode2];
         // Chain arcs below compactionStart are never tested here and always survive. A pair arc
         // is kept only if its pair is not marked in fixedArc, and either its ends lie in
         // different components or its component is alone in its strongly connected group. So no
         // arc survives inside a component that sits on a cycle of ordering constraints.
         if (!fixedArc[iEdge] &&
             (currentComp1 != currentComp2 ||
              treeComponentCount[topSortGroups[currentComp1]] <= 1)) {
            tail[iFixedArc] = tail[i];
            head[iFixedArc] = head[i];
            arcMap[iFixedArc] = iEdge;
            iFixedArc++;
         } else {
            arcUsed[iEdge] = false;
         }
      }
      arcCount = iFixedArc;

      // Determine the connected components formed by the remaining arcs.
      componentCount =
         ConnectedComponents.countComponents(
            nodeCount + virtualNodeIndex, arcCount, tail, head, treeCompNum);
      int[] fixedComps = new int[componentCount];
      int[][] groupNodes = new int[componentCount][];
      for (int iComp = 0; iComp < componentCount; iComp++) {
         fixedComps[iComp] = 0;
      }

      // Count the nodes of each component.
      for (int iNode = 0; iNode < nodeCount; iNode++) {
         fixedComps[treeCompNum[iNode]]++;
      }

      // Allocate array for node list indexed by group number.
      for (int iGroup = 0; iGroup < componentCount; iGroup++) {
         groupNodes[iGroup] = new int[fixedComps[iGroup]];
      }

      // Fill up the node arrays.
      for (int iGroup = 0; iGroup < componentCount; iGroup++) {
         fixedComps[iGroup] = 0;
      }

      for (int iNode = 0; iNode < nodeCount; iNode++) {
         groupNodes[treeCompNum[iNode]][fixedComps[treeCompNum[iNode]]] = iNode;
         fixedComps[treeCompNum[iNode]]++;
      }
      for (int iNode = 0; iNode < nodeCount; iNode++) {
         // Nodes were bucketed in increasing index order, so each representative is the
         // lowest-indexed real node of its component. Virtual nodes are never bucketed, so a
         // component of only virtual nodes gets an empty array that is never read. This overwrites
         // every entry set by initBlockMembership.
         blockRepresentative[iNode] = groupNodes[treeCompNum[iNode]][0];
      }
   }

}
