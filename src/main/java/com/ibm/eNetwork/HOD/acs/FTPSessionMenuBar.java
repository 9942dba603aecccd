/*
 * Builds the File, Edit, View and Communication menus for an FTP session. Each item is added
 * through inherited helpers with a resource key, a help key, a mnemonic and a numeric item id. A
 * menu bar can be built for a live session, or through the config-only constructor with a null
 * session manager, environment, session and session UI. isLiveMenuBar decides whether check and
 * radio items take their state from the session's SessionConfig or from fixed defaults.
 * Preferences submenus are attached only when isMenuItemVisibilityAllowed passes for their id, and
 * the Actions menu is taken from the running session's own menu bar.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.customizable.HODSession;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class FTPSessionMenuBar extends SessionMenuBar
{
	protected FTPSessionMenuBar(SessionManager sessionManager, Environment env, HODSession hodSession, SessionUI sessionUI)
	{
		super(sessionManager, env, hodSession, sessionUI);
	}

	/**
	 * Passes null for the session manager, environment, session and session UI, so any path here
	 * that reaches sessionUI without checking isLiveMenuBar needs the other constructor.
	 */
	protected FTPSessionMenuBar(MenuBarConfig cfg)
	{
		super(null, null, null, null, cfg);
	}

	@Override
	protected JMenu getFileMenu()
	{
		JMenu menu = createJMenu("KEY_FILE", (int) 'F');

		addHMenuItem(menu, "NEW", "KEY_NEW_HELP", 'N', 1);
		// This item goes into the inherited newTabAction field, and the finished menu goes into
		// file_menu.
		newTabAction = addHMenuItem(menu, "KEY_TABS_NEW_TAB", "KEY_TABS_NEW_TAB_HELP", 'B', 123);
		addHMenuItem(menu, "KEY_OPEN_OPTION", "KEY_OPEN_OPTION_HELP", 'O', 2);
		addHMenuItem(menu, "KEY_SAVE", "KEY_SAVE_HELP", 'S', 3);
		addHMenuItem(menu, "KEY_SAVE_AS_OPTION", "KEY_SAVE_AS_OPTION_HELP", 'A', 4);
		addHMenuItem(menu, "KEY_SAVE_AS_MULTIPLE_SESSIONS", "KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP", 'M', 135);
		addSeparator(menu, 5);
		addHMenuItem(menu, "KEY_RUN_THE_SAME", "KEY_RUN_THE_SAME_HELP", 'U', 18);
		addHMenuItem(menu, "KEY_RUN_OTHER", "KEY_RUN_OTHER_HELP", 'T', 19);
		addSeparator(menu, 17);
		addHMenuItem(menu, "KEY_EXIT_ALL", "KEY_EXIT_ALL_HELP", 'L', 21);
		addHMenuItem(menu, "KEY_MENU_EXIT", "KEY_EXIT_HELP", 'X', 22);

		file_menu = menu;

		return menu;
	}

	@Override
	protected JMenu getEditMenu()
	{
		JMenu menu = createJMenu("KEY_EDIT", (int) 'E');

		addHMenuItem(menu, "KEY_SELECT_ALL", "KEY_SELECT_ALL_HELP", (int) 'A', 40);
		addHMenuItem(menu, "MI_DESELECT_ALL", "MI_DESELECT_ALL_HELP", (int) 'D', 153);
		addSeparator(menu, 25);
		// Preferences comes last, after the separator. It is built even when hidden and attached
		// only when allowed.
		addEditPreferencesMenu(menu);
		return menu;
	}

	private JMenu addEditPreferencesMenu(JMenu menu)
	{
		JMenu prefMenu = createJMenu("KEY_PREFERENCES", (int) 'S');
		// Each sub-builder attaches its submenu to prefMenu only when that submenu's id passes the
		// visibility check, so Preferences may hold fewer submenus.
		addEditPreferencesAppearanceMenu(prefMenu);
		addEditPreferencesToolbarMenu(prefMenu);
		addEditPreferencesTransferModeMenu(prefMenu);

		addHMenuItem(prefMenu, "MI_ASCII_TYPES", "MI_ASCII_TYPES", (int) 'F', 148);
		addHMenuItem(prefMenu, "KEY_EXIT_BEHAVIOR", "KEY_EXIT_BEHAVIOR_HELP", (int) 'E', 61);

		// The tabs setup item appears only when tab support is on.
		if (TabManager.isTabSupport())
		{
			addHMenuItem(prefMenu, "KEY_TABS_SETUP_MENU", "KEY_TABS_SETUP_MENU_HELP", (int) 'T', 121);
		}

		// The whole Preferences menu is left out of Edit when id 42 is not allowed, although its
		// items were still created.
		if (isMenuItemVisibilityAllowed(prefMenu, 42))
		{
			menu.add(prefMenu);
		}

		return prefMenu;
	}

	private JMenu addEditPreferencesAppearanceMenu(JMenu prefMenu)
	{
		JMenu menu = createJMenu("KEY_APPEARANCE", (int) 'A');

		addHMenuItem(menu, "KEY_WINDOW_SETUP", "KEY_WINDOW_SETUP_HELP", (int) 'W', 47);

		if (isMenuItemVisibilityAllowed(menu, 43))
		{
			prefMenu.add(menu);
		}

		return menu;
	}

	private JMenu addEditPreferencesToolbarMenu(JMenu prefMenu)
	{
		JMenu menu = createJMenu("KEY_TOOLBAR_SETTING", (int) 'B');
		addHMenuItem(menu, "KEY_BUTTON_ADD", "KEY_BUTTON_ADD_HELP", (int) 'B', 55);

		// These toolbar entries reuse the File menu's Open and Save As label keys, so each gets
		// its own action command to tell it apart from the File items.
		addHMenuItem(menu, "KEY_OPEN_OPTION", "KEY_OPEN_DESC", (int) 'O', 56).setActionCommand("toolbarOpen");

		addHMenuItem(menu, "KEY_SAVE_AS_OPTION", "KEY_SAVE_AS_DESC", (int) 'S', 57).setActionCommand("toolbarSaveAs");
		addSeparator(menu, 58);
		addHMenuItem(menu, "KEY_TOOLBAR_DEFAULT", "KEY_TOOLBAR_DEFAULT_DESC", (int) 'D', 59);

		if (isMenuItemVisibilityAllowed(menu, 54))
		{
			prefMenu.add(menu);
		}

		return menu;
	}

	private JMenu addEditPreferencesTransferModeMenu(JMenu prefMenu)
	{
		JMenu menu = createJMenu("MI_TRANSFER_MODE", (int) 'M');

		ButtonGroup group = new ButtonGroup();

		// On a live bar, Auto and ASCII follow their config flags, and Binary is on when neither
		// flag is set. Without a session, Auto starts selected.
		group.add(addJRadioButtonMenuItem(menu, "MI_AUTO", "MI_AUTO_HELP", (int) 'U', isLiveMenuBar() ? sessionUI.getSessionConfig().isFTPTransferModeAuto() : true, 150));
		group.add(addJRadioButtonMenuItem(menu, "MI_ASCII", "MI_ASCII_HELP", (int) 'A', isLiveMenuBar() ? sessionUI.getSessionConfig().isFTPTransferModeASCII() : false, 151));
		group.add(addJRadioButtonMenuItem(menu, "MI_BINARY", "MI_BINARY_HELP", (int) 'B', isLiveMenuBar() ? !sessionUI.getSessionConfig().isFTPTransferModeAuto() && !sessionUI.getSessionConfig().isFTPTransferModeASCII() : false, 152));

		if (isMenuItemVisibilityAllowed(menu, 149))
		{
			prefMenu.add(menu);
		}

		return menu;
	}

	@Override
	protected JMenu getViewMenu()
	{
		JMenu menu = createJMenu("KEY_VIEW", (int) 'V');

		// Without a live session, every view check box starts cleared.
		addHCheckboxMenuItem(menu, "KEY_SHOW_TOOLBAR", "KEY_HIDE_TOOLS_HELP", (int) 'T', isLiveMenuBar() ? sessionUI.getSessionConfig().isToolBarVisible() : false, 67);
		addHCheckboxMenuItem(menu, "KEY_SHOW_TOOLBAR_TEXT", "KEY_SHOW_TOOLBAR_TEXT_HELP", (int) 'X', isLiveMenuBar() ? sessionUI.getSessionConfig().isToolBarTextVisible() : false, 68);
		addHCheckboxMenuItem(menu, "KEY_QUICK_CONNECT", "KEY_QUICK_CONNECT_HELP", (int) 'Q', isLiveMenuBar() ? sessionUI.getSessionConfig().isQuickConnectVisible() : false, 69);
		addHCheckboxMenuItem(menu, "KEY_SHOW_STATUSBAR", "KEY_SHOW_STATUSBAR_HELP", (int) 'S', isLiveMenuBar() ? sessionUI.getSessionConfig().isStatusBarVisible() : false, 73);
		addHCheckboxMenuItem(menu, "KEY_SHOW_TRANSFERBAR", "KEY_SHOW_TRANSFERBAR", (int) 'M', isLiveMenuBar() ? sessionUI.getSessionConfig().isFTPTransferListManagerVisible() : false, 157);

		addSeparator(menu, 72);

		ButtonGroup group = new ButtonGroup();
		// flipDisplay true means side by side. A stacked view in the config selects Stacked
		// instead, and without a session side by side is the default.
		boolean flipDisplay = isLiveMenuBar() ? !sessionUI.getSessionConfig().isFTPViewStacked() : true;
		group.add(addJRadioButtonMenuItem(menu, "MI_SIDE_BY_SIDE", "MI_SIDE_BY_SIDE", (int) 'D', flipDisplay, 154));
		group.add(addJRadioButtonMenuItem(menu, "MI_STACKED", "MI_STACKED", (int) 'K', !flipDisplay, 155));

		addSeparator(menu, 78);
		// The label is text already looked up from the ftp message set, not a resource key, so the
		// item gets the fixed key as its action command, independent of the localized label.
		String setPath = env.getMessage("ftp", "FTPSCN_DirectoryTitle");
		addHMenuItem(menu, setPath, setPath, 'H', 158).setActionCommand("FTPSCN_DirectoryTitle");
		addSeparator(menu, 159);
		addHMenuItem(menu, "MI_REFRESH", "MI_REFRESH_HELP", (int) 'R', 156);

		return menu;
	}

	@Override
	protected JMenu getCommunicationMenu()
	{
		JMenu menu = createJMenu("KEY_COMMUNICATION", (int) 'C');
		// Connect and disconnect are kept in inherited fields so their enabled state can be set
		// below.
		connect = addHMenuItem(menu, "KEY_CONNECT", "KEY_CONNECT_HELP", (int) 'C', 84);
		disconnect = addHMenuItem(menu, "KEY_DISCONNECT", "KEY_DISCONNECT_HELP", (int) 'D', 85);
		addSeparator(menu, 86);
		addHMenuItem(menu, "KEY_CONFIGURE", "KEY_CONFIGURE_COMMUNICATION_OPTIONS", (int) 'F', 87);
		addHMenuItem(menu, "KEY_SET_DEFAULT_PROFILE", "KEY_SET_DEFAULT_PROFILE_HELP", (int) 'P', 88);

		// security ui
		addSeparator(menu, 89);
		addHMenuItem(menu, "KEY_SECURITY_ELLIPSES", "KEY_SECURITY_HELP", (int) 'S', 90);

		if (isLiveMenuBar())
		{
			// Both start disabled on a live bar. This menu bar is then registered as a comm
			// listener, but only when sessionUI and its session interface are both non-null.
			connect.setEnabled(false);
			disconnect.setEnabled(false);

			if (sessionUI != null)
			{
				if (sessionUI.getSessionInterface() != null)
					sessionUI.getSessionInterface().addCommListener(this);
			}
		}

		return menu;
	}

	@Override
	protected JMenu getActionsMenu()
	{
		// Reuses the menu at index 3 of the running session's own menu bar instead of building
		// one. This needs a non-null sessionUI, so it works only for a bar made by the first
		// constructor.
		return (sessionUI.getRunnableSession().getHMenuBar().getMenu(3));
	}
}
