/*
 * Declares a Tools-menu plugin for the ISO converter that gives its name, description and GUI text
 * through resource keys but does no work. checkPrerequisites always throws, and both start methods
 * have empty bodies, as do the debug, dump and migration hooks. Because the prerequisite check
 * never passes, the plugin reports itself unavailable to any caller that relies on that check.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIsoConversionUtility implements AcsGlobalScopedPlugin
{

    /**
     * Every text lookup in this plugin goes through here, passing the resource key unchanged to
     * AcsResourceUtil.___2.
     */
    private static String getResourceString(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    /**
     * Always fails; this plugin has no prerequisites that can be met.
     */
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        // No cause is attached, unlike AcsGettingStartedPlugin and AcsKinit, which wrap the
        // underlying exception.
        throw new AcsPrerequisiteException();
    }

    public void createMigrationPackage(File packageDir)
            throws AcsException
    {
    }

    public void gatherDebugData(File outputDir)
    {
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        return null;
    }

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // AcsEnvironment.getCommandLinePlugin finds this method by reflection, so its name and
        // signature must stay as they are.
        return AcsPlugin.Plugin.ISOCONVERTER.getName();
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // An empty array rather than null, so callers can iterate over the result without a null
        // check.
        return new AcsGlobalOptionsUI[0];
    }

    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.MENU_TOOLS;
    }

    public String getDescription()
    {
        return getResourceString(AcsMriKeys_acsclhelp.ISOCONVERTER_DESC);
    }

    public String getGUIText()
    {
        return getResourceString(AcsMriKeys_acsclhelp.ISOCONVERTER_GUITEXT);
    }

    public String getName()
    {
        return getResourceString(AcsMriKeys_acsclhelp.ISOCONVERTER_NAME);
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public KeyStroke getKeyStroke()
    {
        return null;
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public boolean isAvailableGui()
    {
    	return false;
    }
    
    public void writeDumpData(Writer writer) throws IOException
    {
    }

    public void restoreFromMigrationPackage(File packageDir)
            throws AcsException
    {
    }

    /**
     * Any arguments are accepted and ignored, and nothing is validated or reported back.
     */
    public void startFromCL(AcsCommandLineArgs cmdLineArgs)
    {
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }

    public void startFromGUI(Component location)
    {
    }
}
