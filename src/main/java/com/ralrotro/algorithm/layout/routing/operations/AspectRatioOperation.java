/*
 * Stretches a routed layout along one axis until its bounds reach the requested width-to-height
 * ratio, by queuing deferred constraints on the diagram rather than moving shapes directly.
 * execute clears three deferred lists and runs a KeepPosition pass. It then adds a deferred range
 * for every fixed node box and a deferred offset for each inner segment of movable edges. Each new
 * position scales the distance from the midpoint of the stretched axis by the same factor, so the
 * layout grows around its centre.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.Iterator;

/**
 * This operation can be used to compress/stretch a layout on a given axis.
 *
 *
 */
public class AspectRatioOperation implements RoutingOperation {
    /** Aspect ratio desired. */
    private double ratio = 1;
    /** Spacing passed to the deferred constraints. */
    private double spacing = 1;

    public AspectRatioOperation() {
    }

    public AspectRatioOperation(double ratio, double spacing) {
        this.ratio = ratio;
        this.spacing = spacing;
    }

    public String getName() {
        return "Aspect ratio";
    }

    public void setRatio(double d) {
        ratio = d;
    }

    public void setSpacing(double d) {
        spacing = d;
    }

    public boolean execute(RoutingDiagram diagram) {
        // A non-positive ratio cannot be reached, so the diagram is left untouched while success
        // is still reported.
        if (ratio <= 0) {
            return true;
        }
        // Clearing these lists first keeps constraints from an earlier compression, aspect-ratio
        // or keep-position pass from combining with the ones queued below.
        diagram.clearDeferredList("Compression");
        diagram.clearDeferredList("Aspect ratio");
        diagram.clearDeferredList("Keep position");
        TSConstRect bounds = diagram.getBounds();
        double scale;
        boolean horizontal;
        double min, max;
        double bdRatio = bounds.getWidth() / bounds.getHeight();
        // The scale is always at least 1, because the axis that is too short is the one stretched.
        // For bounds 200 wide and 100 high, bdRatio is 2: a ratio of 4 stretches x by 2, while a
        // ratio of 1 stretches y by 2.
        if (ratio > bdRatio) {
            scale = ratio / bdRatio;
            horizontal = true;
            min = bounds.getLeft();
            max = bounds.getRight();
        } else {
            scale = bdRatio / ratio;
            horizontal = false;
            min = bounds.getBottom();
            max = bounds.getTop();
        }
        KeepPosition dummy = new KeepPosition(spacing, null, horizontal,
                !horizontal, true);
        dummy.execute(diagram);
        Iterator iter = diagram.getNodeShapes().iterator();
        double mid = (min + max) / 2;
        while (iter.hasNext()) {
            RouteBox shape = (RouteBox) iter.next();
            if (shape.isFixed()) {
                OrientedSegment seg1 = shape.getMinSide(horizontal);
                OrientedSegment seg2 = shape.getMaxSide(horizontal);
                double ctr = (seg1.getFixed() + seg2.getFixed()) / 2;
                // Pushes the box centre away from mid: with mid 100, centre 150 and scale 2, the
                // box is asked to sit at 200.
                double newPos = (ctr - mid) * scale + mid;
                diagram.addDeferredRange(seg1, seg2, newPos, spacing);
            }
        }
        iter = diagram.getEdgeShapes().iterator();
        while (iter.hasNext()) {
            RoutedEdge edge = (RoutedEdge) iter.next();
            if (edge.isMovable()) {
                Iterator segIter = edge.getSegments().iterator();
                while (segIter.hasNext()) {
                    RoutingShape seg = (RoutingShape) segIter.next();
                    if (edge.isSourceSegment(seg) || edge.isTargetSegment(seg)) {
                        // do not move leading and trailing segments
                        continue;
                    }
                    boolean segHoriz = seg.getRange() == Orientation.HORIZONTAL;
                    // Only segments whose fixed coordinate lies on the stretched axis are moved;
                    // when stretching horizontally, these are the segments whose range is not
                    // horizontal.
                    if (segHoriz == !horizontal) {
                        diagram.addDeferredOffset(seg, (seg.getFixed() - mid)
                                * scale + mid, spacing);
                    }
                }
            }
        }
        return true;
    }
}
