package com.ibm.iaccess.hod.plugins;

import com.ibm.eNetwork.HOD.acs.AcsCmdLine;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAttachThread;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSystemHodPlugin implements AcsSystemScopedPlugin, AcsFileHandlerPlugin
{
    private static final AcsVersion acsVersion = new AcsVersion("1.3");

    public AcsSystemHodPlugin()
    {
        // The hod message bundle is registered at construction, so the AcsResourceUtil lookups in
        // the getters find their keys.
        AcsMriKeys_hod.registerBundle();
    }

    //   Implementation of AcsPlugin

    /**
     * Returns the version of this extension.
     */
    public AcsVersion getVersion()
    {
        return acsVersion;
    }

    //   Implementation of AcsSystemScopedPlugin

    /**
     * Return the category (for the GUI) for this extension.
     */
    public AcsSystemScopedPlugin.SystemPluginCategory getGuiCategory()
    {
        return AcsSystemScopedPlugin.SystemPluginCategory.OTHER;
    }

    /**
     * Returns the name of the extension that should be used to represent
     * this extension in the GUI.
     */
    public String getName()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.DISPLAY_SESSION);
    }

    /**
     * Returns the image associated with the AcsSystemScopedExtension
     */
    public ImageIcon getImage()
    {
        ImageIcon image;
        try
        {
            // The icon is loaded from the classpath root. A missing resource or a read failure is
            // swallowed, and null is returned, meaning no image.
            InputStream url = getClass().getClassLoader().getResourceAsStream("workstation.gif");
            image = new ImageIcon(ImageIO.read(url));
        }
        catch (Exception e)
        {
            image = null;
        }
        return image;
    }

    /**
     * Returns keyboard accelerator associated with the AcsSystemScopedPlugin.
     * 
     * Return null for no keyboard accelerator
     */
    public KeyStroke getKeyStroke()
    {
        return null;
    }

    /**
     * Gets the description of a system scoped extension which should be shown
     * in the GUI's status area.
     * 
     * @return the description of the extension
     */
    public String getDescription()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.LAUNCH_EMULATOR_HELP);
    }

    /**
     * Gets the text for the system scoped extension that should be used in the
     * GUI.
     * 
     * @return the name of the extension
     */
    public String getGUIText()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.LAUNCH_EMULATOR);
    }

    /**
     * Determines if the extension can be launched from the GUI.
     * 
     * @return true if the extension can be launched from the GUI. Returns false
     *         if the extension can not be launched from the GUI.
     * 
     * @see com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin#isAvailableGui()
     */
    public boolean isAvailableGui()
    {
        return true;
    }

    /**
     * Returns true if this extension may be started for the given system,
     * which requires the system to have a host name.
     * 
     * @return a boolean indicating if it may be started for the system
     */
    public boolean isAllowedForSystem(com.ibm.iaccess.base.AcsSystemConfig systemConfig)
    {
        // Only systems with a host name are offered, because both start paths need the host name
        // to connect.
        return systemConfig.hasHostName();
    }

    /**
     * This function returns an array of options which this extension wishes to
     * provide to ACS.
     * 
     * @return an array (or null) containing options UI implementations for
     *         global (cross-system) configuration data.
     */
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return null;
    }

    /**
     * This function returns an array of system-scoped options which this
     * extension wishes to provide to ACS.
     * 
     * @return an array (or null) containing options UI implementations for
     *         system-scoped (cross-user) configuration data.
     */
    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig systemConfig)
    {
        return null;
    }

    /**
     * Returns a flag that indicates whether the plugin does not want to be run
     * in the ACS process.
     * 
     * @return true if it would be best for this plugin to run in a separate
     *         process; false otherwise.
     */
    public boolean isNewProcessPreferred()
    {
        return false;
    }

    /**
     * Starts the 5250 session for the given system from the GUI.
     */
    public void startFromGUI(Component parent, final AcsSystemConfig systemConfig)
    {
        /**
         * If we can use the attach thread, don't schedule the HOD
         * session on the AWT thread. Let it be scheduled on the
         * attach thread.
         */
        if (!AcsAttachThread.useAttachThread(new String[] { systemConfig.getHostName(),
                                                           Boolean.toString(systemConfig.getUseSSL()) }))
        {
            // Reaching this branch is logged as severe. The error dialog appears only for internal
            // runs, and the session is still started so the user gets an emulator either way.
            AcsLogUtil.logSevere("LOGIC ERROR!");
            if (AcsBaseUtilities.isRunningInternal())
            {
                AcsMsgUtil.errorMsg(parent, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED);
            }

            SessionManager.start(systemConfig.getHostName(), systemConfig.getUseSSL());
        }
    }

    /**
     * Parses a numeric command-line value such as port or width. Any parse failure, including null
     * or "80x", becomes an invalid-syntax command-line exception that names the bad value, so the
     * caller shows one message type.
     */
    private int getIntValue(String value) throws AcsCommandLineException
    {
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception e)
        {
            throw AcsCommandLineException.getInvalidSyntaxException(value);
        }
    }

    @Override
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // The command-line name and file extensions both come from the FIFTY250 plugin entry,
        // which keeps them consistent with the plugin table.
        return AcsPlugin.Plugin.FIFTY250.getName();
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        Hashtable<String, String> result = new Hashtable<String, String>();

        result.put("system=<system_name>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_SYSTEM));
        result.put("port=<port>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_PORT));
        result.put("width=<width>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_WIDTH));
        result.put("height=<height>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_HEIGHT));
        result.put("xpos=<xpos>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_XPOS));
        result.put("ypos=<ypos>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_YPOS));
        result.put("id=<id>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_SESSION_ID));
        result.put("name=<session_name>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_TITLE));
        result.put("wide", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_WIDE));
        result.put("ssl", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_SSL));
        result.put("sso", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_SSO));
        result.put("prompt", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_PROMPT));
        result.put("nosave", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_NOSAVE));
        result.put("kerberos", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_KERBEROS));
        result.put("fullscreen", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_FULLSCREEN));
        result.put("wsid", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_WSID));
        result.put("watermark=<text>", AcsResourceUtil.__(AcsMriKeys_hod.CLARG_WATERMARK));

        return result;
    }

    /**
     * These are the keys accepted by startFromCL. Each toString returns the exact lowercase key
     * that is looked up in the command-line arguments.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private enum ValidKeys
    {
        SYSTEM("system"),
        PORT("port"),
        WIDTH("width"),
        HEIGHT("height"),
        XPOS("xpos"),
        YPOS("ypos"),
        WIDE("wide"),
        SSL("ssl"),
        ID("id"),
        NAME("name"),
        SSO("sso"),
        KERBEROS("kerberos"),
        NOSAVE("nosave"),
        PROMPT("prompt"),
        FULLSCREEN("fullscreen"),
        WSID("wsid"),
        WATERMARK("watermark");

        private final String s;

        private ValidKeys(String s)
        {
            this.s = s;
        }

        public String toString()
        {
            return s;
        }

        /**
         * Returns every key string in declaration order. This is the whitelist passed to
         * validateNoUnexpectedArgs.
         */
        public static String[] getAllStrings()
        {
            Vector<String> vector = new Vector<String>();
            for (ValidKeys v : ValidKeys.values())
            {
                vector.add(v.s);
            }
            return vector.toArray(new String[0]);
        }
    }

    @Override
    public void startFromCL(AcsSystemConfig systemConfig, final AcsCommandLineArgs cmdLineArgs)
    {
        // The original arguments are joined with a trailing space after each one, for example
        // "/system=host " for a single argument. The result is shown in the wait dialog after the
        // starting message.
        String[] args = cmdLineArgs.getOriginalArgs();
        StringBuilder argString = new StringBuilder();
        for (String s : args)
        {
            argString.append(s);
            argString.append(" ");
        }
        String please_wait = AcsHod.getMessage("KEY_STARTING_5250_EMULATOR", new String[0]);
        // The dialog runs the launch work in the Runnable. Both command-line and file launches
        // build the dialog the same way, with a null parent.
        AcsPleaseWaitDialog dialog = new AcsPleaseWaitDialog(null, true, true, please_wait + argString.toString(), new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            @Override
            public void run()
            {
                try
                {
                    // Validation runs before any value is read, so an unknown key aborts the
                    // launch through the catch below. Adding a new argument needs an entry in
                    // ValidKeys as well as in getCLArgsAndDescriptions, or it is rejected here.
                    cmdLineArgs.validateNoUnexpectedArgs(ValidKeys.getAllStrings());
                    AcsCmdLine hodCmdLine = new AcsCmdLine(cmdLineArgs.get(ValidKeys.SYSTEM.toString()));
                    String tempstr = cmdLineArgs.get(ValidKeys.PORT.toString());
                    if (tempstr != null)
                    {
                        hodCmdLine.setPort(getIntValue(tempstr));
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.WIDTH.toString());
                    if (tempstr != null)
                    {
                        hodCmdLine.setFrameWidth(getIntValue(tempstr));
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.HEIGHT.toString());
                    if (tempstr != null)
                    {
                        hodCmdLine.setFrameHeight(getIntValue(tempstr));
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.XPOS.toString());
                    if (tempstr != null)
                    {
                        hodCmdLine.setFrameLocationX(getIntValue(tempstr));
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.YPOS.toString());
                    if (tempstr != null)
                    {
                        hodCmdLine.setFrameLocationY(getIntValue(tempstr));
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.ID.toString());
                    // The session ID is applied only when it is exactly one letter, such as "A".
                    // Any other value, like "AB", "1" or an empty string, is ignored without an
                    // error and the session keeps its default ID.
                    if (tempstr != null && tempstr.length() == 1 && Character.isLetter(tempstr.charAt(0)))
                    {
                        hodCmdLine.setSessionID(tempstr);
                    }

                    tempstr = cmdLineArgs.get(ValidKeys.WATERMARK.toString());
                    if (tempstr != null)
                    {
                        // An empty watermark ("watermark=") falls back to the system name, so the
                        // watermark shows the host. When no system was given, that lookup returns
                        // whatever cmdLineArgs.get yields for a missing key.
                        if(tempstr.length() == 0)
                        {
                            tempstr = cmdLineArgs.get(ValidKeys.SYSTEM.toString());
                        }
                        hodCmdLine.setWatermarkText(tempstr);
                    }                    
                    
                    // The name and wsid values are passed as they are, and may be null when the
                    // argument is missing. The boolean flags all default to false.
                    hodCmdLine.setSessionName(cmdLineArgs.get(ValidKeys.NAME.toString()));
                    hodCmdLine.setWorkStationID(cmdLineArgs.get(ValidKeys.WSID.toString()));
                    hodCmdLine.setNoSave(cmdLineArgs.getBooleanParmValue(ValidKeys.NOSAVE.toString(), false));
                    hodCmdLine.setPrompt(cmdLineArgs.getBooleanParmValue(ValidKeys.PROMPT.toString(), false));
                    hodCmdLine.setUseSSL(cmdLineArgs.getBooleanParmValue(ValidKeys.SSL.toString(), false));
                    hodCmdLine.setUseKerberos(cmdLineArgs.getBooleanParmValue(ValidKeys.KERBEROS.toString(), false));
                    // The plain emulator protocol is chosen only when neither ssl nor kerberos
                    // appears on the command line at all, whatever value it is given. For example,
                    // "ssl=false" still turns the plain protocol off even though setUseSSL above
                    // receives false.
                    hodCmdLine.setAcsProtocol(!cmdLineArgs.containsKey(ValidKeys.SSL.toString())
                            && !cmdLineArgs.containsKey(ValidKeys.KERBEROS.toString()));
                    hodCmdLine.setUseSingleSignOn(cmdLineArgs.getBooleanParmValue(ValidKeys.SSO.toString(), false));
                    hodCmdLine.setWide(cmdLineArgs.getBooleanParmValue(ValidKeys.WIDE.toString(), false));
                    hodCmdLine.setFullScreen(cmdLineArgs.getBooleanParmValue(ValidKeys.FULLSCREEN.toString(), false));

                    SessionManager.start(hodCmdLine);
                }
                catch (AcsCommandLineException e)
                {
                    AcsMsgUtil.msg(null, e);
                }
            }

        });

        dialog.run();
    }

    /**
     * Function to write dump data
     * 
     * @see com.ibm.iaccess.base.plugins.AcsPlugin#writeDumpData(java.io.Writer)
     */
    public void writeDumpData(Writer writer) throws IOException
    {
        // Listing mixers from a shutdown hook on non-Windows systems could hang, so skip it there
        if (AcsUtilities.isWindows() == false && Boolean.getBoolean("com.ibm.iaccess.isDumpingOnExit") == true)
        {
            writer.write("Not dumping mixer info because we're non Windows and in a shutdown hook. This could cause a hang, so we're avoiding it like cowards.\n");
            return;
        }
        
        // Mixers are listed only after the session manager is initialised and while sound is
        // enabled. Each skip writes a reason line, so the dump always says why the list is absent.
        if(SessionManager.isSessionManagerInitd() == false)
        {
            writer.write("Session Manager has not been init'd so not listing available sound mixers.\n");
            return;
        }
        
        if(SessionManager.isSoundDisabled())
        {
            writer.write("Sound has been disabled so not listing available sound mixers.\n");
            return;                       
        }
        
        
        writer.write("Available sound mixers: \n");
        // Each mixer's open state is read before its lines are written. The footer total is the
        // array length, so it also counts mixers when the array is empty.
        final Mixer.Info[] mixerInfoArray = AudioSystem.getMixerInfo();
        for (Mixer.Info mixerInfo : mixerInfoArray)
        {
            final Mixer mixer = AudioSystem.getMixer(mixerInfo);
            final boolean isOpen = mixer.isOpen();
            writer.write("  Mixer : " + mixerInfo + "\n");
            writer.write("    Name : " + mixerInfo.getName() + "\n");
            writer.write("    Description : " + mixerInfo.getDescription() + "\n");
            writer.write("    Vendor : " + mixerInfo.getVendor() + "\n");
            writer.write("    is open? " + isOpen + "\n");
        }
        writer.write("Done listing sound mixers. " + mixerInfoArray.length + " total.\n");        
    }

    
    @Override
    public String[] getFileExtensions()
    {
        return AcsPlugin.Plugin.FIFTY250.getFileExtensions();
    }

    @Override
    public void handleFile(final AcsFile file)
    {
        String please_wait = AcsHod.getMessage("KEY_STARTING_5250_EMULATOR", new String[0]);
        // The wait text is the starting message followed by the file path. The emulator itself is
        // started from the file inside the dialog's work.
        AcsPleaseWaitDialog dialog = new AcsPleaseWaitDialog(null, true, true, please_wait + file.getPath(), new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            @Override
            public void run()
            {
                AcsEmulator.startFromFile(file);
            }
        });
        dialog.run();
    }

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        AcsEmulator.checkPrerequisites();
    }

    @Override
    public void gatherDebugData(File debugDataDirectory)
    {
    }

    @Override
    public void createMigrationPackage(File destinationFile)
    {
    }

    @Override
    public void restoreFromMigrationPackage(File sourceFile)
    {
    }
    
}
