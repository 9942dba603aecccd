/*
 * Registers the 5250 profile migration tool as a command-line-only plugin: it reports empty GUI
 * text, category NONE and no image, and its migration, dump and GUI-start hooks do nothing.
 * startFromCL checks the arguments against the ValidKeys names. It then either opens
 * ProfileMigrationUI's window with the given input and output, or runs the conversion without a
 * UI, which requires input. AcsCommandLineException is reported through AcsMsgUtil, and the code
 * first switches to a headless environment unless the window path had already been chosen.
 */
package com.ibm.iaccess.hod.plugins;

import com.ibm.eNetwork.HOD.acs.ProfileMigrationUI;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsProfileMigrationPlugin implements AcsGlobalScopedPlugin
{
    /* =====================================================================
     * Static Fields
     * =================================================================== */
    
    private static final AcsVersion acsVersion = new AcsVersion("1.5"); //$NON-NLS-1$
    
    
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
    public void createMigrationPackage(final File packageDirectory)
    {
    }

    @Override
    public void gatherDebugData(final File packageDirectory)
    {
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        final Hashtable<String, String> returnVal = new Hashtable<String, String>();
        
        returnVal.put("gui", AcsResourceUtil.__(AcsMriKeys_hod.PM_GUI)); //$NON-NLS-1$
        returnVal.put("input=<file(s)>", AcsResourceUtil.__(AcsMriKeys_hod.PM_INPUT)); //$NON-NLS-1$
        returnVal.put("output=<dir>", AcsResourceUtil.__(AcsMriKeys_hod.PM_OUTPUT)); //$NON-NLS-1$
        returnVal.put("verbose", AcsResourceUtil.__(AcsMriKeys_hod.PM_VERBOSE)); //$NON-NLS-1$
        
        return returnVal;
    }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    @Override
    public String getCLName()
    {
        return AcsPlugin.Plugin.PM5250.getName();
    }

    @Override
    public String getDescription()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.PM_DESCRIPTION);
    }

    @Override
    public String getGUIText()
    {
        return ""; //$NON-NLS-1$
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
        return AcsResourceUtil.__(AcsMriKeys_hod.PM_NAME);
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
    public void restoreFromMigrationPackage(final File packageDirectory)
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
    public void startFromCL(final AcsCommandLineArgs args)
    {
        // failed stays true unless the GUI branch is reached; the catch uses it to decide whether
        // to switch to headless before showing the error.
        boolean failed = true;
        
        try
        {
            // Any argument name other than gui, input, output or verbose is rejected here, before
            // any migration work starts.
            args.validateNoUnexpectedArgs(ValidKeys.getAllStrings());
            
            final String input = args.get(ValidKeys.INPUT.toString());
            final String output = args.get(ValidKeys.OUTPUT.toString());
            // gui defaults to false when absent, so the plain form runs without a window.
            final boolean useGui = args.getBooleanParmValue(ValidKeys.GUI.toString(), false);
            
            if (useGui)
            {
                // Set before showWindow, so an AcsCommandLineException surfacing from that call is
                // reported without switching to headless mode.
                failed = false;
                ProfileMigrationUI.showWindow(input, output);                
            }
            else
            {
                // Without the GUI, input is mandatory; output may be null and is passed on as is.
                args.validateRequiredArgs(new String[] {ValidKeys.INPUT.toString()});
                
                // verbose is on whenever args.get returns a non-null value for it, whatever that
                // value is.
                ProfileMigrationUI.doConvertNoUI(input, output, null != args.get(ValidKeys.VERBOSE.toString()));
            }
        }
        catch (final AcsCommandLineException e)
        {
            if (failed)
            {
                AcsEnvironment.INSTANCE.switchToHeadlessEnvironment(); // So we don't get a UI
            }
            // Only AcsCommandLineException is caught here; any other exception from the migration
            // calls propagates to the caller.
            AcsMsgUtil.msg(null, e);
        }
    }

    @Override
    public boolean isNewProcessPreferred()
    {
        return false;
    }

    
    /* =====================================================================
     * Private Constants
     * =================================================================== */

    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum ValidKeys
    {
        GUI("gui"), //$NON-NLS-1$
        INPUT("input"), //$NON-NLS-1$
        OUTPUT("output"), //$NON-NLS-1$
        VERBOSE("verbose"); //$NON-NLS-1$ 
        
        private final String key;
        
        ValidKeys(final String key)
        {
            this.key = key;
        }
        
        /**
         * Returns the raw key, so ValidKeys.INPUT.toString() is the literal that is looked up in
         * args.
         */
        @Override
        public String toString()  
        {
            return key;
        }

        /**
         * Collects every key string in declaration order, giving {gui, input, output, verbose},
         * which validateNoUnexpectedArgs uses as its allowed list.
         */
        public static String[] getAllStrings()
        {
            Vector<String> s = new Vector<String>();
            
            for (AcsProfileMigrationPlugin.ValidKeys key : values())
            {
                s.add(key.key);
            }
            
            return s.toArray(new String[0]);
        }
    }

}
