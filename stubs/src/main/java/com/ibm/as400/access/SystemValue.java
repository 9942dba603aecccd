// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * A system value of the host.
 */
public class SystemValue
{
  private final AS400 m_system;
  private final String m_name;

  /**
   * The system and name are stored without checks, unlike the real constructor, which throws
   * NullPointerException when either is null.
   */
  public SystemValue(AS400 system, String name)
  {
    m_system = system;
    m_name = name;
  }

  public Object getValue() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException, RequestNotSupportedException
  {
    m_system.connectService(AS400.CENTRAL);
    final String v = StandInHost.getSystemValue(m_name);
    if (null == v)
      throw new ObjectDoesNotExistException(m_name);
    // The host hands the date and the time over as a date (yyMMdd) and a time (HHmmss).
    try
    {
      switch (m_name.toUpperCase(java.util.Locale.US))
      {
        case "QDATE": return new java.sql.Date(new java.text.SimpleDateFormat("yyMMdd", java.util.Locale.US).parse(v.trim()).getTime()); //$NON-NLS-1$ //$NON-NLS-2$
        case "QTIME": return new java.sql.Time(new java.text.SimpleDateFormat("HHmmss", java.util.Locale.US).parse(v.trim()).getTime()); //$NON-NLS-1$ //$NON-NLS-2$
        default: return v;
      }
    }
    catch (java.text.ParseException e)
    {
      throw new ErrorCompletingRequestException(ErrorCompletingRequestException.AS400_ERROR, m_name + ": " + v); //$NON-NLS-1$
    }
  }

  /**
   * Only a String is taken here, where the real setValue takes an Object.
   */
  public void setValue(String value) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, RequestNotSupportedException
  {
    m_system.connectService(AS400.CENTRAL);
    StandInHost.setSystemValue(m_name, value);
  }
}
