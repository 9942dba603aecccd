/*
 * Opens an SSH session to a management console through JSch, runs listing commands on it and turns
 * their comma-separated output into FSP and Partition records. The constructor connects at once
 * through doConnect, which runs the JSch connect on its own thread behind a wait/cancel dialog
 * while AcsUserInfo answers JSch's password and yes/no callbacks. Every command goes through
 * getNewCommandChannel, which reconnects when needed, prefixes a LANG setting and wires piped
 * streams; runCommand then closes the command's input and reads output lines until end of stream.
 * Host keys accepted by any connection go into one static KeyRepo, and fork builds a further
 * session that shares this connection's AcsUserInfo and connects lazily on its first command.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Logger;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

/**
 * Talk SSH to an HMC and get info about FSPs and LPARs.
 */

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.\n")

public final

class AcsHmcConnection implements AcsConstants
{
    
    /**
     * Capacity of the pipe that feeds a command's stdin; a writer can put 128 KiB into it before
     * PipedOutputStream blocks waiting for JSch to read.
     */
    private final static int PIPE_SIZE                = 128 * 1024;
    
    
    /**
     * Info.  <a href="http://www.jcraft.com/jsch/">JSch</a> does the
     * grunt work of talking SSH here.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    class AcsUserInfo implements UserInfo
    {
        /**
         * Replaced by setParent on every doConnect, so dialogs raised by the prompt methods are
         * placed over whichever component started the current sign-on.
         */
        private Component m_parent;
        /**
         * Holds the text typed at the last password prompt; volatile so a value set while one
         * thread prompts is seen by whichever thread next calls getPassword.
         */
        private volatile String m_password = "";
        private final String m_user;
        private final String m_remoteHost;
        /**
         * Set only by cancel() and reset nowhere in this class; once true, every prompt method
         * throws, so a cancelled AcsUserInfo also ends the prompts of any forked connection
         * sharing it.
         */
        volatile boolean m_isCancelled = false;
        
        

        /**
         * The user and host are kept only to be substituted into the password prompt text.
         */
        public
        AcsUserInfo(Component parent, String user, String remoteHost)
        {
            m_parent = parent;
            m_user = user;
            m_remoteHost = remoteHost;
        }
        
        
        
        /**
         * Returns this so doConnect can retarget the dialogs before each sign-on.
         */
        public AcsUserInfo
        setParent(Component parent)
        {
            m_parent = parent;
            return this;
        }
        

        
        public String
        getPassphrase()
        {
            // Always empty, since promptPassphrase declines every request and no key passphrase is
            // ever collected.
            return "";
        }
        
        
        /* The remembered password wins over the last one entered.
         */
        public String
        getPassword()
        {
        	// Until rememberPassword has stored a usable value, this falls through to whatever was
        	// typed at the last prompt, which is empty after a cancelled prompt.
        	if( ! AcsStringUtil.isValidNonEmptyString(remembered_pw) ){
        		return m_password;
        	}else {
        		return remembered_pw;
        	}
        }
        
        
        /* not called.
         */
        public boolean
        promptPassphrase(String message)
        {
            // Returning false tells JSch the user declined, so passphrase-based authentication is
            // never attempted through this object.
            AcsLogUtil.logInfo("not used");
            return false;
        }


        
        /**
         * Set by doConnect to the sign-on wait dialog; each prompt method calls cancel(false) on
         * it before raising its own dialog.
         */
        public AcsWaitCancelDialogDisplayer<?> m_acdd = null;
        
        
        /**
         * Copy of m_password made by rememberPassword; while it is non-empty promptPassword skips
         * the dialog and getPassword returns it, and doConnect clears it through forgetPassword
         * when sign-on fails for a reason other than I/O.
         */
        private String remembered_pw = null;  	 
       
        /**
         * Copies the last typed password, so later connects through this object, including forked
         * connections that share it, authenticate without asking again.
         */
        public void
        rememberPassword()
        {
        	remembered_pw = m_password;
        }
        
        public void
        forgetPassword()
        {
        	remembered_pw = null;
        }

 
        /**
         * JSch calls this before getPassword; true means a password is ready, while false, from a
         * cancelled prompt or no console to prompt on, makes that authentication attempt fail.
         */
        public boolean
        promptPassword(String message)
        {
            if (null != m_acdd)
                m_acdd.cancel(false);
            if (m_isCancelled) {
                // Wrapped in an unchecked exception because the UserInfo methods declare none; it
                // escapes Session.connect and is caught and stored by SignonTask for the waiting
                // task to rethrow.
                throw new RuntimeException(new AcsUserCanceledException());
            }
            if( AcsStringUtil.isValidNonEmptyString(remembered_pw)){
            	// Short-circuit: with a remembered password no dialog is shown, so a wrong
            	// remembered password is retried without the user seeing a prompt until doConnect
            	// clears it on failure.
            	return true ;   // getPassword() hands out the remembered one
            }
            // Cleared first so a cancelled or failed prompt does not leave the previous attempt's
            // password for getPassword to hand back.
            m_password = "";
            try
            {
                m_password = new String(promptForPassword());
                return true;
            } catch (AcsUserCanceledException e) {
                AcsLogUtil.logFine(e);
                return false;
            } catch (AcsCouldNotAllocateConsoleException e) {
                AcsLogUtil.logSevere(e);
                return false;
            }
        }
        
 
        
        /**
         * JSch asks yes/no questions here, such as whether to accept a host key that KeyRepo.check
         * reports as not included or changed; only an explicit YES answer counts as acceptance.
         */
        public boolean
        promptYesNo(String message)
        {
            if (null != m_acdd)
                m_acdd.cancel(false);
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            AcsInquiryMessage q = new AcsInquiryMessage(AcsMriKeys_acsmsg.REPLTEXT,
                                                        new String[] { message }, 
                                                        AcsInquiryMessage.InquiryChoice.YES,
                                                        AcsInquiryMessage.InquiryChoice.NO);
            // Blocks until the user chooses; any choice other than YES, including closing the
            // dialog, yields false.
            AcsInquiryMessage.InquiryChoice  r = AcsMsgUtil.inqmsg(m_parent, q);
            return (r == AcsInquiryMessage.InquiryChoice.YES);
        } 
        
    
        
        /**
         * Same cancel checks as the other callbacks, then shows JSch's text as an information
         * message over m_parent.
         */
        public void
        showMessage(String message)
        {
            if (null != m_acdd)
                m_acdd.cancel(false);
            if (m_isCancelled) {
                throw new RuntimeException(new AcsUserCanceledException());
            }
            AcsMessage m = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
                                          AcsMriKeys_acsmsg.REPLTEXT, message);
            AcsMsgUtil.msg(m_parent, m);
        }
        
        
    
        /**
         * Asks for the password as a text inquiry, substituting the user and then the host into
         * the message; the cancel checks are repeated because this can be reached after
         * promptPassword's own checks.
         */
        private char[] promptForPassword()
        throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException
        {
            if (null != m_acdd)
                m_acdd.cancel(false);
            if (m_isCancelled)
                throw new RuntimeException(new AcsUserCanceledException());
            return AcsMsgUtil.txtInqMsg(m_parent,
                                        AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,
                                        true,
                                        new String[] { m_user, m_remoteHost })
            						.toCharArray();
        }

        /**
         * Only raises the flag; the JSch connect notices it at its next prompt callback, while the
         * interrupts sent by doConnect's task handle a connect that is blocked elsewhere.
         */
        @SuppressWarnings("unused")
		public void
        cancel()
        {
            m_isCancelled = true;
        }
    }
    
    
    
    /**
     * Hook JSch logging into our own mechanism.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    private static
    class AcsJschLogger implements Logger
    {
        /**
         * Reports every level as enabled so JSch hands over all its messages and log alone decides
         * their severity.
         */
        public boolean
        isEnabled(int level)
        {
            return true;
        }


        public void
        log(int level, String message)
        {
            // ERROR and FATAL both map to severe; DEBUG and any unknown level fall through to the
            // fine level.
            switch (level)
            {
            case Logger.INFO:
                AcsLogUtil.logInfo(message);
                break;
            case Logger.WARN:
                AcsLogUtil.logWarning(message);
                break;
            case Logger.ERROR:
            case Logger.FATAL:
                AcsLogUtil.logSevere(message);
                break;
            case Logger.DEBUG:
            default:
                AcsLogUtil.logFine(message);
            }
        }
    }
    
    
    
       
    
    /**
     * Static, so every connection and fork in the JVM checks and records host keys in the same
     * repository; a key accepted once is recognised by later sessions.
     */
    private static HostKeyRepository m_keyRepo = new KeyRepo();
    
    
    /**
     * Created by the constructors; connected in doConnect and disconnected in disconnect, both
     * synchronized on this connection.
     */
    Session                          m_session;
    private final AcsSystemConfig    m_sys;
    /**
     * Shared with connections made by fork, which is why doConnect also locks on it.
     */
    final AcsUserInfo                m_userInfo;
    
    /**
     * Filled by the first successful getSupportedLocales; failures leave it null so the query is
     * retried next time.
     */
    private List<Locale> m_supportedLocales = null;
    private Locale m_matchingLocale ;
    final JSch                       m_jsch;

    private static final int SESSION_CONNECT_TIMEOUT = 30 * 1000;
    private static final int CHANNEL_CONNECT_TIMEOUT = 30 * 1000;
    
    
    /**
     * Synchronized on this connection, then on the user info that forks share, so only one sign-on
     * at a time can raise prompts or swap the parent component and wait dialog.
     */
    private synchronized void
    doConnect(final Component owner, final int pKeepaliveIntervalMillis)
    throws IOException
    {
        // Returns at once when already connected, which lets getNewCommandChannel call this before
        // every command at little cost.
        if (isSessionConnected())
            return;
        synchronized (m_userInfo)
        {
            m_userInfo.setParent(owner);
            
            /* Connects the session on its own thread; a failure is kept
             * for the waiting task to rethrow.
             */
            class SignonTask implements Runnable
            {
                /**
                 * Milliseconds passed to Session.connect.
                 */
                private final int m_timeout;
                /**
                 * Written on the connector thread and read after join has returned, so a failure
                 * crosses back to the task that waits.
                 */
                volatile Exception m_exc = null;

                SignonTask(int timeout)
                {
                    m_timeout = timeout;
                }

                public void
                run()
                {
                    try
                    {
                        // The SSH handshake runs here and calls back into m_userInfo for passwords
                        // and host-key questions.
                        m_session.connect(m_timeout);
                    } catch (Exception e) {
                        m_exc = e;
                    }
                }
            }
            
            // Run by the wait/cancel dialog displayer; its cancel method is how the user aborts a
            // sign-on in progress.
            AcsCancelableTask<Exception> task;
            task = new AcsCancelableTask<Exception>()
            {
                private AcsDaemonThread m_t;
                private Thread          m_thisThread;
                
                public void
                run()
                throws Exception 
                {
                    // Recorded so cancel can interrupt this thread out of join.
                    m_thisThread = Thread.currentThread();
                    // Both callers of doConnect pass SESSION_CONNECT_TIMEOUT, so the connect waits
                    // up to 30000 ms.
                    SignonTask signonTask = new SignonTask(pKeepaliveIntervalMillis);
                    // Connecting on a second thread keeps the task thread free to be interrupted
                    // while JSch is blocked in network I/O.
                    m_t = new AcsDaemonThread(signonTask, "HMC connector-");
                    m_t.start();
                    try
                    {
                        // An interrupt sent by cancel ends the wait and is turned into
                        // AcsUserCanceledException below; a failure stored by SignonTask is
                        // rethrown as is.
                        m_t.join();
                        if (null != signonTask.m_exc)
                            throw signonTask.m_exc;
                    } catch (InterruptedException e) {
                        throw new AcsUserCanceledException(e);
                    } 
                }
                
                
                // Raises the user-info flag first, so a prompt callback still in progress aborts,
                // then interrupts both the waiting task thread and the connector thread.
                @Override
                public void
                cancel()
                {
                    AcsHmcConnection.this.m_userInfo.cancel();
                    m_thisThread.interrupt();
                    m_t.interrupt();
                }
            };
            
            // The wait dialog is held back longer, 120 rather than 1, when the owner is a visible
            // frame whose simple class name is AcsVCPFrame.
            int delay = isVisibleVCPFrame(owner) ? 120 : 1;
            AcsWaitCancelDialogDisplayer<?> tsr;
            tsr = new AcsWaitCancelDialogDisplayer<Exception>(owner,
                                                              delay,
                                                              task,
                                                              __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS),
                                                              __.___2(AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT));
            
            // Published on the shared user info so the prompt callbacks can dismiss this dialog
            // before showing their own.
            m_userInfo.m_acdd = tsr;
            try
            {
                // Runs the task and shows the dialog after the delay; a failure thrown by the task
                // surfaces here.
                tsr.startTaskAndSetVisibleAfterDelay();
            } catch (Exception e) {
                // Any other cause, such as a rejected password or a cancel, clears the remembered
                // password so the next connect prompts again.
                if (! AcsUtilities.isExceptionTypeInCauseChain(e, IOException.class)) {
                    /* Keep the remembered password when the failure
                     * was an I/O problem.
                     */
                    m_userInfo.forgetPassword();
                }
                // Callers only see IOException; other exceptions are wrapped with their message
                // and kept as the cause.
                throw (e instanceof IOException) 
                		? (IOException) e
                		: new IOException(e.getLocalizedMessage(), e);
            } finally {
                // In finally so the wait dialog is cancelled on success as well as on failure.
                tsr.cancel(false);
            }
        }
    }
    
    
    /**
     * @param owner - parent component
     * @return - whether it's a visible VCP frame
     */
    private boolean
    isVisibleVCPFrame(Component owner)
    {
        // Matches on the simple class name ignoring case, so the owner's class need not be linked
        // here; any other component gives false.
        return (owner.getClass().getSimpleName().equalsIgnoreCase(
                                                 "AcsVCPFrame"))
                ? owner.isVisible()
                : false;
    }
    
    
    /**
     * Rejects a config with no service address or with a LAN console, then connects before
     * returning, so a constructed object has a signed-on session unless sign-on threw.
     */
    public
    AcsHmcConnection(Component parent, AcsSystemConfig sys)
    throws IOException
    {
        if (   (! sys.hasServiceAddress())
            || (AcsSystemConfig.SystemConsoleType.LAN_CONSOLE == sys.getSystemConsoleType()) )
        {
        	// The config's unique key becomes the exception message.
        	throw new IllegalArgumentException(sys.getUniqueKey());
        }
        AcsLogUtil.logFine("Initiating HMC connection for " + sys);
        m_sys = sys;
        try
        {
            m_jsch = new JSch();
            // JSch's logger is static, so this routes the messages of every JSch session in the
            // JVM into AcsLogUtil.
            JSch.setLogger(new AcsJschLogger());
            m_jsch.setHostKeyRepository(getHostKeyRepo());
            String user = m_sys.getHMCFastpathUser();
            // The config's fastpath user signs on to the service address; JSch's two-argument
            // getSession uses the default SSH port.
            m_session = m_jsch.getSession(user, sys.getSystemServiceAddress());
            m_userInfo = new AcsUserInfo(parent, user, sys.getSystemServiceAddress());
            m_session.setUserInfo(m_userInfo);
            AcsLogUtil.logFine("About to connect");
            // Blocks until signed on, cancelled or failed; a cancel arrives as an IOException
            // whose cause chain holds AcsUserCanceledException.
            doConnect(parent, SESSION_CONNECT_TIMEOUT);
            AcsLogUtil.logFine("Connected!");
        } catch (IOException e) {
            // IOExceptions pass through unchanged; anything else, such as a JSchException from
            // getSession, is wrapped.
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }
    
    
    /**
     * Used by fork: same config, a new JSch and session for the same user and host, and the
     * parent's AcsUserInfo, so remembered password, cancel flag and dialogs are shared; nothing
     * connects here, the first command does it through doConnect.
     */
    private
    AcsHmcConnection(AcsHmcConnection parent) 
    throws IOException
    {
        m_sys = parent.m_sys;
        m_jsch = new JSch();
        m_jsch.setHostKeyRepository(getHostKeyRepo());
        String user = m_sys.getHMCFastpathUser();
        try
        {
            m_session = m_jsch.getSession(user, m_sys.getSystemServiceAddress());
        } catch (JSchException e) {
            throw new IOException(e);
        }
        m_userInfo = parent.m_userInfo;
        m_session.setUserInfo(m_userInfo);
    }
    

    /**
     * Convenience form for a one-off connection to a console by address and user, built on a
     * temporary config.
     */
    public
    AcsHmcConnection(Component parent, String hmc, String user)
    throws IOException
    {
        this(parent, getTempSysCfg(hmc, user));
    }
    
    
    
    /**
     * Copies the config found or made for the address, marks the copy non-persistent and sets the
     * console type to HMC_SSL, so the main constructor does not reject it as a LAN console.
     */
    private static AcsSystemConfig
    getTempSysCfg(String hmc, String user)
    throws IOException
    {
        try
        {
            // A temp sys cfg.  We don't want to waste time and hard drive
            // space make an entry for it in the model if this is a
            // one-shot connection.
            return AcsSystemConfig.getExistingOrNewByServiceAddress(hmc)
                                  .getCopy()
                                  .setPersistent(false)
                                  .setSystemConsoleType(
                                      AcsSystemConfig.SystemConsoleType.HMC_SSL)
                                  .setHMCFastpathUser(user);
        } catch (Exception e) {
            // Any failure in building the config reaches callers as IOException.
            throw new IOException(e);
        }
    }
    

    private static HostKeyRepository
    getHostKeyRepo()
    {
        return m_keyRepo;
    }



    /**
     * In-memory host-key store keyed by host, then by key type, each type holding a list of raw
     * key bytes.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    private static
    class KeyRepo implements HostKeyRepository, Serializable
    {
        private static final long serialVersionUID = 1L;

        /**
         * First key is the host name, second the key algorithm type, value the decoded key bytes
         * in the order they were added.
         */
        private final AcsDblKeyHashMap<String, String, List<byte[]>> m_mapping = 
            new AcsDblKeyHashMap<String, String, List<byte[]>>();
            
        
        /**
         * Returns NOT_INCLUDED for an unknown host, OK when the offered bytes equal any stored key
         * of any type for that host, and CHANGED otherwise; a host holding key A and offered key B
         * gives CHANGED.
         */
        public int
        check(String hostname, byte[] key)
        {
            Map<String, List<byte[]>> m = m_mapping.key1Entries(hostname);
            if (null == m)
                return HostKeyRepository.NOT_INCLUDED;
            for (Map.Entry<String, List<byte[]>> me : m.entrySet())
            {
                String t = me.getKey();  // type aka algorithm
                for (byte[] k2 : me.getValue())
                    if (Arrays.equals(k2, key))
                        return HostKeyRepository.OK;
            }
            return HostKeyRepository.CHANGED;
        }

        
        public void
        add(HostKey hostkey, UserInfo ui)
        {
            // HostKey.getKey returns the key as Base64 text, so it is decoded to raw bytes that
            // check can compare with what the server sends; adding the same key twice stores it
            // twice.
            byte[] key = Base64.decodeBase64(hostkey.getKey());
            List<byte[]> l = m_mapping.get(hostkey.getHost(), hostkey.getType());
            if (null == l)
            {
                l = new LinkedList<byte[]>();
                l.add(key);
                m_mapping.put(hostkey.getHost(), hostkey.getType(), l);
            } else {
                l.add(key);
            }
        }
        
        
        public void
        remove(String host, String type)
        {
            // Drops whatever the map holds for this host and type pair.
            m_mapping.clearKey2(host, type);
        }
        
        
        
        /**
         * Removes at most one stored entry whose bytes equal key; an unknown host or type, or no
         * match, leaves the repository unchanged.
         */
        public void
        remove(String host, String type, byte[] key)
        {
            List<byte[]> l = m_mapping.get(host, type);
            if (null == l)
                return;
            byte[] k2 = null;
            for (byte[] i : l)
            {
                if (Arrays.equals(i, key))
                {
                    k2 = i;
                    break;
                }
            }
            {
                // Removes the stored array itself, because List.remove compares arrays by identity
                // and the caller's equal copy would not be found.
                if (null != k2) l.remove(k2);
            }
        }
        
        
        public String
        getKnownHostsRepositoryID()
        {
            // Fixed identifier that JSch uses to name this repository.
            return "ACS";
        }
        
        
        
        public HostKey[]
        getHostKey()
        {
            // Null filters select every host and every type.
            return getHostKey(null, null);
        }
        
        
        
        /**
         * A null host or type matches all; each stored array is rewrapped as a HostKey, whose
         * constructor detects the type from the bytes, and arrays JSch cannot parse are logged and
         * skipped.
         */
        public HostKey[]
        getHostKey(String host, String type)
        {
            List<HostKey> l = new ArrayList<HostKey>();
            for (String h : m_mapping.key1Set())
            {
                if (    (null != host)
                     && (! h.equals(host)) )
                    continue;
                Set<String> ts = m_mapping.key2Set(h);
                if (null == ts)
                    continue;
                for (String t : ts)
                {
                    if (    (null != type)
                         && (! type.equals(t)) )
                        continue;
                    List<byte[]> ks = m_mapping.get(h, t);
                    if (null == ks) 
                        continue;
                    for (byte[] k : ks)
                        try
                        {
                            l.add(new HostKey(h, k));
                        } catch (JSchException e) {
                            AcsLogUtil.logFine(e);
                            continue;
                        }
                }
            }
            // An empty array, not null, when nothing matches.
            return l.toArray(new HostKey[0]);
        }
    }



    /** 
     * PRECONDITION:  The caller must already have called  <br>
     * {@link #AcsHmcConnection(Component, String, String)} 
     * and have successfully connected to the HMC. 
     * 
     * strict - whether the existence of the FSP and LPAR must be
     * verified by getting a list from the HMC 
     * 
     * RETURN:  this, if they are valid as given 
     * @throws IOException */
    public AcsHmcConnection
    validateHMCFastpath(Component owner, boolean strict)
    throws AcsHmcUtils.HmcValidationException, IOException
    {
        // Checks the config's fastpath options first, then requires an FSP matching name, serial
        // and type-model exactly, then a partition on it; each failed step throws
        // HmcValidationException with its own reason.
        AcsHmcUtils.validateHMCFastpathOpts(m_sys, true, strict);
        String fspName = m_sys.getHMCFastpathFSP();
        // Runs lssyscfg over the session, reconnecting through doConnect when the session has
        // dropped.
        List<FSP> fsps = getFSPs(owner);
        FSP fsp = null;
        for (FSP i : fsps)
        {
            if (    i.getName().equals(fspName)
                 && i.getSerial().equals(m_sys.getHMCFastpathFSPSerial())
                 && i.getTypeModel().equals(m_sys.getHMCFastpathFSPTypeModel()) )
            {
                fsp = i;
                break;
            }
        }
        if (null == fsp)
            throw new AcsHmcUtils.HmcValidationException(
                AcsHmcUtils.HmcValidationException.Reasons.HMC_FASTPATH_FSP_NOEXIST);
        List<Partition> lpars = getLPARs(owner, fsp);
        for (Partition lpar : lpars)
        {
            // With a UUID set only the UUID is compared; with an empty UUID the partition number
            // decides, so a config with uuid "" and partition 3 accepts the partition whose ID is
            // 3.
            if (    ! m_sys.getHMCFastpathUuid().isEmpty()
                 && m_sys.getHMCFastpathUuid().equals(lpar.getUuid())  )
                return this;
            else if (    m_sys.getHMCFastpathUuid().isEmpty()
                      && (lpar.getID() == m_sys.getHMCFastpathPartition()) )
                return this;
        }
        throw new AcsHmcUtils.HmcValidationException(
        		AcsHmcUtils.HmcValidationException.Reasons.HMC_FASTPATH_LPAR_NOEXIST);
    }
    
    
    
    /** PRECONDITION:  The caller must already have called 
     * {@link #AcsHmcConnection(Component, String, String)} 
     * and have successfully connected to the HMC. 
     * @throws IOException 
     * @throws HmcValidationException */
    public String
    fastpath(Component owner)
            throws IOException, AcsHmcUtils.HmcValidationException
    {
        // Validates strictly against the console's live lists before building the fastpath string
        // from the config.
        validateHMCFastpath(owner, true);
        // Alternately we could've called validateHMCFastpathOpts().
        return AcsHmcUtils.fastpathForSystem(m_sys, null);
    }



    /**
     * Lists the managed systems; each output line becomes a key=value map and lines lacking name,
     * type_model or serial_num are skipped, for example an error line without '=' that parses to
     * one key with an empty value.
     */
    public List<FSP>
    getFSPs(Component parent)
    throws IOException
    {
        List<FSP> ret = new LinkedList<FSP>();
        List<AcsHMCQueryResultLine> res = getLsCommandResults(parent, "lssyscfg -r sys");
        for (AcsHMCQueryResultLine i : res)
            try
            {
                if (null == i.get("name") || null == i.get("type_model") || null == i.get("serial_num"))
                    continue;
                FSP fsp = new FSP(i.get("name"), i.get("type_model"), i.get("serial_num"));
                ret.add(fsp);
            } catch (IndexOutOfBoundsException e) {
                AcsLogUtil.logSevere(e);
            }
        return ret;
    }
    

    
    /**
     * Value type for a managed system; equality and hashing use name, serial and type-model
     * together, and nulls compare equal to nulls.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    public static
    class FSP
    {
        private final String m_name;
        private final String m_typeModel;
        private final String m_serial;


        public
        FSP(String name, String typeModel, String serial)
        {
            m_name = name;
            m_typeModel = typeModel;
            m_serial = serial;
        }


        public String
        getName()
        {
            return m_name;
        }


        public String
        getTypeModel()
        {
            return m_typeModel;
        }


        public String
        getSerial()
        {
            return m_serial;
        }
        
        
        /**
         * The name is what getLPARs passes to lssyscfg's -m option.
         */
        private String
        getLSSysCfgStr()
        {
            return getName();
        }
        
        
        public String
        toString()
        {
            return getName();
        }
        
        
        /* PRECONDITION:  This FSP was successfully obtained from
         * AcsHmcConnection.getFSPs().
         */
        public boolean
        isOS400Capable()
        {
            return true;  // for now
        }
        
        
        public int
        hashCode()
        {
            // Built from the same three fields that equals compares, so equal FSPs hash alike.
            return (new AcsBaseUtilities.AcsHashish(m_name, m_serial, m_typeModel)).get();
        }
        
        
        public boolean
        equals(Object o)
        {
            if (this == o) return true;
            if (null == o) return false;
            // Exact class comparison, so an instance of a subclass is never equal to a plain FSP.
            if (getClass() != o.getClass()) return false;

            FSP other = (FSP) o;
            if (null == m_name)
            {
                if (null != other.m_name) return false;
            } else if (! m_name.equals(other.m_name)) return false;

            if (null == m_serial)
            {
                if (null != other.m_serial) return false;
            } else if (! m_serial.equals(other.m_serial)) return false;

            if (null == m_typeModel)
            {
                if (null != other.m_typeModel) return false;
            } else if (! m_typeModel.equals(other.m_typeModel)) return false;

            return true;
        }
    }




    /**
     * A partition as listed by the console: the pair's key is the numeric ID and its value the
     * name, plus the os400 flag and UUID.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    public static
    class Partition extends AcsPair<Integer, String>
    {
        private final boolean m_isOS400;
        private final String  m_uuid;


        public
        Partition(Integer id, String name, boolean isOS400, String uuid)
        {
            super(id, name);
            m_isOS400 = isOS400;
            m_uuid = uuid;
        }
        

        public int
        getID()
        {
            // Unboxes the pair key; getLPARs only builds partitions from IDs it has parsed as
            // integers.
            return super.getKey();
        }


        public String
        getName()
        {
            return super.getValue();
        }


        public boolean
        isOS400()
        {
            return m_isOS400;
        }
        
        
        public String
        getUuid()
        {
            return m_uuid;
        }
        
        public boolean
        isUuid(String uuid)
        {
        	// getLPARs stores an empty string rather than null when no UUID column came back, so
        	// partitions built there can be compared safely.
        	return m_uuid.equals(uuid);
        }
        
	
        @Override
        public String
        toString()
        {
            // ID first, then name: ID 3 and name "PROD" give "3: PROD".
            return String.format("%2$s: %1$s", getName(), getID());
        }
        
        
        public AcsSystemConfig
        getAcsSystemConfig(FSP fsp, 
                           String consoleAddr, 
                           boolean secure, 
                           String user, 
                           boolean fastpathEnabled,
                           boolean fastpathHandlesSecurity)
        		throws AcsSystemConfig.EmptySystemNameException,
        			   AcsSettingsManagerException
        {
            // Looks up or creates the config by partition name and then overwrites its fastpath
            // and console fields; secure chooses HMC_SSL over HMC_UNSECURED as the console type.
            AcsSystemConfig ret = AcsSystemConfig.getExistingOrNew(getName());
            ret.setHMCFastpathFSP(fsp.getName());
            ret.setHMCFastpathFSPSerial(fsp.getSerial());
            ret.setHMCFastpathFSPTypeModel(fsp.getTypeModel());
            ret.setHMCFastpathIsEnabled(fastpathEnabled);
            ret.setHMCFastpathIsShared(fastpathHandlesSecurity);
            ret.setHMCFastpathPartition(getID());
            ret.setHMCFastpathPartitionName(getName());
            ret.setHMCFastpathUser(user);
            ret.setHMCFastpathUuid(m_uuid);
            ret.setSystemConsoleAddress(consoleAddr);
            ret.setSystemConsoleType(secure
                                     ? AcsSystemConfig.SystemConsoleType.HMC_SSL
                                     : AcsSystemConfig.SystemConsoleType.HMC_UNSECURED);
            return ret;
        }



        public int
        hashCode()
        {
            // Adds the os400 flag and UUID to the pair's hash, matching the fields equals checks.
            return (new AcsBaseUtilities.AcsHashish(super.hashCode(), m_isOS400, m_uuid)).get();
        }



        public boolean
        equals(Object o)
        {
            if (this == o) return true;
            if (null == o) return false;
            if (getClass() != o.getClass()) return false;
            // The ID and name are compared by AcsPair.equals before this class's own fields.
            if (! super.equals(o)) return false;
            final Partition other = (Partition) o;
            if (m_isOS400 != other.m_isOS400) return false;
            if (null == m_uuid)
            {
                if (null != other.m_uuid) return false;
            } else if (! m_uuid.equals(other.m_uuid)) return false;
            return true;
        }
    }


    
    public List<String>
    getLPARs(Component parent, String fsp)
            throws IOException
    {
        // One partition name per output line; the system name is wrapped in single quotes for the
        // remote shell.
        return runCommand(parent, "lssyscfg -r lpar -F name -m '" + fsp + "'");
    }
    
    
    
    public List<Partition>
    getLPARs(Component parent, FSP fsp)
    throws IOException
    {
       List<Partition> ret = new LinkedList<Partition>();
       // The closing quote is appended when the command is run below.
       String cmd = "lssyscfg -r lpar -F lpar_id,name,lpar_env,uuid -m '" 
    		   		+ fsp.getLSSysCfgStr(); 
       // A single output line that does not split into four unquoted comma fields is taken as the
       // console rejecting the uuid attribute, and the query is repeated with three columns.
       List<String> res = runCommand(parent, cmd + "'");
       
       

       // If uuid wasn't supported in HMC running on Power System, re-query for backward compatibility.
       if (   (1 == res.size()) 
            && (4 != AcsStringUtil.splitOnCommaUnquoted(res.get(0)).length))
    	   
              res = runCommand(parent, "lssyscfg -r lpar -F lpar_id,name,lpar_env -m '" 
    						             + fsp.getLSSysCfgStr() + "'");

       
       for (String i : res)
       {
           // Blank lines and lines without a comma, such as error text, are ignored.
           if (    i.isEmpty()
                || (-1 == i.indexOf(','))    )
               continue;
           // Columns are id, name, environment and an optional UUID: "3,PROD,os400,ABC" gives
           // Partition(3, "PROD", true, "ABC"), and "4,TEST,aixlinux" gives Partition(4, "TEST",
           // false, "").
           String[] cols = i.split(",");
           String idStr = cols[0];
           String name = cols[1];
           boolean isOS400 = (    (cols.length > 2) 
                               && "os400".equals(cols[2]) );
           String uuid = (cols.length > 3)
        		   		? cols[3]
        		   		: "";
           
           try
           {
               // A non-numeric ID is logged and that line dropped, leaving the rest of the list
               // intact.
               int id = Integer.valueOf(idStr); 
               ret.add(new Partition(id, name, isOS400, uuid));
           } catch (NumberFormatException e) {
               AcsLogUtil.logWarning(e);
           }
       }
       return ret;
    }
    
    


    /**
     * Opens a fresh exec channel per command, closes its input and collects stdout line by line
     * until the remote side closes it; the lines come back without terminators.
     */
    public List<String>
    runCommand(Component owner, String command)
    throws IOException
    { 
        AcsLogUtil.logFine("command: " + command);
        ChannelAccessor ca = getNewCommandChannel(owner, command);
        List<String> res = new LinkedList<String>();
        ca.getCommandInput().close();   // so cmd will know it can finally make output
        String s = null;
        // readLine returns null only once the channel has closed its end of the pipe, so this
        // blocks until the command finishes.
        while (null != (s = ca.getCommandOutput().readLine()))
            res.add(s);
        AcsLogUtil.logFine("command results: " + res);
        return res;
    }
    
    
    
    /**
     * Same as runCommand, but each output line is parsed into a key=value map.
     */
    public List<AcsHMCQueryResultLine>
    getLsCommandResults(Component owner, String command)
    throws IOException
    {
        List<String> tmp = runCommand(owner, command);
        List<AcsHMCQueryResultLine> ret = new ArrayList<AcsHMCQueryResultLine>(tmp.size());
        for (String i : tmp) 
            ret.add(new AcsHMCQueryResultLine(i));
        return ret;
    }
    
    
    
    /**
     * Safe to call more than once; sessions made by fork are separate and are not disconnected
     * here.
     */
    public synchronized AcsHmcConnection
    disconnect()
    {
        if (m_session.isConnected())
            m_session.disconnect();
        return this;
    }
    
    
    
    @Override
    protected void
    finalize()
    throws Throwable
    {
        // Closes the SSH session when the object is garbage-collected without an explicit
        // disconnect.
        disconnect();
        super.finalize();
    }
    
    
    
    /**
     * Pairs the writer that feeds a command's stdin with the reader of its stdout, as built by
     * getNewCommandChannel.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    private static
    class ChannelAccessor
    {
        private final OutputStreamWriter m_commandInput;
        private final BufferedReader     m_output;
        
        private
        ChannelAccessor(OutputStreamWriter x, BufferedReader y)
        {
            m_commandInput = x;
            m_output = y;
        }
        
        public OutputStreamWriter
        getCommandInput()
        {
            return m_commandInput;
        }
        
        public BufferedReader
        getCommandOutput()
        {
            return m_output;
        }        
    }
    


    /**
     * Adds specialized parsing to {@link java.util.Hashtable}.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.\n")
    public static
    class AcsHMCQueryResultLine extends Hashtable<String, String>
    {
        private static final long serialVersionUID = 1L;


        /**
         * Splits on commas, trims each field and splits it at the first '=':
         * "name=A,state=Running" maps name to A and state to Running, a field without '=' becomes
         * a key with an empty value, a repeated key keeps its last value, and an empty line stores
         * "" as an empty key.
         */
        public
        AcsHMCQueryResultLine(String line)
        {
            String cols[] = line.split(",");
            for (String i : cols)
            {
                String j = i.trim();  // just in case
                int k = j.indexOf('=');

                if (0 > k)
                    put(j, "");
                else
                    put(j.substring(0, k), j.substring(k + 1));
            }
        }
    }



    /**
     * Runs a trivial echo to keep the session busy; a failure is only logged at fine level.
     */
    public void
    keepalive()
    {
        try
        {
            runCommand(null, "echo");
        } catch (IOException e) {
            AcsLogUtil.logFine(e);
        }
    }
    
    
    /* RETURN:  best matching locale for the OS400 server, defaulting
     * to Locale.US in cases where the OS400 locale is not among those
     * "supported" by the HMC.  The most substantial match we return is
     * the exact locale supported by JSch on the HMC.  For
     *  
     *    ces_CZ.UTF-8   
     * 
     * This will be through Locale(language="ces", country="CZ").
     */
    public Locale
    getMatchingLocale(Component parent)
    {
        if (null != m_matchingLocale)
            return m_matchingLocale;
        List<Locale> supported;
        //get the supported here so that we can verify that the environment's locale is supported. if it isn't just return Locale.US. 
        try
        {
            // Any failure to query the console falls back to Locale.US.
            supported = getSupportedLocales(parent);
        } catch (IOException e) {
            return Locale.US; 
        }
        // The environment locale without its variant is used as-is when the console lists it;
        // otherwise the first listed locale with the same language wins, else Locale.US.
        Locale win = AcsEnvironment.getEnvironment().getLocale();
        Locale guess = new Locale(win.getLanguage(), win.getCountry()); 
        if (supported.contains(guess)) return guess;
        // The list comes from a HashSet, so when several listed locales share the language which
        // one is picked is not fixed.
        for (Locale i : supported) {
            if (i.getLanguage().equals(guess.getLanguage())) return i;   
        }
        return Locale.US; 
    }
    
    /**
     * Returns the locale whose name goes into the LANG prefix of remote commands: "de_DE" stays
     * "de_DE"; a language with no country takes the first country Java lists for it, and with
     * none, "US".
     */
    public static Locale 
    getLocaleUsedForRemoteCommands() 
    {
        // Use the environment's country if it has one, else the first
        // available country for its language, else US.
        Locale myLoc = AcsEnvironment.getEnvironment().getLocale(); 
        if (AcsStringUtil.isValidNonEmptyString(myLoc.getCountry())){
            return new Locale(myLoc.getLanguage(), myLoc.getCountry()); 
        }
        Locale[] avail = Locale.getAvailableLocales();
        for (Locale l : avail) {
            if (l.getLanguage().equals(myLoc.getLanguage())
                    && AcsStringUtil.isValidNonEmptyString(l.getCountry()))
                return new Locale(l.getLanguage(), l.getCountry()); 
        }
        return new Locale(myLoc.getLanguage(), "US"); 
    }
    
    /**
     * Determine which locales are supported by the HMC. 
     * Entries containing a dot (e.g. "en_US.UTF-8") or "@"
     * (e.g. "es_ES@euro") are ignored.   
     * RETURN:  the supported locales if the HMC supports the "lshmc -L"
     * command.
     */
    public List<Locale>
    getSupportedLocales(Component parent)
    throws IOException
    {
        // Served from cache once a query has succeeded; errors are not cached.
        if (null != m_supportedLocales)
            return m_supportedLocales;
        // Expects at least one output line, the first of which must carry a locales attribute;
        // otherwise the response is treated as malformed.
        List<AcsHMCQueryResultLine> lines = getLsCommandResults(parent, "lshmc -L");
        if (lines.isEmpty())
            throw new IOException(__.___2(AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE));
        AcsHMCQueryResultLine locales = lines.get(0);
        String localesStr = locales.get("locales");
        if (null == localesStr)
            throw new IOException(__.___2(AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE));
       
        Set<String> hmcLocaleStrs = new HashSet<String>();
        // The list is colon-separated and entries with an encoding or modifier are skipped:
        // "en_US:en_US.UTF-8:es_ES@euro:ja" keeps en_US and ja.
        String[] tmp = localesStr.split(":");
        for (String i : tmp)
            if (    (! i.contains("."))
                 && (! i.contains("@"))
                 && (! hmcLocaleStrs.contains(i)) )
                hmcLocaleStrs.add(i);
       /* We now have the JSch/HMC encoding of locales supported
        * by the HMC without duplicates.  Now use them to create
        * Java Locales.
        */
       List<Locale> ret = new LinkedList<Locale>();
       for (String i : hmcLocaleStrs)
       {
           // Two parts give language and country; any other count keeps only the first part as the
           // language, so "ja" gives ja and "zh_Hant_TW" gives zh.
           String[] tmp2 = i.split("_");
           switch(tmp2.length)
           {
           case 2:
               ret.add(new Locale(tmp2[0], tmp2[1]));
               break;
           default:
               ret.add(new Locale(tmp2[0]));
           }
       }
       m_supportedLocales = ret;
       return m_supportedLocales;
    }
    
    
    
    public synchronized boolean
    isSessionConnected()
    {
        // Synchronized like doConnect and disconnect so it reads the session state consistently
        // with them.
        return m_session.isConnected();
    }
    
    
    
    /**
     * Returns a second connection to the same console that shares this one's user info and signs
     * on at its first command.
     */
    public AcsHmcConnection
    fork()
    throws IOException
    {
        return new AcsHmcConnection(this);
    }
    
    
    
    @SuppressWarnings("unused")
	private synchronized ChannelAccessor
    getNewCommandChannel(Component owner, String command)
    throws IOException
    {       
        // Signs on again if the session has dropped, which can raise the password prompt before
        // the command runs.
        doConnect(owner, SESSION_CONNECT_TIMEOUT);
        Channel cel;
        try 
        {
            cel = m_session.openChannel("exec");

            // The command runs as "LANG=<locale>.UTF-8 <command>", for example "LANG=fr_FR.UTF-8
            // lssyscfg -r sys", so the console answers in that locale and encoding; output is
            // decoded as UTF-8 below.
            Locale l = getLocaleUsedForRemoteCommands();
            if(command.trim().startsWith("lsrefcode"))
                l = Locale.US; //data is not translated by HMC, we need to use English so signon handler can parse
            AcsLogUtil.logFine("Using locale for remote function: " + l);
            
            ((ChannelExec) cel).setCommand(
                String.format("LANG=%s.UTF-8 ", l.toString()) + command);
            
            PipedOutputStream pos;
            
            // Set up where user's commands will pipe into.
            PipedInputStream pis = new PipedInputStream(PIPE_SIZE);
            // Input path: the returned writer feeds pos, pos fills pis, and the channel reads pis
            // as the command's stdin.
            pos = new PipedOutputStream(pis);
            OutputStreamWriter ret = new OutputStreamWriter(pos);
            cel.setInputStream(pis);
            
            // Set up where user's commands will pipe output from.
            pos = new PipedOutputStream();
            // Output path: the channel writes into pos and the reader drains pis; this pipe keeps
            // the default PipedInputStream capacity, so the channel waits whenever that much
            // output is unread.
            pis = new PipedInputStream(pos);
            BufferedReader output = new BufferedReader(new InputStreamReader(pis, "UTF-8"));
            cel.setOutputStream(pos);
            
            // Both streams must be in place before connect, which starts the remote command.
            cel.connect(CHANNEL_CONNECT_TIMEOUT);
            
            return new ChannelAccessor(ret, output);
        } catch (JSchException e) {
            // JSch failures reach callers as IOException with the original kept as the cause.
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }
}
