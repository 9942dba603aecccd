package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedCycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedEdges;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ReversedEdges;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Layout algorithm that determines coordinates for all elements in a layered graph.
 */
public class CoordinateAssigner extends LayeredLayoutAlgorithm {
    private TSDGraph graph;

    private LayeredGraph layeredGraph;

    private ConstraintSolverWrapper layerInfo;

    private NodeSpacingParameters layoutConfig;

    private boolean built;

    private int count;

    private double minSpacing;

    private int nodeCount;

    private double[][] nodeBounds;

    /**
     * One row per graph edge, in graph.edges() order, holding two node indices.
     */
    private int[][] edgeEndpoints;

    private int chainCount2;

    private NodeBucket[] blocks2;

    private Map nodeIndex;

    private int dummyBase;

    private int connectionCount;

    private double[] centers;

    private double[] nodeWidths;

    private double[] nodeHeights;

    private boolean[] fixedFlags;

    /**
     * edgeSource[i] and edgeTarget[i] are the endpoints of connection i, whose pseudo ends are
     * dummyBase + 2 * i and dummyBase + 2 * i + 1.
     */
    private int[] edgeSource;

    private int[] edgeTarget;

    private TSPoint[] leftPoints;

    private TSPoint[] endPoints;

    private boolean[] leftPaired;

    private boolean[] bottomFlags;

    private boolean[] leftOpen;

    private boolean[] markedD;

    private int[] layerIndex;

    /**
     * The offset of each node from its component's coordinate; only the first dummyBase entries
     * are read.
     */
    private double[] blockOffsets;

    private boolean[] blockFlags;

    /** The number of layers in {@link #graph}. */
    private int layerCount;

    /**
     * For each node or dummy node, the nearest original node to its left in its
     * layer, or -1.
     */
    private int[] leftAnchor;

    /**
     * For each node or dummy node, the nearest original node to its right in its
     * layer, or -1.
     */
    private int[] finalPositions;

    /** Center (or height) of each layer in {@link #graph}. */
    private double[] layerCenter;

    /**
     * Size of the arrays in the algorithm: the number of all nodes and dummy nodes.
     */
    private int totalNodeCount;

    /**
     * Horizontal (x) coordinate of each node and dummy node.
     */
    private double[] coordinates;

    /**
     * For pseudo nodes, used as the index of their layer in layerCenter.
     */
    private int[] nodeKinds;

    /**
     * Node indices per layer; solveCoordinates sorts each list in place by coordinates.
     */
    private int[][] layerNodeLists;

    private IndexedSorter layoutUtil;

    /** Assign coordinates for the nodes {@link #graph}. */
    private void solveCoordinates() {
        // The identity start makes every node its own root until assignMergeRoots merges them.
        int[] component = new int[totalNodeCount];
        double[] delta = new double[totalNodeCount];

        for (int idx = 0; idx < totalNodeCount; idx++) {
            component[idx] = idx;
            delta[idx] = 0;
        }

        assignMergeRoots(component);

        // Only indices below dummyBase carry an offset. All others keep delta 0 and sit exactly at
        // their component's coordinate.
        for (int idx = 0; idx < dummyBase; idx++) {
            delta[idx] = blockOffsets[idx];
        }

        int[] compactMap = new int[totalNodeCount];
        int componentCount = 0;

        for (int i = 0; i < totalNodeCount; i++) {
            if (component[i] == i) {
                compactMap[i] = componentCount++;
            }
        }
        
        for (int i = 0; i < totalNodeCount; i++) {
            // Every component[i] must already be a root (component[r] == r), because the first
            // pass gave compact ids only to roots. For example, roots 0 and 3 get ids 0 and 1, so
            // a node whose component is 3 maps to 1.
            compactMap[i] = compactMap[component[i]];
        }

        TSGraph lpGraph = new TSGraph();
        TSNode[] compactNodes = new TSNode[componentCount];
        double[] compactCoords = new double[componentCount];
        int[] componentSize = new int[componentCount];

        for (int i = 0; i < componentCount; i++) {
            compactNodes[i] = lpGraph.addNode();
            compactCoords[i] = 0;
            componentSize[i] = 0;
        }

        for (int i = 0; i < totalNodeCount; i++) {
            int compactIndex = compactMap[i];
            compactCoords[compactIndex] += coordinates[i];
            componentSize[compactIndex]++;
        }

        LinearSystem lpSolver = new LinearSystem(componentCount);
        
        for (int i = 0; i < componentCount; i++) {
            // The target is the mean of the members' current coordinates; for example, 10 and 30
            // give 20. componentSize is never 0, since each root counts itself.
            compactCoords[i] /= componentSize[i];
            lpSolver.setTarget(compactNodes[i], compactCoords[i]);
        }

        Map<TSEdge, Double> lpGap = new HashMap<>();
        List<TSEdge> lpGraphArcs = new LinkedList<TSEdge>();

        // Sorting makes neighbours j and j + 1 run left to right; every separation loop below
        // depends on that order.
        for (int i = 0; i < layerCount; i++) {
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length, layerNodeLists[i], coordinates);
        }

        for (int i = 0; i < layerCount; i++) {

            // Only layers with i % 3 == 1 get these constrained neighbour separations; the pseudo
            // layers are handled below.
            if (i % 3 == 1) {
                for (int j = 0; j < layerNodeLists[i].length - 1; j++) {
                    int src = layerNodeLists[i][j];
                    int tgt = layerNodeLists[i][j + 1];
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[tgt]]);
                    // A node's x is its component's coordinate plus delta, so a node gap s becomes
                    // a component gap of s + delta[src] - delta[tgt]. For example, s = 20,
                    // delta[src] = 5 and delta[tgt] = -3 give 28.
                    double lpArcCost = separation(src, tgt) + delta[src] - delta[tgt];
                    lpGap.put(lpArc, new Double(lpArcCost));
                    lpGraphArcs.add(lpArc);
                }
            }
        }

        // Both arrays have dummyBase entries, so the layers scanned below may hold only indices
        // below dummyBase.
        leftAnchor = new int[dummyBase];
        finalPositions = new int[dummyBase];

        for (int i = 0; i < dummyBase; i++) {
            leftAnchor[i] = -1;
            finalPositions[i] = -1;
        }

        for (int i = 1; i < layerCount; i = i + 3) {
            
            int currentIndex = -1;
            for (int j = 0; j < layerNodeLists[i].length; j++) {
                int v = layerNodeLists[i][j];
                leftAnchor[v] = currentIndex;

                if (v < nodeCount) {
                    currentIndex = v;
                }
            }

            currentIndex = -1;
            for (int j = layerNodeLists[i].length - 1; j > -1; j--) {
                int v = layerNodeLists[i][j];
                finalPositions[v] = currentIndex;

                if (v < nodeCount) {
                    currentIndex = v;
                }
            }
        }

        for (int i = 0; i < connectionCount; i++) {

            for (int j = 0; j < 2; j++) {
                int actualNode = edgeSource[i];
                int pseudoNode = dummyBase + 2 * i;

                switch (j) {
                    case 1:
                        // The second pass handles the target end, whose pseudo node is dummyBase +
                        // 2 * i + 1.
                        pseudoNode = dummyBase + 2 * i + 1;
                        actualNode = edgeTarget[i];
                }


                int linked = leftAnchor[actualNode];

                if (linked > -1) {
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[linked]], compactNodes[compactMap[pseudoNode]]);
                    // Pseudo nodes always have delta 0, since only indices below dummyBase get an
                    // offset, so only the anchor's offset enters. This keeps the pseudo end at or
                    // right of the left anchor's right edge. The next arc keeps it at or left of
                    // the right anchor's left edge.
                    double lpArcCost = nodeWidths[linked] / 2 + delta[linked];
                    lpGap.put(lpArc, new Double(lpArcCost));
                    lpGraphArcs.add(lpArc);
                }

                linked = finalPositions[actualNode];

                if (linked > -1) {
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[pseudoNode]], compactNodes[compactMap[linked]]);
                    double lpArcCost = nodeWidths[linked] / 2 - delta[linked];
                    lpGap.put(lpArc, new Double(lpArcCost));
                    lpGraphArcs.add(lpArc);
                }
            }
        }

        for (int i = 0; i < chainCount2; i++) {
            // Blocks take the last chainCount2 indices; for example, 50 nodes and 3 blocks give
            // 47, 48 and 49.
            int block = totalNodeCount - chainCount2 + i;

            NodeBucket nodeIterator = blocks2[i];

            for (Iterator topIterator = nodeIterator.getTopNodes().iterator(); topIterator.hasNext();) {
                // Every top and bottom node of a bucket must be a key of nodeIndex, or the
                // unboxing fails.
                int actualNode = ((Integer) nodeIndex.get(topIterator.next())).intValue();
                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[actualNode]], compactNodes[compactMap[block]]);
                double lpArcCost = nodeWidths[actualNode] / 2 + delta[actualNode];
                lpGap.put(lpArc, new Double(lpArcCost));
                lpGraphArcs.add(lpArc);
            }

            for (Iterator bottomIterator = nodeIterator.getBottomNodes().iterator(); bottomIterator.hasNext();) {
                int actualNode = ((Integer) nodeIndex.get(bottomIterator.next())).intValue();
                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[block]], compactNodes[compactMap[actualNode]]);
                // Each bottom node's left edge stays at least getWeight() right of the block's
                // component coordinate. Top nodes keep their right edge at or left of it.
                double lpArcCost = nodeWidths[actualNode] / 2 + nodeIterator.getWeight() - delta[actualNode];
                lpGap.put(lpArc, new Double(lpArcCost));
                lpGraphArcs.add(lpArc);
            }
        }

        for (int i = 2; i < layerCount - 1; i = i + 3) {

            int i1 = i;

            for (int j = 0; j < layerNodeLists[i1].length; j++) {
                int nodeBelow = layerNodeLists[i1][j];
                int edgeIndex = (nodeBelow - dummyBase) / 2;
                int nodeAbove = edgeSource[edgeIndex];

                if (nodeAbove < dummyBase) {
                    if (nodeAbove != edgeTarget[edgeIndex]) {
                        if (compactNodes[compactMap[nodeBelow]] != compactNodes[compactMap[nodeAbove]]) {
                            if (leftPaired[edgeIndex]) {
                                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[nodeBelow]], compactNodes[compactMap[nodeAbove]]);
                                // By the delta rule, this keeps the pseudo end at least half a
                                // separation left of the source node's left edge. The leftOpen
                                // branch mirrors this past its right edge. Self-loops and ends
                                // merged with the node are skipped, since both ends would be one
                                // compact node.
                                double lpArcCost = nodeWidths[nodeAbove] / 2 - delta[nodeAbove] + separation(nodeBelow, nodeAbove) / 2;
                                lpGap.put(lpArc, new Double(lpArcCost));
                                lpGraphArcs.add(lpArc);
                            } else if (leftOpen[edgeIndex]) {
                                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[nodeAbove]], compactNodes[compactMap[nodeBelow]]);
                                double lpArcCost = nodeWidths[nodeAbove] / 2 + delta[nodeAbove] + separation(nodeBelow, nodeAbove) / 2;
                                lpGap.put(lpArc, new Double(lpArcCost));
                                lpGraphArcs.add(lpArc);
                            }
                        }
                    }
                }
            }

            for (int j = 0; j < layerNodeLists[i1 + 1].length; j++) {
                int nodeAbove = layerNodeLists[i1 + 1][j];
                int chain = (nodeAbove - dummyBase) / 2;
                int nodeBelow = edgeTarget[chain];

                if (nodeBelow < dummyBase) {

                    if (nodeBelow != edgeSource[chain]) {
                        if (compactNodes[compactMap[nodeAbove]] != compactNodes[compactMap[nodeBelow]]) {
                            if (bottomFlags[chain]) {
                                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[nodeAbove]], compactNodes[compactMap[nodeBelow]]);
                                // Same as the source side, with bottomFlags for the target's left
                                // side and markedD for its right side.
                                double lpArcCost = nodeWidths[nodeBelow] / 2 - delta[nodeBelow] + separation(nodeAbove, nodeBelow) / 2;
                                lpGap.put(lpArc, new Double(lpArcCost));
                                lpGraphArcs.add(lpArc);
                            } else if (markedD[chain]) {
                                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[nodeBelow]], compactNodes[compactMap[nodeAbove]]);
                                double lpArcCost = nodeWidths[nodeBelow] / 2 + delta[nodeBelow] + separation(nodeAbove, nodeBelow) / 2;
                                lpGap.put(lpArc, new Double(lpArcCost));
                                lpGraphArcs.add(lpArc);
                            }
                        }
                    }
                }
            }
        }

        // Constraints for different nodes in the same layer. (we try not to have any
        // crossing in the pseudo graph. so, we try to keep a constant separation
        // between the nodes not in the same dense area.
        for (int i = 2; i < layerCount - 2; i++) {

            if (i % 3 != 1) {
                int leftmostNodeIdx = 0;
                int j;

                for (j = 0; j < layerNodeLists[i].length; j++) {
                    leftmostNodeIdx = layerNodeLists[i][j];
                    int chain = (leftmostNodeIdx - dummyBase) / 2;

                    // Only chains with one of the four side flags take part. If no node has one, j
                    // ends at the list length and no arc is added.
                    if (leftPaired[chain] || leftOpen[chain] || bottomFlags[chain] || markedD[chain]) {
                        break;
                    }
                }

                for (int k = j + 1; k < layerNodeLists[i].length; k++) {
                    int curNodeIdx = layerNodeLists[i][k];
                    int chain = (curNodeIdx - dummyBase) / 2;

                    if (leftPaired[chain] || leftOpen[chain] || bottomFlags[chain] || markedD[chain]) {
                        TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[leftmostNodeIdx]], compactNodes[compactMap[curNodeIdx]]);
                        double lpArcCost = 2 * separation(leftmostNodeIdx, curNodeIdx);
                        lpGap.put(lpArc, new Double(lpArcCost));
                        lpGraphArcs.add(lpArc);
                        leftmostNodeIdx = curNodeIdx;
                    }
                }
            }
        }

        CrossingPairFinder crossFinder = new CrossingPairFinder();

        for (int i = 0; i < layerCount; i++) {
            // The first and last layers only get adjacent separations. These arcs, like every arc
            // from here up to the cycle breaker, go into lpGap but not lpGraphArcs, so they are
            // not passed as constrained edges.
            if (i == 0 || i == layerCount - 1) {

                for (int j = 0; j < layerNodeLists[i].length - 1; j++) {
                    int nodeIdx = layerNodeLists[i][j];
                    int nextNodeIdx = layerNodeLists[i][j + 1];
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[nodeIdx]], compactNodes[compactMap[nextNodeIdx]]);
                    double lpArcCost = separation(nodeIdx, nextNodeIdx);
                    lpGap.put(lpArc, new Double(lpArcCost));
                }
            } else if (i % 3 == 2) {
                int startAbove = i;
                int startBelow = i + 1;
                int numVerticalEdges = 0;
                // stores the positions of the entries in the layer above whose
                // edge is not a self-loop
                int[] usefulVerticalEdges = new int[layerNodeLists[startAbove].length];
                // stores the coordinates of the beginnings of the edges in
                // usefulVerticalEdges
                double[] leftEdgeXCoords = new double[layerNodeLists[startAbove].length];
                // stores the coordinates of the ends of the edges in
                // usefulVerticalEdges
                double[] rightEdgeXCoords = new double[layerNodeLists[startAbove].length];

                // Relies on each pseudo node v1 in this layer having its partner v1 + 1 in the
                // layer below, so one entry describes a whole segment by its top and bottom x.
                // Self-loop chains are left out.
                for (int k = 0; k < layerNodeLists[startAbove].length; k++) {
                    int v1 = layerNodeLists[startAbove][k];
                    int chain = (v1 - dummyBase) / 2;

                    if (edgeSource[chain] != edgeTarget[chain]) {
                        usefulVerticalEdges[numVerticalEdges] = k;
                        leftEdgeXCoords[numVerticalEdges] = coordinates[v1];
                        rightEdgeXCoords[numVerticalEdges++] = coordinates[v1 + 1];
                    }
                }

                // The buffers hold up to 10 pairs per segment; for example, 4 segments give 40
                // slots. A negative result makes the else branch separate every adjacent pair in
                // both layers instead.
                int[] crossingEdges = new int[10 * numVerticalEdges];
                int[] crossingEdgeTargets = new int[10 * numVerticalEdges];
                int newNumEdges = crossFinder.findCrossingPairs(numVerticalEdges, leftEdgeXCoords, rightEdgeXCoords, crossingEdges, crossingEdgeTargets);
                int src, tgt;

                if (newNumEdges > -1) {
                    for (int k = 0; k < newNumEdges; k++) {
                        src = layerNodeLists[startAbove][usefulVerticalEdges[crossingEdges[k]]];
                        tgt = layerNodeLists[startAbove][usefulVerticalEdges[crossingEdgeTargets[k]]];
                        // Top ends and bottom ends of a crossing pair are separated in the same
                        // direction, so the two segments keep one left-to-right order across the
                        // layer pair. crossingEdges values are positions in usefulVerticalEdges,
                        // mapped back here to layer positions.
                        TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[tgt]]);
                        double lpArcCost = separation(src, tgt);
                        lpGap.put(lpArc, new Double(lpArcCost));
                        lpArc = lpGraph.addEdge(compactNodes[compactMap[src + 1]], compactNodes[compactMap[tgt + 1]]);
                        lpArcCost = separation(src + 1, tgt + 1);
                        lpGap.put(lpArc, new Double(lpArcCost));
                    }
                } else {
                    for (int j = 0; j < layerNodeLists[startAbove].length - 1; j++) {
                        src = layerNodeLists[startAbove][j];
                        tgt = layerNodeLists[startAbove][j + 1];
                        TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[tgt]]);
                        double lpArcCost = separation(src, tgt);
                        lpGap.put(lpArc, new Double(lpArcCost));
                    }

                    for (int j = 0; j < layerNodeLists[startBelow].length - 1; j++) {
                        src = layerNodeLists[startBelow][j];
                        tgt = layerNodeLists[startBelow][j + 1];
                        TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[tgt]]);
                        double lpArcCost = separation(src, tgt);
                        lpGap.put(lpArc, new Double(lpArcCost));
                    }
                }

                // sameDirectionEdges will store indexes of horizontal edges
                // (horizontal in the layered graph means the edges connecting
                // the elements of a same rank). thus one index in
                // sameDirectionEdges array will maps to two elements in the
                // graph.
                int numSameDirEdges;
                int[] sameDirectionEdges;

                // this loop finds the horizontal edges in the current layer and
                // the layer below it
                for (int layerIdx = 0; layerIdx <= 1; layerIdx++) {
                    int curLayer = i + layerIdx;

                    numSameDirEdges = 0;
                    sameDirectionEdges = new int[layerNodeLists[curLayer].length];

                    for (int aheadleftNodeIdx = 0; aheadleftNodeIdx < layerNodeLists[curLayer].length - 1; aheadleftNodeIdx++) {
                        int v1 = layerNodeLists[curLayer][aheadleftNodeIdx];
                        int v2 = layerNodeLists[curLayer][aheadleftNodeIdx + 1];

                        // Two neighbours with the same chain number are the two pseudo ends of one
                        // connection lying in one layer.
                        if ((v1 - dummyBase) / 2 == (v2 - dummyBase) / 2) {
                            sameDirectionEdges[numSameDirEdges++] = aheadleftNodeIdx;
                        }
                    }

                    int currentleftNodeIdx = -1;
                    int lastNodeIdx = 0;
                    // Nodes before the first horizontal edge are kept left of its left end. Nodes
                    // between two edges sit between the previous right end and the next left end.
                    // Nodes after the last edge are kept right of its right end. A layer without
                    // horizontal edges gets no arcs here.
                    for (int aheadleftNodeIdx = 0; aheadleftNodeIdx < numSameDirEdges; aheadleftNodeIdx++) {
                    	int arrayIdx = sameDirectionEdges[aheadleftNodeIdx];
                        // it records the positions of the two ends of one edge
                        // stored in the layerNodeLists array.
                        int leftNodeIdx = arrayIdx;
                        int rightNodeIdx = arrayIdx + 1;
                        // it records the nodes at the two ends of an edge
                        int leftNode = layerNodeLists[curLayer][leftNodeIdx];
                        int rightNode = layerNodeLists[curLayer][rightNodeIdx];

                        // separation constraint between the two ends of the
                        // horizontal edge.
                        TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[leftNode]], compactNodes[compactMap[rightNode]]);
                        double lpArcCost = separation(leftNode, rightNode);
                        lpGap.put(lpArc, new Double(lpArcCost));

                        // currentleftNodeIdx is the position of the left node of
                        // the preceding horizontal edge. the nodes between the
                        // two horizontal edges are kept apart from the right end
                        // of the preceding one.
                        if (currentleftNodeIdx > -1) {
                            int succNode = layerNodeLists[curLayer][currentleftNodeIdx + 1];

                            for (int k = currentleftNodeIdx + 2; k < leftNodeIdx; k++) {
                                tgt = layerNodeLists[curLayer][k];
                                lpArc = lpGraph.addEdge(compactNodes[compactMap[succNode]], compactNodes[compactMap[tgt]]);
                                lpArcCost = separation(succNode, tgt);
                                lpGap.put(lpArc, new Double(lpArcCost));
                            }
                        }
                        // similar to the last block, but this keeps the nodes
                        // between the two horizontal edges apart from the left
                        // end of the current one.
                        for (int k = currentleftNodeIdx + 1; k < leftNodeIdx; k++) {
                            src = layerNodeLists[curLayer][k];
                            lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[leftNode]]);
                            lpArcCost = separation(src, leftNode);
                            lpGap.put(lpArc, new Double(lpArcCost));
                        }

                        currentleftNodeIdx = leftNodeIdx;
                    }

                    if (currentleftNodeIdx > -1) {
                    	// lastNodeIdx holds a node index, not a list position: the right end of
                    	// the last horizontal edge.
                    	lastNodeIdx = layerNodeLists[curLayer][currentleftNodeIdx + 1];

                        for (int k = currentleftNodeIdx + 2; k < layerNodeLists[curLayer].length; k++) {
                            tgt = layerNodeLists[curLayer][k];
                            TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[lastNodeIdx]], compactNodes[compactMap[tgt]]);
                            double lpArcCost = separation(lastNodeIdx, tgt);
                            lpGap.put(lpArc, new Double(lpArcCost));
                        }
                    }
                }
            }
        }

        // removing cycles in the graph.
        LayoutAlgorithm cycleRemover = new ConstrainedCycleBreaker();
        ConstrainedEdges edgeSet = new ConstrainedEdges();

        edgeSet.setGraph(lpGraph);
        edgeSet.setConstrainedEdges(lpGraphArcs);
        cycleRemover.setInput(edgeSet);
        cycleRemover.run();

        // feed the feedback arcs with their constraints between their ends
        for (Iterator iterator = ((List) ((ReversedEdges) cycleRemover.getOutput())
                .getEdges()).iterator(); iterator.hasNext(); )
        {
            TSEdge tsEdge = (TSEdge) iterator.next();
            // Every arc added to lpGraph also puts its gap into lpGap, so this unboxing finds a
            // value for any arc the cycle breaker returns. An arc added without a gap would fail
            // here.
            lpSolver.addLowerBound(tsEdge.getSourceNode(), tsEdge.getTargetNode(), ((Double) lpGap.get(tsEdge)).doubleValue());
        }

        // adding constraints between ends of an edge to make it straight.
        for (int i = 0; i < connectionCount; i++) {
            int nodeAbove = edgeSource[i];
            int nodeBelow = edgeTarget[i];

            // Three couplings per connection: the source to its top pseudo end (using the source
            // connector's x), the bottom pseudo end to the target (using the target connector's
            // x), and the two pseudo ends to each other.
            for (int j = 0; j < 3; j++) {
                int node1 = nodeAbove;
                int node2 = nodeBelow;
                double x1RelCoord = 0;

                // relative x position of a connector in its host node,
                // needed when the connector is not host by itself.
                double x2RelCoord = 0;

                switch (j) {
                    case 0:
                        node2 = dummyBase + 2 * i;
                        x1RelCoord = ((TSConstPoint) leftPoints[i]).getX();
                        break;
                    case 1:
                        node1 = dummyBase + 2 * i + 1;
                        x2RelCoord = ((TSConstPoint) endPoints[i]).getX();
                        break;
                    case 2:
                        node1 = dummyBase + 2 * i;
                        node2 = dummyBase + 2 * i + 1;
                        break;
                }

                // The y values only weigh the coupling. Original nodes use nodeBounds[v][1] plus
                // the connector's y; pseudo nodes use their layer's center via nodeKinds.
                double y1 = 0;
                double y2 = 0;

                if (node1 < nodeCount) {
                    y1 = nodeBounds[node1][1] + ((TSConstPoint) leftPoints[i])
                            .getY();
                } else {
                    y1 = layerCenter[nodeKinds[node1]];
                }

                if (node2 < nodeCount) {
                    y2 = nodeBounds[node2][1] + ((TSConstPoint) endPoints[i])
                            .getY();
                } else {
                    y2 = layerCenter[nodeKinds[node2]];
                }

                // Ends in one component already share a coordinate, so no coupling is added for
                // them.
                if (compactNodes[compactMap[node1]] != compactNodes[compactMap[node2]]) {
                    double weight;

                    // we give a very free reign to the self-loops
                    if (nodeAbove == nodeBelow) {
                        weight = layerCount;
                    } else {
                        // Shorter vertical spans get larger weights, with the divisor clamped at
                        // minSpacing / 100. For example, a last layer center of 1000 and a span of
                        // 50 give 20; a zero or negative span with minSpacing 10 gives 10000.
                        weight = (layerCenter[layerCount - 1])
                                / Math.max((y2 - y1), minSpacing / 100);
                    }

                    lpSolver.addCoupling(compactNodes[compactMap[node1]],
                            compactNodes[compactMap[node2]], weight);
                    // The difference is the offset the two component coordinates need for the
                    // endpoints to line up: delta[node2] - delta[node1] plus the connector x
                    // offsets.
                    lpSolver.addDifference(compactNodes[compactMap[node1]],
                            compactNodes[compactMap[node2]], weight * 2
                                    * (delta[node2] - delta[node1] + x2RelCoord - x1RelCoord));
                }
            }
        }
        
        // adding the long-edge constraints
        int edgeidx = -1;

        // edgeidx relies on graph.edges() returning edges in the same order as the rows of
        // edgeEndpoints.
        for (TSDEdge tsEdge : (List<TSDEdge>) (List) ((TSGraph) graph).edges()) {
            edgeidx++;
            int leftNodeLayer = edgeEndpoints[edgeidx][0];
            int rightNodeLayer = edgeEndpoints[edgeidx][1];

            // Only edges whose ends are more than 3 expanded layers apart and that have no dummy
            // nodes are coupled here.
            if (layerIndex[rightNodeLayer] - layerIndex[leftNodeLayer] > 3
                    && layeredGraph.getDummyNodes(tsEdge).isEmpty()) {
                if (compactNodes[compactMap[leftNodeLayer]] != compactNodes[compactMap[rightNodeLayer]]) {
                    LayeredNode src = layeredGraph.getLayeredNode((TSDNode) ((TSEdge) tsEdge).getSourceNode());
                    LayeredNode tgt = layeredGraph.getLayeredNode((TSDNode) ((TSEdge) tsEdge).getTargetNode());
                    TSConnector connector1;
                    TSConnector connector2;

                    // connector1 is always the connector at the end with the smaller layer number.
                    if (src.getLayer() > tgt.getLayer()) {
                        connector1 = tsEdge.getTargetConnector();
                        connector2 = tsEdge.getSourceConnector();
                    } else {
                        connector1 = tsEdge.getSourceConnector();
                        connector2 = tsEdge.getTargetConnector();
                    }

                    double connector1RelPos = ((TSConstPoint) connectorPoint(connector1)).getX();
                    double connector2RelPos = ((TSConstPoint) connectorPoint(connector2)).getX();
                    double weight = layerCount
                            / (layerIndex[rightNodeLayer] - layerIndex[leftNodeLayer])
                            / (layerIndex[rightNodeLayer] - layerIndex[leftNodeLayer]);
                    lpSolver.addCoupling(compactNodes[compactMap[leftNodeLayer]],
                            compactNodes[compactMap[rightNodeLayer]], weight);
                    lpSolver.addDifference(compactNodes[compactMap[leftNodeLayer]],
                            compactNodes[compactMap[rightNodeLayer]], weight * 2
                                    * (delta[rightNodeLayer] - delta[leftNodeLayer] + connector2RelPos - connector1RelPos));
                }
            }
        }

        // the solver tolerance follows the smallest gap between adjacent layers
        // and the spacing settings.
        double[] minYCoords = new double[layerCount];
        double[] maxYCoords = new double[layerCount];

        for (int layerIdx = 0; layerIdx < layerCount; layerIdx++) {
            minYCoords[layerIdx] = Double.MAX_VALUE;
            maxYCoords[layerIdx] = - Double.MAX_VALUE;

            for (int j = 0; j < layerNodeLists[layerIdx].length; j++) {
                int v = layerNodeLists[layerIdx][j];
                double height1;
                double height2;

                if (v < nodeCount) {
                    // nodeBounds[v][1] is taken as the node's center y, so the node spans half its
                    // height either way. Pseudo nodes are points at their layer center.
                    height1 = nodeBounds[v][1] - nodeHeights[v] / 2;
                    height2 = nodeBounds[v][1] + nodeHeights[v] / 2;
                } else {
                    height1 = layerCenter[nodeKinds[v]];
                    height2 = height1;
                }

                minYCoords[layerIdx] = Math.min(height1, minYCoords[layerIdx]);
                maxYCoords[layerIdx] = Math.max(height2, maxYCoords[layerIdx]);
            }
        }

        double minPitch = Double.MAX_VALUE;

        for (int layerIdx = 0; layerIdx < layerCount - 1; layerIdx++) {
            // minPitch is the smallest gap between one layer's lowest point and the next layer's
            // highest. An empty layer keeps its MAX_VALUE bounds and never lowers it. With a
            // single layer it stays MAX_VALUE.
            minPitch = Math.min(minYCoords[layerIdx + 1]
                    - maxYCoords[layerIdx], minPitch);
        }

        // For example, minPitch 40, minSpacing 20, margins 10 and 20, and separations 30 and 30
        // give min(40, max(min(15, 30), 0.2)) = 15, so the tolerance is 0.15.
        lpSolver.setTolerance(Math.min(Math.max(minPitch, minSpacing / 100),
                Math.max(Math.min((layoutConfig.getHorizontalMargin()
                                + layoutConfig.getVerticalMargin()) / 2,
                        (layoutConfig.getHorizontalSeparation(0.0, 0.0) + layoutConfig
                                .getVerticalSeparation(0.0, 0.0)) / 2), minSpacing / 100)) / 100);

        LayoutAlgorithm coordSolver = new ConstraintSolver();

        coordSolver.setInput(lpSolver);
        coordSolver.run();

        SolutionMap coordSolution = (SolutionMap) coordSolver.getOutput();

        for (int i = 0; i < componentCount; i++) {
            compactCoords[i] = coordSolution.valueOf(compactNodes[i]);
        }

        for (int i = 0; i < totalNodeCount; i++) {
            coordinates[i] = compactCoords[compactMap[i]] + delta[i];
        }

        // the straightening of long edges and balancing nodes in a layer
        // may have changed the order of nodes in the parent layers of the
        // pseudonodes.  we need to reorder them to avoid crossing.  then
        // we solve again the constraints for arranging the nodes in a layer.
        for (int i = 2; i < layerCount - 1; i = i + 3) {
            // Sorting by the solved coordinates makes each bound below run left to right in the
            // current solution. These bounds go straight into lpSolver, which still holds the
            // first pass's terms, so they bypass the cycle breaker.
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length,
                    layerNodeLists[i], (double[]) coordinates);

            for (int j = 0; j < layerNodeLists[i].length - 1; j++) {
                int src = layerNodeLists[i][j];
                int tgt = layerNodeLists[i][j + 1];
                double lpArcCost = defaultSpacing() / 4;

                // The dummyBase check keeps non-pseudo nodes out of the chain lookup, where (src -
                // dummyBase) / 2 is not a connection index. layerIndex / 3 maps an expanded layer
                // to its group; for example, 3, 4 and 5 all give 1. A marked group drops the gap
                // to 0.
                if (dummyBase <= src
                        && (isLayerMarked(layerIndex[edgeSource[(src - dummyBase) / 2]] / 3) || isLayerMarked(layerIndex[edgeTarget[(src - dummyBase) / 2]] / 3))) {
                    lpArcCost = 0;
                }

                lpSolver.addLowerBound(compactNodes[compactMap[src]],
                        compactNodes[compactMap[tgt]], lpArcCost);
            }

            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i + 1].length,
                    layerNodeLists[i + 1], (double[]) coordinates);

            for (int j = 0; j < layerNodeLists[i + 1].length - 1; j++) {
                int src = layerNodeLists[i + 1][j];
                int tgt = layerNodeLists[i + 1][j + 1];
                double lpArcCost = defaultSpacing() / 4;
                if (dummyBase <= src
                        && (isLayerMarked(layerIndex[edgeSource[(src - dummyBase) / 2]] / 3) || isLayerMarked(layerIndex[edgeTarget[(src - dummyBase) / 2]] / 3))) {
                    lpArcCost = 0;
                }

                lpSolver.addLowerBound(compactNodes[compactMap[src]],
                        compactNodes[compactMap[tgt]], lpArcCost);
            }
        }

        coordSolver.setInput(lpSolver);
        coordSolver.run();

        coordSolution = (SolutionMap) coordSolver.getOutput();

        for (int i = 0; i < componentCount; i++) {
            compactCoords[i] = coordSolution.valueOf(compactNodes[i]);
        }

        for (int i = 0; i < totalNodeCount; i++) {
            coordinates[i] = compactCoords[compactMap[i]] + delta[i];
        }

        placeNodes();

        double minCoord = Double.MAX_VALUE;

        // shift all coordinates so that the smallest one equals minSpacing
        for (int i = 0; i < totalNodeCount; i++) {
            minCoord = Math.min(minCoord, coordinates[i]);
        }

        for (int i = 0; i < totalNodeCount; i++) {
            // For example, a minimum of -30 with minSpacing 10 shifts everything by +40.
            coordinates[i] = coordinates[i] - (minCoord - minSpacing);
        }
    }

    /**
     * Groups the two pseudo ends of each connection (dummyBase + 2 * i and dummyBase + 2 * i + 1).
     * They keep separate roots when the edge is a self-loop, its endpoints lie in different
     * components, or either endpoint has an offset or is fixed. Pseudo ends have delta 0, so
     * joining a component would place them at its coordinate rather than at the endpoint. With
     * blockFlags set, both join the endpoints' component. Otherwise they share a component rooted
     * at the source-side end. Every chosen root is itself a root, so the array stays one level
     * deep as solveCoordinates requires.
     */
    private void assignMergeRoots(int[] component) {
        computeOrder(component);

        for (int i = 0; i < connectionCount; i++) {
            int src = edgeSource[i];
            int tgt = edgeTarget[i];
            int thisRoot = component[src];
            int lpDummyNodeSrc = dummyBase + 2 * i;
            int lpDummyNodeTgt = lpDummyNodeSrc + 1;

            if (src == tgt
                    || component[tgt] != thisRoot
                    || blockOffsets[src] != 0
                    || blockOffsets[tgt] != 0
                    || fixedFlags[src]
                    || fixedFlags[tgt]) {
                component[lpDummyNodeSrc] = lpDummyNodeSrc;
                component[lpDummyNodeTgt] = lpDummyNodeTgt;
            } else if (blockFlags[i]) {
                component[lpDummyNodeSrc] = thisRoot;
                component[lpDummyNodeTgt] = thisRoot;
            } else {
                component[lpDummyNodeSrc] = lpDummyNodeSrc;
                component[lpDummyNodeTgt] = lpDummyNodeSrc;
            }
        }
    }

}
