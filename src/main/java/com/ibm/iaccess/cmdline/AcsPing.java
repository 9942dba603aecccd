/*
 * Checks whether each host service of a system accepts a connection, started either from the GUI
 * or from the command line. Both entry points pass their settings to verify. It builds a list of
 * targets, looks up a port for each, tries to connect, and records every output line both on
 * standard output and in a list it returns. A target list is either the fixed service table,
 * renamed for SSL when SSL is on, or the ports the user gave. When a connection fails on a
 * certificate, verify may add the presented certificates and retry once. Any failure sets the
 * process error level, and GUI runs then show the collected lines in a dialog.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCertificateException;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPortMapper;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Verifies the connection to a system by connecting to each of its host services, over SSL if
 * asked. With /acceptallcerts the certificates that the services present are added to the trusted
 * set (the certificate download plugin runs this way).
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsPing implements AcsSystemScopedPlugin
{
    /** Error level of a run in which a service could not be reached. */
    public static enum PingErrorLevel implements AcsPlugin.ErrorLevelIntf
    {
        /**
         * This value becomes the process error level. verify sets it once, after all targets have
         * been tried, if any of them failed.
         */
        CONNECT_FAILED(1);

        private final int m_value;

        private PingErrorLevel(int value) { m_value = value; }

        public int value() { return m_value; }
    }

    /** The host services, in the order they are tried: display name and service name. */
    private static final String[][] SERVICES = {
        { "Central Server", "as-central" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Command", "as-rmtcmd" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Database", "as-database" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Data Queues", "as-dtaq" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "File", "as-file" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Print", "as-netprt" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Record-level access", "drda" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "Signon", "as-signon" }, //$NON-NLS-1$ //$NON-NLS-2$
    };

    /**
     * Every label and message in this class is fetched through this one lookup, keyed by constants
     * of the two imported key classes.
     */
    private static String getResourceString(String key) { return AcsResourceUtil.___2(key); }

    public String getName() { return getResourceString(AcsMriKeys_acsclhelp.ACSPING_NAME); }
    public String getDescription() { return getResourceString(AcsMriKeys_acsclhelp.ACSPING_DESC); }
    public String getGUIText() { return getResourceString(AcsMriKeys_acsclhelp.ACSPING_GUITEXT); }
    public AcsVersion getVersion() { return new AcsVersion("1.0"); } //$NON-NLS-1$
    public KeyStroke getKeyStroke() { return null; }

    /**
     * The annotation names a caller that reaches this method by reflection. Its name and signature
     * must therefore stay as they are, even though no direct call is visible.
     */
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName() { return AcsPlugin.Plugin.PING.getName(); }

    public ImageIcon getImage() { return null; }
    public boolean isAvailableGui() { return true; }
    public void checkPrerequisites() throws AcsPrerequisiteException {}
    public void gatherDebugData(File dir) {}
    public void createMigrationPackage(File dir) throws AcsException {}
    public void restoreFromMigrationPackage(File dir) throws AcsException {}
    public void writeDumpData(Writer writer) throws IOException {}
    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig sys) { return new AcsSystemOptionsUI[0]; }
    public AcsGlobalOptionsUI[] getGlobalOptionUI() { return new AcsGlobalOptionsUI[0]; }
    public SystemPluginCategory getGuiCategory() { return SystemPluginCategory.OTHER; }
    /**
     * verify connects to the system's connection string, so systems without a host name are not
     * offered this action.
     */
    public boolean isAllowedForSystem(AcsSystemConfig sys) { return sys.hasHostName(); }
    public boolean isNewProcessPreferred() { return false; }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        // A LinkedHashMap keeps the help lines in the order they are put.
        Map<String, String> pairs = new LinkedHashMap<String, String>();
        pairs.put("system=<system_name>", getResourceString(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM)); //$NON-NLS-1$
        pairs.put("gui=<1/0>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_GUI)); //$NON-NLS-1$
        pairs.put("ports=<port1,port2,...>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS)); //$NON-NLS-1$
        pairs.put("timeout=<seconds>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT)); //$NON-NLS-1$
        pairs.put("ssl=<1/0>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_SSL)); //$NON-NLS-1$
        pairs.put("serverauth=<1/0>", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH)); //$NON-NLS-1$
        pairs.put("acceptallcerts", getResourceString(AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS)); //$NON-NLS-1$
        return pairs;
    }

    public void startFromGUI(final Component parent, final AcsSystemConfig sys)
    {
        // The checks run on a daemon pool thread, so this method returns at once. With eight
        // services and a 30-second timeout each, a run can take several minutes.
        AcsThreadPool.runInGlobalDaemonPool(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The GUI choices are fixed: the system's SSL setting, server authentication
                    // on, no automatic acceptance and no alias listing, every service, 30 seconds,
                    // and detail lines shown. gui is true, so a certificate failure is put to the
                    // user.
                    List<String> out = verify(parent, sys.getConnectionString(), sys.getUseSSL(), true, false, false, null, 30, false, true);
                    showResults(parent, out);
                }
                catch (Exception e)
                {
                    // Exceptions that escape verify are shown to the user in a message rather than
                    // left to end the pool task.
                    AcsMsgUtil.msg(parent, e);
                }
            }
        });
    }

    public void startFromCL(AcsSystemConfig sys, AcsCommandLineArgs args) throws AcsCommandLineException
    {
        // Any key outside this list is rejected before anything connects.
        args.validateNoUnexpectedArgs(new String[] { "system", "plugin", "gui", "ports", "timeout", "ssl", "serverauth", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            "acceptallcerts", "listaccepted", "quietconnect" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        args.validateNoStrayArgs();
        // This is the timeout in seconds when none is given.
        int timeout = 30;
        try
        {
            // Surrounding spaces are trimmed, so "timeout= 10" gives 10. Text such as "10s" fails
            // to parse and is reported as invalid syntax quoting the value as typed.
            if (null != args.get("timeout")) //$NON-NLS-1$
                timeout = Integer.parseInt(args.get("timeout").trim()); //$NON-NLS-1$
        }
        catch (NumberFormatException e)
        {
            throw AcsCommandLineException.getInvalidSyntaxException("timeout=" + args.get("timeout")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // null means the service table is used. A list, even an empty one, replaces the table.
        List<String> ports = null;
        if (null != args.get("ports")) //$NON-NLS-1$
        {
            ports = new ArrayList<String>();
            // Blank items are dropped and the rest trimmed, so "8470,,8471" gives [8470, 8471].
            // "ports=," gives an empty list: no target is tried and only the closing line is
            // printed.
            for (String p : args.get("ports").split(",")) //$NON-NLS-1$ //$NON-NLS-2$
                if (!p.trim().isEmpty())
                    ports.add(p.trim());
        }
        // A dialog is shown only when one is asked for and a GUI is present. gui=1 on a system
        // without a GUI still prints to the console only.
        boolean gui = args.getBooleanParmValue("gui", AcsGuiUtils.isGuiAvailable()) && AcsGuiUtils.isGuiAvailable(); //$NON-NLS-1$
        // SSL defaults to the system's own setting and server authentication to on. Acceptance,
        // alias listing and quiet default to off.
        List<String> out = verify(null, sys.getConnectionString(), args.getBooleanParmValue("ssl", sys.getUseSSL()), //$NON-NLS-1$
            args.getBooleanParmValue("serverauth", true), //$NON-NLS-1$
            args.getBooleanParmValue("acceptallcerts", false), //$NON-NLS-1$
            args.getBooleanParmValue("listaccepted", false), //$NON-NLS-1$
            ports, timeout, args.getBooleanParmValue("quietconnect", false), gui); //$NON-NLS-1$
        if (gui)
            showResults(null, out);
    }

    private static void showResults(Component parent, List<String> lines)
    {
        StringBuilder sb = new StringBuilder();
        for (String line : lines)
            sb.append(line).append('\n');
        // The text area is one row taller than the line count, capped at 25 rows. 10 lines give 11
        // rows; 40 lines give 25 rows with scrolling.
        JTextArea text = new JTextArea(sb.toString(), Math.min(25, lines.size() + 1), 80);
        text.setEditable(false);
        JOptionPane.showMessageDialog(parent, new JScrollPane(text), getResourceString(AcsMriKeys_acsclhelp.ACSPING_NAME), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Connects to each service (or each of the given ports) and prints the outcome; every line
     * printed is also returned. A certificate the system presents that is not trusted yet is added
     * to the trusted set with acceptAll, or after asking the user in the GUI.
     */
    private List<String> verify(Component parent, String host, boolean ssl, boolean serverAuth, boolean acceptAll, boolean listAccepted,
                                List<String> ports, int timeoutSecs, boolean quiet, boolean gui)
    {
        // Every printed line is collected here so that GUI callers can show them all.
        final List<String> out = new ArrayList<String>();
        List<String[]> targets = new ArrayList<String[]>();
        if (null == ports)
        {
            // Without SSL the service name is used as is. With SSL "-s" is appended, so as-signon
            // becomes as-signon-s, except drda, which becomes ddm-ssl.
            for (String[] s : SERVICES)
                targets.add(new String[] { s[0], "drda".equals(s[1]) && ssl ? "ddm-ssl" : s[1] + (ssl ? "-s" : "") }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        else
        {
            // A user port is both put into the label and passed on as the name to look up.
            for (String p : ports)
                targets.add(new String[] { String.format(getResourceString(AcsMriKeys_acsclhelp.ACSPING_PORT_STR), p), p });
        }
        boolean failed = false;
        // Seconds are converted to milliseconds, so 30 gives 30000.
        final int timeoutMS = timeoutSecs * 1000;
        for (String[] target : targets)
        {
            print(out, String.format(getResourceString(AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR), target[0]));
            // The port lookup waits at most 5 seconds, while the connection gets the full timeout.
            // With 2 seconds both get 2000 ms; with 30 seconds the lookup gets 5000 ms and the
            // connection 30000 ms.
            int port = AcsPortMapper.lookupPort(AcsPortMapper.LookupMode.REMOTE_LOCAL_FALLBACK, host, target[1], Math.min(timeoutMS, 5000));
            // quiet leaves out only these detail lines. The verifying line and the result line are
            // always printed.
            if (!quiet)
            {
                print(out, String.format(getResourceString(AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING), target[1], host, ssl ? 1 : 0, timeoutSecs));
                print(out, String.format(getResourceString(AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT), port));
            }
            try
            {
                try
                {
                    AcsBaseUtilities.verifyConnectionToPort(host, ssl, serverAuth, port, timeoutMS);
                }
                catch (IOException e)
                {
                    // The certificate exception may be wrapped anywhere in the cause chain. null
                    // means the failure had nothing to do with certificates, and it is rethrown
                    // below.
                    final AcsCertificateException untrusted = AcsCertificateException.getFromCauseChainOf(e);
                    // acceptAll takes precedence over gui. Without either, added is null and the
                    // original failure stands.
                    final List<String> added = null == untrusted ? null
                        : acceptAll ? untrusted.acceptAllCerts(parent) : gui ? untrusted.processCAsReturnAdded(parent) : null;
                    // If no certificate was added nothing has changed, so a retry would fail the
                    // same way.
                    if (null == added || added.isEmpty())
                        throw e;
                    if (listAccepted)
                        for (String alias : added)
                            print(out, alias);
                    // There is only one retry. A second failure, certificate-related or not, goes
                    // to the outer handler.
                    AcsBaseUtilities.verifyConnectionToPort(host, ssl, serverAuth, port, timeoutMS);
                }
                print(out, "    " + getResourceString(AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)); //$NON-NLS-1$
            }
            catch (Exception e)
            {
                // A failure is logged, marked and printed, and the loop goes on. One unreachable
                // service does not stop the remaining services from being checked.
                AcsLogUtil.logFine(e);
                failed = true;
                print(out, "    " + getResourceString(AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT) + " (" + e.getMessage() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        print(out, getResourceString(AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE));
        // The error level is set only after every target has been tried, and only when at least
        // one failed.
        if (failed)
            AcsEnvironment.getEnvironment().setErrorLevel(PingErrorLevel.CONNECT_FAILED);
        return out;
    }

    /**
     * Lines go both to the collected list and to standard output, so a GUI run also echoes its
     * results to the console.
     */
    private static void print(List<String> out, String line)
    {
        out.add(line);
        System.out.println(line);
    }
}
