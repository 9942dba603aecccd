package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Wizard panel that asks for the name of the PC file description (.fdfx) file and stores it in the
 * upload attributes when the panel is left.
 */
public class DataxferDbWizardPCFileDescFilePanel extends AcsJPanel
{
    /** The text of a message key in the current language. */
    protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

    private static final long serialVersionUID = 1L;
    private AcsJComboBox m_dtDbWizardPCFileDescFileTextBox;
    private JButton m_dtDbWizardPCFileDescFileBrowseButton;
    private final DataxferUploadAttrs m_attrs;
    private final DataxferDbFileWizardDialog m_wizard;
    private AcsJFileChooser m_fileSelect;


    /**
      *  Create the panel
     */
    public DataxferDbWizardPCFileDescFilePanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        super(wizard);
        m_attrs = attrs;
        // The attribute is reset to its default before the text box is built, so the box starts
        // from that default and not from a value left by an earlier run.
        m_attrs.setClientInfoFdfFile(DataxferConst.DttClientInfoSection.FdfFile.getDefaultValue());
        m_wizard = wizard;
        initGUI();
    }

    /**
      * Initializes the GUI.
     */
    private void initGUI()
    {
        /* This panel consists of 3 cols and 11 rows :
         * Left : image graphic
         * Right : labels, file name box and browse button
         */
        // The left column is max with the min size of the label and the icon image size.
        DataxferFormLayout layout = new DataxferFormLayout("max(p;80dlu), max(p;5px), max(p;160dlu):grow", // cols
                    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), " +
                    "max(p;10px), bottom:max(p;15dlu), max(p;10px), max(p;15dlu), max(p;40dlu)"); // rows
        setLayout(layout);

        // Left side, image

        JLabel jLabel = new JLabel();
        // The image spans rows 2 to 9 of the first column, so it sits beside all the labels and
        // the file name row on the right.
        com.jgoodies.forms.layout.CellConstraints cc = new com.jgoodies.forms.layout.CellConstraints("1, 2, 1, 8, left, top");
        add(jLabel, cc);
        jLabel.setPreferredSize(new java.awt.Dimension(160, 252));
        jLabel.setBackground(new java.awt.Color(0,128,128));
        jLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png"));
        jLabel.setOpaque(true);

        // Right side, label, text, label, text

        AcsJLabel description = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF));
        cc = new CellConstraints("3, 2, 1, 1, default, default");
        this.add(description, cc);

        AcsJLabel fdfWizardHelpLabel1 = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF_LABEL1));
        fdfWizardHelpLabel1.setWrap(true);
        cc = new CellConstraints("3, 4, 1, 1, default, default");
        this.add(fdfWizardHelpLabel1, cc);

        AcsJLabel fdfWizardHelpLabel2 = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF_LABEL2));
        fdfWizardHelpLabel2.setWrap(true);
        cc = new CellConstraints("3, 6, 1, 1, default, top");
        this.add(fdfWizardHelpLabel2, cc);

        // FDF file name editbox and browse button
        AcsJLabel topLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_FILE_NAME));
        cc = new CellConstraints("3, 8, 1, 1, default, bottom");
        this.add(topLabel, cc);
        // The getter builds the combo box on first call; later calls in this method return the
        // same instance, so it is added only once.
        topLabel.setLabelFor(getDtDbWizardFileDescFileTextBox());

        JPanel pcFileSelect = new JPanel();
        DataxferFormLayout editLayout = new DataxferFormLayout("max(p;100dlu), max(p;20dlu):grow, max(p;5px), max(p;20dlu)", // cols
                        "max(p;15dlu)"); // rows
        cc = new CellConstraints("3, 10, 1, 1, default, default");
        this.add(pcFileSelect, cc);
        pcFileSelect.setLayout(editLayout);
        // The combo box spans the first two columns of the inner layout; the third column is a 5px
        // gap before the browse button.
        pcFileSelect.add(getDtDbWizardFileDescFileTextBox(), new CellConstraints("1, 1, 2, 1, default, default"));
        pcFileSelect.add(getDtDbWizardPCFileDescFileBrowseButton(), new CellConstraints(4, 1, 1, 1,
                CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    }

    /*-------------------------------------------------------------------------
     * method:   aboutToDisplayPanel
     * description:
     *    If no FDF file name has been entered yet, this method derives one
     *        from the request file or from the file of an external input device.
     * parms:
     *    we - the wizard action event
     * returns:
     *    None
     * error handling:
     *    None
     */
    public void aboutToDisplayPanel(ActionEvent we)
    {
        // A name is derived only when the box is empty, so a name typed or picked earlier is kept
        // when the user comes back to this panel.
        if (m_dtDbWizardPCFileDescFileTextBox.getText().isEmpty())
        {
            if (null != m_attrs.getRequestFile())
            {
                // Only the file name is used, without its parent path, so the derived name has no
                // directory. replaceExtension may leave the name without the extension, so it is
                // appended below when missing.
                String fdf = m_attrs.getRequestFile().getParentlessFile().replaceExtension(".fdfx").toString();
                if (! fdf.endsWith(".fdfx"))
                {
                    fdf = fdf.concat(".fdfx");
                }
                m_dtDbWizardPCFileDescFileTextBox.setText(fdf);
                DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDbWizardPCFileDescFileTextBox.getText());
            }
            else
            {
                // With no request file, the name comes from the input device; a device that is not
                // external leaves the box empty.
                DataxferDevice inputDevice = m_attrs.getClientInfoInputDevice().getDevice();
                // if the input device is an external file
                if (inputDevice.isExternal())
                {
                    // The device is activated before its file name is read and deactivated
                    // afterwards. The deactivate call is skipped if anything in between throws.
                    inputDevice.activate();
                    String dataFileName = ((DataxferDeviceExternal)inputDevice).getFileName();

                    AcsFile dataFile = new AcsFile(dataFileName);
                    String fdf = dataFile.getParentlessFile().replaceExtension(".fdfx").toString();
                    if (! fdf.endsWith(".fdfx"))
                    {
                        fdf = fdf.concat(".fdfx");
                    }
                    m_dtDbWizardPCFileDescFileTextBox.setText(fdf);
                    DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDbWizardPCFileDescFileTextBox.getText());

                    inputDevice.deactivate();
                }
            }
        }
    }

    /*-------------------------------------------------------------------------
     * method:   aboutToHidePanel
     * description:
     *        This method updates the PC FDF file name
     * parms:
     *        we - the wizard action event
     * returns:
     *        None
     * error handling:
     *        Throws a DbException when no name was entered and the next button was pressed
     */
    public void aboutToHidePanel(ActionEvent we) throws RsFile.DbException
    {
        String newFDF = m_dtDbWizardPCFileDescFileTextBox.getText();
        // An empty name only blocks moving forward; other commands, such as going back, leave the
        // panel without an error and without changing the stored name.
        if (newFDF.isEmpty())
        {
            if ( we.getActionCommand().equals( "NEXT_BUTTON_COMMAND" ) )
            {
                AcsMessage _msg = new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE,
                                                AcsMriKeys_acsdataxfermsg.IDS_ENTER_FDF_NAME);
                throw RsFile.DbException.createExceptionWithMessage(_msg);
            }
        }
        else
        {
            // The check ignores case, so "data.FDFX" is kept as it is, while "data" becomes
            // "data.fdfx".
            if (!newFDF.toLowerCase(LOC_US).endsWith(".fdfx"))
                newFDF += ".fdfx";
             DataxferAppGUI.MruRequests.FDFFILES.addToList(newFDF);
             m_attrs.setClientInfoFdfFile(newFDF);
        }
    }

    /*---------------------------------------------------------------------
    * method:   dtDbWizardPCFileDescFileBrowseButtonActionPerformed
    * description:
    *        Pops up a dialog box for the user to find the file.
    * parms:
    *        we - the browse button action event
    * returns:
    *        None
    * error handling:
    *        A SecurityException clears the file name and shows a message
    */
    private void dtDbWizardPCFileDescFileBrowseButtonActionPerformed(ActionEvent we)
    {
        if (we.getSource() == m_dtDbWizardPCFileDescFileBrowseButton)
        {
            // The chooser opens in the directory of the current name, or in the name itself when
            // that is a directory.
            AcsFile curFdfPathFile = DataxferClientEnv.getDataxferFdfxFile(m_dtDbWizardPCFileDescFileTextBox.getText(), m_attrs);
            String curFdfPath = curFdfPathFile.isDirectory() ? curFdfPathFile.getPath() : curFdfPathFile.getParent();
            // The chooser is created once and reused, so later opens only move it to the current
            // directory.
            if (m_fileSelect == null)
            {
                m_fileSelect = new com.ibm.iaccess.base.gui.AcsJFileChooser(curFdfPath, 0, false, AcsJFileChooser.AcsJFileChooserType.Open);
                m_fileSelect.setFileFilter(new FileNameExtensionFilter(getString(AcsMriKeys_dataxferswing.DT_FDF_FILES),
                                          "fdfx"));
                m_fileSelect.setDialogTitle(getString(AcsMriKeys_dataxferswing.DT_BROWSE_FDF_FILES));
            }
            else
            {
                m_fileSelect.setCurrentDirectory(curFdfPathFile);
            }

            // The title and approve button text come from the chooser itself, so the dialog reads
            // as an open dialog.
            int ret = m_fileSelect.showDialog(m_wizard, m_fileSelect.getApproveButtonText());

            if (ret == JFileChooser.APPROVE_OPTION)
            {
                AcsFile fdfFile = m_fileSelect.getSelectedFile();
                try
                {
                    // if a client file is set and it is not an active spreadsheet, use the path relative to it
                    // if possible; in either case the extension is replaced with fdfx
                    String clientFile = m_attrs.getClientInfoClientFile();
                    // An active spreadsheet has no file path to be relative to, so the absolute
                    // path is used for it.
                    if ((AcsStringUtil.isValidNonEmptyString(clientFile)) &&
                        (!m_attrs.getClientInfoClientFileType().isActiveSpreadsheet()))
                    {
                        AcsFile fdf = new AcsFile(clientFile);
                        // The chosen path is made relative to the client file when
                        // getRelativeFileIfPossible allows it, with 3 passed as its limit;
                        // otherwise the file is returned as chosen.
                        fdfFile = fdf.getRelativeFileIfPossible(fdfFile, 3);
                        fdfFile = AcsFileUtils.getFileWithExtension(fdfFile, ".fdfx");
                        m_dtDbWizardPCFileDescFileTextBox.setText(fdfFile.toString());
                    }
                    else // use the absolute path specified by the user
                    {
                        fdfFile = AcsFileUtils.getFileWithExtension(fdfFile, ".fdfx");
                        m_dtDbWizardPCFileDescFileTextBox.setText(fdfFile.getAbsolutePath());
                    }
                    DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDbWizardPCFileDescFileTextBox.getText());
                }
                catch(SecurityException e)
                {
                    // On a security error the name is cleared, so the Next button then asks for a
                    // new name instead of keeping a path that could not be read.
                    m_dtDbWizardPCFileDescFileTextBox.setText("");
                    AcsMsgUtil.msg(this, e);
                }
            }
        }
    }

    /**
     *        Return the DtDbWizardFileDescFileTextBox property value.
     */
    private AcsJComboBox getDtDbWizardFileDescFileTextBox()
    {
        if  ( null == m_dtDbWizardPCFileDescFileTextBox )
        {
            m_dtDbWizardPCFileDescFileTextBox = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.FDFFILES);
            // The preferred size is fixed at its current computed value, so later changes to the
            // box contents do not resize the layout.
            m_dtDbWizardPCFileDescFileTextBox.setPreferredSize(new Dimension(m_dtDbWizardPCFileDescFileTextBox
                 .getPreferredSize().width, m_dtDbWizardPCFileDescFileTextBox.getPreferredSize().height));
            // The box starts with the name stored in the attributes, which the constructor has
            // just reset to its default.
            m_dtDbWizardPCFileDescFileTextBox.setText(m_attrs.getClientInfoFdfFile());
        }
        return m_dtDbWizardPCFileDescFileTextBox;
    }

    /*----------------------------------------------------------------
     *        Return the JButton property value.
     */
    private JButton getDtDbWizardPCFileDescFileBrowseButton()
    {
        if (m_dtDbWizardPCFileDescFileBrowseButton == null)
        {
            m_dtDbWizardPCFileDescFileBrowseButton = new JButton();
            m_dtDbWizardPCFileDescFileBrowseButton.setText(getString(AcsMriKeys_commonswing.BUTTON_BROWSE));
            m_dtDbWizardPCFileDescFileBrowseButton.setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_BROWSEFDF));
            m_dtDbWizardPCFileDescFileBrowseButton.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    dtDbWizardPCFileDescFileBrowseButtonActionPerformed(e);
                }

            });
        }
        return m_dtDbWizardPCFileDescFileBrowseButton;
    }

    /*-------------------------------------------------------------------------
     * method:   focusGained
     * description:
     *    Moves the focus to the file name box if it is empty
     * parms:
     *    we - the wizard action event
     * returns: None
     */
    public void focusGained(ActionEvent we) throws RsFile.DbException
    {
        // Focus moves to the box only when it is empty, so the user can start typing the required
        // name at once.
        if (m_dtDbWizardPCFileDescFileTextBox.getText().isEmpty())
        {
            AcsGuiUtils.requestFocusInWindow(m_dtDbWizardPCFileDescFileTextBox);
        }
    }

}
