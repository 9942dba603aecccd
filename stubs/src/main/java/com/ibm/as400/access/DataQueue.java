// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.LinkedList;

/**
 * A first-in first-out data queue on the host. The stand-in host keeps its queues in memory.
 */
public class DataQueue
{
  private final AS400 m_system;
  private final String m_path;

  public DataQueue(AS400 system, String path)
  {
    m_system = system;
    m_path = path;
  }

  private LinkedList<DataQueueEntry> queue() throws AS400SecurityException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.DATAQUEUE);
    final LinkedList<DataQueueEntry> q = StandInHost.getDataQueue(m_path, false);
    if (null == q)
      throw new ObjectDoesNotExistException(m_path);
    return q;
  }

  public boolean exists() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException
  {
    m_system.connectService(AS400.DATAQUEUE);
    return null != StandInHost.getDataQueue(m_path, false);
  }

  public void create(int maxEntryLength, String authority, boolean saveSenderInformation, boolean fifo, boolean forceToAuxiliaryStorage, String description)
    throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectAlreadyExistsException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.DATAQUEUE);
    if (null != StandInHost.getDataQueue(m_path, false))
      throw new ObjectAlreadyExistsException(m_path);
    StandInHost.getDataQueue(m_path, true);
  }

  public void write(byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    final LinkedList<DataQueueEntry> q = queue();
    final String user = m_system.getUserId();
    final String sender = String.format("%-10s%-10s%-6s%-10s", "QZDASOINIT", user, "000001", user); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    synchronized (q)
    {
      q.addLast(new DataQueueEntry(data.clone(), sender));
      q.notifyAll();
    }
  }

  /** The first entry without removing it, or null. */
  public DataQueueEntry peek() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    final LinkedList<DataQueueEntry> q = queue();
    synchronized (q)
    {
      return q.peekFirst();
    }
  }

  /** Removes and returns the first entry, or null when the queue is empty. */
  public DataQueueEntry read() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    return read(0);
  }

  /**
   * Removes and returns the first entry, waiting up to wait seconds for one (-1: without limit);
   * null when none came.
   */
  public DataQueueEntry read(int wait) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    final LinkedList<DataQueueEntry> q = queue();
    final long end = System.currentTimeMillis() + 1000L * wait;
    synchronized (q)
    {
      while (q.isEmpty() && 0 != wait)
      {
        final long left = end - System.currentTimeMillis();
        if (wait > 0 && left <= 0)
          break;
        q.wait(wait < 0 ? 0 : left);
      }
      return q.pollFirst();
    }
  }
}
