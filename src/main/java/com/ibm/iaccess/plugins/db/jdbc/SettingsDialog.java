/*
 * Lets the user edit JDBC settings through a modal dialog with seven tabs, working on a private
 * copy of the caller's properties. All seven tab panels share that one Properties object: Save
 * asks each panel in tab order to write its values into it, Restore Defaults resets every panel
 * after a yes/no prompt, and Cancel closes the dialog. A single listener routes all three buttons
 * by action command. After the dialog closes, wasSaveSuccessful and getJDBCSettings expose the
 * outcome and the edited copy. A static helper builds a default property set the same way without
 * showing any window.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tabbed dialog that allows users to set the global JDBC configurations. 
 */
 @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SettingsDialog extends AcsJDialog {
    ///////////////////////////////////////////////
    // F I E L D S    //
    ///////////////////////////////////////////////

    protected SettingsSystemPanel m_systemPanel;
    private SettingsFormatPanel m_formatPanel;
    private SettingsPackagePanel m_packagePanel;
    private SettingsPerformancePanel m_performancePanel;
    private SettingsLanguagePanel m_languagePanel;
    private SettingsTranslationPanel m_translationPanel;
    private SettingsOtherPanel m_otherPanel;
    
    /**
     * Working copy filled from the caller's properties in the constructor; only this object, never
     * the caller's, is passed to the panels.
     */
    protected Properties m_jdbcProperties = new Properties();
    
    /**
     * True only after every panel saved without an exception; it stays false on Cancel, on window
     * close, or when any panel rejects its input.
     */
    private boolean m_bSaveStatus;
    
    ///////////////////////////////////////////////
    // C O N S T R U C T O R S    //
    ///////////////////////////////////////////////

    public SettingsDialog(Properties jdbcEntryProps, Component parent) {
        super(parent, Utils.mri(AcsMriKeys_db.TITLE_JDBC_CONFIGURATION));
        
        // The copy must happen before initGUI, because every panel is constructed with
        // m_jdbcProperties and needs it to hold the caller's values by then.
        copyPropertiesFile(jdbcEntryProps, m_jdbcProperties);
        
        m_bSaveStatus = false;
        
        initGUI();
        initGUICustom();
    }
    
    ///////////////////////////////////////////////
    // I N S T A N C E   M E T H O D S    //
    ///////////////////////////////////////////////
    
    private void initGUI() {
        // Any exception while building the GUI is printed and swallowed, so the dialog may appear
        // with tabs or buttons missing, and later panel fields may still be null.
        try {
            getContentPane().setLayout(new BorderLayout());
            JTabbedPane tabs = new JTabbedPane();
            getContentPane().add(tabs, BorderLayout.CENTER);

            // Each panel is assigned to its field inside the addTab call; the same Properties
            // instance goes to all seven panels.
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_SYSTEM_TAB), null, m_systemPanel = new SettingsSystemPanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_FORMAT_TAB), null, m_formatPanel = new SettingsFormatPanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_PACKAGE_TAB), null, m_packagePanel = new SettingsPackagePanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_PERFORMANCE_TAB), null, m_performancePanel = new SettingsPerformancePanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_LANGUAGE_TAB), null, m_languagePanel = new SettingsLanguagePanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_TRANSLATION_TAB), null, m_translationPanel = new SettingsTranslationPanel(m_jdbcProperties), null);
            tabs.addTab(Utils.mri(AcsMriKeys_db.JDBC_OTHER_TAB), null, m_otherPanel = new SettingsOtherPanel(m_jdbcProperties), null);

            // Lower panel
            JPanel control = new JPanel();
            getContentPane().add(control, BorderLayout.SOUTH);
            // One row of four equal-width cells holds the three buttons and the help icon.
            control.setLayout(new GridLayout(1, 4));
            {
                JDBCSettingsButtonListener listener = new JDBCSettingsButtonListener();

                JButton button;

                button = new JButton(Utils.mri(AcsMriKeys_db.JDBC_RESTORE_DEFAULTS));
                button.addActionListener(listener);
                // These action-command strings must match exactly the ones tested in
                // JDBCSettingsButtonListener.actionPerformed, or the button does nothing.
                button.setActionCommand("RESTORE_DEFAULTS_BUTTON");
                control.add(button);

                button = new JButton(Utils.mri(AcsMriKeys_commonswing.MENUITEM_SAVE));
                button.addActionListener(listener);
                button.setActionCommand("SAVE_BUTTON");
                control.add(button);

                button = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL));
                button.addActionListener(listener);
                button.setActionCommand("CANCEL_BUTTON");
                control.add(button);

                control.add(DBHelp.newHelpIcon("JdbcConfiguration.html")); //$NON-NLS-1$
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGUICustom()
    {
        setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
        setSize(400, 300);
        // pack resizes the window to its preferred size, replacing the 400x300 set just above;
        // that packed size is then kept as the minimum so the user cannot shrink the dialog below
        // it.
        pack();
        // make sure the size of the dialog is not less than current size
        setMinimumSize(getSize());
    }
    
    private void saveJDBCSettings()
    {
        try
        {
            // Panels write in tab order. If, say, the performance panel throws, the system, format
            // and package values are already in m_jdbcProperties even though the save flag stays
            // false.
            m_systemPanel.saveSettings(m_jdbcProperties);
            m_formatPanel.saveSettings(m_jdbcProperties);
            m_packagePanel.saveSettings(m_jdbcProperties);
            m_performancePanel.saveSettings(m_jdbcProperties);
            m_languagePanel.saveSettings(m_jdbcProperties);
            m_translationPanel.saveSettings(m_jdbcProperties);
            m_otherPanel.saveSettings(m_jdbcProperties);
            
            m_bSaveStatus = true;
            
            // The dialog closes only when all seven saves succeed.
            super.close();
        }
        catch (AcsInvalidArgumentException e)
        {
        }
    }
    
    // Returns the status of the save operation. True means Save was pushed and
    // all values were saved successfully. False means save action was
    // cancelled or invalid values were provided.
    public boolean wasSaveSuccessful()
    {
        return m_bSaveStatus;
    }
    
    public Properties getJDBCSettings()
    {
        return m_jdbcProperties;
    }
    private void restoreDefaultJDBCSettings()
    {
        // Only an explicit YES resets the panels; NO or any other returned choice leaves every tab
        // unchanged.
        AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT, new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO}));
        
        if(AcsInquiryMessage.InquiryChoice.YES.equals(choice))
        {
            // Nothing is saved or closed here, so the user still has to press Save for the
            // defaults to reach the result.
            m_systemPanel.restoreDefaultSettings();
            m_formatPanel.restoreDefaultSettings();
            m_packagePanel.restoreDefaultSettings();
            m_performancePanel.restoreDefaultSettings();
            m_languagePanel.restoreDefaultSettings();
            m_translationPanel.restoreDefaultSettings();
            m_otherPanel.restoreDefaultSettings();
        }
    }
    
    /**
     * Builds the seven panels off-screen over an empty Properties, resets each to its defaults,
     * then has each save into that same object. Returns null if any panel rejects its own default
     * values.
     */
    public static Properties getNewDefaultJDBCSettings()
    {
        Properties props = new Properties();
        
        SettingsSystemPanel systemPanel =  new SettingsSystemPanel(props);
        SettingsFormatPanel formatPanel = new SettingsFormatPanel(props);
        SettingsPackagePanel packagePanel = new SettingsPackagePanel(props);
        SettingsPerformancePanel performancePanel = new SettingsPerformancePanel(props);
        SettingsLanguagePanel languagePanel = new SettingsLanguagePanel(props);
        SettingsTranslationPanel translationPanel = new SettingsTranslationPanel(props);
        SettingsOtherPanel otherPanel = new SettingsOtherPanel(props);

        systemPanel.restoreDefaultSettings();
        formatPanel.restoreDefaultSettings();
        packagePanel.restoreDefaultSettings();
        performancePanel.restoreDefaultSettings();
        languagePanel.restoreDefaultSettings();
        translationPanel.restoreDefaultSettings();
        otherPanel.restoreDefaultSettings();
        
        try
        {
            systemPanel.saveSettings(props);
            formatPanel.saveSettings(props);
            packagePanel.saveSettings(props);
            performancePanel.saveSettings(props);
            languagePanel.saveSettings(props);
            translationPanel.saveSettings(props);
            otherPanel.saveSettings(props);
        }
        catch (AcsInvalidArgumentException e)
        {
            return null;
        }
        
        return props;
    }
    
    private void copyPropertiesFile(Properties oldProps, Properties newProps)
    {
        // propertyNames also lists keys from oldProps's defaults chain, and getProperty resolves
        // them, so inherited defaults become plain entries in newProps. A non-String key makes
        // propertyNames throw ClassCastException.
        Enumeration propEnum = oldProps.propertyNames();
        
        while(propEnum.hasMoreElements())
        {
            String key = (String) propEnum.nextElement();
            newProps.setProperty(key, oldProps.getProperty(key));
        }
    }
    
    private void cancelJDBCSettings()
    {
        // m_bSaveStatus is left as it is, false for a dialog that was never saved. Values already
        // written by a failed save attempt stay in m_jdbcProperties.
        super.close();
    }
    
    ///////////////////////////////////////////////
    // I N N E R   C L A S S E S    //
    ///////////////////////////////////////////////
    
    /**
     * This is a button listener class for all the buttons on this panel.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class JDBCSettingsButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            // Any command other than the three below is ignored.
            String actionCommand = event.getActionCommand();
            
            if (actionCommand.equals("RESTORE_DEFAULTS_BUTTON")) {
                restoreDefaultJDBCSettings();
                
            } else if (actionCommand.equals("SAVE_BUTTON")) {
                saveJDBCSettings();
                
            } else if (actionCommand.equals("CANCEL_BUTTON")) {
                cancelJDBCSettings();
            }
        }
    }
}
