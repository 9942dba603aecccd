// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.util.Calendar;

/**
 * A message in a job log or message queue.
 */
public class QueuedMessage extends AS400Message
{
  private final Calendar m_created;
  private final byte[] m_key;

  QueuedMessage(String id, String text, int severity, int type, Calendar created, byte[] key)
  {
    super(id, text, severity, type);
    m_created = created;
    m_key = key;
  }

  public Calendar getCreateDate()
  {
    return m_created;
  }

  public byte[] getKey()
  {
    return m_key.clone();
  }
}
