/*
 * Turns the wizard's button commands into navigation. Cancel closes the dialog, first stopping a
 * scan if the scan panel is current. Back and Next ask the current descriptor for a target id and
 * pass it to the dialog's setCurrentPanel. Next also handles two reserved ids:
 * DATAXFER_WIZARD_CURRENT_PANEL runs the current panel's aboutToHidePanel without leaving it, and
 * FINISH closes the dialog. processPanelRules, run by the dialog after each panel change, sets
 * Back and Next enablement and the Next or Finish label from the same descriptor targets.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.rs.RsFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n")
public class DataxferDbWizardController implements ActionListener
{

    /**
     * Reserved next id meaning "stay on this panel": nextButtonAction handles it in place instead
     * of switching cards.
     */
    public static final String DATAXFER_WIZARD_CURRENT_PANEL = "DATAXFER_WIZARD_CURRENT_PANEL"; //$NON-NLS-1$
    private final DataxferDbFileWizardDialog wizard;

    public DataxferDbWizardController(DataxferDbFileWizardDialog wizard)
    {
        this.wizard = wizard;
    }

    /**
     * Only the cancel, back and next commands are matched; any other command, including the help
     * command, does nothing here.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (DataxferDbFileWizardDialog.DATAXFER_CANCEL_BUTTON_COMMAND.equals(e.getActionCommand()))
        {
            cancelButtonAction(e);
        }
        else if (DataxferDbFileWizardDialog.DATAXFER_BACK_BUTTON_COMMAND.equals(e.getActionCommand()))
        {
            backButtonAction(e);
        }
        else if (DataxferDbFileWizardDialog.DATAXFER_NEXT_BUTTON_COMMAND.equals(e.getActionCommand()))
        {
            nextButtonAction(e);
        }
    }

    private void cancelButtonAction(ActionEvent e)
    {
        e.getID();
        DataxferDbWizardPanelDescriptor currentPanelDescriptor = wizard.getModel().getCurrentPanelDescriptor();
        // The scan panel's scanner is cancelled before the dialog is disposed.
        if (currentPanelDescriptor instanceof DataxferDbWizardPCFileScanDescriptor)
        {
            ((DataxferDbWizardPCFileScanDescriptor) currentPanelDescriptor).cancelScanner();
        }
        wizard.setVisible(false);
        wizard.dispose();
    }

    private void backButtonAction(ActionEvent e)
    {
        // A null back id reaches setCurrentPanel, which closes the wizard and reports an error;
        // processPanelRules disables Back in that case.
        Object backPanelDescriptorId = wizard.getModel().getCurrentPanelDescriptor().getBackPanelDescriptor();
        wizard.setCurrentPanel(e, backPanelDescriptorId);
    }

    private void nextButtonAction(ActionEvent e)
    {
        DataxferDbWizardPanelDescriptor currentPanelDescriptor = wizard.getModel().getCurrentPanelDescriptor();
        Object nextPanelDescriptorId = currentPanelDescriptor.getNextPanelDescriptor();

        // Next is disabled before the panel's own hide step runs, and this method does not enable
        // it again; a DbException from that step is shown as a message.
        if (DataxferDbWizardController.DATAXFER_WIZARD_CURRENT_PANEL.equals(nextPanelDescriptorId))
        {
            wizard.setNextButtonEnabled(false);
            try
            {
                currentPanelDescriptor.aboutToHidePanel(e);
            }
            catch (RsFile.DbException utcdex)
            {
                AcsMsgUtil.msg(wizard, utcdex);
            }
        }
        else if ("FINISH".equals(nextPanelDescriptorId))//$NON-NLS-1$
        {
            // Closes the dialog directly, so the last panel's aboutToHidePanel is not called.
            wizard.setVisible(false);
            wizard.dispose();
        }
        else
        {
            wizard.setCurrentPanel(e, nextPanelDescriptorId);
        }
    }

    /**
     * Example: a descriptor with a back id and the next id FINISH gets Back enabled, Next enabled
     * and the Finish label. A null next id disables Next and leaves its label unchanged.
     */
    public void processPanelRules()
    {
        DataxferDbWizardModel model = wizard.getModel();
        Object nextPanelID;
        DataxferDbWizardPanelDescriptor currentPanelDescriptor = model.getCurrentPanelDescriptor();
        // set Back button enabled status
        model.setBackButtonEnabled(null != currentPanelDescriptor.getBackPanelDescriptor());
        // get 'Next' panel descriptor -- if non-null, enable the button and set its text to Finish or Next
        nextPanelID = currentPanelDescriptor.getNextPanelDescriptor();
        boolean enabled = (null != nextPanelID);
        model.setNextButtonEnabled(enabled);
        if (enabled)
        {
            if ("FINISH".equals(currentPanelDescriptor.getNextPanelDescriptor()))//$NON-NLS-1$
            {
                wizard.processFinishButton();
            }
            else
            {
                wizard.processNextButton();
            }
        }
    }
}
