package com.ralrotro.drawing.complexity.event;

import com.ralrotro.util.event.TSVetoableChangeListener;

/**
 * The interface for the vetoable complexity change listener. A complexity change listener
 * will be notified of changes to the complexity of the drawing.
 *
 */
public interface TSVetoableComplexityChangeListener extends TSVetoableChangeListener {
    /**
     * The complexity is about to change. Do whatever action is necessary
     * here. In particular, the change can be vetoed by this listener.
     *
     * @param event A complexity change event that contains information about the event.
     * @return        Whether or not to veto the change.
     */
    public boolean complexityChanging(TSComplexityChangeEvent event);

}
