/*
 * Represents one place a bundle passes through: a bundle node plus an integer side. Sides 1 and 2
 * pick the node's left or right link lists; side 1 also switches the search environment to the
 * parent's and flips reported directions. flipSide swaps the side when a bundle is reversed.
 * createSegment turns the end into a route-search segment, narrowing its port ranges to the node's
 * assigned block when there is one.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RouteSideKey;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteSearch;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.PathLink;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;

import java.util.List;

public final class ChainEnd {

    private int side;

    private BundleNode node;


    /**
     * Builds a fresh node for the step, so ends built this way share no node.
     */
    ChainEnd(BundleStep step) {
        node = new BundleNode(step);
        side = step.kind;
    }


    ChainEnd(BundleNode n, int side) {
        this.node = n;
        this.side = side;
    }


    final int getSide() {
        return side;
    }


    final BundleNode getNode() {
        return node;
    }


    final boolean sharesNodeWith(ChainEnd end) {
        return node == end.node;
    }


    /**
     * Side 2 gives left edges and any other side right edges, while getOppositeLinks gives left
     * edges only for side 1. So for sides 1 and 2 the two lists differ, and any other side gets
     * right edges from both.
     */
    final List getSideLinks() {
        List result;
        if (side == 2) {
            result = node.getLeftEdges();
        } else {
            result = node.getRightEdges();
        }
        return result;
    }


    final List getOppositeLinks() {
        List result;
        if (side == 1) {
            result = node.getLeftEdges();
        } else {
            result = node.getRightEdges();
        }
        return result;
    }


    /**
     * Needs the very same shape object, a port matching the step attribute and an equal side;
     * matchesReverse instead expects the opposite side.
     */
    final boolean matchesForward(BundleStep step) {
        boolean result = true;
        result &= node.getShape() == step.shape;
        result &= node.getPort().matches(step.attribute);
        result &= side == step.kind;
        return result;
    }


    final boolean matchesReverse(BundleStep step) {
        boolean result = true;
        result &= node.getShape() == step.shape;
        result &= node.getPort().matches(step.attribute);
        result &= side == RoutingGeometry.oppositeSide(step.kind);
        return result;
    }


    /**
     * Called with the block direction or its opposite to pick the key at either end of a range.
     */
    private RouteSideKey findPort(EdgeSide dir, RoutingPort port) {
        RouteSideKey result = port.getSideKey();
        // A port facing the other way uses its twin key
        if (port.getDirection() != dir) {
            result = result.twin;
        }
        return result;
    }


    private RouteSideKey findOppositePort(EdgeSide dir, RoutingPort port) {
        return findPort(dir.opposite(), port);
    }


    /**
     * Side 1 replaces the environment with the parent shape's parent's. With an assigned block,
     * the port to the left of the block direction gets a range from the first item's key to the
     * last item's opposite key. The port to the right runs from the last item back to the first,
     * with directions reversed. Ports without a range on the segment are left unchanged.
     */
    public final PathLink createSegment(RouteSearch p) {
        ShapeBox parent = node.getShape();
        PathLink s = p.addNode(parent, side);
        p.attachPorts(s, node.getPort());
        s.environment = parent.sumEnvironment();
        if (side == 1) {
            s.environment = parent.getParent().sumEnvironment();
        }
        SegmentRange block = node.getAssignment();
        if (block != null) {
            RoutingPort port = parent.getPortAt(block.direction.turnLeft());
            if (s.getRange(port) != null) {
                s.getRange(port).setStart(findPort(block.direction, block.getFirstItem()));
                s.getRange(port).setEnd(findOppositePort(block.direction, block.getLastItem()));
            }
            port = parent.getPortAt(block.direction.turnRight());
            if (s.getRange(port) != null) {
                s.getRange(port).setStart(findPort(block.direction.opposite(), block.getLastItem()));
                s.getRange(port).setEnd(findOppositePort(block.direction.opposite(), block.getFirstItem()));
            }
        }
        return s;
    }


    final void attach(BundleChain2 chain, boolean isStart) {
        node.attach(chain, side, isStart);
    }


    final void flipSide() {
        side = RoutingGeometry.oppositeSide(side);
    }


    /**
     * The node is swapped only for one with the same shape; the caller must re-attach the chain.
     */
    final boolean replaceNodeIfSame(BundleNode n) {
        boolean result = node.getShape() == n.getShape();
        if (result == true) {
            node = n;
        }
        return result;
    }

}
