package com.ralrotro.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * This class defines a standard interface for general usage such as printing
 * messages and adding asserts to code that give a runtime exception on
 * failure.
 */
public abstract class TSSystem
{
    //constants
    public static String eol = System.getProperty("line.separator");
    /**
     * Levels are ordered so that a message prints when debugLevel >= its level. At DEBUG_NONE
     * nothing prints, because every overload here uses a level of at least 1.
     */
    public static final int DEBUG_NONE = 0;
    public static final int DEBUG_ERROR = 1;
    public static final int DEBUG_WARNING = 2;
    public static final int DEBUG_DEBUG = 3;
    
    /**
     * Valid internet transmission protocols.
     */
    public static final String [] VALID_PROTOCOLS =
        new String [] { "http", "https", "ftp", "chrome", "gopher", "about", "file" };

    /**
     * Default protocol for URLs that have none.
     */
    static String defaultURLProtocol = "http://";
    public static String TOOLTIP_PLACEHOLDER = "%TOOLTIP%";
    /**
     * TOOLTIP_PLACEHOLDER marks where the tool tip text goes. Both fields are mutable statics, so
     * changing TOOLTIP_PLACEHOLDER later does not change this format string.
     */
    static String toolTipFormat = "<html>" + TOOLTIP_PLACEHOLDER + "</html>";
    private static int debugLevel = DEBUG_NONE;
    static boolean applet = false;

    /**
     * Reflection patterns
     */
    private static Set reflectionPatterns = new HashSet();    
    
    /**
     * Defines what level of commands will be executed.
     *
     * @param i New debug level.
     */
    public static void setDebugLevel(int i)
    {
        debugLevel = i;
    }


    /**
     * Returns current debug level.
     *
     * @return debugLevel
     */
    public static int getDebugLevel()
    {
        return debugLevel;
    }


    /**
     * If current debugLevel is >= 1 prints an Object value.
     *
     * @param o Object parameter
     */
    public static void println(Object o)
    {
        println(o, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug,
     * it prints an Object value and a line separator.
     *
     * @param o Object parameter
     * @param debug the debug level
     */
    public static void println(Object o, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.println(o);
        }
    }


    /**
     * If current debugLevel is >= 1,
     * it prints a string.
     *
     * @param s String parameter
     */
    public static void print(String s)
    {
        print(s, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug, prints a string.
     *
     * @param s String parameter
     */
    public static void print(String s, int debug)
    {
        if (debugLevel >= debug)
        {
            // This uses println although the method is print, so a line separator is always added.
            System.err.println(s);
        }
    }


    /**
     * If current debugLevel is >= 1, prints a line separator.
     */
    public static void println()
    {
        println(DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug, prints a line separator.
     *
     * @param debug int value
     */
    public static void println(int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.println();
        }
    }


    /**
     * If current debugLevel is >= 1, prints a numeric value.
     *
     * @param d double value
     */
    public static void println(double d)
    {
        println(d, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug, prints a numeric value.
     *
     * @param d double value
     */
    public static void println(double d, int debug)
    
    {
        if (debugLevel >= debug)
        {
            System.err.println(d);
        }
    }


    /**
     * println implementation for boolean parameter.
     * if current debugLevel is >= 1, prints a boolean value.
     *
     * @param b boolean parameter
     */
    public static void println(boolean b)
    {
        println(b, DEBUG_ERROR);
    }


    /**
     * println implementation for boolean parameter.
     * If current debugLevel is >= debug, prints a boolean value.
     *
     * @param b boolean parameter
     */
    public static void println(boolean b, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.println(b);
        }
    }


    /**
     * If current debugLevel is >= 1, it prints an Object value.
     *
     * @param o Object parameter
     */
    public static void print(Object o)
    {
        print(o, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug,
     * it prints an Object value.
     *
     * @param o Object parameter
     */
    public static void print(Object o, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.print(o);
        }
    }


    /**
     * If current debugLevel is >= 1, it prints a numeric value.
     *
     * @param d double value
     */
    public static void print(double d)
    {
        print(d, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug, it prints a numeric value.
     *
     * @param d double value
     */
    public static void print(double d, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.print(d);
        }
    }


    /**
     * If current debugLevel is >= 1,
     * it prints a boolean value.
     *
     * @param b boolean parameter
     */
    public static void print(boolean b)
    {
        print(b, DEBUG_ERROR);
    }


    /**
     * If current debugLevel is >= debug,
     * it prints a boolean value.
     *
     * @param b boolean parameter
     */
    public static void print(boolean b, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.print(b);
        }
    }


    /**
     * print implementation for long parameter.
     * If current debugLevel is >= 1, prints a numeric value.
     *
     * @param l long parameter
     */
    public static void print(long l)
    {
        print(l, DEBUG_ERROR);
    }


    /**
     * print implementation for long parameter.
     * If current debugLevel is >= debug, prints a numeric value.
     *
     * @param l long parameter
     */
    public static void print(long l, int debug)
    {
        if (debugLevel >= debug)
        {
            System.err.print(l);
        }
    }


    /**
     * printException implementation for Throwable parameter.
     * If current debugLevel is >= 1, prints a Throwables value.
     */
    public static void printException(Throwable throwable)
    {
        printException(throwable, DEBUG_ERROR);
    }


    /**
     * printException implementation for Throwable parameter.
     * If current debugLevel is >= debug, prints a Throwables value.
     */
    public static void printException(Throwable throwable, int debug)
    {
        if (debugLevel >= debug)
        {
            throwable.printStackTrace();
        }
    }


    /**
     * Unconditionally fail and exit.
     */
    public static void fail(String message)
    {
        printException(new Throwable(message));
        // This ends the whole JVM with status 1. The stack trace is printed only when debugLevel
        // is at least DEBUG_ERROR.
        System.exit(1);
    }


    /**
     * Checks for a tsAssertion, and if it is
     * false throws a RuntimeException.
     *
     * @param b boolean parameter
     */
    public static void tsAssert(boolean b)
    {
        if(!b)
        {
            throw new RuntimeException("assertion failed");
        }
    }


    /**
     * Checks for a tsAssertion, and if it is false throws a
     * RuntimeException with the given message.
     * @param b boolean parameter
     * @param message String parameter
     */
    public static void tsAssert(boolean b, String message)
    {
        if(!b)
        {
            throw new RuntimeException(message);
        }
    }


    /**
     * If the condition parameter is false, fail and exit.
     * @param b the condition to check
     */
    public static void check(boolean b)
    {
        if(!b)
        {
            // A failed check ends the JVM through fail(), while tsAssert only throws.
            fail("Checkpoint failed");
        }
    }


    /**
     * If the condition parameter is false, fail and exit.
     * @param b boolean parameter
     */
    public static void check(boolean b, String message)
    {
        if(!b)
        {
            fail(message);
        }
    }

    
    /**
     * Replaces all occurrences of the given string in the give string with the replacement string.
     * If the given string is null, it should return null.
     * If the given string is an empty string "", it should return a string of "".
     * If the string to replace is "", it should return the given string.
     * If the string to replace with is "" or null, then all instances of the given string are removed.
     * If there is nothing to replace then it should return the given string.
     * @param str is the given string.
     * @param toReplace is the string to find.
     * @param replacement is the string to replace the occurrences of toReplace.
     * @return the string with replaced text if string to find could be found, or the old string.
     */
    public static String replace(String str, String toReplace, String replacement)
    {
    	if (str == null) return null;
    	
    	// A copy is returned even when nothing is replaced, so the result is never the same
    	// instance as str.
    	String replaced = new String(str);
    	if (toReplace == null || toReplace.length() == 0) return replaced;
    	if (replacement == null) replacement = "";

        int j = 0;
        int toReplaceLen = toReplace.length();
        int replacementLen = replacement.length();
        int start = 0;
        
        for ( ; (j = replaced.indexOf(toReplace, start)) != -1; )
        {
            replaced = replaced.substring(0, j) + replacement + 
                replaced.substring(j + toReplaceLen);
            // Searching resumes after the inserted replacement, so a replacement that contains
            // toReplace is not replaced again. For example, replacing "a" with "aa" in "aa" gives
            // "aaaa".
            start = j + replacementLen;
        }
        
        return replaced;
    }


    /**
     * Indicates whether or not we are running under Java 2,
     * i.e. we are running under Java version 1.2 or higher.
     * @return true if Java Virtual Machine is version 1.2 or higher
     */
    public static boolean isJava2()
    {
        // javaVersion() reads "1.x" style versions as x and versions such as "17" as 17.
        return javaVersion() >= 2;
    }


    /**
     * Returns the runtime version number, x for "1.x" style versions and the leading number otherwise.
     */
    private static int javaVersion()
    {
        String v = System.getProperty("java.version");
        if (v.startsWith("1.")) v = v.substring(2);
        int end = 0;
        while (end < v.length() && Character.isDigit(v.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(v.substring(0, end));
    }
    
    
    /**
     * Returns true if the current java runtime is version 1.3
     * @return true, if the current java runtime is version 1.3
     */
    public static boolean isJVM13()
    {
        return javaVersion() == 3;
    }
    
    
    /**
     * Returns true if the current java runtime is at least version 1.3
     * @return true, if the current java runtime is at least version 1.3
     */
    public static boolean isJVM13orAbove()
    {
        return javaVersion() >= 3;
    }
    
    
    /**
     * Returns true if the current java runtime is version 1.4
     * @return true, if the current java runtime is version 1.4
     */
    public static boolean isJVM14()
    {
        return javaVersion() == 4;
    }
    
    
    /**
     * Returns true if the current java runtime is at least version 1.4
     * @return true, if the current java runtime is at least version 1.4
     */
    public static boolean isJVM14orAbove()
    {
        return javaVersion() >= 4;
    }
    
    
    /**
     * Returns true if the current java runtime is at least version 1.5
     * @return true, if the current java runtime is at least version 1.5
     */
    public static boolean isJVM15orAbove()
    {
        return javaVersion() >= 5;
    }
    
    
    /**
     * Returns the HTML string format that will be used when using setting
     * tool tip text on Swing components.  Java requires that the HTML
     * tag must exist around the string in order to change the fonts.
     *
     * @return the HTML string format that will be used when using setting
     * tool tip text on Swing components.
     */
    public static String getToolTipFormat()
    {
        return toolTipFormat;
    }


    /**
     * Sets the HTML string format that will be used when using setting
     * tool tip text on Swing components.  Java requires that the HTML
     * tag must exist around the string in order to change the fonts.
     *
     * @param s The new string format.
     */
    public static void setToolTipFormat(String s)
    {
        toolTipFormat = s;
    }


    /**
     * Returns true, if this is an applet.
     *
     * @return true, if this is an applet.
     */
    public static boolean isApplet()
    {
        try
        {
            // try to get some system parameters as a test, if there is an exception,
            // because of security restrictions, then this is still an applet
            System.getProperty("java.class.path");
            System.getProperty("java.home");
            System.getProperty("user.dir");
            System.getProperty("user.home");
            System.getProperty("user.name");
        }
        catch(Throwable t)
        {
            // Any exception, not only a SecurityException, is treated as running in an applet, and
            // in that case the setApplet flag is ignored.
            return true;
        }
        return applet;
    }
    

    /**
     * Sets if this is supposed to be an applet. The flag will only be
     * considered if getting some system properties is allowed and no
     * exception occurs. Otherwise, it is always true.
     * 
     * 
     * @param b
     *            The value of the flag to set.
     */
    public static void setApplet(boolean b)
    {
        applet = b;
    }


    /**
     * Does the application have file read access?
     *
     * @return true, if there is file read access.
     */
    public static boolean hasFileReadAccess()
    {
        try
        {
            SecurityManager secManager = System.getSecurityManager();
            if(secManager != null)
            {
                // check if reading file is allowed:
                secManager.checkRead("<<ALL FILES>>");
            }
        }
        // catch exception thrown if file read access disabled:
        catch(SecurityException e)
        {
            // catch clause does not throw exception:
            return false;
        }
        return true;
    }


    /**
     * Does the application have file write access?
     *
     * @return true, if there is file write access.
     */
    public static boolean hasFileWriteAccess()
    {
        try
        {
            SecurityManager secManager = System.getSecurityManager();
            if(secManager != null)
            {
                // check if writing file is allowed:
                secManager.checkWrite("<<ALL FILES>>");
            }
        }
        // catch exception thrown if file write access disabled:
        catch(SecurityException e)
        {
            // catch clause does not throw exception:
            return false;
        }
        return true;
    }


    /**
     * Does the application have clipboard access?
     *
     * @return true, if there is clipboard access.
     */
    public static boolean hasClipboardAccess()
    {
        try
        {
            SecurityManager secManager = System.getSecurityManager();
            if(secManager != null)
            {
                // check if clipboard access is allowed:
                secManager.checkSystemClipboardAccess();
            }
        }
        // catch exception thrown if clipboard access disabled:
        catch(SecurityException e)
        {
            // catch clause does not throw exception:
            return false;
        }
        return true;
    }


    /**
     * Does the application have printing access?
     *
     * @return true, if there is printing access.
     */
    public static boolean hasPrinterAccess()
    {
        try
        {
            SecurityManager secManager = System.getSecurityManager();
            if(secManager != null)
            {
                // check if printing is allowed:
                secManager.checkPrintJobAccess();
            }
        }
        // catch exception thrown if printing access disabled:
        catch(SecurityException e)
        {
            // catch clause does not throw exception:
            return false;
        }
        return true;
    }


    /**
     * Verifies that a URL is well formed.
     *
     * @param candidate The candidate URL string.
     * @return returns the valid URL if well formed.
     * Otherwise, returns null.
     */
    public static URL getValidatedURL(String candidate)
    {
        // assume we won't be creating a URL
        URL result = null;

        // initialize loop variable
        boolean isValidProtocol = false;
        if(candidate != null && candidate.trim().length() != 0)
        {
            String containsURL;

            // loop through all valid protocols
            for(int i = 0; i < VALID_PROTOCOLS.length; i++)
            {
                // check if candidate string starts with one of them
                if(candidate.startsWith(VALID_PROTOCOLS[i] + ":"))
                {
                    isValidProtocol = true;
                    break;
                }
            }

            // if it has no protocol, prefix the default one
            if(!isValidProtocol && candidate.indexOf("://") == -1)
            {
                containsURL = getDefaultURLProtocol() + candidate;
            }
            else
            {
                containsURL = new String(candidate);
            }

            try
            {
                // create the new URL
                result = new URL(containsURL);
            }
            catch(MalformedURLException e)
            {
                // do nothing - fails test (will return null result)
            }
        }

        // return the new URL
        return result;
    }


    /**
     * Sets the default protocol for the URL should no protocol prefix be found.
     * By default this is "http://"
     *
     * @param protocol The default protocol to use.
     */
    public static void setDefaultURLProtocol(String protocol)
    {
        defaultURLProtocol = protocol;
    }


    /**
     * Returns the default protocol for URLs.  By default this is "http://".
     *
     * @return the default protocol for URLs.
     */
    public static String getDefaultURLProtocol()
    {
        return defaultURLProtocol;
    }

    /**
     * Returns whether the two objects are equal taking null values into account.
     *
     * @return Whether the two objects are equal taking null values into account.
     * @param obj1 the first object.
     * @param obj2 the second object.
     */
    public static boolean equals(Object obj1, Object obj2)
    {
        boolean result = false;
        if (obj1 == null && obj2 == null)
        {
            result = true;
        }
        else if (obj1 != null)
        {
            result = obj1.equals(obj2);
        }
        else if (obj2 != null)
        {
            // Here obj1 is null and obj2 is not; this calls obj2.equals(null), which for a normal
            // equals is false.
            result = obj2.equals(obj1);
        }
        return result;
    }

    /**
     * Wraps a boolean primitive into a Boolean
     * 
     * @param b a boolean primitive to wrap
     * @return a reference to an immutable Boolean object
     */
    public static Boolean valueOf(boolean b) {
        return b ? Boolean.TRUE : Boolean.FALSE;
    }

    public static void clearReflection() {
        reflectionPatterns.clear();
    }
    
    public static void useReflection(String pattern) {
        reflectionPatterns.add(pattern);
    }
    
    public static void checkReflection(String stackTrace) {
        // The trace is ignored and all patterns registered with useReflection are cleared.
        reflectionPatterns.clear();
    }
    
    private static boolean isReflectionExempt(String name) {
        // Names from these package prefixes are exempt, except those under com.ralrotro.
        if((name.startsWith("com.") && !name.startsWith("com.ralrotro")) || name.startsWith("javax.") || name.startsWith("java.") || name.startsWith("sun.") || name.startsWith("org.")) {
            return true;
        }
        
        for (String pattern : (Set<String>) reflectionPatterns) {
            // A pattern's "*" pieces must appear in order within the name. For example, "a*c"
            // matches "abc".
            String [] pieces = pattern.split("\\*");
            boolean matches = true;
            int pieceIndex = 0;
            for (int i = 0; i < pieces.length; i++) {
                // pieceIndex is not moved past the matched piece. After a miss it is -1, and the
                // next search starts from 0.
                pieceIndex = name.indexOf(pieces[i], pieceIndex);
                if(-1 == pieceIndex) {
                    matches = false;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }
}
