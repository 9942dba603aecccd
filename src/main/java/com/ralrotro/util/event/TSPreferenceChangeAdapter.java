package com.ralrotro.util.event;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A helper class that listens for preference change events. The default
 * implementation doesn't do anything.
 */
public class TSPreferenceChangeAdapter implements TSPreferenceChangeListener, Serializable{

    /**
     * {@inheritDoc}
     *
     * @param theEvent A TSPreferenceChangeEvent object created for this preference
     * change event.
     */
    public void preferenceChanged(TSPreferenceChangeEvent theEvent) {
        // Grouped events are dispatched one data object at a time.
        if (theEvent.isGroupEvent()) {
            // A group event is expected to carry TSGroupEventData whose elements are all
            // TSPreferenceChangeEventData; any other element fails the cast.
            TSGroupEventData data = (TSGroupEventData)theEvent.getData();
            Iterator i = data.getDataList().iterator();
            while (i.hasNext()) {
                preferenceChanged((TSPreferenceChangeEventData)i.next());
            }
        } else {
            // Both branches end in the same per-data method, so subclasses override only that
            // method to see each change, grouped or not.
            preferenceChanged((TSPreferenceChangeEventData)theEvent.getData());
        }
    }

    /**
     * This method is called when the preference changes.
     *
     * @param theData The preference change event data, which contains the
     *                old and new preferences.
     */
    public void preferenceChanged(TSPreferenceChangeEventData theData) {
    }

}
