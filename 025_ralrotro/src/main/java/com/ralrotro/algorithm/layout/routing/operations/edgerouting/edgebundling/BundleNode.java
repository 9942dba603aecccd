/*
 * Marks one end of a BundleEdge at a shape. It keeps the port side distances, the edges attached
 * on its left and right, a chosen EdgeSide and the BundleGroup it belongs to. attach sorts
 * incoming edges by direction. mergeFrom folds one node into another by adding their port vectors
 * and redirecting the other node's edges. setSide both records the side and adds that side's
 * distances to the port.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BundleNode {

    //~ Instance fields --------------------------------------------------------

    private final List leftEdges;
    private final List rightEdges;
    private final ShapeBox shape;
    private final SideDistances port;

    /**
     * The step constructor sets this to NONE. The shape and port constructor leaves it null until
     * setSide is called.
     */
    private EdgeSide side;
    private BundleGroup assignment;

    //~ Constructors -----------------------------------------------------------

    BundleNode(BundleStep step) {
        shape = step.shape;
        port = step.attribute;

        leftEdges = new LinkedList();
        rightEdges = new LinkedList();

        assignment = null;
        side = EdgeSide.NONE;
    }

    BundleNode(ShapeBox shape, SideDistances port) {
        this.shape = shape;
        this.port = port;

        leftEdges = new LinkedList();
        rightEdges = new LinkedList();

        assignment = null;
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean sharesPortWith(BundleNode node) {
        // True only for the very same shape object, when the two port vectors pass hasFiniteSum.
        return (node.shape == shape) && node.port.hasFiniteSum(port);
    }

    public final void mergeFrom(BundleNode node) {
        // Without this early return, merging a node into itself would redirect its edges to itself
        // and then clear its own lists.
        if (node == this) {
            return;
        }

        // The other node's port distances are summed into this node's port, so the merged node
        // covers both.
        port.addVector(node.port);

        for (Iterator iter = node.leftEdges.iterator(); iter.hasNext();) {
            BundleEdge edge = (BundleEdge) iter.next();

            edge.replaceNode(node, this);
        }

        node.leftEdges.clear();

        for (Iterator iter = node.rightEdges.iterator(); iter.hasNext();) {
            BundleEdge edge = (BundleEdge) iter.next();

            edge.replaceNode(node, this);
        }

        node.rightEdges.clear();
    }

    final void attach(BundleEdge bundleEdge, int direction, boolean forward) {
        // An edge goes right when exactly one of "forward" and "direction is 1" holds. For
        // example, forward with direction 1 goes left, forward with direction 2 goes right, and
        // backward with direction 1 goes right.
        if (forward ^ (direction == 1)) {
            rightEdges.add(bundleEdge);
        }
        else {
            leftEdges.add(bundleEdge);
        }
    }

    public final ShapeBox getShape() {
        return shape;
    }

    public final SideDistances getPort() {
        return port;
    }

    public final List getLeftEdges() {
        return leftEdges;
    }

    public final List getRightEdges() {
        return rightEdges;
    }

    public final void addPort(SideDistances p) {
        port.addVector(p);
    }

    /**
     * Each call adds the side's distances to the port again, so calling this twice counts them
     * twice.
     */
    public final void setSide(EdgeSide side) {
        this.side = side;

        addPort(ConnectorFilter.toDistances(side));
    }

    public final EdgeSide getSide() {
        return side;
    }

    /**
     * Returns whatever the assignment field holds after the call. When there is no group yet, it
     * creates one over the segment and adds this node as a member.
     */
    public final BundleGroup assign(SegmentRange segment) {
        if (assignment == null) {
            BundleGroup group = new BundleGroup(segment);
            group.addMember(this);
        }
        else {
            boolean absorb = segment.direction != ((SegmentRange) assignment).direction;

            // If the segment runs against the group, its direction is flipped before absorb and
            // flipped back afterwards, so the caller's segment keeps its direction.
            if (absorb) {
                segment.flipDirection();
            }

            assignment.absorb(segment);

            if (absorb) {
                segment.flipDirection();
            }
        }

        return assignment;
    }

    public final void setAssignment(BundleGroup square) {
        this.assignment = square;
    }

    public final BundleGroup getAssignment() {
        return assignment;
    }
}
