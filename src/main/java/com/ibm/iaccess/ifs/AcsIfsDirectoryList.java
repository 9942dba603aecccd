/*
 * Shows one IFS directory of an AS400 system as a sortable, filterable table, with a path field
 * and parent and refresh buttons above it. setFileList is the central path: it cancels any running
 * background pull, builds a new table that keeps the previous sort keys, checks that the directory
 * exists and what its ASP is, sets drag and menu state, and then starts an IFSPullerThread. That
 * thread enumerates entries in doubling batches and queues each batch onto the table on the event
 * dispatch thread. The mouse, key and button listeners all reach setFileList to navigate. Right
 * clicks and selection changes read m_curDirExists and m_curDirASPAbove32, which only setFileList
 * updates, to choose popups and enable menu items.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ExtendedIOException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsLTRTextField;
import com.ibm.iaccess.base.gui.AcsPopupMenuFromMenu;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultRowSorter;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
/**
 * AcsIfsDirectoryList displays the files of currentDirectory in a table form with an alike style of windows explorer.
 */
public class AcsIfsDirectoryList extends AcsJPanel implements ActionListener, ListSelectionListener {
    
    private static final long serialVersionUID = 1L;
    private final AcsIfsFrame m_frame;
    private final AcsIfsSystemPanel m_sysPanel;    
    private AcsIfsTable<AcsIfsFile> m_fileTable;
    private final AcsIfsSystemPanel.IfsStatusBar m_statusBar;                                    
    private final AcsIfsFilterPanel m_filterPanel;
    /**
     * Holds whatever path was last passed to setFileList, even one that does not exist, so the
     * parent button and refresh work from it; stays "/" until the first setFileList call.
     */
    private String m_currentDirectory = "/";                                                      
    /**
     * The most recently started puller; null until a directory that exists has been listed;
     * updateStatusText reads it to pick the loading or loaded message.
     */
    private volatile IFSPullerThread m_IFSPuller = null;  
    /**
     * Pending task that clears keySearch 500 ms after a type-ahead match; null when no reset is
     * scheduled.
     */
    private volatile Timer m_liveSearchTimer = null;
    private AS400 m_as400;
    
    // frequently used menu items
    private final AcsIfsFrame.MenuBar m_menuBar;
    private final JMenu m_popupMenu;
    private final JMenu m_popupMenuUnselected;
    private final JMenu m_popupMenuIASP;
    private final JMenu m_popupMenuUnselectedIASP;
    private final JCheckBoxMenuItem m_viewAllFilesMenu;
    private final JMenuItem m_itemCopy;
    private final JMenuItem m_itemPaste;
    private final JMenuItem m_itemSend;
    private final JMenuItem m_itemDelete;
    private final JMenuItem m_itemRename;
    private final JMenuItem m_itemDownload;
    private final JMenuItem m_itemUpload;
    private final JMenuItem m_itemNew;
    private final JMenuItem m_itemProp;
    private final JMenuItem m_itemView;
    private final JMenuItem m_itemDownloadAndView;
    private final JMenuItem m_itemPermissions;
    
    // frequently used GUI  
    private final AcsLTRTextField m_directory;
    private final JScrollBar m_dirBar;
    private final BoundedRangeModel m_dirBRM;
    private final JPanel m_dirPanel;
    private final JButton m_parentDirButton;
    private final JButton m_refreshDirButton; 
    
    /**
     * Matched by pathCheck as case-insensitive prefixes, so "/qntc/host/share" and "/QOPTX" are
     * both caught by the first two entries.
     */
    private final String[] notAllowedLocations = {"/QOPT", "/QNTC", "/QFileSvr.400"};   
    
    // GUI constraints    
    private final GridBagLayout m_layout = new GridBagLayout();
    private final GridBagConstraints m_textC = new GridBagConstraints();
    private final GridBagConstraints m_listC = new GridBagConstraints();
    private final GridBagConstraints m_parentC = new GridBagConstraints();
    private final GridBagConstraints m_refreshC = new GridBagConstraints();
    
    // key search
    private String keySearch = "";      
    
    /**
     * True when the current directory's ASP is 0 or above 32; setCurDirASP also sets it when the
     * ASP could not be read, because a failed lookup yields 0.
     */
    private boolean m_curDirASPAbove32 = false;
    
    /**
     * Set by setFileList from IFSFile.exists; while false, isIASP, actionsAllowed and curDirCheck
     * all return false.
     */
    private boolean m_curDirExists = false;
    
    /**
     * Read once, when the class is initialized; the puller applies these widths only when the
     * table has no saved sticky column info.
     */
    private static final int[] m_colWidths = AcsIfsProperties.getInstance().getColumnWidths();
    
    /**
     * A wheel listener for display the whole path.
     */
    private class ScrollListener implements MouseWheelListener {
        /**
         * Only unit scrolls move the path field; for example, offset 40 and 3 units give 43, and a
         * negative unit count scrolls back; block scrolls are ignored.
         */
        public void mouseWheelMoved(MouseWheelEvent e) {
            int offset = m_directory.getScrollOffset();            
            if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                m_directory.setScrollOffset(offset + e.getUnitsToScroll());
            }
        }
    }
    
    private class MouseClickListener extends MouseAdapter {
        public void mouseClicked(MouseEvent m) {
            // Right button clicks are handled in full here and always return, so a right
            // double-click never opens a directory.
            if (m.getButton() == MouseEvent.BUTTON3) {
                if (actionsAllowed() && curDirCheck()) {
                    if (m_fileTable.getSelectedRowCount() > 0) {
                        List<AcsIfsFile> selectedFiles = getSelectedFiles();
                        // View actions are turned off as soon as any one selected item is a
                        // directory.
                        if (isDirectory(selectedFiles) == true) {
                            m_menuBar.setEnabledViewActions(false);
                        }
                        else {
                            m_menuBar.setEnabledViewActions(true);
                        }
                        // The IASP check comes before the general menu, so a selection with even
                        // one IASP item gets the IASP popup.
                        if (isIASP(selectedFiles) == true) {
                            new AcsPopupMenuFromMenu(m_popupMenuIASP, false).show(m.getComponent(), m.getX(), m.getY());
                            m.consume();
                            return;
                        }
                        new AcsPopupMenuFromMenu(m_popupMenu,false).show(m.getComponent(), m.getX(), m.getY());
                        m.consume();
                        return;                        
                    }
                    else {
                        // With nothing selected, isIASP falls back to the flag for the current
                        // directory.
                        if (isIASP(null) == true) {
                            new AcsPopupMenuFromMenu(m_popupMenuUnselectedIASP, false).show(m.getComponent(), m.getX(), m.getY());
                            m.consume();
                            return;
                        }
                        new AcsPopupMenuFromMenu(m_popupMenuUnselected, false).show(m.getComponent(), m.getX(), m.getY());
                        m.consume();
                        return;
                    }                        
                }
                else {
                    // Reached when a selected item or the current directory is under a restricted
                    // location, or when the directory does not exist; a message replaces the
                    // popup.
                    AcsMsgUtil.msg(m_frame, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, ___2(AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED))});
                    m.consume();
                    return;
                }
            }
            // Left and middle clicks act only on double-clicks.
            if (m.getClickCount() != 2) {
                return;    //only when user double-click performs the following actions
            }
            if (-1 == m_fileTable.getSelectedRow()) {
                return;
            }
            // Double-clicking a directory loads its canonical path; double-clicking a file does
            // nothing here.
            AcsIfsFile selectedFile = m_fileTable.getSelectedItem();
            if (selectedFile.isDirectory())  {
                String path = selectedFile.getCanonicalPath();
                setFileList(path);
            }
            m.consume();
        }
    }
    
    /**
     * A key listener for key "Enter" which means to get in the directory.
     */
    private class DirectoryKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent m) {
            if (m.getKeyCode() != KeyEvent.VK_ENTER) {
                return;
            }
            m.consume();
            // Normalizes the typed path before loading it: "" becomes "/", "home/user" gains a
            // leading slash, and "/home/user/" loses its trailing slash, while "/" alone is kept.
            String input = m_directory.getText().trim();
            if (input.length() == 0) {
                input = "/";
                m_directory.setText(input);
            }
            // Index one past the last slash, so 0 means the text has no slash; for "/home/user/"
            // it is 11, equal to the length, which drops the trailing slash below.
            int index = input.lastIndexOf("/") + 1;
            if (index == 0) {
                input = "/" + input;
                m_directory.setText(input);
            }
            if (index == input.length() && input.length() != 1) {
                input = input.substring(0, input.length() - 1);
            }
            setFileList(input);
        }
    }
    
    /**
     * Re-filters on every key release in the filter field, so rows narrow while the user types.
     */
    private class TableFilterListener extends KeyAdapter {
        public void keyReleased(KeyEvent m) {
            updateFilteredObjects();
        }
    }
    
    /**
     * Picks one of four messages by whether a filter is set and whether the puller has finished;
     * the model row count is the total loaded so far, and the view row count is what passes the
     * filter. It runs on each batch through the model listener, and shows nothing for a missing
     * directory because setFileList sets that status itself.
     */
    private void updateStatusText() {
        if(m_curDirExists) {   
            String filterTxt = m_filterPanel.getFilter().getText();
            if (filterTxt.length() == 0) {
                if (null == m_IFSPuller || m_IFSPuller.isListCompleted()) {
                    m_statusBar.setLabelTextReplacement(___2(AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END), Long.toString(m_fileTable.getModel().getRowCount()), false);
                }
                else {
                    m_statusBar.setLabelTextReplacement(___2(AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START), Long.toString(m_fileTable.getModel().getRowCount()), false);
                }
            }
            else {
                if (null==m_IFSPuller || m_IFSPuller.isListCompleted()) {
                    m_statusBar.setLabelTextReplacement(___2(AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER), Integer.toString(m_fileTable.getRowCount()), Long.toString(m_fileTable.getModel().getRowCount()), filterTxt,
                            false);
                }
                else {
                    m_statusBar.setLabelTextReplacement(___2(AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER), Integer.toString(m_fileTable.getRowCount()), Long.toString(m_fileTable.getModel().getRowCount()), filterTxt,
                            false);
                }
            }
        }
    }
    
    private void updateFilteredObjects() {        
        String filterText = m_filterPanel.getFilter().getText();  
        try {
            // An empty filter removes the row filter so that all loaded rows show again.
            if (filterText.length() == 0) {
                ((DefaultRowSorter<?, ?>)m_fileTable.getRowSorter()).setRowFilter(null);
            } else {
                ((DefaultRowSorter<?, ?>)m_fileTable.getRowSorter()).setRowFilter(RowFilter.regexFilter("(?i)" + filterText, 1));
            }
            // Runs after the filter is set, so the shown counts already reflect it.
            updateStatusText();
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }        
    }

    /**
     * Enter opens a directory only when exactly one row is selected and that row is a directory.
     */
    private class TableKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent m) {
            if (m.getKeyCode() == KeyEvent.VK_ENTER) {
                m.consume();
                if (m_fileTable.getSelectedRowCount() == 1) {
                    AcsIfsFile selectedFile = m_fileTable.getSelectedItem();
                    if (selectedFile.isDirectory()) {
                        String path = selectedFile.getCanonicalPath();
                        setFileList(path);
                    }
                }
            }
        }
        
        /**
         * Type-ahead: each typed character extends keySearch, and the first row in view order
         * whose Name starts with it, ignoring case, is selected and scrolled to. For example,
         * typing "r" and then "e" within 500 ms searches "RE"; a pause longer than 500 ms after a
         * match starts a new search.
         */
        public void keyTyped(KeyEvent m) {
            //cancel and reset timer if live search is active
            if (m_liveSearchTimer != null) {
                m_liveSearchTimer.cancel();
                m_liveSearchTimer = null;
            }           
            
            keySearch = keySearch.concat(String.valueOf(m.getKeyChar()));
            int nameColumn = getColumnIndex(m_fileTable, ___2(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME));           
            int count = m_fileTable.getRowCount();
            // Starts from the current selection, so on a miss the existing selection is kept and
            // scrolled back into view.
            int position = m_fileTable.getSelectedRow();                
            boolean found = false;
            for (int index = 0; index < count; index++) {                                                      
                if( ((String)m_fileTable.getValueAt(index,nameColumn)).toUpperCase()                
                        .startsWith(keySearch.toUpperCase())) {
                    //matching name found, select this row
                    position = index;
                    found = true;
                    break;
                } 
            }
            // nothing to select when no row was selected and no name matched
            if (position >= 0) {
                // Column -1 yields the row's vertical extent, so this only scrolls the row into
                // view vertically.
                m_fileTable.scrollRectToVisible(new Rectangle(m_fileTable.getCellRect(position, -1, true)));
                m_fileTable.setRowSelectionInterval(position, position);
            }
            
            //we found a matching name
            if (found) {
                //start live search timer since found matching
                m_liveSearchTimer = new Timer();
                // Runs on the Timer's own thread 500 ms later and empties the prefix so the next
                // key starts a fresh search.
                m_liveSearchTimer.schedule(new TimerTask() {
                    public void run() {
                        keySearch="";
                    }
                }, 500);
            }
            else {
                // On a miss the prefix is dropped at once, so the next key is searched on its own.
                keySearch="";
            }
        }
    }       
    
    /**
     * Handles the parent, refresh and filter-clear buttons, telling them apart by the event
     * source.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == m_parentDirButton) {
            String dir="";
            String path=getCurrentDirectory();
            int index=0;
            // "/home/user" has its last slash at 5 and gives "/home"; "/home" has it at 0 and
            // gives "/"; "/" also gives "/", which equals the path, so nothing reloads.
            index = path.lastIndexOf("/");
            if(index != 0) {
                dir = path.substring(0, index);                
            } else {
                dir = "/";                
            }
            if (!dir.equalsIgnoreCase(path)) {
                setFileList(dir);
            }    
        }
        else if (source == m_refreshDirButton) {
            // Refresh passes the same path, so setFileList keeps the current filter text.
            setFileList(getCurrentDirectory());
        }
        else if(source == m_filterPanel.getClearButton()) {
            m_filterPanel.clearFilter();
            // The filter has to be reapplied after clearing the text, or the old row filter would
            // stay on the table.
            updateFilteredObjects();
        }
    } 
    
    // Returns true when any selected file, or the current directory if nothing is selected, is in ASP 0 or above 32.
    public boolean isIASP(List<AcsIfsFile> selectedFiles) {
        
        // A missing directory counts as not IASP whatever is selected.
        if (!m_curDirExists) {
            return false;
        }
        
        if (null == selectedFiles || 0 == selectedFiles.size()) {
            // nothing selected
            return m_curDirASPAbove32;
        }
        else {
            // something selected, we should take a look at the objects to see
            // if they too are in a 'disallow' ASP
            for (AcsIfsFile object : selectedFiles) {
                // ASP 0 is treated like an ASP above 32, so one such object makes the whole
                // selection count as IASP.
                if (object.getASP() == 0 || object.getASP() > 32) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * True if any item in the list is a directory; an empty list gives false, and a null list
     * throws, since an iterator is requested from it.
     */
    public boolean isDirectory(List<AcsIfsFile> selectedFiles) {
        Iterator<AcsIfsFile> itr = selectedFiles.iterator();
        while (itr.hasNext()) {
            AcsIfsFile tmp = itr.next();
            if (tmp.isDirectory() == true) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks only the selected items against the restricted locations, so an empty selection in an
     * existing directory gives true; curDirCheck covers the current directory itself.
     */
    private boolean actionsAllowed() {
        
        if (!m_curDirExists) {
            return false;
        }
        
        // Check for current directory & selected items being in locations 
        // that can't be copied, pasted, etc. (ie, /QOPT,/QNTC,/QFileSvr.400).
        // We can display the files/folders, but not allow operations on them.
        boolean actionsAllowed = true;
        List<AcsIfsFile> selectedFiles = m_fileTable.getSelectedItems();
        for (AcsIfsFile file:selectedFiles) {
            if (pathCheck(file.getCanonicalPath()) == false) {
                actionsAllowed = false;
                break;
            }            
        }
        return actionsAllowed;
    }
    
    /**
     * Case-insensitive prefix test against notAllowedLocations; "/qopt/vol1" gives false and
     * "/home" gives true.
     */
    private boolean pathCheck(String path) {

        for (String base:notAllowedLocations) {
            if (path.toUpperCase().startsWith(base.toUpperCase())) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * True only when the current directory exists and its path is not under a restricted location.
     */
    private boolean curDirCheck() {
        if (!m_curDirExists) {
            return false;
        }
        if (pathCheck(getCurrentDirectory()) == false) {
            return false;
        }
        return true;
    }
    
    /**
     * Constructor
     * @param as400
     * @param menuBar
     * @param frame
     * @param statusBar
     * @param filterPanel
     * @param sysPanel 
     */
    public AcsIfsDirectoryList (AS400 as400, AcsIfsFrame.MenuBar menuBar, AcsIfsFrame frame, AcsIfsSystemPanel.IfsStatusBar statusBar, AcsIfsFilterPanel filterPanel, AcsIfsSystemPanel sysPanel) {          
        
        // The constructor only builds and wires the panel; no listing loads until setFileList is
        // first called.
        setBackground(Color.WHITE);
                
        // system and login
        m_as400 = as400;        
        m_frame = frame;                
        m_statusBar = statusBar;        
        m_sysPanel = sysPanel;
        
        // filter
        m_filterPanel = filterPanel;
        // Filtering runs on key release, and the clear button goes through actionPerformed.
        m_filterPanel.getFilter().addKeyListener(new TableFilterListener());
        m_filterPanel.getClearButton().addActionListener(this);
                
        // menu bar from IfsFrame
        m_menuBar = menuBar;
        // text menu
        m_viewAllFilesMenu = m_menuBar.m_filesViewAll;
        // These items are the frame's own menu bar items, so enabling them here also changes the
        // main menus.
        m_itemCopy = m_menuBar.m_itemCopy;
        m_itemPaste = m_menuBar.m_itemPaste;
        m_itemSend = m_menuBar.m_itemSend;
        m_itemDelete = m_menuBar.m_itemDelete;
        m_itemRename = m_menuBar.m_itemRename;
        m_itemDownload = m_menuBar.m_itemDownload;
        m_itemUpload = m_menuBar.m_itemUpload;
        m_itemNew = m_menuBar.m_itemNew;
        m_itemProp = m_menuBar.m_itemProp;
        m_itemView = m_menuBar.m_itemView;
        m_itemDownloadAndView = m_menuBar.m_itemDownloadAndView;
        m_itemPermissions = m_menuBar.m_itemPermissions;
        
        // GUI
        m_textC.gridwidth = 2;
        m_textC.fill = GridBagConstraints.BOTH;
        m_textC.weightx = 1;
        m_textC.gridx = 0;
        m_textC.gridy = 0;
        
        m_parentC.gridwidth = GridBagConstraints.RELATIVE;
        m_parentC.fill = GridBagConstraints.BOTH;
        m_parentC.gridx = 2;
        m_parentC.gridy = 0;
                
        m_refreshC.gridwidth = GridBagConstraints.REMAINDER ;
        m_refreshC.fill = GridBagConstraints.BOTH;
        m_refreshC.gridx = 4;
        m_refreshC.gridy = 0;
        
        m_listC.gridwidth = GridBagConstraints.REMAINDER;
        m_listC.gridheight = GridBagConstraints.REMAINDER;
        m_listC.weightx = 1;
        m_listC.weighty = 1;
        m_listC.fill = GridBagConstraints.BOTH;
        
        // main fileTable
        m_fileTable = new AcsIfsTable<AcsIfsFile>(AcsIfsFile.getColumnNames());
        m_fileTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        m_fileTable.setSortable(true);
        // Set the sort order default to be Ascending and by Name
        @SuppressWarnings("rawtypes")
        DefaultRowSorter rs = (DefaultRowSorter) m_fileTable.getRowSorter();
        List<RowSorter.SortKey> keys = new ArrayList<>();
        // SortKey needs a model column, so the Name column's view index is converted before the
        // default ascending sort is set.
        keys.add(new RowSorter.SortKey(m_fileTable.convertColumnIndexToModel(getColumnIndex(m_fileTable, ___2(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME))), SortOrder.ASCENDING));
        rs.setSortKeys(keys);
              
        m_directory = new AcsLTRTextField();
        m_directory.addKeyListener(new DirectoryKeyListener());
        
        m_dirBar = new JScrollBar(SwingConstants.HORIZONTAL);
        // The scrollbar shares the text field's horizontal visibility model, so dragging it
        // scrolls a long path inside the field.
        m_dirBRM = m_directory.getHorizontalVisibility();
        m_dirBar.setModel(m_dirBRM);
        
        m_dirPanel = new JPanel();
        m_dirPanel.setLayout(new BoxLayout(m_dirPanel,BoxLayout.Y_AXIS));
        m_dirPanel.add(m_directory);
        m_dirPanel.add(m_dirBar);
        m_dirPanel.addMouseWheelListener(new ScrollListener());
        m_dirPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY)));
        m_dirPanel.setBackground(Color.white);
        
        m_parentDirButton = new JButton();
        m_parentDirButton.setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("parentDirectory.png"));
        m_parentDirButton.setToolTipText(___2(AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY));
        m_parentDirButton.setBackground(Color.white);
        m_parentDirButton.addActionListener(this);
        
        m_refreshDirButton = new JButton();
        m_refreshDirButton.setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("refresh.png"));
        m_refreshDirButton.setToolTipText(___2(AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH));
        m_refreshDirButton.setBackground(Color.white);
        m_refreshDirButton.addActionListener(this);
        
        // pop up menu
        m_popupMenu = m_menuBar.m_menuActions;
        m_popupMenuUnselected = m_menuBar.m_menuActions2;
        m_popupMenuIASP = m_menuBar.m_menuActions3;
        m_popupMenuUnselectedIASP = m_menuBar.m_menuActions4;        
       
        //initialize the main IFS panel
        initMainPanel(m_fileTable);
    }        
    
    /**
     * Actions for when an item is selected
     */
    public void valueChanged(ListSelectionEvent lse) {
        // Runs on every selection change so the menu items always match the current selection.
        adjustMenuActions();        
    }    
        
    /**
     * 
     * disable these actions when 
     * <ul>
     * <li>the user selects items in restricted folder: ie: /QOPT, /QNTC, /QFileSvr.400
     * <li>user selects any object from an IASP
     * <li>the current path is in an IASP
     */
    private void adjustMenuActions() {
        
        // Starts every item from actionsAllowed, and each later block only turns items off, so the
        // blocks must stay after this first one or they would be undone. For example, one
        // directory selected in an ASP 1 folder leaves everything enabled except View and Download
        // and View.
        List<AcsIfsFile> selectedFiles = getSelectedFiles();
        boolean aa = actionsAllowed();
        m_itemCopy.setEnabled(aa);
        m_itemPaste.setEnabled(aa);
        m_itemSend.setEnabled(aa); 
        m_itemDelete.setEnabled(aa);    
        m_itemRename.setEnabled(aa);        
        m_itemDownload.setEnabled(aa);        
        m_itemUpload.setEnabled(aa);       
        m_itemNew.setEnabled(aa);        
        m_itemProp.setEnabled(aa);        
        m_itemView.setEnabled(aa);
        m_itemDownloadAndView.setEnabled(aa);
        m_itemPermissions.setEnabled(aa);
        // A missing or restricted current directory disables every item, whatever is selected.
        if (!curDirCheck()) {
            m_itemCopy.setEnabled(false);
            m_itemPaste.setEnabled(false);
            m_itemSend.setEnabled(false);
            m_itemDelete.setEnabled(false);
            m_itemRename.setEnabled(false);
            m_itemDownload.setEnabled(false);        
            m_itemUpload.setEnabled(false);
            m_itemNew.setEnabled(false);        
            m_itemProp.setEnabled(false);        
            m_itemView.setEnabled(false);
            m_itemDownloadAndView.setEnabled(false);
            m_itemPermissions.setEnabled(false);                  
        }
        // IASP objects, or an IASP current directory with nothing selected, cannot be copied,
        // pasted or sent.
        if (isIASP(selectedFiles) == true) {
            m_itemCopy.setEnabled(false);
            m_itemPaste.setEnabled(false);
            m_itemSend.setEnabled(false);
        }
        // With nothing selected, only Paste, Upload and New keep the state set above, since they
        // act on the directory rather than on items.
        if (selectedFiles.size() == 0) {
            m_itemDelete.setEnabled(false);
            m_itemCopy.setEnabled(false);
            m_itemSend.setEnabled(false);
            m_itemRename.setEnabled(false);
            m_itemDownload.setEnabled(false);
            m_itemProp.setEnabled(false);
            m_itemView.setEnabled(false);
            m_itemDownloadAndView.setEnabled(false);
            m_itemPermissions.setEnabled(false);
        }
        // Viewing applies only to files, so any directory in the selection turns both view actions
        // off.
        if (isDirectory(selectedFiles)) {
            m_itemView.setEnabled(false);
            m_itemDownloadAndView.setEnabled(false);
        }
    }
    
    /**
     * Clears the panel and adds the path panel, the buttons and a new scroll pane around the given
     * table; this is needed because setFileList passes in a freshly built table each time.
     */
    private void initMainPanel(AcsIfsTable<AcsIfsFile> isl){
        setLayout(m_layout);
        removeAll();
        add(m_dirPanel,m_textC);
        add(m_parentDirButton, m_parentC);
        add(m_refreshDirButton, m_refreshC);
        add(new JScrollPane(isl),m_listC);
        validate();
      
        // The listeners attach to the table passed in; the model listener keeps the status text
        // current as each batch arrives.
        isl.addMouseListener(new MouseClickListener());
        isl.addKeyListener(new TableKeyListener());
        isl.getSelectionModel().addListSelectionListener(this);    
        isl.getModel().addTableModelListener(new TableModelListener(){
            public void tableChanged(TableModelEvent x) {
                updateStatusText();
            }
        });    
        // Sticky column settings are keyed by the system name of the current AS400.
        isl.setStickyColumnsId(getStickyID());
    }
    
    /**
     * Only swaps the connection; the shown listing stays until setFileList runs again with the new
     * system.
     */
    public void changeAS400(AS400 as400) {
        m_as400 = as400;
    }
    
    public AS400 getAS400() {
        return m_as400;
    }
    
    /**
     * Get a list of selected files
     * @return
     */
    public List<AcsIfsFile> getSelectedFiles() {
        // Copies the selection into a new list, so callers can change the result without touching
        // the table.
        List<AcsIfsFile> selectedFiles = new LinkedList<AcsIfsFile>();
        for (AcsIfsFile file : m_fileTable.getSelectedItems()) {
            selectedFiles.add(file);
        }
        return selectedFiles;
    }
    
    /**
     * Get the current directory path
     * @return
     */
    public String getCurrentDirectory() {
        return m_currentDirectory;
    }
    
    public AcsIfsFrame getFrame() {
        return m_frame;
    }
    
    /**
     * Linear search by header text in view order; returns -1 when no header matches.
     */
    private int getColumnIndex(AcsIfsTable<AcsIfsFile> table, String name) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(name)) {                
                return i;
            }
        }
        return -1;
    }
    
    private String getStickyID() {
        return "IFS " + getAS400().getSystemName();
    }
        
    /**
     * Retrieves the target name where onto the table using the row 
     * @param row - the row in the table the user is dropping too
     * @return the name of the object the user is dropping onto
     */
    public String getDropDirectory(int row) {
       
        // Row -1 is a drop onto empty space: it targets the current directory, or null when that
        // directory is in an IASP.
        if (-1 == row) {
            if (m_curDirASPAbove32) {
                // can't drop anything here
                return null;
            }
            else {
                // create anything here
                return getCurrentDirectory();
            }
        }
        
        // The view row's Name is looked up among all loaded items, ignoring case. A directory
        // yields its own path, a file yields the current directory unless that directory is in an
        // IASP, and no match yields null.
        int nameCol = getColumnIndex(m_fileTable, ___2(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME));
        if (-1 == nameCol) {
            return null;
        }
        
        String oname = (String)m_fileTable.getValueAt(row, nameCol);
        List<AcsIfsFile> files = m_fileTable.getAllItems();
        for (AcsIfsFile curFile : files) {
            if (curFile.getFileName().equalsIgnoreCase(oname)) {                    
                if (curFile.isDirectory()) {
                    return curFile.getCanonicalPath();
                }
                else {
                    if (m_curDirASPAbove32) {
                        // can't drop anything here
                        return null;
                    }
                    else {
                        // create in current dir
                        return getCurrentDirectory();
                    }
                }
            }                
        }
        return null;
    }
        
    /**
     * Enumerates one directory off the event thread and feeds the table in growing batches;
     * setting m_isCancelled stops it between entries or batches.
     */
    private static class IFSPullerThread extends AcsDaemonThread {
        private final AcsIfsTable<AcsIfsFile> m_table;
        private final AS400 m_as400;
        private final String m_dir;
        private final boolean m_showAllFiles;
        private final boolean m_isPasswordAuth;
        /**
         * Reusable batch buffer, cleared after each hand-off; addToTable copies it first, so
         * clearing does not affect the queued task.
         */
        private volatile List<AcsIfsFile> m_ifsFiles;
        /**
         * Batch size doubles after each batch, giving 1, 2, 4, up to 256 and then 256 each time,
         * so the first rows show up quickly.
         */
        private int m_curUpdateFreq = 1;
        private static final int MAX_UPDATE_FREQUENCY = 256;
        /**
         * Volatile flags shared with the event thread: cancellation is requested from outside, and
         * completion and the end of the thread are reported back.
         */
        private volatile boolean m_isCancelled = false;
        private volatile boolean m_listCompleted = false;
        private volatile boolean m_PullerThreadEnded = false;
        
        public IFSPullerThread(AcsIfsTable<AcsIfsFile> table, AS400 as400, String dir, boolean showAllFiles, AcsIfsSystemPanel.IfsStatusBar statusBar, AcsIfsFilterPanel filterPanel, boolean isPasswordAuth) {
            m_as400 = as400;
            m_table = table;
            m_dir = dir;
            m_showAllFiles = showAllFiles;
            m_isPasswordAuth = isPasswordAuth;
        }
        
        public void run() {

            // The wait cursor goes on the table's parent, which is why setFileList adds the table
            // to its scroll pane before starting this thread; the finally block below resets it.
            m_table.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (m_isCancelled) {
                return;
            }

            // set the table column widths when the table is empty
            if (!m_table.isStickyColumnInfoPresent()) {
                // Default widths apply only when no saved sticky widths exist for this table.
                m_table.setColumnWidths(m_colWidths);
            }
            try {
                m_ifsFiles = new ArrayList<AcsIfsFile>(MAX_UPDATE_FREQUENCY);
                IFSFile ifsDir = new IFSFile(m_as400, m_dir);
                if (m_showAllFiles == true) {
                    // When the view-all menu item was checked at start, pattern matching mode 1 is
                    // set before the entries are enumerated.
                    ifsDir.setPatternMatching(1);
                }
                Enumeration<?> enumeration = ifsDir.enumerateFiles();
                // Each performUpdate call fills and queues one batch; the buffer is cleared only
                // after addToTable has copied it.
                while (enumeration.hasMoreElements() && m_isCancelled == false) {
                    performUpdate(enumeration);
                    m_ifsFiles.clear();
                }
                // Set once the loop ends, after which updateStatusText shows the finished message
                // instead of the loading one.
                m_listCompleted = true;
                ((AcsStickyColumnModel) m_table.getColumnModel()).setMonitoringColumnMargin(true);
            } catch (Exception e) {
                AcsLogUtil.logFine(e);
                m_isCancelled=true;
                // Interruptions, whether direct or as the cause, end the pull without any message.
                if (e instanceof InterruptedException) {
                    // interrupted, nothing to report
                    return;
                }               
                if (null != e.getCause()) {
                    if (e.getCause() instanceof InterruptedException) {
                        return;
                    }                 
                }
                if (e instanceof AS400Exception) {
                    AcsMsgUtil.msg(m_table, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setExtraInfo(new String[] {e.getLocalizedMessage()})});
                }
                else if (e instanceof NoSuchElementException) {
                    return;
                }
                else if (e instanceof ExtendedIOException) {
                    // return code 5: permission denied
                    if (((ExtendedIOException) e).getReturnCode() == 5) {
                        String msg = String.format(AcsIfsDirectoryList.___2(AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED), e.getMessage());
                        AcsLogUtil.logSevere(msg);
                        AcsMsgUtil.errorMsg(m_table, msg);
                    } else {
                        AcsMsgUtil.msg(m_table, e);
                    }
                }
                else {
                    AcsMsgUtil.msg(m_table, e);
                }
            } finally {
                AcsLogUtil.logFine("IFSPullerThread " + getName() + " ended. Cancelled: " + m_isCancelled + ". Completed: " + m_listCompleted);
                // cancelPullerThread polls this flag to know when the thread has finished.
                m_PullerThreadEnded = true;
                m_table.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        
        /**
         * Reads entries until the buffer holds m_curUpdateFreq of them or the enumeration runs
         * out. For example, with size 4 and an empty buffer it reads four entries and stops on the
         * fifth pass. If it was cancelled while the batch was full, it returns without queuing
         * that batch.
         */
        private void performUpdate(Enumeration<?> enumeration) throws IOException, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, ObjectDoesNotExistException {
            while (enumeration.hasMoreElements()) {
                if (m_ifsFiles.size() == m_curUpdateFreq) {
                    if (m_isCancelled) {
                        return;
                    }                                   
                    break;
                }
                AcsIfsFile newFile = new AcsIfsFile((IFSFile)enumeration.nextElement(), m_isPasswordAuth);
                m_ifsFiles.add(newFile);
            }
            // grow the batch size for the next update
            increaseFreq();              
            addToTable(m_ifsFiles);
        }
        
        /**
         * Copies the batch into a new list because the caller clears its buffer right away, then
         * adds it to the table model on the event dispatch thread.
         */
        private void addToTable(final List<AcsIfsFile> libsRead) {
            AcsIfsFile file;

            if (libsRead.isEmpty() == true) {
                return;
            }

            final List<AcsIfsFile> addList = new LinkedList<AcsIfsFile>();
            Iterator<AcsIfsFile> i = libsRead.iterator();
            while (i.hasNext()) {
                file = i.next();
                addList.add(file);
            }

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                	try {
                		m_table.add(addList);
                	}
                	catch (NullPointerException npe) {
                		AcsLogUtil.logInfo("AcsIfsDirectoryList.addToTable.invokeLater.run detect NullPointerException.  This is normal if someone cancels IFS (IFSPullerThread) in the middle of a pull.");
                	} catch (IndexOutOfBoundsException e) {
                	    AcsLogUtil.logInfo("AcsIfsDirectoryList.addToTable.invokeLater.run detect IndexOutOfBoundsException.  This is normal if someone cancels IFS (IFSPullerThread) in the middle of a pull.");
                	}
                }
            });
        }

        /**
         * Doubles only while below 256, so 128 becomes 256 and then stays there.
         */
        private void increaseFreq() {
            if (m_curUpdateFreq < MAX_UPDATE_FREQUENCY) {
                m_curUpdateFreq *= 2;
            }
        }
        
        public boolean isListCompleted() {
            return m_listCompleted;
        }
        
        public boolean isPullerThreadEnded() {
            return m_PullerThreadEnded;
        }
        
        public void cancelPullerThread() {
            m_isCancelled = true;
        }
        
    }
    
    /**
     * With password authentication, the ASP is first read through IFSFile. If that gives 0 or
     * fails, AcsIfsFileAttributes is tried, and null or a failure there leaves 0. The result then
     * sets the flag: ASP 1 clears it, while ASP 33 or an unknown 0 sets it.
     */
    private void setCurDirASP() {
        
        try {
            int asp = 0;
            if (isPasswordAuth()) {
                try {
                    IFSFile curDir = new IFSFile(m_as400, m_currentDirectory);
                    asp = curDir.getASP();
                } catch (Exception e) {
                    AcsLogUtil.logFine(e); 
                    asp = 0; // will give it a 2nd try
                }
            }
            if (asp == 0) {
                try {
                    Short apa = new AcsIfsFileAttributes(m_as400, m_currentDirectory).getAsp();                
                    if (apa == null) {
                        asp = 0;
                    }
                    else {
                        asp = apa;
                    }
                }
                catch (Exception e) {
                    AcsLogUtil.logFine(e);  
                    asp = 0;
                }
            }               
            if (asp == 0 || asp > 32) {
                m_curDirASPAbove32 = true;
            }
            else {
                m_curDirASPAbove32 = false;
            }
            
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(m_frame, e);
        }
        
    }
    
    /**
     * Set the IFSFile list to display the files in the new directory
     * @param dir
     */
    public synchronized void setFileList(String dir) {
        // Synchronized together with cancelPullerThread, so two loads cannot overlap. The old
        // sorter's keys are saved and applied to the new table so that the sort order survives
        // navigation. Each load builds a new table, so a puller still running on the old one
        // cannot add rows to the new one.
        try {
            cancelPullerThread();
            @SuppressWarnings("rawtypes")
            DefaultRowSorter rs = (DefaultRowSorter)m_fileTable.getRowSorter();
            // Save the sort order settings
            List<RowSorter.SortKey> keys = rs.getSortKeys();
            m_fileTable.clear();
            System.gc();
            m_fileTable = new AcsIfsTable<AcsIfsFile>(AcsIfsFile.getColumnNames());
            // Set column alignments
            m_fileTable.setColumnAlignment(1, SwingConstants.LEFT);
            m_fileTable.setColumnAlignment(2, SwingConstants.RIGHT);
            m_fileTable.setFillsViewportHeight(true);
            m_fileTable.setSortable(true);
            rs = (DefaultRowSorter)m_fileTable.getRowSorter();
            rs.setSortKeys(keys);
            rs.sort();
        
            // The existence check can throw, for example on a connection or security error; the
            // outer catch then logs it, shows it and lays out the new, empty table.
            IFSFile ifsDir = new IFSFile(getAS400(), dir);
            
            if (!ifsDir.exists()) {
                m_curDirExists = false;
            } else {
                m_curDirExists = true;
            }
            
            // The filter is cleared only when moving to another directory, so a refresh keeps it.
            if (!dir.equals(getCurrentDirectory())) {
                //we are changing directories.  Clear any filter.
                m_filterPanel.clearFilter();
            }
            // The path is recorded even when it does not exist, so the field and the title show
            // what was requested.
            m_currentDirectory = dir;
            m_directory.setText(dir);
            m_frame.updateTitle(String.format(___2(AcsMriKeys_ifs.MAIN_FRAME_TITLE), m_currentDirectory, getAS400().getSystemName()));

            if (m_curDirExists) {
                setCurDirASP();                
                // Drag is allowed only outside the restricted locations and outside IASP
                // directories; this relies on setCurDirASP having just run.
                boolean canDrag = pathCheck(dir); // don't allow moving objects in restricted folders (ie: QOPT, QNTC, QFILESVR.400)
                canDrag = !isIASP(null) && canDrag; // don't allow moving objects IN IASP-based folders                
                if (canDrag) {
                    m_fileTable.setDragEnabled(true);
                    IFSTransferHandler tCopyPaste = new IFSTransferHandler(this);
                    m_fileTable.setTransferHandler(tCopyPaste);
                } else {
                    m_fileTable.setDragEnabled(false);
                }
                // Applies the current filter to the new table's sorter and refreshes the status
                // text.
                updateFilteredObjects();
            } else {
                // For a missing directory no puller starts, and the flag checks all return false,
                // so adjustMenuActions turns every item off.
                m_statusBar.setLabelText(___2(AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST), true);
                m_fileTable.setDragEnabled(false);
            }

            // Menus are set first, then the table is added to the panel, and only then is the
            // puller started, because its run method uses the table's parent.
            adjustMenuActions();
            initMainPanel(m_fileTable);
            if (m_curDirExists) {
                /* show files on a separate thread */
                boolean showAll = m_viewAllFilesMenu.isSelected();
                m_IFSPuller = new IFSPullerThread(m_fileTable, m_as400, dir, showAll, m_statusBar, m_filterPanel, isPasswordAuth());
                m_IFSPuller.start();
            }
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(m_frame, e);
            initMainPanel(m_fileTable);
        }
    }
    
    /**
     * Acts only when the last puller has not finished. It sets the cancel flag, then polls the
     * ended flag every 200 ms up to nine times and waits 200 ms more, about two seconds at most.
     * It returns even if the thread is still running, and interruptions of the sleeps are ignored.
     */
    public synchronized void cancelPullerThread() {
        if (null != m_IFSPuller && m_IFSPuller.isListCompleted() == false) {
            m_IFSPuller.cancelPullerThread();

            AcsLogUtil.logFine("Cancelling an active OutputQueuePullerThread.");
            boolean iopPullerThreadEnded = m_IFSPuller.isPullerThreadEnded();
            int loopCount = 0;
            while (iopPullerThreadEnded == false && loopCount < 9) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
                iopPullerThreadEnded = m_IFSPuller.isPullerThreadEnded();
                loopCount++;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }

            AcsLogUtil.logFine("Number of times we waited for the OutputQueuePullerThread to end: " + loopCount);
        }
    }
        
    /**
     * Clears all files from the table.
     */
    public void clearAcsIfsFiles() {
    	// Clears only the current table's rows; the directory path and the puller are left as they
    	// are.
    	if (null != m_fileTable) {
    		m_fileTable.clear();
    	}
    }

    /**
     * Read from the system panel on each call; setCurDirASP and each new puller use it.
     */
    private boolean isPasswordAuth() {
       return m_sysPanel.isPasswordAuth();         
    }
}
