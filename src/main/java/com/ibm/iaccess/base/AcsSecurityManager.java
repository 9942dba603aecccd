/*
 * A security manager that vetoes only a small set of actions and lets every other permission pass.
 * checkPermission routes each request through checkPermissionHelper, which throws
 * SecurityException for writes to the listed system properties, the blocked runtime permissions
 * and certain security permissions. The outer method catches that exception and logs it. When
 * running internally, it also prints the trace and writes a dump, up to a limit shared by all
 * instances. The context overload uses the same rules, and the file read, write and delete checks
 * are emptied.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.FileDescriptor;
import java.io.IOException;
import java.security.Permission;
import java.security.SecurityPermission;
import java.util.PropertyPermission;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This is ACS's implementation of the security manager.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSecurityManager extends SecurityManager implements AcsConstants
{
  /**
   * Only writes to these exact names are refused; reads pass. The match is plain string equality,
   * so a wildcard property name such as "*" does not match any entry.
   */
  private static final String[] m_badProps = new String[]
  { "javax.net.ssl.trustStore", //$NON-NLS-1$
      "com.ibm.as400.access.SecureAS400.useSslight", //$NON-NLS-1$
      "com.ibm.jsse2.JSSEFIPS", //$NON-NLS-1$
      "javax.security.auth.useSubjectCredsOnly", //$NON-NLS-1$
      "java.security.auth.login.config", //$NON-NLS-1$
      "java.awt.headless", //$NON-NLS-1$
      "java.net.preferIPv4Stack", //$NON-NLS-1$
      "java.net.preferIPv6Addresses" //$NON-NLS-1$
  };

  /**
   * Static, so the dump limit is shared by every instance and thread.
   */
  private static final AtomicInteger m_numDumpsCreated = new AtomicInteger(0);
  private static final int MAX_DUMPS_TO_CREATE = 8;

  /**
   * Only certain permissions are checked and the rest are ignored. Violations
   * are logged rather than thrown to the caller.
   */
  @Override
  public void checkPermission(Permission perm)
  {
    try
    {
      checkPermissionHelper(perm);
    }
    catch (SecurityException e)
    {
      AcsLogUtil.logSevere(e);
      if (AcsBaseUtilities.isRunningInternal())
      {
        e.printStackTrace();
        // getAndIncrement returns the old value, so counts 0 to 7 produce dumps, eight in all.
        // Later violations are still logged but write no dump.
        if (m_numDumpsCreated.getAndIncrement() < MAX_DUMPS_TO_CREATE)
        {
          try
          {
            AcsDumpManager.dumpImmed("secman", "Product security manager has detected unapproved activity", false); //$NON-NLS-1$ //$NON-NLS-2$
          }
          catch (IOException e1)
          {
            AcsLogUtil.logSevere(e1);
          }
        }
      }
    }
  }

  /**
   * The context object is ignored, so checks made on behalf of another context follow the same
   * rules.
   */
  @Override
  public void checkPermission(Permission perm, Object context)
  {
    checkPermission(perm);
  }

  private void checkPermissionHelper(Permission perm) throws SecurityException
  {
    if (perm instanceof PropertyPermission)
    {
      PropertyPermission property = (PropertyPermission) perm;
      for (String badProp : m_badProps)
      {
        // getActions may list several actions, for example "read,write", so contains is used
        // rather than equals.
        if (property.getName().equals(badProp) && property.getActions().contains("write")) //$NON-NLS-1$
        {
          throw new SecurityException(badProp);
        }
      }
    }
    else if (perm instanceof RuntimePermission)
    {
      String name = ((RuntimePermission) perm).getName();
      if ("setIO".equals(name)) //$NON-NLS-1$
      {
        // The regex strips everything up to the last dot, so any frame whose class simple name is
        // AcsMedic exempts setIO. Returning here skips the refusal loop below.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean isAcsMedic = false;
        for (StackTraceElement element : stackTrace)
        {
          if (element.getClassName().replaceAll(".*\\.", "").equals("AcsMedic")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          {
            isAcsMedic = true;
            break;
          }
        }
        if (isAcsMedic)
        {
          return;
        }
      }
      // This case never refuses; it only writes a dump when a java.awt frame is on the stack. The
      // name then falls through to the loop, where setContextClassLoader matches nothing.
      if ("setContextClassLoader".equals(name)) //$NON-NLS-1$
      { // Someone is attempting to start a new AWT thread? Let's log to see who it is.
        boolean isAwtThread = false;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace)
        {
          if (element.getClassName().startsWith("java.awt")) //$NON-NLS-1$
          {
            isAwtThread = true;
            break;
          }
        }
        if (isAwtThread)
        {
          try
          {
            AcsDumpManager.dumpImmed("contextcl", "Someone's trying to set a thread context classloader (maybe creating a new EDT?)", false); //$NON-NLS-1$ //$NON-NLS-2$
          }
          catch (IOException e)
          {
            AcsLogUtil.logSevere(e);
          }
        }
      }
      // A name is refused when it equals an entry or starts with the entry plus a dot, for example
      // "setIO" or "setSecurityManager.x".
      for (String perms : new String[]
      { "setDefaultUncaughtExceptionHandler", "setIO", "setSecurityManager" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      {
        if (name.equals(perms))
        {
          throw new SecurityException(name);
        }
        if (name.startsWith(perms + ".")) //$NON-NLS-1$
        {
          throw new SecurityException(name);
        }
      }
    }
    else if (perm instanceof SecurityPermission)
    {
      if (((SecurityPermission) perm).getActions().contains("write")) //$NON-NLS-1$
      {
        throw new SecurityException(perm.getName());
      }
    }
    else if (perm.getClass().getSimpleName().equals("AttachPermission")) //$NON-NLS-1$
    {
      AcsLogUtil.logFine("Someone is trying to attach to this JVM. Detected " + perm); //$NON-NLS-1$
    }
  }

  /**
   * These empty overrides stop the inherited file checks from building file permissions and
   * passing them to checkPermission.
   */
  @Override
  public void checkDelete(String file)
  {
    // File deletion is not restricted.
  }

  @Override
  public void checkRead(FileDescriptor fd)
  {
    // File reads are not restricted.
  }

  @Override
  public void checkRead(String file)
  {
    // File reads are not restricted.
  }

  @Override
  public void checkRead(String file, Object context)
  {
    // File reads are not restricted.
  }

  @Override
  public void checkWrite(FileDescriptor fd)
  {
    // File writes are not restricted.
  }

  @Override
  public void checkWrite(String file)
  {
    // File writes are not restricted.
  }

}
