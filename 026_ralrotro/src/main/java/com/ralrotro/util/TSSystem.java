package com.ralrotro.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Provides the default TS error output methods and helper methods.
 */
public abstract class TSSystem {
    /**
     * The end-of-line character for the current OS.
     */
    public static String eol = System.getProperty("line.separator");

    /**
     * Setting to indicate no debugging messages should be printed.
     */
    public static final int DEBUG_NONE    = 0;

    /**
     * Setting to indicate error messages should be printed.
     */
    public static final int DEBUG_ERROR   = 1;

    /**
     * Setting to indicate warning messages should be printed.
     */
    public static final int DEBUG_WARNING = 2;

    /**
     * Setting to indicate debugging messages should be printed.
     */
    public static final int DEBUG_DEBUG   = 3;

    /**
     * A list of valid URL protocols.
     */
    public static final String[] VALID_PROTOCOLS = new String[] {
        "http", "https", "ftp", "chrome", "gopher", "about", "file"
    };

    static String defaultURLProtocol = "http"+"://";

    /** Placeholder for the tool tip text in the tool tip format. */
    public static String TOOLTIP_PLACEHOLDER = "%TOOLTIP%";

    static String tooltipFormat = "<html>"+TOOLTIP_PLACEHOLDER+"</html>";

    private static int  level     = 0;

    static boolean isApplet = false;

    private static int maxGMFFileSize = 18000000; // 18 megabytes

    /**
     * Sets the debugging level.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param level Level of debugging desired.
     */
    public static void setDebugLevel(int level) {
        TSSystem.level = level;
    }

    /**
     * Returns the current debug level.
     *
     * @return Debugging level currently being used.
     *
     * @see #setDebugLevel
     */
    public static int getDebugLevel() {
        return level;
    }

    /**
     * Writes the given object to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param object to write.
     */
    public static void println(Object object) {
        println(object, DEBUG_ERROR);
    }

    /**
     * Writes the given object to the error output stream if the debug level is
     * set.
     * </p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param object to write.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  {@link #DEBUG_ERROR}.
     */
    public static void println(Object object, int level) {
        if (TSSystem.level >= level) {
            System.err.println(object);
        }
    }

    /**
     * Writes the given object to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>. 
     *
     * @param object to write.
     */
    public static void print(String object) {
        print(object, DEBUG_ERROR);
    }

    /**
     * Writes the given object to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param object to write.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     */
    public static void print(String object, int level) {
        if (TSSystem.level >= level) {
            System.err.println(object);
        }
    }

    /**
     * Pushes to a newline to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     */
    public static void println() {
        println(DEBUG_ERROR);
    }

    /**
     * Pushes to a newline to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param level The minimum debug level that needs to be set for this
     *                  message to be printed.
     *
     * @see #getDebugLevel
     */
    public static void println(int level) {
        if (TSSystem.level >= level) {
            System.err.println();
        }
    }

    /**
     * Writes a double number to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param value to write.
     */
    public static void println(double value) {
        println(value, DEBUG_ERROR);
    }

    /**
     * Prints a double number to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param value The double point number to be printed.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void println(double value, int level) {
        if (TSSystem.level >= level) {
            System.err.println(value);
        }
    }

    /**
     * Writes a boolean flag to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param value to write.
     */
    public static void println(boolean value) {
        println(value, DEBUG_ERROR);
    }

    /**
     * Prints a boolean value to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param value The boolean value to be printed.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void println(boolean value, int level) {
        if (TSSystem.level >= level) {
            System.err.println(value);
        }
    }

    /**
     * Prints a java object to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param object to write.
     */
    public static void print(Object object) {
        print(object, DEBUG_ERROR);
    }

    /**
     * Prints a java object to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param object to write.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void print(Object object, int level) {
        if (TSSystem.level >= level) {
            System.err.print(object);
        }
    }

    /**
     * Prints a double number to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param value to write.
     */
    public static void print(double value) {
        print(value, DEBUG_ERROR);
    }

    /**
     * Prints a double number to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param value The double point number to be printed.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void print(double value, int level) {
        if (TSSystem.level >= level) {
            System.err.print(value);
        }
    }

    /**
     * Prints a boolean flag to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param object to write.
     */
    public static void print(boolean object) {
        print(object, DEBUG_ERROR);
    }

    /**
     * Prints a boolean value to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param object to write.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void print(boolean object, int level) {
        if (TSSystem.level >= level) {
            System.err.print(object);
        }
    }

    /**
     * Prints a long number to the error output stream if the debug level is
     * set to <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param value to write.
     */
    public static void print(long value) {
        print(value, DEBUG_ERROR);
    }

    /**
     * Prints a long number to the error output stream if the debug level is
     * set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param value The long number to be printed.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void print(long value, int level) {
        if (TSSystem.level >= level) {
            System.err.print(value);
        }
    }

    /**
     * Writes the stack trace generated by the given throwable to the error
     * output stream if the debug level is set to
     * <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @param exception to trace.
     */
    public static void printException(Throwable exception) {
        printException(exception, DEBUG_ERROR);
    }

    /**
     * Writes the stack trace generated by the given throwable to the error
     * output stream if the debug level is set.
     * <p>
     * The level should be set to one of: {@link #DEBUG_NONE},
     * {@link #DEBUG_ERROR}, {@link #DEBUG_WARNING}, or
     * {@link #DEBUG_DEBUG}.
     *
     * @param exception to trace.
     * @param level The minimum debug level that needs to be set for this
     *                  message to appear. If set to zero, or not assigned, the
     *                  message is printed only if set to the level
     *                  <code>TSSystem.DEBUG_ERROR</code>.
     *
     * @see #setDebugLevel
     */
    public static void printException(Throwable exception, int level) {
        if (TSSystem.level >= level) {
            exception.printStackTrace();
        }
    }

    /**
     * Causes a failure with an error message.
     *
     * @param errorMessage The message to print after the failure.
     */
    public static void fail(String errorMessage) {
        printException(new Throwable(errorMessage));
        System.exit(1);
    }

    /**
     * Checks for a false condition.
     *
     * @param condition The condition to check.
     *
     * @exception java.lang.RuntimeException If the condition fails.
     */
    public static void tsAssert(boolean condition) {
        if (!condition) {
            throw new RuntimeException("assertion failed");
        }
    }

    /**
     * Checks for a false condition and prints an error message if the condition
     * fails.
     *
     * @param condition The condition to check.
     *
     * @param message The message to print.
     *
     * @exception java.lang.RuntimeException If the condition fails.
     */
    public static void tsAssert(boolean condition, String message) {
        if (!condition) {
            throw new RuntimeException(message);
        }
    }

    /**
     * Checks the given condition and causes a failure if it is false.
     *
     * @param errorCondition The condition to check.
     */
    public static void check(boolean errorCondition) {
        if (!errorCondition) {
            fail("Checkpoint failed");
        }
    }

    /**
     * Checks the given condition and causes a failure if it is false.
     *
     * @param errorCondition The condition to check.
     *
     * @param errorMessage The error message to display upon failure.
     */
    public static void check(boolean errorCondition, String errorMessage) {
        if (!errorCondition) {
            fail(errorMessage);
        }
    }

    /**
     * Replaces all occurrences of the old string in the given string with the
     * new string.
     *
     * @param orignalString The string in which to replace the occurrences of the
     *                      old string.
     *
     *
     * @param oldString The string to replace in the original string.
     *
     * @param newString The string to use to replace the occurrences.
     *
     * @return The resultant of string.
     */
    public static String replace(String  orignalString,
                                 String  oldString,
                                 String  newString)
    {
        if (orignalString == null) {
            return null;
        }

        String result = new String(orignalString);
        if (oldString == null || oldString.length() == 0) {
            return result;
        }
        if (newString == null) {
            newString = "";
        }

        int newLen = newString.length();
        int len = oldString.length();

        int idx = 0;
        while ((idx = result.indexOf(oldString, idx)) != -1) {
            result = result.substring(0, idx) + newString + result.substring(idx
                    + len);
            idx += newLen;
        }
        return result;
    }
    
    /**
     * Returns true if this is JVM 1.2 or higher.
     * @return true if this is JVM 1.2 or higher.
     */
    public static boolean isJava2() {
        return javaVersion() >= 2;
    }


    /**
     * Returns the runtime version number, x for "1.x" style versions and the leading number otherwise.
     */
    private static int javaVersion() {
        String v = System.getProperty("java.version");
        if (v.startsWith("1.")) v = v.substring(2);
        int end = 0;
        while (end < v.length() && Character.isDigit(v.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(v.substring(0, end));
    }
    
    
    /**
     * Returns true if this is JVM 1.3.
     * @return true if this is JVM 1.3.
     */
    public static boolean isJVM13() {
        return javaVersion() == 3;
    }
    
    
    /**
     * Returns true if this is JVM 1.3 or above.
     * @return true if this is JVM 1.3 or above.
     */
    public static boolean isJVM13orAbove() {
        return javaVersion() >= 3;
    }
    
    
    /**
     * Returns true if this is JVM 1.4.
     * @return true if this is JVM 1.4.
     */
    public static boolean isJVM14() {
        return javaVersion() == 4;
    }
    
    
    /**
     * Returns true if this is JVM 1.4 or above.
     * @return true if this is JVM 1.4 or above.
     */
    public static boolean isJVM14orAbove() {
        return javaVersion() >= 4;
    }
    
    /**
     * Returns true if this is JVM 1.5 or above.
     * @return true if this is JVM 1.5 or above.
     */
    public static boolean isJVM15orAbove() {
        return javaVersion() >= 5;
    }
    
    
    /**
     * Gets the user prefered tool tip format.
     * @return the user prefered tool tip format.
     */
    public static String getToolTipFormat() {
        return tooltipFormat;
    }
    
    /**
     * Sets the user prefered tool tip format.
     * @param f the user prefered tool tip format.
     */
    public static void setToolTipFormat(String f) {
        tooltipFormat = f;
    }

    /**
     * Returns true if running in Applet mode.
     * @return the whether applet mode is set or not.
     */
    public static boolean isApplet() {
        try {
            System.getProperty("java.class.path");
            System.getProperty("java.home");
            System.getProperty("user.dir");
            System.getProperty("user.home");
            System.getProperty("user.name");
        } catch (Throwable se) {
            return true;
        }
        return isApplet;
    }

    /**
     * Sets whether running in Applet mode.
     * @param appletMode whether applet mode is set or not.
     */
    public static void setApplet(boolean appletMode) {
        isApplet = appletMode;
    }

    public static boolean hasFileReadAccess() {
        boolean hasRead;
        try {
            SecurityManager securityManager;
            securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkRead("<<ALL FILES>>");
            }
            hasRead = true;
        } catch (SecurityException e) {
            hasRead = false;
        }
        return hasRead;
    }

    public static boolean hasFileWriteAccess() {
        boolean hasWrite;
        try {
            SecurityManager securityManager;
            securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkWrite("<<ALL FILES>>");
            }
            hasWrite = true;
        } catch (SecurityException e) {
            hasWrite = false;
        }
        return hasWrite;
    }

    public static boolean hasClipboardAccess() {
        boolean hasAccess;
        try {
            SecurityManager securityManager;
            securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkSystemClipboardAccess();
            }
            hasAccess = true;
        } catch (SecurityException e) {
            hasAccess = false;
        }
        return hasAccess;
    }

    public static boolean hasPrinterAccess() {
        boolean hasAccess;
        try {
            SecurityManager securityManager;
            securityManager = System.getSecurityManager();
            if (securityManager != null) {
                securityManager.checkPrintJobAccess();
            }
            hasAccess = true;
        } catch (SecurityException e) {
            hasAccess = false;
        }
        return hasAccess;
    }

    /**
     * Returns the maximum size of a GMF file (in bytes) that can be loaded.
     */
    public static int getMaxGMFFileSize() { return maxGMFFileSize; }

    /**
     * Sets the maximum size of a GMF file (in bytes) that can be loaded.
     */
    public static void setMaxGMFFileSize( int maxSize ) {
        maxGMFFileSize = maxSize;
    }

    /**
     * Gets a valid URL for the given specification of URL. The argument must be
     * a valid string representation of a URL. It determines the protocol
     * specified in the input String and uses that or if no protocol was
     * specified then the {@link #defaultURLProtocol} is used as the default
     * protocol.
     *
     * @return A valid URL instance for the given input string and null if the
     *         input String cannot be part of a valid URL.
     * @param   unvalidatedURL A valid url string.
     * @see     #setDefaultURLProtocol(String)
     */
    public static URL getValidatedURL( String unvalidatedURL ) {
        URL result = null;

        if ( unvalidatedURL != null &&
             unvalidatedURL.trim().length() != 0 ) {
            //
            //  first check for the protocol.  if we find it,
            //  then don't patch up anything.  just create
            //  the url and return.
            //
            boolean urlHasProtocol = false;
            for ( int i=0; i<VALID_PROTOCOLS.length; i++ ) {
                if ( unvalidatedURL.startsWith(VALID_PROTOCOLS[i] + ":") ) {
                    urlHasProtocol = true;
                    break;
                }
            }

            String urlString;
            if ( urlHasProtocol ||
                 unvalidatedURL.indexOf("://") != -1 ) {
                urlString = new String(unvalidatedURL);
            }
            else {
                //
                //  use the default Protocol to patch it up
                //
                urlString = new String(getDefaultURLProtocol()+unvalidatedURL);
            }

            //
            //  now create the url if it exists
            //
            try {
                result = new URL(urlString);
            }
            catch ( MalformedURLException mue ) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Sets the default protocol.
     * @see #defaultURLProtocol
     */
    public static void setDefaultURLProtocol( String p ) {
        defaultURLProtocol = p;
    }

    /**
     * Gets the default protocol.
     * @see #defaultURLProtocol
     */
    public static String getDefaultURLProtocol() {
        return defaultURLProtocol;
    }

    /**
     * Checks to see if one object is equal to another object, or if they are
     * both null.
     *
     * @param obj1 The first object.
     * @param obj2 The second object.
     *
     * @return True if <em>obj1</em> is equal to <em>obj2</em>,
     *             false
     *         otherwise.
     */
    public static boolean equals(Object obj1, Object obj2) {
        boolean result = false;

        if (obj1 == null && obj2 == null) {
            // if both vals are null, then return true
            result = true;
        } else if (obj1 != null) {
            result = obj1.equals(obj2);
        } else if (obj2 != null) {
            // since obj1 is null and obj2 is not null, return the value of
            // obj2.equals(obj1)
            result = obj2.equals(obj1);
        }

        return result;
    }
}
