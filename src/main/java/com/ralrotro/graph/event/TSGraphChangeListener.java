package com.ralrotro.graph.event;

/**
 *  <p>
 *  The interface for receivers of <code>TSGraphChangeEvent</code>s.
 *  </p>
 *  
 *  <p>
 *  For more information, see {@link TSBaseGraphChangeListener}.
 *  </p>
 *  
 * @see TSBaseGraphChangeListener
 * @see TSEventManager
 * @see TSGraphChangeEvent
 * @see TSVetoableGraphChangeListener
 */
public interface TSGraphChangeListener extends TSBaseGraphChangeListener 
{
    /**
     * Handles a graph change event.
     * 
     * @param e
     *            The event.
     */
    void graphChanged(TSGraphChangeEvent e);
}
