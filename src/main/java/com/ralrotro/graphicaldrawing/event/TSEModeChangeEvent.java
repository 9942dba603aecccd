/*
 * Wraps a mode change of a canvas as a typed event: the long type flag and the data object are
 * handed unchanged to TSEvent, which holds them for listeners.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSEvent;

/**
 * An event that tells that the mode of a canvas (run mode or edit mode) has changed. The type is a bit flag chosen by the object that fires the event.
 */
public class TSEModeChangeEvent extends TSEvent {

    /**
     * Creates the event.
     *
     * @param type the type of the change.
     * @param data the source and the old and new values.
     */
    public TSEModeChangeEvent(long type, TSEModeChangeEventData data) {
        super(type, data);
    }
}
