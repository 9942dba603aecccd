package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.HODStatusBar;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class can either act as a regular JMenu or act as a popup menu by
 * taking the JMenuItems and adding them to a JPopUpMenu through
 * MimicMenuElement.
 *
 * @see MimicMenuElement
 */
public class TabMenu extends JMenu
        implements ActionListener, ChangeListener {
    /**
     * Submenu listing the tabs of other tab groups; it is rebuilt from scratch on every enablement
     * check.
     */
    private final JMenu attach;

    private final JMenuItem restoreWindow;
    private final JMenuItem nextTab;
    private final JMenuItem prevTab;

    private final JMenuItem tabClose;
    private final JMenuItem tabCloseOther;
    private final JMenuItem tabCloseSub;

    private final JMenuItem tabUndo;

    private final TabComponent tabComponent;
    private final TabSession tabSession;

    private SessionMenuBar smb;

    private SessionUI session;

    private TabGroup tabGroup;

    /**
     * Construct the menu for tabs of an active session.
     * @param session session
     * @param sessionMenuBar session menu bar
     */
    protected TabMenu(SessionUI session, SessionMenuBar sessionMenuBar) {
        // Active session: the existing menu bar decides visibility, and tabComponent and
        // tabSession stay null.
        this(null, sessionMenuBar, session, null, null);
    }

    /**
     * Construct the menu for tabs of a saved session.
     * @param tabGroup tab group
     * @param tabSession tab session
     * @param tabComponent tab component
     */
    protected TabMenu(TabGroup tabGroup, TabSession tabSession, TabComponent tabComponent) {
        // Saved (delayed) session: session stays null, which routes actions to
        // actionPerformedDelayed and disables status bar help.
        this(tabGroup, null, null, tabComponent, tabSession);
    }

    /**
     * Create the menu items for both active and saved sessions.
     */
    private TabMenu(TabGroup tabGroup, SessionMenuBar sessionMenuBar, SessionUI session,
                    TabComponent tabComponent, TabSession tabSession) {
        super(AcsHod.getMessage("KEY_TABS_MENU"));

        if (!Environment.isMac()) {
            setMnemonic(KeyEvent.VK_B);
        }

        this.tabGroup = tabGroup;
        this.session = session; //////// Used to check enablement of menu items.
        this.tabComponent = tabComponent; // Used for closing tabs.
        this.tabSession = tabSession; //// Used to update Icon config properties.

        // A null menu bar means the saved-session constructor was used, so tabSession must be
        // non-null here or this throws.
        if (sessionMenuBar == null) {
            /*
             * This is a delayed session, so create a suitable menu bar; even
             * though we might not end up using it, we still need MenuBarConfig
             * information for the mimic menu bar.
             */
            MenuBarConfig smb = new MenuBarConfig(tabSession.getIcon().getConfig());

            if (tabSession.isDisplaySession()) {
                this.smb = new DisplaySessionMenuBar(smb);
            } else {
                this.smb = new PrintSessionMenuBar(smb);
            }
        } else {
            this.smb = sessionMenuBar;
        }

        /* Attach as Tab sub-menu. */
        // ////////////////////////////////////////////////////////
        attach = new JMenu(AcsHod.getMessage("KEY_ATTACH_AS_TAB"));
        if (!Environment.isMac()) {
            attach.setMnemonic(KeyEvent.VK_A);
        }
        // Each item is added only if the menu bar config allows the given id; fields are still
        // assigned, so hidden items exist but are not in this menu.
        if (this.smb.isMenuItemVisibilityAllowed(attach, 138)) {
            add(attach);
        }

        /* Restore window. */
        // ////////////////////////////////////////////////////////
        restoreWindow = addHMenuItem("KEY_TABS_RESTORE_WINDOW",
                        "KEY_TABS_RESTORE_WINDOW_HELP", KeyEvent.VK_D,
                        125);
        addSeparator(126);

        /* Next and previous. */
        // ////////////////////////////////////////////////////////
        nextTab = addHMenuItem("KEY_TABS_NEXT", "KEY_TABS_NEXT_HELP",
                KeyEvent.VK_X,
                127);
        prevTab = addHMenuItem("KEY_TABS_PREVIOUS",
                "KEY_TABS_PREVIOUS_HELP", KeyEvent.VK_V,
                128);
        addSeparator(129);

        /* Close tab, close other tabs, and close subsequent tabs. */
        // ////////////////////////////////////////////////////////
        tabClose = addHMenuItem("KEY_TABS_CLOSE_TAB",
                "KEY_TABS_CLOSE_TAB_HELP", KeyEvent.VK_C,
                130);
        tabCloseOther = addHMenuItem("KEY_TABS_CLOSE_TABS_OTHER",
                "KEY_TABS_CLOSE_TABS_OTHER_HELP", KeyEvent.VK_O,
                131);
        tabCloseSub = addHMenuItem("KEY_TABS_CLOSE_TABS_RIGHT",
                "KEY_TABS_CLOSE_TABS_RIGHT_HELP", KeyEvent.VK_F,
                132);
        addSeparator(133);

        /* Undo Close Tab. */
        // ////////////////////////////////////////////////////////
        tabUndo = addHMenuItem("KEY_TABS_UNDO_CLOSE_TAB",
                "KEY_TABS_UNDO_CLOSE_TAB_HELP", KeyEvent.VK_U,
                134);

        /* Listen for state changes. */
        addChangeListener(this);
    }

    /** Cleanup. */
    protected void cleanup() {
        session = null;
        smb = null;
    }

    /**
     * Saved-session menus only check visibility and add a plain separator; active menus let the
     * menu bar add it.
     */
    private void addSeparator(int id) {
        if (tabGroup != null && session == null) {
            /* Mimic separator. */
            /* Check the visibility with a placeholder item before adding the separator. */
            JMenuItem temp = new JMenuItem("MENU_SEPARATOR");
            if (smb.isMenuItemVisibilityAllowed(temp, id)) {
                addSeparator();
            }
        } else {
            /* Live menu separator. */
            smb.addSeparator(this, id);
        }
    }

    /** Return popup mimic menu. */
    protected JPopupMenu getTabPopupMenu() {
        /* First check the enablement of all menu items currently. */
        checkEnablement();

        /* Create the JPopupMenu from the items of this JMenu. */
        return MimicMenuElement.createPopupMimic(this, false);
    }

    /**
     * @return true if the menu items should listen for events
     */
    private boolean isLiveMenuBar() {
        // Saved-session menus always listen, since their popup mimic needs working actions
        // regardless of the menu bar.
        if (tabSession != null) {
            return true;
        } else {
            return smb.isLiveMenuBar();
        }
    }

    /**
     * Listeners attach before the visibility check, so a hidden item still reports actions if it
     * is later inserted. The message key doubles as the action command that actionPerformed
     * matches on.
     */
    private JMenuItem addHMenuItem(String text, String help, int mnemonic, int id) {
        HMenuItem m = new HMenuItem(AcsHod.getMessage(text), mnemonic);
        m.setAccessDesc(AcsHod.getMessage(help));
        if (isLiveMenuBar()) {
            m.addChangeListener(this);
            m.addActionListener(this);
        }
        m.setActionCommand(text);
        if (smb.isMenuItemVisibilityAllowed(m, id)) {
            add(m);
        }
        return m;
    }

    /**
     * Compares with equals against each item; separators come back from getItem as null and never
     * match.
     */
    private int getIndex(JMenuItem m) {
        if (m != null) {
            /* Check for index of JMenuItem in this menu. */
            for (int i = 0; i < this.getItemCount(); ++i) {
                if (m.equals(this.getItem(i))) {
                    return i;
                }
            }
        }
        return -1; // -1 indicates not found.
    }

    protected void setTabGroup(TabGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    /**
     * Any failure is logged rather than thrown, because this runs from a change listener and from
     * getTabPopupMenu.
     */
    protected void checkEnablement() {
        try {
            if (session != null) {
                // An active session may have been moved to another group, so its current group is
                // fetched on each check.
                tabGroup = session.getTabGroup();
            }

            // Active tabs are looked up by session and saved tabs by their tab component; -1 means
            // the tab is absent.
            int index = (session != null)
                ? tabGroup.getTabIndex(session)
                : tabGroup.getTabbedPane().indexOfTabComponent(tabComponent);

            updateAttachMenu();
            nextTab.setEnabled(tabGroup.isRestoreWindowEnabled());
            // Next and previous share the restore-window condition, so both are enabled only when
            // the group allows restoring.
            prevTab.setEnabled(nextTab.isEnabled());

            tabCloseOther.setEnabled(tabGroup.isCloseOtherTabsEnabled());
            tabCloseSub.setEnabled(tabGroup.isCloseSubTabsEnabled(index));

            restoreWindow.setEnabled(tabGroup.isRestoreWindowEnabled());

            tabUndo.setEnabled(tabGroup.isUndoCloseTabEnabled());
            // If close-others is absent (hidden by config or removed by a popup mimic), it and
            // close-subsequent are put back right after close tab. Adding tabCloseOther at the
            // same index afterwards places it before tabCloseSub. If close tab is also absent, i
            // becomes 0 and both go to the top.
            int i = getIndex(tabCloseOther);

            // Reinsert the close items after "close tab" if they are missing.
            if (i < 0) {
                i = getIndex(tabClose) + 1;
                add(tabCloseSub, i);
                add(tabCloseOther, i);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    private void updateAttachMenu() {
        // Items are cleared first so repeated checks never duplicate entries. A single group means
        // only this one exists.
        Vector list = tabGroup.getTabManager().getTabGroups();
        attach.removeAll();

        if (list.size() == 1) {
            // We don't have any other groups to attach to.
            attach.setEnabled(false);
            return;
        }

        attach.setEnabled(true);

        boolean needSep = false;
        // Groups are told apart by number, not identity. A separator goes before every group after
        // the first one that added items.
        for (int i = 0; i < list.size(); ++i) {
            TabGroup tg = (TabGroup)list.elementAt(i);
            if (tg.getNumber() != tabGroup.getNumber()) {
                if (needSep) {
                    attach.addSeparator();
                }

                TabbedPane tabbedPane = tg.getTabbedPane();

                for (int j = 0; j < tabbedPane.getTabCount(); ++j) {
                    TabComponent tabCompAt = (TabComponent)tabbedPane.getTabComponentAt(j);
                    // Placeholder "new tab" entries are skipped. The index passed is the 1-based
                    // tab position, e.g. the third tab gives 3.
                    if (!tabCompAt.isNewTab()) {
                        addAttachMenuItem(attach, tg, tabCompAt.getTabText(),
                                tabbedPane.indexOfTabComponent(tabCompAt) + 1);
                        needSep = true;
                    }
                }

                // An empty pane still gets one entry for the group's first session at position 1.
                if (tabbedPane.getTabCount() == 0) { // At least add the first session in the group.
                    addAttachMenuItem(attach, tg, tg.getFirstSession().getWindowTitle(), 1);
                    needSep = true;
                }
            }
        }
    }

    private void addAttachMenuItem(JMenu menu, TabGroup tabGroup,
                                   String tabTitle, int tgIndex) {
        AttachMenuItem m = new AttachMenuItem(tabGroup, tabTitle, tgIndex);
        m.setAccessDesc("");
        m.addActionListener(this);
        menu.add(m);
    }

    private void actionPerformedNormal(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("KEY_TABS_RESTORE_WINDOW")) {
            // Restore window goes through the singleton tab manager instead of this menu's group.
            SessionManager.getInstance().getTabManager().restoreWindow(session);
        } else if (command.equals("KEY_TABS_CLOSE_TAB")) {
            tabGroup.closeTab(session);
        } else if (command.equals("KEY_TABS_CLOSE_TABS_OTHER")) {
            tabGroup.closeOtherTabs(session);
        } else if (command.equals("KEY_TABS_CLOSE_TABS_RIGHT")) {
            tabGroup.closeSubsequentTabs(session);
        } else if (command.equals("KEY_TABS_CLOSE_TABS_RIGHT")) {
            tabGroup.closeSubsequentTabs(session);
        } else if (e.getSource() instanceof AttachMenuItem) {
            AttachMenuItem m = (AttachMenuItem)e.getSource();
            tabGroup.attachAsTab(session, m.getTabGroup(), m.getTabGroupIndex());
        }
    }

    private void actionPerformedDelayed(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("KEY_TABS_RESTORE_WINDOW")) {
            tabGroup.closeDelayedTab(tabComponent);
            tabGroup.restoreWindow(tabSession);
        } else if (command.equals("KEY_TABS_CLOSE_TAB")) {
            tabGroup.closeDelayedTab(tabComponent);
        } else if (command.equals("KEY_TABS_CLOSE_TABS_OTHER")) {
            tabGroup.closeOtherTabs(tabComponent);
        } else if (command.equals("KEY_TABS_CLOSE_TABS_RIGHT")) {
            tabGroup.closeSubsequentTabs(tabComponent);
        } else if (e.getSource() instanceof AttachMenuItem) {
            // Attaching a saved tab closes it, records the target group number in the icon config
            // as "forceRestoreTab", then reloads it so it loads into that group.
            tabGroup.closeDelayedTab(tabSession);
            AttachMenuItem m = (AttachMenuItem)e.getSource();
            String tgNumber = Integer.toString(m.getTabGroup().getNumber());
            tabSession.getIcon().getConfig().putProperty("Icon", "forceRestoreTab", tgNumber);
            tabGroup.loadDelayedTab(tabSession);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            String command = e.getActionCommand();

            if (command.equals("KEY_TABS_UNDO_CLOSE_TAB")) {
                tabGroup.undoCloseTab();
            } else if (command.equals("KEY_TABS_NEXT")) {
                // With a saved session, session is null and the index comes from
                // getTabIndex(null).
                tabGroup.nextTab(tabGroup.getTabIndex(session));
            } else if (command.equals("KEY_TABS_PREVIOUS")) {
                tabGroup.previousTab(tabGroup.getTabIndex(session));
            } else if (session != null) {
                /* Perform a tab action against an active tab. */
                actionPerformedNormal(e);
            } else {
                /* Perform a tab action against an inactive tab. */
                actionPerformedDelayed(e);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    @Override
    public void stateChanged(ChangeEvent cE) {
        // Events from this menu trigger enablement checks (e.g. on opening); item events only show
        // help text, and only for active sessions.
        if (cE.getSource().equals(this)) {
            checkEnablement();
        } else if (session != null && cE.getSource() instanceof JMenuItem) {
            JMenuItem m = (JMenuItem)cE.getSource();
            // Armed items show their help text in the status bar; disarming clears it to "".
            String desc = (m.getModel().isArmed()) ? m.getAccessibleContext()
                    .getAccessibleDescription() : "";

            // A printer window's menu bar has no status bar
            HODStatusBar bar = session.getSessionMenuBar().getStatusBar();
            if (bar != null)
                bar.displayText(desc, false);
        }
    }

    /**
     * Menu item that holds the tab group and position to attach to.
     */
    private static class AttachMenuItem extends HMenuItem {
        /** The TabGroup object of the tab to attach to. */
        private final TabGroup tabGroup;

        /** The TabGroup object location of the tab to attach to. */
        private final int tgIndex;

        public AttachMenuItem(TabGroup tabGroup, String tabTitle, int tgIndex) {
            super(tabTitle);
            this.tabGroup = tabGroup;
            this.tgIndex = tgIndex;
        }

        public TabGroup getTabGroup() {
            return tabGroup;
        }

        public int getTabGroupIndex() {
            return tgIndex;
        }
    }
}
