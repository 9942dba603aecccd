/*
 * A channel range whose actual coordinate is picked on demand from its current edges. The helpers
 * narrow the range either by a fixed inset or by RoutingGeometry.nextUp/nextDown, and collapse it
 * to its midpoint when the inset leaves nothing. getOffsetStart and getOffsetEnd report the usable
 * span, or one center value when reversed.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * A <code>BundleSegment</code> is a channel range whose offsets
 * are picked later, when bend points are placed.
 *
 * @see ChannelRange
 * @exclude
 */


public class BundleSegment extends ChannelRange
{

    /**
     * Sign picks what computeCenter returns: positive the high bound, negative the low bound, zero
     * the middle.
     */
    int favoredDirection = 0;       // favored direction
    /**
     * When true, getOffsetStart and getOffsetEnd both return computeCenter, collapsing the span to
     * a single value.
     */
    boolean reversed;               // whether offsets are taken from the center

    /**
     * A negative value means no fixed inset; the bounds then come from RoutingGeometry.nextUp and
     * nextDown of the edges.
     */
    double fixedOffset = -1;        // fixed distance from the range edges, if not negative

    List ports = new ArrayList();

    public BundleSegment(ChannelRange r) {
        super( r );
        reversed = false;

    }

    // merge the boundaries of another range into this one
    public void mergeWith(ChannelRange other) {
        // Intersects other into this range. If other faces the opposite way, it is flipped for the
        // intersection and flipped back after, so it keeps its original direction.
        TSSystem.tsAssert(other != this);

        // merge boundaries
        boolean myself = false;
        if( super.direction == other.direction.opposite() ) {
            myself = true;
            other.flipDirection();
        }
        super.intersect(other);
        if( myself ) {
            other.flipDirection();
        }
    }

    // get lowest available coordinate
    public double getOffsetStart() {
        if( reversed ) {
            return computeCenter();
        } else {
            return computeLeft();
        }
    }

    public double getOffsetEnd() {
        if( reversed ) {
            return computeCenter();
        } else {
            return computeRight();
        }

    }

    /**
     * With edges 0 and 10 and fixedOffset 3, the bounds are 3..7 and this returns 3. With
     * fixedOffset 6 they cross (6 > 4), so both collapse to 5.
     */
    double computeLeft() {
        double loBoundary = super.getLowEdge();
        double hiBoundary = super.getHighEdge();
        double startValue;
        double middleValue;
        if( fixedOffset < 0 ) {
            startValue = RoutingGeometry.nextUp( loBoundary );
            middleValue = RoutingGeometry.nextDown( hiBoundary );
        } else {
            startValue = loBoundary + fixedOffset;
            middleValue = hiBoundary - fixedOffset;
        }
        if( startValue > middleValue ) {
            startValue = (startValue+middleValue)/2;
        }
        return startValue;
    }

    /**
     * Uses the same bounds as computeLeft but returns the high one: 7 for the inset-3 example, 5
     * when the bounds cross.
     */
    private double computeRight() {
        double loBoundary = super.getLowEdge();
        double hiBoundary = super.getHighEdge();
        double startValue;
        double middleValue;
        if( fixedOffset < 0 ) {
            startValue = RoutingGeometry.nextUp( loBoundary );
            middleValue = RoutingGeometry.nextDown( hiBoundary );
        } else {
            startValue = loBoundary + fixedOffset;
            middleValue = hiBoundary - fixedOffset;
        }
        if( startValue > middleValue ) {
            middleValue = (startValue+middleValue)/2;
            startValue = middleValue;
        }
        return middleValue;
    }

    public double computeCenter() {
        double loBoundary = super.getLowEdge();
        double hiBoundary = super.getHighEdge();
        double startValue;
        double middleValue;
        if( fixedOffset < 0 ) {
            startValue = RoutingGeometry.nextUp( loBoundary );
            middleValue = RoutingGeometry.nextDown( hiBoundary );
        } else {
            startValue = loBoundary+fixedOffset;
            middleValue = hiBoundary-fixedOffset;
        }
        if( startValue > middleValue ) {
            middleValue = (startValue+middleValue)/2;
            startValue = middleValue;
        }
        // With bounds 3 and 7 this gives 5, or 7 when favoredDirection > 0 and 3 when it is
        // negative.
        double finalValue = (middleValue+startValue)/2;
        if( favoredDirection > 0 ) {
            finalValue = middleValue;
        } else if ( favoredDirection < 0 ) {
            finalValue = startValue;
        }
        return finalValue;
    }

    public void addPort( OrientedSegment s ) {
        // Only segments on the same axis as this range are accepted, checked by assertion.
        TSSystem.tsAssert(super.direction.isSameAxis(s.getDirection()));
        ports.add( s );
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List getPorts() {
        return ports;
    }

    public double getFixedOffset() {
        return fixedOffset;
    }

    public void setFixedOffset( double f ) {
        fixedOffset = f;
    }

}
