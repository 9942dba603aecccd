package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 *    This class manages the panel contents for the dialog page that prompts for the host file name and library.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostFileDescriptor extends DataxferDbWizardPanelDescriptor
{
    public static final String DB_WIZARD_HOST_FILE_PANEL = "DB_WIZARD_HOST_FILE_PANEL";
    private final DataxferDbWizardHostFilePanel hostFilePanel;
    
    /**
     * This is the constructor for the host file descriptor.
     * 
     * @param wizard  wizard containing this designated descriptor. 
     * @param attrs The upload attributes 
     */
    public DataxferDbWizardHostFileDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        // The panel is built before setWizard so that setPanelComponent receives a fully built
        // component.
        this.hostFilePanel = new DataxferDbWizardHostFilePanel(wizard, attrs);
        super.setWizard(wizard);
        setPanelDescriptorIdentifier(DB_WIZARD_HOST_FILE_PANEL);
        setPanelComponent(hostFilePanel);
    }

    /**
     * Return the host file description panel.
     * 
     * @return the next panel identifier.
     */
    @Override
	public Object getNextPanelDescriptor()
    {
        // These identifiers are plain strings and must match the identifiers the other descriptors
        // register, or navigation finds no panel.
        return "DB_WIZARD_HOST_FILE_DESC_PANEL";
    }

    /**
     * Return the host panel
     * 
     * @return the back panel identifier.
     */
    @Override
	public Object getBackPanelDescriptor()
    {
        return "DB_WIZARD_HOST_PANEL";
    }
	@Override
	public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException {
		// Validation lives in the panel; an exception thrown there propagates so the wizard can
		// stay on this page.
		hostFilePanel.aboutToHidePanel(evt);
	}
	@Override
	public void focusGained(ActionEvent evt) throws RsFile.DbException {
		hostFilePanel.focusGained(evt);
	}

}
