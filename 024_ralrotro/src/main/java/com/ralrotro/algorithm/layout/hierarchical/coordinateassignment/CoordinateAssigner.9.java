package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.FeedbackEdgeSet;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreakResult;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.ConstraintGraph2;
import com.ralrotro.algorithm.layout.util.ConstraintSolution;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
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
import java.util.TreeMap;

/**
 * Assigns coordinates for a drawing of a hierarchical <code>TSDGraph</code>.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    /**
     * Sorts coordinate indices by their positions
     */
    private IndexedQuickSort sorter;

    /**
     * Graph whose edges are taken into account when assigning the coordinates
     */
    private TSDGraph drawingGraph;
    
    /**
     * Layered representation of the drawing graph
     */
    private LayeredGraph layeredGraph;
    
    /**
     * Layout options
     */
    private SpacingModel options;
    
    private int compactionPass;
    
    private boolean balanced;
    
    /**
     * Minimum separation between two nodes
     */
    private double separation;
    
    private int nodeCount2;
    
    private int[] sideFlags;
    
    /**
     * Number of coordinates that have node bounds and a width
     */
    private int nodeCount3;
    
    /**
     * Bounding boxes of all nodes (format is x1, y1, x2, y2)
     */
    private double[][] nodeBounds;
    
    /**
     * Endpoints of each edge (source and target)
     */
    private int[][] edgeEndpoints;
    
    /**
     * Number of alignment groups
     */
    private int connectorCount;
    
    /**
     * Alignment groups with their top and bottom nodes
     */
    private NodeAlignmentGroup[] groups;
    
    private int bendCount;
    
    /**
     * a map that maps the <code>TSNode</code> to its index
     */
    private Map nodeIndexMap;
    
    /**
     * Number of real nodes
     */
    private int nodeCount;
    
    /**
     * Number of edges that have their own pair of coordinates
     */
    private int pairCount;
    
    /**
     * Array containing the center of each real node once the coordinates have been assigned
     */
    private double[] centers;
    
    /**
     * Width of all nodes (format is <node_index>)
     */
    private double[] widths;
    
    private double[] heights;
    
    private boolean[] isFixed;
    
    /**
     * Index of the source node of each edge (format is <edge_index>)
     */
    private int[] sourceIndices;
    
    /**
     * Index of the target node of each edge (format is <edge_index>)
     */
    private int[] targetIndices;
    
    /**
     * Source port offsets of each edge (format is <edge_index>)
     */
    private TSPoint[] leftPorts;
    
    /**
     * Target port offsets of each edge (format is <edge_index>)
     */
    private TSPoint[] rightPorts;
    
    private boolean[] flags3;
    
    private boolean[] flags4;
    
    private boolean[] bottomBlocked;
    
    private boolean[] flags6;
    
    /**
     * Rank of each node (format is <node_index>)
     */
    private int[] ranks;
    
    /**
     * Offset of each real node from the center of its component (format is <node_index>)
     */
    private double[] blockOffsets;
    
    /**
     * Number of entries of <code>componentItems</code>
     */
    private int blockCount2;
    
    /**
     * Coordinates of each layer in their order (format is <layer_index>, <position>)
     */
    private int[][] componentNodes;
    
    /**
     * For each node, the previous coordinate in its layer that has node bounds, or -1
     * (format is <node_index>)
     */
    private int[] leftAnchor;
    
    /**
     * For each node, the next coordinate in its layer that has node bounds, or -1
     * (format is <node_index>)
     */
    private int[] orderD;
    
    /**
     * Position of each level (format is <level_index>)
     */
    private double[] blockCenter;
    
    /**
     * Number of coordinates used in the constraint graph
     */
    private int coordinateCount;
    
    /**
     * All the node, edge and bend coordinates to be assigned (format is
     * <coordinate_index>)
     */
    private double[] positions;
    
    /**
     * Level of each coordinate (format is <coordinate_index>)
     */
    private int[] coordinateOrder;
    
    /**
     * Coordinates on each level (format is <level_index>, <position>)
     */
    private int[][] componentItems;
    
    /**
     * Assigns coordinates to the nodes in the graph
     *
     */
    private void computeCoordinates() throws CloneNotSupportedException {
        int[] nodeIndices = new int[coordinateCount];
        double[] offsets = new double[coordinateCount];
        for (int i = 0; i < coordinateCount; ++i) {
            nodeIndices[i] = i;
            offsets[i] = 0;
        }
        computeRepresentatives(nodeIndices);
        // Only real nodes carry an offset from their block. Edge, group and bend coordinates keep
        // offset 0.
        for (int i = 0; i < nodeCount; i++) {
            offsets[i] = blockOffsets[i];
        }
        // coordinates sharing a representative are merged into one component
        int[] comp = new int[coordinateCount];
        int compCount = 0;
        for (int i = 0; i < coordinateCount; i++) {
            // Merging relies on each representative having an index no greater than the coordinate
            // it represents, so its component is already numbered. A coordinate whose
            // representative has a larger index starts a new component instead.
            if (nodeIndices[i] < i) {
                comp[i] = comp[nodeIndices[i]];
            } else {
                comp[i] = compCount;
                compCount++;
            }
        }
        TSGraph graph = new TSGraph();
        TSNode[] nodes = new TSNode[compCount];
        double[] compPos = new double[compCount];
        int[] compSize = new int[compCount];
        for (int i = 0; i < compCount; i++) {
            nodes[i] = graph.addNode();
            nodes[i].setID(i);
            compPos[i] = 0;
            compSize[i] = 0;
        }
        for (int i = 0; i < coordinateCount; i++) {
            int c2 = comp[i];
            compPos[c2] += positions[i];
            compSize[c2]++;
        }
        ConstraintGraph2 constraints = new ConstraintGraph2(compCount);
        for (int i = 0; i < compCount; i++) {
            // compSize is never 0, since each component is created by its first coordinate. The
            // start value is the mean of its members' current positions.
            compPos[i] /= compSize[i];
            constraints.setStartValue(nodes[i], compPos[i]);
        }
        Map map = new HashMap();
        List list = new LinkedList();
        applyGroupConstraints();
        
        int anchor;
        int node;
        int w;
        int from;
        int to;
        
        for (int i = 0; i < blockCount2 / 3; ++i) {
            for (w = 0; w < componentNodes[i].length - 1; ++w) {
                anchor = componentNodes[i][w];
                node = componentNodes[i][w + 1];
                TSEdge edge = graph.addEdge(nodes[comp[anchor]], nodes[comp[node]]);
                // Constraints act on component positions, and each coordinate sits at its
                // component position plus its offset. The required gap between two coordinates is
                // therefore turned into a gap between components by adding the anchor's offset and
                // subtracting the node's. For example, distance 30 with offsets 5 and -2 gives 37.
                map.put(edge, new Double(minimumDistance(anchor, node) + offsets[anchor] - offsets[node]));
                list.add(edge);
            }
        }
        // For each coordinate in a layer, this records the nearest coordinate before and after it
        // that has node bounds (index below nodeCount3), or -1 at the ends. It is filled before
        // initOffsetBounds and addSeparationEdges run.
        leftAnchor = new int[nodeCount];
        orderD = new int[nodeCount];
        for (int i = 0; i < blockCount2 / 3; i++) {
            int prev = -1;
            for (w = 0; w < componentNodes[i].length; w++) {
                node = componentNodes[i][w];
                leftAnchor[node] = prev;
                if (node < nodeCount3) {
                    prev = node;
                }
            }
            int next = -1;
            for (int j = componentNodes[i].length - 1; j >= 0; --j) {
                node = componentNodes[i][j];
                orderD[node] = next;
                if (node < nodeCount3) {
                    next = node;
                }
            }
        }
        initOffsetBounds();
        addSeparationEdges(nodes, comp, offsets, graph, map, list);
        for (int i = 0; i < connectorCount; i++) {
            // Coordinate indices are laid out in this order: real nodes first, then two per edge
            // pair (nodeCount + 2k for the source end, nodeCount + 2k + 1 for the target end),
            // then one per alignment group, then two per bend. The bend range passed to
            // addBendTerms below follows the same layout.
            anchor = nodeCount + 2 * pairCount + i;
            NodeAlignmentGroup group = groups[i];
            Iterator iterator = group.getTopNodes().iterator();
            while (iterator.hasNext()) {
                node = ((Integer) nodeIndexMap.get(iterator.next())).intValue();
                TSEdge edge = graph.addEdge(nodes[comp[node]], nodes[comp[anchor]]);
                // Each top node must lie at least its half width, corrected by its offset, left of
                // the group anchor. Each bottom node must lie its half width plus the group offset
                // right of the anchor. Group anchors always have offset 0.
                map.put(edge, new Double(widths[node] / 2 + offsets[node]));
                list.add(edge);
            }
            Iterator iterator1 = group.getBottomNodes().iterator();
            while (iterator1.hasNext()) {
                node = ((Integer) nodeIndexMap.get(iterator1.next())).intValue();
                TSEdge edge = graph.addEdge(nodes[comp[anchor]], nodes[comp[node]]);
                map.put(edge, new Double(
                        widths[node] / 2 + group.getOffset() - offsets[node]));
                list.add(edge);
            }
        }
        for (int i = 2; i < blockCount2 - 1; i += 3) {
            int n1 = i;
            int n2 = i + 1;
            for (int j = 0; j < componentItems[n1].length; ++j) {
                int node1 = componentItems[n1][j];
                // Maps an edge coordinate back to its edge. With nodeCount 10, coordinates 16 and
                // 17 both give edge 3.
                int node2 = (node1 - nodeCount) / 2;
                int nn2 = sourceIndices[node2];
                // Skipped for self-loops, for endpoints that are not real nodes, and when both
                // already share a component. An edge inside one component would constrain a
                // variable against itself.
                if (nn2 < nodeCount && nn2 != targetIndices[node2] &&
                        nodes[comp[node1]] !=
                        nodes[comp[nn2]]) {
                    // At most one direction is added per end: flags3 keeps the edge end left of
                    // its source node, and bottomBlocked keeps it right. The gap is half the node
                    // width plus half the minimum distance, corrected by the node's offset. With
                    // neither flag set, no constraint is added.
                    if (flags3[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[node1]],
                                nodes[comp[nn2]]);
                        map.put(edge, new Double(widths[nn2] / 2 - offsets[nn2] + minimumDistance(node1, nn2) / 2));
                        list.add(edge);
                    } else if (bottomBlocked[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[nn2]],
                                nodes[comp[node1]]);
                        map.put(edge, new Double(widths[nn2] / 2 + offsets[nn2] + minimumDistance(node1, nn2) / 2));
                        list.add(edge);
                    }
                }
            }
            for (int j = 0; j < componentItems[n2].length; ++j) {
                int node1 = componentItems[n2][j];
                int node2 = (node1 - nodeCount) / 2;
                int nn3 = targetIndices[node2];
                if (nn3 < nodeCount && nn3 != sourceIndices[node2] &&
                        nodes[comp[node1]] !=
                        nodes[comp[nn3]]) {
                    if (flags4[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[node1]],
                                nodes[comp[nn3]]);
                        map.put(edge, new Double(widths[nn3] / 2 - offsets[nn3] + minimumDistance(node1, nn3) / 2));
                        list.add(edge);
                    } else if (flags6[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[nn3]],
                                nodes[comp[node1]]);
                        map.put(edge, new Double(widths[nn3] / 2 + offsets[nn3] + minimumDistance(node1, nn3) / 2));
                        list.add(edge);
                    }
                }
            }
        }
        for (int i = 2; i < blockCount2 - 2; ++i) {
            if (i % 3 != 1) {
                int nn1 = 0;
                boolean allowSource = false;
                // The first loop stops one past the first flagged coordinate, so w is where the
                // chain continues. If nothing on the level is flagged, w equals the level length
                // and nothing is added. Each later flagged coordinate is kept twice the minimum
                // distance from the previous flagged one.
                for (w = 0; w < componentItems[i].length && !allowSource; ++w) {
                    nn1 = componentItems[i][w];
                    int nn2 = (nn1 - nodeCount) / 2;
                    if (flags3[nn2] || bottomBlocked[nn2] || flags4[nn2] || flags6[nn2]) {
                        allowSource = true;
                    }
                }
                for (int j = w; j < componentItems[i].length; ++j) {
                    int nn2 = componentItems[i][j];
                    int nn3 = (nn2 - nodeCount) / 2;
                    if (flags3[nn3] || bottomBlocked[nn3] || flags4[nn3] || flags6[nn3]) {
                        TSEdge edge = graph.addEdge(nodes[comp[nn1]],
                                nodes[comp[nn2]]);
                        map.put(edge, new Double(2 * minimumDistance(nn1, nn2)));
                        list.add(edge);
                        nn1 = nn2;
                    }
                }
            }
        }
        CrossingPairCounter pcCounter = new CrossingPairCounter();
        List list1 = new ArrayList();
        for (int i = 0; i < blockCount2; ++i) {
            // The first and last levels only keep their coordinates in order.
            if (i == 0 || i == blockCount2 - 1) {
                for (w = 0; w < componentItems[i].length - 1; ++w) {
                    from = componentItems[i][w];
                    to = componentItems[i][w + 1];
                    map.put(graph.addEdge(nodes[comp[from]], nodes[comp[to]]),
                            new Double(minimumDistance(from, to)));
                }
                continue;
            }
            if (i % 3 == 2) {
                int[] n = {i, i + 1};
                int n1 = 0;
                int[] crossingCandidateIndices = new int[componentItems[n[0]].length];
                double[] crossingCandidateX = new double[componentItems[n[0]].length];
                double[] crossingCandidateY = new double[componentItems[n[0]].length];
                for (w = 0; w < componentItems[n[0]].length; w++) {
                    int i2 = (componentItems[n[0]][w] - nodeCount) / 2;
                    if (sourceIndices[i2] != targetIndices[i2]) {
                        crossingCandidateIndices[n1] = w;
                        crossingCandidateX[n1] = positions[componentItems[n[0]][w]];
                        // The partner at index + 1 is the target end of the same edge, so each
                        // candidate is a segment from its source-end x to its target-end x.
                        // Self-loop edges are left out, and only the first n1 entries of these
                        // arrays are filled.
                        crossingCandidateY[n1] = positions[componentItems[n[0]][w] + 1];
                        n1++;
                    }
                }
                int[] pcC1 = new int[10 * n1];
                int[] pcC2 = new int[10 * n1];
                // This local count shadows the field pairCount only inside this block. The ranges
                // built from nodeCount + 2 * pairCount further down use the field.
                int pairCount = pcCounter.countCrossingPairs(n1, crossingCandidateX,
                        crossingCandidateY, pcC1, pcC2);
                // Each crossing candidate pair gets two constraints in the same direction, one on
                // the source-end level and one on the target-end level (from + 1 and to + 1). This
                // keeps both segments in the same left-right order at both ends. A negative count
                // falls back to keeping every neighbour in order on both levels.
                if (pairCount > -1) {
                    for (int j = 0; j < pairCount; ++j) {
                        from = componentItems[n[0]][crossingCandidateIndices[pcC1[j]]];
                        to = componentItems[n[0]][crossingCandidateIndices[pcC2[j]]];
                        TSEdge edge = graph.addEdge(nodes[comp[from]],
                                nodes[comp[to]]);
                        list1.add(edge);
                        map.put(edge, new Double(minimumDistance(from, to)));
                        edge = graph.addEdge(nodes[comp[from + 1]],
                                nodes[comp[to + 1]]);
                        list1.add(edge);
                        map.put(edge, new Double(minimumDistance(from + 1, to + 1)));
                    }
                } else {
                    for (w = 0; w < componentItems[n[0]].length - 1; ++w) {
                        from = componentItems[n[0]][w];
                        to = componentItems[n[0]][w + 1];
                        TSEdge edge = graph.addEdge(nodes[comp[from]],
                                nodes[comp[to]]);
                        list1.add(edge);
                        map.put(edge, new Double(minimumDistance(from, to)));
                    }
                    for (w = 0; w < componentItems[n[1]].length - 1; ++w) {
                        from = componentItems[n[1]][w];
                        to = componentItems[n[1]][w + 1];
                        TSEdge edge = graph.addEdge(nodes[comp[from]],
                                nodes[comp[to]]);
                        list1.add(edge);
                        map.put(edge, new Double(minimumDistance(from, to)));
                    }
                }
                // On each of the two edge levels, the two ends of the same edge that are
                // neighbours are ordered directly. Coordinates before a pair are kept left of its
                // first end. Coordinates between two pairs, or after the last pair, are kept right
                // of the previous pair's second end. A level with no such pair gets no constraints
                // here.
                for (int j = 0; j <= 1; j++) {
                    int m = i + j;
                    // positions at which two neighbouring coordinates belong to the same edge
                    int pairStartCount = 0;
                    int[] pairStarts = new int[componentItems[m].length];
                    int pos;
                    for (pos = 0; pos < componentItems[m].length - 1; pos++) {
                        int nn2 = componentItems[m][pos];
                        int nn3 = componentItems[m][pos + 1];
                        if ((nn2 - nodeCount) / 2 == (nn3 - nodeCount) / 2) {
                            pairStarts[pairStartCount] = pos;
                            pairStartCount++;
                        }
                    }
                    int lastAfterL = -1;
                    for (w = 0; w < pairStartCount; w++) {
                        int p = pairStarts[w];
                        int pairFirst = componentItems[m][p];
                        int pairSecond = componentItems[m][p + 1];
                        map.put(graph.addEdge(nodes[comp[pairFirst]], nodes[comp[pairSecond]]), new Double(
                                minimumDistance(pairFirst, pairSecond)));
                        if (lastAfterL > -1) {
                            from = componentItems[m][lastAfterL + 1];
                            for (pos = lastAfterL + 2; pos < p; pos++) {
                                to = componentItems[m][pos];
                                map.put(graph.addEdge(nodes[comp[from]], nodes[comp[to]]), new Double(
                                        minimumDistance(from, to)));
                            }
                        }
                        for (pos = lastAfterL + 1; pos < p; pos++) {
                            from = componentItems[m][pos];
                            map.put(
                                    graph.addEdge(nodes[comp[from]], nodes[comp[pairFirst]]),
                                    new Double(minimumDistance(from,
                                            pairFirst)));
                        }
                        lastAfterL = p;
                    }
                    if (lastAfterL > -1) {
                        from = componentItems[m][lastAfterL + 1];
                        for (pos = lastAfterL + 2; pos < componentItems[m].length; pos++) {
                            to = componentItems[m][pos];
                            map.put(graph.addEdge(nodes[comp[from]], nodes[comp[to]]), new Double(
                                    minimumDistance(from, to)));
                        }
                    }
                }
            }
        }
        // FACTOR grows with the level count; for example, 12 levels give 1200.
        double FACTOR = 100 * blockCount2;
        addBendTerms(constraints, nodes, comp, graph, map, list,
                FACTOR,
                false,
                nodeCount + 2 * pairCount + connectorCount,
                nodeCount + 2 * pairCount + connectorCount + 2 * bendCount);
        addAlignmentTerms(
                constraints,
                FACTOR, nodes, comp);
        double e1;
        double e2;
        // For each edge k, three segments are straightened: source node to source end (with the
        // source port x), target end to target node (with the target port x), and source end to
        // target end. The weight is the total height divided by the segment's vertical span, with
        // the span floored at separation / 100 to avoid dividing by zero. For example, height 1000
        // and span 50 give 20, so shorter segments are held straighter. Self-loops use blockCount2
        // instead.
        for (int k = 0; k < pairCount; k++) {
            int n1 = sourceIndices[k];
            int n2 = targetIndices[k];
            for (int i = 0; i < 3; ++i) {
                from = n1;
                to = n2;
                e1 = 0;
                e2 = 0;
                switch (i) {
                    case 0:
                        to = nodeCount + 2 * k;
                        e1 = leftPorts[k].getX();
                        break;
                    case 1:
                        from = nodeCount + 2 * k + 1;
                        e2 = rightPorts[k].getX();
                        break;
                    case 2:
                        from = nodeCount + 2 * k;
                        to = nodeCount + 2 * k + 1;
                        break;
                }
                double f1;
                if (from < nodeCount3) {
                    f1 = nodeBounds[from][1] + leftPorts[k].getY();
                } else {
                    f1 = blockCenter[coordinateOrder[from]];
                }
                double f2;
                if (to < nodeCount3) {
                    f2 = nodeBounds[to][1] + rightPorts[k].getY();
                } else {
                    f2 = blockCenter[coordinateOrder[to]];
                }
                if (comp[from] != comp[to]) {
                    double weight;
                    if (n1 == n2) {
                        weight = blockCount2;
                    } else {
                        weight = blockCenter[blockCount2 - 1] /
                                Math.max(f2 - f1,
                                        separation / 100);
                    }
                    constraints.addQuadraticTerm(nodes[comp[from]],
                            nodes[comp[to]], weight);
                    // The difference term carries the coordinate offsets and port x offsets, so
                    // the term concerns actual endpoint positions rather than component positions.
                    constraints.addDifferenceTerm(nodes[comp[from]], nodes[comp[to]], 2 * weight * (offsets[to] - offsets[from] + e2 - e1));
                }
            }
        }
        // edgeEndpoints must be indexed in the same order that drawingGraph.edges() iterates,
        // since edgeIndex is counted along that iteration.
        Iterator iterator1 = drawingGraph.edges().iterator();
        int edgeIndex = -1;
        TSDEdge edge;
        while (iterator1.hasNext()) {
            edge = (TSDEdge) iterator1.next();
            edgeIndex++;
            int node1 = edgeEndpoints[edgeIndex][0];
            from = edgeEndpoints[edgeIndex][1];
            // Edges spanning more than three ranks with no dummy nodes get a pull between their
            // endpoints. conn1 is always the connector at the end with the smaller layer index.
            if (ranks[from] - ranks[node1] > 3 && layeredGraph.getDummyNodes(edge).isEmpty() &&
                    comp[node1] != comp[from]) {
                LayeredNode sourceLayerNode = layeredGraph.getNode((TSDNode) edge.getSourceNode());
                LayeredNode targetLayerNode = layeredGraph.getNode((TSDNode) edge.getTargetNode());
                TSConnector conn1;
                TSConnector sourceConnector;
                if (sourceLayerNode.getLayerIndex() > targetLayerNode.getLayerIndex()) {
                    conn1 = edge.getTargetConnector();
                    sourceConnector = edge.getSourceConnector();
                } else {
                    conn1 = edge.getSourceConnector();
                    sourceConnector = edge.getTargetConnector();
                }
                double edgeModel = getConnectorOffset(conn1).getX();
                double x2 = getConnectorOffset(sourceConnector).getX();
                // This is integer division. With blockCount2 30 and span 4, 30 / 4 = 7 and 7 / 4 =
                // 1; once span squared exceeds blockCount2, the weight is 0.
                double gap = blockCount2 / (ranks[from] - ranks[node1]) / (ranks[from] - ranks[node1]);
                constraints.addQuadraticTerm(nodes[comp[node1]],
                        nodes[comp[from]], gap);
                constraints.addDifferenceTerm(nodes[comp[node1]], nodes[comp[from]], 2 * gap * (offsets[from] - offsets[node1] + x2 - edgeModel));
            }
        }
        double min = Math.min((options.totalMarginX() + options.totalMarginY()) / 2,
                (options.horizontalSpacingForWidths(separation, separation) +
                        options.verticalSpacingForHeights(
                                separation, separation)) / 2);
        // Example: min 10 and separation 20 give (10 + 15) / 2 / 100 = 0.125.
        double e = (Math.min(min, separation) + (min + separation) / 2) / 2 / 100;
        constraints.setTolerance(e);
        FeedbackEdgeSet feedbackSet = new FeedbackEdgeSet();
        Algorithm cycleBreaker = new CycleBreaker();
        feedbackSet.setGraph(graph);
        // Only edges in list go to the cycle breaker. Each edge it returns becomes a minimum
        // separation using its distance from map, so every edge put in list needs a map entry.
        // Edges added only to map or list1 are not turned into separations at this point.
        feedbackSet.setEdges(list);
        cycleBreaker.setInput(feedbackSet);
        cycleBreaker.run();
        List feedbackEdgeSetSeparations = ((CycleBreakResult) cycleBreaker.getOutput()).getEdges();
        Iterator fes = feedbackEdgeSetSeparations.iterator();
        while (fes.hasNext()) {
            TSEdge feedbackEdge = (TSEdge) fes.next();
            constraints.addMinimumSeparation(feedbackEdge.getSourceNode(), feedbackEdge.getTargetNode(), ((Double) map.get(feedbackEdge)).doubleValue());
        }
        Algorithm solverAlgorithm = new ConstraintSolver();
        solverAlgorithm.setInput(constraints);
        solverAlgorithm.run();
        ConstraintSolution sol1 = (ConstraintSolution) solverAlgorithm.getOutput();
        for (int k = 0; k < compCount; k++) {
            compPos[k] = sol1.getValue(nodes[k]);
        }
        for (int k = 0; k < coordinateCount; k++) {
            positions[k] = compPos[comp[k]] + offsets[k];
        }
        // keep neighbouring coordinates of each level in their solved order
        for (int i = 2; i < blockCount2 - 1; i += 3) {
            this.sorter.sortIndicesByKeys(componentItems[i].length, componentItems[i],
                    positions);
            for (w = 0; w < componentItems[i].length - 1; w++) {
                from = componentItems[i][w];
                to = componentItems[i][w + 1];
                double x3;
                x3 = getEdgeSpacing() / 4;
                if (nodeCount <= from && (isTightLayer(ranks[sourceIndices[(from - nodeCount) / 2]] / 3) ||
                        isTightLayer(ranks[targetIndices[(from - nodeCount) / 2]] / 3))) {
                    x3 = 0;
                }
                constraints.addMinimumSeparation(nodes[comp[from]], nodes[comp[to]], x3);
            }
            this.sorter.sortIndicesByKeys(componentItems[i + 1].length, componentItems[i + 1],
                    positions);
            for (w = 0; w < componentItems[i + 1].length - 1; w++) {
                from = componentItems[i + 1][w];
                to = componentItems[i + 1][w + 1];
                double x3;
                x3 = getEdgeSpacing() / 4;
                if (nodeCount <= from && (isTightLayer(ranks[sourceIndices[(from - nodeCount) / 2]] / 3) ||
                        isTightLayer(ranks[targetIndices[(from - nodeCount) / 2]] / 3))) {
                    x3 = 0;
                }
                constraints.addMinimumSeparation(nodes[comp[from]], nodes[comp[to]], x3);
            }
        }
        solverAlgorithm.setInput(constraints);
        solverAlgorithm.run();
        ConstraintSolution sol2 = (ConstraintSolution) solverAlgorithm.getOutput();
        for (int k = 0; k < compCount; k++) {
            compPos[k] = sol2.getValue(nodes[k]);
        }
        for (int k = 0; k < coordinateCount; k++) {
            positions[k] = compPos[comp[k]] + offsets[k];
        }
        compactComponents(compCount, comp, compPos, compSize,
                feedbackEdgeSetSeparations, map, e);
        double min2 = Double.MAX_VALUE;
        for (int k = 0; k < coordinateCount; k++) {
            min2 = Math.min(min2, positions[k]);
        }
        for (int k = 0; k < coordinateCount; k++) {
            // Shifts everything so the smallest coordinate ends at separation. For example, a
            // minimum of -35 with separation 10 adds 45 to every coordinate.
            positions[k] -= min2 - separation;
        }
        // The first nodeCount coordinates are the real node centers.
        System.arraycopy(positions, 0, centers, 0, nodeCount);
    }
    
    /**
     * Returns half the width of the node with the given index.
     *
     * @param nodeIndex Index of the requested coordinate
     * @return Half the width of the node, or 0 if the coordinate has no width
     */
    private double halfWidth(int nodeIndex) {
        double halfWidth;
        // Only coordinates below nodeCount3 have a width.
        if (nodeIndex < nodeCount3) {
            halfWidth = widths[nodeIndex] / 2;
        } else {
            halfWidth = 0;
        }
        return halfWidth;
    }
    
    /**
     * Creates and returns a new map whose keys are sorted in decreasing order of their
     * first value and then of their second value.
     *
     * @return Resulting sorted map
     */
    private Map createSortedMap() {
        // Keys sort descending by first value, then by second. Keys that compare equal replace
        // each other, so the map holds one entry per (first, second) pair. Keys must be
        // ConnectorUserData with Integer first and second values.
        return new TreeMap(new Comparator() {
            public int compare(Object a, Object b) {
                ConnectorUserData userData1 = (ConnectorUserData) a;
                ConnectorUserData userData2 = (ConnectorUserData) b;
                int result;
                int rankDiff1, rankDiff2;
                rankDiff1 = ((Integer) userData1.getFirst()).intValue() -
                        ((Integer) userData2.getFirst()).intValue();
                if (rankDiff1 < 0) {
                    result = 1;
                } else if (rankDiff1 > 0) {
                    result = -1;
                } else {
                    rankDiff2 = ((Integer) userData1.getSecond()).intValue() -
                            ((Integer) userData2.getSecond()).intValue();
                    if (rankDiff2 < 0) {
                        result = 1;
                    } else if (rankDiff2 > 0) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            }
        });
    }
    
    /**
     * Adds a weighted quadratic term for the two variables and the matching linear terms.
     *
     * @param constraints Constraint graph to add the terms to
     * @param source      Source node
     * @param target      Target node
     * @param factor      Factor of the linear terms
     * @param separation  Weight of the terms
     */
    private void addConstraint(ConstraintGraph2 constraints, Object source, Object target, double factor, double separation) {
        double flatnessPenalty;
        constraints.addQuadraticTerm(source, target, separation);
        // The two linear terms are equal and opposite, so together they depend only on target
        // minus source. They are scaled by factor and by the weight, which is named separation
        // here.
        flatnessPenalty = -2 * separation * factor;
        constraints.addLinearTerm(source, flatnessPenalty);
        flatnessPenalty = 2 * separation * factor;
        constraints.addLinearTerm(target, flatnessPenalty);
    }
    
    /**
     * Runs the given solver and copies its solution into the locations array.
     *
     * @param constraints Solver to run
     * @param nodes       Array containing the nodes in the constraint graph
     * @param locations   Array that will hold the node locations after the algorithm has
     *                    finished
     */
    private void copySolution(ConstraintSolver constraints, Integer[] nodes, double[] locations) throws CloneNotSupportedException {
        constraints.run();
        ConstraintSolution solution = (ConstraintSolution) constraints.getOutput();
        // locations must have at least nodes.length entries; entry i takes the value of nodes[i].
        for (int i = 0; i < nodes.length; i++) {
            locations[i] = solution.getValue(nodes[i]);
        }
    }
    
    /**
     * Determines the connected components of the graph formed using the bins and the
     * buckets as common elements of the coordinates.
     *
     * @param groupCount    Number of bins
     * @param groupOf       Array containing for each coordinate the index of its bin (format is <coordinate_index>)
     * @param positions     Array containing the number of elements in each bin (format is <bin_index>)
     * @param groupToBlock  Array receiving for each bin the index of its connected component
     * @param componentBins Array receiving for each coordinate the index of its connected component
     * @return Number of connected components
     */
    private int findComponents(int groupCount, int[] groupOf, int[] positions, int[] groupToBlock, int[] componentBins) {
        // Coordinates are linked when they share a bin or a bucket, and a breadth-first search
        // over both relations yields the components.
        int[] itemBucket = new int[coordinateCount];
        int bucketCount = computeBuckets(itemBucket);
        int[][] groupMembers = new int[groupCount][];
        for (int i = 0; i < groupCount; i++) {
            groupMembers[i] = new int[positions[i]];
            // positions comes in as bin sizes and is reset so it can count entries while filling.
            // Afterwards it holds the sizes again.
            positions[i] = 0;
        }
        int[] bucketSize = new int[bucketCount];
        for (int i = 0; i < coordinateCount; i++) {
            groupMembers[groupOf[i]][positions[groupOf[i]]] = i;
            positions[groupOf[i]]++;
            bucketSize[itemBucket[i]]++;
        }
        int[][] bucketMembers = new int[bucketCount][];
        for (int i = 0; i < bucketCount; i++) {
            bucketMembers[i] = new int[bucketSize[i]];
            bucketSize[i] = 0;
        }
        int bucket;
        for (int i = 0; i < coordinateCount; i++) {
            bucket = itemBucket[i];
            bucketMembers[bucket][bucketSize[bucket]] = i;
            bucketSize[bucket]++;
        }
        boolean[] visitedGroups = new boolean[groupCount];
        boolean[] visitedBuckets = new boolean[bucketCount];
        for (int i = 0; i < coordinateCount; i++) {
            componentBins[i] = -1;
        }
        bucket = 0;
        for (int c = 0; c < bucketCount; c++) {
            if (!visitedBuckets[c]) {
                List nodeQueue = new ArrayList();
                // Every bucket below bucketCount must have a member, or reading its first entry
                // fails. componentBins uses -1 for coordinates not yet reached, and bucket doubles
                // as the component counter.
                nodeQueue.add(new Integer(bucketMembers[c][0]));
                componentBins[bucketMembers[c][0]] = bucket;
                int i1, element1, group;
                do {
                    element1 = ((Integer) nodeQueue.get(0)).intValue();
                    i1 = itemBucket[element1];
                    group = groupOf[element1];
                    nodeQueue.remove(0);
                    if (!visitedBuckets[i1]) {
                        visitedBuckets[i1] = true;
                        for (int j = 0; j < bucketSize[i1]; j++) {
                            int m = bucketMembers[i1][j];
                            if (componentBins[m] == -1) {
                                nodeQueue.add(new Integer(m));
                                componentBins[m] = bucket;
                            }
                        }
                    }
                    if (!visitedGroups[group]) {
                        visitedGroups[group] = true;
                        // groupToBlock is only written for bins that own a reached coordinate.
                        groupToBlock[group] = bucket;
                        for (int j = 0; j < positions[group]; j++) {
                            int m = groupMembers[group][j];
                            if (componentBins[m] == -1) {
                                nodeQueue.add(new Integer(m));
                                componentBins[m] = bucket;
                            }
                        }
                    }
                } while (!nodeQueue.isEmpty());
                bucket++;
            }
        }
        return bucket;
    }
}
