// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.util.HashMap;
import java.util.Map;

/** Parameters of a print request, by attribute id (-8: workstation customizing object, 65, 88, ...). */
public class PrintParameterList
{
  private final Map<Integer, Object> m_values = new HashMap<Integer, Object>();

  public void setParameter(int attributeID, String value)
  {
    m_values.put(attributeID, value);
  }

  public void setParameter(int attributeID, int value)
  {
    m_values.put(attributeID, value);
  }

  public String getStringParameter(int attributeID)
  {
    final Object v = m_values.get(attributeID);
    return null == v ? null : v.toString();
  }
}
