package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.util.dbcs.UDCMappingEditor;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.HODPopupMenu;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.customizable.CustomDesktop;
import com.ibm.eNetwork.HOD.customizable.HODSessionManager;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon5250;
import com.ibm.eNetwork.HOD.icons.Icon5250;
import com.ibm.eNetwork.HODUtil.services.ras.Logger;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;
import com.ibm.eNetwork.hllbridge.PCSAPIEnabler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Creates the ACS user interface and manages the 5250 emulator sessions.
 */
@Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Ltd. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
public class SessionManager
{
  /**
   * Version identifier.
   */
  public final static double VERSION = 1.7;

  private static final int RUN_GC_COUNT = 100;

  private static SessionManager         instance      = null;
  private static Environment            env           = null;
  private static volatile boolean       envSet        = false;

  private SessionManagerUI              smUI          = null;
  private CustomDesktop                 desktop       = null;
  public HODMainGUI                     hodmaingui    = null;
  private File                          currentDirectory = null;
  private Vector<SessionUI>             activeSessions;
  private boolean                       exitOnStart;
  private HODPopupMenu                  iconMenuPopup;
  private SessionManagerConfig          sessionManagerConfig;
  private TabManager                    tabManager;
  private int                           closedSessionCount;
  private Logger                        rasLogger;

  // create the environment when the class is loaded
  static
  {
    getEnv();
  }

  protected static Environment getEnv()
  {
    // Lazy creation without locking. The static initializer normally runs this first, while the
    // class loads. If creation throws, env stays null and the next call tries again.
    if (env == null)
    {
      try
      {
        Environment.setAcsPackage(true);
        // envSet is set before the version banner is logged, so the banner is written at most once
        // even when environment creation is retried.
        if (!envSet)
        {
          envSet = true;
          String jarTimestamp;
          {
            String timeStampFmt = "<unknown>";
            try
            {
              // The class resource is looked up first and the jar path second. A resource that
              // does not come from a jar, or a jar without a usable modify date, yields null, and
              // the text stays "<unknown>".
              String timeStamp = getJarDateTime(LogUtility.class.getResource("/com/ibm/eNetwork/HOD/acs/LogUtility.class"));
              if (timeStamp == null)
                timeStamp = getJarDateTime(LogUtility.class.getResource("/plugins/emulator/acshod2.jar"));
              if (timeStamp != null)
                timeStampFmt = timeStamp;
            } catch (Throwable e) {}
            jarTimestamp = timeStampFmt;
          }

          LogUtility.logInfo("ACS HOD v" + SessionManager.VERSION);
          LogUtility.logInfo("Jar timestamp: " + jarTimestamp);
          LogUtility.logInfo(HODVersionBase.getHODVersion().replace('\n', ' '));
          LogUtility.logInfo(HODVersionBase.getECLVersion().replace('\n', ' '));
          LogUtility.logInfo("java.version: " + System.getProperty("java.version"));
          LogUtility.logInfo("java.vendor: " + System.getProperty("java.vendor"));
          LogUtility.logInfo("java.home: " + System.getProperty("java.home"));
        }
        // The environment is set to local, file-based settings that match the params.txt written
        // by getDesktop.
        env = Environment.createEnvironment();
        env.setLocal(true);
        env.setLocalSave(true);
        env.setReadFromDirectory(true);
        env.setSyncChanges(false);
        env.initializeUser();
      }
      catch (Throwable t)
      {
        LogUtility.logSevere(t);
      }
    }
    return env;
  }

  private static String getJarDateTime(URL url) throws IOException
  {
    if (url != null)
    {
      URLConnection uc = url.openConnection();
      if (uc != null && uc instanceof JarURLConnection)
      {
        long timeStamp = ((JarURLConnection)uc).getLastModified();

        // An unset modify date (before 2010) yields null
        if (timeStamp > 1262325600000L)
          return DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(new Date(timeStamp));
      }
    }
    return null;
  }

  /**
   * Any failure is logged and swallowed, so a partly built manager can still be returned from
   * getInstance and later calls may meet null fields such as desktop or hodmaingui.
   */
  private SessionManager()
  {
    try
    {
      closedSessionCount = 0;
      AcsOnly.registerFonts();
      // instance is assigned before the helpers are built, so code reached from their constructors
      // through getInstance gets this object instead of starting a second constructor.
      instance = this;
      activeSessions = new Vector<SessionUI>();
      tabManager = new TabManager(this);
      sessionManagerConfig = new SessionManagerConfig(this);
      smUI = new SessionManagerUI(this, env);
      iconMenuPopup = new HODPopupMenu(0, env);
      // desktop needs smUI's parent frame, so smUI must already exist; hodmaingui in turn comes
      // from the desktop.
      desktop = getDesktop(smUI.getParent());
      hodmaingui = desktop.getHODMainGUI();

      PkgCapability.enableSupport(105);
      PkgCapability.enableSupport(200);
      PkgCapability.disableSupport(55);
      PkgCapability.disableSupport(15);
      PkgCapability.disableSupport(145);

      // Toggle the macro actions that ACS handles differently
      MacroAction.ALLOWABLE_ACTIONS ^= 0x40000;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x20000;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x80000;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x8000;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x1000;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x800;
      MacroAction.ALLOWABLE_ACTIONS ^= 0x400;

      // Use the system look and feel when not running inside ACS
      if (!AcsHod.isACS())
      {
        try
        {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Throwable t)
        {
          LogUtility.logConfig(t);
        }
      }

      // UI initialisation follows the look-and-feel choice so that components are built with it.
      smUI.init();

      // Save the configuration when the JVM shuts down.
      Runtime.getRuntime().addShutdownHook(new ShutdownHook());

      // The icon panel is cleared because sessions here are listed by smUI rather than shown as
      // icons in HODMainGUI.
      hodmaingui.getIconPanel().removeAllIcons();

      if (Environment.isWindows())
        new PCSAPIEnabler(hodmaingui);
      else
        LogUtility.logConfig("HLLAPI is Windows only");
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /**
   * Writes a default params.txt under HODData/localuser when none exists. An existing file is
   * never overwritten, and a failure to write it is logged while desktop creation still goes
   * ahead.
   */
  private static CustomDesktop getDesktop(Frame frame)
  {
    try
    {
      String rootDir = AcsHod.getDefaultDirectory().getAbsolutePath();
      String userID = "localuser";
      File paramFile = new File(rootDir + File.separator + "HODData" +
          File.separator + userID + File.separator + "params.txt");

      if(!paramFile.exists())
      {
        try
        {
          paramFile.getParentFile().mkdirs();
          paramFile.createNewFile();
          PrintWriter out = new PrintWriter(paramFile);
          out.println("ReadFromDirectory=true");
          out.println("LocalSave=true");
          out.println("ConfigModel=HTML");
          out.println("ReadDirectory=localuser");
          out.println("SessionCount=1");
          out.println("ConfiguredJavaType=java2");
          out.println("User=localuser");
          out.flush();
          out.close();
          LogUtility.logConfig("Created: " + paramFile.getAbsolutePath());
        }
        catch (Throwable e)
        {
          LogUtility.logSevere("Error creating file: " + paramFile.getAbsolutePath());
          LogUtility.logSevere(e);
        }
      }
      else
      {
        LogUtility.logConfig("File already exists: " + paramFile.getAbsolutePath());
      }

      HODSessionManager manager = new HODSessionManager();
      CustomDesktop cd = manager.createCustomDesktop(frame,
                                                     AcsHod.getDefaultDirectory(),
                                                     "localuser");
      LogUtility.logConfig("HOD environment created.");
      return cd;
    }
    catch (Throwable e)
    {
      LogUtility.logSevere(e);
      return null;
    }
  }

  /**
   * @return the singleton reference to the session manager
   */
  protected static SessionManager getInstance()
  {
    // This is not synchronized. The constructor also assigns instance early, so a recursive call
    // made during construction sees the partly built object.
    if (instance == null)
      instance = new SessionManager();
    return instance;
  }

  public static void updatePopupWindowMenu(HPopupMenu menu, SessionInterface session)
  {
    SessionManager sm = SessionManager.getInstance();
    for (int i = 0; i < sm.activeSessions.size(); i++)
    {
      SessionInterface si = sm.activeSessions.elementAt(i).getSessionInterface();
      if (si != null && si.equals(session))
      {
        sm.activeSessions.elementAt(i).getSessionMenuBar().updatePopupWindowMenu(menu);
        break;
      }
    }
  }

  /**
   * Entry point for GUI based mode.
   * <p>Show window that manages the creation of new sessions and modification
   * of existing sessions.
   */
  public static void start()
  {
    try
    {
      // When attaching is allowed outside ACS and a running instance accepts the request, this
      // process exits instead of opening a second manager window. A failure while attaching is
      // only logged, and the local window is shown.
      if (!BaseEnvironment.isACS() && new SessionManagerConfig(null).isAttachAllowed()
          && AttachThread.attachToServer())
      {
        LogUtility.logInfo("Aborting Session Manager creation in the calling thread");
        System.exit(0);
      }
    }
    catch (Throwable t)
    {
      LogUtility.logWarning(t);
    }
    getInstance().showWindow();
  }

  /**
   * Entry point for cmd line properties based mode.
   * <p>
   * The command line configuration is merged with the default display or printer
   * profile and the emulator is started, prompting first if requested.
   * @param cl
   */
  public static void start(AcsCmdLine cl)
  {
    try
    {
      Config cfg = cl.createConfig();
      // The type numbers passed along select display (0) or printer (1). The default profile is
      // merged without overriding, and forceDefaultProperties is told whether that default was
      // missing.
      Config def = cl.isDisplaySession() ? AcsOnly.getDefaultDisplayProfile(0)
          : AcsOnly.getDefaultPrinterProfile(1);
      if (def != null)
        cfg.merge(def, false);
      AcsOnly.forceDefaultProperties(cfg, (def == null), cl.isDisplaySession(), null);
      Icon icon = null;
      if (cl.isPrompt())
      {
        if (cl.isDisplaySession())
          icon = ConfigurationDialog.getConfiguredDisplayIcon(getInstance(), null, cfg,
              0);
        else
          icon = ConfigurationDialog.getConfiguredPrinterIcon(getInstance(), null, cfg,
              1);
      }
      else
      {
        if (cl.isDisplaySession())
          icon = ConfigurationDialog.createDisplayIcon(getInstance(), cfg);
        else
          icon = ConfigurationDialog.createPrinterIcon(getInstance(), cfg);
      }
      if (icon != null)
      {
        getInstance().setUniqueIconName(icon);
        getInstance().start5250Session(icon, null);
        return;
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    // Reached on every failure or null icon. shutdown exits only when no sessions or windows
    // remain.
    getInstance().shutdown();
  }

  /**
   * Entry point for a configuration supplied by the caller.
   * @param cfg the session configuration
   * @param file the profile file of the session
   * @param applyDefaults true to merge the default profile into the configuration
   */
  public static void start(Config cfg, File file, boolean applyDefaults)
  {
    try
    {
      // The session counts as a display only when the Icon interface property names the 5250
      // display icon class. Everything else is started as a printer.
      boolean isDisplay = cfg.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.Icon5250");
      if (applyDefaults)
      {
        Config def = isDisplay ? AcsOnly.getDefaultDisplayProfile(0) : AcsOnly.getDefaultPrinterProfile(1);
        if (def != null)
          cfg.merge(def, false);
        AcsOnly.forceDefaultProperties(cfg, (def == null), isDisplay, file);
      }
      Icon icon;
      if (isDisplay)
        icon = ConfigurationDialog.createDisplayIcon(getInstance(), cfg);
      else
        icon = ConfigurationDialog.createPrinterIcon(getInstance(), cfg);
      if (icon != null)
      {
        // Hand the profile over to a running instance when attaching is allowed
        if (!BaseEnvironment.isACS() && new SessionManagerConfig(null).isAttachAllowed())
        {
          // The profile must be saved first because the running instance is handed the file path
          // rather than the configuration. If the save fails, the session starts locally.
          if (saveProfile(icon.getConfig(), file))
          {
            if (AttachThread.attachAsClient(new String[] { file.getAbsolutePath() }))
            {
              LogUtility.logInfo("Aborting session creation in the calling thread");
              // The session has been handed to the running instance, so this process ends before
              // starting it locally.
              System.exit(0);
            }
          }
          else
          {
            LogUtility.logWarning("Failed to save the profile when trying to attach");
          }
        }
        getInstance().setUniqueIconName(icon, file);
        getInstance().start5250Session(icon, file);
        return;
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    getInstance().shutdown();
  }

  /**
   * Entry point for a system name or host, optionally using SSL.
   */
  public static void start(String acsEnv, boolean acsSSL)
  {
    try
    {
      // acsEnv is first matched against configured session profiles. Only when none matches is a
      // session built from the default display template.
      SessionIcon si = getInstance().smUI.getSessionIcon(acsEnv);
      if (si != null)
      {
        LogUtility.logConfig("Starting 5250 Display session from " + si.getAbsolutePath());
        getInstance().start5250Session(si.getIconClone(), si.getFile());
      }
      else
      {
        boolean isNew = false;

        // Template

        Config cfg = AcsOnly.getDefaultDisplayProfile(0);
        if (cfg == null)
        {
          cfg = new Config(); // template not found
          isNew = true;
        }

        // Host & acsSystemName

        String host = AcsHod.getConnectionString(acsEnv);
        // When acsEnv does not resolve to a connection string, it is used directly as the host
        // name and acsSystemName is blanked.
        if (host == null)
        {
          cfg.putProperty("Terminal", "host", acsEnv);
          cfg.putProperty("Terminal", "acsSystemName", "");
          LogUtility.logConfig("acsSystemName is not being used");
        }
        else
        {
          cfg.putProperty("Terminal", "host", host);
          cfg.putProperty("Terminal", "acsSystemName", acsEnv);
          LogUtility.logConfig("host=" + host);
          LogUtility.logConfig("acsSystemName=" + acsEnv);
        }

        // SessionName

        cfg.putProperty("Terminal", "sessionName", acsEnv.toUpperCase());

        // SSL & Port

        if (acsSSL)
        {
          cfg.putProperty("Terminal", "SSL", "true");
          // SSL sets the port to 992. Without SSL, the port from the template or the forced
          // defaults is kept.
          cfg.putProperty("Terminal", "port", "992");
        }

        // Start up.

        LogUtility.logConfig("Starting 5250 Display session from scratch for " + acsEnv + " SSL=" + acsSSL);
        AcsOnly.forceDefaultProperties(cfg, isNew, true, null);
        Icon icon = ConfigurationDialog.createDisplayIcon(getInstance(), cfg);
        getInstance().fixSessionNameVersusName(icon);
        getInstance().setUniqueIconName(icon);
        getInstance().start5250Session(icon, null);
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    // Runs after a successful start too; shutdown returns early while sessions or the window
    // remain, so this only exits when nothing was opened.
    getInstance().shutdown();
  }

  /**
   * Starts an emulator session using a persistent profile (.hod file). If the profile was not found
   * in the path as specified, the current directory is tried.
   *
   * @param fileName
   */
  public static boolean start(String fileName, String sessID, boolean minimize,
                  boolean maximize, boolean visible)
  {
    boolean result = false;

    try
    {
      SessionManager sm = getInstance();
      // ".hod" is appended unless the name already ends with it in any letter case. For example,
      // "abc" becomes "abc.hod".
      String szTarget = (!fileName.toLowerCase().endsWith(".hod")) ? (fileName + ".hod") : fileName;

        File targetFile = new File(szTarget);
      LogUtility.logConfig("Attempting to start emulator(s) using target file: " + szTarget);
      if (!targetFile.exists())
      {
         // Try from default directory
        szTarget = getCurrentDirectory().getPath() + File.separator + szTarget;
        targetFile = new File(szTarget);
        LogUtility.logConfig("Emulator profile not found. Trying to locate profile in default directory as: " + szTarget);
      }

      // The profile is loaded once here only to validate it; start5250Session loads it again from
      // the file.
      Icon icon = sm.get5250IconFromSavedProfile(targetFile);
      if (icon != null)
      {
        sm.start5250Session(targetFile, sessID, minimize, maximize, visible);
        result = true; // 5250 display and prints.
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    return result;
  }

  /**
   * Entry point for HTML select list hyperlinks and command line.
   * <p>Each target is started in turn, unless the targets were handed over to
   * an already running instance.
   * @param targets
   */
  public static void start(String[] targets)
  {
    try
    {
      // Every target is handed to a running instance as a group. Only when that fails are they
      // started one by one here.
      if (!BaseEnvironment.isACS() && new SessionManagerConfig(null).isAttachAllowed()
          && AttachThread.attachAsClient(targets))
      {
        LogUtility.logInfo("Aborting session creation in the calling thread");
        System.exit(0);
      }

      for (int i = 0; i < targets.length; i++)
      {
        start(targets[i]);
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /**
   * Launches the emulator session
   */
  public static SessionUI  start(String targetFile)
  {
    try
    {
      SessionManager sm = getInstance();
      File file = new File(targetFile);
      LogUtility.logConfig("Starting emulator(s) using target file: " + targetFile);
      Icon icon;

      // Batch file support
      String name = file.getName().toLowerCase();
      // Batch files, matched by extension in any letter case, start their own sessions, and this
      // method returns null for them.
      if (name.endsWith(".bchx") || name.endsWith(".bch"))
      {
        SessionIcon si = new SessionIcon(sm, file);
        si.getBatchFile().startBatchSessions();
        return null;
      }

      icon = sm.get5250IconFromSavedProfile(file);
      if (icon != null)
      {
        // The nowait form is used, so the caller gets the created SessionUI, or null if creation
        // failed.
        return sm.start5250Session(icon, file, false, true, null, true);
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }

    try
    {
      // Reached after any failure above. The error dialog is parented to the manager only while it
      // is visible, and shutdown then exits if nothing else is open.
      CommonDialogs.showErrorMessage((getInstance().isVisible()) ? getInstance().getParent() : null, "KEY_INVALID_SESSION_PROFILE", AcsHod.getMessage("KEY_INVALID_SESSION_PROFILE_MSG", targetFile));
      getInstance().shutdown();
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    return null;  // Did not launch
  }

  /**
   * Starts the playback of a session, returning the UI.  If the specified file
   * isn't a 5250 HOD profile, null is returned.
   * @param targetFile
   * @return the SessionUI or null if not able to start playback
   */
  public static SessionUI startPlayback(String targetFile)
  {
    try
    {
      SessionManager sm = getInstance();
      File file = new File(targetFile);
      LogUtility.logConfig("Starting playback using target file: " + targetFile);
      Icon icon = sm.get5250IconFromSavedProfile(file);
      if (icon == null)
      {
        return null;
      }

      // Playback sessions never save their profile on exit.
      icon.getConfig().putProperty("Icon", "SaveOnExit", "Never");
      return sm.create5250Session(icon, file, true);
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
      return null;
    }
  }

  /**
   * Creates a profile using the specified settings.  An existing profile with
   * the same host and port is kept; otherwise the profile is overwritten.
   * @param host new host for the given profile
   * @param port new port for the given profile
   * @param targetFile
   * @param isDisplay true for display session false for printer session
   * @return true if profile was successfully created
   */
  public static boolean createSavedProfile(String host, int port, String targetFile,
      boolean isDisplay)
  {
    try
    {
      SessionManager sm = getInstance();
      try
      {
        Icon icon = sm.get5250IconFromSavedProfile(new File(targetFile));

        if (icon != null)
        {
          String sectionID = isDisplay ? "Terminal" : "HostPrintTerminal";
          Config cfg = icon.getConfig();
          // The host is compared ignoring letter case and the port as decimal text. Only a match
          // on both keeps the existing file; any other outcome, including a read error, rebuilds
          // it from defaults.
          if ((cfg.getProperty(sectionID, "host", "").toLowerCase().equals(host.toLowerCase())) &&
              (cfg.getProperty(sectionID, "port", "").equals(Integer.toString(port))))
          {
            LogUtility.logConfig("Profile already exists: " + targetFile);
            return true;
          }
        }
      }
      catch (Throwable t)
      {
        LogUtility.logSevere(t);
      }

      Icon defaultIcon = ConfigurationDialog.get5250DefaultIconNoUI(sm, isDisplay);
      if (defaultIcon != null)
      {
        String sectionID = isDisplay ? "Terminal" : "HostPrintTerminal";
        Config cfg = defaultIcon.getConfig();
        cfg.putProperty(sectionID, "host", host);
        cfg.putProperty(sectionID, "port", Integer.toString(port));
        File tmp = new File(targetFile);
        // The old file is deleted before the save, so a failed save leaves no profile at this
        // path.
        tmp.delete();

        if (new SessionFileUserInterfaceImpl(cfg, tmp).saveSession())
        {
          LogUtility.logConfig("Profile created: " + targetFile);
          return true;
        }
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    LogUtility.logSevere("Failure to create saved profile: " + targetFile);
    return false;
  }

  /**
   * Saves a profile using the config & name parameters without property validation.
   *
   * @param cfg the config to be saved to a profile
   * @param tmp the target file
   * @return true if the profile was saved
   */
  public static boolean saveProfile(Config cfg, File tmp)
  {
    try
    {
      LogUtility.logInfo("Saving to " + tmp.getAbsolutePath());
      return new SessionFileUserInterfaceImpl(cfg, tmp).saveSession();
    }
    catch (Exception ex)
    {
      LogUtility.logWarning(ex);
    }
    return false;
  }

  /**
   * Gets the configuration for a previously saved session.
   * @param targetFile
   * @return the configuration, or an empty one if the name was invalid
   */
  public static Config getConfig(String targetFile)
  {
    try
    {
      File file = new File(targetFile);
      if (file.exists())
      {
        Icon icon = getInstance().get5250IconFromSavedProfile(file);
        if (icon != null)
        {
          LogUtility.logConfig("Successfully retrieved profile: " + file.getAbsolutePath());
          return icon.getConfig();
        }
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    // Returns an empty Config instead of null when the file is missing, unreadable or not a
    // profile.
    return new Config(); // Just a blank ensures no null reference
  }

  /**
   * Gets the session manager config
   *
   * @return the session manager config
   */
  protected SessionManagerConfig getSessionManagerConfig()
  {
    return sessionManagerConfig;
  }

  /**
   * @param isVisible the visible state of the window
   */
  protected void setVisible(boolean isVisible)
  {
    smUI.getParent().setVisible(isVisible);
  }

  /**
   * @return true if the window is visible
   */
  protected boolean isVisible()
  {
    return smUI.getParent().isVisible();
  }

  /**
   * Allows accessible objects to obtain the parent frame.
   *
   * @return the parent frame
   */
  protected HFrame getParent()
  {
    return smUI.getParent();
  }

  /**
   * Show dialog box to allow a 3270 display session to be launched.
   */
  protected void start3270DisplaySession()
  {
    startDisplaySession(smUI.getParent(), false, 2);
  }

  protected void start5250DisplaySession()
  {
    startDisplaySession(smUI.getParent(), false, 0);
  }

  private void startDisplaySession(Frame win, boolean newTab, int type)
  {
    Icon icon = ConfigurationDialog.getDefaultDisplayIcon(this, win, type);
    if (icon != null)
    {
      if (newTab)
        TabManager.setTemporaryProperty(icon.getConfig(), "forceNewTab");
      start5250Session(icon, null);
    }
  }

  protected void start3270PrintSession()
  {
    startPrintSession(smUI.getParent(), false, 3);
  }

  /**
   * Show dialog box to allow a 5250 print session to be launched.
   */
  protected void start5250PrintSession()
  {
    startPrintSession(smUI.getParent(), false, 1);
  }

  protected void startSessionInNewTab(SessionUI session, int type)
  {
    // Types 1 and 3 are printer sessions; every other type goes to the display dialog.
    if (type == 1 || type == 3)
      startPrintSession(session.getParent(), true, type);
    else
      startDisplaySession(session.getParent(), true, type);
  }

  private void startPrintSession(Frame win, boolean newTab, int type)
  {
    Icon icon = ConfigurationDialog.getDefaultPrinterIcon(this, win, type);
    if (icon != null)
    {
      if (newTab)
        TabManager.setTemporaryProperty(icon.getConfig(), "forceNewTab");
      start5250Session(icon, null);
    }
  }

  /**
   * Show dialog box to allow a file transfer session to be launched.
   */
  protected void startFTPSession()
  {
    startFTPSession(smUI.getParent(), false);
  }

  private void startFTPSession(Frame win, boolean newTab)
  {
    Icon icon = ConfigurationDialog.getDefaultFTPIcon(this, win);
    if (icon != null)
    {
      if (newTab)
        TabManager.setTemporaryProperty(icon.getConfig(), "forceNewTab");
      start5250Session(icon, null);
    }
  }

  /**
   * Starts a 5250 emulator session.
   * @param icon the icon containing the startup information
   * @param dir the saved profile file, may be null
   */
  protected void  start5250Session(Icon icon, File dir)
  {
    start5250Session(icon, dir, false, true, null, false);
  }

  /**
   * Starts a 5250 emulator session.
   * @param icon the icon containing the startup information
   * @param dir the saved profile file, may be null
   * @param nowait true to wait until the session has been created and return it
   */
  protected SessionUI  start5250Session(Icon icon, File dir, boolean minimize, boolean visible,
                                        String viewName, boolean nowait)
  {
    // With nowait, the calling thread blocks on a helper thread that runs the creation through
    // invokeAndWait, so it must not be the event dispatch thread. An interrupted join returns
    // whatever session exists so far, possibly null.
    if (nowait)
    {
      StartSessionThread ss = new StartSessionThread(this, icon, dir, minimize, visible, viewName);
      ss.start();
      try
      {
        LogUtility.logConfig("Waiting for new emulator session to start before continuing...");
        ss.join();
      }
      catch (InterruptedException ie) {}
      return ss.getSession();
    }
    else
    {
      // Otherwise creation is queued on the event dispatch thread and this method always returns
      // null.
      SwingUtilities.invokeLater(new StartSessionRunnable(this, icon, dir, minimize, visible, viewName));
      LogUtility.logConfig("All done. Next!");
    }
    return null;
  }

  /**
   * Starts a 5250 emulator session.
   * @param dir the saved profile file
   * @param sessID the session ID to assign, may be null
   */
  protected void  start5250Session(File dir, String sessID, boolean minimize,
                                   boolean maximize, boolean visible)
  {
    Icon icon = get5250IconFromSavedProfile(dir);
    if (icon != null)
    {
      SwingUtilities.invokeLater(new StartSessionRunnable(this, icon, dir, sessID, minimize,
              maximize, visible, null));
    }
  }

  /**
   * Creates a 5250 emulator session.
   *
   * @param icon the icon containing the startup information
   * @param dir the saved profile file, may be null
   * @param visible the visible state of the new session
   */
  private SessionUI  create5250Session(Icon icon, File dir, boolean visible)
  {
    try
    {
      // A delayed tab only records a clone of the icon and the file, and it creates no SessionUI,
      // so null is returned here as well. If the tab group rejects it, creation goes ahead
      // normally.
      if (tabManager.isTabCreationDelayed(icon))
      {
        TabSession delayed = new TabSession((Icon)icon.clone(), dir);
        if (tabManager.addDelayedSessionToTabGroup(delayed))
        {
          LogUtility.logConfig("Delayed emulator session created for " + SessionConfig.getHost(icon.getConfig()));
          if (exitOnStart && smUI.getParent().isVisible())
            hideWindow();
          return null;
        }
      }

      // Clear flag that triggers Bypass Signon to be shown when signon is enabled

      AcsOnly.initBypassSignon(icon.getConfig());

      // Handle the ACS protocol setting

      AcsOnly.handleAcsProtocol(icon);

      // Set the truststore properties for this session

      AcsSSL.initAcsTruststore(icon);

      // Apply the IP address lookup frequency

      if (AcsHod.isACS() && !SessionConfig.isConsole(icon.getConfig()))
        AcsOnly.applyIPAddrLookupFreqLogic(icon.getConfig(), (icon.getInterface() instanceof Icon5250));

      // Name and SessionName must be in sync.

      fixSessionNameVersusName(icon);

      // Basic set up

      SessionLabel sl = (SessionLabel)hodmaingui.startEvent(icon);
      // A null label from startEvent means the session did not start, and nothing is registered.
      if (sl == null)
        return null;
      SessionUI session = new SessionUI(this, env, desktop, sl, dir);
      addActiveSession(session);

      // When in tab mode, need to force the first session to be moved to the top.

      if (TabManager.isTabSupport() && session.getTabGroup() != null)
      {
        SessionUI ui = session.getTabGroup().getSelectedSession();
        if (ui != null && ui.equals(session))
          updateZOrder(session);
      }

      if (exitOnStart && smUI.getParent().isVisible())
        hideWindow();

      // Visibility is applied last, after the session is registered and ordered.
      session.setVisible(visible);

      LogUtility.logConfig("Emulator session created for " + session.getSessionConfig().getHost());
      return session;
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
      return null;
    }
  }

  /**
   * Gets the icon stored in the specified file
   *
   * @param dir the profile file
   */
  protected Icon get5250IconFromSavedProfile(File dir)
  {
    return get5250IconFromSavedProfile(dir, null);
  }

  /**
   * Gets the icon stored in the specified file
   *
   * @param dir the profile file
   * @param dataNodeParent the migration results node, may be null
   */
  protected Icon get5250IconFromSavedProfile(File dir,
                                             MigrationResults.DataNode dataNodeParent)
  {
    Config config = (new SessionFileUserInterfaceImpl(dir)).loadSession(dataNodeParent);
    // A profile that cannot be loaded gives null, with no exception.
    return (config != null) ? new Icon(config, iconMenuPopup, env) : null;
  }

  /**
   * Makes sure the icon has a unique name associated with it
   *
   * @param icon the icon
   * @throws Exception
   */
  protected void setUniqueIconName(Icon icon) throws Exception
  {
    setUniqueIconName(icon, null);
  }

  /**
   * Makes sure the icon has a unique name associated with it
   *
   * @param icon the icon
   * @throws Exception
   */
  protected void setUniqueIconName(Icon icon, File savedprofile) throws Exception
  {
    try
    {
      // these calls throw if the icon information is invalid
      icon.getInterface();
      hodmaingui.getIconPanel();
      icon.setName(icon.getName());
    }
    catch (Exception e)
    {
      String item = (savedprofile != null) ? savedprofile.getAbsolutePath() : "<none>";
      CommonDialogs.showErrorMessage(null, "KEY_INVALID_SESSION_PROFILE",
          AcsHod.getMessage("KEY_INVALID_SESSION_PROFILE_MSG", item));
      throw e;
    }
  }

  /**
   * Runs the same session again.
   * @param session the session to run
   */
  protected void runTheSame(SessionUI session, boolean newTab)
  {
    // The icon is cloned so that adding forceNewTab does not change the running session's icon.
    Icon icon = (Icon)session.getIcon().clone();
    if (newTab)
      TabManager.setTemporaryProperty(icon.getConfig(), "forceNewTab");
    start5250Session(icon, session.getSavedProfileFile());
  }

  /**
   * Runs the same session again.
   * @param session the session to run
   */
  protected void runTheSame(SessionUI session)
  {
    runTheSame(session,false);
  }

  /**
   * Gets the directory currently being used to open and store session profiles.
   * @return the current directory
   */
  public static File getCurrentDirectory()
  {
    // getInstance() is called first so that instance is built before its directory is read. When
    // no directory was set, the default directory is returned.
    getInstance();
    return ((instance != null && instance.currentDirectory != null) ?
            instance.currentDirectory : AcsHod.getDefaultDirectory());
  }

  /**
   * Get the current data transfer directory
   *
   * @return The current data transfer directory
   */
  public static File getCurrentDataxferDirectory()
  {
    return SessionManagerConfig.getDataxferDirectory(SessionManagerConfig.getProperties());
  }

  /**
   * Sets the active directory.
   * @param currentDirectory can be set to null
   */
  protected void setCurrentDirectory(File currentDirectory)
  {
    this.currentDirectory = currentDirectory;
  }

  /**
   * Queries whether the default directory is being used.
   *
   * @return true if default directory is being used, otherwise false
   */
  protected boolean isDefaultDirectory()
  {
    return getCurrentDirectory().equals(AcsHod.getDefaultDirectory());
  }

  /**
   * Launches the configured session(s).
   */
  protected void launchConfiguredSessions(SessionIcon... sis)
  {
    try
    {
      // Each icon gets a unique name before it starts. An exception stops the loop, so the
      // profiles after the failing one are not launched.
      for (int i = 0; i < sis.length; i++)
      {
        if (sis[i].isBatchIcon())
        {
          sis[i].getBatchFile().startBatchSessions();
        }
        else
        {
          Icon icon = sis[i].getIconClone();
          setUniqueIconName(icon, sis[i].getFile());
          start5250Session(icon, sis[i].getFile());
        }
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /**
   * Moves the specified session to the front of the z-order
   * @param session the session to update
   */
  protected void updateZOrder(SessionUI session)
  {
    try
    {
      // Index 0 of activeSessions is the front-most session; getCurrentSession depends on this
      // ordering.
      if (activeSessions.remove(session))
      {
        activeSessions.insertElementAt(session, 0);
      }
      // Errors here are swallowed because z-order upkeep is best effort.
      smUI.updateActiveSessionZOrder(session);
    }
    catch (Throwable t) {}
  }

  /**
   * Gets the current session.
   */
  public static SessionUI getCurrentSession()
  {
    // Returns the front of the z-order, or null when no session is active.
    if (getInstance().activeSessions.size() >= 1)
      return getInstance().activeSessions.elementAt(0);
    return null;
  }

  /**
   * Jump to existing Session
   */
  public static void jumpToSession(String sessionID)
  {
    // Get current session
    SessionUI oldUI = getCurrentSession();

    // When jumping between sessions ensure that a held Alt key's released
    // event isn't carried over to the next session.

    Object lostHost = null;
    Screen sc = null;
    TabGroup tg = null;
    if (oldUI != null)
    {
      tg = oldUI.getTabGroup();
      Terminal t = oldUI.getTerminal();
      if (t != null)
        sc = t.getScreen();
    }

    Vector savSession = getInstance().activeSessions;
    for (int i = 0; i < savSession.size(); i++)
    {
      SessionUI session = (SessionUI)savSession.elementAt(i);
      if (session.getSessionID().equalsIgnoreCase(sessionID))
      {
        if (sc != null)
          sc.setSwitchingSessions();

        TabGroup ftg = session.getTabGroup();
        // The Alt-release swallow is armed only when the target is outside the current session's
        // tab group, or is that same session.
        if (ftg == null || ftg != tg || session == oldUI)
        {
          if (sc != null && sc.isInKeyEvent())
          {
            Terminal t = session.getTerminal();
            if (t != null)
            {
              Screen s = t.getScreen();
              if (s != null)
                s.setSwallowAltKeyReleasedEvent();
            }
          }
        }
        String sessionCaption = session.getWindowTitle();
        LogUtility.logConfig(sessionID + ": " + sessionCaption);
        getInstance().bringSessionToFront(sessionCaption);
        break;
      }
    }
  }

  /**
   * Activates the specified view
   *
   * @param i the index of the view
   */
  public static void showView(int i)
  {
    // Views are numbered from 1 here and from 0 in the config, so showView(1) shows view 0.
    getInstance().getSessionManagerConfig().showView(i - 1);
  }

  /**
   * Checks if there is a session with the given name
   * @param name the session name to search for
   * @return the session if one exists, otherwise null
   */
  public static SessionUI getSessionByName(String name)
  {
    // This polls every 50 ms for up to 10 seconds, for example while a session queued with
    // invokeLater is still being created, and returns null if none appears in time.
    long time = System.currentTimeMillis() + 10000; // 10 second wait
    SessionUI session = getSessionByNameNoWait(name);
    while (session == null)
    {
      // An interrupt is swallowed and polling continues until the deadline.
      try { Thread.sleep(50); } catch (InterruptedException e) {}
      if (System.currentTimeMillis() > time)
      {
        return null; // Do not wait longer
      }
      session = getSessionByNameNoWait(name);
    }
    return session;
  }

  /**
   * Non blocking session name search
   */
  public static SessionUI getSessionByNameNoWait(String name)
  {
    Vector asession = getInstance().activeSessions;
    for (int i = 0; i < asession.size(); i++)
    {
      if (((SessionUI)asession.elementAt(i)).getSessionConfig().getSessionName().equals(name))
      {
        return (SessionUI)asession.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Enables the specified menu item for the current session
   *
   * @param item the menu item
   * @param state the enabled state
   */
  public static void enableMenuItem(short item, boolean state)
  {
    SessionUI ui = getCurrentSession();
    if (ui != null)
      ui.enableMenuItem(item, state);
  }

  /**
   * Sets the selected state of the "ViewScratchPad" menu of the current session.
   *
   * @param state boolean
   */
  public static void setViewScratchPadSelected(boolean state)
  {
    try
    {
      if (getCurrentSession() != null)
        ((getCurrentSession()).getSessionMenuBar()).
        setViewScratchPadSelected(state);
    }
    catch(Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /**
   * @return true if any sessions are active
   */
  private boolean isActiveSessions()
  {
    // True when at least one session is active.
    return activeSessions.size() > 0 ? true : false;
  }

  /**
   * Adds a session reference to the active session array
   * @param session reference to the active session
   */
  private void addActiveSession(SessionUI session)
  {
    // The UI is updated before the session is added to activeSessions.
    smUI.addActiveSessionToUI(session);
    activeSessions.addElement(session);
    BatchFile.refresh();
  }

  /**
   * @param session the session to be removed
   */
  protected void removeActiveSession(SessionUI session)
  {
    smUI.removeActiveSessionToUI(session);
    activeSessions.remove(session);
    // Every RUN_GC_COUNT closed sessions (100 as set here) the count returns to zero and one
    // System.gc() is requested, so a request happens at most once per hundred closes.
    if (++closedSessionCount >= RUN_GC_COUNT)
    {
      closedSessionCount = 0;
      LogUtility.logInfo("Garbage collection has been requested");
      System.gc();
    }
  }

  /**
   * Gets the active sessions
   *
   * @return the active sessions
   */
  protected Vector<SessionUI> getActiveSessions()
  {
    return activeSessions;
  }

  /**
   * Closes all the delayed tabs and all the active sessions.
   */
  protected void closeAllActiveSessions()
  {
    // The view is saved before any session closes, while the set of open sessions still describes
    // the layout to restore.
    sessionManagerConfig.saveView("[LastExitView]");

    // First close delayed tabs.

    int delayedClosed = 0;
    // The tab group list is cloned before the walk so that closing delayed tabs cannot change the
    // collection being iterated.
    Vector v = (Vector)tabManager.getTabGroups().clone();
    for (Iterator it = v.iterator(); it.hasNext(); )
      delayedClosed += ((TabGroup)it.next()).closeAllDelayedTabs();
    if (delayedClosed == 0)
      LogUtility.logConfig("No delayed tabs to close.");
    else
      LogUtility.logConfig("Closed delayed tabs: " + delayedClosed);

    // Keep the closedSessionCount below RUN_GC_COUNT to prevent 'System.gc()'
    // while the sessions are closed.

    if (closedSessionCount + activeSessions.size() >= RUN_GC_COUNT)
      closedSessionCount = RUN_GC_COUNT - closedSessionCount - activeSessions.size();

    LogUtility.logConfig("Forcing shutdown on all active sessions.");

    // Iterate over a copy since shutdown removes sessions from the list
    Vector copy = (Vector)activeSessions.clone();
    for (int i = 0; i < copy.size(); i++)
    {
      ((SessionUI)copy.elementAt(i)).shutdown(false, false, true, false, true);
    }
    LogUtility.logConfig("All sessions are disposed.");
  }

  /**
   * @return true if the session is connected
   */
  protected boolean isSessionConnected(String windowTitle)
  {
    for (int i = 0; i < activeSessions.size(); i++)
    {
      if (activeSessions.elementAt(i).getWindowTitle().equals(windowTitle))
        return activeSessions.elementAt(i).getHODSession().isConnected();
    }
    return false;
  }

  /**
   * Brings the specified frame to the front with focus.
   * @param frame the frame to bring to the front
   */
  protected void toFrontForced(Frame frame)
  {
    frame.setVisible(true);
    // A minimised frame is restored to normal before toFront, otherwise it stays iconified.
    if ((frame.getExtendedState() & Frame.ICONIFIED) == Frame.ICONIFIED)
    {
      frame.setExtendedState(Frame.NORMAL);
    }
    frame.toFront();
  }

  /**
   * Brings the specified session to the front.
   *
   * @param sessionCaption the title of the session
   */
  protected void bringSessionToFront(String sessionCaption)
  {
    for (int i = 0; i < activeSessions.size(); i++)
    {
      SessionUI session = activeSessions.elementAt(i);
      if (session.getWindowTitle().equals(sessionCaption))
      {
        setSessionVisible(sessionCaption, true);
        toFrontForced(session.getParent());
        if (session.getTabGroup() != null)
          session.getTabGroup().setSelectedSession(session);
        break;
      }
    }
  }

  /*
   * Jumps to the next or previous allocated session
   *
   * @param ui the currently active session
   * @param next true if the next session should be used
   */
  protected void jump(SessionUI ui, boolean next)
  {
    if (ui != null)
    {
      String curID = ui.getSessionID();
      // Session IDs come from the allocation order kept by the HOD session manager. When no
      // session has the next ID, nothing happens.
      String moveID = (next) ? com.ibm.eNetwork.HOD.SessionManager.getNextAllocatedSessionID(curID) :
          com.ibm.eNetwork.HOD.SessionManager.getPreviousAllocatedSessionID(curID);
      LogUtility.logConfig("Current = " + curID + ", Move = " + moveID + ", next = " + next);
      for (int i = 0; i < activeSessions.size(); i++)
      {
        SessionUI curUI = activeSessions.elementAt(i);
        if (moveID.equals(curUI.getSessionID()))
        {
          LogUtility.logConfig("Move = " + curUI.getWindowTitle());
          bringSessionToFront(curUI.getWindowTitle());
          return;
        }
      }
    }
  }

  /**
   * Sets the session visible
   *
   * @param name the session window title
   * @param visible the state of the visible
   */
  protected void setSessionVisible(String name, boolean visible)
  {
    for (int i = 0; i < activeSessions.size(); i++)
    {
      SessionUI session = activeSessions.elementAt(i);
      if (session.getWindowTitle().equals(name))
      {
        if (session.isTabbed())
          session.getTabGroup().setTabVisible(session, visible);
        else
          session.setVisible(visible);
        session.getParent().repaint();
        break;
      }
    }
  }

  /**
   * Sets whether the session manager window should be hidden when a session
   * is started
   * @param exit the exit state
   */
  protected void setExitOnStart(boolean exit)
  {
    this.exitOnStart = exit;
  }

  /**
   * Hides the session manager window
   */
  protected void hideWindow()
  {
     smUI.getParent().setVisible(false);
     // Hiding the window may end the JVM once no sessions remain, through shutdown.
     shutdown();
  }

  /**
   * Shows the session manager window
   */
  protected void showWindow()
  {
    toFrontForced(smUI.getParent());
  }

  protected void showSaveDeleteViewDialog(Frame parent)
  {
    SaveDeleteViewUI dlg = new SaveDeleteViewUI(parent, sessionManagerConfig);
    dlg.showDialog();
  }

  /**
   * Gets the session based on the session ID
   *
   * @param sessionID the session ID
   * @return the SessionUI for the session
   */
  protected SessionUI getSessionByID(String sessionID)
  {
    for (int i = 0; i < activeSessions.size(); i++)
    {
      SessionUI session = activeSessions.elementAt(i);
      if (session.getSessionID().equals(sessionID))
      {
        return session;
      }
    }
    return null;
  }

  /**
   * @return the path of the saved profile of the session, or null
   */
  public static String getProfile(String sessionID)
  {
    SessionUI ui = getInstance().getSessionByID(sessionID);
    if (ui != null)
    {
      File profile = ui.getSavedProfileFile();
      if (profile != null)
        return profile.getAbsolutePath();
    }
    return null;
  }

  /**
   * Gets the session based on the parent component.
   *
   * @param component the component to use for getting the session
   * @return the SessionUI for the component
   */
  protected SessionUI getSessionByComponent(Component component)
  {
    Window win = null;
    // This walks up to the enclosing Window and matches it against each session's parent frame. A
    // component with no Window ancestor gives null.
    Container p = (component instanceof Container) ? (Container)component : component.getParent();
    while (p != null)
    {
      if (p instanceof Window)
      {
        win = (Window)p;
        break;
      }
      p = p.getParent();
    }
    for (int i = 0; i < activeSessions.size(); i++)
    {
      if (activeSessions.elementAt(i).getParent().equals(win))
        return activeSessions.elementAt(i);
    }
    return null;
  }

  /**
   * @return the total number of sessions active
   */
  public static int getSessionCount()
  {
    return getInstance().activeSessions.size();
  }

  /**
   * @param i the index of the desired session
   * @return the session specified by the index, null if invalid
   */
  protected SessionUI getSessionByIndex(int i)
  {
    // Only the upper bound is checked; a negative index is passed on to elementAt.
    return (i < activeSessions.size()) ? activeSessions.elementAt(i) : null;
  }

  /**
   * Gets the session index based on the host ID
   *
   * @param hostID the host ID of the session
   * @return the index of the session or -1
   */
  protected int getSessionIndexByHostID(String hostID)
  {
    for (int i = 0; i < activeSessions.size(); i++)
    {
      if (activeSessions.elementAt(i).getHostID().equals(hostID))
        return i;
    }
    return -1;
  }

  /**
   * @return the associated printer session UI for this interface.
   */
  public static HostPrintTerminal startAssociatedPrinterSession(String session)
  {
    SessionUI ui = startAssociatedPrinterSession(session, true);
    if (ui != null)
      return ui.getHostPrintTerminal();
    return null;
  }

  /**
   * @return the associated printer session label for this interface.
   */
  public static SessionLabel startAssociatedPrinterSession(Icon icon)
  {
    SessionUI ui = startAssociatedPrinterSession(icon.getName(), false);
    if (ui != null)
      return ui.getSessionLabel();
    return null;
  }

  /**
   * Starts the associated printer session, returning the SessionUI if it is already active,
   * or creating a new session if one is found.  In either case, a printer session object is
   * returned, as if one was being started.  Null is returned if the session cannot be found.
   * @param session the name of the session to search
   * @return the session UI
   */
  private static SessionUI startAssociatedPrinterSession(String session, boolean on5250)
  {
    // The name is checked first against active sessions, then against saved printer profiles of
    // the requested type (5250 or not), and then against active sessions once more.
    try
    {
      // Associated printer may already be active.

      for (Iterator it=getInstance().activeSessions.iterator(); it.hasNext(); )
      {
        SessionUI ui = (SessionUI)it.next();
        if (ui.getSessionConfig().getSessionName().equals(session))
        {
          LogUtility.logConfig("The associated print session is already active: " + session);
          return ui; // already active
        }
      }

      // Search the saved printer profiles of the requested type

      for (Iterator it=getInstance().smUI.getValidProfiles().iterator(); it.hasNext(); )
      {
        SessionIcon curSI = (SessionIcon)it.next();
        if (curSI.getSessionName().equals(session))
        {
          Icon icon = curSI.getIconClone();
          if (on5250 ? ((icon.getInterface() instanceof HostPrintIcon5250)) : (icon.getInterface() instanceof HostPrintIcon))
          {
            // If found, start the session and return the SessionUI

            getInstance().setUniqueIconName(icon, curSI.getFile());

            // noLM is set on the printer session started for an association.
            icon.getConfig().putProperty("HostPrintTerminal", "noLM", "true");

            SessionUI printerSession = getInstance().create5250Session(icon, curSI.getFile(), true);
            if (printerSession != null)
              return printerSession;
          }
        }
      }

      // Finally, search the active sessions again.

      for (Iterator it=getInstance().activeSessions.iterator(); it.hasNext(); )
      {
        SessionUI ui = (SessionUI)it.next();
        if (ui.getSessionConfig().getSessionName().equals(session))
          return ui;
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    return null;
  }

  /**
   * Stops the associated printer session, returning a value indicating whether the session closed
   * successfully.
   * @param session the session
   * @return a value indicating whether the session was stopped
   */
  protected boolean stopAssociatedPrinterSession(SessionUI session)
  {
    /*
     * Close the associated printer session only when no other open display
     * session refers to it.
     */

    try
    {
      if (session.getSessionConfig().isDisplaySession())
      {
        String assocPrinter="";
        Config cfg = session.getSessionConfig().config;
        if (session.getSessionConfig().is5250DisplaySession())
        {
          // The associated printer is closed only when its profile flag asks for it. 5250 and 3270
          // use different property names for the flag and for the printer name.
          if (Boolean.valueOf(cfg.getProperty("Icon","close5250AssocPrinterWithLastSession","false")))
            assocPrinter = cfg.getProperty("Icon", "5250PrinterSession", "");
        }
        else if (session.getSessionConfig().is3270DisplaySession())
        {
          if (Boolean.valueOf(cfg.getProperty("Icon","termAssociatedPrinter","false")))
            assocPrinter = cfg.getProperty("Icon", "associatedPrinterSession", "");
        }
        if (assocPrinter != null && assocPrinter.length() > 0)
        {
          // Search open display sessions for any other reference to associated printer session

          int count = 0;
          for (Iterator it=getInstance().activeSessions.iterator(); it.hasNext(); )
          {
            SessionUI curUI = (SessionUI)it.next();
            String sessionToFindPV;
            if (session.getSessionConfig().is5250DisplaySession())
              sessionToFindPV = curUI.getSessionConfig().config.getProperty("Icon", "5250PrinterSession", "");
            else
              sessionToFindPV = curUI.getSessionConfig().config.getProperty("Icon", "associatedPrinterSession", "");
            if (sessionToFindPV.equals(assocPrinter))
              count++;
          }
          // A count of 1 means the closing display is the only active session that names this
          // printer.
          if (count == 1) // only this one
          {
            for (Iterator it=getInstance().activeSessions.iterator(); it.hasNext(); )
            {
              SessionUI ui = (SessionUI)it.next();
              if (ui.getSessionConfig().getSessionName().equals(assocPrinter))
              {
                LogUtility.logConfig("Associated printer session, " + assocPrinter + ", is being closed by " + session.getSessionConfig().getSessionName());
                return ui.shutdown(false, false, true, true);
              }
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    // true is also returned when nothing needed closing or an error occurred.
    return true;
  }

  /**
   * Refreshes the profile list
   */
  public static void refreshConfiguredSessionsList()
  {
    getInstance().refreshConfiguredSessionsList(false);
  }

  /**
   * Refreshes the configured session list
   */
  protected void refreshConfiguredSessionsList(boolean bChange)
  {
    smUI.refresh(bChange);
  }

  /**
   * Starts a new session, replacing the current one
   *
   * @param session the currently active session
   */
  protected void sessionFileMenuNew(SessionUI session)
  {
    Icon icon = ConfigurationDialog.getDefaultIcon(this, session.getParent(), session);
    if (icon != null)
    {
      // The current session is replaced only when its shutdown succeeds; a cancelled shutdown
      // leaves it running.
      if (session.shutdown(false, true, true, false))
        start5250Session(icon, null);
    }
  }

  /**
   * Opens a saved session, replacing the current one
   *
   * @param session the currently active session
   */
  protected void sessionFileMenuOpen(SessionUI session)
  {
    File selectedFile =
      CommonDialogs.getWorkstationProfile(session.getParent(),
                                     session.getSavedProfileFile());
    if (selectedFile.exists())
    {
      Icon newIcon = get5250IconFromSavedProfile(selectedFile);
      if (newIcon != null)
      {
        if (session.shutdown(false, true, true, false))
          start5250Session(newIcon, selectedFile);
      }
      else
      {
        String msg = AcsHod.getMessage("ACS0010", selectedFile.getAbsolutePath());
        if (CommonDialogs.isDialogAnswerYes(session.getParent(), session.getWindowTitle(), msg))
          sessionFileMenuOpen(session);
      }
    }
  }

  /**
   * Opens a saved session, leaving the current one open
   *
   * @param session the currently active session
   */
  protected void sessionFileMenuRunOther(SessionUI session, boolean newTab)
  {
    File selectedFile =
      CommonDialogs.getWorkstationProfile(session.getParent(),
                                     session.getSavedProfileFile());
    if (selectedFile.exists())
    {
      Icon newIcon = get5250IconFromSavedProfile(selectedFile);
      if (newIcon != null)
      {
        if (newTab)
          TabManager.setTemporaryProperty(newIcon.getConfig(), "forceNewTab");
        start5250Session(newIcon, selectedFile);
      }
      else
      {
        String msg = AcsHod.getMessage("ACS0010", selectedFile.getAbsolutePath());
        // The retry goes through sessionFileMenuRunOther again, leaving the current session open.
        if (CommonDialogs.isDialogAnswerYes(session.getParent(), session.getWindowTitle(), msg))
          sessionFileMenuRunOther(session, newTab);
      }
    }
  }

  /**
   * Opens a saved session, leaving the current one open
   *
   * @param session the currently active session
   */
  protected void sessionFileMenuRunOther(SessionUI session)
  {
    sessionFileMenuRunOther(session, false);
  }

  /**
   * Sets or unsets the hidden file attribute for the selected profiles
   *
   * @param isHidden
   */
  protected void setHiddenFileAttribute(boolean isHidden)
  {
    try
    {
      SessionIcon[] icons = smUI.getSelectedValues();
      for (int i = 0; i < icons.length; i++)
      {
        File file = setHiddenFileAttribute(icons[i].getFile(), isHidden);
        icons[i].setFile(file);
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /**
   * Sets or unsets the hidden file attribute for the selected file
   *
   * @param file
   * @param isHidden
   * @return the file, renamed where hiding is done by a leading dot
   */
  protected static File setHiddenFileAttribute(File file, boolean isHidden)
  {
    try
    {
      // A missing file, or one already in the requested state, is returned unchanged.
      if (!file.exists() || (file.isHidden() == isHidden))
        return file;

      if (Environment.isWindows())
      {
        StringBuffer cmd = new StringBuffer("attrib ");
        cmd.append((isHidden)? "+H \"" : "-H \"");
        cmd.append(file.getAbsolutePath() + "\"");
        // On Windows the attrib command sets or clears the hidden attribute, and this waits for it
        // to finish. The file name stays the same.
        Runtime.getRuntime().exec(cmd.toString()).waitFor();
      }
      else if (Environment.isLinux() || Environment.isUnix() || Environment.isMac())
      {
        // On Linux, Unix and Mac, hiding means a leading dot, so the file is renamed and the new
        // File is returned. For example, "a.hod" becomes ".a.hod". If the rename fails, the
        // original file is returned.
        if (isHidden && !file.getName().startsWith("."))
        {
          String path = file.getAbsolutePath();
          String fileName = path.substring(0, path.indexOf(file.getName()));
          fileName += File.separator + "." + file.getName();
          File tmp = new File(fileName);
          if (file.renameTo(tmp))
            file = tmp;
        }
        else if (!isHidden && file.getName().startsWith("."))
        {
          String path = file.getAbsolutePath();
          String fileName = path.substring(0, path.indexOf(file.getName()));
          fileName += File.separator + file.getName().substring(1);
          File tmp = new File(fileName);
          if (file.renameTo(tmp))
            file = tmp;
        }
      }
      else if (Environment.isOS2())
      {
        // nothing is done for OS2
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    return file;
  }

  /*
   * Forces the configuration to be saved.
   */
  protected void forceSaveConfiguration() throws IOException
  {
    sessionManagerConfig.saveConfiguration(smUI.getConfigurationSnapshot());
  }

  /**
   * Makes sure that the Name and the SessionName are in sync with each other
   * as the label name is used in other places. SessionName is what the
   * configuration tabs will alter while Name is what is used to update the label.
   */
  private void fixSessionNameVersusName(Icon icon)
  {
    Config cfg = icon.getConfig();

    String sn = SessionIcon.getConfigProperty(icon, "sessionName");
    // Name follows sessionName, because sessionName is what the configuration tabs edit.
    if (!sn.equals(cfg.getProperty("Icon", "name", "")))
      cfg.putProperty("Icon", "name", sn);
  }

  /**
   * @param fileName the remote address of the console
   * @return the active LAN console session for the address, or null
   */
  private SessionUI getActiveConsole(String fileName)
  {
    try
    {
      for (int i = 0; i < activeSessions.size(); i++)
      {
        SessionConfig cfg = activeSessions.elementAt(i).getSessionConfig();
        // The console address is compared ignoring letter case.
        if (cfg.isLanConsole() && cfg.getConsoleRemoteAddress().equalsIgnoreCase(fileName))
        {
          LogUtility.logConfig("Console is already active for " + fileName);
          return activeSessions.elementAt(i);
        }
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
    return null;
  }

  /**
   * @param fileName the remote address of the console
   * @return true if a LAN console session is active for the address
   */
  public static boolean isConsoleAlreadyStarted(String fileName)
  {
    return (getInstance().getActiveConsole(fileName) != null);
  }

  /**
   * @return the tab manager
   */
  protected TabManager getTabManager()
  {
    return tabManager;
  }

  /**
   * @return the maximum sessions allowed this session manager can open
   */
  protected static int getMaxSessions()
  {
    return com.ibm.eNetwork.HOD.SessionManager.getMaxSessions();
  }

  /**
   * Brings the active LAN Console session for the host to the front.
   * @param consoleHost the host name of the LAN Console to pop
   */
  public static void popAcsLanConsole(String consoleHost)
  {
    if (!AcsHod.isACS()) // do not allow in stand-alone mode
      return;

    SessionManager sm = getInstance();
    SessionUI consoleSession = sm.getActiveConsole(consoleHost);
    if (consoleSession != null)
    {
      sm.toFrontForced(consoleSession.getParent());
    }
  }

  /**
   * @param session the ECLSession to search
   * @return the SessionUI for the specified ECLSession
   */
  public static SessionUI getSessionUI(ECLSession session)
  {
    SessionManager sm = getInstance();
    for (int i = 0; i < sm.activeSessions.size(); i++)
    {
      ECLSession ecl = sm.activeSessions.elementAt(i).getECLSession();
      if (ecl != null && ecl.equals(session))
      {
        return sm.activeSessions.elementAt(i);
      }
    }
    return null;
  }

  public static boolean setKeyMap(Object terminal, KeyFilter keyFilter)
  {
    SessionManager sm = getInstance();
    for (int i = 0; i < sm.activeSessions.size(); i++)
    {
      Terminal term = sm.activeSessions.elementAt(i).getTerminal();
      if (term != null && term.equals(terminal))
      {
        sm.activeSessions.elementAt(i).getSessionConfig().setKeyMap(keyFilter);
        return true;
      }
    }
    return false;
  }

  /**
   * Updates the window title of a session.
   * @param ecl the session to update
   */
  public static void refreshWindowTitle(ECLSession ecl)
  {
    SessionUI sui = getSessionUI(ecl);
    if (sui != null)
      sui.refreshWindowTitle();
  }

  /**
   * Gets the printer profiles of the requested type and the icons of the
   * active sessions that were not started from one of those profiles.
   *
   * @param tn5250
   * @return the icons
   */
  public static Vector<Icon> getAllPrinters(boolean tn5250)
  {
    Vector<Icon> allPrinters = new Vector<Icon>();

    try
    {
      Vector savedProfiles = getInstance().smUI.getValidProfiles();
      Vector<SessionIcon> savedPrinterProfiles = new Vector<SessionIcon>();

      // Finds all printers saved as profiles
      for (int i=0; i<savedProfiles.size(); i++)
      {
        SessionIcon curProfile = (SessionIcon)savedProfiles.elementAt(i);

        // The printer type matches tn5250: 5250 printers only when true, 3270 printers only when
        // false. Other printer profiles pass either way.
        if (curProfile.isPrinterIcon() && (!curProfile.is5250PrinterIcon() || tn5250)
            && (!curProfile.is3270PrinterIcon() || !tn5250))
        {
          // Icon could be invalid or null
          if (curProfile.getIcon() != null && curProfile.getIcon().getConfig() != null)
          {
            allPrinters.add(curProfile.getIcon());

            // remembered so active sessions from these files are not added twice
            savedPrinterProfiles.add(curProfile);
          }
        }
      }

      // Adds the active sessions not started from one of these profiles
      for (int i=0; i<getInstance().activeSessions.size(); i++)
      {
        boolean match = false;
        File curFile = getInstance().activeSessions.elementAt(i).getSavedProfileFile();
        if (curFile != null)
        {
          for (int j=0; j<savedPrinterProfiles.size(); j++)
          {
            SessionIcon curSessionIcon = savedPrinterProfiles.elementAt(j);
            if (curSessionIcon.getFile().equals(curFile))
            {
              match = true;
              break;
            }
          }
        }
        // Every active session not started from one of those printer profiles is added, display
        // sessions included.
        if(!match)
          allPrinters.add(getInstance().activeSessions.elementAt(i).getIcon());
      }
    }
    catch (Throwable t)
    {
    }
    return allPrinters;
  }

  /**
   * Query whether all sounds should be disabled for all emulator sessions in ACS HOD.
   *
   * @return true if the sounds are disabled.
   */
  public static boolean isSoundDisabled()
  {
    return getInstance().sessionManagerConfig.isSoundDisabled();
  }

  /**
   * Query whether the JPS aspect ratio is preserved.
   *
   * @return true if the aspect ratio is preserved.
   */
  public static boolean isJpsAspectRatioPreserved()
  {
    return getInstance().sessionManagerConfig.isJpsAspectRatioPreserved();
  }

  /**
   * Query if highlighting bypass field text is allowed
   *
   * @return true if allow highlight bypass text.
   */
  public static boolean isAllowHighlightBypassField()
  {
    return getInstance().sessionManagerConfig.isAllowHighlightBypassField();
  }

  /**
   * Query if allow typing in sign position
   *
   * @return true to allow typing in sign position.
   */
  public static boolean isAllowTypingInSignPosition()
  {
    return getInstance().sessionManagerConfig.isAllowTypingInSignPosition();
  }

  /**
   * Query whether "nn" keycode is allowed to use as F key hotspot.
   *
   * @return true to allow "nn" as F key hotspot.
   */
  public static boolean isAllowNnAsFKeyHotspot()
  {
    return getInstance().sessionManagerConfig.isAllowNnAsFKeyHotspot();
  }

  /**
   * Query whether an Alt key held when a window toggles into fullscreen should be
   * ignored.
   *
   * @return true if this should be ignored.
   */
  public static boolean isIgnoreHeldAltWhenFullscreen()
  {
    return getInstance().sessionManagerConfig.isIgnoreHeldAltWhenFullscreen();
  }

  public static boolean isSessionManagerInitd()
  {
    return (instance != null);
  }
  public static void setRasLogger(Logger log) { getInstance().rasLogger = log; }

  /**
   * @return The timeout for a socket connect to time out.
   */
  public static int getSocketTimeout()
  {
    return getInstance().sessionManagerConfig.getSocketTimeout();
  }

  public static void checkShutdown()
  {
    if (instance != null)
      instance.shutdown(false);   // do not force System.exit()
  }
  protected void shutdown() { shutdown(true); }
  protected void shutdown(boolean allowExit)
  {
    try
    {
      // Shutdown does nothing while sessions are active, the manager window is visible, or one of
      // the tool windows is showing.
      if (isActiveSessions() || isVisible() || MenuBarConfigUI.isWindowShowing() ||
          ConvertMacroUI.isWindowShowing() || ProfileMigrationUI.isWindowShowing() ||
          UDCMappingEditor.isWindowShowing())
        return;

      // Do not shut down while other windows are still visible.

      Window defaultWindow = null;
      String sDefaultWin = env.getMessage("hod", "KEY_DEFAULT_PROFILES");
      if (LogUtility.isAccessClientSolutions())
      {
        // Only under Access Client Solutions, any visible window stops the shutdown. The default
        // profiles frame is remembered so it can be disposed along with the manager.
        Window wins[] = Window.getWindows();
        for (int i = 0; i < wins.length; i++)
        {
          if (wins[i] != null && wins[i] instanceof HFrame)
          {
            String title = ((HFrame)wins[i]).getTitle();
            if (title != null && title.equals(sDefaultWin))
              defaultWindow = wins[i];
          }
          if (wins[i].isVisible())
            return;
        }
      }

      // The configuration is saved before the window is disposed and before any exit.
      forceSaveConfiguration();
      smUI.getParent().dispose();
      if (defaultWindow != null)
      {
        defaultWindow.dispose();
      }
      if (allowExit)
      {
        LogUtility.logConfig("Session Manager is disposed. Shutting down the JVM.");
        // allowExit ends the JVM. checkShutdown passes false, so an embedding host keeps running
        // and only the RAS logger is stopped.
        System.exit(0);
      }
      else
      {
        if (rasLogger != null)
          rasLogger.stopRunning();
        LogUtility.logConfig("ACS HOD is disposed. By request not forcing a JVM shutdown.");
      }
    }
    catch (Throwable t)
    {
      LogUtility.logSevere(t);
    }
  }

  /*
   * Class used for saving the session manager configuration on shutdown
   */
  @Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Ltd. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
  private class ShutdownHook extends Thread
  {
    public void run()
    {
      // Exceptions cannot go anywhere useful during JVM shutdown, so they are printed.
      try { forceSaveConfiguration(); } catch (Throwable t) { t.printStackTrace(); }
    }
  }

  /*
   * Thread used to start HODMainGUI session
   */
  @Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Ltd. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
  private class StartSessionThread extends Thread
  {
    public final StartSessionRunnable runnable;
    public StartSessionThread(SessionManager sm, Icon icon, File dir, boolean minimize,
        boolean visible, String viewName)
    {
      runnable = new StartSessionRunnable(sm, icon, dir, minimize, visible, viewName);
    }
    public SessionUI getSession()
    {
      return runnable.sessionUI;
    }
    public void run()
    {
      // invokeAndWait runs the runnable on the event dispatch thread and returns only after it
      // finishes, so getSession sees the result once join returns.
      try { SwingUtilities.invokeAndWait(runnable); } catch (Throwable t) { LogUtility.logConfig(t); }
    }
  }

  /**
   * Runnable used to launch HODMainGUI sessions
   */
  @Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Ltd. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
  private class StartSessionRunnable implements Runnable
  {
    private final SessionManager sm;
    private final Icon icon;
    private final File savedProfile;
    private final boolean minimize;
    private final boolean visible;
    private final String viewName;
    private final String sessID;
    private final boolean maximize;
    private SessionUI sessionUI;

    public StartSessionRunnable(SessionManager sm, Icon icon, File savedProfile,
        boolean minimize, boolean visible, String viewName)
    {
      // This form never maximizes and assigns no session ID.
      this(sm, icon, savedProfile, null, minimize, false, visible, viewName);
    }
    public StartSessionRunnable(SessionManager sm, Icon icon, File savedProfile, String sessID,
        boolean minimize, boolean maximize, boolean visible, String viewName)
    {
      this.sm = sm;
      this.icon = icon;
      this.savedProfile = savedProfile;
      this.sessID = sessID;
      this.minimize = minimize;
      this.maximize = maximize;
      this.visible = visible;
      this.viewName = viewName;
    }
    public void run()
    {
      try
      {
        // This runs on the event dispatch thread, because every caller submits it through
        // invokeLater or invokeAndWait.
        sessionUI = SessionManager.this.create5250Session(icon, savedProfile, visible);
        if (sessionUI != null)
        {
          if (minimize)
          {
            // ICONIFIED and MAXIMIZED_BOTH are ORed into the current state so other state bits
            // survive. When both flags are set, the frame ends up iconified and maximized.
            sessionUI.getParent().setExtendedState(sessionUI.getParent().getExtendedState() |
                Frame.ICONIFIED);
          }
          if (maximize)
          {
            sessionUI.getParent().setExtendedState(sessionUI.getParent().getExtendedState() |
                Frame.MAXIMIZED_BOTH);
          }
          if (sessID != null)
          {
            sessionUI.setSessionID(sessID);
          }
          BatchFile.setViewName(sm, sessionUI, viewName);
        }
      }
      catch (Throwable t)
      {
        LogUtility.logConfig(t);
      }
    }
  }
}
