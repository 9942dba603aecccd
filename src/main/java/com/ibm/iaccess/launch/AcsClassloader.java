/*
 * Holds a single loader instance with no URLs of its own and records its creation time. It reports
 * how long the product took to start once productSeemsStarted is first called.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader the product's plugins are loaded through; it hands every request to the loader
 * that holds the launcher, and keeps start-up figures for the log.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsClassloader extends URLClassLoader
{
  private static final AcsClassloader g_loader = new AcsClassloader();

  private final long m_createdMillis = System.currentTimeMillis();
  private volatile long m_startedMillis = 0;

  private AcsClassloader()
  {
    super(new URL[0], AcsClassloader.class.getClassLoader());
  }

  public static AcsClassloader getClassLoader()
  {
    return g_loader;
  }

  /** The main jar, whose build attributes are asked for as "acsmain.jar", is the launch jar. */
  @Override
  public URL findResource(String name)
  {
    final URL found = super.findResource(name);
    // Only when the normal lookup finds nothing for acsmain.jar and the launcher runs from a jar
    // or zip is the launch location's URL returned.
    return null == found && "acsmain.jar".equals(name) && AcsLaunchLocator.getLocator().isInsideJarOrZip() ? AcsLaunchLocator.getLocator().getUrl() : found; //$NON-NLS-1$
  }

  /** Called when the product has got far enough to show itself; the first call is kept. */
  public void productSeemsStarted()
  {
    if (0 == m_startedMillis) {
      m_startedMillis = System.currentTimeMillis();
    }
  }

  public String getClassLoaderStats()
  {
    // For example, creation at 1000 ms and a start call at 3500 ms report that the product started
    // after 2500ms.
    return "Class loader " + this + ": parent " + getParent() //$NON-NLS-1$ //$NON-NLS-2$
        + (0 == m_startedMillis ? ", product not started yet" //$NON-NLS-1$
            : ", product started after " + (m_startedMillis - m_createdMillis) + "ms"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
