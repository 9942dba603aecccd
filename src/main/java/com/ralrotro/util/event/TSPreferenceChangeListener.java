package com.ralrotro.util.event;

import java.util.EventListener;

/**
 * The listener interface for receiving preference change events.
 *
 * @see TSPreferenceChangeEvent
 */
public interface TSPreferenceChangeListener extends EventListener{


    /**
     * This method is called when a preference changes.
     *
     * @param theEvent A TSPreferenceChangeEvent object created
     *                 for this preference change event.
     */
    public void preferenceChanged(TSPreferenceChangeEvent theEvent);

}
