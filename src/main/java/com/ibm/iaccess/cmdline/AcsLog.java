/*
 * Sets the stored log level from the command line. startFromCL accepts only a LEVEL argument,
 * passes its value to the global configuration and saves it, and shows any validation or save
 * error as a message instead of throwing. The plugin is in the CONFIG category, with no GUI text,
 * an empty startFromGUI and no prerequisites. getCLArgsAndDescriptions supplies the single
 * level=<level> help entry.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsLog implements AcsGlobalScopedPlugin
{

    /**
     * Every text lookup in this plugin goes through here, passing the key unchanged to
     * AcsResourceUtil.___2.
     */
    private static String getResourceString(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // An empty array rather than null, so callers can iterate over the result without a null
        // check.
        return new AcsGlobalOptionsUI[0];
    }

    public String getName()
    {
        return getResourceString(AcsMriKeys_acsclhelp.ACSLOG_NAME);
    }

    public String getDescription()
    {
        return getResourceString(AcsMriKeys_acsclhelp.ACSLOG_DESC);
    }

    public String getGUIText()
    {
    	// Returns null, and with startFromGUI empty, only the command-line path does anything.
    	return null;
    }

    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.CONFIG;
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public KeyStroke getKeyStroke()
    {
        return null;
    }

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // AcsEnvironment.getCommandLinePlugin finds this method by reflection, so its name and
        // signature must stay as they are.
        return AcsPlugin.Plugin.LOG.getName();
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        // LinkedHashMap keeps entries in insertion order, so the help text lists arguments in the
        // order they are put here.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("level=<level>", getResourceString(AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL)); //$NON-NLS-1$
        return map;
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public boolean isAvailableGui()
    {
    	return false;
    }
    
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
    }

    public void gatherDebugData(File outputDir)
    {
        // nothing to gather
    }

    public void createMigrationPackage(File packageDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void restoreFromMigrationPackage(File packageDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void writeDumpData(Writer writer) throws IOException
    {
    }

    public void startFromGUI(Component location)
    {
    }
    
    /**
     * Command line support
     */
    public void startFromCL(AcsCommandLineArgs cmdLineArgs)
    {
    	ClassLoader cl = Thread.currentThread().getContextClassLoader();
    	System.out.println(""+cl); //$NON-NLS-1$
        try
        {
            // Any argument other than LEVEL ends the run before the configuration is touched, so
            // the stored level stays unchanged.
            cmdLineArgs.validateNoUnexpectedArgs(new String[] { "LEVEL" }); //$NON-NLS-1$
        }
        catch (AcsCommandLineException e)
        {
            AcsMsgUtil.msg(null, e);
            return;
        }

        // The value is passed on as given, with no local check, and a rejected value arrives as
        // the AcsInvalidArgumentException caught below.
        String currentLogLevel = cmdLineArgs.get("LEVEL"); //$NON-NLS-1$
        AcsGlobalConfig globalConfig = AcsGlobalConfig.getGlobalConfig();

        try
        {
            // save runs only after setLogLevelString returns, so a rejected level throws before
            // anything is written.
            globalConfig.setLogLevelString(currentLogLevel);
            globalConfig.save();
        }
        catch (AcsInvalidArgumentException e)
        {
            // Both failure types are shown with no parent component and the method returns
            // normally, so the command-line caller never sees an exception.
            AcsMsgUtil.msg(null, e);
        }
        catch (AcsSettingsManagerException ex)
        {
			AcsMsgUtil.msg(null, ex);
        }
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }
}
