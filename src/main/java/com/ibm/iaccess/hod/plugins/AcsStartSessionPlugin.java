/*
 * Registers a plugin with no GUI presence: isAvailableGui is false, the category is NONE, there is
 * no image or keystroke, and the migration, dump, debug and GUI-start hooks are empty. Its only
 * action is startFromCL, which calls SessionManager.getSessionCount and ignores both the result
 * and the arguments.
 */
package com.ibm.iaccess.hod.plugins;

import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsStartSessionPlugin implements AcsGlobalScopedPlugin
{
    /* =====================================================================
     * Static Fields
     * =================================================================== */
    
    private static final AcsVersion acsVersion = new AcsVersion("1.0"); //$NON-NLS-1$
    
    
    /* =====================================================================
     * Public Methods
     * =================================================================== */

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        // Run the emulator's prerequisite check
        AcsEmulator.checkPrerequisites();
    }

    @Override
    public void createMigrationPackage(final File packageDirectory) throws AcsException
    {
    }

    @Override
    public void gatherDebugData(final File packageDirectory)
    {
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        // Returns null, not an empty map, so code reading argument descriptions gets no map at all
        // for this plugin.
        return null;
    }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    @Override
    public String getCLName()
    {
        // The command-line name comes from the PCS plugin entry, while getName returns the
        // localized PCS_NAME text.
        return AcsPlugin.Plugin.PCS.getName();
    }

    @Override
    public String getDescription()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.PCS_HELP);
    }

    @Override
    public String getGUIText()
    {
        // The GUI text reuses the localized name, even though isAvailableGui reports false.
        return getName();
    }

    @Override
    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.NONE;
    }
    
    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return null;
    }

    @Override
    public ImageIcon getImage()
    {
        return null;
    }

    @Override
    public KeyStroke getKeyStroke()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.PCS_NAME);
    }

    @Override
    public AcsVersion getVersion()
    {
        return acsVersion;
    }

    @Override
    public boolean isAvailableGui()
    {
        return false;
    }

    @Override
    public void restoreFromMigrationPackage(final File packageDirectory) throws AcsException
    {
    }

    @Override
    public void writeDumpData(final Writer writer) throws IOException
    {
    }

    @Override
    public void startFromGUI(final Component parent)
    {
    }

    @Override
    public void startFromCL(final AcsCommandLineArgs args) throws AcsCommandLineException
    {
        // The returned count is discarded and args is never read, so command-line options have no
        // effect on this call.
        SessionManager.getSessionCount();
    }
    
    @Override
    public boolean isNewProcessPreferred()
    {
        return false;
    }
}
