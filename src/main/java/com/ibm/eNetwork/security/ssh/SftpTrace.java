package com.ibm.eNetwork.security.ssh;

/**
 * Trace of the SFTP connection. The level comes from the system property hod.sftp.trace
 * (0 = off, 1-3); messages up to that level go to standard output.
 */
public class SftpTrace
{
  private int traceLevel;

  private SftpTrace(int level)
  {
    traceLevel = level;
  }

  public static SftpTrace createRemoteSftpTrace()
  {
    int level = 0;
    try {
      level = Integer.parseInt(System.getProperty("hod.sftp.trace", "0").trim());
    } catch (NumberFormatException e) {
    }
    return new SftpTrace(level);
  }

  public int getTraceLevel()
  {
    return traceLevel;
  }

  public void traceMessage(int level, Object source, String message)
  {
    if (level <= traceLevel)
      System.out.println("[" + (source == null ? "" : source.getClass().getName()) + "] " + message);
  }
}
