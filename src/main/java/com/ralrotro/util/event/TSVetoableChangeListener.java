package com.ralrotro.util.event;

import java.util.EventListener;

/**
 * This interface supports the notification of events that can be vetoed.
 */
public interface TSVetoableChangeListener extends EventListener {
    // Currently, no methods are defined.
}
