/*
 * A document-modal dialog that edits one DataxferUploadAttrs object for an upload. The client side
 * covers whether a .fdfx file description is used, its name, the client file type, the source
 * encoding and spreadsheet details. The host side covers the create option, member text, data or
 * source file type, field reference file, record length, authority and file text. Each control is
 * built lazily by its getter, which seeds it from m_attrs and sets its enabled state from the
 * description checkbox and the create option, and listeners keep those states in step as the user
 * edits. OK copies the values back into m_attrs and disposes; Cancel and Escape only dispose.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsActionAdapter.AcsActionListener;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst.AttrOrigin;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCrtOpt;
import com.ibm.iaccess.dataxfer.DataxferConst.DttHostFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DttObjAuth;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfDataTransferFileDescriptionSection;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfSection;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferFDFFile;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI.MruRequests;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferUploadIBMiHostFileDetailDialog extends AcsJDialog
{
    private JCheckBox m_dtUploadPCFileDescCheckBox;
    private JButton m_dtUploadFileDescBrowseButton;
    private AcsJComboBox m_dtUploadPCFileTypeCombo;
    private JPanel m_dtUploadHostFileTypePanel;
    private AcsHelpIcon m_dtUploadHostFileDetailsHelp;
    private JButton m_dtUploadHostFileDetailsCancel;
    private JButton m_dtUploadHostFileDetailsOK;
    private JPanel m_dtUploadHostFileButtonPanel;
    private JTextField m_dtUploadHostFileText;
    private AcsJComboBox m_dtUploadHostFileAuthorityCombo;
    private AcsJSpinner m_dtUploadHostFileRecLenSpinner;
    private JButton m_dtUploadHostFileFieldRefBrowseButton;
    private JTextField m_dtUploadHostFileFieldRefFileText;
    private JRadioButton m_dtUploadHostFileTypeDataRadio;
    private ButtonGroup m_dtUploadHostFileTypeGroup;
    private JTextField m_dtUploadHostFileMemberText;
    private AcsJComboBox m_dtUploadHostFileActionCombo;
    private JLabel m_dtUploadHostFileTextLabel;
    private JLabel m_dtUploadHostFileAuthorityLabel;
    private JLabel m_dtUploadHostFileRecLenLabel;
    private JLabel m_dtUploadHostFileFieldRefFileLabel;
    private JLabel m_dtUploadHostFileTypeLabel;
    private JLabel m_dtUploadHostFileMemberTextLabel;
    private JRadioButton m_dtUploadHostFileTypeSourceRadio;
    private JPanel m_dtUploadHostFileDetailsPanel;
    private AcsJComboBox m_dtUploadPCFileConvertEncodingCombo;
    private JLabel m_dtUploadPCFileConvertLabel;
    private JLabel m_dtUploadPCFileTypeLabel;
    private AcsJComboBox m_dtUploadPCFileDescFileNameCombo;
    private JLabel m_dtUploadPCFileDescLabel;
    /**
     * Created on the first description Browse click and kept, so later browses reuse the same
     * chooser object.
     */
    private AcsJFileChooser m_fileSelect;
    /**
     * The attributes being edited, shared with the caller when the attributes constructor is used.
     * Getters read their initial values from it, and OK and several listeners write into it in
     * place.
     */
    private DataxferUploadAttrs m_attrs;
    private JButton m_dtUploadPCFileAdvancedButton;

    /**
     * Stays false with the JFrame constructor, which never sets a device.
     */
    private boolean m_isExternalDevice = false;
    /**
     * Null with the JFrame constructor; otherwise passed on unchanged to the spreadsheet details
     * dialog.
     */
    private DataxferDevice m_device;

    private static final long serialVersionUID = 1L;

    /**
     * Creates the dialog.
     * @param parent the owning frame
     */
    public DataxferUploadIBMiHostFileDetailDialog(JFrame parent)
    {
        // Document-modal, so while shown it blocks input to other windows in the same owner
        // hierarchy. This constructor starts from a new attributes object rather than caller data
        // and sets no device.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

        // The dialog is only placed relative to the parent when the platform is not choosing the
        // location itself.
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(parent);
        }

        // m_attrs must be set before initGUI, because nearly every control getter reads it while
        // building its control.
        m_attrs = new DataxferUploadAttrs(AttrOrigin.Cwbtf_To);
        initGUI();
    }

    /**
     * Keeps the caller's attributes object and device; the device must not be null, because
     * isExternal is called on it. When the attributes ask for a file description, this works out
     * the .fdfx name before initGUI lays out the controls. If that file exists, it shows the name
     * and adopts the file type the description declares.
     */
    public DataxferUploadIBMiHostFileDetailDialog(AcsJFrame parent, String title, DataxferUploadAttrs o, DataxferDevice device)
    {
        super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);

        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(parent);
        }

        m_attrs = o;
        m_device = device;
        // Cached before initGUI, because the type, encoding and description-name getters all
        // branch on it.
        m_isExternalDevice = m_device.isExternal();

        if (m_attrs.getClientInfoUseOrSaveFdf())
        {
            String fdfFileName = "";

            // With a client file but no stored description name, the name is derived from the
            // client file's last path part, with its last extension swapped for .fdfx. For
            // example, "/data/sales.csv" gives "sales.fdfx", "archive.tar.gz" gives
            // "archive.tar.fdfx" and "README" gives "README.fdfx". ".profile" has its dot at index
            // 0, which is not above 0, so it gives ".profile.fdfx".
            if(!m_attrs.getClientInfoClientFile().isEmpty() && m_attrs.getClientInfoFdfFile().isEmpty())
            {
                String localFileName = m_attrs.getClientInfoClientFile();
                File temp = new File(localFileName);

                String fileNameWithExt = temp.getName();
                int i = fileNameWithExt.lastIndexOf('.');

                if (0 < i)
                {
                    fdfFileName = fileNameWithExt.substring(0,i) + ".fdfx";
                }
                else
                {
                    fdfFileName = fileNameWithExt + ".fdfx";
                }
            }
            else if(!m_attrs.getClientInfoFdfFile().isEmpty())
            {
                fdfFileName = m_attrs.getClientInfoFdfFile();
            }

            if (!fdfFileName.isEmpty())
            {
                // The name is resolved through DataxferClientEnv against the attributes. If it
                // does not resolve to an existing file, nothing is shown or read here, although
                // getDtUploadFdfName still displays a stored name later.
                AcsFile fdfPath = DataxferClientEnv.getDataxferFdfxFile(fdfFileName, m_attrs);

                if (fdfPath.exists())
                {
                    // Calling the getter here creates the name combo before initGUI, which later
                    // reuses the same instance.
                    getDtUploadFdfName().setText(fdfFileName);

                    try
                    {
                        // This can create the checkbox, type combo and encoding controls ahead of
                        // initGUI. The declared type is then selected in the type combo, replacing
                        // the type the getter picked from the attributes.
                        dtProcessFileTypeInFdfFile(fdfPath);
                    }
                    catch (RsFile.DbException e)
                    {
                        // A description that fails to load is reported to the user, and
                        // construction continues with the values from the attributes.
                        AcsMsgUtil.msg(parent, e);
                    }
                }
            }
        }

        initGUI();
    }

    /**
     * Enter clicks OK when OK itself has focus, or when the source is neither a button nor a combo
     * box. Enter on any other focused button or combo box is left to that component, while Enter
     * in the member text field, for example, clicks OK.
     */
    public void executeEnterKeyEvent(Object o)
    {
        if ( m_dtUploadHostFileDetailsOK.hasFocus() ||
            (!(o instanceof AbstractButton) && !(o instanceof JComboBox)) )
        {
            m_dtUploadHostFileDetailsOK.doClick();
        }
    }

    /**
     * Escape clicks Cancel whatever the source, so nothing is copied back by the OK handler.
     */
    public void executeEscapeKeyEvent(Object o)
    {
        m_dtUploadHostFileDetailsCancel.doClick();
    }

    /**
     * Builds the content-pane grid: the client panel sits in row 2 and the host panel in row 4,
     * each spanning columns 2 to 3, with OK/Cancel and the help icon in row 6. Order matters here.
     * The description checkbox is created first because most later getters read its selection. The
     * create-option combo is created before the host getters that read
     * m_dtUploadHostFileActionCombo directly.
     */
    private void initGUI()
    {
        DataxferFormLayout thisLayout = new DataxferFormLayout("max(p;10px), max(p;270dlu):grow, max(p;20dlu):grow, max(p;10px)", // Column specs
                                                        "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)"); // Row specs

        getContentPane().setLayout(thisLayout);

        // The client panel grid uses rows 2 to 10 in steps of 2 for the checkbox, description
        // name, file type, encoding and Advanced button, with column 8 holding the description
        // Browse button.
        JPanel pcFilePanel = new JPanel();
        DataxferFormLayout pcFilePanelLayout = new DataxferFormLayout("max(p;5px), max(p;10dlu), max(p;5px), max(p;40dlu), max(p;85dlu), max(p;1dlu):grow, max(p;5px), max(p;20dlu), max(p;5px)", // Column specs
                                                         "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); // Row specs

        getContentPane().add(pcFilePanel, new CellConstraints("2, 2, 2, 1, default, default"));
        pcFilePanel.setLayout(pcFilePanelLayout);
        pcFilePanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_CLIENT_FILE)));
        // The checkbox spans columns 2 to 6 of the client panel and is left-aligned.
        pcFilePanel.add(getDtUploadPCFileDescCheckBox(), new CellConstraints(2, 2, 5, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

        // When the description checkbox changes, this swaps which client controls are usable. For
        // a new host file it also swaps the record-length spinner against the host file type and
        // field-reference controls. When checked, the type comes from the named description; when
        // unchecked, the user picks it in the type combo.
        m_dtUploadPCFileDescCheckBox.addItemListener(new ItemListener()
        {
            public static final String COPYRIGHT =
                "Licensed Materials - Property of IBM\n"
                    + "5733-XJ1\n"
                    + "(C) Copyright IBM Corp. 2012, 2017.\n"
                    + "All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void itemStateChanged(ItemEvent e)
            {
                e.getID();

                if(m_dtUploadPCFileDescCheckBox.isSelected())
                {
                    m_dtUploadPCFileTypeLabel.setEnabled(false);
                    m_dtUploadPCFileTypeCombo.setEnabled(false);
                    m_dtUploadPCFileDescFileNameCombo.setEnabled(true);
                    m_dtUploadPCFileDescLabel.setEnabled(true);
                    m_dtUploadFileDescBrowseButton.setEnabled(true);

                    // On checking, if the named description resolves to an existing file, its
                    // declared type sets the type combo and encoding state before the text-type
                    // check below reads the combo.
                    String strFdfName = m_dtUploadPCFileDescFileNameCombo.getText();

                    if (!strFdfName.isEmpty())
                    {
                        AcsFile fdfPath = DataxferClientEnv.getDataxferFdfxFile(strFdfName, m_attrs);

                        if (fdfPath.exists())
                        {
                            try
                            {
                                dtProcessFileTypeInFdfFile(fdfPath);
                            }
                            catch (RsFile.DbException e2)
                            {
                                AcsMsgUtil.msg(DataxferUploadIBMiHostFileDetailDialog.this, e2);
                            }
                        }
                    }

                    // The combo holds DtClientFileType values, so the cast holds; the lines above
                    // may have just changed the selection.
                    DtClientFileType comboFileType = (DtClientFileType)getDtUploadFileTypeCombo().getSelectedItem();

                    if(comboFileType.isFileTypeText())
                    {
                        getDtUploadFileConvertLabel().setEnabled(true);
                        getDtUploadConvertEncodingCombo().setEnabled(true);
                        String fileDescription = ___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION);
                        // The "use file description" entry is inserted at index 0 and selected. OK
                        // later stores that entry as the word UseFileDescription.
                        getDtUploadConvertEncodingCombo().insertItemAt(fileDescription, 0);
                        getDtUploadConvertEncodingCombo().setSelectedItem(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION));
                    }

                    // This only applies to a new host file. With a description, the type radios
                    // and field-reference controls are enabled and the record-length spinner
                    // disabled; the unchecked branch below does the reverse. For other create
                    // options these controls keep the state the create-option listener gave them.
                    if(m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
                    {
                        m_dtUploadHostFileTypeLabel.setEnabled(true);
                        m_dtUploadHostFileTypeDataRadio.setEnabled(true);
                        m_dtUploadHostFileTypeSourceRadio.setEnabled(true);
                        m_dtUploadHostFileFieldRefFileLabel.setEnabled(true);
                        m_dtUploadHostFileFieldRefFileText.setEnabled(true);
                        m_dtUploadHostFileFieldRefBrowseButton.setEnabled(true);
                        m_dtUploadHostFileRecLenLabel.setEnabled(false);
                        m_dtUploadHostFileRecLenSpinner.setEnabled(false);
                    }
                }
                else
                {
                    m_dtUploadPCFileTypeLabel.setEnabled(true);
                    m_dtUploadPCFileTypeCombo.setEnabled(true);

                    DtClientFileType comboFileType = (DtClientFileType)getDtUploadFileTypeCombo().getSelectedItem();

                    if(comboFileType.isFileTypeText())
                    {
                        getDtUploadFileConvertLabel().setEnabled(true);
                        getDtUploadConvertEncodingCombo().setEnabled(true);

                        Object fileDescription = getDtUploadConvertEncodingCombo().getSelectedItem();

                        // On unchecking, the description entry is removed only when it is the
                        // current selection, and "UTF-8" is then selected in its place.
                        if(getDtUploadConvertEncodingCombo().getSelectedItem().toString().equals(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION)))
                        {
                            getDtUploadConvertEncodingCombo().removeItem(fileDescription);
                            getDtUploadConvertEncodingCombo().setSelectedItem("UTF-8");
                        }
                    }
                    else if (comboFileType.isFileTypeSpreadsheet())
                    {
                        // Spreadsheet types disable the encoding controls. A type that is neither
                        // text nor spreadsheet leaves them as they were.
                        getDtUploadFileConvertLabel().setEnabled(false);
                        getDtUploadConvertEncodingCombo().setEnabled(false);
                    }
                    m_dtUploadPCFileDescFileNameCombo.setEnabled(false);
                    m_dtUploadPCFileDescLabel.setEnabled(false);
                    m_dtUploadFileDescBrowseButton.setEnabled(false);

                    if(m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
                    {
                        m_dtUploadHostFileTypeLabel.setEnabled(false);
                        m_dtUploadHostFileTypeDataRadio.setEnabled(false);
                        m_dtUploadHostFileTypeSourceRadio.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileLabel.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileText.setEnabled(false);
                        m_dtUploadHostFileFieldRefBrowseButton.setEnabled(false);
                        m_dtUploadHostFileRecLenLabel.setEnabled(true);
                        m_dtUploadHostFileRecLenSpinner.setEnabled(true);
                    }
                }

                //Update XFER Attribute
                m_attrs.setClientInfoUseFdf(m_dtUploadPCFileDescCheckBox.isSelected());
            }
        });

        m_dtUploadPCFileDescLabel = new JLabel();
        pcFilePanel.add(m_dtUploadPCFileDescLabel, new CellConstraints(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        m_dtUploadPCFileDescLabel.setText(___2(AcsMriKeys_dataxferswing.DT_FILE_NAME));
        m_dtUploadPCFileDescLabel.setLabelFor(getDtUploadFdfName());
        // The initial enabled state mirrors the checkbox's initial selection, which comes from the
        // same getClientInfoUseOrSaveFdf flag. Later changes come from the item listener.
        m_dtUploadPCFileDescLabel.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());

        pcFilePanel.add(getDtUploadFdfName(), new CellConstraints("4, 4, 3, 1, default, default"));

        m_dtUploadFileDescBrowseButton = new JButton();
        pcFilePanel.add(m_dtUploadFileDescBrowseButton, new CellConstraints(8, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        m_dtUploadFileDescBrowseButton.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
        m_dtUploadFileDescBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_BROWSEFDF));
        // Setting the preferred size to the value just computed pins it, so Swing stops
        // recalculating it from the button's contents.
        m_dtUploadFileDescBrowseButton.setPreferredSize(new java.awt.Dimension(m_dtUploadFileDescBrowseButton.getPreferredSize().width,
                                                                               m_dtUploadFileDescBrowseButton.getPreferredSize().height));

        m_dtUploadFileDescBrowseButton.addActionListener(new ActionListener()
        {
            public static final String COPYRIGHT =
                "Licensed Materials - Property of IBM\n"
                    + "5733-XJ1\n"
                    + "(C) Copyright IBM Corp. 2012, 2017.\n"
                    + "All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void actionPerformed(ActionEvent e)
            {
                dtUploadFileDescBrowseButtonActionPerformed(e);
            }
        });

        m_dtUploadPCFileTypeLabel = new JLabel();
        pcFilePanel.add(m_dtUploadPCFileTypeLabel, new CellConstraints(2, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        m_dtUploadPCFileTypeLabel.setText(___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE));
        m_dtUploadPCFileTypeLabel.setLabelFor(getDtUploadFileTypeCombo());
        // The type label and combo start enabled only when no description is used. This overrides
        // the disabled state the combo getter gave the combo.
        m_dtUploadPCFileTypeLabel.setEnabled(!m_attrs.getClientInfoUseOrSaveFdf());

        pcFilePanel.add(getDtUploadFileTypeCombo(), new CellConstraints("4, 6, 3, 1, default, default"));
        m_dtUploadPCFileTypeCombo.setEnabled(!m_attrs.getClientInfoUseOrSaveFdf());

        // An empty label fills column 6 of row 8, next to the encoding combo, which spans columns
        // 4 and 5.
        JLabel HolderLabel = new JLabel();
        pcFilePanel.add(HolderLabel, new CellConstraints(6, 8, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

        pcFilePanel.add(getDtUploadFileConvertLabel(), new CellConstraints(2, 8, 1, 1,CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        pcFilePanel.add(getDtUploadConvertEncodingCombo(), new CellConstraints("4, 8, 2, 1, default, default"));
        // The combo getter may already have created this button and disabled it for a
        // non-spreadsheet type; in that case the same instance is placed here.
        pcFilePanel.add(getDtUploadPCFileAdvancedButton(), new CellConstraints("2, 10, 1, 1,default, default"));

        m_dtUploadHostFileDetailsPanel = new JPanel();
        // Host panel grid: labels go in column 2, inputs in column 4 and the field-reference
        // Browse button in column 6. Rows 2 to 14 in steps of 2 hold create option, member text,
        // file type, field reference file, record length, authority and file text.
        DataxferFormLayout thisLayout1 = new DataxferFormLayout("max(p;5px), max(p;15dlu), max(p;5px), max(p;50dlu):grow, max(p;5px), max(p;20dlu), max(p;5px)", // Column specs
                                                        "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px),max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); // Row specs

        getContentPane().add(m_dtUploadHostFileDetailsPanel, new CellConstraints("2, 4, 2, 1, default, default"));
        // The OK/Cancel panel sits left-aligned in column 2 of row 6; the help icon added below
        // takes column 3 of the same row.
        getContentPane().add(getDtUploadHostFileButtonPanel(), new CellConstraints("2, 6, 1, 1, left, default"));
        m_dtUploadHostFileDetailsPanel.setLayout(thisLayout1);

        String title = ___2(AcsMriKeys_dataxferswing.DT_UPLOAD_IBM_I_FILE);
        m_dtUploadHostFileDetailsPanel.setBorder(BorderFactory.createTitledBorder(title));
        m_dtUploadHostFileDetailsPanel.getAccessibleContext().setAccessibleName(title);

        JLabel createObjectLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(createObjectLabel, new CellConstraints("2, 2, 1, 1, default, default"));
        createObjectLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_OBJECT));
        // This is the first call to getDtUploadHostFileActionCombo. It must come before
        // getDtUploadHostFileTypePanel and the other host getters that read
        // m_dtUploadHostFileActionCombo without going through the getter, or they would
        // dereference null.
        createObjectLabel.setLabelFor(getDtUploadHostFileActionCombo());

        m_dtUploadHostFileMemberTextLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileMemberTextLabel, new CellConstraints("2, 4, 1, 1, default, default"));
        m_dtUploadHostFileMemberTextLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_MEMBER_TEXT));
        m_dtUploadHostFileMemberTextLabel.setLabelFor(getDtUploadHostFileMemberText());

        // Label states set in this method are initial only; the create-option listener recomputes
        // them whenever the option changes.
        if(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
        {
            m_dtUploadHostFileMemberTextLabel.setEnabled(true);
        }
        else
        {
            m_dtUploadHostFileMemberTextLabel.setEnabled(false);
        }

        m_dtUploadHostFileTypeLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileTypeLabel, new CellConstraints("2, 6, 1, 1, default, default"));
        m_dtUploadHostFileTypeLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_TYPE));
        // The file type and field-reference labels need both the checkbox and NewFile. The
        // record-length label below needs NewFile with the checkbox clear, so at most one of the
        // two groups starts enabled.
        if(getDtUploadPCFileDescCheckBox().isSelected() && getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
        {
            m_dtUploadHostFileTypeLabel.setEnabled(true);
        }
        else
        {
            m_dtUploadHostFileTypeLabel.setEnabled(false);
        }

        m_dtUploadHostFileFieldRefFileLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileFieldRefFileLabel, new CellConstraints("2, 8, 1, 1, default, default"));
        m_dtUploadHostFileFieldRefFileLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_FIELD_REF_FILE));
        m_dtUploadHostFileFieldRefFileLabel.setLabelFor(getDtUploadHostFileFieldRefFileText());
        if(getDtUploadPCFileDescCheckBox().isSelected() && m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
        {
           m_dtUploadHostFileFieldRefFileLabel.setEnabled(true);
        }
        else
        {
           m_dtUploadHostFileFieldRefFileLabel.setEnabled(false);
        }

        m_dtUploadHostFileRecLenLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileRecLenLabel, new CellConstraints("2, 10, 1, 1, default, default"));
        m_dtUploadHostFileRecLenLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_RECORD_LENGTH));
        m_dtUploadHostFileRecLenLabel.setLabelFor(getDtUploadHostFileRecLenSpinner());
        if(!getDtUploadPCFileDescCheckBox().isSelected() && getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
        {
           m_dtUploadHostFileRecLenLabel.setEnabled(true);
        }
        else
        {
           m_dtUploadHostFileRecLenLabel.setEnabled(false);
        }

        m_dtUploadHostFileAuthorityLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileAuthorityLabel, new CellConstraints("2, 12, 1, 1, default, default"));
        m_dtUploadHostFileAuthorityLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY));
        m_dtUploadHostFileAuthorityLabel.setLabelFor(getDtUploadHostFileAuthorityCombo());

        if(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
        {
           m_dtUploadHostFileAuthorityLabel.setEnabled(true);
        }
        else
        {
           m_dtUploadHostFileAuthorityLabel.setEnabled(false);
        }

        m_dtUploadHostFileTextLabel = new JLabel();
        m_dtUploadHostFileDetailsPanel.add(m_dtUploadHostFileTextLabel, new CellConstraints("2, 14, 1, 1, default, default"));
        m_dtUploadHostFileTextLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_TEXT));
        m_dtUploadHostFileTextLabel.setLabelFor(getDtUploadHostFileText());
        if(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
        {
           m_dtUploadHostFileTextLabel.setEnabled(true);
        }
        else
        {
           m_dtUploadHostFileTextLabel.setEnabled(false);
        }

        m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileActionCombo(), new CellConstraints("4, 2, 1, 1, default, default"));
        m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileMemberText(), new CellConstraints("4, 4, 1, 1, default, default"));
        // Besides the radio buttons, getDtUploadHostFileTypePanel adds the field-reference,
        // record-length, authority and file-text inputs to m_dtUploadHostFileDetailsPanel. It must
        // therefore run after that panel is created and given its layout.
        m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileTypePanel(), new CellConstraints("4, 6, 1, 1, left, default"));
        getContentPane().add(getDtUploadHostFileDetailsHelp(), new CellConstraints("3, 6, 1, 1, right, default"));

        // Sizes the dialog from the preferred sizes set above.
        pack();
    }

    /**
     * Whichever getter asks first creates the checkbox. It starts checked when the attributes use
     * or save a description.
     */
    private JCheckBox getDtUploadPCFileDescCheckBox()
    {
        if (null == m_dtUploadPCFileDescCheckBox)
        {
            m_dtUploadPCFileDescCheckBox = new JCheckBox();
            m_dtUploadPCFileDescCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_DESC));
            m_dtUploadPCFileDescCheckBox.setSelected(m_attrs.getClientInfoUseOrSaveFdf());
        }
        return m_dtUploadPCFileDescCheckBox;
    }

    /**
     * Member text starts from the attributes and is editable only for NewFile. Calling the
     * create-option getter here makes sure that combo exists.
     */
    private JTextField getDtUploadHostFileMemberText()
    {
        if (null == m_dtUploadHostFileMemberText)
        {
            m_dtUploadHostFileMemberText = new JTextField();
            m_dtUploadHostFileMemberText.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileMemberText.getPreferredSize().width,
                m_dtUploadHostFileMemberText.getPreferredSize().height));

            m_dtUploadHostFileMemberText.setText(m_attrs.getHostInfoMbrText());
            m_dtUploadHostFileMemberText.setEnabled(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile);

        }
        return m_dtUploadHostFileMemberText;
    }

    private AcsJComboBox getDtUploadHostFileActionCombo()
    {
        if(null == m_dtUploadHostFileActionCombo)
        {
            // Lists every DttCrtOpt value and starts on the attributes' create option.
            m_dtUploadHostFileActionCombo = new AcsJComboBox(DttCrtOpt.values());
            m_dtUploadHostFileActionCombo.setSelectedItem(m_attrs.getHostInfoCrtOpt());

            // On each selection this recomputes which host controls are usable. NewFile enables
            // member text, authority and file text, plus the type/field-reference group when the
            // checkbox is checked, or the record-length spinner when it is clear. NewMember
            // enables only member text. Any other option disables the member, type,
            // field-reference, record-length, authority and text controls. It uses the fields
            // directly, so it relies on initGUI having created them all.
            m_dtUploadHostFileActionCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e)
                {
                    if(m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
                    {
                        m_dtUploadHostFileMemberTextLabel.setEnabled(true);
                        m_dtUploadHostFileAuthorityLabel.setEnabled(true);
                        m_dtUploadHostFileTextLabel.setEnabled(true);
                        m_dtUploadHostFileMemberText.setEnabled(true);
                        m_dtUploadHostFileAuthorityCombo.setEnabled(true);
                        m_dtUploadHostFileText.setEnabled(true);

                        if(getDtUploadPCFileDescCheckBox().isSelected())
                        {
                            m_dtUploadHostFileTypeLabel.setEnabled(true);
                            m_dtUploadHostFileTypeDataRadio.setEnabled(true);
                            m_dtUploadHostFileTypeSourceRadio.setEnabled(true);
                            m_dtUploadHostFileFieldRefFileLabel.setEnabled(true);
                            m_dtUploadHostFileFieldRefFileText.setEnabled(true);
                            m_dtUploadHostFileFieldRefBrowseButton.setEnabled(true);
                        }
                        else
                        {
                            m_dtUploadHostFileTypeLabel.setEnabled(false);
                            m_dtUploadHostFileTypeDataRadio.setEnabled(false);
                            m_dtUploadHostFileTypeSourceRadio.setEnabled(false);
                            m_dtUploadHostFileFieldRefFileLabel.setEnabled(false);
                            m_dtUploadHostFileFieldRefFileText.setEnabled(false);
                            m_dtUploadHostFileFieldRefBrowseButton.setEnabled(false);
                            m_dtUploadHostFileRecLenLabel.setEnabled(true);
                            m_dtUploadHostFileRecLenSpinner.setEnabled(true);
                        }
                    }
                    else if(m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewMember)
                    {
                        m_dtUploadHostFileMemberTextLabel.setEnabled(true);
                        m_dtUploadHostFileMemberText.setEnabled(true);

                        m_dtUploadHostFileTypeLabel.setEnabled(false);
                        m_dtUploadHostFileTypeDataRadio.setEnabled(false);
                        m_dtUploadHostFileTypeSourceRadio.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileLabel.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileText.setEnabled(false);
                        m_dtUploadHostFileFieldRefBrowseButton.setEnabled(false);
                        m_dtUploadHostFileRecLenLabel.setEnabled(false);
                        m_dtUploadHostFileRecLenSpinner.setEnabled(false);

                        m_dtUploadHostFileAuthorityLabel.setEnabled(false);
                        m_dtUploadHostFileAuthorityCombo.setEnabled(false);

                        m_dtUploadHostFileTextLabel.setEnabled(false);
                        m_dtUploadHostFileText.setEnabled(false);

                    }
                    else
                    {
                        m_dtUploadHostFileMemberTextLabel.setEnabled(false);
                        m_dtUploadHostFileAuthorityLabel.setEnabled(false);
                        m_dtUploadHostFileTextLabel.setEnabled(false);
                        m_dtUploadHostFileMemberText.setEnabled(false);
                        m_dtUploadHostFileAuthorityCombo.setEnabled(false);
                        m_dtUploadHostFileText.setEnabled(false);
                        m_dtUploadHostFileTypeLabel.setEnabled(false);
                        m_dtUploadHostFileTypeDataRadio.setEnabled(false);
                        m_dtUploadHostFileTypeSourceRadio.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileLabel.setEnabled(false);
                        m_dtUploadHostFileFieldRefFileText.setEnabled(false);
                        m_dtUploadHostFileFieldRefBrowseButton.setEnabled(false);
                        m_dtUploadHostFileRecLenLabel.setEnabled(false);
                        m_dtUploadHostFileRecLenSpinner.setEnabled(false);
                    }
                }
            });
        }

        return m_dtUploadHostFileActionCombo;
    }

    /**
     * Builds the encoding list: the description entry first when the checkbox is checked, then
     * "UTF-8-BOM", then the display name, in the environment's locale, of each charset the JVM
     * offers. The selection is then chosen in this order: an external device always gets UTF-8;
     * otherwise a stored encoding name is used; otherwise the description entry if the box is
     * checked, else "UTF-8".
     */
    private AcsJComboBox getDtUploadConvertEncodingCombo()
    {
        if (null ==  m_dtUploadPCFileConvertEncodingCombo)
        {
            Locale locale = AcsEnvironment.getEnvironment().getLocale();
            List<Object> combo = new ArrayList<>();

            boolean isUseDescriptionEnabled = getDtUploadPCFileDescCheckBox().isSelected();

            if (isUseDescriptionEnabled)
            {
                combo.add(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION));
            }
            combo.add("UTF-8-BOM");
            for (Charset cs : Charset.availableCharsets().values())
            {
                combo.add(cs.displayName(locale));
            }

            m_dtUploadPCFileConvertEncodingCombo = new AcsJComboBox(combo.toArray());
            String encodingFromAttr = m_attrs.getClientInfoFileEncoding();

            // if use description is NOT checked and encoding is UseFileDescription, then override to UTF-8
            if (!isUseDescriptionEnabled && "UseFileDescription".equals(encodingFromAttr))
            {
                encodingFromAttr = "UTF-8";
            }

            // Display the encoding from attributes, INPUT device will always have UTF-8
            if (m_isExternalDevice)
            {
                m_dtUploadPCFileConvertEncodingCombo.setSelectedItem(Charset.forName("UTF-8").displayName(locale));
            }
            else if (null != encodingFromAttr && !encodingFromAttr.isEmpty())
            {
                // UseFileDescription is the stored word for the description entry, matching what
                // OK writes.
                if ("UseFileDescription".equals(encodingFromAttr))
                {
                    m_dtUploadPCFileConvertEncodingCombo.setSelectedItem(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION));
                }
                else if ("UTF-8-BOM".equals(encodingFromAttr))
                {
                    m_dtUploadPCFileConvertEncodingCombo.setSelectedItem("UTF-8-BOM");
                }
                else
                {
                    // Any other stored name must be one that Charset.forName accepts, or that call
                    // throws. An accepted name selects the charset's display name in the current
                    // locale.
                    m_dtUploadPCFileConvertEncodingCombo.setSelectedItem(Charset.forName(encodingFromAttr).displayName(locale));
                }
            }
            else
            {
                m_dtUploadPCFileConvertEncodingCombo.setSelectedItem(isUseDescriptionEnabled ?
                        ___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION) : "UTF-8");
            }
        }

        return m_dtUploadPCFileConvertEncodingCombo;
    }

    /**
     * An MRU box fed from MruRequests.FDFFILES, usable only when the attributes use a description,
     * with its text seeded from the stored name. Any edit of the name re-enables the encoding
     * controls unless the input is an external device.
     */
    private AcsJComboBox getDtUploadFdfName()
    {
        if (null ==  m_dtUploadPCFileDescFileNameCombo)
        {
            m_dtUploadPCFileDescFileNameCombo = new AcsJComboBox.AcsMruBox(MruRequests.FDFFILES);
            m_dtUploadPCFileDescFileNameCombo.setPreferredSize(new java.awt.Dimension(m_dtUploadPCFileDescFileNameCombo.getPreferredSize().width,
                                                                               m_dtUploadPCFileDescFileNameCombo.getPreferredSize().height));

            String fdfFileName = m_attrs.getClientInfoFdfFile();

            m_dtUploadPCFileDescFileNameCombo.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());

            if (!fdfFileName.isEmpty())
            {
                // update the displayed text field with the fdf file name
                m_dtUploadPCFileDescFileNameCombo.setText(fdfFileName);
            }

            m_dtUploadPCFileDescFileNameCombo.addDocumentListener(new DocumentListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void changedUpdate(DocumentEvent e)
                {
                    enableConvertFileComponent();
                }

                public void insertUpdate(DocumentEvent e)
                {
                    enableConvertFileComponent();
                }

                public void removeUpdate(DocumentEvent e)
                {
                    enableConvertFileComponent();
                }

                // For an external device, the encoding is left on the UTF-8 selection and disabled
                // state set by the other getters.
                private void enableConvertFileComponent()
                {
                    if (!m_isExternalDevice)
                    {
                        getDtUploadFileConvertLabel().setEnabled(true);
                        getDtUploadConvertEncodingCombo().setEnabled(true);
                    }
                }
            });
        }

        return m_dtUploadPCFileDescFileNameCombo;
    }

    /**
     * Builds the client file type list and picks the initial type. An external device offers only
     * the Calc, Excel or generic active-device types, preselects the one matching the device and
     * disables the encoding controls. Otherwise every acsValues type is offered. Without a request
     * file, the initial type comes from the client file's extension when one is named; in the
     * other cases it comes from the attributes.
     */
    private AcsJComboBox getDtUploadFileTypeCombo()
    {
        if (null == m_dtUploadPCFileTypeCombo)
        {
            DtClientFileType[] fileTypes;
            boolean isCalcSpreadsheet = m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc();
            boolean isExcelSpreadsheet = m_attrs.getClientInfoInputDevice().isActiveSpreadsheetExcel();

            // The offered file types depend on the input device
            if (m_isExternalDevice)
            {
                if (isCalcSpreadsheet)
                {
                    fileTypes = DtClientFileType.acsActiveSpreadsheetCalc();
                }
                else if (isExcelSpreadsheet)
                {
                    fileTypes = DtClientFileType.acsActiveSpreadsheetExcel();
                }
                else
                {
                    fileTypes = DtClientFileType.acsActiveDevice();
                }
            }
            else
            {
                fileTypes = DtClientFileType.acsValues();
            }

            m_dtUploadPCFileTypeCombo = new AcsJComboBox(fileTypes);
            // Created disabled; initGUI enables it when no description is used.
            m_dtUploadPCFileTypeCombo.setEnabled(false);

            // Display the file type from attributes
            if (m_isExternalDevice)
            {
                if (isCalcSpreadsheet)
                {
                    m_dtUploadPCFileTypeCombo.setSelectedItem(DtClientFileType.ActiveCalcSpreadsheet);
                }
                else if (isExcelSpreadsheet)
                {
                    m_dtUploadPCFileTypeCombo.setSelectedItem(DtClientFileType.ActiveExcelSpreadsheet);
                }
                else
                {
                    m_dtUploadPCFileTypeCombo.setSelectedItem(DtClientFileType.ActiveDevice);
                }

                getDtUploadConvertEncodingCombo().setEnabled(false);
                getDtUploadFileConvertLabel().setEnabled(false);
            }
            else if (null == m_attrs.getRequestFile()) // No request file: guess the type from the local file name extension
            {
                String localFileName = m_attrs.getClientInfoClientFile();

                if (localFileName.isEmpty())
                {
                    // With no client file name, the stored type is shown unchanged.
                    m_dtUploadPCFileTypeCombo.setSelectedItem(m_attrs.getClientInfoClientFileType());
                }
                else
                {
                    DtClientFileType type = DataxferUtil.guessAtFileTypeFromFilenameExtension(localFileName);
                    // The guessed type is written to the attributes straight away, so it remains
                    // even if the dialog is cancelled.
                    m_attrs.setClientInfoClientFileType(type);
                    m_dtUploadPCFileTypeCombo.setSelectedItem(type);
                    if (!type.isFileTypeSpreadsheet())
                    {
                        // showAdvancedFileDetails rejects non-spreadsheet types, so the Advanced
                        // button is disabled for them here. Spreadsheet types leave it in its
                        // default enabled state.
                        getDtUploadPCFileAdvancedButton().setEnabled(false);
                    }
                }
            }
            else // use the file type from the attributes; the advanced button is only for spreadsheets
            {
               DtClientFileType type = m_attrs.getClientInfoClientFileType();

               m_dtUploadPCFileTypeCombo.setSelectedItem(type);
               if (!type.isFileTypeSpreadsheet())
               {
                   getDtUploadPCFileAdvancedButton().setEnabled(false);
               }
            }

            // Registered after the initial selection, so it reacts only to later selections. Text
            // types enable the encoding controls, spreadsheets disable them and other types leave
            // them alone.
            m_dtUploadPCFileTypeCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e)
                {
                    if(e.getSource() == m_dtUploadPCFileTypeCombo)
                    {
                        DtClientFileType comboFileType = (DtClientFileType)getDtUploadFileTypeCombo().getSelectedItem();

                        if(comboFileType.isFileTypeText())
                        {
                            getDtUploadFileConvertLabel().setEnabled(true);
                            getDtUploadConvertEncodingCombo().setEnabled(true);
                        }
                        else if (comboFileType.isFileTypeSpreadsheet())
                        {
                            getDtUploadFileConvertLabel().setEnabled(false);
                            getDtUploadConvertEncodingCombo().setEnabled(false);
                        }
                    }
                }
            });
        }

        return m_dtUploadPCFileTypeCombo;
    }

    private JLabel getDtUploadFileConvertLabel()
    {
        if (null == m_dtUploadPCFileConvertLabel)
        {
            m_dtUploadPCFileConvertLabel = new JLabel();
            m_dtUploadPCFileConvertLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_TRANSLATE_FROM));
            // Creating this label also creates the encoding combo through the getter passed to
            // setLabelFor.
            m_dtUploadPCFileConvertLabel.setLabelFor(getDtUploadConvertEncodingCombo());
        }

        return m_dtUploadPCFileConvertLabel;
    }

    private ButtonGroup getDtUploadHostFileTypeGroup()
    {
        if (m_dtUploadHostFileTypeGroup == null)
        {
            // One group holds both radio buttons, so selecting one clears the other.
            m_dtUploadHostFileTypeGroup = new ButtonGroup();
        }

        return(m_dtUploadHostFileTypeGroup);
    }

    /**
     * Selected only when the stored host type is Source, and enabled only with the checkbox
     * checked and NewFile. It reads m_dtUploadHostFileActionCombo directly, so that combo must
     * already exist.
     */
    private JRadioButton getDtUploadHostFileTypeSourceRadio()
    {
        if (m_dtUploadHostFileTypeSourceRadio == null)
        {
            m_dtUploadHostFileTypeSourceRadio = new JRadioButton();
            m_dtUploadHostFileTypeSourceRadio.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_SOURCE));
            m_dtUploadHostFileTypeSourceRadio.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_HOST_FILE_TYPE_SOURCE));

            if(getDtUploadPCFileDescCheckBox().isSelected() && m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
            {
               m_dtUploadHostFileTypeSourceRadio.setEnabled(true);
            }
            else
            {
               m_dtUploadHostFileTypeSourceRadio.setEnabled(false);
            }

            m_dtUploadHostFileTypeSourceRadio.setSelected(m_attrs.getHostInfoHostFileType() == DttHostFileType.Source);

            getDtUploadHostFileTypeGroup().add(m_dtUploadHostFileTypeSourceRadio);
        }

        return(m_dtUploadHostFileTypeSourceRadio);
    }

    private JTextField getDtUploadHostFileFieldRefFileText()
    {
        if (m_dtUploadHostFileFieldRefFileText == null)
        {
            m_dtUploadHostFileFieldRefFileText = new JTextField();
            // Same enable rule and direct combo read as the source radio; the text comes from the
            // attributes.
            m_dtUploadHostFileFieldRefFileText.setEnabled(getDtUploadPCFileDescCheckBox().isSelected() &&
                                                          m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile);

            m_dtUploadHostFileFieldRefFileText.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileFieldRefFileText.getPreferredSize().width,
                m_dtUploadHostFileFieldRefFileText.getPreferredSize().height));

            m_dtUploadHostFileFieldRefFileText.setText(m_attrs.getHostInfoFieldRefFile());
        }

        return(m_dtUploadHostFileFieldRefFileText);
    }

    private JButton getDtUploadHostFileFieldRefBrowseButton()
    {
        if (m_dtUploadHostFileFieldRefBrowseButton == null)
        {
            m_dtUploadHostFileFieldRefBrowseButton = new JButton();
            m_dtUploadHostFileFieldRefBrowseButton.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
            m_dtUploadHostFileFieldRefBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_BROWSE_FIELDREF));

            if(getDtUploadPCFileDescCheckBox().isSelected() &&
               m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
            {
                m_dtUploadHostFileFieldRefBrowseButton.setEnabled(true);
            }
            else
            {
                m_dtUploadHostFileFieldRefBrowseButton.setEnabled(false);
            }

            // acsPreActionPerformed copies the typed field-reference name into the attributes, and
            // acsActionPerformed opens the system browse dialog over those same attributes.
            m_dtUploadHostFileFieldRefBrowseButton.addActionListener(new AcsActionAdapter(new AcsActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void acsActionPerformed(ActionEvent actionevent)
                {
                    dtIBMiSystemFieldRefFileBrowseButtonActionPerformed(actionevent);
                }

                public void acsPreActionPerformed(ActionEvent actionevent)
                {
                    // Keep most recent dialog values
                    m_attrs.setHostInfoFieldRefFile(m_dtUploadHostFileFieldRefFileText.getText());
                }
            }, true));
        }

        return(m_dtUploadHostFileFieldRefBrowseButton);
    }

    /**
     * After setDialogVisibleOnEDT returns, the text field is refreshed from the attributes' field
     * reference file, showing whatever value is there now, and that text is added to the IBMiFILES
     * MRU list. Database errors are logged and shown to the user; an interruption is only logged.
     */
    private void dtIBMiSystemFieldRefFileBrowseButtonActionPerformed(ActionEvent evt)
    {
        evt.getID();

        try
        {
            DataxferSystemBrowseDialog dialogtest = new DataxferSystemBrowseDialog(this, ___2(AcsMriKeys_dataxferswing.DT_BROWSE_FILES_MEMBERS), m_attrs, true);
            AcsGuiUtils.setDialogVisibleOnEDT(dialogtest, true);

            m_dtUploadHostFileFieldRefFileText.setText(m_attrs.getHostInfoFieldRefFile());
            MruRequests.IBMiFILES.addToList(m_dtUploadHostFileFieldRefFileText.getText());
        }
        catch(DbException dbe)
        {
            AcsLogUtil.logSevere(dbe);
            AcsMsgUtil.msg(this, dbe);
        }
        catch(InterruptedException e)
        {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Record-length spinner: default 92, range 13 to 32766, step 1. A stored length above 0
     * replaces the default, so 0 keeps 92 and 200 shows 200. It is enabled only for NewFile with
     * the checkbox clear, and it reads the create-option combo field directly.
     */
    private AcsJSpinner getDtUploadHostFileRecLenSpinner()
    {
        if(m_dtUploadHostFileRecLenSpinner == null)
        {
            // The maximum, 32766, is within short range, so OK's shortValue conversion keeps any
            // value the model allows.
            SpinnerNumberModel spinnerModel = new SpinnerNumberModel(92, 13, 32766, 1);
            m_dtUploadHostFileRecLenSpinner = new AcsJSpinner(spinnerModel);

            m_dtUploadHostFileRecLenSpinner.getEditor().setEnabled(true);
            m_dtUploadHostFileRecLenSpinner.setPreferredSize(new java.awt.Dimension(60, m_dtUploadHostFileRecLenSpinner.getPreferredSize().height));

            Integer i = Integer.valueOf((int)m_attrs.getHostInfoRecLen());

            if(i > 0)
            {
                m_dtUploadHostFileRecLenSpinner.setValue(i);
            }

            if(!getDtUploadPCFileDescCheckBox().isSelected() &&
               m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
               {
                   m_dtUploadHostFileRecLenSpinner.setEnabled(true);
               }
            else
            {
                m_dtUploadHostFileRecLenSpinner.setEnabled(false);
            }
        }
        return(m_dtUploadHostFileRecLenSpinner);
    }

    private AcsJComboBox getDtUploadHostFileAuthorityCombo()
    {
        if(m_dtUploadHostFileAuthorityCombo == null)
        {
            m_dtUploadHostFileAuthorityCombo = new AcsJComboBox(DttObjAuth.values());
            // The combo is widened 25 pixels beyond its natural preferred width.
            m_dtUploadHostFileAuthorityCombo.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileAuthorityCombo.getPreferredSize().width + 25, m_dtUploadHostFileAuthorityCombo.getPreferredSize().height));
            // ReadWrite is selected first as a fallback; the stored authority is applied after the
            // enable check below.
            m_dtUploadHostFileAuthorityCombo.setSelectedItem(DttObjAuth.ReadWrite);

            if(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile)
            {
                m_dtUploadHostFileAuthorityCombo.setEnabled(true);
            }
            else
            {
                m_dtUploadHostFileAuthorityCombo.setEnabled(false);
            }

            m_dtUploadHostFileAuthorityCombo.setSelectedItem(m_attrs.getHostInfoObjAuth());
        }
        return(m_dtUploadHostFileAuthorityCombo);
    }

    private JTextField getDtUploadHostFileText()
    {
        if (m_dtUploadHostFileText == null)
        {
            m_dtUploadHostFileText = new JTextField();
            // Seeded from the attributes and editable only for NewFile; the getter call makes sure
            // the create-option combo exists.
            m_dtUploadHostFileText.setEnabled(getDtUploadHostFileActionCombo().getSelectedItem() == DttCrtOpt.NewFile);

            m_dtUploadHostFileText.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileText.getPreferredSize().width,
                                                                         m_dtUploadHostFileText.getPreferredSize().height));

            m_dtUploadHostFileText.setText(m_attrs.getHostInfoFileText());
        }

        return(m_dtUploadHostFileText);
    }

    private JPanel getDtUploadHostFileButtonPanel()
    {
        if (m_dtUploadHostFileButtonPanel == null)
        {
            m_dtUploadHostFileButtonPanel = new JPanel();
            // OK goes in column 1 and Cancel in column 3, with a 5px gap column between them.
            DataxferFormLayout thisLayout = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu)",
                                                "max(p;20dlu)");

            m_dtUploadHostFileButtonPanel.setLayout(thisLayout);
            m_dtUploadHostFileButtonPanel.add(getDtUploadHostFileDetailsOK(), new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            m_dtUploadHostFileButtonPanel.add(getDtUploadHostFileDetailsCancel(), new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        }

        return(m_dtUploadHostFileButtonPanel);
    }

    private JButton getDtUploadHostFileDetailsOK()
    {
        if (m_dtUploadHostFileDetailsOK == null)
        {
            m_dtUploadHostFileDetailsOK = new JButton();
            m_dtUploadHostFileDetailsOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            m_dtUploadHostFileDetailsOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));

            // OK and Cancel are both 7 pixels taller than their natural preferred height.
            m_dtUploadHostFileDetailsOK.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileDetailsOK.getPreferredSize().width,
                                                                              m_dtUploadHostFileDetailsOK.getPreferredSize().height + 7));

            m_dtUploadHostFileDetailsOK.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtUploadHostFileDetailOKActionPerformed(e);
                }
            });
        }

        return(m_dtUploadHostFileDetailsOK);
    }

    private JButton getDtUploadHostFileDetailsCancel()
    {
        if (m_dtUploadHostFileDetailsCancel == null)
        {
            m_dtUploadHostFileDetailsCancel = new JButton();
            m_dtUploadHostFileDetailsCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            m_dtUploadHostFileDetailsCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));

            m_dtUploadHostFileDetailsCancel.setPreferredSize(new java.awt.Dimension(m_dtUploadHostFileDetailsCancel.getPreferredSize().width,
                                                                              m_dtUploadHostFileDetailsCancel.getPreferredSize().height + 7));

            m_dtUploadHostFileDetailsCancel.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtUploadHostFileDetailCancelActionPerformed(e);
                }
            });
        }

        return(m_dtUploadHostFileDetailsCancel);
    }

    /**
     * The help icon is tied to the DataxferUploadFileDetails.html page through DataxferHelpIcon
     * and fixed at 24 by 24 pixels. Returning it as a JButton works because AcsHelpIcon is
     * assignable to JButton.
     */
    private JButton getDtUploadHostFileDetailsHelp()
    {
        if (m_dtUploadHostFileDetailsHelp == null)
        {
            m_dtUploadHostFileDetailsHelp = DataxferHelpIcon.getIcon("DataxferUploadFileDetails.html");

            m_dtUploadHostFileDetailsHelp.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
            m_dtUploadHostFileDetailsHelp.setPreferredSize(new java.awt.Dimension(24,24));
        }

        return(m_dtUploadHostFileDetailsHelp);
    }

    /**
     * Only events from the description Browse button are handled. The chooser is filtered to .fdfx
     * files. Approving puts the chosen name, forced to a .fdfx extension, into the name combo and
     * the FDF MRU list; cancelling clears the name. The chosen file's declared type is then read
     * into the type combo.
     */
    private void dtUploadFileDescBrowseButtonActionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == m_dtUploadFileDescBrowseButton)
        {
            if(m_fileSelect == null)
            {
                m_fileSelect = new AcsJFileChooser(JFileChooser.FILES_ONLY, false, AcsJFileChooserType.Open);
            }

            AcsFile fdfPath = DataxferClientEnv.getDataxferFdfxFile(m_dtUploadPCFileDescFileNameCombo.getText(), m_attrs);

            // If the currently named description resolves to a folder, the chooser opens there;
            // otherwise it opens in that file's parent folder.
            AcsFile initialFolder = fdfPath.isDirectory() ? fdfPath : fdfPath.getParentFile();

            m_fileSelect.setCurrentDirectory(initialFolder);
            m_fileSelect.setFileFilter(new FileNameExtensionFilter(___2(AcsMriKeys_dataxferswing.DT_FDF_FILES), "fdfx"));
            m_fileSelect.setDialogTitle(___2(AcsMriKeys_dataxferswing.DT_BROWSE_FDF_FILES));
            int selectedOption = m_fileSelect.showDialog(this, m_fileSelect.getApproveButtonText());

            if(JFileChooser.APPROVE_OPTION == selectedOption)
            {
                AcsFile selectedFile = m_fileSelect.getSelectedFile();

                String localFileName = m_attrs.getClientInfoClientFile();

                // The relative form is tried only when a client file is named and its stored type
                // is not an active spreadsheet. Otherwise the else branch stores the absolute
                // path.
                if (AcsStringUtil.isValidNonEmptyString(localFileName) && !m_attrs.getClientInfoClientFileType().isActiveSpreadsheet())
                {
                    // use a path relative to the local file if possible
                    AcsFile localFile = new AcsFile(localFileName);
                    m_dtUploadPCFileDescFileNameCombo.setText(AcsFileUtils.getFileWithExtension(localFile.getRelativeFileIfPossible(selectedFile, 3), ".fdfx").toString());
                }
                else
                {
                    // make sure the name carries the .fdfx extension
                    File fdfFile = AcsFileUtils.getFileWithExtension(selectedFile, ".fdfx");
                    m_dtUploadPCFileDescFileNameCombo.setText(fdfFile.getAbsolutePath());
                }

                // keep track of most recently used fdfx files
                MruRequests.FDFFILES.addToList(m_dtUploadPCFileDescFileNameCombo.getText());
            }
            else
            {
                m_dtUploadPCFileDescFileNameCombo.setText("");
            }


            try
            {
                // Reads the chooser's selected file as picked, not the adjusted text above.
                // dtProcessFileTypeInFdfFile skips a null or missing file, and a file that fails
                // to load is reported to the user.
                dtProcessFileTypeInFdfFile(m_fileSelect.getSelectedFile());
            }
            catch (RsFile.DbException e)
            {
                AcsMsgUtil.msg(this, e);
            }
        }
    }

    /**
     * Creates the data radio and adds it to the shared group. The inner getter call returns the
     * field just assigned, and the radio's enabled state and selection are set in
     * getDtUploadHostFileTypePanel.
     */
    private JRadioButton getDtUploadHostFileTypeDataRadio()
    {
        if (null == m_dtUploadHostFileTypeDataRadio)
        {
            m_dtUploadHostFileTypeDataRadio = new JRadioButton();
            m_dtUploadHostFileTypeDataRadio.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_DATA));
            m_dtUploadHostFileTypeDataRadio.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_HOST_FILE_TYPE_DATA));

            // add to button group
            getDtUploadHostFileTypeGroup().add(getDtUploadHostFileTypeDataRadio());
        }

        return m_dtUploadHostFileTypeDataRadio;
    }

    /**
     * Lays out the data and source radios side by side. It also adds the remaining host inputs to
     * the details panel in rows 8 to 14. The data radio is selected when the stored host type is
     * Data; for any other stored type other than Source, neither radio is selected.
     */
    private JPanel getDtUploadHostFileTypePanel()
    {
        if(m_dtUploadHostFileTypePanel == null)
        {
            m_dtUploadHostFileTypePanel = new JPanel();
            DataxferFormLayout thisLayout2 = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu)",
                                                "max(p;10dlu)");
            m_dtUploadHostFileTypePanel.setLayout(thisLayout2);
            m_dtUploadHostFileTypePanel.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_IBM_I_FILE));

            m_dtUploadHostFileTypePanel.add(getDtUploadHostFileTypeDataRadio(), new CellConstraints("1, 1, 1, 1, left, default"));
            m_dtUploadHostFileTypePanel.add(getDtUploadHostFileTypeSourceRadio(), new CellConstraints("3, 1, 1, 1, right, default"));

            m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileFieldRefFileText(), new CellConstraints("4, 8, 1, 1, default, default"));
            m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileFieldRefBrowseButton(), new CellConstraints(6, 8, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileRecLenSpinner(), new CellConstraints("4, 10, 1, 1, left, default"));
            m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileAuthorityCombo(), new CellConstraints("4, 12, 1, 1, left, default"));
            m_dtUploadHostFileDetailsPanel.add(getDtUploadHostFileText(), new CellConstraints("4, 14, 1, 1, default, default"));

            if(getDtUploadPCFileDescCheckBox().isSelected() &&
                    m_dtUploadHostFileActionCombo.getSelectedItem() == DttCrtOpt.NewFile)
            {
                getDtUploadHostFileTypeDataRadio().setEnabled(true);
            }
            else
            {
                getDtUploadHostFileTypeDataRadio().setEnabled(false);
            }

            getDtUploadHostFileTypeDataRadio().setSelected(m_attrs.getHostInfoHostFileType() == DttHostFileType.Data);
        }

        return(m_dtUploadHostFileTypePanel);
    }

    /**
     * Copies the control values into m_attrs, disabled controls included, then hides and disposes
     * the dialog. The description entry is stored as UseFileDescription; any other encoding goes
     * through getCanonicalEncodingName. The host file type is set only when a radio is selected,
     * so with neither selected the stored type is unchanged.
     */
    private void dtUploadHostFileDetailOKActionPerformed(ActionEvent evt)
    {
        evt.getID();

        //PC File Info
        m_attrs.setClientInfoUseFdf(getDtUploadPCFileDescCheckBox().isSelected());
        m_attrs.setClientInfoFdfFile(m_dtUploadPCFileDescFileNameCombo.getText());
        // The type combo value is stored whether or not the description checkbox is checked.
        m_attrs.setClientInfoClientFileType((DtClientFileType)m_dtUploadPCFileTypeCombo.getSelectedItem());

        if(m_dtUploadPCFileConvertEncodingCombo.getSelectedItem().equals(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION)))
        {
            m_attrs.setClientInfoFileEncoding("UseFileDescription");
        }
        else
        {
            // Every entry other than the description one is a String, either "UTF-8-BOM" or a
            // Charset display name, so the cast holds.
            m_attrs.setClientInfoFileEncoding(DataxferUtil.getCanonicalEncodingName((String)m_dtUploadPCFileConvertEncodingCombo.getSelectedItem()));
        }

        //IBM i File Info

        m_attrs.setHostInfoCrtOpt((DttCrtOpt)m_dtUploadHostFileActionCombo.getSelectedItem());
        m_attrs.setHostInfoMbrText(m_dtUploadHostFileMemberText.getText());

        if(m_dtUploadHostFileTypeSourceRadio.isSelected())
        {
            m_attrs.setHostInfoFileType(DttHostFileType.Source);
        }
        else
        {
            if(m_dtUploadHostFileTypeDataRadio.isSelected())
            {
                m_attrs.setHostInfoFileType(DttHostFileType.Data);
            }
        }

        m_attrs.setHostInfoFieldRefFile(m_dtUploadHostFileFieldRefFileText.getText());
        // The spinner model holds Integers, converted to the short the attributes keep; the range
        // 13 to 32766 fits without loss.
        m_attrs.setHostInfoRecLen(((Integer)m_dtUploadHostFileRecLenSpinner.getValue()).shortValue());
        m_attrs.setHostInfoObjAuth((DttObjAuth)m_dtUploadHostFileAuthorityCombo.getSelectedItem());
        m_attrs.setHostInfoFileText(m_dtUploadHostFileText.getText());

        this.setVisible(false);
        this.dispose();
    }

    /**
     * Writes nothing back. Changes already made to m_attrs are not undone: the checkbox's
     * use-description flag, the field-reference pre-action value, a type guessed from the file
     * extension and the type set for the Advanced dialog.
     */
    private void dtUploadHostFileDetailCancelActionPerformed(ActionEvent evt)
    {
        evt.getID();

        this.setVisible(false);
        this.dispose();
    }

    /**
     * Loads the description and selects the type it declares in the type combo, enabling or
     * disabling the encoding controls to match. The type is Tsv unless the
     * DataTransferFileDescription section has an FdfVersion key; only then is FdfFileType parsed,
     * with Tsv as the fallback. Load failures become an fdfInvalid DbException, and a null or
     * missing file does nothing.
     */
    private void dtProcessFileTypeInFdfFile(File fdfFile) throws DbException
    {
        if (null != fdfFile && fdfFile.exists())
        {
            DataxferFDFFile FDFFile;

            try
            {
                FDFFile = new DataxferFDFFile(fdfFile).load();
            }
            catch (IOException e)
            {
                throw  RsFile.DbException.fdfInvalid(e);
            }

            DtClientFileType fileType = DtClientFileType.Tsv;

            if(null != FDFFile.getKeyValue(FdfSection.DataTransferFileDescription, FdfDataTransferFileDescriptionSection.FdfVersion))
            {
                String fileTypeValue = FDFFile.getKeyValue(FdfSection.DataTransferFileDescription, FdfDataTransferFileDescriptionSection.FdfFileType);
                fileType = DtClientFileType.parse(fileTypeValue, DtClientFileType.Tsv);
            }

            if (fileType.isFileTypeText())
            {
                getDtUploadFileConvertLabel().setEnabled(true);
                getDtUploadConvertEncodingCombo().setEnabled(true);
            }
            else if (fileType.isFileTypeSpreadsheet())
            {
                getDtUploadFileConvertLabel().setEnabled(false);
                getDtUploadConvertEncodingCombo().setEnabled(false);
            }

            getDtUploadFileTypeCombo().setSelectedItem(fileType);
        }
    }

    private JButton getDtUploadPCFileAdvancedButton()
    {
        if(null == m_dtUploadPCFileAdvancedButton)
        {
            m_dtUploadPCFileAdvancedButton = new JButton();
            m_dtUploadPCFileAdvancedButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_ADVANCED));
            m_dtUploadPCFileAdvancedButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_ADVANCED));
            m_dtUploadPCFileAdvancedButton.setPreferredSize(new java.awt.Dimension(m_dtUploadPCFileAdvancedButton.getPreferredSize().width,
                                                                           m_dtUploadPCFileAdvancedButton.getPreferredSize().height));

            // The Advanced button forwards its clicks to
            // dtUploadPCFileAdvancedButtonActionPerformed.
            m_dtUploadPCFileAdvancedButton.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright IBM Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtUploadPCFileAdvancedButtonActionPerformed(e);
                }
            });
        }
        return m_dtUploadPCFileAdvancedButton;
    }

    /**
     * Works out which file type the spreadsheet details dialog should use, then opens it, showing
     * any DbException raised on the way as a message. With the checkbox clear, the type combo's
     * selection is used. With it checked, the named description is loaded first.
     */
    private void dtUploadPCFileAdvancedButtonActionPerformed(ActionEvent e)
    {
        e.getID();

        try
        {
            DtClientFileType typeForAdvancedDlg;

            if (getDtUploadPCFileDescCheckBox().isSelected()) //Case FDF
            {
                // The name is resolved the same way as in the constructor and the checkbox
                // listener.
                AcsFile fdfPath = DataxferClientEnv.getDataxferFdfxFile(m_dtUploadPCFileDescFileNameCombo.getText(), m_attrs);

                // Case no FDF input
                if(fdfPath.getAbsolutePath().isEmpty())
                {
                    // An empty resolved path gets an informational message asking for a
                    // description name instead of an attempt to load it.
                    throw RsFile.DbException.createExceptionWithMessage(
                            new AcsMessage(
                                    AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                    AcsMriKeys_acsdataxfermsg.IDS_ENTER_FDF_NAME));
                }

                DataxferFDFFile FDFFile;

                try
                {
                    FDFFile = new DataxferFDFFile(fdfPath);
                    FDFFile.loadFromFile(fdfPath);
                }
                catch (IOException ioe)
                {
                     throw  RsFile.DbException.fdfInvalid(ioe);
                }

                // For an external device, the description is still loaded, so an unreadable one
                // still fails, but its type is ignored in favour of the device's type.
                if (m_isExternalDevice)
                {
                    typeForAdvancedDlg =  m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc() ?
                            DtClientFileType.ActiveCalcSpreadsheet :
                            m_attrs.getClientInfoInputDevice().isActiveSpreadsheetExcel() ?
                                    DtClientFileType.ActiveExcelSpreadsheet :
                                    DtClientFileType.ActiveDevice;
                }
                else
                {
                    String fileType = FDFFile.getKeyValue(FdfSection.DataTransferFileDescription, FdfDataTransferFileDescriptionSection.FdfFileType);

                    if (null != fileType)
                    {
                        // Unlike dtProcessFileTypeInFdfFile, this path does not require the
                        // FdfVersion key and falls back to SYLK. A type that fails
                        // isSupportedInACS raises the same fileTypeMissingInFDF error as a missing
                        // key.
                        typeForAdvancedDlg = DtClientFileType.parse(fileType, DtClientFileType.SYLK);
                        if (!typeForAdvancedDlg.isSupportedInACS())
                        {
                            throw DbException.fileTypeMissingInFDF();
                        }

                    }
                    else
                    { // FDF does not have file type -> error
                        throw  RsFile.DbException.fileTypeMissingInFDF();
                    }
                }
            }
            else
            {
                typeForAdvancedDlg = (DtClientFileType)m_dtUploadPCFileTypeCombo.getSelectedItem();
            }

            showAdvancedFileDetails(typeForAdvancedDlg);
        }
        catch (DbException ie)
        {
            AcsMsgUtil.msg(this, ie);
        }
    }

    /**
     * Rejects non-spreadsheet types with an informational DbException, which the caller shows.
     * Otherwise it writes the type into m_attrs, then opens the spreadsheet details dialog on the
     * same attributes and device. That write stays even if this dialog is later cancelled.
     */
    private void showAdvancedFileDetails(DtClientFileType fileType) throws DbException
    {
        // Advanced file details only apply to spreadsheet types
        if (!fileType.isFileTypeSpreadsheet())
        {
            throw RsFile.DbException.createExceptionWithMessage(
                new AcsMessage(
                    AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                    AcsMriKeys_acsdataxfermsg.IDS_FILE_TYPE_NOT_SPREADSHEET));
        }

        String title = ___2(AcsMriKeys_dataxferswing.DT_FILE_DETAILS);

        m_attrs.setClientInfoClientFileType(fileType);

        DataxferUploadSpreadsheetFileDetailDialog fileDetailsDialog = new DataxferUploadSpreadsheetFileDetailDialog(this, title , m_attrs, m_device);

        fileDetailsDialog.setVisible(true);
    }
}
