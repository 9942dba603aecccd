/*
 * For every route with more than two segments, slides a window of four over the start point and
 * the segments. Where the first and third entries of the window lie on different axes, it enforces
 * the configured spacing on both sides of the second entry. A final check after the loop uses the
 * route's end point as the last neighbour.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;

public class UTurnSimplifier implements RoutingOperation {

    private double spacing;


    public UTurnSimplifier(double spacing) {
        this.spacing = spacing;
    }


    public String getName() {
        return "Simplify U-turns";
    }


    public boolean apply(RoutingDiagram routingDiagram) {

        for (Iterator I = routingDiagram.getRoutes().iterator(); I.hasNext();) {

            RoutePath path = (RoutePath)I.next();

            if (path.getSegmentCount() > 2) {

                Iterator of = path.getSegments().iterator();

                // The window starts with the start point and the first three segments. Because the
                // loop shifts before it tests, the first test covers segments one to four, with
                // the start point as the dropped neighbour.
                OrientedSegment segA0 = (ShapeSegment)path.getStartPoint();
                OrientedSegment segA1 = (ShapeSegment)of.next();
                OrientedSegment segA2 = (ShapeSegment)of.next();
                OrientedSegment currentOS = (ShapeSegment)of.next();

                while (of.hasNext()) {

                    ShapeSegment previous = (ShapeSegment)segA0;
                    segA0 = segA1;
                    segA1 = segA2;
                    segA2 = currentOS;
                    currentOS = (ShapeSegment)of.next();

                    if (segA0.getDirection().getAxis() != segA2.getDirection().getAxis()) {
                        routingDiagram.enforceSpacing(previous, segA1, spacing);
                        routingDiagram.enforceSpacing(segA1, currentOS, spacing);
                    }
                }

                ShapeSegment first = (ShapeSegment)segA0;
                ShapeSegment middle = (ShapeSegment)segA2;
                ShapeSegment end = (ShapeSegment)path.getEndPoint();

                // With exactly three segments the loop never runs, so this compares segments one
                // and three. If their axes differ, segment two is spaced from the start point and
                // from the end point.
                if (segA1.getDirection().getAxis() != currentOS.getDirection().getAxis()) {
                    routingDiagram.enforceSpacing(first, middle, spacing);
                    routingDiagram.enforceSpacing(middle, end, spacing);
                }
            }
        }

        return true;
    }
}
