/*
 * A modal dialog that links a discovered console to a system configuration. It offers two choices:
 * create a new configuration, or pick one from the persistent system list. Save stores the choice
 * on the AcsOpconSystem, then calls writeInfoToAssociatedSysCfg, which writes the console address
 * and saves the configuration. The radio buttons, the combo box and the buttons all report to
 * actionPerformed, which keeps the combo box enabled only while "existing" is chosen.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Saves a discovered console as a system configuration: a new one named 'STS=address', or an
 * existing one chosen from the saved systems, which then gets the console's service address.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDiscoverySaveSystemDialog extends AcsJDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;
    private final AcsOpconSystem m_sys;
    private final JRadioButton m_radioNew;
    private final JRadioButton m_radioExisting;
    private final JComboBox<AcsSystemConfig> m_comboExisting;
    private final JButton m_buttonSave = new JButton(AcsResourceUtil.___2(AcsMriKeys_commonswing.BUTTON_SAVE));
    private final JButton m_buttonCancel = new JButton(AcsResourceUtil.___2(AcsMriKeys_commonswing.BUTTON_CANCEL));

    public AcsDiscoverySaveSystemDialog(Window parent, AcsOpconSystem sys)
    {
        // The title pattern receives the console's serial number as its only argument.
        super(parent, String.format(AcsResourceUtil.___2(AcsMriKeys_oc.DISCOVERSAVESYS_TITLE), sys.getSerial()), DEFAULT_MODALITY_TYPE);
        m_sys = sys;
        // When the console has no address, an empty string goes into the "new" label's pattern.
        final String addr = null == sys.getIp() ? "" : sys.getIp().getMostAccurateAddress(); //$NON-NLS-1$
        m_radioNew = new JRadioButton(String.format(AcsResourceUtil.___2(AcsMriKeys_oc.NEWCONFIG_RADIO), addr), true);
        m_radioExisting = new JRadioButton(AcsResourceUtil.___2(AcsMriKeys_oc.EXISTINGCONFIG_RADIO));
        // The combo box is filled once here. Configurations saved while the dialog is open do not
        // appear in it.
        m_comboExisting = new JComboBox<AcsSystemConfig>(AcsSystemConfig.getPersistentSystemList().toArray(new AcsSystemConfig[0]));
        final ButtonGroup group = new ButtonGroup();
        group.add(m_radioNew);
        group.add(m_radioExisting);
        // With no saved systems, "existing" cannot be chosen, so Save can only create a new
        // configuration.
        m_radioExisting.setEnabled(0 < m_comboExisting.getItemCount());
        // The combo box starts disabled because "new" starts selected. actionPerformed enables it
        // only while "existing" is selected.
        m_comboExisting.setEnabled(false);
        m_radioNew.addActionListener(this);
        m_radioExisting.addActionListener(this);
        m_buttonSave.addActionListener(this);
        m_buttonCancel.addActionListener(this);

        final JPanel options = new JPanel(new GridLayout(0, 1));
        options.setBorder(BorderFactory.createTitledBorder(AcsResourceUtil.___2(AcsMriKeys_oc.OPTIONS_GROUPTITLE)));
        options.add(m_radioNew);
        options.add(m_radioExisting);
        options.add(m_comboExisting);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_buttonSave);
        buttons.add(m_buttonCancel);
        setLayout(new BorderLayout());
        add(options, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Pressing Enter anywhere in the dialog triggers Save.
        getRootPane().setDefaultButton(m_buttonSave);
        pack();
        setLocationRelativeTo(parent);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        final Object source = e.getSource();
        // This runs for every event before the source is checked, so clicking either radio button
        // updates the combo box.
        m_comboExisting.setEnabled(m_radioExisting.isSelected());
        if (m_buttonCancel == source)
        {
            dispose();
        }
        else if (m_buttonSave == source)
        {
            try
            {
                // If "existing" is selected but the combo box has no selection, control falls
                // through to the branch that creates a new configuration.
                if (m_radioExisting.isSelected() && null != m_comboExisting.getSelectedItem())
                    m_sys.setAssociatedSys((AcsSystemConfig) m_comboExisting.getSelectedItem());
                else
                    m_sys.forceAssociatedSys(null);
                // Writes the console address and LAN console type, marks the configuration
                // persistent, saves it, and notifies the saved listeners.
                m_sys.writeInfoToAssociatedSysCfg();
                dispose();
            }
            catch (AcsException ex)
            {
                // On failure the dialog stays open with the error shown, so the user can change
                // the choice and save again.
                AcsMsgUtil.msg(this, ex);
            }
        }
    }
}
