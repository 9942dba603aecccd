/*
 * Builds the wizard step that shows three stacked labels and one button whose action opens the
 * data options dialog, then registers that panel with the wizard under
 * DB_WIZARD_DATA_OPTIONS_PANEL. Going forward depends on the client file type in the shared upload
 * attributes, and that type is read each time the wizard asks rather than when the step is built.
 * A file type changed on an earlier step therefore changes the route. Going back always leads to
 * the file description file step.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard step of the data options (date, time and number formats, scan options): the options
 * dialog opens from its button. Spreadsheets go on to their details, other files to the scan.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardDataOptionsDescriptor extends DataxferDbWizardPanelDescriptor
{
    public static final String DB_WIZARD_DATA_OPTIONS_PANEL = "DB_WIZARD_DATA_OPTIONS_PANEL"; //$NON-NLS-1$
    /**
     * The same upload attributes object is handed to the options action, so edits made in the
     * dialog and the routing decision below work from one shared state.
     */
    private final DataxferUploadAttrs m_attrs;

    public DataxferDbWizardDataOptionsDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        m_attrs = attrs;
        // Zero rows and one column makes the grid grow one row per label, stacking them vertically
        // with 5-pixel gaps.
        final JPanel labels = new JPanel(new GridLayout(0, 1, 5, 5));
        labels.add(new JLabel(__.___2(AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL1)));
        labels.add(new JLabel(__.___2(AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL2)));
        labels.add(new JLabel(__.___2(AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL3)));
        final String title = __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL4);
        final JButton options = new JButton(new DataxferDbWizardDataOptionsAction(wizard, title, attrs));
        // The text is set after construction so the button always shows the title, whatever name
        // the action itself carries.
        options.setText(title);
        final JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonRow.add(options);
        final JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.add(labels, BorderLayout.NORTH);
        panel.add(buttonRow, BorderLayout.CENTER);
        // Wizard, identifier and component must all be set before the wizard uses this step,
        // because the base class holds them as null until then.
        super.setWizard(wizard);
        setPanelDescriptorIdentifier(DB_WIZARD_DATA_OPTIONS_PANEL);
        setPanelComponent(panel);
    }

    @Override
    public Object getNextPanelDescriptor()
    {
        // These literals must match the identifiers that the spreadsheet details step and the scan
        // step register, or navigation finds no step.
        return m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet()
            ? "DB_WIZARD_SPREADSHEET_DETAILS_PANEL" //$NON-NLS-1$
            : "DB_WIZARD_PC_FILE_SCAN_PANEL"; //$NON-NLS-1$
    }

    @Override
    public Object getBackPanelDescriptor()
    {
        // Must equal DB_WIZARD_PC_FDF_PANEL of the file description file step, which in turn names
        // this step as its next one.
        return "DB_WIZARD_PC_FDF_PANEL"; //$NON-NLS-1$
    }
}
