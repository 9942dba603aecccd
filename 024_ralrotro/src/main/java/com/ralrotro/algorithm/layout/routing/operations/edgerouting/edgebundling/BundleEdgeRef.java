package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.DecompositionNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter3;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteVertex;
import com.ralrotro.algorithm.layout.routing.util.RoutingUtil;
import com.ralrotro.algorithm.layout.routing.util.BoxSide;

import java.util.List;

/**
 * A reference to a BundleNode together with the direction of the
 * BundleSegment it was created for.
 */
public final class BundleEdgeRef {
    /** The direction of the BundleSegment which created this BundleEdgeRef */
    private int direction;

    /** The BundleNode this reference points to. */
    private BundleNode bundle;

    /**
     * Construct a BundleEdgeRef and initialize its BundleNode to contain
     * the passed-in BundleSegment. The direction is taken from the
     * segment's direction.
     */
    BundleEdgeRef(BundleSegment segment) {
        bundle = new BundleNode(segment);
        direction = segment.kind;
    }

    /**
     * Construct a BundleEdgeRef with the passed-in BundleNode and direction.
     */
    BundleEdgeRef(BundleNode bundle, int direction) {
        this.bundle = bundle;
        this.direction = direction;
    }

    /**
     * Return the direction from which this reference was constructed.
     */
    final int getDirection() {
        return direction;
    }

    /**
     * Return the BundleNode in current use.
     */
    final BundleNode getBundle() {
        return bundle;
    }

    /**
     * Return true if both this reference and @param other point to the same
     * BundleNode.
     */
    final boolean sharesBundle(BundleEdgeRef other) {
        return bundle == other.bundle;
    }

    /**
     * Return the edges of the BundleNode on the forward side.
     * The side depends on our direction.
     */
    final List getForwardEdges() {
        List edges = null;

        // Direction 2 reads the left edges as forward; every other direction, including 1, reads
        // the right edges.
        if (direction == 2) {
            edges = bundle.getLeftEdges();
        } else {
            edges = bundle.getRightEdges();
        }

        return edges;
    }

    /**
     * Return the edges of the BundleNode on the backward side.
     * The side depends on our direction.
     */
    final List getBackwardEdges() {
        List edges = null;

        // Mirror of getForwardEdges: direction 1 reads the left edges as backward, so for
        // directions 1 and 2 the forward and backward lists are always opposite sides.
        if (direction == 1) {
            edges = bundle.getLeftEdges();
        } else {
            edges = bundle.getRightEdges();
        }

        return edges;
    }

    /**
     * Return whether @param segment corresponds to this EdgeRef, including
     * its direction.
     */
    final boolean matchesEdge(BundleSegment segment) {
        boolean result = true;
        result &= bundle.getShape() == segment.node;
        result &= bundle.getPort().matches(segment.tag);
        // Unlike matchesEdgeOffset, the direction must be equal, so a segment matches at most one
        // of the two methods when flipSide returns a different value.
        result &= direction == segment.kind;
        return result;
    }

    /**
     * Return whether @param segment corresponds to this EdgeRef with the
     * opposite direction.
     */
    final boolean matchesEdgeOffset(BundleSegment segment) {
        boolean result = true;
        result &= bundle.getShape() == segment.node;
        result &= bundle.getPort().matches(segment.tag);
        // The segment's kind is flipped before comparing, so this matches the same shape and port
        // seen from the other end.
        result &= direction == RoutingUtil.flipSide(segment.kind);
        return result;
    }

    /**
     * Returns the segment's own decomposition node when it lies on the asked side, otherwise its
     * twin on the other side.
     */
    private DecompositionNode sideFor(BoxSide side, ShapeSegment segment) {
        DecompositionNode node = segment.getDecompositionNode();

        if (segment.getSide() != side) {
            node = node.twin;
        }

        return node;
    }

    private DecompositionNode sideForNode(BoxSide side, ShapeSegment segment) {
        // Asks for the opposite side, giving the node across the bound rather than the one facing
        // it.
        return sideFor(side.opposite(), segment);
    }

    /**
     * Create a RouteVertex representing this edge and link its entries to
     * the bounds of the BundleNode's group, if there is one.
     */
    public final RouteVertex createEdge(EdgeRouter3 router) {
        DiagramBox box = bundle.getShape();
        RouteVertex vertex = router.createNode(box, direction);

        router.setPortPoints(vertex, bundle.getPort());
        // The base offset comes from this box's environment, except for direction 1, which takes
        // it from the next box below.
        vertex.baseOffset = box.sumEnvironment();

        if (direction == 1) {
            vertex.baseOffset = box.getNextBox().sumEnvironment();
        }

        SideRange bounds = bundle.getGroup();

        if (bounds != null) {
            // The entry on the side rotated right of the group orientation is bounded from start
            // to end; the rotated-left entry below is bounded from end to start with the
            // orientation flipped, so both entries keep the same range.
            ShapeSegment segmentA = box.findSegment(bounds.orientation.rotateRight());

            if (vertex.findEntryByShape(segmentA) != null) {
                vertex.findEntryByShape(segmentA).setPrevNode(sideFor(bounds.orientation, bounds.getStartBound()));
                vertex.findEntryByShape(segmentA).setNextNode(sideForNode(bounds.orientation, bounds.getEndBound()));
            }

            ShapeSegment segmentB = box.findSegment(bounds.orientation.rotateLeft());

            if (vertex.findEntryByShape(segmentB) != null) {
                vertex.findEntryByShape(segmentB).setPrevNode(sideFor(bounds.orientation.opposite(), bounds.getEndBound()));
                vertex.findEntryByShape(segmentB).setNextNode(sideForNode(bounds.orientation.opposite(), bounds.getStartBound()));
            }
        }

        return vertex;
    }

    /** Tell our BundleNode to add a new path. */
    final void addBundleEdge(BundlePath path, boolean bundleAtEnd) {
        bundle.addBundle(path, direction, bundleAtEnd);
    }

    /** Switch our perceived direction. */
    final void flipDirection() {
        direction = RoutingUtil.flipSide(direction);
    }

    /** Attempt to replace our current BundleNode with the passed in BundleNode.
        Return true if successful, and false if the two nodes do not correspond
        to the same diagram object. */
    final boolean replaceBundle(BundleNode bundle) {
        // Only a node on the same shape may replace the current one; otherwise the reference stays
        // unchanged and false is returned.
        boolean same = this.bundle.getShape() == bundle.getShape();

        if (same) {
            this.bundle = bundle;
        }

        return same;
    }
}
