package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter3;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteVertex;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;

import java.util.List;

/**
 * A reference to a BundlePathNode together with the direction of the
 * BundleRouteStep it was created for.
 */
public final class BundleEdgeRef {
    /** The direction of the BundleRouteStep which created this BundleEdgeRef */
    private int direction;

    /** The BundlePathNode this reference points to. */
    private BundlePathNode bundle;

    /**
     * Construct a BundleEdgeRef and initialize its BundlePathNode to contain
     * the passed-in BundleRouteStep. The direction is taken from the
     * segment's direction.
     */
    BundleEdgeRef(BundleRouteStep segment) {
        bundle = new BundlePathNode(segment);
        direction = segment.kind;
    }

    /**
     * Construct a BundleEdgeRef with the passed-in BundlePathNode and direction.
     */
    BundleEdgeRef(BundlePathNode bundle, int direction) {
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
     * Return the BundlePathNode in current use.
     */
    final BundlePathNode getBundle() {
        return bundle;
    }

    /**
     * Return true if both this reference and @param other point to the same
     * BundlePathNode.
     */
    final boolean sharesBundle(BundleEdgeRef other) {
        return bundle == other.bundle;
    }

    /**
     * Return the edges of the BundlePathNode on the forward side.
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
     * Return the edges of the BundlePathNode on the backward side.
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
    final boolean matchesEdge(BundleRouteStep segment) {
        boolean result = true;
        result &= bundle.getShape() == segment.node;
        result &= bundle.getPort().hasFiniteSum(segment.tag);
        // Unlike matchesEdgeOffset, the direction must be equal, so a segment matches at most one
        // of the two methods when flipSide returns a different value.
        result &= direction == segment.kind;
        return result;
    }

    /**
     * Return whether @param segment corresponds to this EdgeRef with the
     * opposite direction.
     */
    final boolean matchesEdgeOffset(BundleRouteStep segment) {
        boolean result = true;
        result &= bundle.getShape() == segment.node;
        result &= bundle.getPort().hasFiniteSum(segment.tag);
        // The segment's kind is flipped before comparing, so this matches the same shape and port
        // seen from the other end.
        result &= direction == RoutingGeometry.swapBits(segment.kind);
        return result;
    }

    /**
     * Returns the segment's own decomposition node when it lies on the asked side, otherwise its
     * twin on the other side.
     */
    private RoutingNode sideFor(Direction side, OrientedSegment segment) {
        RoutingNode node = ((RoutingShape) segment).getDecompositionNode();

        if (segment.getDirection() != side) {
            node = node.twin;
        }

        return node;
    }

    private RoutingNode sideForNode(Direction side, OrientedSegment segment) {
        // Asks for the opposite side, giving the node across the bound rather than the one facing
        // it.
        return sideFor(side.opposite(), segment);
    }

    /**
     * Create a RouteVertex representing this edge and link its entries to
     * the bounds of the BundlePathNode's group, if there is one.
     */
    public final RouteVertex createEdge(EdgeRouter3 router) {
        RouteBox box = bundle.getShape();
        RouteVertex vertex = router.createNode(box, direction);

        router.applyCosts(vertex, bundle.getPort());
        // The base offset comes from this box's environment, except for direction 1, which takes
        // it from the next box below.
        vertex.baseOffset = box.getTotalEnvironment();

        if (direction == 1) {
            vertex.baseOffset = box.getNextBox().getTotalEnvironment();
        }

        RoutingBounds bounds = bundle.getGroup();

        if (bounds != null) {
            // The entry on the side rotated right of the group orientation is bounded from start
            // to end; the rotated-left entry below is bounded from end to start with the
            // orientation flipped, so both entries keep the same range.
            OrientedSegment segmentA = box.getSegment(bounds.orientation.next());

            if (vertex.findEntryByShape(segmentA) != null) {
                vertex.findEntryByShape(segmentA).setLeftBound(sideFor(bounds.orientation, bounds.getStartBound()));
                vertex.findEntryByShape(segmentA).setRightBound(sideForNode(bounds.orientation, bounds.getEndBound()));
            }

            OrientedSegment segmentB = box.getSegment(bounds.orientation.previous());

            if (vertex.findEntryByShape(segmentB) != null) {
                vertex.findEntryByShape(segmentB).setLeftBound(sideFor(bounds.orientation.opposite(), bounds.getEndBound()));
                vertex.findEntryByShape(segmentB).setRightBound(sideForNode(bounds.orientation.opposite(), bounds.getStartBound()));
            }
        }

        return vertex;
    }

    /** Tell our BundlePathNode to add a new path. */
    final void addBundleEdge(BundlePath path, boolean bundleAtEnd) {
        bundle.addBundle(path, direction, bundleAtEnd);
    }

    /** Switch our perceived direction. */
    final void flipDirection() {
        direction = RoutingGeometry.swapBits(direction);
    }

    /** Attempt to replace our current BundlePathNode with the passed in BundlePathNode.
        Return true if successful, and false if the two nodes do not correspond
        to the same diagram object. */
    final boolean replaceBundle(BundlePathNode bundle) {
        // Only a node on the same shape may replace the current one; otherwise the reference stays
        // unchanged and false is returned.
        boolean same = this.bundle.getShape() == bundle.getShape();

        if (same) {
            this.bundle = bundle;
        }

        return same;
    }
}
