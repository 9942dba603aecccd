package com.ralrotro.drawing.event;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeListener;
import com.ralrotro.drawing.complexity.event.TSVetoableComplexityChangeListener;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.TSVetoableChangeListener;

import java.util.EventListener;

/**
 * The event manager class handles drawing-change and complexity-change events
 * in addition to the events handled by its base class.
 *
 */
public class TSDEventManager extends TSEventManager {
    /**
     * Store discard listener for later use.
     */
    DiscardListener discardListener;

    /**
     * Create an event manager.
     */
    public TSDEventManager() {
        // Both event classes must be registered before listeners of these kinds can be added or
        // fired.
        registerEventClass(drawingChangeEventClass);
        registerEventClass(complexityChangeEventClass);

        // create the listener
        discardListener = new DiscardListener();
    }

    /**
     * Method for registering the event source as a discardable object
     * that tosses its kids before dropping dead.
     *
     * @param eventSource the object that will be registered.
     */
    public void registerDiscardableEventSource(Object eventSource) {
        // The discard listener is hooked only to discard events, so a discarded label, bend or
        // connector drops all its listeners.
        super.registerDiscardableEventSource(eventSource);

        // adds the listener
        addDrawingChangeListener(eventSource, discardListener, TSDrawingChangeEvent.ANY_DISCARDED);
    }
    //### drawing change listeners ###

    /**
     * Register a drawing change listener with an event source. As drawing
     * change events occur, the listener will be notified about the event.
     *
     * @param eventSource The source object to listen to.
     * @param listener    A drawing change listener.
     * @param eventMask   The event of notify on.
     */
    public void addDrawingChangeListener(Object eventSource, EventListener listener, long eventMask) {
        // The mask -1 used by the overloads below has every bit set, so it means every drawing
        // change event.
        addListener(eventSource, listener, eventMask, drawingChangeEventClass);
    }

    /**
     * Register a drawing change listener with an event source.
     *
     * @param eventSource The source object to listen to.
     * @param listener    A drawing change listener.
     *
     * @see #addDrawingChangeListener(Object, EventListener, long)
     */
    public void addDrawingChangeListener(Object eventSource, EventListener listener) {
        // -1 sets all 64 bits, matching every drawing change flag.
        addDrawingChangeListener(eventSource, listener, -1);
    }

    /**
     * Remove a drawing change listener from an event source.
     *
     * @param eventSource The source object to listen to.
     * @param listener    The drawing change listener.
     * @param eventMask   The event of notify on.
     */
    public void removeDrawingChangeListener(Object eventSource, EventListener listener, long eventMask) {
        removeListener(eventSource, listener, eventMask, drawingChangeEventClass);
    }

    /**
     * Remove a drawing change listener from an event source.
     *
     * @param eventSource The source object to listen to.
     * @param listener    The drawing change listener.
     *
     * @see #removeDrawingChangeListener(Object, EventListener, long)
     */
    public void removeDrawingChangeListener(Object eventSource, EventListener listener) {
        // -1 removes the listener for every event type.
        removeDrawingChangeListener(eventSource, listener, -1);
    }

    /**
     * Remove all drawing change listeners from an event source.
     *
     * @param eventSource The source object.
     */
    public void removeAllDrawingChangeListeners(Object eventSource) {
        // -1 removes listeners registered under any mask.
        removeAllDrawingChangeListeners(eventSource, -1);
    }

    /**
     * Remove all drawing change listeners from an event source for the
     * specified event mask.
     *
     * @param eventSource The source object.
     * @param eventMask   The list of events to remove.
     */
    public void removeAllDrawingChangeListeners(Object eventSource, long eventMask) {
        // Only listeners of the drawing change class are affected; complexity and base class
        // listeners stay.
        removeAllListeners(eventSource, eventMask, drawingChangeEventClass);
    }
    //### complexity change listeners ###

    /**
     * Add a complexity change listener to the specified object.
     *
     * @param source    The event source to add the listener for.
     * @param listener  The listener that is added to the source.
     * @param eventMask The specific event mask to add.
     */
    public void addComplexityChangeListener(Object source, EventListener listener, long eventMask) {
        // Complexity listeners are kept under their own event class, apart from drawing listeners
        // on the same source.
        addListener(source, listener, eventMask, complexityChangeEventClass);
    }

    /**
     * Add a complexity change listener to the specified object.
     *
     * @param source   The event source to add the listener for.
     * @param listener The listener that is added to the source.
     *
     * @see #addComplexityChangeListener(Object, EventListener, long)
     */
    public void addComplexityChangeListener(Object source, EventListener listener) {
        // -1 sets every bit, so the listener hears all complexity events.
        addComplexityChangeListener(source, listener, -1);
    }

    /**
     * Remove a complexity change listener from the specified object.
     *
     * @param source    The event source to remove the listener for.
     * @param listener  The listener that is removed from the source.
     * @param eventMask The specific event mask to remove.
     */
    public void removeComplexityChangeListener(Object source, EventListener listener, long eventMask) {
        removeListener(source, listener, eventMask, complexityChangeEventClass);
    }

    /**
     * Remove a complexity change listener from the specified object.
     *
     * @param source   The event source to remove the listener for.
     * @param listener The listener that is removed from the source.
     *
     * @see #removeComplexityChangeListener(Object, EventListener, long)
     */
    public void removeComplexityChangeListener(Object source, EventListener listener) {
        // -1 removes the listener for every complexity event type.
        removeComplexityChangeListener(source, listener, -1);
    }

    /**
     * Remove all complexity change listeners from the specified object.
     *
     * @param source The event source to remove the listener for.
     */
    public void removeAllComplexityChangeListeners(Object source) {
        // -1 matches every mask the listeners were registered with.
        removeAllComplexityChangeListeners(source, -1);
    }

    /**
     * Remove all complexity change listeners from the specified object.
     *
     * @param source    The event source to remove the listener for.
     * @param eventMask The specific event mask to remove.
     */
    public void removeAllComplexityChangeListeners(Object source, long eventMask) {
        // Only complexity change listeners on this source are removed.
        removeAllListeners(source, eventMask, complexityChangeEventClass);
    }
    //### event firing and veto ###

    /**
     * Fire a notification event to the the specified listener. This
     * should be overridden in most cases so that specific events are
     * propagated to the correct listener. This is accomplished by
     * custom firing methods.
     *
     * @param listener A listener derived from an event listener class (after
     *                 the registering phase).
     * @param event    The event that has occurred and will be fired.
     */
    protected void fireNotification(EventListener listener, TSEvent event) {
        // Any exception a listener throws, including a failed cast, is wrapped in a
        // TSRuntimeException with the original kept attached.
        try {
            // drawing change events
            if (listener instanceof TSDrawingChangeListener && event instanceof TSDrawingChangeEvent) {
                ((TSDrawingChangeListener) listener).drawingChanged((TSDrawingChangeEvent) event);
                // complexity change events
            } else if (listener instanceof TSComplexityChangeListener && event instanceof TSComplexityChangeEvent) {
                ((TSComplexityChangeListener) listener).complexityChanged((TSComplexityChangeEvent) event);
                // generic events
            } else {
                // Pairs that are neither drawing nor complexity events fall through to the base
                // class handling.
                super.fireNotification(listener, event);
            }
        } catch (Exception e) {
            // The message is the same whatever the cause; the original exception holds the real
            // reason.
            TSRuntimeException ex = new TSRuntimeException("Wrong event passed to listener");
            ex.setOriginalException(e);
            throw ex;
        }
    }

    /**
     * Fires a veto notification to see if specified event is vetoed or not.
     *
     * @param listener A listener derived from an event listener class (after
     *                 the registering phase).
     * @param event    The event that has occurred and will be fired.
     * @return          Should the event be vetoed?
     */
    protected boolean fireVeto(TSVetoableChangeListener listener, TSEvent event) {
        // Drawing and complexity vetoes are checked first; anything else goes to the base class.
        try {
            // drawing change events
            if (listener instanceof TSVetoableDrawingChangeListener && event instanceof TSDrawingChangeEvent) {
                // The listener's return value is passed back unchanged as the veto result.
                return ((TSVetoableDrawingChangeListener) listener).drawingChanging((TSDrawingChangeEvent) event);
                // complexity change events
            } else if (listener instanceof TSVetoableComplexityChangeListener && event instanceof TSComplexityChangeEvent) {
                return ((TSVetoableComplexityChangeListener) listener).complexityChanging((TSComplexityChangeEvent) event);
            }

            // generic events
            return super.fireVeto(listener, event);
        } catch (Exception e) {
            // Exceptions from veto listeners are wrapped the same way as for notifications.
            TSRuntimeException ex = new TSRuntimeException("Wrong event passed to listener");
            ex.setOriginalException(e);
            throw ex;
        }
    }

    //### overridden methods ###

    /**
     * If a source object is discarded, its listeners should also be
     * discarded, together with those of its shape.
     */
    public void eventSourceDiscarded(Object eventSource) {
        // The base class cleanup for the source runs before its shape is handled.
        super.eventSourceDiscarded(eventSource);

        // A node's shape is an event source of its own, so its listeners are cleared too.
        if (eventSource instanceof TSDNode) {
            TSShape shape = ((TSDNode) eventSource).getShape();
            if (shape != null) {
                // A null shape is skipped, as there is nothing registered for it.
                super.eventSourceDiscarded(shape);
            }

        } else if (eventSource instanceof TSConnector) {
            // Connectors own shapes as well, which are cleared the same way.
            TSShape shape = ((TSConnector) eventSource).getShape();
            if (shape != null) {
                super.eventSourceDiscarded(shape);
            }
        }
    }
    //### classes ###

    /**
     * When an object is discarded, the objects that belong to it
     * should also be discarded. In this case, when an object
     * is discarded, all of its listeners will be discarded as well.
     */
    class DiscardListener extends TSDrawingChangeAdapter {
        /**
         * Store the owning event manager for later use.
         */
        private final TSDEventManager owner;

        /**
         * Create the listener.
         */
        public DiscardListener() {
            // The enclosing manager is captured so removal reaches the manager that registered
            // this listener.
            super();

            // initialize the owner class
            owner = TSDEventManager.this;
        }

        /**
         * When and object is discarded, all of its listeners are also
         * discarded.
         *
         * @param data
         *            The data from the event.
         */
        public void drawingChanged(TSDrawingChangeEventData data) {
            // remove all listeners from this object
            owner.removeAllListeners(data.getSource());
        }
    }

    /**
     * These are the cached classes; if a new kind of event is added, it should be
     * placed in here with the others.
     */
    private static Class drawingChangeEventClass = (TSDEventManager.cachedDrawingChangeEventClass == null ?
            (cachedDrawingChangeEventClass = loadClass("com.ralrotro.drawing.event.TSDrawingChangeEvent")) :
            TSDEventManager.cachedDrawingChangeEventClass);
    /**
     * Each event class is loaded once and cached in a static field; later reads reuse the cached
     * value.
     */
    private static Class complexityChangeEventClass = (TSDEventManager.cachedComplexityChangeEventClass == null ?
            (cachedComplexityChangeEventClass = loadClass("com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent")) :
            TSDEventManager.cachedComplexityChangeEventClass);
    /**
     * These caches are read in the initializers above, so they start null and are filled on first
     * load.
     */
    static Class cachedDrawingChangeEventClass;
    static Class cachedComplexityChangeEventClass;

    /**
     * A missing class is raised as NoClassDefFoundError, so class initialization fails at once
     * rather than leaving a null class.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
