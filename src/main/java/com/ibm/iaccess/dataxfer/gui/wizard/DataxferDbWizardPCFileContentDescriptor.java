/*
 * Links the PC file content page into the wizard by building the page, registering it under its id
 * and fixing its neighbours: the host page comes next and the file scan page comes before. Display
 * and hide events are forwarded to the panel.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardPCFileContentDescriptor extends
		DataxferDbWizardPanelDescriptor
{
	public static final String DB_WIZARD_PC_FILE_CONTENT_PANEL = "DB_WIZARD_PC_FILE_CONTENT_PANEL"; //$NON-NLS-1$
	private final DataxferDbWizardPCFileContentPanel contentPanel;

	public DataxferDbWizardPCFileContentDescriptor(DataxferDbFileWizardDialog dlg, DataxferUploadAttrs atts)
	{
		contentPanel = new DataxferDbWizardPCFileContentPanel(dlg, atts);
        // The wizard must be set before the panel id and component, since getWizard is used later
        // on hide.
        super.setWizard(dlg);
        setPanelDescriptorIdentifier(DB_WIZARD_PC_FILE_CONTENT_PANEL);
        setPanelComponent(contentPanel);
	}
	
	@Override
    public Object getNextPanelDescriptor() {
        return "DB_WIZARD_HOST_PANEL"; //$NON-NLS-1$
    }

    @Override
    public Object getBackPanelDescriptor() {
        return "DB_WIZARD_PC_FILE_SCAN_PANEL"; //$NON-NLS-1$
    }
    
    @Override
    public void aboutToDisplayPanel(ActionEvent evt) throws RsFile.DbException
    {
    	contentPanel.aboutToDisplay(evt);
    }
       
    /**
     * Check the panel before moving to the next one
     */
    @Override
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException {
    	contentPanel.aboutToHidePanel(evt);
    	// This runs only if the panel's check above does not throw, so a page that is rejected
    	// stays registered as a window focus listener.
    	getWizard().removeWindowFocusListener(contentPanel);
    }
}
