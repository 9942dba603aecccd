/*
 * Lets the user pick the spreadsheet range an upload reads: a start sheet, column and row, and an
 * end column and row, each group switched on by its own check box. Controls are built lazily by
 * getters that call one another, and initGUI in the constructor creates every one of them.
 * aboutToDisplayPanel fills the controls from the active range of an external input device.
 * aboutToHidePanel validates the entries on a copy of the upload attributes, then writes them into
 * the shared attrs and picks how many sheets to send.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardSpreadsheetDetailsPanel extends AcsJPanel {

  private static final long serialVersionUID = 1;

  private AcsJSpinner dtSheetRowEnd;

  /**
   * Upload settings shared with the wizard; read to seed each control when it is created and
   * written back only after validation succeeds.
   */
  private final DataxferUploadAttrs m_attrs;

  private AcsJLabel dtSheetRowEndLabel;

  private JTextField dtSheetColEndText;

  private AcsJLabel dtSheetColEndLabel;

  private JPanel dtSpreadsheetEndDetailPanel;

  private AcsJSpinner dtSheetRowStart;

  private AcsJLabel dtSheetRowStartLabel;

  private JTextField dtSheetColStartText;

  private AcsJLabel dtSheetColStartLabel;

  /**
   * Start sheet spinner; kept disabled whenever the input device reports an active spreadsheet
   * calc, whatever the start check box says.
   */
  private AcsJSpinner dtSheetStart;

  private AcsJLabel dtSheetLabel;

  private JPanel dtSpreadsheetDetailPanel;

  /**
   * Each check box enables or disables its own group of position controls, and its state is stored
   * as the matching use-position flag.
   */
  private JCheckBox dtSpreadsheetUseEndPosition;

  private JCheckBox dtSpreadsheetUseStartPosition;

  /**
   * initGUI builds every control here, seeding it from attrs, so the direct field reads in
   * aboutToHidePanel and in the item listeners find non-null components.
   */
  public DataxferDbWizardSpreadsheetDetailsPanel(DataxferDbFileWizardDialog dialog, DataxferUploadAttrs attrs) {
    super(dialog);
    m_attrs = attrs;
    initGUI();
  }

  /**
   * Only an external device supplies an active range; for any other device the controls keep their
   * current values. The device is activated around the range read and deactivated afterwards, and
   * the numeric column indexes are shown in letter form.
   */
  public void aboutToDisplayPanel(ActionEvent event) {
    DataxferDevice device = m_attrs.getClientInfoInputDevice().getDevice();
    if (device.isExternal()) {
      device.activate();
      RsFile.ActiveRange range = ((DataxferDeviceExternal) device).getActiveRange();
      getDtSheetStartSpinner().setValue(range.m_sheet); // starting sheet
      getDtSheetColStartText().setText(DataxferUtil.getSpreadsheetColumnAlphabetic(range.m_colStart)); // starting col
      getDtSheetRowStartSpinner().setValue(range.m_rowStart); // starting row
      getDtSheetColEndText().setText(DataxferUtil.getSpreadsheetColumnAlphabetic(range.m_colEnd)); // ending col
      getDtSheetRowEndSpinner().setValue(range.m_rowEnd); // ending row
      device.deactivate();
    }
  }

  /**
   * Runs when the panel is left: gathers the entries, validates them, stores them, then sets the
   * send-extra-sheets choice. For example, neither box checked gives SendAll, and only the start
   * box checked gives OneSheetOnly.
   */
  public void aboutToHidePanel(ActionEvent event) {
    // validate the entered positions on a copy before storing them in the attrs
    Integer intStart = (Integer) dtSheetStart.getValue();
    int iStart = intStart.intValue();
    Integer intEnd = iStart;
    int iEnd = intEnd.intValue();
    // The copy carries the same origin and client file type, so validation judges the entries
    // against the real file type without changing m_attrs.
    DataxferUploadAttrs tmpAttrs = new DataxferUploadAttrs(m_attrs.getOrigin());
    tmpAttrs.setClientInfoUseSpreadsheetStartPosition(dtSpreadsheetUseStartPosition.isSelected());
    tmpAttrs.setClientInfoUseSpreadsheetEndPosition(dtSpreadsheetUseEndPosition.isSelected());
    tmpAttrs.setClientInfoClientFileType(m_attrs.getClientInfoClientFileType());
    tmpAttrs.setClientInfoSpreadsheetStart(iStart);
    tmpAttrs.setClientInfoSpreadsheetEnd(iEnd);
    tmpAttrs.setClientInfoSpreadsheetColumnStart(dtSheetColStartText.getText());
    tmpAttrs.setClientInfoSpreadsheetRowStart((Integer) dtSheetRowStart.getValue());
    tmpAttrs.setClientInfoSpreadsheetColumnEnd(dtSheetColEndText.getText());
    tmpAttrs.setClientInfoSpreadsheetRowEnd((Integer) dtSheetRowEnd.getValue());

    try {
      // Throws RsFile.DbException on a bad range, and then none of the setters below run, so
      // m_attrs keeps its earlier values.
      DataxferUtil.validateUploadPositions(tmpAttrs);
      m_attrs.setClientInfoSpreadsheetStart(iStart);
      m_attrs.setClientInfoSpreadsheetEnd(iEnd);
      m_attrs.setClientInfoUseSpreadsheetStartPosition(dtSpreadsheetUseStartPosition.isSelected());
      m_attrs.setClientInfoUseSpreadsheetEndPosition(dtSpreadsheetUseEndPosition.isSelected());
      // Column and row values are read back from the validated copy rather than from the widgets.
      m_attrs.setClientInfoSpreadsheetColumnStart(tmpAttrs.getClientInfoSpreadsheetColumnStart());
      m_attrs.setClientInfoSpreadsheetRowStart(tmpAttrs.getClientInfoSpreadsheetRowStart());
      m_attrs.setClientInfoSpreadsheetColumnEnd(tmpAttrs.getClientInfoSpreadsheetColumnEnd());
      m_attrs.setClientInfoSpreadsheetRowEnd(tmpAttrs.getClientInfoSpreadsheetRowEnd());
    } catch (RsFile.DbException dbe) {
      // On failure the error is shown and the method returns before the send-extra-sheets choice
      // is touched.
      AcsMsgUtil.msg(this, dbe);
      return;
    }

    // whenever one of the positions is used, we send one sheet.
    // otherwise, we send all sheets.
    if (!dtSpreadsheetUseStartPosition.isSelected() && !dtSpreadsheetUseEndPosition.isSelected()) {
      m_attrs.setClientInfoSpreadsheetSendExtraSheets(DataxferConst.DttSendExtraSheets.SendAll);
    } else {
      m_attrs.setClientInfoSpreadsheetSendExtraSheets(DataxferConst.DttSendExtraSheets.OneSheetOnly);
    }

    // special case for ODS, only want 1 sheet
    if (m_attrs.getClientInfoClientFileType() == DataxferConst.DtClientFileType.Ods) {
      m_attrs.setClientInfoSpreadsheetSendExtraSheets(DataxferConst.DttSendExtraSheets.OneSheetOnly);
    }

    // when the ending position is used, we send multiple sheets
    // only when the end sheet is after the start sheet.
    if (dtSpreadsheetUseEndPosition.isSelected()) {
      m_attrs.setClientInfoSpreadsheetSendExtraSheets((iEnd > iStart) ? DataxferConst.DttSendExtraSheets.SendAll : DataxferConst.DttSendExtraSheets.OneSheetOnly);
    }
  }

  /**
   * Lays out a three-column grid: the wizard graphic in column 1, a gap, and the range controls in
   * column 3. Even rows 2 to 10 hold the heading, the start check box, the start panel, the end
   * check box and the end panel, and the odd rows are gaps.
   */
  private void initGUI() {
    String maxP = "max(p;";

    final String START_TABLE_TOP = "max(p;10px)";
    final String MAIN_LABEL = "max(p;10dlu)";
    final String END_CHECK_ROW = "max(p;15dlu)";
    final String INITIAL_GAP = "max(p;10px)";
    final String END_GAP = "max(p;10px)";
    final String START_GAP = "max(p;5px)";
    // Eleven row specs; each max(p;x) takes the larger of the preferred size and x, and top:
    // aligns row 2 to its top.
    final String sRowSpecs = START_TABLE_TOP + ", top:" + MAIN_LABEL + ", " + INITIAL_GAP + ", " + MAIN_LABEL + ", " + INITIAL_GAP + ", " + MAIN_LABEL + ", " + INITIAL_GAP + ", " + END_CHECK_ROW
        + ", " + INITIAL_GAP + ", " + MAIN_LABEL + ", " + END_GAP;

    final String LABELS_COLUMN = maxP + "80dlu)";
    final String FIELD_COLUMN = maxP + "160dlu)";
    final String sColumnSpecs = LABELS_COLUMN + ", " + START_GAP + ", " + FIELD_COLUMN;

    setLayout(new DataxferFormLayout(sColumnSpecs, sRowSpecs));

    // Wizard graphic.
    JLabel weldLabel = new JLabel();
    // Column 1 from row 2, spanning 10 rows (rows 2 to 11), pinned top left.
    CellConstraints c = new CellConstraints("1, 2, 1, 10, left, top");
    add(weldLabel, c);

    // Fixed 160 by 252 pixel size with an opaque coloured background behind the icon.
    weldLabel.setPreferredSize(new java.awt.Dimension(160, 252));
    weldLabel.setBackground(new java.awt.Color(0, 128, 128));
    weldLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png"));
    weldLabel.setOpaque(true);

    // Range heading.
    c = new CellConstraints("3, 2, 1, 1, default, default");
    add(new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_SPREADSHEET_RANGE)), c);

    // Starting position.

    c = new CellConstraints("3, 4, 1, 1, default, default");
    add(getDtSpreadsheetUseStartPosition(), c);

    c = new CellConstraints("3, 6, 1, 1, default, default");
    add(getDtSpreadsheetStartDetailPanel(), c);

    // Ending position.

    c = new CellConstraints("3, 8, 1, 1, default, default");
    add(getDtSpreadsheetUseEndPosition(), c);

    c = new CellConstraints("3, 10, 1, 1, default, default");
    add(getDtSpreadsheetEndDetailPanel(), c);
  }

  /**
   * Created on the first call. The listener enables the start column, row and sheet controls when
   * the box is checked and disables them when it is cleared. It reads the fields directly, relying
   * on initGUI having built them before the user can toggle the box.
   */
  private JCheckBox getDtSpreadsheetUseStartPosition() {
    if (null == dtSpreadsheetUseStartPosition) {
      dtSpreadsheetUseStartPosition = new JCheckBox();
      dtSpreadsheetUseStartPosition.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_START_POSITION));
      dtSpreadsheetUseStartPosition.setSelected(m_attrs.getClientInfoUseSpreadsheetStartPosition());
      dtSpreadsheetUseStartPosition.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          if (dtSpreadsheetUseStartPosition.isSelected()) {
            dtSheetColStartLabel.setEnabled(true);
            dtSheetColStartText.setEnabled(true);
            dtSheetRowStartLabel.setEnabled(true);
            dtSheetRowStart.setEnabled(true);
            dtSheetLabel.setEnabled(true);
            // Matches getDtSheetStartSpinner, so the sheet spinner stays disabled for an active
            // spreadsheet calc even while the box is checked.
            if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc()) {
              dtSheetStart.setEnabled(false);
            } else {
              dtSheetStart.setEnabled(true);
            }
          } else {
            dtSheetColStartLabel.setEnabled(false);
            dtSheetColStartText.setEnabled(false);
            dtSheetRowStartLabel.setEnabled(false);
            dtSheetRowStart.setEnabled(false);
            dtSheetLabel.setEnabled(false);
            dtSheetStart.setEnabled(false);
          }
        }
      });
    }
    return dtSpreadsheetUseStartPosition;
  }

  /**
   * The end group has no sheet control, so this listener toggles only the end column and row
   * controls.
   */
  private JCheckBox getDtSpreadsheetUseEndPosition() {
    if (null == dtSpreadsheetUseEndPosition) {
      dtSpreadsheetUseEndPosition = new JCheckBox();
      dtSpreadsheetUseEndPosition.setText(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_END_POSITION));
      dtSpreadsheetUseEndPosition.setSelected(m_attrs.getClientInfoUseSpreadsheetEndPosition());
      dtSpreadsheetUseEndPosition.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          if (dtSpreadsheetUseEndPosition.isSelected()) {
            dtSheetColEndLabel.setEnabled(true);
            dtSheetColEndText.setEnabled(true);
            dtSheetRowEndLabel.setEnabled(true);
            dtSheetRowEnd.setEnabled(true);
          } else {
            dtSheetColEndLabel.setEnabled(false);
            dtSheetColEndText.setEnabled(false);
            dtSheetRowEndLabel.setEnabled(false);
            dtSheetRowEnd.setEnabled(false);
          }
        }
      });
    }
    return dtSpreadsheetUseEndPosition;
  }

  /**
   * Eight columns and four rows: sheet label and spinner on row 1, column label and text on row 3,
   * and the row label and spinner beside them in columns 5 and 7. Even columns and rows are gaps,
   * and the last column grows to take spare width.
   */
  private JPanel getDtSpreadsheetStartDetailPanel() {
    if (dtSpreadsheetDetailPanel == null) {
      dtSpreadsheetDetailPanel = new JPanel();
      DataxferFormLayout detailPanelLayout = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;35dlu), max(p;20dlu):grow",
          "max(p;10dlu), max(p;10px), max(p;10dlu), max(p;5px)");
      dtSpreadsheetDetailPanel.setLayout(detailPanelLayout);
      dtSpreadsheetDetailPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_STARTING_POSITION)));
      dtSpreadsheetDetailPanel.add(getDtSheetStartLabel(), new CellConstraints("1, 1, 1, 1, default, default"));
      dtSpreadsheetDetailPanel.add(getDtSheetStartSpinner(), new CellConstraints("3, 1, 1, 1, left, default"));
      dtSpreadsheetDetailPanel.add(getDtSheetColStartLabel(), new CellConstraints("1, 3, 1, 1, default, default"));
      dtSpreadsheetDetailPanel.add(getDtSheetColStartText(), new CellConstraints("3, 3, 1, 1, default, center"));
      dtSpreadsheetDetailPanel.add(getDtSheetRowStartLabel(), new CellConstraints(
          5, 3, 1, 1,
          CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      dtSpreadsheetDetailPanel.add(getDtSheetRowStartSpinner(), new CellConstraints("7, 3, 1, 1, left, default"));
    }
    return dtSpreadsheetDetailPanel;
  }

  private AcsJLabel getDtSheetStartLabel() {
    if (dtSheetLabel == null) {
      dtSheetLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SHEET));
      dtSheetLabel.setLabelFor(getDtSheetStartSpinner());
      // Copies the check box state only at creation; later changes come from that box's listener.
      dtSheetLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
    }
    return dtSheetLabel;
  }

  private AcsJSpinner getDtSheetStartSpinner() {
    if (dtSheetStart == null) {
      // Sheet numbers run from 1 to 1000 in steps of 1; the stored start sheet then replaces the
      // initial value of 1.
      SpinnerNumberModel intMod = new SpinnerNumberModel(1, 1, 1000, 1);
      dtSheetStart = new AcsJSpinner(intMod, true);
      dtSheetStart.setValue(m_attrs.getClientInfoSpreadsheetStart());
      if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc()) {
        dtSheetStart.setEnabled(false);
      } else {
        dtSheetStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
      }
      // Fixes the width at 55 pixels while keeping the spinner's own preferred height.
      dtSheetStart.setPreferredSize(new java.awt.Dimension(55, dtSheetStart.getPreferredSize().height));
    }
    return dtSheetStart;
  }

  private AcsJLabel getDtSheetColStartLabel() {
    if (dtSheetColStartLabel == null) {
      dtSheetColStartLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN));
      dtSheetColStartLabel.setLabelFor(getDtSheetColStartText());
      dtSheetColStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
    }
    return dtSheetColStartLabel;
  }

  private JTextField getDtSheetColStartText() {
    if (dtSheetColStartText == null) {
      dtSheetColStartText = new JTextField();
      // Seeded with the stored start column, which is kept as text.
      dtSheetColStartText.setText(m_attrs.getClientInfoSpreadsheetColumnStart());
      dtSheetColStartText.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
      // Fix up preferred size.
      dtSheetColStartText.setPreferredSize(new Dimension(dtSheetColStartText.getPreferredSize().width, dtSheetColStartText.getPreferredSize().height));
    }
    return dtSheetColStartText;
  }

  private AcsJLabel getDtSheetRowStartLabel() {
    if (dtSheetRowStartLabel == null) {
      dtSheetRowStartLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW));
      dtSheetRowStartLabel.setLabelFor(getDtSheetRowStartSpinner());
      dtSheetRowStartLabel.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
    }
    return dtSheetRowStartLabel;
  }

  private AcsJSpinner getDtSheetRowStartSpinner() {
    if (dtSheetRowStart == null) {
      // Rows run from 1 to 1048576; the end row spinner uses the same limits.
      SpinnerNumberModel intMod = new SpinnerNumberModel(1, 1, 1048576, 1);
      dtSheetRowStart = new AcsJSpinner(intMod, true);
      dtSheetRowStart.setValue(m_attrs.getClientInfoSpreadsheetRowStart());
      dtSheetRowStart.setEnabled(getDtSpreadsheetUseStartPosition().isSelected());
      // Fixes the width at 80 pixels, wider than the sheet spinner, with the spinner's own
      // preferred height.
      dtSheetRowStart.setPreferredSize(new java.awt.Dimension(80, dtSheetRowStart.getPreferredSize().height));
    }
    return dtSheetRowStart;
  }

  /**
   * Same eight columns as the start panel, so the end column and row line up under the start ones;
   * there is a single content row because there is no sheet control.
   */
  private JPanel getDtSpreadsheetEndDetailPanel() {
    if (dtSpreadsheetEndDetailPanel == null) {
      dtSpreadsheetEndDetailPanel = new JPanel();
      DataxferFormLayout endDetailPanelLayout = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;35dlu), max(p;20dlu):grow",
          "max(p;10dlu), max(p;5px)");
      dtSpreadsheetEndDetailPanel.setLayout(endDetailPanelLayout);
      dtSpreadsheetEndDetailPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ENDING_POSITION)));
      dtSpreadsheetEndDetailPanel.add(getDtSheetColEndLabel(), new CellConstraints("1, 1, 1, 1, default, default"));
      dtSpreadsheetEndDetailPanel.add(getDtSheetColEndText(), new CellConstraints("3, 1, 1, 1, default, center"));
      dtSpreadsheetEndDetailPanel.add(getDtSheetRowEndLabel(), new CellConstraints(
          5, 1, 1, 1,
          CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      dtSpreadsheetEndDetailPanel.add(getDtSheetRowEndSpinner(), new CellConstraints("7, 1, 1, 1, left, default"));
    }
    return dtSpreadsheetEndDetailPanel;
  }

  private AcsJLabel getDtSheetColEndLabel() {
    if (dtSheetColEndLabel == null) {
      dtSheetColEndLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN));
      dtSheetColEndLabel.setLabelFor(getDtSheetColEndText());
      dtSheetColEndLabel.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
    }
    return dtSheetColEndLabel;
  }

  private JTextField getDtSheetColEndText() {
    if (dtSheetColEndText == null) {
      dtSheetColEndText = new JTextField();
      dtSheetColEndText.setText(m_attrs.getClientInfoSpreadsheetColumnEnd());
      dtSheetColEndText.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
      // Fix up preferred size.
      dtSheetColEndText.setPreferredSize(new Dimension(dtSheetColEndText.getPreferredSize().width, dtSheetColEndText.getPreferredSize().height));
    }
    return dtSheetColEndText;
  }

  private AcsJLabel getDtSheetRowEndLabel() {
    if (dtSheetRowEndLabel == null) {
      dtSheetRowEndLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW));
      dtSheetRowEndLabel.setLabelFor(getDtSheetRowEndSpinner());
      dtSheetRowEndLabel.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
    }
    return dtSheetRowEndLabel;
  }

  private AcsJSpinner getDtSheetRowEndSpinner() {
    if (dtSheetRowEnd == null) {
      SpinnerNumberModel intMod = new SpinnerNumberModel(1, 1, 1048576, 1);
      dtSheetRowEnd = new AcsJSpinner(intMod, true);
      dtSheetRowEnd.setValue(m_attrs.getClientInfoSpreadsheetRowEnd());
      dtSheetRowEnd.setEnabled(getDtSpreadsheetUseEndPosition().isSelected());
      dtSheetRowEnd.setPreferredSize(new java.awt.Dimension(80, dtSheetRowEnd.getPreferredSize().height));
    }
    return dtSheetRowEnd;
  }

}
