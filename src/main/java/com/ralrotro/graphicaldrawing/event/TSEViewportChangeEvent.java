/*
 * Wraps a viewport change of a canvas, such as a new zoom level or new visible world bounds, as a
 * typed event built on TSEvent.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * An event that tells that the viewport of a canvas (zoom level, visible world bounds) has changed. The type is a bit flag chosen by the object that fires the event.
 */
public class TSEViewportChangeEvent extends TSEvent {

    /**
     * Creates the event.
     *
     * @param type the type of the change.
     * @param data the source and the old and new values.
     */
    public TSEViewportChangeEvent(long type, TSEViewportChangeEventData data) {
        // The type flag and the data go unchanged to TSEvent.
        super(type, data);
    }
}
