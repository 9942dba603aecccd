// Stand-in for the host client library (com.ibm.as400.access.list): written from its callers in
// this program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access.list;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.StandInSpool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An open list of the host's spooled files (StandInSpool), filtered by users (*CURRENT: the
 * signed-on user), output queues (/QSYS.LIB/LIB.LIB/QUEUE.OUTQ or LIB/QUEUE), job, user data and
 * creation date. Naming an output queue the host does not have fails with CPF3357. The list is
 * built on the first getItems call and read in pieces.
 */
public class SpooledFileOpenList
{
  private final AS400 m_system;
  private String[] m_users;
  private String[] m_queues;
  private String m_jobName;
  private String m_jobUser;
  private String m_jobNumber;
  private String m_userData;
  private Date m_from;
  private Date m_to;
  private List<SpooledFileListItem> m_items;

  public SpooledFileOpenList(AS400 system, String format)
  {
    // The format is ignored and every item gets all of its fields, whereas the real list fetches
    // only the fields of the format it is given.
    m_system = system;
  }

  public void setFilterUsers(String[] users)
  {
    m_users = users;
    m_items = null;
  }

  public void setFilterOutputQueues(String[] queues)
  {
    m_queues = queues;
    m_items = null;
  }

  public void setFilterJobInformation(String jobName, String jobUser, String jobNumber)
  {
    m_jobName = jobName;
    m_jobUser = jobUser;
    m_jobNumber = jobNumber;
    m_items = null;
  }

  public void setFilterUserData(String userData)
  {
    m_userData = userData;
    m_items = null;
  }

  public void setFilterCreationDate(Date from, Date to)
  {
    m_from = from;
    m_to = to;
    m_items = null;
  }

  private static boolean isAll(String s)
  {
    return null == s || s.trim().isEmpty() || "*ALL".equalsIgnoreCase(s.trim()); //$NON-NLS-1$
  }

  private static boolean match(String filter, String value)
  {
    return isAll(filter) || filter.trim().equalsIgnoreCase(value.trim());
  }

  /** {library, queue} of a queue filter entry. */
  private static String[] queueOf(String q)
  {
    final String u = q.trim().toUpperCase(Locale.US);
    if (u.startsWith("/QSYS.LIB/")) //$NON-NLS-1$
    {
      final String rest = u.substring("/QSYS.LIB/".length()); //$NON-NLS-1$
      final int i = rest.indexOf(".LIB/"); //$NON-NLS-1$
      return new String[] { rest.substring(0, i), rest.substring(i + 5).replaceFirst("\\.OUTQ$", "") }; //$NON-NLS-1$ //$NON-NLS-2$
    }
    final int slash = u.indexOf('/');
    return slash < 0 ? new String[] { "*LIBL", u } : new String[] { u.substring(0, slash), u.substring(slash + 1) }; //$NON-NLS-1$
  }

  private void load() throws AS400SecurityException, IOException, AS400Exception
  {
    StandInSpool.connect(m_system);
    final List<StandInSpool.Entry> entries = new ArrayList<StandInSpool.Entry>();
    if (null == m_queues || 0 == m_queues.length)
      entries.addAll(StandInSpool.entries());
    else
    {
      for (String q : m_queues)
      {
        final String[] lq = queueOf(q);
        // *LIBL and *CURLIB always resolve to QGPL here, while the real host resolves them through
        // the job's library list.
        if ("*LIBL".equals(lq[0]) || "*CURLIB".equals(lq[0])) //$NON-NLS-1$ //$NON-NLS-2$
          lq[0] = "QGPL"; //$NON-NLS-1$
        if (null == StandInSpool.getQueue(lq[0], lq[1]))
          throw StandInSpool.noSuchQueue(lq[0], lq[1]);
        entries.addAll(StandInSpool.entries(lq[0], lq[1]));
      }
    }
    final List<String> users = new ArrayList<String>();
    if (null != m_users)
    {
      for (String u : m_users)
        users.add("*CURRENT".equalsIgnoreCase(u.trim()) ? m_system.getUserId().toUpperCase(Locale.US) : u.trim().toUpperCase(Locale.US)); //$NON-NLS-1$
    }
    m_items = new ArrayList<SpooledFileListItem>();
    for (StandInSpool.Entry e : entries)
    {
      if (!users.isEmpty() && !users.contains("*ALL") && !users.contains(e.jobUser())) //$NON-NLS-1$
        continue;
      if (!match(m_jobName, e.jobName()) || !match(m_jobUser, e.jobUser()) || !match(m_jobNumber, e.jobNumber()))
        continue;
      if (!match(m_userData, e.get("user.data", ""))) //$NON-NLS-1$ //$NON-NLS-2$
        continue;
      final Date created = e.created();
      if ((null != m_from && created.before(m_from)) || (null != m_to && created.after(m_to)))
        continue;
      m_items.add(new SpooledFileListItem(e.name(), e.number(), e.jobName(), e.jobUser(), e.jobNumber(), e.jobSystem(),
          e.createdDate(), e.createdTime(), created, e.totalPages(), e.get("user.data", ""), e.status(), //$NON-NLS-1$ //$NON-NLS-2$
          e.get("printer", ""), Integer.parseInt(e.get("copies", "1")), e.library, e.queue)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
  }

  public Object[] getItems(int offset, int length) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    if (null == m_items)
      load();
    if (offset >= m_items.size())
      return new Object[0];
    return Arrays.copyOfRange(m_items.toArray(), offset, Math.min(m_items.size(), offset + length));
  }

  public int getLength() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    if (null == m_items)
      load();
    return m_items.size();
  }

  public void close()
  {
    m_items = null;
  }
}
