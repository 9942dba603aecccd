/*
 * Places the confirmation panel in the wizard just after the host file description step and
 * controls when the panel's hide work runs. getNextPanelDescriptor and getBackPanelDescriptor
 * record the direction of travel in m_performHideFunction, which aboutToHidePanel reads.
 * m_isAboutToHideTwice is cleared on each display and set after the first hide, so the panel's
 * work runs at most once per showing. The direction methods must therefore run before
 * aboutToHidePanel for the flag to match the current move.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 A class for the DataxferDbWizardHostFileConfirmPanel panel
 */

@Copyright("Licensed Materials - Property of Sample Company\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Company 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Company.\n")

public class DataxferDbWizardHostFileConfirmDescriptor extends DataxferDbWizardPanelDescriptor
{
	public static final String 			DB_WIZARD_HOST_FILE_CONFIRM_PANEL = "DB_WIZARD_HOST_FILE_CONFIRM_PANEL";
	private final DataxferDbWizardHostFileConfirmPanel confirmPanel;
	/**
	 * A boolean to track if the aboutToHidePanel function should perform it's function or not
	 */
	private boolean                                       m_performHideFunction = true;
	/**
	 * A boolean to ensure that the aboutToHidePanel method only does its work once.
	 */
	private boolean                                       m_isAboutToHideTwice = false;

	public DataxferDbWizardHostFileConfirmDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs m_attrs)
	{
		confirmPanel = new DataxferDbWizardHostFileConfirmPanel(wizard, m_attrs);
		super.setWizard(wizard);
		setPanelDescriptorIdentifier(DB_WIZARD_HOST_FILE_CONFIRM_PANEL);
		setPanelComponent(confirmPanel);
	}
	@Override
	public Object getNextPanelDescriptor()
	{
		// Going forward arms the hide work, while going back disarms it, so returning to the
		// description step starts nothing.
		m_performHideFunction = true;
		return "DATAXFER_WIZARD_CURRENT_PANEL";
	}
	@Override
	public Object getBackPanelDescriptor()
	{
		m_performHideFunction = false;
		return DataxferDbWizardHostFileDescDescriptor.DB_WIZARD_HOST_FILE_DESC_PANEL;
	}
	
	@Override
	public void aboutToDisplayPanel(ActionEvent evt)
	{
		m_isAboutToHideTwice = false;
		confirmPanel.aboutToDisplayPanel(evt);
	}
	
	@Override
	public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
	{
		// For example, after a display the first forward hide runs the panel and sets the guard,
		// and a second hide before the next display does nothing.
		if (m_performHideFunction && !m_isAboutToHideTwice) 
		{
			confirmPanel.aboutToHidePanel(evt);
			m_isAboutToHideTwice = true;
		}
		
	}
}
