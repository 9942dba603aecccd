package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Assigns final drawing coordinates to nodes and edges in a layered directed graph.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    private IndexedQuickSort solver;
    /**
     * The input directed graph.
     */
    private TSDGraph drawingGraph;
    /**
     * The layered directed graph.
     */
    private LayeredGraph layeredGraph;
    private SeparationConstraintSolver constraintNetwork;
    private ArrayList alignedNodes;
    /**
     * Specifies spacing model for the layout.
     */
    private SpacingModel options;
    private boolean compact;
    /**
     * Specifies direction of the layered directed graph.
     */
    private int layerCount;
    private int compactionPass;
    /**
     * When set, dummy chains become level groups, initial centers are taken from the drawing, and
     * assignCoordinates takes its first branch.
     */
    private boolean balanced;
    private double averageWidth;
    private double separation;
    private double gapSize;
    private int nodeCount2;
    private int[] sideFlags;
    /**
     * Specifies number of nodes in the input directed graph.
     */
    private int nodeCount3;
    /**
     * Array of node bounds; columns 2 and 3 hold the width and height.
     */
    private double[][] nodeBounds;
    /**
     * Specifies number of edges in the input directed graph.
     */
    private int edgeCount;
    /**
     * Array of node indices for endpoints of the input edges.
     */
    private int[][] edgeEndpoints;
    /**
     * Array of the input edges.
     */
    private TSDEdge[] edges;
    private TSPoint[][] edgePoints;
    /**
     * Number of level groups.
     */
    private int blockCount3;
    /**
     * Array of level groups.
     */
    private LevelGroup[] blocks;
    /**
     * Number of node alignment groups.
     */
    private int connectorCount;
    /**
     * Array of node alignment groups.
     */
    private NodeAlignmentGroup[] groups;
    /**
     * Number of node groups, one more when horizontal compaction is set.
     */
    private int bendCount;
    /**
     * Array of node groups.
     */
    private NodeGroup[] alignmentArray;
    private boolean horizontal;
    private boolean reversed;
    private Map indexMap;
    /**
     * Map between nodes in the layered directed graph and their indices.
     */
    private Map nodeIndexMap;
    /**
     * Array of nodes in the layered directed graph: non-dummy nodes first, then the dummy chains.
     */
    private LayeredNode[] layerNodes;
    /**
     * Number of nodes.
     */
    private int nodeCount;
    /**
     * Number of layered edges between adjacent layers, and of self loops.
     */
    private int pairCount;
    /**
     * Array of node centers.
     */
    private double[] centers;
    /**
     * Array of node widths.
     */
    private double[] widths;
    /**
     * Array of node heights.
     */
    private double[] heights;
    private int[] blockDirection;
    private boolean[] fixed;
    /**
     * Whether an edge end of the node lies at a connector.
     */
    private boolean[] isFixed;
    private boolean[] hasAbove;
    private boolean[] hasBelow;
    /**
     * Array of the layered edges.
     */
    private LayeredEdge[] edgeArray;
    /**
     * Source node indices of the layered edges.
     */
    private int[] sourceIndices;
    /**
     * Target node indices of the layered edges.
     */
    private int[] targetIndices;
    /**
     * Port offsets at the source ends of the layered edges.
     */
    private TSPoint[] leftPorts;
    /**
     * Port offsets at the target ends of the layered edges.
     */
    private TSPoint[] rightPorts;
    /**
     * Border points of source ends that were moved onto a side of the node.
     */
    private TSPoint[] leftPoints;
    /**
     * Border points of target ends that were moved onto a side of the node.
     */
    private TSPoint[] bottomAnchors;
    /**
     * Array of edge lists for nodes.
     */
    private ArrayList[] outgoingLists;
    /**
     * Array of edge lists for nodes.
     */
    private ArrayList[] incomingLists;
    /**
     * Per node, edge indices of source ends moved from the -y side onto the left side.
     */
    private ArrayList[] leftNeighbors;
    /**
     * Per node, edge indices of target ends moved from the +y side onto the left side.
     */
    private ArrayList[] groupLists;
    /**
     * Per node, edge indices of source ends moved from the -y side onto the right side.
     */
    private ArrayList[] leftLinks;
    /**
     * Per node, edge indices of target ends moved from the +y side onto the right side.
     */
    private ArrayList[] lowerGroups;
    /**
     * Whether the source end of an edge was moved onto the left side.
     */
    private boolean[] flags3;
    /**
     * Whether the target end of an edge was moved onto the left side.
     */
    private boolean[] flags4;
    /**
     * Whether the source end of an edge was moved onto the right side.
     */
    private boolean[] bottomBlocked;
    /**
     * Whether the target end of an edge was moved onto the right side.
     */
    private boolean[] flags6;
    /**
     * Whether the source end of an edge lies at a connector.
     */
    private boolean[] flags7;
    /**
     * Whether the target end of an edge lies at a connector.
     */
    private boolean[] flags8;
    /**
     * Whether either end of an edge lies at a connector.
     */
    private boolean[] fixedArc;
    /**
     * Array of node ranks in the layered directed graph.
     */
    private int[] ranks;
    /**
     * Whether each input edge goes from its lower ranked to its higher ranked end.
     */
    private boolean[] edgeForward;
    private int blockCount;
    private int[][] blockMembers;
    private double[] blockOffsets;
    private int[][] adjacencyA;
    private int[][] adjacencyB;
    private boolean[] arcUsed;
    private int[] blockRepresentative;
    private int[] bufferB;
    private int[] bufferC;
    private int[][] leftNeighbors2;
    private int[][] rightNeighbors;
    private int[] incomingPositions;
    private int[] indexB;
    private int[][] blockEdges;
    private double[][] blockOffsets2;
    private int blockCount2;
    private int[][] componentNodes;
    private int[] groupPosition;
    private int[] blockHead;
    private int[] leftAnchor;
    private int[] orderD;
    private double[] blockCenter;
    private double[] blockWidth;
    private double[] gapsAfter;
    private double[] gapsBefore;
    private double scaleFactor;
    private int coordinateCount;
    private double[] positions;
    private int[] leftBoundIndices;
    private int[] listB;
    private int[] coordinateOrder;
    private int[][] componentItems;
    private double[][] offsetBounds;
    private boolean[] blocked;
    private int[] blockId;
    private boolean[] doneFlags;
    private int[] indexC;
    private int[] indexD;
    private boolean[] isBlockEnd;
    private double[] extraOffsets;

    private static final int PHASE_INIT = 0;
    private static final int PHASE_LEFT = 1;
    private static final int PHASE_RIGHT = 2;
    private static final int PHASE_FINAL = 3;

    /**
     * {@inheritDoc}
     *
     * @throws CloneNotSupportedException
     */
    @Override
    protected void assignCoordinates() throws CloneNotSupportedException {
        this.solver = new IndexedQuickSort();
        // loadLayoutData fills nodeIndexMap, widths, heights, centers, ranks and the edge arrays
        // that sortSideSlots reads, so it runs first.
        this.loadLayoutData();   // Interpret the input data.
        this.computeOrientationFlags();
        this.computeSeparation();
        this.computeLayerBounds();

        this.buildBlocks();
        this.buildIncidenceLists();
        this.buildComponentLists();
        this.buildIncomingLists();
        this.buildOutgoingLists();
        this.buildPositionIndexes();

        this.computeBlocks();
        this.computeGroupPositions();
        this.computeAlignment(PHASE_LEFT);
        this.initBlockMembership();

        this.computeCoordinates2();

        // sortSideSlots reads this.separation as its threshold for ends near the node center. It
        // also resets isFixed before marking the nodes with connector ends.
        this.sortSideSlots();      // Sort node edges per side.
        this.computeSideFlags();

        this.assignCoordinates4();

        // With balancing, the initial centers come from the drawing, and the second alignment pass
        // and the compaction pair selection are skipped.
        if (this.balanced) {
            this.buildConstraints();
            this.assignCoordinates3();
        } else {
            this.computeAlignment(PHASE_RIGHT);
            this.computeNeighborPositions();
            this.selectCompactionPairs(PHASE_FINAL);
            this.buildConstraints();
            this.computeCoordinates();
        }

        this.computeEdgeRoutes();
        this.transformCoordinates();
    }

    /**
     * Converts the {@link LayeredLayoutAccessor client data} into layout specific format.
     */
    @SuppressWarnings("unchecked")
    private void loadLayoutData() {
        int ii, jj;   // Loop variables.
        CoordinateAssignmentInput inputData = (CoordinateAssignmentInput) getLayoutInput();
        this.constraintNetwork = inputData.getSeparationSolver();
        this.alignedNodes = new ArrayList(inputData.getNodeList());
        this.options = inputData.getSpacingModel();
        this.compact = inputData.isCompact();
        this.layerCount = inputData.getDirection();
        this.compactionPass = inputData.getCompactionPass();
        this.balanced = inputData.isBalanced();
        this.nodeCount2 = 1;
        // Directions 1 and 3 use the horizontal gap and keep each node's width and height. Any
        // other direction uses the vertical gap and swaps the two, so widths and centers always
        // refer to the same axis.
        if ((this.layerCount != 3) && (this.layerCount != 1)) {
            this.gapSize = inputData.getVerticalGap();
        } else {
            this.gapSize = inputData.getHorizontalGap();
        }
        this.drawingGraph = inputData.getDrawingGraph();
        this.layeredGraph = inputData.getLayeredGraph();

        List level1Groups = new LinkedList();    // Used to filter through level 1 position groups.
        List level2Groups = new LinkedList();    // Used to filter through level 2 position groups.
        List level3Groups = new LinkedList();    // Used to filter through level 3 position groups.

        // Sort the input groups by kind.
        for (Iterator p = inputData.getGroupObjects().iterator(); p.hasNext(); ) {
            Object element = p.next();
            if (element instanceof LevelGroup) {
                LevelGroup group = (LevelGroup) element;
                // A level group is kept only when it has at least two nodes.
                if (group.getNodes().size() > 1) {
                    level1Groups.add(group);
                }
            } else if (element instanceof NodeAlignmentGroup) {
                NodeAlignmentGroup group = (NodeAlignmentGroup) element;
                // An alignment group is kept only when both of its node lists are non-empty.
                if ((group.getFirstNodes().size() > 0) && (group.getSecondNodes().size() > 0)) {
                    level2Groups.add(group);
                }
            } else if (element instanceof WeightedNodeGroup) {
                // Split a weighted chain into alignment groups of consecutive nodes.
                WeightedNodeGroup group = (WeightedNodeGroup) element;
                List chain = group.getNodes();
                // A chain shorter than two nodes, or one whose nodes are all fixed, adds no
                // groups. The chain a, b, c becomes the pairs (a, b) and (b, c), each with the
                // chain's weight.
                if (chain.size() > 1 && !isChainFixed(chain)) {
                    double weight = group.getWeight();
                    LayeredNode src = (LayeredNode) chain.get(0);
                    for (Iterator pp = chain.listIterator(1); pp.hasNext(); ) {
                        LayeredNode tail = (LayeredNode) pp.next();

                        NodeAlignmentGroup alignmentGroup = new NodeAlignmentGroup();
                        alignmentGroup.setWeight(weight);
                        alignmentGroup.addFirstNode(src);
                        alignmentGroup.addSecondNode(tail);
                        level2Groups.add(alignmentGroup);
                        src = tail;    // The tail becomes the new source node.
                    }
                }
            } else if (element instanceof NodeGroup) {
                NodeGroup group = (NodeGroup) element;
                if (group.getNodes().size() > 1) {
                    level3Groups.add(group);
                }
            }
        }

        // When balancing, the dummy chain of each edge forms a level group.
        if (this.balanced) {
            for (TSDEdge tsdEdge : (List<TSDEdge>) this.drawingGraph.edges()) {

                List chain = this.layeredGraph.getDummyNodes(tsdEdge);

                // An edge with no dummy node, or with a single one, adds no group.
                if (chain.size() > 1) {
                    LevelGroup group = new LevelGroup();
                    group.setMode(0);
                    group.setNodes(chain);
                    level1Groups.add(group);
                }
            }
        }

        this.blockCount3 = level1Groups.size();
        this.blocks = new LevelGroup[this.blockCount3];
        level1Groups.toArray(this.blocks);
        this.connectorCount = level2Groups.size();
        this.groups = new NodeAlignmentGroup[this.connectorCount];
        level2Groups.toArray(this.groups);
        this.bendCount = level3Groups.size();

        // The extra slot stays null after toArray because the array is longer than level3Groups.
        if ((this.drawingGraph.getAttributeValue("horizontalCompaction") != null)) {
            this.bendCount++;
        }

        this.alignmentArray = new NodeGroup[this.bendCount];
        level3Groups.toArray(this.alignmentArray);

        // Order the nodes: non-dummy nodes first, then the dummy chains.
        List nodeList = new LinkedList();

        // Add all non-duplicate nodes first.
        for (Iterator listIter = this.layeredGraph.nodes().iterator(); listIter.hasNext(); ) {
            LayeredNode node = (LayeredNode) listIter.next();
            if (!node.isDummy()) {
                nodeList.add(node);
            }
        }
        // Add each chain of duplicate nodes that starts after a non-duplicate node.
        for (Iterator listIter = this.layeredGraph.nodes().iterator(); listIter.hasNext(); ) {
            LayeredNode node = (LayeredNode) listIter.next();
            if (node.isDummy()) {
                // A chain is entered only at its first dummy, the one whose in-edge comes from a
                // non-dummy node. It is then walked along out-edges until a non-dummy target is
                // reached, so each chain is listed once, in order from its source end.
                LayeredNode sourceNode = (LayeredNode) node.inEdge().getSourceNode();
                if (!sourceNode.isDummy()) {
                    for (LayeredNode dummyNode = node; dummyNode.isDummy(); dummyNode = (LayeredNode) dummyNode.outEdge().getTargetNode()) {
                        nodeList.add(dummyNode);
                    }
                }
            }
        }

        // All per-node arrays are sized by the layered graph's node count and indexed by a node's
        // position in nodeList.
        this.nodeCount = this.layeredGraph.numberOfNodes();
        this.widths = new double[this.nodeCount];
        this.heights = new double[this.nodeCount];
        this.centers = new double[this.nodeCount];
        this.ranks = new int[this.nodeCount];
        this.isFixed = new boolean[this.nodeCount];
        this.nodeIndexMap = new HashMap();

        // Convert node list to an array.
        this.layerNodes = new LayeredNode[this.nodeCount];
        nodeList.toArray(this.layerNodes);
        ii = 0;
        for (Iterator listIter = nodeList.iterator(); listIter.hasNext(); ) {
            LayeredNode node = (LayeredNode) listIter.next();

            // Set up the index of this node.
            this.nodeIndexMap.put(node, new Integer(ii));

            // Duplicate nodes, which are inserted along edges, must
            // be zero width and height.
            if (node.isDummy()) {
                this.widths[ii] = 0.0;
                this.heights[ii] = 0.0;
            } else if ((this.layerCount != 3) && (this.layerCount != 1)) {
                this.widths[ii] = node.getDrawingNode().getLocalHeight();
                this.heights[ii] = node.getDrawingNode().getLocalWidth();
            } else {
                this.widths[ii] = node.getDrawingNode().getLocalWidth();
                this.heights[ii] = node.getDrawingNode().getLocalHeight();
            }

            // Save the rank of this node.
            this.ranks[ii] = node.getRank();

            ii++;
        }

        // Initialize initial coordinates for the final coordinate list forming.
        if (this.balanced) {
            // Initialize the coordinates of the non-duplicate nodes.
            for (Iterator listIter = this.layeredGraph.nodes().iterator(); listIter.hasNext(); ) {
                LayeredNode node = (LayeredNode) listIter.next();
                if (!node.isDummy()) {
                    TSDNode drawNode = node.getDrawingNode();
                    if ((this.layerCount != 3) && (this.layerCount != 1)) {
                        this.centers[((Integer) this.nodeIndexMap.get(node)).intValue()] = drawNode.getLocalCenterY();
                    } else {
                        this.centers[((Integer) this.nodeIndexMap.get(node)).intValue()] = drawNode.getLocalCenterX();
                    }
                }
            }

            // Assign coordinates for the duplicate nodes from the incident edges.
            for (Iterator edgeIter = this.drawingGraph.edges().iterator(); edgeIter.hasNext(); ) {
                TSDEdge tsdEdge = (TSDEdge) edgeIter.next();
                double coordinate;
                if ((this.layerCount != 3) && (this.layerCount != 1)) {
                    // Every dummy of an edge gets the midpoint of the two end centers. Ends at 10
                    // and 50 place all of that edge's dummies at 30.
                    coordinate = (((TSDNode) tsdEdge.getSourceNode()).getLocalCenterY() + ((TSDNode) tsdEdge.getTargetNode()).getLocalCenterY()) / 2;
                } else {
                    coordinate = (((TSDNode) tsdEdge.getSourceNode()).getLocalCenterX() + ((TSDNode) tsdEdge.getTargetNode()).getLocalCenterX()) / 2;
                }
                for (Iterator ddd = this.layeredGraph.getDummyNodes(tsdEdge).iterator(); ddd.hasNext(); ) {
                    this.centers[((Integer) this.nodeIndexMap.get(ddd.next())).intValue()] = coordinate;
                }
            }
        } else {
            // Add one unit step from node to node.
            for (int layerNum = 0; layerNum < this.layeredGraph.numberOfLayers(); layerNum++) {
                // Without balancing, only the order within a layer counts. Each layer restarts at
                // 0, so a layer of three nodes gets centers 0, 1 and 2.
                double xCoord = 0;
                for (Iterator listIter = this.layeredGraph.getLayer(layerNum).iterator(); listIter.hasNext(); ) {
                    LayeredNode node = (LayeredNode) listIter.next();
                    this.centers[((Integer) this.nodeIndexMap.get(node)).intValue()] = xCoord;
                    xCoord += 1;
                }
            }
        }

        // Initialize edges and edge endpoints.
        this.pairCount = this.layeredGraph.numberOfEdges();
        this.edgeArray = new LayeredEdge[this.pairCount];
        this.sourceIndices = new int[this.pairCount];
        this.targetIndices = new int[this.pairCount];
        this.leftPorts = new TSPoint[this.pairCount];
        this.rightPorts = new TSPoint[this.pairCount];
        this.leftPoints = new TSPoint[this.pairCount];
        this.bottomAnchors = new TSPoint[this.pairCount];
        this.flags7 = new boolean[this.pairCount];
        this.flags8 = new boolean[this.pairCount];
        this.fixedArc = new boolean[this.pairCount];

        // Keep only edges between adjacent layers and self loops.
        jj = 0;
        for (Iterator edgeIter = this.layeredGraph.edges().iterator(); edgeIter.hasNext(); ) {
            LayeredEdge layeredEdge = (LayeredEdge) edgeIter.next();
            int sourceNodeIndex = ((Integer) nodeIndexMap.get(layeredEdge.getSourceNode())).intValue();
            int targetNodeIndex = ((Integer) nodeIndexMap.get(layeredEdge.getTargetNode())).intValue();

            // Check for legal rank and self loops.
            if (ranks[targetNodeIndex] - ranks[sourceNodeIndex] != 1 && sourceNodeIndex != targetNodeIndex) {
                continue;
            }

            // Save of the edge and indices.
            this.edgeArray[jj] = layeredEdge;
            this.sourceIndices[jj] = sourceNodeIndex;
            this.targetIndices[jj] = targetNodeIndex;
            jj++;
        }
        // From here on pairCount counts only the kept edges. The per-edge arrays keep their
        // original length, and entries from pairCount on are never filled.
        this.pairCount = jj;

        // Initialise the edge points.
        this.nodeCount3 = this.drawingGraph.numberOfNodes();
        this.edgeCount = this.drawingGraph.numberOfEdges();
        this.nodeBounds = new double[this.nodeCount3][];
        this.edgeEndpoints = new int[this.edgeCount][];
        this.edges = new TSDEdge[this.edgeCount];
        this.edgeForward = new boolean[this.edgeCount];
        this.edgePoints = new TSPoint[this.edgeCount][];
        // Widths and heights are read by layered index, which relies on the non-dummy nodes
        // holding the lowest indices. Columns 0 and 1 stay 0.0 here.
        for (int kk = 0; kk < this.nodeCount3; kk++) {
            this.nodeBounds[kk] = new double[4];    // Allocate room for the 4 bounds.
            this.nodeBounds[kk][2] = this.widths[kk];
            this.nodeBounds[kk][3] = this.heights[kk];
        }
        for (int kk = 0; kk < this.edgeCount; kk++) {
            this.edgeEndpoints[kk] = new int[2];
        }

        // Collect each input edge once with its endpoint indices.
        Set edgeIndexMap = new HashSet();
        int kk2 = 0;    // Index of the edge in the model array.
        for (Iterator edgeIter = this.layeredGraph.edges().iterator(); edgeIter.hasNext(); ) {
            LayeredEdge layeredEdge = (LayeredEdge) edgeIter.next();
            TSDEdge tsdEdge = layeredEdge.getDrawingEdge();

            // Avoid duplicate edges.
            if (edgeIndexMap.add(tsdEdge)) {
                TSDNode sourceNode = (TSDNode) tsdEdge.getSourceNode();
                TSDNode targetNode = (TSDNode) tsdEdge.getTargetNode();
                LayeredNode l_node_src = this.layeredGraph.getLayeredNode(sourceNode);
                LayeredNode l_node_trg = this.layeredGraph.getLayeredNode(targetNode);
                int l_ind_src = ((Integer) nodeIndexMap.get(l_node_src)).intValue();
                int l_ind_trg = ((Integer) nodeIndexMap.get(l_node_trg)).intValue();
                // Endpoint 0 is always the lower-ranked end. Equal ranks count as forward.
                if (this.ranks[l_ind_src] <= this.ranks[l_ind_trg]) {
                    this.edgeEndpoints[kk2][0] = l_ind_src;
                    this.edgeEndpoints[kk2][1] = l_ind_trg;
                    this.edgeForward[kk2] = true;
                } else {
                    this.edgeEndpoints[kk2][0] = l_ind_trg;
                    this.edgeEndpoints[kk2][1] = l_ind_src;
                    this.edgeForward[kk2] = false;
                }
                this.edges[kk2] = tsdEdge;    // Save a reference to the original edge.
                kk2++;    // This edge is accepted.
            }
        }
    }

    /**
     * Returns true if all the nodes that belong to the given chain are fixed.
     *
     * @param chain a list of layered nodes.
     * @return <b>true</b> if all the nodes that belong to the given chain are fixed; <b>false</b> otherwise.
     */
    private boolean isChainFixed(List chain) {
        // The loop stops at the first node that is not fixed. An empty chain counts as fixed.
        boolean res = true;
        for (Iterator itr = chain.iterator(); itr.hasNext() && res; ) {
            res = ((LayeredNode) itr.next()).isFixed();
        }
        return res;
    }

    /**
     * Determines on which side of its node each edge end at a connector lies,
     * and sorts the edge ends of each node per side.
     */
    private void sortSideSlots() {
        // Initialize the side lists and the flags.
        ArrayList[] llNodeSet1 = new ArrayList[this.nodeCount];
        ArrayList[] llNodeSet2 = new ArrayList[this.nodeCount];
        this.outgoingLists = new ArrayList[this.nodeCount];
        this.incomingLists = new ArrayList[this.nodeCount];
        this.leftNeighbors = new ArrayList[this.nodeCount];
        this.groupLists = new ArrayList[this.nodeCount];
        this.leftLinks = new ArrayList[this.nodeCount];
        this.lowerGroups = new ArrayList[this.nodeCount];
        for (int ii = 0; ii < this.nodeCount; ii++) {
            llNodeSet1[ii] = new ArrayList();
            llNodeSet2[ii] = new ArrayList();
            this.outgoingLists[ii] = new ArrayList();
            this.incomingLists[ii] = new ArrayList();
            this.leftNeighbors[ii] = new ArrayList();
            this.groupLists[ii] = new ArrayList();
            this.leftLinks[ii] = new ArrayList();
            this.lowerGroups[ii] = new ArrayList();
            // isFixed is cleared here. It is set again below only for nodes that have an end at a
            // connector outside the ignored set.
            this.isFixed[ii] = false;
        }
        this.flags3 = new boolean[this.pairCount];
        this.flags4 = new boolean[this.pairCount];
        this.bottomBlocked = new boolean[this.pairCount];
        this.flags6 = new boolean[this.pairCount];
        for (int ii = 0; ii < this.pairCount; ii++) {
            this.flags3[ii] = false;
            this.flags4[ii] = false;
            this.bottomBlocked[ii] = false;
            this.flags6[ii] = false;
        }
        for (int ii = 0; ii < this.pairCount; ii++) {
            TSDEdge tsEdge;
            TSConnector trgConnector;  // Connector at the source node of the layered edge.
            TSConnector srcConnector;  // Connector at the target node of the layered edge.
            LayeredEdge layeredEdge = this.edgeArray[ii];
            tsEdge = layeredEdge.getDrawingEdge();
            // For a reversed layered edge, the drawing edge's target connector sits at the layered
            // source node, so the two connectors are taken the other way round.
            if (layeredEdge.isReversed()) {
                trgConnector = tsEdge.getTargetConnector();
                srcConnector = tsEdge.getSourceConnector();
            } else {
                trgConnector = tsEdge.getSourceConnector();
                srcConnector = tsEdge.getTargetConnector();
            }
            TSPoint connectorLocation;    // Used for edge ports calculation.
            double xCoord, yCoord;  // X and Y variable used for edge ports calculation.

            this.flags7[ii] = false;
            this.flags8[ii] = false;
            this.fixedArc[ii] = false;
            this.leftPorts[ii] = new TSPoint(0.0, 0.0);
            // A dummy end gets no port. Its offset stays (0, 0) and its flags stay false.
            if (!((LayeredNode) layeredEdge.getSourceNode()).isDummy()) {
                if ((trgConnector != null) && !getIgnoredConnectors().contains(trgConnector)) {
                    this.isFixed[this.sourceIndices[ii]] = true;

                    // Offset of the connector from the node center.
                    connectorLocation = getConnectorOffset(trgConnector);
                    xCoord = connectorLocation.getX();
                    yCoord = connectorLocation.getY();

                    // Clamp the offset to the node bounds.
                    double halfWidth = this.widths[this.sourceIndices[ii]] / 2;
                    double halfHeight = this.heights[this.sourceIndices[ii]] / 2;
                    if (xCoord < -halfWidth) {
                        xCoord = -halfWidth;
                    } else if (halfWidth < xCoord) {
                        xCoord = halfWidth;
                    }
                    if (yCoord < -halfHeight) {
                        yCoord = -halfHeight;
                    } else if (halfHeight < yCoord) {
                        yCoord = halfHeight;
                    }

                    /*
                     * An end away from the node center is moved onto the left or
                     * right side of the node, and the list it is sorted in is noted.
                     */
                    int sourceNodeIndex = ((Integer) nodeIndexMap.get(layeredEdge.getSourceNode())).intValue();
                    // Self loops are never moved onto a side. An end within separation / 100 of
                    // the node center on both axes also keeps its offset; with a separation of 20
                    // that margin is 0.2.
                    if ((layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) && ((Math.abs(xCoord) > this.separation / 100) || (Math.abs(yCoord) > this.separation / 100))) {
                        if (xCoord < 0) {

                            // Source end nearer the left side than the -y or +y side, judged on
                            // the clamped offset: x + y is below halfHeight - halfWidth and x - y
                            // is not above it. For a node 40 wide and 20 high that bound is -10,
                            // so (-20, 0) goes to the left side and (-5, -10) does not.
                            if ((xCoord + yCoord < halfHeight - halfWidth) && (xCoord - yCoord <= halfHeight - halfWidth)) {
                                llNodeSet1[sourceNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(1)));
                                this.flags3[ii] = true;
                                xCoord = -halfWidth;
                            } else if ((xCoord - yCoord > halfHeight - halfWidth) && (yCoord < 0)) {
                                this.outgoingLists[sourceNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(-1)));
                                this.leftNeighbors[sourceNodeIndex].add(new Integer(ii));
                                this.flags3[ii] = true;
                                this.leftPoints[ii] = new TSPoint(xCoord, -halfHeight);
                                yCoord = -xCoord;
                                xCoord = -halfWidth;
                            }
                        } else {

                            // Mirror of the left-side test: the source end is nearer the right
                            // side than the -y or +y side. The strict and non-strict comparisons
                            // differ from those in the target-end tests, so an end lying exactly
                            // on a corner diagonal can land on different sides as a source end and
                            // as a target end.
                            if ((halfWidth - halfHeight < xCoord - yCoord) && (halfWidth - halfHeight <= xCoord + yCoord)) {
                                llNodeSet2[sourceNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(1)));
                                this.bottomBlocked[ii] = true;
                                xCoord = halfWidth;
                            } else if ((halfWidth - halfHeight > xCoord + yCoord) && (yCoord < 0)) {
                                this.outgoingLists[sourceNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(1)));
                                this.leftLinks[sourceNodeIndex].add(new Integer(ii));
                                this.bottomBlocked[ii] = true;
                                this.leftPoints[ii] = new TSPoint(xCoord, -halfHeight);
                                yCoord = xCoord;
                                xCoord = halfWidth;
                            }
                        }
                    }
                    this.leftPorts[ii].setLocation(xCoord, yCoord);
                    this.flags7[ii] = true;
                    this.fixedArc[ii] = true;
                }
            }
            this.rightPorts[ii] = new TSPoint(0.0, 0.0);
            if (!((LayeredNode) layeredEdge.getTargetNode()).isDummy()) {
                if ((srcConnector != null) && !getIgnoredConnectors().contains(srcConnector)) {
                    this.isFixed[this.targetIndices[ii]] = true;

                    // Offset of the connector from the node center.
                    connectorLocation = getConnectorOffset(srcConnector);
                    xCoord = connectorLocation.getX();
                    yCoord = connectorLocation.getY();

                    // Clamp the offset to the node bounds.
                    double halfWidth = this.widths[this.targetIndices[ii]] / 2;
                    double halfHeight = this.heights[this.targetIndices[ii]] / 2;
                    if (xCoord < -halfWidth) {
                        xCoord = -halfWidth;
                    } else if (halfWidth < xCoord) {
                        xCoord = halfWidth;
                    }
                    if (yCoord < -halfHeight) {
                        yCoord = -halfHeight;
                    } else if (halfHeight < yCoord) {
                        yCoord = halfHeight;
                    }
                    /*
                     * An end away from the node center is moved onto the left or
                     * right side of the node, and the list it is sorted in is noted.
                     */
                    int targetNodeIndex = ((Integer) nodeIndexMap.get(layeredEdge.getTargetNode())).intValue();
                    if ((layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) && ((Math.abs(xCoord) > this.separation / 100) || (Math.abs(yCoord) > this.separation / 100))) {
                        if (xCoord < 0) {

                            // Target end nearer the left side than the -y or +y side. The ties on
                            // the diagonals go the other way from the source-end test above.
                            if ((xCoord + yCoord <= halfHeight - halfWidth) && (xCoord - yCoord < halfHeight - halfWidth)) {
                                llNodeSet1[targetNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(-1)));
                                this.flags4[ii] = true;
                                xCoord = -halfWidth;
                            } else if ((xCoord + yCoord > halfHeight - halfWidth) && (yCoord > 0)) {
                                this.incomingLists[targetNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(-1)));
                                this.groupLists[targetNodeIndex].add(new Integer(ii));
                                this.flags4[ii] = true;
                                this.bottomAnchors[ii] = new TSPoint(xCoord, halfHeight);
                                yCoord = xCoord;
                                xCoord = -halfWidth;
                            }
                        } else {

                            // Target end nearer the right side than the -y or +y side.
                            if ((halfWidth - halfHeight <= xCoord - yCoord) && (xCoord + yCoord > halfWidth - halfHeight)) {
                                llNodeSet2[targetNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(-1)));
                                this.flags6[ii] = true;
                                xCoord = halfWidth;
                            } else if ((halfWidth - halfHeight > xCoord - yCoord) && (yCoord > 0)) {
                                this.incomingLists[targetNodeIndex].add(new ConnectorUserData(new Integer(ii), new Integer(1)));
                                this.lowerGroups[targetNodeIndex].add(new Integer(ii));
                                this.flags6[ii] = true;
                                this.bottomAnchors[ii] = new TSPoint(xCoord, halfHeight);
                                yCoord = -xCoord;
                                xCoord = halfWidth;
                            }
                        }
                    }
                    this.rightPorts[ii].setLocation(xCoord, yCoord);
                    this.flags8[ii] = true;
                    this.fixedArc[ii] = true;
                }
            }
            // A self loop keeps the end with the smaller x in leftPorts, whichever end it came
            // from.
            if (layeredEdge.getSourceNode() == layeredEdge.getTargetNode()) {
                if (this.rightPorts[ii].getX() < this.leftPorts[ii].getX()) {
                    TSPoint tmp = this.rightPorts[ii];
                    this.rightPorts[ii] = this.leftPorts[ii];
                    this.leftPorts[ii] = tmp;
                }
            }
        }

        // Orders the ends moved onto the left side by temp[2], then by temp[3]. The remaining ties
        // use temp[0], temp[1] and temp[4]: descending when temp[3] is negative, ascending
        // otherwise. compareList2 uses the opposite directions for the right-side lists.
        Comparator compareList1 = new Comparator() {
            public int compare(Object first, Object second) {
                int compareValue;
                double w_port, h_port, w_index, h_index, w_name;
                double w_port2, h_port2, w_index2, h_index2, w_name2;
                double[] temp;
                temp = new double[5];
                applyPosition(first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                applyPosition(second, temp);
                w_port2 = temp[0];
                h_port2 = temp[1];
                w_index2 = temp[2];
                h_index2 = temp[3];
                w_name2 = temp[4];

                compareValue = signOf(w_index - w_index2);
                if (compareValue == 0) {
                    compareValue = signOf(h_index - h_index2);
                }
                if (compareValue == 0) {
                    if (h_index < 0) {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = -signOf(h_port - h_port2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    } else {
                        compareValue = signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = signOf(h_port - h_port2);
                            if (compareValue == 0) {
                                compareValue = signOf(w_name - w_name2);
                            }
                        }
                    }
                }
                return compareValue;
            }
        };

        Comparator compareList2 = new Comparator() {
            public int compare(Object first, Object second) {
                int compareValue;
                double w_port, h_port, w_index, h_index, w_name;
                double w_port2, h_port2, w_index2, h_index2, w_name2;
                double[] temp;
                temp = new double[5];
                applyPosition(first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                applyPosition(second, temp);
                w_port2 = temp[0];
                h_port2 = temp[1];
                w_index2 = temp[2];
                h_index2 = temp[3];
                w_name2 = temp[4];

                compareValue = signOf(w_index - w_index2);
                if (compareValue == 0) {
                    compareValue = signOf(h_index - h_index2);
                }
                if (compareValue == 0) {
                    if (h_index < 0) {
                        compareValue = signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = signOf(h_port - h_port2);
                            if (compareValue == 0) {
                                compareValue = signOf(w_name - w_name2);
                            }
                        }
                    } else {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = -signOf(h_port - h_port2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    }
                }
                return compareValue;
            }
        };

        // Orders the source ends moved from the -y side by temp[1], then temp[3], then temp[0]
        // descending. temp[2] is descending when temp[3] is negative and ascending otherwise, and
        // temp[4] breaks the last ties descending. compareList4 flips only the temp[2] direction
        // and fills the values through applyPositionAt(1, ...).
        Comparator compareList3 = new Comparator() {
            public int compare(Object first, Object second) {
                int compareValue;
                double w_port, h_port, w_index, h_index, w_name;
                double w_port2, h_port2, w_index2, h_index2, w_name2;
                double[] temp;
                temp = new double[5];
                applyPositionAt(-1, first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                applyPositionAt(-1, second, temp);
                w_port2 = temp[0];
                h_port2 = temp[1];
                w_index2 = temp[2];
                h_index2 = temp[3];
                w_name2 = temp[4];

                compareValue = signOf(h_port - h_port2);
                if (compareValue == 0) {
                    compareValue = signOf(h_index - h_index2);
                }
                if (compareValue == 0) {
                    if (h_index < 0) {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = -signOf(w_index - w_index2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    } else {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = signOf(w_index - w_index2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    }
                }
                return compareValue;
            }
        };

        Comparator compareList4 = new Comparator() {
            public int compare(Object first, Object second) {
                int compareValue;
                double w_port, h_port, w_index, h_index, w_name;
                double w_port2, h_port2, w_index2, h_index2, w_name2;
                double[] temp;
                temp = new double[5];
                applyPositionAt(1, first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                applyPositionAt(1, second, temp);
                w_port2 = temp[0];
                h_port2 = temp[1];
                w_index2 = temp[2];
                h_index2 = temp[3];
                w_name2 = temp[4];

                compareValue = signOf(h_port - h_port2);
                if (compareValue == 0) {
                    compareValue = signOf(h_index - h_index2);
                }
                if (compareValue == 0) {
                    if (h_index < 0) {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = signOf(w_index - w_index2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    } else {
                        compareValue = -signOf(w_port - w_port2);
                        if (compareValue == 0) {
                            compareValue = -signOf(w_index - w_index2);
                            if (compareValue == 0) {
                                compareValue = -signOf(w_name - w_name2);
                            }
                        }
                    }
                }
                return compareValue;
            }
        };

        // For each node, sort the set of incoming/outgoing edges.
        for (int ii = 0; ii < this.nodeCount; ii++) {
            this.spreadYPositions(this.heights[ii], llNodeSet1[ii], compareList1);
            this.spreadYPositions(this.heights[ii], llNodeSet2[ii], compareList2);
            this.spreadXPositions(-1, this.widths[ii], this.outgoingLists[ii], compareList3);
            this.spreadXPositions(1, this.widths[ii], this.incomingLists[ii], compareList4);
        }
    }

}
