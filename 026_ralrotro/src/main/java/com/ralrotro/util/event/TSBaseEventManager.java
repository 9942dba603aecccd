package com.ralrotro.util.event;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class that keeps, per event class, a table from event source to an ordered list of listener
 * entries, and dispatches events to them, to parent sources and to registered modules. Subclasses
 * decide how a notification or veto reaches a listener. The event classes a module handles are
 * looked up through the module as well, so a class may live in this manager or in any module, but
 * only the first matching module is used when firing.
 */
public abstract class TSBaseEventManager implements Serializable {

    // main storage table
    private Hashtable mainTable = null;
    
    //  event context
    private int context = 0;
    // whether or not to fire events
    private boolean fireEvents;
    // whether or not to fire events requiring confirmation
    private boolean fireVetoableEvents;
    // whether or not to coalesce change events 
    private boolean coalesceEvents;
    // whether or not coalescing can ever be turned on
    private boolean coalescingDisabled;
    // whether or not to preserve the order of events when coalescing
    private boolean coalescingPreservesOrder;
    // table of coalesced events
    private Hashtable coalescedEvents;
    // comparator for coalesced events
    private Comparator comparator;
    // whether or not listeners can be added/removed immediately
    private boolean modifyListeners;
    // modifications to observers requested while dispatching an event
    private List removedListeners;
    /**
     * Listener additions and removals requested while an event is being dispatched are queued here
     * and applied once the outermost fireEvent call returns. This keeps the iterators in
     * notifyListeners from failing on a list that changes under them.
     */
    private List addedListeners;
    // table of dependent event managers
    private Hashtable modules;
    // whether or not we are currently firing coalesced events
    private boolean firingCoalescedEvents;
    // coalesced events fired for concurrent modification
    private Hashtable additionalCoalescedEvents;

    //////////////////////////////// CONSTRUCTORS ////////////////////////////////
    
    /**
     * Initializes the event manager.
     */
    public TSBaseEventManager() {
        // The tables are created before registerDefaultEventClasses runs, because the subclass
        // hook calls registerEventClass, which reads mainTable and modules. Subclass fields are
        // not yet initialized at this point, so the hook must not depend on them.
        mainTable = new Hashtable();
        removedListeners = new LinkedList();
        addedListeners = new LinkedList();
        modifyListeners = true;
        modules = new Hashtable();
        coalescedEvents = new Hashtable();
        additionalCoalescedEvents = new Hashtable();
        coalescingPreservesOrder = isCoalescingPreservesOrderByDefault();
        comparator = new EventComparator();
        registerDefaultEventClasses();
    }
    
    ////////////////////////////// LISTENER METHODS //////////////////////////////
    
    /**
     * Indicate to this event manager that it should be prepared to fire
     *      events of a certain type. If the specified class parameter is
     *      <code>null</code>, this method does nothing.
     *      
     * @param   eventClass      the class of the events that should be fired
     *                          by this event manager.
     */
    public void registerEventClass(Class eventClass) {
        // Registration is skipped when a module already handles the class. This keeps lookups for
        // that class falling through to the module instead of landing in an empty local table.
        if (eventClass != null && !isEventClassRegistered(eventClass))
            mainTable.put(eventClass, new Hashtable());
    }
    
    /**
     * Register a module with the event manager. Modules with names are more
     *      flexible than those without names because they are accessed by 
     *      name and not class.
     * 
     * @param   name            the name of the module.
     * @param   m               the module to register.
     */
    public void registerModule(String name, di m) {
        // Registering a second module under the same name replaces the first in the table, but the
        // first still keeps whatever a(this) set on it.
        modules.put(name, m);
        m.a(this);
    }
    
    /**
     * Return a registered module by name.
     * 
     * @param   name            the name of the module to be returned.
     */
    public di getModule(String name) {
        return (di)modules.get(name);
    }
    
    /**
     * Determine whether or not a specified class of event has been
     *      registered with this manager.
     * 
     * @param   eventClass      the class to lookup.
     * @return  <code>true</code> if the specified class is registered.
     */
    private boolean isEventClassRegistered(Class eventClass) {
    
        // start conservative
        boolean registered = false;
        
        // handle valid parameter
        if (eventClass != null)
            registered = mainTable.get(eventClass) != null;
        
        // make sure any dependent managers are checked
        if (!registered && !modules.isEmpty()) {
            // Modules are iterated as TSBaseEventManager, so every registered module must also be
            // an event manager, or a ClassCastException is thrown here.
            for (Iterator i = modules.values().iterator(); i.hasNext() && !registered;)
                if (((TSBaseEventManager)i.next()).isEventClassRegistered(eventClass))
                    registered = true;
        }
        
        return registered;
    }
    
    /**
     * Accepts an event source that might no longer be used. This
     *      implementation does nothing.
     *      
     * @param source    the event source that might no longer be used.
     */
    public void registerDiscardableEventSource(Object source) {
    }
    
    /**
     * Add a listener to the list of event listeners for the specified event
     *      source.
     * 
     * @param   source          the source for which to add the listener.
     * @param   l               the listener to add.
     * @param   type            the event types for which this event listener
     *                          should be notified. If this parameter is 
     *                          <code>ANY_CHANGE</code> the listener will 
     *                          receive events of any type. The listener    
     *                          types are defined as TSEvent constants.
     * @param   eventClass      the class of event for which the listener
     *                          should be registered.                       
     */
    public void addListener( Object source, EventListener l, long type, 
                      Class eventClass ) {
                      
        // A null event class is ignored silently, while a non-null class that is not registered
        // here or in any module throws IllegalArgumentException.
        if (eventClass == null)
            return;
            
        // validate event class
        if (!isEventClassRegistered(eventClass))
            throw new IllegalArgumentException("Unknown event class");
        
        // get the master list for listeners of the specified event class
        Hashtable listeners = (Hashtable)mainTable.get(eventClass);
        
        // if this event type isn't known, just send it to any modules
        if (listeners == null) {
            
            // add listener to any modules
            for (Iterator i = modules.values().iterator(); i.hasNext();) {
                TSBaseEventManager manager = (TSBaseEventManager)i.next();
                if (manager.isEventClassRegistered(eventClass))
                    manager.addListener(source, l, type, eventClass);
            }
            return;
        }

        // query the component to see if there is already a list of listeners 
        // for this event source
        Object listenersForComponent = listeners.get(source);
        
        // no list for this component yet
        if (listenersForComponent == null) {
            
            // The first listener for a source goes in without the vetoable check or the
            // deferred-add path. It is added even while an event is being dispatched, because a
            // new list cannot be one that is being iterated.
            List list = new LinkedList();
            listeners.put(source, list);
            list.add(new ListenerEntry(l, type));
            return;
            
        } else { // get the list and add the listener to it
        
            List list = (List)listenersForComponent;
            
            // make sure the specified listener does not already exist 
            // and is vetoable
            boolean alreadyExists = false;

            for (Iterator i = list.iterator(); i.hasNext() && !alreadyExists;) {
                ListenerEntry listener = (ListenerEntry)i.next();
                
                // Listeners are matched by identity, not by equals. Adding the same instance again
                // ORs in the new type bits instead of creating a second entry. For example, types
                // 0x1 and then 0x4 leave one entry with type 0x5.
                if (listener.getListener() == l) {
                    
                    // already added listener, just re-register it
                    listener.type |= type;
                    alreadyExists = true;
                   
                }
                    
            }

            // Vetoable listeners are kept at index 0 so that notifyListeners can stop at the first
            // matching entry. This is why at most one vetoable listener is allowed per source.
            if (!alreadyExists) {
                
                // the listener doesn't exist and must be added
                
                if (l instanceof TSVetoableChangeListener) {
                
                    // listener is vetoable, so can't have more than one
                    if (list.isEmpty() || !(((ListenerEntry)list.get(0)).
                        getListener() instanceof TSVetoableChangeListener)) {
                        
                        ListenerEntry le = new ListenerEntry(l, type);
                        if (isModifyingListenersAllowed())
                            // add vetoable listeners to the front of the list
                            list.add(0, le);
                        else {
                            // A vetoable add that is still queued is checked here, and the queued
                            // add later puts it at the front of the list.
                            for (Iterator i = addedListeners.iterator(); i.hasNext();) {
                                ListenerChange lc = (ListenerChange)i.next();
                                if (lc.list == list
                                    && lc.entry.getListener() instanceof TSVetoableChangeListener)
                                    throw new IllegalArgumentException(
                                        "Too many vetoable listeners");
                            }
                            addedListeners.add(new ListenerChange(list, le));
                        }

                    } else {
                        throw new IllegalArgumentException(
                            "Too many vetoable listeners");
                    }
                    
                } else {
                
                    // must be a non-vetoable listener
                    ListenerEntry le = new ListenerEntry(l, type);
                    if (isModifyingListenersAllowed())
                        list.add(le);
                    else
                        addedListeners.add(new ListenerChange(list, le));
                        
                }
                    
            }
            
        }

    }
    
    /**
     * Remove the listener <code>l</code> for all event sources and event
     *      classes.
     */
    public void removeListener(EventListener l) {
    
        // go through event classes
        for (Iterator i = mainTable.entrySet().iterator(); i.hasNext();) {
            Hashtable listeners = (Hashtable)((Map.Entry)i.next()).getValue();
            
            // remove listener from each event source list
            Iterator j = listeners.entrySet().iterator();
            while (j.hasNext()) {
                Map.Entry entry = (Map.Entry)j.next();
                List listenerList = (List)entry.getValue();
                
                for (Iterator k = listenerList.iterator(); k.hasNext();) {
                    ListenerEntry listener = (ListenerEntry)k.next();
                    
                    // A listener instance appears at most once in each source list, so the scan
                    // for a list can stop at the first match.
                    if (l != listener.getListener()) 
                        continue;
                        
                    // While dispatching, the removal is only queued. The entry stays in the list,
                    // and may still be notified, until fireEvent finishes.
                    if (isModifyingListenersAllowed())
                        k.remove();
                    else
                        removedListeners.add(new ListenerChange(listenerList, 
                            listener));
                            
                    break; // only one listener with the same instance can
                           // exist
                }
            }
        }
        
        // pass the request down to modules
        for (Iterator i = modules.values().iterator(); i.hasNext();)
            ((TSBaseEventManager)i.next()).removeListener(l);
    }
    
    /**
     * Remove the specified listener from the list of listeners for a specific 
     *      event source.
     *      
     * @param   source          the source for which to remove the listener.
     * @param   l               the listener to remove.
     * @param   type            the types of event for which the listener 
     *                          should be registered. Types are defined by 
     *                          TSEvent and <code>ANY_CHANGE</code> will 
     *                          remove the listener from receiving events of 
     *                          any type.
     * @param   eventClass      the class of event for which the 
     *                          registration should be removed.
     */
    public void removeListener( Object source, EventListener l, long type, 
                                Class eventClass ) {
                          
                          
        // Passing ANY_CHANGE as the type clears every bit, so the listener entry is removed
        // completely. A narrower type only strips those bits, and the entry is removed once no
        // bits remain.
        removeListenerImp(source,false,l, type, eventClass);
    }
    
    /**
     * Remove all registered listeners for the specified source.
     * 
     * @param   source          the source for which to remove the listeners.
     */
    public void removeAllListeners(Object source) {
   
        // go through event classes
        for (Iterator i = mainTable.keySet().iterator(); i.hasNext();)
            removeAllListeners(source, TSEvent.ANY_CHANGE, (Class)i.next());
       
    }
    
    /**
     * Remove all listeners registered with the specified source and
     *      qualified by event type and class.
     * 
     * @param   source          the source for which to remove the listeners.
     * @param   type            the types of event to match. Types are
     *                          defined in TSEvent and <code>ANY_CHANGE</code>
     *                          will match any type.
     * @param   eventClass      the class of event to match.
     */
    public void removeAllListeners( Object source, long type, Class eventClass ) {
    
        // With removeAll set the listener argument is ignored, and the type bits are stripped from
        // every entry in the source's list.
        removeListenerImp(source,true, null, type, eventClass);
    }
    
    /**
     * Perform the actual removal of listener(s) from the list of listeners
     *      for a specific event source.
     *      
     * @param   source          the source for which to remove the listener.
     * @param   removeAll       indicates that all listeners should be removed
     *                          matching the other parameters. When this parameter
     *                          is <code>false</code>, the 
     *                          <code>l</code> parameter <b>cannot</b> be
     *                          <code>null</code>.
     * @param   l               the listener to remove. Can be <code>null</code>
     *                          if <code>removeAll</code> is <code>true</code>.                        
     * @param   type            the types of event for which the listener 
     *                          should be registered. Types are defined by 
     *                          TSEvent and <code>ANY_CHANGE</code> will 
     *                          remove the listener from receiving events of 
     *                          any type.
     * @param   eventClass      the class of event for which the listener
     *                          should be registered.                       
     */
    private void removeListenerImp( Object source, boolean removeAll,
                                    EventListener l, 
                                    long type, Class eventClass ) {

        // Unlike addListener, a null source returns here without doing anything.
        if (eventClass == null || source == null)
            return;
            
        // validate event class
        if (!isEventClassRegistered(eventClass))
            throw new IllegalArgumentException("Unknown event class");

        // get the master list for listeners of the specified event class
        Hashtable listeners = (Hashtable)mainTable.get(eventClass);
        
        // if this event type isn't known, just send it to any modules
        if (listeners == null) {
            
            // remove listeners from any modules
            for (Iterator i = modules.values().iterator(); i.hasNext();)
                ((TSBaseEventManager)(i.next())).removeListenerImp(source, removeAll,
                    l, type, eventClass);
            return;
        }   

        // query the component to see if there is already a list of listeners 
        // for this event source
        Object listenersForComponent = listeners.get(source);
        
        // no list for this component yet
        if (listenersForComponent == null)
            return;
            
        // get the list of listeners for this source
        List list = (List)listenersForComponent;

        // go through the listeners, remove and break if it is the listener
        Iterator i = list.iterator();
        while (i.hasNext()) {
            ListenerEntry entry = (ListenerEntry)i.next();
            
            // are we deleting the listener?
            boolean aListener = removeAll || entry.getListener() == l; 
            // The mask uses AND with the complement of type. For example, entry type 0x7 with type
            // 0x2 leaves 0x5, and the entry is dropped only when the result reaches 0.
            if (aListener) {
                // remove the bits from its type
                entry.type = (entry.getType() & (~type));
                
                // remove if no remaining events of interest to listener
                if (entry.getType() == 0)
                    if (isModifyingListenersAllowed())
                        i.remove();
                    else 
                        removedListeners.add(new ListenerChange(list, 
                            entry));
                
                // remove only one listener unless all matching ones are removed
                if (!removeAll )
                    break;
            }
        }

        // clean entry from hashtable if no listeners left for element key
        if (list.size() == 0)
            listeners.remove(source);
        
    }
    
    /**
     * Remove all listeners registered for the specified class of event.
     * 
     * @param   eventClass      the class of event for which to remove the
     *                          listeners.
     */
    public void removeAllListeners(Class eventClass) {
  
        if (eventClass == null)
            return;
            
        // validate event class
        if (!isEventClassRegistered(eventClass))
            throw new IllegalArgumentException("Unknown event class");
        
        Hashtable listeners = (Hashtable)mainTable.get(eventClass);

        // if this event type isn't known, just send it to any modules
        if (listeners == null) {
            for (Iterator i = modules.values().iterator(); i.hasNext();)
                ((TSBaseEventManager)i.next()).removeAllListeners(eventClass);
            return;
        }
        
        // Only the local table is cleared. Modules are reached only when this manager does not own
        // the class.
        listeners.clear();
    }
    
    /**
     * Return all of the listeners of the specified source that are 
     *      registered to receive events of the specified class.
     *      
     * @param   source          the source listened to by the listeners.
     * @param   eventClass      the class of event that the returned 
     *                          listeners receive.
     * @param   vetoableListeners <code>true</code> if only returned
     *                          listeners should be extensions of 
     *                          the vetoable listener type. When this parameter
     *                          is <code>false</code> only non-vetoable 
     *                          listeners are returned.
     * @return  a <code>List</code> of <code>EventListener<code> objects.
     */
    public List getAllListeners( Object source, Class eventClass,
                                 boolean vetoableListeners ) {
 
        return getAllListeners(source, eventClass, vetoableListeners,
            TSEvent.ANY_CHANGE);
    }
    
    /**
     * Return all of the listeners of the specified source that are
     *      registered to receive events of the specified class and type.
     *      Listeners of parent event sources are not searched.
     *      
     * @param   source          the source listened to by the listeners.
     * @param   eventClass      the class of event that the returned 
     *                          listeners receive.
     * @param   vetoableListeners <code>true</code> if only returned
     *                          listeners should be extensions of 
     *                          the vetoable listener type. When this parameter
     *                          is <code>false</code> only non-vetoable 
     *                          listeners are returned.
     * @param   type            the type of event the listener must be 
     *                          registered to receive.
     * @return  a <code>List</code> of <code>EventListener<code> objects.
     */
    private List getAllListeners( Object source, Class eventClass,
                                  boolean vetoableListeners, long type ) {
    
        List list = new LinkedList();
        if (eventClass == null || source == null)
            return list;
            
        // validate event class
        if (!isEventClassRegistered(eventClass))
            throw new IllegalArgumentException("Unknown event class");
        
        Hashtable listeners = (Hashtable)mainTable.get(eventClass);

        // if this event type isn't known, just send it to any modules
        if (listeners == null) {
            // If more than one module registers the class, the list from the last such module
            // wins. Lists from earlier modules are discarded, not merged.
            for (Iterator i = modules.values().iterator(); i.hasNext();) {
                TSBaseEventManager manager = (TSBaseEventManager)i.next();
                if (manager.isEventClassRegistered(eventClass))
                    list = manager.getAllListeners(source, eventClass, 
                        vetoableListeners, type);
            }
            return list;
        }
        
        Object o = listeners.get(source);
        if (o != null) {
            
            // there is a listener list for this component
            List comporeList = (List)o;
            
            // go through listener list, add if it is of the right type
            for (Iterator i = comporeList.iterator(); i.hasNext();) {
                ListenerEntry listener = (ListenerEntry)i.next();
                
                // An entry matches if it shares any bit with type, so ANY_CHANGE (-1) matches
                // every entry whose type is non-zero.
                if ((listener.getType() & type) != 0) {
                    if (listener.getListener() instanceof TSVetoableChangeListener) {
                        if (vetoableListeners)
                            list.add(listener.getListener());
                    } else {
                        if (!vetoableListeners)
                            list.add(listener.getListener());
                    }
                }
            }
        }
        return list;
    }
    
    /**
     * Return the event types for which the specified listener is registered.
     *      Return <code>-1</code> if the listener is not registered for any 
     *      types.
     *      
     * @param   source          the source for which to query.
     * @param   l               the listener for which to query.
     * @param   eventClass      the class of event that the listener must
     *                          receive.
     * @return  the event types for which the listener is registered. Note
     *          that if all event types are matched this method will return
     *          <code>-1</code>.
     */
    public long getTypeForListener(  Object source,
                                     EventListener l, 
                                     Class eventClass ) {
        
        // A return of -1 is ambiguous: it means "not registered" but is also ANY_CHANGE, the value
        // for a listener registered for all types.
        if (eventClass == null || source == null)
            return -1;
            
        // validate event class
        if (!isEventClassRegistered(eventClass))
            throw new IllegalArgumentException("Unknown event class");
        
        Hashtable listeners = (Hashtable)mainTable.get(eventClass);

        // if this event type isn't known, just send it to any modules
        if (listeners == null) {
            for (Iterator i = modules.values().iterator(); i.hasNext();) {
                TSBaseEventManager manager = (TSBaseEventManager)i.next();
                if (manager.isEventClassRegistered(eventClass))
                    return manager.getTypeForListener(source, l, eventClass);
            }
            return -1;
        }
        
        // get all registered listeners for this source component
        Object o = listeners.get(source);
        if (o != null) {
            
            // there is a listener list for this component
            List comporeList = (List)o;
            
            // go through listener list, looking for the listener
            for (Iterator i = comporeList.iterator(); i.hasNext();) {
                ListenerEntry entry = (ListenerEntry)i.next();
                if (entry.getListener() == l)
                    return entry.getType();
            }
        }
        return -1;
    }
    
    ///////////////////////////////// EVENT METHODS //////////////////////////////
    
    /**
     * Fire an event of the specified class.
     * 
     * @param   event           the event to fire.
     * @return  <code>true</code> if processing should continue or if the
     *          <code>event</code> is not vetoable.
     */
    public boolean fireEvent(TSEvent event) {
        
        return fireEvent(event, false);
    }
    
    /**
     * Fire the specified event.
     * 
     * @param   event           the event to fire.
     * @param   isVetoable      if <code>true</code> listeners may veto
     *                          processing.
     * @return  <code>true</code> if processing should continue.
     */
    public boolean fireEvent(TSEvent event, boolean isVetoable) {

        // These checks come before the flag save so that an ignored event leaves modifyListeners
        // untouched.
        if (!isFiringEvents())
            return true;
        
        if (isVetoable && !isFiringVetoableEvents())
            return true;
            
        boolean process = true;
        
        // whether or not listeners can be added at this time
        boolean canModifyListeners = isModifyingListenersAllowed();
        // The previous value is saved so that only the outermost fireEvent applies the queued
        // changes. Nested fires, such as one made from inside a listener, see false here and must
        // not restore the flag.
        modifyListeners = false;
        try {
        
        // get the listeners for event class
        if (!isEventClassRegistered(event.getClass()))
            throw new IllegalArgumentException("Invalid event fired");
        // For a class handled only by a module, this lookup returns null and the event is
        // forwarded to the first module that registers the class. Any listener changes queued in
        // that module are then handled by the module's own fireEvent.
        Hashtable listeners = (Hashtable)mainTable.get(event.getClass());
        
        // if there are no local listeners for this type of event, try
        // the modules
        if (listeners == null) {
            
            for (Iterator i = modules.values().iterator(); i.hasNext();) {
                
                TSBaseEventManager manager = (TSBaseEventManager)i.next();
                if (manager.isEventClassRegistered(event.getClass())) {
                    process = manager.fireEvent(event, isVetoable);
                    break;
                }
            }

        } else {
        
            // make sure we're not a group event
            if (!event.isGroupEvent())
                // Fire the event for the source object
                process = notifyListeners(event.getSource(), event, listeners, 
                                          isVetoable);
        }

        } finally {
        // Pending additions are applied before pending removals, so an add and then a remove of
        // the same entry during one dispatch ends with the entry removed.
        if (canModifyListeners) {
            modifyListeners = canModifyListeners;
        
            // add any listeners that tried to listen during an event firing
            if (!addedListeners.isEmpty()) {
                for (Iterator i = addedListeners.iterator(); i.hasNext();)
                    ((ListenerChange)i.next()).add();
                    
                addedListeners.clear();
            }
    
            // remove any listeners that tried to be removed during an event firing
            if (!removedListeners.isEmpty()) {
                for (Iterator i = removedListeners.iterator(); i.hasNext();)
                    ((ListenerChange)i.next()).remove();
                    
                removedListeners.clear();
            }
        }
        }
        return process;
    }
    
    /**
     * Notify the registered listeners of the specified source, and then
     *      those of its parent event sources, that this event has occured.
     *      
     * @param   source          the source whose listeners to notify.
     * @param   event           the event to fire.
     * @param   listeners       the <code>Hashtable</code> of listeners to notify. 
     *                          Each value in this table is a <code>List</code> of
     *                          <code>EventListener</code> objects. The keys in 
     *                          this table are event sources.
     * @param   notifyByVeto    <code>true</code> if only the first matching
     *                          listener of each source is considered and
     *                          notified only if it is vetoable.
     * @return  <code>true</code> if processing should continue.
     */
    private boolean notifyListeners(Object source, TSEvent event, Hashtable listeners,
                                    boolean notifyByVeto) {
        
        Object listenersForComponent = listeners.get(source);
        boolean process = true;
        if (listenersForComponent != null) {
            
            // there is a listener list for this component
            List comporeList = (List)listenersForComponent;
            
            // make sure the list isn't empty
            if (!comporeList.isEmpty()) {
            
                for (Iterator i = comporeList.iterator(); i.hasNext();) {
                    // go through listener list, do the notification if it's
                    // the type listener
                    ListenerEntry entry = (ListenerEntry)i.next();
                    
                    // The context is stamped on the shared event object just before each notify,
                    // so every listener sees the manager's current context.
                    boolean isListenerType = (entry.getType() & event.getType()) != 0;
    
                    if (isListenerType) {
                    
                        // add context information to the event for the listener

                            event.setContext(getContext());
                        
                        boolean isVetoable = entry.getListener() instanceof TSVetoableChangeListener;
    
                        // In a vetoable fire, the first entry whose type matches ends the scan for
                        // this source, whether or not that entry is vetoable. A non-vetoable first
                        // match means nothing at this level is asked, and propagation continues
                        // with process still true.
                        if (notifyByVeto) {

                            // vetoable listeners are at the front of the list,
                            // so only the first matching listener is
                            // considered when firing a vetoable event
                            if (isVetoable)
                                process = maybeFireNotification(entry.getListener(), event);
                            break;
                            
                        } else if (!isVetoable) {

                            // this is a regular change listener, so simply
                            // fire the event
                            process = process && maybeFireNotification(entry.getListener(), event);
                            
                        }
                           
                    }
                }
            }
        }
        
        // propagate to the parent component
        if (source instanceof TSChildEventSource) {
            
            // Parents are walked recursively until the parent is null or a veto sets process to
            // false. A cycle of parents that never vetoes would recurse without end.
            Object parent = ((TSChildEventSource)source).getParentEventSource();
            
            // fire the event for the parent container
            if (parent != null && process)
                process = process && notifyListeners(parent, event, listeners, notifyByVeto);
            
        }
        
        return process;
    }
    
    /**
     * Fire the notification to the specified listener if the event is not
     *      being coalesced.
     * 
     * @param   l               the listener to notify.
     * @param   event           the event to fire.
     * @return  <code>true</code> if processing should continue. If coalescing
     *          is on this method will always return <code>true</code>.
     */
    private boolean maybeFireNotification(EventListener l, TSEvent event) {
        
        // Vetoes are never coalesced, because the answer is needed immediately. While coalescing
        // is on, only non-vetoable notifications are deferred, and the caller is told to continue.
        if (l instanceof TSVetoableChangeListener) {
            return fireVeto((TSVetoableChangeListener)l, event);
        } else if (!isCoalesce()) {
            fireNotification(l, event);
        } else {
            coalesceEvent(l, event);
        }
        return true;
    }
    
    /**
     * Fire the notification to the listeners of the specified source
     *      qualified by the listener type. Clients should extend this method
     *      to perform correct dispatching of notifications.
     *      
     * @param   l               the listener to notify.
     * @param   event           the event to fire.
     */
    protected abstract void fireNotification(EventListener l, TSEvent event);
    
    /**
     * Fire the notification to the vetoable listener notifying it of the
     *      specified event.
     *      
     * @param   l               the listener to notify.
     * @param   event           the event to fire.
     * @return  <code>true</code> if processing should continue.
     */
    protected abstract boolean fireVeto(TSVetoableChangeListener l, TSEvent event);
    
    /**
     * Specify the context for the next events fired from the manager.
     *      
     * @param   context         the new context of this event manager.
     */
    public void setContext(int context) {
        this.context = context;
    }
    
    /**
     * Return the currently set context for the manager.
     * 
     * @return  the currently set context for the manager.
     */
    public int getContext() {
        return this.context;
    }
    
    ////////////////////////////// EVENT QUERY METHODS ///////////////////////////
    
    /**
     * Turn on or off the firing of events to listeners.
     *      
     * @param   on              if <code>true</code> then events will be
     *                          fired.
     */
    public void setFireEvents(boolean on) {
        this.fireEvents = on;
    }
    
    /**
     * Returns <code>true</code>if events for this event manager are
     *      fired.
     *      
     * @return  <code>true</code>if events for this event manager are
     *      fired.
     */
    public boolean isFiringEvents() {
        return this.fireEvents;
    }
    
    /**
     * Turn on the firing of vetoable events.
     *      
     * @param   on              if <code>true</code> then vetoable events
     *                          will be fired.
     */
    public void setFireVetoableEvents(boolean on) {
        this.fireVetoableEvents = on;
    }
    
    /**
     * Returns <code>true</code>if vetoable events for this event manager
     *      are fired.
     * 
     * @return  <code>true</code>if vetoable events for this event
     *      manager are fired.
     */
    public boolean isFiringVetoableEvents() {
        return this.fireVetoableEvents;
    }

    ////////////////////////////// COALESCING METHODS ////////////////////////////

    /**
     * Set whether or not coalesced events are sent in the order 
     *      they were fired.
     * 
     * @param   on                  if <code>true</code> coalesced events
     *                              will be sent in the order they were fired.
     */
    public void setCoalescingPreservesOrder(boolean on) {
        coalescingPreservesOrder = on;
    }
    
    /**
     * Return <code>true</code> if coalesced events are sent in the order
     *      they were fired.
     * 
     * @return  <code>true</code> if coalesced events are sent in the order
     *      they were fired.
     */
    public boolean isCoalescingPreservesOrder() {
       return coalescingPreservesOrder;
    }
    
    /**
     * Return the default setting for whether or not coalescing preserves
     *      order. By default coalesced events are <b>not</b> sent in order.
     * 
     * @return  <code>false</code>.
     */
    private boolean isCoalescingPreservesOrderByDefault() {
        return false;
    }

    /**
     * Permanently turns off the ability to perform event coalescing.
     * 
     * @param   off             if <code>true</code> event coalescing will be
     *                          turned off and it can never be turned on again.
     */
    public void setCoalescingPermanentlyDisabled(boolean off) {
        // Coalescing is turned off, which flushes pending events, before the disabled flag is set,
        // because setCoalesce does nothing once coalescingDisabled is true.
        if (coalesceEvents && off)
            setCoalesce(false);
            
        coalescingDisabled = off;
    }
    
    /**
     * Returns <code>true</code> if event coalescing is disabled.
     * 
     * @return  <code>true</code> if event coalescing is disabled.
     */
    public boolean isCoalescingDisabled() {
        return this.coalescingDisabled;
    }
    
    /**
     * Turn on or off event coalescing.
     *
     * @param   on              if <code>true</code> then events can
     *                          be coalesced or if <code>false</code>
     *                          events will be fired as soon as they occur.
     */
    public void setCoalesce(boolean on) {
        // Turning coalescing off flushes the stored events only if it was actually on. The request
        // is still forwarded to modules even when this manager is disabled.
        if (!coalescingDisabled) {
            if (coalesceEvents && !on) {
                coalesceEvents = false;
                fireCoalescedEvents();
            } else if (on) {
                coalesceEvents = true;
            }
        }
            
        // turn on or off coalescing for dependent event managers
        for (Iterator i = modules.values().iterator(); i.hasNext();)
            ((TSBaseEventManager)i.next()).setCoalesce(on);
    }
    
    /**
     * Returns <code>true</code> if events are being coalesced.
     * 
     * @return  <code>true</code> if events are being coalesced.
     */
    public boolean isCoalesce() {
        return coalesceEvents && !coalescingDisabled;
    }
    
    /**
     * Coalesce the specified event so it is fired at a later date 
     *      (when coalescing is turned off).
     *      
     * @param   l               the listener to which the event will be fired.
     * @param   event           the event that requires coalescing.
     */
    private void coalesceEvent(EventListener l, TSEvent event) {
    
        Hashtable h = coalescedEvents;
        // Events coalesced by listeners during a flush go into a second table. Adding them to
        // coalescedEvents would break the iteration that is running over it.
        if (firingCoalescedEvents)
            h = additionalCoalescedEvents;
        List events = (List)h.get(l);
        
        // add the event to the list of already coalesced events for this listener
        if (events == null) {
            events = new LinkedList();
            // A clone is stored because the same event object is given to every listener, and the
            // flush later replaces its data with group data.
            events.add(event.clone());
            h.put(l, events);
            
        } else {
            events.add(event.clone());
        }
    }
    
    /**
     * Fire all of the events that have been coalesced. The order in which
     *      the events are sent out is at the mercy of the hash function. If
     *      a certain order is required for events use setCoalescingPreservesOrder(true).
     */
    private void fireCoalescedEvents() {
    
        if (!firingCoalescedEvents) {
            // The guard stops reentry, for example from setCoalesce being called inside a listener
            // during the flush.
            firingCoalescedEvents = true;
            // go through each coalesced event entry, firing it to the listener
            for (Iterator i = coalescedEvents.entrySet().iterator(); i.hasNext();) {
                
                TSEvent previousEvent = null;
                Map.Entry entry = (Map.Entry)i.next();

                // get the entry List
                EventListener l = (EventListener)entry.getKey();
                List events = (List)entry.getValue();

                // firstly sort the list if events need not be thrown in the 
                // order they were fired
                if (!isCoalescingPreservesOrder())
                    Collections.sort(events, comparator);

                // go through each event firing, firing them
                for (Iterator j = events.iterator(); j.hasNext();) {
                    
                    // build composite events for events of the same class and
                    // event type
                    TSEvent e = (TSEvent)j.next();
                    // Only neighboring events merge. For example, a sequence A1 A1 B A1 without
                    // sorting fires three events: A1 holding two data items, then B, then A1.
                    if (previousEvent != null && previousEvent.getClass().equals(
                            e.getClass()) && previousEvent.getType() == e.getType()) {
                        
                        // add the data to the composite event
                        ((TSGroupEventData)(previousEvent.getData())).addData(e.getData());
                        
                    } else {
                    
                        // the two events are of different classes or types so
                        // fire the previous one
                        processAndFirePossibleGroupEvent(l, previousEvent);
                        
                        // make the current event the previous one and add it to a
                        // new data object
                        previousEvent = e;
                        TSGroupEventData data = new TSGroupEventData();
                        
                        // wrap the event's original data in the new group data
                        TSEventData oldData = e.getData();

                        // The event's original data is wrapped in a TSGroupEventData so that later
                        // neighbors can add their data to it, and setData makes the group data's
                        // owner this event.
                        e.setData(data);
                        data.addData(oldData);
                    }
                }
                 
                // fire off the last event
                processAndFirePossibleGroupEvent(l, previousEvent);
            }
            
            firingCoalescedEvents = false;
            coalescedEvents.clear();
            // Events queued during the flush become the next batch. The method then repeats until
            // a flush produces no new events.
            coalescedEvents = additionalCoalescedEvents;
            additionalCoalescedEvents = new Hashtable();

            if (!coalescedEvents.isEmpty())
                fireCoalescedEvents();
        }
    }
    
    /**
     * Checks to see if the incoming event is a group event and if so and there
     *      is only one event, extract it and fire the event to the listener.
     *      
     * @param   l               the listener to fire the event to.
     * @param   event           the event to process and fire.
     */
    private void processAndFirePossibleGroupEvent(EventListener l, TSEvent event) {
        
        if (event != null) {
            
            // check to see if this event is a group event
            if (event.isGroupEvent()) {
            
                List list = ((TSGroupEventData)event.getData()).getDataList();
                // A group holding only one item is unwrapped, so a listener receives a plain event
                // unless events were actually merged.
                if (list.size() == 1)
                    event.setData((TSEventData)list.get(0));
            }
            
            fireNotification(l, event);    
        }
    }
    
    /**
     * A class for comparing two event of arbitrary classes.
     */
    static class EventComparator implements Comparator, Serializable {

        public EventComparator() {
        }

        public int compare(Object left, Object right) {
            TSEvent ev1 = (TSEvent)left;
            TSEvent ev2 = (TSEvent)right;

            int result = 0;
            // Events are ordered by class hash code first and then by type. Two different classes
            // with equal hash codes compare as 1 in both directions, which breaks the Comparator
            // contract.
            if (ev1.getClass().equals(ev2.getClass()) && ev1.getType() == ev2.getType())
                result = 0;
            else if (ev1.getClass().equals(ev2.getClass()))
                if (ev1.getType() < ev2.getType())
                    result = -1;
                else
                    result = 1;
            else if (ev1.getClass().hashCode() < ev2.getClass().hashCode())
                result = -1;
            else
                result = 1;

            return result;
        }
    }
    
    /**
     * A convenience method for extracting the full String description of
     *      an event type as a <code>static final long</code> member
     *      of a specific class.
     *      
     * @param   evt             the event for which to get the full
     *                          description.
     * @return  the full description of the specified event.
     */
    public static String getFullType(TSEvent evt) {
        
        return getFullType(evt.getClass(), evt.getType());
    }
    
    /**
     * Extract the full String description of an event type as a 
     *      <code>static final long</code> member of a specific class.
     *      If the specified <code>type</code> represents more than one event
     *      type then event type names are separated by a comma.
     *      
     * @param   eventClass      the event class in which to lookup the full
     *                          description.
     * @param   type            the event type to match.
     * @return  the full description of the specified type.
     */
    public static String getFullType(Class eventClass, long type) {
        
        String retVal = "";
        try {
            // extract the fields from the class of this event
            Field[] fields = eventClass.getFields();

            // go through the full list, extracting only the relevent values for
            // this listener
            for (int i = 0; i < fields.length; i++) {

                // Any public field that cannot be read as a static long throws here, and the catch
                // returns whatever names were collected up to that point.
                long value = fields[i].getLong(null); // null since this is static field

                // An exact match returns only that field's name. Otherwise each single-bit field
                // whose bit is set in type is listed. For example, type 0x5 gives the names for
                // 0x1 and 0x4, joined by ", ".
                if (value == type) {
                    
                    // single event object
                    retVal = fields[i].getName().replace('_', ' ');
                    break;
                    
                } else {
                
                    // This test keeps only values with a single bit set, or zero. A zero value
                    // never passes the later AND test, so composite constants such as ANY_CHANGE
                    // are not listed.
                    if ((value & (value - 1)) == 0) {
                        
                        // is this event in our type
                        if ((type & value) != 0)
                            retVal = retVal + fields[i].getName().replace('_', ' ') + ", ";
                    }
                        
                }
            }
            if (retVal.endsWith(", "))
                retVal = retVal.substring(0, retVal.length() - 2);

            return retVal;
        } catch (Exception e) {}
        
        return retVal;
    }
    
    /*
     * Provide a string representation of the event manager's current state.
     * 
     * @return  a string indicating the requested object data.
     */
    public String toString() {
        
        String rep = super.toString() + '\n';
        for (Iterator i = mainTable.keySet().iterator(); i.hasNext();) {
            
            // get the listener list for the class of event
            Class clazz = (Class)i.next();
            Hashtable listeners = (Hashtable)mainTable.get(clazz);
            
            // don't bother if there are none of this type
            if (listeners.isEmpty())
                continue;
            rep += "_______________________________________________________________________\n\n" +
                "Listeners of class " + clazz.getName() + ":\n\n";
            
            // go through the listener list, building the string as we go
            for (Iterator j = listeners.entrySet().iterator(); j.hasNext();) {
            
                Map.Entry entry = (Map.Entry)j.next();
                
                rep += "Listeners for event source " + entry.getKey() + ":\n\n";
                List lists = (List)entry.getValue();
                for (Iterator k = lists.iterator(); k.hasNext();) {
                    ListenerEntry listener = (ListenerEntry)k.next();
                    rep += listener.getListener() + ": " +
                        getFullType(clazz, listener.getType()) + "\n\n";
                }
            }
        }
                
        return rep;
    }
    
    /**
     * A hook method to indicate that an event source has been discarded.
     *      This method implementation removes all listeners for the
     *      discarded source.
     * 
     * @param   source          the soon to be discarded event source.
     */
    protected void eventSourceDiscarded(Object source) {
        removeAllListeners(source);
    }
    
    /**
     * Pulls all of the information that is necessary to build the list of
     *      event types for the current event manager from the child class.
     *      This method is called in the constructor of TSBaseEventManager.
     */
    protected abstract void registerDefaultEventClasses();
    
    /**
     * Return whether or not the manager allows listeners to be added or
     *      removed.
     * 
     * @return  <code>true</code> if listeners can be added and removed
     *          immediately, i.e. no event is being dispatched.
     */
    boolean isModifyingListenersAllowed() {
        return modifyListeners;
    }
    
    /**
     * Holds a listener together with the event types it is registered for.
     */
    static class ListenerEntry implements Serializable {
        
        // type of listener events
        long type;
        // the listener interested in the event type
        EventListener listener;
        
        ListenerEntry(EventListener l, long t) {
            this.listener = l;
            this.type = t;
        }
        
        public EventListener getListener() {
            return this.listener;
        }
        
        public long getType() {
            return this.type;
        }
    }
    
    /**
     * A pending addition or removal of a listener entry to or from a
     *      listener list, applied after an event has been dispatched.
     */
    static class ListenerChange implements Serializable {
    
        List list;
        ListenerEntry entry;
        
        public ListenerChange(List lst, ListenerEntry ent) {
            list = lst;
            entry = ent;
        }
        
        public void add() {
            if (entry.getListener() instanceof TSVetoableChangeListener)
                list.add(0, entry);
            else
                list.add(entry);
        }
        
        public void remove() {
            // Removal uses equals, which ListenerEntry does not override, so the exact queued
            // entry instance is the one removed.
            list.remove(entry);
        }
    }
}
