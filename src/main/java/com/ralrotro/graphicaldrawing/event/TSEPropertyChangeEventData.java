/*
 * Holds the source object and the old and new property values in TSSingleEventData; the shorter
 * constructor leaves the old value out and fills it with null.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSSingleEventData;

/**
 * The data of a TSEPropertyChangeEvent: the object whose property changed and the old and new value of the property.
 */
public class TSEPropertyChangeEventData extends TSSingleEventData {

    /**
     * Creates the data of a change whose old value is not told.
     *
     * @param source the object that changed.
     * @param newObject the new value.
     */
    public TSEPropertyChangeEventData(Object source, Object newObject) {
        // Null stands in for the old value, so a listener sees the same thing as when the old
        // value really was null.
        super(source, null, newObject);
    }

    /**
     * Creates the data of a change.
     *
     * @param source the object that changed.
     * @param oldObject the old value.
     * @param newObject the new value.
     */
    public TSEPropertyChangeEventData(Object source, Object oldObject, Object newObject) {
        // Both values are stored as given and in this order; nothing here checks that they differ.
        super(source, oldObject, newObject);
    }
}
