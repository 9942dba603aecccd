/*
 * Finds pairs of overlapping rectangles in one list with a sweep along x. Each rectangle gives a
 * left and a right event, and an interval tree over y ranges holds the rectangles that the sweep
 * currently crosses.
 */
package com.ralrotro.algorithm.geometric.intersections;

import com.ralrotro.algorithm.geometric.intervaltree.IntervalTree;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.ListSorter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RectIntersectionSweep {
    public RectIntersectionSweep() {
        super();
    }

    public void findOverlaps(List rects) throws CloneNotSupportedException {
        List events = SweepEvents.createEvents(rects);
        ListSorter.sort(events);
        Map leftEvents = SweepEvents.indexLeftEvents(events);
        // Built from all events, so every rectangle's y range has a midpoint node to be stored
        // under.
        IntervalTree activeTree = new IntervalTree(events);
        Iterator eventIter = events.iterator();

        while (eventIter.hasNext()) {
            SweepEvent event = (SweepEvent)eventIter.next();
            if (event.getSide() == 0) {
                // Querying before adding reports each pair once, from the rectangle that starts
                // later, which is passed first.
                Iterator overlapIter = activeTree.queryOverlapping(event).iterator();

                while (overlapIter.hasNext()) {
                    SweepEvent other = (SweepEvent)overlapIter.next();
                    this.reportOverlap(event.getRect(), other.getRect());
                }

                activeTree.add(event);
            }
            else {
                activeTree.remove((SweepEvent)leftEvents.get(event.getRect()));
            }
        }

    }

    protected abstract void reportOverlap(TSConstRect first, TSConstRect second);
}
