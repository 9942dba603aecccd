/*
 * A modal dialog lets the user define or edit one field of a database file: its name, description,
 * data type, length, allocate size, scale, padding, CCSID, default value, null capability and
 * whether it goes into the FDF. The controls start from a DataxferDbWizardFieldDetailsConfig, and
 * the chosen type drives processDialogComponents, which enables or disables label-and-control
 * pairs through small handle methods. Those enabled states are the shared state that decides what
 * OK saves: an enabled control's value goes back into the config, a disabled one stores 0 or
 * "*DEFAULT". OK validates the name, decfloat length and decimal length and scale, then adds the
 * config to the ScanOptions singleton and closes; on error it shows a message and stays open,
 * while Cancel only closes and sets the cancelled flag.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.dataxfer.DataxferConst.DttBinaryDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCharDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttNumericDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttScanFileFieldTypes;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.dataxfer.gui.DataxferHelpIcon;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the config being edited and the controls bound to it; most controls are built lazily by
 * getter methods, which initGUI calls while laying out the form.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardFileDetailsDialog extends AcsJDialog {

    /***********************************************************/
    /* members                                                 */
    /***********************************************************/
    private static final long               serialVersionUID                   = 1L;

    /**
     * Read to seed every control and written back only on a successful OK; the second
     * constructor's caller supplies it, the first builds a fresh one.
     */
    private  DataxferDbWizardFieldDetailsConfig  fieldConfig                  = null;

    /**
     * Set true only by the Cancel handler; the OK path never touches it, so a dialog closed by OK
     * reports not cancelled.
     */
    private  boolean         m_dialogCancelled          = false;

    // Dialogs
    private JButton                         dtDbWizardFileDetailCancel         = null;
    /**
     * Both buttons are also clicked programmatically by the Enter and Escape key handlers, so
     * their action listeners are the single path for closing the dialog.
     */
    private JButton                         dtDbWizardFileDetailOK             = null;

    // Field Information
    private JTextField                      dtDbWizardFileDetailNameText       = null;
    private JTextField                      dtDbWizardFileDetailDescText       = null;
    /**
     * Its selected item is the only record of the chosen type; both the enable/disable logic and
     * OK derive the type from it.
     */
    private AcsJComboBox                    dtDbWizardFileDetailFieldTypeCombo = null;
    private AcsJLabel                       dtDbWizardFileDetailFieldLengthLabel = null;
    /**
     * The four spinners are given integer SpinnerNumberModels, which is why their values are cast
     * to Integer wherever they are read.
     */
    private AcsJSpinner                     dtDbWizardFileDetailFieldLengthSpinner = null;
    private AcsJLabel                       dtDbWizardFileDetailFieldAllocateLabel = null;
    private AcsJSpinner                     dtDbWizardFileDetailFieldAllocateSpinner = null;
    private AcsJLabel                       dtDbWizardFileDetailFieldScaleLabel = null;
    private AcsJSpinner                     dtDbWizardFileDetailFieldScaleSpinner = null;
    private AcsJLabel                       dtDbWizardFileDetailFieldPaddingLabel = null;
    private AcsJSpinner                     dtDbWizardFileDetailFieldPaddingSpinner = null;
    private AcsJLabel                       dtDbFileDetailFieldCCSIDLabel = null;
    private JTextField                      dtDbWizardFileDetailFieldCCSIDText = null;
    private AcsJLabel                       dtDbWizardFileDetailFieldDefaultLabel = null;
    private JTextField                      dtDbWizardFileDetailFieldDefaultText  = null;
    private JCheckBox                       dtDbWizardFileDetailFieldNullCheckBox = null;
    /**
     * Unlike the null-capable checkbox, this one sits on the outer panel below the attributes
     * group.
     */
    private JCheckBox                       dtDbWizardFileDetailFieldFDF          = null;

    /*******************************************************/
    /* constructor                                         */
    /*******************************************************/
    public DataxferDbWizardFileDetailsDialog(JFrame parent, String title, DataxferUploadAttrs settings) {
        // DOCUMENT_MODAL blocks input to the other windows of the same document while the dialog
        // is showing.
        super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
        // Centres on the parent only when the platform is not choosing the window location itself.
        if (!isLocationByPlatform())
            setLocationRelativeTo(parent);
        // A fresh config means every control starts from that config's own initial values.
        fieldConfig = new DataxferDbWizardFieldDetailsConfig();
        initGUI();
    }

    /*******************************************************/
    /* constructor with field configuration                */
    /*******************************************************/
    public DataxferDbWizardFileDetailsDialog(DataxferDbFileWizardDialog parent, String title, DataxferUploadAttrs settings, DataxferDbWizardFieldDetailsConfig fieldConfig) {
        super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
            setLocationRelativeTo(parent);
        // The caller's config object is edited in place on OK, so the caller sees the new values
        // through its own reference.
        this.fieldConfig = fieldConfig;
        initGUI();
    }

    /*****************/
    /* get cancelled */
    /*****************/
    public boolean detailsDialogCancelled() {
        // True only after Cancel has been activated, either by a click or through the Escape key
        // handler.
        return m_dialogCancelled;
    }

    /**
     * Builds the form: name and description on top, a titled attributes panel in the middle, then
     * the FDF checkbox and a row with OK, Cancel and help. The getters read fieldConfig while
     * creating controls, so fieldConfig must be set before this runs, as both constructors do.
     */
    private void initGUI() {
        JPanel detailsPanel = new JPanel();
        getContentPane().add(detailsPanel, "Center");
        // Eight columns and eleven rows; the odd-numbered rows are 10-pixel gaps, and column 7 is
        // the only growing column, so fields that span it widen with the dialog.
        DataxferFormLayout detailLayout = new DataxferFormLayout("max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;65dlu), max(p;20dlu):grow, max(p;10px)",
                                                                 "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;100dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
        detailsPanel.setLayout(detailLayout);

        AcsJLabel dtDbWizardFileDetailName = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_NAME));
        detailsPanel.add(dtDbWizardFileDetailName, new CellConstraints("2, 2, 1, 1, default, default"));
        dtDbWizardFileDetailName.setLabelFor(getDtDbWizardFileDetailNameText());
        // Spans columns 4 to 7, so the name field takes the growing column and stretches when the
        // dialog is resized.
        detailsPanel.add(getDtDbWizardFileDetailNameText(), new CellConstraints("4, 2, 4, 1, default, default"));

        AcsJLabel dtDbWizardFileDetailDesc = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_DESCRIPTION));
        detailsPanel.add(dtDbWizardFileDetailDesc, new CellConstraints("2, 4, 1, 1, default, default"));
        dtDbWizardFileDetailDesc.setLabelFor(getDtDbWizardFileDetailDescText());
        detailsPanel.add(getDtDbWizardFileDetailDescText(), new CellConstraints("4, 4, 4, 1, default, default"));

        JPanel details2Panel = new JPanel();
        // Nine columns and twelve rows for the attributes group; each label uses one column and
        // its control the next but one, with two pairs side by side on the length/allocate and
        // scale/padding rows.
        DataxferFormLayout details2Layout = new DataxferFormLayout("max(p;1px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;10px), " +
                                                                   "max(p;20dlu), max(p;5px), max(p;20dlu), max(p;1px)",
                                                                   "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), " +
                                                                   "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu)");
        // Placed in outer row 6, which is at least 100 dlu tall, spanning columns 2 to 7 of the
        // outer layout.
        detailsPanel.add(details2Panel, new CellConstraints("2, 6, 6, 1, default, default"));
        details2Panel.setLayout(details2Layout);
        details2Panel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_ATTRIBUTES)));

        AcsJLabel dtDbWizardFileDetailFieldType = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_TYPE));
        details2Panel.add(dtDbWizardFileDetailFieldType, new CellConstraints("2, 2, 1, 1, default, default"));
        dtDbWizardFileDetailFieldType.setLabelFor(getDtDbWizardFileDetailFieldTypeCombo());
        // The combo spans inner columns 4 to 6, wider than the single-column spinners beside the
        // other labels.
        details2Panel.add(getDtDbWizardFileDetailFieldTypeCombo(), new CellConstraints("4, 2, 3, 1, default, default"));

        dtDbWizardFileDetailFieldLengthLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_LENGTH));
        details2Panel.add(dtDbWizardFileDetailFieldLengthLabel, new CellConstraints("2, 4, 1, 1, default, default"));
        dtDbWizardFileDetailFieldLengthLabel.setLabelFor(getDtDbWizardFileDetailFieldLengthSpinner());
        details2Panel.add(getDtDbWizardFileDetailFieldLengthSpinner(), new CellConstraints("4, 4, 1, 1, left, default"));

        dtDbWizardFileDetailFieldAllocateLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_ALLOCATE));
        details2Panel.add(dtDbWizardFileDetailFieldAllocateLabel, new CellConstraints("6, 4, 1, 1, default, default"));
        dtDbWizardFileDetailFieldAllocateLabel.setLabelFor(getDtDbWizardFileDetailFieldAllocateSpinner());
        details2Panel.add(getDtDbWizardFileDetailFieldAllocateSpinner(), new CellConstraints("8, 4, 1, 1, left, default"));

        dtDbWizardFileDetailFieldScaleLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_SCALE));
        details2Panel.add(dtDbWizardFileDetailFieldScaleLabel, new CellConstraints("2, 6, 1, 1, default, default"));
        dtDbWizardFileDetailFieldScaleLabel.setLabelFor(getDtDbWizardFileDetailFieldScaleSpinner());
        details2Panel.add(getDtDbWizardFileDetailFieldScaleSpinner(), new CellConstraints("4, 6, 1, 1, left, default"));

        dtDbWizardFileDetailFieldPaddingLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_PADDING));
        details2Panel.add(dtDbWizardFileDetailFieldPaddingLabel, new CellConstraints("6, 6, 1, 1, default, default"));
        dtDbWizardFileDetailFieldPaddingLabel.setLabelFor(getDtDbWizardFileDetailFieldPaddingSpinner());
        details2Panel.add(getDtDbWizardFileDetailFieldPaddingSpinner(), new CellConstraints("8, 6, 1, 1, left, default"));

        dtDbFileDetailFieldCCSIDLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_CCSID));
        details2Panel.add(dtDbFileDetailFieldCCSIDLabel, new CellConstraints("2, 8, 1, 1, default, default"));
        dtDbFileDetailFieldCCSIDLabel.setLabelFor(getDtDbWizardFileDetailFieldCCSIDText());
        details2Panel.add(getDtDbWizardFileDetailFieldCCSIDText(), new CellConstraints("4, 8, 1, 1, default, default"));

        dtDbWizardFileDetailFieldDefaultLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_DEFAULT));
        details2Panel.add(dtDbWizardFileDetailFieldDefaultLabel, new CellConstraints("2, 10, 1, 1, default, default"));
        dtDbWizardFileDetailFieldDefaultLabel.setLabelFor(getDtDbWizardFileDetailFieldDefaultText());
        details2Panel.add(getDtDbWizardFileDetailFieldDefaultText(), new CellConstraints("4, 10, 3, 1, default, default"));

        dtDbWizardFileDetailFieldNullCheckBox = new JCheckBox();
        details2Panel.add(dtDbWizardFileDetailFieldNullCheckBox, new CellConstraints("4, 12, 5, 1, default, default"));
        // Starts from the config's null-capable flag; OK copies the checkbox state back whatever
        // type is selected.
        dtDbWizardFileDetailFieldNullCheckBox.setSelected(fieldConfig.isFieldNullCapable());
        dtDbWizardFileDetailFieldNullCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_WIZARD_NULL_CAPABLE));

        dtDbWizardFileDetailFieldFDF = new JCheckBox();
        // Uses the int-argument constructor with zero insets instead of a spec string; it lands in
        // outer row 8, between the attributes group and the button row.
        detailsPanel.add(dtDbWizardFileDetailFieldFDF, new CellConstraints(2, 8, 5, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        dtDbWizardFileDetailFieldFDF.setSelected(fieldConfig.isFieldIncludeFDF());
        dtDbWizardFileDetailFieldFDF.setText(___2(AcsMriKeys_dataxferswing.DT_WIZARD_INCLUDE_IN_FDF));

        dtDbWizardFileDetailOK = new JButton();
        detailsPanel.add(dtDbWizardFileDetailOK, new CellConstraints("2, 10, 1, 1, default, default"));
        dtDbWizardFileDetailOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        // Keeps the width computed from the button text and adds 7 pixels to its preferred height;
        // Cancel gets the same treatment.
        dtDbWizardFileDetailOK.setPreferredSize(new Dimension(dtDbWizardFileDetailOK.getPreferredSize().width, dtDbWizardFileDetailOK.getPreferredSize().height+7));
        dtDbWizardFileDetailOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
        //actionListener
        dtDbWizardFileDetailOK.addActionListener(new ActionListener(){
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            public void actionPerformed(ActionEvent evt) {
                dtDbWizardFileDetailOKActionPerformed(evt);
            }
        });

        dtDbWizardFileDetailCancel = new JButton();
        detailsPanel.add(dtDbWizardFileDetailCancel, new CellConstraints("4, 10, 1, 1, center, default"));
        dtDbWizardFileDetailCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        dtDbWizardFileDetailCancel.setPreferredSize(new Dimension(dtDbWizardFileDetailCancel.getPreferredSize().width, dtDbWizardFileDetailCancel.getPreferredSize().height+7));
        dtDbWizardFileDetailCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
        //actionListener
        dtDbWizardFileDetailCancel.addActionListener(new ActionListener(){
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            public void actionPerformed(ActionEvent evt) {
                dtDbWizardFileDetailCancelActionPerformed(evt);
            }
        });

        // The help page name is a fixed resource name rather than a translated key, hence the
        // NON-NLS marker.
        AcsHelpIcon helpIcon = DataxferHelpIcon.getIcon("DataxferWizardFieldDetails.html"); //$NON-NLS-1$
        detailsPanel.add(helpIcon, new CellConstraints(7, 10, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        helpIcon.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
        // Forces a 24 by 24 size whatever the icon's own preferred size is.
        helpIcon.setPreferredSize(new Dimension(24, 24));

        //tweaking screen elements according to the field type
        processDialogComponents(dtDbWizardFileDetailFieldTypeCombo.getSelectedItem());

        // Sizes the window from the preferred sizes set above, such as the 60-pixel spinner widths
        // and the taller buttons.
        pack();
    }

    /*********************/
    /* execute enter key */
    /*********************/
    public void executeEnterKeyEvent(Object source) {
        // Because && binds tighter than ||, this reads: OK has focus, or the source is neither a
        // button nor a combo box. Enter in the name or description field therefore submits, while
        // Enter on Cancel, on either checkbox (both AbstractButtons) or in the type combo does
        // nothing here.
        if (dtDbWizardFileDetailOK.hasFocus() || !(source instanceof AbstractButton) && !(source instanceof JComboBox)) {
            dtDbWizardFileDetailOK.doClick();
        }
    }

    /************************/
    /* execute escape key   */
    /************************/
    public void executeEscapeKeyEvent(Object source) {
        // Escape always goes through the Cancel button, so it sets the cancelled flag exactly as a
        // mouse click would.
        dtDbWizardFileDetailCancel.doClick();
    }

    /*******************/
    /* CANCEL action   */
    /*******************/
    private void dtDbWizardFileDetailCancelActionPerformed(ActionEvent evt) {

        evt.getID();

        // Nothing is written to fieldConfig or the shared field list on cancel; the flag is the
        // only record of the outcome.
        setVisible(false);
        m_dialogCancelled = true;
        dispose();
    }

    /*******************/
    /* type change     */
    /*******************/
    private void dtDbWizardFileDetailFieldTypeComboActionPerformed(ActionEvent evt) {

        evt.getID();

        // Process dialog components based on the type of field
        processDialogComponents(dtDbWizardFileDetailFieldTypeCombo.getSelectedItem());

    }

    /**
     * Maps the selected combo item to one handle method. The item can belong to any of four enum
     * families, depending on which list the combo was built from, so each family has its own
     * switch; constants not listed fall to an empty default and leave the controls as they were.
     * Example: DttNumericDataTypes.Decimal enables scale and length and disables allocate, padding
     * and CCSID.
     */
    private void processDialogComponents(Object dataType) {
        // Date, Time and Timestamp appear among the char types here and get the same handling as
        // the integer and floating types.
        if (dataType instanceof DttCharDataTypes) { //AS400 Database type
            DttCharDataTypes type = (DttCharDataTypes) dataType;
            switch (type) {
            case Char:
            case Graphic:
            case Unicode:
                handleCharGraphicUnicode();
                break;
            case Varchar:
            case VarGraphic:
            case Datalink:
                handleDatalinkVarcharVargraphic();
                break;
            case Date:
            case Time:
            case Timestamp:
                handleOtherTypes();
                break;
            // Decfloat exists in the char, numeric and scan-file families and goes to the same
            // handler in each.
            case Decfloat:
                handleDecfloat();
                break;
            default:
            }
        } else if (dataType instanceof DttNumericDataTypes) {
            DttNumericDataTypes type = (DttNumericDataTypes) dataType;
            switch (type) {
            case Decimal:
            case Numeric:
                handleNumericDecimal();
                break;
            case Integer:
            case Bigint:
            case Smallint:
            case Real:
            case Double:
                handleOtherTypes();
                break;
            case Decfloat:
                handleDecfloat();
                break;
            default:
            }
        } else if (dataType instanceof DttBinaryDataTypes) {
            DttBinaryDataTypes type = (DttBinaryDataTypes) dataType;
            switch (type) {
            case Binary:
            case Varbinary:
                handleBinaryTypes();
                break;
            default:
            }
        } else if (dataType instanceof DttScanFileFieldTypes) {
            DttScanFileFieldTypes type = (DttScanFileFieldTypes) dataType;
            switch (type) {
            case Char:
            case Graphic:
            case Unicode:
                handleCharGraphicUnicode();
                break;
            case Varchar:
            case Vargraphic:
            case Datalink:
                handleDatalinkVarcharVargraphic();
                break;
            case Decfloat:
                handleDecfloat();
                break;
            case Numeric:
            case Decimal:
                handleNumericDecimal();
                break;
            case Binary:
            case Varbinary:
                handleBinaryTypes();
                break;
            case Int:
            case Bigint:
            case SmallInt:
            case Real:
            case Double:
            case Date:
            case Time:
            case Timestamp:
                handleOtherTypes();
                break;
            default:
            }
        } else {
            // Any item outside the four families is only logged; the enabled states stay as they
            // were.
            AcsLogUtil.logWarning("Unknown type detected - " + dataType.toString()); //$NON-NLS-1$
        }
    }

    /***********************************/
    /* handle char, graphic, unicode   */
    /***********************************/
    private void handleCharGraphicUnicode() {
        // Fixed-length text types: length, padding and CCSID apply, while allocate and scale do
        // not.
        disableScaleComponents();
        disableAllocateComponents();
        enableLengthComponents();
        enablePaddingComponents();
        enableCCSIDComponents();
        enableDefaultValComponents();
    }

    /***************************************/
    /* handle varchar, vargraphic, datalink*/
    /***************************************/
    private void handleDatalinkVarcharVargraphic() {
        // Same set as the fixed-length text types, plus the allocate spinner.
        disableScaleComponents();
        enableAllocateComponents();
        enableLengthComponents();
        enablePaddingComponents();
        enableCCSIDComponents();
        enableDefaultValComponents();
    }

    /*****************/
    /* handle decfloat */
    /*****************/
    private void handleDecfloat() {
        // Length stays enabled but is forced to a legal value below, while padding and CCSID are
        // disabled.
        disableScaleComponents();
        disableAllocateComponents();
        enableLengthComponents();

        // decfloat only allows a length of 16 or 34
        int length = (Integer)dtDbWizardFileDetailFieldLengthSpinner.getValue();
        // Any other value, including the spinner's initial 0, is replaced by 34; since this also
        // runs from initGUI, a stored decfloat length of 20 already shows as 34 when the dialog
        // opens.
        if (!(length == 16 || length == 34)) {
            dtDbWizardFileDetailFieldLengthSpinner.setValue(34);
        }

        disablePaddingComponents();
        disableCCSIDComponents();
        enableDefaultValComponents();
    }

    /*****************/
    /* handle numeric */
    /*****************/
    private void handleNumericDecimal() {
        // The only handler that enables scale, which the scale listener and OK then check against
        // length.
        enableScaleComponents();
        disableAllocateComponents();
        enableLengthComponents();
        disablePaddingComponents();
        disableCCSIDComponents();
        enableDefaultValComponents();
    }

    /*****************/
    /* handle binary   */
    /*****************/
    private void handleBinaryTypes() {
        // Binary types take a length only; padding and CCSID are disabled along with scale and
        // allocate.
        disableScaleComponents();
        disableAllocateComponents();
        enableLengthComponents();
        disablePaddingComponents();
        disableCCSIDComponents();
        enableDefaultValComponents();
    }

    /*****************/
    /* handle other    */
    /*****************/
    private void handleOtherTypes() {
        // Everything but the default value is disabled, so OK stores 0 for length, allocate, scale
        // and padding and "*DEFAULT" for CCSID.
        disableScaleComponents();
        disableAllocateComponents();
        disableLengthComponents();
        disablePaddingComponents();
        disableCCSIDComponents();
        enableDefaultValComponents();
    }

    private void enableScaleComponents() {
        // Every enable or disable method switches the label together with its control, so the two
        // always show the same state.
        dtDbWizardFileDetailFieldScaleSpinner.setEnabled(true);
        dtDbWizardFileDetailFieldScaleLabel.setEnabled(true);
    }

    private void disableScaleComponents() {
        dtDbWizardFileDetailFieldScaleSpinner.setEnabled(false);
        dtDbWizardFileDetailFieldScaleLabel.setEnabled(false);
    }

    private void disableAllocateComponents() {
        dtDbWizardFileDetailFieldAllocateLabel.setEnabled(false);
        dtDbWizardFileDetailFieldAllocateSpinner.setEnabled(false);
    }

    private void enableAllocateComponents() {
        dtDbWizardFileDetailFieldAllocateLabel.setEnabled(true);
        dtDbWizardFileDetailFieldAllocateSpinner.setEnabled(true);
    }

    private void enableLengthComponents() {
        dtDbWizardFileDetailFieldLengthLabel.setEnabled(true);
        dtDbWizardFileDetailFieldLengthSpinner.setEnabled(true);
    }

    private void disableLengthComponents() {
        dtDbWizardFileDetailFieldLengthLabel.setEnabled(false);
        dtDbWizardFileDetailFieldLengthSpinner.setEnabled(false);
    }

    private void enablePaddingComponents() {
        dtDbWizardFileDetailFieldPaddingLabel.setEnabled(true);
        dtDbWizardFileDetailFieldPaddingSpinner.setEnabled(true);
    }

    private void disablePaddingComponents() {
        dtDbWizardFileDetailFieldPaddingLabel.setEnabled(false);
        dtDbWizardFileDetailFieldPaddingSpinner.setEnabled(false);
    }

    private void enableCCSIDComponents() {
        dtDbWizardFileDetailFieldCCSIDText.setEnabled(true);
        dtDbFileDetailFieldCCSIDLabel.setEnabled(true);
    }

    private void disableCCSIDComponents() {
        dtDbWizardFileDetailFieldCCSIDText.setEnabled(false);
        dtDbFileDetailFieldCCSIDLabel.setEnabled(false);
    }

    private void enableDefaultValComponents() {
        dtDbWizardFileDetailFieldDefaultLabel.setEnabled(true);
        dtDbWizardFileDetailFieldDefaultText.setEnabled(true);
    }

    /**
     * The enabled state set by the handle methods doubles as the record of which attributes apply
     * to the current type; OK reads these to choose between a control's value and a placeholder.
     */
    private boolean isFieldAllocateEnabled() {
        return dtDbWizardFileDetailFieldAllocateSpinner.isEnabled();
    }

    private boolean isFieldLengthEnabled() {
        return dtDbWizardFileDetailFieldLengthSpinner.isEnabled();
    }

    private boolean isFieldPaddingEnabled() {
        return dtDbWizardFileDetailFieldPaddingSpinner.isEnabled();
    }

    private boolean isFieldScaleEnabled() {
        return dtDbWizardFileDetailFieldScaleSpinner.isEnabled();
    }

    private boolean isFieldCCSIDEnabled() {
        return dtDbWizardFileDetailFieldCCSIDText.isEnabled();
    }

    private boolean isFieldDefaultValEnabled() {
        return dtDbWizardFileDetailFieldDefaultText.isEnabled();
    }

    /**
     * Runs on every change to the scale spinner. For Decimal or Numeric it clamps scale down to
     * the current length: with length 5, raising scale to 7 sets it back to 5. That setValue fires
     * this listener again, where 5 > 5 is false, so the recursion stops after one round. Lowering
     * the length later does not re-clamp; OK reports that case instead.
     */
    private void dtDbWizardFileDetailFieldScaleChanged(ChangeEvent evt) {

        evt.getSource();

        // Whatever family the combo holds, its text is parsed into a DttScanFileFieldTypes, with
        // Char passed as the second argument, so one set of type comparisons serves all lists.
        DttScanFileFieldTypes selectedType =
            DttScanFileFieldTypes.parse(dtDbWizardFileDetailFieldTypeCombo.getSelectedItem().toString(), DttScanFileFieldTypes.Char);

        int fieldLength = 0;
        // A disabled length counts as 0, and a disabled scale likewise below.
        if (isFieldLengthEnabled()) {
            fieldLength = (Integer) dtDbWizardFileDetailFieldLengthSpinner.getValue();
        }

        int fieldScale = 0;
        if (isFieldScaleEnabled()) {
            fieldScale = (Integer) dtDbWizardFileDetailFieldScaleSpinner.getValue();
        }

        //only validate scale if a decimal or numeric dtDbWizardFileDetailFieldTypeCombo value is selected
        if ((DttScanFileFieldTypes.Decimal == selectedType) || (DttScanFileFieldTypes.Numeric == selectedType)) {
            //if the user entered a scale value > length, change the scale value to match the length value
            if (fieldScale > fieldLength) {
                dtDbWizardFileDetailFieldScaleSpinner.setValue(fieldLength);
            }
        }
    }

    /**
     * Validates the entries, then either saves the field and closes, or shows the error and leaves
     * the dialog open for correction.
     */
    private void dtDbWizardFileDetailOKActionPerformed(ActionEvent evt) {

        evt.getID();

        DttScanFileFieldTypes selectedType =
            DttScanFileFieldTypes.parse(dtDbWizardFileDetailFieldTypeCombo.getSelectedItem().toString(), DttScanFileFieldTypes.Char);

        int fieldLength = 0;
        if (isFieldLengthEnabled()) {
            fieldLength = (Integer) dtDbWizardFileDetailFieldLengthSpinner.getValue();
        }

        int fieldScale = 0;
        if (isFieldScaleEnabled()) {
            fieldScale = (Integer) dtDbWizardFileDetailFieldScaleSpinner.getValue();
        }

        // The empty string means no error; each later check overwrites errorMessage, so only the
        // last failing check is shown. Example: an empty name with a decfloat length of 20 shows
        // the decfloat message, not the name message.
        String errorMessage = ""; //$NON-NLS-1$
        // Trimmed first, so a name made only of spaces counts as empty.
        if (dtDbWizardFileDetailNameText.getText().trim().isEmpty()) {
            errorMessage = AcsMriKeys_acsdataxfermsg.IDS_FIELD_NAME_EMPTY;
        }

        if (selectedType == DttScanFileFieldTypes.Decfloat) {
            // A wrong length is both reported and reset to 34, so pressing OK again passes this
            // check if nothing else fails.
            if (!((fieldLength == 16) || (fieldLength == 34))) {
                errorMessage = AcsMriKeys_acsdataxfermsg.IDS_LENGTH_ERR_DECFLOAT;
                dtDbWizardFileDetailFieldLengthSpinner.setValue(34);
            }
        } else if ((selectedType == DttScanFileFieldTypes.Decimal) || (selectedType == DttScanFileFieldTypes.Numeric)) {
            //only validate length if a decimal or numeric dtDbWizardFileDetailFieldTypeCombo value is selected
            if ((fieldLength <= 0) || (fieldLength > 63)) {
                // Length must be 1 to 63: 0 or 64 gives the length error, and only a legal length
                // reaches the scale check, where length 10 with scale 12 gives the scale error.
                errorMessage = AcsMriKeys_acsdataxfermsg.IDS_LENGTH_ERR_DECNUMERIC;
            } else if (fieldScale > fieldLength) {
                errorMessage = AcsMriKeys_acsdataxfermsg.IDS_SCALE_ERR;
            }
        }

        // OK: Validation successful
        if (errorMessage.isEmpty()) {
            // The name is stored as it stands in the field; trimming is done by the field's focus
            // listener when focus leaves it.
            fieldConfig.setFieldName(dtDbWizardFileDetailNameText.getText());
            fieldConfig.setFieldDescription(dtDbWizardFileDetailDescText.getText());
            // Stores the parsed scan-file type, not the combo item itself.
            fieldConfig.setFieldType(selectedType);

            // now that the value for this field has been validated,
            // it can be stored
            if (isFieldLengthEnabled()) {
                fieldConfig.setFieldLength((Integer) dtDbWizardFileDetailFieldLengthSpinner.getValue());
            } else {
                // Disabled attributes are stored as 0, so a value left in a control from an
                // earlier type choice is not saved for a type it does not apply to.
                fieldConfig.setFieldLength(0);
            }

            if (isFieldAllocateEnabled()) {
                fieldConfig.setFieldAllocate((Integer) dtDbWizardFileDetailFieldAllocateSpinner.getValue());
            } else {
                fieldConfig.setFieldAllocate(0);
            }

            if (isFieldScaleEnabled()) {
                fieldConfig.setFieldScale((Integer) dtDbWizardFileDetailFieldScaleSpinner.getValue());
            } else {
                fieldConfig.setFieldScale(0);
            }

            if (isFieldPaddingEnabled()) {
                fieldConfig.setFieldPadding((Integer) dtDbWizardFileDetailFieldPaddingSpinner.getValue());
            } else {
                fieldConfig.setFieldPadding(0);
            }

            if (isFieldCCSIDEnabled()) {
                fieldConfig.setFieldCCSID(dtDbWizardFileDetailFieldCCSIDText.getText());
            } else {
                // Disabled text attributes store the literal "*DEFAULT" instead of 0.
                fieldConfig.setFieldCCSID("*DEFAULT");
            }

            if (isFieldDefaultValEnabled()) {
                fieldConfig.setFieldDefaultValue(dtDbWizardFileDetailFieldDefaultText.getText());
            } else {
                fieldConfig.setFieldDefaultValue("*DEFAULT");
            }

            // The two checkboxes are saved unconditionally, since no handle method ever disables
            // them.
            fieldConfig.setFieldNullCapable(dtDbWizardFileDetailFieldNullCheckBox.isSelected());
            fieldConfig.setFieldIncludeFDF(dtDbWizardFileDetailFieldFDF.isSelected());


            // VALIDATION OK: store field information (which was previously validated)
            DataxferUploadAttrs.ScanOptions.INSTANCE.addFieldToList(fieldConfig);

            // Reached only after the config has been added to the shared list; m_dialogCancelled
            // stays false on this path.
            setVisible(false);
            dispose();
        } else {
            // Single-choice message box; the user's entries are kept, apart from a decfloat length
            // reset to 34 above.
            AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(errorMessage, new InquiryChoice [] { InquiryChoice.OK }));

        }

    }

    /**
     * Abstract JTextField subclass that also declares FocusListener; the name and description
     * getters subclass it anonymously to supply focusLost and focusGained and register those
     * instances only as focus listeners.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    abstract public class JTextFieldFocusListener extends    JTextField
                                                  implements FocusListener {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Lazily creates the name field, pre-filled only when the config has a field name.
     */
    private JTextField getDtDbWizardFileDetailNameText() {
        if (null == dtDbWizardFileDetailNameText) {
            dtDbWizardFileDetailNameText = new JTextField();
            if (fieldConfig.hasFieldName()) {
                dtDbWizardFileDetailNameText.setText(fieldConfig.getFieldName());
            }
            // trim leading/trailing spaces when focus leaves the name
            dtDbWizardFileDetailNameText.addFocusListener(new JTextFieldFocusListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                public void focusLost(FocusEvent evt) {

                    String text = ((JTextField) evt.getSource()).getText().trim();
                    // The event source is this same field, so leading and trailing spaces
                    // disappear as soon as focus leaves it.
                    dtDbWizardFileDetailNameText.setText(text);
                }

                public void focusGained(FocusEvent evt) {}
            });
        }

        return dtDbWizardFileDetailNameText;
    }

    private JTextField getDtDbWizardFileDetailDescText() {
        if (null == dtDbWizardFileDetailDescText) {
            dtDbWizardFileDetailDescText = new JTextField();
            // Loaded from the config without a hasFieldName check, unlike the name field.
            dtDbWizardFileDetailDescText.setText(fieldConfig.getFieldDescription());

            // trim leading/trailing spaces when focus leaves the description
            dtDbWizardFileDetailDescText.addFocusListener(new JTextFieldFocusListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                public void focusLost(FocusEvent evt) {

                    String text = ((JTextField) evt.getSource()).getText().trim();
                    dtDbWizardFileDetailDescText.setText(text);
                }

                public void focusGained(FocusEvent evt) {}
            });
        }

        return dtDbWizardFileDetailDescText;
    }

    /**
     * Chooses the list the combo offers. With a field name set, the list is narrowed to the
     * field's family: decimal numerics, all numerics, binary or char; without one it gets every
     * scan-file type. The matching index getter on the config picks the preselected entry, so the
     * index and the list must come from the same family.
     */
    private JComboBox getDtDbWizardFileDetailFieldTypeCombo() {
        if (null == dtDbWizardFileDetailFieldTypeCombo) {
            Enum<?> [] list;
            int selectedIndex;

            if (fieldConfig.hasFieldName()) {
                if (fieldConfig.isFieldNumeric()) {
                    if (fieldConfig.isFieldDecimal()) {
                        list = DttNumericDataTypes.acsDecimalValues();
                        selectedIndex = fieldConfig.getSelectedFieldTypeIndexForDecimalTypes();
                    } else {
                        list = DttNumericDataTypes.values();
                        selectedIndex = fieldConfig.getSelectedFieldTypeIndexForNumericTypes();
                    }
                } else if (fieldConfig.isFieldBinary()) {
                    list = DttBinaryDataTypes.values();
                    selectedIndex = fieldConfig.getSelectedFieldTypeIndexForBinaryTypes();
                } else {
                    list = DttCharDataTypes.values();
                    selectedIndex = fieldConfig.getSelectedFieldTypeIndexForCharTypes();
                }
            } else {
                list = DttScanFileFieldTypes.values();
                selectedIndex = fieldConfig.getSelectedFieldTypeIndexForAllTypes();
            }

            dtDbWizardFileDetailFieldTypeCombo = new AcsJComboBox(list);
            // The index is selected before the listener is added, so this initial choice does not
            // run the type handler; initGUI calls processDialogComponents itself afterwards.
            dtDbWizardFileDetailFieldTypeCombo.setSelectedIndex(selectedIndex);
            dtDbWizardFileDetailFieldTypeCombo.addActionListener(new ActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                public void actionPerformed(ActionEvent evt) {
                    dtDbWizardFileDetailFieldTypeComboActionPerformed(evt);
                }
            });
        }

        return dtDbWizardFileDetailFieldTypeCombo;
    }

    private AcsJSpinner getDtDbWizardFileDetailFieldLengthSpinner() {
        if (null == dtDbWizardFileDetailFieldLengthSpinner) {
            // Length range is 0 to 32766 in steps of 1, starting at 0 until the config value is
            // applied.
            SpinnerNumberModel model = new SpinnerNumberModel(0, // initial value
                                                              0, // min
                                                              32766, // max
                                                              1); // step
            dtDbWizardFileDetailFieldLengthSpinner = new AcsJSpinner();
            dtDbWizardFileDetailFieldLengthSpinner.setModel(model);
            // The config's length replaces the model's initial 0.
            dtDbWizardFileDetailFieldLengthSpinner.setValue(fieldConfig.getFieldLength());
            dtDbWizardFileDetailFieldLengthSpinner.setPreferredSize(new Dimension(60, dtDbWizardFileDetailFieldLengthSpinner.getPreferredSize().height));
        }

        return dtDbWizardFileDetailFieldLengthSpinner;
    }

    private AcsJSpinner getDtDbWizardFileDetailFieldAllocateSpinner() {
        if (null == dtDbWizardFileDetailFieldAllocateSpinner) {
            // Allocate range is 0 to 32718, a smaller maximum than length.
            SpinnerNumberModel model = new SpinnerNumberModel(0, // initial value
                                                              0, // min
                                                              32718, // max
                                                              1); // step
            dtDbWizardFileDetailFieldAllocateSpinner = new AcsJSpinner();
            dtDbWizardFileDetailFieldAllocateSpinner.setModel(model);
            dtDbWizardFileDetailFieldAllocateSpinner.setValue(fieldConfig.getFieldAllocate());
            dtDbWizardFileDetailFieldAllocateSpinner.setPreferredSize(new Dimension(60, dtDbWizardFileDetailFieldAllocateSpinner.getPreferredSize().height));
        }

        return dtDbWizardFileDetailFieldAllocateSpinner;
    }

    private AcsJSpinner getDtDbWizardFileDetailFieldScaleSpinner() {
        if (null == dtDbWizardFileDetailFieldScaleSpinner) {
            // Scale range is 0 to 63, the same upper bound OK accepts for a decimal length.
            SpinnerNumberModel model = new SpinnerNumberModel(0, // initial value
                                                              0, // min
                                                              63, // max
                                                              1); // step
            dtDbWizardFileDetailFieldScaleSpinner = new AcsJSpinner();
            dtDbWizardFileDetailFieldScaleSpinner.setModel(model);
            dtDbWizardFileDetailFieldScaleSpinner.setValue(fieldConfig.getFieldScale());
            dtDbWizardFileDetailFieldScaleSpinner.setPreferredSize(new Dimension(60, dtDbWizardFileDetailFieldScaleSpinner.getPreferredSize().height));
            // Added after the initial setValue, so loading the config's scale does not run the
            // clamp against length.
            dtDbWizardFileDetailFieldScaleSpinner.addChangeListener(new ChangeListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                public void stateChanged(ChangeEvent evt) {
                    dtDbWizardFileDetailFieldScaleChanged(evt);
                }
            });
        }

        return dtDbWizardFileDetailFieldScaleSpinner;
    }

    private AcsJSpinner getDtDbWizardFileDetailFieldPaddingSpinner() {
        if (null == dtDbWizardFileDetailFieldPaddingSpinner) {
            // Padding range is 0 to 32766, the same as length.
            SpinnerNumberModel model = new SpinnerNumberModel(0, // initial value
                                                              0, // min
                                                              32766, // max
                                                              1); // step
            dtDbWizardFileDetailFieldPaddingSpinner = new AcsJSpinner();
            dtDbWizardFileDetailFieldPaddingSpinner.setModel(model);
            dtDbWizardFileDetailFieldPaddingSpinner.setValue(fieldConfig.getFieldPadding());
            dtDbWizardFileDetailFieldPaddingSpinner.setPreferredSize(new Dimension(60, dtDbWizardFileDetailFieldPaddingSpinner.getPreferredSize().height));
        }

        return dtDbWizardFileDetailFieldPaddingSpinner;
    }


    private JTextField getDtDbWizardFileDetailFieldCCSIDText() {
        if (null == dtDbWizardFileDetailFieldCCSIDText) {
            dtDbWizardFileDetailFieldCCSIDText = new JTextField();
            // CCSID is free text rather than a spinner; OK saves it as typed when enabled and
            // "*DEFAULT" otherwise.
            dtDbWizardFileDetailFieldCCSIDText.setText(fieldConfig.getFieldCCSID());
        }

        return dtDbWizardFileDetailFieldCCSIDText;
    }

    private JTextField getDtDbWizardFileDetailFieldDefaultText() {
        if (null == dtDbWizardFileDetailFieldDefaultText) {
            dtDbWizardFileDetailFieldDefaultText = new JTextField();
            // The default value is free text, copied from the config and written back as a string
            // when enabled.
            dtDbWizardFileDetailFieldDefaultText.setText(fieldConfig.getFieldDefaultValue());
        }

        return dtDbWizardFileDetailFieldDefaultText;
    }
}
