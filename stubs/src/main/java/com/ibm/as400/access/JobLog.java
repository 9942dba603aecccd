// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The log of a job on the host: the message that tells the job was started and, for a database
 * server job of the stand-in host, the messages that job logged (AS400JDBCDriver), oldest first.
 */
public class JobLog
{
  private final AS400 m_system;
  private final String m_name;
  private final String m_user;
  private final String m_number;

  public JobLog(AS400 system, String name, String user, String number)
  {
    m_system = system;
    m_name = name;
    m_user = user;
    m_number = number;
  }

  private Vector<QueuedMessage> m_loaded = null;

  private Vector<QueuedMessage> messages() throws AS400SecurityException, IOException
  {
    m_system.connectService(AS400.COMMAND);
    final Vector<QueuedMessage> v = new Vector<QueuedMessage>();
    // The start message has the time the log is read and a fixed key, not the time the job
    // started.
    v.add(new QueuedMessage("CPF1124", "Job " + m_number + "/" + m_user + "/" + m_name + " started.", 0, AS400Message.INFORMATIONAL, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        Calendar.getInstance(), new byte[] { 0, 0, 0, 1 }));
    if ("QZDASOINIT".equalsIgnoreCase(String.valueOf(m_name).trim()) && "QUSER".equalsIgnoreCase(String.valueOf(m_user).trim())) //$NON-NLS-1$ //$NON-NLS-2$
      v.addAll(AS400JDBCDriver.getJobLogMessages(String.valueOf(m_number).trim()));
    // A starting key other than the oldest or the newest: the log is read from that message on.
    if (null != m_startKey && !Arrays.equals(m_startKey, MessageQueue.OLDEST) && !Arrays.equals(m_startKey, MessageQueue.NEWEST))
    {
      for (int i = 0; i < v.size(); i++)
      {
        if (Arrays.equals(v.get(i).getKey(), m_startKey))
          return new Vector<QueuedMessage>(v.subList(i, v.size()));
      }
    }
    return v;
  }

  public Enumeration<QueuedMessage> getMessages() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    return Collections.enumeration(messages());
  }

  /** Reads the log, so that getLength and getMessages(int,int) work on it. */
  public void load() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_loaded = messages();
  }

  public int getLength()
  {
    return null == m_loaded ? 0 : m_loaded.size();
  }

  /**
   * count messages from position offset; a negative offset counts from the end (-1 is the
   * newest), a count of 0 means all from there.
   */
  public QueuedMessage[] getMessages(int offset, int count) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    if (null == m_loaded)
      load();
    final int size = m_loaded.size();
    final int from = Math.max(0, offset < 0 ? size + offset : offset);
    final int to = (0 >= count) ? size : Math.min(size, from + count);
    return m_loaded.subList(Math.min(from, to), to).toArray(new QueuedMessage[0]);
  }

  private byte[] m_startKey = null;

  /** The message the log is read from (MessageQueue.OLDEST, NEWEST or a message's key). */
  public void setStartingMessageKey(byte[] key)
  {
    m_startKey = null == key ? null : key.clone();
    m_loaded = null;
  }

  public void close()
  {
    m_loaded = null;
  }
}
