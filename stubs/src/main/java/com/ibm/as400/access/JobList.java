// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of the jobs of the host that meet the selection criteria. The jobs of the stand-in host
 * are the database server jobs of its open database connections, all active.
 */
public class JobList
{
  /** Selection: the job name begins with the value. */
  public static final int SELECTION_PRIMARY_JOB_NAME = 1;
  /** Selection: the job user begins with the value. */
  public static final int SELECTION_PRIMARY_JOB_USER_NAME = 2;
  /** Selection: the job number is the value (or *ALL). */
  public static final int SELECTION_PRIMARY_JOB_NUMBER = 3;
  /** Selection: active jobs (Boolean). */
  public static final int SELECTION_PRIMARY_JOB_STATUS_ACTIVE = 5;

  private final AS400 m_system;
  private final Map<Integer, Object> m_selection = new HashMap<Integer, Object>();
  private List<Job> m_jobs = new ArrayList<Job>();

  public JobList(AS400 system)
  {
    m_system = system;
  }

  public void addJobSelectionCriteria(int criteria, Object value)
  {
    m_selection.put(Integer.valueOf(criteria), value);
  }

  public void clearJobSelectionCriteria()
  {
    m_selection.clear();
  }

  /** The jobs of the stand-in host always have every attribute it keeps (see Job.getValue). */
  public void addJobAttributeToRetrieve(int attribute)
  {
  }

  public void clearJobAttributesToRetrieve()
  {
  }

  /** The jobs of the stand-in host come in job number order. */
  public void addJobAttributeToSortOn(int attribute, boolean bAscending)
  {
  }

  public void clearJobAttributesToSortOn()
  {
  }

  private boolean selects(int criteria, String value)
  {
    final Object want = m_selection.get(Integer.valueOf(criteria));
    if (!(want instanceof String))
      return true;
    final String w = ((String) want).trim().toUpperCase();
    return w.isEmpty() || w.startsWith("*") || value.toUpperCase().startsWith(w); //$NON-NLS-1$
  }

  /** Reads the jobs that meet the selection criteria from the host. */
  public void load() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    final List<Job> jobs = new ArrayList<Job>();
    // Only active jobs exist on the stand-in host.
    if (!Boolean.FALSE.equals(m_selection.get(Integer.valueOf(SELECTION_PRIMARY_JOB_STATUS_ACTIVE))))
    {
      for (String number : AS400JDBCDriver.getActiveJobNumbers())
      {
        final Job job = new Job(m_system, "QZDASOINIT", "QUSER", number); //$NON-NLS-1$ //$NON-NLS-2$
        final Object wantNumber = m_selection.get(Integer.valueOf(SELECTION_PRIMARY_JOB_NUMBER));
        if (selects(SELECTION_PRIMARY_JOB_NAME, job.getName()) && selects(SELECTION_PRIMARY_JOB_USER_NAME, job.getUser())
            && (!(wantNumber instanceof String) || ((String) wantNumber).startsWith("*") || ((String) wantNumber).trim().equals(number))) //$NON-NLS-1$
          jobs.add(job);
      }
    }
    m_jobs = jobs;
  }

  public int getLength()
  {
    return m_jobs.size();
  }

  public Enumeration<Job> getJobs() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    return Collections.enumeration(m_jobs);
  }

  public void close()
  {
    m_jobs = new ArrayList<Job>();
  }
}
