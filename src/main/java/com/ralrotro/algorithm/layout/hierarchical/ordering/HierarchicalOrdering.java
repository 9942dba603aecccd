/*
 * Orders the nodes inside each layer of a layered graph and gives them horizontal coordinates,
 * while keeping the ordering constraints passed in with the input: buckets, sequences, candidate
 * lists and layer records. execute first reads the input and derives per-edge connector offsets,
 * constraint flags and per-layer constraint groups. positionNodes then seeds coordinates, either
 * by placing connected groups of free nodes around the fixed ones or by a flat start, and solves
 * them. Depending on the mode, barycenter sweeps, adjacent swaps and chain transpositions follow,
 * and refineAlignments ends the run. Each node's coordinate is the shared state: sweeps write it,
 * layers are re-sorted by it, and the constraint solvers rewrite it.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.CandidateList;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.InversionCounter;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.internalanalysis.EdgeCostStore;
import com.ralrotro.algorithm.layout.internalanalysis.PathResult;
import com.ralrotro.algorithm.layout.internalanalysis.ShortestPathSolver;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.util.graph.algorithm.BiconnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConnectedComponents;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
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
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
* 
*  @exclude 
*/
public class HierarchicalOrdering extends LayeredLayoutAlgorithm
{
    /**
     * Created by searchBestOrdering before its sweeps start.
     */
    private ConstraintPositionSolver sweepLinearSolver;
    /**
     * Orders nodes by coordinate through compareSign instead of casting the difference to int, so
     * a gap such as 0.4 still orders two nodes instead of tying them.
     */
    private Comparator positionComparator = new Comparator() {
        public int compare(Object obj1, Object obj2) {
            LayeredNode ltsdnode1 = (LayeredNode)obj1;
            LayeredNode ltsdnode2 = (LayeredNode)obj2;
            return HierarchicalOrdering.compareSign(ltsdnode1.getCoordinate() - ltsdnode2.getCoordinate());
        }
    };
    /**
     * Orders connector points by x; reduceCrossings sorts point lists with it because
     * countPointCrossings merges them as lists sorted this way.
     */
    private Comparator xComparator = new Comparator() {
        public int compare(Object obj1, Object obj2) {
            TSPoint tspoint1 = (TSPoint)obj1;
            TSPoint tspoint2 = (TSPoint)obj2;
            return HierarchicalOrdering.compareSign(tspoint1.getX() - tspoint2.getX());
        }
    };
    /**
     * Compares the x of each node's adjacent edge point on the sortDirection side, and falls back
     * to node coordinates when the two x values differ by less than 1e-4; for example 3.00001 and
     * 3.00005 tie on x and are ordered by coordinate. It depends on sortDirection being set before
     * each sort, which alignLayer does.
     */
    private Comparator xThenPositionComparator = new Comparator() {
        public int compare(Object obj1, Object obj2) {
            LayeredNode ltsdnode1 = (LayeredNode)obj1;
            LayeredNode ltsdnode2 = (LayeredNode)obj2;
            double x1 = ((TSConstPoint)ltsdnode1.getAdjacentEdge(sortDirection)).getX();
            double x2 = ((TSConstPoint)ltsdnode2.getAdjacentEdge(sortDirection)).getX();

            if (Math.abs(x1 - x2) < 1.0e-4) {
                x1 = ltsdnode1.getCoordinate();
                x2 = ltsdnode2.getCoordinate();
            }

            return HierarchicalOrdering.compareSign(x1 - x2);
        }
    };
    /**
     * Shared with xThenPositionComparator; alignLayer sets it to the negation of its own direction
     * right before sorting.
     */
    private int sortDirection;
    /**
     * Layered graph taken from the input; every step reads and rewrites its layer lists and node
     * coordinates.
     */
    private LayeredGraph layerGraph;
    /**
     * Constraints kept by loadLayeredGraph, in input order; buckets need both a top and a bottom
     * node, the other kinds at least two nodes.
     */
    private List constraints;
    /**
     * Mode read from the input's getDirection; execute compares it with the values of the MODE_
     * constants.
     */
    private int layoutMode;
    /**
     * Level direction from the input, passed to connectorOffset to rotate and mirror connector
     * offsets, and used to orient node boxes.
     */
    private int layoutDirection;
    /**
     * Nodes that the barycenter sweep in sweepLayer may move; positionNodes fills it with movable
     * nodes, and partitionComponents then removes fixed nodes and cut vertices from it.
     */
    private Set flexibleNodes;
    /**
     * Maps each node to Boolean true when any kept constraint names it; initFlags writes an entry
     * for every graph node first, so the unboxing reads elsewhere find a value.
     */
    private Map fixedFlags;
    /**
     * True for nodes named by a candidate list, false for every other node.
     */
    private Map secondaryFlags;
    /**
     * Indexed by layer; true when the layer holds at least one node with a fixed flag, which makes
     * balanceLayer apply that layer's helper.
     */
    private boolean[] hasConstraint;
    /**
     * Indices of constrained layers in ascending order; orderConstrainedLayers and
     * relaxCoordinates pair them with layer lists by position.
     */
    private List constrainedLayers;
    /**
     * Total node count of the constrained layers, used with the bucket count to size the
     * relaxCoordinates system.
     */
    private int constrainedNodeCount;
    /**
     * Bucket constraints, each of which adds one separator variable to the linear systems.
     */
    private List pairConstraints;
    private List sequenceConstraints;
    /**
     * Sorter holding all kept constraints, applied across every constrained layer at once.
     */
    private BarycenterLayerSorter orderingHelper;
    /**
     * One sorter per layer, holding only the parts of constraints that fall inside that layer.
     */
    private BarycenterLayerSorter[] layerHelpers;
    /**
     * execute tests layoutMode against the literal values of these constants; any value other than
     * 1 to 4, including MODE_DEFAULT, runs positionNodes(false) alone, and MODE_FLAT is told apart
     * inside positionNodes.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_BEST_ORDERING = 1;
    public static final int MODE_SWEEP = 2;
    public static final int MODE_FIXED_SWEEP = 3;
    public static final int MODE_FIXED = 4;
    public static final int MODE_FLAT = 5;

    /**
     * Returns at once for graphs with at most one node. The setup calls must run in this order:
     * initFlags needs the constraints from loadLayeredGraph, buildConstrainedLayers reads the
     * flags, and positionNodes uses the constrained layers and groups built last. Modes 1 to 3 add
     * a sweep phase and transposeNodes after the initial positions; modes 3 and 4 pass true to
     * positionNodes, which skips the component placement and the attached-node pass.
     */
    @Override
    protected void execute()
    {
        if (((TSGraph)getGraph()).numberOfNodes() <= 1)
        {
            return;
        }

        loadLayeredGraph();
        computeNodeBounds();
        initFlags();
        buildConstrainedLayers();
        buildConstraintGroups();

        // searchBestOrdering starts from the positions and the flexible set that positionNodes
        // just built.
        if (layoutMode == 1)
        {
            positionNodes(false);
            searchBestOrdering();
            transposeNodes();
        }
        else if (layoutMode == 2)
        {
            positionNodes(false);
            iterativeSweep();
            transposeNodes();
        }
        else if (layoutMode == 3)
        {
            positionNodes(true);
            iterativeSweep();
            transposeNodes();
        }
        else if (layoutMode == 4)
        {
            positionNodes(true);
        }
        else
        {
            positionNodes(false);
        }

        // Runs in every mode; it only changes layers when the first or last layer is entirely
        // pinned.
        refineAlignments();
    }

    /**
     * Copies settings from the input into fields and filters its constraints, keeping input order;
     * objects of any other type, and constraints too small to restrict an order, are dropped. For
     * example a sequence with one node or a bucket with no bottom nodes is not kept.
     */
    private void loadLayeredGraph()
    {
        OrderingSettings orderingSettings = (OrderingSettings)getInput();
        layoutMode = orderingSettings.getDirection();
        layoutDirection = orderingSettings.getLevelDirection();
        constraints = new LinkedList();

        for (Object curObj : orderingSettings.getConstraints())
        {
            if (curObj instanceof NodeBucket)
            {
                NodeBucket constraint = (NodeBucket)curObj;

                // Both sides must be non-empty; a bucket with only tops or only bottoms sets no
                // relative order between them.
                if ((constraint.getTopNodes().size() > 0) && (constraint.getBottomNodes().size() > 0))
                {
                    constraints.add(constraint);
                }
            }

            if (curObj instanceof NodeSequence)
            {
                NodeSequence constraint = (NodeSequence)curObj;

                if (constraint.getNodes().size() > 1)
                {
                    constraints.add(constraint);
                }
            }

            if (curObj instanceof CandidateList)
            {
                CandidateList constraint = (CandidateList)curObj;

                if (constraint.getNodes().size() > 1)
                {
                    constraints.add(constraint);
                }
            }

            if (curObj instanceof LayerRecord)
            {
                LayerRecord constraint = (LayerRecord)curObj;

                if (constraint.getItems().size() > 1)
                {
                    constraints.add(constraint);
                }
            }
        }

        layerGraph = orderingSettings.getLayeredGraph();
    }

    /**
     * Works out, for each edge end at a real node, a scalar offset of its connector measured on
     * that node's box, and stores it in the edge's up and down lists; then every node rebuilds its
     * edge and neighbor lists. Node boxes are oriented by layoutDirection, widened to cover every
     * connector, and given a minimum right and bottom extent derived from typical node sizes.
     * Dummy nodes get no box and an offset of 0.
     */
    private void computeNodeBounds()
    {
        double minWidth = Double.MAX_VALUE;
        double minHeight = Double.MAX_VALUE;
        double avgWidth = 0.0;
        double avgHeight = 0.0;
        int count = 0;

        for (LayeredNode ltsdnode : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (!ltsdnode.isDummy())
            {
                TSDNode tsdnode = ltsdnode.getOriginalNode();
                double width = tsdnode.getLocalWidth();
                double height = tsdnode.getLocalHeight();
                avgWidth += width;
                avgHeight += height;
                minWidth = Math.min(minWidth, width);
                minHeight = Math.min(minHeight, height);
                ++count;
            }
        }

        // Averages are taken over real nodes only; count is the number of non-dummy nodes.
        avgWidth /= count;
        avgHeight /= count;
        // Mixes the smallest and the average node size; for example minimum sizes 20 by 10 and
        // average sizes 60 by 40 give (10 + 40) / 2 = 25, so right and bottom extents below are
        // raised to at least 0.25.
        double minimalWidth = (Math.min(minWidth, minHeight) + Math.min(avgWidth, avgHeight)) / 2.0;
        double maxPrecision = 1.0;

        // machine precision: smallest power of two that still changes 1.0
        for (double precision = maxPrecision / 2.0; 1.0 - precision < 1.0; precision /= 2.0)
        {
            maxPrecision = precision;
        }

        // On IEEE doubles the loop ends with maxPrecision equal to 2 to the power -53, so only a
        // mixed size below about 1e-14 is replaced by 1.0.
        if (minimalWidth < 100.0 * maxPrecision)
        {
            minimalWidth = 1.0;
        }

        Map map = new HashMap();

        for (LayeredNode ltsdnode : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (!ltsdnode.isDummy())
            {
                TSDNode tsdnode = ltsdnode.getOriginalNode();
                double top;
                double leftt;
                double right;
                double bottom;

                // For layoutDirection 1 and 3 the node width spans the first and third constructor
                // values and the height the second and fourth; other directions swap the two.
                if ((layoutDirection == 3) || (layoutDirection == 1))
                {
                    top = (-tsdnode.getLocalWidth()) / 2.0;
                    leftt = (-tsdnode.getLocalHeight()) / 2.0;
                    right = tsdnode.getLocalWidth() / 2.0;
                    bottom = tsdnode.getLocalHeight() / 2.0;
                }
                else
                {
                    top = (-tsdnode.getLocalHeight()) / 2.0;
                    leftt = (-tsdnode.getLocalWidth()) / 2.0;
                    right = tsdnode.getLocalHeight() / 2.0;
                    bottom = tsdnode.getLocalWidth() / 2.0;
                }

                // Grows the box so that each connector point, as placed by connectorOffset, lies
                // inside it.
                Iterator connIt1 = tsdnode.connectors().iterator();

                while (connIt1.hasNext())
                {
                    TSConnector connector = (TSConnector)connIt1.next();
                    double tempX = connectorOffset(ltsdnode, connector, layoutDirection).getX();
                    double tempY = connectorOffset(ltsdnode, connector, layoutDirection).getY();
                    top = Math.min(top, tempX);
                    leftt = Math.min(leftt, tempY);
                    right = Math.max(right, tempX);
                    bottom = Math.max(bottom, tempY);
                }

                // Keeps the box from collapsing for tiny nodes; only the right and bottom sides
                // are raised.
                right = Math.max(right, minimalWidth / 100.0);
                bottom = Math.max(bottom, minimalWidth / 100.0);
                map.put(ltsdnode, new TSConstRect(top, leftt, right, bottom));
            }
        }

        // The up list describes the edge's source end and the down list its target end; for a
        // flipped edge the drawn edge's target connector belongs to the source end, so the
        // connectors are taken crosswise.
        for (LayeredEdge ledge : (List<LayeredEdge>)(List)((TSGraph)layerGraph).edges())
        {
            TSDEdge tsdedge = ledge.getDrawnEdge();

            LayeredNode ltsdnode1 = (LayeredNode)((TSEdge)ledge).getSourceNode();
            LayeredNode ltsdnode2 = (LayeredNode)((TSEdge)ledge).getTargetNode();

            double offset = 0.0;
            if (!ltsdnode1.isDummy())
            {
                TSConnector connector2;

                if (ledge.isFlipped())
                {
                    connector2 = tsdedge.getTargetConnector();
                }
                else
                {
                    connector2 = tsdedge.getSourceConnector();
                }

                // The connector point is taken relative to the node center in layout orientation
                // and then measured against that node's box from the map above.
                TSConstPoint dec = connectorOffset(ltsdnode1, connector2, layoutDirection);
                offset = boundaryDistance(dec, (TSConstRect)map.get(ltsdnode1));
            }

            // Dummy ends keep offset 0; the list also records which node the end belongs to.
            ledge.getUpList().setOffset(offset);
            ledge.getUpList().setNode(ltsdnode1);
            offset = 0.0;

            if (!ltsdnode2.isDummy())
            {
                TSConnector connector2;

                if (ledge.isFlipped())
                {
                    connector2 = tsdedge.getSourceConnector();
                }
                else
                {
                    connector2 = tsdedge.getTargetConnector();
                }

                TSConstPoint dec = connectorOffset(ltsdnode2, connector2, layoutDirection);
                // The target end uses the mirrored distance, which negates the point's y before
                // the same computation.
                offset = mirroredBoundaryDistance(dec, (TSConstRect)map.get(ltsdnode2));
            }

            ledge.getDownList().setOffset(offset);
            ledge.getDownList().setNode(ltsdnode2);
        }

        // Runs only after every edge has its up and down list filled.
        for (LayeredNode ltsdnode : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            ltsdnode.initEdgeLists();
            ltsdnode.initNeighborLists();
        }
    }

    /**
     * Returns the connector's position relative to the node center, rotated and mirrored for the
     * given direction, or (0, 0) for a null connector. The raw offset is the constant offset plus
     * the proportional offset times the node size; y is negated, directions 0 and 2 swap the axes,
     * and directions 0 and 1 negate y again. For example a raw offset (2, 3) gives (2, -3) for
     * direction 3, (2, 3) for direction 1, (3, -2) for direction 2 and (3, 2) for direction 0.
     */
    public TSConstPoint connectorOffset(LayeredNode ltsdnode, TSConnector connector, int direction)
    {
        double cx = 0.0;
        double cy = 0.0;

        if (connector != null)
        {
            TSDNode tsdnode = ltsdnode.getOriginalNode();
            double dx = connector.getConstantXOffset() + (tsdnode.getLocalWidth() * connector.getProportionalXOffset());
            double dy = connector.getConstantYOffset() + (tsdnode.getLocalHeight() * connector.getProportionalYOffset());
            cx = dx;
            cy = -dy;

            if ((direction == 0) || (direction == 2))
            {
                cx = dy;
                cy = -dx;
            }

            if ((direction == 1) || (direction == 0))
            {
                cy = -cy;
            }
        }

        return new TSConstPoint(cx, cy);
    }

    /**
     * Maps a point given in box coordinates onto one number: its offsets from the box center pick
     * one of four piecewise regions, each with its own linear formula, and a point in none of them
     * keeps its horizontal offset. r1 and r2 are thresholds from the right and top distances to
     * the center: a fifth of the smaller one, plus their difference on the larger axis. The value
     * is divided by width plus height and then by 4; a default-case offset of 3 with width plus
     * height 10 gives 0.075.
     */
    public double boundaryDistance(TSConstPoint center, TSConstRect bounds)
    {
        double midX = bounds.getCenterX();
        double midY = bounds.getCenterY();
        double hx1 = bounds.getLeft() - midX;
        double vy1 = bounds.getBottom() - midY;
        double hx2 = bounds.getRight() - midX;
        double vy2 = bounds.getTop() - midY;
        double hxc = center.getX() - midX;
        double vyc = center.getY() - midY;
        double angle = hxc;
        double r1 = 0.0;
        double r2 = 0.0;

        if (vy2 <= hx2)
        {
            r1 = hx2 - vy2 + (vy2 / 5.0);
            r2 = vy2 / 5.0;
        }
        else
        {
            r1 = hx2 / 5.0;
            r2 = vy2 - hx2 + hx2 / 5.0;
        }

        if ((r1 < hxc) && ((hxc - vyc) > (hx2 - vy2)) && ((hx2 - vy2) <= (hxc + vyc)))
        {
            angle = (hx2 + vy2) - vyc;
        }
        else if ((0 <= hxc) && (vyc < (-r2)) && ((hxc + vyc) < (hx2 - vy2)))
        {
            angle = 2 * (hx2 + vy2) - hxc;
        }
        else if ((hxc < (-r1)) && ((hxc + vyc) < (vy2 - hx2)) && ((hx2 - vy2) <= (vyc - hxc)))
        {
            angle = (-hx2 - vy2) + vyc;
        }
        else if ((hxc < 0) && (vyc < (-r2)) && ((vyc - hxc) < (hx2 - vy2)))
        {
            angle = (-2 * (hx2 + vy2)) - hxc;
        }

        return angle / (bounds.getWidth() + bounds.getHeight()) / 4.0;
    }

    /**
     * Used for the target end of an edge: the point's y is negated before boundaryDistance, so a
     * target-end point is measured like a source-end point mirrored in y.
     */
    public double mirroredBoundaryDistance(TSConstPoint center, TSConstRect bounds)
    {
        return boundaryDistance(new TSConstPoint(center.getX(), -center.getY()), bounds);
    }

    /**
     * Seeds each layer with coordinates 0, 1, 2, ... after moving a left-attached node to the
     * front and a right-attached node to the end, and records movable nodes as flexible. With
     * crossingReduction false it then replaces those seeds, either with 0 for every node in
     * MODE_FLAT or by placing groups of free nodes around the fixed ones, pushes attached nodes
     * past the layer's extremes and re-sorts each layer. assignCoordinates and refinePositions run
     * in both cases.
     */
    private void positionNodes(boolean crossingReduction)
    {
        flexibleNodes = new HashSet();
        // Constraint order is applied before the seeds are numbered, so the seeded coordinates
        // already follow it.
        orderConstrainedLayers();
        int layerCount = layerGraph.getLayerCount();

        for (int layer = 0; layer < layerCount; ++layer)
        {
            ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);
            // Only the last left-attached and the last right-attached node found in the layer are
            // moved.
            int leftNode = -1;
            int rightNode = -1;

            for (int j = 0; j < nodes.size(); ++j)
            {
                LayeredNode node = (LayeredNode)nodes.get(j);

                if (node.isLeftAttached())
                {
                    leftNode = j;
                }

                if (node.isRightAttached())
                {
                    rightNode = j;
                }
            }

            if (leftNode > -1)
            {
                LayeredNode node = (LayeredNode)nodes.get(leftNode);
                nodes.remove(leftNode);
                nodes.add(0, node);

                // Moving the left node to the front shifts every earlier node one slot right; for
                // example with the left node at 3 and the right node at 1, the right node sits at
                // 2 afterwards.
                if (rightNode > -1 && rightNode < leftNode)
                {
                    ++rightNode;
                }
            }

            if (rightNode > -1)
            {
                LayeredNode node = (LayeredNode)nodes.get(rightNode);
                nodes.remove(rightNode);
                nodes.add(node);
            }

            double offset = 0.0;

            for (LayeredNode node : (ArrayList<LayeredNode>)nodes)
            {
                // Coordinates are consecutive integers in list order, so the seed order is exactly
                // the list order.
                node.setCoordinate(offset++);

                if (node.isMovable())
                {
                    flexibleNodes.add(node);
                }
            }
        }

        // Re-solves the constrained layers against their bucket and sequence bounds, targeting the
        // seeds just set.
        relaxCoordinates(1.0);

        if (!crossingReduction)
        {
            // In MODE_FLAT all coordinates become 0; the stable sort at the end of each layer then
            // keeps the seeded order except for attached nodes.
            if (layoutMode == 5)
            {
                for (int layer = 0; layer < layerCount; ++layer)
                {
                    ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);

                    for (int j = 0; j < nodes.size(); ++j)
                    {
                        LayeredNode node = (LayeredNode)nodes.get(j);
                        node.setCoordinate(0.0);
                    }
                }
            }
            else
            {
                LinkedList componentList = new LinkedList();
                HashMap ltsdnodeToTsdnode = new HashMap();
                HashMap tsdnodeToList = new HashMap();
                partitionComponents(componentList);
                // Builds a scratch drawing graph with geometry notifications, events and bounds
                // updates switched off before any node is added.
                TSDGraphManager gm = new TSDGraphManager();
                TSDGraph componentGraph = gm.getMainDisplayGraph();
                componentGraph.setGeometryChangeNotified(false);
                ((TSBaseEventManager)gm.getEventManager()).setFireEvents(false);
                gm.setBoundsUpdatingEnabled(false);
                buildComponentGraph(componentGraph, ltsdnodeToTsdnode, tsdnodeToList, componentList);
                LinkedList subgraphList = new LinkedList();
                // layoutSubgraphs gives component nodes x centers; placeComponents fits them and
                // copies them back to the layered nodes.
                layoutSubgraphs(componentGraph, subgraphList);
                placeComponents(componentList, ltsdnodeToTsdnode, tsdnodeToList, subgraphList);
            }

            // Puts attached nodes one unit beyond the layer's current extremes, then re-sorts the
            // layer by coordinate; a layer spanning 2 to 7 puts a left-attached node at 1 and a
            // right-attached one at 8.
            for (int layer = 0; layer < layerCount; ++layer)
            {
                ArrayList list = (ArrayList)layerGraph.getLayer(layer);
                double minPosition = Double.MAX_VALUE;
                double maxPosition = -Double.MAX_VALUE;

                for (int j = 0; j < list.size(); ++j)
                {
                    LayeredNode node = (LayeredNode)list.get(j);
                    minPosition = Math.min(minPosition, node.getCoordinate());
                    maxPosition = Math.max(maxPosition, node.getCoordinate());
                }

                for (int j = 0; j < list.size(); ++j)
                {
                    LayeredNode node = (LayeredNode)list.get(j);

                    if (node.isLeftAttached())
                    {
                        node.setCoordinate(minPosition - 1.0);
                    }

                    if (node.isRightAttached())
                    {
                        node.setCoordinate(maxPosition + 1.0);
                    }
                }

                sortLayer(layer);
            }
        }

        // Solves final coordinates for all layers at once, then runs the barycenter sweeps over
        // them.
        assignCoordinates();
        refinePositions();
    }

    /**
     * Splits nodes into placement groups, appended in this order: first all nodes that are not
     * movable or carry a fixed flag, then each cut vertex of the free part as its own group, then
     * the connected parts left after removing those cut vertices. Fixed nodes and cut vertices
     * leave flexibleNodes, so the later sweeps in sweepLayer do not move them. When every node is
     * fixed, the whole node list is the only group.
     */
    private void partitionComponents(List componentList)
    {
        List fixedComponent = new LinkedList();
        TSGraph rawGraph = new TSGraph();
        Map nodeMap = new HashMap();
        Map reverse = new HashMap();

        for (LayeredNode ltsdnode : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (!ltsdnode.isMovable() || (Boolean)fixedFlags.get(ltsdnode))
            {
                fixedComponent.add(ltsdnode);
                flexibleNodes.remove(ltsdnode);
            }
            else
            {
                TSNode node = rawGraph.addNode();
                nodeMap.put(ltsdnode, node);
                reverse.put(node, ltsdnode);
            }
        }

        // Every node is fixed here: the full node list becomes the single group and no separate
        // fixed group is added.
        if (rawGraph.nodes().isEmpty())
        {
            componentList.add(((TSGraph)layerGraph).nodes());
            return;
        }

        Set set = new HashSet(fixedComponent);

        for (LayeredEdge ledge : (List<LayeredEdge>)(List)((TSGraph)layerGraph).edges())
        {
            LayeredNode ltsdnode1 = (LayeredNode)((TSEdge)ledge).getSourceNode();
            LayeredNode ltsdnode2 = (LayeredNode)((TSEdge)ledge).getTargetNode();

            // Edges touching a fixed node are left out, so free parts connect only through free
            // nodes.
            if (!set.contains(ltsdnode1) && !set.contains(ltsdnode2))
            {
                rawGraph.addEdge((TSNode)nodeMap.get(ltsdnode1), (TSNode)nodeMap.get(ltsdnode2));
            }
        }

        // Removing cut vertices breaks free parts into pieces; for example a path a-b-c has b as
        // cut vertex and yields the groups {b}, {a} and {c}.
        List cutVertices = findCutVertices(rawGraph);

        for (TSNode node : (List<TSNode>)cutVertices)
        {
            rawGraph.discard(node);
        }

        List subComponents = findComponents(rawGraph);
        // The fixed group goes first even when empty; placeComponents treats the first entry as
        // the already placed group.
        componentList.add(fixedComponent);

        for (TSNode node : (List<TSNode>)cutVertices)
        {
            LayeredNode ltsdnode = (LayeredNode)reverse.get(node);
            List singleton = new LinkedList();
            singleton.add(ltsdnode);
            componentList.add(singleton);
            flexibleNodes.remove(ltsdnode);
        }

        for (List component : (List<List>)subComponents)
        {
            List translated = new LinkedList();

            for (TSNode node : (List<TSNode>)component)
            {
                translated.add(reverse.get(node));
            }

            componentList.add(translated);
        }
    }

    /**
     * Numbers nodes and edges by iteration order, passes them as parallel source and target arrays
     * to BiconnectedComponents, and returns the nodes whose cut flag came back set, in node order.
     */
    private ArrayList findCutVertices(TSGraph rawgraph)
    {
        ArrayList result = new ArrayList();
        int[] sources = new int[rawgraph.numberOfEdges()];
        int[] targets = new int[rawgraph.numberOfEdges()];
        boolean[] cut = new boolean[rawgraph.numberOfNodes()];
        int[] color = new int[rawgraph.numberOfEdges()];
        Map nodeIDs = new HashMap();
        int nodeID = 0;

        for (TSNode curnode : (List<TSNode>)(List)rawgraph.nodes())
        {
            nodeIDs.put(curnode, new Integer(nodeID++));
        }

        int edgeID = 0;

        for (TSEdge curedge : (List<TSEdge>)(List)rawgraph.edges())
        {
            TSNode src = curedge.getSourceNode();
            TSNode tgt = curedge.getTargetNode();
            sources[edgeID] = ((Integer)nodeIDs.get(src)).intValue();
            targets[edgeID++] = ((Integer)nodeIDs.get(tgt)).intValue();
        }

        BiconnectedComponents bicon = new BiconnectedComponents();
        // Fills cut with one flag per node number; color is an output array filled by the call.
        bicon.computeBiconnected(rawgraph.numberOfNodes(), rawgraph.numberOfEdges(), sources, targets, cut, color);
        nodeID = 0;

        for (TSNode curnode : (List<TSNode>)(List)rawgraph.nodes())
        {
            if (cut[nodeID++])
            {
                result.add(curnode);
            }
        }

        return result;
    }

    /**
     * Numbers nodes by iteration order, lets ConnectedComponents give each node a color from 0 to
     * the returned count minus one, and returns one list per color with nodes in iteration order.
     */
    private ArrayList findComponents(TSGraph rawgraph)
    {
        int[] sources = new int[rawgraph.numberOfEdges()];
        int[] targets = new int[rawgraph.numberOfEdges()];
        int[] color = new int[rawgraph.numberOfNodes()];
        Map nodeIDs = new HashMap();
        int nodeID = 0;

        for (TSNode curnode : (List<TSNode>)(List)rawgraph.nodes())
        {
            nodeIDs.put(curnode, new Integer(nodeID++));
        }

        int edgeID = 0;

        for (TSEdge curedge : (List<TSEdge>)(List)rawgraph.edges())
        {
            TSNode src = curedge.getSourceNode();
            TSNode tgt = curedge.getTargetNode();
            sources[edgeID] = ((Integer)nodeIDs.get(src)).intValue();
            targets[edgeID++] = ((Integer)nodeIDs.get(tgt)).intValue();
        }

        new ConnectedComponents();
        int colorCount = ConnectedComponents.countComponents(rawgraph.numberOfNodes(), rawgraph.numberOfEdges(), sources, targets, color);
        ArrayList components = new ArrayList(colorCount);

        for (int i = 0; i < colorCount; ++i)
        {
            components.add(new LinkedList());
        }

        nodeID = 0;

        for (TSNode curnode : (List<TSNode>)(List)rawgraph.nodes())
        {
            List curlist = (List)components.get(color[nodeID++]);
            curlist.add(curnode);
        }

        return components;
    }

    /**
     * Adds one node to componentGraph per group, maps each layered node to its group's node (fwd)
     * and each group's node to its list (rev), and stores the group's lowest and highest layer
     * index as the second and fourth bound values. Each layered edge between different groups adds
     * one component edge, so parallel component edges can appear; edges inside a group are
     * dropped.
     */
    private void buildComponentGraph(TSDGraph componentGraph, Map fwd, Map rev, List componentList)
    {
        for (List curlist : (List<List>)componentList)
        {
            TSDNode curNode = (TSDNode)((TSGraph)componentGraph).addNode();
            rev.put(curNode, curlist);
            double minPos = Double.MAX_VALUE;
            double maxPos = -Double.MAX_VALUE;

            for (LayeredNode ltsdnode : (List<LayeredNode>)curlist)
            {
                fwd.put(ltsdnode, curNode);
                minPos = Math.min(minPos, ltsdnode.getLayer());
                maxPos = Math.max(maxPos, ltsdnode.getLayer());
            }

            // Component bounds carry a layer range rather than geometry; layoutSubgraphs later
            // changes only the x center and keeps the y center.
            curNode.setLocalBoundsInternal(0.0, minPos, 0.0, maxPos);
        }

        for (LayeredEdge curedge : (List<LayeredEdge>)(List)((TSGraph)layerGraph).edges())
        {
            TSDNode src = (TSDNode)fwd.get(((TSEdge)curedge).getSourceNode());
            TSDNode tgt = (TSDNode)fwd.get(((TSEdge)curedge).getTargetNode());

            if (src != tgt)
            {
                componentGraph.addEdge(src, tgt);
            }
        }
    }

    /**
     * Gives every component node except the first an x center and records groups for
     * placeComponents: the first entry of subgraphList is the first node alone, followed by one
     * list per connected part of the rest of the component graph. Each part is reduced to the edge
     * list from ShortestPathSolver, built as a scratch drawing graph, laid out by
     * NodeCenteringAlgorithm, and only the resulting x is copied back.
     */
    private void layoutSubgraphs(TSDGraph componentGraph, List subgraphList)
    {
        List curlist = new LinkedList();
        // The first component node is kept out of the layout and becomes an entry of its own.
        TSDNode firstNode = (TSDNode)((TSGraph)componentGraph).nodes().get(0);
        curlist.add(firstNode);
        subgraphList.add(curlist);

        if (((TSGraph)componentGraph).nodes().size() == 1)
        {
            return;
        }

        TSGraph rawgraph = new TSGraph();
        Map componentToRawgraph = new HashMap();
        Map rawgraphToComponent = new HashMap();

        // The first node is left out here, so parts are found without passing through it.
        for (TSDNode curComponent : (List<TSDNode>)(List)((TSGraph)componentGraph).nodes().subList(1, ((TSGraph)componentGraph).nodes().size()))
        {
            TSNode node = rawgraph.addNode();
            componentToRawgraph.put(curComponent, node);
            rawgraphToComponent.put(node, curComponent);
        }

        for (TSDEdge curedge : (List<TSDEdge>)(List)((TSGraph)componentGraph).edges())
        {
            TSDNode src = (TSDNode)((TSEdge)curedge).getSourceNode();
            TSDNode tgt = (TSDNode)((TSEdge)curedge).getTargetNode();

            if ((src != firstNode) && (tgt != firstNode))
            {
                rawgraph.addEdge((TSNode)componentToRawgraph.get(src), (TSNode)componentToRawgraph.get(tgt));
            }
        }

        ArrayList blocks = new ArrayList(findComponents(rawgraph));
        ArrayList blockEdges = new ArrayList();
        Map rawgraphToBlock = new HashMap();
        int i = 0;

        for (List curblock : (List<List>)blocks)
        {
            for (TSNode curnode : (List<TSNode>)curblock)
            {
                rawgraphToBlock.put(curnode, new Integer(i));
            }

            blockEdges.add(new LinkedList());
            ++i;
        }

        // Both ends of an edge lie in the same connected part, so the source's part is enough to
        // group the edges.
        for (TSEdge curedge : (List<TSEdge>)(List)rawgraph.edges())
        {
            TSNode src = curedge.getSourceNode();
            List curEdgelist = (List)blockEdges.get(((Integer)rawgraphToBlock.get(src)).intValue());
            curEdgelist.add(curedge);
        }

        for (List block : (ArrayList<List>)blocks)
        {
            List component = new LinkedList();

            for (TSNode curnode : (List<TSNode>)block)
            {
                component.add(rawgraphToComponent.get(curnode));
            }

            subgraphList.add(component);
        }

        for (i = 0; i < blocks.size(); ++i)
        {
            List block = (List)blocks.get(i);
            List rawgraphEdges = (List)blockEdges.get(i);
            TSGraph blockgraph = new TSGraph();
            Map rawgraphToBlockNode = new HashMap();
            Map blockToRawgraph = new HashMap();

            for (TSNode curnode : (List<TSNode>)block)
            {
                TSNode node = blockgraph.addNode();
                rawgraphToBlockNode.put(curnode, node);
                blockToRawgraph.put(node, curnode);
            }

            for (TSEdge curedge : (List<TSEdge>)rawgraphEdges)
            {
                TSNode src = curedge.getSourceNode();
                TSNode tgt = curedge.getTargetNode();
                blockgraph.addEdge((TSNode)rawgraphToBlockNode.get(src), (TSNode)rawgraphToBlockNode.get(tgt));
            }

            // The edge list taken from the solver's result becomes the edge set of the tree graph
            // laid out below.
            ShortestPathSolver solver = new ShortestPathSolver();
            EdgeCostStore costStore = new EdgeCostStore(blockgraph);
            PathResult result = new PathResult();
            solver.setCostStore(costStore);
            solver.setResult(result);
            solver.setBidirectional(true);
            solver.solve();
            List pathEdges = result.getEdgeList();
            Map blockToTree = new HashMap();
            Map treeToBlock = new HashMap();
            TSDGraphManager gm = new TSDGraphManager();
            TSDGraph treegraph = gm.getMainDisplayGraph();
            treegraph.setGeometryChangeNotified(false);
            ((TSBaseEventManager)gm.getEventManager()).setFireEvents(false);
            gm.setBoundsUpdatingEnabled(false);

            for (TSNode curnode : (List<TSNode>)(List)blockgraph.nodes())
            {
                TSDNode node = (TSDNode)((TSGraph)treegraph).addNode();
                blockToTree.put(curnode, node);
                treeToBlock.put(node, curnode);
            }

            for (TSEdge curedge : (List<TSEdge>)pathEdges)
            {
                treegraph.addEdge((TSDNode)blockToTree.get(curedge.getSourceNode()), (TSDNode)blockToTree.get(curedge.getTargetNode()));
            }

            // Each part is laid out on its own, so x centers of different parts are unrelated;
            // placeComponents fits each part separately.
            LayoutAlgorithm algo = new NodeCenteringAlgorithm();
            LayoutContext2 defaults = new CenteringContext();
            defaults.setGraph(treegraph);
            algo.setInput(defaults);
            algo.run();

            for (TSDNode ntree : (List<TSDNode>)(List)((TSGraph)treegraph).nodes())
            {
                TSNode nblock = (TSNode)treeToBlock.get(ntree);
                TSNode nraw = (TSNode)blockToRawgraph.get(nblock);
                TSDNode ncomp = (TSDNode)rawgraphToComponent.get(nraw);
                // Only x changes; y keeps the layer range stored by buildComponentGraph.
                ncomp.setLocalCenter(ntree.getLocalCenterX(), ncomp.getLocalCenterY());
            }
        }
    }

    /**
     * Turns component x centers into layered coordinates. Groups after the first are fitted
     * against neighbors that are not movable or carry a fixed flag; a group without such neighbors
     * is placed to the right of the first group and of earlier unattached groups, one unit apart.
     * Last, every layered node outside the first group takes its group's x, so all nodes of one
     * group share a coordinate.
     */
    private void placeComponents(List componentList, Map nodeMap, Map compMap, List placedList)
    {
        List first = (List)componentList.get(0);
        double maxPos = -Double.MAX_VALUE;

        for (LayeredNode node : (List<LayeredNode>)first)
        {
            maxPos = Math.max(maxPos, node.getCoordinate());
        }

        // With an empty first group placement starts at 0, otherwise one unit past its largest
        // coordinate.
        double start = maxPos == -Double.MAX_VALUE ? 0 : maxPos + 1.0;

        for (List curComponent : (List<List>)placedList.subList(1, placedList.size()))
        {
            double minUnplaced = Double.MAX_VALUE;
            double maxUnplaced = -Double.MAX_VALUE;
            double minPlaced = Double.MAX_VALUE;
            double maxPlaced = -Double.MAX_VALUE;
            ArrayList xpos = new ArrayList();
            ArrayList ypos = new ArrayList();

            for (TSDNode curnode : (List<TSDNode>)curComponent)
            {
                double x = curnode.getLocalCenterX();
                minUnplaced = Math.min(minUnplaced, x);
                maxUnplaced = Math.max(maxUnplaced, x);

                // Each pair of group x and neighbor coordinate is kept, once per edge, for the fit
                // below.
                for (LayeredNode node : (List<LayeredNode>)compMap.get(curnode))
                {
                    for (LayeredNode neighbor : (List<LayeredNode>)adjacentNodes(node))
                    {
                        // Only neighbors that are not movable or carry a fixed flag count as
                        // placed.
                        if (neighbor.isMovable() && !((Boolean)fixedFlags.get(neighbor)).booleanValue())
                        {
                            continue;
                        }

                        double y = neighbor.getCoordinate();
                        minPlaced = Math.min(minPlaced, y);
                        maxPlaced = Math.max(maxPlaced, y);
                        xpos.add(new Double(x));
                        ypos.add(new Double(y));
                    }
                }
            }

            if (minPlaced <= maxPlaced)
            {
                double xavg = 0.0;
                double yavg = 0.0;

                for (int i = 0; i < xpos.size(); ++i)
                {
                    xavg += (Double)xpos.get(i);
                    yavg += (Double)ypos.get(i);
                }

                xavg /= xpos.size();
                yavg /= xpos.size();
                // error1 sums the misfit when group x grows with neighbor position, error2 when it
                // shrinks; for pairs (0, 3) and (2, 1), error1 is 4 and error2 is 0, so the group
                // is mirrored.
                double error1 = 0.0;
                double error2 = 0.0;

                for (int i = 0; i < xpos.size(); ++i)
                {
                    double xtemp = (Double)xpos.get(i);
                    double ytemp = (Double)ypos.get(i);
                    error1 += Math.abs((xtemp - xavg) - ytemp + yavg);
                    error2 += Math.abs((-xtemp + xavg) - ytemp + yavg);
                }

                // mirror the component if that fits its placed neighbors better
                if (error1 > error2)
                {
                    double minSwapped = minUnplaced;
                    minUnplaced = -maxUnplaced;
                    maxUnplaced = -minSwapped;

                    for (TSDNode node : (List<TSDNode>)curComponent)
                    {
                        node.setLocalCenter(-node.getLocalCenterX(), node.getLocalCenterY());
                    }
                }

                // A group no wider than its neighbors' span is centered on it; neighbors at 4 and
                // 10 and a group spanning 0 to 2 give offset 7 - 1 - 0 = 6, moving the group to 6
                // to 8.
                if ((maxUnplaced - minUnplaced) <= (maxPlaced - minPlaced))
                {
                    double offset = ((minPlaced + maxPlaced) / 2.0) - ((maxUnplaced - minUnplaced) / 2.0) - minUnplaced;

                    for (TSDNode node : (List<TSDNode>)curComponent)
                    {
                        node.setLocalCenter(offset + node.getLocalCenterX(), node.getLocalCenterY());
                    }
                }
                else
                {
                    // A wider group is scaled into the neighbors' span, taken as at least 0.5;
                    // neighbors all at 5 and a group spanning 0 to 4 give ratio 0.125 and map it
                    // onto 5 to 5.5.
                    double gap = Math.max(0.5, maxPlaced - minPlaced);
                    double ratio = gap / (maxUnplaced - minUnplaced);

                    for (TSDNode node : (List<TSDNode>)curComponent)
                    {
                        node.setLocalCenter(minPlaced + ((node.getLocalCenterX() - minUnplaced) * ratio), node.getLocalCenterY());
                    }
                }
            }
            else
            {
                // A group with no placed neighbors is shifted to begin at start; spanning 0 to 3
                // with start 11 it lands on 11 to 14 and moves start to 15.
                for (TSDNode node : (List<TSDNode>)curComponent)
                {
                    node.setLocalCenter((start + node.getLocalCenterX()) - minUnplaced, node.getLocalCenterY());
                }

                start = start + (maxUnplaced - minUnplaced) + 1.0;
            }
        }

        // The first group keeps its own coordinates.
        Set firstSet = new HashSet((List)componentList.get(0));

        for (LayeredNode ltsdnode : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (!firstSet.contains(ltsdnode))
            {
                TSDNode tsdnode = (TSDNode)nodeMap.get(ltsdnode);
                ltsdnode.setCoordinate(tsdnode.getLocalCenterX());
            }
        }
    }

    /**
     * Lists sources of incoming edges, then targets of outgoing edges; a node reached by several
     * edges appears once per edge.
     */
    public List adjacentNodes(TSNode node)
    {
        List result = new LinkedList();

        for (TSEdge curedge : (List<TSEdge>)(List)node.inEdges())
        {
            result.add(curedge.getSourceNode());
        }

        for (TSEdge curedge : (List<TSEdge>)(List)node.outEdges())
        {
            result.add(curedge.getTargetNode());
        }

        return result;
    }

    /**
     * Runs barycenter sweeps over flexible nodes for a number of rounds that grows very slowly
     * with their count n: the loop runs while i is below 1 + ln(1 + ln(1 + n)), so n = 0 gives one
     * round and n = 100 gives about 2.73 and so three rounds. Each round sweeps toward -2 over
     * ascending layers and toward 2 over descending layers, then calls sweepBothDirections.
     */
    private void refinePositions()
    {
        int layerCount = layerGraph.getLayerCount();
        int activeCount = 0;
        int leftCount = 0;
        int rightCount = 0;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (flexibleNodes.contains(node))
            {
                ++activeCount;
            }

            // Nodes lacking neighbors on each side are counted to pick which sweep of a round runs
            // first.
            if (node.countNeighbors(-2) == 0)
            {
                ++leftCount;
            }

            if (node.countNeighbors(2) == 0)
            {
                ++rightCount;
            }
        }

        double param = 1.0;
        param += Math.log(1.0 + Math.log(1 + activeCount));

        for (int i = 0; i < param; ++i)
        {
            // The -2 sweep comes first when no more nodes lack -2 neighbors than lack 2 neighbors,
            // otherwise it runs after the 2 sweep.
            if (leftCount <= rightCount)
            {
                for (int layer = 0; layer < layerCount; ++layer)
                {
                    sweepLayer(layer, -2);
                }
            }

            for (int layer = layerCount - 1; layer > -1; --layer)
            {
                sweepLayer(layer, 2);
            }

            if (leftCount > rightCount)
            {
                for (int layer = 0; layer < layerCount; ++layer)
                {
                    sweepLayer(layer, -2);
                }
            }

            sweepBothDirections();
        }
    }

    /**
     * Moves each flexible node of the layer to the mean of its neighbors' coordinates on the given
     * side, counting its own coordinate too when it is alignable; an alignable node at 4 with
     * neighbors at 2 and 6 stays at (4 + 2 + 6) / 3 = 4. Other nodes, and flexible nodes with
     * nothing to average, keep their coordinate. The layer is then reordered among the flexible
     * slots, swapped to reduce crossings, made to follow its constraints and re-solved with
     * spacing 1.
     */
    private void sweepLayer(int layer, int direction)
    {
        Map localOrdering = new HashMap();

        for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(layer))
        {
            double sum = 0.0;
            double count = 0.0;

            if (flexibleNodes.contains(node))
            {
                localOrdering.put(node, node);

                if (isAlignable(node))
                {
                    sum += node.getCoordinate();
                    ++count;
                }

                for (LayeredNode neighbor : (ArrayList<LayeredNode>)node.getNeighbors(direction))
                {
                    sum += neighbor.getCoordinate();
                    ++count;
                }
            }

            if (count > 0.0)
            {
                node.setCoordinate(sum / count);
            }
        }

        reorderLayer(layer, localOrdering);
        reduceCrossings(layer, direction);
        balanceLayer(layer);
        solveLayer(layer, 1.0);
    }

    /**
     * Repeats weighted barycenter sweeps and keeps the positions with the fewest crossings seen,
     * restoring them and re-sorting layers at the end. Returns at once when no node is movable.
     * The round count is movable nodes divided by layers holding one, in integer arithmetic; for
     * example 12 movable nodes in 4 such layers give 3 rounds.
     */
    private void searchBestOrdering()
    {
        sweepLinearSolver = new ConstraintPositionSolver();
        int nodeCount = ((TSGraph)layerGraph).numberOfNodes();
        int layerCount = layerGraph.getLayerCount();
        int activeCount = 0;
        int looseCount = 0;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (node.isMovable())
            {
                ++activeCount;
            }

            // A node counts as loose when it lacks neighbors on either side; this count divides
            // nodeCount below.
            if ((node.countNeighbors(-2) == 0) || (node.countNeighbors(2) == 0))
            {
                ++looseCount;
            }
        }

        if (activeCount == 0)
        {
            return;
        }

        int activeLayers = 0;

        for (int layer = 0; layer < layerCount; ++layer)
        {
            boolean hasActive = false;
            Iterator listIt = layerGraph.getLayer(layer).iterator();

            while (listIt.hasNext() && !hasActive)
            {
                if (((LayeredNode)listIt.next()).isMovable())
                {
                    hasActive = true;
                }
            }

            if (hasActive)
            {
                ++activeLayers;
            }
        }

        double baseWeight = 1.0;
        // Integer division happens before widening; 20 nodes with 6 loose ones give exponent 3,
        // not 3.33.
        double exponent = nodeCount / looseCount;
        int edgeCount = ((TSGraph)layerGraph).numberOfEdges();
        // Scratch arrays for countCrossings, reused each round and sized by the edge count.
        double[] upperPositions = new double[edgeCount];
        double[] lowerPositions = new double[edgeCount];
        int[] inversions = new int[edgeCount];
        int bestCrossings = Integer.MAX_VALUE;
        HashMap bestPositions = new HashMap();
        int lastCrossings = 0;
        int worseCount = 0;
        HashMap lastPositions = new HashMap();
        int stableCount = 0;
        int iterations = activeCount / activeLayers;
        int widestLayer = 0;
        int widestSize = 0;

        // find the widest layer, looking from both ends towards the middle
        for (int i = 0; i <= (layerCount - 1) / 2; ++i)
        {
            int size = layerGraph.getLayer(i).size();

            // Ties overwrite the earlier choice, so among equally wide layers the one checked
            // last, nearest the middle, wins; five layers of equal size pick layer 2.
            if (widestSize <= size)
            {
                widestSize = size;
                widestLayer = i;
            }

            int mirroredSize = layerGraph.getLayer(layerCount - 1 - i).size();

            if (widestSize <= mirroredSize)
            {
                widestSize = mirroredSize;
                widestLayer = layerCount - 1 - i;
            }
        }

        for (int i = 0; i < iterations; ++i)
        {
            for (int layer = 0; layer < layerCount; ++layer)
            {
                // Forward weights fall from 1 at layer 0; with 4 layers and exponent 2, layer 1
                // gets 0.5625 and layer 3 gets 0.0625.
                weightedSweepLayer(layer, -1, Math.pow(1.0 - (double)layer / layerCount, exponent));
            }

            for (int layer = layerCount - 1; layer > -1; --layer)
            {
                // Backward weights grow toward the last layer: (layer + 1) / layerCount raised to
                // the exponent, which is 1 at the last layer.
                weightedSweepLayer(layer, 1, Math.pow((double)(layer + 1) / layerCount, exponent));
            }

            for (int layer = widestLayer; layer < layerCount; ++layer)
            {
                // A third sweep runs from the widest layer onward with weight 1 there, falling
                // toward the last layer.
                weightedSweepLayer(layer, -1, Math.pow((double)(layerCount - layer) / (layerCount - widestLayer), exponent));
            }

            sweepBothDirections();
            normalizePositions();
            // Counting follows normalization and the sweeps, so it sees this round's coordinates.
            int crossings = countCrossings(upperPositions, lowerPositions, inversions);

            // Only a strict improvement replaces the best positions, so the earliest round with
            // the fewest crossings is kept.
            if (crossings < bestCrossings)
            {
                bestCrossings = crossings;
                savePositions(bestPositions);
            }

            // stop after three worsening or three nearly unchanged rounds
            if (i > 0 && crossings > lastCrossings && ++worseCount == 3 || i > 0 && positionDistance(lastPositions) < 0.5 && ++stableCount == 3)
            {
                // The counters are never reset, so the three rounds need not be consecutive; the
                // stability test is only evaluated when the worsening test fails.
                break;
            }

            lastCrossings = crossings;
            savePositions(lastPositions);
        }

        restorePositions(bestPositions);
    }

    /**
     * Shifts all coordinates so the smallest becomes 0, keeping distances, so positions saved in
     * different rounds share an origin.
     */
    private void normalizePositions()
    {
        double minPosition = Double.MAX_VALUE;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            minPosition = Math.min(minPosition, node.getCoordinate());
        }

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            node.setCoordinate(node.getCoordinate() - minPosition);
        }
    }

    /**
     * For each layer, collects one entry per node and -2 neighbor with both coordinates, lets
     * InversionCounter write a per-entry inversion count, and sums them; the arrays are shared
     * across layers and only the first edgeCount slots are read.
     */
    private int countCrossings(double[] upperPositions, double[] lowerPositions, int[] inversions)
    {
        int crossings = 0;
        InversionCounter counter = new InversionCounter();

        for (int layer = 0; layer < layerGraph.getLayerCount(); ++layer)
        {
            int edgeCount = 0;

            for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(layer))
            {
                for (LayeredNode neighbor : (ArrayList<LayeredNode>)node.getNeighbors(-2))
                {
                    upperPositions[edgeCount] = node.getCoordinate();
                    lowerPositions[edgeCount++] = neighbor.getCoordinate();
                }
            }

            counter.countInversions(edgeCount, upperPositions, lowerPositions, inversions);

            for (int j = 0; j < edgeCount; ++j)
            {
                crossings += inversions[j];
            }
        }

        // every crossing is counted once from each edge involved
        return crossings / 2;
    }

    /**
     * Sums absolute coordinate changes against a saved map that must hold every node of the graph.
     */
    private double positionDistance(Map positions)
    {
        double distance = 0.0;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            distance += Math.abs(node.getCoordinate() - ((Double)positions.get(node)).doubleValue());
        }

        return distance;
    }

    private void savePositions(Map positions)
    {
        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            positions.put(node, new Double(node.getCoordinate()));
        }
    }

    /**
     * Reapplies saved coordinates and re-sorts each layer, since layer lists may have been
     * reordered after the save.
     */
    private void restorePositions(Map positions)
    {
        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            node.setCoordinate(((Double)positions.get(node)).doubleValue());
        }

        for (int layer = 0; layer < layerGraph.getLayerCount(); ++layer)
        {
            sortLayer(layer);
        }
    }

    /**
     * Like sweepLayer, but each node weights its own coordinate by (neighbor count on this side
     * times factor) to the power 1.5, and movable nodes add each neighbor weighted by the cube of
     * that neighbor's count on the opposite side times 8 to the power (1 minus layer distance). A
     * neighbor one layer away with 2 such neighbors weighs 8, two layers away it weighs 1; a node
     * with 2 neighbors and factor 1 weighs its own coordinate by about 2.83.
     */
    private void weightedSweepLayer(int layer, int direction, double factor)
    {
        HashMap localOrdering = new HashMap();
        double nodeExponent = 1.5;
        double neighborExponent = 3.0;

        for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(layer))
        {
            double weight = Math.pow(node.countNeighbors(direction) * factor, nodeExponent);
            double sum = node.getCoordinate() * weight;

            if (node.isMovable())
            {
                for (LayeredNode neighbor : (ArrayList<LayeredNode>)node.getNeighbors(direction))
                {
                    double neighborWeight = Math.pow(neighbor.countNeighbors(layerGraph.reverseDirection(direction)), neighborExponent) * Math.pow(8.0, 1 - Math.abs(neighbor.getLayer() - layer));
                    sum += neighbor.getCoordinate() * neighborWeight;
                    weight += neighborWeight;
                }
            }

            applyBarycenter(node, sum, weight, localOrdering);
        }

        reorderLayer(layer, localOrdering);
        reduceCrossings(layer, direction);
        balanceLayer(layer);
        solveLayer(layer, 1.0);
    }

    /**
     * Sets a movable node with positive total weight to the weighted mean and marks it for
     * reordering; a node with a fixed flag moves only halfway, so at 4 with mean 8 it lands on 6.
     * Other nodes keep their coordinate and slot.
     */
    private void applyBarycenter(LayeredNode node, double sum, double weight, Map localOrdering)
    {
        double position = node.getCoordinate();

        if (node.isMovable() && weight > 0.0)
        {
            localOrdering.put(node, node);
            double newPosition;

            if ((Boolean)fixedFlags.get(node))
            {
                newPosition = (position + sum / weight) / 2.0;
            }
            else
            {
                newPosition = sum / weight;
            }

            node.setCoordinate(newPosition);
        }
    }

    /**
     * Sorts the marked nodes by coordinate and puts them back into the slots marked nodes held, so
     * unmarked nodes keep their index; for example [A at 5, B unmarked, C at 2] becomes [C, B, A].
     * The layer is replaced by a new list.
     */
    private void reorderLayer(int layer, Map localOrdering)
    {
        List nodes = layerGraph.getLayer(layer);
        List movable = new LinkedList();

        for (LayeredNode node : (List<LayeredNode>)nodes)
        {
            if (localOrdering.get(node) != null)
            {
                movable.add(node);
            }
        }

        // Collections.sort is stable, so marked nodes with equal coordinates keep their current
        // order.
        Collections.sort(movable, positionComparator);
        ArrayList reordered = new ArrayList();
        Iterator movableIt = movable.iterator();

        // movable nodes take the free slots in sorted order, the rest keep theirs
        for (LayeredNode node : (List<LayeredNode>)nodes)
        {
            if (localOrdering.get(node) != null)
            {
                reordered.add(movableIt.next());
                continue;
            }

            reordered.add(node);
        }

        layerGraph.setLayer(layer, reordered);
    }

    /**
     * Collections.sort is stable, so nodes with equal coordinates keep their current order.
     */
    private void sortLayer(int layer)
    {
        Collections.sort(layerGraph.getLayer(layer), positionComparator);
    }

    /**
     * Runs one round of crossing-reduction passes: forward with direction -1, backward with
     * direction 1, then both sides, each layer followed by its constraints and a spacing solve. No
     * averaging happens first; only swaps and solves move nodes.
     */
    private void iterativeSweep()
    {
        int layerCount = layerGraph.getLayerCount();
        int iterations = 1;

        for (int i = 0; i < iterations; ++i)
        {
            for (int layer = 0; layer < layerCount; ++layer)
            {
                reduceCrossings(layer, -1);
                balanceLayer(layer);
                solveLayer(layer, 1.0);
            }

            for (int layer = layerCount - 1; layer > -1; --layer)
            {
                reduceCrossings(layer, 1);
                balanceLayer(layer);
                solveLayer(layer, 1.0);
            }

            sweepBothDirections();
        }
    }

    /**
     * Sweeps all layers forward and backward with direction 3, which counts crossings on both
     * sides, then reapplies the cross-layer constraint order and re-solves the constrained layers.
     */
    private void sweepBothDirections()
    {
        int layerCount = layerGraph.getLayerCount();

        for (int layer = 0; layer < layerCount; ++layer)
        {
            reduceCrossings(layer, 3);
            balanceLayer(layer);
            solveLayer(layer, 1.0);
        }

        for (int layer = layerCount - 1; layer > -1; --layer)
        {
            reduceCrossings(layer, 3);
            balanceLayer(layer);
            solveLayer(layer, 1.0);
        }

        orderConstrainedLayers();
        relaxCoordinates(1.0);
    }

    /**
     * Bubble-sorts the layer by swapping neighboring swappable nodes whenever that strictly lowers
     * the crossings of their positioned edge points, for at most as many passes as the layer has
     * nodes, stopping after a pass without a swap. Directions -1 and -2 count the -2 side, 1 and 2
     * the 2 side, any other value both sides; same-layer points outside the pair's span count in
     * each case. A swap also exchanges the two coordinates, so list order and coordinate order
     * stay in step.
     */
    private void reduceCrossings(int layer, int direction)
    {
        ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);

        for (int j = 0; j < nodes.size(); ++j)
        {
            LayeredNode node = (LayeredNode)nodes.get(j);

            // The point lists are sorted in place by x because countPointCrossings merges them as
            // sorted lists.
            if ((direction != -2) && (direction != -1))
            {
                if ((direction != 2) && (direction != 1))
                {
                    ArrayList upperPoints = node.getPositionedEdges(-2);
                    ArrayList lowerPoints = node.getPositionedEdges(2);
                    Collections.sort(upperPoints, xComparator);
                    Collections.sort(lowerPoints, xComparator);
                }
                else
                {
                    Collections.sort(node.getPositionedEdges(2), xComparator);
                }
            }
            else
            {
                Collections.sort(node.getPositionedEdges(-2), xComparator);
            }
        }

        boolean swapped = true;

        // Each pass walks every neighboring pair once; the loop also ends after a pass with no
        // swap.
        for (int pass = 0; (pass < nodes.size()) && swapped; ++pass)
        {
            swapped = false;

            for (int j = 0; j < nodes.size() - 1; ++j)
            {
                LayeredNode left = (LayeredNode)nodes.get(j);
                LayeredNode right = (LayeredNode)nodes.get(j + 1);

                if (isSwappable(left, right))
                {
                    ArrayList leftSame = left.getPositionedEdges(0);
                    ArrayList rightSame = right.getPositionedEdges(0);
                    Collections.sort(leftSame, xComparator);
                    Collections.sort(rightSame, xComparator);
                    ArrayList leftBefore = new ArrayList();
                    ArrayList leftAfter = new ArrayList();
                    ArrayList rightBefore = new ArrayList();
                    ArrayList rightAfter = new ArrayList();
                    // Same-layer points within half a unit of the pair are dropped; only those
                    // left of the left node or right of the right node are counted.
                    splitOutside(leftSame, leftBefore, leftAfter, left.getCoordinate() - 0.5, right.getCoordinate() + 0.5);
                    splitOutside(rightSame, rightBefore, rightAfter, left.getCoordinate() - 0.5, right.getCoordinate() + 0.5);
                    int currentCrossings;
                    int swappedCrossings;

                    if ((direction != -2) && (direction != -1))
                    {
                        if ((direction != 2) && (direction != 1))
                        {
                            ArrayList leftUpper = left.getPositionedEdges(-2);
                            ArrayList rightUpper = right.getPositionedEdges(-2);
                            ArrayList leftLower = left.getPositionedEdges(2);
                            ArrayList rightLower = right.getPositionedEdges(2);
                            int upper = countPointCrossings(leftUpper, rightUpper);
                            int lower = countPointCrossings(leftLower, rightLower);
                            // Cross terms pair the same-layer points of one node outside the pair
                            // with the 2-side points of the other, as simple products of their
                            // counts.
                            int afterLower = leftAfter.size() * rightLower.size();
                            int beforeLower = rightBefore.size() * leftLower.size();
                            // Counts crossings among the two nodes' same-layer points on each
                            // outer side, plus the pairs of left's right-side points with right's
                            // left-side points.
                            int same = countPointCrossings(rightBefore, leftBefore) + countPointCrossings(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedUpper = countPointCrossings(rightUpper, leftUpper);
                            int swappedLower = countPointCrossings(rightLower, leftLower);
                            int swappedAfterLower = rightAfter.size() * leftLower.size();
                            int swappedBeforeLower = leftBefore.size() * rightLower.size();
                            int swappedSame = countPointCrossings(leftBefore, rightBefore) + countPointCrossings(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = upper + lower + afterLower + beforeLower + same;
                            swappedCrossings = swappedUpper + swappedLower + swappedAfterLower + swappedBeforeLower + swappedSame;
                        }
                        else
                        {
                            ArrayList leftLower = left.getPositionedEdges(2);
                            ArrayList rightLower = right.getPositionedEdges(2);
                            int lower = countPointCrossings(leftLower, rightLower);
                            int afterLower = leftAfter.size() * rightLower.size();
                            int beforeLower = rightBefore.size() * leftLower.size();
                            int same = countPointCrossings(rightBefore, leftBefore) + countPointCrossings(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                            int swappedLower = countPointCrossings(rightLower, leftLower);
                            int swappedAfterLower = rightAfter.size() * leftLower.size();
                            int swappedBeforeLower = leftBefore.size() * rightLower.size();
                            int swappedSame = countPointCrossings(leftBefore, rightBefore) + countPointCrossings(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                            currentCrossings = lower + afterLower + beforeLower + same;
                            swappedCrossings = swappedLower + swappedAfterLower + swappedBeforeLower + swappedSame;
                        }
                    }
                    else
                    {
                        ArrayList leftUpper = left.getPositionedEdges(-2);
                        ArrayList rightUpper = right.getPositionedEdges(-2);
                        int upper = countPointCrossings(leftUpper, rightUpper);
                        int same = countPointCrossings(rightBefore, leftBefore) + countPointCrossings(rightAfter, leftAfter) + leftAfter.size() * rightBefore.size();
                        int swappedUpper = countPointCrossings(rightUpper, leftUpper);
                        int swappedSame = countPointCrossings(leftBefore, rightBefore) + countPointCrossings(leftAfter, rightAfter) + rightAfter.size() * leftBefore.size();
                        currentCrossings = upper + same;
                        swappedCrossings = swappedUpper + swappedSame;
                    }

                    // Ties keep the current order, so equal counts never swap and the passes end.
                    if (currentCrossings > swappedCrossings)
                    {
                        swapped = true;
                        nodes.set(j, right);
                        nodes.set(j + 1, left);
                        double position = left.getCoordinate();
                        left.setCoordinate(right.getCoordinate());
                        right.setCoordinate(position);
                    }
                }
            }
        }
    }

    /**
     * Points with x below low go to before and above high to after; points within [low, high] are
     * ignored. Input order is kept, so sorted input gives sorted output.
     */
    private void splitOutside(ArrayList points, ArrayList before, ArrayList after, double low, double high)
    {
        Iterator pointIt = points.iterator();

        while (pointIt.hasNext())
        {
            TSConstPoint point = (TSPoint)pointIt.next();

            if (point.getX() < low)
            {
                before.add(point);
                continue;
            }

            if (point.getX() > high)
            {
                after.add(point);
            }
        }
    }

    /**
     * Counts pairs where a point of first lies strictly right of a point of second; both lists
     * must be sorted by x ascending. For first [1, 4] and second [2, 3]: 1 is passed, then 4 lies
     * right of both 2 and 3, giving 2. Equal x values count no crossing, because the first list's
     * point is consumed first. An empty list gives 0.
     */
    private int countPointCrossings(ArrayList first, ArrayList second)
    {
        if (!first.isEmpty() && !second.isEmpty())
        {
            int crossings = 0;
            int firstSize = first.size();
            int secondSize = second.size();
            int remaining = firstSize;
            int firstIndex = 0;
            int secondIndex = 0;
            TSConstPoint firstPoint = (TSPoint)first.get(firstIndex);
            TSConstPoint secondPoint = (TSPoint)second.get(secondIndex);

            // merge both sorted lists, counting the points of the first list to the right
            do
            {
                // A first point at or left of the current second point is passed and no longer
                // counted as lying to the right.
                if (firstPoint.getX() <= secondPoint.getX())
                {
                    --remaining;

                    if (firstIndex < firstSize - 1)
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
                    // Every first point not yet passed lies right of this second point, so each
                    // adds one crossing.
                    crossings += remaining;

                    if (secondIndex < secondSize - 1)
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
            while (firstPoint != null && secondPoint != null);

            return crossings;
        }

        return 0;
    }

    /**
     * Swaps whole runs of alignable chain nodes between neighboring chains, in passes over the
     * inner layers toward direction 2 and then back toward -2. The number of rounds is at most the
     * square root of countChainEntries, so nine chain entries allow three rounds and zero allow
     * none, and a round without any swap ends the loop. Each changed round is followed by
     * sweepBothDirections.
     */
    private void transposeNodes()
    {
        int layerCount = layerGraph.getLayerCount();
        Map indexMap = new HashMap();
        boolean changed = true;

        for (int i = 0; (i < Math.sqrt(countChainEntries())) && changed; ++i)
        {
            changed = false;

            // Rebuilds the node-to-index map for every layer each round; trySwapChains keeps it
            // current while it swaps.
            for (int layer = 0; layer < layerCount; ++layer)
            {
                int index = 0;

                for (Object node : layerGraph.getLayer(layer))
                {
                    indexMap.put(node, new Integer(index++));
                }
            }

            for (int layer = 1; layer < layerCount - 1; ++layer)
            {
                ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);

                for (int j = 0; j < nodes.size() - 1; ++j)
                {
                    LayeredNode left = (LayeredNode)nodes.get(j);
                    LayeredNode right = (LayeredNode)nodes.get(j + 1);

                    // Both nodes must be alignable; trySwapChains then follows their chains toward
                    // direction 2.
                    if (isAlignable(left) && isAlignable(right) && trySwapChains(left, right, 2, indexMap))
                    {
                        changed = true;
                    }
                }
            }

            for (int layer = layerCount - 2; layer > 0; --layer)
            {
                ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);

                for (int j = 0; j < nodes.size() - 1; ++j)
                {
                    LayeredNode left = (LayeredNode)nodes.get(j);
                    LayeredNode right = (LayeredNode)nodes.get(j + 1);

                    if (isAlignable(left) && isAlignable(right) && trySwapChains(left, right, -2, indexMap))
                    {
                        changed = true;
                    }
                }
            }

            if (changed)
            {
                sweepBothDirections();
            }
        }
    }

    /**
     * Counts links from a node that is not alignable to an alignable neighbor on side 2, which is
     * where a run of alignable nodes begins.
     */
    private int countChainEntries()
    {
        int count = 0;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if (!isAlignable(node))
            {
                for (LayeredNode neighbor : (ArrayList<LayeredNode>)node.getNeighbors(2))
                {
                    if (isAlignable(neighbor))
                    {
                        ++count;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Acts only when second's port on the opposite side lies left of first's. It then follows both
     * chains toward direction while every pair is swappable, the chains stay apart and alignable,
     * and their edge points on that side keep first left of second. If the walk ends with every
     * pair swappable and the order reversed, nodes are swapped pair by pair along the chains,
     * exchanging coordinates, layer slots and indexMap entries. Returns true only when a swap
     * happened.
     */
    private boolean trySwapChains(LayeredNode first, LayeredNode second, int direction, Map indexMap)
    {
        boolean swapped = false;

        if (((TSConstPoint)second.getPortAt(layerGraph.reverseDirection(direction))).getX() < ((TSConstPoint)first.getPortAt(layerGraph.reverseDirection(direction))).getX())
        {
            LayeredNode current1 = first;
            LayeredNode current2 = second;
            int step = 1;
            boolean swappable;
            double x1;
            double x2;

            // follow both chains while they stay swappable and keep their order
            do
            {
                swappable = isSwappableRange(current1, current2, indexMap);
                x1 = ((TSConstPoint)current1.getAdjacentEdge(direction)).getX();
                x2 = ((TSConstPoint)current2.getAdjacentEdge(direction)).getX();
                current1 = current1.getAdjacentNode(direction);
                current2 = current2.getAdjacentNode(direction);
            }
            while (swappable && current1 != current2 && isAlignable(current1) && isAlignable(current2) && x1 < x2);

            // x2 <= x1 means the walk stopped where second's edge point lies at or left of
            // first's.
            if (swappable && x2 <= x1)
            {
                swapped = true;
                LayeredNode node1 = first;
                LayeredNode node2 = second;
                double nextX1;
                double nextX2;

                // Swapping stops where the chains meet, stop being alignable, or their next edge
                // points no longer keep node1 left of node2.
                do
                {
                    double position = node1.getCoordinate();
                    node1.setCoordinate(node2.getCoordinate());
                    node2.setCoordinate(position);
                    ArrayList nodes = (ArrayList)layerGraph.getLayer(node1.getLayer());
                    int index1 = (Integer)indexMap.get(node1);
                    int index2 = (Integer)indexMap.get(node2);
                    // Swaps the slots found in indexMap and then updates the map, so the next pair
                    // reads current indices.
                    nodes.set(index1, node2);
                    nodes.set(index2, node1);
                    indexMap.put(node1, new Integer(index2));
                    indexMap.put(node2, new Integer(index1));
                    nextX1 = ((TSConstPoint)node1.getAdjacentEdge(direction)).getX();
                    nextX2 = ((TSConstPoint)node2.getAdjacentEdge(direction)).getX();
                    node1 = node1.getAdjacentNode(direction);
                    node2 = node2.getAdjacentNode(direction);
                }
                while (node1 != node2 && isAlignable(node1) && isAlignable(node2) && nextX1 < nextX2);

                return swapped;
            }

            return swapped;
        }

        return swapped;
    }

    /**
     * True for a node with exactly one incoming and one outgoing edge whose -2 neighbor lies in a
     * smaller layer index and whose 2 neighbor lies in a larger one.
     */
    private boolean isAlignable(LayeredNode node)
    {
        if (((TSNode)node).inEdges().size() == 1 && ((TSNode)node).outEdges().size() == 1)
        {
            int layer = node.getLayer();
            int upperLayer = node.getAdjacentNode(-2).getLayer();
            int lowerLayer = node.getAdjacentNode(2).getLayer();
            return upperLayer < layer && layer < lowerLayer;
        }

        return false;
    }

    /**
     * Requires the two nodes to share a layer, be swappable with each other, and be swappable with
     * every node between them by index. When first sits right of second the range is empty and
     * only the pair is checked.
     */
    private boolean isSwappableRange(LayeredNode first, LayeredNode second, Map indexMap)
    {
        if (first.getLayer() != second.getLayer())
        {
            return false;
        }

        boolean swappable = isSwappable(first, second);

        if (swappable)
        {
            ArrayList nodes = (ArrayList)layerGraph.getLayer(first.getLayer());
            int index1 = (Integer)indexMap.get(first);
            int index2 = (Integer)indexMap.get(second);

            for (int i = index1 + 1; i < index2 && swappable; ++i)
            {
                LayeredNode between = (LayeredNode)nodes.get(i);
                // Every node between must be swappable with both ends.
                swappable = isSwappable(first, between) && isSwappable(between, second);
            }
        }

        return swappable;
    }

    /**
     * A pair may swap only if neither node is pinned and at least one of them is movable.
     */
    private boolean isSwappable(LayeredNode first, LayeredNode second)
    {
        return !first.isPinned() && !second.isPinned() && (first.isMovable() || second.isMovable());
    }

    /**
     * Marks every node named by a kept constraint with a fixed flag, and candidate-list nodes also
     * with a secondary flag; every graph node gets false entries first, so later lookups find a
     * Boolean.
     */
    private void initFlags()
    {
        fixedFlags = new HashMap();
        secondaryFlags = new HashMap();

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            fixedFlags.put(node, new Boolean(false));
            secondaryFlags.put(node, new Boolean(false));
        }

        for (Object curObj : constraints)
        {
            if (curObj instanceof NodeBucket)
            {
                NodeBucket bucket = (NodeBucket)curObj;
                Iterator topIt = bucket.getTopNodes().iterator();

                while (topIt.hasNext())
                {
                    fixedFlags.put(topIt.next(), new Boolean(true));
                }

                Iterator bottomIt = bucket.getBottomNodes().iterator();

                while (bottomIt.hasNext())
                {
                    fixedFlags.put(bottomIt.next(), new Boolean(true));
                }
            }

            if (curObj instanceof NodeSequence)
            {
                Iterator nodeIt = ((NodeSequence)curObj).getNodes().iterator();

                while (nodeIt.hasNext())
                {
                    fixedFlags.put(nodeIt.next(), new Boolean(true));
                }
            }

            if (curObj instanceof CandidateList)
            {
                for (LayeredNode node : (List<LayeredNode>)((CandidateList)curObj).getNodes())
                {
                    fixedFlags.put(node, new Boolean(true));
                    secondaryFlags.put(node, new Boolean(true));
                }
            }

            if (curObj instanceof LayerRecord)
            {
                Iterator itemIt = ((LayerRecord)curObj).getItems().iterator();

                while (itemIt.hasNext())
                {
                    fixedFlags.put(itemIt.next(), new Boolean(true));
                }
            }
        }
    }

    /**
     * A layer is constrained when it holds any fixed-flagged node; since initFlags flags every
     * node of every kept constraint, bucket and sequence nodes always lie in constrained layers,
     * which relaxCoordinates depends on.
     */
    private void buildConstrainedLayers()
    {
        int layerCount = layerGraph.getLayerCount();
        hasConstraint = new boolean[layerCount];

        for (int layer = 0; layer < layerCount; ++layer)
        {
            hasConstraint[layer] = false;
        }

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            if ((Boolean)fixedFlags.get(node))
            {
                hasConstraint[node.getLayer()] = true;
            }
        }

        constrainedLayers = new LinkedList();
        constrainedNodeCount = 0;

        for (int layer = 0; layer < layerCount; ++layer)
        {
            if (hasConstraint[layer])
            {
                constrainedLayers.add(new Integer(layer));
                // Counts every node of a constrained layer, not just the flagged ones.
                constrainedNodeCount += layerGraph.getLayer(layer).size();
            }
        }
    }

    /**
     * Feeds every kept constraint to orderingHelper and splits constraints into per-layer parts
     * for layerHelpers. A bucket yields a part only in layers holding both its top and bottom
     * nodes; a sequence yields its nodes per layer, in sequence order, when a layer holds at least
     * two; a candidate list goes whole to the layer of its first node. Layer records reach only
     * orderingHelper. Buckets and sequences are also kept for the linear systems.
     */
    private void buildConstraintGroups()
    {
        pairConstraints = new LinkedList();
        sequenceConstraints = new LinkedList();
        // Constraints are added in list order.
        orderingHelper = new NodeLayerSorter();
        Iterator constraintIt = this.constraints.iterator();

        while (constraintIt.hasNext())
        {
            orderingHelper.addConstraint(constraintIt.next());
        }

        int layerCount = layerGraph.getLayerCount();
        layerHelpers = new BarycenterLayerSorter[layerCount];
        Object[] layerGroups = new Object[layerCount];
        // 1: layer holds top nodes of the current bucket, 2: also bottom nodes
        int[] layerStates = new int[layerCount];

        for (int layer = 0; layer < layerCount; ++layer)
        {
            layerHelpers[layer] = new NodeLayerSorter();
            layerGroups[layer] = null;
            layerStates[layer] = 0;
        }

        for (Object curObj : this.constraints)
        {
            if (curObj instanceof NodeBucket)
            {
                NodeBucket bucket = (NodeBucket)curObj;
                pairConstraints.add(bucket);
                Iterator topIt = bucket.getTopNodes().iterator();

                while (topIt.hasNext())
                {
                    layerStates[((LayeredNode)topIt.next()).getLayer()] = 1;
                }

                // For tops a in layer 2 and b in layer 3 and bottom c in layer 2, only layer 2
                // reaches state 2 and gets a bucket with a on top and c at the bottom.
                for (LayeredNode node : (List<LayeredNode>)bucket.getBottomNodes())
                {
                    int layer = node.getLayer();

                    if (layerStates[layer] == 1)
                    {
                        layerStates[layer] = 2;
                        layerGroups[layer] = new NodeBucket();
                    }
                }

                for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
                {
                    int layer = node.getLayer();

                    if (layerStates[layer] == 2)
                    {
                        ((NodeBucket)layerGroups[layer]).addTopNode(node);
                    }
                }

                for (LayeredNode node : (List<LayeredNode>)bucket.getBottomNodes())
                {
                    int layer = node.getLayer();

                    if (layerStates[layer] == 2)
                    {
                        ((NodeBucket)layerGroups[layer]).addBottomNode(node);
                    }
                }

                for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
                {
                    int layer = node.getLayer();

                    // The part is handed over at the first top node of the layer; resetting the
                    // state keeps later nodes of the same layer from adding it twice.
                    if (layerStates[layer] == 2)
                    {
                        layerHelpers[layer].addConstraint(layerGroups[layer]);
                        layerGroups[layer] = null;
                    }

                    layerStates[node.getLayer()] = 0;
                }

                // Bottom-node layers are reset as well, so the next bucket starts from clean
                // states.
                Iterator bottomIt = bucket.getBottomNodes().iterator();

                while (bottomIt.hasNext())
                {
                    layerStates[((LayeredNode)bottomIt.next()).getLayer()] = 0;
                }
            }

            if (curObj instanceof NodeSequence)
            {
                NodeSequence sequence = (NodeSequence)curObj;
                sequenceConstraints.add(sequence);

                for (LayeredNode node : (List<LayeredNode>)sequence.getNodes())
                {
                    int layer = node.getLayer();

                    // The first node met in a layer opens that layer's part; later nodes of the
                    // same layer append to it, keeping sequence order.
                    if (layerGroups[layer] == null)
                    {
                        layerGroups[layer] = new NodeSequence();
                    }

                    ((NodeSequence)layerGroups[layer]).addNode(node);
                }

                for (LayeredNode node : (List<LayeredNode>)sequence.getNodes())
                {
                    int layer = node.getLayer();

                    if (layerGroups[layer] != null && ((NodeSequence)layerGroups[layer]).getNodes().size() > 1)
                    {
                        layerHelpers[layer].addConstraint(layerGroups[layer]);
                    }

                    // Cleared after the first visit to a layer, so a part with several nodes is
                    // added only once.
                    layerGroups[layer] = null;
                }
            }

            if (curObj instanceof CandidateList)
            {
                CandidateList candidates = (CandidateList)curObj;
                // Only the first node's layer is used.
                int layer = ((LayeredNode)candidates.getNodes().get(0)).getLayer();
                layerHelpers[layer].addConstraint(candidates);
            }
        }
    }

    /**
     * Reorders a constrained layer with its own helper; the helper works on a list of layers, so
     * the layer is wrapped in a one-element list and the result read back from it.
     */
    private void balanceLayer(int layer)
    {
        if (hasConstraint[layer])
        {
            List layers = new LinkedList();
            layers.add(layerGraph.getLayer(layer));
            layerHelpers[layer].applyConstraints(layers);
            layerGraph.setLayer(layer, (ArrayList)layers.get(0));
        }
    }

    /**
     * Applies the global helper to all constrained layers together, in ascending layer order, and
     * writes each returned list back to the index at the same position.
     */
    private void orderConstrainedLayers()
    {
        List layers = new LinkedList();
        Iterator layerIt = constrainedLayers.iterator();

        while (layerIt.hasNext())
        {
            layers.add(layerGraph.getLayer(((Integer)layerIt.next()).intValue()));
        }

        orderingHelper.applyConstraints(layers);
        Iterator orderedIt = layers.iterator();
        Iterator indexIt = constrainedLayers.iterator();

        while (indexIt.hasNext())
        {
            layerGraph.setLayer(((Integer)indexIt.next()).intValue(), (ArrayList)orderedIt.next());
        }
    }

    /**
     * Builds one linear system over all nodes plus one separator per bucket: targets at current
     * coordinates, lower bounds of 1 between consecutive nodes of a layer and of a sequence,
     * bucket bounds through the separator, and a coupling of weight 1 per edge. After solving with
     * tolerance 0.01, coordinates are shifted so the smallest is 1; solved values -3 and 0 become
     * 1 and 4.
     */
    private void assignCoordinates()
    {
        LinearSystem system = new LinearSystem(((TSGraph)layerGraph).numberOfNodes() + pairConstraints.size());

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            system.setTarget(node, node.getCoordinate());
        }

        for (int layer = 0; layer < layerGraph.getLayerCount(); ++layer)
        {
            List nodes = layerGraph.getLayer(layer);

            if (nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator nodeIt = nodes.listIterator(1);

                while (nodeIt.hasNext())
                {
                    LayeredNode next = (LayeredNode)nodeIt.next();
                    // Each neighboring pair in the layer list gets a lower bound of 1.0, taken in
                    // list order.
                    system.addLowerBound(previous, next, 1.0);
                    previous = next;
                }
            }
        }

        // a helper variable separates the top nodes of each bucket from its bottom nodes
        for (NodeBucket bucket : (List<NodeBucket>)pairConstraints)
        {
            Object separator = new Object();
            double maxPosition = -Double.MAX_VALUE;

            for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
            {
                maxPosition = Math.max(maxPosition, node.getCoordinate());
            }

            // The separator's target is the largest top-node coordinate; top nodes bound it with
            // gap 0 and it bounds bottom nodes with gap 1.
            system.setTarget(separator, maxPosition);

            for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
            {
                system.addLowerBound(node, separator, 0.0);
            }

            for (LayeredNode node : (List<LayeredNode>)bucket.getBottomNodes())
            {
                system.addLowerBound(separator, node, 1.0);
            }
        }

        for (NodeSequence sequence : (List<NodeSequence>)sequenceConstraints)
        {
            List nodes = sequence.getNodes();

            if (nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator nodeIt = nodes.listIterator(1);

                while (nodeIt.hasNext())
                {
                    LayeredNode next = (LayeredNode)nodeIt.next();
                    system.addLowerBound(previous, next, 1.0);
                    previous = next;
                }
            }
        }

        for (LayeredEdge ledge : (List<LayeredEdge>)(List)((TSGraph)layerGraph).edges())
        {
            TSEdge edge = (TSEdge)ledge;
            // Each edge couples its two end nodes with weight 1.
            system.addCoupling(edge.getSourceNode(), edge.getTargetNode(), 1.0);
        }

        system.setTolerance(0.01);
        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(system);
        solver.run();
        SolutionMap solution = (SolutionMap)solver.getOutput();

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            node.setCoordinate(solution.valueOf(node));
        }

        double minPosition = Double.MAX_VALUE;

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            minPosition = Math.min(minPosition, node.getCoordinate());
        }

        for (LayeredNode node : (List<LayeredNode>)(List)((TSGraph)layerGraph).nodes())
        {
            node.setCoordinate(node.getCoordinate() - minPosition + 1.0);
        }
    }

    /**
     * Passes the layer's coordinates as desired values and spacing as every gap to
     * ConstraintPositionSolver.solve, then writes the results back in layer order; the layer order
     * itself is not changed.
     */
    private void solveLayer(int layer, double spacing)
    {
        List nodes = layerGraph.getLayer(layer);
        int size = nodes.size();
        double[] gaps = new double[size];
        double[] desired = new double[size];
        double[] result = new double[size];
        int index = 0;
        Iterator nodeIt = nodes.iterator();

        while (nodeIt.hasNext())
        {
            gaps[index] = spacing;
            desired[index++] = ((LayeredNode)nodeIt.next()).getCoordinate();
        }

        ConstraintPositionSolver solver = this.sweepLinearSolver;
        ConstraintPositionSolver.solve(size, gaps, desired, result);
        index = 0;

        for (LayeredNode node : (List<LayeredNode>)nodes)
        {
            node.setCoordinate(result[index++]);
        }
    }

    /**
     * Builds the same kind of system as assignCoordinates, limited to constrained layers:
     * list-order bounds, bucket separators and sequence bounds, no edge couplings, plus a weight 1
     * target at each node's current coordinate. Nodes outside constrained layers keep their
     * coordinates, and no shift is applied afterwards.
     */
    private void relaxCoordinates(double spacing)
    {
        // Sized for the constrained layers' nodes plus one separator per bucket.
        LinearSystem system = new LinearSystem(this.constrainedNodeCount + pairConstraints.size());
        Iterator layerIt = this.constrainedLayers.iterator();

        while (layerIt.hasNext())
        {
            for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(((Integer)layerIt.next()).intValue()))
            {
                system.setTarget(node, node.getCoordinate());
            }
        }

        Iterator layerIt1 = this.constrainedLayers.iterator();

        while (layerIt1.hasNext())
        {
            List nodes = layerGraph.getLayer(((Integer)layerIt1.next()).intValue());

            if (nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator nodeIt = nodes.listIterator(1);

                while (nodeIt.hasNext())
                {
                    LayeredNode next = (LayeredNode)nodeIt.next();
                    system.addLowerBound(previous, next, 1.0);
                    previous = next;
                }
            }
        }

        for (NodeBucket bucket : (List<NodeBucket>)pairConstraints)
        {
            Object separator = new Object();
            double maxPosition = -Double.MAX_VALUE;

            for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
            {
                maxPosition = Math.max(maxPosition, node.getCoordinate());
            }

            system.setTarget(separator, maxPosition);

            for (LayeredNode node : (List<LayeredNode>)bucket.getTopNodes())
            {
                system.addLowerBound(node, separator, 0.0);
            }

            for (LayeredNode node : (List<LayeredNode>)bucket.getBottomNodes())
            {
                system.addLowerBound(separator, node, 1.0);
            }
        }

        for (NodeSequence sequence : (List<NodeSequence>)sequenceConstraints)
        {
            List nodes = sequence.getNodes();

            if (nodes.size() > 1)
            {
                LayeredNode previous = (LayeredNode)nodes.get(0);
                Iterator nodeIt = nodes.listIterator(1);

                while (nodeIt.hasNext())
                {
                    LayeredNode next = (LayeredNode)nodeIt.next();
                    system.addLowerBound(previous, next, 1.0);
                    previous = next;
                }
            }
        }

        // keep every node close to its current position
        Iterator layerIt2 = this.constrainedLayers.iterator();

        while (layerIt2.hasNext())
        {
            for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(((Integer)layerIt2.next()).intValue()))
            {
                system.addWeightedTarget(node, node.getCoordinate(), 1.0);
            }
        }

        system.setTolerance(0.01);
        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(system);
        solver.run();
        SolutionMap solution = (SolutionMap)solver.getOutput();
        Iterator layerIt3 = this.constrainedLayers.iterator();

        while (layerIt3.hasNext())
        {
            for (LayeredNode node : (List<LayeredNode>)layerGraph.getLayer(((Integer)layerIt3.next()).intValue()))
            {
                node.setCoordinate(solution.valueOf(node));
            }
        }
    }

    /**
     * Aligns from the first layer's side, then from the last layer's side.
     */
    private void refineAlignments()
    {
        alignTopChains();
        alignBottomChains();
    }

    /**
     * When every node of layer 0 is pinned, walks layers from the last down to 1 and reorders the
     * chain nodes of layer i - 1 to follow the order of their neighbors in layer i; otherwise it
     * does nothing.
     */
    private void alignTopChains()
    {
        HashSet chainNodes = collectChains(0);

        if (chainNodes != null)
        {
            for (int layer = layerGraph.getLayerCount() - 1; layer > 0; --layer)
            {
                alignLayer((ArrayList)layerGraph.getLayer(layer - 1), (ArrayList)layerGraph.getLayer(layer), chainNodes, -2);
            }
        }
    }

    /**
     * When every node of the last layer is pinned, walks layers upward and reorders the chain
     * nodes of layer i + 1 to follow their neighbors in layer i; otherwise it does nothing.
     */
    private void alignBottomChains()
    {
        HashSet chainNodes = collectChains(layerGraph.getLayerCount() - 1);

        if (chainNodes != null)
        {
            for (int layer = 0; layer < layerGraph.getLayerCount() - 1; ++layer)
            {
                alignLayer((ArrayList)layerGraph.getLayer(layer + 1), (ArrayList)layerGraph.getLayer(layer), chainNodes, 2);
            }
        }
    }

    /**
     * Returns null unless every node of the layer is pinned; otherwise follows each node away from
     * the layer, direction 2 for layer 0 and -2 for any other layer, through dummy nodes, and
     * collects the nodes passed plus the first non-dummy reached. An empty layer counts as all
     * pinned and gives an empty set.
     */
    private HashSet collectChains(int layer)
    {
        HashSet chainNodes = null;
        boolean allAnchored = true;
        ArrayList nodes = (ArrayList)layerGraph.getLayer(layer);

        // The scan stops at the first node that is not pinned.
        for (int j = 0; j < nodes.size() && allAnchored; ++j)
        {
            allAnchored = ((LayeredNode)nodes.get(j)).isPinned();
        }

        if (allAnchored)
        {
            int direction;

            if (layer == 0)
            {
                direction = 2;
            }
            else
            {
                direction = -2;
            }

            chainNodes = new HashSet();

            // follow each node through its dummy nodes to the first real node
            for (int j = 0; j < nodes.size(); ++j)
            {
                LayeredNode node = (LayeredNode)nodes.get(j);

                // The start node is added even if it is not a dummy; the walk then continues
                // through consecutive dummy nodes.
                do
                {
                    chainNodes.add(node);
                    node = node.getAdjacentNode(direction);
                }
                while (node.isDummy());

                chainNodes.add(node);
            }
        }

        return chainNodes;
    }

    /**
     * For each chain node of sourceLayer, in order, takes its neighbors on the direction side that
     * are dummy or pinned and in chainNodes, sorts them with xThenPositionComparator and appends
     * them. Target-layer nodes in that collection then take the slots such nodes already hold, in
     * the new order, so other nodes keep their index.
     */
    private void alignLayer(ArrayList targetLayer, ArrayList sourceLayer, Set chainNodes, int direction)
    {
        Object previous = null;
        ArrayList ordered = new ArrayList(sourceLayer.size());

        for (int j = 0; j < sourceLayer.size(); ++j)
        {
            LayeredNode node = (LayeredNode)sourceLayer.get(j);

            if (chainNodes.contains(node))
            {
                ArrayList neighbors = node.getNeighbors(direction);
                ArrayList chainNeighbors = new ArrayList();

                for (int k = 0; k < neighbors.size(); ++k)
                {
                    LayeredNode neighbor = (LayeredNode)neighbors.get(k);

                    // Only dummy or pinned neighbors that belong to a collected chain are
                    // reordered.
                    if ((neighbor.isDummy() || neighbor.isPinned()) && chainNodes.contains(neighbor))
                    {
                        chainNeighbors.add(neighbor);
                    }
                }

                // Sets the shared field read by xThenPositionComparator; it must be set before the
                // sort.
                sortDirection = -direction;
                Collections.sort(chainNeighbors, xThenPositionComparator);
                ordered.addAll(chainNeighbors);
            }
        }

        Set orderedSet = new HashSet(ordered);
        int next = 0;

        // chain nodes take their slots in the target layer in the new order
        for (int j = 0; j < targetLayer.size(); ++j)
        {
            // Slots are matched by membership, so each such slot receives the next node of the new
            // order.
            if (orderedSet.contains(targetLayer.get(j)))
            {
                targetLayer.set(j, ordered.get(next++));
            }
        }
    }

    /**
     * Sign of a double as -1, 0 or 1; NaN gives 0.
     */
    private static int compareSign(double value)
    {
        if (value < 0.0)
        {
            return -1;
        }

        if (value > 0.0)
        {
            return 1;
        }

        return 0;
    }

    /**
     * Tells the sorter a node's layer by reading the layered node's own layer index.
     */
    private static class NodeLayerSorter extends BarycenterLayerSorter
    {
        @Override
        int layerOf(TSNode node)
        {
            return ((LayeredNode)node).getLayer();
        }
    }
}
