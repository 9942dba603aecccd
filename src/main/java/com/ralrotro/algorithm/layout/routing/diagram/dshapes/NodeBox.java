package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 * Route box representing a node.
 */
public class NodeBox extends RouteBox {

    /**
     * Constructor
     */
    public NodeBox(TSDNode node, RouteBox owner, TSConstRect rect) {
        super(rect);

        // Only a collapsed node keeps its original size as the minimum size; an expanded node
        // starts with zero size so it can shrink to its contents.
        if (node.isExpanded()) {
            size = new TSSize(0.0, 0.0);
        } else {
            size = new TSSize(node.getOriginalSize());
        }

        attachment = node;
        phase = 0;

        setParent(owner);
    }

    /**
     * The flag chooses whether the distances from the outer bounds to the rectangle raise the
     * minimum margins or the allowed gaps. Values only grow and never shrink.
     */
    public void expandBounds(TSConstRect rect, boolean calculateMarginsInstead) {
        if (calculateMarginsInstead) {
            leftMargin = Math.max(leftMargin, getOuterLeft() - rect.getLeft());
            bottomMargin = Math.max(bottomMargin, getOuterBottom() - rect.getBottom());
            rightMargin = Math.max(rightMargin, rect.getRight() - getOuterRight());
            topMargin = Math.max(topMargin, rect.getTop() - getOuterTop());

        } else {
            leftGap = Math.max(leftGap, getOuterLeft() - rect.getLeft());
            bottomGap = Math.max(bottomGap, getOuterBottom() - rect.getBottom());
            rightGap = Math.max(rightGap, rect.getRight() - getOuterRight());
            topGap = Math.max(topGap, rect.getTop() - getOuterTop());
        }
    }

    /**
     * Update the bounds of the node element.
     */
    public void updateNodeBounds() {
        // In phase 3, and for expanded nodes, the node's bounds are left untouched.
        if (phase != 3) {
            TSDNode node = (TSDNode)attachment;
            TSRect rect = getBounds();
            if (!node.isExpanded()) {
                node.setBoundsInternal(rect);
            }
        }
    }

    /**
     * Constrain the elements and bounds of this box.
     *
     * @param  ed  Routing diagram into which to add children of this shape.
     */
    public void attach(RoutingDiagram ed) {
        super.attach(ed);

        // The owner must be a GraphBoundaryShape, or this cast fails.
        updateBounds(ed, (GraphBoundaryShape)owner);
    }

    /**
     * Determine the routing costs related to the edges in this shape.
     *
     * @param   cs  Cost state providing the bend cost.
     */
    public void applyRouting(RouteCostState cs) {
        environment = cs.bendCost;
    }

    /**
     * Get the node represented by this box.
     *
     * @return  Node.
     */
    public TSDNode getNode() {
        return (TSDNode)attachment;
    }

    public boolean isFixed() { return true; };
    public boolean isMovable() { return false; };
    public int getLevel() { return 0; };
    public boolean isAnchored() { return false; };
    public boolean isRouted() { return false; };
    public boolean isResizable() { return false; };
}
