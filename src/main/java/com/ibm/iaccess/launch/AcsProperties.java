/*
 * Reads the file AcsConfig.properties into m_props once, when the class initializes, from beside
 * the launch location. Each lookup then asks the system properties first and uses the file's value
 * as the fallback. The typed getters add the prefix to a short name, parse the value, and use a
 * built-in default when the value is absent or cannot be read. Load failures go to
 * AcsStartupUtil's delayed log and leave the set empty rather than throwing. The folder methods
 * read AcsDirectoryNames, so calling them can trigger that class's folder creation.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The product's start-up properties: the file AcsConfig.properties beside the launch jar, with
 * system properties of the same name taking precedence. Names start with "com.ibm.iaccess.".
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsProperties
{
  private static final String PREFIX = "com.ibm.iaccess."; //$NON-NLS-1$
  /**
   * An eager singleton, so the file is read only once and later edits to it are not seen. System
   * properties, by contrast, are read on every call.
   */
  private static final AcsProperties g_properties = new AcsProperties();

  /**
   * Written only by the constructor; after that it is only read.
   */
  private final Properties m_props = new Properties();

  /** The file to import the user's settings from, and its version (import once per version). */
  @Copyright(Copyright.COPYRIGHT)
  public static class AutoImportFile
  {
    public final String m_file;
    /**
     * Defaults to "*" when AutoImportVersion is unset.
     */
    public final String m_version;

    AutoImportFile(String file, String version)
    {
      m_file = file;
      m_version = version;
    }
  }

  private AcsProperties()
  {
    try {
      // If the code source is not a file: URL, as with a web start, the File constructor throws.
      // That exception is caught below, leaving the property set empty.
      final File launch = new File(AcsLaunchLocator.getLocator().getUrl().toURI());
      // A class folder holds the file directly; a jar's file sits in the jar's folder. For
      // example, /opt/acs/acsbundle.jar leads to /opt/acs/AcsConfig.properties.
      final File config = new File(launch.isDirectory() ? launch : launch.getParentFile(), "AcsConfig.properties"); //$NON-NLS-1$
      if (config.isFile()) {
        try (InputStream in = new FileInputStream(config)) {
          m_props.load(in);
        }
      }
    } catch (Exception e) {
      AcsStartupUtil.addDelayedLog(e);
    }
  }

  public static AcsProperties getProperties()
  {
    return g_properties;
  }

  public String getProperty(String name)
  {
    // A system property of the same name wins over the file. For example,
    // -Dcom.ibm.iaccess.AllowGTK=true overrides AllowGTK=false in the file. The result is null
    // when neither source has the name.
    return System.getProperty(name, m_props.getProperty(name));
  }

  public String getProperty(String name, String dflt)
  {
    final String value = getProperty(name);
    // Only null is replaced by the default; an empty string set in either source is returned as it
    // is.
    return null == value ? dflt : value;
  }

  private boolean getBoolean(String name, boolean dflt)
  {
    // Any value other than "true", in any case, reads as false. So "yes" turns off a flag whose
    // default is true, such as JavaAwtDesktop.
    return Boolean.parseBoolean(getProperty(PREFIX + name, Boolean.toString(dflt)));
  }

  private int getInt(String name, int dflt)
  {
    try {
      // trim accepts " 64 ", but "64KB" fails to parse and yields the default. Negative numbers
      // are not rejected.
      return Integer.parseInt(getProperty(PREFIX + name, Integer.toString(dflt)).trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  public int getFFDCLogSizeInMB() { return getInt("FFDCLogSizeInMB", 1); } //$NON-NLS-1$
  public boolean isGTKAllowed() { return getBoolean("AllowGTK", false); } //$NON-NLS-1$
  public boolean isGTKForced() { return getBoolean("ForceGTK", false); } //$NON-NLS-1$
  public boolean isDumpOnExit() { return getBoolean("DumpOnExit", false); } //$NON-NLS-1$
  public boolean isRedirectingStdout() { return getBoolean("RedirectStdout", false); } //$NON-NLS-1$
  public boolean isRedirectingStderr() { return getBoolean("RedirectStderr", false); } //$NON-NLS-1$
  public boolean isLmInProcess() { return getBoolean("LmInProcess", false); } //$NON-NLS-1$
  public boolean isInProcessDT() { return getBoolean("InProcessDT", false); } //$NON-NLS-1$
  public boolean isUniqueSessionManager() { return getBoolean("UniqueSessionManager", false); } //$NON-NLS-1$
  public boolean isJavaAwtDesktopAllowed() { return getBoolean("JavaAwtDesktop", true); } //$NON-NLS-1$
  public boolean isKerberosWindowsJGSSMode() { return getBoolean("KerberosWindowsJGSS", false); } //$NON-NLS-1$
  public boolean isKerberosAutoConfig() { return getBoolean("KerberosAutoConfig", true); } //$NON-NLS-1$
  public int getKerberosBufferSizeInKB() { return getInt("KerberosBufferSizeInKB", 64); } //$NON-NLS-1$
  public boolean isTLSProviderOrder() { return getBoolean("TLSProviderOrder", false); } //$NON-NLS-1$
  public String getTLSAlgList() { return getProperty(PREFIX + "TLSAlgList", ""); } //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Has no default, so the result is null when the property is unset.
   */
  public String getFileOpenCommand() { return getProperty(PREFIX + "FileOpenCommand"); } //$NON-NLS-1$
  public String getBrowser() { return getProperty(PREFIX + "Browser", "xdg-open"); } //$NON-NLS-1$ //$NON-NLS-2$
  public String getDeploymentName() { return getProperty(PREFIX + "DeploymentName", ""); } //$NON-NLS-1$ //$NON-NLS-2$
  public String getFonts() { return getProperty(PREFIX + "Fonts", ""); } //$NON-NLS-1$ //$NON-NLS-2$

  /** The components the administrator excluded (property ExcludeComps, comma separated). */
  public List<String> getExcludedComps()
  {
    final List<String> comps = new ArrayList<String>();
    // For example, " a, ,b " splits to " a", " " and "b ", which gives [a, b]. An unset property
    // gives an empty list.
    for (String comp : getProperty(PREFIX + "ExcludeComps", "").split(",")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      if (!comp.trim().isEmpty()) {
        comps.add(comp.trim());
      }
    }
    return comps;
  }

  /** AutoImportFile and AutoImportVersion; null when no file is named. */
  public AutoImportFile getAutoImportFile()
  {
    final String file = getProperty(PREFIX + "AutoImportFile"); //$NON-NLS-1$
    // A name that is empty or only blanks counts as unset. The version is not trimmed.
    return null == file || file.trim().isEmpty() ? null
        : new AutoImportFile(file.trim(), getProperty(PREFIX + "AutoImportVersion", "*")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public File getProductDirectory()
  {
    // Each call returns a new File. Reading AcsDirectoryNames here creates its folders if that
    // class had not been used yet.
    return new File(AcsDirectoryNames.CONFIGURATION_ROOT);
  }

  public File getServiceDirectory()
  {
    return new File(AcsDirectoryNames.SERVICE_DIR);
  }

  /**
   * The folder that only this user can read and write (password caches, certificates, the licence
   * daemon's port file); made on first use. Returns its path.
   */
  public String makeRestrictedDir() throws IOException
  {
    final File dir = new File(AcsDirectoryNames.CONFIGURATION_ROOT, "restricted"); //$NON-NLS-1$
    // isDirectory is tested first because mkdirs returns false for a folder that already exists.
    // The exception message carries only the path.
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException(dir.getPath());
    }
    try {
      // Runs on every call, so it also resets the permissions of an existing folder. On file
      // systems without POSIX attributes it throws UnsupportedOperationException, which is handled
      // below.
      Files.setPosixFilePermissions(dir.toPath(), PosixFilePermissions.fromString("rwx------")); //$NON-NLS-1$
    } catch (UnsupportedOperationException e) {
      // The order matters here. The false/false calls clear the bit for everyone, and the
      // true/true calls then set it back for the owner only. The booleans these calls return are
      // ignored.
      dir.setReadable(false, false);
      dir.setReadable(true, true);
      dir.setWritable(false, false);
      dir.setWritable(true, true);
    }
    return dir.getAbsolutePath();
  }

  /** True when every user folder of the product exists and can be written. */
  public static boolean checkIfUserDirsAreWriteable()
  {
    // Only these five folders are tested; the other folders in AcsDirectoryNames are not checked.
    for (String dir : new String[] { AcsDirectoryNames.CONFIGURATION_ROOT, AcsDirectoryNames.USER_SETTINGS,
        AcsDirectoryNames.LOGS, AcsDirectoryNames.DUMPS, AcsDirectoryNames.SERVICE_DIR }) {
      final File f = new File(dir);
      if (!f.isDirectory() || !f.canWrite()) {
        return false;
      }
    }
    return true;
  }
}
