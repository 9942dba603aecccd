package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;

import java.util.EventObject;

/**
 * Queue that hands FTPCommandEvent objects to one FTPSession; the session may be null when built
 * through the no-argument constructor.
 */
class CommandQueue extends FTPEventQueue
{
  // Construct a new EventQueue with a maximum size
  public CommandQueue(int maxSize, FTPSession aSession)
  {
    super(maxSize);
    session = aSession;
  }

  // Delivers a command event to the connected FTPSession
  public void dispatchFTPEvent(Object obj)
  {
    // The cast throws ClassCastException for an object that is not an EventObject; null passes
    // through and is ignored below.
    EventObject eObj = (EventObject) obj;

    if (eObj != null)
    {
    // Any other EventObject type is dropped silently.
    if (eObj instanceof FTPCommandEvent)
    {
      FTPCommandEvent ftpc = (FTPCommandEvent) eObj;

      // Set the queue event
      session.setCurrentEvent(ftpc.getCommandEvent());
    }
    }
  }
  public CommandQueue(FTPSession aSession)
  {
    session = aSession;
  }
  /**
   * Leaves session null, so dispatching a command event from this queue throws
   * NullPointerException.
   */
  public CommandQueue()
  {
    this(null);
  }
  // Private session reference
  private FTPSession session;

}
