/*
 * Keeps one sign-on manager per system key and uses it to get an authenticated service tools
 * operative, reusing the user ID and password cached after the first accepted prompt.
 * signonForOperative opens a plain connection to read the IPL mode, then loops: it prompts when
 * nothing is cached, checks lengths locally, connects (over SSL when the mode allows it),
 * authenticates, runs a change-password dialog for an expired password, and offers certificate
 * trust when an SSL trust failure occurs. signonFor5250 runs that sign-on, then replaces the
 * system's cached console tunnel with a new one built from the cached credentials. signonForHMC
 * validates fastpath options and records the HMC user as the cached user ID. Connections are
 * opened on a daemon thread behind a cancelable wait dialog.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsCertificateException;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsHmcUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsContainerKeyListener;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

/**
 * Prompts for, checks and caches the sign-on credentials used for the service tools,
 * 5250 console and HMC connections of one system.
 */
public class AcsSystemSignonManager extends AcsBaseUtilities
{
	// data
	
	private final static Map<String, AcsSystemSignonManager> m_sysMapping = new HashMap<String, AcsSystemSignonManager>();
	
	// per system cache of the 5250 console tunnels
	private final static Map<String, AcsTCPTunnel> m_proxyMap = new WeakHashMap<String, AcsTCPTunnel>();
		
	/**
	 * Returns the static map itself, so callers see the same per-system tunnel entries that
	 * signonFor5250 writes and replaces.
	 */
	public static Map<String, AcsTCPTunnel> get5250Proxies()
	{
		return m_proxyMap;
	}

	/**
	 * Key this manager was created under; it is also the host passed to AcsStsOperative, the name
	 * shown in dialog titles and an argument of the expired-password message.
	 */
	private final String m_tgt;
	// cached credentials
	private String m_cachedUid = null;
	/**
	 * Null in either cached field makes the next signonForOperative cycle prompt; whineAtuser
	 * clears the password on every non-OK status, as do clearPwCache and failed connections.
	 */
	private String m_cachedPwd = null;

	/**
	 * Private so instances come only from getSignonManager, which keeps one manager per key.
	 */
	private AcsSystemSignonManager(String tgt)
	{
		m_tgt = tgt;
	}
	
	/**
	 * Synchronized on the manager, so it cannot interleave with signonForOperative on the same
	 * system. The operative from the sign-on is closed at once because only the credentials it
	 * leaves cached are needed. The returned tunnel is prepared but is started on a separate
	 * daemon thread, so it may still be starting when this method returns.
	 */
	public synchronized AcsTCPTunnel signonFor5250(Component parent, final AcsSystemConfig sysCfg) throws AcsException
	{
		// preload messages and classes used later, on a daemon thread
		AcsThreadPool.runInGlobalDaemonPool(
			new Runnable() {
				public void run()
				{
					AcsBaseUtilities.___2(AcsMriKeys_oc.CLOSE_BUTTON);
					AcsStsOperative.class.getName();
					try
					{
						// Loads and initializes the terminal bean class; if it is missing, only a
						// warning is logged and the sign-on goes on.
						Class.forName("com.ibm.eNetwork.beans.HOD.Terminal",true,getClass().getClassLoader()); //$NON-NLS-1$
					}
					catch( ClassNotFoundException whatbe )
					{
						AcsLogUtil.logWarning(whatbe);
					}
				}
			} );
		
		// sign on first, so that the credentials are cached
		signonForOperative(parent).close();
		// see if we've got something already cached
		AcsTCPTunnel tunnel = m_proxyMap.get(m_tgt);
		// if so, shut it down
		if (null != tunnel) tunnel.shutdown();
		// create
		final AcsTCPTunnel proxy = new Acs5250ConsoleTunnel(parent, sysCfg, m_cachedUid, m_cachedPwd);
		// do the prep
		proxy.prepare();
		// cache the tunnel and start it on its own thread
		m_proxyMap.put(m_tgt, proxy);
		// The tunnel is already in the map before start runs, so a later call for the same system
		// finds it and shuts it down.
		new AcsDaemonThread() {
			public void run()
			{
				proxy.start();
			}
		}.start();
		return proxy;
	}
	
	/**
	 * Uses wait = true, which is passed on as the flag for the wait dialog of the first
	 * connection.
	 */
	public AcsStsOperative signonForOperative(Component parent) throws AcsException
	{
		return signonForOperative(parent, true);
	}

	/**
	 * Returns true when the caller should prompt again and false only for AUTHOK. Every other
	 * status first clears the cached password, so the next loop pass reopens the dialog while
	 * keeping the user ID. A status without a case here falls to default, shows nothing and still
	 * returns true.
	 */
	private boolean whineAtuser(Component parent, AcsOperative.AUTHSTATUS authstatus)
	{
		if (AcsOperative.AUTHSTATUS.AUTHOK != authstatus) m_cachedPwd = null;
		
		AcsLogUtil.logFine("Whining at user regarding authstatus " + authstatus); //$NON-NLS-1$

		boolean whinedAtUser = true; // this is not canonical, but it's convenient
		
		switch( authstatus )
		{
			case AUTHOK:				whinedAtUser = false; break;

			case INVPWD:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_PW_INVALID)}); break;
			case INVPWDLEN:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_PW_INVALID)}); break;

			case INVUID:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_USER_ID_INVALID)}); break;
			case INVUIDLEN:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_USER_ID_LEN_INVALID)}); break;

			case NOUIDORPWD:			AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_USER_ID_PW_MISSING)}); break;
			// The message is filled with the cached user ID and the system key.
			case PWDEXPIRED:			AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED, new String[]{m_cachedUid, m_tgt})}); break;
			case PWDREUSED:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_PASSWORD_REUSED)}); break;
			case PWDTOOLONG:			AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_PASSWORD_2LONG)}); break;

			case UIDKILLED:				AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_USER_ID_DISABLED, new String[] {m_cachedUid})}); break;
			case UIDUNKNOWN:			AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_USER_ID_UNKNOWN)}); break;

			case NXTBADPWKILLS:			AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbopaoc.IDS_PASSWORD_INVALID_DISABLE)}); break;

			default:
				break;
		}
		return whinedAtUser;
	}
		
	/**
	 * Result is an open, authenticated operative that the caller owns and must close. The loop
	 * ends only by returning, by a user cancel or by another AcsException.
	 */
	public synchronized AcsStsOperative signonForOperative(Component parent, boolean wait) throws AcsException
	{
		// invariant during a single signon cycle
		AcsStsOperative nonTryingSTSOp = getNonTryingSTSOp(parent, m_tgt, false, 30000, wait);
		
		// Mode and system info are read once per call on the plain connection; jssesupported then
		// holds for every retry below.
		AcsOperative.BasicSysInfo bsi = nonTryingSTSOp.getbsi(parent);
		AcsOperative.IplMode ipl = nonTryingSTSOp.getiplmode(parent);
		AcsLogUtil.logInfo("bsi: %s ipl: '%s'", new Object[]{bsi, ipl}); //$NON-NLS-1$
		
		boolean jssesupported = ipl.isAllowedSsl();
		
		OcPasswordPrompter pwdPrompter = new OcPasswordPrompter(parent, m_tgt);
		
		// prompt until the credentials are accepted, the user cancels or an error is thrown
		while (true)
		{
			// A manager whose user ID and password are both cached authenticates with no dialog at
			// all.
			if (null == m_cachedPwd || null == m_cachedUid)
			{
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(pwdPrompter, true, false);
				AcsLogUtil.logInfo("returned from dialog"); //$NON-NLS-1$
				if (!pwdPrompter.wasOKPressed())
				{
					AcsLogUtil.logInfo("OK was not pressed"); //$NON-NLS-1$
					// A cancel here leaves the cached values as they were and reaches the caller
					// unchanged.
					throw new AcsUserCanceledException();
				}
				
				// cache creds
				m_cachedUid = pwdPrompter.getUid();
				m_cachedPwd = pwdPrompter.getPassword();
				
				// local check first: user ids have at most 10 characters, passwords at most 128
				AcsOperative.AUTHSTATUS authstatus = AcsOperative.AUTHSTATUS.AUTHOK;
				// Order matters: an empty user ID reports NOUIDORPWD even with an overlong
				// password. Example: user "ABCDEFGHIJK" has 11 characters and gives INVUIDLEN;
				// user "QSECOFR" with an empty password gives NOUIDORPWD.
				if (!AcsStringUtil.isValidNonEmptyString(m_cachedUid)) authstatus = AcsOperative.AUTHSTATUS.NOUIDORPWD;
				else if (m_cachedUid.length() > 10) authstatus = AcsOperative.AUTHSTATUS.INVUIDLEN;
				else if (!AcsStringUtil.isValidNonEmptyString(m_cachedPwd)) authstatus = AcsOperative.AUTHSTATUS.NOUIDORPWD;
				else if (m_cachedPwd.length() > 128) authstatus = AcsOperative.AUTHSTATUS.PWDTOOLONG;
				
				AcsLogUtil.logFine("AUTHSTATUS precheck (before flowing any data) says " + authstatus); //$NON-NLS-1$
				// whineAtuser has already cleared the password, so continue reopens the sign-on
				// dialog.
				if (whineAtuser(parent, authstatus)) continue; // re-dlg
			}
			// use an SSL connection when the system allows it
			if (null == nonTryingSTSOp) nonTryingSTSOp = getNonTryingSTSOp(parent, m_tgt, false, 30000, wait);
			// With SSL a new SSL connection is opened on every pass through the four-argument
			// overload (buffer 20000, wait flag true); without it the plain connection from above
			// is reused for authentication.
			AcsStsOperative operative = (jssesupported? getNonTryingSTSOp(parent, m_tgt, jssesupported, 20000) : nonTryingSTSOp);

			// Null means the connecting thread ended with neither an operative nor an AcsException
			// stored.
			if (null == operative)
			{
				AcsLogUtil.logWarning("jsse failure resulted in NULL object ?"); //$NON-NLS-1$
				throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, "jsse failure ?")); //$NON-NLS-1$
			}
		
			try
			{
				final AcsStsOperative.AuthenticateUser authuser = operative.getauthuser(m_cachedUid, m_cachedPwd);
				AcsOperative.AUTHSTATUS authStatus = authuser.getauthstatus();

				AcsLogUtil.logFine("AUTHSTATUS after standard login flow says " + authStatus); //$NON-NLS-1$
				AcsLogUtil.logInfo(authuser.getClockSkewString());

				// The change loop below runs until the status is AUTHOK; leaving it any other way
				// is by exception.
				if (AcsOperative.AUTHSTATUS.PWDEXPIRED == authStatus)
				{
					AcsMsgUtil.msg(parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,	CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED, new String[]{m_cachedUid, m_tgt})});

					// ask for a new password until the change succeeds or the user cancels
					do
					{
						OcChangePasswordPrompter chgPwdPrompter = new OcChangePasswordPrompter(parent, m_tgt, m_cachedUid);

						AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(chgPwdPrompter, true, false);

						if (!chgPwdPrompter.wasOKPressed())
						{
							throw new AcsUserCanceledException();
						}
						
						String newpwd = chgPwdPrompter.getNewPassword();
						String curpwd = chgPwdPrompter.getCurrentPassword();

						try {
							// The change uses the current password typed in the dialog, not the
							// cached one; on success the new password becomes the cached one.
							authStatus = operative.getchgpwd(m_cachedUid, curpwd, newpwd).getauthstatus();
							AcsLogUtil.logFine("AUTHSTATUS after password change flow says " + authStatus); //$NON-NLS-1$
							if (!whineAtuser(parent, authStatus))
							{
								m_cachedPwd = newpwd;
								// success, out of the loop
								break;
							}
						}
						catch( AcsException e )
						{
							// A failed change shows its error, clears the cached password and
							// opens another change dialog on the next pass.
							AcsLogUtil.logFine(e);
							AcsMsgUtil.msg(parent, e);
							m_cachedPwd = null;
						}
						catch( Exception e)
						{
							// wrap anything else as an AcsException
							throw new AcsException(e);
						}
					} while (AcsOperative.AUTHSTATUS.AUTHOK != authStatus);
				}
				
				// After a successful change the status is AUTHOK and this falls through to return;
				// any other status shows its message and re-prompts with the password cleared.
				if (whineAtuser(parent, authStatus))
				{
					continue;
				}
				// at this point, the status is OK
				return operative;
			}
			catch (AcsException e)
			{
				// Both connections are closed on any failure. Only the non-SSL plain operative is
				// set to null for reopening, since with SSL each retry opens its own SSL
				// connection.
				operative.close();
				nonTryingSTSOp.close();
				if (!jssesupported) nonTryingSTSOp = null;
			
				// AcsUserCanceledException is a kind of AcsException here, so cancels from the
				// change dialog also pass through the cleanup above before reaching the caller.
				if (e instanceof AcsUserCanceledException) throw e;
				
				// on a certificate problem let the user decide whether to trust the CA, then retry
				final AcsCertificateException trustProblem = AcsCertificateException.getFromCauseChainOf(e);
				// No certificate problem in the cause chain: show the error, clear the password
				// and prompt again.
				if (null == trustProblem)
				{
					m_cachedPwd = null;
					AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(parent), e);
					continue;
				}
				// processCAs reports how many CAs it handled; zero or less ends the sign-on with
				// the original error, while a positive count retries the connection with the
				// cached credentials and no new prompt.
				int processed = 0;
				try {
					processed = trustProblem.processCAs(parent);
				} catch( Exception whatbe ) {
					// processCAs can throw anything, transform if necessary
					throw AcsException.getFromException(whatbe);
				}
				if (0 >= processed)
				{
					throw AcsException.getFromException(e);
				}
			}
		}
	}
	
	/**
	 * Defaults the wait flag to true.
	 */
	private AcsStsOperative getNonTryingSTSOp(Component parent, String sys, boolean ssl, int rcvbfr) throws AcsException 
	{
		return getNonTryingSTSOp(parent, sys, ssl, rcvbfr, true);
	}
	
	// connects on a daemon thread while a cancelable wait dialog is handled by the displayer
	private AcsStsOperative getNonTryingSTSOp(final Component parent, final String sys, final boolean ssl,
			final int rcvbfr, boolean supressJssePwd) throws AcsException
	{
		// Builds the operative on its own daemon thread and stores either the operative or the
		// AcsException; the caller reads these fields only after join, which makes the writes
		// visible to it.
		final class OpGetter extends AcsDaemonThread
		{
			public AcsStsOperative m_op = null;
			private AcsException m_exc = null;
			private boolean m_isCancelled = false;

			public OpGetter()
			{
				super("OperativeGetter for " + sys + "-");  //$NON-NLS-1$//$NON-NLS-2$
			}

			public void run()
			{
				try
				{
					// Any other exception thrown here leaves both fields null, so the caller
					// returns null.
					m_op = new AcsStsOperative(sys, ssl, rcvbfr);
				}
				catch (AcsException e)
				{
					m_exc = e;
				}
			}
			/**
			 * Set from the wait dialog's cancel path through the task below.
			 */
			public void cancel() { m_isCancelled = true; }
		}

		final OpGetter getter = new OpGetter();

		// cancelling marks the getter and interrupts the waiting thread
		final Thread me = Thread.currentThread();
		// The calling thread is captured so that cancel can interrupt it while it is blocked in
		// join; the interrupt then surfaces as AcsUserCanceledException.
		final AcsCancelableTask task = new AcsCancelableTask<Exception>()
		{
			public void run() throws Exception
			{
				getter.start();
			}

			public void cancel()
			{
				getter.cancel();
				me.interrupt();
			}
		};

		// The displayer starts the task and shows the wait dialog only after a delay; the second
		// argument is chosen from supressJssePwd.
		AcsWaitCancelDialogDisplayer displayer = new AcsWaitCancelDialogDisplayer(parent, supressJssePwd ? 2 : -1, task,
									___2(AcsMriKeys_oc.CONNECTING_ELLIPSIS), ___2(AcsMriKeys_oc.MSG_CONNECTING_PLEASEWAIT));

		try
		{
			displayer.startTaskAndSetVisibleAfterDelay();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			throw AcsException.getFromException(e);
		}

		try {
			// Waits for the connection attempt to finish. A stored connect failure is reported
			// before the cancel flag is checked.
			getter.join();
			displayer.cancel(false);
			if (null != getter.m_exc) throw getter.m_exc;
			if (getter.m_isCancelled) throw new AcsUserCanceledException();
			return getter.m_op;
		} catch (InterruptedException e) {
			throw new AcsUserCanceledException(e);
		} finally {
			// Dismisses the wait dialog again on the exception paths as well.
			displayer.cancel(false);
		}
	}
	
	/**
	 * Managers are keyed by the system's service address, so configurations that share an address
	 * share cached credentials.
	 */
	public static synchronized AcsSystemSignonManager getSignonManager(AcsSystemConfig sysCfg)
	{
		return getSignonManager(sysCfg.getSystemServiceAddress());
	}
	
	/**
	 * Modal sign-on dialog; OK, or Enter in either text field, accepts it, and Cancel or Escape
	 * rejects it. One instance is shown again on every retry of a sign-on cycle.
	 */
	private static class OcPasswordPrompter extends AcsJDialog implements AcsActionAdapter.AcsActionListener
	{
		private static final long serialVersionUID = -2511246512026690806L;

		private javax.swing.JButton	m_buttonOK;
		private javax.swing.JButton	m_buttonCancel;
		private javax.swing.JTextField	m_textPassword;
		private javax.swing.JTextField	m_textUser;
		private boolean m_wasOKPressed;
		
		OcPasswordPrompter(Component parent, String sysName)
		{
			super(AcsGuiUtils.getParentWindow(parent), Dialog.DEFAULT_MODALITY_TYPE);
			initGUI();
			initGUICustom();
			setTitle(String.format(___2(AcsMriKeys_oc.SIGNON_DLG_TITLE), sysName));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			pack();
			setMinimumSize(getSize());
			// Tab order: user, password, OK, Cancel.
			setFocusTraversalPolicy(new AcsTraversalPolicy(new Component[]{m_textUser, m_textPassword, m_buttonOK, m_buttonCancel}));
		}		

		private void initGUICustom()
		{
			AcsActionAdapter acsActionAdapter = new AcsActionAdapter(this, true);
			m_buttonOK.addActionListener(acsActionAdapter);
			m_buttonCancel.addActionListener(acsActionAdapter);
			m_textPassword.addActionListener(acsActionAdapter);
			m_textUser.addActionListener(acsActionAdapter);

			addKeyListener( new AcsContainerKeyListener(new SecretWindowKeyListener(), this));
		}
		
		/**
		 * The key code of this stroke is only that of the 1 key, because getKeyCode drops the
		 * modifiers; the listener checks Ctrl and Shift itself.
		 */
		private static final int KEYCODE_CTRL_SHIFT_1 = KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK).getKeyCode();
		// Ctrl+Shift+1 fills in the default service tools credentials
		private class SecretWindowKeyListener implements KeyListener
		{
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent event)
			{
				// Without the modifier checks, a plain 1 keypress would also match.
				if (KEYCODE_CTRL_SHIFT_1 == event.getKeyCode() && event.isControlDown() && event.isShiftDown())
				{
					m_textUser.setText("11111111"); //$NON-NLS-1$
					m_textPassword.setText("11111111"); //$NON-NLS-1$
				}
			}
			public void keyReleased(KeyEvent e) {}
		}

		public String getUid() { return m_textUser.getText(); }
		/**
		 * Returns the password field's text as a String for the caching code in
		 * signonForOperative.
		 */
		public String getPassword() { return m_textPassword.getText(); }
		public boolean wasOKPressed() { return m_wasOKPressed; }

		private void initGUI() {
			
			GridBagLayout thisLayout = new GridBagLayout();
			// Fields sit in odd rows with spacer rows between them. The last row and column 3 take
			// extra space; the password field spans columns 2 and 3, so it widens with the dialog
			// while the user field in column 2 alone does not.
			thisLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0 };
			thisLayout.rowHeights = new int[] { 7, 7, 7, 7, 7, -108, 6 };
			thisLayout.columnWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0 };
			thisLayout.columnWidths = new int[] { 7, 182, 7, 20, 7 };
			getContentPane().setLayout(thisLayout);
			{
				// Ten columns, the same limit the length check in signonForOperative enforces.
				m_textUser = new AcsJLabel.AcsUpperCaseField(10);
				getContentPane().add(m_textUser, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_textPassword = new JPasswordField(18);
				getContentPane().add(m_textPassword, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				AcsJLabel UidLabel = new AcsJLabel();
				getContentPane().add(UidLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				UidLabel.setText(___2(AcsMriKeys_oc.DSTUID_LABEL));
				UidLabel.setLabelFor(m_textUser);
			}
			{
				AcsJLabel PasswordLabel = new AcsJLabel();
				getContentPane().add(PasswordLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				PasswordLabel.setText(___2(AcsMriKeys_oc.DSTPWD_LABEL));
				PasswordLabel.setLabelFor(m_textPassword);
			}
			{
				JPanel buttonPanel = new JPanel();
				FlowLayout buttonPanelLayout = new FlowLayout();
				buttonPanelLayout.setAlignment(FlowLayout.TRAILING);
				getContentPane().add(buttonPanel, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				buttonPanel.setLayout(buttonPanelLayout);
				{
					m_buttonOK = new JButton();
					buttonPanel.add(m_buttonOK);
					m_buttonOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
				}
				{
					m_buttonCancel = new JButton();
					buttonPanel.add(m_buttonCancel);
					m_buttonCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
				}
			}
			this.setSize(445, 207);
		}
	
		public void acsActionPerformed(ActionEvent ae) {
			Object source = ae.getSource();
			// Sets the flag before hiding, so the modal show in signonForOperative returns with
			// the result already recorded.
			if (m_buttonOK.equals(source) || m_textPassword.equals(source) || m_textUser.equals(source))
			{
				m_wasOKPressed = true;
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions( this, false, false);
			}
			else if (m_buttonCancel.equals(source))
			{
				m_wasOKPressed = false;
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions( this, false, false);
			}
		}
		
		/**
		 * Disables the inputs when an accepting event arrives; setVisible(true) enables them again
		 * when the same dialog is shown for a retry.
		 */
		public void acsPreActionPerformed(ActionEvent ae) {
			Object source = ae.getSource();
			if (m_buttonOK.equals(source) || m_textPassword.equals(source) || m_textUser.equals(source))
			{
				setThoseFieldsEnabled( false );
			}
		}

	
		/**
		 * Hiding always disposes the dialog, and showing it always enables the inputs again.
		 */
		public void setVisible(boolean visible)
		{
			super.setVisible(visible);
			if (visible) setThoseFieldsEnabled(true);
			else dispose();
		}
		/**
		 * Escape counts as cancel, so signonForOperative throws AcsUserCanceledException.
		 */
		public void executeEscapeKeyEvent(Object oDontCare)
		{
			m_wasOKPressed = false;
			super.executeEscapeKeyEvent(oDontCare);
		}
		
		private OcPasswordPrompter setThoseFieldsEnabled( boolean enable ) {
			m_buttonOK.setEnabled( enable );
			m_textPassword.setEnabled( enable );
			m_textUser.setEnabled( enable );
			return this; // chaining ez
		}
	}

	/**
	 * Modal dialog for a new password after expiry; the user ID is shown read-only and a fresh
	 * instance is built for each attempt.
	 */
	private static class OcChangePasswordPrompter extends AcsJDialog implements AcsActionAdapter.AcsActionListener
	{
		private static final long serialVersionUID = -8392739497482094650L;
		private javax.swing.JButton	m_buttonOK;
		private javax.swing.JButton	m_buttonHelp;
		private javax.swing.JButton	m_buttonCancel;
		private javax.swing.JTextField	m_textConfirmPassword;
		private javax.swing.JTextField	m_textNewPassword;
		private javax.swing.JTextField	m_textCurrentPassword;
		private javax.swing.JTextField	m_textUser;
		private boolean m_wasOKPressed;
		
		OcChangePasswordPrompter(Component parent, String sysName, String user)
		{
			super(AcsGuiUtils.getParentWindow(parent), Dialog.DEFAULT_MODALITY_TYPE);
			initGUI();
			m_textUser.setText(user);
			m_textUser.setEditable(false);
			initGUICustom();
			setTitle(String.format(___2(AcsMriKeys_oc.CHGPWD_DLG_TITLE), sysName));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			pack();
			setMinimumSize(getSize());
		}

		private void initGUICustom()
		{
			AcsActionAdapter acsActionAdapter = new AcsActionAdapter(this, true);
			m_buttonOK.addActionListener(acsActionAdapter);
			m_buttonCancel.addActionListener(acsActionAdapter);
			m_buttonHelp.addActionListener(acsActionAdapter);
			
			m_textConfirmPassword.addActionListener(acsActionAdapter);
			m_textNewPassword.addActionListener(acsActionAdapter);
			m_textCurrentPassword.addActionListener(acsActionAdapter);
			// Tab order includes the read-only user field first.
			setFocusTraversalPolicy(new AcsTraversalPolicy(new Component[]{m_textUser, m_textCurrentPassword, m_textNewPassword, m_textConfirmPassword, m_buttonOK, m_buttonCancel, m_buttonHelp}));
		}
		
		public String getCurrentPassword() { return m_textCurrentPassword.getText(); }
		public String getNewPassword() { return m_textNewPassword.getText(); }
		public boolean wasOKPressed() { return m_wasOKPressed; }
		
		private void initGUI() {
			
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
			thisLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 20, 7, 20, 7, -108, 6};
			thisLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 1.0, 0.0};
			thisLayout.columnWidths = new int[] {7, 182, 7, 20, 7};
			getContentPane().setLayout(thisLayout);
			{
				m_textUser = new AcsJLabel.AcsUpperCaseField(10);
				getContentPane().add(m_textUser, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_textCurrentPassword = new JPasswordField(18);
				getContentPane().add(m_textCurrentPassword, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_textNewPassword = new JPasswordField(18);
				getContentPane().add(m_textNewPassword, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				m_textConfirmPassword = new JPasswordField(18);
				getContentPane().add(m_textConfirmPassword, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				AcsJLabel UidLabel = new AcsJLabel();
				getContentPane().add(UidLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				UidLabel.setText(___2(AcsMriKeys_oc.DSTUID_LABEL));
				UidLabel.setLabelFor(m_textUser);
			}
			{
				AcsJLabel PasswordLabel = new AcsJLabel();
				getContentPane().add(PasswordLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				PasswordLabel.setText(___2(AcsMriKeys_oc.DSTCURPWD_LABEL));
				PasswordLabel.setLabelFor(m_textCurrentPassword);
			}
			{
				AcsJLabel NewPasswordLabel = new AcsJLabel();
				getContentPane().add(NewPasswordLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				NewPasswordLabel.setText(___2(AcsMriKeys_oc.DSTNEWPWD_LABEL));
				NewPasswordLabel.setLabelFor(m_textNewPassword);
			}
			{
				AcsJLabel ConfirmNewPasswordLabel = new AcsJLabel();
				getContentPane().add(ConfirmNewPasswordLabel, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				ConfirmNewPasswordLabel.setText(___2(AcsMriKeys_oc.DSTCONFPWD_LABEL));
				ConfirmNewPasswordLabel.setLabelFor(m_textConfirmPassword);
			}
			{
				JPanel buttonPanel = new JPanel();
				FlowLayout buttonPanelLayout = new FlowLayout();
				buttonPanelLayout.setAlignment(FlowLayout.TRAILING);
				getContentPane().add(buttonPanel, new GridBagConstraints(1, 9, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				buttonPanel.setLayout(buttonPanelLayout);
				{
					m_buttonOK = new JButton();
					buttonPanel.add(m_buttonOK);
					m_buttonOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
				}
				{
					m_buttonCancel = new JButton();
					buttonPanel.add(m_buttonCancel);
					m_buttonCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
				}
				{
					m_buttonHelp = new JButton();
					buttonPanel.add(m_buttonHelp);
					m_buttonHelp.setText(___2(AcsMriKeys_commonswing.BUTTON_HELP));
				}
			}
			this.setSize(445, 207);
		}

		public void acsPreActionPerformed(ActionEvent ae) {} // nothing

		/**
		 * Accepts only when all three fields are non-empty, the current and new passwords are at
		 * most 128 characters, and the confirmation equals the new password; otherwise the dialog
		 * stays open and only lengths are logged. Example: new "abc" with confirm "abd" keeps it
		 * open. Help has no branch here and does nothing.
		 */
		public void acsActionPerformed(ActionEvent ae) {
			Object source = ae.getSource();
			if (m_buttonOK.equals(source) || m_textCurrentPassword.equals(source)
					|| m_textConfirmPassword.equals(source) || m_textNewPassword.equals(source))
			{
				String curpwd = m_textCurrentPassword.getText();
				String newpwd = m_textNewPassword.getText();
				String conpwd = m_textConfirmPassword.getText();
				if (AcsStringUtil.isValidNonEmptyString(curpwd) && curpwd.length() <= 128 &&
					AcsStringUtil.isValidNonEmptyString(newpwd) && newpwd.length() <= 128 &&
					AcsStringUtil.isValidNonEmptyString(conpwd) && conpwd.equals(newpwd))
				{
					m_wasOKPressed = true;
					AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions( this, false, false);
				}
				else
				{
					AcsLogUtil.logFine("***curpwdlen " + curpwd.length() + " newpwdlen " + newpwd.length() + " compare " + conpwd.equals(newpwd)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			else if (m_buttonCancel.equals(source))
			{
				m_wasOKPressed = false;
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions( this, false, false);
			}
		}
		
		public void setVisible(boolean visible)
		{
			super.setVisible(visible);
			if (!visible) dispose();
		}
	}

	/**
	 * Get-or-create under the class lock, so concurrent callers with the same key get the same
	 * manager; entries are never removed.
	 */
	public static synchronized AcsSystemSignonManager getSignonManager(String sysCfg) 
	{
		AcsSystemSignonManager manager = m_sysMapping.get(sysCfg);
		if (null != manager) return manager;
		AcsSystemSignonManager newManager = new AcsSystemSignonManager(sysCfg);
		m_sysMapping.put(sysCfg, newManager);
		return newManager;
	}

	/**
	 * Clears only the password, so the next signonForOperative prompts again while
	 * getAuthorizedUser still reports the cached user ID.
	 */
	public synchronized void clearPwCache() { m_cachedPwd = null; }

	/**
	 * Returns an empty string rather than null before any sign-on has cached a user ID.
	 */
	public String getAuthorizedUser() { return null == m_cachedUid ? "" : m_cachedUid; } //$NON-NLS-1$

	/**
	 * No dialog is shown and no password is cached; after the fastpath checks pass, the configured
	 * HMC user replaces the cached user ID. An IOException from validation is wrapped in an
	 * AcsException.
	 */
	public AcsOperative signonForHMC(Component parent, AcsSystemConfig cfg) throws AcsException
	{
    	AcsHmcUtils.validateHMCFastpathOpts(cfg, true, false);

		AcsHMCOperative hmcOp;
		hmcOp = new AcsHMCOperative( parent, cfg);
		try {
			hmcOp.getHMCConnection().validateHMCFastpath(parent, false);
		} catch (IOException e) {
			throw new AcsException( e );
		}
		m_cachedUid = cfg.getHMCFastpathUser();
		return hmcOp;
	}
}
