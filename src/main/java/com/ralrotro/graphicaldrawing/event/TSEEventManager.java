/*
 * Extends the drawing event manager with six more event classes. Each class is registered in the
 * constructor, and each has an add method that registers a listener on a source. When an event
 * fires, fireNotification picks the listener method by matching both the event class and the
 * listener type. An event that the listener cannot take, or a kind not handled here, goes to the
 * base manager's dispatch.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeListener;
import com.ralrotro.service.event.TSServiceInputChangeEvent;
import com.ralrotro.service.event.TSServiceInputChangeListener;
import com.ralrotro.util.event.TSEvent;

import java.util.EventListener;

/**
 * The event manager of the graphical drawing. Besides the graph, drawing and
 * complexity changes of its base classes it handles property, selection,
 * viewport and mode changes of graphical objects and canvases, and the
 * service input and constraint changes that the layout dialogs listen to.
 */
public class TSEEventManager extends TSDEventManager {

    /**
     * Creates the event manager.
     */
    public TSEEventManager() {
        // Registered in the constructor, so every manager knows these classes before any listener
        // is added for them.
        registerEventClass(TSEPropertyChangeEvent.class);
        registerEventClass(TSESelectionChangeEvent.class);
        registerEventClass(TSEViewportChangeEvent.class);
        registerEventClass(TSEModeChangeEvent.class);
        registerEventClass(TSServiceInputChangeEvent.class);
        registerEventClass(TSConstraintChangeEvent.class);
    }

    /**
     * Registers a listener to the property changes of the source.
     */
    public void addPropertyChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSEPropertyChangeEvent.class);
    }

    /**
     * Registers a listener to the selection changes of the source.
     */
    public void addSelectionChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSESelectionChangeEvent.class);
    }

    /**
     * Registers a listener to the viewport changes of the source.
     */
    public void addViewportChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSEViewportChangeEvent.class);
    }

    /**
     * Registers a listener to the mode changes of the source.
     */
    public void addModeChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSEModeChangeEvent.class);
    }

    /**
     * Registers a listener to the service input changes of the source.
     */
    public void addServiceInputChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSServiceInputChangeEvent.class);
    }

    /**
     * Registers a listener to the constraint changes of the source.
     */
    public void addConstraintChangeListener(Object source, EventListener listener) {
        addListener(source, listener, -1, TSConstraintChangeEvent.class);
    }

    /**
     * Hands the event to the listener method for its kind; the kinds of the
     * base classes are handed on to them.
     */
    protected void fireNotification(EventListener listener, TSEvent event) {
        // The checks run in order. Property, viewport and mode events reach only listeners that
        // extend TSEAnyChangeAdapter; for any other listener they pass to the base class. A
        // selection event reaching an adapter still goes through selectionChanged, which calls
        // anyChange.
        if (event instanceof TSESelectionChangeEvent && listener instanceof TSESelectionChangeListener) {
            ((TSESelectionChangeListener) listener).selectionChanged((TSESelectionChangeEvent) event);
        } else if (event instanceof TSServiceInputChangeEvent && listener instanceof TSServiceInputChangeListener) {
            ((TSServiceInputChangeListener) listener).serviceInputChanged((TSServiceInputChangeEvent) event);
        } else if (event instanceof TSConstraintChangeEvent && listener instanceof TSConstraintChangeListener) {
            ((TSConstraintChangeListener) listener).constraintChanged((TSConstraintChangeEvent) event);
        } else if ((event instanceof TSEPropertyChangeEvent || event instanceof TSEViewportChangeEvent
                || event instanceof TSEModeChangeEvent) && listener instanceof TSEAnyChangeAdapter) {
            ((TSEAnyChangeAdapter) listener).anyChange(event);
        } else {
            // Graph, drawing and complexity events come here, as does any pairing above whose
            // listener type did not match.
            super.fireNotification(listener, event);
        }
    }
}
