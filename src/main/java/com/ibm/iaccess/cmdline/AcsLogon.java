/*
 * Runs the logon task from the command line for one system configuration: either clearing that
 * system's cached passwords for a user, or caching a user's password and optionally authenticating
 * it. startFromCL first chooses headless or GUI mode, then reads and validates the arguments, and
 * only then touches the password caches. Argument errors and task errors are reported through
 * AcsMsgUtil rather than thrown. The help map and isAllowedForSystem tell the plugin framework how
 * to list the task and which systems may offer it.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Provides a plugin for AcsLogon commandline task.
 **/

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsLogon implements AcsSystemScopedPlugin
{
    /**
     * Every user-visible string in this plugin passes through this helper, which hands the message
     * key to AcsResourceUtil.___2.
     */
    private static String getResourceString(String key) { return AcsResourceUtil.___2(key); }

    public String getName() { return getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_NAME); }

    public String getDescription() { return getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_DESC); }

    public String getGUIText() { return null; }

    public AcsVersion getVersion() { return new AcsVersion("1.0"); }

    public KeyStroke getKeyStroke() { return null; }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName() { return AcsPlugin.Plugin.LOGON.getName(); }

    public ImageIcon getImage() { return null; }

    /**
     * Together with the null GUI text, keystroke and image, returning false keeps this plugin to
     * command-line use, and startFromGUI does nothing.
     */
    public boolean isAvailableGui() { return false; }

    /**
     * These lifecycle hooks are no-ops because the class holds no fields or files of its own to
     * check, collect, migrate or dump.
     */
    public void checkPrerequisites() throws AcsPrerequisiteException {}

    public void gatherDebugData(File dugDestDir) {}

    public void createMigrationPackage(File migPkgDir) throws AcsException {}

    public void restoreFromMigrationPackage(File migPkgDir) throws AcsException {};

    public void writeDumpData(Writer writer) throws IOException {};

    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig acssc) { return new AcsSystemOptionsUI[0]; }

    public AcsGlobalOptionsUI[] getGlobalOptionUI() { return new AcsGlobalOptionsUI[0]; }

    public void startFromGUI(Component parent, AcsSystemConfig acssc) {}

    public void startFromCL(AcsSystemConfig acssc, AcsCommandLineArgs args)
    {
        // gui defaults to false, so the environment becomes headless unless gui is given as true,
        // and this happens before any validation message can be shown.
        if (!args.getBooleanParmValue("gui", false))
        {
            AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
        }

        // The c and auth flags count as set when present with any value, since only a null from
        // args.get means absent; userid and password stay null when omitted.
        String ac = "userid";
        String userid = args.get(ac);
        ac = "password";
        String password = args.get(ac);
        ac = "c";
        boolean clearCache = null != args.get(ac);
        ac = "auth";
        boolean authenticate = null != args.get(ac);

        try
        {
            // The three checks run in order, and the first failure is shown as a message before
            // the method returns without touching any cache.
            args.validateNoUnexpectedArgs(new String[] { "userid", "c", "password", "gui", "auth" });

            args.validateNoMutuallyExclusiveArgs(new AcsPair[]{ new AcsPair("c", "password"), new AcsPair("c", "auth") });

            // The required check applies only to plain caching: "userid=USER1 password=x" passes
            // it, while "userid=USER1 auth" or "c userid=USER1" skip it, so password can be null
            // when auth is used.
            if (!authenticate && !clearCache) { args.validateRequiredArgs(new String[] { "userid", "password" }); }
        }
        catch (AcsCommandLineException ace)
        {
            AcsMsgUtil.msg(null, ace);

            return;
        }

        try
        {
            // With c, only the caches for userid are cleared, and no success message follows;
            // userid may be null here because it is not required in this case.
            if (clearCache) { acssc.clearPasswordCaches(userid); }
            else
            {
                acssc.cachePasswordSessionAndMaybeAuth(userid, password, authenticate);

                // Success is reported only when cachePasswordSessionAndMaybeAuth returns without
                // throwing; an AcsException goes to the catch below instead.
                AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED) });
            }
        }
        catch (AcsException ace) { AcsMsgUtil.msg(null, ace); }
    };

    public SystemPluginCategory getGuiCategory() { return SystemPluginCategory.OTHER; }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        // LinkedHashMap keeps insertion order, so the help lists the arguments in the order they
        // are put here.
        Map<String, String> pairs = new LinkedHashMap<String, String>();

        pairs.put("system=<system_name>", getResourceString(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM));
        pairs.put("userid=<>", getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID));
        pairs.put("password=<>", getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD));
        pairs.put("gui=<1/0>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_GUI));
        pairs.put("auth", getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH));
        pairs.put("c", getResourceString(AcsMriKeys_acsclhelp.ACSLOGON_HELP_C));

        return pairs;
    }

    /**
     * The task is offered only for system configurations that have a host name.
     */
    public boolean isAllowedForSystem(AcsSystemConfig acssc) { return acssc.hasHostName(); }

    public boolean isNewProcessPreferred() { return false; }
};
