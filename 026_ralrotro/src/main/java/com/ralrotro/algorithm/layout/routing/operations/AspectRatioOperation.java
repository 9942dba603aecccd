package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.Iterator;

/**
 * Moves the boxes and edge segments so that the overall aspect ratio matches the given value.
 */
public class AspectRatioOperation implements RoutingOperation {

    private double aspectRatio = 1.0D;
    private double gap = 1.0D;


    /**
     * Constructs the operation.
     */
    public AspectRatioOperation() { }


    /**
     * Constructs the operation.
     *
     * @param aspectRatio The ratio between width and height.
     * @param gap The minimum distance.
     */
    public AspectRatioOperation(double aspectRatio, double gap) {
        this.aspectRatio = aspectRatio;
        this.gap = gap;
    }


    /**
     * Returns the name of the operation.
     *
     * @return The name of the operation.
     */
    public String getName() {
        return "Aspect ratio";
    }


    /**
     * Sets the new aspect ratio.
     *
     * @param aspectRatio The new aspect ratio.
     */
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    /**
     * Sets the minimum distance.
     *
     * @param gap The minimum distance.
     */
    public void setGap(double gap) {
        this.gap = gap;
    }


    /**
     * Applies the operation on the given routing diagram.
     *
     * @param routingDiagram The given routing diagram for the context.
     * @return <code>true</code> if the operation was successful;
     *         returns <code>false</code> otherwise.
     */
    public boolean execute(RoutingDiagram routingDiagram) {

        // A ratio of zero or less turns the operation off but still reports success.
        if (aspectRatio<=0) {
            return true;
        }

        // disable other "arranging" operations

        routingDiagram.disableOperation("Compression");
        // This disables itself too, so it is not applied a second time.
        routingDiagram.disableOperation("Aspect ratio");
        routingDiagram.disableOperation("Keep position");

        TSConstRect bounds = routingDiagram.getDiagramBounds();

        // A zero height gives an infinite ratio here.
        double ratio = bounds.getWidth() / bounds.getHeight();

        boolean horiz;
        double scale;
        double min;
        double max;

        if (aspectRatio > ratio) {

            // scale horizontally

            horiz = true;
            // The scale is always at least 1; for example a target of 2 with a current ratio of 1
            // stretches the width by 2.
            scale = aspectRatio / ratio;
            min = bounds.getLeft();
            max = bounds.getRight();

        } else {

            // scale vertically

            horiz = false;
            scale = ratio / aspectRatio;
            min = bounds.getBottom();
            max = bounds.getTop();
        }

        // apply keep position to keep the difference in positions
        new KeepPositionOperation(gap,
                null,
                horiz,
                !horiz,
                true).execute(routingDiagram);

        // Coordinates are scaled about the center of the span, so the center stays where it is.
        double center = (min + max) / 2;

        // scale the boxes

        for (Iterator iter = routingDiagram.getBoxes().iterator(); iter.hasNext();) {

            RoutingBox box = (RoutingBox)iter.next();

            // Only leaf boxes are moved; container boxes are not moved here.
            if (box.isLeaf()) {

                OrientedSegment startSegment = box.getStartSegment(horiz);
                OrientedSegment endSegment = box.getEndSegment(horiz);

                double fixed = (startSegment.getFixed() + endSegment.getFixed()) / 2;

                // Each box is moved by its midpoint, which keeps its size: midpoint 10 with center
                // 0 and scale 2 ends at 20.
                routingDiagram.alignSegments(startSegment, endSegment, (fixed - center) * scale + center, gap);
            }
        }

        // scale the edges

        for (Iterator iter = routingDiagram.getRoutes().iterator(); iter.hasNext();) {

            RoutedEdgePath route = (RoutedEdgePath)iter.next();

            if (route.isRouted()) {

                for (Iterator siter = route.getSegments().iterator(); siter.hasNext();) {
                    ShapeSegment seg = (ShapeSegment)siter.next();

                    // The first and last segments are skipped because they follow the nodes they
                    // attach to; only segments on the scaled axis are moved.
                    if (!route.isStartNode(seg) && !route.isEndNode(seg) && seg.getDirection().isVertical() == horiz) {

                        routingDiagram.alignSegment(seg, (seg.getFixed() - center) * scale + center, gap);
                    }
                }
            }
        }

        return true;
    }

}
