/*
 * Ties one emulator session window (display, printer or FTP) to the session manager and the
 * desktop. It builds the menu bar, toolbars, tab group and full-screen frame that match the
 * session type, and routes window, key, communication and smart-card events back into the session.
 * The constructor picks the session type from SessionConfig, and init then reapplies the stored
 * view settings, registers the listeners, wraps the frame in a tab group and may start an
 * auto-connect thread. getParent decides which window hosts the session right now: the tab group
 * when tabbed, the full-screen frame while it is visible, and otherwise the session frame. Closing
 * runs through exit and shutdown, which ask for confirmation, stop the associated printer and
 * release the license. endSession then unregisters everything and disposes the windows, and
 * cleanup drops the references the other methods depend on.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.FTPPanel;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.ScratchPad;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateEvent;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateListener;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateThread;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.customizable.CustomDesktop;
import com.ibm.eNetwork.HOD.customizable.HODDisplaySessionImpl;
import com.ibm.eNetwork.HOD.customizable.HODFTPSessionImpl;
import com.ibm.eNetwork.HOD.customizable.HODPrintSessionImpl;
import com.ibm.eNetwork.HOD.customizable.HODSession;
import com.ibm.eNetwork.HOD.poppad.HODPoppad;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * One object serves as window, window-state, key, comm and card-state listener for its session, so
 * every callback below reads the same fields and acts on whichever window getParent currently
 * returns.
 */
@Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SessionUI extends WindowAdapter implements KeyListener, CommListener, CardStateListener {

    // Class data
    // ----------

    private SessionManager sm; // The associated session manager
    private Environment env; // The associated HOD environment
    private HODMainGUI hodmaingui; // The HOD desktop window
    private SessionLabel sessionLabel; // The associated HOD icon
    private HODSession session; // The HostOnDemand/5250 session
    private RunnableSession frame; // The HostOnDemand/5250 session window
    private SessionConfig sessionConfig; // The session configuration
    private QuickConnectBar quickConnectBar; // The quick-connect symbol bar
    private Container OpConBar; // The Operator Console toolbar
    private File savedProfile; // The profile (may be null)
    private JFrame fullScreenFrame; // Full screen simulation
    private JPopupMenu fullScreenPopupMenu; // Popup menu when in full screen
    private SessionMenuBar sessionMenuBar; // The session menu bar
    private SessionAutoResize autoResize; // Auto-resize when changing fonts
    private HPopupMenu popupMenu; // Popup menu
    /**
     * Status (2 or 4) of the last comm event that played a sound; -1 until the first one. Because
     * of it, a repeat of the same status plays no second sound.
     */
    private int lastConnectSoundPlayed = -1;
    /**
     * Boxed so that null can mean no answer was recorded; in that case both isMacroSaveProfileYes
     * and isMacroSaveProfileNo return false.
     */
    private Boolean isMacroSaveProfile = null;
    /**
     * Set by initNewTabGroup or setTabGroup and cleared by cleanup. A non-null group alone does
     * not make the session tabbed; isTabbed also needs isParent.
     */
    private TabGroup tabGroup = null;
    /**
     * Created only for display sessions whose config enables a watermark, and replaced whenever
     * updateWatermark runs.
     */
    private Watermark watermark = null;
    /**
     * Set only for print sessions whose HostPrintTerminal section asks for the Java print service;
     * null otherwise.
     */
    private AcsJavaPrintService jps = null;
    /**
     * Cached from the label and cast by getTerminal or getHostPrintTerminal, depending on the
     * session type.
     */
    private SessionInterface sessionInterface;
    /**
     * Set on comm status 4 while smart-card removal monitoring is on; cardStateChanged compares
     * removal events with it and then clears it.
     */
    private String smartCardName = null;

    // Constructors
    // ------------

    protected SessionUI(SessionManager sm, Environment env, CustomDesktop desktop, SessionLabel sessionLabel,
            File savedProfile) {
        this.sm = sm;
        this.env = env;
        this.sessionLabel = sessionLabel;
        hodmaingui = desktop.getHODMainGUI();
        this.savedProfile = savedProfile;
        // Any failure during construction, including a failed cast, is logged and swallowed, which
        // leaves the object partly built with the later fields still null.
        try {
            frame = (RunnableSession) sessionLabel.getRunnableInterface();
            sessionInterface = sessionLabel.getSessionInterface();

            // Prepare the session icon
            hodmaingui.getIconPanel().add(getIcon());
            // The icon's config is registered with the environment before SessionConfig wraps it;
            // endSession removes this same config again.
            env.addConfig(getIcon().getConfig());
            sessionConfig = new SessionConfig(this, sm, getIcon().getConfig());

            // Create the HostOnDemand/5250 session
            if (sessionConfig.isPrintSession()) {
                // Print is tested before FTP, and anything that is neither falls into the display
                // branch. The order of these tests decides the session class, the menu bar class
                // and the window icon.
                session = new HODPrintSessionImpl(hodmaingui, (Icon) sessionLabel.getIcon(), desktop, sessionLabel);
                sessionMenuBar = new PrintSessionMenuBar(sm, env, session, this);
                frame.setJMenuBar(sessionMenuBar.getMenuBar());
                if (sessionConfig.is3270PrintSession()) {
                    frame.setIconImage(AcsOnly.get3270PrinterIcon16().getImage());
                } else {
                    frame.setIconImage(AcsOnly.get5250PrinterIcon16().getImage());
                }
            } else if (sessionConfig.isFTPSession()) {
                session = new HODFTPSessionImpl(hodmaingui, (Icon) sessionLabel.getIcon(), desktop, sessionLabel);
                sessionMenuBar = new FTPSessionMenuBar(sm, env, session, this);
                frame.setJMenuBar(sessionMenuBar.getMenuBar());
                frame.setIconImage(AcsOnly.getFTPIcon16().getImage());
            } else {
                session = new HODDisplaySessionImpl(hodmaingui, (Icon) sessionLabel.getIcon(), desktop, sessionLabel);
                sessionMenuBar = new DisplaySessionMenuBar(sm, env, session, this);
                frame.setJMenuBar(sessionMenuBar.getMenuBar());
                // Only display sessions get a default toolbar here; passing false keeps a
                // configured toolbar file or theme list in place.
                loadDefaultDisplayToolbar(false);
                if (sessionConfig.is3270DisplaySession()) {
                    frame.setIconImage(AcsOnly.get3270DisplayIcon16().getImage());
                } else {
                    frame.setIconImage(AcsOnly.get5250DisplayIcon16().getImage());
                }
            }

            // Setup other properties
            sessionLabel.setMenuACS(popupMenu = MimicMenuElement.createPopupMimic(sessionMenuBar.getMenuBar()),
                    sessionMenuBar.undoMenuItem);
            // init runs last because it reads session, sessionMenuBar and sessionConfig, which all
            // have to exist by this point.
            init();
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Drops every reference so that the windows and menus can be collected. frame.setJMenuBar and
     * sessionMenuBar.cleanup dereference fields this method nulls, so a second call throws a
     * NullPointerException. quickConnectBar and autoResize are checked because console and
     * non-auto-resize sessions never create them.
     */
    private void cleanup() {
        sm = null;
        env = null;
        hodmaingui = null;
        sessionLabel = null;
        session = null;
        frame.setJMenuBar(null);
        frame = null;
        sessionConfig = null;
        if (quickConnectBar != null) {
            quickConnectBar.cleanup();
            quickConnectBar = null;
        }
        OpConBar = null;
        savedProfile = null;
        fullScreenFrame = null;
        fullScreenPopupMenu = null;
        sessionMenuBar.cleanup();
        sessionMenuBar = null;
        if (autoResize != null) {
            autoResize.removeResizeListener();
        }
        autoResize = null;
        MimicMenuElement.disposeMenu(popupMenu);
        popupMenu = null;
        isMacroSaveProfile = null;
        tabGroup = null;
        watermark = null;
        jps = null;
        sessionInterface = null;
    }

    /**
     * Picks the window in the same order as getParent. When tabbed, the tab group is always made
     * visible, whatever the value of on.
     */
    public void setVisible(boolean on) {
        if (isTabbed()) {
            tabGroup.setVisible(true);
        } else if (fullScreenFrame != null && fullScreenFrame.isVisible()) {
            fullScreenFrame.setVisible(on);
        } else {
            frame.setVisible(on);
        }
    }

    /**
     * A tabbed session asks the tab group whether its own tab is visible; otherwise the window
     * that getParent returns is checked.
     */
    public boolean isVisible() {
        if (isTabbed()) {
            return tabGroup.isTabVisible(this);
        } else {
            return getParent().isVisible();
        }
    }

    /**
     * Delegates to the HODSession created in the constructor; connect below does the same.
     */
    public void disconnect() {
        session.disconnect();
    }

    public void connect() {
        session.connect();
    }

    protected File getSavedProfileFile() {
        return savedProfile;
    }

    protected void setSavedProfileFile(File savedProfile) {
        this.savedProfile = savedProfile;
    }

    private void init() {
        // Add QuickConnect or OpConBar toolbar
        addQuickConnectOrOpConBar();

        // Apply the configured visibility of the menu bar, status bar, quick-connect bar and text OIA
        sessionConfig.setMenuBarVisible(sessionConfig.isMenuBarVisible());
        sessionConfig.setStatusBarVisible(sessionConfig.isStatusBarVisible());
        sessionConfig.setQuickConnectVisible(sessionConfig.isQuickConnectVisible());
        sessionConfig.setTextOIAVisible(sessionConfig.isTextOIAVisible());

        // Setup display session if necessary
        if (sessionConfig.isDisplaySession()) {
            // The display-only options follow the same pattern: each setter receives its own
            // getter's value, so the stored setting is applied to the live session unchanged.
            sessionConfig.setTrimLineWrapStyle(sessionConfig.isTrimLineWrapStyle());
            sessionConfig.setOpConBarVisible(sessionConfig.isOpConBarVisible());
            sessionConfig.setToolBarVisible(sessionConfig.isToolBarVisible());
            sessionConfig.setToolBarTextVisible(sessionConfig.isToolBarTextVisible());
            sessionConfig.setMacroBarVisible(sessionConfig.isMacroBarVisible());
            sessionConfig.setSearchTextVisible(sessionConfig.isSearchTextVisible());
            sessionConfig.setKeyPadVisible(sessionConfig.isKeyPadVisible());
            sessionConfig.setScreenHistoryVisible(sessionConfig.isScreenHistoryVisible());
            sessionConfig.setScratchPadVisible(sessionConfig.isScratchPadVisible());
            sessionConfig.setRuleLineStyle(sessionConfig.isRuleLineVisible(), sessionConfig.isRuleLineFollows(),
                    sessionConfig.getRuleLineStyle());
            sessionConfig.setAutoResize(sessionConfig.isAutoResize());
            sessionConfig.setColumnSeparator(sessionConfig.getColumnSeparator());
        }

        // Create auto-resize listener for this session if necessary
        if (sessionConfig.isDisplaySession() && sessionConfig.isAutoResize()) {
            // The returned listener is kept so cleanup can remove it. For every other session
            // autoResize stays null and checkAutoResize does nothing.
            autoResize = SessionAutoResize.addResizeListener(this);
        }

        // Set the position/size of the session from saved properties
        sessionConfig.setSizeAndLocationFromProperties(frame);

        // Setup Text OIA Visible Row Count & Status bar
        setTextualOIAVisibleRowCount(sessionConfig.getNumberLinesOIA());

        // Set the minimum session size
        if (sessionConfig.isPrintSession()) {
            // Print sessions get a fixed minimum size of 430 by 390 pixels; display and FTP frames
            // keep their default minimum.
            frame.setMinimumSize(new Dimension(430, 390));
        }

        // Iconify if necessary
        if (sessionConfig.isIconified()) {
            frame.setIconified(true);
        }

        // Maximize if necessary
        sessionConfig.handleMaximize(frame);

        // Register session for events
        frame.addWindowListener(this);
        // Window and window-state events both arrive here: windowClosing calls exit, and
        // windowStateChanged switches simulated full-screen mode on or off.
        frame.addWindowStateListener(this);
        // The frame stays hidden at this point; setVisible or the tab group shows it later.
        frame.setVisible(false);
        sessionConfig.makeClone();

        // Listen for connection/disconnection events
        if (getTerminal() != null) {
            // Only display and print terminals get this comm listener, so FTP sessions never
            // receive CommEvent callbacks from here.
            getTerminal().addCommListener(this);
        }
        if (getHostPrintTerminal() != null) {
            getHostPrintTerminal().addCommListener(this);
        }

        // If there is a watermark, put it into place
        if (sessionConfig.isWatermark() && getTerminal() != null) {
            // The watermark needs a display terminal, so a print session with the watermark option
            // set gets none.
            watermark = new Watermark(frame, sessionConfig.config, getTerminal());
        }

        // Wrap session in container for tabular interface
        initNewTabGroup();

        // TxpTerminal does not utilize the Control-Tab key
        if (sessionConfig.isDisplaySession()) {
            AcsOnly.removeControlTabFocusTraversal(getScreenText());
        }

        // If full screen is supported here, enter that mode
        if (frame.getExtendedState() == Frame.MAXIMIZED_BOTH && !isTabbed()) {
            // A frame restored as maximized goes straight into simulated full screen, but only
            // when it is not tabbed; enterFullScreenMode still returns early unless window-setup
            // flag 0x40 is set.
            enterFullScreenMode();
        }

        // Fix the scratch pad divider location, if necessary
        if (getSessionConfig().isScratchPadVisible() && getTerminal() != null) {
            // Runs after the tab group is created and full screen is entered, so the divider is
            // fixed against the window that currently hosts the session.
            getTerminal().fixScratchPadDivider(getParent());
        }

        // If this is a JPS printer, setup value objects
        if (sessionConfig.isPrintSession()
                && AcsJavaPrintService.isUseJPS(sessionConfig.config.get("HostPrintTerminal"))) {
            // The same HostPrintTerminal config section decides whether the Java print service is
            // used and is then handed to it.
            jps = new AcsJavaPrintService(sessionConfig.config.get("HostPrintTerminal"));
        }

        // Apply the translation table to the session code page
        if (sessionConfig.isDisplaySession() || sessionConfig.isPrintSession()) {
            // FTP sessions are skipped. For display and print sessions the table entries are
            // looked up for the ECL session's code page and then set back on that same code page.
            Vector translationTableEntries =
                    TranslationTable.getTranslationTableEntries(getECLSession().getCodePage(), sessionConfig.config);
            getECLSession().getCodePage().setTranslationTable(translationTableEntries);
        }

        // Start a connection thread if auto-connect
        if (isAutoConnect()) {
            // Auto-connect runs on its own thread, which waits up to five seconds for the window
            // to appear, so init returns without blocking.
            new ConnectThread().start();
        }
    }

    /**
     * The tab manager returns the group this frame was placed in, and the frame is registered as a
     * drag-and-drop target of that group's tabbed pane.
     */
    protected void initNewTabGroup() {
        tabGroup = sm.getTabManager().addSessionToTabGroup(frame, this);
        tabGroup.getTabbedPane().registerDragAndDropTarget(frame);
    }

    /**
     * Console display sessions get an Operator Console toolbar in place of a quick-connect bar, so
     * OpConBar and quickConnectBar are never both set.
     */
    protected void addQuickConnectOrOpConBar() {
        if (sessionMenuBar.isConsole && sessionConfig.isDisplaySession()) {
            OpConBar = AcsHod.getConsoleToolbar(sessionConfig.config.get("Terminal"));
            quickConnectBar = null;
        } else {
            OpConBar = null;
            quickConnectBar = new QuickConnectBar(this, env);
        }
        if (sessionConfig.isDisplaySession()) {
            Component advancedNorthernPanel = null;
            // The display panel's second child, when it is an HPanel, must hold the northern panel
            // as its own first child. Any other layout leaves advancedNorthernPanel null, and only
            // a severe message is logged.
            Component c = getSessionPanel().getComponent(1);
            if (c != null && c instanceof HPanel) {
                advancedNorthernPanel = ((Container) c).getComponent(0);
                if (advancedNorthernPanel != null && !(advancedNorthernPanel instanceof HPanel)) {
                    advancedNorthernPanel = null;
                }
            }
            if (advancedNorthernPanel != null) {
                Container add = sessionMenuBar.isConsole ? OpConBar : quickConnectBar;
                // A quick-connect bar the panel already holds is removed first, so the new bar
                // replaces it in the CENTER slot instead of stacking beside it.
                if (getSessionPanel().getQuickConnect() != null) {
                    ((Container) advancedNorthernPanel).remove(getSessionPanel().getQuickConnect());
                }
                ((Container) advancedNorthernPanel).add(BorderLayout.CENTER, add);
            } else {
                LogUtility.logSevere("Unable to find advanced northern panel.");
            }
        } else if (sessionConfig.isFTPSession()) {
            // FTP panels hold their northern panel as child 0, and the bar goes into its SOUTH
            // slot. If that child is not an HPanel, nothing is added and nothing is logged.
            Component advancedNorthernPanel = getRunnableSession().getRunnablePanel().getComponent(0);
            if (advancedNorthernPanel != null && advancedNorthernPanel instanceof HPanel) {
                if (((FTPPanel) getRunnableSession().getRunnablePanel()).getQuickConnect() != null) {
                    ((Container) advancedNorthernPanel)
                            .remove(((FTPPanel) getRunnableSession().getRunnablePanel()).getQuickConnect());
                }
                ((Container) advancedNorthernPanel).add(BorderLayout.SOUTH, quickConnectBar);
            }
        } else {
            // Print sessions end up here; the bar is added directly to the NORTH edge of the
            // runnable panel.
            frame.getRunnablePanel().add(quickConnectBar, BorderLayout.NORTH);
        }
    }

    protected Icon getIcon() {
        return (Icon) sessionLabel.getIcon();
    }

    protected HODSession getHODSession() {
        return session;
    }

    protected SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    /**
     * Casts the shared session interface. Print and FTP sessions get null, and many methods here
     * use that null to tell display sessions apart.
     */
    public Terminal getTerminal() {
        if (sessionConfig.isDisplaySession()) {
            return (Terminal) sessionInterface;
        } else {
            return null;
        }
    }

    /**
     * Print-only counterpart of getTerminal; display and FTP sessions get null.
     */
    protected HostPrintTerminal getHostPrintTerminal() {
        if (sessionConfig.isPrintSession()) {
            return (HostPrintTerminal) sessionInterface;
        } else {
            return null;
        }
    }

    /**
     * Also requires ACS FTP support to be enabled. Unlike the two getters above, it reads the
     * interface from the label again instead of from the cached field.
     */
    protected FTPTerminal getFTPTerminal() {
        if (BaseEnvironment.isAcsFTPSupport() && sessionConfig.isFTPSession()) {
            return (FTPTerminal) sessionLabel.getSessionInterface();
        } else {
            return null;
        }
    }

    protected SessionInterface getSessionInterface() {
        return sessionInterface;
    }

    protected ECLSession getECLSession() {
        return sessionInterface.getECLSession();
    }

    /**
     * Only meaningful for print sessions, since getHostPrintTerminal returns null for every other
     * type.
     */
    protected HostPrintSession getHostPrintSession() {
        return (HostPrintSession) getHostPrintTerminal().getSession();
    }

    /**
     * Each session type asks its own terminal bean; the literal "<unknown>" comes back only when
     * the config matches none of the three types.
     */
    protected String getSessionID() {
        if (sessionConfig.isDisplaySession()) {
            return getTerminal().getSessionID();
        } else if (sessionConfig.isPrintSession()) {
            return getHostPrintTerminal().getSessionID();
        } else if (sessionConfig.isFTPSession()) {
            return getFTPTerminal().getSessionID();
        } else {
            return "<unknown>";
        }
    }

    /**
     * Any session that is not a display session is treated as a print session here. A vetoed
     * change is logged at config level, and the bean keeps its previous ID.
     */
    protected void setSessionID(String sessionID) {
        try {
            if (sessionConfig.isDisplaySession()) {
                getTerminal().setSessionID(sessionID);
            } else {
                getHostPrintTerminal().setSessionID(sessionID);
            }
        } catch (PropertyVetoException pve) {
            LogUtility.logConfig(pve);
        }
    }

    /**
     * Known display sizes become the codes the translator knows: 24 rows by 80 columns gives "2",
     * and 27 by 132 gives "5". Any other size falls back to the terminal's configured screen size.
     * A 24x80 screen therefore returns the KEY_24x80 text, while an FTP session returns an empty
     * string.
     */
    protected String getScreenSize() {
        String screenSize = "";
        if (sessionConfig.isDisplaySession()) {
            ScreenText st = getScreenText();
            if (st != null) {
                if (st.getRows() == 24 && st.getColumns() == 80) {
                    screenSize = "2";
                } else if (st.getRows() == 27 && st.getColumns() == 132) {
                    screenSize = "5";
                }
            }
            if (screenSize.length() == 0) {
                screenSize = getTerminal().getScreenSize();
            }
        } else if (sessionConfig.isPrintSession()) {
            screenSize = getHostPrintTerminal().getScreenSize();
        }
        return getTranslatedScreenSize(screenSize);
    }

    /**
     * Only "5" and "2" are translated; null and every other value come back unchanged.
     */
    protected static String getTranslatedScreenSize(String screenSize) {
        if (screenSize != null) {
            if (screenSize.equals("5"))
                return SessionManager.getEnv().nls("KEY_27x132");
            else if (screenSize.equals("2"))
                return SessionManager.getEnv().nls("KEY_24x80");
        }
        return screenSize;
    }

    /**
     * Print sessions read the ID from the print terminal, and FTP sessions get an empty string,
     * which the title builder then receives.
     */
    protected String getWorkstationID() {
        if (sessionConfig.isDisplaySession()) {
            return getTerminal().getWorkstationID();
        } else if (sessionConfig.isPrintSession()) {
            return getHostPrintTerminal().getWorkstationID();
        } else {
            return "";
        }
    }

    /**
     * Uses only the file name, without its directory; a session that was never saved shows the
     * localized unknown-profile message.
     */
    protected String getSessionProfileName() {
        if (getSavedProfileFile() != null) {
            return getSavedProfileFile().getName();
        } else {
            return AcsHod.getMessage("KEY_SESSION_PROFILE_UNKNOWN");
        }
    }

    /**
     * Reads through the frame's session interface rather than the cached sessionInterface field.
     */
    protected Properties getHodSessionProperties() {
        return frame.getSessionInterface().getECLSession().getProperties();
    }

    /**
     * With alwaysOverrideOptions false, an existing toolbar file or any configured theme list
     * leaves the current toolbar alone; a named file that does not exist falls through. With true,
     * both checks are skipped and the default toolbar is always applied.
     */
    protected void loadDefaultDisplayToolbar(boolean alwaysOverrideOptions) {
        // Do nothing if a toolbar file was configured and exists.
        String filename = getIcon().getConfig().getProperty("ToolbarFile", "Filename", "");
        if (!alwaysOverrideOptions && filename.length() > 0) {
            try {
                // Any exception from the existence check is ignored, and the method carries on as
                // if the file were missing.
                if (new File(filename).exists()) {
                    return;
                }
            } catch (Exception ex) {
            }
        }

        // Do nothing if a toolbar theme list was configured.
        String themeList = getIcon().getConfig().getProperty("Toolbar", "themeList");
        if (!alwaysOverrideOptions && themeList != null) {
            return;
        }

        // Perform the action on the event dispatch thread
        if (SwingUtilities.isEventDispatchThread()) {
            // Swing components must be changed on the event dispatch thread, so a call from any
            // other thread is queued and returns before the toolbar has changed.
            AcsTheme.setDefaultToolbar(getSessionPanel().getButtonBarMgr());
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                private static final String COPYRIGHT =
                        "Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

                public void run() {
                    AcsTheme.setDefaultToolbar(getSessionPanel().getButtonBarMgr());
                }
            });
        }
    }

    /**
     * Always queued, even on the event dispatch thread. getParent is read only when the task runs,
     * so it brings forward whichever window hosts the session at that moment.
     */
    protected void toFront() {
        EventQueue.invokeLater(new Runnable() {
            public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

            public void run() {
                try {
                    if (getParent() != null)
                        getParent().toFront();
                } catch (Exception e) {
                    LogUtility.logWarning(e);
                }
            }
        });
    }

    /**
     * Order matters: tabbed wins over full screen, and the full-screen frame counts only while it
     * is visible, so a hidden one left from an earlier switch falls back to the session frame.
     */
    public JFrame getParent() {
        if (isTabbed()) {
            return tabGroup;
        } else if (fullScreenFrame != null && fullScreenFrame.isVisible()) {
            return fullScreenFrame;
        } else {
            return frame;
        }
    }

    /**
     * Only tabbed sessions shrink, and only by a positive amount smaller than the tab component's
     * height. For a 600-pixel tab and 150 pixels, the component becomes 450 high; 700 pixels
     * leaves it unchanged.
     */
    public void removeScreenHistorySize(int pixels) {
        try {
            if (isTabbed() && pixels > 0) {
                int tabIndex = tabGroup.getTabIndex(this);
                if (tabIndex >= 0) {
                    Component component = tabGroup.getTabbedPane().getComponentAt(tabIndex);
                    Dimension d = component.getSize();
                    if (pixels < d.height) {
                        d.height -= pixels;
                        component.setSize(d);
                        component.validate();
                    }
                }
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    /**
     * When tabbed, the menu bar comes straight from the session menu bar object rather than from
     * the frame.
     */
    protected JMenuBar getJMenuBar() {
        if (isTabbed()) {
            return sessionMenuBar.getMenuBar();
        } else {
            return frame.getJMenuBar();
        }
    }

    /**
     * Tears down in a fixed order: wait for any print-on-exit thread, drop the tab, unregister
     * from the manager, desktop and environment, dispose the full-screen and session frames, and
     * finally run cleanup. The session manager shuts down only when this is not a restart. Because
     * it blocks on join, it holds the event dispatch thread when run through ShutdownThread.
     */
    private void endSession(boolean isSessionRestart) throws InterruptedException {
        if (getTerminal() != null) {
            getTerminal().removeCommListener(this);

            // Check Print Screen Collection on Exit
            Thread printThread = checkPrintScreenCollection();
            // The join makes printing finish before the terminal is torn down; an interrupt leaves
            // the method as an InterruptedException.
            if (printThread != null)
                printThread.join();
        }

        // Remove the tab
        if (tabGroup != null) {
            tabGroup.removeTab(this);
        }

        // Stop the session
        String typeName = sessionConfig.isDisplaySession() ? "display" : "printer";
        // Every session that is not a display session, FTP included, is logged as a printer.
        LogUtility.logConfig("Ending " + typeName + " session '" + getWindowTitle() + "'");
        sm.removeActiveSession(this);
        hodmaingui.getIconPanel().remove(getIcon());
        env.removeConfig(getIcon().getConfig());
        if (fullScreenFrame != null) {
            fullScreenFrame.removeWindowListener(this);
            fullScreenFrame.removeWindowStateListener(this);
            // The full-screen frame has its own listeners and is disposed separately, since it
            // never becomes the session frame.
            fullScreenFrame.dispose();
        }
        frame.removeWindowListener(this);
        frame.removeWindowStateListener(this);
        if (getTerminal() != null) {
            getTerminal().removeCommListener(this);
        }
        if (getHostPrintTerminal() != null) {
            getHostPrintTerminal().removeCommListener(this);
        }
        sessionLabel.stopSession(false);
        frame.dispose();
        BatchFile.refresh();
        if (!isSessionRestart) {
            // Only a full close, not a restart, lets the session manager run its shutdown.
            sm.shutdown();
        }
        // cleanup has to come last, because the steps above still read frame, sessionConfig, sm
        // and the icon.
        cleanup();
    }

    public SessionPanel getSessionPanel() {
        if (sessionConfig.isDisplaySession()) {
            return (SessionPanel) frame.getRunnablePanel();
        } else {
            return null;
        }
    }

    /**
     * Needs both a display session and a SessionFrame as the label's runnable interface; any other
     * combination returns null.
     */
    protected ScratchPad getScratchPad() {
        if (sessionConfig.isDisplaySession() && sessionLabel.getRunnableInterface() instanceof SessionFrame) {
            return ((SessionFrame) sessionLabel.getRunnableInterface()).getScratchPad();
        } else {
            return null;
        }
    }

    protected QuickConnectBar getQuickConnectBar() {
        return quickConnectBar;
    }

    protected Container getOpConBar() {
        return OpConBar;
    }

    protected String getWindowTitle() {
        return frame.getTitle();
    }

    /**
     * Refreshes only when bit value 8 is set in the window-setup flags; otherwise the title is
     * left unchanged.
     */
    public void refreshWindowTitleScreenSize() {
        if ((sessionConfig.getWindowSetupFlags() & 8) == 8) {
            refreshWindowTitle();
        }
    }

    /**
     * Runs directly on the event dispatch thread, or queues RefreshWindowTitle, which logs any
     * failure as a warning.
     */
    protected void refreshWindowTitle() {
        if (SwingUtilities.isEventDispatchThread()) {
            refreshWindowTitleOnEDT();
        } else {
            SwingUtilities.invokeLater(new RefreshWindowTitle());
        }
    }

    /**
     * Builds the title from the flags, the separator and every identifying value. For FTP sessions
     * the screen size and workstation ID come through as empty strings.
     */
    protected void refreshWindowTitleOnEDT() {
        String newTitle =
                WindowSetupUI.getTitleString(sessionConfig.getWindowSetupFlags(), sessionConfig.getTitleSeparator(),
                        getSessionID(), sessionConfig.getSessionName(), getSessionProfileName(), getScreenSize(),
                        getWorkstationID());
        setWindowTitle(newTitle);
    }

    protected void setWindowTitle(String title) {
        setWindowTitle(title, sessionConfig.getWindowSetupFlags());
    }

    /**
     * The frame title is always set; once a tab group exists, the tab label is updated with the
     * same text and flags.
     */
    protected void setWindowTitle(String title, int windowSetupFlags) {
        frame.setTitle(title);
        if (tabGroup != null) {
            tabGroup.setTabTitle(this, title, windowSetupFlags);
        }
    }

    /**
     * Validates the hosting window first so layout is current before the resize; does nothing when
     * auto-resize was not set up in init.
     */
    protected void checkAutoResize() {
        if (autoResize != null) {
            getParent().validate();
            autoResize.doAutoResize();
        }
    }

    protected HPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Returns null when there is no terminal or the terminal has no screen yet.
     */
    public ScreenText getScreenText() {
        if (getTerminal() == null || getTerminal().getScreen() == null) {
            return null;
        } else {
            return getTerminal().getScreen().getScreenText();
        }
    }

    public Screen getScreen() {
        if (getTerminal() == null) {
            return null;
        } else {
            return getTerminal().getScreen();
        }
    }

    /**
     * Sets the OIA list's visible row count and grows or shrinks the frame by the difference. With
     * 1 old row, 3 new rows and 16-pixel rows, the frame grows by 32 pixels and the viewport
     * becomes 48 pixels high. Any failure is only logged.
     */
    protected void setTextualOIAVisibleRowCount(int rowCount) {
        try {
            // Get the OIA from the session, validate it
            TextOIA oia = getTextOIA();
            if (oia == null)
                return;
            // The OIA's first child is cast to HList, and the row height is measured from cell 0,
            // so the list must already hold at least one row.
            HList oiaPanel = (HList) oia.getComponent(0);
            int oldRowCount = oiaPanel.getListObject().getVisibleRowCount();

            // Change the number of visible rows in the OIA panel
            LogUtility.logConfig("Changing OIA visible row count from " + oldRowCount + " to " + rowCount);
            int rowHeight = oiaPanel.getListObject().getCellBounds(0, 0).height;
            LogUtility.logConfig("Current OIA row height: " + rowHeight);
            oiaPanel.getListObject().setVisibleRowCount(rowCount);
            oia.setVisible(sessionConfig.isTextOIAVisible());

            // Adjust the frame height by the row change if the OIA is visible
            if (sessionConfig.isTextOIAVisible()) {
                // The frame height changes only while the OIA is shown; a hidden OIA just gets its
                // row count stored.
                changeFrameHeight((rowCount - oldRowCount) * rowHeight, true);
            }
            // The viewport is resized even when the OIA is hidden, so it is already the right
            // height when shown.
            oiaPanel.getViewport().reshape(0, 0, oiaPanel.getViewport().getSize().width, rowCount * rowHeight);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * A positive heightChange with growUpward true enlarges the frame; with false the change is
     * negated, so 20 shrinks the frame by 20 pixels. Only the size changes, never the location.
     */
    protected void changeFrameHeight(int heightChange, boolean growUpward) {
        Dimension d = frame.getSize();
        int y = growUpward ? heightChange : -heightChange;
        LogUtility.logConfig("Changing frame height by " + y);
        frame.setSize(d.width, d.height + y);
    }

    /**
     * Casts the HODSession to the implementation the constructor built. FTP sessions get null, and
     * so does any failed cast, which is also logged.
     */
    protected TextOIA getTextOIA() {
        try {
            if (getSessionConfig().isDisplaySession()) {
                return (TextOIA) ((HODDisplaySessionImpl) getHODSession()).getTextOIA();
            } else if (getSessionConfig().isPrintSession()) {
                return (TextOIA) ((HODPrintSessionImpl) getHODSession()).getTextOIA();
            } else {
                return null;
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
            return null;
        }
    }

    public SessionMenuBar getSessionMenuBar() {
        return sessionMenuBar;
    }

    /**
     * Null or empty text is ignored, and the item changes only when the text differs ignoring
     * case, so the log records real changes only.
     */
    public void setUndoMenuItemText(String s) {
        if (s != null && s.length() > 0) {
            if (!sessionMenuBar.undoMenuItem.getText().equalsIgnoreCase(s)) {
                LogUtility.logConfig("Old Undo text: >" + sessionMenuBar.undoMenuItem.getText() + "<");
                LogUtility.logConfig("New Undo text: >" + s + "<");
                sessionMenuBar.undoMenuItem.setText(s);
            }
        }
    }

    /**
     * Maps a function code to one edit menu item: 0x08 unmark, 0x50 paste next, 0x05 cut, 0x06
     * copy, 0x4F copy append, 0x9B copy as table, 0x135 copy append as table, 0xDE copy as fields.
     * Unknown codes do nothing, and setEnabled is skipped when the state already matches.
     */
    protected void enableMenuItem(short funcCode, boolean enabled) {
        try {
            JMenuItem menuItemToEnable = null;
            if (funcCode == 0x08) {
                menuItemToEnable = sessionMenuBar.unmarkMenuItem;
            } else if (funcCode == 0x50) {
                menuItemToEnable = sessionMenuBar.pasteNextMenuItem;
            } else if (funcCode == 0x05) {
                menuItemToEnable = sessionMenuBar.cutMenuItem;
            } else if (funcCode == 0x06) {
                menuItemToEnable = sessionMenuBar.copyMenuItem;
            } else if (funcCode == 0x4F) {
                menuItemToEnable = sessionMenuBar.copyAppendMenuItem;
            } else if (funcCode == 0x9B) {
                menuItemToEnable = sessionMenuBar.copyAsTableMenuItem;
            } else if (funcCode == 0x135) {
                menuItemToEnable = sessionMenuBar.copyAppendAsTableMenuItem;
            } else if (funcCode == 0xDE) {
                menuItemToEnable = sessionMenuBar.copyAsFieldsMenuItem;
            }

            if (menuItemToEnable != null && menuItemToEnable.isEnabled() != enabled) {
                menuItemToEnable.setEnabled(enabled);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    // Get a string representing the current state of the view, suitable for
    // restoration later.
    protected String getViewConfigurationSnapshot() {
        // Space-separated fields in the order id=state x y width height options codepage fontsize
        // fontstyle fontname; for label 3 in normal state at 100,50 sized 800x600, it starts "3=0
        // 100 50 800 600 ". Print and FTP sessions write fixed literals for the font fields, and
        // FTP does the same for the code page.
        StringBuffer snapShot = new StringBuffer();
        snapShot.append(sessionLabel.getID() + "=");
        snapShot.append(frame.getExtendedState());
        snapShot.append(" ");
        Point p = frame.getLocation();
        snapShot.append(Integer.toString(p.x));
        snapShot.append(" ");
        snapShot.append(Integer.toString(p.y));
        snapShot.append(" ");
        Dimension d = frame.getSize();
        snapShot.append(Integer.toString(d.width));
        snapShot.append(" ");
        snapShot.append(Integer.toString(d.height));
        snapShot.append(" ");
        snapShot.append(sessionConfig.getVisibleViewOptions());
        snapShot.append(" ");
        if (sessionConfig.isPrintSession()) {
            snapShot.append(getHostPrintTerminal().getCodePage());
        } else if (sessionConfig.isDisplaySession()) {
            snapShot.append(getTerminal().getScreen().getCodePage());
        } else if (sessionConfig.isFTPSession()) {
            snapShot.append("37");
        }
        snapShot.append(" ");
        if (sessionConfig.isPrintSession()) {
            snapShot.append("44");
        } else if (sessionConfig.isDisplaySession()) {
            snapShot.append(getTerminal().getScreen().getFontSize());
        } else if (sessionConfig.isFTPSession()) {
            snapShot.append("44");
        }
        snapShot.append(" ");
        if (sessionConfig.isPrintSession()) {
            snapShot.append("0");
        } else if (sessionConfig.isDisplaySession()) {
            snapShot.append(getTerminal().getScreen().getFontStyle());
        } else if (sessionConfig.isFTPSession()) {
            snapShot.append("0");
        }
        snapShot.append(" ");
        if (sessionConfig.isPrintSession()) {
            snapShot.append("IBM3270");
        } else if (sessionConfig.isDisplaySession()) {
            snapShot.append(getTerminal().getScreen().getFontName());
        } else if (sessionConfig.isFTPSession()) {
            snapShot.append("<FTP font name>");
        }
        return snapShot.toString();
    }

    /**
     * Print sessions get back only their code page; the other types also get a font built from
     * name, style and size. Location and size are applied only when neither maximized bit is set
     * in extendedState, so a maximized restore keeps the frame's current bounds.
     */
    protected void restoreView(int extendedState, int x, int y, int width, int height, int viewOptions, String codePage,
            int fontSize, int fontStyle, String fontName) {
        try {
            if (sessionConfig.isPrintSession()) {
                getHostPrintTerminal().setCodePage(codePage);
            } else {
                getTerminal().setCodePage(codePage);
                Font font = new Font(fontName, fontStyle, fontSize);
                getTerminal().setFont(font);
            }
            frame.setExtendedState(extendedState);
            sessionConfig.setVisibilityViewOptions(viewOptions);
            // Only apply location and size when the window is not maximized
            if ((extendedState & Frame.MAXIMIZED_BOTH) == 0) {
                frame.setLocation(x, y);
                frame.setSize(width, height);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    // Check Print Screen Collection on Exit if it is applicable
    private Thread checkPrintScreenCollection() {
        // Returns the started thread so endSession can join it. Returns null when there is no
        // terminal, print-on-exit is off or there is no session panel. CommEvent starts the thread
        // without waiting for it.
        Thread thread = null;
        if (getTerminal() != null && getTerminal().isPrintCollectionOnExit() && getSessionPanel() != null) {
            thread = new PrintCollectionOnExit();
            thread.start();
        }
        return thread;
    }

    // Called for display host printer sessions
    private boolean isOkToCloseAssociatedPrinter() {
        // Display sessions always pass, and so does any error. For a printer, it collects the
        // active display sessions on the same host (compared ignoring case) whose associated
        // device name matches this printer's workstation ID, and asks the user to confirm when any
        // exist.
        boolean okay = true;
        try {
            if (getSessionConfig().isDisplaySession()) {
                return true;
            }
            String printDevice = frame.getSessionInterface().getECLSession().GetWorkstationID();
            String hostAddress = frame.getSessionInterface().getHost();
            String assocDisplay = "";
            int assocDisplayCnt = 0;
            for (SessionUI session : sm.getActiveSessions()) {
                if (session.getSessionConfig().isDisplaySession()
                        && session.getSessionConfig().getHost().equalsIgnoreCase(hostAddress)) {
                    if (session.frame.getSessionInterface().getECLSession().getAssociatedDeviceName() != null
                            && session.frame.getSessionInterface().getECLSession().getAssociatedDeviceName()
                                    .equalsIgnoreCase(printDevice)) {
                        assocDisplay +=
                                " " + session.frame.getSessionInterface().getECLSession().GetWorkstationID();
                        assocDisplayCnt++;
                    }
                }
            }
            assocDisplay = assocDisplay.trim();
            // Show 5 display names or the count if more than 5
            if (assocDisplayCnt > 5) {
                // Six matches show as "6" instead of six IDs; five or fewer appear as
                // space-separated workstation IDs.
                assocDisplay = Integer.toString(assocDisplayCnt);
            }
            if (assocDisplay.length() > 0) {
                String errorMessage = AcsHod.getMessage("KEY_5250_ASSOC_CLOSING_WARNING", assocDisplay);
                // A no answer returns false, which makes shutdown stop and leave the session open.
                okay = CommonDialogs.isDialogAnswerYes(frame, "KEY_ASSOCIATED_PRINTER", errorMessage);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
        return okay;
    }

    /**
     * augmentLogging defaults to false here, so the final teardown is queued instead of run in
     * place.
     */
    protected boolean shutdown(boolean lastSessionClosed, boolean endConnection, boolean showSessionWarning,
            boolean displayPrinterActionTaken) {
        return shutdown(lastSessionClosed, endConnection, showSessionWarning, displayPrinterActionTaken, false);
    }

    /**
     * Runs the confirmation and release steps in order and returns false as soon as one refuses,
     * leaving the session open. Once it gets past them it returns true, even though endSession may
     * still be waiting on the event queue.
     */
    protected boolean shutdown(boolean lastSessionClosed, boolean endConnection, boolean showSessionWarning,
            boolean displayPrinterActionTaken, boolean augmentLogging) {
        try {
            // Log the invocation stack
            if (LogUtility.isLoggingEnabled(5)) {
                try {
                    StringBuffer trace = new StringBuffer();
                    trace.append("Session shutdown initiated by:");
                    StackTraceElement[] elementsWholeStack = Thread.currentThread().getStackTrace();
                    for (StackTraceElement elemAll : elementsWholeStack) {
                        trace.append("\n    " + elemAll.toString());
                    }
                    LogUtility.logFinest(trace.toString());
                } catch (Throwable t) {
                }
            }

            // This is a safety check: was the close intentional?
            if (showSessionWarning && !CommonDialogs.isOkToCloseSession(this)) {
                return false;
            }

            // If ending connection, was the close intentional?
            if (endConnection && !CommonDialogs.isOkToCloseConnection(this)) {
                return false;
            }

            // Check if associated printers exist
            if (!endConnection && !displayPrinterActionTaken && !isOkToCloseAssociatedPrinter()) {
                // The associated-printer prompt is skipped when the connection is ending or when
                // the caller has already handled the associated display or printer.
                return false;
            }

            // Save the last view state if necessary
            if (lastSessionClosed && sm.getActiveSessions().size() == 1) {
                // The active count still includes this session, so a size of 1 means this is the
                // last one open.
                sm.getSessionManagerConfig().saveView("[LastExitView]");
            }

            // Stop the associated printer session; cancel if that fails
            if (!sm.stopAssociatedPrinterSession(this)) {
                // A false result from the manager cancels the whole shutdown before any license or
                // window is released.
                return false;
            }

            // If console, stop the client monitoring
            if (OpConBar != null) {
                // Only console sessions have an OpConBar, so this is the only place their console
                // toolbar is stopped.
                AcsHod.stopConsoleToolbar(sessionConfig.config.get("Terminal"));
            }

            // Release the associated license
            HODPanelBean releaseBean = sessionConfig.isDisplaySession() ? getTerminal() : getHostPrintTerminal();
            if (releaseBean != null) {
                releaseBean.releaseAcsLicense();
            }

            // End the session
            if (augmentLogging) {
                // endConnection is passed on as the restart flag, so true keeps the session
                // manager running after this session ends.
                endSession(endConnection);
            } else {
                // ShutdownThread extends Thread but is given to invokeLater as a Runnable, so its
                // run executes on the event dispatch thread and no new thread is started.
                SwingUtilities.invokeLater(new ShutdownThread(endConnection));
            }

            // Return that the session has been closed, whether or not the thread succeeded
            return true;
        } catch (Throwable t) {
            LogUtility.logSevere(t);
            return false;
        }
    }

    protected void exit() {
        exit(false);
    }

    /**
     * Asks whether the session may end, then shuts down as the last session without ending the
     * connection, with the close warning shown and the associated printers checked.
     */
    protected boolean exit(boolean augmentLogging) {
        if (CommonDialogs.isOkToEndSession(sm, this)) {
            return shutdown(true, false, true, false, augmentLogging);
        } else {
            return false;
        }
    }

    // Enter "Full Screen" mode
    private void enterFullScreenMode() {
        // Does nothing unless window-setup bit 0x40 is set. The terminal component moves from the
        // session panel into an undecorated, maximized frame, and its key events come here so the
        // Alt shortcuts still work.
        try {
            if ((sessionConfig.getWindowSetupFlags() & 0x40) == 0)
                return;
            frame.setVisible(false);
            Thread.sleep(100);
            LogUtility.logConfig("Entering simulated full-screen mode.");
            sessionMenuBar.updateViewMenu(false);
            sessionConfig.setViewMenuEnabled(false);
            // The full-screen frame and its popup menu are built once and reused on later entries,
            // so their listeners are added only once.
            if (fullScreenFrame == null) {
                fullScreenFrame = new JFrame();
                AcsOnly.setTitleIcon(fullScreenFrame);

                // Setup settings for full screen mode
                fullScreenFrame.setUndecorated(true);
                fullScreenPopupMenu = new FullScreenPopupMenu(sessionMenuBar).getPopupMenu();
                fullScreenFrame.addWindowStateListener(this);
                fullScreenFrame.addWindowListener(this);
            }

            fullScreenFrame.setTitle(frame.getTitle());
            // Adding the terminal to this frame removes it from its current AWT parent, the
            // session panel; exitFullScreenMode puts it back.
            fullScreenFrame.add(getTerminal());
            getTerminal().addKeyListener(this);
            fullScreenFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
            fullScreenFrame.setVisible(true);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    // Leave "Full Screen" mode
    protected void exitFullScreenMode() {
        if ((sessionConfig.getWindowSetupFlags() & 0x40) == 0)
            return;
        try {
            LogUtility.logConfig("Leaving simulated full-screen mode.");
            sessionMenuBar.updateViewMenu(true);
            sessionConfig.setViewMenuEnabled(true);

            // Remove terminal from JFrame
            fullScreenFrame.remove(getTerminal());
            getTerminal().removeKeyListener(this);
            fullScreenFrame.setVisible(false);
            Thread.sleep(100);
            // Index 0 restores the terminal as the panel's first child, ahead of the other
            // components.
            getSessionPanel().add(getTerminal(), 0);
            frame.setExtendedState(JFrame.NORMAL);
            frame.setVisible(true);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    protected void setMacroSaveProfile(boolean saveProfile) {
        isMacroSaveProfile = new Boolean(saveProfile);
    }

    /**
     * Together with isMacroSaveProfileNo, this gives three states: yes, no, or neither when
     * nothing has been recorded.
     */
    protected boolean isMacroSaveProfileYes() {
        if (isMacroSaveProfile != null) {
            return isMacroSaveProfile.booleanValue();
        } else {
            return false;
        }
    }

    protected boolean isMacroSaveProfileNo() {
        if (isMacroSaveProfile != null) {
            return !isMacroSaveProfile.booleanValue();
        } else {
            return false;
        }
    }

    // Returns a host identifier made of the session ID and session name
    public String getHostID() {
        // Session ID A and session name Host1, for example, give "A:Host1".
        return getSessionID() + ":" + sessionConfig.getSessionName();
    }

    protected TabGroup getTabGroup() {
        return tabGroup;
    }

    protected void setTabGroup(TabGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    protected TabManager getTabManager() {
        return sm.getTabManager();
    }

    /**
     * The session counts as tabbed only when its group exists and also reports isParent; otherwise
     * every window choice falls back to the frame or the full-screen frame.
     */
    public boolean isTabbed() {
        return tabGroup != null && tabGroup.isParent();
    }

    public RunnableSession getRunnableSession() {
        return frame;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    /**
     * Rebuilds the watermark from the current config: the old one is removed, a new one is made if
     * still enabled and moved into the tab group when tabbed, and the screen is refreshed. Print
     * and FTP sessions are left untouched.
     */
    protected void updateWatermark() {
        if (getTerminal() != null) {
            if (watermark != null) {
                watermark.remove(this);
                watermark = null;
            }
            if (sessionConfig.isWatermark()) {
                watermark = new Watermark(frame, sessionConfig.config, getTerminal());
                if (isTabbed()) {
                    watermark.moveToTabGroup(tabGroup);
                }
            }
            getScreenText().refreshScreen();
        }
    }

    public KeyFilter getKeyMap() {
        return sessionConfig.getKeyMap();
    }

    public AcsJavaPrintService getJavaPrintService() {
        return jps;
    }

    /**
     * The print terminal is asked first and the display terminal second; FTP sessions always
     * report false.
     */
    public boolean isAutoConnect() {
        if (getHostPrintTerminal() != null) {
            return getHostPrintTerminal().isAutoConnect();
        } else if (getTerminal() != null) {
            return getTerminal().isAutoConnect();
        } else {
            return false;
        }
    }

    public SessionLabel getSessionLabel() {
        return sessionLabel;
    }

    // Set the state of an ACS Poppad menu item
    public void setAcsPoppadMenuItemState(String name, boolean selected) {
        if (name != null) {
            if (name.equals("[sticky popup keypad]")) {
                sessionMenuBar.stickyPopupKeypad.setState(selected);
            } else if (name.equals("[focus back to terminal]")) {
                sessionMenuBar.focusBackToTerminal.setState(selected);
            } else if (name.equals("[scroll bar]")) {
                sessionMenuBar.keypadScrollBar.setState(selected);
            } else if (name.equals("[view menu]")) {
                sessionConfig.setMenuBarVisible(selected);
                sessionMenuBar.viewMenuBar.setState(selected);
            }
        }
    }

    // Handle to the ACS Poppad
    protected HODPoppad getHODPoppad() {
        if (sessionConfig.isDisplaySession()) {
            return (HODPoppad) getSessionPanel().getPopPad();
        } else {
            return null;
        }
    }

    /**
     * Only writes the config property; the live terminal is not changed here, and setBlockCursor
     * below works the same way.
     */
    public void setRuleLineVisible(boolean newState) {
        sessionConfig.config.putProperty("Terminal", "ruleLine", Boolean.toString(newState));
    }

    public void setBlockCursor(boolean blockCursor) {
        sessionConfig.config.putProperty("Terminal", "blockCursor", Boolean.toString(blockCursor));
    }

    /**
     * A missing property defaults to "true", and any value other than "true" ignoring case reads
     * as false; isUsePcommHllapiColors below follows the same rule.
     */
    public boolean isAlternatePSProcessing() {
        String value = sessionConfig.config.getProperty("Terminal", "useAlternatePSProcessing", "true");
        return Boolean.parseBoolean(value);
    }

    public boolean isUsePcommHllapiColors() {
        String value = sessionConfig.config.getProperty("Terminal", "usePcommHllapiColors", "true");
        return Boolean.parseBoolean(value);
    }

    // Override
    // --------

    public String toString() {
        // Uses the frame title, so any list that shows a session shows its window title.
        return getWindowTitle();
    }

    /**
     * exit may return without closing if a confirmation is declined or the associated printer
     * cannot be stopped.
     */
    public void windowClosing(WindowEvent e) {
        exit();
    }

    /**
     * Only untabbed sessions report activation to the manager's z-order.
     */
    public void windowActivated(WindowEvent e) {
        if (!isTabbed()) {
            sm.updateZOrder(this);
        }
    }

    /**
     * Also receives state events from the full-screen frame. Becoming maximized enters full
     * screen, and leaving maximized exits it, except for a state with both ICONIFIED and
     * MAXIMIZED_BOTH set, so iconifying a maximized window stays in full screen.
     */
    public void windowStateChanged(WindowEvent e) {

        // Do not perform on "no op" changes
        if (e.getNewState() == e.getOldState()) {
            return;
        }

        // Perform full-screen mode changes
        if (e.getNewState() == JFrame.MAXIMIZED_BOTH) {
            enterFullScreenMode();
        } else {
            if (e.getOldState() == JFrame.MAXIMIZED_BOTH) {
                if (e.getNewState() != (JFrame.ICONIFIED | JFrame.MAXIMIZED_BOTH)) {
                    exitFullScreenMode();
                }
            }
        }
    }

    /**
     * Registered on the terminal only while in full screen. Alt+R leaves full screen; Alt+Space,
     * and a held Alt when so configured, are left unconsumed; any other Alt combination opens the
     * full-screen popup at 10,10 over the terminal.
     */
    public void keyPressed(KeyEvent e) {
        if (!e.isConsumed()) {
            if (e.isAltDown()) {
                boolean eConsumed = false;
                if (e.getKeyCode() == KeyEvent.VK_R) {
                    // Alt-R: cancel full-screen mode
                    exitFullScreenMode();
                    eConsumed = true;
                } else if ((SessionManager.isIgnoreHeldAltWhenFullscreen() && e.getKeyCode() == KeyEvent.VK_ALT)
                        || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    // Ignore Alt-Space, and a held Alt if so configured - do nothing
                } else {
                    // Pop-up menu
                    fullScreenPopupMenu.show(getTerminal(), 10, 10);
                    eConsumed = true;
                }
                if (eConsumed) {
                    e.consume();
                }
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Plays a sound only when the status differs from the last one that played, so a repeated
     * status 2 or 4 stays silent. Status 2 also starts print collection on exit without waiting
     * and stops smart-card monitoring; status 4 starts monitoring when the session has a smart
     * card. Every event refreshes the quick-connect bar.
     */
    public void CommEvent(CommEvent e) {
        try {
            // Read once into a local, so all the checks below see the same config reference.
            SessionConfig cfg = this.sessionConfig;

            if (e.getCommStatus() == 2 && lastConnectSoundPlayed != 2) {
                // Check Print Screen Collection on Exit
                checkPrintScreenCollection();
                lastConnectSoundPlayed = 2;
                if (null != cfg)
                    Sounds.play(cfg, 4);
            } else if (e.getCommStatus() == 4 && lastConnectSoundPlayed != 4) {
                lastConnectSoundPlayed = 4;
                if (null != cfg)
                    Sounds.play(cfg, 3);
            }
            if (quickConnectBar != null) {
                quickConnectBar.checkFieldEnablement();
            }

            if (e.getCommStatus() == 2) {
                if (cfg.isMonitorSmartCardRemoval()) {
                    CardStateThread.removeCardStateListener(this); // remove listener
                }
            }
            if (e.getCommStatus() == 4) {
                if (cfg.isMonitorSmartCardRemoval()) {
                    // Only add listener if smart card configured for the session
                    smartCardName = AcsSSL.getSmartCardUniqueName(this);
                    if (smartCardName != null) {
                        LogUtility.logInfo("Adding SmartCardListener for '" + smartCardName + "'");
                        CardStateThread.addCardStateListener(this);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Acts only on removal of the card recorded at status 4. The listener removes itself, forgets
     * the name and invokes session function 19 through the menu bar, matching the logged SSL
     * disconnection message.
     */
    public void cardStateChanged(CardStateEvent csEvent) {
        if (csEvent.isRemovalChange(smartCardName)) {
            LogUtility.logInfo("The SSL connection was disconnected because the smart card '" + smartCardName
                    + "' was removed");
            CardStateThread.removeCardStateListener(this); // remove listener
            smartCardName = null;
            if (sessionMenuBar != null) {
                sessionMenuBar.invokeHODFunction((short) 19);
            }
        }
    }

    // Internal classes
    // ----------------

    @Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class ShutdownThread extends Thread {
        /**
         * Handed to endSession as its restart flag; true skips the session manager shutdown.
         */
        boolean isSessionRestart;

        public ShutdownThread(boolean isSessionRestart) {
            this.isSessionRestart = isSessionRestart;
        }

        public void run() {
            try {
                endSession(isSessionRestart);
            } catch (Throwable t) {
                LogUtility.logSevere(t);
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class PrintCollectionOnExit extends Thread {
        /**
         * When print-on-exit is on and the print dialog is not already skipped, the dialog is
         * suppressed for this run and restored afterwards, so the screen's previous skip setting
         * survives.
         */
        public void run() {
            try {
                LogUtility.logConfig("Invoking Print Collection on Exit");
                boolean skipped = getTerminal().isPrintCollectionOnExit()
                        && !getTerminal().getScreen().isSkipPrintDialog();
                if (skipped) {
                    getTerminal().getScreen().setSkipPrintDialog(true);
                }
                // Marks this print as on-exit before the zip print checks its collection; the flag
                // is not reset afterwards.
                getTerminal().setThisPrintingIsOnExit(true);
                boolean result = getSessionPanel().getZipPrint().checkPrintScreenCollection();
                if (skipped) {
                    getTerminal().getScreen().setSkipPrintDialog(false);
                }
                LogUtility.logConfig("Print Collection on Exit result: " + result);
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class ConnectThread extends Thread {
        /**
         * Polls every 20 ms until the hosting window exists and is visible or five seconds pass,
         * then invokes session function 18 through the menu bar either way.
         */
        public void run() {
            try {
                // 5 * 1000 milliseconds sets a five-second deadline from now.
                long endTime = System.currentTimeMillis() + 5 * 1000;
                while (endTime > System.currentTimeMillis()
                        && (getParent() == null || !getParent().isVisible())) {
                    Thread.sleep(20);
                }
                getSessionMenuBar().invokeHODFunction((short) 18);
            } catch (Throwable t) {
                LogUtility.logSevere(t);
            }
        }
    }

    @Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class RefreshWindowTitle implements Runnable {
        /**
         * Queued by refreshWindowTitle from other threads; any failure is logged as a warning
         * rather than thrown on the event dispatch thread.
         */
        public void run() {
            try {
                refreshWindowTitleOnEDT();
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }
    }
}
