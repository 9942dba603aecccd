package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of Acme Corp\n" +
		"5733-XJ1\n" +
		"(C) Copyright Acme Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n")
public class AcsGeneralTab extends AcsTab implements ActionListener, ItemListener
{
    private static final long serialVersionUID = 1L;
    private final JCheckBox useSSL;
    private final JTextField systemName;
    private final JTextField description;
    private final JButton verify;
    private final AcsSystemUI systemUI;
    
    public AcsGeneralTab(AcsSystemUI systemUI)
    {
        super(5, 0, 0, 0);
        this.setName(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_GENERAL));
        this.setLayout(new GridBagLayout());
        
        this.systemUI = systemUI;
        List<JLabel> labelsForWidthAdjustments = new ArrayList<JLabel>();
        
    //----
        AcsInsetPanel systemNamePanel = getLabeledTextField(AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP);
        // getLabeledTextField adds the label first and the text field second, so index 0 is the
        // JLabel and index 1 the JTextField; reordering those adds breaks these casts.
        labelsForWidthAdjustments.add((JLabel)systemNamePanel.getComponent(0));  //add label for consistent width
        systemName = (JTextField)systemNamePanel.getComponent(1);       // 1 => text field
    //----
        AcsInsetPanel descriptionPanel = getLabeledTextField(AcsMriKeys_connections.KEY_DESCRIPTION_COLON, AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP);
        labelsForWidthAdjustments.add((JLabel)descriptionPanel.getComponent(0));  //add label for consistent width
        description = (JTextField)descriptionPanel.getComponent(1);     // 1 => text field
    //----
        AcsInsetPanel x = new AcsInsetPanel(0, 0, -5, 0);
        x.setLayout(new FlowLayout(FlowLayout.LEADING));
        useSSL = new JCheckBox(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_USE_SSL_CONNECTION));
        // Key events go to systemUI, as they do for both text fields.
        useSSL.addKeyListener(systemUI);
        useSSL.addItemListener(this);
        x.add(useSSL);
    //----
        AcsInsetPanel y = new AcsInsetPanel(0, 5, -5, 5);
        y.setLayout(new FlowLayout(FlowLayout.LEADING));
        verify = getButton(AcsMriKeys_connections.KEY_VERIFY_CONNECT, AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP);
        verify.addActionListener(this);
        y.add(verify);
    //----
        setUniformWidth(labelsForWidthAdjustments);
        
        systemName.addKeyListener(systemUI);
        description.addKeyListener(systemUI);
        
    //----
        AcsInsetPanel ip = new AcsInsetPanel(0,0,0,0);        
        this.add(systemNamePanel,  AcsMainUI.getConstraints(0, 0, 0.0, GridBagConstraints.HORIZONTAL));
        this.add(descriptionPanel,  AcsMainUI.getConstraints(0, 1, 0.0, GridBagConstraints.HORIZONTAL));
    //----
        this.add(x, AcsMainUI.getConstraints(0, 2, 0.0, GridBagConstraints.HORIZONTAL));
        this.add(y, AcsMainUI.getConstraints(0, 3, 0.0, GridBagConstraints.HORIZONTAL));
    //----
        this.add(ip, AcsMainUI.getConstraints(0, 5, 100.0, GridBagConstraints.BOTH));  //blanker
    }

    /**
     * Implementation of abstract method.
     * @param systemConfig
     */  
    @Override
    protected void setTabInformation(AcsSystemConfig systemConfig)
    {
        // A null config means a new entry: empty name and notes, and SSL follows the global
        // default rather than a stored value.
        boolean exists = null != systemConfig;
        this.systemName.setText(exists ? systemConfig.getHostName() : "");
        description.setText(exists ? systemConfig.getNotes() : "");
        useSSL.setSelected(exists ? systemConfig.getUseSSL() : AcsGlobalConfig.getGlobalConfig().isSSLDefaultedOnForAll());
        
        // Runs after the name is filled in, because the button state depends on whether the
        // trimmed name is empty.
        verifyConnectionEnablement();
    }
    
    /**
     * Implementation of abstract method.
     * @param systemConfig
     */    
    @Override
    protected boolean saveTabChanges(AcsSystemConfig systemConfig)
    {
        // Any exception from the setters is shown to the user and reported as a failed save
        // instead of propagating.
        try
        {
        // A name is always required.
        if (!systemUI.isPrimaryKeySpecified())
        {
            showEmptyNameError();
            return false;
        }

        if (!validateTabFields())
        {
            return false;
        }
    
    
        // primary key = machine name
        systemConfig.setHostName(getSystemName());
        
        systemConfig.setNotes(description.getText());
        
        systemConfig.setUseSSL(useSSL.isSelected());

        }
        catch(Exception ee)
            {
            AcsMsgUtil.msg(systemUI, ee);
            return false;
            }
        
        return true;
    }

    /**
     * Implementation of abstract method.
     */
    @Override
    protected void requestTabFocus()
    {
        systemUI.getTabbedPane().setSelectedComponent(this);
        systemName.requestFocusInWindow();
    }

    /**
     * Implementation of abstract method.
     */
    @Override
    protected boolean validateTabFields()
    {
        // The limit applies to the trimmed name; 81 characters after trimming is rejected, 80 is
        // accepted.
        if (getSystemName().length()>80) {

            systemUI.showTextFieldValueTooLongError(this, systemName, 80);
            return false;
        }

        
        // Performance Monitor is not valid for IP address literal hosts
        boolean enabled = !AcsInetAddress.isLiteralAddress(getSystemName());
        systemUI.setPerformanceEnabled(enabled);
        
        return true;
        
    }
    
    protected void showEmptyNameError()
    {
        AcsMsgUtil.errorMsg(systemUI, AcsMriKeys_connections.KEY_NAME_REQUIRED);
        systemUI.getTabbedPane().setSelectedComponent(this);
        systemName.requestFocusInWindow();
    }

    protected void showSystemExistsError()
    {
        AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, getSystemName()));
        systemUI.getTabbedPane().setSelectedComponent(this);
        systemName.requestFocusInWindow();
        // Selecting the whole name lets the user overwrite it by typing; skipped when it is empty.
        if (getSystemName().length() > 0)
        {
            systemName.setSelectionStart(0);
            systemName.setSelectionEnd(getSystemName().length());
        }
    }

    protected String getSystemName()
    {
        // All name checks and stored values use this trimmed text, so a name of only spaces counts
        // as empty.
        return systemName.getText().trim();
    }
    
    /**
     * Action Listener to handle the button press.
     */
    @Override
    public void actionPerformed(ActionEvent ev)
    {
        // Only the verify button is registered here, but the source is still checked before
        // acting.
        if (ev.getSource().equals(verify))
        {
            AcsSystemConfig systemConfig = systemUI.getSystemConfigSnapshot();
            // A null snapshot skips verification without any message.
            if (systemConfig != null)
            {
               AcsMainUI.runVerifyConnection(systemUI, systemConfig);
            }
        }
    }

    /**
     * Instantiate a button whose text and tool tip come from messages
     * chosen by the specified keys.
     * @return
     */
    private JButton getButton(String labelContent, String toolTipTextContent)
    {
        JButton button = new JButton(AcsResourceUtil.___2(labelContent));
        button.setToolTipText(AcsResourceUtil.___2(toolTipTextContent));
        return button;
    }
    
    /**
     * Return an acsInsetPanel containing a label and text field pair. 
     * The text of the label is derived from a message chosen by the specified
     * label content key. 
     * The text of balloon tool tip is derived from
     * a message chosen by the specified tool tip key.
     * 
     * @param labelKey
     * @param toolTipKey
     * @return
     */
    private AcsInsetPanel getLabeledTextField(String labelKey, String toolTipKey)
    {
        final int GAP = 10;
        AcsInsetPanel panel = new AcsInsetPanel(5, GAP, 0, GAP);
        panel.setLayout(new BorderLayout(GAP, 0));
        final JLabel label = new JLabel(AcsResourceUtil.___2(labelKey));
        panel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
        final JTextField textField = new JTextField();
        // The component name is set to the label text so the field can be told apart by name.
        textField.setName(label.getText());
        // Ties the label to the field for accessibility and mnemonic focus.
        label.setLabelFor(textField);
        panel.add(textField, BorderLayout.CENTER);
        // A null tooltip key leaves both label and field without a tooltip.
        if (toolTipKey != null)
        {
            String toolTipText = AcsResourceUtil.___2(toolTipKey);
            label.setToolTipText(toolTipText);
            textField.setToolTipText(toolTipText);
        }
        return panel;
    }

    /**
     * Determine the width of the widest in a list of labels and set the preferred
     * size of each label to be uniform with the widest of the bunch, plus a little
     * bit of slop.
     */
    private void setUniformWidth(List<JLabel> labels)
    {
        int baseWidth = 0;
        int baseHeight = 0;
        for (JLabel label : labels)
        {
            int width = label.getPreferredSize().width;
            if (width > baseWidth)
            {
                baseWidth = width;
                // Height is taken from the widest label, not the tallest, so all labels share that
                // one height.
                baseHeight = label.getPreferredSize().height;
            }
        }
        // With an empty list, or labels of zero preferred width, no preferred size is forced.
        if (baseWidth > 0)
        {
            // Add one pixel of slop to the widest label's width.
            Dimension uniformSize = new Dimension(baseWidth + 1, baseHeight);
            AcsLogUtil.logConfig("Assigning uniform preferred size of " + uniformSize.toString());
            for (JLabel label : labels)
                label.setPreferredSize(uniformSize);
        }
    }

    protected void verifyConnectionEnablement()
    {
        // Without the verify plugin the button stays disabled whatever the name; with it, a
        // non-empty trimmed name is required.
        if (AcsMainUI.isVerifyConnectionPluginAvailable())
        {
            verify.setEnabled(getSystemName().length() > 0);
        }
        else
        {
            verify.setEnabled(false);
        }
    }
    
    
    /**
     *  Gets called when a state in the tab changes so that the "Apply" button can be enabled.
     */
    @Override
    public void itemStateChanged(ItemEvent ev)
    {
        // Fired by the SSL check box, so any toggle, including one caused by setTabInformation,
        // enables Apply.
        systemUI.enableApplyButton();
    }
}
