/*
 * Edits three JDBC connection properties, "access", "remarks" and "extended metadata", as three
 * radio-button groups on one panel. The constructor builds the widgets, selects the defaults and
 * then applies whichever of those keys the given Properties holds, so absent keys keep their
 * defaults. Each property has a private getter that turns the selected button into the property
 * string and a setter that turns a string back into a selection. saveSettings and setSettings call
 * these getters and setters for all three keys.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

@Copyright ("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Corp.\n")
public class SettingsOtherPanel extends AcsJPanel
{
    
    // Order matters: initGUI must run first because the other two calls dereference the button
    // fields. restoreDefaultSettings runs before setSettings so that any key missing from props is
    // left at its default rather than with no button selected.
    public SettingsOtherPanel(Properties props)
    {
        initGUI();
        restoreDefaultSettings();
        setSettings(props);
    }

    // The defaults are read/write access (saved as "all"), system remarks and extended metadata
    // off.
    public void restoreDefaultSettings()  
    {
        accessRW.setSelected(true);
        accessRC.setSelected(false);
        accessRO.setSelected(false);

        remarkSourceSystem.setSelected(true);
        remarkSourceSql.setSelected(false);

        extendedMetaDataFalse.setSelected(true);
        extendedMetaDataTrue.setSelected(false);
    }

    // Writes all three keys every time, overwriting earlier values; a group with no selected
    // button is written as an empty string.
    public void saveSettings(Properties props) throws AcsInvalidArgumentException
    {
        props.setProperty("access", getAccess());
        props.setProperty("remarks", getRemarkSource());
        props.setProperty("extended metadata", getExtendedMetaData());
    }
    
    // Only keys present in props are applied, and each setter matches case-insensitively and
    // ignores values it does not recognise. For example "access"="READ ONLY" selects the read-only
    // button, while "access"="write" leaves the current choice untouched.
    public void setSettings(Properties props)
    {
        if(props.containsKey("access"))
            setAccess(props.getProperty("access"));
        if(props.containsKey("remarks"))
            setRemarkSource(props.getProperty("remarks"));
        if(props.containsKey("extended metadata"))
            setExtendedMetaData(props.getProperty("extended metadata"));
    }
    
    // Tests the buttons in the order read/write, read-call, read-only and returns the value of the
    // first selected one; it returns "" only if none is selected.
    private String getAccess()
    {
        String access = "";
        
        if(accessRW.isSelected())
            access = "all";
        else if(accessRC.isSelected())
            access = "read call";
        else if(accessRO.isSelected())
            access = "read only";
        return access;    
    }
    
    // access must be non-null, since equalsIgnoreCase is called on it; an unmatched value changes
    // nothing.
    private void setAccess(String access)
    {
        if(access.equalsIgnoreCase("all"))
        {
            accessRW.setSelected(true);
            accessRC.setSelected(false);
            accessRO.setSelected(false);
        }
        else if(access.equalsIgnoreCase("read call"))
        {
            accessRW.setSelected(false);
            accessRC.setSelected(true);
            accessRO.setSelected(false);
        }
        else if(access.equalsIgnoreCase("read only"))
        {
            accessRW.setSelected(false);
            accessRC.setSelected(false);
            accessRO.setSelected(true);
        }
    }
    
    // The sql button is tested before the system button.
    private String getRemarkSource()
    {
        String remarkSource = "";
        
        if(remarkSourceSql.isSelected())
            remarkSource = "sql";
        else if(remarkSourceSystem.isSelected())
            remarkSource = "system";
        return remarkSource;
    }
    
    // Matching is case-insensitive, and any value other than "sql" or "system" leaves the
    // selection unchanged.
    private void setRemarkSource(String remarkSource)
    {
        if(remarkSource.equalsIgnoreCase("sql"))
        {
            remarkSourceSystem.setSelected(false);
            remarkSourceSql.setSelected(true);
        }
        else if(remarkSource.equalsIgnoreCase("system"))
        {
            remarkSourceSystem.setSelected(true);
            remarkSourceSql.setSelected(false);
        }
    }
    
    // Returns the strings "true" or "false" rather than a boolean because the value goes straight
    // into Properties.
    private String getExtendedMetaData()
    {
        String extendedMetaData = "";
        
        if(extendedMetaDataTrue.isSelected())
            extendedMetaData = "true";
        else if(extendedMetaDataFalse.isSelected())
            extendedMetaData = "false";
        return extendedMetaData;
    }
    
    // Accepts "true" or "false" in any case; other text, such as "yes", is ignored rather than
    // treated as false.
    private void setExtendedMetaData(String extendedMetaData)
    {   
        if(extendedMetaData.equalsIgnoreCase("true"))
        {
            extendedMetaDataFalse.setSelected(false);
            extendedMetaDataTrue.setSelected(true);
        }
        else if(extendedMetaData.equalsIgnoreCase("false"))
        {
            extendedMetaDataFalse.setSelected(true);
            extendedMetaDataTrue.setSelected(false);
        }
    }
    
    private void initGUI()
    {
        
        try{
        GridBagLayout settingsOtherLayout = new GridBagLayout();
        // There are twenty-one rows. Content sits on odd rows 1 to 19 with 3-pixel spacer rows
        // between, and the 15-pixel rows 8 and 14 separate the three groups. Only the last row has
        // weight, so extra height collects below the controls and keeps them at the top.
        settingsOtherLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
        settingsOtherLayout.rowHeights = new int[] {3, 7, 3, 7, 3, 7, 3, 7, 15, 7, 3, 7, 3, 7, 15, 7, 3, 7, 3, 7, 3};
        // Column 0 and the last column are 3-pixel margins, column 1 holds the labels and column 2
        // indents the radio buttons under them. The last column takes all spare width.
        settingsOtherLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 1.0};
        settingsOtherLayout.columnWidths = new int[] {3, 15, 40, 3};
        setLayout(settingsOtherLayout);
        
        accessLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL));
        add(accessLabel, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        // Each ButtonGroup keeps its buttons mutually exclusive, so the getters see at most one
        // selected button per group.
        ButtonGroup btngAccess = new ButtonGroup();
                
        accessRW = new JRadioButton();
        btngAccess.add(accessRW);
        accessRW.setText(ACCESS_RW);
        add(accessRW, new GridBagConstraints(2, 3, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        accessRC = new JRadioButton();
        btngAccess.add(accessRC);
        accessRC.setText(ACCESS_RC);
        add(accessRC, new GridBagConstraints(2, 5, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        accessRO = new JRadioButton();
        btngAccess.add(accessRO);
        accessRO.setText(ACCESS_RO);
        add(accessRO, new GridBagConstraints(2, 7, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        remarksLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_REMARKSSRC_LABEL));
        add(remarksLabel, new GridBagConstraints(1, 9, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        ButtonGroup btngRemarks = new ButtonGroup();
        
        remarkSourceSystem = new JRadioButton();
        btngRemarks.add(remarkSourceSystem);
        remarkSourceSystem.setText(REMARK_SRCSYS);
        add(remarkSourceSystem, new GridBagConstraints(2, 11, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        remarkSourceSql = new JRadioButton();
        btngRemarks.add(remarkSourceSql);
        remarkSourceSql.setText(REMARK_SRCSQL);
        add(remarkSourceSql, new GridBagConstraints(2, 13, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        headerLabel = new JLabel (__.___2(AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL));
        add(headerLabel, new GridBagConstraints(1, 15, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        ButtonGroup btngMetaData = new ButtonGroup();
        extendedMetaDataFalse = new JRadioButton();
        btngMetaData.add(extendedMetaDataFalse);
        extendedMetaDataFalse.setText(EXT_METADATA_FALSE);
        add(extendedMetaDataFalse, new GridBagConstraints(2, 17, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        extendedMetaDataTrue = new JRadioButton();
        btngMetaData.add(extendedMetaDataTrue);
        extendedMetaDataTrue.setText(EXT_METADATA_TRUE);
        add(extendedMetaDataTrue, new GridBagConstraints(2, 19, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        }catch(Exception e)
        {
            // Any exception while building is printed and not rethrown, so the constructor goes on
            // to restoreDefaultSettings.
            e.printStackTrace();
        }
    }

    private JLabel accessLabel;
    private JRadioButton accessRW;
    private JRadioButton accessRC;
    private JRadioButton accessRO;
    private JLabel remarksLabel;
    private JRadioButton remarkSourceSystem;
    private JRadioButton remarkSourceSql;
    private JLabel headerLabel;
    private JRadioButton extendedMetaDataFalse;
    private JRadioButton extendedMetaDataTrue; 
    
    // These button captions are computed once at class initialization and shared by every
    // instance.
    private static final String ACCESS_RW = __.___2(AcsMriKeys_db.JDBC_ACCESS_RW);
    private static final String ACCESS_RC = __.___2(AcsMriKeys_db.JDBC_ACCESS_RC);
    private static final String ACCESS_RO = __.___2(AcsMriKeys_db.JDBC_ACCESS_RO);
    private static final String REMARK_SRCSYS = __.___2(AcsMriKeys_db.JDBC_REMARK_SRCSYS);
    private static final String REMARK_SRCSQL = __.___2(AcsMriKeys_db.JDBC_REMARK_SRCSQL);
    private static final String EXT_METADATA_FALSE = __.___2(AcsMriKeys_db.JDBC_EXT_METADATA_FALSE);
    private static final String EXT_METADATA_TRUE = __.___2(AcsMriKeys_db.JDBC_EXT_METADATA_TRUE);       
 }
