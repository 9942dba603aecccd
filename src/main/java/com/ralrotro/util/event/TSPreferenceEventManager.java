package com.ralrotro.util.event;

import java.util.EventListener;

/**
 * The TSPreferenceEventManager class is an event manager class for
 * tracking property changes and preference change events.
 */
public class TSPreferenceEventManager extends TSBaseEventManager {

    /**
     * Holds the loaded class so the initializer below loads it by name at most once.
     */
    private static Class cachedPreferenceChangeEventClass;
    
    /**
     * The type of event defined for preference change events.
     */
    private static Class preferenceChangeEventClass =
        cachedPreferenceChangeEventClass == null ?
        (cachedPreferenceChangeEventClass =
         loadClass("com.ralrotro.util.event.TSPreferenceChangeEvent")) :
        cachedPreferenceChangeEventClass;

    /**
     * By default, the manager registers a preference change event which
     * is fired by the associated object.
     */
    protected void registerDefaultEventClasses() {
        // Register events that this manager can handle.
        registerEventClass(preferenceChangeEventClass);
    }

    /**
     * Do nothing.
     *
     * @param obj The object to register.
     */
    public void registerDiscardableEventSource(Object obj) {
        // Do nothing.  There are no discardable event sources.
    }

    /* **********************************************
     *
     *             PREFERENCE CHANGE EVENTS
     *
     * ********************************************** */

    /**
     * Adds a preference change listener to this manager.
     *
     * @param key The target for which to register the event.
     * @param listener The listener to attach to the event manager.
     * @param type The event type for which to register the listener.
     */
    public void addPreferenceChangeListener(Object key,
                                            EventListener listener,
                                            long type) {
        addListener(key, listener, type, preferenceChangeEventClass);
    }

    /**
     * Adds a preference change listener to this manager for all event types.
     *
     * @param key The target for which to register the event.
     * @param listener The listener to attach to the event manager.
     */
    public void addPreferenceChangeListener(Object key,
                                            EventListener listener) {
        // -1 is passed as the type that selects all event types.
        addPreferenceChangeListener(key, listener, -1L);
    }

    /**
     * Removes a preference change listener from this manager.
     *
     * @param key The target for which to register the event.
     * @param listener The listener to detach from the event manager.
     * @param type The event type for which to register the listener.
     */
    public void removePreferenceChangeListener(Object key,
                                               EventListener listener,
                                               long type) {
        removeListener(key, listener, type, preferenceChangeEventClass);
    }

    /**
     * Removes a preference change listener from this manager.
     *
     * @param target The target for which to register the event.
     * @param listener The listener to detach from the event manager.
     */
    public void removePreferenceChangeListener(Object target,
                                               EventListener listener) {
        // Uses -1, so this removes the registration made for all types, matching the two-argument
        // add.
        removePreferenceChangeListener(target, listener, -1L);
    }

    /**
     * Removes all the preference change listeners for both discardable and
     * weak listeners.
     *
     * @param target The target for which to register the event.
     */
    public void removeAllPreferenceChangeListeners(Object target) {
        // -1 widens the removal to every event type.
        removeAllPreferenceChangeListeners(target, -1L);
    }

    /**
     * Removes all the preference change listeners for both discardable and
     * weak listeners.
     *
     * @param target The target for which to register the event.
     * @param type The type of the event.
     */
    public void removeAllPreferenceChangeListeners(Object target, long type) {
        removeAllListeners(target, type, preferenceChangeEventClass);
    }

    /**
     * {@inheritDoc}
     *
     * @param theListener The listener to be notified.
     * @param theEvent The event that is fired.
     */
    protected void fireNotification(EventListener theListener,
                                    TSEvent theEvent) {
        // Both the listener and the event must be of the preference kinds; any other pairing is
        // rejected rather than ignored.
        if ((theListener instanceof TSPreferenceChangeListener)
                && (theEvent instanceof TSPreferenceChangeEvent)) {
            ((TSPreferenceChangeListener)theListener).preferenceChanged(
                (TSPreferenceChangeEvent)theEvent);
        } else {
            throw new IllegalArgumentException("Wrong event class");
        }
    }

    /**
     * This manager handles no vetoable events, so this method always
     * rejects the given listener and event.
     *
     * @param theListener The vetoable listener to test.
     * @param theEvent The event to test against.
     * @exception IllegalArgumentException Always.
     */
    protected boolean fireVeto(TSVetoableChangeListener theListener,
                               TSEvent theEvent) {
        // No vetoable events are registered here, so reaching this method is treated as a misuse.
        throw new IllegalArgumentException("Wrong event class");
    }

    // Loads the class with the given name.
    static Class loadClass(String name) {
        try {
            // The class is on the classpath alongside this one; the checked exception is turned
            // into an Error so it can be thrown from a static initializer.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
