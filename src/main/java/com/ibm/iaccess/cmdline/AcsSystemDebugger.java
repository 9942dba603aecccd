/*
 * Launches the graphical IBM i System Debugger as a global-scoped plugin, from either the GUI or
 * the command line. startFromCL validates its arguments and passes the SYSTEM, USER and JOB values
 * on, while startFromGUI passes nothing. launchDebugger checks client restrictions on the caller's
 * thread. It then builds the debugger argument list and starts the debugger on a non-daemon pool
 * thread, and errors raised there are shown against the given parent component. The remaining
 * plugin methods return fixed values or do nothing.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iseries.debug.IleDebugContext;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Implementation of the ACSSYSDBG command-line interface (CLI) and plug-in.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSystemDebugger implements AcsGlobalScopedPlugin
{
    /////////////////////
    // Methods From Interfaces
    /////////////////////

    /**
     * Implementation from AcsGlobalScopedPlugin interface.
     */
    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // No global options UI is offered, and callers receive null rather than an array.
        return null;
    }

    @Override
    public String getName()
    {
        // The name reuses the GUI text, so both return the same literal.
        return getGUIText();
    }

    @Override
    public String getDescription()
    {
        return "Launches the IBM i System Debugger";
    }

    @Override
    public String getGUIText()
    {
        return "System Debugger";
    }

    @Override
    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0");
    }

    @Override
    public KeyStroke getKeyStroke()
    {
        return null;
    }

    @Override
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // launchDebugger also passes this value to the client restriction check, so it decides
        // whether a launch is allowed.
        return AcsPlugin.Plugin.SYSDBG.getName();
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        // A LinkedHashMap keeps insertion order, so help lists system, user and job in that order.
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        result.put("system=<system_name>", "Specify a system");
        result.put("user=<user>", "User ID to use for debug");
        result.put("job=<job_name>", "Job to debug, in 'number/user/name' format");
        return result;
    }

    @Override
    public ImageIcon getImage()
    {
        return null;
    }

    @Override
    public boolean isAvailableGui()
    {
        return false;
    }

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        // nothing
    }

    @Override
    public void gatherDebugData(File dir)
    {
        // nothing
    }

    @Override
    public void createMigrationPackage(File dir) throws AcsException
    {
        // nothing
    }

    @Override
    public void restoreFromMigrationPackage(File dir) throws AcsException
    {
        // nothing

    }

    @Override
    public void writeDumpData(Writer writer) throws IOException
    {
        // nothing
    }

    @Override
    public void startFromGUI(Component parent)
    {
        // No system, user or job is supplied here, so the debugger receives only "-exit no".
        launchDebugger(parent, null, null, null);        
    }

    @Override
    public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException
    {
        // Both validations run before any launch, so an AcsCommandLineException from either
        // reaches the caller and no debugger thread is started.
        args.validateNoUnexpectedArgs(new String[] { "SYSTEM", "USER", "JOB" });
        args.validateNoStrayArgs();
        
        // Values are passed as given, and launchDebugger drops any that is not a valid non-empty
        // string. For example, with only SYSTEM set, the debugger gets -s, the system and then
        // -exit no.
        launchDebugger(null, args.get("SYSTEM"), args.get("USER"), args.get("JOB"));
    }

    @Override
    public AcsGlobalScopedPlugin.GlobalPluginCategory getGuiCategory()
    {
        // NONE places this plugin in no GUI category.
        return GlobalPluginCategory.NONE;
    }
    
    @Override
    public boolean isNewProcessPreferred()
    {
        // The plugin prefers to be launched in its own process.
        return true;
    }

    /**
     * Launch the System Debugger.
     * 
     * @param _parent
     *            parent component for error messages
     * @param _system
     *            system to use for launching the debugger
     * @param _user
     *            user ID to use for launching the debugger
     * @param _jobName
     *            job name to use for launching the debugger
     */
    public void launchDebugger(final Component _parent, final String _system, final String _user, final String _jobName)
    {
        // Security prerequisite check on client permission to run
        if(AcsClientRestrictions.isPluginRestricted(this.getCLName()))
        {
            // This is thrown on the caller's thread before any pool work is queued. It is wrapped
            // in a RuntimeException because the method declares no checked exceptions.
            throw new RuntimeException(
                 new AcsException(
                   new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)
                 ));
        }

        // use nonDaemon thread pool so the running thread keeps the
        // process alive while the debugger runs
        AcsThreadPool.runInGlobalNonDaemonPool(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The list is built inside the task, so it uses the captured final parameters
                    // after launchDebugger has returned.
                    ArrayList<String> argsList = new ArrayList<String>();
    
                    // build the arguments from whatever was provided
                    if(AcsStringUtil.isValidNonEmptyString(_system))
                    {
                        argsList.add("-s");
                        argsList.add(_system);
                    }
    
                    if(AcsStringUtil.isValidNonEmptyString(_user))
                    {
                        argsList.add("-u");
                        argsList.add(_user);
                    }
    
                    if(AcsStringUtil.isValidNonEmptyString(_jobName))
                    {
                        argsList.add("-j");
                        argsList.add(_jobName);
                    }
    
                    // "-exit" with "no" is always appended last, after any optional pairs.
                    argsList.add("-exit");
                    argsList.add("no");
    
                    AcsLogUtil.logFine("Starting graphical debugger... args=" + argsList);
                    String[] args = argsList.toArray(new String[0]);
                    // For example, system "SYS1" and job "123456/USR/JOB" with no user give the
                    // args [-s, SYS1, -j, 123456/USR/JOB, -exit, no].
                    IleDebugContext.createIleDebugger(args);
                }
                catch(Exception e)
                {
                    // Exceptions here cannot reach launchDebugger's caller, which has already
                    // returned, so they are reported as messages. The parent is null when the
                    // launch came from the command line.
                    AcsMsgUtil.msg(_parent, e);
                }
            }
        });
    }

}
