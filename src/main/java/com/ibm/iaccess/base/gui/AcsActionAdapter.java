package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsActionAdapter extends AcsAdapterBase implements ActionListener
{
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public interface AcsActionListener
	{
		/**
		 * Called on the AWT thread before the worker thread starts, after the source was disabled
		 * when auto-disable is on.
		 */
		void acsPreActionPerformed(ActionEvent e_);
		/**
		 * Called on a new daemon thread, never on the AWT thread; Swing updates from here must be
		 * passed back to the event thread.
		 */
		void acsActionPerformed(ActionEvent e_);
	}

	private final AcsActionListener m_adapter;
	private final boolean m_isAutoDisable;
	/**
	 * Holds only the most recently started worker; each event replaces it, so earlier threads are
	 * no longer reachable through it.
	 */
	private AcsThread m_adapterThr = null;

	/**
	** Constructor ACS extension for an ActionListener that takes
	** place in it's own AcsDaemonThread.
	** <br>isAutoDisable is <b>false</b>.
	*/
	public AcsActionAdapter(AcsActionListener adapter_)
	{
		this(adapter_, false);
	}

	/**
	** Constructor ACS extension for an ActionListener that takes
	** place in it's own AcsDaemonThread.
	*/
	public AcsActionAdapter(AcsActionListener adapter_, boolean isAutoDisable_)
	{
		m_adapter = adapter_;
		m_isAutoDisable = isAutoDisable_;
	}

	/**
	** Overrides method to perform action listener in it's own
	** AcsDaemonThread.
	** <br>Called by underlying components.  <b>Not to be called by
	** applications.</b>
	*/
	@Override
	public void actionPerformed(final java.awt.event.ActionEvent e_)
	{
		Object source = e_.getSource();
		if (source instanceof javax.swing.AbstractButton)
		{
			AcsLogUtil.logFine("Action performed from a button: text=" + ((javax.swing.AbstractButton)source).getText()); //$NON-NLS-1$
		}
		else
		{
			AcsLogUtil.logFine("Action performed from: " + source); //$NON-NLS-1$
		}

		// The source is enabled again in the worker's finally block, so a failing action does not
		// leave the component disabled.
		if (m_isAutoDisable)
		{
			// Disable the source component while the action runs; it is
			// enabled again when the worker thread finishes.
			setJComponentEnabled(e_, false);
		}

		// Specialized listener implementations can do work during the
		// event handler on the AWT thread.  Normally, the new thread
		// is started and the AWT thread moves on.
		m_adapter.acsPreActionPerformed(e_);

		// This call takes place in its own thread.
		(m_adapterThr = new AcsDaemonThread("ActionAdapter-") { //$NON-NLS-1$
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@SuppressWarnings("synthetic-access")
			@Override
			public void run()
			{
				try
				{
					// Exceptions are logged and not rethrown, so a failing action never reaches
					// the AWT thread or the caller.
					m_adapter.acsActionPerformed(e_);
				}
				catch(Exception e)
				{
					AcsLogUtil.logSevere(e);
				}
				finally
				{
					if (m_isAutoDisable)
					{
						setJComponentEnabled(e_, true);
					}
				}
			}
		}).start();
	}

	/**
	** Get the <code>AcsThread</code> invoked by this class.
	** <br><b>Not to be called by applications.</b>
	*/
	@Deprecated
	public AcsThread getAdapterThread()
	{
		// May be null before the first event, and it changes with every event, so a caller can see
		// a newer thread than it expects.
		return m_adapterThr;
	}
}
