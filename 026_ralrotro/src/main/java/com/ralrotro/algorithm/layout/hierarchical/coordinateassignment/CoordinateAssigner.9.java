package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Assigns coordinates to the nodes within the layers of a layered graph.
 */
public class CoordinateAssigner extends LayeredLayoutAlgorithm {

    /** Local declaration of {@link IndexedSorter}. */
    private IndexedSorter layoutUtil;

    private TSDGraph drawingGraph;

    /** Layered graph. */
    private LayeredGraph layeredGraph;
    private ConstraintSolverWrapper solverWrapper;
    private ArrayList dummyNodes;
    /** Node spacing parameters. */
    private NodeSpacingParameters layoutConfig;
    private boolean initialized;
    private int orientation;
    private int componentCount;
    private boolean balanced;
    private double minSpacing;
    private double maxNodeWidth;
    private int iterationCount;
    private int[] nodeOrder;
    private int nodeCount;
    private double[][] nodeBounds;
    private int edgeCount;
    private int[][] edgeEndpoints;
    private int chainCount;
    private LayerRecord[] chains;
    private int chainCount2;
    private NodeBucket[] blocks2;
    /** Selects the horizontal spacing values (and node widths) when set. */
    private boolean horizontal;
    private Map nodeIndex;
    private LayeredNode[] nodes;
    private int dummyBase;
    private int connectionCount;
    private double[] centers;
    private double[] nodeWidths;
    private double[] coordinates;
    private boolean[] nodeFixed;
    private boolean[] nodePlaced;
    private boolean[] nodeVisited;
    private LayeredEdge[] layeredEdges;
    private int[] edgeSource;
    private int[] edgeTarget;
    private TSPoint[] sourcePoints;
    private TSPoint[] targetPoints;
    private TSPoint[] sourceClipPoints;
    private TSPoint[] targetClipPoints;
    private ArrayList[] sourceLists;
    private ArrayList[] targetLists;
    private boolean[] sourceFixed;
    private boolean[] targetFixed;
    private boolean[] sourceAttached;
    private boolean[] targetAttached;
    private boolean[] sourceCentered;
    private boolean[] targetCentered;
    private int[] layerIndex;
    private int blockCount;
    private int[][] blocks;
    private double[] blockOffsets;
    private int[][] inSegments;
    private int[][] inNeighbors;
    private boolean[] blockFlags;
    private int[] blockRoots;
    private int[] blockAlign;
    private int[][] classEdges;
    private int[][] classNodes;
    private int[] leftMedians;
    private int[] lowerNeighbor;
    private int[][] edgeGroupIndices;
    private double[][] bendOffsets;
    private int layerCount;
    private int[][] crossingCounts;
    private int[] positionInLevel;
    private int[] layerLeader;
    private int totalNodeCount;
    private double[] segmentCoordinates;
    private int[] groupX;
    private int[] groupY;
    private int[] nodeKinds;
    private int[][] layerNodeLists;

    /**
     * Determines the minimum spacing between the two given entries. Entries
     * below {@link #nodeCount} are real nodes, the others are dummies; the
     * spacing depends on which kind each entry is and on the node sizes.
     *
     * @param v first node
     * @param w second node
     * @return the minimum spacing between the two entries
     * @see #defaultSpacing
     * @see #alternateSpacing
     */
    private double separation(int v, int w) {
  
        // The entry lies in a marked layer.
        if (isLayerMarked(nodeKinds[v] / 3)) {
            // In a marked layer the result depends only on v: maxNodeWidth when nodeKinds[v] % 3
            // is 1, else 0. This early return skips both the hundredth-of-minSpacing floor and the
            // half widths added at the end.
            if (nodeKinds[v] % 3 == 1) {
                return maxNodeWidth;
            }
      
            return 0;
        }
  
        double delta = 0;
  
        // With exactly one component, half the default spacing is added.
        if (componentCount == 1) {
            delta = defaultSpacing() / 2;
        }
  
        double dist = 0;
        // Branch order matters. Two real nodes get delta twice, so with a default spacing of 10
        // (delta 5) they gain 10, while a real node beside a dummy gains 5.
        if(v < nodeCount && w < nodeCount){
            // Both nodes are "real" nodes.
            dist = spacingBetween(nodes[v].getDrawNode(),
                    nodes[w].getDrawNode()) + 2 * delta;
        }
        else if (nodeCount <= v && w < nodeCount){
            // Only the second node is a real node.
            dist = nodeSpacing(nodes[w].getDrawNode()) + delta;
        }
        else if (v < nodeCount && nodeCount <= w){
            // Only the first node is a real node.
            dist = nodeSpacing(nodes[v].getDrawNode()) + delta;
        }
        else if (v < dummyBase && w < dummyBase){
            // Reached only when both entries are at or above nodeCount and below dummyBase.
            if(groupX[v] == groupX[w] && groupY[v] == groupY[w]) {
                dist = alternateSpacing();
            }
            else{
                dist = defaultSpacing();
            }
        } else {
            // The offset is capped by the default spacing.
            double holeMax;
            // Reached when both entries are at or above nodeCount and at least one is at or above
            // dummyBase.
            if(this.horizontal){
                holeMax = layoutConfig.getHorizontalSpacing(0.0, 0.0);
            }else{
                holeMax = layoutConfig.getVerticalSpacing(0.0, 0.0);
            }
            // Entries of the same pair keep this full capped value. Entries at or above dummyBase
            // pair up as dummyBase + 2k and dummyBase + 2k + 1; with dummyBase 10, entries 12 and
            // 13 form one pair.
            dist = Math.min(defaultSpacing(), holeMax);

            // The entries do not belong to the same pair.
            if((v - dummyBase) / 2 != (w - dummyBase) / 2){
                int vx = groupX[v];
                int vy = groupY[v];
                int wx = groupX[w];
                int wy = groupY[w];
                // Sharing neither group coordinate halves the capped spacing. Sharing both uses
                // the capped alternate spacing, halved.
                if(vx != wx && vy != wy){
                    dist /= 2.0;
                }
                else if(vx == wx && vy == wy){
                    dist = Math.min(alternateSpacing(), holeMax)/ 2.0;
                }
                else{

                    // With exactly one coordinate shared, rx or ry stays 3 on the unshared axis,
                    // and the smaller value decides. A result of 3 or 2 halves the spacing and
                    // anything lower quarters it, so a capped spacing of 8 becomes 2 when the
                    // difference is 1.
                    int rx = 3, ry = 3;
                    if(vx == wx){
                        // groupX and groupY hold entry indices, since they are used to index
                        // nodeKinds.
                        rx = nodeKinds[v] - nodeKinds[groupX[v]];
                    }
                    if(vy == wy){
                        ry = nodeKinds[groupY[v]] - nodeKinds[v];
                    }
                    switch(Math.min(rx, ry)){
                        case 3:
                            dist /= 2;
                            break;
                        case 2:
                            dist /= 2;
                            break;
                        default:
                            dist /= 4;
                            break;
                    }
                }
            }
        }
  
        // The spacing must be at least a hundredth of minSpacing.
        dist = Math.max(dist, minSpacing / 100);
  
        // Half the width of each entry is added.
        if (v < dummyBase && w < dummyBase) {
            // Only entries below dummyBase have their widths added; widths of 20 and 40 add 30.
            dist += (nodeWidths[v] + nodeWidths[w])/2;
        }
        return dist;
    }
    
    /**
     * Returns the spacing between the two given nodes.
     *
     * @param v
     *            the first node
     * @param w
     *            the second node
     * @return the spacing between the two given nodes
     */
    private double spacingBetween(TSDNode v, TSDNode w) {

        return this.horizontal ? this.layoutConfig.getHorizontalSeparation(v,
                w) : this.layoutConfig.getVerticalSeparation(v, w);
    }

    /**
     * Returns the spacing required for the given node.
     *
     * @param node
     *            the node
     * @return the spacing for the given node
     */
    private double nodeSpacing(TSDNode node) {

        return this.horizontal ? this.layoutConfig.getHorizontalExtent(node) :
                this.layoutConfig.getVerticalExtent(node);
    }

    /**
     * Returns the default spacing. If {@link #horizontal} is set the
     * horizontal default spacing is returned, else the vertical default
     * spacing.
     *
     * @return the default spacing
     */
    private double defaultSpacing() {

        return this.horizontal ? this.layoutConfig.getHorizontalMargin() :
                this.layoutConfig.getVerticalMargin();
    }

    /**
     * Returns the alternative spacing. If {@link #horizontal} is set the
     * horizontal total margin is returned, else the vertical total margin.
     *
     * @return the alternative to default spacing
     *
     * @see #defaultSpacing()
     */
    private double alternateSpacing() {

        return this.horizontal ? this.layoutConfig.getHorizontalMarginTotal() :
                this.layoutConfig.getVerticalMarginTotal();
    }

    /**
     * Returns a quarter of the sum of the margin and total margin in the
     * direction not selected by {@link #horizontal}, at least a hundredth of
     * minSpacing.
     *
     * @return the balanced spacing
     */
    private double balancedSpacing() {
        // This uses the direction not selected by horizontal. With horizontal set, a vertical
        // total margin of 12 and a vertical margin of 4 give (12 + 4) / 4 = 4, unless minSpacing /
        // 100 is larger.
        double balance = this.horizontal ? (layoutConfig.getVerticalMarginTotal() + layoutConfig.getVerticalMargin()) / 4.0
                : (this.layoutConfig.getHorizontalMarginTotal() +
                this.layoutConfig.getHorizontalMargin()) / 4.0;
        return Math.max(balance, minSpacing / 100);
    }

    /**
     * Returns the counterpart of
     * {@link #balancedSpacing()} for the direction selected by
     * {@link #horizontal}.
     *
     * @return the counterpart of balancedSpacing()
     * @see #balancedSpacing()
     */
    private double balancedAlternateSpacing() {

        double balanceAlt = this.horizontal ? (layoutConfig.getHorizontalMarginTotal() + layoutConfig.getHorizontalMargin()) / 4.0
                : (this.layoutConfig.getVerticalMarginTotal() +
                this.layoutConfig.getVerticalMargin()) / 4.0;

        return Math.max(balanceAlt, minSpacing / 100);
    }

    /**
     * Returns whether the nodes of the given layer are all marked.
     *
     * @param l
     *            the layer
     * @return true if the layer is marked; false otherwise.
     */
    private boolean isLayerMarked(int l) {

        return allReady(this.layeredGraph.getLayer(l));
    }
    
    /**
     * Builds the alignment blocks, which are groups of nodes that should share
     * the same coordinate, together with each node's offset within its block.
     */
    private void buildAlignmentBlocks() {

        // Record, for each node, the chains that contain it.
        Map nodeToChain = new HashMap();
        for (Iterator nodes = ((TSGraph) this.layeredGraph).nodes().iterator(); nodes.hasNext();) {
            LayeredNode n = (LayeredNode) nodes.next();
            nodeToChain.put(n, new LinkedList());
        }
        // Every graph node got a list above, so each chain item must be a node of layeredGraph;
        // otherwise get returns null and the add throws.
        for (int i = 0; i < this.chainCount; i++) {
            for (Iterator nodes = this.chains[i].getItems().iterator(); nodes.hasNext();) {
                LayeredNode n = (LayeredNode) nodes.next();
                ((List) nodeToChain.get(n)).add(this.chains[i]);
            }
        }
      
        // Record for each node to which block it belongs and where in the
        // block it falls.
        Map nodeToBlock = new HashMap();
        Map nodeToShift = new HashMap();
      
        // Record for each chain through which node it is used.
        Map usedBy = new HashMap();
      
        // Prepare a queue construction; initially empty.
        LinkedList elements = new LinkedList();
      
        // Process nodes in each layer.
        this.blockCount = 0;
        for (int l = 0; l < this.layeredGraph.getLayerCount(); l++) {
            for (Iterator nodes = this.layeredGraph.getLayer(l).iterator(); nodes.hasNext();) {
                LayeredNode vNode = (LayeredNode) nodes.next();
                // V has a block if we started one with it or have since visited it.
        
                if (nodeToBlock.get(vNode) == null) {
                    // Start a new block with V
                    nodeToBlock.put(vNode, new Integer(this.blockCount));
                    nodeToShift.put(vNode, new Double(0));
          
                    // Start a fresh queue with associations to V.
                    for (Iterator chains = ((List) nodeToChain.get(vNode)).iterator(); chains
                            .hasNext();) {
                        LayerRecord ni = (LayerRecord) chains.next();
                        // The queue is processed breadth-first. A chain's reference node is the
                        // node through which it was last enqueued, and offsets of nodes reached
                        // through the chain are measured from that node's shift and extent.
                        usedBy.put(ni, vNode);
                        elements.add(ni);
                    }
          
                    // Visit all alignable nodes.
                    while (!elements.isEmpty()) {
                        LayerRecord ni = (LayerRecord) elements.removeFirst();
                        LayeredNode vNext = (LayeredNode) usedBy.get(ni);
                        double vShift = ((Double) nodeToShift.get(vNext)).doubleValue();
                        double vNextWidth = getNodeExtent(vNext);
          
                        for (Iterator wNodes = ni.getItems().iterator(); wNodes.hasNext();) {
                            LayeredNode wNode = (LayeredNode) wNodes.next();
                            // See if it has been visited already.
                            if (nodeToBlock.get(wNode) == null) {
                                double wWidth = getNodeExtent(wNode);
                                // Compute offset
                                double o = 0.0;
                                if (this.horizontal) {
                                    // The chain index sets the sign of the offset, and horizontal
                                    // flips it. For example, with horizontal set and index 1, a
                                    // node of extent 30 reached from one of extent 10 gets the
                                    // reference shift + 10. Any index other than 1 or 2 gives
                                    // offset 0.
                                    if (ni.getIndex() == 1) {
                                        o = (wWidth - vNextWidth) / 2;
                                    } else if (ni.getIndex() == 2) {
                                        o = -((wWidth - vNextWidth) / 2);
                                    }
                                } else {
                                    if (ni.getIndex() == 2) {
                                        o = (wWidth - vNextWidth) / 2;
                                    } else if (ni.getIndex() == 1) {
                                        o = -((wWidth - vNextWidth) / 2);
                                    }
                                }
                                // Only unvisited nodes are placed, so each node joins exactly one
                                // block and keeps its first computed shift.
                                nodeToBlock.put(wNode,
                                        new Integer(this.blockCount));
                                nodeToShift.put(wNode, new Double(vShift + o));
                                for (Iterator chains = ((List) nodeToChain.get(wNode))
                                        .iterator(); chains.hasNext();) {
                                    LayerRecord ni2 = (LayerRecord) chains.next();
                                    usedBy.put(ni2, wNode);
                                    elements.add(ni2);
                                }
                            }
                        }
                    }
                }
                // This runs for every node, including ones already placed in an earlier block, so
                // block numbers have gaps. After the loop, blockCount equals the number of layered
                // nodes, and the empty slots are removed by the size test below.
                this.blockCount++;
            }
        }
      
        List[] tempBlocks = new List[this.blockCount];
        for (int i = 0; i < this.blockCount; i++) {
            tempBlocks[i] = new LinkedList();
        }
        // Filling layer by layer lists each block's nodes from the first layer onward, in layer
        // iteration order.
        for (int l = 0; l < this.layeredGraph.getLayerCount(); l++) {
            for (Iterator nodes = this.layeredGraph.getLayer(l).iterator(); nodes.hasNext();) {
                LayeredNode vNode = (LayeredNode) nodes.next();
                tempBlocks[((Integer) nodeToBlock.get(vNode)).intValue()]
                                                                          .add(vNode);
            }
        }
        int actualBlkIdx = 0;
        for (int i = 0; i < this.blockCount; i++) {
            // Single-node blocks are dropped, and their nodes keep an offset of 0 in blockOffsets.
            if (tempBlocks[i].size() > 1) {
                actualBlkIdx++;
            }
        }
        this.blocks = new int[actualBlkIdx][];
        // Indexed by nodeIndex, so every node index must be below dummyBase.
        this.blockOffsets = new double[this.dummyBase];
        int countIdx = 0;
        for (int i = 0; i < this.blockCount; i++) {
            if (tempBlocks[i].size() > 1) {
                this.blocks[countIdx] = new int[tempBlocks[i].size()];
                int j = 0;
                // Walk through the nodes for this block.
                for (Iterator nodes = tempBlocks[i].iterator(); nodes.hasNext();) {
                    LayeredNode layerNode = (LayeredNode) nodes.next();
                    // Record the indexed position within the block.
                    int nodeIdx = ((Integer) this.nodeIndex.get(layerNode)).intValue();
                    this.blocks[countIdx][j++] = nodeIdx;
                    // Record the offset of this node within the block.
                    this.blockOffsets[nodeIdx] = ((Double) nodeToShift
                            .get(layerNode)).doubleValue();
                }
                countIdx++;
            }
        }
        // From here on, blockCount equals blocks.length, the number of blocks with two or more
        // nodes.
        this.blockCount = countIdx;
        this.blockFlags = new boolean[this.connectionCount];
        for (int i = 0; i < this.connectionCount; i++) {
            this.blockFlags[i] = false;
        }
    }
    
    /**
     * Returns the node's extent along the direction in which coordinates are
     * being assigned.
     * 
     * @param node
     *            node whose extent is needed
     * @return 0 for dummy nodes; otherwise the node's width if
     *         {@link #horizontal} is set, else its height
     */
    private double getNodeExtent(LayeredNode node) {

        double extent = 0;

        if (!node.isDummy()) {
            extent = node.getDrawNode().getLocalWidth();
            if (!this.horizontal) {
                extent = node.getDrawNode().getLocalHeight();
            }
        }

        return extent;
    }

    /**
     * Collects for each node the indices of the buckets that list it among
     * their top nodes and among their bottom nodes.
     */
    private void buildIncidentSegments() {

        // Allocate space for segments.
        this.inSegments = new int[dummyBase][];
        this.inNeighbors = new int[dummyBase][];
      
        // Record quantities to establish segment lists.
        int[] inDegree = new int[dummyBase];
        int[] outDegree = new int[dummyBase];
        for (int i = 0; i < dummyBase; i++) {
            inDegree[i] = 0;
            outDegree[i] = 0;
        }
        // The first pass counts so each array gets its exact size, and the second fills it, so
        // both passes must visit buckets in the same order. Bucket indices come out ascending in
        // each list, and a node listed twice in one bucket appears twice.
        for (int i = 0; i < chainCount2; i++) {
            NodeBucket b = blocks2[i];
            // Record the top nodes.
            for (Iterator nodes = b.getTopNodes().iterator(); nodes.hasNext();) {
                LayeredNode v = (LayeredNode) nodes.next();
                // Every top and bottom node must have a nodeIndex entry below dummyBase.
                inDegree[((Integer) nodeIndex.get(v)).intValue()]++;
            }
            // Record the bottom nodes.
            for (Iterator nodes = b.getBottomNodes().iterator(); nodes.hasNext();) {
                LayeredNode w = (LayeredNode) nodes.next();
                outDegree[((Integer) nodeIndex.get(w)).intValue()]++;
            }
        }
        // The inDegree and outDegree arrays are reused as fill counters.
        for (int i = 0; i < dummyBase; i++) {
            inSegments[i] = new int[inDegree[i]];
            inNeighbors[i] = new int[outDegree[i]];
            inDegree[i] = 0;
            outDegree[i] = 0;
        }
        for (int i = 0; i < chainCount2; i++) {
            NodeBucket b = blocks2[i];
            // Record the top nodes.
            for (Iterator nodes = b.getTopNodes().iterator(); nodes.hasNext();) {
                LayeredNode v = (LayeredNode) nodes.next();
                int vIndex = ((Integer) nodeIndex.get(v)).intValue();
                inSegments[vIndex][inDegree[vIndex]++] = i;
            }
            // Record the bottom nodes.
            for (Iterator nodes = b.getBottomNodes().iterator(); nodes.hasNext();) {
                LayeredNode w = (LayeredNode) nodes.next();
                int wIndex = ((Integer) nodeIndex.get(w)).intValue();
                inNeighbors[wIndex][outDegree[wIndex]++] = i;
            }
        }
    }
  
    /**
     * Records, for each dummy endpoint, the connection that ends there.
     * Recorded values are <code>blockRoots</code> and <code>blockAlign</code>.
     */
    private void computeBoundaryIndices() {

        // Allocate space for block root and align values.
        this.blockRoots = new int[this.dummyBase];
        this.blockAlign = new int[this.dummyBase];
  
        // Record the block root and align recordings for boundaries.
        for (int i = 0; i < this.connectionCount; i++) {
            // Only entries at or above nodeCount are recorded, and when several connections start
            // or end at the same entry, the last one wins. Entries below nodeCount keep 0, which
            // is also a valid connection index.
            int v = this.edgeSource[i];
            int w = this.edgeTarget[i];
            if (this.nodeCount <= v) {
                this.blockAlign[v] = i;
            }
            if (this.nodeCount <= w) {
                this.blockRoots[w] = i;
            }
        }
    }
  
    /**
     * Builds the class arrays recording outgoing edges for each node.
     * 
     * <p> Class arrays built are: <code>classNodes</code>. </p>
     */
    private void buildOutgoingEdges() {

        // Set up member class array.
        this.classNodes = new int[this.dummyBase][];
  
        // Count outgoing edges by node.
        int[] degree = new int[this.dummyBase];
        for (int i = 0; i < this.dummyBase; i++) {
            degree[i] = 0;
        }
        for (int i = 0; i < this.connectionCount; i++) {
            // Self-loops are skipped in both passes, which must use the same test or the fill
            // overruns the sized arrays. Parallel connections appear as repeated targets, which
            // findNearestNeighbor drops.
            if (this.edgeSource[i] != this.edgeTarget[i]) {
                degree[this.edgeSource[i]]++;
            }
        }
        for (int i = 0; i < this.dummyBase; i++) {
            this.classNodes[i] = new int[degree[i]];
        }
        for (int i = 0; i < this.dummyBase; i++) {
            degree[i] = 0;
        }
        for (int i = 0; i < this.connectionCount; i++) {
            if (this.edgeSource[i] != this.edgeTarget[i]) {
                this.classNodes[this.edgeSource[i]][degree[this.edgeSource[i]]++] = this.edgeTarget[i];
            }
        }
    }
  
    /**
     * Builds the class arrays recording incoming edges for each node.
     * 
     * <p> Class arrays built are: <code>classEdges</code>. </p>
     */
    private void buildIncomingEdges() {

        // Set up member class array.
        this.classEdges = new int[this.dummyBase][];
  
        // Count incoming edges by node.
        int[] degree = new int[this.dummyBase];
        for (int i = 0; i < this.dummyBase; i++) {
            degree[i] = 0;
        }
        for (int i = 0; i < this.connectionCount; i++) {
            // Mirrors buildOutgoingEdges, with sources listed per target in connection order.
            if (this.edgeSource[i] != this.edgeTarget[i]) {
                degree[this.edgeTarget[i]]++;
            }
        }
        for (int i = 0; i < this.dummyBase; i++) {
            this.classEdges[i] = new int[degree[i]];
        }
        for (int i = 0; i < this.dummyBase; i++) {
            degree[i] = 0;
        }
        for (int i = 0; i < this.connectionCount; i++) {
            if (this.edgeSource[i] != this.edgeTarget[i]) {
                this.classEdges[this.edgeTarget[i]][degree[this.edgeTarget[i]]++] = this.edgeSource[i];
            }
        }
    }
  
    /**
     * Builds the class arrays recording which nodes are on which levels.
     * 
     * <p> Class arrays built are: <code>crossingCounts</code>. </p>
     */
    private void buildLevelBuckets() {

        // Determine the highest layer number.
        this.layerCount = 0;
        // Layer indices must be non-negative. layerCount is the highest index plus one, so it is 1
        // even when dummyBase is 0.
        for (int i = 0; i < this.dummyBase; i++) {
            this.layerCount = Math.max(this.layerCount, this.layerIndex[i]);
        }
        this.layerCount++;
  
        // Set up member class array.
        this.crossingCounts = new int[this.layerCount][];
  
        // Count records by layer.
        int[] level = new int[this.layerCount];
        for (int i = 0; i < this.layerCount; i++) {
            level[i] = 0;
        }
        for (int i = 0; i < this.dummyBase; i++) {
            level[this.layerIndex[i]]++;
        }
        for (int i = 0; i < this.layerCount; i++) {
            this.crossingCounts[i] = new int[level[i]];
        }
        for (int i = 0; i < this.layerCount; i++) {
            level[i] = 0;
        }
        for (int i = 0; i < this.dummyBase; i++) {
            // Each layer lists its entries in ascending index order; buildEdgeGroups later
            // re-sorts them by center.
            this.crossingCounts[this.layerIndex[i]][level[this.layerIndex[i]]++] = i;
        }
    }
  
    /**
     * Computes for each node the nearest neighbor among its incoming and
     * among its outgoing neighbors. <p> Class arrays built are:
     * <code>leftMedians</code>, <code>lowerNeighbor</code>. </p>
     */
    private void computeMedianNeighbors() {

        // Each call sorts classEdges[i] or classNodes[i] in place by center, so those arrays keep
        // that order afterwards. Both must be built, and centers filled, before this runs.
        this.leftMedians = new int[this.dummyBase];
        for (int i = 0; i < this.dummyBase; i++) {
            this.leftMedians[i] = findNearestNeighbor(i, this.classEdges[i]);
        }
  
        this.lowerNeighbor = new int[this.dummyBase];
        for (int i = 0; i < this.dummyBase; i++) {
            this.lowerNeighbor[i] = findNearestNeighbor(i, this.classNodes[i]);
        }
    }
  
    /**
     * Finds the nearest neighbor of v among the given candidates. Candidates
     * that occur more than once or equal v are skipped.
     *
     * @param v
     *            the current node to find a neighbor for
     * @param w
     *            the candidate neighbors; sorted in place by center
     * @return the nearest neighbor of v, or -1 if no neighbor found
     */
    private int findNearestNeighbor(int v, int[] w) {
        layoutUtil.sortIntsByDoubleKeys(w.length, w, centers);
        int smaller = -1;
        int  larger = -1;
        double p = centers[v];
        for (int j = 0; j < w.length; j++) {
            int u = w[j];
            // After sorting, a candidate is skipped when the entry just before or just after it
            // holds the same index, so every copy of a repeated neighbor is dropped, not only the
            // extras. With w = {4, 4, 7}, only 7 is considered. v itself is skipped too.
            if ((j != 0 && (j <= 0 || u == w[j - 1]))
                    || (j != w.length - 1 && (j >= w.length - 1 || u == w[j + 1])) || u == v) {
                continue;
            }
            // The scan relies on w being in center order. smaller ends as the last candidate at or
            // below p and larger as the first at or above p, so a candidate centered exactly at p
            // can be both.
            if (centers[u] <= p) {
                smaller = u;
            }
            if (larger == -1 && p <= centers[u]) {
                larger = u;
            }
        }
        int mid = -1;
        if (smaller == -1) {
            mid = larger;
        } else if (larger == -1) {
            mid = smaller;
        } else {
        
            double smallerDist = p - centers[smaller];
            double largerDist = centers[larger] - p;
        
            // One side wins outright when it is at most half as far as the other. With p = 10 and
            // neighbors at 8 and 15, 2 * 2 <= 5 picks 8. With distances 3 and 4 neither wins, and
            // a real node (below nodeCount) is preferred over a dummy.
            if (2.0 * smallerDist <= largerDist) {
                mid = smaller;
            } else if (2.0 * largerDist <= smallerDist) {
                mid = larger;
            } else if (smaller < nodeCount && nodeCount <= larger) {
                mid = smaller;
            } else if (larger < nodeCount && nodeCount <= smaller) {
                mid = larger;
            } else {
                // Two real or two dummy neighbors at comparable distances give no neighbor at all.
                mid = -1;
            }
        }
        return mid;
    }
  
    /**
     * Build groups of edges for alignment.
     * <p>
     * <b>Step 1</b> - sort each layer by center and record the position of
     * each real node within its layer.<br>
     * <p>
     * <b>Step 2</b> - group edges whose endpoints lie on the same layer: an
     * edge between adjacent real nodes goes to its left endpoint, any other
     * to the layer's last real node.<br>
     */
    private void buildEdgeGroups() {
        this.positionInLevel = new int[this.nodeCount];
        this.layerLeader = new int[this.layerCount];
      
        for (int l = 0; l < this.layerCount; l++) {
            layoutUtil.sortIntsByDoubleKeys(this.crossingCounts[l].length, this.crossingCounts[l], this.centers);
            int countNodes = 0;
            for (int i = 0; i < this.crossingCounts[l].length; i++) {
                int proper = this.crossingCounts[l][i];
                if (proper < this.nodeCount) {
                    // Dummies get no position. The leader ends as the last real node in center
                    // order, and a layer without real nodes keeps leader 0.
                    this.layerLeader[l] = proper;
                    this.positionInLevel[proper] = countNodes++;
                }
            }
        }
      
        this.edgeGroupIndices = new int[this.nodeCount][];
        this.bendOffsets = new double[this.nodeCount][];
        int[] count = new int[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            count[i] = 0;
        }
        for (int i = 0; i < this.edgeCount; i++) {
            int v = this.edgeEndpoints[i][0];
            int w = this.edgeEndpoints[i][1];
            // Endpoints index positionInLevel and edgeGroupIndices, so both must be below
            // nodeCount. Edges between layers and self-loops are skipped in both passes.
            if (v == w || this.layerIndex[v] != this.layerIndex[w]) {
                continue;
            }
            // An edge between neighbors in position goes to the left one. Positions 2 and 3 file
            // it under the node at 2, while positions 1 and 4 file it under the layer leader.
            if (this.positionInLevel[v] == this.positionInLevel[w] - 1) {
                count[v]++;
            } else if (this.positionInLevel[w] == this.positionInLevel[v] - 1) {
                count[w]++;
            } else {
                count[this.layerLeader[this.layerIndex[v]]]++;
            }
        }
        for (int i = 0; i < this.nodeCount; i++) {
            this.edgeGroupIndices[i] = new int[count[i]];
            // bendOffsets rows are sized to match edgeGroupIndices and are left at 0.
            this.bendOffsets[i] = new double[count[i]];
        }
        for (int i = 0; i < this.nodeCount; i++) {
            count[i] = 0;
        }
        for (int i = 0; i < this.edgeCount; i++) {
            int v = this.edgeEndpoints[i][0];
            int w = this.edgeEndpoints[i][1];
            if (v == w || this.layerIndex[v] != this.layerIndex[w]) {
                continue;
            }
            if (this.positionInLevel[v] == this.positionInLevel[w] - 1) {
                this.edgeGroupIndices[v][count[v]++] = i;
            } else if (this.positionInLevel[w] == this.positionInLevel[v] - 1) {
                this.edgeGroupIndices[w][count[w]++] = i;
            } else {
                int l = this.layerLeader[this.layerIndex[v]];
                this.edgeGroupIndices[l][count[l]++] = i;
            }
        }
    }
  
    /**
     * Groups the entries by their level. Class arrays built are:
     * <code>layerNodeLists</code>.
     */
    private void buildSegmentLevels() {

        // Set up member class array.
        this.layerNodeLists = new int[this.layerCount][];
  
        // Count records by layer.
        int[] level = new int[this.layerCount];
        for (int i = 0; i < this.layerCount; i++) {
            level[i] = 0;
        }
        // Only the first totalNodeCount - chainCount2 entries are grouped. Each nodeKinds value is
        // used directly as a layer, so it must lie in 0 to layerCount - 1. Lists come out in
        // ascending index order.
        for (int i = 0; i < this.totalNodeCount - this.chainCount2; i++) {
            level[this.nodeKinds[i]]++;
        }
        for (int i = 0; i < this.layerCount; i++) {
            this.layerNodeLists[i] = new int[level[i]];
        }
        for (int i = 0; i < this.layerCount; i++) {
            level[i] = 0;
        }
        for (int i = 0; i < this.totalNodeCount - this.chainCount2; i++) {
            this.layerNodeLists[this.nodeKinds[i]][level[this.nodeKinds[i]]++] = i;
        }
    }
  
    /**
     * Given an array of value pairs, places the value pair indices into their
     * corresponding layer bucket. Pairs whose two values are equal are skipped.
     *
     * @param n
     *            the number of value pairs
     * @param from
     *            the "from" values of the pairs
     * @param to
     *            the "to" values of the pairs
     * @param segmentLayers
     *            the layer of each value at or beyond <code>dummyBase</code>,
     *            offset by <code>dummyBase</code>
     * @param groups
     *            receives the pair indices grouped by level
     */
    private void groupIndicesByLevel(int n, int[] from, int[] to, int[] segmentLayers, int[][] groups) {
        // Count the number of indices in each level.
        int[] levels = new int[this.layerCount];
        for (int i = 0; i < this.layerCount; i++) {
            levels[i] = 0;
        }
        for (int i = 0; i < n; i++) {
            int v = from[i];
            if (v == to[i]) {
                continue;
            }
            // A pair is filed by the layer of its from value: layerIndex below dummyBase,
            // segmentLayers at or beyond it. groups must have at least layerCount slots. Each slot
            // is replaced, and indices come out ascending within a level.
            if (v < this.dummyBase) {
                levels[this.layerIndex[v]]++;
            } else {
                levels[segmentLayers[v - this.dummyBase]]++;
            }
        }
      
        // Initialize each members of each level
        for (int i = 0; i < this.layerCount; i++) {
            groups[i] = new int[levels[i]];
        }
  
        // Store in the actual place the information.
        for (int i = 0; i < this.layerCount; i++) {
            levels[i] = 0;
        }
        for (int i = 0; i < n; i++) {
            int v = from[i];
            if (v == to[i]) {
                continue;
            }
            if (v < this.dummyBase) {
                groups[this.layerIndex[v]][levels[this.layerIndex[v]]++] = i;
            } else {
                groups[segmentLayers[v
                                     - this.dummyBase]][levels[segmentLayers[v
                                                                             - this.dummyBase]]++] = i;
            }
        }
    }
  
    /**
     * Determine the sign of the given value.
     * 
     * @param d
     *            evaluated value
     * @return -1 iff d &lt; 0; 1 iff d &gt; 0; 0 iff d == 0
     */
    private int signOf(double d) {

        // NaN fails both comparisons and returns 0, as do 0.0 and -0.0.
        if (d < 0) {
            return -1;
        }
        if (d > 0) {
            return 1;
        }
        return 0;
    }

  
}
