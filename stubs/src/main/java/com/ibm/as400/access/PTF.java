// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * A program temporary fix of the host. The stand-in host's fixes are listed in ptfs.properties in
 * its folder, one line per fix: PTFID=status (the loaded status, e.g. 2 applied, 3 applied
 * permanently, 0 not loaded); a fix not listed is not loaded.
 */
public class PTF
{
  private final AS400 m_system;
  private final String[] m_ids;

  /** The fix, named by its PTF id, product and release in any order. */
  public PTF(AS400 system, String id1, String id2, String id3)
  {
    m_system = system;
    m_ids = new String[] { id1, id2, id3 };
  }

  /** The loaded status of the fix on the host. */
  public String getLoadedStatus() throws AS400SecurityException, IOException
  {
    m_system.connectService(AS400.CENTRAL);
    final File f = new File(StandInHost.getRoot(), "ptfs.properties"); //$NON-NLS-1$
    final Properties ptfs = new Properties();
    if (f.exists())
    {
      try (InputStream in = new FileInputStream(f))
      {
        ptfs.load(in);
      }
    }
    for (String id : m_ids)
    {
      final String status = id == null ? null : ptfs.getProperty(id.trim().toUpperCase(Locale.US));
      if (status != null)
        return status.trim();
    }
    return "0"; //$NON-NLS-1$
  }
}
