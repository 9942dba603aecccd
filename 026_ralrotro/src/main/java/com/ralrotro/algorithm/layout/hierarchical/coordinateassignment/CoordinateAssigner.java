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

/**
 * The coordinate assignment step of the hierarchical layout.
 */
public class CoordinateAssigner extends LayeredLayoutAlgorithm
{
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
    private int[] layerSizes;
    private int nodeCount;
    private double[][] nodeBounds;
    private int edgeCount;
    private int[][] edgeEndpoints;
    private TSDEdge[] edgeArray;
    private TSPoint[][] edgePoints;
    private int chainCount;
    private LayerRecord[] chains;
    private int chainCount2;
    private NodeBucket[] blocks2;
    private boolean alignDownward;
    private boolean alignRightward;
    private Map edgeIndex;
    private Map nodeIndex;
    private LayeredNode[] nodes;
    private int dummyBase;
    private int layeredEdgeCount;
    private double[] centers;
    private double[] nodeWidths;
    private double[] nodeHeights;
    private boolean[] fixedFlags;
    private boolean[] conflictFlags;
    private boolean[] visitedFlags;
    private LayeredEdge[] layeredEdges;
    private int[] edgeSource;
    private int[] edgeTarget;
    private TSPoint[] leftPoints;
    private TSPoint[] endPoints;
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
    private int[] layerIndex;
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

        // loadLayoutData must run first, since it sets ready and fills every array these
        // preparation steps read; the chosen coordinate path depends on ready.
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
        // The node list is copied into a new list here.
        dummyNodes = new ArrayList( layoutOptions.getNodeList2() );
        layoutConfig = layoutOptions.getNodeSpacingParameters();
        built = layoutOptions.isVariableLevelSpacing();
        orientation = layoutOptions.getLevelDirection();
        this.componentCount = layoutOptions.getRoutingMode();
        ready = layoutOptions.isStrictMode();

        // iterations starts at 1 on every run.
        iterations = 1;
        // Orientations other than 3 and 1 swap the axes. The level spacing then comes from the
        // vertical spacing, widths and heights are exchanged, and centers are read from Y.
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

            if ( item instanceof LayerRecord )
            {
                // Get chain of segment
                
                LayerRecord chain = (LayerRecord) item;

                // Add chain to list
                
                if ( chain.getItems().size() > 1 )
                {
                    // Chains with a single item are dropped.
                    chainsList.add( chain );
                }
            }
            else if ( item instanceof NodeBucket )
            {
                // Get level bucket
                
                NodeBucket levelBucket = (NodeBucket) item;

                // A bucket is kept only when it has at least one top node and at least one bottom
                // node.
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

                    // A sequence of n nodes becomes n - 1 two-node blocks linking neighbours, all
                    // with the sequence's offset as weight. For example, A, B, C gives blocks (A,
                    // B) and (B, C).
                    LayeredNode prevNode = null;
                    LayeredNode node = (LayeredNode) sortedNodes.get( 0 );

                    // Iteration starts at the second node; the first node is only ever a block
                    // top.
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
            // Under ready, every graph edge with two or more dummy nodes gets its own chain at
            // index 0, in addition to the chains from the alignment items.
            Iterator gEdgesIter = ( (TSGraph) this.graph ).edges().iterator();

            while ( gEdgesIter.hasNext() )
            {
                TSDEdge gEdge = (TSDEdge) gEdgesIter.next();

                List dNodes = layeredGraph.getDummyNodes( gEdge );

                // An edge with one or no dummy nodes adds no chain.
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

        // Regular nodes are indexed first, so they take indices 0 up to their count minus one; the
        // dummy chains follow.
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

            if ( layeredNode.isDummy() )
            {
                LayeredNode srcNode = (LayeredNode) ( (TSNode) layeredNode )
                    .inEdge().getSourceNode();

                // Each chain is walked from the dummy whose in-edge comes from a regular node,
                // following single out-edges until a regular node is reached. The dummies of one
                // edge therefore get consecutive indices in chain order.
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

        // Node arrays are sized to every layered node, dummies included. If fewer nodes were
        // collected above, the trailing entries of nodes stay null.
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
        // toArray writes into the given array because it is large enough.
        nodesList.toArray( this.nodes );

        int index = 0;
        Iterator nlIter = nodesList.iterator();

        while ( nlIter.hasNext() )
        {
            LayeredNode layeredNode = (LayeredNode) nlIter.next();

            nodeIndex.put( layeredNode, Integer.valueOf( index ) );

            // Dummy nodes take no room, so both sizes are 0.
            if ( layeredNode.isDummy() )
            {
                nodeWidths[index] = 0;
                nodeHeights[index] = 0;
            }
            else if ( ( orientation != 3 ) && ( orientation != 1 ) )
            {
                nodeWidths[index] = layeredNode.getDrawNode()
                    .getLocalHeight();
                nodeHeights[index] = layeredNode.getDrawNode()
                    .getLocalWidth();
            }
            else
            {
                nodeWidths[index] = layeredNode.getDrawNode().getLocalWidth();
                nodeHeights[index] = layeredNode.getDrawNode()
                    .getLocalHeight();
            }

            // The layer is read from the layered node and later decides which edges are kept and
            // how endpoints are ordered.
            layerIndex[index] = layeredNode.getLayer();

            ++index;
        }

        // Start from the current node positions.
        
        if ( ready )
        {
            gNodesIter = ( (TSGraph) layeredGraph ).nodes().iterator();

            while ( gNodesIter.hasNext() )
            {
                LayeredNode layeredNode = (LayeredNode) gNodesIter.next();

                // Only regular nodes have drawn centers. Dummy centers are set from their edge
                // below.
                if ( !layeredNode.isDummy() )
                {
                    TSDNode gNode = layeredNode.getDrawNode();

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
                // The position restarts at 0 for each layer, so a layer with three nodes gets 0, 1
                // and 2.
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
        edgeCount = ( (TSGraph) this.graph ).numberOfEdges();

        nodeBounds = new double[this.nodeCount][];
        edgeEndpoints = new int[edgeCount][];
        edgeArray = new TSDEdge[edgeCount];
        markedD = new boolean[edgeCount];
        edgePoints = new TSPoint[edgeCount][];

        // Initialize the nodes.

        for ( int i = 0; i < this.nodeCount; i++ )
        {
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
            // Graph end nodes are mapped to their layered nodes so that endpoints use the same
            // indices as the node arrays.
            LayeredNode srcNode = layeredGraph.getLayeredNode( (TSDNode) ( (TSEdge) gEdge )
                .getSourceNode() );
            LayeredNode tgtNode = layeredGraph.getLayeredNode( (TSDNode) ( (TSEdge) gEdge )
                .getTargetNode() );

            int src = ( (Integer) nodeIndex.get( srcNode ) )
                .intValue();
            int tgt = ( (Integer) nodeIndex.get( tgtNode ) )
                .intValue();

            // Endpoints are stored with the smaller layer index first, and markedD records whether
            // that matches the edge's own direction. Equal layers, such as a self loop, count as
            // kept direction, so markedD is true.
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
        // An empty list yields true. The loop stops at the first unlocked node.
        Iterator iter = nodes.iterator();
        
        boolean result = true;

        while ( iter.hasNext() && result )
        {
            LayeredNode node = (LayeredNode) iter.next();
            result = node.isLocked();
        }

        return result;
    }

}
