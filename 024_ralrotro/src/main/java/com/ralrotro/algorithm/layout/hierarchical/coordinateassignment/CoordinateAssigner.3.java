package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.util.ConstraintGraph2;
import com.ralrotro.algorithm.layout.util.ConstraintSolution;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreakResult;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.FeedbackEdgeSet;
import com.ralrotro.algorithm.layout.util.graph.obstacle.CoordinateAccessor;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphSettings;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleNode;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Assigns x-coordinates to the nodes of a layered drawing by setting up and
 * solving a system of separation constraints.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    // Sorts node indices by their coordinates.
    private IndexedQuickSort solver;

    // Graph stored in the drawing format.
    private TSDGraph drawingGraph;

    // Intermediate layered graph format.
    private LayeredGraph layeredGraph;

    private SeparationConstraintSolver constraintNetwork;

    private int mode;

    // Index of current pass of compaction run.
    private int compactionPass;

    // Flag whether the separation constraints are derived from overlapping segments.
    private boolean balanced;

    // Extra spacing used in the first compaction pass.
    private double averageWidth;

    // Global separation amount.
    private double separation;

    // Separation used in the layers selected by isGapLayer.
    private double gapSize;

    private int augmentedNodeCount;

    private int[] sideFlags;

    // Number of real nodes; nodes with a higher index are dummy nodes.
    private int realNodeCount;

    // Number of edges.
    private int edgeCount;

    // Source and target node index of each edge of the drawing graph.
    private int[][] edgeEndpoints;

    private int levelGroupCount;

    private LevelGroup[] levelGroups;

    // Number of connector groups.
    private int connectorCount;

    // Groups of nodes attached to a common connector.
    private NodeAlignmentGroup[] groups;

    // Number of bend groups.
    private int bendCount;

    // Bend groups; an entry may be null.
    private NodeGroup[] alignmentArray;

    // Map storing node indexes.
    private Map nodeIndexMap;

    // Layered node for each node index.
    private LayeredNode[] layerNodes;

    // Number of nodes.
    private int nodeCount;

    // Number of source/target pairs in edgeArray.
    private int pairCount;

    // Current x-coordinates of the nodes.
    private double[] coords;

    // Widths of the nodes.
    private double[] nodeWidths;

    // Alignment direction of each real node.
    private int[] alignmentDirections;

    private boolean[] fixedNodes;

    // Layered edges with their source and target node indices below.
    private LayeredEdge[] edgeArray;

    private int[] sourceIndices;

    private int[] targetIndices;

    // Layer of each node.
    private int[] layers;

    // Number of blocks.
    private int blockCount;

    // Nodes of each block.
    private int[][] blockMembers;

    // Offset of each node relative to its representative.
    private double[] blockOffsets;

    // Representative of each node.
    private int[] blockRoots;

    // Number of layers.
    private int layerCount;

    // Node indices of each layer in order.
    private int[][] layerOrder;

    // Position of each node within its layer.
    private int[] positions;

    // Flags whether a node lies within a bend group.
    private boolean[] blockedNodes;

    // Bend group of each node, or -1.
    private int[] blockedGroupIds;

    // Flags whether a bend group continues from a layer into the next one.
    private boolean[] doneLayouts;

    // Nearest bend group beginning left of a node in its layer, or -1.
    private int[] leftGroupIds;

    // Nearest bend group ending right of a node in its layer, or -1.
    private int[] rightGroupIds;

    // Flags if a node is the first or last node of a bend group in its layer.
    private boolean[] isBlockEnd;

    // Coordinates of the bend elements.
    private double[] extraOffsets;


    /**
     * Computes the x-coordinates of the nodes.
     * <p>
     * Nodes with the same representative form one segment. A constraint graph
     * between the segments is built from the connector groups, the bend groups
     * and the order of the nodes, its cycles are broken, and a solver then
     * places the segments, pulling the ends of edges towards each other.
     */
    private void computeCoordinates2() throws CloneNotSupportedException {
        // Nodes, connectors, two elements per bend group and four per bend group and layer.
        int elementCount = this.nodeCount + this.connectorCount + 2 * this.bendCount + 4 * this.layerCount * this.bendCount;
        // Example: 10 nodes, 2 connectors, 3 bend groups and 5 layers give 10 + 2 + 6 + 60 = 78
        // elements.
        int[] cache = new int[elementCount];
        double[] indexD = new double[elementCount];

        // Initialize representatives with no offsets.
        for (int i = 0; i < elementCount; i++) {
            cache[i] = i;
            indexD[i] = 0.0;
        }

        // Set representatives and offsets for the nodes.
        for (int i = 0; i < this.nodeCount; i++) {
            cache[i] = this.blockRoots[i];
            indexD[i] = this.blockOffsets[i];
        }

        // Each representative gets a segment index; the others take their representative's.
        int[] segmentIndex = new int[elementCount];
        int index = 0;

        for (int i = 0; i < elementCount; i++) {
            if (i == cache[i]) {
                segmentIndex[i] = index;
                index++;
            } else {
                segmentIndex[i] = -1;
            }
        }

        // This works in any order because all representatives were numbered above. It needs
        // blockRoots[blockRoots[i]] == blockRoots[i]; a node whose root has another root would
        // copy -1.
        for (int i = 0; i < elementCount; i++) {
            if (segmentIndex[i] == -1) {
                segmentIndex[i] = segmentIndex[cache[i]];
            }
        }

        // Assign coordinates into segments.
        TSGraph constraints = new TSGraph();
        TSNode[] segment = new TSNode[index];
        double[] coord = new double[index];
        int[] size = new int[index];
        {
            for (int i = 0; i < index; i++) {
                segment[i] = constraints.addNode();
                coord[i] = 0.0;
                size[i] = 0;
            }

            // Store the positions in their alignment
            // segments to get an average afterwards.
            for (int i = 0; i < this.nodeCount; i++) {
                final int node = segmentIndex[i];
                coord[node] += this.coords[i];
                size[node] += 1;
            }

            // Place each connector at the largest coordinate of its top nodes.
            for (int i = 0; i < this.connectorCount; i++) {
                final int node = segmentIndex[this.nodeCount + i];
                NodeAlignmentGroup seg = this.groups[i];
                // Each connector group needs at least one top node, or get(0) throws.
                double coding = this.coords[((Integer) nodeIndexMap.get(seg.getTopNodes().get(0))).intValue()];
                Iterator itr = seg.getTopNodes().iterator();
                while (itr.hasNext()) {
                    coding = Math.max(coding, this.coords[((Integer) nodeIndexMap.get(itr.next())).intValue()]);
                }
                coord[node] = coding;
                size[node] = 1;
            }

            // Bend elements are singleton segments.
            for (int i = 0; i < this.bendCount; i++) {
                int node = segmentIndex[this.nodeCount + this.connectorCount + 2 * i];
                coord[node] = 0.0;
                size[node] = 1;
                // node + 1 is the segment of the right element. Every element from nodeCount on is
                // its own representative, so those elements get consecutive segment indices.
                coord[node + 1] = 0.0;
                size[node + 1] = 1;
            }

            for (int i = this.nodeCount + this.connectorCount + 2 * this.bendCount; i < elementCount; i++) {
                final int node = segmentIndex[i];
                coord[node] = 0.0;
                size[node] = 1;
            }
        }
        ConstraintGraph2 system = new ConstraintGraph2(index);
        {
            // Divide by number of nodes to get the average
            // positions of the segments.
            for (int i = 0; i < index; i++) {
                // size is never zero. Each node segment counts at least its root, and every other
                // element was given size 1.
                coord[i] /= (double) size[i];
                system.setPosition(segment[i], coord[i]);
            }

            // Separation constraints can be added between segments only.
            Map weight = new HashMap<>();
            List precedingScheme = new LinkedList<>();

            // Add constraints incurred by connector groups.
            for (int i = 0; i < this.connectorCount; i++) {
                final int connector = this.nodeCount + i;
                NodeAlignmentGroup alignment = this.groups[i];

                Iterator iterator = alignment.getTopNodes().iterator();
                while (iterator.hasNext()) {
                    int n2i = ((Integer) nodeIndexMap.get(iterator.next())).intValue();
                    TSEdge e = constraints.addEdge(
                            segment[segmentIndex[n2i]], segment[segmentIndex[connector]]);
                    // Constraint lengths are measured between segment positions, so the node's
                    // offset from its representative is folded into the length.
                    weight.put(e, new Double(this.nodeWidths[n2i] / 2.0 + indexD[n2i]));
                    precedingScheme.add(e);
                }

                iterator = alignment.getBottomNodes().iterator();
                while (iterator.hasNext()) {
                    int n2i = ((Integer) nodeIndexMap.get(iterator.next())).intValue();
                    TSEdge e = constraints.addEdge(
                            segment[segmentIndex[connector]], segment[segmentIndex[n2i]]);
                    weight.put(e, new Double(this.nodeWidths[n2i] / 2.0 + alignment.getOffset() - indexD[n2i]));
                    precedingScheme.add(e);
                }
            }

            // Add constraints incurred by bend groups.
            double factor = 100.0;
            addLayerConstraints(system, segment, segmentIndex, constraints, weight, precedingScheme, factor, true,
                    this.nodeCount + this.connectorCount, this.nodeCount + this.connectorCount + 2 * this.bendCount);

            if (this.balanced) {
                List knobFrame = new LinkedList<>();

                // Add nodes and blocks as vertical segments.
                for (int i = 0; i < this.nodeCount; i++) {
                    // Real nodes always get their own segment. Dummy nodes get one only if they
                    // are alone in their segment; longer dummy blocks are added below as one
                    // vertical span.
                    if (i < this.realNodeCount || size[segmentIndex[i]] == 1) {
                        double margin = coord[segmentIndex[i]];
                        // The second x value holds the node index, not a coordinate, and is cast
                        // back to an int after the obstacle search. The y values are layer
                        // numbers.
                        knobFrame.add(new TSConstSegment(margin, this.layers[i], i, this.layers[i]));
                    }
                }
                for (int i = 0; i < this.blockCount; i++) {
                    int firstNode = this.blockMembers[i][0];
                    if (this.realNodeCount <= firstNode) {
                        int lastNode = this.blockMembers[i][this.blockMembers[i].length - 1];
                        double margin = coord[segmentIndex[firstNode]];
                        // The span runs from the first member's layer to the last member's layer,
                        // so members are expected in layer order.
                        knobFrame.add(new TSConstSegment(margin, this.layers[firstNode], firstNode, this.layers[lastNode]));
                    }
                }

                // Find the pairs of neighbouring segments that overlap vertically.
                Algorithm algorithm = new ObstacleGraphAlgorithm();
                ObstacleGraphSettings config = new ObstacleGraphSettings();
                config.setSegments(knobFrame);
                config.setStrict(false);
                config.setCoordinateAccessor(new CoordinateAccessor() {
                    public double getStart(Object object) {
                        // Each segment is widened by 0.1 above and below. Nodes lie on whole layer
                        // numbers, so a node in layer 3 covers 2.9 to 3.1 and one in layer 4
                        // covers 3.9 to 4.1. Nodes in the same layer then overlap, and nodes in
                        // adjacent layers never do.
                        return ((TSConstSegment) object).getY1() - 0.1;
                    }

                    public double getEnd(Object object) {
                        return ((TSConstSegment) object).getY2() + 0.1;
                    }
                });
                config.setComparator(new Comparator() {
                    public int compare(Object o1, Object o2) {
                        double d1 = ((TSConstSegment) o1).getX1();
                        double d2 = ((TSConstSegment) o2).getX1();
                        // The obstacle search orders segments by their starting x, which is the
                        // averaged segment position.
                        return signOfValue(d1 - d2);
                    }
                });
                algorithm.setInput(config);
                algorithm.execute();

                // Add a separation constraint between each such pair.
                for (TSEdge edge : (List<TSEdge>) ((ObstacleGraphResult) algorithm.getOutput()).getGraph().edges()) {
                    TSConstSegment sourceSeg = (TSConstSegment) ((ObstacleNode) edge.getSourceNode()).getObject();
                    TSConstSegment targetSeg = (TSConstSegment) ((ObstacleNode) edge.getTargetNode()).getObject();

                    // This cast recovers the node index stored as the second x value of the
                    // segment.
                    int sourceNode = (int) sourceSeg.getX2();
                    int targetNode = (int) targetSeg.getX2();
                    TSEdge e = constraints.addEdge(
                            segment[segmentIndex[sourceNode]], segment[segmentIndex[targetNode]]);
                    weight.put(e, new Double(this.minSeparation(sourceNode, targetNode) + indexD[sourceNode] - indexD[targetNode]));
                }
            } else {
                // Sort the nodes of each layer by their current coordinates.
                for (int i = 0; i < this.layerCount; i++) {
                    // This sort reorders layerOrder itself. The bend constraints above were built
                    // from the order before it.
                    this.solver.sortIndicesByKeys(layerOrder[i].length, layerOrder[i], this.coords);

                    // Add separation constraints between consecutive nodes.
                    for (int j = 0; j < layerOrder[i].length - 1; j++) {
                        final int sourceNode = layerOrder[i][j];
                        final int targetNode = layerOrder[i][j + 1];
                        TSEdge e = constraints.addEdge(
                                segment[segmentIndex[sourceNode]], segment[segmentIndex[targetNode]]);
                        weight.put(e, new Double(this.minSeparation(sourceNode, targetNode) + indexD[sourceNode] - indexD[targetNode]));
                    }
                }
            }

            // Eliminate cycles with respect to the added edges.
            FeedbackEdgeSet input = new FeedbackEdgeSet();
            // Only the connector and bend group edges are passed to the cycle breaker in
            // precedingScheme. The neighbour separation edges are not in that list.
            Algorithm algorithm = new CycleBreaker();
            input.setGraph(constraints);
            input.setEdges(precedingScheme);
            algorithm.setInput(input);
            algorithm.execute();
            List instructions = ((CycleBreakResult) algorithm.getOutput()).getEdges();

            // Add difference constraints.
            for (TSEdge e : (List<TSEdge>) instructions) {
                system.addSeparationConstraint(e.getSourceNode(),
                        e.getTargetNode(),
                        ((Double) weight.get(e)).doubleValue());
            }

            this.addStructuralConstraints(system, factor, segment, segmentIndex);
        }

        // Pull the ends of each edge pair towards each other.
        for (int i = 0; i < this.pairCount; i++) {
            final int sI = this.sourceIndices[i];
            final int tI = this.targetIndices[i];
            final int sourceNode = segmentIndex[sI];
            final int targetNode = segmentIndex[tI];

            // Do not add superfluous edges in case both ends are in the same segment.
            if (sourceNode == targetNode) {
                continue;
            }

            TSDEdge edge = this.edgeArray[i].getEdge();

            // Take the connector positions into account.
            LayeredNode sourceLayer = this.layeredGraph.getLayeredNode((TSDNode) edge.getSourceNode());
            LayeredNode targetLayer = this.layeredGraph.getLayeredNode((TSDNode) edge.getTargetNode());
            TSConnector sizeX;
            TSConnector sizeY;
            {
                // The connector of the lower-ranked end goes into sizeX, whichever end is the
                // source.
                if (sourceLayer.getRank() > targetLayer.getRank()) {
                    sizeX = edge.getTargetConnector();
                    sizeY = edge.getSourceConnector();
                } else {
                    sizeX = edge.getSourceConnector();
                    sizeY = edge.getTargetConnector();
                }
            }

            double sizeXConstruct = this.getConnectorOffset(sizeX).getX();
            double sizeYConstruct = this.getConnectorOffset(sizeY).getX();

            double weight = 1.0;
            system.addQuadraticWeight(segment[sourceNode], segment[targetNode], weight);
            // These two terms match the expansion of w·(x_t − x_s + c)², where c is the offset
            // difference below: the quadratic part is w and the linear part is 2·w·c. The constant
            // c² does not move the minimum. With w = 1 and c = 5 the linear weight is 10.
            system.addLinearWeight(segment[sourceNode], segment[targetNode],
                    weight * 2.0 * (indexD[tI] - indexD[sI] + sizeYConstruct - sizeXConstruct));
        }

        // Pull the ends of each long edge without bends towards each other.
        int ithEdge = -1;
        for (TSDEdge edge : (List<TSDEdge>) this.drawingGraph.edges()) {
            ithEdge++;
            // edgeEndpoints must be in the same order as drawingGraph.edges() iterates, since
            // ithEdge indexes it.
            int i = edgeEndpoints[ithEdge][0];
            int j = edgeEndpoints[ithEdge][1];

            // This skips edges spanning at most one layer, including those whose first endpoint
            // lies in a higher layer than the second, and edges that have bends. The span below is
            // therefore at least 2, so the division is never by zero.
            if (this.layers[j] - this.layers[i] <= 1 || !this.layeredGraph.getBends(edge).isEmpty()) {
                continue;
            }

            final int sourceNode = segmentIndex[i];
            final int targetNode = segmentIndex[j];

            // Do not add superfluous edges in case both ends are in the same segment.
            if (sourceNode == targetNode) {
                continue;
            }

            // Take the connector positions into account.
            LayeredNode sourceLayer = this.layeredGraph.getLayeredNode((TSDNode) edge.getSourceNode());
            LayeredNode targetLayer = this.layeredGraph.getLayeredNode((TSDNode) edge.getTargetNode());
            TSConnector sizeX;
            TSConnector sizeY;
            {
                if (sourceLayer.getRank() > targetLayer.getRank()) {
                    sizeX = edge.getTargetConnector();
                    sizeY = edge.getSourceConnector();
                } else {
                    sizeX = edge.getSourceConnector();
                    sizeY = edge.getTargetConnector();
                }
            }

            double sizeXConstruct = this.getConnectorOffset(sizeX).getX();
            double sizeYConstruct = this.getConnectorOffset(sizeY).getX();

            // Edge weight is based on the layer span.
            double weight = 1.0 / (this.layers[j] - this.layers[i])
                    / (this.layers[j] - this.layers[i]);

            system.addQuadraticWeight(segment[sourceNode], segment[targetNode], weight);
            system.addLinearWeight(segment[sourceNode], segment[targetNode],
                    weight * 2.0 * (indexD[j] - indexD[i] + sizeYConstruct - sizeXConstruct));
        }

        // Scale the weights relative to the separation.
        system.scaleWeights(this.separation / 100.0);
        {
            // Solve the system.
            Algorithm solver = new ConstraintSolver();
            solver.setInput(system);
            solver.execute();
            ConstraintSolution solution = (ConstraintSolution) solver.getOutput();

            // Retrieve solution positions from segments back into coordinates.
            for (int i = 0; i < index; i++) {
                coord[i] = solution.getPosition(segment[i]);
            }

            // Set the coordinates of all regular nodes.
            for (int i = 0; i < this.nodeCount; i++) {
                this.coords[i] = coord[segmentIndex[i]] + indexD[i];
            }

            // Set the coordinates of the bend elements.
            this.extraOffsets = new double[elementCount - this.nodeCount - this.connectorCount];
            for (int i = this.nodeCount + this.connectorCount; i < elementCount; i++) {
                this.extraOffsets[i - this.nodeCount - this.connectorCount] = coord[segmentIndex[i]];
            }
        }

        // Shift the coordinates so that the leftmost node lies at the separation distance.
        double minX = Double.MAX_VALUE;
        for (int i = 0; i < this.nodeCount; i++) {
            minX = Math.min(minX, this.coords[i]);
        }
        for (int i = 0; i < this.nodeCount; i++) {
            // Example: minX = -35 and separation 20 move every node by +55, putting the leftmost
            // node at 20.
            this.coords[i] -= minX - this.separation;
        }
    }

    /**
     * Returns the minimum allowed distance between the specified nodes.
     *
     * @param sourceNode Source node.
     * @param targetNode Target node.
     * @return Minimum allowed distance between the nodes.
     */
    private double minSeparation(int sourceNode, int targetNode) {
        // Only the source node's layer decides whether the gap size applies, and a gap layer
        // ignores the node widths.
        if (this.isGapLayer(this.layers[sourceNode])) {
            return this.gapSize;
        } else {
            double w = 0.0;
            // The extra average width applies only in the first compaction pass. It is added twice
            // for two real nodes, 1.5 times for a real and a dummy node, and not at all for two
            // dummy nodes.
            if (this.compactionPass == 1) {
                w = this.averageWidth;
            }

            // Apply different estimations depending on what type of nodes are involved.
            double d;
            if (sourceNode < this.realNodeCount && targetNode < this.realNodeCount) {
                d = this.nodeSeparation(layerNodes[sourceNode].getNode(),
                        layerNodes[targetNode].getNode()) + 2.0 * w;
            } else if (this.realNodeCount <= sourceNode && targetNode < this.realNodeCount) {
                d = this.nodeSpacing(layerNodes[targetNode].getNode()) + 1.5 * w;
            } else if (sourceNode < this.realNodeCount && this.realNodeCount <= targetNode) {
                d = this.nodeSpacing(layerNodes[sourceNode].getNode()) + 1.5 * w;
            } else {
                d = this.dummySpacing();
            }

            // Example: widths 40 and 20 with d = 10 and separation 20 give 30 + max(10, 0.2) = 40.
            return (this.nodeWidths[sourceNode] + this.nodeWidths[targetNode]) / 2.0 +
                    Math.max(d, this.separation / 100.0);
        }
    }

    /**
     * Marks the nodes covered by bend groups in each layer and records for each
     * node the nearest bend group that begins before it and the nearest one that
     * ends after it in its layer.
     */
    private void computeBlocks() {
        // The flags cover the gaps between consecutive layers, hence one fewer than the layer
        // count.
        doneLayouts = new boolean[this.layeredGraph.getLayerCount() - 1];
        blockedNodes = new boolean[this.nodeCount];
        blockedGroupIds = new int[this.nodeCount];
        leftGroupIds = new int[this.nodeCount];
        rightGroupIds = new int[this.nodeCount];
        isBlockEnd = new boolean[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            blockedGroupIds[i] = -1;
            leftGroupIds[i] = -1;
            rightGroupIds[i] = -1;
            isBlockEnd[i] = false;
        }

        // First and last position of the current bend group in each layer.
        int[] first = new int[this.layerCount];
        int[] last = new int[this.layerCount];
        for (int i = 0; i < this.layerCount; i++) {
            first[i] = Integer.MAX_VALUE;
            last[i] = Integer.MIN_VALUE;
        }

        for (int i = 0; i < this.bendCount; i++) {
            if (alignmentArray[i] != null) {
                Iterator iterator = alignmentArray[i].getNodes().iterator();
                int minLayer = Integer.MAX_VALUE;
                int maxLayer = Integer.MIN_VALUE;
                while (iterator.hasNext()) {
                    Object node = iterator.next();
                    int index = ((Integer) nodeIndexMap.get(node)).intValue();

                    first[layers[index]] = Math.min(first[layers[index]], positions[index]);
                    last[layers[index]] = Math.max(last[layers[index]], positions[index]);
                    minLayer = Math.min(minLayer, layers[index]);
                    maxLayer = Math.max(maxLayer, layers[index]);
                }

                for (int level = minLayer; level <= maxLayer; level++) {
                    if (level < maxLayer) {
                        doneLayouts[level] = true;
                    }

                    // Mark the first and last node of the group in this layer.
                    isBlockEnd[layerOrder[level][first[level]]] = true;
                    isBlockEnd[layerOrder[level][last[level]]] = true;

                    // Mark nodes between.
                    for (int j = first[level]; j <= last[level]; j++) {
                        blockedNodes[layerOrder[level][j]] = true;
                        // Where groups overlap in a layer, the later group overwrites the earlier
                        // group id.
                        blockedGroupIds[layerOrder[level][j]] = i;

                        if (j == first[level]) {
                            leftGroupIds[layerOrder[level][j]] = i;
                        }
                        if (j == last[level]) {
                            rightGroupIds[layerOrder[level][j]] = i;
                        }
                    }

                    // Resetting lets the arrays hold the range of one group at a time.
                    first[level] = Integer.MAX_VALUE;
                    last[level] = Integer.MIN_VALUE;
                }
            }
        }

        for (int i = 0; i < this.layerCount; i++) {
            // Forward pass: each node gets the last group that began before it.
            int lastValue = -1;
            for (int j = 0; j < layerOrder[i].length; j++) {
                int node = layerOrder[i][j];
                int temp = leftGroupIds[node];
                // Each node takes the value carried from its left, so a group's own first node
                // does not see that group. Example: in order a, b, c with group 2 starting at b, a
                // and b get -1 and c gets 2.
                leftGroupIds[node] = lastValue;
                if (temp > -1) {
                    lastValue = temp;
                }
            }

            // Backward pass: each node gets the next group that ends after it.
            lastValue = -1;
            for (int j = layerOrder[i].length - 1; j >= 0; j--) {
                int node = layerOrder[i][j];
                int temp = rightGroupIds[node];
                rightGroupIds[node] = lastValue;
                if (temp > -1) {
                    lastValue = temp;
                }
            }
        }
    }

    /**
     * Adds the constraints of the per-layer bend elements to the constraint
     * network.
     *
     * @param conn  Constraint network.
     * @param segs  Array of segments.
     * @param flag  Segment index of each element.
     * @param gr    Underlying graph.
     * @param _w    Lengths of the constraint edges.
     * @param edges Edges list.
     * @param wgts  Base weight.
     * @param asc   Whether every layer is used; otherwise layers are divided by three.
     * @param layer Index of the first per-layer bend element.
     */
    private void addBendConstraints(ConstraintGraph2 conn, TSNode[] segs, int[] flag,
                                    TSGraph gr, Map _w, List edges, double wgts, boolean asc, int layer) {
        int _s = this.layerCount;
        if (!asc) {
            // Example: with 9 layers, layers 0 to 8 fold into groups 0 to 2.
            _s /= 3;
        }
        int[][] first = new int[bendCount][_s];
        int[][] last = new int[bendCount][_s];
        for (int i = 0; i < bendCount; i++) {
            for (int j = 0; j < _s; j++) {
                first[i][j] = -1;
                last[i][j] = -1;
            }
        }

        for (int i = 0; i < bendCount; i++) {
            if (alignmentArray[i] != null) {
                Iterator iterator = alignmentArray[i].getNodes().iterator();

                // Find range.
                int infimum = Integer.MAX_VALUE;
                int supremum = Integer.MIN_VALUE;

                while (iterator.hasNext()) {
                    Object node = iterator.next();
                    int index = ((Integer) nodeIndexMap.get(node)).intValue();
                    int layer2 = this.layers[index];

                    if (!asc) {
                        layer2 /= 3;
                    }

                    // Determine first and last position of the group in this layer.
                    if (first[i][layer2] == -1 || first[i][layer2] > positions[index]) {
                        first[i][layer2] = positions[index];
                    }
                    if (last[i][layer2] == -1 || last[i][layer2] < positions[index]) {
                        last[i][layer2] = positions[index];
                    }

                    infimum = Math.min(infimum, layer2);
                    supremum = Math.max(supremum, layer2);
                }

                for (int _z = infimum; _z <= supremum; _z++) {
                    // Each group owns 4·_s elements from layer on. The first 2·_s are a left/right
                    // pair per layer, and the next 2·_s are the middle pairs. Example: _s = 5, i =
                    // 1, _z = 2 gives left = layer + 24, right = layer + 25 and middle elements at
                    // layer + 34 and layer + 35.
                    int left = layer + 4 * _s * i + 2 * _z;
                    // first[i][_z] is -1 for a layer between infimum and supremum that holds none
                    // of the group's nodes, so every layer in that range needs one. positions must
                    // give each node's index within layerOrder of its layer.
                    int node = layerOrder[_z][first[i][_z]];
                    TSEdge e = gr.addEdge(segs[flag[left]], segs[flag[node]]);
                    _w.put(e, new Double(this.nodeWidths[node] / 2.0));
                    edges.add(e);

                    // Find the nearest real node to the left.
                    int _p = first[i][_z] - 1;
                    // Dummy nodes are skipped, so the bend element is kept off the nearest real
                    // node only.
                    while (_p >= 0 && layerOrder[_z][_p] >= this.realNodeCount) {
                        _p--;
                    }
                    if (_p >= 0) {
                        int p1 = layerOrder[_z][_p];
                        TSEdge ne = gr.addEdge(segs[flag[p1]], segs[flag[left]]);
                        _w.put(ne, new Double(this.nodeWidths[p1] / 2.0));
                        edges.add(ne);
                    }

                    int right = layer + 4 * _s * i + 2 * _z + 1;
                    node = layerOrder[_z][last[i][_z]];
                    TSEdge fe = gr.addEdge(segs[flag[node]], segs[flag[right]]);
                    _w.put(fe, new Double(this.nodeWidths[node] / 2.0));
                    edges.add(fe);

                    // Find the nearest real node to the right.
                    int pp = last[i][_z] + 1;
                    while (pp < layerOrder[_z].length && layerOrder[_z][pp] >= this.realNodeCount) {
                        pp++;
                    }
                    if (pp < layerOrder[_z].length) {
                        int p2 = layerOrder[_z][pp];
                        TSEdge ne = gr.addEdge(segs[flag[right]], segs[flag[p2]]);
                        _w.put(ne, new Double(this.nodeWidths[p2] / 2.0));
                        edges.add(ne);
                    }
                }

                // Example: base weight 100 and 16 pairs give wEps = 400.
                double wEps = wgts * Math.sqrt(this.pairCount);
                // Only inner layers get a middle pair, because the pull needs a neighbour layer on
                // both sides.
                for (int _z = infimum + 1; _z < supremum; _z++) {
                    int left = layer + 4 * i * _s + 2 * (_z - 1);
                    int mid = layer + 4 * i * _s + 2 * _s + 2 * _z;
                    int right = layer + 4 * i * _s + 2 * (_z + 1);

                    // Pull the middle element towards the average of its neighbours.
                    conn.addSquareTerm(segs[flag[mid]], wEps);
                    conn.addCrossTerm(segs[flag[mid]], segs[flag[left]], -wEps);
                    conn.addCrossTerm(segs[flag[mid]], segs[flag[right]], -wEps);
                    conn.addSquareTerm(segs[flag[left]], wEps / 4.0);
                    conn.addSquareTerm(segs[flag[right]], wEps / 4.0);
                    conn.addCrossTerm(segs[flag[left]], segs[flag[right]], wEps / 2.0);

                    // The same for the right-hand elements.
                    left++;
                    mid++;
                    right++;
                    conn.addSquareTerm(segs[flag[mid]], wEps);
                    conn.addCrossTerm(segs[flag[mid]], segs[flag[left]], -wEps);
                    conn.addCrossTerm(segs[flag[mid]], segs[flag[right]], -wEps);
                    conn.addSquareTerm(segs[flag[left]], wEps / 4.0);
                    conn.addSquareTerm(segs[flag[right]], wEps / 4.0);
                    conn.addCrossTerm(segs[flag[left]], segs[flag[right]], wEps / 2.0);
                }

                // Zero-length edges from the left elements to the middle elements.
                for (int _z = infimum + 1; _z < supremum; _z++) {
                    // Zero length keeps each middle element at or right of its left element in
                    // that layer. The next loop keeps it at or left of its right element.
                    TSEdge edge = gr.addEdge(
                            segs[flag[layer + 4 * i * _s + 2 * _z]],
                            segs[flag[layer + 4 * i * _s + 2 * _s + 2 * _z]]);
                    _w.put(edge, new Double(0));
                    edges.add(edge);
                }

                // Zero-length edges from the middle elements to the right elements.
                for (int _z = infimum + 1; _z < supremum; _z++) {
                    TSEdge edge = gr.addEdge(
                            segs[flag[layer + 4 * i * _s + 2 * _s + 2 * _z + 1]],
                            segs[flag[layer + 4 * i * _s + 2 * _z + 1]]);
                    _w.put(edge, new Double(0));
                    edges.add(edge);
                }
            }
        }
    }

    /**
     * Adds the constraints of the bend groups to the constraint network.
     *
     * @param conn     Constraint network.
     * @param rings    Array of segments.
     * @param flag     Segment index of each element.
     * @param graph    Underlying graph.
     * @param map      Lengths of the constraint edges.
     * @param edges    Edges list.
     * @param weight   Base weight.
     * @param descend  Whether every layer is used.
     * @param segStart Index of the first bend group element.
     * @param segEnd   Index of the first per-layer bend element.
     */
    private void addLayerConstraints(ConstraintGraph2 conn, TSNode[] rings, int[] flag, TSGraph graph, Map map, List edges, double weight, boolean descend, int segStart, int segEnd) {
        for (int i = 0; i < this.bendCount; i++) {
            int left = segStart + 2 * i;

            // Without a bend group all nodes are enclosed.
            NodeGroup alignment = this.alignmentArray[i];
            List nodes;
            double correctionTerm;
            if (alignment == null) {
                nodes = layeredGraph.nodes();
                correctionTerm = 1.0;
            } else {
                nodes = alignment.getNodes();
                // Example: a group of 4 nodes is pulled together with a quarter of a sixteenth,
                // 1/16 of the base weight.
                correctionTerm = 1.0 / nodes.size() / nodes.size();
            }

            // Keep each node between the two elements of the group.
            Iterator iterator = nodes.iterator();
            while (iterator.hasNext()) {
                Object node = iterator.next();
                // Every node of the group must be a key in nodeIndexMap, or the unboxing throws.
                int index = ((Integer) nodeIndexMap.get(node)).intValue();

                TSEdge sourceEdge = graph.addEdge(rings[flag[left]], rings[flag[index]]);
                map.put(sourceEdge, new Double(this.nodeWidths[index] / 2.0));
                edges.add(sourceEdge);

                TSEdge targetEdge = graph.addEdge(rings[flag[index]], rings[flag[left + 1]]);
                map.put(targetEdge, new Double(this.nodeWidths[index] / 2.0));
                edges.add(targetEdge);
            }

            // The group's two elements are drawn towards each other, which narrows the group
            // around its nodes.
            conn.addQuadraticWeight(rings[flag[left]], rings[flag[left + 1]], weight * correctionTerm);
        }

        this.addBendConstraints(conn, rings, flag, graph, map, edges, weight, descend, segEnd);
    }

    /**
     * Computes the alignment direction of each real node unless the layout is
     * balanced. The array is created in the first pass.
     *
     * @param k Index of the current pass.
     */
    private void computeAlignment(int k) {
        if (k == 1) {
            // The array is created only in pass 1, so later passes expect it to exist already.
            alignmentDirections = new int[nodeCount];
        }

        // In balanced mode the array keeps its zero entries.
        if (balanced) {
            return;
        }

        for (int i = 0; i < realNodeCount; i++) {
            alignmentDirections[i] = alignmentDirection(i, k);
        }
    }
}
