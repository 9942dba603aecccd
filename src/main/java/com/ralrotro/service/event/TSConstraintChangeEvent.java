package com.ralrotro.service.event;

import com.ralrotro.util.event.TSEvent;

/**
 * This class represents the event fired when a constraint associated with a
 * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has been inserted, removed,
 * or changed.
 *
 */
public class TSConstraintChangeEvent
    extends TSEvent {


    /**
     * Bit flag for a constraint being inserted.
     *
     */
    final public static long CONSTRAINT_INSERTED = (1 << 0);

    /**
     * Bit flag for a constraint being removed.
     *
     */
    final public static long CONSTRAINT_REMOVED = (1 << 1);

    /**
     * Bit flag for a constraint being changed.
     *
     */
    final public static long CONSTRAINT_CHANGED = (1 << 2);


    /**
     * The default constructor.
     *
     * @param id The event id
     * @param eventData The event data
     */
    public TSConstraintChangeEvent(long id, TSConstraintChangeEventData eventData) {
        // The id is expected to hold one or more of the bit flags declared above, which can be
        // combined with bitwise OR.
        super(id, eventData);
    }
}
