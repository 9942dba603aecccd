/*
 * Runs one or more saved transfer request files from the command line, with no GUI. startFromCL
 * collects file names from the file= argument and the stray arguments, and doFile dispatches each
 * one by its extension: an upload request, a download request, or a saved-tabs file whose listed
 * files go back through doFile. Before an upload or download request runs, validatePluginAllowed
 * checks that the matching plugin is among the environment's plugins. A failing file is reported
 * and skipped unless haltOnError is set, in which case the first failure ends the batch. The
 * plugin's GUI, migration and dump hooks do nothing.
 */
package com.ibm.iaccess.dataxfer.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferSavedTabs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferDownload;
import com.ibm.iaccess.dataxfer.app.DataxferUpload;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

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

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class DataxferBatchPlugin implements AcsGlobalScopedPlugin, AcsPlugin.StrayArgsPlugin {
    private static final boolean allowPasswordArgList = false;

    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI() {
        return new AcsGlobalOptionsUI[0];
    }

    @Override
    public String getName() {
        return __.___2(AcsMriKeys_acsclhelp.DTBATCH_NAME);
    }

    @Override
    public String getDescription() {
        // The description and the GUI text both reuse the localized name.
        return getName();
    }

    @Override
    public String getGUIText() {
        return getName();
    }

    @Override
    public AcsVersion getVersion() {
        return new AcsVersion("1.0");
    }

    @Override
    public KeyStroke getKeyStroke() {
        return null;
    }

    @Override
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName() {
        return AcsPlugin.Plugin.DTBATCH.getName();
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions() {
        // Only userid is listed here; the help text for file names comes from
        // getStrayArgsHelpText.
        Map<String, String> argsAndDescriptions = new LinkedHashMap<String, String>();
        argsAndDescriptions.put("userid=", __.___2(AcsMriKeys_dataxferswing.DT_SYNTAX_USERID));
        return argsAndDescriptions;
    }

    @Override
    public ImageIcon getImage() {
        return null;
    }

    @Override
    public boolean isAvailableGui() {
        // The plugin has no GUI entry, which matches startFromGUI doing nothing.
        return false;
    }

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException {
        return;
    }

    @Override
    public void gatherDebugData(File targetDir) {
        return;
    }

    @Override
    public void createMigrationPackage(File targetFile) throws AcsException {
        return;
    }

    @Override
    public void restoreFromMigrationPackage(File migrationFile) throws AcsException {
        return;
    }

    @Override
    public void writeDumpData(Writer writer) throws IOException {
        return;
    }

    @Override
    public void startFromGUI(Component parent) {
        return;
    }

    @Override
    public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException {
        // Switches to headless mode before any argument checks or transfers, so no window is
        // opened during the batch.
        AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
        final String FILEARG = "file";
        final String USERARG = "userid";
        final String HALTONERRORARG = "haltOnError";
        args.validateNoUnexpectedArgs(new String[]{FILEARG, USERARG});
        // load xml file names from command line
        List<String> xmlFiles = new ArrayList<String>();
        // The file= value comes first, then the stray arguments in their given order; for example,
        // file=a with strays b and c yields the list a, b, c.
        String xmlFile = args.get(FILEARG);
        if (null != xmlFile) {
            xmlFiles.add(xmlFile);
        }
        xmlFiles.addAll(args.getStrayArgs());
        if (xmlFiles.isEmpty()) {
            // With neither file= nor stray arguments there is nothing to run, so the command fails
            // here before any transfer starts.
            throw AcsCommandLineException.getSomethingMissingException(__.___2(AcsMriKeys_commonswing.SELECT_A_FILE));
        }
        String user = args.get(USERARG);
        // The password is always null, and user is null when userid= is absent; both go unchanged
        // to every request.
        final String password = null;
        // haltOnError defaults to false, so unless it is set a failing file does not stop the
        // rest.
        boolean haltOnError = args.getBooleanParmValue(HALTONERRORARG, false);
        try {
            for (String xmlFile_ : xmlFiles) {
                try {
                    doFile(user, password, xmlFile_, haltOnError);
                } catch (Exception e) {
                    if (haltOnError) {
                        // The rethrown exception is caught by the outer catch, which reports it
                        // once and leaves the loop, so the remaining files are not run.
                        throw e;
                    }
                    // otherwise continue processing when a file
                    // fails.
                    AcsMsgUtil.msg(null, e);
                }
            }
        } catch (Exception e) {
            // Transfer failures end here as reported messages instead of propagating, so
            // startFromCL only throws for the missing-file case.
            AcsMsgUtil.msg(null, e);
        }
    }

    /**
     * Runs an upload, download or saved-tabs request file, chosen by its extension.
     */
    private void doFile(String user, final String password, String xmlFile, boolean haltOnError) throws Exception {
        // get just the extension
        String ext = xmlFile.replaceAll(".*\\.", "");
        // The greedy pattern removes everything up to and including the last dot, so
        // "dir/req.v2.abc" yields "abc", and a name with no dot is left whole; ext carries no dot,
        // which is why the saved-tabs comparison strips a leading dot from FILE_EXTENSION, and all
        // comparisons ignore case.
        if (ext.equalsIgnoreCase(DataxferUploadAttrs.EXTENSION_ACS)) {
            // ensure the plugin is allowed to be run.
            validatePluginAllowed(new DataxferUploadPlugin().getCLName());
            DataxferUpload.executeFromFile(null, true, user, password, xmlFile);
        } else if (ext.equalsIgnoreCase(DataxferDownloadAttrs.EXTENSION_ACS)) {
            // ensure the plugin is allowed to be run.
            validatePluginAllowed(new DataxferDownloadPlugin().getCLName());
            DataxferDownload.executeFromFile(null, true, user, password, xmlFile);
        } else if (ext.equalsIgnoreCase(DataxferSavedTabs.FILE_EXTENSION.replaceFirst("^\\.", ""))) {
            // file is a tab file
            DataxferSavedTabs tabs = DataxferSavedTabs.loadFromFile(new AcsFile(xmlFile));
            // Each listed file goes through doFile again and is dispatched by its own extension,
            // so a tabs file that lists another tabs file is expanded recursively.
            for (AcsFile tabXmlFile : tabs.getFiles()) {
                try {
                    doFile(user, password, tabXmlFile.getPath(), haltOnError);
                } catch (Exception e) {
                    if (haltOnError) {
                        // The rethrow reaches the caller's catch, which applies the same
                        // haltOnError rule, so one failure inside a tabs file ends the whole batch
                        // when halting is on.
                        throw e;
                    }
                    // otherwise continue processing when a file
                    // fails.
                    AcsMsgUtil.msg(null, e);
                }
            }
        } else {
            // An unrecognized extension raises an error; when haltOnError is off, it is reported
            // by the caller and the next file still runs.
            throw RsFile.DbException.requestInvalidOrCorrupt();
        }
    }

    /**
     * Scans every plugin in the environment and compares command-line names case-insensitively,
     * returning at the first match. If no plugin matches, it throws an AcsException carrying the
     * restricted-functions information message with the plugin name as its argument, so a request
     * whose plugin is absent from the environment is refused here too.
     */
    private void validatePluginAllowed(String pluginName) throws AcsException {
        AcsPlugin[] allPlugins = AcsEnvironment.getEnvironment().getAllPlugins();
        for (AcsPlugin p : allPlugins) {
            if (p.getCLName().equalsIgnoreCase(pluginName)) {
                return;
            }
        }
        AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, new String[]{pluginName});
        throw new AcsException(msg);
    }

    @Override
    public boolean isNewProcessPreferred() {
        return false;
    }

    @Override
    public GlobalPluginCategory getGuiCategory() {
        return GlobalPluginCategory.OTHER;
    }

    @Override
    public String getStrayArgsHelpText() {
        // Supplies the help text for the request file names given as stray arguments.
        return __.___2(AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS);
    }

}
