/*
 * Places the segments of boxes and connections by solving position constraints one orientation at
 * a time. execute picks a start orientation from the connections, merges zero-length constraint
 * cycles into representatives and builds stretch limits for connector neighbour chains, then runs
 * three passes that alternate orientation. Each pass collects the segments of that orientation,
 * builds an obstacle graph per box, loads locked positions, group offsets, spacing and diagram
 * constraints into a FeasibleStartSolver, writes the solution back, resyncs boxes and connectors,
 * relaxes positions along the graphs and resorts the segments. Fields carry this state between
 * steps, so their order matters.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentOrderTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.SimpleTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentInfo;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SegmentGroup;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.OrderingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SolverConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PositionConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PenaltyConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.FixedConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.WeightedConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SpacingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph.ObstacleGraphFactory;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.PairKey;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.FeasibleStartSolver;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.OrderedObjectSet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Routing operation that normalizes segment positions. It builds
 * separation constraints between segments, solves them in three
 * passes of alternating orientation and propagates the results
 * to the shapes.
 */

public class SegmentNormalizerOperation implements RoutingOperation {

    /**
     * Shape list.
     */

    private List shapes;

    /**
     * List of segments.
     */

    private List<ShapeSegment> segments;

    /**
     * Orientation of the segments processed in the current phase.
     */

    private Orientation mode = Orientation.UNDEFINED;

    /**
     * Container segments of the endpoints of the connection segments.
     */

    List connectedSegments;

    /**
     * Tolerance.
     */

    private double tolerance;

    /**
     * Diagram instance passed to the algorithm.
     */

    private RoutingDiagram diagram = null;

    /**
     * Mapping of shapes to their owned segments.
     */

    private Map shapeSegments;

    /**
     * Navigational map from segments to their group representatives.
     */

    private Map representatives;

    /**
     * Mapping of boxes to their obstacle graphs.
     */

    private Map obstacleGraphs;

    /**
     * Registry of constraints.
     */

    private ConstraintRegistry constraints;

    /**
     * Flag indicating if the connector separation constraints are
     * passed to the solver.
     */

    private boolean useConnectors;

    /**
     * Phase flag indicates what part of the algorithm is currently to run.
     */

    private int phase;

    /**
     * Constant for the phase flag indicating that there is no any
     * processing phase.
     */

    public static final int MODE_NONE = 0;


    /**
     * First processing phase.
     */

    public static final int MODE_FIRST = 1;

    /**
     * Second processing phase.
     */

    public static final int MODE_SECOND = 2;

    /**
     * Third processing phase.
     */

    public static final int MODE_THIRD = 3;


    /**
     * Flag indicating that debug info should be output.
     */

    private boolean debug = false;

    /**
     * Flag indicating if inequalities should be traced.
     */

    private boolean traceInequalities = false;

    /**
     * Flag indicating if the input data should be validated.
     */

    private boolean validateInput = false;

    /**
     * Flag indicating if segment calculation should be traced.
     */

    private boolean traceSegments = false;

    /**
     * Flag indicating if segments should be drawn on the output.
     */

    private boolean drawSegments = false;

    /**
     * Flag indicating if segments-related constraints should be
     * drawn on the output.
     */

    private boolean drawConstraints = false;

    /**
     * Default tolerance.
     */

    private static final double DEFAULT_TOLERANCE = 0.01;

    /**
     * Rule for calculating space needed for segment.
     */

    private NormalizationRule spacer;

    /**
     * Separation constraints between connector segments and their neighbors.
     */

    private List separationConstraints;


    // debug drawing

    /**
     * Map of shapes to their colors.
     */

    private Map colorMap;

    /**
     * List of available colors.
     */


    private LinkedList colorList;

    /**
     * Palette index of green.
     */

    private static final int GREEN_INDEX = 3;

    /**
     * Palette index of red.
     */

    private static final int RED_INDEX = 2;

    /**
     * Palette index of yellow.
     */

    private static final int YELLOW_INDEX = 1;


    /**
     * Palette index of orange.
     */

    private static final int ORANGE_INDEX = 5;

    /**
     * Palette index of gray.
     */

    private static final int GRAY_INDEX = 6;

    /**
     * Second palette index of gray.
     */

    private static final int GRAY_INDEX_2 = 6;

    /**
     * Colors in use for constraint drawing.
     */

    private java.util.Set usedColors;

    /**
     * Indexed palete of colors.
     */

    private Color[] PALETTE = new Color[]{Color.white, Color.yellow, Color.red, Color.green, Color.blue, Color.orange,
                                                Color.gray, Color.pink, Color.magenta};


    /**
     * Basic constructor.
     */

    public SegmentNormalizerOperation(boolean useConnectors) {

        super();

        diagram = null;

        // This default only lasts until execute, which replaces it with the diagram's own
        // tolerance.
        tolerance = DEFAULT_TOLERANCE;

        phase = MODE_NONE;

        // useConnectors is read in createSolver; only when it is true do the connector chains
        // built by buildConstraints reach the solver.
        this.useConnectors = useConnectors;

    }

    /**
     * @see RoutingOperation#getName()
     */

    public String getName() {

        return "Normalization";

    }

    /**
     * @see RoutingOperation#execute(RoutingDiagram)
     */

    public boolean execute(RoutingDiagram d) {

        // The rule and the tolerance are read on every call, so one instance can be run on
        // different diagrams.
        spacer = d.getNormalizationRule();

        // Clearing the cached list makes getShapes reload the paths from the new diagram instead
        // of reusing those of an earlier run.
        shapes = null;
        diagram = d;

        separationConstraints = new ArrayList();

        // A NaN tolerance from the diagram is kept here and replaced by the default only later, in
        // initialize.
        tolerance = diagram.getTolerance();

        // we execute only if there is some shapes

        if (getShapes() == null || getShapes().size() <= 0) {
            // An empty diagram is left untouched and the operation still reports success, so
            // callers cannot tell it apart from a completed run.
            return true;
        }

        initColors();

        initUsedColors();

        // The chosen orientation is the one the first pass works on; the second pass uses the
        // perpendicular one and the third returns to this one.
        mode = chooseMode();

        // initialize must run before buildConstraints, because buildConstraints calls isSameGroup,
        // which reads the representatives map that initialize builds.
        initialize();

        // The connector chains are built once per run, before any pass moves a segment, so their
        // bounds come from the starting geometry.
        buildConstraints();

        runSeparation();

        // execute returns true on every path once shapes exist.
        return true;

    }

    /**
     * Builds the separation constraints between each segment's end
     * segments and its neighbors.
     *
     * @return the ready flag of the diagram.
     */

    private final boolean buildConstraints() {

        // The flag is read before any work and returned unchanged; the loop below does not affect
        // it.
        boolean b = diagram.isReady();

        // Each element of the diagram's ordered list is cast to ShapeSegment, so any other type
        // fails there.
        List segmentOrder = diagram.getOrderedSegments();

        // Clearing first makes a repeated call start fresh instead of appending to older chains.
        separationConstraints.clear();

        Iterator iter = segmentOrder.iterator();

        // iterate over segments
        while (iter.hasNext()) {

            OrientedSegment currentSegment = (ShapeSegment) iter.next();

            List neighborList = diagram.getNeighbors(currentSegment);

            if (neighborList == null || neighborList.isEmpty()) {
                continue;
            }

            // The owner is cast to OrthogonalBox and then to OrthogonalPath for the box lookup, so
            // it must be both.
            OrthogonalBox shape = (OrthogonalBox) currentSegment.getOwner();
            OrthogonalBox box = diagram.getBoxOf((OrthogonalPath) shape);

            // get total minimum spacing
            Iterator neighborIterator = neighborList.iterator();
            // The chain is bounded by the current segment's low and high end segments; its
            // neighbours lie between them in list order.
            OrientedSegment prevPoint = (ShapeSegment) currentSegment.getLowEndSegment();
            ShapeSegment currPoint = (ShapeSegment) currentSegment.getHighEndSegment();
            ShapeSegment lastPoint = (ShapeSegment) prevPoint;
            ShapeSegment refPoint = (ShapeSegment) neighborIterator.next();
            // Sums the natural gaps from the low end segment through every neighbour in list order
            // up to the high end segment. Here the neighbour list must be non-empty, which the
            // check above ensures.
            double totalSpacing = getSpacing(box, lastPoint, refPoint);

            while (neighborIterator.hasNext()) {
                lastPoint = refPoint;
                refPoint = (ShapeSegment) neighborIterator.next();
                totalSpacing += getSpacing(box, lastPoint, refPoint);
            }

            // Every term comes from getSpacing and is at least tolerance, so with a positive
            // tolerance totalSpacing is positive and the division below is defined.
            totalSpacing += getSpacing(box, refPoint, currPoint);

            double newSpacingRange;
            // newSpacingRange is the room the chain may spread over: across X when the end
            // segments are vertical, across Y when they are horizontal.
            if (prevPoint.isVertical()) {
                // vertical
                if (isSameGroup(prevPoint, currPoint)) {
                    // Which measure of the owner is used depends on whether both end segments
                    // share a group leader: the shape's own min/max extent if so, otherwise the
                    // width or height of its bounds.
                    newSpacingRange = (shape.getMaxX() - shape.getMinX());
                }
                else {
                    newSpacingRange = shape.getBounds().getWidth();
                }
            }
            else {
                // horizontal
                if (isSameGroup(prevPoint, currPoint)) {
                    newSpacingRange = (shape.getMaxY() - shape.getMinY());
                }
                else {
                    newSpacingRange = shape.getBounds().getHeight();
                }
            }

            // Stretch factor for this segment's neighbour chain, never below 1. With neighbour
            // gaps of 10, 10 and 10 (total 30) and a range of 90, delta is 3, so each gap is
            // required to be 30; with a range of 20, delta stays 1 and the gaps stay at their
            // natural 10.
            double delta = Math.max(1.0, newSpacingRange / totalSpacing);

            // add constraint to connectorConstraints
            Iterator iter2 = neighborList.iterator();
            // A second walk over the same neighbour list emits one constraint per step,
            // recomputing each natural gap, so the upper bounds add up to totalSpacing times
            // delta.
            ShapeSegment t0 = (ShapeSegment) prevPoint;
            ShapeSegment t1 = (ShapeSegment) iter2.next();

            // The low end segment and the first neighbour must both be present; the assertion
            // checks this before the first constraint is built.
            TSSystem.tsAssert(t0 != null && t1 != null);

            double stepSpacing = getSpacing(box, t0, t1);

            // Each step is a position constraint with lower bound 0 and upper bound equal to the
            // scaled natural gap. The chain runs low end, then the neighbours in order, then the
            // high end.
            PositionConstraint pcon = new PositionConstraint(t0, t1, 0.0, stepSpacing * delta);
            separationConstraints.add(pcon);

            while (iter2.hasNext()) {
                t0 = t1;
                t1 = (ShapeSegment) iter2.next();
                stepSpacing = getSpacing(box, t0, t1);
                pcon = new PositionConstraint(t0, t1, 0.0, stepSpacing * delta);
                separationConstraints.add(pcon);
            }

            // The last step closes the chain at the high end. Example: two neighbours n1 and n2
            // give three constraints: low end to n1, n1 to n2 and n2 to high end.
            stepSpacing = getSpacing(box, t1, currPoint);
            pcon = new PositionConstraint(t1, currPoint, 0.0, stepSpacing * delta);
            separationConstraints.add(pcon);
        }

        return b;
    }

    /**
     * Executes separation phase.
     */

    private final boolean runSeparation() {

        int localPhase = 1;

        log("\n============================\n");

        log("\nbegining of the separation :\n");
        // logState prints only when debug is set, so this costs nothing in normal runs.
        logState(true);

        // Debug drawing and file output below do nothing unless the drawing methods are filled in.
        // The assertions check state between passes.
        TSSystem.tsAssert(isValid(), "incorrect input data.");

        beginDrawing();
        drawObstacles();
        saveDebugOutput("i://jph.xml");

        drawText("i://jph1.tsv");

        TSSystem.tsAssert(checkGroups(), "incorrect locked or group seting.");

        // first separation pass
        phase = MODE_FIRST;

        // phase is read in createSolver, where only the first pass asks for path ordering when the
        // obstacle graphs are built.
        boolean b = runPhase();

        log("\nafter 1 phase :");
        logState(true);

        beginDrawing();
        drawShapeOutlines();
        drawObstacles();
        saveDebugOutput("i://jph1.xml");
        drawText("i://jph2.tsv");

        // Validity means every shape's segments lie inside its nearest valid host box, every shape
        // reports valid segments, and every segment of the current list is valid.
        TSSystem.tsAssert(isValid(), "incorrect normalization result.");

        // second separation pass on the perpendicular axis
        phase = MODE_SECOND;
        // Only the mode changes here; the segment list for the new orientation is rebuilt from the
        // shapes at the start of the next pass.
        mode = mode.getPerpendicular();

        b = runPhase();

        log("\nafter 2 phase :");
        logState(true);

        beginDrawing();
        drawShapeOutlines();
        drawObstacles();
        saveDebugOutput("i://jph2.xml");

        drawText("i://jphf.tsv");

        TSSystem.tsAssert(isValid(), "incorrect output data.");

        // third separation pass on the perpendicular axis
        phase = MODE_THIRD;
        // Flipping again restores the starting orientation, so that orientation is solved twice
        // and the other once.
        mode = mode.getPerpendicular();

        b = runPhase();

        log("\nend of the separation :\n");
        logState(true);

        beginDrawing();
        drawObstacles();
        saveDebugOutput("i://jphf.xml");

        TSSystem.tsAssert(isValid(), "incorrect output data.");


        // Only the third pass's result is returned; the first two are overwritten.
        return b;
    }

    /**
     * Initializes the object for processing new set od data.
     */

    private final void initialize() {

        // check tolerance.

        if (Double.isNaN(tolerance)) {
            // NaN makes every comparison false, so without this checks such as diff < tolerance in
            // enforceSpacing could never succeed; the default 0.01 is used instead.
            tolerance = DEFAULT_TOLERANCE;
        }

        // The map is used as the diagram returns it, without a copy; getOwnedSegments reads it as
        // a box-to-owned-segments lookup.
        shapeSegments = diagram.getGroupMap();

        if (debug) {
            // The map dump only runs under debug.
            logOwnedSegmentMap(true);
        }

        // init the obstacle graph map

        obstacleGraphs = new HashMap(shapeSegments.size());

        // init constraint registry
        constraints = new ConstraintRegistry();

        // Cycle detection needs the constraint registry created just above, and it fills the
        // representatives map that isGrouped and getGroupLeader read from then on.
        detectCycles();

        // Clearing the spacing on every segment of every shape keeps values from an earlier run
        // from leaking into adjustSegment in the first pass.
        resetSegmentState();

    }

    /**
     * Copies the diagram's position constraints between segments of
     * different groups into the constraint registry, redirecting grouped
     * segments to their group leaders.
     */

    private final void collectConstraints() {

        // Entries registered here only feed detectCycles, because resetSegments clears the
        // registry at the start of every pass; each pass then registers the diagram's position
        // constraints again through applyConstraints.
        Iterator iter = diagram.getConstraints().iterator();

        while (iter.hasNext()) {
            Object orginal = iter.next();
            if (!(orginal instanceof PositionConstraint)) {
                continue;
            }
            // Pairs inside one group are skipped, as the group equalities already fix their
            // distance. The cast to OrderingConstraint treats every PositionConstraint as one.
            if (isSameGroup(((OrderingConstraint) orginal).getFirst(), ((OrderingConstraint) orginal).getSecond())) {
                continue;
            }
            PositionConstraint pconst = (PositionConstraint) orginal;
            // Constraints on grouped segments are redirected to the group leader. The bounds are
            // shifted by each segment's current offset from its leader, so the relation still
            // holds once a segment moves rigidly with its group. For example, a first segment at
            // 12 with its leader at 10 adds 2 to both bounds.
            if (isGrouped(pconst.getFirst()) || isGrouped(pconst.getSecond())) {

                OrientedSegment f0 = pconst.getFirst();
                OrientedSegment f1 = pconst.getSecond();

                double adjust = 0.0;

                if (isGrouped(f0)) {
                    f0 = getGroupLeader(f0);
                    // adjust ends as the first segment's offset from its leader minus the
                    // second's. Example: first at 12 with leader 10 and second at 7 with leader 5
                    // give 2 - 2 = 0, so the bounds stay as they were.
                    adjust = pconst.getFirst().getFixed() - f0.getFixed();
                }

                if (isGrouped(f1)) {
                    f1 = getGroupLeader(f1);
                    adjust -= pconst.getSecond().getFixed() - f1.getFixed();
                }

                // A new constraint is built; the diagram's own constraint object is left
                // unchanged.
                pconst = new PositionConstraint(f0, f1, pconst.getMin() + adjust, pconst.getMax() + adjust);
            }

            constraints.addConstraint(pconst);
        }

    }

    /**
     * Finds zero-length cycles of position constraints and maps the
     * segments of each such cycle to a common representative.
     */

    private final void detectCycles() {

        // The map is emptied before collectConstraints runs, so isGrouped and isSameGroup there
        // see only explicit groups and no cycle merges from an earlier run.
        representatives = new HashMap();

        collectConstraints();


        // Builds a directed graph with one node per constrained segment and one edge per
        // constraint. The proxy map links both ways, segment to node and node to segment, and also
        // links each edge to its constraint.
        TSGraph constraintGraph = new TSGraph();

        java.util.Map proxy = new HashMap();

        Iterator iter = constraints.iterator();

        while (iter.hasNext()) {

            Object ob = iter.next();
            ShapeSegment s1 = ((OrderingConstraint) ob).getFirst();
            ShapeSegment s2 = ((OrderingConstraint) ob).getSecond();

            TSNode n1, n2;

            // Segments and graph objects are keys in the same HashMap; each segment gets one node
            // however many constraints name it.
            if (proxy.containsKey(s1)) {
                n1 = (TSNode) proxy.get(s1);
            }
            else {
                n1 = constraintGraph.addNode();
                proxy.put(s1, n1);
                proxy.put(n1, s1);
            }

            if (proxy.containsKey(s2)) {
                n2 = (TSNode) proxy.get(s2);
            }
            else {
                n2 = constraintGraph.addNode();
                proxy.put(s2, n2);
                proxy.put(n2, s2);
            }

            if (n1 != null && n2 != null) {
                // Each constraint becomes one directed edge from its first to its second segment;
                // two constraints on the same pair give two parallel edges.
                TSEdge e = constraintGraph.addEdge(n1, n2);
                proxy.put(e, ob);
            }

        }

        // std graph traversing

        ComponentOrderTraversal cot = new ComponentOrderTraversal();

        SimpleTraversal st = new SimpleTraversal(constraintGraph);

        ComponentInfo comp = new ComponentInfo();

        cot.setInput(st);

        cot.setOutput(comp);

        // After run, the ComponentInfo lists the components as edge lists and node lists; the loop
        // below pairs the two lists by position.
        cot.run();


        Iterator eit = comp.getEdgeComponents().iterator();
        Iterator nit = comp.getComponents().iterator();

        while (eit.hasNext() && nit.hasNext()) {

            java.util.List edgeArray = (java.util.List) eit.next();
            java.util.List nodeArray = (java.util.List) nit.next();

            TSSystem.tsAssert(edgeArray != null && nodeArray != null);

            // A component counts as a cycle only if it has as many edges as nodes and more than
            // one edge, as in a simple ring.
            if (edgeArray.size() <= 1 || edgeArray.size() != nodeArray.size()) {
                // Example: a ring a->b->c->a has three edges and three nodes and is examined; a
                // chain a->b->c has two edges and three nodes and is skipped, as is a single edge.
                continue;
            }

            // finally we has found the cycle

            double cycleLenght = 0;

            Iterator it = edgeArray.iterator();

            while (it.hasNext()) {
                // The cast holds because collectConstraints registers only PositionConstraints, so
                // every edge maps to one.
                cycleLenght += ((PositionConstraint) proxy.get(it.next())).getMin();
            }

            // The lower bounds around a cycle must sum to at most tolerance. A positive sum would
            // ask each segment to sit strictly after itself.
            TSSystem.tsAssert(cycleLenght <= tolerance, "positive cycle.");

            ShapeSegment locked = null;

            // Only cycles of near-zero length are merged. Every segment on such a cycle is forced
            // to the same position, so all of them are mapped to one representative. A locked
            // member is preferred as the representative, and if it is grouped, its group leader is
            // used.
            if (Math.abs(cycleLenght) < tolerance) {

                it = edgeArray.iterator();

                // Each member is taken as the first segment of one cycle edge, so in a simple ring
                // every node is listed exactly once.
                Object cOb = proxy.get(it.next());
                ShapeSegment cSegm = ((PositionConstraint) cOb).getFirst();

                // This local list of cycle members hides the field of the same name; the field is
                // not touched here.
                List colorList = new ArrayList(edgeArray.size());

                colorList.add(cSegm);

                // The first member is the fallback representative; each later locked member
                // replaces it, so with several locked members the last one in edge order wins.
                locked = cSegm;

                log("\nNew cycle:: (" + ((PositionConstraint) cOb).getFirst().getId() + "->" + ((PositionConstraint) cOb).getSecond().getId() + "; r " + ((PositionConstraint) cOb).getMin() + ", d " + ((PositionConstraint) cOb).getMax() + ")");

                while (it.hasNext()) {

                    cOb = proxy.get(it.next());
                    cSegm = ((PositionConstraint) cOb).getFirst();

                    colorList.add(cSegm);

                    if (isLocked(cSegm)) {
                        locked = cSegm;
                    }

                    log(" => (" + ((PositionConstraint) cOb).getFirst().getId() + "->" + ((PositionConstraint) cOb).getSecond().getId() + "; r " + ((PositionConstraint) cOb).getMin() + ", d " + ((PositionConstraint) cOb).getMax() + ")");

                }

                log("\n::. ");

                if (isGrouped(locked)) {

                    locked = getGroupLeader(locked);

                }

                Iterator it2 = colorList.iterator();

                while (it2.hasNext()) {
                    OrientedSegment segm = (ShapeSegment) it2.next();
                    // Grouped segments are keyed by their group, so the whole group takes the new
                    // representative. Ungrouped segments are keyed by themselves.
                    if (segm.getGroup() != null) {
                        // Example: members a in group G and b ungrouped with representative r give
                        // the entries G->r and b->r, after which getGroupLeader returns r for
                        // every member of G and for b.
                        representatives.put(segm.getGroup(), locked);
                    }
                    else {
                        representatives.put(segm, locked);
                    }
                }

            }

        }


    }

    /**
     * Executes separation phase.
     */

    private final boolean runPhase() {

        // b starts true and nothing before the check changes it, so the update block below always
        // runs.
        boolean b = true;

        if (validateInput) {
            TSSystem.tsAssert(isValid(), "wrong input geometry");
        }

        if (debug) {
            logState(true);
        }

        // The segment list must be rebuilt for the current mode before createSolver sizes the
        // solver from it.
        resetSegments();

        if (debug) {
            logState(true);
        }

        if (b) {

            // update input data

            applySolution();

            // Boxes and connectors are synced to the solved coordinates before relaxation, which
            // reads segment positions.
            adjustShapePositions(shapes);

            // The connectors are synced the same way; their first loop skips anything that is not
            // a box, so only adjustEdge acts on them.
            adjustShapePositions(diagram.getConnectors());

            // relaxPositions reuses the obstacle graphs that createSolver built for this pass.
            relaxPositions();

            // Spacing is recomputed from the relaxed positions along the same obstacle graphs, and
            // resetSegments then uses it in the next pass to extend segments.
            updateEdgeSegments();

            // This re-sort renumbers the segment indices, which relaxPositions used as in-degree
            // counters.
            sortSegments();

        }

        return b;
    }

    /**
     * Initializes the segment list, endpoint list, and adjusts  segment
     * coordinates. This method must be called before start of each iteration.
     */

    private final void resetSegments() {

        // The segment list, the registry and the endpoint containers are rebuilt for the current
        // orientation on every pass.
        constraints.clear();

        // The new list replaces the previous pass's list, so getSegments always answers for the
        // current mode.
        segments = collectSegments();

        // Containers are gathered from the freshly collected list, so only end segments of the
        // current orientation contribute.
        connectedSegments = collectEndpoints(getSegments());

        // The extension uses the spacing left by the previous pass's updateEdgeSegments; before
        // the first pass that spacing was cleared in initialize.
        adjustSegments();

    }

    /**
     * Resorts segments list on the perpendicular axis.
     */

    private final void sortSegments() {

        Collections.sort(segments, new Comparator() {
            public int compare(Object o1, Object o2) {

                int res = 0;

                OrientedSegment seg0 = (ShapeSegment) o1;
                OrientedSegment seg1 = (ShapeSegment) o2;

                // Ties in position fall back to the index, which at this point still holds what
                // relaxInOrder left in its counters. Example: two segments at 10.0 with leftover
                // values -1 and 0 put the -1 one first.
                if (seg0.getFixed() != seg1.getFixed()) {
                    if (seg0.getFixed() < seg1.getFixed()) {
                        res = -1;
                    }
                    else {
                        res = 1;
                    }
                }
                else if (seg0.getIndex() != seg1.getIndex()) {
                    if (seg0.getIndex() < seg1.getIndex()) {
                        res = -1;
                    }
                    else {
                        res = 1;
                    }
                }

                return res;

            }
        });

        int i = 0;

        for (ShapeSegment segm : segments) {
            // Indices become 0..n-1 in the new order, replacing the counters.
            segm.setIndex(i);
            i++;
        }

    }

    /**
     * Checks if a segment has been fixed.
     *
     * @param seg sgement to check
     * @return true if the segment has been fixed.
     */

    private final boolean isLocked(OrientedSegment seg) {

        return diagram.isLocked(seg);

    }

    /**
     * Checks the segment against the normalization rule.
     *
     * @param seg segment to check
     * @return the result of the normalization rule for the segment.
     */

    private final boolean isFixed(OrientedSegment seg) {

        // Here fixed means the normalization rule reports the segment as relevant; it has nothing
        // to do with getFixed, which returns the segment's coordinate.
        return spacer.isRelevant(diagram, seg);

    }

    /**
     * Checks if a segment has been grouped.
     *
     * @param seg segment to check
     * @return true if the segment has been grouped.
     */

    private final boolean isGrouped(OrientedSegment seg) {

        // A segment counts as grouped if it belongs to an explicit group or has been merged into a
        // zero-length cycle.
        return (seg.getGroup() != null || representatives.containsKey(seg));

    }

    /**
     * Returns representative for the group containig the input segment.
     *
     * @param seg a segment.
     * @return representative of the segment group.
     */

    private final ShapeSegment getGroupLeader(OrientedSegment seg) {
        // An ungrouped segment yields null; isSameGroup and addEqualityFor handle that case.
        ShapeSegment leader = null;
        if (isGrouped(seg)) {
            if (seg.getGroup() != null) {
                // A cycle representative recorded for the whole group takes precedence over the
                // group's own leader.
                if (representatives.get(seg.getGroup()) != null) {
                    leader = (ShapeSegment) representatives.get(seg.getGroup());
                }
                else {
                    leader = seg.getGroup().getLeader();
                }
            }
            else {
                // An ungrouped segment that still has a representative was a cycle member keyed by
                // itself in detectCycles.
                leader = (ShapeSegment) representatives.get(seg);
            }
            TSSystem.tsAssert(leader != null);
        }
        return leader;
    }

    /**
     * Checks if two seg belong to the same group.
     *
     * @param seg0 first segment.
     * @param seg1 second segment.
     * @return true if the segment belong to the same group.
     */

    private final boolean isSameGroup(OrientedSegment seg0, OrientedSegment seg1) {
        // If seg0 is ungrouped, the result is false even when seg1 would return the same null
        // leader.
        return isGrouped(seg0) && getGroupLeader(seg0) == getGroupLeader(seg1);
    }

    /**
     * Solves the constraint system and applies the solution to the
     * positions of the unlocked segments.
     */

    private final void applySolution() {

        // A new solver is built on every pass; createSolver must fill the system before run,
        // because it loads the start values, equalities and inequalities.
        LayoutAlgorithm solver = new FeasibleStartSolver();

        BoundedFunctionSystem bfs = createSolver();

        solver.setInput(bfs);

        prepareSolver();

        solver.run();

        // The output is read as a SolutionMap keyed by the same segment objects that were given to
        // the system.
        SolutionMap solution = (SolutionMap) solver.getOutput();

        boolean vertical = mode.isVertical();

        // The comparison is exact, so any difference, however small, is written back to an
        // unlocked segment.
        for (ShapeSegment seg : segments) {

            // check if the segment where changed

            logIfTraced("before change: " + seg.getId() + ": " + seg.getFixed() + "\n");

            // Locked segments keep their coordinate even when the solver reports a different
            // value.
            if (!isLocked(seg) && seg.getFixed() != solution.valueOf(seg)) {

                seg.setFixed(solution.valueOf(seg));
                logIfTraced("after  change: " + seg.getId() + ": " + seg.getFixed() + "\n");

            }
            else {

                logIfTraced("calculate    : " + seg.getId() + ": " + solution.valueOf(seg) + "\n");

            }

        }

        // Dummy segments follow the same rule but are filtered by orientation, matching
        // setInitialPositions and addEqualities.
        Iterator dit = diagram.getDummySegments().iterator();

        while (dit.hasNext()) {

            ShapeSegment dseg = (ShapeSegment) dit.next();

            // Only dummy segments of the current orientation were given to the solver.
            if (dseg.isVertical() != vertical) {
                continue;
            }

            logIfTraced("before dummy change: " + dseg.getId() + ": " + dseg.getFixed() + "\n");

            if (!isLocked(dseg) && dseg.getFixed() != solution.valueOf(dseg)) {

                dseg.setFixed(solution.valueOf(dseg));
                logIfTraced("after  dummy change: " + dseg.getId() + ": " + dseg.getFixed() + "\n");

            }
            else {

                logIfTraced("calculate dummy    : " + dseg.getId() + ": " + solution.valueOf(dseg) + "\n");

            }

        }

    }

    /**
     * Propagates segment positions along the obstacle graphs in
     * topological order, first forward and, if that fails, backward.
     *
     * @return true if function success.
     */

    private final boolean relaxPositions() {

        int pass = 1;

        // Relaxation is tried first with in-edges as the dependencies; if some segment cannot be
        // moved because it is locked, it is retried with the edge direction reversed.
        Map constraintGraph = new HashMap(getSegments().size());

        // true counts in-edges as dependencies and pushes along out-edges; false swaps the two
        // roles.
        buildAdjacency(constraintGraph, true);

        boolean success = relaxInOrder(constraintGraph, true);

        if (!success) {

            // buildAdjacency empties the map and resets every counter, so only the positions
            // already moved by the failed forward pass carry over.
            buildAdjacency(constraintGraph, false);

            success = relaxInOrder(constraintGraph, false);

        }

        TSSystem.tsAssert(success);

        return success;

    }

    /**
     * Builds ordering graph for optimization.
     *
     * @param adj      adjacency list to fill (keyed by segments)
     * @param vertical direction of ordering.
     */

    private void buildAdjacency(Map adj, boolean vertical) {

        // The map is reused for both directions, so it is emptied first.
        adj.clear();

        Iterator i = getSegments().iterator();

        while (i.hasNext()) {

            ShapeSegment seg = (ShapeSegment) i.next();
            // Here the segment index is reused as the in-degree counter of a Kahn-style
            // topological traversal, so it is reset before counting. Self-loops are not counted.
            seg.setIndex(0);

        }


        // Only boxes' obstacle graphs contribute, and every box must have a graph from this pass,
        // or the call on the null graph below fails.
        Iterator j = diagram.getBoxes().iterator();

        while (j.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) j.next();

            TSGraph ognGraph = (TSGraph) getObstacleGraph(shape);

            Iterator k = ognGraph.nodes().iterator();

            while (k.hasNext()) {

                ObstacleGraphNode node = (ObstacleGraphNode) k.next();

                ShapeSegment seg = (ShapeSegment) node.getObject();

                Iterator l;

                // With vertical true, in-edges count toward the in-degree and out-edges become
                // adjacency; with false the roles swap, so the traversal runs against the edge
                // direction.
                if (vertical) {
                    l = ((TSNode) node).inEdges().iterator();
                }
                else {
                    l = ((TSNode) node).outEdges().iterator();
                }

                while (l.hasNext()) {
                    TSEdge edge = (TSEdge) l.next();
                    if (edge.getSourceNode() != edge.getTargetNode()) {
                        seg.setIndex(seg.getIndex() + 1);
                    }
                }

                if (vertical) {
                    l = ((TSNode) node).outEdges().iterator();
                }
                else {
                    l = ((TSNode) node).inEdges().iterator();
                }

                // An adjacency list is created only for nodes with at least one edge in the
                // traversal direction; a segment without one is skipped when it leaves the queue.
                if (l.hasNext()) {

                    Collection adjList = (Collection) adj.get(seg);

                    if (adjList == null) {
                        adjList = new ArrayList(4);
                        adj.put(seg, adjList);
                    }

                    while (l.hasNext()) {

                        TSEdge edge = (TSEdge) l.next();

                        if (edge.getSourceNode() == edge.getTargetNode()) {
                            // skip loop
                            continue;
                        }

                        ObstacleGraphNode targetNode;

                        if (vertical) {
                            targetNode = (ObstacleGraphNode) edge.getTargetNode();
                        }
                        else {
                            targetNode = (ObstacleGraphNode) edge.getSourceNode();
                        }

                        // Example: an edge a->b with vertical true gives a the entry b and b one
                        // in-degree; with false, b gets the entry a and a one in-degree.
                        adjList.add(targetNode.getObject());

                    }

                }

            }

        }

    }

    /**
     * Propagates segment positions along the partial ordering in
     * topological order.
     *
     * @param adj      adjucency graph defining partial ordering on the segments.
     * @param vertical direction.
     * @return true if the function has relaxed all segments.
     */


    private boolean relaxInOrder(Map adj, boolean vertical) {

        boolean b = true;

        LinkedList queue = new LinkedList();

        Iterator ii = getSegments().iterator();

        while (ii.hasNext()) {
            OrientedSegment seg = (ShapeSegment) ii.next();
            // Segments with zero in-degree are the roots of the traversal. A segment is enqueued
            // once its counter reaches zero or less, so a segment on a cycle is never relaxed.
            if (seg.getIndex() == 0) {
                queue.add(seg);
            }
        }

        while (queue.size() > 0) {

            OrientedSegment seg = (ShapeSegment) queue.removeFirst();

            // A segment with no adjacency is a leaf: it is moved only by its predecessors and
            // passes nothing on.
            if (!adj.containsKey(seg)) {
                continue;
            }

            Collection adjList = (Collection) adj.get(seg);

            Iterator it = adjList.iterator();

            while (it.hasNext()) {

                ShapeSegment adjSeg = (ShapeSegment) it.next();

                // A single failure makes the whole pass fail, but the traversal still continues
                // over the remaining segments.
                b &= relaxSegment(adjSeg, seg.getFixed(), vertical);

                adjSeg.setIndex(adjSeg.getIndex() - 1);

                // Once its counter has been counted fully, a segment reaches zero after its last
                // predecessor has been handled, so it carries the largest (or smallest) pushed
                // position before it moves anything itself.
                if (adjSeg.getIndex() <= 0) {
                    queue.addLast(adjSeg);
                }

            }

        }

        return b;

    }

    /**
     * Moves the segment to the given position if it lies beyond it in
     * the given direction, and updates the attached segments.
     *
     * @param seg      target segment
     * @param position custom position
     * @param prev     direction of relaxation
     * @return if the relaxation was successful.
     */


    private boolean relaxSegment(ShapeSegment seg, double position, boolean prev) {

        boolean b = true;

        // The segment moves only when the position lies beyond it in the direction given by prev:
        // above it when prev is true, below it otherwise. In all other cases it is left unchanged
        // and counted as a success.
        if (prev && position > seg.getFixed() || !prev && position < seg.getFixed()) {
        }
        else {
            return b;
        }


        // A locked segment that would need to move makes the relaxation fail.
        b = !isLocked(seg);

        if (b) {

            // The new position is written first, because the neighbour loop below reads it back
            // through getFixed.
            seg.setFixed(position);

            // The path's adjacent segments and any neighbours anchored to this segment have their
            // matching end moved too, so the path stays connected.
            if (seg.getPrevious() != null) {
                ((ShapeSegment) seg.getPrevious()).setEnd(position);
            }
            if (seg.getNext() != null) {
                ((ShapeSegment) seg.getNext()).setStart(position);
            }

            // Neighbours are matched by identity on their start and end neighbours; both may match
            // the same segment, in which case both ends move.
            List neighbors = diagram.getNeighbors(seg);

            if (neighbors != null) {

                for (ShapeSegment neighbor : (List<ShapeSegment>) neighbors) {

                    if (neighbor.getStartNeighbor() == seg) {
                        neighbor.setStart(seg.getFixed());
                    }

                    if (neighbor.getEndNeighbor() == seg) {
                        neighbor.setEnd(seg.getFixed());
                    }

                }

            }

        }

        // false here means the segment is locked and was left where it was.
        return b;
    }


    /**
     * Sets initial positions for the solver.
     *
     * @param bfs current solver instance.
     */

    private final void setInitialPositions(BoundedFunctionSystem bfs) {

        boolean vertical = mode.isVertical();

        int i = 0;

        Iterator j = getSegments().iterator();

        while (j.hasNext()) {

            OrientedSegment seg = (ShapeSegment) j.next();

            logIfTraced("setInitialPosition :: " + (++i) + ": " + seg.getId() + " = " + seg.getFixed() + ".\n");

            // Every segment of the current list starts from its present coordinate, so the solver
            // begins from the current drawing.
            bfs.setInitialValue(seg, seg.getFixed());

        }

        j = diagram.getDummySegments().iterator();

        while (j.hasNext()) {

            OrientedSegment dummy = (ShapeSegment) j.next();

            logIfTraced("setInitialPosition dummy:: " + dummy.getId() + " = " + dummy.getFixed() + ".\n");

            // Dummies of the other orientation get no start value, although createSolver reserved
            // variables for them.
            if (dummy.isVertical() == vertical) {
                bfs.setInitialValue(dummy, dummy.getFixed());
            }

        }

    }

    /**
     * Creates a new solver instance.
     *
     * @return an instance of the BoundedFunctionSystem connected
     * to the data.
     */

    private final BoundedFunctionSystem createSolver() {

        // One solver variable is reserved for every segment and every dummy segment, including
        // dummies of the other orientation.
        BoundedFunctionSystem bfs = new BoundedFunctionSystem(segments.size() + countDummies());

        bfs.setTolerance(diagram.getTolerance());

        bfs.setLimits(diagram.getTolerance(), diagram.getUpperLimit());

        // Start values, equalities and inequalities read the segments' present coordinates, and
        // nothing moves until the solver has run, so all offsets refer to the same drawing.
        setInitialPositions(bfs);

        addEqualities(bfs);

        // The obstacle graphs must exist before addSpacingConstraints reads them. Path ordering is
        // requested only in the first phase.
        rebuildObstacleGraphs(phase == MODE_FIRST);

        // Spacing inequalities go into the registry, not straight into the solver;
        // finalizeConstraints hands them over.
        addSpacingConstraints(bfs);

        // applyConstraints sorts the diagram's list in place, sends non-position constraints
        // straight to the solver and routes position ones through the registry.
        applyConstraints(bfs);

        if (useConnectors) {
            addConnectorConstraints();
        }

        // Every inequality gathered in the registry is only handed to the solver here, after
        // leader redirection.
        finalizeConstraints(bfs);

        return bfs;

    }

    /**
     * Rebuilds obstacle graphs for the current solver mode.
     *
     * @param doPathOrdering flag passed to the obstacle graph construction.
     */

    private final void rebuildObstacleGraphs(boolean doPathOrdering) {

        // Graphs from the previous pass are dropped because they hold segments of the other
        // orientation.
        obstacleGraphs.clear();

        Iterator ii = diagram.getBoxes().iterator();

        while (ii.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) ii.next();

            ObstacleGraph og = buildObstacleGraph(shape, doPathOrdering);

            obstacleGraphs.put(shape, og);

        }
    }

    /**
     * Returns null for a box that has no graph in the current pass.
     */
    private ObstacleGraph getObstacleGraph(OrthogonalBox shape) {
        return (ObstacleGraph) obstacleGraphs.get(shape);
    }

    private List getOwnedSegments(OrthogonalBox shape) {

        List segList = (List) shapeSegments.get(shape);
        if (segList == null) {
            // A box with no owned segments yields an empty list, so no null checks are needed.
            segList = Collections.EMPTY_LIST;
        }

        return segList;
    }

    /**
     * Adds a spacing inequality for each edge of the obstacle graphs
     * whose segments are not in the same group.
     *
     * @param bfs current solver instance.
     */

    private final void addSpacingConstraints(BoundedFunctionSystem bfs) {


        Iterator ii = diagram.getBoxes().iterator();

        while (ii.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) ii.next();

            TSGraph oGraph = getObstacleGraph(shape);
            if (oGraph == null || oGraph.edges().size() <= 0) {
                continue;
            }

            Iterator i = oGraph.edges().iterator();

            while (i.hasNext()) {

                TSEdge edge = (TSEdge) i.next();

                ObstacleGraphNode sourceNode = (ObstacleGraphNode) edge.getSourceNode();
                ObstacleGraphNode targetNode = (ObstacleGraphNode) edge.getTargetNode();

                ShapeSegment sourceSeg = (ShapeSegment) sourceNode.getObject();
                ShapeSegment targetSeg = (ShapeSegment) targetNode.getObject();

                // Pairs in the same group are skipped; the group equality already fixes their
                // distance.
                if (isSameGroup(sourceSeg, targetSeg)) {
                    continue;
                }

                // The source must be at least the natural spacing below the target; this
                // constraint puts the spacing into the upper bound.
                PositionConstraint orderReg = new PositionConstraint(sourceSeg, targetSeg, 0.0, getSpacing(shape, sourceSeg, targetSeg));

                // addInequality drops the constraint when its first segment is of the other
                // orientation and redirects grouped ends to their leaders before registering it.
                addInequality(orderReg, "spacing ", Color.green);

            }

        }

    }

    /**
     * Creates the obstacle graph of the shape's owned segments of the
     * current orientation.
     *
     * @param shape         shape associated with the segments.
     * @param intermediates flag passed to the obstacle graph construction.
     * @return obstacle graph for the filtered segment set.
     */

    private final ObstacleGraph buildObstacleGraph(OrthogonalBox shape, boolean intermediates) {

        ObstacleGraph oGraph;

        List segList = getOwnedSegments(shape);

        List selectedSegmentList = new ArrayList();

        // This local flag shadows the field and holds only whether the current orientation is
        // vertical.
        boolean mode = this.mode.isVertical();

        Iterator ii = segList.iterator();

        while (ii.hasNext()) {
            OrientedSegment segm = (ShapeSegment) ii.next();
            if (segm.isVertical() != mode) {
                continue;
            }
            else {
                selectedSegmentList.add(segm);
            }
        }

        // Sorting by the order comparator gives the factory its input in a fixed order; this first
        // graph is built with false, and addObstacleEdges builds a second one from the same list
        // with true.
        Collections.sort(selectedSegmentList, OrientedSegment.orderComparator);

        oGraph = ObstacleGraphFactory.build(selectedSegmentList, false, intermediates);

        // The graph is refined only when it holds unfixed segments or an edge between segments the
        // diagram does not constrain.
        if (hasUnfixed(selectedSegmentList) || hasViolatingEdge(shape, oGraph)) {

            addObstacleEdges(shape, oGraph, selectedSegmentList, intermediates);

        }

        return oGraph;
    }

    private final boolean hasUnfixed(List segList) {

        boolean has = false;

        Iterator ii = segList.iterator();

        while (!has && ii.hasNext()) {

            // The loop stops at the first segment the rule does not report as relevant.
            has = !isFixed((OrientedSegment) ii.next());

        }

        return has;
    }

    private final boolean hasViolatingEdge(OrthogonalBox shape, ObstacleGraph obstacleGraph) {

        boolean hasViolation = false;

        Iterator i = ((TSGraph) obstacleGraph).edges().iterator();

        while (!hasViolation && i.hasNext()) {

            TSEdge edge = (TSEdge) i.next();

            ObstacleGraphNode sourceNode = (ObstacleGraphNode) edge.getSourceNode();
            ObstacleGraphNode targetNode = (ObstacleGraphNode) edge.getTargetNode();

            OrientedSegment sourceSeg = (OrientedSegment) sourceNode.getObject();
            OrientedSegment targetSeg = (OrientedSegment) targetNode.getObject();

            // One edge between segments the diagram does not constrain is enough; the loop stops
            // there.
            hasViolation = !areAdjacent(sourceSeg, targetSeg);

        }

        return hasViolation;
    }

    private final boolean hasBlockingEdge(Map nodeMap, ShapeSegment seg, boolean sense) {

        boolean has = false;

        Iterator ii;

        if (sense == true) {
            // The segment must have a node in nodeMap, or the call on the null node fails; sense
            // true looks at out-edges, false at in-edges.
            ii = ((TSNode) nodeMap.get(seg)).outEdges().iterator();
        }
        else {
            ii = ((TSNode) nodeMap.get(seg)).inEdges().iterator();
        }

        while (!has && ii.hasNext()) {

            TSEdge edge = (TSEdge) ii.next();

            // An edge blocks when either end is not relevant to the rule or its two segments are
            // not constrained against each other.
            has = isBlocking(edge);

        }

        return has;
    }

    /**
     * Adds edges to the obstacle graph for the given shape.
     *
     * @param shape shape associated with the obstacle graph.
     * @param oGraph obstacle graph to complete.
     * @param selectedSegmentList list of segments passed to calculate obstacle graph.
     * @param si flag passed to the obstacle graph construction.
     */

    private final void addObstacleEdges(OrthogonalBox shape, ObstacleGraph oGraph, List selectedSegmentList, boolean si) {

        Iterator i;

        // The second graph is built over the same segments with the other flag; its nodes go into
        // nodeMap1 and are passed to findAdjacentSegments.
        TSGraph oGraph2 = ObstacleGraphFactory.build(selectedSegmentList, true, si);

        // nodeMap0 maps segments to nodes of the graph being refined, nodeMap1 to nodes of the
        // second graph.
        Map nodeMap0 = new HashMap(selectedSegmentList.size());
        Map nodeMap1 = new HashMap(selectedSegmentList.size());

        // sagParent collects, per node, the nodes to link from it along out-edges; satParent
        // collects those to link into it along in-edges.
        Map sagParent = new HashMap();
        Map satParent = new HashMap();

        i = ((TSGraph) oGraph).nodes().iterator();

        while (i.hasNext()) {

            ObstacleGraphNode node = (ObstacleGraphNode) i.next();
            nodeMap0.put(node.getObject(), node);

        }

        i = ((TSGraph) oGraph2).nodes().iterator();

        while (i.hasNext()) {
            ObstacleGraphNode node = (ObstacleGraphNode) i.next();
            nodeMap1.put(node.getObject(), node);
        }

        Iterator it = selectedSegmentList.iterator();

        int id = 0;

        while (it.hasNext()) {

            ShapeSegment segment = (ShapeSegment) it.next();

            TSNode node1 = (ObstacleGraphNode) nodeMap0.get(segment);

            int action = 0;

            // check if there is right out edge

            Iterator j = node1.outEdges().iterator();

            while (action == 0 && j.hasNext()) {

                TSEdge edge = (TSEdge) j.next();

                ObstacleGraphNode source2 = (ObstacleGraphNode) edge.getTargetNode();

                // A segment needs work if any of its out-edges goes to a segment it is not
                // adjacent to, or if it is fixed.
                action |= !areAdjacent(segment, (ShapeSegment) source2.getObject()) ? 1 : 0;

            }

            // A segment whose out-edges all go to constrained segments and which the rule does not
            // report as relevant needs no new edges.
            if (action == 0 && !isFixed(segment)) {
                continue;
            }

            // The search is started only when a blocking edge exists on that side, because
            // collectIntervals needs at least one blocker.
            if (hasBlockingEdge(nodeMap0, segment, true)) {

                // add edges from this segments to all adjacent totally
                // visible segment blocked by some segment

                List adjacentSegmentList = findAdjacentSegments(shape, segment, nodeMap0, nodeMap1, true);

                if (adjacentSegmentList != null && adjacentSegmentList.size() > 0) {

                    // The found list holds nodes from nodeMap0, not segments, so the later addEdge
                    // calls can link them directly.
                    sagParent.put((TSNode) nodeMap0.get(segment), adjacentSegmentList);

                }

            }

            if (hasBlockingEdge(nodeMap0, segment, false)) {

                // add edges from this segments to all adjacent totally
                // visible segment blocked by some segment

                List adjacentSegmentList = findAdjacentSegments(shape, segment, nodeMap0, nodeMap1, false);

                if (adjacentSegmentList != null && adjacentSegmentList.size() > 0) {
                    satParent.put((TSNode) nodeMap0.get(segment), adjacentSegmentList);
                }

            }

        }

        // remove inactive edges

        List deletedEdges = new ArrayList();

        // Deletion happens only after all searches, which walked the full edge set, including the
        // edges removed here.
        i = ((TSGraph) oGraph).edges().iterator();

        while (i.hasNext()) {

            TSEdge edge = (TSEdge) i.next();

            // Edges between non-adjacent segments are dropped before the visible ones found above
            // are added.
            if (isInactive(shape, edge)) {
                deletedEdges.add(edge);
            }

        }

        // Removal uses the separate list so the graph's edge collection is not changed while it is
        // being iterated.
        i = deletedEdges.iterator();

        while (i.hasNext()) {

            TSEdge edge = (TSEdge) i.next();
            ((TSGraph) oGraph).remove(edge);

        }

        // collect the existing edges

        java.util.Set existingSet = new HashSet(oGraph2.numberOfEdges());

        // Surviving edges are keyed by ordered node pair so the additions below skip pairs that
        // are already linked.
        i = ((TSGraph) oGraph).edges().iterator();

        while (i.hasNext()) {

            TSEdge edge = (TSEdge) i.next();

            PairKey key = new PairKey(edge.getSourceNode(), edge.getTargetNode());

            // PairKey is directional, so at most one edge per ordered pair of nodes is kept.
            TSSystem.tsAssert(!existingSet.contains(key), "obstacle graph contains multiedges.");

            existingSet.add(key);

        }

        // add the edges that do not exist yet

        i = ((TSGraph) oGraph).nodes().iterator();

        while (i.hasNext()) {

            ObstacleGraphNode node = (ObstacleGraphNode) i.next();

            List lst = (List) sagParent.get(node);

            if (lst != null) {
                for (TSNode l1 : (List<TSNode>) lst) {

                    // Finds on the out side become edges from this node to the found one; finds on
                    // the in side, below, become edges from the found node into this one.
                    PairKey key = new PairKey(node, l1);

                    if (!existingSet.contains(key)) {

                        existingSet.add(key);

                        ((TSGraph) oGraph).addEdge(node, l1);

                    }

                }

            }

            lst = (List) satParent.get(node);

            if (lst != null) {
                for (TSNode l1 : (List<TSNode>) lst) {

                    PairKey key = new PairKey(l1, node);

                    if (!existingSet.contains(key)) {

                        existingSet.add(key);

                        ((TSGraph) oGraph).addEdge(l1, node);

                    }

                }
            }

        }

    }

    private final List findAdjacentSegments(OrthogonalBox box, ShapeSegment seg, Map nodeMap0, Map nodeMap1, boolean sense) {

        List adjacentSegmentList = new ArrayList();

        // Candidates come out smallest first by the segment order comparator, not in the order
        // they were added.
        OrderedObjectSet fifo = new OrderedObjectSet(OrientedSegment.orderComparator);

        OrderedObjectSet flags = collectIntervals(box, seg, nodeMap0, sense);

        ObstacleGraphNode segmentNode = (ObstacleGraphNode) nodeMap1.get(seg);

        Endpoint lowerEndpoint, upperEndpoint;

        // These first reads only feed the assertion on the first iteration; the bounds are read
        // again for each candidate.
        lowerEndpoint = (Endpoint) flags.first();
        upperEndpoint = (Endpoint) flags.last();

        Endpoint testFlag = null;
        OrientedSegment candidate;

        fifo.add(seg);

        while (!fifo.isEmpty() && !flags.isEmpty()) {

            // check alternation

            TSSystem.tsAssert(isAlternating(flags));

            // The flags form alternating start and end pairs that mark the stretches of seg's
            // extent still open to a visible segment.
            TSSystem.tsAssert(lowerEndpoint.isStart() && !upperEndpoint.isStart());

            // Taking and removing the first element means each iteration handles the smallest
            // pending segment.
            candidate = (ShapeSegment) fifo.first();

            fifo.remove(candidate);

            // seg itself, segments not constrained against seg and segments the rule does not
            // report relevant are not recorded, but their graph neighbours are still explored
            // below.
            if (candidate == seg
                || !areAdjacent(seg, candidate)
                || !isFixed(candidate)) {
                // do nothing
            }
            else {

                // endpoints of the candidate's extent

                Endpoint left = new Endpoint(candidate.getLow(), false, false);
                // At equal positions left sorts before any flag and right after any flag, so
                // subSet(left, right) includes flags lying exactly on the candidate's ends.
                Endpoint right = new Endpoint(candidate.getHigh(), true, false);

                lowerEndpoint = (Endpoint) flags.first();
                upperEndpoint = (Endpoint) flags.last();

                TSSystem.tsAssert(left.isBefore(right));

                // A candidate wholly outside the remaining flag range changes nothing, though its
                // neighbours are still explored.
                if (lowerEndpoint.isAfter(right) || left.isAfter(upperEndpoint)) {
                    // do nothing.
                }
                else {

                    OrderedObjectSet coveredFlags = flags.subSet(left, right);

                    if (coveredFlags.isEmpty()) {

                        // A candidate lying wholly inside an open interval is added, and its
                        // extent becomes a new closed sub-range.
                        if (lowerEndpoint.isBefore(left) && !upperEndpoint.isBefore(right)) {

                            // add flags based on segments

                            OrderedObjectSet tailSet = flags.tailSet(right);

                            Endpoint f0 = null;
                            Endpoint f1 = null;

                            TSSystem.tsAssert(!tailSet.isEmpty());

                            // Inserted between a start flag and the following end flag, left (not
                            // a start) and right (a start) keep the start/end alternation that
                            // isAlternating checks.
                            if (!tailSet.isEmpty() && !((Endpoint) tailSet.first()).isStart()) {

                                flags.add(left);
                                flags.add(right);

                                adjacentSegmentList.add(nodeMap0.get(candidate));

                            }

                        }

                    }
                    else {

                        boolean hasClosed = true;

                        Iterator ii = coveredFlags.iterator();

                        while (hasClosed && ii.hasNext()) {
                            hasClosed = ((Endpoint) ii.next()).isClosing();
                        }

                        // A candidate whose range covers only closing flags sees seg through those
                        // gaps and is recorded.
                        if (hasClosed) {
                            // add candidate segment to the list
                            adjacentSegmentList.add(nodeMap0.get(candidate));
                        }

                        Endpoint first = (Endpoint) coveredFlags.first();
                        Endpoint last = (Endpoint) coveredFlags.last();

                        // The covered flags are replaced by the candidate's own bounds, shrinking
                        // the open intervals.
                        flags.removeAll(new ArrayList(coveredFlags));

                        // The left bound goes back in only when the first removed flag was an end,
                        // and the right bound only when the last removed flag was a start, so the
                        // set keeps alternating.
                        if (!first.isStart()) {
                            flags.add(left);
                        }

                        if (last.isStart()) {
                            flags.add(right);
                        }

                    }

                }

            }

            // add all incident segments to the queue

            Iterator l;

            // Neighbours come from the nodeMap0 graph in the search direction, whether or not the
            // candidate was recorded; the loop ends when no candidates or no flags remain.
            ObstacleGraphNode currentNode = (ObstacleGraphNode) nodeMap0.get(candidate);

            TSNode currentNode2 = currentNode;

            if (sense) {
                l = currentNode2.outEdges().iterator();
            }
            else {
                l = currentNode2.inEdges().iterator();
            }

            while (l.hasNext()) {

                TSEdge edge = (TSEdge) l.next();

                if (sense) {
                    currentNode = (ObstacleGraphNode) edge.getTargetNode();
                }
                else {
                    currentNode = (ObstacleGraphNode) edge.getSourceNode();
                }

                // The traversal widens along the obstacle graph in the same direction, using the
                // set's order comparator.
                fifo.add(currentNode.getObject());

            }

        }

        return adjacentSegmentList;
    }

    private OrderedObjectSet collectIntervals(OrthogonalBox box, ShapeSegment seg, Map nodeMap, boolean sense) {

        OrderedObjectSet lst = new OrderedObjectSet();

        Endpoint lowerEndpoint;
        Endpoint upperEndpoint;

        List blockers = new ArrayList();

        ObstacleGraphNode headNode = (ObstacleGraphNode) nodeMap.get(seg);

        TSNode nd = headNode;

        Iterator ii;

        if (sense) {
            ii = nd.outEdges().iterator();
        }
        else {
            ii = nd.inEdges().iterator();
        }

        while (ii.hasNext()) {

            TSEdge edge = (TSEdge) ii.next();

            // Only blocking edges contribute; a non-blocking neighbour leaves its stretch without
            // a flag.
            if (!isBlocking(edge)) {
                continue;
            }

            ShapeSegment node;
            if (sense) {
                node = (ShapeSegment) ((ObstacleGraphNode) edge.getTargetNode()).getObject();
            }
            else {
                node = (ShapeSegment) ((ObstacleGraphNode) edge.getSourceNode()).getObject();
            }

            blockers.add(node);
        }

        // Blockers are sorted by low end only; equal lows compare as 0 and keep their order, since
        // Collections.sort is stable.
        Collections.sort(blockers, new Comparator() {
            public int compare(Object o1, Object o2) {

                OrientedSegment seg1 = (ShapeSegment) o1;
                OrientedSegment seg2 = (ShapeSegment) o2;

                int res = 0;

                if (seg1.getLow() != seg2.getLow()) {
                    if (seg1.getLow() < seg2.getLow()) {
                        res = -1;
                    }
                    else {
                        res = 1;
                    }
                }

                return res;

            }
        });

        Iterator i = blockers.iterator();

        // blockers must not be empty. next() on an empty list throws, which callers avoid through
        // hasBlockingEdge.
        OrientedSegment blocker2 = (ShapeSegment) i.next();
        OrientedSegment blocker1;

        // The lower bound is the greater of seg's low end and the first blocker's low end.
        if (blocker2.getLow() <= seg.getLow()) {
            lowerEndpoint = new Endpoint(seg.getLow(), true, true);
        }
        else {
            lowerEndpoint = new Endpoint(blocker2.getLow(), true, true);
        }
        lst.add(lowerEndpoint);

        if (i.hasNext()) {

            blocker1 = blocker2;

            while (i.hasNext()) {

                ShapeSegment current = (ShapeSegment) blocker1;
                OrientedSegment next = (ShapeSegment) i.next();

                // Example: seg spans 0..100 and blockers span 10..30 and 50..70; the flags become
                // a start at 10, an end at 30, a start at 50 and an end at 70.
                if (blocker1.getHigh() < next.getLow()) {

                    // add hole
                    upperEndpoint = new Endpoint(blocker1.getHigh(), false, true);
                    lst.add(upperEndpoint);
                    lowerEndpoint = new Endpoint(next.getLow(), true, true);
                    lst.add(lowerEndpoint);

                }

                // blocker1 keeps the blocker reaching highest so far, so a short blocker nested
                // inside a longer one does not open a false hole.
                if (next.getHigh() > blocker1.getHigh()) {
                    blocker1 = next;
                }

            }

            blocker2 = blocker1;

        }

        // The upper bound is the smaller of the furthest blocker end and seg's high end, mirroring
        // the lower bound.
        if (blocker2.getHigh() < seg.getHigh()) {
            upperEndpoint = new Endpoint(blocker2.getHigh(), false, true);
        }
        else {
            upperEndpoint = new Endpoint(seg.getHigh(), false, true);
        }

        lst.add(upperEndpoint);

        return lst;
    }

    private void logIntervals(OrderedObjectSet flags) {

        if (flags.size() <= 0 || !debug) {
            return;
        }

        // tailSet from the first element is the whole set, copied into a list for logFlags.
        logFlags(new ArrayList(flags.tailSet(flags.first())));

    }

    private boolean isAlternating(OrderedObjectSet flags) {

        boolean res = true;
        boolean start = true;

        Iterator ii = flags.tailSet(flags.first()).iterator();

        while (res == true && ii.hasNext()) {

            // Example: start, end, start, end passes; start, start fails at the second flag and
            // the loop stops.
            res = start == ((Endpoint) ii.next()).isStart();

            start = !start;

        }
        return res;
    }

    private void logFlags(List flags) {

        if (!debug) {
            return;
        }

        log("\n::");

        Iterator i = flags.iterator();

        while (i.hasNext()) {

            Endpoint flg = (Endpoint) i.next();

            flg.print(false);

        }

        log("::\n");

    }

    private void logIntervalSegments(OrderedObjectSet flags) {

        if (!debug) {
            return;
        }


        OrderedObjectSet tailSet = flags.tailSet(flags.first());
        Iterator i = tailSet.iterator();

        OrientedSegment mSegment;

        log("##");

        while (i.hasNext()) {

            mSegment = (ShapeSegment) i.next();

            log(" segm:" + mSegment.getId() + "\n");

        }

        log("##\n");

    }

    private final boolean isInactive(OrthogonalBox shape, TSEdge edge) {

        ObstacleGraphNode n0 = (ObstacleGraphNode) edge.getSourceNode();
        ObstacleGraphNode n1 = (ObstacleGraphNode) edge.getTargetNode();

        ShapeSegment seg0 = (ShapeSegment) n0.getObject();
        ShapeSegment seg1 = (ShapeSegment) n1.getObject();

        // An edge is inactive when the diagram does not constrain its two segments against each
        // other; the shape argument is not consulted.
        return !areAdjacent(seg0, seg1);
    }

    private final boolean isBlocking(TSEdge edge) {

        ObstacleGraphNode n0 = (ObstacleGraphNode) edge.getSourceNode();
        ObstacleGraphNode n1 = (ObstacleGraphNode) edge.getTargetNode();

        ShapeSegment seg0 = (ShapeSegment) n0.getObject();
        ShapeSegment seg1 = (ShapeSegment) n1.getObject();

        // This is the wider test: besides unconstrained pairs, it also counts edges touching a
        // segment the rule does not report relevant.
        return !isFixed(seg0) || !isFixed(seg1) || !areAdjacent(seg0, seg1);
    }

    /**
     * Adds equalities for locked segments and for segments bound to
     * their group leaders.
     *
     * @param bfs current solver instance.
     */

    private final void addEqualities(BoundedFunctionSystem bfs) {

        boolean vertical = mode.isVertical();

        // All current segments are processed, then the dummies of the current orientation, the
        // same variables that received start values.
        Iterator ii = segments.iterator();

        while (ii.hasNext()) {
            ShapeSegment seg = (ShapeSegment) ii.next();
            addEqualityFor(bfs, seg);
        }

        Iterator j = diagram.getDummySegments().iterator();

        while (j.hasNext()) {

            ShapeSegment dummy = (ShapeSegment) j.next();

            if (dummy.isVertical() == vertical) {
                addEqualityFor(bfs, dummy);
            }

        }

    }

    private final void addEqualityFor(BoundedFunctionSystem bfs, ShapeSegment seg) {

        if (isLocked(seg)) {

            // A locked segment is pinned at its present coordinate; locking is checked first, so a
            // locked group member is never tied to its leader.
            addFixedEquality(bfs, seg, seg.getFixed(), "Locked");

        }
        else if (isGrouped(seg)) {

            ShapeSegment leader = getGroupLeader(seg);

            if (debug && leader == null) {
                log("segment locked:: " + isLocked(seg) + "\n");
                seg.dump(true, 3);
            }

            TSSystem.tsAssert(leader != null, "wrong group.");

            // The leader itself gets no equality. Every other member is tied to it at its current
            // offset.
            if (leader == null || seg == leader) {
                return;
            }

            // For example, a segment at 15 with its leader at 10 is held at leader + 5.
            double distance = seg.getFixed() - leader.getFixed();
            addEquality(bfs, leader, seg, distance, "group");

        }

    }

    /**
     * Adds the active constraints of the diagram to the solver.
     *
     * @param bfs current solver instance.
     */

    private final void applyConstraints(BoundedFunctionSystem bfs) {

        boolean vertical = mode.isVertical();

        List givenConstraints = diagram.getConstraints();

        // Sorts the constraints in place in the diagram's own list, putting shape constraints
        // before ordering constraints. Equal ids are treated as ties.
        Collections.sort(givenConstraints, new Comparator() {
            public int compare(Object o1, Object o2) {

                int res = 0;

                if (o1 instanceof OrderingConstraint) {
                    OrderingConstraint const1 = (OrderingConstraint) o1;
                    if (o2 instanceof OrderingConstraint) {
                        OrderingConstraint const2 = (OrderingConstraint) o2;
                        if (const1.getFirst().getId() < const2.getFirst().getId()) {
                            res = -1;
                        }
                        else if (const1.getFirst().getId() > const2.getFirst().getId()) {
                            res = 1;
                        }
                    }
                    else {
                        res = 1;
                    }
                }

                // The blocks do not return early: for a ShapeConstraint the second block overrides
                // the first, and the third applies only to other kinds. The result is shape
                // constraints first, then other kinds, then ordering constraints, each group
                // sorted by segment id.
                if (o1 instanceof ShapeConstraint) {
                    ShapeConstraint const1 = (ShapeConstraint) o1;
                    if (o2 instanceof ShapeConstraint) {
                        ShapeConstraint const2 = (ShapeConstraint) o2;
                        if (const1.getSegment().getId() < const2.getSegment().getId()) {
                            res = -1;
                        }
                        else if (const1.getSegment().getId() > const2.getSegment().getId()) {
                            res = 1;
                        }
                    }
                    else {
                        res = -1;
                    }
                }

                if (!(o1 instanceof OrderingConstraint) && !(o1 instanceof ShapeConstraint)) {
                    if (o2 instanceof OrderingConstraint) {
                        res = -1;
                    }
                    else if (o2 instanceof ShapeConstraint) {
                        res = 1;
                    }
                }

                return res;

            }
        });

        Iterator ii = givenConstraints.iterator();

        while (ii.hasNext()) {

            Object cc = ii.next();

            // Inactive constraints are skipped; isActive applies the orientation and same-group
            // rules.
            if (!isActive(cc)) {
                continue;
            }

            if (cc instanceof PositionConstraint) {

                PositionConstraint regcon = (PositionConstraint) cc;

                // Position constraints go through addInequality and reach the solver only in
                // finalizeConstraints, after leader redirection.
                addInequality(regcon, "specA ", PALETTE[GREEN_INDEX]);

            }
            else {

                // Other constraints apply themselves to the solver; the result of apply only
                // decides whether they are drawn.
                if (((SolverConstraint) cc).apply(bfs, vertical) && drawConstraints) {
                    drawConstraint(cc, "specB", colorForConstraint(cc));
                }

            }

        }

        // Extra constraints are not sorted and all go through SolverConstraint.apply, bypassing
        // the registry.
        Iterator i = diagram.getExtraConstraints().iterator();

        while (i.hasNext()) {

            Object cc = i.next();

            if (!isActive(cc)) {
                continue;
            }

            if (((SolverConstraint) cc).apply(bfs, vertical) && drawConstraints) {
                drawConstraint(cc, "specC", colorForConstraint(cc));
            }

        }

    }

    private final boolean isActive(Object cc) {

        int index = 0;

        boolean active;

        if (cc instanceof OrderingConstraint) {
            OrientedSegment seg0 = ((OrderingConstraint) cc).getFirst();
            OrientedSegment seg1 = ((OrderingConstraint) cc).getSecond();
            // Example: two vertical segments in different groups are active in a vertical pass and
            // skipped in a horizontal one; in the same group they are skipped in both.
            active = mode.isVertical() == seg0.isVertical()
                           && mode.isVertical() == seg1.isVertical()
                           && !isSameGroup(seg0, seg1);
        }
        else if (cc instanceof ShapeConstraint) {
            OrientedSegment segment = ((ShapeConstraint) cc).getSegment();
            // Shape constraints are skipped for locked segments, which already have a fixed
            // equality.
            active = (mode.isVertical() == segment.isVertical() && !isLocked(segment));
        }
        else if (cc instanceof FixedConstraint) {
            // Fixed constraints apply in every pass regardless of orientation, and any other
            // unknown kind never applies.
            active = true;
        }
        else {
            active = false;
        }
        return active;
    }

    private final void finalizeConstraints(BoundedFunctionSystem bfs) {

        boolean vertical = mode.isVertical();

        Iterator i = constraints.iterator();

        while (i.hasNext()) {

            Object cc = i.next();

            // The registry was cleared when the pass started, so only this pass's entries reach
            // the solver, each applied with the current orientation flag.
            if (((SolverConstraint) cc).apply(bfs, vertical)) {

                if (drawConstraints && cc instanceof PositionConstraint) {
                    PositionConstraint positionConstraint = (PositionConstraint) cc;
                    drawConstraint(cc, "final", colorForConstraint(cc));
                }

            }

        }
    }

    /**
     * Adds the active separation constraints built for the connectors.
     */

    private final void addConnectorConstraints() {

        Iterator i = separationConstraints.iterator();

        while (i.hasNext()) {

            Object pcon = i.next();

            // The chains from buildConstraints hold both orientations, so isActive keeps only the
            // current one and drops same-group pairs.
            if (!isActive(pcon)) {
                continue;
            }

            addInequality((PositionConstraint) pcon, "conn ", Color.green);

        }

    }


    /**
     * Constructs segment isomorphism between segments.
     *
     * @param bfs         solver instance.
     * @param seg0        first segment.
     * @param seg1        second segment.
     * @param distance    fixed position of the first segment relative
     *                    to the second.
     * @param description additional string.
     */

    private void addEquality(BoundedFunctionSystem bfs, ShapeSegment seg0, ShapeSegment seg1, double distance, String description) {

        // distance is seg1's coordinate minus seg0's at the time of the call, as addEqualityFor
        // computes it.
        bfs.addOffsetEquality(seg0, seg1, distance);

        if (debug) {

            if (description == null) {
                description = "";
            }

            logIfTraced(description + " Equality :: " + seg0.getId() + " .. " + seg1.getId() + "; distance " + distance);

        }

        markSegment(seg0);
        markSegment(seg1);

        drawConstraintLine(seg0, seg1, description + " eq(d:" + distance + ")", PALETTE[GRAY_INDEX]);

    }

    /**
     * Constructs equality of a segment to the fixed position.
     *
     * @param bfs         solver instance.
     * @param seg0        segment.
     * @param position    fixed position
     * @param description additional description text.
     */

    private void addFixedEquality(BoundedFunctionSystem bfs, ShapeSegment seg0, double position, String description) {

        // addEqualityFor passes the segment's present coordinate, so a locked segment keeps its
        // place through the solve.
        bfs.fixValue(seg0, position);

        if (debug && description == null) {
            description = "";
        }

        logIfTraced(description + " addEquality :: " + seg0.getId() + " .. " + "; position " + position);

        markSegment(seg0);

        drawConstraintLine(seg0, seg0, description + " eq(d:" + position + ")", PALETTE[GRAY_INDEX]);

    }

    /**
     * Adds unilateral constraint between segments.
     *
     * @param constraint position constraint in accordance to the
     *                   axis of processing.
     * @param prefix     additional index.
     * @param color      color of the drawn line between the segments.
     */

    private void addInequality(PositionConstraint constraint, String prefix, Color color) {

        // Constraints on the other axis are dropped silently.
        if (constraint.getFirst().isVertical() != mode.isVertical()) {
            return;
        }

        if (traceInequalities) {

            markSegment(constraint.getFirst());
            markSegment(constraint.getSecond());

            drawConstraintLine(constraint.getFirst(), constraint.getSecond(), prefix + " ineq(r:" + constraint.getMin() + ", d: " + constraint.getMax() + ")", PALETTE[GREEN_INDEX]);

        }

        // Redirection works as in collectConstraints, using the coordinates from before the solve;
        // representatives from cycle merges now count as groups too.
        if (isGrouped(constraint.getFirst()) || isGrouped(constraint.getSecond())) {

            OrientedSegment segm0 = constraint.getFirst();
            OrientedSegment segm1 = constraint.getSecond();

            double adjust = 0;

            if (isGrouped(segm0)) {
                segm0 = getGroupLeader(segm0);
                adjust = constraint.getFirst().getFixed() - segm0.getFixed();
            }

            if (isGrouped(segm1)) {
                segm1 = getGroupLeader(segm1);
                adjust -= constraint.getSecond().getFixed() - segm1.getFixed();
            }

            constraint = new PositionConstraint(segm0, segm1, constraint.getMin() + adjust, constraint.getMax() + adjust);

        }

        // Only the registry receives the constraint; finalizeConstraints hands it to the solver.
        constraints.addConstraint(constraint);

    }

    /**
     * @return number of dummy segments in the diagram.
     */

    private final int countDummies() {
        // The count includes dummies of both orientations.
        return diagram.getDummySegments().size();
    }

    /**
     * Collects the endpoint container segments of the connection
     * segments in the given list, each one once.
     *
     * @param segList list of segments.
     * @return list of the endpoint container segments.
     */


    private static java.util.List collectEndpoints(List segList) {

        // The Vector keeps the order of first appearance; the HashSet only guards against repeats.
        java.util.List lst = new java.util.Vector();
        java.util.Set set = new HashSet();

        Iterator ii = segList.iterator();

        while (ii.hasNext()) {

            OrientedSegment seg = (OrientedSegment) ii.next();

            // Only the end segments of connections contribute their start and end containers, each
            // container once, in order of first appearance.
            if (!seg.getOwner().isConnection()) {
                continue;
            }
            if (!seg.isEndSegment()) {
                continue;
            }

            OrientedSegment segm0 = seg.getStartContainer();
            OrientedSegment segm1 = seg.getEndContainer();

            if (segm0 != null && !set.contains(segm0)) {
                set.add(segm0);
                lst.add(segm0);
            }

            if (segm1 != null && !set.contains(segm1)) {
                set.add(segm1);
                lst.add(segm1);
            }

        }

        return lst;
    }

    /**
     * Get source segment of the edge along the obstacle graph it corresponds to.
     *
     * @param edge edge of the obstacle graph
     * @return segment of the source node, or null.
     */

    private final ShapeSegment getSourceSegment(TSEdge edge) {

        ShapeSegment seg = null;

        ObstacleGraphNode n = (ObstacleGraphNode) edge.getSourceNode();

        if (n != null) {
            seg = (ShapeSegment) n.getObject();
        }

        return seg;
    }

    /**
     * Get target segment of the edge along the obstacle graph it corresponds to.
     *
     * @param edge edge of the obstacle graph
     * @return segment of the target node, or null.
     */

    private final ShapeSegment getTargetSegment(TSEdge edge) {

        ShapeSegment seg = null;

        ObstacleGraphNode n = (ObstacleGraphNode) edge.getTargetNode();

        if (n != null) {
            seg = (ShapeSegment) n.getObject();
        }

        return seg;
    }

    /**
     * Returns shape list, taken from the diagram's paths on first use.
     */

    private final List getShapes() {

        // The paths are loaded once per run; execute clears the field so a later run reloads them.
        if (shapes == null) {
            shapes = diagram.getPaths();
        }

        return shapes;
    }

    /**
     * Returns the list of the segments of the current phase.
     */

    private final List<ShapeSegment> getSegments() {
        return segments;
    }

    // Endpoint flag class for determining compatible ranges between obstacles

    class Endpoint implements Comparable {

        /**
         * start and closing are independent flags: collectIntervals makes closing ones, while the
         * candidate bounds in findAdjacentSegments are non-closing.
         */
        private boolean start;

        private boolean closing;

        private double position;

        private boolean marked;

        public Endpoint(double position, boolean start, boolean closing) {

            super();

            // marked starts false and no method here sets it, so print writes nothing for these
            // flags.
            marked = false;

            this.start = start;

            this.closing = closing;

            this.position = position;

        }

        public boolean isStart() {
            return start;
        }

        public double getPosition() {
            return position;
        }

        public boolean isClosing() {
            return closing;
        }

        /**
         * Example at position 5: a closing start compares as -1 against a closing end, while a
         * non-closing start compares as 1 against a closing end; equivalent flags give 0.
         */
        public int compareTo(Object o) {

            int result = 0;

            Endpoint p = (Endpoint) o;

            // Positions tie only when the doubles are exactly equal.
            if (!hasSamePosition(p)) {
                if (this.getPosition() > p.getPosition()) {
                    result = 1;
                }
                else {
                    result = -1;
                }
            }
            else if (this.isEquivalent(p)) {
            }
            else if (this.isStart() == p.isStart()) {
                if (this.isStart() == this.isClosing()) {
                    result = -1;
                }
                else {
                    result = 1;
                }
            }
            else if (this.isClosing() == p.isClosing()) {
                if (this.isStart() == this.isClosing()) {
                    result = -1;
                }
                else {
                    result = 1;
                }
            }
            else if (this.isStart()) {
                result = 1;
            }
            else {
                result = -1;
            }

            return result;

        }

        public final boolean isEquivalent(Endpoint p) {
            return this.hasSamePosition(p)
                   && this.isStart() == p.isStart()
                   && this.isClosing() == p.isClosing();
        }

        public final boolean hasSamePosition(Endpoint p) {
            return this.position == p.position;
        }

        public final boolean isBefore(Endpoint p) {
            // isBefore and isAfter test for exactly -1 and 1, the only non-zero values compareTo
            // returns.
            return this.compareTo(p) == -1;
        }

        public final boolean isAfter(Endpoint p) {
            return this.compareTo(p) == 1;
        }

        /**
         * flip changes start, which compareTo reads, so flipping an endpoint already held in a
         * sorted set changes its ordering key in place.
         */
        public final Endpoint flip() {
            this.start = !start;
            return this;
        }

        public final void print(boolean flush) {

            // Square brackets mark closing flags and parentheses non-closing ones; the trailing
            // newline also requires marked.
            if (this.isStart()) {
                if (closing) {
                    if (marked) {
                        TSSystem.print(" [" + this.getPosition(), 3);
                    }
                }
                else {
                    if (marked) {
                        TSSystem.print(" (" + this.getPosition(), 3);
                    }
                }
            }
            else if (closing) {
                if (marked) {
                    TSSystem.print(" " + this.getPosition() + "] ", 3);
                }
            }
            else {
                if (marked) {
                    TSSystem.print("\n" + this.getPosition() + ") ", 3);
                }
            }

            if (flush && marked) {
                TSSystem.print("\n", 3);
            }

        }

    }

    /**
     * Checks whether the diagram constrains the two segments against
     * each other.
     *
     * @param seg0 first segment.
     * @param seg1 second segment.
     * @return true if the segments are constrained.
     */

    private final boolean areAdjacent(OrientedSegment seg0, OrientedSegment seg1) {

        diagram.isConstrained(seg0, seg1);

        if (!diagram.isConstrained(seg0, seg1)) {
            int i = 0;
        }

        // Adjacent here means the diagram reports a constraint between the two segments, not that
        // they touch.
        return diagram.isConstrained(seg0, seg1);
    }

    /**
     * Calculates natural spacing between two segments.
     *
     * @param box   box the segmetns belong to.
     * @param seg0 first segment.
     * @param seg1 second segment.
     * @return minimal spacing that separates the segments.
     */

    private final double getSpacing(OrthogonalBox box, OrientedSegment seg0, OrientedSegment seg1) {

        // Example: a measured gap of 0 with tolerance 0.01 gives 0.01, so spacing bounds and the
        // chain totals in buildConstraints stay positive.
        return Math.max(tolerance, spacer.measureGap(diagram, box, seg0, seg1));

    }

    /**
     * Resets the lower and upper spacing of all segments of the shapes.
     */

    private final void resetSegmentState() {

        Iterator i = getShapes().iterator();

        while (i.hasNext()) {

            OrthogonalPath shape = (OrthogonalPath) i.next();

            Iterator j = shape.getSegments().iterator();

            while (j.hasNext()) {

                OrientedSegment segm = (ShapeSegment) j.next();

                segm.resetLowerSpacing();
                segm.resetUpperSpacing();

            }
        }
    }

    /**
     * Collects the segments of the current orientation for the solver
     * phase, sorted by the segment order.
     *
     * @return a list of the collected segments.
     */

    private final List collectSegments() {

        List segList = new ArrayList();

        Iterator i = getShapes().iterator();

        boolean mode = this.mode.isVertical();

        while (i.hasNext()) {

            OrthogonalPath shape = (OrthogonalPath) i.next();

            Iterator j = shape.getSegments().iterator();

            while (j.hasNext()) {
                OrientedSegment segm = (ShapeSegment) j.next();
                // Only segments of the paths from getShapes are collected; dummy segments come
                // separately from the diagram's dummy list.
                if (segm.isVertical() == mode) {
                    segList.add(segm);
                }
            }

        }

        if (debug) {
        }

        // The order comparator gives each pass a consistent start order, which sortSegments
        // replaces by coordinate order at the end of the pass.
        Collections.sort(segList, OrientedSegment.orderComparator);

        return segList;
    }

    /**
     * Chooses the initial orientation from the start segments of the
     * connections.
     *
     * @return horizontal/vertical depending on the
     * data set mapping.
     */

    private Orientation chooseMode() {

        Orientation ret = Orientation.VERTICAL;

        int hCount = 0;
        int vCount = 0;

        Iterator i = getShapes().iterator();

        while (i.hasNext()) {

            OrthogonalShape shape = (OrthogonalShape) i.next();

            // Boxes are ignored; only connections vote.
            if (!shape.isConnection()) {
                continue;
            }

            // check input connector

            OrientedSegment source = ((RoutePath) shape).getStartPoint();

            // Connections whose start range is unlimited count toward horizontal; a strict
            // horizontal majority picks horizontal, and ties pick vertical.
            if (source.getRange().isUnlimited()) {
                hCount++;
            }
            else {
                vCount++;
            }

        }

        // Example: three unlimited and two limited start ranges give HORIZONTAL; two and two give
        // VERTICAL, and so does a diagram with no connections.
        if (vCount < hCount) {
            ret = Orientation.HORIZONTAL;
        }

        return ret;
    }

    /**
     * Adjusts the shapes after a change of the segment coordinates:
     * box bounds first, then the segments of the connections.
     *
     * @param shapes set of shapes.
     */

    private final void adjustShapePositions(List shapes) {

        Iterator i;

        i = shapes.iterator();

        while (i.hasNext()) {

            // Every element is cast to OrthogonalPath, so the list must hold only paths.
            OrthogonalShape shape = (OrthogonalPath) i.next();

            // Box bounds are synced in a loop over all shapes first, so that the connection
            // segments adjusted afterwards see the final box edges.
            if (!shape.isBox()) {
                continue;
            }

            OrthogonalBox box = (OrthogonalBox) shape;

            syncShapeBounds(box);

        }

        i = shapes.iterator();

        while (i.hasNext()) {

            OrthogonalShape shape = (OrthogonalPath) i.next();

            if (!shape.isConnection()) {
                continue;
            }

            adjustEdge((RoutePath) shape);

        }

    }

    /**
     * Adjust coordinates of the edge segments to transmit
     * coordinates from the source to the target segments.
     *
     * @param edge edge to adjust coordinates.
     */

    private final void adjustEdge(RoutePath edge) {

        Iterator j = edge.getSegments().iterator();

        OrientedSegment prevSegment = null;

        ShapeSegment nearLeft = (ShapeSegment) edge.getStartPoint();

        // The edge must have at least one segment. Each inner segment is stretched from its
        // predecessor's coordinate to its successor's, starting at the start point.
        ShapeSegment segm = (ShapeSegment) j.next();

        TSSystem.tsAssert(nearLeft != null, "egde has not source connected segment.");

        while (j.hasNext()) {

            prevSegment = nearLeft;

            nearLeft = segm;

            segm = (ShapeSegment) j.next();

            // update coordinates

            nearLeft.setStart(prevSegment.getFixed());
            nearLeft.setEnd(segm.getFixed());

        }

        OrientedSegment farRight = edge.getEndPoint();

        TSSystem.tsAssert(farRight != null, "egde has not target connected segment.");

        segm.setStart(nearLeft.getFixed());
        segm.setEnd(farRight.getFixed());

    }

    /**
     * Initializes shape bounds according to the set of
     * the current internal segments.
     *
     * @param shape shape to sync.
     */

    private final void syncShapeBounds(OrthogonalBox shape) {

        // Each side spans between the coordinates of the two perpendicular sides.
        shape.getLeftSegment().setLowCoord(shape.getBottomSegment().getFixed());
        // Example: left at 0, right at 50, bottom at 10 and top at 40 give vertical sides spanning
        // 10..40 and horizontal sides spanning 0..50.
        shape.getLeftSegment().setHighCoord(shape.getTopSegment().getFixed());

        shape.getRightSegment().setLowCoord(shape.getBottomSegment().getFixed());
        shape.getRightSegment().setHighCoord(shape.getTopSegment().getFixed());

        shape.getBottomSegment().setLowCoord(shape.getLeftSegment().getFixed());
        shape.getBottomSegment().setHighCoord(shape.getRightSegment().getFixed());

        shape.getTopSegment().setLowCoord(shape.getLeftSegment().getFixed());
        shape.getTopSegment().setHighCoord(shape.getRightSegment().getFixed());

    }


    /**
     * Resets the segment spacing and recalculates it along the edges
     * of the obstacle graphs.
     */

    private final void updateEdgeSegments() {

        Iterator aj;

        aj = segments.iterator();

        while (aj.hasNext()) {

            OrientedSegment segm = (ShapeSegment) aj.next();

            // Only the current segment list is cleared; segments of the other orientation keep the
            // spacing from their last pass.
            segm.resetLowerSpacing();
            segm.resetUpperSpacing();

        }

        boolean vertical = mode.isVertical();

        java.util.Iterator i = diagram.getBoxes().iterator();

        while (i.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) i.next();

            // Every box needs a graph from this pass, or the call on the null graph fails.
            java.util.Iterator j = ((TSGraph) getObstacleGraph(shape)).edges().iterator();

            while (j.hasNext()) {

                TSEdge edge = (TSEdge) j.next();

                ShapeSegment accSegm = getSourceSegment(edge);

                if (accSegm.isVertical() == vertical) {

                    enforceSpacing(getSourceSegment(edge),
                                   getTargetSegment(edge),
                                   shape);

                }

            }


        }

    }

    /**
     * Updates segments space settings.
     *
     * @param s0    source segment.
     * @param s1    target segment.
     * @param shape shape the segments are processed for.
     */

    private final void enforceSpacing(ShapeSegment s0, ShapeSegment s1, OrthogonalBox shape) {

        // s0 is swapped to be the lower segment, so its upper spacing faces s1's lower spacing.
        if (s0.getFixed() > s1.getFixed()) {
            OrientedSegment tmp = s0;
            s0 = s1;
            s1 = (ShapeSegment) tmp;
        }

        // The rule's raw gap is used here, not getSpacing, so it can be below tolerance.
        double gap = spacer.measureGap(diagram, shape, s0, s1);

        double bObs = s0.getUpperSpacing();

        double eObs = s1.getLowerSpacing();

        double diff = Math.abs(s0.getFixed() - s1.getFixed());

        // Spacing not yet set takes half of the natural gap on each side.
        if (s0.hasUpperSpacing()) {
            bObs = gap / 2.0;
            s0.setUpperSpacing(bObs);
        }

        if (s1.hasLowerSpacing()) {
            eObs = gap / 2.0;
            s1.setLowerSpacing(eObs);
        }

        // Only overlapping clearances are shrunk. Spacing already within diff minus tolerance
        // stays as it is.
        if (!(diff < bObs + eObs + tolerance)) {
            // no changes needed
            return;
        }

        TSSystem.tsAssert(s0.getFixed() <= s1.getFixed(), "wrong level of the segments.");

        if (debug) {
        }

        // Segments closer than tolerance, or a gap below it, get no clearance at all.
        if (diff < tolerance || gap < tolerance) {
            bObs = 0;
            eObs = 0;
        }
        else {

            if (bObs > 0 && eObs > 0) {
                // The free room, diff minus tolerance, is shared in proportion to the current
                // clearances. For example, diff 10, tolerance 0.01, with clearances 4 and 6, gives
                // 3.996 and 5.994.
                bObs = (diff - tolerance) * bObs / (eObs + bObs);
                eObs = diff - tolerance - bObs;
            }
            else if (bObs == 0) {
                // Example: diff 10, tolerance 0.01 and bObs 0 give eObs 9.99; in the last branch a
                // zero or negative eObs hands all the room to bObs the same way.
                eObs = diff - tolerance;
            }
            else {
                bObs = diff - tolerance;
            }

            // Values just below zero, within tolerance, are kept as they are; anything further
            // below is set to 0.
            if (bObs < -tolerance) {
                bObs = 0;
            }

            if (eObs < -tolerance) {
                eObs = 0;
            }

        }

        if (debug) {
        }

        s0.setUpperSpacing(bObs);

        if (debug) {
        }

        s1.setLowerSpacing(eObs);

        if (debug) {
        }

    }


    /**
     * Extends the segments of the current orientation by the spacing
     * of their end segments.
     */

    private final void adjustSegments() {

        java.util.Iterator j = getSegments().iterator();

        while (j.hasNext()) {

            ShapeSegment segm = (ShapeSegment) j.next();

            adjustSegment(segm);

        }

        TSSystem.tsAssert(checkShapes(), "incorrect output data.");

    }

    /**
     * Adjusts the extent of the given segment.
     *
     * @param segm segment to adjust.
     */

    private final void adjustSegment(ShapeSegment segm) {

        double space;

        // Segments of the other orientation are skipped even when they are in the list.
        if (segm.isVertical() != mode.isVertical()) {
            return;
        }

        OrientedSegment leftSeg = segm.getLowEndSegment();

        OrientedSegment rightSeg = segm.getHighEndSegment();

        // A segment is extended only by the spacing of an end segment of its own shape, and only
        // once that spacing has been set.
        if (segm.getOwner() == leftSeg.getOwner() && !leftSeg.hasLowerSpacing()) {
            // extend the segment by the spacing of the end segment

            space = leftSeg.getLowerSpacing();

            // Example: a low end at 100 with a lower spacing of 5 moves the segment's low end to
            // 95.
            segm.setLowCoord(segm.getLow() - space);

        }

        if (segm.getOwner() == rightSeg.getOwner() && !rightSeg.hasUpperSpacing()) {
            // extend the segment by the spacing of the end segment

            space = rightSeg.getUpperSpacing();

            segm.setHighCoord(segm.getHigh() + space);

        }

    }


    public void logState(boolean nl) {

        if (!debug) {
            return;
        }

        log("Output segment separation::");

        Iterator i = getShapes().iterator();

        if (i.hasNext()) {

            log("\n shape list::\n");

            while (i.hasNext()) {
                OrthogonalPath shape = (OrthogonalPath) i.next();
                shape.dump(true, 3);
            }

        }

        i = diagram.getBoxes().iterator();

        if (i.hasNext()) {

            log("\n boud shapes:: ");

            while (i.hasNext()) {
                OrthogonalBox shape = (OrthogonalBox) i.next();
                log(shape.getId() + " ");
            }

            log(".\n");

        }

        if (nl) {
            log("\n");
        }

    }

    public void logOutput(boolean nl) {

        if (!debug) {
            return;
        }

        log("\nThis output is for checking::\n");

        Iterator i = getShapes().iterator();

        int segmId = 0;

        if (i.hasNext()) {

            while (i.hasNext()) {

                Iterator j = ((OrthogonalPath) i.next()).getSegments().iterator();

                while (j.hasNext()) {
                    OrientedSegment segm = (ShapeSegment) j.next();
                    log(segmId + " :: " + segm.getStartValue() + ", " + segm.getEndValue() + ", " + segm.getFixed() + ", " + segm.getSpan().getValue() + "\n");
                    segmId++;
                }

                log("\n");

            }

        }

        if (nl) {
            log("\n");
        }

    }

    /**
     * All logging goes through TSSystem.print at level 3 and only when debug is true.
     */
    public void log(String str) {
        if (debug) {
            TSSystem.print(str, 3);
        }
    }

    public void logIfTraced(String str) {
        // Tracing needs both debug and traceSegments.
        if (debug && traceSegments) {
            log(str);
        }
    }

    public void logGroups(boolean nl) {

        if (!debug) {
            return;
        }

        Iterator i;

        i = getShapes().iterator();

        log("\noutput groups::\n");

        while (i.hasNext()) {

            OrthogonalShape shape = (OrthogonalShape) i.next();

            Iterator j = shape.getSegments().iterator();

            while (j.hasNext()) {
                OrientedSegment segment = (ShapeSegment) j.next();
                SegmentGroup group = segment.getGroup();
                // Each group is printed once, from its leader.
                if (group != null && segment == group.getLeader()) {
                    log("new group::\n");
                    logSegmentList(group.getSegments(), true);
                    group.dump(segment.isVertical(), true, 3);
                }
            }

        }

        if (nl) {
            log("\n");
        }

    }

    public void logLockedSegments(boolean nl) {

        if (!debug) {
            return;
        }

        Iterator i;

        i = getShapes().iterator();

        log("\nlocked segments::");

        while (i.hasNext()) {

            OrthogonalShape shape = (OrthogonalShape) i.next();

            Iterator j = shape.getSegments().iterator();

            while (j.hasNext()) {
                OrientedSegment segment = (ShapeSegment) j.next();
                if (isLocked(segment)) segment.dump(true, 3);
            }

        }

        if (nl) {
            log("\n");
        }

    }

    public void logOutputGroups(boolean nl) {

        if (!debug) {
            return;
        }

        java.util.Iterator i = diagram.getSegmentGroups().iterator();

        log("\noutput group list::\n");

        while (i.hasNext()) {

            java.util.List segments = (java.util.List) i.next();

            logSegmentList(segments, nl);

        }

        log("\n\n");

        if (nl) {
            log("\n");
        }

    }


    public void logOwnSegments(boolean nl) {
        logSegmentList(segments, nl);
    }

    public void logSegmentList(List segments, boolean nl) {

        if (!debug) {
            return;
        }

        java.util.Iterator i;

        if (segments != null) {

            log("Output segment list::\n");

            i = segments.iterator();

            while (i.hasNext()) {
                ((OrientedSegment) i.next()).dump(true, 3);
            }

        }

        log("\n Output segment list end.");

        if (nl) {
            log("\n");
        }

    }

    private void logObstacleGraph(ObstacleGraph oGraph, boolean nl) {

        if (!debug || oGraph == null) {
            return;
        }

        Iterator i;

        TSSystem.print("obstacle graph::", 3);

        List nodeBindings = new java.util.Vector(((TSGraph) oGraph).numberOfNodes());

        i = ((TSGraph) oGraph).nodes().iterator();

        while (i.hasNext()) {

            nodeBindings.add(i.next());

        }

        // Nodes are sorted by segment id so the dump has the same order every time.
        Collections.sort(nodeBindings, new Comparator() {
            public int compare(Object o1, Object o2) {

                int res = 0;

                int id1, id2;
                ShapeSegment s1, s2;

                s1 = (ShapeSegment) ((ObstacleGraphNode) o1).getObject();
                s2 = (ShapeSegment) ((ObstacleGraphNode) o2).getObject();

                id1 = s1.getId();
                id2 = s2.getId();

                if (id1 == id2) {
                    res = 0;
                }
                else if (id1 < id2) {
                    res = -1;
                }
                else {
                    res = 1;
                }

                return res;

            }

        });

        i = nodeBindings.iterator();

        while (i.hasNext()) {

            ObstacleGraphNode n = (ObstacleGraphNode) i.next();
            OrientedSegment seg = (ShapeSegment) n.getObject();

            log("\n\t");

            log(seg.getId() + ":" + isFixed(seg) + ": ");

            Iterator j = ((TSGraph) oGraph).edges().iterator();

            while (j.hasNext()) {

                TSEdge edge = (TSEdge) j.next();
                ObstacleGraphNode n1 = (ObstacleGraphNode) edge.getSourceNode();
                ObstacleGraphNode n2 = (ObstacleGraphNode) edge.getTargetNode();

                // Each node's out-edges are found by scanning all edges, quadratic in graph size,
                // which only matters under debug.
                if (n1 != n) {
                    continue;
                }

                OrientedSegment seg2 = (ShapeSegment) n2.getObject();

                log(seg2.getId() + "" + areAdjacent(seg, seg2) + " ");

            }

            log(".");

        }

        log("\nedge list:: ");

        i = ((TSGraph) oGraph).edges().iterator();

        while (i.hasNext()) {

            TSEdge edge = (TSEdge) i.next();
            ObstacleGraphNode n1 = (ObstacleGraphNode) edge.getSourceNode();
            ObstacleGraphNode n2 = (ObstacleGraphNode) edge.getTargetNode();

            log("   " + ((ShapeSegment) n1.getObject()).getId() + ".." + ((ShapeSegment) n2.getObject()).getId());
        }

        log("\n obstacle graph end.");

        if (nl) {
            log("\n");
        }

    }


    private void logOwnedSegmentMap(boolean nl) {

        if (!debug) {
            return;
        }

        java.util.Iterator i;

        log("Owned segment map::\n");

        i = diagram.getBoxes().iterator();

        while (i.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) i.next();

            java.util.Iterator j = getOwnedSegments(shape).iterator();

            while (j.hasNext()) {

                OrientedSegment seg = (OrientedSegment) j.next();
                log(" segm" + seg.getId());

            }

            log("\n");

        }

        if (nl) {
            log("\n");
        }

    }


    /**
     * Keeps targetPosition of endpoint on the container.
     *
     * @param edge edge to process.
     */

    private void clampEndpoints(RoutePath edge) {

        ShapeSegment headSeg = edge.getFirstSegment();
        OrientedSegment container = headSeg.getStartContainer();
        // Example: container 0..50, tolerance 0.01: an endpoint at 50.015 snaps to 50; one at
        // 50.03 is left alone.
        double toleranceL = 2 * tolerance;

        if (headSeg != null && container != null) {
            double pos = headSeg.getFixed();
            if (pos < container.getLow() || container.getHigh() < pos) {
                // An endpoint lying just outside its container, within twice the tolerance, is
                // snapped to the nearer container end, and the following segment is moved with it.
                if (container.getLow() <= pos + toleranceL && pos - toleranceL <= container.getHigh()) {
                    ShapeSegment nearSeg = (ShapeSegment) headSeg.getNextSegment();
                    double newPos = container.getLow();
                    // Only positions outside the container get here, so a position above the low
                    // end lies beyond the high end and snaps there.
                    if (pos > newPos) {
                        newPos = container.getHigh();
                    }
                    TSSystem.tsAssert(isLocked(headSeg) == false || headSeg.getFixed() == newPos);
                    headSeg.setFixed(newPos);
                    if (nearSeg != null) {
                        // The following segment's start moves with it, keeping the path joined.
                        nearSeg.setStart(newPos);
                    }
                }
            }
        }

        ShapeSegment tailSeg = edge.getLastSegment();
        container = tailSeg.getEndContainer();
        if (tailSeg != null && container != null) {
            double pos = tailSeg.getFixed();
            if (pos < container.getLow() || container.getHigh() < pos) {
                if (container.getLow() <= pos + toleranceL && pos - toleranceL <= container.getHigh()) {
                    ShapeSegment nearSeg = (ShapeSegment) tailSeg.getPreviousSegment();
                    double newPos = container.getLow();
                    if (pos > newPos) {
                        newPos = container.getHigh();
                    }
                    TSSystem.tsAssert(isLocked(tailSeg) == false || tailSeg.getFixed() == newPos);
                    tailSeg.setFixed(newPos);
                    if (nearSeg != null) {
                        nearSeg.setEnd(newPos);
                    }
                }
            }
        }
    }

    /**
     * Checks if object state is valid.
     */

    public boolean isValid() {

        // Three checks run in order and stop at the first failure; the current segment list may
        // still be null before the first pass, and is then skipped.
        boolean b = checkAllShapes();

        // check the segments of the shapes

        Iterator i = getShapes().iterator();

        while (b && i.hasNext()) {
            b = ((OrthogonalShape) i.next()).hasValidSegments();
        }

        if (b && getSegments() != null) {
            Iterator ii = getSegments().iterator();
            while (b && ii.hasNext()) {
                b = ((OrientedSegment) ii.next()).isValid();
            }
        }

        return b;
    }

    public boolean checkShapes() {

        boolean groupsOK = true;

        java.util.Iterator k = getShapes().iterator();

        if (k.hasNext()) {

            while (groupsOK && k.hasNext()) {

                OrthogonalShape shape = (OrthogonalShape) k.next();

                shape.hasValidSegments();

            }

        }

        return groupsOK;

    }

    public boolean checkAllShapes() {

        boolean ok = true;

        java.util.Iterator i = getShapes().iterator();

        while (ok && i.hasNext()) {

            OrthogonalPath shape = (OrthogonalPath) i.next();

            ok = isShapeValid(shape);

        }

        return ok;
    }

    public boolean isShapeValid(OrthogonalPath shape) {

        boolean ok = true;

        OrthogonalBox boundingShape = getBoundingShape(shape);

        Iterator i = shape.getSegments().iterator();

        // A shape without a valid host box passes with no checks.
        while (boundingShape != null && ok && i.hasNext()) {

            OrientedSegment segment = (OrientedSegment) i.next();

            if (segment.isVertical()) {
                // Vertical segments are checked against the left and right sides, horizontal ones
                // against bottom and top; values on a side count as inside. Example: a vertical
                // segment at 60 in a box from 0 to 50 fails.
                ok = boundingShape.getLeftSegment().getFixed() <= segment.getFixed() && segment.getFixed() <= boundingShape.getRightSegment().getFixed();
            }
            else {
                ok = boundingShape.getBottomSegment().getFixed() <= segment.getFixed() && segment.getFixed() <= boundingShape.getTopSegment().getFixed();
            }

            if (validateInput && !ok) {

                log("segment is outside of the bounds:: \n");

                segment.dump(true, 3);

                segment.getOwner().dump(true, 3);

                boundingShape.dump(true, 3);

            }

        }

        return ok;
    }

    private OrthogonalBox getBoundingShape(Object obj) {

        OrthogonalBox ret = null;
        OrthogonalBox shape;

        if (obj instanceof ShapeSegment) {

            // A segment starts from its owner box, a path from its host.
            shape = (OrthogonalBox) ((ShapeSegment) obj).getOwner();

        }
        else {
            shape = ((OrthogonalPath) obj).getHost();
        }


        // The walk goes up the host chain to the first shape the diagram treats as valid; with no
        // such shape the segments pass unchecked.
        while (shape != null && !diagram.isValidShape((OrthogonalPath) shape)) {
            shape = shape.getHost();
        }

        if (shape != null) {
            ret = shape;
        }

        return ret;
    }


    /**
     * Indicates if the operation can run.
     */

    public boolean canRun() {
        return true;
    }

    public boolean checkGroups() {

        boolean groupsOK = true;

        // The path set gives a hash lookup for the owner of every grouped segment.
        HashSet ss = new HashSet(diagram.getPaths());

        Iterator i = diagram.getSegmentGroups().iterator();

        while (groupsOK && i.hasNext()) {

            SegmentGroup group = (SegmentGroup) i.next();

            Iterator ii = group.getSegments().iterator();

            while (groupsOK && ii.hasNext()) {

                OrientedSegment segm = (OrientedSegment) ii.next();

                // A grouped segment must be groupable or be owned by one of the input paths.
                groupsOK = diagram.isGroupable(segm) || ss.contains(segm.getOwner());

                if (validateInput && !groupsOK) {
                    segm.dump(true, 3);
                    log("segment grouped:: " + isLocked(segm) + "\n");
                    segm.getOwner().dump(true, 3);
                }

            }

            // The assertion fires on the first bad group, after its offending member is dumped
            // when validateInput is set.
            TSSystem.tsAssert(groupsOK, "wrong group setting:: input shape list did not contain segment owner shape.");

        }

        return groupsOK;
    }

    // color methods

    private void initColors() {
        if (!drawSegments) {
            return;
        }

        colorMap = new HashMap();
        colorList = new LinkedList();

        int index = 0;
        int num = PALETTE.length;

        for (OrthogonalBox shape : (java.util.List<OrthogonalBox>) diagram.getBoxes()) {

            // Boxes get palette colors in diagram order, wrapping after nine, so the tenth box
            // gets the first color again.
            colorMap.put(shape, PALETTE[index % num]);

            ++index;

        }

    }

    private Color colorOf(Object obj) {

        // Cyan is the fallback when drawing is off or the shape has no mapped color.
        Color res = Color.cyan;

        if (!drawSegments) {
            return res;
        }

        OrthogonalPath shape = null;

        if (obj instanceof ShapeSegment) {
            ShapeSegment segment = (ShapeSegment) obj;
            shape = segment.getOwner();
        }
        else {
            shape = (OrthogonalPath) obj;
        }

        // Unlike getBoundingShape, this loop does not stop at null. A chain with no valid shape
        // ends with a null host.
        while (!diagram.isValidShape(shape)) {
            shape = shape.getHost();
        }

        if (shape != null) {
            Color c = (Color) colorMap.get(shape);
            if (c != null) {
                res = c;
            }
        }

        return res;
    }

    private void drawDebugOutput(String fileName) {

        if (!drawSegments) {
            return;
        }

        beginDrawing();

        Iterator i = getShapes().iterator();

        while (i.hasNext()) {

            OrthogonalPath shape = (OrthogonalPath) i.next();

            drawShape(shape, colorOf(shape));

        }

        saveDebugOutput(fileName);

    }

    private void drawObstacles() {

        if (!drawSegments) {
            return;
        }

        Iterator ii = diagram.getBoxes().iterator();

        while (ii.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) ii.next();

            Color c = colorOf(shape);

            Iterator i = getOwnedSegments(shape).iterator();
            while (i.hasNext()) {
                OrientedSegment segm = (OrientedSegment) i.next();
                drawSegment(segm, c);
            }

        }

        // All connectors share one fixed color, while boxes use colorOf.
        Color c = new Color(0, 128, 255);

        Iterator i = diagram.getConnectors().iterator();
        while (i.hasNext()) {
            OrthogonalPath shape = (OrthogonalPath) i.next();
            drawShape(shape, c);
        }

    }

    private void drawSegment(OrientedSegment segm, Color color) {
        drawLine(segm.getFirstPoint(), segm.getLastPoint(), color);
    }

    private void drawLine(TSConstPoint p1, TSConstPoint p2, Color color) {
        drawLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), color);
    }

    private void drawShapeOutlines() {

        if (!drawSegments) {
            return;
        }

        java.util.Iterator i;

        i = getShapes().iterator();

        while (i.hasNext()) {

            OrthogonalShape shape = (OrthogonalPath) i.next();

            if (!shape.isBox()) {
                continue;
            }

            OrthogonalBox box = (OrthogonalBox) shape;

            OrientedSegment s0, s1, s2, s3;

            s0 = box.getLeftSegment();
            s1 = box.getRightSegment();
            s2 = box.getBottomSegment();
            s3 = box.getTopSegment();

            TSPoint p0, p1, p2, p3;

            // Each corner is pushed outward by the sides' spacing, so the outline shows the box
            // plus its clearance.
            p0 = new TSPoint(s0.getFixed() - s0.getLowerSpacing(), s2.getFixed() - s2.getLowerSpacing());

            p1 = new TSPoint(s0.getFixed() - s0.getLowerSpacing(), s3.getFixed() + s3.getUpperSpacing());

            p2 = new TSPoint(s1.getFixed() + s1.getUpperSpacing(), s2.getFixed() - s2.getLowerSpacing());

            p3 = new TSPoint(s1.getFixed() + s1.getUpperSpacing(), s3.getFixed() + s3.getUpperSpacing());

            Color c = colorOf(shape).darker();

            drawLine(p0, p1, c);

            drawLine(p1, p3, c);
            drawLine(p3, p2, c);
            drawLine(p2, p0, c);

            drawLine(p3, p2, c);

        }

    }

    private void drawShape(OrthogonalPath shape, Color color) {

        if (!drawSegments) {
            return;
        }

        java.util.Iterator i;

        i = shape.getSegments().iterator();

        while (i.hasNext()) {

            ShapeSegment segm = (ShapeSegment) i.next();

            drawSegment(segm, color);

        }

    }


    private void drawLine(double x1, double y1, double x2, double y2, Color color) {

    }

    private void beginDrawing() {

    }

    private void saveDebugOutput(String fileName) {

    }


    private void initUsedColors() {
        if (!drawConstraints) {
            return;
        }

        usedColors = new HashSet(PALETTE.length);

        // Green is added to the set up front because addInequality and applyConstraints draw with
        // it.
        usedColors.add(PALETTE[GREEN_INDEX]);
    }

    private Color colorForConstraint(Object cc) {

        Color res = Color.black;

        if (!drawConstraints) {
            return res;
        }

        // Position and spacing constraints draw orange, penalty and weighted ones gray, and
        // anything else black.
        if (cc instanceof PositionConstraint) {
            res = PALETTE[ORANGE_INDEX];
        }
        else if (cc instanceof PenaltyConstraint) {
            res = PALETTE[GRAY_INDEX];
        }
        else if (cc instanceof SpacingConstraint) {
            res = PALETTE[ORANGE_INDEX];
        }
        else if (cc instanceof WeightedConstraint) {
            res = PALETTE[GRAY_INDEX];
        }

        return res;
    }

    private void drawConstraint(Object cc, String description) {
        drawConstraint(cc, description, colorForConstraint(cc));
    }

    private void drawConstraint(Object cc, String description, Color color) {


        if (!drawConstraints || color == null) {
            return;
        }

        if (cc instanceof PositionConstraint) {

            PositionConstraint regcon = (PositionConstraint) cc;

            markSegment(regcon.getFirst());
            markSegment(regcon.getSecond());

            drawConstraintLine(regcon.getFirst(), regcon.getSecond(), description + " ineq(r: " + Double.toString(regcon.getMin()) + ", d:" + Double.toString(regcon.getMax()) + ")", color);

        }
        else if (cc instanceof PenaltyConstraint) {

            PenaltyConstraint qdcon = (PenaltyConstraint) cc;

            markSegment(qdcon.getFirst());
            markSegment(qdcon.getSecond());

            drawConstraintLine(qdcon.getFirst(), qdcon.getSecond(), description + " qdiff(w: " + Double.toString(qdcon.getWeight()) + ")", color);

        }
        else if (cc instanceof SpacingConstraint) {

            SpacingConstraint epcon = (SpacingConstraint) cc;

            markSegment(epcon.getSegment());

            drawConstraintLine(epcon.getSegment(), epcon.getSegment(), description + " ineq(d: " + Double.toString(epcon.getDistance()) + ", p:" + Double.toString(epcon.getPosition()) + ")", color);

        }
        else if (cc instanceof WeightedConstraint) {

            WeightedConstraint ewcon = (WeightedConstraint) cc;

            markSegment(ewcon.getSegment());

            drawConstraintLine(ewcon.getSegment(), ewcon.getSegment(), description + " qdiff(w: " + Double.toString(ewcon.getWeight()) + ", p:" + Double.toString(ewcon.getPosition()) + ")", color);

        }

    }


    private void drawConstraintLine(ShapeSegment segm0, ShapeSegment segm1, String description, Color color) {

    }

    private void drawSegmentLabel(ShapeSegment segm, String description) {

    }


    private String describeSegment(ShapeSegment segm) {

        String res = "";

        if (!drawConstraints) {
            return res;
        }

        // Example: segment 7 in a group led by 3, with index 2 at 40.0, gives "7:3:2 = 40.0"; an
        // ungrouped segment omits the leader part.
        res = "" + segm.getId();

        if (isGrouped(segm)) {
            res += ":" + getGroupLeader(segm).getId();
        }

        res += ":" + segm.getIndex();
        res += " = " + segm.getFixed();

        return res;
    }

    private void markSegment(ShapeSegment segm) {

    }

    private void drawText(String description) {

    }

    private List collectObstacleGraphs() {

        List list = new ArrayList();

        Iterator ii = diagram.getBoxes().iterator();
        while (ii.hasNext()) {

            OrthogonalBox shape = (OrthogonalBox) ii.next();
            ObstacleGraph og = getObstacleGraph(shape);
            // Boxes without a graph in the current pass are left out.
            if (og != null) {
                list.add(og);
            }
        }

        return list;
    }

    private void prepareSolver() {
    }

}
