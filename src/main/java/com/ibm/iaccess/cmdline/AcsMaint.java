/*
 * Runs local maintenance tasks that clear password caches, settings, logs, dumps, the service
 * directory or the jar cache, or kill daemon jobs. Each ValidKeys constant is both a command-line
 * keyword and a dispatcher to one AcsMaintenanceTasks call. On the command line, the argument keys
 * are first checked against the constant names, then every constant whose name is present runs
 * once, in declaration order. The help map is built from the same constants, so help and
 * validation stay in step. Started from the GUI, only the daemon kill runs.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsMaintenanceTasks;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Class for running maintenance tasks.
 **/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsMaint extends AcsResourceUtil implements AcsGlobalScopedPlugin
{

    /**
     * Each constant's name is its argument key; its help text is resolved once, when the enum
     * initializes, and kept in m_clHelp.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum ValidKeys
    {
        CLEARPWCACHES(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES)),
        CLEARSETTINGS(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS)),
        CLEARLOGS(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS)),
        CLEARDUMPS(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS)),
        CLEARSVCDIR(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR)),
        CLEARJARCACHE(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE)),
        KILLDAEMON(__.___2(AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON));

        private final String m_clHelp;

        private ValidKeys(String clHelp)
        {
            m_clHelp = clHelp;
        }
        /**
         * Returning name() is what lets getAllStrings and startFromCL match argument keys such as
         * CLEARLOGS, so changing this text would break that matching.
         */
        public String toString()
        {
            return name();
        }

        public void execute()
        {
            
            // Every constant has its own case; a constant added without a case falls to default
            // and silently does nothing.
            switch (this)
            {
                case KILLDAEMON:
                    AcsMaintenanceTasks.killDaemonJobs();
                    break;
                case CLEARDUMPS:
                    AcsMaintenanceTasks.clearDumps();
                    break;
                case CLEARJARCACHE:
                    AcsMaintenanceTasks.clearJarCache();
                    break;
                case CLEARLOGS:
                    AcsMaintenanceTasks.clearLogs();
                    break;
                case CLEARPWCACHES:
                    AcsMaintenanceTasks.clearPwCaches();
                    break;
                case CLEARSETTINGS:
                    AcsMaintenanceTasks.clearSettings();
                    break;
                case CLEARSVCDIR:
                    AcsMaintenanceTasks.clearSvcDir();
                    break;
                default:
                    break;
                
            }
        }
        public String getCLArgHelpText() { return m_clHelp;}
        
        /**
         * Builds the accepted argument names in declaration order, and startFromCL passes them to
         * validateNoUnexpectedArgs as the allow-list.
         */
        public static String[] getAllStrings()
        {
            List<String> retAry = new ArrayList<String>(ValidKeys.values().length);
            for(ValidKeys akey : ValidKeys.values()) { retAry.add(akey.toString());}
            return retAry.toArray(new String[0]);
        }
    }


    public AcsGlobalOptionsUI[] getGlobalOptionUI() { return new AcsGlobalOptionsUI[0]; }

    /**
     * ___2 is called unqualified here and resolves through the AcsResourceUtil superclass.
     */
    public String getName() { return ___2(AcsMriKeys_acsclhelp.ACSMAINT_NAME); }

    public String getDescription() { return ___2(AcsMriKeys_acsclhelp.ACSMAINT_DESC); }

    public String getGUIText() { return ___2(AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT); }

    public AcsVersion getVersion() { return new AcsVersion("1.0"); }

    public KeyStroke getKeyStroke() { return null; }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName() { return AcsPlugin.Plugin.MAINT.getName(); }
    
    public Map<String, String> getCLArgsAndDescriptions()
    {
        // The keys are the constant names in declaration order, the same strings startFromCL
        // accepts, each paired with its stored help text.
        LinkedHashMap<String, String> pairs = new LinkedHashMap<String, String>();

        for (ValidKeys aKey : ValidKeys.values())
        {
            pairs.put(aKey.name(), aKey.getCLArgHelpText());
        }

        return pairs;
    }

    public ImageIcon getImage() { return null; }

    public boolean isAvailableGui() { return false; }

    /**
     * These lifecycle hooks are no-ops because the class has no fields or files of its own to
     * check, collect, migrate or dump.
     */
    public void checkPrerequisites() throws AcsPrerequisiteException {};

    public void gatherDebugData(File dugDestDir) {};

    public void createMigrationPackage(File migPkgDir) throws AcsException {};

    public void restoreFromMigrationPackage(File migPkgDir) throws AcsException {};

    public void writeDumpData(Writer writer) throws IOException {};

    /**
     * Only KILLDAEMON can be reached from the GUI; the other tasks run only from the command line.
     */
    public void startFromGUI(Component parent)
    {
        ValidKeys.KILLDAEMON.execute();
    }

    public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException
    {
        // Validation comes first, so an unknown argument throws AcsCommandLineException to the
        // caller before any task has run.
        args.validateNoUnexpectedArgs(ValidKeys.getAllStrings());
        // Tasks run in enum declaration order, not argument order, and each at most once:
        // "KILLDAEMON CLEARLOGS" runs CLEARLOGS and then KILLDAEMON. With no arguments, nothing
        // runs.
        for (ValidKeys akey : ValidKeys.values())
        {
            if (args.containsKey(akey.toString()))
            {
                akey.execute();
            } 
        }
    }

    public GlobalPluginCategory getGuiCategory() { return GlobalPluginCategory.MENU_TOOLS; }

    public boolean isNewProcessPreferred() { return false; }
}
