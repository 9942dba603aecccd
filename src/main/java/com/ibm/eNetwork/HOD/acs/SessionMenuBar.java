/*
 * Builds and runs the menu bar of a session window. Subclasses override the getXxxMenu methods and
 * fill their menus through the add methods here. Each add method records the item's menu bar
 * configuration key in configKeys, and on a live bar it registers this object as the item's action
 * and change listener. A chosen item reaches actionPerformed, which tries the keyed actions of
 * runMenuItem first, then a theme function whose label matches the item text, then a few remaining
 * keys. CommEvent keeps connect and disconnect in step with the connection. cleanup detaches every
 * recorded item and drops the session, after which the items do nothing.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionMgr;
import com.ibm.eNetwork.HOD.HODStatusBar;
import com.ibm.eNetwork.HOD.HostPrintFrame;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.customizable.HODSession;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The menu bar of a session window. Subclasses give the menus (file, edit, view, communication,
 * actions); this class makes the items, leaves out those the menu bar configuration hides, and
 * carries out a chosen item: the function its menu bar configuration key names, else the session
 * function of the same name in the session's theme. Without a session (a menu bar built only to be looked at, as the menu bar editor does)
 * the items do nothing.
 */
public abstract class SessionMenuBar implements ActionListener, ChangeListener, CommListener {

    /**
     * Used by runMenuItem when set; otherwise the SessionManager singleton stands in.
     */
    protected SessionManager sessionManager;
    protected Environment env;
    /**
     * Null for a bar built only to be shown.
     */
    protected HODSession session;
    /**
     * The live session; a null value makes every item inert, and cleanup sets it back to null.
     */
    protected SessionUI sessionUI;
    /**
     * Decides which items and separators are added; never null after construction.
     */
    protected MenuBarConfig menuBarConfig;

    /** True for a console session, whose menus lack the items that start other sessions. */
    protected boolean isConsole;

    protected JMenu file_menu;
    protected TabMenu tabMenu;

    protected JMenuItem undoMenuItem;
    protected JMenuItem unmarkMenuItem;
    protected JMenuItem pasteNextMenuItem;
    protected JMenuItem cutMenuItem;
    protected JMenuItem copyMenuItem;
    protected JMenuItem copyAppendMenuItem;
    protected JMenuItem copyAsTableMenuItem;
    protected JMenuItem copyAppendAsTableMenuItem;
    protected JMenuItem copyAsFieldsMenuItem;
    protected JMenuItem newTabAction;
    protected JMenuItem connect;
    protected JMenuItem disconnect;
    protected HCheckboxMenuItem stickyPopupKeypad;
    protected HCheckboxMenuItem focusBackToTerminal;
    protected HCheckboxMenuItem keypadScrollBar;
    protected HCheckboxMenuItem viewMenuBar;
    protected HCheckboxMenuItem showScratchPad;
    protected HCheckboxMenuItem multiPrintExit;

    /**
     * Built lazily by getMenuBar. The copy constructor shares the source's instance, so both
     * objects hand out the same JMenuBar.
     */
    private JMenuBar menuBar;

    /** Menu bar configuration key of each item. */
    private Hashtable configKeys = new Hashtable();

    protected SessionMenuBar(SessionManager manager, Environment environment, HODSession session, SessionUI sessionUI) {
        this(manager, environment, session, sessionUI, null);
    }

    /**
     * The configuration is chosen in order: the one passed, else one read from the session's own
     * configuration, else a default MenuBarConfig. A missing environment is replaced by a newly
     * created one.
     */
    protected SessionMenuBar(SessionManager manager, Environment environment, HODSession session, SessionUI sessionUI,
            MenuBarConfig config) {
        this.sessionManager = manager;
        this.env = (environment != null) ? environment : Environment.createEnvironment();
        this.session = session;
        this.sessionUI = sessionUI;
        if (config == null && sessionUI != null && sessionUI.getSessionConfig() != null)
            config = new MenuBarConfig(sessionUI.getSessionConfig().config);
        this.menuBarConfig = (config != null) ? config : new MenuBarConfig();
        this.isConsole = (sessionUI != null && sessionUI.getSessionConfig() != null)
                && SessionConfig.isConsole(sessionUI.getSessionConfig().config);
    }

    /** A menu bar for the same session as source (such as its full screen popup). */
    protected SessionMenuBar(SessionMenuBar source) {
        // Only this constructor calls init, and it does so after every field is copied, so a
        // subclass's init can rely on them. source.getMenuBar() builds the source's bar first if
        // it has not been built yet.
        this.sessionManager = source.sessionManager;
        this.env = source.env;
        this.session = source.session;
        this.sessionUI = source.sessionUI;
        this.menuBarConfig = source.menuBarConfig;
        this.isConsole = source.isConsole;
        this.menuBar = source.getMenuBar();
        init();
    }

    /** Builds what a subclass holds besides the menu bar; nothing here. */
    protected void init() {
    }

    // ---- the menus the subclasses give ----

    protected JMenu getFileMenu() {
        return null;
    }

    protected JMenu getEditMenu() {
        return null;
    }

    protected JMenu getViewMenu() {
        return null;
    }

    protected JMenu getCommunicationMenu() {
        return null;
    }

    protected JMenu getActionsMenu() {
        return null;
    }

    protected void updateViewMenu(boolean enabled) {
    }

    /** The window menu: an item for each running session, choosing one shows its window. */
    protected JMenu getWindowMenu() {
        // The menu is rebuilt on every call, so it lists the sessions running at that moment. It
        // reads the SessionManager singleton, not the sessionManager field.
        JMenu menu = createJMenu("KEY_WINDOW", java.awt.event.KeyEvent.VK_W);
        SessionManager sm = SessionManager.getInstance();
        for (int i = 0; sm != null && i < sm.getActiveSessions().size(); i++) {
            final SessionUI ui = sm.getActiveSessions().elementAt(i);
            JMenuItem m = new JMenuItem(ui.toString());
            m.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Shows the session and raises its frame; the item holds that session's
                    // SessionUI, not this bar's.
                    ui.setVisible(true);
                    ui.getParent().toFront();
                }
            });
            menu.add(m);
        }
        return menu;
    }

    /** The menu bar, built on first use. */
    public synchronized JMenuBar getMenuBar() {
        // The method is synchronized so that two first calls cannot build two bars.
        if (menuBar == null) {
            menuBar = new JMenuBar();
            // A menu that is null, or empty because the configuration hid all its items, is left
            // off the bar.
            JMenu[] menus = { getFileMenu(), getEditMenu(), getViewMenu(), getCommunicationMenu(), getActionsMenu() };
            for (int i = 0; i < menus.length; i++)
                if (menus[i] != null && menus[i].getItemCount() > 0)
                    menuBar.add(menus[i]);
            // connect and disconnect follow the session's state from the start, not only from its
            // next change (a session that does not connect by itself offers connect)
            if (isLiveMenuBar() && sessionUI.getSessionInterface() != null)
                CommEvent(new CommEvent(sessionUI.getSessionInterface(),
                        sessionUI.getSessionInterface().getCommStatus()));
        }
        return menuBar;
    }

    public TabMenu getTabMenu() {
        return tabMenu;
    }

    /** True when the bar belongs to a running session (not one made only to be shown). */
    protected boolean isLiveMenuBar() {
        // Turns false after cleanup, since cleanup sets sessionUI to null.
        return sessionUI != null;
    }

    protected boolean isTabSupport() {
        return TabManager.isTabSupport();
    }

    public HODStatusBar getStatusBar() {
        // Null when there is no session or no panel; stateChanged then shows nothing.
        SessionPanel p = (sessionUI == null) ? null : sessionUI.getSessionPanel();
        return (p == null) ? null : p.getHODStatusBar();
    }

    // ---- making items ----

    protected JMenu createJMenu(String key, int mnemonic) {
        // The action command is the message key, not the translated text, so lookups by key work
        // in any language.
        JMenu m = new JMenu(AcsHod.getMessage(key));
        m.setMnemonic(mnemonic);
        m.setActionCommand(key);
        return m;
    }

    /** A submenu added to menu when the configuration shows it. */
    protected JMenu addJMenu(JMenu menu, String key, int mnemonic, int id) {
        // The submenu is always created and its key recorded, even when the configuration hides
        // it, so a subclass can still fill it and hold it.
        JMenu m = createJMenu(key, mnemonic);
        configKeys.put(m, Integer.valueOf(id));
        if (menu != null && isMenuItemVisibilityAllowed(m, id))
            menu.add(m);
        return m;
    }

    private void prepare(JMenuItem m, String key, String helpKey, int id) {
        // setViewMenuItemSelected finds items by this action command, the message key.
        m.setActionCommand(key);
        if (m instanceof HMenuItem)
            ((HMenuItem) m).setAccessDesc(AcsHod.getMessage(helpKey));
        else
            m.getAccessibleContext().setAccessibleDescription(AcsHod.getMessage(helpKey));
        // Recording the key here is what lets getMenuBarConfigKey, setViewMenuItemSelected and
        // cleanup reach the item later.
        configKeys.put(m, Integer.valueOf(id));
        // Listeners are added only for a live bar. A bar without a session therefore neither runs
        // actions nor shows help.
        if (isLiveMenuBar()) {
            m.addActionListener(this);
            m.addChangeListener(this);
        }
    }

    protected JMenuItem addHMenuItem(JMenu menu, String key, String helpKey, int mnemonic, int id) {
        // The item is created and returned even when hidden, so subclass fields such as connect
        // stay non-null and can still be updated.
        HMenuItem m = new HMenuItem(AcsHod.getMessage(key), mnemonic);
        prepare(m, key, helpKey, id);
        if (menu != null && isMenuItemVisibilityAllowed(m, id))
            menu.add(m);
        return m;
    }

    protected JMenuItem addHMenuItem(JMenu menu, String key, String helpKey, char mnemonic, int id) {
        // Letter key codes equal the upper-case characters (VK_A is 'A'), so a lower-case mnemonic
        // such as 'f' becomes 'F'.
        return addHMenuItem(menu, key, helpKey, (int) Character.toUpperCase(mnemonic), id);
    }

    protected HCheckboxMenuItem addHCheckboxMenuItem(JMenu menu, String key, String helpKey, int mnemonic,
            boolean state, int id) {
        HCheckboxMenuItem m = new HCheckboxMenuItem(AcsHod.getMessage(key), mnemonic);
        m.setState(state);
        prepare(m, key, helpKey, id);
        if (menu != null && isMenuItemVisibilityAllowed(m, id))
            menu.add(m);
        return m;
    }

    /**
     * One ButtonGroup per menu, so that choosing a radio item clears the others of the same menu.
     */
    private Hashtable radioGroups = new Hashtable();

    /** A radio item; the radio items of one menu form a group. */
    protected JRadioButtonMenuItem addJRadioButtonMenuItem(JMenu menu, String key, String helpKey, int mnemonic,
            boolean state, int id) {
        JRadioButtonMenuItem m = new JRadioButtonMenuItem(AcsHod.getMessage(key), state);
        m.setMnemonic(mnemonic);
        prepare(m, key, helpKey, id);
        // Radio items made with no menu all share one group, keyed on this object.
        Object groupKey = (menu != null) ? (Object) menu : this;
        ButtonGroup g = (ButtonGroup) radioGroups.get(groupKey);
        if (g == null)
            radioGroups.put(groupKey, g = new ButtonGroup());
        // The item joins its group even when hidden, so the group's exclusive selection still
        // covers it.
        g.add(m);
        if (menu != null && isMenuItemVisibilityAllowed(m, id))
            menu.add(m);
        return m;
    }

    protected void addSeparator(JMenu menu, int id) {
        // The separator is skipped when the configuration hides it, when the menu is still empty,
        // or when the last component is already a separator. This prevents a leading separator and
        // two in a row.
        if (menuBarConfig.isMenuItemVisibilityAllowed(id) && menu.getItemCount() > 0
                && !(menu.getMenuComponent(menu.getMenuComponentCount() - 1) instanceof JSeparator))
            menu.addSeparator();
    }

    /** Fills the select-view submenu with the views of the view menu (its check items). */
    protected void addSelectViewMenu(JMenu viewMenu, JMenu selectView) {
        // Only check items directly in viewMenu are copied, with their text as it stands now.
        for (int i = 0; i < viewMenu.getItemCount(); i++) {
            JMenuItem item = viewMenu.getItem(i);
            if (item instanceof HCheckboxMenuItem) {
                final HCheckboxMenuItem source = (HCheckboxMenuItem) item;
                JMenuItem m = new JMenuItem(source.getText());
                m.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // doClick runs the original item's own listeners and toggles its check, so
                        // the copy behaves like the view item itself.
                        source.doClick();
                    }
                });
                selectView.add(m);
            }
        }
    }

    /** True when the configuration shows the item of that key. */
    public boolean isMenuItemVisibilityAllowed(JMenuItem item, int id) {
        // Also records the key, so an item added without the add methods still becomes known to
        // getMenuBarConfigKey and cleanup.
        configKeys.put(item, Integer.valueOf(id));
        return menuBarConfig.isMenuItemVisibilityAllowed(id);
    }

    /** The configuration key of an item, or MenuBarConfig.UNKNOWN. */
    public int getMenuBarConfigKey(JMenuItem item) {
        Integer k = (Integer) configKeys.get(item);
        return (k == null) ? MenuBarConfig.UNKNOWN : k.intValue();
    }

    // ---- state ----

    /** Sets the check of the view item whose key is given. */
    public void setViewMenuItemSelected(String key, boolean selected) {
        // Every recorded check item with that action command is set, so duplicates of a view item,
        // for example in another menu, stay in step.
        for (Enumeration e = configKeys.keys(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof HCheckboxMenuItem && key.equals(((HCheckboxMenuItem) o).getActionCommand()))
                ((HCheckboxMenuItem) o).setState(selected);
        }
    }

    public void setViewScratchPadSelected(boolean selected) {
        if (showScratchPad != null)
            showScratchPad.setState(selected);
    }

    private JMenu popupWindowMenu;

    /** Puts the window items (one per running session) into a popup menu, in place of the last ones. */
    public void updatePopupWindowMenu(HPopupMenu menu) {
        // Removes the previously added window menu first, so the popup holds only one, and it is
        // always the last entry.
        if (popupWindowMenu != null)
            menu.remove(popupWindowMenu);
        menu.add(popupWindowMenu = getWindowMenu());
    }

    public void cleanup() {
        // Only items recorded in configKeys are detached. Items built after this call get no
        // listeners, because isLiveMenuBar is then false.
        for (Enumeration e = configKeys.keys(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof JMenuItem) {
                ((JMenuItem) o).removeActionListener(this);
                ((JMenuItem) o).removeChangeListener(this);
            }
        }
        configKeys.clear();
        sessionUI = null;
    }

    // ---- carrying out ----

    /** Runs a function of the session (the function numbers of the session's theme). */
    public void invokeHODFunction(short function) {
        // The session panel's FunctionMgr is preferred; a printer session's frame is used only
        // when there is none. With neither, the event is built and dropped.
        SessionPanel p = (sessionUI == null) ? null : sessionUI.getSessionPanel();
        FunctionMgr fm = (p == null) ? null : p.getFunctionMgr();
        FunctionEvent e = new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", function, true);
        HostPrintFrame pf = printFrame();
        if (fm != null)
            fm.HODFunction(e);
        else if (pf != null)
            pf.HODFunction(e);
    }

    /** The window of a printer session, which carries out the functions of its theme itself; else null. */
    private HostPrintFrame printFrame() {
        // Null when there is no session or its runnable session is not a HostPrintFrame.
        return (sessionUI != null && sessionUI.getRunnableSession() instanceof HostPrintFrame)
                ? (HostPrintFrame) sessionUI.getRunnableSession() : null;
    }

    /** The function of the session's theme whose label or long label is the item's text, or -1. */
    private short functionOf(JMenuItem item) {
        SessionPanel p = (sessionUI == null) ? null : sessionUI.getSessionPanel();
        HostPrintFrame pf = printFrame();
        // The theme comes from the session panel if there is one, else from the printer frame.
        HODTheme theme = (p != null) ? p.getHODTheme() : (pf != null) ? pf.getTheme() : null;
        if (theme == null)
            return -1;
        // Menus are searched file, edit, view, communication, action, help, and the first item
        // whose label or long label equals the text exactly wins. For example, an item reading
        // "Copy" matches the first theme item labelled "Copy".
        ThemeItem[][] menus = { theme.getFileMenu(), theme.getEditMenu(), theme.getViewMenu(), theme.getCommMenu(),
                theme.getActionMenu(), theme.getHelpMenu() };
        String text = item.getText();
        for (int m = 0; m < menus.length; m++) {
            for (int i = 0; menus[m] != null && i < menus[m].length; i++) {
                ThemeItem t = menus[m][i];
                if (t != null && (text.equals(t.label) || text.equals(t.labelLong)))
                    return t.id;
            }
        }
        return -1;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (!(e.getSource() instanceof JMenuItem))
                return;
            // Keyed actions take precedence over a theme item that happens to have the same text.
            if (sessionUI != null && runMenuItem((JMenuItem) e.getSource()))
                return;
            short f = functionOf((JMenuItem) e.getSource());
            if (f >= 0)
                invokeHODFunction(f);
            else if ((getMenuBarConfigKey((JMenuItem) e.getSource()) == 3
                    || getMenuBarConfigKey((JMenuItem) e.getSource()) == 4) && sessionUI != null)
                sessionUI.getSessionConfig().save(getMenuBarConfigKey((JMenuItem) e.getSource()) == 4);
            else if (getMenuBarConfigKey((JMenuItem) e.getSource()) == 22 && sessionUI != null)
                sessionUI.exit();
            else if (getMenuBarConfigKey((JMenuItem) e.getSource()) == 87 && sessionUI != null)
                reconfigure((Config) sessionUI.getIcon().getConfig().clone(),
                        new ConfigurationDialog(SessionManager.getEnv(), sessionUI.getParent(), sessionUI.getIcon()).getIcon());
            else if (getMenuBarConfigKey((JMenuItem) e.getSource()) == 88 && sessionUI != null)
                AcsOnly.setDefaultProfile(sessionUI.getParent(), sessionUI.getSessionConfig());
            else
                LogUtility.logConfig("No session function for menu item " + e.getActionCommand());
        } catch (Throwable t) {
            // Any failure is logged instead of being thrown into the Swing event thread.
            LogUtility.logSevere(t);
        }
    }

    /** Carries out the item of a menu bar configuration key that is no function of the theme; false for others. */
    private boolean runMenuItem(JMenuItem item) {
        // Unrecorded items give MenuBarConfig.UNKNOWN and reach the default branch.
        int key = getMenuBarConfigKey(item);
        SessionManager sm = (sessionManager != null) ? sessionManager : SessionManager.getInstance();
        // Called only when sessionUI is non-null. The session configuration must be non-null too,
        // since the host is read before any case runs.
        JFrame parent = sessionUI.getParent();
        String host = sessionUI.getSessionConfig().getHost();
        switch (key) {
        case MenuBarConfig.FILE_NEW: sm.sessionFileMenuNew(sessionUI); break;
        case MenuBarConfig.ACTIONS_TABS_NEW: sm.getTabManager().openNewTab(); break;
        case MenuBarConfig.FILE_OPEN: sm.sessionFileMenuOpen(sessionUI); break;
        case MenuBarConfig.FILE_SAVEAS_MULTIPLE: MultipleSessionsUI.showWindow(sm, env); break;
        case MenuBarConfig.FILE_RUN_SAME: sm.runTheSame(sessionUI); break;
        case MenuBarConfig.FILE_RUN_OTHER: sm.sessionFileMenuRunOther(sessionUI); break;
        case MenuBarConfig.FILE_EXIT_ALL: sm.closeAllActiveSessions(); break;
        case MenuBarConfig.EDIT_UNDO: invokeHODFunction(HODTheme.TID_CUT_PASTE_UNDO); break;
        case MenuBarConfig.EDIT_PREF_APPEAR_FONT: SelectDisplayFontUI.update(sessionUI, env); break;
        case MenuBarConfig.EDIT_PREF_APPEAR_WINDOW: WindowSetupUI.update(sessionUI); break;
        case MenuBarConfig.EDIT_PREF_TAB_APPEARANCE: TabAppearanceUI.update(sessionUI); break;
        case MenuBarConfig.EDIT_PREF_EXIT: ExitOptionsUI.update(parent, sm.getSessionManagerConfig(), sessionUI.getSessionConfig()); break;
        case MenuBarConfig.EDIT_PREF_APPEAR_TABS: TabsUI.update(parent); break;
        case MenuBarConfig.EDIT_PREF_PK_CUSTOMIZE: invokeHODFunction(HODTheme.TID_POPPAD_CUSTOMIZE); break;
        case MenuBarConfig.EDIT_PREF_TOOLBAR_ADD: invokeHODFunction(HODTheme.TID_BUTTON_ADD); break;
        case MenuBarConfig.EDIT_PREF_TOOLBAR_OPEN: invokeHODFunction(HODTheme.TID_TOOLBAR_OPEN); break;
        case MenuBarConfig.EDIT_PREF_TOOLBAR_SAVEAS: invokeHODFunction(HODTheme.TID_TOOLBAR_SAVE_AS); break;
        case MenuBarConfig.EDIT_PREF_TOOLBAR_DEFAULT: invokeHODFunction(HODTheme.TID_TOOLBAR_DEFAULT); break;
        case MenuBarConfig.ACTIONS_SENDDT: AcsHod.invokeDataTransferACSTo(host, parent); break;
        case MenuBarConfig.ACTIONS_RECVDT: AcsHod.invokeDataTransferACSFrom(host, parent); break;
        case MenuBarConfig.ACTIONS_IFS_PLUGIN: AcsHod.invokeAcsIntegratedFileSystem(parent, host); break;
        case MenuBarConfig.NAVIGATOR_FOR_I: AcsHod.invokeAcsNavigatorForI(host); break;
        case MenuBarConfig.ACTIONS_PRINTER_OUTPUT: AcsHod.invokePrinterOutputACS(parent, host); break;
        case MenuBarConfig.ACTIONS_DB_SCHEMAS: AcsHod.invokeAcsSchemas(parent, host); break;
        case MenuBarConfig.ACTIONS_RUN_SQL_SCRIPTS: AcsHod.invokeAcsRunSQLScripts(parent, host); break;
        case MenuBarConfig.ACTIONS_DB_PERFORMANCE_CENTER: AcsHod.invokeAcsPerformanceCenter(parent, host); break;
        case MenuBarConfig.ACTIONS_POPUPKEYPAD: invokeHODFunction(HODTheme.TID_SHOW_POPPAD); break;
        case MenuBarConfig.SCREEN_HISTORY_PAUSE: case MenuBarConfig.SCREEN_HISTORY_RESUME:
        case MenuBarConfig.SCREEN_HISTORY_START_ARCHIVE: case MenuBarConfig.SCREEN_HISTORY_STOP_ARCHIVE:
            // Relies on the four configuration keys and the four theme functions being consecutive
            // and in the same order. If START_ARCHIVE were SCREEN_HISTORY_PAUSE + 2, it would run
            // TID_SCREEN_HISTORY_PAUSE + 2.
            invokeHODFunction((short) (HODTheme.TID_SCREEN_HISTORY_PAUSE + key - MenuBarConfig.SCREEN_HISTORY_PAUSE)); break;
        // Passes the item's selected state as it reads when the action arrives.
        case MenuBarConfig.VIEW_HISTORY: sessionUI.getSessionConfig().setScreenHistoryVisible(item.isSelected()); break;
        case MenuBarConfig.VIEW_QUICK: sessionUI.getSessionConfig().setQuickConnectVisible(item.isSelected()); break;
        case MenuBarConfig.VIEW_MACRO: invokeHODFunction(HODTheme.TID_SHOW_MACROPAD); break;
        case MenuBarConfig.VIEW_EDITVIEWS: sm.showSaveDeleteViewDialog(parent); break;
        case MenuBarConfig.ACTIONS_TRACE_FACILITY:
            // Other items with this key return false, so actionPerformed goes on to look them up
            // in the theme.
            if (!"KEY_PLAYBACK_RECORD".equals(item.getActionCommand()))
                return false;
            PlaybackUI.record(sessionUI);
            break;
        default:
            // False hands the item back to actionPerformed for the theme lookup and the remaining
            // keys.
            return false;
        }
        return true;
    }

    /**
     * The settings accepted in the configuration dialog go to the terminal, which takes them from
     * its next connection; a connected session disconnects and connects again to use them. Without
     * a host the configuration comes back for correction, as a new session's does, and the session
     * keeps its connection; Cancel there puts back the configuration from before the first dialog.
     */
    private void reconfigure(Config before, Icon changed) throws PropertyVetoException {
        // Without a terminal nothing is applied, and the dialog's result is discarded.
        if (sessionUI.getTerminal() == null)
            return;
        // The dialog reopens until the configuration has a host. A null result (Cancel) copies the
        // pre-dialog configuration back into the icon's configuration and ends the loop.
        while (changed != null && !TerminalIcon.hostGiven(changed.getConfig(), env, sessionUI.getParent())) {
            changed = new ConfigurationDialog(SessionManager.getEnv(), sessionUI.getParent(), sessionUI.getIcon()).getIcon();
            if (changed == null)
                sessionUI.getIcon().getConfig().copy(before);
        }
        if (changed == null)
            return;
        // Only the TERMINAL group of the accepted configuration is applied.
        sessionUI.getTerminal().setProperties(changed.getConfig().get(Config.TERMINAL));
        // Disconnect comes before connect so the new connection picks up the new properties. A
        // session that is not connected just keeps them for its next connection.
        if (sessionUI.getTerminal().isCommStarted()) {
            invokeHODFunction(HODTheme.TID_DISCONNECT);
            invokeHODFunction(HODTheme.TID_CONNECT);
        }
    }

    /** Connect is offered while the session is not connected, disconnect while it is. */
    public void CommEvent(CommEvent e) {
        // Items the subclass never created stay null and are skipped.
        boolean connected = e.isCommStarted();
        if (connect != null)
            connect.setEnabled(!connected);
        if (disconnect != null)
            disconnect.setEnabled(connected);
    }

    /** An armed item shows its help in the status bar. */
    public void stateChanged(ChangeEvent e) {
        if (!(e.getSource() instanceof JMenuItem))
            return;
        JMenuItem m = (JMenuItem) e.getSource();
        HODStatusBar bar = getStatusBar();
        if (bar != null)
            bar.displayText(m.getModel().isArmed() ? m.getAccessibleContext().getAccessibleDescription() : "", false);
    }
}
