/*
 * Lets the user pick the client file to upload, either typed into an editable box with a
 * recently-used list or chosen through a file browser, and saves the choice in the shared upload
 * attributes when the wizard moves forward. The constructor builds the layout; the box itself is
 * made lazily by getDtDbWizardPCFileTextBox, first called from initGUI, so the other methods rely
 * on construction having finished. Pressing Enter in the box, with its list closed, sends a NEXT
 * command to the wizard controller. aboutToHidePanel checks the entered name on NEXT and throws a
 * warning exception when it is empty or does not resolve to an existing plain file.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardPCFilePanel extends AcsJPanel {
    /** The text of a message key in the current language. */
    protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

    private static final long serialVersionUID = 1L;
    private JButton dtDbWizardPCFileBrowseButton;
    private AcsJComboBox dtDbWizardPCFileTextBox;

    /**
     * Parent of the file chooser dialog, and the route to the wizard controller when Enter is
     * pressed in the file box.
     */
    private final DataxferDbFileWizardDialog m_wizard;
    /**
     * Created on the first browse and reused afterwards; later browses only move its current
     * directory.
     */
    private AcsJFileChooser fileSelect; // To browse for a source file on the client
    /**
     * Shared upload attributes: read here for the initial file name and for resolving names,
     * written only by a successful NEXT.
     */
    private final DataxferUploadAttrs m_attrs;

    public DataxferDbWizardPCFilePanel(DataxferDbFileWizardDialog owner, DataxferUploadAttrs attrs) {
        super(owner);
        // Must be assigned before initGUI, because creating the file box reads the previous client
        // file from these attributes.
        m_attrs = attrs;

        m_wizard = owner;
        initGUI();

    }

    /***
     * Builds the panel: the graphic, the description and the file name entry
     * with its browse button.
     */
    private void initGUI() {

        // Three columns (graphic, gap, growing content) and six rows, where rows 2, 4 and 6 carry
        // the title, the description and the entry panel.
        DataxferFormLayout thisLayout = new DataxferFormLayout("max(p;80dlu)," + " max(p;5px)," + " max(p;160dlu):grow",
                "max(p;10px)," + " top:max(p;15dlu)," + " max(p;10px)," + " top:max(p;22dlu)," + " max(p;11px)," + " top:max(p;116dlu)");
        setLayout(thisLayout);
        JLabel dlgAreaPaneLabel = new JLabel();
        // The graphic spans rows 2 through 6 of the first column, beside all three content rows.
        add(dlgAreaPaneLabel, new CellConstraints("1, 2, 1, 5, left, top"));
        dlgAreaPaneLabel.setPreferredSize(new Dimension(160, 252));
        dlgAreaPaneLabel.setBackground(new Color(0, 128, 128));
        dlgAreaPaneLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png"));
        dlgAreaPaneLabel.setOpaque(true);
        AcsJLabel dtDbWizardPCFileLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_NAME));
        this.add(dtDbWizardPCFileLabel, new CellConstraints("3, 2, 1, 1, default, default"));
        final AcsJLabel descriptionLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_NAME_LABEL));
        descriptionLabel.setWrap(true);
        this.add(descriptionLabel, new CellConstraints("3, 4, 1, 1, default, default"));
        JPanel dtDbWizardPCFilePanel = new JPanel();
        DataxferFormLayout dtDbWizardPCFilePanelLayout = new DataxferFormLayout("max(p;20dlu)," + " max(p;100dlu):grow," + " max(p;5px)," + " max(p;20dlu)",
                "bottom:max(p;15dlu)," + " max(p;10px)," + " max(p;15dlu)");
        this.add(dtDbWizardPCFilePanel, new CellConstraints("3, 6, 1, 1, default, default"));
        dtDbWizardPCFilePanel.setLayout(dtDbWizardPCFilePanelLayout);
        {
            AcsJLabel dtNewDBFileNameLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_FILE_NAME));
            dtDbWizardPCFilePanel.add(dtNewDBFileNameLabel, new CellConstraints("1, 1, 4, 1, default, default"));
            dtNewDBFileNameLabel.setLabelFor(getDtDbWizardPCFileTextBox());
        }
        {

            dtDbWizardPCFilePanel.add(getDtDbWizardPCFileTextBox(), new CellConstraints("1, 3, 2, 1, default, default"));
        }
        {
            dtDbWizardPCFileBrowseButton = new JButton();
            // Zero insets keep the button level with the box in the same row.
            dtDbWizardPCFilePanel.add(dtDbWizardPCFileBrowseButton, new CellConstraints(4, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                    new Insets(0, 0, 0, 0)));
            dtDbWizardPCFileBrowseButton.setText(getString(AcsMriKeys_commonswing.BUTTON_BROWSE));
            dtDbWizardPCFileBrowseButton.setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_CLIENT_FILE));
            dtDbWizardPCFileBrowseButton.addActionListener(new ActionListener() {
                // action listener for the browse button
                @Override
                public void actionPerformed(ActionEvent evt) {
                    dtDbWizardPCFileBrowseButtonActionPerformed(evt);
                }
            });
        }
    }

    /***
     * On "next", checks that a client file was entered and exists, then stores
     * it in the transfer attributes.
     * 
     * @throws RsFile.DbException
     */
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException {
        // Only the NEXT command validates and stores anything; other commands leave the attributes
        // untouched.
        if (evt.getActionCommand().equals("NEXT_BUTTON_COMMAND")) {
            String file = dtDbWizardPCFileTextBox.getText();

            if (file.isEmpty()) {
                throw RsFile.DbException
                        .createExceptionWithMessage(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsdataxfermsg.IDS_ENTER_CLIENT_FILE_NAME));
            }
            // The existence check applies to the file resolved through DataxferClientEnv with the
            // attributes, not to the raw text.
            AcsFile f = DataxferClientEnv.getDataxferDataFile(file, m_attrs);
            // A missing path and a directory give the same warning, so only an existing
            // non-directory file gets past this point.
            if (!f.exists() || f.isDirectory()) {
                throw RsFile.DbException
                        .createExceptionWithMessage(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsdataxfermsg.IDS_CLIENT_FILE_DOES_NOT_EXIST));
            }
            // Reached only after both checks pass: the typed text is kept as the client file name,
            // the resolved file as the request file, and the name goes into the recently-used
            // list.
            m_attrs.setClientInfoClientFile(file);
            m_attrs.setRequestFile(f);
            DataxferAppGUI.MruRequests.PCFILES.addToList(file);
        }
    }

    /**
     * Moves focus to the box only when it is empty, so a name that is already filled in does not
     * take the focus.
     */
    public void focusGained(ActionEvent evt) throws RsFile.DbException {
        if (dtDbWizardPCFileTextBox.getText().isEmpty()) {
            AcsGuiUtils.requestFocusInWindow(dtDbWizardPCFileTextBox);
        }
    }

    /***
     * Action listener for the browse button to get a client file.
     * 
     * @param evt
     *            The event
     */
    private void dtDbWizardPCFileBrowseButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == dtDbWizardPCFileBrowseButton) {
            // Picks the browser's start folder from the current text: a name that resolves to a
            // directory is used as-is; otherwise its parent is used, so "C:\data\a.csv" starts in
            // "C:\data".
            AcsFile file = DataxferClientEnv.getDataxferDataFile(dtDbWizardPCFileTextBox.getText(), m_attrs);
            String path;
            if (file.isDirectory()) {
                path = file.getPath();
            } else {
                path = file.getParent();
            }
            if (fileSelect == null) {
                fileSelect = new AcsJFileChooser(path, JFileChooser.FILES_ONLY, false, AcsJFileChooser.AcsJFileChooserType.Open);
                fileSelect.setDialogTitle(getString(AcsMriKeys_dataxferswing.DT_BROWSE_CLIENT_FILES));
            } else {
                // JFileChooser uses the parent of a non-directory here, which matches the parent
                // chosen above for the first browse.
                fileSelect.setCurrentDirectory(file);
            }

            /***
             * Present the file browser. If a selection is made, then get the
             * full path of the selected file.
             */
            int returnVal = fileSelect.showDialog(m_wizard, fileSelect.getApproveButtonText());
            // Only an approved selection changes the box; cancelling the browser keeps the earlier
            // text.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File pcSourceFile = fileSelect.getSelectedFile();
                try {
                    dtDbWizardPCFileTextBox.setText(pcSourceFile.getAbsolutePath());
                    DataxferAppGUI.MruRequests.PCFILES.addToList(dtDbWizardPCFileTextBox.getText());
                } catch (java.lang.SecurityException e) {
                    dtDbWizardPCFileTextBox.setText("");
                    AcsMsgUtil.msg(this, e);
                }
            }
        }
    }

    /**
     * Creates the box once, on first call; later calls return the same instance.
     */
    private AcsJComboBox getDtDbWizardPCFileTextBox() {
        if (null == dtDbWizardPCFileTextBox) {
            dtDbWizardPCFileTextBox = new com.ibm.iaccess.base.gui.AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.PCFILES);
            // Fixes the preferred size at the box's initial preferred width and height.
            dtDbWizardPCFileTextBox.setPreferredSize(
                    new java.awt.Dimension(dtDbWizardPCFileTextBox.getPreferredSize().width, (int) dtDbWizardPCFileTextBox.getPreferredSize().getHeight()));
            String oldFile = m_attrs.getClientInfoClientFile();
            // Prefills the box with the file stored in the attributes, so returning to this panel
            // shows the earlier choice.
            dtDbWizardPCFileTextBox.setText(oldFile);

            dtDbWizardPCFileTextBox.setActionCommand("NEXT_BUTTON_COMMAND");
            dtDbWizardPCFileTextBox.addKeyListener(new KeyListener() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // The popup check keeps an Enter that picks an entry from the recently-used
                    // list from also advancing the wizard.
                    if ((!dtDbWizardPCFileTextBox.isPopupVisible()) && KeyEvent.VK_ENTER == e.getKeyCode()) {
                        m_wizard.getController().actionPerformed(
                                new ActionEvent(dtDbWizardPCFileTextBox, ActionEvent.ACTION_FIRST, "NEXT_BUTTON_COMMAND"));
                    }
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    // intentional no op
                }

                @Override
                public void keyTyped(KeyEvent e) {
                    // intentional no op
                }
            });
        }
        return dtDbWizardPCFileTextBox;
    }
}
