/*
 * A single shared store for the IFS view's user preferences: the download location choice and
 * folder, the starting directory choice with the home and user-set folders, the window size and
 * state, the divider position, and the detailed-message and hidden-file flags. Each getter reads a
 * string, int or boolean value under a key constant from the inherited savable store, passing a
 * default. Each setter writes the value back under the same key. Enum choices are stored by name()
 * and parsed back with valueOf. getInstance caches the instance that the environment's settings
 * manager hands back.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.User;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

/**
 * persistent store for IFS user settings
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsIfsProperties extends AcsAbstractSavable
{
  //
  // Variables
  //
  private static volatile AcsIfsProperties m_instance = null;

  /**
   * Saved values are looked up by these exact strings, so renaming a key means any value already
   * stored under the old string is no longer read.
   */
  public static final String PROP_DOWNLOAD_LOC = "download location";
  public static final String PROP_DOWNLOAD_USERSPECIFIED = "download location user specified dir";

  private static final String PROP_WINDOW_EXTSTATE = "extended window state";
  private static final String PROP_WINDOW_WIDTH = "window width";
  private static final String PROP_WINDOW_HEIGHT = "window height";
  private static final String PROP_DIVIDER_LOCATION = "divider location";

  public static final String PROP_START_DIR = "starting directory";
  /**
   * Holds the resolved home directory path written by setHomeDirectory. PROP_START_DIR, by
   * contrast, holds only the StartingDirectory constant name.
   */
  private static final String PROP_HOME_DIR = "starting directory home";
  private static final String PROP_USERSPECIFIED_DIR = "starting directory user specified dir";

  private static final String PROP_DETAILED_MESSAGES = "detailed messages";

  private static final String PROP_HIDDEN_FILES = "hidden files";

  //
  // Enums
  //
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static enum DownloadLocation { DOWNLOADS, USER_SPECIFIED, DESKTOP };

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static enum StartingDirectory { HOME_DIR, USER_SPECIFIED };

	/**
	 * Synchronized, so concurrent first calls cannot each fetch an instance. If getGlobalSavable
	 * throws, the exception is logged at fine level and a newly constructed instance is cached
	 * instead, so later calls return that same object.
	 */
	public static synchronized AcsIfsProperties getInstance()
	{
    if( null != m_instance )
    {
      return m_instance;
    }

    try
    {
      m_instance = (AcsIfsProperties) AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(AcsIfsProperties.class);
    }
    catch( Exception ex )
    {
      AcsLogUtil.logFine(ex);
      m_instance = new AcsIfsProperties();
    }

    return m_instance;
	}

  /**
   * These savable hooks do no extra work before a restore, before a save or after a restore, and
   * restoreDone ignores the error list it is given.
   */
  public void restoreBegin()
	{
	}

  public void prepareForSave()
	{
	}

  public void restoreDone(String listSaveErrors) throws AcsCorruptedSavableException
	{
	}

  /**
   * Stored text that names no constant, such as "LAPTOP", makes valueOf throw
   * IllegalArgumentException. That is logged and loc stays null, so the method returns DOWNLOADS.
   */
  public DownloadLocation getDownloadLocation()
  {
    DownloadLocation loc = null;
    try { loc = DownloadLocation.valueOf( getStringValue(PROP_DOWNLOAD_LOC, DownloadLocation.DOWNLOADS.name()) ); }
    catch( IllegalArgumentException e ) { AcsLogUtil.logFine(e); }

    return null == loc ? DownloadLocation.DOWNLOADS : loc;
  }

  /**
   * Stores the constant's name() so that getDownloadLocation can parse it back with valueOf.
   */
  public void setDownloadLocation( DownloadLocation downloadloc)
  {
    this.setStringValue(PROP_DOWNLOAD_LOC, downloadloc.name());
  }

  public String getDownloadUserSpecifiedLocation()
  {
    return this.getStringValue(PROP_DOWNLOAD_USERSPECIFIED, "");
  }

  public void setDownloadUserSpecifiedLocation( String dir)
  {
    this.setStringValue(PROP_DOWNLOAD_USERSPECIFIED, dir);
  }

  public void setStartingDirectory(StartingDirectory StartingDir)
  {
    this.setStringValue(PROP_START_DIR, StartingDir.name());
  }

  /**
   * Uses the same fallback as getDownloadLocation: unparseable stored text is logged and HOME_DIR
   * is returned.
   */
  public StartingDirectory getStartingDirectory()
  {
    StartingDirectory StartingDir = null;
    try { StartingDir = StartingDirectory.valueOf( getStringValue(PROP_START_DIR, StartingDirectory.HOME_DIR.name()) ); }
    catch( IllegalArgumentException e ) { AcsLogUtil.logFine(e); }

    return null == StartingDir ? StartingDirectory.HOME_DIR : StartingDir;
  }

  /**
   * Returns "/" until setHomeDirectory has stored a path.
   */
  public String getHomeDirectory()
  {
    return this.getStringValue(PROP_HOME_DIR, "/");
  }

  /**
   * Contacts the system to read the signed-on user's profile home directory, then checks that the
   * directory exists in the IFS. If it does not exist, or any step throws, "/" is stored instead,
   * so the stored home value is either an existing path or "/".
   */
  public void setHomeDirectory( AS400 system )
  {
    String homeDir;
    try
    {
      User profile = new User(system, system.getUserId());
      homeDir = profile.getHomeDirectory();

      // confirm the home directory exists
      IFSFile homeIfsFile = new IFSFile(system, homeDir);
      if( !homeIfsFile.exists() )
      {
        homeDir = "/";
      }
    }
    catch( Exception ex )
    {
      AcsLogUtil.logWarning(ex);
      homeDir = "/";
    }

    this.setStringValue(PROP_HOME_DIR, homeDir);
  }

  public String getUserSetDirectory()
  {
    return this.getStringValue(PROP_USERSPECIFIED_DIR, "");
  }

  public void setUserSetDirectory( String userdir )
  {
    this.setStringValue(PROP_USERSPECIFIED_DIR, userdir);
  }

  /**
   * These widths are fixed in code rather than read from the store, so there is one value for each
   * of four columns and setting them has no lasting effect.
   */
  public int[] getColumnWidths()
  {
    return new int[] { 50, 300, 100, 230 };
  }

  public String getUniqueKey()
  {
    return null;
  }

  public void setWindowExtendedState(int extState)
  {
    this.setIntValue(PROP_WINDOW_EXTSTATE, extState);
  }

  /**
   * Window extended state, width, height and divider location are plain ints; with nothing saved
   * they default to 0, 700, 600 and 400.
   */
  public int getWindowExtendedState()
  {
    return this.getIntValue(PROP_WINDOW_EXTSTATE, 0);
  }

  public void setWindowWidth( int width )
  {
    this.setIntValue(PROP_WINDOW_WIDTH, width);
  }

  public int getWindowWidth()
  {
    return this.getIntValue(PROP_WINDOW_WIDTH, 700);
  }

  public void setWindowHeight( int height )
  {
    this.setIntValue(PROP_WINDOW_HEIGHT, height);
  }

  public int getWindowHeight()
  {
    return this.getIntValue(PROP_WINDOW_HEIGHT, 600);
  }

  public void setDividerLocation( int loc )
  {
    this.setIntValue(PROP_DIVIDER_LOCATION, loc);
  }

  public int getDividerLocation()
  {
    return this.getIntValue(PROP_DIVIDER_LOCATION, 400);
  }

  /**
   * Both boolean preferences default to false, so detailed messages are off and hidden files are
   * not shown until a setter stores true.
   */
  public boolean isDetailedMessages()
  {
    return getBooleanValue(PROP_DETAILED_MESSAGES, false);
  }

  public void setDetailedMessages( boolean detailed )
  {
    setBooleanValue(PROP_DETAILED_MESSAGES, detailed);
  }

  /**
   * Reads the same key that setHiddenFiles writes, despite the different method names.
   */
  public boolean isHiddenFilesShowing()
  {
    return getBooleanValue(PROP_HIDDEN_FILES, false);
  }

  public void setHiddenFiles( boolean show )
  {
    setBooleanValue(PROP_HIDDEN_FILES, show);
  }
}
