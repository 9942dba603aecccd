// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Trace of the host client classes, written to a file or print writer.
 */
public class Trace
{
  public static final int INFORMATION = 2;
  private static boolean g_isOn = false;
  private static boolean g_isAllOn = false;
  private static PrintWriter g_writer = null;

  private Trace()
  {
  }

  public static synchronized void setFileName(String fileName) throws IOException
  {
    g_writer = (null == fileName) ? null : new PrintWriter(new FileWriter(fileName, true), true);
  }

  public static synchronized void setPrintWriter(PrintWriter writer)
  {
    g_writer = writer;
  }

  public static void setTraceOn(boolean on)
  {
    g_isOn = on;
  }

  public static boolean isTraceOn()
  {
    return g_isOn;
  }

  public static void setTraceAllOn(boolean on)
  {
    g_isAllOn = on;
  }

  /** The stand-in writes one trace; the categories are all switched with it. */
  public static void setTraceDatastreamOn(boolean on)
  {
    // Passing false never turns a category off here, whereas the real Trace switches each category
    // on and off on its own.
    g_isAllOn |= on;
  }

  public static void setTraceDiagnosticOn(boolean on)
  {
    g_isAllOn |= on;
  }

  public static void setTraceErrorOn(boolean on)
  {
    g_isAllOn |= on;
  }

  public static void setTraceInformationOn(boolean on)
  {
    g_isAllOn |= on;
  }

  public static void setTraceProxyOn(boolean on)
  {
    g_isAllOn |= on;
  }

  public static boolean isTraceInformationOn()
  {
    return g_isOn && g_isAllOn;
  }

  public static synchronized void log(int category, String message)
  {
    // Every category is written once trace is on, whereas the real log writes only the categories
    // that are switched on.
    if (g_isOn)
    {
      final PrintWriter w = (null == g_writer) ? new PrintWriter(System.out, true) : g_writer;
      w.println(new java.util.Date() + " [" + category + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
