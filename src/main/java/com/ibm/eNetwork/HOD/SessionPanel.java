/*
 * Builds the panel around one host terminal. The terminal fills the center. The north panel holds
 * the button bar over a panel for the macro manager, quick connect and text search. The south
 * panel holds the text OIA over a panel for keypad, status bar and screen history. Most parts are
 * made lazily by getters that also wire them as listeners of the terminal, function manager,
 * status bar or EventAdapter, and matching dispose methods undo that wiring. EventAdapter answers
 * dialog buttons, window closing, remap events and config changes, and its run method applies
 * auto-connect and starts applets. synchObject serializes initDetails, that startup work,
 * startUpApplet and dispose.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.vt.PDVT;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.awt.TabPanelInterface;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig;
import com.ibm.eNetwork.HOD.poppad.HODPoppad;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.BlinkRemap;
import com.ibm.eNetwork.beans.HOD.BlinkRemapData;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.DataPanelFTPSessionIntf;
import com.ibm.eNetwork.beans.HOD.FTPDefineAsciiTypesIntf;
import com.ibm.eNetwork.beans.HOD.FTPTerminalDefaults;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrint;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.intf.ColorRemapIntf;
import com.ibm.eNetwork.beans.HOD.intf.FileTransferIntf;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ibm.eNetwork.dba.OptionsDialog;
import com.ibm.eNetwork.dba.UserProperties;
import com.ibm.eNetwork.dba.XferDataDlg;
import com.ibm.eNetwork.pdf.PDFWriter;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Panel holding a session's host terminal together with the components that
 * surround it: button bar, macro manager, status bar, text OIA, keypad and
 * screen history.
 */
public class SessionPanel extends RunnablePanel
		implements HIFramework {
	/**
	 * Lock shared by addNotify's call to initDetails, EventAdapter.run, startUpApplet and dispose,
	 * so that startup work never interleaves with tear-down of the fields it reads.
	 */
	private Object synchObject;
	/**
	 * Created in the constructor from getTerminalProperties and set to null by
	 * disposeHostTerminal; startUpApplet and requestFocus test for that null before using it.
	 */
	private HostTerminal hostTerminal;
	/**
	 * Built by buildKeyremap, which replaces it whenever the key remap frame is closed or a config
	 * change comes from another KeyPanel.
	 */
	private KeyPanel keyRemap;
	private HFrame keyRemapFrame;


	/**
	 * Recreated from config on every buildKeyremap and cleared by disposeKeyRemap, so it describes
	 * the file behind the current keyRemap only.
	 */
	private KeyRemapCurrentFile keyRemapCurrentFile = null;
	private ColorRemapIntf colorRemap;
	private BlinkRemap blinkRemap;
	private ColorRemapDialog colorRemapDialog;
	private BlinkRemapDialog blinkRemapDialog;
	private MouseWheelDialog mouseWheelDialog;
	/**
	 * The Undo button of the color remap dialog; it is created disabled and remapColor enables it
	 * while colorRemap reports unsaved changes.
	 */
	private HButton colorRemapUndoButton = null;

	private FileTransferIntf fileTransfer;
	/**
	 * IO provider built for fileTransfer and registered on config; disposeFileTransfer unregisters
	 * and drops it together with the transfer object.
	 */
	private HODIOProvider iop;
	private TextOIAIntf textOIA;
	private KeyPad keyPad;
	private HODPoppadIntf popPad;
	private HODStatusBar statusBar;
	private ButtonBarMgr buttonBarMgr;
	private MacroIntf hodMacroManager;
	private HODTheme hodTheme;
	private FunctionMgr functionMgr;
	private SessionFrame sessionFrame;
	private AppletManager appletManager;
	private UserApplIntf userAppletDialog;
	private HistoryFileDialogIntf historyFileDialog;
	/**
	 * Keeps initDetails from starting a second EventAdapter thread on later addNotify calls;
	 * dispose resets it.
	 */
	private boolean m_eventthreadstarted = false;

	/**
	 * Single listener object shared by the dialogs, frames, remap models, keypad focus and config,
	 * and also the Runnable that performs startup work.
	 */
	private EventAdapter eventAdapter;
	private BaseEnvironment env;
	private Config config;
	/**
	 * Holds the optional menu bar at north, the button bar at center and advNorthPanel at south.
	 */
	private HPanel northPanel;
	/**
	 * Holds the text OIA at north and southOfSouthPanel in the center.
	 */
	private HPanel southPanel;

	/**
	 * Decides in disposeFileTransfer whether the help listener removed is the terminal or env.
	 */
	private boolean customTerminal =  false;
	/**
	 * Passed unchanged to HODTheme.createInstance; the constructor sets it to "false".
	 */
	private String customTermType;

	//copy and paste
	private CutPasteOptionsIntf preferencesCopy;
	//URL display
	private ShowURLOptions preferencesURLs;

	private ButtonBarMgr adminToolBar;

	/**
	 * Created in getFTPDefaults together with dpFTP, the connection data panel shown inside it,
	 * which the ftp* action commands read.
	 */
	private HDialog ftpDefaultsDialog;
	private DataPanelFTPSessionIntf dpFTP;
	private ZipPrintIntf zipPrint;
	/**
	 * Filled by EventAdapter.run only in debug builds when the Icon property StartIPMonitor is
	 * true.
	 */
	private String sessionIPMonitorInfo = null;
	private XferDataDlgIntf sendDataDlg;
	private XferDataDlgIntf receiveDataDlg;
	private DBAOptionsDlgIntf dbaOptionsDlg;
	/**
	 * Frame last handed to the macro manager by initDetails; comparing against it limits setFrame
	 * calls to real frame changes.
	 */
	private java.awt.Frame frameToUse;
	/**
	 * Read when the send and receive dialogs and the file transfer object are created;
	 * setBlockCredentials also pushes it to the ones that already exist.
	 */
	private boolean isBlockCredentials = false;

	Properties colorRemapProperties = null;

    /**
     * Runnable that EventAdapter.run starts on its own thread for auto-connect when printer
     * association is enabled in an embedded session.
     */
    private ConnectThread connectThread;

	/**
	 * This is the panel for the tab that contains the scratch pad.
	 */
	private TabPanelInterface tabPanel;
	/**
	 * This is the panel for the Scratch pad portion of the tab.
	 */
	private TabPanelInterface scratchTab;
	/**
	 * This is the actual scratch pad object.
	 */
	private ScratchPad scratchPad;
	/**
	 * This is the text used on the tab for the scratch pad.
	 */
	private String scratchTabName;
	/**
	 * This tells if the scratch pad is visible
	 */
	private boolean scratchTabVisible;
	/**
	 * This tells if the session is embedded.
	 */
	private boolean embedded;
	/**
	 * This is the label of the session's tab.
	 */
	private String sessionLabel;
	/**
	 * Created by getQuickConnect only when the session frame has an icon; placed in the center of
	 * advNorthPanel.
	 */
	private QuickConnect quickConnect;
	/**
	 * Holds the macro manager at north, quick connect at center and the search text panel at
	 * south; dispose empties it with removeAll.
	 */
	private HPanel advNorthPanel;
	private SearchTextPanel stp;
	/**
	 * Created by getHistoryScreens and placed at the south of southOfSouthPanel; null while no
	 * history panel is shown.
	 */
	public ScreenHistory screenHistory = null;
	/**
	 * Holds the keypad at north, the status bar at center and the screen history at south.
	 */
	private HPanel southOfSouthPanel;
	/**
	 * Set by dispose before disposeHistoryScreens runs, so that a full tear-down leaves the Icon
	 * screenHistory setting as "true" instead of writing "false".
	 */
	private boolean screenHistoryDisposed = false;

	/**
	 * Archive file opened when screen recording is on; disposeHistoryScreens closes it.
	 */
	private PersistentObjectsFile m_pof = null;

	/**
	 * Order matters. env and config are needed by getTerminalProperties. The event adapter must
	 * exist before components register it. The function manager is needed for the status bar's
	 * visibility. The status bar must precede the button bar, which adds it as a mouse listener.
	 * The applet manager must precede getKeyRemap, whose buildKeyremap links the two.
	 */
	public SessionPanel(SessionFrame sessionFrame) throws java.lang.Exception {
		super(new BorderLayout());
		this.sessionFrame = sessionFrame;
		synchObject = new Object();
		env = sessionFrame.env;
		config = sessionFrame.config;
		customTermType = "false";

		// The terminal is built with autoConnect forced to false; connecting, if configured,
		// happens later in EventAdapter.run.
		hostTerminal = new Terminal(getTerminalProperties());

		createEventAdapter();

		// Only on JVM major version 11 the north panel is a NorthHPanel, which passes focus
		// requests on to this panel and so to the terminal.
		if (HODJVMProperties.getMajorVersion() == 11) {
			northPanel = new NorthHPanel(new BorderLayout(), this);
		} else {
			northPanel = new HPanel(new BorderLayout());
		}
		southPanel = new HPanel(new BorderLayout());
		southOfSouthPanel = new HPanel(new BorderLayout());
		advNorthPanel = new HPanel(new BorderLayout());
		northPanel.add(BorderLayout.SOUTH, advNorthPanel);

		setBackground(HSystemColor.control);
		add(BorderLayout.CENTER, hostTerminal);
		add(BorderLayout.NORTH, northPanel);
		// Added with no constraint, which BorderLayout treats as CENTER.
		southPanel.add(southOfSouthPanel);
		add(BorderLayout.SOUTH, southPanel);

		getFunctionMgr();

		// From JVM major version 14 focus order inside this panel follows component order, set by
		// reflection in setHODFocusTraversalPolicy.
		if (HODJVMProperties.getMajorVersion() >= 14) {
			setHODFocusTraversalPolicy();
		}

		getHODStatusBar();
		getButtonBarMgr();
		getAppletManager();
		getKeyRemap();

		connectThread = new ConnectThread();

		// In the ACS package the setup runs here once, and addNotify returns before repeating it.
		if (BaseEnvironment.isAcsPackage())
			initDetails();
	}

	/**
	 * Looks up setFocusCycleRoot, setFocusTraversalPolicy and ContainerOrderFocusTraversalPolicy
	 * by reflection and makes this panel a focus cycle root using that policy. Any failure is
	 * printed and the default traversal remains.
	 */
	private void setHODFocusTraversalPolicy() {
		try {
			Class[] b = new Class[]{Boolean.TYPE};
			Class<?>[] empty = new Class[]{};
			Class[] fc = new Class[]{Class.forName("java.awt.FocusTraversalPolicy")};
			Method m_setRoot = Class.forName("java.awt.Container").getMethod("setFocusCycleRoot", b);
			Method m_setPolicy = Class.forName("java.awt.Container").getMethod("setFocusTraversalPolicy", fc);
			Constructor<?> constructor = Class.forName("java.awt.ContainerOrderFocusTraversalPolicy").getConstructor(empty);
			Object[] emptyI = new Object[]{};
			Object[] params = new Object[]{new java.lang.Boolean(true)};
			Object[] params1 = new Object[]{constructor.newInstance(emptyI)};
			if (null != m_setRoot) {
				m_setRoot.invoke((Object) this, params);
			}
			if (null != m_setPolicy) {
				m_setPolicy.invoke((Object) this, params1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each time the panel gains a native peer outside ACS, initDetails reruns under the lock so
	 * the macro manager and applet manager follow the current frame.
	 */
	public void addNotify() {
		super.addNotify();
		if (BaseEnvironment.isAcsPackage())
			return;
		synchronized (synchObject) {
			initDetails();
		}
	}

	/**
	 * Initializes the function manager's functions, starts the EventAdapter startup thread once,
	 * and updates the macro manager's frame only when it differs from the previous one. The applet
	 * manager's parent falls back to sessionFrame. Any exception is logged as a warning and the
	 * rest of the step is skipped.
	 */
	private void initDetails() {
		try {
			Frame frame;

			functionMgr.initializeFunctions();

			if (!m_eventthreadstarted) {
				new Thread(eventAdapter).start();
				m_eventthreadstarted = true;
			}

			if ((frame = getFrameToUse()) != frameToUse) {
				if (hodMacroManager != null) {
					hodMacroManager.setFrame(frame);
				}
				frameToUse = frame;
			}
			// getFrameToUse can return null only through its workspace branch; the other paths end
			// in a new Frame at worst.
			if (null == frame) {
				frame = sessionFrame;
			}
			appletManager.setParentFrame(frame);
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}

	/**
	 * Copies an environment parameter into props only when it is set, so an absent parameter keeps
	 * whatever the Terminal stanza already held.
	 */
	private void putParameter(Properties props, String key) {
		String value = env.getParameter(key);
		if (null != value)
			props.put(key, value);
		return;
	}

	/**
	 * Return the properties for the Terminal.
	 * 
	 * @return Properties The Terminal properties.
	 */
	private Properties getTerminalProperties() {
		// autoFontSize is written into config itself, not just into the copy, and the clone keeps
		// the capability overrides below out of the stored Terminal stanza.
		config.putProperty("Terminal", "autoFontSize", "true");

		Properties props = (Properties) config.get("Terminal").clone();

		if (!PkgCapability.hasSupport(7)) {
			props.put("SSL", "false");
		}
		if (!PkgCapability.hasSupport(23)) {
			props.put("SLPEnabled", "false");
		}
		if (!PkgCapability.hasSupport(20)) {
			props.put("hostGraphics", "false");
		}

		// Without capability 18 a font name not listed for the code page is removed so the
		// terminal uses its default; a missing fontName is left unset.
		if (!PkgCapability.hasSupport(18)) {
			final String ENCODING = props.getProperty("codePage");
			String fontName = props.getProperty("fontName");
			boolean found=false;
			for (Enumeration e=Screen.listFontNames(ENCODING); e.hasMoreElements();){
				if (e.nextElement().equals(fontName))
					found = true;
			}
			if ( !found) {
				props.remove("fontName");
			}
		}
		putParameter(props, "markedAreaPrintingEnabled");

		// Only the copy gets autoConnect false; EventAdapter.run reads the original value from
		// config and connects if it was true.
		props.put("autoConnect", "false");
		// The copy resets the prompt flag for SSL sessions; EventAdapter.run sets it on the
		// terminal again when config still has it true.
		if (Boolean.valueOf(props.getProperty("SSL"))) {
			props.put("SSLCertificatePrompted", "false");
		}

		return props;
	}


	/**
	 * Indicates if this is a custom terminal.
	 * 
	 * @return boolean Always false.
	 */
	public boolean isCustomTerminal() {
		return false;
	}

	/**
	 * Set the isCustomTerminalAdmin attribute. Does nothing.
	 */
	public void setCustomTerminalAdmin(boolean isAdmin) {}

	/**
	 * Return the isCustomTerminalAdmin attribute.
	 * 
	 * @return boolean Always false.
	 */
	public boolean isCustomTerminalAdmin() {
		return false;
	}

	/**
	 * Return the host terminal.
	 * 
	 * @return HostTerminal The host terminal.
	 */
	public HostTerminal getHostTerminal() {
		return hostTerminal;
	}

	/**
	 * Dispose of the host terminal.
	 */
	public void disposeHostTerminal() {
		// Communication is stopped before the terminal is disposed, and the field is nulled so
		// later callers such as startUpApplet and requestFocus can detect it. Garbage collection
		// is only requested outside the ACS package.
		hostTerminal.stopCommunication();
		hostTerminal.dispose();
		hostTerminal = null;

		if (!BaseEnvironment.isAcsPackage())
			System.gc();
	}

	/**
	 * Return the frame.
	 * 
	 * @return Frame The frame.
	 */
	public Frame getFrame() {
		// In ACS, with no parent frame, the frame comes from the SessionUI registered for this
		// terminal's ECL session; otherwise, or if none is found, getParentFrame is returned,
		// which may be null.
		if (getParentFrame() == null && BaseEnvironment.isAcsPackage()) {
			SessionUI ui = com.ibm.eNetwork.HOD.acs.SessionManager
					.getSessionUI(getHostTerminal().getECLSession());
			if (ui != null) {
				return ui.getRunnableSession();
			}
		}
		return getParentFrame();
	}

	/**
	 * Return the IPMonitor info.
	 * 
	 * @return String The IPMonitor info.
	 */
	public String getSessionIPMonitorInfo() {
		return sessionIPMonitorInfo;
	}

	/**
	 * Close the session frame.
	 */
	public void close() {
		sessionFrame.close(sessionFrame);		
	}

	/**
	 * Return the applet if there is one.
	 * 
	 * @return Applet The applet the session is running under.
	 */
	public Applet getApplet() {
		return env.getApplet();
	}


	/******************************** event adapter ********************************/

	private void createEventAdapter() {
		// Registered on config so that its propertyChange method sees config changes and can
		// rebuild the key remap, color, blink and preference components.
		eventAdapter = new EventAdapter();
		config.addPropertyChangeListener(eventAdapter);

	}

	/**
	 * Leaves eventAdapter null; dispose calls this after the components that remove it as a
	 * listener have been disposed.
	 */
	public void disposeEventAdapter() {
		config.removePropertyChangeListener(eventAdapter);
		eventAdapter = null;
	}
	
	/**
	 * Return the function manager.
	 * 
	 * @return FunctionMgr The function manager.
	 */
	public FunctionMgr getFunctionMgr() {
		// Created on first call; the constructor calls this before any component getter that reads
		// functionMgr.
		if (functionMgr == null) {
			functionMgr = FunctionMgr.createInstance(sessionFrame, this);
		}
		return functionMgr;
	}

	/**
	 * Dispose of the function manager.
	 */
	private void disposeFunctionMgr() {
		// Assumes the manager exists; dispose calls it once, after the components that remove it
		// as a listener.
		functionMgr.dispose();
		functionMgr = null;
	}

	/**
	 * Return the applet manager.
	 * 
	 * @return AppletManager The applet manager.
	 */
	public AppletManager getAppletManager() {
		// Returns null without capability 74, and then buildKeyremap and the applet startup code
		// are skipped too because their getters test the same capability.
		if (!PkgCapability.hasSupport(74))
			return null;

		if (appletManager == null) {
			appletManager = new AppletManager(sessionFrame, env, config);
		}
		return appletManager;
	}

	/**
	 * Dispose of the applet manager.
	 */
	public void disposeAppletManager() {
		if (appletManager != null) {
			appletManager.dispose();
			appletManager = null;
		}
	}

	/**
	 * Runs through startupAppletJava2Way from EventAdapter.run. Java monitors are reentrant, so
	 * taking synchObject works whether HUtilities.invoke runs this at once on the calling thread
	 * or later. The HLLAPI enabler starts at most once, either from the environment's per-session
	 * setting or from the Icon flag. Afterwards the configured startup applet starts with its
	 * trimmed name.
	 */
	private void startUpApplet() {
		if (!PkgCapability.hasSupport(74))
			return;

		synchronized (synchObject) {
			// the panel may already be disposed when this runs
			if (hostTerminal == null) {
				return;
			}
	
			if (appletManager == null) {
				return;
			}
			if (config == null) {
				return;
			}
	
			boolean hllAutoStarted = false;
			// Fetched before the checks below because both the enabler and the startup applet are
			// given this parent frame.
			Frame frame = getFrameToUse();
	
			// Start HLLAPI Enabler up if env is set properly
			if (((Environment) env).autoStartHLLBridge(hostTerminal.getSessionName())) {
				appletManager.startApplet("com.ibm.eNetwork.hllbridge.HLLAPIEnabler", "", frame);
				hllAutoStarted = true;
			}
	
			if (!hllAutoStarted && Boolean.valueOf(config.getProperty("Icon", "startHLLAPIEnabler"))) {
				appletManager.startApplet("com.ibm.eNetwork.hllbridge.HLLAPIEnabler", "", frame);
				hllAutoStarted = true;
			}
	
			String startupApplet = config.getProperty("Icon", "startupApplet");
			String startupParam = config.getProperty("Icon", "startupParam");
	
			if (startupApplet == null || startupApplet.trim().equals("")) {
				return;
			} else {
				// an empty startupParam is taken from startupAppletParam
				if ("".equals(startupParam)) {
					// Example: startupParam "" and startupAppletParam "x" leave config's
					// startupParam as "x" and start the applet with "x". A null startupParam does
					// not equal "" and is passed on unchanged.
					String startupParam1 = config.getProperty("Icon",
							"startupAppletParam");
					if (startupParam1 != null && !"".equals(startupParam1)) {
						config.putProperty("Icon", "startupParam", startupParam1);
						config.getProperty("Icon", "startupAppletParam", "");
						startupParam = startupParam1;
					}
				}
				// Skips the named startup applet when it is the HLLAPI enabler that was already
				// started above, so it does not run twice.
				if (!(hllAutoStarted && "com.ibm.eNetwork.hllbridge.HLLAPIEnabler"
						.equals(startupApplet.trim())))
					appletManager.startApplet(startupApplet.trim(), startupParam, frame);
			}
		}
	}

	/******************************** dialog and frame creation methods ********************************/

	/**
	 * Return the user applet dialog.
	 * 
	 * @return HFrame The user applet dialog.
	 */
	public HFrame getUserAppletDialog() {
		// The dialog class is loaded by name through BeanUtil.createInstance. On failure the field
		// stays null, the call returns null, and the next call tries again.
		if (!PkgCapability.hasSupport(74))
			return null;
		if (userAppletDialog == null) {
			Object args[] = new Object[2];
			Class<?> types[] = new Class[2];
			types[0] = AppletManager.class;
			args[0] = appletManager;
			types[1] = BaseEnvironment.class;
			args[1] = env;
			try {
				userAppletDialog = (UserApplIntf) BeanUtil.createInstance("com.ibm.eNetwork.HOD.applet.UserApplet", args, types);
				userAppletDialog.init(eventAdapter);
			} catch (Exception e) {
				userAppletDialog = null;
				return null;
			}
		}
		
		addHelpListenersToApplet();
		return userAppletDialog.getFrame();
	}
	
	/**
	 * Registers env as help listener on the applet dialog if it exists; getUserAppletDialog calls
	 * this on every return of a dialog.
	 */
	public void addHelpListenersToApplet()
	{
		if (userAppletDialog!=null)
		{
			userAppletDialog.addHelpListener(env);
		}
	}

	/**
	 * Dispose of the user applet dialog.
	 */
	public void disposeUserAppletDialog() {
		if (userAppletDialog != null) {
			userAppletDialog.dispose(eventAdapter);
			userAppletDialog = null;
		}
	}

	/**
	 * Return the HOD theme of this session.
	 * 
	 * @return HODTheme The HOD Theme.
	 */
	public HODTheme getHODTheme() {
		// Built once from the terminal's session type, code page and text type, the Embedded and
		// FileTransferType settings and canReuseCredentials. Later changes to these are not seen
		// until disposeHODTheme clears it.
		if (hodTheme == null) {
			hodTheme = HODTheme.createInstance((Environment) env, hostTerminal.getSessionType(),
					hostTerminal.getCodePage(), customTermType,
					config.getProperty("Volatile", "Embedded"), config.getProperty(
							"Icon", "FileTransferType"), hostTerminal.getTextTypeDisp(), canReuseCredentials());
		}
		return hodTheme;
	}

	/**
	 * Dispose of the HOD Theme.
	 */
	private void disposeHODTheme() {
		hodTheme = null;
		return;
	}

	/**
	 * Return the keyboard remap screen.
	 * 
	 * @return KeyRemap The keyboard remap screen.
	 */
	public KeyRemap getKeyRemap() {
		// Also returns null without capability 74; otherwise buildKeyremap runs on the first call.
		if (!PkgCapability.hasSupport(74))
			return null;
		if (keyRemap == null) {
			buildKeyremap();
		}
		return keyRemap;
	}

	/**
	 * Build the keyboard remap to use in the emulator.
	 */
	public void buildKeyremap() {
		// Before a rebuild the old panel is detached from the terminal, applet manager and
		// function manager, so key events and actions stop reaching the replaced instance.
		if (keyRemap != null) {
			hostTerminal.removeKeyListener(keyRemap);
			keyRemap.removeSendKeyListener(hostTerminal);
			keyRemap.removeActionListener(appletManager);
			appletManager.removeActionListener(keyRemap);
			keyRemap.removeActionListener(functionMgr);
		}

		try {
			// The current remap file is taken from config, and its context is given the session
			// type and code page with autoApply off. If any of this throws, a KeyPanel with only
			// env is used instead.
			keyRemapCurrentFile = new KeyRemapCurrentFile(config);
			Properties cProp = keyRemapCurrentFile.getCurrentContext().getProperties();
			cProp.put("sessionType", hostTerminal.getSessionType());
			cProp.put("codePage", hostTerminal.getCodePage());
			cProp.put("autoApply", "false");
			keyRemap = new KeyPanel(env, keyRemapCurrentFile, config);
		} catch (Exception e) {
			e.printStackTrace();
			keyRemap = new KeyPanel(env);
		}

		keyRemap.setHostTerminal(hostTerminal);
		hostTerminal.addKeyListener(keyRemap);

		keyRemap.addSendKeyListener(hostTerminal);
		if (hostTerminal instanceof Terminal) {
			// pass down the default keymap from the keypanel to the terminal
			// so the terminal can reset the keymap to the default as necessary.
			((Terminal) hostTerminal).setDefaultKeyMapData(getKeyRemap().getDefaultKeyboardRemap().getKeyMap().getData());
		}
		
		// enable and load the APL mapping when the terminal uses an APL keyboard
		DefaultKeyboardRemap keymap = keyRemap.getDefaultKeyboardRemap();
		// When the terminal uses an APL keyboard, APL mapping is enabled in the default keymap's
		// data.
		if (((Terminal) hostTerminal).isAPLKeyboard()){
			keymap.getData().enableAndLoadAPL(true);
		}

		// The key remap and applet manager listen to each other, so applet actions can come from
		// mapped keys and the reverse.
		keyRemap.addActionListener("applet", (ActionListener) appletManager);
		appletManager.addActionListener((ActionListener) keyRemap);

		// Mapped "menu" and "host" actions go to the function manager; "macro" actions play the
		// macro named by the action command, and do nothing without capability 56.
		keyRemap.addActionListener("menu", functionMgr);
		keyRemap.addActionListener("host", functionMgr);
		keyRemap.addActionListener("macro", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!PkgCapability.hasSupport(56))
					return;
				getHODMacroManager().playMacro(evt.getActionCommand());
			}
		});

		FunctionMgr.initMenuShortcutKeys(keyRemap, getHODTheme(), env);
		FunctionMgr.initKeyRemapMacroAndAppletSupport(keyRemap, config, env);

		// An existing pop pad was built with the previous key remap and is switched to the new
		// one.
		if (popPad != null) {
			popPad.setKeyRemap(keyRemap);
		}
	}

	/**
	 * Dispose of the keyboard remap.
	 */
	private void disposeKeyRemap() {
		// Undoes the links made by buildKeyremap, also removes eventAdapter as property listener,
		// then disposes the panel and forgets its file.
		if (keyRemap != null) {
			hostTerminal.removeKeyListener(keyRemap);
			keyRemap.removeSendKeyListener(hostTerminal);
			keyRemap.removePropertyChangeListener(eventAdapter);
			keyRemap.removeActionListener(appletManager);
			appletManager.removeActionListener(keyRemap);
			keyRemap.removeActionListener(functionMgr);
			keyRemap.dispose();
			keyRemap = null;
			keyRemapCurrentFile = null;
		}
	}

	/**
	 * Return the keyboard remap screen in a frame.
	 * 
	 * @return HFrame The keyboard remap screen in a frame.
	 */
	public HFrame getKeyRemapFrame() {
		// Builds a new frame on every call, disposing any earlier one, around the existing key
		// remap panel. Closing it is handled by EventAdapter.windowClosing, which hides it and
		// rebuilds the key remap so edits reach the terminal. In ACS, Escape hides it.
		if (!PkgCapability.hasSupport(74))
			return null;

		if (keyRemapFrame != null) {
			disposeKeyRemapFrame();
		}

		keyRemapFrame = new HFrame();
		keyRemapFrame.addWindowListener(eventAdapter);
		keyRemapFrame.setBackground(HSystemColor.control);
		keyRemapFrame.setResizable(true);
		keyRemap = (KeyPanel) getKeyRemap();
		keyRemap.setParentFrame(keyRemapFrame);

		keyRemap.setSessionName(sessionFrame.getTitleString());

		keyRemapFrame.setTitle(keyRemap.getKeyRemapTitle());

		keyRemapFrame.add(BorderLayout.CENTER, (Component) keyRemap);

		keyRemapFrame.pack();
		AWTUtil.center(keyRemapFrame);

		if (BaseEnvironment.isAcsPackage())
			AcsOnly.addEscapeToHideDialog(keyRemapFrame);

		return keyRemapFrame;
	}

	/**
	 * Dispose of the keyboard remap frame.
	 */
	private void disposeKeyRemapFrame() {
		if (keyRemapFrame != null) {
			keyRemapFrame.removeWindowListener(eventAdapter);
			keyRemapFrame.dispose();
			keyRemapFrame = null;
		}
	}

	/**
	 * Return the current keyboard remap file.
	 * 
	 * @return KeyRemapCurrentFile The current keyboard remap file.
	 */
	public KeyRemapCurrentFile getKeyRemapCurrentFile() {
		return keyRemapCurrentFile;
	}

	/******************************** textOIA and statusBar methods ********************************/

	/**
	 * Return the HOD status bar.
	 * 
	 * @return HODStatusBar The HOD status bar.
	 */
	public HODStatusBar getHODStatusBar() {
		// Created once and fed by the terminal's comm and OIA events. Its visibility comes from
		// the function manager's statusBarVisible setting, so functionMgr must already exist.
		if (!PkgCapability.hasSupport(74))
			return null;
		if (statusBar == null) {
			statusBar = new HODStatusBar((Environment) env);
			statusBar.setValidationParameters(false, "com.ibm.eNetwork.HOD.HODStatusBar");				
			if (null != hostTerminal) {
				hostTerminal.addCommListener((CommListener) statusBar);
				hostTerminal.addOIAListener((OIAListener) statusBar);
			}
			southOfSouthPanel.add(BorderLayout.CENTER, statusBar);
			statusBar.setVisible(functionMgr.isVisible("statusBarVisible"));
		}
		return statusBar;
	}

	/**
	 * Requires the VT print object to be a PDVT; any other object makes the cast throw
	 * ClassCastException.
	 */
	private void addVTPrinterListener(Object obj, HODStatusBar statusBar) {
		((PDVT) obj).addVTPrinterListener(statusBar);
	}

	private void removeVTPrinterListener(Object obj, HODStatusBar statusBar) {
		((PDVT) obj).removeVTPrinterListener(statusBar);
	}

	/**
	 * Package-private hook that connects the status bar to the session's VT print object;
	 * disposeHODStatusBar removes it only for session type "3".
	 */
	void connectVTPrintListener() {
		addVTPrinterListener(hostTerminal.getECLSession().getVTPrintObject(), statusBar);
	}

	/**
	 * Dispose of the HOD status bar.
	 */
	private void disposeHODStatusBar() {
		// Undoes the listener links in reverse and takes the bar out of southOfSouthPanel. The
		// field stays non-null until the end so the removals above can use it.
		if (statusBar != null) {
			hostTerminal.removeCommListener((CommListener) statusBar);
			if (hostTerminal instanceof Terminal) {
				((Terminal) hostTerminal).removeOIAListener((OIAListener) statusBar);
			}
			if (hostTerminal.getSessionType().equals("3")) {
				removeVTPrinterListener(hostTerminal.getECLSession().getVTPrintObject(), statusBar);
			}
			southOfSouthPanel.remove(statusBar);
			statusBar.dispose();
			statusBar.session = null;
			statusBar = null;
		}
	}

	/**
	 * Shows the scratch tab and creates a new scratch pad if none exists. If
	 * one already exists it is removed instead.
	 * 
	 * @return ScratchPad The scratch pad, or null if it was removed.
	 */
	public ScratchPad showScratchPad() {
		// Acts as a toggle and needs setScratchTab to have been called first. Each call adds and
		// selects the top-level scratch tab. With no pad, it creates one and swaps it for the
		// "blank" placeholder card. With an existing pad, it removes the pad and returns null.
		Tab tab = new Tab(env.nls("KEY_SCRATCH_TAB"));
		tabPanel.addCard(tab, (TabPanel) scratchTab);
		scratchTabVisible = true;
		tabPanel.setSelectedTab(tab.getText());
		if (scratchPad == null) {
			scratchPad = new ScratchPad(true, tabPanel, sessionLabel, (Terminal) hostTerminal);
			Tab tab1 = new Tab(scratchTabName);
			scratchTab.addCard(tab1, scratchPad);
			scratchTab.removeCard("blank");
			scratchTab.setSelectedTab(scratchTabName);
		} else {
			removeScratchPad();
		}
		return scratchPad;
	}

	/**
	 * Removes the scratch pad from the scratch pad tab.
	 */
	public void removeScratchPad() {
		// When the pad is the only card left, a "blank" card is added first so scratchTab never
		// becomes empty, and the top-level scratch tab is hidden. Then the pad's card is removed.
		if (scratchTab.getTabCount() == 1) {
			scratchTab.addCard(new Tab("blank"), new HPanel());
			tabPanel.removeCard(env.nls("KEY_SCRATCH_TAB"));
			scratchTabVisible = false;
		}
		scratchTab.removeCard(scratchTabName);
		scratchPad = null;
	}

	/**
	 * Sets the panels that hold the scratch tab and the session label.
	 * 
	 * @param tabPanel
	 *          The top level tab panel.
	 * @param scratchTab
	 *          The scratch pad tab panel.
	 * @param sessionLabel
	 *          The tab name of this session.
	 * @param embedded
	 *          Whether the session is embedded.
	 */
	public void setScratchTab(TabPanelInterface tabPanel, TabPanelInterface scratchTab, String sessionLabel, boolean embedded) {
		this.tabPanel = tabPanel;
		this.scratchTab = scratchTab;
		this.sessionLabel = sessionLabel;
		// sessionLabel must contain a '-', since indexOf returns -1 otherwise and substring(-1)
		// throws. Example: "A-1" gives the localized pad name followed by " -1".
		scratchTabName = env.nls("KEY_SCRATCH_PAD") + " " + sessionLabel.substring(sessionLabel.indexOf('-'));
		this.embedded = embedded;
	}

	/**
	 * Returns the visibility of the scratch tab.
	 * 
	 * @return boolean True if scratch pad is visible, otherwise false.
	 */
	public boolean isScratchTabVisible() {
		return scratchTabVisible;
	}

	/**
	 * Return the embedded value.
	 * 
	 * @return boolean The value of embedded.
	 */
	public boolean isEmbedded() {
		return embedded;
	}

	/**
	 * Selects the scratch pad page and its tab, and moves the focus to the
	 * scratch area. The scratch tab and scratch pad must already be set up.
	 */
	public void selectScratchTab() {
		scratchTab.setSelectedTab(scratchTabName);
		tabPanel.setSelectedTab(env.nls("KEY_SCRATCH_TAB"));
		// the tab card fires no event when shown, so request the focus here
		BaseEnvironment.requestFocus(scratchPad.getScratchArea());
	}

	/**
	 * Dispose of the scratch pad.
	 */
	public void disposeScratchTab() {
		// Same card handling as removeScratchPad, but it does nothing without a pad and leaves
		// scratchTabVisible as it was.
		if (scratchPad != null) {
			if (scratchTab.getTabCount() == 1) {
				scratchTab.addCard(new Tab("blank"), new HPanel());
				tabPanel.removeCard(env.nls("KEY_SCRATCH_TAB"));
			}
			scratchTab.removeCard(scratchTabName);
			scratchPad = null;
		}
	}

	/**
	 * Return the text OIA.
	 * 
	 * @return TextOIAIntf The text OIA, or null if it could not be created.
	 */
	public TextOIAIntf getTextOIA() {
		// The class is loaded by name and built through its static createInstance. Any Throwable,
		// including a missing class, returns null and the next call retries. If communication has
		// already started, the OIA is given the ECL session at once.
		if (textOIA == null) {
			try {
				Class cl;
				cl = Class.forName("com.ibm.eNetwork.HOD.awt.textOIA.TextOIA");
				
				java.lang.Class[] paramTypes = new java.lang.Class[] { Environment.class, String.class, String.class, String.class };
				Method m = cl.getMethod("createInstance", paramTypes);
				textOIA = (TextOIAIntf) m.invoke(cl, new Object[] { (Environment) env, hostTerminal.getSessionType(), hostTerminal.getCodePage(), hostTerminal.getTextTypeDisp() });

				if (hostTerminal.getSession() != null && hostTerminal.getSession().isCommStarted())
					textOIA.setECLSession(hostTerminal.getSession().getECLSession(), false);
				hostTerminal.addOIAListener((OIAListener) textOIA.getTextOIA());
				hostTerminal.addPSListener((PSListener) textOIA.getTextOIA());

				southPanel.add(BorderLayout.NORTH, (HPanel) textOIA.getTextOIA());
			} catch (Throwable ex) {
				return null;
			}
		}
		return textOIA;
	}

	private void disposeTextOIA() {
		// Stops the OIA's date updater after detaching it from the terminal; the field is cleared
		// even when there was none.
		if (textOIA != null) {
			hostTerminal.removeOIAListener((OIAListener) textOIA.getTextOIA());
			hostTerminal.removePSListener((PSListener) textOIA.getTextOIA());
			textOIA.removeOIADateUpdater();

		}
		textOIA = null;
	}

	/**
	 * Return the HOD PopPad.
	 * 
	 * @return HODPoppadIntf The HOD PopPad.
	 */
	public HODPoppadIntf getPopPad() {
		// Needs both capability 74 and capability 199. The pop pad is built with the frame, macro
		// manager, key remap and menu bar, so it may create the macro manager as a side effect.
		if (!PkgCapability.hasSupport(74) || !PkgCapability.hasSupport(199))
			return null;

		if (popPad == null) {
			popPad = new HODPoppad(getFrameToUse(), config, hostTerminal, getHODMacroManager(), (KeyPanel) getKeyRemap(), getMenuBar());
		}

		if (popPad != null) {
			popPad.addFunctionListener(functionMgr);
		}
		return popPad;
	}

	/**
	 * Creates the pop pad on demand and customizes it under the session title; does nothing when
	 * the capabilities make getPopPad return null.
	 */
	public void customizePopPad() {
		if (popPad == null) {
			getPopPad();
		}
		if (popPad != null) {
			popPad.customize(sessionFrame.getTitleString());
		}
	}

	/**
	 * Dispose of the HOD PopPad.
	 */
	public void disposePopPad() {
		if (popPad != null) {
			popPad.removeFunctionListener(functionMgr);
			popPad.dispose();
			popPad = null;
		}

		return;
	}

	/**
	 * Like the other pop pad setters below, creates the pad on demand and quietly does nothing
	 * when it cannot be created.
	 */
	public void setStickyPopPad(boolean sticky) {
		if (popPad == null) {
			popPad = getPopPad();

		}
		if (popPad != null) {
			popPad.setSticky(sticky);
		}
	}

	public void setPoppadFocusBackToTerminal(boolean focus) {
		if (popPad == null) {
			popPad = getPopPad();

		}
		if (popPad != null) {
			popPad.setFocusBackToTerminal(focus);
		}
	}

	public void setPoppadScrollBar(boolean on) {
		if (popPad == null) {
			popPad = getPopPad();
		}
		if (popPad != null) {
			popPad.setScrollBar(on);
		}
	}

	/**
	 * Shows the popPad.
	 */
	public void showPopPad() {
		showPopPad(-1, -1, -1);
	}

	public void showPopPad(int poppadType) {
		showPopPad(poppadType, -1, -1);
	}

	/**
	 * Returns without showing anything when FunctionDownloadMgr refuses function 199. The shorter
	 * overloads pass -1 for each argument they omit.
	 */
	public void showPopPad(int poppadType, int x, int y) {
		if (!FunctionDownloadMgr.createFunctionDownloadMgr().canRunFunction(199, true, getFrameToUse())) {
			return;
		}
		if (popPad == null) {
			popPad = getPopPad();
		}
		if (popPad != null) {
			popPad.show(poppadType, x, y, sessionFrame.getTitleString());
		}
	}

	public void loadPopPad() {
		if (popPad == null) {
			popPad = getPopPad();
		}
		if (popPad != null) {
			popPad.load();
		}
	}

	public void saveAsPopPad() {
		if (popPad == null) {
			popPad = getPopPad();
		}
		if (popPad != null) {
			popPad.saveAs();
		}
	}

	/**
	 * Return the HOD KeyPad.
	 * 
	 * @return KeyPad The HOD KeyPad.
	 */
	public KeyPad getKeyPad() {
		// The Keypad stanza receives the session type, code page and, if the session sets it, the
		// local function keys flag before the KeyPad reads it. Any failure gives a default KeyPad.
		// Its focus listener sends focus straight back to the terminal.
		if (!PkgCapability.hasSupport(74))
			return null;
		if (keyPad == null) {
			try {
				String forceLocalFunctionKeysDisk = hostTerminal.getSession().getProperties()
						.getProperty("SESSION_FORCE_LOCAL_FUNCTION_KEYS_DISABLE");

				config.putProperty("Keypad", "sessionType", hostTerminal.getSessionType());
				config.putProperty("Keypad", "codePage", hostTerminal.getCodePage());

				if (forceLocalFunctionKeysDisk != null)
				{
					config.putProperty("Keypad", "forceLocalFunctionKeysDisable", forceLocalFunctionKeysDisk);
				}
				keyPad = new KeyPad(config.get("Keypad"));
			} catch (Exception e) {
				e.printStackTrace();
				keyPad = new KeyPad();
			}
			keyPad.addSendKeyListener(hostTerminal);
			keyPad.addFocusListener(eventAdapter);
			southOfSouthPanel.add(BorderLayout.NORTH, keyPad);
			keyPad.setVisible(functionMgr.isVisible("keypadVisible"));
		}
		return keyPad;
	}

	/**
	 * Return the Quick Connect.
	 * 
	 * @return QuickConnect The Quick Connect.
	 */
	public QuickConnect getQuickConnect() {
		// Returns null, and retries on a later call, while there is no session frame or the frame
		// has no icon.
		if (quickConnect == null && sessionFrame != null && sessionFrame.getIcon() != null) {
			quickConnect = new QuickConnect(sessionFrame.getIcon(), env);
			advNorthPanel.add(BorderLayout.CENTER, quickConnect);
			quickConnect.setStripes(true);
			quickConnect.setVisible(functionMgr.isVisible("quickConnectVisible"));
		}

		return quickConnect;
	}

	/**
	 * Dispose of the Quick Connect.
	 */
	private void disposeQuickConnect() {
		// Only drops the reference; the component leaves advNorthPanel when dispose empties that
		// panel.
		if (quickConnect != null) {
			quickConnect = null;
		}
	}

	/**
	 * Return the Search Text Panel.
	 * 
	 * @return SearchTextPanel The Search Text Panel.
	 */
	public SearchTextPanel getSearchTextPanel() {
		// A NullPointerException anywhere in the session lookup chain, such as before a session
		// interface exists, returns null, and the next call tries again.
		if (stp == null) {
			try {
				stp = new SearchTextPanel(sessionFrame.getSessionInterface().getECLSession().GetPS(), hostTerminal.getScreen(), env);
				advNorthPanel.add(BorderLayout.SOUTH, stp);
				stp.setStripes(true);
				stp.setVisible(functionMgr.isVisible("searchTextVisible"));
			} catch (NullPointerException e) {
				return null;
			}
		}

		return stp;
	}

	/**
	 * Dispose of the Search Text Panel.
	 */
	private void disposeSearchTextPanel() {
		if (stp != null) {
			stp = null;
		}
	}

	/**
	 * Dispose of the KeyPad.
	 */
	private void disposeKeyPad() {
		if (keyPad != null) {
			keyPad.removeSendKeyListener(hostTerminal);
			keyPad.removeFocusListener(eventAdapter);
			keyPad.dispose();
			keyPad = null;
		}
	}

	/**
	 * Return the Admin Tool Bar.
	 * 
	 * @return ButtonBarMgr Always null.
	 */
	public ButtonBarMgr getAdminToolBar() {
		return null;
	}

	private void disposeAdminToolBar() {
		if (adminToolBar != null) {
			adminToolBar.removeFunctionListener(functionMgr);
			if (statusBar != null) {
				adminToolBar.removeMouseListener(statusBar);
			}
			adminToolBar = null;
		}
	}

	/**
	 * Return the Button Bar Manager.
	 * 
	 * @return ButtonBarMgr The Button Bar Manager.
	 */
	public ButtonBarMgr getButtonBarMgr() {
		// Created once from the HOD theme. The status bar gets the bar's mouse events only if it
		// already exists, which the constructor ensures by creating it first.
		if (!PkgCapability.hasSupport(74))
			return null;
		if (buttonBarMgr == null) {
			buttonBarMgr = new ButtonBarMgr(getHODTheme(), false,
					(Environment) env, config, this);
			buttonBarMgr.addFunctionListener(functionMgr);
			if (statusBar != null) {
				buttonBarMgr.addMouseListener(statusBar);
			}
			northPanel.add(BorderLayout.CENTER, buttonBarMgr.getButtonBar());
		}
		return buttonBarMgr;
	}

	/**
	 * Dispose of the Button Bar Manager.
	 */
	private void disposeButtonBarMgr() {
		if (buttonBarMgr != null) {
			buttonBarMgr.removeFunctionListener(functionMgr);

			buttonBarMgr.dispose();

			if (statusBar != null) {
				buttonBarMgr.removeMouseListener(statusBar);
			}
			buttonBarMgr = null;
		}
	}

	/**
	 * Return the Button Bar.
	 * 
	 * @return ButtonBar The Button Bar.
	 */
	public ButtonBar getButtonBar() {
		if (!PkgCapability.hasSupport(74))
			return null;
		return getButtonBarMgr().getButtonBar();
	}

	private void disposeButtonBar() {
	}

	/**
	 * Does nothing until the button bar manager exists; the same holds for enableButton below.
	 */
	protected void setStickyDown(short buttonCode, boolean enabled) {
		if (buttonBarMgr != null) {
			buttonBarMgr.stickyDown(buttonCode, enabled);
		}
	}

	protected void enableButton(short buttonCode, boolean enabled) {
		if (buttonBarMgr != null) {
			buttonBarMgr.enableButton(buttonCode, enabled);
		}
	}

	/**
	 * Return the File Transfer Object.
	 * 
	 * @return FileTransferIntf The file transfer object.
	 */
	public FileTransferIntf getFileTransfer() {
		// Allowed only for session type "1" with capability 5 or session type "2" with capability
		// 21; other cases return null. For type "2" the secureconnect setting copies the session's
		// SSL state.
		boolean ca = false;
		String sessionType = hostTerminal.getSessionType();
		if (sessionType.equals("1") && PkgCapability.hasSupport(5))
			ca = true;
		if (sessionType.equals("2") && PkgCapability.hasSupport(21))
			ca = true;
		
		if (!ca)
			return null;
		

		if (fileTransfer == null) {
			try {
				config.putProperty("FileTransfer", "barsOn", String.valueOf(true));
				config.putProperty("FileTransfer", "initList", String.valueOf(false));
				if (sessionType.equals("2")) {
					config.putProperty("FileTransfer", "secureconnect",
							String.valueOf(hostTerminal.getSession().isSSL()));
				}
				fileTransfer = new FileTransfer(config.get("FileTransfer"));
			} catch (Exception e) {
				e.printStackTrace();
				fileTransfer = new FileTransfer();
			}
			// The host type is matched to the session. Type "2" is forced to OS/400, and any other
			// type that reads OS/400 becomes MVS/TSO, so "VM/CMS" would be left as it is.
			try {
				String currentType = ((FileTransfer) fileTransfer).getHostType();
				if (sessionType.equals("2")) {
					if (!currentType.equals("OS/400")) 
						fileTransfer.setHostType("OS/400");
				} else {
					if (currentType.equals("OS/400")) 
						fileTransfer.setHostType("MVS/TSO");
				}
				((FileTransfer) fileTransfer).setCodePage(hostTerminal.getCodePage());
			} catch (Exception e) {
				e.printStackTrace();
			}


			fileTransfer.addHelpListener(env);
			fileTransfer.addActionListener(functionMgr);
			fileTransfer.setBlockCredentials(isBlockCredentials);

			Frame frame = getFrameToUse(); 
			fileTransfer.setParentFrame(frame);

			// The IO provider uses the "FTL_" prefix and listens to config; the transfer object
			// also follows the terminal's comm events.
			iop = new HODIOProvider(config, (Environment) env, fileTransfer, "FTL_");
			config.addPropertyChangeListener(iop);
			fileTransfer.setIOProvider(iop);

			hostTerminal.addCommListener((CommListener) fileTransfer);

		}
		return fileTransfer;
	}

	/**
	 * Return the Data Transfer "Send" Dialog.
	 *  
	 * @return XferDataDlgIntf The Data Transfer Send Dialog.
	 */
	public XferDataDlgIntf getSendDataDlg() {
		// Built once and then only recentred on each call. It differs from getReceiveDataDlg only
		// in the last constructor argument, true here and false there.
		if (sendDataDlg == null) {
			try {
				
				sendDataDlg = new XferDataDlg(new UserProperties(config, (Environment) env), (Environment) env, true, true);
				sendDataDlg.setBlockCredentials(isBlockCredentials);
								
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		AWTUtil.center(sendDataDlg.getDialog());
		return sendDataDlg;
	}
	
	
	/**
	 * Dispose of the Send DataTransfer Dialog.
	 */
	private void disposeSendDataDlg() {
		if (sendDataDlg != null) {
			sendDataDlg.closeAll();
			sendDataDlg.dispose();
		}			
		sendDataDlg = null;
	}
	
	/**
	 * Return the Data Transfer "Receive" Dialog.
	 *
	 * @return XferDataDlgIntf The Data Transfer Receive Dialog.
	 */
	public XferDataDlgIntf getReceiveDataDlg() {
		if (receiveDataDlg == null) {
			try {
				receiveDataDlg = new XferDataDlg(new UserProperties(config, (Environment) env), (Environment) env, true, false);	
				receiveDataDlg.setBlockCredentials(isBlockCredentials);
								
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		AWTUtil.center(receiveDataDlg.getDialog());
		return receiveDataDlg;
	}
	
	/**
	 * Dispose of the Receive DataTransfer Dialog.
	 */
	private void disposeReceiveDataDlg() {
		if (receiveDataDlg != null) {
			receiveDataDlg.closeAll();
			receiveDataDlg.dispose();
		}
		receiveDataDlg = null;
	}
	
	
	public HDialog getDataTransferDefaults()
	{
		// Rebuilt whenever it is missing or its owner is no longer showing. A construction failure
		// is swallowed and the method returns null.
		if (dbaOptionsDlg == null || !dbaOptionsDlg.getItsOwner().isShowing()){
			disposeDbaOptions(); 
			try {
				dbaOptionsDlg = new OptionsDialog(getFrameToUse(), new UserProperties(config, (Environment) env), (Environment) env);	
			} catch (Exception ex) { }									
		}
		if (dbaOptionsDlg != null )
			return dbaOptionsDlg.getDialog();
		else return null; 
	}
	
	private void disposeDbaOptions()
	{
		if( dbaOptionsDlg != null ) {
			dbaOptionsDlg.dispose();
			dbaOptionsDlg = null;
		}	
	}
	
	/**
	 * Copies the transfer object's current properties back into the FileTransfer stanza before
	 * disposing it, so the next getFileTransfer starts from them.
	 */
	private void disposeFileTransfer() {
		if (fileTransfer != null) {
			if (customTerminal) {
				fileTransfer.removeHelpListener((HelpListener) hostTerminal);
			} else {
				fileTransfer.removeHelpListener(env);
			}
			fileTransfer.removeActionListener(functionMgr);
			config.removePropertyChangeListener(iop);
			hostTerminal.removeCommListener((CommListener) fileTransfer);

			config.put("FileTransfer", ((HODPanelBean) fileTransfer).getProperties());

			fileTransfer.dispose();
			fileTransfer = null;
			iop = null;
		}
	}

	/**
	 * Is zipPrint started.
	 * 
	 * @return boolean True if zipPrint has been started, otherwise false.
	 */
	public boolean isZipPrintStarted() {
		return zipPrint != null;
	}

	/**
	 * Return the zipPrint.
	 * 
	 * @return ZipPrintIntf The zipPrint.
	 */
	public ZipPrintIntf getZipPrint() {
		// Available for session types "1", "2" and "3" only. The ZipPrint stanza gets the
		// terminal's code page.
		boolean ca = false;
		String sessionType = hostTerminal.getSessionType();
		if (sessionType.equals("1") || sessionType.equals("2") || sessionType.equals("3")) 
			ca = true;				
		
		if (!ca)
			return null;
		
		if ( zipPrint == null ) {
			try {
				
				String codePage=(String)config.get("Terminal").get("codePage");
				java.util.Properties print=config.get("ZipPrint");
				String apss = (String)print.get("AppProfiles");
				// AppProfiles is dropped when it contains neither a carriage return nor character
				// 0x6.
				if (null != apss && apss.indexOf('\r') == -1 && apss.indexOf(0x6)== -1) {
					print.remove("AppProfiles");
				}
				print.put("codePage", codePage);
				// DBCS and Thai code pages get the default PDF font for the code page. Arabic gets
				// the Typing Arabic face and font. Other bidi code pages get the default font
				// unless the current one is a Hebrew font.
				if (CodePage.isDBCSCodePage(codePage) || CodePage.isTHAICodePage(codePage))
					print.put("pdfFont", PDFWriter.getDefaultFontByCP(codePage));
				
				if (CodePage.isBIDICodePage(codePage)) {
					if (CodePage.isARABICCodePage(codePage)) {
						print.put("faceName", "Typing Arabic");
						print.put("faceName", "Typing Arabic");
						print.put("pdfFont", "TypingArabic");
					} else if (!PDFWriter.isHebrewFont(print.getProperty("pdfFont"))) {
						print.put("pdfFont", PDFWriter.getDefaultFontByCP(codePage));
					}
				}
				zipPrint = new ZipPrint(print,getFrameToUse());
			}catch( Exception e ){
				e.printStackTrace();		   
				zipPrint = new ZipPrint(getFrameToUse());
			}		
			hostTerminal.addCommListener((CommListener)zipPrint);
			zipPrint.setConfig(config);
			zipPrint.addZipPrintListener( functionMgr );	
		}
		return zipPrint;
	}

	/**
	 * Dispose of the zipPrint.
	 */
	private void disposeZipPrint() {
		// Runs checkPrintScreenCollection first, then saves the print properties into config
		// before disposing.
		if (zipPrint != null) {
			zipPrint.checkPrintScreenCollection();

			zipPrint.removeActionListener(functionMgr);
			config.removePropertyChangeListener(iop);

			config.put("ZipPrint", ( (HODPanelBean) zipPrint).getProperties());

			zipPrint.dispose();
			zipPrint = null;
		}
	}

	/**
	 * Return the FTP Defaults.
	 * 
	 * @return HDialog The FTP Defaults.
	 */
	public HDialog getFTPDefaults() {
		// The first call makes sure the FTPTerminal stanza holds defaults: it adds them when the
		// stanza is missing, and merges them in when anonymousLogin is absent. Later calls only
		// reload the stanza into the existing panel.
		if (ftpDefaultsDialog == null) {
			// load the default FTP Terminal properties when they are missing
			if (null == config.getNoCreate("FTPTerminal")) {
				Properties defaultProp = FTPTerminalDefaults.defaults();
				config.put("FTPTerminal", defaultProp);
			} else if (null == config.getNoCreateProperty("FTPTerminal", "anonymousLogin")) {
				Properties passedProp = config.get("FTPTerminal");
				Properties defaultProp = FTPTerminalDefaults.defaults();
				Properties finalProp = BeanUtil.combine(defaultProp, passedProp);
				config.put("FTPTerminal", finalProp);
			}

			Class<?>[] ctorTypes = new Class<?>[] { String.class, Environment.class, Config.class, Boolean.TYPE };
			Object[] ctorData = new Object[] { env.nls("KEY_DEFAULTS"),
					env, config, new Boolean( true ) };
			String panelBeanName = "com.ibm.eNetwork.beans.HOD.DataPanelFTPSession";
			// Loaded by class name; the constructor arguments are the localized title, env, config
			// and true.
			dpFTP = (DataPanelFTPSessionIntf) BeanUtil.createInstance(panelBeanName, ctorData, ctorTypes);

			TerminalIconConfig.moveIconToPropStanza(config, "FTPTerminal");
			dpFTP.setProperties(config.get("FTPTerminal"));

			// fill in session name and host from the terminal if not set
			String name = dpFTP.getValueFromDataPanelConnection("sessionName");
			// An empty session name is derived from the terminal's. Example: "Main" becomes
			// "Main-FTP".
			if (name == null || name.length() < 1) {
				name = config.getProperty("Terminal", "sessionName");
				name += "-FTP";
				dpFTP.setValueForDataPanelConnection("sessionName", name);
			}

			String host = dpFTP.getValueFromDataPanelConnection("host");
			if (host == null || host.length() < 1) {
				host = config.getProperty("Terminal", "host");
				dpFTP.setValueForDataPanelConnection("host", host);
			}

			HButton button1 = new HButton(env.getMessage("hod", "KEY_OK"));
			button1.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
			button1.setActionCommand("ftpOK");
			button1.addActionListener(eventAdapter);

			HButton button2 = new HButton(env.getMessage("hod", "KEY_CANCEL"));
			button2.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			button2.setActionCommand("ftpCancel");
			button2.addActionListener(eventAdapter);

			HButton button3 = new HButton(env.getMessage("hod", "KEY_HELP"));
			button3.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
			button3.setActionCommand("ftpHelp");
			button3.addActionListener(eventAdapter);

			HPanel panel = new HPanel();
			panel.add(button1);
			panel.add(button2);

			// The Help button is added only with capability 105; its listener is registered either
			// way.
			if (PkgCapability.hasSupport(105)) {
				panel.add(button3);
			}

			Frame frame = getFrameToUse();

			ftpDefaultsDialog = new HDialog(frame, env.getMessage("filex", "KEY_DEFAULTS"), true);
			ftpDefaultsDialog.setResizable(false);
			ftpDefaultsDialog.setBackground(HSystemColor.control);
			ftpDefaultsDialog.addWindowListener(eventAdapter);
			ftpDefaultsDialog.add(BorderLayout.CENTER, dpFTP.getPanel());

			ftpDefaultsDialog.add(BorderLayout.SOUTH, panel);

			ftpDefaultsDialog.pack();
			AWTUtil.center(ftpDefaultsDialog);
		} else {
			
			TerminalIconConfig.moveIconToPropStanza(config, "FTPTerminal");
			dpFTP.setProperties(config.get("FTPTerminal"));
		}

		return ftpDefaultsDialog;
	}

	private void disposeFTPDefaultsDialog() {
		if (ftpDefaultsDialog != null) {
			ftpDefaultsDialog.removeWindowListener(eventAdapter);
			ftpDefaultsDialog.dispose();
			ftpDefaultsDialog = null;
			dpFTP = null;
		}
	}

	/**
	 * Return the color remap with its panel built.
	 * 
	 * @return ColorRemapIntf The color remap.
	 */
	public ColorRemapIntf getColorRemapPanel() {
		// buildPanel runs on every call, so the color remap dialog always gets a freshly built
		// panel.
		if (colorRemap == null) {
			colorRemap = getColorRemap();
			colorRemap.buildPanel();
		} else {
			colorRemap.buildPanel();
		}
		return colorRemap;
	}

	/**
	 * Return the color remap.
	 * 
	 * @return ColorRemapIntf The color remap.
	 */
	public ColorRemapIntf getColorRemap() {
		if (!PkgCapability.hasSupport(74))
			return null;

		if (isCustomTerminal())
			return null;
		// The ColorRemap stanza is tagged with the session type before use. Any failure yields a
		// default ColorRemap. The terminal then listens to the model, and colorRemap gets the
		// terminal's screen mouse events.
		if (colorRemap == null) {
			try {
				Properties p = config.get("ColorRemap");
				if (p != null)
					p.put("sessionType", hostTerminal.getSessionType());
				colorRemap = new ColorRemap(p);
			} catch (Exception e) {
				e.printStackTrace();
				colorRemap = new ColorRemap();
			}
			ColorRemapModel crmodel = colorRemap.getColorRemapModel();

			if (hostTerminal instanceof Terminal) {
				crmodel.addColorRemapListener((Terminal) hostTerminal);
				((Terminal) hostTerminal).addScreenMouseListener((ScreenMouseListener) colorRemap);
			}

			// Remaps the "sBG" entry to its own stored value right away, so the terminal shows the
			// saved setting for it before the dialog is ever opened.
			int[] indexes = crmodel.getCategoryAndAttribute("sBG");
			ColorRemapData remap = new ColorRemapData(crmodel, -1008806316530991104l);
			remap.addMapping(indexes[0], indexes[1], ((ColorRemap)colorRemap).getElementValue(indexes[0], ((short) indexes[1])));
			crmodel.remap(remap);

			crmodel.addColorRemapListener(eventAdapter);
			// For migrated settings a null-data event is sent, which only writes the current
			// properties into config.
			if (colorRemap.isMigrated())
				eventAdapter.remapColor(new ColorRemapEvent(this, null));
		}
		return colorRemap;
	}

	/**
	 * Return the blink remap.
	 * 
	 * @return BlinkRemap The blink remap.
	 */
	public BlinkRemap getBlinkRemap() {
		if (!PkgCapability.hasSupport(74))
			return null;
		
		if (isCustomTerminal())
			return null;

		// Uses the terminal's own blink remap model and immediately applies the stored blink
		// state, color and cursor state to it. Any failure building from the stanza falls back to
		// the model alone.
		if (blinkRemap == null) {
			try {
				blinkRemap = new BlinkRemap(config.get("BlinkRemap"),hostTerminal.getBlinkRemapModel());
			} catch (Exception e) {
				e.printStackTrace();
				blinkRemap = new BlinkRemap(hostTerminal.getBlinkRemapModel());
			}

			if (hostTerminal instanceof Terminal) {
				hostTerminal.getBlinkRemapModel().addBlinkRemapListener((Terminal)hostTerminal);
			}
			BlinkRemapData bremap = null;
			bremap = new BlinkRemapData(hostTerminal.getBlinkRemapModel(), -1008806316530991104l, blinkRemap.getBlinkState() ,
					blinkRemap.getBlinkColor(),
					blinkRemap.getCursorState() );
			hostTerminal.getBlinkRemapModel().remap( bremap );
			hostTerminal.getBlinkRemapModel().addBlinkRemapListener(eventAdapter);
		}
		return blinkRemap;
	}


	/**
	 * Dispose of the color remap.
	 */
	private void disposeColorRemap() {
		if (colorRemap != null) {

			ColorRemapModel crmodel = colorRemap.getColorRemapModel();

			if (hostTerminal instanceof Terminal) {
				crmodel.removeColorRemapListener((Terminal) hostTerminal);
				((Terminal) hostTerminal).removeScreenMouseListener((ScreenMouseListener) colorRemap);
			}

			crmodel.removeColorRemapListener(eventAdapter);
			colorRemap.dispose();
			
			colorRemap = null;
		}
	}

	/**
	 * Dispose of the blink remap.
	 */
	private void disposeBlinkRemap() {
		if (blinkRemap != null) {
			if (hostTerminal instanceof Terminal) {
				hostTerminal.getBlinkRemapModel().removeBlinkRemapListener((Terminal)hostTerminal);
			}
			
			hostTerminal.getBlinkRemapModel().removeBlinkRemapListener(eventAdapter);
			blinkRemap.dispose();
			blinkRemap = null;
		}
	}

	/**
	 * In the workspace the program's parent frame is returned, even if null. Otherwise the order
	 * is: this panel's frame if it is showing, then the frame containing the terminal, then the
	 * program's parent frame, then a new Frame.
	 */
	protected java.awt.Frame getFrameToUse() {

		Frame frame = this.getFrame();
		// in the workspace the program parent frame is always used
		if (Environment.inWCT()) {
			return ((Environment) env).getProgHODParentFrame();
		}
		if (frame == null || !frame.isShowing()) {
			if (null == (frame = AWTUtil.findParentFrame(hostTerminal))) {
				if (null == (frame = ((Environment) env).getProgHODParentFrame()))
					frame = new Frame();
			}
		}
		return frame;
	}

	/**
	 * Return the color remap dialog.
	 * 
	 * @return HDialog The color remap dialog.
	 */
	public HDialog getColorRemapDialog() {
		if (!PkgCapability.hasSupport(74))
			return null;

		// An existing dialog is kept when running in the workspace or while its owner frame is
		// showing. Otherwise it is disposed and rebuilt, and the color panel is rebuilt only when
		// there was no dialog before.
		if (colorRemapDialog != null && (Environment.inWCT() || colorRemapDialog.getItsOwner().isShowing())) {
			//keep the current state
		} else {
			ColorRemapIntf currentColorRemap = colorRemap;
			if (colorRemapDialog == null) {
				currentColorRemap = getColorRemapPanel();
			}
			disposeColorRemapDialog();

			InsetPanel p = new InsetPanel(0, 10, 5, 8); //The Generic ButtonPanel
			// A GridLayout with one row ignores the column count, so however many buttons are
			// added they form a single row.
			p.setLayout(new GridLayout(1, 4, 5, 5));
			HButton button = new HButton(env.getMessage("hod", "KEY_OK"));
			button.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
			button.setActionCommand("colorOK");
			button.addActionListener(eventAdapter);
			p.add(button);

			HButton button_impor = null;
			// When looking up the import key yields the key text itself, the label falls back to
			// the message under "Import"; the export button below does the same with "Export".
			if (!env.nls("KEY_COLORREMAP_IMPORT").equalsIgnoreCase("KEY_COLORREMAP_IMPORT"))
				button_impor = new HButton(env.getMessage("hod", "KEY_COLORREMAP_IMPORT"));
			else
				button_impor = new HButton(env.getMessage("hod", "Import"));
			button_impor.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			button_impor.setActionCommand("import");
			button_impor.addActionListener(eventAdapter);
			p.add(button_impor);

			HButton button_export = null;
			if (!env.nls("KEY_COLORREMAP_EXPORT").equalsIgnoreCase("KEY_COLORREMAP_EXPORT"))
				button_export = new HButton(env.getMessage("hod", "KEY_COLORREMAP_EXPORT"));
			else
				button_export = new HButton(env.getMessage("hod", "Export"));
			button_export.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			button_export.setActionCommand("export");
			button_export.addActionListener(eventAdapter);
			p.add(button_export);

			button = new HButton(env.getMessage("hod", "KEY_CANCEL"));
			button.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			button.setActionCommand("colorCancel");
			button.addActionListener(eventAdapter);
			p.add(button);

			button = new HButton(env.getMessage("hod", "KEY_UNDO"));
			button.setAccessDesc(env.getMessage("hod", "KEY_UNDO_DESC"));
			button.setEnabled(false);
			button.setActionCommand("colorUndo");
			button.addActionListener(eventAdapter);
			p.add(button);
			// Kept so that remapColor can enable Undo once a change is made.
			colorRemapUndoButton = button;

			button = new HButton(env.getMessage("hod", "KEY_DEFAULTS_CAP"));
			button.setAccessDesc(env.getMessage("hod", "KEY_RESET_DESC"));
			button.setActionCommand("colorDefault");
			button.addActionListener(eventAdapter);
			p.add(button);

			button = new HButton(env.getMessage("hod", "KEY_HELP"));
			button.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
			button.setActionCommand("colorHelp");
			button.addActionListener(eventAdapter);
			if (PkgCapability.hasSupport(105)) {
				p.add(button);
			}

			Frame frame = getFrameToUse();
			colorRemapDialog = new ColorRemapDialog(frame, env.getMessage("hod", "KEY_COLOR") + " (" + sessionFrame.getTitle() + ")");
			colorRemapDialog.addWindowListener(eventAdapter);
			colorRemapDialog.setBackground(HSystemColor.control);
			colorRemapDialog.add(BorderLayout.CENTER, (Component) currentColorRemap);
			colorRemapDialog.add(BorderLayout.SOUTH, p);

			colorRemap.setFrame(frame);
			colorRemap.setDialog(colorRemapDialog);

			colorRemapDialog.setSize(colorRemapDialog.getPreferredSize());
			colorRemapDialog.validate();
			colorRemapDialog.setResizable(false);
			colorRemapDialog.pack();
			AWTUtil.center(colorRemapDialog);
		}

		return colorRemapDialog;
	}

	/**
	 * Dialog for the color panel. It remembers the frame it was built with, which
	 * getColorRemapDialog checks for visibility, and it moves focus into the panel each time it is
	 * shown.
	 */
	public class ColorRemapDialog extends HDialog {
		private Frame fParent = null;

		public ColorRemapDialog(Frame frame, String title) {
			super(frame, title);
			fParent = frame;
		}

		public void show() {
			super.show();
			colorRemap.resetFocus();
		}

		protected Frame getItsOwner() {
			return fParent;
		}
	}

	/**
	 * Return the blink remap dialog.
	 * 
	 * @return HDialog The blink remap dialog.
	 */
	public HDialog getBlinkRemapDialog() {
		if (!PkgCapability.hasSupport(74))
			return null;

		// Unlike the color dialog there is no workspace exception: the dialog is kept only while
		// its owner is showing, and otherwise rebuilt around getBlinkRemap.
		if (blinkRemapDialog != null && (blinkRemapDialog.getItsOwner().isShowing())) {
			//do nothing
		} else {
			disposeBlinkRemapDialog();

			InsetPanel p = new InsetPanel(0, 10, 5, 8); //The Generic ButtonPanel

			p.setLayout(new GridLayout(1, 5, 5, 5));
			HButton button = new HButton(env.getMessage("hod", "KEY_OK"));
			button.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
			button.setActionCommand("blinkOK");
			button.addActionListener(eventAdapter);
			p.add(button);

			button = new HButton(env.getMessage("hod", "KEY_CANCEL"));
			button.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
			button.setActionCommand("blinkCancel");
			button.addActionListener(eventAdapter);
			p.add(button);

			button = new HButton(env.getMessage("hod", "KEY_DEFAULTS_CAP"));
			button.setAccessDesc(env.getMessage("hod", "KEY_RESET_DESC"));
			button.setActionCommand("blinkDefault");
			button.addActionListener(eventAdapter);
			p.add(button);

			button = new HButton(env.getMessage("hod", "KEY_HELP"));
			button.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
			button.setActionCommand("blinkHelp");
			button.addActionListener(eventAdapter);
			if (PkgCapability.hasSupport(105)) {
				p.add(button);
			}

			Frame frame = getFrameToUse();

			blinkRemapDialog = new BlinkRemapDialog(frame, env.getMessage("hod", "KEY_BLINK_REM") + " (" + sessionFrame.getTitle() + ")");
			blinkRemapDialog.addWindowListener(eventAdapter);
			blinkRemapDialog.setBackground(HSystemColor.control);
			blinkRemapDialog.add(BorderLayout.CENTER, (Component) getBlinkRemap());
			blinkRemapDialog.add(BorderLayout.SOUTH, p);

			blinkRemap.setFrame(frame);
			blinkRemapDialog.setSize(blinkRemapDialog.getPreferredSize());
			blinkRemapDialog.validate();
			blinkRemapDialog.setResizable(false);
			blinkRemapDialog.pack();
			AWTUtil.center(blinkRemapDialog);
		}
		return blinkRemapDialog;
	}

	/**
	 * Dialog for the blink panel. It remembers its frame for the same visibility check and moves
	 * focus into the panel whenever it is shown.
	 */
	public class BlinkRemapDialog extends HDialog {
		private Frame fParent = null;

		public BlinkRemapDialog(Frame frame, String title) {
			super(frame, title);
			fParent = frame;
		}

		public void show() {
			super.show();
			blinkRemap.resetFocus();
		}

		protected Frame getItsOwner() {
			return fParent;
		}
	}

	/**
	 * Return the mouse wheel dialog.
	 * 
	 * @return HDialog The mouse wheel dialog.
	 */
	public HDialog getMouseWheelDialog() {
		if (!PkgCapability.hasSupport(74))
			return null;

		// Created once, with eventAdapter passed twice. The adapter handles the wheelOK,
		// wheelCancel and wheelHelp commands and treats closing the window as wheelCancel.
		if (mouseWheelDialog == null) {
			Frame frame = getFrameToUse();
			mouseWheelDialog = new MouseWheelDialog(hostTerminal, frame ,env.getMessage("hod", "KEY_MOUSE_WHEEL") + " (" + sessionFrame.getTitle() + ")" , eventAdapter, eventAdapter);

			AWTUtil.adjustSizeToTitle2(mouseWheelDialog);
		}
		return mouseWheelDialog;
	}

	/**
	 * Dispose of the color remap dialog.
	 */
	private void disposeColorRemapDialog() {
		if (colorRemapDialog != null) {

			colorRemapDialog.removeWindowListener(eventAdapter);
			colorRemapDialog.dispose();
			colorRemapDialog = null;
		}
	}

	/**
	 * Dispose of the blink remap dialog.
	 */
	private void disposeBlinkRemapDialog() {
		if (blinkRemapDialog != null) {
			blinkRemapDialog.removeWindowListener(eventAdapter);
			blinkRemapDialog.dispose();
			blinkRemapDialog = null;
		}
	}

	/**
	 * Dispose of the mouse wheel dialog.
	 */

	private void disposeMouseWheelDialog() {
		if (mouseWheelDialog != null) {
			mouseWheelDialog.removeWindowListener(eventAdapter);
			mouseWheelDialog.dispose();
			mouseWheelDialog = null;
		}
	}

	/********************************** misc methods *******************************/

	/**
	 * Return the copy cut paste options.
	 * 
	 * @return CutPasteOptionsIntf The copy cut paste options.
	 */
	public CutPasteOptionsIntf getPreferencesCopy(boolean show3279) {
		// Loaded by class name. A failure returns null and the next call tries again. Once it
		// exists, later calls only reset its focus.
		if (preferencesCopy == null) {
			Class<?>[] ctorTypes = new Class<?>[] { FunctionMgr.class, Environment.class,
					Boolean.TYPE, Config.class, HostTerminal.class };
			Object[] ctorData = new Object[] { functionMgr, env, 
					new Boolean(show3279), config, hostTerminal };

			try {
				String copyOptsBeanName = "com.ibm.eNetwork.HOD.CutPasteOptions";
				preferencesCopy = (CutPasteOptionsIntf) BeanUtil.createInstance(copyOptsBeanName, ctorData, ctorTypes);
				preferencesCopy.addWindowListener(eventAdapter);
				preferencesCopy.setTitle( env.getMessage("hod", "KEY_CUTCOPYPASTETITLE") 
								+ " (" + sessionFrame.getTitleString() + ")");				
				AWTUtil.center((HFrame) preferencesCopy.getSource());

				if (BaseEnvironment.isAcsPackage()) {
					AcsOnly.addEscapeToHideDialog(((JFrame) preferencesCopy));
				}
			} catch (Exception ex) {

				return null;
			}
		} else {
			preferencesCopy.resetFocus();
		}
		return preferencesCopy;
	}

	public void disposePreferencesCopy() {
		if (preferencesCopy != null) {
			preferencesCopy.removeWindowListener(eventAdapter);
			preferencesCopy.dispose();
			preferencesCopy = null;
		}
	}

	/**
	 * Return the URL display options.
	 * 
	 * @return HDialog The URL display options.
	 */
	public HDialog getPreferencesURLs(boolean show3279) {

		// Owned by getParentFrame rather than getFrameToUse, so the owner may be null.
		if (preferencesURLs == null) {
			preferencesURLs = new ShowURLOptions(functionMgr, (Environment) env, config,
					hostTerminal, show3279, (java.awt.Frame) getParentFrame());
			preferencesURLs.addWindowListener(eventAdapter);
			preferencesURLs.setTitle( env.getMessage("hod", "KEY_URL_DISPLAY_TITLE") 
							+ " (" + sessionFrame.getTitleString() + ")");
			AWTUtil.center(preferencesURLs);
		}
		return preferencesURLs;
	}

	public void disposePreferencesURLs() {
		if (preferencesURLs != null) {
			preferencesURLs.removeWindowListener(eventAdapter);
			preferencesURLs.dispose();
			preferencesURLs = null;
		}
	}

	/**
	 * Create the security info dialog for the SSL or SSH connection.
	 * 
	 * @return HDialog The security info dialog.
	 */
	public HDialog getSecurityInfo() {
		// SSH information is shown when the transport has an SSH interface, and SSL information
		// otherwise. With no ECL session both interfaces stay null, so the SSL dialog gets null.
		// Any construction failure gives an empty HDialog on the same frame.
		Frame frame = getFrameToUse();
		HDialog x = null;
		Class[] args = new Class[4];
		Object[] vals = new Object[4];
		Transport transport = null;
		ECLSession eclsession = hostTerminal.getSession().getECLSession();
		HODSSLIntf sessionReq = null;
		SSHIntf sessionSSH = null;
		Boolean commAlive = Boolean.FALSE;

		if (null != eclsession){
			transport = eclsession.getTransport();
			sessionSSH = transport.getSSHIntf();
			if ( sessionSSH == null)
				sessionReq = transport.getHODSSLIntf();
					
			// commAlive tells the dialog whether the session is connected when it is opened.
			if (eclsession.IsCommStarted()){
			    commAlive = Boolean.TRUE;
			}
		}

		args[0] = Frame.class;
		vals[0] = frame;
		if ( sessionSSH == null ) {
		    args[1] = HODSSLIntf.class;
			vals[1] = sessionReq;
		}
		else {
			args[1] = SSHIntf.class;
			vals[1] = sessionSSH;
		}	
		args[2] = Environment.class;
		vals[2] = (Environment) env;

		args[3] = Boolean.class;
		vals[3] = commAlive;

		try {
		    if ( sessionSSH == null) {
				String sslReqTokenImplBeanName = "com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplSI";
				x = (HDialog) BeanUtil.createInstance(sslReqTokenImplBeanName, vals, args);
		    }
			else {
				String sshReqTokenImplBeanName = "com.ibm.eNetwork.HOD.ssh.SSHSecurityInfo";
				x = (HDialog) BeanUtil.createInstance(sshReqTokenImplBeanName, vals, args);
			}
		} catch (Exception ex) {
			x = new HDialog(frame);
		}
		return x;
	}

	/**
	 * Return the HOD Macro Manager.
	 * 
	 * @return MacroIntf The HOD Macro Manager.
	 */
	public MacroIntf getHODMacroManager() {
		if (!PkgCapability.hasSupport(74))
			return null;
		if (hodMacroManager == null) {
			try {

				Object[] args = new Object[2];
				Class[] argTypes = new Class[2];

				argTypes[0] = Config.class;
				argTypes[1] = KeyRemap.class;
				args[0] = config;
				args[1] = keyRemap;

				// Loaded by class name with config and the current key remap. The block ends with
				// the manager's visibility set from macroManagerVisible. Any exception is
				// swallowed.
				hodMacroManager = (MacroIntf) BeanUtil.createInstance("com.ibm.eNetwork.HOD.macro.HODMacroManager", args, argTypes);

				if (buttonBarMgr != null) {
					hodMacroManager.setButtonTextVisible(buttonBarMgr.isTextShowing());
				}

				Frame frame = getFrameToUse();
				hodMacroManager.setFrame(frame);

				MacroManagerIntf macromgr = hodMacroManager.getMacroManager();

				macromgr.addHelpListener(env);
				if (statusBar != null) {
					((Component) macromgr).addMouseListener(statusBar);
				}

				// The macro manager's component sits at the north of advNorthPanel and follows the
				// terminal's comm and send-key events.
				if (hostTerminal instanceof HostTerminal) {
					advNorthPanel.add(BorderLayout.NORTH, (Component) macromgr);
				}
				hostTerminal.addCommListener((CommListener) hodMacroManager);
				hostTerminal.addCommListener((CommListener) macromgr);
				hostTerminal.addSendKeyListener((SendKeyListener) macromgr);

				macromgr.addMacroRuntimeListener(functionMgr);

				// Calling getHODStatusBar here creates the status bar if it does not exist yet,
				// when capability 74 is present.
				if (getHODStatusBar() != null) {
					macromgr.addMacroRuntimeListener(getHODStatusBar());
				}

				if (hostTerminal instanceof Terminal) {
					((Terminal) hostTerminal).addScreenListener((ScreenListener) macromgr);

					((Terminal) hostTerminal).addScreenMouseListener((ScreenMouseListener) macromgr);

					try {
						macromgr.setRecordUI(true);
					} catch (PropertyVetoException ex) {
						ex.printStackTrace();
					}
				}

				macromgr.setVisible(functionMgr.isVisible("macroManagerVisible"));
			} catch (Exception ex) {

			}
		}

		return hodMacroManager;
	}

	/**
	 * Dispose of the HOD Macro Manager.
	 */
	public void disposeHODMacroManager() {
		// Detaches the macro manager from env, the status bar, the terminal and the function
		// manager. Errors from removing runtime listeners are ignored. Then both the inner manager
		// and its wrapper are disposed.
		if (hodMacroManager != null) {
			MacroManagerIntf macromgr = hodMacroManager.getMacroManager();
			macromgr.removeHelpListener(env);
			if (statusBar != null) {
				((Component) macromgr).removeMouseListener(statusBar);
			}
			hostTerminal.removeCommListener((CommListener) macromgr);
			hostTerminal.removeSendKeyListener((SendKeyListener) macromgr);

			try {
				macromgr.removeMacroRuntimeListener(functionMgr);
				if (statusBar != null) {
					macromgr.removeMacroRuntimeListener(statusBar);
				}
			} catch (Exception ex) {

			}

			if (hostTerminal instanceof Terminal) {
				((Terminal) hostTerminal).removeScreenListener((ScreenListener) macromgr);
			}

			macromgr.dispose();

			hodMacroManager.dispose();
			Object macroManger = null;
		}
	}

	/**
	 * Is the macro manager created.
	 * 
	 * @return boolean True if the macro manager is created, otherwise false.
	 */
	public boolean macroCreated() {
		return hodMacroManager != null;
	}

	/**
	 * Return the macro manager interface.
	 * 
	 * @return MacroManagerIntf The macro manager.
	 */
	public MacroManagerIntf getMacroManagerIntf() {
		// Creates the macro manager on demand; isMacroManagerVisible checks for it first so that
		// asking about visibility does not create one.
		return getHODMacroManager().getMacroManager();
	}

	/**
	 * Is the macro manager visible.
	 * 
	 * @return boolean True if macro manager is visible, otherwise false.
	 */
	public boolean isMacroManagerVisible() {
		if (hodMacroManager == null) {
			return false;
		}
		return getMacroManagerIntf().isVisible();
	}

	/**
	 * Return the macro manager.
	 * 
	 * @return MacroManager The macro manager.
	 */
	public MacroManager getMacroManager() {
		return (MacroManager) getMacroManagerIntf();
	}

	public Properties getSessionConfigInfo() {
		// Get UserName
		String userName = Environment.createEnvironment().getUserName();
		Properties p = new Properties();
		p.put("UserID", userName);
		return p;
		
	}
	
	/**
	 * Clean up and get ready for GC.
	 */
	public void dispose() {
		// Runs entirely under synchObject, so EventAdapter.run and startUpApplet either finish
		// first or see config or hostTerminal as null and return. Components that detach from the
		// terminal, function manager or event adapter are disposed before those objects.
		// disposeHistoryScreens runs while sessionFrame and config are still set, because it
		// resizes the frame and writes config.
		synchronized (synchObject) {
			m_eventthreadstarted = false;
				
			// Set before disposeHistoryScreens so it keeps the stored screenHistory setting as it
			// was.
			screenHistoryDisposed = true;
			disposeZipPrint();
			disposeFileTransfer();
			disposeFTPDefaultsDialog();
			disposeHODStatusBar();
			disposeScratchTab();
			disposeKeyRemap();
			disposeKeyRemapFrame();
			disposeTextOIA();
			disposePopPad();
			disposeKeyPad();
			disposeColorRemap();
			disposeBlinkRemap();
			disposeColorRemapDialog();
			disposeBlinkRemapDialog();
			disposeMouseWheelDialog();
			disposeHODMacroManager();
			disposeEventAdapter();
			disposeButtonBar();
			disposeAdminToolBar();
			disposeButtonBarMgr();
			disposeHODTheme();
			disposeFunctionMgr();
			disposeAppletManager();
			disposeUserAppletDialog();
			disposeHostTerminal();
			disposePreferencesCopy();
			disposePreferencesURLs();
			disposeHistoryFileDialog();
			disposeDbaOptions();
			disposeSendDataDlg();
			disposeReceiveDataDlg();
			disposeQuickConnect();
			disposeHistoryScreens();
			disposeSearchTextPanel();				
			advNorthPanel.removeAll();
			connectThread = null;		
	
			sessionFrame = null;
	
			config = null;
			env = null;
	
			northPanel = null;
			southPanel = null;
			southOfSouthPanel = null;

			// The final removeAll is skipped when the security manager setting is "IE".
			if(!"IE".equals(Environment.getUseSecurityManager())) {
				removeAll();
			}
		}
	}

	//---------------------------------------------------------------------------------
	// Event adapter cluster
	//---------------------------------------------------------------------------------

	class EventAdapter
			extends WindowAdapter
			implements FocusListener,
			ColorRemapListener,
			BlinkRemapListener,
			ActionListener,
			PropertyChangeListener,
			Runnable {

		/**
		 * Closing the color, blink, wheel and FTP defaults windows uses the same cancel command as
		 * their Cancel buttons. Closing the key remap frame hides it and rebuilds the key remap so
		 * edits take effect. The other windows just hide or hand focus back to the terminal.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == colorRemapDialog) {
				actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "colorCancel"));
			} else if (e.getSource() == blinkRemapDialog) {
				actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "blinkCancel"));
			} else if (e.getSource() == mouseWheelDialog) {
				actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "wheelCancel"));
			} else {
				if (e.getSource() == keyRemapFrame) {
					keyRemapFrame.setVisible(false);
					keyRemap.refresh();
					buildKeyremap();
					hostTerminal.requestFocus();
				} else if (e.getSource() == userAppletDialog) {
					userAppletDialog.setVisible(false);
					hostTerminal.requestFocus();
				} else if (e.getSource() == preferencesCopy) {
					hostTerminal.requestFocus();
				} else if (e.getSource() == preferencesURLs) {
					hostTerminal.requestFocus();
				} else if (e.getSource() == ftpDefaultsDialog) {
					actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "ftpCancel"));
				} else if (e.getSource() == historyFileDialog) {
					historyFileDialog.setVisible(false);
					hostTerminal.requestFocus(); 
				}
			}
		}

		/**
		 * Dispatches on the action command string set by the buttons built in the dialog getters.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("colorOK")) {
				// With the checkColorConflict parameter true, a conflict check returning 2 leaves
				// the dialog open without accepting.
				if (Boolean.valueOf(env.getParameter("checkColorConflict")).booleanValue()) {
					if (colorRemap.checkColorConflict() == 2)
						return;
				}
				colorRemap.accept();

				colorRemapDialog.setVisible(false);
				hostTerminal.requestFocus();

			} else if (e.getActionCommand().equals("import")) {
				Frame frame = getFrame();
				// If the colors have unsaved changes, a warning asks before importing. Declining
				// restores the cursor, shows the dialog again and stops.
				if (colorRemap.CheckcolorChanged()) {
					String temp = env.nls("KEY_OVERWRITE_MESSAGE");
					WarningDialog dlg = null;

					if (colorRemapDialog instanceof HDialog) {
						if (BaseEnvironment.isUnix()) {
							dlg = new WarningDialog(env, temp, colorRemapDialog);
						} else {
							dlg = new WarningDialog(env, temp, frame, colorRemapDialog);
						}
					} else {
						dlg = new WarningDialog(env, temp, colorRemapDialog);
					}
					dlg.setVisible(true);

					if (dlg.isOK() == true) {
						// do nothing
					} else {
						AWTUtil.setReadyCursor(colorRemapDialog);
						colorRemapDialog.setVisible(true);
						return;
					}
				}

				// The file dialog mode is passed as 0 here and as 1 in the export branch.
				int returncode = 0;

				ColorRemapCurrentFile currentfile = new ColorRemapCurrentFile(config);
				FileOptionsDialog fileDialog = new FileOptionsDialog(
						frame,
						colorRemapDialog,
						env,
						currentfile.getCurrentContext(),
						returncode);
				String s = fileDialog.getFile();
				// An empty file name stores the current properties. Otherwise the file's
				// properties replace the ColorRemap stanza and are applied to the panel. An import
				// error reloads the context and stores the current properties instead.
				if (fileDialog.isExitOK()) {
					ColorRemapFile cstFile = new ColorRemapFile(s, config);
					try {
						currentfile.loadContext(s);
					} catch (GenericHODException hodex) {
						displayErrorDialog(s);
						AWTUtil.setReadyCursor(frame);
						return;
					}

					try {
						if (s.equals(""))
							config.put((PropertyChangeListener) colorRemap, "ColorRemap"
							, colorRemap.getCurProperties());
						else {
							Properties prop = cstFile.importFile();
							if (prop != null) {
								config.put((PropertyChangeListener) colorRemap, "ColorRemap"
								, prop);
								colorRemap.cancelimport();
								colorRemap.colorimport(cstFile.importFile());
							}

						}
					} catch (GenericHODException ghe) {
						// the customization file could not be imported
						try {
							currentfile.loadContext(s);
						} catch (GenericHODException hodex) {
							hodex.printStackTrace();
						}
						config.put(
								(PropertyChangeListener) colorRemap,
								"ColorRemap",
								colorRemap.getCurProperties());
					}

				}
			} else if (e.getActionCommand().equals("export")) {
				Frame frame = getFrame();
				int returncode = 1;
				FileOptionsDialog fileDialog = new FileOptionsDialog(
						frame,
						colorRemapDialog,
						env,
						new ColorRemapCurrentFile(config).getCurrentContext(),
						returncode);
				// Exports and saves the current colors to config. A non-empty file name also
				// writes the file, and a write error shows the error dialog.
				if (fileDialog.isExitOK()) {
					colorRemap.export();
					config.put((PropertyChangeListener) colorRemap, "ColorRemap", colorRemap.getCurProperties());
					String s = fileDialog.getFile();
					if (!(s.equals(""))) {
						ColorRemapFile cstFile = new ColorRemapFile(s, config);
						try {
							cstFile.exportFile();
						} catch (GenericHODException ghe) {
							displayErrorDialog(s);
							AWTUtil.setReadyCursor(frame);
							return;
						}
					}
				}
			} else if (e.getActionCommand().equals("colorCancel")) {
				// After cancel reverts the panel, its properties are written back so config
				// matches what the terminal shows.
				colorRemap.cancel();
				config.put((PropertyChangeListener) colorRemap, "ColorRemap", colorRemap.getCurProperties());
				colorRemapDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("colorUndo")) {
				colorRemap.undo();
			} else if (e.getActionCommand().equals("colorDefault")) {
				colorRemap.reset();
			} else if (e.getActionCommand().equals("colorHelp")) {
				env.helpRequest(new HelpEvent(functionMgr, 6));
			} else if (e.getActionCommand().equals("blinkOK")) {
				blinkRemap.accept();
				blinkRemapDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("blinkCancel")) {
				blinkRemap.cancel(); // cancel to the original entry.
				blinkRemapDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("blinkDefault")) {
				blinkRemap.reset();
			} else if (e.getActionCommand().equals("blinkHelp")) {
				env.helpRequest(new HelpEvent(functionMgr, 7));
			} else if (e.getActionCommand().equals("wheelOK")) {
				mouseWheelDialog.accept(config);
				mouseWheelDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("wheelCancel")) {
				mouseWheelDialog.cancel();
				mouseWheelDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("wheelHelp")) {
				env.helpRequest(new HelpEvent(functionMgr, 11));
			} else if (e.getActionCommand().equals("ftpOK")) {
				// Warns when the port is newly set to 990. Example: stored "21" and entered " 990
				// " trim to "990" and trigger the warning. No warning appears if the stored port
				// was already "990" or HidePort990Msg is "true".
				boolean cont = true;
				String str990 = "true", ret;
				String orgPort = config.getProperty("FTPTerminal", "port");

				// warn when the port is newly changed to 990
				if ((ret = dpFTP.getValueFromDataPanelConnection("port")) != null
						&& ret.trim().equals("990")
						&& !(orgPort.equals("990"))
						&& !(str990.equalsIgnoreCase(env.getParameter("HidePort990Msg")))) {
					Frame frame = getFrameToUse();
					HODDialog dlg = new HODDialog(env.getMessage("hod", "KEY_FTP_TLS_PORT_MSG"), frame);
					dlg.addButton(new HButton(env.getMessage("hod", "KEY_OK")), 1);
					dlg.addButton(new HButton(env.getMessage("hod", "KEY_IIS_CHANGE")), 2);
					dlg.setTitle(env.getMessage("hod", "KEY_IIV_TITLE"));
					dlg.pack();
					AWTUtil.center(dlg, frame);
					dlg.show();
					// Exit code 2 is the button added with code 2, which keeps the dialog open so
					// the port can be changed.
					if (dlg.getExitCode() == 2) {
						cont = false;
					}
					dlg.dispose();
				}
		
				if (cont) {
					// The panel's values become the stanza, are moved onto the icon and then
					// deleted from the stanza.
					config.put("FTPTerminal", dpFTP.getProperties());
		
					TerminalIconConfig.moveStanzaPropToIcon(config, "FTPTerminal");
					TerminalIconConfig.deletePropsFromStanza(config, "FTPTerminal");
		
					ftpDefaultsDialog.setVisible(false);
					hostTerminal.requestFocus();
				}
			} else if (e.getActionCommand().equals("ftpCancel")) {
				// Discards the panel's values and removes the properties getFTPDefaults copied
				// into the stanza.
				TerminalIconConfig.deletePropsFromStanza(config, "FTPTerminal");
				ftpDefaultsDialog.setVisible(false);
				hostTerminal.requestFocus();
			} else if (e.getActionCommand().equals("ftpHelp")) {
				int helpcontext = 0;
				helpcontext = dpFTP.getHelpContext();
				env.helpRequest(new HelpEvent(dpFTP, helpcontext));
			} else if (e.getActionCommand().equals("ftpASCIITypes")) {
				// Shows a dialog holding the current asciiTypes and stores the edited list only
				// when it is confirmed.
				Frame frame = getFrameToUse();

				String BeanName = "com.ibm.eNetwork.beans.HOD.FTPDefineAsciiTypes";
				String asciiTypes = null;
				FTPDefineAsciiTypesIntf asciiDlg = (FTPDefineAsciiTypesIntf) BeanUtil.createInstance(BeanName, new Object[] { (Environment) env, frame }, new Class[] { Environment.class, Frame.class });
				AWTUtil.center(asciiDlg.getDialog(), frame);
				asciiTypes = config.getProperty("FTPTerminal", "asciiTypes");
				asciiDlg.setAsciiTypes(asciiTypes);
				asciiDlg.pack();
				asciiDlg.show();

				if (asciiDlg.isOK()) {
					asciiTypes = asciiDlg.getAsciiTypes();
					config.putProperty("FTPTerminal", "asciiTypes", asciiTypes);

				}
			}
		}

		//////////
		// colorremap 
		//////////

		public void remapColor(ColorRemapEvent evt) {
			// save the current properties for pure color changes and implicit remaps
			if (evt.getColorRemapData() == null
					|| evt.getColorRemapData().getMappedType() == -864691128455135232l) {
				config.put((PropertyChangeListener) colorRemap, "ColorRemap", colorRemap.getCurProperties());
			}

			// A null data, as sent by getColorRemap for migrated settings, ends here after the
			// save; otherwise the Undo button follows colorRemap.isModified.
			if (evt.getColorRemapData() == null) {
				return;
			}

			// enable the undo button appropriately
			colorRemapUndoButton.setEnabled(colorRemap.isModified());

			if (evt.getColorRemapData().getMappedType() == -864691128455135232l) {
				// if implicit, resize the window because a message is added
				colorRemapDialog.setSize(colorRemapDialog.getPreferredSize());
				colorRemapDialog.validate();
				colorRemapDialog.setResizable(false);
			}

		}

		/**
		 * Only the implicit mapped type is acted on; other blink events are left to the blink
		 * panel and terminal.
		 */
		public void remapBlink(BlinkRemapEvent evt) {

			if (evt.getBlinkRemapData().getMappedType() == -864691128455135232l) {
				// if implicit, save and resize the window because a message is added
				config.put((PropertyChangeListener) blinkRemap, "BlinkRemap", blinkRemap.getCurProperties());

				blinkRemapDialog.setSize(blinkRemapDialog.getPreferredSize());
				blinkRemapDialog.validate();
				blinkRemapDialog.setResizable(false);
			}
		}

		/**
		 * Registered on the keypad, so a keypad button never keeps the focus away from the
		 * terminal.
		 */
		public void focusGained(FocusEvent e) {
			hostTerminal.requestFocus();
		}

		public void focusLost(FocusEvent e) {
		}

		/**
		 * For key remap, color, blink and preference sources, an event from an instance other than
		 * the current one disposes the current one, and its dialog where it has one, before the
		 * getter builds a new one. An event from the current instance just reuses it.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getSource() instanceof KeyPanel) {
				if (e.getSource() != keyRemap) {
					disposeKeyRemapFrame();
					disposeKeyRemap();
				}
				getKeyRemap();
			} else if (e.getSource() instanceof ColorRemapIntf) {
				if (e.getSource() != colorRemap) {
					disposeColorRemapDialog();
					disposeColorRemap();
				}
				getColorRemap();
			} else if (e.getSource() instanceof BlinkRemap) {
				if (e.getSource() != blinkRemap) {
					disposeBlinkRemapDialog();
					disposeBlinkRemap();
				}
				getBlinkRemap();
			} else if (e.getSource() instanceof FunctionMgr) {
				// Reacts only to a different FunctionMgr whose old value is "numericFieldLock" and
				// whose new value is "MOD".
				if (e.getSource() != functionMgr
						&& e.getOldValue().equals("numericFieldLock") && e
								.getNewValue().equals("MOD")) {
					functionMgr.HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, "",
							33, Boolean.valueOf((String) e
									.getNewValue())));
				}

			} else if (preferencesCopy != null && Tools.isInstanceOf(e.getSource(), "com.ibm.eNetwork.HOD.CutPasteOptions")) {
				if (e.getSource() != preferencesCopy.getSource()) {
					disposePreferencesCopy();
				}
				getPreferencesCopy(hostTerminal.getSessionType().equals("3"));
				preferencesCopy.updateTerminal();
			} 
			else if (e.getSource() instanceof ShowURLOptions) {
				if (e.getSource() != preferencesURLs) {
					disposePreferencesURLs();
				}
				getPreferencesURLs(hostTerminal.getSessionType().equals("3"));
				preferencesURLs.updateTerminal();
			}
		}

		/**
		 * Shows nothing unless the color dialog and a frame exist. On Unix the color dialog owns
		 * the message; elsewhere the frame does.
		 */
		private void displayErrorDialog(String s) {
			HODDialog errorDialog = null;
			Frame frame = getFrameToUse();
			if (colorRemapDialog != null && (frame != null)) {
				if (colorRemapDialog instanceof HDialog) {
					if (BaseEnvironment.isUnix()) {
						errorDialog = new HODDialog(
								env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", s),
								colorRemapDialog);
					} else {
						errorDialog = new HODDialog(
								env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", s),
								frame);
					}
				} else {
					errorDialog = new HODDialog(
							env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", s),
							(HFrame) frame);
				}

				HButton b = new HButton(env.nls("KEY_OK"));
				b.setAccessDesc(env.nls("KEY_OK_DESC"));
				errorDialog.addButton(b);
				errorDialog.setTitle(env.nls("KEY_WARNING"));
				errorDialog.pack();
				AWTUtil.center(errorDialog, frame);
				errorDialog.show();
			}
		}

		/**
		 * Startup work, run once on its own thread from initDetails. It returns at once if dispose
		 * has already cleared config. In debug builds a true StartIPMonitor captures the monitor
		 * info and removes the property, so it triggers only once, and it also suppresses
		 * auto-connect.
		 */
		public void run() {
			boolean  ipMonitorStart = false;
			synchronized (synchObject) {
				if (config == null)
					return;

				if (DebugFlag.DEBUG) {
					ipMonitorStart =Boolean.valueOf(config.getProperty("Icon", "StartIPMonitor")).booleanValue();
					if (ipMonitorStart) {
						sessionIPMonitorInfo = ((Environment) env).getIPMonitorInfo();
						config.removeProperty("Icon", "StartIPMonitor");
					}
				}
				
				try {
					if (Boolean.valueOf(config.getProperty("Terminal",
							"SSLCertificatePrompted")).booleanValue()
							&& !hostTerminal
									.isSSLCertificatePrompted()) {
						hostTerminal
								.setSSLCertificatePrompted(true);
					}
					// Reads autoConnect from config, not from the terminal's copy, which was
					// forced to false. Outside ACS, embedded sessions with
					// enable5250PrinterAssociation "true" connect through connectThread on a new
					// thread; the rest issue the connect event directly.
					if (Boolean.valueOf(config.getProperty("Terminal", "autoConnect"))
							.booleanValue()
							&& !ipMonitorStart) {
						hostTerminal.setAutoConnect(true);
						if (!BaseEnvironment.isAcsPackage()) {
							if (null != config.getProperty("Icon", "enable5250PrinterAssociation")
									&& config.getProperty("Icon","enable5250PrinterAssociation").equals("true")
									&& Boolean.valueOf(config.getProperty("Icon", "Embedded", "false")).booleanValue()) {
								new Thread(connectThread).start();
							} else {
								functionMgr.HODFunction(new FunctionEvent(this,
										FunctionEvent.MENU_ACTION, "",
										18, true));
							}
						}
					}
				} catch (PropertyVetoException pve) {
					pve.printStackTrace();
				}
	
				startupAppletJava2Way();
	
				if (DebugFlag.DEBUG && ipMonitorStart) {
					startupIPMonitor();
				}
				
			}
		}
	}

	/**
	 * Sends the same connect function event as run's direct path, from its own thread, so run does
	 * not wait for it while holding synchObject.
	 */
	class ConnectThread implements Runnable {
		public void run() {
			functionMgr.HODFunction(new FunctionEvent(this,
					FunctionEvent.MENU_ACTION, "", 18,
					true));
		}

	}

	/**
	 * Hands startUpApplet to HUtilities.invoke instead of calling it directly from the startup
	 * thread.
	 */
	private void startupAppletJava2Way() {
		Runnable r = new Runnable() {
			public void run() {
				startUpApplet();
			}
		};
		HUtilities.invoke(r);
	}
	
	/**
	 * Starts the IPMonitor applet through HUtilities.invoke; run calls it only in debug builds
	 * with StartIPMonitor set.
	 */
	private void startupIPMonitor() {
		Runnable r = new Runnable() {
			public void run() {
				Frame frame = getFrameToUse();
				appletManager.startApplet(
						"com.ibm.eNetwork.HOD.util.IPMonitor.IPMonitor", frame);
			}
		};
		HUtilities.invoke(r);
	}

	/**
	 * Forwards focus to the terminal, and does nothing once the terminal is disposed.
	 */
	public void requestFocus() {
		if (hostTerminal != null) {
			hostTerminal.requestFocus();
		}
	}

	public HMenuBar getMenuBar() {
		HMenuBar b = sessionFrame.getHMenuBar();
		return b;
	}

	/**
	 * Adds the session frame's menu bar above the button bar only when env associates embedded
	 * menu bars and the Volatile Embedded setting is true.
	 */
	public void addMenuBar() {
		if (env.isAssociateEmbeddedMenuBar() && Boolean.valueOf(config.getProperty("Volatile", "Embedded")).booleanValue()) {
			HMenuBar b = getMenuBar();
			if (b != null && (b instanceof Component)) {
				northPanel.add(BorderLayout.NORTH, (Component) b);
			}
		}
	}
	/**
	 * North panel used on JVM major version 11; it passes requestFocus to the session panel, which
	 * forwards it to the terminal.
	 */
	private class NorthHPanel extends HPanel {
		SessionPanel parent;

		NorthHPanel(BorderLayout bl, SessionPanel p) {
			super(bl);
			parent = p;
		}

		public void requestFocus() {
			if (parent != null) {
				parent.requestFocus();
			}
		}

	}

	/**
	 * Displays the History File Dialog.
	 * 
	 * @return HistoryFileDialogIntf
	 */
	public HistoryFileDialogIntf showHistoryFileDialog() {
		if (!PkgCapability.hasSupport(74))
			return null;

		// The owner falls back to the frame containing this panel when getFrame gives null.
		Frame frame = getFrame();

		if (frame == null) {
			frame = AWTUtil.findParentFrame(this);
		}
		// Loaded by class name on first use, and a failure returns null. Later calls reinitialize
		// the existing dialog with init().
		if (historyFileDialog == null) {
			Object args[] = new Object[2];
			Class<?> types[] = new Class[2];
			types[0] = Frame.class;
			args[0] = frame;
			types[1] = BaseEnvironment.class;
			args[1] = env;
			try {
				historyFileDialog = (HistoryFileDialogIntf) BeanUtil.createInstance("com.ibm.eNetwork.HOD.common.HistoryFileDialog", args, types);
				historyFileDialog.init(eventAdapter);
			} catch (Exception e) {
				historyFileDialog = null;
				return historyFileDialog;
			}
		}
		else {
			historyFileDialog.init();
		}

		return historyFileDialog;
	}

	public HistoryFileDialogIntf getHistoryFileDialog() {
		return historyFileDialog;
	}

	/**
	 * Removes the dialog's current file name from its list before disposing it.
	 */
	public void disposeHistoryFileDialog() {
		if (historyFileDialog != null) {
			historyFileDialog.removeFileNameFromList(historyFileDialog.getFileName());
			historyFileDialog.dispose(eventAdapter);
			historyFileDialog = null;
		}
	}
	
	/**
	 * Applies the flag to the transfer dialogs that already exist, to file transfer for session
	 * type "2" and to the ECL session. Dialogs created later read the field themselves.
	 */
	void setBlockCredentials(boolean blockCred){
		isBlockCredentials=blockCred;
		
		if(sendDataDlg != null) {
			sendDataDlg.setBlockCredentials(isBlockCredentials);
		}	
		if ( receiveDataDlg != null) {
			receiveDataDlg.setBlockCredentials(isBlockCredentials);
		}
		if (hostTerminal.getSessionType().equals("2") && fileTransfer != null)	{
			fileTransfer.setBlockCredentials(blockCred);
		}
		hostTerminal.getECLSession().SetBlockReuseCredentials(isBlockCredentials);
	}



  /**
   * Admins get true at once. Otherwise it is true if any source keeps credentials: emulator, data
   * transfer, host file transfer or FTP. Example: Terminal ssoType "ssoKeepCreds" makes emul true
   * and the result true. The session type must parse as an integer in the host file transfer
   * branch.
   */
  private boolean canReuseCredentials (){
	boolean reuseCredentials=false;
	boolean reuseCredentialsdba=false;
	boolean reuseCredentialsft=false;
	boolean reuseCredentialsftp=false;

	if (((Environment)env).isHODAdmin())
		return true;



	boolean emul =  "ssoKeepCreds".equals(config.getProperty("Terminal", "ssoType"));
	if (PkgCapability.hasSupport(162) || PkgCapability.hasSupport(163))
	{
		// Data transfer counts when DefaultPwSource is "reuseCredentials", or when
		// DefaultPwSourceAdmin is not "true" and capabilities 164 and 181 are both present.
		reuseCredentialsdba = "reuseCredentials".equals(config.getProperty("%dba%options", "DefaultPwSource"));
		if (!reuseCredentialsdba && !Boolean.valueOf(config.getProperty("%dba%options", "DefaultPwSourceAdmin")).booleanValue()
				&& PkgCapability.hasSupport(164) && PkgCapability.hasSupport(181))
			reuseCredentialsdba = true;
	}

	if ("HostFileTransfer".equals(config.getProperty("Icon", "FileTransferType"))){
		int type= Integer.parseInt(hostTerminal.getSessionType());
		if (type == 2 && (PkgCapability.hasSupport(42) || PkgCapability.hasSupport(41))) {
			reuseCredentialsft ="ssoKeepCreds".equals(config.getProperty("FileTransfer",  "ssoType"));
			if (!reuseCredentialsft && !Boolean.valueOf(config.getProperty("FileTransfer", "ssoTypeAdmin")).booleanValue()
					&& PkgCapability.hasSupport(39))
				reuseCredentialsft = true;
		}
	}else {
		if (PkgCapability.hasSupport(123)) {
			reuseCredentialsftp = "ssoKeepCreds".equals(config.getProperty("FTPTerminal", "ssoType"));
			if (!reuseCredentialsftp && !Boolean.valueOf(config.getProperty("FTPTerminal", "ssoTypeAdmin")).booleanValue()
					&& PkgCapability.hasSupport(122))
				reuseCredentialsftp = true;
		}
	}
	reuseCredentials= emul || reuseCredentialsdba || reuseCredentialsft || reuseCredentialsftp;
	
	return reuseCredentials;
}

	/******************************** sessionPanel dynamic panel methods ********************************/

	/**
	 * Get or create the screenHistory. If one already exists this method will
	 * return it.
	 * 
	 * @param screenRecording
	 *            Passed to the screen history and its archive file.
	 * @param screenRecordingOn
	 *            Whether an archive file is opened for the recorded screens.
	 * @param arfilename
	 *            The archive file name.
	 * @return ScreenHistory.
	 */
	public ScreenHistory getHistoryScreens(boolean screenRecording, boolean
			 screenRecordingOn, String arfilename) {
		// Created once; later calls return it and ignore their arguments. When recording is on but
		// the archive file cannot be opened, archiving is turned off. The Icon screenHistory
		// setting becomes "true".
		if (screenHistory==null){
			screenHistory=new ScreenHistory(screenRecording,screenRecordingOn, 
			        config);
			screenHistory.init(this);

			if (screenRecordingOn){
			    m_pof = PersistentObjectsFile.openPersistentObjectsFileForWriting(screenHistory, screenRecording, arfilename);
				screenHistory.setPersistentObjectsFile(m_pof);
				if (null == m_pof) {
					screenHistory.setArchiveEnabled(false); 
				}
			}

			southOfSouthPanel.add(BorderLayout.SOUTH,screenHistory);
			config.putProperty("Icon", "screenHistory", "true");
			// validate after setting the property so it can be found
			sessionFrame.validate();

			/* The PS can be created before the screen history and have
			recording turned on before the panel is added. Attach the screen
			history to the PS of every terminal so that recording behaves the
			same once the panel is added.
			*/
			Component[] all = getComponents();
			// The PS of each Terminal child is pointed at the new history, so screens recorded
			// before the panel existed behave the same afterwards.
			for (int i=0; i < all.length; i++){
				if (all[i] instanceof Terminal) {
					((Terminal)all[i]).getSession().getECLSession().GetPS().setScreenHistory(screenHistory);
				}
			}
		}

		return screenHistory;
	}
	/**
	 * Get the current screen history without creating one.
	 * @return ScreenHistory The screen history.
	 */
	public ScreenHistory getScreenHistory(){
		return screenHistory;
	}
	/**
	 * Dispose of the existing screen history if there is one. 
	 *
	 */
	public void disposeHistoryScreens(){
		// Closes the archive, then measures the panel's height before removing it. Unless the
		// frame is maximized, the frame shrinks by that height; example: 600 high with a 150
		// history gives 450. In ACS the SessionUI is told the same height.
		if (screenHistory!=null){
			
			if (null != m_pof) {
				m_pof.closePersistentObjectsFile();
			}
						
			screenHistory.stopScreenHistoryArchive();
			int h=screenHistory.getHeight();
			southOfSouthPanel.remove(screenHistory);
			if ( BaseEnvironment.isAcsPackage() && hostTerminal != null) {
				SessionUI ui= com.ibm.eNetwork.HOD.acs.SessionManager.getSessionUI(hostTerminal.getECLSession());
				if( ui != null){
					ui.removeScreenHistorySize(h);
		        }   
			}
			
			if (sessionFrame.getExtendedState() != Frame.MAXIMIZED_BOTH) {
				sessionFrame.setSize(new Dimension(sessionFrame.getWidth(),sessionFrame.getHeight()-h));
				sessionFrame.setMinWithScreenHistory(false);
				sessionFrame.setMinWithScreenHistoryMiniMode(false);
			} else {
				sessionFrame.setMaxWithScreenHistory(false);
				sessionFrame.setMaxWithScreenHistoryMiniMode(false);
			}
			screenHistory.dispose();
			screenHistory=null;
			sessionFrame.validate();
			// Writes "false" unless the setting is "true" and a full dispose is running. So
			// closing the history panel by itself clears the setting, while tearing down the
			// session keeps it "true".
			if (!Boolean.valueOf(config.getProperty("Icon", "screenHistory", "false")).booleanValue() ||
				!Boolean.valueOf(screenHistoryDisposed).booleanValue())				
			   config.putProperty("Icon", "screenHistory", "false");

			// detach the released screen history from the terminals' PS
			Component[] all = getComponents();
			// Passes the now-null field to each Terminal child's PS, detaching the disposed
			// history; terminals without a session are skipped through the caught exception.
			if (all != null) {
				for (int i=0; i < all.length; i++) {
					if (all[i] instanceof Terminal) {
						try {
							((Terminal)all[i]).getSession().getECLSession().GetPS().setScreenHistory(screenHistory);
						} catch(NullPointerException ne) {}
					}
				}
			}
		}
	}
	public HPanel getSouthOfSouthPanel(){
		return southOfSouthPanel;
	}
	
	/**
	 * isScreenHistoryMacroOverrideEnabled
	 * @return true if the system property
	 *  com.ibm.iaccess.ScreenHistoryMacroOverride is set to true
	 */
    public boolean isScreenHistoryMacroOverrideEnabled()
    {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case;
        // an unset property gives false.
        return Boolean.getBoolean("com.ibm.iaccess.ScreenHistoryMacroOverride");
    }

	
}
