/*
 * Represents one side of a node as a blocking segment for a bend removal pass. For passes 0 and 2
 * its span is the node's y range widened by the margin, positioned at the left or right side; for
 * 1 and 3 it is the x range at bottom or top. Low and high sides swap between the two passes of an
 * axis, e.g. the low side is the left in pass 0 but the right in pass 2.
 */
package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraphObject;

class NodeSegment extends BendSegment {

    private TSDNode node;

    private int side;

    final static int LOW_SIDE = 0;

    final static int HIGH_SIDE = 1;

    NodeSegment(TSDNode node, int side, int dir, double xMargin) {
        this.node = node;
        this.side = side;
        if (dir != 0 && dir != 2) {
            setStart(node.getLeft() - xMargin);
            setEnd(node.getRight() + xMargin);
            if ((dir == 1 && side == LOW_SIDE) ||
                    (dir == 3 && side == HIGH_SIDE)) {
                setPosition(node.getBottom());
            } else {
                setPosition(node.getTop());
            }
        } else {
            setStart(node.getBottom() - xMargin);
            setEnd(node.getTop() + xMargin);
            if ((dir == 0 && side == LOW_SIDE) ||
                    (dir == 2 && side == HIGH_SIDE)) {
                setPosition(node.getLeft());
            } else {
                setPosition(node.getRight());
            }
        }
    }

    TSDNode getNode() {
        return node;
    }

    int getSide() {
        return side;
    }

    TSGraphObject getGraphObject() {
        return node;
    }
}
