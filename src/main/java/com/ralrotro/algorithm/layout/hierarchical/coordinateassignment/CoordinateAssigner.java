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
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.util.ListSorter;
import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreakResult;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.FeedbackEdgeSet;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintEdge;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingInterval;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingAssigner;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingIntervalList;
import com.ralrotro.algorithm.layout.util.ConstraintNetwork;
import java.util.TreeMap;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ArrayStronglyConnectedComponents;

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
    protected void performLayout() throws CloneNotSupportedException {
        this.solver = new IndexedQuickSort();
        // loadLayoutData fills nodeIndexMap, widths, heights, centers, ranks and the edge arrays
        // that sortSideSlots reads, so it runs first.
        this.loadLayoutData();   // Interpret the input data.
        this.computeOrientationFlags();
        this.computeSeparation();
        this.markFixedNodes();

        this.buildBlocks();
        this.buildIncidenceLists();
        this.buildComponentLists();
        this.buildIncomingLists();
        this.buildOutgoingLists();
        this.buildPositionIndexes();

        // computeBlocks reads the positions within the layers that computeGroupPositions sets.
        this.computeGroupPositions();
        this.computeBlocks();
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
        CoordinateRefinementInput inputData = (CoordinateRefinementInput) getInput();
        this.constraintNetwork = inputData.getState();
        this.alignedNodes = new ArrayList(inputData.getOffsets());
        this.options = inputData.getSpacing();
        this.compact = inputData.isVariableLevelSpacing();
        this.layerCount = inputData.getLevelDirection();
        this.compactionPass = inputData.getEdgeRoutingMode();
        this.balanced = inputData.isRefinePositions();
        this.nodeCount2 = 1;
        // Directions 1 and 3 use the horizontal gap and keep each node's width and height. Any
        // other direction uses the vertical gap and swaps the two, so widths and centers always
        // refer to the same axis.
        if ((this.layerCount != 3) && (this.layerCount != 1)) {
            this.gapSize = inputData.getNodeHeightOverride();
        } else {
            this.gapSize = inputData.getNodeWidthOverride();
        }
        this.drawingGraph = inputData.getDrawingGraph();
        this.layeredGraph = inputData.getLayeredGraph();
        // The connectors whose edge ends may move off the connector.
        this.setExcludedConnectors(inputData.getConnectors());

        List level1Groups = new LinkedList();    // Used to filter through level 1 position groups.
        List level2Groups = new LinkedList();    // Used to filter through level 2 position groups.
        List level3Groups = new LinkedList();    // Used to filter through level 3 position groups.

        // Sort the input groups by kind.
        for (Iterator p = inputData.getSortedLayers().iterator(); p.hasNext(); ) {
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
                if ((group.getTopNodes().size() > 0) && (group.getBottomNodes().size() > 0)) {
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
                        alignmentGroup.setOffset(weight);
                        alignmentGroup.addTopNode(src);
                        alignmentGroup.addBottomNode(tail);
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
                    group.setLevel(0);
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
                this.widths[ii] = node.getOriginalNode().getLocalHeight();
                this.heights[ii] = node.getOriginalNode().getLocalWidth();
            } else {
                this.widths[ii] = node.getOriginalNode().getLocalWidth();
                this.heights[ii] = node.getOriginalNode().getLocalHeight();
            }

            // Save the rank of this node.
            this.ranks[ii] = node.getLayer();

            ii++;
        }

        // Initialize initial coordinates for the final coordinate list forming.
        if (this.balanced) {
            // Initialize the coordinates of the non-duplicate nodes.
            for (Iterator listIter = this.layeredGraph.nodes().iterator(); listIter.hasNext(); ) {
                LayeredNode node = (LayeredNode) listIter.next();
                if (!node.isDummy()) {
                    TSDNode drawNode = node.getOriginalNode();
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
            for (int layerNum = 0; layerNum < this.layeredGraph.getLayerCount(); layerNum++) {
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
        // Other methods of this class read these counts and arrays under the alias names below.
        this.groupCount = this.nodeCount3;
        this.realNodeCount = this.nodeCount3;
        this.layers = this.ranks;
        this.nodeWidths = this.widths;
        this.coords = this.centers;
        this.nodes2 = this.nodeBounds;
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
            TSDEdge tsdEdge = layeredEdge.getDrawnEdge();

            // Avoid duplicate edges.
            if (edgeIndexMap.add(tsdEdge)) {
                TSDNode sourceNode = (TSDNode) tsdEdge.getSourceNode();
                TSDNode targetNode = (TSDNode) tsdEdge.getTargetNode();
                LayeredNode l_node_src = this.layeredGraph.getNode(sourceNode);
                LayeredNode l_node_trg = this.layeredGraph.getNode(targetNode);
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
            tsEdge = layeredEdge.getDrawnEdge();
            // For a reversed layered edge, the drawing edge's target connector sits at the layered
            // source node, so the two connectors are taken the other way round.
            if (layeredEdge.isFlipped()) {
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
                if ((trgConnector != null) && !getExcludedConnectors().contains(trgConnector)) {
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
                if ((srcConnector != null) && !getExcludedConnectors().contains(srcConnector)) {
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
                fillEdgeEnds(first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                fillEdgeEnds(second, temp);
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
                fillEdgeEnds(first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                fillEdgeEnds(second, temp);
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
                fillOppositeEnds(-1, first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                fillOppositeEnds(-1, second, temp);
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
                fillOppositeEnds(1, first, temp);
                w_port = temp[0];
                h_port = temp[1];
                w_index = temp[2];
                h_index = temp[3];
                w_name = temp[4];
                fillOppositeEnds(1, second, temp);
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

    private int groupCount;

    private int extraCount;


    /**
     * The values array needs at least five slots: [0] absolute x of the far end's connector, [1] x
     * offset of the near end's connector, [2] port y, [3] sign, [4] edge index. A negative sign
     * selects the source node and rightPorts. Otherwise the target node and leftPorts are used.
     */
    private void fillEdgeEnds(Object pair, double[] values)
    {
        int index = (Integer)((ConnectorUserData)pair).getFirst();
        values[3] = ((Integer)((ConnectorUserData)pair).getSecond()).intValue();
        if (values[3] < 0.0)
        {
            values[0] = this.centers[sourceIndices[index]] + this.getConnectorOffset(this.getUpperConnector(index)).getX();
            values[1] = this.getConnectorOffset(this.getLowerConnector(index)).getX();
            values[2] = this.rightPorts[index].getY();
        }
        else
        {
            values[0] = this.centers[targetIndices[index]] + this.getConnectorOffset(this.getLowerConnector(index)).getX();
            values[1] = this.getConnectorOffset(this.getUpperConnector(index)).getX();
            values[2] = this.leftPorts[index].getY();
        }

        values[4] = index;
    }


    /**
     * Same five-slot layout as fillEdgeEnds, but the end is chosen by side and the near coordinate
     * comes from leftPoints or bottomAnchors x.
     */
    private void fillOppositeEnds(int side, Object pair, double[] values)
    {
        int index = (Integer)((ConnectorUserData)pair).getFirst();
        if (side < 0)
        {
            values[0] = this.centers[targetIndices[index]] + this.getConnectorOffset(this.getLowerConnector(index)).getX();
            values[1] = this.leftPoints[index].getX();
            values[2] = this.getConnectorOffset(this.getUpperConnector(index)).getY();
        }
        else
        {
            values[0] = this.centers[sourceIndices[index]] + this.getConnectorOffset(this.getUpperConnector(index)).getX();
            values[1] = this.bottomAnchors[index].getX();
            values[2] = this.getConnectorOffset(this.getLowerConnector(index)).getY();
        }

        values[3] = ((Integer)((ConnectorUserData)pair).getSecond()).intValue();
        values[4] = index;
    }


    /**
     * Returns the connector at the end on the lower layer number. If both ends share a layer it
     * returns the source connector, while getLowerConnector returns the target, so the two never
     * pick the same end.
     */
    private TSConnector getUpperConnector(int edgeIndex)
    {
        TSDEdge edge = this.edgeArray[edgeIndex].getDrawnEdge();
        LayeredNode sourceNode = this.layeredGraph.getNode((TSDNode)edge.getSourceNode());
        LayeredNode targetNode = this.layeredGraph.getNode((TSDNode)edge.getTargetNode());
        TSConnector connector;
        if (sourceNode.getLayer() > targetNode.getLayer())
        {
            connector = edge.getTargetConnector();
        }
        else
        {
            connector = edge.getSourceConnector();
        }

        return connector;
    }


    private TSConnector getLowerConnector(int edgeIndex)
    {
        TSDEdge edge = this.edgeArray[edgeIndex].getDrawnEdge();
        LayeredNode sourceNode = this.layeredGraph.getNode((TSDNode)edge.getSourceNode());
        LayeredNode targetNode = this.layeredGraph.getNode((TSDNode)edge.getTargetNode());
        TSConnector connector;
        if (sourceNode.getLayer() > targetNode.getLayer())
        {
            connector = edge.getSourceConnector();
        }
        else
        {
            connector = edge.getTargetConnector();
        }

        return connector;
    }


    /**
     * A null connector gives (0, 0). Otherwise the offset is the constant part plus the owner's
     * local size times the proportional part. Example: constant x 2, proportional x 0.5, width 10
     * gives x 7. The axes are then rotated or mirrored by layerCount: 0 and 2 swap them, and 1 and
     * 0 negate the resulting y.
     */
    private TSPoint getConnectorOffset(TSConnector connector)
    {
        TSPoint offset = new TSPoint(0.0D, 0.0D);
        if (connector != null)
        {
            TSDNode owner = (TSDNode)connector.getOwner();
            double offsetX = connector.getConstantXOffset() + owner.getLocalWidth() * connector.getProportionalXOffset();
            double offsetY = connector.getConstantYOffset() + owner.getLocalHeight() * connector.getProportionalYOffset();
            double resultX = offsetX;
            double resultY = -offsetY;
            if (this.layerCount == 0 || this.layerCount == 2)
            {
                resultX = offsetY;
                resultY = -offsetX;
            }

            if (this.layerCount == 1 || this.layerCount == 0)
            {
                resultY = -resultY;
            }

            offset.setLocation(resultX, resultY);
        }

        return offset;
    }


    /**
     * Sorts pairs in place with the comparator and spreads their port y values across the span.
     * Spacing is the span split into size + 1 gaps, capped by topPortLimit. Example: span 30 with
     * 2 pairs gives 10. An empty list changes nothing.
     */
    private void spreadYPositions(double span, ArrayList pairs, Comparator comparator)
    {
        int size = pairs.size();
        if (size != 0)
        {
            ListSorter.sort(pairs, comparator);
            double[] spacings = new double[size];
            double[] origins = new double[size];
            double[] ratios = new double[size];
            double[] result = new double[size];
            double spacing = Math.min(span / (size + 1), this.innerSpacing());

            int i;
            int index;
            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getFirst();
                if (((Integer)((ConnectorUserData)pairs.get(i)).getSecond()).intValue() < 0)
                {
                    origins[i] = this.rightPorts[index].getY();
                    // The ratio limits how far clampPositions may move this port toward the node's
                    // middle.
                    ratios[i] = 1.0D - this.getConnectorOffset(this.getLowerConnector(index)).getX() / this.rightPorts[index].getX();
                }
                else
                {
                    origins[i] = this.leftPorts[index].getY();
                    ratios[i] = 1.0D - this.getConnectorOffset(this.getUpperConnector(index)).getX() / this.leftPorts[index].getX();
                }

                spacings[i] = spacing;
            }

            this.clampPositions(span, size, spacings, origins, ratios, result);

            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getFirst();
                if (((Integer)((ConnectorUserData)pairs.get(i)).getSecond()).intValue() < 0)
                {
                    this.rightPorts[index].setY(result[i]);
                }
                else
                {
                    this.leftPorts[index].setY(result[i]);
                }
            }
        }

    }


    /**
     * Counterpart of spreadYPositions for x values. A negative side writes leftPoints, anything
     * else writes bottomAnchors, and the cap is bottomPortLimit.
     */
    private void spreadXPositions(int side, double span, ArrayList pairs, Comparator comparator)
    {
        int size = pairs.size();
        if (size != 0)
        {
            ListSorter.sort(pairs, comparator);
            double[] spacings = new double[size];
            double[] origins = new double[size];
            double[] ratios = new double[size];
            double[] result = new double[size];
            double spacing = Math.min(span / (size + 1), this.outerSpacing());

            int i;
            int index;
            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getFirst();
                if (side < 0)
                {
                    origins[i] = this.leftPoints[index].getX();
                    ratios[i] = 1.0D - this.getConnectorOffset(this.getUpperConnector(index)).getY() / this.leftPoints[index].getY();
                }
                else
                {
                    origins[i] = this.bottomAnchors[index].getX();
                    ratios[i] = 1.0D - this.getConnectorOffset(this.getLowerConnector(index)).getY() / this.bottomAnchors[index].getY();
                }

                spacings[i] = spacing;
            }

            this.clampPositions(span, size, spacings, origins, ratios, result);

            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getFirst();
                if (side < 0)
                {
                    this.leftPoints[index].setX(result[i]);
                }
                else
                {
                    this.bottomAnchors[index].setX(result[i]);
                }
            }
        }

    }


    /**
     * Runs the isotonic solver on the spaced origins and then fits the result into [lower, upper]
     * around zero. Callers must pass size >= 1, since result[0] and result[size - 1] are read
     * without a check.
     */
    private void clampPositions(double span, int size, double[] spacings, double[] origins, double[] ratios, double[] result)
    {
        ConstraintPositionSolver.spread(size, spacings, origins, result);
        // Each bound sits half the span in from the middle, minus the separation / 100 margin, and
        // never crosses zero, so lower <= 0 <= upper always holds. Example: span 20, separation
        // 100 gives -9 and 9; span 0.5 gives 0 and 0.
        double lower = Math.min(0.0D, -span / 2.0D + this.separation / 100.0D);
        double upper = Math.max(0.0D, span / 2.0D - this.separation / 100.0D);
        double first = result[0];
        double last = result[size - 1];
        if (first < lower || upper < last)
        {
            // scale into the available range when the positions do not fit, otherwise shift them inside
            if (upper - lower < last - first)
            {
                // This branch runs only when last - first exceeds upper - lower, which is at least
                // 0, so the divisor below is positive.
                for (int i = 0; i < size; ++i)
                {
                    result[i] = lower + (result[i] - first) / (last - first) * span;
                }
            }
            else if (first < lower)
            {
                for (int i = 0; i < size; ++i)
                {
                    result[i] += lower - first;
                }
            }
            else if (upper < last)
            {
                for (int i = 0; i < size; ++i)
                {
                    result[i] -= last - upper;
                }
            }
        }

        // Forward pass: a position left of its origin has its move scaled by a running factor.
        // Across a run of such positions the factor only shrinks. It resets to 1 at the first
        // position that is not left of its origin.
        double factor = 1.0D;

        int i;
        for (i = 0; i < size; ++i)
        {
            if (result[i] < origins[i])
            {
                // Clamping the ratio at 0 means a move is only shortened, never reversed. Because
                // the factor starts at 1 and takes a minimum, a ratio above 1 never lengthens a
                // move.
                factor = Math.min(factor, Math.max(0.0D, ratios[i]));
                result[i] = origins[i] + (result[i] - origins[i]) * factor;
            }
            else
            {
                factor = 1.0D;
            }
        }

        // Backward pass: the same damping, applied to moves to the right of their origins.
        factor = 1.0D;

        for (i = size - 1; i > -1; --i)
        {
            if (result[i] > origins[i])
            {
                factor = Math.min(factor, Math.max(0.0D, ratios[i]));
                result[i] = origins[i] + (result[i] - origins[i]) * factor;
            }
            else
            {
                factor = 1.0D;
            }
        }

        // This final clamp runs last, so it overrides both the damping and the solver's spacing
        // whenever they leave a position outside [lower, upper].
        i = 0;

        while (true)
        {
            if (i >= size)
            {
                return;
            }

            result[i] = Math.max(result[i], lower);
            result[i] = Math.min(result[i], upper);
            ++i;
        }
    }


    private void computeSideFlags()
    {
        this.sideFlags = new int[this.pairCount];
        this.sides = this.sideFlags;
        this.hasAbove = new boolean[this.nodeCount];
        this.hasBelow = new boolean[this.nodeCount];

        int i;
        for (i = 0; i < this.nodeCount; ++i)
        {
            this.hasAbove[i] = false;
            this.hasBelow[i] = false;
        }

        // Only self-loop pairs, whose source equals target, are classified. All other entries keep
        // the array default 0, the same value used for the above case, so readers must also test
        // source == target.
        for (i = 0; i < this.pairCount; ++i)
        {
            int node = this.sourceIndices[i];
            if (node == this.targetIndices[i])
            {
                // The summed y of both ports is compared with a small negative margin of
                // separation / 100. A sum at or near zero counts as below.
                if (this.leftPorts[i].getY() + this.rightPorts[i].getY() < -this.separation / 100.0D)
                {
                    this.sideFlags[i] = 0;
                    this.hasAbove[node] = true;
                }
                else
                {
                    this.sideFlags[i] = 1;
                    this.hasBelow[node] = true;
                }
            }
        }

    }


    /**
     * These flags follow the same layerCount cases as transformCoordinates: 0 and 2 swap the axes,
     * and 1 and 0 skip the y negation.
     */
    private void computeOrientationFlags()
    {
        this.horizontal = !(this.layerCount == 0 || this.layerCount == 2);
        this.reversed = this.layerCount == 1 || this.layerCount == 0;
    }


    private void computeSeparation()
    {
        int count = 0;
        double minWidth = Double.MAX_VALUE;
        double maxWidth = 0.0D;
        double minHeight = Double.MAX_VALUE;
        double maxHeight = 0.0D;
        double meanWidth = 0.0D;
        double meanHeight = 0.0D;

        int i;
        // Only unpinned nodes among the first groupCount count. Example: widths 10 and 30 with
        // heights 20 and 40 give (min(10, 20) + min(20, 30)) / 2 = 15.
        for (i = 0; i < this.groupCount; ++i)
        {
            if (!this.layerNodes[i].isPinned())
            {
                minWidth = Math.min(minWidth, this.nodeBounds[i][2]);
                maxWidth = Math.max(maxWidth, this.nodeBounds[i][2]);
                minHeight = Math.min(minHeight, this.nodeBounds[i][3]);
                maxHeight = Math.max(maxHeight, this.nodeBounds[i][3]);
                meanWidth += this.nodeBounds[i][2];
                meanHeight += this.nodeBounds[i][3];
                ++count;
            }
        }

        if (count > 0)
        {
            meanWidth /= count;
            meanHeight /= count;
        }

        this.separation = (Math.min(minWidth, minHeight) + Math.min(meanWidth, meanHeight)) / 2.0D;

        // machine epsilon
        double epsilon;
        for (epsilon = 1.0D; 1.0D - epsilon / 2.0D < 1.0D; epsilon /= 2.0D)
        {
            ;
        }

        // A separation this close to zero is replaced by 1, so the separation / 100 tolerances
        // used elsewhere never vanish.
        if (this.separation < 100.0D * epsilon)
        {
            this.separation = 1.0D;
        }

        // gapSize can only grow here, never shrink.
        this.gapSize = Math.max(this.gapSize, Math.max(this.horizontalMargin(), this.separation / 100.0D));
        this.averageWidth = meanWidth;
    }


    /**
     * nodeBounds and edgePoints are changed in place, so a second call would transform them again.
     */
    private void transformCoordinates()
    {
        // layerCount 1 leaves coordinates as they are, 0 only swaps axes, 2 negates y and then
        // swaps, and any other value only negates y. Negation comes before the swap, so for 2 the
        // new x is the old negated y.
        int swapAxes = 0;
        int flipY = 1;
        int i;
        if (this.layerCount == 1)
        {
            flipY = 0;
        }
        else if (this.layerCount == 0)
        {
            swapAxes = 1;
            flipY = 0;
        }
        else if (this.layerCount == 2)
        {
            swapAxes = 1;
        }

        double[] bounds;
        if (flipY == 1)
        {
            for (i = 0; i < this.groupCount; ++i)
            {
                bounds = this.nodeBounds[i];
                bounds[1] = -bounds[1];
            }

            for (i = 0; i < this.edgeCount; ++i)
            {
                for (int k = 0; k < this.edgePoints[i].length; ++k)
                {
                    this.edgePoints[i][k].setY(-this.edgePoints[i][k].getY());
                }
            }
        }

        if (swapAxes == 1)
        {
            for (i = 0; i < this.groupCount; ++i)
            {
                bounds = this.nodeBounds[i];
                double x = bounds[0];
                bounds[0] = bounds[1];
                bounds[1] = x;
                double width = bounds[2];
                bounds[2] = bounds[3];
                bounds[3] = width;
            }

            for (i = 0; i < this.edgeCount; ++i)
            {
                for (int k = 0; k < this.edgePoints[i].length; ++k)
                {
                    double x = this.edgePoints[i][k].getX();
                    this.edgePoints[i][k].setX(this.edgePoints[i][k].getY());
                    this.edgePoints[i][k].setY(x);
                }
            }
        }

        this.applyNodeBounds();
        this.applyEdgePaths();
    }


    /**
     * Rows of nodeBounds must follow the iteration order of drawingGraph.nodes(). Entries [0] and
     * [1] are used as centers, while the size comes from the node itself rather than from [2] and
     * [3].
     */
    private void applyNodeBounds()
    {
        int index = 0;

        TSDNode node;
        for (Iterator iterator = this.drawingGraph.nodes().iterator(); iterator.hasNext(); ++index)
        {
            node = (TSDNode)iterator.next();
            TSConstSize size = node.getLocalSize();
            node.setLocalBoundsInternal(this.nodeBounds[index][0] - size.getWidth() / 2.0D, this.nodeBounds[index][1] - size.getHeight() / 2.0D, this.nodeBounds[index][0] + size.getWidth() / 2.0D, this.nodeBounds[index][1] + size.getHeight() / 2.0D);
        }

    }


    /**
     * Existing bends are discarded and rebuilt from edgePoints[i][1 .. length - 2]. The first and
     * last points are end positions, not bends.
     */
    private void applyEdgePaths()
    {
        for (int i = 0; i < this.edgeCount; ++i)
        {
            TSDEdge edge = this.edges[i];
            edge.discardAllPathNodes();
            int clipSource = 1;
            int clipTarget = 1;
            int length = this.edgePoints[i].length;
            int firstPoint = 1;
            int lastPoint = length - 2;
            TSDNode sourceNode = (TSDNode)edge.getSourceNode();
            TSDNode targetNode = (TSDNode)edge.getTargetNode();
            // Edges with both ends on one layer always go through adjustEndClipping. Only
            // inter-layer edges ending at a fixed node may be clipped directly against the node
            // shape.
            if (this.layeredGraph.getNode(sourceNode).getLayer() != this.layeredGraph.getNode(targetNode).getLayer())
            {
                if (this.isFixed[(Integer)this.nodeIndexMap.get(this.layeredGraph.getNode(sourceNode))])
                {
                    TSConnector sourceConnector = edge.getSourceConnector();
                    if (sourceConnector == null || this.getExcludedConnectors().contains(sourceConnector) && sourceConnector.degree() == 1)
                    {
                        TSConstPoint point = sourceNode.getShape().intersection(this.edgePoints[i][0].getX(), this.edgePoints[i][0].getY(), this.edgePoints[i][1].getX(), this.edgePoints[i][1].getY(), sourceNode.getLocalCenterX(), sourceNode.getLocalCenterY(), sourceNode.getLocalWidth(), sourceNode.getLocalHeight());
                        if (point != null)
                        {
                            if (sourceConnector == null)
                            {
                                edge.setLocalSourceClipping(point, true);
                            }
                            else
                            {
                                sourceConnector.setLocalCenter(point);
                            }

                            // An intersection closer than separation / 100 to the first bend makes
                            // that bend redundant, so it is skipped.
                            if (point.distance(this.edgePoints[i][1]) < this.separation / 100.0D)
                            {
                                firstPoint = 2;
                            }
                        }

                        clipSource = 0;
                    }
                }

                if (this.isFixed[(Integer)this.nodeIndexMap.get(this.layeredGraph.getNode(targetNode))])
                {
                    TSConnector targetConnector = edge.getTargetConnector();
                    if (targetConnector == null || this.getExcludedConnectors().contains(targetConnector) && targetConnector.degree() == 1)
                    {
                        TSConstPoint point = targetNode.getShape().intersection(this.edgePoints[i][length - 1].getX(), this.edgePoints[i][length - 1].getY(), this.edgePoints[i][length - 2].getX(), this.edgePoints[i][length - 2].getY(), targetNode.getLocalCenterX(), targetNode.getLocalCenterY(), targetNode.getLocalWidth(), targetNode.getLocalHeight());
                        if (point != null)
                        {
                            if (targetConnector == null)
                            {
                                edge.setLocalTargetClipping(point, true);
                            }
                            else
                            {
                                targetConnector.setLocalCenter(point);
                            }

                            if (point.distance(this.edgePoints[i][length - 2]) < this.separation / 100.0D)
                            {
                                lastPoint = length - 3;
                            }

                            clipTarget = 0;
                        }
                    }
                }
            }

            TSPEdge pathEdge = edge.getSourceEdge();

            // Each new bend is inserted on the out edge of the previous one, keeping the bends in
            // order from the source.
            for (int k = firstPoint; k <= lastPoint; ++k)
            {
                pathEdge = edge.addPathNode(pathEdge, new TSPoint(this.edgePoints[i][k].getX(), this.edgePoints[i][k].getY())).getOutEdge();
            }

            if (clipSource == 1)
            {
                EdgeLayoutHelper.adjustEndClipping(edge, true, this.getExcludedConnectors(), true);
            }

            if (clipTarget == 1)
            {
                EdgeLayoutHelper.adjustEndClipping(edge, false, this.getExcludedConnectors(), true);
            }
        }

    }


    /**
     * Within each block, groupPosition is a node's rank in the order componentNodes[block] holds
     * after sorting by centers. blockHead keeps the last node in that order whose index is below
     * groupCount; a block with no such node keeps 0.
     */
    private void computeGroupPositions()
    {
        this.groupPosition = new int[this.nodeCount];
        this.blockHead = new int[this.blockCount2];

        int block;
        int k;
        for (block = 0; block < this.blockCount2; ++block)
        {
            this.solver.sortIndicesByKeys(this.componentNodes[block].length, this.componentNodes[block], this.centers);
            int position = 0;

            for (k = 0; k < this.componentNodes[block].length; ++k)
            {
                int node = this.componentNodes[block][k];
                this.groupPosition[node] = position++;
                if (node < this.groupCount)
                {
                    this.blockHead[block] = node;
                }
            }
        }

        if (!this.balanced)
        {
            for (block = 0; block < this.blockCount2; ++block)
            {
                k = this.componentNodes[block].length;
                if (k != 0)
                {
                    int current;
                    int previous;
                    int j;
                    for (int m = 1; m < k; ++m)
                    {
                        current = this.componentNodes[block][m];
                        previous = this.componentNodes[block][m - 1];
                        // Packs the block left to right with a gap of separation between edges.
                        // Example: widths 10 and 20 with separation 5 put the next center 20 past
                        // the previous one.
                        this.centers[current] = this.centers[previous] + (this.widths[previous] + this.widths[current]) / 2.0D + this.separation;
                    }

                    double sum = 0.0D;

                    for (j = 0; j < k; ++j)
                    {
                        previous = this.componentNodes[block][j];
                        sum += this.centers[previous];
                    }

                    double mean = sum / k;

                    // Every center in the block shifts by the same amount, which keeps the gaps
                    // just set.
                    for (j = 0; j < k; ++j)
                    {
                        this.centers[this.componentNodes[block][j]] -= mean;
                    }
                }
            }
        }

    }


    private int mode;


    private int augmentedNodeCount;


    // Number of real nodes; nodes with a higher index are dummy nodes.
    private int realNodeCount;


    private int levelGroupCount;


    private LevelGroup[] levelGroups;


    // Current x-coordinates of the nodes.
    private double[] coords;


    // Widths of the nodes.
    private double[] nodeWidths;


    // Alignment direction of each real node.
    private int[] alignmentDirections;


    private boolean[] fixedNodes;


    // Layer of each node.
    private int[] layers;


    // Representative of each node.
    private int[] blockRoots;


    // Node indices of each layer in order.
    private int[][] layerOrder;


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
        int elementCount = this.nodeCount + this.connectorCount + 2 * this.bendCount + 4 * this.blockCount2 * this.bendCount;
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
        LinearSystem system = new LinearSystem(index);
        {
            // Divide by number of nodes to get the average
            // positions of the segments.
            for (int i = 0; i < index; i++) {
                // size is never zero. Each node segment counts at least its root, and every other
                // element was given size 1.
                coord[i] /= (double) size[i];
                system.setTarget(segment[i], coord[i]);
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
                LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();
                SortedObstacleInput config = new SortedObstacleInput();
                config.setObjects(knobFrame);
                config.setIncludeAll(false);
                config.setBounds(new ObstacleBounds() {
                    public double getLow(Object object) {
                        // Each segment is widened by 0.1 above and below. Nodes lie on whole layer
                        // numbers, so a node in layer 3 covers 2.9 to 3.1 and one in layer 4
                        // covers 3.9 to 4.1. Nodes in the same layer then overlap, and nodes in
                        // adjacent layers never do.
                        return ((TSConstSegment) object).getY1() - 0.1;
                    }

                    public double getHigh(Object object) {
                        return ((TSConstSegment) object).getY2() + 0.1;
                    }
                });
                config.setComparator(new Comparator() {
                    public int compare(Object o1, Object o2) {
                        double d1 = ((TSConstSegment) o1).getX1();
                        double d2 = ((TSConstSegment) o2).getX1();
                        // The obstacle search orders segments by their starting x, which is the
                        // averaged segment position.
                        return signOf(d1 - d2);
                    }
                });
                algorithm.setInput(config);
                algorithm.run();

                // Add a separation constraint between each such pair.
                for (TSEdge edge : (List<TSEdge>) ((ObstacleGraphResult) algorithm.getOutput()).getGraph().edges()) {
                    TSConstSegment sourceSeg = (TSConstSegment) ((ObstacleGraphNode) edge.getSourceNode()).getObject();
                    TSConstSegment targetSeg = (TSConstSegment) ((ObstacleGraphNode) edge.getTargetNode()).getObject();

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
                for (int i = 0; i < this.blockCount2; i++) {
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
                system.addLowerBound(e.getSourceNode(),
                        e.getTargetNode(),
                        ((Double) weight.get(e)).doubleValue());
            }

            this.addLongEdgeConstraints(system, factor, segment, segmentIndex);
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

            TSDEdge edge = this.edgeArray[i].getDrawnEdge();

            // Take the connector positions into account.
            LayeredNode sourceLayer = this.layeredGraph.getNode((TSDNode) edge.getSourceNode());
            LayeredNode targetLayer = this.layeredGraph.getNode((TSDNode) edge.getTargetNode());
            TSConnector sizeX;
            TSConnector sizeY;
            {
                // The connector of the lower-ranked end goes into sizeX, whichever end is the
                // source.
                if (sourceLayer.getLayer() > targetLayer.getLayer()) {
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
            system.addCoupling(segment[sourceNode], segment[targetNode], weight);
            // These two terms match the expansion of w·(x_t − x_s + c)², where c is the offset
            // difference below: the quadratic part is w and the linear part is 2·w·c. The constant
            // c² does not move the minimum. With w = 1 and c = 5 the linear weight is 10.
            system.addDifference(segment[sourceNode], segment[targetNode],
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
            if (this.layers[j] - this.layers[i] <= 1 || !this.layeredGraph.getDummyNodes(edge).isEmpty()) {
                continue;
            }

            final int sourceNode = segmentIndex[i];
            final int targetNode = segmentIndex[j];

            // Do not add superfluous edges in case both ends are in the same segment.
            if (sourceNode == targetNode) {
                continue;
            }

            // Take the connector positions into account.
            LayeredNode sourceLayer = this.layeredGraph.getNode((TSDNode) edge.getSourceNode());
            LayeredNode targetLayer = this.layeredGraph.getNode((TSDNode) edge.getTargetNode());
            TSConnector sizeX;
            TSConnector sizeY;
            {
                if (sourceLayer.getLayer() > targetLayer.getLayer()) {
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

            system.addCoupling(segment[sourceNode], segment[targetNode], weight);
            system.addDifference(segment[sourceNode], segment[targetNode],
                    weight * 2.0 * (indexD[j] - indexD[i] + sizeYConstruct - sizeXConstruct));
        }

        // Scale the weights relative to the separation.
        system.setTolerance(this.separation / 100.0);
        {
            // Solve the system.
            LayoutAlgorithm solver = new ConstraintSolver();
            solver.setInput(system);
            solver.run();
            SolutionMap solution = (SolutionMap) solver.getOutput();

            // Retrieve solution positions from segments back into coordinates.
            for (int i = 0; i < index; i++) {
                coord[i] = solution.valueOf(segment[i]);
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
        if (this.isLayerFixed(this.layers[sourceNode])) {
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
                d = this.spacingBetween(layerNodes[sourceNode].getOriginalNode(),
                        layerNodes[targetNode].getOriginalNode()) + 2.0 * w;
            } else if (this.realNodeCount <= sourceNode && targetNode < this.realNodeCount) {
                d = this.extentOf(layerNodes[targetNode].getOriginalNode()) + 1.5 * w;
            } else if (sourceNode < this.realNodeCount && this.realNodeCount <= targetNode) {
                d = this.extentOf(layerNodes[sourceNode].getOriginalNode()) + 1.5 * w;
            } else {
                d = this.horizontalMargin();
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
        // selectCompactionPairs and computeSpacing read these arrays under other names.
        blocked = blockedNodes;
        blockId = blockedGroupIds;
        indexC = leftGroupIds;
        indexD = rightGroupIds;
        doneFlags = doneLayouts;
        for (int i = 0; i < this.nodeCount; i++) {
            blockedGroupIds[i] = -1;
            leftGroupIds[i] = -1;
            rightGroupIds[i] = -1;
            isBlockEnd[i] = false;
        }

        // First and last position of the current bend group in each layer.
        int[] first = new int[this.blockCount2];
        int[] last = new int[this.blockCount2];
        for (int i = 0; i < this.blockCount2; i++) {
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

                    first[layers[index]] = Math.min(first[layers[index]], groupPosition[index]);
                    last[layers[index]] = Math.max(last[layers[index]], groupPosition[index]);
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

        for (int i = 0; i < this.blockCount2; i++) {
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
    private void addBendConstraints(LinearSystem conn, TSNode[] segs, int[] flag,
                                    TSGraph gr, Map _w, List edges, double wgts, boolean asc, int layer) {
        int _s = this.blockCount2;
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
                    if (first[i][layer2] == -1 || first[i][layer2] > groupPosition[index]) {
                        first[i][layer2] = groupPosition[index];
                    }
                    if (last[i][layer2] == -1 || last[i][layer2] < groupPosition[index]) {
                        last[i][layer2] = groupPosition[index];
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
                    conn.addDiagonal(segs[flag[mid]], wEps);
                    conn.addQuadraticEdge(segs[flag[mid]], segs[flag[left]], -wEps);
                    conn.addQuadraticEdge(segs[flag[mid]], segs[flag[right]], -wEps);
                    conn.addDiagonal(segs[flag[left]], wEps / 4.0);
                    conn.addDiagonal(segs[flag[right]], wEps / 4.0);
                    conn.addQuadraticEdge(segs[flag[left]], segs[flag[right]], wEps / 2.0);

                    // The same for the right-hand elements.
                    left++;
                    mid++;
                    right++;
                    conn.addDiagonal(segs[flag[mid]], wEps);
                    conn.addQuadraticEdge(segs[flag[mid]], segs[flag[left]], -wEps);
                    conn.addQuadraticEdge(segs[flag[mid]], segs[flag[right]], -wEps);
                    conn.addDiagonal(segs[flag[left]], wEps / 4.0);
                    conn.addDiagonal(segs[flag[right]], wEps / 4.0);
                    conn.addQuadraticEdge(segs[flag[left]], segs[flag[right]], wEps / 2.0);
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
    private void addLayerConstraints(LinearSystem conn, TSNode[] rings, int[] flag, TSGraph graph, Map map, List edges, double weight, boolean descend, int segStart, int segEnd) {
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
            conn.addCoupling(rings[flag[left]], rings[flag[left + 1]], weight * correctionTerm);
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
            blockDirection = alignmentDirections;
        }

        // In balanced mode the array keeps its zero entries.
        if (balanced) {
            return;
        }

        for (int i = 0; i < realNodeCount; i++) {
            alignmentDirections[i] = computeAlignment(i, k);
        }
    }


    private int orderCount;


    private int[] order;


    private int nodeGroupCount;


    private int alignmentGroupCount;


    private NodeAlignmentGroup[] alignmentGroups;


    private double scaleX;


    /**
     * Determines the direction in which the given node can be slid together with its neighbors.
     * 
     * @return -1 or 1 for the side toward which the node can be slid, 0 if it must stay in place.
     */
    private int computeAlignment(int topLayer, int lowerLayer)
    {
        // lowerLayer selects the rule: 1 may start a slide, 2 may drop one already set; other
        // values only apply the blocked checks below.
        int lowerCount = leftNeighbors2[topLayer].length;
        int upperCount = rightNeighbors[topLayer].length;

        int newSign = blockDirection[topLayer];

        // Can slide this node together with its right neighbors.
        if (lowerCount <= 1 && upperCount > 1 && lowerLayer == 1)
        {
            solver.sortIndicesByKeys(upperCount, rightNeighbors[topLayer], centers);

            int firstRightNeighbor = rightNeighbors[topLayer][0];
            int lastRightNeighbor = rightNeighbors[topLayer][upperCount - 1];

            // Sorted by center, the first and last neighbors lie fewer than upperCount positions
            // apart only if the neighbors, as distinct nodes on one layer, sit side by side with
            // no other node between them.
            boolean newFlip = !fixed[topLayer] && groupPosition[lastRightNeighbor] - groupPosition[firstRightNeighbor] < upperCount;

            // The loop stops at the first neighbor that is fixed or has anything other than this
            // node as its single left neighbor.
            for (int i = 0; i < upperCount && newFlip; i++)
            {
                int neighborID = rightNeighbors[topLayer][i];
                newFlip = !fixed[neighborID] && leftNeighbors2[neighborID].length == 1 && leftNeighbors2[neighborID][0] == topLayer;
            }
            if (newFlip)
            {
                newSign = 1;
            }

            // Can slide this node together with its left neighbors.
        } else if (upperCount <= 1 && lowerCount > 1 && lowerLayer == 1)
        {
            solver.sortIndicesByKeys(lowerCount, leftNeighbors2[topLayer], centers);

            int firstLeftNeighbor = leftNeighbors2[topLayer][0];
            int lastLeftNeighbor = leftNeighbors2[topLayer][lowerCount - 1];

            boolean newFlip = !fixed[topLayer] && groupPosition[lastLeftNeighbor] - groupPosition[firstLeftNeighbor] < lowerCount;

            for (int i = 0; i < lowerCount && newFlip; i++)
            {
                int neighborID = leftNeighbors2[topLayer][i];
                newFlip = !fixed[neighborID] && rightNeighbors[neighborID].length == 1 && rightNeighbors[neighborID][0] == topLayer;
            }

            if (newFlip)
            {
                newSign = -1;
            }
            // Drop the slide if the block it forms has a long detour.
        } else if (blockDirection[topLayer] != 0 && lowerLayer == 2)
        {
            int rightBlockEnd;
            int leftBlockEnd;
            if (blockDirection[topLayer] == 1)
            {
                // The first and last entries of the neighbor list on the slide side are taken as
                // the ends of the block.
                rightBlockEnd = rightNeighbors[topLayer][0];
                leftBlockEnd = rightNeighbors[topLayer][upperCount - 1];
            } else
            {
                rightBlockEnd = leftNeighbors2[topLayer][0];
                leftBlockEnd = leftNeighbors2[topLayer][lowerCount - 1];
            }

            if (hasLongDetour(topLayer, rightBlockEnd, leftBlockEnd))
            {
                newSign = 0;
            }
        }

        // A blocked node is never slid.
        if (blocked[topLayer])
        {
            newSign = 0;
        }

        // Nor is a node slid toward a blocked neighbor.
        if (newSign == -1)
        {
            for (int i = 0; i < lowerCount; i++)
            {
                int neighborID = leftNeighbors2[topLayer][i];
                if (blocked[neighborID])
                {
                    newSign = 0;
                }
            }
        } else if (newSign == 1)
        {
            for (int i = 0; i < upperCount; i++)
            {
                int neighborID = rightNeighbors[topLayer][i];
                if (blocked[neighborID])
                {
                    newSign = 0;
                }
            }
        }

        return newSign;
    }


    // A block has a long detour if its largest free gap between adjacent nodes, less the node's width,
    // is more than one fourth of the block's length.
    private boolean hasLongDetour(int revId, int rightBlockEnd, int leftBlockEnd)
    {
        int detourIndex = 0;
        int layerID = ranks[rightBlockEnd];
        double maxSep = 0.0;

        for (int i = groupPosition[rightBlockEnd]; i < groupPosition[leftBlockEnd]; i++)
        {
            int rightId2 = componentNodes[layerID][i];
            int leftId2 = componentNodes[layerID][i + 1];

            double newSep = centers[leftId2] - centers[rightId2] - minSeparation(rightId2, leftId2);
            maxSep = Math.max(maxSep, newSep);
        }

        // Example: ends at centers 0 and 200 give a quarter of 50; a largest free gap of 80 less a
        // node width of 20 leaves 60, so the block has a long detour. If the first end does not
        // come before the last on the layer, the loop is skipped and maxSep stays 0.
        return maxSep - widths[revId] > (centers[leftBlockEnd] - centers[rightBlockEnd]) / 4.0;
    }


    // Adds objective terms that pull each slid node toward the first, middle and last of the neighbors on its slide side.
    private void addLongEdgeConstraints(LinearSystem graph, double multiplier, Object[] graphNodes, int[] nodeIndex)
    {
        for (int i = 0; i < nodeCount3; i++)
        {
            int[] otherBlocks = null;
            if (blockDirection[i] < 0)
            {
                otherBlocks = leftNeighbors2[i];
            } else if (blockDirection[i] > 0)
            {
                otherBlocks = rightNeighbors[i];
            }

            if (otherBlocks != null)
            {
                int leftID = nodeIndex[i];
                int leftLeftID = nodeIndex[otherBlocks[0]];
                // For a single neighbor all four indexes are the same; for four neighbors they are
                // 0, 1, 2 and 3.
                int lower2Index = nodeIndex[otherBlocks[(otherBlocks.length - 1) / 2]]; // rounded down
                int rightRightID = nodeIndex[otherBlocks[(otherBlocks.length) / 2]]; // rounded up
                int rightID = nodeIndex[otherBlocks[otherBlocks.length - 1]];

                // If the node is one of the bounding variables already, then this won't help.
                if (leftID == leftLeftID || leftID == lower2Index || leftID == rightRightID || leftID == rightID)
                {
                    continue;
                }

                // These terms expand multiplier times the square of the node's distance from the
                // mean of the four picked neighbors: m times x squared, m/16 per neighbor square,
                // m/8 per neighbor pair and -m/2 per node and neighbor product. With three
                // neighbors the lower and upper middle are the same entry, so the middle one
                // counts twice in the mean.
                graph.addDiagonal(graphNodes[leftLeftID], multiplier / 16);
                graph.addDiagonal(graphNodes[lower2Index], multiplier / 16);
                graph.addDiagonal(graphNodes[rightRightID], multiplier / 16);
                graph.addDiagonal(graphNodes[rightID], multiplier / 16);

                graph.addDiagonal(graphNodes[leftID], multiplier);

                graph.addQuadraticEdge(graphNodes[leftLeftID], graphNodes[lower2Index], multiplier / 8);
                graph.addQuadraticEdge(graphNodes[leftLeftID], graphNodes[rightRightID], multiplier / 8);
                graph.addQuadraticEdge(graphNodes[leftLeftID], graphNodes[rightID], multiplier / 8);

                graph.addQuadraticEdge(graphNodes[lower2Index], graphNodes[rightRightID], multiplier / 8);
                graph.addQuadraticEdge(graphNodes[lower2Index], graphNodes[rightID], multiplier / 8);

                graph.addQuadraticEdge(graphNodes[rightRightID], graphNodes[rightID], multiplier / 8);

                graph.addQuadraticEdge(graphNodes[leftLeftID], graphNodes[leftID], -multiplier / 2);
                graph.addQuadraticEdge(graphNodes[lower2Index], graphNodes[leftID], -multiplier / 2);
                graph.addQuadraticEdge(graphNodes[rightRightID], graphNodes[leftID], -multiplier / 2);
                graph.addQuadraticEdge(graphNodes[rightID], graphNodes[leftID], -multiplier / 2);
            }
        }
    }


    /**
     * Assigns the coordinates of the nodes across the layers.
     */
    private void assignCoordinates4() throws CloneNotSupportedException
    {
        double[] gapY = new double[blockCount2];

        // Compute the gap to allocate between each pair of adjacent layers.
        computeSpacing(gapY);

        buildEdgeClassLists();

        double[] fBlockDiffTable = new double[blockCount2];
        double[] fJBlockTbl = new double[blockCount2];
        double[] fIiBlockTbl = new double[blockCount2];

        // Compute the space needed by the edges leaving each layer.
        computeBlockSpans(fBlockDiffTable);

        // Allocated here because buildConstraintSolution already writes the centers of dummy
        // layers.
        blockCenter = new double[blockCount2];

        // Build and solve the constraint problem.
        buildConstraintSolution(gapY, fBlockDiffTable, fJBlockTbl, fIiBlockTbl);

        // Needs the node coordinates and dummy-layer centers written by buildConstraintSolution.
        computeBlockBounds();

        applySolution(fBlockDiffTable, fJBlockTbl, fIiBlockTbl);

        spreadNodesVertically();
    }


    private void buildConstraintSolution(double[] gapY, double[] blockLower, double[] jBlockTbl, double[] iIBlockTbl)
            throws CloneNotSupportedException
    {
        indexMap = new HashMap();

        int blockCount;
        blockCount = layeredGraph.getLayerCount();

        double lay_min_sep = 0;

        if (horizontal)
        {
            lay_min_sep = options.verticalSpacingForHeights(0, 0);
        } else
        {
            lay_min_sep = options.horizontalSpacingForWidths(0, 0);
        }
        // Floored at a hundredth of separation so that a spacing model returning 0 still keeps
        // layers apart.
        lay_min_sep = Math.max(lay_min_sep, separation / 100);

        if (horizontal)
        {
            scaleX = options.totalMarginY();
        } else
        {
            scaleX = options.totalMarginX();
        }

        scaleX = Math.max(scaleX, separation / 100);

        if (compact && compactionPass != 1)
        {
            // Put a separator object between each pair of adjacent layers.
            for (int bLay = 0; bLay < blockCount - 1; bLay++)
            {
                Object bNod = new Object();

                // A fixed layer touches the separator with no gap; a layer of only dummy nodes is
                // represented by its placeholder object instead of its nodes.
                if (isLayerFixed(bLay))
                {
                    addConstraint(getLayerObject(bLay), bNod, 0);
                } else if (isDummyLayer(bLay))
                {
                    addConstraint(getLayerObject(bLay), bNod, lay_min_sep / 2);
                } else
                {
                    Iterator nIter = layeredGraph.getLayer(bLay).iterator();
                    while (nIter.hasNext())
                    {
                        LayeredNode nod = (LayeredNode) nIter.next();

                        if (!nod.isDummy())
                        {
                            TSDNode tNode = nod.getOriginalNode();
                            // Each real node must end before the separator by the larger of half
                            // its size plus its edge spacing and its left extent.
                            addConstraint(tNode, bNod, Math.max(getNodeSize(tNode) / 2 + leftSpacing(nod), getLeftExtent(tNode)));
                        }
                    }
                }

                if (isLayerFixed(bLay + 1))
                {
                    addConstraint(bNod, getLayerObject(bLay + 1), 0);
                } else if (isDummyLayer(bLay + 1))
                {
                    addConstraint(bNod, getLayerObject(bLay + 1), gapY[bLay] + lay_min_sep / 2);
                } else
                {
                    Iterator nIter = layeredGraph.getLayer(bLay + 1).iterator();
                    while (nIter.hasNext())
                    {
                        LayeredNode nod = (LayeredNode) nIter.next();

                        if (!nod.isDummy())
                        {
                            TSDNode tNode = nod.getOriginalNode();
                            double rightNodeExtent = getNodeSize(tNode) / 2 + rightSpacing(nod);
                            // The gap computed for this pair of layers is added only on this side
                            // of the separator.
                            addConstraint(bNod, tNode, gapY[bLay] + Math.max(rightNodeExtent, getLeftExtent(tNode)));
                        }
                    }
                }
            }
        }

        Object[] solutionLower = new Object[blockCount];
        Object[] solutionUpper = new Object[blockCount];

        // Reserve a band after each layer whose edges need space.
        for (int rLay = 0; rLay < blockCount; rLay++)
        {
            // A value of -1 marks a layer whose edges need no space; bands exist only in compact
            // mode outside pass 1.
            if (blockLower[rLay] > -1 && compact && compactionPass != 1)
            {
                solutionLower[rLay] = new Object();
                solutionUpper[rLay] = new Object();

                Iterator nIter = layeredGraph.getLayer(rLay).iterator();
                while (nIter.hasNext())
                {
                    LayeredNode nod = (LayeredNode) nIter.next();

                    if (!nod.isDummy())
                    {
                        TSDNode tNode = nod.getOriginalNode();
                        double rightNodeExtent = getNodeSize(tNode) / 2 + leftSpacing(nod) + scaleX / 2;
                        addConstraint(tNode, solutionLower[rLay], Math.max(rightNodeExtent, getRightExtent(tNode)));
                    }
                }

                // The band must be at least blockLower times scaleX wide; for example, 3 edge
                // offsets with a scaleX of 10 need a band of 30.
                addConstraint(solutionLower[rLay], solutionUpper[rLay], blockLower[rLay] * scaleX);

                if (rLay < blockCount - 1)
                {
                    if (isDummyLayer(rLay + 1))
                    {
                        addConstraint(solutionUpper[rLay], getLayerObject(rLay + 1), lay_min_sep / 2 + scaleX / 2);
                    } else
                    {
                        Iterator nextIter = layeredGraph.getLayer(rLay + 1).iterator();
                        while (nextIter.hasNext())
                        {
                            LayeredNode nod = (LayeredNode) nextIter.next();

                            if (!nod.isDummy())
                            {
                                TSDNode tNode = nod.getOriginalNode();
                                double rightNodeExtent = getNodeSize(tNode) / 2 + rightSpacing(nod) + scaleX / 2;

                                addConstraint(solutionUpper[rLay], tNode, Math.max(rightNodeExtent, getRightExtent(tNode)));
                            }
                        }
                    }
                }
            }
        }

        LinearSystem constraintGraph2 = new LinearSystem(getNodes().size());
        constraintGraph2.setStrict(true);

        Iterator setIter = getNodes().iterator();
        while (setIter.hasNext())
        {
            Object nod = setIter.next();

            // Each variable starts at its current solved value, negated unless reversed.
            constraintGraph2.setTarget(nod, getAdjustedPosition(nod));
        }

        setIter = getConstraints().iterator();
        while (setIter.hasNext())
        {
            ConstraintEdge setLed = (ConstraintEdge) setIter.next();

            constraintGraph2.addLowerBound(constraintLeft(setLed), constraintRight(setLed), setLed.getWeight());
        }

        Iterator iter = drawingGraph.edges().iterator();
        while (iter.hasNext())
        {
            TSEdge edge = (TSDEdge) iter.next();

            constraintGraph2.addCoupling((TSDNode) edge.getSourceNode(), (TSDNode) edge.getTargetNode(), 1);
        }

        for (int rLay = 0; rLay < blockCount; rLay++)
        {
            if (blockLower[rLay] > -1 && compact && compactionPass != 1)
            {
                // Pulls the placeholder of each banded layer toward the start of its band, with
                // the same weight as a drawing edge.
                constraintGraph2.addCoupling(getLayerObject(rLay), solutionLower[rLay], 1);
            }
        }

        // Halve until half of it no longer changes the separation.
        double minSep = separation;

        // Ends when half of minSep no longer changes separation in double arithmetic, which leaves
        // minSep at the rounding scale of separation. With a separation of 0 or NaN the loop never
        // runs and minSep keeps that value.
        while (separation - (minSep / 2) < separation)
        {
            minSep /= 2;
        }

        Iterator iter2 = getConstraints().iterator();
        while (iter2.hasNext())
        {
            ConstraintEdge setLed = (ConstraintEdge) iter2.next();

            // Raised to the largest value of left position minus right position plus weight over
            // all constraints, measured at the starting positions.
            minSep = Math.max(minSep, getAdjustedPosition(constraintLeft(setLed)) - getAdjustedPosition(constraintRight(setLed)) + setLed.getWeight());
        }

        // Smallest constraint weight that is at least a hundred times minSep.
        double findMax1 = Double.MAX_VALUE;
        iter2 = getConstraints().iterator();
        while (iter2.hasNext())
        {
            ConstraintEdge setLed = (ConstraintEdge) iter2.next();

            double setW = Math.abs(setLed.getWeight());

            if (100 * minSep <= setW)
            {
                findMax1 = Math.min(findMax1, setW);
            }
        }

        // Example: a minSep of 0.5 sets the threshold at 50; with weights 20, 60 and 200 the
        // smallest qualifying one is 60, giving an epsilon of 0.6. The solver's current epsilon is
        // never lowered.
        if (findMax1 < Double.MAX_VALUE)
        {
            constraintGraph2.setTolerance(Math.max(constraintGraph2.maxViolation(true), findMax1 / 100));
        } else
        {
            constraintGraph2.setTolerance(Math.max(constraintGraph2.maxViolation(true), Math.max(minSep, separation / 100)));
        }

        LayoutAlgorithm algo = new ConstraintSolver();
        algo.setInput(constraintGraph2);
        algo.run();

        SolutionMap solution = (SolutionMap) algo.getOutput();

        // Put all the data into the map.
        setIter = getNodes().iterator();
        while (setIter.hasNext())
        {
            Object nod = setIter.next();

            if (nod instanceof TSDNode)
            {
                // Only drawing nodes are stored; separators, band ends and placeholders are read
                // from the solution directly.
                indexMap.put(nod, new Double(solution.valueOf(nod)));
            }
        }

        // Shift the coordinates so that the smallest one is 0.
        double min = Double.MAX_VALUE;
        // Every node of the drawing graph must be a constraint variable, as its entry is unboxed
        // without a null check.
        Iterator iter1 = drawingGraph.nodes().iterator();
        while (iter1.hasNext())
        {
            TSDNode node = (TSDNode) iter1.next();
            min = Math.min(min, ((Double) indexMap.get(node)).doubleValue());
        }
        iter1 = drawingGraph.nodes().iterator();
        while (iter1.hasNext())
        {
            TSDNode node = (TSDNode) iter1.next();
            double xVal = ((Double) indexMap.get(node)).doubleValue();
            indexMap.put(node, new Double(xVal - min));
        }

        iter1 = layeredGraph.nodes().iterator();
        while (iter1.hasNext())
        {
            LayeredNode layeredNode = (LayeredNode) iter1.next();
            if (!layeredNode.isDummy())
            {
                double xVal = ((Double) indexMap.get(layeredNode.getOriginalNode())).doubleValue();
                nodeBounds[((Integer) nodeIndexMap.get(layeredNode)).intValue()][1] = xVal;
            }
        }

        // Band ends get the same shift as the nodes. Layers without a solved band get 0 and
        // Double.MAX_VALUE, which makes applySolution replace them with computed bounds whenever
        // the layer has edge offsets.
        for (int i = 0; i < blockCount; i++)
        {
            if (blockLower[i] > -1 && compact && compactionPass != 1)
            {
                jBlockTbl[i] = solution.valueOf(solutionLower[i]) - min;
                iIBlockTbl[i] = solution.valueOf(solutionUpper[i]) - min;
            } else
            {
                jBlockTbl[i] = 0;
                iIBlockTbl[i] = Double.MAX_VALUE;
            }

            if (isDummyLayer(i))
            {
                // For a layer of only dummy nodes the center comes from its placeholder;
                // computeBlockBounds sets the center of the other layers.
                blockCenter[i] = solution.valueOf(getLayerObject(i)) - min;
            }
        }

    }


    private double leftSpacing(LayeredNode nod)
    {
        int nodeID = ((Integer) this.nodeIndexMap.get(nod)).intValue();

        // Example: a separation of 20, a scaleX of 8 and 3 edges give 5 + 6 = 11.
        return separation / 4 + scaleX / 4 * (upperEdgeCount(nodeID));
    }


    private double rightSpacing(LayeredNode nod)
    {
        int nodeID = ((Integer) this.nodeIndexMap.get(nod)).intValue();

        return separation / 4 + scaleX / 4 * (lowerEdgeCount(nodeID));
    }


    private int upperEdgeCount(int rightID)
    {
        int edgeCount = Math.max(groupLists[rightID].size(), lowerGroups[rightID].size());

        return edgeCount;
    }


    private int lowerEdgeCount(int rightID)
    {
        int edgeCount = Math.max(leftNeighbors[rightID].size(), leftLinks[rightID].size());

        return edgeCount;
    }


    /**
     * Retrieves the variables of the separation constraints.
     */
    private List getNodes()
    {
        return constraintNetwork.getVariables();
    }


    /**
     * Returns the solved value of the node, negated unless the direction is reversed.
     */
    private double getAdjustedPosition(Object nod)
    {
        // getAdjustedPosition, addConstraint, constraintLeft and constraintRight must agree:
        // reversed flips both the sign of the values and the order of each constraint's objects.
        double pos = -constraintNetwork.getSolvedValue(nod);
        if (reversed)
        {
            pos = -pos;
        }
        return pos;
    }


    /**
     * Adds a separation constraint between two objects, in the order given by the direction.
     */
    private void addConstraint(Object left, Object right, double separation)
    {
        if (reversed)
        {
            constraintNetwork.findMaxSeparation(left, right, separation);
        } else
        {
            constraintNetwork.findMaxSeparation(right, left, separation);
        }
    }


    /**
     * Retrieves all separation constraints.
     */
    private List getConstraints()
    {
        return constraintNetwork.getConstraints();
    }


    /**
     * Returns the left object of the constraint with respect to the direction.
     */
    private Object constraintLeft(ConstraintEdge edge)
    {
        Object left;
        if (reversed)
        {
            left = edge.getSource();
        } else
        {
            left = edge.getTarget();
        }
        return left;
    }


    /**
     * Returns the right object of the constraint with respect to the direction.
     */
    private Object constraintRight(ConstraintEdge edge)
    {
        Object right;
        if (reversed)
        {
            right = edge.getTarget();
        } else
        {
            right = edge.getSource();
        }
        return right;
    }


    /**
     * Returns whether the nodes of specified layer are all dummies.
     * 
     * @return true if all nodes in the layer are dummies, and false otherwise
     */
    private boolean isDummyLayer(int layer)
    {
        // A layer with no nodes counts as a dummy layer.
        boolean isDummy = true;
        Iterator it = layeredGraph.getLayer(layer).iterator();
        while (it.hasNext() && isDummy)
        {
            LayeredNode nod = (LayeredNode) it.next();
            if (!nod.isDummy())
            {
                isDummy = false;
            }
        }
        return isDummy;
    }


    private Object getLayerObject(int i)
    {
        return alignedNodes.get(i);
    }


    // Evaluate the node extent from center to the left.
    private double getLeftExtent(TSDNode nod)
    {
        double xExtent = 0;
        if (horizontal)
        {
            xExtent = options.verticalSpacingForHeights(nod.getLocalHeight(), 0.0) - options.verticalSpacingForHeights(0.0, 0) / 2.0;
        } else
        {
            xExtent = options.horizontalSpacingForWidths(nod.getLocalWidth(), 0.0) - options.horizontalSpacingForWidths(0.0, 0) / 2.0;
        }

        // Half the node size plus the spacing beyond it, never less than a hundredth of
        // separation.
        return getNodeSize(nod) / 2 + Math.max(xExtent, separation / 100);
    }


    // Evaluate the node extent from center to the right.
    private double getRightExtent(TSDNode nod)
    {
        double xExtent = 0;
        if (horizontal)
        {
            xExtent = options.verticalExtent(nod);
        } else
        {
            xExtent = options.horizontalExtent(nod);
        }

        return getNodeSize(nod) / 2 + Math.max(xExtent, separation / 100);
    }


    // Evaluate the node size.
    private double getNodeSize(TSDNode nod)
    {
        double nodeSize = nod.getLocalHeight();
        if (!horizontal)
        {
            nodeSize = nod.getLocalWidth();
        }
        return nodeSize;
    }


    /**
     * Computes the gap to allocate between each pair of adjacent layers.
     * 
     * @param gapY
     *        An array to fill with the gaps.
     */
    private void computeSpacing(double[] gapY)
    {
        int i;

        if (compact)
        {
            double total = 0;

            for (i = 0; i < nodeCount3; i++)
            {
                total += widths[i];
            }
            double averageWidth = total / (double) nodeCount3;

            averageWidth += separation;

            int[] buffer2 = new int[pairCount];

            computeCrossingPositions(pairCount, sourceIndices, targetIndices, null, null, buffer2);

            int[][] sorter = new int[blockCount2][];

            groupIndicesByComponent(pairCount, sourceIndices, targetIndices, null, sorter);

            for (i = 0; i < blockCount2 - 1; i++)
            {
                double edgeCount = 0;
                int k;
                double maxCross = 0;

                for (k = 0; k < sorter[i].length; k++)
                {
                    int edge1 = sorter[i][k];
                    edgeCount += buffer2[edge1];

                    int right = sourceIndices[edge1];
                    int left = targetIndices[edge1];

                    // Spans are measured in average widths, so edges crossing far sideways get a
                    // larger gap.
                    maxCross = Math.max(maxCross, Math.abs(centers[left] - centers[right]) / averageWidth);
                }

                double cost1 = 0;
                if (edgeCount == 0)
                {

                    cost1 = 0;
                } else
                {
                    if (edgeCount <= sorter[i].length)
                    {
                        cost1 = 1;
                    } else if (edgeCount <= (2 * sorter[i].length))
                    {
                        cost1 = 2;
                    } else
                    {
                        cost1 = 3;
                    }
                }

                // Example: separation 10 and four edges whose counts sum to 6 give cost 2; a
                // widest span of 12 average widths gives round(2.4) = 2, so the gap is 40.
                double hopDepth = Math.round(maxCross / 5.0);

                gapY[i] = separation * (cost1 + hopDepth);
            }
        }

        // Without compaction gapY stays all zeros, so the halving and the fixed-layer resets only
        // matter in compact mode.
        for (i = 0; i < blockCount2 - 1; i++)
        {
            if (doneFlags[i])
            {
                gapY[i] /= 2;
            }
        }

        // A fixed first or last layer gets no gap next to it.
        if (isLayerFixed(0))
        {
            gapY[0] = 0;
        }
        if (isLayerFixed(blockCount2 - 1))
        {
            gapY[blockCount2 - 2] = 0;
        }
    }



    /**
     * Computes the bounds of the nodes of each layer and the gaps to keep before and after each layer.
     */
    private void computeBlockBounds()
    {
        int relN;

        blockWidth = new double[blockCount2];
        double[] maxWidthByLayer = new double[blockCount2];
        double[] minWidthByLayer = new double[blockCount2];

        for (int i = 0; i < blockCount2; i++)
        {
            maxWidthByLayer[i] = Double.MAX_VALUE;
            minWidthByLayer[i] = -Double.MAX_VALUE;
        }

        for (int i = 0; i < nodeCount3; i++)
        {
            relN = ranks[i];
            // maxWidthByLayer collects the smallest left edge of the layer's nodes and
            // minWidthByLayer the largest right edge.
            maxWidthByLayer[relN] = Math.min(maxWidthByLayer[relN], nodeBounds[i][1] - nodeBounds[i][3] / 2.0);
            minWidthByLayer[relN] = Math.max(minWidthByLayer[relN], nodeBounds[i][1] + nodeBounds[i][3] / 2.0);
        }

        for (int i = 0; i < blockCount2; i++)
        {
            // Dummy layers keep the center taken from their placeholder and have no width.
            if (isDummyLayer(i))
            {
                blockWidth[i] = 0;
            } else
            {
                blockCenter[i] = (maxWidthByLayer[i] + minWidthByLayer[i]) / 2.0;
                blockWidth[i] = minWidthByLayer[i] - maxWidthByLayer[i];
            }
        }

        gapsAfter = new double[blockCount2];
        gapsBefore = new double[blockCount2];

        for (int i = 0; i < blockCount2; i++)
        {
            gapsAfter[i] = 0;
            gapsBefore[i] = 0;
        }

        for (int i = 0; i < nodeCount3; i++)
        {
            relN = ranks[i];

            double rightBlockBound = blockCenter[relN] + blockWidth[relN] / 2.0;
            double leftBlockBound = blockCenter[relN] - blockWidth[relN] / 2.0;

            double rightNodeBound = nodeBounds[i][1] + nodeBounds[i][3] / 2.0 + leftSpacing(layerNodes[i]);
            double leftNodeBound = nodeBounds[i][1] - nodeBounds[i][3] / 2.0 - rightSpacing(layerNodes[i]);

            // How far any node, with its edge spacing, reaches past the layer's bounds on each
            // side; never below 0.
            gapsAfter[relN] = Math.max(gapsAfter[relN], rightNodeBound - rightBlockBound);
            gapsBefore[relN] = Math.max(gapsBefore[relN], leftBlockBound - leftNodeBound);
        }

        // Shrink the gaps proportionally when they do not fit between two layers, but keep at least a fourth
        // of the smaller of the separation and the free space.
        for (int i = 0; i < blockCount2 - 1; i++)
        {
            double newAfter = gapsAfter[i];
            double newBefore = gapsBefore[i + 1];
            // Room kept for the edges of the layer's head node: one scaleX per edge plus one.
            double scale = (blockEdges[blockHead[i]].length + 1) * scaleX;

            double freeSpaceOnLayer = blockCenter[i + 1] - blockWidth[i + 1] / 2.0 - blockCenter[i] - blockWidth[i] / 2.0;
            double deflect = freeSpaceOnLayer / (newAfter + newBefore + scale);
            double topBestSpace = Math.min(separation, freeSpaceOnLayer) / 4;

            // Example: free space 60, gaps 30 and 20 and a scale of 30 give a deflect of 0.75, so
            // the gaps become 22.5 and 15; with separation 20 the floor is 5.
            if (deflect < 1)
            {
                newAfter = newAfter * deflect;
                newBefore = newBefore * deflect;
            }

            // The floor applies even when no shrinking was needed.
            gapsAfter[i] = Math.max(newAfter, topBestSpace);
            gapsBefore[i + 1] = Math.max(newBefore, topBestSpace);

        }

    }


    /**
     * Computes, for each layer, the space needed by the edges leaving it, or -1 if it needs none.
     */
    private void computeBlockSpans(double[] blockLower) throws CloneNotSupportedException
    {
        for (int i = 0; i < blockCount2; i++)
        {
            blockLower[i] = -1;
        }

        for (int i = 0; i < nodeCount3; i++)
        {
            int layerID = ranks[i];

            int incID = blockEdges[i].length;

            // Only the head node of a layer holds its edge offsets, and only if it has edges; this
            // also keeps the list non-empty for the read of its first entry.
            if (i != blockHead[layerID] || incID <= 0)
            {
                continue;
            }

            Object[] sources = new Object[incID];
            Object[] targets = new Object[incID];

            ArrayList everything = new ArrayList(2 * incID);

            for (int j = 0; j < incID; j++)
            {
                int edge2 = blockEdges[i][j];

                int rightID = edgeEndpoints[edge2][0];
                int leftID = edgeEndpoints[edge2][1];

                TSDEdge vEdge = edges[edge2];

                TSConnector sourceConnector = vEdge.getSourceConnector();
                TSConnector targetConnector = vEdge.getTargetConnector();

                // Connector positions, not node centers, decide the order of the edge ends.
                double sourceConRel = centers[rightID] + getConnectorOffset(sourceConnector).getX();
                double targetConRel = centers[leftID] + getConnectorOffset(targetConnector).getX();

                Double sourceDouble = new Double(sourceConRel);
                Double targetDouble = new Double(targetConRel);
                sources[j] = sourceDouble;
                targets[j] = targetDouble;
                everything.add(sourceDouble);
                everything.add(targetDouble);
            }

            ListSorter.sort(everything, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    double d1 = ((Double) o1).doubleValue();
                    double d2 = ((Double) o2).doubleValue();

                    return signOfValue(CoordinateAssigner.this, d1 - d2);
                }
            });

            // Give each distinct position its rank in the sorted order.
            Map sortedRanks = new HashMap();
            int thisid = 0;
            double current = ((Double) everything.get(0)).doubleValue();
            for (int k = 0; k < 2 * incID; k++)
            {
                Object value = everything.get(k);
                double position = ((Double) value).doubleValue();
                // Equal positions share a rank, which grows only on a strictly larger value.
                // Example: 5, 5, 8 and 12 get 0, 0, 1 and 2.
                if (current < position)
                {
                    current = position;
                    thisid++;
                }
                sortedRanks.put(value, new Integer(thisid));
            }

            int[] sourceIds = new int[incID];
            int[] targetIds = new int[incID];

            for (int j = 0; j < incID; j++)
            {
                Object check1 = sources[j];
                Object check2 = targets[j];

                int check1id = ((Integer) sortedRanks.get(check1)).intValue();
                int check2id = ((Integer) sortedRanks.get(check2)).intValue();

                // Each edge becomes an interval from its lower to its higher rank, whatever its
                // direction.
                if (check1id <= check2id)
                {
                    sourceIds[j] = check1id;
                    targetIds[j] = check2id;
                } else
                {
                    sourceIds[j] = check2id;
                    targetIds[j] = check1id;
                }
            }
            // The returned value becomes the layer's band size, later multiplied by scaleX in the
            // constraints; blockOffsets2 of the head node is what applySolution maps into the
            // band.
            blockLower[layerID] = computeOrderedPositions(sourceIds, targetIds, blockOffsets2[i]);

        }

    }



    private void applySolution(double[] fBlockDiffTable, double[] jBlockTbl, double[] iIBlockTbl)
    {
        for (int i = 0; i < blockCount2 - 1; i++)
        {
            if (fBlockDiffTable[i] > -1)
            {
                double left = blockCenter[i] + blockWidth[i] / 2.0 + gapsAfter[i];
                double right = blockCenter[i + 1] - blockWidth[i + 1] / 2.0 - gapsBefore[i + 1];

                // Splits the free space into fBlockDiffTable + 2 steps and leaves one step free on
                // each side. Example: left 100, right 160 and a size of 4 give a step of 10 and a
                // band from 110 to 150.
                double spacing = (right - left) / (fBlockDiffTable[i] + 2);

                double newLeft = left + spacing;
                double newRight = right - spacing;

                // A solved band that starts too early or ends too late is replaced by the computed
                // one.
                if (jBlockTbl[i] < newLeft || newRight < iIBlockTbl[i])
                {
                    jBlockTbl[i] = newLeft;
                    iIBlockTbl[i] = newRight;
                }
            }
        }

        int last = blockCount2 - 1;

        // Without compaction, the band after the last layer is placed right after it.
        if ((!compact || compactionPass == 1) && fBlockDiffTable[last] > -1)
        {
            double offsetFromZero;
            if (horizontal)
            {
                offsetFromZero = options.totalMarginY();
            } else
            {
                offsetFromZero = options.totalMarginX();
            }

            double newLeft = blockCenter[last] + blockWidth[last] / 2.0 + gapsAfter[last] + offsetFromZero / 2;
            double newRight = newLeft + Math.max(separation / 10, offsetFromZero * fBlockDiffTable[last]);

            jBlockTbl[last] = newLeft;
            iIBlockTbl[last] = newRight;
        }

        // Map the edge offsets of each layer into its band.
        for (int i = 0; i < nodeCount3; i++)
        {
            int layerID = ranks[i];

            int incID = blockEdges[i].length;

            if (i != blockHead[layerID] || incID <= 0)
            {
                continue;
            }

            double scale = 0;
            // A band size of 0 leaves all offsets at the start of the band and avoids dividing by
            // zero.
            if (fBlockDiffTable[layerID] > 0)
            {
                scale = (iIBlockTbl[layerID] - jBlockTbl[layerID]) / fBlockDiffTable[layerID];
            }
            for (int j = 0; j < incID; j++)
            {
                // Offsets from 0 to the band size map linearly onto the band; with a band from 110
                // to 150 and size 4, offset 2 lands at 130.
                blockOffsets2[i][j] = jBlockTbl[layerID] + scale * blockOffsets2[i][j];
            }

        }
    }

    
    /**
     * Marks which side of a node an edge will be attached to.
     */
    private int[] sides;

    
    /**
     * Real node initial coordinates.
     */
    private double[][] nodes2;

    
    /**
     * Assign the order of bundled edges based on a least nested policy.
     *
     * (Use a set of edge intervals as input to an {@link OrderingAssigner} to form
     * basic bundles then use an {@link ObstacleGraphAlgorithm} to assign order
     * to the bundles to form nested bundles such that there are no concurrently
     * overlapping edges between any two bundled edges.)
     * @return the width of the edge ordering.
     */
    private double computeOrderedPositions
        (int[] lowerBounds, int[] upperBounds, double[] positions) throws CloneNotSupportedException
    {
        //convert synthetic measures to ordinal measures
        //using a bundle ordered by positions while satisfying overlaps

        int size = positions.length;
        
        // The Integer objects serve both as node keys for the obstacle graph and as indices into
        // the bound and position arrays.
        Integer[] ref = new Integer[size];
        List list = new LinkedList();
        for(int i = 0; i < size; i++) {
            ref[i] = new Integer(i);
            list.add(ref[i]);
        }
        
        List intervals = new ArrayList(size);
        for(int i = 0; i < size; i++)
        {
            OrderingInterval interval = new OrderingInterval();
            
            interval.setStartIndex(lowerBounds[i]);
            interval.setEndIndex(upperBounds[i]);
            
            interval.setStartFlag(0);
            interval.setEndFlag(0);
            
            intervals.add(interval);
        }
        
        Algorithm orderingAlgorithm = new OrderingAssigner();
        OrderingIntervalList intervalList = new OrderingIntervalList();
        
        intervalList.setIntervals(intervals);
        orderingAlgorithm.setInput(intervalList);
        orderingAlgorithm.execute();
        
        // The intervals list keeps insertion order, so the i-th interval read back is the one
        // built from lowerBounds[i] and upperBounds[i].
        int i = 0;
        for(Iterator iter = intervals.iterator(); iter.hasNext();) {
            OrderingInterval interval = (OrderingInterval)iter.next();
            positions[i] = interval.getOrder();
            
            i++;
        }
        
        LayoutAlgorithm obstacleAlgorithm = new ObstacleSortAlgorithm();
        final SortedObstacleInput settings = new SortedObstacleInput();
        
        settings.setObjects(list);

        settings.setIncludeAll(false);
        
        settings.setBounds(new ObstacleBounds(){
            public double getLow(Object n) {
                //offset the start so that given intervals [0..3] and [3..5]
                //they do not overlap
                return lowerBounds[((Integer)n).intValue()]+0.1;
            } 
            public double getHigh(Object n) {
                return upperBounds[((Integer)n).intValue()];
            }
        });
        
        
        // The comparator reads positions while the obstacle algorithm runs, so it sees the orders
        // written just above, before they are replaced by levels below.
        settings.setComparator(new Comparator(){
            public int compare(Object o1, Object o2) {
                return signOfValue(CoordinateAssigner.this,positions[((Integer)o1).intValue()] - positions[((Integer)o2).intValue()]);
            }
        });
        
        obstacleAlgorithm.setInput(settings);
        obstacleAlgorithm.run();
        
        TSGraph concurrenceGraph = ((ObstacleGraphResult)obstacleAlgorithm.getOutput()).getGraph();
        
        //compute priorities for nodes.
        Map result = computeLevels(concurrenceGraph);

        Iterator it = concurrenceGraph.nodes().iterator();

        while (it.hasNext()) {
            ObstacleGraphNode node = (ObstacleGraphNode) it.next();
            // Levels overwrite the orders, so each position ends up as a nesting depth starting at
            // 0.
            positions[((Integer) node.getObject()).intValue()] = ((Integer) result.get(node)).intValue();
        }

        
        // The result is the highest level, not the number of levels. It is 0 for empty input and
        // also when nothing overlaps.
        double width = 0.0;
        for(int k = 0; k < positions.length; k++)
            width = Math.max(width, positions[k]);
        return width;
    }


    /**
     * Assigns each node a level one above the highest level among the source nodes of its incoming edges.
     */
    private Map computeLevels(TSGraph graph) {
        // The sequence must list every source before its targets. Otherwise result.get returns
        // null for an unvisited source and unboxing it throws.
        AnalysisAlgorithm analyzer = new TopologicalSortAlgorithm();
        TopologicalSortResult sequence = new TopologicalSortResult();
        analyzer.setInput(new TopologicalSortInput(graph));
        analyzer.setOutput(sequence);
        analyzer.run();

        Map result = new HashMap();
        for (Iterator i = sequence.getNodeList().iterator(); i.hasNext();) {
            TSNode node = (TSNode) i.next();
            // A node with no incoming edges gets level 0. A chain a->b->c gets 0, 1, 2, and a node
            // with sources at levels 0 and 3 gets 4.
            int max = 0;
            for (Iterator j = node.inEdges().iterator(); j.hasNext();) {
                TSEdge edge = (TSEdge) j.next();
                int level = ((Integer) result.get(edge.getSourceNode())).intValue();
                if (level + 1 > max) {
                    max = level + 1;
                }
            }
            result.put(node, new Integer(max));
        }
        return result;
    }

    

    /**
     * Spread out the nodes for them to be unique or at least not ported in the same location at each side of
     * the layer being processed in vertical direction.  
     */
    private void spreadNodesVertically()
    {
        Comparator outgoingB = new Comparator(){
            public int compare(Object o1, Object o2) {
                int i1 = ((Integer)o1).intValue();
                int i2 = ((Integer)o2).intValue();

                double x = getTopAnchors(CoordinateAssigner.this)[i1].getX();
                double y = getTopAnchors(CoordinateAssigner.this)[i2].getX();
                
                return signOfValue(CoordinateAssigner.this, x-y);
            }
        };      

        Comparator outgoingA = new Comparator(){
            public int compare(Object o1, Object o2) {
                int i1 = ((Integer)o1).intValue();
                int i2 = ((Integer)o2).intValue();

                double x = getBottomAnchors(CoordinateAssigner.this)[i1].getX();
                double y = getBottomAnchors(CoordinateAssigner.this)[i2].getX();
                
                return signOfValue(CoordinateAssigner.this, x-y);
            }
        };

        for(int id=0; id < nodeCount3; id++)
        {
            double halfHeight = heights[id]/2;
            int k = ranks[id];
        
            double a = blockCenter[k] - blockWidth[k]/2;
            double b = blockCenter[k] + blockWidth[k]/2;
            double c = nodes2[id][1]-halfHeight;
            double d = nodes2[id][1]+halfHeight;
            
            // The usable depth is the smaller of the node's extent and the room to the block edge
            // plus the gap, split into count+1 equal steps. For example, min(30, 20) with 3 edges
            // gives a step of 5 and ports at 5, 10 and 15 beyond the node edge.
            double max = Math.min(rightSpacing(layerNodes[id]),
            	c-a+gapsBefore[k]) / (lowerEdgeCount(id)+1);
            
            //A..B allowable range along the line y+halfHeight=0, i.e., the resident layer side of node being assigned ports.
            ListSorter.sort(leftNeighbors[id],outgoingA);
            for(int i=0; i < leftNeighbors[id].size(); i++)
                leftPorts[((Integer)leftNeighbors[id].get(i)).intValue()].setY(
                    -halfHeight-max*(i+1));
                
			// These are filled in reverse (size-i), so the first in anchor order gets the deepest
			// port, unlike the list above.
			ListSorter.sort(leftLinks[id],outgoingA);
            for(int i=0; i < leftLinks[id].size(); i++)
                leftPorts[((Integer)leftLinks[id].get(i)).intValue()].setY(-halfHeight-max
                    *(leftLinks[id].size()-i));

            max = Math.min(leftSpacing(layerNodes[id]),
            	b-d+gapsAfter[k]) / (upperEdgeCount(id)+1);
            
            //C..D allowable range along the line y-halfHeight=0, i.e., source node side
            ListSorter.sort(groupLists[id],outgoingB);
            for(int i=0; i < groupLists[id].size(); i++) 
            {
                rightPorts[((Integer)groupLists[id].get(i)).intValue()].setY(
                    halfHeight+max*(i+1));
            }            
            // This list is also filled in reverse, mirroring leftLinks on the opposite side.
            ListSorter.sort(lowerGroups[id],outgoingB);
            for(int i=0; i < lowerGroups[id].size(); i++)
                rightPorts[((Integer)lowerGroups[id].get(i)).intValue()].setY(halfHeight+max
                    *(lowerGroups[id].size()-i));
        }
    }

    
    /**
     * Produce the constraint nodes and edges for the separation constraint problem.
     * 
     * @throws CloneNotSupportedException
     */
    private void buildConstraints() throws CloneNotSupportedException
    {        
        //redefine the rank numbers for block nodes in order to put bendpoint groups in correct sequence.
        for(int i=0; i < nodeCount; i++)
            ranks[i] = 3*ranks[i]+1; //each block gets a gap before and after it

        // Each old block k becomes three slots: 3k is the gap before it, 3k+1 the block itself and
        // 3k+2 the gap after it. This matches the remapped ranks 3r+1 above. At least one block is
        // needed, since index 3*blockCount2-1 is written unconditionally.
        double[] newBlockCenters = new double[3*blockCount2];

        newBlockCenters[0] = - (blockWidth[0]/2 + gapsBefore[0]);
        newBlockCenters[1] = blockCenter[0];
        for(int i=1; i < blockCount2; i++)
        {
            // Slot 3i-1 equals 3(i-1)+2, which is the gap after the previous block.
            newBlockCenters[3*i-1] = blockCenter[i-1] + blockWidth[i-1]/2 + gapsAfter[i-1];
            newBlockCenters[3*i]   = blockCenter[i]   - blockWidth[i]/2   - gapsBefore[i];
            newBlockCenters[3*i+1] = blockCenter[i];
        }
            
        newBlockCenters[3*blockCount2-1] = 
            blockCenter[blockCount2-1] + blockWidth[blockCount2-1]/2 + gapsAfter[blockCount2-1];
        
        //if one of the two end blocks is fixed, set its outer gap to zero
        if(isLayerFixed(0))
            newBlockCenters[2] = newBlockCenters[1];
        if(isLayerFixed(blockCount2-1))
            newBlockCenters[3*blockCount2-3] = newBlockCenters[3*blockCount2-2];

        
        blockCenter = newBlockCenters;
        // From here on blockCount2 is three times the old count, so blockCount2/3 below divides
        // exactly and gives back the original block count.
        blockCount2 = 3*blockCount2;
        
        // This is only an upper bound used to size the arrays. The last term is 4*bendCount per
        // original block, so with 2 bends and 5 blocks it adds 40.
        coordinateCount =
             nodeCount           
            +2*pairCount 
            +connectorCount
            +2*bendCount
            +bendCount*4*blockCount2/3
            ;

        coordinateOrder = new int[coordinateCount];
        positions = new double[coordinateCount];

        //ADD COORDINATES FOR NODE ATTACHMENT POINTS (SPECIFIED ORDER PRESERVED)
        for(int i=0; i < nodeCount; i++) //real node numbers
        {
            coordinateOrder[i] = ranks[i]; //target rank number of node i
            positions[i] = centers[i]; //actual location of center of real node i
        }
        // The count is reset and reused as the fill cursor for the rest of the arrays. Each branch
        // below must advance it by exactly two per pair, because propagateBounds maps coordinate i
        // back to pair (i-nodeCount)/2.
        coordinateCount = nodeCount;

        // start pos
        double[] startC = new double[nodeCount3];
        // end pos
        double[] endC  = new double[nodeCount3];
        
        for(int id=0; id < nodeCount3; id++)
        {
            startC[id] = 0;
            endC[id] = 0;
        }
        // startC holds the most negative source-port Y and endC the most positive target-port Y.
        // Both start at 0, so a node without ports keeps an extra depth of 0. Self loops are
        // skipped.
        for(int id=0; id < pairCount; id++)
        {
            int a = sourceIndices[id];
            int b = targetIndices[id];
            
            if(a!=b)
            {
                if(a<nodeCount3) {
                    startC[a] = Math.min(startC[a],leftPorts[id].getY());
                }
                if(b<nodeCount3) {
                    endC[b] = Math.max(endC[b],rightPorts[id].getY());
                }
            }                    
        }
        
        for(int id=0; id < nodeCount3; id++)
        {
            // This turns the extreme port offset into the distance from the node center to the
            // farthest port. For example, height 20 with a lowest port at Y -16 gives 10+16 = 26.
            startC[id] = heights[id]/2 - startC[id];
            endC[id]  = heights[id]/2 + endC[id];
        }
        
        //ADD COORDINATES FOR EDGE BENDPOINTS (SPECIFIED ALTERNATING ORDER)
        for(int id=0; id < pairCount; id++)
        {
            int a = sourceIndices[id];
            int b = targetIndices[id];

            int k = ranks[a]; //rank of source node
            
            // Both bends of a self loop go into the same gap slot. Side 0 uses the gap before the
            // node's block (k-1) and any other side uses the gap after it (k+1).
            if(a==b) //self loop: start and end nodes are the same
            {
                double x = centers[a] + (leftPorts[id].getX() + rightPorts[id].getX())/2;
                
                if(sides[id]==0)
                {
                    coordinateOrder[coordinateCount] = k-1;
                    positions[coordinateCount] = x;
                    coordinateCount++;
                    coordinateOrder[coordinateCount] = k-1;
                    positions[coordinateCount] = x;
                    coordinateCount++;
                }
                else
                {
                    coordinateOrder[coordinateCount] = k+1;
                    positions[coordinateCount] = x;
                    coordinateCount++;
                    coordinateOrder[coordinateCount] = k+1;
                    positions[coordinateCount] = x;
                    coordinateCount++;
                }
            }
            else
            {
                double xA = 0.0, xB = 0.0;
                    
                if(a < nodeCount3)
                {

                    // Ports within separation/1000 of a vertical side count as side ports. Their Y
                    // is added past the corner, so the side is unrolled into the horizontal offset
                    // and the order along the outline is kept.
                    if(leftPorts[id].getX()<-widths[a]/2+separation/1000.0)
                    {
                    	// port at the left side of the node:
                        //make it continue along attachment boundary
                        xA = -(widths[a]+heights[a])/2+leftPorts[id].getY();
                    }
                    else if (leftPorts[id].getX()>widths[a]/2-separation/1000.0)
                    {
                    	// port at the right side of the node:
                        //make it continue along attachment boundary
                        xA = (widths[a]+heights[a])/2-leftPorts[id].getY();
                    }
                    else
                        xA = leftPorts[id].getX();

                    //adjusting port offset according to port density ratios.
                    
                    if(widths[a]/2 > separation/1000.0)
                    {
                        // Offsets are shrunk by w/2 / (w/2 + startC), so ports stacked deeper take
                        // less horizontal room. For example, width 40 with startC 26 scales by
                        // 20/46. Widths within the tolerance are left unscaled.
                        xA = xA * (widths[a]/2/(widths[a]/2+startC[a]));
                    }
                    
                }

                if(b < nodeCount3)
                {
                    if(rightPorts[id].getX()<-widths[b]/2+separation/1000.0)
                    {
                        xB = -(widths[b]+heights[b])/2-rightPorts[id].getY();
                    }
                    else if (rightPorts[id].getX()>widths[b]/2-separation/1000.0)
                    {
                        xB = (widths[b]+heights[b])/2+rightPorts[id].getY();
                    }
                    else
                        xB = rightPorts[id].getX();
                    //adjusting port offset according to port density ratios.
                    if(widths[b]/2 > separation/1000.0)
                    {
                        xB = xB * (widths[b]/2/(widths[b]/2+endC[b]));
                    }
                    
                }

                // With ranks remapped to 3r+1, k+1 = 3r+2 is the gap after the source block and
                // k+2 = 3r+3 is the gap before block r+1.
                coordinateOrder[coordinateCount] = k+1;
                positions[coordinateCount] = centers[a] + xA;
                coordinateCount++;

                coordinateOrder[coordinateCount] = k+2;
                positions[coordinateCount] = centers[b] + xB;
                coordinateCount++;
            }
        }
        
        // This must run after the pair coordinates are added and before connectors and bends. It
        // sizes its arrays from the current coordinateCount, so later coordinates get no bounds.
        propagateBounds();
        
        for(int id=0; id < connectorCount; id++)
        {            
            // Rank blockCount2 is past every slot index (at most blockCount2-1), so these
            // coordinates order after all block and gap slots.
            coordinateOrder[coordinateCount] = blockCount2;
            positions[coordinateCount] = 0;
            coordinateCount++;
        }
        
        // The loop bound matches the 2*bendCount + 4*bendCount*(original blocks) terms of the
        // sizing above, so extraOffsets must hold at least that many entries.
        for(int id=0; id < (2+4*blockCount2/3)*bendCount; id++)
        {            
            coordinateOrder[coordinateCount] = blockCount2;
            positions[coordinateCount] = extraOffsets[id];
            coordinateCount++;
        }
        
        buildGroupLists();
   
        assignCoordinates2();
    }

    
    /**
     * Computes, for each dummy node and edge coordinate, the nodes that bound it on either side.
     */
    private void propagateBounds() {
        
        leftBoundIndices = new int[coordinateCount];
        listB = new int[coordinateCount];
        
        if(nodeCount3 < nodeCount)
        {
            // Dummy nodes are indices nodeCount3..nodeCount-1. Scanning forward, each dummy takes
            // the first left neighbour of the first dummy in its run. A new run starts after a
            // dummy whose first right neighbour is a real node. Every leftNeighbors2 and
            // rightNeighbors row read here needs at least one entry.
            int a = leftNeighbors2[nodeCount3][0];
            for(int id=nodeCount3; id < nodeCount; id++)
            {
                leftBoundIndices[id] = a; 
                if(rightNeighbors[id][0]<nodeCount3
                && (id + 1 < nodeCount))
                {
                    a = leftNeighbors2[id+1][0];
                }
            }
            
            // This is the backward counterpart of the scan above. A run restarts after a dummy
            // whose first left neighbour is real.
            int b = rightNeighbors[nodeCount-1][0];
            for(int id=nodeCount-1; nodeCount3<=id; id--)
            {
                listB[id] = b;
                if(leftNeighbors2[id][0]<nodeCount3
                && (nodeCount3<=id-1))
                {
                    b = rightNeighbors[id-1][0];
                }
            }
        }   
        
        // Pair coordinates come two per pair in pair order. An endpoint at a dummy node reuses
        // that dummy's bounds, so the dummy scans above must run first.
        for(int i=nodeCount; i < coordinateCount; i++)
        {
            int id = (i-nodeCount)/2;
            
            int a = sourceIndices[id];
            int b = targetIndices[id];
            
            if(a < nodeCount3)
                leftBoundIndices[i] = a;
            else
                leftBoundIndices[i] = leftBoundIndices[a];

            if(b < nodeCount3)
                listB[i] = b;
            else
                listB[i] = listB[b];
        }
    }

    private ArrayList entryList;

    private LayeredEdge[] layeredEdges;


    /**
     * Runs both sides in turn: side 0 handles the componentItems blocks at 3j, and side 1 those at
     * 3j+2. For each node, the entries that fall inside its span are spread across its width,
     * their ports are fixed to the node edge, and its self-loop entries are repositioned. Results
     * go to positions and to the X and Y of leftPorts and rightPorts.
     */
    private void assignCoordinates2() throws CloneNotSupportedException {
        for (int i=0; i<blockCount2; ++i) {
            // The sweep below walks items and nodes in one forward pass, so both lists must be
            // sorted by coordinate first.
            solver.sortIndicesByKeys(componentItems[i].length, componentItems[i], positions);
        }

        // Each j owns three componentItems blocks. Integer division drops any remainder.
        for (int j=0; j<blockCount2/3; ++j) {
            solver.sortIndicesByKeys(componentNodes[j].length, componentNodes[j], centers);
        }

        // One assigner instance is reused for every node. Its input is replaced per node, and its
        // intervals are replaced again before the self-loop pass.
        Algorithm h = new AlignmentAssigner();
        // Orders one node's entries. The rule depends only on the layer of o1: index%3 == 0 and
        // index%3 == 2 use mirrored rules, and any other layer compares as equal. Exact ties fall
        // back to anchor Y, right then left for %3 == 0 and the reverse for %3 == 2.
        Comparator o = new Comparator() {
            public int compare(Object o1, Object o2) {
                int node1 = (Integer)o1;
                int node2 = (Integer)o2;
                int layerIndex = getLayerIndex(CoordinateAssigner.this)[node1];
                double size1 = getNodeSizes(CoordinateAssigner.this)[node1];
                double size2 = getNodeSizes(CoordinateAssigner.this)[node2];
                int connector1 = (node1 - getNodeCount(CoordinateAssigner.this))/2;
                int connector2 = (node2 - getNodeCount(CoordinateAssigner.this))/2;
                int result = 0;
                if (layerIndex%3 == 0) {
                    if (getFlags4(CoordinateAssigner.this)[connector1] || getFlags6(CoordinateAssigner.this)[connector1] || getFlags4(CoordinateAssigner.this)[connector2] || getFlags6(CoordinateAssigner.this)[connector2]) {
                    } else {
                        // The tolerance scales with a target position. For example, 500.0 gives
                        // 0.5.
                        double threshold = getTargetPositions(CoordinateAssigner.this)[getEdgeTargets(CoordinateAssigner.this)[connector1]]/1000.0;
                        // nearly equal or not both fixed: compare the neighbouring entries instead
                        if (Math.abs(size1-size2) < threshold || !getFlags8(CoordinateAssigner.this)[connector1] || !getFlags8(CoordinateAssigner.this)[connector2]) {
                            size1 = getNodeSizes(CoordinateAssigner.this)[node1-1];
                            size2 = getNodeSizes(CoordinateAssigner.this)[node2-1];
                        }
                    }

                    result = signOfValue(CoordinateAssigner.this, size1-size2);

                    if (result == 0) {
                        double y1 = getRightAnchors(CoordinateAssigner.this)[connector1].getY();
                        double y2 = getRightAnchors(CoordinateAssigner.this)[connector2].getY();
                        result = signOfValue(CoordinateAssigner.this, y1 - y2);
                        if (result == 0) {
                            y1 = getLeftAnchors(CoordinateAssigner.this)[connector1].getY();
                            y2 = getLeftAnchors(CoordinateAssigner.this)[connector2].getY();
                            result = signOfValue(CoordinateAssigner.this, y1-y2);
                        }
                    }
                } else if (layerIndex%3 == 2) {
                    if (getFlags3(CoordinateAssigner.this)[connector1] || getFlags5(CoordinateAssigner.this)[connector1] || getFlags3(CoordinateAssigner.this)[connector2] || getFlags5(CoordinateAssigner.this)[connector2]) {
                    } else {
                        double threshold = getTargetPositions(CoordinateAssigner.this)[getEdgeSources(CoordinateAssigner.this)[connector1]]/1000.0;
                        if (Math.abs(size1-size2) < threshold || !getFlags7(CoordinateAssigner.this)[connector1] || !getFlags7(CoordinateAssigner.this)[connector2]) {
                            size1 = getNodeSizes(CoordinateAssigner.this)[node1+1];
                            size2 = getNodeSizes(CoordinateAssigner.this)[node2+1];
                        }
                    }

                    result = signOfValue(CoordinateAssigner.this, size1 - size2);

                    if (result == 0) {
                        double y1 = getLeftAnchors(CoordinateAssigner.this)[connector1].getY();
                        double y2 = getLeftAnchors(CoordinateAssigner.this)[connector2].getY();
                        result = signOfValue(CoordinateAssigner.this, y1 - y2);
                        if (result == 0) {
                            y1 = getRightAnchors(CoordinateAssigner.this)[connector1].getY();
                            y2 = getRightAnchors(CoordinateAssigner.this)[connector2].getY();
                            result = signOfValue(CoordinateAssigner.this, y1-y2);
                        }
                    }
                }

                return result;
            }
        };
        // Rebuilt for each side. Slot i collects the entries that lie within node i's span.
        ArrayList[] nodestoMoveSet = new ArrayList[nodeCount];
        List[] connectorsToMoveSet = new List[nodeCount];

        for (int side=0; side<=1; ++side) {
            for (int i=0; i<nodeCount; ++i) {
                if (side == 0) {
                    nodestoMoveSet[i] = new ArrayList(leftNeighbors2[i].length);
                } else {
                    nodestoMoveSet[i] = new ArrayList(rightNeighbors[i].length);
                }
            }

            for (int j=0; j<blockCount2/3; ++j) {
                if (componentNodes[j].length == 0) {
                    continue;
                }

                // For side 0 this is block 3j, and for side 1 it is block 3j+2.
                int index = 2*side+3*j;
                int index2 = 0;

                for (int i=0; i<componentItems[index].length; ++i) {
                    int tempComponent = componentItems[index][i];
                    if (leftBoundIndices[tempComponent] == listB[tempComponent]) {
                        continue;
                    }

                    // index2 never moves back, so each item is matched against the first node
                    // whose right edge, plus separation/1000, lies past it.
                    double oldCoord = positions[tempComponent];
                    // skip the nodes lying entirely left of the coordinate
                    for (; index2<componentNodes[j].length && centers[componentNodes[j][index2]] + widths[componentNodes[j][index2]]/2.0 + separation/1000.0 <= oldCoord; ++index2) {
                    }

                    // Items are sorted ascending, so once every node lies left of this item, no
                    // later item can match either.
                    if (index2 == componentNodes[j].length) {
                        break;
                    }

                    int insideNode = componentNodes[j][index2];

                    // The item is taken only if it is also past the node's left edge, allowing the
                    // same separation/1000 tolerance.
                    if (centers[insideNode] - widths[insideNode]/2.0 - separation/1000.0 < oldCoord) {
                        nodestoMoveSet[insideNode].add(new Integer(tempComponent));
                    }
                }
            }

            for (int i=0; i<nodeCount; ++i) {
                connectorsToMoveSet[i] = new LinkedList();
            }

            // Collects only connectors whose source and target index are equal and whose side flag
            // matches the current side.
            for (int thisConnector=0; thisConnector<pairCount; ++thisConnector) {
                int rootNode = sourceIndices[thisConnector];
                if (rootNode != targetIndices[thisConnector] || sideFlags[thisConnector] != side) {
                    continue;
                }
                connectorsToMoveSet[rootNode].add(new Integer(thisConnector));
            }

            // A node with no entries is skipped entirely. Its self-loops on this side are
            // therefore also left unchanged.
            for (int i=0; i<nodeCount3; ++i) {
                if (nodestoMoveSet[i].isEmpty()) {
                    continue;
                }

                ListSorter.sort(nodestoMoveSet[i], o);

                // spread the entries evenly across the node's width
                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    // Example: a node of width 30 centred at c with two entries places them at c-5
                    // and c+5.
                    positions[tempComponent] = centers[i]-widths[i]/2.0 + (widths[i]/((nodestoMoveSet[i]).size()+1))*(j+1);
                }

                AssignmentData m = new AssignmentData();
                m.setLeftBound(centers[i]-widths[i]/2.0);
                m.setRightBound(centers[i]+widths[i]/2.0);
                h.setInput(m);

                // For fixed nodes, connectors not flagged (flags8 on side 0, flags7 on side 1)
                // become zero-length intervals that can move. Flagged ones become ordered pairs of
                // their spread position and their current absolute port X.
                if (isFixed[i]) {
                    ArrayList intervals = new ArrayList(nodestoMoveSet[i].size());
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if ((side == 0 && !flags8[connector]) || (side == 1 && !flags7[connector])) {
                            double interval[] = new double[2];
                            interval[0] = positions[tempComponent];
                            interval[1] = positions[tempComponent];
                            intervals.add(interval);
                        }
                    }

                    ArrayList orderedComponents = new ArrayList(nodestoMoveSet[i].size());
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if (side == 0 && flags8[connector]) {
                            double oc[] = new double[2];
                            oc[0] = positions[tempComponent];
                            oc[1] = centers[i] + rightPorts[connector].getX();
                            orderedComponents.add(oc);
                        } else if (side == 1 && flags7[connector]) {
                            double oc[] = new double[2];
                            oc[0] = positions[tempComponent];
                            oc[1] = centers[i] + leftPorts[connector].getX();
                            orderedComponents.add(oc);
                        }
                    }

                    m.setIntervals(intervals);
                    m.setOrderedNodes(orderedComponents);

                    h.execute();

                    // The assignments are keyed by the interval array objects themselves, so the
                    // lookup must use the same instances added above.
                    Map nlm = ((AssignmentResult)h.getOutput()).getAssignments();

                    // Intervals were added under exactly this filter and in this order, so
                    // counting matches in step maps each entry to its interval. Changing one
                    // filter without the other misaligns them.
                    int currentConnector = -1;
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if (side == 0 && !flags8[connector]) {
                            ++currentConnector;
                            Object interval = intervals.get(currentConnector);
                            double newCoordinate = ((Double)nlm.get(interval)).doubleValue();
                            (rightPorts)[connector].setX(newCoordinate-centers[i]);
                        } else if (side == 1 && !flags7[connector]) {
                            ++currentConnector;
                            Object interval = intervals.get(currentConnector);
                            double newCoordinate = ((Double)nlm.get(interval)).doubleValue();
                            (leftPorts)[connector].setX(newCoordinate-centers[i]);
                        }
                    }
                }

                // Unless blocked by flags4/flags6 (side 0) or flags3/bottomBlocked (side 1), ports
                // are pinned to the node edge. Side 0 gets minus half of nodeBounds[i][3], and
                // side 1 gets plus half.
                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    int connector = (tempComponent-nodeCount)/2;
                    if (side == 0 && !flags4[connector] && !flags6[connector]) {
                        (rightPorts)[connector].setY(-nodeBounds[i][3]/2.0);
                    } else if (side == 1 && !flags3[connector] && !bottomBlocked[connector]) {
                        (leftPorts)[connector].setY(nodeBounds[i][3]/2.0);
                    }
                }

                ArrayList connectorsToMove = new ArrayList(nodestoMoveSet[i].size());

                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    int connector = (tempComponent-nodeCount)/2;
                    // This must use the same condition as the edge pinning above. The factor below
                    // divides by the Y written there.
                    if ((side == 0 && !flags4[connector] && !flags6[connector]) || (side == 1 && !flags3[connector] && !bottomBlocked[connector])) {
                        ConnectorUserData epd = new ConnectorUserData();
                        epd.setSecond(new Integer(side));
                        epd.setFirst(new Integer(connector));
                        connectorsToMove.add(epd);
                    }
                }

                int edgeCount = connectorsToMove.size();
                if (edgeCount > 0) {
                    // Sorted by current relative X, so clampPositions receives the connectors in
                    // left-to-right order.
                    ListSorter.sort(connectorsToMove, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            ConnectorUserData epd1 = (ConnectorUserData)o1;
                            ConnectorUserData epd2 = (ConnectorUserData)o2;
                            int connector1 = (Integer)epd1.getFirst();
                            int connector2 = (Integer)epd2.getFirst();
                            double o1x;
                            double o2x;
                            if (((Integer)epd1.getSecond()).intValue() == 0) {
                                o1x = getRightAnchors(CoordinateAssigner.this)[connector1].getX();
                                o2x = getRightAnchors(CoordinateAssigner.this)[connector2].getX();
                            } else {
                                o1x = getLeftAnchors(CoordinateAssigner.this)[connector1].getX();
                                o2x = getLeftAnchors(CoordinateAssigner.this)[connector2].getX();
                            }
                            return signOfValue(CoordinateAssigner.this, o1x-o2x);
                        }
                    });

                    double[] deltas = new double[edgeCount];
                    double[] lefts = new double[edgeCount];
                    double[] factors = new double[edgeCount];
                    double[] newXCoords = new double[edgeCount];

                    // Example: width 40 with three connectors gives 40/4 = 10. If minimumGap() is
                    // smaller, say 6, then 6 is used instead.
                    double defaultDelta = Math.min(widths[i]/(edgeCount+1), outerSpacing());

                    for (int connector=0; connector<edgeCount; ++connector) {
                        int edgeIndex = (Integer)((ConnectorUserData)connectorsToMove.get(connector)).getFirst();
                        if ((Integer)((ConnectorUserData)connectorsToMove.get(connector)).getSecond() == 0) {
                            lefts[connector] = rightPorts[edgeIndex].getX();
                            // This is the ratio of the connector offset Y to the port Y set above.
                            // The divisor is minus half of nodeBounds[i][3].
                            factors[connector] = 1 - getConnectorOffset(getLowerConnector(edgeIndex)).getY() / rightPorts[edgeIndex].getY();
                        } else {
                            lefts[connector] = leftPorts[edgeIndex].getX();
                            factors[connector] = 1 - getConnectorOffset(getUpperConnector(edgeIndex)).getY() / leftPorts[edgeIndex].getY();
                        }
                        deltas[connector] = defaultDelta;
                    }

                    clampPositions(widths[i], edgeCount, deltas, lefts, factors, newXCoords);

                    for (int connector=0; connector<edgeCount; ++connector) {
                        int edgeIndex = (Integer)((ConnectorUserData)connectorsToMove.get(connector)).getFirst();
                        if ((Integer)((ConnectorUserData)connectorsToMove.get(connector)).getSecond() == 0) {
                            rightPorts[edgeIndex].setX(newXCoords[connector]);
                        } else {
                            leftPorts[edgeIndex].setX(newXCoords[connector]);
                        }
                    }
                }

                if (connectorsToMoveSet[i].isEmpty()) {
                    continue;
                }

                // Each self-loop becomes an interval spanning its two absolute port X values.
                // ranges keeps the array per connector so its result can be looked up again by
                // identity.
                ArrayList intervals = new ArrayList(connectorsToMoveSet[i].size());
                Map ranges = new HashMap();

                for (Iterator iter = connectorsToMoveSet[i].iterator(); iter.hasNext(); ) {
                    int connector = (Integer)iter.next();
                    double interval[] = new double[2];
                    ranges.put(new Integer(connector), interval);
                    interval[0] = centers[i]+leftPorts[connector].getX();
                    interval[1] = centers[i]+rightPorts[connector].getX();
                    intervals.add(interval);
                }

                ArrayList temp = new ArrayList(nodestoMoveSet[i].size());

                for (Iterator iter = nodestoMoveSet[i].iterator(); iter.hasNext(); ) {
                    int tempComponent = (Integer)iter.next();
                    double oc[] = new double[2];
                    if (side == 0) {
                        // Each ordered pair is the absolute port X on the other end node and the
                        // entry's current position.
                        oc[0] = centers[listB[tempComponent]]+rightPorts[(tempComponent-nodeCount)/2].getX();
                    } else {
                        oc[0] = centers[leftBoundIndices[tempComponent]]+leftPorts[(tempComponent-nodeCount)/2].getX();
                    }
                    oc[1] = positions[tempComponent];
                    temp.add(oc);
                }

                m.setIntervals(intervals);
                m.setOrderedNodes(temp);

                h.execute();
                Map nlm = ((AssignmentResult)h.getOutput()).getAssignments();

                for (Iterator iter = connectorsToMoveSet[i].iterator(); iter.hasNext(); ) {
                    int connector = (Integer)iter.next();
                    double newCoordinate = ((Double)nlm.get(ranges.get(new Integer(connector)))).doubleValue();
                    // Both dummy entries of the loop receive the same coordinate.
                    positions[nodeCount+2*connector] = newCoordinate;
                    positions[nodeCount+2*connector+1] = newCoordinate;
                }
            }
            }
    }


    /**
     * Builds a text key for a connector's two end points. An end without a connector uses its
     * endpoint index, and one with a connector uses "c" plus its ID.
     */
    private String connectorKey(int connector) {
        String sourceSide;
        String targetSide;
        TSDEdge edge = edges[connector];

        if (edge.getSourceConnector() == null) {
            sourceSide = edgeEndpoints[connector][0] + "";
        } else {
            sourceSide = "c" + edge.getSourceConnector().getID();
        }

        if (edge.getTargetConnector() == null) {
            targetSide = edgeEndpoints[connector][1] + "";
        } else {
            targetSide = "c" + edge.getTargetConnector().getID();
        }

        // order-independent key for the pair of end points
        if (sourceSide.compareTo(targetSide) <= 0) {
            sourceSide = sourceSide + " " + targetSide;
        } else {
            sourceSide = targetSide + " " + sourceSide;
        }

        return sourceSide;
    }


    // Builds the bend points of every edge from the assigned node and bend coordinates.
    private void computeEdgeRoutes() {
        for (int i = 0; i < this.nodeCount3; i++) {
            this.nodeBounds[i][0] = this.positions[i];
        }
        // From here coordinateCount and nodeCount act as read cursors into positions: bend slots
        // start at the former nodeCount, dummy slots at nodeCount3. pairCount likewise indexes the
        // port arrays. All three keep their advanced values after this method returns.
        this.coordinateCount = this.nodeCount;
        this.nodeCount = this.nodeCount3;
        this.pairCount = 0;
        TSPoint[] edgePoints = new TSPoint[this.blockCount2 + 8];
        double[] edgeKeys = new double[this.edgeCount];
        Map<String, Boolean> parallelEdns = new HashMap<>();
        for (int i = 0; i < this.edgeCount; i++) {
            String key = connectorKey(i);
            // A key ends up true exactly when two or more edges share it: the first put stores
            // false, any later one stores true.
            parallelEdns.put(key, Boolean.valueOf(parallelEdns.get(key) != null));
        }
        for (int i = 0; i < this.edgeCount; i++) {
            boolean parallel = parallelEdns.get(connectorKey(i)).booleanValue();
            TSDEdge edge = this.edges[i];
            int from = this.edgeEndpoints[i][0];
            int to = this.edgeEndpoints[i][1];
            TSConnector sourcePort = edge.getSourceConnector();
            TSConnector targetPort = edge.getTargetConnector();
            TSConstPoint sourceOffset;
            TSConstPoint targetOffset;
            if (this.edgeForward[i]) {
                sourceOffset = getConnectorOffset(sourcePort);
                targetOffset = getConnectorOffset(targetPort);
            } else {
                sourceOffset = getConnectorOffset(targetPort);
                targetOffset = getConnectorOffset(sourcePort);
            }
            double sourceX = this.positions[from] + sourceOffset.getX();
            double sourceY = this.nodeBounds[from][1] + sourceOffset.getY();
            double targetX = this.positions[to] + targetOffset.getX();
            double targetY = this.nodeBounds[to][1] + targetOffset.getY();
            // Set before the same-rank skip below, so same-layer edges also get the key that
            // orders them in the final loop.
            edgeKeys[i] = (sourceY + targetY) / 2.0;
            TSPoint sourcePoint = new TSPoint(sourceX, sourceY);
            TSPoint targetPoint = new TSPoint(targetX, targetY);
            if (from == to) {
                double d0 = this.positions[this.coordinateCount];
                double d1 = this.blockCenter[this.coordinateOrder[this.coordinateCount]];
                // A self-loop consumes two bend slots and, further down, one port pair.
                this.coordinateCount++;
                double d2 = this.positions[this.coordinateCount];
                double d3 = this.blockCenter[this.coordinateOrder[this.coordinateCount]];
                this.coordinateCount++;
                double x1 = (sourceX - d0) * (targetY - d1) - (targetX - d0) * (sourceY - d1);
                double x2 = (sourceX - d0) * (d3 - d1) - (d2 - d0) * (sourceY - d1);
                double x3 = (targetX - d2) * (sourceY - d3) - (sourceX - d2) * (targetY - d3);
                double x4 = (targetX - d2) * (d1 - d3) - (d0 - d2) * (targetY - d3);
                double l1 = signOf(x1);
                double l2 = signOf(x2);
                double l3 = signOf(x3);
                double l4 = signOf(x4);
                TSPoint a;
                TSPoint b;
                // Swap the two loop bends when the segments through them would cross.
                if (l1 * l2 < 0.0 && l3 * l4 < 0.0) {
                    a = new TSPoint(d2, d3);
                    b = new TSPoint(d0, d1);
                } else {
                    a = new TSPoint(d0, d1);
                    b = new TSPoint(d2, d3);
                }
                this.edgePoints[i] = new TSPoint[4];
                this.edgePoints[i][0] = sourcePoint;
                this.edgePoints[i][1] = a;
                this.edgePoints[i][2] = b;
                this.edgePoints[i][3] = targetPoint;
                this.pairCount++;
            } else if (this.ranks[to] - this.ranks[from] > 3 && this.layeredGraph.getDummyNodes(edge).isEmpty()) {
                this.edgePoints[i] = new TSPoint[2];
                if (this.edgeForward[i]) {
                    this.edgePoints[i][0] = sourcePoint;
                    this.edgePoints[i][1] = targetPoint;
                } else {
                    // Endpoints and points are stored in original source-to-target order, as for
                    // routed edges further down.
                    this.edgeEndpoints[i][0] = to;
                    this.edgeEndpoints[i][1] = from;
                    this.edgePoints[i][0] = targetPoint;
                    this.edgePoints[i][1] = sourcePoint;
                }
            } else {
                // Same-layer edges are routed by the blockEdges loop at the end and take no slots
                // here.
                if (this.ranks[from] == this.ranks[to]) {
                    continue;
                }
                int r = 0;
                edgePoints[r] = sourcePoint;
                r++;
                double d1 = this.nodeBounds[from][0] + this.leftPorts[this.pairCount].getX();
                double d3 = this.nodeBounds[from][1] + this.leftPorts[this.pairCount].getY();
                // A port above the node's top side gets a corner on the top boundary and a point
                // halfway toward the port.
                if (this.leftPorts[this.pairCount].getY() < -this.nodeBounds[from][3] / 2.0) {
                    edgePoints[r] = new TSPoint(this.nodeBounds[from][0] + this.leftPoints[this.pairCount].getX(), this.nodeBounds[from][1] - this.nodeBounds[from][3] / 2.0);
                    r++;
                    edgePoints[r] = new TSPoint((this.nodeBounds[from][0] + this.leftPoints[this.pairCount].getX() + d1) / 2.0, d3);
                    r++;
                }
                // An empty layer still owns its slot. The cursor must advance here or every later
                // edge reads the wrong bends.
                if (isLayerFixed(this.ranks[from] / 3)) {
                    this.coordinateCount++;
                } else {
                    edgePoints[r] = new TSPoint(d1, d3);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                }
                edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                r++;
                for (int l = this.ranks[from] + 3; l < this.ranks[to]; l += 3) {
                    // Per crossed layer: the dummy node's slot from the nodeCount cursor, two bend
                    // slots, and one more port pair.
                    edgePoints[r] = new TSPoint(this.positions[this.nodeCount], this.blockCenter[this.coordinateOrder[this.nodeCount]]);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                    this.nodeCount++;
                    this.pairCount++;
                }
                d1 = this.nodeBounds[to][0] + this.rightPorts[this.pairCount].getX();
                d3 = this.nodeBounds[to][1] + this.rightPorts[this.pairCount].getY();
                if (isLayerFixed(this.ranks[to] / 3)) {
                    // Removes the last point added instead of adding the port point, matching the
                    // slot skipped at the source end.
                    r--;
                } else {
                    edgePoints[r] = new TSPoint(d1, d3);
                    r++;
                }
                // Mirrors the top-side case for a port below the target's bottom side.
                if (this.rightPorts[this.pairCount].getY() > this.nodeBounds[to][3] / 2.0) {
                    edgePoints[r] = new TSPoint((this.nodeBounds[to][0] + this.bottomAnchors[this.pairCount].getX() + d1) / 2.0, d3);
                    r++;
                    edgePoints[r] = new TSPoint(this.nodeBounds[to][0] + this.bottomAnchors[this.pairCount].getX(), this.nodeBounds[to][1] + this.nodeBounds[to][3] / 2.0);
                    r++;
                }
                edgePoints[r] = targetPoint;
                r++;
                this.pairCount++;
                // Parallel edges between adjacent layers skip collinear simplification. Only an
                // end pair within separation/100 in both axes is merged into one point.
                if (parallel && this.ranks[from] + 3 == this.ranks[to]) {
                    double deltaX = edgePoints[r - 2].getX() - edgePoints[r - 1].getX();
                    double deltaY = edgePoints[r - 2].getY() - edgePoints[r - 1].getY();
                    if (Math.abs(deltaX) < this.separation / 100.0 && Math.abs(deltaY) < this.separation / 100.0) {
                        r--;
                    }
                    deltaX = edgePoints[0].getX() - edgePoints[1].getX();
                    deltaY = edgePoints[0].getY() - edgePoints[1].getY();
                    if (Math.abs(deltaX) < this.separation / 100.0 && Math.abs(deltaY) < this.separation / 100.0) {
                        r--;
                        System.arraycopy(edgePoints, 1, edgePoints, 0, r);
                    }
                } else {
                    r = removeCollinearPoints(r, edgePoints);
                }
                if (!this.edgeForward[i]) {
                    this.edgeEndpoints[i][0] = to;
                    this.edgeEndpoints[i][1] = from;
                    // Reverses the route so it runs from the original source to the original
                    // target.
                    for (int m = 0; m < r / 2; m++) {
                        TSPoint swap = edgePoints[m];
                        edgePoints[m] = edgePoints[r - 1 - m];
                        edgePoints[r - 1 - m] = swap;
                    }
                }
                this.edgePoints[i] = new TSPoint[r];
                for (int m = 0; m < r; m++) {
                    this.edgePoints[i][m] = edgePoints[m];
                }
            }
        }
        for (int i = 0; i < this.nodeCount3; i++) {
            int l = this.ranks[i] / 3;
            // For a layer's head node, each listed edge gets four points at its precomputed level.
            // Here x holds a y coordinate, and d2 and d3 are the facing sides of the two nodes.
            if (i == this.blockHead[l]) {
                for (int j = 0; j < this.blockEdges[i].length; j++) {
                    int k = this.blockEdges[i][j];
                    int from = this.edgeEndpoints[k][0];
                    int to = this.edgeEndpoints[k][1];
                    double x = this.blockOffsets2[i][j];
                    this.edgePoints[k] = new TSPoint[4];
                    double d0 = this.positions[from];
                    double d1 = this.positions[to];
                    double d2;
                    double d3;
                    if (d0 < d1) {
                        d2 = d0 + this.nodeBounds[from][2] / 2.0;
                        d3 = d1 - this.nodeBounds[to][2] / 2.0;
                    } else {
                        d2 = d0 - this.nodeBounds[from][2] / 2.0;
                        d3 = d1 + this.nodeBounds[to][2] / 2.0;
                    }
                    this.edgePoints[k][0] = new TSPoint(d0, this.nodeBounds[from][1]);
                    this.edgePoints[k][1] = new TSPoint(d2, x);
                    this.edgePoints[k][2] = new TSPoint(d3, x);
                    this.edgePoints[k][3] = new TSPoint(d1, this.nodeBounds[to][1]);
                }
                continue;
            }
            // Orders this node's same-layer edges by mean endpoint y, so the fan index j follows
            // that order.
            this.solver.sortIndicesByKeys(this.blockEdges[i].length, this.blockEdges[i], edgeKeys);
            for (int j = 0; j < this.blockEdges[i].length; j++) {
                int k = this.blockEdges[i][j];
                int from = this.edgeEndpoints[k][0];
                int to = this.edgeEndpoints[k][1];
                double d0 = this.positions[from];
                double d1 = this.positions[to];
                double hgap1 = this.nodeBounds[from][2] / 2.0;
                double hgap2 = this.nodeBounds[to][2] / 2.0;
                double x;
                if (d0 < d1) {
                    // The middle bend sits halfway between the facing sides of the two nodes.
                    x = (d0 + hgap1 + d1 - hgap2) / 2.0;
                } else {
                    x = (d0 - hgap1 + d1 + hgap2) / 2.0;
                }
                double t1 = this.nodeBounds[from][1] - this.nodeBounds[from][3] / 2.0;
                double b1 = this.nodeBounds[from][1] + this.nodeBounds[from][3] / 2.0;
                double t2 = this.nodeBounds[to][1] - this.nodeBounds[to][3] / 2.0;
                double b2 = this.nodeBounds[to][1] + this.nodeBounds[to][3] / 2.0;
                double t = Math.min(t1, t2);
                double b = Math.max(b1, b2);
                double y = (this.nodeBounds[from][1] + this.nodeBounds[to][1]) / 2.0;
                // Fans this node's same-layer edges around their mean y. The factor (2j - n + 1)
                // runs from -(n - 1) to n - 1 in steps of two. With n = 3 and min(y - t, b - y) =
                // 30 the offsets are -20, 0 and 20, so every bend stays strictly inside the
                // combined vertical extent [t, b].
                y += Math.min(y - t, b - y) / this.blockEdges[i].length * (2 * j - this.blockEdges[i].length + 1);
                TSDEdge edge = this.edges[k];
                TSConnector sourcePort = edge.getSourceConnector();
                TSConnector targetPort = edge.getTargetConnector();
                TSConstPoint sourceOffset;
                TSConstPoint targetOffset;
                if (this.edgeForward[k]) {
                    sourceOffset = getConnectorOffset(sourcePort);
                    targetOffset = getConnectorOffset(targetPort);
                } else {
                    sourceOffset = getConnectorOffset(targetPort);
                    targetOffset = getConnectorOffset(sourcePort);
                }
                edgePoints[0] = new TSPoint(this.positions[from] + sourceOffset.getX(), this.nodeBounds[from][1] + sourceOffset.getY());
                edgePoints[1] = new TSPoint(x, y);
                edgePoints[2] = new TSPoint(this.positions[to] + targetOffset.getX(), this.nodeBounds[to][1] + targetOffset.getY());
                int r = removeCollinearPoints(3, edgePoints);
                this.edgePoints[k] = new TSPoint[r];
                for (int m = 0; m < r; m++) {
                    this.edgePoints[k][m] = edgePoints[m];
                }
            }
        }
    }


    // Drops coincident and nearly collinear bends in place and returns the remaining point count.
    private int removeCollinearPoints(int last, TSPoint[] points) {
        double threshold;
        if (this.horizontal) {
            threshold = this.options.totalMarginX();
        } else {
            threshold = this.options.totalMarginY();
        }
        // Never below separation/100, the tolerance used for coincident points.
        threshold = Math.max(threshold, this.separation / 100.0);
        int m = 0;
        // First pass drops points within separation/100 of the last kept point in both axes; point
        // 0 is always kept.
        for (int l = 1; l < last; l++) {
            double deltaX = points[l].getX() - points[m].getX();
            double deltaY = points[l].getY() - points[m].getY();
            if (!(Math.abs(deltaX) < this.separation / 100.0) || !(Math.abs(deltaY) < this.separation / 100.0)) {
                m++;
                points[m] = points[l];
            }
        }
        last = m + 1;
        m = 0;
        // The last point is appended after this loop, so the result always has at least two
        // entries; a single input point comes back twice.
        for (int l = 1; l < last - 1; l++) {
            double deltaX = points[l].getX() - points[m].getX();
            double deltaY = points[l].getY() - points[m].getY();
            if ((Math.abs(deltaX) < this.separation / 100.0) && (Math.abs(deltaY) < this.separation / 100.0)) {
                continue;
            }
            double deltaX1 = points[l + 1].getX() - points[l].getX();
            double deltaY1 = points[l + 1].getY() - points[l].getY();
            if ((Math.abs(deltaX1) < this.separation / 100.0) && (Math.abs(deltaY1) < this.separation / 100.0)) {
                continue;
            }
            if ((Math.abs(deltaX) < this.separation / 100.0) && (Math.abs(deltaX1) < this.separation / 100.0)) {
                // Two near-vertical segments in a row: snaps the next point's x to the kept point
                // and drops the middle one. This changes the caller's TSPoint object.
                points[l + 1].setX(points[m].getX());
            } else if (!(Math.abs(deltaX) < this.separation / 100.0) && !(Math.abs(deltaX1) < this.separation / 100.0)) {
                double deltaX2 = points[l + 1].getX() - points[m].getX();
                double deltaY2 = points[l + 1].getY() - points[m].getY();
                double crossProduct = Math.abs(deltaX * deltaY2 - deltaX2 * deltaY);
                // The absolute cross product equals the two segment lengths times the sine of the
                // turn. The last test keeps the bend when that sine exceeds 0.075, about 4.3
                // degrees. The middle test keeps it when its deviation is large against
                // threshold/8 times the vertical span. With nodeCount2 at zero every such bend is
                // kept.
                if (this.nodeCount2 == 0 || crossProduct > Math.abs(deltaY2) * threshold / 8.0 || crossProduct > Math.sqrt(deltaX * deltaX + deltaY * deltaY) * Math.sqrt(deltaX1 * deltaX1 + deltaY1 * deltaY1) * 0.075) {
                    m++;
                    points[m] = points[l];
                }
            } else {
                // A vertical segment meeting a non-vertical one is a real corner and is kept.
                m++;
                points[m] = points[l];
            }
        }
        m++;
        points[m] = points[last - 1];
        return m + 1;
    }


    // Places the bends beside their nodes within each layer, then shifts all coordinates
    // so that the smallest one lies at the separation distance.
    private void assignCoordinates3() {
        // Sorting every row by current position makes neighbours in the layer adjacent in the
        // arrays.
        for (int i = 0; i < this.blockCount2; i++) {
            this.solver.sortIndicesByKeys(this.componentItems[i].length, this.componentItems[i], this.positions);
        }
        this.leftAnchor = new int[this.nodeCount];
        this.orderD = new int[this.nodeCount];
        int[] blockMinLeft = new int[this.nodeCount];
        int[] blockMinRight = new int[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            this.leftAnchor[i] = -1;
            this.orderD[i] = -1;
            blockMinLeft[i] = -1;
            blockMinRight[i] = -1;
        }
        for (int i = 1; i < this.blockCount2; i += 3) {
            int m = -1;
            for (int k = 0; k < this.componentItems[i].length; k++) {
                int r = this.componentItems[i][k];
                // leftAnchor and orderD hold the nearest layer node on each side, skipping bends,
                // with -1 at the ends. blockMinLeft and blockMinRight hold the immediate neighbour
                // of any kind.
                this.leftAnchor[r] = m;
                if (r < this.nodeCount3) {
                    m = r;
                }
                if (k > 0) {
                    blockMinLeft[r] = this.componentItems[i][k - 1];
                } else {
                    blockMinLeft[r] = -1;
                }
            }
            m = -1;
            for (int k = this.componentItems[i].length - 1; k > -1; k--) {
                int r = this.componentItems[i][k];
                this.orderD[r] = m;
                if (r < this.nodeCount3) {
                    m = r;
                }
                if (k < this.componentItems[i].length - 1) {
                    blockMinRight[r] = this.componentItems[i][k + 1];
                } else {
                    blockMinRight[r] = -1;
                }
            }
        }
        int[] blockItems = new int[this.coordinateCount];
        int[] blockSides = new int[this.coordinateCount];
        for (int i = 0; i < this.blockCount2; i++) {
            if (i % 3 != 1 && this.componentItems[i].length != 0) {
                int length = 0;
                int m = -1;
                if (i % 3 == 0) {
                    // Starting from the first item's node means the first group is not packed
                    // early, and the final call never receives -1 even when no item qualifies.
                    m = this.targetIndices[(this.componentItems[i][0] - this.nodeCount) / 2];
                } else if (i % 3 == 2) {
                    m = this.sourceIndices[(this.componentItems[i][0] - this.nodeCount) / 2];
                }
                for (int k = 0; k < this.componentItems[i].length; k++) {
                    int r = this.componentItems[i][k];
                    int n = (r - this.nodeCount) / 2;
                    int s = -1;
                    if (i % 3 == 0) {
                        s = this.targetIndices[n];
                    } else if (i % 3 == 2) {
                        s = this.sourceIndices[n];
                    }
                    // A bend is kept only when it is attached to a layer node directly or through
                    // the first neighbour entry. Consecutive items sharing a node form one group,
                    // which relies on the sort above.
                    if (s < this.nodeCount3 || i % 3 == 0 && this.leftNeighbors2[s][0] < this.nodeCount3 || i % 3 == 2 && this.rightNeighbors[s][0] < this.nodeCount3) {
                        if (s != m) {
                            packBlock(m, length, blockItems, blockSides, blockMinLeft, blockMinRight);
                            m = s;
                            length = 0;
                        }
                        // -1 places the bend left of the node, 1 right of it, and 0 across its
                        // width.
                        if (i % 3 == 0 && this.flags4[n] || i % 3 == 2 && this.flags3[n]) {
                            blockSides[length] = -1;
                        } else if (i % 3 == 0 && this.flags6[n] || i % 3 == 2 && this.bottomBlocked[n]) {
                            blockSides[length] = 1;
                        } else {
                            blockSides[length] = 0;
                        }
                        blockItems[length] = r;
                        length++;
                    }
                }
                packBlock(m, length, blockItems, blockSides, blockMinLeft, blockMinRight);
            }
        }
        for (int i = 0; i < this.connectorCount; i++) {
            double maxTopL = -Double.MAX_VALUE;
            // Connector group slots sit just before the 2 * bendCount bend slots at the end of
            // positions.
            int j = this.coordinateCount - 2 * this.bendCount - this.connectorCount + i;
            Iterator it = this.groups[i].getTopNodes().iterator();
            while (it.hasNext()) {
                int node = ((Integer) this.nodeIndexMap.get(it.next())).intValue();
                // Takes the rightmost edge among the group's top nodes; a group without top nodes
                // gets -Double.MAX_VALUE.
                maxTopL = Math.max(maxTopL, this.positions[node] + this.widths[node] / 2.0);
            }
            this.positions[j] = maxTopL;
        }
        solvePositions();
        double minX = Double.MAX_VALUE;
        for (int i = 0; i < this.coordinateCount; i++) {
            minX = Math.min(minX, this.positions[i]);
        }
        for (int i = 0; i < this.coordinateCount; i++) {
            // Example: minX -40 and separation 20 shift every coordinate by 60, so the smallest
            // becomes 20.
            this.positions[i] -= minX - this.separation;
        }
    }


    // Spreads the given items left of, right of and across node m, depending on their side.
    private void packBlock(int m, int items, int[] blockItems, int[] blockSides, int[] minLeft, int[] minRight) {
        // m must be a valid index. The left limit is halfway to the left neighbour's right side,
        // or one separation left of m when it has none; the right limit mirrors it.
        int l = minLeft[m];
        double d0 = this.centers[m] - this.widths[m] / 2.0 - this.separation;
        if (l > -1) {
            d0 = (this.centers[l] + this.widths[l] / 2.0 + this.centers[m] - this.widths[m] / 2.0) / 2.0;
        }
        int r = minRight[m];
        double d1 = this.centers[m] + this.widths[m] / 2.0 + this.separation;
        if (r > -1) {
            d1 = (this.centers[m] + this.widths[m] / 2.0 + this.centers[r] - this.widths[r] / 2.0) / 2.0;
        }
        int l1 = 0;
        int l2 = 0;
        int l3 = 0;
        for (int lItem = 0; lItem < items; lItem++) {
            if (blockSides[lItem] < 0) {
                l1++;
            } else if (blockSides[lItem] > 0) {
                l2++;
            } else {
                l3++;
            }
        }
        // Side items are spaced evenly strictly inside their gap. With a gap of 30 and one item,
        // it sits 15 from the limit.
        double h1 = (this.centers[m] - this.widths[m] / 2.0 - d0) / (l1 + 1);
        double h2 = (d1 - this.centers[m] - this.widths[m] / 2.0) / (l2 + 1);
        // Across items take the centres of l3 equal cells: width 60 and three items give the left
        // side plus 10, 30 and 50. With l3 zero the step is infinite but never used.
        double h3 = this.widths[m] / l3;
        // Right items step outward from m's right side, while left items step inward from the left
        // limit.
        d1 = this.centers[m] + this.widths[m] / 2.0;
        double h0 = this.centers[m] - this.widths[m] / 2.0 - h3 / 2.0;
        for (int lItem = 0; lItem < items; lItem++) {
            if (blockSides[lItem] < 0) {
                d0 += h1;
                this.positions[blockItems[lItem]] = d0;
            } else if (blockSides[lItem] > 0) {
                d1 += h2;
                this.positions[blockItems[lItem]] = d1;
            } else {
                h0 += h3;
                this.positions[blockItems[lItem]] = h0;
            }
        }
    }


    /**
     * True when the cross product of to and from, both taken relative to node, is positive;
     * collinear points give false.
     */
    private boolean isCounterClockwise(TSConstPoint node, TSConstPoint from, TSConstPoint to) {
        TSConstPoint fromPoint = new TSConstPoint(from.getX() - node.getX(), from.getY() - node.getY());
        TSConstPoint toPoint = new TSConstPoint(to.getX() - node.getX(), to.getY() - node.getY());
        return toPoint.getX() * fromPoint.getY() - toPoint.getY() * fromPoint.getX() > 0.0;
    }


    // Sweeps one layer in the given direction, keeping a hull of node corners, and stores
    // in offsetBounds how far each node or bend lies from the hull.
    private void computeSegmentShifts(int type, int block, boolean down, boolean right, int delta, int jump, boolean align) {
        // For an empty layer, the node pass zeroes every item's offset for this type; the bend
        // pass leaves them untouched.
        if (isLayerFixed(block)) {
            if (!align) {
                for (int i = 0; i < this.componentNodes[block].length; i++) {
                    int node = this.componentNodes[block][i];
                    this.offsetBounds[node][type] = 0.0;
                }
            }
            return;
        }
        // x0 is this layer's node-row level and x1 the adjacent bend row in the jump direction.
        // Bends are measured at x0.
        double x0 = this.blockCenter[block * 3 + 1];
        double x1;
        x1 = this.blockCenter[block * 3 + 1 + jump];
        int index;
        int increment;
        if (right) {
            index = 0;
            increment = 1;
        } else {
            index = this.componentNodes[block].length - 1;
            increment = -1;
        }
        LinkedList lastSegments = new LinkedList();
        double posL = 0.0;
        double originPosL = 0.0;
        for (; index >= 0 && index < this.componentNodes[block].length; index += increment) {
            int node = this.componentNodes[block][index];
            double y;
            if (node < this.nodeCount3) {
                y = this.nodeBounds[node][1];
            } else {
                y = x0;
            }
            // With align false only layer nodes receive offsets, with align true only bends. Both
            // passes build the hull from layer nodes alone.
            if (align ^ node < this.nodeCount3) {
                if (lastSegments.isEmpty()) {
                    this.offsetBounds[node][type] = Double.NEGATIVE_INFINITY;
                } else {
                    TSConstPoint point = new TSConstPoint(posL, y);
                    int i = lastSegments.size();
                    TSConstPoint p = (TSConstPoint) lastSegments.getLast();
                    // Pops hull points that would make the chain turn the wrong way for this
                    // sweep; which turn is wrong depends on whether down equals right.
                    while (i >= 2 && isCounterClockwise(point, p, (TSConstPoint) lastSegments.get(i - 2)) ^ down == right) {
                        lastSegments.removeLast();
                        i--;
                        p = (TSConstPoint) lastSegments.getLast();
                    }
                    // Equal y values also land here, so the division below never has a zero
                    // denominator.
                    if (!down && y >= p.getY() || down && y <= p.getY()) {
                        this.offsetBounds[node][type] = Double.NEGATIVE_INFINITY;
                    } else {
                        // Intersects the line from the sweep point (posL, y) through hull point p
                        // with level x1 of the neighbouring row. The result is stored relative to
                        // originPosL, the sweep position of the last node added to the hull.
                        double posLS = posL + (p.getX() - posL) * (x1 - y) / (p.getY() - y);
                        this.offsetBounds[node][type] = posLS - originPosL;
                    }
                }
            }
            double hs1 = 0.0;
            double hs2 = 0.0;
            if (index + increment >= 0 && index + increment < this.componentNodes[block].length) {
                int node2 = this.componentNodes[block][index + increment];
                hs1 = computeMinSpacing(node, node2);
                hs2 = this.widths[node2] / 2.0;
            }
            if (node < this.nodeCount3) {
                double n = extentOf(this.layerNodes[node].getOriginalNode()) / 2.0;
                // The corner reaches half the width plus half the node span, but stops at the next
                // item's near side (gap hs1 minus its half width hs2).
                double x = posL + delta * Math.min(this.widths[node] / 2.0 + n, hs1 - hs2);
                double t;
                if (jump == 1) {
                    t = leftSpacing(this.layerNodes[node]) - this.separation / 4.0;
                } else {
                    t = rightSpacing(this.layerNodes[node]) - this.separation / 4.0;
                }
                y = y + jump * (this.heights[node] / 2.0 + t);
                TSConstPoint p = new TSConstPoint(x, y);
                int i = lastSegments.size();
                if (i >= 2) {
                    TSConstPoint p2 = (TSConstPoint) lastSegments.getLast();
                    while (i >= 2 && isCounterClockwise(p, p2, (TSConstPoint) lastSegments.get(i - 2)) ^ down == right) {
                        lastSegments.removeLast();
                        i--;
                        p2 = (TSConstPoint) lastSegments.getLast();
                    }
                }
                // The new corner lies beyond a lone hull point in the jump direction and so
                // dominates it, so the hull restarts from the new corner.
                if (i == 1 && (jump == -1 && p.getY() < ((TSConstPoint) lastSegments.get(0)).getY() || jump == 1 && p.getY() > ((TSConstPoint) lastSegments.get(0)).getY())) {
                    lastSegments.clear();
                }
                lastSegments.add(p);
                originPosL = posL;
            }
            posL += delta * hs1;
        }
    }


    private void computeAlignment2(int type) {
        // Type 0 sweeps down and right, 1 down and left, 2 up and right, 3 up and left. Each type
        // fills its own column of offsetBounds.
        boolean down = type == 0 || type == 1;
        boolean right = type == 0 || type == 2;
        int delta;
        if (right) {
            delta = 1;
        } else {
            delta = -1;
        }
        int jump;
        if (down) {
            jump = -1;
        } else {
            jump = 1;
        }
        // Each layer owns three slots, hence blockCount2 / 3 layers.
        for (int block = 0; block < this.blockCount2 / 3; block++) {
            computeSegmentShifts(type, block, down, right, delta, jump, false);
            computeSegmentShifts(type, block, down, right, delta, jump, true);
        }
    }


    /**
     * The right neighbor of each node, or -1 if there is none.
     */
    private int[]			rightAnchor;


    /**
     * Initializes the offsets.
     */
    private void initOffsetBounds() {
	// One row per node with four columns; addSpacingEdges reads all four columns, so this has to
	// run before it.
	offsetBounds = new double[nodeCount][4];

	computeAlignment2(0);
	computeAlignment2(1);
	computeAlignment2(2);
	computeAlignment2(3);
    }


    /**
     * Applies relational constraints among nodes.
     */
    private void applyGroupConstraints() {
	for (int i = 0; i < blockCount; i++) {
	    solver.sortIndicesByKeys(componentItems[i].length, componentItems[i], positions);
	}
    }


    /**
     * Adds constraint edges to the network to take into account node widths
     * and edge bends next to the endpoints of each pair.
     *
     * @param nodes the nodes of the constraint graph.
     * @param nodeNumbers a map from node index to the index in
     *        <CODE>nodes</CODE>.
     * @param nodeOffsets the offset of each node
     * @param graph the constraint graph
     * @param result map from the constraint edge to the minimum distance
     *        between the edge's endpoints.
     * @param edges receives the added edges
     */
    private void addSpacingEdges(TSNode[] nodes, int[] nodeNumbers,
	    double[] nodeOffsets, TSGraph graph, Map result, List edges) {
	for (int i = 0; i < pairCount; i++) {
	    // nonzero when both endpoints are the same node
	    int edgeLength1 = (sourceIndices[i] == targetIndices[i]) ? 1 : 0;

	    // go through each endpoint and adds appropriate edges
	    for (int j = 0 ; j < 2; j++) {
		// Sink nodes follow the nodeCount real nodes, two per pair: with 10 nodes, pair 3 uses 16
		// for its first endpoint and 17 for its second. nodes and nodeNumbers must therefore cover
		// nodeCount + 2 * pairCount entries.
		int source = (j == 0)
		    ? sourceIndices[i]
		    : targetIndices[i];
		int sink = (j == 0)
		    ? nodeCount + i * 2
		    : nodeCount + i * 2 + 1;
		// choose the side and the matching left/right offsets
		int side;
		double offsetSource;
		double offsetSink;
		// For a pair with distinct endpoints, the first endpoint uses side 1 with columns 2 and 3
		// and the second uses side -1 with columns 0 and 1. When both endpoints are the same node,
		// sideFlags picks one side for both.
		if ((edgeLength1 == 0 && j == 1)
		    || (edgeLength1 != 0 && sideFlags[i] == 0)) {
		    side = -1;
		    offsetSource = offsetBounds[source][0];
		    offsetSink = offsetBounds[source][1];
		} else {
		    side = 1;
		    offsetSource = offsetBounds[source][2];
		    offsetSink = offsetBounds[source][3];
		}

		int leftSource = leftAnchor[source];
		int rightSource = rightAnchor[source];

		// When both endpoints are the same node, the neighbors' half widths replace the offsets
		// and the port geometry is skipped.
		if (edgeLength1 != 0) {
		    if (leftSource > -1) {
			offsetSource = this.widths[leftSource] / 2.0;
		    }
		    if (rightSource > -1) {
			offsetSink = (-this.widths[rightSource]) / 2.0;
		    }
		} else {
		    // only endpoints with a port offset can bend past
		    // their neighbors
		    if ((j == 0 && (this.leftPorts[i].getX() != 0
			|| this.leftPorts[i].getY() != 0))
			|| (j == 1 && (this.rightPorts[i].getX() != 0
			    || this.rightPorts[i].getY() != 0))) {
			// x and y coordinates of relevant endpoint
			double xPos = this.centers[source];
			// nodeBounds column 1 is the y position of the node.
			double yPos = nodeBounds[source][1];

			if (j == 0) {
			    xPos += this.leftPorts[i].getX();
			    yPos += this.leftPorts[i].getY();
			} else if (j == 1) {
			    xPos += this.rightPorts[i].getX();
			    yPos += this.rightPorts[i].getY();
			}

			// the y boundary to consider
			double targetY = this.blockCenter[
			    this.ranks[source] + side];

			// compute the left bending offset at the
			// y boundary
			if (leftSource > -1) {

			    double witdhWithSpacingInP = extentOf(
				layerNodes[leftSource].getOriginalNode()) / 2.0;

			    // x position of the left neighbor's corner
			    double xPosNode = this.centers[source]
				- minSeparation(source, leftSource)
				+ (this.widths[leftSource]) / 2.0
				+ witdhWithSpacingInP;
			    // y position of the left neighbor's corner
			    double yPosNode = nodeBounds[leftSource][1]
				+ side * this.heights[leftSource] / 2.0;

			    // The interpolation runs only when the endpoint lies before the corner in the
			    // direction of side. The strict comparison also keeps yPosNode - yPos nonzero.
			    // With the endpoint at (0, 0), the corner at (10, 20) and targetY 40, the line
			    // gives x = 20, and the result is made relative to the same reference x used for
			    // the corner. The value is then kept at least minus half the neighbor width. The
			    // blockCenter lookup above also needs ranks[source] + side to be a valid index.
			    if ((side == 1 && yPos < yPosNode)
				|| (side == -1 && yPos > yPosNode)) {
				// x position on the line through the endpoint
				// and the corner at y = targetY
				offsetSource = Math.max(
				    -(this.widths[leftSource]) / 2.0,
                  xPos + (xPosNode - xPos)
                      * (targetY - yPos)
                      / (yPosNode - yPos)
                      - (this.centers[source]
					    - minSeparation(
						source, leftSource)));
			    } else {
				offsetSource = -((this.widths[leftSource]) / 2.0);
			    }
			}

			// compute the right bending offset at the
			// y boundary
			if (rightSource > - 1) {

			    double witdhWithSpacingInP = extentOf(
				layerNodes[rightSource].getOriginalNode()) / 2.0;

			    // x position of the right neighbor's corner
			    double xPosNode = this.centers[source]
				+ minSeparation(source, rightSource)
				- (this.widths[rightSource]) / 2.0
				- witdhWithSpacingInP;
			    // y position of the right neighbor's corner
			    double yPosNode = nodeBounds[rightSource][1]
				+ side * this.heights[rightSource] / 2.0;

			    // This mirrors the left case, but the value is capped at half the right neighbor
			    // width.
			    if ((side == 1 && yPos < yPosNode)
				|| (side == -1 && yPos > yPosNode)) {
				// x position on the line through the endpoint
				// and the corner at y = targetY
				offsetSink = Math.min(
				    (this.widths[rightSource]) / 2.0,
                  xPos + (xPosNode - xPos)
                      * (targetY - yPos)
                      / (yPosNode - yPos)
                      - (this.centers[source]
					    + minSeparation(
						source, rightSource)));
			    } else {
				offsetSink = (this.widths[rightSource]) / 2.0;
			    }
			}
		    } // end port offset check
		} // end edges of different source/target

		// check bounds for measured distance
		if (Double.isInfinite(offsetSource) || offsetSource < 0.01) {
		    offsetSource = 0.01;
		}
		if (Double.isInfinite(offsetSink) || offsetSink > -0.01) {
		    offsetSink = -0.01;
		}

		// add edge for left neighbor
		if (leftSource > -1) {
		    // Edges run from the left neighbor to the sink and from the sink to the right
		    // neighbor, so the sink is ordered between its neighbors.
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[leftSource]], nodes[nodeNumbers[sink]]);
		    result.put(
                edge, new Double(offsetSource + nodeOffsets[leftSource]));
						
		    edges.add(edge);
		}

		// add edge for right neighbor
		if (rightSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[sink]], nodes[nodeNumbers[rightSource]]);
		    // Because offsetSink is at most -0.01, -offsetSink is positive. For example,
		    // offsetSink -3 with a node offset of 1 gives a distance of 2.
		    result.put(edge,
			       new Double(-offsetSink
					  - nodeOffsets[rightSource]));
		    edges.add(edge);
		}
	    } // end two node endpoint loop
	} // end pair loop

    }


    /**
     * Adds constraint edges to the network that keep the endpoints of each
     * pair apart from the neighboring nodes.
     *
     * @param nodes the nodes of the constraint graph.
     * @param nodeNumbers a map from node index to the index in
     *        <CODE>nodes</CODE>.
     * @param nodeOffsets the offset of each node
     * @param graph the constraint graph
     * @param result map from the constraint edge to the minimum distance
     *        between the edge's endpoints.
     * @param edges receives the added edges
     */
    private void addSeparationEdges(TSNode[] nodes, int[] nodeNumbers,
	    double[] nodeOffsets, TSGraph graph, Map result, List edges) {
	for (int i = 0; i < pairCount; i++) {

	    for (int j = 0 ; j < 2 ; j++) {
		// This uses the same sink numbering as addSpacingEdges, so both methods constrain the same
		// endpoint nodes. Each endpoint adds up to two edges to result and edges.
		int source = (j == 0)
		    ? sourceIndices[i]
		    : targetIndices[i];
		int sink = (j == 0)
		    ? nodeCount + i * 2
		    : nodeCount + i * 2 + 1;

		int leftSource = leftAnchor[source];
		int rightSource = rightAnchor[source];
		// add edge for left neighbor
		if (leftSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[leftSource]],
			nodes[nodeNumbers[sink]]);
		    // The minimum distance is half the left neighbor's width plus its node offset.
		    result.put(
                edge, new Double(this.widths[leftSource] / 2.0
							+ nodeOffsets[leftSource]));
		    edges.add(edge);
		}

		// add edge for right neighbor
		if (rightSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[sink]],
			nodes[nodeNumbers[rightSource]]);
		    // The minimum distance is half the right neighbor's width minus its node offset.
		    result.put(edge,
                       new Double(this.widths[rightSource] / 2.0
							- nodeOffsets[rightSource]));
		    edges.add(edge);
		}

	    }
	}
    }


    /**
     * Sorts coordinate indices by their positions
     */
    private IndexedQuickSort sorter;

    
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
        fillBlockRepresentatives(nodeIndices);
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
        LinearSystem constraints = new LinearSystem(compCount);
        for (int i = 0; i < compCount; i++) {
            // compSize is never 0, since each component is created by its first coordinate. The
            // start value is the mean of its members' current positions.
            compPos[i] /= compSize[i];
            constraints.setTarget(nodes[i], compPos[i]);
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
                map.put(edge, new Double(computeMinSpacing(anchor, node) + offsets[anchor] - offsets[node]));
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
                        map.put(edge, new Double(widths[nn2] / 2 - offsets[nn2] + computeMinSpacing(node1, nn2) / 2));
                        list.add(edge);
                    } else if (bottomBlocked[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[nn2]],
                                nodes[comp[node1]]);
                        map.put(edge, new Double(widths[nn2] / 2 + offsets[nn2] + computeMinSpacing(node1, nn2) / 2));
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
                        map.put(edge, new Double(widths[nn3] / 2 - offsets[nn3] + computeMinSpacing(node1, nn3) / 2));
                        list.add(edge);
                    } else if (flags6[node2]) {
                        TSEdge edge = graph.addEdge(nodes[comp[nn3]],
                                nodes[comp[node1]]);
                        map.put(edge, new Double(widths[nn3] / 2 + offsets[nn3] + computeMinSpacing(node1, nn3) / 2));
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
                        map.put(edge, new Double(2 * computeMinSpacing(nn1, nn2)));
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
                            new Double(computeMinSpacing(from, to)));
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
                        map.put(edge, new Double(computeMinSpacing(from, to)));
                        edge = graph.addEdge(nodes[comp[from + 1]],
                                nodes[comp[to + 1]]);
                        list1.add(edge);
                        map.put(edge, new Double(computeMinSpacing(from + 1, to + 1)));
                    }
                } else {
                    for (w = 0; w < componentItems[n[0]].length - 1; ++w) {
                        from = componentItems[n[0]][w];
                        to = componentItems[n[0]][w + 1];
                        TSEdge edge = graph.addEdge(nodes[comp[from]],
                                nodes[comp[to]]);
                        list1.add(edge);
                        map.put(edge, new Double(computeMinSpacing(from, to)));
                    }
                    for (w = 0; w < componentItems[n[1]].length - 1; ++w) {
                        from = componentItems[n[1]][w];
                        to = componentItems[n[1]][w + 1];
                        TSEdge edge = graph.addEdge(nodes[comp[from]],
                                nodes[comp[to]]);
                        list1.add(edge);
                        map.put(edge, new Double(computeMinSpacing(from, to)));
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
                                computeMinSpacing(pairFirst, pairSecond)));
                        if (lastAfterL > -1) {
                            from = componentItems[m][lastAfterL + 1];
                            for (pos = lastAfterL + 2; pos < p; pos++) {
                                to = componentItems[m][pos];
                                map.put(graph.addEdge(nodes[comp[from]], nodes[comp[to]]), new Double(
                                        computeMinSpacing(from, to)));
                            }
                        }
                        for (pos = lastAfterL + 1; pos < p; pos++) {
                            from = componentItems[m][pos];
                            map.put(
                                    graph.addEdge(nodes[comp[from]], nodes[comp[pairFirst]]),
                                    new Double(computeMinSpacing(from,
                                            pairFirst)));
                        }
                        lastAfterL = p;
                    }
                    if (lastAfterL > -1) {
                        from = componentItems[m][lastAfterL + 1];
                        for (pos = lastAfterL + 2; pos < componentItems[m].length; pos++) {
                            to = componentItems[m][pos];
                            map.put(graph.addEdge(nodes[comp[from]], nodes[comp[to]]), new Double(
                                    computeMinSpacing(from, to)));
                        }
                    }
                }
            }
        }
        // FACTOR grows with the level count; for example, 12 levels give 1200.
        double FACTOR = 100 * blockCount2;
        addLayerConstraints(constraints, nodes, comp, graph, map, list,
                FACTOR,
                false,
                nodeCount + 2 * pairCount + connectorCount,
                nodeCount + 2 * pairCount + connectorCount + 2 * bendCount);
        addLongEdgeConstraints(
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
                    constraints.addCoupling(nodes[comp[from]],
                            nodes[comp[to]], weight);
                    // The difference term carries the coordinate offsets and port x offsets, so
                    // the term concerns actual endpoint positions rather than component positions.
                    constraints.addDifference(nodes[comp[from]], nodes[comp[to]], 2 * weight * (offsets[to] - offsets[from] + e2 - e1));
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
                if (sourceLayerNode.getLayer() > targetLayerNode.getLayer()) {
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
                constraints.addCoupling(nodes[comp[node1]],
                        nodes[comp[from]], gap);
                constraints.addDifference(nodes[comp[node1]], nodes[comp[from]], 2 * gap * (offsets[from] - offsets[node1] + x2 - edgeModel));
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
        cycleBreaker.execute();
        List feedbackEdgeSetSeparations = ((CycleBreakResult) cycleBreaker.getOutput()).getEdges();
        Iterator fes = feedbackEdgeSetSeparations.iterator();
        while (fes.hasNext()) {
            TSEdge feedbackEdge = (TSEdge) fes.next();
            constraints.addLowerBound(feedbackEdge.getSourceNode(), feedbackEdge.getTargetNode(), ((Double) map.get(feedbackEdge)).doubleValue());
        }
        LayoutAlgorithm solverAlgorithm = new ConstraintSolver();
        solverAlgorithm.setInput(constraints);
        solverAlgorithm.run();
        SolutionMap sol1 = (SolutionMap) solverAlgorithm.getOutput();
        for (int k = 0; k < compCount; k++) {
            compPos[k] = sol1.valueOf(nodes[k]);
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
                x3 = horizontalMargin() / 4;
                if (nodeCount <= from && (isLayerFixed(ranks[sourceIndices[(from - nodeCount) / 2]] / 3) ||
                        isLayerFixed(ranks[targetIndices[(from - nodeCount) / 2]] / 3))) {
                    x3 = 0;
                }
                constraints.addLowerBound(nodes[comp[from]], nodes[comp[to]], x3);
            }
            this.sorter.sortIndicesByKeys(componentItems[i + 1].length, componentItems[i + 1],
                    positions);
            for (w = 0; w < componentItems[i + 1].length - 1; w++) {
                from = componentItems[i + 1][w];
                to = componentItems[i + 1][w + 1];
                double x3;
                x3 = horizontalMargin() / 4;
                if (nodeCount <= from && (isLayerFixed(ranks[sourceIndices[(from - nodeCount) / 2]] / 3) ||
                        isLayerFixed(ranks[targetIndices[(from - nodeCount) / 2]] / 3))) {
                    x3 = 0;
                }
                constraints.addLowerBound(nodes[comp[from]], nodes[comp[to]], x3);
            }
        }
        solverAlgorithm.setInput(constraints);
        solverAlgorithm.run();
        SolutionMap sol2 = (SolutionMap) solverAlgorithm.getOutput();
        for (int k = 0; k < compCount; k++) {
            compPos[k] = sol2.valueOf(nodes[k]);
        }
        for (int k = 0; k < coordinateCount; k++) {
            positions[k] = compPos[comp[k]] + offsets[k];
        }
        solveCoordinates(compCount, comp, compPos, compSize,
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
    private void addConstraint(LinearSystem constraints, Object source, Object target, double factor, double separation) {
        double flatnessPenalty;
        constraints.addCoupling(source, target, separation);
        // The two linear terms are equal and opposite, so together they depend only on target
        // minus source. They are scaled by factor and by the weight, which is named separation
        // here.
        flatnessPenalty = -2 * separation * factor;
        constraints.addLinear(source, flatnessPenalty);
        flatnessPenalty = 2 * separation * factor;
        constraints.addLinear(target, flatnessPenalty);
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
        SolutionMap solution = (SolutionMap) constraints.getOutput();
        // locations must have at least nodes.length entries; entry i takes the value of nodes[i].
        for (int i = 0; i < nodes.length; i++) {
            locations[i] = solution.valueOf(nodes[i]);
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
        int bucketCount = buildComponentLabels(itemBucket);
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

   private SeparationConstraintSolver separationSolver;

   private int stage;

   private boolean enabled;

   private double spacing;

   private double margin;


   /**
    * Add constraints for first and last nodes in blocks.
    */
   private void addLayerBoundaryConstraints(LinearSystem g,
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
            g.addLowerBound(nodeIDs[(slotCount - 2)], nodeIDs[coordSlot[endNode]],
               leftBound - positions[endNode] + halfWidth(endNode));

            // Set the position from original layout if last node in layer.
            endNode = componentItems[iGroup][componentItems[iGroup].length - 1];
            // Slot slotCount - 1 is the right boundary, and the value is mirrored: rightBound 400,
            // position 380 and half width 10 give -10.
            g.addLowerBound(nodeIDs[coordSlot[endNode]], nodeIDs[(slotCount - 1)],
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
   private void applySeparations(LinearSystem g, Integer[] nodeIDs, Map h) {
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
   private void addEdgeConstraints(LinearSystem g,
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
            g.addLowerBound(nodeIDs[iCoord1], nodeIDs[iCoord2],
               ((Double)edgeWeights.get(edge)).doubleValue() + v1 - v2);
         }
      }
   }


   /**
    * Add constraints in the graph to make sure
    * no coordinate moves out of its group.
    */
   private void addTightConstraints(LinearSystem g,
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
            g.addEqualityConstraint(nodeIDs[lastSlots[comp[i]] - 1],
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
      LinearSystem g = new LinearSystem(iCoord);
      g.setStrict(true);

      g.setTolerance(layerSeparation);

      // Create the nodes.
      Integer[] nodeIDs = new Integer[iCoord];

      // Every slot starts at 0.0, so the solution holds the shift to apply to each slot.
      for (iCoord = 0; iCoord < nodeIDs.length; iCoord++) {
         nodeIDs[iCoord] = new Integer(iCoord);
         g.setTarget(nodeIDs[iCoord], 0.0);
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

      solver.setInput(g);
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
      blockRoots = blockRepresentative;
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
               if (!isShortEdge(iEdge) || sameBlock == true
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
         computeCrossingPositions(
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
                   && isMutualPair(node1, node2, iRound) && node1 != node2) {
                  tail1[candidateCount] = tail[i];
                  head1[candidateCount] = head[i];
                  arcMap1[candidateCount] = arcMap[i];
                  candidateCount++;
               }
            }
            computeCrossingPositions(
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
         computeCrossingPositions(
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

         computeCrossingPositions(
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
         computeCrossingPositions(currentCount, tail, head, virtualCoordinates,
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
         sorter.sortIndicesByKeys(componentNodes[i].length, componentNodes[i], centers);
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
         new ArrayStronglyConnectedComponents().computeComponents(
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

    private SeparationConstraintSolver constraintSolver;


    private boolean[] marked;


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
        int componentCount_ = new ArrayStronglyConnectedComponents().computeComponents(itemCount, tmpLength, fromB, to2, out);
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
     * Returns whether the layered node at the given position is fixed.
     */
    private boolean isNodeFixed(int pos) {
        return layerNodes[pos].isFixed();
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
        layerOrder = componentNodes;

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
