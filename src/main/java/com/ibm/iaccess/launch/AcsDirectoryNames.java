/*
 * Builds the fixed set of per-user folder paths under a ".acs" folder in the user's home, and
 * tries to create each folder while the class initializes. Static fields initialize top to bottom,
 * so CONFIGURATION_ROOT is set before the fields that append to it. As a result, the first read of
 * any constant creates the whole tree. DESKTOP is the exception: it is only looked up and never
 * created.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.io.File;

/**
 * The user's folders of the product, under the user's home; each is created when this class is
 * first used.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsDirectoryNames
{
  /**
   * Must stay the first field, because every initializer below concatenates it. If it were moved
   * down, those initializers would read null and build paths such as "null/settings".
   */
  public static final String CONFIGURATION_ROOT = dir(System.getProperty("user.home") + File.separator + ".acs"); //$NON-NLS-1$ //$NON-NLS-2$
  public static final String USER_SETTINGS = dir(CONFIGURATION_ROOT + File.separator + "settings"); //$NON-NLS-1$
  public static final String LOGS = dir(CONFIGURATION_ROOT + File.separator + "logs"); //$NON-NLS-1$
  public static final String DUMPS = dir(CONFIGURATION_ROOT + File.separator + "dumps"); //$NON-NLS-1$
  public static final String SERVICE_DIR = dir(CONFIGURATION_ROOT + File.separator + "service"); //$NON-NLS-1$
  public static final String PWCACHES = dir(CONFIGURATION_ROOT + File.separator + "pwcaches"); //$NON-NLS-1$
  public static final String HMC = dir(CONFIGURATION_ROOT + File.separator + "hmc"); //$NON-NLS-1$
  public static final String OPCON_SESSIONS = dir(CONFIGURATION_ROOT + File.separator + "opcon"); //$NON-NLS-1$
  public static final String LICENSE = dir(CONFIGURATION_ROOT + File.separator + "license"); //$NON-NLS-1$
  public static final String JARCACHE = dir(CONFIGURATION_ROOT + File.separator + "jarcache"); //$NON-NLS-1$
  public static final String HELP = dir(CONFIGURATION_ROOT + File.separator + "help"); //$NON-NLS-1$
  public static final String DATAXFER = dir(CONFIGURATION_ROOT + File.separator + "dataxfer"); //$NON-NLS-1$
  public static final String RUN_SQL_SCRIPTS = dir(CONFIGURATION_ROOT + File.separator + "runsql"); //$NON-NLS-1$
  public static final String SPOOLED_FILES = dir(CONFIGURATION_ROOT + File.separator + "spooledfiles"); //$NON-NLS-1$
  public static final String EMULATOR = dir(CONFIGURATION_ROOT + File.separator + "emulator"); //$NON-NLS-1$
  public static final String DESKTOP = desktop();

  /**
   * The result of mkdirs is not checked, so the path comes back even when the folder could not be
   * made. mkdirs also returns false for a folder that already exists, so its result alone could
   * not tell failure apart. AcsProperties.checkIfUserDirsAreWriteable is where existence and write
   * access are actually tested.
   */
  private static String dir(String path)
  {
    new File(path).mkdirs();
    return path;
  }

  /**
   * Uses the Desktop folder in the home only when it exists as a directory; otherwise it falls
   * back to the home itself. For example, with home /home/u and no /home/u/Desktop, the result is
   * /home/u.
   */
  private static String desktop()
  {
    final File desktop = new File(System.getProperty("user.home"), "Desktop"); //$NON-NLS-1$ //$NON-NLS-2$
    return desktop.isDirectory() ? desktop.getPath() : System.getProperty("user.home"); //$NON-NLS-1$
  }
}
