/*
 * Swing action that opens the wizard's data options dialog with the given title and the shared
 * upload attributes. When setVisible returns, it moves focus back to the wizard's Next button.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n")
public class DataxferDbWizardDataOptionsAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    /**
     * The same attributes object the wizard and its descriptors use, so the options dialog works
     * on shared state.
     */
    private final DataxferUploadAttrs m_attrs;
    private final DataxferDbFileWizardDialog wizard;
    private final String titleText;

    public DataxferDbWizardDataOptionsAction(DataxferDbFileWizardDialog wizard, String titleText, DataxferUploadAttrs attrs)
    {
        m_attrs = attrs;
        this.wizard = wizard;
        this.titleText = titleText;
    }

    public void actionPerformed(ActionEvent ae)
    {
        // A new dialog is built on every invocation; the focus request runs after setVisible(true)
        // returns.
        new DataxferDbWizardDataOptionsDialog(wizard, titleText, m_attrs).setVisible(true);
        wizard.giveNextButtonFocus();
    }
}
