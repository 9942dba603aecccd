package com.ralrotro.algorithm.layout.util;

/**
 * The one-dimensional constraint system of a routing pass: the variables are
 * the fixed coordinates of the segments (shapes) of one axis, keyed by the
 * shape object. Hard constraints are lower bounds and equalities; the soft
 * terms (gaps, ranges, parallel pairs, targets) go to the quadratic
 * objective. Positions against fixed coordinates are expressed against an
 * origin variable that {@link DefaultConstraintSolver} pins at 0.
 */
public class ConstraintGraph extends LinearSystem {

    /**
     * The origin variable: registered first, so the solver pins it.
     */
    private final Object origin = new Object();

    /**
     * Creates a system for the given number of shapes.
     *
     * @param capacity the number of shapes.
     */
    public ConstraintGraph(int capacity) {
        // one more variable for the origin
        super(capacity + 1);
        setTarget(origin, 0.0);
        addWeightedTarget(origin, 0.0, 1.0);
    }

    /**
     * Sets the tolerance of the solution.
     *
     * @param spacing the tolerance.
     */
    public void setSpacing(double spacing) {
        setTolerance(spacing);
    }

    /**
     * Sets the tolerance of the solution; the solver has one tolerance for
     * both values.
     *
     * @param spacing the tolerance.
     * @param scale not used by the solver.
     */
    public void setSpacings(double spacing, double scale) {
        setTolerance(spacing);
    }

    /**
     * Sets the start value of a shape.
     */
    public void setInitialPosition(Object shape, double position) {
        setTarget(shape, position);
    }

    /**
     * Fixes a shape at the given coordinate.
     */
    public void fixPosition(Object shape, double position) {
        addEqualityConstraint(origin, shape, position);
    }

    /**
     * Keeps a shape at the given offset from another: shape = reference + offset.
     */
    public void addRelativePosition(Object reference, Object shape, double offset) {
        addEqualityConstraint(reference, shape, offset);
    }

    /**
     * Keeps second - first between minimum and maximum; an infinite bound is
     * left out.
     */
    public void addSeparationRange(Object first, Object second, double minimum, double maximum) {
        if (!Double.isInfinite(minimum)) {
            addLowerBound(first, second, minimum);
        }
        if (!Double.isInfinite(maximum)) {
            addLowerBound(second, first, -maximum);
        }
    }

    /**
     * Keeps the shape at least distance before the coordinate:
     * coordinate - shape &gt;= distance.
     */
    public void addShapeToCoordinate(Object shape, double coordinate, double distance) {
        addLowerBound(shape, origin, distance - coordinate);
    }

    /**
     * Keeps the shape at least distance after the coordinate:
     * shape - coordinate &gt;= distance.
     */
    public void addCoordinateToShape(double coordinate, Object shape, double distance) {
        addLowerBound(origin, shape, coordinate + distance);
    }

    /**
     * Pulls second - first toward the gap: (x<sub>second</sub> - x<sub>first</sub> - gap)<sup>2</sup>.
     */
    public void addGap(Object first, Object second, double gap) {
        addCoupling(first, second, 1.0);
        addDifference(first, second, -2.0 * gap);
    }

    /**
     * Pulls the centre of the two shapes toward a position, with a weight.
     */
    public void addRectangleSeparation(Object first, Object second, double center, double weight) {
        addWeightedPair(first, second, center, weight);
    }

    /**
     * Pulls the centre of the first two shapes toward the centre of the other
     * two, with a weight.
     */
    public void addQuadSeparation(Object first, Object second, Object third, Object fourth, double weight) {
        addQuadrangle(first, second, third, fourth, weight);
    }

    /**
     * Pulls a shape toward a position, with a weight.
     */
    public void addShapeOffset(Object shape, double position, double weight) {
        addWeightedTarget(shape, position, weight);
    }
}
