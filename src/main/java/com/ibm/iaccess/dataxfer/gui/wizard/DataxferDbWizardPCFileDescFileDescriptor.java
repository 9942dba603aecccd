/*
 * Wraps a DataxferDbWizardPCFileDescFilePanel as the wizard step between file type and data
 * options, and forwards the display, hide and focus callbacks to it unchanged. Because of this,
 * the panel does all the work, and any DbException it throws reaches the wizard as though thrown
 * by this step. Navigation is fixed in both directions.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 * Wizard step of the PC file description file, between the file type and the data options.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardPCFileDescFileDescriptor extends DataxferDbWizardPanelDescriptor
{
    public static final String DB_WIZARD_PC_FDF_PANEL = "DB_WIZARD_PC_FDF_PANEL"; //$NON-NLS-1$
    /**
     * Created once in the constructor, so every visit to this step reuses the same panel and
     * whatever state it holds.
     */
    private final DataxferDbWizardPCFileDescFilePanel fdfPanel;

    public DataxferDbWizardPCFileDescFileDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        fdfPanel = new DataxferDbWizardPCFileDescFilePanel(wizard, attrs);
        super.setWizard(wizard);
        setPanelDescriptorIdentifier(DB_WIZARD_PC_FDF_PANEL);
        setPanelComponent(fdfPanel);
    }

    @Override
    public Object getNextPanelDescriptor()
    {
        // Must equal DB_WIZARD_DATA_OPTIONS_PANEL, whose back step is this one.
        return "DB_WIZARD_DATA_OPTIONS_PANEL"; //$NON-NLS-1$
    }

    @Override
    public Object getBackPanelDescriptor()
    {
        return "DB_WIZARD_PC_FILE_TYPE_PANEL"; //$NON-NLS-1$
    }

    @Override
    public void aboutToDisplayPanel(ActionEvent evt)
    {
        fdfPanel.aboutToDisplayPanel(evt);
    }

    @Override
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
    {
        // An exception from the panel passes through untouched, which keeps the wizard on this
        // step.
        fdfPanel.aboutToHidePanel(evt);
    }

    @Override
    public void focusGained(ActionEvent evt) throws RsFile.DbException
    {
        fdfPanel.focusGained(evt);
    }
}
