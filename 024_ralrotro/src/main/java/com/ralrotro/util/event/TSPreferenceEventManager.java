/*
 * Connects preference data objects to preference change listeners on top of the base event
 * manager, which keeps the listener tables, event masks, coalescing and parent dispatch. Each add
 * and remove overload passes the preference change event class to the base methods. The base
 * constructor calls registerDefaultEventClasses so that class is accepted, and base delivery calls
 * fireNotification for each matching listener. Vetoable delivery always throws.
 */
package com.ralrotro.util.event;

import com.ralrotro.util.preference.TSPreferenceData;

import java.util.EventListener;

/**
 * Implements an event manager to manage preference change events. Vetoable
 * preference change events are not supported.
 */
public class TSPreferenceEventManager extends TSBaseEventManager
{

  /**
   * Class initialisation runs before any constructor, so the class is loaded by name and this
   * field is already set when the base constructor registers it.
   */
  private static Class preferenceChangeEventClass =
    TSPreferenceEventManager.cachedPreferenceChangeEventClass == null
      ? (TSPreferenceEventManager.cachedPreferenceChangeEventClass =
          classForName("com.ralrotro.util.event.TSPreferenceChangeEvent"))
      : TSPreferenceEventManager.cachedPreferenceChangeEventClass;
  
  static Class cachedPreferenceChangeEventClass;
  
  protected void registerDefaultEventClasses()
  {
    registerEventClass(preferenceChangeEventClass);
  }
  
  public void registerDiscardableEventSource(Object obj)
  {
  }
  
  public void addPreferenceChangeListener(TSPreferenceData changedData, TSPreferenceChangeListener changeListener, long events) {
    addListener(changedData, changeListener, events, preferenceChangeEventClass);
  }
  
  public void addPreferenceChangeListener(TSPreferenceData changedData, TSPreferenceChangeListener changeListener) {
    // A mask of -1 has every bit set, so the listener receives every event type.
    addPreferenceChangeListener(changedData, changeListener, -1L);
  }
  
  public void removePreferenceChangeListener(TSPreferenceData changedData, TSPreferenceChangeListener changeListener, long events) {
    removeListener(changedData, changeListener, events, preferenceChangeEventClass);
  }
  

  public void removePreferenceChangeListener(TSPreferenceData changedData, TSPreferenceChangeListener changeListener)
  {
    // Base removal clears bits with ~events; ~(-1) is 0, so the mask becomes zero and the entry is
    // dropped.
    removePreferenceChangeListener(changedData, changeListener, -1L);
  }
  

  public void removeAllPreferenceChangeListeners(TSPreferenceData changedData)
  {
    removeAllPreferenceChangeListeners(changedData, -1L);
  }
  

  public void removeAllPreferenceChangeListeners(TSPreferenceData changedData, long events)
  {
    removeAllListeners(changedData, events, preferenceChangeEventClass);
  }
  

  protected void fireNotification(EventListener listener, TSEvent event)
  {
    // Any other listener or event pairing throws; base dispatch gathers such exceptions into one
    // group exception, thrown after the other listeners have run.
    if ((listener instanceof TSPreferenceChangeListener)) {
      if ((event instanceof TSPreferenceChangeEvent)) {
        ((TSPreferenceChangeListener)listener).preferenceChanged((TSPreferenceChangeEvent)event);
      }
      else
        throw new IllegalArgumentException("Wrong event class");
    } else {
      throw new IllegalArgumentException("Wrong event class");
    }
  }
  
  protected boolean fireVeto(TSVetoableChangeListener listener, TSEvent event)
  {
    throw new IllegalArgumentException("Wrong event class");
  }
  

  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Wraps the checked exception in an Error so the static initialiser can throw it, keeping
      // the cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
