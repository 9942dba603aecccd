package com.ralrotro.drawing.complexity.event;

import com.ralrotro.util.event.TSSingleEventData;

/**
 * A complexity change event data set. This class captures
 * an event that has changed the complexity of a drawing.
 *
 */
public class TSComplexityChangeEventData extends TSSingleEventData {
    /**
     * Create an event data set for a given object source, the old stored object
     * and the new stored object.
     *
     * @param source    The object that released this event.
     * @param oldObject The old stored or retrieved object that was modified.
     * @param newObject The new stored or retrieved object that was modified.
     */
    public TSComplexityChangeEventData(Object source, Object oldObject, Object newObject) {
        // Old and new objects are kept as given; their meaning depends on the event type the base
        // class reports.
        super(source, oldObject, newObject);
    }

}
