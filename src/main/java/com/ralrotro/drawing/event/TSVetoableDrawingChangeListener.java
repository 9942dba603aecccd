package com.ralrotro.drawing.event;

import com.ralrotro.util.event.TSVetoableChangeListener;

/**
 * The interface for the vetoable drawing change listener. A drawing change listener
 * will be notified of changes to the view, model and layout of the drawing.
 *
 */
public interface TSVetoableDrawingChangeListener extends TSVetoableChangeListener {
    /**
     * The drawing is about to change. Do whatever action is necessary here.
     * In particular, the change can be vetoed by this listener.
     *
     * @param event A drawing change event that contains information about the event.
     * @return        Whether or not to veto the change.
     */
    public boolean drawingChanging(TSDrawingChangeEvent event);

}
