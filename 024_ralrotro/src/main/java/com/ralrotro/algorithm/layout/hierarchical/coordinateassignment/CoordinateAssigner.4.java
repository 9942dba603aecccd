package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.util.ConstraintGraph2;
import com.ralrotro.algorithm.layout.util.ConstraintSolution;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Assigns coordinates to the nodes of a layered drawing, given known layers and the order of the nodes on each layer.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor
{
    private IndexedQuickSort solver;

    private TSDGraph drawingGraph;

    private LayeredGraph layeredGraph;

    private SeparationConstraintSolver constraintNetwork;

    /**
     * One placeholder object per layer, used in the constraints of layers that hold only dummy nodes.
     */
    private ArrayList alignedNodes;

    private SpacingModel options;

    private boolean compact;

    private int compactionPass;

    private double separation;

    private int orderCount;

    private int[] order;

    /**
     * Number of nodes in the layered graph.
     */
    private int nodeCount3;

    /**
     * Per node: [1] is its coordinate, [3] its extent.
     */
    private double[][] nodeBounds;

    /**
     * Per edge: [0] is the index of its source node, [1] of its target node.
     */
    private int[][] edgeEndpoints;

    private TSDEdge[] edges;

    private int nodeGroupCount;

    private NodeGroup[] alignmentArray;

    private int alignmentGroupCount;

    private NodeAlignmentGroup[] alignmentGroups;

    /**
     * Used as a graph layout direction indicator.
     */
    private boolean horizontal;

    private boolean reversed;

    /**
     * Map of the nodes and their solved coordinates.
     */
    private Map indexMap;

    /**
     * Map of the layered nodes and their indexes.
     */
    private Map nodeIndexMap;

    private LayeredNode[] layerNodes;

    private int pairCount;

    private double[] centers;

    private double[] widths;

    /**
     * Slide direction of each node: -1, 0 or 1.
     */
    private int[] blockDirection;

    private boolean[] fixed;

    private int[] sourceIndices;

    private int[] targetIndices;

    private ArrayList[] leftNeighbors;

    private ArrayList[] groupLists;

    private ArrayList[] leftLinks;

    private ArrayList[] lowerGroups;

    /**
     * Layer of each node.
     */
    private int[] ranks;

    private int[][] leftNeighbors2;

    private int[][] rightNeighbors;

    private int[][] blockEdges;

    private double[][] blockOffsets2;

    /**
     * Number of layers.
     */
    private int blockCount2;

    /**
     * Node indexes of each layer, in their order on the layer.
     */
    private int[][] componentNodes;

    /**
     * Position of each node within its layer.
     */
    private int[] groupPosition;

    /**
     * Node of each layer that holds the edge offsets of the layer.
     */
    private int[] blockHead;

    private double[] blockCenter;

    private double[] blockWidth;

    private double[] gapsAfter;

    private double[] gapsBefore;

    private double scaleX;

    private boolean[] blocked;

    private boolean[] doneFlags;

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
    private void addLongEdgeConstraints(ConstraintGraph2 graph, double multiplier, Object[] graphNodes, int[] nodeIndex)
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
                graph.addQuadraticTerm(graphNodes[leftLeftID], multiplier / 16);
                graph.addQuadraticTerm(graphNodes[lower2Index], multiplier / 16);
                graph.addQuadraticTerm(graphNodes[rightRightID], multiplier / 16);
                graph.addQuadraticTerm(graphNodes[rightID], multiplier / 16);

                graph.addQuadraticTerm(graphNodes[leftID], multiplier);

                graph.addCrossTerm(graphNodes[leftLeftID], graphNodes[lower2Index], multiplier / 8);
                graph.addCrossTerm(graphNodes[leftLeftID], graphNodes[rightRightID], multiplier / 8);
                graph.addCrossTerm(graphNodes[leftLeftID], graphNodes[rightID], multiplier / 8);

                graph.addCrossTerm(graphNodes[lower2Index], graphNodes[rightRightID], multiplier / 8);
                graph.addCrossTerm(graphNodes[lower2Index], graphNodes[rightID], multiplier / 8);

                graph.addCrossTerm(graphNodes[rightRightID], graphNodes[rightID], multiplier / 8);

                graph.addCrossTerm(graphNodes[leftLeftID], graphNodes[leftID], -multiplier / 2);
                graph.addCrossTerm(graphNodes[lower2Index], graphNodes[leftID], -multiplier / 2);
                graph.addCrossTerm(graphNodes[rightRightID], graphNodes[leftID], -multiplier / 2);
                graph.addCrossTerm(graphNodes[rightID], graphNodes[leftID], -multiplier / 2);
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
        blockCount = layeredGraph.getAttributeMap();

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
                if (isFixedLayer(bLay))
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

                if (isFixedLayer(bLay + 1))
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

        ConstraintGraph2 constraintGraph2 = new ConstraintGraph2(getNodes().size());
        constraintGraph2.setQuadratic(true);

        Iterator setIter = getNodes().iterator();
        while (setIter.hasNext())
        {
            Object nod = setIter.next();

            // Each variable starts at its current solved value, negated unless reversed.
            constraintGraph2.addVariable(nod, getAdjustedPosition(nod));
        }

        setIter = getConstraints().iterator();
        while (setIter.hasNext())
        {
            ConstraintEdge setLed = (ConstraintEdge) setIter.next();

            constraintGraph2.addConstraint(constraintLeft(setLed), constraintRight(setLed), setLed.getWeight());
        }

        Iterator iter = drawingGraph.edges().iterator();
        while (iter.hasNext())
        {
            TSEdge edge = (TSDEdge) iter.next();

            constraintGraph2.addEdge((TSDNode) edge.getSourceNode(), (TSDNode) edge.getTargetNode(), 1);
        }

        for (int rLay = 0; rLay < blockCount; rLay++)
        {
            if (blockLower[rLay] > -1 && compact && compactionPass != 1)
            {
                // Pulls the placeholder of each banded layer toward the start of its band, with
                // the same weight as a drawing edge.
                constraintGraph2.addEdge(getLayerObject(rLay), solutionLower[rLay], 1);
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
            constraintGraph2.setEpsilon(Math.max(constraintGraph2.getEpsilon(true), findMax1 / 100));
        } else
        {
            constraintGraph2.setEpsilon(Math.max(constraintGraph2.getEpsilon(true), Math.max(minSep, separation / 100)));
        }

        Algorithm algo = new ConstraintSolver();
        algo.setInput(constraintGraph2);
        algo.execute();

        ConstraintSolution solution = (ConstraintSolution) algo.getOutput();

        // Put all the data into the map.
        setIter = getNodes().iterator();
        while (setIter.hasNext())
        {
            Object nod = setIter.next();

            if (nod instanceof TSDNode)
            {
                // Only drawing nodes are stored; separators, band ends and placeholders are read
                // from the solution directly.
                indexMap.put(nod, new Double(solution.getValue(nod)));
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
                jBlockTbl[i] = solution.getValue(solutionLower[i]) - min;
                iIBlockTbl[i] = solution.getValue(solutionUpper[i]) - min;
            } else
            {
                jBlockTbl[i] = 0;
                iIBlockTbl[i] = Double.MAX_VALUE;
            }

            if (isDummyLayer(i))
            {
                // For a layer of only dummy nodes the center comes from its placeholder;
                // computeBlockBounds sets the center of the other layers.
                blockCenter[i] = solution.getValue(getLayerObject(i)) - min;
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
            double averageWidth = (double) total / (double) nodeCount3;

            averageWidth += separation;

            int[] buffer2 = new int[pairCount];

            countComponentMembers(pairCount, sourceIndices, targetIndices, null, null, buffer2);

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
        if (isFixedLayer(0))
        {
            gapY[0] = 0;
        }
        if (isFixedLayer(blockCount2 - 1))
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
                scale = (iIBlockTbl[layerID] - jBlockTbl[layerID]) / (double) fBlockDiffTable[layerID];
            }
            for (int j = 0; j < incID; j++)
            {
                // Offsets from 0 to the band size map linearly onto the band; with a band from 110
                // to 150 and size 4, offset 2 lands at 130.
                blockOffsets2[i][j] = jBlockTbl[layerID] + scale * blockOffsets2[i][j];
            }

        }
    }

}
