/*
 * Registers the host panel as a wizard step under DB_WIZARD_HOST_PANEL and tells the wizard which
 * steps come before and after it. The step sits between the PC file content step and the host file
 * step. Hide and focus events from the wizard are passed straight to the panel, and any
 * RsFile.DbException it raises goes back to the caller.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 A class for the DataxferDbWizardHostPanel panel
 */

@Copyright("Licensed Materials - Property of Sample Company\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Company 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Company.\n")

public class DataxferDbWizardHostDescriptor extends DataxferDbWizardPanelDescriptor
{
	public static final String 	DB_WIZARD_HOST_PANEL = "DB_WIZARD_HOST_PANEL";
	private final DataxferDbWizardHostPanel 		hostPanel;

	public DataxferDbWizardHostDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs m_attrs)
	{
		// The panel is built first, then the wizard is set and the panel is handed to
		// setPanelComponent as the component shown for this step.
		hostPanel = new DataxferDbWizardHostPanel(wizard, m_attrs);
		super.setWizard(wizard);
		setPanelDescriptorIdentifier(DB_WIZARD_HOST_PANEL);
		setPanelComponent(hostPanel);
	}
	
	@Override
	public Object getNextPanelDescriptor()
	{
		// Next and back are literal identifier strings, so they must match exactly what the target
		// descriptors register.
		return "DB_WIZARD_HOST_FILE_PANEL";
	}
	@Override
	public Object getBackPanelDescriptor()
	{
		return "DB_WIZARD_PC_FILE_CONTENT_PANEL";
	}
	@Override
	public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
	{
		hostPanel.aboutToHidePanel(evt);
	}
	@Override
	public void focusGained(ActionEvent evt) throws RsFile.DbException
	{
		hostPanel.focusGained(evt);
	}

}
