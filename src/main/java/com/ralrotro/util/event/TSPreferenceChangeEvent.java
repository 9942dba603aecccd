package com.ralrotro.util.event;

/**
 * The TSPreferenceChangeEvent class is a type of TSEvent that is
 * thrown when a preference (such as an option) has changed in an
 * object.
 * The default type for this event is PREFERENCE_CHANGED.<br><br>
 * To listen for preference change events, create a class that
 * implements the TSPreferenceChangeListener interface. You then
 * register it with the event manager to listen for a given preference
 * event type.
 *
 * @see TSPreferenceChangeListener
 * @see TSPreferenceChangeEventData
 */
public class TSPreferenceChangeEvent extends TSEvent {

    /**
     * The event type for this preference event.
     */
    public static final long PREFERENCE_CHANGED = 1;

    /**
     * Constructs a preference change event with a specified event type,
     * and with a specified source object and property.
     *
     * @param theEventType The event type for the preference change event.
     * @param theEventData The event data associated with this event.
     */
    public TSPreferenceChangeEvent(
            long theEventType,
            TSPreferenceChangeEventData theEventData) {
        // The data is kept by the superclass; no check here ties the type to PREFERENCE_CHANGED.
        super(theEventType, theEventData);
    }

    /**
     * Constructs a preference change event with the default event type,
     * and with a specified source object and property.
     *
     * @param theEventData The event data associated with this event.
     */
    public TSPreferenceChangeEvent(TSPreferenceChangeEventData theEventData) {
        // PREFERENCE_CHANGED is 1; listeners registered with type -1 through the event manager
        // take every type.
        super(PREFERENCE_CHANGED, theEventData);
    }

}
