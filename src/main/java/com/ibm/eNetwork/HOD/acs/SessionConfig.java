/*
 * Reads and writes one session's settings in a sectioned Config, using sections such as Icon,
 * Terminal, FTPTerminal and HostPrintTerminal, and pushes many changes straight into the live
 * session UI. Most setters store the value first and then update the matching component, so the
 * config is what save writes out and what the is/get methods read back with their fixed defaults.
 * getKey picks the section for per-type settings from the Icon section's interface property.
 * getConfigurationSnapshot copies the window's geometry into the config, and both save and
 * isChangePending call it; isChangePending compares the result against the clone that makeClone
 * took. The static helpers take a Config argument so that callers can query a configuration
 * without an instance.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FTPPanel;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionMgr;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.customizable.HODDisplaySessionImpl;
import com.ibm.eNetwork.HOD.customizable.HODFTPSessionImpl;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.THAI.KeyMapTHAI;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;
import com.ibm.eNetwork.beans.HOD.lao.KeyMapLao;
import com.ibm.eNetwork.beans.HOD.lao.ScreenTextLao;
import com.ibm.eNetwork.beans.HOD.vietnam.KeyMapVietnam;
import com.ibm.eNetwork.beans.HOD.vietnam.ScreenTextVietnam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Manage configuration
 */

@Copyright ("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class SessionConfig {

	// One bit per optional view element. getVisibleViewOptions combines these into a mask and
	// setVisibilityViewOptions reads them back, so each value must stay a distinct power of two.
	protected static final int VIEW_BITWISE_KEYPAD = 0x0001;
	protected static final int VIEW_BITWISE_MACROBAR = 0x0002;
	protected static final int VIEW_BITWISE_MENUBAR = 0x0004;
	protected static final int VIEW_BITWISE_QUICKCONNECT = 0x0008;
	protected static final int VIEW_BITWISE_SCRATCHPAD = 0x0010;
	protected static final int VIEW_BITWISE_SCREENHISTORY = 0x0020;
	protected static final int VIEW_BITWISE_SEARCHTEXT = 0x0040;
	protected static final int VIEW_BITWISE_STATUSBAR = 0x0080;
	protected static final int VIEW_BITWISE_TEXTOIA = 0x0100;
	protected static final int VIEW_BITWISE_TOOLBAR = 0x0200;
	protected static final int VIEW_BITWISE_TOOLBARTEXT = 0x0400;
	protected static final int VIEW_BITWISE_GRAPHICS = 0x0800;
	protected static final int VIEW_BITWISE_GRAPHICAL_OIA = 0x1000;
	protected static final int VIEW_BITWISE_OPCONBAR = 0x2000;

	// Bits of the windowSetupFlags property that getWindowSetupFlags and setWindowSetupFlags store
	// as a decimal integer; each value must stay a distinct power of two.
	public static final int WINDOW_BITWISE_LONG_ID = 0x0001;
	public static final int WINDOW_BITWISE_SHORT_ID = 0x0002;
	public static final int WINDOW_BITWISE_NAME = 0x0004;
	public static final int WINDOW_BITWISE_DIMENSIONS = 0x0008;
	public static final int WINDOW_BITWISE_WORKSTATION = 0x0010;
	public static final int WINDOW_BITWISE_SEPARATOR = 0x0020;
	public static final int WINDOW_BITWISE_FULL_SCREEN = 0x0040;
	public static final int WINDOW_BITWISE_TAB_TYPE = 0x0080;
	public static final int WINDOW_BITWISE_TAB_RESTORE = 0x0100;
	public static final int WINDOW_BITWISE_TAB_CLOSE = 0x0200;
	public static final int WINDOW_BITWISE_PROFILE = 0x0400;

	// Accepted values of the ruleLineStyle property; setRuleLineStyle ignores any other string.
	protected static final String RULE_LINE_STYLE_HORIZONTAL = "horizontal";
	protected static final String RULE_LINE_STYLE_VERTICAL = "vertical";
	protected static final String RULE_LINE_STYLE_CROSSHAIR = "crosshair";

	// Accepted values of soundClicker; setClickerSound stores only these, and toggleClickerSound
	// flips between error and normal.
	protected static final String SOUND_CLICKER_ERROR = "error";
	protected static final String SOUND_CLICKER_NORMAL = "normal";
	protected static final String SOUND_CLICKER_OFF = "off";

	// Accepted values of columnSeparator; setColumnSeparator turns each one into a pair of flags
	// for the screen text.
	protected static final String COLUMN_SEPARATOR_DOT = "dot";
	protected static final String COLUMN_SEPARATOR_LINE = "line";
	protected static final String COLUMN_SEPARATOR_OFF = "off";

	// Accepted watermark positions; getWatermarkPosition matches them ignoring case and falls back
	// to tile.
	protected static final String WATERMARK_POSITION_CENTER = "center";
	protected static final String WATERMARK_POSITION_CUSTOM = "custom";
	protected static final String WATERMARK_POSITION_TILE = "tile";
	protected static final String WATERMARK_POSITION_STRETCH = "stretch";

	// Property keys. The section each key is stored under is chosen by the method that uses it,
	// not by the key itself.
	public static final String ACS_SYSTEM_NAME = "acsSystemName";
	public static final String AUTO_RESIZE = "autoResize";
	public static final String AVOID_DUP_START_INDEX = "avoidDupStartIndex";
	protected static final String COLUMN_SEPARATOR = "columnSeparator";
	public static final String CONSOLE_REMOTE_ADDR = "acsConsoleRemoteAddr";
	public static final String COPY_AUTOCOPY = "autoCopy";
	public static final String COPY_FORCE_LEADING = "forceLeading";
	public static final String FONT_SCALING = "fontScaling";
	public static final String HMC_FASTPATH = "hmc_fastpath";
	public static final String INPUT_CHAR_VALIDATION = "inputCharacterValidation";
	public static final String INPUT_CHAR_FAILURE = "inputCharacterFailure";
	public static final String INPUT_CHAR_DBCS = "inputCharacterFailureDBCS";
	protected static final String IS_ACS_CONSOLE = "isAcsConsole";
	public static final String IS_ACS_PROTOCOL = "isAcsProtocol";
	protected static final String IS_HMC_CONSOLE = "isHmcConsole";
	protected static final String IS_MAXIMIZED = "isMaximized";
	public static final String JPS_AUTO_ORIENTATION = "jpsAutoOrientation";
	public static final String JPS_BEST_FIT = "jpsBestFit";
	public static final String JPS_USE = "jpsUse";
	public static final String KEYBOARD_SEQUENCE = "keyboardSequence";
	protected static final String MENU_BAR_VISIBLE = "menuBarVisible";
	public static final String MOUSE_CLICK_SELECT = "mouseClickSelect";
	public static final String MOUSE_WHEEL_DOWN_CTL = "mouseWheelDownControl";
	public static final String MOUSE_WHEEL_DOWN_SHIFT = "mouseWheelDownShift";
	public static final String MOUSE_WHEEL_UP_CTL = "mouseWheelUpControl";
	public static final String MOUSE_WHEEL_UP_SHIFT = "mouseWheelUpShift";
	public static final String NONCOMPOSED_CURSOR = "showNonComposedCursor";
	public static final String NUMBER_LINES_OIA = "numberLinesOIA";
	public static final String OIA_INDICATOR = "rowColumnIndicator";
	protected static final String OPCON_BAR_VISIBLE = "OpConBarVisible";
	public static final String PASTE_MOVE_CURSOR = "pasteMoveCursor";
	public static final String PASTE_WRAP_FULLY = "pasteWrapFully";
	public static final String PDT_WRITE_PCL_TO_FILE = "pdtWritePCLToFile";
	public static final String POINTER_TYPE = "pointerType";
	public static final String PROMPT = "acsPasswordPrompt";
	// Values of the acsPasswordPrompt property; getPasswordPrompt returns the useAcsSetting value
	// when the property is absent.
	public static final String PROMPT_ALWAYS = "4_always";
	public static final String PROMPT_KERBEROS = "5_kerberos";
	public static final String PROMPT_SESSION = "3_session";
	public static final String PROMPT_SHARED = "2_shared";
	public static final String PROMPT_USE_ACS = "1_useAcsSetting";
	public static final String PROMPT_USERNAME = "acsPasswordPromptUsername";
	protected static final String RULE_LINE_FOLLOWS = "ruleLineFollows";
	protected static final String RULE_LINE_POSITION = "ruleLinePosition";
	protected static final String RULE_LINE_STYLE = "ruleLineStyle";
	protected static final String RULE_LINE_VISIBLE = "ruleLine";
	protected static final String SAVE_ON_EXIT = "SaveOnExit";
	protected static final String SAVE_ON_EXIT_ALWAYS = "Always";
	protected static final String SAVE_ON_EXIT_NEVER = "Never";
	protected static final String SAVE_ON_EXIT_PROMPT = "Prompt";
	public static final String SCRATCH_PAD_DIVIDER = "scratchPadDivider";
	public static final String SCRATCH_PAD_THEME = "scratchPadTheme";
	public static final String SCRATCH_PAD_WIDTH = "scratchPadWidth";
	public static final String SCRATCH_PAD_WORD_WRAP = "scratchPadWordWrap";
	public static final String SCREEN_HISTORY_HEIGHT = "screenHistoryHeight";
	public static final String SMART_CARD_DISCONNECT = "smartCardDisconnect";
	protected static final String SOUND_ALARM = "soundAlarm";
	protected static final String SOUND_CLICKER = "soundClicker";
	protected static final String SOUND_MUTE = "soundMute";
	protected static final String SOUND_UPDATE_ALARM = "soundUpdateAlarm";
	protected static final String TAB_NORMAL_BG_COLOR = "normalTabBG";
	protected static final String TAB_NORMAL_FG_COLOR = "normalTabFG";
	protected static final String TAB_NORMAL_FONT_NAME = "normalTabFontName";
	protected static final String TAB_NORMAL_FONT_SIZE = "normalTabFontSize";
	protected static final String TAB_NORMAL_FONT_STYLE = "normalTabFontStyle";
	public static final String TEMP_NO_ACS_VERIFY = "noLM";
	public static final String TEXT_ANTIALIASING = "textAntiAliasing";
	public static final String TITLE_SEPARATOR = "titleSeparator";
	public static final String TRIM_BOX_EXPAND_DRAG = "trimBoxExpandDrag";
	public static final String TRIM_BOX_SOLID = "trimBoxSolid";
	public static final String TRIM_LINE_WRAP_STYLE = "trimLineWrapStyle";
	public static final String TRUNCATE_CHARACTERS = "truncateCharacters";
	public static final String UNICODE_ENFORCE_LENGTH = "unicodeEnforceLength";
	protected static final String USE_ALT_PS_PROCESSING = "useAlternatePSProcessing";
	protected static final String USE_PCOMMHLLAPI_COLORS = "usePcommHllapiColors";
	protected static final String WATERMARK_BOUNDS = "watermarkBounds";
	protected static final String WATERMARK_POSITION = "watermarkPosition";
	protected static final String WATERMARK_PADDING_H = "watermarkPH";
	protected static final String WATERMARK_PADDING_V = "watermarkPV";
	protected static final String WATERMARK_TEXT_COLOR = "watermarkTextColor";
	public static final String WINDOW_SETUP_FLAGS = "windowSetupFlags";

	// Default frame size for display sessions; getFrameWidth and getFrameHeight use the printer
	// defaults below for every other session type.
	protected static final int DEFAULT_DISPLAY_WIDTH = 976;
	protected static final int DEFAULT_DISPLAY_HEIGHT = 615;
	protected static final int DEFAULT_NUMBER_LINES_OIA = 4;
	protected static final int DEFAULT_PRINTER_WIDTH = DEFAULT_DISPLAY_WIDTH - 546;  // 430
	protected static final int DEFAULT_PRINTER_HEIGHT = DEFAULT_DISPLAY_HEIGHT - 225;  // 390
	// Worked value: 0x2 + 0x4 + 0x20 + 0x80 + 0x100 + 0x200 = 2 + 4 + 32 + 128 + 256 + 512.
	protected static final int DEFAULT_WINDOW_BITS = (WINDOW_BITWISE_SHORT_ID | WINDOW_BITWISE_NAME
				| WINDOW_BITWISE_SEPARATOR | WINDOW_BITWISE_TAB_TYPE | 
				WINDOW_BITWISE_TAB_RESTORE | WINDOW_BITWISE_TAB_CLOSE);  // 934

	protected static final String DEFAULT_TITLE_SEPARATOR = "-";

	// Owner of the configured sessions list; it is refreshed after a save and its parent frame is
	// used to centre new windows. It may be null, which getFrameLocation checks.
	private SessionManager sm;
	// Session window and its components, which most setters update after they store a value.
	private SessionUI sessionUI;	
	// Live configuration, which every getter and setter reads or writes directly.
	protected Config config;
	// Clone taken by makeClone, used as the baseline in isChangePending. It stays null until
	// makeClone runs.
	private Config initialConfig;
	// Key map for the current keyboard language; null until setKeyMap is called.
	private KeyFilter keyMap;

	
	
	// keyMap starts out null, so setKeyboardSequenceChecking only stores the property until
	// setKeyMap supplies a filter.
	protected SessionConfig(SessionUI sui, SessionManager sm, Config config) {
		this.sessionUI = sui;
		this.sm = sm;
		this.config = config;
		this.keyMap = null;             
	}
	
	
	
	// Takes the snapshot first, so the stored frame geometry is current before the copy is made.
	// This must run before isChangePending is asked about a session that has a saved file, because
	// initialConfig is null until then.
	protected void makeClone() {
		initialConfig = (Config)getConfigurationSnapshot().clone();
	}
	


	/**
	 * Compares each property of currentConfig with the same property of newConfig.
	 * Properties that exist only in newConfig are not checked.
	 * @param currentConfig
	 * @param newConfig
	 * @return true if no difference was found
	 */
	private boolean configsEqual(Config currentConfig, Config newConfig) {
		Properties props;
		Properties props2;
		Enumeration<?> e = currentConfig.keys();
		String sectionName;
		String sectionName2;
		String val;
		String val2;
		
		// Walks every section of currentConfig and every key within it, reading the matching value
		// from newConfig by section and key. The walk stops at the first difference, logs it, and
		// returns false.
		while (e.hasMoreElements()) {
			sectionName = (String)e.nextElement();
			props = currentConfig.get(sectionName);

			Enumeration<?> e2 = props.keys();
			while (e2.hasMoreElements()) {
				sectionName2 = (String)e2.nextElement();
				val = props.getProperty(sectionName2);
				val2 = newConfig.getProperty(sectionName, sectionName2);
				
				// A key present on one side only counts as a change; for example, (Terminal,
				// soundMute)=false against a missing value logs "but received 'null'".
				if (val == null && val2 != null || val != null && val2 == null) {
					StringBuffer sb = new StringBuffer("Configuration changed; expected ");
					sb.append("(" + sectionName + ", " + sectionName2 + ")=" +
							val);
					sb.append(" but received '" + val2 + "'");
					LogUtility.logConfig(sb.toString());
					return false;
				}
				else if (val != null && val2 != null && !val.equals(val2)) {
					StringBuffer sb = new StringBuffer("Configuration changed; expected ");
					sb.append("(" + sectionName + ", " + sectionName2
							+ ")=" + val);
					sb.append(" but received '" + val2 + "'");
					LogUtility.logConfig(sb.toString());
					return false;
				}
			}
		}
		return true;
	}




	// Returns true whenever the current settings may need saving.
	protected boolean isChangePending() {
		
		// A session that was never saved to a file always has pending changes
		if (sessionUI.getSavedProfileFile() == null) {
			return true;
		}

		// The snapshot first writes the window's current size, location and maximized state into
		// config, so moving or resizing the frame alone can make this return true.
		return !configsEqual(getConfigurationSnapshot(), initialConfig); 
	}




	/**
	 *
	 * @param saveAs
	 * @return true if the session was saved
	 */
	protected boolean save(boolean saveAs) {
		
		File f;
		boolean saveAsDialog = true;
		
		File oldFile = sessionUI.getSavedProfileFile();

		// Writes straight to the existing file only when this is a plain save and that file's name
		// ends in .hod, in any letter case. Every other case, including a session that was never
		// saved, opens the save dialog.
		if (!saveAs && oldFile != null && oldFile.getAbsolutePath().toLowerCase().endsWith(".hod")) {
			saveAsDialog = false;
		}
		else {
			saveAsDialog = true;
		}
		
		if (saveAsDialog) {
			f = CommonDialogs.getWorkstationSaveFile(sessionUI.getParent(), 
					sessionUI.getSavedProfileFile());
		}
		else {
			f = sessionUI.getSavedProfileFile();
		}
		
		if (f != null) {
			// Adjusts the properties before the snapshot below is taken, so the adjusted values
			// are the ones written.
			AcsOnly.changePropertiesBeforeSave(config, f);
			
			SessionFileUserInterfaceImpl sfui2 = null;
			sfui2 = new SessionFileUserInterfaceImpl(getConfigurationSnapshot(), f);
			sfui2.saveSession();
			sessionUI.setSavedProfileFile(f);
			
			// Refreshes the configured sessions list only when the file lands in the current
			// session directory, since a file saved elsewhere would not appear in that list.
			if (f.getAbsoluteFile().getParentFile().equals(SessionManager.getCurrentDirectory())) {
				sm.refreshConfiguredSessionsList(false);
			}
			// Runs after every successful save, whichever directory the file went to.
			BatchFile.refresh();
		}
		else {
			return false; // User canceled
		}
		
		return true;

	}





	// Copies the frame geometry into config and returns the live config object, not a copy;
	// makeClone clones it when it needs a copy.
	protected Config getConfigurationSnapshot() {

		try {
			// Counts as maximized only when both bits of mask 6 are set in the extended state.
			setMaximized((sessionUI.getParent().getExtendedState() & 6) == 6);
			setFrameWidth(sessionUI.getParent().getWidth());
			setFrameHeight(sessionUI.getParent().getHeight());
			Point point2 = sessionUI.getParent().getLocation();

			// A maximized frame stores the origin of the screen it covers rather than its own
			// location; see setMaximizedFrameLocation.
			if (isMaximized()) {
				setMaximizedFrameLocation();
				}
			else {
				setFrameLocation(point2.x, point2.y);
			}

		}
		catch (Throwable t) {}
		
		// If any UI call throws, for example when there is no parent frame, the geometry is left
		// as it was and config is still returned.
		return config;
	}

	
	
	
	// Applies the stored size and location to the frame, then maximizes it if the stored state
	// says so.
	protected void setSizeAndLocationFromProperties(Frame frame) {

		if (isMaximized()) {
			Rectangle scrBounds = null;
			// Removing the stored size makes the getters fall back to the defaults, and the
			// defaults are then written back. For a display session that gives 976 by 615, so
			// un-maximizing returns to that size.
			config.removeProperty("Icon", "frameWidth");
			config.removeProperty("Icon", "frameHeight");
			setFrameWidth(getFrameWidth());
			setFrameHeight(getFrameHeight());
			// Centres the default size on the screen that holds the stored location. On a
			// 1920x1080 screen at (0,0) this gives x = (1920 - 976) / 2 = 472 and y = (1080 - 615)
			// / 2 = 232.
			scrBounds = getScreenBounds(getFrameLocation());
			setFrameLocation(scrBounds.x + (scrBounds.width - getFrameWidth()) / 2,
					scrBounds.y + (scrBounds.height - getFrameHeight()) / 2);
		}
		
		frame.setSize(getFrameWidth(), getFrameHeight());
		frame.setLocation(getFrameLocation());

		if (isMaximized()) {
			frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
		}
	}
	

	
	
	
	// Clears the stored maximized flag and then maximizes the frame; the next
	// getConfigurationSnapshot records the flag again from the frame's extended state.
	protected void handleMaximize(Frame frame) {

		if (isMaximized()) {
			setMaximized(false);
			frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
		}

	}
	
	



	// Builds the mask from the stored visibility of each element. For example, a display session
	// with only the keypad, menu bar and status bar visible gives 0x1 | 0x4 | 0x80 = 0x85.
	protected int getVisibleViewOptions() {

		int iViewOptions = 0;

		if (isDisplaySession()) {
			iViewOptions |= isKeyPadVisible() ? VIEW_BITWISE_KEYPAD : 0;
			iViewOptions |= isMacroBarVisible() ? VIEW_BITWISE_MACROBAR : 0;
			iViewOptions |= isScratchPadVisible() ? VIEW_BITWISE_SCRATCHPAD : 0;
			iViewOptions |= isScreenHistoryVisible() ? VIEW_BITWISE_SCREENHISTORY : 0;
			iViewOptions |= isSearchTextVisible() ? VIEW_BITWISE_SEARCHTEXT : 0;
			iViewOptions |= isToolBarVisible() ? VIEW_BITWISE_TOOLBAR : 0;
			iViewOptions |= isToolBarTextVisible() ? VIEW_BITWISE_TOOLBARTEXT : 0;
		}
		else {
			iViewOptions |= isGraphicsVisible() ? VIEW_BITWISE_GRAPHICS : 0;
			iViewOptions |= isGraphicalOiaVisible() ? VIEW_BITWISE_GRAPHICAL_OIA : 0;
		}
		// These elements apply to every session type, although the console checks inside
		// isQuickConnectVisible and isOpConBarVisible can still leave their bits clear.
		iViewOptions |= isMenuBarVisible() ? VIEW_BITWISE_MENUBAR : 0;
		iViewOptions |= isQuickConnectVisible() ? VIEW_BITWISE_QUICKCONNECT : 0;
		iViewOptions |= isStatusBarVisible() ? VIEW_BITWISE_STATUSBAR : 0;
		iViewOptions |= isTextOIAVisible() ? VIEW_BITWISE_TEXTOIA : 0;
		iViewOptions |= isOpConBarVisible() ? VIEW_BITWISE_OPCONBAR : 0;

		return iViewOptions;

	}
	
	
	
	
	// Every element is set from its bit, so a bit left clear in answer hides that element rather
	// than leaving it unchanged.
	protected void setVisibilityViewOptions(int answer) {
		
		// Any non-display session, including an FTP session, takes the else branch and applies the
		// host print graphics and OIA bits.
		if (isDisplaySession()) {
			setKeyPadVisible((answer & VIEW_BITWISE_KEYPAD) != 0);
			setMacroBarVisible((answer & VIEW_BITWISE_MACROBAR) != 0);
			setScratchPadVisible((answer & VIEW_BITWISE_SCRATCHPAD) != 0);
			setScreenHistoryVisible((answer & VIEW_BITWISE_SCREENHISTORY) != 0);
			setSearchTextVisible((answer & VIEW_BITWISE_SEARCHTEXT) != 0);
			setToolBarVisible((answer & VIEW_BITWISE_TOOLBAR) != 0);
			setToolBarTextVisible((answer & VIEW_BITWISE_TOOLBARTEXT) != 0);
		}
		else {
			setGraphicsVisible((answer & VIEW_BITWISE_GRAPHICS) != 0);
			setGraphicalOiaVisible((answer & VIEW_BITWISE_GRAPHICAL_OIA) != 0);
		}
		setMenuBarVisible((answer & VIEW_BITWISE_MENUBAR) != 0);
		setQuickConnectVisible((answer & VIEW_BITWISE_QUICKCONNECT) != 0);
		setStatusBarVisible((answer & VIEW_BITWISE_STATUSBAR) != 0);
		setTextOIAVisible((answer & VIEW_BITWISE_TEXTOIA) != 0);
		setOpConBarVisible((answer & VIEW_BITWISE_OPCONBAR) != 0);

		// Ensure the options are highlighted
		if (isDisplaySession()) {
			// Brings the View menu check marks in line with the same mask. The menu item keys must
			// match the ones the session menu bar defines.
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_KEYPAD", (answer & VIEW_BITWISE_KEYPAD) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SHOW_MACROPAD", (answer & VIEW_BITWISE_MACROBAR) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SCRATCH_PAD", (answer & VIEW_BITWISE_SCRATCHPAD) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SCREEN_HISTORY", (answer & VIEW_BITWISE_SCREENHISTORY) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SEARCH_TEXT", (answer & VIEW_BITWISE_SEARCHTEXT) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SHOW_TOOLBAR", (answer & VIEW_BITWISE_TOOLBAR) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SHOW_TOOLBAR_TEXT", (answer & VIEW_BITWISE_TOOLBARTEXT) != 0);
		}
		else {
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_HPRINT_GRAPHICS_VISIBLE", (answer & VIEW_BITWISE_GRAPHICS) != 0);
			sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_OIA_VISIBLE", (answer & VIEW_BITWISE_GRAPHICAL_OIA) != 0);
		}
		sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_MENU", (answer & VIEW_BITWISE_MENUBAR) != 0);
		sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_QUICK_CONNECT", (answer & VIEW_BITWISE_QUICKCONNECT) != 0);
		sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_SHOW_STATUSBAR", (answer & VIEW_BITWISE_STATUSBAR) != 0);
		sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_TEXT_OIA_VISIBLE", (answer & VIEW_BITWISE_TEXTOIA) != 0);
		sessionUI.getSessionMenuBar().setViewMenuItemSelected("KEY_CONSOLE_BAR", (answer & VIEW_BITWISE_OPCONBAR) != 0);		
	}
	
	
	
	
	/**
	 *
	 * @param prop
	 * @param defVal
	 * @return the parsed value, or defVal if prop is not a number
	 */
	protected static int getInt(String prop, int defVal) {
		// A null or non-numeric prop makes parseInt throw NumberFormatException, so both cases
		// return defVal; for example, getInt("abc", 4) returns 4.
		try {
			return Integer.parseInt(prop);
		}
		catch(NumberFormatException nfe) {
			return defVal;
		}
	}
	
	
	
	// Shows or hides c when it exists and always records the choice in the Icon section, so the
	// preference survives a component that has not been built yet.
	private void setVisible(Component c, String opName, boolean visible) {

		if (null != c) {
			c.setVisible(visible);
		}
		config.putProperty("Icon", opName, Boolean.toString(visible));
		// Returns focus to the session window after the layout change.
		sessionUI.getParent().requestFocusInWindow();
	}


	
	// Function manager of the session panel, used by the setters that act by dispatching internal
	// function events.
	private FunctionMgr getFM() {
		return sessionUI.getSessionPanel().getFunctionMgr();
	}
	
	
	
	// Returns error when the property is absent.
	protected String getClickerSound() {
		return config.getProperty("Terminal", SessionConfig.SOUND_CLICKER, SessionConfig.SOUND_CLICKER_ERROR);
	}
	
	
	
	protected String getColumnSeparator() {
		return config.getProperty("Terminal", SessionConfig.COLUMN_SEPARATOR, SessionConfig.COLUMN_SEPARATOR_DOT);
	}
	
	
	
	// Falls back to getHost, so an ACS system name, when one is set, becomes the default address.
	protected String getConsoleRemoteAddress() {
		return config.getProperty("Terminal", SessionConfig.CONSOLE_REMOTE_ADDR, getHost());
	}



	// Kept as a string; setDisplayComposedMode stores the integer mode in the same property as
	// decimal text.
	protected String getDisplayComposedMode() {
		return config.getProperty(getKey(), "ThaiDisplayMode", "5");
	}
	
	
	
	// Printer default height is used for any session that is not a display session, FTP included.
	// A non-numeric stored value also falls back to the default.
	protected int getFrameHeight() {
		int deflt = (isDisplaySession() ? DEFAULT_DISPLAY_HEIGHT : DEFAULT_PRINTER_HEIGHT);
		return getInt(config.getProperty("Icon", "frameHeight", Integer.toString(deflt)), deflt);
	}
	
	
	/**
	 * @return the stored frame location if it is visible on a screen, otherwise a centered location
	 */
	protected Point getFrameLocation() {

		// Starts from the centre of the default screen, computed with the frame's current size.
		Dimension screenSize = sessionUI.getParent().getToolkit().getScreenSize();
		Dimension frameSize = sessionUI.getParent().getSize();
		int defaultXpos = (screenSize.width - frameSize.width) / 2;
		int defaultYpos = (screenSize.height - frameSize.height) / 2;
		Point point = new Point(defaultXpos, defaultYpos);
		// When the session manager's frame is showing, centres on that frame's screen instead, so
		// a new window opens on the same monitor.
		if (sm != null) {
			HFrame HFparent = sm.getParent();
			if (HFparent != null) {
				if (HFparent.isVisible()) {
					GraphicsConfiguration gcParent = HFparent.getGraphicsConfiguration();
					Rectangle gcBounds = gcParent.getBounds();
					defaultXpos = gcBounds.x + (gcBounds.width - frameSize.width) / 2;
					defaultYpos = gcBounds.y + (gcBounds.height - frameSize.height) / 2;
					point = new Point(defaultXpos, defaultYpos);
				}
			}
		}
		// A missing or non-numeric stored coordinate falls back to the centred default computed
		// above.
		int x = getInt(config.getProperty("Icon", "frameXpos", Integer.toString(defaultXpos)), defaultXpos);
		int y = getInt(config.getProperty("Icon", "frameYpos", Integer.toString(defaultYpos)), defaultYpos);
		// The stored location is used only if the stored frame rectangle overlaps some screen;
		// otherwise the centred default is kept, which stops a window from opening off-screen
		// after a monitor is removed.
		if (isFrameLocationVerified(x, y)) {
			point.setLocation(x, y);
		}
		return point;
	}



	/**
	 * @return true if the frame is visible on the screen; false otherwise.
	 */
	private boolean isFrameLocationVerified(int x, int y) {
		try {
			// Uses the stored width and height, not the frame's current size, to build the
			// rectangle that is tested.
			Rectangle frameBounds = new Rectangle(x, y, getFrameWidth(), getFrameHeight());
			GraphicsDevice[] gds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			for (GraphicsDevice gd : gds) {
				GraphicsConfiguration[] configs = gd.getConfigurations();
				for (GraphicsConfiguration gc : configs) {
					// Any overlap with any configuration of any device is enough. A frame at
					// (-900, 100) that is 976 wide still reaches x = 76 and passes on a screen
					// starting at 0.
					if (frameBounds.intersects(gc.getBounds())) {
						return true;
					}
				}
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		// Reached when nothing overlaps or when the lookup threw; both cases report the location
		// as not visible.
		LogUtility.logConfig("Frame is not visible on the screen. Reverting to default center.");
		return false;
	}



	/**
	 *
	 * @return the configured index between 0 and 9, otherwise 0
	 */
	public static int getAvoidDuplicateNamesStartingIndex(Properties props) {
		
		try {
			// A missing property parses as 0; an out-of-range value such as 12, or a non-number,
			// also gives 0.
			int i = Integer.parseInt(props.getProperty(SessionConfig.AVOID_DUP_START_INDEX, "0"));
			if (i < 0 || i > 9) {
				return 0;
			}
			return i;
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		return 0;
	}




	// A missing or non-numeric width falls back to 976 for display sessions and 430 for every
	// other type.
	protected int getFrameWidth() {
		int deflt = (isDisplaySession() ? DEFAULT_DISPLAY_WIDTH : DEFAULT_PRINTER_WIDTH);
		return getInt(config.getProperty("Icon", "frameWidth", Integer.toString(deflt)), deflt);
	}



	/**
	 * 
	 * @return String host name or IP address
	 */
	protected String getHost() {
		return getHost(config);
	}
	
	
	
	/**
	 * 
	 * @return String host name or IP address
	 */
	protected static String getHost (Config conf) {
		// The host is read from the section getKey chooses, so FTP, display and print sessions
		// each keep their own host.
		String key = getKey(conf);
		String host = conf.getProperty(key, "host");
		// If the session is ACS, the acsSystemName may be set. The host may still be used
		// as a backup if the system name is not set 
		if (AcsHod.isACS()) {
			// Only in ACS mode does a non-empty acsSystemName override host; an empty value falls
			// through, and host may itself be null.
			String acsSystemName = conf.getProperty(key, ACS_SYSTEM_NAME, "");
			if (acsSystemName.length() > 0) {
				LogUtility.logConfig("acsSystemName is set. Returning " + acsSystemName + " instead of "
						+ host);
				return acsSystemName;
			}
		}
		return host;
	}	
	
	
	
	/**
	 * 
	 * @return char The character to use instead of an erroneous input character
	 */
	protected char getInputCharacterReplacement() {
		// Only the first character of the stored value is used; an empty stored value yields '?'.
		String s = config.getProperty("Terminal", SessionConfig.INPUT_CHAR_FAILURE, "?");
		if (s != null && s.length() > 0) {
			return s.charAt(0);
		}
		return '?';
	}	
	
	
	
	/**
	 * 
	 * @return char The character to use instead of an erroneous input character for DBCS
	 */
	protected char getInputCharacterReplacementDBCS() {
		// Same rule as getInputCharacterReplacement, with the shown default character for
		// double-byte input.
		String s = config.getProperty("Terminal", SessionConfig.INPUT_CHAR_DBCS, Character.toString('\u30FB'));
		if (s != null && s.length() > 0) {
			return s.charAt(0);
		}
		return '\u30FB';
	}	
	
	
		
	// Section name for this session's own settings.
	protected String getKey() {
		return getKey(config);
	}



	/**
	 *
	 * @return the configuration section that matches the session type
	 */
	protected static String getKey(Config conf) {
		// FTP is tested before display, and anything that matches neither, including a config with
		// no interface property, is treated as a print session.
		if (isFTPSession(conf)) {
			return "FTPTerminal";
		}
		else if (isDisplaySession(conf)) {
			return "Terminal";
		}
		return "HostPrintTerminal";
	}



	// Null until setKeyMap is called.
	protected KeyFilter getKeyMap() {
		return keyMap;
	}




	// Returns null when no colour is stored; any stored text is parsed by Watermark.getColorValue.
	protected static Color getNormalTabBackground(Config conf) {
		String s = conf.getProperty(getKey(conf), SessionConfig.TAB_NORMAL_BG_COLOR, "");
		Color c = null;

		if (s.length() > 0) {
			c = Watermark.getColorValue(s);
		}
		return c;
	}
	

	
	// Returns null when unset, so callers can keep their default font; the name itself is not
	// checked.
	protected static String getNormalTabFontName(Config conf) {
		String s = conf.getProperty(getKey(conf), SessionConfig.TAB_NORMAL_FONT_NAME, "");
		if (s.length() > 0) {
			return s; // Don't check if we have this property for now
		}
		return null;
	}
	

	
	/**
	 *
	 * @return the font size between 8 and 58, otherwise -1
	 */
	protected static int getNormalTabFontSize(Config conf) {
		try {
			// An empty value makes parseInt throw, which returns -1 like any value outside 8 to
			// 58; for example, "60" gives -1 and "12" gives 12.
			int i = Integer.parseInt(conf.getProperty(getKey(conf), SessionConfig.TAB_NORMAL_FONT_SIZE, ""));
			if (i < 8 || i > 58) {
				return -1;
			}
			return i;
		}
		catch (Throwable t) {
			return -1;
		}
	}
		
	

	
	/**
	 *
	 * @return the font style between 0 and 2, otherwise -1
	 */
	protected static int getNormalTabFontStyle(Config conf) {
		// Accepts 0 to 2 only; empty or non-numeric text gives -1.
		try {
			int i = Integer.parseInt(conf.getProperty(getKey(conf), SessionConfig.TAB_NORMAL_FONT_STYLE, ""));
			if (i < 0 || i > 2) {
				return -1;
			}
			return i;
		}
		catch (Throwable t) {
			return -1;
		}
	}
	


	// Same rules as getNormalTabBackground, using the foreground property.
	protected static Color getNormalTabForeground(Config conf) {
		String s = conf.getProperty(getKey(conf), SessionConfig.TAB_NORMAL_FG_COLOR, "");
		Color c = null;

		if (s.length() > 0) {
			c = Watermark.getColorValue(s);
		}
		return c;
	}



	// A non-numeric stored value is logged and replaced by the default of 4 lines.
	protected int getNumberLinesOIA() {

		try {
			return Integer.parseInt(config.getProperty("Icon", "numberLinesOIA", Integer.toString(DEFAULT_NUMBER_LINES_OIA)));
		}
		catch (Throwable t) {
			LogUtility.logConfig(t);
			return DEFAULT_NUMBER_LINES_OIA;
		}
	}





	// Read from the session type's own section, not from Terminal.
	protected String getPasswordPrompt() {
		return config.getProperty(getKey(), SessionConfig.PROMPT, SessionConfig.PROMPT_USE_ACS);
	}

	

	
	/**
	 * 
	 * @return Point Stored Rule Line position (Col, Row)
	 */
	protected Point getRuleLinePosition() {
		// Stored as "col row" separated by a space; for example, "12 5" yields Point(12, 5).
		try {
			// Retrieve position
			String prop = config.getProperty("Terminal", RULE_LINE_POSITION, "0 0");

			// Decode
			StringTokenizer st = new StringTokenizer(prop, " ");
			// Any other token count, such as "12", is logged and falls through to (0, 0);
			// non-numeric tokens are caught and logged as severe, with the same result.
			if (st.countTokens() == 2) {
				int col = Integer.parseInt(st.nextToken());
				int row = Integer.parseInt(st.nextToken());
				return new Point(col, row);
			}
			LogUtility.logConfig("Invalid syntax: " + prop);
		}
		catch (Throwable t) {
			LogUtility.logSevere(t);
		}

		return new Point(0, 0);
	}
	
	
	
	/**
	 * 
	 * @return String Rule line style property or default value
	 */
	protected String getRuleLineStyle() {
		// Crosshair when unset; the stored value is not validated here.
		return config.getProperty("Terminal", RULE_LINE_STYLE, RULE_LINE_STYLE_CROSSHAIR);
	}
	
	




	// Empty string, never null, when no name is stored.
	protected String getSessionName() {
		return config.getProperty(getKey(), "sessionName", "");
	}
	

	
	// A single hyphen when unset.
	protected String getTitleSeparator() {
		return config.getProperty(getKey(), SessionConfig.TITLE_SEPARATOR, SessionConfig.DEFAULT_TITLE_SEPARATOR);
	}

	


	/**
	 *
	 * @return the watermark position, or tile if the stored value is unknown
	 */
	protected static String getWatermarkPosition(Config conf) {
		// Returns the stored text in its original case when it matches; for example, "Center" is
		// returned as "Center", while "left" becomes "tile".
		String s = conf.getProperty("Terminal", SessionConfig.WATERMARK_POSITION, SessionConfig.WATERMARK_POSITION_TILE);
		if (!s.equalsIgnoreCase(SessionConfig.WATERMARK_POSITION_CENTER) &&
				!s.equalsIgnoreCase(SessionConfig.WATERMARK_POSITION_CUSTOM) &&
				!s.equalsIgnoreCase(SessionConfig.WATERMARK_POSITION_TILE) &&
				!s.equalsIgnoreCase(SessionConfig.WATERMARK_POSITION_STRETCH)) {
			s = SessionConfig.WATERMARK_POSITION_TILE;
		}
		return s;
	}




	/**
	 *
	 * @return the stored bounds "x,y,width,height", otherwise a 10x10 rectangle at the origin
	 */	
	protected static Rectangle getWatermarkPositionBounds(Config conf) {
		// The bounds are stored as "x,y,width,height"; for example, "5,10,200,100" yields
		// Rectangle(5, 10, 200, 100).
		try {
			String prop = conf.getProperty("Terminal", SessionConfig.WATERMARK_BOUNDS, "");

            StringTokenizer st = new StringTokenizer(prop, ",");
			// An empty property has zero tokens and returns the default silently, while a
			// non-empty value with the wrong count is logged first.
			if (st.countTokens() == 4) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				rect.x = Integer.parseInt(st.nextToken());
				rect.y = Integer.parseInt(st.nextToken());
				rect.width = Integer.parseInt(st.nextToken());
				rect.height = Integer.parseInt(st.nextToken());
				return rect;
			}
			else if (prop.length() > 0)  {
				LogUtility.logWarning("Invalid token count: " + st.countTokens() + " for " + prop);
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		return new Rectangle(0, 0, 10, 10);
	}
	
	
	

	// Mask of WINDOW_BITWISE_* bits; a missing or non-numeric value gives DEFAULT_WINDOW_BITS.
	protected int getWindowSetupFlags() {
		return getInt(config.getProperty(getKey(), "windowSetupFlags",
			Integer.toString(DEFAULT_WINDOW_BITS)), DEFAULT_WINDOW_BITS);
	}

	



	protected boolean is3270DisplaySession() {
		return is3270DisplaySession(config);
	}


	
	// A null config, or ACS 3270 support being off, gives false even when the interface names the
	// 3270 icon.
	public static boolean is3270DisplaySession(Config conf) {
		if (conf != null) {
			// The interface must match the class name exactly, letter case included.
			if (BaseEnvironment.isAcs3270Support()) {
				return conf.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.Icon3270");
			}
		}
		return false;
	}




	
	
	protected boolean is3270PrintSession() {
		return is3270PrintSession(config);
	}





	// Same rules as is3270DisplaySession, for the 3270 host print icon.
	public static boolean is3270PrintSession(Config conf) {
		if (conf != null) {
			if (BaseEnvironment.isAcs3270Support()) {
				return conf.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon");
			}
		}
		return false;
	}


	

	
	
	protected boolean is5250DisplaySession() {
		return is5250DisplaySession(config);
	}
	
	
	
	// Unlike the 3270 checks, this does not depend on ACS 3270 support.
	public static boolean is5250DisplaySession(Config conf) {
		if (conf != null) {
			return conf.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.Icon5250");
		}
		return false;
	}

	
	
	

	protected boolean is5250PrintSession() {
		return is5250PrintSession(config);
	}
	
	

	
	// Exact match on the 5250 host print icon; a null config gives false.
	public static boolean is5250PrintSession(Config conf) {
		if (conf != null) {
			return conf.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250");
		}
		return false;
	}
	
	
	

	/**
	 * 
	 * @return true if the property is true or not set
	 */
	protected boolean isAlarmSoundOn() {
		// Any stored value other than exactly "true" counts as off.
		return config.getProperty("Terminal", SessionConfig.SOUND_ALARM, "true").equals("true");
	}



	// On when unset; only an exact "true" counts as on.
	protected boolean isAlwaysShowNonComposedCursor() {
		return config.getProperty("Terminal", "showNonComposedCursor", "true").equals("true");
	}
	

	
	// A read with a side effect: a value left in the Icon section is moved to Terminal on the
	// first call. Because of this, even a read can make the live config differ from a snapshot
	// taken earlier.
	protected boolean isAutoResize() {
		
		/* Move a setting stored in the Icon section to the Terminal section */
		String old = config.getProperty("Icon", AUTO_RESIZE);
		if (old != null) {
			config.removeProperty("Icon", AUTO_RESIZE);
			setAutoResize(Boolean.parseBoolean(old));
		}
		
		return Boolean.parseBoolean(config.getProperty("Terminal", AUTO_RESIZE, "false"));
	}
	

	
	protected boolean isConsole() {
		return isConsole(config);
	}

	
	
	
	// Either the ACS console flag or the HMC console flag makes the session a console. Each flag
	// must be exactly "true".
	public static boolean isConsole(Config conf) {
		return ((conf.getProperty("Terminal", IS_ACS_CONSOLE, "false").equals("true")) ||
				(conf.getProperty("Terminal", IS_HMC_CONSOLE, "false").equals("true")));
	}




	// Covers 5250 sessions always and 3270 sessions only when ACS 3270 support is on; FTP and
	// print sessions give false.
	protected boolean isDisplaySession() {
		return is5250DisplaySession() || is3270DisplaySession();
	}



	
	protected static boolean isDisplaySession(Config conf) {
		return is5250DisplaySession(conf) || is3270DisplaySession(conf);
	}



	// On unless the Icon property holds something other than exactly "true".
	protected boolean isFocusBackToTerminal() {
		return config.getProperty("Icon", "poppadFocusBackToTerminal", "true").equals("true");
	}
	

	
	
	protected boolean isFTPSession() {
		return isFTPSession(config);
	}





	// A null config gives false; otherwise the interface must equal the FTP icon class name
	// exactly.
	public static boolean isFTPSession(Config conf) {
		if (conf != null) {
			return conf.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.FTPIcon");
		}
		return false;
	}
	







	/**
	 * 
	 * @return boolean Preference for visibility of list of FTP transfers
	 */
	protected boolean isFTPTransferListManagerVisible() {
		// Boolean.parseBoolean ignores case, so "TRUE" also counts as visible.
		return Boolean.parseBoolean(config.getProperty("Icon", "transferBarVisible", "false"));
	}
		
	
	
	// The three transfer-mode checks read one property with a default of AUTO and match it
	// exactly. A stored value other than AUTO, ASCII or BINARY, such as "auto", makes all three
	// return false.
	protected boolean isFTPTransferModeAuto() {
		return config.getProperty("FTPTerminal", "defaultTransferMode", "AUTO").equals("AUTO");
	}
	
	
	
	/**
	 * 
	 * @return true if ASCII FTP Transfer Mode is set, otherwise false
	 */
	protected boolean isFTPTransferModeASCII() {
		return config.getProperty("FTPTerminal", "defaultTransferMode", "AUTO").equals("ASCII");
	}

	
	
	protected boolean isFTPTransferModeBinary() {
		return config.getProperty("FTPTerminal", "defaultTransferMode", "AUTO").equals("BINARY");
	}




	/**
	 * 
	 * @return boolean Preference for a stacked FTP view
	 */
	protected boolean isFTPViewStacked() {
		// Stacked when unset; parsed ignoring case.
		return Boolean.parseBoolean(config.getProperty("FTPTerminal", "FTPview", "true"));
	}




	// Host print OIA visibility; shown unless the stored value is something other than exactly
	// "true".
	protected boolean isGraphicalOiaVisible() {
		return config.getProperty("HostPrintTerminal", "OIAVisible", "true").equals("true");
	}
	
	
	
	// Host print graphics visibility, with the same default and matching as the OIA flag.
	protected boolean isGraphicsVisible() {
		return config.getProperty("HostPrintTerminal", "graphicsVisible", "true").equals("true");
	}
	
	

	
	protected boolean isInputCharacterValidation() {
		return config.getProperty("Terminal", SessionConfig.INPUT_CHAR_VALIDATION, "false").equals("true");
	}




	// On when unset, so setKeyMap turns checking on for a new key map unless it was explicitly
	// disabled.
	protected boolean isKeyboardSequenceChecking() {
		return (config.getProperty("Terminal", "keyboardSequence", "true").equals("true"));
	}





	protected boolean isKeyPadScrollBar() {
		return config.getProperty("Icon", "poppadScrollBar", "true").equals("true");
	}





	protected boolean isKeyPadVisible() {
		return config.getProperty("Icon", "keypadVisible", "false").equals("true");
	}


	// True only for an ACS console whose HMC flag is exactly "false" or unset; an HMC console
	// therefore never counts as a LAN console.
	protected boolean isLanConsole() {
		return (config.getProperty("Terminal", IS_ACS_CONSOLE, "false").equals("true")) &&
			(config.getProperty("Terminal", IS_HMC_CONSOLE, "false").equals("false"));
	}


	

	
	protected boolean isMacroBarVisible() {
		return config.getProperty("Icon", "macroManagerVisible", "false").equals("true");
	}

	

	
	protected boolean isIconified() {
		return config.getProperty("Icon", "isIconified", "false").equals("true");
	}

	
	
	// Stored in the session type's section, not in Icon, so the FTP, display and print sections
	// each hold their own flag.
	protected boolean isMaximized() {
		return config.getProperty(getKey(), IS_MAXIMIZED, "false").equals("true");
	}	
	
	
	

	protected boolean isMenuBarVisible() {
		return config.getProperty("Icon", "menuBarVisible", "true").equals("true");
	}

	
	

	/**
	 * 
	 * @return true if a smart card certificate is used and disconnect on removal is set
	 */
	protected boolean isMonitorSmartCardRemoval() {
		
		// All three conditions must hold: a certificate is provided, it comes from the
		// SESSION_SSL_CERTIFICATE_IN_CSP source, and disconnect on removal is enabled. Any one
		// missing gives false.
		String key = getKey();
		if (!Boolean.parseBoolean(config.getProperty(key, "SSLCertificateProvided", "false"))) {
			return false;
		}
		String sslCertSource = config.getProperty(key, "SSLCertificateSource", "");
		if (!sslCertSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
			return false;
		}
		return Boolean.parseBoolean(config.getProperty(key, SessionConfig.SMART_CARD_DISCONNECT, "false"));
	}
	
	
	
	
	/**
	 * 
	 * @return true if numeric field lock is set
	 */
	protected boolean isNumericFieldLock() {
		// The only flag here compared ignoring case.
		return config.getProperty("Terminal", "numericFieldLock", "false").equalsIgnoreCase("true");
	}
	
	
	
	
	// A non-console session always reports false, whatever the stored property says, so its bit
	// stays clear in getVisibleViewOptions.
	protected boolean isOpConBarVisible() {
		
		if (!isConsole()) {
			return false;
		}
		return config.getProperty("Icon", OPCON_BAR_VISIBLE, "true").equals("true");

	}




	/**
	 * 
	 * @return boolean Automatically collect Print Screen images on exit
	 */
	protected boolean isPrintScreenCollectionOnExit() {
		return config.getProperty("Terminal", "PrintScreenCollectionOnExit", "false").equals("true");
	}




	// Uses the same interface checks as above, so a 3270 printer counts only when ACS 3270 support
	// is on.
	protected boolean isPrintSession() {
		return is5250PrintSession() || is3270PrintSession();
	}
	



	// A console session always reports false, matching setQuickConnectVisible, which stores
	// nothing for consoles.
	protected boolean isQuickConnectVisible() {

		if (isConsole()) {
			return false;
		}
		return config.getProperty("Icon", "quickConnectVisible", "false").equals("true");
	}




	protected boolean isRowColumnIndicatorVisible() {
		return config.getProperty("Terminal", "rowColumnIndicator", "true").equals("true");
	}
	





	protected boolean isRuleLineFollows() {
		return config.getProperty("Terminal", RULE_LINE_FOLLOWS, "true").equals("true");
	}




	protected boolean isRuleLineVisible() {
		return config.getProperty("Terminal", RULE_LINE_VISIBLE, "false").equals("true");
	}
	
	

	
	/**
	 *  
	 * @return boolean value of the preference for save settings on exit
	 */
	protected boolean isSaveSettingsOnExitAlways() {
		// The three exit checks share the default Always. Any other stored text makes all three
		// return false, because setSaveSettingsOnExit stores the text without validating it.
		return config.getProperty("Icon", SAVE_ON_EXIT, SAVE_ON_EXIT_ALWAYS).equals(SAVE_ON_EXIT_ALWAYS);
	}

	
	
	

	/**
	 *  
	 * @return boolean value of the preference for save settings on exit
	 */
	protected boolean isSaveSettingsOnExitNever() {
		return config.getProperty("Icon", SAVE_ON_EXIT, SAVE_ON_EXIT_ALWAYS).equals(SAVE_ON_EXIT_NEVER);
	}

	
	

	

	/**
	 *  
	 * @return boolean value of the preference for save settings on exit
	 */
	protected boolean isSaveSettingsOnExitPrompt() {
		return config.getProperty("Icon", SAVE_ON_EXIT, SAVE_ON_EXIT_ALWAYS).equals(SAVE_ON_EXIT_PROMPT);
	}
	
	
	

	

	// Stored preference only; setScratchPadVisible decides whether to toggle from the live scratch
	// pad's state instead.
	protected boolean isScratchPadVisible() {
		return config.getProperty("Icon", "scratchPadVisible", "false").equals("true");
	}
	
	
	
	protected boolean isScreenHistoryVisible() {
		return config.getProperty("Icon", "screenHistory", "false").equals("true");
	}
	
	
	
	protected boolean isSearchTextVisible() {
		return config.getProperty("Icon", "searchTextVisible", "false").equals("true");
	}
	
	
	
	protected boolean isSoundMuted() {
		return config.getProperty("Terminal", SessionConfig.SOUND_MUTE, "false").equals("true");
	}

	
	

	protected boolean isStatusBarVisible() {
		return config.getProperty("Icon", "statusBarVisible", "true").equals("true");
	}




	protected boolean isStickyPopupKeypad() {
		return config.getProperty("Icon", "stickyPoppad", "false").equals("true");
	}
	
	
	
	// Decided from the properties of the session type's own section.
	protected boolean isSSL() {
		return AcsOnly.isSSL(config.get(getKey()));
	}
	




	protected boolean isTextOIAVisible() {
		return config.getProperty("Icon", "textOIAVisible", "false").equals("true");
	}	
	

	


	// Reads buttonBarVisible for every session type.
	protected boolean isToolBarVisible() {
		return config.getProperty("Icon", "buttonBarVisible", "true").equals("true");
	}	

	
	
	protected boolean isToolBarTextVisible() {
		return config.getProperty("Icon", "buttonTextVisible", "false").equals("true");
	}	
	
	


	/**
	 * 
	 * @return True if the trim line wrap style is set
	 */
	protected boolean isTrimLineWrapStyle() {
		return config.getProperty("Terminal", "trimLineWrapStyle", "false").equals("true");
	}
	
	
	
	/**
	 * 
	 * @return true only if the property is set to true
	 */
	protected boolean isUpdateAlarmOn() {
		// Off unless the property is exactly "true".
		return config.getProperty("Terminal", SessionConfig.SOUND_UPDATE_ALARM, "false").equals("true");
	}
	
	
	
	protected boolean isWatermark() {
		return config.getProperty("Terminal", "Watermark", "false").equals("true");
	}
	


	// Always writes to Terminal, which is where isAutoResize moves any old Icon value.
	protected void setAutoResize(boolean value) {
		config.putProperty("Terminal", AUTO_RESIZE, Boolean.toString(value));
	}	
	
	protected void setAlarmSoundOn(boolean state) {
		config.putProperty("Terminal", SessionConfig.SOUND_ALARM, Boolean.toString(state));
	}

	
	

	
	// Stores the choice for every session, but only Vietnamese or Lao screen text receives it
	// live; other screen text, or none, just keeps the property.
	protected void setAlwaysShowNonComposedCursor(boolean state) {

		config.putProperty("Terminal", "showNonComposedCursor", Boolean.toString(state));
		ScreenText scrTxt = sessionUI.getScreenText();
		if (scrTxt != null) {
			if (scrTxt instanceof ScreenTextVietnam) {
				((ScreenTextVietnam)scrTxt).setAlwaysShowNonComposedCursor(state);
			}
			else if (scrTxt instanceof ScreenTextLao) {
				((ScreenTextLao)scrTxt).setAlwaysShowNonComposedCursor(state);
			}
		}
	}
	

	
	

	/**
	 * 
	 * @param st error, normal or off; other values are ignored
	 */
	protected void setClickerSound(String st) {

		// Matching is case-sensitive, so "Normal" is silently dropped; st must not be null.
		if (st.equals(SessionConfig.SOUND_CLICKER_ERROR)
		    || st.equals(SessionConfig.SOUND_CLICKER_NORMAL)
		    || st.equals(SessionConfig.SOUND_CLICKER_OFF)) {
			config.putProperty("Terminal", SessionConfig.SOUND_CLICKER, st);
		}
	}

	
	/**
	 * 
	 * @param style dot, line or off; other values are ignored
	 */
	protected void setColumnSeparator(String style) {
		
		// Stores the style and then redraws with two flags: dot gives line and dotted, line gives
		// line only, and off gives neither. The screen text must exist when a valid style is
		// passed.
		if (style.equals(SessionConfig.COLUMN_SEPARATOR_DOT)
				|| style.equals(SessionConfig.COLUMN_SEPARATOR_LINE)
				|| style.equals(COLUMN_SEPARATOR_OFF)) {
			config.putProperty("Terminal", SessionConfig.COLUMN_SEPARATOR, style);
			boolean showLine = !(style.equals(COLUMN_SEPARATOR_OFF));
			boolean showDotted = style.equals(COLUMN_SEPARATOR_DOT);
			sessionUI.getScreenText().setColumnSeparatorStyle(showLine, showDotted);
		}
	}




	// The mode is stored before the live update, so it persists even if the presentation space
	// rejects it.
	protected void setDisplayComposedMode(int mode) {
		
		config.putProperty(getKey(), "ThaiDisplayMode", Integer.toString(mode));
		ECLPS ps = sessionUI.getECLSession().GetPS();
		try {
			// Thai services take precedence; Vietnamese is tried only when Thai services are
			// absent. An ECLErr is swallowed and leaves the stored value in place.
			if (ps.GetPSTHAIServices() != null) {
				ps.GetPSTHAIServices().SetThaiDisplayMode(mode);
			}
			else if (ps.GetPSVietnamServices() != null){
				ps.GetPSVietnamServices().setVietnamDisplayMode(mode);
			}
		}
		catch (ECLErr el) {}
	}





	// Written as decimal text to Icon; getFrameHeight parses it back.
	protected void setFrameHeight(int newIconHt) {
		config.putProperty("Icon", "frameHeight", Integer.toString(newIconHt));
	}




	/**
	 *
	 * @param x
	 * @param y
	 */
	protected void setFrameLocation(int x, int y) {
		// Both coordinates are written to Icon as decimal text; getFrameLocation reads them back
		// only if the rectangle they describe overlaps a screen.
		config.putProperty("Icon", "frameXpos", Integer.toString(x));
		config.putProperty("Icon", "frameYpos", Integer.toString(y));
	}




	protected void setFrameWidth(int newIconWd) {
		config.putProperty("Icon", "frameWidth", Integer.toString(newIconWd));
	}
	
	
	
	

	protected void setFTPTransferListManagerVisible(boolean visible) {
		config.putProperty("Icon", "transferBarVisible", Boolean.toString(visible));
	}	
	
	
	
	// The value is stored as given; the three isFTPTransferMode checks match only AUTO, ASCII or
	// BINARY.
	protected void setFTPTransferMode(String prop) {
		config.putProperty("FTPTerminal", "defaultTransferMode", prop);
	}
	

	

	protected void setFTPViewStacked(boolean visible) {
		config.putProperty("FTPTerminal", "FTPview", Boolean.toString(visible));
	}
	
	
	
	
	// Stores the flag first; any failure in the host print terminal is swallowed, so the
	// preference still applies on the next start.
	protected void setGraphicalOiaVisible(boolean visible) {
		
		config.putProperty("HostPrintTerminal", "OIAVisible", Boolean.toString(visible));
		try {
			sessionUI.getHostPrintTerminal().setOIAVisible(visible);
		}
		catch (Throwable t) {
		}
		
		sessionUI.getParent().requestFocusInWindow();
		
	}	
	
	
	
	
	// Same pattern as setGraphicalOiaVisible, for the graphics area.
	protected void setGraphicsVisible(boolean visible) {
		
		config.putProperty("HostPrintTerminal", "graphicsVisible", Boolean.toString(visible));
		try {
			sessionUI.getHostPrintTerminal().setGraphicsVisible(visible);
		}
		catch (Throwable t) {
		}

		sessionUI.getParent().requestFocusInWindow();
		
	}	


	
	
	
	/**
	 * 
	 * @param proposed only the first character is used
	 */
	protected void setInputCharacterReplacement(String proposed) {
		
		// Null or empty input changes nothing. Longer input is cut to its first character, so "ab"
		// stores "a" and the session uses 'a'.
		if (proposed != null && proposed.length() > 0) {
			if (proposed.length() > 1) {
				proposed = Character.toString(proposed.charAt(0));
			}
			config.putProperty("Terminal", SessionConfig.INPUT_CHAR_FAILURE, proposed);
			sessionUI.getECLSession().setInputCharacterReplacement(proposed.charAt(0));
		}

	}





	/**
	 * 
	 * @param proposed only the first character is used
	 */
	protected void setInputCharacterReplacementDBCS(String proposed) {
		
		// Same rules as setInputCharacterReplacement, applied to double-byte input.
		if (proposed != null && proposed.length() > 0) {
			if (proposed.length() > 1) {
				proposed = Character.toString(proposed.charAt(0));
			}
			config.putProperty("Terminal", SessionConfig.INPUT_CHAR_DBCS, proposed);
			sessionUI.getECLSession().setInputCharacterReplacementDBCS(proposed.charAt(0));
		}

	}

	
	

	
	// Stores the flag and applies it to the session at once.
	protected void setInputCharacterValidation(boolean validate) {
		
		config.putProperty("Terminal", SessionConfig.INPUT_CHAR_VALIDATION, Boolean.toString(validate));
		sessionUI.getECLSession().setInputCharacterValidation(validate);
	}
	
	
	

	// Only Vietnamese, Lao and Thai key maps support sequence checking live; any other key map
	// just keeps the stored property.
	protected void setKeyboardSequenceChecking(boolean state) {

		config.putProperty("Terminal", "keyboardSequence", Boolean.toString(state));
		if (keyMap != null) {
			if (keyMap instanceof KeyMapVietnam) {
				((KeyMapVietnam)keyMap).setKeyboardSequenceChecking(state);
			}
			else if (keyMap instanceof KeyMapLao) {
				((KeyMapLao)keyMap).setKeyboardSequenceChecking(state);
			}
			else if (keyMap instanceof KeyMapTHAI) {
				((KeyMapTHAI)keyMap).setKeyboardSequenceChecking(state);
			}
		}
	}




	// The field is assigned first so that the call below reaches the new filter. It re-applies the
	// stored preference, writing the default true when none was stored.
	protected void setKeyMap(KeyFilter keyfilter) {

		keyMap = keyfilter;
		setKeyboardSequenceChecking(isKeyboardSequenceChecking());
	}


	
	
	// Goes through setVisible, so a keypad that does not exist yet still has the preference
	// recorded.
	protected void setKeyPadVisible(boolean value) {
		Component c = sessionUI.getSessionPanel().getKeyPad();
		setVisible(c, "keypadVisible", value);
	}

	
	
	// The macro manager interface is cast to Component, so whatever it returns must be an AWT
	// component or null.
	protected void setMacroBarVisible(boolean value) {
		Component c = (Component)sessionUI.getSessionPanel().getMacroManagerIntf();
		setVisible(c, "macroManagerVisible", value);
	}	
	
	
	
	// Written to the session type's section, the same one isMaximized reads.
	protected void setMaximized(boolean maximized) {
		config.putProperty(getKey(), IS_MAXIMIZED, Boolean.toString(maximized));
	}
	
	

	
	// Stores menuBarVisible, the key isMenuBarVisible reads, and mirrors the state into the
	// display session's popup keypad View menu when there is one.
	protected void setMenuBarVisible(boolean state) {
		
		setVisible(sessionUI.getJMenuBar(), MENU_BAR_VISIBLE, state);
		if (isDisplaySession() && sessionUI.getHODPoppad() != null) {
			sessionUI.getHODPoppad().setViewMenuState(state);
		}

	}	

	
	

	// Only display sessions with a popup keypad are affected; for any other session this does
	// nothing.
	protected void setViewMenuEnabled(boolean enabled) {
		
		if (isDisplaySession() && sessionUI.getHODPoppad() != null) {
			sessionUI.getHODPoppad().setViewMenuEnabled(enabled);
		}

	}





	// Writes all five tab appearance properties into the session type's section; the static
	// getNormalTab* readers validate them when read.
	protected void setNormalTabAppearance(TabAppearanceUI ui) {

		String section = getKey();
		config.putProperty(section, SessionConfig.TAB_NORMAL_BG_COLOR, ui.getBackgroundColorAsString());
		config.putProperty(section, SessionConfig.TAB_NORMAL_FG_COLOR, ui.getForegroundColorAsString());
		config.putProperty(section, SessionConfig.TAB_NORMAL_FONT_NAME, ui.getFontName());
		config.putProperty(section, SessionConfig.TAB_NORMAL_FONT_SIZE, ui.getFontSize());
		config.putProperty(section, SessionConfig.TAB_NORMAL_FONT_STYLE, ui.getFontStyle());
	}
	
	
	

	// newLines must be a decimal integer: it is stored first, and a non-numeric value then makes
	// parseInt throw before the OIA row count is changed.
	protected void setNumberLinesOIA(String newLines) {

		 config.putProperty("Icon", "numberLinesOIA", newLines);
		 sessionUI.setTextualOIAVisibleRowCount(Integer.parseInt(newLines));

	}
	
	
	
	protected void setNumericFieldLock(boolean value) {
		config.putProperty("Terminal", "numericFieldLock", Boolean.toString(value));
	}
	
	
	
	/**
	 * Only applies to console sessions
	 * @param b
	 */
	protected void setOpConBarVisible(boolean b) {
		
		// Non-console sessions return before anything is stored, so they keep no preference for
		// this bar.
		if (!isConsole()) { 
			return;
		}
		
		// When showing, the bar is added before setVisible shows it; when hiding, the console
		// toolbar is stopped using the Terminal section's properties first.
		if (b) {
			sessionUI.addQuickConnectOrOpConBar();
		}
		else {
			AcsHod.stopConsoleToolbar(config.get("Terminal"));
		}
		setVisible(sessionUI.getOpConBar(), OPCON_BAR_VISIBLE, b);
		
	}



	/**
	 * Ignored for console sessions
	 * @param state
	 */
	protected void setQuickConnectVisible(boolean state) {
		
		// For console sessions nothing is stored and nothing changes, which keeps
		// isQuickConnectVisible returning false for them.
		if (!isConsole()) {
			setVisible(sessionUI.getQuickConnectBar(), "quickConnectVisible", state);
		}
	}




	// The OIA indicator is updated immediately; the terminal and its screen must exist.
	protected void setRowColumnIndicatorVisible(boolean state) {

		config.putProperty("Terminal", "rowColumnIndicator", Boolean.toString(state));
		sessionUI.getTerminal().getScreen().getScreenOIA().setRowColumnIndicatorVisible(state);
	}


	
	// Stored as "col row" with one space, the format getRuleLinePosition parses.
	private void setRuleLinePosition(Point point) {
		config.putProperty("Terminal", RULE_LINE_POSITION, point.x + " " + point.y);
	}


	/**
	 * 
	 * @param visible
	 * @param followTheCursor
	 * @param style crosshair, horizontal or vertical; other values are ignored
	 */
	protected void setRuleLineStyle(boolean visible, boolean followTheCursor, String style) {
		
		
		// Matching is case-sensitive; any other style leaves every rule line property and the
		// screen untouched.
		if (style.equals(RULE_LINE_STYLE_CROSSHAIR) || style.equals(RULE_LINE_STYLE_HORIZONTAL)
				|| style.equals(RULE_LINE_STYLE_VERTICAL)) {

			config.putProperty("Terminal", RULE_LINE_STYLE, style);
			config.putProperty("Terminal", RULE_LINE_VISIBLE, Boolean.toString(visible));
			config.putProperty("Terminal", RULE_LINE_FOLLOWS, Boolean.toString(followTheCursor));
			try {
				Screen scr = sessionUI.getScreen();
				if (scr != null) {
					scr.setRuleProperty(visible);
				}
			}
			catch (PropertyVetoException pve) {
				LogUtility.logFinest(pve);
			}

			// Crosshair turns on both lines, horizontal only the horizontal line, and vertical
			// only the vertical line.
			boolean vertical = (style.equals(RULE_LINE_STYLE_CROSSHAIR) || style.equals(RULE_LINE_STYLE_VERTICAL));
			boolean horizontal = (style.equals(RULE_LINE_STYLE_CROSSHAIR) || style.equals(RULE_LINE_STYLE_HORIZONTAL));
			// Read after the new style has been stored; the position property itself has not
			// changed yet.
			Point configPoint = getRuleLinePosition();
			
			LogUtility.logConfig("visible=" + visible + ", followCursor=" + followTheCursor
					+ ", pCol=" + configPoint.x + ", pRow=" + configPoint.y
					+ ", style=" + style);

			// The screen text returns the position it actually uses, and that value replaces the
			// stored one so that the next call starts from it.
			Point p = sessionUI.getScreenText().setRuleLineStyle(visible, followTheCursor,
					configPoint, horizontal, vertical);

			// Store the position returned by the screen text
			setRuleLinePosition(p);
			LogUtility.logConfig("Value after update: pCol=" + p.x + " and pRow=" + p.y);
		}
	}
	



	/**
	 * Update properties choice for settings on exit 
	 * @param s - Always/Never/Prompt
	 */
	protected void setSaveSettingsOnExit(String s) {
		// The value is not validated; anything other than Always, Never or Prompt makes all three
		// isSaveSettingsOnExit checks return false.
		config.putProperty("Icon", SAVE_ON_EXIT, s);
	}


	
	
	// Dispatches internal function 219 only when the requested state differs from the current one,
	// so repeated calls with the same value do not flip the pad back and forth.
	protected void setScratchPadVisible(boolean value) {
		boolean toggle = false;
		// A scratch pad that has not been created counts as hidden, so only value true dispatches
		// the function.
		if (sessionUI.getScratchPad() == null) {
			toggle = value;
		}
		else {
			toggle = sessionUI.getScratchPad().isEnabled() != value;
		}
		if (toggle) {
			getFM().HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, 219, false));
		}
	}
	
	
	
	// Uses the same toggle rule as setScratchPadVisible, with internal function 224 and the
	// session panel's screen history.
	protected void setScreenHistoryVisible(boolean value) {
		
		boolean toggle = false;
		if (sessionUI.getSessionPanel().screenHistory == null) {
			toggle = value;
		}
		else {
			toggle = sessionUI.getSessionPanel().screenHistory.isEnabled() != value;
		}
		if (toggle) {
			getFM().HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, 224, false));
		}

		// Ensure the menu bar options are highlighted and enabled states are set
		ScreenHistory history = sessionUI.getSessionPanel().screenHistory;
		// Runs whenever a history exists, even without a toggle, to link it to the menu bar and
		// copy its paused and archive states into the menu actions. The cast requires a display
		// session menu bar.
		if (history != null) {
			DisplaySessionMenuBar dsmb = (DisplaySessionMenuBar)sessionUI.getSessionMenuBar();
			history.setDisplaySessionMenuBar(dsmb);
			dsmb.updateScreenHistoryMenuBarActions(history.getScreenHistoryPaused(),
					history.getScreenHistoryArchiveEnabled());
		}
	}
	
	
	
	
	// A missing search panel still has its preference recorded through setVisible.
	protected void setSearchTextVisible(boolean value) {
		Component c = sessionUI.getSessionPanel().getSearchTextPanel();
		setVisible(c, "searchTextVisible", value);
	}
	
	
	
	/**
	 * 
	 * @param newName
	 */
	protected void setSessionName(String newName) {
		// The name is written both to the session type's section and to Icon's name property, so
		// both stay in step.
		config.putProperty(getKey(), "sessionName", newName);
		config.putProperty("Icon", "name", newName);
	}

	
	

	protected void setSoundMuted(boolean b) {
		config.putProperty("Terminal", SessionConfig.SOUND_MUTE, Boolean.toString(b));
	}

	
	
	
	// Stored under statusBarVisible in Icon; the session's status bar is shown or hidden when it
	// exists.
	protected void setStatusBarVisible(boolean state) {
		
		setVisible(sessionUI.getHODSession().getStatusBar(), "statusBarVisible", state);

	}


	
	
	// Without a text OIA nothing is stored. Otherwise the frame height is adjusted by the OIA's
	// preferred height so the terminal area keeps its size.
	protected void setTextOIAVisible(boolean value) {
		
		TextOIA textOIA = sessionUI.getTextOIA();
		if (textOIA != null) {
			setVisible(textOIA, "textOIAVisible", value);
			sessionUI.changeFrameHeight(textOIA.getPreferredSize().height, value);
		}
	}	
	
	
	/**
	 * 
	 * @param separator The separator string
	 */
	protected void setTitleSeparator(String separator) {
		// Stored as given in the session type's section; getTitleSeparator returns "-" when unset.
		config.putProperty(getKey(), SessionConfig.TITLE_SEPARATOR, separator);
	}
	

	

	protected void setToolBarVisible(boolean value) {
		// The cast to the FTP or display session implementation must match the session type. An
		// FTP session stores its preference under ftpButtonBarVisible, while isToolBarVisible
		// reads buttonBarVisible.
		if (isFTPSession()) {
			Component c = ((HODFTPSessionImpl)sessionUI.getHODSession()).getToolbar();
			setVisible(c, "ftpButtonBarVisible", value);
			
		}
		else {
			Component c = ((HODDisplaySessionImpl)sessionUI.getHODSession()).getToolbar();
			setVisible(c, "buttonBarVisible", value);
		}
	}
	
	
	
	/**
	 * Stores the inverted value, then runs the toggle function which flips it
	 * @param value
	 */
	protected void setToolBarTextVisible(boolean value) {
		
		// The FTP path uses the FTP panel's own function manager and the ftpButtonTextVisible key;
		// every other session type uses buttonTextVisible and getFM.
		if (isFTPSession()) {
			config.putProperty("Icon", "ftpButtonTextVisible", Boolean.toString(!value));
			((FTPPanel)sessionUI.getRunnableSession().getRunnablePanel()).getFunctionMgr()
					.HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, 14,false));
		}
		else {
			config.putProperty("Icon", "buttonTextVisible", Boolean.toString(!value));
			getFM().HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, 14,false));
		}
	}

	
	
	


	/**
	 * 
	 * @param nonGreedy
	 */
	protected void setTrimLineWrapStyle(boolean nonGreedy) {
		
		// Internal functions 155 and 309 are enabled only while nonGreedy is false, and disabled
		// once it is true.
		config.putProperty("Terminal", "trimLineWrapStyle", Boolean.toString(nonGreedy));
		getFM().enableFunction((short) 155, !nonGreedy);
		getFM().enableFunction((short) 309, !nonGreedy);
	}

	
	
	

	// Only an exact "true" stored here turns the update alarm on when read back.
	protected void setUpdateAlarmOn(boolean state) {
		config.putProperty("Terminal", SessionConfig.SOUND_UPDATE_ALARM, Boolean.toString(state));
	}
	
	
	
	
	
	/**
	 *
	 * @param conf 
	 * @param bounds stored as "x,y,width,height"
	 */
	protected static void setWatermarkPositionBounds(Config conf, Rectangle bounds) {
		
		// Written as "x,y,width,height"; for example, Rectangle(5, 10, 200, 100) becomes
		// "5,10,200,100", which getWatermarkPositionBounds reads back unchanged.
		conf.putProperty("Terminal", SessionConfig.WATERMARK_BOUNDS, Integer.toString(bounds.x) + "," +
				Integer.toString(bounds.y) + "," + Integer.toString(bounds.width) + "," + Integer.toString(bounds.height));
	}
	
	
	
	
	/**
	 * 
	 * @param setupFlags
	 */
	protected void setWindowSetupFlags(int setupFlags) {
		// Stored as decimal text; for example, the default mask is written as "934".
		config.putProperty(getKey(), "windowSetupFlags", Integer.toString(setupFlags));
	}

	
	
	
	/**
	 * Change from ERROR to NORMAL or from NORMAL to ERROR - default is ERROR 
	 */
	protected void toggleClickerSound() {

		/*
		 * If the clicker sound is currently turned off, impossible to flip-flop from ERROR to 
		 * NORMAL and back
		 */
		if (getClickerSound().equalsIgnoreCase(SessionConfig.SOUND_CLICKER_OFF)) {
			LogUtility.logFinest("Clicker sound is turned off");
			return;
		}
		String newSound;
		// An unset property reads as error, so the first toggle gives normal. Any stored text that
		// is neither off nor normal, ignoring case, also becomes normal.
		if (getClickerSound().equalsIgnoreCase( SessionConfig.SOUND_CLICKER_NORMAL)) {
			newSound = SessionConfig.SOUND_CLICKER_ERROR;
		}
		else {
			newSound = SessionConfig.SOUND_CLICKER_NORMAL;
		}
		config.putProperty("Terminal", SessionConfig.SOUND_CLICKER, newSound);
	}


	
	/**
	 * Moves the focus between the terminal and the text OIA
	 */
	protected void toggleOIAFocus() {
		// Does nothing while the text OIA is hidden. The OIA's first child must be an HList,
		// because it is cast without a check.
		if (isTextOIAVisible()) {
			HList l = (HList)sessionUI.getTextOIA().getComponent(0);
			// If the user wants to navigate the OIA
			if (sessionUI.getScreenText().hasFocus()) {
				// Selects the first row when nothing is selected, so keyboard navigation has a
				// starting point as soon as the list takes focus.
				if (l.getSelectedIndex() < 0) {
					l.select(0);
				}
				l.requestFocusInWindow();
				LogUtility.logConfig("Requested OIA focus");
			}
			else {
				// Give it back quickly
				LogUtility.logConfig("Requesting Terminal focus: " + sessionUI.getScreenText().requestFocusInWindow());
			}
		}
	}

	
	



	/**
	 * @param point
	 * @return the bounds of the screen that contains the point, otherwise the default screen size
	 */
	private Rectangle getScreenBounds(Point point) {
		
		// Returns the first screen configuration whose bounds contain the point, checking devices
		// in the order the environment lists them.
		try {
			GraphicsDevice[] arrGds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			for (int i = 0, length = arrGds.length; i < length; i++) {
				GraphicsConfiguration[] arrGc = arrGds[i].getConfigurations();
				for (GraphicsConfiguration gc : arrGc) {
					Rectangle rect = gc.getBounds();
					// The containment test uses the point only, so a frame that starts on one
					// screen and extends onto another still gets the first screen.
					if (rect.contains(point)) {
						return rect;
						}
					}
			}
		}
		catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		// When no screen contains the point, or the lookup threw, falls back to the default
		// screen's size at the origin.
		Dimension size = sessionUI.getParent().getToolkit().getScreenSize();
		return new Rectangle(0, 0, size.width, size.height);
	}
	
	
	
	


	
	/**
	 * Stores the origin of a screen covered by the maximized frame, otherwise the frame location
	 */
	private void setMaximizedFrameLocation() {

		// Reads the frame's current bounds and location, then looks for a screen that the
		// maximized frame covers completely.
		Rectangle frameBounds = sessionUI.getParent().getBounds();
		Point framePoint = sessionUI.getParent().getLocation();

		GraphicsDevice[] arrGds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		for (GraphicsDevice gds : arrGds) {
			GraphicsConfiguration[] arrGc = gds.getConfigurations();
			for (GraphicsConfiguration gc : arrGc) {
				Rectangle rect = gc.getBounds();
				// A maximized frame often extends slightly past the screen edges. For example,
				// frame bounds of (1912, -8, 1936, 1096) contain a screen at (1920, 0, 1920,
				// 1080), so (1920, 0) is stored.
				if (frameBounds.contains(rect)) {
					LogUtility.logConfig("Location is out of bounds. Changing from " + framePoint + " to " + rect.x
							+ "," + rect.y);
					setFrameLocation(rect.x, rect.y);  // Maximized: use the screen origin
					return;
				}
			}
		}
      // Fall back
		setFrameLocation(framePoint.x, framePoint.y); 
	}
	
}
