/*
 * Pins the segments of selected diagram shapes to their current coordinates, shifted by a fixed
 * offset. A shape qualifies if it is not in the excluded set and is either a connection (when
 * keepShapes is on) or a leaf box. Within a qualifying shape, horizontal segments are pinned when
 * keepSideA is on, and vertical segments when keepSideB is on. The first and last segments of
 * connections are left free.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Operation that keeps the positions of the segments of nodes or edges.
 */
public class KeepPositionOperation implements RoutingOperation {
    private double offset;
    /**
     * Membership is tested against the diagram shapes themselves. A null set passed to the
     * constructor becomes an empty set, so execute never checks for null.
     */
    private Set excludedNodes;
    private boolean keepSideA;
    private boolean keepSideB;
    private boolean keepShapes;


    /**
     * Constructor.
     */
    public KeepPositionOperation(
            double offset,
            Set excludedNodes,
            boolean keepSideA, boolean keepSideB,
            boolean keepShapes) {

        this.offset = offset;
        this.excludedNodes = excludedNodes;
        this.keepSideA = keepSideA;
        this.keepSideB = keepSideB;
        this.keepShapes = keepShapes;

        if (this.excludedNodes == null) {
            this.excludedNodes = new HashSet(0);
        }
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Keep position";
    }

    /**
     * Applies position constraints to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean execute(RoutingDiagram diagram) {
        for (Iterator it = diagram.getShapes().iterator(); it.hasNext();) {
            RoutingShape shape = (OrthogonalPath) it.next();
            // Without keepShapes, connections are skipped entirely and only leaf boxes are pinned.
            if (!excludedNodes.contains(shape) &&
                ((shape.isConnection() && keepShapes) ||
                    shape.isBox() && ((RoutingBox)shape).isLeaf())) {
                for (Iterator iseg = shape.getSegments().iterator();
                    iseg.hasNext();) {
                    ShapeSegment seg = (ShapeSegment) iseg.next();
                    if (seg.isVertical() && keepSideB || seg.isHorizontal() && keepSideA) {
                        if (seg.getOwner().isConnection()) {
                            RoutingShape connection = (RoutePath)seg.getOwner();
                            // The end segments of a connection are not shifted, so they can still
                            // move with the boxes they attach to.
                            if (seg != connection.getFirstSegment() &&
                                seg != connection.getLastSegment()) {
                                // Each kept segment is shifted from its current fixed coordinate
                                // by the configured offset.
                                diagram.shiftSegment(seg, seg.getFixed(), offset);
                            }
                        } else {
                            diagram.shiftSegment(seg, seg.getFixed(), offset);
                        }
                    }
                }
            }
        }
        return true;
    }
}
