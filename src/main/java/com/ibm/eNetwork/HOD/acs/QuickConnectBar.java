/*
 * Builds a bar of host, port and workstation ID fields with one button that either connects the
 * session to the typed values or disconnects it. The fields start out holding the values of the
 * session's current display, print or FTP terminal. checkFieldEnablement keeps the fields disabled
 * and the button labelled Disconnect while the HOD session is connected. A click, or Enter in any
 * field or on the button, goes through processButtonClick. That method validates the input, stops
 * any live communication and hands the connect to a QuickConnectThread, which updates the session
 * and, on success, the saved config.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class QuickConnectBar extends HPanel implements KeyListener, ActionListener, TextListener
{
	private SessionUI sessionUI;

	private Icon icon;
	private Environment env;
	private boolean stripesOn = false;

	/**
	 * Config section name: "Terminal" for display sessions and "HostPrintTerminal" otherwise. It
	 * is used to look up the default port and as the key under which the thread saves host, port
	 * and workstation ID.
	 */
	private String terminalType;
	private String defaultHostString;
	private String defaultPortString;

	private HTextField textHostIP;
	private HTextField textPort;
	private HTextField textWSID;
	private HLabel labelHostIP;
	private HLabel labelPort;
	private HLabel labelWSID;

	private HButton connectBtn;
	private String connectText;
	private String disconnectText;
	/**
	 * Normal background of the host field, captured before any validation turns a field pink;
	 * textValueChanged restores it on all three fields.
	 */
	private Color background;

	protected QuickConnectBar(SessionUI sessionUI, Environment env)
	{
		this.sessionUI = sessionUI;
		icon = sessionUI.getIcon();
		this.env = env;

		if (sessionUI.getSessionConfig().isDisplaySession())
			terminalType = "Terminal";
		else
			terminalType = "HostPrintTerminal";

		// init must run before setStripes, because the stripe is inserted at child index 1, after
		// the field panel at index 0; on a container with no children that add would throw.
		init();
		// create red stripe
		setStripes(true);
	}

	protected void cleanup()
	{
		// Drops the session reference; a later checkFieldEnablement then swallows the resulting
		// NullPointerException and leaves the controls as they are.
		sessionUI = null;
	}

	protected void init()
	{
		setLayout(new BorderLayout());
		setBackground(HSystemColor.control);
		defaultHostString = env.nls("KEY_ENTER_HOST");
		// These defaults (prompt text, empty port and ID) are kept only when the session is none
		// of display, print or FTP.
		String displayHost = defaultHostString;
		String displayPort = "";
		String displayWSID = "";
		if (sessionUI.getSessionConfig().isDisplaySession())
		{
			Terminal terminal = sessionUI.getTerminal();
			displayHost = terminal.getHost();
			displayPort = Integer.toString(terminal.getPort());
			displayWSID = terminal.getWorkstationID();
		}
		else if (sessionUI.getSessionConfig().isPrintSession())
		{
			HostPrintTerminal hpt = sessionUI.getHostPrintTerminal();
			displayHost = hpt.getHost();
			displayPort = Integer.toString(hpt.getPort());
			displayWSID = hpt.getWorkstationID();
		}
		else if (sessionUI.getSessionConfig().isFTPSession())
		{
			FTPTerminal ftp = sessionUI.getFTPTerminal();
			displayHost = ftp.getHost();
			displayPort = Integer.toString(ftp.getPort());
			displayWSID = ftp.getWorkstationID();
		}

		HPanel labelPnl = new HPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 0, 3);

		labelHostIP = new HLabel(AcsHod.getMessage("KEY_HOST_COLON"), 4, true);
		labelHostIP.setToolTipText(env.nls("KEY_HOST_NEEDED"));
		labelPnl.add(labelHostIP, c);

		textHostIP = new HTextField(20);
		textHostIP.setText(displayHost);
		textHostIP.setToolTipText(defaultHostString);
		textHostIP.addKeyListener(this);
		textHostIP.addTextListener(this);
		background = textHostIP.getBackground();
		labelPnl.add(textHostIP, c);

		// The anonymous subclass keeps the port label out of keyboard traversal; the workstation
		// ID label gets the same effect through setFocusable(false).
		labelPort = new HLabel(env.nls("KEY_PORT") + ":", 4, true)
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			public boolean isFocusTraversable()
			{

				return false;
			};
		};
		labelPort.setToolTipText(env.nls("KEY_PORT"));
		labelPnl.add(labelPort, c);

		// Default port read from the config section for this session type; processQuickConnect
		// uses it when the port field is left blank.
		defaultPortString = icon.getConfig().getProperty(terminalType, "port");
		textPort = new HTextField(4);
		textPort.setText(displayPort);
		textPort.setToolTipText(env.nls("KEY_PORT"));
		textPort.addKeyListener(this);
		textPort.addTextListener(this);
		labelPnl.add(textPort, c);

		labelWSID = new HLabel(env.nls("KEY_WORKSTATION_ID") + ":", 4, true);
		labelWSID.setToolTipText(env.nls("KEY_WORKSTATION_ID"));
		labelWSID.setFocusable(false);
		labelPnl.add(labelWSID, c);

		textWSID = new HTextField(10);
		textWSID.setText(displayWSID);
		textWSID.setToolTipText(env.nls("KEY_WORKSTATION_ID"));
		textWSID.addKeyListener(this);
		textWSID.addTextListener(this);
		labelPnl.add(textWSID, c);

		connectText = env.nls("KEY_CONNECT");
		disconnectText = env.nls("KEY_DISCONNECT");
		// The button starts as Disconnect, but the checkFieldEnablement call below sets the real
		// label from the connection state.
		connectBtn = new HButton(disconnectText);
		connectBtn.setToolTipText(disconnectText);
		connectBtn.addActionListener(this);
		connectBtn.addKeyListener(this);
		// Tabbing out of the button wraps focus back to the host field.
		connectBtn.setNextFocusableComponent(textHostIP);
		labelPnl.add(connectBtn, c);
		checkFieldEnablement();
		add(labelPnl, BorderLayout.BEFORE_LINE_BEGINS);
	}

	/**
	 * Fields may be edited only while disconnected. The button text doubles as the mode flag that
	 * processButtonClick reads, so it must stay in step with the connection state.
	 */
	protected void checkFieldEnablement()
	{
		try
		{
			boolean action = !sessionUI.getHODSession().isConnected();
			textHostIP.setEnabled(action);
			textPort.setEnabled(action);
			textWSID.setEnabled(action);
			connectBtn.setText(action ? connectText : disconnectText);
			connectBtn.setToolTipText(connectBtn.getText());
		}
		catch (NullPointerException nex)
		{
		}
	}

	private void processButtonClick()
	{
		if (connectBtn.getText().equals(connectText))
			processQuickConnect();
		else
			processQuickDisconnect();
		// The connect runs on a separate thread, so this check sees the state at the moment the
		// thread starts, which may be before the connection completes.
		checkFieldEnablement();
	}

	/**
	 * Each failed check selects the field, turns it pink and focuses it, then returns without
	 * connecting; typing in that field restores its colour through textValueChanged.
	 */
	private void processQuickConnect()
	{
		String correctedHost = textHostIP.getText();
		if (correctedHost.length() == 0)
		{
			// An empty host is replaced by the prompt text, selected so the user can type over it.
			textHostIP.setText(defaultHostString);
			textHostIP.selectAll();
			textHostIP.setBackground(Color.pink);
			textHostIP.requestFocusInWindow();
			return;
		}
		String correctedPort = textPort.getText();
		// A blank port falls back to the config default; if that default is 23, port becomes 23. A
		// null default also ends in NumberFormatException and is flagged just like non-numeric
		// input such as "abc".
		if (correctedPort.length() == 0)
			correctedPort = defaultPortString;
		int port = 0;
		try
		{
			port = Integer.parseInt(correctedPort);
		}
		catch (NumberFormatException nfe)
		{
			textPort.selectAll();
			textPort.setBackground(Color.pink);
			textPort.requestFocusInWindow();
			return;
		}
		String correctedWSID = textWSID.getText();
		if (!Session.isValidWorkstationID(correctedWSID))
		{
			textWSID.selectAll();
			textWSID.setBackground(Color.pink);
			textWSID.requestFocusInWindow();
			return;
		}
		// Any live connection is stopped first, so the thread starts from a disconnected session;
		// failures here are logged and the connect still goes ahead. Every non-display session is
		// stopped through the HostPrintTerminal.
		try
		{
			if (sessionUI.getSessionConfig().isDisplaySession())
			{
				Terminal terminal = sessionUI.getTerminal();
				if (sessionUI.getHODSession().isConnected())
					terminal.stopCommunication();
			}
			else
			{
				HostPrintTerminal hpt = sessionUI.getHostPrintTerminal();
				if (sessionUI.getHODSession().isConnected())
					hpt.stopCommunication();
			}
		}
		catch (Throwable t)
		{
			LogUtility.logSevere(t);
		}
		(new QuickConnectThread(sessionUI, correctedHost, port, correctedWSID, terminalType)).start();
	}

	/**
	 * Only stops communication; the button and fields are updated by the checkFieldEnablement call
	 * in processButtonClick.
	 */
	private void processQuickDisconnect()
	{
		if (sessionUI.getSessionConfig().isDisplaySession())
			sessionUI.getTerminal().stopCommunication();
		else
			sessionUI.getHostPrintTerminal().stopCommunication();
	}

	protected void setStripes(boolean on)
	{
		// Repeated calls with the same value do nothing, so at most one stripe is added and
		// remove(1) runs only when a stripe sits at index 1.
		if (stripesOn == on)
			return;
		stripesOn = on;

		if (stripesOn == true)
		{
			// add red stripe underneath the button bar
			add(new Stripe(1), BorderLayout.SOUTH, 1);
		}
		else
			remove(1);
	}

	/**
	 * A bar 4 pixels high with a red background. Orient 0 draws a gray line over a white one at
	 * the top, and any other value draws one gray line along the bottom edge; the bar here is
	 * always built with 1.
	 */
	@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class Stripe extends Component
	{
		private int Orient;

		public Stripe(int pos)
		{
			setBackground(Color.red);
			Orient = pos;
		}

		public Dimension getMinimumSize()
		{
			return new Dimension(0, 4);
		}

		public Dimension getPreferredSize()
		{
			return getMinimumSize();
		}

		public void paint(Graphics g)
		{
			if (Orient == 0)
			{
				g.setColor(Color.gray);
				g.drawLine(0, 0, getSize().width - 1, 0);
				g.setColor(Color.white);
				g.drawLine(0, 1, getSize().width - 1, 1);
			}
			else
			{
				g.setColor(Color.gray);
				g.drawLine(0, getSize().height - 1, getSize().width - 1, getSize().height - 1);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		processButtonClick();
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * Enter in any of the three fields or on the button acts like a click, so it connects or
	 * disconnects according to the current button label.
	 */
	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			processButtonClick();
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * A text change in a field resets that field to the saved normal background, clearing the pink
	 * error mark as soon as the user edits it.
	 */
	@Override
	public void textValueChanged(TextEvent e)
	{
		((Component) e.getSource()).setBackground(background);
	}

	/**
	 * Carries the validated values into a new thread, so startCommunication runs outside the AWT
	 * event thread that called processQuickConnect.
	 */
	@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class QuickConnectThread extends Thread
	{
		private SessionInterface terminal;
		private String hostAddress;
		private int port;
		private String workstationID;
		private String key;

		public QuickConnectThread(SessionUI ui, String hostAddress, int port, String workstationID, String key)
		{
			terminal = ui.getSessionInterface();
			this.hostAddress = hostAddress;
			this.port = port;
			this.workstationID = workstationID;
			this.key = key;
		}

		public void run()
		{
			try
			{
				LogUtility.logConfig("Processing Quick Connect");
				terminal.setHost(hostAddress);
				// Backup hosts are blanked and both backup ports set equal to the primary port, so
				// the session keeps no alternate host from earlier settings.
				terminal.getSession().setHostBackup1("");
				terminal.getSession().setHostBackup2("");
				terminal.setPort(port);
				terminal.getSession().setPortBackup1(port);
				terminal.getSession().setPortBackup2(port);
				terminal.getSession().setWorkstationID(workstationID);
				// The workstation ID is written into the session config before connecting,
				// whatever the outcome, while the icon config further down changes only after a
				// successful connect.
				sessionUI.getSessionConfig().config.putProperty(key, "workstationID", workstationID);

				// now do the quick connect
				terminal.startCommunication();

				if (sessionUI.getSessionConfig().isDisplaySession())
				{
					// give the terminal screen the focus programatically by
					// default.
					sessionUI.getTerminal().getScreen().requestFocusInWindow();
				}

				// update the properties only if connected
				if (sessionUI.getHODSession().isConnected())
				{
					Config config = sessionUI.getIcon().getConfig();
					config.putProperty(key, "host", hostAddress);
					config.putProperty(key, "hostBackup1", "");
					config.putProperty(key, "hostBackup2", "");
					String sport = Integer.toString(port);
					config.putProperty(key, "port", sport);
					config.putProperty(key, "portBackup1", sport);
					config.putProperty(key, "portBackup2", sport);
					config.putProperty(key, "workstationID", workstationID);
				}
				LogUtility.logConfig("Quick Connect successful");
			}
			catch (Throwable t)
			{
				// Any failure, including one in startCommunication, is logged and ends the thread
				// without touching the bar's controls.
				LogUtility.logSevere(t);
			}
		}
	}
}
