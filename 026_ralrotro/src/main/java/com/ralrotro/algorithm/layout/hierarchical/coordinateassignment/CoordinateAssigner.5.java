package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.algorithm.layout.util.IndexedPair;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This assigns coordinates for a layered drawing. It spaces edge ports around each node, then
 * builds three levels per layer with one entry per edge end, and positions those ends across the
 * nodes they meet.
 */
public class CoordinateAssigner extends LayeredLayoutAlgorithm {
    private IndexedSorter layoutUtil;
    private TSDGraph graph;
    private LayeredGraph layeredGraph;
    private ConstraintSolverWrapper layerInfo;
    private ArrayList dummyNodes;
    private NodeSpacingParameters layoutConfig;
    private boolean built;
    private int orientation;
    private int componentCount;
    private boolean ready;
    private double minSpacing;
    private double maxNodeWidth;
    private int iterations;
    private int[] nodeOrder;
    private int nodeCount;
    private double[][] nodeBounds;
    private int chainCount2;
    private NodeBucket[] blocks2;
    private boolean alternateSpacing;
    private boolean isReversed;
    private Map nodeCoordinates;
    private Map nodeIndex;
    private LayeredNode[] nodes;
    private int dummyBase;
    private int connectionCount;
    private double[] centers;
    private double[] nodeWidths;
    private double[] nodeHeights;
    private boolean[] fixedFlags;
    private boolean[] isTerminal;
    private int[] edgeSource;
    private int[] edgeTarget;
    private TSPoint[] leftPoints;
    private TSPoint[] endPoints;
    private ArrayList[] outgoing;
    private ArrayList[] topInEdges;
    private ArrayList[] bottomInEdges;
    private ArrayList[] inLinks;
    private ArrayList[] bottomOutEdges;
    private boolean[] leftPaired;
    private boolean[] bottomFlags;
    private boolean[] leftOpen;
    private boolean[] markedD;
    private boolean[] activeFlags;
    private boolean[] edgeHorizontal;
    private int[] layerIndex;
    private int[][] classEdges;
    private int[][] classNodes;
    private int layerCount;
    private int[][] crossingCounts;
    private double[] layerCenter;
    private double[] layerHeight;
    private double[] medianValues;
    private double[] bottomGap;
    private int totalNodeCount;
    private double[] coordinates;
    private int[] groupX;
    private int[] groupY;
    private int[] nodeKinds;
    private int[][] layerNodeLists;

    /**
     * This sets each port's y relative to its node's center: leftPoints go beyond -halfHeight and
     * endPoints beyond halfHeight, evenly spaced. The spacing is capped by the room between the
     * node border and the layer band plus its gap. It is divided by the port count plus one, so
     * the outermost port stays inside that room.
     */
    private void placeConnectors() {
        // This orders edge indices by the x of their lower points, so port stacking follows x.
        Comparator lowerOrder = new Comparator() {
            private final CoordinateAssigner owner;

            {
                owner = CoordinateAssigner.this;
            }

            public int compare(Object first, Object second) {
                double x = ((TSConstPoint) CoordinateAssigner.getLowerPoints(owner)[((Integer) first).intValue()]).getX();
                double x1 = ((TSConstPoint) CoordinateAssigner.getLowerPoints(owner)[((Integer) second).intValue()]).getX();
                return CoordinateAssigner.invokeSignOf(owner, x - x1);
            }
        };
        Comparator upperOrder = new Comparator() {
            private final CoordinateAssigner owner;

            {
                owner = CoordinateAssigner.this;
            }

            public int compare(Object first, Object second) {
                double x = ((TSConstPoint) CoordinateAssigner.getUpperPoints(owner)[((Integer) first).intValue()]).getX();
                double x1 = ((TSConstPoint) CoordinateAssigner.getUpperPoints(owner)[((Integer) second).intValue()]).getX();
                return CoordinateAssigner.invokeSignOf(owner, x - x1);
            }
        };
        for (int i = 0; i < nodeCount; i++) {
            double halfHeight = nodeHeights[i] / 2.0;
            int segIndex = layerIndex[i];
            double segLeft = layerCenter[segIndex] - layerHeight[segIndex] / 2.0;
            double segRight = layerCenter[segIndex] + layerHeight[segIndex] / 2.0;
            double nodeTop = nodeBounds[i][1] - halfHeight;
            double nodeBottom = nodeBounds[i][1] + halfHeight;
            // With halfHeight 10, a cap of 12 and a count of 2, topStep is 12 / 3 = 4, so the
            // sorted topInEdges land at -14 and -18.
            double topStep = Math.min(bottomPortSpacing(nodes[i]), nodeTop - segLeft + bottomGap[segIndex]) / (topEdgeCount(i) + 1);
            Collections.sort(topInEdges[i], lowerOrder);
            for (int idx = 0; idx < topInEdges[i].size(); idx++) {
                leftPoints[((Integer) topInEdges[i].get(idx)).intValue()].setY(-halfHeight - topStep * (idx + 1));
            }
            Collections.sort(inLinks[i], lowerOrder);
            for (int idx = 0; idx < inLinks[i].size(); idx++) {
                // inLinks stack in reverse: the first after sorting is farthest from the node.
                leftPoints[((Integer) inLinks[i].get(idx)).intValue()].setY(-halfHeight - topStep * (inLinks[i].size() - idx));
            }
            double bottomStep = Math.min(topPortSpacing(nodes[i]), segRight - nodeBottom + medianValues[segIndex]) / (bottomEdgeCount(i) + 1);
            Collections.sort(bottomInEdges[i], upperOrder);
            for (int idx = 0; idx < bottomInEdges[i].size(); idx++) {
                endPoints[((Integer) bottomInEdges[i].get(idx)).intValue()].setY(halfHeight + bottomStep * (idx + 1));
            }
            // This applies the same scheme on the endPoints side, ordered by upperOrder.
            Collections.sort(bottomOutEdges[i], upperOrder);
            for (int idx = 0; idx < bottomOutEdges[i].size(); idx++) {
                endPoints[((Integer) bottomOutEdges[i].get(idx)).intValue()].setY(halfHeight + bottomStep * (bottomOutEdges[i].size() - idx));
            }
        }
    }

    private void buildSegmentGraph() {
        // Every layer becomes three levels: the gap above it, the layer itself and the gap below it.
        for (int i = 0; i < dummyBase; i++) {
            // Layer L becomes level 3L+1, with 3L for the gap above it and 3L+2 for the gap below;
            // layer 2 maps to 7, with gaps at 6 and 8. This rewrites layerIndex in place, and
            // layerCount is tripled further down, so this method can run only once.
            // placeConnectors reads layerIndex and layerCenter as per-layer values, so it must run
            // before this.
            layerIndex[i] = 3 * layerIndex[i] + 1;
        }
        // This requires layerCount ≥ 1. Here bottomGap is the space above a layer and medianValues
        // the space below it.
        double[] positions = new double[3 * layerCount];
        positions[0] = -(layerHeight[0] / 2.0 + bottomGap[0]);
        positions[1] = layerCenter[0];

        for (int i = 1; i < layerCount; i++) {
            positions[3 * i - 1] = layerCenter[i - 1] + layerHeight[i - 1] / 2.0 + medianValues[i - 1];
            positions[3 * i] = layerCenter[i] - layerHeight[i] / 2.0 - bottomGap[i];
            positions[3 * i + 1] = layerCenter[i];
        }

        positions[3 * layerCount - 1] = layerCenter[layerCount - 1] + layerHeight[layerCount - 1] / 2.0 + medianValues[layerCount - 1];
        // A marked first layer collapses the level below it onto its center; a marked last layer
        // collapses the level above it the same way.
        if (isLayerMarked(0)) {
            positions[2] = positions[1];
        }
        if (isLayerMarked(layerCount - 1)) {
            positions[3 * layerCount - 3] = positions[3 * layerCount - 2];
        }

        layerCenter = positions;
        layerCount *= 3;
        // The capacity holds real and dummy nodes first, then two ends per edge (the source end at
        // dummyBase+2e and the target end at dummyBase+2e+1), then chainCount2 slots. The (idx -
        // dummyBase) / 2 and the ±1 index arithmetic in assignSegmentCoordinates depend on this
        // order.
        totalNodeCount = dummyBase + 2 * connectionCount + chainCount2;
        nodeKinds = new int[totalNodeCount];
        coordinates = new double[totalNodeCount];

        for (int i = 0; i < dummyBase; i++) {
            nodeKinds[i] = layerIndex[i];
            coordinates[i] = centers[i];
        }

        // From here totalNodeCount is the fill cursor. Once the edge ends and chain slots are
        // appended, it equals the capacity again.
        totalNodeCount = dummyBase;
        double[] leftReach = new double[nodeCount];
        double[] rightReach = new double[nodeCount];
        for (int i = 0; i < nodeCount; i++) {
            leftReach[i] = 0.0D;
            rightReach[i] = 0.0D;
        }

        for (int i = 0; i < connectionCount; i++) {
            int source = edgeSource[i];
            int target = edgeTarget[i];
            if (source != target) {
                if (source < nodeCount) {
                    leftReach[source] = Math.min(leftReach[source], leftPoints[i].getY());
                }
                if (target < nodeCount) {
                    rightReach[target] = Math.max(rightReach[target], endPoints[i].getY());
                }
            }
        }

        for (int i = 0; i < nodeCount; i++) {
            // This turns the extreme port y into a reach measured with the half height. A height
            // of 20 and a lowest source port at y -22 give 10 + 22 = 32; a node without such ports
            // gets 10.
            leftReach[i] = nodeHeights[i] / 2.0 - leftReach[i];
            rightReach[i] = nodeHeights[i] / 2.0 + rightReach[i];
        }

        // Each edge adds two segment end nodes, one per end.
        for (int i = 0; i < connectionCount; i++) {
            int source = edgeSource[i];
            int target = edgeTarget[i];
            int srcLayer = layerIndex[source];
            if (source == target) {
                double centerX = centers[source] + (leftPoints[i].getX() + endPoints[i].getX()) / 2.0D;
                // Both ends of a loop share one x, midway between its two ports. They go on the
                // gap above the node when nodeOrder is 0, otherwise on the gap below; here
                // nodeOrder is indexed by edge.
                if (nodeOrder[i] == 0) {
                    nodeKinds[totalNodeCount] = srcLayer - 1;
                    coordinates[totalNodeCount++] = centerX;
                    nodeKinds[totalNodeCount] = srcLayer - 1;
                    coordinates[totalNodeCount++] = centerX;
                } else {
                    nodeKinds[totalNodeCount] = srcLayer + 1;
                    coordinates[totalNodeCount++] = centerX;
                    nodeKinds[totalNodeCount] = srcLayer + 1;
                    coordinates[totalNodeCount++] = centerX;
                }
            } else {
                double srcOffset = 0.0D;
                if (source < nodeCount) {
                    if (leftPoints[i].getX() < -nodeWidths[source] / 2.0D + minSpacing / 1000.0D) {
                        // A port on the left side is unrolled past the left border as -(w+h)/2 +
                        // y. With w 40 and h 20, a port at y -10 gives -40. The scaling below
                        // pulls it back: with leftReach 20 the factor is 20 / (20 + 20) = 0.5,
                        // giving -20, the left border.
                        srcOffset = -(nodeWidths[source] + nodeHeights[source]) / 2.0D + leftPoints[i].getY();
                    } else if (leftPoints[i].getX() > nodeWidths[source] / 2.0D - minSpacing / 1000.0D) {
                        srcOffset = (nodeWidths[source] + nodeHeights[source]) / 2.0D - leftPoints[i].getY();
                    } else {
                        srcOffset = leftPoints[i].getX();
                    }
                    // The factor maps offsets into the node's half width. A node of about zero
                    // width keeps the unscaled offset.
                    if (nodeWidths[source] / 2.0D > minSpacing / 1000.0D) {
                        srcOffset *= nodeWidths[source] / 2.0D / (nodeWidths[source] / 2.0D + leftReach[source]);
                    }
                }

                double tgtOffset = 0.0D;
                if (target < nodeCount) {
                    if (endPoints[i].getX() < -nodeWidths[target] / 2.0D + minSpacing / 1000.0D) {
                        // This mirrors the source case, with y entering at the opposite sign.
                        tgtOffset = -(nodeWidths[target] + nodeHeights[target]) / 2.0D - endPoints[i].getY();
                    } else if (endPoints[i].getX() > nodeWidths[target] / 2.0D - minSpacing / 1000.0D) {
                        tgtOffset = (nodeWidths[target] + nodeHeights[target]) / 2.0D + endPoints[i].getY();
                    } else {
                        tgtOffset = endPoints[i].getX();
                    }
                    if (nodeWidths[target] / 2.0D > minSpacing / 1000.0D) {
                        tgtOffset *= nodeWidths[target] / 2.0D / (nodeWidths[target] / 2.0D + rightReach[target]);
                    }
                }

                nodeKinds[totalNodeCount] = srcLayer + 1;
                coordinates[totalNodeCount++] = centers[source] + srcOffset;
                // The target end's level comes from the source alone: 3L+1+2 = 3(L+1), the gap
                // above the next layer. So a non-loop edge is taken here to join adjacent layers.
                nodeKinds[totalNodeCount] = srcLayer + 2;
                coordinates[totalNodeCount++] = centers[target] + tgtOffset;
            }
        }

        // Groups are built while totalNodeCount still excludes the chain slots, so groupX and
        // groupY cover only nodes and edge ends.
        buildGroupIndices();
        for (int i = 0; i < chainCount2; i++) {
            nodeKinds[totalNodeCount] = layerCount;
            coordinates[totalNodeCount++] = 0.0D;
        }

        buildSegmentLevels();
        assignSegmentCoordinates();
    }

    private void buildGroupIndices() {
        groupX = new int[totalNodeCount];
        groupY = new int[totalNodeCount];

        if (nodeCount < dummyBase) {
            // Dummies nodeCount..dummyBase-1 are taken as consecutive runs. A run ends at a dummy
            // whose first classNodes entry is a real node. Every dummy in a run gets the first
            // classEdges entry of the run's first dummy. Each dummy needs at least one entry in
            // both arrays.
            int group = classEdges[nodeCount][0];
            int node;
            for (node = nodeCount; node < dummyBase; node++) {
                groupX[node] = group;
                if (classNodes[node][0] < nodeCount && node + 1 < dummyBase) {
                    group = classEdges[node + 1][0];
                }
            }

            int rightGroup = classNodes[dummyBase - 1][0];
            // The same walk backwards gives groupY from the first classNodes entry of each run's
            // last dummy.
            for (node = dummyBase - 1; nodeCount <= node; node--) {
                groupY[node] = rightGroup;
                if (classEdges[node][0] < nodeCount && nodeCount <= node - 1) {
                    rightGroup = classNodes[node - 1][0];
                }
            }
        }

        // Edge ends inherit the groups of their edge's source and target. A dummy's groups are
        // read from the loops above, so this loop must come after them.
        for (int idx = dummyBase; idx < totalNodeCount; idx++) {
            int edge = (idx - dummyBase) / 2;
            int src = edgeSource[edge];
            int dst = edgeTarget[edge];
            if (src < nodeCount) {
                groupX[idx] = src;
            } else {
                groupX[idx] = groupX[src];
            }
            if (dst < nodeCount) {
                groupY[idx] = dst;
            } else {
                groupY[idx] = groupY[dst];
            }
        }
    }

    /**
     * For each real node, this spreads the edge ends on the gap above (dir 0) and below (dir 1)
     * across the node's width. For fixed nodes it then moves the ports with the aligner and
     * spreadOffsets, and it places the node's self loops.
     */
    private void assignSegmentCoordinates() {
        for (int i = 0; i < layerCount; i++) {
            // Both sorts feed the sweep below: each level's entries are sorted by coordinate, and
            // each layer's nodes by center.
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length, layerNodeLists[i], coordinates);
        }

        for (int i = 0; i < layerCount / 3; i++) {
            layoutUtil.sortIntsByDoubleKeys(crossingCounts[i].length, crossingCounts[i], centers);
        }

        // One aligner serves every node in both passes; its input is replaced before each run.
        LayoutAlgorithm aligner = new AlignmentCalculator();
        Comparator segmentOrder = new Comparator() {
            private final CoordinateAssigner owner;

            {
                owner = CoordinateAssigner.this;
            }

            public int compare(Object first, Object second) {
                int intValue = ((Integer) first).intValue();
                int intValue1 = ((Integer) second).intValue();
                int kind = CoordinateAssigner.getNodeKinds(owner)[intValue];
                double offset = CoordinateAssigner.getExtraOffsets(owner)[intValue];
                double offset1 = CoordinateAssigner.getExtraOffsets(owner)[intValue1];
                int firstNode = (intValue - CoordinateAssigner.getNodeTotal(owner)) / 2;
                int secondNode = (intValue1 - CoordinateAssigner.getNodeTotal(owner)) / 2;
                int result = 0;

                // At kind % 3 == 0, a gap above a layer, the candidates are target ends at
                // dummyBase+2e+1, so index - 1 is the source end of the same edge. At kind % 3 ==
                // 2 the candidates are source ends, whose partner is index + 1. Self-loop ends
                // would break this pairing, but they never reach here because of the groupX !=
                // groupY filter. Layer levels never hold candidates, so they compare as equal.
                if (kind % 3 == 0) {
                    if (!CoordinateAssigner.getFixedFlags(owner)[firstNode] && !CoordinateAssigner.getMarkedFlags(owner)[firstNode]
                            && !CoordinateAssigner.getFixedFlags(owner)[secondNode] && !CoordinateAssigner.getMarkedFlags(owner)[secondNode]) {
                        double tolerance = CoordinateAssigner.getOffsets(owner)[CoordinateAssigner.getTargetNodes(owner)[firstNode]] / 1000.0D;
                        // Near-equal entries, or entries whose edge lacks the flag, are ordered by
                        // the edge's other end instead. The tolerance is the getOffsets value of
                        // the edge's getTargetNodes entry divided by 1000.
                        if (Math.abs(offset - offset1) < tolerance || !CoordinateAssigner.getVisitedFlags(owner)[firstNode]
                                || !CoordinateAssigner.getVisitedFlags(owner)[secondNode]) {
                            offset = CoordinateAssigner.getExtraOffsets(owner)[intValue - 1];
                            offset1 = CoordinateAssigner.getExtraOffsets(owner)[intValue1 - 1];
                        }
                    }

                    result = CoordinateAssigner.invokeSignOf(owner, offset - offset1);
                    if (result == 0) {
                        double y = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[firstNode]).getY();
                        double y1 = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[secondNode]).getY();
                        result = CoordinateAssigner.invokeSignOf(owner, y - y1);
                        if (result == 0) {
                            double tieY = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[firstNode]).getY();
                            double tieY1 = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[secondNode]).getY();
                            result = CoordinateAssigner.invokeSignOf(owner, tieY - tieY1);
                        }
                    }
                } else if (kind % 3 == 2) {
                    if (!CoordinateAssigner.getSkipFlags(owner)[firstNode] && !CoordinateAssigner.getLockedFlags(owner)[firstNode]
                            && !CoordinateAssigner.getSkipFlags(owner)[secondNode] && !CoordinateAssigner.getLockedFlags(owner)[secondNode]) {
                        double tolerance = CoordinateAssigner.getOffsets(owner)[CoordinateAssigner.getSourceNodes(owner)[firstNode]] / 1000.0D;
                        if (Math.abs(offset - offset1) < tolerance || !CoordinateAssigner.getActiveFlags(owner)[firstNode]
                                || !CoordinateAssigner.getActiveFlags(owner)[secondNode]) {
                            offset = CoordinateAssigner.getExtraOffsets(owner)[intValue + 1];
                            offset1 = CoordinateAssigner.getExtraOffsets(owner)[intValue1 + 1];
                        }
                    }

                    result = CoordinateAssigner.invokeSignOf(owner, offset - offset1);
                    if (result == 0) {
                        double y = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[firstNode]).getY();
                        double y1 = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[secondNode]).getY();
                        result = CoordinateAssigner.invokeSignOf(owner, y - y1);
                        if (result == 0) {
                            double tieY = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[firstNode]).getY();
                            double tieY1 = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[secondNode]).getY();
                            result = CoordinateAssigner.invokeSignOf(owner, tieY - tieY1);
                        }
                    }
                }

                return result;
            }
        };

        ArrayList[] candidates = new ArrayList[dummyBase];
        List[] selfLoops = new List[dummyBase];

        // Direction 0 handles the level above each layer, direction 1 the level below it.
        for (int dir = 0; dir <= 1; dir++) {
            for (int idx = 0; idx < dummyBase; idx++) {
                if (dir == 0) {
                    candidates[idx] = new ArrayList(classEdges[idx].length);
                } else {
                    candidates[idx] = new ArrayList(classNodes[idx].length);
                }
            }

            for (int idx = 0; idx < layerCount / 3; idx++) {
                if (crossingCounts[idx].length != 0) {
                    // Row 3idx is the gap above layer idx, and 3idx + 2 is the gap below it.
                    int row = 3 * idx + 2 * dir;
                    int cursor = 0;

                    for (int member = 0; member < layerNodeLists[row].length; member++) {
                        int item = layerNodeLists[row][member];
                        // Ends whose two groups match, self loops included, are never candidates.
                        if (groupX[item] != groupY[item]) {
                            double targetX = coordinates[item];

                            // This is a two-pointer sweep: both lists are sorted, so the cursor
                            // never moves back and the pass is linear. An end becomes a candidate
                            // of the first node whose span, widened by minSpacing / 1000 on each
                            // side, contains it strictly; ends in no span are dropped. With center
                            // 100 and width 40, an end at 90 belongs to that node.
                            while (cursor < crossingCounts[idx].length
                                    && centers[crossingCounts[idx][cursor]] + nodeWidths[crossingCounts[idx][cursor]] / 2.0D + minSpacing / 1000.0D <= targetX) {
                                cursor++;
                            }

                            if (cursor != crossingCounts[idx].length) {
                                int nodeIdx = crossingCounts[idx][cursor];
                                if (centers[nodeIdx] - nodeWidths[nodeIdx] / 2.0D - minSpacing / 1000.0D < targetX) {
                                    candidates[nodeIdx].add(new Integer(item));
                                }
                            }
                        }
                    }
                }
            }

            for (int idx = 0; idx < dummyBase; idx++) {
                selfLoops[idx] = new LinkedList();
            }

            for (int idx = 0; idx < connectionCount; idx++) {
                int node = edgeSource[idx];
                // This must agree with buildSegmentGraph, which puts a loop above only when
                // nodeOrder is 0. A loop with any nodeOrder other than 0 or 1 is placed below
                // there but collected in neither pass here.
                if (node == edgeTarget[idx] && nodeOrder[idx] == dir) {
                    selfLoops[node].add(new Integer(idx));
                }
            }

            for (int idx = 0; idx < nodeCount; idx++) {
                if (!candidates[idx].isEmpty()) {
                    Collections.sort(candidates[idx], segmentOrder);

                    for (int p = 0; p < candidates[idx].size(); p++) {
                        int intValue = ((Integer) candidates[idx].get(p)).intValue();
                        // Ends are spread evenly across the width: center 100, width 40 and three
                        // candidates give 90, 100 and 110.
                        coordinates[intValue] = centers[idx] - nodeWidths[idx] / 2.0D + nodeWidths[idx] / (candidates[idx].size() + 1) * (p + 1);
                    }

                    PositionData positionData = new PositionData();
                    positionData.setLeftOffset(centers[idx] - nodeWidths[idx] / 2.0D);
                    positionData.setRightOffset(centers[idx] + nodeWidths[idx] / 2.0D);
                    aligner.setInput(positionData);
                    // Forward ranges are single points for ends that keep their own x. Backward
                    // ranges run from an end's x to its port x on this node. The aligner's values
                    // are keyed by these array objects, and arrays hash by identity, so lookups
                    // must use the same instances.
                    if (fixedFlags[idx]) {
                        ArrayList forward = new ArrayList(candidates[idx].size());

                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int intValue = ((Integer) candidates[idx].get(q)).intValue();
                            int edgeIdx = (intValue - dummyBase) / 2;
                            if (dir == 0 && !edgeHorizontal[edgeIdx] || dir == 1 && !activeFlags[edgeIdx]) {
                                double[] range = new double[2];
                                range[0] = coordinates[intValue];
                                range[1] = coordinates[intValue];
                                forward.add(range);
                            }
                        }

                        ArrayList backward = new ArrayList(candidates[idx].size());

                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int intValue = ((Integer) candidates[idx].get(q)).intValue();
                            int edgeIdx = (intValue - dummyBase) / 2;
                            if (dir == 0 && edgeHorizontal[edgeIdx]) {
                                double[] range = new double[2];
                                range[0] = coordinates[intValue];
                                range[1] = centers[idx] + endPoints[edgeIdx].getX();
                                backward.add(range);
                            } else if (dir == 1 && activeFlags[edgeIdx]) {
                                double[] range = new double[2];
                                range[0] = coordinates[intValue];
                                range[1] = centers[idx] + leftPoints[edgeIdx].getX();
                                backward.add(range);
                            }
                        }

                        positionData.setForwardList(forward);
                        positionData.setBackwardList(backward);
                        aligner.run();
                        Map valueMap = ((NodeValueMap) aligner.getOutput()).getValueMap();
                        int forwardIdx = -1;

                        // This walks the candidates in the same order and with the same test used
                        // to build forward, so the k-th matching candidate reads forward.get(k).
                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int edgeIdx = (((Integer) candidates[idx].get(q)).intValue() - dummyBase) / 2;
                            if (dir == 0 && !edgeHorizontal[edgeIdx]) {
                                forwardIdx++;
                                double doubleValue = ((Double) valueMap.get(forward.get(forwardIdx))).doubleValue();
                                endPoints[edgeIdx].setX(doubleValue - centers[idx]);
                            } else if (dir == 1 && !activeFlags[edgeIdx]) {
                                forwardIdx++;
                                double doubleValue = ((Double) valueMap.get(forward.get(forwardIdx))).doubleValue();
                                leftPoints[edgeIdx].setX(doubleValue - centers[idx]);
                            }
                        }

                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int edgeIdx = (((Integer) candidates[idx].get(q)).intValue() - dummyBase) / 2;
                            // Ports without bottomFlags or markedD (above), or without leftPaired
                            // or leftOpen (below), move to half of nodeBounds[idx][3] from the
                            // center. Exactly these ports are collected into pending next.
                            if (dir == 0 && !bottomFlags[edgeIdx] && !markedD[edgeIdx]) {
                                endPoints[edgeIdx].setY(-nodeBounds[idx][3] / 2.0D);
                            } else if (dir == 1 && !leftPaired[edgeIdx] && !leftOpen[edgeIdx]) {
                                leftPoints[edgeIdx].setY(nodeBounds[idx][3] / 2.0D);
                            }
                        }

                        ArrayList pending = new ArrayList(candidates[idx].size());

                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int edgeIdx = (((Integer) candidates[idx].get(q)).intValue() - dummyBase) / 2;
                            // This is the negation of the test above.
                            if ((dir != 0 || bottomFlags[edgeIdx] || markedD[edgeIdx]) && (dir != 1 || leftPaired[edgeIdx] || leftOpen[edgeIdx])) {
                                continue;
                            }
                            IndexedPair pair = new IndexedPair();
                            pair.setFirst(new Integer(dir));
                            pair.setSecond(new Integer(edgeIdx));
                            pending.add(pair);
                        }

                        int size = pending.size();
                        if (size > 0) {
                            Collections.sort(pending, new Comparator() {
                                private final CoordinateAssigner owner;

                                {
                                    owner = CoordinateAssigner.this;
                                }

                                public int compare(Object first, Object second) {
                                    IndexedPair pairA = (IndexedPair) first;
                                    IndexedPair pairB = (IndexedPair) second;
                                    int intValue = ((Integer) pairA.getSecond()).intValue();
                                    int intValue1 = ((Integer) pairB.getSecond()).intValue();
                                    double x;
                                    double x1;
                                    if (((Integer) pairA.getFirst()).intValue() == 0) {
                                        x = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[intValue]).getX();
                                        x1 = ((TSConstPoint) CoordinateAssigner.getRightPoints(owner)[intValue1]).getX();
                                    } else {
                                        x = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[intValue]).getX();
                                        x1 = ((TSConstPoint) CoordinateAssigner.getLeftPoints(owner)[intValue1]).getX();
                                    }

                                    return CoordinateAssigner.invokeSignOf(owner, x - x1);
                                }
                            });
                            double[] widths = new double[size];
                            double[] anchors = new double[size];
                            double[] ratios = new double[size];
                            double[] spread = new double[size];
                            // Each pending port gets w/(size+1) of room, capped at
                            // balancedAlternateSpacing().
                            double minGap = Math.min(nodeWidths[idx] / (size + 1), balancedAlternateSpacing());

                            for (int q = 0; q < size; q++) {
                                int intValue = ((Integer) ((IndexedPair) pending.get(q)).getSecond()).intValue();
                                if (((Integer) ((IndexedPair) pending.get(q)).getFirst()).intValue() == 0) {
                                    anchors[q] = endPoints[intValue].getX();
                                    // The ratio is 1 - connector y / port y; a connector at -5 for
                                    // a port at -20 gives 0.75.
                                    ratios[q] = 1.0D - getConnectorPoint(getBottomConnector(intValue)).getY() / endPoints[intValue].getY();
                                } else {
                                    anchors[q] = leftPoints[intValue].getX();
                                    ratios[q] = 1.0D - getConnectorPoint(getTopConnector(intValue)).getY() / leftPoints[intValue].getY();
                                }

                                widths[q] = minGap;
                            }

                            spreadOffsets(nodeWidths[idx], size, widths, anchors, ratios, spread);

                            for (int q = 0; q < size; q++) {
                                int intValue = ((Integer) ((IndexedPair) pending.get(q)).getSecond()).intValue();
                                if (((Integer) ((IndexedPair) pending.get(q)).getFirst()).intValue() == 0) {
                                    endPoints[intValue].setX(spread[q]);
                                } else {
                                    leftPoints[intValue].setX(spread[q]);
                                }
                            }
                        }
                    }

                    if (!selfLoops[idx].isEmpty()) {
                        ArrayList selfForward = new ArrayList(selfLoops[idx].size());
                        Map selfEdgeRanges = new HashMap();

                        // Ranges are kept per Integer edge so the solved value can be looked up
                        // through the range array.
                        for (Object edge : selfLoops[idx]) {
                            int intValue = ((Integer) edge).intValue();
                            double[] range = new double[2];
                            selfEdgeRanges.put(edge, range);
                            range[0] = centers[idx] + leftPoints[intValue].getX();
                            range[1] = centers[idx] + endPoints[intValue].getX();
                            selfForward.add(range);
                        }

                        ArrayList selfBackward = new ArrayList(candidates[idx].size());

                        for (Iterator iterator = candidates[idx].iterator(); iterator.hasNext(); ) {
                            Integer item = (Integer) iterator.next();
                            int intValue = item.intValue();
                            double[] range = new double[2];
                            if (dir == 0) {
                                // Each backward range runs from the edge's port on the far node to
                                // its current coordinate. The far node is found through groupY
                                // above and groupX below.
                                range[0] = centers[groupY[intValue]] + endPoints[(intValue - dummyBase) / 2].getX();
                            } else {
                                range[0] = centers[groupX[intValue]] + leftPoints[(intValue - dummyBase) / 2].getX();
                            }
                            range[1] = coordinates[intValue];
                            selfBackward.add(range);
                        }

                        // The same positionData is reused, so these lists replace the ones set for
                        // the fixed case.
                        positionData.setForwardList(selfForward);
                        positionData.setBackwardList(selfBackward);
                        aligner.run();
                        Map solvedValues = ((NodeValueMap) aligner.getOutput()).getValueMap();

                        for (Object edge : selfLoops[idx]) {
                            int intValue = ((Integer) edge).intValue();
                            double doubleValue = ((Double) solvedValues.get(selfEdgeRanges.get(edge))).doubleValue();
                            // Both ends of a loop get the same solved x.
                            coordinates[dummyBase + 2 * intValue] = doubleValue;
                            coordinates[dummyBase + 2 * intValue + 1] = doubleValue;
                        }
                    }
                }
            }
        }
    }
}
