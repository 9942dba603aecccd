/*
 * Wraps a selection change as a typed event, passing the long type flag and the selection data
 * unchanged to TSEvent.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * An event that tells that graphical objects were selected or deselected. The type is a bit flag chosen by the object that fires the event.
 */
public class TSESelectionChangeEvent extends TSEvent {

    /**
     * Creates the event.
     *
     * @param type the type of the change.
     * @param data the source and the old and new values.
     */
    public TSESelectionChangeEvent(long type, TSESelectionChangeEventData data) {
        // This is the event that TSESelectionChangeListener.selectionChanged receives.
        super(type, data);
    }
}
