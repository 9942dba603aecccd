/*
 * Gathers five listener interfaces (graph, drawing, selection, service input and constraint
 * changes) into one method, anyChange, so a subclass reacts to all of them by overriding a single
 * method.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeListener;
import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeListener;
import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeListener;
import com.ralrotro.service.event.TSServiceInputChangeEvent;
import com.ralrotro.service.event.TSServiceInputChangeListener;
import com.ralrotro.util.event.TSEvent;

import java.io.Serializable;

/**
 * A listener to every kind of change that the graphical drawing fires. Each
 * change is handed to anyChange, which does nothing here: override it.
 */
public class TSEAnyChangeAdapter implements TSGraphChangeListener, TSDrawingChangeListener,
        TSESelectionChangeListener, TSServiceInputChangeListener, TSConstraintChangeListener,
        Serializable {

    /**
     * Called for every change event; does nothing here.
     *
     * @param event the change event.
     */
    public void anyChange(TSEvent event) {
    }

    /**
     * Group graph events arrive here whole; TSEAnyChangeCoalescingAdapter splits them into their
     * changes.
     */
    public void graphChanged(TSGraphChangeEvent event) {
        anyChange(event);
    }

    public void drawingChanged(TSDrawingChangeEvent event) {
        anyChange(event);
    }

    /**
     * Property, viewport and mode events have no method of their own here; TSEEventManager calls
     * anyChange for them directly.
     */
    public void selectionChanged(TSESelectionChangeEvent event) {
        anyChange(event);
    }

    public void serviceInputChanged(TSServiceInputChangeEvent event) {
        anyChange(event);
    }

    public void constraintChanged(TSConstraintChangeEvent event) {
        anyChange(event);
    }
}
