package com.ralrotro.graph.event;

import com.ralrotro.util.event.TSVetoableChangeListener;

/**
 *  <p>
 *  The interface for receivers of <code>TSGraphChangeEvent</code>s where
 *  listeners might veto changes. Notice that this interface differs from
 *  {@link TSGraphChangeListener TSGraphChangeListener} in having
 *  the method {@link #graphChanging graphChanging}.
 *  </p>
 *  
 *  <p>
 *  For more information, see {@link TSBaseGraphChangeListener}.
 *  </p>
 *  
 * @see TSBaseGraphChangeListener
 * @see TSEventManager
 * @see TSGraphChangeEvent
 * @see TSGraphChangeListener
 */
public interface TSVetoableGraphChangeListener extends TSBaseGraphChangeListener, 
                                                         TSVetoableChangeListener
{
   /**
    * Handles a graph change event.
    *  
    * @param e The event.
    * @return Whether or not a change would be accepted.
    */
   boolean graphChanging(TSGraphChangeEvent e);
}
