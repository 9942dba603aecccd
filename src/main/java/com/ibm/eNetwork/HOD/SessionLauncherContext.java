package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.ras.AutoTraceGUI;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

//////////////////////////////////////////////////////
//
// HOD Properties:
//
// SessionLauncherContext
//
//////////////////////////////////////////////////////
public class SessionLauncherContext
{
	//////////////////////////////////////////////////////
	// Fixed defined constants
	//////////////////////////////////////////////////////
	public static final String LAUNCH			= "Launch";
	public static final String ROWS				= "Rows";
	public static final String COLUMNS			= "Columns";

	public static final String TOOLBAR			= "Toolbar";
	public static final String TOOLBAR_TEXT		= "ToolbarText";
	public static final String KEYPAD			= "Keypad";
	public static final String STATUSBAR		= "Statusbar";
	public static final String MACRO_MANAGER	= "MacroManager";
	public static final String BUTTON_TEXT		= "ButtonText";
	//
	// Local storage
	public static final String SAVE				= "Save";
	//
	// Server data
	public static final String CONFIG_DEFAULT	= "ConfigDefault";
	public static final String CONFIG			= "Config";
	public static final String CONFIG_OVERWRITE	= "ConfigOverWrite";
	//
	// Other
	protected static final String BOOKMARK		= "Bookmark";
	//
	//////////////////////////////////////////////////////

	//////////////////////////////////////////////////////
	// variables for global control
	//////////////////////////////////////////////////////
	private static boolean bookmarkNow = false;	  // global
	private static Object syncObject = new Object(); // synchronized access object


	//////////////////////////////////////////////////////
	// protected variables
	//////////////////////////////////////////////////////
	private Environment		env = null;
	private Applet			applet = null;
	private FileConfig		fileConfig = null;

	//////////////////////////////////////////////////////
	//
	// constructors for the SessionLauncherContext
	//////////////////////////////////////////////////////
	public SessionLauncherContext(
		Applet a)
	{
		applet = a;
	}

	//////////////////////////////////////////////////////
	//
	// exposed methods for Applet API compliance
	//////////////////////////////////////////////////////
	public void init()
	{
		// Make sure only one AppletContext-related
		// property is accessed at a time
		synchronized(syncObject)
		{
			// set background color
			applet.setBackground(HSystemColor.control);

			// first time check for stores in environment
			if(!bookmarkNow)
			{
				env = (Environment)Environment.reload(applet);
				if(env != null)
				{
					// Session persistence requires a Java level of 1.3 or later
					String javaV = System.getProperty("java.version");
					if (javaV == null)
					{
						return;
					}
					else
					{
						// This is a plain string comparison, not a numeric one: "1.2.2" sorts
						// below "1.3" and returns early, "1.4.0" passes, but "10" would also sort
						// below "1.3". An early return here skips the rest of init, including
						// building the environment and the main panel.
						if (javaV.trim().compareTo("1.3") < 0)
						{
							return;
						}
					}

					String spValue = null;

					spValue = env.getParameter("SessionPersist");
					// Only an explicit non-true value turns persistence off; a missing parameter
					// keeps the reloaded environment. The stored environment is dropped before a
					// fresh one is built below.
					if ((spValue != null) && (Boolean.valueOf(spValue).booleanValue() == false))
					{
						Environment.remove(env);
						env = null;
					}
				}
			} // end-of-first-time-check-for-stores-in-environment

			// construct the environment
			env = new Environment(applet);

			// check for Cached Client installed
			if(env.isCachedClientInstalled(applet))
			{
				popupMessage(env.getMessage("hod", "KEY_CACHED_CLIENT_DETECTED"));
				Environment.remove(env);
				env = null;
				return;
			}

			///////////////////////////////////////////
			// continue with init in proper SM context
			///////////////////////////////////////////
			init_continue();
		}
		// end-of-synchronization
	}

	private void init_continue()
	{
		/////////////////////////////////////////
		// test for type of security manager
		/////////////////////////////////////////
		if(Environment.getUseSecurityManager().equals("IE"))
		{
			init_continue_IE();
		}
		else // NS
		{
			init_continue_other();
		}
	}
	private void init_continue_IE()
	{
		// Check for permission to do
		// network I/O before doing it
		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Throwable x)
		{
			System.out.println(
				"Caught Exception: " + x);
		}
		init_continue_work();
	}
	private void init_continue_other()
	{
		try
		{
			if(Environment.getUseSecurityManager().equals("NS"))
			{
				Class dirClass = Class.forName(
					"netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass(); // trick to get Class of type String
				Method m = dirClass.getMethod(
					"enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "Netcaster";
				// The method is static, so the receiver passed to invoke is ignored.
				m.invoke(dirClass, argparms);
			}
		}
		catch (Throwable x)
		{
			System.out.println(
				"Caught Exception: " + x);
		}
		init_continue_work();
	}
	private void init_continue_work()
	{
		Frame parentFrame = AWTUtil.findParentFrame(applet);
		AWTUtil.setWaitCursor(parentFrame);

		// Determine if session is
		// launched from bookmark
		boolean isLaunchedFromBookmark = env.hasURLParameters();

		// Optional name, password
		String userName = env.getUserName();
		String userPassword = env.getUserPassword();

		// Launch another session
		String launchName = env.getParameter(LAUNCH, true);

		// Embedded in browser
		// Attempting to get as many values from the URL
		// without providing a default value
		String embedded = env.getParameter("Embedded", true);

		String rows = env.getParameter(ROWS);
		String columns = env.getParameter(COLUMNS);

		////////////////////
		// default for HTML
		////////////////////
		String htmlType = "session2";

		///////////////////////////////
		// Remaining launch parameters
		///////////////////////////////

		// Properties object carrying
		// <APPLET> PARAM information
		Properties info = new Properties();

		if(launchName != null)
		{
			info.put(LAUNCH, launchName);
		}

		if(embedded != null)
		{
			info.put("Embedded", embedded);
		}

		if(rows != null)
		{
			info.put(ROWS, rows);
		}

		if(columns != null)
		{
			info.put(COLUMNS, columns);
		}
		//
		// Update launch conditional
		//
		String mode = "3";  // Invalid parameters
		if(userName != null && userPassword != null)
		{
			//
			// The main emulator panel requires
			// the user/password parameters.
			//
			if(rows != null || columns != null)
			{
				mode = "2";
			}
			else
			{
				if(launchName != null)
				{
					mode = "1";
				}
			}
		}

		//////////////////////////////
		// Session launcher page logic
		//////////////////////////////
		if(	mode.equals("3") &&
			!env.hasURLParameters() &&
			(env.getParameter("ParameterFile") != null ||
			 (env.getParameter("host") == null && env.getParameter("SLPEnabled") == null)))
		{
			AWTUtil.setReadyCursor(parentFrame);
			String message = "KEY_INVALID_USE_OF_HTML";
			popupMessage(env.getMessage("hod", message));
			return;
		}

		// An enhanced local profile forces launch mode, even after the invalid-HTML check above
		// has passed for mode 3.
		if (env.isUsingELP())
		{
			mode = "1";
		}

		if(mode.equals("3"))
		{
			//
			// skip config server reads
			// for Startup dialog page
			//
			env.setDisableCfgServer(true);
		}

		///////////////////////////////
		// Session launcher page logic
		///////////////////////////////
		info.put("Mode", String.valueOf(mode));
		//////////////////////////////////
		// Used to resolve HTML parameter
		// use during restore processing
		//////////////////////////////////
		info.put(BOOKMARK, String.valueOf(bookmarkNow));

		////////////////////////////
		// IF (Mode 1) (Launch page)
		////////////////////////////
		if(mode.equals("1"))
		{
			String[] parameterNames = new String[]
			{
				BUTTON_TEXT
			};
			env.getParameters(parameterNames, info);
		}

		////////////////////////////////////////
		// Configuration property persistence
		////////////////////////////////////////
		if(mode.equals("3"))
		{
			// Mode 3 needs a user name and password for the session and screen, so fixed defaults
			// fill any that are absent.
			if(userName == null)
			{
				userName = "HTML";
			}
			if(userPassword == null)
			{
				userPassword = "Password".toLowerCase();
			}
			// Set globals for
			// session and screen
			// prior to opening
			env.setUserName(userName);
			env.setUserPassword(userPassword);
			// end-of-set-globals

			// get the sessionType for the type of session being started
			// and the type of Config Object we need to construct.
			// have to get this type first to determine what type of
			// session to construct.
			String[] sessionTypeParam = new String[1];
			sessionTypeParam[0] = "sessionType";
			env.getParameters(sessionTypeParam, info);
			String sessionType = (String)info.get("sessionType");
			// Session types 5 and 6 build a host print terminal config; any other value, including
			// the default "1", builds a terminal config.
			if (sessionType == null) {
				sessionType = "1"; // Default to terminal emulator
				info.put("sessionType", sessionType);
			}

			// construct the temporary config object from applet
			// parameter information
			Config config = new Config();
			if (sessionType.equals("5") || sessionType.equals("6")) {  // HostPrintTerminal
				setupHostPrintTerminalConfig(config);
				setupCommonInformation(config, "HostPrintTerminal");
			} else {
				setupTerminalConfig(config); // default to terminal emulator
				setupCommonInformation(config, "Terminal");
			}

			if(env.isDebug(1024L))
			{
				System.out.println("Config[Parameters]\n" + config.toString() + "\n");
			}

			String save = env.getParameter(SAVE);
			if(save != null && !save.equals(""))
			{
				// Loading the local file sets fileConfig, which decides below whether the server
				// file is fetched.
				saveSection(save); // section can be blank
			}

			// Configuration server fetch
			boolean configDefault = true;
			String configDefaultParam = env.getParameter(CONFIG_DEFAULT);
			if(configDefaultParam != null)
			{
				configDefault = Boolean.valueOf(configDefaultParam).booleanValue();
			}

			// The server file is consulted when ConfigDefault is false or when no non-empty local
			// file was loaded. With ConfigDefault left true, a loaded local file suppresses the
			// server fetch.
			if(!configDefault || fileConfig == null || fileConfig.isEmpty())
			{
				// A missing ConfigOverWrite parameter gives false, so the local file's values win
				// over the server file during the merge.
				Boolean configOverWrite = Boolean.valueOf(env.getParameter(CONFIG_OVERWRITE));

				// try to find and process contents file
				String configParam = env.getParameter(CONFIG);
				if(configParam != null && !configParam.equals(""))
				{
					FileConfig fc = null;
					try
					{
						URL configURL = null;
						try
						{
							configURL = new URL(configParam);
						}
						// try other use case
						// of relative URL to
						// document base
						catch(MalformedURLException ex)
						{
							// A value that does not parse as an absolute URL is resolved against
							// the document base, so "cfg/session.txt" and a full URL are both
							// accepted.
							configURL = env.getRelativeDocumentURL(configParam);
						}

						if(env.isDebug(16384L))
						{
							System.out.println("Config[Server] = " + configURL);
						}

						fc = new FileConfig(configURL);
						fc.load();
						if(env.isDebug(1024L))
						{
							System.out.println("Config[Server]\n" + fc.toString() + "\n");
						}
					}
					// Section may not exist and/or an exception has occurred
					catch(Exception ex)
					{
					}

					// Merge configuration file information
					if(fileConfig == null)
					{
						// fc stays null if the URL could not be built or loading threw; in that
						// case fileConfig may become null here or receive a null merge source.
						fileConfig = fc;
					}
					else
					{
						fileConfig.merge(fc, configOverWrite);
					}
					// end-of-merge-from-file
				}
				// end-of-contents-check
			}
			// end-of-configDefault-check

			// if file configuration is used
			// then merge applet information
			// into it
			if(fileConfig != null)
			{
				// configOverWrite is always
				// used here
				fileConfig.merge(config, true);
				env.setFileConfig(fileConfig);
				config = fileConfig;
			}

			if(env.isDebug(1024L))
			{
				System.out.println("Config[Final]\n" + config.toString() + "\n");
			}

			info.put("Config", config);
			// end-of-config-creation
		}
		// end-of-mode3-check

		AWTUtil.setReadyCursor(parentFrame);

		// validate the original user/password
		// parameters against the server
		String model = env.getParameter("ConfigModel");
		// In launch mode the supplied credentials are checked against the config server unless
		// they come from a directory read or a Combined model. Only return codes 0 and 1 are
		// accepted; any other stops init with a message that depends on whether the URL carried
		// parameters.
		if(	mode.equals("1") && !env.isReadFromDirectory() &&
			(model == null || !(model.equals("Combined"))))
		{
			// still want to check for validity of
			// the password even if we are not
			// reading from directory
			// (unless reading a combined model)
			User u = env.getUser();
			if(u == null)
			{
				u = new User(userName, userPassword);
				env.setUser(u);
			}

			int rc;
			try {
				rc = u.validateUser(env.getConfigHost(), env.getConfigPort());
			} catch (Exception dex) {
				// A failed request is reported like an unreachable server, as Logon does.
				rc = -41;
			}
			if (rc != 0 &&
				rc != 1)
			{
				String message = null;
				if(!isLaunchedFromBookmark)
				{
					message = "KEY_INVALID_PASSWORD_FROM_HTML";
				}
				else
				{
					message = "KEY_INVALID_PASSWORD_FROM_LAUNCH";
				}
				popupMessage(env.getMessage("hod", message));
				return;
			}
		}

		if (PkgCapability.hasSupport(22))
		{
			if ( !env.isUsingELP())
			{
				env.initializeUser(true);
			}
			else
			{
				String ELPModel = env.getEnhancedLocalParam();
				int rtnCode = env.setProfile();
				// Non-negative return codes are treated as success; the policy is enabled only for
				// the Combined model.
				if ( rtnCode >= 0) //not in error
				{
					if (ELPModel != null && ELPModel.equalsIgnoreCase("Combined"))
					{
						env.setPolicy(true);
					}
				}
				else
				{
					// For this return code the config server is marked unavailable and the profile
					// is set again so that local data is used; the policy is set only when local
					// configs exist and writing is enabled.
					if ( rtnCode == -41 )
					{
						env.setConfigServerUnavailable(true); //setProfile checks value of servavail and fetches local stuff.
						env.setProfile();
						if ((env.checkForLocalConfigs(null) == false) || (!env.isWriteEnabled()))
						{
							popupMessage(env.nls("KEY_CONFIG_SERVER_UNAVAILABLE")   + "  " +
								 	 	 env.nls("KEY_CONTACT_ADMIN")               + "  " +
								 	 	 env.nls("KEY_CLOSE_BROWSER" )                      );
						}
						else
						{
							env.setPolicy(false);
						}
					}
					else
					{
						//bad profile. error msg about notifying administrator.
						popupMessage(env.nls("HOD5002") + "  " +
								 	 env.nls("KEY_CONTACT_ADMIN"));
						System.out.println(
							"SessionLauncherContext.init: could not get ELP profile." );
						System.out.println(
							"Return code: " + rtnCode );
					}
				}
			}
		}
		else
		{
			// Without package support 22, missing credentials fall back to fixed defaults before
			// the user is created.
			if(userName == null)
			{
				env.setUserName("EntryHOD");
			}
			if(userPassword == null)
			{
				env.setUserPassword("Password".toLowerCase());
			}
			env.setUser();
		}

		// IF the debug flag is specified
		// THEN instantiate the RASTrace
		// and the AutoTraceGUI
		if(DebugFlag.DEBUG)
		{
			// Using reflection to get the
			// com.ibm.eNetwork.HOD.trace.RASTrace
			RASTraceIntf trace = null;
			try
			{
				Class classObject = Class.forName("com.ibm.eNetwork.HOD.trace.RASTrace");
				Object[] initargs = new Object[2];
				Class[] parms = new Class[2];

				parms[0] = Environment.class;
				initargs[0] = env;

				parms[1] = Boolean.class;
				initargs[1] = new Boolean(true);

				Method m = classObject.getMethod("getRASTrace", parms);
				trace = (RASTraceIntf)m.invoke(null, initargs);

				BeanTrace.addTraceListener(trace.getTraceListener());
				if(env.getTraceOptions())
				{
					env.loadTraceOptions(trace);
					AutoTraceGUI atg =
						new AutoTraceGUI(trace.getRASAdmin(), trace.getLog());
					trace.setEnabled(true);
				}
				if(env.isDebug())
				{
					try
					{
						trace.setVisible(true);
					}
					catch(PropertyVetoException ex)
					{
					}
				}
			}
			// trace utilities are optional
			catch(Exception ex)
			{
			}
		}
		// end-of-if-using-trace-utilities

		/////////////////////////////
		// Create the main emulator
		/////////////////////////////

		// set the main panel and the launchers
		env.setMainPanel(new HODMainGUI(env, info));

		// end-of-bookmarkNow-processing
		bookmarkNow = false;
	}

	//////////////////////////////////////////////
	// Local file storage method
	//////////////////////////////////////////////
	private void saveSection(String save)
	{
		/////////////////////////////////////////
		// test for type of security manager
		/////////////////////////////////////////
		if(Environment.getUseSecurityManager().equals("IE"))
		{
			saveSection_IE(save);
		}
		else // NS
		{
			saveSection_other(save);
		}
	}
	private void saveSection_IE(String save)
	{
		// Check for permission to do
		// property access before doing it
		try
		{
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		}
		catch (Throwable x)
		{
			System.out.println(
				"Caught Exception: " + x);
		}
		saveSection_work(save);
	}
	private void saveSection_other(String save)
	{
		try
		{
			if(Environment.getUseSecurityManager().equals("NS"))
			{
				Class dirClass = Class.forName(
					"netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass(); // trick to get Class of type String
				Method m = dirClass.getMethod(
					"enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
			}
		}
		catch (Throwable x)
		{
			System.out.println(
				"Caught Exception: " + x);
		}
		saveSection_work(save);
	}
	private void saveSection_work(String save)
	{
		String fileName = save;
		if(env.isLocal())
		{
			// this method of converting from URL to local
			// file name may have to be revised to guarantee
			// a fully qualified filename
			fileName = env.getRelativeDocumentURL(fileName).getFile();
		}
		else
		{
			String homeDir = System.getProperty("user.home");
			fileName = homeDir +
				File.separator + fileName;
			// The name comes from the Save parameter and may contain ".." or an absolute path, so
			// the resolved file must stay under the home directory; otherwise no local config is
			// loaded and fileConfig stays as it was.
			if(!isInsideFolder(new File(homeDir), new File(fileName)))
			{
				return;
			}
		}

		if(env.isDebug(16384L))
		{
			System.out.println("Config[Local] = " + fileName);
		}

		// Local storage variable
		fileConfig = new FileConfig(fileName);
		fileConfig.load();
		if(env.isDebug(1024L))
		{
			System.out.println("Config[Local]\n" + fileConfig.toString() + "\n");
		}
	}

	//////////////////////////////////////////////
	// Local utility methods
	//////////////////////////////////////////////
	private static boolean isInsideFolder(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			if(!basePath.endsWith(File.separator))
			{
				basePath = basePath + File.separator;
			}
			// The separator is appended before the prefix test so that a sibling such as
			// "/home/userX" is not accepted as inside "/home/user"; any failure to resolve a
			// canonical path counts as outside.
			return file.getCanonicalPath().startsWith(basePath);
		}
		catch(IOException ex)
		{
			return false;
		}
	}

	private void setupCommonInformation(Config config, String propertiesKey)
	{
		/////////////////////////
		// Remaining launch page params
		/////////////////////////

		String sessionID = env.getParameter("sessionID");
		String sessionName = env.getParameter("sessionName");
		String buttonText = env.getParameter(BUTTON_TEXT);

		if(sessionID != null)
		{
			// using this data type because
			// it is unlikely to be used to
			// contain information of either
			// a terminal or pcs object
			config.putProperty("Icon", "RequestedID", sessionID);
		}
		// use UI property if
		// one is not given
		if(sessionName == null)
		{
			// The session name falls back to the host property, then to the plain "Open" text; a
			// given or host-derived name is stored and shown as "Open: name". ButtonText, when
			// given, replaces the icon name.
			sessionName = config.getProperty(propertiesKey, "host");
		}
		// use default value of "Open"
		if(sessionName == null)
		{
			sessionName = env.getMessage("hod", "KEY_OPEN");
		}
		// combine default value
		// of "Open:" with given
		// session-name property
		else
		{
			config.putProperty(propertiesKey, "sessionName", sessionName);
			sessionName = env.getMessage("hod", "KEY_OPEN") + ": " + sessionName;
		}
		config.putProperty("Icon", "name", sessionName);
		if(buttonText != null)
		{
			config.putProperty("Icon", "name", buttonText);
		}
	}

	private void setupHostPrintTerminalConfig(Config config)
	{
		// Session <APPLET> PARAM names
		Vector v = new Vector(Session.SessionProperties.length + Screen.ScreenProperties.length);
		for(int i = 0; i < Session.SessionProperties.length; i++)
		{
			String s = Session.SessionProperties[i];
			v.addElement(s);
		}

		// HostPrintTerminal <APPLET> PARAM names
		for(int i = 0; i < HostPrintTerminal.HostPrintTerminalProperties.length; i++)
		{
			String s = HostPrintTerminal.HostPrintTerminalProperties[i];
			// Names shared with the session list are added once, so each parameter is fetched
			// once.
			if(!v.contains(s))
			{
				v.addElement(s);
			}
		}
		String[] parameterNames = new String[v.size()];
		v.copyInto(parameterNames);
		// end-of-session-data-and-screen-data-specification

		// Build up the session object from applet parameters.
		config.put("HostPrintTerminal", env.getParameters(parameterNames));

		// get icon properties wanted for this configuration.
		Properties iconProperties =
			env.getParameters(new String[]{STATUSBAR});
		convertKey(STATUSBAR, "statusBarVisible", iconProperties);

		// put these icon properties into the config object
		config.put("Icon", iconProperties);
	}
	private void setupTerminalConfig(Config config)
	{
		// Session <APPLET> PARAM names
		Vector v = new Vector(Session.SessionProperties.length + Screen.ScreenProperties.length);
		for(int i = 0; i < Session.SessionProperties.length; i++)
		{
			String s = Session.SessionProperties[i];
			v.addElement(s);
		}

		// Screen <APPLET> PARAM names
		for(int i = 0; i < Screen.ScreenProperties.length; i++)
		{
			String s = Screen.ScreenProperties[i];
			if(!v.contains(s))
			{
				v.addElement(s);
			}
		}
		String[] parameterNames = new String[v.size()];
		for(int i = 0; i < v.size(); i++)
		{
			parameterNames[i] = (String)v.elementAt(i);
		}
		// end-of-session-data-and-screen-data-specification

		// Build up the session object from applet parameters.
		config.put("Terminal", env.getParameters(parameterNames));

		// get icon properties wanted for this configuration.
		parameterNames = new String[]
		{
			TOOLBAR,
			TOOLBAR_TEXT,
			KEYPAD,
			MACRO_MANAGER,
			"startupApplet",
			"startupParam",
			STATUSBAR,
			"guiEmulation",
			"admin"
		};
		Properties iconProperties = env.getParameters(parameterNames);
		// the applet-parameter-keys and
		// the configuration-object-keys
		// are not all the same
		convertKey(TOOLBAR, "buttonBarVisible", iconProperties);
		convertKey(TOOLBAR_TEXT, "buttonTextVisible", iconProperties);
		convertKey(KEYPAD, "keypadVisible", iconProperties);
		convertKey(MACRO_MANAGER, "macroManagerVisible", iconProperties);
		convertKey(STATUSBAR, "statusBarVisible", iconProperties);
		convertKey("admin", "guiAdministrator", iconProperties);

		// Combine guiEmulation and admin into
		// an administrator emulation setting
		if( Boolean.valueOf(iconProperties.getProperty("guiEmulation")).booleanValue() &&
			Boolean.valueOf(iconProperties.getProperty("guiAdministrator")).booleanValue() )
		{
			iconProperties.put("guiEmulation", "admin");
		}
		// end-of-admin-override-of-emulator

		// put these icon properties into the config object
		config.put("Icon", iconProperties);
	}
	//////////////////////////////////////////////
	// Used when the HTML APPLET parmeter must
	// be different from the Properties file key
	//////////////////////////////////////////////
	private void convertKey(String oldKey, String newKey, Properties p)
	{
		// A missing key leaves the properties unchanged; an existing key is moved, not copied.
		String value = (String)p.remove(oldKey);
		if(value != null)
		{
			p.put(newKey, value);
		}
	}

	public void stop() {}

	public void destroy()
	{
		if(env != null)
		{
			env.appletDestroyed();
		}
	}

	//////////////////////////////////////////////
	// When set, the next init skips the check
	// for a stored environment
	//////////////////////////////////////////////
	public static void setBookmarkNow(boolean value)
	{
		bookmarkNow = value;
	}
	/**
	 * A temporary frame is used when the applet has no parent frame. The dialog is non-modal, so
	 * callers return before it is dismissed.
	 */
	private void popupMessage(String message)
	{
		Frame parentFrame = AWTUtil.findParentFrame(applet);
		if (parentFrame == null)
		{
			parentFrame = new HFrame();
		}

		HODDialog hd = new HODDialog(message, parentFrame);
		hd.setModal(false);
		hd.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
		hd.setTitle(env.getMessage("hod", "KEY_HOD"));
		hd.pack();
		AWTUtil.center(hd);
		hd.show();
	}
}
