package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.GraphInput;
import com.ralrotro.algorithm.layout.internalanalysis.SweepAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.SweepBase;
import com.ralrotro.algorithm.layout.internalanalysis.SweepInput;
import com.ralrotro.algorithm.layout.internalanalysis.SweepOutput;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ConstraintGroup;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PositionConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SpacingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ConstraintMarker;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BoundConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeRoute;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph.ObstacleGraphBuilder;
import com.ralrotro.algorithm.layout.routing.util.RouteDirection;
import com.ralrotro.algorithm.layout.routing.util.NodePair;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ComponentAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ComponentResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleNode;
import com.ralrotro.algorithm.layout.util.SolverAlgorithm;
import com.ralrotro.algorithm.layout.util.ConstraintSystem;
import com.ralrotro.algorithm.layout.util.SolverResult;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.MergeSort;
import com.ralrotro.util.EntryList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Compacts the ports of a routing diagram by sweeping them along one axis at
 * a time, subject to the constraints of the diagram. The first pass runs
 * along the preferred direction; two further passes follow, each after the
 * obstacle model has been flipped.
 */
public final class NormalizationOperation implements RoutingOperation {

    /**
     * Variable holding a reference to the diagram to work with.
     */
    private RoutingDiagram diagram = null;

    /**
     * Variable holding our adjustable access to the obstacle model.
     */
    private ObstacleModel obstacles;

    /**
     * Variable holding a map of shapes to their port lists.
     */
    private Map shapeLists;

    /**
     * Variable holding a map of ports to the ports that represent them.
     */
    private Map replacements;

    /**
     * Variable holding the set of constraints to use for normalization.
     */
    private ConstraintSet constraints;

    /**
     * Variable holding whether the secondary constraints are applied.
     */
    private final boolean hardMode;

    /**
     * Variable holding the port spacer to use for spacing during compaction.
     */
    private Spacer spacer;

    /**
     * Variable holding the set of secondary constraints to use when
     * distributing shape ports.
     */
    private ConstraintSet secondaries;

    public NormalizationOperation(boolean hardMode) {
        this.hardMode = hardMode;
    }

    /**
     * @see com.ralrotro.algorithm.layout.routing.RoutingOperation#getName()
     */
    public final String getName() {
        return "Normalization";
    }

    /**
     * Compacts the layout of the diagram.
     *
     * @param diagram The diagram to compact.
     * @return If the diagram had anything to compact.
     */
    public final boolean execute(RoutingDiagram diagram) throws CloneNotSupportedException {
        this.diagram = diagram;
        spacer = this.diagram.getSpacer();
        obstacles = new ObstacleModel(this.diagram.getObstacleNodes());
        secondaries = new ConstraintSet(false);

        // Maps, secondaries and passes are all built only when there is something to compact. For
        // an empty model, execute returns false and leaves the diagram untouched.
        boolean changed = prepareObstacles();
        if (changed) {
            initMaps();
            buildSecondaryConstraints();
            compactLayout();
        }
        return changed;
    }

    /**
     * Prepares the obstacle model by cycling it through its directions.
     *
     * @return True if the obstacle model holds any nodes, which indicates a
     * compaction is needed, False otherwise.
     */
    private boolean prepareObstacles() {
        boolean changed = obstacles.getNodes().size() > 0;
        if (changed) {
            obstacles.setDirection(RouteDirection.HORIZONTAL);
            obstacles.setDirection(RouteDirection.VERTICAL);
            obstacles.setDirection(null);
        }
        return changed;
    }

    /**
     * Initializes those data structures that need to be set up after
     * obstacle preparation.
     */
    private final void initMaps() throws CloneNotSupportedException {
        shapeLists = diagram.getPortsByShape();
        constraints = new ConstraintSet(true);
        buildRepresentatives();
        clearFlags();
    }

    /**
     * Runs a first compaction pass in the preferred direction, followed by
     * two more passes, flipping the obstacle model before each of them.
     */
    private final void compactLayout() throws CloneNotSupportedException {

        // Set the preferred initial orientation prior to compaction.
        obstacles.setDirection(chooseDirection());

        runPass(true);

        // Run each remaining compaction pass.
        for (int i = 1; i < 3; i++) {
            obstacles.flipDirection();
            runPass(false);
        }
    }

    /**
     * Runs an individual compaction pass on the layout.
     *
     * @param firstPass If the pass is the first on a layout.
     */
    private final void runPass(boolean firstPass) throws CloneNotSupportedException {
        // Each pass rebuilds its constraints. The replacements and secondaries are built once and
        // kept across all passes.
        constraints.clear();
        resetNodes();

        // Synchronize the obstacle graphs to the current port positions.
        setObstacleMap(firstPass);

        // Solve for the positions of the ports.
        solvePositions(computeLayout(firstPass));

        // Propagate any modifications onto the shapes and routes.
        propagateBounds();
        applyShapeAdjustments();

        // Spacing is recomputed after the move and consumed by resetNodes on the next pass. The
        // indices are renumbered last, by INDEX_ORDER.
        resetOrientation(obstacles.getDirection());
        reindex();
    }

    /**
     * Copies the spacing constraints of the diagram into the constraint set,
     * moving them onto the representatives of mapped ports.
     */
    private final void copyConstraints() {
        for (Object o : diagram.getConstraints()) {
            if (o instanceof SpacingConstraint) {
                // Constraints whose two ports share a representative would tie a port to itself,
                // so they are dropped.
                if (!sameRoot(((ShapeConstraint) o).getFirst(), ((ShapeConstraint) o).getSecond())) {
                    SpacingConstraint constraint = (SpacingConstraint) o;
                    // The constraint is moved onto the representatives. The shift holds the first
                    // port's offset minus the second port's offset from its representative, so the
                    // original bounds still apply between the original ports. For example, if the
                    // first port sits 3 above its representative, a minimum of 5 between the
                    // representatives becomes 8.
                    if (hasMapping(constraint.getFirst()) || hasMapping(constraint.getSecond())) {
                        RoutingPort first = constraint.getFirst(), second = constraint.getSecond();
                        double shift = 0;
                        if (hasMapping(first)) {
                            first = resolve(first);
                            shift = constraint.getFirst().getPosition() - first.getPosition();
                        }
                        if (hasMapping(second)) {
                            second = resolve(second);
                            shift -= constraint.getSecond().getPosition() - second.getPosition();
                        }
                        constraint = new SpacingConstraint(first, second, constraint.getMinimum() + shift, constraint.getMaximum() + shift);
                    }
                    constraints.add(constraint);
                }
            }
        }
    }

    /**
     * Groups the edges of a given graph by their connected components.
     * Edges that span separate components are excluded.
     *
     * @param graph      The graph to group by.
     * @param components The components described by the graph.
     * @return A list of edges arranged into a list for each component in
     * the original graph.
     */
    private final List groupEdgesByComponent(TSGraph graph, ComponentResult components) {
        List groups = new ArrayList(components.getComponents().size());
        for (int i = 0; i < components.getComponents().size(); i++) {
            groups.add(new LinkedList());
        }
        for (TSEdge edge : (List<TSEdge>) graph.edges()) {
            // Edges whose endpoints lie in different components are left out. Each remaining edge
            // goes into the list at its component's index, which matches the order of
            // getComponents.
            if (components.getComponentIndex(edge.getSourceNode()) ==
                    components.getComponentIndex(edge.getTargetNode())) {
                ((List) groups.get(components.getComponentIndex(edge.getSourceNode()))).add(edge);
            }
        }
        return groups;
    }

    /**
     * Builds a set of representative ports out of the existing set of ports
     * and constraints. Ports whose spacing constraints form a closed cycle
     * with a near-zero total offset are mapped to a single representative
     * port, preferring a locked one.
     */
    private final void buildRepresentatives() throws CloneNotSupportedException {
        // Set up the mapping structures.
        replacements = new HashMap();

        copyConstraints();
        // Connected component gathering
        Algorithm algorithm;
        ComponentResult components;
        GraphInput componentInput;
        Iterator groupIterator, componentIterator;
        TSGraph graph = new TSGraph();
        HashMap map = new HashMap();

        for (Iterator iterator = constraints.iterator(); iterator.hasNext(); ) {
            Object o = iterator.next();

            // Get the original source and target.
            RoutingEdge start = ((ShapeConstraint) o).getFirst(), end = ((ShapeConstraint) o).getSecond();
            TSNode startNode;
            TSNode endNode;

            // Find the equivalent nodes for each port.
            if (map.containsKey(start)) {
                startNode = (TSNode) map.get(start);
            } else {
                startNode = graph.addNode();
                map.put(start, startNode);
                // The map holds both directions: port to node, node to port, and also graph edge
                // to constraint. Ports, nodes and edges share one map.
                map.put(startNode, start);
            }
            if (map.containsKey(end)) {
                endNode = (TSNode) map.get(end);
            } else {
                endNode = graph.addNode();
                map.put(end, endNode);
                map.put(endNode, end);
            }

            // The constraint is an edge between the connected ports.
            if (startNode != null && endNode != null) {
                map.put(graph.addEdge(startNode, endNode), o);
            }
        }

        // Gather connected components.
        algorithm = new ComponentAlgorithm();
        componentInput = new GraphInput();
        componentInput.setGraph(graph);
        algorithm.setInput(componentInput);
        algorithm.run();
        components = (ComponentResult) algorithm.getOutput();

        // Process each component as a grouping of edges.
        groupIterator = groupEdgesByComponent(graph, components).iterator();
        componentIterator = components.getComponents().iterator();
        while (groupIterator.hasNext() && componentIterator.hasNext()) {
            List group = (List) groupIterator.next();
            List componentNodes = (List) componentIterator.next();

            // Only components with at least two constraints qualify, and only where the number of
            // constraints equals the number of ports. With n nodes and n edges, a connected
            // component holds exactly one cycle, which is the closed loop being looked for.
            if (group.size() <= 1 || group.size() != componentNodes.size()) {
                continue;
            }

            // Check for closed sets by the total offset of the group.
            double total = 0.0;
            for (Object o : group) {
                total += ((SpacingConstraint) map.get(o)).getMinimum();
            }
            // The tolerance is twice the minimum spacing. With a minimum spacing of 1, totals in
            // (-2, 2) count as closed.
            if (Math.abs(total) < diagram.getMinimumSpacing() * 2.0) {
                // Check for locked ports within the group.
                Iterator groupMembers = group.iterator();
                RoutingEdge firstEdge = ((SpacingConstraint) map.get(groupMembers.next())).getFirst();
                List edgeList = new ArrayList(group.size());
                edgeList.add(firstEdge);
                RoutingEdge representative = firstEdge;
                while (groupMembers.hasNext()) {
                    // The first port of each constraint stands for the loop members. The last
                    // locked port wins as the representative. With no locked port, the first
                    // constraint's first port is kept.
                    RoutingEdge member = ((SpacingConstraint) map.get(groupMembers.next())).getFirst();
                    edgeList.add(member);
                    if (isLocked(member)) {
                        representative = member;
                    }
                }

                // Use the mapped port if the representative already has one.
                if (hasMapping(representative)) {
                    representative = resolve(representative);
                }

                // Map each port to the representative.
                for (Iterator iterator = edgeList.iterator(); iterator.hasNext(); ) {
                    RoutingPort port = (RoutingEdge) iterator.next();
                    // Grouped ports are mapped by their group, which is the key that resolve looks
                    // up first.
                    if (port.getGroup() != null) {
                        replacements.put(port.getGroup(), representative);
                    } else {
                        replacements.put(port, representative);
                    }
                }
            }
        }
    }

    /**
     * Adds a spacing constraint for each edge of each shape's obstacle graph
     * whose ports do not share a representative.
     */
    private final void addEdgeConstraints() throws CloneNotSupportedException {
        for (RoutingShape shape : (List<RoutingShape>) diagram.getShapes()) {
            TSGraph graph = getShapeGraph(shape);
            if (graph != null && graph.edges().size() > 0) {
                for (TSEdge edge : (List<TSEdge>) graph.edges()) {
                    RoutingEdge start = (RoutingEdge) ((ObstacleNode) edge.getSourceNode()).getPort();
                    RoutingEdge end = (RoutingEdge) ((ObstacleNode) edge.getTargetNode()).getPort();
                    if (sameRoot(start, end)) {
                        continue;
                    }
                    addConstraint(new SpacingConstraint(start, end, 0,
                            computeSpacing((RoutingPort) start,
                                    (RoutingPort) end)));
                }
            }
        }
    }

    /**
     * @param shape The shape to get the graph of.
     * @return The obstacle graph of the given shape.
     */
    private ObstacleGraph getShapeGraph(RoutingShape shape) {
        return obstacles.getGraphs().getGraph(shape);
    }

    /**
     * Adds a constraint to the set of constraints if its first port runs
     * along the current direction, moving it onto representative ports
     * where needed.
     *
     * @param constraint The constraint to add.
     */
    private void addConstraint(SpacingConstraint constraint) {
        // Only constraints whose first port runs along the current direction are kept for this
        // pass.
        if (constraint.getFirst().getDirection() == obstacles.getDirection()) {
            // The constraint needs to convert if it uses any ports with
            // mappings to representatives.
            if (hasMapping(constraint.getFirst()) || hasMapping(constraint.getSecond())) {
                RoutingPort first = constraint.getFirst();
                RoutingPort second = constraint.getSecond();
                double shift = 0;
                if (hasMapping(first)) {
                    first = resolve(first);
                    shift = constraint.getFirst().getPosition() - first.getPosition();
                }
                if (second.getGroup() != null) {
                    second = resolve(second);
                    shift -= constraint.getSecond().getPosition() - second.getPosition();
                }
                constraint = new SpacingConstraint(first, second, constraint.getMinimum() + shift, constraint.getMaximum() + shift);
            }
            constraints.add(constraint);
        }
    }

    /**
     * Computes the spacing of two connected ports.
     *
     * @param start The initial port.
     * @param end   The sorted ending port.
     * @return The spacing of the two given connected ports.
     */
    private final double computeSpacing(RoutingPort start, RoutingPort end) throws CloneNotSupportedException {
        // The spacer's value is raised to the diagram's minimum spacing, so a constraint is never
        // tighter than that.
        return Math.max(diagram.getMinimumSpacing(), spacer.getSpacing(diagram, start, end));
    }

    /**
     * Computes the extent available to a port along its direction.
     *
     * @param port The port to compute width of.
     * @return The width of the given port.
     */
    private double computeWidth(RoutingPort port) {
        double width;
        RoutingShape shape = (RoutingShape) port.getOwner();
        RoutingPort before = port.getBefore();
        RoutingPort after = port.getAfter();
        if (port.getDirection() == RouteDirection.HORIZONTAL) {
            // If both neighbouring sides resolve to the same representative, the span between the
            // shape's sides is used. Otherwise the bounds' extent is used.
            if (sameRoot(before, after)) {
                width = shape.getRight() - shape.getLeft();
            } else {
                width = shape.getBounds().getWidth();
            }
        } else {
            if (sameRoot(before, after)) {
                // In the vertical branch, the width is top minus bottom, which is the extent
                // between the vertical sides.
                width = shape.getTop() - shape.getBottom();
            } else {
                width = shape.getBounds().getHeight();
            }
        }
        return width;
    }

    /**
     * Builds secondary constraints between ports on the same shape to
     * distribute ports across the shape based on the shapes size, and not
     * just the original ordering of the ports.
     */
    private final void buildSecondaryConstraints() throws CloneNotSupportedException {
        RoutingPort initial;
        RoutingPort last;
        List edges = diagram.getEdges();
        secondaries.clear();
        for (Iterator edgeIterator = edges.iterator(); edgeIterator.hasNext(); ) {

            // If no ports connect, we can't do anything, go to the next edge.
            RoutingEdge edge = (RoutingEdge) edgeIterator.next();
            List ports = diagram.getConnectedPorts(edge);
            if (ports == null || ports.isEmpty()) {
                continue;
            }

            // Lay down spacing constraints within ports on the shape.
            RoutingShape shape = (RoutingShape) edge.getOwner();
            diagram.updateNode((RoutingNode) shape);

            double width, span, gap;
            Iterator portIterator = ports.iterator();
            initial = (RoutingEdge) edge.getBefore();
            last = (RoutingEdge) edge.getAfter();

            // Compute the total width of the port spacing.
            span = 0;
            // The summed span covers every gap from the initial side through the connected ports
            // to the last side. There are n+1 gaps for n ports.
            RoutingPort p1 = initial, p2 = (RoutingEdge) portIterator.next();
            span += computeSpacing(p1, p2);
            while (portIterator.hasNext()) {
                p1 = p2;
                p2 = (RoutingEdge) portIterator.next();
                span += computeSpacing(p1, p2);
            }
            span += computeSpacing(p2, last);
            width = computeWidth(edge);
            // The scale never drops below 1, so the maxima can only widen. For example, a width of
            // 30 over a summed span of 10 gives maxima three times each spacing.
            double scale = Math.max(1.0, width / span);

            // Compute and distribute the total spacing along the port widths.
            portIterator = ports.iterator();
            p1 = initial;
            p2 = (RoutingEdge) portIterator.next();

            // Add a spacing constraint between the initial port and the first
            // port, unless the first port is unattached and its other segment
            // is shorter than the current edge.
            boolean add;
            add = true;
            if (p2.getFirstAttachment() == null && p2.getSecondAttachment() == null) {
                RoutingPort temp;
                if (p2.getFirstSegment() == edge) {
                    temp = p2.getSecondSegment();
                } else {
                    temp = p2.getFirstSegment();
                }
                if (computeWidth(temp) < width) {
                    add = false;
                }
            }
            if (add) {
                gap = computeSpacing(p1, p2);
                secondaries.add(new SpacingConstraint(p1, p2, 0, gap * scale));
            }

            // Add a spacing constraint between each pair of consecutive ports.
            while (portIterator.hasNext()) {
                p1 = p2;
                p2 = (RoutingEdge) portIterator.next();
                gap = computeSpacing(p1, p2);
                secondaries.add(new SpacingConstraint(p1, p2, 0, gap * scale));
            }

            // Add a spacing constraint between the last port and the ending
            // port, unless the last port is unattached and its
            // other segment is shorter than the current edge.
            add = true;
            if (p2.getFirstAttachment() == null && p2.getSecondAttachment() == null) {
                RoutingPort temp;
                if (p2.getFirstSegment() == edge) {
                    temp = p2.getSecondSegment();
                } else {
                    temp = p2.getFirstSegment();
                }
                if (computeWidth(temp) < width) {
                    add = false;
                }
            }
            if (add) {
                gap = computeSpacing(p2, last);
                secondaries.add(new SpacingConstraint(p2, last, 0, gap * scale));
            }
        }
    }

    /**
     * Builds the constraint system for the current pass.
     *
     * @param forward If the pass is the first on a layout.
     * @return The constraint system filled with the model's constraints.
     */
    private final ConstraintSystem computeLayout(boolean forward) throws CloneNotSupportedException {
        // The variables are the obstacle ports plus the diagram's additional ports. Only
        // additional ports running along the current direction are seeded.
        ConstraintSystem solver = new ConstraintSystem(
                obstacles.getPorts().size() + countNodes());

        // Set the spacing limits of the system.
        solver.setMinimumSpacing(diagram.getMinimumSpacing());
        solver.setSpacingRange(diagram.getMinimumSpacing(), diagram.getMaximumSpacing());

        seedPositions(solver);
        seedEdgeBounds(solver);
        addEdgeConstraints();
        applyConstraints(solver);
        // Secondary spacing constraints are added only in hard mode. In hard mode they join the
        // gathered set before applyRemaining hands it to the solver.
        if (hardMode) {
            applyHardConstraints();
        }
        applyRemaining(solver);
        return solver;
    }

    /**
     * Sets initial positions on the solver.
     *
     * @param solver The ConstraintSystem to add port positions to.
     */
    private final void seedPositions(ConstraintSystem solver) {
        for (Iterator ports = obstacles.getPorts().iterator(); ports.hasNext(); ) {
            RoutingPort port = (RoutingEdge) ports.next();
            solver.setInitialPosition(port, port.getPosition());
        }
        for (Iterator ports = diagram.getAdditionalPorts().iterator(); ports.hasNext(); ) {
            RoutingPort port = (RoutingEdge) ports.next();
            if (port.getDirection() == obstacles.getDirection()) {
                solver.setInitialPosition(port, port.getPosition());
            }
        }
    }

    /**
     * Adds the locked and mapped ports to the solver.
     *
     * @param solver The ConstraintSystem to add fixed pins to.
     */
    private final void seedEdgeBounds(ConstraintSystem solver) {
        for (RoutingEdge edge : (List<RoutingEdge>) obstacles.getPorts()) {
            addBound(solver, edge);
        }
        for (RoutingEdge edge : (List<RoutingEdge>) diagram.getAdditionalPorts()) {
            if (edge.getDirection() == obstacles.getDirection()) {
                addBound(solver, edge);
            }
        }
    }

    /**
     * Fixes a locked port at its position, or ties a mapped port to its
     * representative by their current offset.
     *
     * @param solver The ConstraintSystem to add fixed pins to.
     * @param edge   The edge to add.
     */
    private final void addBound(ConstraintSystem solver, RoutingEdge edge) {
        // A locked port is pinned, even if it is also mapped. Otherwise a mapped port is tied to
        // its representative at its current offset. The representative itself gets no offset.
        if (isLocked(edge)) {
            solver.fixPosition(edge, edge.getPosition());
        } else if (hasMapping(edge)) {
            RoutingPort port = resolve(edge);
            if (port != null && edge != port) {
                solver.addOffset(port, edge, edge.getPosition() - port.getPosition());
            }
        }
    }

    /**
     * Applies the active constraints of the diagram to the solver, sorted by
     * the order of their ports.
     *
     * @param solver The solver to apply constraints to.
     */
    private final void applyConstraints(ConstraintSystem solver) {
        List list = diagram.getConstraints();
        MergeSort.sort(list,
                new Comparator() {
                    public int compare(Object o1, Object o2) {

                        int result = 0;
                        if (o1 instanceof ShapeConstraint) {
                            ShapeConstraint c1 = (ShapeConstraint) o1;
                            if (o2 instanceof ShapeConstraint) {
                                ShapeConstraint c2 = (ShapeConstraint) o2;
                                result = c1.getFirst().getOrder() < c2.getFirst().getOrder() ? -1 : 1;
                            } else {
                                result = 1;
                            }
                        }
                        if (o1 instanceof BoundConstraint) {
                            BoundConstraint c1 = (BoundConstraint) o1;
                            if (o2 instanceof BoundConstraint) {
                                BoundConstraint c2 = (BoundConstraint) o2;
                                result = c1.getPort().getOrder() < c2.getPort().getOrder() ? -1 : 1;
                            } else {
                                result = -1;
                            }
                        }
                        return result;
                    }
                }
        );
        for (Object o : list) {
            if (isActive(o)) {
                if (o instanceof SpacingConstraint) {
                    addConstraint((SpacingConstraint) o);
                } else {
                    ((PositionConstraint) o).apply(solver, obstacles.getDirection());
                }
            }
        }
        for (Object o : diagram.getNodeConstraints()) {
            if (isActive(o)) {
                ((PositionConstraint) o).apply(solver, obstacles.getDirection());
            }
        }
    }

    /**
     * Determines whether the given constraint is one that should be active
     * for normalization.
     *
     * @param o The constraint to test activity for.
     * @return If the given constraint is contextually relevant.
     */
    private final boolean isActive(Object o) {
        boolean active = false;
        if (o instanceof ShapeConstraint) {
            active = !sameRoot(((ShapeConstraint) o).getFirst(), ((ShapeConstraint) o).getSecond());
        } else if (o instanceof BoundConstraint) {
            active = !isLocked(((BoundConstraint) o).getPort());
        } else {
            active = o instanceof ConstraintMarker;
        }
        return active;
    }

    /**
     * Applies the gathered constraints to the solver.
     *
     * @param solver The solver to apply constraints to.
     */
    private final void applyRemaining(ConstraintSystem solver) {
        for (Iterator iterator = constraints.iterator(); iterator.hasNext(); ) {
            ((PositionConstraint) iterator.next()).apply(solver, obstacles.getDirection());
        }
    }

    /**
     * Adds the active secondary constraints to the gathered constraints.
     */
    private final void applyHardConstraints() {
        for (Iterator iterator = secondaries.iterator(); iterator.hasNext(); ) {
            Object o = iterator.next();
            if (isActive(o)) {
                addConstraint((SpacingConstraint) o);
            }
        }
    }

    /**
     * Solves the given constraint system and moves the unlocked ports to the
     * solved positions.
     *
     * @param solver The constraint system to solve.
     */
    private final void solvePositions(ConstraintSystem solver) throws CloneNotSupportedException {
        Algorithm algorithm = new SolverAlgorithm();
        algorithm.setInput(solver);
        algorithm.run();

        // Propagate positions around on generated results.
        SolverResult results = (SolverResult) algorithm.getOutput();
        for (RoutingEdge edge : (List<RoutingEdge>) obstacles.getPorts()) {
            if (!isLocked(edge)) {
                // Only unlocked ports whose solved value differs from their current one are
                // written back.
                if (edge.getPosition() != results.getPosition(edge)) {
                    edge.setPosition(results.getPosition(edge));
                }
            }
        }
        for (RoutingEdge edge : (List<RoutingEdge>) diagram.getAdditionalPorts()) {
            if (edge.getDirection() == obstacles.getDirection() && !isLocked(edge)) {
                if (edge.getPosition() != results.getPosition(edge)) {
                    edge.setPosition(results.getPosition(edge));
                }
            }
        }
    }

    /**
     * Propagates the port positions through each shape's obstacle graph,
     * forward first and backward if the forward pass fails.
     *
     * @return If a propagation succeeded.
     */
    private final boolean applyShapeAdjustments() throws CloneNotSupportedException {
        // The backward propagation runs only if the forward one reported a locked port that needed
        // moving. Its result is returned but not acted on in runPass.
        boolean success = propagateForward();
        if (!success) {
            success = propagateBackward();
        }
        return success;
    }

    /**
     * Propagates the changes made to ports during compaction in the forward
     * (outgoing to incoming port) direction.
     *
     * @return If the pass succeeded, false means revert.
     */
    private boolean propagateForward() throws CloneNotSupportedException {
        boolean success = true;
        for (RoutingShape shape : (List<RoutingShape>) diagram.getShapes()) {
            SweepBase algorithm;
            SweepInput input;
            SweepOutput output;
            ObstacleGraph obstacles;

            // Sweep the current shape graph to get its nodes in order.
            obstacles = getShapeGraph(shape);
            algorithm = new SweepAlgorithm();
            input = new SweepInput(obstacles);
            output = new SweepOutput();
            algorithm.setInput(input);
            algorithm.setOutput(output);
            algorithm.execute();

            for (ObstacleNode node : (List<ObstacleNode>) output.getNodes()) {
                // Propagate the current position of the current node.
                RoutingPort port = (RoutingEdge) node.getPort();
                for (TSEdge edge : (List<TSEdge>) node.outEdges()) {
                    // Each node pushes its position onto its successors, never lowering them, so
                    // every successor ends up at least as high as its predecessors in sweep order.
                    success &= shiftNode((RoutingEdge) ((ObstacleNode) edge.getTargetNode()).getPort(), port.getPosition(), true);
                }
            }
        }
        return success;
    }

    /**
     * Propagates the changes made to ports during compaction in the backward
     * (incoming to outgoing port) direction.
     *
     * @return If the pass succeeded, false means revert.
     */
    private boolean propagateBackward() throws CloneNotSupportedException {
        boolean success = true;
        for (RoutingShape shape : (List<RoutingShape>) diagram.getShapes()) {
            SweepBase algorithm;
            SweepInput input;
            SweepOutput output;
            ObstacleGraph obstacles;

            // Sweep the current shape graph to get its nodes in order.
            obstacles = getShapeGraph(shape);
            algorithm = new SweepAlgorithm();
            input = new SweepInput(obstacles);
            output = new SweepOutput();
            algorithm.setInput(input);
            algorithm.setOutput(output);
            algorithm.execute();
            ArrayList nodes = new ArrayList(output.getNodes());

            // The sweep order is walked in reverse, and predecessors are only ever lowered.
            for (int i = nodes.size() - 1; i >= 0; --i) {
                ObstacleNode node = (ObstacleNode) nodes.get(i);
                // Propagate the current position of the current node.
                RoutingPort port = (RoutingEdge) node.getPort();
                for (TSEdge edge : (List<TSEdge>) node.inEdges()) {
                    success &= shiftNode((RoutingEdge) ((ObstacleNode) edge.getSourceNode()).getPort(), port.getPosition(), false);
                }
            }
        }
        return success;
    }

    /**
     * Shifts the given port if the position lies beyond it in the given
     * direction.
     *
     * @param port      The port to shift.
     * @param position  The position to shift to.
     * @param direction True to shift only upwards, false to shift only
     *                  downwards.
     * @return False if the port needed shifting but is locked.
     */
    private boolean shiftNode(RoutingEdge port, double position, boolean direction) throws CloneNotSupportedException {
        boolean change = true;
        if ((direction && position > port.getPosition()) ||
                (!direction && position < port.getPosition())) {
            change = !isLocked(port);
            if (change) {
                port.setPosition(position);
                // The cached neighbour positions on the route and on connected ports are updated,
                // so they agree with the moved port.
                if (port.getPredecessor() != null) {
                    ((RoutingEdge) port.getPredecessor()).setNextPosition(position);
                }
                if (port.getSuccessor() != null) {
                    ((RoutingEdge) port.getSuccessor()).setPreviousPosition(position);
                }
                List ports = diagram.getConnectedPorts(port);
                if (ports != null) {
                    for (RoutingEdge p2 : (List<RoutingEdge>) ports) {
                        if (p2.getPrevious() == port) {
                            p2.setPreviousPosition(port.getPosition());
                        }
                        if (p2.getNext() == port) {
                            p2.setNextPosition(port.getPosition());
                        }
                    }
                }
            }
        }
        return change;
    }

    /**
     * Rebuilds the obstacle graph of each shape from the current port
     * positions.
     */
    private final void setObstacleMap(boolean forward) throws CloneNotSupportedException {
        ObstacleGraphs graphs = obstacles.getGraphs();
        List list = diagram.getShapes();
        Map shapeLists = new HashMap(list.size());
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            RoutingShape shape = (RoutingShape) iterator.next();
            shapeLists.put(shape, buildShapeGraph(shape, forward));
        }
        graphs.setGraphs(shapeLists);
    }

    /**
     * Builds the ObstacleGraph for the given shape from its ports along the
     * current direction.
     *
     * @param shape   The shape to get the ObstacleGraph for.
     * @param forward Passed on to the graph builder.
     * @return The ObstacleGraph of the given shape.
     */
    private final ObstacleGraph buildShapeGraph(RoutingShape shape, boolean forward) throws CloneNotSupportedException {
        List list = getShapeList(shape);
        List vertical = new ArrayList();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            RoutingPort port = (RoutingEdge) iterator.next();
            // Only ports that run along the current direction take part. They are sorted in
            // forward order before the builder runs.
            if (port.getDirection() == obstacles.getDirection()) {
                vertical.add(port);
            }
        }
        MergeSort.sort(vertical, RoutingPort.FORWARD_ORDER);

        // Adjust the graph if it holds invalid ports or non-blocking edges.
        ObstacleGraph graph = ObstacleGraphBuilder.build(vertical, false, forward);
        // The graph is adjusted only when some port is invalid or some edge joins ports that do
        // not block each other.
        if (anyUnfixed(vertical) || hasBlockedEdge(graph)) {
            alignShapeBounds(shape, graph, vertical, forward);
        }
        return graph;
    }

    /**
     * @param list The list of ports to check.
     * @return true if any port is not valid, false otherwise
     */
    private final boolean anyUnfixed(List list) {
        boolean unbalanced = false;
        for (Iterator iterator = list.iterator(); !unbalanced &&
                iterator.hasNext(); ) {
            unbalanced = !isValid((RoutingPort) iterator.next());
        }
        return unbalanced;
    }

    /**
     * @param graph The graph to check.
     * @return true if any edge in the given graph joins ports that do not
     * block each other, false otherwise.
     */
    private final boolean hasBlockedEdge(ObstacleGraph graph) {
        boolean blocked = false;
        for (Iterator iterator = graph.edges().iterator(); !blocked &&
                iterator.hasNext(); ) {
            TSEdge edge = (TSEdge) iterator.next();
            blocked = !isBlockingEdge(
                    (RoutingPort) ((ObstacleNode) edge.getSourceNode()).getPort(),
                    (RoutingPort) ((ObstacleNode) edge.getTargetNode()).getPort());
        }
        return blocked;
    }

    /**
     * @param map     The mapping from ports to obstacle nodes.
     * @param port    The port whose edges are checked.
     * @param forward Whether to check outgoing (true) or incoming edges.
     * @return true if any of the checked edges is non-blocking, false
     * otherwise.
     */
    private final boolean hasBlockedEdgeAt(Map map,
                                           RoutingEdge port, boolean forward) {
        boolean blocked = false;
        Iterator iterator;
        if (forward) {
            iterator = ((TSNode) map.get(port)).outEdges().iterator();
        } else {
            iterator = ((TSNode) map.get(port)).inEdges().iterator();
        }
        for (; !blocked && iterator.hasNext(); ) {
            blocked = isNonBlockingEdge((TSEdge) iterator.next());
        }
        return blocked;
    }

    /**
     * Removes the free edges from the given obstacle graph and connects the
     * affected ports to the ports they can reach.
     *
     * @param shape     The shape being processed.
     * @param obstacles The obstacle graph to adjust.
     * @param ports     The sorted ports of the shape.
     * @param forward   Passed on to the graph builder.
     */
    private final void alignShapeBounds(RoutingShape shape,
                                        ObstacleGraph obstacles, List ports, boolean forward) throws CloneNotSupportedException {
        // Build the full obstacle graph, used to size the pair set.
        TSGraph graph = ObstacleGraphBuilder.build(ports, true, forward);

        // Map the ports to their obstacle nodes.
        Map map = new HashMap(ports.size());
        Map successors = new HashMap(), predecessors = new HashMap();
        boolean blocked;
        for (Iterator iterator = obstacles.nodes().iterator(); iterator.hasNext(); ) {
            ObstacleNode node = (ObstacleNode) iterator.next();
            map.put(node.getPort(), node);
        }

        for (RoutingEdge edge : (List<RoutingEdge>) ports) {
            TSNode node = (ObstacleNode) map.get(edge);
            blocked = false;
            for (Iterator iterator = node.outEdges().iterator(); !blocked &&
                    iterator.hasNext(); ) {
                blocked = !isBlockingEdge(edge,
                        (RoutingEdge) ((ObstacleNode) ((TSEdge) iterator.next()).
                                getTargetNode()).getPort());
            }
            // The successors for a port are computed only when it has a non-blocking outgoing
            // edge, and only when either it is valid or one of its outgoing edges reaches a port
            // that does not block it.
            if ((blocked || isValid(edge)) && hasBlockedEdgeAt(map, edge, true)) {
                // Find the list of appropriate successors to connect the edge to.
                List dependencies = findReachable(edge, map, true);
                if (dependencies != null && dependencies.size() > 0) {
                    successors.put(map.get(edge), dependencies);
                }
            }
            blocked = false;
            for (Iterator iterator = node.inEdges().iterator(); !blocked &&
                    iterator.hasNext(); ) {
                blocked = !isBlockingEdge(
                        (RoutingEdge) ((ObstacleNode) ((TSEdge) iterator.next()).
                                getSourceNode()).getPort(), edge);
            }
            // This is the mirror condition for incoming edges. The && binds tighter than ||, so
            // the port is skipped when it is both unblocked and invalid, or when it has no
            // non-blocking incoming edge.
            if (!blocked && !isValid(edge) ||
                    !hasBlockedEdgeAt(map, edge, false)) {
                continue;
            }
            // Find the list of appropriate predecessors to connect the edge to.
            List dependencies = findReachable(edge, map, false);
            if (dependencies != null && dependencies.size() > 0) {
                predecessors.put(map.get(edge), dependencies);
            }
        }

        // Remove all free edges from the graph.
        ArrayList garbage = new ArrayList();
        for (TSEdge edge : (List<TSEdge>) obstacles.edges()) {
            if (isFreeEdge(edge)) {
                garbage.add(edge);
            }
        }
        for (TSEdge edge : (List<TSEdge>) garbage) {
            obstacles.remove(edge);
        }

        // Fill in a set of node pairs for easy lookup.
        HashSet pairs = new HashSet(graph.numberOfEdges());
        for (TSEdge edge : (List<TSEdge>) obstacles.edges()) {
            pairs.add(new NodePair(edge.getSourceNode(), edge.getTargetNode()));
        }

        // Add the edges to the found successors and predecessors.
        for (ObstacleNode node : (List<ObstacleNode>) obstacles.nodes()) {
            List dependencies = (List) successors.get(node);
            if (dependencies != null) {
                for (TSNode successor : (List<TSNode>) dependencies) {
                    NodePair pair = new NodePair(node, successor);
                    // The pair set keeps any source/target pair from getting a second edge when
                    // the successor and predecessor searches find the same link.
                    if (!pairs.contains(pair)) {
                        pairs.add(pair);
                        obstacles.addEdge(node, successor);
                    }
                }
            }
            dependencies = (List) predecessors.get(node);
            if (dependencies != null) {
                for (TSNode predecessor : (List<TSNode>) dependencies) {
                    NodePair pair = new NodePair(predecessor, node);
                    if (!pairs.contains(pair)) {
                        pairs.add(pair);
                        obstacles.addEdge(predecessor, node);
                    }
                }
            }
        }
    }

    /**
     * Finds the list of appropriate ports to add an edge to.
     *
     * @param port    The port to connect dependencies to.
     * @param map     The mapping from ports to obstacle nodes.
     * @param forward Whether to follow outgoing (true) or incoming edges.
     * @return The obstacle nodes to connect the given port to.
     */
    private final List findReachable(RoutingEdge port, Map map, boolean forward) {
        // Set up the new list of connections to add and the lists of
        // connections to propagate from.
        List connections = new ArrayList();

        EntryList stack;
        if (forward) {
            stack = new EntryList(RoutingPort.FORWARD_ORDER);
        } else {
            stack = new EntryList(RoutingPort.BACKWARD_ORDER);
        }

        EntryList dependencies = buildEndpoints(port, map, forward);
        Object first = dependencies.first();
        Object last = dependencies.last();
        // The list is expected to alternate opening and closing points, starting with an opening.
        // Traversal only continues when the list is non-empty.
        if (!dependencies.isEmpty() && !alternates(dependencies)) {
            buildEndpoints(port, map, forward);
        }
        stack.add(port);
        // This walks the obstacle graph from the port in the direction of the sweep. The stack is
        // ordered by the port order, so nearer ports are taken first. The walk stops once no
        // uncovered dependency ranges remain.
        while (!stack.isEmpty() && !dependencies.isEmpty()) {
            // Pull the top node to connect from and remove it from further
            // connections.
            RoutingEdge someEdge = (RoutingEdge) stack.first();
            stack.remove(someEdge);

            // Only ports that block the start port can become new connections. Non-blocking ports
            // are still expanded below, so the walk can pass through them.
            if (someEdge != port && isBlockingEdge(port, someEdge)) {
                // Assemble the endpoints for the current node.
                Endpoint lowPoint = new Endpoint(someEdge.getLow(), false, false);
                Endpoint highPoint = new Endpoint(someEdge.getHigh(), true, false);
                boolean valid = isValid(someEdge);
                // Make sure the current node overlaps the dependencies.
                if (!((Endpoint) first).isAfter(highPoint) &&
                        !lowPoint.isAfter((Endpoint) last)) {

                    EntryList removed = dependencies.between(lowPoint, highPoint);
                    // If no endpoint falls inside the port's range, the port lies entirely within
                    // one covered or uncovered stretch. It is connected only when a closing
                    // endpoint follows it, which means it sits inside an open dependency range.
                    if (removed.isEmpty()) {
                        if (((Endpoint) first).isBefore(lowPoint) &&
                                !((Endpoint) last).isBefore(highPoint)) {
                            EntryList rest = dependencies.from(highPoint);
                            if (!rest.isEmpty() &&
                                    !((Endpoint) rest.first()).isOpening()) {
                                if (valid) {
                                    // Only valid ports reshape the dependency ranges. Invalid
                                    // ports can still be connected, but they leave the pending
                                    // ranges untouched.
                                    dependencies.add(lowPoint);
                                    dependencies.add(highPoint);
                                }
                                connections.add(map.get(someEdge));
                            }
                        }
                    } else {
                        // The port is connected only when every endpoint it swallows belongs to an
                        // exclusive range. Endpoints added from blocking ports are not exclusive
                        // and stop the connection.
                        boolean allAdjacent = true;
                        for (Iterator iterator = removed.iterator();
                             allAdjacent && iterator.hasNext(); ) {
                            allAdjacent = ((Endpoint) iterator.next()).isExclusive();
                        }

                        if (allAdjacent) {
                            connections.add(map.get(someEdge));
                        }

                        if (valid) {
                            Object _first = removed.first(),
                                    _last = removed.last();
                            // The swallowed endpoints are replaced by the port's own bounds. A low
                            // point is added only when the first removed point was a closing, and
                            // a high point only when the last removed point was an opening. This
                            // keeps the list alternating.
                            dependencies.removeAll(new ArrayList(removed));
                            if (!((Endpoint) _first).isOpening()) {
                                dependencies.add(lowPoint);
                            }
                            if (((Endpoint) _last).isOpening()) {
                                dependencies.add(highPoint);
                            }
                        }
                    }
                }
                // Refresh the bounds of the dependencies.
                if (valid) {
                    first = dependencies.first();
                    last = dependencies.last();
                }
            }

            // Add all neighbouring nodes to the processing stack for later.
            ObstacleNode node = (ObstacleNode) map.get(someEdge);
            Iterator iterator;
            if (forward) {
                iterator = node.outEdges().iterator();
            } else {
                iterator = node.inEdges().iterator();
            }
            for (; iterator.hasNext(); ) {
                TSEdge edge = (TSEdge) iterator.next();
                ObstacleNode neighbor;
                if (forward) {
                    neighbor = (ObstacleNode) edge.getTargetNode();
                } else {
                    neighbor = (ObstacleNode) edge.getSourceNode();
                }

                // Stack the neighboring node for processing.
                stack.add(neighbor.getPort());
            }
        }
        return connections;
    }

    /**
     * Builds the list of endpoints covered by the ports that the given port
     * reaches through non-blocking edges.
     *
     * @param port    The port for the entries to build endpoints for.
     * @param map     The mapping from ports to obstacle nodes.
     * @param forward Whether to follow outgoing (true) or incoming edges.
     * @return The unified list of endpoints to return.
     */
    private EntryList buildEndpoints(RoutingEdge port, Map map, boolean forward) {
        EntryList dependencies = new EntryList();
        List ports = new ArrayList();
        ObstacleNode node = (ObstacleNode) map.get(port);
        Iterator iterator;
        if (forward) {
            iterator = node.outEdges().iterator();
        } else {
            iterator = node.inEdges().iterator();
        }
        for (; iterator.hasNext(); ) {
            TSEdge edge = (TSEdge) iterator.next();
            // Grab the port on the other end of the edge.
            if (!isNonBlockingEdge(edge)) {
                continue;
            }
            if (forward) {
                ObstacleNode neighbor = (ObstacleNode) edge.getTargetNode();
                ports.add(neighbor.getPort());
            } else {
                ObstacleNode neighbor = (ObstacleNode) edge.getSourceNode();
                ports.add(neighbor.getPort());
            }
        }

        // Sort the ports by their low bounds.
        MergeSort.sort(ports,
                new Comparator() {
                    public int compare(Object o1, Object o2) {
                        int result = 0;
                        RoutingPort r1 = (RoutingEdge) o1;
                        RoutingPort r2 = (RoutingEdge) o2;
                        if (r1.getLow() != r2.getLow()) {
                            result = r1.getLow() < r2.getLow() ? -1 : 1;
                        }
                        return result;
                    }
                }
        );
        Iterator iter = ports.iterator();
        RoutingPort p1 = (RoutingEdge) iter.next(),
                p2 = p1;
        // The first opening is clamped up to the port's own low bound, and the last closing is
        // clamped down to its high bound. This keeps the covered ranges inside the extent of the
        // port. For example, neighbours [2,5] and [7,9] seen from a port spanning [3,8] give open
        // 3, close 5, open 7, close 8.
        dependencies.add(new Endpoint(Math.max(p1.getLow(), port.getLow()), true, true));
        while (iter.hasNext()) {
            p1 = (RoutingEdge) iter.next();
            // A gap opens only where the next port starts strictly past the previous ports' high.
            // Ranges that touch or overlap merge into one covered run. Because of the low-bound
            // sort, p2 is the port with the furthest high seen so far, and it is compared.
            if (p1.getLow() > p2.getHigh()) {
                dependencies.add(new Endpoint(p2.getHigh(), false, true));
                dependencies.add(new Endpoint(p1.getLow(), true, true));
            }
            if (p1.getHigh() > p2.getHigh()) {
                p2 = p1;
            }
        }
        dependencies.add(new Endpoint(Math.min(p2.getHigh(), port.getHigh()), false,
                true));
        return dependencies;
    }

    /**
     * @param edge The edge to check.
     * @return true if the ports on the edge do not block each other.
     */
    private final boolean isFreeEdge(TSEdge edge) {
        return !isBlockingEdge(
                (RoutingEdge) ((ObstacleNode) edge.getSourceNode()).getPort(),
                (RoutingEdge) ((ObstacleNode) edge.getTargetNode()).getPort());
    }

    /**
     * @param edge The edge to check.
     * @return true if one of the ports on the edge isn't valid or the ports
     * do not block each other.
     */
    private final boolean isNonBlockingEdge(TSEdge edge) {
        RoutingEdge p1 = (RoutingEdge) ((ObstacleNode) edge.getSourceNode()).getPort(),
                p2 = (RoutingEdge) ((ObstacleNode) edge.getTargetNode()).getPort();
        return !isValid(p1) || !isValid(p2) || !isBlockingEdge(p1, p2);
    }

    /**
     * @param start The base port.
     * @param end   The port to compare to.
     * @return true if the diagram reports the two ports as blocking each
     * other.
     */
    private final boolean isBlockingEdge(RoutingPort start,
                                         RoutingPort end) {
        return diagram.isBlocking(start, end);
    }

    /**
     * Propagates the port positions onto the nodes of the obstacle model and
     * of the diagram.
     */
    private final void propagateBounds() {
        propagateShapes(obstacles.getNodes());
        propagateShapes(diagram.getNodes());
    }

    /**
     * Propagates the port positions onto each shape of the list, then along
     * each route of the list.
     */
    private final void propagateShapes(
            List list) {
        // All shapes are processed before any route, so routes read the final side positions.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {

            // Propagate the changed sides of each shape.
            EdgeRoute route = (RoutingNode) iterator.next();
            if (route.isShape()) {
                propagateShape((RoutingShape) route);
            }
        }

        // Then propagate the port positions along each route.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            EdgeRoute route = (RoutingNode) iterator.next();
            if (route.isRoute()) {
                propagateRoute((RoutedShape) route);
            }
        }
    }

    /**
     * Sets the neighbour positions of each port along a route.
     *
     * @param shape The route to propagate the positions along.
     */
    private final void propagateRoute(RoutedShape shape) {
        Iterator iterator = shape.getPorts().iterator();
        RoutingEdge p2 = null;
        RoutingEdge p1 = (RoutingEdge) shape.getSource();
        // A route is expected to hold at least one port. Each port takes its previous and next
        // positions from its neighbours, with the route's source and target closing the ends.
        p2 = (RoutingEdge) iterator.next();

        while (iterator.hasNext()) {
            RoutingPort p3 = p1;
            p1 = p2;
            p2 = (RoutingEdge) iterator.next();
            p1.setPreviousPosition(p3.getPosition());
            p1.setNextPosition(p2.getPosition());
        }
        RoutingPort p3 = shape.getTarget();
        p2.setPreviousPosition(p1.getPosition());
        p2.setNextPosition(p3.getPosition());
    }

    /**
     * Sets the extent of each side of a shape to the positions of the
     * neighbouring sides.
     *
     * @param shape The shape to propagate the side changes through.
     */
    private final void propagateShape(RoutingShape shape) {
        // Each side's extent is taken from the positions of the two sides across from it. For
        // example, the left and right sides span from bottom to top.
        shape.getLeftSide().setLow(shape.getBottomSide().getPosition());
        shape.getLeftSide().setHigh(shape.getTopSide().getPosition());
        shape.getRightSide().setLow(shape.getBottomSide().getPosition());
        shape.getRightSide().setHigh(shape.getTopSide().getPosition());
        shape.getBottomSide().setLow(shape.getLeftSide().getPosition());
        shape.getBottomSide().setHigh(shape.getRightSide().getPosition());
        shape.getTopSide().setLow(shape.getLeftSide().getPosition());
        shape.getTopSide().setHigh(shape.getRightSide().getPosition());
    }

    /**
     * Resets the spacing of each port, then spaces apart the ports joined by
     * obstacle graph edges along the given direction.
     *
     * @param direction The direction to space ports along.
     */
    private final void resetOrientation(RouteDirection direction) throws CloneNotSupportedException {
        // Reset spacing data for each port.
        for (Iterator ports = obstacles.getPorts().iterator(); ports.hasNext(); ) {
            RoutingPort port = (RoutingEdge) ports.next();
            port.resetLowSpace();
            port.resetHighSpace();
        }

        // Set up spacing information for each shape.
        for (Iterator iterator = diagram.getShapes().iterator(); iterator.hasNext(); ) {

            // Only process edges that match the given direction.
            for (TSEdge edge : (List<TSEdge>) getShapeGraph((RoutingShape) iterator.next()).edges()) {
                if (getSourcePort(edge).getDirection() == direction) {
                    spaceApart(getSourcePort(edge),
                            getTargetPort(edge));
                }
            }
        }
    }

    /**
     * Divides the space between two ports into the spacing on the facing
     * sides of each.
     *
     * @param p1 One of the ports.
     * @param p2 The other port.
     */
    private final void spaceApart(RoutingEdge p1, RoutingEdge p2) throws CloneNotSupportedException {
        // Sort the ports into low -> high.
        if (p1.getPosition() > p2.getPosition()) {
            RoutingPort temp = p1;
            p1 = p2;
            p2 = (RoutingEdge) temp;
        }
        double spacing = spacer.getSpacing(diagram, p1, p2);
        double leftSpace = p1.getHighSpace();
        double rightSpace = p2.getLowSpace();
        double length = Math.abs(p1.getPosition() - p2.getPosition());
        double minimum = diagram.getMinimumSpacing();

        // Initialize unset spacings to half the spacing.
        if (p1.isHighSpaceUnset()) {
            leftSpace = spacing / 2.0;
            p1.setHighSpace(leftSpace);
        }
        if (p2.isLowSpaceUnset()) {
            rightSpace = spacing / 2.0;
            p2.setLowSpace(rightSpace);
        }

        // The ports need spacing adjusting if the difference in their
        // positions are less than the allowed spacing.
        if (length < leftSpace + rightSpace + minimum) {
            // Special cases for trivial/failure cases.
            if (length < minimum || spacing < minimum) {
                leftSpace = 0;
                rightSpace = 0;
            }

            // Allocate proportionally to our current spacing preferences
            // when both sides have some real space.
            else if (leftSpace > 0 && rightSpace > 0) {
                // The room that is left, which is the distance minus the minimum, is split in
                // proportion to the current preferences. For example, a length of 10, a minimum of
                // 2, and preferences of 3 and 1 give 6 and 2.
                leftSpace = (length - minimum) * leftSpace / (rightSpace + leftSpace);
                rightSpace = length - minimum - leftSpace;
            }

            // One side has no space; allocate all of it to the other side.
            else if (leftSpace == 0) {
                rightSpace = (length - minimum);
            } else {
                leftSpace = (length - minimum);
            }

            // Set spacing to 0 if it is too negative.
            if (leftSpace < -minimum) {
                leftSpace = 0;
            }
            if (rightSpace < -minimum) {
                rightSpace = 0;
            }
            p1.setHighSpace(leftSpace);
            p2.setLowSpace(rightSpace);
        }
    }

    /**
     * Widens the extent of each port of the obstacle model.
     */
    private final void resetNodes() {
        for (RoutingEdge edge : (List<RoutingEdge>) obstacles.getPorts()) {
            resetNode(edge);
        }
    }

    /**
     * Widens the extent of a port by the set spacing of its neighbours on
     * the same owner.
     *
     * @param port The port to widen.
     */
    private final void resetNode(RoutingEdge port) {
        RoutingPort before = port.getBefore();
        RoutingPort after = port.getAfter();
        // A neighbour's space counts only when it has the same owner and has been set since the
        // last reset. The low is pulled down by the neighbour's low space, and the high is pushed
        // up by the neighbour's high space.
        if (port.getOwner() == before.getOwner() && !before.isLowSpaceUnset()) {
            port.setLow(port.getLow() - before.getLowSpace());
        }
        if (port.getOwner() == after.getOwner() && !after.isHighSpaceUnset()) {
            port.setHigh(port.getHigh() + after.getHighSpace());
        }
    }

    /**
     * @param edge The obstacle edge to get the source port of.
     * @return The port of the source node of the given edge, or null.
     */
    private final RoutingEdge getSourcePort(TSEdge edge) {
        RoutingEdge result = null;
        Object dummy = null;
        ObstacleNode source = (ObstacleNode) edge.getSourceNode();
        if (source != null) {
            result = (RoutingEdge) source.getPort();
        }
        return result;
    }

    /**
     * @param edge The obstacle edge to get the target port of.
     * @return The port of the target node of the given edge, or null.
     */
    private final RoutingEdge getTargetPort(TSEdge edge) {
        RoutingEdge result = null;
        Object dummy = null;
        ObstacleNode target = (ObstacleNode) edge.getTargetNode();
        if (target != null) {
            result = (RoutingEdge) target.getPort();
        }
        return result;
    }

    /**
     * Sorts the ports of the obstacle model and renumbers them in order.
     */
    private final void reindex() {
        MergeSort.sort(obstacles.getPorts(), RoutingPort.INDEX_ORDER);
        int i = 0;
        for (RoutingEdge edge : (List<RoutingEdge>) obstacles.getPorts()) {
            edge.setIndex(i);
            ++i;
        }
    }

    /**
     * Resets the spacing of each port of each node of the obstacle model.
     */
    private final void clearFlags() {
        for (Iterator nodes = obstacles.getNodes().iterator(); nodes.hasNext(); ) {
            RoutingNode node = (RoutingNode) nodes.next();
            for (Iterator ports = node.getPorts().iterator(); ports.hasNext(); ) {
                RoutingPort port = (RoutingEdge) ports.next();
                port.resetLowSpace();
                port.resetHighSpace();
            }
        }
    }

    /**
     * Chooses the direction holding more items; vertical on a tie.
     *
     * @return The direction to move first.
     */
    private RouteDirection chooseDirection() {
        // A tie picks vertical. Horizontal is chosen only when it holds strictly fewer items.
        int verticalCount = obstacles.getByDirection(RouteDirection.VERTICAL).size();
        int horizontalCount = obstacles.getByDirection(RouteDirection.HORIZONTAL).size();
        RouteDirection result = RouteDirection.VERTICAL;
        if (horizontalCount < verticalCount) {
            result = RouteDirection.HORIZONTAL;
        }

        return result;
    }

    /**
     * Returns if the given port is locked for operation.
     *
     * @param port The port to check for immobility.
     * @return If the given port is fixed for the current pass.
     */
    private final boolean isLocked(RoutingPort port) {
        return diagram.isLocked(port);
    }

    /**
     * Returns if the given port is valid given the current layout state.
     *
     * @param port The port to validate.
     * @return If the given port is valid given the rest of the diagram.
     */
    private final boolean isValid(RoutingPort port) {
        return spacer.isValid(diagram, port);
    }

    /**
     * Returns true if the given port belongs to a group or is mapped to a
     * representative.
     *
     * @param port The port to check for mappings.
     * @return Whether the port is mapped or merged.
     */
    private final boolean hasMapping(RoutingPort port) {
        return port.getGroup() != null || replacements.containsKey(port);
    }

    /**
     * Resolves the given port to a port that represents it on the current
     * diagram state.
     *
     * @param edge The port to resolve.
     * @return The given port's representative, or null if it has none.
     */
    private final RoutingEdge resolve(RoutingPort edge) {
        RoutingEdge result = null;
        // A group mapping in the replacements wins over the group's own representative. A port
        // without any mapping resolves to null.
        if (hasMapping(edge)) {
            if (edge.getGroup() != null) {
                if (replacements.get(edge.getGroup()) != null) {
                    result = (RoutingEdge) replacements.get(edge.getGroup());
                } else {
                    result = edge.getGroup().getRepresentative();
                }
            } else {
                result = (RoutingEdge) replacements.get(edge);
            }
        }
        return result;
    }

    /**
     * @param port1 One of the ports to check for similarity.
     * @param port2 The other port to check for similarity.
     * @return true if the first port is mapped and both ports resolve to
     * the same representative, false otherwise.
     */
    private final boolean sameRoot(RoutingPort port1,
                                   RoutingPort port2) {
        // False whenever the first port is unmapped, even if both ports resolve to null.
        return hasMapping(port1) &&
                resolve(port1) == resolve(port2);
    }

    /**
     * @param shape The shape to list ports for.
     * @return The port list ( if any ) for the shape.
     */
    private List getShapeList(RoutingShape shape) {
        List list = (List) shapeLists.get(shape);
        if (list == null) {
            // Shapes with no listed ports get a shared immutable empty list, which must not be
            // modified.
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * @return The number of additional ports of the diagram.
     */
    private final int countNodes() {
        return diagram.getAdditionalPorts().size();
    }

    /**
     * @param dependencies The endpoint list to check for alternation.
     * @return If the list alternates between opening and closing points.
     */
    private boolean alternates(EntryList dependencies) {
        boolean checkValue, result = true;
        checkValue = true;
        for (Iterator iterator =
                dependencies.from(dependencies.first()).iterator();
             result && iterator.hasNext(); ) {
            // The list must start with an opening and then strictly alternate.
            result = checkValue == ((Endpoint) iterator.next()).isOpening();
            checkValue = !checkValue;
        }
        return result;
    }

    /**
     * Checks that the shapes hold their ports, that the nodes are ordered,
     * and that each port's first index lies below its last index in both
     * directions.
     *
     * @return If all checks pass.
     */
    private boolean checkOrder() {
        boolean result = checkShapes();
        for (Iterator shapes = obstacles.getNodes().iterator();
             result && shapes.hasNext(); ) {
            result = ((EdgeRoute) shapes.next()).isOrdered();
        }
        if (result && obstacles.getPorts() != null) {
            for (Iterator ports = obstacles.getPorts().iterator();
                 result && ports.hasNext(); ) {
                RoutingPort port = (RoutingPort) ports.next();
                result = port.getFirstIndex() < port.getLastIndex();
            }
            // The direction is flipped to check the other axis and flipped back, so the model's
            // direction is left as it was.
            obstacles.flipDirection();
            for (Iterator ports = obstacles.getPorts().iterator();
                 result && ports.hasNext(); ) {
                RoutingPort port = (RoutingPort) ports.next();
                result = port.getFirstIndex() < port.getLastIndex();
            }
            obstacles.flipDirection();
        }
        return result;
    }

    /**
     * Checks that all nodes of the obstacle model are ordered.
     *
     * @return If the nodes are in order.
     */
    private boolean verifyOrder() {
        boolean result = true;
        Iterator iterator = obstacles.getNodes().iterator();
        if (iterator.hasNext()) {
            for (; result && iterator.hasNext(); ) {
                result = ((EdgeRoute) iterator.next()).isOrdered();
            }
        }
        return result;
    }

    /**
     * Checks to make sure all ports lie between the sides of their shapes
     *
     * @return If the ports all lie within the shapes they're assigned to.
     */
    private boolean checkShapes() {
        boolean result = true;
        for (Iterator shapes = obstacles.getNodes().
                iterator();
             result && shapes.hasNext(); ) {
            RoutingNode shape = (RoutingNode) shapes.next();
            result = checkShape(shape);
        }
        return result;
    }

    /**
     * Checks if all the ports on the given node are contained by the sides
     * of its enclosing shape.
     *
     * @param shape The node to check.
     * @return If the node passes.
     */
    private boolean checkShape(RoutingNode shape) {
        boolean result = true;
        RoutingShape parent = findShape(shape);
        Iterator iterator = shape.getPorts().iterator();
        while (parent != null && result && iterator.hasNext()) {
            RoutingPort port = (RoutingPort) iterator.next();
            if (port.getDirection() == RouteDirection.VERTICAL) {
                result = parent.getLeftSide().getPosition() <= port.getPosition() &&
                        port.getPosition() <= parent.getRightSide().getPosition();
            } else {
                result = parent.getBottomSide().getPosition() <= port.getPosition() &&
                        port.getPosition() <= parent.getTopSide().getPosition();
            }
        }
        return result;
    }

    /**
     * Finds the nearest enclosing shape of a port or node that the diagram
     * contains.
     *
     * @param o The port or node to find the enclosing shape of.
     * @return The shape identified as a parent, or null.
     */
    private RoutingShape findShape(Object o) {
        RoutingShape result = null;
        Object parentObj = null;
        RoutingShape parent;
        if (o instanceof RoutingEdge) {
            parent = (RoutingShape) ((RoutingEdge) o).getOwner();
        } else {
            parent = ((RoutingNode) o).getParent();
        }
        // The owner chain is climbed until a shape that the diagram contains is reached. If none
        // is reached, the result is null and checkShape passes vacuously.
        while (parent != null && !diagram.containsShape(parent)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            result = parent;
        }
        return result;
    }

    /**
     * Checks that every port of every constraint group is either fixed or
     * owned by one of the diagram's obstacle nodes.
     *
     * @return If the constraint groups are consistent.
     */
    private final boolean checkBounds() {
        boolean result = true;
        HashSet set = new HashSet(diagram.getObstacleNodes());
        for (Iterator iterator = diagram.getConstraintGroups().iterator();
             result && iterator.hasNext(); ) {
            for (Iterator ports = ((ConstraintGroup) iterator.next()).getPorts().
                    iterator(); result && ports.hasNext(); ) {
                RoutingPort port = (RoutingPort) ports.next();
                // A port passes if it is fixed, or if its owner is one of the diagram's obstacle
                // nodes.
                result = diagram.isFixed(port) ||
                        set.contains(port.getOwner());
            }
        }
        return result;
    }

    /**
     * An endpoint describes the position of a port along the axis of movement.
     */
    static final class Endpoint implements Comparable {

        /**
         * Variable holding whether the point is opening / beginning of a range.
         */
        private final boolean opening;

        /**
         * Variable holding whether the point is exclusive of the rest of its
         * range.
         */
        private final boolean exclusive;

        /**
         * Variable holding the position of the point.
         */
        private final double position;

        /**
         * Creates a new endpoint for positioning.
         *
         * @param position  The grid position of the point.
         * @param opening   If the point represents the opening or closing of a
         *                  range.
         * @param exclusive If the point is part of an exclusive range.
         */
        public Endpoint(double position, boolean opening,
                        boolean exclusive) {
            this.opening = opening;
            this.exclusive = exclusive;
            this.position = position;
        }

        /**
         * @return If the point represents the opening of a range.
         */
        public final boolean isOpening() {
            return opening;
        }

        /**
         * @return The grid position of the point.
         */
        public final double getPosition() {
            return position;
        }

        /**
         * @return If the point is part of an exclusive range.
         */
        public final boolean isExclusive() {
            return exclusive;
        }

        /**
         * Orders endpoints by position, then by their opening and exclusive
         * flags. Only equivalent endpoints compare as equal.
         */
        public final int compareTo(Object obj) {
            int result = 0;
            Endpoint endpoint = (Endpoint) obj;
            if (!hasSamePosition(endpoint)) {
                result = getPosition() > endpoint.getPosition() ? 1 : -1;
            } else if (!isEquivalent(endpoint)) {
                if (isOpening() == endpoint.isOpening()) {
                    // Same opening flag at the same position: exclusive openings sort before
                    // inclusive openings, and inclusive closings sort before exclusive closings.
                    result = isOpening() == isExclusive() ? -1 : 1;
                } else if (isExclusive() == endpoint.isExclusive()) {
                    result = isOpening() == isExclusive() ? -1 : 1;
                } else {
                    // Mixed flags at one position put the closing point first, so a range that
                    // ends at x is passed before one that begins at x.
                    result = isOpening() ? 1 : -1;
                }
            }
            return result;
        }

        /**
         * @return If the two endpoints are equivalent (all fields match equal).
         */
        public final boolean isEquivalent(Endpoint endpoint) {
            return hasSamePosition(endpoint) && isOpening() == endpoint.isOpening() &&
                    isExclusive() == endpoint.isExclusive();
        }

        /**
         * @return If the two endpoints match in position.
         */
        public final boolean hasSamePosition(Endpoint endpoint) {
            return position == endpoint.position;
        }

        /**
         * @return If this endpoint is ordered before the given one.
         */
        public final boolean isBefore(Endpoint endpoint) {
            // This is true only for a result of exactly -1, which is all compareTo ever returns
            // for "less". Equivalent endpoints are neither before nor after each other.
            return compareTo(endpoint) == -1;
        }

        /**
         * @return If this endpoint is ordered after the given one.
         */
        public final boolean isAfter(Endpoint endpoint) {
            return compareTo(endpoint) == 1;
        }
    }
}
