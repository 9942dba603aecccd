package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class contains intermediate representation of the connection created and kept by
 * the edge router during the processing.
 */
public class RoutePath extends OrthogonalPath {


    /**
     * The connection start point.
     * Has perpendicular orientation to the first segment.
     */
    private OrientedSegment startPoint = null;

    /**
     * The connection end point.
     * Has perpendicular orientation to the last segment.
     */
    private OrientedSegment endPoint = null;
    
    /**
     * A list that represents a sequence of segments to be added in.
     */
    private LinkedList segmentList = null;


    /**
     * Returns a <code>RoutePath</code> object corresponding to the copy of the current <code>RoutePath</code> object.
     *
     * @return A <code>RoutePath</code> object corresponding to the copy of the current <code>RoutePath</code> object.
     */
    public RoutePath copy() {
        RoutePath result = new RoutePath();

        OrientedSegment from;
        // Each segment is rebuilt as a new ShapeSegment from its point, end point and direction,
        // so the copy's segments can be reordered and relinked without touching this route's
        // segments.
        for (Iterator it = getSegments().iterator(); it.hasNext(); result.addSegment(new ShapeSegment(from.getPoint(), from.getEndPoint(), from.getDirection()))) {
            from = (OrientedSegment)it.next();
        }

        // The start point, end point and segment list are shared with this route, not copied; only
        // the segments themselves are new.
        result.setStartPoint(getStartPoint());
        result.setEndPoint(getEndPoint());
        result.setSegmentList(getSegmentList());
        result.setHost(getHost());
        // Relinks the copied segments and recomputes the validity flag; the start and end points
        // have to be set before this, because checkClosed asserts that both are non-null.
        result.checkClosed();

        return result;
    }


    /**
     * The connection start point.
     * Has perpendicular orientation to the first segment.
     * <p>
     * Do not change this property directly, use {@link #setStartPoint(OrientedSegment)} instead.
     * </p>
     *
     * @return      The connection start point.
     */
    public final OrientedSegment getStartPoint() {
        return startPoint;
    }


    /**
     * The connection start point.
     * Has perpendicular orientation to the first segment.
     *
     * @param   value       New connection start point.
     * @return              The new connection start point.
     */
    public final OrientedSegment setStartPoint(OrientedSegment value) {
        // The start point must be perpendicular to the first segment and its low-to-high span must
        // cover the first segment's fixed coordinate; the segments therefore have to be in place
        // before this is called.
        TSSystem.tsAssert(value.isVertical() != getFirstSegment().isVertical());
        TSSystem.tsAssert(value.getLow() <= getFirstSegment().getFixed());
        TSSystem.tsAssert(value.getHigh() >= getFirstSegment().getFixed());

        this.startPoint = value;

        return value;
    }


    /**
     * The connection end point.
     * Has perpendicular orientation to the last segment.
     *
     * @return      The connection end point.
     */
    public final OrientedSegment getEndPoint() {
        return endPoint;
    }


    /**
     * Gets the currently maintained segments list.
     * 
     * @return  The currently maintained segments list.
     */
    public final LinkedList getSegmentList() {
        return segmentList;
    }


    /**
     * Sets a new list as the list of the currently maintained segments.
     * 
     * @param segmentList  A list to be set an the currently maintained list of segments.
     * @return  The number of elements in the list.
     */
    public final int setSegmentList(LinkedList segmentList) {
        this.segmentList = segmentList;
        
        // A null list has size 0.
        return this.segmentList == null ? 0 : this.segmentList.size();
    }
    

    /**
     * The connection end point.
     * Has perpendicular orientation to the last segment.
     *
     * @param   value       New connection end point.
     * @return              The new connection end point.
     */
    public final OrientedSegment setEndPoint(OrientedSegment value) {
        // Same rules as for the start point, checked against the last segment.
        TSSystem.tsAssert(value.isVertical() != getLastSegment().isVertical());
        TSSystem.tsAssert(value.getLow() <= getLastSegment().getFixed());
        TSSystem.tsAssert(value.getHigh() >= getLastSegment().getFixed());

        this.endPoint = value;

        return value;
    }




    /**
     * Checks if this route is a connection between two nodes.
     * The first segment corresponds to the start point,
     * the last segment corresponds to the end point.
     *
     * @return   <code>true</code>    if this route is a connection between two nodes;
     *                                returns <code>false</code> otherwise.
     */
    public boolean isConnection() {
        // Always true for this class.
        return true;
    }


    /**
     * Checks if the given segment is the first segment.
     *
     * @param   segment The segment to check.
     * @return   <code>true</code>    if the given segment is the first segment;
     *                                returns <code>false</code> otherwise.
     */
    public final boolean isStartNode(OrientedSegment segment) {
        // Compares by identity, so an equal but distinct segment does not count as the first one.
        return segment == getFirstSegment();
    }


    /**
     * Checks if the given segment is the last segment.
     *
     * @param   segment The segment to check.
     * @return   <code>true</code>    if and only if the given segment is the last segment;
     *                                returns <code>false</code> otherwise.
     */
    public final boolean isEndNode(OrientedSegment segment) {
        return segment == getLastSegment();
    }


    /**
     * Links the segments of this route in sequence and checks if they are valid ones.
     * Each segment must have a forward orientation, must not overlap
     * the orientation of its predecessor and must continue on the side
     * on which its predecessor ends.
     *
     * @return   <code>true</code>    if the segments in this route are valid ones;
     *                                <code>false</code>    otherwise.
     */
    public boolean checkClosed() {

        boolean valid = false;

        // With no segments the flag stays false, but the assertions after the loop still run.
        if (segments.size() > 0) {

            Iterator iter = segments.iterator();

            ShapeSegment shapeSegment;

            Object item = iter.next();
            shapeSegment = (ShapeSegment)item;

            int index = 0;

            // The order given to each segment must match its position in the list, so the same
            // segment appearing twice would trip this.
            TSSystem.tsAssert(index == segments.indexOf(shapeSegment), "wrong index of the segment");
            TSSystem.tsAssert(shapeSegment == segments.get(index), "wrong index of the segment");

            shapeSegment.setOrder(index++);
            shapeSegment.setOwner(this);
            valid = shapeSegment.getDirection().isCardinal();

            // Links run backwards here: the first segment gets no next, each later segment's next
            // is the one before it, and the last segment gets no previous.
            shapeSegment.setNext((OrientedSegment)null);

            // Stops at the first invalid pair, so segments after it keep their old order, owner
            // and links.
            while (valid && iter.hasNext()) {

                item = iter.next();

                ShapeSegment next = (ShapeSegment)item;

                TSSystem.tsAssert(index == segments.indexOf(next), "wrong index of the segment");
                TSSystem.tsAssert(next == segments.get(index), "wrong index of the segment");

                shapeSegment.setPrevious(next);
                next.setNext(shapeSegment);

                next.setOrder(index++);
                next.setOwner(this);

                // A pair is valid only when the second segment is forward, the two directions do
                // not overlap, and the first one's direction equals the second one's side flag.
                valid =    next.getDirection().isCardinal()
                        && !shapeSegment.getDirection().isSameAxis(next.getDirection())
                        && shapeSegment.end == next.position;

                shapeSegment = next;
            }

            shapeSegment.setPrevious((OrientedSegment)null);
        }

        this.valid = valid;

        TSSystem.tsAssert(startPoint != null);
        TSSystem.tsAssert(endPoint != null);
        TSSystem.tsAssert(hasValidSegments());
        return valid;
    }


    public final void reverse() {

        // Reverse the order of the segments of the 'RoutePath' object.

        int segmentCount = getSegmentCount();
        List newSegments = new ArrayList(segmentCount);
        ShapeSegment segment;
        for (int i = segmentCount - 1; i >= 0; --i) {
            segment = (ShapeSegment)segments.get(i);
            newSegments.add(segment);
            // initialize() is called on each segment as it is moved; checkClosed then rebuilds the
            // order, owner and link fields for the new sequence.
            segment.initialize();
        }
        segments = newSegments;

        // Swap the start and end points.

        OrientedSegment tmpSegment = startPoint;
        // Swapping the start and end points keeps them attached to the new first and last
        // segments.
        startPoint = endPoint;
        endPoint = tmpSegment;
        
        // Reverse the list of the 'segmentList' objects, if such exists

        if (getSegmentList() != null) {

            // Adding each element at the front builds the list in reverse order.
            LinkedList newSegmentList = new LinkedList();

            Iterator segmentListIt = getSegmentList().iterator();

            while (segmentListIt.hasNext()) {
                newSegmentList.addFirst(segmentListIt.next());
            }

            setSegmentList(newSegmentList);
        }

        // Update the correctness of segments' sequence.

        checkClosed();
    }


    /**
     * Checks if all segments of this route have valid positions
     * with respect to the start and end points.
     *
     * @return    <code>true</code>    if the segments in this route are valid;
     *                                returns <code>false</code> otherwise.
     */
    public boolean hasValidSegments() {
        boolean result = true;

        OrientedSegment startPoint = getStartPoint();
        OrientedSegment endPoint = getEndPoint();

        if (startPoint == null || endPoint == null) {

            result = false;

        } else {

            OrientedSegment firstSegment = getFirstSegment();
            // The first segment has to start exactly at the start point's fixed coordinate; the
            // checks after this one mirror the setStartPoint rule.
            TSSystem.tsAssert(firstSegment.getStart() == startPoint.getFixed());
            TSSystem.tsAssert(firstSegment.getFixed() >= startPoint.getLow());
            TSSystem.tsAssert(firstSegment.getFixed() <= startPoint.getHigh());

            result = result && startPoint.getLow() <= firstSegment.getFixed() && startPoint.getHigh() >= firstSegment.getFixed();
            OrientedSegment lastSegment = getLastSegment();
            TSSystem.tsAssert(lastSegment.getEnd() == endPoint.getFixed());
            TSSystem.tsAssert(lastSegment.getFixed() >= endPoint.getLow());
            TSSystem.tsAssert(lastSegment.getFixed() <= endPoint.getHigh());

            result = result && endPoint.getLow() <= lastSegment.getFixed() && endPoint.getHigh() >= lastSegment.getFixed();

            // every segment must lie within a finite coordinate range
            double limit = 1E10;

            for (Iterator it = getSegments().iterator(); result && it.hasNext();) {
                OrientedSegment os = (OrientedSegment)it.next();

                if (os.getFixed() >= limit || os.getFixed() <= -limit) {
                    result = false;
                }
            }
        }

        // Uses the non-short-circuit &, so the superclass check always runs.
        return result & super.hasValidSegments();
    }
}
