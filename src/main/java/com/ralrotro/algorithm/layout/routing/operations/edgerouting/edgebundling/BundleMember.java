package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.BundleRouteTarget;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelSlots;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

import java.util.List;

/**
 * A member of a bundle on one side of the bundle.
 */
public class BundleMember {
    /**
     * Which side of the bundle the member is on.
     */
    private int side;
    /**
     * Shared with the member's bundle node; replaceBundle only swaps it for a node with the same
     * shape.
     */
    private BundleNode bundle;


    int getSide() {
        return side;
    }


    BundleNode getBundle() {
        return bundle;
    }


    /**
     * Side 2 sees the left bundles as opposite; every other side value, including 1, sees the
     * right bundles.
     */
    List getOppositeEdges() {
        if (side == 2) {
            return bundle.getLeftBundles();
        }
        else {
            return bundle.getRightBundles();
        }
    }


    /**
     * Side 1 maps to the left bundles and every other value to the right ones, so for side 1 this
     * and getOppositeEdges both return the right bundles.
     */
    List getSideEdges() {
        if (side == 1) {
            return bundle.getLeftBundles();
        }
        else {
            return bundle.getRightBundles();
        }
    }


    /**
     * Tests whether the shape, the mode and the side of this member match the given path step.
     * 
     * @param other
     * @return whether the member matches the path step
     */
    boolean matches(BundlePathStep other) {
        // All three checks are always evaluated; the result is true only if the shape is the same
        // object, the route accepts the mode, and the side equals the step level.
        boolean matches = true;
        matches &= bundle.getShape() == other.node;
        matches &= bundle.getRoute().hasFiniteSum(other.mode);
        matches &= side == other.level;
        return matches;
    }


    /**
     * Like matches, but compares the side with the swapped level of the path step.
     */
    boolean matchesOrientation(BundlePathStep other) {
        boolean matches = true;
        matches &= bundle.getShape() == other.node;
        matches &= bundle.getRoute().hasFiniteSum(other.mode);
        // Uses the same bit swap as flip, so a member matches here exactly when its flipped side
        // would match the step.
        matches &= side == RoutingGeometry.swapBits(other.level);
        return matches;
    }


    /**
     * Picks the trapezoid edge of the segment that faces the given direction, taking the twin when
     * the segment runs the other way.
     */
    private TrapezoidEdge getEndSegment(Direction direction, OrientedSegment segment) {
        TrapezoidEdge trapEdge = segment.getDecomposition();
        if (segment.getDirection() != direction) {
            trapEdge = trapEdge.twin;
        }
        return trapEdge;
    }


    /**
     * The end at the far side of the segment, found by looking in the opposite direction.
     */
    private TrapezoidEdge getEndSegmentFor(Direction direction, OrientedSegment segment) {
        return getEndSegment(direction.opposite(), segment);
    }


    /**
     * Set up channel slots based on the channel range of this member's bundle.
     */
    public ChannelSlots route(BundleRouteTarget target) {
        RoutingBox box = bundle.getShape();
        ChannelSlots slots = target.createNode(box, side);
        target.setNodeCosts(slots, bundle.getRoute());
        // Base length comes from this box for every side but 1, which uses the next box instead.
        slots.baseLength = box.totalEnvironment();
        if (side == 1) {
            slots.baseLength = box.getNext().totalEnvironment();
        }
        ChannelRange range = bundle.getLayout();
        // Without a channel range the slots are returned as filled by the target.
        if (range != null) {
            OrientedSegment minSegment;
            // The segment on the next side of the range direction is bounded from the minimum
            // bound to the maximum bound.
            minSegment = box.getSegmentFor(range.direction.next());
            if (slots.findSegment(minSegment) != null) {
                slots.findSegment(minSegment).setLowerBound(getEndSegment(range.direction, range.getMinBound()));
                slots.findSegment(minSegment).setUpperBound(getEndSegmentFor(range.direction, range.getMaxBound()));
            }
            // The segment on the previous side is bounded the other way round, from the maximum
            // bound to the minimum bound, with the directions reversed.
            minSegment = box.getSegmentFor(range.direction.previous());
            if (slots.findSegment(minSegment) != null) {
                slots.findSegment(minSegment).setLowerBound(getEndSegment(range.direction.opposite(), range.getMaxBound()));
                slots.findSegment(minSegment).setUpperBound(getEndSegmentFor(range.direction.opposite(), range.getMinBound()));
            }
        }
        return slots;
    }


    /**
     * Add this member to the given bundle
     * 
     * @param findBundle      a bundle to add this member to
     * @param followingBundle passed on to the bundle together with this member's side
     */
    void addToBundle(EdgeBundle findBundle, boolean followingBundle) {
        bundle.addBundle(findBundle, side, followingBundle);
    }


    /**
     * Flip the side of the member.
     */
    void flip() {
        // Applying flip twice restores the original side.
        side = RoutingGeometry.swapBits(side);
    }


    /**
     * Replace the bundle for this bundle member, but only if the new bundle has the same shape.
     * 
     * @param newBundle
     * @return whether the bundle was replaced
     */
    boolean replaceBundle(BundleNode newBundle) {
        // Shapes are compared by identity, not by equals.
        boolean matched = bundle.getShape() == newBundle.getShape();
        if (matched) {
            bundle = newBundle;
        }
        return matched;
    }


    boolean isSameBundle(BundleMember other) {
        return bundle == other.bundle;
    }


    /**
     * Creates a member of an existing bundle on the given side.
     */
    BundleMember(BundleNode node, int side) {
        bundle = node;
        this.side = side;
    }


    /**
     * Creates a member with a new bundle for the path step, on the step's side.
     */
    BundleMember(BundlePathStep step) {
        // The new node is built from the same step, so the member matches that step.
        bundle = new BundleNode(step);
        side = step.level;
    }

}
