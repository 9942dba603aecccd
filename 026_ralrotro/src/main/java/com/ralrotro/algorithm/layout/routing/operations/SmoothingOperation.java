/*
 * Walks every oriented segment of the diagram and spreads the segments the diagram groups with it
 * between two boundary segments of the owning box, taken on the perpendicular axis. The chain is
 * first boundary, grouped segments in the diagram's order, then second boundary. Each adjacent
 * pair in that chain that the diagram does not already report as spaced gets spacing enforced,
 * with a gap derived from the box size.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;
import java.util.List;

public class SmoothingOperation implements RoutingOperation
{

    private double minGap;
    private double maxGap;


    public SmoothingOperation(double minGap, double maxGap) {
        this.minGap = minGap;
        this.maxGap = maxGap;
    }


    public String getName() {
        return "Smoothing";
    }


    public boolean execute(RoutingDiagram routingDiagram) {

        List segments = routingDiagram.getOrientedSegments();
        double maxDimension = 10.0D;

        for (Iterator I = segments.iterator(); I.hasNext();) {

            OrientedSegment boxSegment = (OrientedSegment)I.next();
            boolean isVertical = boxSegment.isVertical();
            // The owner is cast to an orthogonal box, so every oriented segment the diagram lists
            // must belong to one.
            OrthogonalBox routingBox = (OrthogonalBox)boxSegment.getOwner();
            ShapeSegment boundarySegment1 = routingBox.getFirstSegment(!isVertical);
            OrientedSegment boundarySegment2 = routingBox.getSecondSegment(!isVertical);
            List<ShapeSegment> equalSegments = routingDiagram.getShapeSegments(boxSegment);

            double size;
            if (isVertical) {
                size = ((OrthogonalBox)boundarySegment2.getOwner()).getSize().getHeight();
            } else {
                size = ((OrthogonalBox)boundarySegment2.getOwner()).getSize().getWidth();
            }

            // A box up to 10 units along the axis keeps minGap, while a larger one scales it by
            // 100 / size²: minGap 4 with size 20 gives 4 * 100 / 400 = 1.
            double gap = minGap;
            if (size > maxDimension) {
                gap *= maxDimension * maxDimension / (size * size);
            }
            gap = Math.max(gap, maxGap);

            Iterator I2 = equalSegments.iterator();
            // The chain starts at the first boundary, so the first grouped segment is spaced
            // against it. With no grouped segments, currentSegment stays the first boundary and
            // only the two boundaries are compared below.
            ShapeSegment currentSegment = boundarySegment1;
            while (I2.hasNext()) {

                ShapeSegment previous = currentSegment;
                currentSegment = (ShapeSegment)I2.next();

                if (!routingDiagram.isSpaced(previous, currentSegment)) {
                    routingDiagram.enforceSpacing(previous, currentSegment, gap);
                }
            }

            if (!routingDiagram.isSpaced(boundarySegment2, currentSegment)) {
                routingDiagram.enforceSpacing(currentSegment, boundarySegment2, gap);
            }
        }

        return true;
    }
}
