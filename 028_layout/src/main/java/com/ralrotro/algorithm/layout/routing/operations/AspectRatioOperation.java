package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramShapeBase;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.Iterator;

/**
 * The operation that works towards making the drawing closer to
 * the size of the box with the given aspect ratio.
 *
 */

public class AspectRatioOperation implements RoutingOperation {


    public AspectRatioOperation() {
    }

    /**
     * Creates an aspect ratio placement operation
     *
     * @param aspect The desired aspect ratio.
     * @param spacing Edge spacing.
     */
    public AspectRatioOperation(double aspect, double spacing) {
        aspectRatio = aspect;
        this.spacing = spacing;
    }


    public String getName() {
        return "Aspect ratio";
    }


    public void setAspectRatio(double ratio) {
        aspectRatio = ratio;
    }


    /**
     * Sets the spacing used by the constraints.
     */
    public void setSpacing(double s) {
        spacing = s;
    }


    public boolean apply(ConstraintBuilder builder) {
        // A ratio of zero or less disables the operation. It then succeeds without changing
        // anything.
        if (aspectRatio <= 0) {
            return true;
        }

        // Operations are removed by the names their getName returns. This includes this
        // operation's own name and KeepPositionOperation's name.
        builder.removeOperation("Compression");
        builder.removeOperation("Aspect ratio");
        builder.removeOperation("Keep position");

        TSConstRect bounds = builder.getDiagramBounds();
        double actualAspect = bounds.getWidth() / bounds.getHeight();

        double stretch;
        boolean disperseHorizontally;
        double limit0, limit1;
        // Stretch is always at least 1, along the axis that is too short. For example, a target of
        // 2 with an actual ratio of 1 stretches X by 2.
        if (aspectRatio > actualAspect) {
            // Stretch it along the X axis (horizontal)
            stretch = aspectRatio / actualAspect;
            disperseHorizontally = true;

            limit0 = bounds.getLeft();
            limit1 = bounds.getRight();
        } else {
            // Stretch it along the Y axis (vertical)
            stretch = actualAspect / aspectRatio;
            disperseHorizontally = false;
            limit0 = bounds.getBottom();
            // Only the midpoint of the two limits is used, so their order does not matter.
            limit1 = bounds.getTop();
        }

        // Keep the segments in position
        KeepPositionOperation keep = new KeepPositionOperation(spacing, null, disperseHorizontally, !disperseHorizontally, true);
        keep.apply(builder);

        // Prepare for stretching
        double center = (limit0 + limit1) / 2;

        // Stretch the movable shapes
        for (Iterator i = builder.getShapes().iterator(); i.hasNext(); ) {
            DiagramShapeBase shape = (DiagramShapeBase) i.next();
            if (shape.isMovable()) {
                DiagramNode n1 = shape.getStartSide(disperseHorizontally), n2 = shape.getEndSide(disperseHorizontally);
                double c1 = (n1.getPosition() + n2.getPosition()) / 2;
                // The center moves away from the diagram center by the stretch factor. For
                // example, center 50, c1 70 and stretch 2 give c2 90.
                double c2 = center + (c1 - center) * stretch;
                builder.constrainCenter(n1, n2, c2, spacing);
            }
        }

        // Reposition the inner segments of the edges
        for (Iterator edges = builder.getEdges().iterator(); edges.hasNext(); ) {
            RoutingEdge edge = (RoutingEdge) edges.next();
            if (edge.isRectilinear()) {
                for (Iterator segments = edge.getSegments().iterator(); segments.hasNext(); ) {
                    DiagramShape seg = (DiagramShape) segments.next();

                    // Only inner segments are moved, and only those whose position lies along the
                    // stretched axis. When dispersing horizontally these are the non-horizontal
                    // segments.
                    if (!edge.isFirstSegment(seg) && !edge.isLastSegment(seg)
                        && seg.getOrientation().isHorizontal() == !disperseHorizontally) {
                        double coord = seg.getPosition();
                        coord = center + (coord - center) * stretch;
                        builder.constrainPosition(seg, coord, spacing);
                    }
                } // Segments iterator
            }
        } // Edge iterator
        return true;
    }

    private double aspectRatio = 1;
    private double spacing = 1;
}
