package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import java.util.Comparator;

/**
 * <p>
 * The <code>SegmentOrderComparator</code> orders segments by their offset and,
 * for equal offsets, by descending order.
 *
 * @see RoutingShape
 *
 */
public class SegmentOrderComparator implements Comparator {

    /**
     * Create a SegmentOrderComparator.
     */
    public SegmentOrderComparator() {
    }

    /**
     * Returns a negative integer, zero, or a positive integer as the first argument is
     * less than, equal to, or greater than the second.
     * 
     * @param obj1 the first argument to compare
     * @param obj2 the second argument to compare 
     * 
     * @return -1, 0, +1
     */
    public int compare(Object obj1, Object obj2) {
        int l_ret = 0;

        // Orders by ascending offset, then by descending order. For equal offsets and equal orders
        // it returns 0 and the neighbor-length part below is skipped.
        OrientedSegment seg1 = ((OrientedSegment) obj1);
        OrientedSegment seg2 = ((OrientedSegment) obj2);

        if (seg1.getFixed() != seg2.getFixed()) {
            if (seg1.getFixed() < seg2.getFixed()) {
                l_ret = -1;
            } else {
                l_ret = 1;
            }
        } else if (seg1.getOrder() != seg2.getOrder()) {
            if (seg1.getOrder() < seg2.getOrder()) {
                l_ret = 1;
            } else {
                l_ret = -1;
            }
            // Shortest length among the neighbors of both segments
            double l_segLength = 10000;
            if (seg1.getPreviousSegment() != null) {
                l_segLength = StrictMath.min(l_segLength, seg1.getPreviousSegment().getLength());
            }

            if (seg1.getNextSegment() != null) {
                l_segLength = StrictMath.min(l_segLength, seg1.getNextSegment().getLength());
            }

            if (seg2.getPreviousSegment() != null) {
                l_segLength = StrictMath.min(l_segLength, seg2.getPreviousSegment().getLength());
            }

            if (seg2.getNextSegment() != null) {
                l_segLength = StrictMath.min(l_segLength, seg2.getNextSegment().getLength());
            }
            // Reverse the result when a neighboring segment is at most 0.01 long.
            if (l_segLength <= 0.01) {
                l_ret = -1 * l_ret;
            }
            // Both assignments write to seg1.order, and the second restores the value read first,
            // so no order is changed here.
            if (l_ret == 1) {
                int l_tempIndex = seg1.getOrder();
                seg1.order = seg2.getOrder();
                seg1.order = l_tempIndex;
            }
        }

        return l_ret;
    }

} // /:~
