/*
 * Edits the spooled file download preferences held by the AcsSplfProperties singleton. When built,
 * OptionsPanel loads the saved values into radio buttons, a path field and a PDF check box; its
 * getters report the current choices, and saveValues writes them back. The dialog wraps one panel
 * with a button pane. Its OK action first records that OK was pressed and then calls the
 * overridable okPressed, which saves. The same panel class also serves as a page in the global
 * options.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsLTRTextField;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The spooled file preferences: where downloads go and whether they are PDF. The dialog saves
 * them on OK; the panel is also the plugin's page of the global options.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOutQOptionsDialog extends AcsJDialog
{
    private static final long serialVersionUID = 1L;

    /** Download location and PDF choice, filled from the saved properties. */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static class OptionsPanel extends AcsJPanel implements AcsGlobalOptionsUI, ActionListener
    {
        private static final long serialVersionUID = 1L;

        /**
         * This is a shared singleton, so every panel reads and writes the same properties object.
         */
        private final AcsSplfProperties m_props = AcsSplfProperties.getInstance();
        private final JRadioButton m_desktop = new JRadioButton(__.___2(AcsMriKeys_splf.RADIO_DL_TO_DESKTOP));
        private final JRadioButton m_temp = new JRadioButton(__.___2(AcsMriKeys_splf.RADIO_DL_TO_TEMP));
        private final JRadioButton m_config = new JRadioButton(__.___2(AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT));
        private final JRadioButton m_user = new JRadioButton(__.___2(AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION));
        private final AcsLTRTextField m_userPath = new AcsLTRTextField(30);
        private final JCheckBox m_pdf = new JCheckBox(__.___2(AcsMriKeys_splf.CHECKBOX_USE_PDF));

        public OptionsPanel()
        {
            setLayout(new GridBagLayout());
            JPanel location = new JPanel(new GridBagLayout());
            location.setBorder(AcsGuiUtils.getPaddedTitledBorder(__.___2(AcsMriKeys_splf.GROUPBOX_DL_LOCATION)));
            // The group keeps at most one location selected at a time.
            ButtonGroup group = new ButtonGroup();
            Insets in = new Insets(2, 5, 2, 5);
            int row = 0;
            for (JRadioButton b : new JRadioButton[] { m_desktop, m_temp, m_config, m_user })
            {
                group.add(b);
                // Every radio button notifies the panel, so the path field's enabled state follows
                // any change of location.
                b.addActionListener(this);
                location.add(b, new GridBagConstraints(0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, in, 0, 0));
            }
            // Placed in the row after the last radio button, indented under them.
            location.add(m_userPath, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(2, 25, 2, 5), 0, 0));
            JPanel other = new JPanel(new BorderLayout());
            other.setBorder(AcsGuiUtils.getPaddedTitledBorder(__.___2(AcsMriKeys_splf.GROUPBOX_OTHER)));
            other.add(m_pdf, BorderLayout.CENTER);
            add(location, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, in, 0, 0));
            // A y weight of 1.0 on the last row takes the spare height, which keeps both groups at
            // the top.
            add(other, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, in, 0, 0));

            switch (m_props.getDownloadLocation())
            {
                case TEMPORARY_LOCATION: m_temp.setSelected(true); break;
                case CONFIGURATION_ROOT: m_config.setSelected(true); break;
                case USER_SPECIFIED:     m_user.setSelected(true); break;
                // Any other value, including DESKTOP, selects the desktop button.
                default:                 m_desktop.setSelected(true); break;
            }
            // The path is loaded whatever location is chosen, so it is kept when the user switches
            // away from the user location and back.
            m_userPath.setText(m_props.getDownloadUserSpecifiedLocation());
            m_pdf.setSelected(m_props.isPDF());
            // Sets the path field's enabled state once for the loaded choice; the event is never
            // read, so null is fine.
            actionPerformed(null);
            // The options dialog takes the page's tab title from the component name.
            setName(__.___2(AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME));
        }

        /**
         * Enables the path field only while the user-specified location is selected.
         */
        public void actionPerformed(ActionEvent e)
        {
            m_userPath.setEnabled(m_user.isSelected());
        }

        /**
         * Checks the buttons in order and returns DESKTOP when none of the others is selected.
         */
        public AcsSplfProperties.DownloadLocation getDownloadLocation()
        {
            if (m_temp.isSelected())
                return AcsSplfProperties.DownloadLocation.TEMPORARY_LOCATION;
            if (m_config.isSelected())
                return AcsSplfProperties.DownloadLocation.CONFIGURATION_ROOT;
            if (m_user.isSelected())
                return AcsSplfProperties.DownloadLocation.USER_SPECIFIED;
            return AcsSplfProperties.DownloadLocation.DESKTOP;
        }

        public String getUserSpecifiedPath()
        {
            // The text is trimmed and may be empty when no path was typed.
            return m_userPath.getText().trim();
        }

        public boolean getIsPdf()
        {
            return m_pdf.isSelected();
        }

        public JPanel getInitializedJPanel()
        {
            return this;
        }

        public boolean saveValues() throws AcsSettingsManagerException
        {
            // All three values are set before a single save, and the path is saved even when
            // another location is chosen.
            m_props.setDownloadLocation(getDownloadLocation());
            m_props.setDownloadUserSpecifiedLocation(getUserSpecifiedPath());
            m_props.setPDF(getIsPdf());
            m_props.save();
            // No listener reads these settings before the next download, so none is told.
            return false;
        }

        public URI getHelpURI()
        {
            return null;
        }
    }

    private final OptionsPanel m_panel = new OptionsPanel();
    private final AcsButtonPane m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null);
    /**
     * Set by the button pane's action and read by the caller after the dialog closes; volatile
     * makes the write visible to whichever thread reads it.
     */
    private volatile boolean m_wasOkPressed;

    public AcsOutQOptionsDialog(JFrame parent)
    {
        super(parent);
        setTitle(___2(AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(m_panel);
        m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
        getContentPane().add(m_buttonPane);
        m_buttonPane.setOkApplyAction(new Runnable()
        {
            public void run()
            {
                // The flag is set before okPressed, so OK is recorded even when a subclass
                // overrides okPressed to do nothing.
                m_wasOkPressed = true;
                okPressed();
            }
        });
        pack();
        setLocationRelativeTo(parent);
    }

    /** On OK the choices are saved. */
    protected void okPressed()
    {
        try
        {
            m_panel.saveValues();
        }
        catch (AcsSettingsManagerException e)
        {
            // A failed save is only logged, and wasOkPressed still reports true.
            AcsLogUtil.logSevere(e);
        }
    }

    public OptionsPanel getOptionsPanel()
    {
        return m_panel;
    }

    public boolean wasOkPressed()
    {
        return m_wasOkPressed;
    }

    @Override
    public void executeEnterKeyEvent(Object source)
    {
        // Enter clicks the button the key event came from; from any other component it presses OK.
        if (source instanceof AbstractButton)
            ((AbstractButton) source).doClick();
        else
            m_buttonPane.getOkButton().doClick();
    }
}
