package com.ralrotro.graphicaldrawing.event;

import java.util.EventListener;

/**
 * Listens to selection changes of graphical objects.
 */
public interface TSESelectionChangeListener extends EventListener {

    /**
     * Called when objects were selected or deselected.
     *
     * @param event the selection change event.
     */
    void selectionChanged(TSESelectionChangeEvent event);
}
