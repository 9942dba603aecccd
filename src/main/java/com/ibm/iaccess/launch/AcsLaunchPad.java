/*
 * Starts the product. main, or a test, calls initialize, which keeps a copy of the command line.
 * It then loads the environment class by name through AcsClassloader, reads that class's static
 * INSTANCE field as an AcsBridge, and calls run with the arguments and the plugin class names.
 * Plugin names are gathered from every META-INF/MANIFEST.MF the loader can see, with duplicates
 * dropped. The static g_args and g_started are shared: g_args backs getInputArgs, and g_started
 * makes the testing entry run at most once.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

/**
 * The program's start: collects the plugin classes named by the Acs-Plugins attribute of the
 * manifests on the class path and hands them, with the command line, to the environment.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsLaunchPad
{
  private static final String ENVIRONMENT_CLASS = "com.ibm.iaccess.base.AcsEnvironment"; //$NON-NLS-1$
  /**
   * volatile so that a thread other than the one calling initialize sees the stored array. It
   * starts empty, so getInputArgs never returns null even before initialize runs.
   */
  private static volatile String[] g_args = new String[0];
  /**
   * Becomes true on the first initialize call and is never reset.
   */
  private static volatile boolean g_started = false;

  public static void main(String[] args) throws Exception
  {
    // With a display available, main simply returns and the process stays alive through the GUI
    // threads. When headless, main must exit explicitly and pass on the run's return code.
    final int rc = initialize(args, false);
    if (!isGuiAvailable()) {
      // messages already handed to the event thread show before the exit
      EventQueue.invokeAndWait(new Runnable() { public void run() { } });
      System.exit(rc);
    }
  }

  /**
   * Starts the environment with the given command line.
   * @param doNotStartPlugins true to set the environment up without running a plugin
   * @return the error level of the run
   */
  public static int initialize(String[] args, boolean doNotStartPlugins)
  {
    // The clone keeps later changes to the caller's array out of getInputArgs. A null command line
    // becomes an empty array.
    g_args = null == args ? new String[0] : args.clone();
    // Set before the reflective load, so a load that fails still counts as started, and
    // initAcsEnvironmentForTesting will not try again.
    g_started = true;
    try {
      // Passing true makes the class's static initialization run before its INSTANCE field is
      // read.
      final Class<?> envClass = Class.forName(ENVIRONMENT_CLASS, true, AcsClassloader.getClassLoader());
      final AcsBridge env = (AcsBridge) envClass.getField("INSTANCE").get(null); //$NON-NLS-1$
      // A second clone hands the environment its own array, so anything it changes does not reach
      // g_args. The flag decides whether plugins are run.
      return env.run(new Object[] { g_args.clone(), getPluginClassNames() }, doNotStartPlugins);
    } catch (ReflectiveOperationException e) {
      // Any reflection failure is rethrown unchecked, so main ends with an exception rather than a
      // return code. Examples are a missing class, no INSTANCE field, or a field that cannot be
      // accessed.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Sets the environment up for a test or a standalone main, without starting a plugin; a later
   * call in the same process finds it set up and does nothing.
   */
  public static synchronized void initAcsEnvironmentForTesting(String[] args)
  {
    // Only a call made before any initialize in this process gets through. Once main has started
    // the environment, this call does nothing.
    if (!g_started) {
      initialize(args, true);
    }
  }

  public static String[] getInputArgs()
  {
    return g_args.clone();
  }

  public static boolean isGuiAvailable()
  {
    return !GraphicsEnvironment.isHeadless();
  }

  private static List<String> getPluginClassNames()
  {
    final List<String> names = new ArrayList<String>();
    try {
      // Each jar on the loader's path has its own manifest. Names are kept in the order
      // getResources returns the manifests, with the first occurrence winning.
      final Enumeration<URL> manifests = AcsClassloader.getClassLoader().getResources("META-INF/MANIFEST.MF"); //$NON-NLS-1$
      while (manifests.hasMoreElements()) {
        try (InputStream in = manifests.nextElement().openStream()) {
          final String plugins = new Manifest(in).getMainAttributes().getValue("Acs-Plugins"); //$NON-NLS-1$
          if (null == plugins) {
            continue;
          }
          // The attribute is a whitespace-separated list. For example, " a.B  c.D\ta.B" trims and
          // splits to a.B, c.D, a.B, and adds a.B then c.D. The isEmpty check covers an empty
          // attribute, where split yields [""].
          for (String name : plugins.trim().split("\\s+")) { //$NON-NLS-1$
            if (!name.isEmpty() && !names.contains(name)) {
              names.add(name);
            }
          }
        }
      }
    } catch (Exception e) {
      // Any failure ends the scan, but names already collected are still returned. The error is
      // buffered because the environment's logging does not exist yet.
      AcsStartupUtil.addDelayedLog(e);
    }
    return names;
  }
}
