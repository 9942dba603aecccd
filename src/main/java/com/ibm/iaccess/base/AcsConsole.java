/*
 * Routes console text I/O through System.console() when the JVM has one, and through System.out
 * and System.in when it does not, all behind the single enum INSTANCE. write and printf flush
 * after every call while auto-flush is on. readLine turns end of input or an I/O failure into
 * AcsUserCanceledException, while readPassword needs a real console. On Windows, class
 * initialization loads a native library that decides isGui and lets doShowConsole show the console
 * window.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Simple wrapper around java.io.Console to provide functionality
 * outside of its JDK6+ scope.
 */
@Copyright("Licensed Materials - Property of Example Systems Inc.\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Systems Inc. 2012, 2017.\n"  +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by " +
           "GSA ADP Schedule Contract with Example Systems Inc.\n")
public enum AcsConsole implements AcsConstants
{
  INSTANCE;

  /**
   * Null when the JVM has no interactive console, e.g. with redirected input or output; each I/O
   * method then falls back to System.out or m_systemInReader.
   */
  private final Console m_sysConsole;
  private final BufferedReader m_systemInReader;

  private boolean m_isAutoFlush = true;

  /**
   * Stays true off Windows and when the native load or call below fails; the enum constant is
   * built before this static code runs, so the constructor must not rely on this value.
   */
  private static boolean m_isGui = true;

  static {
    if (AcsUtilities.isWindows()) {
      try {
        (new AcsNativeCodeLoader("acsnative")).load();
        m_isGui = isNoConsoleOrCursorUpperLeft();
      } catch (Exception e) {
        AcsLogUtil.logSevere(e);
      } catch (UnsatisfiedLinkError err) {
        AcsLogUtil.logSevere(err);
      }
    }
  }

  private AcsConsole()
  {
    m_sysConsole = System.console();
    m_systemInReader = new BufferedReader(new InputStreamReader(System.in));
  }

  public void write(String text)
  {
    if (null == m_sysConsole)
      System.out.print(text);
    else
      m_sysConsole.writer().write(text);

    flushIfAuto();
  }

  public void flush()
  {
    if (null == m_sysConsole)
      System.out.flush();
    else
      m_sysConsole.writer().flush();
  }

  public void printf(String format, Object ... args)
  {
    if (null == m_sysConsole)
      System.out.printf(format, args);
    else
      m_sysConsole.printf(format, args);

    flushIfAuto();
  }

  private static native boolean showConsole(boolean shown);
  private static native boolean isNoConsoleOrCursorUpperLeft();

  public static AcsConsole doShowConsole()
  {
    boolean visible = false;
    try {
      // If the native library never loaded, this throws UnsatisfiedLinkError and visible stays
      // false, yet INSTANCE is still returned.
      visible = showConsole(true);
    } catch (UnsatisfiedLinkError err) {
      AcsLogUtil.logSevere(err);
    }

    // EMPTY_STR comes from AcsConstants, so this logs "console was visible" or "console was not
    // visible".
    AcsLogUtil.logInfo("console was%s visible", visible ? EMPTY_STR : " not");

    return INSTANCE;
  }

  public static boolean isGui()
  {
    return m_isGui;
  }

  /**
   * Reads a line from the console, or from standard input when no console
   * is available.
   * @throws AcsUserCanceledException, if user cancels operation
   */
  public String readLine() throws AcsUserCanceledException
  {
    String line = null;

    try {
      line = (null == m_sysConsole) ? m_systemInReader.readLine() : m_sysConsole.readLine();
      // A null line means end of input, e.g. a closed pipe, and is treated as a cancel, just like
      // the I/O failures caught below.
      if (null == line)
        throw new AcsUserCanceledException();
    } catch (IOException e) {
      // same as user canceled
      throw new AcsUserCanceledException(e);
    } catch (IOError e) {
      throw new AcsUserCanceledException(e);
    }

    return line;
  }

  public char[] readPassword() throws AcsCouldNotAllocateConsoleException
  {
    // Unlike readLine there is no System.in fallback, so without a console the caller always gets
    // AcsCouldNotAllocateConsoleException.
    if (null != m_sysConsole)
      return m_sysConsole.readPassword();
    else
      throw new AcsCouldNotAllocateConsoleException();
  }

  private void flushIfAuto()
  {
    if (isAutoFlush())
      flush();
  }

  public boolean isAutoFlush()
  {
    return m_isAutoFlush;
  }

  public void setAutoFlush(boolean isAutoFlush)
  {
    m_isAutoFlush = isAutoFlush;
  }
}
