/*
 * Provides a single, reused, modeless dialog for editing a list of session entries, one per line,
 * in a text area. Entries are added from an embedded file chooser, by capturing the active
 * sessions under a saved view name, or by typing. The File menu creates, opens and saves the list
 * through BatchFile objects. Run passes the current text to a BatchFile to start the sessions. The
 * text at the last open or save is kept in originalText, so isOkToContinue can ask to save unsaved
 * edits before New, Open, Exit or closing the window. One actionPerformed handles the menus, the
 * buttons, the file chooser and the view-selection dialog, telling them apart by action command.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.undo.UndoManager;

/**
 * This class is used for managing the multiple sessions UI window.<br>
 * <br>
 * Use {@link #showWindow(SessionManager,Environment,File)}to display the window from another class.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
    "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class MultipleSessionsUI extends HDialog implements ActionListener, ChangeListener {
    /**
     * The one dialog, created on the first showWindow call and reused after that, so its text,
     * current file and undo history belong to whichever caller showed it last.
     */
    private static MultipleSessionsUI instance = null;

    private Environment env = null;
    private SessionManager sm = null;
    private HLabel fileName = null;

    private JTextArea textArea = null;
    /**
     * Text as it was after the last reset, open or save. isOkToContinue compares the text area
     * against it to decide whether a save prompt is needed.
     */
    private String originalText = null;
    /**
     * File the entries were last opened from or saved to. It is null until then, and
     * getDefaultFile falls back to the session manager's current directory.
     */
    private File currentFile = null;

    /**
     * Modal view picker built fresh by each getViewName call. The previous one is disposed first.
     */
    private HDialog savedViewsDialog = null;
    /**
     * Set to true only by the KEY_OK button, so closing or cancelling the picker makes getViewName
     * return null.
     */
    private boolean useSelectedView = false;
    /**
     * Records edits to the text area's document. reset discards them, and the Undo item toggles
     * between undoing and redoing the last edit.
     */
    private UndoManager undoManager = null;

    private HMenu editMenu = null;
    /**
     * Edit menu items whose enabled state and text updateEditMenu refreshes each time the Edit
     * menu opens.
     */
    private HMenuItem undo = null, cut = null, copy = null, paste = null, delete = null, unmark = null;

    /**
     * Builds the whole dialog once: the menu bar, a file-name row on top, the file chooser in the
     * centre and the entry text area with a capture button on the right. Any failure while
     * building is only logged, which can leave a partly built dialog.
     */
    private MultipleSessionsUI(SessionManager sessionManager, Environment environment) {
        super(sessionManager.getParent(), AcsHod.getMessage("KEY_NEW_MULTIPLE_SESSIONS_TITLE"));

        sm = sessionManager;
        env = environment;

        try {
            addWindowListener(new WindowAdapter() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                    "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void windowClosing(WindowEvent event) {
                    // Closing goes through the same unsaved-changes check as Exit, so the window
                    // stays open if the user cancels the save prompt.
                    hideWindow();
                }
            });

            setJMenuBar(getMenuBar());

            InsetPanel topPanel = new InsetPanel(15, 15, 0, 15);
            topPanel.setLayout(new BorderLayout(15, 0));

            topPanel.add(BorderLayout.WEST, new HLabel(AcsHod.getMessage("KEY_MULTIPLE_SESSIONS_FILE_NAME")));
            fileName = new HLabel();
            topPanel.add(BorderLayout.CENTER, fileName);

            InsetPanel mainPanel = new InsetPanel(15, 15, 15, 15);
            mainPanel.setLayout(new BorderLayout(15, 15));

            // The chooser is embedded as a panel rather than shown as a dialog. Its Approve and
            // Cancel presses arrive in actionPerformed as "ApproveSelection" and
            // "CancelSelection", because this dialog is registered as its listener.
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.addActionListener(this);
            fileChooser.setCurrentDirectory(SessionManager.getCurrentDirectory());
            fileChooser.setMultiSelectionEnabled(false);
            // Directories can be approved too, so pressing Add on a folder opens that folder
            // instead of adding it as an entry.
            fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fileChooser.setApproveButtonMnemonic(KeyEvent.VK_A);
            fileChooser.setApproveButtonText(AcsHod.getMessage("KEY_TB_ADD"));
            fileChooser.setApproveButtonToolTipText(AcsHod.getMessage("KEY_ADD_SELECTED_FILE_AS_ENTRY"));

            // A JButton with no explicit action command reports its text as its command. The
            // look-and-feel Cancel text therefore lets setButtonText find the chooser's Cancel
            // button, which becomes a View file button that still fires "CancelSelection".
            String cancelLabel = UIManager.getString("FileChooser.cancelButtonText", fileChooser.getLocale());
            setButtonText(fileChooser, cancelLabel, "KEY_VIEW_FILE", "KEY_VIEW_SELECTED_FILE",
                KeyEvent.VK_V);

            FileNameExtensionFilter fileFilter = new FileNameExtensionFilter(
                AcsHod.getMessage("KEY_FILE_FILTER_HOD_FILES"), "hod");
            fileChooser.addChoosableFileFilter(fileFilter);

            FileNameExtensionFilter hodJarFileFilter = new FileNameExtensionFilter(
                AcsHod.getMessage("KEY_FILE_FILTER_WS_FILES"), "ws");
            fileChooser.addChoosableFileFilter(hodJarFileFilter);

            if (Environment.isWindows()) {
                FileNameExtensionFilter hodExeFileFilter = new FileNameExtensionFilter(
                    AcsHod.getMessage("KEY_FILE_FILTER_EXE_FILES"), "exe");
                fileChooser.addChoosableFileFilter(hodExeFileFilter);
            }

            fileChooser.setAcceptAllFileFilterUsed(true);
            // The first filter is selected, so the chooser opens showing only files with that
            // extension until the user picks another filter.
            fileChooser.setFileFilter(fileFilter);

            // Runs after the chooser UI is installed, so the UI's input map can be checked for an
            // Enter binding.
            checkInputMap(fileChooser);

            LabelPanel fileChooserPanel = new LabelPanel(AcsHod.getMessage("KEY_LIST_FOR_MULTIPLE_SESSIONS"));
            fileChooserPanel.add(fileChooser);
            mainPanel.add(BorderLayout.CENTER, fileChooserPanel);

            HPanel rightPanel = new HPanel();
            rightPanel.setLayout(new BorderLayout(0, 5));
            mainPanel.add(BorderLayout.EAST, rightPanel);

            rightPanel.add(BorderLayout.NORTH, new HLabel(AcsHod.getMessage("KEY_MULTIPLE_SESSIONS_FILE_ENTRIES")));

            textArea = new JTextArea("");
            textArea.setLineWrap(false);
            JScrollPane scrollPane = new JScrollPane(textArea);
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
            // Fixed preferred size of 365 by 100 pixels. The dialog is not resizable, so this also
            // sets how much of the entries the user sees at once.
            scrollPane.setPreferredSize(new Dimension(365, 100));
            rightPanel.add(BorderLayout.CENTER, scrollPane);

            // Tab and Shift+Tab move the focus instead of inserting tab characters
            HashSet keys = new HashSet();
            keys.add(KeyStroke.getKeyStroke("pressed TAB"));
            textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

            keys.clear();
            keys.add(KeyStroke.getKeyStroke("shift pressed TAB"));
            textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);

            undoManager = new UndoManager();
            // Every insert or remove in the document, from typing, the chooser, capture or open,
            // becomes an edit that Undo can reverse.
            textArea.getDocument().addUndoableEditListener(undoManager);

            HPanel buttonPanel = new HPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            addButton(buttonPanel, "KEY_CAPTURE_VIEW", "KEY_CAPTURE_VIEW", KeyEvent.VK_C);
            rightPanel.add(BorderLayout.SOUTH, buttonPanel);

            add(BorderLayout.NORTH, topPanel);
            add(BorderLayout.CENTER, mainPanel);
            validate();

            // Let's make all of these windows NOT resizable to the user
            setResizable(false);
            pack();

            // Modeless, so the user can keep working in the session manager while this window is
            // open. Only the view picker blocks.
            setModal(false);

        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Displays the view selection dialog.
     * 
     * @return the selected view name
     */
    private String getViewName() {
        if (savedViewsDialog != null) {
            savedViewsDialog.dispose();
            savedViewsDialog = null;
        }

        // Cleared before the dialog is shown, so any earlier OK cannot carry over into this call.
        useSelectedView = false;
        savedViewsDialog = new HDialog(this, AcsHod.getMessage("KEY_SELECT_VIEW_TITLE"));

        InsetPanel viewListPanel = new InsetPanel(15, 15, 0, 15);
        viewListPanel.setLayout(new BorderLayout());

        DefaultListModel listModel = new DefaultListModel();
        String[] viewNames = sm.getSessionManagerConfig().getSavedViewNames();
        for (int i = 0; i < viewNames.length; i++) {
            listModel.addElement(viewNames[i]);
        }

        JList viewNameList = new JList(listModel);
        viewNameList.setBorder(BorderFactory.createLoweredBevelBorder());
        viewNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        viewNameList.setLayoutOrientation(JList.VERTICAL);
        viewNameList.setVisibleRowCount(9);
        // A 32-character prototype fixes the cell width without measuring every view name, and
        // together with 9 visible rows it sets the list's viewport size.
        viewNameList.setPrototypeCellValue("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
        // With no saved view names, JList ignores an out-of-range index, so nothing is selected
        // and OK also yields null.
        viewNameList.setSelectedIndex(0);

        // Fix the list size to its preferred viewport size
        Dimension dimension = viewNameList.getPreferredScrollableViewportSize();
        viewNameList.setSize(dimension);
        viewNameList.setMinimumSize(dimension);
        viewNameList.setPreferredSize(dimension);

        viewListPanel.add(viewNameList);

        InsetPanel buttonPanel = new InsetPanel(15, 15, 15, 15);
        // A single row with 25-pixel horizontal gaps, holding the OK and Cancel buttons.
        buttonPanel.setLayout(new GridLayout(1, 5, 25, 5));
        addButton(buttonPanel, "KEY_OK", "KEY_OK", KeyEvent.VK_O);
        addButton(buttonPanel, "KEY_CANCEL", "KEY_CANCEL", KeyEvent.VK_C);

        savedViewsDialog.add(BorderLayout.CENTER, viewListPanel);
        savedViewsDialog.add(BorderLayout.SOUTH, buttonPanel);

        // Size the dialog to fit the contents
        // Add fixed height to the dialog to allow for the JList dialog title
        // don't call pack() as it isn't the best size
        Dimension d = savedViewsDialog.getPreferredSize();
        // The preferred size leaves no room for the dialog's title bar, so 36 pixels are added to
        // the height before it is applied.
        d.height += 36;
        savedViewsDialog.setSize(d);

        savedViewsDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        savedViewsDialog.setModal(true);
        validate();

        // Let's make all of these windows NOT resizable to the user
        savedViewsDialog.setResizable(false);
        pack();

        AWTUtil.center(savedViewsDialog, this);
        // Blocks here, because the dialog is modal, until actionPerformed hides it.
        savedViewsDialog.show();

        if (useSelectedView)
            return (String) viewNameList.getSelectedValue();
        else
            return null;
    }

    /**
     * Creates a button that reports its message key as its action command. actionPerformed
     * dispatches on that key, so the key must match one of its branches.
     */
    private HButton addButton(Container parent, String buttonLabel, String description, int mnemonic) {
        String descValue = AcsHod.getMessage(description);

        HButton button = new HButton(AcsHod.getMessage(buttonLabel));
        button.setAccessDesc(descValue);
        button.setActionCommand(buttonLabel);
        button.setToolTipText(descValue);
        button.addActionListener(this);
        button.setMnemonic(mnemonic);
        parent.add(button);
        return button;
    }

    /**
     * Resets this UI to it's initial state.
     * 
     */
    private void reset() {
        originalText = "";
        instance.fileName.setText(AcsHod.getMessage("KEY_UNTITLED"));
        textArea.setText("");
        undoManager.discardAllEdits();
    }

    /**
     * Closes the UI if the user is finished using it.
     * 
     */
    private void hideWindow() {
        if (isOkToContinue())
            setVisible(false);
    }

    /**
     * Walks the component tree depth-first and relabels the first JButton in each container whose
     * action command equals actionCommandKey. It also clears that button's icon. The search
     * descends into every Container, buttons included, so nested panels of the chooser are
     * reached.
     */
    private void setButtonText(Container container, String actionCommandKey, String key, String tooltipKey, int mnemonic) {
        Component c[] = container.getComponents();
        for (int i = 0; i < c.length; i++) {
            if (c[i] instanceof JButton) {
                JButton b = (JButton) c[i];
                String command = b.getActionCommand();
                if (command != null && command.equals(actionCommandKey)) {
                    b.setText(AcsHod.getMessage(key));
                    b.setToolTipText(AcsHod.getMessage(tooltipKey));
                    b.setMnemonic(mnemonic);
                    b.setIcon(null);
                    // Stops scanning this container's later children once its button is found.
                    // Containers visited before the match have already been searched.
                    break;
                }
            }
            if (c[i] instanceof Container)
                setButtonText((Container) c[i], actionCommandKey, key, tooltipKey, mnemonic);
        }
    }

    /**
     * Menu order here is the order shown: File, Edit, Run, Help.
     */
    private JMenuBar getMenuBar() {
        HMenuBar ourMenuBar = new HMenuBar();
        ourMenuBar.setBackground(HSystemColor.control);

        ourMenuBar.add(getFileMenu());
        ourMenuBar.add(getEditMenu());
        ourMenuBar.add(getRunMenu());
        ourMenuBar.add(getHelpMenu());

        return ourMenuBar;
    }

    /**
     * The label key doubles as the action command that actionPerformed matches. An accel of -1
     * means no accelerator, and any other value becomes a Ctrl shortcut, for example VK_Z gives
     * Ctrl+Z.
     */
    private HMenuItem addHMenuItem(HMenu parent, String label, String description, int mnemonic, int accel) {
        HMenuItem menuItem = new HMenuItem(AcsHod.getMessage(label), mnemonic);
        if (accel != -1)
            menuItem.setAccelerator(KeyStroke.getKeyStroke(accel, InputEvent.CTRL_MASK));
        menuItem.setAccessDesc(AcsHod.getMessage(description));
        menuItem.addActionListener(this);
        menuItem.setActionCommand(label);
        parent.add(menuItem);
        return menuItem;
    }

    private HMenuItem addHMenuItem(HMenu parent, String label, String description, int mnemonic) {
        return addHMenuItem(parent, label, description, mnemonic, -1);
    }

    private JMenu getFileMenu() {
        HMenu fileMenu = new HMenu(env.nls("KEY_FILE"), KeyEvent.VK_F);
        fileMenu.setBackground(HSystemColor.control);

        addHMenuItem(fileMenu, "NEW", "KEY_NEW_HELP", KeyEvent.VK_N);
        addHMenuItem(fileMenu, "KEY_OPEN_OPTION", "KEY_OPEN_OPTION_HELP", KeyEvent.VK_O);
        addHMenuItem(fileMenu, "KEY_SAVE", "KEY_SAVE_HELP", KeyEvent.VK_S);
        addHMenuItem(fileMenu, "KEY_SAVE_AS_OPTION", "KEY_SAVE_AS_OPTION_HELP", KeyEvent.VK_A);

        fileMenu.addSeparator();
        addHMenuItem(fileMenu, "KEY_EXIT", "KEY_EXIT_HELP", KeyEvent.VK_X);

        return fileMenu;
    }

    private JMenu getEditMenu() {
        HMenu editMenu = new HMenu(env.nls("KEY_EDIT"), KeyEvent.VK_E);
        editMenu.setBackground(HSystemColor.control);

        undo = addHMenuItem(editMenu, "KEY_UNDO", "KEY_UNDO_HELP", KeyEvent.VK_U, KeyEvent.VK_Z);

        editMenu.addSeparator();

        cut = addHMenuItem(editMenu, "KEY_CUT", "KEY_CUT_HELP", KeyEvent.VK_T, KeyEvent.VK_X);
        copy = addHMenuItem(editMenu, "KEY_COPY", "KEY_COPY_HELP", KeyEvent.VK_C, KeyEvent.VK_C);
        paste = addHMenuItem(editMenu, "KEY_PASTE", "KEY_PASTE_HELP", KeyEvent.VK_P, KeyEvent.VK_V);
        delete = addHMenuItem(editMenu, "KEY_DELETE", "KEY_DELETE", KeyEvent.VK_D);

        editMenu.addSeparator();

        unmark = addHMenuItem(editMenu, "KEY_UNMARK", "KEY_UNMARK_HELP", KeyEvent.VK_M, KeyEvent.VK_M);
        addHMenuItem(editMenu, "KEY_SELECT_ALL", "KEY_SELECT_ALL_HELP", KeyEvent.VK_S, KeyEvent.VK_A);

        // Stored so stateChanged can tell when this menu is the one being opened.
        this.editMenu = editMenu;
        // The menu's change events fire as it is selected, which lets the item states be refreshed
        // just before the items are shown.
        this.editMenu.addChangeListener(this);

        return editMenu;
    }

    private JMenu getRunMenu() {
        HMenu runMenu = new HMenu(env.nls("KEY_RUN"), KeyEvent.VK_R);
        runMenu.setBackground(HSystemColor.control);

        addHMenuItem(runMenu, "KEY_RUN", "KEY_RUN", KeyEvent.VK_R);
        return runMenu;
    }

    private JMenu getHelpMenu() {
        HMenu helpMenu = new HMenu(env.nls("KEY_HELP"), KeyEvent.VK_H);
        helpMenu.setBackground(HSystemColor.control);

        addHMenuItem(helpMenu, "KEY_HELP_CONTENTS", "KEY_HELP_CONTENTS", KeyEvent.VK_H);
        return helpMenu;
    }

    /**
     * Shows the multiple sessions UI.
     * 
     * @param sessionManager
     *            The session manager
     * @param environment
     *            The environment
     */
    protected static void showWindow(SessionManager sessionManager, Environment environment) {
        showWindow(sessionManager, environment, null);
    }

    /**
     * Shows the multiple sessions UI.
     * 
     * @param sessionManager
     *            The session manager
     * @param environment
     *            The environment
     * @param f
     *            The default file
     */
    protected static void showWindow(SessionManager sessionManager, Environment environment, File f) {
        if (instance == null)
            instance = new MultipleSessionsUI(sessionManager, environment);

        instance.reset();

        // Load the configured session entry info from the given file
        if (f != null && f.exists()) {
            BatchFile configSessions = new BatchFile(sessionManager, f);

            if (configSessions.isValid())
                instance.open(configSessions);
        }

        // Centred on the owner every time it is shown, not only when it is first created.
        AWTUtil.center(instance, instance.getOwner());

        instance.show();
    }

    /**
     * Returns the start offset of the line holding the caret, or the text length if none is found.
     */
    private int getCaretLineStartOffset() {
        try {
            int caretPos = textArea.getCaretPosition();
            for (int i = 0; i <= caretPos; i++) {
                if (textArea.getLineStartOffset(i) <= caretPos && textArea.getLineEndOffset(i) >= caretPos)
                    return textArea.getLineStartOffset(i);
            }
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
        return textArea.getText().length();
    }

    /**
     * Quotes the path if it has a space. It adds the "bchx5250 " prefix when the unquoted path
     * ends in .ws or .hod, in any letter case. For example, "C:\My Files\a.WS" becomes bchx5250
     * "C:\My Files\a.WS".
     */
    private String formatEntry(String entry) {
        String newEntry = "";
        // Enclose path name in quotes, if required
        if (entry.indexOf(" ") >= 0)
            newEntry = "\"" + entry + "\"";
        else
            newEntry = entry;

        String lcNewEntry = entry.toLowerCase();
        if (lcNewEntry.endsWith(".ws") || lcNewEntry.endsWith(".hod"))
            return "bchx5250 " + newEntry;
        else
            return newEntry;
    }

    /**
     * New entries go at the end when the caret is at the end. Otherwise they go in front of the
     * caret's line, pushing that line down. Either way the caret then moves to the end, so
     * repeated calls append in order.
     */
    private void addEntry(String entry, boolean adaptFormat) {
        String newEntry = "";
        if (adaptFormat)
            newEntry = formatEntry(entry) + "\n";
        else
            newEntry = entry + "\n";
        if (textArea.getCaretPosition() == textArea.getText().length())
            textArea.append(newEntry);
        else {
            int pos = getCaretLineStartOffset();
            textArea.insert(newEntry, pos);
        }
        textArea.setCaretPosition(textArea.getText().length());
    }

    /**
     * Gets the default file to use when determining the current working directory.
     * 
     * @return the default file
     */
    private File getDefaultFile() {
        // Returns the last opened or saved file, or the session manager's current directory when
        // there is none, as the starting point for the open and save dialogs.
        return (currentFile == null) ? SessionManager.getCurrentDirectory() : currentFile;
    }

    /**
     * Saves the contents of this UI.
     * 
     * @param promptForFile
     *            If the user should be prompted for a file
     * @return boolean If the entries were saved successfully
     */
    private boolean save(boolean promptForFile) {
        boolean saveToCurrentFile = true;
        if (promptForFile
            || (fileName.getText().equals(AcsHod.getMessage("KEY_UNTITLED")) || !fileName.getText()
                .toLowerCase().endsWith(".bchx")))
            saveToCurrentFile = false;

        File f = null;
        if (saveToCurrentFile)
            f = currentFile;
        else
            f = CommonDialogs.getBatchSaveFile(this, getDefaultFile());

        if (f != null) {
            // Save the configured session entry info to the given file
            BatchFile configSessions = new BatchFile(sm, f, textArea.getText());
            configSessions.saveSession(false);

            // If the file is in the current directory, reload the tree control
            File dir = f.getParentFile();
            // Only files saved directly in the session manager's current directory trigger a
            // refresh of its configured sessions list.
            if (dir.equals(SessionManager.getCurrentDirectory()))
                sm.refreshConfiguredSessionsList(true);

            currentFile = f;
            fileName.setText(currentFile.getAbsolutePath());
            // A successful save becomes the new baseline, so the list no longer counts as changed.
            originalText = textArea.getText();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the given multiple session file.
     * 
     * @param t
     *            The batch entry
     */
    private void open(BatchFile t) {
        // Leaves the caret at 0, which equals the empty length, so each addEntry call appends and
        // the targets keep their file order.
        textArea.setText("");

        Vector sessions = t.getRunTargets();
        for (int i = 0; i < sessions.size(); i++) {
            addEntry((String) sessions.elementAt(i), false);
        }

        currentFile = t.getFile();
        fileName.setText(currentFile.getAbsolutePath());
        originalText = textArea.getText();
    }

    /**
     * Checks has the user made changes and prompts the user to save if necessary.
     * 
     * @return if the user has completed their work
     */
    private boolean isOkToContinue() {
        // Prompt to save if text has changed
        if (!textArea.getText().equals(originalText)) {
            String file = fileName.getText();

            // <app message ident> - <app native message text>
            String msgId = "ACS0101";
            String displayMessage = msgId + " - " + AcsHod.getMessage(msgId) + "\n\n" + file;

            int option = JOptionPane.showConfirmDialog(this, // UI
                displayMessage, // Message
                file, // Title
                JOptionPane.YES_NO_CANCEL_OPTION);

            if (option == JOptionPane.YES_OPTION)
                return save(false);
            else if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION)
                return false;
        }
        return true;
    }

    /**
     * Requires at least one active session, and a saved profile file for every active one.
     * Otherwise it shows a message and adds nothing. After the user picks a view, it appends one
     * entry per session, in the order the session manager returns them.
     */
    private void captureView() {
        Vector currentSessions = sm.getActiveSessions();
        if (currentSessions.size() == 0) {
            // No active sessions to capture
            CommonDialogs.showErrorMessage(this, "KEY_PRINT_ERROR",
                "KEY_NO_ACTIVE_SESSIONS_TO_CAPTURE");
        } else {
            // Every active session needs a saved profile file
            for (int i = 0; i < currentSessions.size(); i++) {
                // The check covers every session before anything is added, so one session without
                // a saved profile blocks the whole capture.
                if (((SessionUI) currentSessions.elementAt(i)).getSavedProfileFile() == null) {
                    String errorMsgID = "ACS0161";
                    String errMsg = errorMsgID + " - " + AcsHod.getMessage(errorMsgID);
                    CommonDialogs.showInfoMessage(this, "KEY_NEW_MULTIPLE_SESSIONS_TITLE", errMsg);
                    return;
                }
            }

            String viewName = getViewName();
            if (viewName == null)
                return;

            // Add an entry for each active session into the multiple session list
            for (int i = 0; i < currentSessions.size(); i++) {
                SessionUI thisSession = (SessionUI) currentSessions.elementAt(i);
                String wsFile = thisSession.getSavedProfileFile().getAbsolutePath();
                wsFile = formatEntry(wsFile);

                StringBuffer buffer = new StringBuffer(wsFile);
                // Builds lines such as bchx5250 C:\a.ws -s=A -v=MyView. formatEntry already
                // supplied the quoting and prefix, so addEntry is told not to format again.
                buffer.append(" -s=").append(thisSession.getSessionID());
                buffer.append(" -v=").append(viewName);
                String finalizedEntry = buffer.toString();
                addEntry(finalizedEntry, false);
            }
        }
    }

    /**
     * Undo is enabled only when UndoManager can undo or redo, and it then shows that manager's
     * presentation name for the next step. Cut, Copy, Delete and Unmark need a selection. Paste
     * needs non-null system clipboard contents.
     */
    private void updateEditMenu() {
        undo.setEnabled(undoManager.canUndoOrRedo());
        if (undoManager.canUndoOrRedo())
            undo.setText(undoManager.getUndoOrRedoPresentationName());
        else
            undo.setText(AcsHod.getMessage("KEY_UNDO"));

        boolean textSelected = (textArea.getSelectedText() != null);
        cut.setEnabled(textSelected);
        copy.setEnabled(textSelected);
        delete.setEnabled(textSelected);
        unmark.setEnabled(textSelected);

        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // Any failure to read the system clipboard is swallowed, leaving Paste in whatever
            // state it was last given.
            Transferable contents = clipboard.getContents(null);
            paste.setEnabled((contents != null));
        } catch (Throwable t) {
            // Ignore
        }
    }

    /* Check whether Enter Key into InputMap of the JFileChooser */
    private void checkInputMap(JFileChooser jfc) {
        try {
            if (jfc.getUI() instanceof BasicFileChooserUI) {
                boolean enterKeyInMap = false;
                InputMap im = SwingUtilities.getUIInputMap(jfc, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                KeyStroke[] stks = im.allKeys();
                for (KeyStroke stk : stks) {
                    if (stk.getKeyCode() == KeyEvent.VK_ENTER) {
                        enterKeyInMap = true;
                        break;
                    }
                }
                if (!enterKeyInMap) {
                    final String nameForApprove = "approveSelection";
                    im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), nameForApprove);
                    LogUtility.logConfig("Adding Enter into the InputMap for " + nameForApprove);
                }
            }
        } catch (Throwable t) {
            ; //Ignore
        }
    }

    /*
     * =====================================================================================
     * Listener methods
     * =====================================================================================
     */
    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();

        // File menu actions
        if (actionCommand.equals("NEW")) {
            if (isOkToContinue())
                reset();
        } else if (actionCommand.equals("KEY_OPEN_OPTION")) {
            if (isOkToContinue()) {
                // The chooser may return a file that does not exist. Only a valid BatchFile
                // replaces the current list, and the unsaved-changes check has already run by this
                // point.
                File configFile = CommonDialogs.getBatchProfile(this, getDefaultFile());
                if (configFile.exists()) {
                    BatchFile configSessions = new BatchFile(sm, configFile);

                    if (configSessions.isValid())
                        open(configSessions);
                }
            }
        } else if (actionCommand.equals("KEY_SAVE")) {
            save(false);
        } else if (actionCommand.equals("KEY_SAVE_AS_OPTION")) {
            save(true);
        } else if (actionCommand.equals("KEY_EXIT")) {
            hideWindow();
        }

        // Edit menu actions
        else if (actionCommand.equals("KEY_UNDO")) {
            // UndoManager redoes if an edit has been undone and undoes otherwise, so repeated
            // presses toggle the last edit back and forth.
            undoManager.undoOrRedo();
        } else if (actionCommand.equals("KEY_CUT")) {
            textArea.cut();
        } else if (actionCommand.equals("KEY_COPY")) {
            textArea.copy();
        } else if (actionCommand.equals("KEY_PASTE")) {
            textArea.paste();
        } else if (actionCommand.equals("KEY_DELETE")) {
            textArea.replaceSelection("");
        } else if (actionCommand.equals("KEY_UNMARK")) {
            int pos = textArea.getCaretPosition();
            // Collapses the selection to the caret, leaving the text unchanged.
            textArea.select(pos, pos);
        } else if (actionCommand.equals("KEY_SELECT_ALL")) {
            textArea.selectAll();
        }

        // Run menu actions
        else if (actionCommand.equals("KEY_RUN")) {
            // Runs the entries exactly as shown in the text area, saved or not. No file is passed.
            BatchFile configSessions = new BatchFile(sm, null, textArea.getText());
            configSessions.startBatchSessions();
        }

        // Help menu actions
        else if (actionCommand.equals("KEY_HELP_CONTENTS")) {
            AcsHelp.displayHelp(1);
        }

        else if (actionCommand.equals("KEY_CAPTURE_VIEW")) {
            captureView();
        }

        else if (actionCommand.equals("ApproveSelection")) {
            JFileChooser fc = (JFileChooser) event.getSource();
            File f = fc.getSelectedFile();
            // A file becomes a formatted entry. A directory is opened in the chooser, and the
            // selection is cleared so the name field does not keep the folder.
            if (!f.isDirectory()) {
                addEntry(f.getAbsolutePath(), true);
            } else {
                fc.setCurrentDirectory(f);
                fc.setSelectedFile(new File(""));
            }
        } else if (actionCommand.equals("CancelSelection")) {
            JFileChooser fc = (JFileChooser) event.getSource();
            // The relabelled Cancel button opens the selected file for viewing and leaves the list
            // unchanged. With nothing selected it does nothing.
            if (fc.getSelectedFile() != null)
                AcsHod.openDocumentForViewing(((JFileChooser) event.getSource()).getSelectedFile());
        } else if (actionCommand.equals("KEY_OK")) {
            // The flag must be set before hiding, because hiding the modal picker lets getViewName
            // resume and read it.
            useSelectedView = true;
            savedViewsDialog.setVisible(false);
        } else if (actionCommand.equals("KEY_CANCEL")) {
            savedViewsDialog.setVisible(false);
        }
    }

    /**
     * Fires for Edit menu changes. The refresh runs only when the Edit menu is the last element of
     * the selected menu path, that is, when it has just been opened rather than one of its items.
     */
    public void stateChanged(ChangeEvent event) { // Edit menu
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        MenuElement[] me = msm.getSelectedPath();
        if (me != null && me.length > 0) {
            MenuElement lastElement = me[me.length - 1];
            if (lastElement != null) {
                if (lastElement.equals(editMenu))
                    updateEditMenu();
            }
        }
    }
}
