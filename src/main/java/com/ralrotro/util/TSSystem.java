package com.ralrotro.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Various system routines.  This class wraps the System routines and
 * calls some of its own routines internally.
 * 
 */
public abstract class TSSystem
{
   
   /**
    * Placeholder that is replaced by the tool tip text in the tool tip format.
    */
   public static String TOOLTIP_PLACEHOLDER = "%TOOLTIP%";
   
   /**
    * Tool tip format string.
    */
   static String toolTipFormat = 
      (new StringBuffer()).append("<html>").append(
               TOOLTIP_PLACEHOLDER).append("</html>").toString();

   /**
    * The end of line string for this system.
    */
   public static String eol = System.getProperty("line.separator");
   
   /**
    * The current debug level.
    * By default, debug output is disabled.
    */
   private static int debugLevel = TSSystem.DEBUG_NONE;
   
   /**
    * Constant for no debug information.
    * @see TSSystem#setDebugLevel
    */
   public static final int DEBUG_NONE = 0;
   
   /**
    * Constant for error level debug information.
    * @see TSSystem#setDebugLevel
    */
   public static final int DEBUG_ERROR = 1;

   /**
    * Constant for warning level debug information.
    * @see TSSystem#setDebugLevel
    */
   public static final int DEBUG_WARNING = 2;

   /**
    * Constant for normal level debug information.
    * @see TSSystem#setDebugLevel
    */
   public static final int DEBUG_DEBUG = 3;

   /**
    * Valid document protocols.
    */
   public static final String[] VALID_PROTOCOLS = {"http", "https", "ftp", "chrome", "gopher", "about", "file"};
      
   /**
    * Default document protocol prepended to not-fully-qualified URL.
    */
   static String defaultURLProtocol = "http://";
   
   /**
    * Indicates whether or not we are running as an applet.
    */
   static boolean applet = false;
   

   /**
    * Sets the debugging mode.
    * Debug mode must be on if <CODE>DEBUG_DEBUG</CODE>,
    * <CODE>DEBUG_WARNING</CODE>, or <CODE>DEBUG_ERROR</CODE> output
    * is desired.
    * @param aMode The debugging mode.
    * @see TSSystem#DEBUG_NONE
    * @see TSSystem#DEBUG_DEBUG
    * @see TSSystem#DEBUG_WARNING
    * @see TSSystem#DEBUG_ERROR
    */
   public static void setDebugLevel(
   
      int aMode)
   {
      // Any int is accepted. Values above DEBUG_DEBUG act like DEBUG_DEBUG, and negative values
      // suppress everything, even DEBUG_NONE output.
      TSSystem.debugLevel = aMode;
   }


   /**
    * Gets the debug mode.
    * @return The debug level.
    * @see TSSystem#DEBUG_NONE
    * @see TSSystem#DEBUG_DEBUG
    * @see TSSystem#DEBUG_WARNING
    * @see TSSystem#DEBUG_ERROR
    */
   public static int getDebugLevel()
   {
      return debugLevel;
   }


   /**
    * Prints a text representation followed by a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>). By default,
    * output to <CODE>System.err</TT>.
    * @param aValue The value to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void println(
   
      Object aValue)
   {
      // The one-argument print methods use DEBUG_ERROR, so they are hidden only at DEBUG_NONE,
      // which is the default.
      TSSystem.println(aValue, DEBUG_ERROR);
   }


   /**
    * Prints a text representation followed by a newline if system
    * output is enabled and the debug level is appropriate.
    * @param aValue The value to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void println(
   
      Object aValue,
      int aMode)
   {
      // Output appears when the current level is at least aMode. For example, with the level at
      // DEBUG_WARNING (2), messages at DEBUG_ERROR (1) print and messages at DEBUG_DEBUG (3) do
      // not.
      if (debugLevel >= aMode)
      {
         System.err.println(aValue);
      }
   }

   /**
    * Prints the string <code>value</TT> followed by a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</TT>.
    * @param value The string to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void print(String value)
   {
      TSSystem.print(value, DEBUG_ERROR);
   }

   /**
    * Prints the string <code>value</TT> followed by a newline if system
    * output is enabled and the debug level is appropriate.
    * @param value The string to print.
    * @param debugLevel The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void print(String value, int debugLevel)
   {
      // Unlike print(Object, int), this String overload ends the line with println.
      if (TSSystem.debugLevel >= debugLevel)
      { 
         System.err.println(value);
      }
   }

   /**
    * Prints an empty line to <code>System.err</TT>.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#println(Object)
    */
   public static void println()
   {
      // Passes the int DEBUG_ERROR, which selects println(int) and prints an empty line, not the
      // number.
      TSSystem.println(DEBUG_ERROR);
   }
   
   /**
    * Prints an empty line if system output is enabled and
    * the debug level is appropriate.
    * @param debugLevel The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void println(int debugLevel)
   {
      if (TSSystem.debugLevel >= debugLevel)
      {
         System.err.println();
      }
   }


   /**
    * Prints a double followed by a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</TT>.
    * @param value The number to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#println(Object)
    */
   public static void println(double value)
   {
      TSSystem.println(value, DEBUG_ERROR);
   }


   /**
    * Prints a double followed by a newline if system
    * output is enabled and the debug level is appropriate.
    * @param value The number to print.
    * @param debugLevel The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#println(Object, int)
    */
   public static void println(double value, int debugLevel)
   {
      if (TSSystem.debugLevel >= debugLevel)
      {
         System.err.println(value);
      }
   }
   
   /**
    * Prints a boolean followed by a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</TT>.
    * @param value The value to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#println(Object)
    */
   public static void println(boolean value)
   {
      TSSystem.println(value, DEBUG_ERROR);
   }


   /**
    * Prints a boolean followed by a newline if system
    * output is enabled and the debug level is appropriate.
    * @param value The value to print.
    * @param debugLevel The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#println(Object, int)
    */
   public static void println(boolean value, int debugLevel)
   {
      if (TSSystem.debugLevel >= debugLevel)
      {
         System.err.println(value);
      }
   }

   
   /**
    * Prints a text representation if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</TT>.
    * @param aValue The value to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void print(
   
      Object aValue)
   {
      TSSystem.print(aValue, DEBUG_ERROR);
   }


   /**
    * Prints a text representation if system output is enabled
    * and the debug level is appropriate.
    * @param aValue The value to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void print(
   
      Object aValue,
      int aMode)
   {
      if (debugLevel >= aMode)
      {
         System.err.print(aValue);
      }
   }

   /**
    * Prints a double without a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</code>.
    * @param aValue The number to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object)
    */
   public static void print(double aValue)
   {
      TSSystem.print(aValue, DEBUG_ERROR);
   }


   /**
    * Prints a double without a newline if system
    * output is enabled and the debug level is appropriate.
    * @param aValue The number to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object, int)
    */
   public static void print(double aValue, int aMode)
   {
      if (debugLevel >= aMode)
      {
         System.err.print(aValue);
      }
   }


   /**
    * Prints a boolean without a newline if system
    * output is enabled (debug mode is <CODE>true</CODE>).  By default,
    * output to <CODE>System.err</code>.
    * @param aValue The value to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object)
    */
   public static void print(boolean aValue)
   {
      TSSystem.print(aValue, DEBUG_ERROR);
   }


   /**
    * Prints a boolean without a newline if system
    * output is enabled and the debug level is appropriate.
    * @param aValue The value to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object, int)
    */
   public static void print(boolean aValue, int aMode)
   {
      if (debugLevel >= aMode)
      {
         System.err.print(aValue);
      }
   }

   /**
    * Prints a long without a newline if system
    * output is enabled.
    * @param aValue The long to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object)
    */
   public static void print(long aValue)
   {
      TSSystem.print(aValue, DEBUG_ERROR);
   }


   /**
    * Prints a long without a newline if system
    * output is enabled and the debug level is appropriate.
    * @param aValue The long to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    * @see TSSystem#print(Object, int)
    */
   public static void print(long aValue, int aMode)
   {
      if (debugLevel >= aMode)
      {
         System.err.print(aValue);
      }
   }

   /**
    * This routine is used to deal with exceptions if system output is
    * enabled and the debug level is appropriate.
    * @param aValue The exception to print.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void printException(
   
      Throwable aValue)
   {
      TSSystem.printException(aValue, DEBUG_ERROR);
   }


   /**
    * This routine is used to deal with exceptions if system output is
    * enabled and the debug level is appropriate.
    * @param aValue The exception to print.
    * @param aMode The debug mode.
    * @see TSSystem#setDebugLevel
    * @see TSSystem#getDebugLevel
    */
   public static void printException(
   
      Throwable aValue,
      int aMode)
   {
      if (debugLevel >= aMode)
      {
         aValue.printStackTrace();
      }
   }


   /**
    * Prints the given message as an exception and terminates the
    * application with <code>System.exit(1)</code>.
    * @param aValue The message to print.
    */
   public static void fail(String aValue)
   {
      // The Throwable is printed only when the debug level is DEBUG_ERROR or higher. The exit
      // happens regardless.
      TSSystem.printException(new Throwable(aValue));
      System.exit(1);
   }


   /**
    * Assert that the boolean object represents a true value.
    * Used for boolean expressions.
    * @param aValue Condition to prove.
    * @exception RuntimeException Thrown when the
    * assertion fails.
    */
   public static void tsAssert(boolean aValue)
   {
      if (aValue == false)
      {
         throw new RuntimeException("assertion failed");
      }
   }


   /**
    * Proves a condition is true.
    * Used for boolean expressions.
    * @param aValue Condition to prove.
    * @param aMessage The message to use if the check fails.
    * @exception RuntimeException Thrown when the
    * assertion fails.
    */
   public static void tsAssert(
   
      boolean aValue,
      String aMessage)
   {
      if (aValue == false)
      {
         throw new RuntimeException(aMessage);
      }
   }


   /**
    * Checks that <code>aValue</code> is true.
    * Use this version for boolean expressions.
    * Exits on failure.
    * @param aValue Condition to check.
    */
   public static void check(boolean aValue)
   {
      if (aValue == false)
      {
         // check ends the JVM. tsAssert throws instead, and callers can catch that.
         TSSystem.fail("Checkpoint failed");
      }
   }


   /**
    * Checks that <code>aValue</code> is true.
    * Use this version for boolean expressions.
    * Exits on failure.
    * @param aValue Condition to test.
    * @param aMessage The message to use if the check fails.
    */
   public static void check(
   
      boolean aValue,
      String aMessage)
   {
      if (aValue == false)
      {
         TSSystem.fail(aMessage);
      }
   }
   
   /**
    * Replaces a pattern of characters in a string with another set of characters
    * and returns the resulting string.
    *
    * @param st String to search.
    * @param originalStr String to find.
    * @param newStr Replacement string.
    */
   public static String replace(String st, String originalStr, String newStr)
   {
      if (st == null)
      {
         return null;
      }

      // Unlike String.replace, this treats a null or empty originalStr as no change and a null
      // newStr as deletion.
      String workStr = new String(st);

      // Nothing to replace
      if (originalStr == null || originalStr.length() == 0)
      {
         return workStr;
      }

      // Replace null with zero-length string
      if (newStr == null)
      {
         newStr = "";
      }

      int newLength = newStr.length();
      int oldLength = originalStr.length();
      int i = 0;
      int index = 0;

      while ((index = workStr.indexOf(originalStr, i)) != -1)
      {
         workStr = new StringBuffer().append(workStr.substring(0, index)).append(newStr).append(
                 workStr.substring(index + oldLength)).toString();
         // The search resumes after the inserted text, so the replacement is never matched again.
         // For example, replacing "a" with "aa" in "aa" gives "aaaa".
         i = index + newLength;
      }

      return workStr;
   }

   /**
    * Determines if the application is running under Java version 2.
    * @return <CODE>true</CODE> if this is Java 2.x, otherwise <CODE>false</CODE>.
    */
   public static boolean isJava2()
   {
      // javaVersion() reads "1.x" style versions as x and versions such as "17" as 17.
      return javaVersion() >= 2;
   }

   /** The runtime version number, x for "1.x" style versions and the leading number otherwise. */
   private static int javaVersion()
   {
      String version = System.getProperty("java.version");
      if (version.startsWith("1.")) version = version.substring(2);
      int end = 0;
      while (end < version.length() && Character.isDigit(version.charAt(end))) end++;
      return end == 0 ? 0 : Integer.parseInt(version.substring(0, end));
   }
   
   /**
    * Determines if the application is running under Java version 1.3.
    * @return <CODE>true</CODE> if this is Java 1.3 only, <CODE>false</CODE>.
    *         otherwise.
    */
   public static boolean isJVM13()
   {
      return javaVersion() == 3;
   }

   /**
    * Determines if the application is running under
    * Java version 1.3 or greater.
    * @return <CODE>true</CODE> if 1.x where x > 2,
    *         otherwise <CODE>false</CODE>.
    */
   public static boolean isJVM13orAbove()
   {
      return javaVersion() >= 3;
   }

   /**
    * Determines if application is running under Java version 1.4.
    * @return <CODE>true</CODE> if this is Java 1.4,
    *         otherwise <CODE>false</CODE>.
    */
   public static boolean isJVM14()
   {
      return javaVersion() == 4;
   }

   /**
    * Determines if application is running under Java version 1.4 or greater.
    * @return <CODE>true</CODE> if this is 1.x where x > 3,
    *         otherwise <CODE>false</CODE>.
    */
   public static boolean isJVM14orAbove()
   {
      return javaVersion() >= 4;
   }

   /**
    * Determines if application is running under Java version 1.5 or greater.
    * @return <CODE>true</CODE> if this is 1.x where x > 4,
    *         otherwise <CODE>false</CODE>.
    */
   public static boolean isJVM15orAbove()
   {
      return javaVersion() >= 5;
   }
   
   /**
    * Gets the string containing variables to be replaced in a tool tip.
    * 
    * @return The string containing variables to be replaced in a tool tip.
    */
   public static String getToolTipFormat()
   {
      return toolTipFormat;
   }


   
   /**
    * Sets the string containing variables to be replaced in a tool tip.
    * 
    * @param toolTipFormat The string containing variables to be replaced in
    *        a tool tip.
    */
   public static void setToolTipFormat(
      
      String toolTipFormat)
   {
      TSSystem.toolTipFormat = toolTipFormat;
   }

   /**
    * Determines if the application is running as an applet.
    * @return <CODE>true</CODE> if running as an applet,
    *         otherwise <CODE>false</CODE>.
    */
   public static boolean isApplet()
   {
      try
      {
         // Reading these properties throws when access is restricted. That failure is taken to
         // mean an applet, whatever the applet flag says.
         System.getProperty("java.class.path");
         System.getProperty("java.home");
         System.getProperty("user.dir");
         System.getProperty("user.home");
         System.getProperty("user.name");
      }
      catch (Throwable aThrowable)
      {
         return true;
      }
      
      return applet;
   }
   
   /**
    * Indicates whether or not we are running as an applet.
    * 
    * @param isApplet        If <CODE>true</CODE>, will indicate we are running
    *                        as an applet.
    */
   public static void setApplet(
                                
         boolean              isApplet)
                                       {
      applet = isApplet;
   }
   
   /**
    * Determines if the current security exceptions would
    * make file reading impossible.
    * @return <CODE>false</CODE> if the application has a security
    * exception that would make file reading impossible.
    * <CODE>true</CODE> if file reading is not explicitly prohibited.
    */
   public static boolean hasFileReadAccess()
   {
      try
      {
         SecurityManager manager = System.getSecurityManager();
         if (manager != null)
         {
            // With no security manager installed, access is reported as allowed.
            manager.checkRead("<<ALL FILES>>");
         }
      }
      catch (SecurityException aSecurityException)
      {
         return false;
      }

      return true;
   }


   /**
    * Determines if the current security exceptions would
    * make file writing impossible.
    * @return <CODE>false</CODE> if the application has a security
    * exception that would make file writing impossible.
    * <CODE>true</CODE> if file writing is not explicitly prohibited.
    */
   public static boolean hasFileWriteAccess()
   {
      try
      {
         SecurityManager manager = System.getSecurityManager();
         if (manager != null)
         {
            manager.checkWrite("<<ALL FILES>>");
         }
      }
      catch (SecurityException aSecurityException)
      {
         return false;
      }

      return true;
   }


   /**
    * Determines if the current security exceptions would
    * make system clipboard access impossible.
    * @return <CODE>false</CODE> if the application has a security
    * exception that would make clipboard access impossible.
    * <CODE>true</CODE> if clipboard access is not explicitly prohibited.
    */
   public static boolean hasClipboardAccess()
   {
      try
      {
         SecurityManager manager = System.getSecurityManager();
         if (manager != null)
         {
            manager.checkPermission(new java.awt.AWTPermission("accessClipboard"));
         }
      }
      catch (SecurityException aSecurityException)
      {
         return false;
      }

      return true;
   }


   /**
    * Determines if the current security exceptions would
    * make printer access impossible.
    * @return <CODE>false</CODE> if the application has a security
    * exception that would make printer access impossible.
    * <CODE>true</CODE> if printer access is not explicitly prohibited.
    */
   public static boolean hasPrinterAccess()
   {
      try
      {
         SecurityManager manager = System.getSecurityManager();
         if (manager != null)
         {
            manager.checkPrintJobAccess();
         }
      }
      catch (SecurityException aSecurityException)
      {
         return false;
      }

      return true;
   }


   /**
    * Gets a URL object for the given document path.
    * Will accept a <CODE>null</CODE> path.
    * Will validate path and prepends a protocol to the path if needed.
    *
    * @param   documentPath   URL for the document.
    * @return  URL object representing the given document URL.
    */
   public static URL getValidatedURL (String documentPath)
   {
      boolean validFlag = false;
      URL url = null;

      // a blank path yields no URL
      if ((documentPath == null) || (documentPath.trim().length() == 0))
      {
         return url;
      }

      // validate the protocol
      for (int i=0; i<TSSystem.VALID_PROTOCOLS.length; i++)
      {
         if (documentPath.startsWith(TSSystem.VALID_PROTOCOLS[i] + ":"))
         {
            validFlag = true;
            break;
         }
      }

      // if not valid, try using default protocol prepended to document path
      String checkedDocPath = null;
      if (!validFlag)
      {
         // a path without any protocol gets the default protocol prepended
         if (documentPath.indexOf("://") == -1)
         {
            checkedDocPath =
               (new StringBuffer()).append(TSSystem.getDefaultURLProtocol()).append(documentPath).toString();
         }
         else
         {
            checkedDocPath = new String(documentPath);
         }
      }
      else
      {
         checkedDocPath = new String(documentPath);
      }

      try
      {
         url = new URL(checkedDocPath);
      }
      catch (MalformedURLException me)
      {
         // A malformed URL gives null, the same as a blank path.
         return url;
      }

      return url;
   }
   
   /**
    * Changes the default URL protocol, prepended to non-valid URL.
    */
   public static void setDefaultURLProtocol(String newProtocol)
   {
      defaultURLProtocol = newProtocol;
   }
   
   /**
    * Gets the default URL protocol prepended to non-valid URL.
    */
   public static String getDefaultURLProtocol()
   {
      return defaultURLProtocol;
   }
   
   
   /**
    * Compares the specified objects for equality. The objects are considered equal
    * if both objects are <code>null</code> or, if both objects are not
    * <code>null</code> when the <code>equals</code> method of the first
    * parameter called with second parameter returns <code>true</code>.
    * 
    * @param   x   an object
    * @param   y   an object to be compared with <code>x</code> for equality.
    * @return  true if the objects are the same or, both are <code>null</code>.
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public static boolean equals(Object x, Object y)
   {
      boolean comparison = false;
      
      if (x == y)
      {
         comparison = true;
      }
      else
      {
         if (x != null)
         {
            comparison = x.equals(y);
         }
         else
         {
            if (y != null)
            {
               // This branch is reached only when x is null and y is not, and it calls
               // y.equals(null).
               comparison = y.equals(x);
            }
         }
      }
      
      return comparison;
   } // end of method equals(Object, Object)
   
   
   /**
    * Gets the corresponding <code>TRUE</code> or <code>FALSE</code>
    * <code>Boolean</code> object according to the specified <code>boolean</code>
    * value.
    *
    * @param value
    *          <code>boolean</code> value which determines the return object.
    * @return  <code>TRUE</code> or <code>FALSE</code> value, depending on
    *		<code>value</code>.
    */
   public static Boolean valueOf(boolean value)
   {
      if (value)
      {
         return Boolean.TRUE;
      }
      
      return Boolean.FALSE;
   } // end of method valueOf(boolean)
   
   
   /**
    * Registers the given class name for reflection use. The name may contain
    * <code>*</code> characters as wildcards.
    * 
    * @param   name        a class name according to the Java Language Specification.
    */
   public static void useReflection(String name)
   {
      // make this name visible for reflection:
      reflectionNames.add(name);
   }
   
   
   /**
    * Checks if the specified class name may be used for reflection.
    * This method currently performs no check.
    * 
    * @param   name  - a name of the class to be checked for reflection elegibility.
    */
   public static void checkReflection(String name)
   {
   }
   
   
   /**
    * Checks if the specified class name is one whose reflection use needs
    * checking.
    * 
    * @param   name  a full Java-Language-Specification class / subclass name.
    * @return  <code>true</code> if specified class has to be checked for reflection;
    *          <code>false</code> if that same class can be passed to reflection
    *          operations without a prior check.
    */
   private static boolean isReflectionClassName(String name)
   {
      // names in these packages always qualify:
      if ((name.startsWith("com.") && !name.startsWith("com.ralrotro")) ||
         name.startsWith("javax.") || name.startsWith("java.") ||
         name.startsWith("sun.") || name.startsWith("org."))
         return true;
      
      // check if user set reflection calls:
      Iterator iterator = reflectionNames.iterator();
      while (iterator.hasNext())
      {
         String entry = (String) iterator.next();
         
         // the parts between the asterisks must all occur in the name:
         String[] parts = entry.split("\\*");
         
         int index = 0, pos;
         boolean allParts = true;
         for (int i = 0; i < parts.length; i++)
         {
            pos = name.indexOf(parts[i], index);
            index = pos;
            if (pos == -1)
            {
               allParts = false;
               break;
            }
         }
         
         if (allParts)
         {
            // found a matching registered name:
            return true;
         }
      }
      
      return false;
   } // end of method isReflectionClassName(String)
   
   
   /**
    * Collection of class names registered for reflection use.
    */
   static Set reflectionNames = Collections.synchronizedSet(new HashSet());
   
   
}
