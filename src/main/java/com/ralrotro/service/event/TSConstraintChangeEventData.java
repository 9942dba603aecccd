package com.ralrotro.service.event;

import com.ralrotro.util.event.TSSingleEventData;

/**
 * This class represents the single event data fired when a constraint
 * has been changed.
 *
 */
public class TSConstraintChangeEventData
    extends TSSingleEventData {

    /**
     * Constructs a single constraint event data, with
     * the supplied old and new values.
     * @param source the source object that owns the constraint
     * @param oldValue the value before the update
     * @param newValue the value after the update
     */
    public TSConstraintChangeEventData(Object source, Object oldValue, Object newValue) {
        // The source is the object that owns the constraint, and either value may be whatever the
        // firing code supplies.
        super(source, oldValue, newValue);
    }
}
