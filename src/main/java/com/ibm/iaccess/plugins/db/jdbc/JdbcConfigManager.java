package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsSavable;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.objects.Database;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public class JdbcConfigManager implements JdbcConstants
{
    /**
     * Get a list of the JDBC configuration files available in the directory. 
     */
    public static String[] getConfigList()
    {
        AcsFile configDirectory = getConfigDirectory();
        AcsFile[] files = configDirectory.listFilesEndingWithLiteral(".jdbc", true);//$NON-NLS-1$
        ArrayList<String> tempList = new ArrayList<String>();
        for (AcsFile file : files)
        {
            String name = file.getName();
            // The .jdbc suffix is cut at its last occurrence, so "my.jdbc.jdbc" lists as
            // "my.jdbc".
            tempList.add(name.substring(0, name.lastIndexOf(".jdbc"))); //$NON-NLS-1$
        }
        
        if (tempList.size() == 0)
        {
            // An empty directory still offers "Default", so the list is never empty.
            tempList.add("Default");
        }
        
        return tempList.toArray(new String[tempList.size()]);
    }
    
    /**
     * Get the current default JDBC configuration.
     * 
     * @return the default JDBC configuration.
     */
    private static AcsPair<String, Properties> getDefaultConfig()
    {
        Properties properties = null;
        String configName = "Default.jdbc"; //$NON-NLS-1$
        boolean defaultSettingExists = false;
        
        try
        {
            AcsSavable[] savables = AcsEnvironment.getEnvironment().getSettingsManager().getAllSavablesByType(JdbcConfigSettings.class);
            
            for (AcsSavable savable : savables)
            {
                JdbcConfigSettings jdbcConfig = (JdbcConfigSettings)(savable);
                // The first saved setting marked default wins; any later ones are ignored.
                if (jdbcConfig.getIsDefault())
                {
                    defaultSettingExists = true;
                    configName = jdbcConfig.getName();
                    break;
                }
            }
            
            AcsFile configFile = getConfigFile(configName);
            
            // The properties are read before the file check; a missing file falls back to
            // Default.jdbc, which is written out with the built-in defaults if it is missing too.
            properties = getSavedConfig(configName);
            
            if (configFile.exists() == false)
            {
                configName = "Default.jdbc"; //$NON-NLS-1$
                if (getConfigFile(configName).exists())
                {
                    properties = getSavedConfig(configName);
                }
                else
                {
                    saveConfig(properties, "Default.jdbc", null); //$NON-NLS-1$
                    // A settings record is created along with the file so the new Default config shows
                    // as the default.
                    saveConfigSettings(new JdbcConfigSettings("Default", "Default Settings", getConfigPath("Default.jdbc"), true)); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
                }
                setDefaultConfig("Default"); //$NON-NLS-1$
            }
            else if (configName.equals("Default.jdbc") && !defaultSettingExists) { //$NON-NLS-1$
                // Default.jdbc exists on disk but no setting is marked default, so Default is
                // promoted to keep one default.
                setDefaultConfig("Default"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        
        return new AcsPair<String, Properties>(configName, properties);
    }
    
    public static String getDefaultConfigName()
    {
        String configName = "Default.jdbc"; //$NON-NLS-1$
        try
        {
            AcsSavable[] savables = AcsEnvironment.getEnvironment().getSettingsManager().getAllSavablesByType(JdbcConfigSettings.class);
            
            for (AcsSavable savable : savables)
            {
                JdbcConfigSettings jdbcConfig = (JdbcConfigSettings)(savable);
                if (jdbcConfig.getIsDefault())
                {
                    configName = jdbcConfig.getName();
                    break;
                }
            }
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        return configName;
    }
    
    /**
     * Get the current JDBC configuration in the RSS or the default if the RSS does not specify a JDBC config.
     * 
     * @return the current JDBC configuration in the RSS or the default
     */
    public static AcsPair<String, Properties> getLastUsedConfig(AcsSystemConfig systemConfig, String rssUuid)
    {
        String rssJdbcConfig = systemConfig.getRssJdbcConfig(rssUuid);
        
        // An RSS value of *DEFAULT, or a named config whose file is gone, falls back to the
        // default config.
        if (rssJdbcConfig.equals("*DEFAULT")) //$NON-NLS-1$
        {
            return getDefaultConfig();
        }
        else
        {
            if (doesSavedConfigExist(rssJdbcConfig))
            {
                return new AcsPair<String, Properties>(rssJdbcConfig, getSavedConfig(rssJdbcConfig));
            }
            else
            {
                return getDefaultConfig();
            }
        }
    }
    
    public static void setLastUsedConfig(AcsSystemConfig systemConfig, Database database, String currDpd)
    {
        try
        {
            if (database.isSysbase())
            {
                // For the system base database the null key is set as well as the display name.
                systemConfig.setRssJdbcConfig(null, currDpd);
            }
            
            systemConfig.setRssJdbcConfig(database.getDisplayName(), currDpd);
            systemConfig.save();
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
    }
    
    public static void setDefaultConfig(String configName)
    {
        try
        {
            AcsSavable[] savables = AcsEnvironment.getEnvironment().getSettingsManager().getAllSavablesByType(JdbcConfigSettings.class);
            
            for (AcsSavable savable : savables)
            {
                JdbcConfigSettings jdbcConfig = (JdbcConfigSettings)(savable);
                // Exactly one setting ends up marked default, the one whose key equals configName;
                // with no match none stays default. Each setting is saved in turn.
                if (jdbcConfig.getUniqueKey().equals(configName))
                {
                    jdbcConfig.setIsDefault(true);
                } 
                else {
                    jdbcConfig.setIsDefault(false);
                }
                jdbcConfig.save();
            }
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        
    }
    
    /**
     * @return A new JDBC configuration populated with the default values.
     */
    public static Properties createDefaultConfig()
    {
        return SettingsDialog.getNewDefaultJDBCSettings();
    }
    
    /**
     * @param configName
     * @return The specified saved JDBC configuration.
     */
    public static Properties getSavedConfig(String configName)
    {
        // Defaults are loaded first, so keys absent from the file keep their default values.
        Properties properties = createDefaultConfig();
        
        AcsFile configFile = getConfigFile(configName);
        if (configFile.exists())
        {
            InputStream stream = null;
            try {
                stream = new FileInputStream(configFile.getAbsolutePath());
                properties.load(stream);
            } catch (IOException e) {
                
                AcsLogUtil.logFine(e);
            }
            
            // Closed outside the load try so a stream that opened but failed to load is still
            // closed.
            if (stream != null)
            {
                try {
                    stream.close();
                } catch (IOException e) {
                    
                    AcsLogUtil.logFine(e);
                }
            }
        }
        // The errors property is always forced to full, whatever the file holds.
        properties.setProperty("errors", "full"); //$NON-NLS-1$ //$NON-NLS-2$
        
        return properties;
    }
    
    /**
     * Save the specified JDBC configuration.
     * 
     * @param jdbcConfig - The JDBC configuration to save.
     */
    public static void saveConfig(Properties jdbcConfig, String configName, String comments)
    {
        try
        {
            AcsFile configFile = getConfigFile(configName);
            
            FileOutputStream stream = new FileOutputStream(configFile.getAbsolutePath());
            try
            {
                // Remove properties which should not be stored.
                jdbcConfig.remove("user"); //$NON-NLS-1$
                // user, database name and secure are never written to disk; this also removes them
                // from the caller's object.
                jdbcConfig.remove("database name"); //$NON-NLS-1$
                jdbcConfig.remove("secure"); //$NON-NLS-1$
                
                // Always request full error details.
                jdbcConfig.setProperty("errors",  "full"); //$NON-NLS-1$ //$NON-NLS-2$
                
                jdbcConfig.store(stream, comments);
            } finally {
                // The stream is closed even when store fails; any exception is logged and not
                // rethrown.
                stream.close();
            }
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
    }
    
    public static void saveConfigSettings(JdbcConfigSettings jdbcSettings)
    {
        try {
            jdbcSettings.save();
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
    }
    
    /**
     * @param configName
     * @return True if saved configuration exists; otherwise false.
     */
    public static boolean doesSavedConfigExist(String configName)
    {
        // The name is trimmed here and in getConfigPath, but not in getConfigFile callers
        // elsewhere.
        AcsFile configFile = getConfigFile(configName.trim());
        return (configFile.exists());
    }
    
    private static AcsFile getConfigFile(String configName)
    {
        // The .jdbc check ignores case, so both "A.JDBC" and "A" map to existing-style file names
        // without doubling the suffix.
        String fileName = configName + (configName.toLowerCase().endsWith(".jdbc") ? "" : ".jdbc"); //$NON-NLS-1$ //$NON-NLS-2$
        return getConfigDirectory().getChildFile(fileName);
    }
    
    private static AcsFile getConfigDirectory()
    {
        // The directory is created on every lookup, so callers can rely on it existing.
        return new AcsFile(AcsDirectoryNames.RUN_SQL_SCRIPTS).getChildFile("JDBC").mkdirs2(); //$NON-NLS-1$
    }
    
    public static String getConfigPath(String configName)
    {
        AcsFile configFile = getConfigFile(configName.trim());
        return configFile.getAbsolutePath();
    }
    
    /**
     * Display a dialog which allows the user to modify the specified JDBC configuration.
     * The modified configuration will be returned.
     * 
     * @param jdbcConfig - JDBC configuration to be modified.
     * @param parent - Parent component to use for placing the modal dialog.
     * @return the modified JDBC configuration.
     */
    public static Properties modifyConfig(Properties jdbcConfig, Component parent)
    {
        SettingsDialog jdbcSettings = new SettingsDialog(jdbcConfig, parent);
        jdbcSettings.setVisible(true);
        
        // A cancelled dialog returns the same object, so callers detect changes with reference
        // inequality.
        Properties modifiedJdbcConfig = jdbcConfig;
        if (jdbcSettings.wasSaveSuccessful())
        {
            modifiedJdbcConfig = jdbcSettings.getJDBCSettings();
        }
        return modifiedJdbcConfig;
    }
    
    /**
     * Add a new JDBC configuration.
     * 
     * @param parent - Parent component to use for placing the modal dialog.
     * @return the JDBC config data if added.
     */
    public static JdbcConfigSettingsData addConfig(Component parent)
    {
        JdbcConfigSettingsDialog dialog = new JdbcConfigSettingsDialog(parent);
        boolean defaultConfig = false;
        
        JdbcConfigSettingsData jdbcConfigData = dialog.showAddPrompt();
        
        if (jdbcConfigData != null)
        {
            Properties jdbcConfig = createDefaultConfig();
            Properties jdbcConfigModified = modifyConfig(jdbcConfig, null);
            
            if (jdbcConfig != jdbcConfigModified)
            {
                saveConfig(jdbcConfigModified, jdbcConfigData.getName(), null);
                try {
                    AcsSavable[] settings = AcsEnvironment.getEnvironment().getSettingsManager().getAllSavablesByType(JdbcConfigSettings.class);
                    
                    // The first config added when no settings exist becomes the default.
                    if (settings.length == 0)
                    {
                        defaultConfig = true;
                    }
                } catch (Exception e) {
                    AcsLogUtil.logFine(e);
                } 
                
                saveConfigSettings(new JdbcConfigSettings(jdbcConfigData.getName(), jdbcConfigData.getDescription(), jdbcConfigData.getPath(), defaultConfig));
            }
            else {
                // Cancelling the settings dialog discards the add, and nothing is saved.
                jdbcConfigData = null;
            }
        }
        return jdbcConfigData;
    }
    
    /**
     * Edit the specified JDBC configuration.
     * 
     * @param oldConfigName - Old configuration name to edit
     * @param parent - Parent component to use for placing the modal dialog.
     */
    public static void editConfig(String oldConfigName, Component parent)
    {
        Properties jdbcConfig = getSavedConfig(oldConfigName);
        Properties jdbcConfigModified = modifyConfig(jdbcConfig, parent);
        
        if (jdbcConfig != jdbcConfigModified)
        {
            saveConfig(jdbcConfigModified, oldConfigName, null);
        }
    }
    
    /**
     * Copy an existing JDBC configuration under a new name and description.
     * 
     * @param component
     * @param configFileName
     * @param description 
     * @return The JDBC configuration data if added.
     */
    public static JdbcConfigSettingsData copyConfig(Component component, String configFileName, String description)
    {
        JdbcConfigSettingsDialog dialog = new JdbcConfigSettingsDialog(component);
        JdbcConfigSettingsData data = dialog.showPrompt(configFileName, description, JDBC_COPY_SETTINGS_TITLE);
        if (data == null)
        {
            return null;
        }
        else {
            Properties jdbcConfig = getSavedConfig(configFileName);
            Properties jdbcConfigModified = modifyConfig(jdbcConfig, null);
        
            if (jdbcConfig != jdbcConfigModified)
            {
                saveConfig(jdbcConfigModified, data.getName(), null);
                saveConfigSettings(new JdbcConfigSettings(data.getName(), data.getDescription(), data.getPath(), false));
            }
            else {
                data = null;
            }
        }
        
        return data;
    }
    
    /**
     * Rename an existing JDBC Configuration.
     * 
     * @param parent
     * @param originalConfigName
     * @param description 
     * @param isDefault
     * @return the JDBC Config data if renamed.
     */
    public static JdbcConfigSettingsData renameConfig(Component parent, String originalConfigName, String description, boolean isDefault)
    {
        JdbcConfigSettingsDialog dialog = new JdbcConfigSettingsDialog(parent);
        dialog.setConfirmButtonText(AcsMriKeys_commonswing.BUTTON_OK);
        
        JdbcConfigSettingsData data = dialog.showPrompt(originalConfigName, description, JDBC_RENAME_SETTINGS_TITLE);
        
        if (data != null)
        {
            Properties config = getSavedConfig(originalConfigName);
            if (config != null)
            {
                // The copy is saved under the new name before the old file and setting are
                // removed, so a failure leaves the original in place.
                saveConfig(config, data.getName(), null);
                saveConfigSettings(new JdbcConfigSettings(data.getName(), data.getDescription(), data.getPath(), isDefault));
                // The same name means only the description changed, so nothing is deleted.
                if (!data.getName().equals(originalConfigName))
                {
                    getConfigFile(originalConfigName).delete();
                    AcsEnvironment.getEnvironment().getSettingsManager().deleteSavable(JdbcConfigSettings.class, originalConfigName);
                }
            }
            else {
                data = null;
            }
        }
        return data;
    }
    
    /**
     * Delete the specified JDBC configuration.
     * 
     * @param dialog - Parent component to use for placing the message/inquiry dialog.
     * @param configName - JDBC config name to delete.
     * @return true if the JDBC configuration was deleted; otherwise false.
     */
    public static boolean deleteConfig(Component dialog, String configName)
    {
        boolean deleted = false;
        InquiryChoice rc = AcsMsgUtil.inqmsg(dialog, new AcsInquiryMessage(AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG, new String[]{configName.trim()}, new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO }));
        if (InquiryChoice.YES.equals(rc))
        {
            deleted = true;
            // The file and the settings record are both removed only after the user answers yes.
            getConfigFile(configName).delete();
            AcsEnvironment.getEnvironment().getSettingsManager().deleteSavable(JdbcConfigSettings.class, configName);
        }
        return deleted;
    }
    
    /**
     * Display the JDBC Configuration Manager dialog which allows the user to add, edit, and delete JDBC configurations.
     * 
     * @param frame - Parent frame to use for placing the modal dialog.
     * @return true if list has changed; otherwise false.
     */
    public static boolean displayJdbcConfigManager(AcsJFrame frame)
    {
        JdbcConfigManagerDialog dialog = new JdbcConfigManagerDialog(frame);
        dialog.setVisible(true);
        return dialog.hasListChanged();
    }
}
