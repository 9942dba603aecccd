/*
 * Holds the canvas and its old and new zoom level or world bounds in TSSingleEventData; the values
 * stay typed as Object, so listeners cast them.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSSingleEventData;

/**
 * The data of a TSEViewportChangeEvent: the canvas and the old and new zoom level or world bounds.
 */
public class TSEViewportChangeEventData extends TSSingleEventData {

    /**
     * Creates the data of a change whose old value is not told.
     *
     * @param source the object that changed.
     * @param newObject the new value.
     */
    public TSEViewportChangeEventData(Object source, Object newObject) {
        // The old value is stored as null, for changes where it was not kept.
        super(source, null, newObject);
    }

    /**
     * Creates the data of a change.
     *
     * @param source the object that changed.
     * @param oldObject the old value.
     * @param newObject the new value.
     */
    public TSEViewportChangeEventData(Object source, Object oldObject, Object newObject) {
        // Old and new values are passed through in that order.
        super(source, oldObject, newObject);
    }
}
