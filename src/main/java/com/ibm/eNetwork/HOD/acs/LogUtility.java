/*
 * Routes log messages either to the Access Client Solutions logger, located by reflection when the
 * class loads, or to System.out with a level prefix and the caller's class, method and line. The
 * static initializer first decides isACS and caches the reflective constructor and method. It then
 * calls initLogLevel, which stores the threshold in the shared static level. Each logX method
 * checks isLoggingEnabled against that level and dispatches to acslog5250 or log. The remaining
 * helpers print hex dumps of received data and arrays, and walk a Swing component tree.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.logging.Level;

import javax.swing.AbstractButton;

/**
 * A utility to print messages to the RPLog (accessclientsolutions runtime) or System.out (classic HOD)
 * depending on runtime.
 *
 */
@Copyright ( "Licensed Materials - Property of IBM\n" +
    "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class LogUtility
{
   // Log levels
  public static final int LOG_NONE = 0;
  // Levels grow more verbose as the number rises, and each value is an index into LOG_STRINGS. A
  // message is accepted when its level is at or below the current level, and LOG_NONE turns
  // everything off.
  public static final int LOG_SEVERE = 1;
  public static final int LOG_WARN = 2;
  public static final int LOG_INFO = 3;
  public static final int LOG_CONFIG = 4;
  public static final int LOG_FINEST = 5;
  // getLogLevelIndex maps these names back to their index, for example "CONFIG" to 4.
  public static final String[] LOG_STRINGS = {"OFF", "SEVERE", "WARNING", "INFO", "CONFIG", "FINEST"};

  // Prefixes seen when logging
  private static final String LOG_PREFIX_CONFIG = "LOG_CONFIG - ";
  private static final String LOG_PREFIX_FINEST = "LOG_FINEST - ";
  private static final String LOG_PREFIX_INFO   = "LOG_INFORM - ";
  private static final String LOG_PREFIX_SEVERE = "LOG_SEVERE - ";
  private static final String LOG_PREFIX_WARN   = "LOG_WARN   - ";

  // This flag is set to true only after both reflective lookups succeed, so the logX methods reach
  // acslog5250 only when AcsLogEvent and acslog are non-null.
  private static boolean isACS = false;
  private static Constructor<?> AcsLogEvent = null; // create AcsLogEvent
  private static Method acslog = null;              // log to RPlog
  private static int level = LOG_NONE;              // logging level

  // The order matters: initLogLevel reads isACS, so the probe has to finish first. The outer catch
  // keeps any failure from breaking class initialization, which leaves the level at LOG_NONE.
  static
    {
      try
        {
          try
            {
              // Get AcsLogEvent constructor (StackTraceElement, Level, message)
              Class<?> clazz = Class.forName("com.ibm.iaccess.base.AcsLogEvent");
              // A missing constructor or method throws something other than
              // ClassNotFoundException. That lands in the generic catch, prints the trace and
              // leaves isACS false, so the classic System.out path is used.
              AcsLogEvent = clazz.getConstructor (StackTraceElement.class, Level.class, Object.class);

              // Get AcsLogUtil.log (AcsLogEvent)
              acslog = Class.forName("com.ibm.iaccess.base.AcsLogUtil").getDeclaredMethod ("log", clazz);

              isACS = true; // runtime is accessclientsolutions
            }
          catch (ClassNotFoundException cnfex)
            {
              // If class not found, we know this is the classic HOD
            }
          catch (Throwable t)
            {
              t.printStackTrace();
            }

          initLogLevel();
        }
      catch (Throwable t)
        {
          t.printStackTrace();
        }
    }

  private static void initLogLevel ()
    {
      int logLevel = LOG_NONE;

      // Every reflective step is null-checked, and any exception is printed. In either case
      // logLevel stays LOG_NONE.
      if (isACS)
        {
          try
            {
              Class<?> clazz = Class.forName ("com.ibm.iaccess.base.AcsGlobalConfig");

              if (clazz != null)
                {
                  Method getGlobalConfig = clazz.getMethod ("getGlobalConfig");

                  if (getGlobalConfig != null)
                    {
                      Object config = getGlobalConfig.invoke(null);

                      if (config != null)
                        {
                          Method getLogLevelString = clazz.getMethod ("getLogLevelString", String.class);

                          if (getLogLevelString != null)
                            {
                              // "OFF" is passed as the default. The returned name is mapped by
                              // getLogLevelIndex, so an unrecognised name also yields LOG_NONE.
                              Object levelString = getLogLevelString.invoke (config, LOG_STRINGS[LOG_NONE]);

                              if (levelString != null)
                                {
                                  logLevel = getLogLevelIndex (levelString.toString());
                                }
                            }
                        }
                    }
                }
            }
          catch (Throwable t)
            {
              t.printStackTrace();
            }
        }
      else
        {
          // This is a classic HOD session, attempt to get the log level from sessionManager.properties
          logLevel = SessionManagerConfig.getAcsHodLogging();
        }

      setLogLevel (logLevel);
      // This startup line goes through logConfig, so it appears only when the resolved level is
      // CONFIG or FINEST.
      logConfig ("isACS=" + isACS + ", logLevel=" + LOG_STRINGS[level]);
    }

  // Matching is exact and case-sensitive: "WARNING" gives 2, but "warning" or null gives 0.
  public static int getLogLevelIndex (String name)
    {
      int logLevel = LOG_NONE;

      if (name != null)
        {
          for (int i = 0; i < LOG_STRINGS.length; ++i)
            {
              if (LOG_STRINGS[i].equals (name))
                {
                  logLevel = i;
                  break;
                }
            }
        }

      return logLevel;
    }

  private static StackTraceElement getCallerFrame (int depth)
    {
      // Frame 0 is this method. Called with depth 2 from acslog5250, frame 1 is acslog5250, frame
      // 2 is the logX method and frame 3 is the code that called logX.
      return new Exception().getStackTrace()[1 + depth];
    }

  private static void acslog5250 (Level level, Object message)
    {
      try
        {
          // The depth of 2 assumes acslog5250 is invoked directly by one of the logX methods.
          Object acsevent = AcsLogEvent.newInstance (getCallerFrame (2), level, message);
          acslog.invoke (null, acsevent);
        }
      catch (Throwable t)
        {
          t.printStackTrace();
        }
    }

  public static void logConfig (Object message)
    {
      // The five public logX methods share this shape: filter by level first, then choose the ACS
      // or console sink.
      if (isLoggingEnabled(LOG_CONFIG))
        {
          if (isACS)
            {
              acslog5250 (Level.CONFIG, message);
            }
          else
            {
              log (LOG_CONFIG, message);
            }
        }
    }

  public static void logFinest (Object message)
    {
      if (isLoggingEnabled(LOG_FINEST))
        {
          if (isACS)
            {
              // LOG_FINEST messages reach the ACS logger as Level.FINE.
              acslog5250 (Level.FINE, message);
            }
          else
            {
              log (LOG_FINEST, message);
            }
        }
    }

  public static void logInfo (Object message)
    {
      if (isLoggingEnabled(LOG_INFO))
        {
          if (isACS)
            {
              acslog5250 (Level.INFO, message);
            }
          else
            {
              log (LOG_INFO, message);
            }
        }
    }

  public static void logSevere (Object message)
    {
      if (isLoggingEnabled(LOG_SEVERE))
        {
          if (isACS)
            {
              acslog5250 (Level.SEVERE, message);
            }
          else
            {
              log (LOG_SEVERE, message);
            }
        }
    }

  public static void logWarning (Object message)
    {
      if (isLoggingEnabled(LOG_WARN))
        {
          if (isACS)
            {
              acslog5250 (Level.WARNING, message);
            }
          else
            {
              log (LOG_WARN, message);
            }
        }
    }

  /**
   * Set logging level.
   */
  public static void setLogLevel (int logLevel)
    {
      // Any int is accepted without a range check, and isLoggingEnabled compares it numerically.
      level = logLevel;
    }

  /**
   * Get logging level.
   */
  public static int getLogLevel ()
    {
      return level;
    }

  /**
   * Determine if this logLevel would be accepted.
   */
  public static boolean isLoggingEnabled (int logLevel) {
      // Example: with level 3 (INFO), levels 1, 2 and 3 pass and CONFIG (4) is rejected. With
      // level 0, nothing passes.
      return (LOG_NONE != level) && (logLevel <= level);
  }

  /**
   * Log the message to System.out for ease of debugging in the classic environment.
   */
  private static void log (int logLevel, Object message)
    {
      String prefix = "";

      // Levels without a prefix return without printing, which includes LOG_NONE.
      switch (logLevel)
        {
          case LOG_SEVERE:
            prefix = LOG_PREFIX_SEVERE;
            break;

          case LOG_WARN:
            prefix = LOG_PREFIX_WARN;
            break;

          case LOG_INFO:
            prefix = LOG_PREFIX_INFO;
            break;

          case LOG_CONFIG:
            prefix = LOG_PREFIX_CONFIG;
            break;

          case LOG_FINEST:
            prefix = LOG_PREFIX_FINEST;
            break;

          default:
            // this logLevel is not recognized, skip
            return;
        }

      // The level is checked again here because trace calls log directly without going through a
      // logX filter.
      if (isLoggingEnabled (logLevel))
        {
          // A Throwable prints the prefix on its own line, then the class name with its message if
          // one exists, then each stack frame indented by four spaces.
          if (message instanceof Throwable)
            {
              Throwable throwable = (Throwable) message;
              StackTraceElement[] steArr = throwable.getStackTrace();
              String msg = "";

              if (throwable.getMessage() != null)
                {
                  msg = ": " + throwable.getMessage();
                }

              System.out.println (prefix + "\n" + message.getClass().getName() + msg);

              for (int i = 0; i < steArr.length; i++)
                {
                  System.out.println ("    " + steArr[i].toString());
                }
            }
          else
            {
              // Thread.getStackTrace includes frames of its own, so the code searches for the
              // first frame named "log" instead of using a fixed index. At i+1 is logX or trace,
              // and at i+2 is their caller.
              StackTraceElement[] steArr = Thread.currentThread().getStackTrace();

              for (int i = 0; i < steArr.length; ++i)
                {
                  if (steArr[i].getMethodName().equals ("log"))
                    {
                      int j = i + 2; // skip log and logConfig, etc.
                      StringBuffer buff = new StringBuffer(prefix);
                      String fullClassName = steArr[j].getClassName();
                      // Only the simple class name is kept, so "a.b.Foo" becomes "Foo", giving
                      // output like "LOG_INFORM - Foo.bar (42) : text".
                      buff.append (fullClassName.substring(fullClassName.lastIndexOf(".") + 1));
                      buff.append (".");
                      buff.append (steArr[j].getMethodName());
                      buff.append (" (");
                      buff.append (steArr[j].getLineNumber());
                      buff.append (") : ");
                      buff.append (message.toString());
                      System.out.println (buff.toString());
                      break;
                    }
                }
            }
        }
    }

  // The event is converted to a string, so it takes the plain-message path in log, and the
  // reported frame is the caller of trace.
  protected static void trace (int logLevel, TraceEvent message)
    {
      log (logLevel, message.toString());
    }

  public static boolean isAccessClientSolutions() {
      return isACS;
  }
    // The tree is walked depth-first. Each child's class is logged at CONFIG, indented four spaces
    // per nesting level. Button action commands are printed to System.out regardless of the log
    // level.
    public static void printComponents (Container c)
    {
        printComponentsRecursive (c, 0);
    }

    private static void printComponentsRecursive (Container c, int level)
    {
        StringBuffer blanks = new StringBuffer();

        for (int i = 0; i < level; i++) {
            blanks.append ("    ");
        }

        Component[] components = c.getComponents();
        logConfig (blanks.toString() + "Components: " + components.length);

        for (int i = 0; i < components.length; i++) {
            logConfig (blanks.toString() + "[" + i + "]: " + components[i].getClass());
            String name = components[i].getName();

            if (components[i] instanceof AbstractButton) {
                AbstractButton button = (AbstractButton)components[i];
                System.out.println (button.getActionCommand());
            }

            if (components[i] instanceof Container) {
                printComponentsRecursive ((Container)components[i], level + 1);
            }
        }
    }

  // Produces a hex dump at INFO: 16 bytes per line, a two-space gap before every group of 4, then
  // the decoded characters in angle brackets. The code page converts the bytes, so the character
  // column shows decoded text, and chrBuf must hold at least iLen chars.
  public static void logReceive (CodePage cp, byte[] bytBufInput, int iLen)
    {
      StringBuffer out = new StringBuffer("\n");

      try
        {
          logInfo ("logReceive() count=" + iLen);
          char[] chrBuf = cp.convBuffByte2Char(bytBufInput, 0, iLen);

          // For each data received print hex and ascii, looping for 16 bytes of hex values per byte recieved.
          // We break at 16 bytes and then print the ascii line. Then start the incoming line processing over again.
          int i = 0, j = 0;
          StringBuffer ascii = new StringBuffer(16); // track ascii and output on a line of 16 values

          // j counts the bytes on the current line. When it reaches 16, the pending character
          // column is flushed before the 17th byte starts a new line.
          for (i = 0; i < iLen; i++)
            {
              // print ASCII on line breaks
              if (j >= 16)
                {
                  out.append ("  <" + ascii.toString() + ">\n");
                  ascii = new StringBuffer(16);
                  j = 0;
                }

              if ((j % 4) == 0)
                {
                  out.append ("  ");
                }

              // Print the current byte_Hex ascii
              out.append (String.format ("%02X", bytBufInput[i]));

              // Show letters and digits as they are, anything else as a dot
              if (Character.isLetterOrDigit (chrBuf[i]))
                {
                  ascii.append (chrBuf[i]);
                }
              else
                {
                  ascii.append (".");
                }

              j++;
            }

          // Finished out the last line, pad to 16 bytes printed
          if (j < 16)
            {
              // Padding keeps the character column aligned. Example: iLen=20 leaves j=4, so k runs
              // from 4 to 15, adding 12 two-space fillers plus group gaps at k=4, 8 and 12.
              for (int k = j; k < 16; k++)
                {
                  if ((k % 4) == 0)
                    {
                      out.append ("  ");
                    }

                  out.append ("  ");
                }

              // print final ascii for last line
              out.append ("  <" + ascii.toString());
              out.append (">\n");
              logInfo (out.toString());
              // Returning here stops the dump from being logged a second time at the end of the
              // method.
              return;
            }
        }
      catch (Throwable th)
        {
          // In classic mode, the exception itself is logged with its stack trace, and then
          // whatever was built so far is logged.
          logInfo (th);
        }

      logInfo (out.toString());
    }

    /**
     * Print short array in hex form.
     */
    public static void printShortArray (short[] s, int offset, int length) {
        // Values are space-separated, with single digits padded to two and a newline after every
        // 80 values. Output goes straight to System.out with no level check.
        int cnt = 0;

        for (int i = offset; i < offset + length; i++) {
            // Negative shorts sign-extend, so -1 prints as FFFFFFFF.
            String hex = Integer.toHexString (s[i]).toUpperCase();

            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            System.out.print (hex + " ");

            if (++cnt == 80) {
                cnt = 0;
                System.out.println();
            }
        }

        System.out.println();
    }


    /**
     * Print char array in hex form.
     */
    public static void printCharArray (char[] c, int offset, int length) {
        int cnt = 0;

        for (int i = offset; i < offset + length; i++) {
            // A char is unsigned, so a value such as 0x20AC prints as the four digits 20AC.
            String hex = Integer.toHexString (c[i]).toUpperCase();

            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            System.out.print (hex + " ");

            if (++cnt == 80) {
                cnt = 0;
                System.out.println();
            }
        }

        System.out.println();
    }


    /**
     * Print byte array in hex form.
     */
    public static void printByteArray (byte[] b, int offset, int length) {
        int cnt = 0;

        for (int i = offset; i < offset + length; i++) {
            // Masking keeps 0 to 255, so a byte of -1 prints as FF rather than FFFFFFFF.
            String hex = Integer.toHexString (b[i] & 0xff).toUpperCase();  // only 8 bits used

            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            System.out.print (hex + " ");

            if (++cnt == 80) {
                cnt = 0;
                System.out.println();
            }
        }

        System.out.println();
    }
}
