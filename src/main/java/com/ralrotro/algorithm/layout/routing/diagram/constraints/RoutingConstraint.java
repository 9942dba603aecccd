package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.util.TSSystem;

/**
 * An ordering constraint that is never applied to a system.
 * 
 */
public class RoutingConstraint extends OrderingConstraint
{
    /**
     * Create a new routing constraint.
     * 
     */
    public RoutingConstraint(
            OrientedSegment item1,
            OrientedSegment item2)
    {
        super(item1, item2);
    }

    /**
     * Create a new routing constraint, optionally checking that the fixed
     * position of the first segment is not below that of the second.
     * 
     */
    public RoutingConstraint(
            ShapeSegment item1,
            ShapeSegment item2,
            boolean double_check)
    {
        super(item1, item2);
        if (double_check == true) {
            // This is first minus second, so a negative value means the first segment's fixed
            // position is below the second's.
            double firstFixed = this.getFirst().getFixed()
                    - this.getSecond().getFixed();
            if (firstFixed < 0) {
                TSSystem.print(firstFixed, 1);
                TSSystem.tsAssert(false, "Ordering contradicts coordinates."); //$NON-NLS-1$
            }
        }
    }

    public int hashCode() {
        // XOR gives (a,b) and (b,a) the same hash, but equals is order-sensitive, so the two
        // remain distinct keys.
        return ((getFirst().hashCode()) ^ (getSecond().hashCode()));
    }

    public boolean equals(Object other) {
        if (!(other instanceof RoutingConstraint)) {
            return false;
        }
        RoutingConstraint o2 = (RoutingConstraint)other;
        // Segments are compared by identity, in order.
        return o2.getFirst() == this.getFirst()
                && o2.getSecond() == this.getSecond();
    }

    /**
     * Routing constraints are not applied to the system.
     */
    public boolean apply(BoundedFunctionSystem sys, boolean flipped) {
        // This constraint never adds anything to the system, so it always reports false.
        return false;
    }

}
