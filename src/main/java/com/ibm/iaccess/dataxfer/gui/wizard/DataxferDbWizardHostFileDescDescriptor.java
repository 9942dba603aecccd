/*
 * Places the host file description panel as the wizard step between the host file step and the
 * confirmation step, registered as DB_WIZARD_HOST_FILE_DESC_PANEL. The next target comes from the
 * confirmation descriptor's constant and the back target is a literal identifier. Hide and focus
 * events are forwarded to the panel unchanged.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 A class for the DataxferDbWizardHostFileDescriptionPanel panel
 */

@Copyright("Licensed Materials - Property of Sample Company\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Company 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Company.\n")
public class DataxferDbWizardHostFileDescDescriptor extends DataxferDbWizardPanelDescriptor
{
	public static final String 				DB_WIZARD_HOST_FILE_DESC_PANEL = "DB_WIZARD_HOST_FILE_DESC_PANEL";
	private final DataxferDbWizardHostFileDescriptionPanel hostFileDescPanel;

	public DataxferDbWizardHostFileDescDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs m_attrs)
	{
		// The panel is built first, then the wizard is set and the panel becomes the component
		// shown for this step.
		hostFileDescPanel = new DataxferDbWizardHostFileDescriptionPanel(wizard, m_attrs);
		super.setWizard(wizard);
		setPanelDescriptorIdentifier(DB_WIZARD_HOST_FILE_DESC_PANEL);
		setPanelComponent(hostFileDescPanel);
	}
	@Override
	public Object getNextPanelDescriptor()
	{
		return DataxferDbWizardHostFileConfirmDescriptor.DB_WIZARD_HOST_FILE_CONFIRM_PANEL;
	}
	@Override
	public Object getBackPanelDescriptor()
	{
		// The back target must equal the identifier the host file step registers, the same string
		// the host descriptor returns as its next step.
		return "DB_WIZARD_HOST_FILE_PANEL";
	}
	@Override
	public void aboutToHidePanel(ActionEvent evt)
	{
		hostFileDescPanel.aboutToHidePanel(evt);
	}
	@Override
	public void focusGained(ActionEvent evt) throws RsFile.DbException {
		hostFileDescPanel.focusGained(evt);
	}
}
