/*
 * Opens an SSH session with the JSch library and uses it to run remote commands and to copy files
 * over SFTP. A constructor or doConnect signs on through a sign-on task on a daemon thread, while
 * a cancelable wait dialog is shown, and AcsUserInfo answers JSch's password and yes/no prompts
 * from the UI. Each command gets a new exec channel whose stdin, stdout and stderr are bridged to
 * piped streams that the caller reads and writes. Host keys seen by any connection go into one
 * static in-memory repository, and fork gives a second session that shares the same prompt state.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Logger;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UserInfo;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

/**
 * This class manages a connection to an SSH service, allowing command queries
 * and file transfers.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AcsSshConnection implements AcsConstants {

    // Buffer size for the command's stdin pipe only: 128 * 1024 = 131072 bytes. The stdout and
    // stderr pipes use the default size of PipedInputStream.
    private static final int PIPE_SIZE = 128 * 1024;
    // In milliseconds (30 * 1000 = 30 s). It is passed to both doConnect and ExecChannel.connect
    // when a command channel is opened.
    private static final int CHANNEL_CONNECT_TIMEOUT = 30 * 1000;
    // Timeout in milliseconds that the constructor passes to the sign-on task.
    private static final int SESSION_CONNECT_TIMEOUT = 30 * 1000;

    /**
     * This class is used to get a password from the user.
     */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    class AcsUserInfo implements UserInfo {

        /**
         * Owner component for this object's dialogs. Each doConnect replaces it, so prompts attach
         * to the component of the current caller.
         */
        private Component parent;
        /** The password we have been given. */
        private volatile String m_password = ""; //$NON-NLS-1$
        /**
         * Shown with m_remoteHost in the password prompt text.
         */
        private final String m_user;
        private final String m_remoteHost;
        /**
         * Set from the canceling thread and read by the prompt methods on the sign-on thread. Once
         * it is true, every prompt throws instead of showing a dialog.
         */
        volatile boolean m_isCancelled = false;
        /** The wait dialog displayer, so we can dismiss it. */
        public AcsWaitCancelDialogDisplayer<?> m_acdd = null;
        /** If non-null, we remembered a password from a previous use. */
        private String m_rememberedPw = null;

        /**
         * Constructor.
         *
         * @param parent the parent frame for dialogs
         * @param user the user whose password we are queried for
         * @param remoteHost the host for the connection - used to display in
         * message
         */
        public AcsUserInfo(final Component parent, final String user, final String remoteHost) {
            this.parent = parent;
            this.m_user = user;
            this.m_remoteHost = remoteHost;
        }

        /**
         * Returns this so the call can be chained.
         */
        public AcsUserInfo setParent(final Component parent) {
            this.parent = parent;
            return this;
        }

        /**
         * Always empty, and promptPassphrase always declines, so key passphrases are never asked
         * for.
         */
        public String getPassphrase() {
            return ""; //$NON-NLS-1$
        }

        /**
         * A remembered password, from the constructor's pw argument or from rememberPassword, wins
         * over the last one typed.
         */
        public String getPassword() {
            if (AcsStringUtil.isValidNonEmptyString(m_rememberedPw)) {
                return m_rememberedPw;
            }
            return m_password;
        }

        public boolean promptPassphrase(final String message) {
            AcsLogUtil.logInfo("not used"); //$NON-NLS-1$
            return false;
        }

        /**
         * Each prompt method first dismisses the wait dialog so it does not cover the new dialog.
         * A cancel is thrown unchecked, wrapped in RuntimeException, because the JSch UserInfo
         * methods declare no checked exceptions.
         */
        public boolean promptPassword(final String message) {
            if (null != m_acdd) {
                m_acdd.cancel(false);
            }
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            // With a remembered password, JSch is told a password is ready and getPassword
            // supplies it, so no dialog appears.
            if (AcsStringUtil.isValidNonEmptyString(m_rememberedPw)) {
                return true;
            }
            // Cleared first, so a canceled or failed prompt leaves an empty password rather than
            // the one from the previous attempt.
            m_password = ""; //$NON-NLS-1$
            try {
                m_password = new String(promptForPassword());
                return true;
            } catch (AcsUserCanceledException e) {
                AcsLogUtil.logFine(e);
                // Returning false tells JSch that no password was supplied.
                return false;
            } catch (AcsCouldNotAllocateConsoleException e) {
                AcsLogUtil.logSevere(e);
                return false;
            }
        }

        /**
         * When m_ignoreClarificationMsgs is set, any question containing "you want to cont" gets
         * yes without a dialog. Every other question is shown as a yes/no inquiry, and only a YES
         * answer returns true.
         */
        public boolean promptYesNo(final String message) {
            if (null != m_acdd) {
                m_acdd.cancel(false);
            }
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            if (m_ignoreClarificationMsgs) {
                // it appears that we are being asked to verify the host key.
                // We will allow this. The keys we see are kept in the
                // repository, so a later change in them is noticed.
                if (message.contains("you want to cont")) { //$NON-NLS-1$
                    return true;
                }
            }
            AcsInquiryMessage msg = new AcsInquiryMessage(
                    AcsMriKeys_acsmsg.REPLTEXT, new String[]{message}, AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO);
            return AcsMsgUtil.inqmsg(parent, msg) == AcsInquiryMessage.InquiryChoice.YES;
        }

        /**
         * Shows the JSch text as an information message after the same dismiss-and-cancel checks
         * as the other prompts.
         */
        public void showMessage(final String message) {
            if (null != m_acdd) {
                m_acdd.cancel(false);
            }
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.REPLTEXT, message));
        }

        /**
         * Repeats the dismiss and cancel checks because it may run after some time has passed
         * since the caller's checks.
         */
        private char[] promptForPassword() throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException {

            if (null != m_acdd) {
                m_acdd.cancel(false);
            }
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            return AcsMsgUtil.txtInqMsg(parent, AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, true, new String[]{m_user, m_remoteHost}).toCharArray();
        }

        /** Cancel the dialog supplying the password. */
        public void cancel() {
            m_isCancelled = true;
        }

        /**
         * Copies the last typed password, which may be empty, so later sign-ons with this object,
         * including those of forks, skip the prompt.
         */
        public void rememberPassword() {
            m_rememberedPw = m_password;
        }

        /**
         * After this, getPassword returns the last typed value again, and the next promptPassword
         * shows a dialog.
         */
        public void forgetPassword() {
            m_rememberedPw = null;
        }
    }

    /** Routes JSch logging to our logger. */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class AcsJschLogger implements Logger {

        /**
         * Every level is enabled, so each JSch message reaches log, where the level chooses the
         * log method.
         */
        public boolean isEnabled(int level) {
            return true;
        }

        /**
         * JSch levels are 0 DEBUG, 1 INFO, 2 WARN, 3 ERROR and 4 FATAL. Both ERROR and FATAL go to
         * severe, and unknown levels go to fine.
         */
        public void log(int level, String message) {
            switch (level) {
                case 1:
                    AcsLogUtil.logInfo(message);
                    break;
                case 2:
                    AcsLogUtil.logWarning(message);
                    break;
                case 3:
                case 4:
                    AcsLogUtil.logSevere(message);
                    break;
                case 0:
                default:
                    AcsLogUtil.logFine(message);
                    break;
            }
        }
    }
    // Static, so every connection in the JVM checks against the same set of keys. A key accepted
    // once is compared on every later sign-on to that host.
    private static HostKeyRepository m_keyRepo = new KeyRepo();
    // Only the constructors assign it; disconnect and reconnect act on the same Session object.
    Session m_session;
    // A fork shares this object, so the remembered password, the cancel flag and the dialog parent
    // are common to both connections.
    final AcsUserInfo m_userInfo;
    final JSch m_jsch;
    private final String m_host;
    private final String m_user;
    // Read by AcsUserInfo.promptYesNo through the enclosing instance.
    private final boolean m_ignoreClarificationMsgs;

    // Returns at once when the session is already connected. Otherwise it blocks until the sign-on
    // finishes, fails or is canceled, and every failure reaches the caller as an IOException.
    private synchronized void doConnect(Component parent, final int timeout) throws IOException {
        if (isSessionConnected()) {
            return;
        }
        // Locking the shared AcsUserInfo also serializes the sign-on of forked connections, since
        // each of them locks its own connection but the same user info.
        synchronized (m_userInfo) {
            m_userInfo.setParent(parent);
            // The wait dialog runs this task. Its run thread waits on a separate daemon thread
            // that does the sign-on, so an interrupt can end the wait even while the sign-on is
            // blocked.
            AcsCancelableTask<Exception> connectTask = new AcsCancelableTask<Exception>() {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
                private AcsDaemonThread t;
                private Thread thisThread;

                @Override
                public void run() throws Exception {
                    // Saved so cancel can interrupt the thread that waits in join.
                    thisThread = Thread.currentThread();
                    SignonTask signonTask = new SignonTask(AcsSshConnection.this, timeout);
                    t = new AcsDaemonThread(signonTask, "SSH connector-"); //$NON-NLS-1$
                    t.start();
                    try {
                        t.join();
                        // The sign-on task stores its failure in m_exc, and it is rethrown here on
                        // the waiting thread, which the dialog reports.
                        if (null != signonTask.m_exc) {
                            throw signonTask.m_exc;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt during join comes from cancel and is turned into a user
                        // cancel.
                        throw new AcsUserCanceledException(e);
                    }
                }

                // Sets the cancel flag first, so any prompt reached next throws, and then
                // interrupts both the waiting thread and the sign-on thread.
                public void cancel() {
                    m_userInfo.cancel();
                    thisThread.interrupt();
                    t.interrupt();
                }
            };

            int timeToWait;
            // The delay value is handed to the dialog displayer: 120 when the parent is a visible
            // VCP frame, otherwise 1.
            boolean isVCP = isVisibleVCPFrame(parent);
            if (isVCP) {
                // with a visible VCP frame, signon may take longer; wait longer before showing the dialog
                timeToWait = 120;
            } else {
                timeToWait = 1;
            }
            AcsWaitCancelDialogDisplayer<Exception> acdd = new AcsWaitCancelDialogDisplayer<Exception>(parent, timeToWait,
                    connectTask, __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS), __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT));
            // Makes the dialog known to AcsUserInfo, whose prompts cancel it before showing their
            // own dialogs.
            m_userInfo.m_acdd = acdd;
            try {
                acdd.startTaskAndSetVisibleAfterDelay();
            } catch (Exception e) {
                // Only failures without an IOException in their cause chain clear the remembered
                // password, so the next attempt prompts again. An I/O failure keeps it.
                if (!AcsUtilities.isExceptionTypeInCauseChain(e, IOException.class)) {
                    m_userInfo.forgetPassword();
                }
                throw e instanceof IOException ? (IOException) e : new IOException(e.getLocalizedMessage(), e);
            } finally {
                // Runs in every case, so the wait dialog never stays open after doConnect returns
                // or throws.
                acdd.cancel(false);
            }
        }
    }

    // Matches the parent by simple class name ignoring case, not by type, and reports true only if
    // that component is visible.
    private boolean isVisibleVCPFrame(Component parent) {
        if (null == parent) {
            return false;
        }
        if (parent.getClass().getSimpleName().equalsIgnoreCase("AcsVCPFrame")) { //$NON-NLS-1$
            return parent.isVisible();
        }
        return false;
    }

    /**
     * Constructs and connects to the HMC.
     *
     * @param parent parent for user info dialogs
     * @param remoteHost the HMC to connect to
     * @param user the user to connect with
     * @param pw a password to use without prompting, or null
     * @param ignoreClarificationMsgs whether to accept host key confirmations
     * without asking
     * @throws IOException if a problem connecting
     */
    public AcsSshConnection(final Component parent,
            final String remoteHost, final String user,
            String pw, boolean ignoreClarificationMsgs) throws IOException {
        // Checked before the try block, so a missing host or user surfaces as
        // IllegalArgumentException and not as IOException.
        if (!AcsStringUtil.isAllValidNonEmptyStrings(remoteHost, user)) {
            throw new IllegalArgumentException("Host or user not specified");
        }
        AcsLogUtil.logFine("Initiating HMC connection for " + remoteHost); //$NON-NLS-1$
        try {
            m_jsch = new JSch();
            m_host = remoteHost;
            // The logger is static in JSch and is shared by all JSch instances, so each new
            // connection sets it again.
            JSch.setLogger(new AcsJschLogger());
            m_jsch.setHostKeyRepository(getHostKeyRepo());
            m_user = user;
            m_ignoreClarificationMsgs = ignoreClarificationMsgs;
            m_session = m_jsch.getSession(m_user, remoteHost);
            m_userInfo = new AcsUserInfo(parent, m_user, m_host);
            // A non-empty pw is used at once as the remembered password, and no password dialog is
            // shown while it is in place.
            m_userInfo.m_rememberedPw = pw;
            m_session.setUserInfo(m_userInfo);
            AcsLogUtil.logFine("About to connect"); //$NON-NLS-1$
            doConnect(parent, SESSION_CONNECT_TIMEOUT);
            AcsLogUtil.logFine("Connected!"); //$NON-NLS-1$
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }

    // Makes a second, unconnected session to the same host and user, with its own JSch instance
    // and the shared key repository and user info. It connects on its first getNewCommandChannel.
    private AcsSshConnection(final AcsSshConnection connection) throws IOException {
        this.m_host = connection.m_host;
        this.m_user = connection.m_user;
        this.m_ignoreClarificationMsgs = connection.m_ignoreClarificationMsgs;
        this.m_jsch = new JSch();
        m_jsch.setHostKeyRepository(getHostKeyRepo());
        try {
            m_session = m_jsch.getSession(this.m_user, this.m_host);
        } catch (JSchException e) {
            throw new IOException(e);
        }
        this.m_userInfo = connection.m_userInfo;
        m_session.setUserInfo(m_userInfo);
    }

    private static HostKeyRepository getHostKeyRepo() {
        return m_keyRepo;
    }

    // Stores host keys by host and then by key type, each with a list of raw key bytes. It answers
    // JSch's checks by exact byte comparison.
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class KeyRepo implements HostKeyRepository, Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * The first key is the host, the second the key type, and the value holds the decoded key
         * bytes in the order they were added.
         */
        private final AcsDblKeyHashMap<String, String, List<byte[]>> m_mapping =
                new AcsDblKeyHashMap<String, String, List<byte[]>>();

        /**
         * NOT_INCLUDED when the host has never been stored; OK when any stored key of any type
         * equals key byte for byte; CHANGED otherwise. A host seen with key A and now offering key
         * B therefore gets CHANGED.
         */
        public int check(String host, byte[] key) {
            Map<String, List<byte[]>> map = m_mapping.key1Entries(host);
            if (null == map) {
                return NOT_INCLUDED;
            }
            for (final Map.Entry<String, List<byte[]>> e : map.entrySet()) {
                final String keyType = e.getKey();
                List<byte[]> keylist = e.getValue();
                for (byte[] b : keylist) {
                    if (Arrays.equals(b, key)) {
                        return OK;
                    }
                }
            }
            return CHANGED;
        }

        /**
         * HostKey.getKey returns the key as Base64, so it is decoded here to the same raw form
         * that check compares. Adding the same key twice stores it twice.
         */
        public void add(HostKey hostkey, UserInfo ui) {
            byte[] decodeBase64 = Base64.decodeBase64(hostkey.getKey());
            List<byte[]> keys = m_mapping.get(hostkey.getHost(), hostkey.getType());
            if (null == keys) {
                LinkedList<byte[]> keyList = new LinkedList<byte[]>();
                keyList.add(decodeBase64);
                m_mapping.put(hostkey.getHost(), hostkey.getType(), keyList);
            } else {
                keys.add(decodeBase64);
            }
        }

        public void remove(String host, String type) {
            m_mapping.clearKey2(host, type);
        }

        /**
         * Removes only the first stored array equal to key. Duplicates added earlier remain.
         */
        public void remove(String host, String type, byte[] key) {
            List<byte[]> keys = m_mapping.get(host, type);
            if (null == keys) {
                return;
            }
            byte[] theArray = null;
            for (final byte[] b : keys) {
                if (Arrays.equals(b, key)) {
                    theArray = b;
                    break;
                }
            }
            if (null != theArray) {
                keys.remove(theArray);
            }
        }

        /**
         * JSch reads this as the name of the repository.
         */
        public String getKnownHostsRepositoryID() {
            return "ACS"; //$NON-NLS-1$
        }

        /**
         * Both filters are null, so every stored key of every host is returned.
         */
        public HostKey[] getHostKey() {
            return getHostKey(null, null);
        }

        /**
         * A null host or type matches all. Each raw key is rebuilt as a HostKey, and the
         * constructor works out its type from the bytes.
         */
        public HostKey[] getHostKey(String host, String type) {
            List<HostKey> keys = new ArrayList<HostKey>();

            final Set<String> key1Set = m_mapping.key1Set();
            for (String hostName : key1Set) {
                if (host != null && !hostName.equals(host)) {
                    continue;
                }
                final Set<String> key2Set = m_mapping.key2Set(hostName);
                if (null == key2Set) {
                    continue;
                }
                for (String keyAlgType : key2Set) {
                    if (type != null && !type.equals(keyAlgType)) {
                        continue;
                    }
                    List<byte[]> rawkeys = m_mapping.get(hostName, keyAlgType);
                    if (null == rawkeys) {
                        continue;
                    }
                    for (byte[] rawkey : rawkeys) {
                        try {
                            // A key the HostKey constructor rejects is logged and skipped, so the
                            // result can be shorter than the number of stored keys.
                            keys.add(new HostKey(hostName, rawkey));
                        } catch (JSchException e) {
                            AcsLogUtil.logFine(e);
                        }
                    }
                }
            }
            return keys.toArray(new HostKey[0]);
        }
    }

    /**
     * Issue a command to the HMC and return the output lines.
     *
     * @param parent parent for user info dialogs
     * @param cmd the HMC command
     * @return the lines output by the command
     * @throws IOException if the command threw
     */
    public List<String> runNewCommand(final Component parent, final String cmd) throws IOException {
        // Opens a new exec channel per call and returns every stdout line in order. stderr is
        // drained and dropped.
        AcsLogUtil.logFine("command: "+ cmd);
        ChannelAccessor ca = getNewCommandChannel(parent, cmd);
        List<String> lines = new LinkedList<String>();
        String line;
        final BufferedReader err = ca.getCommandOutputErr();
        // stderr is read to its end beside stdout, so a full stderr pipe cannot stall the command
        new AcsDaemonThread(new Runnable() {
            public void run() {
                try {
                    while (null != err.readLine()) {
                    }
                } catch (IOException e) {
                }
            }
        }, "SSH stderr-").start(); //$NON-NLS-1$
        // Closing stdin at once gives the command end-of-file, so a command that reads input does
        // not wait forever.
        ca.getCommandInput().close();
        line = null;
        // Blocks until the remote side closes stdout, so the call lasts as long as the command
        // runs.
        while (null != (line = ca.getCommandOutput().readLine())) {
            lines.add(line);
        }
        AcsLogUtil.logFine("command results: " + lines);
        return lines;
    }

    /**
     * Disconnects the connection to the HMC, closing the associated session if
     * open.
     *
     * @return a pointer to this, for convenience.
     */
    public synchronized AcsSshConnection disconnect() {
        // Checked first, so repeated calls on a closed session do nothing.
        if (m_session.isConnected()) {
            m_session.disconnect();
        }
        return this;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the session if the object is collected while still connected.
        disconnect();
        super.finalize();
    }

    /**
     * Get a channel accessor with which to invoke a command and interact with
     * it.
     *
     * @param parent frame for user info dialogs
     * @param cmd the command to invoke
     * @return the channel accessor
     * @throws IOException if the command threw
     */
    public synchronized ChannelAccessor getNewCommandChannel(Component parent, final String cmd) throws IOException {
        // Signs on first if needed. The caller owns the three returned streams and must read both
        // stdout and stderr, because those pipes have the small default buffer and the channel
        // writes to them.
        doConnect(parent, CHANNEL_CONNECT_TIMEOUT);
        try {
            OutputStreamWriter commandInputOut = null;
            BufferedReader commandOutputIn = null;
            BufferedReader commandOutputErr = null;
            PipedOutputStream tmpPipeOut = null;
            PipedInputStream tmpPipeIn = null;
            ChannelExec execChannel = (ChannelExec) m_session.openChannel("exec"); //$NON-NLS-1$
            Locale localeUsedForRemoteCommands = getLocaleUsedForRemoteCommands();
            // Commands starting with lsrefcode always run in Locale.US, whatever the user's locale
            // is.
            if (cmd.trim().startsWith("lsrefcode")) {
                localeUsedForRemoteCommands = Locale.US;
            }
            AcsLogUtil.logFine("Using locale for remote function: " + localeUsedForRemoteCommands);
            // For example, Locale fr_FR gives the prefix "LANG=fr_FR.UTF-8 ", so the remote shell
            // runs "LANG=fr_FR.UTF-8 cmd".
            String localeCmd = String.format("LANG=%s.UTF-8 ", localeUsedForRemoteCommands.toString());
            execChannel.setCommand(localeCmd + cmd);
            // stdin: what the caller writes to commandInputOut is buffered in the PIPE_SIZE pipe
            // and read by the channel.
            tmpPipeIn = new PipedInputStream(PIPE_SIZE);
            commandInputOut = new OutputStreamWriter(new PipedOutputStream(tmpPipeIn));
            execChannel.setInputStream(tmpPipeIn);

            // stdout: the channel writes into the pipe, and the caller reads it as UTF-8 text.
            tmpPipeOut = new PipedOutputStream();
            tmpPipeIn = new PipedInputStream(tmpPipeOut);
            commandOutputIn = new BufferedReader(new InputStreamReader(tmpPipeIn, "UTF-8")); //$NON-NLS-1$
            execChannel.setOutputStream(tmpPipeOut);

            // stderr is wired like stdout, on a separate pipe.
            tmpPipeOut = new PipedOutputStream();
            tmpPipeIn = new PipedInputStream(tmpPipeOut);
            commandOutputErr = new BufferedReader(new InputStreamReader(tmpPipeIn, "UTF-8")); //$NON-NLS-1$
            execChannel.setErrStream(tmpPipeOut);

            // The streams must be set before connect, because the channel starts moving data when
            // it connects.
            execChannel.connect(CHANNEL_CONNECT_TIMEOUT);
            return new ChannelAccessor(commandInputOut, commandOutputIn, commandOutputErr);
        } catch (JSchException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Sends a file from the local system to the remote system.
     *
     * @param parent the frame for user info dialogs
     * @param src the local file to be sent
     * @param destName the file name to use on the remote machine, or null to
     * use the local file's name
     * @throws JSchException on SSH error
     * @throws IOException on stream error
     * @throws SftpException on SFTP error
     */
    public synchronized void sendFile(final Component parent, AcsFile src,
            String destName) throws JSchException,
            IOException, SftpException {
        // Uses the current session as it stands, without calling doConnect, and opens a new SFTP
        // channel for each transfer.
        ChannelSftp channel = (ChannelSftp) m_session.openChannel("sftp");
        channel.connect();
        OutputStream out = null;
        try {
            // A null destName uploads under the local file's name, relative to the remote SFTP
            // working directory.
            out = channel.put(null == destName ? src.getName() : destName);
            AcsFileUtils.copyToOutputStream(src, out, true);
        } finally {
            if (null != channel) {
                try {
                    channel.disconnect();
                } catch (Exception e) {
                    AcsLogUtil.logSevere(e);
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (Exception e) {
                    AcsLogUtil.logSevere(e);
                }
            }
        }
    }

     /**
      * Fetch a file from a remote location.
      * 
      * @param parent parent for dialogs
      * @param srcName remote file
      * @param destFile destination, if supplied, otherwise a local file with
      * the remote file's name is used.
      * @throws JSchException        on SSH error
      * @throws IOException          on stream error
      * @throws SftpException        on SFTP error
      */
    public synchronized void fetchFile(final Component parent, String srcName, AcsFile destFile) throws JSchException,
            IOException, SftpException {
        // Opens its own SFTP channel on the current session and disconnects it in finally, even
        // when the copy fails.
        ChannelSftp channel = (ChannelSftp) m_session.openChannel("sftp");
        channel.connect();
        try {
            // With no destFile, the remote path srcName is also used as the local path.
            AcsFileUtils.copyToFile(channel.get(srcName), null == destFile ? new AcsFile(srcName) : destFile, true);
        } finally {
            if (null != channel) {
                try {
                    channel.disconnect();
                } catch (Exception e) {
                    AcsLogUtil.logSevere(e);
                }
            }
        }
    }

    // Reads one status byte. 0 or -1 is returned at once; 1 or 2 is followed by a text message up
    // to a newline, which is read and logged; any other value is returned without reading more.
    private static int checkAck(final InputStream in) throws IOException {

        int b = in.read();
        if (b == 0) {
            return b;
        }
        if (b == -1) {
            return b;
        }

        if (b == 1 || b == 2) {
            StringBuffer sb = new StringBuffer();
            int c;
            do {
                c = in.read();
                sb.append((char) c);
            } while (c != '\n');
            if (b == 1) {
                // error
                AcsLogUtil.logWarning(sb.toString());
            }
            if (b == 2) {
                // fatal error
                AcsLogUtil.logWarning(sb.toString());
            }
        }
        return b;
    }

    /**
     * Returns the locale to use for invoking remote commands.
     *
     * @return the locale to use
     */
    public static Locale getLocaleUsedForRemoteCommands() {
        // A locale with a country is used as language plus country, with any variant dropped.
        Locale locale = AcsEnvironment.getEnvironment().getLocale();
        if (AcsStringUtil.isValidNonEmptyString(locale.getCountry())) {
            return new Locale(locale.getLanguage(), locale.getCountry());
        }
        // With no country, the first locale in the JVM's available list that has the same language
        // and a country is taken. For example "de" can become a German locale with a country.
        Locale[] availableLocales = Locale.getAvailableLocales();
        for (Locale nextLocale : availableLocales) {
            if (nextLocale.getLanguage().equals(locale.getLanguage()) && AcsStringUtil.isValidNonEmptyString(nextLocale.getCountry())) {
                return new Locale(nextLocale.getLanguage(), nextLocale.getCountry());
            }
        }
        // When no such locale exists, the country falls back to US, so "xx" becomes xx_US.
        return new Locale(locale.getLanguage(), "US"); //$NON-NLS-1$
    }

    /**
     * Used to access a channel for issuing further commands and getting the
     * output.
     */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class ChannelAccessor {

        /**
         * Writes to the command's stdin pipe. Closing it gives the command end-of-file.
         */
        private final OutputStreamWriter m_commandInput;
        private final BufferedReader m_output;
        private final BufferedReader m_outputErr;

        private ChannelAccessor(final OutputStreamWriter commandInput,
                final BufferedReader output, final BufferedReader outputErr) {
            m_commandInput = commandInput;
            m_output = output;
            m_outputErr = outputErr;
        }

        /**
         * @return the OutputStreamWriter connected to the command's input
         * stream
         */
        public OutputStreamWriter getCommandInput() {
            return m_commandInput;
        }

        /**
         * @return the BufferedReader connected to the command's stdout stream
         */
        public BufferedReader getCommandOutput() {
            return m_output;
        }

        /**
         * @return the BufferedReader connected to the command's stderr stream
         */
        public BufferedReader getCommandOutputErr() {
            return m_outputErr;
        }
    }

    /**
     * Represents a line from HMC query output in key = value form
     */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class AcsHMCQueryResultLine extends Hashtable<String, String> {

        private static final long serialVersionUID = 1L;

        /**
         * Constructs by parsing the line.
         *
         * @param line the comma separated line to parse
         */
        public AcsHMCQueryResultLine(String line) {
            // Each comma-separated element is trimmed, then split at its first '='. For example
            // "a=1, b, c=x=y" gives a→"1", b→"" and c→"x=y". A later duplicate key overwrites an
            // earlier one.
            String[] elems = line.split(","); //$NON-NLS-1$
            for (String nextElem : elems) {
                nextElem = nextElem.trim();
                int posEqualsChar = nextElem.indexOf('=');
                // An element without '=' becomes a key with an empty value, so an empty line gives
                // the single entry ""→"".
                if (0 > posEqualsChar) {
                    put(nextElem, ""); //$NON-NLS-1$
                } else {
                    // Only whole elements are trimmed, so "a = 1" gives key "a " and value " 1".
                    put(nextElem.substring(0, posEqualsChar),
                            nextElem.substring(posEqualsChar + 1));
                }
            }
        }
    }

    // Runs echo and throws its output away. It goes through doConnect, which starts a new sign-on
    // if the session has dropped. Failures are only logged.
    public void keepalive() {
        try {
            runNewCommand(null, "echo"); //$NON-NLS-1$
        } catch (IOException e) {
            AcsLogUtil.logFine(e);
        }
    }

    // Manual run: connects with no stored password, so it prompts. It then downloads a remote file
    // into a temp file, uploads a local file and opens the downloaded copy. Any error is printed,
    // logged and shown in a dialog.
    public static void main(String[] args) {
        AcsLaunchPad.initAcsEnvironmentForTesting(args);
        try {
            AcsSshConnection conn =
                    new AcsSshConnection(null,
                    "hmc-test.example", "TESTUSER", null, false);
            AcsFile newTempFile = AcsFileUtils.createTempFile();
            conn.fetchFile(null, "/hi.txt", newTempFile);
            conn.sendFile(null, new AcsFile("C:\\osp.ini"), "/osp.ini");
            newTempFile.open();
        } catch (Exception e) {
            e.printStackTrace();
            AcsLogUtil.logFine(e);
            AcsMsgUtil.msg(null, e);
        }
    }

    // Synchronized on this, so it does not interleave with disconnect or with a connection that is
    // in progress.
    public synchronized boolean isSessionConnected() {
        return m_session.isConnected();
    }

    // The new connection is not signed on. Because it shares AcsUserInfo, a remembered password
    // lets it connect without prompting.
    public AcsSshConnection fork() throws IOException {
        return new AcsSshConnection(this);
    }
}
