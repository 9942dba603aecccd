/*
 * Describes the wizard step that scans the chosen client file: it builds the scan panel, registers
 * it under its identifier, and passes display and hide events on to it. The next step is the
 * content panel only when the scan panel reports it can move on; otherwise the wizard stays on the
 * current panel. The back step depends on whether the client file type in the upload attributes is
 * a spreadsheet. cancelScanner stops the panel's scan when one exists.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferScan;

import java.awt.event.ActionEvent;

/** wizard panel descriptor */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardPCFileScanDescriptor extends DataxferDbWizardPanelDescriptor {
    /**
     * Identifier under which this descriptor's panel is registered with the wizard.
     */
    public static final String DB_WIZARD_PC_FILE_SCAN_PANEL = "DB_WIZARD_PC_FILE_SCAN_PANEL";
    private final DataxferDbWizardPCFileScanPanel scanPanel;
    private final DataxferUploadAttrs m_attrs;

    public DataxferDbWizardPCFileScanDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs) {
        scanPanel = new DataxferDbWizardPCFileScanPanel(wizard, attrs);
        super.setWizard(wizard);
        m_attrs = attrs;
        setPanelDescriptorIdentifier(DB_WIZARD_PC_FILE_SCAN_PANEL);
        setPanelComponent(scanPanel);
    }

    @Override
    public Object getNextPanelDescriptor() {
        // "DATAXFER_WIZARD_CURRENT_PANEL" keeps the wizard on this step until the scan panel
        // allows moving on.
        if (scanPanel.showNextPanel())
            return "DB_WIZARD_PC_FILE_CONTENT_PANEL";
        else
            return "DATAXFER_WIZARD_CURRENT_PANEL";
    }

    @Override
    public Object getBackPanelDescriptor() {
        // Spreadsheet files go back to the spreadsheet details step; every other type goes back to
        // the data options step.
        if (m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet())
            return "DB_WIZARD_SPREADSHEET_DETAILS_PANEL";
        else
            return "DB_WIZARD_DATA_OPTIONS_PANEL";
    }

    @Override
    public void aboutToHidePanel(ActionEvent evt) {
        scanPanel.aboutToHidePanel(evt);
    }

    @Override
    public void aboutToDisplayPanel(ActionEvent evt) {
        scanPanel.aboutToDisplayPanel(evt);
    }

    /*
     * Cancel the running scan, if any
     */
    protected void cancelScanner() {
        DataxferScan scanner = scanPanel.getScanner();
        // The scanner is null when no scan has been started, and then there is nothing to cancel.
        if (null != scanner) {
            scanner.cancel();
        }
    }

}
