/*
 * Constrains the extent of every leaf diagram object along y, x or both. Each kept dimension gets
 * a sized constraint between opposite sides, ranging from the smaller of the box's size and its
 * min-to-max span up to its size. It also gets a spacing constraint with the configured spacing
 * between the same two sides.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;

/**
 * This operation keeps the height and/or width of leaf nodes
 * within their size ranges.
 */
public class KeepNodeSizeOperation implements RoutingOperation {
    private double spacing;
    private boolean keepHeight;
    private boolean keepWidth;

    /**
     * Constructor.
     */
    public KeepNodeSizeOperation(
            double spacing,
            boolean _keepHeight,
            boolean _keepWidth) {
        this.spacing = spacing;
        this.keepHeight = _keepHeight;
        this.keepWidth = _keepWidth;
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Keep node size";
    }

    /**
     * Applies node size constraints to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean execute(RoutingDiagram diagram) {
        Iterator it = diagram.getObjects().iterator();
        while (it.hasNext()) {
            DiagramObject next = (DiagramObject) it.next();
            // Non-leaf objects are skipped, and leaves are assumed to be NodeBox instances.
            if (!next.isLeaf()) {
                continue;
            }
            OrthogonalBox box = (NodeBox) next;

            if (keepHeight) {
                // Example: height 30 with maxY - minY = 20 allows 20..30. A span of 40 gives
                // min(30, 40) = 30, so the height is held at exactly 30.
                diagram.addSizedConstraint(box.getBottomSegment(), box.getTopSegment(),
                        Math.min(box.getSize().getHeight(), box.getMaxY() - box.getMinY()),
                        box.getSize().getHeight(), true);
                diagram.addSpacingConstraint(box.getBottomSegment(), box.getTopSegment(), spacing);    
            }

            // Width is handled the same way using left and right sides and the x bounds.
            if (keepWidth) {
                diagram.addSizedConstraint(box.getLeftSegment(), box.getRightSegment(),
                        Math.min(box.getSize().getWidth(), box.getMaxX() - box.getMinX()),
                        box.getSize().getWidth(), true);
                diagram.addSpacingConstraint(box.getLeftSegment(), box.getRightSegment(), spacing);
            }

        }
        return true;
    }

}
