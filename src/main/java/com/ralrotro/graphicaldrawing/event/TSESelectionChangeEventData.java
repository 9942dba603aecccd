/*
 * Passes the object or graph whose selection changed, with its old and new selection state, to
 * TSSingleEventData; the shorter constructor sets the old state to null.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.util.event.TSSingleEventData;

/**
 * The data of a TSESelectionChangeEvent: the object or graph whose selection changed and its new selection state.
 */
public class TSESelectionChangeEventData extends TSSingleEventData {

    /**
     * Creates the data of a change whose old value is not told.
     *
     * @param source the object that changed.
     * @param newObject the new value.
     */
    public TSESelectionChangeEventData(Object source, Object newObject) {
        // For changes where only the new selection state is known; the old one is stored as null.
        super(source, null, newObject);
    }

    /**
     * Creates the data of a change.
     *
     * @param source the object that changed.
     * @param oldObject the old value.
     * @param newObject the new value.
     */
    public TSESelectionChangeEventData(Object source, Object oldObject, Object newObject) {
        // The old and new states are stored as given, in that order.
        super(source, oldObject, newObject);
    }
}
