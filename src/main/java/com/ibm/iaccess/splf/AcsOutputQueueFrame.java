/*
 * Builds and runs a window that lists spooled files on one configured system and acts on them:
 * view, download to a local folder, hold, release, delete, and move to another output queue. The
 * constructor checks restrictions and permissions, opens the connection and decides whether PDF
 * transforms are available. It then builds a spooled-file list panel, a downloaded-files directory
 * panel and an active-tasks list inside two nested split panes, loads download preferences and
 * shows itself. Menu actions in the inner MenuBar call methods that take the current selection
 * from the list panel. Those methods either queue transform tasks, whose done actions put results
 * in place, or start a background thread that sends host requests and then refreshes the list. The
 * connection, the download directory and the PDF choice are shared state set by loadPrefs, which
 * must run before a download.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.OutputQueue;
import com.ibm.as400.access.OutputQueueList;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.User;
import com.ibm.as400.access.UserList;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsProductChecker;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.AcsVRM;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsDirectoryPanel;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsTaskList;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOutputQueueFrame extends AcsJFrame
{
    /**
     * Every menu label, title and message in this frame gets its display text by passing a message
     * key to ___2 through this helper.
     */
    private static String getString(String key)
    {
        return ___2(key);
    }

	private static final long serialVersionUID = 3639429730641054588L;
	
	/**
	 * Both this field and m_frame are set to this frame in the constructor, so anonymous inner
	 * classes can refer to the window as a plain JFrame or as this type.
	 */
	private final JFrame                                     m_winRef;
	private final AcsOutputQueueFrame                        m_frame;
    private final AcsSystemConfig                            m_sys;
    /**
     * The connection is assigned only in the constructor. It is handed to the list panel, the
     * filter dialog and every host request, and it is given back to AcsSystemConfig in
     * windowClosing.
     */
    private AS400                                            m_as400;
    private final AcsSplfListPanel                           m_panelSplfs;
	private final AcsTaskList<AcsSplfTransformTask>          m_panelTasks;
	private final AcsDirectoryPanel                          m_downloadedFiles;
	/**
	 * A shared settings instance that holds filters, pane visibility, window geometry and download
	 * options. Changes reach persistent storage only when save() is called.
	 */
	private final AcsSplfProperties                          m_props = AcsSplfProperties.getInstance();
	private final JSplitPane                                 m_splitPaneMaster;
	private final JSplitPane                                 m_splitPaneLeft;
	private JScrollPane                                      m_taskScroll;
	/**
	 * Folder where downloads are written. It always ends with a separator and the host name.
	 * Either loadPrefs overload sets it, and it is read by downloads and by the
	 * open-download-folder menu item.
	 */
	private String                                           m_downloadHaven;
	/**
	 * The PDF choice for downloads, fixed at the most recent loadPrefs call. Viewing ignores it
	 * and calls isPdfPreferred() instead, which reads the saved property each time.
	 */
	private boolean                                          m_download_isPdfPreferred;
    /**
     * Together with m_currentElement, this tracks one download batch: the number of files selected
     * and the number of done actions that have finished. When the two match, the directory pane is
     * refreshed once.
     */
    private int                                              m_numberOfSelectedFiles;
    private AtomicInteger                                    m_currentElement;
    /**
     * True only when the system release is at least V7R1M0 and the product check in the
     * constructor succeeds. Every PDF preference in this class is ANDed with it, so PDF is never
     * requested on a system that fails either test.
     */
    private final boolean                                    m_isPdfSupportedOnSystem;
    
    /**
     * Polling interval, in milliseconds, given to the directory panel each time monitoring of the
     * download pane starts.
     */
    private final static long DOWNLOAD_PANE_REFRESH_RATE_IN_MILLIS = 213;
    
    /**
     * Requests handled by hldRlsDltSelectedSpoolFiles, which has branches for HOLD, RELEASE and
     * DELETE. Moves go through moveSelectedSpoolFiles instead.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum SpoolAction
    {
        HOLD,
        RELEASE,
        DELETE,
        MOVE
    }
    
    /**
     * The frame's menu bar, which also acts as the single listener for all of its items.
     * actionPerformed tells items apart by comparing the event source by identity. The constructor
     * hands the Actions menu to the list panel as well.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class MenuBar extends JMenuBar implements ActionListener
    {
         private static final long serialVersionUID = 1L;
        
        private final JMenu     m_menuFile                = new JMenu(getString(AcsMriKeys_commonswing.MENU_FILE));
        private final JMenuItem m_itemExit                = new JMenuItem(getString(AcsMriKeys_commonswing.MENUITEM_EXIT));
        private final JMenu     m_menuEdit                = new JMenu(getString(AcsMriKeys_commonswing.MENU_EDIT));
        private final JMenuItem m_itemPrefs               = new JMenuItem(getString(AcsMriKeys_commonswing.MENUITEM_PREFERENCES));
        private final JMenu     m_menuView                = new JMenu(getString(AcsMriKeys_commonswing.MENU_VIEW));
        /**
         * These checkbox items mirror saved pane-visibility settings. Toggling one saves the new
         * value and re-lays out the split panes.
         */
        private final JCheckBoxMenuItem m_itemViewActiveTasks = new JCheckBoxMenuItem(getString(AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE));
        private final JCheckBoxMenuItem m_itemViewDownloadPane = new JCheckBoxMenuItem(getString(AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE));
        private final JMenuItem m_itemViewDownloadsExternal = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR));
        private final JMenuItem m_itemViewResizeCols      = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT));
        private final JMenu     m_menuActions             = new JMenu(getString(AcsMriKeys_commonswing.MENU_ACTIONS));
        private final JMenuItem m_itemDownload            = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY));
        private final JMenuItem m_itemDownloadAndView     = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW));
        private final JMenuItem m_itemDownloadPrompt      = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_DOWNLOAD_PROMPT));
        private final JMenuItem m_itemView                = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_VIEW_ONLY));
        private final JMenuItem m_itemFilter              = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_FILTER));
        private final JMenuItem m_itemHold                = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_HOLD));
        private final JMenuItem m_itemRelease             = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_RELEASE));
        private final JMenuItem m_itemDelete              = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_DELETE));
        private final JMenuItem m_itemMove                = new JMenuItem(getString(AcsMriKeys_splf.MENUITEM_MOVE));
        private final JMenuItem m_itemRefresh             = new JMenuItem(getString(AcsMriKeys_commonswing.MENUITEM_REFRESH));
        /**
         * Shows or hides the printer device type column. The choice is saved, and the list is
         * refreshed so the panel can rebuild its columns.
         */
        private final JCheckBoxMenuItem m_itemViewPrinterDevtype = new JCheckBoxMenuItem(getString(AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE));
        
        /**
         * Builds the File, Edit, View and Actions menus in that order and seeds each checkbox from
         * the saved properties. It then registers this bar as the listener for every item and
         * assigns the shortcuts.
         */
        MenuBar()
        {
            m_menuFile.add(m_itemExit);
            add(m_menuFile);
            
            m_menuEdit.add(m_itemPrefs);
            m_menuEdit.add(m_itemFilter);
            add(m_menuEdit);
            
            m_menuView.add(m_itemViewActiveTasks);
            m_menuView.add(new JSeparator());
            m_menuView.add(m_itemViewDownloadPane);
            m_itemViewDownloadPane.setSelected(m_props.isShowingDownloadPane());
            m_menuView.add(m_itemViewDownloadsExternal);
            m_menuView.add(new JSeparator());
            m_menuView.add(m_itemRefresh);
            m_menuView.add(new JSeparator());
            m_menuView.add(m_itemViewResizeCols);
            m_menuView.add(new JSeparator());
            m_menuView.add(m_itemViewPrinterDevtype);
            m_itemViewPrinterDevtype.setSelected(m_props.isShowingPrinterDeviceTypeColumn());
            add(m_menuView);
            
            m_menuActions.add(m_itemDownload);
            m_menuActions.add(m_itemDownloadAndView);
            m_menuActions.add(m_itemDownloadPrompt);
            m_menuActions.add(m_itemView);
            m_menuActions.add(m_itemHold);
            m_menuActions.add(m_itemRelease);
            m_menuActions.add(m_itemDelete);
            m_menuActions.add(m_itemMove);
            add(m_menuActions);
            
            m_itemViewDownloadPane.setSelected(m_props.isShowingDownloadPane());
            m_itemViewActiveTasks.setSelected(m_props.isShowingActiveTasksPane());
            
            m_itemExit                .addActionListener(this);
            m_itemPrefs               .addActionListener(this);
            m_itemViewActiveTasks     .addActionListener(this);
            m_itemViewDownloadPane    .addActionListener(this);
            m_itemViewDownloadsExternal.addActionListener(this);
            m_itemView                .addActionListener(this);
            m_itemDownload            .addActionListener(this);
            m_itemDownloadAndView     .addActionListener(this);
            m_itemDownloadPrompt      .addActionListener(this);
            m_itemHold                .addActionListener(this);
            m_itemRelease             .addActionListener(this);
            m_itemDelete              .addActionListener(this);
            m_itemMove                .addActionListener(this);
            m_itemFilter              .addActionListener(this);
            m_itemRefresh             .addActionListener(this);
            m_itemViewResizeCols      .addActionListener(this);
            m_itemViewPrinterDevtype  .addActionListener(this);
            
            AcsGuiUtils.setMenuShortcut(m_itemDownload            , KeyEvent.VK_D, 0);
            AcsGuiUtils.setMenuShortcut(m_itemDownloadAndView     , KeyEvent.VK_O, 0);
            AcsGuiUtils.setMenuShortcut(m_itemDownloadPrompt      , KeyEvent.VK_K, 0);
            AcsGuiUtils.setMenuShortcut(m_itemView                , KeyEvent.VK_W, 0);
            AcsGuiUtils.setMenuShortcut(m_itemViewActiveTasks     , KeyEvent.VK_T, 0);
            AcsGuiUtils.setMenuShortcut(m_itemViewDownloadPane    , KeyEvent.VK_P, 0);
            AcsGuiUtils.setMenuShortcut(m_itemViewDownloadsExternal, KeyEvent.VK_E, 0);
            AcsGuiUtils.setMenuShortcut(m_itemHold                , KeyEvent.VK_H, 0);
            AcsGuiUtils.setMenuShortcut(m_itemRelease             , KeyEvent.VK_R, 0);
            AcsGuiUtils.setMenuShortcut(m_itemDelete              , KeyEvent.VK_L, 0);
            AcsGuiUtils.setMenuShortcut(m_itemMove                , KeyEvent.VK_M, 0);
            AcsGuiUtils.setMenuShortcut(m_itemFilter              , KeyEvent.VK_F, 0);
            // Refresh is the only item given a raw accelerator (F5 with no modifier). All the
            // others go through AcsGuiUtils.setMenuShortcut with a key code.
            m_itemRefresh             .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
            AcsGuiUtils.setMenuShortcut(m_itemViewResizeCols      , KeyEvent.VK_S, 0);
            
        }
        
        /**
         * Dispatches on the event source. Any IOException thrown by the view, download, hold,
         * release, delete or move helpers is caught once at the bottom and shown to the user. A
         * failure to save settings is only logged, so the visible change still takes effect for
         * this session.
         */
        public void actionPerformed(ActionEvent ae)
        {
            Object src = ae.getSource();
			try
			{
	            if (src == m_itemExit)
	            {
	                // Exit hides the window and then sends a WINDOW_CLOSING event, so the window
	                // listener saves view information, stops background work and releases the
	                // connection before dispose.
	                m_winRef.setVisible(false);
	                m_winRef.dispatchEvent(new WindowEvent(m_winRef, WindowEvent.WINDOW_CLOSING));
	                m_winRef.dispose();
	            }
	            else if (src == m_itemView)
	            {
	                viewCurrentlySelectedFiles();
	            }
	            else if (src == m_itemDownload)
	            {
	                // Preferences are reloaded first, so the destination folder and PDF choice
	                // match what is currently saved.
	                loadPrefs();
	                downloadCurrentlySelectedFiles(false);
	            }
	            else if (src == m_itemDownloadAndView)
	            {
	                loadPrefs();
	                downloadCurrentlySelectedFiles(true);
	            }
	            else if (src == m_itemDownloadPrompt)
	            {
	                // The prompt dialog's choices set the download folder and PDF flag through
	                // loadPrefs(dialog) without being written to the saved properties. If the
	                // dialog is cancelled, nothing is downloaded.
	                AcsOutQOptionsDialogCurrentDownload dialog = new AcsOutQOptionsDialogCurrentDownload(m_winRef);
	                dialog.setVisible(true);
	                if (dialog.wasOkPressed())
	                {
	                    loadPrefs(dialog);
	                    downloadCurrentlySelectedFiles(false);
	                }
	            }
	            else if (src == m_itemHold)
	            {
	                hldRlsDltSelectedSpoolFiles(SpoolAction.HOLD);
	            }
	            else if (src == m_itemRelease)
	            {
	                hldRlsDltSelectedSpoolFiles(SpoolAction.RELEASE);
	            }
	            else if (src == m_itemDelete)
	            {
	                hldRlsDltSelectedSpoolFiles(SpoolAction.DELETE);
	            }
	            else if (src == m_itemMove)
	            {
	                moveSelectedSpoolFiles();
	            }
	            else if (src == m_itemViewDownloadPane)
	            {
	                // The new visibility is stored in m_props before setupSplitPanes runs, because
	                // that method reads the flag from the properties rather than from the
	                // checkbox.
	                m_props.setShowingDownloadPane(m_itemViewDownloadPane.isSelected());
	                try
	                {
	                    m_props.save();
	                }
	                catch (AcsSettingsManagerException e)
	                {
	                    AcsLogUtil.logFine(e);
	                }
	                setupSplitPanes();
	            }
	            else if (src == m_itemViewActiveTasks)
	            {
	                // Same pattern as the download pane: store the flag, try to save, then re-lay
	                // out from the stored value.
	                m_props.setShowingActiveTasksPane(m_itemViewActiveTasks.isSelected());
	                try
	                {
	                    m_props.save();
	                }
	                catch (AcsSettingsManagerException e)
	                {
	                    AcsLogUtil.logFine(e);
	                }
	                setupSplitPanes();
	            }
	            else if (src == m_itemViewDownloadsExternal)
	            {
	                try
	                {
	                    // Opens the current download folder with the desktop handler. If no
	                    // handler can be found, a message box is shown instead.
	                    AcsDesktop.getDesktop().open(m_winRef, new AcsFile(m_downloadHaven));
	                }
	                catch (AcsDesktop.CouldntFindBrowserException e)
	                {
	                    AcsMsgUtil.msg(m_winRef, e);
	                }
	            }
	            else if (src == m_itemFilter)
	            {
	                // The filter dialog starts from the list panel's current filters and date
	                // range. It also receives the connection and the properties object, so it can
	                // work with the system and the saved values.
	                AcsSplfFilterDialog dialog = new AcsSplfFilterDialog
	                (
	                        m_frame,
	                        m_panelSplfs.getUserFilter(),
	                        m_panelSplfs.getQFilter(),
	                        m_as400,
	                        m_panelSplfs.getJobName(),
	                        m_panelSplfs.getJobUser(),
	                        m_panelSplfs.getJobNumber(),
	                        m_panelSplfs.getUserData(),
	                        m_panelSplfs.getAllDates(),
	                        m_panelSplfs.getToDate(),
	                        m_panelSplfs.getFromDate(),
	                        m_props
	                );
	                dialog.setVisible(true);
	                if (dialog.wasOkPressed())
	                {
	                    try
	                    {
	                        m_props.setFilterUser(dialog.getUserFilter());
	                        m_props.setFilterQueue(dialog.getQueueFilter());
	                        m_props.setJobName(dialog.getJobName());
	                        m_props.setJobUser(dialog.getJobUser());
	                        m_props.setJobNumber(dialog.getJobNumber());
	                        m_props.setUserData(dialog.getUserData());
	                        // When all dates is chosen, the stored from and to dates are reset
	                        // rather than kept. Otherwise both dates are taken from the dialog.
	                        if (dialog.getAllDates())
	                        {
	                            m_props.setAllDates(true);
	                            m_props.resetFromDate();
	                            m_props.resetToDate();
	                        }
	                        else
	                        {
	                            m_props.setAllDates(false);
	                            m_props.setToDate(dialog.getToDate());
	                            m_props.setFromDate(dialog.getFromDate());
	                        }
	                        m_props.save();
	                    }
	                    catch (AcsSettingsManagerException e)
	                    {
	                        AcsLogUtil.logFine(e);
	                    }
	                    // The list is reloaded from the dialog values even if saving the settings
	                    // failed, so the displayed filter and the saved filter can differ until
	                    // the next successful save.
	                    m_panelSplfs.setSplfList
	                    (
	                            dialog.getUserFilter(),
	                            dialog.getQueueFilter(),
	                            dialog.getJobName(),
	                            dialog.getJobUser(),
	                            dialog.getJobNumber(),
	                            dialog.getUserData(),
	                            dialog.getAllDates(),
	                            dialog.getToDate(),
	                            dialog.getFromDate()
	                    );
	                }
	            }
	            else if (src == m_itemRefresh)
	            {
	                m_panelSplfs.refresh();
	            }
	            else if (src == m_itemViewResizeCols)
	            {
	                m_panelSplfs.resizeColumnsBasedOnData();
	            }
	            else if (src == m_itemPrefs)
	            {
	                // Once the preferences dialog is accepted, loadPrefs rereads the download
	                // location and PDF setting and re-lays out the panes.
	                AcsOutQOptionsDialog myDialog = new AcsOutQOptionsDialog(m_winRef);
	                myDialog.setVisible(true);
	                if (myDialog.wasOkPressed())
	                {
	                    loadPrefs();
	                }
	            }
	            else if (src == m_itemViewPrinterDevtype)
	            {
	                m_props.setShowingPrinterDeviceTypeColumn(m_itemViewPrinterDevtype.isSelected());
	                try
	                {
	                    m_props.save();
	                }
	                catch (AcsSettingsManagerException e)
	                {
	                    AcsLogUtil.logFine(e);
	                }
	                // A refresh is needed because the device type column is driven by the saved
	                // property.
	                m_panelSplfs.refresh();
	            }
			}
			catch (IOException ioe)
			{
			    AcsMsgUtil.msg(m_winRef, ioe);
			}
        }
        
    }
    
    /**
     * Builds an identifier from the spooled file name, job user, job name, job number and file
     * number. For example, name PRT1, user USR1, job JOB1, number 000123 and file number 2 give
     * "PRT1_USR1/JOB1/000123_2". Download callers replace each '/' with '_' before using it as a
     * file name.
     */
    public static String getSplfStr(SpooledFile _splf)
    {
        StringBuilder splf = new StringBuilder();
        splf
        .append(_splf.getName())
        .append("_")
        .append(_splf.getJobUser())
        .append("/")
        .append(_splf.getJobName())
        .append("/")
        .append(_splf.getJobNumber())
        .append("_")
        .append(_splf.getNumber());
        return splf.toString();
    }
    
    /**
     * Chooses the download root from the saved location setting and appends a separator and the
     * host name, so each system gets its own subfolder. It creates that folder, points the
     * directory panel at it and retitles the pane with the full path. It also fixes
     * m_download_isPdfPreferred and re-lays out the panes. Synchronized so two calls cannot
     * interleave their updates to m_downloadHaven.
     */
    private synchronized void loadPrefs()
    {
        switch (m_props.getDownloadLocation())
        {
        case CONFIGURATION_ROOT : 
            m_downloadHaven = AcsDirectoryNames.SPOOLED_FILES;
            break;
        case TEMPORARY_LOCATION :
            m_downloadHaven = AcsFileUtils.getSpecificallyNamedTempDir("acs_splf_dl");
            break;
        case DESKTOP            : 
            m_downloadHaven = AcsDirectoryNames.DESKTOP;
            break;
        case USER_SPECIFIED     : 
            m_downloadHaven = m_props.getDownloadUserSpecifiedLocation();
            break;
        }
        // Appending the host name keeps downloads from different systems apart. For example, the
        // desktop root on host sys1 becomes the desktop folder plus FILESEP plus "sys1".
        m_downloadHaven += FILESEP + m_sys.getHostName();
        // mkdirs also creates any missing parent folders, so a user-specified path that does not
        // exist yet is built here.
        new AcsFile(m_downloadHaven).mkdirs();
        m_downloadedFiles.setDirectory(new AcsFile(m_downloadHaven).setLogMode(AcsFile.LogMode.ERRORS_ONLY));
        m_download_isPdfPreferred = isPdfPreferred();
        m_downloadedFiles.setBorder(AcsGuiUtils.getTitledBorder(getString(AcsMriKeys_splf.DOWNLOAD_PANE_TITLE) + " " + m_downloadHaven));
       
        setupSplitPanes();
    }
    
    /**
     * Works like loadPrefs, but the location, user path and PDF choice come from the prompt
     * dialog's options panel instead of saved properties. Unlike the other overload, it does not
     * call setupSplitPanes.
     */
    private synchronized void loadPrefs(final AcsOutQOptionsDialogCurrentDownload _dialog)
    {
        switch (_dialog.getOptionsPanel().getDownloadLocation())
        {
        case CONFIGURATION_ROOT : 
            m_downloadHaven = AcsDirectoryNames.SPOOLED_FILES;
            break;
        case TEMPORARY_LOCATION :
            m_downloadHaven = AcsFileUtils.getSpecificallyNamedTempDir("acs_splf_dl");
            break;
        case DESKTOP            : 
            m_downloadHaven = AcsDirectoryNames.DESKTOP;
            break;
        case USER_SPECIFIED     : 
            m_downloadHaven = _dialog.getOptionsPanel().getUserSpecifiedPath();
            break;
        }
        m_downloadHaven += FILESEP + m_sys.getHostName();
        new AcsFile(m_downloadHaven).mkdirs();
        m_downloadedFiles.setDirectory(new AcsFile(m_downloadHaven).setLogMode(AcsFile.LogMode.ERRORS_ONLY));
        // Even when the dialog asks for PDF, the flag is true only if PDF is supported on the
        // system.
        m_download_isPdfPreferred = m_isPdfSupportedOnSystem && _dialog.getOptionsPanel().getIsPdf();
        m_downloadedFiles.setBorder(AcsGuiUtils.getTitledBorder(getString(AcsMriKeys_splf.DOWNLOAD_PANE_TITLE) + " " + m_downloadHaven));
    }
    
    /**
     * Kinds of transform task handed to getBestTransformTask. Each constant stores display text
     * looked up through getString when the enum is initialized.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
               "5733-XJ1\n" +
               "(C) Copyright IBM Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum TaskType 
    { 
        VIEW           (getString(AcsMriKeys_splf.TASK_GUITEXT_VIEW)), 
        DOWNLOAD       (getString(AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD)), 
        DRAG_AND_DROP  (getString(AcsMriKeys_splf.TASK_GUITEXT_DND));
        
        private final String m_guiText;
        
        TaskType(String _guiText) { m_guiText = _guiText; }
        public String getGuiText() { return m_guiText; }
    }
    
    /**
     * Refuses to build the window, by throwing AcsException, when the plugin is restricted on this
     * client, and checks the user's permission before any connection is made. Field setup follows,
     * then the connection, the PDF capability test, the panels, the layout, loadPrefs, the window
     * listener and finally showing the window.
     */
    @AcsReflectionTarget("com.ibm.iaccess.hod.plugins.AcsEmulator()")
    public AcsOutputQueueFrame(final Component _parentComp, final AcsSystemConfig _system) throws AcsException
    {
        super(_parentComp);
        if (AcsClientRestrictions.isPluginRestricted(AcsOutputQueuePlugin.CL_NAME))
        {
            throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                  AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC));
        }
        AcsAppAdmin.verifyUserAllowed(_parentComp, _system, AcsAppAdmin.AdPermissions.PRINTOUT);
        m_winRef = this;
        m_frame = this;
        m_sys = _system;

        m_as400 = m_sys.getAS400Connection(_parentComp);
        // A negative compareTo means the system release is older than V7R1M0. In that case PDF
        // support is turned off without running the product check.
        if (0 > m_sys.getVRM(this, true).compareTo(new AcsVRM("V7R1M0")))
        {
            m_isPdfSupportedOnSystem = false;
        }
        else
        {
            m_isPdfSupportedOnSystem = AcsProductChecker.INSTANCE.isProductInstalled(this, m_as400, "TS1", "1");
        }
        
        // The task list has two column headers: the spooled file and the action being performed on
        // it.
        m_panelTasks = new AcsTaskList<AcsSplfTransformTask>(new String[] { getString(AcsMriKeys_splf.TASKLIST_COL_SPLF) ,getString(AcsMriKeys_splf.TASKLIST_COL_ACTION) }); 
        
        // The menu bar is built before the list panel because the panel's constructor receives the
        // bar's Actions menu.
        MenuBar bar = new MenuBar();
        
        m_panelSplfs = new AcsSplfListPanel(this, m_as400, bar.m_menuActions, m_isPdfSupportedOnSystem);
        // The initial list uses the filters saved from the previous session.
        m_panelSplfs.setSplfList(
                m_props.getFilterUser(),
                m_props.getFilterQueue(),
                m_props.getJobName(),
                m_props.getJobUser(),
                m_props.getJobNumber(),
                m_props.getUserData(),
                m_props.getAllDates(),
                m_props.getToDate(),
                m_props.getFromDate()
        );
        // Only double-clicks on the list panel do anything: they view the selected files. Every
        // other mouse event is ignored.
        m_panelSplfs.addMouseListener(new MouseListener()
        {
            
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            
            public void mouseReleased(MouseEvent e)
            {
            }
            
            public void mousePressed(MouseEvent e)
            {
            }
            
            public void mouseExited(MouseEvent e)
            {
            }
            
            public void mouseEntered(MouseEvent e)
            {
            }
            
            public void mouseClicked(MouseEvent e)
            {
                // Single clicks and triple clicks return straight away, so only a click count of
                // exactly two opens a view.
                if (2!=e.getClickCount()){return;}
                try
                    {
                        viewCurrentlySelectedFiles();
                        e.consume();
                    }
                    catch (IOException ioe)
                    {
                        AcsLogUtil.logFine(ioe);
                        AcsMsgUtil.msg(m_winRef, ioe);
                    }
                
            }
        });
        
        setLayout(new GridLayout(1,1));
        // The left pane stacks the spooled-file list above the downloaded-files panel. The master
        // pane puts that stack to the left of the task list.
        m_splitPaneLeft = new JSplitPane(JSplitPane.VERTICAL_SPLIT); // split list panel and directory panel into upper and lower halves
        // The directory panel starts with no directory. loadPrefs sets one later in this
        // constructor.
        m_downloadedFiles = new AcsDirectoryPanel(null, true);
        m_downloadedFiles.setBorder(AcsGuiUtils.getTitledBorder(getString(AcsMriKeys_splf.DOWNLOAD_PANE_TITLE)));
        m_splitPaneLeft.add(m_panelSplfs);
        m_splitPaneLeft.add(m_downloadedFiles);
        m_splitPaneMaster = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        m_splitPaneMaster.add(m_splitPaneLeft);
        m_taskScroll = new JScrollPane(m_panelTasks);
        // The viewport background is copied from a default table cell renderer's component, so the
        // empty area below the task rows matches the colour of a table cell.
        m_taskScroll.getViewport().setBackground(
                new DefaultTableCellRenderer().getTableCellRendererComponent(new JTable(), "", false, false, 0, 0).getBackground());
        m_taskScroll.setBorder(AcsGuiUtils.getTitledBorder(getString(AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE)));
        m_splitPaneMaster.add(m_taskScroll);
        this.add(m_splitPaneMaster);
        setJMenuBar(bar);
        
        // The title is filled in by applying a localized format string to the system's unique key.
        setTitle(String.format(getString(AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE), _system.getUniqueKey()));
        // Window size and extended state are restored from the saved properties.
        setSize(m_props.getWindowWidth(), m_props.getWindowHeight());
        setExtendedState(m_props.getWindowExtendedState());
        
        // loadPrefs must run after the directory panel and both split panes exist, because it sets
        // the panel's directory and calls setupSplitPanes.
        loadPrefs();
        
        addWindowListener(new WindowListener()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            
            public void windowOpened(WindowEvent e)
            {
            }
            
            public void windowIconified(WindowEvent e)
            {
            }
            
            public void windowDeiconified(WindowEvent e)
            {
            }
            
            public void windowDeactivated(WindowEvent e)
            {
            }
            
            // Runs in a fixed order. Sizes and column widths are saved first, while the components
            // still report them. Then directory monitoring, queued tasks and the list panel's
            // queue-puller thread are stopped, and the list entries are cleared. The connection is
            // given back last, after everything that used it has been stopped.
            public void windowClosing(WindowEvent e)
            {
                saveViewInformation();
                m_downloadedFiles.stopMonitoring();
                m_panelTasks.cancelAllTasks();
                m_panelSplfs.cancelOutputQueuePullerThread();
                pseudoDestructorForGC();
                AcsSystemConfig.relinquishAS400Connection(m_as400);
            }
            
            public void windowClosed(WindowEvent e)
            {
            }
            
            public void windowActivated(WindowEvent e)
            {
            }
        });
        
        // setVisible(true) goes through the override below, which starts directory monitoring and
        // applies the pane layout.
        setVisible(true);
    }
    
    /**
     * Copies the list panel's column widths and the window's state, height and width into the
     * properties and saves them. If saving fails, a warning is logged and closing continues.
     */
    protected void saveViewInformation()
    {
        m_props.setColumnWidths(m_panelSplfs.getColumnWidths());
        m_props.setWindowExtendedState(m_winRef.getExtendedState());
        m_props.setWindowHeight(m_winRef.getHeight());
        m_props.setWindowWidth(m_winRef.getWidth());
        try
        {
            m_props.save();
        }
        catch (AcsSettingsManagerException e)
        {
            AcsLogUtil.logWarning(e);
        }
    }
    
    /**
     * For each selected spooled file that is not in finished status, reads a string attribute as
     * the document format and picks a transform task using the current PDF preference. The task
     * writes into a new temp file, which is opened when the task is done. If reading the attribute
     * fails, the file's identity is logged, an error naming the file is shown, and the loop moves
     * on to the next file.
     */
    void viewCurrentlySelectedFiles() throws IOException
    {        
        for (final AcsSpooledFile spl : m_panelSplfs.getSelectedSplfs())
        {
            if (!spl.isStatusFinished())
            {
                final SpooledFile spoolFile = spl.getSpooledFile(m_as400);
                String docFmt = "";
                try
                {
                    // The attribute read here is passed to getBestTransformTask as the document
                    // format. If the read fails, the empty default is never used because the catch
                    // skips the file.
                    docFmt = spoolFile.getStringAttribute(90);
                }
                catch (final Exception e)
                {
                    AcsLogUtil.logFine(e);
                    AcsLogUtil.logFine(
                            "Spooled file name: " + spl.getName() +
                            " / number: " + spl.getNumber() +
                            " / job: " + spl.get3PartJob() +
                            " / system: " + spl.getJobSysName() +
                            " / date: " + spl.getDateCreated() +
                            " / time: " + spl.getTimeCreated());
                    AcsMsgUtil.errorMsg(m_winRef, getString(AcsMriKeys_splf.TRANSFORMATION_ERROR) + "\n\n" + spl.getName() + ", " + spl.get3PartJob() + ", " + spl.getNumber() + ", " + spl.getJobSysName() + ", " + spl.getDateCreated() + ", " + spl.getTimeCreated());
                    continue;
                }
                // isPdfPreferred() reads the saved property on each call, so a change in
                // preferences applies to the next view without calling loadPrefs.
                final AcsSplfTransformTask task = spl.getBestTransformTask(m_winRef, m_as400, isPdfPreferred(), TaskType.VIEW, docFmt);
                // The temp file takes the task's extension, so the desktop handler can choose an
                // application by file type.
                final AcsFile tmpFile = AcsFile.createTempFile("acssplf-", task.getFileExtension());
                
                task.setDestinationFile(tmpFile);
                task.setDoneAction(new Runnable()
                {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                                           "5733-XJ1\n" +
                                                           "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                                           "All Rights Reserved.\n" +
                                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    public void run()
                    {
                        try { AcsDesktop.getDesktop().open(m_winRef, tmpFile); }
                        catch (AcsDesktop.CouldntFindBrowserException e) { AcsLogUtil.logFine(e); AcsMsgUtil.msg(m_winRef,e); }
                        // Deleting the temp file is deferred until the JVM exits rather than done
                        // here. This runs after the open attempt whether or not it succeeded.
                        tmpFile.deleteOnExit();
                    }
                });
                m_panelTasks.addTask(task);
            }
            else
            {
                    // Each finished selected file gets its own information message, so selecting
                    // three finished files shows three messages.
                    AcsMsgUtil.msg(m_winRef, new AcsMessage[]
                        {
                            new AcsMessage
                            (
                                AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, getString(AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS)
                            ),
                        }
                    );
            }
        }
    }
    
    /**
     * For each selected file, queues a download task that writes a temp file. Its done action
     * moves the result to a final name inside m_downloadHaven and can then open it. The batch
     * counters are reset on each call and used by the done actions.
     */
    void downloadCurrentlySelectedFiles(final boolean _viewWhenDone) throws IOException
    {
        final List<AcsSpooledFile> splfList = m_panelSplfs.getSelectedSplfs();
        m_numberOfSelectedFiles = splfList.size();
        m_currentElement = new AtomicInteger(0);
        
        for (final AcsSpooledFile spl : splfList)
        {
            final SpooledFile spoolFile = spl.getSpooledFile(m_as400);
            String docFmt = "";
            try
            {
                docFmt = spoolFile.getStringAttribute(90);
            }
            catch (final Exception e)
            {
                AcsLogUtil.logFine(e);
                AcsLogUtil.logFine(
                        "Spooled file name: " + spl.getName() +
                        " / number: " + spl.getNumber() +
                        " / job: " + spl.get3PartJob() +
                        " / system: " + spl.getJobSysName() +
                        " / date: " + spl.getDateCreated() +
                        " / time: " + spl.getTimeCreated());
                AcsMsgUtil.errorMsg(m_winRef, getString(AcsMriKeys_splf.TRANSFORMATION_ERROR) + "\n\n" + spl.getName() + ", " + spl.get3PartJob() + ", " + spl.getNumber() + ", " + spl.getJobSysName() + ", " + spl.getDateCreated() + ", " + spl.getTimeCreated());
                continue;
            }
            final AcsSplfTransformTask task = spl.getBestTransformTask(m_winRef, m_as400, m_download_isPdfPreferred, TaskType.DOWNLOAD, docFmt);
            
            // The final name is the getSplfStr identifier with every '/' replaced by '_', plus the
            // task's extension. For example, "PRT1_USR1/JOB1/000123_2" becomes
            // "PRT1_USR1_JOB1_000123_2" followed by that extension.
            final AcsFile destFile = new AcsFile(m_downloadHaven + FILESEP + getSplfStr(spoolFile).replaceAll("/", "_") + task.getFileExtension());
            // Output goes to a temp file first, so the monitored download folder only ever gets
            // the finished file, after the rename.
            final AcsFile tmpFile = AcsFile.createTempFile("acssplf-", task.getFileExtension());
            
            task.setDestinationFile(tmpFile);
            task.setDoneAction(new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                                       "5733-XJ1\n" +
                                                       "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                                       "All Rights Reserved.\n" +
                                                       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                
                public void run()
                {
                    AcsGuiUtils.getIconForFile(tmpFile);
                    // Any earlier file with the same name is deleted first, so downloading the
                    // same spooled file again replaces the previous copy.
                    destFile.delete();
                    forcefulRenameTo(tmpFile, destFile);
                    
                    if (_viewWhenDone) 
                    { 
                        // With _viewWhenDone set, the moved file is opened. If no handler is
                        // found, the error is only logged; no message is shown.
                        try { AcsDesktop.getDesktop().open(m_winRef, destFile); }
                        catch (AcsDesktop.CouldntFindBrowserException e) { AcsLogUtil.logFine(e); }
                    }
                    
                    // The atomic increment keeps the count exact when done actions finish close
                    // together. The directory panel is force-refreshed only when the count reaches
                    // the batch size.
                    if (m_currentElement.incrementAndGet() == m_numberOfSelectedFiles)
                    {
                        m_downloadedFiles.forceRefresh();
                    }
                }
            });
            m_panelTasks.addTask(task);
        }
    }
    
    /**
     * Tries a plain rename first. If that fails, the file is copied to the new name and the source
     * is deleted, or marked for deletion at JVM exit if the delete fails. Copy errors are only
     * logged, so the caller is not told when the destination was not written.
     */
    protected void forcefulRenameTo(final AcsFile _toRename, final AcsFile _newName)
    {
        if (!_toRename.renameTo(_newName))
        {
            AcsLogUtil.logWarning("Unable to rename file! Copying instead!");
            try
            {
                AcsFileUtils.copyFile(_toRename, _newName);
                if (!_toRename.delete()) { _toRename.deleteOnExit(); }
            }
            catch (Exception _e)
            {
                AcsLogUtil.logWarning(_e);
            }
        }
        // else success!
    }

    /**
     * PDF is preferred only when the system supports it and the saved property asks for it.
     */
    private boolean isPdfPreferred()
    {
        return m_isPdfSupportedOnSystem && m_props.isPDF();
    }
    
    /**
     * Function will Hold/Release/Delete selected spool files
     * 
     * @param action The action to apply to each selected spool file.
     * 
     * @throws IOException 
     */
    void hldRlsDltSelectedSpoolFiles(final SpoolAction action) throws IOException
    {
        // The selection is captured on the calling thread before the background thread starts, so
        // selection changes made while it runs do not affect this batch.
        final List<AcsSpooledFile> spool_list = m_panelSplfs.getSelectedSplfs();
            
        // Host requests and the delete confirmation run on a separate named AcsThread instead of
        // on the thread that handled the menu event.
        new AcsThread("hldRlsDltSelectedSpoolFilesRequest")
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                                   "5733-XJ1\n" +
                                                   "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                                   "All Rights Reserved.\n" +
                                                   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			public void run()
			{
                // A delete first asks for confirmation, using the plural prompt when more than one
                // file is selected. NO or CANCEL aborts the whole batch; any other choice goes
                // ahead with every file.
                if (SpoolAction.DELETE == action)
                {
                    // Ask for confirmation before deleting
                    AcsInquiryMessage message = null;
                    if (spool_list.size() > 1)
                    {
                        message = new AcsInquiryMessage
                                    (  
                                        AcsMriKeys_splf.SPL_DELETES_PROMPT,
                                        new AcsInquiryMessage.InquiryChoice[] {
                                        AcsInquiryMessage.InquiryChoice.YES,
                                        AcsInquiryMessage.InquiryChoice.NO }
                                    );
                    }
                    else
                    {
                        message = new AcsInquiryMessage
                                    (  
                                        AcsMriKeys_splf.SPL_DELETE_PROMPT,
                                        new AcsInquiryMessage.InquiryChoice[] {
                                        AcsInquiryMessage.InquiryChoice.YES,
                                        AcsInquiryMessage.InquiryChoice.NO }
                                    );
                    }
                    final AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(m_winRef, message);
                    switch (choice)
                    {
                    case NO:
                    case CANCEL:
                        return;
                    default:
                        break;
                    }
                }
                
			    for (final AcsSpooledFile spl : spool_list)
			    {
		            // Each file is handled on its own. A failure on one file is logged and shown,
		            // and the loop continues with the rest.
		            final SpooledFile spoolFile = spl.getSpooledFile(m_as400);  
			        try
			        {
                        if (SpoolAction.HOLD == action)
                        {
                            // Hold passes "*IMMED" as the hold option.
                            spoolFile.hold("*IMMED");
                        }
			            else if (SpoolAction.RELEASE == action)
			            {
                            spoolFile.release();
			            }
                        else if (SpoolAction.DELETE == action)
                        {
                            spoolFile.delete();
                        }
			        }
					catch (Exception e)
					{
						AcsLogUtil.logInfo(e);
						AcsMsgUtil.msg(m_winRef, e);
					}
			    }
			    // The list is refreshed once after all requests have been attempted, including any
			    // that failed.
			    m_panelSplfs.refresh();
			}
		}.start();
    }
    
    /**
     * Function will move selected spool files to a new outq
     * 
     * @throws IOException 
     */
    void moveSelectedSpoolFiles() throws IOException
    {
        // The move dialog is seeded with the list panel's current queue filter and the target used
        // last time.
        final AcsSplfMoveDialog dialog = new AcsSplfMoveDialog(
                m_frame,
                m_panelSplfs.getQFilter(),
                m_props.getFilterQueueShort()
                );
        dialog.setVisible(true);
        if (!dialog.wasOkPressed()) return;
        
        final String targetOutputQueue = dialog.getSelectedOutq();
        
        // A null or empty target ends the move without changing anything.
        if (null == targetOutputQueue || targetOutputQueue.equalsIgnoreCase("")){return;}
        
        // The chosen target is remembered in the properties but not saved here. A later save, such
        // as the one made when the window closes, writes it out.
        m_props.setFilterQueueShort(targetOutputQueue);
        
        final List<AcsSpooledFile> spool_list = m_panelSplfs.getSelectedSplfs();
            
        new AcsThread("moveSelectedSpoolFilesRequest")
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                                   "5733-XJ1\n" +
                                                   "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                                   "All Rights Reserved.\n" +
                                                   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			public void run()
			{
			    for (final AcsSpooledFile spl : spool_list)
			    {
			        final SpooledFile spoolFile = spl.getSpooledFile(m_as400);
			        try
			        { 
                        // Builds a CHGSPLFA command line for each file. For example, file PRT1,
                        // job 000123/USR1/JOB1, file number 2 and target LIB1/Q1 give
                        // QSYS/CHGSPLFA FILE(PRT1) JOB(000123/USR1/JOB1) SPLNBR(2) OUTQ(LIB1/Q1).
                        // The job is written as number/user/name.
                        final StringBuilder line = new StringBuilder("QSYS/CHGSPLFA");
                        line.append(" FILE(").append(spoolFile.getName()).append(")");
                        line.append(" JOB(").append(spoolFile.getJobNumber()).append("/").append(spoolFile.getJobUser()).append("/").append(spoolFile.getJobName()).append(")");
                        line.append(" SPLNBR(").append(Integer.toString(spoolFile.getNumber())).append(")");
                        line.append(" OUTQ(").append(targetOutputQueue).append(")");

			            final CommandCall com = new CommandCall(m_as400);
			            // If run returns false, each returned host message is loaded and logged at
			            // fine level only. Exceptions, by contrast, are also shown to the user.
			            if (!com.run(line.toString()))
			            {
			                final AS400Message[] sysMsg = com.getMessageList();
			                for (AS400Message msg : sysMsg)
			                {
			                    msg.load();
			                    AcsLogUtil.logFine(msg);
			                }
			            }
			        }
					catch (Exception e)
					{
					    AcsLogUtil.logInfo(e);
						AcsMsgUtil.msg(m_winRef, e);
					}
			    }
			    m_panelSplfs.refresh();
			}
		}.start();
    }
    
    /**
     * Ties directory monitoring to visibility: it starts when shown and stops when hidden. The
     * pane layout is then reapplied from the saved flags.
     */
    @Override
    public void setVisible(final boolean b)
    {
        super.setVisible(b);
        if (b) m_downloadedFiles.startMonitoring(DOWNLOAD_PANE_REFRESH_RATE_IN_MILLIS);
        else m_downloadedFiles.stopMonitoring();
        setupSplitPanes();
    }
    
    /**
     * Applies one of four layouts based on the two visibility flags. A hidden pane is removed, and
     * its divider is set to location 1.0 with size 0, so the remaining component fills the space.
     * A shown pane gets a fresh JSplitPane's default divider size and a fixed proportion: 0.51 for
     * the list over the downloads, 0.69 for the left side against the task list. Directory
     * monitoring is started or stopped to match the download pane.
     */
    private void setupSplitPanes()
    {
        if (m_props.isShowingDownloadPane() && m_props.isShowingActiveTasksPane())
        {
            m_splitPaneLeft.setRightComponent(m_downloadedFiles);
            m_downloadedFiles.startMonitoring(DOWNLOAD_PANE_REFRESH_RATE_IN_MILLIS);
            m_splitPaneLeft.setDividerLocation(0.51);
            m_splitPaneLeft.setDividerSize(new JSplitPane().getDividerSize());
            
            // The task scroll pane is removed before setRightComponent, so it is reattached in the
            // right slot whatever state it was in before.
            m_splitPaneMaster.remove(m_taskScroll);
            m_splitPaneMaster.setRightComponent(m_taskScroll);
            m_splitPaneMaster.setDividerLocation(0.69); 
            m_splitPaneMaster.setDividerSize(new JSplitPane().getDividerSize());
        }
        else if (!m_props.isShowingDownloadPane() && m_props.isShowingActiveTasksPane())
        {
            m_downloadedFiles.stopMonitoring();
            m_splitPaneLeft.remove(m_downloadedFiles);
            m_splitPaneLeft.setDividerLocation(1.0);
            m_splitPaneLeft.setDividerSize(0);
            
            m_splitPaneMaster.remove(m_taskScroll);
            m_splitPaneMaster.setRightComponent(m_taskScroll);
            m_splitPaneMaster.setDividerLocation(0.69);
            m_splitPaneMaster.setDividerSize(new JSplitPane().getDividerSize());
        }
        else if (m_props.isShowingDownloadPane() && !m_props.isShowingActiveTasksPane())
        {
            m_splitPaneLeft.setRightComponent(m_downloadedFiles);
            m_downloadedFiles.startMonitoring(DOWNLOAD_PANE_REFRESH_RATE_IN_MILLIS);
            m_splitPaneLeft.setDividerLocation(0.51);
            m_splitPaneLeft.setDividerSize(new JSplitPane().getDividerSize());
            
            m_splitPaneMaster.remove(m_taskScroll);
            m_splitPaneMaster.setDividerLocation(1.0);
            m_splitPaneMaster.setDividerSize(0);
        }
        else if (!m_props.isShowingDownloadPane() && !m_props.isShowingActiveTasksPane())
        {
            m_downloadedFiles.stopMonitoring();
            m_splitPaneLeft.remove(m_downloadedFiles);
            m_splitPaneLeft.setDividerLocation(1.0);
            m_splitPaneLeft.setDividerSize(0);
            
            m_splitPaneMaster.remove(m_taskScroll);
            m_splitPaneMaster.setDividerLocation(1.0);
            m_splitPaneMaster.setDividerSize(0);
        }
        // Both split panes are validated after their children change, so the new layout takes
        // effect straight away.
        m_splitPaneMaster.validate();
        m_splitPaneLeft.validate();
    }

	/**
	 * Returns the list of OutputQueues on the system
	 * 
	 * @return A two dimensional array of queues.  [][0] contains the qualified path, [][1] contains the descriptions
	 */
	public String[][] getOutputQueueList()
	{
		OutputQueueList	list = null;
		AS400 sys = null;
		int attributes[] = {-6, 109};
		String [][]values = null;
		try
		{
			sys = m_sys.getAS400Connection(null);
			list = new OutputQueueList(sys);
			list.setAttributesToRetrieve(attributes);
			// The wildcards select every output queue object in every library under the QSYS file
			// system path.
			list.setQueueFilter("/QSYS.LIB/%ALL%.LIB/%ALL%.OUTQ");
            list.openSynchronously();
			Enumeration e = list.getObjects();
			// The array is sized from list.size() after the synchronous open, so it has one row
			// per queue returned.
			values = new String[list.size()][2];
			OutputQueue oq;
			int i=0;
			while (e.hasMoreElements())
			{
				String temp = null;
				oq = (OutputQueue)e.nextElement();
				
				// Upper-case the path, then strip the QSYS prefix to get the library name
				temp = oq.getPath().trim().toUpperCase().replaceFirst("/QSYS.LIB/", "");
				temp = temp.substring(0, temp.indexOf("."));
				values[i][0] = temp+"/"+oq.getName();
				values[i][1] = oq.getStringAttribute(109);
				i++;
			}
			list.close();
			AcsSystemConfig.relinquishAS400Connection(sys);
			// Setting list to null records that cleanup is already done, so the finally block
			// closes the list and gives back the connection only when an exception occurred after
			// the list was created.
			list = null; //for finally
		}
		catch (Exception e)
		{
	        AcsLogUtil.logFine(e);
		}
		finally
		{
			if (null != list)
			{
				list.close();
				AcsSystemConfig.relinquishAS400Connection(sys);
			}
		}
		return values;
	}
	
	/**
	 * Returns the list of Users on the system
	 * 
	 * @return A two dimensional array of user profiles.  [][0] contains the profile name, [][1] contains the descriptions
	 */
	public String[][] getUserList()
	{
		UserList list = null;
		AS400 sys = null;
		String [][]values = null;
		
		try
		{
			sys = m_sys.getAS400Connection(null);
			list = new UserList(sys);
			list.setUserInfo("*USER");
			list.load();
			// The array is sized from getLength() after load, giving one row per user returned.
			values = new String[list.getLength()][2];
			Enumeration e = list.getUsers();
			User p;
			int i=0;
			
			while (e.hasMoreElements())
			{
				p = (User)e.nextElement();
				values[i][0] = p.getName();
				values[i][1] = p.getDescription();
				i++;
			}
			
			list.close();
			AcsSystemConfig.relinquishAS400Connection(sys);
			list = null; //for finally
		}
		catch (Exception e)
		{
	        AcsLogUtil.logFine(e);
		}
		finally
		{
			if (null != list)
			{
				// Here close is wrapped in its own try, so a failure while closing still lets the
				// connection be given back.
				try {list.close();}
				catch (Exception e){AcsLogUtil.logFine(e);}
				AcsSystemConfig.relinquishAS400Connection(sys);
			}
		}
		return values;
	}
	
	/**
	 * Called from windowClosing after background work has been stopped. It clears the list panel's
	 * spooled-file entries.
	 */
	private void pseudoDestructorForGC()
	{
	    m_panelSplfs.clearAcsSpooledFiles();
	}

}
