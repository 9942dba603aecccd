/*
 * Builds the Swing menus for a display session window: File, Edit, View, Communication and
 * Actions. Each getter creates a top-level JMenu from resource keys, mnemonics and numeric ids,
 * and private helpers build nested submenus that are attached to their parent only when
 * isMenuItemVisibilityAllowed accepts the submenu's id. In a live menu bar, checkbox states are
 * read from the session config, and the bar registers itself as a listener with the zip print
 * object, the macro manager and the session interface. The listener callbacks then enable or
 * disable menu items stored in fields. Those fields are set only by the builders, so the matching
 * getter must run before updateViewMenu, the screen history methods or any event callback.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.customizable.HODSession;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintEvent;
import com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

@Copyright("Licensed Materials - Property of Examplesoft\n" + "(C) Copyright Examplesoft 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
public class DisplaySessionMenuBar extends SessionMenuBar implements ZipPrintListener, MacroRuntimeListener {
	/**
	 * The four print-collection actions whose enabled state is switched together by
	 * ZipPrintNotification.
	 */
	private JMenuItem multiPrintDelete;
	private JMenuItem multiPrintKeep;
	private JMenuItem multiProcess;
	private JMenuItem multiDelete;
	/**
	 * Macro actions whose enabled state is recomputed on each macro state change in
	 * macroStateEvent.
	 */
	private JMenuItem play;
	private JMenuItem stop;
	private JMenuItem pause;
	private JMenuItem record;
	/**
	 * View checkboxes kept so that updateViewMenu can enable or disable them as a group.
	 */
	private HCheckboxMenuItem viewToolbar;
	private HCheckboxMenuItem viewToolbarText;
	private HCheckboxMenuItem viewMacro;
	private HCheckboxMenuItem viewSearch;
	private HCheckboxMenuItem viewQuickConnect;
	private HCheckboxMenuItem viewStatusBar;
	private HCheckboxMenuItem viewOIA;
	private HCheckboxMenuItem viewKeypad;
	private HCheckboxMenuItem viewScreenHistory;
	/**
	 * Screen history actions, enabled in exclusive pairs by updateScreenHistoryMenuBarActions.
	 */
	private JMenuItem pauseScreenHistory;
	private JMenuItem resumeScreenHistory;
	private JMenuItem startScreenArchive;
	private JMenuItem stopScreenArchive;

	/**
	 * Builds a bar with no manager, environment, session or UI. The getters either guard their
	 * sessionUI reads with isLiveMenuBar or check sessionUI for null.
	 */
	protected DisplaySessionMenuBar() {
		super(null, null, null, null);
	}

	/**
	 * Same as the no-argument form, but passes a MenuBarConfig source through to the superclass.
	 */
	protected DisplaySessionMenuBar(MenuBarConfig source) {
		super(null, null, null, null, source);
	}

	/**
	 * Builds the bar for a real session; the session UI it receives is what the live-mode branches
	 * read their config and listeners from.
	 */
	protected DisplaySessionMenuBar(SessionManager manager, Environment environment, HODSession session,
			SessionUI sessionUI) {
		super(manager, environment, session, sessionUI);
	}

	@Override
	protected JMenu getFileMenu() {
		// Console sessions drop New, New Tab, Open and Save As. Save and Save As Multiple Sessions
		// are always present.
		JMenu JMenu = createJMenu("KEY_FILE", KeyEvent.VK_F);

		if (!isConsole) {
			addHMenuItem(JMenu, "NEW", "KEY_NEW_HELP", KeyEvent.VK_N, 1);

			// The New Tab item is kept in an inherited field rather than discarded like the other
			// File items.
			newTabAction = addHMenuItem(JMenu, "KEY_TABS_NEW_TAB", "KEY_TABS_NEW_TAB_HELP", KeyEvent.VK_B, 123);

			addHMenuItem(JMenu, "KEY_OPEN_OPTION", "KEY_OPEN_OPTION_HELP", KeyEvent.VK_O, 2);
		}

		addHMenuItem(JMenu, "KEY_SAVE", "KEY_SAVE_HELP", KeyEvent.VK_S, 3);

		if (!isConsole) {
			addHMenuItem(JMenu, "KEY_SAVE_AS_OPTION", "KEY_SAVE_AS_OPTION_HELP", KeyEvent.VK_A, 4);
		}
		addHMenuItem(JMenu, "KEY_SAVE_AS_MULTIPLE_SESSIONS", "KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP", KeyEvent.VK_M,
				135);

		addSeparator(JMenu, 5);

		addHMenuItem(JMenu, "KEY_SCREEN_PRINT", "KEY_PRINTSCR_HELP", KeyEvent.VK_P, 6);

		// print screen submenu
		addFilePrintScreenCollectionMenu(JMenu);

		addHMenuItem(JMenu, "KEY_PRINT_SCREEN_SETUP", "KEY_PRINT_SCREEN_SETUP_HELP", KeyEvent.VK_I, 15);

		addSeparator(JMenu, 17);
		// no repeats if a lan console
		if (sessionUI == null || sessionUI.getSessionConfig().isLanConsole() == false) {
			addHMenuItem(JMenu, "KEY_RUN_THE_SAME", "KEY_RUN_THE_SAME_HELP", KeyEvent.VK_U, 18);
			addHMenuItem(JMenu, "KEY_RUN_OTHER", "KEY_RUN_OTHER_HELP", KeyEvent.VK_T, 19);
			addSeparator(JMenu, 20);
		}

		addHMenuItem(JMenu, "KEY_EXIT_ALL", "KEY_EXIT_ALL_HELP", KeyEvent.VK_L, 21);
		addHMenuItem(JMenu, "KEY_MENU_EXIT", "KEY_EXIT_HELP", KeyEvent.VK_X, 22);

		// The finished menu is also stored in the inherited file_menu field.
		file_menu = JMenu;

		return JMenu;
	}

	/**
	 * Builds the print-screen collection submenu. The four print, keep, view/edit and purge items
	 * are always created and stored in fields, even when the submenu itself is hidden, so
	 * ZipPrintNotification can update them either way.
	 */
	private JMenu addFilePrintScreenCollectionMenu(JMenu jmenu) {
		JMenu jmenuPrintScreen = createJMenu("KEY_MULTIPRINTSCREEN", KeyEvent.VK_C);

		addHMenuItem(jmenuPrintScreen, "KEY_MULTI_COLLECT", "KEY_MULTI_COLLECT_HELP", KeyEvent.VK_C, 8);

		multiPrintDelete = addHMenuItem(jmenuPrintScreen, "KEY_MULTI_PRINT", "KEY_MULTI_PRINT_HELP", KeyEvent.VK_P,
				9);
		multiPrintKeep = addHMenuItem(jmenuPrintScreen, "KEY_MULTI_PRINT_WITH_KEEP", "KEY_MULTI_PRINT_WITH_KEEP_HELP",
				KeyEvent.VK_K, 10);
		multiProcess = addHMenuItem(jmenuPrintScreen, "KEY_MULTI_VIEWEDIT", "KEY_MULTI_VIEWEDIT_HELP", KeyEvent.VK_R,
				11);
		multiDelete = addHMenuItem(jmenuPrintScreen, "KEY_MULTI_PURGE", "KEY_MULTI_PURGE_HELP", KeyEvent.VK_D,
				12);
		addSeparator(jmenuPrintScreen, 13);
		// The exit checkbox shows the session config value only in a live bar; otherwise it starts
		// unchecked.
		multiPrintExit = addHCheckboxMenuItem(jmenuPrintScreen, "KEY_MULTI_PRINT_EXIT", "KEY_MULTI_PRINT_EXIT_HELP",
				KeyEvent.VK_E, isLiveMenuBar() ? sessionUI.getSessionConfig().isPrintScreenCollectionOnExit() : false,
				14);

		// In live mode the four collection actions start disabled. They become enabled only once a
		// zip print event with code 4 arrives at ZipPrintNotification.
		if (isLiveMenuBar()) {
			multiPrintDelete.setEnabled(false);
			multiPrintKeep.setEnabled(false);
			multiProcess.setEnabled(false);
			multiDelete.setEnabled(false);

			// Registration happens only if the session panel has a zip print object. Without one,
			// the four actions stay disabled for the life of the bar.
			if (sessionUI != null && sessionUI.getSessionPanel().getZipPrint() != null)
				sessionUI.getSessionPanel().getZipPrint().addZipPrintListener(this);
		}

		// add print submenu to parent if its not suppressed
		if (isMenuItemVisibilityAllowed(jmenuPrintScreen, 7))
			jmenu.add(jmenuPrintScreen);

		return jmenuPrintScreen;
	}

	@Override
	protected JMenu getEditMenu() {
		// Builds the Edit menu. Undo, cut, copy, paste next and unmark go into inherited fields so
		// that other code can reach them.
		JMenu menu = createJMenu("KEY_EDIT", KeyEvent.VK_E);

		undoMenuItem = addHMenuItem(menu, "KEY_MENU_UNDO", "KEY_UNDO_HELP", KeyEvent.VK_U, 24);
		addSeparator(menu, 25);

		cutMenuItem = addHMenuItem(menu, "KEY_CUT", "KEY_CUT_HELP", KeyEvent.VK_T, 26);
		copyMenuItem = addHMenuItem(menu, "KEY_COPY", "KEY_COPY_HELP", KeyEvent.VK_C, 27);

		addEditCopySpecialMenu(menu);

		addSeparator(menu, 32);
		addHMenuItem(menu, "KEY_PASTE", "KEY_PASTE_HELP", KeyEvent.VK_P, 33);
		pasteNextMenuItem = addHMenuItem(menu, "KEY_PASTE_NEXT", "KEY_PASTE_NEXT_HELP", KeyEvent.VK_N, 34);
		// Paste Next and Unmark are created disabled.
		pasteNextMenuItem.setEnabled(false);
		addHMenuItem(menu, "KEY_CLEAR_FIELDS", "KEY_CLEAR_HELP", KeyEvent.VK_E, 35);
		addSeparator(menu, 36);
		addHMenuItem(menu, "KEY_SEND_TO_SCRATCH_PAD", "KEY_SEND_TO_SCRATCH_HELP", KeyEvent.VK_O, 37);
		addSeparator(menu, 38);
		unmarkMenuItem = addHMenuItem(menu, "KEY_UNMARK", "KEY_UNMARK_HELP", KeyEvent.VK_M, 39);
		unmarkMenuItem.setEnabled(false);
		addHMenuItem(menu, "KEY_SELECT_ALL", "KEY_SELECT_ALL_HELP", KeyEvent.VK_A, 40);
		addSeparator(menu, 41);
		addEditPreferencesMenu(menu);

		return menu;
	}

	/**
	 * Builds the Copy Special submenu. Its item fields are assigned even if visibility id 28 hides
	 * the submenu.
	 */
	private JMenu addEditCopySpecialMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_COPY_SPECIAL", KeyEvent.VK_Y);

		copyAppendMenuItem = addHMenuItem(menu, "KEY_COPY_APPEND", "KEY_COPY_APPEND_HELP", KeyEvent.VK_A,
				29);
		copyAsTableMenuItem = addHMenuItem(menu, "KEY_COPY_TABLE", "KEY_COPY_TABLE_HELP", KeyEvent.VK_T,
				30);
		copyAppendAsTableMenuItem = addHMenuItem(menu, "KEY_COPY_APPEND_TABLE", "KEY_COPY_APPEND_TABLE_HELP",
				KeyEvent.VK_Y, 180);
		copyAsFieldsMenuItem = addHMenuItem(menu, "KEY_FIELDBASEDCOPY", "KEY_COPY_FIELDS_AS_TABLE_HELP", KeyEvent.VK_F,
				31);
		addHMenuItem(menu, "KEY_COPY_AS_IMAGE", "KEY_COPY_AS_IMAGE_HELP", KeyEvent.VK_I, 163);
		if (isMenuItemVisibilityAllowed(menu, 28))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the Preferences submenu out of three nested submenus plus single items. Some items
	 * depend on tab support, on the code page in live mode, or on file transfer support.
	 */
	private JMenu addEditPreferencesMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_PREFERENCES", KeyEvent.VK_S);
		addEditPreferencesAppearanceMenu(menu);
		addEditPreferencesPopupKeypadMenu(menu);
		addEditPreferencesToolbarMenu(menu);
		addHMenuItem(menu, "KEY_CUTCOPYPASTE", "KEY_CUTCOPYPASTE_HELP", KeyEvent.VK_D, 60);
		addHMenuItem(menu, "KEY_EXIT_BEHAVIOR", "KEY_EXIT_BEHAVIOR_HELP", KeyEvent.VK_E, 61);
		addHMenuItem(menu, "KEY_SHOW_URLS", "KEY_SHOW_URLS_HELP", KeyEvent.VK_H, 62);
		addHMenuItem(menu, "KEY_KEYBOARD_REMAP", "KEY_REMAP_HELP", KeyEvent.VK_K, 63);
		addHMenuItem(menu, "KEY_MOUSE_WHEEL_CUSTOMIZE", "KEY_MOUSE_WHEEL_CUSTOMIZE_HELP", KeyEvent.VK_M, 64);

		if (TabManager.isTabSupport()) {
			/* setup tab options */
			addHMenuItem(menu, "KEY_TABS_SETUP_MENU", "KEY_TABS_SETUP_MENU_HELP", KeyEvent.VK_T, 121);
		}

		addHMenuItem(menu, "KEY_WATERMARK_MENU", "KEY_WATERMARK_MENU_HELP", KeyEvent.VK_W, 162);
		addHMenuItem(menu, "KEY_TRANSLATION_TABLE_MENU", "KEY_TRANSLATION_TABLE_MENU_HELP", KeyEvent.VK_R,
				165);
		// don't show in viewer mode
		if (isLiveMenuBar() && sessionUI.getECLSession().getCodePage().IsDBCSsession()) {
			addHMenuItem(menu, "KEY_UDC_MAPPING_EDITOR_MENU", "KEY_UDC_MAPPING_EDITOR_MENU_HELP", KeyEvent.VK_U,
					164);
		}

		if (BaseEnvironment.isAcsXferSupport()) {
			// The label is already localized text from the "filex" message set. The action command
			// is therefore set back to the key, so handlers do not depend on the translated label,
			// which Swing would otherwise use as the command.
			String title = SessionManager.getEnv().getMessage("filex", "KEY_DEFAULTS_DIALOG");
			JMenuItem item = addHMenuItem(menu, title, title, KeyEvent.VK_F, 142);
			item.setActionCommand("KEY_DEFAULTS_DIALOG");

			addHMenuItem(menu, "KEY_DATA_TRANSFER_DEFAULTS", "KEY_DATA_XFER_DEFS_DESC", KeyEvent.VK_L,
					147);
		}

		if (isMenuItemVisibilityAllowed(menu, 42))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the Appearance submenu: color, display, font and window setup, plus tab appearance
	 * when tabs are supported.
	 */
	private JMenu addEditPreferencesAppearanceMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_APPEARANCE", KeyEvent.VK_A);

		addHMenuItem(menu, "KEY_COLOR_REM", "KEY_COLOR_HELP", KeyEvent.VK_C, 44);
		addHMenuItem(menu, "KEY_DISPLAY", "KEY_DISPLAY_HELP", KeyEvent.VK_D, 45);
		addHMenuItem(menu, "KEY_FONT", "KEY_FONT_HELP", KeyEvent.VK_F, 46);
		addHMenuItem(menu, "KEY_WINDOW_SETUP", "KEY_WINDOW_SETUP_HELP", KeyEvent.VK_W, 47);
		if (TabManager.isTabSupport()) {
			/* setup tab options */
			addHMenuItem(menu, "KEY_TABS_APPEARANCE", "KEY_TABS_APPEARANCE_HELP", KeyEvent.VK_T, 161);
		}

		if (isMenuItemVisibilityAllowed(menu, 43))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the popup keypad submenu. Its three checkboxes take their initial state from the
	 * session config only in a live bar.
	 */
	private JMenu addEditPreferencesPopupKeypadMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_SHOW_POPUP_KEYPAD", KeyEvent.VK_P);
		addHMenuItem(menu, "KEY_CUSTOMIZE_OPTION", "KEY_CUSTOMIZE_POPUP_KEYPAD_HELP", KeyEvent.VK_C, 49);
		addSeparator(menu, 50);
		stickyPopupKeypad = addHCheckboxMenuItem(menu, "KEY_STICKY_POPUP_KEYPAD", "KEY_STICKY_POPUP_KEYPAD_HELP",
				KeyEvent.VK_S, isLiveMenuBar() ? sessionUI.getSessionConfig().isStickyPopupKeypad() : false, 51);
		focusBackToTerminal = addHCheckboxMenuItem(menu, "KEY_BACK_TO_TERMINAL", "KEY_BACK_TO_TERMINAL_HELP",
				KeyEvent.VK_F, isLiveMenuBar() ? sessionUI.getSessionConfig().isFocusBackToTerminal() : false, 52);
		keypadScrollBar = addHCheckboxMenuItem(menu, "KEY_SCROLL_BAR", "KEY_SCROLL_BAR_HELP", KeyEvent.VK_B,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isKeyPadScrollBar() : false, 53);

		if (isMenuItemVisibilityAllowed(menu, 48))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the toolbar settings submenu.
	 */
	private JMenu addEditPreferencesToolbarMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_TOOLBAR_SETTING", KeyEvent.VK_B);
		addHMenuItem(menu, "KEY_BUTTON_ADD", "KEY_BUTTON_ADD_HELP", KeyEvent.VK_B, 55);
		// These Open and Save As items reuse the File menu's resource keys, so explicit action
		// commands keep the two sets apart.
		addHMenuItem(menu, "KEY_OPEN_OPTION", "KEY_OPEN_DESC", KeyEvent.VK_O, 56)
				.setActionCommand("toolbarOpen");
		addHMenuItem(menu, "KEY_SAVE_AS_OPTION", "KEY_SAVE_AS_DESC", KeyEvent.VK_S, 57)
				.setActionCommand("toolbarSaveAs");
		addSeparator(menu, 58);
		addHMenuItem(menu, "KEY_TOOLBAR_DEFAULT", "KEY_TOOLBAR_DEFAULT_DESC", KeyEvent.VK_D, 59);

		if (isMenuItemVisibilityAllowed(menu, 54))
			parentMenu.add(menu);

		return menu;
	}

	@Override
	protected JMenu getViewMenu() {
		// Builds the View menu. Every checkbox reads its initial state from the session config in
		// a live bar and starts unchecked otherwise.
		JMenu menu = createJMenu("KEY_VIEW", KeyEvent.VK_V);

		viewMenuBar = addHCheckboxMenuItem(menu, "KEY_MENU", "KEY_MENU_HELP", KeyEvent.VK_U,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isMenuBarVisible() : false, 66);

		viewToolbar = addHCheckboxMenuItem(menu, "KEY_SHOW_TOOLBAR", "KEY_HIDE_TOOLS_HELP", KeyEvent.VK_T,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isToolBarVisible() : false, 67);

		viewToolbarText = addHCheckboxMenuItem(menu, "KEY_SHOW_TOOLBAR_TEXT", "KEY_SHOW_TOOLBAR_TEXT_HELP",
				KeyEvent.VK_X, isLiveMenuBar() ? sessionUI.getSessionConfig().isToolBarTextVisible() : false, 68);

		// Both branches store into viewQuickConnect with id 69. A console session shows the
		// console bar toggle, and any other session shows quick connect.
		if (isConsole) {
			viewQuickConnect = addHCheckboxMenuItem(menu, "KEY_CONSOLE_BAR", "KEY_CONSOLE_BAR_HELP", KeyEvent.VK_C,
					isLiveMenuBar() ? sessionUI.getSessionConfig().isOpConBarVisible() : false, 69);
		} else {
			viewQuickConnect = addHCheckboxMenuItem(menu, "KEY_QUICK_CONNECT", "KEY_QUICK_CONNECT_HELP",
					KeyEvent.VK_Q, isLiveMenuBar() ? sessionUI.getSessionConfig().isQuickConnectVisible() : false, 69);
		}
		viewMacro = addHCheckboxMenuItem(menu, "KEY_SHOW_MACROPAD", "KEY_MACROMGR_HELP", KeyEvent.VK_M,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isMacroBarVisible() : false, 70);

		viewSearch = addHCheckboxMenuItem(menu, "KEY_SEARCH_TEXT", "KEY_SEARCH_TEXT_HELP", KeyEvent.VK_E,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isSearchTextVisible() : false, 71);

		addSeparator(menu, 72);

		viewStatusBar = addHCheckboxMenuItem(menu, "KEY_SHOW_STATUSBAR", "KEY_SHOW_STATUSBAR_HELP", KeyEvent.VK_S,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isStatusBarVisible() : false, 73);

		viewOIA = addHCheckboxMenuItem(menu, "KEY_TEXT_OIA_VISIBLE", "KEY_TEXTOIA_HELP", KeyEvent.VK_O,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isTextOIAVisible() : false, 74);

		viewKeypad = addHCheckboxMenuItem(menu, "KEY_KEYPAD", "KEY_KEYPAD_HELP", KeyEvent.VK_K,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isKeyPadVisible() : false, 75);

		viewScreenHistory = addHCheckboxMenuItem(menu, "KEY_SCREEN_HISTORY", "KEY_SCREEN_HISTORY_DESC", KeyEvent.VK_H,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isScreenHistoryVisible() : false, 76);

		showScratchPad = addHCheckboxMenuItem(menu, "KEY_SCRATCH_PAD", "KEY_SCRATCH_PAD_HELP", KeyEvent.VK_P,
				isLiveMenuBar() ? sessionUI.getSessionConfig().isScratchPadVisible() : false, 77);

		addSeparator(menu, 78);

		// The Select View submenu is created and attached with id 79, then filled by the inherited
		// addSelectViewMenu.
		JMenu jmenu = addJMenu(menu, "KEY_SELECT_VIEW", KeyEvent.VK_V, 79);
		addSelectViewMenu(menu, jmenu);

		addHMenuItem(menu, "KEY_SAVE_DELETE_VIEW", "KEY_SAVE_DELETE_VIEW_HELP", KeyEvent.VK_I, 82);

		return menu;
	}

	@Override
	protected void updateViewMenu(boolean enabled) {
		viewMenuBar.setEnabled(enabled);
		viewToolbar.setEnabled(enabled);
		viewToolbarText.setEnabled(enabled);
		viewQuickConnect.setEnabled(enabled);
		viewMacro.setEnabled(enabled);
		viewSearch.setEnabled(enabled);
		viewStatusBar.setEnabled(enabled);
		viewOIA.setEnabled(enabled);
		viewKeypad.setEnabled(enabled);
		viewScreenHistory.setEnabled(enabled);
	}

	@Override
	protected JMenu getCommunicationMenu() {
		// Builds the Communication menu; the connect and disconnect items go into inherited
		// fields.
		JMenu menu = createJMenu("KEY_COMMUNICATION", KeyEvent.VK_C);

		connect = addHMenuItem(menu, "KEY_CONNECT", "KEY_CONNECT_HELP", KeyEvent.VK_C, 84);
		disconnect = addHMenuItem(menu, "KEY_DISCONNECT", "KEY_DISCONNECT_HELP", KeyEvent.VK_D,
				85);
		addSeparator(menu, 86);
		addHMenuItem(menu, "KEY_CONFIGURE", "KEY_CONFIGURE_COMMUNICATION_OPTIONS", KeyEvent.VK_F, 87);
		addHMenuItem(menu, "KEY_SET_DEFAULT_PROFILE", "KEY_SET_DEFAULT_PROFILE_HELP", KeyEvent.VK_P,
				88);

		// hide for lan consoles
		if ((sessionUI == null) || (sessionUI.getSessionConfig().isLanConsole() == false)) {
			addSeparator(menu, 89);
			addHMenuItem(menu, "KEY_SECURITY_ELLIPSES", "KEY_SECURITY_HELP", KeyEvent.VK_S, 90);
		}

		// In a live bar, connect and disconnect start disabled, and the bar is then registered as
		// a communication listener on the session interface, if one exists.
		if (isLiveMenuBar() == true) {
			connect.setEnabled(false);
			disconnect.setEnabled(false);

			if (sessionUI != null && sessionUI.getSessionInterface() != null)
				sessionUI.getSessionInterface().addCommListener(this);
		}

		return menu;
	}

	@Override
	protected JMenu getActionsMenu() {
		// Builds the Actions menu. The ACS tool items, the file transfer submenus, tabs and the
		// trace item each depend on their own runtime check.
		JMenu menu = createJMenu("KEY_ACTION", KeyEvent.VK_A);
		if (AcsHod.isACS()) {
			// The separator at id 94 is added only if at least one of data transfer, IFS, printer
			// output, schemas, SQL scripts or performance center was added. The Navigator item
			// alone does not set the flag.
			boolean separator = false;
			if (AcsHod.isAcsDataTransferAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_DATA_TRANSFER_TO", "KEY_DATA_TRANSFER_TO", KeyEvent.VK_T, 92);
				addHMenuItem(menu, "KEY_DATA_TRANSFER_FROM", "KEY_DATA_TRANSFER_FROM", KeyEvent.VK_F,
						93);
			}

			if (AcsHod.isAcsIntegratedFileSystemAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_RUN_IFS_PLUGIN", "KEY_RUN_IFS_PLUGIN_HELP", KeyEvent.VK_I, 170);
			}

			if (AcsHod.isAcsNavigatorForIAvailable()) {
				addHMenuItem(menu, "KEY_NAVIGATOR_FOR_I", "KEY_NAVIGATOR_FOR_I_TEXT", KeyEvent.VK_N,
						177);
			}

			if (AcsHod.isAcsPrinterOutputAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_PRINTER_OUTPUT", "KEY_PRINTER_OUTPUT_HELP", KeyEvent.VK_O, 167);
			}

			if (AcsHod.isAcsSchemasAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_DB_SCHEMAS", "KEY_DB_SCHEMAS_HELP", KeyEvent.VK_D, 178);
			}

			if (AcsHod.isAcsRunSQLScriptsAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_RUN_SQL_SCRIPTS", "KEY_RUN_SQL_SCRIPTS_HELP", KeyEvent.VK_R, 169);
			}

			if (AcsHod.isAcsPerformanceCenterAvailable()) {
				separator = true;
				addHMenuItem(menu, "KEY_DB_PERFORMANCE_CENTER", "KEY_DB_PERFORMANCE_CENTER_HELP", KeyEvent.VK_C,
						179);
			}

			if (separator == true)
				addSeparator(menu, 94);
		}

		// file transfer menu
		if (BaseEnvironment.isAcsXferSupport()) {
			addActionsTransferFilesMenu(menu);
			addActionsTransferDataMenu(menu);
			addSeparator(menu, 146);
		}

		addHMenuItem(menu, "KEY_POPUP_KEYPAD", "KEY_DISPLAY_POPUP_KEYPAD_HELP", KeyEvent.VK_K, 95);
		addSeparator(menu, 96);
		addActionsMacroMenu(menu);

		// With tab support, a TabMenu is built from the session UI and this bar, then attached
		// only if id 122 is visible.
		if (TabManager.isTabSupport()) {
			/* tabs menu */
			tabMenu = new TabMenu(sessionUI, this);

			if (isMenuItemVisibilityAllowed(tabMenu, 122))
				menu.add(tabMenu);
		}

		// Builds the screen history submenu; its four actions start disabled.
		addActionsScreenHistoryMenu(menu);
		addSeparator(menu, 119);

		// The trace facility item is added only when DebugFlag.DEBUG is set.
		if (DebugFlag.DEBUG) {
			addHMenuItem(menu, "KEY_TRACE_FACILITY", "KEY_TRACE_HELP", KeyEvent.VK_C, 120);
		}

		addHMenuItem(menu, "KEY_PLAYBACK_RECORD", "KEY_PLAYBACK_RECORD_HELP", KeyEvent.VK_P, 120);

		return menu;
	}

	/**
	 * Builds the file transfer submenu. Its labels and help text come from the "filex" message
	 * set, and the action commands are set to the keys so handlers match on a fixed string.
	 */
	private JMenu addActionsTransferFilesMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_TRANSFER", KeyEvent.VK_F);
		String text = SessionManager.getEnv().getMessage("filex", "KEY_SEND_DIALOG");
		JMenuItem mi = addHMenuItem(menu, text, SessionManager.getEnv().getMessage("filex", "KEY_SEND"),
				KeyEvent.VK_S, 140);
		mi.setActionCommand("KEY_SEND_DIALOG");

		text = SessionManager.getEnv().getMessage("filex", "KEY_RECEIVE_DIALOG");
		mi = addHMenuItem(menu, text, SessionManager.getEnv().getMessage("filex", "KEY_RECEIVE"), KeyEvent.VK_R,
				141);
		mi.setActionCommand("KEY_RECEIVE_DIALOG");

		if (isMenuItemVisibilityAllowed(menu, 139))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the data transfer submenu with one send item and one receive item.
	 */
	private JMenu addActionsTransferDataMenu(JMenu jmenu) {
		JMenu menu = createJMenu("KEY_TRANSFER_DATA", KeyEvent.VK_D);
		addHMenuItem(menu, "KEY_SEND_DATA_TO_HOST", "KEY_SEND_DATA", KeyEvent.VK_S, 144);
		addHMenuItem(menu, "KEY_RECEIVE_DATA_FROM_HOST", "KEY_RECEIVE_DATA", KeyEvent.VK_R, 145);

		if (isMenuItemVisibilityAllowed(menu, 143))
			jmenu.add(menu);

		return menu;
	}

	/**
	 * Builds the macro submenu and keeps the four action items in fields for macroStateEvent.
	 */
	private JMenu addActionsMacroMenu(JMenu parentMenu) {
		JMenu menu = createJMenu("KEY_MACRO", KeyEvent.VK_M);

		play = addHMenuItem(menu, "KEY_MACRO_PLAY_ELLIPSES", "KEY_MACRO_PLAY_TEXT", KeyEvent.VK_P, 98);
		stop = addHMenuItem(menu, "KEY_MACRO_STOP", "KEY_MACRO_STOP_TEXT", KeyEvent.VK_S, 99);
		pause = addHMenuItem(menu, "KEY_MACRO_PAUSE", "KEY_MACRO_PAUSE_TEXT", KeyEvent.VK_U, 100);
		record = addHMenuItem(menu, "KEY_MACRO_RECORD_ELLIPSES", "KEY_MACRO_REC_TEXT", KeyEvent.VK_R,
				101);

		// The initial live state, with play and record on and stop and pause off, matches the
		// default branch of macroStateEvent. Registration happens only if the session panel has a
		// macro manager.
		if (isLiveMenuBar() == true) {
			play.setEnabled(true);
			stop.setEnabled(false);
			pause.setEnabled(false);
			record.setEnabled(true);

			if (sessionUI != null && sessionUI.getSessionPanel().getMacroManager() != null)
				sessionUI.getSessionPanel().getMacroManager().addMacroRuntimeListener(this);
		}

		if (isMenuItemVisibilityAllowed(menu, 97))
			parentMenu.add(menu);

		return menu;
	}

	/**
	 * Builds the screen history submenu. All four actions stay disabled until
	 * updateScreenHistoryMenuBarActions is called.
	 */
	private JMenu addActionsScreenHistoryMenu(JMenu jmenu) {
		JMenu menu = createJMenu("KEY_SCREEN_HISTORY", KeyEvent.VK_S);

		pauseScreenHistory = addHMenuItem(menu, "KEY_SCREEN_HISTORY_PAUSE", "KEY_SCREEN_HISTORY_PAUSE_TEXT",
				KeyEvent.VK_P, 172);
		resumeScreenHistory = addHMenuItem(menu, "KEY_SCREEN_HISTORY_RESUME", "KEY_SCREEN_HISTORY_RESUME_TEXT",
				KeyEvent.VK_R, 173);
		startScreenArchive = addHMenuItem(menu, "KEY_SCREEN_HISTORY_START_ARCHIVE",
				"KEY_SCREEN_HISTORY_START_ARCHIVE_TEXT", KeyEvent.VK_A, 174);
		stopScreenArchive = addHMenuItem(menu, "KEY_SCREEN_HISTORY_STOP_ARCHIVE",
				"KEY_SCREEN_HISTORY_STOP_ARCHIVE_TEXT", KeyEvent.VK_E, 175);
		disableScreenHistoryMenuBarActions();

		if (isMenuItemVisibilityAllowed(menu, 171)) {
			jmenu.add(menu);
		}

		return menu;
	}

	/**
	 * Turns off all four screen history actions. It is public so outside code can reset them, and
	 * addActionsScreenHistoryMenu must have run first.
	 */
	public void disableScreenHistoryMenuBarActions() {
		pauseScreenHistory.setEnabled(false);
		resumeScreenHistory.setEnabled(false);
		startScreenArchive.setEnabled(false);
		stopScreenArchive.setEnabled(false);
	}

	/**
	 * Each flag enables exactly one item of its pair. For example, isPaused=false and
	 * isArchiving=true enables Pause and Stop Archive and disables Resume and Start Archive.
	 */
	public void updateScreenHistoryMenuBarActions(boolean isPaused, boolean isArchiving) {
		if (isPaused) {
			pauseScreenHistory.setEnabled(false);
			resumeScreenHistory.setEnabled(true);
		} else {
			pauseScreenHistory.setEnabled(true);
			resumeScreenHistory.setEnabled(false);
		}
		if (isArchiving) {
			startScreenArchive.setEnabled(false);
			stopScreenArchive.setEnabled(true);
		} else {
			startScreenArchive.setEnabled(true);
			stopScreenArchive.setEnabled(false);
		}
	}

	@Override
	public boolean ZipPrintNotification(ZipPrintEvent event) {
		try {
			boolean setTo;
			switch (event.getEvent()) {
			case 3:
				setTo = false;
				break;
			case 4:
				setTo = true;
				break;
			default:
				return true;
			}

			multiPrintDelete.setEnabled(setTo);
			multiPrintKeep.setEnabled(setTo);
			multiProcess.setEnabled(setTo);
			multiDelete.setEnabled(setTo);
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}
		return true;
	}

	@Override
	public void macroStateEvent(MacroStateEvent macroStateEvent) {
		try {
			boolean f_play = false;
			boolean f_stop = false;
			boolean f_pause = false;
			boolean f_record = false;

			switch (macroStateEvent.getState()) {
			case 2:
			case 3:
			case 5:
			case 14:
				f_stop = true;
				f_pause = true;
				break;
			case 4:
				f_play = true;
				f_stop = true;
				f_pause = true;
				break;
			case 7:
				break;
			case 12:
			case 15:
				f_pause = true;
				break;
			case 13:
			case 16:
				f_stop = true;
				break;
			default:
				f_play = true;
				f_record = true;
			}

			// All four items are set on every event, so a state change can never leave a stale
			// item enabled from the previous state.
			play.setEnabled(f_play);
			stop.setEnabled(f_stop);
			pause.setEnabled(f_pause);
			record.setEnabled(f_record);

			LogUtility.logFinest("play=" + f_play + ", stop=" + f_stop + ", pause=" + f_pause + ", record="
					+ f_record);
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}
	}

	/**
	 * The remaining MacroRuntimeListener callbacks are required by the interface and do nothing,
	 * because only state changes affect the menu.
	 */
	@Override
	public void macroErrorEvent(MacroErrorEvent event) {
		// not used
	}

	@Override
	public void macroExtractEvent(MacroExtractEvent event) {
		// not used
	}

	@Override
	public void macroMessageEvent(MacroMessageEvent event) {
		// not used
	}

	@Override
	public void macroPromptEvent(MacroPromptEvent event) {
		// not used
	}

	@Override
	public void macroTraceEvent(MacroTraceEvent event) {
		// not used
	}
}
