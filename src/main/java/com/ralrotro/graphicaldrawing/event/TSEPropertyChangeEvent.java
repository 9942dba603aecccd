/*
 * Wraps a property change of a graphical object as a typed event; the long type flag and the data
 * go unchanged to TSEvent for listeners to read.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * An event that tells that a property of a graphical object (resizability, URL, tooltip, visibility, highlighting, ...) has changed. The type is a bit flag chosen by the object that fires the event.
 */
public class TSEPropertyChangeEvent extends TSEvent {

    /**
     * Creates the event.
     *
     * @param type the type of the change.
     * @param data the source and the old and new values.
     */
    public TSEPropertyChangeEvent(long type, TSEPropertyChangeEventData data) {
        // Only TSEPropertyChangeEventData is accepted here, so listeners of this event can expect
        // that data class.
        super(type, data);
    }
}
