package com.ralrotro.drawing.event;

/**
 * Interface for listeners that are notified after a drawing change.
 * 
 * @see com.ralrotro.drawing.event.TSDrawingChangeEvent
 */
public interface TSDrawingChangeListener extends TSBaseDrawingChangeListener {

    /**
     * Notifies that an object has changed something.
     * @param event an event describing the change of an object.
     */
    void drawingChanged(TSDrawingChangeEvent event);

}
