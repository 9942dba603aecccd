package com.ralrotro.util.event;

import com.ralrotro.util.TSProperty;

/**
 * The TSPreferenceChangeEventData class contains information for preference
 * change events.
 * The event data contains a source object, which is the object that fired
 * the event, and an old and new properties.
 *
 * @see TSPreferenceChangeEvent
 */
public class TSPreferenceChangeEventData extends TSSingleEventData{

    /**
     * Constructs an event data object with a source and the old and new
     * preferences.
     */
    public TSPreferenceChangeEventData(
            Object theSource,
            Object oldPrefernece,
            Object newPreference) {
        super(theSource, oldPrefernece, newPreference);
    }

    /**
     * Returns the old preference.
     *
     * @return The old TSProperty object.
     */
    public TSProperty getOldPreference() {
        TSProperty answer = null;
        // The old and new objects are typed Object, so anything that is not a TSProperty, null
        // included, makes this return null and not throw.
        if (this.oldObject instanceof TSProperty) {
            answer = (TSProperty)this.oldObject;
        }
        return answer;
    }

    /**
     * Returns the new preference.
     *
     * @return The new TSProperty object.
     */
    public TSProperty getNewPreference() {
        TSProperty answer = null;
        if (this.newObject instanceof TSProperty) {
            answer = (TSProperty)this.newObject;
        }
        return answer;
    }

    /**
     * Returns the key of the old value.
     *
     * @return The key for the old value.
     */
    public Object getOldKey() {
        // Null when there is no old TSProperty; otherwise the property's name.
        String answer = null;
        TSProperty oldPrefernece = getOldPreference();
        if (oldPrefernece != null) {
            answer = oldPrefernece.getName();
        }
        return answer;
    }

    /**
     * Returns the key of the new value.
     *
     * @return The key for the new value.
     */
    public Object getNewKey() {
        String answer = null;
        TSProperty newPreference = getNewPreference();
        if (newPreference != null) {
            answer = newPreference.getName();
        }
        return answer;
    }

    /**
     * Returns the old value.
     *
     * @return The old value.
     */
    public Object getOldValue() {
        // A null return means either no old TSProperty or a property whose value is null; the two
        // cases can't be told apart here.
        Object answer = null;
        TSProperty oldPreference = getOldPreference();
        if (oldPreference != null) {
            answer = oldPreference.getValue();
        }
        return answer;
    }

    /**
     * Returns the new value.
     *
     * @return The new value.
     */
    public Object getNewValue() {
        // As with the old value, null covers both a missing property and a null value.
        Object answer = null;
        TSProperty newPreference = getNewPreference();
        if (newPreference != null) {
            answer = newPreference.getValue();
        }
        return answer;
    }
}
