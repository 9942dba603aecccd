/*
 * Reorders the nodes inside each layer of the layered graph from a LayeredOrderingConfig and gives
 * each node a coordinate along its layer, weighing edge crossings against alignment, chain,
 * node-group and level-group constraints. performLayout reads the input, measures nodes and
 * connector offsets, builds pinned, group and level-neighbor maps, marks the layers that need
 * constraint solving and builds the order solvers. It then runs the steps that the mode selects.
 * Those steps share two pieces of state, the layer lists and the node coordinates, and most of
 * them expect slot order and coordinate order to agree when they start and restore that before
 * they return. Starting positions can come from laying out proxy graphs of components, and
 * coordinates are settled by a linear constraint solver.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeLayerAssignment;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.BitCrossingCounter;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layering.ConstrainedLayering;
import com.ralrotro.algorithm.layout.hierarchical.layering.LayerPosition;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.BiconnectedComponents;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Computes a coordinate for every LayeredNode of each layer of the layered graph, and orders each
 * layer by it, to reduce edge crossings while keeping alignment, chain, group and level
 * constraints. The layer lists and node coordinates are changed in place.
 */
public class BarycentricOrdering extends LayeredLayoutAccessor
{
    private ConstraintPositionSolver isotonicSolver;
    /**
     * Orders nodes by their current coordinate. The comparison goes through compareDoubles on the
     * difference, so equal coordinates compare as 0.
     */
    private Comparator positionComparator = new Comparator()
    {
        public int compare(Object first, Object second)
        {
            LayeredNode firstNode = (LayeredNode)first;
            LayeredNode secondNode = (LayeredNode)second;
            // Uses the sign of the difference rather than casting it to int, so a fractional gap
            // such as 0.3 still gives 1 instead of 0.
            return compareDoubles(firstNode.getCoordinate() - secondNode.getCoordinate());
        }
    };
    /**
     * Orders positioned edge points by x. Every crossing count below relies on the point lists
     * being sorted by this comparator first.
     */
    private Comparator xComparator = new Comparator()
    {
        public int compare(Object first, Object second)
        {
            return compareDoubles(((TSPoint)first).getX() - ((TSPoint)second).getX());
        }
    };
    /**
     * Orders nodes by the x of their adjacent edge in sortDirection. sortDirection must be set
     * before sorting, as reorderBoundaryLayer does.
     */
    private Comparator connectorXComparator = new Comparator()
    {
        public int compare(Object first, Object second)
        {
            LayeredNode firstNode = (LayeredNode)first;
            LayeredNode secondNode = (LayeredNode)second;
            // sortDirection holds the negated direction of the current boundary pass, so each
            // candidate's edge that faces back toward the node that listed it is the one compared.
            double firstX = firstNode.getAdjacentEdge(getSortDirection(BarycentricOrdering.this)).getX();
            double secondX = secondNode.getAdjacentEdge(getSortDirection(BarycentricOrdering.this)).getX();
            // nearly equal connector positions fall back to the node coordinates
            if(Math.abs(firstX - secondX) < 1.0E-4D)
            {
                firstX = firstNode.getCoordinate();
                secondX = secondNode.getCoordinate();
            }
            return compareDoubles(firstX - secondX);
        }
    };
    /**
     * Read by connectorXComparator through getSortDirection. reorderBoundaryLayer writes it right
     * before each sort, so it only has a set value during and after that pass.
     */
    private int sortDirection;
    /**
     * Orders the TSDNodes of the component graph by the layer that the last ConstrainedLayering
     * run gave them. layoutResult must be set before this is used.
     */
    private Comparator nodeKeyComparator = new Comparator()
    {
        public int compare(Object first, Object second)
        {
            // Layers are ints, so the difference is exact and the result is -1, 0 or 1. Nodes that
            // the layering put in the same layer compare equal.
            return compareDoubles((double)getLayoutResult(BarycentricOrdering.this).getNodeLayer((TSDNode)first) - getLayoutResult(BarycentricOrdering.this).getNodeLayer((TSDNode)second));
        }
    };
    /**
     * Set at the end of layoutComponents from the output of ConstrainedLayering, and read only by
     * nodeKeyComparator through getLayoutResult.
     */
    private NodeLayerAssignment layoutResult;
    /**
     * The cast input of the run. It supplies mode, level direction, spacing, size overrides, the
     * raw constraint list and the layered graph itself.
     */
    private LayeredOrderingConfig layeredGraph;
    /**
     * The layered graph whose layer lists and node coordinates every step reads and rewrites.
     */
    private LayeredGraph orderedGraph;
    /**
     * Constraints kept by initFromGraph. The setup steps read it, computeInitialRanks appends
     * temporary chains and alignments to it, and layoutComponents passes it to the aligner and
     * turns it into layering edges.
     */
    private List constraints;
    private int strategy;
    /**
     * Level direction from the config. Values 0 and 2 make the size, spacing and connector
     * computations use height and y instead of width and x.
     */
    private int orientation;
    /**
     * Mean spacing footprint per node from computeAverageNodeSize. computeSpacingWeight divides
     * constraint spacings by it to get units of the 1-unit slot spacing.
     */
    private double averageNodeSize;
    /**
     * Rebuilt by orderLayers. collectComponents removes articulation nodes from it, and
     * relaxLayerPositions gives new coordinates only to its members.
     */
    private Set lockedNodes;
    /**
     * Built by buildNeighborMaps: for a level-group member, the member of the same group that
     * sorts just before it by layer. Both transposition methods count edge points on the wrong
     * side of this node as a tie-breaker.
     */
    private Map predecessors;
    /**
     * The mirror of predecessors: the level-group member that sorts just after the key node. It is
     * used the same way for the lower side.
     */
    private Map successors;
    /**
     * One Boolean per node of the layered graph, true for members of alignment, chain and level
     * constraints. buildGroupMaps seeds every node with false, so the unboxing casts in the sweeps
     * find an entry for each node.
     */
    private Map pinnedFlags;
    /**
     * Set by initConstraintSolvers when any NodeGroup constraint is kept. It routes
     * sweepLayerDirection and fixRankViolations to the group-aware transposition.
     */
    private boolean hasClusters;
    /**
     * Maps each LayeredNode to its NodeGroup. assignEdgeGroups also maps dummy nodes of edges
     * inside a fixed group. Runs of one group are found by comparing these values with ==.
     */
    private Map nodeGroups;
    /**
     * Maps each group member's drawing node to its group, so assignEdgeGroups can tell whether
     * both drawn ends of an edge lie in the same group.
     */
    private Map groupByTsdNode;
    /**
     * Per-group sum of member coordinates over the layers that accumulateGroupSums visits, paired
     * with groupCounts. shouldSwapBlocks shifts the sum after a swap, and runBarycentricSweeps
     * measures spread over the groups used as keys here.
     */
    private Map groupSums;
    /**
     * The number of coordinates added into the matching groupSums entry. Sum divided by count
     * gives the group mean.
     */
    private Map groupCounts;
    /**
     * Per-layer flag from computeActiveLayers, true when the layer holds a pinned or grouped node.
     * layoutLayerIfActive runs the per-layer solver only for these layers.
     */
    private boolean[] layerActive;
    /**
     * Indexes of active layers as Integer values, ascending after computeActiveLayers.
     * spreadLayerPositions and solveConstrainedPositions work on these layers only.
     * computeInitialRanks swaps in a wider list while it runs.
     */
    private List activeLayers;
    /**
     * Total number of nodes in active layers. It sizes the LinearSystem in
     * solveConstrainedPositions.
     */
    private int activeNodeCount;
    /**
     * Alignment constraints. Each one adds an anchor variable to both linear systems.
     */
    private List sequenceConstraints;
    /**
     * Chain constraints. Consecutive members get a minimum gap scaled by the chain weight.
     */
    private List chainConstraints;
    /**
     * Level groups. Every member is tied to the coordinate of the first member.
     */
    private List pathConstraints;
    /**
     * Node groups. Each one adds low and high bound variables in solveConstrainedPositions and
     * seeds same-layer chains in computeInitialRanks.
     */
    private List clusterConstraints;
    /**
     * The order solver over all active layers at once. It gets every kept constraint that is not a
     * node group, plus the per-layer pieces of each node group.
     */
    private LayerOrdering constraintSolver;
    /**
     * One order solver per layer, holding only the constraint pieces whose nodes share that layer.
     */
    private LayerOrdering[] layerSolvers;
    /**
     * Group members that computeInitialRanks made movable. fixRankViolations makes them
     * non-movable again. The list is created once in the constructor and only appended to.
     */
    private List movedNodes;
    /**
     * Values returned by getMode(); doLayout dispatches on them. 0 and any unknown value only run
     * the initial ordering. 5 pushes left-attached nodes to the front of their layer and
     * right-attached nodes to the back.
     */
    public static final int STRATEGY_DEFAULT = 0;
    public static final int STRATEGY_BARYCENTRIC = 1;
    public static final int STRATEGY_SWEEP = 2;
    public static final int STRATEGY_CONSTRAINED_SWEEP = 3;
    public static final int STRATEGY_CONSTRAINED = 4;
    public static final int STRATEGY_ATTACHED_SIDES = 5;
    private static final boolean DEBUG = false;
    private final boolean ENABLE_CROSSING_REDUCTION = true;
    private final boolean ENABLE_PREFERRED_SIDES = false;
    private Map nodeIndexMap;

    /**
     * Only groupSums, groupCounts and movedNodes are created here. performLayout does not clear
     * these three, so their contents carry over if one instance lays out more than once. Every
     * other field is rebuilt by the setup steps.
     */
    public BarycentricOrdering()
    {
        this.groupSums = new HashMap();
        this.groupCounts = new HashMap();
        this.movedNodes = new LinkedList();
    }

    /**
     * Graphs with zero or one node are left untouched. The setup steps must run in this order,
     * because each one reads the maps the step before it fills: neighbor maps and group maps feed
     * the active layers, and those feed the solvers.
     */
    protected void performLayout() throws CloneNotSupportedException
    {
        if(this.getGraph().numberOfNodes() > 1)
        {
            this.initFromGraph();
            this.computeAverageNodeSize();
            this.computeNodeBounds();
            this.buildNeighborMaps();
            this.buildGroupMaps();
            this.assignEdgeGroups();
            this.computeActiveLayers();
            this.initConstraintSolvers();
            this.markLayoutDone();
            // Mode 1 runs the longest pipeline. Modes 2 and 3 replace the weighted barycentric
            // sweeps with a single down-and-up transposition pass, and mode 3 also takes its
            // starting positions from the constraint solver instead of the component layout.
            if(this.strategy == 1)
            {
                this.orderLayers(false);
                this.runBarycentricSweeps();
                this.optimizeGroupSwaps();
                // Only the barycentric strategy clears the temporary movability and does
                // transposition passes that enforce pinned nodes.
                this.fixRankViolations();
            }
            else if(this.strategy == 2)
            {
                this.orderLayers(false);
                this.runSweepPhase();
                this.optimizeGroupSwaps();
            }
            else if(this.strategy == 3)
            {
                this.orderLayers(true);
                this.runSweepPhase();
                this.optimizeGroupSwaps();
            }
            else if(this.strategy == 4)
            {
                // Mode 4 keeps only the constrained starting order, with no sweeps and no chain
                // untangling.
                this.orderLayers(true);
            }
            else
            {
                // Modes 0 and 5, and any other value, take the unconstrained starting order.
                // orderLayers itself handles mode 5.
                this.orderLayers(false);
            }

            // Every strategy ends by reordering the dummy chains that hang off a boundary layer
            // made only of pinned nodes.
            this.finalizePositions();
        }
    }

    /**
     * Keeps only constraints that can restrict anything. An alignment needs nodes on both sides,
     * and a group needs at least two nodes. A constraint that is an instance of several of these
     * types is added once for each type.
     */
    private void initFromGraph()
    {
        // getInput must return a LayeredOrderingConfig, or this cast throws ClassCastException.
        this.layeredGraph = (LayeredOrderingConfig)this.getInput();
        this.strategy = this.layeredGraph.getMode();
        this.orientation = this.layeredGraph.getLevelDirection();
        this.constraints = new LinkedList();
        Iterator constraintIter = this.layeredGraph.getConstraints().iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            if(constraint instanceof NodeAlignmentGroup)
            {
                NodeAlignmentGroup alignment = (NodeAlignmentGroup)constraint;
                if(alignment.getTopNodes().size() > 0 && alignment.getBottomNodes().size() > 0)
                {
                    this.constraints.add(alignment);
                }
            }

            if(constraint instanceof WeightedNodeGroup)
            {
                WeightedNodeGroup chain = (WeightedNodeGroup)constraint;
                if(chain.getNodes().size() > 1)
                {
                    this.constraints.add(chain);
                }
            }

            if(constraint instanceof NodeGroup)
            {
                NodeGroup group = (NodeGroup)constraint;
                if(group.getNodes().size() > 1)
                {
                    this.constraints.add(group);
                }
            }

            if(constraint instanceof LevelGroup)
            {
                LevelGroup levelGroup = (LevelGroup)constraint;
                if(levelGroup.getNodes().size() > 1)
                {
                    this.constraints.add(levelGroup);
                }
            }
        }

        this.orderedGraph = this.layeredGraph.getLayeredGraph();
    }

    /**
     * Averages the spacing footprint over all nodes. Pinned nodes use their size plus padding,
     * dummy nodes use the default spacing, and other nodes use their size plus their own
     * separation. The result scales the constraint weights in computeSpacingWeight. This is only
     * reached with two or more nodes, so the division is never by zero.
     */
    private void computeAverageNodeSize()
    {
        // Example in orientation 1 with zero overrides: a pinned node 40 wide, a dummy with base x
        // spacing 10 and a plain node 30 wide with self spacing 10 add up to 40+10+40 = 90, so the
        // average is 30.
        this.averageNodeSize = 0.0D;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(node.isPinned())
            {
                this.averageNodeSize += this.nodeSize(node);
            }
            else if(node.isDummy())
            {
                this.averageNodeSize += this.getDefaultSpacing();
            }
            else
            {
                this.averageNodeSize += this.computeNodeSpacing(node);
            }
        }

        this.averageNodeSize /= (double)this.orderedGraph.numberOfNodes();
    }

    /**
     * Orientations 0 and 2 run along the other axis, so the node height is measured instead of the
     * width.
     */
    private double nodeSize(LayeredNode node)
    {
        // Example: a node 50 wide and 20 high, with width override 4 and height override 2, gives
        // 54 in orientation 1 or 3 and 22 in orientation 0 or 2. Any other orientation value is
        // treated like 1 and 3.
        double size = node.getOriginalNode().getLocalWidth() + this.layeredGraph.getNodeWidthOverride();
        if(this.orientation == 0 || this.orientation == 2)
        {
            size = node.getOriginalNode().getLocalHeight() + this.layeredGraph.getNodeHeightOverride();
        }

        return size;
    }

    private double getDefaultSpacing()
    {
        // Returns the base spacing along the layer axis: base x, unless orientation is 0 or 2,
        // where base y is used. Dummy nodes count this in place of a size.
        double spacing = this.layeredGraph.getSpacing().getBaseX();
        if(this.orientation == 0 || this.orientation == 2)
        {
            spacing = this.layeredGraph.getSpacing().getBaseY();
        }

        return spacing;
    }

    private double computeNodeSpacing(LayeredNode node)
    {
        // Adds the config's spacing between the node and itself to its size, so the footprint
        // includes the gap the node asks for. Orientations 0 and 2 use height with vertical
        // spacing.
        double size = node.getOriginalNode().getLocalWidth() + this.layeredGraph.getSpacing().horizontalSpacing(node.getOriginalNode(), node.getOriginalNode());
        if(this.orientation == 0 || this.orientation == 2)
        {
            size = node.getOriginalNode().getLocalHeight() + this.layeredGraph.getSpacing().verticalSpacing(node.getOriginalNode(), node.getOriginalNode());
        }

        return size;
    }

    /**
     * Builds a rectangle for each real node, widened to include its connectors, then stores on
     * each edge end a perimeter offset for where it attaches. Dummy ends get offset 0. The edge
     * and neighbor lists are built only after every offset is set.
     */
    private void computeNodeBounds()
    {
        // The first pass looks at real nodes only. It gathers the smallest width, the smallest
        // height and the total sizes, because dummy nodes have no drawing size to give.
        double minWidth = Double.MAX_VALUE;
        double minHeight = Double.MAX_VALUE;
        double totalWidth = 0.0D;
        double totalHeight = 0.0D;
        int count = 0;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(!node.isDummy())
            {
                TSDNode drawNode = node.getOriginalNode();
                double width = drawNode.getLocalWidth();
                double height = drawNode.getLocalHeight();
                minWidth = Math.min(minWidth, width);
                minHeight = Math.min(minHeight, height);
                totalWidth += width;
                totalHeight += height;
                ++count;
            }
        }

        // This is the mean of the smallest side and the smaller average side. It divides by count,
        // so if every node is a dummy the result is NaN.
        double typicalSize = (Math.min(minWidth, minHeight) + Math.min(totalWidth / count, totalHeight / count)) / 2.0D;
        // epsilon ends as the gap between 1 and the next smaller double, about 1.1e-16, because
        // the loop below halves it until 1 minus half of it rounds back to 1. The threshold
        // 100*epsilon is then about 1e-14.
        double epsilon;
        // machine epsilon
        for(epsilon = 1.0D; 1.0D - epsilon / 2.0D < 1.0D; epsilon /= 2.0D)
        {
            ;
        }

        // A size this close to zero would make the minimum extent below collapse, so a unit size
        // is used instead.
        if(typicalSize < 100.0D * epsilon)
        {
            typicalSize = 1.0D;
        }

        // Rectangles of real nodes in the rotated frame, keyed by LayeredNode, for the edge pass
        // below. Dummy nodes get no entry, which is why their edge ends skip the offset
        // computation.
        HashMap bounds = new HashMap();
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(!node.isDummy())
            {
                TSDNode drawNode = node.getOriginalNode();
                double left;
                double bottom;
                double right;
                double top;
                // In orientations 0 and 2 width and height trade places, so the rectangle matches
                // the rotated frame that getConnectorPoint uses.
                if(this.orientation != 3 && this.orientation != 1)
                {
                    left = -drawNode.getLocalHeight() / 2.0D;
                    bottom = -drawNode.getLocalWidth() / 2.0D;
                    right = drawNode.getLocalHeight() / 2.0D;
                    top = drawNode.getLocalWidth() / 2.0D;
                }
                else
                {
                    // Orientations 1 and 3 keep the drawing's width and height. In both branches
                    // the rectangle is centered at 0, which matches connector points measured from
                    // the node center.
                    left = -drawNode.getLocalWidth() / 2.0D;
                    bottom = -drawNode.getLocalHeight() / 2.0D;
                    right = drawNode.getLocalWidth() / 2.0D;
                    top = drawNode.getLocalHeight() / 2.0D;
                }

                // Each connector point stretches the rectangle, so a connector placed outside the
                // node outline still lies inside or on the bounds used for its offset.
                Iterator connectorIter = drawNode.connectors().iterator();

                while(connectorIter.hasNext())
                {
                    TSConnector connector = (TSConnector)connectorIter.next();
                    double x = this.getConnectorPoint(node, connector, this.orientation).getX();
                    double y = this.getConnectorPoint(node, connector, this.orientation).getY();
                    left = Math.min(left, x);
                    bottom = Math.min(bottom, y);
                    right = Math.max(right, x);
                    top = Math.max(top, y);
                }

                // Keeps the right and top extents at least 1% of the typical size, so a zero-size
                // node still gives a rectangle with a real center and area.
                double boundedRight = Math.max(right, typicalSize / 100.0D);
                double boundedTop = Math.max(top, typicalSize / 100.0D);
                bounds.put(node, new TSConstRect(left, bottom, boundedRight, boundedTop));
            }
        }

        // Each edge end gets its offset stored on the edge's up or down list before any node list
        // is rebuilt.
        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            TSDEdge drawnEdge = edge.getDrawnEdge();
            LayeredNode source = (LayeredNode)edge.getSourceNode();
            LayeredNode target = (LayeredNode)edge.getTargetNode();
            // Dummy ends keep offset 0, the value a real end gets when its point lies straight
            // over the rectangle's center in the top band.
            double sourceOffset = 0.0D;
            if(!source.isDummy())
            {
                TSConnector sourceConnector;
                // For a flipped edge the layered source is the drawn target, so the connectors are
                // taken from the opposite ends.
                if(edge.isFlipped())
                {
                    sourceConnector = drawnEdge.getTargetConnector();
                }
                else
                {
                    sourceConnector = drawnEdge.getSourceConnector();
                }

                // A null connector comes back as the point (0,0). Example with a 20 by 10
                // rectangle centered at 0: a connector at (10,0) maps to 15/30/4 = 0.125.
                sourceOffset = this.computeAnchorOffset(this.getConnectorPoint(source, sourceConnector, this.orientation), (TSConstRect)bounds.get(source));
            }

            // The up list takes the source end and its offset, and the down list takes the target
            // end. initEdgeLists runs only after every edge has both lists set.
            edge.getUpList().setWeight(sourceOffset);
            edge.getUpList().setNode(source);
            double targetOffset = 0.0D;
            if(!target.isDummy())
            {
                TSConnector targetConnector;
                if(edge.isFlipped())
                {
                    targetConnector = drawnEdge.getSourceConnector();
                }
                else
                {
                    targetConnector = drawnEdge.getTargetConnector();
                }

                // The target end is mirrored in y, so offsets on both ends are measured the same
                // way around the node.
                targetOffset = this.computeMirroredOffset(this.getConnectorPoint(target, targetConnector, this.orientation), (TSConstRect)bounds.get(target));
            }

            edge.getDownList().setWeight(targetOffset);
            edge.getDownList().setNode(target);
        }

        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            node.initEdgeLists();
            node.initNeighborLists();
        }

    }

    /**
     * Returns the connector position relative to the node center, rotated into the layout
     * orientation. A null connector gives the center (0,0). Example: offsets (3,4) in orientation
     * 3 give (3,-4), and in orientation 1 they give (3,4).
     */
    public TSConstPoint getConnectorPoint(LayeredNode node, TSConnector connector, int direction)
    {
        // Example for orientation 0: offsets (3,4) give x=4 and y=-3, and the final negation makes
        // (4,3). Orientation 2 skips that negation and gives (4,-3). Each offset is a constant
        // part plus a proportional part times the node size, so constant x 2 with proportional
        // 0.25 on a node 40 wide gives 12.
        double x = 0.0D;
        double y = 0.0D;
        if(connector != null)
        {
            TSDNode drawNode = node.getOriginalNode();
            double offsetX = connector.getConstantXOffset() + drawNode.getLocalWidth() * connector.getProportionalXOffset();
            double offsetY = connector.getConstantYOffset() + drawNode.getLocalHeight() * connector.getProportionalYOffset();
            x = offsetX;
            y = -offsetY;
            if(direction == 0 || direction == 2)
            {
                x = offsetY;
                y = -offsetX;
            }

            if(direction == 1 || direction == 0)
            {
                y = -y;
            }
        }

        return new TSConstPoint(x, y);
    }

    /**
     * Maps a point to a signed position around the rectangle's perimeter. Points near the
     * center-top band use dx. Side and bottom regions continue past the corners: the right side
     * gives w+h-dy, and the bottom gives ±2(w+h)-dx. The result is divided by (width+height) and
     * then by 4. The 1/5 margins keep points near a corner from switching sides.
     */
    public double computeAnchorOffset(TSConstPoint point, TSConstRect rect)
    {
        // Example with a rectangle centered at 0, halfWidth 10 and halfHeight 5: the margins are 6
        // and 1. Point (2,5) matches no side test and gives 2/30/4 ≈ 0.017. Point (10,0) is on the
        // right side and gives 15, so 0.125. Point (2,-5) is on the bottom and gives 28, about
        // 0.233. Point (-2,-5) gives -28, about -0.233. Values grow from 0 at the top center to
        // about ±0.25 at the bottom, positive on the right half and negative on the left.
        double centerX = rect.getCenterX();
        double centerY = rect.getCenterY();
        double halfWidth = rect.getRight() - centerX;
        double halfHeight = rect.getTop() - centerY;
        double dx = point.getX() - centerX;
        double dy = point.getY() - centerY;
        double perimeterPosition = dx;
        double sideMarginX;
        double sideMarginY;
        if(halfHeight <= halfWidth)
        {
            sideMarginX = halfWidth - halfHeight + halfHeight / 5.0D;
            sideMarginY = halfHeight / 5.0D;
        }
        else
        {
            sideMarginX = halfWidth / 5.0D;
            sideMarginY = halfHeight - halfWidth + halfWidth / 5.0D;
        }

        if(sideMarginX < dx && dx - dy > halfWidth - halfHeight && halfWidth - halfHeight <= dx + dy)
        {
            perimeterPosition = halfWidth + halfHeight - dy;
        }
        else if(0.0D <= dx && dy < -sideMarginY && dx + dy < halfWidth - halfHeight)
        {
            perimeterPosition = 2.0D * (halfWidth + halfHeight) - dx;
        }
        else if(dx < -sideMarginX && dx + dy < halfHeight - halfWidth && halfWidth - halfHeight <= dy - dx)
        {
            perimeterPosition = -halfWidth - halfHeight + dy;
        }
        else if(dx < 0.0D && dy < -sideMarginY && dy - dx < halfWidth - halfHeight)
        {
            perimeterPosition = -2.0D * (halfWidth + halfHeight) - dx;
        }

        return perimeterPosition / (rect.getWidth() + rect.getHeight()) / 4.0D;
    }

    /**
     * Example: a target connector at (2,-5) is read as (2,5), so on a 20 by 10 rectangle it gets
     * the top-band value 2/120 instead of the bottom value 28/120.
     */
    public double computeMirroredOffset(TSConstPoint point, TSConstRect rect)
    {
        return this.computeAnchorOffset(new TSConstPoint(point.getX(), -point.getY()), rect);
    }

    /**
     * Builds the starting order and coordinates. Non-movable nodes are moved to the front of each
     * layer in their existing order. After that, at most one left-attached node goes first and one
     * right-attached node goes last in each layer. Coordinates become 0,1,2,... along each layer.
     */
    private void orderLayers(boolean constrainedOnly) throws CloneNotSupportedException
    {
        int layerCount = this.orderedGraph.getLayerCount();

        for(int layer = 0; layer < layerCount; ++layer)
        {
            ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);
            // Example: [a, F1, b, F2], where F1 and F2 are not movable, becomes [F1, a, b, F2]
            // after the first swap and [F1, F2, b, a] after the second. The non-movable nodes keep
            // their order, but the movable ones can change order.
            if(!constrainedOnly)
            {
                // nodes that cannot move go to the front of the layer
                int last = -1;
                for(int index = 0; index < nodes.size(); ++index)
                {
                    LayeredNode node = (LayeredNode)nodes.get(index);
                    if(!node.isMovable())
                    {
                        ++last;
                        // This is a stable partition: when the node is already in its slot, no
                        // swap is needed.
                        if(last < index)
                        {
                            LayeredNode other = (LayeredNode)nodes.get(last);
                            nodes.set(last, node);
                            nodes.set(index, other);
                        }
                    }
                }
            }
        }

        // The solver order for active layers is applied before the attached nodes are moved, so
        // the end slots below are set on top of it.
        this.spreadLayerPositions();
        this.lockedNodes = new HashSet();

        for(int layer = 0; layer < layerCount; ++layer)
        {
            ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);
            // An index of -1 means the layer has no such node.
            int leftIndex = -1;
            int rightIndex = -1;

            for(int index = 0; index < nodes.size(); ++index)
            {
                LayeredNode node = (LayeredNode)nodes.get(index);
                if(node.isLeftAttached())
                {
                    leftIndex = index;
                }

                if(node.isRightAttached())
                {
                    rightIndex = index;
                }
            }

            // Only the last left-attached and the last right-attached node found are moved. The
            // left node is moved first, so a right index before it moves up by one.
            if(leftIndex > -1)
            {
                // Example: [R, x, L] gives leftIndex 2 and rightIndex 0. After L moves to the
                // front the list is [L, R, x], rightIndex becomes 1, and R then moves to the end:
                // [L, x, R].
                LayeredNode node = (LayeredNode)nodes.get(leftIndex);
                nodes.remove(leftIndex);
                nodes.add(0, node);

                if(rightIndex > -1 && rightIndex < leftIndex)
                {
                    ++rightIndex;
                }
            }

            if(rightIndex > -1)
            {
                LayeredNode node = (LayeredNode)nodes.get(rightIndex);
                nodes.remove(rightIndex);
                nodes.add(node);
            }

            // Coordinates restart at 0 in every layer, so all layers begin at the same place
            // before solving.
            double coordinate = 0.0D;
            Iterator nodeIter = nodes.iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                node.setCoordinate(coordinate++);
                // lockedNodes are the movable nodes. iterateRefinement moves only these.
                if(node.isMovable())
                {
                    this.lockedNodes.add(node);
                }
            }
        }

        // Modes 3 and 4 keep the slot order, and the active-layer solver adjusts the coordinates
        // 0, 1, 2, ... from there.
        if(constrainedOnly)
        {
            this.solveConstrainedPositions(1.0D);
        }
        else if(this.strategy == 5)
        {
            // Example: layer [L, a, b, R] gets coordinates -1, 0, 0, 1. Sorting keeps L first and
            // R last, and leaves a and b tied at 0.
            this.solveConstrainedPositions(1.0D);

            for(int layer = 0; layer < layerCount; ++layer)
            {
                ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

                for(int index = 0; index < nodes.size(); ++index)
                {
                    LayeredNode node = (LayeredNode)nodes.get(index);
                    if(node.isLeftAttached())
                    {
                        node.setCoordinate(-1.0D);
                    }
                    else if(node.isRightAttached())
                    {
                        node.setCoordinate(1.0D);
                    }
                    else
                    {
                        node.setCoordinate(0.0D);
                    }
                }

                this.sortLayer(layer);
            }
        }
        else
        {
            // All other modes seed coordinates from a component layout of the graph.
            this.computeInitialRanks();
        }

        // Every path then solves all nodes with edge couplings and relaxes locked nodes.
        // iterateRefinement calls compactLayers, so active-layer constraints are solved again in
        // each of its rounds.
        this.solveFinalPositions();
        this.iterateRefinement();
    }

    /**
     * Computes starting positions by laying out components as a graph. Constraints are added for
     * the moment, and the saved constraint lists, solver and active layers are put back at the
     * end. Chains built from cluster members are also added to the saved lists, so those chains
     * remain. Cluster members that were not movable are made movable here and recorded in
     * movedNodes. fixRankViolations resets them later.
     */
    private void computeInitialRanks() throws CloneNotSupportedException
    {
        List savedConstraints = this.constraints;
        LayerOrdering savedSolver = this.constraintSolver;
        List savedActiveLayers = this.activeLayers;
        // Starts as the active layers and gains every layer that receives a temporary constraint
        // below. The values are Integer, so duplicates collapse.
        Set layers = new HashSet(this.activeLayers);
        Iterator groupIter = this.clusterConstraints.iterator();

        while(groupIter.hasNext())
        {
            NodeGroup group = (NodeGroup)groupIter.next();
            List groupNodes = group.getNodes();
            Map nodesByLayer = new HashMap();
            Iterator nodeIter = groupNodes.iterator();

            while(nodeIter.hasNext())
            {
                // Only members that were not movable are collected per layer and chained. Movable
                // members are left to the component layout.
                LayeredNode node = (LayeredNode)nodeIter.next();
                if(!node.isMovable())
                {
                    Integer layer = new Integer(node.getLayer());
                    List layerNodes = (List)nodesByLayer.get(layer);
                    if(layerNodes == null)
                    {
                        layerNodes = new ArrayList();
                        nodesByLayer.put(layer, layerNodes);
                    }

                    layerNodes.add(node);
                    node.setMovable(true);
                    this.movedNodes.add(node);
                }
            }

            Iterator layerIter = nodesByLayer.keySet().iterator();

            while(layerIter.hasNext())
            {
                Object layer = layerIter.next();
                List layerNodes = (List)nodesByLayer.get(layer);
                // A same-layer chain keeps the current left-to-right order of the group members in
                // that layer.
                if(layerNodes.size() > 1)
                {
                    ListSorter.sort(layerNodes, this.positionComparator);
                    WeightedNodeGroup chain = new WeightedNodeGroup();
                    chain.setNodes(layerNodes);
                    chain.setWeight(1.0D);
                    this.constraints.add(chain);
                    this.constraintSolver.addObjectChecked(chain, true);
                    savedConstraints.add(chain);
                    savedSolver.addObjectChecked(chain, true);
                    layers.add(layer);
                }
            }
        }

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);
            // Non-movable nodes of each layer are chained in their current order, so the component
            // layout can't reorder them.
            WeightedNodeGroup fixedChain = new WeightedNodeGroup();

            for(int index = 0; index < nodes.size(); ++index)
            {
                LayeredNode node = (LayeredNode)nodes.get(index);
                if(!node.isMovable())
                {
                    fixedChain.addNode(node);
                }
            }

            if(fixedChain.getNodes().size() > 1)
            {
                fixedChain.setWeight(1.0D);
                this.constraints.add(fixedChain);
                this.constraintSolver.addObjectChecked(fixedChain, true);
                layers.add(new Integer(layer));
            }

            // When several nodes are left-attached or right-attached, the last one in slot order
            // is the one used.
            LayeredNode leftNode = null;
            LayeredNode rightNode = null;

            for(int index = 0; index < nodes.size(); ++index)
            {
                LayeredNode node = (LayeredNode)nodes.get(index);
                if(node.isLeftAttached())
                {
                    leftNode = node;
                }

                if(node.isRightAttached())
                {
                    rightNode = node;
                }
            }

            // Middle nodes are attached to neither side. The offset-1 alignments below put the
            // left node before them and the right node after them.
            if(leftNode != null || rightNode != null)
            {
                List middleNodes = new LinkedList();

                for(int index = 0; index < nodes.size(); ++index)
                {
                    LayeredNode node = (LayeredNode)nodes.get(index);
                    if(!node.isLeftAttached() && !node.isRightAttached())
                    {
                        middleNodes.add(node);
                    }
                }

                // A layer that holds only a left and a right attached node keeps the left one at
                // least one unit before the right one.
                if(middleNodes.size() == 0 && leftNode != null && rightNode != null)
                {
                    NodeAlignmentGroup alignment = new NodeAlignmentGroup();
                    alignment.addTopNode(leftNode);
                    alignment.addBottomNode(rightNode);
                    alignment.setOffset(1.0D);
                    this.constraints.add(alignment);
                    this.constraintSolver.addObjectChecked(alignment, true);
                    layers.add(new Integer(layer));
                }
                else if(middleNodes.size() > 0)
                {
                    if(leftNode != null)
                    {
                        NodeAlignmentGroup alignment = new NodeAlignmentGroup();
                        alignment.addTopNode(leftNode);
                        alignment.setBottomNodes(middleNodes);
                        alignment.setOffset(1.0D);
                        this.constraints.add(alignment);
                        this.constraintSolver.addObjectChecked(alignment, true);
                        layers.add(new Integer(layer));
                    }

                    if(rightNode != null)
                    {
                        NodeAlignmentGroup alignment = new NodeAlignmentGroup();
                        alignment.setTopNodes(middleNodes);
                        alignment.addBottomNode(rightNode);
                        alignment.setOffset(1.0D);
                        this.constraints.add(alignment);
                        this.constraintSolver.addObjectChecked(alignment, true);
                        layers.add(new Integer(layer));
                    }
                }
            }
        }

        // The layers that got new constraints become active, so the solver passes consider them.
        this.activeLayers = new LinkedList(layers);
        // The next three calls form one path. layoutAllComponents makes a proxy drawing node per
        // unit and sets it as each layered node's user object, layoutComponents gives the proxies
        // an x, and applyComponentPositions copies that x into the coordinates.
        ArrayList components = new ArrayList();
        this.collectComponents(components);
        // The proxy graph has its own manager, with event firing, geometry change notices and
        // bounds updating turned off while proxies are built and moved.
        TSDGraphManager manager = new TSDGraphManager();
        TSDGraph anchorGraph = manager.getAnchorGraph();
        anchorGraph.setGeometryChangeNotified(false);
        manager.getEventManager().setFireEvents(false);
        manager.setBoundsUpdatingEnabled(false);
        this.layoutAllComponents(anchorGraph, components);
        this.layoutComponents(anchorGraph);
        this.applyComponentPositions();
        this.constraints = savedConstraints;
        this.constraintSolver = savedSolver;
        this.activeLayers = savedActiveLayers;
    }

    /**
     * Splits the layered graph into units for the component layout. The units are isolated nodes,
     * every node of a component where one block holds more than half its nodes, articulation
     * points as single fixed nodes, and the blocks of the other components. An isolated node that
     * is also block-dominated is added twice.
     */
    private void collectComponents(ArrayList components)
    {
        // Nodes are numbered in iteration order, and edges are stored as two index arrays, the
        // form the component counters take.
        int[] sourceIndices = new int[this.orderedGraph.numberOfEdges()];
        int[] targetIndices = new int[this.orderedGraph.numberOfEdges()];
        boolean[] separatorFlags = new boolean[this.orderedGraph.numberOfNodes()];
        boolean[] hasEdges = new boolean[this.orderedGraph.numberOfNodes()];
        Map indexByNode = new HashMap();
        int nodeIndex = 0;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            indexByNode.put(node, new Integer(nodeIndex++));
        }

        int edgeIndex = 0;
        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            LayeredNode source = (LayeredNode)edge.getSourceNode();
            LayeredNode target = (LayeredNode)edge.getTargetNode();
            int sourceIndex = ((Integer)indexByNode.get(source)).intValue();
            int targetIndex = ((Integer)indexByNode.get(target)).intValue();
            sourceIndices[edgeIndex] = sourceIndex;
            targetIndices[edgeIndex++] = targetIndex;
            // A self-loop does not mark its node as having edges.
            if(sourceIndex != targetIndex)
            {
                hasEdges[sourceIndex] = true;
                hasEdges[targetIndex] = true;
            }
        }

        int[] componentOf = new int[this.orderedGraph.numberOfNodes()];
        int[] blockOf = new int[this.orderedGraph.numberOfEdges()];
        new ConnectedComponents();
        // componentOf receives a component number for each node index.
        int componentCount = ConnectedComponents.countComponents(this.orderedGraph.numberOfNodes(), this.orderedGraph.numberOfEdges(), sourceIndices, targetIndices, componentOf);
        // separatorFlags marks articulation nodes, and blockOf gives each edge's block. Edges with
        // a negative block are skipped in the loops below.
        int blockCount = new BiconnectedComponents().computeBiconnected(this.orderedGraph.numberOfNodes(), this.orderedGraph.numberOfEdges(), sourceIndices, targetIndices, separatorFlags, blockOf);
        Map componentByNode = new HashMap();
        int componentIndex = 0;
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            componentByNode.put(node, new Integer(componentOf[componentIndex++]));
        }

        int[] blockComponent = new int[blockCount];
        HashSet[] blockNodes = new HashSet[blockCount];

        for(int block = 0; block < blockCount; ++block)
        {
            blockNodes[block] = new HashSet();
        }

        int blockEdgeIndex = 0;
        edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            int block = blockOf[blockEdgeIndex++];
            if(block > -1)
            {
                // A block's component is read from the source of any of its edges, since all edges
                // of a block lie in one connected component.
                blockComponent[block] = ((Integer)componentByNode.get(edge.getSourceNode())).intValue();
                blockNodes[block].add(edge.getSourceNode());
                blockNodes[block].add(edge.getTargetNode());
            }
        }

        int[] componentSize = new int[componentCount];
        int[] largestBlock = new int[componentCount];

        for(int component = 0; component < componentCount; ++component)
        {
            componentSize[component] = 0;
            largestBlock[component] = 0;
        }

        // Counts the nodes of each component, for the more-than-half test below.
        for(int index = 0; index < this.orderedGraph.numberOfNodes(); ++index)
        {
            ++componentSize[componentOf[index]];
        }

        for(int block = 0; block < blockCount; ++block)
        {
            int component = blockComponent[block];
            largestBlock[component] = Math.max(largestBlock[component], blockNodes[block].size());
        }

        // nodes of components that are mostly one block
        Set blockDominated = new HashSet();
        int dominatedIndex = 0;
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            int component = componentOf[dominatedIndex++];
            // Integer division: for a 7-node component, the largest block must hold at least 4
            // nodes.
            if(largestBlock[component] > componentSize[component] / 2)
            {
                blockDominated.add(node);
            }
        }

        int flagIndex = 0;
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            // A node with no edge to another node becomes a unit of its own.
            if(!hasEdges[flagIndex])
            {
                List single = new LinkedList();
                single.add(node);
                components.add(single);
            }

            if(blockDominated.contains(node))
            {
                List single = new LinkedList();
                single.add(node);
                components.add(single);
            }

            if(!blockDominated.contains(node) && separatorFlags[flagIndex])
            {
                List single = new LinkedList();
                single.add(node);
                components.add(single);
                // Articulation nodes become fixed separators between the blocks they join, and
                // they are taken out of the nodes that refinement moves.
                node.setFixed(true);
                this.lockedNodes.remove(node);
            }

            ++flagIndex;
        }

        // blockNodes is cleared and reused as a duplicate filter while the block lists are rebuilt
        // without block-dominated nodes.
        LinkedList[] blockLists = new LinkedList[blockCount];

        for(int block = 0; block < blockCount; ++block)
        {
            blockNodes[block].clear();
            blockLists[block] = new LinkedList();
        }

        int listEdgeIndex = 0;
        edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            int block = blockOf[listEdgeIndex++];
            if(block > -1)
            {
                LayeredNode source = (LayeredNode)edge.getSourceNode();
                // blockNodes is reused here to drop duplicates, so each block lists each of its
                // nodes once, in order of first edge appearance.
                if(!blockDominated.contains(source) && blockNodes[block].add(source))
                {
                    blockLists[block].add(source);
                }

                LayeredNode target = (LayeredNode)edge.getTargetNode();
                if(!blockDominated.contains(target) && blockNodes[block].add(target))
                {
                    blockLists[block].add(target);
                }
            }
        }

        // A block whose nodes were all block-dominated ends up empty and is not added.
        for(int block = 0; block < blockCount; ++block)
        {
            if(!blockNodes[block].isEmpty())
            {
                components.add(blockLists[block]);
            }
        }

    }

    /**
     * Creates one proxy node per unit. Its vertical bounds span the layers of the unit. A 2-node
     * unit of two fixed separators gets no proxy, and becomes an edge between the separators'
     * proxies instead. Fixed nodes in larger units keep their own proxy and are joined to the
     * unit's proxy.
     */
    private void layoutAllComponents(TSDGraph graph, ArrayList components)
    {
        // Indexed like components. An entry stays null for a unit that becomes an edge instead of
        // a proxy.
        TSDNode[] componentNodes = new TSDNode[components.size()];

        for(int index = 0; index < components.size(); ++index)
        {
            List component = (List)components.get(index);
            // A two-node unit of fixed nodes is a block with exactly two nodes, both of them
            // articulation nodes.
            if(component.size() != 2 || !((LayeredNode)component.get(0)).isFixed() || !((LayeredNode)component.get(1)).isFixed())
            {
                componentNodes[index] = (TSDNode)graph.addNode();
                double minLayer = Double.MAX_VALUE;
                double maxLayer = -Double.MAX_VALUE;
                Iterator nodeIter = component.iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    // A fixed separator inside a multi-node block already has its own single-node
                    // proxy, so it must not be redirected.
                    if(node.isFixed() && component.size() != 1)
                    {
                        continue;
                    }

                    // The layered node's user object becomes the proxy. When a node lies in more
                    // than one unit, the last unit processed wins.
                    node.setUserObject(componentNodes[index]);
                    minLayer = Math.min(minLayer, node.getLayer());
                    maxLayer = Math.max(maxLayer, node.getLayer());
                }

                // Example: a unit spanning layers 2 to 5 gets bottom 2 and top 5 with zero width,
                // so its height records which layers it covers.
                componentNodes[index].setLocalBoundsInternal(0.0D, minLayer, 0.0D, maxLayer);
            }
        }

        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            TSDNode source = (TSDNode)edge.getSourceNode().getUserObject();
            TSDNode target = (TSDNode)edge.getTargetNode().getUserObject();
            // Edges touching a fixed node are left out here and are joined through the separator
            // edges added below. Edges inside one proxy are dropped.
            if(source != target && !((LayeredNode)edge.getSourceNode()).isFixed() && !((LayeredNode)edge.getTargetNode()).isFixed())
            {
                graph.addEdge(source, target);
            }
        }

        // Each fixed pair becomes one edge between the two separators' proxies, and each fixed
        // member of a larger unit is tied to that unit's proxy.
        for(int index = 0; index < components.size(); ++index)
        {
            List component = (List)components.get(index);
            if(component.size() == 2 && ((LayeredNode)component.get(0)).isFixed() && ((LayeredNode)component.get(1)).isFixed())
            {
                graph.addEdge((TSDNode)((LayeredNode)component.get(0)).getUserObject(), (TSDNode)((LayeredNode)component.get(1)).getUserObject());
            }
            else if(component.size() > 1)
            {
                Iterator nodeIter = component.iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    if(node.isFixed())
                    {
                        graph.addEdge((TSDNode)node.getUserObject(), componentNodes[index]);
                    }
                }
            }
        }

    }

    /**
     * Aligns each connected part of the proxy graph on its own, then lays out whole parts side by
     * side. The horizontal order of parts comes from layering a graph whose edges encode the
     * alignment and chain constraints.
     */
    private void layoutComponents(TSDGraph graph) throws CloneNotSupportedException
    {
        // Connected parts of the proxy graph, each a list of proxy nodes.
        ArrayList components = new ArrayList(this.groupNodesByComponent((TSGraph)graph));
        ArrayList componentEdges = new ArrayList();
        Map componentIndex = new HashMap();

        for(int index = 0; index < components.size(); ++index)
        {
            Iterator nodeIter = ((List)components.get(index)).iterator();

            while(nodeIter.hasNext())
            {
                TSNode node = (TSNode)nodeIter.next();
                componentIndex.put(node, new Integer(index));
            }

            componentEdges.add(new LinkedList());
        }

        Iterator edgeIter = graph.edges().iterator();

        // Each edge is filed under its source's part, since both ends of an edge lie in the same
        // connected part.
        while(edgeIter.hasNext())
        {
            TSEdge edge = (TSEdge)edgeIter.next();
            ((List)componentEdges.get(((Integer)componentIndex.get(edge.getSourceNode())).intValue())).add(edge);
        }

        for(int index = 0; index < components.size(); ++index)
        {
            TSDGraphManager manager = new TSDGraphManager();
            TSDGraph anchorGraph = manager.getAnchorGraph();
            anchorGraph.setGeometryChangeNotified(false);
            manager.getEventManager().setFireEvents(false);
            manager.setBoundsUpdatingEnabled(false);
            List componentNodes = (List)components.get(index);
            List edgesOfComponent = (List)componentEdges.get(index);
            Iterator nodeIter = componentNodes.iterator();

            while(nodeIter.hasNext())
            {
                TSDNode node = (TSDNode)nodeIter.next();
                // Each part is copied into its own graph with zero width and the proxy's vertical
                // extent. The copy and the proxy point at each other through user objects.
                TSDNode copy = (TSDNode)anchorGraph.addNode();
                node.setUserObject(copy);
                copy.setUserObject(node);
                copy.setLocalBoundsInternal(0.0D, node.getLocalBottom(), 0.0D, node.getLocalTop());
            }

            Iterator componentEdgeIter = edgesOfComponent.iterator();

            while(componentEdgeIter.hasNext())
            {
                TSEdge edge = (TSDEdge)componentEdgeIter.next();
                TSGraphObject source = (TSDNode)edge.getSourceNode();
                TSGraphObject target = (TSDNode)edge.getTargetNode();
                anchorGraph.addEdge((TSDNode)source.getUserObject(), (TSDNode)target.getUserObject());
            }

            // HierarchicalCenterAligner runs on the copy, with the layered graph and the current
            // constraints as node order.
            Algorithm aligner = new HierarchicalCenterAligner();
            OrderingContext2 alignerInput = new OrderingContext2();
            alignerInput.setGraph(anchorGraph);
            alignerInput.setLayeredGraph(this.orderedGraph);
            alignerInput.setNodeOrder(this.constraints);
            aligner.setInput(alignerInput);
            aligner.execute();
            nodeIter = componentNodes.iterator();

            while(nodeIter.hasNext())
            {
                TSDNode node = (TSDNode)nodeIter.next();
                TSDNode copy = (TSDNode)node.getUserObject();
                // Only the center x comes back from the copy, and the proxy's user object is
                // cleared afterwards.
                node.setUserObject(null);
                node.setLocalCenterX(copy.getLocalCenterX());
            }
        }

        TSDGraphManager manager = new TSDGraphManager();
        TSDGraph anchorGraph = manager.getAnchorGraph();
        anchorGraph.setGeometryChangeNotified(false);
        manager.getEventManager().setFireEvents(false);
        manager.setBoundsUpdatingEnabled(false);
        // The array needs room for one alignment node per constraint. It is sized by all current
        // constraints, and trimmed to the nodes actually added before sorting.
        TSDNode[] nodes = new TSDNode[components.size() + this.constraints.size()];

        // One layering node per part, carrying the part's node list as its user object.
        for(int index = 0; index < components.size(); ++index)
        {
            nodes[index] = (TSDNode)anchorGraph.addNode();
            nodes[index].setUserObject(components.get(index));
        }

        int size = components.size();
        Iterator constraintIter = this.constraints.iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            if(constraint instanceof NodeAlignmentGroup)
            {
                NodeAlignmentGroup alignment = (NodeAlignmentGroup)constraint;
                List topNodes = alignment.getTopNodes();
                List bottomNodes = alignment.getBottomNodes();
                if(topNodes.size() > 0 && bottomNodes.size() > 0)
                {
                    // An alignment becomes an extra node, with edges from each top member's part
                    // into it and from it to each bottom member's part. A member's user object is
                    // its proxy, and componentIndex gives that proxy's part.
                    TSDNode alignmentNode = (TSDNode)anchorGraph.addNode();
                    nodes[size++] = alignmentNode;
                    Iterator nodeIter = topNodes.iterator();

                    while(nodeIter.hasNext())
                    {
                        LayeredNode node = (LayeredNode)nodeIter.next();
                        anchorGraph.addEdge(nodes[((Integer)componentIndex.get(node.getUserObject())).intValue()], alignmentNode);
                    }

                    nodeIter = bottomNodes.iterator();

                    while(nodeIter.hasNext())
                    {
                        LayeredNode node = (LayeredNode)nodeIter.next();
                        anchorGraph.addEdge(alignmentNode, nodes[((Integer)componentIndex.get(node.getUserObject())).intValue()]);
                    }
                }
            }

            if(constraint instanceof WeightedNodeGroup)
            {
                List chainNodes = ((WeightedNodeGroup)constraint).getNodes();
                if(chainNodes.size() > 1)
                {
                    // Chain members link their parts in chain order. Two consecutive members in
                    // one part give an edge from that part node to itself.
                    TSGraphObject previous = (LayeredNode)chainNodes.get(0);
                    Iterator nodeIter = chainNodes.listIterator(1);

                    while(nodeIter.hasNext())
                    {
                        TSGraphObject next = (LayeredNode)nodeIter.next();
                        int previousIndex = ((Integer)componentIndex.get(previous.getUserObject())).intValue();
                        int nextIndex = ((Integer)componentIndex.get(next.getUserObject())).intValue();
                        anchorGraph.addEdge(nodes[previousIndex], nodes[nextIndex]);
                        previous = next;
                    }
                }
            }
        }

        // Only the first size slots were filled, so the array is cut to them before sorting.
        TSDNode[] usedNodes = new TSDNode[size];
        System.arraycopy(nodes, 0, usedNodes, 0, size);
        nodes = usedNodes;
        Algorithm layering = new ConstrainedLayering();
        LayerPosition layeringInput = new LayerPosition();
        layeringInput.setGraph(anchorGraph);
        // The layering gets an empty node-order list and the config's spacing.
        layeringInput.setNodeOrder(new LinkedList());
        layeringInput.setSpacing(this.layeredGraph.getSpacing());
        layering.setInput(layeringInput);
        layering.execute();
        this.layoutResult = (NodeLayerAssignment)layering.getOutput();
        // Parts are placed in the order of the layer they were assigned. Alignment nodes carry no
        // user object, so they are skipped when placing.
        ListSorter.sort(nodes, this.nodeKeyComparator);
        double offset = 0.0D;

        // anchorGraph holds exactly the size nodes placed in the array, so this bound matches the
        // trimmed array.
        for(int index = 0; index < anchorGraph.numberOfNodes(); ++index)
        {
            if(nodes[index].getUserObject() != null)
            {
                List componentNodes = (List)nodes[index].getUserObject();
                double minX = Double.MAX_VALUE;
                double maxX = -Double.MAX_VALUE;
                Iterator nodeIter = componentNodes.iterator();

                while(nodeIter.hasNext())
                {
                    TSDNode node = (TSDNode)nodeIter.next();
                    minX = Math.min(minX, node.getLocalCenterX());
                    maxX = Math.max(maxX, node.getLocalCenterX());
                }

                nodeIter = componentNodes.iterator();

                while(nodeIter.hasNext())
                {
                    TSDNode node = (TSDNode)nodeIter.next();
                    // Example: a part with centers 5 and 9 at offset 0 becomes 0 and 4 and moves
                    // the offset to 5. A next part with centers -2 and 1 becomes 5 and 8 and moves
                    // the offset to 9.
                    node.setLocalCenterX(offset + node.getLocalCenterX() - minX);
                }

                // Each part is shifted so its leftmost node sits at the running offset. A gap of 1
                // unit is left before the next part.
                offset += 1.0D + maxX - minX;
            }
        }

    }

    private ArrayList groupNodesByComponent(TSGraph graph)
    {
        // Returns one list per connected component of the graph, indexed by the component number
        // the counter assigns, each holding its nodes in the graph's iteration order. Nodes are
        // numbered first so that edges can be passed as index arrays.
        int[] sourceIndices = new int[graph.numberOfEdges()];
        int[] targetIndices = new int[graph.numberOfEdges()];
        int[] componentOf = new int[graph.numberOfNodes()];
        HashMap indexByNode = new HashMap();
        int nodeIndex = 0;
        Iterator nodeIter = graph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            TSNode node = (TSNode)nodeIter.next();
            indexByNode.put(node, new Integer(nodeIndex++));
        }

        int edgeIndex = 0;
        Iterator edgeIter = graph.edges().iterator();

        while(edgeIter.hasNext())
        {
            TSEdge edge = (TSEdge)edgeIter.next();
            TSNode source = edge.getSourceNode();
            TSNode target = edge.getTargetNode();
            sourceIndices[edgeIndex] = ((Integer)indexByNode.get(source)).intValue();
            targetIndices[edgeIndex++] = ((Integer)indexByNode.get(target)).intValue();
        }

        new ConnectedComponents();
        int componentCount = ConnectedComponents.countComponents(graph.numberOfNodes(), graph.numberOfEdges(), sourceIndices, targetIndices, componentOf);
        ArrayList components = new ArrayList(componentCount);

        for(int component = 0; component < componentCount; ++component)
        {
            components.add(new LinkedList());
        }

        int position = 0;
        nodeIter = graph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            TSNode node = (TSNode)nodeIter.next();
            ((List)components.get(componentOf[position++])).add(node);
        }

        return components;
    }

    /**
     * Copies the proxy x back into each layered node, then reorders each layer to match.
     */
    private void applyComponentPositions()
    {
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            // Each layered node is read through the proxy that layoutAllComponents set as its user
            // object, and the proxy's center x becomes its coordinate. Sorting each layer then
            // makes slot order follow these x values before the solver order is applied.
            node.setCoordinate(((TSDNode)node.getUserObject()).getLocalCenterX());
        }

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            this.sortLayer(layer);
        }

        this.spreadLayerPositions();
    }

    /**
     * Pulls locked nodes toward their neighbors. The number of rounds grows very slowly: for 1000
     * locked nodes it is 1+ln(1+ln 1001), about 3. The side with fewer nodes lacking neighbors is
     * relaxed first.
     */
    private void iterateRefinement() throws CloneNotSupportedException
    {
        int layerCount = this.orderedGraph.getLayerCount();
        int lockedCount = 0;
        int noUpperCount = 0;
        int noLowerCount = 0;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(this.lockedNodes.contains(node))
            {
                ++lockedCount;
            }

            // Nodes with no upper neighbors and nodes with no lower neighbors are counted to
            // choose which side is relaxed first.
            if(node.countNeighbors(-2) == 0)
            {
                ++noUpperCount;
            }

            if(node.countNeighbors(2) == 0)
            {
                ++noLowerCount;
            }
        }

        double rounds = 1.0D + Math.log(1.0D + Math.log(1 + lockedCount));

        // round is compared with a fractional bound, so the loop runs the bound rounded up: 3.07
        // for 1000 locked nodes gives 4 rounds, and 0 locked nodes give 1 round.
        for(int round = 0; round < rounds; ++round)
        {
            // When fewer nodes lack upper neighbors, the upper side is relaxed before the
            // lower-side pass, and otherwise after it. The upper side is visited top-down and the
            // lower side bottom-up.
            if(noUpperCount <= noLowerCount)
            {
                for(int layer = 0; layer < layerCount; ++layer)
                {
                    this.relaxLayerPositions(layer, -2);
                }
            }

            for(int layer = layerCount - 1; layer > -1; --layer)
            {
                this.relaxLayerPositions(layer, 2);
            }

            if(noUpperCount > noLowerCount)
            {
                for(int layer = 0; layer < layerCount; ++layer)
                {
                    this.relaxLayerPositions(layer, -2);
                }
            }

            // Each round ends with compactLayers, which solves the active-layer constraints again
            // and runs both-sided transpositions.
            this.compactLayers();
        }

    }

    /**
     * Moves each locked node to the mean of its neighbors in the given direction. A chain node
     * also counts its own position, which damps the move. The layer is then reordered, transposed,
     * constrained and made monotone.
     */
    private void relaxLayerPositions(int layer, int direction)
    {
        HashMap changed = new HashMap();
        Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            double sum = 0.0D;
            double count = 0.0D;
            // Example: a chain node at 4 with one neighbor at 8 moves to (4+8)/2 = 6, and a
            // non-chain node with neighbors at 2 and 6 moves to 4. A locked non-chain node with no
            // neighbors keeps its coordinate but is still marked changed.
            if(this.lockedNodes.contains(node))
            {
                changed.put(node, node);
                if(this.isChainNode(node))
                {
                    sum = node.getCoordinate();
                    count = 1.0D;
                }

                Iterator neighborIter = node.getNeighbors(direction).iterator();

                while(neighborIter.hasNext())
                {
                    LayeredNode neighbor = (LayeredNode)neighborIter.next();
                    sum += neighbor.getCoordinate();
                    count += 1.0D;
                }
            }

            if(count > 0.0D)
            {
                node.setCoordinate(sum / count);
            }
        }

        // The order matters. Changed nodes are put back into their slots first, transpositions
        // work on that order, the active-layer solver adjusts it, and smoothing last makes
        // coordinates nondecreasing along the slots.
        this.reorderLayerByPositions(layer, changed);
        this.sweepLayerDirection(layer, direction);
        this.layoutLayerIfActive(layer);
        this.smoothLayer(layer, 1.0D);
    }

    /**
     * The main barycentric loop. It runs three weighted sweeps per round and keeps the positions
     * with the smallest group spread, with fewer crossings used to break ties. It stops after 3
     * rounds with more crossings, or 3 nearly unchanged rounds, or after movable/movableLayers
     * rounds.
     */
    private void runBarycentricSweeps() throws CloneNotSupportedException
    {
        this.isotonicSolver = new ConstraintPositionSolver();
        int nodeCount = this.orderedGraph.numberOfNodes();
        int layerCount = this.orderedGraph.getLayerCount();
        int movableCount = 0;
        int borderCount = 0;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(node.isMovable())
            {
                ++movableCount;
            }

            // borderCount counts nodes that lack neighbors on at least one side. nodeCount /
            // borderCount below sets how steeply the sweep weights fall.
            if(node.countNeighbors(-2) != 0 && node.countNeighbors(2) != 0)
            {
                continue;
            }

            ++borderCount;
        }

        // With nothing movable the sweeps are skipped, and coordinates stay as they are.
        if(movableCount != 0)
        {
            int movableLayers = 0;

            for(int layer = 0; layer < layerCount; ++layer)
            {
                boolean found = false;
                Iterator layerIter = this.orderedGraph.getLayer(layer).iterator();

                while(layerIter.hasNext() && !found)
                {
                    if(((LayeredNode)layerIter.next()).isMovable())
                    {
                        found = true;
                    }
                }

                if(found)
                {
                    ++movableLayers;
                }
            }

            double baseWeight = 1.0D;
            // Integer division. If every node has both upper and lower neighbors, borderCount is 0
            // and this throws ArithmeticException.
            double exponent = nodeCount / borderCount;
            int edgeCount = this.orderedGraph.numberOfEdges();
            // Scratch arrays for countCrossingsAll, sized by the edge count.
            double[] upperCoordinates = new double[edgeCount];
            double[] lowerCoordinates = new double[edgeCount];
            int[] crossings = new int[edgeCount];
            int bestCrossings = Integer.MAX_VALUE;
            double bestSpread = Double.POSITIVE_INFINITY;
            HashMap bestPositions = new HashMap();
            int lastCrossings = 0;
            int worseCount = 0;
            HashMap lastPositions = new HashMap();
            int stableCount = 0;
            // Example: 30 movable nodes over 6 layers that each hold a movable node allow at most
            // 5 rounds. movableLayers is at least 1 here, since some node is movable.
            int rounds = movableCount / movableLayers;
            int widestLayer = 0;
            int widestSize = 0;

            // Finds the widest layer by scanning from both ends toward the middle. On a tie, the
            // later candidate wins.
            for(int layer = 0; layer <= (layerCount - 1) / 2; ++layer)
            {
                // Example: layer sizes 2, 4, 1, 4, 3 end at layer 3, because the mirrored layer 3
                // ties with layer 1 and comes later.
                int size = this.orderedGraph.getLayer(layer).size();
                if(widestSize <= size)
                {
                    widestSize = size;
                    widestLayer = layer;
                }

                int mirroredSize = this.orderedGraph.getLayer(layerCount - 1 - layer).size();
                if(widestSize <= mirroredSize)
                {
                    widestSize = mirroredSize;
                    widestLayer = layerCount - 1 - layer;
                }
            }

            boolean done = false;

            for(int round = 0; round < rounds && !done; ++round)
            {
                // Group runs are packed again before each of the three sweeps.
                this.adjustGroupSpacing();

                for(int layer = 0; layer < layerCount; ++layer)
                {
                    // Weights shrink toward the far end of the sweep. Example: with 4 layers and
                    // exponent 2, the downward factors are 1, 0.5625, 0.25, 0.0625.
                    this.sweepLayer(layer, -1, Math.pow(1.0D - (double)layer / layerCount, exponent));
                }

                this.adjustGroupSpacing();

                for(int layer = layerCount - 1; layer > -1; --layer)
                {
                    // The upward weights mirror the downward ones: with 4 layers and exponent 2,
                    // layers 3, 2, 1 and 0 get 1, 0.5625, 0.25 and 0.0625.
                    this.sweepLayer(layer, 1, Math.pow((double)(layer + 1) / layerCount, exponent));
                }

                this.adjustGroupSpacing();

                // The third sweep runs downward from the widest layer only. Example: with 5
                // layers, widest layer 3 and exponent 1, layer 3 gets 1 and layer 4 gets 0.5.
                for(int layer = widestLayer; layer < layerCount; ++layer)
                {
                    this.sweepLayer(layer, -1, Math.pow((double)(layerCount - layer) / (layerCount - widestLayer), exponent));
                }

                this.compactLayers();
                // Shifting so that the smallest coordinate is 0 keeps saved positions comparable
                // between rounds.
                this.normalizePositions();
                int crossingCount = this.countCrossingsAll(upperCoordinates, lowerCoordinates, crossings);
                // Spread is the sum of squared distances of group members from their group mean,
                // over the groups present in groupSums. Example: members at 2, 4 and 9 have mean 5
                // and add 9+1+16 = 26.
                double spread = 0.0D;
                Iterator groupIter = this.groupSums.keySet().iterator();

                while(groupIter.hasNext())
                {
                    NodeGroup group = (NodeGroup)groupIter.next();
                    double memberSum = 0.0D;
                    Iterator groupNodeIter = group.getNodes().iterator();

                    while(groupNodeIter.hasNext())
                    {
                        memberSum += ((LayeredNode)groupNodeIter.next()).getCoordinate();
                    }

                    double mean = memberSum / group.getNodes().size();
                    groupNodeIter = group.getNodes().iterator();

                    while(groupNodeIter.hasNext())
                    {
                        LayeredNode groupNode = (LayeredNode)groupNodeIter.next();
                        double coordinate = groupNode.getCoordinate();
                        spread += (mean - coordinate) * (mean - coordinate);
                    }
                }

                // Lower spread wins. With equal spread the later round replaces the best unless it
                // has more crossings.
                if(spread < bestSpread || spread == bestSpread && crossingCount <= bestCrossings)
                {
                    bestSpread = spread;
                    bestCrossings = crossingCount;
                    this.saveNodePositions(bestPositions);
                }

                // A round with more crossings is not stored as the last state, so repeated worse
                // rounds are compared against the last good one.
                if(round > 0 && crossingCount > lastCrossings)
                {
                    ++worseCount;
                    if(worseCount == 3)
                    {
                        done = true;
                    }
                }
                else if(round > 0 && this.totalDisplacement(lastPositions) < 0.5D)
                {
                    ++stableCount;
                    if(stableCount == 3)
                    {
                        done = true;
                    }
                }
                else
                {
                    // Round 0 always reaches this branch, so lastPositions is filled before
                    // totalDisplacement first reads it.
                    lastCrossings = crossingCount;
                    this.saveNodePositions(lastPositions);
                }
            }

            // The best saved positions are restored, and every layer is sorted again by them.
            this.restoreNodePositions(bestPositions);
        }

        this.logStart("At the end of barycentric");
    }

    /**
     * Packs each run of consecutive nodes of the same group at unit spacing, centered on the span
     * of the run. Example: a run of 3 nodes from 2 to 10 becomes 5, 6, 7.
     */
    private void adjustGroupSpacing()
    {
        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            // A copy of the layer, so the scan reads a fixed slot order.
            ArrayList nodes = new ArrayList(this.orderedGraph.getLayer(layer));
            int start = 0;

            while(start < nodes.size())
            {
                while(start < nodes.size() && this.nodeGroups.get(nodes.get(start)) == null)
                {
                    ++start;
                }

                if(start < nodes.size())
                {
                    Object group = this.nodeGroups.get(nodes.get(start));
                    if(group != null)
                    {
                        int end;
                        // A run is a stretch of consecutive slots whose group is the same object.
                        for(end = start + 1; end < nodes.size() && this.nodeGroups.get(nodes.get(end)) == group; ++end)
                        {
                            ;
                        }

                        // pack the run of grouped nodes around its center
                        double first = ((LayeredNode)nodes.get(start)).getCoordinate();
                        // Another example: 3 nodes from 2 to 3 start at 2 + (3-2-2)/2 = 1.5, so
                        // they become 1.5, 2.5 and 3.5.
                        double coordinate = first + (((LayeredNode)nodes.get(end - 1)).getCoordinate() - first - (end - start - 1)) / 2.0D;

                        for(int index = start; index < end; ++index)
                        {
                            ((LayeredNode)nodes.get(index)).setCoordinate(coordinate);
                            coordinate += 1.0D;
                        }

                        start = end;
                    }
                }
            }
        }

    }

    private void normalizePositions()
    {
        // Shifts every coordinate by the smallest one, so the minimum becomes 0. Relative
        // positions and slot order do not change.
        double min = Double.MAX_VALUE;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        LayeredNode node;
        while(nodeIter.hasNext())
        {
            node = (LayeredNode)nodeIter.next();
            min = Math.min(min, node.getCoordinate());
        }

        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            node = (LayeredNode)nodeIter.next();
            node.setCoordinate(node.getCoordinate() - min);
        }

    }

    /**
     * Counts crossings between each layer and the one above it. The total is halved because the
     * counter reports each inversion once per edge involved.
     */
    private int countCrossingsAll(double[] upperCoordinates, double[] lowerCoordinates, int[] crossings)
    {
        int total = 0;
        BitCrossingCounter counter = new BitCrossingCounter();

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            int count = 0;
            Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                // Each edge to the layer above is recorded as the pair (this node's coordinate,
                // upper neighbor's coordinate). The counter writes the inversions for each pair
                // index into crossings.
                Iterator neighborIter = node.getNeighbors(-2).iterator();

                while(neighborIter.hasNext())
                {
                    LayeredNode neighbor = (LayeredNode)neighborIter.next();
                    upperCoordinates[count] = node.getCoordinate();
                    lowerCoordinates[count++] = neighbor.getCoordinate();
                }
            }

            counter.countInversions(count, upperCoordinates, lowerCoordinates, crossings);

            for(int index = 0; index < count; ++index)
            {
                total += crossings[index];
            }
        }

        return total / 2;
    }

    private double totalDisplacement(Map positions)
    {
        // Sum of absolute moves since the positions were saved. positions must hold an entry for
        // every node. Example: nodes moved by 0.2 and 0.25 give 0.45, which is under the 0.5 used
        // for a stable round.
        double total = 0.0D;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            total += Math.abs(node.getCoordinate() - ((Double)positions.get(node)).doubleValue());
        }

        return total;
    }

    private void saveNodePositions(Map positions)
    {
        // Stores each node's current coordinate as a Double and overwrites any older entry, so one
        // map can be reused across rounds.
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            positions.put(node, new Double(node.getCoordinate()));
        }

    }

    private void restoreNodePositions(Map positions)
    {
        // Coordinates are set first and the layers sorted after. spreadLayerPositions then applies
        // the active-layer order again and gives coordinates back in slot order.
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            node.setCoordinate(((Double)positions.get(node)).doubleValue());
        }

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            this.sortLayer(layer);
        }

        this.spreadLayerPositions();
    }

    /**
     * Moves each movable node toward a weighted mean of its neighbors in the given direction. A
     * node's own weight is (neighbors×factor)^1.5. Each neighbor's weight is its
     * opposite-direction degree cubed, times 8^(1-layer distance), so a neighbor two layers away
     * counts 1/8.
     */
    private void sweepLayer(int layer, int direction, double factor)
    {
        HashMap changed = new HashMap();
        double weightExponent = 1.5D;
        double neighborExponent = 3.0D;
        Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            // Example with factor 1: a node at 0 with two neighbors has own weight 2^1.5 ≈ 2.83.
            // Neighbors at 4 and 6 in the next layer, each with one neighbor back, weigh 1 each,
            // giving 10/4.83 ≈ 2.07. With factor 0.25 the own weight falls to about 0.35, and the
            // node moves to about 4.25.
            double weight = Math.pow(node.countNeighbors(direction) * factor, weightExponent);
            double weightedSum = node.getCoordinate() * weight;
            // A non-movable node adds no neighbor terms, and updateNodePosition leaves it in
            // place.
            if(node.isMovable())
            {
                Iterator neighborIter = node.getNeighbors(direction).iterator();

                while(neighborIter.hasNext())
                {
                    LayeredNode neighbor = (LayeredNode)neighborIter.next();
                    double neighborWeight = Math.pow(neighbor.countNeighbors(this.orderedGraph.reverseSide(direction)), neighborExponent) * Math.pow(8.0D, 1 - Math.abs(neighbor.getLayer() - layer));
                    weightedSum += neighbor.getCoordinate() * neighborWeight;
                    weight += neighborWeight;
                }
            }

            this.updateNodePosition(node, weightedSum, weight, changed);
        }

        // Changed nodes are put back into their slots first, and then smoothing, transposition and
        // the layer solver run on that order.
        this.reorderLayerByPositions(layer, changed);
        this.smoothLayer(layer, 1.0D);
        this.sweepLayerDirection(layer, direction);
        this.layoutLayerIfActive(layer);
    }

    /**
     * A node with a pinned flag moves only halfway to the target, which keeps constrained nodes
     * from jumping.
     */
    private void updateNodePosition(LayeredNode node, double weightedSum, double weight, Map changed)
    {
        // Example: a pinned node at 2 with target 6 moves to 4, and an unpinned one moves to 6. A
        // weight of 0 leaves the node unchanged and unmarked.
        double coordinate = node.getCoordinate();
        if(node.isMovable() && weight > 0.0D)
        {
            changed.put(node, node);
            double newCoordinate;
            if(((Boolean)this.pinnedFlags.get(node)).booleanValue())
            {
                newCoordinate = (coordinate + weightedSum / weight) / 2.0D;
            }
            else
            {
                newCoordinate = weightedSum / weight;
            }

            node.setCoordinate(newCoordinate);
        }

    }

    /**
     * Sorts only the changed nodes by coordinate and puts them back into the slots they held.
     * Unchanged nodes keep their positions.
     */
    private void reorderLayerByPositions(int layer, Map changed)
    {
        // Example: layer [A at 5, B at 2, C at 1] with A and C changed gives [C, B, A]. C and A
        // fill the first and third slots in coordinate order, and B stays in the middle.
        List nodes = this.orderedGraph.getLayer(layer);
        List changedNodes = new LinkedList();
        Iterator nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(changed.get(node) != null)
            {
                changedNodes.add(node);
            }
        }

        ListSorter.sort(changedNodes, this.positionComparator);
        ArrayList reordered = new ArrayList();
        Iterator changedIter = changedNodes.iterator();
        nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(changed.get(node) != null)
            {
                reordered.add(changedIter.next());
            }
            else
            {
                reordered.add(node);
            }
        }

        this.orderedGraph.setLayer(layer, reordered);
    }

    private void sortLayer(int layer)
    {
        // Sorts the whole layer by coordinate, unlike reorderLayerByPositions, which moves only
        // changed nodes.
        ListSorter.sort(this.orderedGraph.getLayer(layer), this.positionComparator);
    }

    private void runSweepPhase() throws CloneNotSupportedException
    {
        int layerCount = this.orderedGraph.getLayerCount();
        // A single round: a downward and an upward pass of one-sided transposition, layer solving
        // and smoothing, then compactLayers.
        int rounds = 1;

        for(int round = 0; round < rounds; ++round)
        {
            for(int layer = 0; layer < layerCount; ++layer)
            {
                this.sweepLayerDirection(layer, -1);
                this.layoutLayerIfActive(layer);
                this.smoothLayer(layer, 1.0D);
            }

            for(int layer = layerCount - 1; layer > -1; --layer)
            {
                this.sweepLayerDirection(layer, 1);
                this.layoutLayerIfActive(layer);
                this.smoothLayer(layer, 1.0D);
            }

            this.compactLayers();
        }

    }

    /**
     * Spreads positions, solves the constraints, then runs a two-way transposition pass that
     * counts crossings on both sides.
     */
    private void compactLayers() throws CloneNotSupportedException
    {
        int layerCount = this.orderedGraph.getLayerCount();
        this.spreadLayerPositions();
        // Solving the active layers here pulls constrained nodes back into place before the
        // transpositions run.
        this.solveConstrainedPositions(1.0D);

        for(int layer = 0; layer < layerCount; ++layer)
        {
            // Direction 3 counts crossings on both sides and breaks ties by level cost and median
            // distance. Layers are visited top-down, then bottom-up.
            this.sweepLayerDirection(layer, 3);
            this.layoutLayerIfActive(layer);
        }

        for(int layer = layerCount - 1; layer > -1; --layer)
        {
            this.sweepLayerDirection(layer, 3);
            this.layoutLayerIfActive(layer);
        }

        this.spreadLayerPositions();
    }

    /**
     * Non-movable status is given back first, so the constrained transposition honors the original
     * nodes. The repair is skipped when any edge spans more than one layer.
     */
    private void fixRankViolations()
    {
        Iterator movedIter = this.movedNodes.iterator();

        while(movedIter.hasNext())
        {
            LayeredNode node = (LayeredNode)movedIter.next();
            node.setMovable(false);
        }

        boolean hasLongEdge = false;
        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(!hasLongEdge && edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            int sourceLayer = ((LayeredNode)edge.getSourceNode()).getLayer();
            // Layer distance is measured as target minus source. Any edge that reaches two or more
            // layers down stops the repair pass.
            hasLongEdge = ((LayeredNode)edge.getTargetNode()).getLayer() - sourceLayer > 1;
        }

        if(!hasLongEdge)
        {
            int layer = 0;

            // After a pass that lowered crossings the loop steps back one layer, because a changed
            // layer can change the crossings of the layer above it. It moves on when a pass lowers
            // nothing.
            while(layer < this.orderedGraph.getLayerCount())
            {
                boolean reduced;
                if(this.hasClusters)
                {
                    reduced = this.transposeLayerWithGroups(layer, 3, true);
                }
                else
                {
                    reduced = this.transposeLayer(layer, 3, true);
                }

                if(reduced)
                {
                    // revisit the layer above after a change
                    if(layer > 0)
                    {
                        --layer;
                    }

                    continue;
                }

                ++layer;
            }
        }

    }

    /**
     * Adds up the coordinates and counts of group members over the layers the direction can see.
     * Example: for layer 4 with direction -1, layers 0 to 4 are summed. The maps are never cleared
     * here, so repeated calls keep adding to them.
     */
    private void accumulateGroupSums(int direction, int layer)
    {
        int layerCount = this.orderedGraph.getLayerCount();
        int from = 0;
        int to = 0;
        // Example for 7 layers and layer 4: direction 3 sums layers 0 to 6, 1 sums 4 to 6, 2 sums
        // 5 and 6, and -2 sums 0 to 3. Any other direction leaves from and to at 0 and adds
        // nothing.
        if(direction == 3)
        {
            from = 0;
            to = layerCount;
        }
        else if(direction == 1)
        {
            from = layer;
            to = layerCount;
        }
        else if(direction == 2)
        {
            from = layer + 1;
            to = layerCount;
        }
        else if(direction == -1)
        {
            from = 0;
            to = layer + 1;
        }
        else if(direction == -2)
        {
            from = 0;
            to = layer;
        }

        for(int current = from; current < to; ++current)
        {
            Iterator nodeIter = this.orderedGraph.getLayer(current).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                Object group = this.nodeGroups.get(node);
                if(group != null)
                {
                    // A group seen for the first time starts at sum 0 and count 0.
                    if(this.groupSums.get(group) == null)
                    {
                        this.groupSums.put(group, new Double(0.0D));
                        this.groupCounts.put(group, new Integer(0));
                    }

                    Double sum = (Double)this.groupSums.get(group);
                    this.groupSums.put(group, new Double(sum.doubleValue() + node.getCoordinate()));
                    Integer count = (Integer)this.groupCounts.get(group);
                    this.groupCounts.put(group, new Integer(count.intValue() + 1));
                }
            }
        }

    }

    private ArrayList collectSortedPoints(List nodes)
    {
        // Gathers the direction-0 edge points of every node in the block and sorts them by x for
        // countInversions.
        ArrayList points = new ArrayList();
        Iterator nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            points.addAll(node.getPositionedEdges(0));
        }

        ListSorter.sort(points, this.xComparator);
        return points;
    }

    private ArrayList collectSortedPointsAt(List nodes, int direction)
    {
        // With a single node its list is copied unsorted. The loop at the start of
        // transposeLayerWithGroups has already sorted each node's lists for the sides that the
        // direction reads.
        ArrayList points = new ArrayList();
        Iterator nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            points.addAll(node.getPositionedEdges(direction));
        }

        if(nodes.size() > 1)
        {
            ListSorter.sort(points, this.xComparator);
        }

        return points;
    }

    private void sweepLayerDirection(int layer, int direction)
    {
        // The group-aware version runs whenever any node group was kept, and it also adds to the
        // group sums.
        if(this.hasClusters)
        {
            this.transposeLayerWithGroups(layer, direction, false);
        }
        else
        {
            this.transposeLayer(layer, direction, false);
        }

    }

    /**
     * Swaps adjacent nodes while the swap lowers crossings. Ties are broken by level-constraint
     * cost, then by median distance. Direction ±1 or ±2 looks at one side only, and other values
     * look at both sides. Points are sorted first because countInversions needs sorted input.
     */
    private boolean transposeLayer(int layer, int direction, boolean constrained)
    {
        boolean reduced = false;
        ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

        for(int index = 0; index < nodes.size(); ++index)
        {
            LayeredNode node = (LayeredNode)nodes.get(index);
            // Sorting up front lets each swap test below read the per-side point lists without
            // sorting them again. Only the sides that the direction uses are sorted.
            if(direction != -2 && direction != -1)
            {
                if(direction != 2 && direction != 1)
                {
                    ArrayList upperPoints = node.getPositionedEdges(-2);
                    ArrayList lowerPoints = node.getPositionedEdges(2);
                    ListSorter.sort(upperPoints, this.xComparator);
                    ListSorter.sort(lowerPoints, this.xComparator);
                }
                else
                {
                    ListSorter.sort(node.getPositionedEdges(2), this.xComparator);
                }
            }
            else
            {
                ListSorter.sort(node.getPositionedEdges(-2), this.xComparator);
            }
        }

        boolean swapped = true;

        // A layer of n nodes gets at most n bubble passes, and the loop stops after a pass with no
        // swaps.
        for(int pass = 0; pass < nodes.size() && swapped; ++pass)
        {
            swapped = false;

            for(int index = 0; index < nodes.size() - 1; ++index)
            {
                LayeredNode left = (LayeredNode)nodes.get(index);
                LayeredNode right = (LayeredNode)nodes.get(index + 1);
                boolean allowed;
                if(constrained)
                {
                    boolean leftPinned = ((Boolean)this.pinnedFlags.get(left)).booleanValue();
                    boolean rightPinned = ((Boolean)this.pinnedFlags.get(right)).booleanValue();
                    // In constrained mode, two pinned nodes keep their relative order.
                    allowed = !(leftPinned && rightPinned);
                }
                else
                {
                    allowed = true;
                }

                if(allowed && this.canSwapNodes(left, right))
                {
                    // The direction-0 points of the two nodes are split into those left of the
                    // pair's band, those right of it, and those inside it.
                    ArrayList leftPoints = left.getPositionedEdges(0);
                    ArrayList rightPoints = right.getPositionedEdges(0);
                    ListSorter.sort(leftPoints, this.xComparator);
                    ListSorter.sort(rightPoints, this.xComparator);
                    ArrayList leftBefore = new ArrayList();
                    ArrayList leftAfter = new ArrayList();
                    ArrayList rightBefore = new ArrayList();
                    ArrayList rightAfter = new ArrayList();
                    // Edges from the pair that reach beyond both nodes cross each other depending
                    // on which side they leave from. Points within half a unit of the pair are
                    // counted only through the side inversions.
                    this.partitionByX(leftPoints, leftBefore, leftAfter, left.getCoordinate() - 0.5D, right.getCoordinate() + 0.5D);
                    this.partitionByX(rightPoints, rightBefore, rightAfter, left.getCoordinate() - 0.5D, right.getCoordinate() + 0.5D);
                    double currentDistance = 0.0D;
                    double swappedDistance = 0.0D;
                    int currentLevelCost = 0;
                    int swappedLevelCost = 0;
                    int currentCrossings;
                    int swappedCrossings;
                    if(direction != -2 && direction != -1)
                    {
                        if(direction != 2 && direction != 1)
                        {
                            ArrayList upperLeft = left.getPositionedEdges(-2);
                            ArrayList upperRight = right.getPositionedEdges(-2);
                            ArrayList lowerLeft = left.getPositionedEdges(2);
                            ArrayList lowerRight = right.getPositionedEdges(2);
                            // Crossings on each side are inversions between the two nodes' point
                            // lists, and the swapped values reverse the arguments. Example: a left
                            // upper point at 5 and a right upper point at 2 give 1 now and 0 after
                            // a swap, so the pair swaps.
                            int upperCrossings = this.countInversions(upperLeft, upperRight);
                            int lowerCrossings = this.countInversions(lowerLeft, lowerRight);
                            // The outer terms multiply counts: each left-node point past the band
                            // on the right against each lower point of the right node, and each
                            // right-node point before the band against each lower point of the
                            // left node. After a swap the two roles trade.
                            int leftOuterCrossings = leftAfter.size() * lowerRight.size();
                            int rightOuterCrossings = rightBefore.size() * lowerLeft.size();
                            // Far points add the right-node points before the band that lie right
                            // of left-node points before it, the same for points after the band,
                            // and every left-node point after the band paired with every
                            // right-node point before it.
                            int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedUpper = this.countInversions(upperRight, upperLeft);
                            int swappedLower = this.countInversions(lowerRight, lowerLeft);
                            int swappedLeftOuter = rightAfter.size() * lowerLeft.size();
                            int swappedRightOuter = leftBefore.size() * lowerRight.size();
                            int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = upperCrossings + lowerCrossings + leftOuterCrossings + rightOuterCrossings + layerCrossings;
                            swappedCrossings = swappedUpper + swappedLower + swappedLeftOuter + swappedRightOuter + swappedLayer;
                            // Median distance compares each side's median point with the node's
                            // coordinate, before and after the two coordinates are exchanged.
                            currentDistance = this.medianDistance(upperLeft, left.getCoordinate()) + this.medianDistance(upperRight, right.getCoordinate()) + this.medianDistance(lowerLeft, left.getCoordinate()) + this.medianDistance(lowerRight, right.getCoordinate());
                            swappedDistance = this.medianDistance(upperLeft, right.getCoordinate()) + this.medianDistance(upperRight, left.getCoordinate()) + this.medianDistance(lowerLeft, right.getCoordinate()) + this.medianDistance(lowerRight, left.getCoordinate());
                            // Level cost counts points on the wrong side of a level-group
                            // neighbor: the right node's upper points left of the left node's
                            // predecessor, plus the left node's upper points right of the right
                            // node's predecessor. A missing neighbor counts 0.
                            int upperLevelCost = this.countPointsLeft(upperRight, this.predecessors.get(left)) + this.countPointsRight(upperLeft, this.predecessors.get(right));
                            int lowerLevelCost = this.countPointsLeft(lowerRight, this.successors.get(left)) + this.countPointsRight(lowerLeft, this.successors.get(right));
                            int swappedUpperLevelCost = this.countPointsRight(upperRight, this.predecessors.get(left)) + this.countPointsLeft(upperLeft, this.predecessors.get(right));
                            int swappedLowerLevelCost = this.countPointsRight(lowerRight, this.successors.get(left)) + this.countPointsLeft(lowerLeft, this.successors.get(right));
                            currentLevelCost = upperLevelCost + lowerLevelCost;
                            swappedLevelCost = swappedUpperLevelCost + swappedLowerLevelCost;
                        }
                        else
                        {
                            // One-sided directions compute only crossings, so a tie keeps the
                            // current order.
                            ArrayList lowerLeft = left.getPositionedEdges(2);
                            ArrayList lowerRight = right.getPositionedEdges(2);
                            int lowerCrossings = this.countInversions(lowerLeft, lowerRight);
                            int leftOuterCrossings = leftAfter.size() * lowerRight.size();
                            int rightOuterCrossings = rightBefore.size() * lowerLeft.size();
                            int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedLower = this.countInversions(lowerRight, lowerLeft);
                            int swappedLeftOuter = rightAfter.size() * lowerLeft.size();
                            int swappedRightOuter = leftBefore.size() * lowerRight.size();
                            int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = lowerCrossings + leftOuterCrossings + rightOuterCrossings + layerCrossings;
                            swappedCrossings = swappedLower + swappedLeftOuter + swappedRightOuter + swappedLayer;
                        }
                    }
                    else
                    {
                        ArrayList upperLeft = left.getPositionedEdges(-2);
                        ArrayList upperRight = right.getPositionedEdges(-2);
                        int upperCrossings = this.countInversions(upperLeft, upperRight);
                        int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                        int swappedUpper = this.countInversions(upperRight, upperLeft);
                        int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                        currentCrossings = upperCrossings + layerCrossings;
                        swappedCrossings = swappedUpper + swappedLayer;
                    }

                    // Crossings decide first, then level cost, then median distance.
                    if(currentCrossings > swappedCrossings || currentCrossings == swappedCrossings && currentLevelCost > swappedLevelCost || currentCrossings == swappedCrossings && currentLevelCost == swappedLevelCost && currentDistance > swappedDistance)
                    {
                        swapped = true;
                        nodes.set(index, right);
                        nodes.set(index + 1, left);
                        // Coordinates are exchanged along with the slots, so the layer's sequence
                        // of coordinates stays the same.
                        double coordinate = left.getCoordinate();
                        left.setCoordinate(right.getCoordinate());
                        right.setCoordinate(coordinate);
                        if(currentCrossings > swappedCrossings)
                        {
                            reduced = true;
                        }
                    }
                }
            }
        }

        return reduced;
    }

    /**
     * The same as transposeLayer, but a node next to a foreign group is swapped together with the
     * whole run of that group. Dummy nodes that are not in a group are absorbed into the run. The
     * swap is decided by shouldSwapBlocks.
     */
    private boolean transposeLayerWithGroups(int layer, int direction, boolean constrained)
    {
        boolean reduced = false;
        // Sums are added for the layers this direction sees, on top of whatever earlier calls left
        // in the maps.
        this.accumulateGroupSums(direction, layer);
        ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

        for(int index = 0; index < nodes.size(); ++index)
        {
            LayeredNode node = (LayeredNode)nodes.get(index);
            if(direction != -2 && direction != -1)
            {
                if(direction != 2 && direction != 1)
                {
                    ArrayList upperPoints = node.getPositionedEdges(-2);
                    ArrayList lowerPoints = node.getPositionedEdges(2);
                    ListSorter.sort(upperPoints, this.xComparator);
                    ListSorter.sort(lowerPoints, this.xComparator);
                }
                else
                {
                    ListSorter.sort(node.getPositionedEdges(2), this.xComparator);
                }
            }
            else
            {
                ListSorter.sort(node.getPositionedEdges(-2), this.xComparator);
            }
        }

        boolean swapped = true;

        for(int pass = 0; pass < nodes.size() && swapped; ++pass)
        {
            swapped = false;

            for(int index = 0; index < nodes.size() - 1; ++index)
            {
                LayeredNode left = (LayeredNode)nodes.get(index);
                LayeredNode right = (LayeredNode)nodes.get(index + 1);
                // Null when the node belongs to no group.
                NodeGroup leftGroup = (NodeGroup)this.nodeGroups.get(left);
                NodeGroup rightGroup = (NodeGroup)this.nodeGroups.get(right);
                boolean allowed;
                if(constrained)
                {
                    boolean leftPinned = ((Boolean)this.pinnedFlags.get(left)).booleanValue();
                    boolean rightPinned = ((Boolean)this.pinnedFlags.get(right)).booleanValue();
                    // When constrained, a swap is allowed only if neither node is grouped and not
                    // both are pinned, or if neither is pinned and the pair is in the same group
                    // or one is an ungrouped dummy.
                    allowed = leftGroup == null && rightGroup == null && (!leftPinned || !rightPinned) || !leftPinned && !rightPinned && (left.isDummy() && leftGroup == null || right.isDummy() && rightGroup == null || leftGroup == rightGroup);
                }
                else
                {
                    allowed = true;
                }

                boolean extendLeft = false;
                boolean extendRight = false;
                // A grouped node next to an ungrouped real node extends the grouped side into a
                // run, and two different groups extend both sides. An ungrouped dummy neighbor
                // keeps single-node blocks.
                if(leftGroup != null && rightGroup == null && !right.isDummy())
                {
                    extendLeft = true;
                }
                else if(rightGroup != null && leftGroup == null && !left.isDummy())
                {
                    extendRight = true;
                }
                else if(leftGroup != rightGroup && leftGroup != null && rightGroup != null)
                {
                    extendLeft = true;
                    extendRight = true;
                }

                // swap whole runs of grouped nodes instead of single nodes
                List leftBlock = new LinkedList();
                List rightBlock = new LinkedList();
                if(extendLeft)
                {
                    int start;
                    // Example: layer [g, g, d, g, x] with pair index 3, where g is grouped, d is
                    // an ungrouped dummy and x an ungrouped real node. The scan passes slots 2, 1
                    // and 0, start becomes 0, and leftBlock is [slot 3, d, slot 1, slot 0].
                    for(start = index - 1; start >= 0 && (this.nodeGroups.get(nodes.get(start)) == leftGroup || ((LayeredNode)nodes.get(start)).isDummy() && this.nodeGroups.get(nodes.get(start)) == null); --start)
                    {
                        ;
                    }

                    // Trims ungrouped dummy nodes from the outer end, so the run starts and ends
                    // on a group member. leftBlock is stored from right to left.
                    do
                    {
                        ++start;
                    }
                    while(this.nodeGroups.get(nodes.get(start)) == null);

                    for(int position = index; position >= start; --position)
                    {
                        leftBlock.add(nodes.get(position));
                    }
                }
                else
                {
                    leftBlock.add(left);
                }

                if(extendRight)
                {
                    int end;
                    // The right run is scanned the same way to the right, trimmed back to a group
                    // member, and stored left to right.
                    for(end = index + 2; end < nodes.size() && (this.nodeGroups.get(nodes.get(end)) == rightGroup || ((LayeredNode)nodes.get(end)).isDummy() && this.nodeGroups.get(nodes.get(end)) == null); ++end)
                    {
                        ;
                    }

                    do
                    {
                        --end;
                    }
                    while(this.nodeGroups.get(nodes.get(end)) == null);

                    for(int position = index + 1; position <= end; ++position)
                    {
                        rightBlock.add(nodes.get(position));
                    }
                }
                else
                {
                    rightBlock.add(right);
                }

                // Blocks are checked with canSwapSequences rather than canSwapNodes, so a block
                // with one pinned member cannot move.
                if(allowed && this.canSwapSequences(leftBlock, rightBlock))
                {
                    ArrayList leftPoints = this.collectSortedPoints(leftBlock);
                    ArrayList rightPoints = this.collectSortedPoints(rightBlock);
                    ArrayList leftBefore = new ArrayList();
                    ArrayList leftAfter = new ArrayList();
                    ArrayList rightBefore = new ArrayList();
                    ArrayList rightAfter = new ArrayList();
                    // The band around the pair is set by the two boundary nodes only, even when
                    // the blocks are longer.
                    this.partitionByX(leftPoints, leftBefore, leftAfter, left.getCoordinate() - 0.5D, right.getCoordinate() + 0.5D);
                    this.partitionByX(rightPoints, rightBefore, rightAfter, left.getCoordinate() - 0.5D, right.getCoordinate() + 0.5D);
                    double currentDistance = 0.0D;
                    double swappedDistance = 0.0D;
                    int currentLevelCost = 0;
                    int swappedLevelCost = 0;
                    int currentCrossings;
                    int swappedCrossings;
                    if(direction != -2 && direction != -1)
                    {
                        if(direction != 2 && direction != 1)
                        {
                            ArrayList upperLeft = this.collectSortedPointsAt(leftBlock, -2);
                            ArrayList upperRight = this.collectSortedPointsAt(rightBlock, -2);
                            ArrayList lowerLeft = this.collectSortedPointsAt(leftBlock, 2);
                            ArrayList lowerRight = this.collectSortedPointsAt(rightBlock, 2);
                            int upperCrossings = this.countInversions(upperLeft, upperRight);
                            int lowerCrossings = this.countInversions(lowerLeft, lowerRight);
                            int leftOuterCrossings = leftAfter.size() * lowerRight.size();
                            int rightOuterCrossings = rightBefore.size() * lowerLeft.size();
                            int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedUpper = this.countInversions(upperRight, upperLeft);
                            int swappedLower = this.countInversions(lowerRight, lowerLeft);
                            int swappedLeftOuter = rightAfter.size() * lowerLeft.size();
                            int swappedRightOuter = leftBefore.size() * lowerRight.size();
                            int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = upperCrossings + lowerCrossings + leftOuterCrossings + rightOuterCrossings + layerCrossings;
                            swappedCrossings = swappedUpper + swappedLower + swappedLeftOuter + swappedRightOuter + swappedLayer;
                            currentDistance = this.medianDistance(upperLeft, left.getCoordinate()) + this.medianDistance(upperRight, right.getCoordinate()) + this.medianDistance(lowerLeft, left.getCoordinate()) + this.medianDistance(lowerRight, right.getCoordinate());
                            swappedDistance = this.medianDistance(upperLeft, right.getCoordinate()) + this.medianDistance(upperRight, left.getCoordinate()) + this.medianDistance(lowerLeft, right.getCoordinate()) + this.medianDistance(lowerRight, left.getCoordinate());
                            int upperLevelCost = this.countPointsLeft(upperRight, this.predecessors.get(left)) + this.countPointsRight(upperLeft, this.predecessors.get(right));
                            int lowerLevelCost = this.countPointsLeft(lowerRight, this.successors.get(left)) + this.countPointsRight(lowerLeft, this.successors.get(right));
                            int swappedUpperLevelCost = this.countPointsRight(upperRight, this.predecessors.get(left)) + this.countPointsLeft(upperLeft, this.predecessors.get(right));
                            int swappedLowerLevelCost = this.countPointsRight(lowerRight, this.successors.get(left)) + this.countPointsLeft(lowerLeft, this.successors.get(right));
                            currentLevelCost = upperLevelCost + lowerLevelCost;
                            swappedLevelCost = swappedUpperLevelCost + swappedLowerLevelCost;
                        }
                        else
                        {
                            ArrayList lowerLeft = this.collectSortedPointsAt(leftBlock, 2);
                            ArrayList lowerRight = this.collectSortedPointsAt(rightBlock, 2);
                            int lowerCrossings = this.countInversions(lowerLeft, lowerRight);
                            int leftOuterCrossings = leftAfter.size() * lowerRight.size();
                            int rightOuterCrossings = rightBefore.size() * lowerLeft.size();
                            int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedLower = this.countInversions(lowerRight, lowerLeft);
                            int swappedLeftOuter = rightAfter.size() * lowerLeft.size();
                            int swappedRightOuter = leftBefore.size() * lowerRight.size();
                            int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = lowerCrossings + leftOuterCrossings + rightOuterCrossings + layerCrossings;
                            swappedCrossings = swappedLower + swappedLeftOuter + swappedRightOuter + swappedLayer;
                        }
                    }
                    else
                    {
                        ArrayList upperLeft = this.collectSortedPointsAt(leftBlock, -2);
                        ArrayList upperRight = this.collectSortedPointsAt(rightBlock, -2);
                        int upperCrossings = this.countInversions(upperLeft, upperRight);
                        int layerCrossings = this.countInversions(rightBefore, leftBefore) + this.countInversions(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                        int swappedUpper = this.countInversions(upperRight, upperLeft);
                        int swappedLayer = this.countInversions(leftBefore, rightBefore) + this.countInversions(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                        currentCrossings = upperCrossings + layerCrossings;
                        swappedCrossings = swappedUpper + swappedLayer;
                    }

                    // shouldSwapBlocks both decides and performs the swap, so the layer is already
                    // reordered when it returns true.
                    if(this.shouldSwapBlocks(nodes, index, left, right, leftGroup, rightGroup, leftBlock, rightBlock, direction, currentCrossings, swappedCrossings, currentDistance, swappedDistance, currentLevelCost, swappedLevelCost, constrained))
                    {
                        swapped = true;
                        if(currentCrossings > swappedCrossings)
                        {
                            reduced = true;
                        }
                    }
                }
            }
        }

        return reduced;
    }

    /**
     * Decides on a block swap and performs it. Unless constrained, a group next to other nodes
     * gets a score: ±infinity from which side the outside node's edges leave the group's extent,
     * otherwise a pull toward the group mean. Scores below 0.3 are ignored. With a score, the swap
     * happens when crossing gain > -score/3.
     */
    private boolean shouldSwapBlocks(List nodes, int index, LayeredNode left, LayeredNode right, NodeGroup leftGroup, NodeGroup rightGroup, List leftBlock, List rightBlock, int direction, int currentCrossings, int swappedCrossings, double currentDistance, double swappedDistance, int currentLevelCost, int swappedLevelCost, boolean constrained)
    {
        double score = 0.0D;
        double leftShift = 0.0D;
        double rightShift = 0.0D;
        int forced = 0;
        if(!constrained)
        {
            if(leftGroup != null && rightGroup == null && !right.isDummy())
            {
                // Counts the right node's edge points that lie before and after the group's span
                // in the neighbor layer or layers. More points after give negative infinity, which
                // blocks the swap, and more before give positive infinity, which forces it.
                ConnectorUserData sides = this.countSideNeighbors(leftGroup, right, direction);
                int before = ((Integer)sides.getFirst()).intValue();
                int after = ((Integer)sides.getSecond()).intValue();
                if(before < after)
                {
                    score = Double.NEGATIVE_INFINITY;
                }
                else if(before > after)
                {
                    score = Double.POSITIVE_INFINITY;
                }

                if(score == 0.0D)
                {
                    // leftBlock's last element is the leftmost member of the run. In this case
                    // rightBlock is just the right node.
                    double leftCoordinate = ((LayeredNode)leftBlock.get(leftBlock.size() - 1)).getCoordinate();
                    double rightCoordinate = ((LayeredNode)rightBlock.get(rightBlock.size() - 1)).getCoordinate();
                    // leftShift is the amount added to the group's cached sum if the swap happens.
                    leftShift = -leftCoordinate + rightCoordinate;
                    score = this.medianDistanceScore(direction, leftCoordinate, rightCoordinate, leftGroup);
                }
            }
            else if(rightGroup != null && leftGroup == null && !left.isDummy())
            {
                // Mirror case: more of the left node's points after the group force the swap, and
                // more before block it.
                ConnectorUserData sides = this.countSideNeighbors(rightGroup, left, direction);
                int before = ((Integer)sides.getFirst()).intValue();
                int after = ((Integer)sides.getSecond()).intValue();
                if(before > after)
                {
                    score = Double.NEGATIVE_INFINITY;
                }
                else if(before < after)
                {
                    score = Double.POSITIVE_INFINITY;
                }

                if(score == 0.0D)
                {
                    double leftCoordinate = ((LayeredNode)leftBlock.get(leftBlock.size() - 1)).getCoordinate();
                    double rightCoordinate = ((LayeredNode)rightBlock.get(rightBlock.size() - 1)).getCoordinate();
                    rightShift = leftCoordinate - rightCoordinate;
                    score = this.medianDistanceScore(direction, rightCoordinate, leftCoordinate, rightGroup);
                }
            }
            else if(leftGroup != null && rightGroup != null && leftGroup != rightGroup)
            {
                // The left block fills slots leftStart to index, and the right block fills index+1
                // to rightEnd-1. movedLeftSum adds the slot coordinates that the left block would
                // take after the swap, and movedRightSum those that the right block would take.
                int leftStart = index + 1 - leftBlock.size();
                int rightStart = index + 1;
                int rightEnd = index + 1 + rightBlock.size();
                double leftSum = 0.0D;
                double rightSum = 0.0D;
                double movedLeftSum = 0.0D;
                double movedRightSum = 0.0D;

                for(int position = leftStart; position < rightStart; ++position)
                {
                    leftSum += ((LayeredNode)nodes.get(position)).getCoordinate();
                }

                for(int position = rightStart; position < rightEnd; ++position)
                {
                    rightSum += ((LayeredNode)nodes.get(position)).getCoordinate();
                }

                for(int position = rightEnd - leftBlock.size(); position < rightEnd; ++position)
                {
                    movedLeftSum += ((LayeredNode)nodes.get(position)).getCoordinate();
                }

                for(int position = leftStart; position < leftStart + rightBlock.size(); ++position)
                {
                    movedRightSum += ((LayeredNode)nodes.get(position)).getCoordinate();
                }

                double leftScore;
                if(this.groupSums.get(leftGroup) != null)
                {
                    double groupSum = ((Double)this.groupSums.get(leftGroup)).doubleValue();
                    int groupCount = ((Integer)this.groupCounts.get(leftGroup)).intValue();
                    if(direction != 2 && direction != -2)
                    {
                        // The score is how much closer the block's mean gets to the mean of the
                        // rest of its group. Example: rest mean 10 and block mean 4 now and 7
                        // after give 6 - 3 = 3.
                        if(groupCount - leftBlock.size() > 0)
                        {
                            double restMean = (groupSum - leftSum) / (groupCount - leftBlock.size());
                            leftScore = Math.abs(restMean - leftSum / leftBlock.size()) - Math.abs(restMean - movedLeftSum / leftBlock.size());
                        }
                        else
                        {
                            leftScore = 0.0D;
                        }
                    }
                    else
                    {
                        leftScore = Math.abs(groupSum / groupCount - leftSum / leftBlock.size()) - Math.abs(groupSum / groupCount - movedLeftSum / leftBlock.size());
                    }
                }
                else
                {
                    // A group with no cached sum scores 1, in favor of the swap.
                    leftScore = 1.0D;
                }

                double rightScore;
                if(this.groupSums.get(rightGroup) != null)
                {
                    double groupSum = ((Double)this.groupSums.get(rightGroup)).doubleValue();
                    int groupCount = ((Integer)this.groupCounts.get(rightGroup)).intValue();
                    if(direction != 2 && direction != -2)
                    {
                        if(groupCount - rightBlock.size() > 0)
                        {
                            double restMean = (groupSum - rightSum) / (groupCount - rightBlock.size());
                            rightScore = Math.abs(restMean - rightSum / rightBlock.size()) - Math.abs(restMean - movedRightSum / rightBlock.size());
                        }
                        else
                        {
                            rightScore = 0.0D;
                        }
                    }
                    else
                    {
                        rightScore = Math.abs(groupSum / groupCount - rightSum / rightBlock.size()) - Math.abs(groupSum / groupCount - movedRightSum / rightBlock.size());
                    }
                }
                else
                {
                    rightScore = 1.0D;
                }

                // A positive combined score forces the swap and any other score blocks it, so
                // crossings do not decide this case.
                if(leftScore + rightScore > 0.0D)
                {
                    score = Double.POSITIVE_INFINITY;
                }
                else
                {
                    score = Double.NEGATIVE_INFINITY;
                }

                leftShift = -leftSum + movedLeftSum;
                rightShift = -rightSum + movedRightSum;
            }
        }

        // forced is always 0, so small scores are always dropped.
        if(forced == 0 && Math.abs(score) < 0.3D)
        {
            score = 0.0D;
        }

        boolean swap;
        if(score != 0.0D)
        {
            // Example: score 0.6 swaps when the gain exceeds -0.2, so a swap that leaves crossings
            // unchanged goes ahead. Score -0.6 needs a gain above 0.2, so at least one crossing
            // fewer. Infinite scores force or block the swap.
            swap = currentCrossings - swappedCrossings > -score / 3.0D;
        }
        else
        {
            // Without a score, constrained swaps go by crossings alone. Unconstrained swaps break
            // ties by level cost, then by median distance.
            swap = currentCrossings > swappedCrossings || !constrained && currentCrossings == swappedCrossings && (currentLevelCost > swappedLevelCost || currentLevelCost == swappedLevelCost && currentDistance > swappedDistance);
        }

        // Nodes trade slots, and the old slot coordinates are kept, so the layer stays sorted by
        // coordinate.
        if(swap)
        {
            double[] coordinates = new double[leftBlock.size() + rightBlock.size()];
            int offset = 0;
            Iterator rightIter = rightBlock.iterator();

            while(rightIter.hasNext())
            {
                LayeredNode node = (LayeredNode)rightIter.next();
                // Example: [a1, a2, b] with index 1, leftBlock [a2, a1] and rightBlock [b]. b goes
                // to slot 0, then a2 to slot 2 and a1 to slot 1, giving [b, a1, a2] with the three
                // old coordinates in slot order.
                nodes.set(index + 1 - leftBlock.size() + offset, node);
                coordinates[leftBlock.size() + offset++] = node.getCoordinate();
            }

            int slot = leftBlock.size() - 1;
            int target = index + rightBlock.size();
            Iterator leftIter = leftBlock.iterator();

            while(leftIter.hasNext())
            {
                LayeredNode node = (LayeredNode)leftIter.next();
                nodes.set(target--, node);
                coordinates[slot--] = node.getCoordinate();
            }

            for(int position = 0; position < leftBlock.size() + rightBlock.size(); ++position)
            {
                ((LayeredNode)nodes.get(index + 1 - leftBlock.size() + position)).setCoordinate(coordinates[position]);
            }

            // The cached group sums are updated only for sideways directions, since only those sum
            // the current layer.
            if(leftGroup != null && direction != -2 && direction != 2)
            {
                this.groupSums.put(leftGroup, new Double(((Double)this.groupSums.get(leftGroup)).doubleValue() + leftShift));
            }

            if(rightGroup != null && direction != -2 && direction != 2)
            {
                this.groupSums.put(rightGroup, new Double(((Double)this.groupSums.get(rightGroup)).doubleValue() + rightShift));
            }
        }

        return swap;
    }

    /**
     * Counts the node's edge points that lie left of the group's first member, and right of its
     * last member, in the neighbor layer or layers. first and last come from layer order, so they
     * depend on the layer being sorted.
     */
    private ConnectorUserData countSideNeighbors(NodeGroup group, LayeredNode node, int direction)
    {
        int before = 0;
        int after = 0;
        int layer = node.getLayer();
        // The lower side is read when the direction includes it and the node is not in the last
        // layer.
        if((direction == 2 || direction == 1 || direction == 3) && layer != this.orderedGraph.getLayerCount() - 1)
        {
            int nextLayer = layer + 1;
            double first = 0.0D;
            double last = 0.0D;
            boolean none = true;
            List nodes = new ArrayList(this.orderedGraph.getLayer(nextLayer));

            for(int index = 0; index < nodes.size(); ++index)
            {
                if(this.nodeGroups.get(nodes.get(index)) == group)
                {
                    // first and last hold the coordinates of the group's first and last members in
                    // that layer's slot order.
                    last = ((LayeredNode)nodes.get(index)).getCoordinate();
                    if(none)
                    {
                        first = last;
                        none = false;
                    }
                }
            }

            if(!none)
            {
                node.initEdgeLists();
                Iterator pointIter = node.getPositionedEdges(2).iterator();

                while(pointIter.hasNext())
                {
                    double x = ((OrderedPoint)pointIter.next()).getX();
                    // Points inside the span count for neither side. Example: a span from 3 to 7
                    // with points at 1, 5 and 9 gives one before and one after.
                    if(x < first)
                    {
                        ++before;
                    }
                    else if(x > last)
                    {
                        ++after;
                    }
                }
            }
        }

        if((direction == -2 || direction == -1 || direction == 3) && layer != 0)
        {
            int previousLayer = layer - 1;
            double first = 0.0D;
            double last = 0.0D;
            boolean none = true;
            List nodes = new ArrayList(this.orderedGraph.getLayer(previousLayer));

            for(int index = 0; index < nodes.size(); ++index)
            {
                if(this.nodeGroups.get(nodes.get(index)) == group)
                {
                    last = ((LayeredNode)nodes.get(index)).getCoordinate();
                    if(none)
                    {
                        first = last;
                        none = false;
                    }
                }
            }

            if(!none)
            {
                node.initEdgeLists();
                Iterator pointIter = node.getPositionedEdges(-2).iterator();

                while(pointIter.hasNext())
                {
                    double x = ((OrderedPoint)pointIter.next()).getX();
                    if(x < first)
                    {
                        ++before;
                    }
                    else if(x > last)
                    {
                        ++after;
                    }
                }
            }
        }

        // The pair is returned as two Integers, read back through getFirst and getSecond.
        return new ConnectorUserData(new Integer(before), new Integer(after));
    }

    /**
     * Returns how much nearer the other coordinate is than the current one to the mean of the rest
     * of the group. The group's own point is removed from the sum for sideways directions. A
     * positive value favors the swap.
     */
    private double medianDistanceScore(int direction, double current, double other, NodeGroup group)
    {
        // Example for a sideways direction: group sum 20 over 4 coordinates, current 2 and other 6
        // give a rest mean of (20-2)/3 = 6, so the score is |6-2| - |6-6| = 4. A group with one
        // counted coordinate scores 0 sideways, and a group without a cached sum scores 0.
        double score = 0.0D;
        Object sum = this.groupSums.get(group);
        if(sum != null)
        {
            double groupSum = ((Double)sum).doubleValue();
            int groupCount = ((Integer)this.groupCounts.get(group)).intValue();
            if(direction != 2 && direction != -2)
            {
                if(groupCount > 1)
                {
                    score = Math.abs((groupSum - current) / (groupCount - 1) - current) - Math.abs((groupSum - current) / (groupCount - 1) - other);
                }
            }
            else
            {
                score = Math.abs(groupSum / groupCount - current) - Math.abs(groupSum / groupCount - other);
            }
        }

        return score;
    }

    private void partitionByX(ArrayList points, ArrayList before, ArrayList after, double low, double high)
    {
        // Points with x between low and high, bounds included, go to neither list. Each list keeps
        // the input order, so sorted input gives sorted output.
        Iterator pointIter = points.iterator();

        while(pointIter.hasNext())
        {
            TSConstPoint point = (TSPoint)pointIter.next();
            if(point.getX() < low)
            {
                before.add(point);
            }
            else if(point.getX() > high)
            {
                after.add(point);
            }
        }

    }

    private int countPointsLeft(ArrayList points, Object node)
    {
        // A null node means there is no level neighbor, and the count is 0. Otherwise points
        // strictly left of its coordinate are counted.
        int count = 0;
        if(node != null)
        {
            double coordinate = ((LayeredNode)node).getCoordinate();
            Iterator pointIter = points.iterator();

            while(pointIter.hasNext())
            {
                TSPoint point = (TSPoint)pointIter.next();
                if(point.getX() < coordinate)
                {
                    ++count;
                }
            }
        }

        return count;
    }

    private int countPointsRight(ArrayList points, Object node)
    {
        // Points exactly at the coordinate count for neither countPointsLeft nor countPointsRight.
        int count = 0;
        if(node != null)
        {
            double coordinate = ((LayeredNode)node).getCoordinate();
            Iterator pointIter = points.iterator();

            while(pointIter.hasNext())
            {
                TSPoint point = (TSPoint)pointIter.next();
                if(point.getX() > coordinate)
                {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Counts pairs with first.x > second.x by merging. Both lists must be sorted by x. Example:
     * first {3,5} and second {4} give 1. Equal x does not count as a crossing.
     */
    private int countInversions(ArrayList first, ArrayList second)
    {
        if(!first.isEmpty() && !second.isEmpty())
        {
            // remaining is the number of first-list points not yet passed. When a second-list
            // point is smaller than the current first point, every remaining first point is larger
            // too, since the lists are sorted, so all of them are added. Example: {2,6,7} against
            // {5}: 2 ≤ 5 leaves remaining at 2, then 6 > 5 adds 2.
            int inversions = 0;
            int firstSize = first.size();
            int secondSize = second.size();
            int remaining = firstSize;
            int firstIndex = 0;
            int secondIndex = 0;
            TSConstPoint firstPoint = (TSPoint)first.get(firstIndex);
            TSConstPoint secondPoint = (TSPoint)second.get(secondIndex);

            do
            {
                if(firstPoint.getX() <= secondPoint.getX())
                {
                    --remaining;
                    if(firstIndex < firstSize - 1)
                    {
                        ++firstIndex;
                        firstPoint = (TSPoint)first.get(firstIndex);
                    }
                    else
                    {
                        firstPoint = null;
                    }
                }
                else
                {
                    inversions += remaining;
                    if(secondIndex < secondSize - 1)
                    {
                        ++secondIndex;
                        secondPoint = (TSPoint)second.get(secondIndex);
                    }
                    else
                    {
                        secondPoint = null;
                    }
                }
            }
            while(firstPoint != null && secondPoint != null);

            return inversions;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the distance from the median x of the sorted points to the coordinate. An even count
     * uses the mean of the two middle points. An empty list gives 0.
     */
    private double medianDistance(ArrayList points, double coordinate)
    {
        double distance = 0.0D;
        if(!points.isEmpty())
        {
            // Example: points at 1, 3, 8 and 10 with coordinate 4 give median 5.5 and distance
            // 1.5. The list must be sorted by x for the middle entries to be the median.
            int size = points.size();
            int middle = size / 2;
            if(size % 2 == 0)
            {
                distance = Math.abs((((TSPoint)points.get(middle - 1)).getX() + ((TSPoint)points.get(middle)).getX()) / 2.0D - coordinate);
            }
            else
            {
                distance = Math.abs(((TSPoint)points.get(middle)).getX() - coordinate);
            }
        }

        return distance;
    }

    /**
     * Untangles pairs of parallel dummy chains that cross. It runs at most sqrt(candidate chain
     * starts) rounds, and indexes are rebuilt each round because swaps move nodes.
     */
    private void optimizeGroupSwaps() throws CloneNotSupportedException
    {
        int layerCount = this.orderedGraph.getLayerCount();
        Map indexByNode = new HashMap();
        boolean changed = true;

        // The bound is computed again each round from countCandidatePairs. Example: 9 candidate
        // starts allow up to 3 rounds, and the loop also stops after a round with no swap.
        for(int round = 0; round < Math.sqrt(this.countCandidatePairs()) && changed; ++round)
        {
            changed = false;

            // Slot indexes are rebuilt at the start of each round, and swapAlignedChain keeps them
            // current within the round.
            for(int layer = 0; layer < layerCount; ++layer)
            {
                int position = 0;
                Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

                while(nodeIter.hasNext())
                {
                    indexByNode.put(nodeIter.next(), new Integer(position++));
                }
            }

            // Only inner layers are scanned, since a chain node needs neighbors in layers on both
            // sides. The downward pass follows chains with direction 2, and the upward pass with
            // -2.
            for(int layer = 1; layer < layerCount - 1; ++layer)
            {
                ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

                for(int index = 0; index < nodes.size() - 1; ++index)
                {
                    LayeredNode left = (LayeredNode)nodes.get(index);
                    LayeredNode right = (LayeredNode)nodes.get(index + 1);
                    if(this.isChainNode(left) && this.isChainNode(right) && this.swapAlignedChain(left, right, 2, indexByNode))
                    {
                        changed = true;
                    }
                }
            }

            for(int layer = layerCount - 2; layer > 0; --layer)
            {
                ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

                for(int index = 0; index < nodes.size() - 1; ++index)
                {
                    LayeredNode left = (LayeredNode)nodes.get(index);
                    LayeredNode right = (LayeredNode)nodes.get(index + 1);
                    if(this.isChainNode(left) && this.isChainNode(right) && this.swapAlignedChain(left, right, -2, indexByNode))
                    {
                        changed = true;
                    }
                }
            }

            if(changed)
            {
                // Swapped chains change coordinates, so constraints and transpositions run again
                // before the next round.
                this.compactLayers();
            }
        }

    }

    private int countCandidatePairs()
    {
        // Counts edges from a non-chain node to a chain node below it, so each counted edge is a
        // place where a chain starts going down.
        int count = 0;
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(!this.isChainNode(node))
            {
                Iterator neighborIter = node.getNeighbors(2).iterator();

                while(neighborIter.hasNext())
                {
                    LayeredNode neighbor = (LayeredNode)neighborIter.next();
                    if(this.isChainNode(neighbor))
                    {
                        ++count;
                    }
                }
            }
        }

        return count;
    }

    /**
     * When the chains come in reversed, this walks both chains while they can be swapped, to see
     * whether they meet again in order. If they do, it swaps every pair along the chains and keeps
     * indexByNode in step.
     */
    private boolean swapAlignedChain(LayeredNode first, LayeredNode second, int direction, Map indexByNode)
    {
        boolean swapped = false;
        // The pair is tested only when their edges on the opposite side are reversed, that is,
        // when second's edge lies left of first's.
        if(second.getAdjacentEdge(this.orderedGraph.reverseSide(direction)).getX() < first.getAdjacentEdge(this.orderedGraph.reverseSide(direction)).getX())
        {
            LayeredNode left = first;
            LayeredNode right = second;
            boolean swappable;
            double leftX;
            double rightX;

            // The walk follows both chains in the direction while they stay swappable, reach
            // different chain nodes and stay in order. If it ends with the order reversed again,
            // the two chains cross twice, and swapping every pair walked removes both crossings.
            do
            {
                swappable = this.canSwapInLayer(left, right, indexByNode);
                leftX = left.getAdjacentEdge(direction).getX();
                rightX = right.getAdjacentEdge(direction).getX();
                left = left.getAdjacentNode(direction);
                right = right.getAdjacentNode(direction);
            }
            while(swappable && left != right && this.isChainNode(left) && this.isChainNode(right) && leftX < rightX);

            if(swappable && rightX <= leftX)
            {
                swapped = true;
                left = first;
                right = second;
                double currentLeftX;
                double currentRightX;

                // Each step exchanges coordinates and slots, and updates indexByNode so that later
                // checks in this round see the new slots.
                do
                {
                    double coordinate = left.getCoordinate();
                    left.setCoordinate(right.getCoordinate());
                    right.setCoordinate(coordinate);
                    ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(left.getLayer());
                    int leftIndex = ((Integer)indexByNode.get(left)).intValue();
                    int rightIndex = ((Integer)indexByNode.get(right)).intValue();
                    nodes.set(leftIndex, right);
                    nodes.set(rightIndex, left);
                    indexByNode.put(left, new Integer(rightIndex));
                    indexByNode.put(right, new Integer(leftIndex));
                    currentLeftX = left.getAdjacentEdge(direction).getX();
                    currentRightX = right.getAdjacentEdge(direction).getX();
                    left = left.getAdjacentNode(direction);
                    right = right.getAdjacentNode(direction);
                }
                while(left != right && this.isChainNode(left) && this.isChainNode(right) && currentLeftX < currentRightX);
            }
        }

        return swapped;
    }

    /**
     * A chain node has exactly one in-edge and one out-edge, going to the layers above and below
     * it.
     */
    private boolean isChainNode(LayeredNode node)
    {
        boolean chain = false;
        // A node with one in-edge and one out-edge still fails when either neighbor shares its
        // layer or lies on the wrong side. The first and last layers cannot hold a chain node.
        if(node.inEdges().size() == 1 && node.outEdges().size() == 1)
        {
            int layer = node.getLayer();
            int upperLayer = node.getAdjacentNode(-2).getLayer();
            int lowerLayer = node.getAdjacentNode(2).getLayer();
            chain = upperLayer < layer && layer < lowerLayer;
        }

        return chain;
    }

    private boolean canSwapInLayer(LayeredNode first, LayeredNode second, Map indexByNode)
    {
        boolean swappable;
        // Nodes in different layers are not swappable. Otherwise every node between them in slot
        // order, found through indexByNode, must be swappable with both ends.
        if(first.getLayer() != second.getLayer())
        {
            swappable = false;
        }
        else
        {
            swappable = this.canSwapNodes(first, second);
            if(swappable)
            {
                ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(first.getLayer());
                int firstIndex = ((Integer)indexByNode.get(first)).intValue();
                int secondIndex = ((Integer)indexByNode.get(second)).intValue();

                for(int index = firstIndex + 1; index < secondIndex && swappable; ++index)
                {
                    LayeredNode between = (LayeredNode)nodes.get(index);
                    swappable = this.canSwapNodes(first, between) && this.canSwapNodes(between, second);
                }
            }
        }

        return swappable;
    }

    /**
     * Neither node may be pinned, and at least one must be movable.
     */
    private boolean canSwapNodes(LayeredNode first, LayeredNode second)
    {
        return !first.isPinned() && !second.isPinned() && (first.isMovable() || second.isMovable());
    }

    /**
     * Two runs can swap unless one holds a pinned node, or both hold a non-movable node.
     */
    private boolean canSwapSequences(List first, List second)
    {
        boolean swappable = true;
        boolean firstHasFixed = false;
        boolean secondHasFixed = false;
        Iterator nodeIter = first.iterator();

        while(swappable && nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(node.isPinned())
            {
                swappable = false;
            }

            if(!node.isMovable())
            {
                firstHasFixed = true;
            }
        }

        nodeIter = second.iterator();

        while(swappable && nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(node.isPinned())
            {
                swappable = false;
            }

            if(!node.isMovable())
            {
                secondHasFixed = true;
            }
        }

        if(firstHasFixed && secondHasFixed)
        {
            swappable = false;
        }

        return swappable;
    }

    /**
     * For each level group, sorted by layer, records each member's nearest constrained node above
     * and below. When a node has several, the closest layer wins.
     */
    private void buildNeighborMaps()
    {
        this.predecessors = new HashMap();
        this.successors = new HashMap();
        Comparator layerComparator = new Comparator()
        {
            public int compare(Object first, Object second)
            {
                return compareDoubles((double)(((LayeredNode)first).getLayer() - ((LayeredNode)second).getLayer()));
            }
        };
        Iterator constraintIter = this.constraints.iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            if(constraint instanceof LevelGroup)
            {
                LevelGroup levelGroup = (LevelGroup)constraint;
                ArrayList nodes = new ArrayList(levelGroup.getNodes());
                ListSorter.sort(nodes, layerComparator);

                // Members are paired with the next one after sorting by layer, including pairs
                // that share a layer.
                for(int index = 0; index < nodes.size() - 1; ++index)
                {
                    LayeredNode upper = (LayeredNode)nodes.get(index);
                    LayeredNode lower = (LayeredNode)nodes.get(index + 1);
                    LayeredNode predecessor = (LayeredNode)this.predecessors.get(lower);
                    LayeredNode successor = (LayeredNode)this.successors.get(upper);
                    if(predecessor == null || predecessor.getLayer() > upper.getLayer())
                    {
                        this.predecessors.put(lower, upper);
                    }

                    if(successor == null || successor.getLayer() < lower.getLayer())
                    {
                        this.successors.put(upper, lower);
                    }
                }
            }
        }

    }

    /**
     * Marks every member of an alignment, chain or level constraint as pinned. It also maps
     * NodeGroup members, and their drawing nodes, to their group.
     */
    private void buildGroupMaps()
    {
        this.pinnedFlags = new HashMap();
        this.nodeGroups = new HashMap();
        this.groupByTsdNode = new HashMap();
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            // Every node starts unpinned, so later lookups find a Boolean for each node.
            this.pinnedFlags.put(node, Boolean.FALSE);
        }

        Iterator constraintIter = this.constraints.iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            if(constraint instanceof NodeAlignmentGroup)
            {
                NodeAlignmentGroup alignment = (NodeAlignmentGroup)constraint;
                Iterator memberIter = alignment.getTopNodes().iterator();

                while(memberIter.hasNext())
                {
                    this.pinnedFlags.put(memberIter.next(), Boolean.TRUE);
                }

                memberIter = alignment.getBottomNodes().iterator();

                while(memberIter.hasNext())
                {
                    this.pinnedFlags.put(memberIter.next(), Boolean.TRUE);
                }
            }

            if(constraint instanceof WeightedNodeGroup)
            {
                Iterator memberIter = ((WeightedNodeGroup)constraint).getNodes().iterator();

                while(memberIter.hasNext())
                {
                    this.pinnedFlags.put(memberIter.next(), Boolean.TRUE);
                }
            }

            if(constraint instanceof NodeGroup)
            {
                NodeGroup group = (NodeGroup)constraint;
                int minLayer = Integer.MAX_VALUE;
                int maxLayer = Integer.MIN_VALUE;
                Iterator memberIter = group.getNodes().iterator();

                while(memberIter.hasNext())
                {
                    LayeredNode member = (LayeredNode)memberIter.next();
                    int layer = member.getLayer();
                    minLayer = Math.min(minLayer, layer);
                    maxLayer = Math.max(maxLayer, layer);
                    // A node in several node groups ends up mapped to the last group listed.
                    this.nodeGroups.put(member, group);
                    this.groupByTsdNode.put(member.getOriginalNode(), group);
                }
            }

            if(constraint instanceof LevelGroup)
            {
                Iterator memberIter = ((LevelGroup)constraint).getNodes().iterator();

                while(memberIter.hasNext())
                {
                    this.pinnedFlags.put(memberIter.next(), Boolean.TRUE);
                }
            }
        }

    }

    /**
     * Adds dummy nodes of edges inside a fixed group to that group, so its runs stay together
     * across layers. This adds to the group's own node list.
     */
    private void assignEdgeGroups()
    {
        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            TSEdge drawnEdge = edge.getDrawnEdge();
            TSNode source = drawnEdge.getSourceNode();
            TSNode target = drawnEdge.getTargetNode();
            // The drawn edge's ends are looked up, so an edge split into a dummy chain is tested
            // by its real endpoints.
            Object sourceGroup = this.groupByTsdNode.get(source);
            Object targetGroup = this.groupByTsdNode.get(target);
            if(sourceGroup != null && sourceGroup == targetGroup)
            {
                LayeredNode layeredSource = (LayeredNode)edge.getSourceNode();
                LayeredNode layeredTarget = (LayeredNode)edge.getTargetNode();
                // Only fixed groups take in edge nodes, and only ends not yet mapped to a group
                // are added. This runs before initConstraintSolvers, so per-layer groups include
                // these nodes.
                if(this.nodeGroups.get(layeredSource) == null && ((NodeGroup)sourceGroup).isFixed())
                {
                    this.nodeGroups.put(layeredSource, sourceGroup);
                    ((NodeGroup)sourceGroup).getNodes().add(layeredSource);
                }

                // Target membership is tested against the source's group. The two are the same
                // object here.
                if(this.nodeGroups.get(layeredTarget) == null && ((NodeGroup)sourceGroup).isFixed())
                {
                    this.nodeGroups.put(layeredTarget, sourceGroup);
                    ((NodeGroup)sourceGroup).getNodes().add(layeredTarget);
                }
            }
        }

    }

    /**
     * Only layers with pinned or grouped nodes take part in constraint solving. activeNodeCount
     * sizes the solver graph.
     */
    private void computeActiveLayers()
    {
        int layerCount = this.orderedGraph.getLayerCount();
        this.layerActive = new boolean[layerCount];

        // Example: pinned nodes in layers 2 and 5, with 4 and 3 nodes in those layers, give
        // activeLayers [2, 5] and activeNodeCount 7.
        for(int layer = 0; layer < layerCount; ++layer)
        {
            this.layerActive[layer] = false;
        }

        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            if(((Boolean)this.pinnedFlags.get(node)).booleanValue() || this.nodeGroups.get(node) != null)
            {
                this.layerActive[node.getLayer()] = true;
            }
        }

        this.activeLayers = new LinkedList();
        this.activeNodeCount = 0;

        for(int layer = 0; layer < layerCount; ++layer)
        {
            if(this.layerActive[layer])
            {
                this.activeLayers.add(new Integer(layer));
                this.activeNodeCount += this.orderedGraph.getLayer(layer).size();
            }
        }

    }

    /**
     * Builds the global solver and one solver per layer. Each alignment's top and bottom nodes
     * that share a layer become a per-layer alignment. Each chain's nodes are split by layer into
     * chains of at least two. Each group's members in each layer become a per-layer group. The
     * state array marks layers: 1 for top seen, 2 for a group built, 0 for cleared.
     */
    private void initConstraintSolvers()
    {
        this.sequenceConstraints = new LinkedList();
        this.chainConstraints = new LinkedList();
        this.pathConstraints = new LinkedList();
        this.clusterConstraints = new LinkedList();
        this.hasClusters = false;
        this.constraintSolver = new PositionLayerOrdering();
        Iterator constraintIter = this.constraints.iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            // NodeGroups are not added to the global solver whole. Their per-layer pieces are
            // added further down.
            if(!(constraint instanceof NodeGroup))
            {
                this.constraintSolver.addObject(constraint);
            }
        }

        int layerCount = this.orderedGraph.getLayerCount();
        this.layerSolvers = new LayerOrdering[layerCount];
        // pending holds the per-layer piece being built for the current constraint, and state
        // tracks alignment layers.
        Object[] pending = new Object[layerCount];
        int[] state = new int[layerCount];

        for(int layer = 0; layer < layerCount; ++layer)
        {
            this.layerSolvers[layer] = new PositionLayerOrdering();
            pending[layer] = null;
            state[layer] = 0;
        }

        constraintIter = this.constraints.iterator();

        while(constraintIter.hasNext())
        {
            Object constraint = constraintIter.next();
            if(constraint instanceof NodeAlignmentGroup)
            {
                NodeAlignmentGroup alignment = (NodeAlignmentGroup)constraint;
                this.sequenceConstraints.add(alignment);
                Iterator nodeIter = alignment.getTopNodes().iterator();

                while(nodeIter.hasNext())
                {
                    // Example: tops in layers 1 and 3 and bottoms in 3 and 4. Layers 1 and 3 are
                    // marked 1, the bottom in layer 3 raises it to 2 and opens a group, and layer
                    // 4 stays 0. Layer 3's top and bottom members fill the group, which goes to
                    // layerSolvers[3]. Then every touched layer is reset.
                    state[((LayeredNode)nodeIter.next()).getLayer()] = 1;
                }

                // layers holding both top and bottom nodes get their own alignment
                nodeIter = alignment.getBottomNodes().iterator();

                while(nodeIter.hasNext())
                {
                    int layer = ((LayeredNode)nodeIter.next()).getLayer();
                    if(state[layer] == 1)
                    {
                        state[layer] = 2;
                        pending[layer] = new NodeAlignmentGroup();
                    }
                }

                nodeIter = alignment.getTopNodes().iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(state[layer] == 2)
                    {
                        ((NodeAlignmentGroup)pending[layer]).addTopNode(node);
                    }
                }

                nodeIter = alignment.getBottomNodes().iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(state[layer] == 2)
                    {
                        ((NodeAlignmentGroup)pending[layer]).addBottomNode(node);
                    }
                }

                nodeIter = alignment.getTopNodes().iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(state[layer] == 2)
                    {
                        this.layerSolvers[layer].addObject(pending[layer]);
                        pending[layer] = null;
                    }

                    state[node.getLayer()] = 0;
                }

                nodeIter = alignment.getBottomNodes().iterator();

                while(nodeIter.hasNext())
                {
                    state[((LayeredNode)nodeIter.next()).getLayer()] = 0;
                }
            }

            if(constraint instanceof WeightedNodeGroup)
            {
                WeightedNodeGroup chain = (WeightedNodeGroup)constraint;
                this.chainConstraints.add(chain);
                Iterator nodeIter = chain.getNodes().iterator();

                // Example: chain [a, b in layer 1, c in layer 2] gives a layer-1 chain [a, b], and
                // layer 2, with one node, gets nothing. The second loop clears each layer's piece
                // after its first visit, so each piece is added once.
                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(pending[layer] == null)
                    {
                        pending[layer] = new WeightedNodeGroup();
                    }

                    ((WeightedNodeGroup)pending[layer]).addNode(node);
                }

                nodeIter = chain.getNodes().iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(pending[layer] != null && ((WeightedNodeGroup)pending[layer]).getNodes().size() > 1)
                    {
                        this.layerSolvers[layer].addObject(pending[layer]);
                    }

                    pending[layer] = null;
                }
            }

            if(constraint instanceof NodeGroup)
            {
                NodeGroup group = (NodeGroup)constraint;
                this.hasClusters = true;
                this.clusterConstraints.add(group);
                // The group's layer span is scanned layer by layer. Members are found through
                // nodeGroups, which includes the dummy nodes added by assignEdgeGroups.
                int minLayer = ((LayeredNode)group.getNodes().get(0)).getLayer();
                int maxLayer = minLayer;
                Iterator nodeIter = group.getNodes().iterator();

                while(nodeIter.hasNext())
                {
                    LayeredNode node = (LayeredNode)nodeIter.next();
                    int layer = node.getLayer();
                    if(layer < minLayer)
                    {
                        minLayer = layer;
                    }

                    if(layer > maxLayer)
                    {
                        maxLayer = layer;
                    }
                }

                for(int layer = minLayer; layer <= maxLayer; ++layer)
                {
                    List layerMembers = new ArrayList();
                    NodeGroup layerGroup = new NodeGroup();
                    Iterator layerIter = this.orderedGraph.getLayer(layer).iterator();

                    while(layerIter.hasNext())
                    {
                        LayeredNode node = (LayeredNode)layerIter.next();
                        if(this.nodeGroups.get(node) == group)
                        {
                            layerMembers.add(node);
                        }
                    }

                    if(layerMembers.size() > 1)
                    {
                        layerGroup.setNodes(layerMembers);
                        // Each per-layer piece goes to its own layer solver and to the global
                        // solver.
                        this.layerSolvers[layer].addObject(layerGroup);
                        this.constraintSolver.addObject(layerGroup);
                    }
                }
            }

            if(constraint instanceof LevelGroup)
            {
                LevelGroup levelGroup = (LevelGroup)constraint;
                // Level groups feed only the linear systems and the level costs. No order solver
                // gets them.
                this.pathConstraints.add(levelGroup);
            }
        }

    }

    private void layoutLayerIfActive(int layer)
    {
        if(this.layerActive[layer])
        {
            // reconnectGroup works on a list of layers, so the one layer is wrapped and the first
            // entry read back becomes the layer. sortLayerPositions then sorts coordinates again
            // in every layer, not just this one.
            List layers = new LinkedList();
            layers.add(this.orderedGraph.getLayer(layer));
            this.layerSolvers[layer].reconnectGroup(layers);
            this.orderedGraph.setLayer(layer, (ArrayList)layers.get(0));
            this.sortLayerPositions();
        }
    }

    /**
     * Breaks ties in coordinate, then lets the constraint solver reorder the active layers.
     * Coordinates are then given back in sorted order, so slot order and coordinate order agree.
     */
    private void spreadLayerPositions()
    {
        List layers = new LinkedList();

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            // Example: a layer at 3, 3, 3 becomes 3, 3.00001, 3.00002.
            double offset = 0.0D;
            Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

            // tiny offsets keep equal coordinates in layer order
            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                node.setCoordinate(node.getCoordinate() + offset);
                offset += 1.0E-5D;
            }
        }

        Iterator activeIter = this.activeLayers.iterator();

        while(activeIter.hasNext())
        {
            // Active layers are handed to the global solver in activeLayers order and read back in
            // the same order below.
            layers.add(this.orderedGraph.getLayer(((Integer)activeIter.next()).intValue()));
        }

        this.constraintSolver.reconnectGroup(layers);
        this.sortLayerPositions();
        Iterator layerIter = layers.iterator();
        activeIter = this.activeLayers.iterator();

        while(activeIter.hasNext())
        {
            this.orderedGraph.setLayer(((Integer)activeIter.next()).intValue(), (ArrayList)layerIter.next());
        }

    }

    private void sortLayerPositions()
    {
        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            // Example: slots holding 5, 2, 7 become 2, 5, 7. The set of values stays the same, and
            // their order follows the slots.
            double[] coordinates = new double[this.orderedGraph.getLayer(layer).size()];
            int index = 0;
            Iterator nodeIter = this.orderedGraph.getLayer(layer).iterator();

            while(nodeIter.hasNext())
            {
                coordinates[index] = ((LayeredNode)nodeIter.next()).getCoordinate();
                ++index;
            }

            Arrays.sort(coordinates);
            index = 0;
            nodeIter = this.orderedGraph.getLayer(layer).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                node.setCoordinate(coordinates[index]);
                ++index;
            }
        }

    }

    /**
     * Solves for all nodes at once. Neighbors in a layer are kept apart by at least 1. Alignments
     * go through an anchor, chains are spaced by their weight, and level members are tied to the
     * first member. The result is shifted so the smallest coordinate is 1.
     */
    private void solveFinalPositions() throws CloneNotSupportedException
    {
        // One variable per node plus one anchor per alignment.
        LinearSystem constraintGraph = new LinearSystem(this.orderedGraph.numberOfNodes() + this.sequenceConstraints.size());
        Iterator nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            constraintGraph.setTarget(node, node.getCoordinate());
        }

        for(int layer = 0; layer < this.orderedGraph.getLayerCount(); ++layer)
        {
            List nodes = this.orderedGraph.getLayer(layer);
            if(nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator layerIter = nodes.listIterator(1);

                while(layerIter.hasNext())
                {
                    LayeredNode next = (LayeredNode)layerIter.next();
                    // Consecutive slots stay at least 1 apart, so the solved order matches the
                    // layer order.
                    constraintGraph.addLowerBound(previous, next, 1.0D);
                    previous = next;
                }
            }
        }

        Iterator alignmentIter = this.sequenceConstraints.iterator();

        while(alignmentIter.hasNext())
        {
            NodeAlignmentGroup alignment = (NodeAlignmentGroup)alignmentIter.next();
            Object anchor = new Object();
            double max = -Double.MAX_VALUE;
            Iterator memberIter = alignment.getTopNodes().iterator();

            while(memberIter.hasNext())
            {
                max = Math.max(max, ((LayeredNode)memberIter.next()).getCoordinate());
            }

            // The anchor starts at the largest top coordinate, sits at or right of every top
            // member, and every bottom member sits at least the spacing weight past it. Example:
            // offset 60 with average size 20 puts the bottoms at least 3 past every top.
            constraintGraph.setTarget(anchor, max);
            memberIter = alignment.getTopNodes().iterator();

            while(memberIter.hasNext())
            {
                constraintGraph.addLowerBound(memberIter.next(), anchor, 0.0D);
            }

            memberIter = alignment.getBottomNodes().iterator();

            while(memberIter.hasNext())
            {
                constraintGraph.addLowerBound(anchor, memberIter.next(), this.computeSpacingWeight(alignment.getOffset()));
            }
        }

        Iterator chainIter = this.chainConstraints.iterator();

        while(chainIter.hasNext())
        {
            WeightedNodeGroup chain = (WeightedNodeGroup)chainIter.next();
            List nodes = chain.getNodes();
            LayeredNode previous = (LayeredNode)nodes.get(0);
            Iterator memberIter = nodes.listIterator(1);

            while(memberIter.hasNext())
            {
                LayeredNode next = (LayeredNode)memberIter.next();
                // Chain neighbors are kept at least the chain's spacing weight apart, in list
                // order.
                constraintGraph.addLowerBound(previous, next, this.computeSpacingWeight(chain.getWeight()));
                previous = next;
            }
        }

        Iterator levelIter = this.pathConstraints.iterator();

        while(levelIter.hasNext())
        {
            LevelGroup levelGroup = (LevelGroup)levelIter.next();
            List nodes = levelGroup.getNodes();
            LayeredNode first = (LayeredNode)nodes.get(0);
            Iterator memberIter = nodes.listIterator(1);

            while(memberIter.hasNext())
            {
                constraintGraph.addEqualityConstraint(first, (LayeredNode)memberIter.next(), 0.0D);
            }
        }

        Iterator edgeIter = this.orderedGraph.edges().iterator();

        while(edgeIter.hasNext())
        {
            LayeredEdge edge = (LayeredEdge)edgeIter.next();
            // Each edge couples its two ends with weight 1.
            constraintGraph.addCoupling(edge.getSourceNode(), edge.getTargetNode(), 1.0D);
        }

        constraintGraph.setTolerance(0.01D);
        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(constraintGraph);
        solver.run();
        SolutionMap solution = (SolutionMap)solver.getOutput();
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            node.setCoordinate(solution.valueOf(node));
        }

        double min = Double.MAX_VALUE;
        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            min = Math.min(min, ((LayeredNode)nodeIter.next()).getCoordinate());
        }

        nodeIter = this.orderedGraph.nodes().iterator();

        while(nodeIter.hasNext())
        {
            LayeredNode node = (LayeredNode)nodeIter.next();
            // Example: solved coordinates -2, 0, 3 become 1, 3, 6.
            node.setCoordinate(node.getCoordinate() - min + 1.0D);
        }

    }

    /**
     * Replaces the layer's coordinates with the closest nondecreasing sequence. Example: 0, 3, 2
     * with equal weights gives 0, 2.5, 2.5.
     */
    private void smoothLayer(int layer, double weight)
    {
        List nodes = this.orderedGraph.getLayer(layer);
        int size = nodes.size();
        double[] weights = new double[size];
        double[] values = new double[size];
        double[] result = new double[size];
        int index = 0;
        Iterator nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            // Every node gets the same weight. spread fills result with the fitted coordinates,
            // which the loop below writes back in slot order.
            weights[index] = weight;
            values[index++] = ((LayeredNode)nodeIter.next()).getCoordinate();
        }

        ConstraintPositionSolver.spread(size, weights, values, result);
        index = 0;
        nodeIter = nodes.iterator();

        while(nodeIter.hasNext())
        {
            ((LayeredNode)nodeIter.next()).setCoordinate(result[index++]);
        }
    }

    /**
     * The same system as solveFinalPositions, but only for active layers. Each group adds low and
     * high bounds at least 1 apart, and every node gets a pull toward its current coordinate.
     * Double.MIN_VALUE is the smallest positive double, so max starts just above 0.
     */
    private void solveConstrainedPositions(double weight) throws CloneNotSupportedException
    {
        // Variables: the active-layer nodes, one anchor per alignment, and a low and a high bound
        // per group.
        LinearSystem constraintGraph = new LinearSystem(this.activeNodeCount + this.sequenceConstraints.size() + 2 * this.clusterConstraints.size());
        Iterator layerIter = this.activeLayers.iterator();

        while(layerIter.hasNext())
        {
            Iterator nodeIter = this.orderedGraph.getLayer(((Integer)layerIter.next()).intValue()).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                // Members of the setup constraints are pinned or grouped, so their layers are
                // active and their targets are set here.
                constraintGraph.setTarget(node, node.getCoordinate());
            }
        }

        layerIter = this.activeLayers.iterator();

        while(layerIter.hasNext())
        {
            List nodes = this.orderedGraph.getLayer(((Integer)layerIter.next()).intValue());
            if(nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator nodeIter = nodes.listIterator(1);

                while(nodeIter.hasNext())
                {
                    LayeredNode next = (LayeredNode)nodeIter.next();
                    constraintGraph.addLowerBound(previous, next, 1.0D);
                    previous = next;
                }
            }
        }

        Iterator alignmentIter = this.sequenceConstraints.iterator();

        while(alignmentIter.hasNext())
        {
            NodeAlignmentGroup alignment = (NodeAlignmentGroup)alignmentIter.next();
            Object anchor = new Object();
            double max = -Double.MAX_VALUE;
            Iterator memberIter = alignment.getTopNodes().iterator();

            while(memberIter.hasNext())
            {
                max = Math.max(max, ((LayeredNode)memberIter.next()).getCoordinate());
            }

            constraintGraph.setTarget(anchor, max);
            memberIter = alignment.getTopNodes().iterator();

            while(memberIter.hasNext())
            {
                constraintGraph.addLowerBound(memberIter.next(), anchor, 0.0D);
            }

            memberIter = alignment.getBottomNodes().iterator();

            while(memberIter.hasNext())
            {
                constraintGraph.addLowerBound(anchor, memberIter.next(), this.computeSpacingWeight(alignment.getOffset()));
            }
        }

        Iterator chainIter = this.chainConstraints.iterator();

        while(chainIter.hasNext())
        {
            WeightedNodeGroup chain = (WeightedNodeGroup)chainIter.next();
            List nodes = chain.getNodes();
            LayeredNode previous = (LayeredNode)nodes.get(0);
            Iterator memberIter = nodes.listIterator(1);

            while(memberIter.hasNext())
            {
                LayeredNode next = (LayeredNode)memberIter.next();
                constraintGraph.addLowerBound(previous, next, this.computeSpacingWeight(chain.getWeight()));
                previous = next;
            }
        }

        Iterator levelIter = this.pathConstraints.iterator();

        while(levelIter.hasNext())
        {
            LevelGroup levelGroup = (LevelGroup)levelIter.next();
            List nodes = levelGroup.getNodes();
            LayeredNode first = (LayeredNode)nodes.get(0);
            Iterator memberIter = nodes.listIterator(1);

            while(memberIter.hasNext())
            {
                constraintGraph.addEqualityConstraint(first, (LayeredNode)memberIter.next(), 0.0D);
            }
        }

        Iterator groupIter = this.clusterConstraints.iterator();

        while(groupIter.hasNext())
        {
            NodeGroup group = (NodeGroup)groupIter.next();
            Object lowBound = new Object();
            Object highBound = new Object();
            double min = Double.MAX_VALUE;
            double max = Double.MIN_VALUE;
            Iterator memberIter = group.getNodes().iterator();

            while(memberIter.hasNext())
            {
                LayeredNode member = (LayeredNode)memberIter.next();
                min = Math.min(min, member.getCoordinate());
                max = Math.max(max, member.getCoordinate());
            }

            constraintGraph.setTarget(lowBound, min);
            constraintGraph.setTarget(highBound, max);
            memberIter = group.getNodes().iterator();

            while(memberIter.hasNext())
            {
                LayeredNode member = (LayeredNode)memberIter.next();
                // Low and high bound variables enclose every member, and the two bounds are
                // coupled with weight 1.
                constraintGraph.addLowerBound(lowBound, member, 0.0D);
                constraintGraph.addLowerBound(member, highBound, 0.0D);
            }

            constraintGraph.addCoupling(lowBound, highBound, 1.0D);
        }

        layerIter = this.activeLayers.iterator();

        while(layerIter.hasNext())
        {
            Iterator nodeIter = this.orderedGraph.getLayer(((Integer)layerIter.next()).intValue()).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                // An extra weight-1 target at the current coordinate holds each active-layer node
                // near where it is.
                constraintGraph.addWeightedTarget(node, node.getCoordinate(), 1.0D);
            }
        }

        constraintGraph.setTolerance(0.01D);
        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(constraintGraph);
        solver.run();
        SolutionMap solution = (SolutionMap)solver.getOutput();
        layerIter = this.activeLayers.iterator();

        while(layerIter.hasNext())
        {
            Iterator nodeIter = this.orderedGraph.getLayer(((Integer)layerIter.next()).intValue()).iterator();

            while(nodeIter.hasNext())
            {
                LayeredNode node = (LayeredNode)nodeIter.next();
                // Only nodes in active layers receive solved coordinates. Other layers keep
                // theirs.
                node.setCoordinate(solution.valueOf(node));
            }
        }
    }

    /**
     * Turns a spacing into units of the average node size, never less than 1. Example: spacing 60
     * with average 20 gives 3.
     */
    private double computeSpacingWeight(double spacing)
    {
        return Math.max(1.0D, spacing / this.averageNodeSize);
    }

    private void finalizePositions()
    {
        // The upward pass uses a pinned top layer and the downward pass a pinned bottom layer.
        // Each pass does nothing when its layer has an unpinned node.
        this.balanceUpward();
        this.balanceDownward();
    }

    private void balanceUpward()
    {
        HashSet boundaryNodes = this.collectBoundaryNodes(0);
        if(boundaryNodes != null)
        {
            // From the bottom layer up, each layer's boundary nodes order their upper boundary
            // neighbors into the layer above.
            for(int layer = this.orderedGraph.getLayerCount() - 1; layer > 0; --layer)
            {
                this.reorderBoundaryLayer((ArrayList)this.orderedGraph.getLayer(layer - 1), (ArrayList)this.orderedGraph.getLayer(layer), boundaryNodes, -2);
            }
        }

    }

    private void balanceDownward()
    {
        HashSet boundaryNodes = this.collectBoundaryNodes(this.orderedGraph.getLayerCount() - 1);
        if(boundaryNodes != null)
        {
            // From the top down, each layer's boundary nodes order their lower boundary neighbors
            // into the layer below.
            for(int layer = 0; layer < this.orderedGraph.getLayerCount() - 1; ++layer)
            {
                this.reorderBoundaryLayer((ArrayList)this.orderedGraph.getLayer(layer + 1), (ArrayList)this.orderedGraph.getLayer(layer), boundaryNodes, 2);
            }
        }

    }

    /**
     * Returns null unless every node in the layer is pinned. Otherwise it returns those nodes plus
     * the dummy chains that follow them to the next real node. A walk ends early when a node has
     * no adjacent node in that direction.
     */
    private HashSet collectBoundaryNodes(int layer)
    {
        HashSet boundaryNodes = null;
        boolean allPinned = true;
        ArrayList nodes = (ArrayList)this.orderedGraph.getLayer(layer);

        for(int index = 0; index < nodes.size() && allPinned; ++index)
        {
            // An empty layer counts as all pinned and gives an empty set.
            allPinned = ((LayeredNode)nodes.get(index)).isPinned();
        }

        if(allPinned)
        {
            int direction;
            if(layer == 0)
            {
                // Layer 0 walks down and the last layer walks up.
                direction = 2;
            }
            else
            {
                direction = -2;
            }

            boundaryNodes = new HashSet();

            // follow each node through its dummy chain to the next real node
            for(int index = 0; index < nodes.size(); ++index)
            {
                LayeredNode node = (LayeredNode)nodes.get(index);

                do
                {
                    boundaryNodes.add(node);
                    node = node.getAdjacentNode(direction);
                }
                while(node != null && node.isDummy());

                if(node != null)
                {
                    boundaryNodes.add(node);
                }
            }
        }

        return boundaryNodes;
    }

    /**
     * Goes through the boundary nodes of sourceLayer in order and sorts each one's boundary
     * neighbors by connector x. These are written back into the slots those neighbors already hold
     * in targetLayer.
     */
    private void reorderBoundaryLayer(ArrayList targetLayer, ArrayList sourceLayer, Set boundaryNodes, int direction)
    {
        ArrayList ordered = new ArrayList(sourceLayer.size());

        for(int index = 0; index < sourceLayer.size(); ++index)
        {
            LayeredNode node = (LayeredNode)sourceLayer.get(index);
            if(boundaryNodes.contains(node))
            {
                ArrayList neighbors = node.getNeighbors(direction);
                ArrayList candidates = new ArrayList();

                for(int neighborIndex = 0; neighborIndex < neighbors.size(); ++neighborIndex)
                {
                    LayeredNode neighbor = (LayeredNode)neighbors.get(neighborIndex);
                    // Only dummy or pinned neighbors already collected as boundary nodes are
                    // reordered.
                    if((neighbor.isDummy() || neighbor.isPinned()) && boundaryNodes.contains(neighbor))
                    {
                        candidates.add(neighbor);
                    }
                }

                this.sortDirection = -direction;
                ListSorter.sort(candidates, this.connectorXComparator);
                ordered.addAll(candidates);
            }
        }

        Set orderedSet = new HashSet(ordered);
        int next = 0;

        // Example: targetLayer [x, d1, y, d2] with ordered [d2, d1] becomes [x, d2, y, d1].
        // Non-boundary nodes keep their slots.
        for(int index = 0; index < targetLayer.size(); ++index)
        {
            if(orderedSet.contains(targetLayer.get(index)))
            {
                targetLayer.set(index, ordered.get(next++));
            }
        }

    }

    private void logStart(String message)
    {
    }

    private void logEnd(String message)
    {
    }

    private void markLayoutDone()
    {
    }

    private static int signOf(double value)
    {
        // NaN fails both comparisons and gives 0.
        int sign;
        if(value < 0.0D)
        {
            sign = -1;
        }
        else if(value > 0.0D)
        {
            sign = 1;
        }
        else
        {
            sign = 0;
        }

        return sign;
    }

    /**
     * Gives the sign of a difference, for use in comparators. NaN gives 0.
     */
    static int compareDoubles(double value)
    {
        return signOf(value);
    }

    static int getSortDirection(BarycentricOrdering ordering)
    {
        // Static accessors that let the anonymous comparators read private fields.
        return ordering.sortDirection;
    }

    static NodeLayerAssignment getLayoutResult(BarycentricOrdering ordering)
    {
        return ordering.layoutResult;
    }

    /**
     * A LayerOrdering that uses the node's layer as its position.
     */
    private static class PositionLayerOrdering extends LayerOrdering
    {
        int getPosition(TSNode node)
        {
            return ((LayeredNode)node).getLayer();
        }
    }
}
