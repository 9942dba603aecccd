package com.ralrotro.drawing.event;

import com.ralrotro.util.event.TSVetoableChangeListener;

/**
 * Base interface for all drawing change event listeners that can 
 * veto the change.
 */
public interface TSVetoableDrawingChangeListener extends TSBaseDrawingChangeListener, TSVetoableChangeListener {

    /**
     * Notifies that an object is about to change something.
     * @param event an event describing the change of an object.
     * @return <code>false</code> if the change should not go through; <code>true</code> to indicate that the operation is allowed to continue.
     */
    boolean drawingChanging(TSDrawingChangeEvent event);
}
