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

  @Override
  public String toString()
  {
    return m_number + "/" + m_user + "/" + m_name; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
