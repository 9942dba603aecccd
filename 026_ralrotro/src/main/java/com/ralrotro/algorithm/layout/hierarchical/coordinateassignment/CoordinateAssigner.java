/*
 * Assigns positions to the nodes of a layered drawing on both axes, routes its edges through bend
 * entries placed between layers, and writes node bounds and bend points back to the drawing graph.
 * loadLayoutData copies the input into parallel arrays keyed by node index: regular layered nodes
 * come first, then the dummies of each long edge chain by chain, plus per-connection arrays for
 * edges between adjacent layers and self loops. The steps share these fields, so their order
 * matters. buildSegmentGraph turns layer k into level 3k+1, with gap levels 3k and 3k+2, and every
 * later step reads that numbering. Most positions are solved as LinearSystem instances by
 * ConstraintSolver.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ralrotro.algorithm.layout.util.IndexedPair;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstPoint;
import java.util.Collections;
import java.util.Comparator;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedCycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedEdges;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ReversedEdges;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.algorithm.layout.hierarchical.WeightedPair;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelOrderer;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelEdgeList;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.ChannelEdge;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;

/**
 * The coordinate assignment step of the hierarchical layout.
 */
public class CoordinateAssigner extends LayeredLayoutAlgorithm
{
    /**
     * Sorting helper for every sort of an index array by a key array. performLayout creates it
     * before any step that sorts.
     */
    private IndexedSorter layoutUtil;
    /**
     * Drawing graph. The iteration order of its nodes and edges defines the indices of nodeBounds,
     * edgeEndpoints, edgeArray and edgePoints.
     */
    private TSDGraph graph;
    /**
     * Layered copy of graph. Its nodes carry layer numbers and dummy flags, and getDummyNodes maps
     * a drawing edge to the dummies that split it.
     */
    private LayeredGraph layeredGraph;
    /**
     * Wrapper whose variables, separation constraints and starting values feed the layer-axis
     * system in computeCoordinates.
     */
    private ConstraintSolverWrapper layerInfo;
    /**
     * Per-layer objects read by getDummyNode. A layer holding only dummies is represented in the
     * layer-axis constraints by its entry here.
     */
    private ArrayList dummyNodes;
    /**
     * Spacing settings. Whether the horizontal or the vertical values apply depends on horizontal
     * or alternateSpacing.
     */
    private NodeSpacingParameters layoutConfig;
    /**
     * Variable level spacing flag. Together with a componentCount other than 1, it turns on the
     * separator and channel constraints between layers in computeCoordinates.
     */
    private boolean built;
    /**
     * Layout direction code from 0 to 3. Codes 1 and 3 take node width as the extent across a
     * layer and codes 0 and 2 take height. connectorOffset and applyOrientation rotate and mirror
     * points by the same code.
     */
    private int orientation;
    /**
     * Routing mode read from the options. The value 1 adds half the default spacing in separation
     * and minimumGap, and it disables the separator and channel constraints in computeCoordinates.
     */
    private int componentCount;
    /**
     * Strict mode. When set, nodes start from their current drawing positions and performLayout
     * uses assignXCoordinates. Otherwise nodes start at their sequence index in the layer and
     * solveCoordinates runs.
     */
    private boolean ready;
    /**
     * Scale of the layout, set by computeMinSpacing. A hundredth of it serves throughout as the
     * distance below which two values count as equal, and as the floor for every spacing.
     */
    private double minSpacing;
    /**
     * Gap used between neighbours in a layer whose nodes are all pinned. It starts as the spacing
     * option for the orientation, and computeMinSpacing raises it to at least the default spacing.
     */
    private double maxNodeWidth;
    /**
     * Set to 1 when loading. computeAlignmentRoots adds single-edge alignment candidates only at
     * 1, and simplifyRoute would keep every bend at 0.
     */
    private int iterations;
    private int[] layerSizes;
    private int nodeCount;
    /**
     * Per drawing node: cross-axis center, layer-axis center, width and height, in the layout's
     * own axes until applyOrientation maps them to the drawing.
     */
    private double[][] nodeBounds;
    private int edgeCount;
    /**
     * Per drawing edge, its two node indices with the lower-layer end first. routeEdges swaps them
     * back for edges whose route runs against the drawing direction.
     */
    private int[][] edgeEndpoints;
    private TSDEdge[] edgeArray;
    /**
     * Per drawing edge, the computed route including its end points. routeEdges fills it, and
     * applyOrientation and applyEdgePaths read it.
     */
    private TSPoint[][] edgePoints;
    private int chainCount;
    /**
     * Chains of two or more layered nodes that should share one position, possibly at offsets.
     * buildAlignmentBlocks merges overlapping chains into blocks.
     */
    private LayerRecord[] chains;
    private int chainCount2;
    /**
     * Buckets with at least one top node and one bottom node. Each becomes one extra position
     * variable that keeps its bottom nodes after its top nodes.
     */
    private NodeBucket[] blocks2;
    private boolean alignDownward;
    private boolean alignRightward;
    private Map edgeIndex;
    /**
     * Maps each layered node to its index in nodes and in every per-node array.
     */
    private Map nodeIndex;
    /**
     * Layered nodes by index: regular nodes first, then dummy nodes chain by chain, each chain
     * ordered from source to target.
     */
    private LayeredNode[] nodes;
    /**
     * Number of layered nodes, and so the length of the per-node arrays; indices from nodeCount up
     * to it are dummies. routeEdges later reuses the field as a cursor over the dummies.
     */
    private int dummyBase;
    /**
     * Number of layered edges kept after loading, meaning those between adjacent layers and self
     * loops. The edge arrays keep their original, larger length.
     */
    private int layeredEdgeCount;
    /**
     * Cross-axis center of each layered node. It first holds a sequence index or the drawing
     * position, and later holds the solved value.
     */
    private double[] centers;
    /**
     * Per layered node, its extent across the layer, zero for dummies. nodeHeights holds the
     * extent along the layer axis.
     */
    private double[] nodeWidths;
    private double[] nodeHeights;
    /**
     * Per layered node, true when an end of one of its edges is pinned to a usable connector. Such
     * nodes keep their attachment points during placement, and their entries are not merged with
     * neighbours.
     */
    private boolean[] fixedFlags;
    private boolean[] conflictFlags;
    private boolean[] visitedFlags;
    private LayeredEdge[] layeredEdges;
    /**
     * Per kept edge, the index of its node in the upper layer. edgeTarget holds the index of its
     * node in the next layer, or the same node for a self loop.
     */
    private int[] edgeSource;
    private int[] edgeTarget;
    /**
     * Per connection, the attachment point at its source node relative to that node's center.
     * endPoints holds the attachment at the target node.
     */
    private TSPoint[] leftPoints;
    private TSPoint[] endPoints;
    /**
     * Per connection, the point on the node's low face where an end that was moved to a side face
     * left the face. headPoints holds the same for the high face at the target.
     */
    private TSPoint[] lowerPoints;
    private TSPoint[] headPoints;
    private ArrayList[] incomingEdges;
    private ArrayList[] outgoingEdges;
    private ArrayList[] upperNeighbors;
    private ArrayList[] lowerNeighbors;
    private ArrayList[] layerNodes;
    private ArrayList[] blockMembers;
    private boolean[] upperMedianFlags;
    private boolean[] lowerMedianFlags;
    private boolean[] alignedFlags;
    private boolean[] placedFlags;
    private boolean[] bottomFlags;
    private boolean[] edgeHorizontal;
    private boolean[] edgeSkipped;
    /**
     * Layer of each layered node. buildSegmentGraph replaces layer k by level 3k+1, and routines
     * called later divide by 3 to get the layer back.
     */
    private int[] layerIndex;
    /**
     * After loading, one flag per drawing edge, true when the drawing edge runs from the lower to
     * the higher layer. buildEdgeConstraints reallocates it per connection to mark target ends on
     * a right face.
     */
    private boolean[] markedD;
    private int layerCount;
    private int[][] layerOrder;
    private double[] shifts;
    private int[][] upperMedians;
    private int[][] lowerMedians;
    private boolean[] rootFlags;
    private int[] roots;
    private int[] aligns;
    private int[][] leftBoundaries;
    private int[][] rightBoundaries;
    private int[] sinks;
    private int[] positions;
    private int[][] segmentIndices;
    private double[][] candidateCoordinates;
    private int segmentCount;
    private int[][] segments;
    private int[] blockStart;
    private int[] blockEnd;
    private int[] blockOf;
    private int[] blockSize;
    private double[] upLeftX;
    private double[] upRightX;
    private double[] downLeftX;
    private double[] downRightX;
    private double totalShift;
    private int blockCount;
    private double[] blockWidths;
    private int[] predecessors;
    private int[] successors;
    private int[] classIndex;
    private int[][] classMembers;


    /**
     * Runs the coordinate assignment steps in order.
     */
    protected void performLayout()
    {
        layoutUtil = new IndexedSorter();

        // Initialize values.
        
        loadLayoutData();

        assignLayers();
        markSegmentConflicts();
        buildAlignmentBlocks();
        buildIncidentSegments();
        buildLevelBuckets();
        computeBoundaryIndices();
        buildIncomingEdges();
        buildOutgoingEdges();
        initializeLayerArrays();
        initNonSegmentEdges();
        initSegmentEdges();
        initEqualEdges();
        computeMedianNeighbors();
        alignToMedians();

        if (ready)
        {
            assignXCoordinates();
        }
        else
        {
            solveCoordinates();
        }

        routeEdges();
        applyEdgeLocations();
    }


    /**
     * Loads layout data.
     */
    private void loadLayoutData()
    {
        CoordinateAssignmentOptions layoutOptions = (CoordinateAssignmentOptions) getLayoutInput();

        this.layerInfo = layoutOptions.getSolver();
        dummyNodes = new ArrayList( layoutOptions.getNodeList2() );
        layoutConfig = layoutOptions.getNodeSpacingParameters();
        built = layoutOptions.isVariableLevelSpacing();
        orientation = layoutOptions.getLevelDirection();
        this.componentCount = layoutOptions.getRoutingMode();
        ready = layoutOptions.isStrictMode();

        iterations = 1;
        if ( ( orientation != 3 ) && ( orientation != 1 ) )
        {
            maxNodeWidth = layoutOptions.getVerticalSpacing();
        }
        else
        {
            maxNodeWidth = layoutOptions.getHorizontalSpacing();
        }

        // Set input graphs.

        this.graph = layoutOptions.getGraph();
        layeredGraph = layoutOptions.getLayeredGraph();

        // Collect chains and blocks from the alignment items.

        List chainsList = new LinkedList();
        List blocksList = new LinkedList();

        Iterator seqsAlignIter = layoutOptions.getAlignmentItems().iterator();

        while ( seqsAlignIter.hasNext() )
        {
            Object item = seqsAlignIter.next();

            // A chain is kept only if it has at least two nodes, because a single node has nothing
            // to align with.
            if ( item instanceof LayerRecord )
            {
                // Get chain of segment
                
                LayerRecord chain = (LayerRecord) item;

                // Add chain to list
                
                if ( chain.getItems().size() > 1 )
                {
                    chainsList.add( chain );
                }
            }
            else if ( item instanceof NodeBucket )
            {
                // Get level bucket
                
                NodeBucket levelBucket = (NodeBucket) item;

                // A bucket needs nodes on both sides, otherwise it would order nothing.
                if ( ( levelBucket.getTopNodes().size() > 0 )
                    && ( levelBucket.getBottomNodes().size() > 0 ) )
                {
                    // Add bucket to the blocks list.
                    
                    blocksList.add( levelBucket );
                }
            }
            else if ( item instanceof NodeSequence )
            {
                // Get alignment sort.
                
                NodeSequence align = (NodeSequence) item;

                // Get the sorted nodes.
                
                List sortedNodes = align.getNodes();

                // If the number of nodes is less than 2 or all are ready, ignore
                // alignment sort.
                
                if ( ( sortedNodes.size() > 1 ) && ( !allReady( sortedNodes ) ) )
                {
                    // Get weight of alignment sort.
                    
                    double weight = align.getOffset();

                    // A sequence a, b, c becomes two buckets, a over b and b over c. Each takes
                    // the sequence's offset as its weight, so every neighbouring pair is kept that
                    // far apart.
                    LayeredNode prevNode = null;
                    LayeredNode node = (LayeredNode) sortedNodes.get( 0 );

                    Iterator nodesIter = sortedNodes.listIterator( 1 );

                    while ( nodesIter.hasNext() )
                    {
                        prevNode = node;
                        node = (LayeredNode) nodesIter.next();

                        // Compose new block.
                        
                        NodeBucket block = new NodeBucket();

                        // Set weight.
                        
                        block.setWeight( weight );

                        // Add previous node on top of block.
                        
                        block.addTopNode( prevNode );

                        // Add current node on bottom of block.
                        
                        block.addBottomNode( node );

                        // Add block to list of blocks.
                        
                        blocksList.add( block );
                    }
                }
            }
        }

        // If all nodes are ready, turn the dummy nodes of each edge into a
        // chain.
        
        if ( ready )
        {
            // In strict mode every drawing edge with two or more dummies also becomes a chain of
            // index 0. Its dummies then share one position with no offset, and the edge stays
            // straight.
            Iterator gEdgesIter = ( (TSGraph) this.graph ).edges().iterator();

            while ( gEdgesIter.hasNext() )
            {
                TSDEdge gEdge = (TSDEdge) gEdgesIter.next();

                List dNodes = layeredGraph.getDummyNodes( gEdge );

                if ( dNodes.size() > 1 )
                {
                    LayerRecord chain = new LayerRecord();
                    chain.setIndex( 0 );
                    chain.setItems( dNodes );

                    chainsList.add( chain );
                }
            }
        }

        // Initialize chains and blocks arrays.
        
        chainCount = chainsList.size();
        // The lists are copied to arrays because later steps address chains and buckets by
        // position. Bucket i owns one extra position variable past the layered nodes.
        chains = new LayerRecord[chainCount];
        chainsList.toArray( chains );

        this.chainCount2 = blocksList.size();
        blocks2 = new NodeBucket[chainCount2];
        blocksList.toArray( blocks2 );

        // Allocate and initialize node arrays.

        // Get list of nodes to be used in input nodes.
        
        List nodesList = new LinkedList();

        // Initialize regular input nodes.
        
        Iterator gNodesIter = ( (TSGraph) layeredGraph ).nodes().iterator();

        // Regular nodes get the first indices, in layered graph order. Indices below their count
        // are therefore real nodes, and the drawing-node arrays can share these indices.
        while ( gNodesIter.hasNext() )
        {
            LayeredNode layeredNode = (LayeredNode) gNodesIter.next();

            if ( !layeredNode.isDummy() )
            {
                nodesList.add( layeredNode );
            }
        }

        // Add the dummy chains, starting from each dummy node whose source
        // is a regular node.
        
        gNodesIter = ( (TSGraph) layeredGraph ).nodes().iterator();

        while ( gNodesIter.hasNext() )
        {
            LayeredNode layeredNode = (LayeredNode) gNodesIter.next();

            // Each dummy chain is entered at the dummy whose in-edge comes from a regular node,
            // and walked along out-edges until a regular node is reached. A chain's dummies thus
            // get consecutive indices from source to target, which buildGroupIndices and
            // routeEdges rely on.
            if ( layeredNode.isDummy() )
            {
                LayeredNode srcNode = (LayeredNode) ( (TSNode) layeredNode )
                    .inEdge().getSourceNode();

                if ( !srcNode.isDummy() )
                {
                    LayeredNode node = layeredNode;

                    while ( node.isDummy() )
                    {
                        nodesList.add( node );
                        node = (LayeredNode) ( (TSNode) node )
                            .outEdge().getTargetNode();
                    }
                }
            }
        }

        // The per-node arrays are sized by the total layered node count, and nodesList is expected
        // to hold exactly these nodes.
        dummyBase = ( (TSGraph) layeredGraph ).numberOfNodes();

        // Initialize arrays.
        
        nodeWidths = new double[dummyBase];
        nodeHeights = new double[dummyBase];
        this.centers = new double[dummyBase];
        layerIndex = new int[dummyBase];
        fixedFlags = new boolean[dummyBase];

        // Construct map relating nodes to indices.
        
        nodeIndex = new HashMap();
        this.nodes = new LayeredNode[dummyBase];
        nodesList.toArray( this.nodes );

        int index = 0;
        Iterator nlIter = nodesList.iterator();

        while ( nlIter.hasNext() )
        {
            LayeredNode layeredNode = (LayeredNode) nlIter.next();

            nodeIndex.put( layeredNode, Integer.valueOf( index ) );

            // Dummies take no room. For orientations 0 and 2 a node's local height is its extent
            // across the layer and its width its extent along the layer axis; for 1 and 3 it is
            // the other way round.
            if ( layeredNode.isDummy() )
            {
                nodeWidths[index] = 0;
                nodeHeights[index] = 0;
            }
            else if ( ( orientation != 3 ) && ( orientation != 1 ) )
            {
                nodeWidths[index] = layeredNode.getOriginalNode()
                    .getLocalHeight();
                nodeHeights[index] = layeredNode.getOriginalNode()
                    .getLocalWidth();
            }
            else
            {
                nodeWidths[index] = layeredNode.getOriginalNode().getLocalWidth();
                nodeHeights[index] = layeredNode.getOriginalNode()
                    .getLocalHeight();
            }

            layerIndex[index] = layeredNode.getLayer();

            ++index;
        }

        // Start from the current node positions.
        
        if ( ready )
        {
            // Strict mode starts from the drawing. The cross-axis center is the local center y for
            // orientations 0 and 2 and the local center x for 1 and 3.
            gNodesIter = ( (TSGraph) layeredGraph ).nodes().iterator();

            while ( gNodesIter.hasNext() )
            {
                LayeredNode layeredNode = (LayeredNode) gNodesIter.next();

                if ( !layeredNode.isDummy() )
                {
                    TSDNode gNode = layeredNode.getOriginalNode();

                    if ( ( orientation != 3 ) && ( orientation != 1 ) )
                    {
                        // Set center y.
                        
                        this.centers[( (Integer) nodeIndex.get( layeredNode ) )
                            .intValue()] = gNode.getLocalCenterY();
                    }
                    else
                    {
                        // Set center x.
                        
                        this.centers[( (Integer) nodeIndex.get( layeredNode ) )
                            .intValue()] = gNode.getLocalCenterX();
                    }
                }
            }

            // The dummy nodes of an edge start midway between its end nodes.
            
            Iterator gEdgesIter = ( (TSGraph) this.graph ).edges().iterator();

            // With end centers at 10 and 30, every dummy of the edge gets 20. The chain built
            // above then keeps those dummies together.
            while ( gEdgesIter.hasNext() )
            {
                TSDEdge gEdge = (TSDEdge) gEdgesIter.next();

                double center;
                if ( ( orientation != 3 ) && ( orientation != 1 ) )
                {
                    center = ( ( (TSDNode) ( (TSEdge) gEdge ).getSourceNode() )
                        .getLocalCenterY() + ( (TSDNode) ( (TSEdge) gEdge )
                            .getTargetNode() ).getLocalCenterY() ) / 2.0;
                }
                else
                {
                    center = ( ( (TSDNode) ( (TSEdge) gEdge ).getSourceNode() )
                        .getLocalCenterX() + ( (TSDNode) ( (TSEdge) gEdge )
                            .getTargetNode() ).getLocalCenterX() ) / 2.0;
                }

                Iterator dNodesIter = layeredGraph.getDummyNodes( gEdge )
                    .iterator();

                while ( dNodesIter.hasNext() )
                {
                    LayeredNode dnode = (LayeredNode) dNodesIter.next();

                    // Set center.
                    
                    this.centers[((Integer)nodeIndex
                        .get( dnode )).intValue()] = center;
                }
            }
        }
        else
        {
            // Otherwise each node starts at its sequence index within its
            // layer.
            
            for ( int levelCount = 0; levelCount < layeredGraph
                .getLayerCount(); ++levelCount )
            {
                // Only the order inside a layer matters here. Three nodes get 0, 1 and 2, and
                // computeXPositions later packs them using their widths.
                double sequenceIndex = 0;

                Iterator levelNodesIter = layeredGraph.getLayer( levelCount )
                    .iterator();

                while ( levelNodesIter.hasNext() )
                {
                    LayeredNode layeredNode = (LayeredNode) levelNodesIter.next();

                    // Set fake location in center x array for now.
                    
                    this.centers[ ( (Integer) nodeIndex.get( layeredNode ) )
                        .intValue() ] = sequenceIndex++;
                }
            }
        }

        // Allocate and initialize edge arrays.

        layeredEdgeCount = ( (TSGraph) layeredGraph ).numberOfEdges();

        // The edge arrays are allocated for all layered edges but filled only with the kept ones
        // below.
        layeredEdges = new LayeredEdge[layeredEdgeCount];
        edgeSource = new int[layeredEdgeCount];
        edgeTarget = new int[layeredEdgeCount];
        leftPoints = new TSPoint[layeredEdgeCount];
        endPoints = new TSPoint[layeredEdgeCount];
        lowerPoints = new TSPoint[layeredEdgeCount];
        headPoints = new TSPoint[layeredEdgeCount];
        bottomFlags = new boolean[layeredEdgeCount];
        edgeHorizontal = new boolean[layeredEdgeCount];
        edgeSkipped = new boolean[layeredEdgeCount];

        // Copy edges.

        int edgeLen = 0;
        Iterator glEdgesIter = ( (TSGraph) layeredGraph ).edges().iterator();

        while ( glEdgesIter.hasNext() )
        {
            LayeredEdge layeredEdge = (LayeredEdge) glEdgesIter.next();

            // Get source and target node indices.
            
            int src = ( (Integer) nodeIndex.get( ( (TSEdge) layeredEdge )
                .getSourceNode() ) ).intValue();
            int tgt = ( (Integer) nodeIndex.get( ( (TSEdge) layeredEdge )
                .getTargetNode() ) ).intValue();

            // Keep edges between adjacent layers and self loops.

            if ( ( layerIndex[tgt] - layerIndex[src] == 1 ) || ( src == tgt ) )
            {
                // Stored only when the target lies exactly one layer after the source, or for a
                // self loop. An edge spanning two layers or pointing upward is skipped, and its
                // slot stays unused.
                layeredEdges[edgeLen] = layeredEdge;
                edgeSource[edgeLen] = src;
                edgeTarget[edgeLen] = tgt;

                ++edgeLen;
            }
        }

        // Finally adjust the actual edge count to get valid edges.

        layeredEdgeCount = edgeLen;

        // Initialize the graph data structures from the corresponding layered
        // structures.
        
        // Initialize the arrays.
        
        this.nodeCount = ( (TSGraph) this.graph ).numberOfNodes();
        // The drawing-side arrays use the drawing graph's counts. nodeBounds reads nodeWidths at
        // the same index, so the i-th drawing node is taken to be the layered node with index i.
        edgeCount = ( (TSGraph) this.graph ).numberOfEdges();

        nodeBounds = new double[this.nodeCount][];
        edgeEndpoints = new int[edgeCount][];
        edgeArray = new TSDEdge[edgeCount];
        markedD = new boolean[edgeCount];
        edgePoints = new TSPoint[edgeCount][];

        // Initialize the nodes.

        for ( int i = 0; i < this.nodeCount; i++ )
        {
            // Only the size entries are set now. The two center entries are written later by
            // placement and routing.
            nodeBounds[i] = new double[4];
            nodeBounds[i][2] = nodeWidths[i];
            nodeBounds[i][3] = nodeHeights[i];
        }

        // Allocate endpoints of edges.
        
        for ( int i = 0; i < edgeCount; i++ )
        {
            edgeEndpoints[i] = new int[2];
        }

        // Now initialize the edge endpoints and edge array, lower layer
        // first.  Use the nodes corresponding to the above arrays.

        index = 0;
        Iterator gEdgesIter = ( (TSGraph) this.graph ).edges().iterator();

        while ( gEdgesIter.hasNext() )
        {
            TSDEdge gEdge = (TSDEdge) gEdgesIter.next();
            LayeredNode srcNode = layeredGraph.getNode( (TSDNode) ( (TSEdge) gEdge )
                .getSourceNode() );
            LayeredNode tgtNode = layeredGraph.getNode( (TSDNode) ( (TSEdge) gEdge )
                .getTargetNode() );

            int src = ( (Integer) nodeIndex.get( srcNode ) )
                .intValue();
            int tgt = ( (Integer) nodeIndex.get( tgtNode ) )
                .intValue();

            // Endpoints are stored lower layer first, so later code can treat every edge as
            // running down the layers. markedD records whether that order matches the drawing
            // edge's own direction.
            if ( layerIndex[src] <= layerIndex[tgt] )
            {
                edgeEndpoints[index][0] = src;
                edgeEndpoints[index][1] = tgt;
                markedD[index] = true;
            }
            else
            {
                edgeEndpoints[index][0] = tgt;
                edgeEndpoints[index][1] = src;
                markedD[index] = false;
            }

            edgeArray[index] = gEdge;

            ++index;
        }
    }


    /**
     * Returns <code>true</code> if all the passed nodes are locked;
     * <code>false</code> otherwise.
     * 
     * @param nodes
     *            List of nodes each of type {@link LayeredNode LayeredNode}.
     * @return <code>true</code> if all the passed nodes are locked;
     *         <code>false</code> otherwise.
     * @see LayeredNode#isLocked()
     */
    private boolean allReady( List nodes )
    {
        Iterator iter = nodes.iterator();
        
        // The loop stops at the first node whose isPinned is false. An empty list yields true, so
        // isLayerMarked treats an empty layer as marked.
        boolean result = true;

        while ( iter.hasNext() && result )
        {
            LayeredNode node = (LayeredNode) iter.next();
            result = node.isPinned();
        }

        return result;
    }

    /**
     * Per connection, for self loops only: 0 when the loop sits on the negative side of its node,
     * 1 otherwise. It decides which gap level holds the loop's bend entries.
     */
    private int[] nodeOrder;

    /**
     * True for orientations 1 and 3. It selects the vertical values for spacing along the layer
     * axis.
     */
    private boolean alternateSpacing;

    /**
     * True for orientations 0 and 1. It flips the direction of separation constraints and the sign
     * of the starting values.
     */
    private boolean isReversed;

    /**
     * Number of connections, meaning the kept layered edges, indexed like edgeSource and
     * edgeTarget. routeEdges later reuses the field as a cursor.
     */
    private int connectionCount;

    private boolean[] isSpecial;

    private boolean[] isTerminal;

    /**
     * Per node, face entries for source ends that were moved off the low face onto a side.
     * spreadPinnedAt with side -1 spreads them across the width.
     */
    private ArrayList[] incoming;

    /**
     * Per node, face entries for target ends that were moved off the high face onto a side.
     * spreadPinnedAt with side 1 spreads them.
     */
    private ArrayList[] outgoing;

    /**
     * Per node, the connections whose source end left the low face toward the left side. inLinks
     * holds those that went toward the right side.
     */
    private ArrayList[] topInEdges;

    /**
     * Per node, the connections whose target end left the high face toward the left side.
     * bottomOutEdges holds those that went toward the right side.
     */
    private ArrayList[] bottomInEdges;

    private ArrayList[] inLinks;

    private ArrayList[] bottomOutEdges;

    /**
     * Per connection, true when the source end sits on the left face of its node. leftOpen marks
     * the right face.
     */
    private boolean[] leftPaired;

    private boolean[] leftOpen;

    /**
     * Per connection, true when the source end is pinned to a connector. edgeHorizontal marks the
     * same for the target end.
     */
    private boolean[] activeFlags;

    
    /**
     * Calculates the connector points of each edge relative to its nodes
     * and spreads the points that share a node side.
     * 
     */
    private void buildEdgeConstraints() {
        // lists and lists1 collect, per node, the edge ends on its left and right faces. Each
        // entry pairs a connection index with 1 for a source end or -1 for a target end.
        ArrayList[] lists = new ArrayList[dummyBase];
        ArrayList[] lists1 = new ArrayList[dummyBase];
        incoming = new ArrayList[dummyBase];
        outgoing = new ArrayList[dummyBase];
        topInEdges = new ArrayList[dummyBase];
        bottomInEdges = new ArrayList[dummyBase];
        inLinks = new ArrayList[dummyBase];
        bottomOutEdges = new ArrayList[dummyBase];
    
        for (int i = 0; i < dummyBase; i++) {
            lists[i] = new ArrayList();
            lists1[i] = new ArrayList();
            incoming[i] = new ArrayList();
            outgoing[i] = new ArrayList();
            topInEdges[i] = new ArrayList();
            bottomInEdges[i] = new ArrayList();
            inLinks[i] = new ArrayList();
            bottomOutEdges[i] = new ArrayList();
            // Fixed flags are cleared here and set again below for each pinned end. A node
            // therefore ends up fixed only if at least one of its edges uses a usable connector.
            fixedFlags[i] = false;
        }
    
        leftPaired = new boolean[connectionCount];
        bottomFlags = new boolean[connectionCount];
        leftOpen = new boolean[connectionCount];
        markedD = new boolean[connectionCount];
        for (int i = 0; i < connectionCount; i++) {
            leftPaired[i] = false;
            bottomFlags[i] = false;
            leftOpen[i] = false;
            markedD[i] = false;
        }
    
        // Runs once per connection, and relies on edgeSource and edgeTarget agreeing with
        // layeredEdges at the same index.
        for (int i = 0; i < connectionCount; i++) {
            LayeredEdge layeredEdge = layeredEdges[i];
            TSDEdge edge = layeredEdge.getDrawEdge();
    
            TSConnector targetConnector;
            TSConnector sourceConnector;
    
            // For a reversed layered edge, the drawing edge's target connector is used at the
            // layered source end. Otherwise its source connector is used there, and
            // sourceConnector takes the other connector.
            if (layeredEdge.isReversed()){
                targetConnector = edge.getTargetConnector();
                sourceConnector = edge.getSourceConnector();
            } else{
                targetConnector = edge.getSourceConnector();
                sourceConnector = edge.getTargetConnector();
            }
    
            // Defaults for an end with no usable connector: not pinned, with the attachment at the
            // node center.
            activeFlags[i] = false;
            edgeHorizontal[i] = false;
            edgeSkipped[i] = false;
            leftPoints[i] = new TSPoint(0.0, 0.0);
    
            // Dummy ends, and connectors listed by excludedConnectors, stay at the center and do
            // not fix their node.
            if (!((LayeredNode) layeredEdge.getSourceNode()).isDummy() && targetConnector != null && !excludedConnectors().contains(targetConnector)) {
                fixedFlags[edgeSource[i]] = true;
                TSConstPoint point = connectorOffset(targetConnector);
    
                double x = point.getX();
                double y = point.getY();
    
                // The connector offset is clamped into the node box. For a node 40 wide and 20
                // high, an offset of (30, 5) becomes (20, 5).
                double halfWidth = nodeWidths[edgeSource[i]] / 2;
                double halfHeight = nodeHeights[edgeSource[i]] / 2;
    
                if (x < -halfWidth){
                    x = -halfWidth;
                } else if (halfWidth < x){
                    x = halfWidth;
                }
    
                if (y < -halfHeight){
                    y = -halfHeight;
                } else if (halfHeight < y){
                    y = halfHeight;
                }
    
                // Self loops keep the clamped point. Other edges are assigned to a face when the
                // point lies more than a hundredth of minSpacing from the center on either axis.
                if (layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) {
                    int nodeIdx = (Integer) nodeIndex.get(
                            layeredEdge.getSourceNode());

                    if (Math.abs(x) > minSpacing / 100.0D
                            || Math.abs(y) > minSpacing / 100.0D) {

                        // The two diagonal tests split the box into four faces along the lines
                        // through its corners. A point on the left face has x equal to -halfWidth
                        // and y from -halfHeight up to just below halfHeight, and it passes both
                        // tests.
                        if (x < 0.0D) {
                            if (x + y < halfHeight - halfWidth
                                    && x - y <= halfHeight - halfWidth) {
                                lists[nodeIdx].add(new IndexedPair(
                                        new Integer(i), new Integer(1)));
                                leftPaired[i] = true;
                                x = -halfWidth;
                            } else if (x - y > halfHeight - halfWidth
                                    && y < 0.0D) {
                                // A point on the low face, left of center, is kept on that face in
                                // lowerPoints. It is then moved onto the left side at height -x,
                                // so its distance from center along the face becomes its distance
                                // along the side.
                                incoming[nodeIdx]
                                        .add(new IndexedPair(new Integer(i),
                                                new Integer(-1)));
                                topInEdges[nodeIdx]
                                        .add(new Integer(i));
                                leftPaired[i] = true;
                                lowerPoints[i] = new TSPoint(x, -halfHeight);
                                y = -x;
                                x = -halfWidth;
                            }
                        } else if (halfWidth - halfHeight < x - y
                                && halfWidth - halfHeight <= x + y) {
                            // Right face, the mirror of the left-face test for x at or above zero.
                            lists1[nodeIdx].add(new IndexedPair(
                                    new Integer(i), new Integer(1)));
                            leftOpen[i] = true;
                            x = halfWidth;
                        } else if (halfWidth - halfHeight > x + y && y < 0.0D) {
                            // Low face right of center, mirrored from the left case: the point is
                            // kept in lowerPoints and moved to the right side at height x.
                            incoming[nodeIdx].add(new IndexedPair(new Integer(i),
                                    new Integer(1)));
                            inLinks[nodeIdx]
                                    .add(new Integer(i));
                            leftOpen[i] = true;
                            lowerPoints[i] = new TSPoint(x, -halfHeight);
                            y = x;
                            x = halfWidth;
                        }
                    }
                }
                // Whether or not it was moved to a side, the end now counts as pinned.
                leftPoints[i].setLocation(x, y);
                activeFlags[i] = true;
                edgeSkipped[i] = true;
            }
    
            endPoints[i] = new TSPoint(0.0D, 0.0D);
    
            // The target end repeats the same steps with the high face, where y is positive, in
            // place of the low face.
            if (!((LayeredNode) layeredEdge.getTargetNode()).isDummy()
                    && sourceConnector != null) {
                if (!excludedConnectors().contains(sourceConnector)) {
                    fixedFlags[edgeTarget[i]] = true;
                    TSConstPoint point = connectorOffset(sourceConnector);
                    double x = point.getX();
                    double y = point.getY();
                    double halfWidth = nodeWidths[edgeTarget[i]] / 2.0D;
                    double height = nodeHeights[edgeTarget[i]] / 2.0D;
    
                    if (x < -halfWidth) {
                        x = -halfWidth;
                    } else if (halfWidth < x) {
                        x = halfWidth;
                    }
    
                    if (y < -height) {
                        y = -height;
                    } else if (height < y) {
                        y = height;
                    }
    
                    if (layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) {
                        int nodeIdx = (Integer) nodeIndex.get(
                            layeredEdge.getTargetNode());
    
                        if (Math.abs(x) > minSpacing / 100.0D
                            || Math.abs(y) > minSpacing / 100.0D) {
                            if (x < 0.0D) {
                                // Left face of the target node. The tests mirror the source case,
                                // with the strict and non-strict bounds swapped.
                                if (x + y <= height - halfWidth && x - y < height - halfWidth){
                                    lists[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                    bottomFlags[i] = true;
                                    x = -halfWidth;
                                } else if (x + y > height - halfWidth && y > 0.0D){
                                    outgoing[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                    bottomInEdges[nodeIdx].add(new Integer(i));
                                    bottomFlags[i] = true;
                                    headPoints[i] = new TSPoint(x, height);
                                    y = x;
                                    x = -halfWidth;
                                }
                            } else if (halfWidth - height <= x - y && x + y > halfWidth - height) {
                                lists1[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                markedD[i] = true;
                                x = halfWidth;
                            } else if (halfWidth - height > x - y && y > 0.0D) { 
                                outgoing[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(1)));
                                bottomOutEdges[nodeIdx].add(new Integer(i));
                                markedD[i] = true;
                                headPoints[i] = new TSPoint(x, height);
                                y = -x;
                                x = halfWidth;
                            }
                        }
                    }
                    endPoints[i].setLocation(x, y);
                    edgeHorizontal[i] = true;
                    edgeSkipped[i] = true;
                }
            }
    
            // For a self loop the two ends are swapped when needed, so that leftPoints holds the
            // end with the smaller x.
            if (layeredEdge.getSourceNode() == layeredEdge.getTargetNode() && endPoints[i].getX() < leftPoints[i].getX()) {
                TSPoint point = endPoints[i];
    
                endPoints[i] = leftPoints[i];
                leftPoints[i] = point;
            }
        }
    
        // Each face list is sorted and then spread. Left and right faces are spread by
        // spreadPinned along the node height, and low and high faces by spreadPinnedAt across the
        // width.
        for (int i = 0; i < dummyBase; i++) {
            
            // Left-face order: by attachment height, then target ends before source ends. Target
            // ends then follow falling far-end position and source ends rising far-end position,
            // with the connection index as the last key so the order is total.
            spreadPinned(nodeHeights[i], lists[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeys(obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeys(obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(s1 - s2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // Right-face order uses the same keys, but the far-end comparisons run in the opposite
            // direction to the left face.
            spreadPinned(nodeHeights[i], lists1[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeys(obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeys(obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(s1 - s2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // Low-face order: by the end's x on the face, then by the direction value, then by
            // falling far-end position. The connector's y and the index serve as further keys.
            spreadPinnedAt(-1, nodeWidths[i], incoming[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeysAt(-1, obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeysAt(-1, obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(y1 - y2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // High-face order is built the same way from headPoints.
            spreadPinnedAt(1, nodeWidths[i], outgoing[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeysAt(1, obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeysAt(1, obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(y1 - y2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
        }
    }

    
  /**
    * Fills the sort keys of an edge entry on a left or right node side.
    * 
    * @param obj The edge index and direction pair.
    * @param values Receives the five sort keys.
    */
    private void fillSortKeys(Object obj, double[] values) {
        // For a target end (negative second value) the keys are: the far end's absolute x, meaning
        // the source center plus its connector x; the near connector's x offset; the end's current
        // height; the direction; and the index. A source end uses the target side instead.
        int index = (Integer) ((IndexedPair)obj).getFirst();
    
        values[3] = ((Integer) ((IndexedPair) obj).getSecond()).intValue();
    
        if (values[3] < 0.0D) {
            values[0] = centers[edgeSource[index]]
                    + connectorOffset(targetConnectorOf(index)).getX();
            values[1] = connectorOffset(sourceConnectorOf(index)).getX();
            values[2] = ((TSConstPoint) endPoints[index]).getY();
        } else {
            values[0] = centers[edgeTarget[index]]
                    + connectorOffset(sourceConnectorOf(index)).getX();
            values[1] = connectorOffset(targetConnectorOf(index)).getX();
            values[2] = ((TSConstPoint) leftPoints[index]).getY();
        }
    
        values[4] = index;
    }

    
  /**
    * Fills the sort keys of an edge entry on the given node side.
    * 
    * @param side The node side.
    * @param obj The edge index and direction pair.
    * @param values Receives the five sort keys.
    */
    private void fillSortKeysAt(int side, Object obj, double[] values) {
        // Side -1 describes a source end moved off the low face. Its keys are the far end's x from
        // the target node, the end's x on the face from lowerPoints, and the near connector's y
        // offset. Side 1 uses headPoints and the source node.
        int index = (Integer) ((IndexedPair) obj).getFirst();
    
        if (side < 0) {
            values[0] = centers[edgeTarget[index]]
                    + connectorOffset(sourceConnectorOf(index)).getX();
            values[1] = ((TSConstPoint) lowerPoints[index]).getX();
            values[2] = connectorOffset(targetConnectorOf(index)).getY();
        } else {
            values[0] = centers[edgeSource[index]]
                    + connectorOffset(targetConnectorOf(index)).getX();
            values[1] = ((TSConstPoint) headPoints[index]).getX();
            values[2] = connectorOffset(sourceConnectorOf(index)).getY();
        }
    
        values[3] = ((Integer) ((IndexedPair) obj).getSecond()).intValue();
        values[4] = index;
    }

    
    /**
     * Returns the connector of the edge at the end whose node is not in the
     * higher layer.
     * 
     * @param index The index of the layered edge that is to be queried.
     * @return The connector at that end of the edge.
     */
    private TSConnector targetConnectorOf(int index) {
        // Layers are looked up on the drawing edge's own ends, so the result does not depend on
        // whether the layered edge was reversed. With both ends in one layer, the drawing source
        // connector is returned.
        TSDEdge edge = layeredEdges[index].getDrawEdge();
        LayeredNode sourceNode = layeredGraph.getNode((TSDNode) edge.getSourceNode());
        LayeredNode targetNode = layeredGraph.getNode((TSDNode) edge.getTargetNode());
        TSConnector connector;
    
        if (sourceNode.getLayer() > targetNode.getLayer()) {
            connector = edge.getTargetConnector();
        } else {
            connector = edge.getSourceConnector();
        }
    
        return connector;
    }

    
    /**
     * Returns the connector of the edge at the end opposite to the one
     * returned by targetConnectorOf.
     * 
     * @param index The index of the layered edge to be queried.
     * @return The connector at that end of the edge.
     */
    private TSConnector sourceConnectorOf(int index) {
        // With both ends in one layer this returns the drawing target connector, the opposite of
        // targetConnectorOf.
        TSDEdge edge = layeredEdges[index].getDrawEdge();
        LayeredNode sourceNode = layeredGraph.getNode((TSDNode) edge.getSourceNode());
        LayeredNode targetNode = layeredGraph.getNode((TSDNode) edge.getTargetNode());
        TSConnector connector;
   
        if (sourceNode.getLayer() > targetNode.getLayer()) {
            connector = edge.getSourceConnector();
        } else {
            connector = edge.getTargetConnector();
        }
    
        return connector;
    }

    
    // Connector position relative to its owner's center, rotated to the orientation.
    private TSPoint connectorOffset(TSConnector connector) {
        // A null connector gives the center offset (0, 0).
        TSPoint point = new TSPoint(0.0, 0.0);
    
        if (connector != null) {
           TSDNode owner = (TSDNode) connector.getOwner();
           // The offset is the constant part plus the owner's size times the proportional part. A
           // connector with constant x 5 and proportional x 0.5 on a node 20 wide lies 15 right of
           // center.
           double xOffset = connector.getConstantXOffset()
                    + owner.getLocalWidth()
                    * connector.getProportionalXOffset();
           double yOffset =  connector.getConstantYOffset()
                   + owner.getLocalHeight()
                    * connector.getProportionalYOffset();
           double px = xOffset;
           double py = -yOffset;
    
            // Orientations 0 and 2 swap the axes, and orientations 0 and 1 mirror the layer axis.
            // With the offset (15, 0), orientation 3 gives (15, 0), 2 gives (0, -15) and 0 gives
            // (0, 15).
            if (orientation == 0 || orientation == 2){
                px = yOffset;
                py = -xOffset;
            }
    
            if (orientation == 1 || orientation == 0) {
                py = -py;
            }
    
          point.setLocation(px, py);
        }
    
        return point;
    }

    
  /**
    * Spreads the connector points of edges on a left or right node side.
    * 
    * @param span The length of the node side.
    * @param list The edge entries on that side.
    * @param comparator The comparator to compare edges.
    */
    private void spreadPinned(double span,
            ArrayList list,
            Comparator comparator) {
        // An empty list leaves every point unchanged. Otherwise the points are sorted by the
        // comparator and then separated along the face.
        int size = list.size();
    
        if (size == 0) {
            return;
        } else {
            Collections.sort(list, comparator);
            double[] keys = new double[size];
            double[] lows = new double[size];
            double[] factors = new double[size];
            double[] out = new double[size];
            // Wanted gap: the face length divided into size plus one parts, but no more than
            // balancedSpacing. Four points on a face 50 high get a gap of at most 10.
            double min = Math.min((double) (span / (size + 1)),
                   balancedSpacing());
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getFirst();
    
                // The factor is one minus the connector's x offset over the stored x. An end whose
                // connector already lies on the face gets 0 and keeps its height; one whose
                // connector sits halfway in gets 0.5 and may move half as far.
                if ((Integer) ((IndexedPair) list.get(i)).getSecond() < 0) {
                    lows[i] = ((TSConstPoint) endPoints[index]).getY();
                    factors[i] = 1.0D
                            - connectorOffset(sourceConnectorOf(index))
                                            .getX() / ((TSConstPoint) endPoints[index]).getX();
                } else {
                    lows[i] = ((TSConstPoint) leftPoints[index]).getY();
                    factors[i] = 1.0D
                            - connectorOffset(targetConnectorOf(index))
                                            .getX()
                                    / ((TSConstPoint) leftPoints[index]).getX();
                }
    
                keys[i] = min;
            }
    
            // Only the heights are replaced; x stays on the face.
            solveSpread(span, size, keys, lows, factors, out);
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getFirst();
    
                if ((Integer) ((IndexedPair) list.get(i)).getSecond() < 0) {
                    endPoints[index].setY(out[i]);
                } else {
                    leftPoints[index].setY(out[i]);
                }
            }
        }
    }

    
  /**
    * Spreads the connector points of edges on the given node side.
    * 
    * @param side The node side.
    * @param span The length of the node side.
    * @param list The edge entries on that side.
    * @param comparator The comparator to compare edges.
    */
    private void spreadPinnedAt(int side,
            double span,
            ArrayList list,
            Comparator comparator) {
        // Same procedure for the low and high faces, spreading x across the node width. Side -1
        // reads and writes lowerPoints, side 1 headPoints.
        int size = list.size();
    
        if (size == 0) {
            return;
        } else {
            Collections.sort(list, comparator);
            double[] keys = new double[size];
            double[] lows = new double[size];
            double[] factors = new double[size];
            double[] out = new double[size];
            double min = Math.min((double) (span / (size + 1)), balancedAlternateSpacing());
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getFirst();
    
                if (side < 0) {
                    lows[i] = ((TSConstPoint) lowerPoints[index]).getX();
                    // The factor comes from the connector's y offset over the stored face point's
                    // y, so an end whose connector already lies on the face keeps its x.
                    factors[i] = 1.0D
                            - connectorOffset(targetConnectorOf(index)).getY()
                                    / ((TSConstPoint) lowerPoints[index]).getY();
                } else {
                    lows[i] = ((TSConstPoint) headPoints[index]).getX();
                    factors[i] = 1.0D
                            - connectorOffset(sourceConnectorOf(index)).getY()
                                    / ((TSConstPoint) headPoints[index]).getY();
                }
    
                keys[i] = min;
            }
    
            solveSpread(span, size, keys, lows, factors, out);
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getFirst();
    
                if (side < 0) {
                    lowerPoints[index].setX(out[i]);
                } else {
                    headPoints[index].setX(out[i]);
                }
            }
        }
    }

    
  /**
    * Method to solve the spread of edges in a node.
    * 
    * @param span The node span.
    * @param count The number of edges.
    * @param keys The keys.
    * @param lows The original positions.
    * @param factors The constraint factors.
    * @param out To store constraints solution.
    */
    private void solveSpread(double span, int count, double[] keys, double[] lows, double[] factors, double[] out) {
        // out receives positions from ConstraintPositionSolver.spread for the sorted points, with
        // keys as the gaps and lows as the wanted positions.
        ConstraintPositionSolver.spread(count, keys, lows, out);
        // The allowed range is the face less a hundredth of minSpacing at each end, widened to
        // include 0. A face of 20 with minSpacing 1 gives -9.99 to 9.99.
        double min = Math.min(0.0D, -span / 2.0D + minSpacing / 100.0D);
        double max = Math.max(0.0D, span / 2.0D - minSpacing / 100.0D);
        double minimum = out[0];
        double maximum = out[count - 1];
    
        // A run longer than the range is rescaled so the first point lands on min and the run
        // spans the face length. Otherwise the run is shifted back inside: for the range above, a
        // run from -12 to -2 moves up by 2.01 to span -9.99 to 0.01.
        if (minimum < min || max < maximum) {
            if (max - min < maximum - minimum) {
                for (int j = 0; j < count; ++j) {
                    out[j] = min + (out[j] - minimum) / (maximum - minimum)
                            * span;
                }
            } else if (minimum < min) {
                for (int j = 0; j < count; ++j) {
                    out[j] = out[j] + (min - minimum);
                }
            } else if (max < maximum) {
                for (int j = 0; j < count; ++j) {
                    out[j] = out[j] - (maximum - max);
                }
            }
        }
    
        // Forward pass. A point pushed below its wanted position has its move scaled by the
        // smallest factor seen in the current run of such points; a point not pushed down resets
        // the factor to 1. With low 0, out -4 and factor 0.5, the point ends at -2.
        double factor = 1.0D;
    
        for (int j = 0; j < count; ++j) {
            if (out[j] < lows[j]) {
                factor = Math.min(factor, Math.max(0.0D, factors[j]));
                out[j] = lows[j] + (out[j] - lows[j]) * factor;
            } else {
                factor = 1.0D;
            }
        }
    
        // The backward pass does the same for points pushed above their wanted positions, so a run
        // of moved points shares the most restrictive factor from either end.
        factor = 1.0D;
    
        for (int j = count - 1; j > -1; --j) {
            if (out[j] > lows[j]) {
                factor = Math.min(factor, Math.max(0.0D, factors[j]));
                out[j] = lows[j] + (out[j] - lows[j]) * factor;
            } else {
                factor = 1.0D;
            }
        }
    
        // A final clamp keeps every point inside the allowed range after the scaling.
        for (int j = 0; j < count; ++j) {
            out[j] = Math.max(out[j], min);
            out[j] = Math.min(out[j], max);
        }
    }

    
    /**
     * Marks each self loop with the side of its node it uses. When the two attachment heights sum
     * to less than minus a hundredth of minSpacing (for example -6 and 2), nodeOrder is 0 and the
     * node is flagged in isSpecial. Otherwise nodeOrder is 1 and isTerminal is set. Other
     * connections keep 0. buildSegmentGraph places the loop's two bend entries in the gap level
     * before the node for 0 and after it for 1.
     */
    private void classifyEdges() {
      /* Classifying self-loops. */
      nodeOrder = new int[connectionCount];
      isSpecial = new boolean[dummyBase];
      isTerminal = new boolean[dummyBase];
      
      for (int i = 0; i < dummyBase; ++i)
      {
        isSpecial[i] = false;
        isTerminal[i] = false;
      }
      
      for (int i = 0; i < connectionCount; ++i)
      {
        int node = edgeSource[i];
        
        if (node == edgeTarget[i])
        {
          if (leftPoints[i].getY() + ((TSConstPoint)endPoints[i]).getY() <
            -minSpacing / 100.0D)
          {
            nodeOrder[i] = 0;
            isSpecial[node] = true;
          }
          else
          {
            nodeOrder[i] = 1;
            isTerminal[node] = true;
          }
        }
      }
    }

    
    /**
     * Set the default values for the 'reversed' and 'alternateSpacing'
     * booleans, depending on the value of orientation.
     */
    private void setOrientationFlags() {
        // Orientations 1 and 3 set alternateSpacing, and 0 and 1 set isReversed. So orientation 2
        // sets neither, 3 sets only the first, 0 only the second and 1 both.
        alternateSpacing = orientation != 0
                && orientation != 2;
        isReversed = orientation == 1
                || orientation == 0;
    }

   /**
    * Blocks of two or more layered nodes that share one cross-axis variable. Each row lists node
    * indices in layer order, with the first as the block's anchor.
    */
   private int[][] blocks;

   /**
    * Per layered node, its offset from its block's shared position; zero for nodes outside any
    * block.
    */
   private double[] blockOffsets;

   /**
    * Per layer, the layered node indices. They are built in index order, and several steps re-sort
    * them by center before use.
    */
   private int[][] crossingCounts;

   /**
    * Per layer, and after buildSegmentGraph per level, the position along the layer axis.
    */
   private double[] layerCenter;


   /**
    * Derives minSpacing from the sizes of the non-excluded real nodes. It is the mean of the
    * smallest single dimension and the smaller of the average width and average height: widths 20
    * and 40 with heights 10 and 30 give (10 + 20) / 2 = 15. maxNodeWidth is then raised to at
    * least the default spacing and a hundredth of minSpacing.
    */
   private void computeMinSpacing() {
      int count = 0;
      double minWidth = 1.7976931348623157E308;
      double maxWidth = 0.0D;
      double minHeight = 1.7976931348623157E308;
      double maxHeight = 0.0D;
      double averageWidth = 0.0D;
      double averageHeight = 0.0D;

      for(int index = 0; index < this.nodeCount; ++index) {
         if (!this.nodes[index].isExcluded()) {
            minWidth = Math.min(minWidth, this.nodeBounds[index][2]);
            maxWidth = Math.max(maxWidth, this.nodeBounds[index][2]);
            minHeight = Math.min(minHeight, this.nodeBounds[index][3]);
            maxHeight = Math.max(maxHeight, this.nodeBounds[index][3]);
            averageWidth += this.nodeBounds[index][2];
            averageHeight += this.nodeBounds[index][3];
            ++count;
         }
      }

      if (count > 0) {
         averageWidth /= (double)count;
         averageHeight /= (double)count;
      }

      this.minSpacing = (Math.min(minWidth, minHeight) + Math.min(averageWidth, averageHeight)) / 2.0D;
      double epsilon = 1.0D;

      // halve until it no longer changes 1.0, which gives the machine precision
      while(1.0D - epsilon / 2.0D < 1.0D) {
         epsilon /= 2.0D;
      }

      // A value below a hundred machine epsilons, as with zero-sized nodes, becomes 1, so the many
      // minSpacing / 100 tolerances stay positive.
      if (this.minSpacing < 100.0D * epsilon) {
         this.minSpacing = 1.0D;
      }

      this.maxNodeWidth = Math.max(this.maxNodeWidth, Math.max(this.defaultSpacing(), this.minSpacing / 100.0D));
   }


   /**
    * Maps layout coordinates to drawing axes for nodeBounds and every route point, then writes
    * both to the drawing. Orientation 3 only negates y, 1 leaves both axes alone, 0 only swaps x
    * and y, and 2 negates y and then swaps, so its drawing x is the negated layout y. Sizes are
    * swapped along with the centers.
    */
   private void applyOrientation() {
      int swapAxes = 0;
      int negateY = 1;
      if (this.orientation == 1) {
         negateY = 0;
      } else if (this.orientation == 0) {
         swapAxes = 1;
         negateY = 0;
      } else if (this.orientation == 2) {
         swapAxes = 1;
      }

      int index;
      int pointIndex;
      // Negation comes before the swap, so for orientation 2 it is the layout's layer axis that
      // ends up mirrored.
      if (negateY == 1) {
         for(index = 0; index < this.nodeCount; ++index) {
            this.nodeBounds[index][1] = -this.nodeBounds[index][1];
         }

         for(index = 0; index < this.edgeCount; ++index) {
            for(pointIndex = 0; pointIndex < this.edgePoints[index].length; ++pointIndex) {
               this.edgePoints[index][pointIndex].setY(-((TSConstPoint)this.edgePoints[index][pointIndex]).getY());
            }
         }
      }

      if (swapAxes == 1) {
         for(index = 0; index < this.nodeCount; ++index) {
            double temp = this.nodeBounds[index][0];
            this.nodeBounds[index][0] = this.nodeBounds[index][1];
            this.nodeBounds[index][1] = temp;
            temp = this.nodeBounds[index][2];
            this.nodeBounds[index][2] = this.nodeBounds[index][3];
            this.nodeBounds[index][3] = temp;
         }

         for(index = 0; index < this.edgeCount; ++index) {
            for(pointIndex = 0; pointIndex < this.edgePoints[index].length; ++pointIndex) {
               double x = ((TSConstPoint)this.edgePoints[index][pointIndex]).getX();
               this.edgePoints[index][pointIndex].setX(((TSConstPoint)this.edgePoints[index][pointIndex]).getY());
               this.edgePoints[index][pointIndex].setY(x);
            }
         }
      }

      // Bounds and routes are written only after both have been mapped, because applyEdgePaths
      // intersects routes with the nodes' new shapes.
      this.applyNodeBounds();
      this.applyEdgePaths();
   }


   /**
    * Writes each node's box around its computed center, using the drawing node's own local size.
    * The i-th node of the graph's node list is paired with nodeBounds[i].
    */
   private void applyNodeBounds() {
      int index = 0;

      TSDNode node;
      for(Iterator iterator = ((TSGraph)this.graph).nodes().iterator(); iterator.hasNext(); ++index) {
         node = (TSDNode)iterator.next();
         TSConstSize localSize = ((TSGNode)node).getLocalSize();
         node.setLocalBoundsInternal(this.nodeBounds[index][0] - localSize.getWidth() / 2.0D, this.nodeBounds[index][1] - localSize.getHeight() / 2.0D, this.nodeBounds[index][0] + localSize.getWidth() / 2.0D, this.nodeBounds[index][1] + localSize.getHeight() / 2.0D);
      }

   }


   /**
    * Replaces each edge's bends by the interior points of its route and sets its end clipping. An
    * end at a fixed node in a different layer, whose connector is absent or is a single-edge
    * connector in getConnectorSet, is clipped against the node shape along the first or last route
    * segment. Other ends are left to EdgeRouting.updateEndClipping.
    */
   private void applyEdgePaths() {
      int edgeIndex = -1;
      Iterator iterator = ((TSGraph)this.graph).edges().iterator();

      while(iterator.hasNext()) {
         ++edgeIndex;
         TSDEdge edge = (TSDEdge)iterator.next();
         edge.discardAllPathNodes();
         int pointCount = this.edgePoints[edgeIndex].length;
         // By default every point except the two end points becomes a bend.
         int firstBend = 1;
         int lastBend = pointCount - 2;
         TSDNode sourceNode = (TSDNode)((TSEdge)edge).getSourceNode();
         TSDNode targetNode = (TSDNode)((TSEdge)edge).getTargetNode();
         boolean clipSource = true;
         boolean clipTarget = true;
         if (this.layeredGraph.getNode(sourceNode).getLayer() != this.layeredGraph.getNode(targetNode).getLayer()) {
            if (this.fixedFlags[(Integer)this.nodeIndex.get(this.layeredGraph.getNode(sourceNode))]) {
               TSConnector sourceConnector = edge.getSourceConnector();
               // With no connector, the clip point becomes the edge's source clipping. With a
               // single-edge connector from the set, the connector itself is moved to that point.
               if (sourceConnector == null || this.getConnectorSet().contains(sourceConnector) && sourceConnector.degree() == 1) {
                  TSConstPoint sourcePoint = sourceNode.getShape().intersection(((TSConstPoint)this.edgePoints[edgeIndex][0]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][0]).getY(), ((TSConstPoint)this.edgePoints[edgeIndex][1]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][1]).getY());
                  if (sourcePoint != null) {
                     if (sourceConnector == null) {
                        edge.setLocalSourceClipping(sourcePoint, true);
                     } else {
                        sourceConnector.setLocalCenter(sourcePoint);
                     }

                     // a bend that lies on the clipping point is dropped
                     if (sourcePoint.distance(this.edgePoints[edgeIndex][1]) < this.minSpacing / 100.0D) {
                        firstBend = 2;
                     }
                  }

                  // Here the source end counts as handled whether or not an intersection was
                  // found. For the target end below, only a found intersection counts.
                  clipSource = false;
               }
            }

            if (this.fixedFlags[(Integer)this.nodeIndex.get(this.layeredGraph.getNode(targetNode))]) {
               TSConnector targetConnector = edge.getTargetConnector();
               if (targetConnector == null || this.getConnectorSet().contains(targetConnector) && targetConnector.degree() == 1) {
                  TSConstPoint targetPoint = targetNode.getShape().intersection(((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 1]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 1]).getY(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 2]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointCount - 2]).getY());
                  if (targetPoint != null) {
                     if (targetConnector == null) {
                        edge.setLocalTargetClipping(targetPoint, true);
                     } else {
                        targetConnector.setLocalCenter(targetPoint);
                     }

                     if (targetPoint.distance(this.edgePoints[edgeIndex][pointCount - 2]) < this.minSpacing / 100.0D) {
                        lastBend = pointCount - 3;
                     }

                     clipTarget = false;
                  }
               }
            }
         }

         // Bends are chained: each new path node is added after the out-edge of the previous one,
         // starting from the edge's source path edge, so they keep route order.
         TSPEdge pathEdge = edge.getSourceEdge();

         for(int pointIndex = firstBend; pointIndex <= lastBend; ++pointIndex) {
            pathEdge = edge.addPathNode(pathEdge, new TSPoint(((TSConstPoint)this.edgePoints[edgeIndex][pointIndex]).getX(), ((TSConstPoint)this.edgePoints[edgeIndex][pointIndex]).getY())).getOutEdge();
         }

         // Ends not clipped above get the standard clipping for their connector.
         if (clipSource) {
            EdgeRouting.updateEndClipping(edge, true, this.getConnectorSet(), true);
         }

         if (clipTarget) {
            EdgeRouting.updateEndClipping(edge, false, this.getConnectorSet(), true);
         }
      }

   }


   private void computeXPositions() {
      if (!this.ready) {
         // Outside strict mode each layer is packed in center order and centered on zero. Widths
         // 10 and 20 with minSpacing 5 put the second center at 0 + 15 + 5 = 20, and subtracting
         // the mean 10 gives -10 and 10.
         for(int layer = 0; layer < this.layerCount; ++layer) {
            int length = this.crossingCounts[layer].length;
            if (length != 0) {
               this.layoutUtil.sortByValues(length, this.crossingCounts[layer], this.centers);

               int position;
               int current;
               int previous;
               for(position = 1; position < length; ++position) {
                  current = this.crossingCounts[layer][position];
                  previous = this.crossingCounts[layer][position - 1];
                  this.centers[current] = this.centers[previous] + (this.nodeWidths[previous] + this.nodeWidths[current]) / 2.0D + this.minSpacing;
               }

               double sum = 0.0D;

               for(position = 0; position < length; ++position) {
                  sum += this.centers[this.crossingCounts[layer][position]];
               }

               double mean = sum / length;

               for(position = 0; position < length; ++position) {
                  this.centers[this.crossingCounts[layer][position]] -= mean;
               }
            }
         }
      }

      // every block member is tied to the first node of its block at a fixed offset
      int[] representative = new int[this.dummyBase + this.chainCount2];
      double[] offsets = new double[this.dummyBase + this.chainCount2];

      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         representative[index] = index;
         offsets[index] = 0.0D;
      }

      // Block members point at their block's first node and carry the block offset. Every other
      // index, buckets included, is its own representative.
      for(int block = 0; block < this.blockCount; ++block) {
         for(int member = 1; member < this.blocks[block].length; ++member) {
            int index = this.blocks[block][member];
            representative[index] = this.blocks[block][0];
            offsets[index] = this.blockOffsets[index];
         }
      }

      int[] groupOf = new int[this.dummyBase + this.chainCount2];
      int groupCount = 0;

      // Groups are numbered in index order of their representatives, then members copy their
      // representative's number.
      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         if (index == representative[index]) {
            groupOf[index] = groupCount++;
         } else {
            groupOf[index] = -1;
         }
      }

      for(int index = 0; index < this.dummyBase + this.chainCount2; ++index) {
         if (groupOf[index] == -1) {
            groupOf[index] = groupOf[representative[index]];
         }
      }

      TSGraph constraintGraph = new TSGraph();
      TSNode[] groupNodes = new TSNode[groupCount];
      double[] groupPositions = new double[groupCount];
      int[] groupSizes = new int[groupCount];

      for(int group = 0; group < groupCount; ++group) {
         groupNodes[group] = constraintGraph.addNode();
         groupPositions[group] = 0.0D;
         groupSizes[group] = 0;
      }

      // A group's target is the mean of its members' starting centers.
      for(int index = 0; index < this.dummyBase; ++index) {
         int group = groupOf[index];
         groupPositions[group] += this.centers[index];
         ++groupSizes[group];
      }

      // A bucket's target is the largest starting center among its left nodes. Its size is forced
      // to 1 so the division below keeps that value.
      for(int bucketIndex = 0; bucketIndex < this.chainCount2; ++bucketIndex) {
         int group = groupOf[this.dummyBase + bucketIndex];
         NodeBucket bucket = this.blocks2[bucketIndex];
         double position = this.centers[(Integer)this.nodeIndex.get(bucket.getLeftNodes().get(0))];
         Iterator iterator = bucket.getLeftNodes().iterator();

         while(iterator.hasNext()) {
            position = Math.max(position, this.centers[(Integer)this.nodeIndex.get(iterator.next())]);
         }

         groupPositions[group] = position;
         groupSizes[group] = 1;
      }

      LinearSystem system = new LinearSystem(groupCount);

      for(int group = 0; group < groupCount; ++group) {
         groupPositions[group] /= (double)groupSizes[group];
         system.setTarget(groupNodes[group], groupPositions[group]);
      }

      Map gaps = new HashMap();
      List bucketEdges = new LinkedList();

      // Bucket order: each left node must stay at least half its width, plus its offset, before
      // the bucket variable. Each right node must stay half its width plus the bucket width, minus
      // its offset, after it. These edges go to the cycle breaker as the constrained set.
      for(int bucketIndex = 0; bucketIndex < this.chainCount2; ++bucketIndex) {
         int bucketNode = this.dummyBase + bucketIndex;
         NodeBucket bucket = this.blocks2[bucketIndex];
         Iterator leftIterator = bucket.getLeftNodes().iterator();

         while(leftIterator.hasNext()) {
            int index = (Integer)this.nodeIndex.get(leftIterator.next());
            TSEdge edge = constraintGraph.addEdge(groupNodes[groupOf[index]], groupNodes[groupOf[bucketNode]]);
            gaps.put(edge, new Double(this.nodeWidths[index] / 2.0D + offsets[index]));
            bucketEdges.add(edge);
         }

         Iterator rightIterator = bucket.getRightNodes().iterator();

         while(rightIterator.hasNext()) {
            int index = (Integer)this.nodeIndex.get(rightIterator.next());
            TSEdge edge = constraintGraph.addEdge(groupNodes[groupOf[bucketNode]], groupNodes[groupOf[index]]);
            gaps.put(edge, new Double(this.nodeWidths[index] / 2.0D + bucket.getWidth() - offsets[index]));
            bucketEdges.add(edge);
         }
      }

      // In strict mode neighbours are found geometrically. Every real node and every single-node
      // group becomes a point segment at its layer, every block starting at a dummy becomes a
      // vertical segment from its first to its last layer, and the obstacle sort links segments
      // whose padded layer ranges meet, in x order.
      if (this.ready) {
         // separation constraints come from the vertical segments that overlap
         Map segmentIndex = new HashMap();
         List segments = new LinkedList();

         for(int index = 0; index < this.dummyBase; ++index) {
            if (index < this.nodeCount || groupSizes[groupOf[index]] == 1) {
               double x = groupPositions[groupOf[index]];
               TSConstSegment segment = new TSConstSegment(x, this.layerIndex[index], x, this.layerIndex[index]);
               segments.add(segment);
               segmentIndex.put(segment, new Integer(index));
            }
         }

         for(int block = 0; block < this.blockCount; ++block) {
            int first = this.blocks[block][0];
            if (this.nodeCount <= first) {
               int last = this.blocks[block][this.blocks[block].length - 1];
               double x = groupPositions[groupOf[first]];
               TSConstSegment segment = new TSConstSegment(x, this.layerIndex[first], x, this.layerIndex[last]);
               segments.add(segment);
               segmentIndex.put(segment, new Integer(first));
            }
         }

         LayoutAlgorithm obstacleAlgorithm = new ObstacleSortAlgorithm();
         SortedObstacleInput obstacleInput = new SortedObstacleInput();
         obstacleInput.setObjects(segments);
         obstacleInput.setSorted(false);
         obstacleInput.setBounds(new ObstacleBounds() {
            public double getLow(Object object) {
               return ((TSConstSegment)object).getY1() - 0.1D;
            }

            public double getHigh(Object object) {
               return ((TSConstSegment)object).getY2() + 0.1D;
            }
         });
         obstacleInput.setComparator(new Comparator() {
            public int compare(Object first, Object second) {
               double firstX = ((TSConstSegment)first).getX1();
               double secondX = ((TSConstSegment)second).getX1();
               return CoordinateAssigner.invokeSignOf(CoordinateAssigner.this, firstX - secondX);
            }
         });
         obstacleAlgorithm.setInput(obstacleInput);
         obstacleAlgorithm.run();

         for(TSEdge edge : (List<TSEdge>)(List)((TSGraph)((ObstacleGraphResult)obstacleAlgorithm.getOutput()).getGraph()).edges()) {
            Object source = ((ObstacleGraphNode)edge.getSourceNode()).getObject();
            Object target = ((ObstacleGraphNode)edge.getTargetNode()).getObject();
            int sourceIndex = (Integer)segmentIndex.get(source);
            int targetIndex = (Integer)segmentIndex.get(target);
            // The gap is the node separation adjusted by the offsets: center = group + offset
            // turns center_t - center_s >= gap into group_t - group_s >= gap + offset_s -
            // offset_t.
            gaps.put(constraintGraph.addEdge(groupNodes[groupOf[sourceIndex]], groupNodes[groupOf[targetIndex]]), new Double(this.minimumGap(sourceIndex, targetIndex) + offsets[sourceIndex] - offsets[targetIndex]));
         }
      } else {
         // Otherwise each layer is sorted by center and each adjacent pair gets one separation
         // edge.
         for(int layer = 0; layer < this.layerCount; ++layer) {
            this.layoutUtil.sortByValues(this.crossingCounts[layer].length, this.crossingCounts[layer], this.centers);

            for(int position = 0; position < this.crossingCounts[layer].length - 1; ++position) {
               int left = this.crossingCounts[layer][position];
               int right = this.crossingCounts[layer][position + 1];
               gaps.put(constraintGraph.addEdge(groupNodes[groupOf[left]], groupNodes[groupOf[right]]), new Double(this.minimumGap(left, right) + offsets[left] - offsets[right]));
            }
         }
      }

      // The cycle breaker runs on the whole constraint graph, with the bucket edges passed as
      // constrained. Each edge in its returned list becomes a lower bound with the gap recorded
      // for it.
      ConstrainedEdges edgeInput = new ConstrainedEdges();
      LayoutAlgorithm cycleBreaker = new ConstrainedCycleBreaker();
      edgeInput.setGraph(constraintGraph);
      edgeInput.setConstrainedEdges(bucketEdges);
      cycleBreaker.setInput(edgeInput);
      cycleBreaker.run();

      for(TSEdge edge : (List<TSEdge>)((ReversedEdges)cycleBreaker.getOutput()).getEdges()) {
         system.addLowerBound(edge.getSourceNode(), edge.getTargetNode(), ((Double)gaps.get(edge)).doubleValue());
      }

      // Each connection between two different groups pulls them toward lining up its connector
      // points. The weight grows with the square of the groups' total size (16 for groups of 1 and
      // 3), so edges attached to large groups pull harder.
      for(int connection = 0; connection < this.connectionCount; ++connection) {
         int sourceIndex = this.edgeSource[connection];
         int targetIndex = this.edgeTarget[connection];
         int sourceGroup = groupOf[sourceIndex];
         int targetGroup = groupOf[targetIndex];
         if (sourceGroup != targetGroup) {
            TSDEdge edge = this.layeredEdges[connection].getEdge();
            LayeredNode sourceLayered = this.layeredGraph.getNode((TSDNode)((TSEdge)edge).getSourceNode());
            LayeredNode targetLayered = this.layeredGraph.getNode((TSDNode)((TSEdge)edge).getTargetNode());
            TSConnector lowerLayerConnector;
            TSConnector higherLayerConnector;
            if (sourceLayered.getLayer() > targetLayered.getLayer()) {
               lowerLayerConnector = edge.getTargetConnector();
               higherLayerConnector = edge.getSourceConnector();
            } else {
               lowerLayerConnector = edge.getSourceConnector();
               higherLayerConnector = edge.getTargetConnector();
            }

            double lowerLayerX = ((TSConstPoint)this.connectorPoint(lowerLayerConnector)).getX();
            double higherLayerX = ((TSConstPoint)this.connectorPoint(higherLayerConnector)).getX();
            double weight = (groupSizes[sourceGroup] + groupSizes[targetGroup]) * (groupSizes[sourceGroup] + groupSizes[targetGroup]);
            system.addCoupling(groupNodes[sourceGroup], groupNodes[targetGroup], weight);
            system.addDifference(groupNodes[sourceGroup], groupNodes[targetGroup], weight * 2.0D * (offsets[targetIndex] - offsets[sourceIndex] + higherLayerX - lowerLayerX));
         }
      }

      int edgeIndex = -1;

      for(TSDEdge edge : (List<TSDEdge>)(List)((TSGraph)this.graph).edges()) {
         ++edgeIndex;
         int sourceIndex = this.edgeEndpoints[edgeIndex][0];
         int targetIndex = this.edgeEndpoints[edgeIndex][1];
         // Drawing edges that cross more than one layer with no dummies never became connections,
         // so they are coupled here directly.
         if (this.layerIndex[targetIndex] - this.layerIndex[sourceIndex] > 1 && this.layeredGraph.getDummyNodes(edge).isEmpty()) {
            int sourceGroup = groupOf[sourceIndex];
            int targetGroup = groupOf[targetIndex];
            if (sourceGroup != targetGroup) {
               LayeredNode sourceLayered = this.layeredGraph.getNode((TSDNode)((TSEdge)edge).getSourceNode());
               LayeredNode targetLayered = this.layeredGraph.getNode((TSDNode)((TSEdge)edge).getTargetNode());
               TSConnector lowerLayerConnector;
               TSConnector higherLayerConnector;
               if (sourceLayered.getLayer() > targetLayered.getLayer()) {
                  lowerLayerConnector = edge.getTargetConnector();
                  higherLayerConnector = edge.getSourceConnector();
               } else {
                  lowerLayerConnector = edge.getSourceConnector();
                  higherLayerConnector = edge.getTargetConnector();
               }

               double lowerLayerX = ((TSConstPoint)this.connectorPoint(lowerLayerConnector)).getX();
               double higherLayerX = ((TSConstPoint)this.connectorPoint(higherLayerConnector)).getX();
               // long edges pull with a weight that falls with the square of their layer span
               double weight = (double)((groupSizes[sourceGroup] + groupSizes[targetGroup]) * (groupSizes[sourceGroup] + groupSizes[targetGroup])) / (double)(this.layerIndex[targetIndex] - this.layerIndex[sourceIndex]) / (double)(this.layerIndex[targetIndex] - this.layerIndex[sourceIndex]);
               system.addCoupling(groupNodes[sourceGroup], groupNodes[targetGroup], weight);
               system.addDifference(groupNodes[sourceGroup], groupNodes[targetGroup], weight * 2.0D * (offsets[targetIndex] - offsets[sourceIndex] + higherLayerX - lowerLayerX));
            }
         }
      }

      // The tolerance is a hundredth of minSpacing. After solving, each center is its group's
      // value plus its offset.
      system.setTolerance(this.minSpacing / 100.0D);
      LayoutAlgorithm solver = new ConstraintSolver();
      solver.setInput(system);
      solver.run();
      SolutionMap solution = (SolutionMap)solver.getOutput();

      for(int group = 0; group < groupCount; ++group) {
         groupPositions[group] = solution.valueOf(groupNodes[group]);
      }

      for(int index = 0; index < this.dummyBase; ++index) {
         this.centers[index] = groupPositions[groupOf[index]] + offsets[index];
      }

      double minimum = 1.7976931348623157E308;

      for(int index = 0; index < this.dummyBase; ++index) {
         minimum = Math.min(minimum, this.centers[index]);
      }

      for(int index = 0; index < this.dummyBase; ++index) {
         // Subtracting minimum - minSpacing moves the leftmost center exactly to minSpacing.
         this.centers[index] -= minimum - this.minSpacing;
      }

   }


   /**
    * Required center distance between two neighbouring layered nodes in one layer. A layer with
    * every node pinned uses maxNodeWidth alone. Otherwise the spacing depends on which of the two
    * are real nodes, gains half the default spacing per real node when componentCount is 1, is
    * kept at least a hundredth of minSpacing, and has both half widths added: widths 20 and 30
    * with spacing 10 give 35.
    */
   private double minimumGap(int first, int second) {
      if (this.isLayerMarked(this.layerIndex[first])) {
         return this.maxNodeWidth;
      } else {
         double extra = 0.0D;
         if (this.componentCount == 1) {
            extra = this.defaultSpacing() / 2.0D;
         }

         double spacing;
         if (first < this.nodeCount && second < this.nodeCount) {
            spacing = this.spacingBetween(this.nodes[first].getOriginalNode(), this.nodes[second].getOriginalNode()) + 2.0D * extra;
         } else if (this.nodeCount <= first && second < this.nodeCount) {
            spacing = this.nodeSpacing(this.nodes[second].getOriginalNode()) + extra;
         } else if (first < this.nodeCount && this.nodeCount <= second) {
            spacing = this.nodeSpacing(this.nodes[first].getOriginalNode()) + extra;
         } else {
            spacing = this.defaultSpacing();
         }

         return (this.nodeWidths[first] + this.nodeWidths[second]) / 2.0D + Math.max(spacing, this.minSpacing / 100.0D);
      }
   }


   /**
    * Runs the layer-axis steps in dependency order: computeBendSpacing needs the edge groups,
    * computeCoordinates needs the channel counts, and assignBendPositions needs the bounds that
    * computeLayerBounds derives from the solved centers. finalizeCenters runs last.
    */
   private void assignCoordinates() {
      double[] layerSpacing = new double[this.layerCount];
      this.computeLayerSpacing(layerSpacing);
      this.buildEdgeGroups();
      double[] bendSpacing = new double[this.layerCount];
      double[] lowerBends = new double[this.layerCount];
      double[] upperBends = new double[this.layerCount];
      this.computeBendSpacing(bendSpacing);
      this.layerCenter = new double[this.layerCount];
      this.computeCoordinates(layerSpacing, bendSpacing, lowerBends, upperBends);
      this.computeLayerBounds();
      this.assignBendPositions(bendSpacing, lowerBends, upperBends);
      this.finalizeCenters();
   }


  /**
   * Per real node box data. Entry 1 holds the solved layer-axis center and entry 3 the extent
   * along the layer axis.
   */
  private double nodeGeometry[][];


  private int size;


  private NodeBucket buckets[];


  /**
   * Maps drawing nodes to their computed coordinates.
   */
  private Map nodeCoordinates;


  /**
   * Per real node, the same-layer drawing edges that buildEdgeGroups assigned to it.
   */
  private int edgeGroupIndices[][];


  /**
   * Parallel to edgeGroupIndices. It first holds each edge's channel number, and after
   * assignBendPositions each edge's layer-axis bend position.
   */
  private double bendOffsets[][];


  /**
   * Per layer, the last real node in center order. Same-layer edges that do not join two
   * neighbouring real nodes are grouped at it.
   */
  private int layerLeader[];


  /**
   * Extent of the node boxes in each layer.
   */
  private double layerHeight[];


  /**
   * Per layer, the space needed beyond the high side of the layer's boxes.
   */
  private double medianValues[];


  /**
   * Per layer, the space needed beyond the low side of the layer's boxes.
   */
  private double bottomGap[];


  /**
   * Spacing between bend channels.
   */
  private double layerSpacing;


  /**
   * Assigns coordinates to the nodes of all layers and computes the range
   * each layer's bend channel may use.
   */
  private void computeCoordinates( double[] layering, double[] channelCounts,
                                   double[] channelStarts,
                                   double[] channelEnds ) {
    // Results are stored per drawing node. The solver's variables are whatever getNodes lists, and
    // every drawing node must be among them, because the shift below reads each one back.
    nodeCoordinates = new HashMap();
    int layers = layeredGraph.getLayerCount();
    // The spacing across a layer and the channel pitch layerSpacing are taken in the direction
    // chosen by alternateSpacing, and kept at least a hundredth of minSpacing.
    double separation;
    if( alternateSpacing ) {
      separation = layoutConfig.getVerticalSeparation( 0.0D, 0.0D );
    }
    else {
      separation = layoutConfig.getHorizontalSeparation( 0.0D, 0.0D );
    }
    double spacing = Math.max( separation, minSpacing / 100D );
    if( alternateSpacing ) {
      layerSpacing = layoutConfig.getVerticalMargin();
    }
    else {
      layerSpacing = layoutConfig.getHorizontalMargin();
    }
    layerSpacing = Math.max( layerSpacing, minSpacing / 100D );
    // With variable level spacing and a componentCount other than 1, a fresh separator between
    // layers i and i + 1 forces the nodes of layer i to end before it and those of layer i + 1 to
    // start layering[i] after it. A layer made only of dummies is represented by its dummy entry.
    if( built && componentCount != 1 ) {
      for( int i = 0; i < layers - 1; i++ ) {
        Object separator = new Object();
        if( isDummyLayer( i ) ) {
          addConstraint( getDummyNode( i ),
                         separator,
                         spacing / 2D );
        }
        else {
          for( Iterator iterator = layeredGraph.getLayer( i ).iterator(); iterator.hasNext(); ) {
            LayeredNode layeredNode = ( LayeredNode )iterator.next();
            if( !layeredNode.isDummy() ) {
              TSDNode node = layeredNode.getOriginalNode();
              // Each node keeps the larger of its half size plus port room and getLeftSpace as its
              // distance from the separator.
              double distance = Math.max( getNodeSize( node ) / 2D + topPortSpacing( layeredNode ),
                                          getLeftSpace( node ) );
              addConstraint( node,
                             separator,
                             distance );
            }
          }
        }
        if( isDummyLayer( i + 1 ) ) {
          addConstraint( separator,
                         getDummyNode( i + 1 ),
                         layering[ i ] + spacing / 2D );
          continue;
        }
        for( Iterator iterator = layeredGraph.getLayer( i + 1 ).iterator(); iterator.hasNext(); ) {
          LayeredNode layeredNode = ( LayeredNode )iterator.next();
          if( !layeredNode.isDummy() ) {
            TSDNode node = layeredNode.getOriginalNode();
            double halfSize = getNodeSize( node ) / 2D + bottomPortSpacing( layeredNode );
            double distance = Math.max( halfSize, getLeftSpace( node ) );
            addConstraint( separator,
                           node,
                           layering[ i ] + distance );
          }
        }
      }
    }
    // Channel markers: for every layer with a channel count of 0 or more, under the same spacing
    // conditions, a low and a high marker bound the band where same-layer edges bend. The band is
    // count times layerSpacing long and sits between this layer and the next.
    Object channelLow[] = new Object[ layers ];
    Object channelHigh[] = new Object[ layers ];
    for( int layer = 0; layer < layers; layer++ ) {
      if( !( channelCounts[ layer ] > -1D && built && componentCount != 1 ) ) {
        continue;
      }
      channelLow[ layer ] = new Object();
      channelHigh[ layer ] = new Object();
      for( Iterator iterator = layeredGraph.getLayer( layer ).iterator(); iterator.hasNext(); ) {
        LayeredNode layeredNode = ( LayeredNode )iterator.next();
        if( !layeredNode.isDummy() ) {
          TSDNode node = layeredNode.getOriginalNode();
          double halfSize = getNodeSize( node ) / 2D + topPortSpacing( layeredNode ) + layerSpacing / 2D;
          double distance = Math.max( halfSize, getRightSpace( node ) );
          addConstraint( node,
                         channelLow[ layer ],
                         distance );
        }
      }

      // Two channels at a pitch of 12 keep the markers 24 apart.
      addConstraint( channelLow[ layer ],
                     channelHigh[ layer ],
                     channelCounts[ layer ] * layerSpacing );
      if( layer < layers - 1 ) {
        if( isDummyLayer( layer + 1 ) ) {
          addConstraint( channelHigh[ layer ],
                         getDummyNode( layer + 1 ),
                         ( spacing / 2D + layerSpacing / 2D ) );
          continue;
        }
        for( Iterator iterator = layeredGraph.getLayer( layer + 1 ).iterator(); iterator.hasNext(); ) {
          LayeredNode layeredNode = ( LayeredNode )iterator.next();
          if( !layeredNode.isDummy() ) {
            TSDNode node = layeredNode.getOriginalNode();
            double halfSize = getNodeSize( node ) / 2D + bottomPortSpacing( layeredNode ) + layerSpacing / 2D;
            double distance = Math.max( halfSize, getRightSpace( node ) );
            addConstraint( channelHigh[ layer ],
                           node,
                           distance );
          }
        }
      }
    }

    // The system's variables are those of the wrapper; strict mode is on, and starting values come
    // from getNodeOffset.
    LinearSystem linearSystem = new LinearSystem( getNodes().size() );
    linearSystem.setStrict( true );
    for( Iterator iterator = getNodes().iterator(); iterator.hasNext(); ) {
      Object variable = iterator.next();
      double offset = getNodeOffset( variable );
      linearSystem.setTarget( variable,
                              offset );
    }

    // Each stored edge becomes a lower bound, its direction following isReversed.
    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      Object source = getEdgeSource( pair );
      Object target = getEdgeTarget( pair );
      double weight = pair.getWeight();
      linearSystem.addLowerBound( source,
                                  target,
                                  weight );
    }

    // Every drawing edge couples its two end nodes with weight 1, pulling connected nodes toward
    // each other along the layer axis.
    for( Iterator iterator = (( TSGraph )graph ).edges().iterator(); iterator.hasNext(); ) {
      TSEdge edge = ( TSDEdge )iterator.next();
      TSDNode sourceNode = ( TSDNode )edge.getSourceNode();
      TSDNode targetNode = ( TSDNode )edge.getTargetNode();
      linearSystem.addCoupling( sourceNode,
                                targetNode,
                                1.0D );
    }

    // A dummy layer's entry is coupled to the low marker of its channel band.
    for( int layer = 0; layer < layers; layer++ ) {
      if( channelCounts[ layer ] > -1D && built && componentCount != 1 ) {
        linearSystem.addCoupling( getDummyNode( layer ),
                                  channelLow[ layer ],
                                  1.0D );
      }
    }

    // Halve until half of the value no longer changes the minimum spacing.
    double tolerance;
    for( tolerance = minSpacing; minSpacing - tolerance / 2D < minSpacing; tolerance /= 2D ) {
    }

    // The tolerance is raised to the largest amount by which the starting values break a lower
    // bound, computed as the offset of the source minus the offset of the target plus the weight.
    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      Object source = getEdgeSource( pair );
      Object target = getEdgeTarget( pair );
      double weight = pair.getWeight();
      tolerance = Math.max( tolerance,
                            getNodeOffset( source ) - getNodeOffset( target ) +
                            weight );
    }

    // The smallest constraint weight that is at least a hundred times that tolerance sets the
    // final tolerance at a hundredth of itself. With no such weight, the larger of the tolerance
    // and a hundredth of minSpacing is used. In both cases the result is no less than
    // maxViolation(true).
    double smallestWeight = Double.MAX_VALUE;
    for( Iterator iterator = getEdges().iterator(); iterator.hasNext(); ) {
      WeightedPair pair = ( WeightedPair )iterator.next();
      double weight = Math.abs( pair.getWeight() );
      if( 100D * tolerance <= weight ) {
        smallestWeight = Math.min( smallestWeight,
                                   weight );
      }
    }

    if( smallestWeight < Double.MAX_VALUE ) {
      linearSystem.setTolerance( Math.max( linearSystem.maxViolation( true ),
                                           smallestWeight / 100D ) );
    }
    else {
      linearSystem.setTolerance( Math.max( linearSystem.maxViolation( true ),
                                           Math.max( tolerance,
                                                     minSpacing / 100D ) ) );
    }
    LayoutAlgorithm solver = new ConstraintSolver();
    solver.setInput( linearSystem );
    solver.run();
    SolutionMap solution = ( SolutionMap )solver.getOutput();
    for( Iterator iterator = getNodes().iterator(); iterator.hasNext(); ) {
      Object variable = iterator.next();
      if( variable instanceof TSDNode ) {
        nodeCoordinates.put( variable,
                             new Double( solution.valueOf( variable ) ) );
      }
    }

    // Drawing-node results are shifted so the smallest becomes 0, and the same shift applies to
    // channel markers and dummy layers below.
    double minimum = Double.MAX_VALUE;
    for( Iterator iterator = (( TSGraph )graph ).nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = ( TSDNode )iterator.next();
      minimum = Math.min( minimum,
                          (( Double )nodeCoordinates.get( node )).doubleValue() );
    }

    for( Iterator iterator = (( TSGraph )graph ).nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = ( TSDNode )iterator.next();
      double coordinate = (( Double )nodeCoordinates.get( node )).doubleValue();
      nodeCoordinates.put( node,
                           new Double( coordinate - minimum ) );
    }

    // Solved values are copied into entry 1 of nodeGeometry for each real layered node.
    for( Iterator iterator = (( TSGraph )layeredGraph ).nodes().iterator(); iterator.hasNext(); ) {
      LayeredNode layeredNode = ( LayeredNode )iterator.next();
      if( !layeredNode.isDummy() ) {
        double coordinate = (( Double )nodeCoordinates.get( layeredNode.getOriginalNode() )).doubleValue();
        nodeGeometry[ (( Integer )nodeIndex.get( layeredNode )).intValue() ][ 1 ] = coordinate;
      }
    }

    // Layers without channel markers get the open range from 0 to Double.MAX_VALUE.
    // assignBendPositions replaces that range for every layer that has channels.
    for( int layer = 0; layer < layers; layer++ ) {
      if( channelCounts[ layer ] > -1D && built && componentCount != 1 ) {
        channelStarts[ layer ] = solution.valueOf( channelLow[ layer ] ) - minimum;
        channelEnds[ layer ] = solution.valueOf( channelHigh[ layer ] ) - minimum;
      }
      else {
        channelStarts[ layer ] = 0.0D;
        channelEnds[ layer ] = Double.MAX_VALUE;
      }
      // Dummy-only layers have no node boxes, so their center is their entry's solved value;
      // computeLayerBounds keeps it.
      if( isDummyLayer( layer ) ) {
        layerCenter[ layer ] = solution.valueOf( getDummyNode( layer ) ) - minimum;
      }
    }

  }


  private double topPortSpacing( LayeredNode layeredNode ) {
    // Room for edge ends on the high face: a quarter of minSpacing plus a quarter of layerSpacing
    // per entry in the larger high-face list. minSpacing 8, layerSpacing 12 and two entries give 2
    // + 6 = 8.
    int index = (( Integer )nodeIndex.get( layeredNode )).intValue();
    return minSpacing / 4D + layerSpacing / 4D * bottomEdgeCount( index );
  }


  private double bottomPortSpacing( LayeredNode layeredNode ) {
    // Same for the low face, counted by topEdgeCount.
    int index = (( Integer )nodeIndex.get( layeredNode )).intValue();
    return minSpacing / 4D + layerSpacing / 4D * topEdgeCount( index );
  }


  private int bottomEdgeCount( int i ) {
    // Ends moved off the high face to the left or to the right; the larger of the two counts
    // decides the room needed.
    return Math.max( bottomInEdges[ i ].size(), bottomOutEdges[ i ].size() );
  }


  private int topEdgeCount( int i ) {
    // Ends moved off the low face to the left or to the right, the larger count again.
    return Math.max( topInEdges[ i ].size(), inLinks[ i ].size() );
  }


  private List getNodes() {
    return layerInfo.getNodes();
  }


  private double getNodeOffset( Object variable ) {
    double d;
    // The wrapper's value with its sign flipped, then flipped back when isReversed. Reversed
    // orientations thus start from the stored values and the others from their mirror image.
    d = -layerInfo.getValue( variable );
    if( isReversed ) {
      d = -d;
    }
    return d;
  }


  private void addConstraint( Object first,
                              Object second,
                              double distance ) {
    // Both branches are mirrored by getEdgeSource and getEdgeTarget, which swap the stored pair
    // the same way.
    if( isReversed ) {
      layerInfo.separateBy( first,
                            second,
                            distance );
    }
    else {
      layerInfo.separateBy( second,
                            first,
                            distance );
    }
  }


  private List getEdges() {
    return layerInfo.getEdges();
  }


  private Object getEdgeSource( WeightedPair pair ) {
    if( isReversed ) {
      return pair.getFirst();
    }
    else {
      return pair.getSecond();
    }
  }


  private Object getEdgeTarget( WeightedPair pair ) {
    if( isReversed ) {
      return pair.getSecond();
    }
    else {
      return pair.getFirst();
    }
  }


  private boolean isDummyLayer( int i ) {
    // A layer counts as a dummy layer when none of its nodes is regular, so an empty layer does
    // too.
    for( Iterator iterator = layeredGraph.getLayer( i ).iterator(); iterator.hasNext(); ) {
      LayeredNode layeredNode = ( LayeredNode )iterator.next();
      if( !layeredNode.isDummy() ) {
        return false;
      }
    }

    return true;
  }


  private Object getDummyNode( int i ) {
    // Entry i of dummyNodes stands for layer i.
    return dummyNodes.get( i );
  }


  private double getLeftSpace( TSDNode node ) {
    double d;
    // The size-dependent separation for the node, less half of the zero-size separation, at least
    // a hundredth of minSpacing, plus half the node's size. A separation of 40 for a node of size
    // 30, with 10 at size zero, gives 15 + 35 = 50.
    if( alternateSpacing ) {
      d = layoutConfig.getVerticalSeparation( node.getLocalHeight(),
                                              0.0D ) -
          layoutConfig.getVerticalSeparation( 0.0D,
                                              0.0D ) / 2D;
    }
    else {
      d = layoutConfig.getHorizontalSeparation( node.getLocalWidth(),
                                                0.0D ) -
          layoutConfig.getHorizontalSeparation( 0.0D,
                                                0.0D ) / 2D;
    }
    return ( getNodeSize( node ) / 2D + Math.max( d,
        minSpacing / 100D ) );
  }


  private double getRightSpace( TSDNode node ) {
    double d;
    if( alternateSpacing ) {
      // Half the node size plus its extent setting, with the extent kept at least a hundredth of
      // minSpacing.
      d = layoutConfig.getVerticalExtent( node );
    }
    else {
      d = layoutConfig.getHorizontalExtent( node );
    }
    return ( getNodeSize( node ) / 2D + Math.max( d,
        minSpacing / 100D ) );
  }


  private double getNodeSize( TSDNode node ) {
    // Height when alternateSpacing is set, width otherwise.
    double d = node.getLocalHeight();
    if( !alternateSpacing ) {
      d = node.getLocalWidth();
    }
    return d;
  }


  /**
   * Computes the gap after each layer from the ranks and slopes of the edges
   * leaving it.
   */
  private void computeLayerSpacing( double[] layering ) {
    // Without variable level spacing the array keeps its zeros. Otherwise each layer's gap grows
    // with the ranks of the connections leaving it and with their steepest slope, measured in
    // units of average node width plus minSpacing.
    if( built ) {
      double totalWidth = 0.0D;
      for( int i = 0; i < nodeCount; i++ ) {
        totalWidth += nodeWidths[ i ];
      }

      double unit = totalWidth / nodeCount + minSpacing;
      int ranks[] = new int[ connectionCount ];
      // ranks comes from rankEdges over the connections; groups lists the connections by the layer
      // of their source.
      rankEdges( connectionCount,
                 edgeSource,
                 edgeTarget,
                 null,
                 null,
                 ranks );
      int groups[][] = new int[ layerCount ][];
      groupIndicesByLevel( connectionCount,
                           edgeSource,
                           edgeTarget,
                           null,
                           groups );
      for( int layer = 0; layer < layerCount - 1; layer++ ) {
        double rankSum = 0.0D;
        double slope = 0.0D;
        for( int k = 0; k < groups[ layer ].length; k++ ) {
          int edgeNumber = groups[ layer ][ k ];
          rankSum += ( double )ranks[ edgeNumber ];
          int source = edgeSource[ edgeNumber ];
          int target = edgeTarget[ edgeNumber ];
          slope = Math.max( slope,
                            Math.abs( centers[ target ] - centers[ source ] ) / unit );
        }

        // Rank sums map to a factor: 0 when every rank is zero, 1 up to one per edge, 2 up to two
        // per edge, 3 above that.
        double rankFactor;
        if( rankSum == 0.0D ) {
          rankFactor = 0.0D;
        }
        else if( rankSum <= groups[ layer ].length ) {
          rankFactor = 1.0D;
        }
        else if( rankSum <= 2 * groups[ layer ].length ) {
          rankFactor = 2D;
        }
        else {
          rankFactor = 3D;
        }
        // The slope adds one unit per five, rounded. Three edges with ranks summing to 5 give
        // factor 2, a slope of 12 adds round(2.4) = 2, and the gap is 4 times minSpacing.
        double slopeFactor = Math.round( slope / 5D );
        layering[ layer ] = minSpacing * ( rankFactor + slopeFactor );
      }

    }
  }


  private void computeLayerBounds() {
    // Each layer's extent along the layer axis comes from the solved boxes of its real nodes.
    // layerCenter for dummy-only layers keeps the value computeCoordinates gave it, and their
    // height is 0.
    layerHeight = new double[ layerCount ];
    double lowest[] = new double[ layerCount ];
    double highest[] = new double[ layerCount ];
    for( int i = 0; i < layerCount; i++ ) {
      lowest[ i ] = Double.MAX_VALUE;
      highest[ i ] = -1.7976931348623157E+308D;
    }

    for( int i = 0; i < nodeCount; i++ ) {
      int layer = layerIndex[ i ];
      lowest[ layer ] = Math.min( lowest[ layer ],
                                  nodeGeometry[ i ][ 1 ] -
                                  nodeGeometry[ i ][ 3 ] / 2D );
      highest[ layer ] = Math.max( highest[ layer ],
                                   nodeGeometry[ i ][ 1 ] +
                                   nodeGeometry[ i ][ 3 ] / 2D );
    }

    for( int i = 0; i < layerCount; i++ ) {
      if( isDummyLayer( i ) ) {
        layerHeight[ i ] = 0.0D;
      }
      else {
        layerCenter[ i ] = ( lowest[ i ] + highest[ i ] ) / 2D;
        layerHeight[ i ] = highest[ i ] - lowest[ i ];
      }
    }

    // medianValues is the room a layer needs beyond its high side for port spacing, and bottomGap
    // the same beyond its low side. Each box lies inside the layer extent, so only the port
    // spacing of the outermost nodes can make these positive.
    medianValues = new double[ layerCount ];
    bottomGap = new double[ layerCount ];
    for( int i = 0; i < layerCount; i++ ) {
      medianValues[ i ] = 0.0D;
      bottomGap[ i ] = 0.0D;
    }

    for( int i = 0; i < nodeCount; i++ ) {
      int layer = layerIndex[ i ];
      double layerHigh = layerCenter[ layer ] + layerHeight[ layer ] / 2D;
      double layerLow = layerCenter[ layer ] - layerHeight[ layer ] / 2D;
      double nodeHigh = nodeGeometry[ i ][ 1 ] +
                        nodeGeometry[ i ][ 3 ] / 2D + topPortSpacing( nodes[ i ] );
      double nodeLow = nodeGeometry[ i ][ 1 ] -
                       nodeGeometry[ i ][ 3 ] / 2D - bottomPortSpacing( nodes[ i ] );
      medianValues[ layer ] = Math.max( medianValues[ layer ],
                                        nodeHigh - layerHigh );
      bottomGap[ layer ] = Math.max( bottomGap[ layer ],
                                     layerLow - nodeLow );
    }

    // When the free gap between two layers cannot hold both rooms plus one more channel than the
    // upper leader's group has, both rooms shrink by the same ratio. A gap of 30, rooms of 10 each
    // and channels of 20 give ratio 0.75 and rooms of 7.5. Neither room falls below a quarter of
    // the smaller of minSpacing and the gap.
    for( int i = 0; i < layerCount - 1; i++ ) {
      double above = medianValues[ i ];
      double below = bottomGap[ i + 1 ];
      double channels = layerSpacing * ( edgeGroupIndices[ layerLeader[ i ] ].length + 1 );
      double gap = ( layerCenter[ i + 1 ] - layerHeight[ i + 1 ] / 2D ) -
                   layerCenter[ i ] - layerHeight[ i ] / 2D;
      double ratio = gap / ( above + below + channels );
      double minimum = Math.min( minSpacing,
                                 gap ) / 4D;
      if( ratio < 1.0D ) {
        above *= ratio;
        below *= ratio;
      }
      medianValues[ i ] = Math.max( above,
                                    minimum );
      bottomGap[ i + 1 ] = Math.max( below,
                                     minimum );
    }

  }


  /**
   * Orders the edges leaving each layer into bend channels and stores the
   * number of channels each layer needs, or -1 where it needs none.
   */
  private void computeBendSpacing( double[] channelCounts ) {
    // -1 marks a layer without same-layer edges at its leader. computeCoordinates and
    // assignBendPositions then treat the layer as having no channel band.
    for( int layer = 0; layer < layerCount; layer++ ) {
      channelCounts[ layer ] = -1D;
    }

    // Only each layer's leader owns channel intervals; the other groups are bent through a single
    // point in routeEdges.
    for( int nodeNumber = 0; nodeNumber < nodeCount; nodeNumber++ ) {
      int layer = layerIndex[ nodeNumber ];
      int groupSize = edgeGroupIndices[ nodeNumber ].length;
      if( nodeNumber != layerLeader[ layer ] || groupSize <= 0 ) {
        continue;
      }
      Object sourcePositions[] = new Object[ groupSize ];
      Object targetPositions[] = new Object[ groupSize ];
      ArrayList positions = new ArrayList( 2 * groupSize );
      for( int k = 0; k < groupSize; k++ ) {
        int edgeNumber = edgeGroupIndices[ nodeNumber ][ k ];
        int sourceIndex = edgeEndpoints[ edgeNumber ][ 0 ];
        int targetIndex = edgeEndpoints[ edgeNumber ][ 1 ];
        TSDEdge edge = edgeArray[ edgeNumber ];
        TSConnector sourceConnector = edge.getSourceConnector();
        TSConnector targetConnector = edge.getTargetConnector();
        // Each edge contributes the cross-axis positions of both of its connector points.
        double sourceX = centers[ sourceIndex ] +
                         connectorPoint( sourceConnector ).getX();
        double targetX = centers[ targetIndex ] +
                         connectorPoint( targetConnector ).getX();
        Double sourceValue = new Double( sourceX );
        Double targetValue = new Double( targetX );
        sourcePositions[ k ] = sourceValue;
        targetPositions[ k ] = targetValue;
        positions.add( sourceValue );
        positions.add( targetValue );
      }

      Collections.sort( positions,
                        new Comparator() {

                          public int compare( Object first,
                                              Object second ) {
                            double firstValue = (( Double )first ).doubleValue();
                            double secondValue = (( Double )second ).
                                                 doubleValue();
                            return signOf( firstValue -
                                secondValue );
                          }
                        } );
      // Dense ranks: equal positions share a rank and each larger position takes the next one, so
      // 5, 5, 8 and 12 get 0, 0, 1 and 2.
      Map ranks = new HashMap();
      int rank = 0;
      double current = (( Double )positions.get( 0 ) ).doubleValue();
      for( int k = 0; k < 2 * groupSize; k++ ) {
        Object key = positions.get( k );
        double value = (( Double )key ).doubleValue();
        if( current < value ) {
          current = value;
          rank++;
        }
        ranks.put( key,
                   new Integer( rank ) );
      }

      int starts[] = new int[ groupSize ];
      int ends[] = new int[ groupSize ];
      // Each edge becomes an interval from its smaller to its larger rank, whatever its direction.
      for( int k = 0; k < groupSize; k++ ) {
        Object sourceKey = sourcePositions[ k ];
        Object targetKey = targetPositions[ k ];
        int sourceRank = (( Integer )ranks.get( sourceKey ) ).intValue();
        int targetRank = (( Integer )ranks.get( targetKey ) ).intValue();
        if( sourceRank <= targetRank ) {
          starts[ k ] = sourceRank;
          ends[ k ] = targetRank;
        }
        else {
          starts[ k ] = targetRank;
          ends[ k ] = sourceRank;
        }
      }

      // The highest channel number returned becomes the layer's channel count.
      channelCounts[ layer ] = computeOrderedOffsets( starts,
                                                      ends,
                                                      bendOffsets[ nodeNumber ] );
    }

  }


  /**
   * Fits the bend channels between the layers and turns the channel numbers
   * in bendOffsets into coordinates.
   */
  private void assignBendPositions( double channelCounts[], double channelStarts[],
                                    double channelEnds[] ) {
    // For each layer with channels, the usable band lies between the layer's high side plus its
    // room and the next layer's low side less its room. With count + 2 steps, one step is left
    // free at each end: a band from 100 to 160 with one channel gives step 20 and a range of 120
    // to 140. The solved range is replaced whenever it reaches outside this one.
    for( int i = 0; i < layerCount - 1; i++ ) {
      if( channelCounts[ i ] > -1D ) {
        double low = layerCenter[ i ] + layerHeight[ i ] / 2D +
                     medianValues[ i ];
        double high = layerCenter[ i + 1 ] - layerHeight[ i + 1 ] / 2D -
                      bottomGap[ i + 1 ];
        double step = ( high - low ) / ( channelCounts[ i ] + 2D );
        double start = low + step;
        double end = high - step;
        if( channelStarts[ i ] < start || end < channelEnds[ i ] ) {
          channelStarts[ i ] = start;
          channelEnds[ i ] = end;
        }
      }
    }

    // The last layer has no next layer. When no separator constraints were built, it gets a band
    // beyond its high side that starts half a margin out and is count margins long, but at least a
    // tenth of minSpacing.
    if( ( !built || componentCount == 1 ) && channelCounts[ layerCount - 1 ] > -1D ) {
      double margin;
      if( alternateSpacing ) {
        margin = layoutConfig.getVerticalMargin();
      }
      else {
        margin = layoutConfig.getHorizontalMargin();
      }
      double start = layerCenter[ layerCount - 1 ] +
                     layerHeight[ layerCount - 1 ] / 2D +
                     medianValues[ layerCount - 1 ] + margin / 2D;
      double extent = Math.max( minSpacing / 10D,
                                margin * channelCounts[ layerCount - 1 ] );
      channelStarts[ layerCount - 1 ] = start;
      channelEnds[ layerCount - 1 ] = start + extent;
    }
    // Channel numbers become positions by equal steps across the range. A range of 120 to 140 with
    // count 2 puts channel 1 at 130; with count 0 every edge sits at the start.
    for( int nodeNumber = 0; nodeNumber < nodeCount; nodeNumber++ ) {
      int layer = layerIndex[ nodeNumber ];
      int groupSize = edgeGroupIndices[ nodeNumber ].length;
      if( nodeNumber != layerLeader[ layer ] || groupSize <= 0 ) {
        continue;
      }
      double count = channelCounts[ layer ];
      double step = 0.0D;
      if( count > 0.0D ) {
        step = ( channelEnds[ layer ] - channelStarts[ layer ] ) / count;
      }
      for( int k = 0; k < groupSize; k++ ) {
        bendOffsets[ nodeNumber ][ k ] = channelStarts[ layer ] +
                                         step * bendOffsets[ nodeNumber ][ k ];
      }

    }

  }


  /**
   * Orders the given intervals into channels, stores each interval's channel
   * number in offsets and returns the highest one.
   */
  private double computeOrderedOffsets( int starts[], int ends[],
                                        double offsets[] ) {
    // indexList holds one boxed index per interval for the obstacle sort below.
    int length = offsets.length;
    Integer indices[] = new Integer[ length ];
    List indexList = new LinkedList();
    for( int i = 0; i < length; i++ ) {
      indices[ i ] = new Integer( i );
      indexList.add( indices[ i ] );
    }

    // ChannelOrderer first gives each interval an order, and these orders become provisional
    // offsets.
    List channelEdges = new ArrayList( length );
    for( int i = 0; i < length; i++ ) {
      ChannelEdge channelEdge = new ChannelEdge();
      channelEdge.setStart( starts[ i ] );
      channelEdge.setEnd( ends[ i ] );
      channelEdge.setStartSide( 0 );
      channelEdge.setEndSide( 0 );
      channelEdges.add( channelEdge );
    }

    LayoutAlgorithm orderer = new ChannelOrderer();
    ChannelEdgeList channelEdgeList = new ChannelEdgeList();
    channelEdgeList.setEdges( channelEdges );
    orderer.setInput( channelEdgeList );
    orderer.run();
    int position = 0;
    Iterator iterator = channelEdges.iterator();
    while( iterator.hasNext() ) {
      offsets[ position++ ] = (( ChannelEdge )iterator.next() ).getOrder();
    }
    LayoutAlgorithm obstacleSorter = new ObstacleSortAlgorithm();
    SortedObstacleInput obstacleInput = new SortedObstacleInput();
    obstacleInput.setObjects( indexList );
    obstacleInput.setStrict( false );
    // Interval bounds for the obstacle sort start 0.1 after the start rank. Two intervals that
    // only touch, one ending at rank 3 and one starting there, therefore do not overlap and may
    // share a channel.
    obstacleInput.setBounds( new ObstacleBounds() {

      public double getLow( Object object ) {
        return starts[ (( Integer )object ).intValue() ] + 0.1D;
      }

      public double getHigh( Object object ) {
        return ends[ (( Integer )object ).intValue() ];
      }
    } );

    // Overlapping intervals are ordered by their provisional offsets.
    obstacleInput.setComparator( new Comparator() {

      public int compare( Object first,
                          Object second ) {
        int firstIndex = (( Integer )first ).intValue();
        int secondIndex = (( Integer )second ).intValue();
        return signOf( offsets[ firstIndex ] - offsets[ secondIndex ] );
      }
    } );

    obstacleSorter.setInput( obstacleInput );
    obstacleSorter.run();
    TSGraph obstacleGraph = ( ( ObstacleGraphResult )obstacleSorter.getOutput() ).getGraph();
    // Each interval's final channel is its longest-path level in the obstacle graph, so it sits
    // one level past the highest interval linked before it.
    Map levels = computeLayerLevels( obstacleGraph );
    Iterator nodeIterator = obstacleGraph.nodes().iterator();
    while( nodeIterator.hasNext() ) {
      ObstacleGraphNode obstacleNode = ( ObstacleGraphNode )nodeIterator.next();
      offsets[ (( Integer )obstacleNode.getObject() ).intValue() ] =
          (( Integer )levels.get( obstacleNode ) ).intValue();
    }
    // The maximum level is returned, 0 for an empty list.
    double maximum = 0.0D;
    for( int i = 0; i < offsets.length; i++ ) {
      maximum = Math.max( maximum,
                          offsets[ i ] );
    }

    return maximum;
  }


  /**
   * Maps each node of the graph to the length of the longest path of
   * in-edges that ends at it.
   */
  private Map computeLayerLevels( TSGraph tsGraph ) {
    // Nodes are visited in topological order, so every in-edge source already has a level. A node
    // with no in-edges gets 0 and any other gets one more than its highest source: for a to b, b
    // to c and a to c the levels are 0, 1 and 2.
    AnalysisAlgorithm analysis = new TopologicalSortAlgorithm();
    TopologicalSortInput sortInput = new TopologicalSortInput( tsGraph );
    TopologicalSortResult sortResult = new TopologicalSortResult();
    analysis.setInput( sortInput );
    analysis.setOutput( sortResult );
    analysis.execute();
    Map levels = new HashMap();
    for( Iterator iterator = sortResult.getNodeList().iterator(); iterator.hasNext(); ) {
      TSNode node = ( TSNode )iterator.next();
      int level = 0;
      Iterator edgeIterator = node.inEdges().iterator();
      while( edgeIterator.hasNext() ) {
        TSEdge edge = ( TSEdge )edgeIterator.next();
        int sourceLevel = (( Integer )levels.get( edge.getSourceNode() ) ).intValue();
        if( sourceLevel + 1 > level ) {
          level = sourceLevel + 1;
        }
      }
      levels.put( node,
                  new Integer( level ) );
    }

    return levels;
  }

    /**
     * Per layered node, its predecessors over non-self-loop connections; classNodes holds its
     * successors.
     */
    private int[][] classEdges;

    private int[][] classNodes;

    /**
     * Number of entries in the level arrays: layered nodes, two bend entries per connection, and
     * one entry per bucket. Several methods reuse the field as a fill counter or cursor.
     */
    private int totalNodeCount;

    /**
     * Cross-axis coordinate of every entry: layered nodes, bend entries and bucket entries.
     */
    private double[] coordinates;

    /**
     * Per entry, the real node at the upper end of its chain; groupY holds the real node at the
     * lower end.
     */
    private int[] groupX;

    private int[] groupY;

    /**
     * Level of every entry after tripling: 3k+1 for layered nodes, 3k or 3k+2 for bend entries.
     */
    private int[] nodeKinds;

    /**
     * Entry indices per level, sorted by coordinate before use.
     */
    private int[][] layerNodeLists;


    /**
     * Gives layer-axis positions to edge ends that were moved off the low or high face of a real
     * node. The ends are sorted by where they left the face and stacked outward, in steps that fit
     * both the port room and the free space before the layer bound.
     */
    private void placeConnectors() {
        // Orders connection indices by the x of the points that getLowerPoints returns for them;
        // upperOrder does the same with getUpperPoints.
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
            // The step on the low side is the smaller of bottomPortSpacing and the room to the
            // layer bound plus bottomGap, divided by count + 1. With halfHeight 10 and a step of
            // 4, two ends land at -14 and -18.
            double topStep = Math.min(bottomPortSpacing(nodes[i]), nodeTop - segLeft + bottomGap[segIndex]) / (topEdgeCount(i) + 1);
            Collections.sort(topInEdges[i], lowerOrder);
            for (int idx = 0; idx < topInEdges[i].size(); idx++) {
                leftPoints[((Integer) topInEdges[i].get(idx)).intValue()].setY(-halfHeight - topStep * (idx + 1));
            }
            // Ends that went to the right side are stacked in reverse order, so the last one in x
            // order ends up nearest the face.
            Collections.sort(inLinks[i], lowerOrder);
            for (int idx = 0; idx < inLinks[i].size(); idx++) {
                leftPoints[((Integer) inLinks[i].get(idx)).intValue()].setY(-halfHeight - topStep * (inLinks[i].size() - idx));
            }
            // The high side uses topPortSpacing and medianValues in the same way.
            double bottomStep = Math.min(topPortSpacing(nodes[i]), segRight - nodeBottom + medianValues[segIndex]) / (bottomEdgeCount(i) + 1);
            Collections.sort(bottomInEdges[i], upperOrder);
            for (int idx = 0; idx < bottomInEdges[i].size(); idx++) {
                endPoints[((Integer) bottomInEdges[i].get(idx)).intValue()].setY(halfHeight + bottomStep * (idx + 1));
            }
            Collections.sort(bottomOutEdges[i], upperOrder);
            for (int idx = 0; idx < bottomOutEdges[i].size(); idx++) {
                endPoints[((Integer) bottomOutEdges[i].get(idx)).intValue()].setY(halfHeight + bottomStep * (bottomOutEdges[i].size() - idx));
            }
        }
    }


    /**
     * Turns each connection into two bend entries in the gap levels between node levels, each with
     * a starting cross-axis coordinate, and adds one entry per bucket. It then groups entries by
     * level and places them.
     */
    private void buildSegmentGraph() {
        // Every layer becomes three levels: the gap above it, the layer itself and the gap below it.
        for (int i = 0; i < dummyBase; i++) {
            layerIndex[i] = 3 * layerIndex[i] + 1;
        }
        // Level positions: gap level 3k lies bottomGap below layer k, level 3k+1 sits at its
        // center, and level 3k+2 lies medianValues beyond its high side.
        double[] positions = new double[3 * layerCount];
        positions[0] = layerCenter[0] - layerHeight[0] / 2.0 - bottomGap[0];
        positions[1] = layerCenter[0];

        for (int i = 1; i < layerCount; i++) {
            positions[3 * i - 1] = layerCenter[i - 1] + layerHeight[i - 1] / 2.0 + medianValues[i - 1];
            positions[3 * i] = layerCenter[i] - layerHeight[i] / 2.0 - bottomGap[i];
            positions[3 * i + 1] = layerCenter[i];
        }

        positions[3 * layerCount - 1] = layerCenter[layerCount - 1] + layerHeight[layerCount - 1] / 2.0 + medianValues[layerCount - 1];
        // When the first layer is fully pinned, the gap level after it collapses onto its center;
        // likewise the gap level before a fully pinned last layer.
        if (isLayerMarked(0)) {
            positions[2] = positions[1];
        }
        if (isLayerMarked(layerCount - 1)) {
            positions[3 * layerCount - 3] = positions[3 * layerCount - 2];
        }

        // From here on, layerCenter and layerCount describe levels, three per layer.
        layerCenter = positions;
        layerCount *= 3;
        // The array capacity is set first; the counter then restarts at dummyBase and counts
        // entries as they are added.
        totalNodeCount = dummyBase + 2 * connectionCount + chainCount2;
        nodeKinds = new int[totalNodeCount];
        coordinates = new double[totalNodeCount];

        for (int i = 0; i < dummyBase; i++) {
            nodeKinds[i] = layerIndex[i];
            coordinates[i] = centers[i];
        }

        totalNodeCount = dummyBase;
        double[] leftReach = new double[nodeCount];
        double[] rightReach = new double[nodeCount];
        for (int i = 0; i < nodeCount; i++) {
            leftReach[i] = 0.0D;
            rightReach[i] = 0.0D;
        }

        // Reach of the lowest source attachment and the highest target attachment of each real
        // node; zero when none lies beyond the center.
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
            // Converted to a distance from the opposite face: halfHeight 10 with a lowest
            // attachment at -14 gives 24.
            leftReach[i] = nodeHeights[i] / 2.0 - leftReach[i];
            rightReach[i] = nodeHeights[i] / 2.0 + rightReach[i];
        }

        // Each edge adds two segment end nodes, one per end.
        for (int i = 0; i < connectionCount; i++) {
            int source = edgeSource[i];
            int target = edgeTarget[i];
            int srcLayer = layerIndex[source];
            // Both of a self loop's entries sit at the loop's center, in the gap level before its
            // node for nodeOrder 0 and after it for 1.
            if (source == target) {
                double centerX = centers[source] + (leftPoints[i].getX() + endPoints[i].getX()) / 2.0D;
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
                // An end on a side face is unfolded around the corner. On the left face of a node
                // 40 wide and 20 high, at height -5, it maps to -(40 + 20) / 2 - 5 = -35, further
                // out than any point on the low face.
                double srcOffset = 0.0D;
                if (source < nodeCount) {
                    if (leftPoints[i].getX() < -nodeWidths[source] / 2.0D + minSpacing / 1000.0D) {
                        srcOffset = -(nodeWidths[source] + nodeHeights[source]) / 2.0D + leftPoints[i].getY();
                    } else if (leftPoints[i].getX() > nodeWidths[source] / 2.0D - minSpacing / 1000.0D) {
                        srcOffset = (nodeWidths[source] + nodeHeights[source]) / 2.0D - leftPoints[i].getY();
                    } else {
                        srcOffset = leftPoints[i].getX();
                    }
                    // The unfolded offset is scaled by halfWidth / (halfWidth + reach), so -35
                    // with half width 20 and reach 24 becomes about -15.9, inside the node. Nodes
                    // narrower than a thousandth of minSpacing are not scaled.
                    if (nodeWidths[source] / 2.0D > minSpacing / 1000.0D) {
                        srcOffset *= nodeWidths[source] / 2.0D / (nodeWidths[source] / 2.0D + leftReach[source]);
                    }
                }

                double tgtOffset = 0.0D;
                if (target < nodeCount) {
                    if (endPoints[i].getX() < -nodeWidths[target] / 2.0D + minSpacing / 1000.0D) {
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

                // Entry dummyBase + 2i sits in the gap after the source's layer, and dummyBase +
                // 2i + 1 in the gap before the target's layer. Many later steps recover a
                // connection from an entry as (entry - dummyBase) / 2.
                nodeKinds[totalNodeCount] = srcLayer + 1;
                coordinates[totalNodeCount++] = centers[source] + srcOffset;
                nodeKinds[totalNodeCount] = srcLayer + 2;
                coordinates[totalNodeCount++] = centers[target] + tgtOffset;
            }
        }

        buildGroupIndices();
        // Bucket entries get level layerCount, past the last level. buildSegmentLevels stops
        // chainCount2 short of the end, so it leaves them out of every level.
        for (int i = 0; i < chainCount2; i++) {
            nodeKinds[totalNodeCount] = layerCount;
            coordinates[totalNodeCount++] = 0.0D;
        }

        buildSegmentLevels();
        assignSegmentCoordinates();
    }


    /**
     * Fills groupX and groupY. Each dummy chain occupies consecutive indices from source to
     * target, so one forward pass carries the chain's first predecessor along and one backward
     * pass carries its last successor. A bend entry copies its end node when that node is real,
     * and the dummy's group otherwise.
     */
    private void buildGroupIndices() {
        groupX = new int[totalNodeCount];
        groupY = new int[totalNodeCount];

        if (nodeCount < dummyBase) {
            int group = classEdges[nodeCount][0];
            int node;
            for (node = nodeCount; node < dummyBase; node++) {
                groupX[node] = group;
                // When this dummy's successor is real, the chain ends here, and the next dummy
                // starts a new chain whose predecessor becomes the group.
                if (classNodes[node][0] < nodeCount && node + 1 < dummyBase) {
                    group = classEdges[node + 1][0];
                }
            }

            int rightGroup = classNodes[dummyBase - 1][0];
            for (node = dummyBase - 1; nodeCount <= node; node--) {
                groupY[node] = rightGroup;
                if (classEdges[node][0] < nodeCount && nodeCount <= node - 1) {
                    rightGroup = classNodes[node - 1][0];
                }
            }
        }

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
     * Places bend entries that fall over a real node across that node's width. It keeps pinned
     * ends at their connectors through AlignmentCalculator, spreads ends not on a side face, and
     * sets the bend position of self loops.
     */
    private void assignSegmentCoordinates() {
        for (int i = 0; i < layerCount; i++) {
            // Entries and nodes are sorted by coordinate so that the scan below can walk both
            // lists in step.
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length, layerNodeLists[i], coordinates);
        }

        for (int i = 0; i < layerCount / 3; i++) {
            layoutUtil.sortIntsByDoubleKeys(crossingCounts[i].length, crossingCounts[i], centers);
        }

        LayoutAlgorithm aligner = new AlignmentCalculator();
        // Orders entries of one gap level for the same node. Level 3k entries compare the owner's
        // extra-offset values. When both edges are unflagged and the values lie within a
        // thousandth of getOffsets for the node, or either edge is not visited, the entry one
        // index lower is compared instead, which is the other end of the same connection. Level
        // 3k+2 entries use the entry one index higher. Ties fall back to the y of the points that
        // getRightPoints and getLeftPoints return.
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

                if (kind % 3 == 0) {
                    if (!CoordinateAssigner.getFixedFlags(owner)[firstNode] && !CoordinateAssigner.getMarkedFlags(owner)[firstNode]
                            && !CoordinateAssigner.getFixedFlags(owner)[secondNode] && !CoordinateAssigner.getMarkedFlags(owner)[secondNode]) {
                        double tolerance = CoordinateAssigner.getOffsets(owner)[CoordinateAssigner.getTargetNodes(owner)[firstNode]] / 1000.0D;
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
                    // A node's candidate list holds at most as many entries as it has predecessors
                    // in pass 0 or successors in pass 1.
                    candidates[idx] = new ArrayList(classEdges[idx].length);
                } else {
                    candidates[idx] = new ArrayList(classNodes[idx].length);
                }
            }

            for (int idx = 0; idx < layerCount / 3; idx++) {
                if (crossingCounts[idx].length != 0) {
                    int row = 3 * idx + 2 * dir;
                    int cursor = 0;

                    for (int member = 0; member < layerNodeLists[row].length; member++) {
                        int item = layerNodeLists[row][member];
                        // Entries whose chain starts and ends at one real node, self loops among
                        // them, are skipped.
                        if (groupX[item] != groupY[item]) {
                            double targetX = coordinates[item];

                            // Two-pointer scan: the cursor passes every node whose right edge,
                            // plus a thousandth of minSpacing, lies at or left of the entry. The
                            // entry is a candidate if it also lies right of that node's left edge.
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
                if (node == edgeTarget[idx] && nodeOrder[idx] == dir) {
                    selfLoops[node].add(new Integer(idx));
                }
            }

            for (int idx = 0; idx < nodeCount; idx++) {
                if (!candidates[idx].isEmpty()) {
                    // Candidates are spaced evenly across the node: two over a node 30 wide land
                    // 10 and 20 from its left edge.
                    Collections.sort(candidates[idx], segmentOrder);

                    for (int p = 0; p < candidates[idx].size(); p++) {
                        int intValue = ((Integer) candidates[idx].get(p)).intValue();
                        coordinates[intValue] = centers[idx] - nodeWidths[idx] / 2.0D + nodeWidths[idx] / (candidates[idx].size() + 1) * (p + 1);
                    }

                    PositionData positionData = new PositionData();
                    positionData.setLeftOffset(centers[idx] - nodeWidths[idx] / 2.0D);
                    positionData.setRightOffset(centers[idx] + nodeWidths[idx] / 2.0D);
                    aligner.setInput(positionData);
                    // For a node with pinned ends, ends without their own connector get
                    // zero-length ranges at their spread position, and pinned ends get a range
                    // from that position to the connector point. The aligner returns a value for
                    // every range.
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

                        // Unpinned ends take the aligner's value as their new x relative to the
                        // node center. forwardIdx walks the forward list in the order it was
                        // filled.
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

                        // Ends not on a side face are placed on the low face in pass 0 and on the
                        // high face in pass 1.
                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int edgeIdx = (((Integer) candidates[idx].get(q)).intValue() - dummyBase) / 2;
                            if (dir == 0 && !bottomFlags[edgeIdx] && !markedD[edgeIdx]) {
                                endPoints[edgeIdx].setY(-nodeBounds[idx][3] / 2.0D);
                            } else if (dir == 1 && !leftPaired[edgeIdx] && !leftOpen[edgeIdx]) {
                                leftPoints[edgeIdx].setY(nodeBounds[idx][3] / 2.0D);
                            }
                        }

                        // Those same ends are then spread along the face like the side-face points
                        // in spreadPinnedAt, with ratios from their connectors' y over their
                        // current y.
                        ArrayList pending = new ArrayList(candidates[idx].size());

                        for (int q = 0; q < candidates[idx].size(); q++) {
                            int edgeIdx = (((Integer) candidates[idx].get(q)).intValue() - dummyBase) / 2;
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
                            // Minimum gap as in spreadPinnedAt: the width divided into size + 1
                            // parts, at most balancedAlternateSpacing.
                            double minGap = Math.min(nodeWidths[idx] / (size + 1), balancedAlternateSpacing());

                            for (int q = 0; q < size; q++) {
                                int intValue = ((Integer) ((IndexedPair) pending.get(q)).getSecond()).intValue();
                                if (((Integer) ((IndexedPair) pending.get(q)).getFirst()).intValue() == 0) {
                                    anchors[q] = endPoints[intValue].getX();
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

                    // Self loops of this pass: each loop is a forward range between its two
                    // attachments, and each candidate is a backward range from its far attachment
                    // to its entry. The aligner's value for a loop goes to both of the loop's bend
                    // entries.
                    if (!selfLoops[idx].isEmpty()) {
                        ArrayList selfForward = new ArrayList(selfLoops[idx].size());
                        Map selfEdgeRanges = new HashMap();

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
                                range[0] = centers[groupY[intValue]] + endPoints[(intValue - dummyBase) / 2].getX();
                            } else {
                                range[0] = centers[groupX[intValue]] + leftPoints[(intValue - dummyBase) / 2].getX();
                            }
                            range[1] = coordinates[intValue];
                            selfBackward.add(range);
                        }

                        positionData.setForwardList(selfForward);
                        positionData.setBackwardList(selfBackward);
                        aligner.run();
                        Map solvedValues = ((NodeValueMap) aligner.getOutput()).getValueMap();

                        for (Object edge : selfLoops[idx]) {
                            int intValue = ((Integer) edge).intValue();
                            double doubleValue = ((Double) solvedValues.get(selfEdgeRanges.get(edge))).doubleValue();
                            coordinates[dummyBase + 2 * intValue] = doubleValue;
                            coordinates[dummyBase + 2 * intValue + 1] = doubleValue;
                        }
                    }
                }
            }
        }
    }

   /**
    * Per drawing edge, true when the route runs the same way as the drawing edge. Otherwise
    * routeEdges swaps the endpoints and reverses the points.
    */
   private boolean[] edgeForward;

   /**
    * Per layered node in a node level, the nearest real node before it in that level, or -1.
    * finalPositions holds the nearest real node after it.
    */
   private int[] leftAnchor;

   private int[] finalPositions;


   /**
    * Builds each drawing edge's route from the placed nodes and bend entries, then builds the
    * routes of edges inside one layer last. Three fields serve as cursors consumed in connection
    * order, so layered edges, dummy chains and entries must appear in the order of the drawing
    * edges.
    */
   private void routeEdges() {
      for (int i = 0; i < this.nodeCount; ++i) {
         // Real node centers on the cross axis come from the solved coordinates.
         this.nodeBounds[i][0] = this.coordinates[i];
      }

      // From here on, totalNodeCount walks bend entries, dummyBase walks dummies and
      // connectionCount walks connections; the fields no longer hold counts.
      this.totalNodeCount = this.dummyBase;
      this.dummyBase = this.nodeCount;
      this.connectionCount = 0;
      TSPoint[] route = new TSPoint[this.layerCount + 8];
      double[] edgeMidY = new double[((TSGraph) this.graph).numberOfEdges()];
      ArrayList edges = new ArrayList(((TSGraph) this.graph).edges());

      for (int i = 0; i < edges.size(); ++i) {
         TSDEdge edge = (TSDEdge) edges.get(i);
         int source = this.edgeEndpoints[i][0];
         int target = this.edgeEndpoints[i][1];
         TSConnector sourceConnector = edge.getSourceConnector();
         TSConnector targetConnector = edge.getTargetConnector();
         TSConstPoint sourcePoint;
         TSConstPoint targetPoint;
         // For edges routed backward the two connector points swap roles.
         if (this.edgeForward[i]) {
            sourcePoint = this.connectorPoint(sourceConnector);
            targetPoint = this.connectorPoint(targetConnector);
         } else {
            sourcePoint = this.connectorPoint(targetConnector);
            targetPoint = this.connectorPoint(sourceConnector);
         }

         double sourceX = this.coordinates[source] + sourcePoint.getX();
         double sourceY = this.nodeBounds[source][1] + sourcePoint.getY();
         double targetX = this.coordinates[target] + targetPoint.getX();
         double targetY = this.nodeBounds[target][1] + targetPoint.getY();
         edgeMidY[i] = (sourceY + targetY) / 2.0D;
         TSPoint sourceNodePoint = new TSPoint(sourceX, sourceY);
         TSPoint targetNodePoint = new TSPoint(targetX, targetY);
         if (source == target) {
            // self-loop: routed through the two bend nodes reserved for it
            double firstX = this.coordinates[this.totalNodeCount];
            double firstY = this.layerCenter[this.nodeKinds[this.totalNodeCount++]];
            double secondX = this.coordinates[this.totalNodeCount];
            double secondY = this.layerCenter[this.nodeKinds[this.totalNodeCount++]];
            // Segment crossing test: the line through the first bend and the source separates the
            // target from the second bend, and the line through the second bend and the target
            // separates the source from the first bend. Both sign products must be negative for
            // the two legs to cross.
            double cross1 = (sourceX - firstX) * (targetY - firstY) - (targetX - firstX) * (sourceY - firstY);
            double cross2 = (sourceX - firstX) * (secondY - firstY) - (secondX - firstX) * (sourceY - firstY);
            double cross3 = (targetX - secondX) * (sourceY - secondY) - (sourceX - secondX) * (targetY - secondY);
            double cross4 = (targetX - secondX) * (firstY - secondY) - (firstX - secondX) * (targetY - secondY);
            double sign1 = signOf(cross1);
            double sign2 = signOf(cross2);
            double sign3 = signOf(cross3);
            double sign4 = signOf(cross4);
            TSPoint firstBend;
            TSPoint secondBend;
            // swap the bends when the segments would otherwise cross
            if (sign1 * sign2 < 0.0D && sign3 * sign4 < 0.0D) {
               firstBend = new TSPoint(secondX, secondY);
               secondBend = new TSPoint(firstX, firstY);
            } else {
               firstBend = new TSPoint(firstX, firstY);
               secondBend = new TSPoint(secondX, secondY);
            }

            this.edgePoints[i] = new TSPoint[4];
            this.edgePoints[i][0] = sourceNodePoint;
            this.edgePoints[i][1] = firstBend;
            this.edgePoints[i][2] = secondBend;
            this.edgePoints[i][3] = targetNodePoint;
            ++this.connectionCount;
         } else if (this.layerIndex[target] - this.layerIndex[source] > 3 && this.layeredGraph.dummyNodesOf(edge).isEmpty()) {
            this.edgePoints[i] = new TSPoint[2];
            if (this.edgeForward[i]) {
               this.edgePoints[i][0] = sourceNodePoint;
               this.edgePoints[i][1] = targetNodePoint;
            } else {
               this.edgeEndpoints[i][0] = target;
               this.edgeEndpoints[i][1] = source;
               this.edgePoints[i][0] = targetNodePoint;
               this.edgePoints[i][1] = sourceNodePoint;
            }
         } else if (this.layerIndex[source] != this.layerIndex[target]) {
            // Layer-spanning edge: the start point comes first. An attachment below the low face
            // first adds a point on the face at its lowerPoints x and a midpoint at the
            // attachment's height.
            int count = 0;
            route[count++] = sourceNodePoint;
            double exitX = this.nodeBounds[source][0] + ((TSConstPoint) this.leftPoints[this.connectionCount]).getX();
            double exitY = this.nodeBounds[source][1] + ((TSConstPoint) this.leftPoints[this.connectionCount]).getY();
            if (((TSConstPoint) this.leftPoints[this.connectionCount]).getY() < -this.nodeBounds[source][3] / 2.0D) {
               route[count++] = new TSPoint(this.nodeBounds[source][0] + ((TSConstPoint) this.lowerPoints[this.connectionCount]).getX(), this.nodeBounds[source][1] - this.nodeBounds[source][3] / 2.0D);
               route[count++] = new TSPoint((this.nodeBounds[source][0] + ((TSConstPoint) this.lowerPoints[this.connectionCount]).getX() + exitX) / 2.0D, exitY);
            }

            // At a fully pinned source layer the first bend entry is skipped. Otherwise the
            // attachment and the first entry at its gap level are added.
            if (this.isLayerMarked(this.layerIndex[source] / 3)) {
               ++this.totalNodeCount;
            } else {
               route[count++] = new TSPoint(exitX, exitY);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
            }

            route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);

            // Each node level passed adds the dummy's point and the next connection's two entries.
            // Levels lie three apart, so a route from level 1 to level 7 passes one dummy at level
            // 4.
            for (int layer = this.layerIndex[source] + 3; layer < this.layerIndex[target]; layer += 3) {
               route[count++] = new TSPoint(this.coordinates[this.dummyBase], this.layerCenter[this.nodeKinds[this.dummyBase]]);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
               route[count++] = new TSPoint(this.coordinates[this.totalNodeCount], this.layerCenter[this.nodeKinds[this.totalNodeCount++]]);
               ++this.dummyBase;
               ++this.connectionCount;
            }

            double entryX = this.nodeBounds[target][0] + ((TSConstPoint) this.endPoints[this.connectionCount]).getX();
            double entryY = this.nodeBounds[target][1] + ((TSConstPoint) this.endPoints[this.connectionCount]).getY();
            // At a fully pinned target layer the last entry point is taken back instead of adding
            // the attachment.
            if (this.isLayerMarked(this.layerIndex[target] / 3)) {
               --count;
            } else {
               route[count++] = new TSPoint(entryX, entryY);
            }

            if (((TSConstPoint) this.endPoints[this.connectionCount]).getY() > this.nodeBounds[target][3] / 2.0D) {
               route[count++] = new TSPoint((this.nodeBounds[target][0] + ((TSConstPoint) this.headPoints[this.connectionCount]).getX() + entryX) / 2.0D, entryY);
               route[count++] = new TSPoint(this.nodeBounds[target][0] + ((TSConstPoint) this.headPoints[this.connectionCount]).getX(), this.nodeBounds[target][1] + this.nodeBounds[target][3] / 2.0D);
            }

            route[count++] = targetNodePoint;
            ++this.connectionCount;
            // Coinciding and collinear points are removed; backward edges then get their endpoints
            // swapped and the route reversed.
            int simplifiedCount = this.simplifyRoute(count, route);
            if (!this.edgeForward[i]) {
               this.edgeEndpoints[i][0] = target;
               this.edgeEndpoints[i][1] = source;

               for (int k = 0; k < simplifiedCount / 2; ++k) {
                  TSPoint swap = route[k];
                  route[k] = route[simplifiedCount - 1 - k];
                  route[simplifiedCount - 1 - k] = swap;
               }
            }

            this.edgePoints[i] = new TSPoint[simplifiedCount];

            for (int k = 0; k < simplifiedCount; ++k) {
               this.edgePoints[i][k] = route[k];
            }
         }
      }

      // Same-layer edges: the leader's group bends at its channel positions, with horizontal runs
      // from one node's side to the other's. Other groups join neighbours through a single bend.
      for (int i = 0; i < this.nodeCount; ++i) {
         int group = this.layerIndex[i] / 3;
         if (i == this.layerLeader[group]) {
            for (int j = 0; j < this.edgeGroupIndices[i].length; ++j) {
               int edgeIndex = this.edgeGroupIndices[i][j];
               int source = this.edgeEndpoints[edgeIndex][0];
               int target = this.edgeEndpoints[edgeIndex][1];
               double bendY = this.bendOffsets[i][j];
               this.edgePoints[edgeIndex] = new TSPoint[4];
               double sourceX = this.coordinates[source];
               double targetX = this.coordinates[target];
               double bend1X;
               double bend2X;
               if (sourceX < targetX) {
                  bend1X = sourceX + this.nodeBounds[source][2] / 2.0D;
                  bend2X = targetX - this.nodeBounds[target][2] / 2.0D;
               } else {
                  bend1X = sourceX - this.nodeBounds[source][2] / 2.0D;
                  bend2X = targetX + this.nodeBounds[target][2] / 2.0D;
               }

               this.edgePoints[edgeIndex][0] = new TSPoint(sourceX, this.nodeBounds[source][1]);
               this.edgePoints[edgeIndex][1] = new TSPoint(bend1X, bendY);
               this.edgePoints[edgeIndex][2] = new TSPoint(bend2X, bendY);
               this.edgePoints[edgeIndex][3] = new TSPoint(targetX, this.nodeBounds[target][1]);
            }
         } else {
            // Sorting by mid height keeps parallel edges between neighbours in the order of their
            // end heights.
            this.layoutUtil.sortIntsByDoubleKeys(this.edgeGroupIndices[i].length, this.edgeGroupIndices[i], edgeMidY);

            for (int j = 0; j < this.edgeGroupIndices[i].length; ++j) {
               int edgeIndex = this.edgeGroupIndices[i][j];
               int source = this.edgeEndpoints[edgeIndex][0];
               int target = this.edgeEndpoints[edgeIndex][1];
               double sourceX = this.coordinates[source];
               double targetX = this.coordinates[target];
               double sourceHalfWidth = this.nodeBounds[source][2] / 2.0D;
               double targetHalfWidth = this.nodeBounds[target][2] / 2.0D;
               double bendX;
               if (sourceX < targetX) {
                  bendX = (sourceX + sourceHalfWidth + targetX - targetHalfWidth) / 2.0D;
               } else {
                  bendX = (sourceX - sourceHalfWidth + targetX + targetHalfWidth) / 2.0D;
               }

               double sourceTop = this.nodeBounds[source][1] - this.nodeBounds[source][3] / 2.0D;
               double sourceBottom = this.nodeBounds[source][1] + this.nodeBounds[source][3] / 2.0D;
               double targetTop = this.nodeBounds[target][1] - this.nodeBounds[target][3] / 2.0D;
               double targetBottom = this.nodeBounds[target][1] + this.nodeBounds[target][3] / 2.0D;
               double min = Math.min(sourceTop, targetTop);
               double max = Math.max(sourceBottom, targetBottom);
               // With three edges and min(middle - min, max - middle) = 12, the bends sit at
               // middle - 8, middle and middle + 8.
               double middle = (this.nodeBounds[source][1] + this.nodeBounds[target][1]) / 2.0D;
               // spread the parallel edges of the group evenly around the middle
               double bendY = middle + Math.min(middle - min, max - middle) / (double) this.edgeGroupIndices[i].length * (double) (2 * j - this.edgeGroupIndices[i].length + 1);
               TSDEdge edge = (TSDEdge) edges.get(edgeIndex);
               TSConnector sourceConnector = edge.getSourceConnector();
               TSConnector targetConnector = edge.getTargetConnector();
               TSConstPoint sourcePoint;
               TSConstPoint targetPoint;
               if (this.edgeForward[edgeIndex]) {
                  sourcePoint = this.connectorPoint(sourceConnector);
                  targetPoint = this.connectorPoint(targetConnector);
               } else {
                  sourcePoint = this.connectorPoint(targetConnector);
                  targetPoint = this.connectorPoint(sourceConnector);
               }

               route[0] = new TSPoint(this.coordinates[source] + sourcePoint.getX(), this.nodeBounds[source][1] + sourcePoint.getY());
               route[1] = new TSPoint(bendX, bendY);
               route[2] = new TSPoint(this.coordinates[target] + targetPoint.getX(), this.nodeBounds[target][1] + targetPoint.getY());
               int simplifiedCount = this.simplifyRoute(3, route);
               this.edgePoints[edgeIndex] = new TSPoint[simplifiedCount];

               for (int k = 0; k < simplifiedCount; ++k) {
                  this.edgePoints[edgeIndex][k] = route[k];
               }
            }
         }
      }

   }


   /**
    * Compacts the first pointCount points in place and returns how many remain. The first and last
    * points always stay.
    */
   private int simplifyRoute(int pointCount, TSPoint[] points) {
      double spacing;
      if (this.alternateSpacing) {
         spacing = this.layoutConfig.primarySpacing();
      } else {
         spacing = this.layoutConfig.secondarySpacing();
      }

      // Bend threshold from the primary or secondary spacing, at least a hundredth of minSpacing.
      double threshold = Math.max(spacing, this.minSpacing / 100.0D);
      int last = 0;

      for (int current = 1; current < pointCount - 1; ++current) {
         double dx = ((TSConstPoint) points[current]).getX() - ((TSConstPoint) points[last]).getX();
         double dy = ((TSConstPoint) points[current]).getY() - ((TSConstPoint) points[last]).getY();
         // points that coincide with the last kept point or with the next point are dropped
         if (!(Math.abs(dx) < this.minSpacing / 100.0D) || !(Math.abs(dy) < this.minSpacing / 100.0D)) {
            double nextDx = ((TSConstPoint) points[current + 1]).getX() - ((TSConstPoint) points[current]).getX();
            double nextDy = ((TSConstPoint) points[current + 1]).getY() - ((TSConstPoint) points[current]).getY();
            if (!(Math.abs(nextDx) < this.minSpacing / 100.0D) || !(Math.abs(nextDy) < this.minSpacing / 100.0D)) {
               // Two vertical steps in a row: the middle point is dropped and the next one is
               // snapped to the last kept x, so a slightly wavy vertical run becomes straight.
               if (Math.abs(dx) < this.minSpacing / 100.0D && Math.abs(nextDx) < this.minSpacing / 100.0D) {
                  points[current + 1].setX(((TSConstPoint) points[last]).getX());
               } else if (!(Math.abs(dx) < this.minSpacing / 100.0D) && !(Math.abs(nextDx) < this.minSpacing / 100.0D)) {
                  double spanDx = ((TSConstPoint) points[current + 1]).getX() - ((TSConstPoint) points[last]).getX();
                  double spanDy = ((TSConstPoint) points[current + 1]).getY() - ((TSConstPoint) points[last]).getY();
                  // For two slanted steps, the cross product of last-to-current and last-to-next
                  // measures the bend. Last (0, 0), current (5, 10) and next (10, 20) give 0, so
                  // the point is dropped.
                  double cross = Math.abs(dx * spanDy - spanDx * dy);
                  // keep the point only if it bends the route noticeably
                  if (this.iterations == 0 || cross > Math.abs(spanDy) * threshold / 8.0D || cross > Math.sqrt(dx * dx + dy * dy) * Math.sqrt(nextDx * nextDx + nextDy * nextDy) * 0.075D) {
                     points[++last] = points[current];
                  }
               } else {
                  // A point between a vertical step and a slanted one is always kept.
                  points[++last] = points[current];
               }
            }
         }
      }

      points[++last] = points[pointCount - 1];
      return last + 1;
   }


   /**
    * Strict-mode placement. Node levels record each node's neighbours and nearest real nodes, bend
    * entries are spread around their owning node by face, and bucket entries start right of their
    * nodes. placeNodes then runs, and everything is shifted so the smallest coordinate equals
    * minSpacing.
    */
   private void assignXCoordinates() {
      for (int i = 0; i < this.layerCount; ++i) {
         this.layoutUtil.sortIntsByDoubleKeys(this.layerNodeLists[i].length, this.layerNodeLists[i], this.coordinates);
      }

      this.leftAnchor = new int[this.dummyBase];
      this.finalPositions = new int[this.dummyBase];
      int[] leftNeighborOf = new int[this.dummyBase];
      int[] rightNeighborOf = new int[this.dummyBase];

      for (int i = 0; i < this.dummyBase; ++i) {
         this.leftAnchor[i] = -1;
         this.finalPositions[i] = -1;
         leftNeighborOf[i] = -1;
         rightNeighborOf[i] = -1;
      }

      // per node layer: nearest real node and direct neighbour on each side
      for (int i = 1; i < this.layerCount; i += 3) {
         int lastRealNode = -1;
         for (int j = 0; j < this.layerNodeLists[i].length; ++j) {
            int node = this.layerNodeLists[i][j];
            this.leftAnchor[node] = lastRealNode;
            if (node < this.nodeCount) {
               lastRealNode = node;
            }

            if (j > 0) {
               leftNeighborOf[node] = this.layerNodeLists[i][j - 1];
            } else {
               leftNeighborOf[node] = -1;
            }
         }

         int nextRealNode = -1;
         for (int j = this.layerNodeLists[i].length - 1; j > -1; --j) {
            int node = this.layerNodeLists[i][j];
            this.finalPositions[node] = nextRealNode;
            if (node < this.nodeCount) {
               nextRealNode = node;
            }

            if (j < this.layerNodeLists[i].length - 1) {
               rightNeighborOf[node] = this.layerNodeLists[i][j + 1];
            } else {
               rightNeighborOf[node] = -1;
            }
         }
      }

      // sorted and sides collect the run of consecutive entries that share one owner node, and
      // each run is flushed to distributeLayer.
      int[] sorted = new int[this.totalNodeCount];
      int[] sides = new int[this.totalNodeCount];

      for (int i = 0; i < this.layerCount; ++i) {
         if (i % 3 != 1 && this.layerNodeLists[i].length != 0) {
            int count = 0;
            int owner = -1;
            // Level 3k holds target-side entries, owned by the edge's target; level 3k+2 holds
            // source-side entries, owned by the source.
            if (i % 3 == 0) {
               owner = this.edgeTarget[(this.layerNodeLists[i][0] - this.dummyBase) / 2];
            } else if (i % 3 == 2) {
               owner = this.edgeSource[(this.layerNodeLists[i][0] - this.dummyBase) / 2];
            }

            for (int j = 0; j < this.layerNodeLists[i].length; ++j) {
               int node = this.layerNodeLists[i][j];
               int port = (node - this.dummyBase) / 2;
               int nodeOwner = -1;
               if (i % 3 == 0) {
                  nodeOwner = this.edgeTarget[port];
               } else if (i % 3 == 2) {
                  nodeOwner = this.edgeSource[port];
               }

               // Only entries owned by a real node, or by a dummy whose chain neighbour on that
               // side is real, are distributed.
               if (nodeOwner < this.nodeCount || i % 3 == 0 && this.classEdges[nodeOwner][0] < this.nodeCount || i % 3 == 2 && this.classNodes[nodeOwner][0] < this.nodeCount) {
                  if (nodeOwner != owner) {
                     this.distributeLayer(owner, count, sorted, sides, leftNeighborOf, rightNeighborOf);
                     owner = nodeOwner;
                     count = 0;
                  }

                  // Side -1 for ends on the left face, 1 for the right face, and 0 for ends on the
                  // low or high face.
                  if (i % 3 == 0 && this.bottomFlags[port] || i % 3 == 2 && this.leftPaired[port]) {
                     sides[count] = -1;
                  } else if (i % 3 == 0 && this.markedD[port] || i % 3 == 2 && this.leftOpen[port]) {
                     sides[count] = 1;
                  } else {
                     sides[count] = 0;
                  }

                  sorted[count++] = node;
               }
            }

            this.distributeLayer(owner, count, sorted, sides, leftNeighborOf, rightNeighborOf);
         }
      }

      // A bucket entry starts at the largest right edge among its nodes.
      for (int i = 0; i < this.chainCount2; ++i) {
         double maxRight = -1.7976931348623157E308D;
         int target = this.totalNodeCount - this.chainCount2 + i;
         Iterator iterator = this.blocks2[i].nodes().iterator();

         while (iterator.hasNext()) {
            int node = (Integer) this.nodeIndex.get(iterator.next());
            maxRight = Math.max(maxRight, this.coordinates[node] + this.nodeWidths[node] / 2.0D);
         }

         this.coordinates[target] = maxRight;
      }

      this.placeNodes();
      double minimumX = Double.MAX_VALUE;

      for (int i = 0; i < this.totalNodeCount; ++i) {
         minimumX = Math.min(minimumX, this.coordinates[i]);
      }

      for (int i = 0; i < this.totalNodeCount; ++i) {
         // The shift makes the smallest coordinate exactly minSpacing.
         this.coordinates[i] -= minimumX - this.minSpacing;
      }

   }


   /**
    * Spreads one node's entries. Left-face ends go between the node and halfway to its left
    * neighbour, right-face ends likewise toward the right, and face ends across its width. Without
    * a neighbour, the zone reaches minSpacing beyond the node.
    */
   private void distributeLayer(int node, int count, int[] sorted, int[] sides, int[] leftNeighborOf, int[] rightNeighborOf) {
      int leftNeighbor = leftNeighborOf[node];
      double posL = this.centers[node] - this.nodeWidths[node] / 2.0D - this.minSpacing;
      if (leftNeighbor > -1) {
         posL = (this.centers[leftNeighbor] + this.nodeWidths[leftNeighbor] / 2.0D + this.centers[node] - this.nodeWidths[node] / 2.0D) / 2.0D;
      }

      int rightNeighbor = rightNeighborOf[node];
      double posR = this.centers[node] + this.nodeWidths[node] / 2.0D + this.minSpacing;
      if (rightNeighbor > -1) {
         posR = (this.centers[node] + this.nodeWidths[node] / 2.0D + this.centers[rightNeighbor] - this.nodeWidths[rightNeighbor] / 2.0D) / 2.0D;
      }

      int leftCount = 0;
      int rightCount = 0;
      int middleCount = 0;

      for (int i = 0; i < count; ++i) {
         if (sides[i] < 0) {
            ++leftCount;
         } else if (sides[i] > 0) {
            ++rightCount;
         } else {
            ++middleCount;
         }
      }

      // One left end, with the zone starting 10 left of the node edge, lands 5 left of it.
      double leftStep = (this.centers[node] - this.nodeWidths[node] / 2.0D - posL) / (double) (leftCount + 1);
      double rightStep = (posR - this.centers[node] - this.nodeWidths[node] / 2.0D) / (double) (rightCount + 1);
      // Face ends sit at the middles of equal slices: three over a node 30 wide land 5, 15 and 25
      // from its left edge.
      double middleStep = this.nodeWidths[node] / (double) middleCount;
      double leftPos = posL;
      double rightPos = this.centers[node] + this.nodeWidths[node] / 2.0D;
      double middlePos = this.centers[node] - this.nodeWidths[node] / 2.0D - middleStep / 2.0D;

      for (int i = 0; i < count; ++i) {
         if (sides[i] < 0) {
            leftPos += leftStep;
            this.coordinates[sorted[i]] = leftPos;
         } else if (sides[i] > 0) {
            rightPos += rightStep;
            this.coordinates[sorted[i]] = rightPos;
         } else {
            middlePos += middleStep;
            this.coordinates[sorted[i]] = middlePos;
         }
      }

   }


    private int count;


    /**
     * Per connection, true when the edge was accepted into an alignment block; its bend entries
     * then move with that block.
     */
    private boolean[] blockFlags;


    /** Assign coordinates for the nodes {@link #graph}. */
    private void solveCoordinates() {
        // component starts as the identity, and assignMergeRoots then points each entry at its
        // root.
        int[] component = new int[totalNodeCount];
        double[] delta = new double[totalNodeCount];

        for (int idx = 0; idx < totalNodeCount; idx++) {
            component[idx] = idx;
            delta[idx] = 0;
        }

        assignMergeRoots(component);

        // Layered nodes keep their block offsets as fixed deltas from their variable; entries have
        // no delta.
        for (int idx = 0; idx < dummyBase; idx++) {
            delta[idx] = blockOffsets[idx];
        }

        // Roots are numbered densely, and compactMap then maps each entry to its root's number.
        // This needs every entry to point directly at a root.
        int[] compactMap = new int[totalNodeCount];
        int componentCount = 0;

        for (int i = 0; i < totalNodeCount; i++) {
            if (component[i] == i) {
                compactMap[i] = componentCount++;
            }
        }
        
        for (int i = 0; i < totalNodeCount; i++) {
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

        // Each variable's target is the mean starting coordinate of its entries.
        for (int i = 0; i < totalNodeCount; i++) {
            int compactIndex = compactMap[i];
            compactCoords[compactIndex] += coordinates[i];
            componentSize[compactIndex]++;
        }

        LinearSystem lpSolver = new LinearSystem(componentCount);
        
        for (int i = 0; i < componentCount; i++) {
            compactCoords[i] /= componentSize[i];
            lpSolver.setTarget(compactNodes[i], compactCoords[i]);
        }

        Map<TSEdge, Double> lpGap = new HashMap<>();
        List<TSEdge> lpGraphArcs = new LinkedList<TSEdge>();

        for (int i = 0; i < layerCount; i++) {
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length, layerNodeLists[i], coordinates);
        }

        // Node levels: every pair of neighbours gets a separation, adjusted by the deltas as in
        // computeXPositions. These arcs are the ones passed as constrained to the cycle breaker.
        for (int i = 0; i < layerCount; i++) {

            if (i % 3 == 1) {
                for (int j = 0; j < layerNodeLists[i].length - 1; j++) {
                    int src = layerNodeLists[i][j];
                    int tgt = layerNodeLists[i][j + 1];
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[src]], compactNodes[compactMap[tgt]]);
                    double lpArcCost = separation(src, tgt) + delta[src] - delta[tgt];
                    lpGap.put(lpArc, new Double(lpArcCost));
                    lpGraphArcs.add(lpArc);
                }
            }
        }

        // Nearest real node before and after each layered node in its level, as in
        // assignXCoordinates.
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

        // Each bend entry stays right of the nearest real node left of its end node, and left of
        // the nearest real node to its right, by half that node's width.
        for (int i = 0; i < connectionCount; i++) {

            for (int j = 0; j < 2; j++) {
                int actualNode = edgeSource[i];
                int pseudoNode = dummyBase + 2 * i;

                switch (j) {
                    case 1:
                        pseudoNode = dummyBase + 2 * i + 1;
                        actualNode = edgeTarget[i];
                }


                int linked = leftAnchor[actualNode];

                if (linked > -1) {
                    TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[linked]], compactNodes[compactMap[pseudoNode]]);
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

        // Buckets: top nodes stay half their width before the bucket variable, and bottom nodes
        // half their width plus the bucket weight after it.
        for (int i = 0; i < chainCount2; i++) {
            int block = totalNodeCount - chainCount2 + i;

            NodeBucket nodeIterator = blocks2[i];

            for (Iterator topIterator = nodeIterator.getTopNodes().iterator(); topIterator.hasNext();) {
                int actualNode = ((Integer) nodeIndex.get(topIterator.next())).intValue();
                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[actualNode]], compactNodes[compactMap[block]]);
                double lpArcCost = nodeWidths[actualNode] / 2 + delta[actualNode];
                lpGap.put(lpArc, new Double(lpArcCost));
                lpGraphArcs.add(lpArc);
            }

            for (Iterator bottomIterator = nodeIterator.getBottomNodes().iterator(); bottomIterator.hasNext();) {
                int actualNode = ((Integer) nodeIndex.get(bottomIterator.next())).intValue();
                TSEdge lpArc = lpGraph.addEdge(compactNodes[compactMap[block]], compactNodes[compactMap[actualNode]]);
                double lpArcCost = nodeWidths[actualNode] / 2 + nodeIterator.getWeight() - delta[actualNode];
                lpGap.put(lpArc, new Double(lpArcCost));
                lpGraphArcs.add(lpArc);
            }
        }

        // Side-face ends: a source-side entry for a left-face end must lie left of its node by
        // half the node width and half a separation, and one for a right-face end right of it. The
        // level 3k entries do the same for target ends.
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
                // Within a gap level, each side-face entry is kept two separations right of the
                // previous one. Entries before the first side-face entry are not chained.
                int leftmostNodeIdx = 0;
                int j;

                for (j = 0; j < layerNodeLists[i].length; j++) {
                    leftmostNodeIdx = layerNodeLists[i][j];
                    int chain = (leftmostNodeIdx - dummyBase) / 2;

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

        // The ordering constraints below are not passed as constrained to the cycle breaker: outer
        // levels keep neighbours apart, and gap levels keep crossing pairs apart.
        CrossingPairFinder crossFinder = new CrossingPairFinder();

        for (int i = 0; i < layerCount; i++) {
            // The outermost levels simply keep neighbours apart.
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

                for (int k = 0; k < layerNodeLists[startAbove].length; k++) {
                    int v1 = layerNodeLists[startAbove][k];
                    int chain = (v1 - dummyBase) / 2;

                    if (edgeSource[chain] != edgeTarget[chain]) {
                        usefulVerticalEdges[numVerticalEdges] = k;
                        leftEdgeXCoords[numVerticalEdges] = coordinates[v1];
                        rightEdgeXCoords[numVerticalEdges++] = coordinates[v1 + 1];
                    }
                }

                // Buffer for up to ten pairs per edge. findCrossingPairs returns the pair count,
                // or a negative value, in which case plain neighbour constraints are used for both
                // gap levels.
                int[] crossingEdges = new int[10 * numVerticalEdges];
                int[] crossingEdgeTargets = new int[10 * numVerticalEdges];
                int newNumEdges = crossFinder.findCrossingPairs(numVerticalEdges, leftEdgeXCoords, rightEdgeXCoords, crossingEdges, crossingEdgeTargets);
                int src, tgt;

                if (newNumEdges > -1) {
                    for (int k = 0; k < newNumEdges; k++) {
                        // A pair gets a separation at its source-side entries and, one index up,
                        // at its target-side entries.
                        src = layerNodeLists[startAbove][usefulVerticalEdges[crossingEdges[k]]];
                        tgt = layerNodeLists[startAbove][usefulVerticalEdges[crossingEdgeTargets[k]]];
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

                        // Two neighbouring entries of one connection in the same level are a self
                        // loop's pair.
                        if ((v1 - dummyBase) / 2 == (v2 - dummyBase) / 2) {
                            sameDirectionEdges[numSameDirEdges++] = aheadleftNodeIdx;
                        }
                    }

                    int currentleftNodeIdx = -1;
                    int lastNodeIdx = 0;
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
            lpSolver.addLowerBound(tsEdge.getSourceNode(), tsEdge.getTargetNode(), ((Double) lpGap.get(tsEdge)).doubleValue());
        }

        // adding constraints between ends of an edge to make it straight.
        for (int i = 0; i < connectionCount; i++) {
            int nodeAbove = edgeSource[i];
            int nodeBelow = edgeTarget[i];

            // Three pulls per connection: source node to source entry, target entry to target
            // node, and between the two entries. Node ends include the attachment x, so the
            // attachments are what lines up.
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

                if (compactNodes[compactMap[node1]] != compactNodes[compactMap[node2]]) {
                    double weight;

                    // we give a very free reign to the self-loops
                    if (nodeAbove == nodeBelow) {
                        weight = layerCount;
                    } else {
                        // Other pulls weigh the last level's position over the vertical distance,
                        // so short legs pull harder: 300 over 30 gives a weight of 10.
                        weight = (layerCenter[layerCount - 1])
                                / Math.max((y2 - y1), minSpacing / 100);
                    }

                    lpSolver.addCoupling(compactNodes[compactMap[node1]],
                            compactNodes[compactMap[node2]], weight);
                    lpSolver.addDifference(compactNodes[compactMap[node1]],
                            compactNodes[compactMap[node2]], weight * 2
                                    * (delta[node2] - delta[node1] + x2RelCoord - x1RelCoord));
                }
            }
        }
        
        // adding the long-edge constraints
        int edgeidx = -1;

        for (TSDEdge tsEdge : (List<TSDEdge>) (List) ((TSGraph) graph).edges()) {
            edgeidx++;
            int leftNodeLayer = edgeEndpoints[edgeidx][0];
            int rightNodeLayer = edgeEndpoints[edgeidx][1];

            // Long edges without dummies are coupled by layerCount over the square of their level
            // span: 12 levels over a span of 6 give one third.
            if (layerIndex[rightNodeLayer] - layerIndex[leftNodeLayer] > 3
                    && layeredGraph.getDummyNodes(tsEdge).isEmpty()) {
                if (compactNodes[compactMap[leftNodeLayer]] != compactNodes[compactMap[rightNodeLayer]]) {
                    LayeredNode src = layeredGraph.getNode((TSDNode) ((TSEdge) tsEdge).getSourceNode());
                    LayeredNode tgt = layeredGraph.getNode((TSDNode) ((TSEdge) tsEdge).getTargetNode());
                    TSConnector connector1;
                    TSConnector connector2;

                    if (src.getLayer() > tgt.getLayer()) {
                        connector1 = tsEdge.getTargetConnector();
                        connector2 = tsEdge.getSourceConnector();
                    } else {
                        connector1 = tsEdge.getSourceConnector();
                        connector2 = tsEdge.getTargetConnector();
                    }

                    double connector1RelPos = ((TSConstPoint) connectorPoint(connector1)).getX();
                    double connector2RelPos = ((TSConstPoint) connectorPoint(connector2)).getX();
                    double weight = (double) layerCount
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

        // Smallest free distance between consecutive levels.
        double minPitch = Double.MAX_VALUE;

        for (int layerIdx = 0; layerIdx < layerCount - 1; layerIdx++) {
            minPitch = Math.min(minYCoords[layerIdx + 1]
                    - maxYCoords[layerIdx], minPitch);
        }

        // The tolerance is a hundredth of the smaller of that distance and the averaged margins or
        // separations, each kept at least a hundredth of minSpacing.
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

        // Every entry gets its variable's value plus its delta.
        for (int i = 0; i < totalNodeCount; i++) {
            coordinates[i] = compactCoords[compactMap[i]] + delta[i];
        }

        // the straightening of long edges and balancing nodes in a layer
        // may have changed the order of nodes in the parent layers of the
        // pseudonodes.  we need to reorder them to avoid crossing.  then
        // we solve again the constraints for arranging the nodes in a layer.
        for (int i = 2; i < layerCount - 1; i = i + 3) {
            layoutUtil.sortIntsByDoubleKeys(layerNodeLists[i].length,
                    layerNodeLists[i], (double[]) coordinates);

            for (int j = 0; j < layerNodeLists[i].length - 1; j++) {
                int src = layerNodeLists[i][j];
                int tgt = layerNodeLists[i][j + 1];
                // The second solve keeps the new order in gap levels with a gap of a quarter of
                // the default spacing, or no gap for entries of an edge touching a fully pinned
                // layer. The constraints from the first solve stay in the system.
                double lpArcCost = defaultSpacing() / 4;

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

        // placeNodes runs on the final coordinates before the shift.
        placeNodes();

        double minCoord = Double.MAX_VALUE;

        // shift all coordinates so that the smallest one equals minSpacing
        for (int i = 0; i < totalNodeCount; i++) {
            minCoord = Math.min(minCoord, coordinates[i]);
        }

        for (int i = 0; i < totalNodeCount; i++) {
            coordinates[i] = coordinates[i] - (minCoord - minSpacing);
        }
    }


    /**
     * After computeOrder fills component, each connection's two bend entries get roots. They are
     * their own roots when the connection is a self loop, crosses components, touches an offset
     * block member, or touches a fixed node. They take the source's root when the edge is aligned,
     * so they move with the block. Otherwise the pair shares the source entry as root and moves as
     * one.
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


    /**
     * Per layered node, the buckets listing it among their top nodes, in ascending order.
     * inNeighbors lists the buckets that have it among their bottom nodes.
     */
    private int[][] inSegments;


    private int[][] inNeighbors;


    /**
     * Per dummy, the connection ending at it. blockAlign holds the connection leaving it.
     */
    private int[] blockRoots;


    private int[] blockAlign;


    /**
     * Per layered node, its chosen predecessor from findNearestNeighbor, or -1. lowerNeighbor
     * holds its chosen successor.
     */
    private int[] leftMedians;


    private int[] lowerNeighbor;


    /**
     * Splits the blocks into segments, selects the edges that may be aligned
     * and stores for each node the first node of its aligned component.
     *
     * @param roots receives the root of every node
     */
    private void computeAlignmentRoots(int[] roots) {
        // Segments: one per connection slot, plus one per layer spanned by each block. dummyCount
        // counts the split points a block needs where it passes a layer without a member.
        int segmentCount = this.connectionCount;
        int dummyCount = 0;
        for (int block = 0; block < blockCount; block++) {
            int[] blockNodes = blocks[block];
            int firstLayer = layerIndex[blockNodes[0]];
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
            double coordinate = centers[blocks[block][0]];
            // Block segments get edge -1 and come before any candidate, so blockSegmentCount marks
            // where candidates start.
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
        int blockSegmentCount = count;
        // Candidate edges are connections not yet aligned, not self loops and not covered by a
        // block at either end, with both ends outside offset blocks, and they must pass
        // isAlignmentCandidate.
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
                            // Covered means a block starting at the source reaches the target's
                            // level, or a block ends at the target, or either end is an inner
                            // member of a block.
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
            // Accepted candidates are compacted toward the front and flagged in blockFlags; the
            // next filter reads those flags through blockRoots and blockAlign.
            if (crossings[k] == 0 && source == leftMedians[target] && target == lowerNeighbor[source] && blockOffsets[source] == 0.0 && blockOffsets[target] == 0.0) {
                sources[kept] = sources[k];
                targets[kept] = targets[k];
                segmentEdges[kept] = segmentEdges[k];
                blockFlags[segmentEdges[k]] = true;
                kept++;
            }
        }
        int candidateEnd = kept;
        // Second filter: a candidate between two dummies is dropped unless the connection entering
        // its source or the one leaving its target is aligned as well.
        int retained = blockSegmentCount;
        for (int k = retained; k < candidateEnd; k++) {
            int source = edgeSource[segmentEdges[k]];
            int target = edgeTarget[segmentEdges[k]];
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
        // Components over the remaining segments define groups, and each bucket adds a group of
        // its own.
        int componentCount = ConnectedComponents.compute(this.dummyBase + dummyIndex, retainedEnd, sources, targets, components);
        int[] groupOf = new int[this.dummyBase + chainCount2];
        for (int node = 0; node < this.dummyBase; node++) {
            groupOf[node] = components[node];
        }
        int groupCount = componentCount;
        for (int bucketNode = this.dummyBase; bucketNode < this.dummyBase + chainCount2; bucketNode++) {
            groupOf[bucketNode] = groupCount++;
        }
        for (int layer = 0; layer < layerCount / 3; layer++) {
            this.layoutUtil.sortIntsByDoubleKeys(crossingCounts[layer].length, crossingCounts[layer], centers);
        }
        // order constraints between the groups, used to detect cycles
        int orderEdgeCount = 0;
        // Order edges: each pair of neighbours in a layer, each top node to its bucket, and each
        // bucket to its bottom nodes.
        for (int layer = 0; layer < layerCount / 3; layer++) {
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
            // A candidate stays only if its end is not pinned, and either its two ends are in
            // separate groups or their group is not on an ordering cycle.
            if (!edgeSkipped[edge] && (sourceGroup != targetGroup || componentSizes[strongComponents[sourceGroup]] <= 1)) {
                sources[accepted] = sources[k];
                targets[accepted] = targets[k];
                segmentEdges[accepted] = edge;
                accepted++;
            } else {
                blockFlags[edge] = false;
            }
        }
        // Final components. Each node's root is the smallest layered index in its component, since
        // members are collected in ascending index order.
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
        for (int node = 0; node < this.dummyBase; node++) {
            members[components[node]][sizes[components[node]]++] = node;
        }
        for (int node = 0; node < this.dummyBase; node++) {
            roots[node] = members[components[node]][0];
        }
    }


    private boolean isAlignmentCandidate(int source, int target) {
        // Slope test: the cross-axis distance over the level-position distance must be below 1.5,
        // so a 30 offset over 40 passes at 0.75. One end must also be the other's chosen median
        // partner.
        return Math.abs((centers[source] - centers[target]) / (layerCenter[layerIndex[source]] - layerCenter[layerIndex[target]])) < 1.5 && (source == leftMedians[target] || target == lowerNeighbor[source]);
    }


    /**
     * Computes per segment the result of the crossing counter, layer by layer.
     */
    private void computeSegmentCrossings(int count, int[] sources, int[] targets, double[] dummyCoordinates, int[] dummyLayers, int[] crossings) {
        // Segments are grouped by the level of their start. For each level, the start and end
        // coordinates go to SegmentCrossingCounter, and its result for each segment is copied
        // back.
        int[][] segmentsByLayer = new int[layerCount][];
        groupSegmentsByLayer(count, sources, targets, dummyLayers, segmentsByLayer);
        SegmentCrossingCounter counter = new SegmentCrossingCounter();
        double[] startCoordinates = new double[count];
        double[] endCoordinates = new double[count];
        int[] layerCrossings = new int[count];
        for (int layer = 0; layer < layerCount; layer++) {
            for (int k = 0; k < segmentsByLayer[layer].length; k++) {
                int source = sources[segmentsByLayer[layer][k]];
                int target = targets[segmentsByLayer[layer][k]];
                // Split points beyond dummyBase take their coordinate from dummyCoordinates.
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


    /**
     * Groups the nodes that have to share one horizontal offset.
     *
     * @param groups receives the group of every node
     * @return the number of groups
     */
    private int computeNodeGroups(int[] groups) {
        // Links: three per connection, chaining source, both entries and target; one per
        // consecutive chain pair; and two per bucket shared by a layer-spanning edge's source as
        // top and its target as bottom. They are counted first, then written.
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
                // The bucket lists are ascending, so the buckets an edge's ends share are found by
                // a merge walk.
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
        // ConnectedComponents writes a group for every entry and returns the group count.
        return ConnectedComponents.compute(totalNodeCount, link, linkSources, linkTargets, groups);
    }


    /**
     * Places the node groups by a longest path pass from the left followed by
     * one from the right, and then moves every node by its group's offset.
     */
    private void placeGroups(int groupCount, int[] groups) {
        // Capacity covers the neighbour, anchor and bucket constraints collected below.
        int capacity = totalNodeCount + 4 * connectionCount;
        for (int bucket = 0; bucket < chainCount2; bucket++) {
            capacity += blocks2[bucket].getTopNodes().size() + blocks2[bucket].getBottomNodes().size();
        }
        int[] sources = new int[capacity];
        int[] targets = new int[capacity];
        double[] distances = new double[capacity];
        int constraintCount = collectSeparationConstraints(groups, sources, targets, distances);
        // Groups on a constraint cycle are merged, and constraints inside one group are then
        // dropped.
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
        // The representative is the highest-index real node of the group, or the highest-index
        // entry when the group has no real node.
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
        // Distances move to representatives: rep_t - rep_s must reach distance + rel_s - rel_t.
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
        // Forward pass in topological order, starting from groups with no incoming constraint,
        // which stay at 0. Each group moves to the largest position its predecessors require.
        int[] queue = new int[classCount];
        int head = 0;
        int tail = 0;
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
        // Backward pass from groups with no outgoing constraint, which keep their forward
        // position. Every other group moves to the smallest position its successors allow, so
        // groups end as close to their successors as the constraints permit.
        int backHead = 0;
        int backTail = 0;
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
        // Neighbours in any level that belong to different groups are kept apart by separation.
        int count = 0;
        for (int layer = 0; layer < layerCount; layer++) {
            int[] layerNodes = layerNodeLists[layer];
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
        // In gap levels, at each change of group when scanning left to right, the first entry must
        // lie right of the nearest real node before its owner by half that node's width. The
        // right-to-left scan does the mirror image.
        for (int layer = 0; layer < layerCount; layer++) {
            if (layer % 3 != 1) {
                int[] layerNodes = layerNodeLists[layer];
                int previousGroup = -1;
                for (int k = 0; k < layerNodes.length; k++) {
                    int node = layerNodes[k];
                    int group = groups[node];
                    if (group != previousGroup) {
                        previousGroup = group;
                        int neighbor;
                        if (layer % 3 == 0) {
                            neighbor = leftAnchor[edgeTarget[(node - dummyBase) / 2]];
                        } else {
                            neighbor = leftAnchor[edgeSource[(node - dummyBase) / 2]];
                        }
                        if (neighbor != -1 && groups[neighbor] != group) {
                            sources[count] = neighbor;
                            targets[count] = node;
                            distances[count++] = nodeWidths[neighbor] / 2.0;
                        }
                    }
                }
                int nextGroup = -1;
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
        // Bucket constraints as in solveCoordinates, skipped when the node and the bucket share a
        // group.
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
        // Constraints become group-level edges. Strongly connected groups share one new number, so
        // any cycle collapses into a single group.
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


    private TSDGraph drawingGraph;

    private ConstraintSolverWrapper solverWrapper;

    private boolean initialized;

    private boolean balanced;

    private int iterationCount;

    /** Selects the horizontal spacing values (and node widths) when set. */
    private boolean horizontal;

    private boolean[] nodeFixed;

    private boolean[] nodePlaced;

    private boolean[] nodeVisited;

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

    private int[] positionInLevel;

    private double[] segmentCoordinates;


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
            // In a fully pinned layer, node levels use maxNodeWidth and gap levels use 0.
            if (nodeKinds[v] % 3 == 1) {
                return maxNodeWidth;
            }
      
            return 0;
        }
  
        // The base spacing depends on whether each entry is a real node, a dummy or a bend entry.
        // Half widths are added at the end only for layered nodes.
        double delta = 0;
  
        // With exactly one component, half the default spacing is added.
        if (componentCount == 1) {
            delta = defaultSpacing() / 2;
        }
  
        double dist = 0;
        if(v < nodeCount && w < nodeCount){
            // Both nodes are "real" nodes.
            dist = spacingBetween(nodes[v].getOriginalNode(),
                    nodes[w].getOriginalNode()) + 2 * delta;
        }
        else if (nodeCount <= v && w < nodeCount){
            // Only the second node is a real node.
            dist = nodeSpacing(nodes[w].getOriginalNode()) + delta;
        }
        else if (v < nodeCount && nodeCount <= w){
            // Only the first node is a real node.
            dist = nodeSpacing(nodes[v].getOriginalNode()) + delta;
        }
        else if (v < dummyBase && w < dummyBase){
            // Two dummies from chains with the same end nodes use the alternate spacing; other
            // dummy pairs use the default.
            if(groupX[v] == groupX[w] && groupY[v] == groupY[w]) {
                dist = alternateSpacing();
            }
            else{
                dist = defaultSpacing();
            }
        } else {
            // The offset is capped by the default spacing.
            double holeMax;
            // Bend entries use the default spacing capped by the zero-size spacing option, 16 for
            // a default of 20 and an option of 16.
            if(this.horizontal){
                holeMax = layoutConfig.getHorizontalSpacing(0.0, 0.0);
            }else{
                holeMax = layoutConfig.getVerticalSpacing(0.0, 0.0);
            }
            dist = Math.min(defaultSpacing(), holeMax);

            // The entries do not belong to the same pair.
            if((v - dummyBase) / 2 != (w - dummyBase) / 2){
                int vx = groupX[v];
                int vy = groupY[v];
                int wx = groupX[w];
                int wy = groupY[w];
                // Entries of different connections: sharing neither end halves the spacing to 8,
                // and sharing both ends uses half of the capped alternate spacing. Sharing one end
                // gives a half or a quarter, depending on the level distance to the shared node.
                if(vx != wx && vy != wy){
                    dist /= 2.0;
                }
                else if(vx == wx && vy == wy){
                    dist = Math.min(alternateSpacing(), holeMax)/ 2.0;
                }
                else{

                    // A distance of 3 (no shared node on that side) or 2 gives a half; an entry
                    // one level from its shared node gives a quarter.
                    int rx = 3, ry = 3;
                    if(vx == wx){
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
            // Layered nodes add their half widths: widths 20 and 10 add 15.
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

        // Separation setting for the pair, in the direction that horizontal selects.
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
        // Margins of 8 and 12 give (8 + 12) / 4 = 5.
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

        // An empty layer counts as marked.
        return allReady(this.layeredGraph.getLayer(l));
    }

    
    /**
     * Builds the alignment blocks, which are groups of nodes that should share
     * the same coordinate, together with each node's offset within its block.
     */
    private void buildAlignmentBlocks() {

        // Record, for each node, the chains that contain it.
        Map nodeToChain = new HashMap();
        // Every layered node gets a list, even one in no chain, so the lookups below never return
        // null.
        for (Iterator nodes = ((TSGraph) this.layeredGraph).nodes().iterator(); nodes.hasNext();) {
            LayeredNode n = (LayeredNode) nodes.next();
            nodeToChain.put(n, new LinkedList());
        }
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
        // Nodes are visited layer by layer. A node without a block starts one, and a breadth-first
        // walk over chains adds every node reachable through shared chains.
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
                        usedBy.put(ni, vNode);
                        elements.add(ni);
                    }
          
                    // Visit all alignable nodes.
                    while (!elements.isEmpty()) {
                        // A chain is expanded from the node through which it was last queued, and
                        // new nodes take that node's shift plus an alignment offset.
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
                                // Indices 1 and 2 give opposite signs of half the width
                                // difference, with the signs swapped between horizontal and not.
                                // Horizontal, index 1, a node 40 wide reached from one 20 wide
                                // gets +10.
                                if (this.horizontal) {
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
                // The counter advances for every node, even one already in a block, so block
                // numbers have gaps. Lists that stay empty or hold a single node are dropped
                // below.
                this.blockCount++;
            }
        }
      
        List[] tempBlocks = new List[this.blockCount];
        for (int i = 0; i < this.blockCount; i++) {
            tempBlocks[i] = new LinkedList();
        }
        for (int l = 0; l < this.layeredGraph.getLayerCount(); l++) {
            for (Iterator nodes = this.layeredGraph.getLayer(l).iterator(); nodes.hasNext();) {
                LayeredNode vNode = (LayeredNode) nodes.next();
                tempBlocks[((Integer) nodeToBlock.get(vNode)).intValue()]
                                                                          .add(vNode);
            }
        }
        // Only blocks of two or more nodes are kept, compacted into blocks with their members in
        // layer order; blockOffsets stays 0 for every other node.
        int actualBlkIdx = 0;
        for (int i = 0; i < this.blockCount; i++) {
            if (tempBlocks[i].size() > 1) {
                actualBlkIdx++;
            }
        }
        this.blocks = new int[actualBlkIdx][];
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
        this.blockCount = countIdx;
        // No connection is aligned yet; computeAlignmentRoots sets these flags.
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
            extent = node.getOriginalNode().getLocalWidth();
            if (!this.horizontal) {
                extent = node.getOriginalNode().getLocalHeight();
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
        // Counts come first so the arrays are sized exactly, then they are filled. Bucket indices
        // are appended in increasing order, which the merge walk in computeNodeGroups depends on.
        int[] outDegree = new int[dummyBase];
        for (int i = 0; i < dummyBase; i++) {
            inDegree[i] = 0;
            outDegree[i] = 0;
        }
        for (int i = 0; i < chainCount2; i++) {
            NodeBucket b = blocks2[i];
            // Record the top nodes.
            for (Iterator nodes = b.getTopNodes().iterator(); nodes.hasNext();) {
                LayeredNode v = (LayeredNode) nodes.next();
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
        // Self loops are left out so a node never lists itself. Multi-edges give repeated entries,
        // which findNearestNeighbor then skips.
        for (int i = 0; i < this.connectionCount; i++) {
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
        // Predecessors are built the same way, again without self loops.
        for (int i = 0; i < this.connectionCount; i++) {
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
        // The layer count is the highest layer plus one. Nodes are listed per layer in index order
        // and re-sorted by center where needed.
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
            this.crossingCounts[this.layerIndex[i]][level[this.layerIndex[i]]++] = i;
        }
    }

  
    /**
     * Computes for each node the nearest neighbor among its incoming and
     * among its outgoing neighbors. <p> Class arrays built are:
     * <code>leftMedians</code>, <code>lowerNeighbor</code>. </p>
     */
    private void computeMedianNeighbors() {

        this.leftMedians = new int[this.dummyBase];
        for (int i = 0; i < this.dummyBase; i++) {
            // findNearestNeighbor sorts the adjacency arrays in place by center as a side effect.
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
            // A candidate equal to its neighbour in sorted order occurs more than once and is
            // skipped, as is v itself.
            if ((j != 0 && (j <= 0 || u == w[j - 1]))
                    || (j != w.length - 1 && (j >= w.length - 1 || u == w[j + 1])) || u == v) {
                continue;
            }
            // smaller ends as the last candidate at or left of v, and larger as the first at or
            // right of it.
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
        
            // A side wins when it is at most half as far as the other. From 50, with candidates at
            // 40 and 70, the distances 10 and 20 pick 40. With 45 and 57 neither wins, so a real
            // node beats a dummy, and two of the same kind give -1.
            if (2.0 * smallerDist <= largerDist) {
                mid = smaller;
            } else if (2.0 * largerDist <= smallerDist) {
                mid = larger;
            } else if (smaller < nodeCount && nodeCount <= larger) {
                mid = smaller;
            } else if (larger < nodeCount && nodeCount <= smaller) {
                mid = larger;
            } else {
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
            // After sorting by center, the leader is the last real node of the layer, and
            // positions count real nodes only, skipping dummies.
            layoutUtil.sortIntsByDoubleKeys(this.crossingCounts[l].length, this.crossingCounts[l], this.centers);
            int countNodes = 0;
            for (int i = 0; i < this.crossingCounts[l].length; i++) {
                int proper = this.crossingCounts[l][i];
                if (proper < this.nodeCount) {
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
            // Only edges with both ends in one layer, self loops excluded, are grouped. An edge
            // between neighbours by real-node position goes to the left one, and the rest go to
            // the leader.
            if (v == w || this.layerIndex[v] != this.layerIndex[w]) {
                continue;
            }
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
        // Bucket entries, the last chainCount2, are left out of every level.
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
        // A pair's level is the layer of its from value, or segmentLayers for split points; pairs
        // with equal ends are skipped.
        for (int i = 0; i < n; i++) {
            int v = from[i];
            if (v == to[i]) {
                continue;
            }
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

        // NaN passes neither test and yields 0.
        if (d < 0) {
            return -1;
        }
        if (d > 0) {
            return 1;
        }
        return 0;
    }
}
