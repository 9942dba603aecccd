/*
 * Edits the spreadsheet options of a download, held in a DataxferDownloadAttrs, inside a modal
 * dialog. The options cover overflow onto extra sheets, which column titles to write, whether
 * titles repeat on extra sheets and an optional starting sheet, column and row. For an external
 * output device it also covers a file-description (.fdfx) file. Both constructors store the
 * attributes and call initGUI, which builds controls through lazy getters, seeds them from the
 * attributes and wires listeners that keep dependent controls enabled or disabled. Most choices
 * reach the attributes only when OK runs dtDownloadSpreasheetDetailOKActionPerformed, which checks
 * the start position against limits picked by the client file type. The secondary-headings and
 * save-FDF flags are also written by listeners as soon as their controls change.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadSpreadsheetFileDetailDialog extends AcsJDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Root panel placed in the content pane's center; its form layout holds every group and the
     * button pane.
     */
    private JPanel m_dtDownloadSpreadsheetFileDetailPanel;
    /**
     * Created lazily by its getter; usable only while extra sheets are on and a title option other
     * than None is chosen.
     */
    private JCheckBox m_dtDownloadSheetIncludeColHeadingOnExtraSheets;
    /**
     * These three radio buttons share one ButtonGroup in initGUI, so exactly one is selected once
     * initGUI has run; None means no headings, Name means headings are names, Heading means
     * headings are not names.
     */
    private final JRadioButton m_dtDownloadSheetIncludeColumnNothing = new JRadioButton(
            ___2(CwbMriKeys_ca400cpl.IDS_NONE));
    private final JRadioButton m_dtDownloadSheetIncludeColumnName = new JRadioButton(
            ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_USE_COLUMN_NAMES));
    private final JRadioButton m_dtDownloadSheetIncludeColumnHeading = new JRadioButton(
            ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_USE_COLUMN_HEADINGS));
    /**
     * Created directly in initGUI rather than through a getter; its selection becomes the overflow
     * flag on OK.
     */
    private JCheckBox m_dtDownloadSheetCreateExtraSheets;
    /**
     * The same object the caller passed in, changed in place; it is read while building and
     * written on OK and by some listeners.
     */
    private final DataxferDownloadAttrs m_attrs;
    /**
     * The six start-position fields below are enabled only while m_dtSpreadsheetUseStartPosition
     * is selected.
     */
    private JLabel m_dtSheetLabel;
    private AcsJSpinner m_dtSheetStart;
    private JLabel m_dtSheetColStartLabel;
    private JTextField m_dtSheetColStartText;
    private JLabel m_dtSheetRowStartLabel;
    private AcsJSpinner m_dtSheetRowStart;
    private JCheckBox m_dtSpreadsheetUseStartPosition;
    /**
     * The FDF controls are added to the dialog only when m_isExternalOutputDevice is true, though
     * OK reads two of them only in that case too.
     */
    private JLabel m_dtDownloadSpreadsheetFileDescFileNameLabel;
    private AcsJComboBox m_dtDownloadSpreadsheetFileDescFileText;
    private JButton m_dtDownloadSpreadsheetFileDescFileBrowseButton;
    /**
     * Created on the first Browse click and reused on later clicks.
     */
    private AcsJFileChooser m_fileSelect;
    private JCheckBox m_dtDownloadSpreadsheetFileDescFileSave;
    /**
     * Fixed at construction; it picks the layout's row count, the help page, whether the FDF group
     * appears and whether device limits are checked.
     */
    private final boolean m_isExternalOutputDevice;
    /**
     * Stays null when the dialog is built by the second constructor, so the active-range prefill
     * and all device-limit checks are skipped.
     */
    private DataxferDevice m_device = null;
    private AcsButtonPane m_buttonPane;

    /**
     * Used when a frame is the owner and an output device is known.
     */
    public DataxferDownloadSpreadsheetFileDetailDialog(AcsJFrame parent, String title, DataxferDownloadAttrs attrs,
            DataxferDevice device) {
        super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
        // The attributes must be stored before any getter runs, since every getter reads m_attrs.
        m_attrs = attrs;
        m_device = device;
        // Computed before initGUI because the layout strings and button row depend on it.
        m_isExternalOutputDevice = m_attrs.getClientInfoOutputDevice().isExternal();
        // Centers over the owner only when the platform is not choosing the location itself.
        if (!isLocationByPlatform()) {
            this.setLocationRelativeTo(parent);
        }
        // When the user has not fixed a start position, the external device's active range
        // pre-fills sheet, row and column; these getters create the controls early, and initGUI
        // later reuses the same instances, so the prefilled values survive.
        if (!m_attrs.getClientInfoUseSpreadsheetStartPosition() && m_isExternalOutputDevice && null != m_device) {
            RsFile.ActiveRange activeRange = ((DataxferDeviceExternal) m_device).getActiveRange();
            getDtSheetStartSpinner().setValue(activeRange.m_sheet);
            getDtSheetRowStartSpinner().setValue(activeRange.m_rowStart);
            // The numeric column from the active range is shown as letters, matching what the user
            // types in this field.
            getDtSheetColStartText()
                    .setText(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRange.m_colStart));
        }
        initGUI();
    }

    /**
     * Used when opened from the PC file detail dialog; no device is supplied, so m_device stays
     * null.
     */
    public DataxferDownloadSpreadsheetFileDetailDialog(DataxferDownloadPCFileDetailDialog dtDownloadPCFileDetailDialog,
            String title, DataxferDownloadAttrs attrs) {
        super(dtDownloadPCFileDetailDialog, title, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform()) {
            this.setLocationRelativeTo(dtDownloadPCFileDetailDialog);
        }
        m_attrs = attrs;
        m_isExternalOutputDevice = m_attrs.getClientInfoOutputDevice().isExternal();
        initGUI();
    }

    /**
     * Enter clicks OK when OK has focus or the event came from something other than a button;
     * Enter on any other focused button does nothing here.
     */
    public void executeEnterKeyEvent(Object retargetSource) {
        if (m_buttonPane.getOkButton().hasFocus() || !(retargetSource instanceof AbstractButton)) {
            m_buttonPane.getOkButton().doClick();
        }
    }

    /**
     * Escape always clicks Cancel, whatever has focus.
     */
    public void executeEscapeKeyEvent(Object retargetSource) {
        m_buttonPane.getCancelButton().doClick();
    }

    /**
     * Builds the whole dialog once; called last by each constructor.
     */
    private void initGUI() {
        m_dtDownloadSpreadsheetFileDetailPanel = new JPanel();
        // Nine columns, with content spanning columns 2 to 8. Rows alternate spacer and content: 2
        // extra sheets, 4 column titles, 6 extra-sheet titles, 8 use-start checkbox, 10
        // start-position group, then 12 either the FDF group (external, 15 rows) or the buttons
        // (13 rows).
        DataxferFormLayout dtDownloadSpreadsheetFileDetailPanelLayout =
                new DataxferFormLayout("max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), " //$NON-NLS-1$
                        + "max(p;20dlu), max(p;60dlu), max(p;20dlu):grow, max(p;10px)", //$NON-NLS-1$
                        m_isExternalOutputDevice ? "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), " //$NON-NLS-1$
                                + "max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;50dlu), " //$NON-NLS-1$
                                + "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)" //$NON-NLS-1$
                                : "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), " //$NON-NLS-1$
                                        + "max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;50dlu), " //$NON-NLS-1$
                                        + "max(p;10px), max(p;20dlu), max(p;10px)"); //$NON-NLS-1$
        getContentPane().add(m_dtDownloadSpreadsheetFileDetailPanel, BorderLayout.CENTER);
        m_dtDownloadSpreadsheetFileDetailPanel.setLayout(dtDownloadSpreadsheetFileDetailPanelLayout);

        // The help page opened from the button pane differs for an external output device.
        m_buttonPane = new AcsButtonPane(true, true, false,
                DataxferHelpIcon.getIcon(
                        m_isExternalOutputDevice ? "DataxferDownloadDetailsActiveSpreadsheet.html" //$NON-NLS-1$
                                : "DataxferDownloadDetailsSpreadsheet.html")); //$NON-NLS-1$
        // The button pane runs this on OK; an OKVetoException thrown from it keeps the dialog
        // open.
        m_buttonPane.setOkApplyAction(new Runnable() {
            @Override
            public void run() {
                dtDownloadSpreasheetDetailOKActionPerformed();
            }
        });

        // Row 14 follows the FDF group when there is one; otherwise the buttons take row 12.
        int row = m_isExternalOutputDevice ? 14 : 12;
        m_dtDownloadSpreadsheetFileDetailPanel.add(m_buttonPane,
                new CellConstraints(2, row, 7, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

        // Inner grid: sheet label and spinner on row 1, column label and text plus row label and
        // spinner on row 3.
        JPanel spreadsheetBoundaryPanel = new JPanel();
        DataxferFormLayout spreadsheetBoundaryPanelLayout = new DataxferFormLayout(
                "max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), " //$NON-NLS-1$
                        + "max(p;35dlu), max(p;20dlu):grow", "max(p;10dlu), max(p;10px), max(p;10dlu), max(p;5px)"); //$NON-NLS-1$ //$NON-NLS-2$
        spreadsheetBoundaryPanel.setLayout(spreadsheetBoundaryPanelLayout);
        spreadsheetBoundaryPanel.setBorder(
                BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_STARTING_POSITION)));
        spreadsheetBoundaryPanel.add(getDtSheetStartLabel(),
                new CellConstraints("1, 1, 1, 1, default, default")); //$NON-NLS-1$
        spreadsheetBoundaryPanel.add(getDtSheetStartSpinner(),
                new CellConstraints("3, 1, 1, 1, left, default")); //$NON-NLS-1$
        spreadsheetBoundaryPanel.add(getDtSheetColStartLabel(),
                new CellConstraints("1, 3, 1, 1, default, default")); //$NON-NLS-1$
        spreadsheetBoundaryPanel.add(getDtSheetColStartText(),
                new CellConstraints("3, 3, 1, 1, default, center")); //$NON-NLS-1$
        spreadsheetBoundaryPanel.add(getDtSheetRowStartLabel(),
                new CellConstraints(5, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                        new Insets(0, 0, 0, 0)));
        spreadsheetBoundaryPanel.add(getDtSheetRowStartSpinner(),
                new CellConstraints("7, 3, 1, 1, left, default")); //$NON-NLS-1$

        m_dtDownloadSpreadsheetFileDetailPanel.add(spreadsheetBoundaryPanel,
                new CellConstraints("2, 10, 7, 1, default, default")); //$NON-NLS-1$
        m_dtDownloadSpreadsheetFileDetailPanel.add(getDtSpreadsheetUseStartPosition(),
                new CellConstraints("2, 8, 7, 1, default, default")); //$NON-NLS-1$

        // Its initial selection is set before its listener is attached, so seeding it does not
        // fire the rule below.
        m_dtDownloadSheetCreateExtraSheets = new JCheckBox();
        m_dtDownloadSpreadsheetFileDetailPanel.add(m_dtDownloadSheetCreateExtraSheets,
                new CellConstraints(2, 2, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        m_dtDownloadSheetCreateExtraSheets
                .setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_CREATE_EXTRA_SHEETS));
        m_dtDownloadSheetCreateExtraSheets.setSelected(m_attrs.getClientInfoEnableSpreadSheetOverflow());
        m_dtDownloadSheetCreateExtraSheets.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Titles on extra sheets make sense only with overflow on and some title chosen;
                // otherwise the box is cleared, disabled and the attribute is cleared at once, not
                // just on OK.
                if (m_dtDownloadSheetCreateExtraSheets.isSelected()
                        && !m_dtDownloadSheetIncludeColumnNothing.isSelected()) {
                    getDtDownloadSheetIncludeColHeadingOnExtraSheets().setEnabled(true);
                } else {
                    getDtDownloadSheetIncludeColHeadingOnExtraSheets().setSelected(false);
                    getDtDownloadSheetIncludeColHeadingOnExtraSheets().setEnabled(false);
                    m_attrs.setClientInfoEnableSecondaryHeadings(false);
                }
            }
        });

        // The GridLayout of three rows stacks None, Name and Heading vertically.
        JPanel columnTitlePanel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        group.add(m_dtDownloadSheetIncludeColumnNothing);
        group.add(m_dtDownloadSheetIncludeColumnName);
        group.add(m_dtDownloadSheetIncludeColumnHeading);
        columnTitlePanel.setLayout(new GridLayout(3, 0));
        columnTitlePanel.add(m_dtDownloadSheetIncludeColumnNothing);
        columnTitlePanel.add(m_dtDownloadSheetIncludeColumnName);
        columnTitlePanel.add(m_dtDownloadSheetIncludeColumnHeading);

        columnTitlePanel.setBorder(AcsGuiUtils
                .getTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_COLUMN_TITLES)));
        m_dtDownloadSpreadsheetFileDetailPanel.add(columnTitlePanel,
                new CellConstraints(2, 4, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        // Each radio button gets the same rule as the extra-sheets box, because choosing None must
        // disable titles on extra sheets. Switching buttons fires one event for the deselected
        // button and one for the selected one, so the rule runs twice.
        Enumeration<AbstractButton> elements = group.getElements();
        for (AbstractButton b : Collections.list(elements)) {
            b.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (m_dtDownloadSheetCreateExtraSheets.isSelected()
                            && !m_dtDownloadSheetIncludeColumnNothing.isSelected()) {
                        getDtDownloadSheetIncludeColHeadingOnExtraSheets().setEnabled(true);
                    } else {
                        getDtDownloadSheetIncludeColHeadingOnExtraSheets().setSelected(false);
                        getDtDownloadSheetIncludeColHeadingOnExtraSheets().setEnabled(false);
                        m_attrs.setClientInfoEnableSecondaryHeadings(false);
                    }
                }
            });
        }
        if (m_attrs.getClientInfoEnableSpreadSheetHeadings()) {
            if (m_attrs.getClientInfoSpreadSheetHeadingsAreNames()) {
                m_dtDownloadSheetIncludeColumnName.setSelected(true);
            } else {
                m_dtDownloadSheetIncludeColumnHeading.setSelected(true);
            }
        } else {
            m_dtDownloadSheetIncludeColumnNothing.setSelected(true);
        }

        // The getter creates this checkbox here if the radio listeners above have not already done
        // so.
        m_dtDownloadSpreadsheetFileDetailPanel.add(getDtDownloadSheetIncludeColHeadingOnExtraSheets(),
                new CellConstraints(2, 6, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        // Seeded from the attribute, which the radio listeners may just have cleared.
        m_dtDownloadSheetIncludeColHeadingOnExtraSheets.setSelected(m_attrs.getClientInfoEnableSecondaryHeadings());
        // The FDF group is shown only for an external output device.
        if (m_isExternalOutputDevice) {
            JPanel fdfGroupPanel = new JPanel();
            DataxferFormLayout fdfGroupPanelLayout = new DataxferFormLayout(
                    "max(p;50dlu), max(p;50dlu):grow, max(p;5px), max(p;20dlu)", //$NON-NLS-1$
                    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), " + "max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$ //$NON-NLS-2$
            // Spans columns 2 to 9, one column wider than the other groups.
            m_dtDownloadSpreadsheetFileDetailPanel.add(fdfGroupPanel,
                    new CellConstraints(2, 12, 8, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            fdfGroupPanel.setLayout(fdfGroupPanelLayout);
            fdfGroupPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_CLIENT_FDF)));

            // The save checkbox's listener uses the label, text and browse fields, which the next
            // three getters create before any user click can fire it.
            fdfGroupPanel.add(getDtDownloadPCFileDescFileSave(),
                    new CellConstraints(1, 2, 4, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            fdfGroupPanel.add(getDtDownloadSpreadsheetFileDescFileNameLabel(),
                    new CellConstraints(1, 4, 4, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            fdfGroupPanel.add(getDtDownloadSpreadsheetFileDescFileText(),
                    new CellConstraints("1, 6, 2, 1, default, default")); //$NON-NLS-1$
            fdfGroupPanel.add(getDtDownloadSpreadsheetFileDescFileBrowseButton(),
                    new CellConstraints(4, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        }

        // Sets the initial enabled state from the attributes, matching the listener rule: usable
        // only when headings and overflow are both on. Otherwise the attribute is cleared here
        // even if the user later cancels.
        if (m_attrs.getClientInfoEnableSpreadSheetHeadings() && m_attrs.getClientInfoEnableSpreadSheetOverflow()) {
            m_dtDownloadSheetIncludeColHeadingOnExtraSheets.setEnabled(true);
        } else {
            m_dtDownloadSheetIncludeColHeadingOnExtraSheets.setEnabled(false);
            m_dtDownloadSheetIncludeColHeadingOnExtraSheets.setSelected(false);
            m_attrs.setClientInfoEnableSecondaryHeadings(false);
        }
        // Sizes the dialog to the preferred sizes of the laid-out controls.
        pack();
    }

    /**
     * Enabled from the use-or-save FDF attribute at creation; later toggled by the save checkbox.
     */
    private JLabel getDtDownloadSpreadsheetFileDescFileNameLabel() {
        if (m_dtDownloadSpreadsheetFileDescFileNameLabel == null) {
            m_dtDownloadSpreadsheetFileDescFileNameLabel = new JLabel();
            m_dtDownloadSpreadsheetFileDescFileNameLabel.setText(___2(AcsMriKeys_dataxferswing.DT_FILE_NAME));
            m_dtDownloadSpreadsheetFileDescFileNameLabel.setLabelFor(getDtDownloadSpreadsheetFileDescFileText());
            m_dtDownloadSpreadsheetFileDescFileNameLabel.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());
        }
        return m_dtDownloadSpreadsheetFileDescFileNameLabel;
    }

    /**
     * Seeded from getClientInfoUseOrSaveFdf. Its listener writes the save flag to the attributes
     * immediately and enables or disables the label, name box and browse button to match.
     */
    private JCheckBox getDtDownloadPCFileDescFileSave() {
        if (m_dtDownloadSpreadsheetFileDescFileSave == null) {
            m_dtDownloadSpreadsheetFileDescFileSave = new JCheckBox();
            m_dtDownloadSpreadsheetFileDescFileSave
                    .setText(___2(AcsMriKeys_dataxferswing.DT_SAVE_FDF));
            m_dtDownloadSpreadsheetFileDescFileSave.setSelected(m_attrs.getClientInfoUseOrSaveFdf());
            m_dtDownloadSpreadsheetFileDescFileSave.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    boolean bEnable = m_dtDownloadSpreadsheetFileDescFileSave.isSelected();
                    m_attrs.setClientInfoSaveFDF(bEnable);
                    m_dtDownloadSpreadsheetFileDescFileNameLabel.setEnabled(bEnable);
                    m_dtDownloadSpreadsheetFileDescFileText.setEnabled(bEnable);
                    m_dtDownloadSpreadsheetFileDescFileBrowseButton.setEnabled(bEnable);

                }
            });
        }
        return m_dtDownloadSpreadsheetFileDescFileSave;
    }

    /**
     * A most-recently-used combo box for FDF files, whose initial text comes from the stored FDF
     * file or is derived from the client file name.
     */
    private AcsJComboBox getDtDownloadSpreadsheetFileDescFileText() {
        if (m_dtDownloadSpreadsheetFileDescFileText == null) {
            m_dtDownloadSpreadsheetFileDescFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.FDFFILES);
            // Pins the preferred size to the size the box reports before any text is set.
            m_dtDownloadSpreadsheetFileDescFileText.setPreferredSize(
                    new Dimension(m_dtDownloadSpreadsheetFileDescFileText.getPreferredSize().width,
                            m_dtDownloadSpreadsheetFileDescFileText.getPreferredSize().height));
            String fdfFile = m_attrs.getClientInfoFdfFile();
            if (fdfFile.isEmpty()) {
                // Derivation replaces the text after the last dot with .fdfx: out.xlsx gives
                // out.fdfx, a.b.csv gives a.b.fdfx, report gives report.fdfx. A name whose only
                // dot is its first character, such as .data, has extPos 0 and gives .data.fdfx.
                String clientFile = m_attrs.getClientInfoClientFile();
                if (clientFile.isEmpty()) {
                    clientFile = "";
                } else {
                    int extPos = clientFile.lastIndexOf('.');
                    if (extPos > 0) {
                        clientFile = clientFile.substring(0, extPos);
                    }
                    clientFile += ".fdfx"; //$NON-NLS-1$
                }
                m_dtDownloadSpreadsheetFileDescFileText.setText(clientFile);
            } else {
                m_dtDownloadSpreadsheetFileDescFileText.setText(fdfFile);
            }
            // The initial text is added to the shared FDF list so it appears among the box's
            // entries.
            DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDownloadSpreadsheetFileDescFileText.getText());
            m_dtDownloadSpreadsheetFileDescFileText.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());
        }
        return m_dtDownloadSpreadsheetFileDescFileText;
    }

    /**
     * Enabled from the same attribute as the name box; clicks go to the handler below.
     */
    private JButton getDtDownloadSpreadsheetFileDescFileBrowseButton() {
        if (m_dtDownloadSpreadsheetFileDescFileBrowseButton == null) {
            m_dtDownloadSpreadsheetFileDescFileBrowseButton = new JButton();
            m_dtDownloadSpreadsheetFileDescFileBrowseButton.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
            m_dtDownloadSpreadsheetFileDescFileBrowseButton.setToolTipText(
                    ___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DETAILS_BROWSEFDF));
            m_dtDownloadSpreadsheetFileDescFileBrowseButton.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());
            m_dtDownloadSpreadsheetFileDescFileBrowseButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    dtDownloadSpreadsheetFileDescFileBrowseButtonActionPerformed(e);
                }
            });
        }
        return m_dtDownloadSpreadsheetFileDescFileBrowseButton;
    }

    /**
     * The source check means only this dialog's own browse button opens the chooser.
     */
    private void dtDownloadSpreadsheetFileDescFileBrowseButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == m_dtDownloadSpreadsheetFileDescFileBrowseButton) {
            if (m_fileSelect == null) {
                // The filter limits the listing to files with the fdfx extension.
                m_fileSelect = new AcsJFileChooser(2, false,
                        com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType.Open);
                m_fileSelect.setFileFilter(
                        new FileNameExtensionFilter(___2(AcsMriKeys_dataxferswing.DT_FDF_FILES), "fdfx")); //$NON-NLS-1$
            }
            // The current name box text is resolved to a file so the chooser opens in that
            // directory, or in the file's parent when it is not a directory.
            AcsFile input = DataxferClientEnv.getDataxferFdfxFile(m_dtDownloadSpreadsheetFileDescFileText.getText(),
                    m_attrs);
            m_fileSelect.setCurrentDirectory(input.isDirectory() ? input : input.getParentFile());

            if (m_fileSelect.showDialog(m_dtDownloadSpreadsheetFileDetailPanel,
                    m_fileSelect.getApproveButtonText()) == JFileChooser.APPROVE_OPTION) {
                AcsFile selected = m_fileSelect.getSelectedFile();
                String clientFile = m_attrs.getClientInfoClientFile();
                // With a non-empty client file that is not an active spreadsheet, the chosen file
                // is stored relative to the client file when possible. Otherwise it is stored as
                // an absolute path. Either way the .fdfx extension is forced.
                if (AcsStringUtil.isValidNonEmptyString(clientFile)
                        && !m_attrs.getClientInfoClientFileType().isActiveSpreadsheet()) {
                    m_dtDownloadSpreadsheetFileDescFileText.setText(AcsFileUtils
                            .getFileWithExtension(
                                    new AcsFile(clientFile).getRelativeFileIfPossible(selected, 3),
                                    ".fdfx") //$NON-NLS-1$
                            .toString());
                } else {
                    m_dtDownloadSpreadsheetFileDescFileText.setText(
                            AcsFileUtils.getFileWithExtension(selected, ".fdfx").getAbsolutePath()); //$NON-NLS-1$
                }
                // Only an approved choice reaches the shared FDF list; cancelling the chooser
                // leaves the name box unchanged.
                DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDownloadSpreadsheetFileDescFileText.getText());
            }
        }
    }

    /**
     * Only creates and labels the box; its enabled and selected state is set by initGUI and the
     * listeners.
     */
    private JCheckBox getDtDownloadSheetIncludeColHeadingOnExtraSheets() {
        if (null == m_dtDownloadSheetIncludeColHeadingOnExtraSheets) {
            m_dtDownloadSheetIncludeColHeadingOnExtraSheets = new JCheckBox();
            m_dtDownloadSheetIncludeColHeadingOnExtraSheets
                    .setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_EXTRA_SHEET_TITLES));
        }
        return m_dtDownloadSheetIncludeColHeadingOnExtraSheets;
    }

    /**
     * Runs on OK. The overflow, heading, secondary-heading, use-start and sheet-start values are
     * written before validation, so a veto still leaves them updated; the column, row and FDF
     * values are written only after all checks pass.
     */
    private void dtDownloadSpreasheetDetailOKActionPerformed() {
        m_attrs.setClientInfoEnableSpreadSheetOverflow(m_dtDownloadSheetCreateExtraSheets.isSelected());
        m_attrs.setClientInfoEnableSpreadSheetHeadings(!m_dtDownloadSheetIncludeColumnNothing.isSelected());
        m_attrs.setClientInfoSpreadSheetHeadingsAreNames(m_dtDownloadSheetIncludeColumnName.isSelected());
        m_attrs.setClientInfoEnableSecondaryHeadings(
                m_dtDownloadSheetIncludeColHeadingOnExtraSheets.isSelected());
        m_attrs.setClientInfoUseSpreadsheetStartPosition(m_dtSpreadsheetUseStartPosition.isSelected());

        m_attrs.setClientInfoSpreadsheetStart(((Integer) m_dtSheetStart.getValue()).intValue());

        // The column is typed as letters and is converted to a number here only for range checks.
        Integer row = ((Integer) m_dtSheetRowStart.getValue()).intValue();
        Integer col = RsFile.getSpreadsheetColumnNumber(m_dtSheetColStartText.getText());
        Integer sheet = ((Integer) m_dtSheetStart.getValue()).intValue();

        // Checks run sheet, then row, then column; the first failure stops the rest.
        try {
            validateSheetStart(sheet);
            validateRowStart(row);
            validateColStart(col);
        } catch (RsFile.DbException de) {
            // The button pane shows the error and keeps the dialog open so the user can correct
            // the value.
            throw new AcsButtonPane.OKVetoException(de);
        }

        // The column is stored as the text the user typed, not as the converted number.
        m_attrs.setClientInfoSpreadsheetColumnStart(m_dtSheetColStartText.getText());
        m_attrs.setClientInfoSpreadsheetRowStart(row);

        // The FDF name and save flag are stored only for an external output device, matching when
        // their controls exist.
        if (m_isExternalOutputDevice) {
            m_attrs.setClientInfoFDFFile(m_dtDownloadSpreadsheetFileDescFileText.getText());
            m_attrs.setClientInfoSaveFDF(m_dtDownloadSpreadsheetFileDescFileSave.isSelected());
        }
        // Hidden and disposed only after a successful OK; a veto returns before these lines.
        setVisible(false);
        dispose();
    }

    /**
     * Limits depend on the client file type. Active types compare against the device's sheet
     * count, but only for an external device with a known device. Biff8 rejects anything above
     * 256. Other types are bounded only by the spinner's 1 to 1000 range.
     */
    private void validateSheetStart(Integer sheet) throws RsFile.DbException {
        switch (m_attrs.getClientInfoClientFileType()) {
        case ActiveCalcSpreadsheet:
        case ActiveExcelSpreadsheet:
        case ActiveDevice:
            if (m_isExternalOutputDevice && null != m_device
                    && sheet > ((DataxferDeviceExternal) m_device).getMaxSheets()) {
                throw RsFile.DbException.invalidSpreadsheetStart();
            }
            break;
        case Biff8:
            if (sheet > 256) {
                throw RsFile.DbException.invalidSpreadsheetStart();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Active types compare against the device's row count when a device is known. Biff8 rejects
     * above 65536; for example, row 70000 throws. ExcelOoXml and Ods reject above 1048576. Other
     * types are not checked.
     */
    private void validateRowStart(Integer row) throws RsFile.DbException {
        switch (m_attrs.getClientInfoClientFileType()) {
        case ActiveCalcSpreadsheet:
        case ActiveExcelSpreadsheet:
        case ActiveDevice:
            if (m_isExternalOutputDevice && null != m_device
                    && row > ((DataxferDeviceExternal) m_device).getMaxRows()) {
                throw RsFile.DbException.invalidSpreadsheetRowStart();
            }
            break;
        case Biff8:
            if (row > 65536) {
                throw RsFile.DbException.invalidSpreadsheetRowStart();
            }
            break;
        case ExcelOoXml:
            // Check if the value is out of the spinner's upper bound.
            if (row > 1048576) {
                throw RsFile.DbException.invalidSpreadsheetRowStart();
            }
            break;
        case Ods:
            // Check if the value is out of the spinner's upper bound.
            if (row > 1048576) {
                throw RsFile.DbException.invalidSpreadsheetRowStart();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Active types compare against the device's column count when a device is known. Biff8 rejects
     * above 256, ExcelOoXml above 16384 and Ods above 1024; for example, column number 300 throws
     * for Biff8 but passes for ExcelOoXml. Other types are not checked.
     */
    private void validateColStart(Integer col) throws RsFile.DbException {
        switch (m_attrs.getClientInfoClientFileType()) {
        case ActiveCalcSpreadsheet:
        case ActiveExcelSpreadsheet:
        case ActiveDevice:
            if (m_isExternalOutputDevice && null != m_device
                    && col > ((DataxferDeviceExternal) m_device).getMaxColumns()) {
                throw RsFile.DbException.invalidSpreadsheetColStart();
            }
            break;
        case Biff8:
            if (col > 256) {
                throw RsFile.DbException.invalidSpreadsheetColStart();
            }
            break;
        case ExcelOoXml:
            if (col > 16384) {
                throw RsFile.DbException.invalidSpreadsheetColStart();
            }
            break;
        case Ods:
            if (col > 1024) {
                throw RsFile.DbException.invalidSpreadsheetColStart();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Seeded from the use-start-position attribute. Every start-position getter calls this one to
     * read its initial enabled state, so this checkbox is created first.
     */
    private JCheckBox getDtSpreadsheetUseStartPosition() {
        if (null == m_dtSpreadsheetUseStartPosition) {
            m_dtSpreadsheetUseStartPosition = new JCheckBox();
            m_dtSpreadsheetUseStartPosition
                    .setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_START_POSITION));
            m_dtSpreadsheetUseStartPosition.setSelected(m_attrs.getClientInfoUseSpreadsheetStartPosition());
            // Toggles all six start-position controls together; it uses the fields directly, which
            // the getters have filled before the dialog is shown.
            m_dtSpreadsheetUseStartPosition.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    boolean bEnable = m_dtSpreadsheetUseStartPosition.isSelected();
                    m_dtSheetColStartLabel.setEnabled(bEnable);
                    m_dtSheetColStartText.setEnabled(bEnable);
                    m_dtSheetRowStartLabel.setEnabled(bEnable);
                    m_dtSheetRowStart.setEnabled(bEnable);
                    m_dtSheetLabel.setEnabled(bEnable);
                    m_dtSheetStart.setEnabled(bEnable);
                }
            });
        }
        return m_dtSpreadsheetUseStartPosition;
    }

    /**
     * Enabled state follows the use-start checkbox at creation time only; later changes come from
     * its listener.
     */
    private JLabel getDtSheetStartLabel() {
        if (m_dtSheetLabel == null) {
            m_dtSheetLabel = new JLabel();
            m_dtSheetLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SHEET));
            m_dtSheetLabel.setLabelFor(getDtSheetStartSpinner());
            m_dtSheetLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
        }
        return m_dtSheetLabel;
    }

    /**
     * Sheet numbers run from 1 to 1000 in steps of 1; the initial value comes from the attributes,
     * and the first constructor may overwrite it with the device's active sheet.
     */
    private AcsJSpinner getDtSheetStartSpinner() {
        if (m_dtSheetStart == null) {
            SpinnerNumberModel pageSpinnerModel = new SpinnerNumberModel(1, 1, 1000, 1);
            m_dtSheetStart = new AcsJSpinner(pageSpinnerModel, true);
            m_dtSheetStart.setValue(m_attrs.getClientInfoSpreadsheetStart());
            m_dtSheetStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            // Fixed width of 55 pixels keeps the spinner narrow in the start-position grid.
            m_dtSheetStart
                    .setPreferredSize((new Dimension(55, m_dtSheetStart.getPreferredSize().height)));
        }
        return m_dtSheetStart;
    }

    /**
     * Enabled state follows the use-start checkbox at creation time only; later changes come from
     * its listener.
     */
    private JLabel getDtSheetColStartLabel() {
        if (m_dtSheetColStartLabel == null) {
            m_dtSheetColStartLabel = new JLabel();
            m_dtSheetColStartLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN));
            m_dtSheetColStartLabel.setLabelFor(getDtSheetColStartText());
            m_dtSheetColStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
        }
        return m_dtSheetColStartLabel;
    }

    /**
     * Free text holding column letters; it is not checked until OK converts it to a number.
     */
    private JTextField getDtSheetColStartText() {
        if (m_dtSheetColStartText == null) {
            m_dtSheetColStartText = new JTextField();
            m_dtSheetColStartText.setText(m_attrs.getClientInfoSpreadsheetColumnStart());
            m_dtSheetColStartText.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            // Pins the preferred size to the field's size right after its text is set.
            m_dtSheetColStartText.setPreferredSize(
                    new Dimension(m_dtSheetColStartText.getPreferredSize().width, m_dtSheetColStartText.getPreferredSize().height));
        }
        return m_dtSheetColStartText;
    }

    /**
     * Enabled state follows the use-start checkbox at creation time only; later changes come from
     * its listener.
     */
    private JLabel getDtSheetRowStartLabel() {
        if (m_dtSheetRowStartLabel == null) {
            m_dtSheetRowStartLabel = new JLabel();
            m_dtSheetRowStartLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW));
            m_dtSheetRowStartLabel.setLabelFor(getDtSheetRowStartSpinner());
            m_dtSheetRowStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
        }
        return m_dtSheetRowStartLabel;
    }

    /**
     * Rows run from 1 to 1048576, which equals the highest row limit the row check uses. The
     * initial value comes from the attributes or the device's active range, and the width is fixed
     * at 80 pixels.
     */
    private AcsJSpinner getDtSheetRowStartSpinner() {
        if (m_dtSheetRowStart == null) {
            SpinnerNumberModel pageSpinnerModel = new SpinnerNumberModel(1, 1, 1048576, 1);
            m_dtSheetRowStart = new AcsJSpinner(pageSpinnerModel, true);
            m_dtSheetRowStart.setValue(m_attrs.getClientInfoSpreadsheetRowStart());
            m_dtSheetRowStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            m_dtSheetRowStart
                    .setPreferredSize((new Dimension(80, m_dtSheetRowStart.getPreferredSize().height)));
        }
        return m_dtSheetRowStart;
    }
}
