/*
 * Runs saved download request files from the command line. startFromCL collects file names from
 * the file= argument and the stray arguments, then runs all of them in one
 * DataxferDownload.executeFromFile call on a separate daemon thread and waits for that thread to
 * end. A download error is reported from that thread and is not thrown to the caller. The
 * command-line name returned here is also the name DataxferBatchPlugin looks for before it runs a
 * download request.
 */
package com.ibm.iaccess.dataxfer.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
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
import com.ibm.iaccess.dataxfer.app.DataxferDownload;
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
public class DataxferDownloadPlugin implements AcsGlobalScopedPlugin, AcsPlugin.StrayArgsPlugin {
    private static final boolean allowPasswordArgList = false;

    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI() {
        return new AcsGlobalOptionsUI[0];
    }

    @Override
    public String getName() {
        return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_REQ_HANDLER);
    }

    @Override
    public String getDescription() {
        return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_REQ_DESC);
    }

    @Override
    public String getGUIText() {
        // Uses the same message key as getName, so the GUI text and the name always match.
        return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_REQ_HANDLER);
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
        // DataxferBatchPlugin compares this name with the environment's plugins to decide whether
        // download requests may run.
        return AcsPlugin.Plugin.DOWNLOAD.getName();
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions() {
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
        // Switches to headless mode before the arguments are checked, so neither validation nor
        // the download opens a window.
        AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
        final String FILEARG = "file";
        final String USERARG = "userid";
        args.validateNoUnexpectedArgs(new String[]{FILEARG, USERARG});
        // The list and the password are final so the anonymous thread below can capture them; the
        // file= value goes in first, then the stray arguments in order.
        final List<String> propFiles = new ArrayList<String>();
        String propFile = args.get(FILEARG);
        if (null != propFile) {
            propFiles.add(propFile);
        }
        propFiles.addAll(args.getStrayArgs());
        if (propFiles.isEmpty()) {
            // With no file names there is nothing to download, so the command fails here before
            // any thread is started.
            throw AcsCommandLineException.getSomethingMissingException(__.___2(AcsMriKeys_commonswing.SELECT_A_FILE));
        }
        final String password = null;
        // run the download on its own thread and wait for it to finish
        AcsDaemonThread downloadThread = new AcsDaemonThread(DataxferDownloadPlugin.class.getSimpleName() + "-") {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

            @Override
            public void run() {
                try {
                    // All files go in a single call, with file= first and then the stray
                    // arguments. The same method takes a single path in DataxferBatchPlugin, so it
                    // accepts any number of request files.
                    DataxferDownload.executeFromFile(null, true, args.get(USERARG), password, propFiles.toArray(new String[0]));
                } catch (Exception e) {
                    // Errors are caught inside the thread, so startFromCL returns normally even
                    // when the download fails.
                    AcsMsgUtil.msg(null, e);
                }
            }
        };
        downloadThread.start();
        try {
            // join blocks until the download thread ends, so the command does not return early. If
            // the wait is interrupted, the interruption is logged at fine level and the method
            // returns while the daemon thread may still be running.
            downloadThread.join();
        } catch (InterruptedException e) {
            AcsLogUtil.logFine(e);
        }
        return;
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
        return __.___2(AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS);
    }
}
