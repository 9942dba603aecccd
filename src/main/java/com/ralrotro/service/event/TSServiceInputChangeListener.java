package com.ralrotro.service.event;

import java.util.EventListener;

/**
 * This is a listener to get notified when the service option is changed.
 *
 */
public interface TSServiceInputChangeListener
    extends EventListener
{

    /**
     * This is the virtual function for individual listeners to receive the service option changes.
     * @param evt the service option changed event
     */
    public void serviceInputChanged(TSServiceInputChangeEvent evt);
}
