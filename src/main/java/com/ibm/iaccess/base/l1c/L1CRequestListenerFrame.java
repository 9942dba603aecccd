/*
 * Shows one window listing a row per system, each row owning a listener thread that accepts
 * command requests for that system. Start and Stop act on the selected rows, and the thread
 * reports back through a RequestHandler that moves the row's Status; that refreshes the table and
 * the buttons on the Swing event thread. A received request has its localhost system argument
 * rewritten to the row's system, and the named plug-in is launched on a separate thread. Closing
 * the window stops every listener.
 */
package com.ibm.iaccess.base.l1c;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPersistentSystemListListener;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsSortableIcon;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class L1CRequestListenerFrame extends AcsJFrame
{
	private static final long serialVersionUID = 1L;

	/**
	 * Row states; each carries the icon shown in the first column and the localized text shown in
	 * the status column.
	 */
	public enum Status
	{
		CONNECTING(new AcsSortableIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ping_trying.gif"), 1), __.___2(AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT)),
		ERROR(new AcsSortableIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif"), 2), __.___2(AcsMriKeys_acsmsg.ERROR_EXCL_POINT)),
		LISTENING(new AcsSortableIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ping_success.gif"), 0), __.___2(AcsMriKeys_acsmsg.LISTENING_4_REQS)),
		STOPPED(new AcsSortableIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ping_canceled.gif"), 80), __.___2(AcsMriKeys_acsmsg.STOPPED)),
		STOPPING(new AcsSortableIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("ping_trying.gif"), 90), __.___2(AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT));

		private final Icon m_icon;
		private final String m_mri;

		private Status(Icon icon, String mri)
		{
			m_icon = icon;
			m_mri = mri;
		}

		public Icon getIcon()
		{
			return m_icon;
		}

		public String getMri()
		{
			return m_mri;
		}
	}

	/**
	 * Table row for one system, holding its config, status, last error messages and listener
	 * thread. Its start, stop and status methods synchronize on the row, so updates from the
	 * listener thread and from button actions are serialized.
	 */
	private class SystemListener implements AcsTable.AcsTableDisplayable
	{
		private final AcsBusyIcon m_busyIcon = new AcsBusyIcon();
		private final L1CRequestListenerThread.RequestHandler m_handler;
		private AcsSystemConfig m_sys;
		protected L1CRequestListenerThread m_thr;
		private Status m_status;
		private AcsMessage[] m_lastError = new AcsMessage[0];

		private SystemListener(AcsSystemConfig sys)
		{
			m_sys = sys;
			m_handler = new L1CRequestListenerThread.RequestHandler()
			{
				@Override
				public void requestListening()
				{
					setStatus(Status.LISTENING);
				}

				@Override
				public void requestStopped()
				{
					setStatus(Status.STOPPED);
				}

				@Override
				public void requestReceived(final Object source, final String[] args)
				{
					// Stays null unless an argument names localhost, so only such requests launch
					// the plug-in against this row's system.
					AcsSystemConfig config = null;
					for (int i = 0; i < args.length; ++i)
					{
						// Matching ignores case and surrounding blanks, so " /SYSTEM=LocalHost" is
						// rewritten too; the caller's args array is changed in place.
						if (args[i].trim().equalsIgnoreCase("/system=localhost"))
						{
							// replace localhost with this listener's system
							args[i] = "/system=" + m_sys.getUniqueKey();
							config = m_sys;
						}
					}
					final AcsSystemConfig sysForPlgLaunchFinal = config;
					final AcsCommandLineArgs clArgs = new AcsCommandLineArgs(args);
					final String plgName = clArgs.get("PLUGIN");
					final AcsPlugin plg = AcsEnvironment.getEnvironment().getPluginByCLName(plgName);
					// An unknown plug-in name is still logged by its raw name; the error for it is
					// raised later on the launch thread.
					String pluginText = plg == null ? plgName : plg.getGUIText();
					AcsLogUtil.logFine("Received command [" + pluginText + "]: " + source);
					// The frame is raised and pinned on top only around starting the launch
					// thread; the pin is dropped right after start returns, without waiting for
					// the launch to finish.
					L1CRequestListenerFrame.this.toFront();
					L1CRequestListenerFrame.this.setAlwaysOnTop(true);
					new AcsThread()
					{
						@Override
						public void run()
						{
							try
							{
								if (null == plg) // no plug-in with that name
								{
									throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
											__.___2(AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND), plgName));
								}
								AcsEnvironment.getEnvironment().launchCommandLinePlugin(sysForPlgLaunchFinal, clArgs);
							}
							catch (AcsException e)
							{
								e.printStackTrace();
								AcsLogUtil.logFine(e);
								// Any launch failure, including the missing plug-in case above, is
								// wrapped in a generic launch-problem message and shown in a
								// dialog owned by this frame.
								AcsException exc = new AcsException(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
										__.___2(AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING)).setDeterministic(true));
								AcsMsgUtil.msg(L1CRequestListenerFrame.this, exc);
							}
						}
					}.start();
					L1CRequestListenerFrame.this.setAlwaysOnTop(false);
				}

				@Override
				public void requestError(Throwable t)
				{
					// Keeps the unwrapped message chain so the status column can list every
					// message after the error text.
					m_lastError = AcsException.getFromException(t).unwrap();
					setStatus(Status.ERROR);
				}
			};
			m_busyIcon.startAnimation();
			// A new row begins STOPPED, so it can be started but not stopped.
			setStatus(Status.STOPPED);
		}

		@Override
		public Object getItemToRenderForColumn(int column)
		{
			// Column indexes follow the table headers built in initGUI: 0 is the icon, 1 the
			// system key, and anything else the status text.
			switch (column)
			{
			case 0:
				return m_status.getIcon();
			case 1:
				return m_sys.getUniqueKey();
			default:
			{
				String mri = m_status.getMri();
				if (m_status == Status.ERROR)
				{
					// For example, an error carrying two messages A and B renders as the error
					// text followed by " A B ", each message ending in a space.
					mri += " "; // append the last error messages, space separated
					for (AcsMessage m : m_lastError)
					{
						mri += m.toString() + " ";
					}
				}
				return mri;
			}
			}
		}

		private synchronized void setStatus(Status status)
		{
			m_status = status;

			// Button states depend on this row's status, so they are recomputed on every change.
			updateButtonEnablement();

			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					// The sorter is null until setAutoCreateRowSorter runs in initGUICustom, and
					// rows built before that already call setStatus; telling the sorter that all
					// rows changed re-sorts by the new status.
					final RowSorter rowSorter = m_listOfListeners.getRowSorter();
					if (null != rowSorter)
					{
						rowSorter.allRowsChanged();
					}
					m_listOfListeners.repaint();
				}
			});
		}

		synchronized boolean canStart()
		{
			return m_status == Status.ERROR || Status.STOPPED == m_status;
		}

		synchronized void start()
		{
			// Only a STOPPED or ERROR row starts, so pressing Start on a running row does nothing.
			if (!canStart())
			{
				return;
			}
			setStatus(Status.CONNECTING);
			m_thr = new L1CRequestListenerThread(L1CRequestListenerFrame.this, m_sys, m_handler);
			m_thr.start();
			// Because start holds this row's lock and setStatus is synchronized on the row, a
			// callback from the new thread waits until start returns, so this second CONNECTING
			// cannot overwrite a status the thread has reported.
			setStatus(Status.CONNECTING);
		}

		synchronized boolean canStop()
		{
			// STOPPING still counts, so Stop can be pressed again and cancels the thread once
			// more.
			return m_status == Status.CONNECTING || Status.LISTENING == m_status || Status.STOPPING == m_status;
		}

		synchronized void stop()
		{
			if (!canStop())
			{
				return;
			}
			setStatus(Status.STOPPING);
			if (null != m_thr)
			{
				m_thr.cancel();
			}
		}

		public AcsSystemConfig getSystem()
		{
			return m_sys;
		}

		public void setSystem(AcsSystemConfig sys)
		{
			// Replaces the config but keeps any running thread, which was created with the
			// previous config object.
			m_sys = sys;
		}

		@Override
		public String toString()
		{
			return "" + m_status + ":" + " " + m_sys.getUniqueKey() + ": Last error = " + Arrays.toString(m_lastError);
		}
	}

	// use a singleton for the view
	private static L1CRequestListenerFrame m_instance = null;

	/**
	 * Creates the frame on first use, then starts the listener for the given system, adding a row
	 * if needed; later calls reuse the same frame and ignore parent.
	 */
	public static synchronized L1CRequestListenerFrame getAndStart(Component parent, AcsSystemConfig theCurrentSystem)
	{
		if (null == m_instance)
		{
			m_instance = new L1CRequestListenerFrame(parent);
		}
		m_instance.startListening(theCurrentSystem);
		return m_instance;
	}

	public static synchronized L1CRequestListenerFrame get(Component parent)
	{
		if (null == m_instance)
		{
			m_instance = new L1CRequestListenerFrame(parent);
		}
		return m_instance;
	}

	private JPanel bottomPanel;
	private AcsTable<SystemListener> m_listOfListeners;
	private JPanel jPanel1;
	private JScrollPane m_scrollPane;
	private JButton m_buttonStart;
	private JButton m_buttonStop;

	/**
	 * Create an instance of L1CRequestListenerFrame
	 */

	private L1CRequestListenerFrame(Component parent)
	{
		super(parent);
		try
		{
			// Switches the look and feel for the whole application, not just this frame; a failure
			// is only printed and the current look remains.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		initGUI();
		initGUICustom();
		setExtendedState(getExtendedState() | Frame.ICONIFIED);
	}

	/**
	 * Initialize the GUI
	 */
	private void initGUI()
	{
		try
		{
			BorderLayout thisLayout = new BorderLayout();
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.getContentPane().setLayout(thisLayout);
			this.setTitle(__.___2(AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE));
			{
				bottomPanel = new JPanel();
				FlowLayout bottomPanelLayout = new FlowLayout();
				bottomPanel.setLayout(bottomPanelLayout);
				getContentPane().add(bottomPanel, BorderLayout.SOUTH);
				m_buttonStart = new JButton();
				bottomPanel.add(m_buttonStart);
				m_buttonStart.setText(__.___2(AcsMriKeys_acsmsg.START));
				m_buttonStop = new JButton();
				bottomPanel.add(m_buttonStop);
				m_buttonStop.setText(__.___2(AcsMriKeys_acsmsg.STOP));
			}
			{
				jPanel1 = new JPanel();
				GridBagLayout jPanel1Layout = new GridBagLayout();
				// Row 2 and column 3 carry the only large weights, so the scroll pane placed at
				// row 2, spanning columns 1 to 3, takes all extra space.
				jPanel1Layout.rowWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
				jPanel1Layout.rowHeights = new int[] { 0, 0, 0, 7 };
				jPanel1Layout.columnWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0 };
				jPanel1Layout.columnWidths = new int[] { 11, 19, 7, 7, 7 };
				jPanel1.setLayout(jPanel1Layout);
				getContentPane().add(jPanel1, BorderLayout.CENTER);
				jPanel1.setBorder(BorderFactory.createTitledBorder(__.___2(AcsMriKeys_acsmsg.CONNECTION_INFO)));
				{
					m_scrollPane = new JScrollPane();
					jPanel1.add(m_scrollPane, new GridBagConstraints(1, 2, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
					// The three headers line up with getItemToRenderForColumn: an unlabeled icon
					// column, then the system, then the status.
					m_listOfListeners = new AcsTable<SystemListener>("",
							__.___2(AcsMriKeys_acsmsg.SYSTEM), __.___2(AcsMriKeys_acsmsg.STATUS));
					m_scrollPane.setViewportView(m_listOfListeners);
				}
			}
			this.setSize(788, 343);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Customize the default GUI
	 */
	private void initGUICustom()
	{
		// add button listeners

		m_buttonStart.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener()
		{
			@Override
			public void acsPreActionPerformed(ActionEvent evt)
			{
			}

			@Override
			public void acsActionPerformed(ActionEvent evt)
			{
				for (SystemListener syslistener : m_listOfListeners.getSelectedItems())
				{
					syslistener.start();
				}
			}
		}, false));

		m_buttonStop.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener()
		{
			@Override
			public void acsPreActionPerformed(ActionEvent evt)
			{
			}

			@Override
			public void acsActionPerformed(ActionEvent evt)
			{
				for (SystemListener syslistener : m_listOfListeners.getSelectedItems())
				{
					syslistener.stop();
				}
			}
		}, false));

		this.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent arg0)
			{
				stopListeningForAll();
			}
		});

		m_listOfListeners.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				updateButtonEnablement();
			}
		});

		// start GUI at adequate size

		m_scrollPane.setPreferredSize(new Dimension(0, 0));
		// With the scroll pane's preferred size zeroed, pack measures only the buttons and border,
		// and the frame is scaled from that: a packed 200 by 100 frame becomes 1060 by 300. The
		// minimum keeps that width but lets the height shrink to 12.
		this.pack();
		int systemDefaultWidth = this.getSize().width;
		int systemDefaultHeight = this.getSize().height;
		this.setSize(5 * systemDefaultWidth + 60, 3 * systemDefaultHeight);
		this.setMinimumSize(new Dimension(this.getSize().width, 12));

		// fixed column widths
		m_listOfListeners.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_listOfListeners.setColumnWidths(20, 110, 540);

		// connect the GUI to the model

		for (AcsSystemConfig sys : AcsSystemConfig.getPersistentSystemList())
		{
			// Only systems with a host name get a row at startup.
			if (sys.hasHostName())
			{
				m_listOfListeners.add(new SystemListener(sys));
			}
		}
		m_listOfListeners.setAutoCreateRowSorter(true);

		AcsSystemConfig.addPersistentSystemListListener(new AcsPersistentSystemListListener()
		{
			@Override
			public void persistentListChanged(AcsPersistentSystemListListener.AcsPersistentSystemListChangedEvent event)
			{
				// Only the systems in the event's new list are handled. One whose unique key
				// matches a row replaces that row's config and is marked non-persistent. Any other
				// gets a new stopped row, without the host-name check used at startup. Rows are
				// never removed here.
				List<SystemListener> listeners = m_listOfListeners.getAllItems();
				for (AcsSystemConfig sys : event.getNew())
				{
					boolean found = false;
					for (SystemListener listener : listeners)
					{
						if (listener.m_sys.isSameUniqueKey(sys))
						{
							sys.setPersistent(false);
							listener.setSystem(sys);
							found = true;
							break;
						}
					}
					if (!found)
					{
						m_listOfListeners.add(new SystemListener(sys));
					}
				}
			}
		});

		updateButtonEnablement();
	}

	private void startListening(AcsSystemConfig toListenFor)
	{
		for (SystemListener listener : m_listOfListeners.getAllItems())
		{
			// Matched by equals rather than by unique key; a matching row that is already running
			// ignores start.
			if (listener.getSystem().equals(toListenFor))
			{
				listener.start();
				return; // done
			}
		}

		// a new one will have to be added
		SystemListener listener = new SystemListener(toListenFor);
		// A system not yet in the table gets a new row, started before it is added.
		listener.start();
		m_listOfListeners.add(listener);
	}

	private void stopListeningForAll()
	{
		for (SystemListener listener : m_listOfListeners.getAllItems())
		{
			listener.stop();
		}
	}

	public void updateButtonEnablement()
	{
		// Runs on the Swing event thread because it reads the selection and sets button states.
		// With nothing selected both buttons are disabled; otherwise each is enabled if any
		// selected row allows that action.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				List<SystemListener> selectedItems = m_listOfListeners.getSelectedItems();
				boolean anyCanStart = false;
				boolean anyCanStop = false;
				for (SystemListener listener : selectedItems)
				{
					anyCanStart = anyCanStart || listener.canStart();
					anyCanStop = anyCanStop || listener.canStop();
				}
				m_buttonStart.setEnabled(anyCanStart);
				m_buttonStop.setEnabled(anyCanStop);
			}
		});
	}

	public void writeDumpData(Writer out) throws IOException
	{
		// Holds the table's monitor while writing one toString line per row.
		synchronized (m_listOfListeners)
		{
			for (SystemListener listener : m_listOfListeners.getAllItems())
			{
				out.write(listener.toString() + "\n");
			}
		}
	}

}
