package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.internalanalysis.GraphAnalyzerImpl;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.TSGraphAdapter;
import com.ralrotro.algorithm.layout.internalanalysis.NodeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingInterval;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingAssigner;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingIntervalList;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphSettings;
import com.ralrotro.algorithm.layout.util.graph.obstacle.CoordinateAccessor;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Determine the placement of nodes and edges from the layered graph produced
 * by separating cycles and break long edges.
 *
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    private IndexedQuickSort solver;

    private TSDGraph drawingGraph;
    
    /**
     * A layered graph.
     */
    private LayeredGraph layeredGraph;  
    
    /**
     * A separation constraint solver.
     */
    private SeparationConstraintSolver constraintNetwork;
    
    private ArrayList alignedNodes;
    
    private int compactionPass;

    private double averageWidth;
    /**
     * The average separation among nodes. 
     */
    private double separation;
    
    private int nodeCount2;
    
    /**
     * Marks which side of a node an edge will be attached to.
     */
    private int[] sides;
    
    /**
     * The number of real nodes.
     */
    private int nodeCount3;
    
    /**
     * Real node initial coordinates.
     */
    private double[][] nodes2;
    
    private int connectorCount;
    
    private int bendCount;
        
    private boolean horizontal;
    
    private boolean reversed;
    
    private Map indexMap;
    private Map nodeIndexMap;
    
    private LayeredNode[] layerNodes;
    
    //NODE data - indexed by real node number below with:  0 <= ref < nodeCount even for dummy nodes
    private int nodeCount;
    private int pairCount;
    private double[] centers; //indexed by real node number below
    
    private double[] widths; //indexed by real node number below
    private double[] heights; //indexed by real node number below
                
    //EDGE data - indexed by edge pair number below
    private int[] sourceIndices; //list a
    private int[] targetIndices; //list b
    
    //using local coordinates with length units relative to the node center: (0,0)
    private TSPoint[] leftPorts; 
    private TSPoint[] rightPorts;

    private ArrayList[] leftNeighbors;
    private ArrayList[] groupLists;
    private ArrayList[] leftLinks;
    private ArrayList[] lowerGroups;
    
    //BLOCK data
    private int[] ranks;
    private int[][] leftNeighbors2; //list a
    private int[][] rightNeighbors; //list b
    private int blockCount2;
    private double[] blockCenter;
    private double[] blockWidth;
    private double[] gapsAfter;
    private double[] gapsBefore;
    
    //COORDINATE data - indexed by coordinate number below with:  0 <= id < coordinateCount
    private int coordinateCount;
    private double[] positions;
    private int[] leftBoundIndices; //list a
    private int[] listB; //list b
    private int[] coordinateOrder;
    private double[] extraOffsets;
    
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
        
        Algorithm obstacleAlgorithm = new ObstacleGraphAlgorithm();
        final ObstacleGraphSettings settings = new ObstacleGraphSettings();
        
        settings.setNodeList(list);

        settings.setAdjustmentEnabled(false);
        
        settings.setCoordinateAccessor(new CoordinateAccessor(){
            public double getStart(Object n) {
                //offset the start so that given intervals [0..3] and [3..5]
                //they do not overlap
                return lowerBounds[((Integer)n).intValue()]+0.1;
            } 
            public double getEnd(Object n) {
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
        obstacleAlgorithm.execute();
        
        TSGraph concurrenceGraph = ((ObstacleGraphResult)obstacleAlgorithm.getOutput()).getGraph();
        
        //compute priorities for nodes.
        Map result = computeLevels(concurrenceGraph);

        Iterator it = concurrenceGraph.nodes().iterator();

        while (it.hasNext()) {
            ObstacleNode node = (ObstacleNode) it.next();
            // Levels overwrite the orders, so each position ends up as a nesting depth starting at
            // 0.
            positions[((Integer) node.getIndex()).intValue()] = ((Integer) result.get(node)).intValue();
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
        ComponentAnalyzer analyzer = new GraphAnalyzerImpl();
        TSGraphAdapter graphAdapter = new TSGraphAdapter(graph);
        NodeSequence sequence = new NodeSequence();
        analyzer.setGraphAdapter(graphAdapter);
        analyzer.setSequence(sequence);
        analyzer.analyze();

        Map result = new HashMap();
        for (Iterator i = sequence.getSequence().iterator(); i.hasNext();) {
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
            double max = Math.min(getUpperExtent(layerNodes[id]),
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

            max = Math.min(getLowerExtent(layerNodes[id]),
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
        if(isFixedAt(0))
            newBlockCenters[2] = newBlockCenters[1];
        if(isFixedAt(blockCount2-1))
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

}
