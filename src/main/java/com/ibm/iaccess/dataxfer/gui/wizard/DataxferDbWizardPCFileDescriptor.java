package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

/**
 * Wizard step descriptor that places the PC file panel between the welcome panel and the file type
 * panel.
 */
public class DataxferDbWizardPCFileDescriptor extends DataxferDbWizardPanelDescriptor
{
    public final static String DB_WIZARD_PC_FILE_PANEL = "DB_WIZARD_PC_FILE_PANEL";
    private final DataxferDbWizardPCFilePanel filePanel;

    /**
     *      Constructor for DataxferDbWizardPCFileDescriptor.
     */
    public DataxferDbWizardPCFileDescriptor(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        // The panel is built before it is registered, because setPanelComponent needs the finished
        // component.
        filePanel = new DataxferDbWizardPCFilePanel(wizard, attrs);
        super.setWizard(wizard);
        setPanelDescriptorIdentifier( DB_WIZARD_PC_FILE_PANEL );
        setPanelComponent( filePanel );
    }

    /*-------------------------------------------------------------------------
     * method:   getNextPanelDescriptor
     * description:
     * parms:
     *    None
     * returns:
     *    The identifier of the next panel
     * error handling:
     *    None
     */
    @Override
    public Object getNextPanelDescriptor()
    {
        // Forward navigation always leads to the file type panel, whatever was entered on this
        // panel.
        return "DB_WIZARD_PC_FILE_TYPE_PANEL";
    }


    /*-------------------------------------------------------------------------
     * method:   getBackPanelDescriptor
     * description:
     * parms:
     *    None
     * returns:
     *    The identifier of the previous panel
     * error handling:
     *    None
     */
    @Override
    public Object getBackPanelDescriptor()
    {
        // Back navigation always returns to the welcome panel.
        return "DB_WIZARD_WELCOME_PANEL";
    }

    /*-------------------------------------------------------------------------
     * description:
     *    This method is called by the wizard dialogue when the panel is about to
     *    be hidden.
     * parms:
     *    we - the wizard action event
     * returns:
     *    None
     * error handling:
     *    None
     */
    @Override
    public void aboutToHidePanel(ActionEvent we) throws RsFile.DbException
    {
        // Any DbException from the panel, such as a missing name when Next is pressed, reaches the
        // wizard, which can then keep this panel shown.
        filePanel.aboutToHidePanel(we);
    }

    /*-------------------------------------------------------------------------
     * method:   focusGained
     * description:
     *    Sets the focus on this panel
     * parms:
     *    we - the wizard action event
     * returns: None
     */
    @Override
    public void focusGained(ActionEvent we) throws RsFile.DbException
    {
        // Delegates so that an empty name field gets the focus when the panel is shown.
        filePanel.focusGained(we);
    }

}
