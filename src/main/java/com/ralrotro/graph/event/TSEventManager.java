package com.ralrotro.graph.event;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.TSVetoableChangeListener;

import java.util.EventListener;

/**
 * <p>
 * This is the superclass for event managers for graphs and graph
 * objects. It adds support for {@link TSGraphObject}s to
 * {@link TSBaseEventManager}.
 * </p>
 * 
 * <p>
 * For more information, see {@link TSBaseGraphChangeListener}.
 * </p>
 * 
 * @see TSBaseGraphChangeListener
 * @see TSGraphChangeEvent
 * @see TSGraphChangeListener
 * @see TSVetoableGraphChangeListener
 */
public class TSEventManager extends TSBaseEventManager 
{

    /**
     * Initializes the event class table.
     */
    protected void registerDefaultEventClasses() {
        // Only the graph change event class is registered here, so the typed add and remove
        // methods below all work against this one class.
        registerEventClass(graphChangeEventClass);
    }



    /**
     * Sets up so that any <code>TSBaseGraphChangeListener</code>s specified
     * in future will stop being notified of events from this graph or
     * graph object if said object is discarded.
     * 
     * @param eventSource
     *            The event source to listen to.
     */
    public void registerDiscardableEventSource(TSGraphObject eventSource) 
    {
        // The 448L mask is passed through unchanged. The relay is told about the source's events
        // so that a discard reaches eventSourceDiscarded for that source.
        addGraphChangeListener(eventSource, graphChangeRelay,
            448L);
    }
    
    
    
    /**
     * This inner class has the sole purpose of forwarding
     * TSGraphChangeEvents to TSEventManager.forwardEventSourceDiscarded().
     */
    class GraphChangeRelay extends TSGraphChangeAdapter {
        
        /**
         * Forwards the event to TSEventManager.forwardEventSourceDiscarded().
         */
        public void graphChanged(TSGraphChangeEventData event) {
            // Every event this relay receives is treated as a discard notice, so it must only be
            // added with the mask set up in registerDiscardableEventSource.
            forwardEventSourceDiscarded(eventManager, event.getSource());
        }
        
        private final TSEventManager eventManager;
        
        public GraphChangeRelay() {
            super();
            // The outer manager is captured once at construction, so each relay forwards only to
            // the manager that created it.
            eventManager = TSEventManager.this;
        }
        
    }
    
    /**
     * A relay that listens to {@link TSGraphChangeEvent}s so that it can
     * forward the notice that an event source that has been discarded to
     * {@link #eventSourceDiscarded}.
     * 
     * @see registerDiscardableEventSource()
     */
    private GraphChangeRelay graphChangeRelay = new GraphChangeRelay();
    
    /**
     * Forwards the notice that an event source has been discarded to
     * {@link #eventSourceDiscarded}. It is used by the inner class
     * {@link #GraphChangeRelay}.
     * 
     * @param eventManager The event manager to accept notice.
     * @param source The source which has been discarded.
     * @see registerDiscardableEventSource()
     * @see eventSourceDiscarded()
     */
    static void forwardEventSourceDiscarded(
        TSEventManager eventManager, 
        Object source)
    {
        // The static hop lets the inner relay reach eventSourceDiscarded on the manager it was
        // given rather than on some other instance.
        eventManager.eventSourceDiscarded(source);
    }
    
    
    
    /**
     * Adds <code>listener</code> as a listener for <code>eventSource</code>.
     * 
     * @param eventSource
     *            The event source to listen to.
     * @param listener
     *            The listener who wants to be notified of graph change events.
     * @param eventType
     *            The type of event you wish to be notified of.
     */
    public void addGraphChangeListener(TSGraphObject eventSource,
        TSBaseGraphChangeListener listener, long eventType) 
    {
        addListener(eventSource, listener, eventType,
            graphChangeEventClass);
    }

    /**
     * Adds <code>listener</code> as a listener for <code>eventSource</code>.
     * 
     * @param eventSource
     *            The event source to listen to.
     * @param listener
     *            The listener who wants to be notified of graph change events.
     */
    public void addGraphChangeListener(TSGraphObject eventSource,
        TSBaseGraphChangeListener listener) 
    {
        // -1L stands for all event types. The matching remove overloads also pass -1L, so a
        // listener added with a narrower mask is not removed by them.
        addGraphChangeListener(eventSource, listener, -1L);
    }

    /**
     * This method cancels the effect of a call to
     * <code>addGraphChangeListener(eventSource, listener)</code> if
     * it finds that <code>listener</code> had indeed been added to receive
     * notices of all events from <code>eventSource</code>.
     *  
     * @param eventSource the event source from which <code>listener</code>
     *                    is to be removed.
     * @param listener The listener who no longer wishes to be notified of
     *                 events.
     */
     public void removeGraphChangeListener(TSGraphObject eventSource, 
                                           TSBaseGraphChangeListener listener) 
     {
         // The mask must equal the one used when adding. A listener added with a specific type
         // stays registered after this call.
         removeGraphChangeListener(eventSource, listener, 
                                   -1L);
     }
     
     /**
      * This method cancels the effect of a call to
      * <code>addGraphChangeListener(eventSource, listener, eventType)</code>
      * if it finds that <code>listener</code> had indeed been added to
      * receive notices of event of type <code>eventType</code> from
      * <code>eventSource</code>.
      *  
      * @param eventSource the event source from which <code>listener</code>
      *                    is to be removed.
      * @param listener The listener who no longer wishes to be notified of
      *                 certain <code>eventSource</code> events.
      * @param eventType    The type of event you wish to stop being notified of.
      */ 

     public void removeGraphChangeListener(TSGraphObject eventSource, 
                                           TSBaseGraphChangeListener listener, 
                                           long eventType) 
     {
         removeListener(eventSource, listener, eventType,
             graphChangeEventClass);
     }

     /**
      * This method cancels the effect of all calls to
      * <code>addGraphChangeListener(eventSource, &lt;anyListener&gt;)</code>
      * if it finds that <code>&lt;anyListener&gt;</code> had indeed been
      * added to receive notices of all events from <code>eventSource</code>.
      *  
      * @param eventSource the event source whose listeners will no longer be
      *                    notified of events.
      */
      public void removeAllGraphChangeListeners(TSGraphObject eventSource)
      {
          // Only registrations made with the all-types mask -1L are dropped. Listeners added for
          // specific types remain.
          removeAllGraphChangeListeners(eventSource,
              -1L);
      }
      
      /**
       * This method cancels the effect of all calls to
       * <code>addGraphChangeListener(eventSource, &lt;anyListener&gt;,
       * eventType)</code> if it finds that <code>&lt;anyListener&gt;</code>
       * had indeed been added to receive notices only of <code>eventType</code>
       * events from <code>eventSource</code>.
       *  
       * @param eventSource the event source whose listeners will no longer be
       *                    notified of the given type of events.
       * @param eventType    The type of event you wish to stop being notified of.
       */ 
      public void removeAllGraphChangeListeners(TSGraphObject eventSource, long eventType)
      {
          removeAllListeners(eventSource, eventType, graphChangeEventClass);
      }



    /**
     * Calls <code>((TSGraphChangeListener) listener).graphChanged((TSGraphChangeEvent) event)</code>.
     * 
     * @param listener            The listener of an event.
     * @param event               The event notice info.
     * @exception RuntimeException
     *                If and only if <code>event</code> or <code>listener</code>
     *                is or are of the wrong subclass.
     */
    protected void fireNotification(EventListener listener,
        TSEvent event) 
    {
        // Both casts are checked first, so a plain TSBaseGraphChangeListener, or a vetoable-only
        // one, registered for notification fails here with IllegalArgumentException instead of a
        // ClassCastException.
        if (listener instanceof TSGraphChangeListener &&
            event instanceof TSGraphChangeEvent) {
            ((TSGraphChangeListener)listener).graphChanged(
                (TSGraphChangeEvent)event);
        } else {
             // The method comment names RuntimeException, and IllegalArgumentException is one, so
             // callers catching that wider type still see this.
             throw new IllegalArgumentException("Wrong event class");
        }
    }

    /**
     * Attempts to call
     * <code>((TSVetoableGraphChangeListener)vl).graphChanging((TSGraphChangeEvent) event)</code>
     * 
     * @param vl
     *            The vetoable listener for this event.
     * @param event
     *            The event info.
     * @return The value returned by the listener's <code>graphChanging</code>.
     * @exception IllegalArgumentException
     *                If and only if <code>event</code> or <code>vl</code>
     *                is or are of the wrong subclass.
     */
    protected boolean fireVeto(TSVetoableChangeListener vl,
        TSEvent event) 
    {
        boolean ok;
        // A listener that implements only TSVetoableChangeListener, and not the graph variant, is
        // rejected even though it matched the parameter type.
        if (vl instanceof TSVetoableGraphChangeListener &&
            event instanceof TSGraphChangeEvent) {
            // The listener's return value is passed through unchanged, so a false here is the
            // veto.
            ok =
                ((TSVetoableGraphChangeListener)vl).graphChanging(
                    (TSGraphChangeEvent)event);

        } else {
             throw new IllegalArgumentException("Wrong event class");
        }
        return ok;
    }



    /**
     * The <code>TSGraphChangeEvent</code> class registered by this manager.
     */
    private static Class graphChangeEventClass;
    static {
        // The class is loaded only once and cached in a package-visible static field, so code in
        // this package that sets the cache first decides which class is registered.
        if (TSEventManager.cachedGraphChangeEventClass == null) {
            cachedGraphChangeEventClass =
                loadClass("com.ralrotro.graph.event.TSGraphChangeEvent");
        }
        graphChangeEventClass = TSEventManager.cachedGraphChangeEventClass;
    }
    static Class cachedGraphChangeEventClass;

    /*
     * Loads a class by name, hiding the checked exception.
     */

    static Class loadClass(String graphChangeEventClassName) {
        try {
            return Class.forName(graphChangeEventClassName);
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an Error, so a missing event class fails class
            // initialization of this manager instead of leaving graphChangeEventClass null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



}
