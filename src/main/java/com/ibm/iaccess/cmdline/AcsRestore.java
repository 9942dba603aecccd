package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFSNameConverter;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Implementation of the ACSRESTORE command-line interface (CLI) and plug-in.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("nls")
public final class AcsRestore implements AcsGlobalScopedPlugin
{

    /////////////////////
    // Constants
    /////////////////////

    /*
     * static
     */

    /**
     * Command-line argument for setting the file.
     */
    private static final String CL_ARG_FILE = "file";

    /**
     * Command-line argument for setting the URL.
     */
    private static final String CL_ARG_URL = "url";

    /////////////////////
    // Static Methods
    /////////////////////

    /**
     * Convenience method (mainly to have short method name) to get string from
     * this classes resource bundle.
     * 
     * @param key
     *            key of the string to look up
     * @return copy of the string for the specified key
     * @see com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp
     */
    private static String getString(String key)
    {
        // Resolves the key through AcsResourceUtil.___2, which is used as it stands.
        return AcsResourceUtil.___2(key);
    }

    /////////////////////
    // Constructors
    /////////////////////

    /**
     * Creates the AcsRestore instance.
     */
    public AcsRestore()
    {
        // nothing
    }

    /////////////////////
    // Methods From Interfaces
    /////////////////////


    /**
     * Implementation from AcsGlobalScopedPlugin interface.
     */
    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // Returns an empty array, not null, so this plug-in contributes no global options and
        // callers can iterate without a null check.
        return new AcsGlobalOptionsUI[0];
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the display name within the GUI.
     */
    @Override
    public String getName()
    {
        return getString(AcsMriKeys_acsclhelp.ACSRESTORE_NAME);
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the plug-in description.
     */
    @Override
    public String getDescription()
    {
        return getString(AcsMriKeys_acsclhelp.ACSRESTORE_DESC);
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the text to use when displaying this option within the GUI.
     */
    @Override
    public String getGUIText()
    {
        return getString(AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT);
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the version of this plugin.
     */
    @Override
    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0");
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the keystroke to launch the GUI.
     */
    @Override
    public KeyStroke getKeyStroke()
    {
        // No keystroke is bound, so the GUI has no shortcut for this plug-in.
        return null;
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return the text to use when running in a command-line based interface.
     */
    @Override
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // The command-line name comes from the shared Plugin enum, so the CLI dispatcher and this
        // class cannot drift apart.
        return AcsPlugin.Plugin.RESTORE.getName();
    }

    /**
     * Implementation from AcsPlugin interface.
     * @return whether to create a new process when launching as a GUI plug-in.
     */
    @Override
    public boolean isNewProcessPreferred()
    {
        return false;
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public AcsGlobalScopedPlugin.GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.MENU_FILE;
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public ImageIcon getImage()
    {
        return null;
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public boolean isAvailableGui()
    {
        // The plug-in reports itself as unavailable in the GUI even though startFromGUI is
        // implemented.
        return false;
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        // nothing
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void gatherDebugData(File dir)
    {
        // nothing
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void createMigrationPackage(File dir)
    {
        // nothing
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void restoreFromMigrationPackage(File dir)
    {
        // nothing
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void writeDumpData(Writer writer) throws IOException
    {
        // nothing
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void startFromGUI(Component parent)
    {
        AcsSimpleFileChooserDialog dialog;
        // The description string is passed as the constructor title, but the two setTitle calls
        // below overwrite it.
        dialog = new AcsSimpleFileChooserDialog(parent, this.getDescription(),
                                                null, AcsJFileChooser.AcsJFileChooserType.Open);
        dialog.setTitle(this.getGUIText());
        dialog.setDescriptionText(getString(AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT));
        // This second setTitle wins, so the dialog shows the import-dialog title rather than the
        // GUI text.
        dialog.setTitle(getString(AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE));
        dialog.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        // The dialog is application modal, so this call returns only after the user closes it;
        // exceptions raised while showing it are swallowed.
        AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, false);
        // Cancel or a window close leaves wasOkPressed false, so nothing is restored and no
        // message is shown.
        if(dialog.wasOkPressed())
        {
            try
            {
                // The chosen path is made absolute before the URL is built, so a relative entry in
                // the text field does not depend on how the URL is later resolved.
                doRestore(dialog.getFile().getAbsoluteFile().toURI().toURL());
                // A success message that asks for a restart is shown only when doRestore returns
                // without throwing.
                AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE,
                        AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART));
                               
            }
            catch(Exception e)
            {
                // Any failure, from a malformed URL to an import error, is reported to the user
                // instead of propagating to the GUI caller.
                AcsMsgUtil.msg(parent, e);
            }
            
        }
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public void startFromCL(AcsCommandLineArgs cmdLineArgs)
    {
        try
        {
            // Rejects a command line that supplies both file and url, so at most one of them is
            // non-null below.
            cmdLineArgs.validateNoMutuallyExclusiveArgs(new AcsPair(CL_ARG_FILE, CL_ARG_URL));
            String file = cmdLineArgs.get(CL_ARG_FILE);
            String url = cmdLineArgs.get(CL_ARG_URL);
            if(null == file && null == url)
            {
                // With neither argument given, the restore reads the default backup file name that
                // the backup command writes.
                file = AcsBackup.getDefaultFileName();                
            }
            
            URL fileURL = null;
            // only one of file & url should be non-null based on the code above
            if(null != file)
            {
                // A file argument becomes a file: URL, so doRestore always receives a URL
                // whichever argument was used.
                fileURL = (new AcsFile(file)).toURI().toURL();
            }
            else
            {
                // A malformed url value throws here and is reported by the catch below, not by
                // doRestore.
                fileURL = new URL(url);
            }

            doRestore(fileURL);
        }
        catch(Exception e)
        {
            // A null parent is passed because no window exists in command-line mode.
            AcsMsgUtil.msg(null, e);
        }
    }

    /**
     * Implementation from AcsPlugin interface.
     */
    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        // Only the file argument is listed in help; url is accepted by startFromCL but not
        // advertised.
        result.put(CL_ARG_FILE + "=< file>", getString(AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE));
        return result;
    }

    /**
     * Perform the restore.
     * 
     * @param url
     *            the URL of the zip to be restored
     * @throws IOException
     * @throws AcsSettingsManagerException
     */
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.handleAutoImportFile()")
    public static void doRestore(URL url) throws IOException,
            AcsSettingsManagerException
    {
        // The source is logged before any work, so a failed restore still records which archive it
        // read.
        AcsLogUtil.logFine("Restoring from '" + url + "'");
        // A fresh temporary directory keeps the extracted archive apart from the live
        // configuration.
        AcsFile tempDir = AcsFileUtils.createTempDir();
        AcsLogUtil.logFine("Using working directory '" + tempDir + "'");

        // extract all the files (settings.xml, cacerts, plugin directories)
        AcsFileUtils.extractAllFilesFromZip(url, tempDir);

        // restore settings.xml
        AcsFile settingsXml = new AcsFile(tempDir + FILESEP + "settings.xml");
        // settings.xml must be present in the archive; if it is missing, this throws and the
        // restore stops before any plug-in or certificate step runs.
        InputStream in = new FileInputStream(settingsXml);
        // Settings are imported before the plug-ins run, so each plug-in restore sees the restored
        // settings.
        AcsEnvironment.getEnvironment().getSettingsManager().importFromXml(in);

        // restore plugins
        for(AcsPlugin plugin : AcsCmdLineUtils.getAllPlugins())
        {
            // set up directory for plugin under the Plugins directory,
            // using a file-system safe name
            String directory = tempDir.getAbsolutePath() + FILESEP + "Plugins"
                               + FILESEP + AcsFSNameConverter.realToFs(AcsCmdLineUtils.getUniqueStringForPlugin(plugin));
            // The directory is created even when the archive had no entry for a plug-in, so every
            // plug-in receives an existing, possibly empty, directory.
            AcsFile pluginTempDir = new AcsFile(directory);

            // make sure directory exists
            pluginTempDir.mkdirs();

            // call plugin to restore
            try
            {
                // A plug-in that throws AcsException only logs a warning, so one bad plug-in does
                // not stop the others or the certificate merge.
                plugin.restoreFromMigrationPackage(pluginTempDir);
            }
            catch(AcsException e)
            {
                AcsLogUtil.logWarning(e);
            }
        }
        // Reaching this log does not mean every plug-in succeeded, because per-plug-in failures
        // were only logged.
        AcsLogUtil.logFine("Restoring of plugins complete.");

        // restore cacerts
        try
        {
            // Certificates are merged into the existing CA key store rather than replacing it; any
            // failure is logged as severe and the restore continues.
            AcsSSLUtils.mergeOtherCaKeyStoreFile(new AcsFile(tempDir + FILESEP + "cacerts"));           
        }
        catch(Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
        AcsLogUtil.logFine("Restoring of cacerts complete.");

        // try and fix up the settings just recently imported
        AcsGlobalConfig.adjustGlobalConfigAfterRestore();
    }
}
