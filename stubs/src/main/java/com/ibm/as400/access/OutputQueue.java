// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/** An output queue of the host (a folder of StandInSpool). Attribute 109 (text): its description. */
public class OutputQueue
{
  private final AS400 m_system;
  private final String m_library;
  private final String m_name;

  OutputQueue(AS400 system, String library, String name)
  {
    m_system = system;
    m_library = library;
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public String getPath()
  {
    return "/QSYS.LIB/" + m_library + ".LIB/" + m_name + ".OUTQ"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public String getStringAttribute(int attributeID) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    m_system.connectService(AS400.PRINT);
    // Any attribute but 109 throws RequestNotSupportedException in this stub; the library's
    // OutputQueue reads its other attributes from the host.
    if (109 != attributeID)
      throw new RequestNotSupportedException("attribute " + attributeID); //$NON-NLS-1$
    if (null == StandInSpool.getQueue(m_library, m_name))
      throw StandInSpool.noSuchQueue(m_library, m_name);
    return StandInSpool.queueDescription(m_library, m_name);
  }
}
