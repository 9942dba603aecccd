package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds index-based tables over the layered graph. Node indices come from nodeIndexMap and must
 * run from 0 to nodeCount - 1, because the per-node arrays are sized by nodeCount.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    //~ Instance fields --------------------------------------------------------

    /** Sorts index arrays by key values. */
    private IndexedQuickSort solver;

    private TSDGraph drawingGraph;

    /** The layered graph. */
    private LayeredGraph layeredGraph;

    private SeparationConstraintSolver constraintNetwork;

    private ArrayList alignedNodes;

    private SpacingModel options;

    private boolean compact;

    private int layerCount;

    private int compactionPass;
    
    private boolean balanced;

    private double averageWidth;

    private double separation;

    private double gapSize;

    private int nodeCount2;
    
    private int[] sideFlags;

    private int nodeCount3;

    /** The number of entries in <code>edgeEndpoints</code>. */
    private int edgeCount;
    
    /** The two endpoint indices of each edge. */
    private int[][] edgeEndpoints;

    /** The number of level groups. */
    private int blockCount3;

    /** The level groups. */
    private LevelGroup[] blocks;

    /** The number of alignment groups. */
    private int connectorCount;

    /** The alignment groups. */
    private NodeAlignmentGroup[] groups;

    /** Whether node extents are measured by width rather than by height. */
    private boolean horizontal;

    /** Given a node, returns its index. */
    private Map nodeIndexMap;

    /** The number of nodes in the layered graph. */
    private int nodeCount;

    /** The number of dummy edges. */
    private int pairCount;
    
    /** The current position of each node, used as sort key. */
    private double[] centers;

    private double[] widths;

    /** The source node of each dummy edge. */
    private int[] sourceIndices;

    /** The target node of each dummy edge. */
    private int[] targetIndices;

    private TSPoint[] leftPorts;

    private TSPoint[] rightPorts;
    
    private TSPoint[] leftPoints;
    
    private TSPoint[] bottomAnchors;

    private ArrayList[] outgoingLists;

    private ArrayList[] incomingLists;

    private ArrayList[] leftNeighbors;

    private ArrayList[] groupLists;

    private boolean[] flags3;

    private boolean[] flags4;

    private boolean[] bottomBlocked;

    private boolean[] flags6;

    private boolean[] flags7;

    private boolean[] flags8;

    /** The layer index of each node. */
    private int[] ranks;

    /** The number of blocks with two or more nodes in them. */
    private int blockCount;

    /** For each block with two or more nodes, the indices of its nodes. */
    private int[][] blockMembers;

    // If the node is the only node in the block, then its offset is zero.
    /** For each node, its offset relative to the first visited node of its block. */
    private double[] blockOffsets;
    
    /** For each node, the alignment groups that list it among their top nodes. */
    private int[][] adjacencyA;
    
    /** For each node, the alignment groups that list it among their bottom nodes. */
    private int[][] adjacencyB;
    
    /** For each node with exactly one incoming dummy edge, the index of that edge. */
    private int[] bufferB;
    
    /** For each node with exactly one outgoing dummy edge, the index of that edge. */
    private int[] bufferC;
    
    /** For each node, the sources of its incoming dummy edges. */
    private int[][] leftNeighbors2;
    
    /** For each node, the targets of its outgoing dummy edges. */
    private int[][] rightNeighbors;
    
    /** For each node, the closest source among its incoming dummy edges. */
    private int[] incomingPositions;
    
    /** For each node, the closest target among its outgoing dummy edges. */
    private int[] indexB;
    
    /** For each node, the same-layer edges assigned to it. */
    private int[][] blockEdges;
    
    private double[][] blockOffsets2;

    /** The number of layers. */
    private int blockCount2;

    /** For each layer, a list of nodes in that layer. */
    private int[][] componentNodes;

    private int[] groupPosition;

    private int[] blockHead;

    private double[] positions;

    /** The layer of each node and dummy-edge end. */
    private int[] coordinateOrder;

    /** For each layer, the nodes and dummy-edge ends in it. */
    private int[][] componentItems;

    //~ Methods ----------------------------------------------------------------

    /**
     * Joins the nodes connected through level groups into blocks and records,
     * for every node of a block with two or more nodes, its offset within the block.
     */
    private void buildBlocks() {
        Map blockMap = new HashMap();

        for (LayeredNode node : (List<LayeredNode>) layeredGraph.nodes()) {
            blockMap.put(node, new LinkedList());
        }

        for (int i = 0; i < blockCount3; i++) {
            for (LayeredNode layeredNode : (List<LayeredNode>)blocks[i].getNodes()) {
                ((List) blockMap.get(layeredNode)).add(blocks[i]);
            }
        }

        Map scratchNodeToNI = new HashMap();
        Map scratchNodeToPos = new HashMap();
        Map scratchAGToN = new HashMap();
        LinkedList scratchQueue = new LinkedList();

        // Breadth-first search over the level groups, giving each reached node
        // the current block number and its offset from the starting node.
        blockCount = 0;

        for (int i = 0; i < layeredGraph.getLayerCount(); i++) {
            for (LayeredNode node : (List<LayeredNode>)layeredGraph.getLayer(i)) {
                // Nodes are scanned layer by layer, so each block starts from its first node in
                // layer order.
                if (scratchNodeToNI.get(node) == null) {
                    scratchNodeToNI.put(node, new Integer(blockCount));
                    scratchNodeToPos.put(node, new Double(0));

                    Iterator agIter = ((List) blockMap.get(node)).iterator();

                    while (agIter.hasNext()) {
                        Object align = agIter.next();
                        scratchAGToN.put(align, node);
                        scratchQueue.add(align);
                    }

                    // A level group is still on the queue.
                    while (!scratchQueue.isEmpty()) {
                        // scratchAGToN keeps only the node that queued the group last. A group
                        // queued from several nodes is processed once per queueing, each time
                        // measured from that last node.
                        LevelGroup group = (LevelGroup) scratchQueue.removeFirst();
                        LayeredNode sourceNode = (LayeredNode) scratchAGToN.get(group);
                        double sourceNodeOffset = ((Double) scratchNodeToPos.get(sourceNode)).doubleValue();

                        double sourceNodeWidth = getNodeExtent(sourceNode);

                        Iterator nodeIter = group.getNodes().iterator();

                        while (nodeIter.hasNext()) {
                            LayeredNode neighbor = (LayeredNode) nodeIter.next();

                            if (scratchNodeToNI.get(neighbor) != null) {
                                // Already been visited
                                continue;
                            }

                            double neighborWidth = getNodeExtent(neighbor);

                            double offset = 0;

                            // The sign of the half-difference depends on both the level and the
                            // orientation, and the two orientations use opposite levels. With
                            // horizontal set, a level 1 group, a source extent of 20 and a
                            // neighbour extent of 40 give +10, while level 2 gives -10. Any other
                            // level keeps offset 0.
                            if (horizontal) {
                                if (group.getLevel() == 1) {
                                    offset = (neighborWidth - sourceNodeWidth) / 2;
                                } else if (group.getLevel() == 2) {
                                    offset = -(neighborWidth - sourceNodeWidth) / 2;
                                }
                            } else {
                                if (group.getLevel() == 2) {
                                    offset = (neighborWidth - sourceNodeWidth) / 2;
                                } else if (group.getLevel() == 1) {
                                    offset = -(neighborWidth - sourceNodeWidth) / 2;
                                }
                            }

                            scratchNodeToNI.put(neighbor, new Integer(blockCount));
                            // Offsets add up along the search path. Each one is therefore relative
                            // to the node that started the block, whose own offset is 0.
                            scratchNodeToPos.put(neighbor, new Double(sourceNodeOffset + offset));

                            Iterator agIter2 = ((List) blockMap.get(neighbor))
                                    .iterator();

                            while (agIter2.hasNext()) {
                                Object align2 = agIter2.next();
                                scratchAGToN.put(align2, neighbor);
                                scratchQueue.add(align2);
                            }
                        }
                    }
                }

                // Runs for every node, visited or not. Block numbers are therefore distinct but
                // may leave gaps, and blockCount ends equal to the number of nodes in the layers.
                // Each gap gets an empty list below, which the size test ignores.
                blockCount++;
            }
        }

        List[] blocksInOrder = new List[blockCount];

        for (int i = 0; i < blockCount; i++) {
            blocksInOrder[i] = new LinkedList();
        }

        for (int i = 0; i < layeredGraph.getLayerCount(); i++) {
            for (LayeredNode node : (List<LayeredNode>)layeredGraph.getLayer(i)) {
                // Members are added in layer order, and within a layer in the order getLayer
                // returns them.
                blocksInOrder[((Integer) scratchNodeToNI.get(node)).intValue()].add(node);
            }
        }

        int nonTrivialBlocks = 0;

        for (int i = 0; i < blockCount; i++) {
            if (blocksInOrder[i].size() > 1) {
                nonTrivialBlocks++;
            }
        }

        blockMembers = new int[nonTrivialBlocks][];
        // Nodes in single-node blocks keep the default offset of 0.
        blockOffsets = new double[nodeCount];

        // This local shadows the field of the same name, which holds the layer count; the field is
        // not changed here.
        int blockCount2 = 0;

        for (int i = 0; i < blockCount; i++) {
            if (blocksInOrder[i].size() > 1) {
                blockMembers[blockCount2] = new int[blocksInOrder[i].size()];

                int counter = 0;

                for (Iterator iter = blocksInOrder[i].iterator(); iter.hasNext();) {
                    LayeredNode node = (LayeredNode) iter.next();
                    int val = ((Integer) nodeIndexMap.get(node)).intValue();
                    blockMembers[blockCount2][counter] = val;
                    blockOffsets[val] = ((Double) scratchNodeToPos.get(node)).doubleValue();
                    counter++;
                }

                blockCount2++;
            }
        }

        // From here on, blockCount counts only blocks with two or more nodes and equals
        // blockMembers.length.
        blockCount = blockCount2;
    }

    /**
     * Gets the extent of the given layered node; dummy nodes have none.
     * @param node the node for which the extent should be retrieved
     */
    private double getNodeExtent(LayeredNode node) {
        // Dummy nodes keep extent 0. For other nodes the width is read first and is replaced by
        // the height when horizontal is false.
        double sourceNodeWidth = 0;

        if (!node.isDummy()) {
            sourceNodeWidth = node.getOriginalNode().getLocalWidth();

            if (!horizontal) {
                sourceNodeWidth = node.getOriginalNode().getLocalHeight();
            }
        }
        return sourceNodeWidth;
    }

    /**
     * For each node, lists the alignment groups that contain it among their
     * top nodes and among their bottom nodes.
     */
    private void buildIncidenceLists() {
        adjacencyA = new int[nodeCount][];
        adjacencyB = new int[nodeCount][];

        int[] incidentCtr = new int[nodeCount];
        int[] bottomCtr = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            incidentCtr[i] = 0;
            bottomCtr[i] = 0;
        }

        // The first pass sizes the arrays exactly and the second pass fills them, so both must
        // walk the groups and their nodes the same way. A node listed twice in one group gets that
        // group twice. A node missing from nodeIndexMap makes intValue throw NullPointerException.
        for (int i = 0; i < connectorCount; i++) {
            NodeAlignmentGroup ag = groups[i];
            Iterator iter = ag.getTopNodes().iterator();

            while (iter.hasNext()) {
                int targetIndex = ((Integer) nodeIndexMap.get(iter.next())).intValue();
                incidentCtr[targetIndex]++;
            }

            iter = ag.getBottomNodes().iterator();

            while (iter.hasNext()) {
                int sourceIndex = ((Integer) nodeIndexMap.get(iter.next())).intValue();
                bottomCtr[sourceIndex]++;
            }
        }

        for (int i = 0; i < nodeCount; i++) {
            adjacencyA[i] = new int[incidentCtr[i]];
            adjacencyB[i] = new int[bottomCtr[i]];
            incidentCtr[i] = 0;
            bottomCtr[i] = 0;
        }

        for (int i = 0; i < connectorCount; i++) {
            NodeAlignmentGroup ag = groups[i];
            Iterator iter = ag.getTopNodes().iterator();

            while (iter.hasNext()) {
                int targetIndex = ((Integer) nodeIndexMap.get(iter.next())).intValue();
                adjacencyA[targetIndex][incidentCtr[targetIndex]] = i;
                incidentCtr[targetIndex]++;
            }

            iter = ag.getBottomNodes().iterator();

            while (iter.hasNext()) {
                int sourceIndex = ((Integer) nodeIndexMap.get(iter.next())).intValue();
                adjacencyB[sourceIndex][bottomCtr[sourceIndex]] = i;
                bottomCtr[sourceIndex]++;
            }
        }
    }

    /** For each node, lists the targets of the dummy edges leaving it. */
    private void buildOutgoingLists() {
        rightNeighbors = new int[nodeCount][];

        int[] outgoingCtr = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            outgoingCtr[i] = 0;
        }

        // Dummy edges whose source and target coincide are skipped.
        for (int i = 0; i < pairCount; i++) {
            // The filling loop below must apply the same test. Otherwise the fill would overrun
            // the arrays or leave unused zero entries.
            if (sourceIndices[i] != targetIndices[i]) {
                outgoingCtr[sourceIndices[i]]++;
            }
        }

        for (int i = 0; i < nodeCount; i++) {
            rightNeighbors[i] = new int[outgoingCtr[i]];
        }

        for (int i = 0; i < nodeCount; i++) {
            outgoingCtr[i] = 0;
        }

        for (int i = 0; i < pairCount; i++) {
            if (sourceIndices[i] != targetIndices[i]) {
                rightNeighbors[sourceIndices[i]][outgoingCtr[sourceIndices[i]]] = targetIndices[i];
                outgoingCtr[sourceIndices[i]]++;
            }
        }
    }

    /** For each node, lists the sources of the dummy edges entering it. */
    private void buildIncomingLists() {
        leftNeighbors2 = new int[nodeCount][];

        int[] incomingCtr = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            incomingCtr[i] = 0;
        }

        for (int i = 0; i < pairCount; i++) {
            if (sourceIndices[i] != targetIndices[i]) {
                incomingCtr[targetIndices[i]]++;
            }
        }

        for (int i = 0; i < nodeCount; i++) {
            leftNeighbors2[i] = new int[incomingCtr[i]];
        }

        for (int i = 0; i < nodeCount; i++) {
            incomingCtr[i] = 0;
        }

        for (int i = 0; i < pairCount; i++) {
            if (sourceIndices[i] != targetIndices[i]) {
                leftNeighbors2[targetIndices[i]][incomingCtr[targetIndices[i]]] = sourceIndices[i];
                incomingCtr[targetIndices[i]]++;
            }
        }
    }

    /**
     * For each node with exactly one outgoing (incoming) neighbour, records
     * the index of a dummy edge leaving (entering) that node.
     */
    private void buildPositionIndexes() {
        bufferB = new int[nodeCount];
        bufferC = new int[nodeCount];

        // Must run after buildOutgoingLists and buildIncomingLists. Every pair is examined,
        // including pairs with equal ends, and a later pair overwrites an earlier one. Nodes whose
        // list length is not 1 keep 0, which is also a valid edge index, so readers must check the
        // list length first.
        for (int i = 0; i < pairCount; i++) {
            int sourceIndex = sourceIndices[i];
            int targetIndex = targetIndices[i];

            if (rightNeighbors[sourceIndex].length == 1) {
                bufferC[sourceIndex] = i;
            }

            if (leftNeighbors2[targetIndex].length == 1) {
                bufferB[targetIndex] = i;
            }
        }
    }

    /** Groups the node indices by layer. */
    private void buildComponentLists() {
        blockCount2 = layeredGraph.getLayerCount();

        // Use this temporarily as a counter.
        int[] componentCount = new int[blockCount2];

        for (int i = 0; i < blockCount2; i++) {
            componentCount[i] = 0;
        }

        for (int i = 0; i < nodeCount; i++) {
            // Every rank must lie in [0, layer count), or this throws
            // ArrayIndexOutOfBoundsException.
            componentCount[ranks[i]]++;
        }

        componentNodes = new int[blockCount2][];

        for (int i = 0; i < blockCount2; i++) {
            componentNodes[i] = new int[componentCount[i]];
        }

        for (int i = 0; i < blockCount2; i++) {
            componentCount[i] = 0;
        }

        for (int i = 0; i < nodeCount; i++) {
            // Within each layer, nodes appear in ascending index order.
            componentNodes[ranks[i]][componentCount[ranks[i]]] = i;
            componentCount[ranks[i]]++;
        }
    }

    /** For each node, finds its closest incoming and its closest outgoing neighbour. */
    private void computeNeighborPositions() {
        incomingPositions = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            incomingPositions[i] = findClosestPosition(i, leftNeighbors2[i]);
        }

        indexB = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            indexB[i] = findClosestPosition(i, rightNeighbors[i]);
        }
    }

    /**
     * Finds the node in <code>dummies</code> whose position is closest to n.
     * Nodes that occur more than once, and n itself, are not considered.
     * @param n the node whose closest neighbour is to be found
     * @param dummies the candidate node indices; sorted by position in place
     * @return the closest candidate, or -1 if there is none
     */
    private int findClosestPosition(int n, int[] dummies) {
        // Reorders the caller's array in place, so after computeNeighborPositions the
        // leftNeighbors2 and rightNeighbors lists are in key order, not edge order.
        solver.sortIndicesByKeys(dummies.length, dummies, centers);

        // closest candidate at or before n
        int leftPos = -1;

        // closest candidate at or after n
        int rightPos = -1;

        double nCoord = centers[n];

        for (int i = 0; i < dummies.length; i++) {
            int dummy = dummies[i];

            // Skip duplicates.
            if ((i != 0) && ((i > 0) && (dummy == dummies[i - 1]))) {
                continue;
            }

            if ((i != dummies.length - 1) && ((i < (dummies.length - 1)) && (dummy == dummies[i + 1]))) {
                continue;
            }

            // Make sure not the node itself.
            if (dummy == n) {
                continue;
            }

            // Later candidates overwrite leftPos, so it ends as the last one at or below n's key,
            // while rightPos keeps the first one at or above it. A candidate with the same key as
            // n can become both, and then the distance test picks leftPos.
            if (centers[dummy] <= nCoord) {
                leftPos = dummy;
            }

            // only set once
            if ((rightPos == -1) && (nCoord <= centers[dummy])) {
                rightPos = dummy;
            }
        }

        int nearestPosition = -1;

        // if one value, then all candidates are to one side
        if (leftPos == -1) {
            nearestPosition = rightPos;
        } else if (rightPos == -1) {
            nearestPosition = leftPos;
        } else {
            // if both values, then node is between two candidates
            double diff1 = nCoord - centers[leftPos];
            double diff2 = centers[rightPos] - nCoord;

            // A side wins outright only when it is at most half as far from n as the other side.
            // With n at 10, a left candidate at 4 and a right one at 13, 2 * 3 <= 6 picks the
            // right one. With candidates at 7 and 14, neither test holds and the index rule below
            // decides.
            if ((2 * diff1) <= diff2) {
                nearestPosition = leftPos;
            } else if ((2 * diff2) <= diff1) {
                nearestPosition = rightPos;
            } else if ((leftPos < nodeCount3) && (nodeCount3 <= rightPos)) {
                nearestPosition = leftPos;
            } else if ((rightPos < nodeCount3) && (nodeCount3 <= leftPos)) {
                nearestPosition = rightPos;
            }
        }

        return nearestPosition;
    }

    /**
     * Assigns each edge whose endpoints differ but lie on the same layer to
     * its left endpoint when the endpoints are neighbours in the layer, and
     * to the layer's representative otherwise.
     */
    private void buildEdgeClassLists() {
        // Arrays are sized by nodeCount3. Every endpoint of a same-layer edge, and every blockHead
        // entry, must therefore be below nodeCount3.
        blockEdges = new int[nodeCount3][];
        blockOffsets2 = new double[nodeCount3][];

        int[] classCount = new int[nodeCount3];

        for (int i = 0; i < nodeCount3; i++) {
            classCount[i] = 0;
        }

        for (int i = 0; i < edgeCount; i++) {
            int sourceIndex = edgeEndpoints[i][0];
            int targetIndex = edgeEndpoints[i][1];

            if (sourceIndex == targetIndex) {
                continue;
            }

            if (ranks[sourceIndex] != ranks[targetIndex]) {
                continue;
            }

            // Endpoints whose groupPosition values differ by one are neighbours. The edge goes to
            // the endpoint with the smaller position, whatever the edge's direction.
            if (groupPosition[sourceIndex] == (groupPosition[targetIndex] - 1)) {
                classCount[sourceIndex]++;
            } else if (groupPosition[targetIndex] == (groupPosition[sourceIndex] - 1)) {
                classCount[targetIndex]++;
            } else {
                // Uses the representative node of the layer.
                classCount[blockHead[ranks[sourceIndex]]]++;
            }
        }

        for (int i = 0; i < nodeCount3; i++) {
            blockEdges[i] = new int[classCount[i]];
            blockOffsets2[i] = new double[classCount[i]];
        }

        for (int i = 0; i < nodeCount3; i++) {
            classCount[i] = 0;
        }

        for (int i = 0; i < edgeCount; i++) {
            int sourceIndex = edgeEndpoints[i][0];
            int targetIndex = edgeEndpoints[i][1];

            if (sourceIndex == targetIndex) {
                continue;
            }

            if (ranks[sourceIndex] != ranks[targetIndex]) {
                continue;
            }

            // Must classify edges exactly as the counting loop does, or the per-node arrays are
            // over- or under-filled.
            if (groupPosition[sourceIndex] == (groupPosition[targetIndex] - 1)) {
                blockEdges[sourceIndex][classCount[sourceIndex]] = i;
                classCount[sourceIndex]++;
            } else if (groupPosition[targetIndex] == (groupPosition[sourceIndex] - 1)) {
                blockEdges[targetIndex][classCount[targetIndex]] = i;
                classCount[targetIndex]++;
            } else {
                // Uses the representative node of the layer.
                int rootNode = blockHead[ranks[sourceIndex]];
                blockEdges[rootNode][classCount[rootNode]] = i;
                classCount[rootNode]++;
            }
        }
    }

    /** Groups the nodes and dummy-edge ends by layer. */
    private void buildGroupLists() {
        // Contains the number of items in each layer.
        int[] componentCount = new int[blockCount2];

        for (int i = 0; i < blockCount2; i++) {
            componentCount[i] = 0;
        }

        // Each dummy edge adds two items after the nodes. coordinateOrder must therefore cover
        // nodeCount + 2 * pairCount entries, and each entry must be a valid layer.
        for (int i = 0; i < (nodeCount + (2 * pairCount)); i++) {
            componentCount[coordinateOrder[i]]++;
        }

        componentItems = new int[blockCount2][];

        for (int i = 0; i < blockCount2; i++) {
            componentItems[i] = new int[componentCount[i]];
        }

        for (int i = 0; i < blockCount2; i++) {
            componentCount[i] = 0;
        }

        for (int i = 0; i < (nodeCount + (2 * pairCount)); i++) {
            componentItems[coordinateOrder[i]][componentCount[coordinateOrder[i]]] = i;
            componentCount[coordinateOrder[i]]++;
        }
    }

    /**
     * Groups the pair indices by the layer of their first item, skipping
     * pairs whose two items coincide. A first item below the node count is a
     * node; the layer of any other item is looked up in <code>coordinateGroups</code>.
     * @param nElements the number of pairs to consider
     */
    private void groupIndicesByComponent(int nElements, int[] dummyIndices, int[] dummyNeighbors,
            int[] coordinateGroups, int[][] dummiesByCoordinate) {
        // dummiesByCoordinate must already have blockCount2 rows, which are replaced here. The
        // stored values are pair indices i, not the items themselves.
        int[] componentCounts = new int[blockCount2];

        for (int i = 0; i < blockCount2; i++) {
            componentCounts[i] = 0;
        }

        for (int i = 0; i < nElements; i++) {
            if (dummyIndices[i] == dummyNeighbors[i]) {
                continue;
            }

            if (dummyIndices[i] < nodeCount) {
                componentCounts[ranks[dummyIndices[i]]]++;
            } else {
                // Items from nodeCount on index coordinateGroups shifted down by nodeCount. For
                // example, with nodeCount 5, item 7 reads coordinateGroups[2].
                componentCounts[coordinateGroups[dummyIndices[i] - nodeCount]]++;
            }
        }

        for (int i = 0; i < blockCount2; i++) {
            dummiesByCoordinate[i] = new int[componentCounts[i]];
        }

        for (int i = 0; i < blockCount2; i++) {
            componentCounts[i] = 0;
        }

        for (int i = 0; i < nElements; i++) {
            if (dummyIndices[i] == dummyNeighbors[i]) {
                continue;
            }

            if (dummyIndices[i] < nodeCount) {
                dummiesByCoordinate[ranks[dummyIndices[i]]][componentCounts[ranks[dummyIndices[i]]]] = i;
                componentCounts[ranks[dummyIndices[i]]]++;
            } else {
                dummiesByCoordinate[coordinateGroups[dummyIndices[i] - nodeCount]][componentCounts[coordinateGroups[dummyIndices[i]
                        - nodeCount]]] = i;
                componentCounts[coordinateGroups[dummyIndices[i] - nodeCount]]++;
            }
        }
    }

    /** An auxiliary method that just computes the sign of a double. */
    private int signOf(double f) {
        int sign;

        // NaN fails both comparisons and yields 0, as do +0.0 and -0.0.
        if (f < 0) {
            sign = -1;
        } else if (f > 0) {
            sign = 1;
        } else {
            sign = 0;
        }

        return sign;
    }

    /** Static accessor. */
    static void applyPosition(CoordinateAssigner coordinator, Object l, double[] yCoords) {
        coordinator.fillEdgeEnds(l, yCoords);
    }

    /** Static accessor. */
    static int signOfValue(CoordinateAssigner coordinator, double f) {
        return coordinator.signOf(f);
    }

    /** Static accessor. */
    static void applyPositionAt(CoordinateAssigner coordinator, int i, Object l, double[] yCoords) {
        coordinator.fillOppositeEnds(i, l, yCoords);
    }

    /** Static accessor. */
    static TSPoint[] getTopAnchors(CoordinateAssigner coordinator) {
        // Returns the array itself, so a caller's writes change this assigner's state; the same
        // holds for every array accessor below. Accessor names differ from field names: this one
        // reads leftPoints.
        return coordinator.leftPoints;
    }

    /** Static accessor. */
    static TSPoint[] getBottomAnchors(CoordinateAssigner coordinator) {
        return coordinator.bottomAnchors;
    }

    /** Static accessor. */
    static int[] getLayerIndex(CoordinateAssigner coordinator) {
        return coordinator.coordinateOrder;
    }

    /** Static accessor. */
    static double[] getNodeSizes(CoordinateAssigner coordinator) {
        // Returns the positions field.
        return coordinator.positions;
    }

    /** Static accessor. */
    static int getNodeCount(CoordinateAssigner coordinator) {
        return coordinator.nodeCount;
    }

    /** Static accessor. */
    static boolean[] getFlags4(CoordinateAssigner coordinator) {
        return coordinator.flags4;
    }

    /** Static accessor. */
    static boolean[] getFlags6(CoordinateAssigner coordinator) {
        return coordinator.flags6;
    }

    /** Static accessor. */
    static double[] getTargetPositions(CoordinateAssigner coordinator) {
        // Returns the widths field.
        return coordinator.widths;
    }

    /** Static accessor. */
    static int[] getEdgeTargets(CoordinateAssigner coordinator) {
        return coordinator.targetIndices;
    }

    /** Static accessor. */
    static boolean[] getFlags8(CoordinateAssigner coordinator) {
        return coordinator.flags8;
    }

    /** Static accessor. */
    static TSPoint[] getRightAnchors(CoordinateAssigner coordinator) {
        return coordinator.rightPorts;
    }

    /** Static accessor. */
    static TSPoint[] getLeftAnchors(CoordinateAssigner coordinator) {
        return coordinator.leftPorts;
    }

    /** Static accessor. */
    static boolean[] getFlags3(CoordinateAssigner coordinator) {
        return coordinator.flags3;
    }

    /** Static accessor. */
    static boolean[] getFlags5(CoordinateAssigner coordinator) {
        // Returns the bottomBlocked field.
        return coordinator.bottomBlocked;
    }

    /** Static accessor. */
    static int[] getEdgeSources(CoordinateAssigner coordinator) {
        return coordinator.sourceIndices;
    }

    /** Static accessor. */
    static boolean[] getFlags7(CoordinateAssigner coordinator) {
        return coordinator.flags7;
    }
}
