/*
 * Shows a modal form for a JDBC configuration's name and description and returns what the user
 * confirmed. A caller may set the confirming button's text, then calls showPrompt or
 * showAddPrompt. That call fills the fields, blocks while the dialog is visible and returns
 * m_result. The OK button and the Enter key run confirm, which validates the input, builds the
 * result and closes the dialog. Cancel closes without a result, so the prompt returns null.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the name and description of a JDBC configuration that is added, copied or renamed.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public class JdbcConfigSettingsDialog extends AcsJDialog implements JdbcConstants
{
    private final JTextField m_name = new JTextField(20);
    private final JTextField m_description = new JTextField(30);
    private final JButton m_confirm = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_OK));
    /**
     * The name the prompt started from, or null for an add. A name equal to it, ignoring case,
     * passes the duplicate check, so a rename may keep its name or change only its case.
     */
    private String m_originalName = null;
    /**
     * Set only by a successful confirm and cleared at the start of each prompt, so a canceled or
     * closed dialog yields null.
     */
    private JdbcConfigSettingsData m_result = null;

    public JdbcConfigSettingsDialog(Component parent)
    {
        // Document modality blocks input to the owner's window hierarchy while the dialog is
        // shown.
        super(parent, JDBC_ADD_SETTINGS_TITLE, ModalityType.DOCUMENT_MODAL);
        final JPanel fields = new JPanel(new GridBagLayout());
        fields.add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 3, 6), 0, 0));
        fields.add(m_name, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 6), 0, 0));
        fields.add(new JLabel(Utils.mri(AcsMriKeys_db.DESCRIPTION) + ':'), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 6, 6), 0, 0));
        fields.add(m_description, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 6, 6), 0, 0));

        final JButton cancel = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL));
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_confirm);
        buttons.add(cancel);
        m_confirm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { confirm(); }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { close(); }
        });
        // Pressing Enter in either field triggers confirm through this default button.
        getRootPane().setDefaultButton(m_confirm);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** Sets the text of the confirming button from its message key. */
    public void setConfirmButtonText(String key)
    {
        m_confirm.setText(Utils.mri(key));
    }

    /** Asks for a new configuration; null when canceled. */
    public JdbcConfigSettingsData showAddPrompt()
    {
        // With no original name, every existing configuration name counts as a duplicate.
        return showPrompt(null, "", JDBC_ADD_SETTINGS_TITLE); //$NON-NLS-1$
    }

    /**
     * Asks for a configuration's name and description, starting from the given ones; null when
     * canceled.
     */
    public JdbcConfigSettingsData showPrompt(String name, String description, String title)
    {
        m_originalName = name;
        m_name.setText(name == null ? "" : name); //$NON-NLS-1$
        m_description.setText(description == null ? "" : description); //$NON-NLS-1$
        setTitle(title);
        // Clears any result left by an earlier use of the same dialog instance.
        m_result = null;
        pack();
        setLocationRelativeTo(getOwner());
        // Because the dialog is modal, this call returns only after confirm or cancel closes it;
        // m_result is read afterwards.
        setVisible(true);
        return m_result;
    }

    /**
     * The name must be usable as a file name and, unless it is the name being renamed, not be the
     * name of another configuration; the description must be on one line.
     */
    private void confirm()
    {
        // Both values are trimmed before the checks, so a name of only spaces becomes empty and is
        // rejected.
        final String name = m_name.getText().trim();
        final String description = m_description.getText().trim();
        // Rejects an empty name, a name containing any of \ / : * ? " < > |, a name starting with
        // a dot, or the name of a saved configuration unless it equals the original ignoring case.
        // For example, renaming "Prod" to "prod" passes, but adding "prod" while it exists fails.
        if (name.length() == 0 || !name.matches("[^\\\\/:*?\"<>|]+") || name.startsWith(".") //$NON-NLS-1$ //$NON-NLS-2$
            || (!name.equalsIgnoreCase(m_originalName) && JdbcConfigManager.doesSavedConfigExist(name)))
        {
            AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.JDBC_MSG_INVALID_NAME));
            // The dialog stays open with focus on the faulty field, so the user can correct it and
            // confirm again.
            m_name.requestFocusInWindow();
            return;
        }
        if (description.indexOf('\n') >= 0)
        {
            AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.JDBC_MSG_INVALID_DESC));
            m_description.requestFocusInWindow();
            return;
        }
        // The path is derived from the checked name, so it names the file this configuration will
        // use.
        m_result = new JdbcConfigSettingsData(name, description, JdbcConfigManager.getConfigPath(name));
        close();
    }
}
