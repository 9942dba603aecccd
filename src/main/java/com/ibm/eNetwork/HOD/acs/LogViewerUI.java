/*
 * Shows playback log files in one reusable window whose desktop holds an internal frame per file,
 * each pairing a sortable packet table with a text dump of the selected rows. showWindow builds
 * the shared viewer on first use and afterwards loads further files into it. Menu items, window
 * list entries and the Find dialog buttons all send their actions to actionPerformed, which
 * dispatches on the action command. In each frame, clicks and arrow keys in the dump highlight a
 * byte in the hex portion of a line together with its character in the text portion. The Find
 * dialog keeps packet and offset cursors between searches, so repeated presses continue from the
 * last match and may wrap once around the log.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Acts as the listener for its own menus, buttons, window and internal frames, so every user
 * command reaches the same dispatch method.
 */
public class LogViewerUI extends WindowAdapter implements ActionListener, ChangeListener, InternalFrameListener {

    /**
     * Status bar text shown whenever no menu item is armed.
     */
    private static final String NO_STATUS = " ";
    /**
     * Pixel step between successive cascaded frames, applied both across and down.
     */
    private static final int CASCADE_OFFSET = 30;

    /**
     * The one viewer shared by every showWindow call; it is created lazily and never cleared, so
     * hiding the window keeps its frames for the next call.
     */
    private static LogViewerUI instance = null;
    private HFrame parent;
    private HTextField statusBar;
    private JDesktopPane desktop;
    /**
     * Cascade step for the next new frame, counted 0 to 9 and multiplied by CASCADE_OFFSET.
     */
    private int cascadeCount;
    /**
     * Start point for the open dialog, seeded from the session's current directory when first
     * needed.
     */
    private File lastFile;
    private JMenu windowMenu;
    /**
     * Holds every window menu check item so that only the one for the active frame is checked.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * Created on the first Find command and reused afterwards, so search history and cursors
     * survive between uses.
     */
    private Find find;

    /**
     * Brings the shared viewer forward showing the given playback. The first call builds the
     * viewer and its first frame; later calls add a frame or raise the existing one for the same
     * file. An iconified viewer is restored first, and any failure is logged rather than passed to
     * the caller.
     */
    protected static void showWindow(PlaybackUI playback) {
        try {
            if (instance == null) {
                instance = new LogViewerUI(playback);
            } else {
                instance.loadPlayback(playback);
            }
            if (instance.parent.getExtendedState() == JFrame.ICONIFIED) {
                instance.parent.setExtendedState(JFrame.NORMAL);
            }
            instance.parent.show();
        } catch (Throwable e) {
            LogUtility.logWarning(e);
        }
    }

    /**
     * Builds the window through the no-argument constructor first, because loadPlayback needs the
     * desktop and menus in place.
     */
    private LogViewerUI(PlaybackUI playback) throws PropertyVetoException {
        this();
        loadPlayback(playback);
    }

    /**
     * Builds the window shell: menu bar on top, status bar at the bottom and an empty gray desktop
     * in the centre. The frame is sized to a third of the screen width and the screen height less
     * 200 pixels, then centred; a 1920 by 1080 screen gives 640 by 880.
     */
    private LogViewerUI() {
        statusBar = new HTextField(NO_STATUS);
        statusBar.setEditable(false);
        statusBar.setFocusable(false);

        // Create the parent frame.
        parent = new HFrame();
        parent.setLayout(new BorderLayout());
        parent.setJMenuBar(getMenuBar());
        parent.add(statusBar, BorderLayout.SOUTH);
        desktop = new JDesktopPane();
        cascadeCount = 0;
        desktop.setBackground(Color.GRAY);
        desktop.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
        parent.add(desktop, BorderLayout.CENTER);
        // Routes the close button to windowClosing, which only hides the window.
        parent.addWindowListener(this);

        parent.setTitle(AcsHod.getNlsProductName("KEY_PLAYBACK_LOG_VIEWER"));
        parent.setAccessDesc(parent.getTitle());
        parent.setIconImage(AcsOnly.getTitleIcon().getImage());
        parent.pack();
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        parent.setSize(scrSize.width / 3, scrSize.height - 200);
        AWTUtil.center(parent);
    }

    /**
     * Builds the File, Edit and Window menus; the Window menu is kept in a field because a check
     * item for each open frame is added to it and removed from it later.
     */
    private JMenuBar getMenuBar() {
        HMenuBar menuBar = new HMenuBar();
        menuBar.setBackground(HSystemColor.control);
        menuBar.add(getFileMenu());
        menuBar.add(getEditMenu());
        windowMenu = getWindowMenu();
        menuBar.add(windowMenu);
        return menuBar;
    }

    private JMenu getFileMenu() {
        HMenu menu = new HMenu(AcsHod.getMessage("KEY_FILE"), KeyEvent.VK_F);
        menu.setBackground(HSystemColor.control);
        // Open and Print pass a fifth value, giving Ctrl+O and Ctrl+P as accelerators; items
        // without it get only a mnemonic.
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_OPEN", "KEY_PLAYBACK_MENU_OPEN_HELP", KeyEvent.VK_O, KeyEvent.VK_O);
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_CLOSE", "KEY_PLAYBACK_MENU_CLOSE_HELP", KeyEvent.VK_C);
        menu.addSeparator();
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_PRINT", "KEY_PLAYBACK_MENU_PRINT_HELP", KeyEvent.VK_P, KeyEvent.VK_P);
        menu.addSeparator();
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_EXIT", "KEY_PLAYBACK_MENU_EXIT_HELP", KeyEvent.VK_X);
        return menu;
    }

    private JMenu getEditMenu() {
        HMenu menu = new HMenu(AcsHod.getMessage("KEY_EDIT"), KeyEvent.VK_E);
        menu.setBackground(HSystemColor.control);
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_FIND", "KEY_PLAYBACK_MENU_FIND_HELP", KeyEvent.VK_F, KeyEvent.VK_F);
        return menu;
    }

    private JMenu getWindowMenu() {
        HMenu menu = new HMenu(AcsHod.getMessage("KEY_WINDOW"), KeyEvent.VK_W);
        menu.setBackground(HSystemColor.control);
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_CASCADE", "KEY_PLAYBACK_MENU_CASCADE_HELP", KeyEvent.VK_C);
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_HORIZONTAL", "KEY_PLAYBACK_MENU_HORIZONTAL_HELP", KeyEvent.VK_H, KeyEvent.VK_H);
        // The mnemonic is V while the accelerator is Ctrl+T.
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_VERTICAL", "KEY_PLAYBACK_MENU_VERTICAL_HELP", KeyEvent.VK_V, KeyEvent.VK_T);
        addHMenuItem(menu, "KEY_PLAYBACK_MENU_CLOSEALL", "KEY_PLAYBACK_MENU_CLOSEALL_HELP", KeyEvent.VK_A);
        // Entries after this separator are the per-frame check items that LogFrameMenuItem adds.
        menu.addSeparator();
        return menu;
    }

    /* Utility method for creating HMenuItems */
    private HMenuItem addHMenuItem(JComponent container,
            String key,
            String description,
            int mnemonic) {
        // Passes -1, the value the five-argument form reads as no accelerator.
        return addHMenuItem(container, key, description, mnemonic,
                -1);
    }

    /**
     * Creates a localized menu item wired to this viewer. The message key doubles as the action
     * command that actionPerformed matches, and the help key supplies the accessible description
     * that stateChanged shows in the status bar while the item is armed. Any accelerator code
     * other than -1 becomes a Ctrl shortcut.
     */
    private HMenuItem addHMenuItem(JComponent container,
            String key,
            String description,
            int mnemonic,
            int setAccelerator) {
        HMenuItem menuItem = new HMenuItem(AcsHod.getMessage(key), mnemonic);
        if (setAccelerator != -1) {
            menuItem.setAccelerator(
                    KeyStroke.getKeyStroke(setAccelerator, KeyEvent.CTRL_MASK));
        }
        menuItem.setAccessDesc(AcsHod.getMessage(description));
        menuItem.addActionListener(this);
        menuItem.setActionCommand(key);
        menuItem.addChangeListener(this);
        container.add(menuItem);
        return menuItem;
    }

    // Utility method for adding JRadioButtons
    private JRadioButton addRadio(Container container,
            ButtonGroup group,
            String key,
            int mnemonic,
            boolean checked) {
        // Radio buttons report their message key as action command; actionPerformed has no branch
        // for these keys, so only their selected state matters, read later by Find.
        String label = AcsHod.getMessage(key);
        JRadioButton radio = new JRadioButton(label, false);
        radio.setMnemonic(mnemonic);
        radio.setSelected(checked);
        radio.getAccessibleContext().setAccessibleDescription(label);
        radio.setActionCommand(key);
        radio.addActionListener(this);
        container.add(radio);
        // Adding to the group makes the buttons mutually exclusive; the checked flag set above
        // decides which one starts selected.
        group.add(radio);
        return radio;
    }

    // Utility method for adding JCheckBox component(s)
    private JCheckBox addCheckBox(Container container,
            String key,
            int mnemonic,
            boolean checked) {
        JCheckBox box = new JCheckBox(AcsHod.getMessage(key), checked);
        // Mnemonics are left unset on Mac.
        if (!Environment.isMac()) {
            box.setMnemonic(mnemonic);
        }
        box.getAccessibleContext().setAccessibleDescription(
                AcsHod.getMessage(key));
        // As with the radios, the key becomes the action command and no dispatch branch handles
        // it.
        box.setActionCommand(key);
        box.addActionListener(this);
        container.add(box);
        return box;
    }

    // Utility method for creating HButtons.
    private HButton addButton(Container container, String label, String help) {
        // Used for the Find dialog buttons; the label key becomes the action command, so KEY_FIND
        // and KEY_CLOSE reach actionPerformed and are handled there.
        HButton hb = new HButton(AcsHod.getMessage(label));
        hb.setAccessDesc(AcsHod.getMessage(help));
        hb.setActionCommand(label);
        hb.addActionListener(this);
        container.add(hb);
        return hb;
    }

    /**
     * Asks the user for one playback file, returning null when the dialog is cancelled or anything
     * fails. If lastFile names a directory the chooser opens there; if it names a file, the
     * chooser opens in its parent with that file preselected.
     */
    private File getFile() {
        try {
            File playbackFile = null;
            if (lastFile == null) {
                lastFile = SessionManager.getCurrentDirectory();
            }
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setAcceptAllFileFilterUsed(true);
            if (lastFile.isDirectory()) {
                fileChooser.setCurrentDirectory(lastFile);
            } else {
                fileChooser.setCurrentDirectory(lastFile.getParentFile());
                fileChooser.setSelectedFile(lastFile);
            }

            fileChooser.setDialogTitle(
                    AcsHod.getMessage("KEY_PLAYBACK_OPEN"));
            // Modal: blocks until the user approves or cancels.
            int ret = fileChooser.showOpenDialog(parent);
            if (ret == JFileChooser.APPROVE_OPTION) {
                playbackFile = fileChooser.getSelectedFile();
            }
            return playbackFile;
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
        return null;
    }

    private void setStatus(String value) {
        statusBar.setText(value);
    }

    /**
     * Activates the chosen frame while keeping the desktop's view mode: a maximized previous frame
     * is restored and the new frame maximized in its place, and an iconified previous frame is
     * restored. Choosing the frame that is already selected does nothing.
     */
    private void doWindowSelectAction(LogFrame logFrame)
            throws PropertyVetoException {
        if (!logFrame.equals(desktop.getSelectedFrame())) {
            JInternalFrame selectedFrame = desktop.getSelectedFrame();
            boolean reMax = false;
            if (selectedFrame != null) {
                if (selectedFrame.isMaximum()) {
                    reMax = true;
                    // Restoring before the switch keeps two frames from being maximized at once.
                    selectedFrame.setMaximum(false);
                } else if (selectedFrame.isIcon()) {
                    selectedFrame.setIcon(false);
                }
            }
            logFrame.setSelected(true);
            if (reMax) {
                logFrame.setMaximum(true);
            }
            if (logFrame.isIcon()) {
                logFrame.setIcon(false);
            }
        }
    }

    /**
     * Opens a frame for the playback unless one already shows the same file, matched by absolute
     * path against frame titles; that frame is then restored from its icon and raised instead. A
     * null playback does nothing.
     */
    private void loadPlayback(PlaybackUI playback)
            throws PropertyVetoException {
        if (playback != null) {
            String file = playback.getPlaybackFile().getAbsolutePath();
            JInternalFrame[] frames = desktop.getAllFrames();
            for (JInternalFrame frame : frames) {
                if (file.equals(frame.getTitle())) {
                    if (frame.isIcon()) {
                        frame.setIcon(false);
                    }
                    frame.toFront();
                    return;
                }
            }
            // The LogFrame constructor adds itself to the desktop and the window menu; selecting
            // it makes it the active frame.
            new LogFrame(playback).setSelected(true);
        }
    }

    /**
     * Loads whatever file the user picks; cancelling leaves the desktop unchanged.
     */
    private void doOpenAction() throws PropertyVetoException {
        File playbackFile = getFile();
        if (playbackFile != null) {
            loadPlayback(PlaybackUI.open(playbackFile));
        }
    }

    /**
     * Lays all frames out diagonally. The selected frame is first restored from maximized or
     * iconified. Children are walked from last to first, each moved and raised, so the lowest
     * frame ends at the top-left and the one that was on top ends frontmost at the largest offset;
     * three frames land at 0, 30 and 60.
     */
    private void doCascadeAction() throws PropertyVetoException {
        if (desktop.getComponentCount() > 0) {
            JInternalFrame selected = desktop.getSelectedFrame();
            if (selected != null) {
                // reset the current maximized window
                if (selected.isMaximum()) {
                    selected.setMaximum(false);
                } else if (selected.isIcon()) {
                    selected.setIcon(false);
                }
            }
            int offset = 0;
            Component[] components = desktop.getComponents();
            for (int i = components.length - 1; i >= 0; i--) {
                // Desktop children include icons for iconified frames; getInternalFrame unwraps
                // those to their frame.
                JInternalFrame frame = getInternalFrame(components[i]);
                frame.setLocation(offset, offset);
                frame.toFront();
                offset += CASCADE_OFFSET;
            }
        }
    }

    /**
     * Closes the active frame. If it was maximized, the component at index 1 is remembered and
     * maximized once the closed frame is gone, so the desktop stays in maximized view. The frame's
     * window menu item is removed before disposal.
     */
    private void doCloseAction() throws PropertyVetoException {
        JInternalFrame frame = desktop.getSelectedFrame();
        if (frame != null) {
            JInternalFrame next = null;
            if (frame.isMaximum()) {
                if (desktop.getComponentCount() >= 2) {
                    next = (JInternalFrame) desktop.getComponent(1);
                }
                frame.setMaximum(false);
            }
            desktop.remove(frame);
            updateWindowMenu(((LogFrame) frame).lfmi, false);
            frame.dispose();
            if (next != null) {
                next.setMaximum(true);
            }
        }
    }

    /**
     * Takes a snapshot of the children before removeAll so that each frame can still be reached to
     * drop its menu item and be disposed.
     */
    private void doCloseAllAction() {
        Component[] components = desktop.getComponents();
        desktop.removeAll();
        for (int i = 0; i < components.length; i++) {
            LogFrame frame = getInternalFrame(components[i]);
            updateWindowMenu(frame.lfmi, false);
            frame.dispose();
        }
    }

    /**
     * Prints the text dump of the active frame, not its table. The frame title becomes the page
     * header and the footer's {0} receives the page number; the print dialog is shown with the
     * default print service preselected, and printing runs without a progress dialog.
     */
    private void doPrintAction() throws PrinterException {
        if (desktop.getSelectedFrame() != null) {
            MessageFormat header = new MessageFormat(
                    desktop.getSelectedFrame().getTitle());
            MessageFormat footer = new MessageFormat("Page - {0}");
            PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
            ((LogFrame) desktop.getSelectedFrame()).textArea.print(
                    header, footer, true, ps, null, false);
        }
    }

    /**
     * Tiles all frames to fill the visible desktop. With horizontal true they sit side by side,
     * each the full height; with false they are stacked, each the full width. A 900 pixel wide
     * desktop with three frames and horizontal true gives 300 pixel wide frames at x 0, 300 and
     * 600; integer division can leave a few pixels unused at the far edge.
     */
    private void doTileLayout(boolean horizontal)
            throws PropertyVetoException {
        if (desktop.getComponentCount() == 0) {
            return;
        }
        Rectangle visibleBounds = desktop.getVisibleRect();
        int offset = 0;
        int width = 0;
        int height = 0;
        if (horizontal) {
            width = visibleBounds.width / desktop.getComponentCount();
            height = visibleBounds.height;
        } else {
            width = visibleBounds.width;
            height = visibleBounds.height / desktop.getComponentCount();
        }
        // No frame may be selected, for instance when every frame is iconified.
        if (desktop.getSelectedFrame() != null && desktop.getSelectedFrame().isMaximum()) {
            desktop.getSelectedFrame().setMaximum(false);
        }
        Component[] components = desktop.getComponents();
        // j counts slots while i walks the children from last to first, so the lowest frame takes
        // the first slot; iconified frames are restored so they can take part.
        for (int i = components.length - 1, j = 0; i >= 0; i--, j++) {
            JInternalFrame frame = getInternalFrame(components[i]);
            if (frame.isIcon()) {
                frame.setIcon(false);
            }
            if (horizontal) {
                frame.setLocation(j * width, 0);
            } else {
                frame.setLocation(0, j * height);
            }
            frame.setSize(width, height);
        }
    }

    /**
     * Resolves a desktop child to its LogFrame whether it is shown as a frame or as a desktop
     * icon; any other component gives null.
     */
    private LogFrame getInternalFrame(Component component) {
        if (component instanceof LogFrame) {
            return (LogFrame) component;
        } else if (component instanceof JInternalFrame.JDesktopIcon) {
            return (LogFrame) ((JInternalFrame.JDesktopIcon) component).getInternalFrame();
        } else {
            return null;
        }
    }

    /**
     * Returns the active frame as a LogFrame, or null when no frame is selected.
     */
    private LogFrame getSelectedLogFrame() {
        LogFrame frame = null;
        if (desktop.getSelectedFrame() != null) {
            frame = getInternalFrame(desktop.getSelectedFrame());
        }
        return frame;
    }

    /**
     * Adds or removes a frame's check item in both the window menu and the button group; an added
     * item becomes checked, which unchecks the one checked before.
     */
    private void updateWindowMenu(LogFrameMenuItem lfmi, boolean add) {
        if (add) {
            windowMenu.add(lfmi);
            buttonGroup.add(lfmi);
            lfmi.setSelected(true);
        } else {
            windowMenu.remove(lfmi);
            buttonGroup.remove(lfmi);
        }
    }

    /**
     * Shows the Find dialog only when at least one frame is open, creating it on first use.
     */
    private void doFindAction() {
        if (desktop.getComponentCount() > 0) {
            if (find == null) {
                find = new Find(parent);
            }
            find.setVisible(true);
        }
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Hides instead of disposing, so the shared instance and its open frames remain for the
        // next showWindow call.
        parent.setVisible(false);
    }

    /**
     * Dispatches every command by its action command, which for menu items and Find buttons is the
     * message key. HORIZONTAL passes false, stacking frames top to bottom, and VERTICAL passes
     * true, placing them side by side. Window menu items carry their file path as command, so they
     * fall through to the final source type check. Any failure is logged.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            String ac = event.getActionCommand();
            //
            // Process the menu actions
            //
            if (ac.equals("KEY_PLAYBACK_MENU_OPEN")) {
                doOpenAction();
            } else if (ac.equals("KEY_PLAYBACK_MENU_CLOSE")) {
                doCloseAction();
            } else if (ac.equals("KEY_PLAYBACK_MENU_PRINT")) {
                doPrintAction();
            } else if (ac.equals("KEY_PLAYBACK_MENU_EXIT")) {
                doCloseAllAction();
                parent.setVisible(false);
            } else if (ac.equals("KEY_PLAYBACK_MENU_FIND")) {
                doFindAction();
            } else if (ac.equals("KEY_PLAYBACK_MENU_CASCADE")) {
                doCascadeAction();
            } else if (ac.equals("KEY_PLAYBACK_MENU_HORIZONTAL")) {
                doTileLayout(false);
            } else if (ac.equals("KEY_PLAYBACK_MENU_VERTICAL")) {
                doTileLayout(true);
            } else if (ac.equals("KEY_PLAYBACK_MENU_CLOSEALL")) {
                doCloseAllAction();
            } else if (ac.equals("KEY_FIND")) {
                find.find();
            } else if (ac.equals("KEY_CLOSE")) {
                find.setVisible(false);
            } else if (event.getSource() instanceof LogFrameMenuItem) {
                doWindowSelectAction(((LogFrameMenuItem) event.getSource()).getLogFrame());
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    /**
     * Shows the armed menu item's accessible description, set by addHMenuItem from the help key,
     * in the status bar; any other change to a menu item, such as disarming, resets it to
     * NO_STATUS.
     */
    @Override
    public void stateChanged(ChangeEvent event) {
        try {
            Object source = event.getSource();
            if (source instanceof JMenuItem) {
                JMenuItem mi = (JMenuItem) source;
                String status = NO_STATUS;
                ButtonModel bm = mi.getModel();
                if (bm.isArmed()) {
                    AccessibleContext ac = mi.getAccessibleContext();
                    status = ac.getAccessibleDescription();
                }
                setStatus(status);
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    /**
     * Only close and activation events matter here; the remaining internal frame events are
     * ignored.
     */
    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
    }

    /**
     * Drops the menu item when a frame is closed through its own close button as well as through
     * the menu.
     */
    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        updateWindowMenu(((LogFrame) e.getInternalFrame()).lfmi, false);
    }

    /**
     * Keeps the window menu's checked item in step with whichever frame the user activates.
     */
    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
        ((LogFrame) e.getInternalFrame()).lfmi.setSelected(true);
    }

    /**
     * One internal frame per playback file, titled with its absolute path. A packet table sits
     * above a read-only text area; selecting rows rebuilds the text from those packets, and mouse
     * and arrow key input in the text highlights a byte in the hex portion of a line together with
     * its character in the text portion.
     */
    private class LogFrame extends JInternalFrame implements ListSelectionListener, MouseListener, KeyListener {

        public PlaybackUI playback;
        public DetailsView detailsView;
        public JTextArea textArea;
        public JScrollPane topJSP;
        public JSplitPane mainPane;
        /**
         * Check item for this frame in the window menu.
         */
        public LogFrameMenuItem lfmi;
        /**
         * Green painter used for every highlight this frame adds, so clearHighlights can find and
         * remove exactly those.
         */
        public DefaultHighlighter.DefaultHighlightPainter highlightPainter;

        /**
         * Order matters here: the table and text area exist before selectAll so the row selection
         * listener can fill the dump; the size is computed before joining the desktop; a maximized
         * selected frame is restored and this frame maximized instead, as is the first frame on an
         * empty desktop; the menu item comes last because its constructor reads the title and
         * registers the item with the menu.
         */
        public LogFrame(PlaybackUI value) throws PropertyVetoException {
            super(value.getPlaybackFile().getAbsolutePath(), true, true, true, true);
            setLayout(new BorderLayout());
            playback = value;
            highlightPainter = new DefaultHighlighter.DefaultHighlightPainter(Color.GREEN);
            mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
            add(mainPane, BorderLayout.CENTER);
            detailsView = new DetailsView(playback);
            detailsView.getSelectionModel().addListSelectionListener(this);
            topJSP = new JScrollPane(detailsView, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            topJSP.getViewport().setBackground(detailsView.getBackground());
            mainPane.setLeftComponent(topJSP);
            textArea = new JTextArea("");
            textArea.setEditable(false);
            textArea.addMouseListener(this);
            textArea.addKeyListener(this);
            mainPane.setRightComponent(
                    new JScrollPane(textArea,
                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
            // Selecting every row triggers valueChanged, which fills the text area with the whole
            // log.
            detailsView.selectAll();
            setFrameIcon(new ImageIcon(SessionManager.getEnv().getImage("scratchpad.gif")));
            calculateLocationAndSize();
            setVisible(true);
            boolean maximize = false;
            if (desktop.getSelectedFrame() != null && desktop.getSelectedFrame().isMaximum()) {
                maximize = true;
                desktop.getSelectedFrame().setMaximum(false);
            }
            // this frame is maximized if it's the only one open
            if (desktop.getComponentCount() == 0) {
                maximize = true;
            }
            desktop.add(this);
            if (maximize) {
                setMaximum(true);
            }
            lfmi = new LogFrameMenuItem(LogFrame.this);
            addInternalFrameListener(LogViewerUI.this);
        }

        /**
         * Places the frame at the next cascade step and sizes it to fit its table. With
         * cascadeCount 3 the frame goes to (90, 90) and the count becomes 4; after 9 it returns to
         * 0. Width is the sum of the column widths plus insets, the table's scroll bar width and 5
         * pixels, capped at the space left to the right. If that space is 200 pixels or less away
         * from the left edge, the count resets and placement restarts at (0, 0), which ends the
         * recursion.
         */
        private void calculateLocationAndSize() {
            int offset = cascadeCount * CASCADE_OFFSET;
            setLocation(offset, offset);
            Point location = getLocation();
            if (++cascadeCount >= 10) {
                cascadeCount = 0;
            }
            int width = detailsView.getHeaderWidth();
            Insets insets = getInsets();
            int minLogViewerHeight = 200;
            width += (insets.left + insets.right) +
                    topJSP.getVerticalScrollBar().getBounds().width + 5;
            Rectangle visibleBounds = desktop.getVisibleRect();
            int diff = visibleBounds.width - location.x;
            if (diff > 200 || location.x == 0) {
                if (width > diff) { // max window out width
                    width = diff;
                }
            } else { // reset count
                cascadeCount = 0;
                calculateLocationAndSize();
                return;
            }
            // Height covers the table header, every table row, the divider, the insets and 200
            // pixels for the text area, capped at the space below the frame and then raised to at
            // least 300.
            int height = (detailsView.getTableHeader().getPreferredSize().height +
                    detailsView.getPreferredSize().height +
                    mainPane.getDividerSize()) + (insets.top + insets.bottom) +
                    minLogViewerHeight;
            diff = visibleBounds.height - location.y;
            if (height > diff) { // max window out height
                height = diff;
            }
            if (height < 300) {
                height = 300;
            }

            // Leaves about 200 pixels below the divider for the text dump.
            mainPane.setDividerLocation(height - minLogViewerHeight - insets.bottom);
            setSize(width, height);
        }

        /**
         * The index is a model index into the playback's packet vector, not a table row.
         */
        public PlaybackPacket getPacket(int index) {
            return playback.getPackets().elementAt(index);
        }

        public int getPacketCount() {
            return playback.getPackets().size();
        }

        /**
         * Highlights the counterpart of the current selection; an empty selection does nothing.
         */
        private void highlightSelectedText() {
            try {
                if (textArea.getSelectedText() != null) {
                    int offset = textArea.getSelectionStart();
                    int count = textArea.getSelectionEnd() - offset;
                    if (count > 0) {
                        highlightCharacters(offset, count, false);
                    }
                }
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }

        /**
         * Maps a mouse point to a text index; a negative result from viewToModel means no position
         * and is ignored.
         */
        private void highlightCharacters(Point clickedPoint) {
            int clicked = textArea.viewToModel(clickedPoint);
            if (clicked >= 0) {
                highlightCharacters(clicked, 1, false);
            }
        }

        /**
         * Highlights one byte or a range in a packet line. Only lines whose last character is '>'
         * with a '<' 18 characters before the end are handled; the 16 characters between them form
         * the text portion, and hex digit pairs fill the line before it. An index in the text
         * portion is first mapped to the hex pair of the same byte. A single byte is marked in
         * both portions, and a range selected in one portion is highlighted in the other. Failures
         * such as indexes outside the text are logged and ignored.
         */
        private void highlightCharacters(int startIndex, int count, boolean fromKeyboard) {
            try {
                if (startIndex < 0) {
                    return;
                }
                String text = textArea.getText();
                boolean isText = false;
                // Nail down current line boundary
                Point lineBounds = getIndexBoundsWithinTextArea(text, startIndex);
                if (lineBounds == null) {
                    return;
                }
                // Nail down packet line from text portion
                if (text.charAt(lineBounds.y - 1) != '>') {
                    return;
                }
                if (text.charAt(lineBounds.y - 18) != '<') {
                    return;
                }
                // Index inside the text portion: the '<' itself is not a byte and is ignored;
                // otherwise its position relative to the text start, 43 characters into the line,
                // is turned into the matching hex index.
                if (startIndex >= (lineBounds.y - 18)) {
                    if (startIndex == (lineBounds.y - 18)) {
                        return;
                    }
                    int startIndexOffset = (startIndex - (lineBounds.x + 43));
                    startIndex = getByteOffsetFromVisibleTextIndex(lineBounds.x, startIndexOffset);
                    isText = true;
                }
                // Aligns to the first digit of a hex pair, since pairs start on even columns from
                // the line start; a relative column of 15 moves back to 14.
                if (((startIndex - lineBounds.x) % 2) != 0) {
                    startIndex--;
                }
                // A space at either position means the index falls in a gap between groups rather
                // than on a byte.
                if (text.charAt(startIndex) == ' ' || text.charAt(startIndex + 1) == ' ') {
                    return;
                }
                // For one byte the hex pair is marked: from the keyboard with a highlight and the
                // caret at its start, from the mouse by selecting its two digits with the caret
                // left at the start.
                if (count == 1) {
                    if (fromKeyboard) { // if last pressed was using the keyboard
                        textArea.getHighlighter().addHighlight(startIndex, startIndex + 2, highlightPainter);
                        textArea.setCaretPosition(startIndex);
                    } else {
                        textArea.setCaretPosition(startIndex + 2);
                        textArea.moveCaretPosition(startIndex);
                    }
                }
                // A range chosen in the text portion marks count bytes, two hex digits each, in
                // the hex portion. The walk advances one digit per step; on reaching a space it
                // closes the current highlight there and skips two characters past the gap, so the
                // highlight is split per group and gap spaces stay unmarked.
                if (isText && count > 1) {
                    int stop = startIndex;
                    int partial = startIndex;
                    int steps = count * 2;
                    while (steps > 0) {
                        --steps;
                        ++stop;
                        if (steps == 0 || text.charAt(stop) == ' ') {
                            textArea.getHighlighter().addHighlight(partial, stop, highlightPainter);
                            stop += 2;
                            partial = stop;
                        }
                    }
                } else {
                    // Otherwise the text portion is marked: one character for a single byte, or
                    // half the count for a hex selection, since each character stands for two hex
                    // digits; selecting eight hex digits marks four characters.
                    startIndex = getVisibleTextOffsetFromByteIndex(text, lineBounds.x, startIndex);
                    count = (count == 1) ? 1 : (isText) ? count : (count / 2);
                    textArea.getHighlighter().addHighlight(startIndex, startIndex + count, highlightPainter);
                }
            } catch (Throwable t) {
                LogUtility.logWarning(t);
                return;
            }
        }

        // Maps an index in the hex portion of a line to the matching index in its text portion
        private int getVisibleTextOffsetFromByteIndex(String text, int boundsX, int clicked) {
            // Hex pairs start two characters into the line, with two extra characters after every
            // fourth byte, so the column is halved, reduced by one, then by one more for each gap
            // passed at columns 12, 22 and 32. Column 14 gives 7 - 1 - 1 = 5, the sixth character,
            // at 43 + 5 from the line start.
            int iAdj = clicked - boundsX;
            int offset = (iAdj / 2) - 1;
            if (iAdj >= 12) {
                offset -= 1;
            }
            if (iAdj >= 22) {
                offset -= 1;
            }
            if (iAdj >= 32) {
                offset -= 1;
            }
            offset += (boundsX + 43);
            return offset;
        }

        // Maps an index in the text portion of a line to the matching index in its hex portion
        private int getByteOffsetFromVisibleTextIndex(int boundsX, int clicked) {
            // Inverse of getVisibleTextOffsetFromByteIndex: one leading pair plus one pair for
            // each group of four characters passed. Text offset 5 gives 2 extra pairs, so the hex
            // index is boundsX + 4 + 10 = boundsX + 14, which the other method maps back to 5.
            int offset = 1;
            if (clicked >= 4) {
                offset += 1;
            }
            if (clicked >= 8) {
                offset += 1;
            }
            if (clicked >= 12) {
                offset += 1;
            }
            clicked = boundsX + (offset * 2) + (clicked * 2);
            return clicked;
        }

        /**
         * Scans outward from startIndex to the nearest newlines: x stops just after the previous
         * newline or at 0, and y stops on the next newline or at the text length. A positive index
         * at or past the text length makes charAt throw, giving null.
         */
        private Point getIndexBoundsWithinTextArea(String text, int startIndex) {
            try {
                Point result = new Point(startIndex, startIndex);
                while (result.x > 0) {
                    if (text.charAt(result.x) == '\n') {
                        result.x++;
                        break;
                    }
                    result.x--;
                }
                while (result.y < text.length()) {
                    if (text.charAt(result.y) == '\n') {
                        break;
                    }
                    result.y++;
                }
                return result;
            } catch (StringIndexOutOfBoundsException ignore) {
            }
            return null;
        }

        /**
         * Removes only this frame's green highlights; highlights drawn by other painters, such as
         * the caret's selection, remain.
         */
        private void clearHighlights() {
            Highlighter.Highlight[] highlights = textArea.getHighlighter().getHighlights();
            for (Highlighter.Highlight h : highlights) {
                if (h.getPainter() != null && h.getPainter().equals(highlightPainter)) {
                    textArea.getHighlighter().removeHighlight(h);
                }
            }
        }

        /**
         * Rebuilds the dump from every selected row, one packet per line. Row indexes are
         * converted to model indexes before the packet vector is read, so any sort order maps
         * correctly.
         */
        @Override
        public void valueChanged(ListSelectionEvent event) {
            // Skips intermediate events while a selection is still being dragged, rebuilding only
            // once it settles.
            if (event.getValueIsAdjusting()) {
                return;
            }
            StringBuffer records = new StringBuffer();
            int[] rows = detailsView.getSelectedRows();
            for (int row : rows) {
                records.append(playback.getPackets().elementAt(detailsView.convertRowIndexToModel(row)).toString() + '\n');
            }
            textArea.setText(records.toString());
            // Caret back to the top so the dump is shown from its first line.
            textArea.setCaretPosition(0);
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

        /**
         * A new press wipes earlier highlights; release then highlights whatever the drag
         * selected.
         */
        @Override
        public void mousePressed(MouseEvent e) {
            clearHighlights();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            highlightSelectedText();
        }

        /**
         * Release runs before click, so a single click replaces any highlight with the clicked
         * byte; double and triple clicks keep the word or line selection and highlight it.
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 1) {
                highlightCharacters(e.getPoint());
            } else {
                highlightSelectedText();
            }
        }

        @Override
        public void keyTyped(KeyEvent event) {
        }

        @Override
        public void keyReleased(KeyEvent event) {
        }

        /**
         * Moves the byte highlight with the arrow keys by computing a target index relative to the
         * caret and passing it to highlightCharacters as a keyboard action; other keys are
         * ignored.
         */
        @Override
        public void keyPressed(KeyEvent event) {
            try {
                if (event.getKeyCode() != KeyEvent.VK_LEFT
                        && event.getKeyCode() != KeyEvent.VK_RIGHT
                        && event.getKeyCode() != KeyEvent.VK_UP
                        && event.getKeyCode() != KeyEvent.VK_DOWN) {
                    return;
                }
                int next = 0;
                String inspect = textArea.getText();
                if (event.getKeyCode() == KeyEvent.VK_LEFT) {
                    int current = textArea.getCaretPosition() - 1;
                    if (current < 0) {
                        return;
                    }
                    // Two spaces at the caret mark a boundary: when a '>' and a '<' sit where a
                    // text portion would close and open, the target moves 23 back over that
                    // portion; otherwise 3 back over a group gap.
                    if (inspect.charAt(current) == ' ' && inspect.charAt(current + 1) == ' ') {
                        if (((current - 20) + 1) > 0 && inspect.charAt(current - 2) == '>' && inspect.charAt((current - 20) + 1) == '<') {
                            next = -23; // jump over the text portion
                        } else {
                            next = -3; // back over the group gap
                        }
                    } else {
                        next = -1;
                    }
                } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
                    // Right moves two characters to the next hex pair unless two spaces follow the
                    // caret; then it moves 25 over a following text portion, or 4 over a group
                    // gap.
                    int current = textArea.getCaretPosition() + 1;
                    if (!(inspect.charAt(current) == ' ' && inspect.charAt(current + 1) == ' ')) {
                        next = 2;
                    } else if (((current + 20) - 1) < inspect.length() && inspect.charAt(current + 2) == '<' && inspect.charAt((current + 20) - 1) == '>') {
                        next = 25; // jump over the text portion
                    } else { // over the group gap
                        next = 4;
                    }
                } else if (event.getKeyCode() == KeyEvent.VK_UP) {
                    // Up and down move 60 back or 61 forward only while text is selected;
                    // otherwise the offset stays 0 and the byte at the caret is marked again.
                    if (textArea.getSelectedText() != null) {
                        next = -60;
                    }
                } else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (textArea.getSelectedText() != null) {
                        next = 61;
                    }
                }
                // Earlier highlights are cleared first so that only one byte stays marked.
                clearHighlights();
                highlightCharacters(textArea.getCaretPosition() + next, 1, true);
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }
    }

    /**
     * Window menu check item named by its frame's path. Its constructor registers it in the window
     * menu and button group, checked, and its default action command is that path, so
     * actionPerformed handles it through the source type check.
     */
    private class LogFrameMenuItem extends JCheckBoxMenuItem {

        private LogFrame lf;

        public LogFrameMenuItem(LogFrame lf) {
            super(lf.getTitle());
            this.lf = lf;
            updateWindowMenu(LogFrameMenuItem.this, true);
            addActionListener(LogViewerUI.this);
        }

        public LogFrame getLogFrame() {
            return lf;
        }
    }

    /**
     * Packet table with record, date, time, type and description columns, one row per packet,
     * sortable through a row sorter, so row and model indexes differ once sorted.
     */
    private class DetailsView extends JTable {

        private static final int DETAIL_RECORD = 0;
        private static final int DETAIL_DATE = 1;
        private static final int DETAIL_TIME = 2;
        private static final int DETAIL_TYPE = 3;
        private static final int DETAIL_DESCRIPTION = 4;
        private static final int DETAIL_COUNT = 5;

        private DetailsTableModel dtm;
        private String[] columnNames;
        /**
         * The same vector the playback holds, read directly by the table model.
         */
        private Vector<PlaybackPacket> packets;
        private SimpleDateFormat sdfDate;
        private SimpleDateFormat sdfTime;
        /**
         * Sum of the auto-sized column widths, used by calculateLocationAndSize to size the frame.
         */
        private int headerWidth;

        /**
         * Configures the table in an order the sizing relies on: the model and column names exist
         * before the column model is built, and the renderer is set before setAutoSizeColumnWidths
         * measures cells. Automatic column creation is turned off after the custom column model is
         * set, so it is kept, and auto-resize is off so measured widths stand. Failures are logged
         * as severe and leave a partly configured table.
         */
        protected DetailsView(PlaybackUI playback) {
            try {
                packets = playback.getPackets();
                sdfDate = new SimpleDateFormat("MM/dd/yyyy");
                sdfTime = new SimpleDateFormat("HH:mm:ss.SSS");
                dtm = new DetailsTableModel();
                this.setModel(dtm);
                assignColumnNames();
                assignColumnModel();
                this.setColumnSelectionAllowed(false);
                this.setRowSelectionAllowed(true);
                this.setRowSorter(new TableRowSorter<>(dtm));
                this.setAutoCreateColumnsFromModel(false);
                this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                this.setShowGrid(false);
                this.setIntercellSpacing(new Dimension(0, 0));
                this.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
                this.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                this.setFillsViewportHeight(true);
                setAutoSizeColumnWidths();
                if (this.getTableHeader() != null) {
                    this.getTableHeader().setReorderingAllowed(false);
                }
                // Remove default movement keys
                ActionMap uiActionMap = SwingUtilities.getUIActionMap(this);
                uiActionMap.remove("selectNextRowCell");
                uiActionMap.remove("selectPreviousRowCell");
                uiActionMap.remove("selectNextColumnCell");
                uiActionMap.remove("selectPreviousColumnCell");
                // A null set makes the table inherit traversal keys from its ancestors instead of
                // using its own.
                this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
                this.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
            } catch (Throwable t) {
                LogUtility.logSevere(t);
            }
        }

        protected int getHeaderWidth() {
            return headerWidth;
        }

        private void assignColumnNames() {
            columnNames = new String[DETAIL_COUNT];
            columnNames[DETAIL_RECORD] = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_RECORD");
            columnNames[DETAIL_DATE] = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_DATE");
            columnNames[DETAIL_TIME] = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_TIME");
            columnNames[DETAIL_TYPE] = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_TYPE");
            columnNames[DETAIL_DESCRIPTION] = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_DESCRIPTION");
        }

        /**
         * Starting widths before auto-sizing; type and any unlisted column fall back to 10 pixels,
         * and a column the measuring pass cannot size keeps its value.
         */
        private int getDefaultColumnWidth(int column) {
            switch (column) {
                case DETAIL_RECORD:
                    return 50;
                case DETAIL_DATE:
                    return 50;
                case DETAIL_TIME:
                    return 50;
                case DETAIL_DESCRIPTION:
                    return 125;
            }
            return 10;
        }

        /**
         * Builds one column per name, each bound to the model column of the same index.
         */
        private void assignColumnModel() {
            TableColumnModel cm = new DefaultTableColumnModel();
            TableColumn column = null;
            for (int i = 0; i < columnNames.length; i++) {
                column = new TableColumn(i);
                column.setHeaderValue(columnNames[i]);
                column.setPreferredWidth(getDefaultColumnWidth(i));
                cm.addColumn(column);
            }
            setColumnModel(cm);
        }

        /**
         * Widens each column to its widest rendered content: the header is measured with the
         * header renderer, then every row's value with the column's cell renderer, and 20 pixels
         * are added. A 60 pixel header with a widest cell of 95 gives 115. Widths are summed into
         * headerWidth; a column measuring 0 keeps its default, is left out of the sum and causes a
         * single warning after the loop.
         */
        private void setAutoSizeColumnWidths() {
            TableColumnModel columnModel = getColumnModel();
            TableColumn aColumn;
            boolean ok = true;
            headerWidth = 0;
            TableCellRenderer tcr = null;
            if (getTableHeader() != null) {
                tcr = getTableHeader().getDefaultRenderer();
            }
            for (int col = 0; col < columnModel.getColumnCount(); col++) {
                aColumn = columnModel.getColumn(col);
                int modelColumn = aColumn.getModelIndex();
                int width = 0;
                TableCellRenderer cellRenderer = aColumn.getHeaderRenderer();
                if (cellRenderer == null) {
                    cellRenderer = tcr;
                }
                if (cellRenderer != null) {
                    width = cellRenderer.getTableCellRendererComponent(
                            DetailsView.this,
                            aColumn.getHeaderValue(), false, false, -1, col).getPreferredSize().width;
                }
                TableModel model = getModel();
                Component c;
                for (int row = 0; row < model.getRowCount(); row++) {
                    cellRenderer = getCellRenderer(row, col);
                    if (cellRenderer == null) {
                        cellRenderer = tcr;
                    }
                    if (cellRenderer != null) {
                        c = cellRenderer.getTableCellRendererComponent(
                                DetailsView.this,
                                model.getValueAt(row, modelColumn), false, false, row, col);
                        width = Math.max(width, c.getPreferredSize().width);
                    }
                }
                if (width > 0) {
                    width += 20;
                    aColumn.setPreferredWidth(width);
                    headerWidth += width;
                } else {
                    ok = false;
                }
            }
            if (!ok) {
                LogUtility.logWarning("Failure to auto-size the column width.");
            }
            return;
        }

        /**
         * Exposes the packet vector to the table by model row; values are computed on each
         * request.
         */
        class DetailsTableModel extends AbstractTableModel {

            @Override
            public int getRowCount() {
                return packets.size();
            }

            @Override
            public int getColumnCount() {
                return DETAIL_COUNT;
            }

            @Override
            public Object getValueAt(int row, int column) {
                PlaybackPacket pp = packets.elementAt(row);
                switch (column) {
                    case DETAIL_RECORD:
                        // The record number is the packet's zero-based position, found with
                        // indexOf, which returns the first equal element.
                        return packets.indexOf(pp);
                    case DETAIL_DATE:
                        long timestamp = pp.getTimestamp();
                        // A timestamp of -1 shows as empty date and time cells.
                        return (timestamp == -1) ? "" : sdfDate.format(timestamp);
                    case DETAIL_TIME:
                        timestamp = pp.getTimestamp();
                        return (timestamp == -1) ? "" : sdfTime.format(timestamp);
                    case DETAIL_TYPE:
                        return pp.getTypeAsString();
                    case DETAIL_DESCRIPTION:
                        return pp.getDescription();
                }
                return null;
            }
        }
    }

    /**
     * Modeless search dialog over the active frame's log. Scope All searches packets one by one
     * and selects the matching row; scope Selected searches the current text dump. The current
     * fields hold where the next search starts, and the start fields hold where a failed wrapped
     * search returns to.
     */
    private class Find extends HDialog implements KeyListener, ChangeListener {

        private JComboBox findCB;
        private DefaultComboBoxModel search;
        private JCheckBox caseSensitive;
        private JCheckBox wrapSearch;
        private JRadioButton forward;
        private JRadioButton all;
        /**
         * Packet index and character offset where the next search resumes.
         */
        private int currentPacketIndex;
        private int currentOffset;
        /**
         * Position restored after a full wrapped pass finds nothing; recorded by stateChanged and
         * resetIndexes.
         */
        private int startPacketIndex;
        private int startOffset;
        /**
         * Set once a search has wrapped without a match, so the next wrap ends the search.
         */
        private boolean wrappedOnceWithNoMatch;
        /**
         * Reset to 0 by each find call and each match; doWrapSearch gives up once it exceeds 10.
         */
        private int preventInfiniteLoop;

        /**
         * Builds the text box with its history, the direction and scope radios, the options and
         * the buttons, then shows itself, which also resets the cursors. Enter in the editable box
         * triggers a search through keyReleased.
         */
        public Find(Frame parent) {
            super(parent, AcsHod.getMessage("KEY_FIND"), false);
            setLayout(new BorderLayout());
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            InsetPanel mainPanel = new InsetPanel(10, 10, 10, 10);
            mainPanel.setLayout(new BorderLayout());
            // The combo box model doubles as the search history.
            findCB = new JComboBox(search = new DefaultComboBoxModel());
            findCB.setEditable(true);
            findCB.getEditor().getEditorComponent().addKeyListener(this);
            mainPanel.add(findCB, BorderLayout.NORTH);
            InsetPanel radios = new InsetPanel(10, 0, 0, 0);
            radios.setLayout(new GridLayout(1, 2, 10, 10));
            radios.add(getDirectionPanel());
            radios.add(getScopePanel());
            InsetPanel more = new InsetPanel(0, 0, 0, 0);
            more.setLayout(new BorderLayout(0, 0));
            more.add(radios, BorderLayout.NORTH);
            more.add(getOptionsPanel(), BorderLayout.CENTER);
            mainPanel.add(more, BorderLayout.CENTER);
            InsetPanel buttons = new InsetPanel(10, 0, 0, 0);
            buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
            addButton(buttons, "KEY_FIND", "KEY_FIND");
            addButton(buttons, "KEY_CLOSE", "KEY_CLOSE");
            mainPanel.add(buttons, BorderLayout.SOUTH);
            add(mainPanel, BorderLayout.CENTER);
            setResizable(false);
            pack();
            AWTUtil.center(this, parent);
            setVisible(true);
        }

        private LabelPanel getDirectionPanel() {
            String direction = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_DIRECTION");
            LabelPanel lp = new LabelPanel(direction);
            lp.setLayout(new GridLayout(2, 1, 0, 0));
            lp.getAccessibleContext().setAccessibleName(direction);
            ButtonGroup radioGroup = new ButtonGroup();
            // Forward and All start selected; only the first button of each group is kept, since
            // the other choice is read as its negation.
            forward = addRadio(lp, radioGroup, "KEY_ZP_FORWARD", KeyEvent.VK_O, true);
            addRadio(lp, radioGroup, "KEY_ZP_BACKWARD", KeyEvent.VK_B, false);
            return lp;
        }

        private LabelPanel getScopePanel() {
            String scope = AcsHod.getMessage("KEY_SLP_SCOPE");
            LabelPanel lp = new LabelPanel(scope);
            lp.setLayout(new GridLayout(2, 1, 0, 0));
            lp.getAccessibleContext().setAccessibleName(scope);
            ButtonGroup radioGroup = new ButtonGroup();
            all = addRadio(lp, radioGroup, "KEY_PLAYBACK_LOG_VIEWER_ALL", KeyEvent.VK_L, true);
            addRadio(lp, radioGroup, "KEY_PLAYBACK_LOG_VIEWER_SELECTED", KeyEvent.VK_T, false);
            return lp;
        }

        private LabelPanel getOptionsPanel() {
            String options = AcsHod.getMessage("KEY_OPTIONS");
            LabelPanel lp = new LabelPanel(options);
            lp.setLayout(new GridLayout(1, 2, 10, 10));
            lp.getAccessibleContext().setAccessibleName(options);
            caseSensitive = addCheckBox(lp, "KEY_PLAYBACK_LOG_VIEWER_CASE", KeyEvent.VK_C, false);
            wrapSearch = addCheckBox(lp, "KEY_PLAYBACK_LOG_VIEWER_WRAP", KeyEvent.VK_P, true);
            wrapSearch.addChangeListener(this);
            return lp;
        }

        /**
         * Runs one search from the saved cursors in the active frame. The typed text joins a
         * history of at most ten entries. Scope Selected tests the text dump once; scope All walks
         * packets from currentPacketIndex forward to the end or backward to 0. If nothing is found
         * and wrapping is on, doWrapSearch restarts once from the other end; when all fails an
         * information dialog is shown and the wrap flag cleared.
         */
        public void find() {
            if (desktop.getSelectedFrame() == null
                    || !(desktop.getSelectedFrame() instanceof LogFrame)) {
                return;
            }
            LogFrame lf = (LogFrame) desktop.getSelectedFrame();
            preventInfiniteLoop = 0;
            Object selectedItem = search.getSelectedItem();
            String matchText = selectedItem == null ? null : selectedItem.toString();
            if (matchText == null || matchText.length() == 0) {
                return;
            }
            // A known entry is not moved; a new entry goes first, and an eleventh is dropped.
            if (search.getIndexOf(matchText) == -1) { // make latest entry top of history
                search.insertElementAt(matchText, 0);
            }
            if (search.getSize() > 10) { // keep size at the top ten
                search.removeElementAt(10);
            }
            LogUtility.logInfo("Find begins with CPI=" + currentPacketIndex
                    + ", CO=" + currentOffset + ", WRAP=" + wrappedOnceWithNoMatch);
            if (!all.isSelected()) {
                // Packet index 0 is passed because no table row is involved in this scope.
                if (isMatch(lf, 0, lf.textArea.getText(), matchText)) {
                    return;
                }
                if (doWrapSearch(lf)) {
                    return;
                }
            } else if (forward.isSelected()) {
                for (int i = currentPacketIndex; i < lf.getPacketCount(); i++) {
                    if (isMatch(lf, i, lf.getPacket(i).toString(), matchText)) {
                        return;
                    }
                }
                if (doWrapSearch(lf)) {
                    return;
                }
            } else {
                for (int i = currentPacketIndex; i >= 0; i--) {
                    if (isMatch(lf, i, lf.getPacket(i).toString(), matchText)) {
                        return;
                    }
                }
                if (doWrapSearch(lf)) {
                    return;
                }
            }
            // Reached only when no path returned, including a pass started by doWrapSearch that
            // itself ended without a match.
            String info = AcsHod.getMessage("KEY_PLAYBACK_LOG_VIEWER_FIND_FAIL", search.getSelectedItem().toString());
            CommonDialogs.showInfoMessage(LogViewerUI.this.parent, lf.getTitle(), info);
            wrappedOnceWithNoMatch = false;
        }

        /**
         * Searches one string from currentOffset and updates the cursors. Case-insensitive mode
         * lowercases both strings. Forward uses indexOf and moves the offset past the match: "log"
         * found at 10 leaves 13. Backward uses lastIndexOf and moves the offset to the match start
         * minus the length: found at 10 leaves 7. On a miss the offset is prepared for the next
         * packet: 0 forward, or backward the last index of the previous packet, or of the last
         * packet when at 0.
         */
        private boolean isMatch(LogFrame lf, int i, String source, String find) {
            // Recording the index on every call lets a later search resume at this packet.
            currentPacketIndex = i;
            if (!caseSensitive.isSelected()) {
                source = source.toLowerCase();
                find = find.toLowerCase();
            }
            int match = -1;
            if (forward.isSelected()) {
                match = source.indexOf(find, currentOffset);
            } else {
                match = source.lastIndexOf(find, currentOffset);
            }
            if (match >= 0) {
                wrappedOnceWithNoMatch = false;
                if (forward.isSelected()) {
                    currentOffset = match + find.length();
                } else {
                    currentOffset = match - find.length();
                }
                selectFindLocation(lf, i, match, find.length());
                return true;
            }
            if (forward.isSelected()) {
                currentOffset = 0;
            } else if (i != 0) {
                currentOffset = lf.getPacket(i - 1).toString().length() - 1;
            } else {
                currentOffset = lf.getPacket(lf.getPacketCount() - 1).toString().length() - 1;
            }
            return false;
        }

        /**
         * Handles a search that reached its end. With wrapping off it returns false. On the first
         * wrap it sets the flag, moves the cursors to the start, or to the end for backward
         * search, and runs find again, returning true so the caller stops. If the flag was already
         * set, the whole log was searched without a match, so the cursors return to the recorded
         * start and false lets the caller report failure.
         */
        private boolean doWrapSearch(LogFrame lf) {
            if (wrapSearch.isSelected()) {
                if (preventInfiniteLoop > 10) {
                    LogUtility.logWarning("Logic error");
                    return false;
                }
                if (wrappedOnceWithNoMatch == false) {
                    wrappedOnceWithNoMatch = true;
                    if (forward.isSelected()) {
                        currentPacketIndex = 0;
                        currentOffset = 0;
                    } else {
                        currentPacketIndex = lf.getPacketCount() - 1;
                        if (all.isSelected()) {
                            currentOffset = lf.getPacket(currentPacketIndex).toString().length() - 1;
                        } else {
                            currentOffset = lf.textArea.getText().length() - 1;
                        }
                    }

                    find();
                    return true;
                } else {
                    currentPacketIndex = startPacketIndex;
                    currentOffset = startOffset;
                }
            }
            return false;
        }

        /**
         * Shows a match. In scope All the packet's row is selected through its view index, which
         * rebuilds the dump to that one packet, so the offset found in the packet's string is also
         * its offset in the text area. The match is then selected with the caret at its start, the
         * viewer raised and the text area focused.
         */
        private void selectFindLocation(LogFrame lf, int packetIndex, int offset, int length) {
            try {
                if (all.isSelected()) { // set selection on JTable
                    int viewRow = lf.detailsView.convertRowIndexToView(packetIndex);
                    lf.detailsView.setRowSelectionInterval(viewRow, viewRow);
                }
                preventInfiniteLoop = 0;
                lf.textArea.setCaretPosition(offset + length);
                lf.textArea.moveCaretPosition(offset);
                LogViewerUI.this.parent.toFront();
                lf.textArea.requestFocusInWindow();
            } catch (Throwable t) {
                LogUtility.logWarning(t);
            }
        }

        /**
         * Points the cursors at the search start: the first character of the first packet forward,
         * or backward the last character of the last packet in the active frame; the wrap flag is
         * cleared either way.
         */
        private void resetIndexes() {
            LogUtility.logInfo("Resetting indexes to zero");
            if (forward.isSelected()) {
                startOffset = 0;
                startPacketIndex = 0;
                currentOffset = 0;
                currentPacketIndex = 0;
            } else {
                currentPacketIndex =
                        startPacketIndex = getSelectedLogFrame().playback.getPackets().size() - 1;
                currentOffset =
                        startOffset = getSelectedLogFrame().playback.getPackets().elementAt(currentPacketIndex).toString().length() - 1;
            }
            wrappedOnceWithNoMatch = false;
        }

        /**
         * Each time the dialog is shown the cursors restart, and the search text is selected and
         * focused ready for typing.
         */
        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (visible) {
                resetIndexes();
            }
            findCB.getEditor().selectAll();
            findCB.requestFocusInWindow();
        }

        @Override
        public void keyTyped(KeyEvent e) {
        }

        @Override
        public void keyPressed(KeyEvent e) {
        }

        /**
         * Enter is handled on release, so the key press has already reached the combo box editor.
         */
        @Override
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                find();
            }
        }

        /**
         * Ticking wrap records the current cursors as the place to return to after a wrapped
         * search fails. Change events also fire on rollover and press while the box is ticked,
         * each recording again.
         */
        @Override
        public void stateChanged(ChangeEvent event) {
            if (event.getSource().equals(wrapSearch) && wrapSearch.isSelected()) {
                startPacketIndex = currentPacketIndex;
                startOffset = currentOffset;
            }
        }
    }
}
