/*
 * Helpers that turn rectangles into sweep events and index each rectangle's left event.
 */
package com.ralrotro.algorithm.geometric.intersections;

import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SweepEvents {
    static List createEvents(List rects) {
        LinkedList events = new LinkedList();
        Iterator rectIter = rects.iterator();

        while (rectIter.hasNext()) {
            TSConstRect rect = (TSConstRect) rectIter.next();
            // Two events per rectangle, left then right, in input order; the caller sorts them
            // afterwards.
            events.add(new SweepEvent(rect, 0));
            events.add(new SweepEvent(rect, 1));
        }

        return events;
    }

    static Map indexLeftEvents(List events) {
        HashMap leftEvents = new HashMap();

        for (Object o : events) {
            SweepEvent event = (SweepEvent) o;
            if (event.getSide() == 0) {
                // A rectangle key seen twice keeps only its later left event, since put replaces
                // the earlier value.
                leftEvents.put(event.getRect(), event);
            }
        }

        return leftEvents;
    }
}
