// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * The output queues of the host that match a queue filter /QSYS.LIB/LIB.LIB/QUEUE.OUTQ, where
 * %ALL% in the library or queue part matches any name.
 */
public class OutputQueueList
{
  private final AS400 m_system;
  private String m_filter = "/QSYS.LIB/%ALL%.LIB/%ALL%.OUTQ"; //$NON-NLS-1$
  private final List<OutputQueue> m_queues = new ArrayList<OutputQueue>();

  public OutputQueueList(AS400 system)
  {
    m_system = system;
  }

  /** The stand-in host sends every attribute; the list needs no choice. */
  public void setAttributesToRetrieve(int[] attributes)
  {
  }

  public void setQueueFilter(String queueFilter)
  {
    m_filter = queueFilter;
  }

  public void openSynchronously() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    m_system.connectService(AS400.PRINT);
    m_queues.clear();
    final String f = m_filter.toUpperCase(Locale.US);
    final String lib = f.replaceFirst("^/QSYS\\.LIB/", "").replaceFirst("\\.LIB/.*$", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final String q = f.replaceFirst("^.*\\.LIB/", "").replaceFirst("\\.OUTQ$", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    for (String[] lq : StandInSpool.queues())
    {
      if (("%ALL%".equals(lib) || lib.equals(lq[0])) && ("%ALL%".equals(q) || q.equals(lq[1]))) //$NON-NLS-1$ //$NON-NLS-2$
        m_queues.add(new OutputQueue(m_system, lq[0], lq[1]));
    }
  }

  public Enumeration<OutputQueue> getObjects()
  {
    return Collections.enumeration(new ArrayList<OutputQueue>(m_queues));
  }

  public int size()
  {
    return m_queues.size();
  }

  public void close()
  {
    m_queues.clear();
  }
}
