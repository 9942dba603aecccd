package com.ibm.iaccess.base.natives;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBoolean;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUnknownFailureException;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.Arrays;
import java.util.List;

@Copyright (
              "Licensed Materials - Property of Examplesoft\n" +
              "5733-XJ1\n" +
              "(C) Copyright Examplesoft 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
@SuppressWarnings(
   {"javadoc"})
/**
 * Bridges between the Java code and the native code.
 */
public abstract class AcsConfigBridge implements
   AcsConstants
{

  // Manual check that lists every native environment and every native system config at fine log
  // level; any failure is reported through the message utility instead of propagating.
  public static void main(
    String[] args)
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try
    {
      for (String element : getImpl().getEnvironmentsUnchecked())
      {
        AcsLogUtil.logFine(element);
      }

      for (AcsNativeSysCfgInterop element : AcsNativeSysCfgInterop.getFromWindows())
      {
        AcsLogUtil.logFine(element.toString());
      }
    }
    catch (Exception e)
    {
      AcsMsgUtil.msg(null, e);
    }
  }

  /** Determines if the impl class can be constructed and loaded into memory. */
  private static volatile AcsBoolean m_isImplUsable = AcsBoolean.MAYBE;
  /**
   * Set to the first valid instance of the CA bridge.
   */
  private static volatile AcsConfigBridge m_impl;
  // Add all possible Windows implementations
  /** Lists all possible subclass implementations. */
  private static final Class<?>[] m_implClasses =
  { AcsWinJNIImpl.class, AcsWinRegImpl.class};

  // Resolves the implementation once and caches the outcome: a failed probe leaves FALSE, so later
  // calls return null without retrying, and TRUE returns the cached instance. Synchronized so
  // concurrent first calls cannot both run the probe.
  public static synchronized AcsConfigBridge getImpl()
  {
    AcsConfigBridge retVal = null;
    switch (m_isImplUsable)
    {
      case FALSE:
        retVal = null;
        break;
      case TRUE:
        retVal = m_impl;
        break;
      // MAYBE: tries each class in array order and keeps the first whose load() succeeds, so the
      // JNI implementation wins over the registry one whenever both work.
      default:// MAYBE
        for (Class impl : m_implClasses)
        {
          try
          {
            // Each candidate is created through its no-argument constructor; an instance that is
            // not an AcsConfigBridge is skipped without being loaded.
            Object implObj = impl.newInstance();
            if (implObj instanceof AcsConfigBridge)
            {
              ((AcsConfigBridge)implObj).load();
              // Assigned only after load() returns, so a half-loaded instance is never published.
              m_impl = (AcsConfigBridge)implObj;
              break;// for impl
            }
          }
          catch (NativeLibNotLoadedException e)
          {
            AcsLogUtil.logFine(e.toString());
          }
          catch (Exception e)
          {
            AcsLogUtil.logFine(e);
          }
          catch (ExceptionInInitializerError e)
          {
            AcsLogUtil.logFine(e);
          }
        }

        // Fixes the result for the rest of the process; an empty class list or all failures yield
        // FALSE.
        m_isImplUsable = (null == m_impl) ? AcsBoolean.FALSE : AcsBoolean.TRUE;
        retVal = m_impl;
        AcsLogUtil.logFine(AcsConfigBridge.class.getSimpleName() + " impl=" + m_impl);
        break;
    }
    return retVal;
  }

  // Same lookup as getImpl, but turns "no implementation" into NativeLibNotLoadedException instead
  // of null.
  public static synchronized AcsConfigBridge getImplThrowing() throws NativeLibNotLoadedException
  {
    AcsConfigBridge retVal = getImpl();
    if (null == retVal)
      throw new NativeLibNotLoadedException();
    return retVal;
  }

  public static synchronized boolean isLoaded()
  {
    return null != getImpl();
  }

  /**
   * Throws an exception if the native bridge is not loaded
   * 
   * @throws NativeLibNotLoadedException
   */
  public static synchronized void verifyLoaded() throws NativeLibNotLoadedException
  {
    if (!isLoaded())
      throw new NativeLibNotLoadedException();
  }

  /**
   * Load the required object(s)
   * 
   * @throws NativeLibNotLoadedException if the library is not loaded
   */
  abstract void load() throws NativeLibNotLoadedException;

  // The int-returning native operations below are treated by callers as 0 on success, non-zero on
  // failure.
  abstract int deleteConfig(String systemName);

  abstract String getConfigDefaultUser(String systemName);

  abstract String getConfigDesc(String systemName);

  abstract String getConfigIPAddr(String systemName);

  abstract int getConfigIPAddrLookupFreq(String systemName);

  abstract int getConfigPromptMode(String systemName);

  abstract boolean getConfigSSL(String systemName);

  abstract String[] getSystemNames();

  abstract int setConfigDefaultUser(String systemName, String defaultUser);

  abstract int setConfigDesc(String systemName, String desc);

  abstract int setConfigIPAddr(String systemName, String ipAddr);

  abstract int setConfigIPAddrLookupFreq(String systemName, int lookupFreq);

  abstract int setConfigPromptMode(String systemName, int promptMode);

  abstract int setConfigSSL(String systemName, boolean ssl);

  /**
   * @return The names.
   */
  abstract String[] getEnvironmentsUnchecked();

  // Unchecked variants skip verifyLoaded and validation; callers go through the public wrappers
  // that add them.
  abstract String getEnvironmentUnchecked();

  abstract int createEnvironmentUnchecked(
    String environment);

  abstract int deleteEnvironmentUnchecked(
    String environment);

  abstract int switchEnvironmentUnchecked(
    String environment);

  /**
   * Commits pending changes.
   * 
   * @return 0 on success; non-zero on failure
   */
  public abstract int flush();

  /**
   * Gets all existing native environments.
   * 
   * @return The names.
   * @throws AcsUnknownFailureException
   */
  public String[] getEnvironments() throws AcsUnknownFailureException, NativeLibNotLoadedException
  {
    // A null or empty result is treated as a failure because at least one environment must always
    // exist.
    verifyLoaded();
    String[] names = getEnvironmentsUnchecked();
    if (null == names)
    {
      throw new AcsUnknownFailureException();
    }
    if (names.length == 0)
    {
      // at least one environment should exist
      throw new AcsUnknownFailureException();
    }
    return names;
  }

  /**
   * Gets the name of the active native environment.
   * 
   * @return The name.
   * @throws AcsUnknownFailureException
   */
  public String getEnvironment() throws AcsUnknownFailureException, NativeLibNotLoadedException
  {
    verifyLoaded();

    String retVal = null;
    AcsLogUtil.logFine("Getting environment");
    retVal = getEnvironmentUnchecked();
    // A null or empty name counts as failure rather than being returned to the caller.
    if (AcsStringUtil.isValidNonEmptyString(retVal))
    {
      AcsLogUtil.logFine("Got environment: " + retVal);
    }
    else
    {
      throw new AcsUnknownFailureException();
    }
    return retVal;
  }

  /**
   * Switches to the specified native environment.
   * 
   * @param environment The name.
   * @throws AcsUnknownFailureException
   */
  public void switchEnvironment(
    String environment) throws EnvNoExistException, AcsUnknownFailureException,
    NativeLibNotLoadedException
  {
    verifyLoaded();

    AcsLogUtil.logFine("Switching to environment: " + environment);

    // Check if the environment exists before trying to switch to it
    List<String> environments = Arrays.asList(getEnvironments());
    // Exact, case-sensitive match against the current list; an unknown name fails before any
    // native switch is attempted.
    if (!environments.contains(environment))
    {
      throw new EnvNoExistException();
    }

    int errorVal = switchEnvironmentUnchecked(environment);
    if (0 != errorVal)
    {
      throw new AcsUnknownFailureException();
    }
  }

  /**
   * Deletes the specified native environment.
   * 
   * @param environment The name.
   * @throws AcsUnknownFailureException
   */
  public void deleteEnvironment(
    String environment) throws EnvNoExistException, CannotDeleteOnlyEnvironmentException,
    CannotDeleteActiveEnvironmentException, AcsUnknownFailureException,
    NativeLibNotLoadedException
  {
    verifyLoaded();

    AcsLogUtil.logFine("Deleting environment: " + environment);
    String[] environments = getEnvironments();
    // Check if the environment exists before trying to delete it
    if (!Arrays.asList(environments).contains(environment))
    {
      throw new EnvNoExistException();
    }
    // Throw an exception if the user is trying to delete the only
    // existing environment
    if (environments.length <= 1)
    {
      throw new CannotDeleteOnlyEnvironmentException();
    }
    // A second native query; the active environment may not be deleted even when others exist.
    if (getEnvironment().equals(environment))
    {
      throw new CannotDeleteActiveEnvironmentException();
    }
    if (0 != deleteEnvironmentUnchecked(environment))
    {
      throw new AcsUnknownFailureException();
    }
  }

  /**
   * Creates the specified native environment.
   * 
   * @param environment The name.
   * @throws AcsUnknownFailureException
   */
  public void createEnvironment(
    String environment) throws AcsUnknownFailureException, EnvAlreadyExistsException,
    NativeLibNotLoadedException
  {
    verifyLoaded();
    AcsLogUtil.logFine("Creating environment: " + environment);
    // Duplicate names are rejected here with a specific exception instead of relying on the native
    // result code.
    if (Arrays.asList(getEnvironments()).contains(environment))
    {
      throw new EnvAlreadyExistsException();
    }
    if (0 != createEnvironmentUnchecked(environment))
    {
      throw new AcsUnknownFailureException();
    }
  }

  /**
   * Thrown if the environment already exists.
   */
  @Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
  public static class EnvAlreadyExistsException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public EnvAlreadyExistsException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS));

    }
  }

  /**
   * Thrown if the native environment does not exist.
   */
  @Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
  public static class EnvNoExistException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public EnvNoExistException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST));
    }
  }

  /**
   * Thrown if you attempt to delete Active Environment
   */
  @Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
  public static class CannotDeleteActiveEnvironmentException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public CannotDeleteActiveEnvironmentException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV));
    }
  }

  /**
   * Thrown if you attempt to delete the only environment
   */
  @Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
  public static class CannotDeleteOnlyEnvironmentException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public CannotDeleteOnlyEnvironmentException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV));
    }
  }

  /**
   * Thrown if you attempt to use native CA API before loading the API
   */
  @Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
  public static class NativeLibNotLoadedException extends AcsException
  {
    private static final long serialVersionUID = 1L;
    /** Determines if Ca is currently installed */
    private final static boolean m_isCAInstalled;

    // Probed once per class load: CA counts as installed only on Windows when the cwbcore library
    // loads. Load failures are swallowed so the exception class itself can always be initialized.
    static
    {
      // This try statement will determine if CA is installed.
      boolean caInstalled = false;
      try
      {
        if (AcsUtilities.isWindows())
        {
          System.loadLibrary("cwbcore");
          caInstalled = true;
        }
      }
      catch (Exception e)
      {
      }
      catch (UnsatisfiedLinkError ule)
      {
      }

      m_isCAInstalled = caInstalled;
    }

    // Initialize the string object being displayed based on the environment and whether CA is installed
    private static AcsMessage getAcsMessage()
    {
      // Chooses the message text: non-Windows gets "Windows only", Windows without the library
      // gets "not installed", otherwise a generic function failure.
      AcsMessage acsMessage;

      if (!AcsUtilities.isWindows())
      {
        acsMessage = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY);
      }
      else
      {
        acsMessage = new AcsMessage(
          AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
          m_isCAInstalled ? AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED
            : AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED);
      }

      return acsMessage;
    }

    public NativeLibNotLoadedException()
    {
      super(getAcsMessage());
    }

    public NativeLibNotLoadedException(
      Throwable x)
    {
      super(x, getAcsMessage());
    }
  }

}
