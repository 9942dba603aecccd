package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a constraint between two shapes
 * that determines a minimum separation and, optionally, a maximum
 * distance limit.
 *
 */
public class SeparationConstraint extends BinaryConstraint {


    double limit;

    double separation;

    /**
     * Constructs a separation constraint without a distance limit.
     *
     * @param first Line segment that is left (below) of the second one.
     * @param second Line segment that is right (top) of the first one.
     * @param separation The minimum separation distance.
     */
    public SeparationConstraint(OrientedSegment first, OrientedSegment second,
            double separation) {
        super(first, second);
        this.separation = separation;
        // Negative infinity marks "no limit"; apply checks Double.isInfinite, so positive infinity
        // is also read as no limit.
        limit = Double.NEGATIVE_INFINITY;
    }

    /**
     * Constructs a separation constraint.
     *
     * @param first Line segment that is left (below) of the second one.
     * @param second Line segment that is right (top) of the first one.
     * @param limit The maximum distance between the two line segments.
     * @param separation The minimum separation distance.
     */
    public SeparationConstraint(OrientedSegment first, OrientedSegment second,
            double limit,double separation) {
        super(first, second);
        this.separation = separation;
        this.limit = limit;
    }

    /**
     * Gets whether the separation constraint exceeds the limit.
     *
     * @param slack The allowed slack.
     * @return True if the separation constraint exceeds the limit.
     */
    public boolean isSlackExceeded(double slack) {
        // With no limit there is nothing to exceed, so this returns false. For example, positions
        // 10 and 25 with limit 20 and slack 2 give 15 > 18, which is false.
        return !Double.isInfinite(limit)
                && getSecond().getFixed() - getFirst().getFixed() > (limit - slack);
    }

    /**
     * Gets the maximum distance limit between the two line segments.
     *
     * @return The maximum distance limit.
     */
    public double getLimit() {
        return limit;
    }

    /**
     * Gets the minimum distance between the two line segments.
     *
     * @return The minimum distance.
     */
    public double getSeparation() {
        return separation;
    }


    public void setSeparation(double separation) {this.separation = separation;}

    public void setLimit(double limit) {this.limit = limit;}

    /**
     * Applies this constraint to the constraint graph.
     *
     * @param graph the constraint graph to apply to.
     * @param owner Applies to constraints with this orientation only.
     *
     * @return True if the constraint is applied.
     */
    public boolean apply(ConstraintGraph graph, Orientation owner) {
        boolean applied = false;
        // Ownership follows the first segment's orientation only; the second's is not checked.
        if (getFirst().getRange() == owner) {
            applied = true;

            // With no limit the range is passed as (separation, positive infinity), the same
            // (separation, limit) order used in the else branch.
            if (Double.isInfinite(limit)) {
                graph.addSeparationRange(getFirst(), getSecond(),
                        separation, Double.POSITIVE_INFINITY);
            }else {

                graph.addSeparationRange(getFirst(), getSecond(), separation,limit);
            }

        }
        return applied;
    }
}
