/*
 * A plain object to synchronize on, holding no lock state of its own. Its only behaviour is
 * toString, which gives "AcsLock[config]" for the name "config".
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

/**
 * A named monitor object; the name shows in thread dumps and logs.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsLock
{
  private final String m_name;

  public AcsLock(String name)
  {
    m_name = name;
  }

  @Override
  public String toString()
  {
    return "AcsLock[" + m_name + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
