/*
 * Shows a dialog where the user picks a file type, a target path and whether to include column
 * headings, then writes the rows of the owning result-set table to that file. Choosing a type in
 * the combo box rewrites the path's extension to match. The OK action checks the path, asks before
 * replacing an existing file, stores the choices in the shared settings singleton, and hands the
 * write to a pool thread. On that thread `work` chooses either the model's locked live result set
 * or a scrollable wrapper over the table model. It runs the type's writer behind a wait/cancel
 * dialog, offers to open the finished file, and finally releases the result set and refreshes the
 * table.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileChannel;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.UIManager;

@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")


public class AcsSaveRsDialog
extends AcsJDialog
{
    private static final long serialVersionUID = 1L;
    // Shared settings that seed the type, directory and headings checkbox when the dialog opens,
    // and that are rewritten on each accepted save.
    private final AcsSaveRsDialogSettings m_settings = AcsSaveRsDialogSettings.getInstance();
    // Table whose model supplies the rows to write; it also owns the messages shown from the
    // worker thread.
    private final AcsResultSetTable           m_parent;

    private JLabel                       m_labelType;
    private AcsJComboBox                 m_comboType;
    private JLabel                       m_labelName;
    private AcsButtonPane                m_buttonPane;
    private JCheckBox                    m_checkHeadings;
    private AcsBrowseFileWidget          m_fileBrowser;
    private JButton                      m_buttonDetails;

    /**
    * Constructor
    **/
    public AcsSaveRsDialog(AcsResultSetTable parent) {
        super(parent);

        try {
            // UIManager.setLookAndFeel changes the look and feel for the whole application, not
            // just this dialog; if it fails, the current look stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
            // Bad but only cosmetic
        }

        m_parent = parent;

        // initGUI must run first, because initGUICustom attaches listeners to the components it
        // creates and reads from them.
        initGUI();
        initGUICustom();
    }

    /**
    * Initialize the GUI.
    **/
    private void initGUICustom()
    {
        // Keeps the path's extension in step with the chosen type, and narrows the file chooser's
        // filter to that type.
        m_comboType.addItemListener(new ItemListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright IBM Corp. 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void itemStateChanged(ItemEvent event) {
                // A combo box fires DESELECTED for the old item and SELECTED for the new one; only
                // the SELECTED event carries the type to apply.
                if (event.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                RsFile.ClientFileType type = (RsFile.ClientFileType)event.getItem();
                m_fileBrowser.setFileFilterAsOnly(type.getFileFilter());
                String extension = type.getExtension();
                AcsFile file = m_fileBrowser.getFile();
                if (file != null) {
                    // For a directory, Untitled plus the type's extension is appended, with a
                    // separator added only if the path does not already end in one.
                    if (file.isDirectory()) {
                        m_fileBrowser.setText(file.getPath() +
                                              (file.getPath().endsWith(File.separator) ? "" : File.separator) +
                                              "Untitled" + extension);
                    } else {
                        String name = file.getName();
                        int i = name.lastIndexOf(".");
                        // An extension is taken only when a dot sits after the first character and
                        // before the last. So '.profile' and 'report.' yield null and go to the
                        // else branch, while 'Data.CSV' yields 'csv' and then '.csv'.
                        String s = i > 0 && i < name.length()-1 ? name.substring(i+1).toLowerCase() : null;
                        if (AcsStringUtil.isValidNonEmptyString(s)) {
                            if (!s.startsWith(".")) {
                                s = "." + s;
                            }
                            // On a mismatch, the old suffix is cut off by its length and the
                            // type's extension appended: '/x/a.csv' loses '.csv' (4 characters)
                            // and becomes '/x/a' plus the new extension.
                            if (!extension.equals(s)) {
                                String path = file.getAbsolutePath();
                                // The path ends with the old extension, possibly in other case
                                path = path.substring(0, path.length() - s.length()) + extension;
                                m_fileBrowser.setText(path);
                            }
                        } else {
                            String path = file.getAbsolutePath();
                            // With no usable extension, a trailing dot is dropped so the extension
                            // is not appended after a stray dot.
                            if (path.endsWith(".")) {
                                path = path.substring(0, path.length()-1);
                            }
                            m_fileBrowser.setText(path + extension);
                        }
                    }
                } else {
                    // With no path at all, the default name is built from the remembered or
                    // working directory.
                    initializeFileName(extension);
                }
            }
        });

        // The stored name is turned back into a type with Enum.valueOf. An unknown name throws
        // IllegalArgumentException, which is printed and leaves lastType null, so the platform
        // default below applies.
        RsFile.ClientFileType lastType = null;
        try {
            String lastTypeString = m_settings.getLastFileType();
            if (AcsStringUtil.isValidNonEmptyString(lastTypeString)) {
                lastType = Enum.valueOf(RsFile.ClientFileType.class, lastTypeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lastType == null) {
            lastType =  AcsUtilities.isWindows() ? RsFile.ClientFileType.ExcelOoXml : RsFile.ClientFileType.Ods;
        }
        // This fires the listener above only if the selection actually changes, so the listener
        // must already be registered. It is also why initializeFileName is called explicitly
        // below, when lastType is already the current item.
        m_comboType.setSelectedItem(lastType);

        // OKAction runs when OK is pressed; pressing Enter in the path text field clicks OK too.
        m_buttonPane.setOkApplyAction(new OKAction());
        m_fileBrowser.addActionListenerToTextField(new ActionListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright IBM Corp. 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void actionPerformed(ActionEvent event) {
                m_buttonPane.getOkButton().doClick();
            }
        });
        // Runs after the selection is set, so the default path uses the extension of the restored
        // type.
        initializeFileName(((RsFile.ClientFileType)m_comboType.getSelectedItem()).getExtension());
        m_buttonDetails.setVisible(false);

        setTitle(__.___2(AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE));
        m_checkHeadings.setSelected(m_settings.isIncludeColumnHeadings());

        // pack sizes the dialog to its contents, replacing the size set in initGUI. That packed
        // size then becomes the minimum, so the dialog cannot be shrunk below its layout.
        pack();
        setMinimumSize(getSize());
    }

    // Builds the default path as directory, separator, Untitled and extension. The directory is
    // the last one saved, else user.dir, else empty; an empty directory gives a bare relative name
    // with no separator.
    private void initializeFileName(String extension)
    {
        String dir = m_settings.getLastDirectory();
        if (AcsStringUtil.isNullOrEmptyString(dir)) {
            dir = System.getProperty("user.dir");  // Fall back to the working directory
        }
        if (AcsStringUtil.isNullOrEmptyString(dir)) {
            dir = "";
        }
        m_fileBrowser.setText(dir + (AcsStringUtil.isNullOrEmptyString(dir) || dir.endsWith(File.separator) ? "" : File.separator) + "Untitled" + extension);
    }

    /**
    * Initialize the GUI.
    **/
    private void initGUI()
    {
		// The 3-pixel rows and columns act as spacing. Components sit in odd cells (rows 1, 3, 5
		// and 7; columns 1, 3 and 5) with even cells as gaps, and row 6 and column 6 take all
		// extra space.
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.rowWeights = new double[] {0, 0, 0, 0, 0, 0, 1, 0, 0};
			thisLayout.rowHeights = new int[] {3, 3, 3, 3, 3, 3, 3, 3, 3};
			thisLayout.columnWeights = new double[] {0, 0, 0, 0, 0, 0, 1, 0, 0, 0};
			thisLayout.columnWidths = new int[] {3, 3, 3, 3, 3, 3, 3, 3, 3};
			getContentPane().setLayout(thisLayout);
			{
				m_labelType = new JLabel();
				getContentPane().add(m_labelType, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				m_labelType.setText(__.___2(AcsMriKeys_acsmsg.FILE_TYPE_COLON));
			}
			{
				m_comboType = new AcsJComboBox(RsFile.ClientFileType.valuesThatAreFiles());
				getContentPane().add(m_comboType, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_buttonDetails = new JButton();
				getContentPane().add(m_buttonDetails, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				m_buttonDetails.setText(__.___2(AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT));
			}
			{
				m_fileBrowser = new AcsBrowseFileWidget(AcsJFileChooser.AcsJFileChooserType.Save, 60, 0, false);
				// The path widget spans columns 3 to 6 on row 3, beside the name label placed in
				// column 1.
				getContentPane().add(m_fileBrowser, new GridBagConstraints(3, 3, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_checkHeadings = new JCheckBox();
				getContentPane().add(m_checkHeadings, new GridBagConstraints(1, 5, 7, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				m_checkHeadings.setText(__.___2(AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS));
			}
			{
				m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
				// The button row spans 8 columns on row 7 and stretches horizontally with the
				// dialog.
				getContentPane().add(m_buttonPane, new GridBagConstraints(1, 7, 8, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_labelName = new JLabel();
				getContentPane().add(m_labelName, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				m_labelName.setText(__.___2(AcsMriKeys_acsmsg.FILE_NAME_COLON));
			}
			// Initial size only; initGUICustom later replaces it through pack.
			setSize(628, 291);
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }

    @Copyright ("Licensed Materials - Property of IBM\n" +
                "5733-XJ1\n" +
                "(C) Copyright IBM Corp. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

    private class OKAction
    implements Runnable
    {
        // Rejects the input by throwing AcsButtonPane.OKVetoException; otherwise it records the
        // settings and starts the write off this thread.
        public void run() {
            AcsFile file = m_fileBrowser.getFile();
            final RsFile.ClientFileType type = (RsFile.ClientFileType)m_comboType.getSelectedItem();
            // A missing path, or one that names a directory, is refused before anything is
            // touched.
            if (null == file || file.isDirectory()) {
                throw new AcsButtonPane.OKVetoException(
                    new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                                                    AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED)));
            }
            String extension = file.getFileExtension();
            // The typed extension is lowercased with a US locale and checked against the type's
            // valid list. If it is not in the list, the type's extension is appended rather than
            // swapped in, and the field is updated to show the new path.
            if (!Arrays.asList(type.getValidExtensions()).contains(extension.toLowerCase(AcsConstants.LOC_US))) {
                file = new AcsFile(file.getPath() + type.getExtension());
                m_fileBrowser.setText(file.getPath());
            }
            // When replacing an existing file, any answer other than YES aborts OK with a
            // user-cancel veto.
            if (file.exists()) {
                AcsInquiryMessage.InquiryChoice choice =
                    AcsMsgUtil.inqmsg(AcsSaveRsDialog.this,
                        new AcsInquiryMessage(
                            AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,
                            AcsInquiryMessage.InquiryChoice.YES,
                            AcsInquiryMessage.InquiryChoice.NO)
                        .setPrefixMessage(new AcsMessage(AcsMessage.MESSAGETYPE.QUESTION_MESSAGE,
                            CwbMriKeys_cwbmsg.CWB_MSG_FILE_EXISTS,
                            file.getAbsolutePath())));
                if (!AcsInquiryMessage.InquiryChoice.YES.equals(choice)) {
                    throw new AcsButtonPane.OKVetoException(new AcsUserCanceledException());
                }
                AcsLogUtil.logFine("User opted to replace an existing file");
                // Truncating keeps the existing file for the writer. If truncation fails, the file
                // is deleted instead, so the writer does not start from the old contents.
                try {
                    // Set the file length to zero before writing the new data
                    AcsFileChannel channel = new AcsFileChannel(file);
                    channel.makeZeroBytes();
                    channel.close();
                } catch (IOException e) {
                    AcsLogUtil.logFine(e);
                    AcsLogUtil.logFine("Failed to set the existing file length to zero, so now we're just gonna blast it.");
                    file.delete();
                }
            }
            final AcsFile fileFinal = file;
            // Settings are stored only after every check passes, so a vetoed attempt leaves the
            // remembered values unchanged.
            m_settings.setLastDirectory(file.getParent());
            m_settings.setLastFileType(type.name());
            m_settings.setIncludeColumnHeadings(m_checkHeadings.isSelected());
            m_settings.saveAsynchAndEatExceptions();
            // A non-daemon pool thread lets OK return at once, and it keeps the JVM alive until
            // the save finishes.
            AcsThreadPool.runInGlobalNonDaemonPool(
                new Runnable() {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                            "5733-XJ1\n" +
                            "(C) Copyright IBM Corp. 2012, 2017.\n" +
                            "All Rights Reserved.\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    public void run() {
                        work(type, fileFinal);
                    }
                }
            );
        }

        private void work(final RsFile.ClientFileType type, final AcsFile file) {
            // True only for a result set that is not forward-only and is still open. In that case
            // the live result set is locked, used directly and released in finally; otherwise rows
            // are read through AcsScrollableTableResultSet over the table model.
            boolean closeTheResultSet = !m_parent.model_.isForwardOnlyResultSet() && !m_parent.model_.isResultSetClosed();
            // Setting the system property RSSSaveResultsFromUI to true always uses the table-model
            // path. Adding RSSSaveResultsFromUIForceLoad first loads all remaining rows; if that
            // load fails, the error is shown and nothing is written.
            if (Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUI")) {
                closeTheResultSet = false;
            }
            if (Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUI") &&
                Boolean.getBoolean("com.ibm.iaccess.RSSSaveResultsFromUIForceLoad"))
            {
                try {
                    m_parent.model_.loadAllResultsSynchronously();
                    closeTheResultSet = false;
                } catch (Exception e) {
                    AcsMsgUtil.msg(m_parent, e);
                    return;
                }
            }
            AcsWaitCancelDialogDisplayer displayer = null;
            try {
                // The writer calls these getters on the worker thread, so the headings checkbox is
                // read at write time. LOB data is allowed, an existing file is never updated, the
                // heading kind follows the model's m_isColumnNames flag, and times use HH.mm.ss.
                RsFile.DefaultWriteAttrs attrs = new RsFile.DefaultWriteAttrs( file ) {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                            "5733-XJ1\n" +
                            "(C) Copyright IBM Corp. 2012, 2017.\n" +
                            "All Rights Reserved.\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    @Override
                    public boolean  isLobDataOk()
                    {
                        return true;
                    }

                    public boolean  isUpdateExisting()
                    {
                        return false;
                    }

                    @Override
                    public boolean isSpreadSheetHeadingsAreNames (){
                        return m_parent.model_.m_isColumnNames;
                    }

                    @Override
                    public boolean isEnableSpreadSheetHeadings (){
                        return m_checkHeadings.isSelected();
                    }

                    @Override
                    public boolean isTextFileColumnHeadingsAreNames (){
                        return m_parent.model_.m_isColumnNames;
                    }

                    @Override
                    public boolean isEnableTextFileColumnHeadings (){
                        return m_checkHeadings.isSelected();
                    }

                    @Override
                    public String getTimeFormatString() {
                        return "HH.mm.ss";
                    }

                    @Override
                    public boolean isSaveTimestampValueAsIso() {
                        return m_parent.isSaveTimestampValueAsIso();
                    }
                };
                final ResultSet rs;
                if (closeTheResultSet) {
                    rs = m_parent.model_.lockResultSet();
                }
                else {
                    rs = new AcsScrollableTableResultSet(m_parent.model_);
                }

                final RsFile.RsWriter writer = type.getWriter();
                // Rewinds so the writer starts from the first row, wherever the result set was
                // positioned before.
                rs.beforeFirst();

                // The cancel hook closes the writer, which is how a user cancel stops a write that
                // is still running.
                displayer =
                    new AcsWaitCancelDialogDisplayer<Exception>(m_parent, 0, new AcsCancelableTask<Exception>() {
                        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                "5733-XJ1\n" +
                                "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                "All Rights Reserved.\n" +
                                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                        public void run() throws Exception {
                            writer.write(attrs, rs, false);
                        }
                        @Override
                        public void cancel() {
                            writer.close();
                        }
                    }, __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT),  __.___2(AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA));
                displayer.startTaskAndSetVisibleAfterDelay ();

                // The offer to open the saved file through AcsDesktop appears only when the user
                // did not cancel.
                if (!displayer.isUserCancelled()) {
                    AcsInquiryMessage.InquiryChoice choice =
                        AcsMsgUtil.inqmsg(m_parent,
                            new AcsInquiryMessage(AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,
                                                  AcsInquiryMessage.InquiryChoice.YES,
                                                  AcsInquiryMessage.InquiryChoice.NO)
                            .setPrefixMessage(new AcsMessage(
                                AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY)));
                    if (AcsInquiryMessage.InquiryChoice.YES == choice) {
                        AcsDesktop.getDesktop().open(m_parent, file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // OKVetoException is rethrown unchanged. Any other error is shown to the user
                // unless a displayer exists and the user cancelled it; in that case the error is
                // only printed.
                if (e instanceof AcsButtonPane.OKVetoException) {
                    throw (AcsButtonPane.OKVetoException)e;
                }
                if (null != displayer && !displayer.isUserCancelled())
                {
                AcsMsgUtil.msg(m_parent, e);
                }
                if (null == displayer)
                {
                    AcsMsgUtil.msg(m_parent, e);
                }
            } finally {
                // The result set is released only when it was locked, whatever the outcome; a
                // failed release is just logged.
                if (closeTheResultSet)
                {
                    try {
                        m_parent.model_.releaseResultSet();
                    } catch (Exception e) {
                        AcsLogUtil.logFine(e);
                    }
                }
                // The table and its window are refreshed after every outcome, since work runs on a
                // pool thread rather than the event dispatch thread.
                AcsGuiUtils.offThreadRepaint(m_parent);
                Window w = AcsGuiUtils.getParentWindow(m_parent);
                if (null != w)
                {
                    AcsGuiUtils.offThreadValidate(w);
                }
            }
        }
    }
}
