/*
 * Computes a force-directed layout for a drawing graph. Each drawing node becomes a weighted leaf
 * in a spring graph, and merged edges become paired springs that carry connector offsets. A
 * cooling loop then moves the leaves, solving a factorized linear system for the x and y
 * displacements on each iteration. Group, circle and other service constraints add extra forces,
 * circle projection and a pair of one-dimensional constraint solvers, while overlap removal,
 * component packing and nested-graph layout run at each cooling step. performLayout calls
 * buildSpringModel, then initArrays (which runs computeNodeSprings, initConstraintMaps,
 * findComponents and runMainLoop in that order), and finally applyPositions writes leaf positions
 * back.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.ConstraintBuilder;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.solver.SolverEdge;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.algorithm.layout.solver.NodeHandle;
import com.ralrotro.algorithm.layout.util.equationsolver.CholeskySolver;
import com.ralrotro.algorithm.layout.util.equationsolver.SparseMatrix;
import com.ralrotro.algorithm.layout.util.graph.algorithm.PathLengthCalculator;
import com.ralrotro.algorithm.layout.util.BasicLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutInput;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.WeightedItems;
import com.ralrotro.algorithm.layout.util.MinAreaRotation;
import com.ralrotro.algorithm.layout.util.CircleNode;
import com.ralrotro.algorithm.util.LinearCongruentialRandom;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.ClonableCircleFixedRegionConstraint;
import com.ralrotro.util.TSNoDuplicateList;
import com.ralrotro.util.OperationMonitor;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Every run shares state through the instance fields, so the methods below depend on the call
 * order that performLayout and initArrays set up. Positions are read through the SymmetricNode
 * cast; the x, y and z reached through the LeafNode type are updated by applyDisplacements as a
 * damped velocity. fixedNodes and savedPositions are created once with the instance and are not
 * cleared at the start of a run.
 */
public class SymmetricLayout
        extends RoutingBase {


    ////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////


    private SymmetricGraph layoutGraph;


    /**
     * Number of leaves in layoutGraph, counting the group hub nodes that exist during the run. It
     * sizes nodes, sortedNodes, forces and displacements, and initArrays does nothing when it is
     * 0.
     */
    private int nodeCount;


    /**
     * Node spacing taken from the context. It is added to each leaf's weight radius, used as the
     * gap in the constraint separation sweeps, and used as padding in groupRadius.
     */
    private double nodeMargin;


    /**
     * Leaves in layoutGraph order. Index i here matches index i in forces, displacements and the
     * matrix diagonal that updateWeights edits.
     */
    private LeafNode[] nodes;


    /**
     * The same leaves as nodes, shuffled with the seeded generator. This order is handed to
     * controller.layout and scanned when averaging anchor centers.
     */
    private LeafNode[] sortedNodes;


    /**
     * Cooling value of runMainLoop. It sets the random jitter size in applyDisplacements, picks
     * the phase at each cooling step, and ends the loop once it falls to idealLength / 2 or below.
     */
    private double temperature;


    /**
     * Scales the z pull toward the plane in computeForces. It starts at 0.1 and becomes forceScale
     * * 1.9 + 0.1 at each cooling step of the coolest phase.
     */
    private double forceScale;


    /**
     * This reflects the desired spring length between two nodes.
     */
    private double idealLength;


    /**
     * True for incremental layouts. It turns on the anchor pull toward each leaf's original center
     * for leaves whose placed flag is false, and it turns off overlap removal.
     */
    private boolean hasFixedNodes;


    /**
     * Its layout call runs first in every applyForces pass over sortedNodes. Its repulsion value
     * grows during cooling and drives updateWeights.
     */
    private SymmetricLayoutEngine controller = new SymmetricLayoutEngine();


    /**
     * Scratch leaf whose x, y and z receive the force from computeForces. applyForces copies them
     * into forces right after each call, so the values only last until the next node.
     */
    private LeafNode tempForce;


    /**
     * Holds both directions in one map: each drawing node maps to its leaf, and each leaf maps
     * back to its drawing node.
     */
    private Map nodeMap;


    /**
     * Multiplies every spring stiffness in computeNodeSprings.
     */
    private double springConstant;


    /**
     * Seeded from the context, so runs with the same seed get the same jittered starts, shuffle
     * order and noise.
     */
    LinearCongruentialRandom random;


    //
    // Constraint stuff
    //
    private ConstraintSolver xSolver;


    /**
     * The y-axis constraint solver, paired with xSolver above. Both are rebuilt by
     * initConstraintMaps and on each retry in runIterations, and their constraint graphs are
     * turned into linear systems by buildXSystem and buildYSystem.
     */
    private ConstraintSolver ySolver;


    /**
     * True when any constraint is something other than a circle region, open group or closed
     * group. Only then do the coordinate updates use the linear systems, findComponents search for
     * components, and applyPositions recenter through runIterations.
     */
    private boolean hasOtherConstraints;


    /**
     * Wraps the LinearSystem built from xSolver's graph. Its input is reset and given fresh
     * weighted targets before each run.
     */
    private com.ralrotro.algorithm.layout.util.ConstraintSolver xLinearSystem;


    /**
     * Counterpart of xLinearSystem for the y axis, built from ySolver's graph.
     */
    private com.ralrotro.algorithm.layout.util.ConstraintSolver yLinearSystem;


    /**
     * Context scale, used here only to size each anchored leaf's anchor strength in
     * computeInitialTemperature.
     */
    private double scale = 1.0;


    /**
     * Leaves whose drawing node the context marks with isRight, including the hubs that
     * performLayout adds for groups. computeNodeSprings gives them degreeWeight 1 and does not
     * count them as neighbours.
     */
    private Set fixedNodes = new HashSet();


    /**
     * Connected components as lists of drawing nodes, or empty when the layout is treated as one
     * piece. refineComponentPositions and checkConvergence only act when it holds more than one
     * list.
     */
    private List components;


    /**
     * Weight passed to overlap removal. Zero turns overlap removal off, and checkConnectorOffsets
     * sets it to zero when many connectors sit off center.
     */
    private double separation;


    /**
     * The velocity of a node is multiplied by this after the displacement is
     * computed.
     */
    private double damping = 0.9;


    /**
     * Estimated from layoutGraph. It scales the initial spread of positions, the starting
     * temperature and the initial inertia.
     */
    private double graphDiameter;


    /**
     * Factorized solver from SolverFactory. It turns the x and y force columns into displacements,
     * and updateWeights refactorizes it after changing the diagonal.
     */
    private CholeskySolver matrixSolver;


    /**
     * Matrix behind matrixSolver; updateWeights edits its diagonal entries before refactorizing.
     */
    private SparseMatrix systemMatrix;


    /**
     * This stores the force on the component x, y and z coordinates for each
     * node.
     */
    private double[][] forces;


    /**
     * Receives the displacements solved by the matrix solver. x and y are
     * kept in separate vectors.
     */
    private double[][] displacements;


    /**
     * Maps each circle built in applyOverlapRemoval back to its leaf, so the moved centers can be
     * copied back.
     */
    private Map layoutNodeMap;


    /**
     * Bounds per open or closed group. Width holds groupRadius, x and y hold the members'
     * centroid, and height holds the largest member distance from that centroid.
     */
    private Map groupInfo;


    /**
     * Closed group constraints from the context. computeForces pushes leaves that are not members
     * out of each of them.
     */
    private List closedGroups;


    /**
     * Maps a leaf to the list of open and closed group constraints that contain it; computeForces
     * uses this for the pull toward group centroids.
     */
    private Map nodeGroups;


    /**
     * Leaf-and-group membership pairs. A pair missing from this set marks the leaf as an outsider
     * of a closed group.
     */
    private Set fixedPairs;


    /**
     * Edges from each group hub to its members, added by performLayout and discarded after the
     * layout. buildSpringModel gives them a fixed spring weight.
     */
    private List groupEdges;


    /**
     * Position snapshots keyed by drawing node, written by savePositions. runIterations restores
     * them before each retry.
     */
    private Map savedPositions = new HashMap();


    /**
     * Initial spacing factor given to the connector node pairs.
     */
    private double connectorLength = 200;


    /**
     * Limits the accumulated connector force on a node.
     */
    private double forceLimit = 0.15;


    /**
     * Multiplies a connector's offset from its node's center when the offset is stored in a
     * connector pair.
     */
    private double connectorScale = 2;


    /**
     * Breadth-first depth used when spreading connector pairs; set to the graph diameter for
     * mirrored layouts.
     */
    private int maxDepth = 8;


    /**
     * Temperature at the last connector spacing update. A negative value means unset, and
     * applyForces then takes the current temperature.
     */
    private double previousStep = -1;


    /**
     * Node pairs whose offsets pull the second node toward a connector
     * position of the first node. Each pair is stored together with its
     * mirrored pair.
     */
    private List connectorForces;


    ////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////


    /**
     * Executes the symmetric layout algorithm.
     */
    protected void performLayout() throws CloneNotSupportedException {
        // Reads all settings from the context, then gives every open or closed group a zero-size
        // hub node. The hub is joined to each member by an edge and temporarily added to the
        // group's node list, so the springs pull members together and the group maps include it.
        // initArrays runs the whole layout while the hubs exist. Only afterwards are the hubs
        // removed from their lists and the graph, and their edges discarded, before applyPositions
        // writes the results.
        LayoutContext context = (LayoutContext) (getInput());
        // Incremental layouts keep each node's original center as an anchor; see computeForces and
        // computeNodeSprings.
        hasFixedNodes = context.isIncremental();
        nodeMargin = context.getNodeSpacing();
        random = new LinearCongruentialRandom(context.getRandomSeed());
        springConstant = context.getSpringConstant();
        scale = context.getScale();
        separation = context.getSeparation();
        // Reset so the connector spacing rescaling starts again from this run's first temperature.
        previousStep = -1;
        // Overlap removal is requested; checkConnectorOffsets may still switch it off by setting
        // separation to 0.
        if (separation > 0) {
            checkConnectorOffsets();
        }
        TSDGraph graph = context.getGraph();
        List toDelete = new ArrayList();
        Map hubConstraints = new HashMap();
        closedGroups = new LinkedList();
        groupEdges = new ArrayList();
        if (context.getConstraintHandler() != null &&
                context.getConstraintHandler().getConstraints() != null) {
            Iterator constraintIt = context.getConstraintHandler().getConstraints().iterator();
            while (constraintIt.hasNext()) {
                TSConstraint currentConstraint =
                        (TSConstraint) constraintIt.next();
                if (currentConstraint instanceof TSOpenGroupConstraint ||
                        currentConstraint instanceof TSClosedGroupConstraint) {
                    if (currentConstraint instanceof TSClosedGroupConstraint) {
                        closedGroups.add(currentConstraint);
                    }
                    TSDNode dummy = (TSDNode) (graph.addNode());
                    dummy.setHeight(0);
                    dummy.setWidth(0);
                    toDelete.add(dummy);
                    hubConstraints.put(dummy, currentConstraint);
                    // setRight marks the hub, so buildSpringModel puts its leaf in fixedNodes and
                    // findComponents does not count it as a free node.
                    context.setRight(dummy, true);
                    Iterator nodeIt = ((TSNodeListConstraint) currentConstraint).getNodeList().iterator();
                    while (nodeIt.hasNext()) {
                        TSDNode currentNode = (TSDNode) (nodeIt.next());
                        TSDEdge edge = (TSDEdge) (graph.addEdge(dummy, currentNode));
                        // The weight of 5 is recorded on the edge, but buildSpringModel replaces
                        // the spring weight of group edges with 0.1.
                        context.setEdgeWeight(edge, 5);
                        groupEdges.add(edge);
                    }
                    ((TSNodeListConstraint) currentConstraint).addNode(dummy);
                }
            }
        }
        buildSpringModel(graph);
        // Includes the hubs, which are still in the graph at this point.
        nodeCount = layoutGraph.nodes().size();
        initArrays();
        // Hubs leave their constraint lists before being discarded, so the constraints end up with
        // the node lists they started with.
        Iterator nodeit = toDelete.iterator();
        while (nodeit.hasNext()) {
            TSDNode hub = (TSDNode) (nodeit.next());
            ((TSNodeListConstraint) hubConstraints.get(hub)).removeNode(hub);
            graph.discard(hub);
        }
        nodeit = groupEdges.iterator();
        while (nodeit.hasNext()) {
            graph.discard(((TSDEdge) (nodeit.next())));
        }
        // Runs after the hubs are gone, so only real nodes are written and checked.
        applyPositions(graph);
    }


    /**
     * Copies the positions into the nested graphs, lays each nested graph
     * out and reads the positions back, walking the nested graphs in
     * reverse order.
     */
    private void restoreNestedPositions() throws CloneNotSupportedException {
        // Called at every cooling step. context.graphs holds nested graphs, and context.graphNodes
        // maps each of their nodes to its copy in the laid-out graph, whose leaf is then found
        // through nodeMap. The graphs are walked from the end of the list back to the start in all
        // three passes.
        LayoutContext context =
                (LayoutContext) (getInput());
        if (context.graphs == null ||
                context.graphs.size() == 0) {
            return;
        }
        Set nested = new HashSet(context.graphs);
        for (ListIterator outerIt =
             context.graphs.listIterator(context.graphs.size());
             outerIt.hasPrevious();
        ) {
            TSDGraph nestedGraph = (TSDGraph) (outerIt.previous());
            Iterator nodeIt = nestedGraph.nodes().iterator();
            while (nodeIt.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeIt.next());
                TSDNode copy =
                        (TSDNode) (context.graphNodes.get(currentNode));
                SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(copy));
                // A collapsed node takes its leaf's center directly. An expanded node does so only
                // when its nested graph is empty or is not among the graphs handled here, because
                // otherwise the nested layout below places it.
                if (!currentNode.isExpanded()) {
                    currentNode.setLocalCenter(currentLeaf.x, currentLeaf.y);
                } else {
                    TSGraph nested2 =
                            TSNestingManager.getNestedGraph(currentNode);
                    if (nested2.numberOfNodes() == 0 || !nested.contains(nested2)) {
                        currentNode.setLocalCenter(currentLeaf.x, currentLeaf.y);
                    }
                }
            }
            // Bounds are refreshed for each graph before the next one in the reverse walk is
            // processed.
            nestedGraph.updateBounds();
        }
        for (ListIterator outit =
             context.graphs.listIterator(context.graphs.size());
             outit.hasPrevious();
        ) {
            TSDGraph nestedGraph = (TSDGraph) (outit.previous());
            Algorithm algorithm = new BasicLayoutAlgorithm();
            BasicLayoutInput input = new BasicLayoutInput();
            input.setDrawingGraph(nestedGraph);
            // Every nested graph is laid out with the same fixed scale of 12.
            input.setScale(12);
            algorithm.setInput(input);
            algorithm.execute();
        }
        for (ListIterator outitt =
             context.graphs.listIterator(context.graphs.size());
             outitt.hasPrevious();
        ) {
            TSDGraph nestedGraph = (TSDGraph) (outitt.previous());
            Iterator nodeIt = nestedGraph.nodes().iterator();
            while (nodeIt.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeIt.next());
                TSDNode copy =
                        (TSDNode) (context.graphNodes.get(currentNode));
                SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(copy));
                // Reads the nested results back into the leaves, so the spring model continues
                // from them.
                currentLeaf.x = currentNode.getLocalCenterX();
                currentLeaf.y = currentNode.getLocalCenterY();
            }
        }
    }


    /**
     * Builds the internal spring graph for the given graph. Parallel edges
     * between the same two nodes are merged into one pair of springs.
     */
    private void buildSpringModel(TSDGraph graph) {
        // Creates one leaf per drawing node. Each leaf gets a weight radius from the node's size
        // plus nodeMargin, a start position jittered from the current center, and that center
        // saved in dx2 and dy2. A first edge pass sums weights and connector offsets per merged
        // node pair. A second pass turns each merged pair into two opposite springs the first time
        // one of its edges is met.
        LayoutContext context = (LayoutContext) (getInput());
        nodeMap = new HashMap();
        layoutGraph = new SymmetricGraph();
        Iterator nodeIt = graph.nodes().iterator();
        while (nodeIt.hasNext()) {
            TSDNode currentNode = (TSDNode) (nodeIt.next());
            LeafNode leaf = (LeafNode) (layoutGraph.addNode());
            nodeMap.put(currentNode, leaf);
            nodeMap.put(leaf, currentNode);
            double width = currentNode.getLocalWidth();
            double height = currentNode.getLocalHeight();
            // round the size to a multiple of 1/1024
            double roundedWidth = (int) (width * 1024.0 + 0.5) / 1024.0;
            // Example: a width of 10.0003 gives 10240.307 + 0.5, which truncates to 10240, so the
            // rounded width is 10.0.
            double roundedHeight = (int) (height * 1024.0 + 0.5) / 1024.0;
            ((SymmetricNode) (leaf)).weight =
                    Math.sqrt(roundedWidth * roundedWidth + roundedHeight * roundedHeight) / 2.0 +
                            nodeMargin;
            // The weight is half the diagonal plus the margin: a 30 by 40 node with margin 5 gets
            // 25 + 5 = 30. Anything below 1 is raised to 1.
            if (((SymmetricNode) (leaf)).weight < 1.0) {
                ((SymmetricNode) (leaf)).weight = 1.0;
            }
            ((SymmetricNode) (leaf)).x = currentNode.getLocalCenterX() + random.nextDouble();
            ((SymmetricNode) (leaf)).y = currentNode.getLocalCenterY() + random.nextDouble();
            // dx2 and dy2 keep the unjittered center; the anchor force and the incremental start
            // point are computed from them.
            leaf.dx2 = currentNode.getLocalCenterX();
            leaf.dy2 = currentNode.getLocalCenterY();
            // isLeft sets the fixed flag that stops applyDisplacements from moving the leaf;
            // isRight puts the leaf in fixedNodes.
            leaf.fixed = context.isLeft(currentNode);
            if (context.isRight(currentNode)) {
                fixedNodes.add(leaf);
            }
        }
        HashMap mergedEdges = new HashMap();
        Iterator edgeIt = graph.edges().iterator();
        while (edgeIt.hasNext()) {
            TSDEdge edge = (TSDEdge) (edgeIt.next());
            LeafNode source = (LeafNode) (nodeMap.get(edge.getSourceNode()));
            LeafNode target = (LeafNode) (nodeMap.get(edge.getTargetNode()));
            // Self-loops produce no spring.
            if (source != target) {
                MergedEdge key = new MergedEdge(source, target);
                MergedEdge merged = (MergedEdge) (mergedEdges.get(key));
                if (merged == null) {
                    mergedEdges.put(key, key);
                    merged = key;
                }
                merged.addWeight(context.getEdgeWeight(edge));
                double sourceDx = edge.getLocalSourceCenter().getX() -
                        ((TSDNode) edge.getSourceNode()).getLocalCenterX();
                double sourceDy = edge.getLocalSourceCenter().getY() -
                        ((TSDNode) edge.getSourceNode()).getLocalCenterY();
                double targetDx = edge.getLocalTargetCenter().getX() -
                        ((TSDNode) edge.getTargetNode()).getLocalCenterX();
                double targetDy = edge.getLocalTargetCenter().getY() -
                        ((TSDNode) edge.getTargetNode()).getLocalCenterY();
                // The offset is the source end's offset from its node center minus the target
                // end's offset from its center. computeForces adds it so that springs measure the
                // distance between edge end points.
                double offsetX = sourceDx - targetDx;
                double offsetY = sourceDy - targetDy;
                // When the edge's source is the stored pair's target, the offset is negated, so
                // all parallel edges add up in the stored pair's direction.
                if (merged.getSource() == source) {
                    merged.addOffsetX(offsetX);
                    merged.addOffsetY(offsetY);
                } else {
                    merged.addOffsetX(-offsetX);
                    merged.addOffsetY(-offsetY);
                }
            }
        }
        edgeIt = graph.edges().iterator();
        while (edgeIt.hasNext()) {
            TSDEdge edge = (TSDEdge) (edgeIt.next());
            LeafNode source = (LeafNode) (nodeMap.get(edge.getSourceNode()));
            LeafNode target = (LeafNode) (nodeMap.get(edge.getTargetNode()));
            MergedEdge merged = (MergedEdge) (mergedEdges.get(new MergedEdge(source, target)));
            // A pair's entry is removed once its springs exist, so its other parallel edges find
            // null here and add nothing.
            if (merged != null) {
                TSNode first = merged.getSource();
                TSNode second = merged.getTarget();
                SymmetricEdge forward = (SymmetricEdge) (layoutGraph.addEdge(first, second));
                SymmetricEdge backward = (SymmetricEdge) (layoutGraph.addEdge(second, first));
                double totalWeight = merged.getWeight();
                double springWeight;
                // Spring weight is the inverse of the summed edge weight, capped at 100: a total
                // of 0.5 gives 2, and a total of 0.004 gives 100.
                if (totalWeight > 0.01) {
                    springWeight = 1.0 / totalWeight;
                } else {
                    springWeight = 100.0;
                }
                if (springWeight > 100.0) {
                    springWeight = 100.0;
                }
                // Only the edge that creates the springs is tested; when it is a hub edge, the
                // weight becomes 0.1.
                if (groupEdges.contains(edge)) {
                    springWeight = 0.1;
                }
                // deltaX holds the spring weight here; computeNodeSprings later rescales it into
                // the stiffness used by computeForces.
                forward.deltaX = springWeight;
                backward.deltaX = springWeight;
                double offsetX = merged.getOffsetX();
                double offsetY = merged.getOffsetY();
                // deltaZ and stiffness carry the x and y offsets, negated on the backward spring
                // so that each direction sees its own source end first.
                forward.deltaZ = offsetX;
                forward.stiffness = offsetY;
                backward.deltaZ = -offsetX;
                backward.stiffness = -offsetY;
                mergedEdges.remove(merged);
            }
        }
    }


    /**
     * Applies positions from the internal nodes to the output graph.
     */
    private void applyPositions(TSDGraph graph)
            throws CloneNotSupportedException {


        // Writes each leaf's center to its drawing node, and throws a RuntimeException if any
        // coordinate is NaN or larger than 1e10 in size. It then optionally recenters and updates
        // the constraint fulfilment flags.
        LayoutContext context =
                (LayoutContext) (getInput());
        // Control overflow with a deformed graph
        double maxX = -1e10;
        double minX = 1e10;
        double maxY = -1e10;
        double minY = 1e10;
        boolean hasFixed = false;
        Iterator nodeit = graph.nodes().iterator();
        while (nodeit.hasNext()) {
            TSDNode currentNode = (TSDNode) (nodeit.next());
            LeafNode leaf = (LeafNode) (nodeMap.get(currentNode));
            maxX = StrictMath.max(maxX, ((SymmetricNode) (leaf)).x);
            minX = StrictMath.min(minX, ((SymmetricNode) (leaf)).x);
            maxY = StrictMath.max(maxY, ((SymmetricNode) (leaf)).y);
            minY = StrictMath.min(minY, ((SymmetricNode) (leaf)).y);
            currentNode.setLocalCenter(((SymmetricNode) (leaf)).x,
                    ((SymmetricNode) (leaf)).y);
            if (Double.isNaN(((SymmetricNode) (leaf)).y) ||
                    Double.isNaN(((SymmetricNode) (leaf)).x) ||
                    Math.abs(((SymmetricNode) (leaf)).y) > 1e10 ||
                    Math.abs(((SymmetricNode) (leaf)).x) > 1e10) {
                throw new RuntimeException("symmetric layout error");
            }
            if (leaf.fixed) {
                hasFixed = true;
            }
        }
        // Recenter
        if (!hasFixed && context.isCentered()) {
            // Runs only without fixed leaves and with centering on. With only group and circle
            // constraints, BasicLayoutAlgorithm runs on the graph with scale nodeMargin; with
            // other constraints, a constraint pass runs and its positions are copied out.
            if (!hasOtherConstraints) {
                Algorithm algorithm = new BasicLayoutAlgorithm();
                BasicLayoutInput input =
                        new BasicLayoutInput();
                input.setScale(nodeMargin);
                input.setDrawingGraph(graph);
                algorithm.setInput(input);
                algorithm.execute();
            } else {
                runIterations();
                copyToNodes();
            }
        }
        // Fulfilment flags are computed from the final positions, after any recentering.
        updateCircleConstraints();
        updateGroupConstraints();
    }


    /**
     * Sets each circle region's fulfilled flag from its drawing nodes' centers. A clonable circle
     * needs every member's squared distance within 0.1 of the radius squared, which puts it on the
     * rim; a plain circle needs at most the radius squared plus 0.1. The scan stops at the first
     * failing node, and an empty node list counts as fulfilled.
     */
    private void updateCircleConstraints() {
        LayoutContext context = (LayoutContext) (getInput());
        if (context.getConstraintHandler() == null ||
                context.getConstraintHandler().getConstraints().size() == 0) {
            return;
        }
        Iterator constraintIt = context.getConstraintHandler().getConstraints().iterator();
        while (constraintIt.hasNext()) {
            TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
            if (currentConstraint instanceof TSCircleFixedRegionConstraint) {
                TSCircleFixedRegionConstraint circle =
                        (TSCircleFixedRegionConstraint) (currentConstraint);
                double centerX = ((TSCircleFixedRegionConstraint) currentConstraint).getX();
                double centerY = ((TSCircleFixedRegionConstraint) currentConstraint).getY();
                double radius = ((TSCircleFixedRegionConstraint) currentConstraint).getRadius();
                boolean isSatisfied = true;
                Iterator nodeIt = circle.getNodeList().iterator();
                while (isSatisfied && nodeIt.hasNext()) {
                    TSDNode currentNode = (TSDNode) (nodeIt.next());
                    double dx = currentNode.getLocalCenterX() - centerX;
                    double dy = currentNode.getLocalCenterY() - centerY;
                    double dr = dx * dx + dy * dy;
                    if (currentConstraint instanceof ClonableCircleFixedRegionConstraint) {
                        isSatisfied =
                                Math.abs(dr - radius * radius) < 0.1;
                    } else {
                        isSatisfied =
                                dr <= radius * radius + 0.1;
                    }
                }
                ((TSCircleFixedRegionConstraint) currentConstraint).setFulfilled(isSatisfied);
            }
        }
    }


    private void updateGroupConstraints() {
        // Refreshes the centroids first, so groupInfo matches the final positions.
        updateGroupCentroids();
        LayoutContext context = (LayoutContext) (getInput());
        if (context.getConstraintHandler() == null ||
                context.getConstraintHandler().getConstraints().size() == 0) {
            return;
        }
        Iterator constraintIt = context.getConstraintHandler().getConstraints().iterator();
        while (constraintIt.hasNext()) {
            TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
            if (currentConstraint instanceof TSOpenGroupConstraint ||
                    currentConstraint instanceof TSClosedGroupConstraint) {
                TSNodeListConstraint constraint =
                        (TSNodeListConstraint) (currentConstraint);
                Bounds bounds = (Bounds) (groupInfo.get(constraint));
                double radius = bounds.getWidth();
                double centerX = bounds.getX();
                double centerY = bounds.getY();
                double rMax = bounds.getHeight();
                currentConstraint.setFulfilled(true);
                // A group is fulfilled when its largest member distance rMax is below 1.5 times
                // its groupRadius plus 0.1. For example, a radius of 80 allows up to 120.1.
                if (1.5 * radius + 0.1 > rMax) {
                    if (currentConstraint instanceof TSClosedGroupConstraint) {
                        // A closed group also fails if any leaf that is not one of its members
                        // lies closer than rMax to the centroid; the scan stops at the first such
                        // leaf.
                        for (int i = 0;
                             i < nodeCount && currentConstraint.isFulfilled();
                             i++) {
                            SymmetricNode currentNode = nodes[i];
                            double distance =
                                    StrictMath.sqrt((currentNode.x - centerX) *
                                            (currentNode.x - centerX) +
                                            (currentNode.y - centerY) *
                                                    (currentNode.y - centerY));
                            if (distance < rMax &&
                                    !fixedPairs.contains(new ConnectorUserData(currentNode, currentConstraint))) {
                                currentConstraint.setFulfilled(false);
                            }
                        }
                    }
                } else {
                    currentConstraint.setFulfilled(false);
                }
            }
        }
    }


    /**
     * Pushes leaf positions to the drawing nodes. The separation sweeps and transposers take the
     * drawing nodes, so this runs before each of them.
     */
    private void copyToNodes() {
        Iterator nodeIt = getGraph().nodes().iterator();
        while (nodeIt.hasNext()) {
            TSDNode currentNode = (TSDNode) (nodeIt.next());
            SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
            currentNode.setLocalCenter(currentLeaf.x, currentLeaf.y);
        }
    }


    /**
     * Projects leaves onto circle regions. A leaf outside a region is moved radially to its rim,
     * and for a clonable circle any leaf farther than radius / 100 from the center is also moved
     * to the rim. For example, with radius 100, a leaf at distance 40 moves to distance 100 only
     * for a clonable circle.
     */
    private void enforceCircleConstraints() {
        LayoutContext context = (LayoutContext) (getInput());
        if (context.getConstraintHandler() == null ||
                context.getConstraintHandler().getConstraints().size() == 0) {
            return;
        }
        Iterator constraintIt = context.getConstraintHandler().getConstraints().iterator();
        while (constraintIt.hasNext()) {
            TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
            if (currentConstraint instanceof TSCircleFixedRegionConstraint) {
                TSCircleFixedRegionConstraint circle =
                        (TSCircleFixedRegionConstraint) (currentConstraint);
                double centerX =
                        ((TSCircleFixedRegionConstraint) currentConstraint).getX();
                double centerY =
                        ((TSCircleFixedRegionConstraint) currentConstraint).getY();
                double radius =
                        ((TSCircleFixedRegionConstraint) currentConstraint).getRadius();
                Iterator nodeIt = circle.getNodeList().iterator();
                while (nodeIt.hasNext()) {
                    TSDNode currentNode = (TSDNode) (nodeIt.next());
                    LeafNode leaf = (LeafNode) (nodeMap.get(currentNode));
                    double dx = ((SymmetricNode) (leaf)).x - centerX;
                    double dy = ((SymmetricNode) (leaf)).y - centerY;
                    double dr = dx * dx + dy * dy;
                    if (dr > radius * radius ||
                            (currentConstraint instanceof ClonableCircleFixedRegionConstraint && dr > radius * radius / 10000)) {
                        double scale = radius / Math.sqrt(dr);
                        double newX = centerX + dx * scale;
                        double newY = centerY + dy * scale;
                        // Zeroing the LeafNode-typed x and y, the velocity in applyDisplacements,
                        // stops momentum from carrying the leaf back out.
                        leaf.x = 0;
                        leaf.y = 0;
                        ((SymmetricNode) (leaf)).x = newX;
                        ((SymmetricNode) (leaf)).y = newY;
                    }
                }
            }
        }
    }


    /**
     * Snapshot of leaf positions keyed by drawing node, taken after the first constraint pass in
     * runIterations.
     */
    private void savePositions() {
        Iterator nodeIt = getGraph().nodes().iterator();
        while (nodeIt.hasNext()) {
            TSDNode currentNode = (TSDNode) (nodeIt.next());
            SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
            savedPositions.put(currentNode,
                    new TSPoint(currentLeaf.x, currentLeaf.y));
        }
    }


    private void restorePositions() {
        Iterator nodeIt = getGraph().nodes().iterator();
        while (nodeIt.hasNext()) {
            TSDNode currentNode = (TSDNode) (nodeIt.next());
            SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
            TSPoint point = (TSPoint) (savedPositions.get(currentNode));
            if (point != null) {
                currentLeaf.x = point.getX();
                currentLeaf.y = point.getY();
            } else {
                // Nodes with no snapshot are sent to the origin.
                currentLeaf.x = 0;
                currentLeaf.y = 0;
            }
        }
    }


    /**
     * Constraint pass used by applyPositions when other constraints exist. It separates and solves
     * x and copies the result out, then does the same for y with the y sweep between two
     * transposeAll calls on one transposer, and saves the result. It then repeats with fresh
     * solvers that also hold the context constraints, restoring the saved positions before each
     * retry, until the y call to addConstraints returns false.
     */
    private void runIterations()
            throws CloneNotSupportedException {
        double epsilon = 0.01;
        LayoutContext context =
                (LayoutContext) (getInput());
        TSGraph graph = getGraph();
        // The gap is nodeMargin plus a small 0.01.
        ConstraintApplier.sweepSeparate(xSolver, graph.nodes(),
                nodeMargin + epsilon,
                0);
        buildXSystem();
        updateXCoordinates();
        copyToNodes();
        NodeTransposer transposer = new NodeTransposer(graph.nodes());
        transposer.transposeAll();
        ConstraintApplier.sweepSeparate(ySolver, graph.nodes(),
                nodeMargin + epsilon,
                nodeMargin);
        transposer.transposeAll();
        buildYSystem();
        updateYCoordinates();
        copyToNodes();
        savePositions();
        // All flags are set to fulfilled before the constraints are added again below.
        if (context.getConstraintHandler() != null) {
            context.getConstraintHandler().setAllFulfilled(true);
        }
        boolean restart = true;
        while (restart) {
            int precision = 0;
            xSolver = new ConstraintSolver();
            ySolver = new ConstraintSolver();
            // A small fixed origin position. getOrAddSource below makes sure the origin node
            // exists, because the coordinate updates subtract its solved value.
            xSolver.setOriginPosition(.00005);
            ySolver.setOriginPosition(.00005);
            ConstraintApplier.sweepSeparate(xSolver, graph.nodes(),
                    nodeMargin + epsilon,
                    0);
            ConstraintBuilder.addConstraints(xSolver,
                    context.getConstraintHandler(), 1,
                    groupInfo);
            xSolver.getGraph().getOrAddSource();
            buildXSystem();
            updateXCoordinates();
            copyToNodes();
            NodeTransposer transposer1 = new NodeTransposer(graph.nodes());
            transposer1.transposeAll();
            ConstraintApplier.sweepSeparate(ySolver, graph.nodes(),
                    nodeMargin,
                    nodeMargin);
            // Only the y call's return value decides whether to loop again.
            restart =
                    ConstraintBuilder.addConstraints(ySolver,
                            context.getConstraintHandler(),
                            0, groupInfo);
            ySolver.getGraph().getOrAddSource();
            transposer1.transposeAll();
            buildYSystem();
            updateYCoordinates();
            if (restart) {
                restorePositions();
            }
        }
    }


    /**
     * When other constraints exist, searches connected components with every circle or group
     * constraint's members tied together. Otherwise it leaves the list empty.
     */
    private void findComponents() {
        if (hasOtherConstraints) {
            LayoutContext context =
                    (LayoutContext) (getInput());
            List dummies = new ArrayList();
            List toDelete = new ArrayList();
            TSDGraph g = getGraph();
            Iterator constraintIt =
                    context.getConstraintHandler().getConstraints().iterator();
            while (constraintIt.hasNext()) {
                TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
                if (currentConstraint instanceof TSCircleFixedRegionConstraint ||
                        currentConstraint instanceof TSClosedGroupConstraint ||
                        currentConstraint instanceof TSOpenGroupConstraint) {
                    TSNodeListConstraint constraint =
                            (TSNodeListConstraint) currentConstraint;
                    // A temporary node joined to all members of a circle or group constraint puts
                    // them into the same component; it and its edges are discarded right after the
                    // search.
                    TSDNode dummy = (TSDNode) g.addNode();
                    dummies.add(dummy);
                    Iterator nodeIt = constraint.getNodeList().iterator();
                    while (nodeIt.hasNext()) {
                        TSDNode currentNode = (TSDNode) (nodeIt.next());
                        toDelete.add(g.addEdge(currentNode, dummy));
                    }
                }
            }
            AnalysisAlgorithm search = new ConnectedComponentsAlgorithm();
            ConnectedComponentsInput input = new ConnectedComponentsInput(getGraph());
            ConnectedComponentsResult collector = new ConnectedComponentsResult();
            search.setInput(input);
            search.setOutput(collector);
            search.run();
            components = collector.getComponents();
            Set set = new HashSet(dummies);
            Iterator edgeIt = toDelete.iterator();
            while (edgeIt.hasNext()) {
                g.discard((TSDEdge) (edgeIt.next()));
            }
            Iterator nodeIt = dummies.iterator();
            while (nodeIt.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeIt.next());
                g.discard(currentNode);
            }
            int numNotFixed = 0;
            Iterator compIt = components.iterator();
            while (compIt.hasNext()) {
                List component = (List) (compIt.next());
                // The temporary nodes are stripped from the component lists, so only real nodes
                // remain.
                component.removeAll(set);
                Iterator compNodeIt = component.iterator();
                boolean foundNotFixed = false;
                while (compNodeIt.hasNext() && !foundNotFixed) {
                    if (!context.isRight((TSDNode) (compNodeIt.next()))) {
                        foundNotFixed = true;
                    }
                }
                if (foundNotFixed) {
                    numNotFixed++;
                }
            }
            // With at most one component holding a node not marked isRight, the list is cleared
            // and the layout is treated as one piece.
            if (numNotFixed <= 1) {
                components.clear();
            }
        } else {
            components = Collections.EMPTY_LIST;
        }
    }


    /**
     * Runs only with more than one component. For each axis it solves once toward the current
     * positions and records every member's offset from its component's first node as a lower
     * bound. It then solves again in strict mode with every node targeted at 0, and writes the
     * results, taken relative to the origin node, back to the leaves. Finally it rebuilds the
     * constraint maps and recenters each component.
     */
    private void refineComponentPositions()
            throws CloneNotSupportedException {
        double epsilon = 0.01;
        if (components.size() > 1) {
            copyToNodes();
            TSGraph graph = getGraph();
            ConstraintApplier.sweepSeparate(xSolver, graph.nodes(),
                    nodeMargin + epsilon,
                    0);
            Iterator nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                // Requested for every node before buildXSystem, which sizes the system by the
                // solver graph's node count.
                xSolver.getVariable(currentNode);
            }
            buildXSystem();
            LinearSystem system = (LinearSystem) (xLinearSystem.getInput());
            system.reset();
            system.setTolerance(0.005);
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        xSolver.findVariable(currentNode);
                SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                system.addWeightedTarget(solverNode.getNode(), currentLeaf.x, 1.0);
            }
            xLinearSystem.run();
            SolutionMap solution = (SolutionMap) (xLinearSystem.getOutput());
            double originValue =
                    solution.valueOf(xSolver.getGraph().getOrAddSource());
            // The first node of each component is its anchor. Each other member gets a lower bound
            // against it equal to the anchor's value minus its own; an anchor at 50 and a member
            // at 80 give -30.
            Iterator compIt = components.iterator();
            while (compIt.hasNext()) {
                List component = (List) (compIt.next());
                Iterator compNodeIt = component.iterator();
                TSDNode currentNode = (TSDNode) (compNodeIt.next());
                SolverNode outerStart =
                        xSolver.findVariable(currentNode).getNode();
                double outerStartVal = solution.valueOf(outerStart) -
                        originValue;
                while (compNodeIt.hasNext()) {
                    currentNode = (TSDNode) (compNodeIt.next());
                    SolverNode currentSolverNode =
                            xSolver.findVariable(currentNode).getNode();
                    double currentVal = solution.valueOf(currentSolverNode) -
                            originValue;
                    system.addLowerBound(currentSolverNode, outerStart,
                            outerStartVal - currentVal);
                }
            }
            // Second solve: strict mode, tolerance 0.01, and every node targeted at 0 with weight
            // 1.
            system.reset();
            system.setTolerance(.01);
            system.setStrict(true);
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                SolverNode current =
                        xSolver.findVariable(currentNode).getNode();
                system.addWeightedTarget(current, 0, 1.0);
            }
            xLinearSystem.run();
            solution = (SolutionMap) (xLinearSystem.getOutput());
            originValue =
                    solution.valueOf(xSolver.getGraph().getOrAddSource());
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        xSolver.findVariable(currentNode);
                if (solverNode != null) {
                    LeafNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    ((SymmetricNode) (currentLeaf)).x =
                            solution.valueOf(solverNode.getNode()) -
                                    originValue;
                }
            }
            copyToNodes();
            // The y axis repeats the x steps, with the y sweep run between two transposeAll calls.
            NodeTransposer transposer = new NodeTransposer(graph.nodes());
            transposer.transposeAll();
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                ySolver.getVariable(currentNode);
            }
            ConstraintApplier.sweepSeparate(ySolver, graph.nodes(),
                    nodeMargin,
                    nodeMargin);
            transposer.transposeAll();
            buildYSystem();
            system = (LinearSystem) (yLinearSystem.getInput());
            system.reset();
            system.setTolerance(0.005);
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        ySolver.findVariable(currentNode);
                SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                system.addWeightedTarget(solverNode.getNode(), currentLeaf.y, 1.0);
            }
            yLinearSystem.run();
            solution = (SolutionMap) (yLinearSystem.getOutput());
            originValue =
                    solution.valueOf(ySolver.getGraph().getOrAddSource());
            compIt = components.iterator();
            while (compIt.hasNext()) {
                List component = (List) (compIt.next());
                Iterator compNodeIt = component.iterator();
                TSDNode currentNode = (TSDNode) (compNodeIt.next());
                SolverNode outerStart =
                        ySolver.findVariable(currentNode).getNode();
                double outerStartVal = solution.valueOf(outerStart) -
                        originValue;
                while (compNodeIt.hasNext()) {
                    currentNode = (TSDNode) (compNodeIt.next());
                    SolverNode currentSolverNode =
                            ySolver.findVariable(currentNode).getNode();
                    double currentVal = solution.valueOf(currentSolverNode) -
                            originValue;
                    system.addLowerBound(currentSolverNode, outerStart,
                            outerStartVal - currentVal);
                }
            }
            system.reset();
            system.setTolerance(0.01);
            system.setStrict(true);
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                system.addWeightedTarget(ySolver.findVariable(currentNode).getNode(), 0, 1.0);
            }
            yLinearSystem.run();
            solution = (SolutionMap) (yLinearSystem.getOutput());
            originValue =
                    solution.valueOf(ySolver.getGraph().getOrAddSource());
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        ySolver.findVariable(currentNode);
                if (solverNode != null) {
                    LeafNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    ((SymmetricNode) (currentLeaf)).y =
                            solution.valueOf(solverNode.getNode()) -
                                    originValue;
                }
            }
            // Rebuilds the constraint maps and solvers from the new positions, then recenters each
            // component's velocity terms.
            initConstraintMaps();
            centerComponents();
        }
    }


    /**
     * Works on the LeafNode-typed x, y and z, which applyDisplacements uses as velocity. It
     * subtracts each component's mean x and y, then zeroes any value larger than the leaf's weight
     * and halves the rest. With weight 10, 12 becomes 0 and 6 becomes 3. z is not mean-shifted but
     * gets the same zero-or-halve rule.
     */
    private void centerComponents() {
        Iterator compIt = components.iterator();
        while (compIt.hasNext()) {
            List currentComponent = (List) (compIt.next());
            double avgX = 0;
            double avgY = 0;
            Iterator compNodeIt = currentComponent.iterator();
            while (compNodeIt.hasNext()) {
                TSDNode currentNode = (TSDNode) (compNodeIt.next());
                LeafNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                avgX += currentLeaf.x;
                avgY += currentLeaf.y;
            }
            avgX /= currentComponent.size();
            avgY /= currentComponent.size();
            compNodeIt = currentComponent.iterator();
            while (compNodeIt.hasNext()) {
                TSDNode currentNode = (TSDNode) (compNodeIt.next());
                LeafNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                currentLeaf.x -= avgX;
                currentLeaf.y -= avgY;
                if (Math.abs(currentLeaf.x) > ((SymmetricNode) (currentLeaf)).weight) {
                    currentLeaf.x = 0;
                } else {
                    currentLeaf.x *= 0.5;
                }
                if (Math.abs(currentLeaf.y) > ((SymmetricNode) (currentLeaf)).weight) {
                    currentLeaf.y = 0;
                } else {
                    currentLeaf.y *= 0.5;
                }
                if (Math.abs(currentLeaf.z) > ((SymmetricNode) (currentLeaf)).weight) {
                    currentLeaf.z = 0;
                } else {
                    currentLeaf.z *= 0.5;
                }
            }
        }
    }


    /**
     * Builds a LinearSystem with one variable per node of xSolver's graph and one lower bound per
     * solver edge, using the edge weight as the bound value. It uses tolerance 0.01 and non-strict
     * mode, targets each variable at its solver node's current position, and replaces
     * xLinearSystem.
     */
    private void buildXSystem() {
        xLinearSystem = new com.ralrotro.algorithm.layout.util.ConstraintSolver();
        LinearSystem system = new LinearSystem(xSolver.getGraph().numberOfNodes());
        Iterator edgeit = xSolver.getGraph().edges().iterator();
        while (edgeit.hasNext()) {
            SolverEdge edge =
                    (SolverEdge) (edgeit.next());
            system.addLowerBound(edge.getSourceNode(), edge.getTargetNode(), edge.getWeight());
        }
        system.setActive(true);
        system.setTolerance(0.01);
        system.setStrict(false);
        xLinearSystem.setInput(system);
        Iterator nodeit = xSolver.getGraph().nodes().iterator();
        while (nodeit.hasNext()) {
            SolverNode node =
                    (SolverNode) (nodeit.next());
            system.setTarget(node, node.getPosition());
        }
    }


    /**
     * Same as buildXSystem, but reads ySolver and replaces yLinearSystem.
     */
    private void buildYSystem() {
        yLinearSystem = new com.ralrotro.algorithm.layout.util.ConstraintSolver();
        LinearSystem system = new LinearSystem(ySolver.getGraph().numberOfNodes());
        Iterator edgeit = ySolver.getGraph().edges().iterator();
        while (edgeit.hasNext()) {
            SolverEdge edge =
                    (SolverEdge) (edgeit.next());
            system.addLowerBound(edge.getSourceNode(), edge.getTargetNode(), edge.getWeight());
        }
        system.setActive(true);
        system.setTolerance(0.01);
        system.setStrict(false);
        yLinearSystem.setInput(system);
        Iterator nodeit = ySolver.getGraph().nodes().iterator();
        while (nodeit.hasNext()) {
            SolverNode node =
                    (SolverNode) (nodeit.next());
            system.setTarget(node, node.getPosition());
        }
    }


    /**
     * Returns the side of a square whose area equals the summed padded node areas. For example,
     * four 30 by 30 nodes with margin 5 give 4 * 40 * 40 = 6400, so 80. A zero-size group hub in
     * the list adds (2 * nodeMargin) squared.
     */
    private double groupRadius(TSConstraint constraint) {
        double area = 0;
        Iterator it = ((TSNodeListConstraint) constraint).getNodeList().iterator();
        while (it.hasNext()) {
            TSDNode currentNode = (TSDNode) (it.next());
            area +=
                    (currentNode.getHeight() + 2 * nodeMargin) *
                            (currentNode.getWidth() + 2 * nodeMargin);
        }
        return 1 * StrictMath.sqrt(area);
    }


    /**
     * Resets the group maps and decides whether other constraints exist. For each open or closed
     * group, it stores a Bounds with width groupRadius, records the group in the node-to-groups
     * list of each member leaf, and adds the membership pair.
     */
    private void initConstraintMaps() {
        LayoutContext context = (LayoutContext) (getInput());
        hasOtherConstraints = false;
        groupInfo = new HashMap();
        nodeGroups = new HashMap();
        fixedPairs = new TSNoDuplicateList();
        if (context.getConstraintHandler() == null || context.getConstraintHandler().getConstraints().size() == 0) {
            return;
        }
        Iterator constraintIt =
                context.getConstraintHandler().getConstraints().iterator();
        while (constraintIt.hasNext()) {
            TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
            if (!(currentConstraint instanceof TSCircleFixedRegionConstraint || currentConstraint instanceof TSClosedGroupConstraint || currentConstraint instanceof TSOpenGroupConstraint)) {
                hasOtherConstraints = true;
            }
            if (currentConstraint instanceof TSOpenGroupConstraint ||
                    currentConstraint instanceof TSClosedGroupConstraint) {
                Bounds bounds = new Bounds();
                bounds.setWidth(groupRadius(currentConstraint));
                groupInfo.put(currentConstraint, bounds);
                Iterator nodeIt =
                        ((TSNodeListConstraint) currentConstraint).getNodeList().iterator();
                while (nodeIt.hasNext()) {
                    TSDNode currentNode = (TSDNode) (nodeIt.next());
                    LeafNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                    if (nodeGroups.get(currentLeaf) == null) {
                        nodeGroups.put(currentLeaf, new LinkedList());
                    }
                    List list = (List) (nodeGroups.get(currentLeaf));
                    list.add(currentConstraint);
                    nodeGroups.put(currentLeaf, list);
                    fixedPairs.add(new ConnectorUserData(currentLeaf, currentConstraint));
                }
            }
        }
        // Solvers and systems are built only when other constraints exist; otherwise
        // updateXCoordinates and updateYCoordinates do nothing.
        if (hasOtherConstraints) {
            getGraph();
            xSolver = new ConstraintSolver();
            ySolver = new ConstraintSolver();
            xSolver.setOriginPosition(.00005);
            ySolver.setOriginPosition(.00005);
            if (context.getConstraintHandler() != null) {
                context.getConstraintHandler().setAllFulfilled(true);
            }
            ConstraintBuilder.addPairedConstraints(xSolver, ySolver,
                    context.getConstraintHandler(),
                    groupInfo);
            xSolver.getGraph().getOrAddSource();
            buildXSystem();
            ySolver.getGraph().getOrAddSource();
            buildYSystem();
        }
    }


    /**
     * With other constraints, solves the x system with each node targeted at its current x and
     * weight 1, then moves each leaf to the solved value minus the origin node's value. Without
     * them, it leaves x unchanged.
     */
    private void updateXCoordinates()
            throws CloneNotSupportedException {
        if (hasOtherConstraints) {
            TSGraph graph = getGraph();
            LinearSystem system = (LinearSystem) (xLinearSystem.getInput());
            system.reset();
            int numEntries = system.countEntries(true);
            // When the entry count reaches the capacity, all targets are set again from the solver
            // node positions before the weighted targets are added.
            if (numEntries >= system.getCapacity()) {
                Iterator nodeit = xSolver.getGraph().nodes().iterator();
                while (nodeit.hasNext()) {
                    SolverNode node =
                            (SolverNode) (nodeit.next());
                    system.setTarget(node, node.getPosition());
                }
            }
            Iterator nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        xSolver.findVariable(currentNode);
                if (solverNode != null) {
                    SymmetricNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    system.addWeightedTarget(solverNode.getNode(),
                            currentLeaf.x, 1.0);
                }
            }
            xLinearSystem.run();
            SolutionMap solution =
                    (SolutionMap) (xLinearSystem.getOutput());
            double originValue =
                    solution.valueOf(xSolver.getGraph().getOrAddSource());
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        xSolver.findVariable(currentNode);
                if (solverNode != null) {
                    LeafNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    double newX =
                            solution.valueOf(solverNode.getNode()) -
                                    originValue;
                    // A jump larger than the leaf's weight zeroes the LeafNode-typed velocity; a
                    // smaller one adds half of itself to it. For example, with weight 20, a jump
                    // of 8 adds 4. The position then takes the solved value.
                    double dx = newX - ((SymmetricNode) (currentLeaf)).x;
                    if (Math.abs(dx) > ((SymmetricNode) (currentLeaf)).weight) {
                        currentLeaf.x = 0;
                    } else {
                        currentLeaf.x += dx / 2;
                    }
                    ((SymmetricNode) (currentLeaf)).x = newX;
                }
            }
        }
    }


    private void updateYCoordinates()
            throws CloneNotSupportedException {
        // Same steps as updateXCoordinates, using ySolver and yLinearSystem.
        if (hasOtherConstraints) {
            TSGraph graph = getGraph();
            LinearSystem system = (LinearSystem) (yLinearSystem.getInput());
            system.reset();
            boolean contiguous = true;
            int numEntries = system.countEntries(contiguous);
            if (numEntries >= system.getCapacity()) {
                Iterator nodeit =
                        ySolver.getGraph().nodes().iterator();
                while (nodeit.hasNext()) {
                    SolverNode node =
                            (SolverNode) (nodeit.next());
                    system.setTarget(node, node.getPosition());
                }
            }
            Iterator nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        ySolver.findVariable(currentNode);
                if (solverNode != null) {
                    SymmetricNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    system.addWeightedTarget(solverNode.getNode(),
                            currentLeaf.y, 1.0);
                }
            }
            yLinearSystem.run();
            SolutionMap solution =
                    (SolutionMap) (yLinearSystem.getOutput());
            double originValue =
                    solution.valueOf(ySolver.getGraph().getOrAddSource());
            nodeit = graph.nodes().iterator();
            while (nodeit.hasNext()) {
                TSDNode currentNode = (TSDNode) (nodeit.next());
                NodeHandle solverNode =
                        ySolver.findVariable(currentNode);
                if (solverNode != null) {
                    LeafNode currentLeaf =
                            (LeafNode) (nodeMap.get(currentNode));
                    double newY =
                            solution.valueOf(solverNode.getNode()) -
                                    originValue;
                    // The same rule as for x: a jump of 30 with weight 20 zeroes the velocity,
                    // while a jump of 8 adds 4 to it.
                    double dy = newY - ((SymmetricNode) (currentLeaf)).y;
                    if (Math.abs(dy) > ((SymmetricNode) (currentLeaf)).weight) {
                        currentLeaf.y = 0;
                    } else {
                        currentLeaf.y += dy / 2;
                    }
                    ((SymmetricNode) (currentLeaf)).y = newY;
                }
            }
        }
    }


    /**
     * Allocates the per-node arrays and runs the rest of the layout. The order matters:
     * computeNodeSprings sets the weights and idealLength used by everything after it,
     * initConstraintMaps sets hasOtherConstraints and the group maps that findComponents and
     * computeForces read, and runMainLoop needs all of them.
     */
    private void initArrays()
            throws CloneNotSupportedException {
        if (nodeCount > 0) {
            nodes = new LeafNode[nodeCount];
            sortedNodes = new LeafNode[nodeCount];
            layoutGraph.nodes().toArray(nodes);
            layoutGraph.nodes().toArray(sortedNodes);
            // The shuffle uses the seeded generator, so the order is the same for the same seed.
            random.shuffle(sortedNodes, nodeCount);
            // Three force columns for x, y and z. Displacements hold only x and y, because z
            // displacement is force divided by mass in storeSolution.
            forces = new double[3][];
            forces[0] = new double[nodeCount];
            forces[1] = new double[nodeCount];
            forces[2] = new double[nodeCount];
            displacements = new double[2][];
            displacements[0] = new double[nodeCount];
            displacements[1] = new double[nodeCount];
            connectorForces = new ArrayList();
            tempForce = new LeafNode();
            computeNodeSprings();
            initConstraintMaps();
            findComponents();
            runMainLoop();
        }
    }


    /**
     * For each leaf not in fixedNodes, sets degreeWeight from its neighbours' degrees and may
     * enlarge its weight. It then turns each spring's weight into a stiffness and a rest length,
     * derives idealLength, places the leaves randomly around a start center, builds connector
     * pairs for mirrored layouts, and sets the initial inertia.
     */
    private void computeNodeSprings() {
        Iterator nodeit = layoutGraph.nodes().iterator();
        while (nodeit.hasNext()) {
            LeafNode currentLeaf = (LeafNode) (nodeit.next());
            if (!fixedNodes.contains(currentLeaf)) {
                // degree sums the degrees of non-fixed neighbours, counted once per outgoing
                // spring.
                int degree = 0;
                double weight = 0;
                int numNodes = 0;
                Iterator edgeOut2 = currentLeaf.outEdges().iterator();
                while (edgeOut2.hasNext()) {
                    SymmetricEdge edge = (SymmetricEdge) (edgeOut2.next());
                    TSNode neighbour = edge.getTargetNode();
                    if (!fixedNodes.contains(neighbour)) {
                        degree += neighbour.degree();
                        numNodes++;
                        weight += ((SymmetricNode) ((LeafNode) (neighbour))).weight;
                    }
                }
                double degreeSq = Math.sqrt(degree);
                currentLeaf.degreeWeight = Math.max(degreeSq, 1.0);
                // Only when that sum exceeds 16. For example, a sum of 36 gives sqrt 6; the
                // smaller of the leaf's weight and its neighbours' mean weight, times (6 - 4) / 4,
                // is added to the weight.
                if (degreeSq > 4) {
                    weight = Math.min(((SymmetricNode) (currentLeaf)).weight,
                            weight / numNodes);
                    ((SymmetricNode) (currentLeaf)).weight +=
                            (degreeSq - 4) * weight / 4;
                }
            } else {
                currentLeaf.degreeWeight = 1;
            }
        }
        double weightSum = 0;
        Iterator edgeOut2 = layoutGraph.edges().iterator();
        while (edgeOut2.hasNext()) {
            SymmetricEdge edge = (SymmetricEdge) (edgeOut2.next());
            LeafNode source = (LeafNode) (edge.getSourceNode());
            LeafNode target = (LeafNode) (edge.getTargetNode());
            double w = ((SymmetricNode) (source)).weight + ((SymmetricNode) (target)).weight;
            if (groupEdges.contains(edge)) {
                int x = 0;
                x++;
            }
            // Stiffness becomes the merged weight times 30 / w times springConstant, where w is
            // the sum of both end weights; that value is also added to the source's weight. The
            // rest length deltaY is w / 1.15, so w = 57.5 gives 50.
            edge.deltaX *= 30 / w * springConstant;
            ((SymmetricNode) (source)).weight += edge.deltaX;
            weightSum += w;
            edge.deltaY = w / 1.15;
        }
        // Each pair contributes twice, so halving and dividing by edges * 30 gives the mean
        // end-weight sum per spring divided by 60; for example, all w = 60 gives 1. With no edges
        // it falls back to (nodeMargin + 1) / 2.
        weightSum /= 2;
        idealLength = weightSum;
        idealLength /= (layoutGraph.edges().size() * 30);
        if (layoutGraph.edges().size() == 0) {
            idealLength = (nodeMargin + 1) / 2.0;
        }
        double fixedX = 0;
        double fixedY = 0;
        // In incremental mode, the start center is the mean original center of the leaves whose
        // placed flag is false.
        if (hasFixedNodes) {
            int count = 0;
            for (int i = 0; i < nodeCount; i++) {
                LeafNode currentNode = sortedNodes[i];
                if (!currentNode.placed) {
                    fixedX += currentNode.dx2;
                    fixedY += currentNode.dy2;
                    count++;
                }
            }
            if (count > 0) {
                fixedX /= count;
                fixedY /= count;
            }
        }
        PathLengthCalculator pl = new PathLengthCalculator(layoutGraph);
        graphDiameter = pl.estimateDiameter();
        // The spread is diameter * idealLength * 30; for example, diameter 10 and idealLength 1
        // spread leaves over a 300-wide square.
        double initialRange = graphDiameter * idealLength * 30;
        // Mirrored layouts reset the connector settings, with the depth set to the diameter, and
        // build connector pairs.
        if (((LayoutContext) (getInput())).isMirrored()) {
            previousStep = -1;
            maxDepth = (int) graphDiameter;
            connectorLength = 300;
            forceLimit = 0.15;
            connectorScale = 2;
            createConnectorForces();
        }
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            // Only leaves not fixed, and in incremental mode only those whose placed flag is true,
            // get a random start; every leaf gets a random z.
            if (!currentNode.fixed && (!hasFixedNodes || currentNode.placed)) {
                ((SymmetricNode) (currentNode)).x = fixedX + (random.nextDouble() - 0.5) *
                        initialRange;
                ((SymmetricNode) (currentNode)).y = fixedY + (random.nextDouble() - 0.5) *
                        initialRange;
            }
            ((SymmetricNode) (currentNode)).z = random.nextDouble();
        }
        computeInitialTemperature();
    }


    /**
     * For each connector on a node's own end of an edge, stores a pair that pulls the other leaf
     * toward the node's leaf plus the scaled connector offset, together with its mirror. Each such
     * direct pair is then spread along the graph by buildConnectorChain, and the resulting pairs
     * are appended.
     */
    private void createConnectorForces() {
        Iterator nodeIt =
                ((LayoutContext) (getInput())).getGraph().nodes().iterator();
        LinkedList next = new LinkedList();
        while (nodeIt.hasNext()) {
            TSDNode u = (TSDNode) (nodeIt.next());
            double scale = connectorScale;
            if (u.connectors().size() > 0) {
                LeafNode leaf = (LeafNode) (nodeMap.get(u));
                Iterator edgeIt = u.inOutEdgeIterator();
                while (edgeIt.hasNext()) {
                    TSDEdge e = (TSDEdge) (edgeIt.next());
                    TSConnector c = null;
                    TSDNode v = (TSDNode) (e.getOtherNode(u));
                    LeafNode leaf2 = (LeafNode) (nodeMap.get(v));
                    // Only the connector on u's own end of the edge counts; an edge whose end at u
                    // has none adds no pair.
                    if (e.getSourceConnector() != null &&
                            e.getSourceNode() == u) {
                        c = e.getSourceConnector();
                    } else if (e.getTargetConnector() != null &&
                            e.getTargetNode() == u) {
                        c = e.getTargetConnector();
                    }
                    if (c != null) {
                        NodePairOffset nodePairOffset = new NodePairOffset(leaf, leaf2);
                        // The offset is the connector center minus u's center, times
                        // connectorScale; with the scale at 2, a connector 10 to the right gives
                        // 20.
                        nodePairOffset.setOffsetX((c.getCenterX() - u.getCenterX()) * scale);
                        nodePairOffset.setOffsetY((c.getCenterY() - u.getCenterY()) * scale);
                        nodePairOffset.setOffsetZ(random.nextDouble());
                        nodePairOffset.setSpacing(connectorLength);
                        connectorForces.add(nodePairOffset);
                        connectorForces.add(nodePairOffset.mirror());
                        next.add(nodePairOffset);
                    }
                }
            }
        }
        while (!next.isEmpty()) {
            NodePairOffset p = (NodePairOffset) (next.removeFirst());
            List additions = buildConnectorChain(p);
            Iterator addIt = additions.iterator();
            while (addIt.hasNext()) {
                NodePairOffset q = (NodePairOffset) (addIt.next());
            }
            connectorForces.addAll(additions);
        }
    }


    /**
     * Breadth-first walk from the pair's second leaf, never returning to the pair's leaves or to a
     * leaf already reached. Each newly reached leaf w gets a pair from the leaf v it was reached
     * from, carrying the original offset with a spacing that shrinks by depth, plus the mirrored
     * pair.
     */
    private List buildConnectorChain(NodePairOffset offset) {
        List result = new LinkedList();
        Set visited = new HashSet();
        visited.add(offset.getFirst());
        visited.add(offset.getSecond());
        LinkedList currentList = new LinkedList();
        LinkedList nextList = new LinkedList();
        nextList.add(offset.getSecond());
        for (int i = 0; i < maxDepth && !nextList.isEmpty(); i++) {
            currentList.clear();
            currentList.addAll(nextList);
            nextList.clear();
            while (!currentList.isEmpty()) {
                LeafNode v = (LeafNode) (currentList.removeFirst());
                Iterator edgeIt = v.inOutEdgeIterator();
                while (edgeIt.hasNext()) {
                    TSEdge e = (TSEdge) (edgeIt.next());
                    LeafNode w = (LeafNode) (e.getOtherNode(v));
                    if (visited.contains(w)) {
                        continue;
                    }
                    NodePairOffset nextOffset =
                            new NodePairOffset(v, w);
                    nextOffset.setOffset(offset.getOffsetX(),
                            offset.getOffsetY(),
                            offset.getOffsetZ());
                    // The spacing factor is (maxDepth - i) / (maxDepth + 1). For maxDepth 8 it
                    // runs 8/9, 7/9 and so on down to 1/9, always scaling the starting pair's
                    // spacing.
                    nextOffset.setSpacing(offset.getSpacing() * (maxDepth - i) / (maxDepth + 1));
                    // Leaves whose drawing node has connectors get a pair but are not expanded
                    // further.
                    if (((TSDNode) (nodeMap.get(w))).numberOfConnectors() == 0) {
                        nextList.add(w);
                    }
                    result.add(nextOffset);
                    result.add(nextOffset.mirror());
                    visited.add(w);
                }
            }
        }
        return result;
    }


    /**
     * Averages weight / out-degree over the leaves, with 0.01 for leaves without out-edges, and
     * divides that by 10 + (ln(n / diameter) + 1) * diameter to get every leaf's base inertia. For
     * example, n = 100 and diameter 10 give 10 + 3.30 * 10 = 43, so an average of 20 gives about
     * 0.465.
     */
    private void computeInitialTemperature() {
        double maxForce = 0;
        double logDiameter = Math.log(nodeCount / graphDiameter) + 1;
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            if (currentNode.outDegree() == 0) {
                maxForce += 0.01;
            } else {
                maxForce += ((SymmetricNode) (currentNode)).weight / currentNode.outEdges().size();
            }
        }
        maxForce /= nodeCount;
        double averageForce = maxForce;
        maxForce /=
                (10 + logDiameter * graphDiameter);
        for (int i = 0; i < nodeCount; i++) {
            nodes[i].inertia = maxForce;
        }
        // Leaves whose placed flag is false get anchorStrength = scale * weight * 0.002, capped at
        // 1, added to their inertia; for example, weight 100 at scale 1 gives 0.2.
        if (hasFixedNodes) {
            for (int i = 0; i < nodeCount; i++) {
                LeafNode currentNode = nodes[i];
                if (!currentNode.placed) {
                    currentNode.anchorStrength = (float) (scale *
                            ((SymmetricNode) (currentNode)).weight * 0.002);
                    if (currentNode.anchorStrength > 1) {
                        currentNode.anchorStrength = 1;
                    }
                    currentNode.inertia += currentNode.anchorStrength;
                }
            }
        }
        // The uncapped average, before the division, is added as extra inertia to nodes named by
        // constraints.
        applyConstraintMass(averageForce);
    }


    /**
     * Adds mass to the inertia of each node named by a constraint's node list, both lists, or
     * single node. A node listed several times gets it once per listing, because nodes2 is a plain
     * list.
     */
    private void applyConstraintMass(double mass) {
        LayoutContext context = (LayoutContext) (getInput());
        if (context.getConstraintHandler() != null && context.getConstraintHandler().getConstraints().size() != 0) {
            List nodes2 = new ArrayList();
            Iterator constraintIt =
                    context.getConstraintHandler().getConstraints().iterator();
            while (constraintIt.hasNext()) {
                TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
                if (currentConstraint instanceof TSHasNodeListConstraint) {
                    nodes2.addAll(((TSHasNodeListConstraint) currentConstraint).getNodeList());
                }
                if (currentConstraint instanceof TSHasTwoNodeListsConstraint) {
                    nodes2.addAll(((TSHasTwoNodeListsConstraint) currentConstraint).getFirstNodeList());
                    nodes2.addAll(((TSHasTwoNodeListsConstraint) currentConstraint).getSecondNodeList());
                }
                if (currentConstraint instanceof TSHasSingleNodeConstraint) {
                    nodes2.add(((TSHasSingleNodeConstraint) currentConstraint).getNode());
                }
            }
            Iterator it = nodes2.iterator();
            while (it.hasNext()) {
                TSNode currentNode = (TSNode) (it.next());
                LeafNode leaf = (LeafNode) (nodeMap.get(currentNode));
                leaf.inertia += mass;
            }
        }
    }


    /**
     * Builds the net force on one leaf: the clamped connector forces, spring forces measured
     * between edge end points, group centroid pulls, closed group pushes, a pull of z toward 0,
     * and the incremental anchor pull. It sets the leaf's mass and leaves the result in tempForce.
     */
    private void computeForces(LeafNode currentNode) {
        List out = currentNode.outEdges();
        double forceZ = 0;
        double maxForce = forceLimit;
        // Connector forces larger than 1 / forceLimit, about 6.67, are scaled so the larger
        // component becomes exactly that. For example, (20, 10) becomes (6.67, 3.33). The smaller
        // component is divided first because the divisor reads the larger one, which is then
        // overwritten.
        if (StrictMath.abs(currentNode.forceX) > 1 / maxForce ||
                StrictMath.abs(currentNode.forceY) > 1 / maxForce) {
            if (StrictMath.abs(currentNode.forceX) > StrictMath.abs(currentNode.forceY) &&
                    currentNode.forceX != 0) {
                currentNode.forceY /= maxForce * StrictMath.abs(currentNode.forceX);
                currentNode.forceX /= maxForce * StrictMath.abs(currentNode.forceX);
            } else if (currentNode.forceY != 0) {
                currentNode.forceX /= maxForce * StrictMath.abs(currentNode.forceY);
                currentNode.forceY /= maxForce * StrictMath.abs(currentNode.forceY);
            }
        }
        // The clamped connector sum starts the net force, and the accumulators are cleared for the
        // next applyForces pass.
        double netForceX = currentNode.forceX;
        double netForceY = currentNode.forceY;
        currentNode.forceX = 0;
        currentNode.forceY = 0;
        currentNode.forceZ = 0;
        for (int i = 0; i < out.size(); i++) {
            SymmetricEdge currentEdge = (SymmetricEdge) (out.get(i));
            SymmetricNode otherNode =
                    (LeafNode) (currentEdge.getTargetNode());
            // Adding the spring's stored offsets makes the difference run between the two edge end
            // points instead of the centers.
            double dx =
                    (((SymmetricNode) (currentNode)).x - otherNode.x + currentEdge.deltaZ);
            double dy = (((SymmetricNode) (currentNode)).y - otherNode.y + currentEdge.stiffness);
            double dz = (((SymmetricNode) (currentNode)).z - otherNode.z);
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance < 0.01) {
                distance = 0.01;
            }
            // Positive when the distance is shorter than the rest length, which pushes the ends
            // apart. For example, rest 50, distance 40 and stiffness 0.5 give 10 * 0.5 / 40 =
            // 0.125 per unit of difference. The distance is floored at 0.01 above to avoid
            // dividing by zero.
            double spring =
                    (currentEdge.deltaY - distance) * currentEdge.deltaX /
                            distance;
            netForceX += spring * dx;
            netForceY += spring * dy;
            forceZ += spring * dz;
        }
        if (nodeGroups.get(currentNode) != null) {
            Iterator it =
                    ((List) (nodeGroups.get(currentNode))).iterator();
            while (it.hasNext()) {
                TSConstraint constraint = (TSConstraint) (it.next());
                Bounds bounds = (Bounds) (groupInfo.get(constraint));
                double dx =
                        ((SymmetricNode) (currentNode)).x - bounds.getX();
                double dy =
                        ((SymmetricNode) (currentNode)).y - bounds.getY();
                double distance = Math.sqrt(dx * dx + dy * dy);
                if (distance < 0.01) {
                    distance = 0.01;
                }
                // With W the group radius and R the largest member distance, radius2 is distance *
                // W / max(R, W). Inside 0.8 W the force reduces to 10 * (distance - max(R, W)) / W
                // squared, a pull toward the centroid; for example, W = R = 100 and distance 40
                // give -0.06.
                double radius2 = distance * bounds.getWidth() / Math.max(bounds.getHeight(), bounds.getWidth());
                double w = bounds.getWidth();
                double force;
                if (distance < 0.8 * w) {
                    force = 10 *
                            (distance / w / w - distance / radius2 / w);
                } else if (currentNode.degree() == 0) {
                    force = -1 / distance;
                } else {
                    force = 20 * distance / bounds.getHeight() *
                            (1 / distance - 1 / radius2);
                }
                // A single-member group exerts no pull.
                if (((TSNodeListConstraint) constraint).getNodeList().size() == 1) {
                    force = 0;
                }
                netForceX += force * dx;
                netForceY += force * dy;
            }
        }
        if (closedGroups.size() > 0) {
            Iterator constraintIt = closedGroups.iterator();
            while (constraintIt.hasNext()) {
                TSConstraint constraint = (TSConstraint) (constraintIt.next());
                Bounds bounds = (Bounds) (groupInfo.get(constraint));
                double dx = bounds.getX() - ((SymmetricNode) (currentNode)).x;
                double dy = bounds.getY() - ((SymmetricNode) (currentNode)).y;
                double distance = StrictMath.sqrt(dx * dx + dy * dy);
                double w =
                        Math.min(bounds.getWidth(), bounds.getHeight());
                // A leaf that is not a member and lies within 1.5 times the smaller of the radius
                // and spread is pushed away from the centroid on each axis. A leaf with no edges
                // gets a unit push per axis; others get (1.5 w - distance) / w * 0.5 times (1.5 w
                // - the axis offset).
                if (distance < 1.5 * w &&
                        !fixedPairs.contains(new ConnectorUserData(currentNode, constraint))) {
                    double force = (1.5 * w - distance) / w * 0.5;
                    if (currentNode.degree() == 0) {
                        netForceX -= signOf(dx);
                        netForceY -= signOf(dy);
                    } else {
                        netForceX -=
                                force * signOf(dx) *
                                        (1.5 * w - StrictMath.abs(dx));
                        netForceY -=
                                force * signOf(dy) *
                                        (1.5 * w - StrictMath.abs(dy));
                    }
                }
            }
        }
        netForceX += ((SymmetricNode) (currentNode)).dx * 15;
        netForceY += ((SymmetricNode) (currentNode)).dy * 15;
        forceZ += ((SymmetricNode) (currentNode)).dz * 15;
        // z is pulled toward 0 with strength forceScale * degreeWeight * weight / out-degree, or
        // 0.5 without out-edges. That value plus the weight becomes the mass that storeSolution
        // divides the z force by.
        double fUpMesh = 0.5;
        if (currentNode.outDegree() > 0) {
            fUpMesh =
                    forceScale * currentNode.degreeWeight * ((SymmetricNode) (currentNode)).weight /
                            currentNode.outDegree();
        }
        forceZ -= ((SymmetricNode) (currentNode)).z * fUpMesh;
        currentNode.mass = fUpMesh + ((SymmetricNode) (currentNode)).weight;
        // Incremental leaves whose placed flag is false are pulled toward their original center in
        // proportion to anchorStrength.
        if (hasFixedNodes && !currentNode.placed) {
            netForceX +=
                    currentNode.anchorStrength *
                            (currentNode.dx2 - ((SymmetricNode) (currentNode)).x);
            netForceY +=
                    currentNode.anchorStrength *
                            (currentNode.dy2 - ((SymmetricNode) (currentNode)).y);
        }
        tempForce.x = netForceX;
        tempForce.y = netForceY;
        tempForce.z = forceZ;
    }


    /**
     * Returns -1 for negative input and 1 otherwise, so 0 and NaN both give 1.
     */
    int signOf(double n) {
        int trend = 0;
        if (n < 0) {
            trend = -1;
        } else {
            trend = 1;
        }
        return trend;
    }


    /**
     * Lets the controller act on the shuffled leaves first, then adds each connector pair's pull
     * on its second leaf toward the first leaf's position plus the offset, weighted by the
     * spacing, with random z noise. Finally it fills the force columns by calling computeForces
     * per leaf in nodes order.
     */
    private void applyForces() {
        controller.layout(sortedNodes, nodeCount);
        if (previousStep < 0) {
            previousStep = temperature;
        }
        Iterator connectorIt = connectorForces.iterator();
        while (connectorIt.hasNext()) {
            NodePairOffset offset = (NodePairOffset) (connectorIt.next());
            LeafNode to = offset.getSecond();
            to.forceX +=
                    (((SymmetricNode) (offset.getFirst())).x + offset.getOffsetX() - ((SymmetricNode) (to)).x) *
                            offset.getSpacing();
            to.forceY +=
                    (((SymmetricNode) (offset.getFirst())).y + offset.getOffsetY() - ((SymmetricNode) (to)).y) *
                            offset.getSpacing();
            to.forceZ += random.nextDouble() - 0.5;
            // The spacing is multiplied by previousStep / temperature, and previousStep is then
            // set inside the loop, so only the first pair handled after a temperature change sees
            // a ratio other than 1.
            offset.setSpacing(offset.getSpacing() * previousStep / temperature);
            previousStep = temperature;
        }
        for (int i = 0; i < nodeCount; i++) {
            computeForces(nodes[i]);
            forces[0][i] = tempForce.x;
            forces[1][i] = tempForce.y;
            forces[2][i] = tempForce.z;
        }
    }


    /**
     * In style 2 the sampling factor grows with log n. For example, 1000 nodes give 4 + 6 = 10.
     */
    private void createLinearSolver() {
        // Quality 2 raises the sampling factor with node count; other qualities use 4. The factory
        // builds and factorizes the solver from layoutGraph and exposes the matrix that
        // updateWeights edits.
        LayoutContext context = (LayoutContext) (getInput());
        SolverFactory factory = new SolverFactory();
        if (context.getQuality() == 2) {
            factory.setSamplingFactor(4 + (int) Math.log(nodeCount));
        } else {
            factory.setSamplingFactor(4);
        }
        matrixSolver = factory.solve(layoutGraph);
        systemMatrix = factory.solverMatrix;
    }


    /**
     * x and y displacements come from solving with the factorized matrix; z is force divided by
     * the mass set in computeForces, with no matrix solve.
     */
    private void storeSolution() {
        matrixSolver.solve(forces[0], displacements[0]);
        matrixSolver.solve(forces[1], displacements[1]);
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            currentNode.dispZ = forces[2][i] / currentNode.mass;
            currentNode.dispX = displacements[0][i];
            currentNode.dispY = displacements[1][i];
        }
    }


    /**
     * For each open or closed group, sets its Bounds x and y to the members' mean position and its
     * height to the largest member distance from that mean. For example, members at (0, 0) and (6,
     * 8) give centroid (3, 4) and height 5. Width keeps the groupRadius set by initConstraintMaps.
     */
    private void updateGroupCentroids() {
        LayoutContext context = (LayoutContext) (getInput());
        if (context.getConstraintHandler() == null || context.getConstraintHandler().getConstraints().size() == 0) {
            return;
        }
        Iterator constraintIt =
                context.getConstraintHandler().getConstraints().iterator();
        while (constraintIt.hasNext()) {
            TSConstraint currentConstraint = (TSConstraint) (constraintIt.next());
            double centroidX = 0;
            double centroidY = 0;
            if (currentConstraint instanceof TSOpenGroupConstraint ||
                    currentConstraint instanceof TSClosedGroupConstraint) {
                List nodeList =
                        ((TSNodeListConstraint) currentConstraint).getNodeList();
                Iterator nodeIt = nodeList.iterator();
                while (nodeIt.hasNext()) {
                    TSDNode currentNode = (TSDNode) (nodeIt.next());
                    SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                    centroidX += currentLeaf.x;
                    centroidY += currentLeaf.y;
                }
                centroidX /= nodeList.size();
                centroidY /= nodeList.size();
                double sum = 0;
                nodeIt = nodeList.iterator();
                while (nodeIt.hasNext()) {
                    TSDNode currentNode = (TSDNode) (nodeIt.next());
                    SymmetricNode currentLeaf = (LeafNode) (nodeMap.get(currentNode));
                    sum = StrictMath.max(sum, (centroidX - currentLeaf.x) *
                            (centroidX - currentLeaf.x) +
                            (centroidY - currentLeaf.y) *
                                    (centroidY - currentLeaf.y));
                }
                Bounds bounds = (Bounds) (groupInfo.get(currentConstraint));
                bounds.setX(centroidX);
                bounds.setY(centroidY);
                bounds.setHeight(StrictMath.sqrt(sum));
                groupInfo.put(currentConstraint, bounds);
            }
        }
    }


    /**
     * Computes forces and displacements, then picks a step length h as the work the displacements
     * do against the forces, divided by a quadratic energy. That energy is half the
     * stiffness-weighted spread of displacements along springs, plus inertia times squared
     * displacement, plus mass times squared z displacement. Each free leaf's velocity is then
     * damped and increased by h times its displacement, and its position moves by that velocity
     * and random jitter.
     */
    private void applyDisplacements() {
        applyForces();
        storeSolution();
        double netWork = 0;
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            netWork +=
                    currentNode.dispX * forces[0][i] +
                            currentNode.dispY * forces[1][i] +
                            currentNode.dispZ * forces[2][i];
        }
        Iterator edgeit = layoutGraph.edges().iterator();
        double rayleigh = 0;
        while (edgeit.hasNext()) {
            SymmetricEdge edge = (SymmetricEdge) (edgeit.next());
            LeafNode source = (LeafNode) (edge.getSourceNode());
            LeafNode target = (LeafNode) (edge.getTargetNode());
            double dx = source.dispX - target.dispX;
            double dy = source.dispY - target.dispY;
            rayleigh +=
                    edge.deltaX * (dx * dx + dy * dy);
        }
        rayleigh /= 2;
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            rayleigh = rayleigh +
                    (currentNode.inertia + currentNode.extraInertia) *
                            (currentNode.dispX *
                                    currentNode.dispX +
                                    currentNode.dispY *
                                            currentNode.dispY) +
                    currentNode.dispZ * currentNode.dispZ *
                            currentNode.mass;
        }
        // h stays 1 when the energy is near zero and is capped at 1 from above. For example, work
        // 2 and energy 4 give 0.5, while work 10 and energy 4 give 2.5, which is capped to 1.
        double h = 1;
        if (rayleigh > 1e-100) {
            h = netWork / rayleigh * 1;
        }
        if (h > 1) {
            h = 1;
        }
        for (int i = 0; i < nodeCount; i++) {
            LeafNode currentNode = nodes[i];
            // Leaves marked fixed keep both position and velocity.
            if (!currentNode.fixed) {
                currentNode.x =
                        currentNode.x * damping + currentNode.dispX * h;
                currentNode.y =
                        currentNode.y * damping + currentNode.dispY * h;
                currentNode.z =
                        currentNode.z * damping + currentNode.dispZ * h;
                ((SymmetricNode) (currentNode)).x += currentNode.x;
                ((SymmetricNode) (currentNode)).y += currentNode.y;
                ((SymmetricNode) (currentNode)).z += currentNode.z;
                // The jitter on each axis lies within half the temperature either way, so it
                // shrinks as the layout cools.
                double tmp = temperature;
                ((SymmetricNode) (currentNode)).x += (random.nextDouble() - 0.5) *
                        tmp;
                ((SymmetricNode) (currentNode)).y += (random.nextDouble() - 0.5) *
                        tmp;
                ((SymmetricNode) (currentNode)).z += (random.nextDouble() - 0.5) *
                        tmp;
            }
        }
    }


    private void iterateOnce()
            throws CloneNotSupportedException {
        // Lets a long layout be interrupted between iterations.
        OperationMonitor.checkInterrupt();
        // Centroids must be current before computeForces reads them; circle projection and
        // constraint solving follow the free move, so each iteration ends with constrained
        // positions.
        updateGroupCentroids();
        applyDisplacements();
        enforceCircleConstraints();
        updateXCoordinates();
        updateYCoordinates();
    }


    /**
     * Spreads the growth in controller repulsion since the start of the loop onto each leaf's
     * extra inertia and the matrix diagonal, then refactorizes. For example, growth 0.1 and weight
     * 25 give 0.08, plus 0.1 * 0.5 / idealLength for leaves with degreeWeight at most 4.5.
     */
    private void updateWeights(double previous) {
        double diff = controller.repulsion - previous;
        for (int i = 0; i < systemMatrix.getSize(); i++) {
            LeafNode currentNode = nodes[i];
            double oldWeight = currentNode.extraInertia;
            currentNode.extraInertia =
                    diff * 20 / ((SymmetricNode) (currentNode)).weight +
                            diff * Math.max(currentNode.degreeWeight - 4, .5) / idealLength;
            double d = currentNode.extraInertia - oldWeight;
            double entry = systemMatrix.getValue(i, i);
            // The change d is passed along with the current diagonal value, and the matrix is
            // refactorized once after the loop.
            systemMatrix.addHalfEntry(i, i, entry + d);
        }
        matrixSolver.factorize(nodeCount, systemMatrix);
    }


    /**
     * Cooling loop. Every initialRounds + 1 iterations, the temperature becomes T / 1.9 - 0.5, the
     * phase settings change, overlap removal may run, and components and nested graphs are
     * refined. The loop ends once T is at most idealLength / 2. For example, starting at T = 300
     * with idealLength 1 gives 157.4, 82.3, 42.8, 22.0, 11.1, 5.3, 2.3, 0.7 and then -0.1.
     */
    private void runMainLoop()
            throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();
        int initialRounds = 10;
        LayoutContext context = (LayoutContext) (getInput());
        // Quality 0 uses 7 rounds per temperature, quality 1 uses 10, and any other value uses 25.
        if (context.getQuality() == 0) {
            initialRounds = 7;
        } else if (context.getQuality() != 1) {
            initialRounds = 25;
        }
        if (hasFixedNodes) {
            temperature = idealLength * 30;
        } else {
            temperature = graphDiameter * idealLength * 30;
        }
        forceScale = 0.1;
        damping = .8;
        if (context.getConstraintHandler() == null || context.getConstraintHandler().getConstraints().size() <= 0) {
        } else {
            // With constraints, rounds grow by 1.5 and truncate, so 10 becomes 15 and 7 becomes
            // 10, and damping drops to 0.6.
            initialRounds *= 1.5;
            damping = .6;
        }
        int currentRound = initialRounds;
        // previousRepulsion is read only here, so updateWeights always measures growth from this
        // starting value.
        controller.repulsion = forceScale * 2;
        double previousRepulsion = controller.repulsion;
        createLinearSolver();
        while (temperature > idealLength / 2.0) {
            // The counter starts at initialRounds and triggers when it is already 0, so cooling
            // happens before every (initialRounds + 1)th iteration.
            if (currentRound-- <= 0) {
                currentRound = initialRounds;
                temperature = temperature / 1.9 - 0.5;
                // Below 20 idealLength, motion is damped harder, the z pull and repulsion grow,
                // and the matrix is reweighted; between 20 and 160 only damping changes. In both
                // phases, overlap removal runs only when there are no constraints.
                if (temperature < 20 * idealLength) {
                    damping = .5;
                    forceScale = forceScale * 1.9 + .1;
                    controller.repulsion *= 1.5;
                    updateWeights(previousRepulsion);
                    if (context.getConstraintHandler() != null &&
                            context.getConstraintHandler().getConstraints().size() != 0) {
                    } else {
                        applyOverlapRemoval();
                    }
                } else if (temperature < 160 * idealLength) {
                    damping = .6;
                    if (context.getConstraintHandler() != null &&
                            context.getConstraintHandler().getConstraints().size() != 0) {
                    } else {
                        applyOverlapRemoval();
                    }
                } else {
                    applyOverlapRemoval();
                }
                refineComponentPositions();
                restoreNestedPositions();
            }
            iterateOnce();
            checkConvergence();
        }
        // A final component packing after the temperature has dropped.
        refineComponentPositions();
    }


    /**
     * Counts edge ends, excluding self-loops and excluded connectors, whose connector sits more
     * than 0.125 of the node size from center on either axis. If that count exceeds 5 percent of
     * the edge count, separation is set to 0. For example, 40 edges allow 2 such ends, and a third
     * turns overlap removal off.
     */
    private void checkConnectorOffsets() {
        int res = 0;
        Iterator edgeIt = getGraph().edges().iterator();
        while (edgeIt.hasNext()) {
            TSDEdge e = (TSDEdge) (edgeIt.next());
            if (e.getSourceNode() != e.getTargetNode()) {
                TSConnector c1 = e.getSourceConnector();
                TSConnector c2 = e.getTargetConnector();
                if (c1 != null && !getExcludedConnectors().contains(c1)) {
                    if (Math.abs(c1.getProportionalXOffset()) > .125 ||
                            Math.abs(c1.getProportionalYOffset()) > .125) {
                        res++;
                    }
                }
                if (c2 != null && !getExcludedConnectors().contains(c2)) {
                    if (Math.abs(c2.getProportionalXOffset()) > .125 ||
                            Math.abs(c2.getProportionalYOffset()) > .125) {
                        res++;
                    }
                }
            }
        }
        if (res > 0.05 * getGraph().edges().size()) {
            separation = 0;
        }
    }


    /**
     * Skipped when separation is 0 or in incremental mode. Otherwise it builds one circle per leaf
     * with the leaf's weight as radius, runs MinAreaRotation on them with the separation as
     * weight, and copies the resulting centers back to the leaf positions, leaving velocities as
     * they were.
     */
    private void applyOverlapRemoval()
            throws CloneNotSupportedException {
        if (separation == 0 || hasFixedNodes) {
            return;
        }
        WeightedItems errorResolver = new WeightedItems();
        Algorithm algo = new MinAreaRotation();
        List circles = new LinkedList();
        layoutNodeMap = new HashMap();
        for (int i = 0; i < nodeCount; i++) {
            SymmetricNode currentNode = nodes[i];
            CircleNode circle = new CircleNode();
            circle.setX(currentNode.x);
            circle.setY(currentNode.y);
            circle.setRadius(currentNode.weight);
            circles.add(circle);
            layoutNodeMap.put(circle, currentNode);
        }
        errorResolver.setWeight(separation);
        errorResolver.setItems(circles);
        algo.setInput(errorResolver);
        algo.execute();
        Iterator circleIt = circles.iterator();
        while (circleIt.hasNext()) {
            CircleNode circle = (CircleNode) (circleIt.next());
            SymmetricNode currentNode =
                    (LeafNode) (layoutNodeMap.get(circle));
            currentNode.x = circle.getX();
            currentNode.y = circle.getY();
        }
    }


    /**
     * With several components, repacks them when any coordinate exceeds ten times the summed leaf
     * weights plus nodeMargin per node. For example, 10 leaves of weight 20 with margin 10 allow
     * up to 10 * (200 + 100) = 3000.
     */
    private void checkConvergence()
            throws CloneNotSupportedException {
        if (components.size() > 1) {
            double maxRadius = 0;
            double distanceLimit = 0;
            Iterator nodeIt = layoutGraph.nodes().iterator();
            while (nodeIt.hasNext()) {
                SymmetricNode currentNode =
                        (LeafNode) (nodeIt.next());
                if (Math.abs(currentNode.x) > maxRadius) {
                    maxRadius = Math.abs(currentNode.x);
                }
                if (Math.abs(currentNode.y) > maxRadius) {
                    maxRadius = Math.abs(currentNode.y);
                }
                distanceLimit += currentNode.weight;
            }
            if (maxRadius > (distanceLimit + nodeMargin * nodeCount) * 10) {
                refineComponentPositions();
            }
        }
    }


    /**
     * Debug helper that writes the current positions, and constraint flags, into the context graph
     * through applyPositions, then saves the graph to the given name plus .tsv.
     */
    private void exportTsv(String filename)
            throws CloneNotSupportedException {
        LayoutContext context = (LayoutContext) (getInput());
        applyPositions(context.getGraph());
        EdgeLayoutHelper.writeGraph(context.getGraph(), filename + ".tsv");
    }


    /**
     * Debug drawing that scales the leaf bounding box so its larger side spans 800 pixels, draws
     * each leaf as a circle of its weight radius, and draws each spring as a line.
     */
    private void drawDebugView(Graphics graphics) {
        graphics.clearRect(0, 0, 10000, 10000);
        double xMin = 2147483647.0;
        double xMax = -2147483648.0;
        double yMin = 2147483647.0;
        double yMax = -2147483648.0;
        Iterator nodeit = layoutGraph.nodes().iterator();
        while (nodeit.hasNext()) {
            LeafNode currentLeaf = (LeafNode) (nodeit.next());
            SymmetricNode node = (SymmetricNode) (currentLeaf);
            double x = node.x;
            double y = node.y;
            xMin = Math.min(xMin, x);
            xMax = Math.max(xMax, x);
            yMin = Math.min(yMin, y);
            yMax = Math.max(yMax, y);
        }
        double scale = Math.max(xMax - xMin, yMax - yMin);
        nodeit = layoutGraph.nodes().iterator();
        while (nodeit.hasNext()) {
            LeafNode currentLeaf = (LeafNode) (nodeit.next());
            SymmetricNode node = (SymmetricNode) (currentLeaf);
            int x = (int) ((node.x - xMin) * 800 / scale);
            int y = (int) ((node.y - yMin) * 800 / scale);
            int w = (int) (node.weight * 800 / scale);
            graphics.drawOval(x - w, y - w, 2 * w, 2 * w);
        }
        nodeit = layoutGraph.edges().iterator();
        while (nodeit.hasNext()) {
            SymmetricEdge edge = (SymmetricEdge) (nodeit.next());
            SymmetricNode node = (LeafNode) (edge.getSourceNode());
            SymmetricNode node2 = (LeafNode) (edge.getTargetNode());
            int x = (int) ((node.x - xMin) * 800 / scale);
            int y = (int) ((node.y - yMin) * 800 / scale);
            int x2 = (int) ((node2.x - xMin) * 800 / scale);
            int y2 = (int) ((node2.y - yMin) * 800 / scale);
            graphics.drawLine(x, y, x2, y2);
        }
        int i = 0;
        while (i < (10 * 1000 * 1000)) {
            i++;
        }
    }


}
