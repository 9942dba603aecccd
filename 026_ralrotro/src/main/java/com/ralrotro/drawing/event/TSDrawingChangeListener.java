package com.ralrotro.drawing.event;

import java.util.EventListener;

/**
 * The interface for the drawing change listener. A drawing change listener
 * will be notified of changes to the view, model and layout of the drawing.
 *
 */
public interface TSDrawingChangeListener extends EventListener {
    /**
     * Perform any actions when a drawing change event has
     * occurred.
     *
     * @param event The drawing change event to listen for.
     */
    public void drawingChanged(TSDrawingChangeEvent event);

}
