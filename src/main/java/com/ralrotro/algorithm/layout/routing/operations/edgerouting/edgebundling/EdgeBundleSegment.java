/*
 * Extends SegmentRange with a position across the range, an inset offset and the routing shapes
 * added to the segment. getStart and getEnd give the usable interval: the range shrunk by one
 * representable step while offset is negative, or inset by offset on each side otherwise. An
 * interval that turns inverted collapses to its midpoint.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;

import java.util.ArrayList;
import java.util.List;

public class EdgeBundleSegment extends SegmentRange {

    //~ Instance fields --------------------------------------------------------

    double offset = -1;
    /**
     * Field initializers run after the superclass constructor, so this reads the minimum of the
     * copied range.
     */
    double position = getMinValue();

    final List shapes;

    //~ Constructors -----------------------------------------------------------

    public EdgeBundleSegment(SegmentRange range) {
        super(range);

        shapes = new ArrayList();
    }

    //~ Methods ----------------------------------------------------------------

    public final void absorb(SegmentRange range) {
        boolean areOpposite = false;

        if (direction == range.direction.opposite()) {
            areOpposite = true;
            range.flipDirection();
        }

        super.merge(range);

        if (areOpposite) {
            range.flipDirection();
        }
    }

    /**
     * For example, with min 0, max 10 and offset 6, start is 6 and end is 4. They are inverted, so
     * start becomes 5, and getEnd also returns 5.
     */
    public final double getStart() {
        double min = getMinValue();
        double max = getMaxValue();
        double start;
        double end;

        // The default offset of -1 selects the nextUp and nextDown bounds.
        if (offset < 0) {
            start = RoutingGeometry.nextUp(min);
            end = RoutingGeometry.nextDown(max);
        }
        else {
            start = min + offset;
            end = max - offset;
        }

        if (start > end) {
            start = (start + end) / 2;
        }

        return start;
    }

    public final double getEnd() {
        double min = getMinValue();
        double max = getMaxValue();
        double start;
        double end;

        if (offset < 0) {
            start = RoutingGeometry.nextUp(min);
            end = RoutingGeometry.nextDown(max);
        }
        else {
            start = min + offset;
            end = max - offset;
        }

        if (start > end) {
            end = (start + end) / 2;
            start = end;
        }

        return end;
    }

    public final double getPosition() {
        return position;
    }

    public final void setPosition(double position) {
        this.position = position;
    }

    public final void addShape(RoutingPort shape) {
        shapes.add(shape);
    }

    public final List getShapes() {
        return shapes;
    }

    public final double getOffset() {
        return offset;
    }

    public final void setOffset(double offset) {
        this.offset = offset;
    }

}
