package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

/**
 *    This class manages the panel contents for the dialog page that reports 
 *    a successful upload to a host file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostFileSuccessDescriptor extends DataxferDbWizardPanelDescriptor
{
    public static final String DB_WIZARD_HOST_FILE_SUCCESS_PANEL = "DB_WIZARD_HOST_FILE_SUCCESS_PANEL";
    
    /**
     * This is the constructor for the host file success descriptor.
     * 
     * @param wizard  wizard containing this designated descriptor. 
     * @param attrs the upload attributes
     */
    public DataxferDbWizardHostFileSuccessDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {		
    	// The panel is built before setWizard, as in the other descriptors.
    	DataxferDbWizardHostFileSuccessPanel hostPanel = new DataxferDbWizardHostFileSuccessPanel(wizard, attrs);
        super.setWizard(wizard);
        setPanelDescriptorIdentifier(DB_WIZARD_HOST_FILE_SUCCESS_PANEL);
        setPanelComponent(hostPanel);
    }

    /**
     * Return the finish identifier.
     * 
     * @return the next panel identifier.
     */
    @Override
	public Object getNextPanelDescriptor()
    {
        // FINISH ends the wizard instead of naming another panel, so this is the last page.
        return "FINISH";
    }

    /**
     * Return the host file confirm panel
     * 
     * @return the back panel identifier.
     */
    @Override
	public Object getBackPanelDescriptor()
    {
        // Back returns to the confirm page, which must register this identifier.
        return "DB_WIZARD_HOST_FILE_CONFIRM_PANEL";
    }

}
