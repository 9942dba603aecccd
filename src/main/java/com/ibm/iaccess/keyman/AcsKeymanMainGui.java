/*
 * Builds the main window of a keystore manager: a read-only panel describing the open keystore, a
 * list of its entries, and buttons and File menu items that act on them through an
 * AcsKeymanKsWrapper. At most one keystore is active at a time, held in m_activeKeystore, where
 * null means nothing is open. Every button and menu item sends its events through an
 * AcsActionAdapter to an AListener, which picks the action by comparing the event source. After
 * each action, SelectionListener recomputes which buttons are enabled from the current list
 * selection. reloadActiveKeyStore redraws the info fields, menu states and entry list from the
 * active wrapper after open, new, close and keystore change events.
 */
package com.ibm.iaccess.keyman;

import static com.ibm.iaccess.base.AcsResourceUtil.__;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsWindowsInstallInfo;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsList;
import com.ibm.iaccess.base.gui.AcsSimpleOutputDialog;
import com.ibm.iaccess.base.keystore.AcsKeymanKsEntry;
import com.ibm.iaccess.base.keystore.AcsKeymanKsEntry.EntryType;
import com.ibm.iaccess.base.keystore.AcsKeymanKsTrustedCertEntry;
import com.ibm.iaccess.base.keystore.AcsKeymanKsWrapper;
import com.ibm.iaccess.base.keystore.AcsKeystoreChangeListener;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n")
public class AcsKeymanMainGui extends AcsJFrame
{
    /**
     * Created on the first push-to-Windows action and then reused for later pushes.
     */
    public AcsWindowsInstallInfo    m_installInfo        = null;

    private static final long       serialVersionUID     = 1L;

    private JButton                 m_buttonPushToWin;
    private JButton                 m_buttonDelete;
    private JButton                 m_buttonImportOrExtract;
    private JButton                 m_buttonRcv;
    private JButton                 m_buttonRename;
    private JButton                 m_buttonViewEdit;
    private JTextField              m_textFilename;
    /**
     * Shows the entry type whose entries are listed. It is fixed at TRUSTED_CERT and disabled, so
     * the list always shows that type.
     */
    private JComboBox               m_comboCertType;
    private JTextField              m_textTokenLabel;
    private JTextField              m_textDbType;
    /**
     * Holds the entries of the active keystore. It is cleared and refilled only by
     * reloadActiveKeyStore.
     */
    private AcsList<AcsKeymanKsEntry> m_listCerts;
    /**
     * Assigned in the constructor before initGUI and initGUICustom run, because initGUICustom
     * attaches listeners to its items and reloadActiveKeyStore sets their states.
     */
    private final KeymanMenuBar     m_menuBar;
    /**
     * Gives the inner and anonymous classes a parent component for dialogs and prompts, since
     * their own this would not be the frame.
     */
    private final JFrame            m_winRef                          = this;
    /**
     * Null means no keystore is open. Volatile because the runnable in reloadActiveKeyStore reads
     * it again when it runs, in case it runs on another thread.
     */
    private volatile AcsKeymanKsWrapper  m_activeKeystore;

    /**
     * Handles every button and menu action. initGUICustom gives each button and the whole menu bar
     * its own instance, so per-instance state such as the cached password belongs to that one
     * control.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n")
    private class AListener implements AcsActionAdapter.AcsActionListener
    {
        /**
         * Only the push-to-Windows branch reads or writes this. It is saved after a push succeeds
         * for at least one key database, so later pushes from the same button skip the prompt.
         */
        private String m_cachedKdbPwd = null;
        
        /**
         * Dispatches on the identity of the event source. Exceptions from every branch are caught
         * below and shown to the user. Whatever happens, the finally block queues a reset of the
         * button states on the event thread.
         */
        public void acsActionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            try
            {
                // This branch has its own catch, so failures while opening are logged as a warning
                // as well as shown. The other branches are only shown.
                if (source == m_menuBar.m_menuItemOpen)
                {
                    try
                    {
                        File fileToOpen = AcsGuiUtils.promptForSingleFile(m_winRef, true, AcsDirectoryNames.PWCACHES, (String)null, null);
                        if (null != fileToOpen)
                        {
                            openFile(fileToOpen);
                        }
                    }
                    catch (Exception exc)
                    {
                        AcsLogUtil.logWarning(exc);
                        AcsMsgUtil.msg(m_winRef, exc);
                    }
                }
                else if (source == m_buttonRename)
                {
                    // Rename is enabled only for a single selection, so getSelectedItem returns
                    // that one entry.
                    AcsKeymanKsEntry keymanKeystoreEntry = m_listCerts.getSelectedItem();
                    m_activeKeystore.renameAlias(keymanKeystoreEntry, promptForNewAlias());
                }
                else if (source == m_buttonDelete)
                {
                    // Removes every selected entry in one call. The list itself is not reloaded
                    // here.
                    m_activeKeystore.remove(m_listCerts.getSelectedItems());
                }
                else if (source == m_buttonImportOrExtract)
                {
                    AcsKeymanKsEntry keymanKeystoreEntry = m_listCerts.getSelectedItem();
                    AcsKeymanExtractDialog extractDialog = new AcsKeymanExtractDialog(m_winRef);
                    AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(extractDialog, true, false);
                    if (extractDialog.wasOkButtonPressed())
                    {
                        // Exports right away when the target file does not exist. Otherwise it
                        // asks whether to overwrite, and only YES goes on. NO, or any other
                        // choice, leaves the file alone.
                        if (!extractDialog.getFile().exists() || AcsInquiryMessage.InquiryChoice.YES == AcsMsgUtil.inqmsg(m_winRef, new AcsInquiryMessage(
                                AcsMriKeys_acsdataxfermsg.IDS_DT_REQUEST_ALREADY_EXISTS, new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO })))
                        {
                            AcsKeymanKsWrapper.exportCert(extractDialog.getSelectedExportType(), keymanKeystoreEntry, extractDialog.getFile());
                        }
                    }
                }
                else if (source == m_buttonRcv)
                {
                    // The file prompt and the add both run on the event thread, and this call
                    // waits for them. Failures are shown inside the runnable, so the outer catch
                    // never sees them.
                    AcsGuiUtils.runSynchronouslyOnEDT(new Runnable()
                    {
                        public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n";

                        public void run()
                        {
                            try
                            {
                                File fileToOpen = AcsGuiUtils.promptForSingleFile(m_winRef, true, null, new String[] { ".cer", ".crt", ".der", ".arm" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        __(AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES));
                                if (null != fileToOpen)
                                {
                                    // The alias prompt comes after the file is chosen. Cancelling
                                    // it throws before addCertFromFile is called.
                                    m_activeKeystore.addCertFromFile(fileToOpen, promptForNewAlias());
                                }
                            }
                            catch (Exception ex)
                            {
                                AcsMsgUtil.msg(m_winRef, ex);
                            }
                        }
                    });
                }
                else if (source == m_buttonPushToWin)
                {
                    // Prompts only when no password is cached for this listener. Cancelling the
                    // prompt throws AcsUserCanceledException, which the outer catch shows.
                    String kdbPw = (null == m_cachedKdbPwd) ? AcsMsgUtil.txtInqMsg(AcsKeymanMainGui.this, AcsMriKeys_keyman.PROMPT_WINKDBPWD, true, new String[0]) : m_cachedKdbPwd;
                    if (null == m_installInfo)
                    {
                        m_installInfo = new AcsWindowsInstallInfo();
                    }
                    List<AcsKeymanKsEntry> selectedEntries = m_listCerts.getSelectedItems();
                    // One selected entry gets a direct success or failure message. Two or more are
                    // handled one by one with a progress dialog.
                    if (1 == selectedEntries.size())
                    {
                        // pushCertToWindowsKdb returns the names of the key databases that failed.
                        // An empty list means success, and those names become the extra info of
                        // the error message.
                        List<String> errorKdbs = selectedEntries.remove(0).pushCertToWindowsKdb(m_installInfo, kdbPw);
                        if (errorKdbs.isEmpty())
                        {
                            m_cachedKdbPwd = kdbPw;
                            AcsMsgUtil.msg(m_buttonPushToWin, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED) });
                        }
                        else
                        {
                            AcsMsgUtil.msg(m_buttonPushToWin,
                                    new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED)
                                            .setExtraInfo(errorKdbs.toArray(new String[0])) });
                        }
                    }
                    else
                    {
                        // Each entry gets a status line. A failed entry gets one line per failing
                        // key database, and success for any entry caches the password.
                        final AcsSimpleOutputDialog cancellableDialog = new AcsSimpleOutputDialog(m_buttonPushToWin, __(AcsMriKeys_acsmsg.IDS_PROGRESS), true).start();
                        for (AcsKeymanKsEntry entry : selectedEntries)
                        {
                            // Cancellation is checked only between entries, so the entry being
                            // pushed always finishes first.
                            if (cancellableDialog.isCancelled())
                            {
                                cancellableDialog.addLine(""); //$NON-NLS-1$
                                cancellableDialog.addLine(""); //$NON-NLS-1$
                                cancellableDialog.addLine(new AcsUserCanceledException().getMessage());
                                cancellableDialog.addLine(""); //$NON-NLS-1$
                                cancellableDialog.done();
                                // Returning from inside the try still runs the finally block, so
                                // the buttons are re-enabled after a cancel.
                                return;
                            }
                            cancellableDialog.addLine(String.format(__(AcsMriKeys_keyman.STATUS_PUSHING_CERT), entry.getListGuiName()));
                            final List<String> errorKdbs = entry.pushCertToWindowsKdb(m_installInfo, kdbPw);
                            if (errorKdbs.isEmpty())
                            {
                                m_cachedKdbPwd = kdbPw;
                                cancellableDialog.addLine("\t" + new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)); //$NON-NLS-1$
                            }
                            else
                            {
                                for (String errorKdb : errorKdbs)
                                {
                                    cancellableDialog.addLine("\t" + String.format(__(AcsMriKeys_keyman.CERT_PUSH_ERROR), errorKdb)); //$NON-NLS-1$
                                }
                            }
                        }
                        cancellableDialog.done();
                    }
                }
                else if (source == m_menuBar.m_menuItemChgPw)
                {
                    ensureKeystoreIsOpen();
                    m_activeKeystore.changePassword(promptForPassword());
                }
                else if (source == m_menuBar.m_menuItemMerge)
                {
                    ensureKeystoreIsOpen();
                    File fileToMerge = AcsGuiUtils.promptForSingleFile(m_winRef, true, AcsDirectoryNames.PWCACHES, (String)null, null);
                    if (null != fileToMerge)
                    {
                        AcsKeymanKsWrapper keymanKsToMerge = new AcsKeymanKsWrapper(fileToMerge, promptForPassword());
                        m_activeKeystore.mergeWithPrompts(m_winRef, keymanKsToMerge);
                    }
                }
                else if (source == m_menuBar.m_menuItemClose)
                {
                    // Dropping the reference is the whole close. reloadActiveKeyStore then blanks
                    // the fields and empties the list.
                    m_activeKeystore = null;
                    reloadActiveKeyStore();
                }
                else if (source == m_buttonViewEdit)
                {
                    // Opens one viewer per selected trusted-certificate entry, one after another.
                    // Entries of other types are skipped without a message.
                    for (AcsKeymanKsEntry entry : m_listCerts.getSelectedItems())
                    {
                        if (entry instanceof AcsKeymanKsTrustedCertEntry)
                        {
                            AcsKeymanCertViewDialog certViewDlg = new AcsKeymanCertViewDialog(m_winRef);
                            certViewDlg.setCertificate(((AcsKeymanKsTrustedCertEntry)entry).getAlias(), ((AcsKeymanKsTrustedCertEntry)entry).getCertificate());
                            AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(certViewDlg, true, false);
                        }
                    }
                }
                else if (source == m_menuBar.m_menuItemSaveAs)
                {
                    doSaveAsAction();
                }
                else if (source == m_menuBar.m_menuItemExit)
                {
                    doWindowClose();
                }
                else if (source == m_menuBar.m_menuItemNew)
                {
                    // Makes a wrapper with no file and no password. Because getFile is then null,
                    // Save As is labelled Save, and closing the window offers to save it.
                    m_activeKeystore = new AcsKeymanKsWrapper(null, null);
                    reloadActiveKeyStore();
                }
            }
            catch (Exception exc)
            {
                // Shows any failure from the branches above, including the AcsException thrown by
                // ensureKeystoreIsOpen when nothing is open.
                AcsMsgUtil.msg(m_winRef, exc);
            }
            finally
            {
                // ensure buttons are in a sane state, even after an exception
                SwingUtilities.invokeLater(new Runnable()
                {
                    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n";

                    public void run()
                    {
                        // A fresh SelectionListener is enough here because it keeps no state of
                        // its own and reads the list and buttons from the frame.
                        new SelectionListener().resetButtonEnabledStates();
                    }
                });
            }
        }

        /**
         * Turns off the six entry buttons. The finally block in acsActionPerformed later sets them
         * again from the current selection.
         */
        public void acsPreActionPerformed(ActionEvent e)
        {
            new SelectionListener().disableButtonStates();
        }

        /**
         * Cancelling the prompt throws AcsUserCanceledException instead of returning, so callers
         * never get an alias from a cancelled prompt.
         */
        private String promptForNewAlias() throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException
        {
            return AcsMsgUtil.txtInqMsg(m_winRef, __(AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL), false, new String[0]);
        }
    }

    /**
     * Builds the single File menu. Its items are public fields because AListener matches event
     * sources against them by identity.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n")
    private class KeymanMenuBar extends JMenuBar
    {
        private static final long serialVersionUID = 1L;
        
        public final JMenu m_menuFile = new JMenu(__(AcsMriKeys_keyman.IDS_MENU_KDBFILE));
        public final JMenuItem m_menuItemNew = new JMenuItem(__(AcsMriKeys_keyman.IDS_MENUITEM_CREATE));
        public final JMenuItem m_menuItemOpen = new JMenuItem(__(AcsMriKeys_commonswing.MENUITEM_OPEN));
        public final JMenuItem m_menuItemClose = new JMenuItem(__(AcsMriKeys_keyman.IDS_MENUITEM_CLOSE));
        public final JMenuItem m_menuItemSaveAs = new JMenuItem(__(AcsMriKeys_commonswing.MENUITEM_SAVEAS));
        public final JMenuItem m_menuItemMerge = new JMenuItem(__(AcsMriKeys_keyman.IDS_MENUITEM_MERGE));
        public final JMenuItem m_menuItemChgPw = new JMenuItem(__(AcsMriKeys_keyman.IDS_MENUITEM_CHGPW));
        public final JMenuItem m_menuItemExit = new JMenuItem(__(AcsMriKeys_commonswing.MENUITEM_EXIT));
        
        /**
         * Puts the items into the File menu in groups split by separators: create, open and close;
         * save; merge and change password; exit.
         */
        public KeymanMenuBar()
        {
            this.m_menuFile.add(this.m_menuItemNew);
            this.m_menuFile.add(this.m_menuItemOpen);
            this.m_menuFile.add(this.m_menuItemClose);
            this.m_menuFile.add(new JSeparator(SwingConstants.HORIZONTAL));
            this.m_menuFile.add(this.m_menuItemSaveAs);
            this.m_menuFile.add(new JSeparator(SwingConstants.HORIZONTAL));
            this.m_menuFile.add(this.m_menuItemMerge);
            this.m_menuFile.add(this.m_menuItemChgPw);
            this.m_menuFile.add(new JSeparator(SwingConstants.HORIZONTAL));
            this.m_menuFile.add(this.m_menuItemExit);
            this.add(this.m_menuFile);
        }
        
        /**
         * Attaches one listener to every field of JMenuItem type, found by reflection, so a new
         * item field is wired up without changing this method. JMenu extends JMenuItem, so
         * m_menuFile also gets the listener, and no branch in acsActionPerformed matches it.
         */
        public void addActionListener(ActionListener listener)
        {
            // getDeclaredFields covers only the fields declared in KeymanMenuBar. The
            // enclosing-frame reference is not a JMenuItem, so the type check skips it.
            for (Field field : this.getClass().getDeclaredFields())
            {
                if (JMenuItem.class.isAssignableFrom(field.getType()))
                {
                    try
                    {
                        // If a field cannot be read, the exception is logged at fine level and
                        // only that item goes without the listener.
                        field.setAccessible(true);
                        ((JMenuItem)field.get(this)).addActionListener(listener);
                    }
                    catch (IllegalArgumentException exc)
                    {
                        AcsLogUtil.logFine(exc);
                    }
                    catch (IllegalAccessException exc)
                    {
                        AcsLogUtil.logFine(exc);
                    }
                }
            }
            
        }
    }

    /**
     * Keeps the enabled state of the entry buttons in line with how many entries are selected. It
     * keeps no fields, so any instance acts the same.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n")
    private class SelectionListener implements ListSelectionListener
    {
        /**
         * Returns this so the call can be chained.
         */
        public SelectionListener disableButtonStates()
        {
            m_buttonDelete.setEnabled(false);
            m_buttonImportOrExtract.setEnabled(false);
            m_buttonRcv.setEnabled(false);
            m_buttonRename.setEnabled(false);
            m_buttonViewEdit.setEnabled(false);
            m_buttonPushToWin.setEnabled(false);
            return this;
        }
        
        /**
         * Returns this so it can be chained, as initGUICustom does when registering the listener.
         */
        public SelectionListener resetButtonEnabledStates()
        {
            boolean windows = AcsUtilities.isWindows();

            // rows: no selection, single selection, multiple selection
            boolean[][] buttonEnabledStates = { { false, false, false, true, true, false, false, false },
                    { true, true, true, true, true, true, true, windows }, { true, false, false, true, true, false, false, windows } };
            // Maps the selection count to a row of the table: 0 to row 0, 1 to row 1, and any
            // larger count to row 2. For example, 3 selected gives length 3, so row 2.
            int length = m_listCerts.getSelectedValues().length;
            int selectedTypeIndex =  (length > 1) ? 2 : length;
            // Only columns 0, 2, 4, 5, 6 and 7 are read, for delete, extract, add, rename, view
            // and push in that order. With two entries selected on Windows this gives delete on,
            // extract off, add on, rename off, view off, push on.
            m_buttonDelete.setEnabled(buttonEnabledStates[selectedTypeIndex][0]);
            m_buttonImportOrExtract.setEnabled(buttonEnabledStates[selectedTypeIndex][2]);
            m_buttonRcv.setEnabled(buttonEnabledStates[selectedTypeIndex][4]);
            m_buttonRename.setEnabled(buttonEnabledStates[selectedTypeIndex][5]);
            m_buttonViewEdit.setEnabled(buttonEnabledStates[selectedTypeIndex][6]);
            m_buttonPushToWin.setEnabled(buttonEnabledStates[selectedTypeIndex][7]);
            return this;
        }

        /**
         * Runs on every selection change, including intermediate ones.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            resetButtonEnabledStates();
        }
    }

    /**
     * Re-reads the active keystore whenever the wrapper reports a change. Rename, delete, add and
     * merge do not call reloadActiveKeyStore themselves, so any list refresh after them has to
     * come through here.
     */
    private final AcsKeystoreChangeListener m_keystoreListener = new AcsKeystoreChangeListener()
    {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n";

        public void keystoreChanged(KeystoreChangedEvent evt)
        {
            reloadActiveKeyStore();
        }
    };

    /**
     * The menu bar must exist before the layout is built. initGUI creates the buttons and list
     * that initGUICustom then wires up, so the two calls must stay in this order.
     */
    public AcsKeymanMainGui(Component parent)
    {
        super(parent);
        m_menuBar = new KeymanMenuBar();

        this.initGUI();
        this.initGUICustom();
    }

    /**
     * Throws AcsException if nothing is open. Dismissing the chooser does nothing.
     */
    private void doSaveAsAction() throws AcsException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        ensureKeystoreIsOpen();
        // Starts the chooser in the folder of the current keystore, or in the chooser's default
        // folder when the filename has no parent.
        File previouslySave = new AcsFile(m_activeKeystore.getFilename()).getParentFile();
        JFileChooser fileToSaveTo =  (null==previouslySave) ? new JFileChooser() :
                                                                new JFileChooser(previouslySave);
        if (JFileChooser.APPROVE_OPTION == fileToSaveTo.showSaveDialog(this.m_winRef))
        {
            // A keystore without a password, such as one from New, first gets saveAs(null) and a
            // prompted password before it is saved to the chosen file. Cancelling the prompt
            // throws before the save.
            if (m_activeKeystore.isPasswordNull())
            {
                m_activeKeystore.saveAs(null);
                m_activeKeystore.changePassword(promptForPassword());
            }
            m_activeKeystore.saveAs(fileToSaveTo.getSelectedFile());
        }
    }

    /**
     * Called for the Exit item and for the window's close button. It asks to save only when a
     * keystore is open and has never been written to a file.
     */
    protected final void doWindowClose()
    {
        if (null != m_activeKeystore && null == m_activeKeystore.getFile())
        {
            AcsInquiryMessage inqMsg = new AcsInquiryMessage(AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO });
            if (InquiryChoice.YES == AcsMsgUtil.inqmsg(m_winRef, inqMsg))
            {
                try
                {
                    doSaveAsAction();
                }
                catch (Exception exc)
                {
                    AcsMsgUtil.msg(m_winRef, exc);
                    // A failed save keeps the window open so the unsaved keystore is not lost.
                    // Dismissing the save chooser returns normally, so in that case the window
                    // still closes.
                    return;
                }
            }
        }
        close();
    }

    /**
     * Guards the actions that need a keystore. The AcsException it throws is shown as a message by
     * the callers' catch blocks.
     */
    private void ensureKeystoreIsOpen() throws AcsException
    {
        if (null == m_activeKeystore)
        {
            throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN));
        }
    }

    /**
     * Lays out the content pane in three rows: the keystore info panel, a separator, and the
     * contents panel. Only the contents row grows, because its weight of 1.0 outweighs the info
     * row's 0.1.
     */
    private void initGUI()
    {
        GridBagLayout thisLayout = new GridBagLayout();
        this.getContentPane().setLayout(thisLayout);
        thisLayout.columnWeights = new double[] { 0.1 };
        thisLayout.columnWidths = new int[] { 7 };
        thisLayout.rowWeights = new double[] { 0.1, 0.0, 1.0 };
        thisLayout.rowHeights = new int[] { 7, 7, 7 };
        {
            JPanel panel1 = new AcsJPanel();
            GridBagLayout panel1Layout = new GridBagLayout();
            panel1.setBorder(AcsGuiUtils.getPaddedTitledBorder(__(AcsMriKeys_keyman.IDS_GROUP_DBINFO)));
            this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.BOTH, new Insets(0, 0, 0,0), 0, 0));
            // Labels sit in column 0 and read-only fields in column 2, on rows 0, 2 and 4. The odd
            // rows and column 1 are 7 and 10 pixel gaps.
            panel1Layout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1 };
            panel1Layout.rowHeights = new int[] { 7, 7, 7, 7, 7 };
            panel1Layout.columnWeights = new double[] { 0.0, 0.0, 1.0 };
            panel1Layout.columnWidths = new int[] { 7, 10, 7 };
            panel1.setLayout(panel1Layout);
            {
                JLabel lblDbType = new JLabel();
                panel1.add(lblDbType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                lblDbType.setText(__(AcsMriKeys_keyman.IDS_BTN_DBTYPE));
            }
            {
                JLabel lblDbFilename = new JLabel();
                panel1.add(lblDbFilename, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                lblDbFilename.setText(__(AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME));
            }
            {
                JLabel lblTokenLabel = new JLabel();
                panel1.add(lblTokenLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                lblTokenLabel.setText(__(AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL));
            }
            {
                m_textDbType = new JTextField();
                panel1.add(m_textDbType, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_textDbType.setEditable(false);
            }
            {
                m_textFilename = new JTextField();
                panel1.add(m_textFilename, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_textFilename.setEditable(false);
            }
            {
                m_textTokenLabel = new JTextField();
                panel1.add(m_textTokenLabel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_textTokenLabel.setEditable(false);
            }
        }
        {
            JPanel panel2 = new AcsJPanel();
            GridBagLayout panel2Layout = new GridBagLayout();
            this.getContentPane().add(panel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.BOTH, new Insets(0, 0, 0,0), 0, 0));
            panel2.setBorder(AcsGuiUtils.getPaddedTitledBorder(__(AcsMriKeys_keyman.IDS_GROUP_DBCONTENT)));
            // Buttons take the even rows of column 2, from 0 to 10, and the help icon takes row
            // 13. Row 12 is the only row with weight, so the extra height goes to the list
            // spanning rows 2 to 13.
            panel2Layout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0 };
            panel2Layout.rowHeights = new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7 };
            panel2Layout.columnWeights = new double[] { 1.0, 0.0, 0.0 };
            panel2Layout.columnWidths = new int[] { 7, 10, 7 };
            panel2.setLayout(panel2Layout);
            {
                DefaultComboBoxModel comboCertTypeModel = new DefaultComboBoxModel(AcsKeymanKsEntry.EntryType.values());
                m_comboCertType = new JComboBox<EntryType>();
                panel2.add(m_comboCertType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_comboCertType.setModel(comboCertTypeModel);
                // Setting the selection after the model is installed makes TRUSTED_CERT the type
                // that reloadActiveKeyStore lists.
                m_comboCertType.setSelectedItem(AcsKeymanKsEntry.EntryType.TRUSTED_CERT);
                m_comboCertType.setEditable(false);
                m_comboCertType.setEnabled(false);
            }
            {
                m_buttonRcv = new JButton();
                panel2.add(m_buttonRcv, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonRcv.setText(__(AcsMriKeys_keyman.IDS_BTN_ADD));
            }
            {
                JScrollPane scrollPane = new JScrollPane();
                panel2.add(scrollPane, new GridBagConstraints(0, 2, 1, 12, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                {
                    m_listCerts = new AcsList<AcsKeymanKsEntry>().setSimpleRenderer(true);
                    m_listCerts.setLayoutOrientation(JList.VERTICAL);
                    scrollPane.setViewportView(m_listCerts);
                }
            }
            {
                m_buttonDelete = new JButton();
                panel2.add(m_buttonDelete, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonDelete.setText(__(AcsMriKeys_keyman.IDS_BTN_DELETE));
            }
            {
                m_buttonViewEdit = new JButton();
                panel2.add(m_buttonViewEdit, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonViewEdit.setText(__(AcsMriKeys_keyman.IDS_BTN_VIEW));
            }
            {
                m_buttonImportOrExtract = new JButton();
                panel2.add(m_buttonImportOrExtract, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonImportOrExtract.setText(__(AcsMriKeys_keyman.IDS_BTN_EXTRACT));
            }
            {
                m_buttonRename = new JButton();
                panel2.add(m_buttonRename, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonRename.setText(__(AcsMriKeys_keyman.IDS_BTN_RENAME));
            }
            {
                m_buttonPushToWin = new JButton();
                panel2.add(m_buttonPushToWin, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0,
                        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                m_buttonPushToWin.setText(__(AcsMriKeys_keyman.TEXT_PUSHWIN));
                // Also set here because this button would otherwise stay enabled until the first
                // call to resetButtonEnabledStates. That call uses the same Windows test.
                if (!AcsUtilities.isWindows())
                {
                	m_buttonPushToWin.setEnabled(false);
                }
            }
            
            {
				Component icon = AcsCommon.getHelpIcon("KeyMan.html"); //$NON-NLS-1$
				panel2.add(
					icon,
					new GridBagConstraints(2, 13, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_TRAILING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
						0, 0));
            }
        }
        {
            JSeparator jSeparator1 = new JSeparator();
            jSeparator1.setOrientation(SwingConstants.HORIZONTAL);
            this.getContentPane().add(jSeparator1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        this.pack();
        // initGUICustom packs again later, which replaces this size.
        this.setSize(757, 491);
    }

    /**
     * Attaches the listeners, sets the final size and shows the empty state. Closing is routed
     * through doWindowClose.
     */
    private void initGUICustom()
    {
        this.setJMenuBar(m_menuBar);
        // All seven menu items share one AListener, while each button below gets its own, so the
        // cached push password stays with the push button's listener.
        m_menuBar.addActionListener(new AcsActionAdapter(new AListener(), true));

        m_buttonDelete.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonImportOrExtract.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonViewEdit.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonRename.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonRcv.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonPushToWin.addActionListener(new AcsActionAdapter(new AListener(), true));

        // Resetting before registering puts the buttons in the no-selection state right away.
        m_listCerts.addListSelectionListener(new SelectionListener().resetButtonEnabledStates());

        this.setTitle(__(AcsMriKeys_keyman.IDS_WINDOW_TITLE));

        this.pack();
        Dimension currentSize = this.getSize();
        // Widens the packed window by a factor of 1.87 and keeps the packed size as the minimum.
        // For example, a packed size of 400 by 300 becomes 748 by 300, with a minimum of 400 by
        // 300.
        this.setSize((int)(1.87*currentSize.width), currentSize.height);
        this.setMinimumSize(currentSize);
        reloadActiveKeyStore();
        // With the default close turned off, the windowClosing handler below runs doWindowClose,
        // so an unsaved keystore can be offered for saving before the frame closes.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowListener()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n";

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
            
            public void windowClosing(WindowEvent e)
            {
                doWindowClose();
            }
            
            public void windowClosed(WindowEvent e)
            {
            }
            
            public void windowActivated(WindowEvent e)
            {
            }
        });
    }

    /**
     * Prompts for the password first. Cancelling throws AcsUserCanceledException before any file
     * is read.
     */
    public void openFile(File fileToOpen) throws NoSuchAlgorithmException, CertificateException, FileNotFoundException, KeyStoreException, IOException, AcsUserCanceledException, AcsCouldNotAllocateConsoleException
    {
        openFile(fileToOpen, promptForPassword());
    }

    /**
     * Replaces the active keystore only when the wrapper is built without an exception. Otherwise
     * the previous keystore and the display stay as they were.
     */
    public void openFile(File fileToOpen, char[] pw) throws NoSuchAlgorithmException, CertificateException, FileNotFoundException, KeyStoreException, IOException
    {
        m_activeKeystore = new AcsKeymanKsWrapper(fileToOpen, pw);
        reloadActiveKeyStore();
    }

    /**
     * Cancelling throws AcsUserCanceledException instead of returning a value.
     */
    private char[] promptForPassword() throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException
    {
        return AcsMsgUtil.txtInqMsg(m_winRef, AcsMriKeys_acsmsg.SIGNON_GUI_PW, true, new String[0]).toCharArray();
    }

    /**
     * Refreshes everything shown for the active keystore: the info fields, menu item states and
     * labels, and the entry list. It ends by subscribing to the keystore's change events.
     */
    private void reloadActiveKeyStore()
    {
        m_textFilename.setText((null == m_activeKeystore) ? "" : m_activeKeystore.getFilename()); //$NON-NLS-1$
        m_textDbType.setText((null == m_activeKeystore) ? "" : m_activeKeystore.getDbType()); //$NON-NLS-1$
        m_textTokenLabel.setText((null == m_activeKeystore) ? "" : m_activeKeystore.getTokenLabel()); //$NON-NLS-1$

        // Close is enabled only while a keystore is open.
        m_menuBar.m_menuItemClose.setEnabled(null != m_activeKeystore);
        File currKeystoreFile = (null == m_activeKeystore) ? null : m_activeKeystore.getFile();
        
        try
        {
            // Change password is disabled only when the open file is the CA certificate file from
            // AcsSSLUtils, compared by absolute path. With no file it stays enabled.
            boolean disableChangePw = (currKeystoreFile == null) ? false : currKeystoreFile.getAbsoluteFile().equals(AcsSSLUtils.getCaCertFile().getAbsoluteFile());
            m_menuBar.m_menuItemChgPw.setEnabled(!disableChangePw);
        }
        catch (IOException e)
        {
            AcsLogUtil.logWarning(e);
            m_menuBar.m_menuItemChgPw.setEnabled(true);
        }
        
        // A keystore with no file shows Save instead of Save As, though both run doSaveAsAction.
        m_menuBar.m_menuItemSaveAs.setText((null == currKeystoreFile) 
                ? __(AcsMriKeys_commonswing.MENUITEM_SAVE)
                : __(AcsMriKeys_commonswing.MENUITEM_SAVEAS));
        
        final Object oSelectedItem = m_comboCertType.getSelectedItem();
        final EntryType selectedType;

        // Falls back to SECRET_KEY when the combo has no EntryType selected. With the combo fixed
        // at TRUSTED_CERT, this only applies if that selection is missing.
        if (oSelectedItem == null || !(oSelectedItem instanceof EntryType))
        {
            selectedType = AcsKeymanKsEntry.EntryType.SECRET_KEY;
        }
        else
        {
            selectedType = (EntryType)oSelectedItem;
        }

        // Rebuilds the list on the event thread and waits for it to finish. Exceptions the
        // runnable does not catch itself are swallowed by the helper.
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Co. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.\n";

            public void run()
            {
                // Clearing first means a closed keystore, or one whose entries cannot be read,
                // leaves an empty list rather than stale entries.
                m_listCerts.clear();
                if (null != m_activeKeystore)
                {
                    try
                    {
                        // Reads m_activeKeystore again when the runnable runs. A KeyStoreException
                        // is logged at fine level and shown, and the list stays empty.
                        m_listCerts.addItems(m_activeKeystore.getEntries(selectedType).toArray(new AcsKeymanKsEntry[0]));
                    }
                    catch (KeyStoreException e)
                    {
                        AcsLogUtil.logFine(e);
                        AcsMsgUtil.msg(m_winRef, e);
                    }
                }
            }
        }, true);
        
        if (null != m_activeKeystore)
        {
            // Registered on each reload, so the current wrapper always has the listener, including
            // one just opened or created.
            m_activeKeystore.addKeystoreChangedListener(m_keystoreListener);
        }
    }
}
