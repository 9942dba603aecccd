/*
 * Builds the File menu of a SQL script window and carries out its commands against the owning
 * RunSqlScripts window: its script editor, current file and title. Every item carries an action
 * command string that actionPerformed matches to a private handler. Opening goes through openFile
 * and saving through saveToFile, and both record the file in a most-recently-used list. That list
 * is persisted on a background pool and mirrored as items in the Recent Files submenu. The last
 * directory used is kept in Settings and is the default for file prompts when the window has no
 * file. New, Open, Open Recent and Exit first ask to save changes and do nothing if the user
 * cancels.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCcsidUtils;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMruList;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsOutputStreamWriter;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.text.Document;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class FileMenu extends JMenu implements ActionListener, Constants
{
    /**
     * Settings key of the persisted recent-files list, used both to load it and to create a fresh
     * one.
     */
    private static final String MRU_KEY = "runsqlscripts"; //$NON-NLS-1$
    /**
     * Size passed to AcsMruList only when a new list is created because none could be loaded.
     */
    private static final int MRU_MAX = 15;
    /**
     * Owning window; every handler reads or updates the editor, current file and title through it.
     */
    private final RunSqlScripts m_rss;

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static final class Actions
    {
        public static final String NEW = "FILE_NEW"; //$NON-NLS-1$
        public static final String OPEN = "FILE_OPEN"; //$NON-NLS-1$
        public static final String SAVE = "FILE_SAVE"; //$NON-NLS-1$
        public static final String SAVE_AS = "FILE_SAVE_AS"; //$NON-NLS-1$
        public static final String PRINT = "FILE_PRINT"; //$NON-NLS-1$
        public static final String RECENT_FILE = "FILE_RECENT"; //$NON-NLS-1$
        public static final String CLEAR_RECENT = "FILE_CLEAR_RECENT"; //$NON-NLS-1$
        public static final String NEW_WINDOW_NO_CONNECTION = "FILE_NEW_WINDOW_NO_CONNECTION"; //$NON-NLS-1$
        public static final String NEW_WINDOW_SAME_CONNECTION = "FILE_NEW_WINDOW_SAME_CONNECTION"; //$NON-NLS-1$
        public static final String NEW_WINDOW_PROMPT_CONNECTION = "FILE_NEW_WINDOW_PROMPT_CONNECTION"; //$NON-NLS-1$
        public static final String EXIT = "FILE_EXIT"; //$NON-NLS-1$
    }

    /**
     * Holds the last directory; it is set and saved whenever a file is opened or chosen in Save
     * As.
     */
    private final Settings m_settings = Settings.getInstance();
    /**
     * New and Open are kept as fields only so enableActions can toggle them.
     */
    private final JMenuItem m_miNew;
    private final JMenuItem m_miOpen;
    private final JMenu m_menuRecentFiles;
    /**
     * Disabled placeholder shown while the list is empty; clearRecentFiles puts it back.
     */
    private final JMenuItem m_miNoRecentFiles;
    /**
     * Assigned by loadRecentFiles at the end of the constructor; every recent-file operation
     * relies on that having run.
     */
    private AcsMruList m_mru;

    public FileMenu(RunSqlScripts _rss)
    {
        super(Utils.mri(AcsMriKeys_commonswing.MENU_FILE));
        m_rss = _rss;
        //New
        m_miNew = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW), Actions.NEW);
        AcsGuiUtils.setMenuShortcut(m_miNew, KeyEvent.VK_N, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16newdef.gif")); //$NON-NLS-1$
        //Open
        m_miOpen = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_OPEN), Actions.OPEN);
        AcsGuiUtils.setMenuShortcut(m_miOpen, KeyEvent.VK_O, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16open.gif")); //$NON-NLS-1$
        //Save
        AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_SAVE), Actions.SAVE), KeyEvent.VK_S, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("savebtn.gif")); //$NON-NLS-1$
        //Save As
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_SAVEAS), Actions.SAVE_AS);
        addSeparator();
        //Print
        AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_PRINT), Actions.PRINT), KeyEvent.VK_P, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16print.gif")); //$NON-NLS-1$
        addSeparator();
        //Recent Files
        add(m_menuRecentFiles = new JMenu(Utils.mri(AcsMriKeys_db.MENUITEM_RECENT_FILES)));
        m_menuRecentFiles.add(m_miNoRecentFiles = new JMenuItem(Utils.mri(AcsMriKeys_db.NO_FILES)));
        m_miNoRecentFiles.setEnabled(false);
        addSeparator();
        //New Window
        JMenu submenu = new JMenu(Utils.mri(AcsMriKeys_db.MENUITEM_NEW_WINDOW));
        Utils.addMenuItem(submenu, Utils.mri(AcsMriKeys_db.MENUITEM_NO_CONNECTION), Actions.NEW_WINDOW_NO_CONNECTION);
        Utils.addMenuItem(submenu, Utils.mri(AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME), Actions.NEW_WINDOW_SAME_CONNECTION);
        Utils.addMenuItem(submenu, Utils.mri(AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION), Actions.NEW_WINDOW_PROMPT_CONNECTION);
        add(submenu);
        addSeparator();
        //Exit
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT), Actions.EXIT);
        // Recent-file items are created after this call, so addToRecentFiles attaches this
        // listener to each of them itself.
        Utils.setActionListenerForMenu(this, this);
        // Must come last because it fills m_menuRecentFiles and removes m_miNoRecentFiles, both
        // built above.
        loadRecentFiles();
    }

    public void actionPerformed(ActionEvent _ae)
    {
        // Focus goes back to the editor before any command runs, including commands that then open
        // dialogs.
        m_rss.setFocusInScriptEditor();
        String command = _ae.getActionCommand();
        // Dispatch by command string; unmatched commands are only logged. The new-window commands
        // open a fresh window with no connection, with the current connection details, or with
        // those details and a connection prompt.
        if (Actions.NEW.equals(command))
            newFile();
        else if (Actions.OPEN.equals(command))
            openFilePrompt();
        else if (Actions.SAVE.equals(command))
            saveFile();
        else if (Actions.SAVE_AS.equals(command))
            saveFileAs();
        else if (Actions.PRINT.equals(command))
            printFile();
        else if (Actions.RECENT_FILE.equals(command))
            openRecentFile((JMenuItem) _ae.getSource());
        else if (Actions.CLEAR_RECENT.equals(command))
            clearRecentFiles();
        else if (Actions.NEW_WINDOW_NO_CONNECTION.equals(command))
            new RunSqlScripts(this).show(null, null, "", false); //$NON-NLS-1$
        else if (Actions.NEW_WINDOW_SAME_CONNECTION.equals(command))
            new RunSqlScripts(this).show(m_rss.getConnectionDetails(), false);
        else if (Actions.NEW_WINDOW_PROMPT_CONNECTION.equals(command))
            new RunSqlScripts(this).show(m_rss.getConnectionDetails(), true);
        else if (Actions.EXIT.equals(command))
        {
            // Exit closes the window only if the user did not cancel the save-changes prompt.
            if (m_rss.isCanceledFromAskToSaveChanges())
                return;
            m_rss.close();
        }
        else
            AcsLogUtil.logFine("Unhandled action in "+getClass().getName()+": "+command); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Toggles only New, Open and Recent Files, the entries that would replace the editor contents;
     * the other items are left as they are.
     */
    public void enableActions(boolean _toEnable)
    {
        AcsGuiUtils.enableComponents(_toEnable, new Component[] {
                m_miNew, m_miOpen, m_menuRecentFiles
        });
    }

    private void newFile()
    {
        if (m_rss.isCanceledFromAskToSaveChanges())
            return;

        // A fresh default document from the editor kit replaces the old one. Clearing the file
        // afterwards makes the next Save go through Save As.
        m_rss.getScriptEditor().setDocument(m_rss.getScriptEditor().getEditorKit().createDefaultDocument());
        m_rss.setFile(null);
        m_rss.refreshTitle();
    }

    private void openFilePrompt()
    {
        if (m_rss.isCanceledFromAskToSaveChanges())
            return;

        // The prompt starts in getDefaultDirectory and filters on the SQL extension; when it
        // yields no file, nothing is opened.
        AcsFile file = AcsFile.fromFile(AcsGuiUtils.promptForSingleFile(m_rss, true, getDefaultDirectory(), SQL_FILE_EXT, Utils.mri(AcsMriKeys_db.SQL_FILES)));
        if (null != file) 
        	openFile(file, false);
    }

    private void openRecentFile(JMenuItem _miRecent)
    {
        if (m_rss.isCanceledFromAskToSaveChanges())
            return;

        // The item text is the absolute path that addToRecentFiles wrote, so it is used directly
        // as the file path.
        AcsFile file = new AcsFile(_miRecent.getText());
        if (!file.exists())
        {
            // For a missing file, report it, drop it from both the list and the submenu, persist
            // the change, and open nothing.
            AcsMsgUtil.msg(m_rss, new AcsMessage[] {
                    new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.mri(AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, file.getAbsoluteFile()))
            });
            m_mru.remove(file.getAbsolutePath());
            m_menuRecentFiles.remove(_miRecent);
            saveRecentFiles();
            return;
        }
        else
            openFile(file, false);
    }

    /**
     * Public entry that can also run the script after loading. The work is posted to the event
     * thread, so it may be called from any thread; a null file is a no-op.
     */
    public void openFile(final AcsFile _file, final boolean _autorun)
    {
        AcsGuiUtils.runOnEDT(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

            public void run()
            {
                try
                {
                    if (null == _file)
                        return;

                    String parentDir = _file.getParent();
                    // The directory is stored before reading, so the next prompt starts there even
                    // if the read fails.
                    m_settings.setLastDirectory(parentDir);
                    m_settings.save();

                    // The text is loaded into a new document rather than the current one, so the
                    // editor is only swapped once the text is in place.
                    Document doc = m_rss.getScriptEditor().getEditorKit().createDefaultDocument();
                    String ansiEncodingGuess = AcsCcsidUtils.getAnsiEncodingGuess();
                    // A missing or zero-length file gives an empty document. Otherwise the file is
                    // read by the encoding-agnostic reader, with the ANSI encoding guess passed
                    // in, and CRLF pairs become LF; "a\r\nb" becomes "a\nb".
                    doc.insertString(0, _file.exists() && _file.length()!=0 ? AcsFileUtils.fileToStringEncodingAgnostic(_file, ansiEncodingGuess).replace("\r\n", "\n") : "", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    // Document, file, title and recent list are updated in this order, only after
                    // the text loaded successfully.
                    m_rss.getScriptEditor().setDocument(doc);
                    m_rss.setFile(_file);
                    m_rss.refreshTitle();
                    addToRecentFiles(_file);
                    saveRecentFiles();
                    // Autorun executes every statement on the global daemon pool, away from the
                    // event thread. If there is no connection, this is only logged and focus
                    // returns to the editor.
                    if (_autorun)
                        AcsThreadPool.runInGlobalDaemonPool(new Runnable()
                        {
                            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

                            public void run()
                            {
                                try
                                {
                                    new RunProcessor(m_rss, m_rss.getEnvironment()).runAll();
                                }
                                catch (RunSqlScripts.NotConnectedException _e)
                                {
                                    AcsLogUtil.logFine("No connection to run the script file"); //$NON-NLS-1$
                                    AcsLogUtil.logFine(_e);
                                    m_rss.setFocusInScriptEditor();
                                }
                            }
                        });
                }
                catch (Exception _e)
                {
                    // Any failure while reading or building the document is shown as a message
                    // against the window.
                    AcsMsgUtil.msg(m_rss, _e);
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////////////
    // Save
    //////////////////////////////////////////////////////////////////////
    private void saveFile()
    {
        // An untitled script has no file yet, so Save behaves like Save As.
        AcsFile file = m_rss.getFile();
        if (null == file)
            saveFileAs();
        else
            saveToFile(file);
    }

    //////////////////////////////////////////////////////////////////////
    // Save As
    //////////////////////////////////////////////////////////////////////
    private void saveFileAs()
    {
        // File chooser in save mode, starting in the default directory and filtered to SQL files.
        AcsFile file = AcsFile.fromFile(AcsGuiUtils.promptForSingleFile(m_rss, AcsJFileChooser.AcsJFileChooserType.Save, true, getDefaultDirectory(), new  String[] {SQL_FILE_EXT}, Utils.mri(AcsMriKeys_db.SQL_FILES)));
        if (null == file)
            return;

        // Drop a trailing '.' and append the SQL extension when the name has none.
        String path = file.getPath();
        // Example: "query." loses its dot to become "query", then gets SQL_FILE_EXT appended
        // because its name matches its extension.
        String newPath;
        if (path.endsWith(".")) //$NON-NLS-1$
        {
            path = path.substring(0, path.length() - 1);
            file = new AcsFile(path);
        }
        if (file.getName().equals(file.getFileExtension()))
        {
            newPath = path + SQL_FILE_EXT;
            file = new AcsFile(newPath);
        }

        // The chosen directory is remembered before the overwrite prompt, so it is kept even if
        // the user declines.
        m_settings.setLastDirectory(file.getParent());
        m_settings.save();

        if (file.exists())
        {
            AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(m_rss, new AcsInquiryMessage(AcsMriKeys_db.FILE_REPLACE_INQUIRY, new AcsInquiryMessage.InquiryChoice[] {
                    AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO
            }).setPrefixMessage(new AcsMessage(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE, CwbMriKeys_cwbmsg.CWB_MSG_FILE_EXISTS, new String[] {
                file.getAbsolutePath()
            })));
            // Any answer other than YES, including dismissing the dialog, abandons the save.
            if (!AcsInquiryMessage.InquiryChoice.YES.equals(choice))
                return;
        }

        saveToFile(file);
    }

    private void saveToFile(AcsFile _file)
    {
        try
        {
            Document doc = m_rss.getScriptEditor().getDocument();
            // Written as UTF-8 with line endings normalized. A BOM is added unless the system
            // property com.ibm.iaccess.RSSNoBom is "true"; Boolean.getBoolean reads that property
            // case-insensitively.
            AcsOutputStreamWriter out = new AcsOutputStreamWriter(new FileOutputStream(_file), "UTF-8").setNormalizeLineEndings(true); //$NON-NLS-1$
            if (!Boolean.getBoolean("com.ibm.iaccess.RSSNoBom"))  //$NON-NLS-1$
                out.setAutoBOM(true);
            // The whole document is written in one call, from offset 0 to its length.
            out.write(doc.getText(0, doc.getLength()));
            out.flush();
            out.close();

            // The window adopts the file and the recent list is updated only after a successful
            // write. On failure, the error is shown against the editor and the window's file stays
            // unchanged.
            m_rss.setFile(_file);
            m_rss.refreshTitle();
            addToRecentFiles(_file);
            saveRecentFiles();
        }
        catch (Exception _e)
        {
            AcsMsgUtil.msg(m_rss.getScriptEditor(), _e);
        }
    }

    private void printFile()
    {
        try
        {
            PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
            // The print job is named after the file's absolute path, or the untitled label when
            // there is no file, using the environment's locale.
            String name = (null == m_rss.getFile()) ? Utils.mri(AcsMriKeys_db.UNTITLED) : m_rss.getFile().getAbsolutePath();
            set.add(new JobName(name, AcsEnvironment.getEnvironment().getLocale()));
            set.add(OrientationRequested.PORTRAIT);

            // The print dialog is shown and the print is interactive; header, footer and print
            // service are left to the defaults. Failures are only logged.
            m_rss.getScriptEditor().print(null, null, true, null, set, true);
        }
        catch (Exception _e)
        {
            AcsLogUtil.logSevere(_e);
        }
    }

    //////////////////////////////////////////////////////////////////////
    // MRUs
    //////////////////////////////////////////////////////////////////////
    private void loadRecentFiles()
    {
        try
        {
            // Loads the saved list by key. A missing list is expected and logged at fine level,
            // while other errors are severe; either way a new empty list is used.
            m_mru = (AcsMruList) AcsEnvironment.getEnvironment().getSettingsManager().getSavable(AcsMruList.class, MRU_KEY);
        }
        catch (AcsException _e)
        {
            if (_e instanceof AcsSavableNotFoundException)
                AcsLogUtil.logFine(_e);
            else
                AcsLogUtil.logSevere(_e);
            m_mru = new AcsMruList(MRU_KEY, MRU_MAX);
        }

        // Each saved path is passed back through addToRecentFiles, which adds it to the list again
        // and rebuilds the submenu every time.
        String[] values = m_mru.getValues();
        for (String filepath : values)
            addToRecentFiles(new AcsFile(filepath));
    }

    private void clearRecentFiles()
    {
        // The list is cleared and persisted, then the submenu shows only the disabled placeholder
        // again.
        m_mru.clear();
        saveRecentFiles();
        m_menuRecentFiles.removeAll();
        m_menuRecentFiles.add(m_miNoRecentFiles);
    }

    private void addToRecentFiles(AcsFile _file)
    {
        if (null == _file)
            return;

        // The absolute path is stored, which is what openRecentFile later reads back from the item
        // text.
        m_mru.add(_file.getAbsolutePath());
        // The whole submenu is rebuilt from the list's values, so its order matches the list; each
        // item's text is a path and its command is RECENT_FILE.
        m_menuRecentFiles.removeAll();

        String[] values = m_mru.getValues();
        for (String filepath : values)
            Utils.addMenuItem(m_menuRecentFiles, filepath, Actions.RECENT_FILE).addActionListener(this);
        // With at least one entry, the placeholder is replaced by a separator and a Clear List
        // item at the bottom.
        if (m_mru.getCurrentSize() > 0)
        {
            m_menuRecentFiles.remove(m_miNoRecentFiles);
            m_menuRecentFiles.addSeparator();
            Utils.addMenuItem(m_menuRecentFiles, Utils.mri(AcsMriKeys_db.MENUITEM_CLEAR_LIST), Actions.CLEAR_RECENT).addActionListener(this);
        }
    }

    private void saveRecentFiles()
    {
        // Persisting runs on the global daemon pool so file I/O stays off the calling thread; a
        // save failure is only logged.
        AcsThreadPool.runInGlobalDaemonPool(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

            public void run()
            {
                try
                {
                    m_mru.save();
                }
                catch (AcsSettingsManagerException _e)
                {
                    AcsLogUtil.logSevere(_e);
                }
            }
        });
    }

    /** 
     * Get default directory when prompting to load or save a file: the directory 
     * of the current file if there is one, otherwise the last directory saved in 
     * the settings. 
     */
    private String getDefaultDirectory()
    {
        String dir = null;
        AcsFile file = m_rss.getFile();
        if (null != file)
        {
            AcsFile fileParent = file.getParentFile();
            // A file without a parent falls back to the stored last directory, which may itself be
            // null.
            if (null != fileParent)
                dir = fileParent.getPath(); 
        }
        if (null == dir)
            dir = m_settings.getLastDirectory();
        return dir; 
    }
}
