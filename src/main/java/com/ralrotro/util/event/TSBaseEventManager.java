package com.ralrotro.util.event;

import com.ralrotro.util.ListSorter;
import com.ralrotro.util.TSGroupException;
import com.ralrotro.util.TSSystem;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class for event managers. This class is used to add and remove
 * listeners for an object's events, and to fire events to those listeners
 * when they occur. It also provides support for coalescing event
 * notification.
 * <p>
 * While coalescing is enabled, non-vetoable notifications are queued per
 * listener instead of being delivered. When coalescing is turned off, the
 * queued events are flushed: consecutive events of the same class and type
 * are merged into a single group event whose data holds the data of each
 * merged event.
 * <p>
 * Listeners register for a bitmask of event types of a registered event
 * class. Events fired for a source are also dispatched to the listeners of
 * its parent sources (see {@link TSChildEventSource}).
 * <p>
 * Event classes not registered directly with this manager may be handled by
 * registered modules (see {@link #registerModule(String, DelegatingEventManager)}).
 * <p>
 * Subclasses implement {@link #registerDefaultEventClasses()}, which calls
 * {@link #registerEventClass(Class)} for each supported event class, and
 * the type safe dispatchers
 * {@link #fireNotification(EventListener, TSEvent)} and
 * {@link #fireVeto(TSVetoableChangeListener, TSEvent)}.
 * 
 * @see         com.ralrotro.util.event.TSEvent
 */
public abstract class TSBaseEventManager implements Serializable
{
    
    /**
     * Table of registered event classes. Each key is an event class and each value is a Hashtable
     * from event source to a List of ListenerEntry objects. A class with no key here is looked for
     * in the modules.
     */
    private Hashtable listenersByClass;
    
    /**
     * The current context for this manager. It is set on each event before
     * the event is delivered to a listener. The default is 0.
    */
    private int context = 0;
    
    /**
     * A flag indicating whether events are fired to listeners by this
     * manager. The default value is <code>false</code>.
    */
    private boolean firingEvents;
    
    /**
     * A flag indicating whether vetoable events are fired to listeners by this
     * manager. The default value is <code>false</code>.
     * 
     * @see #setFireVetoableEvents(boolean)
    */
    private boolean firingVetoableEvents;
    
    /**
     * A flag indicating whether events in this manager are being held off 
     * to be coalesced before being sent to listeners. When this value is
     * set to false, all coalesced events are fired.
     * <p>
     * Also note that coalescing will only ever take place if 
     * {@link #setCoalescingPermanentlyDisabled} is set to false.
     * <p>
     * The default value is <code>false</code>.
    */
    private boolean coalescing;
    
    /**
     * If set to true, then events will never be coalesced. Use this if you
     * intend on never coalescing notification.
     */
    private boolean coalescingDisabled;
    
    /**
     * Specifies whether or not coalesced event notifications fired to listeners
     * preserve their order relative to each other. By default, this is false
     * (sort the events).
     */
    private boolean coalescingPreservesOrder;
    
    /**
     * The table of events that have been coalesced, but not fired, keyed by
     * listener. These events are fired to the listeners when coalescing is
     * turned off.
    */
    private Hashtable coalescedEvents;
    
    /**
     * A comparator used to sort any events before being coalesced.
    */
    private Comparator eventComparator;
    
    /** 
     * A boolean indicating whether this manager is currently not firing
     * an event.
    */
    private boolean idle;
    
    /**
     * The list used to hold listener <code>remove</code> requests that
     * should be performed at a later time, when this manager is
     * "idle"; that is to say, when it's not firing events.
    */
    private List deferredRemovals = new LinkedList();

    /**
     * The list used to hold listener <code>add</code> requests that
     * should be performed at a later time, when this manager is
     * "idle"; that is to say, when it's not firing events.
    */
    private List deferredAdditions = new LinkedList();
    
    /**
     * A hashtable of named modules that are associated with this manager.
     * Event classes not registered with this manager are handled by the
     * modules that registered them.
     * @see DelegatingEventManager
     */
    private Hashtable modules;
    
    /**
     * A boolean flag indicating whether this manager is in the process of
     * flushing coalesced events to listeners.
     */
    private boolean flushingCoalesced;
    
    /**
     * A table of any events that are coalesced while the manager is in the
     * process of flushing coalesced events. These events are processed
     * after the current flush is completed.
     */
    private Hashtable nextCoalescedEvents;
    
    /**
     * Constructs an event manager. All data structures are initialized here
     * and the default event classes are registered.
    */
    public TSBaseEventManager() {
        // These fields are set before registerDefaultEventClasses runs. The subclass hook calls
        // registerEventClass, which reads both listenersByClass and modules, so moving the call
        // earlier would throw a NullPointerException.
        listenersByClass = new Hashtable();
        // The manager starts out idle, so listeners added before the first event go straight into
        // their lists instead of being deferred.
        idle = true;
        modules = new Hashtable();
        coalescedEvents = new Hashtable();
        nextCoalescedEvents = new Hashtable();
        coalescingPreservesOrder = defaultCoalescingPreservesOrder();
        eventComparator = new EventComparator();
        registerDefaultEventClasses();
    }
    
    /**
     * Registers the default event classes of this manager. This method is
     * called by the constructor of this class; implementations should call
     * <code>registerEventClass(Class)</code> for each event class for which
     * this manager accepts listener registration.
     */
    abstract protected void registerDefaultEventClasses();
    
    /**
     * Adds a new acceptable event class to this manager so that listeners
     * may register to that event class.
     * <p>
     * Note: As a convenience, if the given <code>eventClass</code> is
     * <code>null</code>, nothing happens.
     * @param eventClass A class that listeners can be added to that will
     * then be notified when those events occur.
     */
    public void registerEventClass(Class eventClass) {
        if (eventClass != null) {
            // Registering the same class twice keeps the existing listener table. A class that a
            // module already registered is not added here either, so its listeners stay with that
            // module.
            if (!isEventClassRegistered(eventClass))
                listenersByClass.put(eventClass, new Hashtable());
        }
    }
    
    /**
     * Registers a delegating event manager module with this manager and
     * sets this manager as the module's delegate.
     * @param name The name of the module.
     * @param d The delegating event manager to use.
     */
    public void registerModule(String name, DelegatingEventManager d) {
        // A second module under the same name replaces the first in the table. The replaced module
        // keeps this manager as its delegate.
        modules.put(name, d);
        d.setDelegate(this);
    }
    
    /**
     * Gets a module event manager with the given name. See the documentation
     * for {@link #registerModule(String, DelegatingEventManager)}.
     * @param name The name of the module to retrieve.
     * @return The module registered under the given name, or
     * <code>null</code> if no module has been registered that goes
     * by that name.
     */
    public DelegatingEventManager getModule(String name) {
        return (DelegatingEventManager)modules.get(name);
    }
    
    /**
     * Determines if a given event class is registered with this manager.
     * @param eventClass The class
     * @return true if the given <code>eventClass</code> is registered,
     * otherwise false. Will also check any module.
    */
    private boolean isEventClassRegistered(Class eventClass) {
        boolean result = false;
        
        if (eventClass != null) {
            result = listenersByClass.get(eventClass) != null;
        }
        
        // Modules are searched recursively, one level per module, until one of them reports the
        // class. If the modules were to form a cycle, this search would never end.
        if (!result && !modules.isEmpty()) {
            Iterator iter = modules.values().iterator();
            while (iter.hasNext() && !result)
                result = ((TSBaseEventManager)iter.next()).
                    isEventClassRegistered(eventClass);
        }
        
        return result;
    }
        
    /**
     * Registers a given event source that may be discarded. Does nothing
     * by default.
     * @param obj The discardable object to register.
     * @see #eventSourceDiscarded(Object)
     */
    public void registerDiscardableEventSource(Object obj) {
        // do nothing by default
    }
    
    /**
     * Adds a listener of the given class to the given source. Listeners only
     * listen to the specific events specified in <code>events</code>. If the
     * listener is already registered for the source, the given events are
     * added to its event mask.
     * <p>
     * Only one vetoable change listener may be registered per source and
     * event class; vetoable listeners are placed first in the listener list.
     * 
     * @param source the object (and its subobjects) that will use the specified
     * listener.
     * @param listener the listener that will be notified when a change occurs.
     * @param events flags indicating which events to listen to.
     * @param eventClass the category of event to listen for. Nothing happens
     * if it is <code>null</code>.
     * 
     * @exception IllegalArgumentException if <code>eventClass</code> is
     * unrecognized by this manager, or if a second vetoable listener is added.
    */
    public void addListener(Object source, EventListener listener,
                            long events, Class eventClass) {
        if (eventClass != null) {
            if (!isEventClassRegistered(eventClass))
                throw new IllegalArgumentException("Unknown event class");
            
            // A null table means the class is known only to a module. The call is passed to every
            // module that knows the class.
            Hashtable listeners = (Hashtable)listenersByClass.get(eventClass);
            if (listeners == null) {
                Iterator iter = modules.values().iterator();
                while (iter.hasNext()) {
                    TSBaseEventManager current = (TSBaseEventManager)iter.next();
                    if (current.isEventClassRegistered(eventClass))
                        current.addListener(source, listener, events, eventClass);
                }
            }
            else {
                // If there is already a listener entry, then either add or change
                // the existing entry.
                Object existingListeners = listeners.get(source);
                if (existingListeners != null) {
                    boolean newListener = true;
                    List l = (List)existingListeners;
                    
                    // Look for any existing listener entries.
                    Iterator iter = l.iterator();
                    while (iter.hasNext()) {
                        // If we find a matching listener, add the desired
                        // event mask to the current mask, and get on with
                        // our lives.
                        ListenerEntry entry = (ListenerEntry)iter.next();
                        // Listeners are matched by identity, not by equals. Adding the same
                        // listener again widens its event mask, for example 0x1 | 0x4 gives 0x5,
                        // and no second entry is created.
                        if (entry.getListener() == listener) {
                            entry.eventTypes = entry.getEventTypes() | events;
                            newListener = false;
                            break;
                        }
                    }
                
                    // If this is a new listener entry, add the entry to the
                    // list for the current event source.
                    if (newListener) {
                        // both vetoable and non-vetoable listeners are fine,
                        // but there cannot be more than one vetoable listener;
                        // if this is a vetoable listener, put it in list first.
                        if (listener instanceof TSVetoableChangeListener) {
                            // There's already a vetoable listener
                            // in this list, and we can't handle two of 'em!
                            if (!l.isEmpty()
                                && ((ListenerEntry)l.get(0)).getListener() instanceof TSVetoableChangeListener)
                                throw new IllegalArgumentException("Too many vetoable listeners");
                            
                            ListenerEntry entry = 
                                new ListenerEntry(listener, events);

                            // While an event is being dispatched, the list may be under iteration.
                            // Changing it directly would throw ConcurrentModificationException, so
                            // the change is queued and applied when firing returns to idle.
                            if (isIdle()) {
                                // dispatchToSource stops at the first matching listener on a
                                // vetoable dispatch. That only works if the single vetoable
                                // listener sits at index 0.
                                l.add(0, entry);
                            }
                            else {
                                // A deferred vetoable entry is placed at index 0 once it is
                                // applied. Entries that are still queued are checked here, since
                                // the check above cannot see them.
                                for (Iterator it = deferredAdditions.iterator(); it.hasNext(); ) {
                                    DeferredListChange dlc = (DeferredListChange)it.next();
                                    if (dlc.targetList == l
                                        && dlc.entry.getListener() instanceof TSVetoableChangeListener)
                                        throw new IllegalArgumentException("Too many vetoable listeners");
                                }
                                deferredAdditions.add(new DeferredListChange(l, entry));
                            }
                        }
                        else {
                            ListenerEntry entry = 
                                new ListenerEntry(listener, events);

                            if (isIdle()) {
                                l.add(entry);
                            }
                            else {
                                deferredAdditions.add(new DeferredListChange(l, entry));
                            }
                        }
                    }
                }
                else {
                    // The first listener for a source is added directly, even while firing. The
                    // list is brand new, so no dispatch can be iterating over it.
                    List l = new LinkedList();
                    listeners.put(source, l);
                    l.add(new ListenerEntry(listener, events));
                }
            }
        }
    }
    
    /**
     * Removes a listener from every source and every event class of this
     * manager and its modules.
     * @param listener The listener to remove from any event source.
     */
    public void removeListener(EventListener listener) {
        // Only the first matching entry in each list is removed, because of the break below.
        // addListener keeps a single entry per listener, so one is all there can be.
        Iterator classIter = listenersByClass.entrySet().iterator();
        while (classIter.hasNext()) {
            Hashtable listeners = 
                (Hashtable)((Map.Entry)classIter.next()).getValue();
            
            Iterator sourceIter = listeners.entrySet().iterator();
            
            while (sourceIter.hasNext()) {
                Map.Entry sourceEntry = (Map.Entry)sourceIter.next();
                List listenerList = (List)sourceEntry.getValue();
                Iterator listenersIter = listenerList.iterator();
                while (listenersIter.hasNext()) {
                    ListenerEntry entry = 
                        (ListenerEntry)listenersIter.next();
                    if (listener == entry.getListener()) {
                        // The entry's list is left in the source table even when it becomes empty.
                        if (isIdle())
                            listenersIter.remove();
                        else
                            deferredRemovals.add(new DeferredListChange(listenerList, entry));                            
                        break;
                    }
                }
            }
        }
        
        Iterator iter = modules.values().iterator();
        while (iter.hasNext()) {
            TSBaseEventManager current = 
                (TSBaseEventManager)iter.next();
            current.removeListener(listener);
        }
    }
    
    /**
     * Removes the given event types from a listener of the given source. The
     * listener is removed once it no longer listens to any event type.
     *
     * @param source the object (and its subojects) which the specified
     * listener will be removed from.
     * @param listener the listener to remove.
     * @param events flags indicating which events to stop being notified
     * about.
     * @param eventClass the category of event.
     * 
     * @see #addListener(Object, EventListener, long, Class)
     * 
     * @exception IllegalArgumentException if <code>eventClass</code> is
     * unrecognized by this manager.
    */
    public void removeListener(Object source, EventListener listener,
                               long events, Class eventClass) {
        removeListenersOf(source, false, listener, events, eventClass);
    }
    
    /**
     * Removes all listeners that belong to a given event source from this
     * manager.
     * @param source The source whose listeners should be removed.
     */
    public void removeAllListeners(Object source) {
        Iterator iter = listenersByClass.keySet().iterator();
        while (iter.hasNext()) {
            // The mask -1 has every bit set, so ~events is 0 and every entry's mask becomes 0,
            // which removes the entry.
            removeAllListeners(source, -1, (Class)iter.next());
        }
    }
    
    /**
     * Removes the given event types from all listeners of a given class of
     * the given source.
     * 
     * @param source the object (and its subojects) which the 
     * listeners will be removed from.
     * @param events flags indicating which events' listeners to remove.
     * @param eventClass the category of event.
     */
    public void removeAllListeners(Object source, long events, Class eventClass) {
        removeListenersOf(source, true, null, events, eventClass);
    }
    
    /**
     * Removes the given event types from all listeners of the source, or
     * just from the given listener, depending on the <code>all</code>
     * parameter. Listeners left without event types are removed.
     * @param source the object (and its subobjects) which the specified
     * listener will be removed from.
     * @param all specifies whether all listeners should be affected or just
     * the listener specified.
     * @param listener the listener to remove.
     * @param events flags indicating which events to stop being notified
     * about.
     * @param eventClass the category of event.
     * @see #removeListener(Object, EventListener, long, Class)
     * @see #removeAllListeners(Object)
     */
    private void removeListenersOf(Object source, 
                                   boolean all,
                                   EventListener listener, 
                                   long events, 
                                   Class eventClass) {
        // A null source or null event class does nothing. The class check only runs after both are
        // known to be non-null.
        if (eventClass != null && source != null) {
            if (!isEventClassRegistered(eventClass))
                throw new IllegalArgumentException("Unknown event class");
            
            Hashtable table = (Hashtable)listenersByClass.get(eventClass);
            if (table == null) {
                Iterator iter = modules.values().iterator();
                while (iter.hasNext()) {
                    TSBaseEventManager current = 
                        (TSBaseEventManager)iter.next();
                    current.removeListenersOf(source, all, listener, events, eventClass);
                }
            }
            else
            {
                Object l = table.get(source);
                if (l != null) {
                    List list = (List)l;
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        ListenerEntry entry = (ListenerEntry)iter.next();
                        if (all || entry.getListener() == listener) {
                            // Only the given bits are cleared. For example, a mask of 0x5 with
                            // events 0x1 leaves 0x4, and the entry stays registered.
                            entry.eventTypes = entry.getEventTypes() & ~events;
                            if (entry.getEventTypes() == 0) {
                                if (isIdle()) {
                                    iter.remove();
                                }
                                else {
                                    deferredRemovals.add(new DeferredListChange(list, entry));
                                }
                            }
    
                            if (!all)
                                break;
                        }
                    }
                    
                    // While not idle, the zero-mask entry is still in the list, so a source's list
                    // is dropped here only when the removal actually happened.
                    if (list.size() == 0)
                        table.remove(source);
                }
            }
        }
    }
    
    /**
     * Removes all listeners of the given <code>eventClass</code> from this
     * manager.
     * @param eventClass The class of event whose listeners (if any) should be
     * removed.
     */
    public void removeAllListeners(Class eventClass) {
        if (eventClass != null) {
            if (!isEventClassRegistered(eventClass))
                throw new IllegalArgumentException("Unknown event class");
            
            Hashtable table = (Hashtable)listenersByClass.get(eventClass);
            
            if (table == null) {
                Iterator iter = modules.values().iterator();
                while (iter.hasNext())
                    ((TSBaseEventManager)iter.next()).
                        removeAllListeners(eventClass);
            }
            else {
                // The table is cleared even during dispatch. Lists that are already being iterated
                // are separate objects, so the dispatch in progress continues over them.
                table.clear();
            }
        }
    }
    
    /**
     * Gets a list of listeners for the given source.
     * <p>
     * Note that the returned list is <em>never</em> <code>null</code>.
     * 
     * @param source the object whose listeners you want to get.
     * @param eventClass the category of event whose listeners you want to get.
     * @param vetoable if <code>true</code>, only vetoable event listeners
     * are returned; otherwise only non-vetoable ones.
     * 
     * @return A list of listeners that previously registered to receive
     * notification for events of the given class.
     * @exception IllegalArgumentException if <code>eventClass</code> is
     * unrecognized by this manager.
     */
    public List getAllListeners(Object source, Class eventClass, 
        boolean vetoable) {
        // -1 matches any entry whose mask is non-zero.
        return collectListeners(source, eventClass, vetoable, -1);
    }
    
    /**
     * Collects the vetoable or non-vetoable listeners of the given source
     * that listen to any of the given event types.
     * @exception IllegalArgumentException if <code>eventClass</code> is
     * unrecognized by this manager.
     * <p>
     * @param source the object whose listeners you want to get.
     * @param eventClass the category of event whose listeners you want to get.
     * @param vetoable whether vetoable or non-vetoable listeners are collected.
     * @param events indicates what types of events to get listeners for.
     * 
     * @return A list of listeners that previously registered to receive
     * notification for events of the given class.
     */
    private List collectListeners(Object source, Class eventClass, 
                                  boolean vetoable, long events) {
        List result = new LinkedList();
        
        // get listeners from source map
        if (eventClass != null && source != null) {
            if (!isEventClassRegistered(eventClass))
                throw new IllegalArgumentException("Unknown event class");
            
            Hashtable listeners = (Hashtable)listenersByClass.get(eventClass);
            
            if (listeners == null) {
                Iterator iter = modules.values().iterator();
                while (iter.hasNext()) {
                    TSBaseEventManager current = 
                        (TSBaseEventManager)iter.next();
                    // If several modules report the class, the result from the last one wins.
                    if (current.isEventClassRegistered(eventClass))
                        result = current.collectListeners(source, eventClass, vetoable, events);
                }                
            }
            else {
                Object l = listeners.get(source);
                // for all listeners of the specified source and eventClass
                if (l != null) {
                    // return all listeners for events of a particular type if
                    // they're vetoable or not.
                    Iterator iter = ((List)l).iterator();
                    while (iter.hasNext()) {
                        ListenerEntry entry = (ListenerEntry)iter.next();
                        // this is a listener we're concerned about
                        if ((entry.getEventTypes() & events) != 0) {
                            if (entry.getListener() instanceof TSVetoableChangeListener) {
                                if (vetoable)
                                    result.add(entry.getListener());
                            }
                            else {
                                if (!vetoable)
                                    result.add(entry.getListener());
                            }
                        }
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Tells you what event types a listener belongs to.
     * @param source The source that the listener is registered to.
     * @param listener The listener whose event types should be returned.
     * @param eventClass The class of event that the listener registers for.
     * 
     * @return The bitmask of event types that the given listener will receive;
     * <code>-1</code> is returned if no such listener can be found.
     */
    public long getTypeForListener(Object source, 
                                   EventListener listener,                               
                                   Class eventClass) {
        // -1 is also a valid mask meaning all types, so a listener registered with -1 cannot be
        // told apart from a missing one.
        long types = -1;
        
        if (eventClass != null && source != null) {
            if (!isEventClassRegistered(eventClass))
                throw new IllegalArgumentException("Unknown event class");
            
            Hashtable listeners = (Hashtable)listenersByClass.get(eventClass);
            
            if (listeners == null) {
                Iterator iter = modules.values().iterator();
                while (iter.hasNext()) {
                    TSBaseEventManager current = 
                        (TSBaseEventManager)iter.next();
                    if (current.isEventClassRegistered(eventClass))
                        return current.getTypeForListener(source, listener, eventClass);
                }
            }
            else {
                Object l = listeners.get(source);
                // for all listeners of the specified source and eventClass
                if (l != null) {
                    // find the entry of the given listener
                    Iterator iter = ((List)l).iterator();
                    while (iter.hasNext()) {
                        ListenerEntry entry 
                            = (ListenerEntry)iter.next();
                        if (entry.getListener() == listener) {
                            types = entry.getEventTypes();
                            break;
                        }
                    }
                }
            }
        }
        
        return types;
    }
    
    /**
     * Fires a non-vetoable event from this manager to all listeners
     * registered to receive notification of this event class from the
     * event's source.
     * 
     * @param event The event instance to be fired.
     * 
     * @return the result of {@link #fireEvent(TSEvent, boolean)}.
     * @see #setFireEvents(boolean)
     * @see #setCoalesce(boolean)
     */
    public boolean fireEvent(TSEvent event) {
        return fireEvent(event, false);
    }
    
    /**
     * Fires an event from this manager to all listeners registered to receive
     * notification of this event class from the event's source.
     * 
     * @param event The event instance to be fired. Note that this instance may
     * actually be coalesced with other events.
     * @param vetoable True if this method is being called with a vetoable 
     * event, else false.
     * 
     * @return false if the event was vetoed, true otherwise. If events are
     * not fired, this method returns true.
     * @exception IllegalArgumentException If the class of <code>event</code>
     * is unrecognized by this manager.
     * @see #setFireEvents(boolean)
     * @see #setCoalesce(boolean)
     */
    public boolean fireEvent(TSEvent event, boolean vetoable) {
        boolean result = true;
        
        if (isFiringEvents() 
            && (!vetoable || isFiringVetoableEvents())) {
            
            // Only the outermost fire, the one entered while idle, restores the idle state and
            // applies deferred changes. Nested fires started by listeners leave idle false.
            boolean previousState = isIdle();
            idle = false;
            
            try {
                if (!isEventClassRegistered(event.getClass()))
                    throw new IllegalArgumentException("Invalid event fired");
                
                Hashtable table = (Hashtable)listenersByClass.get(event.getClass());
                // If this is an event from a module,
                // let the appropriate manager do the work.
                if (table == null) {
                    Iterator iter = modules.values().iterator();
                    while (iter.hasNext()) {
                        TSBaseEventManager current = 
                            (TSBaseEventManager)iter.next();
                        if (current.isEventClassRegistered(event.getClass())) {
                            result = current.fireEvent(event, vetoable);
                            break;
                        }
                    }
                }
                else if (!event.isGroupEvent()) {
                    Object source = event.getSource();
                    
                    result = dispatchToSource(source, event, table, vetoable);
                }
            }
            finally {
                if (previousState) {
                    idle = previousState;
                    // Additions are applied before removals, so a listener that is added and then
                    // removed during the same firing ends up removed.
                    if (!deferredAdditions.isEmpty()) {
                        for (Iterator iter = deferredAdditions.iterator(); iter.hasNext(); ) {
                            DeferredListChange dlc = (DeferredListChange)iter.next();
                            dlc.addToList();
                        }
                        deferredAdditions.clear();
                    }

                    if (!deferredRemovals.isEmpty()) {
                        for (Iterator iter = deferredRemovals.iterator(); iter.hasNext(); ) {
                            DeferredListChange dlc = (DeferredListChange)iter.next();
                            dlc.removeFromList();
                        }
                        deferredRemovals.clear();
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * This function performs the actual event dispatching. It dispatches
     * the event to all registered listeners for the given event object and
     * then calls itself with any hierarchical parent of the given object.
     * @param source The event source to dispatch the event to.
     * @param event The event that is being dispatched.
     * @param table The listener table associated with the event's class.
     * @param vetoable Whether the event is vetoable.
     * @return Whether or not the event succeeded, if this was a vetoable event.
     */
    private boolean dispatchToSource(Object source, TSEvent event,
                                Hashtable table, boolean vetoable) {
        boolean result = true;
        
        Object listeners = table.get(source);
        TSGroupException deliveryException = null;
        
        if (listeners != null) {
            // Fire all events for listeners that match the event's type.
            List l = (List)listeners;
            if (!l.isEmpty()) {
                Iterator iter = l.iterator();
                while (iter.hasNext()) {
                    ListenerEntry entry = (ListenerEntry)iter.next();
                    // The entry's mask must share at least one bit with the event type.
                    if ((entry.getEventTypes() & event.getType()) != 0) {
                        EventListener current = entry.getListener();
                        // The same event object is passed to every listener, and its context is
                        // reset before each delivery.
                        event.setContext(getContext());

                        try {
                            if (vetoable) {
                                if (current instanceof TSVetoableChangeListener) {
                                    // A vetoable dispatch reaches only the first matching entry.
                                    // If that entry is non-vetoable, the loop ends and no listener
                                    // is asked.
                                    result = deliverEvent(current, event);
                                }
                                
                                // Vetoable listeners are inserted into lists first.
                                // (see addListener method).
                                break;
                            }
                            else {
                                // Only deliver non-vetoable listener events if
                                // the previous ones succeeded.
                                if (!(current instanceof TSVetoableChangeListener))
                                    result = result && deliverEvent(current, event);
                            }
                        }
                        catch (Exception e) {
                            // A listener exception does not stop the loop. All failures are
                            // gathered into one TSGroupException, which is thrown after the parent
                            // sources have also been dispatched.
                            if (deliveryException == null) {
                                deliveryException 
                                    = new TSGroupException(e.getMessage());
                                deliveryException.setOriginalException(e);
                            }
                            else {
                                deliveryException.addAdditionalException(e);
                            }
                        }
                    }
                }
            }
        }
        
        // See if the event's source is an event "child" (that is, if the source
        // is a hierarchical child of another event source object). If so,
        // go up the hierarchy and dispatch the event as well.
        if (source instanceof TSChildEventSource) {
            Object parentSource = 
                ((TSChildEventSource)source).getParentEventSource();
            
            if (parentSource != null) {
                try {
                    // Parent sources are dispatched only while result is still true, so a veto at
                    // a child stops the event from propagating further up.
                    result = result && dispatchToSource(parentSource, event, 
                        table, vetoable);
                }
                catch (TSGroupException e) {
                    if (deliveryException == null)
                        deliveryException = e;
                    else
                        deliveryException.addGroupException(e);
                }
            }
        }
        
        if (deliveryException != null)
            throw deliveryException;
        
        return result;
    }
    
    /**
     * Delivers an event to a listener.
     * @param listener The target listener.
     * @param event The event being delivered.
     * @return The value {@link #fireVeto} returns for vetoable listeners,
     * or <code>true</code>.
     */
    private boolean deliverEvent(EventListener listener, TSEvent event) {
        boolean result = true;
        if (listener instanceof TSVetoableChangeListener) {
            result = fireVeto((TSVetoableChangeListener)listener, event);
        }
        else {
            // Coalescing applies only to non-vetoable listeners. Vetoes are always answered at
            // once because the caller needs the result.
            if (!isCoalesce())
                fireNotification(listener, event);
            else
                queueCoalesced(listener, event);
        }
        
        return result;
    }
    
    /**
     * The function that actually fires the event to the listener. This
     * method should simply call the appropriate interface method of the
     * listener.
     * @param listener The listener to fire the event to.
     * @param event The event being fired.
     */
    abstract protected void fireNotification(EventListener listener, 
        TSEvent event);
    
    /**
     * The function that sends a vetoable event from this event manager to
     * the given <code>listener</code>. This method returns <code>true</code>
     * if the change represented by the event is allowed; otherwise, it
     * returns <code>false</code>.
     * 
     * @param listener the listener object on which to fire the event.
     * @param event the event being fired.
     * @return true if the change is allowed, false otherwise.
     */
    abstract protected boolean fireVeto(TSVetoableChangeListener listener, 
        TSEvent event);
    
    /**
     * Sets the context ID for this event manager. The context is set on
     * each event delivered to a listener from then on.
     * 
     * @param id the context ID to process any future events under.
     */
    public void setContext(int id) {
        context = id;    
    }
    
    /**
     * Returns the context ID set by the most recent call to
     * {@link #setContext(int) <code>setContext(int)</code>}.
     * 
     * @return The current context ID.
     */
    public int getContext() {
        return context;    
    }
    
    /**
     * Sets whether or not the manager fires events to listeners. If this
     * value is <code>false</code>, no listeners will receive notification of
     * any types of events.
     * 
     * @param fireEvents <code>true</code> if you want this manager to fire
     * events to listeners,
     *                   <code>false</code> otherwise.
     */
    public void setFireEvents(boolean fireEvents) {
        this.firingEvents = fireEvents;
    }
    
    /**
     * Tests whether or not the manager will fire events to listeners, based
     * on the manager's {@link #setFireEvents(boolean) fire event setting}.
     * 
     * @return true if events are fired to listeners by this manager,
     *         false otherwise.
     */
    public boolean isFiringEvents() {
        return firingEvents;
    }
    
    /**
     * Sets whether or not the manager fires vetoable events to listeners. If
     * this is suppressed, no listeners will receive vetoable events;
     * however, non-vetoable events are still fired.
     * 
     * @param fireEvents <code>true</code> if you want this manager to fire
     * vetoable events to listeners,
     *                   <code>false</code> otherwise.
    */
    public void setFireVetoableEvents(boolean fireEvents) {
        this.firingVetoableEvents = fireEvents;
    }
    
    /**
     * Tests whether or not the manager will fire vetoable events to listeners,
     * based on the manager's 
     * {@link #setFireVetoableEvents(boolean) fire event setting}.
     * 
     * @return true if vetoable events are fired to listeners by this manager,
     *         false otherwise.
    */
    public boolean isFiringVetoableEvents() {
        return firingVetoableEvents;
    }
    
    /**
     * Sets whether or not coalesced events preserve their order when being
     * fired to listeners. Note that this method only affects coalesced events.
     * <p>
     * By default, coalesced events are sorted by event class and type before
     * being fired.
     * <p>
     * Note that calls to this method <em>do not</em> enable coalescing.
     * @param preserve If <code>true</code>, then order is preserved; if
     * <code>false</code>, the coalesced events are sorted.
     */
    public void setCoalescingPreservesOrder(boolean preserve) {
        coalescingPreservesOrder = preserve;
    }
    
    /**
     * Gets whether coalesced events preserve their order or not.
     * @return <code>true</code> if it will preserve the order of coalesced
     * events when flushing; <code>false</code> if sorted order will be used.
     */
    public boolean isCoalescingPreservesOrder() {
        return coalescingPreservesOrder;
    }
    
    /**
     * Returns the initial value of the order preserving flag, which is
     * <i>false</i>.
     * @return False.
     * @see #setCoalescingPreservesOrder(boolean)
     */
    private boolean defaultCoalescingPreservesOrder() {
        return false;
    }
    
    /**
     * By setting this to <code>true</code>, you are indicating that event
     * coalescing will not be used until this flag is false again.
     * <p>
     * If coalescing is currently enabled, it is turned off first, which
     * flushes all coalesced events to the listeners.
     * @param disabled True if coalescing should be permanently disabled;
     * false otherwise.
     */
    public void setCoalescingPermanentlyDisabled(boolean disabled) {
        if (coalescing && disabled)
            setCoalesce(false);
        
        coalescingDisabled = disabled;
    }
    
    /**
     * Gets the state of the permanent coalescing flag.
     * @return True if coalescing is permanently disabled; otherwise false.
     * @see #setCoalescingPermanentlyDisabled(boolean)
     */
    public boolean isCoalescingDisabled() {
        return coalescingDisabled;
    }
    
    /**
     * Sets the manager to coalesce event notification. To disable event
     * coalescing, just call this method with <code>false</code>. If coalescing
     * was previously enabled and it's being disabled, all coalesced events
     * will be flushed to listeners.
     * <p>
     * Also note that calls to this method will propagate the value to
     * modules.
     * 
     * @param eventCoalescing <code>true</code> if events should be coalesced
     * before being sent to listeners, <code>false</code> otherwise.
     * @see #setCoalescingPermanentlyDisabled(boolean)
     */
    public void setCoalesce(boolean eventCoalescing) {
        if (!coalescingDisabled) {
            // Turning coalescing off runs a flush only if it was on before. Setting the same value
            // again does nothing.
            if (eventCoalescing != coalescing) {
                if (!eventCoalescing) {
                    // The flag is cleared before flushing so that events fired by listeners during
                    // the flush are delivered directly instead of being queued.
                    coalescing = false;
                    // If the flush throws a TSGroupException, the modules below are not updated.
                    flushCoalesced();
                }
                else
                    coalescing = eventCoalescing;
            }
        }
        
        // Propagate to all modules...
        Iterator iter = modules.values().iterator();
        while (iter.hasNext())
            ((TSBaseEventManager)iter.next()).setCoalesce(eventCoalescing);
    }
    
    /**
     * Tests coalescing of notification in this manager. Depending on whether
     * coalescing is on, notification may or may not be instantaneous.
     * @return True if coalescing is enabled.
     */
    public boolean isCoalesce() {
        return coalescing && !coalescingDisabled;
    }
    
    /**
     * "Queues" a copy of an event so that it is fired only when this event
     * manager's coalescing is turned off.
     * @param listener The target listener for the event.
     * @param event The event notification to fire.
     */
    private void queueCoalesced(EventListener listener, TSEvent event) {
        Hashtable events = coalescedEvents;
        // Events queued while a flush is running go into a separate table, so the table being
        // iterated is not modified.
        if (flushingCoalesced)
            events = nextCoalescedEvents;
        
        List l = (List)events.get(listener);
        if (l == null) {
            l = new LinkedList();
            // A clone is stored because the fired instance is reused and changed, for example its
            // context, and flushing later replaces the clone's data.
            l.add(event.clone());
            events.put(listener, l);
        }
        else {
            l.add(event.clone());
        }
    }
    
    /**
     * Fires all coalesced events to listeners.
     */
    private void flushCoalesced() {
        // A nested call made while flushing does nothing. Anything queued meanwhile is handled by
        // the recursive flush further down.
        if (!flushingCoalesced) {
            flushingCoalesced = true;
            Iterator iter = coalescedEvents.entrySet().iterator();
            TSGroupException deliveryException = null;
            while (iter.hasNext()) {
                TSEvent groupEvent = null;
                Map.Entry entry = (Map.Entry)iter.next();
                EventListener current = 
                    (EventListener)entry.getKey();
                List events = (List)entry.getValue();

                if (!isCoalescingPreservesOrder()) {
                    // Sorting puts events of the same class and type next to each other, so the
                    // merge loop below can combine them all. Without sorting, only adjacent runs
                    // are merged.
                    ListSorter.sort(events, eventComparator);
                }
                
                Iterator eventIter = events.iterator();
                while (eventIter.hasNext()) {
                    TSEvent current2 = (TSEvent)eventIter.next();
                    // Try and queue up informationally-identical events so we
                    // only fire the one event.
                    if (groupEvent != null && groupEvent.getClass().equals(current2.getClass())
                        && groupEvent.getType() == current2.getType()) {
                        // merge the subevents:
                        ((TSGroupEventData)groupEvent.getData()).addData(current2.getData());
                    }
                    else {
                        try {
                            // On the first event of each listener groupEvent is still null, and
                            // notifyListener ignores null.
                            notifyListener(current, groupEvent);
                        }
                        catch (Exception e) {
                            if (deliveryException == null) {
                                deliveryException = new TSGroupException(e.getMessage());
                                deliveryException.setOriginalException(e);
                            }
                            else {
                                deliveryException.addAdditionalException(e);
                            }
                        }
                        // The queued clone itself becomes the group event, and its data is
                        // replaced by a TSGroupEventData that wraps the original data.
                        groupEvent = current2;
                        TSGroupEventData data = new TSGroupEventData();
                        TSEventData d = current2.getData();
                        groupEvent.setData(data);
                        data.addData(d);
                    }
                }
                
                try {
                    notifyListener(current, groupEvent);
                }
                catch (Exception e) {
                    if (deliveryException == null) {
                        deliveryException = new TSGroupException(e.getMessage());
                        deliveryException.setOriginalException(e);
                    }
                    else {
                        deliveryException.addAdditionalException(e);
                    }
                }
            }
            
            // The flag is cleared before the recursion so that the next round runs.
            flushingCoalesced = false;

            // Events coalesced while flushing become the next set of
            // coalesced events and are flushed in turn.
            coalescedEvents.clear();
            // Events that listeners caused during this flush are delivered in later rounds,
            // repeating until a round queues nothing new.
            coalescedEvents = nextCoalescedEvents;
            nextCoalescedEvents = new Hashtable();
            
            if (!coalescedEvents.isEmpty()) {
                try {
                    flushCoalesced();
                }
                catch (TSGroupException e) {
                    if (deliveryException == null) {
                        deliveryException = e;
                    }
                    else {
                        deliveryException.addGroupException(e);
                    }
                }
            }
            
            if (deliveryException != null)
                throw deliveryException;
        }
    }
    
    private void notifyListener(EventListener listener, TSEvent groupEvent) {
        // A group event holding a single event's data is fired with that
        // data alone.
        if (groupEvent != null) {
            if (groupEvent.isGroupEvent()) {
                List dataList = ((TSGroupEventData)groupEvent.getData()).
                    getDataList();
                
                // A group that merged only one event is delivered with that event's own data, not
                // wrapped.
                if (dataList.size() == 1)
                    groupEvent.setData((TSEventData)dataList.get(0));
            }
            
            fireNotification(listener, groupEvent);
        }
    }
    
    /**
     * Gets the full type name of an event.
     */
    public static String getFullType(TSEvent event) {
        return getFullType(event.getClass(), event.getType());
    }
    
    /**
     * Gets the full type of event names by bit-parsing a long integer.
     * @param c The event class whose public fields define the event types.
     * @param type The type of event to parse for its full name. May be made
     * up of several different bit-fields for several different events.
     * @return The name of the field with exactly the given value, or else
     * the names of all single-bit fields set in the given value, separated
     * by ", ". Underscores are replaced by spaces.
     */
    public static String getFullType(Class c, long type) {
        String result = "";
        // Any exception leaves the result built so far.
        try {
            TSSystem.useReflection("com.ralrotro.util.event.TSEvent");
            TSSystem.useReflection("com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent");
            TSSystem.useReflection("com.ralrotro.drawing.event.TSDrawingChangeEvent");
            TSSystem.useReflection("com.ralrotro.graph.event.TSGraphChangeEvent");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.event.TSEModeChangeEvent");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.event.TSEViewportChangeEvent");
            TSSystem.useReflection("com.ralrotro.service.event.TSConstraintChangeEvent");
            TSSystem.useReflection("com.ralrotro.service.event.TSServiceInputChangeEvent");
            TSSystem.useReflection("com.ralrotro.util.event.TSPreferenceChangeEvent");
            
            TSSystem.checkReflection(c.getName());
            Field[] fields = c.getFields();
            // Loop through all fields to find a match.
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                // getLong(null) reads static fields only. A non-static or non-integer public field
                // throws, which ends the search at that point.
                long val = f.getLong(null);
                // An exact match replaces any partial list collected so far, so a combined
                // constant is reported by its own name.
                if (val == type) {
                    result = f.getName().replace('_', ' ');
                    break;
                }
                // A field whose value is a single bit is listed if that bit
                // is set in the given event type value.
                if ((val & (val - 1)) == 0) {
                    if ((type & val) != 0)
                        result += f.getName().replace('_', ' ') + ", ";
                }
            }
            
            // Strip the last ", " from the output.
            if (result.endsWith(", "))
                result = result.substring(0, result.length()-2);
        }
        catch (Exception e) {}
        
        return result;
    }
    
    /**
     * Describes the registered listeners of this manager.
    */
    public String toString() {
        
        // The listener masks are described by their field names through getFullType.
        String result = super.toString() + '\n';
        Iterator iter = listenersByClass.keySet().iterator();
        while (iter.hasNext()) {
            Class current = (Class)iter.next();
            Hashtable listeners = (Hashtable)listenersByClass.get(current);
            if (!listeners.isEmpty()) {
                result += "_______________________________________________________________________\n\n";
                result += "Listeners of class "
                       + current.getName() + ":\n\n";
                Iterator iterator = listeners.entrySet().iterator();
                
                while (iterator.hasNext()) {
                    Map.Entry entry = 
                        (Map.Entry)iterator.next();
                    result += "Listeners for event source " + entry.getKey() +
                              ":\n\n";
                    Iterator iterator2 = ((List)entry.getValue()).iterator();
                    while (iterator2.hasNext()) {
                        ListenerEntry current2 = (ListenerEntry)iterator2.next();
                        result += current2.getListener() + ": " +
                                  getFullType(current, current2.getEventTypes()) + "\n\n";
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Removes all listeners of a given event source.
     * @param eventSource The source that has been discarded.
     */
    protected void eventSourceDiscarded(Object eventSource) {
        removeAllListeners(eventSource);
    }
    
    /**
     * Tests whether or not this manager is idle, that is, not firing an
     * event. While it is not idle, listener additions and removals are
     * deferred until the firing is done.
     * @return True if the manager is not currently firing events; otherwise
     * false.
     */
    boolean isIdle() {
        return idle;
    }
    
    /**
     * A class that represents a deferred listener list addition or removal.
     * See {@link #deferredAdditions} and {@link #deferredRemovals}.
     */
    static class DeferredListChange implements Serializable {
        
        List targetList;
        ListenerEntry entry;
        
        public DeferredListChange(List list, ListenerEntry entry) {
            targetList = list;
            this.entry = entry;
        }
        
        public void addToList() {
            if (entry.getListener() instanceof TSVetoableChangeListener)
                targetList.add(0, entry);
            else
                targetList.add(entry);
        }
        
        public void removeFromList() {
            // List.remove(Object) uses equals, which ListenerEntry does not override, so the entry
            // is matched by identity.
            targetList.remove(entry);
        }
    }
    
    /**
     * Holds a listener and an event mask to determine which events that
     * listener should be notified of.
     */
    static class ListenerEntry implements Serializable {
    
        long eventTypes;
        EventListener listener;
        
        ListenerEntry(EventListener listener, long events) {
            this.listener = listener;
            this.eventTypes = events;
        }
        
        public EventListener getListener() {
            return listener;
        }
        
        public long getEventTypes() {
            return eventTypes;
        }
    }
        
    static class EventComparator implements Comparator, Serializable {
        
        public EventComparator() {
        }
        
        public int compare(Object o1, Object o2) {
            TSEvent te1 = (TSEvent)o1;
            TSEvent te2 = (TSEvent)o2;
            
            int result;
            
            // The comparator orders events by class hashCode and then by type. Different classes
            // with equal hash codes always compare as 1, so that ordering is not consistent.
            if (te1.getClass().equals(te2.getClass()) && te1.getType() == te2.getType()) {
                result = 0;        
            }
            else if (te1.getClass().equals(te2.getClass())) {
                if (te1.getType() < te2.getType())
                    result = -1;
                else
                    result = 1;
            }
            else if (te1.getClass().hashCode() < te2.getClass().hashCode()) {
                result = -1;
            }
            else
                result = 1;
                
            return result;
        }
    }
}
