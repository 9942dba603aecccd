/*
 * Shows one system's integrated file system as a panel with a system combo box, a filter panel, a
 * directory list and a status bar. The constructor wires the starting connection into the
 * directory list, loads the starting directory and only then listens to the combo box. Picking
 * another system starts a background thread that, under a shared lock, connects to the new system,
 * moves the directory list onto it and reloads the starting directory. If that fails, the combo
 * box goes back to the last system that worked. The inner status bar copies its text and icon onto
 * the visible label on the Swing event thread.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsSystemPanel
extends AcsJPanel
implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private final AcsSystemComboBox   m_systemBox;
	private final AcsIfsDirectoryList m_directoryList;
	private final AcsIfsFrame         m_frame;
	private final IfsStatusBar        m_statusBar;
	private final AcsIfsFilterPanel   m_filterPanel;
	/**
	 * Last system that was shown successfully, or null until the constructor is given one. It is
	 * used to skip switches to the same system and to restore the combo box after a failed switch.
	 */
	private AcsSystemConfig m_curSysConfig = null;
	/**
	 * Set from the constructor's connection and set again on every switch.
	 */
	private       boolean             m_isPasswordAuth;
	private final AcsIfsProperties    m_props = AcsIfsProperties.getInstance();
	/**
	 * Lets only one switch thread run at a time, so two quick selections cannot interleave
	 * disconnecting and replacing the connection.
	 */
	private final Object              m_switchLock = new Object();

	public AcsIfsSystemPanel(AcsSystemConfig sysConfig,
			                 AS400 as400,
	    	                 AcsIfsFrame.MenuBar menuBar,
	    	                 AcsIfsFrame frame)
	{
		super();
		setBackground(Color.white);
		m_frame     = frame;
		m_systemBox = new AcsSystemComboBox(true, true, true);
		m_systemBox.setBackground(Color.white);
		// With a null config, m_curSysConfig stays null, so the first selection event always does
		// a full switch.
		if (sysConfig != null) {
			m_curSysConfig = sysConfig;
		    m_systemBox.setSelectedItem(m_curSysConfig);
		}
		// as400 must be non-null, because checkIsPasswordAuth reads its authentication scheme.
		m_isPasswordAuth = checkIsPasswordAuth(as400);

		m_filterPanel = new AcsIfsFilterPanel();
		m_filterPanel.setBorder( BorderFactory.createEtchedBorder() );

		m_statusBar = new IfsStatusBar();
		m_statusBar.setBackground(Color.white);
		m_directoryList = new AcsIfsDirectoryList
		    (as400, menuBar, m_frame, m_statusBar, m_filterPanel, this);
		// Must run before getStartingDirectory, whose HOME_DIR case reads this property.
		m_props.setHomeDirectory(as400);  // fixes 'Home' property
	    m_directoryList.setFileList(getStartingDirectory());

		setLayout(new GridBagLayout());
		GridBagConstraints boxCns = new GridBagConstraints();
		// RELATIVE puts the combo box next to last in its row, so the REMAINDER filter ends that
		// row; the weights split extra width 60/40.
		boxCns.gridwidth = GridBagConstraints.RELATIVE;
		boxCns.weightx = 0.6;
		boxCns.fill = GridBagConstraints.BOTH;
		boxCns.insets = new Insets(5, 0, 0, 5);  // top:5, left:0, bottom:0, right:5
		GridBagConstraints filterCns = new GridBagConstraints();
		filterCns.gridwidth = GridBagConstraints.REMAINDER;
		filterCns.weightx = 0.4;
		filterCns.fill = GridBagConstraints.BOTH;
		filterCns.insets = new Insets(5, 0, 0, 0);  // top:5, left:0, bottom:0, right:0
		GridBagConstraints tableCns = new GridBagConstraints();
		tableCns.gridwidth = GridBagConstraints.REMAINDER;
		tableCns.weightx = 1.0;
		// The table is the only component with vertical weight, so it takes all extra height while
		// the status bar keeps its preferred height.
		tableCns.weighty = 1.0;
		tableCns.fill = GridBagConstraints.BOTH;
		tableCns.insets = new Insets(0, 5, 0, 0);  // top:0, left:5, bottom:0, right:0
		GridBagConstraints statusCns = new GridBagConstraints();
		statusCns.gridwidth = GridBagConstraints.REMAINDER;
		statusCns.fill = GridBagConstraints.BOTH;
		statusCns.insets = new Insets(5, 5, 5, 0);  // top:5, left:5, bottom:5, right:0
		add(m_systemBox, boxCns);
		add(m_filterPanel, filterCns);
		add(m_directoryList, tableCns);
		add(m_statusBar, statusCns);

		// Registered after the initial setSelectedItem, so that selection does not reach
		// actionPerformed.
		m_systemBox.addActionListener(this);
	}

	/**
	 * Maps the starting-directory preference to a path; any value other than HOME_DIR or
	 * USER_SPECIFIED falls back to the root "/".
	 */
	private String getStartingDirectory()
	{
		switch (m_props.getStartingDirectory())
		{
		case HOME_DIR:
			return m_props.getHomeDirectory();

		case USER_SPECIFIED:
			return m_props.getUserSetDirectory();

		default:
			return "/";
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_systemBox)
		{
			Runnable runner = new Runnable()
			{
				public void run()
				{
					// Switching runs on a worker thread, and this lock orders overlapping switch
					// requests.
					synchronized (m_switchLock)
					{
					try
					{
						AcsSystemConfig newSysConfig = m_systemBox.getSelectedSystem();
						// A reselection is skipped only when the unique key matches and the
						// connection is still alive, so picking the same system after its
						// connection dropped reconnects.
						if (m_curSysConfig != null &&
							newSysConfig.getUniqueKey().equals(m_curSysConfig.getUniqueKey()) &&
							m_directoryList.getAS400().isConnectionAlive())
						{
							return;
						}
						// If this throws, nothing has been changed yet; the catches below only
						// restore the combo box.
						AS400 newSys = newSysConfig.getAS400Connection(null);
						m_isPasswordAuth = checkIsPasswordAuth(newSys);
						// Services on the old connection are disconnected through the list before
						// the list is moved to the new connection.
						m_directoryList.getAS400().disconnectAllServices();
						m_directoryList.changeAS400(newSys);

						// Updated only after the connection swap succeeds, so the catches below
						// always fall back to the last working system.
						m_curSysConfig = newSysConfig;
						m_filterPanel.clearFilter();
						m_props.setHomeDirectory(newSys);
					    m_directoryList.setFileList(getStartingDirectory());
					}
					catch (AcsUserCanceledException ucex)
					{
						// A cancel is logged at fine level and shows no message, unlike the other
						// failures.
						AcsLogUtil.logFine(ucex);
						// Restoring the selection fires another event; that run finds the same key
						// with a live connection and returns early.
						m_systemBox.setSelectedItem(m_curSysConfig);
					}
					catch (AcsException aex)
					{
						AcsLogUtil.logSevere(aex);
						m_systemBox.setSelectedItem(m_curSysConfig);
						AcsMsgUtil.msg(m_frame, aex);
					}
					catch (Exception ex)
					{
						AcsLogUtil.logSevere(ex);
						m_systemBox.setSelectedItem(m_curSysConfig);
						AcsMsgUtil.msg(m_frame, ex);
					}
					}
				}
			};
			// Runs off the event thread so connecting does not block the interface.
			new Thread(runner).start();
		}
	}

	private boolean checkIsPasswordAuth(AS400 as400)
	{
		// True only for the password scheme; every other scheme gives false.
		return (as400.getAuthenticationScheme() == AS400.AUTHENTICATION_SCHEME_PASSWORD);
	}


	public boolean isPasswordAuth() { return m_isPasswordAuth; }

	public List<AcsIfsFile> getSelectedFiles()         { return m_directoryList.getSelectedFiles(); }
	public String           getCurrentDirectory()      { return m_directoryList.getCurrentDirectory(); }
	public void             setFileList(String dir)    { m_directoryList.setFileList(dir); }
	/**
	 * Reads the combo box selection, which during a switch or after a failure can differ from the
	 * system the list is connected to. Returns null when the selected entry has an empty system
	 * name.
	 */
	public String           getCurrentSystem()
	{
		try
		{
			return m_systemBox.getSelectedSystem().getHostName();
		}
		catch (AcsSystemConfig.EmptySystemNameException esne)
		{
			AcsLogUtil.logSevere(esne);
			return null;
		}
	}

	public AcsSystemConfig  getCurrentSystemConfig()
	{
		try
		{
			return m_systemBox.getSelectedSystem();
		}
		catch (AcsSystemConfig.EmptySystemNameException esne)
		{
			AcsLogUtil.logSevere(esne);
			return null;
		}
	}

	public AS400            getCurrentAS400()          { return m_directoryList.getAS400(); }
	/**
	 * Reloads the directory currently shown.
	 */
	public void             setFileList()              { m_directoryList.setFileList(getCurrentDirectory()); }

	/**
	 * Status line under the directory list. The setters store text and an optional error icon in a
	 * label that isn't shown, and updateStatus copies them to the visible label on the event
	 * thread.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n" +
			   "5733-XJ1\n" +
			   "(C) Copyright Example Vendor 2012, 2017.\n" +
			   "All Rights Reserved.\n" +
			   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	protected class IfsStatusBar
	extends JPanel
	{
		private static final long serialVersionUID = 1L;
		/**
		 * Not added to this panel; it only holds the latest text and icon for updateStatus to
		 * read.
		 */
		private final JLabel        m_label       = new JLabel(" ");  // yes! we set the status label to a space
		private final JLabel        m_statusLabel;
		/**
		 * Text last sent to the event thread. It starts as "", so the constructor's first update
		 * sends the initial " ".
		 */
		private volatile String     m_lastKnownStatusLabel = "";

		public IfsStatusBar()
		{
			super();
			setLayout(new BorderLayout());
			m_statusLabel = new JLabel();
			m_statusLabel.setBackground(Color.white);
			updateStatus();
			add(m_statusLabel, BorderLayout.CENTER);
		}

		/**
		 * isError attaches the error icon, which updateStatus turns into red text; without it the
		 * text is black.
		 */
		public void setLabelText(String s, boolean isError)  { m_label.setText(s); m_label.setIcon(isError ? AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif") : null); updateStatus(); }
		/**
		 * s is a format string, e.g. s "Copied %s" with t "a.txt" gives "Copied a.txt"; the
		 * overloads below take two or three arguments.
		 */
		public void setLabelTextReplacement(String s, String t   , boolean isError)  { m_label.setText(String.format(s, t)); m_label.setIcon(isError ? AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif") : null); updateStatus(); }
		public void setLabelTextReplacement(String s, String t, String u, boolean isError)
		{ m_label.setText(String.format(s, t, u)); m_label.setIcon(isError ? AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif") : null); updateStatus(); }
		public void setLabelTextReplacement(String s, String t, String u, String v, boolean isError)
		{ m_label.setText(String.format(s, t, u, v)); m_label.setIcon(isError ? AcsJarAccessor.getIconFromMrmResourcesIcons("ping_error.gif") : null); updateStatus(); }

		private String getStatusLabel()
		{
			return m_label.getText();
		}

		private Icon getStatusLabelIcon()
		{
			return m_label.getIcon();
		}

		private void updateStatus()
		{
			// An interrupted caller drops its update; the same check runs again on the event
			// thread in case the caller was interrupted in the meantime.
			if (Thread.currentThread().isInterrupted())
			{
				return;
			}
			final String statusLabel = getStatusLabel();
			final Icon statusLabelIcon = getStatusLabelIcon();
			// Only the text is compared, so a call with the same text and a different isError flag
			// changes nothing on screen.
			if (m_lastKnownStatusLabel.equals(statusLabel))
			{
				return;
			}
			// Recorded before posting, so repeated identical calls are dropped even before the
			// event thread runs.
			m_lastKnownStatusLabel = statusLabel;
			// update status label (in EDT)
			final Thread origThread = Thread.currentThread();
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (origThread.isInterrupted())
					{
						return;
					}
					m_statusLabel.setText(statusLabel);
					m_statusLabel.setIcon(statusLabelIcon);
					if (statusLabelIcon!=null) m_statusLabel.setForeground(Color.red);
					else m_statusLabel.setForeground(Color.black);
					// Validation is queued as a later event, so it runs after the label changes
					// are processed.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							validate();
						}
					});
				}
			});
		}
	}

	public IfsStatusBar getStatusBar()
	{
		return m_statusBar;
	}

	/*
	 * Cancels the running puller thread of the directory list
	 */
	public void cancelOutputQueuePullerThread()
	{
		m_directoryList.cancelPullerThread();
	}

	public void clearAcsIfsFiles()
	{
		m_directoryList.clearAcsIfsFiles();
	}

	public void removeBoxListener()
	{
		// After this, selecting a system in the combo box no longer reconnects.
		m_systemBox.removeActionListener(this);
	}

}
