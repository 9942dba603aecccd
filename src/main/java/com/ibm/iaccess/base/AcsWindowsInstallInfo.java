/*
 * Finds directories and settings of an installed Windows client product and its optional
 * components, using environment variables, system properties and registry snapshots. The static
 * methods locate shared and per-user folders; the two all-users lookups cache their result in
 * static fields and try the PUBLIC environment variable before registry shell folders. An instance
 * can be built only on Windows, and only when the product name and install path can be read. It
 * keeps one registry snapshot into which optional keys are also read, and its getters query that
 * snapshot. Most lookups that find nothing throw InfoGatheringException through validateReturnVal
 * instead of returning null.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbcomsg;

import java.io.File;
import java.io.IOException;

@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsWindowsInstallInfo implements AcsConstants
{
  private static final String g_PCOMMPrefsKey =
    "HKCU\\Software\\IBM\\Personal Communications\\"
      + "CurrentVersion\\Preferences";

  /**
   * Subkey of the product's CurrentVersion key that holds one subkey per installable component,
   * named by that component's getRegName value.
   */
  private static final String INSTALL_COMPS_STR =
    "Selectively_Installable_Components";

  @Copyright(
      "Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public class ComponentNotInstalledException extends AcsException
  {
    /**
     * Only this class creates it; the text comes from the component's own getNotInstalledMessage.
     */
    private ComponentNotInstalledException(InstallComponent comp)
    {
      super(comp.getNotInstalledMessage());
    }

    private static final long serialVersionUID = 1L;
  }

  @Copyright(
      "Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public class InfoGatheringException extends AcsException
  {
    /**
     * Used by validateReturnVal when a lookup produced null.
     */
    private InfoGatheringException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH));
    }
    /**
     * Request a new InfoGatheringException that acts as a wrapper for another.
     * @param task
     */
    public InfoGatheringException(Exception task)
    {
      super(task, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH));
    }

    private static final long serialVersionUID = 1L;
  }

  @Copyright(
      "Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public enum InstallComponent
  {
    /**
     * The first argument is the registry subkey name and the second is the localized display name,
     * resolved once when the enum is initialized.
     */
    JRE("Java Runtime Environment", AcsResourceUtil.getString(AcsMriKeys_acsmsg.IDS_JRE)),
    PC5250("Emulator", AcsResourceUtil.getString(CwbMriKeys_ca400cpl.IDS_PC5250)),
    SSL("Secure Sockets", AcsResourceUtil.getString(CwbMriKeys_ca400cpl.IDS_SSLTAB));

    private final String m_mriName;
    /**
     * This is the name of the component as stored in the Windows registry.
     */
    private final String m_regName;

    /**
     * 
     * @param regName the name of the component as stored in the Windows registry.
     * @param mriName the name of the component as visibly displayed to the user.
     */
    private InstallComponent(String regName, String mriName)
    {
      m_regName = regName;
      m_mriName = mriName;
    }
    
    AcsMessage getNotInstalledMessage()
    {
      // SSL has a dedicated message; each other component gets the generic not-there message with
      // its display name inserted.
      switch(this)
      {
        case SSL:
          return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_NOT_AVAIL);
        default:
          return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, m_mriName);
      }
    }
    
    String getRegName()
    {
      return m_regName;
    }
  }

  @Copyright(
      "Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public class NotWindowsException extends WindowsProductNotInstalledException
  {
    /**
     * Being a subclass of WindowsProductNotInstalledException, it is also caught by any handler
     * for that type.
     */
    public NotWindowsException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY));
    }

    private static final long serialVersionUID = 1L;
  }

  @Copyright(
      "Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  static public class WindowsProductNotInstalledException extends AcsException
  {
    /**
     * Thrown by verifyWindows when the platform is not Windows.
     */
    private WindowsProductNotInstalledException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED));
    }
    protected WindowsProductNotInstalledException(AcsMessage msg)
    {
      super(msg);
    }
    /**
     * Wraps whatever made the constructor's registry reads fail.
     */
    public WindowsProductNotInstalledException(Exception e)
    {
      super(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED));
    }
    private static final long serialVersionUID = 1L;
  }

  /**
   * Both caches stay null until a lookup succeeds; after that, the cached file is returned without
   * checking the disk again.
   */
  private static AcsFile g_allUsersAppDataDir = null;

  private static AcsFile g_allUsersDocsDir = null;
  
  public static AcsFile getAllUsersAppDataDirectory() throws InfoGatheringException
  {
    if (null != g_allUsersAppDataDir)
    {
      return g_allUsersAppDataDir;
    }
    //  First try PUBLIC\"Application Data", then PUBLIC\"AppData\Roaming"
    String publicDir = System.getenv("PUBLIC");
    if (AcsStringUtil.isValidNonEmptyString(publicDir))
    {
      // The first subdirectory that exists as a directory wins, so "Application Data" is preferred
      // over "AppData\Roaming" when both exist.
      for (String subDirName : new String[] {"Application Data", "AppData" + File.separator + "Roaming"})
      {
        AcsFile test = new AcsFile(
          publicDir + File.separator + subDirName);
        if (test.exists() && test.isDirectory())
        {
          g_allUsersAppDataDir = test;
          break;
        }
      }
      // Neither candidate existed, so the lookup falls through to the registry shell folders.
      if (null != g_allUsersAppDataDir)
      {
        return g_allUsersAppDataDir;
      }
    }
    String possible = getShellFolder("Common AppData");
    if (AcsStringUtil.isValidNonEmptyString(possible))
    {
      // The registry path is cached as is, without checking that it exists.
      return g_allUsersAppDataDir = new AcsFile(possible);
    }
    // validateReturnVal(null) always throws, so this line acts as the failure exit.
    return validateReturnVal(null);
  }

  //  This becomes the parent directory of "IBM\Client Access..."
  public static AcsFile getAllUsersDocumentsDirectory()
      throws InfoGatheringException
  {
    if (null != g_allUsersDocsDir)
    {
      return g_allUsersDocsDir;
    }
    String publicDir = System.getenv("PUBLIC");
    if (AcsStringUtil.isValidNonEmptyString(publicDir))
    {
      for (String subDirName : new String[] {"Documents", "My Documents"})
      {
        AcsFile test = new AcsFile(
          publicDir + File.separator + subDirName);
        if (test.exists() && test.isDirectory())
        {
          // Only this path caches the canonical form; the registry fallback below caches the raw
          // string.
          g_allUsersDocsDir = test.getCanonicalFileIfPossible();
          return g_allUsersDocsDir;
        }
      }
    }
    String possible = getShellFolder("Common Documents");
    if (AcsStringUtil.isValidNonEmptyString(possible))
    {
      return g_allUsersDocsDir = new AcsFile(possible);
    }
    return validateReturnVal(null);
  }

  //  This is the java notion of the current user's appdata dir
  public static AcsFile getCurrentUsersAppDataDirectory() throws InfoGatheringException
  {
    AcsFile rval = null;
    // Not cached: each call rebuilds the candidates from the user.home property, e.g.
    // home\Application Data and then home\AppData\Roaming.
    for (String subDirName : new String[] {"Application Data", "AppData" + File.separator + "Roaming"})
    {
      rval = new AcsFile(
        System.getProperty("user.home") + File.separator + subDirName);
      if (rval.exists() && rval.isDirectory())
      {
        //  Return the canonical form of the directory where possible
        return rval.getCanonicalFileIfPossible();
      }
    }
    return validateReturnVal(null);
  }

  /**
   * Get the value of the PCOMM Profile Directory setting.  The registry is
   * read for the PCOMM Profile directory, and if one is not found, the
   * "IBM\Client Access\Emulator\private" directory under the all users
   * application data directory is returned.
   * 
   * @return the PCOMM Profile Directory setting
   */
  public static AcsFile getPCOMMDirectory() throws InfoGatheringException
  {
    try
    {
      AcsRegistrySnapshot snap =
        new AcsRegistrySnapshot(g_PCOMMPrefsKey, true);

      String profileDir = snap.getStringValue(g_PCOMMPrefsKey, "Profile Directory", true);
      // A missing or empty Profile Directory value falls back to the default location below.
      if (AcsStringUtil.isValidNonEmptyString(profileDir))
      {
        return new AcsFile(profileDir);
      }

      //   Default setting
      try
      {
        // Builds appdata\IBM\Client Access\Emulator\private. getAllUsersAppDataDirectory throws
        // InfoGatheringException itself when nothing is found, and that exception passes through
        // the IOException handler unchanged.
        return new AcsFile(
          getAllUsersAppDataDirectory() + File.separator + "IBM"
            + File.separator + "Client Access" + File.separator + "Emulator"
            + File.separator + "private");
      }
      catch (NullPointerException npe)
      {
        throw new InfoGatheringException(npe);
      }
    }
    catch (IOException ioe)
    {
      // Creating the snapshot or reading the PCOMM key can fail with IOException; it is rethrown
      // as InfoGatheringException.
      throw new InfoGatheringException(ioe);
    }
  }

  private static final String GSKIT7KEY =
    "HKLM\\SOFTWARE\\IBM\\GSK7\\CurrentVersion";
  private static final String GSKIT8KEY =
    "HKLM\\SOFTWARE\\IBM\\GSK8\\CurrentVersion";

  /**
   * Built in the constructor from the product's machine and user keys and then extended with the
   * optional PCOMM and GSKit keys; every instance getter reads from it.
   */
  private final AcsRegistrySnapshot m_reg;

  private static String getShellFolder(String shellFolderName)
      throws InfoGatheringException
  {
    try
    {
      // The machine-wide key is read first and the per-user key is then read into the same
      // snapshot, so both can be queried. readKey's result is assigned back to the variable.
      AcsRegistrySnapshot snapshot =
        new AcsRegistrySnapshot(
          "HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
          true);

      String key =
        "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders";
      snapshot = snapshot.readKey(key, true);

      String userString = snapshot.getStringValue(key, shellFolderName, true);
      // The per-user value takes precedence; the machine-wide value is used only when it is
      // missing or empty.
      if (AcsStringUtil.isValidNonEmptyString(userString))
      {
        return userString;
      }

      //  Fall back to the machine-wide shell folder
      return validateReturnVal(snapshot.getStringValue(
        "HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
        shellFolderName, true));
    }
    catch (Exception e)
    {
      // Any failure, including the InfoGatheringException from validateReturnVal, is logged and
      // wrapped in a new InfoGatheringException.
      AcsLogUtil.logFine(e);
      throw new InfoGatheringException(e);
    }
  }

  /**
   * Throws if the given value is null, so that no null is handed back
   * by this class.  Otherwise the object is returned to the caller.
   * 
   * @param obj the object to be scrutinized
   * @return obj
   * @throws InfoGatheringException (or its subclasses)
   */
  private static <T> T validateReturnVal(T obj) throws InfoGatheringException
  {
    if (null == obj)
    {
      throw new InfoGatheringException();
    }
    return obj;
  }

  /**
   * @throws WindowsProductNotInstalledException if not running on Windows
   */
  private static void verifyWindows() throws WindowsProductNotInstalledException
  {
    if (!AcsUtilities.isWindows())
    {
      throw new WindowsProductNotInstalledException();
    }
  }

  public AcsWindowsInstallInfo()
    throws WindowsProductNotInstalledException
  {
    verifyWindows();
    try
    {
      // A failure reading either the product's machine key or its user key lands in the catch
      // below and marks the product as not installed.
      m_reg =
        new AcsRegistrySnapshot("HKLM\\Software\\IBM\\Client Access\\CurrentVersion", true)
          .readKey("HKCU\\Software\\IBM\\Client Access Express\\CurrentVersion",
            true);

      //  These will throw if the registry data isn't there/set
      //  If thrown, these act as macros to say, "not installed"
      getInstalledProductName();
      // Both results are discarded; the calls are made only so that a missing value throws.
      getInstallPath();
    }
    catch (Exception ioe)
    {
      // Every failure from the block above, including InfoGatheringException, becomes
      // WindowsProductNotInstalledException.
      throw new WindowsProductNotInstalledException(ioe);
    }
    try
    {
      // These keys are optional. Each failure is only logged, so construction still succeeds when
      // PCOMM or a GSKit version is absent.
      m_reg.readKey(g_PCOMMPrefsKey, true);
    }
    catch (IOException e)
    {
      //  Normal, not checking for a product
      AcsLogUtil.logFine(e);
    }
    try
    {
      m_reg.readKey(GSKIT8KEY, true);
    }
    catch (IOException e)
    {
      //  Normal, not checking for a product
      AcsLogUtil.logFine(e);
    }
    try
    {
      m_reg.readKey(GSKIT7KEY, true);
    }
    catch (IOException e)
    {
      //  Normal, not checking for a product
      AcsLogUtil.logFine(e);
    }
  }


  public AcsFile getGSKitDirectory()
      throws ComponentNotInstalledException, InfoGatheringException
  {
    //  Don't care whether PCOMM is installed

    verifyComponentInstalled(InstallComponent.SSL);

    // The GSK8 install path is tried first and GSK7 second; each is accepted only if it names an
    // existing directory, otherwise the method throws.
    String installPath = m_reg.getStringValue(GSKIT8KEY, "InstallPath", true);
    if (null != installPath)
    {
      AcsFile test = new AcsFile(installPath);
      if (test.exists() && test.isDirectory())
      {
        return test;
      }
    }

    installPath = m_reg.getStringValue(GSKIT7KEY, "InstallPath", true);
    if (null != installPath)
    {
      AcsFile test = new AcsFile(installPath);
      if (test.exists() && test.isDirectory())
      {
        return test;
      }
    }

    return validateReturnVal(null);
  }

  public final String getInstalledProductName()
      throws InfoGatheringException
  {
    // Also called by the constructor to prove the product is installed.
    return validateReturnVal(m_reg.getStringValue(
      "HKLM\\Software\\IBM\\Client Access\\CurrentVersion", "ProductId", true));
  }

  public final String getInstallPath()
      throws InfoGatheringException
  {
    return validateReturnVal(m_reg.getStringValue(
      "HKLM\\Software\\IBM\\Client Access\\CurrentVersion", "InstallPath", true));
  }

  public AcsFile getJREDirectory()
      throws ComponentNotInstalledException, InfoGatheringException
  {
    verifyComponentInstalled(InstallComponent.JRE);
    String imprefix = "HKLM\\Software\\IBM\\Client Access\\CurrentVersion\\";

    // For example, JRE gives HKLM\Software\IBM\Client
    // Access\CurrentVersion\Selectively_Installable_Components\Java Runtime Environment.
    String key =
      imprefix
        + INSTALL_COMPS_STR
        + '\\'
        + InstallComponent.JRE.getRegName();

    String jreDir =
      m_reg.getStringValue(key, "JRE install path", true);

    if (null != jreDir)
    {
      AcsFile rval = new AcsFile(jreDir);
      if (rval.exists() && rval.isDirectory())
      {
        // The directory must exist; its canonical form is returned where one can be obtained.
        return rval.getCanonicalFileIfPossible();
      }
    }

    return validateReturnVal(null);
  }

  //  This reads the "UseDefaultKeyDatabase" value of
  //  HKCU\Software\IBM\Client Access Express\CurrentVersion\Secure Sockets
  //  and returns the default cwbssldf.kdb if that is in use
  public AcsFile getSSLKeyStoreLocation()
      throws ComponentNotInstalledException, InfoGatheringException
  {
    verifyComponentInstalled(InstallComponent.SSL);
    //  See if we need to redirect

    if (!isUsingDefaultSSLKeyStoreLocation())
    {
      // The user's path is used without checking that the file exists;
      // getUserSpecifiedSSLKeyStoreLocation throws if KeyDatabaseName is unset.
      return new AcsFile(getUserSpecifiedSSLKeyStoreLocation());
    }

    //  Else, use "Public" Documents dir plus cwbssldf.kdb

    AcsFile test = getAllUsersDocumentsDirectory();
    if (null == test)
    {
      return validateReturnVal(null);
    }

    // For example, publicDocs\IBM\Client Access\cwbssldf.kdb, built under the cached all-users
    // documents directory.
    AcsFile rval =
      new AcsFile(test.getAbsolutePath() + File.separator
        + "IBM" + File.separator + "Client Access" + File.separator
        + "cwbssldf.kdb");

    // A missing default key database causes a throw rather than a file that does not exist.
    return validateReturnVal(rval.exists() ? rval : null);
  }

  public String getUserSpecifiedSSLKeyStoreLocation()
      throws InfoGatheringException
  {
    return validateReturnVal(m_reg.getStringValue(
      "HKCU\\Software\\IBM\\Client Access Express\\CurrentVersion\\Secure Sockets",
      "KeyDatabaseName", true));
  }
  

  public boolean isComponentInstalled(InstallComponent component)
  {
    String imprefix = "HKLM\\Software\\IBM\\Client Access\\CurrentVersion\\";

    String key =
      imprefix
        + INSTALL_COMPS_STR
        + '\\'
        + component.getRegName();

    // A component counts as installed when its subkey has an InstallPath value. For SSL the subkey
    // is ...\Selectively_Installable_Components\Secure Sockets.
    return (null != m_reg.getStringValue(key, "InstallPath", true));
  }
  
  public boolean isUsingDefaultSSLKeyStoreLocation()
  {
    return m_reg.getBooleanValue("HKCU\\Software\\IBM\\Client Access Express\\CurrentVersion\\Secure Sockets", "UseDefaultKeyDatabase", true, true);
  }
  
  

  public void verifyComponentInstalled(InstallComponent component)
      throws ComponentNotInstalledException
  {
    // getJREDirectory, getGSKitDirectory and getSSLKeyStoreLocation call this check before reading
    // their paths.
    if (!isComponentInstalled(component))
    {
      throw new ComponentNotInstalledException(component);
    }
  }
}
