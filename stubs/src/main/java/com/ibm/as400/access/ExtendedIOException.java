// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * An input/output failure on the host, with a return code.
 */
public class ExtendedIOException extends IOException
{
  private static final long serialVersionUID = 1L;

  public static final int UNKNOWN_ERROR = 0;
  public static final int FILE_NOT_FOUND = 2;
  public static final int PATH_NOT_FOUND = 3;
  public static final int ACCESS_DENIED = 5;
  public static final int FILE_IN_USE = 32;
  public static final int DIR_NOT_EMPTY = 41;

  private final int m_returnCode;

  public ExtendedIOException(String path, int returnCode)
  {
    super(path + ": return code " + returnCode); //$NON-NLS-1$
    m_returnCode = returnCode;
  }

  public int getReturnCode()
  {
    return m_returnCode;
  }
}
