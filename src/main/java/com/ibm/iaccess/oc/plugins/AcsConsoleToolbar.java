package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.hod.plugins.AcsHodSystemConfig;
import com.ibm.iaccess.oc.AcsSystemSignonManager;
import com.ibm.iaccess.sts.AcsOperative;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * &#9;A GUI that provides a toolbar for a given system.
 */
@Copyright("" +
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
class AcsConsoleToolbar extends AcsJPanel {
	
	/** default serial ID */
	private static final long serialVersionUID = 1L;

	/** to be displayed when there's nothing interesting */
	private static final String NO_DATA_STR = ___2(AcsMriKeys_oc.NO_DATA_STR);

	/** what we're a toolbar for */
	private final ToolbarDescriptor m_info;

	/** output from SRC queries */
	private final AcsJLabel m_labelSrcs;

	/** just do some status stuff */
	private final AcsJLabel m_labelStatus;

	/** worker thread that does host signon */
	private SrcWorkerThread m_srcWorker;

	/** to get our ops from */
	private final AcsSystemSignonManager m_mgr;
	
	/**
	 * &#9;Descriptor for this toolbar.
	 * 
	 * @see Properties
	 */
	@Copyright("" +
	    "Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
	)
	public static class ToolbarDescriptor {

		/** describes the host */
		private final AcsSystemConfig m_sys;

		/**
		 * &#9;Ordinary ctor.
		 * 
		 * @param properties to use
		 */
		public ToolbarDescriptor(Properties properties) {
			super();
			// Converts the raw properties into a system config once, so that equality, hashing and
			// display all use the same object.
			m_sys = new AcsHodSystemConfig(properties).getAcsSystemConfig();
		}

		/**
		 * &#9;{@inheritDoc}
		 */
		@Override
		public String toString() {
			return m_sys.toString();
		}

		/**
		 * &#9;{@inheritDoc}
		 */
		@Override
		public int hashCode() {
			// Hashes only the system config, which keeps this consistent with equals below.
			return new AcsBaseUtilities.AcsHashish().add(m_sys).get();
		}

		/**
		 * &#9;{@inheritDoc}
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (null == o) return false;
			// Exact class match, so a subclass instance never equals a base descriptor even if the
			// configs match.
			if (getClass() != o.getClass()) return false;
			ToolbarDescriptor that = (ToolbarDescriptor) o;
			// A null config equals only another null config.
			if (null == this.m_sys) {
				if (that.m_sys != null) return false;
			}
			else if (!this.m_sys.equals(that.m_sys)) return false;
			return true;
		}

		/**
		 * &#9;Gimme the sys!
		 * 
		 * @return the system config
		 */
		public final AcsSystemConfig getAcsSystemConfig() {
			return m_sys;
		}

		/**
		 * &#9;Is this descriptor for an HMC?
		 * 
		 * @return true for an HMC
		 */
		public boolean isHMC()
		{ return m_sys.getSystemConsoleType().isHmc(); }

	}
	
	/**
	 * &#9;Thread that does the work.
	 */
	@Copyright("" +
	    "Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
	)
	private class SrcWorkerThread
	extends AcsDaemonThread {

		/** set this from another thread time when you want me to stop */
		private volatile boolean m_isCanceled = false;

		/** recent SRCs */
		private String [] m_srcs = null;

		/** for getting data */
		private AcsOperative m_op;

		/** time of the last signon attempt */
		private AcsTimeElapsedCalculator m_then
			= new AcsTimeElapsedCalculator(0l);

		/** IPL mode */
		private String m_ipl;

		/** machine type */
		private String m_machtype;

		/** machine model */
		private String m_machmodel;

		/** what we'd show as a device ID */
		private String m_serial;

		/** user ID */
		private String m_dstuid;

		/** hypervisor partition ID */
		private int m_partid;

		/** token on next query to get more history */
		private Object m_cookie;
		
		/**
		 * &#9;Ctor not restricted to package.
		 */
		SrcWorkerThread() {
			// The descriptor's text goes into the thread name so log lines show which system the
			// worker polls.
			super("OpCon toolbar thread [" + m_info + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		/**
		 * &#9;{@inheritDoc}
		 */
		@Override
		public void run() {

			// Each pass either signs on or polls, then sleeps 5 seconds in the finally block. The
			// loop ends on interrupt, on cancel, or on the first failure for an HMC.
			while (!isInterrupted()) {

				// Cancel is checked at the top of each pass, so a stop takes effect after at most
				// one poll and one 5-second sleep. The operative is closed here because no later
				// pass will reuse it.
				if (m_isCanceled) {
					if (null != m_op) {
						m_op.close();
						m_op = null;
					}
					return;
				}

				try {

					// if there's no operative, get one
					if (null == m_op) {

						// if it's too soon
						AcsTimeElapsedCalculator now = new AcsTimeElapsedCalculator();
						AcsTimeElapsedCalculator.TimeElapsed elapsed = now.timeSince(m_then);
						if (!elapsed.isElapsedTimeAtLeast(25000L)) {
							// defer...
							try {
								// Clamped to 0..25000 ms, so no single deferral exceeds 25
								// seconds.
								Thread.sleep(Math.max(0L, Math.min(25000L, 25000L - elapsed.getTotalMillis())));
							}
							catch (InterruptedException e) {
								// An interrupted deferral is treated as a failure, so it follows
								// the same catch path as a failed sign-on.
								throw new AcsException(e);
							}
						}
						// Recorded before sign-on, so a failed attempt still counts toward the
						// throttle.
						m_then = now;

						m_op = getOp();

						// gather some initial data
						AcsOperative.BasicSysInfo bs = m_op.getbsi(AcsConsoleToolbar.this);
						m_ipl = m_op.getiplmode(AcsConsoleToolbar.this).toString();
						m_machtype = bs.getType();
						m_machmodel = bs.getModel();
						m_serial = bs.getSerialRaw();
						m_partid = m_op.getHvInfoPartId(AcsConsoleToolbar.this);
						m_dstuid = m_mgr.getAuthorizedUser();
					}

					// An HMC reports current SRCs from a poll. Other consoles page through the SRC
					// history with a cookie.
					if (m_info.isHMC())
						m_srcs = m_op.getPollInfo(AcsConsoleToolbar.this).getSRCs();
					else {
						AcsOperative.SrcHistory hist = m_op.getSrcHistory(AcsConsoleToolbar.this, m_cookie);
						// The cookie is kept between passes so the next query continues from the
						// last entry read, not from the start.
						m_cookie = hist.getLastCookie();
						AcsOperative.SrcHistory.SrcHistoryLine line = hist.getLastLine();
						// When there is no new history line, the previous SRCs stay on display.
						if (null != line)
							m_srcs = line.getSrcs();
					}
					// Nothing to show until a first set of SRCs has been read.
					if (null == m_srcs)
						continue;

					// now display
					Object [] objects = new Object [] {
						m_ipl,
						m_srcs[0],
						m_srcs[1],
						m_srcs[2],
						m_srcs[3],
						m_srcs[4],
						m_srcs[5],
						m_srcs[6],
						m_srcs[7],
						m_srcs[8],
						m_machtype,
						m_machmodel,
						m_serial,
						m_partid,
						m_dstuid,
					};
					String sf = ___2(AcsMriKeys_oc.CONTOOLBAR_FMT);
					String s = String.format(sf, objects);
					// Collapses runs of spaces, for example the gaps left by blank SRC words, into
					// a single space.
					s = s.replaceAll("[ ]{2,}", " "); //$NON-NLS-1$ //$NON-NLS-2$
					setText(s);

				} catch (AcsException e) {
					// Any failure drops the operative, so the next pass signs on again, subject to
					// the 25-second throttle.
					setText(NO_DATA_STR);
					AcsLogUtil.logFine(e);
					if (null != m_op) {
						m_op.close();
						m_op = null;
					}
					// For an HMC the worker shows the first unwrapped message and stops for good.
					// Other consoles keep retrying.
					if (m_info.isHMC()) {
						AcsMessage [] messages = e.unwrap();
						String text = messages.length >= 1
							? messages[0].toString()
							: NO_DATA_STR;
						setText(text);
						break;
					}
				} finally {
					try {
						// This is the poll interval. It also runs after a break or return, so the
						// thread can take up to 5 seconds more before it ends.
						sleep(5000L);
					}
					catch (InterruptedException e) {
						// don't care
					  AcsLogUtil.logFine(e);						  
					}
				}
				// fall through and loop
			}
		}

		/**
		 * &#9;Gets you an Operative, that had better be left open.
		 * 
		 * @return the Operative
		 * @throws AcsException if Operative is not acquired
		 */
		private AcsOperative getOp()
		throws AcsException {
			// Reuses an open operative. The caller owns it and must close it.
			if (null != m_op)
				return m_op;
			if (m_info.isHMC())
				return m_mgr.signonForHMC(AcsConsoleToolbar.this, m_info.getAcsSystemConfig());
			return m_mgr.signonForOperative(AcsConsoleToolbar.this);
		}
		
		/**
		 * &#9;Sets the SRC display.
		 * 
		 * @param _text text to show
		 */
		private void setText(final String _text) {
			// Label updates are posted to the Swing event thread because this runs on the worker
			// thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					m_labelSrcs.setText(_text);
				}
			});
		}
		
		/**
		 * &#9;Are we canceled?
		 * 
		 * @return true once canceled
		 */
		public boolean isCanceled() {
			return m_isCanceled;
		}
	
		/**
		 * &#9;When called, the thread dies.
		 */
		public void cancel() {
			// Clears the display at once. The thread notices the volatile flag only at its next
			// pass.
			setText(NO_DATA_STR);
			m_isCanceled = true;
		}	
	}
	
	/**
	 * &#9;Ordinary ctor.
	 * 
	 * @param toolbarKey what you're getting a toolbar for
	 */
	public AcsConsoleToolbar(ToolbarDescriptor toolbarKey) {
		super();
		m_info = toolbarKey;
		// Sign-on managers are looked up by service address, so toolbars for the same address
		// share one.
		m_mgr = AcsSystemSignonManager.getSignonManager(
			m_info.getAcsSystemConfig().getSystemServiceAddress());
		m_labelSrcs = new AcsJLabel(NO_DATA_STR);
		m_labelStatus = new AcsJLabel(NO_DATA_STR);
		
		this.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 1));
		
		JPanel panel = new AcsJPanel();
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		panel.setLayout(new GridLayout(1, 1));
		
		JPanel panelAlt = new AcsJPanel();
		{
			panelAlt.setLayout(new FlowLayout(FlowLayout.LEADING));
			panelAlt.add(m_labelSrcs);
			panelAlt.add(new JSeparator(JSeparator.VERTICAL));
			panelAlt.add(m_labelStatus);
			panel.add(panelAlt);
		}		
		add(panel);
	}

	/**
	 * &#9;Starts up the worker thread.
	 * 
	 * @return this instance, for chaining
	 */
	public synchronized AcsConsoleToolbar startWorking() {
		AcsLogUtil.logFine(this.getClass().getName()
			+ " worker thread for " + m_info + " starting."); //$NON-NLS-1$ //$NON-NLS-2$
		// A new worker is started unless one is alive and not canceled. A canceled worker that is
		// still in its final sleep is left to finish, and a fresh worker replaces it.
		if (null != m_srcWorker)
			if (m_srcWorker.isAlive())
				if (!m_srcWorker.isCanceled()) {
					AcsLogUtil.logFine(this.getClass().getName()
						+ " worker thread for " + m_info + " already started."); //$NON-NLS-1$ //$NON-NLS-2$
					return this;
				}
		m_srcWorker = new SrcWorkerThread();
		m_srcWorker.start();
		return this;
	}
	
	/**
	 * &#9;Stops the worker thread.
	 */
	public synchronized void stopWorking() {
		if (null != m_srcWorker) {
			AcsLogUtil.logFine(this.getClass().getName()
				+ " worker thread for " + m_info + " stopping."); //$NON-NLS-1$ //$NON-NLS-2$
			// Only flags the worker. The reference is kept, so a later start can check whether it
			// is still alive.
			m_srcWorker.cancel();
		}
	}

	/**
	 * &#9;Updates some status data.
	 * 
	 * @param _status new status
	 */
	public void updateStatus(final String _status) {
		// Safe to call from any thread, because the update is posted to the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				m_labelStatus.setText(_status);
			}
		});
	}
	
	/**
	 * &#9;{@inheritDoc}
	 */
	@Override
	public void setVisible(boolean z) {
		super.setVisible(z);
		// Polling runs only while the toolbar is shown. Showing it again starts a new worker.
		if (z)
			startWorking();
		else
			stopWorking();
	}
}
