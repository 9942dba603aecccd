/*
 * Builds the menu bar for a print session window by overriding the File, Edit, View, Communication
 * and Actions builders of SessionMenuBar. Each builder creates a JMenu and fills it through
 * inherited helpers, giving each entry message keys for its label and help text, a mnemonic and a
 * numeric id. Some results are kept in inherited fields such as file_menu, viewMenuBar, connect,
 * disconnect and tabMenu. Session state is read only when the bar is live, because the config-only
 * constructor passes nulls for every session part.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.customizable.HODSession;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

@Copyright(value = "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class PrintSessionMenuBar extends SessionMenuBar {

    /**
     * Constructor for a bar tied to a running session; it hands all four session parts to the
     * superclass.
     */
    protected PrintSessionMenuBar(SessionManager sessionmgr, Environment env, HODSession sessionConfig, SessionUI sessionUI) {
        super(sessionmgr, env, sessionConfig, sessionUI);
    }
    
    /**
     * Builds a bar from a MenuBarConfig alone, with a null session manager, environment, session
     * config and session UI. Builders must therefore guard any use of sessionUI with isLiveMenuBar
     * or a null check.
     */
    protected PrintSessionMenuBar(MenuBarConfig menubarConfig) {
        super(null,null,null,null,menubarConfig);
    }

    @Override
    protected JMenu getFileMenu() {
        JMenu file = createJMenu("KEY_FILE", KeyEvent.VK_F);

        addHMenuItem(file, "NEW", "KEY_NEW_HELP", KeyEvent.VK_N, 1);
        // The New Tab item is kept in newTabAction so it can be reached after the menu is built.
        newTabAction = addHMenuItem(file, "KEY_TABS_NEW_TAB", "KEY_TABS_NEW_TAB_HELP", KeyEvent.VK_B, 123);
        addHMenuItem(file,"KEY_OPEN_OPTION","KEY_OPEN_OPTION_HELP", KeyEvent.VK_O, 2);
        addHMenuItem(file,"KEY_SAVE","KEY_SAVE_HELP", KeyEvent.VK_S, 3);
        addHMenuItem(file,"KEY_SAVE_AS_OPTION","KEY_SAVE_AS_OPTION_HELP", KeyEvent.VK_A, 4);
		addHMenuItem(file,"KEY_SAVE_AS_MULTIPLE_SESSIONS","KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP",KeyEvent.VK_M,135);
        addSeparator(file, 5);
        addHMenuItem(file,"KEY_RUN_THE_SAME","KEY_RUN_THE_SAME_HELP", KeyEvent.VK_U, 18);
        addHMenuItem(file,"KEY_RUN_OTHER","KEY_RUN_OTHER_HELP", KeyEvent.VK_T, 19);
        addSeparator(file, 20);
		addHMenuItem(file, "KEY_EXIT_ALL", "KEY_EXIT_ALL_HELP", KeyEvent.VK_L, 21);
        addHMenuItem(file, "KEY_MENU_EXIT", "KEY_EXIT_HELP", KeyEvent.VK_X, 22);
        
        // The finished menu is stored in file_menu as well as returned.
        file_menu = file;
        return file;
    }

    @Override
    protected JMenu getEditMenu() {
        // Built with new JMenu rather than createJMenu so the mnemonic can be skipped on Mac.
        JMenu edit = new JMenu(AcsHod.getMessage("KEY_EDIT"));
        if (!Environment.isMac()) {
            edit.setMnemonic(KeyEvent.VK_E);
        }

        addEditPreferencesMenu(edit);

        return edit;
    }

    private JMenu addEditPreferencesMenu(JMenu parentMenu) {
        // Unlike the Appearance submenu, the Preferences submenu is always attached to its parent.
        JMenu preferencesMenu = createJMenu("KEY_PREFERENCES", KeyEvent.VK_S);

        addEditPreferencesAppearanceMenu(preferencesMenu);
        addHMenuItem(preferencesMenu, "KEY_EXIT_BEHAVIOR", "KEY_EXIT_BEHAVIOR_HELP", KeyEvent.VK_E, 61);
		// Tab items are added only when TabManager reports tab support.
		if (TabManager.isTabSupport()) {
			addHMenuItem(preferencesMenu, "KEY_TABS_SETUP_MENU", "KEY_TABS_SETUP_MENU_HELP", KeyEvent.VK_T, 121);
		}
		addHMenuItem(preferencesMenu, "KEY_TRANSLATION_TABLE_MENU", "KEY_TRANSLATION_TABLE_MENU_HELP", KeyEvent.VK_R, 165); 

        parentMenu.add(preferencesMenu);

        return preferencesMenu;
    }

    private JMenu addEditPreferencesAppearanceMenu(JMenu parentMenu) {
        JMenu appearanceMenu = createJMenu("KEY_APPEARANCE", KeyEvent.VK_A);
        
        addHMenuItem(appearanceMenu, "KEY_WINDOW_SETUP", "KEY_WINDOW_SETUP_HELP", KeyEvent.VK_W, 47);
		if (TabManager.isTabSupport()) {
			addHMenuItem(appearanceMenu, "KEY_TABS_APPEARANCE", "KEY_TABS_APPEARANCE_HELP", KeyEvent.VK_T, 161);
		}
        
        // Items are added first, and the Appearance submenu is attached only if the visibility
        // check for id 43 passes. It is returned either way, so the returned menu may not be in
        // the menu bar.
        boolean displayed = isMenuItemVisibilityAllowed(appearanceMenu, 43);
        if (displayed) {
            parentMenu.add(appearanceMenu);
        }
        
        return appearanceMenu;
    }

    @Override
    protected JMenu getViewMenu() {
        JMenu view = createJMenu("KEY_VIEW", KeyEvent.VK_V);

        // Each checkbox starts from the session config's flag only on a live bar; otherwise it
        // starts unchecked, so sessionUI is never read when it is null. The Menu checkbox is kept
        // in viewMenuBar.
        viewMenuBar = addHCheckboxMenuItem(view, "KEY_MENU",
                "KEY_MENU_HELP", KeyEvent.VK_U, 
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isMenuBarVisible() : false, 66);
        addHCheckboxMenuItem(view, "KEY_HPRINT_GRAPHICS_VISIBLE",
                "KEY_GR_VIS_Y_DESC", KeyEvent.VK_D,
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isGraphicsVisible() : false, 117);
        addHCheckboxMenuItem(view, "KEY_OIA_VISIBLE",
                "KEY_OIA_Y_DESC", KeyEvent.VK_G, 
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isGraphicalOiaVisible() : false, 118);
        addHCheckboxMenuItem(view, "KEY_TEXT_OIA_VISIBLE",
                "KEY_TEXTOIA_HELP", KeyEvent.VK_T,
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isTextOIAVisible() : false, 74);
        addHCheckboxMenuItem(view, "KEY_SHOW_STATUSBAR", 
                "KEY_SHOW_STATUSBAR_HELP", KeyEvent.VK_S,
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isStatusBarVisible() : false,73);
        addHCheckboxMenuItem(view, "KEY_QUICK_CONNECT",
                "KEY_QUICK_CONNECT_HELP", KeyEvent.VK_Q,
                (isLiveMenuBar()) ? sessionUI.getSessionConfig().isQuickConnectVisible() : false, 69);
        
        addSeparator(view, 78);
        
        // The Select View submenu is created with id 79 and then filled by addSelectViewMenu.
        JMenu selectView = addJMenu(view, "KEY_SELECT_VIEW", KeyEvent.VK_V, 79);
        addSelectViewMenu(view, selectView);
        addHMenuItem(view, "KEY_SAVE_DELETE_VIEW", "KEY_SAVE_DELETE_VIEW_HELP", KeyEvent.VK_I, 82);

        return view;
    }
    
    @Override
    protected JMenu getCommunicationMenu() {
        JMenu communication = createJMenu("KEY_COMMUNICATION", KeyEvent.VK_C);

        // Connect and Disconnect are stored in fields so their enabled state can be changed after
        // construction.
        connect = addHMenuItem(communication, "KEY_CONNECT", "KEY_CONNECT_HELP", KeyEvent.VK_C, 84);
        disconnect = addHMenuItem(communication, "KEY_DISCONNECT", "KEY_DISCONNECT_HELP", KeyEvent.VK_D, 85);

        addSeparator(communication, 86);

        addHMenuItem(communication, "KEY_CONFIGURE",
                "KEY_CONFIGURE_COMMUNICATION_OPTIONS", KeyEvent.VK_C, 87);
        addHMenuItem(communication, "KEY_SET_DEFAULT_PROFILE",
                "KEY_SET_DEFAULT_PROFILE_HELP", KeyEvent.VK_P, 88);

        addSeparator(communication, 89);

        addHMenuItem(communication, "KEY_SECURITY_ELLIPSES", "KEY_SECURITY_HELP", KeyEvent.VK_S, 90);

        // On a live bar both items start disabled. The bar registers itself as a comm listener
        // only when a session interface exists.
        if (isLiveMenuBar()) {
            connect.setEnabled(false);
            disconnect.setEnabled(false);
            if (sessionUI != null && sessionUI.getSessionInterface() != null) {
            	sessionUI.getSessionInterface().addCommListener(this);
            }
        }

        return communication;
    }

	@Override
	protected JMenu getActionsMenu() {
		JMenu actions = createJMenu("KEY_ACTION", KeyEvent.VK_A);

		addHMenuItem(actions, "KEY_PRINT_TESTPAGE", "KEY_PRINT_TESTPAGE", KeyEvent.VK_P, 136);
		// Read only when a session UI exists, so a config-only bar gets no Eject item. Eject
		// appears only for a 3270 print session.
		if (sessionUI != null && sessionUI.getSessionConfig().is3270PrintSession()) addHMenuItem(actions, "KEY_PRINT_EJECT", "KEY_PRINT_EJECT", KeyEvent.VK_E, 160);
		// This separator is added whether or not the Eject item was added.
		addSeparator(actions, 137);

		if (TabManager.isTabSupport()) {
			// The tab menu is created and stored in tabMenu before the visibility check, so the
			// field is set even when the menu is not shown.
			tabMenu = new TabMenu(sessionUI, this);
			// Interface customization can keep the tab menu from being added.
			if (isMenuItemVisibilityAllowed(tabMenu, 122)) {
				actions.add(tabMenu);
			}
		}
        
		// The Trace Facility item and its separator appear only when DebugFlag.DEBUG is set.
		if (DebugFlag.DEBUG) {
			addSeparator(actions, 119);
			addHMenuItem(actions, "KEY_TRACE_FACILITY", "KEY_TRACE_HELP", KeyEvent.VK_C, 120);
		}

		return actions;
	}

}
