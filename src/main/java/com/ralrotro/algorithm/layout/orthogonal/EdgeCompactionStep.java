/*
 * Compacts node positions by building separation constraints in a ConstraintSolver, turning them
 * and the edge geometry into a weighted LinearSystem, solving it with LinearSystemSolver and
 * writing the solved positions back to the nodes. Each of the two rounds in execute transposes the
 * nodes with a NodeTransposer before every pass, alternating the axis argument between 0 and 1 and
 * swapping the width and height it hands over. The sideWeight field is shared state: execute sets
 * it just before each runCompactionPass call, and that pass reads it as the anchoring weight.
 * After both rounds, nodes are aligned at the border unless the step is stable.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.solver.SolverEdge;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.LinearSystemSolver;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.PairConstraint;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.List;

/**
 * This step compacts the node positions of an orthogonal layout by solving
 * linear systems along each axis.
 * 
 */
public class EdgeCompactionStep extends OrthogonalEdgeRouter {

    /**
     * Weight that keeps nodes near their current centers.
     */
    private double sideWeight = 0.0;


    /**
     * Runs a compaction pass along each axis, twice. When there are
     * constraints, each round starts with two extra passes.
     *
     */
    protected void execute() {
        // The input must be a LayoutInputBuilder, or the cast throws ClassCastException.
        LayoutInputBuilder input = (LayoutInputBuilder) getInput();
        TSDGraph graph = input.getGraph();

        // The size is read once, before any pass moves nodes; axis 0 passes receive it as (height,
        // width) and axis 1 passes as (width, height).
        double graphWidth = input.getWidth();
        double graphHeight = input.getHeight();

        graph.updateBounds();

        // In round 0 the first final pass anchors with sideWeight 1.0; in round 1 it uses 0.0, so
        // later rounds let nodes drift further from their starting centers.
        for (int pass = 0; pass < 2; ++pass) {

            // A new transposer is built each round from the node list as it stands at that moment.
            NodeTransposer transposer = new NodeTransposer(graph.nodes());

            // extra passes, only made when there are constraints

            if ((input.getConstraintManager() != null) && (input.getConstraintManager().getConstraints().size() > 0)) {
                // The extra passes only run when the manager exists and holds at least one
                // constraint, and every constraint is marked fulfilled before they start.
                input.getConstraintManager().setAllFulfilled(true);
                transposer.transposeAll();
                sideWeight = 1.0;
                runCompactionPass(graphHeight, graphWidth, 0, false);

                transposer.transposeAll();
                sideWeight = 0.5;
                runCompactionPass(graphWidth, graphHeight, 1, false);
            }

            // This reset also runs when the manager exists but has no constraints, so the final
            // passes always start from the same fulfilled state.
            if (input.getConstraintManager() != null) {
                input.getConstraintManager().setAllFulfilled(true);
            }

            transposer.transposeAll();
            sideWeight = (pass > 0) ? 0.0 : 1.0;
            runCompactionPass(graphHeight, graphWidth, 0, true);

            transposer.transposeAll();
            sideWeight = 0.0;
            runCompactionPass(graphWidth, graphHeight, 1, true);
        }

        // The border alignment uses a margin of 5.0 on every side and is skipped when the step is
        // stable.
        if (!isStable()) {
            alignPeripheralNodes(5.0, 5.0, 5.0, 5.0, 5.0, 5.0);
        }

        // Bounds are refreshed again because the passes have moved node centers.
        graph.updateBounds();
    }


    /**
     * Builds the separation constraints for the given axis, solves the
     * resulting linear system and moves the nodes to the solved centers.
     */
    void runCompactionPass(
        double width,
        double height,
        int axis,
        boolean finalPass) {

        LayoutInputBuilder input = (LayoutInputBuilder) getInput();
        TSGraph graph = input.getGraph();

        ConstraintSolver solver = new ConstraintSolver();
        solver.setOriginPosition(0.00005);

        // On a final pass the sweep separation comes before the user and node-gap constraints;
        // otherwise it is added after them. Both cases pass the same width and two thirds of the
        // height.
        if (finalPass) {
            ConstraintApplier.sweepSeparate(solver, graph.nodes(), width, height * 0.66);
        }

        ConstraintApplier.applyConstraints(solver, input.getConstraintManager(), axis);

        if (input.isNodeGapsEnabled()) {
            addNodeGaps(solver);
        }

        if (!finalPass) {
            ConstraintApplier.sweepSeparate(solver, graph.nodes(), width, height * 0.66);
        }

        addBendGaps(solver, width);

        // Every node's variable is requested before the linear system is sized from the solver
        // graph's node count.
        for (TSDNode node : (List<TSDNode>) (List) graph.nodes()) {
            solver.getVariable(node);
        }

        LayoutAlgorithm algorithm = new LinearSystemSolver();
        LinearSystem system = new LinearSystem(solver.getGraph().numberOfNodes());

        for (SolverEdge edge : (List<SolverEdge>) (List) solver.getGraph().edges()) {
            system.addEdge(edge.getSourceNode(), edge.getTargetNode(), edge.getWeight());
        }

        for (SolverNode node : (List<SolverNode>) (List) solver.getGraph().nodes()) {
            system.setTarget(node, node.getPosition());
        }

        // With uniform weights, every node is anchored with weight 1.0 and no edge springs are
        // added. Otherwise sideWeight anchors the nodes and each edge adds a spring.
        double weight = sideWeight;

        if (input.isUniformWeights()) {
            weight = 1.0;
        }
        else {
            // Example: centers 10 apart give 10 / 10.1, about 0.99; equal centers give 10 / 0.1 =
            // 100; centers 2000 apart give about 0.005, which is raised to 0.01.
            for (TSDEdge edge : (List<TSDEdge>) (List) graph.edges()) {
                // pull is stronger for edges whose nodes are close, bounded to [0.01, 300]
                double op = 10.0 / (Math.abs(((TSDNode) edge.getSourceNode()).getLocalCenterX()
                        - ((TSDNode) edge.getTargetNode()).getLocalCenterX()) + 0.1);

                if (op > 300.0) {
                    op = 300.0;
                }

                if (op < 0.01) {
                    op = 0.01;
                }

                // span and span2 are the x offsets of the edge's two ends from their node centers.
                double span =
                    edge.getLocalSourceCenter().getX() - ((TSDNode) edge.getSourceNode()).getLocalCenterX();
                double span2 =
                    edge.getLocalTargetCenter().getX() - ((TSDNode) edge.getTargetNode()).getLocalCenterX();

                addWeightedSpring(
                    system,
                    solver.getVariable(edge.getSourceNode()).getKey(),
                    span,
                    solver.getVariable(edge.getTargetNode()).getKey(),
                    span2,
                    op);
            }
        }

        // Every node is also pulled toward its current x center, so a weight of 0.0 leaves only
        // the constraints and springs.
        for (TSDNode node : (List<TSDNode>) (List) graph.nodes()) {
            system.addWeightedTarget(solver.getVariable(node).getKey(), node.getLocalCenterX(), weight);
        }

        system.setStrict(true);
        system.setTolerance(0.01);
        algorithm.setInput(system);
        algorithm.run();

        SolutionMap solution = (SolutionMap) algorithm.getOutput();

        // The solved values are written to the solver nodes first; applyCenters then moves the
        // graph nodes from them.
        for (SolverNode node : (List<SolverNode>) (List) solver.getGraph().nodes()) {
            node.setPosition(solution.valueOf(node));
        }

        ConstraintApplier.applyCenters(solver, graph.nodes());
    }


    /**
     * Adds a weighted spring to the stiffness matrix.
     *
     * @param system The matrix to change.
     * @param key1
     * @param span1
     * @param key2
     * @param span2
     * @param op The weight of the spring.
     */
    private void addWeightedSpring(
        LinearSystem system,
        Object key1,
        double span1,
        Object key2,
        double span2,
        double op) {

        // The spring couples the two variables with weight op and adds opposite linear terms.
        // Example: op 1, span1 5 and span2 -5 give t = 20, so key1 gets +20 and key2 gets -20.
        system.addCoupling(key1, key2, op);

        double t = (2 * op * (span1 - span2));
        system.addLinear(key1, (t));
        system.addLinear(key2, (-t));
    }


    /**
     * Adds node gap constraints.
     *
     * @param solver So that we can add the extra constraints.
     */
    private void addNodeGaps(
        ConstraintSolver solver) {

        // The minimum gap is 0.02 plus half the width of each end that is a node. Example: nodes
        // 40 and 20 wide need 0.02 + 20 + 10 = 30.02, and a node 40 wide paired with a sorted
        // coordinate needs 0.02 + 20.
        double separation = 0.02;
        LayoutContext2 settings = (LayoutInputBuilder) getInput();
        // The pair constraints always come from a horizontal SeparationConstraintStep over the
        // input graph, whatever axis this pass runs on.
        LayoutAlgorithm constraintAlgorithm = new SeparationConstraintStep();
        CompactionSettings constraintSettings = new CompactionSettings();
        constraintSettings.setGraph(settings.getGraph());
        constraintSettings.setHorizontal(true);
        constraintAlgorithm.setInput(constraintSettings);
        constraintAlgorithm.run();

        ConstraintSystem solution = (ConstraintSystem) constraintAlgorithm.getOutput();

        for (PairConstraint constraint : (List<PairConstraint>) solution.getConstraints()) {
            double minimum = separation;

            if (constraint.getFirst() instanceof TSDNode) {
                minimum += (((TSDNode) constraint.getFirst()).getLocalWidth() / 2.0);
            }

            if (constraint.getSecond() instanceof TSDNode) {
                minimum += (((TSDNode) constraint.getSecond()).getLocalWidth() / 2.0);
            }

            solver.addMinSeparation(
                solver.getVariable(constraint.getFirst()),
                solver.getVariable(constraint.getSecond()),
                minimum);
        }
    }


    /**
     * Adds bend gap constraints.
     *
     * @param solver So that we can add the extra constraints.
     * @param spacing The spacing for bends.
     */
    private void addBendGaps(
        ConstraintSolver solver,
        double spacing) {

        double gap = 0.02;

        for (TSDEdge edge : (List<TSDEdge>) (List) ((LayoutInputBuilder) getInput()).getGraph().edges()) {
            TSDNode source = (TSDNode) edge.getSourceNode();
            TSDNode target = (TSDNode) edge.getTargetNode();

            // offsets of the edge ends from their node centers
            double sourcePin = edge.getLocalSourceCenter().getX() - source.getLocalCenterX();
            double targetPin = edge.getLocalTargetCenter().getX() - target.getLocalCenterX();
            double pinSeparation = sourcePin - targetPin;
            // Example: a source 40 wide with pin +20 and a target 20 wide with pin -10 give 2 *
            // (0.5 + 0.5) = 2.
            double separationSlope = 2 * (sourcePin / source.getLocalWidth() - targetPin
                    / target.getLocalWidth());
            double nodeWidth = (source.getLocalWidth() + target.getLocalWidth()) / 2;

            // The negated test also skips a NaN slope, such as a zero pin on a zero-width node,
            // because NaN >= 0.50 is false.
            if (!(Math.abs(separationSlope) >= 0.50)) {
                continue;
            }

            // Example: widths 40 and 20 with spacing 100 give 30 + 200.02 = 230.02.
            double endSeparation = nodeWidth + (2 * spacing + gap);

            double centerDeltas = source.getLocalCenterX() - target.getLocalCenterX();

            // A constraint is only added when the node order already matches the pin order and the
            // nodes are at least endSeparation apart. With source pin separation positive, the
            // source must already lie endSeparation or more before the target. The else branch is
            // the mirror case.
            if ((pinSeparation > 0) && (centerDeltas <= (-endSeparation))) {
                solver.addMinSeparation(
                    solver.getVariable(source),
                    solver.getVariable(target),
                    endSeparation);
            }
            else if ((pinSeparation < 0) && (centerDeltas >= endSeparation)) {
                solver.addMinSeparation(
                    solver.getVariable(target),
                    solver.getVariable(source),
                    endSeparation);
            }
        }
    }
}
