// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * A job of the host. The jobs of the stand-in host are the database server jobs of its open
 * database connections (name QZDASOINIT, user QUSER; see AS400JDBCDriver); any other job is not
 * found.
 */
public class Job
{
  /** Attribute: the active job status (four characters). */
  public static final int ACTIVE_JOB_STATUS = 101;
  /** Attribute: the database CPU time the job used, in milliseconds (Long). */
  public static final int DATABASE_CPU_TIME_USED = 313;
  /** Attribute: the job's coded character set identifier. */
  public static final int CCSID = 302;
  /** Attribute: the user profile the job currently runs under. */
  public static final int CURRENT_USER = 305;
  /** Attribute: the job's default coded character set identifier. */
  public static final int DEFAULT_CCSID = 412;

  private final AS400 m_system;
  private final String m_name;
  private final String m_user;
  private final String m_number;

  public Job(AS400 system, String name, String user, String number)
  {
    m_system = system;
    m_name = name == null ? "" : name.trim(); //$NON-NLS-1$
    m_user = user == null ? "" : user.trim(); //$NON-NLS-1$
    m_number = number == null ? "" : number.trim(); //$NON-NLS-1$
  }

  public AS400 getSystem()
  {
    return m_system;
  }

  public String getName()
  {
    return m_name;
  }

  public String getUser()
  {
    return m_user;
  }

  public String getNumber()
  {
    return m_number;
  }

  /** The user the job works for; throws when the host has no such job. */
  private String jobUser() throws AS400SecurityException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    final String user = "QZDASOINIT".equalsIgnoreCase(m_name) && "QUSER".equalsIgnoreCase(m_user) //$NON-NLS-1$ //$NON-NLS-2$
        ? AS400JDBCDriver.getJobUser(m_number) : null;
    if (user == null)
      throw new ObjectDoesNotExistException(m_number + "/" + m_user + "/" + m_name); //$NON-NLS-1$ //$NON-NLS-2$
    return user;
  }

  /** Reads the job's statistics; throws when the host has no such job. */
  public void loadStatistics() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    jobUser();
  }

  /** *ACTIVE while the job runs; a job that has ended is not found. */
  public String getStatus() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    jobUser();
    return AS400JDBCDriver.isJobActive(m_number) ? "*ACTIVE" : "*OUTQ"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The value of a job attribute: CCSID and DEFAULT_CCSID (those of the stand-in host) and
   * CURRENT_USER; other attributes are not kept by the stand-in host (null).
   */
  public Object getValue(int attribute) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    final String user = jobUser();
    switch (attribute)
    {
      case CCSID:
      case DEFAULT_CCSID:
        return Integer.valueOf(m_system.getCcsid());
      case CURRENT_USER:
        return user;
      case ACTIVE_JOB_STATUS:
      {
        // Running a statement, or waiting for the next request of its client.
        final long[] counts = AS400JDBCDriver.getJobCounts(m_number);
        return counts != null && counts[2] > 0 ? "RUN " : "DEQW"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      case DATABASE_CPU_TIME_USED:
        return Long.valueOf(counts()[1]);
      default:
        return null;
    }
  }

  /** The job's CCSID: the stand-in host's. */
  public int getCodedCharacterSetID()
  {
    return m_system.getCcsid();
  }

  /** A job attribute as text; "" for an attribute the stand-in host does not keep. */
  public String getStringValue(int attribute) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    Object value = getValue(attribute);
    return value == null ? "" : value.toString(); //$NON-NLS-1$
  }

  /** The job's country or region identifier: that of this machine's locale on the stand-in host. */
  public String getCountryID()
  {
    return java.util.Locale.getDefault().getCountry();
  }

  /** The counts the stand-in host keeps of the job (see AS400JDBCDriver.getJobCounts). */
  private long[] counts() throws ObjectDoesNotExistException
  {
    final long[] counts = AS400JDBCDriver.getJobCounts(m_number);
    if (counts == null || !"QZDASOINIT".equalsIgnoreCase(m_name)) //$NON-NLS-1$
      throw new ObjectDoesNotExistException(toString());
    return counts;
  }

  // The stand-in host's database server jobs are prestart batch jobs of subsystem QUSRWRK, started
  // without a job queue, at the host's default priorities, in the base storage pool. They run no
  // command or program of their own (no function) and do no I/O but their database's.

  /** The job type: B (batch). */
  public String getType() { return "B"; } //$NON-NLS-1$

  /** The job subtype: J (prestart). */
  public String getSubtype() { return "J"; } //$NON-NLS-1$

  /** The subsystem the job runs in, as an integrated file system path. */
  public String getSubsystem() { return "/QSYS.LIB/QUSRWRK.SBSD"; } //$NON-NLS-1$

  /** The job queue the job was submitted to: none for a prestart job. */
  public String getQueue() { return ""; } //$NON-NLS-1$

  /** The job queue priority: -1, the job came through no job queue. */
  public int getQueuePriority() { return -1; }

  /** The output queue priority. */
  public int getOutputQueuePriority() { return 5; }

  /** The run priority. */
  public int getRunPriority() { return 20; }

  /** The system pool the job runs in: 2, the base pool. */
  public int getPoolIdentifier() { return 2; }

  /** The type of the job's current function: none. */
  public String getFunctionType() { return ""; } //$NON-NLS-1$

  /** The name of the job's current function: none. */
  public String getFunctionName() { return ""; } //$NON-NLS-1$

  /** Interactive transactions: a batch job has none. */
  public int getInteractiveTransactions() { return 0; }

  /** The total response time of interactive transactions: a batch job has none. */
  public long getTotalResponseTime() { return 0; }

  /** Auxiliary I/O requests: the stand-in host's jobs do no I/O of their own (0). */
  public long getAuxiliaryIORequests() { return 0; }

  /** The processing time the job used, in milliseconds: the time its statements took. */
  public long getCPUUsed() throws ObjectDoesNotExistException
  {
    return counts()[1];
  }

  /** When the job became active: when its database connection was opened. */
  public java.util.Date getJobActiveDate() throws ObjectDoesNotExistException
  {
    return new java.util.Date(counts()[0]);
  }

  /**
   * Ends the job (the delay is that of a controlled end; the stand-in host ends its jobs at once):
   * the database server job's connection is closed. A job that is not active is not found.
   */
  public void end(int delay) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    try
    {
      if (!"QZDASOINIT".equalsIgnoreCase(m_name) || !AS400JDBCDriver.endJobOnRequest(m_number)) //$NON-NLS-1$
        throw new ObjectDoesNotExistException(toString());
    }
    catch (java.sql.SQLException e)
    {
      throw new ErrorCompletingRequestException(ErrorCompletingRequestException.AS400_ERROR, e.getMessage());
    }
  }

  @Override
  public String toString()
  {
    return m_number + "/" + m_user + "/" + m_name; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
