/*
 * Supplies the tab functions and a few others that the desktop package adds to the emulator's
 * theme, and carries them out. A fixed table of ids and message keys is turned once into shared
 * ThemeItem objects. init places them into a theme's table, getKeyboardMenuCommands lists them
 * after the theme's menu bar, and getThemeText maps an id string back to its label. Text commands
 * from keys, pad buttons or the function manager go through fireAcsAction, which parses the id and
 * passes it to fireActionEvent. There the tab functions act on the current session's tab group,
 * and every other id goes to the session's menu bar.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.ButtonBarMgr;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FunctionMgr;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;

import java.util.Vector;

/**
 * The functions the desktop package adds to the emulator's theme (the tab functions and a few
 * more, ids TID_CLICK and up of HODTheme): their items, their texts, and carrying them out on the
 * current session. A key, pad button or menu command names such a function by its id.
 */
public class AcsTheme {

    /** The first and last theme id of the desktop package's functions. */
    private static final int FIRST = HODTheme.TID_CLICK;
    /**
     * LAST is the final index of the theme table, so isAcsFunction counts every id from TID_CLICK
     * to the end of the table as a package function.
     */
    private static final int LAST = HODTheme.THEME_ARRAY_SIZE - 1;

    /** Id and message key of each function the package adds. */
    private static final Object[][] ITEMS = {
            { Short.valueOf(HODTheme.TID_TABS_NEW_TAB), "KEY_TABS_NEW_TAB" },
            { Short.valueOf(HODTheme.TID_TABS_CLOSE_TAB), "KEY_TABS_CLOSE_TAB" },
            { Short.valueOf(HODTheme.TID_TABS_RESTORE), "KEY_TABS_RESTORE_WINDOW" },
            { Short.valueOf(HODTheme.TID_TABS_CLOSE_OTHER), "KEY_TABS_CLOSE_TABS_OTHER" },
            { Short.valueOf(HODTheme.TID_TABS_CLOSE_SUB), "KEY_TABS_CLOSE_TABS_RIGHT" },
            { Short.valueOf(HODTheme.TID_TABS_CLOSE_UNDO), "KEY_TABS_UNDO_CLOSE_TAB" },
            { Short.valueOf(HODTheme.TID_TABS_NEXT), "KEY_TABS_NEXT" },
            { Short.valueOf(HODTheme.TID_TABS_PREVIOUS), "KEY_TABS_PREVIOUS" },
            { Short.valueOf(HODTheme.TID_SHOW_TAB_LIST), "KEY_TABS_SHOW_LIST" },
            { Short.valueOf(HODTheme.TID_RECONNECT), "KEY_RECONNECT" } };

    private static ThemeItem[] items;

    /**
     * Built on the first call and cached; synchronized so two first callers can't build two sets.
     * The same instances come back every time, and init puts those very objects into theme tables.
     * Each label comes from AcsHod.getMessage with the key from ITEMS and is passed three times to
     * the ThemeItem constructor.
     */
    private static synchronized ThemeItem[] items() {
        if (items == null) {
            items = new ThemeItem[ITEMS.length];
            for (int i = 0; i < ITEMS.length; i++) {
                short id = ((Short) ITEMS[i][0]).shortValue();
                String text = AcsHod.getMessage((String) ITEMS[i][1]);
                items[i] = new ThemeItem(id, HODTheme.TTYPE_NORMAL, (short) 2, text, text, null, text, null);
            }
        }
        return items;
    }

    /** Puts the package's functions into a theme's table where it holds none. */
    public static void init(ThemeItem[] themeList) {
        // A slot is filled only when the id fits the table and the slot is still null, so items
        // the theme already defines are kept and ids past a shorter table are skipped.
        ThemeItem[] add = items();
        for (int i = 0; i < add.length; i++)
            if (add[i].id < themeList.length && themeList[add[i].id] == null)
                themeList[add[i].id] = add[i];
    }

    private static boolean isAcsFunction(int id) {
        return id >= FIRST && id <= LAST;
    }

    /**
     * Linear search over the cached items; it returns null for an id the package doesn't list,
     * even when that id lies in the FIRST..LAST range.
     */
    private static ThemeItem item(int id) {
        ThemeItem[] all = items();
        for (int i = 0; i < all.length; i++)
            if (all[i].id == id)
                return all[i];
        return null;
    }

    /** Carries out a function on the current session. */
    public static void fireActionEvent(int id) {
        SessionUI session = SessionManager.getCurrentSession();
        // With no current session nothing happens, not even for the new-tab function.
        if (session == null)
            return;
        // tg may be null; the tab-group cases then do nothing, while new tab and restore go
        // through the tab manager and don't need it.
        TabGroup tg = session.getTabGroup();
        switch (id) {
        case HODTheme.TID_TABS_NEW_TAB:
            SessionManager.getInstance().getTabManager().openNewTab();
            break;
        case HODTheme.TID_TABS_CLOSE_TAB:
            if (tg != null)
                tg.closeTab(session);
            break;
        case HODTheme.TID_TABS_RESTORE:
            SessionManager.getInstance().getTabManager().restoreWindow(session);
            break;
        case HODTheme.TID_TABS_CLOSE_OTHER:
            if (tg != null)
                tg.closeOtherTabs(session);
            break;
        case HODTheme.TID_TABS_CLOSE_SUB:
            if (tg != null)
                tg.closeSubsequentTabs(session);
            break;
        case HODTheme.TID_TABS_CLOSE_UNDO:
            if (tg != null)
                tg.undoCloseTab();
            break;
        case HODTheme.TID_TABS_NEXT:
            if (tg != null)
                tg.nextTab(tg.getTabIndex(session));
            break;
        case HODTheme.TID_TABS_PREVIOUS:
            if (tg != null)
                tg.previousTab(tg.getTabIndex(session));
            break;
        default:
            // Reached for TID_SHOW_TAB_LIST, TID_RECONNECT and any other id; the id is narrowed to
            // short and the session's menu bar decides what it does.
            session.getSessionMenuBar().invokeHODFunction((short) id);
        }
    }

    /**
     * Carries out the command when it names a function of the package, or any function of the
     * session's menus when the function manager hands on a key mapped to a menu item (the
     * package's window has no menu bar of the theme that would); true when it did.
     */
    public static boolean fireAcsAction(Object source, String command) {
        if (command == null)
            return false;
        // Accepts a bare or bracketed number: " [ 12 ] " trims to "[ 12 ]", then the brackets and
        // inner spaces are stripped and 12 is parsed. Non-numeric text returns false without
        // acting.
        String c = command.trim();
        if (c.startsWith("[") && c.endsWith("]"))
            c = c.substring(1, c.length() - 1).trim();
        int id;
        try {
            id = Integer.parseInt(c);
        } catch (NumberFormatException e) {
            return false;
        }
        // An id outside the package range runs only when the function manager is the source; from
        // any other source false is returned and the caller handles it.
        if (!isAcsFunction(id) && !(source instanceof FunctionMgr))
            return false;
        fireActionEvent(id);
        return true;
    }

    /** A pad button's action, when it is a function of the package. */
    public static boolean fireAction(Object pad, String action) {
        return fireAcsAction(pad, action);
    }

    /** The text of a function of the package given by its id, else the function as it is. */
    public static String getThemeText(String function) {
        try {
            // Only a numeric string that names a listed item gets its label; "abc", or a number
            // matching no item, comes back unchanged.
            ThemeItem t = item(Integer.parseInt(function.trim()));
            if (t != null)
                return t.label;
        } catch (NumberFormatException e) {
        }
        return function;
    }

    public static String getPopupButtonText(String function) {
        return getThemeText(function);
    }

    /** The menu commands a key can be mapped to: the theme's menus and the package's functions. */
    public static ThemeItem[] getKeyboardMenuCommands(Config config, HODTheme theme) {
        // Menu bar items come first, then the package's items in ITEMS order; each call builds a
        // fresh array, but the package items inside it are the cached objects.
        Vector v = new Vector();
        ThemeItem[] menus = theme.getMenubar();
        for (int i = 0; i < menus.length; i++)
            v.addElement(menus[i]);
        ThemeItem[] add = items();
        for (int i = 0; i < add.length; i++)
            v.addElement(add[i]);
        ThemeItem[] r = new ThemeItem[v.size()];
        v.copyInto(r);
        return r;
    }

    public static ThemeItem[] getToolbarFileMenu(HODTheme theme) {
        return theme.getFileMenu();
    }

    public static ThemeItem[] getToolbarEditMenu(HODTheme theme) {
        return theme.getEditMenu();
    }

    public static ThemeItem[] getToolbarViewMenu(HODTheme theme) {
        return theme.getViewMenu();
    }

    public static ThemeItem[] getToolbarCommunicationMenu(HODTheme theme) {
        return theme.getCommMenu();
    }

    public static ThemeItem[] getToolbarActionMenu(HODTheme theme) {
        return theme.getActionMenu();
    }

    /** Gives the session the default tool bar. */
    public static void setDefaultToolbar(ButtonBarMgr mgr) {
        if (mgr != null)
            mgr.setToDefault();
    }
}
