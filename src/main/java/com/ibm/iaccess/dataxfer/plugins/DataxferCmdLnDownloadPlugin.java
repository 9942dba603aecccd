/*
 * Downloads data from a host in one command-line call, with no saved request file. startFromCL
 * validates the parameters, turns them into DataxferDownloadAttrs, writes those attributes to a
 * temporary request file, passes that file to DataxferDownload.executeFromFile and deletes it
 * afterwards. The source is either a host file or an SQL statement, and the target is either a
 * client file, whose type is chosen from its extension, or the display. The plugin is offered only
 * for systems that have a host name, which supplies the download's host.
 */
package com.ibm.iaccess.dataxfer.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferDownload;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class DataxferCmdLnDownloadPlugin implements AcsSystemScopedPlugin, AcsPlugin.ErrorLevelPlugin {
    /**
     * These names are the keys used both to validate the arguments and to read their values.
     */
    private static final String SYSTEMPARM = "SYSTEM";
    private static final String HOSTFILEPARM = "HOSTFILE";
    private static final String SQLSTMTPARM = "SQL";
    private static final String CLIENTFILEPARM = "CLIENTFILE";
    private static final String DISPLAYPARM = "DISPLAY";
    private static final String USERIDPARM = "USERID";

    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI() {
        return new AcsGlobalOptionsUI[0];
    }

    @Override
    public String getName() {
        return __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_NAME);
    }

    @Override
    public String getDescription() {
        return __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_DESC);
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
        return AcsPlugin.Plugin.CLDOWNLOAD.getName();
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions() {
        Map<String, String> argsAndDescriptions = new LinkedHashMap<String, String>();
        argsAndDescriptions.put("system=<system_name>", __.___2(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM));
        argsAndDescriptions.put("userid=", __.___2(AcsMriKeys_dataxferswing.DT_SYNTAX_USERID));
        argsAndDescriptions.put("hostfile=", __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_HOSTFILE));
        argsAndDescriptions.put("clientfile=", __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_CLIENTFILE));
        argsAndDescriptions.put("sql", __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_SQL));
        argsAndDescriptions.put("display=<1/0>", __.___2(AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_DISPLAY));
        return argsAndDescriptions;
    }

    @Override
    public ImageIcon getImage() {
        return null;
    }

    @Override
    public boolean isAvailableGui() {
        return false;
    }

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException {
    }

    @Override
    public void gatherDebugData(File targetDir) {
    }

    @Override
    public void createMigrationPackage(File targetFile) throws AcsException {
    }

    @Override
    public void restoreFromMigrationPackage(File migrationFile) throws AcsException {
    }

    @Override
    public void writeDumpData(Writer writer) throws IOException {
    }

    @Override
    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig system) {
        // Returns null rather than the empty array that getGlobalOptionUI returns.
        return null;
    }

    @Override
    public void startFromGUI(Component parent, AcsSystemConfig system) {
    }

    @Override
    public void startFromCL(AcsSystemConfig system, AcsCommandLineArgs args) throws AcsCommandLineException {
        // Switches to headless mode before validation, so errors and transfers open no window.
        AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
        args.validateNoUnexpectedArgs(new String[]{SYSTEMPARM, HOSTFILEPARM, CLIENTFILEPARM, USERIDPARM, SQLSTMTPARM, DISPLAYPARM});
        // Each pair holds the two alternatives for the source (HOSTFILE or SQL) and for the target
        // (DISPLAY or CLIENTFILE); the two validateOneOfThese calls below then ask for one of
        // each.
        args.validateNoMutuallyExclusiveArgs(new AcsPair[]{new AcsPair<String, String>(HOSTFILEPARM, SQLSTMTPARM),
                                             new AcsPair<String, String>(DISPLAYPARM, CLIENTFILEPARM)});
        args.validateOneOfThese(new String[]{SQLSTMTPARM, HOSTFILEPARM});
        args.validateOneOfThese(new String[]{CLIENTFILEPARM, DISPLAYPARM});
        args.validateNoStrayArgs();
        DataxferDownloadAttrs downloadAttrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.Rtopcb);
        // set the host name from the system configuration.
        downloadAttrs.setHostInfoHostName(system.getHostName());
        String hostFile = args.get(HOSTFILEPARM);
        // When HOSTFILE is absent, the checks above leave SQL as the source. The statement is
        // passed as given, while a host file name is trimmed.
        if (null == hostFile) {
            // passing in a sql statement to execute on the host.
            downloadAttrs.setPropertiesSQLStmt(true);
            downloadAttrs.setSQLSelectStmt(args.get(SQLSTMTPARM));
        } else {
            downloadAttrs.setHostInfoHostFile(hostFile.trim());
        }
        // Only the presence of DISPLAY is tested, not its value, so display=0 still sends output
        // to the display rather than to a file.
        if (!args.containsKey(DISPLAYPARM)) {
            // Relies on the checks above requiring CLIENTFILE whenever DISPLAY is absent, so the
            // value is present to trim.
            String clientFile = args.get(CLIENTFILEPARM).trim();
            // The path is stored in absolute form, while the type check below uses the trimmed
            // argument as it was typed.
            downloadAttrs.setClientInfoClientFile(new AcsFile(clientFile).getAbsolutePath());
            // Csv is the fallback when no known type matches the extension.
            DataxferConst.DtClientFileType clientFileType = DataxferConst.DtClientFileType.Csv;
            // The greedy pattern keeps only the text after the last dot, so "out.Abc" gives "Abc",
            // which is compared case-insensitively with each type's extension minus its leading
            // dot. The first match wins; a name with no dot yields the whole name, which usually
            // matches nothing and leaves Csv.
            String ext = clientFile.replaceAll(".*\\.", "");
            for (DataxferConst.DtClientFileType type : DataxferConst.DtClientFileType.acsValues()) {
                if (type.getExtension().replaceFirst("^\\.", "").equalsIgnoreCase(ext)) {
                    clientFileType = type;
                    break;
                }
            }
            downloadAttrs.setClientInfoClientFileType(clientFileType);
            // Client files written by this plugin always use UTF-8.
            downloadAttrs.setClientInfoFileEncoding("UTF-8");
        } else {
            downloadAttrs.setClientInfoOutputDevice(DataxferConst.DtfOutputDevice.Display);
        }
        File downloadProps = null;
        try {
            // The temporary file carries the attributes in the same request-file form that
            // executeFromFile reads, so the download follows the same path as a saved request.
            downloadProps = AcsFileUtils.createTempFile();
            downloadAttrs.writeFile(downloadProps.getAbsolutePath());
            // The userid may be null when it is not given, and the password is always null.
            DataxferDownload.executeFromFile(null, false, args.get(USERIDPARM), null, downloadProps.getAbsolutePath());
        } catch (Exception e) {
            // Download failures are reported rather than thrown, so the method only throws for
            // argument errors.
            AcsMsgUtil.msg(null, e);
        } finally {
            // The temporary request is deleted on both success and failure; the null check covers
            // a failure inside createTempFile, and the result of delete is ignored.
            if (null != downloadProps) {
                downloadProps.delete();
            }
        }
        return;
    }

    @Override
    public SystemPluginCategory getGuiCategory() {
        return SystemPluginCategory.OTHER;
    }

    @Override
    public boolean isAllowedForSystem(AcsSystemConfig system) {
        // Systems without a host name are excluded, because startFromCL takes the download host
        // from the system configuration.
        return system.hasHostName();
    }

    @Override
    public boolean isNewProcessPreferred() {
        return false;
    }
}
