package com.ralrotro.drawing.complexity.event;

import java.util.EventListener;

/**
 * The interface for the complexity change listener. A complexity change listener
 * will be notified of changes to the complexity of the drawing.
 *
 */
public interface TSComplexityChangeListener extends EventListener {
    /**
     * Perform any actions when a drawing complexity change event has
     * occurred.
     *
     * @param event The complexity change event to listen for.
     */
    public void complexityChanged(TSComplexityChangeEvent event);

}
