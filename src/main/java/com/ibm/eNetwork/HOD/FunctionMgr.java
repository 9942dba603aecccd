package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.xfer3270.CMSPrintXfer;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODConfirmDialog;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Credentials;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersion;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroLibrary;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.ThemeItem;
import com.ibm.eNetwork.beans.HOD.ToolbarDialogIntf;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintEvent;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintListener;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.intf.FileTransferIntf;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyMap;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *	Manage the actual carrying out of commands the user enters via
 *	buttons or menus, as well as maintain the look of buttons (centered,
 *	indented or disabled).
 */
public class FunctionMgr
	implements FunctionListener, CommListener,
			   ActionListener, ScreenListener, GUIListener,
               MacroRuntimeListener, ZipPrintListener, PSListener
{

    public static final short HID_INDEX     			= 0;
    public static final short HID_KEYBD     			= 1;
    public static final short HID_SUPPORT   			= 2;
    public static final short HID_CONTENTS  			= 3;
    public static final short HID_USING     			= 4;
    public static final short HID_ABOUT     			= 5;
    public static final short HID_COLOR     			= 6;
    public static final short HID_BLINK     			= 7;
    public static final short HID_CUTCOPYPASTE			= 8;
    public static final short HID_URLDISPLAY			= 9;
    public static final short HID_LANGTAB   			= 10;
    public static final short HID_MOUSE_WHEEL            = 11;

	/**
	 * Session configuration taken from the frame at construction. Toggles store their state in its
	 * "Icon" section, isVisible reads them back from there, and dispose sets this field to null.
	 */
	protected Config config;
	/**
	 * Environment taken from the frame; used for messages, parameters, help and documents, and
	 * cast to Environment wherever a dialog or macro library needs the concrete type.
	 */
	protected BaseEnvironment env;

	protected SessionFrame sessionFrame;
	protected SessionPanel sessionPanel;
	private boolean hideTabs = false;
	/**
	 * Parsed once from the Terminal sessionType property and compared with 1, 2 and 3 to choose
	 * file transfer function IDs, print paths and undo behaviour. A missing or non-numeric value
	 * makes the constructor throw NumberFormatException.
	 */
	private int sessType;
	/**
	 * Last flag applied by enableFunctions; a call with the same flag returns early without
	 * touching the button bar or menu.
	 */
	private boolean functionsEnabled = true; //By Default, all functions are enabled.
	/**
	 * Time of the last accepted or rejected play or record request. Starting at -999 keeps the
	 * very first request outside the hold window.
	 */
	private long prevActionTime = -999L; //Used to calculate the holdPeriod.
	/**
	 * Milliseconds within which a repeated play or record request is dropped. A dropped request
	 * also refreshes prevActionTime, so clicks at 0, 120 and 350 ms are handled as: first
	 * accepted, second dropped (120 < 300), third dropped too (350 - 120 = 230 < 300).
	 */
	private final int holdPeriod = 300;
	/**
	 * Reentrancy guards for the play and record handlers; each is set before the hold check and
	 * cleared on every path out of that handler.
	 */
	private boolean playLock = false;
	private boolean recLock = false;
	/**
	 * Set by macroStateEvent. While either isRecording or isAppending is true, paste, paste next
	 * and print screen are also sent to the macro manager so the recorder captures them.
	 */
	private boolean isRecording = false;
	private boolean isAppending = false;
	private static final String DATA_HOST = "host";
	// entry assist DOC mode state
	private boolean entryAssist_DOCMode;
	/**
	 * Set when the DisableSupport parameter is "true"; handleFunctions then no longer forces
	 * function 41 back on.
	 */
	private boolean supportDisabled = false;
	/**
	 * Block-credential toggle state; mirrored to the session panel and to the "Volatile" section,
	 * which dispose clears.
	 */
	private boolean isBlockCredentials = false;
	/**
	 * Value of the EnablePrintCMSFile parameter, read at the end of initializeFunctions; CommEvent
	 * enables function 217 only when it equals "true" ignoring case.
	 */
	private String enableCMSPrintSupport = null;

	// Indices into undoMsgs, the text shown for the undo menu item.
	// An operation ORed with UNDO_ACTION_PENDING waits for the next
	// presentation space update before the undo item is refreshed.
	static final int UNDO					= 0;
	/**
	 * Values 1 to 5 are copy variants that leave the screen unchanged. setUndoState and PSEvent
	 * depend on that contiguous range to tell copies from edits that alter the screen; the
	 * table-append and clear-fields copies at 11 and 12 lie outside it.
	 */
	static final int UNDO_COPY				= 1;
	static final int UNDO_COPY_TABLE		= 2;
	static final int UNDO_COPY_FIELDS_AS_TABLE = 3;
	static final int UNDO_COPY_APPEND		= 4;
	static final int UNDO_COPY_ALL          = 5;
	static final int UNDO_CUT				= 6;
	static final int UNDO_PASTE				= 7;
	static final int UNDO_PASTE_FROM_EXCEL	= 8;
	static final int UNDO_PASTE_NEXT		= 9;
	static final int UNDO_UNDO				= 10;
	static final int UNDO_COPY_APPEND_TABLE = 11;
	static final int UNDO_CLEAR_FIELDS      = 12;

	/**
	 * True after an undo click has saved the current operation; the next undo click restores it.
	 * This is what makes undo toggle between undo and undo-of-undo.
	 */
	private boolean undoSet  = false;
	/**
	 * Current undo operation: -1 means nothing to undo, otherwise an index into undoMsgs, possibly
	 * ORed with UNDO_ACTION_PENDING.
	 */
	private int undoOperation  = -1;
	/**
	 * Operation remembered by the first undo click so the second click can show its label again.
	 */
	private int savedUndoOperation;
	/**
	 * Label table shared by every instance; createUndoMsgs fills it once while holding the array's
	 * monitor.
	 */
	private static String undoMsgs[] = new String[13];

	/**
	 * Pending bit ORed into undoOperation. All indices are below 13, so the bit never overlaps an
	 * index: UNDO_PASTE 7 becomes 7 | 0x80 = 135, and PSEvent masks it back to 7 when the screen
	 * update arrives.
	 */
	static final int UNDO_ACTION_PENDING       = 0x80;

    // make undo a toggle -- flag to indicate whether
    // last action performed on edit menu is copy
    boolean isCopyAction = false;

	/**
	 * Assigned in initializeFunctions only when the host terminal is a Terminal, and null
	 * otherwise; shouldCopyAsFieldsBeShown treats null as "show".
	 */
	public Terminal terminal = null;	// used for determining the terminal's session type

	/**
	 * Replaced on each popupConfirmDialog call; the screen history handler reads isOK or
	 * isCanceled from it after show returns.
	 */
	private HODConfirmDialog confirmDialog;

	/**
	 * Only copies references and reads two Terminal properties; no listener is registered until
	 * initializeFunctions runs. A missing EntryAssist_DOCmode value gives false through
	 * Boolean.valueOf.
	 */
	public FunctionMgr(SessionFrame sessionFrame, SessionPanel sessionPanel) {
		this.sessionFrame = sessionFrame;
		this.sessionPanel = sessionPanel;
		config = sessionFrame.config;
		sessType = Integer.parseInt(config.getProperty("Terminal", "sessionType"));
		entryAssist_DOCMode = (Boolean.valueOf(config.getProperty("Terminal", "EntryAssist_DOCmode", null))).booleanValue();
		env = sessionFrame.env;
	}


	/**
	 * Picks the implementation class by code page: a BIDI code page loads
	 * com.ibm.eNetwork.HOD.bidi.FunctionMgrBIDI, a Thai one loads thai.FunctionMgrTHAI, and any
	 * other loads this class by name. The chosen class must declare a public constructor taking a
	 * SessionFrame and a SessionPanel.
	 */
	public static FunctionMgr createInstance(SessionFrame sessionFrame, SessionPanel sessionPanel)
	{
		// Parameter types and values must line up position by position with the constructor looked
		// up below.
		Class params[] = new Class[]{SessionFrame.class, SessionPanel.class};
		Object args[] = new Object[]{sessionFrame, sessionPanel};

		String codePage = sessionFrame.config.getProperty("Terminal", "codePage");
 		StringBuffer className = new StringBuffer("com.ibm.eNetwork.HOD.");
		if ( CodePage.isBIDICodePage(codePage) )
			className.append("bidi.FunctionMgrBIDI");
		else if (CodePage.isTHAICodePage(codePage) )
			className.append("thai.FunctionMgrTHAI");
		else
			className.append("FunctionMgr");
		// Any reflection failure, such as a missing class or constructor or an exception thrown by
		// the constructor, is printed and answered with a plain FunctionMgr instead.
		try {
			Class clazz = Class.forName(className.toString());
			Constructor constructor = clazz.getConstructor(params);
			return (FunctionMgr) constructor.newInstance(args);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return new FunctionMgr(sessionFrame, sessionPanel);
		}
	}


	/**
	 * Registers this object on the menu bar and host terminal, then derives the starting enable
	 * and check state of each item from the persisted "Icon" visibility flags and the terminal's
	 * current modes. Must run once, before events arrive.
	 */
	public void initializeFunctions() {
		// Listen for when menu items are selected or keystrokes hit for functions
		// to be carried out.
		if (sessionFrame.getHMenuBar() != null)
			((HODMenu)sessionFrame.getHMenuBar()).addFunctionListener(this);
		HostTerminal hostTerminal = sessionPanel.getHostTerminal();
		hostTerminal.addCommListener(this);

		hostTerminal.addGUIListener(this);
		hostTerminal.addPSListener(this);

		// Only a Terminal offers screen events; the cast is remembered in the terminal field for
		// later copy and paste work.
		if (hostTerminal instanceof Terminal)
		{
			terminal = (Terminal)hostTerminal;
			((Terminal)hostTerminal).addScreenListener(this);
		}

		if (sessionPanel.getButtonBar() != null)
		{
			// When the button bar starts hidden, the button-text item 14 is disabled because there
			// is no visible bar whose text it could change.
			if (isVisible("buttonBarVisible")) {
				checkFunction((short) 13, true);
			} else {
				sessionPanel.getButtonBar().setVisible(false);
				enableFunction((short) 14, false);
			}


			// Button text display follows buttonTextVisible even when the bar itself is hidden.
			if (sessionPanel.getButtonBarMgr() != null) {
				if (isVisible("buttonTextVisible")) {
					checkFunction((short) 14, true);
					sessionPanel.getButtonBarMgr().showText(true);
				} else {
					sessionPanel.getButtonBarMgr().showText(false);
				}
			}
		}

		// these functions should be disabled when HOD is started
		enableFunction((short) 27, false);
		enableFunction((short) 28, false);
		// isMacroListEmpty returns false in this class, so function 26 stays enabled here unless
		// an override reports an empty list.
		if (isMacroListEmpty())
			enableFunction((short) 26, false);

		// Asking for the macro manager builds it, so it exists before the visible state is
		// checked.
		if (PkgCapability.hasSupport(104) && isVisible("macroManagerVisible")) {
			// makes sure a macro manager is created when it is visible
			sessionPanel.getHODMacroManager();
			checkFunction((short) 16, true);
		}

		if (sessionPanel.getHODStatusBar() != null && isVisible("statusBarVisible"))
		{
			// The getter call builds the status bar; its result is not needed here.
			sessionPanel.getHODStatusBar();
			checkFunction((short) 60, true);
		}

		// need to create the scratchpad if visible on startup
		if (Boolean.valueOf(config.getProperty("Icon", "Embedded", "false")).booleanValue() && isVisible("scratchPadVisible"))
		{
			// The scratch pad is shown at startup only for an embedded session with
			// scratchPadVisible set.
			sessionFrame.showScratchPad();
			checkFunction((short) 219, true);
		}

		// Capability 155 must be present before the text OIA is built and its item checked.
		if (PkgCapability.hasSupport(155) && isVisible("textOIAVisible")) {
			sessionPanel.getTextOIA();
			checkFunction((short) 170, true);
		}

		if (isVisible("keypadVisible") && sessionPanel.getKeyPad() != null) {
			checkFunction((short) 15, true);
		}

		// external list of hosts feature when Quick Connect visible.
		if (isVisible("quickConnectVisible") && sessionPanel.getQuickConnect() != null) {
			checkFunction((short) 221, true);
		}

		// External Search Text panel visible
		if (isVisible("searchTextVisible") && sessionPanel.getSearchTextPanel() != null) {
			checkFunction((short) 223, true);
		}

		// The remap objects are built only when the section holds more than one entry, so a bare
		// section leaves them uncreated.
		if(config.get("ColorRemap").size() > 1)
			sessionPanel.getColorRemap();
		if(config.get("BlinkRemap").size() > 1)
			sessionPanel.getBlinkRemap();

		// Light pen and numeric field lock checks reflect the terminal's current mode rather than
		// a stored flag.
		if(sessionPanel.getHostTerminal() instanceof Terminal ) {
			checkFunction((short) 33,
							((Terminal)sessionPanel.getHostTerminal()).isNumericFieldLock());
		}

		if(sessionPanel.getHostTerminal() instanceof Terminal ) {
			checkFunction((short) 23,
							((Terminal)sessionPanel.getHostTerminal()).isLightPenMode());
		}

		// Exit warning checkbox
		checkFunction((short) 136, isVisible("exitWarningOn"));

		// Tools Toggle stickyPoppad
		checkFunction((short) 212, isVisible("stickyPoppad"));

		// Tools Toggle poppadFocusBackToTerminal
		checkFunction((short) 215, isVisible("poppadFocusBackToTerminal"));

		// Tools poppadScrollBar
		checkFunction((short) 216, isVisible("poppadScrollBar"));

		// Functions 8, 80 and 222 start disabled; boxSelected enables 8 and 222 when text is
		// selected, and paste enables 80 when more paste data is left.
		enableFunction((short) 8, false);
		enableFunction((short) 80, false);
		enableFunction((short) 222, false);

		//Turn off support if requested by the DisableSupport parameter
		String disableSupport = env.getParameter("DisableSupport");
		// Only the string "true" in any case disables support; any other value or a missing
		// parameter leaves it enabled.
		if (disableSupport != null && disableSupport.equalsIgnoreCase("true"))
		{
			supportDisabled = true;
			enableFunction((short) 41, false);
		}

		// Print-collection items start disabled; ZipPrintNotification enables 181 on event 1 and
		// 190, 191, 192 and 218 on event 4, and CommEvent decides 217.
		enableFunction((short) 181, false);
		enableFunction((short) 192, false);
		enableFunction((short) 191, false);
		enableFunction((short) 190, false);
		enableFunction((short) 218, false);
		checkFunction((short) 209, false);
		enableFunction((short) 217, false);

		if (hostTerminal instanceof Terminal)
			checkFunction((short) 193,
							((Terminal)hostTerminal).isPrintCollectionOnExit());

		//Create undo menu item messages
		synchronized(undoMsgs)  {
			// Locking on the shared array keeps two sessions initializing at once from filling the
			// table together.
			createUndoMsgs();
		}

		// Setup the enable/disable state for printing a CMS file
		enableCMSPrintSupport = env.getParameter("EnablePrintCMSFile");
	}
	/**
	 * Fills the label table only while slot 0 is null or empty, so the first call wins and later
	 * calls do nothing. Labels come from the NLS lookup of a freshly created Environment.
	 */
	private static void createUndoMsgs()
	{
		// Create the lookup table for the undo menu items
		if (null == undoMsgs[UNDO] || "".equals(undoMsgs[UNDO])) {
			Environment env = Environment.createEnvironment();
			undoMsgs[UNDO] = env.nls("KEY_MENU_UNDO");
			undoMsgs[UNDO_CUT] = env.nls("KEY_MENU_UNDO_CUT");
			undoMsgs[UNDO_PASTE] = env.nls("KEY_MENU_UNDO_PASTE");
			undoMsgs[UNDO_PASTE_NEXT] = env.nls("KEY_MENU_UNDO_PASTE_NEXT");
			undoMsgs[UNDO_COPY] = env.nls("KEY_MENU_UNDO_COPY");
			undoMsgs[UNDO_COPY_TABLE] = env.nls("KEY_MENU_UNDO_COPY_TABLE");
			undoMsgs[UNDO_COPY_FIELDS_AS_TABLE] = env.nls("KEY_MENU_UNDO_COPY_FIELDS_AS_TABLE");
			undoMsgs[UNDO_PASTE_FROM_EXCEL] = env.nls("KEY_MENU_UNDO_PASTE_FROM_EXCEL");
			// When the lookup hands back its own key text, no translation exists, and a built-in
			// English label is used instead.
			if (undoMsgs[UNDO_PASTE_FROM_EXCEL].equalsIgnoreCase("KEY_MENU_UNDO_PASTE_FROM_EXCEL"))
				undoMsgs[UNDO_PASTE_FROM_EXCEL] = "Undo Paste from Excel";
			undoMsgs[UNDO_COPY_APPEND] = env.nls("KEY_MENU_UNDO_COPY_APPEND");
			undoMsgs[UNDO_COPY_ALL] = env.nls("KEY_MENU_UNDO_COPY_ALL");
			undoMsgs[UNDO_UNDO] = env.nls("KEY_MENU_UNDO_UNDO");
			undoMsgs[UNDO_CLEAR_FIELDS] = env.nls("KEY_MENU_UNDO_CLEAR_FIELDS");
		}
	}

    /**
     * Fills the key remap panel with menu commands and their default shortcut keys. Returns at
     * once without menu capability 58. Only theme items with type below 3 are added, labelled with
     * labelLong when present and label otherwise, and removeDuplicates runs once at the end.
     */
    public static void initMenuShortcutKeys(KeyPanel keyPanel,
                                            HODTheme theme,
                                            BaseEnvironment env)
    {
        if ( ! PkgCapability.hasSupport(58) )
            return;

		ThemeItem[] menuItems = theme.getMenubar();
		//In case of an ACS session, we need to include ACS specific menu commands
		if (BaseEnvironment.isAcsPackage())
		{
			LogUtility.logConfig("Switching to ACS Menu Commands");
			menuItems = AcsTheme.getKeyboardMenuCommands(keyPanel.getConfig(), theme);
		}

		for (int i = 0; i < menuItems.length; i++)
        {
			ThemeItem item = menuItems[i];

			// These menu items are not offered for remapping
			if (  item != null
				  && (item.id == 8
				  	  || item.id == 114) )
				continue;

            // Items 8 and 114 were skipped just above; null items are skipped here as well.
            if ( item != null &&
							 item.type < 3)
            {
                String labelLabel = ((item.labelLong == null) ? (item.label) : (item.labelLong));
                String functionID = String.valueOf(item.id);
				keyPanel.addFunction(functionID, null, "menu", labelLabel, true);
                if (item.shortcutKey != null)
                {
                    // The shortcut key gets a code page suffix when flags exist, so key "X" with
                    // flags "abc" is looked up as "X_abc". The fallback to the plain key uses a
                    // reference comparison, so it happens only when getMessage returns the very
                    // String object it was given.
                    String key = item.shortcutKey+
						((keyPanel.getCodePageFlags().length() == 0) ? ("") :
						 ("_" + keyPanel.getCodePageFlags()));
                    String keyStroke =  env.getMessage("menushortcuts",key);
                    if (keyStroke == key)
                        keyStroke = env.getMessage("menushortcuts", item.shortcutKey);
                    keyPanel.addMapping(keyStroke.trim(), functionID, true);
                }
            }
        }
        // Runs once after all mappings are added.
        keyPanel.removeDuplicates();
    }


    /**
     * Adds macro and applet names to the key remap panel. Config keys beginning "MACRO_" lose
     * their six-character prefix, so "MACRO_Logon" is listed as "Logon"; applet names are the keys
     * of the AppletManager section.
     */
    public static void initKeyRemapMacroAndAppletSupport(KeyPanel keyPanel,
                                                         Config config)
    {
        if(PkgCapability.hasSupport(8)) {
            // Get the macro list
            Enumeration ekeys = config.keys();
            while(ekeys.hasMoreElements()) {
                String key = (String)ekeys.nextElement();
                if(key.startsWith("MACRO_")) {
					String macro = key.substring(6);
					keyPanel.addFunction(macro, null, "macro", macro, true);
                }
            }
        }
        if(PkgCapability.hasSupport(15)) {
            Enumeration ckeys = config.get("AppletManager").keys();
            while(ckeys.hasMoreElements()) {
				String key = (String)ckeys.nextElement();
				keyPanel.addFunction(key, null, "applet", key, true);
            }
        }
    }


    // Macro Library
    public static void initKeyRemapMacroAndAppletSupport(KeyPanel keyPanel,
                                                         Config config,
														 BaseEnvironment env)
    {
        // Same as the two-argument overload, and also lists macros from the local, administrator
        // (LAN or web) and user libraries, each name suffixed with a localized origin tag in
        // parentheses.
        if(PkgCapability.hasSupport(8)) {
            // Get the macro list
            Enumeration ekeys = config.keys();
            while(ekeys.hasMoreElements()) {
                String key = (String)ekeys.nextElement();
                if(key.startsWith("MACRO_")) {
					String macro = key.substring(6);
					keyPanel.addFunction(macro, null, "macro", macro, true);
                }
            }

            // Get the macro list from the Library
            MacroLibrary localLib = null;
            MacroLibrary offsiteLib = null;

            // Libraries are built only under HOD. The local library needs capability 154; the
            // administrator library needs AdminMacroLibrary true, with MacroLibraryType "lan"
            // reading LANPath and "web" reading ListURL.
            if(Environment.isHOD()) {
                if (PkgCapability.hasSupport(154)) {
                    Environment e = (Environment) env;
                    localLib = new MacroLibrary(e);
                }

                Properties properties = config.get("MacroLibrary");
                String hostName = "";

                if ((properties != null) && (new Boolean(properties.getProperty("AdminMacroLibrary"))).booleanValue()) {

                    if(properties.getProperty("MacroLibraryType").equalsIgnoreCase("lan")) {
                        String lanPath = properties.getProperty("LANPath");
                        Environment e = (Environment) env;
                        offsiteLib = new MacroLibrary(e,lanPath);
                    }
                    else
                    if(properties.getProperty("MacroLibraryType").equalsIgnoreCase("web")) {
                        // A malformed list URL is printed and leaves offsiteLib null, so only that
                        // library is skipped.
                        try {
							String listUrl = properties.getProperty("ListURL");
                            Environment e = (Environment) env;
                            offsiteLib = new MacroLibrary(e, Environment.UrlForOfflineSupport(new URL(listUrl),true));
                        }
                        catch (MalformedURLException mue) {
                            mue.printStackTrace();
                        }
                    }
                }
            }
            // Each listed name becomes "name (tag)"; for example macro Logon from the local
            // library shows as Logon followed by the KEY_MACRO_LOCAL text in parentheses.
            if(localLib != null) {
				Vector macroVector = localLib.list();
				String macroNameListPart = "";
				for (int y = 0; y < macroVector.size();y++) {
					String macro = (String)macroVector.elementAt(y) +
												" (" + env.nls("KEY_MACRO_LOCAL") + ")";
					keyPanel.addFunction(macro, null, "macro", macro, true);
				}
            }
            if(offsiteLib != null) {
				Vector macroVector = offsiteLib.list();
				String macroNameListPart = "";
				for (int y = 0; y < macroVector.size();y++) {
					String macro = (String)macroVector.elementAt(y) +
												" (" + env.nls("KEY_MACRO_SERVER") + ")";
					keyPanel.addFunction(macro, null, "macro", macro, true);
				}
            }
            // Get user macros
			String macroNameListPart = "";
			// User macros are listed whether or not the library branches above ran; env is cast to
			// Environment here.
			Vector macroVector = MacroLibrary.getAllUserMacros(config, (Environment)env);
			for (int y = 0; y < macroVector.size(); y++) {
				String macro = (String)macroVector.elementAt(y) +
											" (" + env.nls("KEY_MACRO_USER") + ")";
				keyPanel.addFunction(macro, null, "macro", macro, true);
			}
        }

        if(PkgCapability.hasSupport(15)) {
            Enumeration ckeys = config.get("AppletManager").keys();
            while(ckeys.hasMoreElements()) {
                String key = (String)ckeys.nextElement();
				keyPanel.addFunction(key, null, "applet", key, true);
            }
        }
    }

	/**
	 * Undoes initializeFunctions and drops references to frame, panel, environment and config.
	 * Every other method uses these fields, so nothing else may be called afterwards.
	 */
	public void dispose(){

		//Remove us as a listener so that we don't allow any other events to be processed.
		if (sessionFrame.getHMenuBar() != null)
			((HODMenu)sessionFrame.getHMenuBar()).removeFunctionListener(this);

		HostTerminal hostTerminal = sessionPanel.getHostTerminal();
		hostTerminal.removeCommListener(this);
		hostTerminal.removePSListener(this);

		if (hostTerminal instanceof Terminal){
			((Terminal)hostTerminal).removeGUIListener(this);
			((Terminal)hostTerminal).removeScreenListener(this);
		}
		// The GUI listener on the ECL presentation space is removed only when an ECL session
		// exists.
		if (hostTerminal.getSession().getECLSession() != null)
			SessionAccessor.removeGUIListener(hostTerminal.getSession().getECLSession().GetPS());


		//De-reference our object data members so that all Environment bound objects can be GC'd immediately
		sessionPanel = null;
		sessionFrame = null;
		env			 = null;
        // Remove the volatile credential setting before dropping
        // the config reference.
        config.removeProperty("Volatile", "blockReuseCredentials");
		config = null;
	}

	/**
	 * Implements the notification of a HODPHFunctionListener, facilitates
	 * execution of Host Publishing functions
	 */
	public void HODPHFunction(PHFunctionEvent event) {

        // Handles host publishing requests that carry arguments: function 26 plays a macro,
        // optionally by name with arguments, and 29 records, optionally under a name. Any other ID
        // is ignored.
        AWTUtil.setWaitCursor(AWTUtil.findParentFrame(sessionPanel));
		// This flag indicates the function has been found and carried out.
		boolean functionFound = true;
		boolean setFocus = false;
		FunctionDownloadMgr fdm = FunctionDownloadMgr.createFunctionDownloadMgr();

        try
        {
			// Carry out the request.
			switch (event.getFunction()) {

                case 26:

                    // A play already in progress drops this request without resetting the lock.
                    if (playLock)
                        break;

                    String macroName = null;
                    String args = "";
                    // One argument is the macro name; two are name and arguments; null or any
                    // other length falls back to plain play.
                    if (event.getArgs() != null) {
                        if (event.getArgs().length == 1) {
                            macroName = event.getArgs()[0];
                        } else if (event.getArgs().length == 2) {
                            macroName = event.getArgs()[0];
                            args = event.getArgs()[1];
                        }
                    }

                    // The lock is taken before the hold check so a second request on this thread
                    // is refused while this one runs.
                    playLock = true;

                    //If the last button/menu function was processed <300ms ago we will throw away this event.
                    if ( (System.currentTimeMillis() - prevActionTime) < holdPeriod ) {
               	 		prevActionTime = System.currentTimeMillis();
            			playLock = false;
               		 	break;
					}

                    // The download manager may refuse the function; the play item is then
                    // unchecked so the button does not stay pressed.
                    if (fdm.canRunFunction(56, true, getFrameToUse()))
                    {
			 			MacroIntf mm = sessionPanel.getHODMacroManager();
			 			MacroManagerIntf mmi = sessionPanel.getMacroManagerIntf();

						// Both branches play the macro the same way; they differ only in that
						// outside states 2 and 4 the play item is unchecked unless playing moved
						// the manager into state 2.
						if(mmi.getState() == 2 || mmi.getState() == 4) {
                            if (macroName != null)
                                mm.playMacro(macroName, args);
                            else
                                mm.play();
						 }
                        else {
                            if (macroName != null)
                                mm.playMacro(macroName, args);
                            else
                                mm.play();

							if(mmi.getState() != 2)
                            {
                 				checkFunction((short) 26, false);
                            }
                        }
                    }
                    else
                    {
                        checkFunction((short) 26, false);
                    }

	                 // The timestamp is taken after the work finishes, so the hold window starts
	                 // when play returns.
	                 prevActionTime = System.currentTimeMillis();
	                 playLock = false;

					break;

                // Name and arguments are used only when exactly two are given; otherwise recording
                // starts without them.
                case 29:
                    String rm = null;
                    String recordArgs = null;
                    if (event.getArgs() != null && event.getArgs().length == 2)
                    {
                        rm = event.getArgs()[0];
                        recordArgs = event.getArgs()[1];
                    }
                    macroRecordWork(rm, recordArgs);
                    break;

				default:
          			break;
 			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		// functionFound is never cleared in this method, so the ready cursor is always restored;
		// setFocus stays false, so focus is not moved.
		if (functionFound) {
            AWTUtil.setReadyCursor(AWTUtil.findParentFrame(sessionPanel));
			// Set focus back to term panel if appropriate.
			if (setFocus)
				sessionPanel.getHostTerminal().requestFocus();
			return;
		}
	}

	/**
	 * Implements the notification of a HODFunctionListener, carries out
	 * a toolbar or menubar function when the user selects one of those.
	 */
	public void HODFunction(FunctionEvent event) {

        // Shows the wait cursor, then runs a first switch over IDs that need no Terminal. If it
        // matches, the cursor is reset and the method returns; otherwise a second switch runs with
        // the host terminal cast to Terminal. Exceptions in either stage are printed, not passed
        // to the caller.
        AWTUtil.setWaitCursor(AWTUtil.findParentFrame(sessionPanel));

        // This flag indicates the function has been found and carried out.
		boolean functionFound = true;
		boolean setFocus = false;
		// Stays -1 when the session type has no file transfer capability, in which case the
		// transfer cases do nothing.
		int fid = -1;
		FunctionDownloadMgr fdm = FunctionDownloadMgr.createFunctionDownloadMgr();

        try {
			// Carry out the request.
			switch (event.getFunction()) {
				case 1:
				{
					// The HideHODDesktop parameter only updates hideTabs here; nothing else in
					// this case depends on it.
					sessionFrame.jumpToNext(sessionFrame);

					// Check whether the desktop is hidden
					String hideHOD = ((Environment)env).getParameter("HideHODDesktop");
					if (hideHOD != null) {
						hideTabs = (Boolean.valueOf(hideHOD)).booleanValue();
					}

					if (!hideTabs) {
					}
					break;
				}
				case 2:

					sessionFrame.runTheSame(sessionFrame);
					setFocus = true;
					break;

				case 3:
                	AWTUtil.setReadyCursor(AWTUtil.findParentFrame(sessionPanel));
					sessionFrame.close(sessionFrame);
					break;

				// Session type 1 checks capability 5 and type 2 checks 21. While this transfer
				// dialog is open the other transfer items are disabled; actionPerformed turns them
				// back on when the transfer component reports anything but "FileTransfer Ready".
				case 11:
 					if (sessType == 1) {
                        fid = 5;
                    } else if (sessType == 2) {
                        fid = 21;
				    }

					if (fid != -1) {
						if (fdm.canRunFunction(fid, true, getFrameToUse())) {
							// Disable the other concurrent file transfer functions.
							enableFunction((short) 62, false);
							enableFunction((short) 63, false);
							enableFunction((short) 114, false);
							sessionPanel.getFileTransfer().actionPerformed(new ActionEvent
												   (this, ActionEvent.ACTION_PERFORMED,
													"HOD_SHOW_SEND"));
						} else
							setFocus = true;
	                }
	                break;

				case 62:
 					if (sessType == 1) {
                        fid = 5;
                    } else if (sessType == 2) {
                        fid = 21;
				    }

					if (fid != -1) {
						if (fdm.canRunFunction(fid, true, getFrameToUse())) {
							// Disable the other concurrent file transfer functions.
							enableFunction((short) 11, false);
							enableFunction((short) 63, false);
							enableFunction((short) 114, false);
							sessionPanel.getFileTransfer().actionPerformed(new ActionEvent
												   (this, ActionEvent.ACTION_PERFORMED,
													"HOD_SHOW_RECV"));
						} else
							setFocus = true;
	                }
	                break;

				// The defaults dialog leaves the other transfer items enabled.
				case 63:
				case 114:
 					if (sessType == 1) {
                        fid = 5;
                    } else if (sessType == 2) {
                        fid = 21;
				    }

					if (fid != -1) {
						if (fdm.canRunFunction(fid, true, getFrameToUse())) {
							sessionPanel.getFileTransfer().actionPerformed(new ActionEvent
												   (this, ActionEvent.ACTION_PERFORMED,
													"HOD_SHOW_DEFAULTS"));
						} else
							setFocus = true;
	                }
	                break;

				// After toggling the bar, item 14 stays enabled only while the bar or the macro
				// manager is visible, because either can show button text.
				case 13:
					if (fdm.canRunFunction(68, true, getFrameToUse())) {
						if (sessionPanel.getButtonBar() != null) {
							toggleFunction(sessionPanel.getButtonBar(), "buttonBarVisible", (short) 13);
							enableFunction((short) 14,
										   sessionPanel.getButtonBar().isVisible() ||
										   sessionPanel.isMacroManagerVisible());
							setFocus = true;
						}
					} else
						checkFunction((short) 13, false);
					break;

				// The new state is the inverse of the stored property, not of the current check
				// mark, and is pushed to the button bar and, if already built, the macro manager.
				case 14:
					if (fdm.canRunFunction(65, true, getFrameToUse()) && sessionPanel.getButtonBarMgr() != null) {
						boolean show = !isVisible("buttonTextVisible");
						checkFunction((short) 14, show);
						config.putProperty("Icon", "buttonTextVisible", String.valueOf(show));
						sessionPanel.getButtonBarMgr().showText(show);
						if (sessionPanel.macroCreated()) {
							sessionPanel.getHODMacroManager().setButtonTextVisible(show);
						}
						if(sessionPanel.getButtonBar() != null)
						{
							AWTUtil.validateComponent(sessionPanel.getButtonBar());
						}
						setFocus = true;
					}
					break;

				case 15:
					if (fdm.canRunFunction(51, true, getFrameToUse())) {
						toggleFunction(sessionPanel.getKeyPad(), "keypadVisible", (short) 15);
						setFocus = true;
					} else
						checkFunction((short) 15, false);
					break;
				// Like function 13, re-evaluates item 14 after the macro manager is shown or
				// hidden.
				case 16:
					if (fdm.canRunFunction(104, true, getFrameToUse())) {
						toggleFunction((Component)sessionPanel.getMacroManagerIntf(), "macroManagerVisible", (short) 16);
						enableFunction((short) 14,
								 sessionPanel.getButtonBar().isVisible() ||
								 sessionPanel.isMacroManagerVisible());

						setFocus = true;
					} else
						checkFunction((short) 16, false);
					break;
				case 60:
					if (fdm.canRunFunction(64, true, getFrameToUse())) {
						toggleFunction(sessionPanel.getHODStatusBar(), "statusBarVisible", (short) 60);
						setFocus = true;
					} else
						checkFunction((short) 60, false);
					break;

              	// The mouse wheel dialog requires capability 200; when refused, focus returns to
              	// the terminal.
              	case 214:
                 if (fdm.canRunFunction(200, true, getFrameToUse())) {
                    AWTUtil.show(sessionPanel.getMouseWheelDialog());
                 } else {
                    setFocus = true;
                 }
                 break;

	// Actions menu items
				case 18:
				{
					// Connect is disabled and disconnect enabled before communication starts;
					// CommEvent later sets both from the real link status. A non-blank
					// startupMacro is handed to autoStart with startupParam before the link opens.
					enableFunction((short) 18, false);
					enableFunction((short) 19, true);

					// Look for a named auto start macro in the config.
					String macroName = config.getProperty("Icon", "startupMacro");
					String params = config.getProperty("Icon", "startupParam");
					if (macroName != null && !macroName.trim().equals("")) {
						sessionPanel.getHODMacroManager().autoStart(
									macroName,
						    		params);
					}

					if (sessionPanel.getHODStatusBar() != null)
						sessionPanel.getHODStatusBar().setConnecting();
					sessionPanel.getHostTerminal().startCommunication();
					sessionPanel.getHostTerminal().requestFocus();

		    		setFocus = true;
				    break;
				}
				// The status bar shows disconnecting before the terminal is asked to stop.
				case 19:
					if (sessionPanel.getHODStatusBar() != null)
						sessionPanel.getHODStatusBar().setDisconnecting();
					sessionPanel.getHostTerminal().stopCommunication();

		    		setFocus = true;
					break;
				// The key remap frame is rebuilt before it is centred and shown.
				case 21:
					if (fdm.canRunFunction(9, true, getFrameToUse())) {
						sessionPanel.buildKeyremap();
						HFrame frame = sessionPanel.getKeyRemapFrame();
						AWTUtil.center(frame,sessionPanel.getFrameToUse());

						frame.show();
					} else
						setFocus = true;
					break;
				case 22:
					if (fdm.canRunFunction(10, true, getFrameToUse())) {
						AWTUtil.show(sessionPanel.getColorRemapDialog());
					} else
						setFocus = true;
					break;
				case 66:
					if (fdm.canRunFunction(73, true, getFrameToUse())) {
						AWTUtil.show(sessionPanel.getBlinkRemapDialog());
					} else
						setFocus = true;
					break;

				case 24:
					if (fdm.canRunFunction(15, true, getFrameToUse())){
						HFrame frame = sessionPanel.getUserAppletDialog();
						AWTUtil.center(frame,sessionPanel.getFrameToUse());

						frame.show();
					} else
						setFocus = true;
					break;

				case 26:
				{
                    // Same guard, hold window and check handling as the host publishing variant,
                    // but always plays without a name.
                    if (playLock) {
                        setFocus = true;
                        break;
                    }

                    playLock = true;

                	 //If the last button/menu function was processed <300ms ago we will throw away this event.
                	if ( (System.currentTimeMillis() - prevActionTime) < holdPeriod ) {
               		 prevActionTime = System.currentTimeMillis();
            		 playLock = false;
               		 break;
					}

                    if (fdm.canRunFunction(56, true, getFrameToUse()))
                    {
			 			MacroIntf mm = sessionPanel.getHODMacroManager();
			 			MacroManagerIntf mmi = sessionPanel.getMacroManagerIntf();

						if(mmi.getState() == 2 || mmi.getState() == 4) {
							mm.play();
						 }
                        else {
							mm.play();
                            if(mmi.getState() != 2)
                            {
                 				checkFunction((short) 26, false);
                            }
                        }
                    }
                    else
                    {
                        checkFunction((short) 26, false);
                    }

	                 prevActionTime = System.currentTimeMillis();
	                 playLock = false;

					setFocus = true;
					break;
				}

	            // Stop is gated by capability 26.
	            case 27:
                    if (fdm.canRunFunction(26, true, getFrameToUse())) {
                        sessionPanel.getHODMacroManager().stop();
                    	setFocus = true;
                    }

                    break;

				// One item covers three actions chosen by manager state: state 4 resumes play,
				// state 5 resumes record, and any other state pauses.
				case 28:
                    if (fdm.canRunFunction(26, true, getFrameToUse())) {
						MacroIntf mm = sessionPanel.getHODMacroManager();
		  				switch (sessionPanel.getMacroManagerIntf().getState())
		  				{
						   	case 4:
				  					mm.play();
				  					break;
						   	case 5:
				  					mm.record();
				  					break;
						   	default:
		  							mm.pause();
		  							break;
						}
                		setFocus = true;
                    }

                    break;

	            case 29:
                    macroRecordWork(null, null);
                    setFocus = true;
	                break;

				// Starts the macro named by the event's token data. When the event state is true
				// the handler waits, polling every 500 ms, while the manager stays in state 2, for
				// at most 600000 ms (10 minutes); the calling thread is blocked meanwhile.
				case 82:
					if (fdm.canRunFunction(56, true, getFrameToUse())) {
						MacroIntf mm = sessionPanel.getHODMacroManager();
						MacroManagerIntf mmi = sessionPanel.getMacroManagerIntf();
						mm.startMacro(event.getTokenData());
						if (event.getState()) {
							// wait at most 10 minutes while the macro is playing
							long startTime = System.currentTimeMillis();
							while (System.currentTimeMillis() < startTime + 600000L
									&& mmi.getState() == 2) {
								Thread.yield();
								Thread.sleep(500);
							}
						}
						setFocus = true;
					}
					break;

                // Send and receive data dialogs both need capability 188.
                case 202:
		     		if (fdm.canRunFunction(188, true, getFrameToUse()) ) {
    	  				sessionPanel.getSendDataDlg().show();
					}

		            break;
                case 203:
		     		if (fdm.canRunFunction(188, true, getFrameToUse()) ) {
                        sessionPanel.getReceiveDataDlg().show();
					}

		            break;

                case 204:
                case 205:
                {
   		     		// getDataTransferDefaults may return null, in which case nothing is shown but
   		     		// focus still returns to the terminal.
   		     		if (fdm.canRunFunction(188, true, getFrameToUse()) ) {
		        		HDialog dialog = sessionPanel.getDataTransferDefaults();
		        		if(dialog != null)
							dialog.show();
					}
		            setFocus = true;
		            break;
                }

                case 207:
                {
                    // Flips visibility of the frame that holds the environment's main panel; with
                    // no such frame nothing happens.
                    Frame topFrame = AWTUtil.findParentFrame(env.getMainPanel());

                    if(topFrame != null) {
                        if(topFrame.isShowing())
                            topFrame.hide();
                        else
                            topFrame.show();
                    }

                    setFocus = true;

                    break;
                }
				case 208:
					// Clears every stored credential, not only this session's.
					Credentials.clearAll();
					setFocus = true;
	            	break;

				case 209:
					// The toggled value is kept in the field, the menu check, the session panel
					// and the "Volatile" config section; dispose removes the config entry.
					isBlockCredentials = !isBlockCredentials;
					checkFunction((short) 209, isBlockCredentials);
					sessionPanel.setBlockCredentials(isBlockCredentials);
					config.putProperty("Volatile", "blockReuseCredentials", String.valueOf(isBlockCredentials));
					setFocus = true;
	            	break;

                case 217:
		     		// Printing a host CMS file needs both capability 157 and capability 5.
		     		if ( (fdm.canRunFunction(157, true, getFrameToUse()))&&
		     			 (fdm.canRunFunction(5, true, getFrameToUse())) )
                    {
                        downloadFileAndPrint();
					}
	            	break;

				case 219:
					// The check mark follows whether showScratchPad actually produced a scratch
					// pad.
					if (sessionFrame.showScratchPad() != null)
						checkFunction((short) 219, true);
					else
						checkFunction((short) 219, false);
					setFocus = true;
					break;

				case 220:
				{
					// copy the selection into the scratch pad, keeping the clipboard contents
					Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
					terminal.GUIEvent(new GUIEvent(this, GUIEvent.COPY));
					sessionFrame.setScratchPadText();
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, sessionFrame.getScratchPad());
					checkFunction((short) 219, true);
					setFocus = true;
					break;
				}

		     // External Quick Connect Panel
		     case 221:
			 	// setFocus is false here and in 223 so keyboard focus stays in the panel just
			 	// shown.
			 	if ( sessionPanel.getQuickConnect() != null ) {
				 	toggleFunction(sessionPanel.getQuickConnect(), "quickConnectVisible", (short) 221);
                 } else {
				 	checkFunction((short) 221, false);
                 }
				setFocus = false;
				break;

			// External Search Text Panel
		     case 223:
			 	if ( sessionPanel.getSearchTextPanel() != null ) {
				 	toggleFunction(sessionPanel.getSearchTextPanel(), "searchTextVisible", (short) 223);
                 } else {
				 	checkFunction((short) 223, false);
                 }
				setFocus = false;
				break;

                 //*************Tools menu items - Screen snapshots
                case 224:
                   // Screen history is offered only for non-embedded sessions. With history
                   // running, the user must confirm removal: OK disposes it and unchecks 224,
                   // Cancel re-checks it. Otherwise history starts with the simple-type, archive
                   // and archive-location settings from config.
                   if (!Boolean.valueOf(config.getProperty("Icon", "Embedded", "false")).booleanValue()) {

                      boolean useSimpleHistory = false;
                      if (isVisible("screenHistoryTypeSimple")) {
                         useSimpleHistory = true;
                      }
                      boolean archiveScreens = false;
                      if (isVisible("screenHistoryArchive")) {
                         archiveScreens = true;
                      }
                      String archiveLocation = config.getProperty("Icon", "screenHistoryArchiveLocation");

                      if (sessionPanel.screenHistory != null)
                      {
                           //confirm to delete - in order to prevent deletion error
                           popupConfirmDialog(env.nls("KEY_SCREEN_HISTORY_REMOVAL_MSG"),env.nls("KEY_WARNING"));

                           if (confirmDialog.isOK())
                           {
                               sessionPanel.disposeHistoryScreens();
                               checkFunction((short) 224, false);
                           }
                           else if (confirmDialog.isCanceled())
                                checkFunction((short) 224, true);
                      }
                      else
                      {
                          sessionPanel.getHistoryScreens(useSimpleHistory, archiveScreens, archiveLocation);
                          checkFunction((short) 224, true);
                      }
                      setFocus = true;
                   }
                   break;
                  // These four forward a command to the existing screen history; if none exists
                  // the resulting exception is printed by the catch below.
                  case 300 :
                       sessionPanel.screenHistory.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "KEY_SCREEN_HISTORY_PAUSE"));
                       break;
                  case 301 :
                       sessionPanel.screenHistory.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "KEY_SCREEN_HISTORY_RESUME"));
                       break;
                  case 302 :
                       sessionPanel.screenHistory.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "KEY_SCREEN_HISTORY_START_ARCHIVE"));
                       break;
                  case 303 :
                       sessionPanel.screenHistory.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "KEY_SCREEN_HISTORY_STOP_ARCHIVE"));
                       break;
                       //*************End Tools menu items - Screen snapshots

				case 134 :
					// The preferences URL dialog gets true only for session type 3.
					if (fdm.canRunFunction(135, true, getFrameToUse())) {
						sessionPanel.getPreferencesURLs(sessType == 3).show();
					}
					break;

				case 125 :
				{
					// Resetting the toolbar asks for confirmation first and resets only on OK.
					HODConfirmDialog dialog = new HODConfirmDialog((Environment)env, getFrameToUse(), "hod", "KEY_TB_CONFIRMTITLE", "KEY_TB_CONFIRMMSG", false, false);
					   dialog.setHelpContext(4);
					   dialog.pack();
					AWTUtil.center(dialog, getFrameToUse());
					dialog.show();
					if (dialog.isOK()) {
						sessionPanel.getButtonBarMgr().setToDefault();
					}
					break;}

				case 122 :
					if (fdm.canRunFunction(133, true, getFrameToUse())) {
						// Adding a button needs capability 133, as do loading and saving toolbars.
						buttonAdd();
					}
					break;

				case 178 :
					if (fdm.canRunFunction(133, true, getFrameToUse())) {
						sessionPanel.getButtonBarMgr().load();
					}
					break;

				case 179 :
					if (fdm.canRunFunction(133, true, getFrameToUse())) {
						sessionPanel.getButtonBarMgr().saveAs();
					}
					break;

				case 120 :
				{
					// Runs the toolbar's application through the IE path when the security manager
					// is "IE" and otherwise directly; any failure shows the no-application message
					// with the file name.
					String fileName = sessionPanel.getButtonBarMgr().getApplication();
					try {
						String useJVMS = Environment.getUseSecurityManager();
						if ( useJVMS.equals("IE") ) {
							HODTheme_TID_APPLICATION_IE(fileName);
						} else {
							HODTheme_TID_APPLICATION_tail(fileName);
						}
					} catch (Throwable e) {
						e.printStackTrace();
						popupMsgDialog(env.getMessage("hod", "KEY_TB_NOAPPLICATION",fileName));
					}
					break;
				}

				case 126 :
					if (fdm.canRunFunction(15, true, getFrameToUse())) {
							// The applet name is trimmed before AppletManager starts it in the
							// chosen frame.
							sessionPanel.getAppletManager().startApplet(sessionPanel.getButtonBarMgr().getAppletName().trim(),
								sessionPanel.getButtonBarMgr().getAppletParam(),
													getFrameToUse());
						}
						break;

			case 119 :
			{
				String urlName = sessionPanel.getButtonBarMgr().getHtml();
				try {
					setFocus = true;
					URL url = new URL(urlName);
					if (env.isApplet()) {
						env.showDocument(url,"_blank");
					} else {
						Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler file://" + url);
					}
				} catch (MalformedURLException me) {
					if ((urlName.indexOf(":/") != -1) || (urlName.indexOf(":\\") != -1)) {
						popupMsgDialog(env.getMessage("hod", "KEY_TB_URLERROR", urlName));
					} else {
						try {
							setFocus = true;
							URL url = new URL("http://" + urlName);
							if (env.isApplet()){
								env.showDocument(url,"_blank");
							} else {
								Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler file://" + url);
							}
						} catch (MalformedURLException mfe) {
						}
					}
				}
				break;
			}

			case 127 :
				// Plays the toolbar's selected macro from its stored location with its parameters.
				// When the event state is true it waits in 500 ms steps while the state stays 2,
				// up to 1000*60*10 = 600000 ms. Any failure while starting shows the no-macro
				// message.
				if (fdm.canRunFunction(56, true, getFrameToUse())) {
					final MacroIntf mm = sessionPanel.getHODMacroManager();
					final MacroManagerIntf mmi = sessionPanel.getMacroManagerIntf();
					final String macro = sessionPanel.getButtonBarMgr().getSelectedMacro();
				    final int location = (new Integer(sessionPanel.getButtonBarMgr().getMacroLocation())).intValue();
					try {
						mm.startMacro(macro, location, sessionPanel.getButtonBarMgr().getMacroParam());
						if (event.getState()) { // synchronous running
						    long startTime = System.currentTimeMillis();
						    long endTime = startTime + (long) 1000*60*10; //end after max 10 minutes no matter what
						    while (System.currentTimeMillis() < endTime) {
						        int macroState = mmi.getState();
						        if (macroState != 2) {
						            break; //stop sync. when macro has stopped playing or failed to play
						        } else {
                                    java.lang.Thread.yield();
						            Thread.sleep(500);
						        }
						    }
						}
						setFocus = true;
					} catch (Exception e) {
						popupMsgDialog(env.getMessage("hod", "KEY_TB_NOMACRO"));
					}
				}
				break;

			case 135 :
				if (fdm.canRunFunction(9, true, getFrameToUse())) {
					// getDescription serves as an existence check: a NullPointerException means
					// the mapped function no longer exists, so the user is told and the case ends
					// without firing the key or moving focus.
					String key = sessionPanel.getButtonBarMgr().getKeystroke();
					KeyMap km = sessionPanel.getKeyRemap().getDefaultKeyboardRemap().getKeyMap();
					if (key != null) {
						try {
							 sessionPanel.getKeyRemap().getDescription(key);
						}
						catch(NullPointerException ex) {
							sessionPanel.getButtonBarMgr().showFnDeletedMsg();
							break;
						}
					km.fireActionEvent(key);
					}
					setFocus = true;
				}
				break;

			case 136:
				// The property is flipped first and the check is then read back from config, so
				// menu and stored value cannot differ.
				config.putProperty("Icon", "exitWarningOn", String.valueOf(!isVisible("exitWarningOn")));
				checkFunction((short) 136, isVisible("exitWarningOn"));
				break;

			case 170:
				if (fdm.canRunFunction(155, true, getFrameToUse())) {
					// Nothing happens when the text OIA cannot be obtained.
					if (sessionPanel.getTextOIA() != null) {
						toggleFunction((Component)sessionPanel.getTextOIA().getTextOIA(), "textOIAVisible", (short) 170);
						setFocus = true;
					}
				} else
					checkFunction((short) 170, false);
				break;

      //*************PrintSnapshot
	  	case 172 :
			// The print snapshot cases below all need capability 157 and differ only in the
			// command string sent to ZipPrint; 176/184 and 177/188 share a command.
			if (fdm.canRunFunction(157, true, getFrameToUse()))
			{
				sessionPanel.getZipPrint().actionPerformed(new ActionEvent
					(this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPRINT_AUTO"));
		    }
		   	break;

	  	case 173 :
			if (fdm.canRunFunction(157, true, getFrameToUse()))
			{
				sessionPanel.getZipPrint().actionPerformed(new ActionEvent
					         (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_SELECT_PROFILE"));
		    }
		   break;

	  	case 174 :
			if (fdm.canRunFunction(157, true, getFrameToUse()))
			{
				sessionPanel.getZipPrint().actionPerformed(new ActionEvent
					           (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_PRINT_SCREEN"));
		   }
		   break;

      case 175 :
   		if (fdm.canRunFunction(157, true, getFrameToUse()))
	    {
	          sessionPanel.getZipPrint().actionPerformed(new ActionEvent
	                     (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPRINT_CUSTOMIZE"));
	    }
	   break;

		case 176 :
		case 184 :
			if (fdm.canRunFunction(157, true, getFrameToUse()))
			{
		         sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		           (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_PRINTER_SETUP"));
		   }
		   break;

		case 177 :
		case 188 :
   		   if (fdm.canRunFunction(157, true, getFrameToUse()))
   		   {
	          sessionPanel.getZipPrint().actionPerformed(new ActionEvent
	                     (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_PAGE_SETUP"));
	      }
	      break;

		case 181 :
			if (fdm.canRunFunction(157, true, getFrameToUse()))
			{
		    		sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		               (this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_CANCEL"));
		    }
		   break;

      case 189 :
		    if (fdm.canRunFunction(157, true, getFrameToUse()))	{
		    		sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		               (this, ActionEvent.ACTION_PERFORMED, "HOD_PRINT_SCREEN_COLLECT"));
		    		// ACS sessions also call a helper that avoids a hang when collected screens
		    		// are printed at exit.
		    		if (BaseEnvironment.isAcsPackage())
		    			AcsOnly.avoidPrintCollectionOnExitHang(sessionPanel, config);
			}
		    setFocus = true;
		   break;

      case 190 :
		    if (fdm.canRunFunction(157, true, getFrameToUse()))	{
		    		sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		               (this, ActionEvent.ACTION_PERFORMED, "HOD_PRINT_SCREEN_PROCESS"));
			}
		    setFocus = true;
		   break;

		case 191 :
 		  	if (fdm.canRunFunction(157, true, getFrameToUse()))	{
		    		sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		               (this, ActionEvent.ACTION_PERFORMED, "HOD_PRINT_SCREEN_DELETE"));
			}
		    setFocus = true;
		   break;

		 case 192 :
   		     if (fdm.canRunFunction(157, true, getFrameToUse()))	{
       		         sessionPanel.getZipPrint().actionPerformed(new ActionEvent
       		           (this, ActionEvent.ACTION_PERFORMED, "HOD_PRINT_SCREEN_PRINT_AND_KEEP"));
		     }
		     setFocus = true;
		     break;

		 case 218:
		     if (fdm.canRunFunction(157, true, getFrameToUse()))    {
		             sessionPanel.getZipPrint().actionPerformed(new ActionEvent
		               (this, ActionEvent.ACTION_PERFORMED, "HOD_PRINT_SCREEN_PRINT_AND_DELETE"));
		     }
		     setFocus = true;
		     break;

      //*************End PrintSnapshot

		case 38 :
			// Help requests 1, 3 and 2 are passed to the environment's help handler unchecked.
			env.helpRequest(new HelpEvent(this, 1));
			break;

		case 39 :
			setFocus = true;
			env.helpRequest(new HelpEvent(this, 3));
			break;

		case 41 :
            // Without a SupportHTML parameter the support help page is used; otherwise that URL
            // opens in a new window, and a malformed value throws, which the catch below prints.
            if (env.getParameter("SupportHTML") == null) {
               setFocus = true;
               env.helpRequest(new HelpEvent(this, 2));
            } else {
 		       setFocus = true;
               env.showDocument(new URL(env.getParameter("SupportHTML")), "_blank");
            }
            break;

		case 42 :
			// The ACS about dialog is used only when the ACS package runs outside ACS itself.
			if (BaseEnvironment.isAcsPackage() && !BaseEnvironment.isACS())
			{
				AcsHod.showAcsHodAboutDialog(getFrameToUse(), "");
			}
			else
				HODVersion.showAboutDialog((Environment)env);
			break;

		case 59 :
			if (fdm.canRunFunction(103, true, getFrameToUse()))
				AWTUtil.show(sessionPanel.getSecurityInfo());
			break;

	// If this is development code, handle System Properties display.
        case 64 :
			// Dumping system properties happens only in debug builds.
			if (DebugFlag.DEBUG)
	            logSystemProperties(env, getFrameToUse());
  	        break;

        case 78 :
            if ( fdm.canRunFunction(11, true, getFrameToUse()))
            {
       		// The copy preferences are reloaded from config and the terminal's BIDI settings
       		// before showing, so stale edits are discarded.
       		CutPasteOptionsIntf cpo = sessionPanel.getPreferencesCopy((sessType == 3));
       		cpo.resetConfig();
          		cpo.resetBIDIConfigFromTerminal();
       		cpo.show();
			}
     		break;

		case 112 :
			if (fdm.canRunFunction(122, true, getFrameToUse()))
				sessionPanel.getFTPDefaults().show();
			else
				setFocus = true;
			break;

		case 113 :
			if (fdm.canRunFunction(123, true, getFrameToUse()))
				sessionFrame.launchFTP(sessionFrame);
			else
				setFocus = true;
			break;

		case 31 :
			// Trace windows are debug-only and need capability 116.
			if (DebugFlag.DEBUG && fdm.canRunFunction(116, true, getFrameToUse())) {
				doRASFunc(31);
			}
           	break;

		case 32 :
			if (DebugFlag.DEBUG && fdm.canRunFunction(116, true, getFrameToUse())) {
				doRASFunc(32);
			}
           	break;

		//generic processing for CheckBoxMenuList items
		default:
			// Marks the ID as not handled so the Terminal-specific switch below gets a chance at
			// it.
			functionFound = false;
			break;
		}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		//cleanup and return when done processing the items handled above.
		//Note: this return is here to prevent duplicate 'case' processing
		//      when one of a bool (check,disabled) set are already handled above.
		if (functionFound) {
			// Under the ACS package the ready cursor is set through invokeLater so it runs after
			// events already queued; the return then keeps the second switch from handling the
			// same ID again.
			if (BaseEnvironment.isAcsPackage())
			{
				EventQueue.invokeLater(new java.lang.Runnable() 	{
					public void run() {
                		AWTUtil.setReadyCursor(AWTUtil.findParentFrame(sessionPanel));
					}
		   		});
			}
		else
            AWTUtil.setReadyCursor(AWTUtil.findParentFrame(sessionPanel));

			// Set focus back to term panel if appropriate.
			if (setFocus)
				sessionPanel.getHostTerminal().requestFocus();
			return;
		}

		//begin type specific menu item processing
		try {
				// If the host terminal is not a Terminal, the ClassCastException is caught
				// silently below and none of these functions run.
				Terminal t = (Terminal)sessionPanel.getHostTerminal();

				switch (event.getFunction()) {
				case 23:
					// Flips light pen mode and stores the terminal's own property value in config,
					// so the saved text is whatever the terminal reports.
					if (fdm.canRunFunction(67, true, getFrameToUse())) {
						t.setLightPenMode(!t.isLightPenMode());
						config.putProperty("Terminal", "lightPenMode", t.
									getProperties().getProperty("lightPenMode"));
						checkFunction((short) 23, t.isLightPenMode());
						setFocus = true;
					}
					break;

	// Edit menu items
				case 33:
					// Unlike most writes, this putProperty passes this object as the source.
					if (fdm.canRunFunction(52, true, getFrameToUse())) {
						t.setNumericFieldLock(!t.isNumericFieldLock());
						checkFunction((short) 33, t.isNumericFieldLock());
						config.putProperty(this, "Terminal", "numericFieldLock",
										   String.valueOf(t.isNumericFieldLock()));
						setFocus = true;
					}
					break;

				case 35:
					// Session type 1 with PrtScrnJavaMode false prints through ZipPrint
					// (capability 157); otherwise the terminal prints (capability 59) and, while
					// recording or appending, the print is also sent to the macro manager. A
					// missing PrtScrnJavaMode counts as true.
					if (sessType == 1 && !Boolean.valueOf(config.getProperty("Terminal", "PrtScrnJavaMode", "true")).booleanValue()) {
						if (fdm.canRunFunction(157, true, getFrameToUse()))
							sessionPanel.getZipPrint().actionPerformed(new ActionEvent
								(this, ActionEvent.ACTION_PERFORMED, "HOD_ZIPPRINT_PRINT_SCREEN"));
					} else if (fdm.canRunFunction(59, true, getFrameToUse())) {
						t.printScreen();
						if (PkgCapability.hasSupport(8) && (isRecording || isAppending)) {
							macroGuiEvent("PRINTSCREEN");
						}
					}
					setFocus = true;
					break;

				case 141:
					if (fdm.canRunFunction(140, true, getFrameToUse())) {
						t.printScreenSetupPage(config);
						setFocus = true;
					}
					break;

				case 142:
					if (fdm.canRunFunction(141, true, getFrameToUse())) {
						t.printScreenSetupOptions(config, (Environment)env);
						setFocus = true;
					}
					break;

				case 193:
					if (fdm.canRunFunction(157, true, getFrameToUse())) {
						// Flips print-collection-on-exit and persists the terminal's own property
						// text.
						t.setPrintCollectionOnExit(!t.isPrintCollectionOnExit());
						config.putProperty("Terminal", "PrintScreenCollectionOnExit", t.
								getProperties().getProperty("PrintScreenCollectionOnExit"));
						checkFunction((short) 193, t.isPrintCollectionOnExit());
						setFocus = true;
					}
					break;

	// Copy, cut, and paste of text.
				case 81:
					// Clear, cut and the paste cases change the screen, so the undo label waits
					// for the pending bit to be cleared by PSEvent; for example clear fields sets
					// undoOperation to 12 | 0x80 = 140.
					enableFunction((short) 8, false);
					enableFunction((short) 7, true);
					undoOperation = UNDO_CLEAR_FIELDS | UNDO_ACTION_PENDING;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.CLEARRECT));
					setFocus = true;
					break;

				case 5:
					enableFunction((short) 8, false);
					enableFunction((short) 7, true);
			   		undoOperation = UNDO_CUT | UNDO_ACTION_PENDING;
					undoSet = false;
                    t.GUIEvent(new GUIEvent(this, GUIEvent.CUT));
					setFocus = true;
					break;

				case 6:
					enableFunction((short) 8, false);
					enableFunction((short) 7, true);
					// Copies leave the screen unchanged, so the undo item is enabled at once with
					// the matching label and no pending bit.
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY]);
					undoOperation = UNDO_COPY;
					undoSet = false;
					isCopyAction = true;
					t.GUIEvent(new GUIEvent(this, GUIEvent.COPY));
					setFocus = true;
					break;

                case 197:
					// Copy all takes the same immediate undo path as the other copy cases.
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY_ALL]);
					undoOperation = UNDO_COPY_ALL;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.COPY_VT_HISTORY));
					setFocus = true;
					isCopyAction = true;
					break;

				case 79:
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY_APPEND]);
					undoOperation = UNDO_COPY_APPEND;
					t.GUIEvent(new GUIEvent(this, GUIEvent.COPYAPPEND));
					isCopyAction = true;
					undoSet = false;
					setFocus = true;
					break;

				case 155:
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY_TABLE]);
					undoOperation = UNDO_COPY_TABLE;
					isCopyAction = true;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this,GUIEvent.COPY_TABLE));
					setFocus = true;
					break;

				case 309:
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY_APPEND_TABLE]);
					undoOperation = UNDO_COPY_APPEND_TABLE;
					isCopyAction = true;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, "[copyappendtable]"));
					setFocus = true;
					break;

				case 222:
					enableFunction((short) 206, true, undoMsgs[UNDO_COPY_FIELDS_AS_TABLE]);
					undoOperation = UNDO_COPY_FIELDS_AS_TABLE;
					isCopyAction = true;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.COPY_FIELDS_AS_TABLE));
					setFocus = true;
					break;

				case 270:
					undoOperation = UNDO_PASTE_FROM_EXCEL | UNDO_ACTION_PENDING;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.PASTEFROMEXCEL));
					// Both branches disable function 80, so paste next is never offered after a
					// paste from Excel.
					if (t.isMorePasteDataAvailable())
						enableFunction((short) 80, false);
					else
						enableFunction((short) 80, false);
					setFocus = true;
					break;

				case 7:
                    undoOperation = UNDO_PASTE | UNDO_ACTION_PENDING;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.PASTE));
					// While a macro records, the paste is also sent to the macro manager so it is
					// captured.
					if (PkgCapability.hasSupport(8)
                        && (isRecording || isAppending) ) {
                        macroGuiEvent("PASTE");
                    }
					// Paste next stays available only while the terminal reports more paste data.
					if (t.isMorePasteDataAvailable())
						enableFunction((short) 80, true);
					else
						enableFunction((short) 80, false);
					setFocus = true;
					break;

				case 80:
					undoOperation = UNDO_PASTE_NEXT | UNDO_ACTION_PENDING;
					undoSet = false;
					t.GUIEvent(new GUIEvent(this, GUIEvent.PASTENEXT));
					if (PkgCapability.hasSupport(8)
							&& (isRecording || isAppending) ) {
						macroGuiEvent("PASTENEXT");
					}
					if (t.isMorePasteDataAvailable())
						enableFunction((short) 80, true);
					else
						enableFunction((short) 80, false);
					setFocus = true;
					break;

			   case 9:
			   case 200:
					// Selecting all and unmarking both end any undo chain, so the undo item is
					// disabled and undoOperation reset to -1.
					t.selectAll();
					setFocus = true;
	 				enableFunction((short) 206, false, undoMsgs[UNDO]);
					undoOperation = -1;
				   	break;

					case 8:
					t.unMark();
					setFocus = true;
					enableFunction((short) 206, false, undoMsgs[UNDO]);
			   		undoOperation = -1;
					break;

				case 198:
				{
					// The start item is disabled while the dialog is open, then re-enabled only if
					// logging did not start; a null dialog restores it.
					enableFunction((short) 198,false);
			    	HistoryFileDialogIntf hfd = sessionPanel.showHistoryFileDialog();
					if(hfd != null) {
						boolean loggingActive = hfd.isLoggingActive();

						enableFunction((short) 198,!loggingActive);

						// Log file name, active flag and overwrite mode are handed to the terminal
						// before the start event so the terminal has them when logging begins.
						if (loggingActive) {
							t.passHistoryLogFilename(hfd.getFileName());
							t.passHistoryLoggingActive(loggingActive);
							t.passHistoryOverwriteState(hfd.isOverwrite());
							enableFunction((short) 199,loggingActive);

							t.GUIEvent(new GUIEvent(this, GUIEvent.START_VT_HISTORY_LOG));
						}
					} else
						enableFunction((short) 198,true);
		            setFocus = true;
		            break;
				}

				case 199:
					doStopVTHistoryWork();

		            setFocus = true;
		            break;

					case 206 :
					{
					// Toggle between undoing the last operation and undoing
					// the undo; the state is saved the first time this code
					// is run and swapped each time following.
					String text = "";
					// First click saves undoOperation and switches to the undo-of-undo label;
					// second click restores the saved one. After a paste (7): click one saves 7
					// and sets undoOperation to 10 | 0x80 = 138; click two sets 7 | 0x80 = 135.
					// For copies the label changes at once, because no screen update will follow.
					int operation = 0;
					if (undoSet) {
						text = undoMsgs[savedUndoOperation];
						undoSet = false;
						operation = savedUndoOperation;
					}
					else {
						text = undoMsgs[UNDO_UNDO];
						savedUndoOperation = undoOperation;
						undoSet = true;
						operation = UNDO_UNDO;
					}
					if (isCopyAction)
					{
				 	    enableFunction((short) 206, true, text);
					}
					else
					{
						undoOperation = operation | UNDO_ACTION_PENDING;
					}
					t.GUIEvent(new GUIEvent(this, GUIEvent.CUT_PASTE_UNDO));
					setFocus = true;
					break;
					}
					case 213:
				    	// Shows the default poppad.
				    	sessionPanel.showPopPad();
				    	break;
					case 212:

				     	// Each poppad setting needs capability 199; the new value is the inverse
				     	// of the stored one and is re-read from config for the check mark.
				     	if (fdm.canRunFunction(199, true, getFrameToUse()))
						{
					 	 	boolean dock = !isVisible("stickyPoppad");
					 	 	config.putProperty("Icon", "stickyPoppad", String.valueOf(dock));
					    	checkFunction((short) 212, isVisible("stickyPoppad"));
					    	sessionPanel.setStickyPopPad(dock);
					 	}
				     break;

					case 211 :

				     	if (fdm.canRunFunction(199, true, getFrameToUse()))
				        	sessionPanel.customizePopPad();
				     	else
				        	checkFunction((short) 211, false);

				     break;
					case 215 :

				    	if (fdm.canRunFunction(199, true, getFrameToUse()))
						{
				         	boolean focusBackToTerminal = !isVisible("poppadFocusBackToTerminal");
				         	config.putProperty("Icon", "poppadFocusBackToTerminal", String.valueOf(focusBackToTerminal));
					     	checkFunction((short) 215, isVisible("poppadFocusBackToTerminal"));
					      	sessionPanel.setPoppadFocusBackToTerminal(focusBackToTerminal);
				     	}

				     	break;

				  case 216 :

				        if (fdm.canRunFunction(199, true, getFrameToUse()))
						{
				         	boolean scrollbar = !isVisible("poppadScrollBar");
				         	config.putProperty("Icon", "poppadScrollBar", String.valueOf(scrollbar));
				       		checkFunction((short) 216, isVisible("poppadScrollBar"));
					      	sessionPanel.setPoppadScrollBar(scrollbar);
				        }
				        break;

				    default:
				    break;
				}
		} catch(ClassCastException cce){
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Reached for unmatched IDs and for every second-stage case.
		if (setFocus)
			sessionPanel.getHostTerminal().requestFocus();
        AWTUtil.setReadyCursor(AWTUtil.findParentFrame(sessionPanel));

	}

	/**
	 * Returns the parameter types buttonAdd uses to find the toolbar dialog constructor; being
	 * protected and static lets a subclass supply other types.
	 */
	protected static Class getFrameClass()
	{
		return Frame.class;
	}

	protected static Class getStringClass()
	{
		return String.class;
	}

	private void doStopVTHistoryWork() {
	    // Stops VT history logging: tells the terminal logging is off and removes the log file
	    // name from the dialog's list, both only when a dialog exists, then sends the stop event
	    // and restores the start and stop items. The host terminal is cast to Terminal
	    // unconditionally.
	    HostTerminal hTerm = sessionPanel.getHostTerminal();
	    	HistoryFileDialogIntf hfd = sessionPanel.getHistoryFileDialog();

	    if (hfd != null) {
        	((Terminal)hTerm).passHistoryLoggingActive(false);
          	hfd.removeFileNameFromList(
                hfd.getFileName());
        }

        ((Terminal)hTerm).GUIEvent (new GUIEvent (this, GUIEvent.STOP_VT_HISTORY_LOG));
	    enableFunction((short) 198, true);
        enableFunction((short) 199, false);
	}

	private void buttonAdd() {
		// Builds the toolbar dialog by reflection; the class array must match the constructor
		// parameter order. Any exception is swallowed, so a failure shows nothing.
		String title = env.nls("KEY_TBDIALOG_ADD_BUTTON");
		Class[] classArgs =
			  {Environment.class, getFrameClass(),
			  getStringClass(), RunnablePanel.class, ButtonBarMgr.class};
		Object[] objArgs =
			  {(Environment)env, getFrameToUse(), title,
			  sessionPanel, sessionPanel.getButtonBarMgr()};

		try {
			ToolbarDialogIntf tbdialog =
				(ToolbarDialogIntf)BeanUtil.createInstance(
					"com.ibm.eNetwork.beans.HOD.ToolbarDialog", objArgs, classArgs);

			tbdialog.pack();
			AWTUtil.center(tbdialog.getDialog());
			// Toolbar properties are written only when the user pressed OK and the dialog did not
			// already save them.
			if (tbdialog.isLaunchDialog()) {
				tbdialog.show();
				if (tbdialog.isOK()) {
					if (!tbdialog.isSavedWithOK()) {
						sessionPanel.getButtonBarMgr().putProperties();
					}
				}
			}
		} catch (Exception e) {
		}

	}

	private void macroGuiEvent(String GUIEventType) {
		// Sends a recorded paste, paste next or print to the macro manager; any other string is
		// ignored. The manager interface is cast to MacroManager.
		if (GUIEventType.equals("PASTE")) {
		      ((MacroManager)sessionPanel.getMacroManagerIntf()).GUIEvent(new GUIEvent(this, GUIEvent.PASTE));

        } else if (GUIEventType.equals("PASTENEXT")) {
		      ((MacroManager)sessionPanel.getMacroManagerIntf()).GUIEvent(new GUIEvent(this, GUIEvent.PASTENEXT));

        } else if (GUIEventType.equals("PRINTSCREEN")) {
		      ((MacroManager)sessionPanel.getMacroManagerIntf()).GUIEvent(new GUIEvent(this, "[print]"));

        }

    }

	/**
	 * Asks the Microsoft security policy engine for EXEC permission before running the
	 * application; any failure shows the no-application message.
	 */
	private void HODTheme_TID_APPLICATION_IE(String fileName) {
		try {
			PolicyEngine.assertPermission(PermissionID.EXEC);
			HODTheme_TID_APPLICATION_tail(fileName);
		}  catch (Exception e) {
			System.out.println("Caught Exception: " + e);
			popupMsgDialog(env.getMessage("hod", "KEY_TB_NOAPPLICATION",fileName));
		}
	}

	private void HODTheme_TID_APPLICATION_tail(String fileName) {
		// Under the "NS" security manager the Netscape privilege manager is reached by reflection
		// to enable exec access; a failure there is printed and the launch still goes ahead.
		try {
            try {
				String useJVMS = Environment.getUseSecurityManager();
				if ( useJVMS.equals("NS") ) {
                	Class cl1 = Class.forName("netscape.security.PrivilegeManager");
					Method me1 = cl1.getMethod("enablePrivilege", new Class[] {"".getClass()});
					Object parms2[] = new Object[1];
					parms2[0]="UniversalExecAccess";
					me1.invoke(cl1, parms2);
				}
			} catch (Throwable e) 	{
				System.out.println("Caught Exception: " + e);
            }

			try {
					Runtime.getRuntime().exec(fileName);
			} catch (Throwable t) {
				// Outside Windows the failure is rethrown to the outer catch, which shows the
				// message.
				if (!BaseEnvironment.isWindows()) {
					throw t;
				}

				// On Windows, retry through the shell's 'start' command.
				String command;
				// On Windows the launch is retried through the shell's start command, so file name
				// "a.txt" becomes "cmd /c start a.txt", or "command.com /c start a.txt" on Windows
				// 9x.
				if (!BaseEnvironment.isWindows9x())
					command = "cmd /c start " + fileName;
				else
					command = "command.com /c start " + fileName;

                Runtime.getRuntime().exec(command);

            }

        } catch (Throwable tt) {
        	popupMsgDialog(env.getMessage("hod", "KEY_TB_NOAPPLICATION",fileName));
        }
    }

	/**
	 * Uses the message text as the title as well.
	 */
	private void popupMsgDialog(String msg) {
		popupMsgDialog(msg, msg);
	}

	/**
	 * Non-modal, so show returns immediately and the caller continues.
	 */
	private void popupMsgDialog(String msg, String title) {
		HODDialog msgD = new HODDialog(msg, getFrameToUse());
		msgD.setTitle(title);
		msgD.setModal(false);
		msgD.addButton(new HButton(env.nls("KEY_OK")));
		msgD.pack();
		AWTUtil.center(msgD);
		msgD.show();
	}

	/**
	 * Keeps the dialog in confirmDialog so the caller can read its result after show returns.
	 */
	private void popupConfirmDialog(String msg, String title) {
        confirmDialog = new HODConfirmDialog((Environment)env, getFrameToUse(), "hod", title, msg, false, false, false, false, false);
		confirmDialog.pack();
		AWTUtil.center(confirmDialog);
		confirmDialog.show();
	}

	/**
	 * The new state is the inverse of the stored property, not of the component's current
	 * visibility. Showing saves the frame location and validates the component so neighbours are
	 * not hidden; hiding revalidates the whole panel. The item's check mark is then set to match.
	 */
	public void toggleFunction(Component component, String key, short function) {

		boolean visible = !isVisible(key);
		component.setVisible(visible);
		config.putProperty("Icon", key, String.valueOf(visible));

        if(visible)
        {
            sessionFrame.saveLocation();

            //
			//	Resize this visible component so that if there are
			//	any siblings immediately East, West, North, or South,
			//	then this component is resized to prevent any siblings
			//	from disappearing behind the showing of this component.
			//
            AWTUtil.validateComponent(component, true);
        }
        else
        {
            AWTUtil.validateComponent(sessionPanel);
        }

		checkFunction(function, visible);
	}

	/**
	 * The ACS session manager receives the undo text only for function 206 and only when a current
	 * session exists. Buttons change only with capability 74 and menu items only with capability
	 * 58.
	 */
	public void enableFunction(short function, boolean flag, String undoMsg) {
		// Call this function through the ACS SessionManager for an ACS HOD session
		if ((BaseEnvironment.isAcsPackage()) && (function==206) &&
			(com.ibm.eNetwork.HOD.acs.SessionManager.getCurrentSession()!= null))
			com.ibm.eNetwork.HOD.acs.SessionManager.getCurrentSession().setUndoMenuItemText(undoMsg);
		if (PkgCapability.hasSupport(74)) {
	  		sessionPanel.enableButton(function, flag);
		}
		if (PkgCapability.hasSupport(58)) {
			sessionFrame.enableMenuItem(function, flag, undoMsg);
		}
	}

	/**
	 * Under the ACS package every enable change also goes to the ACS session manager, then through
	 * the three-argument form with no undo text.
	 */
	public void enableFunction(short function, boolean flag) {
		// Call this function through the ACS SessionManager for an ACS HOD session
		if (BaseEnvironment.isAcsPackage())
			com.ibm.eNetwork.HOD.acs.SessionManager.enableMenuItem(function, flag);
		enableFunction(function, flag, null);
	}

	/**
	 * The ACS session manager hears only about the scratch pad item 219; buttons get a sticky down
	 * state with capability 74 and menus a check with capability 58.
	 */
	public void checkFunction(short function, boolean state) {
		// Call this function through the ACS SessionManager for an ACS HOD session
		if ((BaseEnvironment.isAcsPackage()) && (function==219))
			com.ibm.eNetwork.HOD.acs.SessionManager.setViewScratchPadSelected(state);
		if (PkgCapability.hasSupport(74)) {
			sessionPanel.setStickyDown(function, state);
		}
		if (PkgCapability.hasSupport(58))
			sessionFrame.checkMenuItem(function, state);
	}

	public void checkMultipleMenus(short[] functions, short function, boolean state)
	{
		sessionFrame.checkMultipleMenus(functions, function, state);
	}

	/**
	 * Changes a whole group at once. It returns early when the flag equals the last one applied,
	 * so a second call with the same flag but a different list does nothing.
	 */
	public synchronized void enableFunctions(boolean flag, int[] functions) {

        if(functionsEnabled == flag) {
            return ;
        }
        functionsEnabled = flag;

		ButtonBarMgr mgr = sessionPanel.getButtonBarMgr();

        if(mgr != null) {
            mgr.setEnabled(flag, functions);
        }

		HODMenu menu = (HODMenu)sessionFrame.getHMenuBar();

        if(menu != null) {
			menu.setEnabled(flag, functions);
		}
	}

    protected boolean isVisible(String key) {
        // A missing property counts as false.
        return Boolean.valueOf(config.getProperty("Icon", key)).booleanValue();
    }

	/**
	 * Convenience method to call RASTrace
	 */
	protected static void doRASFunc(int func) {
		// Loads the RAS trace class by reflection in debug builds: 31 shows its window and 32
		// opens the local message console. Any failure is ignored.
		if (DebugFlag.DEBUG) {
			Object o = null;
			try {
				Class c = Class.forName("com.ibm.eNetwork.HOD.trace.RASTrace");
				Method meth = c.getMethod("getRASTrace", (Class[])null);
			    Object ret = meth.invoke(null, (Object[])null);
			    RASTraceIntf r = (RASTraceIntf) ret;
				if(func==31)
		     		r.setVisible(true);
				else if(func==32)
			     	r.openLocalMessageConsole();
		        } catch(Exception e) {
		 	}
		}
	}

	/**
	 * Convenience method to send properties to Msg Console
	 */
	protected static void logSystemProperties(BaseEnvironment env, Frame topFrame) {
		// Chooses the IE or default path by security manager; any exception swaps in the
		// access-failure message and shows it.
		if (DebugFlag.DEBUG) {
			String msg = env.getMessage("hod", "KEY_SYS_PROP_TO_CONSOLE");
			try {
				String useJVMS = Environment.getUseSecurityManager();
				if ( useJVMS.equals("IE") ) {
					logSystemProperties_IE(env, topFrame, msg);
				} else {
					logSystemProperties_tail(env, topFrame, msg);
				}
			} catch (Exception e) {
				msg = env.getMessage("hod", "KEY_SYS_PROP_ACCESS_FAILURE");
				logSystemProperties_popDialog(env, topFrame, msg);
			}
        	}
	}

	private static void logSystemProperties_IE(BaseEnvironment env, Frame topFrame, String msg) {
		if (DebugFlag.DEBUG) {
		}
	}

	/**
	 * Under "NS" enables property access through the Netscape privilege manager, prints every
	 * system property as "key value" to standard output, then shows the dialog; a failure changes
	 * only the dialog text.
	 */
	private static void logSystemProperties_tail(BaseEnvironment env, Frame topFrame, String msg) {
		if (DebugFlag.DEBUG) {
			try {
				String useJVMS = Environment.getUseSecurityManager();
				if ( useJVMS.equals("NS") ) {
                    Class cl1 =	Class.forName("netscape.security.PrivilegeManager");
					Method me1 = cl1.getMethod("enablePrivilege", new Class[] {"".getClass()});
					Object parms2[] = new Object[1];
					parms2[0]="UniversalPropertyWrite";
					me1.invoke(cl1, parms2);
				}
				Properties p = System.getProperties();
				Enumeration e = p.propertyNames();
				String key = null;
				while(e.hasMoreElements()){
					key = (String) e.nextElement();
					System.out.println(key + " " + p.getProperty(key));
				}
			} catch (Exception es) {
            	msg = env.getMessage("hod", "KEY_SYS_PROP_ACCESS_FAILURE");
			}
			logSystemProperties_popDialog(env, topFrame, msg);
        }
	}

	/**
	 * Debug-only non-modal message dialog with one OK button.
	 */
	private static void logSystemProperties_popDialog(BaseEnvironment env, Frame topFrame, String msg) {
		if (DebugFlag.DEBUG) {
			HButton ok = new HButton(env.getMessage("hod", "KEY_OK"));
		    	HODDialog hod = new HODDialog(msg,topFrame);
		    	hod.addButton(ok);
		    	hod.setTitle (env.getMessage("hod", "KEY_HOD"));
		    	hod.setModal(false);
		    	hod.pack();
		    	AWTUtil.center(hod);
		    	hod.show();
		    }
	}

	/**
	 * Unmark (8) is always enabled on selection; the copy and cut items are enabled here only when
	 * copyOnlyIfTrimmed is true, otherwise handleFunctions manages them.
	 */
	public void boxSelected(ScreenEvent e) {

		enableFunction((short) 8, true);
		if (checkCopyIfTrim()) {

			enableFunction((short) 6, true);
			enableFunction((short) 79, true);

			// Disable the table copy items if trim-line-wrap style is set for ACS
			if (BaseEnvironment.isAcsPackage() && config.getProperty("Terminal",
				"trimLineWrapStyle", "").equalsIgnoreCase("true"))
			{
				enableFunction((short) 155, false);
				enableFunction((short) 309, false);
			}
			else
			{
				enableFunction((short) 155, true);
				enableFunction((short) 309, true);
			}

			// Copy fields as table also depends on the terminal mode, see
			// shouldCopyAsFieldsBeShown.
			enableFunction((short) 222, shouldCopyAsFieldsBeShown());
			enableFunction((short) 5, true);
		}
	}

	public void boxUnSelected(ScreenEvent e) {

		// Mirrors boxSelected: unmark is always disabled and the copy items only when
		// copyOnlyIfTrimmed is true.
		enableFunction((short) 8, false);
		if (checkCopyIfTrim()) {

			enableFunction((short) 6, false);
			enableFunction((short) 79, false);
			enableFunction((short) 155, false);
			enableFunction((short) 309, false);
			enableFunction((short) 222, false);
			enableFunction((short) 5, false);
		}
	}

    /**
       Determine whether copy items are only enabled while a selection exists.
    */
    protected boolean checkCopyIfTrim(){

		// Reads through sessionFrame's config; a missing property gives false.
		return  (Boolean.valueOf
				 (sessionFrame.config.getProperty("Terminal",
												  "copyOnlyIfTrimmed"))).booleanValue();
    }

    /**
      EntryAssist: Determine whether the enableCopyFieldsAsTable property is set.
    */
	protected boolean checkEnableFieldsAsTable() {
		// A missing property gives false.
		return (Boolean.valueOf(sessionFrame.config.getProperty("Terminal" , "enableCopyFieldsAsTable"))).booleanValue();

	}

	protected boolean checkPasteFromExcel() {
		return (Boolean.valueOf(sessionFrame.config.getProperty("Terminal" , "enablePasteFromExcel"))).booleanValue();
	}

    /** abstract macro work */
    protected boolean isMacroListEmpty()
    {
        // Base answer is false, so the macro play item is treated as having macros to run.
        return false;
    }

	/**
	 * Sets the undo state after a copy, cut or paste operation.
	 */
	 void setUndoState(int op) {
		// Called with an undo index after a copy, cut or paste. Copies 1 to 5 enable undo
		// immediately and mark a copy action; any other value is stored with the pending bit, so 7
		// becomes 135 and waits for PSEvent.
		undoSet = false;
		if (op >= UNDO_COPY && op <= UNDO_COPY_ALL) {
			isCopyAction = true;
			undoOperation = op;
			enableFunction((short) 206, true, undoMsgs[undoOperation]);
		}
		else {
			undoOperation = op | UNDO_ACTION_PENDING;
			isCopyAction = false;
		}
	}

    /**
     * Shares the hold window and prevActionTime with play, so a record within 300 ms of a play is
     * dropped. After record returns, state 3 disables the record item; any other state unchecks
     * it.
     */
    private void macroRecordWork(String macroName, String macroParam){

        FunctionDownloadMgr fdm = FunctionDownloadMgr.createFunctionDownloadMgr();
        if(recLock != true){
            recLock = true;

            //If the last button/menu function was processed <holdPeriod ms ago we will throw away this event.
            if ( (System.currentTimeMillis() - prevActionTime) < holdPeriod ) {
                prevActionTime = System.currentTimeMillis();
                recLock = false;
                return;
            }


            if (fdm.canRunFunction(57, true, getFrameToUse()))
            {
                MacroIntf mm = sessionPanel.getHODMacroManager();
                MacroManagerIntf mmi = sessionPanel.getMacroManagerIntf();
                // Named recording needs both name and parameter; with either missing a plain
                // record starts.
                if( macroName != null && macroParam != null)
                    mm.record(macroName, macroParam);
                else
                    mm.record();

                if(mmi.getState() != 3)
                    checkFunction((short) 29, false);
                else
                    enableFunction((short) 29,false);
            }
            else
            {
                checkFunction((short) 29, false);
            }

            prevActionTime = System.currentTimeMillis();
            recLock = false;
        }
    }

	  public void URLSelected(ScreenEvent se) {
	        // Opens a URL found on the screen in a new browser window.
	        env.showDocument(se.getURL(), "_blank");
	  }

      public void GUIEvent(GUIEvent event) {
	      // Maps terminal GUI event types to actions: "[jump]" runs function 1, "[startmacro]"
	      // runs function 82 with the event's parameter and its option as the wait flag, and the
	      // poppad types show the default poppad or poppad 0 to 3. Unknown types are ignored.
	      String type = event.getType();

		  if (type.equals("[jump]")) {
			  HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, 1, false));
		  }
		  else if (type.equals("[startmacro]")) {
			  HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL,
											event.getParam(), 82, event.getOption()));
		  }
		  else if (type.equals("[DisplayPoppad]")) {

				sessionPanel.showPopPad();
		  }

		  // Multiple event types display the poppad
		  else if (type.equals("[DisplayPoppad1]")) {

				sessionPanel.showPopPad(0);
		  }
		  else if (type.equals("[DisplayPoppad2]")) {

				sessionPanel.showPopPad(1);
		  }
		  else if (type.equals("[DisplayPoppad3]")) {

				sessionPanel.showPopPad(2);
		  }
		  else if (type.equals("[DisplayPoppad4]")) {

				sessionPanel.showPopPad(3);
		  }
		  else if (type.equals("[PoppadFocus]")) {

				sessionPanel.showPopPad();
		  }
	  }


	/**
	 *	Return the right frame when processing the function requests
	 */
    private Frame getFrameToUse() {

		// Inside WCT the environment's parent frame is used; otherwise the session frame if it is
		// showing, else the frame around the host terminal.
		if( Environment.inWCT() ) {
			return ((Environment)env).getProgHODParentFrame();
		}
		else if (sessionFrame != null && sessionFrame.isShowing()) {
			return sessionFrame;
		} else {
			return AWTUtil.findParentFrame(sessionPanel.getHostTerminal());
		}
    }

	public boolean shouldCopyAsFieldsBeShown() {

		// Hidden for session type "1" with host graphics and for type "2" with ENPTUI; with no
		// terminal, shown.
		if (terminal != null &&
		   ((terminal.getSessionType().equalsIgnoreCase("1") && terminal.isHostGraphics()) ||
		   (terminal.getSessionType().equalsIgnoreCase("2") && terminal.isENPTUI())))  {
			return false;
		}

		return true;
	}

	public boolean shouldPasteFromExcel_TabsAsSpacesBeEnabled() {

		// True only in a HOD session environment whose session type equals 1 and has paste from
		// Excel enabled; uses the terminal field.
		if (env != null && env instanceof Environment && ((Environment)env).isHODSession() &&
			terminal.getSession().getSessionType().equals(1) &&
			terminal.getSession().isEnablePasteFromExcel()) {
			return true;
		}

		return false;
	}

	public void handleFunctions(boolean commActive)
	{
		// When connected, enableFunctions gets a list chosen by copyOnlyIfTrimmed and
		// isMacroListEmpty, with 26 included only when the macro list is reported empty. When
		// disconnected, a longer list is passed with flag false. Afterwards single items are
		// adjusted for config and terminal support.
		if (commActive)
		{
			boolean macroListEmpty = isMacroListEmpty();
			if (checkCopyIfTrim())
			{
				if(macroListEmpty)
					enableFunctions(true, new int[] { 18, 28, 27, 26, 80, 6, 5, 79, 155, 309, 222, 41, 198, 199, 197 });
				else
					enableFunctions(true, new int[] { 18, 28, 27, 80, 6, 5, 79, 155, 309, 222, 41, 198, 199, 197 });
			}
			else
			{
				if(macroListEmpty)
					enableFunctions(true, new int[] { 18, 28, 27, 26, 80, 41, 198, 199 });
				else
					enableFunctions(true, new int[] { 18, 28, 27, 80, 41, 198, 199 });
			}
		}
		else
		{
			enableFunctions(false, new int[] { 1, 2, 3, 18, 119, 120, 59, 42, 39, 37, 40, 41, 38, 15, 170, 13, 60, 219, 14, 16, 31, 32,
							64, 198, 199, 221, 223, 224 });
		}
		// Disable copy fields as table if it is turned off or not supported by the session
		if (config.getProperty("Terminal", "enableCopyFieldsAsTable").equalsIgnoreCase("false")
				|| !shouldCopyAsFieldsBeShown())
			enableFunction((short) 222, false);
		// The ACS trim-line-wrap style overrides the group change for table copies.
		if (BaseEnvironment.isAcsPackage() && config.getProperty("Terminal", "trimLineWrapStyle", "").equalsIgnoreCase("true"))
		{
			enableFunction((short) 155, false);
			enableFunction((short) 309, false);
		}

		// Paste from Excel is disabled whenever the session does not allow it; uses the terminal
		// field.
		if (!terminal.getSession().isEnablePasteFromExcel())
			enableFunction((short) 270, false);

		//Should always be allowed to get help
		if (!supportDisabled)
			enableFunction((short) 41, true);

	}

	/**
	 * Implements the notification of a CommListener, manages
	 * the changing of disabled/enabled buttons.
	 */
	public void CommEvent(CommEvent event) {
		// Any status other than 0 or 2 counts as connected; for example status 1 enables
		// disconnect and disables connect.
		boolean commActive = (event.getCommStatus() != 0
							 &&
							 event.getCommStatus() != 2);
		try {
			enableFunction((short) 18, !commActive);
			enableFunction((short) 19, commActive);

			// Every link change resets print collection, undo and CMS print items; 217 comes back
			// only when EnablePrintCMSFile is "true".
			enableFunction((short) 181, false);
			enableFunction((short) 192, false);
			enableFunction((short) 191, false);
			enableFunction((short) 190, false);
			enableFunction((short) 206, false);
			enableFunction((short) 217, false);
			enableFunction((short) 218, false);

			if(enableCMSPrintSupport != null && enableCMSPrintSupport.equalsIgnoreCase("true"))
			{
				enableFunction((short) 217, true);
			}

			// Session type 3 connects the panel's print listener when the link comes up.
			if(commActive && sessType == 3)
				sessionPanel.connectVTPrintListener();

			handleFunctions(commActive);

			// Losing the link stops any VT history log and disables its start item.
			if (!commActive)
			{
				doStopVTHistoryWork();
				enableFunction((short) 198, false);
			}
			else //commActive
			{
				// Only enable history logging when screen history is turned on
				HODMenu menu = (HODMenu)sessionFrame.getHMenuBar();
				// The start item is re-enabled only when the stop item is disabled, i.e. no log is
				// running, and then only if Terminal History is true.
				if(menu != null && menu.getEnableState((short) 199) == false)
				{
					Boolean tempBool = new Boolean(config.getProperty("Terminal", "History", null));
					enableFunction((short) 198, tempBool.booleanValue());
				}
			}

			// ## SSL - Detect CA problem
		    		ECLErr errObj = event.getECLErr();
		    	// A client authentication error loads the SSL handlers by reflection and lets them
		    	// respond with a dialog on the chosen frame; failures are printed.
		    	if ( errObj != null )
		    	{
		    		if (Transport.isClientAuthErr(errObj.GetMsgNumber()))
					{
						try {
							HODSSLCESourceIntf sslCESrc= null;
							if ( Tools.isInstanceOf(event.getSource(), "com.ibm.eNetwork.beans.HOD.Terminal")) {
								sslCESrc= (HODSSLCESourceIntf)
								           Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplTerminal").newInstance();
							}
		      					sslCESrc.setSource(event.getSource());

							HODSSLCommEventIntf sslIntf = (HODSSLCommEventIntf)
								                          Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl").newInstance();

							sslIntf.handleCommEvent
									     (event.getECLErr(),
									      (Environment)env,
									      getFrameToUse(),
									      sslCESrc);
					}
					catch (Exception xe) {
						System.out.println("FunctionMgr.CommEvent(): Exception=" + xe);
					}
				}

			// ## Detect PROXY problem

					else if ( (Transport.isSocksV5AuthErr(errObj.GetMsgNumber())) ||
					    (Transport.isHTTPProxyAuthErr(errObj.GetMsgNumber())) )
					{
						// A SOCKS v5 or HTTP proxy authentication error is handed to the proxy
						// handlers, loaded by reflection, only when the event source is a
						// Terminal; failures are silent.
						try {
							HODProxyCESourceIntf proxyCESrc= null;
							if ( Tools.isInstanceOf(event.getSource(), "com.ibm.eNetwork.beans.HOD.Terminal")) {
								proxyCESrc= (HODProxyCESourceIntf)
								     Class.forName("com.ibm.eNetwork.HOD.proxy.HODProxyCESourceImplTerminal").newInstance();
							}
							if (proxyCESrc != null) {

				   				proxyCESrc.setSource(event.getSource());

								HODProxyCommEventIntf proxyIntf = (HODProxyCommEventIntf)
					   			               Class.forName("com.ibm.eNetwork.HOD.proxy.HODProxyCommEventImpl").newInstance();

								proxyIntf.handleCommEvent
											(event.getECLErr(),
											(Environment)env,
											getFrameToUse(),
											proxyCESrc);
							} // if (proxyCESrc != null)
					} // try
					catch (Exception xxxe) {
					}
				} // else if
		      }  // if ( errObj != null )
		}

		catch (NullPointerException se)
		{

		}
	}

	/**
	 * The PS event is used to update the undo state and to receive host print information.
	 */
        public void PSEvent(PSEvent event)
        {
		try
		{
			// Number of changed positions; start 80 and end 159 give 80. Zero means nothing
			// changed.
			int changedLength = event.getEnd() - event.getStart() + 1;
			if ( undoOperation!=-1 )
				{
					// The pending edit has now reached the screen: the bit is cleared and the
					// label shown. Session type 3 instead drops undo for cut, paste, paste next,
					// clear fields and paste from Excel.
					if ( (undoOperation&UNDO_ACTION_PENDING)==UNDO_ACTION_PENDING )
					{
					   undoOperation&=~UNDO_ACTION_PENDING;
					   isCopyAction = false;
					   if ( sessType == 3 && (undoOperation==UNDO_CUT || undoOperation==UNDO_PASTE || undoOperation==UNDO_PASTE_NEXT || undoOperation==UNDO_CLEAR_FIELDS || undoOperation==UNDO_PASTE_FROM_EXCEL))
					   {
					   	   enableFunction((short) 206, false, undoMsgs[UNDO]);
					   	   undoOperation=-1;
					   } else
						   enableFunction((short) 206, true, undoMsgs[undoOperation]);
					}
					else
					{
						// With no pending bit, a real screen change (non-zero length) ends an
						// enabled undo unless it belongs to a copy (1 to 5), whose screen was not
						// altered.
						HODMenu menu = (HODMenu)sessionFrame.getHMenuBar();
                        if (menu != null && menu.getEnableState((short) 206) && (undoOperation < 1 || undoOperation > 5)
                        		&& changedLength != 0)
						{
						    enableFunction((short) 206, false, undoMsgs[UNDO]);
					    	undoOperation=-1;
						}
					}
				}

			// A host print request on session type 1 becomes a local copy only with
			// enableHostInitiatedLocalCopy "true", printed through ZipPrint or the terminal
			// depending on PrtScrnJavaMode.
			if ( sessType==1 && event.isStartPrinter()
                     && config.getProperty("Icon", "enableHostInitiatedLocalCopy", "false").equals("true") )
			{
                        		Terminal t= (Terminal)sessionPanel.getHostTerminal();
			 	FunctionDownloadMgr fdm = FunctionDownloadMgr.createFunctionDownloadMgr();
				if ( ! Boolean.valueOf(config.getProperty("Terminal","PrtScrnJavaMode","true")).booleanValue() )
				{
			 		if (fdm.canRunFunction(157, true, getFrameToUse()))
						sessionPanel.getZipPrint().printPS(event.getECLPSUpdate());
				}
				else
		    	 	     	if (fdm.canRunFunction(59, true, getFrameToUse()))
						t.printScreen(event.getECLPSUpdate());
           		}
		}
		catch(Throwable th)
		{
			// Any failure here is logged only under the ACS package and otherwise dropped.
			if(BaseEnvironment.isAcsPackage())
				LogUtility.logWarning(th);
		}
        }


	 /**
	 * Implements the notification of an ActionListener.
	 */
	public void actionPerformed(ActionEvent event) {
		// Key remap commands in the "host" group handle DOC mode and word wrap. Other remap
		// commands go to AcsTheme first, then must be decimal function IDs: the menu check is
		// flipped and the ID dispatched through HODFunction, unless the menu is missing or the
		// item is disabled.
		String command = event.getActionCommand();

		if (event.getSource() instanceof KeyRemap)
		{
			if (DATA_HOST.equals(((KeyRemap)event.getSource()).
									getData().getGroup(command))) {
				// DOC mode flips from the stored property rather than the field, and only when
				// that property exists; the terminal is then told, and a veto is printed.
				if (command.equals("[docmode]")) {
					String mode = config.getProperty("Terminal", "EntryAssist_DOCmode", null);
					if ( mode != null)
					{

						entryAssist_DOCMode = !(Boolean.valueOf(mode)).booleanValue();
						config.putProperty(null, "Terminal", "EntryAssist_DOCmode", String.valueOf(entryAssist_DOCMode));
						try {
							sessionPanel.getHostTerminal().setEntryAssist_DOCmode(entryAssist_DOCMode);
						} catch (PropertyVetoException pve) {
							pve.printStackTrace();
						}
					}
					return;
				}
				else if (command.equals("[wordwrap]")) {
						// Word wrap is toggled only in DOC mode and only in config; nothing else
						// is told.
						if (entryAssist_DOCMode) {
							String mode = config.getProperty("Terminal", "EntryAssist_DOCwordWrap", null);
							if ( mode != null)
							{
								boolean wordwrap = !(Boolean.valueOf(mode)).booleanValue();
								config.putProperty(null, "Terminal", "EntryAssist_DOCwordWrap", String.valueOf(wordwrap));
							}
						}
					}
				return;
			}
			if (AcsTheme.fireAcsAction(this, command))
					return;

            short id = Integer.valueOf(command).shortValue();
			HODMenu menu = (HODMenu)sessionFrame.getHMenuBar();
			if (menu == null)
				return;
			if (menu.getEnableState(id) == false)
					return;
			// The check is flipped before dispatch, so sticky items look toggled even when the
			// handler then changes nothing.
			menu.checkMenuItem(id,!(menu.getCheckState(id)));
			HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, id, false));
			return;

		}

		// Any transfer component command except "FileTransfer Ready" re-enables the four transfer
		// items from the current link status, using the same rule as CommEvent, and returns focus
		// to the terminal.
		if (event.getSource() instanceof FileTransferIntf)
		{
		    // Re-enable the file transfer functions according to the connection state.
		    if(!command.equals("FileTransfer Ready")) {

				int state = sessionPanel.getHostTerminal().getCommStatus();

		        boolean connected  = (state != 0 && state != 2);
				enableFunction((short) 62, connected);
				enableFunction((short) 11, connected);
				enableFunction((short) 63, connected);
				enableFunction((short) 114, connected);
				sessionPanel.getHostTerminal().requestFocus();
		    }
		}
	}


	/**
	 * Turns a macro manager state into enable flags for play, record, stop and pause and check
	 * flags for play, record and pause, and updates the recording flags for some states. For
	 * example state 3 enables stop and pause, disables play and record, checks record and sets
	 * isRecording. Unlisted states keep the defaults: play and record enabled, nothing checked,
	 * recording flags unchanged.
	 */
	public void macroStateEvent(MacroStateEvent event)
	{
        //defaults
		boolean play = true;
		boolean record = true;
		boolean stop = false;
		boolean pause = false;

		boolean pPlay = false;
		boolean pRecord = false;
		boolean pPause = false;


		switch (event.getState()) {
			case 1:
				play = true;
				record = true;
				stop = false;
				pause = false;
				pPlay = false;
				pRecord = false;
				pPause = false;
				isRecording = false;
				isAppending = false;
				break;
			case 2:
				play = false;
				record = false;
				stop = true;
				pause = true;
				pPlay = true;
				pRecord = false;
				pPause = false;
				break;
			case 3:
				play = false;
				record = false;
				stop = true;
				pause = true;
				pPlay = false;
				pRecord = true;
				pPause = false;
				isRecording = true;
				isAppending = false;
				break;
			case 4:
				play = true;
				record = false;
				stop = true;
				pause = true;
				pPlay = true;
				pRecord = false;
				pPause = true;
				break;
			case 5:
				play = false;
				record = false;
				stop = true;
				pause = true;
				pPlay = false;
				pRecord = true;
				pPause = true;
				isRecording = false;
				break;
			case 6:
				play = true;
				record = true;
				stop = false;
				pause = false;
				pPlay = false;
				pRecord = false;
				pPause = false;
				isRecording = false;
				isAppending = false;
				break;
			case 7:
				play = false;
				record = false;
				stop = false;
				pause = false;
				pPlay = false;
				pRecord = false;
				pPause = false;
				break;
			case 8:
				play = true;
				record = true;
				stop = false;
				pause = false;
				pPlay = false;
				pRecord = false;
				pPause = false;
				break;
			case 12:
				play = false;
				record = false;
				stop = false;
				pause = true;
				pPlay = false;
				pRecord = false;
				pPause = false;
				isRecording = false;
				isAppending = true;
				break;
            case 13:
                play = false;
                record = false;
                stop = true;
                pause = false;
                pPlay = false;
                pRecord = false;
                pPause = false;
				isRecording = true;
				isAppending = false;
                break;
            case 14:
                play = false;
                record = false;
                stop = true;
                pause = true;
                pPlay = false;
                pRecord = false;
                pPause = false;
				isRecording = true;
				isAppending = false;
                break;
            case 15:
                play = false;
                record = false;
                stop = false;
                pause = true;
                pPlay = false;
                pRecord = false;
                pPause = true;
				isRecording = false;
				isAppending = false;
                break;
            case 16:
                play = false;
                record = false;
                stop = true;
                pause = false;
                pPlay = false;
                pRecord = false;
                pPause = true;
				isRecording = false;
				isAppending = false;
                break;
            default:
                break;
		}


        enableFunction((short) 26, play);
        enableFunction((short) 29, record);
        enableFunction((short) 27, stop);
        enableFunction((short) 28, pause);

        checkFunction((short) 26, pPlay);
        checkFunction((short) 29, pRecord);
        checkFunction((short) 28, pPause);
	}
	//Empty implementations of the remaining macro runtime listener methods
	public void macroPromptEvent(MacroPromptEvent event) {}
	public void macroExtractEvent(MacroExtractEvent event) {}
	public void macroExtractCoordEvent(MacroExtractCoordEvent event) {}
	public void macroMessageEvent(MacroMessageEvent event) {}
	public void macroTraceEvent(MacroTraceEvent event) {}
	public void macroErrorEvent(MacroErrorEvent event) {}
	public void macroLoopEvent(MacroLoopEvent event){}
	public void macroTickTockEvent(MacroTickTockEvent event) {}

    /**
     *  This method is used to enable/disable ZipPrint Menu functions on
     *  ZipPrint notifications.
     */
	public boolean ZipPrintNotification(ZipPrintEvent event)
    {
		// Events 1 and 2 enable and disable cancel (181); 3 and 4 disable and enable the four
		// collection items together. Always returns true.
		switch (event.getEvent())
		{
		case 1:
			enableFunction((short) 181, true);
			break;

		case 2:
			enableFunction((short) 181, false);
			break;

		case 3:
			enableFunction((short) 192, false);
			enableFunction((short) 191, false);
			enableFunction((short) 190, false);
			enableFunction((short) 218, false);
			break;

		case 4:
			enableFunction((short) 192, true);
			enableFunction((short) 191, true);
			enableFunction((short) 190, true);
			enableFunction((short) 218, true);
			break;

		default:
			break;
		}
        return true;
    }

    public void downloadFileAndPrint()
    {
        // Let the user input the host file name, then download and print it.
        CMSPrintXfer cmsPrintXf = null;
        // The panel collects the host file name and whether to download. Download and printing run
        // on a new thread using CMSPrintXfer with the terminal and ZipPrint; nothing starts
        // without a Terminal.
        CMSPrintPanel p = new CMSPrintPanel(sessionFrame);
        String hostFileName = p.getHostFileName();
        boolean doFileDownload = p.doFileDownload;
    	ZipPrintIntf ptr = sessionPanel.getZipPrint();

		if (doFileDownload && terminal != null)
		{
	    	cmsPrintXf = new CMSPrintXfer(terminal, hostFileName, ptr, sessionFrame);
			Thread cmsPrintXfThread = new Thread(cmsPrintXf);

			cmsPrintXfThread.start();
		}
     }
}
