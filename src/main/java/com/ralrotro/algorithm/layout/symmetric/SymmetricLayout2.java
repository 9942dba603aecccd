/*
 * Lays out a drawing graph by force-directed annealing. Each drawing node becomes a weighted
 * SymmetricNode3D, and the parallel edges of a node pair collapse into one pair of opposite
 * SymmetricEdges. Nodes move in x, y and a damped third coordinate under springs, Barnes-Hut
 * repulsion and optional anchor forces while a temperature cools. execute fixes the order of work:
 * build the graph, place free nodes on a circle, rebuild the constraint solvers, group constrained
 * components into layers, anneal, then write the positions back. nodeMap, the solvers and layers
 * are state shared by these steps.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.algorithm.layout.solver.SolverEdge;
import com.ralrotro.algorithm.layout.solver.NodeHandle;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.NodeBoundsLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsSettings;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.LinearSystemSolver;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSingleNodeConstraint;
import com.ralrotro.service.layout.CopyableCircularRangeConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * getInput() must return a SymmetricGraphOptions, because every method here casts it to that type.
 */
public class SymmetricLayout2 extends OrthogonalEdgeRouter {

    /**
     * Working copy built by buildSymmetricGraph; annealing moves its nodes and writeBackPositions
     * copies their positions out.
     */
    private SymmetricGraph graph;

    /**
     * Node count of graph; zero makes initialize skip the whole layout.
     */
    private int nodeCount;

    /**
     * Extra margin added to each node's weight, and the gap used for sweep separation and
     * node-bounds layout.
     */
    private double nodeSpacing;

    /**
     * Nodes of graph, reshuffled before every sweep; the index of each node after the first
     * shuffle sets its angle on the starting circle.
     */
    private SymmetricNode3D[] nodeArray;

    /**
     * Current annealing temperature; the loop ends once it falls to averageEdgeLength, and
     * applyNodeForces uses it as the length short steps are stretched to and as the jitter scale.
     */
    private double temperature;

    /**
     * Damping weight for the third coordinate, also passed to the force calculator as
     * spacingFactor; it starts at 0.1 or 0.5 and grows by x1.5+0.1 at each late cooling step.
     */
    private double coolingRate;

    /**
     * Despite the name, it serves as the temperature at which annealing stops;
     * computeInitialPositions derives it from node weights.
     */
    private double averageEdgeLength;

    /**
     * Set from options.isFlipped(); when true, unselected nodes start near their drawing positions
     * and are pulled back toward them during annealing.
     */
    private boolean hasInitialPositions;

    /**
     * Barnes-Hut tree rebuilt every sweep; applyForces sets its spacingFactor and runAnnealing
     * sets its theta.
     */
    private BarnesHutForceCalculator forceCalculator = new BarnesHutForceCalculator();

    /**
     * Scratch node into which computeForce writes the repulsion for the node being moved; its x, y
     * and forceZ are read right after the call.
     */
    private SymmetricNode3D centerNode;

    /**
     * Maps each drawing node to its SymmetricNode3D; restoreNestedLayouts reaches it through
     * options.clones first.
     */
    private Map nodeMap;

    private double weightScale;

    /**
     * Seeded from the options; every random draw in this class advances it.
     */
    private int randomState;

    /**
     * Constraint graphs for x and y, rebuilt by restoreConstraintFlags and solveConstraints;
     * sweepSeparate adds separation rows to them.
     */
    private ConstraintSolver solverX, solverY;

    /**
     * True when the service holds any constraint other than a circular range one; it enables
     * projectX, projectY and computeLayers.
     */
    private boolean hasOtherConstraints;

    /**
     * Linear system built from solverX's graph by createSolverX, then reused by projectX and
     * solveLayerSeparation until it is rebuilt.
     */
    private LinearSystemSolver xConstraintSolver;

    private LinearSystemSolver yConstraintSolver;

    /**
     * Scales the pull back toward initial positions in applyNodeForces.
     */
    private double initialStiffness = 1.0;

    /**
     * Locked nodes; they only skip the degree-based weight growth in computeInitialPositions and
     * still move under forces.
     */
    private Set fixedNodes = new HashSet();

    /**
     * Connected components of drawing nodes, joined through circle constraints; it is empty or
     * cleared unless at least two components contain an unlocked node.
     */
    private List layers;

    /**
     * Nodes with an exact-location constraint; applyForces does not move them by force, though the
     * projections that follow are not skipped for them.
     */
    private Set exactNodes = new HashSet();

    /**
     * All settings are read before buildSymmetricGraph, because node weights use nodeSpacing and
     * the start jitter draws on randomState. writeBackPositions runs even when initialize returns
     * early on an empty graph.
     */
    protected void execute() {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        hasInitialPositions = options.isFlipped();
        nodeSpacing = options.getNodeSpacing();
        randomState = options.getRandomSeed();
        weightScale = options.getWeightScale();
        initialStiffness = options.getInitialStiffness();
        TSDGraph drawGraph = options.getLayoutGraph();
        buildSymmetricGraph(drawGraph);
        nodeCount = graph.nodes().size();
        initialize();
        writeBackPositions(drawGraph);
    }

    /**
     * Runs at each cooling step. It pushes the current positions into the cloned nested graphs,
     * lets NodeBoundsLayout with spacing 12.0 adjust each graph, then reads the adjusted centers
     * back so annealing continues from them. All three passes visit layoutGraphs from last to
     * first, and each clone is traced to its SymmetricNode3D through options.clones and then
     * nodeMap.
     */
    private void restoreNestedLayouts() {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        if (options.layoutGraphs == null || options.layoutGraphs.size() == 0) {
            return;
        }
        // Never changed below, so contains only asks whether a nested graph is one of
        // layoutGraphs.
        Set graphsLeftToLayout = new HashSet(options.layoutGraphs);
        for (ListIterator it = options.layoutGraphs.listIterator(options.layoutGraphs.size()); it.hasPrevious(); ) {
            TSDGraph next = (TSDGraph) it.previous();
            for (TSDNode node : (List<TSDNode>) (List) next.nodes()) {
                TSDNode orig = (TSDNode) options.clones.get(node);
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(orig);
                // Collapsed nodes take the annealed position; an expanded node takes it only if
                // its nested graph is empty or not in the layout list.
                if (!node.isExpanded()) {
                    node.setLocalCenter(symNode.x, symNode.y);
                } else {
                    TSGraph nestedGraph = TSNestingManager.getNestedGraph(node);
                    if (nestedGraph.numberOfNodes() == 0 || !graphsLeftToLayout.contains(nestedGraph)) {
                        node.setLocalCenter(symNode.x, symNode.y);
                    }
                }
            }
            // Bounds are refreshed after each graph's centers change and before the bounds layout
            // runs.
            next.updateBounds();
        }
        for (ListIterator it = options.layoutGraphs.listIterator(options.layoutGraphs.size()); it.hasPrevious(); ) {
            TSDGraph next = (TSDGraph) it.previous();
            LayoutAlgorithm nodeBoundsLayout = new NodeBoundsLayout();
            NodeBoundsSettings context = new NodeBoundsSettings();
            context.setGraph(next);
            context.setSpacing(12.0);
            nodeBoundsLayout.setInput(context);
            nodeBoundsLayout.run();
        }
        // Every node is read back, so positions changed by NodeBoundsLayout replace the annealed
        // ones.
        for (ListIterator it = options.layoutGraphs.listIterator(options.layoutGraphs.size()); it.hasPrevious(); ) {
            TSDGraph next = (TSDGraph) it.previous();
            for (TSDNode node : (List<TSDNode>) (List) next.nodes()) {
                TSDNode orig = (TSDNode) options.clones.get(node);
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(orig);
                symNode.x = node.getLocalCenterX();
                symNode.y = node.getLocalCenterY();
            }
        }
    }

    /**
     * Builds graph and nodeMap from the drawing. A node's weight is half its diagonal plus
     * nodeSpacing, floored at 1: a 30 by 40 node with spacing 10 gets 50/2+10 = 35. Edges are
     * first pooled per NodePair to average their weights and port offsets, then a second pass
     * emits one opposite edge pair per pool.
     */
    private void buildSymmetricGraph(TSDGraph drawGraph) {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        nodeMap = new HashMap();
        graph = new SymmetricGraph();
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            SymmetricNode3D newNode = (SymmetricNode3D) graph.addNode();
            nodeMap.put(node, newNode);
            double width = node.getLocalWidth();
            double height = node.getLocalHeight();
            // Rounding to 1/1024 removes tiny size differences: 10.0004 gives
            // (int)(10240.41+0.5)/1024 = 10.0.
            width = ((int) (width * 1024.0 + 0.5)) / 1024.0;
            height = ((int) (height * 1024.0 + 0.5)) / 1024.0;
            newNode.weight = Math.sqrt(width * width + height * height) / 2.0 + nodeSpacing;
            if (newNode.weight < 1.0) newNode.weight = 1.0;
            // nextRandomDouble adds a value in [0, 1), so nodes that share a center start apart.
            newNode.x = node.getLocalCenterX() + nextRandomDouble();
            newNode.y = node.getLocalCenterY() + nextRandomDouble();
            newNode.initialX = node.getLocalCenterX();
            newNode.initialY = node.getLocalCenterY();
            // Pinned nodes (fixed) are never moved by forces or by the initial circle; locked
            // nodes only go into fixedNodes.
            newNode.fixed = options.isPinned(node);
            if (options.isLocked(node)) fixedNodes.add(newNode);
        }
        HashMap nodePairs = new HashMap();
        for (TSDEdge edge : (List<TSDEdge>) (List) drawGraph.edges()) {
            SymmetricNode3D sourceNode = (SymmetricNode3D) nodeMap.get(edge.getSourceNode());
            SymmetricNode3D targetNode = (SymmetricNode3D) nodeMap.get(edge.getTargetNode());
            // Self-loops are dropped; they never enter nodePairs, so the second pass skips them
            // too.
            if (sourceNode == targetNode) continue;
            NodePair np = new NodePair(sourceNode, targetNode);
            NodePair oldNp = (NodePair) nodePairs.get(np);
            // Pairs that compare equal share the first stored instance, which collects the weights
            // and offsets of all their edges.
            if (oldNp != null) np = oldNp; else nodePairs.put(np, np);
            double logwt = options.getEdgeWeight(edge);
            np.addFirst(logwt);
            // x1,y1 and x2,y2 are the edge's attachment offsets from each node center; their
            // difference is the offset the spring tries to keep between the two centers.
            double x1 = edge.getLocalSourceCenter().getX() - ((TSDNode) edge.getSourceNode()).getLocalCenterX();
            double y1 = edge.getLocalSourceCenter().getY() - ((TSDNode) edge.getSourceNode()).getLocalCenterY();
            double x2 = edge.getLocalTargetCenter().getX() - ((TSDNode) edge.getTargetNode()).getLocalCenterX();
            double y2 = edge.getLocalTargetCenter().getY() - ((TSDNode) edge.getTargetNode()).getLocalCenterY();
            double dx = x1 - x2;
            double dy = y1 - y2;
            // Offsets are recorded relative to the pair's first node, so an edge drawn in the
            // other direction contributes the negated offset.
            if (np.getFirst() == sourceNode) {
                np.addSecond(dx);
                np.addThird(dy);
            } else {
                np.addSecond(-dx);
                np.addThird(-dy);
            }
        }
        for (Iterator it = drawGraph.edges().iterator(); it.hasNext(); ) {
            TSDEdge edge = (TSDEdge) it.next();
            SymmetricEdge newEdge1, newEdge2;
            SymmetricNode3D sn1 = (SymmetricNode3D) nodeMap.get(edge.getSourceNode());
            SymmetricNode3D sn2 = (SymmetricNode3D) nodeMap.get(edge.getTargetNode());
            NodePair np = (NodePair) nodePairs.get(new NodePair(sn1, sn2));
            // Null for self-loops and for pairs already emitted by an earlier parallel edge, since
            // each pair is removed once used.
            if (np == null) continue;
            TSNode node1 = np.getFirst();
            TSNode node2 = np.getSecond();
            newEdge1 = (SymmetricEdge) graph.addEdge(node1, node2);
            newEdge2 = (SymmetricEdge) graph.addEdge(node2, node1);
            // Desired length is the inverse of the mean weight, capped at 100: a mean of 0.5 gives
            // 2, and any mean up to 0.01, negatives included, gives 100.
            double logW = np.getFirstAverage();
            double desired = 100.0;
            if (logW > 0.01) desired = 1.0 / logW;
            if (desired > 100.0) desired = 100.0;
            newEdge1.desiredLength = desired;
            newEdge2.desiredLength = desired;
            // Despite their names, springStiffness and springForce hold the mean x and y offsets;
            // applyNodeForces adds them to the coordinate difference, which is why the reverse
            // edge gets them negated.
            double stiffness = np.getSecondAverage();
            double force = np.getThirdAverage();
            newEdge1.springStiffness = stiffness;
            newEdge1.springForce = force;
            newEdge2.springStiffness = -stiffness;
            newEdge2.springForce = -force;
            nodePairs.remove(np);
        }
        // Exact-location nodes are recorded so applyForces can skip them.
        if (options.getService() != null && options.getService().getConstraints().size() > 0) {
            for (TSConstraint constraint : (List<TSConstraint>) options.getService().getConstraints()) {
                if (constraint instanceof TSExactLocationConstraint) {
                    TSSingleNodeConstraint elc = (TSExactLocationConstraint) constraint;
                    SymmetricNode3D sn = (SymmetricNode3D) nodeMap.get(elc.getNode());
                    exactNodes.add(sn);
                }
            }
        }
    }

    /**
     * Copies the annealed centers into the drawing. It compacts the result only if no node is
     * pinned and optimize is set: NodeBoundsLayout when no non-circle constraint exists, otherwise
     * solveConstraints. Circle fulfilment flags are set last, from the final drawing positions.
     */
    private void writeBackPositions(TSDGraph drawGraph) {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        boolean hasFixed = false;
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            node.setLocalCenter(symNode.x, symNode.y);
            if (symNode.fixed) {
                hasFixed = true;
            }
        }
        if (!hasFixed && options.isOptimize()) {
            if (!hasOtherConstraints) {
                LayoutAlgorithm nodeBoundsLayout = new NodeBoundsLayout();
                NodeBoundsSettings context = new NodeBoundsSettings();
                context.setSpacing(nodeSpacing);
                context.setGraph(drawGraph);
                nodeBoundsLayout.setInput(context);
                nodeBoundsLayout.run();
            } else {
                solveConstraints();
                // solveConstraints leaves the result of its last projectY in the SymmetricNode3Ds,
                // so those positions have to be copied again.
                copyPositionsToGraph();
            }
        }
        projectConstraints();
    }

    /**
     * Marks each circular range constraint fulfilled from the drawing positions, with a 0.1
     * tolerance on squared distance. Copyable constraints need their members on the circle, the
     * others need them inside it. Checking stops at the first failing node, and an empty node list
     * counts as fulfilled.
     */
    private void projectConstraints() {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        if (options.getService() == null || options.getService().getConstraints().size() == 0) {
            return;
        }
        for (TSConstraint constraint : (List<TSConstraint>) options.getService().getConstraints()) {
            if (constraint instanceof TSCircularRangeConstraint) {
                TSCircularRangeConstraint circle = (TSCircularRangeConstraint) constraint;
                double constraintX = circle.getX();
                double constraintY = circle.getY();
                double radius = circle.getRadius();
                boolean fulfilled = true;
                for (Iterator it = circle.getNodeList().iterator(); fulfilled && it.hasNext(); ) {
                    TSDNode node = (TSDNode) it.next();
                    double dx = node.getLocalCenterX() - constraintX;
                    double dy = node.getLocalCenterY() - constraintY;
                    double distance = dx * dx + dy * dy;
                    if (constraint instanceof CopyableCircularRangeConstraint) {
                        fulfilled = Math.abs(distance - radius * radius) < 0.1;
                    } else {
                        fulfilled = distance <= radius * radius + 0.1;
                    }
                }
                constraint.setFulfilled(fulfilled);
            }
        }
    }

    /**
     * Writes SymmetricNode3D centers into the nodes of getGraph(), so the solver calls that
     * follow, which take drawing nodes, see the current positions.
     */
    private void copyPositionsToGraph() {
        for (TSDNode node : (List<TSDNode>) (List) getGraph().nodes()) {
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            node.setLocalCenter(symNode.x, symNode.y);
        }
    }

    /**
     * Moves circle members onto the boundary along the ray from the center and zeroes their
     * velocity, so applyNodeForces, which keeps 0.588 of the old velocity, does not carry the jump
     * on. Plain constraints move only nodes outside the radius; copyable ones also move any node
     * farther than radius/100 from the center. Example: center (0,0), radius 10, node at (30,40):
     * squared distance 2500 > 100, scale 10/50 = 0.2, new position (6,8).
     */
    private void projectOntoCircles() {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        if (options.getService() == null || options.getService().getConstraints().size() == 0) {
            return;
        }
        for (TSConstraint constraint : (List<TSConstraint>) options.getService().getConstraints()) {
            if (constraint instanceof TSCircularRangeConstraint) {
                TSCircularRangeConstraint circle = (TSCircularRangeConstraint) constraint;
                double constraintX = circle.getX();
                double constraintY = circle.getY();
                double radius = circle.getRadius();
                for (TSDNode node : (List<TSDNode>) circle.getNodeList()) {
                    SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
                    double dx = symNode.x - constraintX;
                    double dy = symNode.y - constraintY;
                    double distance = dx * dx + dy * dy;
                    if (distance > radius * radius || (constraint instanceof CopyableCircularRangeConstraint && distance > radius * radius / 10000.0)) {
                        // The squared distance is positive here because both tests need it above a
                        // non-negative bound, so the square root is never zero.
                        double scale = radius / Math.sqrt(distance);
                        dx = constraintX + scale * dx;
                        dy = constraintY + scale * dy;
                        symNode.velocityX = 0.0;
                        symNode.velocityY = 0.0;
                        symNode.x = dx;
                        symNode.y = dy;
                    }
                }
            }
        }
    }

    /**
     * Works in two rounds per axis. First, separation alone is solved on the solvers left by
     * restoreConstraintFlags. Then fresh solvers, given the origin factor 0.00005, receive both
     * separation and the service constraints and are projected again. Each y step runs between two
     * transposeAll calls on the same node list. getOrAddSource is called before createSolverX/Y so
     * that the origin node is counted in the system size.
     */
    private void solveConstraints() {
        double extra = 0.01;
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        TSGraph drawGraph = getGraph();
        ConstraintApplier.sweepSeparate(solverX, drawGraph.nodes(), nodeSpacing + extra, 0.0);
        createSolverX();
        projectX();
        copyPositionsToGraph();
        NodeTransposer transposer = new NodeTransposer(drawGraph.nodes());
        transposer.transposeAll();
        ConstraintApplier.sweepSeparate(solverY, drawGraph.nodes(), nodeSpacing + extra, nodeSpacing);
        transposer.transposeAll();
        createSolverY();
        projectY();
        copyPositionsToGraph();
        solverX = new ConstraintSolver();
        solverY = new ConstraintSolver();
        final double constraintFactor = 0.00005;
        solverX.setOriginPosition(constraintFactor);
        solverY.setOriginPosition(constraintFactor);
        // Activates the service before its constraints are applied.
        if (options.getService() != null) options.getService().setActive(true);
        ConstraintApplier.sweepSeparate(solverX, drawGraph.nodes(), nodeSpacing + extra, 0.0);
        ConstraintApplier.applyConstraints(solverX, options.getService(), 1);
        solverX.getGraph().getOrAddSource();
        createSolverX();
        projectX();
        copyPositionsToGraph();
        transposer = new NodeTransposer(drawGraph.nodes());
        transposer.transposeAll();
        // The second y sweep uses plain nodeSpacing, not nodeSpacing plus 0.01 as the x sweeps do.
        ConstraintApplier.sweepSeparate(solverY, drawGraph.nodes(), nodeSpacing, nodeSpacing);
        ConstraintApplier.applyConstraints(solverY, options.getService(), 0);
        solverY.getGraph().getOrAddSource();
        transposer.transposeAll();
        createSolverY();
        projectY();
    }

    /**
     * Groups drawing nodes into layers only when non-circle constraints exist. A temporary hub
     * node per circle constraint, linked to each member, puts all members of one circle into the
     * same connected component. The hubs and their edges are discarded right after and stripped
     * from the component lists. If at most one component has an unlocked node, layers is cleared,
     * which turns layer separation off.
     */
    private void computeLayers() {
        if (hasOtherConstraints) {
            SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
            List newNodes = new ArrayList();
            List newEdges = new ArrayList();
            TSDGraph drawGraph = getGraph();
            for (TSConstraint constraint : (List<TSConstraint>) options.getService().getConstraints()) {
                if (constraint instanceof TSCircularRangeConstraint) {
                    TSNodeListConstraint circle = (TSCircularRangeConstraint) constraint;
                    TSDNode middle = (TSDNode) drawGraph.addNode();
                    newNodes.add(middle);
                    for (TSDNode node : (List<TSDNode>) circle.getNodeList()) {
                        newEdges.add(drawGraph.addEdge(node, middle));
                    }
                }
            }
            AnalysisAlgorithm cca = new ConnectedComponentsAlgorithm();
            ConnectedComponentsInput cca_input = new ConnectedComponentsInput(getGraph());
            ConnectedComponentsResult cca_result = new ConnectedComponentsResult();
            cca.setInput(cca_input);
            cca.setOutput(cca_result);
            cca.run();
            layers = cca_result.getComponents();
            Set newNodeSet = new HashSet(newNodes);
            for (TSDEdge edge : (List<TSDEdge>) newEdges) drawGraph.discard(edge);
            for (TSDNode node : (List<TSDNode>) newNodes) drawGraph.discard(node);
            int unfixed = 0;
            for (List list : (List<List>) layers) {
                list.removeAll(newNodeSet);
                boolean hasUnfix = false;
                for (TSDNode node : (List<TSDNode>) list) {
                    if (!options.isLocked(node)) {
                        hasUnfix = true;
                        break;
                    }
                }
                if (hasUnfix) unfixed++;
            }
            if (unfixed <= 1) {
                layers.clear();
            }
        } else {
            // Immutable empty list; afterwards it is only sized and iterated.
            layers = Collections.EMPTY_LIST;
        }
    }

    /**
     * Separates layers while keeping each one rigid, using two solves per axis. The first solve
     * keeps nodes near their current position under separation constraints; its result fixes each
     * node's offset from the first node of its layer, and that offset is added as a constraint.
     * The second, relative solve targets 0 for every node while those offsets stay in place.
     * Results are read relative to the solver's origin node; afterwards the constraint solvers are
     * rebuilt and layer velocities damped.
     */
    private void solveLayerSeparation() {
        double extra = 0.01;
        if (layers.size() <= 1) return;
        copyPositionsToGraph();
        TSGraph drawGraph = getGraph();
        ConstraintApplier.sweepSeparate(solverX, drawGraph.nodes(), nodeSpacing + extra, 0.0);
        // A variable is requested for every node before the system is sized, because the handles
        // are looked up below without null checks.
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            solverX.getVariable(node);
        }
        createSolverX();
        LinearSystem system = (LinearSystem) xConstraintSolver.getSystem();
        system.clearObjective();
        system.setTolerance(0.005);
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverX.findVariable(node);
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            system.addWeightedTarget(handle.getNode(), symNode.x, 1.0);
        }
        xConstraintSolver.solve();
        SolutionMap map0 = (SolutionMap) xConstraintSolver.getSolution();
        double oldOrigin = map0.valueOf(solverX.getGraph().getOrAddSource());
        for (List list : (List<List>) layers) {
            Iterator it = list.iterator();
            TSDNode node = (TSDNode) it.next();
            NodeHandle handle = solverX.findVariable(node);
            SolverNode solverNode = handle.getNode();
            double oldPos = map0.valueOf(solverNode) - oldOrigin;
            while (it.hasNext()) {
                node = (TSDNode) it.next();
                handle = solverX.findVariable(node);
                SolverNode sn2 = handle.getNode();
                // Offset to the layer's first node, measured in the first solution: first node at
                // 50 and this node at 80 relative to the origin give diff = -30.
                double diff = oldPos - (map0.valueOf(sn2) - oldOrigin);
                system.addOffset(sn2, solverNode, diff);
            }
        }
        // For the second solve the objective is replaced by a target of 0 for every node in
        // relative mode, while the layer offsets stay in the system.
        system.clearObjective();
        system.setTolerance(0.01);
        system.setRelative(true);
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverX.findVariable(node);
            system.addWeightedTarget(handle.getNode(), 0.0, 1.0);
        }
        xConstraintSolver.solve();
        SolutionMap map = (SolutionMap) xConstraintSolver.getSolution();
        oldOrigin = map.valueOf(solverX.getGraph().getOrAddSource());
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverX.findVariable(node);
            if (handle != null) {
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
                // Subtracting the origin's value expresses positions relative to it, as projectX
                // does.
                symNode.x = map.valueOf(handle.getNode()) - oldOrigin;
            }
        }
        copyPositionsToGraph();
        NodeTransposer transposer = new NodeTransposer(drawGraph.nodes());
        // The y steps mirror the x steps above, except that variables are requested before the
        // sweep.
        transposer.transposeAll();
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            solverY.getVariable(node);
        }
        ConstraintApplier.sweepSeparate(solverY, drawGraph.nodes(), nodeSpacing, nodeSpacing);
        transposer.transposeAll();
        createSolverY();
        LinearSystem ys = (LinearSystem) yConstraintSolver.getSystem();
        ys.clearObjective();
        ys.setTolerance(0.005);
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverY.findVariable(node);
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            ys.addWeightedTarget(handle.getNode(), symNode.y, 1.0);
        }
        yConstraintSolver.solve();
        ys = (LinearSystem) yConstraintSolver.getSystem();
        map0 = (SolutionMap) yConstraintSolver.getSolution();
        oldOrigin = map0.valueOf(solverY.getGraph().getOrAddSource());
        for (List list : (List<List>) layers) {
            Iterator it = list.iterator();
            TSDNode node = (TSDNode) it.next();
            NodeHandle handle = solverY.findVariable(node);
            SolverNode solverNode = handle.getNode();
            double oldPos = map0.valueOf(solverNode) - oldOrigin;
            while (it.hasNext()) {
                node = (TSDNode) it.next();
                handle = solverY.findVariable(node);
                SolverNode sn2 = handle.getNode();
                double diff = oldPos - (map0.valueOf(sn2) - oldOrigin);
                ys.addOffset(sn2, solverNode, diff);
            }
        }
        ys.clearObjective();
        ys.setTolerance(0.01);
        ys.setRelative(true);
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverY.findVariable(node);
            ys.addWeightedTarget(handle.getNode(), 0.0, 1.0);
        }
        yConstraintSolver.solve();
        map = (SolutionMap) yConstraintSolver.getSolution();
        oldOrigin = map.valueOf(solverY.getGraph().getOrAddSource());
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverY.findVariable(node);
            if (handle != null) {
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
                symNode.y = map.valueOf(handle.getNode()) - oldOrigin;
            }
        }
        // When non-circle constraints exist, this rebuilds the solvers without the separation and
        // layer rows added above, so later projections enforce only service constraints.
        restoreConstraintFlags();
        centerLayers();
    }

    /**
     * Despite the name, adjusts velocities rather than positions. It subtracts each layer's mean x
     * and y velocity so the layer loses its common drift, then zeroes any component larger than
     * the node weight and halves the rest; z is clamped the same way without removing a mean.
     * Example: velocities 4 and 10 have mean 7, leaving -3 and 3, halved to -1.5 and 1.5 when the
     * weight is 35.
     */
    private void centerLayers() {
        for (List list : (List<List>) layers) {
            double averagex = 0, averagey = 0;
            for (TSDNode node : (List<TSDNode>) list) {
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
                averagex += symNode.velocityX;
                averagey += symNode.velocityY;
            }
            averagex /= list.size();
            averagey /= list.size();
            for (TSDNode node : (List<TSDNode>) list) {
                SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
                symNode.velocityX -= averagex;
                symNode.velocityY -= averagey;
                if (Math.abs(symNode.velocityX) > symNode.weight) symNode.velocityX = 0.0; else symNode.velocityX *= 0.5;
                if (Math.abs(symNode.velocityY) > symNode.weight) symNode.velocityY = 0.0; else symNode.velocityY *= 0.5;
                if (Math.abs(symNode.velocityZ) > symNode.weight) symNode.velocityZ = 0.0; else symNode.velocityZ *= 0.5;
            }
        }
    }

    /**
     * Builds a fresh LinearSystem from solverX's constraint graph: one constraint per solver edge
     * with the edge weight, tolerance 0.01, absolute mode, and each variable started at its solver
     * node position. The local LinearSystem shadows the field name; this.solverX is the
     * ConstraintSolver.
     */
    private void createSolverX() {
        xConstraintSolver = new LinearSystemSolver();
        LinearSystem solverX = new LinearSystem(this.solverX.getGraph().numberOfNodes());
        for (SolverEdge edge : (List<SolverEdge>) (List) this.solverX.getGraph().edges()) {
            solverX.addConstraint(edge.getSourceNode(), edge.getTargetNode(), edge.getWeight());
        }
        solverX.setEnabled(true);
        solverX.setTolerance(0.01);
        solverX.setRelative(false);
        xConstraintSolver.setSystem(solverX);
        for (SolverNode node : (List<SolverNode>) (List) this.solverX.getGraph().nodes()) {
            solverX.setInitialValue(node, node.getPosition());
        }
    }

    /**
     * Same as createSolverX, for the y constraint graph.
     */
    private void createSolverY() {
        yConstraintSolver = new LinearSystemSolver();
        LinearSystem solverY = new LinearSystem(this.solverY.getGraph().numberOfNodes());
        for (SolverEdge edge : (List<SolverEdge>) (List) this.solverY.getGraph().edges()) {
            solverY.addConstraint(edge.getSourceNode(), edge.getTargetNode(), edge.getWeight());
        }
        solverY.setEnabled(true);
        solverY.setTolerance(0.01);
        solverY.setRelative(false);
        yConstraintSolver.setSystem(solverY);
        for (SolverNode node : (List<SolverNode>) (List) this.solverY.getGraph().nodes()) {
            solverY.setInitialValue(node, node.getPosition());
        }
    }

    /**
     * Recomputes hasOtherConstraints, true only if some constraint is not a circular range. When
     * true, it builds new x and y constraint solvers holding only the service constraints, with no
     * separation rows, plus their linear systems. When false, the old solvers stay untouched and
     * projectX and projectY do nothing.
     */
    private void restoreConstraintFlags() {
        SymmetricGraphOptions options = (SymmetricGraphOptions) getInput();
        hasOtherConstraints = false;
        if (options.getService() == null || options.getService().getConstraints().size() == 0) {
            return;
        }
        for (TSConstraint constraint : (List<TSConstraint>) options.getService().getConstraints()) {
            if (!(constraint instanceof TSCircularRangeConstraint)) {
                hasOtherConstraints = true;
            }
        }
        if (!hasOtherConstraints) {
            return;
        }
        TSGraph drawGraph = getGraph();
        solverX = new ConstraintSolver();
        solverY = new ConstraintSolver();
        final double constraintFactor = 0.00005;
        solverX.setOriginPosition(constraintFactor);
        solverY.setOriginPosition(constraintFactor);
        if (options.getService() != null) options.getService().setActive(true);
        ConstraintApplier.applyConstraints(solverX, options.getService(), 1);
        solverX.getGraph().getOrAddSource();
        createSolverX();
        NodeTransposer transposer = new NodeTransposer(drawGraph.nodes());
        transposer.transposeAll();
        ConstraintApplier.applyConstraints(solverY, options.getService(), 0);
        solverY.getGraph().getOrAddSource();
        transposer.transposeAll();
        createSolverY();
    }

    /**
     * Moves nodes to the nearest x positions the constraint system allows. Each node targets its
     * current x with weight 1, and after solving, positions are read relative to the origin node.
     * A jump larger than the node weight zeroes its x velocity and a smaller one adds half the
     * jump: with weight 35, a jump of 10 adds 5 and a jump of 50 resets the velocity to 0. Nodes
     * without a solver variable are skipped.
     */
    private void projectX() {
        if (!hasOtherConstraints) return;
        TSGraph drawGraph = getGraph();
        LinearSystem system = (LinearSystem) xConstraintSolver.getSystem();
        system.clearObjective();
        // When the system is at its constraint limit, variables are reseeded from the solver node
        // positions before solving.
        if (system.getConstraintCount(true) >= system.getMaxConstraintCount()) {
            for (SolverNode node : (List<SolverNode>) (List) this.solverX.getGraph().nodes()) {
                system.setInitialValue(node, node.getPosition());
            }
        }
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverX.findVariable(node);
            if (handle == null) continue;
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            system.addWeightedTarget(handle.getNode(), symNode.x, 1.0);
        }
        xConstraintSolver.solve();
        SolutionMap map = (SolutionMap) xConstraintSolver.getSolution();
        double oldOrigin = map.valueOf(solverX.getGraph().getOrAddSource());
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverX.findVariable(node);
            if (handle == null) continue;
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            double solution = map.valueOf(handle.getNode()) - oldOrigin;
            double dif = solution - symNode.x;
            if (Math.abs(dif) > symNode.weight) symNode.velocityX = 0.0; else {
                symNode.velocityX += dif / 2.0;
            }
            symNode.x = solution;
        }
    }

    /**
     * Same as projectX, on the y system and y coordinates.
     */
    private void projectY() {
        if (!hasOtherConstraints) return;
        TSGraph drawGraph = getGraph();
        LinearSystem system = (LinearSystem) yConstraintSolver.getSystem();
        system.clearObjective();
        if (system.getConstraintCount(true) >= system.getMaxConstraintCount()) {
            for (SolverNode node : (List<SolverNode>) (List) solverY.getGraph().nodes()) {
                system.setInitialValue(node, node.getPosition());
            }
        }
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverY.findVariable(node);
            if (handle == null) continue;
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            system.addWeightedTarget(handle.getNode(), symNode.y, 1.0);
        }
        yConstraintSolver.solve();
        SolutionMap map = (SolutionMap) yConstraintSolver.getSolution();
        double oldOrigin = map.valueOf(solverY.getGraph().getOrAddSource());
        for (TSDNode node : (List<TSDNode>) (List) drawGraph.nodes()) {
            NodeHandle handle = solverY.findVariable(node);
            if (handle == null) continue;
            SymmetricNode3D symNode = (SymmetricNode3D) nodeMap.get(node);
            double solution = map.valueOf(handle.getNode()) - oldOrigin;
            double dif = solution - symNode.y;
            if (Math.abs(dif) > symNode.weight) symNode.velocityY = 0.0; else {
                symNode.velocityY += dif / 2.0;
            }
            symNode.y = solution;
        }
    }

    /**
     * Order matters: computeInitialPositions uses nodeArray, computeLayers reads the
     * hasOtherConstraints set by restoreConstraintFlags, and runAnnealing needs averageEdgeLength
     * and layers. An empty graph leaves nodeArray and layers unset and skips all of it.
     */
    private void initialize() {
        if (nodeCount <= 0) {
            return;
        }
        nodeArray = new SymmetricNode3D[nodeCount];
        graph.nodes().toArray(nodeArray);
        // A detached node used only as the output buffer of computeForce.
        centerNode = new SymmetricNode3D();
        computeInitialPositions();
        restoreConstraintFlags();
        computeLayers();
        runAnnealing();
    }

    /**
     * Adjusts node weights, edge spring parameters and the annealing threshold, then places the
     * nodes that are free to move on a circle.
     */
    private void computeInitialPositions() {
        Set nhood = new HashSet();
        // Heavily connected nodes gain weight. If the degrees of distinct unlocked neighbours sum
        // above 16, the weight grows by min(own weight, mean neighbour weight)*(sqrt(sum)-4)/4; a
        // sum of 36 with mean neighbour weight 20 and own weight 35 adds 20*2/4 = 10. Weights
        // change in place, so nodes visited later see their neighbours' updated weights.
        for (SymmetricNode3D n : (List<SymmetricNode3D>) (List) graph.nodes()) {
            if (fixedNodes.contains(n)) continue;
            int deg = 0;
            double meanDeg = 0;
            int deg2 = 0;
            nhood.clear();
            for (SymmetricEdge e : (List<SymmetricEdge>) (List) n.outEdges()) {
                SymmetricNode3D n2 = (SymmetricNode3D) e.getTargetNode();
                if (nhood.contains(n2) || fixedNodes.contains(n2)) continue;
                deg += n2.degree();
                ++deg2;
                meanDeg += n2.weight;
                nhood.add(n2);
            }
            double sd = Math.sqrt(deg);
            if (sd > 4.0) {
                // deg2 is positive here, because a degree sum above 16 needs at least one
                // neighbour.
                meanDeg = Math.min(n.weight, (meanDeg / deg2));
                n.weight += meanDeg * (sd - 4.0) / 4.0;
            }
        }
        averageEdgeLength = 0.0;
        for (SymmetricEdge e : (List<SymmetricEdge>) (List) graph.edges()) // calc edge lengths
        {
            SymmetricNode3D n1 = (SymmetricNode3D) e.getSourceNode();
            SymmetricNode3D n2 = (SymmetricNode3D) e.getTargetNode();
            double mass = n1.weight + n2.weight;
            // Scales desired length by 30/mass times weightScale: desired 2, masses 35+25 and
            // scale 1 give 1. speed sums these per source node and later damps that node's moves.
            e.desiredLength *= 30 / mass * weightScale;
            n1.speed += e.desiredLength;
            averageEdgeLength += mass;
            e.restLength = mass / 1.15;
        }
        // Each pair has two directed edges, so halving gives the mass sum per pair; radius is a
        // fifth of it, and the threshold is that sum over 30 times the directed-edge count.
        // Example: one pair of mass 60 gives 120/2 = 60, radius 12 and threshold 60/(2*30) = 1.
        averageEdgeLength /= 2.0;
        double radius = averageEdgeLength / 5.0;
        averageEdgeLength /= (graph.edges().size() * 30);
        // With no edges the division above is 0/0, so both values are replaced from nodeSpacing.
        if (graph.edges().size() == 0) {
            averageEdgeLength = (nodeSpacing + 1.0) / 2.0;
            radius = (nodeSpacing + 1.0) * 10.0;
        }
        // Shuffling first makes each node's angle on the circle random.
        shuffleNodes();
        double centerX = 0.0, centerY = 0.0;
        if (hasInitialPositions) {
            int n = 0;
            for (int i = 0; i < nodeCount; i++) {
                SymmetricNode3D node = nodeArray[i];
                if (node.selected) continue;
                centerX += node.initialX;
                centerY += node.initialY;
                ++n;
            }
            if (n > 0) {
                centerX /= n;
                centerY /= n;
            }
        }
        for (int i = 0; i < nodeCount; ++i) {
            SymmetricNode3D n = nodeArray[i];
            // Pinned nodes keep their current x and y, and so does every unselected node when
            // initial positions are used.
            if (n.fixed || (hasInitialPositions && !n.selected)) {
            } else {
                n.x = (centerX + radius * StrictMath.cos(i * 2 * Math.PI / nodeCount));
                n.y = (centerY + radius * StrictMath.sin(i * 2 * Math.PI / nodeCount));
            }
            // Every node gets a random third coordinate in [0, 1), which applyNodeForces later
            // damps toward 0.
            n.forceZ = nextRandomDouble();
        }
    }

    /**
     * Moves one node by one damped step. It keeps 58.8% of the stored velocity, and each out-edge
     * adds the spring term (restLength - d)*desiredLength/d along the offset-corrected difference,
     * pushing apart when the nodes are closer than restLength. computeForce adds repulsion through
     * centerNode. f pulls forceZ toward 0, and with initial positions an unselected node is also
     * pulled home by a factor capped at 1.
     */
    private void applyNodeForces(SymmetricNode3D n) {
        double xvel = n.velocityX * 0.588;
        double yvel = n.velocityY * 0.588;
        double zvel = n.velocityZ * 0.588;
        List l = n.outEdges();
        for (int i = 0; i < l.size(); i++) {
            // attract along edges
            SymmetricEdge e = (SymmetricEdge) l.get(i);
            SymmetricNode3D n2 = (SymmetricNode3D) e.getTargetNode();
            double dx = n.x - n2.x + e.springStiffness;
            double dy = n.y - n2.y + e.springForce;
            double dz = n.forceZ - n2.forceZ;
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // The floor keeps the division defined when two nodes coincide.
            if (d < 0.01) d = 0.01;
            double force = (e.restLength - d) * e.desiredLength / d;
            xvel += force * dx;
            yvel += force * dy;
            zvel += force * dz;
        }
        forceCalculator.computeForce(n, centerNode);
        xvel += centerNode.x;
        yvel += centerNode.y;
        zvel += centerNode.forceZ;
        double f = coolingRate * 30 / n.weight;
        if (n.speed > 30) f += coolingRate * Math.sqrt(n.speed - 30);
        zvel -= n.forceZ * f;
        if (hasInitialPositions && !n.selected) {
            double nodeFactor = initialStiffness * n.weight * .002;
            if (nodeFactor > 1.0) nodeFactor = 1.0;
            xvel += nodeFactor * (n.initialX - n.x);
            yvel += nodeFactor * (n.initialY - n.y);
            f += nodeFactor;
        }
        // The unscaled force sum is stored as velocity for the next sweep and for projectX and
        // centerLayers.
        n.velocityX = xvel;
        n.velocityY = yvel;
        n.velocityZ = zvel;
        // The step is the force divided by speed plus f, so nodes with a long total spring length
        // or strong damping move less.
        double fd = 1.0 / (n.speed + f);
        xvel *= fd;
        yvel *= fd;
        zvel *= fd;
        double d = xvel * xvel + yvel * yvel + zvel * zvel;
        // Steps shorter than temperature are stretched to exactly temperature, and longer ones
        // keep their length. Example: temperature 5 and step (0.3, 0.4, 0) give squared length
        // 0.25 and fd = 5/0.5 = 10, so the step becomes (3, 4, 0); steps with squared length 0.001
        // or less stay as they are.
        if (d < temperature * temperature && d > 0.001) {
            fd = temperature / Math.sqrt(d);
            xvel *= fd;
            yvel *= fd;
            zvel *= fd;
        }
        // Jitter shifts each coordinate by up to a quarter of temperature in either direction.
        double jitter = temperature * .5;
        n.x += (nextRandomDouble() - 0.5) * jitter;
        n.y += (nextRandomDouble() - 0.5) * jitter;
        n.forceZ += (nextRandomDouble() - 0.5) * jitter;
        n.x += xvel;
        n.y += yvel;
        n.forceZ += zvel;
    }

    /**
     * Swaps each slot with a random one from i to the end, giving a random order of nodeArray.
     */
    private void shuffleNodes() {
        for (int i = 0; i < nodeCount; i++) {
            int j = nextRandomInt(nodeCount - i) + i;
            SymmetricNode3D n = nodeArray[i];
            nodeArray[i] = nodeArray[j];
            nodeArray[j] = n;
        }
    }

    /**
     * Runs one sweep. It rebuilds the repulsion tree and randomizes the update order; nodes then
     * move in place one after another, skipping pinned and exact-location nodes. Circle and linear
     * constraints are reapplied afterwards.
     */
    private void applyForces() {
        forceCalculator.buildTree(nodeArray, nodeCount);
        forceCalculator.spacingFactor = coolingRate;
        shuffleNodes();
        for (int i = 0; i < nodeCount; i++) {
            SymmetricNode3D node = nodeArray[i];
            if (node.fixed || exactNodes.contains(node)) continue;
            applyNodeForces(node);
        }
        projectOntoCircles();
        projectX();
        projectY();
    }

    /**
     * Replays runAnnealing's cooling schedule without moving nodes, to count the sweeps it will
     * take for the theta ramp, so it must match that loop. c starts at 2*iter, and each time it
     * runs out the temperature becomes t/1.5 - 0.5 and c restarts at iter*3/m for m = 3, 4, 5,
     * ..., which gives 10, 7, 6, 5, 4 for iter 10.
     */
    private int countCoolingSteps(int iter) {
        int steps = 0;
        int c = 2 * iter;
        int m = 3;
        double t = temperature;
        while (t > averageEdgeLength) {
            if (c-- <= 0) {
                c = iter * 3 / m++;
                t = t / 1.5 - 0.5;
            }
            steps++;
        }
        return steps;
    }

    /**
     * Picks the sweep count per cooling stage from quality and node count, sets the starting
     * temperature and damping, then sweeps until the temperature reaches averageEdgeLength.
     * Example with 100 nodes: the base is 2*10+10 = 30; quality 0 gives (int)(7.7+10) = 17, any
     * quality other than 0 or 1 gives 50, and non-circle constraints add 20 more.
     */
    private void runAnnealing() {
        int iter = (int) (2.0 * Math.sqrt(nodeCount) + 10);
        LayoutContext2 options = (SymmetricGraphOptions) getInput();
        if (((SymmetricGraphOptions) options).getQuality() == 0) {
            iter = (int) (0.77 * Math.sqrt(nodeCount) + 10);
        } else if (((SymmetricGraphOptions) options).getQuality() != 1) {
            iter += 20;
        }
        if (hasOtherConstraints) {
            iter += 20;
        }
        // Starting from given positions, the temperature is a fifth as high but kept above the
        // threshold so the loop runs, and damping starts stronger.
        if (hasInitialPositions) {
            temperature = (iter + 10) * averageEdgeLength / 5.0;
            if (temperature <= averageEdgeLength) {
                temperature = averageEdgeLength * 1.1;
            }
            coolingRate = 0.5;
        } else {
            temperature = (iter + 10) * averageEdgeLength;
            coolingRate = 0.1;
        }
        // The cap applies after the temperature is set, so it shortens the stages without changing
        // the starting temperature.
        if (iter > ((SymmetricGraphOptions) options).getMaxIterations()) {
            iter = ((SymmetricGraphOptions) options).getMaxIterations();
            if (iter < 1) iter = 1;
        }
        int c = 2 * iter;
        int m = 3;
        int totalSteps = countCoolingSteps(iter);
        int step = 0;
        while (temperature > averageEdgeLength) {
            if (c-- <= 0) {
                c = iter * 3 / m++;
                temperature = temperature / 1.5 - 0.5;
                // Below 20 times the threshold, damping increases at each stage.
                if (temperature < 20.0 * averageEdgeLength) {
                    coolingRate = coolingRate * 1.5 + 0.1;
                }
                // Layer separation and nested layouts rerun at each cooling step, not at each
                // sweep.
                solveLayerSeparation();
                restoreNestedLayouts();
            }
            // Theta falls from 2 toward 1 as the sweeps progress: step 50 with 80 counted steps
            // gives 2 - 50/100 = 1.5, and the max keeps it at least 1.
            forceCalculator.theta = Math.max(1.0, 2.0 - (float) step / (totalSteps + 20));
            applyForces();
            recomputeIfDiverging();
            step++;
        }
        // A final separation runs after the last sweep.
        solveLayerSeparation();
    }

    // linear congruential generator, seeded from the options
    private int nextRandom() {
        // int overflow wraps around; the mask drops the sign bit, so results lie in 0..2^31-1.
        randomState = randomState * 1103515245 + 12345;
        return randomState & 0x7fffffff;
    }

    /**
     * Returns a value in 0..range-1, or 0 for a non-positive range.
     */
    private int nextRandomInt(int range) {
        if (range <= 0) return 0;
        return (int) (nextRandom() % range);
    }

    /**
     * Divides by 2^31, so values lie in [0, 1).
     */
    private double nextRandomDouble() {
        return nextRandom() / ((double) 0x80000000L);
    }

    /**
     * With at least two layers, reruns layer separation when any coordinate exceeds ten times the
     * total node weight plus nodeSpacing per node. Example: weights summing to 200, spacing 10 and
     * 5 nodes give a limit of 2500.
     */
    private void recomputeIfDiverging() {
        if (layers.size() <= 1) {
            return;
        }
        double maxCoord = 0.0;
        double totalMass = 0;
        for (SymmetricNode3D node : (List<SymmetricNode3D>) (List) graph.nodes()) {
            if (Math.abs(node.x) > maxCoord) {
                maxCoord = Math.abs(node.x);
            }
            if (Math.abs(node.y) > maxCoord) {
                maxCoord = Math.abs(node.y);
            }
            totalMass += node.weight;
        }
        if (maxCoord > (totalMass + nodeSpacing * nodeCount) * 10.0) {
            solveLayerSeparation();
        }
    }
}
