/*
 * Edits the extended-dynamic SQL package properties of a JDBC connection through a master
 * checkbox, package name and schema fields, two radio groups and a cache checkbox. An item
 * listener on the checkbox passes the dependent controls to AcsGuiUtils.enableComponents whenever
 * the box changes state, and restoreDefaultSettings disables them directly. saveSettings writes
 * the package keys only while the box is ticked. setSettings reads them only when "extended
 * dynamic" is "true", ticking the box first and then filling in each key that is present.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

@Copyright ("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Corp.\n")
public class SettingsPackagePanel extends AcsJPanel
{  
    // initGUI must run first because it creates every field and registers the item listener before
    // the other two calls change the checkbox. Defaults are applied before props so that missing
    // keys keep them.
    public SettingsPackagePanel(Properties props)   
    {
        initGUI();
        restoreDefaultSettings();
        setSettings(props);
    }

    // The checkbox starts unticked, and Swing fires item events only on a change of state, so the
    // dependent controls are disabled explicitly here rather than through the listener. The
    // default radio choices are use-and-add and warning. The text fields are cleared, so a later
    // call also discards any names already typed.
    public void restoreDefaultSettings() 
    {
        enableExtendedDynamic.setSelected(false);

        sqlPackageLabel.setEnabled(false);
        sqlPackage.setText("");
        sqlPackage.setEnabled(false);
        sqlPackageSchemaLabel.setEnabled(false);
        sqlPackageSchema.setEnabled(false);
        sqlPackageSchema.setText("");

        usageLabel.setEnabled(false);
        useRadio.setEnabled(false);
        useRadio.setSelected(false);
        useAddRadio.setEnabled(false);
        useAddRadio.setSelected(true);

        unusableLabel.setEnabled(false);
        exceptionRadio.setEnabled(false);
        exceptionRadio.setSelected(false);
        warningRadio.setEnabled(false);
        warningRadio.setSelected(true);
        ignoreRadio.setEnabled(false);
        ignoreRadio.setSelected(false);

        cachePackageLocally.setEnabled(false);
        cachePackageLocally.setSelected(false);
    }

    // When the box is unticked, only "extended dynamic"="false" is written, and any package keys
    // already in props stay as they were. The package name and schema are trimmed, so "  PKG " is
    // saved as "PKG".
    public void saveSettings(Properties props) throws AcsInvalidArgumentException
    {
        if(enableExtendedDynamic.isSelected())
        {
            props.setProperty("extended dynamic", "true");
            props.setProperty("package", sqlPackage.getText().trim());
            props.setProperty("package library", sqlPackageSchema.getText().trim());
            props.setProperty("package add", getUsageGroupSelection());
            props.setProperty("package error", getUnusablePkgActionGroupSelection());
            props.setProperty("package cache", getCachePackageLocally());
        }
        else
            props.setProperty("extended dynamic", "false");
    }
    
    // If "extended dynamic" is absent or not "true", nothing changes and the panel keeps its
    // current state. When it is "true", each package key is applied only if present, and
    // unrecognised values are ignored by the individual setters.
    public void setSettings(Properties props)
    {
        if(props.containsKey("extended dynamic"))
        {
            String value = props.getProperty("extended dynamic");
            
            if(value.equalsIgnoreCase("true"))
            {
                // Selecting the box counts as a change of state only if it was unticked, as it is
                // after restoreDefaultSettings; only then does PackageItemChangeListener fire with
                // SELECTED.
                setJComboBox(enableExtendedDynamic, value);
                if(props.containsKey("package"))
                    sqlPackage.setText(props.getProperty("package"));
                if(props.containsKey("package library"))
                    sqlPackageSchema.setText(props.getProperty("package library"));
                if(props.containsKey("package add"))
                    setUsageGroupSelection(props.getProperty("package add"));
                if(props.containsKey("package error"))
                    setUnusablePkgActionGroupSelection(props.getProperty("package error"));
                if(props.containsKey("package cache"))
                    setJComboBox(cachePackageLocally, props.getProperty("package cache"));
            }
        }
    }
    
    // This method is used for the two checkboxes. "true" in any case selects the button, and every
    // other value, including "yes", deselects it.
    private void setJComboBox(AbstractButton btn, String value)
    {
        if(value.equalsIgnoreCase("true"))
            btn.setSelected(true);
        else
            btn.setSelected(false);
    }
    
    // The "package add" value is the inverse of the use button: "use" alone gives "false" and
    // use-and-add gives "true". Any state where useRadio is not selected, including neither button
    // selected, also yields "true".
    private String getUsageGroupSelection()
    {
        return useRadio.isSelected() ? "false" : "true";
    }
    
    // This is the inverse of getUsageGroupSelection: "true" selects use-and-add and "false"
    // selects use. Other values leave the group unchanged.
    private void setUsageGroupSelection(String val)
    {
        if (val.equalsIgnoreCase("true"))
        {
            useRadio.setSelected(false);
            useAddRadio.setSelected(true);
        }
        else if (val.equalsIgnoreCase("false"))
        {
            useRadio.setSelected(true);
            useAddRadio.setSelected(false);
        }
    }
    
    // Returns "none" whenever neither the exception nor the warning button is selected, so the
    // ignore button itself is never tested.
    private String getUnusablePkgActionGroupSelection()
    {
        if (exceptionRadio.isSelected())
            return "exception";
        else if (warningRadio.isSelected())
            return "warning";
        else
            return "none";
    }
    
    // Matching is case-insensitive, and values other than "exception", "warning" or "none" leave
    // the group unchanged.
    private void setUnusablePkgActionGroupSelection(String val)
    {
        if (val.equalsIgnoreCase("exception"))
        {
            exceptionRadio.setSelected(true);
            warningRadio.setSelected(false);
            ignoreRadio.setSelected(false);
        }
        else if (val.equalsIgnoreCase("warning"))
        {
            exceptionRadio.setSelected(false);
            warningRadio.setSelected(true);
            ignoreRadio.setSelected(false);
        }
        else if (val.equalsIgnoreCase("none"))
        {
            exceptionRadio.setSelected(false);
            warningRadio.setSelected(false);
            ignoreRadio.setSelected(true);
        }
    }

    // Converts the checkbox state to the string "true" or "false" for the "package cache" key.
    private String getCachePackageLocally()
    {
        return cachePackageLocally.isSelected() ? "true" : "false";
    }
    
    // Keeps the twelve package controls in step with the extended-dynamic checkbox by passing them
    // to AcsGuiUtils.enableComponents on every state change. The listener itself changes no text
    // or selection, and saveSettings ignores those values whenever the box is unticked.
    @Copyright ("Licensed Materials - Property of Example Corp\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Corp. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - " +
                "Use, duplication or disclosure restricted by " +
                "GSA ADP Schedule Contract with Example Corp.\n")
    private class PackageItemChangeListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // Every state change other than SELECTED, that is DESELECTED, passes false.
            boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
            AcsGuiUtils.enableComponents(enabled, 
                                         new Component[] 
                                         { 
                                             sqlPackageLabel,
                                             sqlPackageSchemaLabel, 
                                             sqlPackage, 
                                             sqlPackageSchema,
                                             usageLabel,
                                             useRadio, 
                                             useAddRadio,
                                             unusableLabel,
                                             exceptionRadio,
                                             warningRadio,
                                             ignoreRadio,
                                             cachePackageLocally
                                         }); 
        }
    }        
    
    private void initGUI()
    {
        try
        {
            GridBagLayout settingsPackageLayout = new GridBagLayout();
            // There are twenty-three rows, with controls on odd rows 1 to 21. The 15-pixel rows 6,
            // 12 and 20 separate the name fields, the usage group, the unusable-package group and
            // the cache checkbox. Only the last row takes spare height.
            settingsPackageLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
            settingsPackageLayout.rowHeights = new int[] {3, 7, 3, 7, 3, 7, 15, 7, 3, 7, 3, 7, 15, 7, 3, 7, 3, 7, 3, 7, 15, 7, 3};
            // Columns 1 to 3 set increasing indents for the checkbox, the group labels and the
            // radio buttons. The text fields start at column 4 and span into the last column, the
            // only one with weight, so under HORIZONTAL fill they stretch with the panel width.
            settingsPackageLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
            settingsPackageLayout.columnWidths = new int[] {3, 30, 25, 25, 7, 3};
            setLayout(settingsPackageLayout);
            
            enableExtendedDynamic = new JCheckBox();
            enableExtendedDynamic.setText(__.___2(AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC));
            add(enableExtendedDynamic, new GridBagConstraints(1, 1, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            // The listener is registered before restoreDefaultSettings and setSettings run, so
            // ticking the box from code also updates the package controls.
            enableExtendedDynamic.addItemListener(itemListener);
            
            sqlPackageLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL));
            add(sqlPackageLabel, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            sqlPackage = new JTextField();
            add(sqlPackage, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
            sqlPackageSchemaLabel = new JLabel(__.___2(AcsMriKeys_db.LBL_SCHEMA));
            add(sqlPackageSchemaLabel, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            sqlPackageSchema = new JTextField();
            add(sqlPackageSchema, new GridBagConstraints(4, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
            usageLabel = new JLabel(__.___2(AcsMriKeys_db.LBL_USAGE));
            add(usageLabel, new GridBagConstraints(2, 7, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            ButtonGroup btngUsage = new ButtonGroup();
            useRadio = new JRadioButton();
            btngUsage.add(useRadio);
            useRadio.setText(USAGE_USE);
            add(useRadio, new GridBagConstraints(3, 9, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            useAddRadio = new JRadioButton();
            btngUsage.add(useAddRadio);
            useAddRadio.setText(USAGE_USEADD);
            add(useAddRadio, new GridBagConstraints(3, 11, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            unusableLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL));
            add(unusableLabel, new GridBagConstraints(2, 13, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            unusableLabel.setEnabled(false);
            
            ButtonGroup btngUnusable = new ButtonGroup();
            exceptionRadio = new JRadioButton();
            btngUnusable.add(exceptionRadio);
            exceptionRadio.setText(ACTION_EXCEPTION);
            add(exceptionRadio, new GridBagConstraints(3, 15, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            warningRadio = new JRadioButton();
            btngUnusable.add(warningRadio);
            warningRadio.setText(ACTION_WARNING);
            add(warningRadio, new GridBagConstraints(3, 17, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            ignoreRadio = new JRadioButton();
            btngUnusable.add(ignoreRadio);
            ignoreRadio.setText(ACTION_IGNORE);
            add(ignoreRadio, new GridBagConstraints(3, 19, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            cachePackageLocally = new JCheckBox();
            cachePackageLocally.setText(CACHE_LOCALLY);
            add(cachePackageLocally, new GridBagConstraints(2, 21, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
        } catch(Exception e)
        {
            // Exceptions are printed and not rethrown, so the constructor continues into
            // restoreDefaultSettings.
            e.printStackTrace();
        }
        
    }
    
    // This is created by a field initializer, which runs before the constructor body, so it is
    // already non-null when initGUI registers it.
    private final PackageItemChangeListener itemListener = new PackageItemChangeListener();
    
    private JCheckBox enableExtendedDynamic;
    private JLabel sqlPackageLabel;
    private JTextField sqlPackage;
    private JLabel sqlPackageSchemaLabel;
    private JTextField sqlPackageSchema;
    private JLabel usageLabel;
    private JRadioButton useRadio;
    private JRadioButton useAddRadio;  
    private JLabel unusableLabel;
    private JRadioButton exceptionRadio;
    private JRadioButton warningRadio;
    private JRadioButton ignoreRadio;
    private JCheckBox cachePackageLocally;
       
    // These radio and checkbox captions are computed once at class initialization and shared by
    // every instance.
    private static final String USAGE_USE = __.___2(AcsMriKeys_db.JDBC_USE);
    private static final String USAGE_USEADD = __.___2(AcsMriKeys_db.JDBC_USE_AND_ADD);
    private static final String ACTION_EXCEPTION = __.___2(AcsMriKeys_db.JDBC_SEND_EXCEPTION);
    private static final String ACTION_WARNING = __.___2(AcsMriKeys_db.JDBC_POST_WARNING);
    private static final String ACTION_IGNORE = __.___2(AcsMriKeys_db.JDBC_IGNORE);
    private static final String CACHE_LOCALLY = __.___2(AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL);
}
