package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;
import com.ralrotro.util.TSSystem;

/**
 * This class represents a constraint between two shapes that is never
 * applied to the constraint graph. It only records the ordering of the
 * two shapes.
 *
 */
public class PlaceholderConstraint extends BinaryConstraint {


    /**
     * Creates a placeholder constraint
     *
     * @param first The segment defined as before the second one.
     * @param second The segment defined after the first one.
     */
    public PlaceholderConstraint(OrientedSegment first, OrientedSegment second) {
        super(first, second);
    }


    /**
     * Creates a placeholder constraint
     *
     * @param first The segment defined as before the second one.
     * @param second The segment defined after the first one.
     * @param checkSlack Whether a negative slack value is printed.
     */
    public PlaceholderConstraint(RoutingShape first,
                                 RoutingShape second, boolean checkSlack) {
        super(first, second);
        if (checkSlack) {
            // This is first minus second, the reverse of the difference used in
            // SeparationConstraint.isSlackExceeded.
            double slack = getFirst().getFixed() - getSecond().getFixed();
            if (slack < 0) {
                TSSystem.print(slack, 1);
            }

        }
    }


    /**
     * Gets a hash code which is the XOR of the first and
     * second shape hash codes.
     *
     * @return A hash code.
     */
    public int hashCode() {

        // XOR is symmetric, so (a, b) and (b, a) hash alike, while equals still tells them apart.
        return getFirst().hashCode() ^getSecond().hashCode();
    }


    /**
     * Performs a comparison based on the two oriented segments.
     *
     * @param o The object to compare to this one.
     *
     * @return True if the object match.
     */
    public boolean equals(Object o) {
        // A non-PlaceholderConstraint argument throws ClassCastException and a null argument
        // throws NullPointerException, instead of returning false.
        PlaceholderConstraint oo = (PlaceholderConstraint) o;
        return (oo.getFirst() == getFirst())
            && (oo.getSecond() == getSecond());
    }


    /**
     * Doesn't apply anything to the constraint graph intentionally.
     *
     * @return Always False.
     */
    public boolean apply(ConstraintGraph graph, Orientation owner) {
        // It never touches the graph, so callers counting applied constraints never count it.
        return false;
    }
}
