/*
 * Builds and drives the main window of the data transfer client: a menu bar, a toolbar and a
 * tabbed pane in which each tab is either an upload or a download request panel. Each tab's
 * attributes live in the shared context under the same index as the tab, so the paths that add a
 * blank tab, open a request or close a tab change the context entry and the tab together to keep
 * the two lists aligned. Menu items, toolbar buttons and tab close buttons all lead into a few
 * private handlers for open, save, save as, close and exit. Exit closes the tabs from last to
 * first before ending the application. Request file paths go into persisted most-recently-used
 * lists, and the File menu is rebuilt after each change so its recent-file entries stay current.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.AcsMruList;
import com.ibm.iaccess.base.AcsMruList.AcsMruListInterface;
import com.ibm.iaccess.base.AcsMruList.AcsMruUpdateListener;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsEnterKeyable;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpAboutDialog;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferSavedTabs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.gui.wizard.DataxferDbFileWizardDialog;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

@Copyright(value = "Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.\n")
public class DataxferAppGUI extends DataxferApplication implements WindowListener{

    /**
     * Root content panel: spacer panels on east, west and south, the toolbar strip on north and
     * the tabbed pane in the center; it is passed to show() and used as the parent of the tab-view
     * dialogs.
     */
    private JPanel topPanel;
    private JMenuBar dtMenuBar;
    /**
     * Main frame cached by startup(); the orientation checks and the create-file wizard use it,
     * while most other code calls getMainFrame() directly.
     */
    private AcsJFrame m_frame;
    /**
     * Holds DataxferUploadTabPanel or DataxferDownloadTabPanel components; the tab at index i
     * pairs with the context's attributes at index i.
     */
    private JTabbedPane dtTabPane;
    private JButton dtToolbarFileOpenButton;
    private JToolBar dtToolbar;
    private JMenuItem dtViewToolbarMenuItem;
    private JMenuItem dtFileSaveAllMenuItem;
    private JMenuItem dtFileOpenMenuItem;
    /**
     * Current File menu; buildDtFileMenu takes it off the menu bar and replaces it each time the
     * recent-file list changes.
     */
    private JMenu dtMenuFile = null;
    private JMenuItem dtFileOpenNewTabMenuItem;
    /**
     * Numbers blank tabs. It is pre-incremented for each new blank upload or download tab and
     * nothing here lowers it, so after tabs 1 to 3 are made and tab 2 is closed, the next blank
     * tab is still numbered 4.
     */
    private int tabCnt = 0;
    private JPanel dtBorderPanelEast;
    private JPanel dtBorderPanelWest;
    private JPanel dtBorderPanelSouth;
    private AcsHelpIcon dtHelpButton;
    private JSeparator dtFileMenuSeparator4;
    /**
     * Menu items for recent request files, recreated on each File menu rebuild; it stays null
     * while the recent list is empty.
     */
    private List<JMenuItem> dtMruItemList  = null;

    /**
     * Builds the menu bar before caching the frame and laying out the panels, then adds the blank
     * tabs asked for by the start-up constraint. The window listener is registered after that, and
     * the panel is shown only when not launched from a shortcut; in that case openTransferRequest
     * decides whether to show it.
     */
    protected void startup() {
        getDataxferMenuBar();
        m_frame = getMainFrame();

        topPanel = new JPanel();
        //use a BorderLayout on the top panel
        BorderLayout topPanelLayout = new BorderLayout();
        topPanel.setLayout(topPanelLayout);

        //add empty (10px) panels on the side of-it
        topPanel.add(getBorderPanelEast(), BorderLayout.EAST);
        topPanel.add(getBorderPanelWest(), BorderLayout.WEST);
        topPanel.add(getBorderPanelSouth(), BorderLayout.SOUTH);

        //and another panel inside it w/a BorderLayout at the top for the toolbar
        JPanel northPanel = new JPanel();
        BorderLayout northPanelLayout = new BorderLayout();
        topPanel.add(northPanel, BorderLayout.NORTH);
        northPanel.setLayout(northPanelLayout);

        dtToolbar = new JToolBar();
        // Eight columns: a 10px margin, five button cells of at least 16px (columns 2 to 6), a
        // growing column 7 that holds the help icon pushed to the right, and a closing 10px
        // margin; max(p;16px) takes the larger of the preferred size and 16px.
        DataxferFormLayout dtToolbarLayout = new DataxferFormLayout("max(p;10px), max(p;16px),max(p;16px),max(p;16px),max(p;16px),max(p;16px),max(p;16px):grow, max(p;10px)", "max(p;16px)");
        dtToolbar.setLayout(dtToolbarLayout);
        // The toolbar cannot be dragged off; it is hidden or shown only through View > Toolbar.
        dtToolbar.setFloatable(false);
        northPanel.add(dtToolbar, BorderLayout.NORTH);

        // Open button in column 2; its handlers go through dtOpenAction, which decides whether the
        // file replaces the selected tab or opens in a new one.
        dtToolbarFileOpenButton = new JButton();
        dtToolbar.add(dtToolbarFileOpenButton, new CellConstraints("2, 1, 1, 1, default, default"));

        // In right-to-left layouts the icon is mirrored to match the reversed layout; the upload
        // and download buttons do the same.
        if (m_frame.getComponentOrientation().isLeftToRight()) {
            dtToolbarFileOpenButton.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/open.gif"));
        }
        else {
            dtToolbarFileOpenButton.setIcon(AcsGuiUtils.getMirrorImage("mrm_resources/open.gif"));
        }

        dtToolbarFileOpenButton.setToolTipText(getMessage(AcsMriKeys_dataxferswing.DT_TOOLTIP_OPEN_TRANSFER));
        // The key listener makes Enter trigger the same open action as a click. The KeyEvent is
        // passed on because dtOpenTransferActionPerformed only acts on events whose source is this
        // button or one of the two Open menu items.
        dtToolbarFileOpenButton.addKeyListener(new KeyListener(){

            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()){
                    dtOpenAction(event);
                }
            }
            public void keyReleased(KeyEvent event) {
            }
            public void keyTyped(KeyEvent event) {
            }});
        dtToolbarFileOpenButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtOpenAction(event);
            }
        });

        // Save button in column 3; Enter and click both save the selected tab, and that save goes
        // to Save As when the tab has no request file yet.
        JButton toolbarFileSaveButton = new JButton();
        dtToolbar.add(toolbarFileSaveButton, new CellConstraints("3, 1, 1, 1, default, default"));
        toolbarFileSaveButton.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/save.gif"));
        toolbarFileSaveButton.setToolTipText(getMessage(AcsMriKeys_dataxferswing.DT_TOOLTIP_SAVE_TRANSFER));
        toolbarFileSaveButton.addKeyListener(new KeyListener(){

            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()){
                    dtSaveTransferActionPerformed();
                }
            }
            public void keyReleased(KeyEvent event) {
            }
            public void keyTyped(KeyEvent event) {
            }});
        toolbarFileSaveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtSaveTransferActionPerformed();
            }
        });

        // Create-file button in column 4; Enter and click both open the database file wizard,
        // filled from the selected upload tab if there is one.
        JButton createFileButton = new JButton();
        dtToolbar.add(createFileButton, new CellConstraints("4, 1, 1, 1, default, default"));
        createFileButton.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dbCreate.gif"));
        createFileButton.setToolTipText(getMessage(AcsMriKeys_dataxferswing.DT_TOOLTIP_CREATE_DB_FILE));
        createFileButton.addKeyListener(new KeyListener(){

            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()){
                    dtCreateFileActionPerformed();
                }
            }
            public void keyReleased(KeyEvent event) {
            }
            public void keyTyped(KeyEvent event) {
            }});
        createFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtCreateFileActionPerformed();
            }
        });

        // Upload button in column 5; Enter or click adds a blank upload tab and selects it.
        JButton newUpload = new JButton();
        dtToolbar.add(newUpload, new CellConstraints("5, 1, 1, 1, default, default"));
        if (m_frame.getComponentOrientation().isLeftToRight()) {
            newUpload.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dtUpload.png"));
        }
        else {
            newUpload.setIcon(AcsGuiUtils.getMirrorImage("mrm_resources/dtUpload.png"));
        }

        newUpload.setToolTipText(getMessage(AcsMriKeys_dataxferswing.DT_TOOLTIP_NEW_TRANSFER_TO));
        newUpload.addKeyListener(new KeyListener(){

            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()){
                    dtHomeNewUploadButtonActionPerformed();
                }
            }
            public void keyReleased(KeyEvent event) {
            }
            public void keyTyped(KeyEvent event) {
            }});
        newUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtHomeNewUploadButtonActionPerformed();
            }
        });
        // Download button in column 6, built like the upload button but adding a blank download
        // tab.
        JButton newDownload = new JButton();
        dtToolbar.add(newDownload, new CellConstraints("6, 1, 1, 1, default, default"));
        if (m_frame.getComponentOrientation().isLeftToRight()) {
            newDownload.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dtDownload.png"));
        }
        else {
            newDownload.setIcon(AcsGuiUtils.getMirrorImage("mrm_resources/dtDownload.png"));
        }

        newDownload.setToolTipText(getMessage(AcsMriKeys_dataxferswing.DT_TOOLTIP_NEW_TRANSFER_FROM));
        newDownload.addKeyListener(new KeyListener(){

            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()){
                    dtHomeNewDownloadButtonActionPerformed();
                }
            }
            public void keyReleased(KeyEvent event) {
            }
            public void keyTyped(KeyEvent event) {
            }});
        newDownload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtHomeNewDownloadButtonActionPerformed();
            }
        });
        // The help icon starts on the upload help page; the tab change listener below retargets it
        // each time the selection changes.
        dtHelpButton = DataxferHelpIcon.getIcon("DataxferUploadMainPanel.html");
        dtHelpButton.setToolTipText(getMessage(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
        dtHelpButton.setPreferredSize(new Dimension(24,24));
        dtToolbar.add(dtHelpButton, new CellConstraints("7, 1, 1, 1, right, default"));

        dtTabPane = new JTabbedPane();
        // Picks the help page for the selected tab: the upload page for an upload tab, the
        // download page for any other tab, and the empty page when no tab is selected (index -1,
        // as after the last tab is closed).
        dtTabPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                int selIndex = dtTabPane.getSelectedIndex();
                if (selIndex >= 0) {
                    String helpDocId = (getContext().isTabUpload(selIndex)) ? "DataxferUploadMainPanel.html" : "DataxferDownloadMainPanel.html";
                    DataxferHelpIcon.setIconHelp(dtHelpButton, helpDocId);
                }
                else {
                    DataxferHelpIcon.setIconHelp(dtHelpButton, "DataxferEmptyMainPanel.html");
                }
            }
        });
        // The tab pane fills the center, so it takes whatever space the toolbar and the 10px
        // spacers leave.
        topPanel.add(dtTabPane, BorderLayout.CENTER);

        // The start-up constraint picks the first tabs. With upload-and-download, the upload tab
        // is added first and lands at index 0, and the download tab, added and selected last, sits
        // at index 1.
        if (m_appConstraint.isStartWithUpload()){
            dtHomeNewUploadButtonActionPerformed();
        }
        else if (m_appConstraint.isStartWithDownload()){
            dtHomeNewDownloadButtonActionPerformed();
        }
        else if (m_appConstraint.isStartWithDownloadAndUpload()){
            dtHomeNewUploadButtonActionPerformed();
            dtHomeNewDownloadButtonActionPerformed();
        }
        // From here on, closing the window runs the exit path over whatever tabs are open.
        m_frame.addWindowListener(this);

        // When launched from a shortcut the panel stays hidden here; openTransferRequest shows it
        // unless the request both auto-runs and auto-closes.
        if (!this.m_invokedFromShortcut){
            show(topPanel);
        }
    }

    /**
     * Returns 0 before the tab pane exists, otherwise the selected index, which is -1 when no tab
     * is open.
     */
    protected int getCurrentTabIndex(){
        int currTabIndex = 0;
        if (null != dtTabPane){
            currTabIndex = dtTabPane.getSelectedIndex();
        }
        return currTabIndex;
    }

    /**
     * Returns 0 before startup has created the tab pane, so callers can ask at any time.
     */
    protected int getTabCount(){
        int currTabCount = 0;
        if (null != dtTabPane){
            currTabCount = dtTabPane.getTabCount();
        }
        return currTabCount;
    }

    /**
     * Does nothing until startup has created the tab pane.
     */
    protected void setCurrentTabIndex(int index){
        if (null != dtTabPane){
            dtTabPane.setSelectedIndex(index);
        }
    }

    /**
     * These protected wrappers let the surrounding application add a blank upload tab, add a blank
     * download tab or run the exit path without a UI event.
     */
    protected void openNewUploadTab(){
        dtHomeNewUploadButtonActionPerformed();
    }

    protected void openNewDownloadTab(){
        dtHomeNewDownloadButtonActionPerformed();
    }

    protected void exitGUI(){
        dtExitTransferActionPerformed();
    }

    /**
     * Creates the menu bar on the main frame. File is built by buildDtFileMenu and inserted at
     * position 0, then View, Actions and Help follow; the frame is packed at the end so it sizes
     * to the new menu bar.
     */
    private void getDataxferMenuBar() {
        dtMenuBar = new JMenuBar();
        getMainFrame().setJMenuBar(dtMenuBar);

        buildDtFileMenu();

        String menuLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENU_VIEW);
        JMenu dtMenuView = new JMenu(menuLabel);
        dtMenuBar.add(dtMenuView);

        String menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_TOOLBAR);
        dtViewToolbarMenuItem = new JMenuItem(menuItemLabel);
        dtMenuView.add(dtViewToolbarMenuItem);

        // A plain JMenuItem has no checked state, so View > Toolbar shows it with a checkmark icon
        // plus a matching accessible name; updateToolbarActionPerformed changes both together.
        dtViewToolbarMenuItem.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_checkmark.gif"));
        dtViewToolbarMenuItem.getAccessibleContext().setAccessibleName(getMessage(AcsMriKeys_dataxferswing.DT_TOOLBAR_CHECKED));
        dtViewToolbarMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                updateToolbarActionPerformed();
            }
        });

        // The Actions menu repeats the toolbar's new-tab and create-file actions and adds the
        // migration dialog.
        menuLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENU_ACTIONS);
        JMenu dtMenuActions = new JMenu(menuLabel);
        dtMenuBar.add(dtMenuActions);

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_DATA_TRANSFER_FROM);
        JMenuItem dtActionsMenuItemFrom = new JMenuItem(menuItemLabel);
        dtMenuActions.add(dtActionsMenuItemFrom);
        // Each Actions item gets a shortcut through AcsGuiUtils.setMenuShortcut: F adds a blank
        // download tab, T a blank upload tab, D opens the create wizard and M the migration
        // dialog.
        AcsGuiUtils.setMenuShortcut(dtActionsMenuItemFrom, KeyEvent.VK_F, 0);
        dtActionsMenuItemFrom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtHomeNewDownloadButtonActionPerformed();
            }
        });

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_DATA_TRANSFER_TO);
        JMenuItem dtActionsMenuItemTo = new JMenuItem(menuItemLabel);
        dtMenuActions.add(dtActionsMenuItemTo);
        AcsGuiUtils.setMenuShortcut(dtActionsMenuItemTo, KeyEvent.VK_T, 0);
        dtActionsMenuItemTo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtHomeNewUploadButtonActionPerformed();
            }
        });

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_CREATE_DB_FILE);
        JMenuItem dtActionsMenuItemCreate = new JMenuItem(menuItemLabel);
        dtMenuActions.add(dtActionsMenuItemCreate);
        AcsGuiUtils.setMenuShortcut(dtActionsMenuItemCreate, KeyEvent.VK_D, 0);
        dtActionsMenuItemCreate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtCreateFileActionPerformed();
            }
        });

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_MIGRATE);
        JMenuItem dtActionsMenuItemMigrate = new JMenuItem(menuItemLabel);
        dtMenuActions.add(dtActionsMenuItemMigrate);
        AcsGuiUtils.setMenuShortcut(dtActionsMenuItemMigrate, KeyEvent.VK_M, 0);
        dtActionsMenuItemMigrate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // A new migration dialog is built with its text on each selection and then shown.
                String migrationText = getMessage(AcsMriKeys_dataxferswing.DT_MIGRATION_TEXT);
                DataxferMigrationDialog migrationDialog = new DataxferMigrationDialog(getMainFrame(), migrationText);
                migrationDialog.setVisible(true);
            }
        });

        // The Help menu has the help topics, a separator and the about dialog for this plug-in's
        // jar.
        menuLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENU_HELP);
        JMenu dtMenuHelp = new JMenu(menuLabel);
        dtMenuBar.add(dtMenuHelp);

        String dtMenuItemHelpTopicsText = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_HELP_TOPICS);
        JMenuItem dtMenuItemHelpTopics = new JMenuItem(dtMenuItemHelpTopicsText);
        dtMenuHelp.add(dtMenuItemHelpTopics);
        dtMenuItemHelpTopics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                DataxferHelpIcon.displayHelpTopics();
            }
        });

        dtMenuHelp.add(new JSeparator());
        String dtMenuHelpItemAbout = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_ABOUT_DT);
        JMenuItem dtMenuHelpItem = new JMenuItem(dtMenuHelpItemAbout);
        dtMenuHelp.add(dtMenuHelpItem);
        dtMenuHelpItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String applicationTitle = getMessage(AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE);
                AcsHelpAboutDialog.view(getMainFrame(), applicationTitle, "plugins/dataxfer/acsdataxfer.jar");
            }
        });

        getMainFrame().pack();
    }

    /**
     * Rebuilds the File menu from scratch so its recent-request entries match
     * MruRequests.FILE_MENU; each path here that adds to that list calls this afterwards. The old
     * menu is removed first and the new one is inserted at index 0, which keeps File the leftmost
     * menu. The Open item comes from getOpenMenuItem, so the same instance and its single listener
     * are put into every rebuilt menu.
     */
    private void buildDtFileMenu()
    {
        if (null != dtMenuFile)
        {
            //remove the old menu
            dtMenuBar.remove(dtMenuFile);
        }
        dtMenuFile = null;
        dtMenuFile = new JMenu();
        String menuLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENU_FILE);
        dtMenuFile.setText(menuLabel);
        // The listener runs when the menu's selection state changes, as when it is opened. It
        // disables Open while the selected tab is running a request, leaving Open in New Tab as
        // the way in. With no tabs open it leaves Open as it was.
        dtMenuFile.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                if (null == dtTabPane || dtTabPane.getTabCount() <= 0) {
                    return;
                }
                boolean isRequestInProgress = false;
                int selectedTabIndex = dtTabPane.getSelectedIndex();
                boolean isSelectedTabDownload = getContext().isTabDownload(selectedTabIndex);
                boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
                if (isSelectedTabDownload) {
                    isRequestInProgress = ((DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).isRequestInProgress();
                } else if (isSelectedTabUpload) {
                    isRequestInProgress = ((DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).isRequestInProgress();
                }
                getOpenMenuItem().setEnabled(!isRequestInProgress);
            }
        });

        dtMenuFile.add(getOpenMenuItem());
        String menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_OPEN_NEW_TAB);
        dtFileOpenNewTabMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileOpenNewTabMenuItem);
        // N always opens a request into a new tab, whatever the selected tab's type.
        AcsGuiUtils.setMenuShortcut(dtFileOpenNewTabMenuItem, KeyEvent.VK_N, 0);
        dtFileOpenNewTabMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtOpenTransferActionPerformed(event, true);
            }
        });

        // S saves the selected tab to its request file, or goes to Save As when it has none.
        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_SAVE);
        JMenuItem dtFileSaveMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileSaveMenuItem);
        AcsGuiUtils.setMenuShortcut(dtFileSaveMenuItem, KeyEvent.VK_S, 0);
        dtFileSaveMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtSaveTransferActionPerformed();
            }
        });

        // Save All has no shortcut, and its handler acts only when the event source is this exact
        // item.
        menuItemLabel=getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_SAVE_ALL);
        dtFileSaveAllMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileSaveAllMenuItem);
        dtFileSaveAllMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtSaveAllTransfersActionPerformed(event);
            }
        });

        // Save As always asks for a file, even when the tab already has a request file.
        menuItemLabel = getMessage(AcsMriKeys_commonswing.MENUITEM_SAVEAS);
        final JMenuItem dtFileSaveAsMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileSaveAsMenuItem);
        dtFileSaveAsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtSaveAsTransferActionPerformed();
            }
        });

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_SAVE_TAB_VIEW);
        final JMenuItem saveTabViewMenuItem = new JMenuItem(menuItemLabel);
        // The tab-view save and open items are added to the menu only when the boolean system
        // property named in the code is true; their listeners are attached either way.
        if (Boolean.getBoolean("com.ibm.iaccess.DtbxGui")) {
            dtMenuFile.addSeparator();
            dtMenuFile.add(saveTabViewMenuItem);
        }
        saveTabViewMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtSaveTabViewAction();
            }
        });

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_OPEN_TAB_VIEW);
        final JMenuItem openTabViewMenuItem = new JMenuItem(menuItemLabel);
        if (Boolean.getBoolean("com.ibm.iaccess.DtbxGui")) {
            dtMenuFile.add(openTabViewMenuItem);
        }
        openTabViewMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtOpenTabViewAction();
            }
        });

        //add the Most Recently Used (MRU) files to the File menu
        if (!MruRequests.FILE_MENU.isEmpty())
        {
            //separator before recently used entries
            dtMruItemList = new ArrayList<JMenuItem>(MruRequests.FILE_MENU.size());
            // The separator is kept in a field and comes only when there is at least one recent
            // entry.
            dtFileMenuSeparator4 = new JSeparator();
            dtMenuFile.add(dtFileMenuSeparator4);

            // Items are labelled with their 1-based position, a space and the bare file name, so
            // the entry at index 0 for a path ending in report.dat reads 1 report.dat. The tooltip
            // holds the absolute path, which tells same-named files in different folders apart.
            for (int i = 0; i < MruRequests.FILE_MENU.size(); i++)
            {
                AcsFile mruFile = new AcsFile(MruRequests.FILE_MENU.getListEntry(i));
                JMenuItem mruMenuItem = new JMenuItem("" + (i + 1) + " " + mruFile.getName());
                mruMenuItem.setToolTipText(mruFile.getAbsolutePath());
                dtMruItemList.add(i, mruMenuItem);

                // Each item gets its own listener holding its file, so choosing it reopens that
                // file through MruMenuItemListener.
                mruMenuItem.addActionListener( new MruMenuItemListener(mruFile));
                dtMenuFile.add(mruMenuItem);
            }
        }

        dtMenuFile.add(new JSeparator());

        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_CLOSE);
        final JMenuItem dtFileCloseMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileCloseMenuItem);
        // Close acts on the selected tab. A DbException, thrown when that tab's request is still
        // running, is shown as a message and the tab stays open.
        dtFileCloseMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    dtCloseTransferActionPerformed(false);
                } catch (RsFile.DbException e) {
                    AcsMsgUtil.msg(getMainFrame(), e);
                }
            }
        });

        dtMenuFile.add(new JSeparator());

        // Exit runs the same path as closing the window.
        menuItemLabel = getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_EXIT);
        final JMenuItem dtFileExitMenuItem = new JMenuItem(menuItemLabel);
        dtMenuFile.add(dtFileExitMenuItem);
        dtFileExitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dtExitTransferActionPerformed();
            }
        });
        // Index 0 puts the rebuilt File menu back before View, Actions and Help.
        dtMenuBar.add(dtMenuFile,0);
    }

    public void windowActivated(WindowEvent e)
    {

    }

    public void windowClosed(WindowEvent e)
    {

    }

    /**
     * Runs the full exit path. If a tab cannot be closed because its request is still running, the
     * error is shown and the frame is neither hidden nor disposed by that path.
     */
    public void windowClosing(WindowEvent e)
    {
        dtExitTransferActionPerformed();
    }

    public void windowDeactivated(WindowEvent e)
    {

    }

    public void windowDeiconified(WindowEvent e)
    {

    }

    public void windowIconified(WindowEvent e)
    {

    }

    public void windowOpened(WindowEvent e)
    {

    }


    /**
     * Lazily creates the File &gt; Open menu item.
     */
    private JMenuItem getOpenMenuItem()
    {
        // One instance is shared by every rebuilt File menu, which lets
        // dtOpenTransferActionPerformed recognise it as an event source and lets the File menu
        // listener enable or disable it.
        if (null == dtFileOpenMenuItem)
        {
            String openLabel=getMessage(AcsMriKeys_dataxferswing.DT_MENUITEM_OPEN);
            dtFileOpenMenuItem = new JMenuItem(openLabel);
            // O opens into the selected tab when that tab has the file's type, otherwise into a
            // new tab.
            AcsGuiUtils.setMenuShortcut(dtFileOpenMenuItem, KeyEvent.VK_O, 0);
            dtFileOpenMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    dtOpenTransferActionPerformed(event, false);
                }
            });
        }
        return dtFileOpenMenuItem;
    }

    /**
     * Adds a blank upload tab. Its attributes are fetched at index getTabCount(), the index addTab
     * then gives the new tab, so the context and the tab pane stay aligned: with two tabs open,
     * both the new attributes and the new tab sit at index 2. The tab is selected before
     * setTabHeader because that method decorates the selected tab.
     */
    private void dtHomeNewUploadButtonActionPerformed()
    {
        DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(dtTabPane.getTabCount());
        dataxferUploadAttrs.setHostInfoHostName(m_host);
        DataxferUploadTabPanel panel = new DataxferUploadTabPanel(getContext(), dataxferUploadAttrs);
        dtTabPane.addTab(null, null, panel, null);
        dtTabPane.setSelectedComponent(panel);
        // The tab title is the localized upload message with the pre-incremented counter as its
        // argument, so the first blank tab of the session gets 1.
        String tabName = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, getMessage(AcsMriKeys_dataxferswing.DT_UPLOAD_TO_IBM_I), new String[]{""+ ++tabCnt}).toString();
        setTabHeader(tabName, false);
        getMainFrame().pack();
    }

    /**
     * Download counterpart of the blank upload tab: same index pairing and ordering, with the
     * header built for a download.
     */
    private void dtHomeNewDownloadButtonActionPerformed() {
        DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(dtTabPane.getTabCount());
        dataxferDownloadAttrs.setHostInfoHostName(m_host);
        DataxferDownloadTabPanel panel = new DataxferDownloadTabPanel(getContext(), dataxferDownloadAttrs);
        dtTabPane.addTab(null, null, panel, null);
        dtTabPane.setSelectedComponent(panel);
        String tabName = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, getMessage(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FROM_IBM_I), new String[]{""+ ++tabCnt}).toString();
        setTabHeader(tabName, true);
        getMainFrame().pack();
    }

    /**
     * Opens the create-database-file wizard. When the selected tab is an upload, the wizard is
     * filled from it; otherwise it gets new create attributes that carry only the user option, and
     * the user ID when one is specified, of the selected download tab.
     */
    private void dtCreateFileActionPerformed() {
        DataxferDbFileWizardDialog wizardDialog = null;
        String wizardTitle = getMessage(AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_DB_FILE);
        int selectedTabIndex = dtTabPane.getSelectedIndex();
        boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
        DataxferUploadAttrs createAttr = null;
        if (isSelectedTabUpload)
        {
            // The stored attributes give the user, request file, spreadsheet and conversion
            // settings, while the PC file, system, system file and input device are read from the
            // panel's live controls, so edits not yet stored with storeTabInfo still reach the
            // wizard.
            DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(selectedTabIndex);
            createAttr = new DataxferUploadAttrs(DataxferConst.AttrOrigin.Cwbtf_Create);
            createAttr.setClientInfoClientFile(((DataxferUploadTabPanel)dtTabPane.getSelectedComponent()).getDtToIBMiPCFileText().getText());
            Object selectedItem = ((DataxferUploadTabPanel)dtTabPane.getSelectedComponent()).getDtToIBMiSystemCombo().getSelectedItem();
            // No system chosen in the combo gives an empty host name instead of calling toString
            // on null.
            if (null == selectedItem)
            {
                createAttr.setHostInfoHostName("");
            }
            else
            {
                createAttr.setHostInfoHostName(selectedItem.toString());
            }
            createAttr.setHostInfoHostFile(((DataxferUploadTabPanel)dtTabPane.getSelectedComponent()).getDtToIBMiSystemFileText().getText());
            createAttr.setPropertiesUserOption(dataxferUploadAttrs.getPropertiesUserOption());
            // The user ID is copied only when the option says a specific user ID is in use.
            if(dataxferUploadAttrs.getPropertiesUserOption() == DataxferConst.DtUserOption.UseridSpecified)
            {
                createAttr.setPropertiesUserID(dataxferUploadAttrs.getPropertiesUserID());
            }
            if (null != dataxferUploadAttrs.getRequestFile())
            {
                createAttr.setRequestFile(dataxferUploadAttrs.getRequestFile());
            }
            createAttr.setClientInfoInputDevice((DataxferConst.DttInputDevice)((DataxferUploadTabPanel)dtTabPane.getSelectedComponent()).getDtToIBMiInputCombo().getSelectedItem());
            // Spreadsheet start and the row and column bounds apply only to an external input
            // device.
            if (createAttr.getClientInfoInputDevice().isExternal())
            {
                createAttr.setClientInfoSpreadsheetStart(dataxferUploadAttrs.getClientInfoSpreadsheetStart());
                createAttr.setClientInfoSpreadsheetColumnStart(dataxferUploadAttrs.getClientInfoSpreadsheetColumnStart());
                createAttr.setClientInfoSpreadsheetColumnEnd(dataxferUploadAttrs.getClientInfoSpreadsheetColumnEnd());
                createAttr.setClientInfoSpreadsheetRowStart(dataxferUploadAttrs.getClientInfoSpreadsheetRowStart());
                createAttr.setClientInfoSpreadsheetRowEnd(dataxferUploadAttrs.getClientInfoSpreadsheetRowEnd());
            }
            createAttr.setPropertiesConvSpreadsheetDateTime(dataxferUploadAttrs.getPropertiesConvSpreadsheetDateTime());
            String fdfFileText = dataxferUploadAttrs.getClientInfoFdfFile();
            // An FDF name that is empty or only the bare .fdfx extension counts as unset, and a
            // name is built from the stored PC file name instead.
            if (!fdfFileText.isEmpty() && !fdfFileText.equalsIgnoreCase(".fdfx"))
            {
                createAttr.setClientInfoFdfFile(fdfFileText);
            }
            else
            {
                String pcFileName = dataxferUploadAttrs.getClientInfoClientFile();
                String fdFileName = "";
                if (!pcFileName.isEmpty())
                {
                    // Derivation: for /data/sales.csv the last dot is past index 0, so the name
                    // becomes /data/sales.fdfx. A name with no dot, or whose only dot is at index
                    // 0, is used unchanged, and an empty PC file name leaves the FDF name empty.
                    int extPos = pcFileName.lastIndexOf('.');
                    if (extPos > 0)
                    {
                        fdFileName = pcFileName.substring(0, extPos);
                        fdFileName += ".fdfx";
                    }
                    else
                    {
                        fdFileName = pcFileName;
                    }
                }
                createAttr.setClientInfoFdfFile(fdFileName);
            }
            wizardDialog = new DataxferDbFileWizardDialog(m_frame, getContext(), wizardTitle, createAttr);
        }
        else
        {
            createAttr = new DataxferUploadAttrs(DataxferConst.AttrOrigin.Cwbtf_Create);
            // -1 means no tab is open; the create attributes then keep their defaults.
            if (-1 != selectedTabIndex)
            {
                DataxferDownloadAttrs downloadAttrs = getContext().getDataxferDownloadAttrs(selectedTabIndex);
                createAttr.setPropertiesUserOption(downloadAttrs.getPropertiesUserOption());
                if (downloadAttrs.getPropertiesUserOption() == DataxferConst.DtUserOption.UseridSpecified)
                {
                    createAttr.setPropertiesUserID(downloadAttrs.getPropertiesUserID());
                }
            }
            wizardDialog = new DataxferDbFileWizardDialog(m_frame, getContext(), wizardTitle, createAttr);
        }
        wizardDialog.setVisible(true);
    }

    /**
     * Shows the request-file chooser and passes the chosen file to openFile. Only events from the
     * two Open menu items or the toolbar open button are acted on; any other source is ignored.
     * The tab index is read before the dialog opens, so the file is opened against the tab that
     * was selected when the action began.
     */
    private void dtOpenTransferActionPerformed(AWTEvent event, boolean isNewTab) {
        if (    (event.getSource() == dtFileOpenMenuItem)
                ||  (event.getSource() == dtToolbarFileOpenButton)
                ||  (event.getSource() == dtFileOpenNewTabMenuItem))
        {
            int tabIndex = dtTabPane.getSelectedIndex();
            // 1. create the AcsJFileChooser
            AcsJFileChooser filechooser = new AcsJFileChooser(JFileChooser.FILES_ONLY, false, AcsJFileChooser.AcsJFileChooserType.Open);
            // 2. set the filters for the AcsJFileChooser
            String fileChoosertext = getMessage(AcsMriKeys_dataxferswing.DT_UPLOAD_AND_DOWNLOAD_FILE_CHOOSER_FILES);
            // One filter accepts both the download and the upload request extensions, so a single
            // dialog serves both tab types.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(fileChoosertext, DataxferDownloadAttrs.EXTENSION_ACS, DataxferUploadAttrs.EXTENSION_ACS);
            filechooser.setFileFilter(filter);
            // 3. set the dialog title for the AcsJFileChooser
            String fileChooserDialogTitle = getMessage(AcsMriKeys_dataxferswing.DT_OPEN_REQUEST_FILE);
            filechooser.setDialogTitle(fileChooserDialogTitle);
            // The data transfer directory is used only when the chooser has no remembered
            // directory from earlier use.
            filechooser.setCurrentDirectoryIfNoneRemembered(new AcsFile(AcsDirectoryNames.DATAXFER));
            // 4. show the dialog
            int returnVal = filechooser.showDialog(this.getMainFrame(), filechooser.getApproveButtonText());
            // 5. inquire of the result
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                AcsFile requestFile = filechooser.getSelectedFile();
                openFile(requestFile, tabIndex, isNewTab);
            }    // end of File Selected
        }
    }

    /**
     * Opens a request file chosen in the chooser or listed in a saved tab view. The text after the
     * last dot picks download or upload handling, and anything else is reported as an invalid or
     * corrupt request. With isNewTab false and a selected tab of the same type, the file is loaded
     * into that tab; otherwise a new tab is added. On success the path joins the recent list, the
     * File menu is rebuilt, and the request file is recorded on the selected tab's attributes.
     */
    private void openFile(AcsFile acsFile, int tabIndex, boolean isNewTab)
    {
        AcsFile requestFile = acsFile;
        String fileName = requestFile.getAbsolutePath();
        if (requestFile.exists() && requestFile.isDirectory()) {
            AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.fileIsADirectory(fileName));
        }
        // The extension is taken after the last dot of the whole path, so /x/req.abc gives abc; a
        // path with no dot gives the whole path, which matches neither extension. The display name
        // that follows is the part after the last separator and becomes the tab label.
        String acsExtention = fileName.substring(fileName.lastIndexOf('.') + 1);
        fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
        if (acsExtention.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)) {
            try {
                boolean isSuccess = true;
                if (isNewTab) {
                    isSuccess = openNewDownloadTab(requestFile);
                }
                else
                {
                    // -1 means no tab is selected; the context is not asked then, and the file
                    // goes to a new tab.
                    boolean isSelectedTabDownload = (-1 == tabIndex ? false : getContext().isTabDownload(tabIndex));
                    if (isSelectedTabDownload) {
                        // Before the tab is reused, a running request makes prepareForOpenOrClose
                        // throw, and unsaved edits are offered for saving; a false result leaves
                        // the tab untouched.
                        if (!prepareForOpenOrClose(tabIndex, false)) {
                            return;
                        }
                        DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(tabIndex);
                        // readFile loads into the tab's existing attributes object, which is then
                        // pushed back into the panel; the update indicator is cleared because the
                        // panel now matches the file.
                        dataxferDownloadAttrs.readFile(requestFile.getAbsolutePath());
                        DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getSelectedComponent();
                        panel.setAttributes(dataxferDownloadAttrs);
                        panel.resetUpdatedClientFileName();
                        // A request that names an FDF file turns off file-name guessing so the
                        // stored FDF name is kept.
                        if (!"".equals(dataxferDownloadAttrs.getClientInfoFdfFile()))
                        {
                            panel.set_guessFileName(false);
                        }
                        panel.setUpdateIndicator(false);
                        setTabHeader(fileName, true);
                    }
                    else {
                        isSuccess = openNewDownloadTab(requestFile);
                    } // current tab is NOT DOWNLOAD
                }
                if (isSuccess) {
                    // add to "most recently used" list
                    MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                    buildDtFileMenu();
                    // After a new tab the selected index is that tab, and after reuse it is
                    // tabIndex, so the request file lands on the attributes just filled.
                    getContext().getDataxferDownloadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);
                }
            }
            catch (RsFile.DbException dbEx) {
                // The attributes at index getTabCount() are removed. openNewDownloadTab creates
                // attributes at that index before readFile can throw and before any tab is added,
                // so this drops the attributes that have no tab.
                getContext().removeDataxferDownloadAttrs(dtTabPane.getTabCount());
                AcsMsgUtil.msg(getMainFrame(), dbEx);
            }

        } //end of extension.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)
        else if (acsExtention.equalsIgnoreCase(DataxferUploadAttrs.EXTENSION_ACS)) {
            try {
                boolean isSuccess = true;
                // The upload branch follows the download branch, except that file-name guessing is
                // always turned off for a reused tab.
                if (isNewTab) {
                    isSuccess = openNewUploadTab(requestFile);
                }
                else
                {
                    boolean isSelectedTabUpload = getContext().isTabUpload(tabIndex);
                    if (isSelectedTabUpload) {
                        prepareForOpenOrClose(tabIndex, false);
                        DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(tabIndex);
                        dataxferUploadAttrs.readFile(requestFile.getAbsolutePath());
                        DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getSelectedComponent();
                        panel.setAttributes(dataxferUploadAttrs);
                        panel.set_guessFileName(false);
                        panel.setUpdateIndicator(false);
                        setTabHeader(fileName, false);
                    }
                    else {
                        isSuccess = openNewUploadTab(requestFile);
                    } // current tab is NOT Upload
                }
                if (isSuccess) {
                    // add to "most recently used" list
                    MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                    buildDtFileMenu();
                    // As in the download branch, the request file is stored on the attributes of
                    // whichever tab ended up selected.
                    getContext().getDataxferUploadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);
                }
            }
            catch (RsFile.DbException dbEx) {
                getContext().removeDataxferUploadAttrs(dtTabPane.getTabCount());
                AcsMsgUtil.msg(getMainFrame(), dbEx);
            }
        }
        else {
            // A file whose extension matches neither request type gets the invalid-or-corrupt
            // message and nothing is opened.
            AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.requestInvalidOrCorrupt());
        }
    }

    /**
     * Checks whether the tab at tabIndex may be replaced or closed. A running request makes it
     * throw a DbException whose message depends on isClosing. If the panel has unsaved changes and
     * is not set to auto-close, the user is asked whether to save: YES saves through
     * dtSaveTransferActionPerformed, which may open Save As, and NO goes on without saving. It
     * returns false only for a CANCEL response and true otherwise.
     */
    private boolean prepareForOpenOrClose(int tabIndex, boolean isClosing) throws RsFile.DbException
    {
        String MRI_KEY = (isClosing) ? AcsMriKeys_acsdataxfermsg.IDS_DT_IN_PROGRESS_DURING_CLOSE_TAB :
            AcsMriKeys_acsdataxfermsg.IDS_DT_IN_PROGRESS_DURING_OPEN_TAB;

        boolean isSelectedTabDownload = getContext().isTabDownload(tabIndex);
        boolean isSelectedTabUpload = getContext().isTabUpload(tabIndex);

        boolean isRequestInProgress = false;
        boolean isUpdated = false;
        // A panel of neither type leaves all three flags false, so the method returns true without
        // asking anything.
        boolean isAutoClose = false;
        if (isSelectedTabDownload)
        {
            DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getComponentAt(tabIndex);
            isRequestInProgress = panel.isRequestInProgress();
            isUpdated = panel.isUpdated();
            isAutoClose = panel.isAutoClose();
        }
        else if (isSelectedTabUpload)
        {
            DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getComponentAt(tabIndex);
            isRequestInProgress = panel.isRequestInProgress();
            isUpdated = panel.isUpdated();
            isAutoClose = panel.isAutoClose();
        }

        if (isRequestInProgress)
        {
            throw RsFile.DbException.createExceptionWithMessage(new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE, MRI_KEY));
        }

        // An auto-close panel skips the prompt, so an auto-closing request never waits on a save
        // dialog.
        if (isUpdated && !isAutoClose)
        {

            // Use AcsInquiryMessage.
            AcsInquiryMessage iMsg = new AcsInquiryMessage(
                    AcsMriKeys_acsdataxfermsg.IDS_SAVEPROMPT, new InquiryChoice[] {
                            InquiryChoice.YES, InquiryChoice.NO });
            InquiryChoice resp = AcsMsgUtil.inqmsg(getMainFrame(), iMsg);
            // Deal with response...
            switch (resp)
            {
            case YES:
                dtSaveTransferActionPerformed(tabIndex);
                break;
            case CANCEL:
                return false;
            default:
               break;
            }// switch
        }
        return true;
    }

    /**
     * Opens the request file given at launch into the tab at tabIndex. The selected component is
     * cast to a panel of the file's type, so the caller must already have selected a matching tab
     * whose attributes sit at tabIndex. When launched from a shortcut, a request that both
     * auto-runs and auto-closes runs without showing the window, and any auto-run request runs on
     * its own AcsThread. If nothing could be opened, the application exits.
     */
    protected void openTransferRequest(AcsFile requestFile, int tabIndex) {

        String fileName = requestFile.getAbsolutePath();
        boolean isRequestOpened = false;
        if (requestFile.exists() && requestFile.isDirectory()) {
            AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.fileIsADirectory(fileName));
        }
        String acsExtention = fileName.substring(fileName.lastIndexOf('.') + 1);
        fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
        if (acsExtention.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)) {
            try {
                // Unlike openFile, there is no new-tab or prepare step here; the file is read
                // straight into the existing attributes at tabIndex.
                DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(tabIndex);
                dataxferDownloadAttrs.readFile(requestFile.getAbsolutePath());
                boolean showGUI = true;
                if (m_invokedFromShortcut) {
                    // showGUI example: autoRun true and autoClose true give false, so the window
                    // stays hidden; any other combination shows it. Outside shortcut launches it
                    // is always shown.
                    showGUI = !(dataxferDownloadAttrs.getPropertiesAutoRun() && dataxferDownloadAttrs.getPropertiesAutoClose());
                }
                isRequestOpened = true;
                // The final copies let the anonymous worker thread below read the attributes and
                // the panel.
                final DataxferDownloadAttrs attrs = dataxferDownloadAttrs;
                final DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getSelectedComponent();
                if (showGUI) {
                    show(topPanel);
                }
                panel.setAttributes(attrs);
                panel.setUpdateIndicator(false);
                panel.resetUpdatedClientFileName();
                if (!"".equals(dataxferDownloadAttrs.getClientInfoFdfFile()))
                {
                    panel.set_guessFileName(false);
                }
                // The label is the file name without its folder, and the path then joins the
                // recent list before the menu is rebuilt.
                setTabHeader(fileName, true);
                // add to "most recently used" list
                MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                buildDtFileMenu();
                getContext().getDataxferDownloadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);
                if (m_invokedFromShortcut) {
                    // reset the update indicator before running the request
                    panel.setUpdateIndicator(false);
                    if (dataxferDownloadAttrs.getPropertiesAutoRun()) {
                        new AcsThread("runDownloadRequest") {
                            public void run() {
                                // The argument is true only when the request both auto-runs and
                                // auto-closes. After the run, an auto-close request starts the
                                // exit path from this worker thread.
                                panel.runDownloadRequest((attrs.getPropertiesAutoRun() && attrs.getPropertiesAutoClose()));
                                if (attrs.getPropertiesAutoClose()) {
                                    dtExitTransferActionPerformed();
                                }
                            }
                        }.start();
                    }
                }
            }
            catch (RsFile.DbException dbEx) {
                getContext().removeDataxferDownloadAttrs(dtTabPane.getTabCount());
                AcsMsgUtil.msg(getMainFrame(), dbEx);
            }
        }
        else if (acsExtention.equalsIgnoreCase(DataxferUploadAttrs.EXTENSION_ACS)) {
            try {
                // The upload case follows the download one; FDF-based guessing is turned off only
                // in the shortcut branch below.
                DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(tabIndex);
                dataxferUploadAttrs.readFile(requestFile.getAbsolutePath());
                boolean showGUI = true;

                if (m_invokedFromShortcut) {
                    showGUI = !(dataxferUploadAttrs.getPropertiesAutoRun() && dataxferUploadAttrs.getPropertiesAutoClose());
                }
                isRequestOpened = true;

                final DataxferUploadAttrs attrs = dataxferUploadAttrs;
                final DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getSelectedComponent();
                if (showGUI)
                {
                    show(topPanel);
                }
                panel.setAttributes(attrs);
                panel.setUpdateIndicator(false);
                setTabHeader(fileName, false);
                // add to "most recently used" list
                MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                buildDtFileMenu();
                getContext().getDataxferUploadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);

                if (m_invokedFromShortcut) {
                    // reset the update indicator before running the request
                    panel.setUpdateIndicator(false);
                    if (!"".equals(dataxferUploadAttrs.getClientInfoFdfFile()))
                    {
                        panel.set_guessFileName(false);
                    }
                    if (dataxferUploadAttrs.getPropertiesAutoRun()) {
                        new AcsThread("runUploadRequest") {
                            public void run() {
                                panel.runUploadRequest((attrs.getPropertiesAutoRun() && attrs.getPropertiesAutoClose()));
                                if (attrs.getPropertiesAutoClose()) {
                                    dtExitTransferActionPerformed();
                                }
                            }
                        }.start();
                    }
                }

            }
            catch (RsFile.DbException dbEx) {
                getContext().removeDataxferUploadAttrs(dtTabPane.getTabCount());
                AcsMsgUtil.msg(getMainFrame(), dbEx);
            }
        }
        else if (acsExtention.equalsIgnoreCase(DataxferSavedTabs.FILE_EXTENSION.replaceFirst("^\\.", ""))) {
            try {
                // A load failure is an IOException, shown as a message; isRequestOpened then stays
                // false and the application exits below.
                DataxferSavedTabs tabList = DataxferSavedTabs.loadFromFile(requestFile);
                for (AcsFile savedTabFile : tabList.getFiles()) {
                    openFile(savedTabFile, dtTabPane.getSelectedIndex(), true);
                }
                isRequestOpened = true;
                show(topPanel);
            }
            catch (IOException ioe) {
                AcsMsgUtil.msg(getMainFrame(), ioe);
            }
        }
        else
        {
            AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.requestInvalidOrCorrupt());
        }
        // Any failure above leaves isRequestOpened false, so the exit path runs after the message
        // has been shown.
        if (!isRequestOpened) {
            dtExitTransferActionPerformed();
        }
    }

    /**
     * Reads the request into attributes created at index getTabCount(), which is the index addTab
     * gives the new tab, then adds, selects and labels that tab. It returns true or throws; a read
     * failure leaves attributes at that index with no tab, and callers remove them in their catch
     * blocks.
     */
    protected boolean openNewDownloadTab(AcsFile acsFile) throws DbException
    {
        AcsFile requestFile = acsFile;
        String fileName = requestFile.getAbsolutePath();
        // Only the name after the last separator is kept for the tab label.
        fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
        DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(dtTabPane.getTabCount());
        dataxferDownloadAttrs.readFile(requestFile.getAbsolutePath());
        dataxferDownloadAttrs.setRequestFile(acsFile);
        DataxferDownloadTabPanel panel = new DataxferDownloadTabPanel(getContext(), dataxferDownloadAttrs);
        if (!"".equals(dataxferDownloadAttrs.getClientInfoFdfFile()))
        {
            panel.set_guessFileName(false);
        }
        dtTabPane.addTab(null, null, panel, null);
        dtTabPane.setSelectedComponent(panel);
        setTabHeader(fileName, true);
        getMainFrame().pack();
        return true;
    }

    /**
     * Upload counterpart of openNewDownloadTab, with the same index pairing; file-name guessing is
     * always turned off here.
     */
    protected boolean openNewUploadTab(AcsFile acsFile) throws DbException
    {
        AcsFile requestFile = acsFile;
        String fileName = requestFile.getAbsolutePath();
        fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
        DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(dtTabPane.getTabCount());
        dataxferUploadAttrs.readFile(requestFile.getAbsolutePath());
        dataxferUploadAttrs.setRequestFile(acsFile);
        DataxferUploadTabPanel panel = new DataxferUploadTabPanel(getContext(), dataxferUploadAttrs);
        panel.set_guessFileName(false);
        dtTabPane.addTab(null, null, panel, null);
        dtTabPane.setSelectedComponent(panel);
        setTabHeader(fileName, false);
        getMainFrame().pack();
        return true;
    }

    /**
     * Saves every tab by selecting each one in turn, because the no-argument save works on the
     * selected tab; the last tab is left selected. Tabs without a request file open Save As one
     * after another.
     */
    private void dtSaveAllTransfersActionPerformed(ActionEvent event)
    {
        if (event.getSource() == dtFileSaveAllMenuItem) {
            int tabCount = dtTabPane.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                dtTabPane.setSelectedIndex(i);
                dtSaveTransferActionPerformed();
            }
        } //else nothing to do
    }

    private void dtSaveTransferActionPerformed() {
        dtSaveTransferActionPerformed(dtTabPane.getSelectedIndex());
    }

    /**
     * Saves the tab at the given index to its request file. storeTabInfo first copies the panel's
     * fields into the attributes, so what is written is what the user sees. With no request file
     * the work passes to Save As; -1 (no tab) returns at once. After writing, the update indicator
     * is cleared and the path is added to the recent list before the menu is rebuilt.
     */
    private void dtSaveTransferActionPerformed(int selectedTabIndex) {
        if (-1 == selectedTabIndex) {
            return;
        }
        boolean isSelectedTabDownload = getContext().isTabDownload(selectedTabIndex);
        boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
        try {
            if (isSelectedTabDownload)
            {
                DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex);
                panel.storeTabInfo();
                DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(selectedTabIndex);
                File currRequestFile = dataxferDownloadAttrs.getRequestFile();
                if(null == currRequestFile)
                {
                    dtSaveAsTransferActionPerformed(selectedTabIndex);
                    return;
                }
                dataxferDownloadAttrs.writeFile(currRequestFile.getAbsolutePath());
                panel.setUpdateIndicator(false);
                // update "most recently used" list
                MruRequests.FILE_MENU.addToList(currRequestFile.getAbsolutePath());
                buildDtFileMenu();
            } // current tab is DOWNLOAD
            else if (isSelectedTabUpload) {
                DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex);
                panel.storeTabInfo();
                DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(selectedTabIndex);
                File currRequestFile = dataxferUploadAttrs.getRequestFile();
                if(null == currRequestFile)
                {
                    dtSaveAsTransferActionPerformed(selectedTabIndex);
                    return;
                }
                dataxferUploadAttrs.writeFile(currRequestFile.getAbsolutePath());
                panel.setUpdateIndicator(false);
                // update "most recently used" list
                MruRequests.FILE_MENU.addToList(currRequestFile.getAbsolutePath());
                buildDtFileMenu();
            } // current tab is UPLOAD
            else {
                // A tab that is neither download nor upload gets the invalid-tab message and
                // nothing is written.
                AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.invalidTabSelection());
            } // no "Tab" selected
        }
        catch (RsFile.DbException dbEx) {
            // A write failure is shown as a message, and the update indicator keeps its value
            // because setUpdateIndicator was not reached.
            AcsMsgUtil.msg(getMainFrame(), dbEx);
        }
    }

    private void dtSaveAsTransferActionPerformed() {
        dtSaveAsTransferActionPerformed(dtTabPane.getSelectedIndex());
    }

    /**
     * Asks for a request file name and writes the tab's attributes to it. The chooser filter and
     * title follow the tab type, and the upload ones are used when the tab is neither. The
     * suggested name is the tab's PC file name with its extension replaced by the request
     * extension, and the chooser starts in the folder of the current request file when there is
     * one.
     */
    private void dtSaveAsTransferActionPerformed(int selectedTabIndex) {
        if (-1 == selectedTabIndex) {
            return;
        }
        boolean isSelectedTabDownload = getContext().isTabDownload(selectedTabIndex);
        boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
        // 1. create the AcsJFileChooser
        AcsJFileChooser filechooser = new AcsJFileChooser(JFileChooser.FILES_ONLY, false, AcsJFileChooser.AcsJFileChooserType.Save);
        filechooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // 2. set the filters for the AcsJFileChooser
        FileNameExtensionFilter filter = null;
        if (isSelectedTabDownload)
        {
            String fileTypeDesc = getMessage(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FILE_CHOOSER_FILES);
            filter = new FileNameExtensionFilter(fileTypeDesc, DataxferDownloadAttrs.EXTENSION_ACS);
        }
        else
        { //if(isSelectedTabUpload) OR is empty tab
            String fileTypeDesc = getMessage(AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_CHOOSER_FILES);
            filter = new FileNameExtensionFilter(fileTypeDesc, DataxferUploadAttrs.EXTENSION_ACS);
        }
        filechooser.setFileFilter(filter);
        // 3. set the dialog title for the AcsJFileChooser
        String fileChooserDialogTitle = "";
        if (isSelectedTabDownload)
        {
            fileChooserDialogTitle = getMessage(AcsMriKeys_dataxferswing.DT_SAVE_DOWNLOAD_REQUEST_FILE);
        }
        else
        {
            fileChooserDialogTitle = getMessage(AcsMriKeys_dataxferswing.DT_SAVE_UPLOAD_REQUEST_FILE);
        }
        filechooser.setDialogTitle(fileChooserDialogTitle);
        filechooser.setCurrentDirectoryIfNoneRemembered(new AcsFile(AcsDirectoryNames.DATAXFER));
        // default the request name to the PC file name with the request extension
        String defaultFilename = "";
        if (isSelectedTabDownload)
        {
            DataxferDownloadAttrs currDownloadAttributes = getContext().getDataxferDownloadAttrs(selectedTabIndex);
            AcsFile currRequestFile = currDownloadAttributes.getRequestFile();
            if (null != currRequestFile)
            {
                filechooser.setCurrentDirectory(currRequestFile);
            }
            String fileName = currDownloadAttributes.getClientInfoClientFile();
            fileName = ( new File(fileName) ).getName();
            // Default name example: client file /out/report.csv gives report followed by a dot and
            // the download request extension, while report with no dot gets the dot and extension
            // added.
            if (fileName.lastIndexOf('.') >= 0)
            {
                defaultFilename = fileName.substring(0, fileName.lastIndexOf('.'));
                defaultFilename += "." + DataxferDownloadAttrs.EXTENSION_ACS;
            }
            else
            {
                defaultFilename = fileName + "." + DataxferDownloadAttrs.EXTENSION_ACS;
            }
        }
        else if (isSelectedTabUpload)
        {
            DataxferUploadAttrs currUploadAttributes = getContext().getDataxferUploadAttrs(selectedTabIndex);
            AcsFile currRequestFile = currUploadAttributes.getRequestFile();
            if (null != currRequestFile)
            {
                filechooser.setCurrentDirectory(currRequestFile);
            }
            String fileName = currUploadAttributes.getClientInfoClientFile();
            fileName = ( new File(fileName) ).getName();
            if (fileName.lastIndexOf('.') >= 0)
            {
                defaultFilename = fileName.substring(0, fileName.lastIndexOf('.'));
                defaultFilename += "." + DataxferUploadAttrs.EXTENSION_ACS;
            }
            else
            {
                defaultFilename = fileName + "." + DataxferUploadAttrs.EXTENSION_ACS;
            }
        } //else isSelectedTabEmpty
        // For a tab of neither type the suggested name stays empty.
        filechooser.setSelectedFile(new File(defaultFilename));
        // 4. show the AcsJFileChooser
        int returnVal = filechooser.showDialog(this.getMainFrame(), filechooser.getApproveButtonText());
        // 5. inquire of the AcsJFileChooser
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File requestFile = filechooser.getSelectedFile();
            String fileName = requestFile.getAbsolutePath();
            if (  ( requestFile.exists() ) && (requestFile.isDirectory()) ) {
                AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.fileIsADirectory(fileName));
            }
            // Typed names are completed: with no dot, or with a different extension after the last
            // dot, the request extension is appended, so notes.txt becomes notes.txt plus a dot
            // and the extension. A name that ends in a dot is kept as typed.
            int extensionIndex = fileName.lastIndexOf('.');
            DataxferAttrs currAttrs = null;
            if (isSelectedTabDownload)
            {
                if (0 > extensionIndex) {
                    fileName = fileName + "." + DataxferDownloadAttrs.EXTENSION_ACS;
                }
                else if (   (extensionIndex < (fileName.length() - 1))
                        &&  !fileName.substring(extensionIndex + 1).equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)) {
                    fileName = fileName + "." + DataxferDownloadAttrs.EXTENSION_ACS;
                }
                ((DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).storeTabInfo();
                // storeTabInfo runs before the attributes are fetched so they carry the panel's
                // current values.
                currAttrs = getContext().getDataxferDownloadAttrs(selectedTabIndex);
            }
            else if (isSelectedTabUpload)
            {
                if (0 > extensionIndex) {
                    fileName = fileName + "." + DataxferUploadAttrs.EXTENSION_ACS;
                }
                else if (   (extensionIndex < (fileName.length() - 1))
                        &&  !fileName.substring(extensionIndex + 1).equalsIgnoreCase(DataxferUploadAttrs.EXTENSION_ACS)) {
                    fileName = fileName + "." + DataxferUploadAttrs.EXTENSION_ACS;
                }
                ((DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).storeTabInfo();
                currAttrs = getContext().getDataxferUploadAttrs(selectedTabIndex);
            }
            else
            { //if(isSelectedTabEmpty) OR is !DOWN && !UP
                AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.invalidTabSelection());
                return;
            }
            AcsFile outputFile = new AcsFile(fileName);
            try {
                InquiryChoice resp = InquiryChoice.YES;
                // An existing file brings up an overwrite prompt, and NO ends the save with
                // nothing written.
                if (outputFile.exists()) {
                    AcsInquiryMessage iMsg = new AcsInquiryMessage(
                            AcsMriKeys_acsdataxfermsg.IDS_DT_REQUEST_ALREADY_EXISTS,
                            new InquiryChoice[] { InquiryChoice.YES,
                                    InquiryChoice.NO });
                    resp = AcsMsgUtil.inqmsg(getMainFrame(), iMsg);
                }
                switch (resp) {
                case YES:{
                    if (isSelectedTabDownload)
                    {
                        ((DataxferDownloadAttrs)currAttrs).writeFile(fileName);
                        ((DataxferDownloadAttrs)currAttrs).setRequestFile(outputFile);
                        ((DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).setUpdateIndicator(false);
                    }
                    else if (isSelectedTabUpload)
                    {
                        ((DataxferUploadAttrs)currAttrs).writeFile(fileName);
                        ((DataxferUploadAttrs)currAttrs).setRequestFile(outputFile);
                        ((DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).setUpdateIndicator(false);
                    }
                    break;
                }
                case NO:
                    return;
                default:
                    break;
                }// switch
                // After writing, the tab label becomes the new file name and the path joins the
                // recent list; then the menu is rebuilt and the frame repainted.
                fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
                ((DataxferTabHeadingPanel)dtTabPane.getTabComponentAt(selectedTabIndex)).setLabelText(fileName);
                // add to "most recently used" list
                MruRequests.FILE_MENU.addToList(outputFile.getAbsolutePath());
                buildDtFileMenu();
                getMainFrame().repaint();
            }
            catch (RsFile.DbException dbEx) {
                AcsMsgUtil.msg(getMainFrame(), dbEx);
            }
        }
    }

    /**
     * Closes whichever tab is selected; -1 returns without doing anything.
     */
    private void dtCloseTransferActionPerformed(boolean calledByExitAction) throws RsFile.DbException 
    {
        dtCloseTransferActionPerformed(dtTabPane.getSelectedIndex(), calledByExitAction);
    }

    /**
     * Closes one tab. It returns on -1, and otherwise runs prepareForOpenOrClose, which throws for
     * a running request and may save edits. Each device the panel activated is then deactivated,
     * and external devices also get an Exit event, but only when the whole application is exiting.
     * The context attributes are removed before the tab so both lists shrink at the same index.
     */
    private void dtCloseTransferActionPerformed(int selectedTabIndex, boolean calledByExitAction) throws RsFile.DbException {
        if (-1 == selectedTabIndex)
        {
            return;
        }
        boolean isSelectedTabDownload = getContext().isTabDownload(selectedTabIndex);
        boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
        if (!prepareForOpenOrClose(selectedTabIndex, true) ) {
            return;
        }
        if (isSelectedTabDownload) {
            DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex);
            // deactivate all devices used in panel
            for (DataxferDevice device : panel.getActivatedDevices()) {
                device.deactivate();
                if (device.isExternal() && calledByExitAction) {
                    ((DataxferDeviceExternal)device).performAction(new DataxferEvent(DataxferEvent.DataxferActionType.Exit));
                }
            }
            // remove the attributes from the model
            getContext().removeDataxferDownloadAttrs(selectedTabIndex);
        }
        else if (isSelectedTabUpload) {
            DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex);
            // deactivate all devices used in panel
            for (DataxferDevice device : panel.getActivatedDevices()) {
                device.deactivate();
                if (device.isExternal() && calledByExitAction) {
                    ((DataxferDeviceExternal)device).performAction(new DataxferEvent(DataxferEvent.DataxferActionType.Exit));
                }
            }
            // remove the attributes from the model
            getContext().removeDataxferUploadAttrs(selectedTabIndex);
        } // panel exists?
        // The tab is removed last; later tabs shift down by one, matching the removal of the
        // attributes above.
        dtTabPane.remove(selectedTabIndex);
    }

    /**
     * Listeners are told first, then tabs are closed from the last index down so removals never
     * shift the tabs still to be closed: with three tabs it closes 2, then 1, then 0. A
     * DbException from any tab stops the loop before the frame is hidden, leaving that tab and
     * those before it open and the application running.
     */
    private void dtExitTransferActionPerformed()
    {
        // Called when the window is closing or "Exit" is selected in the File menu;
        // closes all tabs, exiting their external devices, and exits the application.
        try {
            //inform all listeners of the down coming exit
            for (DataxferDataListener listener : getContext().getListenerList()){
                listener.actionPerformed(new DataxferEvent(DataxferEvent.DataxferActionType.Exit));
            }
            //atempt to unwind through all the tabs
            int currTabCount = dtTabPane.getTabCount();
            if (currTabCount > 0)
            {
                for (int tabIndex = currTabCount - 1; tabIndex >= 0; tabIndex--)
                {
                    // The tab is selected first because the one-argument close acts on the
                    // selected tab.
                    dtTabPane.setSelectedIndex(tabIndex);
                    dtCloseTransferActionPerformed(true);
                }
            }
            // The frame is hidden, exit() is called, and the frame is disposed last.
            getMainFrame().setVisible(false);
            exit();
            getMainFrame().dispose();
        } catch (RsFile.DbException dbEx) {
            AcsMsgUtil.msg(getMainFrame(), dbEx);
        }
    }

    /**
     *
     * Sets the new tab header (label and close button)
     * Note: The close button uses an Action Listener
     * @param tabName
     * @param isDownload
     */
    private void setTabHeader(String tabName, boolean isDownload) {
        DataxferTabHeadingPanel tabHeader = new DataxferTabHeadingPanel(isDownload);
        tabHeader.getTabRemoveButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                //find out which tab was closed
                int tabsCount = dtTabPane.getTabCount();
                // The index of the clicked tab is looked up when the button is pressed, not
                // captured now, because closing other tabs shifts the indexes; the event source is
                // compared with each tab's own remove button.
                int closedTabIndex = -1;
                for (int currTabsIndex = 0; currTabsIndex < tabsCount; currTabsIndex++) {
                    if (event.getSource() == ((DataxferTabHeadingPanel)dtTabPane.getTabComponentAt(currTabsIndex)).getTabRemoveButton()) {
                        closedTabIndex = currTabsIndex;
                        break;
                    }
                }
                if (0 <= closedTabIndex) {
                    try {
                        dtCloseTransferActionPerformed(closedTabIndex, false);
                    } catch (RsFile.DbException dbEx) {
                        AcsMsgUtil.msg(getMainFrame(), dbEx);
                    }
                }
            }
        });
        tabHeader.setLabelText(tabName);
        // Header and tooltip go on the selected tab, so callers must select the new or reused tab
        // before calling this.
        dtTabPane.setTabComponentAt(dtTabPane.getSelectedIndex(), tabHeader);
        if (isDownload)
        {
            dtTabPane.setToolTipTextAt(dtTabPane.getSelectedIndex(), getMessage(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATA_TRANSFER_FROM));
        } else {
            dtTabPane.setToolTipTextAt(dtTabPane.getSelectedIndex(),getMessage(AcsMriKeys_dataxferswing.DT_UPLOAD_DATA_TRANSFER_TO));
        }
     }

    /**
     * Collects the request files of the tabs in index order, skipping tabs whose attributes are
     * null or have never been saved to a file: with two tabs of which one has been saved, the list
     * has one element.
     */
    private List<AcsFile> getTabsSavedFiles() {
        List<AcsFile> files;
        {
            int tabCount = dtTabPane.getTabCount();
            files = new ArrayList<AcsFile>(tabCount);
            for (int tabIndex = 0; tabIndex < tabCount; ++tabIndex) {
                DataxferAttrs attr = getContext().getDataxferAttrs(tabIndex);
                if (null != attr) {
                    AcsFile requestFile = attr.getRequestFile();
                    if (null != requestFile)
                        files.add(requestFile);
                }
            }
        }
        return files;
    }

    /**
     * Saves the current set of tabs as a list of request files. The user first confirms after
     * being told that unsaved tabs are left out, then picks a target file that is given the
     * tab-view extension; an existing file needs a second YES before it is overwritten.
     */
    private void dtSaveTabViewAction() {
        // Warn the user about unsaved tabs
        {
            AcsInquiryMessage inquiryMessage = new AcsInquiryMessage(
                    AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE,
                    new AcsInquiryMessage.InquiryChoice[] {
                            AcsInquiryMessage.InquiryChoice.YES,
                            AcsInquiryMessage.InquiryChoice.NO });
            inquiryMessage.setPrefixMessage(new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE,
                    AcsMriKeys_acsdataxfermsg.MSG_UNSAVED_TABS_NOT_INCLUDED_TABVIEW));
            if (InquiryChoice.YES != AcsMsgUtil.inqmsg(topPanel, inquiryMessage)) {
                return;
            }
        }

        File tabSaveFile = AcsGuiUtils.promptForSingleFile(topPanel,
                AcsJFileChooserType.Save, false,
                AcsDirectoryNames.DATAXFER,
                new String[] { DataxferSavedTabs.FILE_EXTENSION },
                DataxferSavedTabs.FILE_TYPE_DESCRIPTION);
        // The tab-view extension is added to the chosen file before the existence check, so the
        // overwrite prompt checks the name that will really be written.
        tabSaveFile = AcsFileUtils.getFileWithExtension(tabSaveFile, DataxferSavedTabs.FILE_EXTENSION);
        if (null  == tabSaveFile) return;

        try {
            if (tabSaveFile.exists()) {
                AcsInquiryMessage inquiryMessage = new AcsInquiryMessage(
                        AcsMriKeys_acsdataxfermsg.IDS_ASK_FILE_OVERWRITE,
                        new String[] {tabSaveFile.getName() },
                        new AcsInquiryMessage.InquiryChoice[] {
                                AcsInquiryMessage.InquiryChoice.YES,
                                AcsInquiryMessage.InquiryChoice.NO });
                if (InquiryChoice.YES != AcsMsgUtil.inqmsg(topPanel, inquiryMessage)) {
                    return;
                }
            }

            // Only tabs with a request file are written, which is why the first prompt warns about
            // unsaved tabs.
            DataxferSavedTabs tabsToSave = new DataxferSavedTabs(getTabsSavedFiles());
            tabsToSave.writeToFile(AcsFile.fromFile(tabSaveFile));
        } catch (IOException ioe) {
            AcsMsgUtil.msg(topPanel, ioe);
        }
    }

    /**
     * Loads a saved tab view. Answering YES first closes all tabs; NO keeps them, and the saved
     * requests open next to them. Each listed file opens in a new tab through openFile, which
     * catches its own read errors, so a bad entry gets its own message while the rest still open.
     */
    private void dtOpenTabViewAction() {

        // Warn the user about existing tabs
        {
            AcsInquiryMessage inquiryMessage = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.INQMSG_CLOSE_EXISTING_TABS_TABVIEW, new InquiryChoice[]{
                    InquiryChoice.YES,
                    InquiryChoice.NO});
            inquiryMessage.setPrefixMessage(new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsdataxfermsg.MSG_OPENING_TABVIEW));
            if (InquiryChoice.YES == AcsMsgUtil.inqmsg(topPanel, inquiryMessage)) {
                closeAllTabs();
            }
        }

        File tabViewOpenFile = AcsGuiUtils.promptForSingleFile(topPanel, AcsJFileChooserType.Save, false,
                                                       AcsDirectoryNames.DATAXFER,
                                                       new String[] { DataxferSavedTabs.FILE_EXTENSION },
                                                       DataxferSavedTabs.FILE_TYPE_DESCRIPTION);
        if (null == tabViewOpenFile) return;

        try
        {
            // A file that cannot be loaded ends the action with an IOException message, and no tab
            // is opened.
            DataxferSavedTabs tabsToOpen = DataxferSavedTabs.loadFromFile(tabViewOpenFile);
            for(AcsFile savedTabFile: tabsToOpen.getFiles()) {
                openFile(savedTabFile, dtTabPane.getSelectedIndex(), true);
            }

        } catch (IOException ioe) {
            AcsMsgUtil.msg(topPanel, ioe);
        }
    }

    /**
     * Keeps closing the tab at index 0 until a close throws. A DbException, from a tab with a
     * running request, is logged and stops the loop, leaving that tab and those after it open. An
     * IndexOutOfBoundsException, such as JTabbedPane raises when index 0 no longer exists, means
     * no tab is left.
     */
    private void closeAllTabs()
    {
        // close the first tab until none is left or a tab refuses to close
        while(true) {
            try {
                dtCloseTransferActionPerformed(0, false);
            } catch (RsFile.DbException e) {
                AcsLogUtil.logFine(e);
                break;
            }
            catch (IndexOutOfBoundsException e) {
                break;
            }
        }
    }

    /**
     * Toggles the toolbar and keeps the View item's checkmark icon and accessible name in step
     * with it; pack resizes the frame for the toolbar height it gained or lost.
     */
    private void updateToolbarActionPerformed()
    {
        if (dtToolbar.isVisible()) {
            dtToolbar.setVisible(false);
            dtViewToolbarMenuItem.getAccessibleContext().setAccessibleName(getMessage(AcsMriKeys_dataxferswing.DT_TOOLBAR_UNCHECKED));
            dtViewToolbarMenuItem.setIcon(null);
        }
        else {
            dtToolbar.setVisible(true);
            dtViewToolbarMenuItem.getAccessibleContext().setAccessibleName(getMessage(AcsMriKeys_dataxferswing.DT_TOOLBAR_CHECKED));
            dtViewToolbarMenuItem.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_checkmark.gif"));
        }
        getMainFrame().pack();
    }

    /**
     * Lazily built spacer panels with one cell of at least 10px, giving the content a margin on
     * the east, west and south sides.
     */
    private JPanel getBorderPanelEast(){
        if (null == dtBorderPanelEast)
        {
            dtBorderPanelEast = new JPanel();
            final FormLayout dtBerderPanelEastLayout = new FormLayout("max(p;10px)", "max(p;10px)");
            dtBorderPanelEast.setLayout(dtBerderPanelEastLayout);
        }
        return dtBorderPanelEast;
    }

    private JPanel getBorderPanelWest(){
        if (null == dtBorderPanelWest)
        {
            dtBorderPanelWest = new JPanel();
            final FormLayout dtBerderPanelWestLayout = new FormLayout("max(p;10px)", "max(p;10px)");
            dtBorderPanelWest.setLayout(dtBerderPanelWestLayout);
        }
        return dtBorderPanelWest;
    }

    private JPanel getBorderPanelSouth() {
        if (null == dtBorderPanelSouth)
        {
            dtBorderPanelSouth = new JPanel();
            final FormLayout dtBerderPanelSouthLayout = new FormLayout("max(p;10px)", "max(p;10px)");
            dtBorderPanelSouth.setLayout(dtBerderPanelSouthLayout);
        }
        return dtBorderPanelSouth;
    }

    /**
     * Decides whether the toolbar Open may reuse the selected tab. With no tabs, or when the
     * selected tab is running a request, the file goes to a new tab so the running transfer is not
     * disturbed; otherwise openFile may load it into the selected tab when the types match.
     */
    private void dtOpenAction(AWTEvent event){
        if (null == dtTabPane || dtTabPane.getTabCount()<=0)
        {
            dtOpenTransferActionPerformed(event, true);
        }
        else
        {
            boolean isRequestInProgress = false;
            int selectedTabIndex = dtTabPane.getSelectedIndex();
            boolean isSelectedTabDownload = getContext().isTabDownload(selectedTabIndex);
            boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
            if (isSelectedTabDownload)
            {
                isRequestInProgress = ((DataxferDownloadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).isRequestInProgress();
            } else if (isSelectedTabUpload) {
                isRequestInProgress = ((DataxferUploadTabPanel)dtTabPane.getComponentAt(selectedTabIndex)).isRequestInProgress();
            }

            if (isRequestInProgress)
            {
                dtOpenTransferActionPerformed(event, true);
            }
            else
            {
                dtOpenTransferActionPerformed(event, false);
            }
        }

    }

    @Copyright(value = "Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.\n")
    private class MruMenuItemListener implements ActionListener
    {
        private final AcsFile      m_mruFile;

        MruMenuItemListener(AcsFile mruFile)
        {
            m_mruFile = mruFile;
        }

        public void actionPerformed(ActionEvent e)
        {
            AcsFile requestFile = m_mruFile;
            String fileName = requestFile.getAbsolutePath();
            if (requestFile.exists() && requestFile.isDirectory()) {
                AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.fileIsADirectory(fileName));
            }
            String acsExtention = fileName.substring(fileName.lastIndexOf('.') + 1);
            fileName = fileName.substring(fileName.lastIndexOf(java.io.File.separatorChar) + 1);
            // The selected index is read when the item is chosen, not when the menu was built.
            int selectedTabIndex = dtTabPane.getSelectedIndex();
            if (acsExtention.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)) {
                try {
                    // -1 means no tab is selected, so the context is not asked and a new download
                    // tab is added.
                    boolean isSelectedTabDownload = (-1 == selectedTabIndex ? false : getContext().isTabDownload(selectedTabIndex));
                    if (isSelectedTabDownload) {
                        if (!prepareForOpenOrClose(selectedTabIndex, false)) {
                            return;
                        }
                        DataxferDownloadAttrs dataxferDownloadAttrs = getContext().getDataxferDownloadAttrs(selectedTabIndex);
                        dataxferDownloadAttrs.readFile(requestFile.getAbsolutePath());
                        DataxferDownloadTabPanel panel = (DataxferDownloadTabPanel)dtTabPane.getSelectedComponent();
                        panel.setAttributes(dataxferDownloadAttrs);
                        panel.setUpdateIndicator(false);
                        setTabHeader(fileName, true);
                        // The request file is set only on a reused tab; openNewDownloadTab already
                        // records it on a new tab's attributes.
                        getContext().getDataxferDownloadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);
                    }
                    else {
                        openNewDownloadTab(requestFile);
                    } // current tab is NOT DOWNLOAD
                    // add to "most recently used" list
                    MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                    buildDtFileMenu();
                }
                catch (RsFile.DbException dbEx) {
                    // As in openFile, the attributes a failed new-tab read left at index
                    // getTabCount() are removed.
                    getContext().removeDataxferDownloadAttrs(dtTabPane.getTabCount());
                    AcsMsgUtil.msg(getMainFrame(), dbEx);
                }

            } //end of extension.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)
            else if (acsExtention.equalsIgnoreCase(DataxferUploadAttrs.EXTENSION_ACS)) {
                try {
                    boolean isSelectedTabUpload = getContext().isTabUpload(selectedTabIndex);
                    if (isSelectedTabUpload) {
                        // The upload branch follows the download one, reusing a selected upload
                        // tab or adding a new one.
                        prepareForOpenOrClose(selectedTabIndex, false);
                        DataxferUploadAttrs dataxferUploadAttrs = getContext().getDataxferUploadAttrs(selectedTabIndex);
                        dataxferUploadAttrs.readFile(requestFile.getAbsolutePath());
                        DataxferUploadTabPanel panel = (DataxferUploadTabPanel)dtTabPane.getSelectedComponent();
                        panel.setAttributes(dataxferUploadAttrs);
                        panel.setUpdateIndicator(false);
                        setTabHeader(fileName, false);
                        getContext().getDataxferUploadAttrs(dtTabPane.getSelectedIndex()).setRequestFile(requestFile);
                    }
                    else {
                        openNewUploadTab(requestFile);
                    } // current tab is NOT Upload
                    // add to "most recently used" list
                    MruRequests.FILE_MENU.addToList(requestFile.getAbsolutePath());
                    buildDtFileMenu();
                }
                catch (RsFile.DbException dbEx) {
                    getContext().removeDataxferUploadAttrs(dtTabPane.getTabCount());
                    AcsMsgUtil.msg(getMainFrame(), dbEx);
                }
            }
            else {
                AcsMsgUtil.msg(getMainFrame(), RsFile.DbException.requestInvalidOrCorrupt());
            }
        }

    }

    @Copyright(value = "Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.\n")
    public enum MruRequests implements AcsMruListInterface
    {
        FILE_MENU("DataxferFileMenu", 4),
        PCFILES("DataxferPCFiles", 15),
        FDFFILES("DataxferFDFFiles", 15),
        IBMiFILES("DataxferIBMiFiles", 15),
        ;

        private AcsMruList       m_mruList;
        /**
         * Listeners for each constant; those that are Swing components no longer inside a window
         * are pruned on every update.
         */
        private final List<AcsMruUpdateListener> m_mruListeners = new LinkedList<AcsMruUpdateListener>();

        public void addUpdateListener(AcsMruUpdateListener mruListener)
        {
            m_mruListeners.add(mruListener);
        }

        public void removeUpdateListener(AcsMruUpdateListener mruListener)
        {
            m_mruListeners.remove(mruListener);
        }

        private MruRequests(String key, int maxLength) {
            ctor(key, maxLength);
        }

        /**
         * Loads the saved list stored under key. If the File menu key is not found, it loads the
         * list under the other key named in the code and renames it, so later saves go under the
         * File menu key; that nested call cannot recurse again because its key differs, and it
         * always leaves a list set. A corrupted saved list is logged, and a new list of maxLength
         * is made whenever nothing was loaded.
         */
        private MruRequests ctor(final String key, final int maxLength) {
            try {
                m_mruList = (AcsMruList) AcsEnvironment.getEnvironment()
                        .getSettingsManager()
                        .getSavable(AcsMruList.class, key);
            }
            catch (AcsSavableNotFoundException e) {
                AcsLogUtil.logInfo(e.toString());
                // fall back to the list saved under the former key
                if ("DataxferFileMenu".equals(key)) {
                    ctor("DataxferMruRequests", maxLength);
                    m_mruList.setUniqueKey("DataxferFileMenu");
                }
            }
            catch (AcsCorruptedSavableException e) {
                AcsLogUtil.logSevere(e);
            }
            // Reached after a not-found or corrupted list, so every constant ends up with a list
            // and the other methods can use m_mruList without null checks.
            if (null == m_mruList) {
                m_mruList = new AcsMruList(key, maxLength);
            }
            return this;
        }

        public boolean isEmpty() {
            return m_mruList.isEmpty();
        }

        /**
         * Size and entries come from a new getValues() call each time, so an index argument must
         * stay below that length.
         */
        public int size() {
            return m_mruList.getValues().length;
        }

        public String getListEntry(int index) {
            return m_mruList.getValues()[index];
        }

        /**
         * Returns an empty string for an empty list instead of throwing.
         */
        public String getFirst() {
            return isEmpty() ? "" : getListEntry(0);
        }

        public String[] getValues() {
            return m_mruList.getValues();
        }

        /**
         * Adds item and persists the list only when the add reports a change; a save failure is
         * logged and the list in memory keeps the item. Null or empty items are ignored without
         * notifying anyone. For any other item the listeners are notified, even when nothing
         * changed.
         */
        public AcsMruListInterface addToList(String item) {
            if (AcsStringUtil.isNullOrEmptyString(item))
                return this;

            boolean isUpdated = m_mruList.add(item);
            if (isUpdated) {
                try {
                    save();
                }
                catch (AcsSettingsManagerException e) {
                    AcsLogUtil.logSevere(e);
                }
            }

            // Drop listeners whose components are no longer in a window.
            for (AcsMruUpdateListener listener : m_mruListeners.toArray(new AcsMruUpdateListener[0])) {
                if (listener instanceof Component) {
                    if (null == AcsGuiUtils.getParentWindow((Component)listener)) {
                        removeUpdateListener(listener);
                    }
                }
            }

            // Notify listeners.
            for (AcsMruUpdateListener listener : m_mruListeners) {
                listener.updated(this);
            }

            return this;
        }

        /**
         * Unlike addToList, an item that is not in the list returns at once with no save and no
         * notification.
         */
        public AcsMruListInterface removeFromList(String item) {
            if (!m_mruList.remove(item))
                return this;

            try {
                save();
            } catch (AcsSettingsManagerException e) {
                AcsLogUtil.logSevere(e);
            }

            // Drop listeners whose components are no longer in a window.
            for (AcsMruUpdateListener listener : m_mruListeners.toArray(new AcsMruUpdateListener[0])) {
                if (listener instanceof Component) {
                    if (null == AcsGuiUtils.getParentWindow((Component)listener)) {
                        removeUpdateListener(listener);
                    }
                }
            }

            // Notify listeners.
            for (AcsMruUpdateListener listener : m_mruListeners) {
                listener.updated(this);
            }

            return this;
        }

        /**
         * Persists through the list's own save; callers log the exception themselves.
         */
        public void save() throws AcsSettingsManagerException{
            m_mruList.save();
        }
    } // enumeration Mru Requests

    /**
     * Passes Enter to the selected tab panel, which must implement AcsEnterKeyable.
     */
    protected void executeEnterKey(final Object source) {
        ((AcsEnterKeyable)dtTabPane.getSelectedComponent()).executeEnterKeyEvent(source);
    }

    /**
     * Close-tab shortcut: closes the selected tab, and a running request is reported as a message
     * instead.
     */
    protected void executeCloseTabKey(final Object source) {
        try {
            dtCloseTransferActionPerformed(false);
        } catch (RsFile.DbException dbEx) {
            AcsMsgUtil.msg(getMainFrame(), dbEx);
        }
    }

} // class DataxferAppGUI
