/*
 * Shows a document-modal dialog where the user chooses which part of a spreadsheet to upload: an
 * optional start position (sheet, column, row), an optional end position (column, row) and whether
 * extra sheets are sent. Each input widget and label is built lazily by its own getter and seeded
 * from the shared DataxferUploadAttrs; initGUI then places them. The getters call one another, so
 * whichever runs first also creates the checkboxes the others read. OK copies the widget values
 * into a scratch attrs object and validates it. Only if validation passes does it write them back
 * to the shared attrs and close; Cancel closes without writing.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst.DttSendExtraSheets;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferUploadSpreadsheetFileDetailDialog extends AcsJDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared upload settings. They seed every widget when it is first built, and they are written
     * only by a successful OK; Cancel and failed validation leave them unchanged.
     */
    private final DataxferUploadAttrs   m_attrs;
    /**
     * True only when the host-file constructor finds an external input device. It limits the
     * extra-sheets combo to a single choice, keeps that combo disabled, and picks the
     * active-spreadsheet help page.
     */
    private final boolean               m_isExternalDevice;

    /**
     * Created directly in initGUI rather than by a lazy getter, so it is null until initGUI runs;
     * executeEnterKeyEvent depends on that having happened.
     */
    private JButton                     dtUploadSpreasheetDetailOK;
    private JButton                     dtUploadSpreadsheetDetailCancel;

    private JLabel                      dtSheetLabel;
    private AcsJSpinner                 dtSheetStart;

    private JLabel                      dtSheetColStartLabel;
    private JTextField                  dtSheetColStartText;
    private JLabel                      dtSheetRowStartLabel;
    private AcsJSpinner                 dtSheetRowStart;

    private JLabel                      dtSheetColEndLabel;
    private JTextField                  dtSheetColEndText;
    private JLabel                      dtSheetRowEndLabel;
    private AcsJSpinner                 dtSheetRowEnd;

    private JCheckBox                   dtSpreadsheetUseStartPosition;
    private JCheckBox                   dtSpreadsheetUseEndPosition;
    private AcsJComboBox                dtExtraSheetCombo;

    /*********************************
     * Construction from a frame
     ********************************/
    public DataxferUploadSpreadsheetFileDetailDialog(JFrame parent, DataxferUploadAttrs attrs)
    {
        // Document-modal blocks input to the parent's window hierarchy while the dialog is open.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        m_attrs = attrs;
        // A dialog opened from a plain frame is never treated as external, so it always offers
        // every extra-sheets choice.
        m_isExternalDevice = false;
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(parent);
        }
        // m_attrs must be assigned before initGUI, because every lazy getter reads it while
        // building its widget.
        initGUI();
    }

    /*********************************
     * Construction from the host file detail dialog;
     * an external device's active range fills in unspecified positions
     ********************************/
    public DataxferUploadSpreadsheetFileDetailDialog(DataxferUploadIBMiHostFileDetailDialog parent,
                                                     String title, DataxferUploadAttrs attrs, DataxferDevice inputDevice)
    {
        // Widgets are built before initGUI here. The getters create and cache them, and initGUI
        // later places those same instances instead of making new ones.
        super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(parent);
        }
        // Both fields must be set before the range block below, since the spinner getters it calls
        // read m_attrs and the checkbox state.
        m_attrs = attrs;
        m_isExternalDevice = attrs.getClientInfoInputDevice().isExternal();

        if (m_isExternalDevice)
        {
            // Relies on the caller passing a DataxferDeviceExternal whenever the attrs report an
            // external input device.
            DataxferDeviceExternal externalDevice = (DataxferDeviceExternal)inputDevice;
            RsFile.ActiveRange range = externalDevice.getActiveRange();
            // Only fields the user has not chosen to specify are overwritten with the device's
            // active range. Explicit positions saved in the attrs win over the range.
            if (!m_attrs.getClientInfoUseSpreadsheetStartPosition())
            {
                // These calls build the spinners and text field early through their getters. Each
                // getter first loads the attrs value, and the range value then replaces it.
                getDtSheetStartSpinner().setValue(range.m_sheet);
                getDtSheetRowStartSpinner().setValue(range.m_rowStart);
                // The active range holds a numeric column; the text field expects the letter form
                // returned by getSpreadsheetColumnAlphabetic.
                getDtSheetColStartText().setText(DataxferUtil.getSpreadsheetColumnAlphabetic(range.m_colStart));
            }
            // The end position has no sheet field, so only the end row and column are filled from
            // the range.
            if (!m_attrs.getClientInfoUseSpreadsheetEndPosition())
            {
                getDtSheetRowEndSpinner().setValue(range.m_rowEnd);
                getDtSheetColEndText().setText(DataxferUtil.getSpreadsheetColumnAlphabetic(range.m_colEnd));
            }
        }

        initGUI();
    }

    /**
     * Enter accepts the dialog unless focus is on some other button or combo box, where Enter is
     * left to that component. When OK itself has focus, or the source is a text field or spinner,
     * OK is clicked programmatically.
     */
    public void executeEnterKeyEvent(Object source)
    {
        if (!dtUploadSpreasheetDetailOK.hasFocus() &&
            (source instanceof AbstractButton || source instanceof JComboBox))
        {
            return;
        }
        else
        {
            // User has hit enter key on the dialog. Assume they want to accept and close the dialog
            dtUploadSpreasheetDetailOK.doClick();
        }
    }

    /**
     * Escape behaves exactly like Cancel, so the shared attrs stay unchanged.
     */
    public void executeEscapeKeyEvent(Object source)
    {
        dtUploadSpreadsheetDetailCancel.doClick();
    }

    /**
     * Places every widget on a 9-column, 13-row form. Even rows hold the content: the start
     * checkbox in row 2, the start panel in row 4, the end checkbox in row 6, the end panel in row
     * 8, the extra-sheets panel in row 10 and the buttons in row 12. Odd rows are spacers of at
     * least 10 or 20 px.
     */
    private void initGUI()
    {
        {
            // Each entry is max(preferred; minimum). For example, row 4 is at least 50dlu tall,
            // which leaves room for the two-line start panel.
            String rowSpec = "max(p;10px), max(p;15dlu), max(p;10px), max(p;50dlu), max(p;20px), max(p;15dlu), max(p;10px), max(p;30dlu), max(p;20px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)";
            // Only column 8 grows, so extra width goes to the space between Cancel and the
            // right-aligned help icon.
            String colSpec = "max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;20dlu), max(p;20dlu):grow, max(p;10px)";
            JPanel panel = new JPanel(new DataxferFormLayout(colSpec, rowSpec));
            getContentPane().add(panel, BorderLayout.CENTER);

            dtUploadSpreasheetDetailOK = new JButton();
            panel.add(dtUploadSpreasheetDetailOK, new CellConstraints(2, 12, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtUploadSpreasheetDetailOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            // Preferred size is the button's own preferred size with 7 px added to the height; the
            // width is unchanged.
            dtUploadSpreasheetDetailOK.setPreferredSize(
                new Dimension(dtUploadSpreasheetDetailOK.getPreferredSize().width, dtUploadSpreasheetDetailOK.getPreferredSize().height + 7));
            dtUploadSpreasheetDetailOK.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    dtUploadSpreasheetDetailOKActionPerformed(evt);
                }
            });

            // Cancel sits in column 4, two columns right of OK with a 5 px spacer column between
            // them.
            dtUploadSpreadsheetDetailCancel = new JButton();
            panel.add(dtUploadSpreadsheetDetailCancel, new CellConstraints(4, 12, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtUploadSpreadsheetDetailCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtUploadSpreadsheetDetailCancel.setPreferredSize(
                new Dimension(dtUploadSpreadsheetDetailCancel.getPreferredSize().width, dtUploadSpreadsheetDetailCancel.getPreferredSize().height + 7));
            dtUploadSpreadsheetDetailCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    dtDownloadSpreadsheetDetailCancelActionPerformed(evt);
                }
            });

            // add help button
            AcsHelpIcon helpButton = DataxferHelpIcon.getIcon(m_isExternalDevice ?
                                                              "DataxferUploadDetailsActiveSpreadsheet.html" :
                                                              "DataxferUploadDetailsSpreadsheet.html");
            helpButton.setPreferredSize(new Dimension(24, 24));
            helpButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
            // The help icon goes in the growing column 8, aligned right, so it stays at the
            // dialog's right edge when the dialog is widened.
            panel.add(helpButton, new CellConstraints(8, 12, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));


            // Extra sheet combo panel
            {
                // Built before the checkboxes are added. getDtSpreadsheetExtraSheetCombo reads the
                // end-position checkbox, so this is the first point where that checkbox is created
                // in the frame-constructor path.
                JPanel extraSheetCombPanel = new JPanel();
                extraSheetCombPanel.setLayout(new DataxferFormLayout(
                    // 20           5      20           10     10           5      35           20:grow
                    "max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;35dlu), max(p;20dlu):grow",
                    //10           10
                    "max(p;10dlu), max(p;10px)"));

                final String extraSheetsTT = ___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_TO_SEND_EXTRA_SHEETS);
                extraSheetCombPanel.setBorder(BorderFactory.createTitledBorder(extraSheetsTT));
                extraSheetCombPanel.getAccessibleContext().setAccessibleName(extraSheetsTT);
                //                                             Col    Row
                extraSheetCombPanel.add(getDtSpreadsheetExtraSheetCombo(), new CellConstraints("1, 1, 8, 1, default, default"));
                //Bottom panel contains send extra sheet options
                panel.add(extraSheetCombPanel, new CellConstraints("2, 10, 7, 1, default, default"));
            }
            // Start spreadsheet checkbox
            panel.add(getDtSpreadsheetUseStartPosition(), new CellConstraints("2, 2, 7, 1, default, default"));


            // Start spreadsheet settings
            {
                // Rows 1 and 3 hold the sheet line and the column/row line. Rows 2 and 4 are
                // spacers.
                JPanel startSpreadsheetSettingsPanel = new JPanel();
                startSpreadsheetSettingsPanel.setLayout(new DataxferFormLayout(
                    // 20           5      20           10     10           5      35           20:grow
                    "max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;35dlu), max(p;20dlu):grow",
                    //10           10     10           5
                    "max(p;10dlu), max(p;10px), max(p;10dlu), max(p;5px)"));
                startSpreadsheetSettingsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_STARTING_POSITION)));

                // Col    Row
                startSpreadsheetSettingsPanel.add(getDtSheetStartLabel(), new CellConstraints("1, 1, 1, 1, default, default"));
                // Left alignment keeps the spinner at the 55 px width set by its getter instead of
                // stretching it to the cell.
                startSpreadsheetSettingsPanel.add(getDtSheetStartSpinner(), new CellConstraints("3, 1, 1, 1, left, default"));

                startSpreadsheetSettingsPanel.add(getDtSheetColStartLabel(), new CellConstraints("1, 3, 1, 1, default, default"));
                startSpreadsheetSettingsPanel.add(getDtSheetColStartText(), new CellConstraints("3, 3, 1, 1, default, center"));

                // Column 5 puts the row label on the same line as the column field, after a 10 px
                // spacer column.
                startSpreadsheetSettingsPanel.add(getDtSheetRowStartLabel(), new CellConstraints(5, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
                //Col    Row
                startSpreadsheetSettingsPanel.add(getDtSheetRowStartSpinner(), new CellConstraints("7, 3, 1, 1, left, default"));

                //Panel contains starting position settings
                panel.add(startSpreadsheetSettingsPanel, new CellConstraints("2, 4, 7, 1, default, default"));
            }
            // End spreadsheet checkbox
            panel.add(getDtSpreadsheetUseEndPosition(), new CellConstraints("2, 6, 7, 1, default, default"));

            // End spreadsheet settings
            {
                // Has only one content row, because the end position has no sheet selector.
                JPanel endSpreadsheetSettingsPanel = new JPanel();
                endSpreadsheetSettingsPanel.setLayout(new DataxferFormLayout(
                    // 20           5      20           10     10           5      35           20:grow
                    "max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;35dlu), max(p;20dlu):grow",
                    //10           5
                    "max(p;10dlu), max(p;5px)"));
                endSpreadsheetSettingsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ENDING_POSITION)));

                //Col    Row
                endSpreadsheetSettingsPanel.add(getDtSheetColEndLabel(), new CellConstraints("1, 1, 1, 1, default, default"));
                endSpreadsheetSettingsPanel.add(getDtSheetColEndText(), new CellConstraints("3, 1, 1, 1, default, center"));

                endSpreadsheetSettingsPanel.add(getDtSheetRowEndLabel(), new CellConstraints(5, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
                //Col    Row
                endSpreadsheetSettingsPanel.add(getDtSheetRowEndSpinner(), new CellConstraints("7, 1, 1, 1, left, default"));

                //Panel contains ending position settings
                panel.add(endSpreadsheetSettingsPanel, new CellConstraints("2, 8, 7, 1, default, default"));
            }
        }
        // Sizes the dialog to the preferred sizes of its components, including the enlarged
        // buttons and fixed-width spinners.
        pack();
    }

    /**
     * Validates first and commits second. The widget values go into a fresh attrs built from the
     * same origin, and DataxferUtil.validateUploadPositions checks them there. A DbException shows
     * its message and returns with the dialog still open and m_attrs untouched.
     */
    private void dtUploadSpreasheetDetailOKActionPerformed(ActionEvent evt)
    {
        evt.getID();
        int startSheet = (Integer) dtSheetStart.getValue();
        // The end sheet is always set equal to the start sheet, because the dialog has no
        // end-sheet field.
        int finishSheet = startSheet;

        // First, let's validate the start and end positions.
        // We'll use a temporary DataxferUploadAttrs to do this.
        DataxferUploadAttrs tempAttrs = new DataxferUploadAttrs(m_attrs.getOrigin());
        tempAttrs.setClientInfoUseSpreadsheetStartPosition(dtSpreadsheetUseStartPosition.isSelected());
        tempAttrs.setClientInfoUseSpreadsheetEndPosition(dtSpreadsheetUseEndPosition.isSelected());
        // The client file type is copied too, so validation runs against the same file type as the
        // real upload.
        tempAttrs.setClientInfoClientFileType(m_attrs.getClientInfoClientFileType());
        tempAttrs.setClientInfoSpreadsheetStart(startSheet);
        tempAttrs.setClientInfoSpreadsheetEnd(finishSheet);
        tempAttrs.setClientInfoSpreadsheetColumnStart(dtSheetColStartText.getText());
        tempAttrs.setClientInfoSpreadsheetRowStart((Integer) dtSheetRowStart.getValue());
        tempAttrs.setClientInfoSpreadsheetColumnEnd(dtSheetColEndText.getText());
        tempAttrs.setClientInfoSpreadsheetRowEnd((Integer) dtSheetRowEnd.getValue());
        try
        {
            DataxferUtil.validateUploadPositions(tempAttrs);

            /* validation passed, update real attrs */
            m_attrs.setClientInfoSpreadsheetStart(startSheet);
            m_attrs.setClientInfoSpreadsheetEnd(finishSheet);
            m_attrs.setClientInfoUseSpreadsheetStartPosition(dtSpreadsheetUseStartPosition.isSelected());
            m_attrs.setClientInfoUseSpreadsheetEndPosition(dtSpreadsheetUseEndPosition.isSelected());
            // Column and row values are read back from tempAttrs rather than from the widgets, so
            // whatever validateUploadPositions leaves in tempAttrs is what gets stored.
            m_attrs.setClientInfoSpreadsheetColumnStart(tempAttrs.getClientInfoSpreadsheetColumnStart());
            m_attrs.setClientInfoSpreadsheetRowStart(tempAttrs.getClientInfoSpreadsheetRowStart());
            m_attrs.setClientInfoSpreadsheetColumnEnd(tempAttrs.getClientInfoSpreadsheetColumnEnd());
            m_attrs.setClientInfoSpreadsheetRowEnd(tempAttrs.getClientInfoSpreadsheetRowEnd());
        }
        catch (RsFile.DbException ex)
        {
            AcsMsgUtil.msg(DataxferUploadSpreadsheetFileDetailDialog.this, ex);
            return;
        }

        // With an end position, the combo is disabled and ignored. Since finishSheet equals
        // startSheet here, the comparison chooses OneSheetOnly; for example, start sheet 3 and end
        // sheet 3 gives OneSheetOnly.
        if (dtSpreadsheetUseEndPosition.isSelected())
        {
            //If the "Specify end position" checkbox is selected, then send extra sheet option is set based on start/end sheet numbers.
            m_attrs.setClientInfoSpreadsheetSendExtraSheets(finishSheet > startSheet ? DttSendExtraSheets.SendAll : DttSendExtraSheets.OneSheetOnly);
        }
        else
        {
            //If the "Specify end position" checkbox is not selected, then the option chosen in the combo box determines whether to send extra sheets.
            m_attrs.setClientInfoSpreadsheetSendExtraSheets((DttSendExtraSheets)dtExtraSheetCombo.getSelectedItem());
        }

        // This runs only after the write-back, so the caller sees updated attrs once the dialog
        // closes.
        setVisible(false);
        dispose();
    }

    /**
     * Closes without writing anything, so m_attrs keeps the values it had when the dialog opened.
     */
    private void dtDownloadSpreadsheetDetailCancelActionPerformed(ActionEvent evt)
    {
        evt.getID();
        setVisible(false);
        dispose();
    }

    /**
     * Lists every DttSendExtraSheets value, or only OneSheetOnly for an external device. It
     * preselects the value stored in the attrs. The combo starts enabled only when the end
     * position is unchecked and the device is not external; the end checkbox's listener keeps the
     * same rule afterwards.
     */
    private AcsJComboBox getDtSpreadsheetExtraSheetCombo()
    {
        if (dtExtraSheetCombo == null)
        {
            //External devices only offer sending a single sheet
            dtExtraSheetCombo = new AcsJComboBox(m_isExternalDevice ? new DttSendExtraSheets[] { DttSendExtraSheets.OneSheetOnly } :
                                                 DttSendExtraSheets.values());
            DttSendExtraSheets sendExtraSheets = m_attrs.getClientInfoSpreadsheetSendExtraSheets();
            dtExtraSheetCombo.setSelectedItem(sendExtraSheets);
            dtExtraSheetCombo.getAccessibleContext().setAccessibleName(
                ___2(AcsMriKeys_dataxferswing.DT_MULTISHEET_OPTIONS));

            boolean enabled;
            // This call creates the end-position checkbox if it does not exist yet; that
            // checkbox's listener later refers to dtExtraSheetCombo.
            if (getDtSpreadsheetUseEndPosition().isSelected() || m_isExternalDevice)
            {
                enabled = false;
            }
            else
            {
                enabled = true;
            }

            dtExtraSheetCombo.setEnabled(enabled);
        }
        return dtExtraSheetCombo;
    }

    /**
     * The listener enables or disables every start-position control together. It reads the fields
     * directly rather than through getters, so it depends on initGUI having built all of them
     * before the user can toggle the box.
     */
    private JCheckBox getDtSpreadsheetUseStartPosition()
    {
        if (null == dtSpreadsheetUseStartPosition)
        {
            dtSpreadsheetUseStartPosition = new JCheckBox();
            dtSpreadsheetUseStartPosition.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_START_POSITION));
            boolean selected = m_attrs.getClientInfoUseSpreadsheetStartPosition();
            dtSpreadsheetUseStartPosition.setSelected(selected);
            // It is registered after setSelected, so loading the saved state does not fire it. The
            // initial enabled states are set instead by each widget's getter.
            dtSpreadsheetUseStartPosition.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent event)
                {
                    boolean enabled = dtSpreadsheetUseStartPosition.isSelected();
                    dtSheetColStartLabel.setEnabled(enabled);
                    dtSheetColStartText.setEnabled(enabled);
                    dtSheetRowStartLabel.setEnabled(enabled);
                    dtSheetRowStart.setEnabled(enabled);
                    dtSheetLabel.setEnabled(enabled);
                    // For an active-spreadsheet input device, the sheet spinner stays disabled
                    // whatever the checkbox says, while its label still follows the checkbox.
                    if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc())
                    {
                        dtSheetStart.setEnabled(false);
                    }
                    else
                    {
                        dtSheetStart.setEnabled(enabled);
                    }
                }
            });
        }
        return dtSpreadsheetUseStartPosition;
    }

    /**
     * The listener toggles the end column and row controls. It also sets the extra-sheets combo to
     * the opposite state, but only for a non-external device; an external device keeps the combo
     * disabled in both states.
     */
    private JCheckBox getDtSpreadsheetUseEndPosition()
    {
        if (null == dtSpreadsheetUseEndPosition)
        {
            dtSpreadsheetUseEndPosition = new JCheckBox();
            dtSpreadsheetUseEndPosition.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_END_POSITION));
            boolean selected = m_attrs.getClientInfoUseSpreadsheetEndPosition();
            dtSpreadsheetUseEndPosition.setSelected(selected);
            dtSpreadsheetUseEndPosition.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent event)
                {
                    boolean enabled = dtSpreadsheetUseEndPosition.isSelected();
                    dtSheetColEndLabel.setEnabled(enabled);
                    dtSheetColEndText.setEnabled(enabled);
                    dtSheetRowEndLabel.setEnabled(enabled);
                    dtSheetRowEnd.setEnabled(enabled);
                    // Checked gives false. Unchecked gives true for a non-external device and
                    // false for an external one.
                    dtExtraSheetCombo.setEnabled(enabled ? false : !m_isExternalDevice);
                }
            });
        }
        return dtSpreadsheetUseEndPosition;
    }

    /**
     * The setLabelFor call creates dtSheetStart before the branch below, which is why the field
     * can be used directly there.
     */
    private JLabel getDtSheetStartLabel()
    {
        if (dtSheetLabel == null)
        {
            dtSheetLabel = new JLabel();
            dtSheetLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SHEET));
            dtSheetLabel.setLabelFor(getDtSheetStartSpinner());
            // For an active-spreadsheet input device, this disables the spinner rather than the
            // label, and the label keeps its default enabled state. Otherwise the label follows
            // the start checkbox.
            if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc())
            {
                dtSheetStart.setEnabled(false);
            }
            else
            {
                dtSheetLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            }
        }
        return dtSheetLabel;
    }

    /**
     * Sheet numbers run from 1 to 1000 in steps of 1. The model's initial value of 1 is replaced
     * at once by the sheet stored in the attrs.
     */
    private AcsJSpinner getDtSheetStartSpinner()
    {
        if (dtSheetStart == null)
        {

            SpinnerNumberModel sheets = new SpinnerNumberModel(1, /* initial */
                                                               1, /* min */
                                                               1000, /* max */
                                                               1);         /* step */

            dtSheetStart = new AcsJSpinner(sheets, true);
            dtSheetStart.setValue(m_attrs.getClientInfoSpreadsheetStart());
            // Initial enabled state follows the start checkbox; this call creates that checkbox if
            // it does not exist yet.
            dtSheetStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            // Width is fixed at 55 px while the height stays the spinner's own preferred height.
            dtSheetStart.setPreferredSize(new Dimension(55, dtSheetStart.getPreferredSize().height));
        }
        return dtSheetStart;
    }

    private JLabel getDtSheetColStartLabel()
    {
        if (dtSheetColStartLabel == null)
        {
            dtSheetColStartLabel = new JLabel();
            dtSheetColStartLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN));
            dtSheetColStartLabel.setLabelFor(getDtSheetColStartText());
            dtSheetColStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
        }
        return dtSheetColStartLabel;
    }

    /**
     * Holds the start column as text, taken from the attrs or from the active range. OK passes it
     * unchanged to validation.
     */
    private JTextField getDtSheetColStartText()
    {
        if (dtSheetColStartText == null)
        {
            dtSheetColStartText = new JTextField();
            dtSheetColStartText.setText(m_attrs.getClientInfoSpreadsheetColumnStart());
            dtSheetColStartText.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            // Pins the preferred size to the size computed from the initial text, so later typing
            // does not change it.
            dtSheetColStartText.setPreferredSize(
                new Dimension(dtSheetColStartText.getPreferredSize().width, dtSheetColStartText.getPreferredSize().height));
        }
        return dtSheetColStartText;
    }

    private JLabel getDtSheetRowStartLabel()
    {
        if (dtSheetRowStartLabel == null)
        {
            dtSheetRowStartLabel = new JLabel();
            dtSheetRowStartLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW));
            dtSheetRowStartLabel.setLabelFor(getDtSheetRowStartSpinner());
            dtSheetRowStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
        }
        return dtSheetRowStartLabel;
    }

    /**
     * Rows run from 1 to 1048576 in steps of 1, and the attrs' start row replaces the initial 1.
     * The 80 px width is wider than the sheet spinner to fit longer row numbers.
     */
    private AcsJSpinner getDtSheetRowStartSpinner()
    {
        if (dtSheetRowStart == null)
        {
            SpinnerNumberModel rows = new SpinnerNumberModel(1, /* initial */
                                                             1, /* min */
                                                             1048576, /* max */
                                                             1);         /* step */
            dtSheetRowStart = new AcsJSpinner(rows, true);
            dtSheetRowStart.setValue(m_attrs.getClientInfoSpreadsheetRowStart());
            dtSheetRowStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
            dtSheetRowStart.setPreferredSize(new Dimension(80, dtSheetRowStart.getPreferredSize().height));
        }
        return dtSheetRowStart;
    }

    private JLabel getDtSheetColEndLabel()
    {
        if (dtSheetColEndLabel == null)
        {
            dtSheetColEndLabel = new JLabel();
            dtSheetColEndLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN));
            dtSheetColEndLabel.setLabelFor(getDtSheetColEndText());
            dtSheetColEndLabel.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
        }
        return dtSheetColEndLabel;
    }

    /**
     * Like the start column field, but its enabled state follows the end-position checkbox instead
     * of the start one.
     */
    private JTextField getDtSheetColEndText()
    {
        if (dtSheetColEndText == null)
        {
            dtSheetColEndText = new JTextField();
            dtSheetColEndText.setText(m_attrs.getClientInfoSpreadsheetColumnEnd());
            dtSheetColEndText.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
            // Pins the preferred size to the size computed from the initial text, as for the start
            // column.
            dtSheetColEndText.setPreferredSize(
                new Dimension(dtSheetColEndText.getPreferredSize().width, dtSheetColEndText.getPreferredSize().height));
        }
        return dtSheetColEndText;
    }

    private JLabel getDtSheetRowEndLabel()
    {
        if (dtSheetRowEndLabel == null)
        {
            dtSheetRowEndLabel = new JLabel();
            dtSheetRowEndLabel.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW));
            dtSheetRowEndLabel.setLabelFor(getDtSheetRowEndSpinner());
            dtSheetRowEndLabel.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
        }
        return dtSheetRowEndLabel;
    }

    /**
     * Same 1 to 1048576 range as the start row. Nothing here requires the end row to be at or
     * after the start row; only validation on OK sees both values.
     */
    private AcsJSpinner getDtSheetRowEndSpinner()
    {
        if (dtSheetRowEnd == null)
        {
            SpinnerNumberModel rows = new SpinnerNumberModel(1, /* initial */
                                                             1, /* min */
                                                             1048576, /* max */
                                                             1);         /* step */
            dtSheetRowEnd = new AcsJSpinner(rows, true);
            dtSheetRowEnd.setValue(m_attrs.getClientInfoSpreadsheetRowEnd());
            // Enabled only while the end-position checkbox is selected.
            dtSheetRowEnd.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
            dtSheetRowEnd.setPreferredSize(new Dimension(80, dtSheetRowEnd.getPreferredSize().height));
        }
        return dtSheetRowEnd;
    }
}
