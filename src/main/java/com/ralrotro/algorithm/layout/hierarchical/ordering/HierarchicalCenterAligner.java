/*
 * Assigns an x center coordinate to every node of the graph held by the OrderingContext2 input,
 * then negates all of them if more group pairs in the node order run right to left than left to
 * right. When the edge count is one less than the node count, the graph is handled as a tree:
 * findDiameterPath finds a longest path, the path's own edges are removed, its nodes become the
 * roots of a depth-first search, and each node's index from that search becomes its x. Otherwise
 * positionNodesByLevel picks a start node on the most populated level, reruns RankAnalyzer from
 * improving start nodes, and uses the final ranks as x. The graph field is filled by loadGraph and
 * read by every later step, and isBalancedOrdering judges the x values that the positioning step
 * has just written, so the steps must run in the order performLayout calls them.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearch;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearchInput;
import com.ralrotro.algorithm.layout.internalanalysis.NodeEdgeIndex;
import com.ralrotro.algorithm.layout.internalanalysis.RankAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.RankOutput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.internalanalysis.UndirectedEdgeTraversal;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Assigns horizontal center coordinates to the nodes of the ordering graph.
 */
public class HierarchicalCenterAligner extends LayeredLayoutAccessor
{

    /** The graph. */
    private TSDGraph graph;
    
    
    /**
     * The order of steps matters: loadGraph sets the graph field the other steps read, and the
     * balance check reads the x values positionTreeNodes writes, so mirroring always acts on a
     * finished placement.
     */
    protected void performLayout()
	{
    	loadGraph();
		positionTreeNodes();
		// Negating every x swaps which pairs add to tally1 and which add to tally2, so after
		// mirroring the increasing pairs are the majority; a tie leaves the coordinates unchanged.
		if ( !isBalancedOrdering() )
			mirrorCoordinates();
	}


    /**
     * Load graph.
     */
    private void loadGraph()
    {
        // get the graph from the ordering context
        graph = ( ( OrderingContext2 )getInput() ).getGraph();
    }

    /**
     * Assigns x coordinates to the graph nodes.
     */
    private void positionTreeNodes()
    {
        // if the graph is a tree
        if ( graph.numberOfEdges() == graph.numberOfNodes() - 1 )
        {
            // get longest path in graph
            List diameter = findDiameterPath();

            // Each path entry holds a node and the edge to its parent on the path, so removing
            // every non-null edge deletes exactly the path's own edges and leaves each path node
            // heading the branches that hang off it. The roots list keeps path order, from
            // target1's end through the central node to target2's end.
            List roots = new LinkedList();
            for ( Iterator iter = diameter.iterator(); 
                                                iter.hasNext(); )
            {
                ConnectorUserData uData = ( ConnectorUserData )iter.next();
                TSDNode node = ( TSDNode )uData.getFirst();
                TSDEdge edge = ( TSDEdge )uData.getSecond();
                // Only the central node has a null edge, because findDiameterPath never stores a
                // parent edge for it.
                if ( edge != null )
                {
                    // remove edge
                    graph.remove( edge );
                }
                roots.add( node );
            }

            // compute node ordering using component analyzer.
            AnalysisAlgorithm ca = new DepthFirstSearch();

            DepthFirstSearchInput input = new DepthFirstSearchInput( graph );
            NodeEdgeIndex output = new NodeEdgeIndex();
            // The NodeEdgeIndex filled by this run supplies each node's x in the loop below.
            input.setUndirected( false );
            input.setRoots( roots );
            ca.setInput( input );
            ca.setOutput( output );
            ca.run();

            // set sorted X coordinate.
            for ( Iterator iter = graph.nodes().iterator(); 
                                                   iter.hasNext(); )
            {
                // x is the index taken straight from the search, with no scaling or offset.
                TSGNode node = ( TSDNode )iter.next();
                node.setLocalCenterX( output.getNodeIndex( node ) );
            }
        }
        else
        {   
            // position nodes according to levels
            positionNodesByLevel( graph );
        }
    }

    // Diameter Path 
    private List findDiameterPath ()
    {
        // Finds a longest path of a tree in three stages: peel leaves inward to reach a central
        // node, run one breadth-first search into each branch of that node to find its deepest
        // node, then join the two deepest branch ends through the center. The result is a list of
        // ConnectorUserData pairs of node and edge toward the center, ordered from one end of the
        // path to the other.
        int numberOfNodes = graph.numberOfNodes();
        List nodes = graph.nodes();

        // LeafLabel
        Map leafLabel = new HashMap();
        // Each label starts as the node's degree; a label of 1 marks a node that is currently a
        // leaf during peeling.
        for (Iterator iter = nodes.iterator(); iter.hasNext(); )
        {
            TSNode node = (TSDNode)iter.next();
            leafLabel.put (node, new Integer (node.degree()));
        }
        
        // Initialize a queue variable of size numberOfNodes
        TSDNode[] queue = new TSDNode[ numberOfNodes ];
        
        // Initialize the head index of the queue
        int head = 0;
        
        // Initialize the tail index of the queue
        int tail = 0;
        
        // For each node n in the graph
        for (Iterator iter = nodes.iterator(); iter.hasNext(); )
        {
            TSDNode node = (TSDNode)iter.next();
        
            // If the node label is equal to 1
            if (((Integer)leafLabel.get (node)).intValue() == 1)
                // Push n to the end of the queue
                queue[tail++] = node;
        }
        
        // While the queue is not empty
        while (head < tail)
        {
            // Pop a from the front of the queue
            TSDNode a = queue[head++];
            
            // For each node b adjacent to a
            for (Iterator iter = a.adjacentNodeIterator(); iter.hasNext(); )
            {
                // Already peeled neighbours are decremented too, but only down to 0, and a node is
                // queued only when its label reaches exactly 1, so each node enters the queue at
                // most once and numberOfNodes slots suffice.
                TSDNode b = (TSDNode)iter.next();
            
                // Reduce the adjacent node's label by 1
                int label = ((Integer)leafLabel.get (b)).intValue() - 1;
                leafLabel.put (b, new Integer (label)); 
            
                // If the adjacent node's label is now 1
                if (label == 1)
                    // Push b to the end of the queue
                    queue[tail++] = b;
            }
        }

        Map parentEdge = new HashMap ();
        Map parentNode = new HashMap ();
        Map depth = new HashMap ();
        
        // The last node queued by peeling is among the innermost, so it becomes the path's center;
        // only a graph without degree-1 nodes, such as a single isolated node, falls back to the
        // first node. Example: on the chain a-b-c-d-e listed in that order the queue fills a, e,
        // b, d, c and c is chosen.
        TSDNode root;
        if (tail > 0)
            root = queue[tail - 1];
        else
            root = (TSDNode)nodes.get (0);
        
        // Mapping the root to itself marks it visited, so each search below stays inside the
        // branch it starts in and never passes back through the root.
        parentNode.put (root, root);
        depth.put (root, new Integer (0));

        // Find two farthest nodes from root
        TSDNode target1 = null, target2 = null;

        // One breadth-first search runs per edge at the root, each exploring one branch; the maps
        // are shared, so every depth is a distance from the root.
        for (Iterator iter = root.inOutEdgeIterator(); iter.hasNext(); )
        {
            TSEdge parent = (TSDEdge)iter.next();
            TSDNode target = (TSDNode)parent.getSourceNode();
            if (target == root)
                target = (TSDNode)parent.getTargetNode();
        
            // Initialize a new queue
            queue[0] = target;
            // Resetting head and tail reuses the peeling queue; one branch never holds more nodes
            // than the graph, so it still fits.
            head = 0;
            tail = 1;
            
            // Parent of target is root
            parentEdge.put (target, parent);
            parentNode.put (target, root);
            depth.put (target, new Integer (1));
        
            while (head < tail)
            {
                // Pop a from the front of the queue
                TSNode a = queue[head++];
                
                // For each node b adjacent to a
                for (Iterator iter2 = a.inOutEdgeIterator();
                                         iter2.hasNext(); )
                {
                    TSEdge e = (TSDEdge)iter2.next();
                    TSDNode b = (TSDNode)e.getSourceNode();
                    // The other endpoint is taken whichever way the edge points, so the search
                    // treats the tree as undirected.
                    if (b == a)
                        b = (TSDNode)e.getTargetNode();
                    
                    // If b is not in the queue
                    if (parentNode.get (b) == null)
                    {
                        // Push b to the end of the queue
                        queue[tail++] = b;
                    
                        // Increment depth of b
                        parentEdge.put (b, e);
                        parentNode.put (b, a);
                        depth.put (b, new Integer (((Integer)depth.get(a)).intValue() + 1));
                    }
                }
            }
            
            // Breadth-first order queues nodes by nondecreasing depth, so the last one queued is a
            // deepest node of this branch.
            TSDNode dest = queue[tail - 1];
        
            // If new node is farther away from root
            int length = ((Integer)depth.get (dest)).intValue();
        
            // The first two branches fill target1 and target2 directly; after that a deeper branch
            // end replaces the shallower of the two, and target2 when they are equal. Example:
            // branch depths 2, 3, 4 give target1 at depth 2 and target2 at depth 3, then 4
            // replaces target1.
            if (target1 == null)
            {
                target1 = dest;
                continue;
            }
            
            if (target2 == null)
            {
                target2 = dest;
                continue;
            }
            
            int d1 = ((Integer)depth.get (target1)).intValue();
            int d2 = ((Integer)depth.get (target2)).intValue();
            int d;
        
            if (d1 < d2)
            {
                d = d1;
                if (d < length)
                    target1 = dest;
            }
            else
            {
                d = d2;
                if (d < length)
                    target2 = dest;
            }
        }
            
        // The path holds at most one slot per graph node, so numberOfNodes slots always hold it.
        TSDNode[] labels = new TSDNode[ numberOfNodes ];

        // walk from target1 up to the root
        TSDNode label = target1;
        int firstPathLength;
        if ( target1 != null )
            firstPathLength = ( (Integer) depth.get( target1 ) ).intValue();
        else
            firstPathLength = 0;
        int index;
            
        // Following parent links from target1 fills slots 0 to firstPathLength - 1, ending with
        // the root's child, so index equals firstPathLength when the loop stops.
        for ( index = 0; index < firstPathLength; index++ )
        {
            // set label name
            labels[ index ] = label;
            // increment label
            label = ( TSDNode )parentNode.get( label );            
        }
        // the root sits between both halves of the path
        labels[ index ] = root;

        // fill the second half backwards from target2
        TSDNode label2 = target2;
        int secondPathLength;
        if ( target2 != null )
            secondPathLength = ( (Integer) depth.get( target2 ) ).intValue();
        else
            secondPathLength = 0;

        // The second half is written from its far end back: target2 lands at index +
        // secondPathLength and the root's child on that side at index + 1. Example: depths 2 and 3
        // give target1, its parent, the root, then three nodes ending with target2 in slot 5.
        for ( int r = 0; r < secondPathLength; r++ )
        {
            // set label name
            labels[ index + secondPathLength - r ] = label2;
            // increment label
            label2 = ( TSDNode )parentNode.get( label2 );            
        }
        // parentEdge has no entry for the root, so its pair carries a null edge; every other pair
        // carries the edge from that node toward the root.
        List boundary = new LinkedList();
        for ( int r = 0; r <= firstPathLength + secondPathLength; r++ )
        {
            ConnectorUserData uData = 
                    new ConnectorUserData( labels[ r ], parentEdge.get( labels[ r ] ) );

            boundary.add( uData );
        }
        return boundary;
    }

    /**
     * Multi-source breadth-first search from all path nodes at once: each path node maps to itself
     * and each node reached later maps to the path node whose search got there first. Nodes
     * connected to no path node get no entry.
     */
    private Map mapToRootNodes ( List boundary )
    {
        Map connectableSet = new HashMap();
        // Initialize a queue variable of size numberOfNodes
        TSDNode[] queue = new TSDNode[ graph.numberOfNodes() ];
        
        // Initialize the head index of the queue
        int head = 0;
        
        // Initialize the tail index of the queue
        int tail = 0;
        
        // for each root
        for ( Iterator iter = boundary.iterator(); 
                                     iter.hasNext(); )
        {
            ConnectorUserData uData = ( ConnectorUserData )iter.next();
            TSDNode root = ( TSDNode )uData.getFirst();
            connectableSet.put( root, root );
            // push root node
            queue[tail++] = root;
        }
        
        // While the queue is not empty
        while (head < tail)
        {
            // Pop a from the front of the queue
            TSNode a = queue[head++];
            
            // For each node b adjacent to a
            for ( Iterator iter2 = a.adjacentNodeIterator();
                                         iter2.hasNext(); )
            {
                // Copying a's mapping passes the same path node down through the whole branch.
                TSDNode b = (TSDNode)iter2.next();
            
                // If b is not in the queue
                if (connectableSet.get (b) == null)
                {
                    // Push b to the end of the queue
                    connectableSet.put( b, connectableSet.get( a ) );
                    queue[tail++] = b;
                }
            }
        }
        return connectableSet;
    }
    

    /**
     * Used when the edge count is not one less than the node count. Each node's local top, cast to
     * int, is its level; the start node is picked from the level with the most nodes, and each
     * node's final x is its rank from the last analysis run.
     */
    private void positionNodesByLevel( final TSDGraph graph )
    {
        // get the maximum top value
        int levelSize = 0;
        for ( Iterator iter = graph.nodes().iterator(); 
                                          iter.hasNext(); )
        {
            TSDNode node = ( TSDNode )iter.next();
            // Tops are cast to int and used as array indices, so they must be whole non-negative
            // values; a negative top would index outside levelCount in the counting loop.
            levelSize = ( int )Math.max( levelSize, node.getLocalTop() );
        }
        // define array of node counter for each level
        int[] levelCount = new int[ levelSize + 1 ];
        
        for ( int i = 0; i <= levelSize; i++ )
            levelCount[ i ] = 0;
        
        // populate node count for level
        for ( Iterator iter = graph.nodes().iterator(); 
                                          iter.hasNext(); )
        {
            TSDNode node = ( TSDNode )iter.next();
            levelCount[ ( int )node.getLocalTop() ]++;
        }

        int longestPath = 0;
        int level = 0;
        
        // find the level holding the most nodes
        for ( int i = 0; i <= levelSize; i++ )
        {
            // The strict comparison keeps the lowest-numbered level among those tied for the most
            // nodes.
            if ( longestPath < levelCount[ i ] )
            {
                longestPath = levelCount[ i ];
                level = i;
            }
        }
        
        List longestLevelList = new ArrayList();
        
        // get nodes corresponds to level
        for ( Iterator iter = graph.nodes().iterator(); 
                                       iter.hasNext(); )
        {
            TSDNode node = ( TSDNode )iter.next();
            // The double top is compared with the int level, so only nodes whose top equals the
            // level exactly are collected.
            if ( node.getLocalTop() == level )
                longestLevelList.add( node );
        }

        // get minimum degree of the nodes
        int degree = Integer.MAX_VALUE;
        TSDNode minNode = null;
        // get node with minimal degree
        for ( int i=0; i < longestLevelList.size();i++ )
        {
            TSNode node = ( TSDNode )longestLevelList.get( i );
            int curDegree = node.degree();
            // The strict comparison keeps the first node of least degree in list order; it starts
            // the first rank run.
            if ( degree > curDegree )
            {
                degree = curDegree;
                minNode = ( TSDNode )node;
            }
        }

        // repeatedly root the depth analysis at the deepest node of that level
        AnalysisAlgorithm ca = new RankAnalyzer();
        UndirectedEdgeTraversal input = new UndirectedEdgeTraversal( graph );
        RankOutput output = new RankOutput();
        input.setUndirected( false );
        ca.setInput( input );
        ca.setOutput( output );
        
        int ctr = 0;
        // The loop runs while ctr is below log2 of the node count: 5 nodes give 2.32, so 3 runs,
        // and 10 nodes give 3.32, so 4 runs. After each run the level node with the highest rank
        // becomes the next start.
        while ( ctr < Math.log(graph.numberOfNodes()) / Math.log(2) )
        {
            input.setStartNode( minNode );
            ca.run();
            // degree now holds the highest rank seen; only a rank above 0 selects a node, and ties
            // keep the earlier one.
            degree = 0;
            minNode = null;
            for ( int i=0; i < longestLevelList.size(); i++ )
            {
                TSDNode node = ( TSDNode )longestLevelList.get( i );
                if ( degree < output.getRank( node ) )
                {
                    degree = output.getRank( node );
                    minNode = node;
                }
            }
            ctr++;
        }
        
        // set sorted X coordinate.
        for ( Iterator iter = graph.nodes().iterator(); 
                                       iter.hasNext(); )
        {
            TSGNode node = ( TSDNode )iter.next();
            // x is the rank from the final run, so nodes with equal rank share an x.
            node.setLocalCenterX( output.getRank( node ) );            
        }
        
    }

    
    /**
     * Checks if is balanced ordering.
     *
     * @return true, if is balanced ordering
     */
    private boolean isBalancedOrdering()
    {
        // tally1 collects evidence that x increases along each group's order and tally2 that it
        // decreases; the ordering counts as balanced unless tally2 is larger.
        int tally1 = 0, tally2 = 0;
        for(Object obj : ((OrderingContext2)getInput()).getNodeOrder())
        {
            if(obj instanceof NodeAlignmentGroup)
            {
                NodeAlignmentGroup alignmentGroup = (NodeAlignmentGroup)obj;
               
                List topNodes = alignmentGroup.getTopNodes();
                List bottomNodes = alignmentGroup.getBottomNodes();
                // A group with an empty top or bottom side offers no range to compare against, so
                // it adds nothing.
                if ( topNodes.size() > 0 && bottomNodes.size() > 0 )
                {
                    double min, max;
                    // get the bounding range for top nodes.            
                    max = -Double.MAX_VALUE;
                    min = Double.MAX_VALUE;
    
                    for(int i = 0; i < topNodes.size(); ++i)
                    {
                        // The node read here lies two user objects deep: the layered node wraps a
                        // node whose own user object supplies the x; null inner user objects are
                        // skipped.
                        TSDNode node = (TSDNode)((TSDNode)(((LayeredNode)topNodes.get(i)).getUserObject())).getUserObject();
                        if ( node != null )
                            {
                            double curX = node.getLocalCenterX();
                            
                            min = Math.min( min, curX );
                            max = Math.max( max, curX );
                            
                            }
                    }
                    double min2 = Double.MAX_VALUE;
                    double max2 = -Double.MAX_VALUE;
                    
                    for(int i = 0; i < bottomNodes.size(); ++i)
                    {
                        TSDNode node = (TSDNode)((TSDNode)(((LayeredNode)bottomNodes.get(i)).getUserObject())).getUserObject();
                        if ( node != null )
                        {
                            double curX = node.getLocalCenterX();
                            
                            min2 = Math.min( min2, curX );
                            max2 = Math.max( max2, curX );
                            
                        }
                    }
                    // A top node left of every bottom node adds to tally1 and one right of every
                    // bottom node adds to tally2; one inside the bottom range adds to neither.
                    // Example: tops at 0 and 5 with bottoms from 2 to 4 add one to each.
                    for(int i = 0; i < topNodes.size(); ++i)
                    {
                        TSDNode node = (TSDNode)((TSDNode)(((LayeredNode)topNodes.get(i)).getUserObject())).getUserObject();
                        if ( node != null )
                        {
                            double curX = node.getLocalCenterX();
                            if ( curX < min2 )
                                tally1++;
                            else if ( curX > max2 )
                                tally2++;
                        }
                    }
                    // Same rule seen from the bottom side: a bottom node right of every top node
                    // adds to tally1, one left of every top node adds to tally2.
                    for(int i = 0; i < bottomNodes.size(); ++i)
                    {
                        TSDNode node = (TSDNode)((TSDNode)(((LayeredNode)bottomNodes.get(i)).getUserObject())).getUserObject();
                        if ( node != null )
                        {
                            double curX = node.getLocalCenterX();
                            if ( curX > max )
                                tally1++;
                            else if ( curX < min )
                                tally2++;
                        }
                    }
               
                }
            }
            if ( obj instanceof WeightedNodeGroup )
            {
                WeightedNodeGroup wNGroup = (WeightedNodeGroup)obj;
                List nodes = wNGroup.getNodes();
                if ( nodes.size() > 1 )
                {
                    LayeredNode prevNode = (LayeredNode)nodes.get(0);
                    // Each consecutive pair counts once: rising x adds to tally1, falling x to
                    // tally2, equal x to neither. Example: x values 0, 2, 1 add one to each.
                    for ( Iterator iter = nodes.listIterator( 1 ); iter.hasNext(); )
                    {
                        LayeredNode curLayNode = (LayeredNode)iter.next();
                        TSDNode prevTSDNode = (TSDNode)((TSDNode)prevNode.getUserObject()).getUserObject();
                        TSDNode curTSDNode = (TSDNode)((TSDNode)curLayNode.getUserObject()).getUserObject();
                        
                    	if(prevTSDNode!=null && curTSDNode!=null){
                            double posPrev = prevTSDNode.getLocalCenterX();
                            double posCur = curTSDNode.getLocalCenterX();
                            if ( posPrev < posCur )
                                tally1++;
                            else if ( posPrev > posCur )
                                tally2++;
                    	}
                        // prevNode advances even when a pair was skipped for a null user object,
                        // so each comparison is always between neighbours in the list.
                        prevNode = curLayNode;
                    }
                }
            }
            
        }
        // A tie counts as balanced, so mirroring happens only when falling pairs strictly
        // outnumber rising ones.
        return tally2 <= tally1;
    }

    /**
     * Mirror coordinates.
     */
    private void mirrorCoordinates()
    {
        // Negating every x reverses the left-to-right order and keeps all distances; for example
        // 0, 1, 3 become 0, -1, -3.
        for ( Iterator iter = graph.nodes().iterator();
                                         iter.hasNext(); )
        {
            TSDNode node = ( TSDNode )iter.next();
            node.setLocalCenterX( -node.getLocalCenterX() );
        }
    }
    
    /**
     * Refine centers.
     *
     * @throws CloneNotSupportedException
     *             the clone not supported exception
     */
    private void refineCenters() throws CloneNotSupportedException
    {
        // Each round moves every node to the mean x of itself and its neighbours, then sorts the
        // nodes and gives them consecutive whole-number x values. centerMap holds the new means
        // until all are computed, so every node in a round averages the old values and never one
        // already updated.
        Map centerMap = new HashMap();
        // repeat 2 * log2|V| times
        double ctr = (double)2*Math.log(graph.numberOfNodes()) / Math.log(2);
        // ctr is 2·log2 of the node count, and the loop runs while i is below it: 5 nodes give
        // 4.64, so 5 rounds.
        for ( int i = 0; i < ctr; i++ )
        {   
            // for each node in graph.
            for( Iterator iter = graph.nodes().iterator(); 
                          iter.hasNext(); )
            {
                TSDNode node = ( TSDNode )iter.next();

                // get an average center
                double avgCenter = node.getLocalCenterX();
                
                for ( Iterator iter2 = node.adjacentNodeIterator(); 
                                        iter2.hasNext(); )
                {
                    TSDNode adjNode =( TSDNode ) iter2.next();
                    avgCenter += adjNode.getLocalCenterX();
                }

                // Example: a node at 0 with neighbours at 3 and 6 gets (0 + 3 + 6) / 3 = 3; the
                // divisor adds one for the node itself.
                centerMap.put( node, 
                                new Double( avgCenter / ( node.degree() + 1 ) ) );
            }
            
            // set averageCenter
            for ( Iterator iter = graph.nodes().iterator(); 
                                              iter.hasNext(); )
            {
                TSGNode node = ( TSDNode )iter.next();
                
                node.setLocalCenterX( ( ( Double )centerMap.get( node ) ).doubleValue() );
            }
            
            // setup obstacleGraphAlgorithm
            LayoutAlgorithm prog = new ObstacleSortAlgorithm();
            SortedObstacleInput pData = new SortedObstacleInput();
            pData.setObjects( graph.nodes() );
            pData.setIncludeAll(false);
            
            // Every object reports the same bounds, -1 and 1, whatever its position.
            pData.setBounds( new ObstacleBounds() 
                                         {
                                             public double getLow( Object o){ return -1; }
                                             public double getHigh( Object o) { return 1; }
                                         } );

            // Orders nodes by current x; equal values, and comparisons involving NaN, return 0.
            pData.setComparator( new Comparator() 
                                 {
                                    public int compare( Object o1, Object o2 )
                                    {
                                        int comp = 0;
                                        double x = ( ( TSDNode )o1 ).getLocalCenterX();
                                        double y = ( ( TSDNode )o2 ).getLocalCenterX();
                                        if ( x < y )
                                            comp = -1;
                                        else if ( x > y )
                                            comp = 1;
                                        return comp;
                                    }
                                } );
            prog.setInput( pData );
            prog.run();
            
            ObstacleGraphResult result = ( ObstacleGraphResult ) prog.getOutput();
            // The topological order of the obstacle graph sets the left-to-right sequence used to
            // renumber the nodes.
            AnalysisAlgorithm ca = new TopologicalSortAlgorithm();
            
            // setup input into component analyzer for calculating the node ordering.
            TopologicalSortInput input = new TopologicalSortInput( result.getGraph() );
            TopologicalSortResult output = new TopologicalSortResult();
            ca.setInput( input );
            ca.setOutput( output );
            ca.run();
            
            // center set-up
            double curCenterCoord = 0;
            // Nodes in the sorted list get 0, 1, 2 and so on in order, so each round ends with
            // consecutive integer positions that the next round averages again.
            for ( Iterator iter = output.getNodeList().iterator(); 
                                                         iter.hasNext(); )
            {
                ObstacleGraphNode obsNode = ( ObstacleGraphNode )iter.next();
                TSGNode node = ( TSDNode ) obsNode.getObject();
                node.setLocalCenterX( curCenterCoord++ );
            }
            
        }
    }
}
