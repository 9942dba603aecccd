package com.ralrotro.service.event;

import com.ralrotro.util.event.TSEvent;

/**
 * This class represents the event fired when a service option has been set.
 *
 */
public class TSServiceInputChangeEvent
    extends TSEvent
{

    /**
     * Bit flag for the option value being changed.
     */
    final public static long OPTION_SET = (1 << 0);

    /**
     * The default constructor.
     *
     * @param id The event id
     * @param eventData The event data
     */
    public TSServiceInputChangeEvent(long id, TSServiceInputChangeEventData eventData)
    {
        // The id is expected to hold the OPTION_SET bit flag declared above.
        super(id, eventData);
    }
}
