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
    return v;
  }

  public void setValue(String value) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, RequestNotSupportedException
  {
    m_system.connectService(AS400.CENTRAL);
    StandInHost.setSystemValue(m_name, value);
  }
}
