/*
 * Wizard descriptor that wraps the PC file type panel and registers it under
 * DB_WIZARD_PC_FILE_TYPE_PANEL. It names fixed Next and Back panel identifiers and forwards
 * display, hide and focus events to the panel.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 * Panel-Descriptor for the PC File Type selection-Panel.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardPCFileTypeDescriptor extends DataxferDbWizardPanelDescriptor
{
	public static final String DB_WIZARD_PC_FILE_TYPE_PANEL = "DB_WIZARD_PC_FILE_TYPE_PANEL"; //$NON-NLS-1$
	private final DataxferDbWizardPCFileTypePanel fileTypePanel;

	public DataxferDbWizardPCFileTypeDescriptor(DataxferDbFileWizardDialog wizardDialog, DataxferUploadAttrs attrs)
	{
		// The panel is built first so that setPanelComponent receives it.
		fileTypePanel = new DataxferDbWizardPCFileTypePanel(wizardDialog, attrs);
		setWizard(wizardDialog);
		setPanelDescriptorIdentifier(DB_WIZARD_PC_FILE_TYPE_PANEL);
		setPanelComponent(fileTypePanel);		
	}

	/**
	 * Next and Back always return the same identifiers, regardless of the panel's state or the
	 * user's choices.
	 */
	@Override
	public Object getNextPanelDescriptor()
	{
		return "DB_WIZARD_PC_FDF_PANEL"; //$NON-NLS-1$
	}

	@Override
	public Object getBackPanelDescriptor()
	{
		return "DB_WIZARD_PC_FILE_PANEL"; //$NON-NLS-1$
	}

	@Override
	public void aboutToDisplayPanel(ActionEvent evt)
	{
		fileTypePanel.aboutToDisplayPanel(evt);
	}

	@Override
	public void aboutToHidePanel(ActionEvent evt)
	{
		fileTypePanel.aboutToHidePanel(evt);	
	}
	
	@Override
	public void focusGained(ActionEvent evt) throws RsFile.DbException
	{
		fileTypePanel.focusGained(evt);
	}
}
