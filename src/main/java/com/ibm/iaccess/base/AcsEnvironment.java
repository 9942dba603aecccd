/*
 * Starts the client and then serves the rest of the process as its single shared environment. run
 * chooses the environment type and sets up settings, message handling and logging. It then makes a
 * socket check, loads plugins from a class list and from add-on jars, and runs the license, trial
 * and preference steps in beforeWeGetStarted. Last it either hands one file to a file-handler
 * plugin, starts a named command-line plugin or starts the main GUI. getEnvironment exits the
 * process until initialize has finished, so callers may use the instance only after that. State
 * shared across calls lives in the constant: the plugin lists, the message handler that
 * switchToHeadlessEnvironment can swap, the log buffers fed by log, and the error level that
 * setErrorLevel only raises.
 */
package com.ibm.iaccess.base;

import com.ibm.as400.access.Trace;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPluginException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsCheckForUpdates;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpAboutDialog;
import com.ibm.iaccess.base.natives.AcsConfigBridge;
import com.ibm.iaccess.base.natives.AcsNativeSysCfgInterop;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsBridge;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsLaunchLocator;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.launch.AcsStartupUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

import jsyntaxpane.DefaultSyntaxKit;

/**
 * As a single-constant enum, INSTANCE is the only environment object, and its constructor runs
 * once, when the enum class is first initialized.
 */
@SuppressWarnings("serial") 
public enum AcsEnvironment implements AcsBridge, AcsConstants 
{
	@AcsReflectionTarget("com.ibm.iaccess.launch.AcsLaunchPad.initialize(String[], boolean)")
	INSTANCE,;
	
	/**
	 * Static and set true near the end of initialize; getEnvironment checks it and exits the
	 * process while it is still false.
	 */
	private static boolean m_initComplete = false;
	/**
	 * Preferences key, in both the user and system base nodes, holding the trial start time in
	 * milliseconds; getTrialFirstUse reads 0 when neither node has it.
	 */
	private static final String TRIAL_PERIOD_TIMESTAMP = "trial period start";
	/**
	 * Trial length in days; handleTrialTimeCheck ends the process once the days left reach zero or
	 * less.
	 */
	public static final long TRIAL_PERIOD_TIME_IN_DAYS = 120;
	/**
	 * Once this many days or fewer remain in the trial, handleTrialTimeCheck shows a warning
	 * message at startup.
	 */
	public static final long TRIAL_PERIOD_WARNING_DAYS = 45;
	/**
	 * Value written under an EULA key on acceptance; isEulaAccepted looks only for this exact
	 * string, so any other stored value counts as not accepted.
	 */
	private static final String EULA_ACCEPTED_VALUE_STR = "1";
	/**
	 * Preferences key marking acceptance of the general agreement; markEulaAccepted(true) writes
	 * it.
	 */
	private static final String EULA_KEY_GA_STR = "eula_g_accepted";
	/**
	 * Preferences key marking acceptance of the trial agreement; markEulaAccepted(false) writes
	 * it.
	 */
	private static final String EULA_KEY_TRIAL_STR = "eula_t_accepted";
	
	
	/**
	 * Kind of environment chosen by getDefaultType; initialize uses it to pick the settings
	 * manager and the message handler.
	 */
	public static enum EnvType{
		ENV_CLIENT_HEADED,
		ENV_CLIENT_HEADLESS,
		ENV_WEB,
	}
	/**
	 * Set from getDefaultType at the start of run; switchToHeadlessEnvironment can later change it
	 * to headless, and isHeadless reads it.
	 */
	private EnvType m_type;
	
  public static final String VRM_UpdateLevel = ".3";
	/**
	 * Static flag set after initialize finishes logging setup; isLoggingInitialized combines it
	 * with getEnvironment.
	 */
	private static boolean m_loggingEnabled = false;
	/**
	 * Tri-state cache for isToolboxTraceConfiguredSeparately; MAYBE means the system properties
	 * have not been scanned yet.
	 */
	private static volatile AcsBoolean m_isToolboxTraceConfiguredSeparately = AcsBoolean.MAYBE;
	/**
	 * Guards createLogFilesAndLogHandler, so the log file handler is added at most once however
	 * often setLogLevel turns logging on.
	 */
	private boolean m_loggingFilesCreated = false;	
	/**
	 * Path of the Toolbox trace file; createLogFilesAndLogHandler sets it only when the Toolbox
	 * trace is not configured through its own system properties.
	 */
	private String m_toolboxTraceFile = null;
	
	private AcsLogger m_defaultLogger = null;
	private AcsSettingsManager m_settingsManager = null;
	private AcsMessageHandler m_msgHandler = null;
	private AcsMessageHandler m_msgHandler_headless = null;
	/**
	 * Fixed-size ring of log lines that log fills unless told not to; getSnapData and getSnapWrap
	 * expose it.
	 */
	private transient AcsCircularByteStringBuffer m_logEvents = null;
	/**
	 * Time the constant was created, which getProductUptime measures from.
	 */
	private transient Date m_initTime = new Date();
	
	/**
	 * Becomes true after run starts the automatic update check thread; nothing in this class sets
	 * it back to false.
	 */
	private Boolean m_autoCheckUpdateThreadRunning = false;
	
	/**
	 * Looks up a localized message text by key through the resource utility.
	 */
	private static String localize(String key){
		return AcsResourceUtil.___2(key);
	}
	/**
	 * The buffer size setting is in megabytes; the product is formed in long and then cast, so a
	 * setting of 4 gives 4 * 1024 * 1024 = 4194304 bytes.
	 */
	AcsEnvironment()
	{
		int kb = AcsProperties.getProperties().getFFDCLogSizeInMB();
		m_logEvents = new AcsCircularByteStringBuffer ((int)(kb * 1024L * 1024L));
	}
	
	/** {@inheritDoc} */
	@Override
  public int run(Object[] argsAndPlugins, boolean
                 doNotStartPlugins /*testing*/) {
    // Wall-clock start of run, used below to report how long environment setup took.
    long tInitStart = new Date().getTime();

    // Environment type, settings, message handler and logging must exist before anything below
    // logs or shows a message.
    initialize(m_type = getDefaultType());

    AcsServiceThread.getInstance().start();

    // Binding an unbound ServerSocket to null takes any free local port; this probes whether the
    // process is allowed to open sockets at all.
    ServerSocket test = null;
    try {
      test = new ServerSocket();
      test.bind(null);
    }
    catch(IOException e)
    {
      AcsLogUtil.logWarning(e.toString());
      // Only this exact SocketException message leads to the question; any other IOException is
      // logged as a warning and startup goes on.
      if (e instanceof SocketException &&
          "Invalid argument: create".equals(e.getMessage())) {
        // The message names the launcher program from the com.ibm.iaccess.launcher property, or
        // "java" when that property is empty or unset.
        String launcher =
            System.getProperty("com.ibm.iaccess.launcher");
        launcher =
            AcsStringUtil.isValidNonEmptyString(launcher) ? launcher :
            "java";
        String msg = String.format(localize(AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV), launcher);
        AcsInquiryMessage imi =
            new AcsInquiryMessage(msg + "\n" + "\n" +
                                  localize(AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE),
                                  AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO);
        // Any answer other than YES ends the process with status -50.
        if (AcsInquiryMessage.InquiryChoice.YES != AcsMsgUtil.inqmsg((Component)null,
                                                   imi))
          System.exit(-50);
      }
    }                                  
    finally
    {
      // Closing in finally frees the probe port whether or not bind succeeded.
      if(null != test)
        try { test.close(); } catch (IOException e) { }
    }
    
    // Slot 0 of argsAndPlugins carries the command-line arguments and slot 1 the list of plugin
    // class names to load.
    String[] args = (String[])argsAndPlugins[0];
    @SuppressWarnings({ "unchecked", "rawtypes" })
    List<String> plugins = (ArrayList<String>)argsAndPlugins[1];
        
    AcsAttachThread.startAttachThread(args);
    
    // Must run before plugins and file handling so that the launcher property is set when any
    // later step reads it.
    setLauncherPropForFileAssociations();

    // Plugins are loaded before the argument checks below, because both file association and
    // command-line launch search the plugin lists.
    verifyAndAddPlugins(plugins); 
    
    boolean attachMode = false;

    // Any argument equal to /plugin=dump, in any case, sets attach mode, which skips the EULA and
    // trial checks below.
    for (String a : args)
    {
      if(a.equalsIgnoreCase("/plugin=dump"))
      { 
        attachMode = true;
      }
    }
    
    // doLicense is false only in attach mode, so the dump plugin can start without license
    // prompts.
    beforeWeGetStarted(!attachMode);


    // Installs the security manager when the com.ibm.iaccess.SecurityManager property is true, or
    // when the user name is acsdev and isRunningInternal is true.
    final boolean shouldInstallSecurityManager =
        Boolean.getBoolean("com.ibm.iaccess.SecurityManager")
        || (System.getProperty("user.name", "").equalsIgnoreCase("acsdev") && AcsBaseUtilities.isRunningInternal());

    if (shouldInstallSecurityManager) {
      AcsLogUtil.logFine("Setting ACS Security Manager");

      AcsSecurityManager securityManager = new AcsSecurityManager();
      System.setSecurityManager(securityManager);
    }    


    // JVM uptime is in milliseconds, so dividing by 1000.0 gives seconds, for example 2350 ms
    // gives 2.35 s.
    m_startupTimeSeconds =
        ManagementFactory.getRuntimeMXBean().getUptime() / 1000.0;
    AcsLogUtil.logConfig("Product startup time (before launching any plugin) is " +
                         m_startupTimeSeconds + "s");
    // Time spent since the start of run, also in seconds, covering every step above.
    m_envInitTimeSeconds = (new Date().getTime() - tInitStart) / 1000.0;
    AcsLogUtil.logConfig("Environment init took  " + m_envInitTimeSeconds + "s");
    
    // A single argument naming an existing file with an extension ends run here once a handler
    // took it or a message was shown.
    if(handleFileAssociations(args))
      return this.getErrorLevel();
    
    AcsCommandLineArgs cmdArgs = new AcsCommandLineArgs(args);
    
    // Null means no plugin was named, which leads to the main GUI below.
    String pluginfile = getCommandLinePlugin(cmdArgs, args);
    
    // Test path: marks the product started and returns 0 without starting any plugin or the GUI.
    if(doNotStartPlugins)
    {
      AcsClassloader.getClassLoader().productSeemsStarted();
      return 0;
    }
    else if (null==pluginfile)
    {
      // Starts the main GUI; it shows an error message and returns when no GUI is available.
      initGryphon();
      AcsClassloader.getClassLoader().productSeemsStarted();
      // The automatic update check runs only when its plugin exists and the global config enables
      // it, and the flag is then set so others can see the thread is running.
      if (AcsCheckForUpdates.isPluginExists() && AcsGlobalConfig.getGlobalConfig().isAutoCheckUpdateEnabled()) {
        AcsCheckForUpdates.autoRequestThread(null);
        setAutoCheckUpdateThreadRunning();
      }
    } else {
      // Marks the product started before the plugin runs, then launches it; a failure is shown as
      // a message rather than thrown.
      AcsClassloader.getClassLoader().productSeemsStarted();
    	launchCommandLinePlugin(pluginfile, cmdArgs, null);
    }
      
    AcsLogUtil.logConfig(AcsClassloader.getClassLoader().getClassLoaderStats());
    
    // Returns the highest error level that any step or plugin recorded through setErrorLevel.
    return this.getErrorLevel();
    
  }
	
	/**
	 * On Windows, looks for a native launcher executable next to the product jar and records its
	 * path in com.ibm.iaccess.launcher; every failure just leaves the property unset.
	 */
	private void setLauncherPropForFileAssociations()
	{
		// Only Windows takes part, and an existing non-empty property value is kept as it is.
		if(!AcsUtilities.isWindows())
			return;
		
		if(AcsStringUtil.isValidNonEmptyString(System.getProperty("com.ibm.iaccess.launcher")))
			return;
		
		try
		{
		  URL jar_url = AcsLaunchLocator.getLocator().getUrl();
			AcsFile f = new AcsFile(jar_url.toURI());
			// A directory location means the product runs from classes rather than a jar, so there
			// is no Start_Programs folder to look in.
			if(f.isDirectory()) 
				return;
			// Candidates live in a Start_Programs folder beside the jar, for example <jar
			// dir>/Start_Programs.
			AcsFile extraDir = new AcsFile(f.getParentFile().getAbsolutePath() + File.separator
																		 + "Start_Programs");
			if(!extraDir.isDirectory()) 
				return;
			// Matches names starting with acslaunch, in any case, followed by the JVM data model
			// and .exe, so a 64-bit JVM looks for acslaunch...64.exe.
			for (AcsFile dll : extraDir
							.listFilesRecursivelyMatchingRegex(
									"(?i)^acslaunch.*"
											+ System.getProperty("sun.arch.data.model")
											+ "\\.exe", 2,
									25)) {
				if (dll.isDirectory())
					continue;
				if (!dll.canExecute())
					continue;
				try {
					// The first candidate that System.load accepts becomes the launcher property;
					// an Exception is logged and an UnsatisfiedLinkError is ignored, and in both
					// cases the loop tries the next file.
					System.load(dll.getAbsolutePath());
					System.setProperty("com.ibm.iaccess.launcher",
							dll.getAbsolutePath());
					return;
				} catch (Exception eek) {
					AcsLogUtil.logFine(eek);
					continue;
				} catch (UnsatisfiedLinkError eek) {
				}
			}
			return;
			
		}
		catch(Exception e)
		{
			AcsLogUtil.logFine(e);
			return;
		}
	}
	
	/**
	 * Runs the startup steps that follow plugin loading, in a fixed order: the EULA must be
	 * accepted before the auto-import and SSL setup, and the trial start time is stored before the
	 * trial check reads it.
	 */
	private void beforeWeGetStarted(boolean doLicense)
	{
	    // set graphic that appears in dock
	    setDockIconImage();
	    // Gives monitoring tools a readable process name taken from the product name substitution.
	    System.setProperty("visualvm.display.name", AcsResourceManager.SUBSTITUTION_VARS.PRODUCTNAME.toString());
	    
	    // With dump-on-exit configured, a shutdown hook sets com.ibm.iaccess.isDumpingOnExit and
	    // writes an exit dump; an IOException there is only printed.
	    if(AcsProperties.getProperties().isDumpOnExit())
	    {
	    	Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
					@Override
					public void run() {
						System.setProperty("com.ibm.iaccess.isDumpingOnExit", Boolean.TRUE.toString());
			    		try {
			    			AcsDumpManager.dumpImmed("exit", "USer has requested dumps to be generated on exit", false);
			    		} catch (IOException eek) {
			    			eek.printStackTrace();
			    		}
					}
	    	}, "ACS-ExitDump"));
	    }
	    
	    // Skipped in attach mode; otherwise it may end the process when the license is declined or
	    // cannot be loaded.
	    if(doLicense)
	    {
	    	handleEula();
	    }
	    
	    // Runs after the EULA so settings are imported only once the license step has passed.
	    handleAutoImportFile();
	    
	    // As its name says, the process is expected to end here when SSL cannot be prepared.
	    AcsSSLUtils.prepareForSSLOrDie(null);
	    
	    try
	    {
	    	// Records the JRE home, launch location, build version, build date and native launcher
	    	// in user preferences; getSavedVRM reads build_version back later.
	    	Preferences mainPrefs = Preferences.userRoot().node("com/ibm/iaccess/base");
	    	
	    	// The key tells 32-bit and 64-bit JRE homes apart, so both can be kept.
	    	mainPrefs.put(AcsBaseUtilities.is64bit() ? "jre64" : "jre32", System.getProperty("java.home", ""));
	    	mainPrefs.put("location_url", AcsLaunchLocator.getLocator().getUrl().toString());
	    	// Flushes after the first puts so they are saved even if getFriendlyLaunchName below
	    	// throws; the catch only logs.
	    	mainPrefs.flush();
	    	mainPrefs.put("location_file", getFriendlyLaunchName());
	    	mainPrefs.flush();
	    	
	    	Attributes attrs = AcsJarAccessor.getBuildAttributes();
	    
	    	String version = attrs.getValue(Attributes.Name.SPECIFICATION_VERSION);
	    	// A missing or empty manifest attribute is stored as the literal ERROR, and the same
	    	// holds for the build date.
	    	String build_version = AcsStringUtil.isValidNonEmptyString(version) 
	    									? version : "ERROR"; 
	    								
	    	mainPrefs.put("build_version", build_version);
	    	String date = attrs.getValue("Driver-Build-Date");
	    	String build_date = AcsStringUtil.isValidNonEmptyString(date) 
				? date : "ERROR"; 
			mainPrefs.put("build_date", build_date);
	    	
			// Empty string when setLauncherPropForFileAssociations found no launcher.
			mainPrefs.put("native_launcher", System.getProperty("com.ibm.iaccess.launcher", ""));
			mainPrefs.flush();
	    	AcsLogUtil.logFine(AcsHelpAboutDialog.getInformation("", "", null));
	    }
	    catch(Exception e)
	    {
	    	AcsLogUtil.logWarning(e);
	    }
    
	    // Frame and dialog decoration must be set before any window is created to take effect for
	    // it.
	    boolean tf = getDefaultLAFDecoratedDesired();
	    AcsLogUtil.logFine("setting Default LAF decorated property to " + tf);
		    JFrame.setDefaultLookAndFeelDecorated(tf);
	    JDialog.setDefaultLookAndFeelDecorated(tf);
	    // Must run before handleTrialTimeCheck so a first run has a start time to measure from.
	    setTrialFirstUseTimeIfNeeded();
	    if(doLicense)
	    {
	    	handleTrialTimeCheck();
	    }
	    
	    AcsFontUtil.registerSideLoadedFonts();
	    
	    // Later context class loader lookups on this thread then go through the product class
	    // loader.
	    Thread.currentThread().setContextClassLoader(AcsUtilities.getProductClassLoader());
	    
	    // The syntax kit is set up only when a GUI exists.
	    if(AcsGuiUtils.isGuiAvailable())
	    	DefaultSyntaxKit.initKit();
	    
	    new AcsJarCacheReaper().start();
	}
	
  /**
   * Returns the build version saved by beforeWeGetStarted, or ERROR when no run has stored one.
   */
  public String getSavedVRM()
  {
  	Preferences mainPrefs = Preferences.userRoot().node(
	    "com/ibm/iaccess/base");
  	String build_version = mainPrefs.get("build_version", "ERROR");
  	return build_version;

  }
  
	/**
	 * For trial builds without an accepted general agreement, counts the days since the trial
	 * started, ends the process after the trial period and warns when it is close.
	 */
	private void handleTrialTimeCheck()
	{
		// Non-trial builds and trial builds whose general agreement is accepted skip the check.
		if (!isTrialVersion())
			return;
		if(isEulaAccepted(true))
			return;
		
		AcsClassloader.getClassLoader().productSeemsStarted();
    AcsTimeElapsedCalculator.TimeElapsed trialTime = getTrialTime();
		// Adds one so the first day already counts: with 100 whole days elapsed the value is 101,
		// leaving 120 - 101 = 19, which is at most 45 and so shows the warning.
		long secondsSinceTrialStarted = 1 + trialTime.getTotalDays();
		long secondsLeftInTrial = TRIAL_PERIOD_TIME_IN_DAYS
				- secondsSinceTrialStarted;
		// Zero or fewer days left shows the expired error and exits with -17.
		if (secondsLeftInTrial <= 0) {
			AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED));
			System.exit(-17);
		} else if (secondsLeftInTrial <= TRIAL_PERIOD_WARNING_DAYS) {
			AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,
					""+secondsLeftInTrial, "http://vendor.example/systems/power/software/i/access/solutions.html"));
		}
	}
	
  /**
   * Imports a configured settings archive once per version, tracking the last imported version in
   * autoimport.version under the user settings directory.
   */
  private void handleAutoImportFile() {
    AcsProperties.AutoImportFile aif = AcsProperties.getProperties().getAutoImportFile();
    if (null==aif) {
      AcsLogUtil.logFine("autoimport not configured. Not importing");
      return;
    }
    // Holds the version last imported; a missing file is expected on first use and logged at fine
    // level, while other read errors are logged as severe.
    AcsFile parms = new AcsFile(AcsDirectoryNames.USER_SETTINGS + File.separatorChar + "autoimport.version");
    String newVersion = aif.m_version;
    String oldVersion = "";
    try {
      oldVersion = AcsFileUtils.fileToString(parms).trim();
    } catch (IOException eek) {
      if (eek instanceof FileNotFoundException){
        AcsLogUtil.logFine(eek.toString());
      }else {
        AcsLogUtil.logSevere(eek);
      }
    }
    
    // Skips the import only when an old version exists, matches the new one ignoring case, and the
    // new one is not *; so * imports on every start, and a version of 2 after 1 imports again.
    if (AcsStringUtil.isValidNonEmptyString(oldVersion)) {
      if (newVersion.equalsIgnoreCase(oldVersion) && !"*".equals(newVersion)) {
        AcsLogUtil.logFine("autoimport versions match. Not importing");
        return;
      }
    }
    
    String importTarString = aif.m_file;
    URL importURL;
    try {
      // The file setting goes through the same resource, launch-URL and launch-directory lookup as
      // other config strings; not finding it skips the import.
      importURL = getURLForConfigString(importTarString);
      AcsLogUtil.logFine("autoimport string points at file " + importURL);
    } catch (FileNotFoundException eek) {
      AcsLogUtil.logFine(eek);
      return;
    }
    
    // if we are still here, time to import
    AcsLogUtil.logFine("Performing autoimport");

    try {
      // The restore class is loaded and called by reflection with the archive URL; any failure is
      // printed and logged.
      Class<?> clazz = Class.forName("com.ibm.iaccess.cmdline.AcsRestore", true, AcsEnvironment.class.getClassLoader());
      Method importMethod = clazz.getMethod("doRestore", URL.class);
      importMethod.invoke(null, importURL);
      // The version file is written only after a successful restore, so a failed import is tried
      // again next start.
      AcsFileUtils.stringToFile(newVersion, parms);
      AcsLogUtil.logFine("autoimport completed successfully");
    } catch (Exception e) {
      e.printStackTrace();
      AcsLogUtil.logFine(e);
    }
  }
	
	/**
	 * 
	 * @param generalCheck -- check to see if the user accepted the general eula
	 *                        otherwise look only to see if they accepted
	 *                        specific to trial
	 * @return
	 */
	public static boolean isEulaAccepted(boolean generalCheck)
	{
		// Acceptance in either the system node or the user node counts, so an acceptance stored
		// machine-wide covers every user.
		Preferences userPrefs = Preferences.userRoot().node("com/ibm/iaccess/base");
		Preferences systemPrefs = Preferences.systemRoot().node("com/ibm/iaccess/base");
		
		String key = generalCheck ? EULA_KEY_GA_STR : EULA_KEY_TRIAL_STR;
		
		// The system node is checked first; the user node is read only when the system value does
		// not match.
		return systemPrefs.get(key, "").equals(EULA_ACCEPTED_VALUE_STR) ||
			     userPrefs.get(key, "").equals(EULA_ACCEPTED_VALUE_STR);
	}
	
	/**
	 * @param markGA -- if true, mark the general agreement as accepted,
	 * 									otherwise mark the trial agreement as accepted.
	 */
	static void markEulaAccepted(boolean markGA)
	{
		// Writes acceptance to the user node first, since that write is the one most likely to
		// succeed; a flush failure is only logged.
		Preferences prefs = Preferences.userRoot().node("com/ibm/iaccess/base");
		String key = markGA ? EULA_KEY_GA_STR : EULA_KEY_TRIAL_STR;
		prefs.put(key, EULA_ACCEPTED_VALUE_STR);
		try {
			prefs.flush();
		} catch (BackingStoreException eek) {
			AcsLogUtil.logFine(eek);
		}
		
		// try to write it to the system settings too
		try
		{ 
			// A second copy goes to the system node; a BackingStoreException there is logged and
			// the user copy still stands.
			Preferences systemPrefs = Preferences.systemRoot().node("com/ibm/iaccess/base");
			systemPrefs.put(key, EULA_ACCEPTED_VALUE_STR);
			systemPrefs.flush();
		}
		catch(BackingStoreException eek)
		{
			AcsLogUtil.logFine(eek);
		}
	}
	
	/**
	 * Makes sure a license agreement is accepted, by dialog when a GUI exists or on the console
	 * otherwise, and ends the process when it is declined or cannot be loaded.
	 */
	private void handleEula()
  {
    // Returns at once, with no license step, when the isIBMi platform check succeeds.
    if (AcsUtilities.isIBMi())
      return;

    // An accepted general agreement covers both trial and non-trial builds.
    boolean alreadyAcceptedGeneralAgreement = isEulaAccepted(true);

    if (alreadyAcceptedGeneralAgreement)
      return;

    // A trial build also passes with only the trial agreement accepted.
    boolean isTrial = isTrialVersion();

    if (isTrial && isEulaAccepted(false))
      return;

    // Marks the product started before the agreement is shown.
    AcsClassloader.getClassLoader().productSeemsStarted();

    boolean accepted = false;
    final URL license;
    // The GUI path requests the license with requestGA true and the console path with requestGA
    // false; a null license in either ends the process with -81.
    if (AcsGuiUtils.isGuiAvailable()) {
      final boolean requestGA = true;
      license = AcsJarAccessor.getLicense(Locale.getDefault(), requestGA);
      if (null == license) {
        AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR));
        System.exit(-81);
      }

      // Setting com.ibm.iaccess.AcceptEndUserLicenseAgreement to true accepts without showing the
      // dialog.
      if (Boolean.getBoolean("com.ibm.iaccess.AcceptEndUserLicenseAgreement"))
        accepted = true;
      else {
        final AcsEulaDialog jd = new AcsEulaDialog(null, license);
        try {
          // The dialog is shown on the event thread and this thread waits until it closes; if
          // interrupted, a dump is written and the result is read from the dialog as it stands.
          AcsGuiUtils.runSynchronouslyOnEDT(new Runnable() {
            @Override
            public void run() {
              jd.setAlwaysOnTop(true);
              AcsCommon.center(jd);
              jd.setVisible(true);
            }
          });
        } catch (InterruptedException eek) {
          AcsLogUtil.logSevere(eek);
          try {
            AcsDumpManager.dumpImmed("abend", eek.toString() + " while trying to display EULA", false);
          } catch (IOException eek2) {
            eek2.printStackTrace();
            AcsLogUtil.logSevere(eek2);
          }
        }
        // Only the dialog's yes button counts as acceptance.
        accepted = jd.wasYesButtonPressed();
      }
    } else {

      // Copy the eula directly to the console.
      final boolean requestGA = false;
      license = AcsJarAccessor.getLicense(Locale.getDefault(), requestGA);
      if (null == license) {
        AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR));
        System.exit(-81);
      }
      try {
        // Copies the license text line by line to a console, flushing each line, then adds two
        // blank lines before asking.
        AcsConsole console = AcsUtilities.allocateConsole();
        URLConnection connection = license.openConnection();
        BufferedReader in = new BufferedReader(
            new InputStreamReader(connection.getInputStream(), "UTF-8"));
        String inputLine = null;
        while (null != (inputLine = in.readLine())) {
          console.write(inputLine);
          console.write(AcsFile.lineSeparator);
          console.flush();
        }
        console.write(AcsFile.lineSeparator);
        console.write(AcsFile.lineSeparator);
        console.flush();
        // The same system property also skips the console question.
        if (Boolean.getBoolean("com.ibm.iaccess.AcceptEndUserLicenseAgreement"))
          accepted = true;
        else {
          accepted =
              AcsMsgUtil.inqmsg(null, new AcsInquiryMessage(AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, AcsInquiryMessage.InquiryChoice.YES,
                  AcsInquiryMessage.InquiryChoice.NO)) == AcsInquiryMessage.InquiryChoice.YES;
        }
      } catch (IOException eek) {
        // Any read or console failure writes a dump and exits with -78.
        eek.printStackTrace();
        AcsLogUtil.logSevere(eek);
        try {
          AcsDumpManager
              .dumpImmed("eula", "An exception has occurred while trying to display the EULA", false);
        } catch (IOException eek2) {
          eek2.printStackTrace();
          AcsLogUtil.logFine(eek2);
        }
        System.exit(-78);
      }
    }

    // A declined agreement shows an error and exits with -32; an accepted one is copied into the
    // license directory.
    if (accepted) {
      // The target name is the last path segment of the license URL: replacing everything up to
      // the last slash turns .../lic/LA_en.txt into LA_en.txt. A failed copy is only logged.
      try {
        // copy the license file to the license directory
        AcsFileUtils.copyFile(license, new AcsFile(AcsDirectoryNames.LICENSE + FILESEP + license.toString().replaceAll("^.*/", "")));
      } catch (IOException eek) {
        AcsLogUtil.logWarning(eek);
      }
    } else {
      AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED));
      System.exit(-32);
    }
    try {
      // Non-trial builds mark the general agreement and trial builds the trial one, matching the
      // checks at the top of this method.
      markEulaAccepted(!isTrial);
    } catch (Exception eek) {
      AcsLogUtil.logWarning(eek);
    }
  }

  /**
   * Acts on a new argument list against this running environment: a file association first, then a
   * named plugin, and otherwise the main GUI.
   */
  public void runAttach(String[] args)
  {
    // Same file-association test as in run; a handled file ends the call.
    if(handleFileAssociations(args))
      return;
    AcsCommandLineArgs cmdArgs = new AcsCommandLineArgs(args);

    String pluginCLName = getCommandLinePlugin(cmdArgs, args);

    // With no plugin named, an existing main frame is un-minimized and raised rather than a second
    // one being started.
    if (null == pluginCLName) {
      // A null frame means the main GUI has not started yet, so initGryphon starts it.
      Frame gryphonFrame = AcsCommon.getGryphonFrame();
      if (null == gryphonFrame)
        initGryphon();
      else {
        // restore the frame if it is minimized
        if (gryphonFrame.getExtendedState() == Frame.ICONIFIED)
          gryphonFrame.setExtendedState(Frame.NORMAL);

        // gryphon is already started, bring it to the front
        gryphonFrame.toFront();
      }
    } else {
      launchCommandLinePlugin(pluginCLName, cmdArgs, null);
    }
  }

  /**
   * Handles requests for how to handle files that are opened in the acs Jar
   * 
   * @param args
   * @return true if the file args were handled
   */
  private boolean handleFileAssociations(String[] args)
  {
    // Treats a lone argument with a dot as a file path and offers it to file-handler plugins by
    // extension; returns true when the file was handled or a message was shown.
    String extension = null;
    File file = null;
    String filepath = null;

    // Zero or several arguments are never file associations.
    if(1 != args.length)
      return false;
    extension = args[0];
    {
      // The extension is the text after the last dot, so report.tar.gz gives gz, while a name with
      // no dot makes index -1 and returns false.
      int index = extension.lastIndexOf('.');
      extension = args[0].substring(1+index);
      if(0 > index)
      {
        return false;
      }
      // Only a file that exists goes on to the plugin search; otherwise the method returns false
      // and the argument is treated as a plugin name.
      file = new AcsFile(args[0]);
      if(file.exists())
        filepath = file.getAbsolutePath();
    }

    if(null != filepath)
    {
      // Marks the product started before any handler runs.
      AcsClassloader.getClassLoader().productSeemsStarted();
      try
      { 	
        // first try the registered file handler plugins
        for (AcsFileHandlerPlugin p : m_fileHandlerList ) {
          // Extensions are compared without a leading dot and ignoring case, so .CSV from a plugin
          // matches a file ending in csv.
          for(String s : p.getFileExtensions())
          {
            // Strips one leading dot from the plugin's extension before the compare.
            if(s.startsWith(".")) s = s.substring(1);
            if(s.equalsIgnoreCase(extension))
            {
              //found a match
              p.handleFile(new AcsFile(filepath));
              return true;
            }
          }
        }

        // otherwise, a built-in plugin handling this file type is not available here
        for (AcsPlugin.Plugin p : AcsPlugin.Plugin.values()) {
          // Built-in plugin extensions are compared exactly, in case and form; a match only shows
          // the restricted-function message.
          String[] exts = p.getFileExtensions();
          List<String> extList = Arrays.asList(exts);
          if (extList.contains(extension))
          {
            // Without a GUI the message goes through the headless handler, so the handler is
            // switched first.
            if (!AcsConsole.isGui())
            {
              switchToHeadlessEnvironment();  
            }
            
            // This message is sent with the no-dump message type.
            AcsMsgUtil.msg(null,
                new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC));

            return true;
          }
        }
        return false;
      }catch(Exception eek)
      {
        // Any failure from a handler is shown to the user and still counts as handled, so run ends
        // instead of trying the name as a plugin.
        AcsMsgUtil.msg(null, eek);
        eek.printStackTrace();
        return true;
      }

    }

    return false;
  }

  /**
   * Returns the command-line name of the plugin to start, from PLUGIN= or the first argument,
   * loading it first when the name looks like a class name.
   */
  private String getCommandLinePlugin(AcsCommandLineArgs args, String[] fullargs)
  {
    String pluginCLName = null;
    // The PLUGIN argument wins; otherwise the first plain argument is used, or null when there are
    // no arguments.
    pluginCLName = args.get("PLUGIN");
    if (null == pluginCLName)
      pluginCLName = 1 <= fullargs.length ? fullargs[0] : null;
    // A dot after the first character marks a class name, so com.x.MyPlugin is loaded while cfg is
    // returned as it is.
    if (null != pluginCLName && 0 < pluginCLName.indexOf('.')) {
      try {
        // The class is created with its no-argument constructor and added unless that name was
        // already added.
        Class<?> clazz = Class.forName(pluginCLName);
        Object pluginObj = clazz.newInstance();
        if (!m_pluginsAdded.contains(pluginCLName))
          addPlugin(pluginCLName, pluginObj);
        // The class's getCLName result replaces the class name, so the plugin search below uses
        // the short name.
        Method m = clazz.getMethod("getCLName", (Class[]) null);
        pluginCLName = (String) m.invoke(pluginObj, (Object[]) null);
      } catch (Exception eek) {
        // Any failure in loading, creating or naming writes an abend dump and exits with status 1.
        AcsLogUtil.logSevere(eek);
        try {
          AcsDumpManager.dumpImmed("abend", "Plugin cannot be started", false);
        } catch (Exception eek2) {
        }
        System.exit(1);
      }
    }
    return pluginCLName;
  }
  /**
   * Launch a particular plugin from the command line
   * 
   * @param args
   * @throws AcsException
   */
  public void launchCommandLinePlugin(AcsSystemConfig config, AcsCommandLineArgs args) throws AcsException
  {
    // Public form: the plugin name comes from PLUGIN= (empty when absent), and an unknown name is
    // thrown as an AcsException rather than shown.
    String pluginCLName = args.getOrDefault("PLUGIN", "");
    // A false result means no loaded plugin has this command-line name.
    if (!launchAPlugin(pluginCLName, args, config)) {
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME).setExtraInfo(
          pluginCLName));
    }
  }
  /**
   * Private form used by run and runAttach: errors become messages for the user instead of
   * exceptions.
   */
  private void launchCommandLinePlugin(String pluginCLName, AcsCommandLineArgs args, AcsSystemConfig config)
  {
    try{
      // An unknown name is shown with the name as extra information; a thrown AcsException goes to
      // handleMessagesFromException.
      if (!launchAPlugin(pluginCLName, args, config))
      {
        AcsMsgUtil.msg(null,
            new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME)
            .setExtraInfo(pluginCLName));
      }      
    }catch(AcsException eek)
    {
      handleMessagesFromException(null, eek);
    }	
  }

  /**
   * Obtain a loaded plugin by the CL name of the plugin
   * 
   * @param clName
   * @return
   */
  public AcsPlugin getPluginByCLName(String clName) {
		// Global-scoped plugins are searched before system-scoped ones, comparing names ignoring
		// case, so the first match in that order wins.
		for(AcsGlobalScopedPlugin plugin : getGlobalScopedPlugins())
			if(plugin.getCLName().equalsIgnoreCase(clName))
				return plugin;
		
		// Returns null when neither list has the name.
		for(AcsSystemScopedPlugin plugin : getSystemScopedPlugins())
			if(plugin.getCLName().equalsIgnoreCase(clName))
				return plugin;
		
		return null;
	}  
  
	/**
	 * Starts the main GUI, after starting LmSpi's server and, on Windows with no systems yet,
	 * importing the native system configuration.
	 */
	private void initGryphon()
	{
		// Without a GUI only an error message is shown.
		if(!AcsGuiUtils.isGuiAvailable())
		{
			AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE));
			return;
		}
		
		try
		{
			// LmSpi's server starts on its own thread so the GUI start does not wait for it.
			new Thread()
			{
				@Override
				public void run() {
					LmSpi.startLmServer();
				}
			}.start();
			// The Windows import runs only when no systems are stored yet and
			// com.ibm.iaccess.SkipWindowsConfigImport is not set to true.
			if(AcsUtilities.isWindows() && AcsSystemConfig.getPersistentSystemList().isEmpty()
			    && ! Boolean.getBoolean("com.ibm.iaccess.SkipWindowsConfigImport"))
			{
				// import the Windows system configuration only when no systems are configured yet
				try
				{
					// Each system found by the native interop is copied into the Java
					// configuration; a NativeLibNotLoadedException is ignored, other failures are
					// warnings.
					for(AcsNativeSysCfgInterop legacy_sys : AcsNativeSysCfgInterop.getFromWindows())
						legacy_sys.copyToJava();
				}catch(AcsConfigBridge.NativeLibNotLoadedException eek)
				{
					//expected
				}catch(Exception eek)
				{
					// anything other than NativeLibNotLoadedException would be warning worthy.
					AcsLogUtil.logWarning(eek);
				}
			}
		
			// The GUI main class is created by name and run through the AcsBridge interface; any
			// failure writes a dump and exits with status 1.
			AcsBridge gryphon_bridge = (AcsBridge)Class.forName("com.ibm.iaccess.gryphon.GrMain").newInstance();
			gryphon_bridge.run(null, false);
		}
		catch(Exception e)
		{
			AcsLogUtil.logSevere(e);
			try { AcsDumpManager.dumpImmed("abend", "Internal initialization error", false); } 
			catch(Exception eek){}			
			System.exit(1);
		}
	}
	
	/**
	 * The ia.web property, with any value, selects the web type; otherwise a GUI check chooses
	 * headed or headless.
	 */
	private static EnvType getDefaultType()
	{
		if(null != System.getProperty("ia.web"))
			return EnvType.ENV_WEB;
		if(AcsGuiUtils.isGuiAvailable())
		  return EnvType.ENV_CLIENT_HEADED;
		else
		  return EnvType.ENV_CLIENT_HEADLESS;
	}
	
	/**
	 * Builds the settings manager and message handler for the type, then runs locale, logging and
	 * startup logging in that order.
	 */
	private void initialize(EnvType type)
	{
		switch(type)
		{
              // Headless gets the headless handler, also kept in m_msgHandler_headless for a later
              // switchToHeadlessEnvironment.
              case ENV_CLIENT_HEADLESS:
				m_settingsManager = getClientSettingsManagerImpl();
				m_msgHandler = m_msgHandler_headless = new AcsHeadlessMessageHandler();
				break;
			// Headed sets the look and feel here and then falls through to the default case for
			// its settings and message handler.
			case ENV_CLIENT_HEADED:
				try{
		      AcsLogUtil.logConfig("OS is " + System.getProperty("os.name"));
          String systemLAF =
            getSystemLookAndFeelClassName();
          // A failure anywhere in this block is logged at info level and the fall-through still
          // runs.
          UIManager.setLookAndFeel(systemLAF);
          final String systemLafStr = systemLAF;
          // Watches for look-and-feel changes and puts back the class chosen above whenever
          // another class is set.
          UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
              if (event.getPropertyName().equals("lookAndFeel")) {
                try {
                  Object newLAF = event.getNewValue();
                  AcsLogUtil.logFine("Someone tried to set the LAF to: " +
                                     newLAF);
                  // Compares classes rather than names, so setting the same class again does not
                  // trigger a reset.
                  Class systemLAF = Class.forName(systemLafStr);
                  if (!newLAF.getClass().equals(systemLAF)) {
                    // put the system look and feel back
                    UIManager.setLookAndFeel(systemLafStr);
                  }
                } catch (Exception eek) {
                  AcsLogUtil.logWarning(eek);
                  eek.printStackTrace();
                }
              }
            }
          });

          // Mnemonics are shown on buttons only when isVmIBM reports true.
          if(AcsBaseUtilities.isVmIBM())
            UIManager.put("Button.showMnemonics", Boolean.TRUE);
				}catch(Exception e)
				{
					AcsLogUtil.logInfo(e);
				}
				// headed environments continue with the client setup below
              default:
				// Reached by the headed type through fall-through, and by the web type directly.
				m_settingsManager = getClientSettingsManagerImpl();
				m_msgHandler = new AcsClientMessageHandler();
	
		}
		
		// Set before the steps below, so getEnvironment stops exiting the process from this point
		// on.
		m_initComplete = true;
		
		try
		{
			// Saves any settings that conversion in getClientSettingsManagerImpl may have
			// imported; a failure is logged as severe.
			m_settingsManager.flush();
		}
		catch(Exception eek)
		{
			AcsLogUtil.logSevere(eek);
		}
		
		// The locale is set before logging is set up, and logStartupInfo runs only after logging
		// is enabled.
		deferredInitialization();
		initializeLoggingAndTraceAndExcHandler();
		m_loggingEnabled = true;
		logStartupInfo();
	}
	
  /**
   * Picks the look-and-feel class: the GTK system default is used only when GTK is allowed, and
   * GTK can be forced on systems whose default is something else.
   */
  private String getSystemLookAndFeelClassName() {
    String systemLAF = UIManager.getSystemLookAndFeelClassName();
    // A disallowed GTK default falls back to the cross-platform look and feel.
    if ("com.sun.java.swing.plaf.gtk.GTKLookAndFeel".equals(systemLAF)) {
      return AcsProperties.getProperties().isGTKAllowed() ? systemLAF :
          UIManager.getCrossPlatformLookAndFeelClassName();
    }
    // A forced GTK falls back to the system default when the GTK class cannot be loaded.
    if (AcsProperties.getProperties().isGTKForced()) {
      try {
        return Class.forName("com.sun.java.swing.plaf.gtk.GTKLookAndFeel").getName();
      } catch (Exception e) {
        return systemLAF;
      }
    }
    return systemLAF;
  }
	
  /**
   * Returns the client settings manager, first moving settings over when the impl file names a
   * different manager class.
   */
  private AcsSettingsManager getClientSettingsManagerImpl() {
    // The impl file holds the class name of the manager that wrote the current settings.
    File file = new File(AcsDirectoryNames.USER_SETTINGS + File.separator + "impl");
    AcsSettingsManager acsSettingsMgr = new AcsClientSettingsManagerImpl();
    FileOutputStream fos = null;
    String existingImpl = null;

    try {
      // A missing file is logged at info level, and other read errors at fine level; either way
      // the name stays null.
      existingImpl = AcsFileUtils.fileToString(file, "UTF-8").trim();
    } catch (FileNotFoundException eek) {
      AcsLogUtil.logInfo(eek.toString());
    } catch (IOException eek) {
      AcsLogUtil.logFine(eek);
    }
    try {
      // An empty or missing record counts as the client manager, so no conversion happens.
      if (!AcsStringUtil.isValidNonEmptyString(existingImpl)) {
        existingImpl = AcsClientSettingsManagerImpl.class.getName();
      }

      Class<? extends AcsSettingsManager> acsSettingsMgrImplClass = acsSettingsMgr.getClass();
      // On a mismatch the old manager exports all its settings to a temp file, the new one imports
      // them, and the impl file then gets the new class name.
      if (!existingImpl.equals(acsSettingsMgrImplClass.getName())) {
        // if there's a conflict, then we need to convert our settings...

        Class<?> classToReadFrom = Class.forName(existingImpl);
        AcsSettingsManager oldSettingsMgr = (AcsSettingsManager) classToReadFrom.newInstance();

        File tmpFile = AcsFileUtils.createTempFile();
        oldSettingsMgr.exportAll(new FileOutputStream(tmpFile));
        acsSettingsMgr.importFromXml(new FileInputStream(tmpFile));

        fos = new FileOutputStream(file);
        OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
        osw.write(acsSettingsMgrImplClass.getName());
        osw.flush();
        osw.close();
      }
    } catch (Exception eek) {
      // IOExceptions are warnings and other failures severe; in both cases the new manager is
      // still returned, with or without the converted settings.
      if (eek instanceof IOException)
        AcsLogUtil.logWarning(eek);
      else
        AcsLogUtil.logSevere(eek);
      if (null != fos)
        try {
          fos.close();
        } catch (IOException eek2) {
          AcsLogUtil.logSevere(eek2);
        }
    }

    return acsSettingsMgr;
  }
  
	/**
	 * Chooses window decoration: an explicit com.ibm.iaccess.LAFWindowDecoration value wins;
	 * otherwise true on non-Linux, and on Linux true only when DISPLAY is set.
	 */
	private boolean getDefaultLAFDecoratedDesired()
	{
	  final AcsBoolean desired = AcsBoolean.getBoolean("com.ibm.iaccess.LAFWindowDecoration");
	  if(desired != AcsBoolean.MAYBE)
	    return desired.toBool();
	  
	  if(!AcsUtilities.isLinux())
	    return true;
	  
	  return null != System.getenv("DISPLAY");
	}

  /**
   * Applies the locale from the global configuration as the JVM default; a failure is logged and
   * the current default stays.
   */
  void deferredInitialization() {

    AcsGlobalConfig settings = AcsGlobalConfig.getGlobalConfig();
    try {
      setLocale(settings.getLocale());
    } catch (Exception eek) {
      AcsLogUtil.logInfo(eek);
    }
  }

	/**
	 * Creates the default logger, silences the JDK root logging chain, applies the log level, sets
	 * up the exception handler and optionally redirects stderr and stdout to files.
	 */
	void initializeLoggingAndTraceAndExcHandler() {
    // The result is not used; the anonymous logger's parent chain below is what gets silenced.
    Logger jdkRootLogger = Logger.getLogger("");
    Logger genericLogger = Logger.getAnonymousLogger();
    // All product logging goes through this logger wrapper from here on.
    m_defaultLogger = new AcsClientLoggerImpl(genericLogger);
    Level noLog = Level.OFF;

    // All parent loggers need to be turned off if my current logger is off.
    // Otherwise, JDK will still sniff up some of the traffic.
    for (Logger l = m_defaultLogger.getLogger().getParent(); null != l; l=l.getParent())
    {
      // Each parent logger and each of its handlers goes to OFF, so records do not also reach the
      // JDK console handlers.
      l.setLevel(noLog);
      Handler[] parentHandlers = l.getHandlers();
      for (Handler h : parentHandlers) {
        h.setLevel(noLog);
      }
    }

		// OFF's name is passed to the global config, whose returned string decides the real
		// starting level.
		setLogLevel(noLog);
	  AcsExcHandler.init();
		// Redirected stderr goes to <process id>-stderr.txt under the logs directory with
		// autoflush in UTF-8; a failure is logged and a dump written.
		if(AcsProperties.getProperties().isRedirectingStderr())
		{
			File g = new File(AcsDirectoryNames.LOGS + File.separator + AcsUtilities.getUniqueProcessId() + "-stderr.txt");
			try{
				System.setErr(new PrintStream(new FileOutputStream(g), true, "UTF-8"));
			}catch(Exception e)
			{
				AcsLogUtil.logSevere(e);
				try { AcsDumpManager.dumpImmed("stderr", "Unable to redirect stderr to file " + g, false); } catch (IOException eek) { AcsLogUtil.logSevere(eek); }
			}
		}
		// Same redirect for stdout, into <process id>-stdout.txt.
		if(AcsProperties.getProperties().isRedirectingStdout())
		{
			File g = new File(AcsDirectoryNames.LOGS + File.separator + AcsUtilities.getUniqueProcessId() + "-stdout.txt");
			try{
				System.setOut(new PrintStream(new FileOutputStream(g), true, "UTF-8"));
			}catch(Exception e)
			{
				AcsLogUtil.logSevere(e);
				try { AcsDumpManager.dumpImmed("stdout", "Unable to redirect stdout to file " + g, false); } catch (IOException eek) { AcsLogUtil.logSevere(eek); }
			}
		}				
	}
	
	// Toolbox Java and ACS Java alignment compromises
	private static enum ToolBoxTrace
	{
		// turns toolbox tracing off
		OFF(Level.OFF, "setTraceOn", false),
		
		// "setTraceErrorOn(..)" ERROR, and higher
		SEVERE(Level.SEVERE, "setTraceErrorOn", true),

		// "setTraceWarningOn(..)" WARNING, and higher
		WARNING(Level.WARNING, "setTraceWarningOn", true),

		// "setTraceInformationOn(..)" C/I, and higher (C/I is just how ACS refers to it)
		INFO(Level.INFO, "setTraceInformationOn", true),

		/**
		 * CONFIG and FINE use the same Toolbox setter as INFO, since the Toolbox has fewer
		 * categories than the JDK levels.
		 */
		CONFIG(Level.CONFIG, "setTraceInformationOn", true),
		FINE(Level.FINE, "setTraceInformationOn", true),
 
		// "setTraceAllOn(..)" V, and higher
		FINEST(Level.FINEST, "setTraceAllOn", true),;
		
		/**
		 * JDK level that selects this entry in get.
		 */
		final Level m_level;
		/**
		 * Name of the static Trace method to call; each takes one boolean.
		 */
		final String m_method;
		/**
		 * Argument passed to that method, false only for OFF.
		 */
		final boolean m_traceState;
		
		ToolBoxTrace(Level level, String toBeCalled, boolean bool)
		{
			m_level = level;
			m_method = toBeCalled;
			m_traceState = bool;
		}
		
		/**
		 * Finds the entry for a level by equality; levels without one, such as FINER or ALL, give
		 * OFF.
		 */
		public static ToolBoxTrace get(Level level)
		{
			for(ToolBoxTrace trace : values())
			{
			  if(trace.m_level.equals(level))
			    return trace;
			}
			
			return OFF;
		}
		
		/**
		 * Calls the named Trace setter by reflection and returns this entry; when the class or
		 * method is missing, or any other reflection failure occurs, nothing happens.
		 */
		ToolBoxTrace setTrace()
		{
      try {
        Class<?> atrace = Class.forName("com.ibm.as400.access.Trace");
        // The receiver passed to invoke is ignored because the setter is static.
        atrace.getMethod(m_method, Boolean.TYPE).invoke(atrace, m_traceState);
      } catch (ClassNotFoundException e) {
      } catch (NoSuchMethodException e) {
      } catch (SecurityException ignore) {
			} catch (IllegalAccessException ignore) {
			} catch (IllegalArgumentException ignore) {
			} catch (InvocationTargetException ignore) { }
		
			return this;
		}
	}

	/**
	 * Turns the requested level into the configured one and applies it to the log files, the
	 * Toolbox trace, LogUtility and the JDK logger and its handlers.
	 */
	void setLogLevel(Level newLogLevel) {
		// The global config maps the requested level's name to the level string actually used;
		// Level.parse then throws if that string is not a valid level.
		String levelStr = AcsGlobalConfig.getGlobalConfig().getLogLevelString(
				newLogLevel.getName());

		Level level = Level.parse(levelStr);
		AcsLogUtil.logConfig("loglevel: " + levelStr);
		// Any level other than OFF needs the log file handler, which is created only on the first
		// such call.
		if (Level.OFF != level) {
			if (!m_loggingFilesCreated)
				createLogFilesAndLogHandler();
		}

		ToolBoxTrace trace = ToolBoxTrace.get(level);

		// When the Toolbox trace is set up by its own system properties, only its file name is set
		// and its categories are left alone.
		if (isToolboxTraceConfiguredSeparately()) {
			try {
				Trace.setFileName(m_toolboxTraceFile);
			} catch (IOException eek) {
				AcsLogUtil.logInfo(eek);
			}
		} else {
			// if ACS logging is on then turn on toolbox trace.
			if (Level.OFF != level) {
				try {
					Trace.setFileName(m_toolboxTraceFile);
				} catch (IOException eek) {
					AcsLogUtil.logInfo(eek);
				}
				// With logging on, all Toolbox categories are turned on and then the entry for the
				// level is applied on top.
				Trace.setTraceOn(true);
				Trace.setTraceAllOn(true);
				trace.setTrace(); // all toolbox trace categories stay on
									// while logging is enabled,
									// regardless of the level.
			}
		}

		// Passes the same level to LogUtility if that class is present.
		setAcsHodLogLevel(level);

		// set the JDKlogger to the desired log level
		Logger jdkLogger = m_defaultLogger.getLogger();

		// The logger and each of its handlers carry their own level, so both are set to match.
		jdkLogger.setLevel(level);

		// There's another "level" associated with every handler, so the
		// handlers must be set as well.
		Handler[] handlers = jdkLogger.getHandlers();
		for (Handler h : handlers)
			h.setLevel(level);

		// Runs only for a Toolbox trace set up by its own properties, and only while that trace is
		// on.
		if (isToolboxTraceConfiguredSeparately()) {
			// the Toolbox traces on its own here, so point it at the trace file
			try {
				if (Trace.isTraceOn())
					Trace.setFileName(m_toolboxTraceFile);
			} catch (IOException eek) {
				AcsLogUtil.logWarning(eek);
			}
		}
	}
	
	/**
	 * Formats log records on one line with time, thread id, source, level and message, followed by
	 * the stack trace when one is attached.
	 */
	public class AcsSimpleFormatter extends Formatter {
		/**
		 * Arguments by position: 1 time, 2 source, 4 level name, 5 message, 6 stack trace, 7
		 * thread id; position 3 (logger name) is passed but not printed.
		 */
		private static final String DTFMT = "%1$tY/%1$tm/%1$td %1$tk:%1$tM:%1$tS.%1$tL #%7$d %2$s %4$s: %5$s%6$s%n";
		/**
		 * Reused for every record, which is why format is synchronized.
		 */
		private final Date dat = new Date();

		@Override
		public synchronized String format(LogRecord record) {
			dat.setTime(record.getMillis());
			String source;
			// Source is the logger name when no source class is recorded, otherwise the class name
			// followed by the method name when there is one.
			if (record.getSourceClassName() == null) {
				source = record.getLoggerName();
			} else {
				source = record.getSourceClassName() + (null == record.getSourceMethodName() ? "" : " " + record.getSourceMethodName());
			}
			String message = formatMessage(record);
			String throwable = "";
			// A thrown exception adds a line break and then its full stack trace after the
			// message.
			if (record.getThrown() != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				pw.println();
				record.getThrown().printStackTrace(pw);
				pw.close();
				throwable = sw.toString();
			}
			// Thread id comes from the thread doing the formatting.
			return String.format(DTFMT, dat, source,
					record.getLoggerName(), record.getLevel().getName(),
					message, throwable,
          Thread.currentThread().getId());
		}
	}

	/**
	 * Adds a file handler writing <process id>-log.txt under the logs directory and picks the
	 * Toolbox trace file name; it must not run twice, which setLogLevel ensures.
	 */
	void createLogFilesAndLogHandler() {
		String unique = "";
		String dir = AcsDirectoryNames.LOGS;

		try {
			String logfile = dir
					+ FILESEP
					+ AcsUtilities.getUniqueProcessId() + "-log.txt";
			
			AcsSimpleFormatter formatter = new AcsSimpleFormatter();
			Handler h;
			// On AIX a plain StreamHandler over a FileOutputStream is used; elsewhere a
			// FileHandler with the same formatter.
			if(AcsUtilities.isAIX())
			{
				h = new StreamHandler(new FileOutputStream(logfile), formatter);
			}
			else
			{
				h = new FileHandler(logfile);
				h.setFormatter(formatter);
			}
			
			// If anything above fails, a stderr handler takes its place so records are still
			// written somewhere.
			m_defaultLogger.getLogger().addHandler(h);
		} catch (Exception eek) {
			// cant make a log? Toss it out on a stream.
			m_defaultLogger.getLogger().addHandler(
					new StreamHandler(System.err, new AcsSimpleFormatter()));
			// Logged after the fallback handler exists, so this record has somewhere to go.
			AcsLogUtil.logSevere(eek);
		}
		// The trace file, <process id>-JT.txt in the logs directory, is named only when the
		// Toolbox trace is not configured through its own properties.
		if (!isToolboxTraceConfiguredSeparately()) {
			m_toolboxTraceFile = dir
					+ FILESEP
					+ unique
					+ AcsUtilities.getUniqueProcessId()
					+ "-JT.txt";
		}
		m_loggingFilesCreated = true;
	}
	
  /**
   * True when any system property name starts with com.ibm.as400.access.Trace., meaning the
   * Toolbox trace is configured on its own.
   */
  private static boolean isToolboxTraceConfiguredSeparately() {
    // The answer is cached after the first scan, so properties set later are not seen.
    if (AcsBoolean.MAYBE != m_isToolboxTraceConfiguredSeparately)
      return m_isToolboxTraceConfiguredSeparately.toBool();

    // Scans a copy of the system properties, so other threads changing them cannot break the loop.
    Map<Object, Object> sysprops = new HashMap<Object, Object>(
        System.getProperties());
    Set<Map.Entry<Object, Object>> ents = sysprops.entrySet();
    for (Iterator<Map.Entry<Object, Object>> iter = ents.iterator(); iter.hasNext();) {
      Map.Entry<Object, Object> ent = iter.next();
      if (ent.getKey().toString()
          .startsWith("com.ibm.as400.access.Trace.")) {
        m_isToolboxTraceConfiguredSeparately = AcsBoolean.TRUE;
        return true;
      }
    }

    m_isToolboxTraceConfiguredSeparately = AcsBoolean.FALSE;
    return false;
  }
	

  /**
   * Maps the JDK level onto LogUtility's numbers by reflection: SEVERE 1, WARNING 2, INFO 3,
   * CONFIG 4, FINE/FINER/FINEST 5, and anything else, such as OFF, 0.
   */
  private static void setAcsHodLogLevel(Level level) {
    try {
      Class<?> logUtility = Class.forName("com.ibm.eNetwork.HOD.acs.LogUtility");
      if (logUtility != null) {
        Method ms = logUtility.getMethod("setLogLevel", new Class[] {
            Integer.TYPE });
        if (ms != null) {
          int hodLogLevel = 0;
          if (level == Level.SEVERE) {
            hodLogLevel = 1;
          } else if (level == Level.WARNING) {
            hodLogLevel = 2;
          } else if (level == Level.INFO) {
            hodLogLevel = 3;
          } else if (level == Level.CONFIG) {
            hodLogLevel = 4;
          } else if (level == Level.FINE || level == Level.FINER
              || level == Level.FINEST) {
            hodLogLevel = 5;
          }
          // Static method, so null is the receiver; all failures, including a missing class, are
          // ignored.
          ms.invoke(null, hodLogLevel);
        }
      }
    } catch (Exception eek) { }
  }
  
	/**
	 * Time elapsed since the environment constant was created.
	 */
	public AcsTimeElapsedCalculator.TimeElapsed getProductUptime() {
    AcsTimeElapsedCalculator aatc = new AcsTimeElapsedCalculator(getInitTime());
    return aatc.timeSince();
	}
	public Date getInitTime() { return m_initTime; }
	
  /**
   * Returns the later of the system and user trial start times, or 0 when neither node has one;
   * for example user 0 and system 5000 give 5000.
   */
  public long getTrialFirstUse() {
    Preferences sPrefs = Preferences.systemRoot().node("com/ibm/iaccess/base");
    long sVal = sPrefs.getLong(TRIAL_PERIOD_TIMESTAMP, 0);

    Preferences uPrefs = Preferences.userRoot().node("com/ibm/iaccess/base");
    long uVal = uPrefs.getLong(TRIAL_PERIOD_TIMESTAMP, 0);

    long tVal = Math.max(uVal, sVal);
    return tVal;
  }
	/**
	 * Elapsed time since the trial start from getTrialFirstUse.
	 */
	public AcsTimeElapsedCalculator.TimeElapsed getTrialTime() {
		AcsTimeElapsedCalculator aatc = new AcsTimeElapsedCalculator(
				getTrialFirstUse());
    return aatc.timeSince();
	}
		
	/**
	 * Records the trial start time in both preference nodes on a trial's first run, and clears the
	 * user value on non-trial builds; failures, such as a read-only store, are only warnings.
	 */
	private void setTrialFirstUseTimeIfNeeded()
	{
		// dont want to care if trial exposures save to a read only profile.
		try
		{
  		// if not a trial version, clear timestamps
  		Preferences userPrefs = Preferences.userRoot().node("com/ibm/iaccess/base");
  		// A non-trial build removes only the user value; any system value stays.
  		if(!isTrialVersion())
  		{
  			userPrefs.remove(TRIAL_PERIOD_TIMESTAMP);
  			userPrefs.flush();
  			return;
  		}
  		// An existing start time in either node is kept, so restarting never moves the start of
  		// the trial forward.
  		if(0 != getTrialFirstUse())
  			return;
  		
  		// The user node is written and flushed first so at least that copy is saved when the
  		// system node cannot be written.
  		userPrefs.putLong(TRIAL_PERIOD_TIMESTAMP, new Date().getTime());
      userPrefs.flush();

      Preferences systemPrefs = Preferences.systemRoot().node("com/ibm/iaccess/base");
      systemPrefs.putLong(TRIAL_PERIOD_TIMESTAMP, new Date().getTime());
      systemPrefs.flush();
      if(!isTrialVersion())
      {
        systemPrefs.remove(TRIAL_PERIOD_TIMESTAMP);
        systemPrefs.flush();
      }
		}
		catch(Exception eek)
		{
			AcsLogUtil.logWarning(eek);
		}
	}
	

	
	/**
	 * Checks whether the trial marker resource is present.
	 */
	public boolean isTrialVersion()
	{
		// A trial build is one whose class loader can find this resource; the result is logged on
		// its way out.
		final String str = "PFORM_CACHE.dat";
    final ClassLoader cl = AcsEnvironment.class.getClassLoader();
		return AcsLogUtil.logReturnValue(null, null != cl.getResource(str));
	}
	
	/**
	 * Checks whether the test fix marker resource is present.
	 */
	public boolean isTestfixVersion()
	{
		// Same resource check with another name, for test fix builds.
		final String str = "PFORM_CACHE2.dat";
    final ClassLoader cl = AcsEnvironment.class.getClassLoader();
		return AcsLogUtil.logReturnValue(null, null != cl.getResource(str));
	}
	
	/**
	 * Synchronized form that also records the event in the snapshot buffer.
	 */
	synchronized void log(AcsLogEvent e) 
	{ 
		log(e, false); 
	}
	/**
	 * Writes one event to the snapshot buffer, the exception list and the default logger;
	 * noFFDState true leaves the snapshot buffer out.
	 */
	synchronized void log(AcsLogEvent e, boolean noFFDState) {
		String str = e.toString();
		
		if(!noFFDState)
			m_logEvents.add(str);

		// Events carrying a Throwable are also kept with their time in a list of at most 100
		// entries, which getLoggedExceptions returns.
		if(e.getData() instanceof Throwable)
		{
			synchronized(m_logExceptions) {
				m_logExceptions.add(
						new AcsPair<Date, Throwable>(
								new Date(), 
								(Throwable)e.getData()
				));
			}
		}

		// Level filtering happens in the logger, after the buffer and exception list already have
		// the event.
		m_defaultLogger.log(e);
	}
	
	/**
	 * True when the default logger would accept a record at this level.
	 */
	synchronized boolean isLoggable(Level choice)
	{
		return m_defaultLogger.getLogger().isLoggable(choice);
	}
	
	/**
	 * Replays log events gathered before logging existed, then drops that buffer.
	 */
	private void logDelayedLogs()
	{
    @SuppressWarnings({ "unchecked", "rawtypes" })
    List<AcsStartupUtil.AcsLaunchLogEvent> events = (List<AcsStartupUtil.AcsLaunchLogEvent>) (List) AcsStartupUtil.getDelayedLogs();
    for (Iterator<AcsStartupUtil.AcsLaunchLogEvent> iter = events.iterator(); iter.hasNext();) {
      AcsStartupUtil.AcsLaunchLogEvent le = iter.next();
      // Launch-phase events that are not AcsLogEvent are wrapped so they can go through the normal
      // log path.
      AcsLogUtil.log(le instanceof AcsLogEvent ? (AcsLogEvent)le : new AcsLogEvent(le));
    }
    
    // be aggressive about memory cleanup
    AcsStartupUtil.invalidateDelayedLogBuffer();
	}
	
	/**
	 * Writes the command line, product directory, all system properties, the early logs, class
	 * loader details, a temp file check and version records at config level.
	 */
	private void logStartupInfo()
	{
		String[] args = AcsLaunchPad.getInputArgs();
		StringBuilder sb = new StringBuilder("cmd line parms: ");
		for(String s : args)
			sb.append(s).append(' ');
		AcsLogUtil.logConfig(sb);		
		
		String productDir = AcsProperties.getProperties().getProductDirectory().getAbsolutePath();
		AcsLogUtil.logConfig("Product Directory: " + productDir);
		
		// Each property goes on its own line as key = value, separated by CR LF.
		String allProperties = "";
		Properties props = System.getProperties();
		for (Enumeration<?> e = props.propertyNames(); e.hasMoreElements();) { 
		    String key = (String) e.nextElement(); 
		    allProperties += key + " = " + (String) props.get(key) + "\r\n";
		}
		
		AcsLogUtil.logConfig(allProperties);
		
		// Runs after logging is enabled so the early events land in the log file.
		logDelayedLogs();
		
		ClassLoader myloader = AcsEnvironment.class.getClassLoader();
		AcsLogUtil.logConfig("AcsEnvironment classloader " + myloader.toString());
		AcsLogUtil.logConfig("AcsEnvironment classpath " + ManagementFactory.getRuntimeMXBean().getClassPath());
		
		try
		{
			// Creates and deletes a temp file to show where temp files go; failing to delete is
			// logged as severe and other failures are ignored.
			File tmp_file = File.createTempFile("AcsTempFile", ".tmp");
			AcsLogUtil.logConfig("Example temp file location: " + tmp_file.toString());
			if( false == tmp_file.delete() )
			  AcsLogUtil.logSevere("Strange behavior detected. Unable to delete temp file " + tmp_file.getAbsolutePath());
		}
		catch(Exception eek)
		{

		}
		
		AcsLogUtil.logConfig( AcsClassloader.getClassLoader().getClassLoaderStats() );
		
    // Logs each version record from the jar accessor.
    for(Object v : AcsJarAccessor.getVersions())
    {
      AcsLogUtil.logConfig("version record: " + v);
    }
	}
	
	/**
	 * Returns the live snapshot buffer itself, not a copy.
	 */
	synchronized Iterable<String> getSnapData()
	{
		return m_logEvents;
	}
	
	/**
	 * Obtain the wrap count for snaps
	 * @return
	 */
	public int getSnapWrap()
	{
		// How often the snapshot buffer has wrapped, so readers can tell that older lines were
		// overwritten.
		return m_logEvents.wrapCount();
	}
	
	/**
	 * Follows m_type, so it turns true after switchToHeadlessEnvironment.
	 */
	public boolean isHeadless() { return getType() == EnvType.ENV_CLIENT_HEADLESS; }

  /**
   * Obtain the AcsEnvironment's default logger object
   * 
   * @return
   */
  AcsLogger getLogger() {
    return m_defaultLogger;
  }
  
  /**
   * Present one or more messages to the user.
   * 
   * @param messages
   *            a list of messages.
   */
  void handleMessage(Component gui_origin, AcsMessage... messages) {
    // Goes to whichever handler is current, GUI or headless.
    m_msgHandler.handleMessage(gui_origin, messages);
  }

  /**
   * Inquire from the user an answer to a question. The question contains
   * extra information on whether to dump, have a message id, or having a
   * specified default.
   * 
   * @param imessage -- The inquiry message structure describing the inquiry
   * @return -- the answer given to this question. Can be canceled.
   * 
   * @throws AcsCouldNotAllocateConsoleException -- on a headless request, if a
   *             console could not be allocated.
   */
  public String handleMessage(Component gui_origin, AcsTextInquiryMessage imessage)
      throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException {
    // The question is logged in English before the user is asked.
    AcsLogUtil.logFine("Asking -- " + imessage.toEnglishString());
    return m_msgHandler.handleMessage(gui_origin, imessage);    
  }
  
  /**
   * Inquire from the user an answer to a question. The question contains
   * extra information on whether to dump, have a message id, or having a
   * specified default.
   * 
   * @param imessage
   *            -- The inquiry message structure describing the inquiry
   * @return -- the answer given to this question. Can have the value CANCEL.
   */
  AcsInquiryMessage.InquiryChoice handleMessage(Component gui_origin, AcsInquiryMessage imessage) {
    // Checks the user directories first, since a question cannot be saved or acted on without
    // them.
    ensureUserDirsAreOk();
    AcsLogUtil.logFine("Asking -- " + imessage.toEnglishString());
    return m_msgHandler.handleMessage(gui_origin, imessage);
  }
  
  /**
   * Handles a message from an encapsulated exception.
   * 
   * @param gui_origin
   * @param eek
   */
  void handleMessagesFromException(Component gui_origin, AcsException eek)
  {
    // The exception is logged and its wrapped messages are shown through the current handler.
    ensureUserDirsAreOk();
    AcsLogUtil.logFine(eek);
    m_msgHandler.handleMessage(gui_origin, eek.unwrap());
  }
  
  /**
   * On the first failing check of the user directories, writes a dump to the temp directory, shows
   * an error and ends the process.
   */
  void ensureUserDirsAreOk() {
    // Once the directories are known to be unusable, later calls return at once, so the exit steps
    // start only once.
    if (m_isKnownThatUserDirsAreNotWriteable) {
      return;
    }
    if (!AcsProperties.checkIfUserDirsAreWriteable()) {
      m_isKnownThatUserDirsAreNotWriteable = true;

      // the user directories are not usable, so the dump goes to the
      // temp directory instead.
      try {
        // The dump goes to the temp directory because the user directories cannot take it.
        AcsDumpManager.dumpImmedToTempFile("userdircheck", "User directories do not appear to be writeable");
      } catch (IOException eek) {
        eek.printStackTrace();
      }

      (new AcsDaemonThread("UserDirCheck-")
      {
        @Override
        public void run() {
          // Started before the message so the process ends with -74 after a minute even if the
          // message call below never returns.
          tryToSleep(60 * 1000); // just to make sure
          System.exit(-74);
        }
      }).start();
      
      // If the message returns, the thread below ends the process with -73 without waiting for the
      // minute.
      AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE));
      new Thread() {
        @Override
        public void run() {
          System.exit(-73);
        }
      }.start();

    }
  }
  
  /**
   * Both getters return new arrays, so callers cannot change the lists.
   */
  public AcsGlobalScopedPlugin[] getGlobalScopedPlugins() { return m_globalPluginList.toArray(new AcsGlobalScopedPlugin[0]); }
  public AcsSystemScopedPlugin[] getSystemScopedPlugins() { return m_systemPluginList.toArray(new AcsSystemScopedPlugin[0]); }
  
  /**
   * Combines global and system plugins, then adds file handlers not already in the list; a wrapper
   * that equals one already added appears once.
   */
  public AcsPlugin[] getAllPlugins() { 
    List<AcsPlugin> m_allPluginList = new ArrayList<>();
    m_allPluginList.addAll(m_globalPluginList);
    m_allPluginList.addAll(m_systemPluginList);
    for (AcsFileHandlerPlugin p : m_fileHandlerList) {
      if (!m_allPluginList.contains(p)) {
        m_allPluginList.add(p);
      }
    }
    
    return m_allPluginList.toArray(new AcsPlugin[0]); 
  }
  
  /**
   * Each list holds wrappers, not the plugin objects; one plugin object can be wrapped in more
   * than one list.
   */
  private final List<AcsGlobalScopedPlugin> m_globalPluginList = new ArrayList<AcsGlobalScopedPlugin>();
  private final List<AcsSystemScopedPlugin> m_systemPluginList = new ArrayList<AcsSystemScopedPlugin>();
  private final List<AcsFileHandlerPlugin> m_fileHandlerList = new ArrayList<AcsFileHandlerPlugin>();
  /**
   * Names passed to addPlugin that were accepted; used to skip names already added.
   */
  private final List<String> m_pluginsAdded = new ArrayList<String>();
  /**
   * Bounded to 100 entries and filled by log under its own lock.
   */
  private transient final List<AcsPair<Date, Throwable>> m_logExceptions = new AcsBoundedSequentialList<AcsPair<Date,Throwable>>(100);
  /**
   * Set once by ensureUserDirsAreOk and never cleared.
   */
  private boolean m_isKnownThatUserDirsAreNotWriteable = false;
  private double m_startupTimeSeconds = 0;
  private double m_envInitTimeSeconds = 0;
  
  /**
   * True only after initialize has enabled logging and the environment can be obtained.
   */
  public static boolean isLoggingInitialized() { return m_loggingEnabled && null!=AcsEnvironment.getEnvironment(); }
  
  /**
   * Starts at NONE and is only ever raised through setErrorLevel.
   */
  private AcsPlugin.ErrorLevelIntf m_errlev = AcsPlugin.ERRORLEVEL.NONE;
  public int getErrorLevel()
  {
    return m_errlev.value();
  }
  /**
   * Keeps the higher level: with the current value 2, a new value of 1 is ignored and 3 replaces
   * it; an equal value also replaces.
   */
  public AcsEnvironment setErrorLevel(AcsPlugin.ErrorLevelIntf el)
  {
    // only raise the error level, never lower it
    if(getErrorLevel() > el.value())
      return this;
    m_errlev = el;
    return this;
  }
  
  /**
   * Returns the live bounded list, not a copy.
   */
  public List<AcsPair<Date,Throwable>> getLoggedExceptions()
  {
  	return m_logExceptions;
  }

  /**
   * Turns a config string into a URL by trying, in order, a product resource, the string resolved
   * against the launch URL, then a file under the launch directory; throws FileNotFoundException
   * when none works.
   */
  public static URL getURLForConfigString(final String configString)
      throws FileNotFoundException {
    // A blank or all-space string cannot name anything.
    if (configString.trim().isEmpty())
      throw new FileNotFoundException();

    {
      // try resource path
      URL internalResource = AcsUtilities.getProductClassLoader().getResource(configString.replaceAll("^/", ""));
      // A leading slash is dropped before the resource lookup, so /a/b.tar is looked up as
      // a/b.tar.
      if (null != internalResource)
        return internalResource;
    }

    // Resolving does not check that the target exists, so the file lookup below runs only when
    // building this URL throws.
    try {
      // try webstart/on-classpath url
      // this assumes that you want to find a given file/resource name in the same directory where acs was launched
      return AcsLaunchLocator.getLocator().getUrl().toURI().resolve(configString).toURL();
    } catch (Exception meek) {
      // Failures here go to the delayed log, since logging may not be set up yet.
      AcsStartupUtil.addDelayedLog(meek);
    }
    
    // explicit path? get the launch dir
    File launch = null;
    try {
      // A jar location is replaced by its directory; a directory location is used as it is.
      launch = new File(AcsLaunchLocator.getLocator().getUrl().toURI());
        if (!launch.isDirectory())
        launch = launch.getParentFile();
    } catch (Exception meek) {
      AcsStartupUtil.addDelayedLog(meek);
    }
    try {
      // A missing file is thrown as FileNotFoundException with its path; any other failure becomes
      // one with the config string.
      File path = AcsFile.getFromParentAndChild(launch, configString);
        if (!path.exists())
          throw new FileNotFoundException(path.toString());
      return path.toURI().toURL();
    } catch (Exception meek) {
      AcsLogUtil.logFine(meek);
      throw meek instanceof FileNotFoundException ? (FileNotFoundException) meek
          : new FileNotFoundException(configString);
    }

  }
  
  /**
   * Reads a jar's manifest from a local file when the URI is file-based, else by streaming the
   * URL, else by copying the jar to a temp file.
   */
  private Manifest getManifestForURI(URI jar_uri) throws IOException {
    File f = null;
    try {
      // A non-file URI makes the File constructor throw, leaving f null, so the code moves to the
      // URL paths below.
      f = new File(jar_uri);
      JarFile jf = new JarFile(f);
      Manifest temp = jf.getManifest();
      jf.close();
      return temp;
    } catch (Exception newPath) {
      // For a real file the error is final and goes to the caller as an IOException.
      if (null != f)
        throw newPath instanceof IOException ? (IOException) newPath
            : new IOException(newPath);
      AcsStartupUtil.addDelayedLog(newPath);
    }

    // URI was not file based, so lets try just getting it from the URL...
    try {
      URLConnection conn = jar_uri.toURL().openConnection();
      // Connect and read timeouts of 4 and 5 seconds apply only when isRunningInternal is true.
      if (AcsBaseUtilities.isRunningInternal()) {
        conn.setConnectTimeout(4000);
        conn.setReadTimeout(5000);
      }
      JarInputStream jis = new JarInputStream(conn.getInputStream());
      Manifest temp = jis.getManifest();
      jis.close();
      // A stream without a manifest falls through to the temp file copy.
      if (null != temp)
        return temp;
    } catch (Exception newPath) {
      AcsStartupUtil.addDelayedLog(newPath);
    }

    // download and read jar from local machine.
    File tmp_file = File.createTempFile("acs", jar_uri.toString().replaceAll(".*\\.", ""));
    AcsFileUtils.copyFile(jar_uri.toURL(), tmp_file);
    JarFile jf = new JarFile(tmp_file);
    Manifest temp = jf.getManifest();
    jf.close();
    tmp_file.delete();
    return temp;
  }
  
  public double getEnvironmentInitPhaseTime() { return m_envInitTimeSeconds; }

  public double getProductStartTime() { return m_startupTimeSeconds; }
  
  /**
   * Returns the live list rather than a copy.
   */
  public List<AcsFileHandlerPlugin> getFileHandlerPlugins() { return m_fileHandlerList; }
  
  /**
   * Loads the listed plugin classes, then the plugins named in each add-on jar listed in
   * com.ibm.iaccess.addonPlugins; each failure is logged and the rest go on.
   */
  private void verifyAndAddPlugins(List<String> listedPlugins)
  {
    for(String className : listedPlugins)
    {
    	// A name already added is skipped so the same plugin is not wrapped twice.
    	if(m_pluginsAdded.contains(className))
    	{
        AcsLogUtil.logConfig("Skipping plugin (already added): " + className);
        continue;
    	}

    	try
      {
        // The class is loaded without running its static initializers until newInstance creates
        // it.
        Class<?> pluginClass = Class.forName(className, false, AcsClassloader.getClassLoader());
        addPlugin(className, pluginClass.newInstance());
      }
      catch(Exception eek)
      {
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin not added: " + className);
      }
    	catch(VerifyError eek)
    	{
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin not added: " + className);
    	}
      catch(NoClassDefFoundError eek)
      {
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin not added: " + className);
      }
    }
    
    // The add-on list defaults to one jar only when isRunningInternal is true, and is empty
    // otherwise.
    String dflt = AcsBaseUtilities.isRunningInternal() ? "https://addons.example/EducationExchange/acs_addon_plugins/acsinternal.jar"
														: "";
    String plugin_locations = AcsProperties.getProperties().getProperty("com.ibm.iaccess.addonPlugins", dflt);
    // Entries are split on runs of semicolons, so a.jar;;b.jar gives a.jar and b.jar; blank
    // entries are skipped.
    for(String plugin_location : plugin_locations.trim().split("[;]+"))
    {
      if(plugin_location.trim().isEmpty())
        continue;
      System.out.println("addon plugin manually defined to be "+ plugin_location);
      try
      {
        URL plugin_url = getURLForConfigString(plugin_location);
        
        URI plugin_uri = plugin_url.toURI();
        System.out.println("checking for external plugin at " + plugin_uri);
        // The jar's main manifest attributes say which plugin classes it has and which other jars
        // it needs.
        Manifest mf = getManifestForURI(plugin_uri);
        
        if(null == mf)
          throw new NullPointerException("Manifest for "+plugin_uri);
        Attributes attrs = mf.getMainAttributes();
        if(null == attrs)
          throw new NullPointerException("Main Attributes for "+plugin_uri);
        // Acs-Plugins lists plugin class names separated by whitespace; a missing attribute fails
        // the split below and the whole jar is logged as not processed.
        String plugin_classes = attrs.getValue("Acs-Plugins");
        String plugin_classpath = attrs.getValue("Class-Path");
        List<URL> jarList = new LinkedList<URL>();
        jarList.add(plugin_url);
        // Class-Path entries are resolved against the jar's own URI, so lib/x.jar means lib/x.jar
        // next to the add-on.
        if(null!=plugin_classpath){
          for(String s : plugin_classpath.split("\\s"))
            jarList.add(plugin_uri.resolve(s).toURL());
        }
        
        // A new loader per add-on jar, with the product loader as parent so plugins can see
        // product classes.
        URLClassLoader ul = new URLClassLoader(jarList.toArray(new URL[1]), AcsUtilities.getProductClassLoader());
        
        // Each class is loaded and initialized through that loader and passed to addPlugin, which
        // validates it.
        for(String cn : plugin_classes.split("\\s"))
        {
          Class<?> pluginClass = Class.forName(cn, true, ul);
          addPlugin(cn, pluginClass.newInstance());
          System.out.println("Loaded addon plugin " + cn);
        }        
      }
      catch(Exception eek)
      {
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin jar not processed: " + plugin_location);
      }
      catch(VerifyError eek)
      {
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin jar not processed: " + plugin_location);
      }
      catch(NoClassDefFoundError eek)
      {
        AcsLogUtil.logInfo(eek);
        AcsLogUtil.logConfig("Plugin jar not processed: " + plugin_location);
      }
    }
    
  }
  
  /**
   * Validates a plugin object and, when it passes, wraps it into every list whose interface it
   * implements.
   */
  private void addPlugin(String name, Object pluginObj)
  {
    // A non-null result is the reason for rejection, and the plugin is then left out entirely.
    String msg = validatePlugin(pluginObj);
    
    if(null != msg)
    {
    	AcsLogUtil.logInfo("Plugin " + pluginObj.getClass().getName() + " failed validation: " + msg);
    	return;
    }
		boolean found = false;
		// Checks are not exclusive, so an object that is both global-scoped and a file handler
		// lands in both lists.
		if(pluginObj instanceof AcsGlobalScopedPlugin)
		{
			m_globalPluginList.add(new AcsPluginWrappers.Global((AcsGlobalScopedPlugin)pluginObj));
			found = true;
		}

		if(pluginObj instanceof AcsSystemScopedPlugin)
		{
			m_systemPluginList.add(new AcsPluginWrappers.Sys((AcsSystemScopedPlugin)pluginObj));
			found = true;
		}
		  
    if(pluginObj instanceof AcsFileHandlerPlugin)
    {
      m_fileHandlerList.add(new AcsPluginWrappers.FileHandler((AcsFileHandlerPlugin)pluginObj));
      found = true;
    }
        
    // The name is recorded once however many lists took the plugin.
    if(found)
    {
    	m_pluginsAdded.add(name);
      AcsLogUtil.logConfig("Plugin added: " + name);
    }
    else
    {
      AcsLogUtil.logConfig("Plugin not added: " + name);
    }    
  }
  
  /**
   * Returns null for a usable plugin, or the first failing reason, checked in order: type,
   * prerequisites, file extensions, CL name, workstation restrictions, description, GUI text,
   * version.
   */
  private static String validatePlugin(Object pluginObj)
  {
    // The object must implement at least one of the three plugin interfaces.
    if(!(pluginObj instanceof AcsGlobalScopedPlugin || 
    		 pluginObj instanceof AcsSystemScopedPlugin || 
    		 pluginObj instanceof AcsFileHandlerPlugin))
      return "plugin not valid type";
    
    AcsPlugin plugin = (AcsPlugin)pluginObj;
    
    // check prereqs
    try{
      // Any prerequisite failure, including VerifyError and NoClassDefFoundError, becomes the
      // rejection reason as text.
      plugin.checkPrerequisites();
    }
    catch(AcsPrerequisiteException eek)
    {
    	AcsLogUtil.logFine(plugin.getName() + " : " + eek.toString());
      return eek.toString();
    }
    catch(Exception eek)
    {
    	AcsLogUtil.logFine(plugin.getName() + " : " + eek.toString());
      return eek.toString();
    }
    catch(VerifyError eek)
    {
    	AcsLogUtil.logFine(eek.toString());
    	return eek.toString();
    }
    catch(NoClassDefFoundError eek)
    {
    	AcsLogUtil.logFine(eek.toString());
    	return eek.toString();
    }
    
    // check file extensions
    if(pluginObj instanceof AcsFileHandlerPlugin && null==((AcsFileHandlerPlugin)pluginObj).getFileExtensions())
    {
      return "file handler plugin returned null set of file extensions";
    }
        
    // check cl name
    if(!AcsStringUtil.isValidNonEmptyString(plugin.getCLName()))
    {
      return "no CL name specified";
    }
    
    // check workstation restrictions
    if(AcsClientRestrictions.isPluginRestricted(plugin.getCLName()))
    {
      return "Restricted by workstation restrictions";
    }
   
    // check description
    if(!AcsStringUtil.isValidNonEmptyString(plugin.getDescription()))
    {
      return "no description specified";
    }
    
    // if plugin is gui-available, check gui-related parameters
    if(!AcsStringUtil.isValidNonEmptyString(plugin.getGUIText()) && plugin.isAvailableGui())
    {
      return "Available GUI but no GUI text specified";
    }
    
    // Only null fails the version check; any non-null version passes.
    if(null == plugin.getVersion())
      return "null version";
    
    return null;
  }
  
  /**
   * Prints a plugin's usage: the syntax line, options padded into a column, then the description
   * as plain text.
   */
  private void printPluginHelp(PrintStream out, AcsPlugin plugin)
  {
    out.println();
    Map<String, String> clArgHelpList = plugin.getCLArgsAndDescriptions();
    String pluginName = plugin.getCLName().toUpperCase(LOC_US);
    // The syntax line uses the with-arguments form only when the plugin lists command-line
    // arguments.
    String mainMsg = null==clArgHelpList ? 
        new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
            AcsMriKeys_commonswing.KEY_SYNTAX, pluginName).toString() :
          new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
              AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, pluginName).toString();
    
    // Wrapped plugins can add help for stray arguments to the syntax line.
    if(plugin instanceof AcsPluginWrappers)
    {
      String strayArgs = ((AcsPluginWrappers)plugin).getStrayArgsHelpText();
      if(AcsStringUtil.isValidNonEmptyString(strayArgs))
        mainMsg = mainMsg + " " + strayArgs;
    }
    
    out.println(mainMsg);
    if(null != clArgHelpList)
    {
      out.println();
      out.println(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_commonswing.KEY_VALID_OPTIONS).toString());
    	for(Map.Entry<String,String>entry : clArgHelpList.entrySet())
    	{	
          String msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
    				AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS,
    				entry.getKey()).toString();
        
       out.print(msg);
       // Pads each option label to 30 characters: a 12-character label gets 18 spaces, and a label
       // of 30 or more gets none.
       for(int i = 0; i < 30-msg.length(); i++) out.print(" ");
       out.println(entry.getValue());
    	}
    }
    out.println();
    String description = plugin.getDescription();
    if(AcsStringUtil.isValidNonEmptyString(description))
    {
      out.println(AcsUtilities.convertHTMLToPlainText(description));
    }
    out.println();
  }
  
  /**
   * Starts the plugin whose command-line name matches, ignoring case, searching system-scoped
   * plugins before global ones; returns false when nothing matches.
   */
  private boolean launchAPlugin(String pluginName, AcsCommandLineArgs cmdLine, AcsSystemConfig systemConf
      ) throws AcsException
  {
    // A system-scoped plugin needs a system, so it goes through the system argument and the
    // allowed-system check.
    for(AcsSystemScopedPlugin plugin : getSystemScopedPlugins())
    { 
      if(plugin.getCLName().equalsIgnoreCase(pluginName))
      {  
        // A ? argument prints help and counts as launched.
        if(null != cmdLine.get("?"))
        {
          printPluginHelp(System.out, plugin);
          return true;
        }
        
        // Fails when the system argument is missing.
        cmdLine.validateRequiredArgs("system");
        
        // A passed-in config wins; otherwise the named system's stored config, or a new one, is
        // used.
        final AcsSystemConfig config = null == systemConf ? AcsSystemConfig.getExistingOrNew(cmdLine.get("system")) : systemConf;
        
        // LmSpi's server starts on its own thread before the system-scoped plugin runs.
        new Thread()
        {
          @Override
          public void run() {
            LmSpi.startLmServer();
          }
        }.start();

        // A system that this plugin does not allow stops the launch with an error.
        if(!plugin.isAllowedForSystem(config)) {
          throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS));
        }
        
        try{
          plugin.startFromCL(config, cmdLine);
          return true;
        }
        catch(AcsCommandLineException eek)
        {
          // Command-line errors print the help before the exception goes back to the caller.
          printPluginHelp(System.out, plugin);
          throw eek;
        }
        catch(Exception eek)
        {
          throw AcsException.getFromException(eek);
        }
      }
    }
    // Global plugins do not take a system; help works the same way.
    for(AcsGlobalScopedPlugin plugin : getGlobalScopedPlugins())
    {
      if(plugin.getCLName().equalsIgnoreCase(pluginName))
      { 
        if(null != cmdLine.get("?"))
        {
          printPluginHelp(System.out, plugin);
          return true;
        }
        try{
          plugin.startFromCL(cmdLine);
          
          // LmSpi's server starts after a successful launch for every global plugin except MAINT.
          if (!"MAINT".equalsIgnoreCase(pluginName)) {
            // start the LM server for every plugin but MAINT
            new Thread() {
              @Override
              public void run() {
                LmSpi.startLmServer();
              }
            }.start();
          }
          
          return true;
        }
        catch(AcsCommandLineException eek)
        {
          // Command-line errors print help and are thrown wrapped in an AcsPluginException; other
          // failures are converted by getFromException.
          printPluginHelp(System.out, plugin);
          throw new AcsPluginException(eek);
        }
        catch(Exception eek)
        {
          throw AcsException.getFromException(eek);
        }
      }
    }
    
    return false;
  }
  
  /**
   * Locale is held as the JVM default, not in this object.
   */
  public Locale getLocale() { return Locale.getDefault(); }
  public void setLocale(Locale newLocale) { Locale.setDefault(newLocale); }
  /**
   * Returns the singleton, but exits with status 1 after a stack trace while initialize has not
   * finished; the test guidance is printed only when isRunningInternal is true.
   */
  public static AcsEnvironment getEnvironment() 
  {
  	if(!m_initComplete )
  	{
  		if(AcsBaseUtilities.isRunningInternal())
  		System.out.println(new StringBuilder()
        .append("  \r\nIt is assumed you are calling this from a Test environment.\r\n")
        .append("If this is not a test environment, there is an error\r\n")
        .append("For a test environment, first call:\r\n")
        .append("    AcsLaunchPad.initAcsEnvironmentForTesting(String[])\r\n")
        .append("    where String[] can be null or set to the same commandline\r\n")
        .append("    arguments you would pass AcsLaunchPad.\r\n")
        .append("Then call AcsEnvironment.getEnvironment()\r\n\r\n"));
  		(new NullPointerException()).printStackTrace();
  		System.exit(1);
  	}
    return INSTANCE;
  }
  
  /**
   * Switches messages to the headless handler and the type to headless; calling it again changes
   * nothing.
   */
  public void switchToHeadlessEnvironment()
  {
  	if(EnvType.ENV_CLIENT_HEADLESS == m_type)
  			return;
  	
  	// Reuses the handler made in initialize when one exists, so there is only one headless
  	// handler.
  	if(null == m_msgHandler_headless)
  		m_msgHandler_headless = new AcsHeadlessMessageHandler();
  	
  	m_msgHandler = m_msgHandler_headless;
  	
  	m_type = EnvType.ENV_CLIENT_HEADLESS;
  }
  
  public AcsSettingsManager getSettingsManager(){ return m_settingsManager; }
  public EnvType getType() { return m_type; }
  
  /**
   * On macOS sets the dock icon through the platform application class by reflection; on other
   * systems, or on any failure, it does nothing.
   */
  private static void setDockIconImage() {
    if (!AcsUtilities.isMac())
      return;

    try {
      final Class<?> appClass = Class.forName("com.apple.eawt.Application");
      Method getAppMethod = appClass.getMethod("getApplication");
      Object app = getAppMethod.invoke(null);

      Method setIconMethod = appClass.getMethod("setDockIconImage", Image.class);

      // The icon is loaded from the product jar's resources.
      setIconMethod.invoke(app, AcsJarAccessor.getImageIcon("mrm_resources/icons/logo82x82.png").getImage());
    } catch (Exception eek) {
      // Not the end of the world if this fails somehow
    }
  }
  
  /**
   * One-way flag; run sets it after starting the automatic update thread.
   */
  public void setAutoCheckUpdateThreadRunning() {
    this.m_autoCheckUpdateThreadRunning = true;
  }
  
  public Boolean isAutoCheckUpdateThreadRunning() {
    return m_autoCheckUpdateThreadRunning;
  }  

  /**
   * Returns a readable launch location: the URL-decoded URL for web start, otherwise the file
   * path; on a decoding or URI error, the raw URL string.
   */
  public static String getFriendlyLaunchName() {
    AcsLaunchLocator loc = AcsLaunchLocator.getLocator();
    URL url = loc.getUrl();
    String str_url = url.toString();
    try {
      return AcsLaunchLocator.LocationType.WEBSTART == loc.getLocationType() ? URLDecoder
          .decode(str_url, "UTF-8") : new File(url.toURI()).getAbsolutePath();
    } catch (UnsupportedEncodingException eek) {
      AcsLogUtil.logWarning(eek);
    } catch (URISyntaxException eek) {
      AcsLogUtil.logWarning(eek);
    }
    return str_url;
  }

}
