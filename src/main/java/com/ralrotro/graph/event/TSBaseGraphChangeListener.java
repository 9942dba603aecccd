package com.ralrotro.graph.event;

import java.util.EventListener;

/**
 *  <p>
 *  This is the superinterface of all listeners for changes to
 *  {@link TSGraph}s or to the {@link TSGraphObject}s in a
 *  {@link TSGraph}.
 *  </p>
 *  
 *  <p>
 *  For more information, see {@link TSEventManager}.
 *  </p>
 *  
 * @see TSEventManager
 * @see TSGraphChangeEvent
 * @see TSGraphChangeListener
 * @see TSVetoableGraphChangeListener
 */
public interface TSBaseGraphChangeListener extends EventListener 
{
}
