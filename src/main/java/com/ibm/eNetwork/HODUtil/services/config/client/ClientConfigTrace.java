/*
 * Writes trace lines for the configuration client to standard error, each prefixed with component
 * and class name. The integer-level methods compare their level with the system property on every
 * call. The string-typed methods print whenever any level above zero is set.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * Trace of the configuration client classes, written to standard error when the system property
 * "hod.config.trace" gives a level (1 to 3); a message is written when its level is at most that.
 */
public class ClientConfigTrace implements TraceIntf
{
  private final String component;
  private final String className;

  public ClientConfigTrace(String component, String className)
  {
    this.component = component;
    this.className = className;
  }

  private static int level()
  {
    // Read on every call, so changing the property while running takes effect at once; a missing
    // or non-numeric value gives 0, which turns tracing off.
    return Integer.getInteger("hod.config.trace", 0).intValue();
  }

  public static boolean isTraceOn()
  {
    return level() > 0;
  }

  public void logMessage(int level, String message)
  {
    if (level <= level())
      System.err.println(component + "/" + className + ": " + message);
  }

  public void logException(int level, Exception e)
  {
    if (level <= level()) {
      System.err.println(component + "/" + className + ": " + e);
      // printStackTrace also writes to standard error, so the trace line and its stack stay
      // together.
      e.printStackTrace();
    }
  }

  public void logMessage(String msgType, String message)
  {
    if (isTraceOn())
      System.err.println(component + "/" + className + " " + msgType + ": " + message);
  }

  public void logException(String whereReason, Exception e)
  {
    if (isTraceOn()) {
      System.err.println(component + "/" + className + " " + whereReason + ": " + e);
      e.printStackTrace();
    }
  }
}
