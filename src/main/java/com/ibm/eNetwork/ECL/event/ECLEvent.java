/*
 * Wraps java.util.EventObject for host access events; GetSource is a capitalized alias that
 * returns the same source object as getSource.
 */
package com.ibm.eNetwork.ECL.event;

import java.util.EventObject;

/**
 * Base of every event the host access classes hand to their listeners: the source is the
 * object (session, presentation space, OIA, screen recognizer) that raised it.
 */
public class ECLEvent extends EventObject
{
  public ECLEvent(Object source)
  {
    super(source);
  }

  public Object GetSource()
  {
    return getSource();
  }
}
