/*
 * Extends the generic status bar with three items (connection icon, host:port text, security icon)
 * and turns session events into status messages, most with a display time in milliseconds.
 * CommEvent keeps shared state (commState, connecting, host, port, key strength) that later events
 * read, so the order of events decides which messages appear: OIA code 659 is shown only between
 * setConnecting and the next connect or setDisconnecting. OIA, macro state and printer events map
 * codes to localized message keys through the environment and pass them to displayText. The two
 * main handlers lock on this instance while changing state and repaint the parent frame
 * afterwards, outside the lock. dispose detaches the listener and items and nulls the item fields,
 * which some handlers null-check.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.event.VTPrinterEvent;
import com.ibm.eNetwork.ECL.event.VTPrinterListener;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.statusbar.StatusBar;
import com.ibm.eNetwork.HOD.awt.statusbar.StatusBarItem;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * HODStatusBar
 *
 * The StatusBar component UI implementation.
 *
 * Input Status is fired through the OIAListener. Messages are fired through
 * displayText() from the local object that wants to post a message. Comm
 * Connective messages are fired by the CommListener interface. MacroRuntime is
 * received through the MacroRuntimeListener, printer status through the
 * VTPrinterListener.
 *
 * Events are received and redirected to Helper functions for Display of Messages.
 */
public class HODStatusBar extends StatusBar implements ActionListener, CommListener, OIAListener, MacroRuntimeListener,
		MouseListener, VTPrinterListener {

	// Status Bar Items
	private StatusBarItem commStatus;
	/**
	 * Security indicator whose image flips between secure and insecure on OIA events. While an
	 * encrypted session is connected it also holds a panel showing the key strength. Clicks on it
	 * open the security window only in the ACS package.
	 */
	protected StatusBarItem sslStatus;
	private StatusBarItem hostStatus;

	protected Image secure;
	protected Image insecure;
	private Image connected;
	private Image disconnected;

	/**
	 * True from the first connected-range event until a disconnected or failed status arrives. It
	 * makes the connect and disconnect branches run only on a real change, and makes setConnecting
	 * do nothing while connected.
	 */
	private boolean commState;
	/**
	 * Set by setConnecting and cleared on connect or by setDisconnecting. OIA communication check
	 * 659 is shown only while it is set.
	 */
	private boolean connecting;

	/**
	 * Last SLP host and port from a connected-range event. The next such event is compared against
	 * them to decide whether the connected message must be shown again.
	 */
	private String host = "";
	private int port = 0;

	/**
	 * Read once in the constructor. When set, the host and port are replaced by asterisks in
	 * messages and in the host item.
	 */
	private boolean hideDestAddress = false;
	private boolean hideLu = false;
	private boolean showingLuNameInConnectedMessage = false;

	/**
	 * Key strength taken from the session on an encrypted connect. It is shown in the panel, in
	 * the tooltip and after an SSL-on OIA event, and keeps its last value after a disconnect.
	 */
	private int encryptionBits;
	/**
	 * Panel added to the east side of sslStatus on an encrypted connect; on disconnect it is
	 * emptied, not removed.
	 */
	protected HPanel p;
	/**
	 * Session captured on the transition to connected. The disconnect branch reads its own session
	 * from the event source instead.
	 */
	protected Session session;

	public HODStatusBar(Environment e) {
		super();
		// env is assigned first because every later step reads messages, images and parameters
		// from it. It is still unset while the superclass constructor runs.
		env = e;

		// Check if the user wants to hide Dest Address in the connected message
		String status = env.getHideDestAddress();
		// Only the string true, in any case, turns hiding on; null or any other value leaves it
		// off.
		if ((status != null) && status.equalsIgnoreCase("true"))
			hideDestAddress = true;
		else
			hideDestAddress = false;
		// Check if the user wants to hide LU in the connected message
		status = env.getHideLU();
		if ((status != null) && status.equalsIgnoreCase("true"))
			hideLu = true;
		else
			hideLu = false;

		setTitle((env.getMessage("hod", "KEY_MESSAGE_HISTORY")));

		// Actions fired by the bar reach actionPerformed, which treats the command string as a
		// help ID.
		addActionListener(this);
		// Tweak the Status Bar based on OS Platform
		setUnix(Environment.isUnix());

		if (connected == null) {
			connected = env.getImage("connected.gif");
		}
		if (disconnected == null) {
			disconnected = env.getImage("disconnected.gif");
		}

		// Starts with the disconnected icon; CommEvent swaps the icon on each real state change.
		commStatus = new StatusBarItem(disconnected);
		commStatus.setAccessibleName(env.getMessage("hod", "KEY_STATUSBAR_COMMSTATUS"));
		commStatus.setAccessDesc(env.getMessage("hod", "KEY_STATUSBAR_COMMSTATUS_DESC"));
		addStatusBarItem(commStatus, 1);

		hostStatus = new StatusBarItem();
		hostStatus.setAccessibleName(env.getMessage("hod", "KEY_STATUSBAR_HOSTSTATUS"));
		hostStatus.setAccessDesc(env.getMessage("hod", "KEY_STATUSBAR_HOSTSTATUS_DESC"));
		// Gives the host:port text room even while it is empty before a connection.
		hostStatus.setMinWidth(80);
		addStatusBarItem(hostStatus, 1);

		if (secure == null) {
			secure = env.getImage("son.gif");
		}
		if (insecure == null) {
			insecure = env.getImage("soff.gif");
		}

		sslStatus = new StatusBarItem(insecure);
		sslStatus.setAccessibleName(env.getMessage("hod", "KEY_STATUSBAR_SSLSTATUS"));
		sslStatus.setAccessDesc(env.getMessage("hod", "KEY_STATUSBAR_SSLSTATUS_DESC"));
		// The click listener is attached only in the ACS package, matching the check inside
		// mouseClicked.
		if (BaseEnvironment.isAcsPackage()) {
			sslStatus.addMouseListener(this); // set up the mouse listener
		}
		addStatusBarItem(sslStatus, 1);

		// Images for the history window buttons, held in superclass fields.
		showHistoryImage = env.getImage("statushistory.gif");
		clearImage = env.getImage("eraseicon.gif");
		closeImage = env.getImage("exiticon.gif");
		helpImage = env.getImage("helpicon.gif");
		try {
			// A missing parameter makes Integer.valueOf throw NumberFormatException just as a
			// non-numeric one does, so either case keeps the superclass history size.
			// StatusbarHistorySize=50 sets it to 50.
			setMaxHistorySize(Integer.valueOf(env.getParameter("StatusbarHistorySize")));
		} catch (NumberFormatException e1) {
			// do nothing
		}
	}

	/**
	 * setConnecting
	 */
	public void setConnecting() {
		// Ignored while connected, so a late call does not show the connecting message over a live
		// session.
		if (commState) {
			return;
		}
		// This flag lets OIAEvent report communication check 659 during the attempt.
		connecting = true;
		displayText(env.getMessage("hod", "KEY_CONNECTING"), 3000L);
	}

	/**
	 * setDisconnecting
	 */
	public void setDisconnecting() {
		// Clearing the flag stops 659 reports; commState is left for the next CommEvent to change.
		connecting = false;
		displayText(env.getMessage("hod", "KEY_DISCONNECTING"), 3000L);
	}

	/**
	 * getPreferredSize fixes the preferred height of this component
	 */
	public Dimension getPreferredSize() {
		Dimension r = super.getPreferredSize();
		// Width still comes from the superclass layout; only the height is pinned at 22 pixels.
		r.height = 22;
		return r;
	}

	/**
	 * actionPerformed action listener fires invoke Help Dialog with requested ID
	 * 
	 * @param evt
	 *            the action event
	 */
	public void actionPerformed(ActionEvent evt) {
		try {
			HelpEvent he;
			// The action command must be a decimal help ID, so "42" becomes HelpEvent id 42. Any
			// other text prints a stack trace and no help is requested.
			int id = Integer.valueOf(evt.getActionCommand()).intValue();
			he = new HelpEvent(this, id);
			env.helpRequest(he);
		} catch (NumberFormatException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * getHost returns the SLP Host as a Valid String
	 * 
	 * @return String SLP Host
	 */
	private String getHost(CommEvent commEvent) {
		// Prefers the SLP host from the event and falls back to the source session host when the
		// event has none. Every call also stores the result in the superclass through setHost.
		String slpHost = commEvent.getSLPHost();
		if (slpHost == null) {
			slpHost = ((SessionInterface) commEvent.getSource()).getHost();
		}
		super.setHost(slpHost);
		return slpHost;
	}

	/**
	 * CommEvent Handles Comm Connective State Changes and Displays Appropriate
	 * Messages
	 */
	public void CommEvent(CommEvent ce) {
		// Any Throwable from the handler, including a failing lookup or substring, is logged as a
		// warning and the rest of the handler is skipped.
		try {
			boolean valuesChanged = false;
			// State changes happen under this object's lock, which OIAEvent shares. The ACS
			// response code and the frame repaint run after the lock is released.
			synchronized (this) {
				int s = ce.getCommStatus();
				SessionInterface sif = (SessionInterface) ce.getSource();
				// save destination host and LU name
				if (hideDestAddress) {
					// Even with hiding on, the real host and LU still reach the superclass through
					// setHost and setLuName, while the messages mask them.
					getHost(ce);
				}
				if (hideLu) {
					if (sif.getDeviceName() != null) {
						super.setLuName(sif.getDeviceName());
					}
				}

				switch (s) {
				// disconnected or failed to connect
				case 0:
				case 2:
					// Acts only on the first disconnect after a connect; further disconnect events
					// while already disconnected show nothing.
					if (commState) {
						commStatus.setImage(disconnected);
						if (p != null) {
							// Empties the key-strength panel; the panel itself stays on sslStatus.
							p.removeAll();
						}
						Session session = sif.getSession();
						if (session != null) {
							// SLP sessions report the server address carried in the event. Other
							// sessions report the host from getHost and the session port.
							if (session.isSLPEnabled()) {
								if (!hideDestAddress) {
									displayText(
											env.getMessage("hod", "KEY_DISCONNECTED_FROM_SERVER", ce.getSLPHost(),
													String.valueOf(ce.getSLPPort())),
											3000L);
								}
								// user preferences set to hide SLP
								// information
								else {
									displayText(env.getMessage("hod", "KEY_DISCONNECTED_FROM_SERVER", " ****** ",
											" *** "), 3000L);
								}
							} else {
								if (!hideDestAddress) {
									displayText(
											env.getMessage("hod", "KEY_DISCONNECTED_FROM_SERVER", getHost(ce),
													String.valueOf(sif.getPort())),
											3000L);
								} else {
									displayText(env.getMessage("hod", "KEY_DISCONNECTED_FROM_SERVER", " ****** ",
											" *** "), 3000L);
								}
							}
						}
						// Reset even when the session is null, so the next connected-range event
						// runs the connect branch.
						commState = false;
					}
					break;

				// connected
				case 4:
				case 5:
				case 6:
				case 7:
					// On the transition from not connected, the icon is swapped and a change is
					// marked so the connected message is shown. An encrypted session also gets the
					// key-strength panel.
					if (!commState) {
						// Throw up an icon
						(commStatus).setImage(connected);
						valuesChanged = true;
						commState = true;
						connecting = false;
						session = sif.getSession();
						if (session.isSSL()) {
							encryptionBits = session.getKeyStrength();
							// Two-column grid holding a label with the key strength as text.
							p = new HPanel(new GridLayout(1, 2));
							p.add(new Label(encryptionBits + ""));
							sslStatus.add("East", p);
						}
					} else {
						// any change of host or port is shown in the connected message
						if (sif.getSession().isSLPEnabled()) {
							// Already connected: a new SLP host or port counts as a change. For
							// non-SLP sessions an attached ECL error also forces the connected
							// message again.
							if (!host.equals(ce.getSLPHost()) || port != ce.getSLPPort()) {
								valuesChanged = true;
							}
						} else {
							if (!host.equals(ce.getSLPHost()) || port != ce.getSLPPort() || ce.getECLErr() != null) {
								valuesChanged = true;
							}
						}
					}
					// Saved for every connected-range event so the next one compares against it.
					host = ce.getSLPHost();
					port = ce.getSLPPort();
					break;

				// Codes 8, 9, 10 and 37 only post a message and leave commState unchanged.
				case 8:
					displayText(env.getMessage("hod", "KEY_AUTO_INCREMENT_FAILED"));
					break;

				case 9:
					displayText(env.getMessage("hod", "KEY_LOCAL_CLIENT_NOT_FOUND"));
					break;

				case 10:
					displayText(env.getMessage("hod", "KEY_DEVNAME_IN_USE", sif.getECLSession().GetDeviceName()));
					break;

				case 37:
					displayText(env.getMessage("hod", "KEY_I901"));
					break;

				} // end switch statement

				// The host item shows host:port only while comm is started; host h with port 23
				// shows h:23. Otherwise the item is cleared.
				if (hostStatus != null) {
					if (sif.isCommStarted()) {
						if (!hideDestAddress) {
							hostStatus.setText(ce.getSLPHost() + ":" + Integer.toString(ce.getSLPPort()));
						} else {
							hostStatus.setText("*******:***");
						}
					} else {
						hostStatus.setText("");
					}
				}

				// An ECL error passes host, port and LU to the superclass, then shows its text
				// without the first nine characters, with its number as the second argument. Text
				// shorter than nine characters throws and is logged by the outer catch.
				ECLErr ecl = ce.getECLErr();
				if (ecl != null) {
					if (sif.getHost() != null) {
						super.setHost(sif.getHost());
					}
					// Port 0 is treated as unknown and not passed on.
					if (sif.getPort() != 0) {
						super.setPort(String.valueOf(sif.getPort()));
					}
					if (ce.getDeviceName() != null) {
						super.setLuName(ce.getDeviceName());
					}
					displayText(ecl.GetMsgText().substring(9), Integer.toString(ecl.GetMsgNumber()));
				}
				// Only sets the flag; nothing here sets it back to false.
				if (sif.getECLSession().getSessionType() == 1)
					setIs3270connection(true);

				// Copied on every event, so a change to the session setting takes effect at the
				// next comm event.
				if (sif.getSession().isPersistConnectedMessageStatus()) {
					super.setPersistConnectedStatusMessage(true);
				} else {
					super.setPersistConnectedStatusMessage(false);
				}

				// Show the connected message, with the LU name once it is known,
				// honouring the hide destination address and hide LU options

				if ((valuesChanged || (ce.isDeviceNameChanged() && ce.isDeviceNameReady() && (ce.getDeviceName() != null)))) {
					// The connected message appears when the state or address changed, or when the
					// LU name has just become ready. The four branches cover the combinations of
					// the two hide flags.
					if ((!hideDestAddress) && (!hideLu)) {
						if (ce.isDeviceNameChanged() && ce.isDeviceNameReady() && (ce.getDeviceName() != null)) {
							// Falls back to fixed English text when the LU message key is missing
							// or empty, or comes back as the key itself.
							if ((env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU") == null)
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU").equalsIgnoreCase(""))
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU")
											.equalsIgnoreCase("KEY_CONNECTED_TO_SERVER_LU"))) {
								displayText("Connected to server/host " + ce.getSLPHost() + " using lu/pool "
										+ ce.getDeviceName() + " and port " + String.valueOf(ce.getSLPPort()), 3000L);
							} else {
								displayText(
										env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU", ce.getSLPHost(),
												ce.getDeviceName(), String.valueOf(ce.getSLPPort())),
										3000L);
							}
							((SessionInterface) ce.getSource()).getECLSession().setDeviceNameChanged(false);
							// The session's device-name-changed flag was just cleared, so the next
							// event does not repeat this LU message.
							showingLuNameInConnectedMessage = true;
						} else {
							displayText(
									env.getMessage("hod", "KEY_CONNECTED_TO_SERVER", ce.getSLPHost(),
											String.valueOf(ce.getSLPPort())),
									3000L);
						}

					} // end for if for (!hideDestAddress) && (!hideLu)
					else if ((!hideDestAddress) && hideLu) {
						// Address visible, LU masked with asterisks.
						if (ce.isDeviceNameChanged() && ce.isDeviceNameReady() && (ce.getDeviceName() != null)) {
							if ((env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU") == null)
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU").equalsIgnoreCase(""))
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU")
											.equalsIgnoreCase("KEY_CONNECTED_TO_SERVER_LU"))) {
								displayText(
										"Connected to server/host " + ce.getSLPHost()
												+ " using lu/pool **** and port " + String.valueOf(ce.getSLPPort()),
										3000L);
							} else {
								displayText(env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU", ce.getSLPHost(),
										"****", String.valueOf(ce.getSLPPort())), 3000L);
							}

							((SessionInterface) ce.getSource()).getECLSession().setDeviceNameChanged(false);

							showingLuNameInConnectedMessage = true;
						} else {
							displayText(
									env.getMessage("hod", "KEY_CONNECTED_TO_SERVER", ce.getSLPHost(),
											String.valueOf(ce.getSLPPort())),
									3000L);
						}
					} else if (hideDestAddress && !hideLu) {
						// Address masked, LU shown.
						if (ce.isDeviceNameChanged() && ce.isDeviceNameReady() && (ce.getDeviceName() != null)) {
							if ((env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU") == null)
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU").equalsIgnoreCase(""))
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU")
											.equalsIgnoreCase("KEY_CONNECTED_TO_SERVER_LU"))) {
								displayText("Connected to server/host  ******  using lu/pool " + ce.getDeviceName()
										+ " and port  *** ", 3000L);
							} else {
								displayText(
										env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU", " ****** ",
												ce.getDeviceName(), " *** "),
										3000L);
							}

							((SessionInterface) ce.getSource()).getECLSession().setDeviceNameChanged(false);
							showingLuNameInConnectedMessage = true;

						}

						else {
							displayText(env.getMessage("hod", "KEY_CONNECTED_TO_SERVER", " ****** ", " *** "), 3000L);
						}

					} else {
						// Both hidden: only the fact of the connection is reported.
						if (ce.isDeviceNameChanged() && ce.isDeviceNameReady() && (ce.getDeviceName() != null)) {
							if ((env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU") == null)
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU").equalsIgnoreCase(""))
									|| (env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU")
											.equalsIgnoreCase("KEY_CONNECTED_TO_SERVER_LU"))) {
								displayText(
										"Connected to server/host  ******  using lu/pool  ****  and port  *** ", 3000L);
							} else {
								displayText(env.getMessage("hod", "KEY_CONNECTED_TO_SERVER_LU", " ****** ", " **** ",
										" *** "), 3000L);
							}
							((SessionInterface) ce.getSource()).getECLSession().setDeviceNameChanged(false);
							showingLuNameInConnectedMessage = true;
						} else {
							displayText(env.getMessage("hod", "KEY_CONNECTED_TO_SERVER", " ****** ", " *** "), 3000L);
						}
					}
				} // end for if for hideDestAddress hideLu
			}

			// ACS builds also pass the event on for response-code display, outside the lock.
			if (BaseEnvironment.isAcsPackage())
				AcsOnly.displayResponseCode(this, ce);

			// Outside WCT, the parent frame is revalidated and repainted when date and time are
			// not shown, or on Mac. A missing frame skips only the repaint.
			if (!(Environment.inWCT()) && ((env.getShowDateTime() == false) || (BaseEnvironment.isMac()))) {
				Frame frame = AWTUtil.findParentFrame(this);
				AWTUtil.validateComponent(frame);
				if (frame != null) {
					frame.repaint();
				}
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
	}

	/**
	 * This method is invoked when the operator information area state changes.
	 * 
	 * @param ie
	 *            com.ibm.eNetwork.beans.HOD.event.OIAEvent
	 */
	public void OIAEvent(OIAEvent ie) {
		synchronized (this) {
			// type is the mask of OIA fields that changed and state holds their new values. Each
			// check below tests its bit on its own, so one event can post several messages.
			long type = ie.getChangedMask();
			long state = ie.getNewState();

			// communication check
			if (((type & 0x80L) != 0) && (ie.getData() != null)) {
				// Numeric data selects a specific message key and the raw text is passed as the
				// message number; data "662" shows KEY_CC_662 with number 662.
				try {
					String stmp = ie.getData();
					switch (Integer.valueOf(ie.getData())) {

					case 654:
						displayText(env.getMessage("hod", "KEY_CC_654"), stmp);
						break;

					// These codes post nothing.
					case 655:
					case 657:
					case 658:
						break;

					case 659:
						// Shown only during a connection attempt started by setConnecting.
						if (connecting) {
							displayText(env.getMessage("hod", "KEY_CC_659"), stmp);
						}
						break;

					case 662:
						displayText(env.getMessage("hod", "KEY_CC_662"), stmp);
						break;

					case 663:
						displayText(env.getMessage("hod", "KEY_CC_663"), stmp);
						break;

					case 664:
						displayText(env.getMessage("hod", "KEY_CC_664"), stmp);
						break;

					case 665:
						displayText(env.getMessage("hod", "KEY_CC_665"), stmp);
						break;

					case 666:
						displayText(env.getMessage("hod", "KEY_CC_666"), stmp);
						break;

					// Other numbers fall back to the generic message with the number inserted.
					default:
						displayText(env.getMessage("hod", "KEY_COMMUNICATIONS_CHECK", stmp), stmp);
						break;
					} // switch
				} catch (NumberFormatException nfe) {
					// Not a message number. Display the data as is
					displayText(env.getMessage("hod", "KEY_COMMUNICATIONS_CHECK", ie.getData()), ie.getData());
				}
			} // if

			// program check
			if (((type & 0x100L) != 0) && (ie.getData() != null)) {
				// Program checks follow the same pattern; 757 and any other unlisted number use
				// the generic message.
				try {
					String stmp = ie.getData();
					switch (Integer.valueOf(ie.getData())) {

					case 750:
						displayText(env.getMessage("hod", "KEY_PC_750"), stmp);
						break;

					case 751:
						displayText(env.getMessage("hod", "KEY_PC_751"), stmp);
						break;

					case 752:
						displayText(env.getMessage("hod", "KEY_PC_752"), stmp);
						break;

					case 753:
						displayText(env.getMessage("hod", "KEY_PC_753"), stmp);
						break;

					case 754:
						displayText(env.getMessage("hod", "KEY_PC_754"), stmp);
						break;

					case 755:
						displayText(env.getMessage("hod", "KEY_PC_755"), stmp);
						break;

					case 756:
						displayText(env.getMessage("hod", "KEY_PC_756"), stmp);
						break;

					case 758:
						displayText(env.getMessage("hod", "KEY_PC_758"), stmp);
						break;

					case 759:
						displayText(env.getMessage("hod", "KEY_PC_759"), stmp);
						break;

					case 760:
						displayText(env.getMessage("hod", "KEY_PC_760"), stmp);
						break;

					case 761:
						displayText(env.getMessage("hod", "KEY_PC_761"), stmp);
						break;

					case 780:
						displayText(env.getMessage("hod", "KEY_PC_780"), stmp);
						break;

					case 797:
						displayText(env.getMessage("hod", "KEY_PC_797"), stmp);
						break;

					case 798:
						displayText(env.getMessage("hod", "KEY_PC_798"), stmp);
						break;

					case 799:
						displayText(env.getMessage("hod", "KEY_PC_799"), stmp);
						break;

					default:
						displayText(env.getMessage("hod", "KEY_PROGRAM_CHECK", stmp), stmp);
						break;
					}
				} catch (NumberFormatException nfe) {
					// Not a message number. Display the data as is
					displayText(env.getMessage("hod", "KEY_PROGRAM_CHECK", ie.getData()), ie.getData());
				}
			}
			// The bit must have changed and also be set now; the message is shown for 5000 ms.
			if (((type & 0x200L) != 0) && ((state & 0x200L) != 0)) {
				displayText(env.getMessage("hod", "KEY_MOVE_CURSOR"), 5000L);
			}
			// SSL indicator changed
			if ((type & 0x80000000L) != 0) {
				// Data "+" selects the secure image and sets the tooltip to the key strength;
				// anything else selects the insecure image.
				if (ie.getData().equals("+")) {
					// sslStatus is null after dispose, so late events skip the image.
					if (null != sslStatus) {
						sslStatus.setImage(secure);
					}
					setToolTipText(encryptionBits + "");
				} else {
					if (null != sslStatus) {
						sslStatus.setImage(insecure);
					}
				}
			}
		}
		if (!(Environment.inWCT()) && ((env.getShowDateTime() == false) || (BaseEnvironment.isMac()))) {
			Frame frame = AWTUtil.findParentFrame(this);
			AWTUtil.validateComponent(frame);
			if (frame != null) {
				frame.repaint();
			}
		}
	} // OIAEvent

	// MacroRuntimeListener
	public void macroStateEvent(MacroStateEvent e) {
		// Unlisted states, such as 6 or 7, change nothing. These messages are posted without a
		// duration argument.
		switch (e.getState()) {
		case 1: // stopped
			// Stopping clears whatever macro message is shown.
			this.clearText();
			break;
		case 2: // playing
			displayText(env.getMessage("hod", "KEY_MACRO_STATE_PLAYING"));
			break;
		case 3: // recording
			displayText(env.getMessage("hod", "KEY_MACRO_STATE_RECORDING"));
			break;
		case 4: // play paused
			displayText(env.getMessage("hod", "KEY_MACRO_STATE_PLAYPAUSE"));
			break;
		case 5: // record paused
			displayText(env.getMessage("hod", "KEY_MACRO_STATE_RECORDPAUSE"));
			break;
		case 8: // error
			// The error message stays shown like the other macro state messages.
			displayText(env.getMessage("hod", "KEY_MACRO_STATE_ERROR"));
			break;
		}
	}

	/**
	 * The remaining macro runtime events are accepted and ignored.
	 */
	public void macroPromptEvent(MacroPromptEvent e) {
	}

	public void macroExtractEvent(MacroExtractEvent e) {
	}

	public void macroMessageEvent(MacroMessageEvent e) {
	}

	public void macroTraceEvent(MacroTraceEvent e) {
	}

	public void macroErrorEvent(MacroErrorEvent e) {
	}

	public void macroExtractCoordEvent(MacroExtractCoordEvent e) {
	}

	public void macroLoopEvent(MacroLoopEvent e) {
	}

	public void macroTickTockEvent(MacroTickTockEvent e) {
	}

	public void mouseClicked(MouseEvent me) {
		// Acts only in the ACS package, where the constructor registered this listener on
		// sslStatus.
		if (BaseEnvironment.isAcsPackage()) {
			boolean clickOnSecureLockIcon = false;
			// Connection secure image was clicked - bring up the
			// Security dialog
			if (me.getSource().equals(sslStatus)) {
				clickOnSecureLockIcon = true;
			}
			// Tooltip was drawn on the image
			else if (me.getSource() instanceof HCanvas) {
				// A click from a child canvas counts when that canvas's parent is sslStatus.
				Container c = ((HCanvas) me.getSource()).getParent();
				if (sslStatus.equals(c)) {
					clickOnSecureLockIcon = true;
				}
			}

			if (clickOnSecureLockIcon) {
				AcsOnly.showSecurityInfoWindow();
			}
		}
	}

	public void mouseEntered(MouseEvent evt) {
		// Only image buttons carry help text. It is shown through the boolean overload of
		// displayText and reset when the pointer leaves.
		if (evt.getSource() instanceof ImageButton) {
			displayText(((ImageButton) evt.getSource()).getHelpText(), false);
		}
	}

	public void mouseExited(MouseEvent evt) {
		if (evt.getSource() instanceof ImageButton) {
			resetText();
		}
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	/**
	 * Tooltip appears only in a band 40 to 55 pixels left of the right edge. With width 300, x 250
	 * gives 50 and returns the key strength; x 200 gives 100 and returns null.
	 */
	public String getToolTipText(MouseEvent evt) {
		int x = evt.getX();
		int width = getWidth();
		if ((width - x >= 40) && (width - x <= 55))
			return encryptionBits + "";
		return null;
	}

	// VTPrinterListener
	public void VTPrinterNotification(VTPrinterEvent e) { // Called when the status changes for the printer
		// Unlisted status values post nothing. Errors stay for 10000 ms and the rest for 5000 ms.
		switch (e.status()) {
		case 1: // started
			this.displayText(env.getMessage("hod", "KEY_PRINTER_STARTED", e.name()), 5000L);
			break;

		case 2: // stopped
			this.displayText(env.getMessage("hod", "KEY_PRINTER_STOPPED", e.name()), 5000L);
			break;

		case 3: // print complete
			this.displayText(env.getMessage("hod", "KEY_PRINTER_READY", e.name()), 5000L);
			break;

		case 4: // print error
			this.displayText(env.getMessage("hod", "KEY_PRINTER_ERROR", e.name()), 10000L);
			break;
		}
	}

	/**
	 * Removes the listener, then removes, empties and nulls each item. The null checks skip items
	 * already released, and handlers that test these fields stop touching them.
	 */
	public void dispose() {
		removeActionListener(this);
		if (null != sslStatus) {
			removeStatusBarItem(sslStatus);
			sslStatus.removeAll();
		}
		if (null != hostStatus) {
			removeStatusBarItem(hostStatus);
			hostStatus.removeAll();
		}
		if (null != commStatus) {
			removeStatusBarItem(commStatus);
			commStatus.removeAll();
		}
		sslStatus = null;
		hostStatus = null;
		commStatus = null;
		super.dispose();
	}

	/**
	 * Set once in the constructor and read by every handler for messages, images and settings.
	 */
	private Environment env;

}
