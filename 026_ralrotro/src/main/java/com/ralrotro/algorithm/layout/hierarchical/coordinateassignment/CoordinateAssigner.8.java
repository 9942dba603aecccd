package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.graph.TSNode;
import java.util.Iterator;
import java.util.Map;

// Assigns horizontal coordinates to the nodes of a layered drawing.
public class CoordinateAssigner extends LayeredLayoutAlgorithm {

    private IndexedSorter layoutUtil;

    /**
     * Main graph.
     */
    private TSDGraph graph;

    private LayeredGraph layeredGraph;

    private ConstraintSolverWrapper layerInfo;

    private int iterations;

    private int nodeCount;

    private int edgeCount;

    /**
     * Index 0 contains the start node id of an edge; index 1 contains the end node id.
     */
    private int[][] edgeEndpoints;

    private int chainCount;

    private LayerRecord[] chains;

    private int chainCount2;

    private NodeBucket[] blocks2;

    /**
     * Node --> node id mappings.
     */
    private Map nodeIndex;

    private int dummyBase;

    private int connectionCount;

    private double[] centers;

    private double[] nodeWidths;

    private int[] edgeSource;

    private int[] edgeTarget;

    private boolean[] edgeSkipped;

    private int[] layerIndex;

    private int blockCount;

    private int[][] blocks;

    private double[] blockOffsets;

    private int[][] inSegments;

    private int[][] inNeighbors;

    private boolean[] blockFlags;

    private int[] blockRoots;

    private int[] blockAlign;

    private int[] leftMedians;

    private int[] lowerNeighbor;

    private int layerCount;

    private int[][] crossingCounts;

    private int[] leftAnchor;

    private int[] finalPositions;

    private double[] layerCenter;

    private int totalNodeCount;

    private double[] coordinates;

    private int[][] layerNodeLists;

    /**
     * Splits the blocks into segments, selects the edges that may be aligned
     * and stores for each node the first node of its aligned component.
     *
     * @param roots receives the root of every node
     */
    private void computeAlignmentRoots(int[] roots) {
        // One slot per connection is reserved for the candidate edges added when iterations is 1.
        int segmentCount = this.connectionCount;
        int dummyCount = 0;
        for (int block = 0; block < blockCount; block++) {
            int[] blockNodes = blocks[block];
            int firstLayer = layerIndex[blockNodes[0]];
            // Real layers are every third layer index, so the layer distance over 3 is the number
            // of segments. A block of 2 nodes from layer 0 to 9 gives 3 segments and 2 dummies
            // (layers 3 and 6).
            int span = (layerIndex[blockNodes[blockNodes.length - 1]] - firstLayer) / 3;
            segmentCount += span;
            dummyCount += span + 1 - blockNodes.length;
        }
        int[] sources = new int[segmentCount];
        int[] targets = new int[segmentCount];
        int[] segmentEdges = new int[segmentCount];
        int count = 0;
        double[] dummyCoordinates = new double[dummyCount];
        int[] dummyLayers = new int[dummyCount];
        int dummyIndex = 0;
        for (int block = 0; block < blockCount; block++) {
            // All dummies of a block take the centre of its first node, so split segments are
            // vertical when crossings are counted.
            double coordinate = centers[blocks[block][0]];
            for (int k = 0; k < blocks[block].length - 1; k++) {
                int start = blocks[block][k];
                int end = blocks[block][k + 1];
                int startLayer = layerIndex[start];
                int endLayer = layerIndex[end];
                sources[count] = start;
                // split the segment at every layer it passes
                for (int layer = startLayer + 3; layer < endLayer; layer += 3) {
                    dummyCoordinates[dummyIndex] = coordinate;
                    dummyLayers[dummyIndex] = layer;
                    // Dummies are numbered from dummyBase. The dummy ends one segment and starts
                    // the next, so the chain stays connected.
                    targets[count] = this.dummyBase + dummyIndex;
                    segmentEdges[count] = -1;
                    count++;
                    sources[count] = this.dummyBase + dummyIndex;
                    dummyIndex++;
                }
                targets[count] = end;
                segmentEdges[count] = -1;
                count++;
            }
        }
        // Entries below this index are block segments with segmentEdges -1. Every later filter
        // starts here so it never reads edgeSource[-1].
        int blockSegmentCount = count;
        if (iterations == 1) {
            for (int edge = 0; edge < this.connectionCount; edge++) {
                if (!blockFlags[edge]) {
                    int source = edgeSource[edge];
                    int target = edgeTarget[edge];
                    if (source != target) {
                        boolean covered = false;
                        for (int block = 0; !covered && block < blockCount; block++) {
                            int[] blockNodes = blocks[block];
                            int first = blockNodes[0];
                            int last = blockNodes[blockNodes.length - 1];
                            int firstLayer = layerIndex[first];
                            int lastLayer = layerIndex[last];
                            // An edge is covered if it starts at a block's first node with its
                            // target no lower than the block's last layer. It is also covered if
                            // it ends at the block's last node, or touches an interior block node.
                            if (source == first && layerIndex[target] <= lastLayer || target == last && firstLayer <= layerIndex[target]) {
                                covered = true;
                            } else {
                                for (int k = 1; !covered && k < blockNodes.length - 1; k++) {
                                    if (source == blockNodes[k] || target == blockNodes[k]) {
                                        covered = true;
                                    }
                                }
                            }
                        }
                        if (!covered && isAlignmentCandidate(source, target) && blockOffsets[source] == 0.0 && blockOffsets[target] == 0.0) {
                            sources[count] = source;
                            targets[count] = target;
                            segmentEdges[count] = edge;
                            count++;
                        }
                    }
                }
            }
        }
        int[] crossings = new int[count];
        computeSegmentCrossings(count, sources, targets, dummyCoordinates, dummyLayers, crossings);
        // keep the candidates without crossings whose end nodes are still median partners
        int kept = blockSegmentCount;
        for (int k = kept; k < count; k++) {
            int source = edgeSource[segmentEdges[k]];
            int target = edgeTarget[segmentEdges[k]];
            if (crossings[k] == 0 && source == leftMedians[target] && target == lowerNeighbor[source] && blockOffsets[source] == 0.0 && blockOffsets[target] == 0.0) {
                sources[kept] = sources[k];
                targets[kept] = targets[k];
                segmentEdges[kept] = segmentEdges[k];
                blockFlags[segmentEdges[k]] = true;
                kept++;
            }
        }
        int candidateEnd = kept;
        int retained = blockSegmentCount;
        for (int k = retained; k < candidateEnd; k++) {
            int source = edgeSource[segmentEdges[k]];
            int target = edgeTarget[segmentEdges[k]];
            // A candidate whose two ends are both at or above nodeCount is unflagged and dropped
            // when neither flag read through blockRoots and blockAlign is set.
            if (nodeCount <= source && nodeCount <= target && !blockFlags[blockRoots[source]] && !blockFlags[blockAlign[target]]) {
                blockFlags[segmentEdges[k]] = false;
            } else {
                sources[retained] = sources[k];
                targets[retained] = targets[k];
                segmentEdges[retained] = segmentEdges[k];
                retained++;
            }
        }
        int retainedEnd = retained;
        int[] components = new int[this.dummyBase + dummyIndex];
        int componentCount = ConnectedComponents.compute(this.dummyBase + dummyIndex, retainedEnd, sources, targets, components);
        // Real nodes keep their connected component. Each bucket, at id dummyBase + bucket, gets a
        // fresh group after the last component.
        int[] groupOf = new int[this.dummyBase + chainCount2];
        for (int node = 0; node < this.dummyBase; node++) {
            groupOf[node] = components[node];
        }
        int groupCount = componentCount;
        for (int bucketNode = this.dummyBase; bucketNode < this.dummyBase + chainCount2; bucketNode++) {
            groupOf[bucketNode] = groupCount++;
        }
        // Sorting each layer by centre makes consecutive entries the left-to-right order used as
        // order constraints below.
        for (int layer = 0; layer < layerCount / 3; layer++) {
            this.layoutUtil.sortIntsByDoubleKeys(crossingCounts[layer].length, crossingCounts[layer], centers);
        }
        // order constraints between the groups, used to detect cycles
        int orderEdgeCount = 0;
        for (int layer = 0; layer < layerCount / 3; layer++) {
            // Math.max keeps an empty layer from contributing -1.
            orderEdgeCount += Math.max(crossingCounts[layer].length - 1, 0);
        }
        for (int bucket = 0; bucket < chainCount2; bucket++) {
            NodeBucket nodeBucket = blocks2[bucket];
            orderEdgeCount += nodeBucket.getTopNodes().size() + nodeBucket.getBottomNodes().size();
        }
        int[] orderSources = new int[orderEdgeCount];
        int[] orderTargets = new int[orderEdgeCount];
        int orderIndex = 0;
        for (int layer = 0; layer < layerCount / 3; layer++) {
            for (int k = 0; k < crossingCounts[layer].length - 1; k++) {
                orderSources[orderIndex] = groupOf[crossingCounts[layer][k]];
                orderTargets[orderIndex++] = groupOf[crossingCounts[layer][k + 1]];
            }
        }
        // Top nodes must precede their bucket and the bucket must precede its bottom nodes.
        for (int bucket = 0; bucket < chainCount2; bucket++) {
            NodeBucket nodeBucket = blocks2[bucket];
            Iterator iterator = nodeBucket.getTopNodes().iterator();
            while (iterator.hasNext()) {
                orderSources[orderIndex] = groupOf[((Integer) nodeIndex.get(iterator.next())).intValue()];
                orderTargets[orderIndex++] = groupOf[this.dummyBase + bucket];
            }
            Iterator bottomIterator = nodeBucket.getBottomNodes().iterator();
            while (bottomIterator.hasNext()) {
                int node = (Integer) nodeIndex.get(bottomIterator.next());
                orderSources[orderIndex] = groupOf[this.dummyBase + bucket];
                orderTargets[orderIndex++] = groupOf[node];
            }
        }
        int[] strongComponents = new int[groupCount];
        // A strongly connected component with more than one group means the order constraints plus
        // these alignments form a cycle.
        int strongCount = new StronglyConnectedComponents().compute(groupCount, orderEdgeCount, orderSources, orderTargets, strongComponents);
        int[] componentSizes = new int[strongCount];
        for (int component = 0; component < strongCount; component++) {
            componentSizes[component] = 0;
        }
        for (int group = 0; group < groupCount; group++) {
            componentSizes[strongComponents[group]]++;
        }
        // drop the alignments that would close a cycle
        int accepted = blockSegmentCount;
        for (int k = accepted; k < retainedEnd; k++) {
            int edge = segmentEdges[k];
            int source = edgeSource[edge];
            int target = edgeTarget[edge];
            int sourceGroup = groupOf[source];
            int targetGroup = groupOf[target];
            // An alignment survives only if its edge is not skipped and it does not sit inside a
            // cyclic component. A rejected alignment is unflagged.
            if (!edgeSkipped[edge] && (sourceGroup != targetGroup || componentSizes[strongComponents[sourceGroup]] <= 1)) {
                sources[accepted] = sources[k];
                targets[accepted] = targets[k];
                segmentEdges[accepted] = edge;
                accepted++;
            } else {
                blockFlags[edge] = false;
            }
        }
        // Components are recomputed from the accepted segments only.
        int finalCount = ConnectedComponents.compute(this.dummyBase + dummyIndex, accepted, sources, targets, components);
        int[] sizes = new int[finalCount];
        int[][] members = new int[finalCount][];
        for (int component = 0; component < finalCount; component++) {
            sizes[component] = 0;
        }
        for (int node = 0; node < this.dummyBase; node++) {
            sizes[components[node]]++;
        }
        for (int component = 0; component < finalCount; component++) {
            members[component] = new int[sizes[component]];
        }
        for (int component = 0; component < finalCount; component++) {
            sizes[component] = 0;
        }
        // Nodes are visited in ascending id, so member 0 and thus every root is the lowest node id
        // of its component. Only ids below dummyBase receive a root.
        for (int node = 0; node < this.dummyBase; node++) {
            members[components[node]][sizes[components[node]]++] = node;
        }
        for (int node = 0; node < this.dummyBase; node++) {
            roots[node] = members[components[node]][0];
        }
    }

    private boolean isAlignmentCandidate(int source, int target) {
        // Accepts a pair only if its horizontal gap is under 1.5 times its vertical gap, e.g. 30
        // over 40 gives 0.75. Nodes on the same layer give an infinite or NaN ratio and are always
        // rejected.
        return Math.abs((centers[source] - centers[target]) / (layerCenter[layerIndex[source]] - layerCenter[layerIndex[target]])) < 1.5 && (source == leftMedians[target] || target == lowerNeighbor[source]);
    }

    /**
     * Computes per segment the result of the crossing counter, layer by layer.
     */
    private void computeSegmentCrossings(int count, int[] sources, int[] targets, double[] dummyCoordinates, int[] dummyLayers, int[] crossings) {
        int[][] segmentsByLayer = new int[layerCount][];
        groupSegmentsByLayer(count, sources, targets, dummyLayers, segmentsByLayer);
        SegmentCrossingCounter counter = new SegmentCrossingCounter();
        double[] startCoordinates = new double[count];
        double[] endCoordinates = new double[count];
        int[] layerCrossings = new int[count];
        for (int layer = 0; layer < layerCount; layer++) {
            for (int k = 0; k < segmentsByLayer[layer].length; k++) {
                // startCoordinates and endCoordinates are indexed by position within the layer and
                // reused for every layer. Only the first segmentsByLayer[layer].length entries are
                // meaningful.
                int source = sources[segmentsByLayer[layer][k]];
                int target = targets[segmentsByLayer[layer][k]];
                // Ids from dummyBase upward are split-segment dummies and take their coordinate
                // from dummyCoordinates.
                if (source < dummyBase) {
                    startCoordinates[k] = centers[source];
                } else {
                    startCoordinates[k] = dummyCoordinates[source - dummyBase];
                }
                if (target < dummyBase) {
                    endCoordinates[k] = centers[target];
                } else {
                    endCoordinates[k] = dummyCoordinates[target - dummyBase];
                }
            }
            counter.countCrossings(segmentsByLayer[layer].length, startCoordinates, endCoordinates, layerCrossings);
            for (int k = 0; k < segmentsByLayer[layer].length; k++) {
                crossings[segmentsByLayer[layer][k]] = layerCrossings[k];
            }
        }
    }

    private void assignCoordinates() {
        int[] groups = new int[totalNodeCount];
        placeGroups(computeNodeGroups(groups), groups);
    }

    /**
     * Groups the nodes that have to share one horizontal offset.
     *
     * @param groups receives the group of every node
     * @return the number of groups
     */
    private int computeNodeGroups(int[] groups) {
        // Each connection becomes three links, source to firstBend to secondBend to target. Each
        // chain of n nodes adds n - 1 links.
        int linkCount = 3 * connectionCount;
        for (int chain = 0; chain < chainCount; chain++) {
            linkCount += chains[chain].getNodes().size() - 1;
        }
        for (int edge = 0; edge < edgeCount; edge++) {
            int source = edgeEndpoints[edge][0];
            int target = edgeEndpoints[edge][1];
            if (layerIndex[source] != layerIndex[target]) {
                int sourcePosition = 0;
                int targetPosition = 0;
                // Merge walk over two ascending lists. Every bucket id common to both adds two
                // links. The filling loop below must repeat this walk exactly, or the arrays
                // overflow or stay short.
                while (sourcePosition < inSegments[source].length && targetPosition < inNeighbors[target].length) {
                    int sourceBucket = inSegments[source][sourcePosition];
                    int targetBucket = inNeighbors[target][targetPosition];
                    if (sourceBucket < targetBucket) {
                        sourcePosition++;
                        continue;
                    }
                    if (targetBucket < sourceBucket) {
                        targetPosition++;
                        continue;
                    }
                    linkCount += 2;
                    sourcePosition++;
                    targetPosition++;
                }
            }
        }
        int[] linkSources = new int[linkCount];
        int[] linkTargets = new int[linkCount];
        int link = 0;
        for (int edge = 0; edge < connectionCount; edge++) {
            int source = edgeSource[edge];
            // Bend nodes occupy two ids per connection: edge 5 uses dummyBase + 10 and dummyBase +
            // 11.
            int firstBend = dummyBase + 2 * edge;
            int secondBend = firstBend + 1;
            int target = edgeTarget[edge];
            linkSources[link] = source;
            linkTargets[link++] = firstBend;
            linkSources[link] = firstBend;
            linkTargets[link++] = secondBend;
            linkSources[link] = secondBend;
            linkTargets[link++] = target;
        }
        for (int chain = 0; chain < chainCount; chain++) {
            LayerRecord record = chains[chain];
            TSNode[] nodes = new TSNode[record.getNodes().size()];
            record.getNodes().toArray(nodes);
            for (int k = 0; k < nodes.length - 1; k++) {
                linkSources[link] = (Integer) nodeIndex.get(nodes[k]);
                linkTargets[link++] = (Integer) nodeIndex.get(nodes[k + 1]);
            }
        }
        // end nodes of an edge that share a bucket are linked to that bucket's node
        for (int edge = 0; edge < edgeCount; edge++) {
            int source = edgeEndpoints[edge][0];
            int target = edgeEndpoints[edge][1];
            if (layerIndex[source] != layerIndex[target]) {
                int sourcePosition = 0;
                int targetPosition = 0;
                while (sourcePosition < inSegments[source].length && targetPosition < inNeighbors[target].length) {
                    int sourceBucket = inSegments[source][sourcePosition];
                    int targetBucket = inNeighbors[target][targetPosition];
                    if (sourceBucket < targetBucket) {
                        sourcePosition++;
                        continue;
                    }
                    if (targetBucket < sourceBucket) {
                        targetPosition++;
                        continue;
                    }
                    // Bucket nodes are the last chainCount2 ids below totalNodeCount.
                    int bucketNode = totalNodeCount - chainCount2 + sourceBucket;
                    linkSources[link] = source;
                    linkTargets[link++] = bucketNode;
                    linkSources[link] = target;
                    linkTargets[link++] = bucketNode;
                    sourcePosition++;
                    targetPosition++;
                }
            }
        }
        return ConnectedComponents.compute(totalNodeCount, link, linkSources, linkTargets, groups);
    }

    /**
     * Places the node groups by a longest path pass from the left followed by
     * one from the right, and then moves every node by its group's offset.
     */
    private void placeGroups(int groupCount, int[] groups) {
        // Array size is an upper bound on what collectSeparationConstraints writes: neighbours
        // within a layer, the anchor constraints, and one per top or bottom node of each bucket.
        int capacity = totalNodeCount + 4 * connectionCount;
        for (int bucket = 0; bucket < chainCount2; bucket++) {
            capacity += blocks2[bucket].getTopNodes().size() + blocks2[bucket].getBottomNodes().size();
        }
        int[] sources = new int[capacity];
        int[] targets = new int[capacity];
        double[] distances = new double[capacity];
        int constraintCount = collectSeparationConstraints(groups, sources, targets, distances);
        // Groups on a cycle of constraints are merged and renumbered, so those constraints fall
        // inside one group and are dropped below. This leaves an acyclic group graph, so both
        // queue passes reach every group.
        int classCount = mergeCyclicGroups(groupCount, groups, constraintCount, sources, targets);
        int kept = 0;
        for (int k = 0; k < constraintCount; k++) {
            int source = sources[k];
            int target = targets[k];
            if (groups[source] != groups[target]) {
                sources[kept] = source;
                targets[kept] = target;
                distances[kept++] = distances[k];
            }
        }
        int keptCount = kept;
        int[] representatives = new int[classCount];
        // Each group is represented by its highest-id node. The second loop overrides that with
        // its highest-id node below nodeCount whenever the group has one.
        for (int node = 0; node < totalNodeCount; node++) {
            representatives[groups[node]] = node;
        }
        for (int node = 0; node < nodeCount; node++) {
            representatives[groups[node]] = node;
        }
        // coordinates become relative to the representative of each group
        for (int node = 0; node < totalNodeCount; node++) {
            int representative = representatives[groups[node]];
            if (node != representative) {
                coordinates[node] -= coordinates[representative];
            }
        }
        for (int group = 0; group < classCount; group++) {
            coordinates[representatives[group]] = 0.0;
        }
        // Each constraint x[target] >= x[source] + d becomes a constraint between group
        // representatives with the node offsets folded in. For example, d = 20, source offset 5
        // and target offset -3 give rep[target] >= rep[source] + 28.
        for (int k = 0; k < keptCount; k++) {
            int source = sources[k];
            int target = targets[k];
            sources[k] = groups[source];
            targets[k] = groups[target];
            distances[k] += coordinates[source] - coordinates[target];
        }
        int[][] incoming = new int[classCount][];
        int[][] outgoing = new int[classCount][];
        int[] degrees = new int[classCount];
        for (int group = 0; group < classCount; group++) {
            degrees[group] = 0;
        }
        for (int k = 0; k < keptCount; k++) {
            degrees[targets[k]]++;
        }
        for (int group = 0; group < classCount; group++) {
            incoming[group] = new int[degrees[group]];
            degrees[group] = 0;
        }
        for (int k = 0; k < keptCount; k++) {
            incoming[targets[k]][degrees[targets[k]]++] = k;
        }
        for (int group = 0; group < classCount; group++) {
            degrees[group] = 0;
        }
        for (int k = 0; k < keptCount; k++) {
            degrees[sources[k]]++;
        }
        for (int group = 0; group < classCount; group++) {
            outgoing[group] = new int[degrees[group]];
            degrees[group] = 0;
        }
        for (int k = 0; k < keptCount; k++) {
            outgoing[sources[k]][degrees[sources[k]]++] = k;
        }
        int[] queue = new int[classCount];
        int head = 0;
        int tail = 0;
        // Forward longest-path pass in topological order. Groups with no incoming constraint stay
        // at 0. All others start at -MAX_VALUE so the first max() replaces that value with a real
        // bound.
        for (int group = 0; group < classCount; group++) {
            degrees[group] = incoming[group].length;
            if (degrees[group] == 0) {
                queue[tail++] = group;
            } else {
                coordinates[representatives[group]] = -Double.MAX_VALUE;
            }
        }
        while (head < tail) {
            int group = queue[head++];
            for (int k = 0; k < outgoing[group].length; k++) {
                int constraint = outgoing[group][k];
                int next = targets[constraint];
                if (--degrees[next] == 0) {
                    queue[tail++] = next;
                }
                coordinates[representatives[next]] = Math.max(coordinates[representatives[next]], coordinates[representatives[group]] + distances[constraint]);
            }
        }
        int backHead = 0;
        int backTail = 0;
        // Backward pass: groups with no outgoing constraint keep their forward coordinate. Every
        // other group is pushed as far right as its successors allow, starting from MAX_VALUE so
        // the first min() takes effect.
        for (int group = 0; group < classCount; group++) {
            degrees[group] = outgoing[group].length;
            if (degrees[group] == 0) {
                queue[backTail++] = group;
            } else {
                coordinates[representatives[group]] = Double.MAX_VALUE;
            }
        }
        while (backHead < backTail) {
            int group = queue[backHead++];
            for (int k = 0; k < incoming[group].length; k++) {
                int constraint = incoming[group][k];
                int previous = sources[constraint];
                if (--degrees[previous] == 0) {
                    queue[backTail++] = previous;
                }
                coordinates[representatives[previous]] = Math.min(coordinates[representatives[previous]], coordinates[representatives[group]] - distances[constraint]);
            }
        }
        // Turns the offsets back into absolute coordinates. This only works because
        // representatives still hold their group coordinate at this point.
        for (int node = 0; node < totalNodeCount; node++) {
            int representative = representatives[groups[node]];
            if (node != representative) {
                coordinates[node] += coordinates[representative];
            }
        }
    }

    /**
     * Collects the minimum distances between nodes of different groups.
     *
     * @return the number of constraints written
     */
    private int collectSeparationConstraints(int[] groups, int[] sources, int[] targets, double[] distances) {
        int count = 0;
        for (int layer = 0; layer < layerCount; layer++) {
            int[] layerNodes = layerNodeLists[layer];
            // Adjacent nodes of one layer in different groups need at least separation(left,
            // right) between them.
            for (int k = 0; k < layerNodes.length - 1; k++) {
                int left = layerNodes[k];
                int right = layerNodes[k + 1];
                if (groups[left] != groups[right]) {
                    sources[count] = left;
                    targets[count] = right;
                    distances[count++] = separation(left, right);
                }
            }
        }
        for (int layer = 0; layer < layerCount; layer++) {
            // Layers with index mod 3 equal to 0 or 2 are expected to hold only bend nodes,
            // because (node - dummyBase) / 2 recovers the connection. Mod 0 layers use the edge's
            // target and the others its source.
            if (layer % 3 != 1) {
                int[] layerNodes = layerNodeLists[layer];
                int previousGroup = -1;
                for (int k = 0; k < layerNodes.length; k++) {
                    int node = layerNodes[k];
                    int group = groups[node];
                    // Only the first node of each run of equal groups, scanning from the left,
                    // gets a left-anchor constraint. A group split into two runs gets two
                    // constraints.
                    if (group != previousGroup) {
                        previousGroup = group;
                        int neighbor;
                        if (layer % 3 == 0) {
                            neighbor = leftAnchor[edgeTarget[(node - dummyBase) / 2]];
                        } else {
                            neighbor = leftAnchor[edgeSource[(node - dummyBase) / 2]];
                        }
                        // -1 means the endpoint has no anchor on that side.
                        if (neighbor != -1 && groups[neighbor] != group) {
                            sources[count] = neighbor;
                            targets[count] = node;
                            distances[count++] = nodeWidths[neighbor] / 2.0;
                        }
                    }
                }
                int nextGroup = -1;
                // The same scan from the right adds a constraint keeping each run's last node left
                // of the endpoint's finalPositions neighbour.
                for (int k = layerNodes.length - 1; k > -1; k--) {
                    int node = layerNodes[k];
                    int group = groups[node];
                    if (group != nextGroup) {
                        nextGroup = group;
                        int neighbor;
                        if (layer % 3 == 0) {
                            neighbor = finalPositions[edgeTarget[(node - dummyBase) / 2]];
                        } else {
                            neighbor = finalPositions[edgeSource[(node - dummyBase) / 2]];
                        }
                        if (neighbor != -1 && group != groups[neighbor]) {
                            sources[count] = node;
                            targets[count] = neighbor;
                            distances[count++] = nodeWidths[neighbor] / 2.0;
                        }
                    }
                }
            }
        }
        for (int bucket = 0; bucket < chainCount2; bucket++) {
            int bucketNode = totalNodeCount - chainCount2 + bucket;
            int bucketGroup = groups[bucketNode];
            NodeBucket nodeBucket = blocks2[bucket];
            Iterator iterator = nodeBucket.getTopNodes().iterator();
            while (iterator.hasNext()) {
                int node = (Integer) nodeIndex.get(iterator.next());
                if (groups[node] != bucketGroup) {
                    sources[count] = node;
                    targets[count] = bucketNode;
                    distances[count++] = nodeWidths[node] / 2.0;
                }
            }
            Iterator bottomIterator = nodeBucket.getBottomNodes().iterator();
            while (bottomIterator.hasNext()) {
                int node = (Integer) nodeIndex.get(bottomIterator.next());
                if (groups[node] != bucketGroup) {
                    sources[count] = bucketNode;
                    targets[count] = node;
                    // Bottom nodes must also keep the bucket's weight as extra distance below the
                    // bucket node.
                    distances[count++] = nodeWidths[node] / 2.0 + nodeBucket.getWeight();
                }
            }
        }
        return count;
    }

    /**
     * Merges the groups that lie on a cycle of constraints.
     *
     * @return the number of groups after merging
     */
    private int mergeCyclicGroups(int groupCount, int[] groups, int constraintCount, int[] sources, int[] targets) {
        // Constraints are lifted to group ids, and groups is then rewritten in place to the
        // strongly connected component ids. The return value is the new group count.
        int count = constraintCount;
        int[] groupSources = new int[count];
        int[] groupTargets = new int[count];
        for (int k = 0; k < count; k++) {
            groupSources[k] = groups[sources[k]];
            groupTargets[k] = groups[targets[k]];
        }
        int[] components = new int[groupCount];
        int componentCount = new StronglyConnectedComponents().compute(groupCount, count, groupSources, groupTargets, components);
        for (int node = 0; node < totalNodeCount; node++) {
            groups[node] = components[groups[node]];
        }
        return componentCount;
    }
}
