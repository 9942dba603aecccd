/*
 * Hosts several terminal sessions as tabs of one TabbedPane inside a frame, followed by a trailing
 * "new tab" placeholder tab that must stay last, so callers remove it before adding a tab and add
 * it back afterwards. Each session's content pane is moved into a JPanel kept in tabPanels. Hidden
 * tabs wait in hidden with their old index. Not-yet-started sessions sit in delayed as placeholder
 * tabs that stateChanged starts when selected. Up to ten closed tabs are kept in closedTabs for
 * undo. When one session remains and the tab bar is not forced, performSingleSessionUpdates gives
 * it back its own window; windowClosing exits every visible session and disposes the frame once no
 * tabs are left.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of Example Software\n" + "(C) Copyright Example Software 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.\n")
public class TabGroup extends JFrame implements ChangeListener, WindowListener
{
    /**
     * Group number, used in the frame title and in log messages.
     */
    private final int                     number;
    private final TabManager              tm;
    private final SessionManager         sm;
    private TabbedPane                  tabs;
    /**
     * Maps each session registered with this group to the panel that holds its content pane. The
     * value is null for a lone session that was registered without a tab, and hidden sessions keep
     * their entry here.
     */
    private HashMap<SessionUI, JPanel>   tabPanels;
    /**
     * Placeholder tab headers for sessions that have not been started yet, mapped to the saved
     * TabSession used to start them; entries are removed when the session arrives or the tab is
     * closed.
     */
    private final HashMap<TabComponent, TabSession> delayed;
    /**
     * Preview windows keyed by session panel; only filled while tm.isShowTabPreviews() is on.
     */
    private final HashMap<JPanel, TabPreview>       taskbarWindows;
    /**
     * Sessions whose tab was taken out by setTabVisible(false), mapped to their header and former
     * index so the tab can be put back in place.
     */
    private final HashMap<SessionUI, TabSession>    hidden;
    /**
     * Becomes true once a session tab is added and false when the group hands its last session
     * back to its own window.
     */
    private boolean                     isParent;
    /**
     * Undo stack for closed tabs: the newest is at the end and at most 10 are kept.
     */
    private final Vector<TabSession>                closedTabs;
    /**
     * Set during windowClosing so that performSingleSessionUpdates does not pull the last session
     * out into its own window while the group is being closed.
     */
    private boolean                     isWindowClosing;

    /**
     * The placeholder header for the trailing "new tab" tab; getSessionTabCount subtracts one for
     * it while it is present.
     */
    private TabComponent                newTab;

    /**
     * Builds the frame hidden and without session tabs; tabs arrive later through addSessionTab or
     * addDelayedSessionTab.
     */
    public TabGroup(final SessionManager sm, final int number)
    {
        super(AcsHod.getMessage("KEY_TABS_GROUP_TITLE", Integer.toString(number)));

        this.sm = sm;
        tm = sm.getTabManager();
        this.number = number;
        isWindowClosing = false;

        closedTabs = new Vector<TabSession>();
        hidden = new HashMap<SessionUI, TabSession>();
        tabPanels = new HashMap<SessionUI, JPanel>();
        delayed = new HashMap<TabComponent, TabSession>();
        taskbarWindows = new HashMap<JPanel, TabPreview>();

        setLayout(new BorderLayout());
        tabs = new TabbedPane(sm, this);
        add(tabs, BorderLayout.CENTER);
        setIconImage( AcsOnly.getTitleIcon().getImage());
        // Goes through the setVisible override, which only acts when showing.
        setVisible(false);

        isParent = false;
        // The placeholder is created here but only inserted by addNewTab, once a session tab
        // exists.
        newTab = TabComponent.createNewTabComponent(sm, this);

        tabs.addChangeListener(this);
        // With DO_NOTHING_ON_CLOSE, closing the window only runs windowClosing, which can ask for
        // confirmation and cancel the close.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
    }

    protected TabManager getTabManager()
    {
        return tm;
    }

    @Override
    public void setJMenuBar(final JMenuBar menuBar)
    {
        getRootPane().setMenuBar(menuBar);
    }

    /**
     * Showing puts a hidden tab back at its remembered index, clamped to the end. Hiding records
     * the tab's header and index and removes the tab, but leaves the session's panel in tabPanels.
     */
    protected synchronized void setTabVisible(final SessionUI session, final boolean isVisible)
    {
        if (isVisible)
        {
            if (hidden.keySet().contains(session))
            {
                final TabSession hiddenTab = hidden.get(session);
                int index = hiddenTab.getIndex();
                // If the old index is now past the last session tab, the tab is appended instead,
                // with the placeholder removed and re-added so it stays last. Example: hidden at
                // index 4 with 2 session tabs left gives index 2.
                if (index >= getSessionTabCount())
                {
                    index = getSessionTabCount();
                    removeNewTab();
                    tabs.addTab(hiddenTab.getTabTitle(), tabPanels.get(session));
                    addNewTab();
                }
                else
                {
                    insertAcsTab(hiddenTab.getTabTitle(), tabPanels.get(session), index);
                }
                // The inserted tab only has a plain title, so the saved header is put back on it.
                tabs.setTabComponentAt(index, hiddenTab.getTabComponent());
                // The frame may have been hidden when its last visible tab was removed while
                // hidden tabs remained.
                setVisible(true);
                tabs.setSelectedIndex(index);
                hidden.remove(session);
            }
        }
        else
        {
            if (tabPanels.keySet().contains(session))
            {
                final int index = getTabIndex(session);
                if (index >= 0)
                {
                    hidden.put(session, new TabSession(session, (TabComponent) tabs.getTabComponentAt(index), index));
                    final int selectedIndex = tabs.getSelectedIndex();
                    tabs.removeTabAt(index);
                    // When the hidden tab was selected, selection moves to the tab before it.
                    // Example: hiding selected index 3 selects 2, and hiding selected index 0
                    // keeps index 0, which is now the old second tab.
                    if (index == selectedIndex)
                    {
                        tabs.setSelectedIndex(index != 0 ? index - 1 : index);
                    }
                }
            }
        }
    }

    /**
     * True only when the session is registered here, is not hidden and the frame itself is
     * showing.
     */
    protected synchronized boolean isTabVisible(final SessionUI session)
    {
        return (!hidden.keySet().contains(session) && tabPanels.keySet().contains(session) ? isVisible() : false);
    }

    protected synchronized void removeNewTab()
    {
        final int index = tabs.indexOfTabComponent(newTab);
        if (index >= 0)
        {
            tabs.removeTabAt(index);
        }
    }

    /**
     * Adds the placeholder as an empty-titled tab with no content, unless the setting hides it or
     * it is already there, so calling it twice never gives two placeholders.
     */
    protected synchronized void addNewTab()
    {
        if (!tm.isNewTabHide() && tabs.indexOfTabComponent(newTab) < 0)
        {
            final int index = tabs.getTabCount();
            tabs.addTab("", null);
            tabs.setTabComponentAt(index, newTab);
        }
    }

    protected void setNewTabVisible(final boolean isVisible)
    {
        if (isVisible)
        {
            addNewTab();
        }
        else
        {
            removeNewTab();
        }
    }

    protected synchronized boolean isNewTabVisible()
    {
        return tabs.indexOfTabComponent(newTab) >= 0;
    }

    /**
     * Main way a session becomes a tab. Its frame's content pane is moved into a new panel, the
     * tab is placed (reusing a delayed placeholder, an undo index, a stored position or the end),
     * a session header is installed, and the selection, menu bar and preview are updated.
     */
    protected synchronized void addSessionTab(final JFrame frame, final SessionUI ui, final boolean parent)
    {
        JPanel cachedPanel = null;
        // With no visible or hidden tabs yet, a second session first turns the single registered
        // session into a tab. A lone non-parent session without the displayTabBar property is only
        // registered with a null panel and stays in its own window.
        if (getSessionTabCount() == 0 && hidden.size() == 0)
        {
            if (tabPanels.size() == 1)
            {
                // showTabForFirstSession calls back into this method with parent set to true,
                // which skips this branch, so the recursion ends.
                showTabForFirstSession();
                if (BaseEnvironment.isMac() && !tm.isSwitchToNewTabOnCreation() && tabs.getTabCount() > 0)
                {
                    // On the Mac, when new tabs do not take the selection, the first tab's panel
                    // is remembered and reselected at the end of this method.
                    cachedPanel = (JPanel) tabs.getComponentAt(0);
                }
            }
            else if (!parent)
            {
                if (ui.getSessionConfig().config.getProperty("Icon", "displayTabBar") == null)
                {
                    tabPanels.put(ui, null);
                    return;
                }
                else
                {
                    LogUtility.logInfo("Ignoring Always Display Tab Bar");
                }
            }
        }

        // The placeholder is removed so appended tabs land before it; it is re-added after the
        // session is registered.
        removeNewTab();

        // The lookup also removes the entry from delayed, so the placeholder tab is reused: only
        // its title changes and its header is replaced below.
        final TabComponent delayedTab = getDelayedTabComponent(ui);
        final boolean delayedSession = delayedTab != null;

        if (ui.getWatermark() != null)
        {
            ui.getWatermark().moveToTabGroup(this);
        }

        final JPanel panel = new JPanel(new BorderLayout());
        // The frame's content pane moves into the panel; restoreWindow later moves component 0 of
        // this panel back into a frame.
        panel.add(frame.getContentPane(), BorderLayout.CENTER);
        boolean existing = false;
        if (delayedSession)
        {
            tabs.setTitleAt(tabs.indexOfTabComponent(delayedTab), frame.getTitle());
        }
        else
        {
            // undoIndex is a temporary property set by undoCloseTab. It is removed before use so
            // it applies only once, and an index past the current session tabs falls back to
            // appending.
            final int undoIndex = tm.getUndoIndex(ui);
            final int index = tm.getTabGroupIndexFromBCHX(this, ui.getIcon());
            if (undoIndex >= 0)
            {
                tm.removeTemporaryProperty(ui.getIcon().getConfig(), "undoIndex");
                if (undoIndex < getSessionTabCount())
                {
                    insertAcsTab(frame.getTitle(), panel, undoIndex);
                }
                else
                {
                    tabs.addTab(frame.getTitle(), panel);
                }
            }
            else if (index >= 0)
            {
                // A tab placed at the manager's stored position is always selected below, whatever
                // the switch-to-new-tab setting.
                existing = true;
                insertAcsTab(frame.getTitle(), panel, index);
            }
            else
            {
                tabs.addTab(frame.getTitle(), panel);
            }
        }

        // A reused placeholder is found by its header, a new tab by its panel.
        final int tabIndex = delayedSession ? tabs.indexOfTabComponent(delayedTab) : tabs.indexOfComponent(panel);
        tabs.setTabComponentAt(tabIndex, new TabComponent(sm, this, ui));
        isParent = true;

        // For the first session tab the group frame takes over the session frame's maximized
        // state, or else its size and location, so the window stays where the session was.
        if (getSessionTabCount() == 1)
        {
            if ((frame.getExtendedState() & MAXIMIZED_BOTH) == MAXIMIZED_BOTH)
            {
                setExtendedState(getExtendedState() | MAXIMIZED_BOTH);
                ui.getSessionConfig().setMaximized(true);
                ui.getSessionConfig().setSizeAndLocationFromProperties(this);
            }
            else
            {
                setSize(frame.getSize());
                setLocation(frame.getLocation());
            }
        }

        tabPanels.put(ui, panel);
        addNewTab();

        final boolean frameSelected = tabs.getSelectedComponent() != null && tabs.getSelectedComponent().equals(panel);
        // Selection changes only for a stored-position tab, when new tabs take the selection, or
        // when the tab is already selected. Otherwise a delayed tab that was selected when its
        // load began gets its menu bar and its panel attached.
        if (!existing && !tm.isSwitchToNewTabOnCreation() && !frameSelected)
        {
            if (delayedSession)
            {
                setJMenuBar(ui.getSessionMenuBar().getMenuBar());
                // currentTabChanged attaches the panel to the reused tab, which was created
                // without content, and detaches the content of every other tab.
                currentTabChanged(tabIndex);
            }
        }
        else
        {
            if (!frameSelected)
            {
                tabs.setSelectedComponent(panel);
            }
            setJMenuBar(ui.getSessionMenuBar().getMenuBar());
        }
        tm.clearTemporaryProperties(ui.getIcon().getConfig(), false);
        addTabPreview(panel, ui);

        // On the Mac this reselects the first tab's panel that was remembered above.
        if (cachedPanel != null)
        {
            LogUtility.logInfo("Macintosh focus fix");
            tabs.setSelectedComponent(cachedPanel);
        }
    }

    /**
     * Adds a content-less placeholder tab for a session that will only start when the tab is
     * selected. It uses the same first-session conversion and position lookup as addSessionTab,
     * then drops the displayTabBar property from the icon config.
     */
    protected synchronized void addDelayedSessionTab(final TabSession ts)
    {
        if (getSessionTabCount() == 0 && tabPanels.size() == 1)
        {
            showTabForFirstSession();
        }
        removeNewTab();
        int index = tm.getTabGroupIndexFromBCHX(this, ts.getIcon());
        if (index >= 0)
        {
            insertAcsTab(ts.getTabTitle(), null, index);
        }
        else
        {
            tabs.addTab(ts.getTabTitle(), null);
            index = tabs.getTabCount() - 1;
        }
        final TabComponent tc = new TabComponent(sm, this, ts);
        tabs.setTabComponentAt(index, tc);
        // This entry lets stateChanged start the session on selection and lets addSessionTab reuse
        // this tab when the session arrives.
        delayed.put(tc, ts);
        addNewTab();
        tm.clearTemporaryProperties(ts.getIcon().getConfig(), false);
        ts.getIcon().getConfig().removeProperty("Icon", "displayTabBar");
    }

    private void addTabPreview(final JPanel panel, final TabSession ts)
    {
        addTabPreview(panel, ts, null);
    }

    private void addTabPreview(final JPanel panel, final SessionUI session)
    {
        addTabPreview(panel, null, session);
    }

    /**
     * Creates one preview per panel while previews are enabled, from either a saved TabSession or
     * a live session. Failures are logged and never reach the caller.
     */
    private void addTabPreview(final JPanel panel, final TabSession ts, final SessionUI session)
    {
        try
        {
            if (tm.isShowTabPreviews())
            {
                TabPreview tp = null;
                if (ts != null)
                {
                    tp = new TabPreview(this, ts);
                }
                else
                {
                    tp = new TabPreview(this, session);
                }
                taskbarWindows.put(panel, tp);
                updateTabPreviewVisibility();
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
        }
    }

    /**
     * Brings preview windows in line with the setting: all are disposed when previews are off, and
     * one is built per session tab when previews are on and none exist.
     */
    protected synchronized void updateTabPreviews()
    {
        try
        {
            if (!tm.isShowTabPreviews())
            {
                if (taskbarWindows.size() > 0)
                {
                    for (final Map.Entry<JPanel, TabPreview> entry : taskbarWindows.entrySet())
                    {
                        entry.getValue().dispose();
                    }
                    taskbarWindows.clear();
                }
            }
            else if (taskbarWindows.size() == 0 && getSessionTabCount() > 0)
            {
                // previews are enabled but none exist yet
                for (int i = 0; i < getSessionTabCount(); i++)
                {
                    final JPanel panel = (JPanel) tabs.getComponentAt(i);
                    final TabComponent tabComponent = (TabComponent) tabs.getTabComponentAt(i);

                    // Tabs whose content component is currently null are skipped, such as delayed
                    // placeholders and tabs detached by currentTabChanged.
                    if (panel != null && tabComponent != null)
                    {
                        if (tabComponent.isDelayedTab())
                        {
                            taskbarWindows.put(panel, new TabPreview(this, tabComponent.getTabSession()));
                        }
                        else
                        {
                            taskbarWindows.put(panel, new TabPreview(this, tabComponent.getSessionUI()));
                        }
                    }
                }
                updateTabPreviewVisibility();
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
        }
    }

    /**
     * Marks the icon config with delayedLoad and starts the session from its saved profile. The
     * started session then reaches addSessionTab, which reuses the placeholder tab.
     */
    protected synchronized void loadDelayedTab(final TabSession sessionTab)
    {
        if (sessionTab != null)
        {
            TabManager.setTemporaryProperty(sessionTab.getIcon().getConfig(), "delayedLoad", "true");
            LogUtility.logConfig("Initiating delayed load");
            sm.start5250Session(sessionTab.getIcon(), sessionTab.getSavedProfile());
        }
    }

    /**
     * Matches by icon equality and returns the first match after removing it from delayed.
     * Returning right away means the removal does not disturb the loop. Returns null for a null
     * session, no match or an error.
     */
    private TabComponent getDelayedTabComponent(final SessionUI session)
    {
        try
        {
            if (session != null)
            {
                for (final Map.Entry<TabComponent, TabSession> entry : delayed.entrySet())
                {
                    if (session.getIcon().equals(entry.getValue().getIcon()))
                    {
                        final TabComponent tabComponent = entry.getKey();
                        delayed.remove(tabComponent);
                        return tabComponent;
                    }
                }
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
            return null;
        }
        return null;
    }

    /**
     * Same icon matching as getDelayedTabComponent, but leaves delayed unchanged.
     */
    protected synchronized boolean containsDelayedSession(final SessionUI session)
    {
        try
        {
            if (session != null)
            {
                for (final Map.Entry<TabComponent, TabSession> entry : delayed.entrySet())
                {
                    if (session.getIcon().equals(entry.getValue().getIcon()))
                    {
                        return true;
                    }
                }
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
        }
        return false;
    }

    /**
     * Precondition: tabPanels holds at least one entry, since next() on an empty key set throws.
     * It takes the first registered session, drops its panel entry and preview, leaves full-screen
     * mode if maximized, and moves its content into a tab while its frame is hidden.
     */
    protected synchronized void showTabForFirstSession()
    {
        final SessionUI session = tabPanels.keySet().iterator().next();
        final JPanel taskbarPanel = tabPanels.remove(session);
        removeTaskbarWindow(taskbarPanel, true);

        if (session.getParent().getExtendedState() == MAXIMIZED_BOTH)
        {
            session.exitFullScreenMode();
        }
        session.getParent().setVisible(false);
        addSessionTab(session.getParent(), session, true);
        session.getParent().setVisible(true);

        // The queued StateChanged runs stateChanged after pending events, so a selected delayed
        // tab is loaded and the title, menu bar and z-order catch up.
        SwingUtilities.invokeLater(new StateChanged());
    }

    /**
     * Same precondition as showTabForFirstSession: at least one registered session.
     */
    protected synchronized SessionUI getFirstSession()
    {
        return tabPanels.keySet().iterator().next();
    }

    /**
     * Selects the kept tab, then closes every other tab. Delayed tabs are closed directly and live
     * sessions through closeTab. The loop stops at the first session that refuses to exit.
     */
    private void closeOtherTabs(final int index)
    {
        try
        {
            if (index >= 0)
            {
                if (tabs.getSelectedIndex() != index)
                {
                    LogUtility.logInfo("Setting selected index to " + index);
                    final TabComponent tabComponent = (TabComponent) tabs.getTabComponentAt(index);
                    if (tabComponent.isDelayedTab())
                    {
                        // The listener is removed while a delayed target is selected because
                        // loadDelayedTab has already started it, and stateChanged would start it a
                        // second time.
                        tabs.removeChangeListener(this);
                        loadDelayedTab(tabComponent.getTabSession());
                    }

                    tabs.setSelectedIndex(index);

                    if (tabComponent.isDelayedTab())
                    {
                        tabs.addChangeListener(this);
                    }
                }
                // Enables the batch option on the close prompt; it is reset after the try block,
                // so it is cleared even after an error.
                CommonDialogs.setACS0020ShowNoToAll(true);

                final Vector<TabComponent> tabList = new Vector<TabComponent>();
                // Headers are collected first, from last to first, because each close shifts
                // indices; each live tab's index is then looked up again by its header.
                for (int i = getSessionTabCount() - 1; i >= 0; i--)
                {
                    if (i != index)
                    {
                        tabList.add((TabComponent) tabs.getTabComponentAt(i));
                    }
                }

                for (int i = 0; i < tabList.size(); i++)
                {
                    final TabComponent tc = tabList.elementAt(i);
                    if (tc.isDelayedTab())
                    {
                        closeDelayedTab(tc);
                    }
                    else if (!closeTab(getSession(tabs.indexOfTabComponent(tc))))
                    {
                        break;
                    }
                }
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logWarning(error);
        }
        CommonDialogs.setACS0020ShowNoToAll(false);
    }

    protected synchronized void closeOtherTabs(final TabComponent tc)
    {
        closeOtherTabs(tabs.indexOfTabComponent(tc));
    }

    protected synchronized void closeOtherTabs(final SessionUI session)
    {
        closeOtherTabs(getTabIndex(session));
    }

    /**
     * Closes every session tab after selectedTab, working from the end so the lower indices stay
     * valid. Unlike closeOtherTabs, a refused close does not stop the loop. Example: with 5
     * session tabs and selectedTab 1, tabs 4, 3 and 2 are closed.
     */
    private void closeSubsequentTabs(final int selectedTab)
    {
        if (selectedTab >= 0)
        {
            // The selection is first moved back onto selectedTab if it lies in the range about to
            // be closed.
            if (tabs.getSelectedIndex() > selectedTab)
            {
                LogUtility.logInfo("Setting selected index to " + selectedTab);
                tabs.setSelectedIndex(selectedTab);
            }

            for (int i = getSessionTabCount() - 1; i > selectedTab; i--)
            {
                final TabComponent tc = (TabComponent) tabs.getTabComponentAt(i);
                LogUtility.logInfo("Starting close for index " + i);
                if (tc.isDelayedTab())
                {
                    closeDelayedTab(tc);
                }
                else
                {
                    closeTab(getSession(i));
                }
            }
        }
    }

    protected synchronized void closeSubsequentTabs(final TabComponent tc)
    {
        closeSubsequentTabs(tabs.indexOfTabComponent(tc));
    }

    protected synchronized void closeSubsequentTabs(final SessionUI session)
    {
        closeSubsequentTabs(getTabIndex(session));
    }

    public TabbedPane getTabbedPane()
    {
        return tabs;
    }

    /**
     * Replaces the header with one that carries the new title and sequence; the frame title
     * follows only when this tab is selected.
     */
    protected synchronized void setTabTitle(final SessionUI session, final String tabTitle, final int sequence)
    {

        final int index = getTabIndex(session);
        if (index >= 0)
        {
            final TabComponent tc = new TabComponent(sm, this, session, sequence, tabTitle);
            tabs.setTabComponentAt(index, tc);

            // only modify frame title for selected tab
            if (index == tabs.getSelectedIndex())
            {
                setTitle(tabTitle);
                tc.setTabAppearance(true);
            }
        }
    }

    protected boolean isParent()
    {
        return isParent;
    }

    /**
     * Only asks the session to exit and returns whether it did; this method does not remove the
     * tab itself. The index is used only for logging.
     */
    protected synchronized boolean closeTab(final SessionUI session)
    {
        final int index = getTabIndex(session);
        final String sessionWindowTitle = session.getWindowTitle();
        final boolean exited = session.exit(false);
        if (exited)
        {
            LogUtility.logInfo("Closed tab (" + index + "): " + sessionWindowTitle);
        }
        else
        {
            LogUtility.logInfo("Tab close aborted (" + index + "): " + sessionWindowTitle);
        }

        return exited;
    }

    /**
     * Removes a session's tab and its panel entry and preview, records the tab for undo while
     * other session tabs remain, then decides the group's fate. With nothing left the manager
     * drops the group; with only hidden tabs left the frame is hidden; otherwise the selected tab
     * is reattached and single-session handling runs.
     */
    protected synchronized boolean removeTab(final SessionUI session)
    {
        boolean result = false;
        final int index = getTabIndex(session);
        if (index >= 0)
        {
            if (index == tabs.getSelectedIndex())
            {
                // Before the selected tab goes away, selection moves to another of the manager's
                // active sessions in this group.
                updateSelectedTabFromActiveSessions();
            }

            tabs.removeTabAt(index);

            // clear any remaining tabs when no sessions remain
            if (getSessionTabCount() == 0)
            {
                // With no session tabs left, this also clears the placeholder.
                tabs.removeAll();
            }
            else
            {
                addToUndoCloseTabList(session.getIcon(), session.getSavedProfileFile(), index);
            }

            removeTaskbarWindow(tabPanels.remove(session), true);
            result = true;
            LogUtility.logInfo("Removed tab (" + index + "): " + session.getWindowTitle());

            if (getSessionTabCount() == 0 && hidden.size() == 0)
            {
                tm.removeTabGroup(this);
                LogUtility.logInfo("Closed empty tab group #" + number );
            }
            else if (getSessionTabCount() == 0 && hidden.size() > 0)
            {
                setVisible(false);
                LogUtility.logConfig("Emptied tab group \"" + getTitle() + "\" of visible " + "sessions. Remaining hidden sessions: " + hidden.size());
            }
            else
            {
                currentTabChanged(tabs.getSelectedIndex());
                performSingleSessionUpdates();
            }
        }
        else
        {
            // Covers a lone session registered without a tab: removing it empties the group, which
            // the manager then drops.
            if (tabPanels.containsKey(session) && getSessionTabCount() == 0 && hidden.size() == 0)
            {
                tm.removeTabGroup(this);
                LogUtility.logInfo("Closed empty tab group #" + number );
                result = true;
            }
            else
            {
                LogUtility.logWarning("Logic error");
            }
        }
        return result;
    }

    /**
     * Removes the preview for a panel. With dispose true it disposes the preview and returns null;
     * with false it returns the preview undisposed so moveTab can hand it to another group.
     * Returns null for a null panel or when there is no preview.
     */
    private TabPreview removeTaskbarWindow(final JPanel taskbarPanel, final boolean dispose)
    {
        TabPreview tp = null;
        if (taskbarPanel != null)
        {
            tp = taskbarWindows.remove(taskbarPanel);
            if (tp != null)
            {
                if (dispose)
                {
                    tp.dispose();
                }
                else
                {
                    return tp;
                }
            }
        }
        return null;
    }

    protected synchronized void restoreWindow(final JPanel panel, final Point location)
    {
        final SessionUI session = getSession(panel);
        if (session != null)
        {
            restoreWindow(session, location);
        }
    }

    protected void restoreWindow(final SessionUI session)
    {
        restoreWindow(session, null);
    }

    /**
     * Moves a tabbed session back into its own frame. This happens only when it has a panel here
     * and removeTab succeeds. The panel's content pane and the session menu bar go into the
     * session's RunnableSession, which takes this group's maximized state or its size, and its
     * location unless one is passed.
     */
    protected synchronized void restoreWindow(final SessionUI session, final Point location)
    {
        final JPanel taskbarPanel = tabPanels.get(session);
        if (taskbarPanel != null && removeTab(session))
        {
            TabManager.setTemporaryProperty(session.getIcon().getConfig(), "forceRestoreWindow");
            final RunnableSession newSession = session.getRunnableSession();
            newSession.setTitle(session.getWindowTitle());
            newSession.setContentPane((Container) taskbarPanel.getComponent(0));
            newSession.setJMenuBar(session.getSessionMenuBar().getMenuBar());
            if ((getExtendedState() & MAXIMIZED_BOTH) == MAXIMIZED_BOTH)
            {
                newSession.setExtendedState(newSession.getExtendedState() | MAXIMIZED_BOTH);
                session.getSessionConfig().setMaximized(true);
                session.getSessionConfig().setSizeAndLocationFromProperties(newSession);
            }
            else
            {
                newSession.setSize(getSize());
                newSession.setLocation(location != null ? location : getLocation());
            }
            // Afterwards the watermark moves to the session's tab group when the tab bar is always
            // shown, and otherwise to the new frame.
            session.initNewTabGroup();
            if (session.getWatermark() != null)
            {
                if (tm.isAlwaysDisplayTabBar())
                {
                    session.getWatermark().moveToTabGroup(session.getTabGroup());
                }
                else
                {
                    session.getWatermark().moveFromTabGroup(newSession);
                }
            }
            // Clears a wait cursor that may still be on the session's window.
            if (session.getParent().getCursor().getType() == Cursor.WAIT_CURSOR)
            {
                AWTUtil.setReadyCursor(session.getParent());
            }
            session.toFront();
            session.setVisible(true);
        }
        else
        {
            LogUtility.logWarning("Logic error");
        }
    }

    /**
     * For a delayed tab, starts the session from its saved profile with forceRestoreWindow set on
     * the icon config.
     */
    protected synchronized void restoreWindow(final TabSession ts)
    {
        final Icon icon = ts.getIcon();
        TabManager.setTemporaryProperty(icon.getConfig(), "forceRestoreWindow");
        sm.start5250Session(icon, ts.getSavedProfile());
    }

    /**
     * Applies only when exactly one session is registered. If the tab bar is always shown and that
     * session has no tab, it becomes a tab; if the tab bar is optional and one tab remains,
     * outside a window close, the group is hidden and the session goes back to its own window.
     */
    protected synchronized void performSingleSessionUpdates()
    {
        if (tabPanels.size() == 1)
        {
            if (tm.isAlwaysDisplayTabBar() && getSessionTabCount() == 0)
            {
                LogUtility.logInfo("showTabForFirstSession()");
                showTabForFirstSession();
            }
            else if (!tm.isAlwaysDisplayTabBar() && getSessionTabCount() == 1 && !isWindowClosing)
            {
                LogUtility.logInfo("restoreWindow()");
                isParent = false;
                setVisible(false);
                restoreWindow(getSession((JPanel) tabs.getSelectedComponent()));
            }
        }
    }

    protected int getNumber()
    {
        return number;
    }

    /**
     * Linear search over the panel map; returns null for a null panel or a panel not registered
     * here.
     */
    protected synchronized SessionUI getSession(final JPanel comp)
    {
        if (comp != null)
        {
            for (final Map.Entry<SessionUI, JPanel> entry : tabPanels.entrySet())
            {
                if (comp.equals(entry.getValue()))
                {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Reads the session from the tab's header; returns null when the tab has no header. An index
     * out of range throws from getTabComponentAt.
     */
    protected synchronized SessionUI getSession(final int index)
    {
        final TabComponent tc = (TabComponent) tabs.getTabComponentAt(index);
        if (tc != null)
        {
            return tc.getSessionUI();
        }
        return null;
    }

    /**
     * Delayed tabs take their icon from the saved TabSession, live tabs from their session; the
     * tab at index must have a header.
     */
    protected synchronized Icon getIcon(final int index)
    {
        final TabComponent tc = (TabComponent) tabs.getTabComponentAt(index);
        if (tc.isDelayedTab())
        {
            return tc.getTabSession().getIcon();
        }
        return tc.getSessionUI().getIcon();
    }

    /**
     * During a drag, scans the current stack for the first TabbedPane.move frame. It returns true
     * only when the caller of that frame is moveTabViaDrag, so selection changes in the middle of
     * a drag skip the title, menu and z-order update.
     */
    private boolean isIgnoreDragging()
    {
        if (tabs.isDragging())
        {
            final StackTraceElement std[] = Thread.currentThread().getStackTrace();
            for (int i = 0; i < std.length; i++)
            {
                // called as a result of drag-and-drop code
                if (std[i].getClassName().equals(TabbedPane.class.getName()) && std[i].getMethodName().equals("move") && i + 1 < std.length)
                {
                    return std[i + 1].getMethodName().equals("moveTabViaDrag");
                }
            }
        }
        return false;
    }

    protected synchronized void updateAcsZOrder()
    {
        updateAcsZOrder(false);
    }

    /**
     * Makes the frame title and menu bar follow the selected session and refreshes previews.
     * supressFocus skips the manager's z-order update. Nothing happens for a selected tab with no
     * registered panel, such as a delayed placeholder.
     */
    protected synchronized void updateAcsZOrder(final boolean supressFocus)
    {
        if (isIgnoreDragging())
        {
            return;
        }
        final SessionUI session = getSession((JPanel) tabs.getSelectedComponent());
        if (session != null)
        {
            setTitle(session.getWindowTitle());
            setJMenuBar(session.getSessionMenuBar().getMenuBar());
            if (!supressFocus)
            {
                sm.updateZOrder(session);
            }
            updateTabPreviewVisibility();
        }
    }

    /**
     * Shows the preview of every tab except the selected one and hides the selected tab's preview.
     * When any preview changed, the group frame is brought to the front.
     */
    private void updateTabPreviewVisibility()
    {
        if (tm.isShowTabPreviews())
        {
            boolean bringToFront = false;
            final int selectedIndex = tabs.getSelectedIndex();
            if (selectedIndex >= 0)
            {
                int i = 0;
                while (i < tabs.getTabCount())
                {
                    final TabComponent tc = (TabComponent) tabs.getTabComponentAt(i);
                    if (tc != null && !tc.isNewTab())
                    {
                        // The map is keyed by the session's content panel, which is looked up from
                        // the tab's session.
                        final TabPreview tabPreview = tc.getSessionUI() != null ? taskbarWindows.get(tabPanels.get(tc.getSessionUI())) : null;
                        if (tabPreview != null)
                        {
                            final boolean visible = i != selectedIndex;
                            if (visible != tabPreview.isVisible())
                            {
                                bringToFront = true;
                                tabPreview.setVisible(visible);
                                LogUtility.logInfo("setVisible(" + visible + ") for " + tabPreview.getTitle());
                            }
                        }
                    }
                    i++;
                }
            }
            if (bringToFront)
            {
                toFront();
            }
        }
    }

    protected boolean isRestoreWindowEnabled()
    {
        return getSessionTabCount() > 1;
    }

    protected synchronized boolean isCloseOtherTabsEnabled()
    {
        // Counts tabs minus the placeholder slot unless the setting hides it. Example: 3 tabs with
        // the placeholder shown gives 2 > 1, so the option is enabled.
        return (tabs.getTabCount() - (tm.isNewTabHide() ? 0 : 1)) > 1;
    }

    protected synchronized boolean isCloseSubTabsEnabled(final int index)
    {
        // True for any session tab except the last. Example: with 3 session tabs, only indices 0
        // and 1 qualify.
        return index >= 0 && index < getSessionTabCount() - 1;
    }

    protected boolean isUndoCloseTabEnabled()
    {
        return closedTabs.size() > 0;
    }

    /**
     * Pops the most recently closed tab and restarts its session with forceNewTab. A nonnegative
     * index is passed as undoIndex, which addSessionTab uses once to put the tab back in place.
     */
    protected synchronized void undoCloseTab()
    {
        if (closedTabs.size() > 0)
        {
            final TabSession ts = closedTabs.remove(closedTabs.size() - 1);
            if (ts.getIndex() >= 0)
            {
                TabManager.setTemporaryProperty(ts.getIcon().getConfig(), "undoIndex", Integer.toString(ts.getIndex()));
            }
            TabManager.setTemporaryProperty(ts.getIcon().getConfig(), "forceNewTab");
            sm.start5250Session(ts.getIcon(), ts.getSavedProfile());
        }
    }

    private void addToUndoCloseTabList(final Icon icon, final File profile, final int index)
    {
        // We only allow 10 previously closed tabs to be selected from
        // 'Undo Close Tab'.
        if (closedTabs.size() >= 10)
        {
            closedTabs.remove(0);
        }

        closedTabs.add(new TabSession(icon, profile, index));
    }

    /**
     * Tab count minus the placeholder when it is present, and 0 after dispose has cleared tabs.
     * Example: 4 tabs including the placeholder gives 3.
     */
    protected synchronized int getSessionTabCount()
    {
        return tabs != null ? tabs.indexOfTabComponent(newTab) >= 0 ? tabs.getTabCount() - 1 : tabs.getTabCount() : 0;
    }

    protected synchronized Rectangle getNewTabBounds()
    {
        final int index = tabs.indexOfTabComponent(newTab);
        // Null when the placeholder is absent or is the only tab, at index 0.
        return index > 0 ? tabs.getBoundsAt(index) : null;
    }

    /**
     * Selects the placeholder tab of the given delayed session, matched by TabSession equality,
     * and updates the title and z-order. Every entry is checked.
     */
    protected synchronized void setSelectedDelayedSession(final TabSession ts)
    {
        try
        {
            if (ts != null)
            {
                for (final Map.Entry<TabComponent, TabSession> entry : delayed.entrySet())
                {
                    if (ts.equals(entry.getValue()))
                    {
                        final TabComponent tc = entry.getKey();
                        if (tc != null)
                        {
                            final int index = tabs.indexOfTabComponent(tc);
                            if (index >= 0)
                            {
                                tabs.setSelectedIndex(index);
                                updateAcsZOrder();
                                LogUtility.logInfo("Delayed tab selected for " + ts.getTabTitle());
                            }
                        }
                    }
                }
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
        }
    }

    protected synchronized void setSelectedSession(final SessionUI session)
    {
        final int index = getTabIndex(session);
        if (index >= 0)
        {
            tabs.setSelectedIndex(index);
            updateTabPreviewVisibility();
            LogUtility.logInfo("Tab selected for " + session.getWindowTitle());
        }
    }

    /**
     * Removes a delayed placeholder tab and its delayed entry, records it for undo at its old
     * index, then runs single-session handling.
     */
    protected synchronized void closeDelayedTab(final TabComponent tc)
    {
        final int index = tabs.indexOfTabComponent(tc);
        if (index >= 0 && index < tabs.getTabCount())
        {
            final TabSession ts = delayed.remove(tc);
            // The listener is removed while the tab is removed so the resulting selection change
            // cannot start loading another delayed tab.
            tabs.removeChangeListener(this);
            tabs.removeTabAt(index);
            tabs.addChangeListener(this);
            addToUndoCloseTabList(ts.getIcon(), ts.getSavedProfile(), index);
            performSingleSessionUpdates();
            LogUtility.logInfo("Closed delayed tab (" + index + "): " + ts.getTabTitle());
        }
    }

    /**
     * Returns right after the close because closeDelayedTab removes entries from delayed, which
     * would upset further iteration over it.
     */
    protected synchronized void closeDelayedTab(final TabSession ts)
    {
        for (final Map.Entry<TabComponent, TabSession> entry : delayed.entrySet())
        {
            if (ts.equals(entry.getValue()) && tabs.indexOfTabComponent(entry.getKey()) >= 0)
            {
                closeDelayedTab(entry.getKey());
                return;
            }
        }
    }

    protected synchronized int closeAllDelayedTabs()
    {
        int deleted = 0;
        // The keys are copied into an array first because each close removes its entry from
        // delayed. Only keys that still have a tab count toward the returned total.
        final TabComponent keys[] = delayed.keySet().toArray(new TabComponent[delayed.size()]);
        for (int i = 0; i < keys.length; i++)
        {
            if (tabs.indexOfTabComponent(keys[i]) >= 0)
            {
                closeDelayedTab(keys[i]);
                deleted++;
            }
            else
            {
                LogUtility.logWarning("Logic error: " + keys[i].getTabText());
            }
        }
        return deleted;
    }

    /**
     * Returns -1 when the session has no tab here, which includes hidden sessions and placeholders
     * without a session.
     */
    protected synchronized int getTabIndex(final SessionUI session)
    {
        for (int i = 0; i < tabs.getTabCount(); i++)
        {
            final TabComponent tc = (TabComponent) tabs.getTabComponentAt(i);
            if (tc != null && tc.getSessionUI() != null && tc.getSessionUI().equals(session))
            {
                return i;
            }
        }
        return -1;
    }

    protected synchronized void nextTab()
    {
        nextTab(tabs.getSelectedIndex());
    }

    /**
     * Moves to the next session tab, wrapping to 0 past the last one so the placeholder is never
     * selected. Example: with 3 session tabs, index 2 becomes 3, which is at or past 3, so it
     * wraps to 0. Does nothing with fewer than 2 session tabs.
     */
    protected synchronized void nextTab(int index)
    {
        if (getSessionTabCount() > 1)
        {
            index++;
            if (tabs.indexOfTabComponent(newTab) == index || index >= getSessionTabCount())
            {
                index = 0;
            }
            tabs.setSelectedIndex(index);
        }
    }

    protected synchronized void previousTab()
    {
        previousTab(tabs.getSelectedIndex());
    }

    /**
     * Moves to the previous session tab, wrapping from 0 to the last one. Example: with 3 session
     * tabs, index 0 becomes 2.
     */
    protected synchronized void previousTab(int index)
    {
        if (getSessionTabCount() > 1)
        {
            index--;
            if (index < 0)
            {
                index = getSessionTabCount() - 1;
            }
            tabs.setSelectedIndex(index);
        }
    }

    protected TabComponent getNewTab()
    {
        return newTab;
    }

    /**
     * Moves a session's tab from this group into another group at index. Either group whose pane
     * has no tabs first turns its lone session into a tab. Afterwards this group runs
     * single-session handling and is dropped by the manager when nothing is left.
     */
    protected synchronized void attachAsTab(final SessionUI session, final TabGroup group, int index)
    {
        if (group.getTabbedPane().getTabCount() == 0)
        {
            group.showTabForFirstSession();
        }
        if (tabs.getTabCount() == 0)
        {
            showTabForFirstSession();
        }
        int maxIndex = group.getTabbedPane().getTabCount();
        if (isNewTabVisible())
        {
            maxIndex--;
        }
        // The target index is clamped to the other group's session tab count, and 0 also maps to
        // the end. Example: the other group has 3 tabs including the placeholder, so maxIndex is 2
        // and an index of 0 or 7 becomes 2, just before the placeholder.
        if (index > maxIndex || index <= 0)
        {
            index = maxIndex;
        }
        moveTab((TabComponent) tabs.getTabComponentAt(getTabIndex(session)), session.getWindowTitle(), group, index);

        performSingleSessionUpdates();
        if (tm.isSwitchToNewTabOnCreation())
        {
            session.toFront();
        }

        // removes a tab group at the end of dragging.
        if (getSessionTabCount() == 0 && tabPanels.size() == 0)
        {
            tm.removeTabGroup(this);
        }
    }

    /**
     * Moves a tab, its panel, preview and session registration to newGroup at index, reusing the
     * same header. With newGroup set to this group, restoreTabIndex uses it to reorder tabs in
     * place.
     */
    protected synchronized void moveTab(final TabComponent tabComponent, final String tabText, final TabGroup newGroup, final int index)
    {
        int tabIndex = tabs.indexOfTabComponent(tabComponent);
        if (tabIndex >= 0)
        {
            final JPanel taskbarPanel = tabPanels.get(tabComponent.getSessionUI());
            tabComponent.setTabGroup(newGroup);
            // If this was the last session tab here, the frame is hidden before the tab goes.
            if (getSessionTabCount() <= 1)
            {
                setVisible(false);
            }

            tabs.remove(tabIndex);

            // Move the tab preview to the new group
            final TabPreview tabPreview = removeTaskbarWindow(taskbarPanel, false);
            if (tabPreview != null)
            {
                tabPreview.setTabGroup(newGroup);
                newGroup.taskbarWindows.put(taskbarPanel, tabPreview);
            }

            // The session is found through the panel before the panel map entry moves to newGroup,
            // along with the session's and tab menu's group references.
            final SessionUI ui = getSession(taskbarPanel);
            if (ui != null)
            {
                tabPanels.remove(ui);
                ui.setTabGroup(newGroup);
                ui.getSessionMenuBar().getTabMenu().setTabGroup(newGroup);
                newGroup.tabPanels.put(ui, taskbarPanel);
            }

            newGroup.insertAcsTab(tabText, taskbarPanel, index);
            newGroup.tabs.setTabComponentAt(index, tabComponent);
            newGroup.tabs.setSelectedIndex(index);

            newGroup.setJMenuBar(ui.getSessionMenuBar().getMenuBar());
            // Reattaches this group's selected content after the removal.
            currentTabChanged(tabs.getSelectedIndex());
            LogUtility.logInfo("External move from TG#" + getNumber() + "@" + tabIndex + " to TG#" + newGroup.getNumber() + "@" + index);
        }
    }

    /**
     * Queued on the Swing event thread. It brings the frame to the front, requests focus and then
     * puts focus on the selected session's screen; errors are logged.
     */
    public void toFrontInvokedLater()
    {
        final TabGroup parent = this;
        SwingUtilities.invokeLater(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n" + "(C) Copyright Example Software 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.\n";

            @Override
            public void run()
            {
                try
                {
                    parent.toFront();
                    LogUtility.logInfo("Focus request on the Tab Group");
                    parent.requestFocus();
                    if (parent.tabs != null)
                    {
                        parent.requestTabFocus(parent.tabs.getSelectedIndex());
                    }
                }
                catch (final Throwable t)
                {
                    LogUtility.logWarning(t);
                }
            }
        });
    }

    protected synchronized boolean requestTabFocus(final int tab)
    {
        return requestTabFocus(tab, null);
    }

    /**
     * Only display sessions are focused. When currentFocus already is the session's screen text,
     * true is returned without a new request; false is returned for a negative index, a session
     * that is not a display session, or an error.
     */
    protected synchronized boolean requestTabFocus(final int tab, final Object currentFocus)
    {
        try
        {
            if (tab < 0)
            {
                return false;
            }
            final SessionUI session = getSession(tab);
            if (session != null && session.getSessionConfig().isDisplaySession())
            {
                if (currentFocus != null)
                {
                    if (session.getScreenText().equals(currentFocus))
                    {
                        return true;
                    }
                }
                final boolean result = session.getScreenText().requestFocusInWindow();
                LogUtility.logInfo("requestFocusInWindow = " + result);
                return result;
            }
        }
        catch (final Throwable t)
        {
            LogUtility.logWarning(t);
        }
        return false;
    }

    protected synchronized void updateActiveTabAppearance()
    {
        if (tabs != null)
        {
            tabs.setTabAppearance(tabs.getSelectedIndex(), true);
        }
    }

    /**
     * Inserts a tab with no icon and an empty tooltip; the panel may be null for content-less
     * placeholders.
     */
    protected synchronized void insertAcsTab(final String tabTitle, final JPanel panel, final int index)
    {
        tabs.insertTab(tabTitle, null, panel, "", index);
    }

    /**
     * Moves a session's tab within this group to index when index is a valid session tab position
     * different from the current one, then sets the selection again on the event thread. Example:
     * the tab at 3 with index 1 moves to 1 and tab 1 is selected afterwards.
     */
    protected synchronized void restoreTabIndex(final SessionUI session, final int index)
    {
        try
        {
            if (index >= 0 && getTabIndex(session) != index && index < getSessionTabCount())
            {
                final TabComponent tc = (TabComponent) tabs.getTabComponentAt(getTabIndex(session));
                moveTab(tc, tc.getTabText(), this, index);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n" + "(C) Copyright Example Software 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.\n";

                    @Override
                    public void run()
                    {
                        tabs.setSelectedIndex(index);
                    }
                });
            }
        }
        catch (final Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }

    /**
     * Shows a Yes/No dialog with the session tab count and a checkbox. A checked box on either
     * answer clears the warning flag in the session manager config, but closing the dialog another
     * way leaves it set. Returns true only for Yes, and false on error.
     */
    private boolean isCloseMultipleTabsYes()
    {
        int result;
        try
        {
            final InsetPanel panel = new InsetPanel(0, 0, 0, 0);
            panel.setLayout(new GridLayout(3, 1, 0, 0));
            panel.add(new HLabel(AcsHod.getMessage("KEY_TABS_CLOSE_WARNING_MSG1", Integer.toString(getSessionTabCount()))));
            panel.add(new HLabel(AcsHod.getMessage("KEY_TABS_CLOSE_WARNING_MSG2")));
            final HCheckbox check = new HCheckbox(AcsHod.getMessage("KEY_TABS_CLOSE_WARNING_MSG3"));
            panel.add(check);
            result = JOptionPane.showConfirmDialog(this, panel, AcsHod.getMessage("KEY_CONFIRM"), JOptionPane.YES_NO_OPTION);
            if ((result == JOptionPane.YES_OPTION || result == JOptionPane.NO_OPTION) && check.isSelected())
            {
                // clear the close-multiple-tabs warning flag
                final int flags = sm.getSessionManagerConfig().getTabsFlags() & ~8;
                sm.getSessionManagerConfig().setTabsFlags(flags);
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
            return false;
        }
        return result == JOptionPane.YES_OPTION;
    }

    /**
     * Keeps the content of only the given tab attached. Its panel is put back from tabPanels if it
     * was detached, and every other tab's content is set to null while the panel stays in
     * tabPanels. Delayed placeholders have no registered panel and stay empty; errors are logged.
     */
    protected synchronized void currentTabChanged(final int currentTabIndex)
    {
        try
        {
            if (tabs.getComponentAt(currentTabIndex) == null)
            {
                final TabComponent tc = (TabComponent) tabs.getTabComponentAt(currentTabIndex);
                if (tc != null && tc.getSessionUI() != null)
                {
                    final JPanel taskbarPanel = tabPanels.get(tc.getSessionUI());
                    if (taskbarPanel != null)
                    {
                        tabs.setComponentAt(currentTabIndex, taskbarPanel);
                        LogUtility.logFinest("Restored tab " + currentTabIndex);
                    }
                }
            }
            for (int i = 0; i < tabs.getTabCount(); i++)
            {
                if (i != currentTabIndex && tabs.getComponentAt(i) != null)
                {
                    tabs.setComponentAt(i, null);
                    LogUtility.logFinest("Cached tab " + i);
                }
            }
        }
        catch (final Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }

    protected synchronized void refreshAllTabsText()
    {
        for (int i = 0; i < tabs.getTabCount(); i++)
        {
            final TabComponent tc = (TabComponent) tabs.getTabComponentAt(i);
            if (tc != null)
            {
                tc.refreshTabText();
            }
        }
    }

    /**
     * Null when the pane is gone or nothing is selected.
     */
    protected SessionUI getSelectedSession()
    {
        if (tabs != null)
        {
            final int tabIndex = tabs.getSelectedIndex();
            if (tabIndex >= 0)
            {
                return getSession(tabIndex);
            }
        }
        return null;
    }

    /**
     * With more than two session tabs, selects the first session in getActiveSessions order that
     * belongs to this group and is not the one now selected. With two or fewer it does nothing.
     */
    private void updateSelectedTabFromActiveSessions()
    {
        if (getSessionTabCount() <= 2)
        {
            return;
        }

        final SessionUI appointed = getSelectedSession();
        final Vector<SessionUI> actSessions = sm.getActiveSessions();

        for (final SessionUI session : actSessions)
        {
            if (session != null && tabPanels.keySet().contains(session))
            {
                if (!appointed.equals(session))
                {
                    setSelectedSession(session);
                    return;
                }
            }
        }
        return;
    }

    @Override
    public void setVisible(final boolean isVisible)
    {
        // On the Mac, showing the frame also queues toFrontInvokedLater to raise and focus it.
        super.setVisible(isVisible);
        if (isVisible)
        {
            if (BaseEnvironment.isMac())
            {
                toFrontInvokedLater();
            }
        }
    }

    /**
     * Tears the group down. The placeholder reference and components go first, then the window is
     * disposed. The listeners are removed and the pane cleaned up and set to null, which makes
     * getSessionTabCount return 0 and the methods that check tabs skip their work; all maps are
     * emptied.
     */
    @Override
    public void dispose()
    {
        newTab = null;
        removeAll();
        super.dispose();

        this.removeWindowListener(this);
        if (tabs != null)
        {
            tabs.removeChangeListener(this);
            tabs.cleanup();
            tabs = null;
        }

        closedTabs.clear();
        hidden.clear();
        tabPanels.clear();
        delayed.clear();
        taskbarWindows.clear();
    }

    @Copyright("Licensed Materials - Property of Example Software\n" + "(C) Copyright Example Software 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.\n")
    private class StateChanged implements Runnable
    {
        @Override
        public void run()
        {
            if (tabs != null)
            {
                tabs.stateChanged(null);
            }
        }
    }

    // --------------------------------------------------------------------
    // ChangeListener
    // --------------------------------------------------------------------
    @Override
    public synchronized void stateChanged(final ChangeEvent evt)
    {
        final int index = tabs.getSelectedIndex();
        if (index >= 0)
        {
            final TabComponent tc = (TabComponent) tabs.getTabComponentAt(index);
            if (tc != null && delayed.containsKey(tc))
            {
                loadDelayedTab(tc.getTabSession());
            }
        }
        updateAcsZOrder();
    }

    // --------------------------------------------------------------------
    // WindowListener
    // --------------------------------------------------------------------
    @Override
    public void windowOpened(final WindowEvent event)
    {
    }

    @Override
    public void windowClosed(final WindowEvent event)
    {
    }

    @Override
    public void windowIconified(final WindowEvent event)
    {
    }

    @Override
    public void windowDeiconified(final WindowEvent event)
    {
    }

    @Override
    public void windowDeactivated(final WindowEvent event)
    {
    }

    /**
     * A newly active group window syncs its title, menu bar and the manager's z-order with its
     * selected tab.
     */
    @Override
    public void windowActivated(final WindowEvent event)
    {
        updateAcsZOrder();
    }

    @Override
    public synchronized void windowClosing(final WindowEvent event)
    {
        try
        {
            if (getSessionTabCount() > 1 && tm.isCloseMultipleTabsWarning() && !isCloseMultipleTabsYes())
            {
                LogUtility.logInfo("Aborting tab group close with multiple tabs");
                return;
            }

            isWindowClosing = true;

            // Registered sessions are split into visible and hidden ones; only visible ones are
            // exited below.
            boolean hasHiddenSessions = false;
            final Vector<SessionUI> visibleSessions = new Vector<SessionUI>();
            for (final SessionUI ui : tabPanels.keySet())
            {
                if (!hidden.keySet().contains(ui))
                {
                    visibleSessions.add(ui);
                }
                else
                {
                    hasHiddenSessions = true;
                }
            }

            for (int i = tabs.getTabCount() - 1; i >= 0; i--)
            {
                // The count is checked again on each pass because closing a delayed tab shrinks
                // the pane.
                if (i < tabs.getTabCount())
                {
                    final TabComponent tc = (TabComponent) tabs.getTabComponentAt(i);
                    if (tc.isDelayedTab())
                    {
                        LogUtility.logInfo("Closing delayed tab @" + i);
                        closeDelayedTab(tc);
                    }
                }
            }

            // Iterates over a copy of the manager's active list, last to first, so exits that
            // alter that list do not disturb the loop.
            final Vector<SessionUI> copySessions = (Vector<SessionUI>) sm.getActiveSessions().clone();
            CommonDialogs.setACS0020ShowNoToAll(true);
            for (int i = copySessions.size() - 1; i >= 0; i--)
            {
                final SessionUI session = copySessions.elementAt(i);
                // A session that refuses to exit cancels the whole close and restores the closing
                // flag and the batch prompt option.
                if (visibleSessions.contains(session) && !session.exit(true))
                {
                    LogUtility.logInfo("User canceled close of entire Tab Group. Closed: " + i + "  Remain: " + getSessionTabCount());
                    isWindowClosing = false;
                    CommonDialogs.setACS0020ShowNoToAll(false);
                    return;
                }
            }

            if (hasHiddenSessions)
            {
                setVisible(false);
                LogUtility.logConfig("Emptied tab group \"" + getTitle() + "\" of " + visibleSessions.size() + " visible sessions. " + "Remaining hidden sessions: " + hidden.size());
            }
            else if (getSessionTabCount() == 0)
            {
                dispose();
                LogUtility.logConfig("Disposed tab group \"" + getTitle() + "\" containing " + visibleSessions.size() + " sessions");
            }
            else
            {
                // Tabs can remain when sessions outside the manager's active list still have tabs
                // here.
                LogUtility.logConfig("User aborted. There are " + getSessionTabCount() + " tabs left");
            }
        }
        catch (final Throwable error)
        {
            LogUtility.logSevere(error);
        }
        CommonDialogs.setACS0020ShowNoToAll(false);
    }
}
