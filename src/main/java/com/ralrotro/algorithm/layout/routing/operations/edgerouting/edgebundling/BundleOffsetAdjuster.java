/*
 * Shifts the two end slots of an edge bundle by the bundle's number of edge pieces, in the sense
 * given by the direction at each end. The directions come from the first and last route segments.
 * When there are no segments and the end layouts differ, they come from the end position, turned
 * around when it differs from the other end's layout direction.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.TSSystem;

public class BundleOffsetAdjuster {
    /**
     * With no route segments, a source position equal to the target layout's direction is returned
     * as is, and any other source position is returned opposite; when both ends share one layout
     * object the result stays UNDEFINED.
     */
    private static Direction getStartDirection(EdgeBundle bundle) {
        Direction result = Direction.UNDEFINED;
        if (bundle.routeSegments.size() > 0) {
            result = ((ChannelRange) bundle.routeSegments.getFirst()).direction;
        }
        else if (bundle.getSourceNode().getLayout() != bundle.getTargetNode().getLayout()) {
            Direction srcDirection = bundle.getSourcePosition();
            boolean claimed = srcDirection != ((ChannelRange) bundle.getTargetNode().getLayout()).direction;
            result = srcDirection;
            if (claimed) {
                result = result.opposite();
            }
        }
        return result;
    }


    private static Direction getEndDirection(EdgeBundle bundle) {
        Direction result = Direction.UNDEFINED;
        if (bundle.routeSegments.size() > 0) {
            result = ((ChannelRange) bundle.routeSegments.getLast()).direction;
        }
        else if (bundle.getSourceNode().getLayout() != bundle.getTargetNode().getLayout()) {
            Direction tgtDirection = bundle.getTargetPosition();
            boolean claimed = tgtDirection != ((ChannelRange) bundle.getSourceNode().getLayout()).direction;
            result = tgtDirection;
            if (claimed) {
                result = result.opposite();
            }
        }
        return result;
    }


    /**
     * Shift the start and end of the given bundle by its number of edge pieces.
     * 
     * @param bundle The edge bundle
     */
    public static void adjustOffsets(EdgeBundle bundle) {
        // Example: with 3 edge pieces and positive directions at both ends, the start slot's
        // direction value grows by 3 and the end slot's shrinks by 3, so for the same direction
        // the end moves opposite to the start.
        int step = bundle.getEdgePieces().size();
        BundleSegment startSlot = bundle.getSourceNode().getLayout();
        Direction startDir = getStartDirection(bundle);
        if (startDir.isPositive()) {
            startSlot.direction += step;
        }
        else if (startDir.isNegative()) {
            startSlot.direction -= step;
        }
        else {
            TSSystem.tsAssert(!startDir.isCardinal());
        }
        BundleSegment endSlot = bundle.getTargetNode().getLayout();
        Direction endDir = getEndDirection(bundle);
        if (endDir.isPositive()) {
            endSlot.direction -= step;
        }
        else if (endDir.isNegative()) {
            endSlot.direction += step;
        }
        else {
            TSSystem.tsAssert(!endDir.isCardinal());
        }
        // The end slot is always marked reversed, even when its value was not shifted.
        endSlot.reversed = true;
    }

}
