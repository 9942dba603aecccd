/*
 * Finds overlapping pairs made of one rectangle from each of two lists, using the same x sweep as
 * the single-list version but with one interval tree per list. Events from both lists are merged
 * and sorted together. A left event queries the other list's tree and then joins its own, so pairs
 * from within one list are never reported.
 */
package com.ralrotro.algorithm.geometric.intersections;

import com.ralrotro.algorithm.geometric.intervaltree.IntervalTree;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.ListSorter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RectPairIntersectionSweep {
    public RectPairIntersectionSweep() {
        super();
    }

    public void findOverlaps(List firstRects, List secondRects) throws CloneNotSupportedException {
        List firstEvents = SweepEvents.createEvents(firstRects);
        List secondEvents = SweepEvents.createEvents(secondRects);
        LinkedList allEvents = new LinkedList(firstEvents);
        allEvents.addAll(secondEvents);
        ListSorter.sort(allEvents);
        Map leftEvents = SweepEvents.indexLeftEvents(allEvents);
        // Membership here decides which list, and so which tree, an event belongs to.
        HashSet firstSet = new HashSet(firstRects);
        // Each tree is built only from its own list's events, so its nodes cover the y ranges of
        // its own rectangles.
        IntervalTree firstTree = new IntervalTree(firstEvents);
        IntervalTree secondTree = new IntervalTree(secondEvents);
        Iterator eventIter = allEvents.iterator();

        while(eventIter.hasNext()) {
            SweepEvent event = (SweepEvent)eventIter.next();
            Iterator overlapIter;
            SweepEvent other;
            if (firstSet.contains(event.getRect())) {
                if (event.getSide() == 0) {
                    overlapIter = secondTree.queryOverlapping(event).iterator();

                    while(overlapIter.hasNext()) {
                        other = (SweepEvent)overlapIter.next();
                        this.reportOverlap(event.getRect(), other.getRect());
                    }

                    firstTree.add(event);
                } else {
                    // The right event is never in a tree; the stored left event of the same
                    // rectangle is what gets removed.
                    firstTree.remove((SweepEvent)leftEvents.get(event.getRect()));
                }
            } else if (event.getSide() == 0) {
                overlapIter = firstTree.queryOverlapping(event).iterator();

                while(overlapIter.hasNext()) {
                    other = (SweepEvent)overlapIter.next();
                    // The arguments are swapped so the first-list rectangle is always passed
                    // first, whichever one the sweep reaches later.
                    this.reportOverlap(other.getRect(), event.getRect());
                }

                secondTree.add(event);
            } else {
                secondTree.remove((SweepEvent)leftEvents.get(event.getRect()));
            }
        }
    }

    protected abstract void reportOverlap(TSConstRect first, TSConstRect second);
}
