package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;

/**
 * MenuBarConfig contains the configuration for if a menu bar item is displayed or not.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class MenuBarConfig {
	/** Constant representing an unsupported menu. **/
	public static final int UNSUPPORTED = -2;

	/** Constant representing an unknown menu. **/
	public static final int UNKNOWN = -1;

	// **************** Constants representing the MenuBar Items
	// Each value is a position in the deleteMenus string stored in the config
	// file, so existing values must not change. New items go at the end.
	/** Standard File menu item. **/
	public static final int FILE = 0;
	/** Standard File->New menu item. **/
	public static final int FILE_NEW = 1;
	/** Standard File->Open menu item. **/
	public static final int FILE_OPEN = 2;
	/** Standard File->Save menu item. **/
	public static final int FILE_SAVE = 3;
	/** Standard File->Save As menu item. **/
	public static final int FILE_SAVEAS = 4;
	/** Standard File menu separator. **/
	public static final int FILE_SEPARATOR1 = 5;
	/** Standard File->Print Screen menu item. **/
	public static final int FILE_PRINTSCREEN = 6;
	/** Standard File->PSC menu item. **/
	public static final int FILE_PSC = 7;
	/** Standard File->PSC->Collect menu item. **/
	public static final int FILE_PSC_COLLECT = 8;
	/** Standard File->PSC->Collect menu, Print and Delete option. **/
	public static final int FILE_PSC_PRINT_DELETE = 9;
	/** Standard File->PSC->Collect menu, Print and Keep option. **/
	public static final int FILE_PSC_PRINT_KEEP = 10;
	/** Standard File->PSC->Process menu item. **/
	public static final int FILE_PSC_PROCESS = 11;
	/** Standard File->PSC->Process menu, Delete option. **/
	public static final int FILE_PSC_DELETE = 12;
	/** Standard File->PSC item separator. **/
	public static final int FILE_PSC_SEPARATOR1 = 13;
	/** Standard File->PSC->OnExit item. **/
	public static final int FILE_PSC_ONEXIT = 14;
	/** Standard File->Print Setup... menu item. **/
	public static final int FILE_PRINT_SETUP = 15;
	/** Standard File->Page Setup... menu item. **/
	public static final int FILE_PAGE_SETUP = 16;
	/** Standard File menu separator. **/
	public static final int FILE_SEPARATOR2 = 17;
	/** Standard File->Run in the Same Emul. Window menu item. **/
	public static final int FILE_RUN_SAME = 18;
	/** Standard File->Run in another... menu item. **/
	public static final int FILE_RUN_OTHER = 19;
	/** Standard File menu separator. **/
	public static final int FILE_SEPARATOR3 = 20;
	/** Standard File->Exit All menu item. **/
	public static final int FILE_EXIT_ALL = 21;
	/** Standard File->Exit menu item. **/
	public static final int FILE_EXIT = 22;
	/** Standard Edit menu item. **/
	public static final int EDIT = 23;
	/** Standard Edit->Undo menu item. **/
	public static final int EDIT_UNDO = 24;
	/** Standard Edit menu item separator. **/
	public static final int EDIT_SEPARATOR1 = 25;
	/** Standard Edit->Cut menu item. **/
	public static final int EDIT_CUT = 26;
	/** Standard Edit->Copy menu item. **/
	public static final int EDIT_COPY = 27;
	/** Standard Edit->Copy Special menu item. **/
	public static final int EDIT_CS = 28;
	/** Standard Edit->Copy Special->Append menu item. **/
	public static final int EDIT_CS_APPEND = 29;
	/** Standard Edit->Copy Special->Table menu item. **/
	public static final int EDIT_CS_TABLE = 30;
	/** Standard Edit->Copy Special->Fields menu item. **/
	public static final int EDIT_CS_FIELDS = 31;
	/** Standard Edit menu item separator. **/
	public static final int EDIT_SEPARATOR2 = 32;
	/** Standard Edit->Paste menu item. **/
	public static final int EDIT_PASTE = 33;
	/** Standard Edit->PasteNext menu item. **/
	public static final int EDIT_PASTE_NEXT = 34;
	/** Standard Edit Clear menu item. **/
	public static final int EDIT_CLEAR = 35;
	/** Standard Edit menu item separator. **/
	public static final int EDIT_SEPARATOR3 = 36;
	/** Standard Edit->Scratchpad menu item. **/
	public static final int EDIT_SCRATCHPAD = 37;
	/** Standard Edit menu item separator. **/
	public static final int EDIT_SEPARATOR4 = 38;
	/** Standard Edit->Unmark menu item. **/
	public static final int EDIT_UNMARK = 39;
	/** Standard Edit->Select All menu item. **/
	public static final int EDIT_SELECTALL = 40;
	/** Standard Edit menu item separator. **/
	public static final int EDIT_SEPARATOR5 = 41;
	/** Standard Edit->Preferences menu item. **/
	public static final int EDIT_PREF = 42;
	/** Standard Edit->Preferences->Appearance menu item. **/
	public static final int EDIT_PREF_APPEAR = 43;
	/** Standard Edit->Preferences->Colors menu item. **/
	public static final int EDIT_PREF_APPEAR_COLOR = 44;
	/** Standard Edit->Preferences->Appearance->Display menu item. **/
	public static final int EDIT_PREF_APPEAR_DISPLAY = 45;
	/** Standard Edit->Preferences->Appearance->Fonts menu item. **/
	public static final int EDIT_PREF_APPEAR_FONT = 46;
	/** Standard Edit->Preferences->Appearance->Window menu item. **/
	public static final int EDIT_PREF_APPEAR_WINDOW = 47;
	/** Standard Edit->Preferences->Predefined Keys menu item. **/
	public static final int EDIT_PREF_PK = 48;
	/** Standard Edit->Preferences->Predefined Keys->Customize menu item. **/
	public static final int EDIT_PREF_PK_CUSTOMIZE = 49;
	/** Standard Edit->Preferences->Predefined Keys separator. **/
	public static final int EDIT_PREF_PK_SEPARATOR1 = 50;
	/** Standard Edit->Preferences->Predefined Keys->Sticky menu item. **/
	public static final int EDIT_PREF_PK_STICKY = 51;
	/** Standard Edit->Preferences->Predefined Keys->Focus menu item. **/
	public static final int EDIT_PREF_PK_FOCUS = 52;
	/** Standard Edit->Preferences->Predefined Keys->Scroll menu item. **/
	public static final int EDIT_PREF_PK_SCROLL = 53;
	/** Standard Edit->Preferences->Toolbar menu item. **/
	public static final int EDIT_PREF_TOOLBAR = 54;
	/** Standard Edit->Preferences->Toolbar->Add Icons menu item. **/
	public static final int EDIT_PREF_TOOLBAR_ADD = 55;
	/** Standard Edit->Preferences->Toolbar->Open menu item. **/
	public static final int EDIT_PREF_TOOLBAR_OPEN = 56;
	/** Standard Edit->Preferences->Toolbar->Save As menu item. **/
	public static final int EDIT_PREF_TOOLBAR_SAVEAS = 57;
	/** Standard Edit->Preferences->Toolbar separator. **/
	public static final int EDIT_PREF_TOOLBAR_SEPARATOR1 = 58;
	/** Standard Edit->Preferences->Toolbar->Default menu item. **/
	public static final int EDIT_PREF_TOOLBAR_DEFAULT = 59;
	/** Standard Edit->Preferences->Edit menu item. **/
	public static final int EDIT_PREF_EDIT = 60;
	/** Standard Edit->Preferences->Exit menu item. **/
	public static final int EDIT_PREF_EXIT = 61;
	/** Standard Edit->Preferences->Hotspots menu item. **/
	public static final int EDIT_PREF_HOTSPOTS = 62;
	/** Standard Edit->Preferences->Keyboard menu item. **/
	public static final int EDIT_PREF_KEYBOARD = 63;
	/** Standard Edit->Preferences->Mouse wheel menu item. **/
	public static final int EDIT_PREF_MWHEEL = 64;
	/** Standard View menu item. **/
	public static final int VIEW = 65;
	/** Standard View->Menubar menu item. **/
	public static final int VIEW_MENU = 66;
	/** Standard View->Toolbar menu item. **/
	public static final int VIEW_TOOLBAR = 67;
	/** Standard View->Toolbar->Text menu item. **/
	public static final int VIEW_TOOLBARTEXT = 68;
	/** Standard View->Quick Key Pad menu item. **/
	public static final int VIEW_QUICK = 69;
	/** Standard View->Macro window menu item. **/
	public static final int VIEW_MACRO = 70;
	/** Standard View->Find menu item. **/
	public static final int VIEW_FIND = 71;
	/** Standard View menu separator. **/
	public static final int VIEW_SEPARATOR1 = 72;
	/** Standard View->Statusbar menu item. **/
	public static final int VIEW_STATUS_BAR = 73;
	/** Standard View->Text menu item. **/
	public static final int VIEW_TEXTOIA = 74;
	/** Standard View->Keypad menu item. **/
	public static final int VIEW_KEYPAD = 75;
	/** Standard View->History->Define/Clear menu item. **/
	public static final int VIEW_HISTORY = 76;
	/** Standard View->Scratchpad menu item. **/
	public static final int VIEW_SCRATCH = 77;
	/** Standard View menu item separator. **/
	public static final int VIEW_SEPARATOR2 = 78;
	/** Standard View->Select View menu item. **/
	public static final int VIEW_SELECTVIEW = 79;
	/** Standard View->SelectView->Last View menu item. **/
	public static final int VIEW_SELECTVIEW_LAST = 80;
	/** Standard View->SelectView->Separator. **/
	public static final int VIEW_SELECTVIEW_SEPARATOR1 = 81;
	/** Standard View->Edit Views menu item. **/
	public static final int VIEW_EDITVIEWS = 82;
	/** Standard Communication menu item. **/
	public static final int COMMUNICATION = 83;
	/** Standard Communication->Connect menu item. **/
	public static final int COMMUNICATION_CONNECT = 84;
	/** Standard Communication->Disconnect menu item. **/
	public static final int COMMUNICATION_DISCONNECT = 85;
	/** Standard Communication menu item separator. **/
	public static final int COMMUNICATION_SEPARATOR1 = 86;
	/** Standard Communication->Configure... menu item. **/
	public static final int COMMUNICATION_CONFIGURE = 87;
	/** Standard Communication->Default Sess Profile menu item. **/
	public static final int COMMUNICATION_DFTPROFILE = 88;
	/** Standard Communication->(separator) menu item. **/
	public static final int COMMUNICATION_SEPARATOR2 = 89;
	/** Standard Communication->Security Options... menu item. **/
	public static final int COMMUNICATION_SECURITY = 90;
	/** Standard Actions menu item. **/
	public static final int ACTIONS = 91;
	/** Standard Actions->Send menu item. **/
	public static final int ACTIONS_SENDDT = 92;
	/** Standard Actions->Receive menu item. **/
	public static final int ACTIONS_RECVDT = 93;
	/** Standard Actions seperator menu item. **/
	public static final int ACTIONS_SEPARATOR1 = 94;
	/** Standard Actions->Popup Key Pad menu item. **/
	public static final int ACTIONS_POPUPKEYPAD = 95;
	/** Standard Actions seperator menu item. **/
	public static final int ACTIONS_SEPARATOR2 = 96;
	/** Standard Actions->Play Macros menu item. **/
	public static final int ACTIONS_MACRO = 97;
	/** Standard Actions Play Macro menu item. **/
	public static final int ACTIONS_MACRO_PLAY = 98;
	/** Standard Actions Stop Macro menu item. **/
	public static final int ACTIONS_MACRO_STOP = 99;
	/** Standard Actions Pause Macro menu item. **/
	public static final int ACTIONS_MACRO_PAUSE = 100;
	/** Standard Actions Record Macro menu item. **/
	public static final int ACTIONS_MACRO_RECORD = 101;
	/** Standard Window menu item. **/
	public static final int WINDOW = 102;
	/** Standard Window JumpNext menu item. **/
	public static final int WINDOW_JUMPNEXT = 103;
	/** Standard Window JumpPrev menu item. **/
	public static final int WINDOW_JUMPPREV = 104;
	/** Standard Window separator menu item. **/
	public static final int WINDOW_SEPARATOR1 = 105;
	/** Standard Window JumpX menu item. **/
	public static final int WINDOW_JUMP = 106;
	/** Standard Window separator menu item. **/
	public static final int WINDOW_SEPARATOR2 = 107;
	/** Standard Window Show All menu item. **/
	public static final int WINDOW_SHOW = 108;
	/** Standard Window Hide All menu item. **/
	public static final int WINDOW_HIDE = 109;
	/** Standard Window separator menu item. **/
	public static final int WINDOW_SEPARATOR3 = 110;
	/** Standard Window SessionManager? menu item. **/
	public static final int WINDOW_SM = 111;
	/** Standard Help menu item. **/
	public static final int HELP = 112;
	/** Standard Help->Information Center menu item. **/
	public static final int HELP_INFOCENTER = 113;
	/** Standard Help->Support menu item. **/
	public static final int HELP_SUPPORT = 114;
	/** Standard Help menu separator. **/
	public static final int HELP_SEPARATOR1 = 115;
	/** Standard Help->About Pcomm menu item. **/
	public static final int HELP_ABOUT = 116;
	/** Standard File->Print Graphics menu item. **/
	public static final int PRINT_VIEW_GRAPHICS = 117;
	/** Standard File->Print Graphics OIA menu item. **/
	public static final int PRINT_VIEW_GRAPHIC_OIA = 118;
	/** separator before Trace facility. **/
	public static final int ACTIONS_SEPARATOR3 = 119;
	/** Standard Actions Trace Facility menu item. **/
	public static final int ACTIONS_TRACE_FACILITY = 120;
	/** Standard Edit -> Preferences -> Tab Appearance menu item. **/
	public static final int EDIT_PREF_APPEAR_TABS = 121;
	/** Standard Actions Tabs menu item. **/
	public static final int ACTIONS_TABS = 122;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_NEW = 123;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_SEPARATOR1 = 124;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_RESTORE = 125;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_SEPARATOR2 = 126;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_NEXT = 127;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_PREVIOUS = 128;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_SEPARATOR3 = 129;
	/** Standard Actions Tabs Close item. **/
	public static final int ACTIONS_TABS_CLOSE = 130;
	/** Standard Actions Tabs Close Others item. **/
	public static final int ACTIONS_TABS_CLOSE_OTHER = 131;
	/** Standard Actions Tabs -> Close Sub item. **/
	public static final int ACTIONS_TABS_CLOSE_SUB = 132;
	/** Standard Actions Tabs item. **/
	public static final int ACTIONS_TABS_SEPARATOR4 = 133;
	/** Standard Actions Tabs UnDo Tab item. **/
	public static final int ACTIONS_TABS_UNDO = 134;
	/** Standard File SaveAs Multiple item. **/
	public static final int FILE_SAVEAS_MULTIPLE = 135;
	/** Standard Actions Print Test Page menu item. **/
	public static final int ACTIONS_PRINT_TEST_PAGE = 136;
	/** Standard Actions separator menu item. **/
	public static final int ACTIONS_SEPARATOR4 = 137;
	/** Standard Actions -> Tabs -> Attach menu item. **/
	public static final int ACTIONS_TABS_ATTACH = 138;
	/** Standard Actions->Transfer Data->Files menu item. **/
	public static final int ACTIONS_XFER_FILES = 139;
	/** Standard Actions->Transfer Data->Files->Send menu item. **/
	public static final int ACTIONS_XFER_FILES_SEND = 140;
	/** Standard Actions->Transfer Data->Files->Receive menu item. **/
	public static final int ACTIONS_XFER_FILES_RECEIVE = 141;
	/** Standard Edit->Preferences->Transfer Data - File Defaults menu item. **/
	public static final int EDIT_PREF_XFER_FILE_DEFAULTS = 142;
	/** Standard Actions->Transfer Data menu item. **/
	public static final int ACTIONS_XFER_DATA = 143;
	/** Standard Actions->Transfer Data->Send menu item. **/
	public static final int ACTIONS_XFER_DATA_SEND = 144;
	/** Standard Actions->Transfer Data->Receive menu item. **/
	public static final int ACTIONS_XFER_DATA_RECEIVE = 145;
	/** separator before - Data Transfer. **/
	public static final int ACTIONS_SEPARATOR5 = 146;
	/** Standard Preferences->Transfer Data Defaults menu item. **/
	public static final int EDIT_PREF_XFER_DATA_DEFAULTS = 147;
	/** Standard FTP ASCII Types menu item. **/
	public static final int FTP_ASCII_TYPES = 148;
	/** Standard FTP Mode menu item. **/
	public static final int FTP_MODE = 149;
	/** Standard FTP Mode -> AUTO menu item. **/
	public static final int FTP_MODE_AUTO = 150;
	/** Standard FTP Mode -> ASCII menu item. **/
	public static final int FTP_MODE_ASCII = 151;
	/** Standard FTP Mode -> BINARY menu item. **/
	public static final int FTP_MODE_BINARY = 152;
	/** Standard FTP Deselect All menu item. **/
	public static final int FTP_DESELECT_ALL = 153;
	/** Standard FTP Side By Side menu item. **/
	public static final int FTP_SIDE_BY_SIDE = 154;
	/** Standard FTP Stacked Display menu item. **/
	public static final int FTP_STACKED = 155;
	/** Standard FTP Refresh menu item. **/
	public static final int FTP_REFRESH = 156;
	/** Standard FTP Transfer List Manager menu item. **/
	public static final int FTP_TRANSFER_LIST_MANAGER = 157;
	/** Standard FTP Host Directory Listing menu item. **/
	public static final int FTP_HOST_DIR_LISTING = 158;
	/** Standard View menu separator. **/
	public static final int VIEW_SEPARATOR3 = 159;
	/** Actions -> XFer Files -> Eject Page. **/
	public static final int ACTIONS_EJECT_PAGE = 160;
	/** Edit -> Preferences -> Tab Appearance. **/
	public static final int EDIT_PREF_TAB_APPEARANCE = 161;
	/** Edit -> Preferences -> Manage Watermarks. **/
	public static final int EDIT_PREF_WATERMARK = 162;
	/** Edit -> Copy As Image. **/
	public static final int EDIT_COPY_AS_IMAGE = 163;
	/** Edit -> Preferences -> UDC Editor. **/
	public static final int EDIT_PREF_UDC_EDITOR = 164;
	/** Edit -> Preferences -> Translation Table. **/
	public static final int EDIT_PREF_TRANSLATION_TABLE = 165;
	/** Toolbar popup menu. **/
	public static final int TOOLBAR_POPUP_MENU = 166;
	/** Actions->Printer Output menu item. **/
	public static final int ACTIONS_PRINTER_OUTPUT = 167;
	/** Edit->Preferences->General menu item. **/
	public static final int EDIT_PREF_GENERAL = 168;
	/** Actions->Run SQL Scripts menu item. **/
	public static final int ACTIONS_RUN_SQL_SCRIPTS = 169;
	/** Actions->AS/400 File Plugin - menu item. **/
	public static final int ACTIONS_IFS_PLUGIN = 170;
	/** Start of Screen History items **/
	public static final int SCREEN_HISTORY = 171;
	/**
	 * Each of these ids is a position in the deleteMenus string, so their values must stay fixed.
	 */
	public static final int SCREEN_HISTORY_PAUSE = 172;
	public static final int SCREEN_HISTORY_RESUME = 173;
	public static final int SCREEN_HISTORY_START_ARCHIVE = 174;
	public static final int SCREEN_HISTORY_STOP_ARCHIVE = 175;
	public static final int SCREEN_HISTORY_ARCHIVE_VIEWER = 176;
	/** End of Screen History items **/

	/** Navigator for i menu item. */
	public static final int NAVIGATOR_FOR_I = 177;

	/** DB Schemas **/
	public static final int ACTIONS_DB_SCHEMAS = 178;

	/** Performance Center **/
	public static final int ACTIONS_DB_PERFORMANCE_CENTER = 179;

	/** Standard Edit->Copy Special->Append Table menu item. **/
	public static final int EDIT_CS_APPEND_TABLE = 180;

	/**
	 * The total number of menu items.
	 */
	public static final int TOTAL_MENU_ITEMS = 181;

	/**
	 * Menu item id that is always allowed.
	 */
	public static final int FORCE_ALLOW = 7373;

	/** The string constant that represents a menu separator in a menubxml file. */
	public static final String MENU_SEPARATOR = "MENU_SEPARATOR";

	/**
	 * Key within the Icon section of the config file that holds the deleted menu items.
	 **/
	private static final String DELETE_MENUS = "deleteMenus";

	/**
	 * Prefix of the deletion entries in an imported file.
	 */
	private static final String DELETE_ID = "DeleteID.";

	/** A "bit table" of menu items that are not allowed. **/
	private String deleteMenus = null;

	/**
	 * Instantiates a new menu bar config.
	 */
	protected MenuBarConfig() {
		init();
	}

	/**
	 * Instantiates a new menu bar config.
	 *
	 * @param config
	 *            the config
	 */
	protected MenuBarConfig(Config config) {
		// The config must be non-null here. A null config throws, and isMenuAllowed catches that
		// and answers true.
		final String s = config.getProperty("Icon", DELETE_MENUS);
		// if there is no deleteMenus, then no menu items are removed.
		// if there is a deleteMenus, then only those items indicated will be
		// removed.
		if (s != null) {
			// The stored string is normalized to exactly TOTAL_MENU_ITEMS characters. A shorter
			// string is padded with '0', a longer one is cut, and any character other than '0' or
			// '1' becomes '0', meaning allowed.
			final char[] cTemp = new char[TOTAL_MENU_ITEMS];
			for (int i = 0; i < TOTAL_MENU_ITEMS; i++) {
				char c = '0';
				if (s.length() > i) {
					final char cTmp = s.charAt(i);
					if (cTmp == '0' || cTmp == '1') {
						c = cTmp;
					}
				}
				cTemp[i] = c;
			}
			deleteMenus = new String(cTemp);
		} else {
			// no deletions
			init();
		}
	}

	/**
	 * Inits the menu item validity.
	 */
	private void init() {
		final char[] c = new char[TOTAL_MENU_ITEMS];
		for (int i = 0; i < TOTAL_MENU_ITEMS; i++) {
			c[i] = '0';
		} // init all as allowed individually
		deleteMenus = new String(c);
	}

	/**
	 * Update config.
	 *
	 * @param config
	 *            the config
	 */
	protected void updateConfig(Config config) {
		if (deleteMenus != null && config != null) {
			// A string with no deletions is removed from the config instead of being stored, so an
			// all-allowed state leaves no deleteMenus key.
			if (getDeletedMenuCount() > 0) {
				config.putProperty("Icon", DELETE_MENUS, deleteMenus);
			} else {
				config.removeProperty("Icon", DELETE_MENUS);
			}
		}
	}

	/**
	 * Sets the menu item validity.
	 *
	 * @param menuItem
	 *            the menu item
	 * @param visible
	 *            the visibility
	 */
	protected void setMenuItemVisibilityAllowed(int menuItem, boolean visible) {
		try {
			// Ids outside 0..TOTAL_MENU_ITEMS-1, including FORCE_ALLOW, are silently ignored.
			if (menuItem >= 0 && menuItem < TOTAL_MENU_ITEMS) {
				final StringBuffer temp = new StringBuffer(deleteMenus);
				// '1' means deleted (not allowed) and '0' means allowed. Any other character also
				// counts as allowed when read back.
				final char newChar = (visible ? '0' : '1');

				temp.setCharAt(menuItem, newChar);
				deleteMenus = temp.toString();
			}
		} catch (Throwable e) {
			// this should never happen, but just in case
			LogUtility.logSevere(e);
		}
	}

	/**
	 * Is the menu item allowed?.
	 *
	 * @param menuItem
	 *            the menu item
	 * @return the boolean
	 */
	protected boolean isMenuItemVisibilityAllowed(int menuItem) {
		try {
			// FORCE_ALLOW lies beyond TOTAL_MENU_ITEMS, so it never indexes the string.
			if (menuItem == FORCE_ALLOW) {
				// always allowed
				return true;
			}
			// with a blank string, then there is no deletion, all are allowed
			if (deleteMenus == null || deleteMenus.length() <= menuItem) {
				return true;
			}
			// A negative id makes charAt throw, and the catch below then answers true. So UNKNOWN
			// and UNSUPPORTED both read as allowed.
			return deleteMenus.charAt(menuItem) != '1';
		} catch (Throwable e) {
			// this case should never happen, but just in case
			LogUtility.logSevere(e);
			return true;
		}
	}

	/**
	 * Gets the deleted menu count.
	 *
	 * @param s
	 *            the string
	 * @return the deleted menu count
	 */
	private static int getDeletedMenuCount(String s) {
		int count = 0;
		if (s != null) {
			// The built list of positions is never read, so only the count affects the result.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == '1') {
					sb.append("" + i + " ");
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Gets the deleted menu count.
	 *
	 * @return the deleted menu count
	 */
	protected int getDeletedMenuCount() {
		return getDeletedMenuCount(deleteMenus);
	}

	/**
	 * hashCode is not overridden alongside equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MenuBarConfig) {
			final MenuBarConfig mbc = (MenuBarConfig) obj;
			if (mbc.deleteMenus == null && this.deleteMenus == null) {
				return true;
			}
			if (mbc.deleteMenus != null && this.deleteMenus != null) {
				// The strings hold only '0' and '1', so ignoring case matches plain equality.
				return mbc.deleteMenus.equalsIgnoreCase(this.deleteMenus);
			}
		}
		// the final false return statement
		System.out.println("Default false option");
		return false;
	}

	/**
	 * Update menu bar deletions from a Pcomm or hod16 file that lists the deleted menu items.
	 *
	 * @param config
	 *            the config
	 * @param file
	 *            the pcom or hod16 file which has the deletions.
	 */
	protected static void updateMenuBarDeletions(Config config, File file) {
		try {
			final Properties pProp = new Properties();

			// Read the file line by line and keep only the deletion entries.
			String str;
			// The reader is closed only on the normal path. An exception while reading goes
			// straight to the outer catch.
			BufferedReader in = new BufferedReader(new FileReader(file));
			str = in.readLine();

			while (str != null) {
				// get the constants list only. Determine if line is valid
				if (str.startsWith(DELETE_ID)) {
					try {
						// The name is everything before the first '='. A line with no '=' makes
						// substring throw, and that line is dropped.
						final String n = str.substring(0, str.indexOf('='));
						final String v = str.substring(str.indexOf('=') + 1).trim();
						pProp.setProperty(n, v);
					} catch (Throwable t) {
						// this should never happen, but, just in case
					}
				}
				str = in.readLine();
			}
			in.close();

			// make a valid temporary, ready answer array
			final char[] cMenuBarItems = new char[TOTAL_MENU_ITEMS];
			for (int i = 0; i < TOTAL_MENU_ITEMS; i++) {
				cMenuBarItems[i] = '0';
			}

			// now we have a set of deletions to perform. Parse all of them.
			int index = 1;
			// Entries are read as DeleteID.1, DeleteID.2, and so on, and reading stops at the
			// first missing number. Any entries after a gap are ignored.
			String sValue = pProp.getProperty(DELETE_ID + index);
			while (sValue != null) {
				// A negative result (UNKNOWN, UNSUPPORTED, or -1 from the separator lookup) is
				// ignored, so an unmapped or unreadable entry never marks anything deleted.
				final int menuBarItem = getAcsHodConstantFromPcomConstant(cMenuBarItems, sValue);
				if (menuBarItem >= 0) {
					// mark each known delete
					cMenuBarItems[menuBarItem] = '1';
				}
				// advance the possible menu bar deletions
				sValue = pProp.getProperty(DELETE_ID + (++index));
			}

			final String s = new String(cMenuBarItems);
			// The property is written only when at least one item is deleted. An import with no
			// recognized deletions leaves any existing deleteMenus value in place.
			if (getDeletedMenuCount(s) > 0) {
				config.putProperty("Icon", DELETE_MENUS, s);
			}
		} catch (Throwable t0) {
			LogUtility.logSevere(t0);
		}
	}

	/**
	 * Picks the separator at the given position among the candidates, counting only those not already deleted.
	 * Negative candidates are skipped.
	 *
	 * @param cMenuBarItems
	 *            the c menu bar items
	 * @param index
	 *            the index
	 * @param args
	 *            the args
	 * @return the int
	 */
	private static int doPcomLogic(char[] cMenuBarItems, final int index, final int... args) {
		// An index of zero or below, including the -1 left when parsing fails, passes this check
		// but can never equal ii after an increment, so the loop falls through to -1.
		if (index > args.length) {
			LogUtility.logSevere("Logic error: index=" + index + ", args.length=" + args.length);
			return -1;
		}

		// we only increment after skipping over those that are already deleted
		int ii = 0;
		for (int i = 0; i < args.length; i++) {
			// UNSUPPORTED placeholders are negative, so they are skipped without counting. They
			// keep their slot in the argument list but never advance ii.
			if (args[i] >= 0) {
				// Earlier entries in the same import have already written '1' into cMenuBarItems,
				// so the result depends on the order of the DeleteID entries.
				if (cMenuBarItems[args[i]] != '1') {
					ii++;
				}
				// The match check sits outside the not-deleted test, so if the candidate at the
				// target count is already deleted, the next candidate that is not deleted reaches
				// the same count first. Example: candidates A, B with A already '1' and index 1
				// gives B.
				if (ii == index) {
					return args[i];
				}
			}
		}
		return -1;
	}

	/**
	 * Gets the acs hod separator constant from a pcom value of the form "MMMM N", where MMMM is the menu and N the
	 * separator position within it.
	 *
	 * @param cMenuBarItems
	 *            the c menu bar items
	 * @param sValue
	 *            the s value
	 * @return the acs hod separator constant from pcom
	 */
	private static int getAcsHodSeparatorConstantFromPcom(char[] cMenuBarItems, String sValue) {
		int menuBar = -1;
		int itemSection = -1; // associated "index" section
		try {
			// The value looks like "1100 2": four digits for the menu, a space at position 4, and
			// the separator position at position 5. Only one digit is read, so positions above 9
			// cannot be expressed.
			menuBar = Integer.parseInt(sValue.substring(0, 4));
			itemSection = Integer.parseInt(sValue.substring(5, 6));
		} catch (Throwable t) {
		}
		// If parsing failed, menuBar stays -1 and matches no case, so the result is UNSUPPORTED.
		switch (menuBar) {
			case 1100: // Communication
				return doPcomLogic(cMenuBarItems, itemSection, COMMUNICATION_SEPARATOR1, UNSUPPORTED,
						COMMUNICATION_SEPARATOR2);
			case 1140: // Window
				return doPcomLogic(cMenuBarItems, itemSection, WINDOW_SEPARATOR2);
			case 1160: // Help
				return doPcomLogic(cMenuBarItems, itemSection, UNSUPPORTED, HELP_SEPARATOR1);

			case 1020: // File
			case 2251: // PCSession
				return doPcomLogic(cMenuBarItems, itemSection, FILE_SEPARATOR1, FILE_PSC_SEPARATOR1, FILE_SEPARATOR2,
						FILE_SEPARATOR3);

			case 1040: // Edit
			case 1085: // Keypad
				return doPcomLogic(cMenuBarItems, itemSection, EDIT_SEPARATOR1, UNSUPPORTED, UNSUPPORTED,
						EDIT_SEPARATOR3, EDIT_SEPARATOR4, EDIT_SEPARATOR5, EDIT_PREF_TOOLBAR_SEPARATOR1);

			case 1120: // Actions
				return doPcomLogic(cMenuBarItems, itemSection, ACTIONS_SEPARATOR1, UNSUPPORTED, ACTIONS_SEPARATOR2,
						UNSUPPORTED);

			case 1080: // View
			case 1144: // Select View
				return doPcomLogic(cMenuBarItems, itemSection, VIEW_SEPARATOR1, VIEW_SELECTVIEW_SEPARATOR1,
						VIEW_SEPARATOR2);
		}
		return UNSUPPORTED;
	}

	/**
	 * Gets the acs hod constant from pcom constant.
	 *
	 * @param cMenuBarItems
	 *            the c menu bar items
	 * @param sValue
	 *            the s value
	 * @return the acs hod constant from pcom constant
	 */
	private static int getAcsHodConstantFromPcomConstant(char[] cMenuBarItems, String sValue) {
		int intValue = -1;
		try {
			// Values with a space at position 4 and at least six characters are separator
			// references. All other values are treated as plain numeric ids.
			if (sValue.length() >= 6 && sValue.charAt(4) == ' ') {
				return getAcsHodSeparatorConstantFromPcom(cMenuBarItems, sValue);
			}
			// A non-numeric value leaves intValue at -1, which reaches the default path below and
			// is logged and returned as UNKNOWN.
			intValue = Integer.parseInt(sValue);
		} catch (Throwable t) {
		}
		switch (intValue) {
			case 1020: // File
				return FILE;
			case 1021: // New
				return FILE_NEW;
			case 1022: // Open
				return FILE_OPEN;
			case 1023: // Save
				return FILE_SAVE;
			case 1024: // Save As
				return FILE_SAVEAS;
			// This id maps to the Preferences Exit item, not to File Exit. Close (1033) is the one
			// that maps to FILE_EXIT.
			case 1025: // Exit
				return EDIT_PREF_EXIT;
			case 1026: // Print Screen
				return FILE_PRINTSCREEN;
			case 1027: // Printer Setup
				return FILE_PRINT_SETUP;
			case 1029: // Pause Session Log - removed, so exclude. not used.
				return UNSUPPORTED;
			case 1030: // Run Same
				return FILE_RUN_SAME;
			case 1031: // Run Other
				return FILE_RUN_OTHER;
			case 1032: // Exit All
				return FILE_EXIT_ALL;
			case 1033: // Close
				return FILE_EXIT;
			case 1034: // Clear Session Log - removed, so exclude. not used.
				return UNSUPPORTED;
			case 1037: // Page Setup
				return FILE_PAGE_SETUP;

			case 1040: // Edit
				return EDIT;
			case 1041: // Undo
				return EDIT_UNDO;
			case 1042: // Cut
				return EDIT_CUT;
			case 1043: // Copy
				return EDIT_COPY;
			case 1044: // Paste
				return EDIT_PASTE;
			case 1045: // Delete
				return EDIT_CLEAR;
			case 1046: // Customize - removed - replaced by deep level submenu
				return UNSUPPORTED;
			case 1047: // Unmark
				return EDIT_UNMARK;
			case 1048: // Append
				return EDIT_CS_APPEND;
			case 1049: // Select All
				return EDIT_SELECTALL;
			case 1058: // PasteNext
				return EDIT_PASTE_NEXT;
			case 1061: // Send Data Transfer
				return ACTIONS_SENDDT;
			case 1062: // Receive Data Transfer
				return ACTIONS_RECVDT;
			case 1067: // Auto Receive
				return UNSUPPORTED;

			case 1080: // View
				return VIEW;
			case 1081: // Palette Editor
				return EDIT_PREF_APPEAR_DISPLAY;
			case 1082: // Color Mapping
				return EDIT_PREF_APPEAR_COLOR;
			case 1083: // Font Mapping
				return EDIT_PREF_APPEAR_FONT;
			case 1084: // Session Window Management
				return EDIT_PREF_APPEAR_WINDOW;
			case 1085: // Keypad - actually - toolbars
				return EDIT_PREF_TOOLBAR;
			case 1093: // Menubar
				return VIEW_MENU;
			case 1094: // Toolbar
				return VIEW_TOOLBAR;
			case 1095: // Status bar
				return VIEW_STATUS_BAR;
			case 1096: // Standard Toolbar
				return UNSUPPORTED;
			case 1097: // Colors -Preferences Dialog
				return EDIT_PREF_APPEAR;
			case 1099: // Session Window
				return VIEW_TEXTOIA;

			case 1100: // Communicate
				return COMMUNICATION;
			case 1101: // Connect
				return COMMUNICATION_CONNECT;
			case 1102: // Disconnect
				return UNSUPPORTED;
			case 1104: // Configure
				return COMMUNICATION_CONFIGURE;
			case 1112: // Security Options
				return COMMUNICATION_SECURITY;

			case 1120: // Actions
				return ACTIONS;
			case 1121: // Quick Reconnect - actions - removed - UNSUPPORTED
				return UNSUPPORTED;
			case 1122: // Hotspots
				return EDIT_PREF_HOTSPOTS;
			case 1123: // Keyboard - actually mapping
				return EDIT_PREF_KEYBOARD;
			case 1124: // Predefined keys
				return EDIT_PREF_PK;
			case 1125: // Mouse wheel
				return EDIT_PREF_MWHEEL;
			case 1126: // Start Log - removed, so exclude. not used.
				return UNSUPPORTED;
			case 1128: // Record
				return ACTIONS_MACRO_RECORD;
			case 1129: // Playback
				return ACTIONS_MACRO_PLAY;
			case 1136: // Popup keypad
				return ACTIONS_POPUPKEYPAD;
			case 1137: // SetEmulator - removed, so exclude. not used.
				return UNSUPPORTED;
			case 1139: // Session Log Settings" - embedded into Ui as dialog box
				return UNSUPPORTED;

			case 1140: // Window
				return WINDOW;
			// JumpNext maps to WINDOW_JUMP, not to WINDOW_JUMPNEXT.
			case 1141: // JumpNext
				return WINDOW_JUMP;
			case 1142: // All Show
				return WINDOW_SHOW;
			case 1143: // All Hide
				return WINDOW_HIDE;
			case 1144: // Select View
				return VIEW_SELECTVIEW;
			case 1145: // Edit Views
				return VIEW_EDITVIEWS;
			case 1146: // Last View
				return VIEW_SELECTVIEW_LAST;

			case 1160: // Help
				return HELP;
			case 1161: // Help for Keys - removed, so exclude. not used.
				return UNSUPPORTED;
			case 1162: // Contents - removed, so exclude
				return UNSUPPORTED;
			case 1163: // Search for Help index - removed, so exclude
				return UNSUPPORTED;
			case 1164: // How to Use Help - removed, so exclude
				return UNSUPPORTED;
			case 1166: // About Pcomm
				return HELP_ABOUT;
			case 1168: // Product Support
				return HELP_SUPPORT;
			case 1169: // Toolbar Cmds - removed, so exclude. not used
				return UNSUPPORTED;
			case 1171: // Transpar - removed, so exclude
				return UNSUPPORTED;
			case 1172: // More
				return UNSUPPORTED;
			case 1173: // Full Menu
				return UNSUPPORTED;
			case 1174: // Customized Menu
				return UNSUPPORTED;
			case 1175: // About Plug-in
				return UNSUPPORTED;
			case 1176: // IBM on the web - removed, so excluded
				return UNSUPPORTED;
			case 1177: // Scratchpad
				return VIEW_SCRATCH;
			case 1181: // Define Keypad
				return EDIT_PREF_EDIT;
			case 1182: // Preferences
				return EDIT_PREF;
			case 1183: // Find
				return VIEW_FIND;
			case 1184: // ScrapBuffer
				return EDIT_SCRATCHPAD;
			case 1189: // Subscript
				return UNSUPPORTED;
			case 1196: // Connect Scope
				return UNSUPPORTED;
			case 1197: // ?HelpIndex - help index cmd
				return HELP_INFOCENTER;

			case 2053: // Open Toolbar
				return EDIT_PREF_TOOLBAR_ADD;
			case 2054: // Save Toolbar As
				return EDIT_PREF_TOOLBAR_SAVEAS;
			case 2055: // Import Toolbar
				return EDIT_PREF_TOOLBAR_OPEN;
			case 2057: // Restore Toolbar
				return EDIT_PREF_TOOLBAR_DEFAULT;

			case 2251: // Print Screen Control
				return FILE_PSC;
			case 2252: // Collect Screen
				return FILE_PSC_COLLECT;
			// Process Collection maps to the Print and Keep option, not to FILE_PSC_PROCESS.
			case 2253: // Process Collection
				return FILE_PSC_PRINT_KEEP;
			case 2254: // Delete Screen
				return FILE_PSC_DELETE;
			case 2255: // on Exit
				return FILE_PSC_ONEXIT;
			case 2300: // Create Template - removed, so exclude
				return UNSUPPORTED;
			case 2301: // Quick Key Pad
				return VIEW_QUICK;
		}
		// Ids absent from the switch return UNKNOWN rather than UNSUPPORTED. Both are negative,
		// and the caller skips both the same way.
		LogUtility.logWarning("Unknown PCOM constant: " + intValue);
		return UNKNOWN;
	}

	/**
	 * Checks if is menu allowed.
	 *
	 * @param config
	 *            the config
	 * @param menu
	 *            the menu
	 * @return true, if is menu allowed
	 */
	public static boolean isMenuAllowed(Config config, int menu) {
		// under normal circumstances, this is true.
		try {
			// Each call builds a new instance, so the config is parsed again every time. Any
			// failure falls back to allowed.
			return new MenuBarConfig(config).isMenuItemVisibilityAllowed(menu);
		} catch (Throwable e) {
			LogUtility.logWarning(e);
			return true;
		}
	}

}
