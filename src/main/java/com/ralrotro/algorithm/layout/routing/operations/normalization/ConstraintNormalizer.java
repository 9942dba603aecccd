/*
 * Builds one constraint problem for the shapes of a single direction and writes the solved
 * positions back onto those shapes. The constructor fixes or ties shape positions, collects the
 * state's separation constraints into a list and applies its other active constraints to the graph
 * directly. addSpacingConstraints and addConstraintsFrom may add more before solve runs. solve
 * applies the collected separation constraints, records start positions, runs the default solver
 * and moves each unfixed shape whose solved value differs from its current one. solve releases the
 * graph, list and state, so it must be the last call on an instance.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BinaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.Constraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.UnaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.DefaultConstraintSolver;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.OperationMonitor;

import java.util.Collection;
import java.util.Iterator;

/**
 * Holds one direction's constraint graph together with the separation constraints that are still
 * waiting to be applied to it.
 */
public class ConstraintNormalizer
{

    /**
     * The context of normalization algorithm.
     */
    private NormalizationContext context;

    /**
     * The graph for constraint solving.
     */
    private ConstraintGraph constraintGraph;

    /**
     * The direction of the shapes being normalized.
     */
    private Orientation direction;

    /**
     * Contains initial state.
     */
    private ConstraintState state;

    /**
     * Separation constraints of this direction, gathered through mergeConstraint and applied to
     * the graph only in solve.
     */
    private ConstraintList constraints;

    /**
     * The minimum spacing.
     */
    private double spacing;


    /**
     * Initializes the normalizer object.
     */
    public ConstraintNormalizer(
            NormalizationContext context,
            double               spacing,
            double               bbParCon,
            ConstraintState      state)
    {
        this.spacing = spacing;
        this.state = state;
        this.context = context;
        this.direction = this.context.getType();
        this.constraints = new ConstraintList(true, this.state
                .getConstraints().getConstraintCount());
        // The graph gets one slot for every primary and every secondary shape of the context.
        this.constraintGraph = new ConstraintGraph(
                this.context.getPrimaryShapes().size() + this.context.getSecondaryShapes()
                        .size());

        this.constraintGraph.setSpacing(spacing);
        this.constraintGraph.setSpacings(spacing, bbParCon);

        // Fixed and relative positions go in first, then the state's separation constraints are
        // collected, then its other active constraints are applied at once.
        addShapePositions();
        addConstraints(this.state.getConstraints());
        addRemainingConstraints();
    }


    /**
     * Solves the constraints and applies the solution to the shapes.
     */
    public void solve()
            throws CloneNotSupportedException
    {
        // Apply all of the constraints in the graph
        for (Iterator iter = constraints.iterateConstraints();
                iter.hasNext();)
        {
            Constraint constraint = (Constraint) iter.next();

            // Deferred separation constraints reach the graph here, after all other constraints
            // were applied during construction or in addConstraintsFrom.
            constraint.apply(constraintGraph, direction);
        }

        // Start positions are taken from each shape's current fixed coordinate just before
        // solving, so they reflect any change made since construction.
        recordPositions();

        LayoutAlgorithm solver = new DefaultConstraintSolver();
        solver.setInput(constraintGraph);
        solver.run();

        applySolution((SolutionMap) solver
                .getOutput());

        // After this point constraintGraph, constraints and state are null, so any later call to a
        // method that uses them throws a NullPointerException.
        constraints.clear();
        constraintGraph = null;
        constraints = null;
        state = null;
    }


    /**
     * Adds separation constraints for the edges of the obstacle graph whose
     * shapes are not linked.
     */
    public final void addSpacingConstraints(RoutingDiagram diagram, SpacingPolicy spacingPolicy)
            throws CloneNotSupportedException {

        OperationMonitor.checkInterrupt();

        TSGraph graph = context.getObstacle();

        // Add separation constraints
        if (graph != null && graph.edges().size() > 0) {
            for (Iterator iter = graph.edges()
                    .iterator(); iter.hasNext();) {
                TSEdge edge = (TSEdge) iter.next();

                RoutingShape shape1 = (RoutingShape) ((ObstacleGraphNode) edge
                        .getSourceNode()).getObject();
                RoutingShape shape2 = (RoutingShape) ((ObstacleGraphNode) edge
                        .getTargetNode()).getObject();

                // Shapes that share a representative are skipped, since their relative offset is
                // already set by addShapePosition.
                if (!state.sameRepresentative(shape1, shape2)) {
                    // The larger of the minimum spacing and the policy's spacing is used; with a
                    // spacing of 5 and a policy result of 3, the distance is 5.
                    double distance = Math.max(this.spacing, spacingPolicy
                            .computeSpacing(diagram, shape1, shape2));
                    constraints.mergeConstraint(new SeparationConstraint(
                            shape1, shape2, 0, distance));
                }
            }
        }
    }


    /**
     * Adds the positions of the directed shapes.
     */
    private final void addShapePositions()
    {
        for (Iterator iter = context.getPrimaryShapes().iterator(); iter.hasNext();) {
            RoutingShape shape = (RoutingShape) iter.next();

            addShapePosition(shape);
        }

        for (Iterator iter = context.getSecondaryShapes().iterator(); iter.hasNext();) {
            RoutingShape shape = (RoutingShape) iter.next();

            addShapePosition(shape);
        }
    }


    /**
     * Adds the initial position of a shape.
     */
    private final void addShapePosition(RoutingShape shape)
    {
        // A fixed shape is pinned at its current coordinate; a redirected shape is tied to its
        // representative instead; any other shape is left free.
        if (state.isFixed(shape)) {
            constraintGraph.fixPosition(shape, shape.getFixed());
        } else if (state.isRedirected(shape)) {
            OrientedSegment segment = state
                    .resolveRepresentative(shape);
            // The offset is kept as it is now; a representative at 10 and a shape at 14 give a
            // relative position of 4.
            if (segment != null && shape != segment) {
                constraintGraph.addRelativePosition(segment, shape, shape
                        .getFixed()
                        - segment
                                .getFixed());
            }
        }
    }


    /**
     * Adds the remaining active constraints of this direction, except
     * separation constraints.
     */
    private final void addRemainingConstraints()
    {
        for (Iterator iter = state
                .getEdges().iterator(); iter.hasNext();)
        {
            Constraint constraint = (Constraint) iter.next();

            // Add constraint if still active
            if (constraint.getOwner() == this.direction
                    && isActive(constraint)
                    && !(constraint instanceof SeparationConstraint))
            {
                constraint.apply(constraintGraph, direction);
            }
        }

    }


    public void addConstraints(ConstraintList constraintList) {
        for (Iterator iter = constraintList.iterateConstraints(); iter
                .hasNext();)
        {
            // Every element is cast to SeparationConstraint, so the given list must contain
            // nothing else or a ClassCastException is thrown.
            SeparationConstraint sc = (SeparationConstraint) iter
                    .next();

            // Only keep constraints of this direction
            if (sc.getOwner() == this.direction) {
                constraints.mergeConstraint(sc);
            }
        }

    }


    /**
     * Adds active constraints from a collection.
     */
    public final void addConstraintsFrom(Collection collection)
    {
        OperationMonitor.checkInterrupt();

        for (Iterator iter = collection.iterator(); iter
                .hasNext();)
        {
            Constraint constraint = (Constraint) iter
                    .next();

            // Only keep active constraints of this direction
            if (constraint.getOwner() == this.direction && isActive(constraint)) {
                // Separation constraints are deferred to solve through the list, while every other
                // kind changes the graph right away.
                if (constraint instanceof SeparationConstraint) {
                    constraints
                            .mergeConstraint((SeparationConstraint) constraint);
                } else {
                    constraint.apply(constraintGraph, direction);
                }
            }
        }
    }


    /**
     * Returns whether the given constraint is active.
     */
    private final boolean isActive(Constraint constraint)
    {
        // Constraints that are neither binary nor unary always count as active.
        boolean result = true;

        if (constraint instanceof BinaryConstraint) {
            RoutingShape shape1 = ((BinaryConstraint) constraint)
                    .getFirst();
            RoutingShape shape2 = ((BinaryConstraint) constraint)
                    .getSecond();

            // A binary constraint between shapes with the same representative adds nothing,
            // because those shapes already move together.
            result = !state.sameRepresentative(shape1, shape2);
        } else if (constraint instanceof UnaryConstraint) {
            RoutingShape shape = ((UnaryConstraint) constraint)
                    .getShape();

            // A unary constraint on a fixed shape is dropped, since that shape's position is
            // already pinned.
            result = !state.isFixed(shape);
        }

        return result;
    }


    /**
     * Applies the solution to the given directed shapes.
     */
    private final void applySolution(SolutionMap solution)
    {
        // Store the solution
        for (Iterator iter = context.getPrimaryShapes().iterator(); iter.hasNext();) {
            RoutingShape currentShape = (RoutingShape) iter
                    .next();

            // Fixed shapes are never moved, and setOffset is called only when the solved value
            // differs from the shape's current fixed coordinate.
            if (!state.isFixed(currentShape)
                    && currentShape.getFixed() != solution
                            .valueOf(currentShape))
            {
                currentShape.setOffset(solution.valueOf(currentShape));
            }
        }

        // Secondary shapes are updated by the same rule as primary shapes.
        for (Iterator iter = context.getSecondaryShapes().iterator(); iter.hasNext();) {
            RoutingShape currentShape = (RoutingShape) iter
                    .next();

            if (!state.isFixed(currentShape)
                    && currentShape.getFixed() != solution
                            .valueOf(currentShape))
            {
                currentShape.setOffset(solution.valueOf(currentShape));
            }
        }
    }


    /**
     * Records the current positions of shapes.
     */
    private final void recordPositions()
    {
        OperationMonitor.checkInterrupt();

        for (Iterator iter = context.getPrimaryShapes().iterator(); iter.hasNext();) {
            OrientedSegment segment = (RoutingShape) iter.next();

            // Each shape's current coordinate becomes its starting value in the solver.
            constraintGraph.setInitialPosition(segment, segment.getFixed());
        }

        for (Iterator iter = context.getSecondaryShapes().iterator(); iter.hasNext();) {
            OrientedSegment segment = (RoutingShape) iter.next();

            constraintGraph.setInitialPosition(segment, segment.getFixed());
        }
    }
}
