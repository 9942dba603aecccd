package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.algorithm.layout.util.IsotonicSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class CoordinateAssigner extends LayeredLayoutAccessor
{
    private IndexedQuickSort solver;
    private TSDGraph drawingGraph;
    private LayeredGraph layeredGraph;
    private SeparationConstraintSolver constraintNetwork;
    private int layerCount;
    private int compactionPass;
    private boolean balanced;
    private double averageWidth;
    private double separation;
    private double gapSize;
    private int[] sideFlags;
    private int groupCount;
    /**
     * Per node: [0] and [1] center x and y, [2] width, [3] height.
     */
    private double[][] nodeBounds;
    private int edgeCount;
    private int[][] edgeEndpoints;
    private TSDEdge[] edges;
    /**
     * Per edge: the end point, then the bends, then the other end point, in order.
     */
    private TSPoint[][] edgePoints;
    private int extraCount;
    private boolean horizontal;
    private boolean reversed;
    private Map nodeIndexMap;
    private LayeredNode[] layerNodes;
    private int nodeCount;
    private int pairCount;
    private double[] centers;
    private double[] widths;
    private boolean[] isFixed;
    private boolean[] hasAbove;
    private boolean[] hasBelow;
    private LayeredEdge[] edgeArray;
    private int[] sourceIndices;
    private int[] targetIndices;
    private TSPoint[] leftPorts;
    private TSPoint[] rightPorts;
    private TSPoint[] leftPoints;
    private TSPoint[] bottomAnchors;
    private int blockCount2;
    private int[][] componentNodes;
    private int[] groupPosition;
    private int[] blockHead;

    /**
     * The values array needs at least five slots: [0] absolute x of the far end's connector, [1] x
     * offset of the near end's connector, [2] port y, [3] sign, [4] edge index. A negative sign
     * selects the source node and rightPorts. Otherwise the target node and leftPorts are used.
     */
    private void fillEdgeEnds(Object pair, double[] values)
    {
        int index = (Integer)((ConnectorUserData)pair).getIndex();
        values[3] = ((Integer)((ConnectorUserData)pair).getSign()).intValue();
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
        int index = (Integer)((ConnectorUserData)pair).getIndex();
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

        values[3] = ((Integer)((ConnectorUserData)pair).getSign()).intValue();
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
            double spacing = Math.min(span / (size + 1), this.topPortLimit());

            int i;
            int index;
            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getIndex();
                if (((Integer)((ConnectorUserData)pairs.get(i)).getSign()).intValue() < 0)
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
                index = (Integer)((ConnectorUserData)pairs.get(i)).getIndex();
                if (((Integer)((ConnectorUserData)pairs.get(i)).getSign()).intValue() < 0)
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
            double spacing = Math.min(span / (size + 1), this.bottomPortLimit());

            int i;
            int index;
            for (i = 0; i < size; ++i)
            {
                index = (Integer)((ConnectorUserData)pairs.get(i)).getIndex();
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
                index = (Integer)((ConnectorUserData)pairs.get(i)).getIndex();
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
        IsotonicSolver.solve(size, spacings, origins, result);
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
        this.gapSize = Math.max(this.gapSize, Math.max(this.computeMinSpacing(), this.separation / 100.0D));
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
                    if (sourceConnector == null || this.connectorSet().contains(sourceConnector) && sourceConnector.degree() == 1)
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
                    if (targetConnector == null || this.connectorSet().contains(targetConnector) && targetConnector.degree() == 1)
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
                EdgeLayoutHelper.adjustEndClipping(edge, true, this.connectorSet(), true);
            }

            if (clipTarget == 1)
            {
                EdgeLayoutHelper.adjustEndClipping(edge, false, this.connectorSet(), true);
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

                    for (j = 1; j < k; ++j)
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

}
