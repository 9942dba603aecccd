/*
 * Reads once, when the class loads, the code-source location of the jar or class folder holding
 * this class. Callers share that URL through getLocator and classify it from there.
 * getLocationType decides by URL protocol alone, and isInsideJarOrZip by the path's suffix alone.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.net.URL;

/**
 * Where the product was started from: the jar (or class folder) that holds the launcher.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsLaunchLocator
{
  public enum LocationType
  {
    LOCAL,
    WEBSTART,
  }

  /**
   * Built eagerly as a singleton, so the protection-domain lookup happens once for the whole
   * process.
   */
  private static final AcsLaunchLocator g_locator = new AcsLaunchLocator();

  private final URL m_url;

  private AcsLaunchLocator()
  {
    m_url = AcsLaunchLocator.class.getProtectionDomain().getCodeSource().getLocation();
  }

  public static AcsLaunchLocator getLocator()
  {
    return g_locator;
  }

  public URL getUrl()
  {
    return m_url;
  }

  public LocationType getLocationType()
  {
    final String protocol = m_url.getProtocol();
    // Only file: and jar: count as local. Any other protocol, such as http or https, is reported
    // as WEBSTART.
    return "file".equals(protocol) || "jar".equals(protocol) ? LocationType.LOCAL : LocationType.WEBSTART; //$NON-NLS-1$ //$NON-NLS-2$
  }

  public boolean isInsideJarOrZip()
  {
    final String path = m_url.getPath().toLowerCase();
    // The path is lowercased first, so "/opt/acs/acsbundle.JAR" matches. A class folder such as
    // "/build/classes/" ends in a slash and does not match.
    return path.endsWith(".jar") || path.endsWith(".zip"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
