/*
 * Tracks the open tab groups of the session manager and answers tab preference questions from the
 * session manager's tab bit flags and placement and new-tab settings. A session's configuration
 * carries one-shot hints in the "Icon" group. groupFor reads and removes the hints about which
 * group the session joins, and addSessionToTabGroup and addDelayedSessionToTabGroup use it to
 * place the session. The names of all hints set are kept in a comma list, so
 * clearTemporaryProperties can remove them together. openNewTab turns the new-tab preference into
 * an action number for invokeNewTabAction. The dock menu is rebuilt from its item list on every
 * change.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableSession;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTabbedPane;

/**
 * The tab groups (windows holding sessions as tabs) of the session manager and the tab
 * preferences: whether sessions open as tabs, where the tabs are, what the "new tab" tab does.
 * Sessions carry hints for their tab in temporary properties of their configuration (the "Icon"
 * group), which are never saved.
 */
public class TabManager {

    /** Group of the configuration that holds the temporary tab properties. */
    private static final String TEMP_GROUP = "Icon";

    /** Names of the temporary properties set on a configuration, kept so they can be cleared. */
    private static final String TEMP_LIST = "tabTemporaryProperties";

    private SessionManager sm;
    /**
     * In creation order; the first group is where tabs go by default.
     */
    private Vector tabGroups = new Vector();
    /**
     * Items in the order first added; duplicates are never stored.
     */
    private Vector dockMenuItems = new Vector();
    /**
     * Starts at 1 and only grows, so group numbers are never reused and 0 or -1 never name a
     * group.
     */
    private int nextGroupNumber = 1;

    public TabManager(SessionManager sm) {
        this.sm = sm;
    }

    // ---- temporary properties ----

    public static void setTemporaryProperty(Config config, String name) {
        setTemporaryProperty(config, name, "true");
    }

    public static void setTemporaryProperty(Config config, String name, String value) {
        // The value is stored first; the name list is then updated only when the name is new.
        config.putProperty(TEMP_GROUP, name, value);
        String list = config.getProperty(TEMP_GROUP, TEMP_LIST, "");
        // Both sides are wrapped in commas so only whole names match. With list "newTab", the name
        // "Tab" is added and gives "newTab,Tab"; adding "newTab" again leaves the list unchanged.
        if (("," + list + ",").indexOf("," + name + ",") < 0)
            config.putProperty(TEMP_GROUP, TEMP_LIST, list.length() == 0 ? name : list + "," + name);
    }

    public static void removeTemporaryProperty(Config config, String name) {
        config.removeProperty(TEMP_GROUP, name);
        String list = config.getProperty(TEMP_GROUP, TEMP_LIST, "");
        StringBuffer b = new StringBuffer();
        // Splitting "" gives one empty name, which the length check skips. Removing "a" from
        // "a,b,c" gives "b,c".
        String[] names = list.split(",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() > 0 && !names[i].equals(name))
                b.append(b.length() > 0 ? "," : "").append(names[i]);
        }
        // The list property itself goes away once it would be empty.
        if (b.length() == 0)
            config.removeProperty(TEMP_GROUP, TEMP_LIST);
        else
            config.putProperty(TEMP_GROUP, TEMP_LIST, b.toString());
    }

    /** Takes away the temporary properties; with keepUndo set the undo index stays. */
    public static void clearTemporaryProperties(Config config, boolean keepUndo) {
        // The list is read once up front. Each removal rewrites the stored list, but this loop
        // keeps working from its own copy.
        String[] names = config.getProperty(TEMP_GROUP, TEMP_LIST, "").split(",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() > 0 && !(keepUndo && names[i].equals("undoIndex")))
                removeTemporaryProperty(config, names[i]);
        }
    }

    private static int intProperty(Config config, String name) {
        try {
            // A missing property or one that is not a number gives -1.
            return Integer.parseInt(config.getProperty(TEMP_GROUP, name, "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- preferences ----

    private static Properties prefs() {
        SessionManager sm = SessionManager.getInstance();
        SessionManagerConfig c = (sm == null) ? null : sm.getSessionManagerConfig();
        // Without a running session manager, the static session manager properties are used.
        return (c == null) ? SessionManagerConfig.getProperties() : c.getConfig();
    }

    private static int flags() {
        // DEFAULT_TABS_BITS is used when the tab bits property is absent.
        return SessionConfig.getInt(prefs().getProperty(SessionManagerConfig.CONFIG_TABS,
                Integer.toString(SessionManagerConfig.DEFAULT_TABS_BITS)), SessionManagerConfig.DEFAULT_TABS_BITS);
    }

    private static boolean flag(int bit) {
        return (flags() & bit) != 0;
    }

    /** True when sessions open as tabs. */
    public static boolean isTabSupport() {
        return flag(SessionManagerConfig.TABS_BITWISE_OPEN_IN_NEW_TAB);
    }

    public boolean isAlwaysDisplayTabBar() {
        return flag(SessionManagerConfig.TABS_BITWISE_ALWAYS_DISPLAY);
    }

    public boolean isSwitchToNewTabOnCreation() {
        return flag(SessionManagerConfig.TABS_BITWISE_SWITCH_TO_NEW_TABS);
    }

    public boolean isCloseMultipleTabsWarning() {
        return flag(SessionManagerConfig.TABS_BITWISE_CLOSE_WARNING);
    }

    /** A saved tab is loaded only when it is selected. */
    public boolean isShowTabPreviews() {
        // Previews are on unless the load-on-selection bit is set.
        return !flag(SessionManagerConfig.TABS_BITWISE_LOAD_ON_SELECTION);
    }

    /** Where the tabs are: a JTabbedPane placement (top 1, left 2, bottom 3, right 4). */
    public int getTabPlacement() {
        // Values outside TOP..RIGHT, such as 0 or 5, fall back to TOP.
        int p = SessionConfig.getInt(prefs().getProperty(SessionManagerConfig.CONFIG_TAB_PLACEMENT, "1"), 1);
        return (p >= JTabbedPane.TOP && p <= JTabbedPane.RIGHT) ? p : JTabbedPane.TOP;
    }

    private String newTabAction() {
        // Run-same is the default when nothing is configured.
        return prefs().getProperty(SessionManagerConfig.CONFIG_NEW_TAB, SessionManagerConfig.CONFIG_NEW_TAB_RUN_SAME);
    }

    public boolean isNewTabHide() {
        return SessionManagerConfig.CONFIG_NEW_TAB_HIDE.equals(newTabAction());
    }

    public boolean isNewTabSession() {
        return SessionManagerConfig.CONFIG_NEW_TAB_SESSION.equals(newTabAction());
    }

    public boolean isNewTabDisplay5250() {
        return SessionManagerConfig.CONFIG_NEW_TAB_DISPLAY_5250.equals(newTabAction());
    }

    public boolean isNewTabPrinter5250() {
        return SessionManagerConfig.CONFIG_NEW_TAB_PRINTER_5250.equals(newTabAction());
    }

    public boolean isNewTabDisplay3270() {
        return SessionManagerConfig.CONFIG_NEW_TAB_DISPLAY_3270.equals(newTabAction());
    }

    public boolean isNewTabPrinter3270() {
        return SessionManagerConfig.CONFIG_NEW_TAB_PRINTER_3270.equals(newTabAction());
    }

    public boolean isNewTabRunOther() {
        return SessionManagerConfig.CONFIG_NEW_TAB_RUN_OTHER.equals(newTabAction());
    }

    /** Applies changed preferences to the open groups; refresh retitles every tab. */
    public void applyChanges(boolean refresh) {
        for (int i = 0; i < tabGroups.size(); i++) {
            TabGroup tg = (TabGroup) tabGroups.elementAt(i);
            tg.getTabbedPane().setTabPlacement(getTabPlacement());
            // Each group's new-tab tab is shown unless the preference is hide.
            tg.setNewTabVisible(!isNewTabHide());
            if (refresh)
                tg.performSingleSessionUpdates();
            // Previews are refreshed on every call, with or without refresh.
            tg.updateTabPreviews();
        }
    }

    // ---- groups ----

    public Vector getTabGroups() {
        return tabGroups;
    }

    private TabGroup groupNumbered(int n) {
        for (int i = 0; i < tabGroups.size(); i++) {
            TabGroup tg = (TabGroup) tabGroups.elementAt(i);
            if (tg.getNumber() == n)
                return tg;
        }
        return null;
    }

    private TabGroup newGroup() {
        TabGroup tg = new TabGroup(sm, nextGroupNumber++);
        tabGroups.addElement(tg);
        return tg;
    }

    /**
     * The group a session window goes into as a tab: the one its configuration names
     * (forceRestoreTab), a new one (a window of its own) when it asks for one (forceRestoreWindow) or
     * sessions open in windows and it does not ask for a tab (forceNewTab), else the first group.
     */
    private TabGroup groupFor(Config config) {
        int forced = intProperty(config, "forceRestoreTab");
        // Only positive numbers can name a group. The hint is removed even when that group no
        // longer exists, in which case the rules below pick the group.
        if (forced > 0) {
            TabGroup tg = groupNumbered(forced);
            removeTemporaryProperty(config, "forceRestoreTab");
            if (tg != null)
                return tg;
        }
        boolean window = config.getProperty(TEMP_GROUP, "forceRestoreWindow") != null;
        // The session goes into a tab when it asks for one or when sessions open as tabs by
        // preference.
        boolean tab = config.getProperty(TEMP_GROUP, "forceNewTab") != null || isTabSupport();
        // Both hints are one-shot; they are removed before the group is chosen.
        removeTemporaryProperty(config, "forceRestoreWindow");
        removeTemporaryProperty(config, "forceNewTab");
        // For example, with tab support off and no forceNewTab, the session gets a new group of
        // its own.
        if (window || !tab || tabGroups.isEmpty())
            return newGroup();
        return (TabGroup) tabGroups.elementAt(0);
    }

    public TabGroup addSessionToTabGroup(RunnableSession frame, SessionUI ui) {
        TabGroup tg = groupFor(ui.getIcon().getConfig());
        tg.addSessionTab(frame, ui, false);
        ui.setTabGroup(tg);
        return tg;
    }

    /** A saved session loads later (on selection) when previews are off and it was marked so. */
    public boolean isTabCreationDelayed(Icon icon) {
        // Only the exact value "true" delays loading.
        return "true".equals(icon.getConfig().getProperty(TEMP_GROUP, "delayedLoad"));
    }

    public boolean addDelayedSessionToTabGroup(TabSession ts) {
        TabGroup tg = groupFor(ts.getIcon().getConfig());
        tg.addDelayedSessionTab(ts);
        return true;
    }

    public void removeTabGroup(TabGroup tg) {
        tabGroups.removeElement(tg);
    }

    /** The place a reopened tab had (undoIndex), or -1. */
    public int getUndoIndex(SessionUI ui) {
        // The property is read without being removed, unlike BCHXTabIndex.
        return intProperty(ui.getIcon().getConfig(), "undoIndex");
    }

    /** The place the host language interface asked for in this group (BCHXTabIndex), or -1. */
    public int getTabGroupIndexFromBCHX(TabGroup tg, Icon icon) {
        int index = intProperty(icon.getConfig(), "BCHXTabIndex");
        // The index is removed once read, so it places only one tab.
        if (index >= 0)
            removeTemporaryProperty(icon.getConfig(), "BCHXTabIndex");
        return index;
    }

    /** Takes the session out of its group into a window of its own. */
    public void restoreWindow(SessionUI ui) {
        TabGroup tg = ui.getTabGroup();
        // A session not in a group is left as it is.
        if (tg != null)
            tg.restoreWindow(ui);
    }

    /** The "new tab" tab: does what the preferences say. */
    public void openNewTab() {
        if (isNewTabSession())
            invokeNewTabAction(4);
        else if (isNewTabDisplay5250())
            invokeNewTabAction(5);
        else if (isNewTabPrinter5250())
            invokeNewTabAction(6);
        else if (isNewTabDisplay3270())
            invokeNewTabAction(7);
        else if (isNewTabPrinter3270())
            invokeNewTabAction(8);
        else if (isNewTabRunOther())
            invokeNewTabAction(3);
        else
            invokeNewTabAction(2);
    }

    /**
     * A new tab: 1 hide the new tab, 2 run the same session, 3 run another, 4 a session of a
     * system, 5 to 8 a new 5250 display, 5250 printer, 3270 display, 3270 printer session.
     */
    public void invokeNewTabAction(int action) {
        SessionUI current = SessionManager.getCurrentSession();
        switch (action) {
        case 1:
            for (int i = 0; i < tabGroups.size(); i++)
                ((TabGroup) tabGroups.elementAt(i)).setNewTabVisible(false);
            break;
        case 2:
            // Actions 2 and 3 need a current session and do nothing without one.
            if (current != null)
                sm.runTheSame(current, true);
            break;
        case 3:
            if (current != null)
                sm.sessionFileMenuRunOther(current, true);
            break;
        case 4:
            sm.start5250DisplaySession();
            break;
        default:
            // 5 to 8 are the session types 0 to 3 (5250 display, 5250 printer, 3270 display,
            // 3270 printer)
            if (current != null)
                sm.startSessionInNewTab(current, action - 5);
        }
    }

    // ---- dock menu ----

    /** Adds (add set) or removes an item of the dock menu. */
    public void alterDockMenu(MenuItem item, boolean add) {
        if (add) {
            if (!dockMenuItems.contains(item))
                dockMenuItems.addElement(item);
        } else {
            dockMenuItems.removeElement(item);
        }
        // The whole menu is rebuilt from the list each time, so it holds exactly the recorded
        // items in their recorded order.
        if (AcsHod.canSetDockMenu()) {
            PopupMenu menu = new PopupMenu();
            for (Enumeration e = dockMenuItems.elements(); e.hasMoreElements();)
                menu.add((MenuItem) e.nextElement());
            AcsHod.setDockMenu(menu);
        }
    }

    public boolean dockMenuContains(MenuItem item) {
        return dockMenuItems.contains(item);
    }
}
