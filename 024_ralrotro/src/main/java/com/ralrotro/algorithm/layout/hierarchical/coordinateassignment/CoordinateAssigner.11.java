package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import java.util.Iterator;
import java.util.Map;

public class CoordinateAssigner extends LayeredLayoutAccessor {

    private IndexedQuickSort solver;

    private TSDGraph drawingGraph;
    private LayeredGraph layeredGraph;
    private SeparationConstraintSolver constraintSolver;

    private SpacingModel options;

    private int compactionPass;

    private double averageWidth;
    private double separation;
    private double gapSize;

    private int nodeCount2;
    private int nodeCount3;

    private int edgeCount;
    private int[][] edgeEndpoints;

    private int blockCount3;
    private LevelGroup[] blocks;

    private int connectorCount;
    private NodeAlignmentGroup[] groups;

    private int bendCount;
    private NodeGroup[] alignmentArray;

    private boolean horizontal;

    private Map nodeIndexMap;

    private LayeredNode[] layerNodes;

    private int nodeCount;

    private int pairCount;

    private double[] centers;
    private double[] widths;

    private boolean[] fixed;

    private boolean[] isFixed;

    private boolean[] hasBelow;

    private boolean[] marked;

    private LayeredEdge[] edgeArray;

    private int[] sourceIndices;
    private int[] targetIndices;

    private int[] ranks;

    private double[] blockOffsets;

    private int[][] adjacencyA;
    private int[][] adjacencyB;

    private boolean[] arcUsed;

    private int[] blockRepresentative;

    private int[][] leftNeighbors2;
    private int[][] rightNeighbors;

    private int blockCount2;

    private int[] leftAnchor;

    private int[] orderD;

    private int coordinateCount;

    private double[] positions;

    private int[] leftBoundIndices;
    private int[] listB;
    private int[] coordinateOrder;
    private int[][] componentItems;

    private boolean isShortEdge(int index) {
        TSEdge edge = edgeArray[index].getDrawnEdge();
        // isFixed is indexed by the mapped node index, while widths and centers use the pair's
        // position indices.
        int nodeA = (Integer) nodeIndexMap.get(layeredGraph.getNode((TSDNode) edge.getSourceNode()));
        int nodeB = (Integer) nodeIndexMap.get(layeredGraph.getNode((TSDNode) edge.getTargetNode()));
        int posA = sourceIndices[index];
        int posB = targetIndices[index];
        // With averageWidth 12 the limit is 36, both for each width and for the center distance.
        return !isFixed[nodeA] &&
                !isFixed[nodeB] &&
                widths[posA] < 3.0 * averageWidth &&
                widths[posB] < 3.0 * averageWidth &&
                (isSimpleNode(posA) || isSimpleNode(posB) ||
                        Math.abs(centers[posB] - centers[posA]) < 3.0 * averageWidth);
    }

    /**
     * pass -1 accepts only when each node is the other's single median. Pass 0 looks from posUp's
     * right neighbours and pass 1 from posLow's left neighbours. Both accept a median that is
     * simple when the other median is not.
     */
    private boolean isMutualPair(int posUp, int posLow, int pass) {
        int count;

        boolean result = false;

        count = rightNeighbors[posUp].length;
        solver.sortIndicesByKeys(rightNeighbors[posUp].length, rightNeighbors[posUp], centers);
        // These are the lower and upper median slots: count 4 gives 1 and 2, and count 5 gives 2
        // and 2. With count 0 the lower slot is -1, so the length checks below must come before
        // any indexing.
        int rightLow = count / 2 - 1 + count % 2;
        int rightHigh = count / 2;
        count = leftNeighbors2[posLow].length;
        solver.sortIndicesByKeys(leftNeighbors2[posLow].length, leftNeighbors2[posLow], centers);
        int leftLow = count / 2 - 1 + count % 2;
        int leftHigh = count / 2;

        // An odd product means both counts are odd, so each side has one median at length / 2.
        if (pass == -1 && rightNeighbors[posUp].length * leftNeighbors2[posLow].length % 2 == 1 &&
                rightNeighbors[posUp][rightNeighbors[posUp].length / 2] == posLow &&
                leftNeighbors2[posLow][leftNeighbors2[posLow].length / 2] == posUp) {
            result = true;
        }
        if (pass == 0 && rightNeighbors[posUp].length > 0 &&
                (rightNeighbors[posUp][rightLow] == posLow || rightNeighbors[posUp][rightHigh] == posLow) &&
                ((rightNeighbors[posUp][rightLow] == posLow && !isSimpleNode(rightNeighbors[posUp][rightHigh]) && isSimpleNode(rightNeighbors[posUp][rightLow])) ||
                        (rightNeighbors[posUp][rightHigh] == posLow && !isSimpleNode(rightNeighbors[posUp][rightLow]) && isSimpleNode(rightNeighbors[posUp][rightHigh])))) {
            result = true;
        }
        if (pass == 1 && leftNeighbors2[posLow].length > 0 &&
                (leftNeighbors2[posLow][leftLow] == posUp || leftNeighbors2[posLow][leftHigh] == posUp) &&
                ((leftNeighbors2[posLow][leftLow] == posUp && !isSimpleNode(leftNeighbors2[posLow][leftHigh]) && isSimpleNode(leftNeighbors2[posLow][leftLow])) ||
                        (leftNeighbors2[posLow][leftHigh] == posUp && !isSimpleNode(leftNeighbors2[posLow][leftLow]) && isSimpleNode(leftNeighbors2[posLow][leftHigh])))) {
            result = true;
        }
        // Pairs that lie too far apart are never treated as mutual
        int factor = 3;
        // Each non-simple end tightens the distance limit. With widths 10 and 20, two simple ends
        // are rejected beyond 90; two non-simple ends are rejected beyond 30.
        if (!isSimpleNode(posUp)) {
            factor--;
        }
        if (!isSimpleNode(posLow)) {
            factor--;
        }
        if (Math.abs(centers[posUp] - centers[posLow]) > factor * (widths[posUp] + widths[posLow])) {
            result = false;
        }

        return result;
    }

    private boolean isSimpleNode(int pos) {
        return leftNeighbors2[pos].length <= 1 && rightNeighbors[pos].length <= 1;
    }

    /**
     * blocks must hold at least nodeCount + 2 * pairCount entries. The parameter hides the field
     * of the same name.
     */
    private void fillBlockRepresentatives(int[] blocks) {
        for (int i = 0; i < nodeCount; i++) {
            blocks[i] = blockRepresentative[i];
        }

        // Each pair owns two extra items placed after the regular nodes
        for (int i = 0; i < pairCount; i++) {
            int posSrc = sourceIndices[i];
            int posTgt = targetIndices[i];
            int singleA = blocks[posSrc];
            int item1 = nodeCount + 2 * i;
            int item2 = item1 + 1;
            // Pair items join their endpoints' block only when the endpoints differ, already share
            // a representative, both have zero offset and neither is fixed.
            if (posSrc != posTgt && blocks[posTgt] == singleA &&
                    blockOffsets[posSrc] == 0.0 &&
                    blockOffsets[posTgt] == 0.0 &&
                    !isFixed[posSrc] && !isFixed[posTgt]) {
                // Without arcUsed, the two items form a block of their own, labelled item1.
                if (arcUsed[i]) {
                    blocks[item1] = singleA;
                    blocks[item2] = singleA;
                } else {
                    blocks[item1] = item1;
                    blocks[item2] = item1;
                }
            } else {
                blocks[item1] = item1;
                blocks[item2] = item2;
            }
        }
    }

    /**
     * For each component, values come from centers for node items and from positions shifted by
     * nodeCount for the others. Counter receives countInversions' per-entry result. The buffers
     * are reused across components, so no group may exceed itemCount.
     */
    private void computeCrossingPositions(int itemCount, int[] singleA, int[] singleB, double[] positions, int[] block, int[] Counter) {
        int i;

        int[][] tmp = new int[blockCount2][];
        groupIndicesByComponent(itemCount, singleA, singleB, block, tmp);

        BitCrossingCounter xc = new BitCrossingCounter();

        double[] c = new double[itemCount];
        double[] Q = new double[itemCount];
        int[] Ind = new int[itemCount];

        for (int i5 = 0; i5 < blockCount2; i5++) {
            for (i = 0; i < tmp[i5].length; i++) {
                int item1 = singleA[tmp[i5][i]];
                int item2 = singleB[tmp[i5][i]];
                if (item1 < nodeCount) {
                    c[i] = centers[item1];
                } else {
                    c[i] = positions[item1 - nodeCount];
                }
                if (item2 < nodeCount) {
                    Q[i] = centers[item2];
                } else {
                    Q[i] = positions[item2 - nodeCount];
                }
            }
            xc.countInversions(tmp[i5].length, c, Q, Ind);
            for (i = 0; i < tmp[i5].length; i++) {
                Counter[tmp[i5][i]] = Ind[i];
            }
        }
    }

    /**
     * Labels must exist before solving, because no separation edge is built inside one label.
     */
    private void solvePositions() {
        int[] block = new int[coordinateCount];
        int componentCount = buildComponentLabels(block);
        solveSeparationPositions(componentCount, block);
    }

    private int buildComponentLabels(int[] block) {
        // This first pass counts exactly the edges the second pass writes, so the arrays are sized
        // once. Both passes must stay in step.
        int numEdges = 3 * pairCount;

        for (int j31 = 0; j31 < blockCount3; j31++) {
            numEdges += blocks[j31].getNodes().size() - 1;
        }
        for (int j31 = 0; j31 < bendCount; j31++) {
            numEdges += alignmentArray[j31].getNodes().size() - 1;
        }
        for (int j31 = 0; j31 < edgeCount; j31++) {
            int posSrc = edgeEndpoints[j31][0];
            int posTgt = edgeEndpoints[j31][1];
            if (ranks[posSrc] != ranks[posTgt]) {
                int i = 0;
                int j = 0;
                // This two-pointer merge finds every shared entry only if the adjacencyA and
                // adjacencyB rows are sorted ascending. For example, {1, 4, 7} and {4, 7, 9} share
                // 4 and 7, which adds four edges.
                while (i < adjacencyA[posSrc].length && j < adjacencyB[posTgt].length) {
                    int rIdxA = adjacencyA[posSrc][i];
                    int rIdxB = adjacencyB[posTgt][j];
                    if (rIdxA < rIdxB) {
                        i++;
                    } else if (rIdxB < rIdxA) {
                        j++;
                    } else {
                        numEdges += 2;
                        i++;
                        j++;
                    }
                }
            }
        }
        int[] edgeSource = new int[numEdges];
        int[] edgeTarget = new int[numEdges];
        int edgeIndex = 0;

        for (int j31 = 0; j31 < pairCount; j31++) {
            int pos1 = sourceIndices[j31];
            int item1 = nodeCount + 2 * j31;
            int item2 = item1 + 1;
            int pos2 = targetIndices[j31];
            edgeSource[edgeIndex] = pos1;
            edgeTarget[edgeIndex] = item1;
            edgeIndex++;
            edgeSource[edgeIndex] = item1;
            edgeTarget[edgeIndex] = item2;
            edgeIndex++;
            edgeSource[edgeIndex] = item2;
            edgeTarget[edgeIndex] = pos2;
            edgeIndex++;
        }
        for (int j31 = 0; j31 < blockCount3; j31++) {
            LevelGroup vertDesc = blocks[j31];
            TSNode[] blocksV = new TSNode[vertDesc.getNodes().size()];
            vertDesc.getNodes().toArray(blocksV);
            for (int i = 0; i < blocksV.length - 1; i++) {
                edgeSource[edgeIndex] = (Integer) nodeIndexMap.get(blocksV[i]);
                edgeTarget[edgeIndex] = (Integer) nodeIndexMap.get(blocksV[i + 1]);
                edgeIndex++;
            }
        }
        for (int j31 = 0; j31 < bendCount; j31++) {
            NodeGroup anchorDesc = alignmentArray[j31];
            TSNode[] blocksA = new TSNode[anchorDesc.getNodes().size()];
            anchorDesc.getNodes().toArray(blocksA);
            for (int i = 0; i < blocksA.length - 1; i++) {
                edgeSource[edgeIndex] = (Integer) nodeIndexMap.get(blocksA[i]);
                edgeTarget[edgeIndex] = (Integer) nodeIndexMap.get(blocksA[i + 1]);
                edgeIndex++;
            }
        }
        for (int j31 = 0; j31 < edgeCount; j31++) {
            int posSrc = edgeEndpoints[j31][0];
            int posTgt = edgeEndpoints[j31][1];
            if (ranks[posSrc] != ranks[posTgt]) {
                int i = 0;
                int j = 0;
                while (i < adjacencyA[posSrc].length && j < adjacencyB[posTgt].length) {
                    int rIdxA = adjacencyA[posSrc][i];
                    int rIdxB = adjacencyB[posTgt][j];
                    if (rIdxA < rIdxB) {
                        i++;
                    } else if (rIdxB < rIdxA) {
                        j++;
                    } else {
                        // Index layout: nodes occupy [0, nodeCount), then come two items per pair,
                        // then one item per shared index. Both endpoints link to that item so they
                        // end in one component.
                        int item1 = nodeCount + 2 * pairCount + rIdxA;
                        edgeSource[edgeIndex] = posSrc;
                        edgeTarget[edgeIndex] = item1;
                        edgeIndex++;
                        edgeSource[edgeIndex] = posTgt;
                        edgeTarget[edgeIndex] = item1;
                        edgeIndex++;
                        i++;
                        j++;
                    }
                }
            }
        }
        // block receives one component label per coordinate; the return value is the label count.
        return ConnectedComponents.countComponents(coordinateCount, edgeIndex, edgeSource, edgeTarget, block);
    }

    // Places the components along the separation constraints by longest paths,
    // first forward from the sources, then backward from the sinks.
    private void solveSeparationPositions(int itemCount, int[] nodeIndices) {
        int i;

        // The edge arrays are never grown, so this sum must cover every edge
        // collectSeparationEdges can write.
        int maxEdges = coordinateCount + 4 * pairCount;
        for (i = 0; i < connectorCount; i++) {
            maxEdges += groups[i].getTopNodes().size() + groups[i].getBottomNodes().size();
        }
        int[] from = new int[maxEdges];
        int[] to = new int[maxEdges];
        double[] lengths = new double[maxEdges];
        int edgesUsed = collectSeparationEdges(nodeIndices, from, to, lengths);

        // Separation constraints that form a cycle cannot be ordered, so each strongly connected
        // set of labels is merged into one. After the next loop drops edges inside a label, the
        // label graph is acyclic and both sweeps below reach every label.
        int componentCount = compressComponents(itemCount, nodeIndices, edgesUsed, from, to);

        // Edges inside one label carry no constraint for the sweeps and are compacted in place;
        // count is the number kept.
        int count = 0;
        for (i = 0; i < edgesUsed; i++) {
            int j = from[i];
            int B = to[i];
            if (nodeIndices[j] != nodeIndices[B]) {
                from[count] = j;
                to[count] = B;
                lengths[count] = lengths[i];
                count++;
            }
        }

        int[] rootOf = new int[componentCount];
        for (i = 0; i < coordinateCount; i++) {
            rootOf[nodeIndices[i]] = i;
        }
        // This second pass overrides the first, so a label holding any index below nodeCount3 is
        // rooted at its highest such index. Other labels are rooted at their highest index
        // overall.
        for (i = 0; i < nodeCount3; i++) {
            rootOf[nodeIndices[i]] = i;
        }
        // Each member becomes an offset from its root, so the whole label moves rigidly once only
        // the roots are placed. The root keeps its value here and is zeroed just after.
        for (i = 0; i < coordinateCount; i++) {
            int j = rootOf[nodeIndices[i]];
            if (i != j) {
                positions[i] -= positions[j];
            }
        }
        for (i = 0; i < componentCount; i++) {
            positions[rootOf[i]] = 0.0;
        }
        for (i = 0; i < count; i++) {
            int currentEdge = from[i];
            int B = to[i];
            from[i] = nodeIndices[currentEdge];
            to[i] = nodeIndices[B];
            // Members are offsets from their root at this point. So a constraint to - from >=
            // length between members becomes rootTo - rootFrom >= length + offFrom - offTo. For
            // example, length 10, offFrom 4 and offTo 6 give 8.
            lengths[i] += positions[currentEdge] - positions[B];
        }

        int[][] incomingEdges = new int[componentCount][];
        int[][] outgoingEdges = new int[componentCount][];

        int tmpLength = componentCount;
        // Counter is reused as a per-label tally: count degrees, allocate exact arrays, reset,
        // then fill. For example, to = {2, 2, 0} gives incomingEdges[2] = {0, 1} and
        // incomingEdges[0] = {2}.
        int[] Counter = new int[tmpLength];
        for (i = 0; i < componentCount; i++) {
            Counter[i] = 0;
        }
        for (i = 0; i < count; i++) {
            Counter[to[i]]++;
        }
        for (i = 0; i < componentCount; i++) {
            incomingEdges[i] = new int[Counter[i]];
            Counter[i] = 0;
        }
        for (i = 0; i < count; i++) {
            incomingEdges[to[i]][Counter[to[i]]] = i;
            Counter[to[i]]++;
        }
        for (i = 0; i < componentCount; i++) {
            Counter[i] = 0;
        }
        for (i = 0; i < count; i++) {
            Counter[from[i]]++;
        }
        for (i = 0; i < componentCount; i++) {
            outgoingEdges[i] = new int[Counter[i]];
            Counter[i] = 0;
        }
        for (i = 0; i < count; i++) {
            outgoingEdges[from[i]][Counter[from[i]]] = i;
            Counter[from[i]]++;
        }

        int[] queue = new int[componentCount];
        int queueStart = 0;
        int queueEnd = 0;
        // Labels with no incoming edge keep their zeroed root position and seed the queue. The
        // others start at -Double.MAX_VALUE, so the first Math.max replaces that value.
        for (i = 0; i < componentCount; i++) {
            Counter[i] = incomingEdges[i].length;
            if (Counter[i] == 0) {
                queue[queueEnd] = i;
                queueEnd++;
            } else {
                positions[rootOf[i]] = -Double.MAX_VALUE;
            }
        }
        // A label is dequeued only after all its predecessors, so each root ends at its
        // longest-path distance from a source.
        while (queueStart < queueEnd) {
            int currentNode = queue[queueStart];
            queueStart++;
            for (i = 0; i < outgoingEdges[currentNode].length; i++) {
                int currentEdge = outgoingEdges[currentNode][i];
                int B = to[currentEdge];
                Counter[B]--;
                if (Counter[B] == 0) {
                    queue[queueEnd] = B;
                    queueEnd++;
                }
                positions[rootOf[B]] = Math.max(positions[rootOf[B]],
                        positions[rootOf[currentNode]] + lengths[currentEdge]);
            }
        }

        queueStart = 0;
        queueEnd = 0;
        // Sinks keep their forward value. Every other label is reset and then set to the largest
        // position all its successors allow, i.e. as close to them as the constraints permit.
        for (i = 0; i < componentCount; i++) {
            Counter[i] = outgoingEdges[i].length;
            if (Counter[i] == 0) {
                queue[queueEnd] = i;
                queueEnd++;
            } else {
                positions[rootOf[i]] = Double.MAX_VALUE;
            }
        }
        while (queueStart < queueEnd) {
            int currentNode = queue[queueStart];
            queueStart++;
            for (i = 0; i < incomingEdges[currentNode].length; i++) {
                int currentEdge = incomingEdges[currentNode][i];
                int B = from[currentEdge];
                Counter[B]--;
                if (Counter[B] == 0) {
                    queue[queueEnd] = B;
                    queueEnd++;
                }
                positions[rootOf[B]] = Math.min(positions[rootOf[B]],
                        positions[rootOf[currentNode]] - lengths[currentEdge]);
            }
        }
        // Roots now hold final values; adding them back turns the offsets into absolute positions.
        for (i = 0; i < coordinateCount; i++) {
            int j = rootOf[nodeIndices[i]];
            if (i != j) {
                positions[i] += positions[j];
            }
        }
    }

    private int collectSeparationEdges(int[] block, int[] from, int[] to, double[] lengths) {
        int j;

        int count = 0;

        for (int i = 0; i < blockCount2; i++) {
            int[] blocks_ = componentItems[i];
            for (j = 0; j < blocks_.length - 1; j++) {
                int item1 = blocks_[j];
                int item2 = blocks_[j + 1];
                // Items of one block move together, so they need no separation edge.
                if (block[item1] != block[item2]) {
                    from[count] = item1;
                    to[count] = item2;
                    lengths[count] = computeMinSpacing(item1, item2);
                    count++;
                }
            }
        }

        // Rows with index % 3 == 1 get no anchor edges. Row 0 of each triple anchors through the
        // pair's target and row 2 through its source, so every item there must be a pair item.
        for (int i = 0; i < blockCount2; i++) {
            if (i % 3 == 1) {
                continue;
            }

            int[] blocks_ = componentItems[i];
            int P = -1;
            for (j = 0; j < blocks_.length; j++) {
                int U2 = blocks_[j];
                // Only the first item of each run of equal labels gets an anchor edge; the rest of
                // its block follows it.
                if (block[U2] != P) {
                    P = block[U2];
                    int n;
                    if (i % 3 == 0) {
                        n = leftAnchor[targetIndices[(U2 - nodeCount) / 2]];
                    } else {
                        n = leftAnchor[sourceIndices[(U2 - nodeCount) / 2]];
                    }
                    if (n != -1 && block[n] != P) {
                        from[count] = n;
                        to[count] = U2;
                        lengths[count] = widths[n] / 2.0;
                        count++;
                    }
                }
            }
            P = -1;
            // This mirrors the left scan: the last item of each run must stay at least half a
            // width before the orderD node.
            for (j = blocks_.length - 1; j > -1; j--) {
                int U2 = blocks_[j];
                if (block[U2] != P) {
                    P = block[U2];
                    int n;
                    if (i % 3 == 0) {
                        n = orderD[targetIndices[(U2 - nodeCount) / 2]];
                    } else {
                        n = orderD[sourceIndices[(U2 - nodeCount) / 2]];
                    }
                    if (n != -1 && P != block[n]) {
                        from[count] = U2;
                        to[count] = n;
                        lengths[count] = widths[n] / 2.0;
                        count++;
                    }
                }
            }
        }

        // Top nodes precede the connector item by half their width. Bottom nodes follow it by half
        // their width plus the group offset.
        for (int i = 0; i < connectorCount; i++) {
            int U2 = nodeCount + 2 * pairCount + i;
            int P = block[U2];
            NodeAlignmentGroup group = groups[i];
            Iterator iterator = group.getTopNodes().iterator();
            while (iterator.hasNext()) {
                int n = (Integer) nodeIndexMap.get(iterator.next());
                if (block[n] != P) {
                    from[count] = n;
                    to[count] = U2;
                    lengths[count] = widths[n] / 2.0;
                    count++;
                }
            }
            iterator = group.getBottomNodes().iterator();
            while (iterator.hasNext()) {
                int n = (Integer) nodeIndexMap.get(iterator.next());
                if (block[n] != P) {
                    from[count] = U2;
                    to[count] = n;
                    lengths[count] = widths[n] / 2.0 + group.getOffset();
                    count++;
                }
            }
        }
        return count;
    }

    private int compressComponents(int itemCount, int[] nodeIndices, int tmpLength, int[] from, int[] to) {
        int[] fromB = new int[tmpLength];
        int[] to2 = new int[tmpLength];
        for (int i = 0; i < tmpLength; i++) {
            fromB[i] = nodeIndices[from[i]];
            to2[i] = nodeIndices[to[i]];
        }
        int[] out = new int[itemCount];
        int componentCount_ = new StronglyConnectedComponents().compute(itemCount, tmpLength, fromB, to2, out);
        // Only the first coordinateCount entries are relabelled, and itemCount must match the
        // label count they use.
        for (int i = 0; i < coordinateCount; i++) {
            nodeIndices[i] = out[nodeIndices[i]];
        }
        return componentCount_;
    }

    // Minimum distance between two neighbouring items of the same row
    private double computeMinSpacing(int item1, int item2) {
        double minSpacing;
        // coordinateOrder / 3 is a layer index and % 3 is a slot within it. In a fixed layer only
        // slot 1 gets gapSize.
        if (isLayerFixed(coordinateOrder[item1] / 3)) {
            if (coordinateOrder[item1] % 3 == 1) {
                minSpacing = gapSize;
            } else {
                minSpacing = 0.0;
            }
        } else {
            double alignLeft = 0.0;
            // In compaction pass 1 the gap is padded by two average widths between two low-index
            // nodes, and by one and a half for a node next to another item.
            if (compactionPass == 1) {
                alignLeft = averageWidth;
            }
            if (item1 < nodeCount3 && item2 < nodeCount3) {
                minSpacing = spacingBetween(layerNodes[item1].getOriginalNode(), layerNodes[item2].getOriginalNode()) + 2.0 * alignLeft;
            } else if (nodeCount3 <= item1 && item2 < nodeCount3) {
                minSpacing = extentOf(layerNodes[item2].getOriginalNode()) + 1.5 * alignLeft;
            } else if (item1 < nodeCount3 && nodeCount3 <= item2) {
                minSpacing = extentOf(layerNodes[item1].getOriginalNode()) + 1.5 * alignLeft;
            } else if (item1 < nodeCount && item2 < nodeCount) {
                if (leftBoundIndices[item1] == leftBoundIndices[item2] && listB[item1] == listB[item2]) {
                    minSpacing = maxMargin();
                } else {
                    minSpacing = horizontalMargin();
                }
            } else {
                double maxSpacing;
                if (horizontal) {
                    maxSpacing = options.horizontalSpacingForWidths(0.0, 0.0);
                } else {
                    maxSpacing = options.verticalSpacingForHeights(0.0, 0.0);
                }
                minSpacing = Math.min(horizontalMargin(), maxSpacing);
                // Two items of the same pair keep the full gap. Items of different pairs get half
                // of it, or a quarter when they share a bound at most one step away in
                // coordinateOrder.
                if ((item1 - nodeCount) / 2 != (item2 - nodeCount) / 2) {
                    int leftNodeA = leftBoundIndices[item1];
                    int rightNodeA = listB[item1];
                    int leftNodeB = leftBoundIndices[item2];
                    int rightNodeB = listB[item2];
                    if (leftNodeA == leftNodeB || rightNodeA == rightNodeB) {
                        if (leftNodeA == leftNodeB && rightNodeA == rightNodeB) {
                            minSpacing = Math.min(maxMargin(), maxSpacing) / 2.0;
                        } else {
                            int distA = 3;
                            int distB = 3;
                            if (leftNodeA == leftNodeB) {
                                distA = coordinateOrder[item1] - coordinateOrder[leftNodeA];
                            }
                            if (rightNodeA == rightNodeB) {
                                distB = coordinateOrder[rightNodeA] - coordinateOrder[item1];
                            }
                            int minDist = Math.min(distA, distB);
                            // 3 is the default when no bound is shared, so it is treated like
                            // distance 2.
                            if (minDist == 3) {
                                minSpacing /= 2.0;
                            } else if (minDist == 2) {
                                minSpacing /= 2.0;
                            } else {
                                minSpacing /= 4.0;
                            }
                        }
                    } else {
                        minSpacing /= 2.0;
                    }
                }
            }
            // This floor keeps items apart even with zero margins; separation 50 gives 0.5.
            minSpacing = Math.max(minSpacing, separation / 100.0);
            // Between two nodes the gap grows by half of each width, making it center to center.
            // For example, margin 20 and widths 40 and 60 give 70.
            if (item1 < nodeCount && item2 < nodeCount) {
                minSpacing += (widths[item1] + widths[item2]) / 2.0;
            }
        }
        return minSpacing;
    }

    private double spacingBetween(TSDNode n1, TSDNode n2) {
        double d;
        if (horizontal) {
            d = options.horizontalSpacing(n1, n2);
        } else {
            d = options.verticalSpacing(n1, n2);
        }
        return d;
    }

    private double extentOf(TSDNode n) {
        double d;
        if (horizontal) {
            d = options.horizontalExtent(n);
        } else {
            d = options.verticalExtent(n);
        }
        return d;
    }

    private double horizontalMargin() {
        double d;
        if (horizontal) {
            d = options.totalMarginX();
        } else {
            d = options.totalMarginY();
        }
        return d;
    }

    private double maxMargin() {
        double d;
        if (horizontal) {
            d = options.getTotalMarginX();
        } else {
            d = options.getTotalMarginY();
        }
        return d;
    }

    /**
     * Half the mean of both margin values on the cross axis, floored; margins 20 and 30 give 12.5.
     */
    private double innerSpacing() {
        double d;
        if (horizontal) {
            d = (options.getTotalMarginY() + options.totalMarginY()) / 4.0;
        } else {
            d = (options.getTotalMarginX() + options.totalMarginX()) / 4.0;
        }
        return Math.max(d, separation / 100.0);
    }

    /**
     * Same rule as innerSpacing, but on the layout axis itself.
     */
    private double outerSpacing() {
        double d;
        if (horizontal) {
            d = (options.getTotalMarginX() + options.totalMarginX()) / 4.0;
        } else {
            d = (options.getTotalMarginY() + options.totalMarginY()) / 4.0;
        }
        return Math.max(d, separation / 100.0);
    }

    private boolean isLayerFixed(int layerIndex) {
        return isChainFixed(layeredGraph.getLayer(layerIndex));
    }

    /**
     * fixed is replaced on every call. A node listed in several groups is simply marked again.
     */
    private void markFixedNodes() {
        fixed = new boolean[nodeCount];
        for (int i = 0; i < blockCount3; i++) {
            Iterator i2 = blocks[i].getNodes().iterator();
            while (i2.hasNext()) {
                fixed[(Integer) nodeIndexMap.get(i2.next())] = true;
            }
        }
        for (int i = 0; i < connectorCount; i++) {
            NodeAlignmentGroup group = groups[i];
            Iterator i2 = group.getTopNodes().iterator();
            while (i2.hasNext()) {
                fixed[(Integer) nodeIndexMap.get(i2.next())] = true;
            }
            i2 = group.getBottomNodes().iterator();
            while (i2.hasNext()) {
                fixed[(Integer) nodeIndexMap.get(i2.next())] = true;
            }
        }
    }
}
