package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * TabComponent<br>
 * This class provides the user interface for a single tab: an active session, a delayed
 * (not yet launched) session or the "new tab" button.
 * 
 */
public class TabComponent extends JPanel implements ActionListener, MouseListener {
    private final SessionManager sm;
    /** The TabGroup this TabComponent is a member of. */
    private TabGroup tabGroup;
    /** A reference to the session this tab represents, if an active session. */
    private SessionUI session;
    /** The restore button (null if the window setup flags don't request it). */
    private TabButton restore;
    /** The close button (null if the window setup flags don't request it). */
    private TabButton close;
    /** A reference to the session to invoke, if not active. */
    private TabSession tabSession;
    /**
     * If a delayed tab, the pop-up menu for the same.
     */
    private TabMenu delayedTabMenu;

    private boolean isNewTab = false;
    private JPopupMenu newTabMenu = null;
    private JLabel tabText = null;
    private boolean obscured;
    private ImageIcon icon;
    private Color oFG = null;
    private Font oFont = null;
    private String originalText = null;

    /**
     * TabComponent Constructor used to generate active tabs
     * 
     * @param sm
     *            The Session Manager for HOD
     * @param tabGroup
     *            The initial TabGroup to add this Tab to
     * @param ui
     *            The new Session UI
     */
    public TabComponent(SessionManager sm, TabGroup tabGroup, SessionUI ui) {
        this(sm, tabGroup, ui, ui.getSessionConfig().getWindowSetupFlags(), null);
    }

    /**
     * TabComponent Constructor used to generate active tabs
     * 
     * @param sm
     *            The Session Manager for HOD
     * @param tabGroup
     *            The initial TabGroup to add this Tab to
     * @param ui
     *            The new Session UI
     * @param flags
     *            The window setup flags for this window
     * @param text
     *            The fixed tab text, or null to use the title of the tab
     */
    public TabComponent(SessionManager sm, TabGroup tabGroup, SessionUI ui, int flags, String text) {
        this(sm, tabGroup, ui, null, flags, text);
    }

    public TabComponent(SessionManager sm, TabGroup tabGroup, SessionUI session, TabSession tabSession, int flags, String text) {
        super(new FlowLayout(FlowLayout.LEADING, 0, 0));
        this.sm = sm;
        this.tabGroup = tabGroup;
        this.session = session;
        this.tabSession = tabSession;

        setOpaque(false);
        setFocusable(false);

        // Must run before setTabAppearance, which reads tabText and would fail if the label did
        // not exist yet.
        initTabContents(text, flags);
        setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
        assignToolTipText(session);
        applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
        addMouseListener(this);
        // Lets the tab be dragged between tab groups; setTabGroup registers again when the tab
        // moves to another group.
        tabGroup.getTabbedPane().registerDragAndDropSource(this);
        setTabAppearance(false);
    }

    /**
     * Children are added in a fixed order of icon, title, restore, close; refreshTabText depends
     * on the title's index to put a new title back in the same place.
     */
    private void initTabContents(String text, int flags) {
        // 128: icon, 256: restore button, 512: close button
        if (isFlagSet(flags, 128)) {
            initIcon();
            JLabel tb = new JLabel(icon);
            add(tb);
        }
        if (text == null) {
            tabText = new TabTitle(this);
        } else {
            originalText = text;
            // Fixed text is shortened once here; refreshTabText applies the length limit again
            // from originalText after the limit changes.
            tabText = new JLabel(checkTextBounds(text));
            tabText.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }
        add(tabText);
        if (isFlagSet(flags, 256)) {
            restore = new TabButton(this, AcsOnly.getRestoreInactive16(), AcsOnly.getRestoreActive16(), "KEY_TABS_RESTORE_WINDOW");
            add(restore);
        }
        if (isFlagSet(flags, 512)) {
            close = new TabButton(this, AcsOnly.getCloseInactive16(), AcsOnly.getCloseActive16(), "KEY_TABS_CLOSE_TAB");
            add(close);
        }
    }

    /**
     * Sets the appearance of a tab based on activity. Active tabs use the session manager's active
     * tab settings, non active ones use the session's normal tab settings. Will not apply if called
     * on "new tab"
     * 
     * @param active
     *            true if the tab is the active one
     */
    public void setTabAppearance(boolean active) {
        try {
            // The "new tab" button has no session, no tab session and no saved text, so all
            // appearance changes are skipped for it.
            if (isNewTab) {
                return;
            }
            if (active) {
                SessionManagerConfig smc = sm.getSessionManagerConfig();
                setTabAppearance(smc.getActiveTabBackground(), smc.getActiveTabForeground(), smc.getActiveTabFontName(),
                        smc.getActiveTabFontStyle(), smc.getActiveTabFontSize());

            } else {
                // Use the session's normal tab settings
                Config config = session != null ? session.getSessionConfig().config : tabSession.getIcon().getConfig();
                setTabAppearance(SessionConfig.getNormalTabBackground(config), SessionConfig.getNormalTabForeground(config),
                        SessionConfig.getNormalTabFontName(config), SessionConfig.getNormalTabFontStyle(config),
                        SessionConfig.getNormalTabFontSize(config));
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    private void setTabAppearance(Color background, Color foreground, String fontName, int fontStyle, int fontSize) {
        // Set border
        if (background != null) {
            // Only changes state when the color differs, so repeated calls with the same
            // background do not rebuild the 5-pixel line border.
            if (!background.equals(getBackground())) {
                setOpaque(true);
                setBackground(background);
                setBorder(BorderFactory.createLineBorder(background, 5));
            }
        } else if (getBackground() != null) {
            setOpaque(false);
            setBackground(null);
            setBorder(null);
        }

        // Set foreground
        boolean recreate = false;
        // The first call records the label's look-and-feel foreground; a later call with a null
        // foreground restores this value instead of leaving the last configured color.
        if (oFG == null) {
            oFG = tabText.getForeground();
        }
        if (foreground != null) {
            if (!foreground.equals(tabText.getForeground())) {
                tabText.setForeground(foreground);
            }
        } else {
            if (!oFG.equals(tabText.getForeground())) {
                tabText.setForeground(oFG);
            }
        }

        // Set font
        if (oFont == null) {
            oFont = tabText.getFont();
        }
        if (fontName != null) {
            recreate |= !fontName.equals(tabText.getFont().getFontName());
        } else {
            recreate |= !oFont.getFontName().equals(tabText.getFont().getFontName());
            fontName = oFont.getFontName();
        }
        if (fontStyle >= 0) {
            recreate |= fontStyle != tabText.getFont().getStyle();
        } else {
            recreate |= oFont.getStyle() != tabText.getFont().getStyle();
            fontStyle = oFont.getStyle();
        }
        if (fontSize >= 0) {
            recreate |= fontSize != tabText.getFont().getSize();
        } else {
            recreate |= oFont.getSize() != tabText.getFont().getSize();
            fontSize = oFont.getSize();
        }
        if (recreate) {
            Font font = new Font(fontName, fontStyle, fontSize);
            tabText.setFont(font);
        }
    }

    /**
     * TabComponent Constructor used to generate delayed tabs
     * 
     * @param sm
     *            The Session Manager for HOD
     * @param tabGroup
     *            The initial TabGroup to add this Tab to
     * @param session
     *            The session this represents
     */
    public TabComponent(SessionManager sm, TabGroup tabGroup, TabSession session) {
        // assignToolTipText(SessionUI) in the delegated constructor does nothing because the
        // session is null, so the tool tip is set here from the TabSession.
        this(sm, tabGroup, null, session, session.getWindowSetupFlags(), null);
        assignToolTipText(session);
        // Created after the main constructor returns; mouseClicked relies on this menu whenever
        // session is null and the tab is not the "new tab" button.
        this.delayedTabMenu = new TabMenu(tabGroup, session, this);
    }

    /**
     * TabComponent Constructor used for the "new tab" feature
     * 
     * @param sm
     *            The Session Manager for HOD
     * @param tabGroup
     *            The initial TabGroup to add this Tab to
     */
    private TabComponent(SessionManager sm, TabGroup tabGroup) {
        super(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.sm = sm;
        // Empty label kept only so getTabText and other code that reads tabText never see null; it
        // is never added to the panel.
        tabText = new JLabel("");
        this.tabGroup = tabGroup;
        this.session = null;

        setOpaque(false);
        setFocusable(false);
        JLabel tb = new JLabel(AcsOnly.getNewTabActive16());
        add(tb);
        isNewTab = true;
        setToolTipText(AcsHod.getMessage("KEY_TABS_NEW_TAB"));
        addMouseListener(this);
    }

    /**
     * Creates a new "new tab"
     * 
     * @param sm
     *            The Session Manager for HOD
     * @param tabGroup
     *            The initial TabGroup to add this Tab to
     * @return The new tab (is detached, not added to a JTabbedPane)
     */
    public static TabComponent createNewTabComponent(SessionManager sm, TabGroup tabGroup) {
        return new TabComponent(sm, tabGroup);
    }

    private static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Query if this tab represents an invocable session, or an active session
     * 
     * @return true if an invocable session
     */
    protected boolean isDelayedTab() {
        return tabSession != null;
    }

    /**
     * Get the reference to the invocable session, if any
     * 
     * @return Session reference, or null for active sessions
     */
    protected TabSession getTabSession() {
        return tabSession;
    }

    /**
     * Get the reference to the active session
     * 
     * @return Session reference
     */
    protected SessionUI getSessionUI() {
        return session;
    }

    /**
     * Get the tab text
     * 
     * @return Tab text
     */
    protected String getTabText() {
        return tabText.getText();
    }

    /**
     * Show the "New Tab" pop up menu, adding it if necessary
     * 
     * @param source
     *            The source button
     * @param x
     *            The X location
     * @param y
     *            The Y location
     */
    protected void showNewTabMenu(Object source, int x, int y) {
        try {
            // The menu is built once and reused; the 3270 items are added only if 3270 support is
            // on when the menu is first shown.
            if (newTabMenu == null) {
                newTabMenu = new JPopupMenu();
                addHMenuItem("KEY_TABS_NEW_TAB_ACTION_HIDE", KeyEvent.VK_H);
                addHMenuItem("KEY_RUN_THE_SAME", KeyEvent.VK_U);
                addHMenuItem("KEY_RUN_OTHER", KeyEvent.VK_T);
                addHMenuItem("KEY_TABS_NEW_TAB_ACTION_SESSION", KeyEvent.VK_S);
                addHMenuItem("KEY_NEW_5250_DISPLAY_SESSION", KeyEvent.VK_D);
                addHMenuItem("KEY_NEW_5250_PRINTER_SESSION", KeyEvent.VK_P);
                if (BaseEnvironment.isAcs3270Support()) {
                    addHMenuItem("KEY_NEW_3270_DISPLAY_SESSION", KeyEvent.VK_3);
                    addHMenuItem("KEY_NEW_3270_PRINTER_SESSION", KeyEvent.VK_7);
                }
            }
            newTabMenu.show((Component) source, x, y);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    private void addHMenuItem(String key, int mnemonic) {
        final String label = AcsHod.getMessage(key);
        HMenuItem hmi = new HMenuItem(label, mnemonic);
        hmi.setAccessDesc(label);
        hmi.addActionListener(this);
        hmi.setActionCommand(key);
        newTabMenu.add(hmi);
    }

    /**
     * Sets the TabGroup of this tab.
     * 
     * @param tabGroup
     *            The TabGroup this tab is a member of
     */
    protected void setTabGroup(TabGroup tabGroup) {
        this.tabGroup = tabGroup;
        this.tabGroup.getTabbedPane().registerDragAndDropSource(this);
    }

    /**
     * Utility method which generates a tool tip text
     * 
     * @param sessionId
     *            The id of the session
     * @param sessionName
     *            The name of the session
     * @param profileName
     *            The name of the profile
     * @param screenSize
     *            The size of the display
     * @param workstationId
     *            The workstation id
     * @return Description
     */

    private String genToolTipText(String sessionId, String sessionName, String profileName, String screenSize, String workstationId) {
        // Base title fields are always shown; the session id, workstation id and profile name are
        // added only when non-empty, so a delayed tab (empty ids) leaves them out.
        int flags = 44;
        if (sessionId.length() > 0) {
            flags |= 2;
        }
        if (workstationId.length() > 0) {
            flags |= 0x10;
        }
        if (profileName.length() > 0) {
            flags |= 0x400;
        }
        return WindowSetupUI.getTitleString(flags, "-", sessionId, sessionName, profileName, screenSize, workstationId);
    }

    /**
     * Assign the tool tip text for this component, from the provided session
     * 
     * @param session
     *            The session UI or null if the tab isn't a session
     */
    private void assignToolTipText(SessionUI session) {
        if (session != null) {
            setToolTipText(genToolTipText(session.getSessionID(), session.getSessionConfig().getSessionName(),
                    session.getSessionProfileName(), session.getScreenSize(), session.getWorkstationID()));
        }
    }

    /**
     * Assign the tool tip text for this component, from the provided session
     * 
     * @param session
     *            The delayed session or null if the tab isn't a session
     */
    private void assignToolTipText(TabSession session) {
        if (session != null) {
            setToolTipText(
                    genToolTipText("", session.getSessionName(), session.getSessionProfileName(), session.getScreenSize(), ""));
        }
    }

    /**
     * Query if this is a new tab button, or an actual tab instance
     * 
     * @return true if a New Tab button
     */
    protected boolean isNewTab() {
        return isNewTab;
    }

    /**
     * Is this an obscured tab or not
     * 
     * @return true if obscured
     */
    protected boolean isObscured() {
        return obscured;
    }

    protected void setObscured(boolean obscured) {
        this.obscured = obscured;
    }

    protected ImageIcon getIconType() {
        if (icon == null) {
            return AcsOnly.getBlankIcon16();
        } else {
            return icon;
        }
    }

    /**
     * If the tab text length exceeds the max tab text length specified in the config, this method
     * will return the text with an ellipsis. Otherwise the text will be returned unmodified.
     * 
     * @param text
     *            the text to check the length for
     * @return the tab text
     */
    private static String checkTextBounds(String text) {
        // A maximum of zero or less means no limit. For example, with a limit of 10,
        // "ProductionSystem" becomes "Production...".
        if (text != null) {
            int maxLength = SessionManager.getInstance().getSessionManagerConfig().getMaxTabTitleLength();
            if (maxLength > 0 && text.length() > maxLength) {
                return text.substring(0, maxLength) + "...";
            }
        }
        return text;
    }

    /**
     * Replaces the title label at the same child index so the icon and buttons stay where they
     * are; the loop stops after the first match.
     */
    protected void refreshTabText() {
        for (int i = 0; i < getComponentCount(); i++) {
            Component component = getComponent(i);
            if (component != null) {
                if (component.equals(tabText)) {
                    remove(tabText);
                    // Keeps the label's kind: a live-title tab stays live, and a fixed-text tab is
                    // rebuilt from the untrimmed originalText.
                    if (tabText instanceof TabTitle) {
                        tabText = new TabTitle(this);
                    } else {
                        tabText = new JLabel(checkTextBounds(originalText));
                        tabText.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                    }
                    add(tabText, i);
                    break;
                }
            }
        }
    }

    private void initIcon() {
        // An unrecognized session type leaves icon null, and getIconType then returns the blank
        // icon.
        Config config = isDelayedTab() ? tabSession.getIcon().getConfig() : session.getSessionConfig().config;
        if (SessionConfig.is3270DisplaySession(config)) {
            icon = AcsOnly.get3270DisplayIcon16();
        } else if (SessionConfig.is5250DisplaySession(config)) {
            icon = AcsOnly.get5250DisplayIcon16();
        } else if (SessionConfig.is3270PrintSession(config)) {
            icon = AcsOnly.get3270PrinterIcon16();
        } else if (SessionConfig.is5250PrintSession(config)) {
            icon = AcsOnly.get5250PrinterIcon16();
        } else if (SessionConfig.isFTPSession(config)) {
            icon = AcsOnly.getFTPIcon16();
        }
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        TabManager tabMgr = sm.getTabManager();
        if (evt.getSource() instanceof TabButton) {
            Object obj = evt.getSource();
            // Buttons are only created when their flag is set; a null field never equals the event
            // source.
            if (obj.equals(restore)) {
                if (session != null) {
                    tabMgr.restoreWindow(session);
                } else {
                    // A delayed tab is closed first and then its session is started in its own
                    // window.
                    tabGroup.closeDelayedTab(this);
                    tabGroup.restoreWindow(tabSession);
                }
            } else if (obj.equals(close)) {
                if (session != null) {
                    tabGroup.closeTab(session);

                } else {
                    tabGroup.closeDelayedTab(this);
                }
            }
        } else if (evt.getSource() instanceof HMenuItem) {
            String cmd = evt.getActionCommand();
            if (cmd.equals("KEY_TABS_NEW_TAB_ACTION_HIDE")) {
                // Each menu key maps to a fixed action number given to the tab manager; this
                // mapping must match the keys added in showNewTabMenu.
                tabMgr.invokeNewTabAction(1);
            } else if (cmd.equals("KEY_RUN_THE_SAME")) {
                tabMgr.invokeNewTabAction(2);
            } else if (cmd.equals("KEY_RUN_OTHER")) {
                tabMgr.invokeNewTabAction(3);
            } else if (cmd.equals("KEY_TABS_NEW_TAB_ACTION_SESSION")) {
                tabMgr.invokeNewTabAction(4);
            } else if (cmd.equals("KEY_NEW_5250_DISPLAY_SESSION")) {
                tabMgr.invokeNewTabAction(5);
            } else if (cmd.equals("KEY_NEW_5250_PRINTER_SESSION")) {
                tabMgr.invokeNewTabAction(6);
            } else if (cmd.equals("KEY_NEW_3270_DISPLAY_SESSION")) {
                tabMgr.invokeNewTabAction(7);
            } else if (cmd.equals("KEY_NEW_3270_PRINTER_SESSION")) {
                tabMgr.invokeNewTabAction(8);
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        try {
            if (SwingUtilities.isRightMouseButton(evt)) {
                if (!isNewTab) {
                    if (session != null) {
                        session.getSessionMenuBar().getTabMenu().getTabPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
                    } else {
                        delayedTabMenu.getTabPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
                    }
                } else {
                    showNewTabMenu(evt.getSource(), evt.getX(), evt.getY());
                }
            } else {
                if (isNewTab) {
                    sm.getTabManager().openNewTab();
                }
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        try {
            if (SwingUtilities.isLeftMouseButton(evt)) {
                if (!isNewTab) {
                    // The tab component is not the tab itself, so a left press selects the
                    // matching tab by looking up its index; -1 means it is not in this pane.
                    int index = tabGroup.getTabbedPane().indexOfTabComponent(evt.getComponent());
                    if (index >= 0) {
                        tabGroup.getTabbedPane().setSelectedIndex(index);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Does nothing
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Only TabButtons register this listener for themselves; the border and fill appear on
        // hover and are hidden again on exit.
        if (e.getComponent() instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) e.getComponent();
            button.setBorderPainted(true);
            button.setContentAreaFilled(true);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (e.getComponent() instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) e.getComponent();
            button.setBorderPainted(false);
            button.setContentAreaFilled(false);
        }
    }

    private static class TabButton extends JButton {
        public TabButton(TabComponent tb, Icon ic, Icon ric, String tt) {
            super(ic);
            setRolloverEnabled(true);
            setRolloverIcon(ric);
            // A fixed 20 by 20 size keeps the restore and close buttons the same size whatever
            // their icons are.
            setPreferredSize(new Dimension(20, 20));
            setToolTipText(AcsHod.getMessage(tt));
            setContentAreaFilled(false);
            setFocusable(false);
            setBorderPainted(false);
            addActionListener(tb);
            addMouseListener(tb);
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);
        }
    }

    private static class TabTitle extends JLabel {
        private final TabComponent tb;

        public TabTitle(TabComponent tb) {
            this.tb = tb;
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }

        @Override
        public String getText() {
            if (tb != null) {
                // The title is read live from the tabbed pane on every paint, so a TabTitle always
                // shows the pane's current title, cut to the configured maximum length.
                int idx = tb.tabGroup.getTabbedPane().indexOfTabComponent(tb);
                if (idx != -1) {
                    return checkTextBounds(tb.tabGroup.getTabbedPane().getTitleAt(idx));
                }
            }
            return " ";
        }
    }
}
