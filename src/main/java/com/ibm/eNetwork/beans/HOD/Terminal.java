/*
 * Presents one terminal bean that owns a Session for the host connection and a Screen for display
 * and keyboard input, and forwards nearly every property read and write to one of them. init()
 * builds both parts and cross-registers them, so OIA, PS and GUI updates flow from session to
 * screen and keystrokes flow from screen to session. The screen sits in the centre of this
 * container until a scratch pad is toggled in. While a pad is shown, the screen and pad share a
 * split pane whose divider position is recorded by a listener. Connecting goes through a gate that
 * may demand a license or a certificate password prompt. Each successful start adds the terminal
 * to ActiveSessionManager under the session's host id, and stopCommunication and dispose remove
 * that entry again.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.ScratchPad;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.acs.TabGroup;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Wraps a Session (host connection and settings) and a Screen (display and input) behind one bean,
 * and lists itself as colour and blink remap listener. Almost all properties pass straight through
 * to one of the two. Most accessors dereference session or screen with no null check, so they
 * throw once dispose() has cleared both fields.
 */
public class Terminal extends HostTerminal implements ColorRemapListener, BlinkRemapListener {
	/**
	 * Fixed serialization id; Java serialization rejects a stored stream whose id differs from
	 * this value, so changing it makes earlier serialized terminals unreadable.
	 */
	static final long serialVersionUID = -8143314501259338836L;
	/**
	 * Host-side half, created in init() and set to null by dispose(). Connection, code page, SSL,
	 * proxy, paste, copy, entry assist and credential properties are all routed here.
	 */
	private Session session;
	/**
	 * Display half, and also the real focus and key target: requestFocus, key events, key
	 * listeners and focus listeners on this terminal are all forwarded to it.
	 */
	private Screen screen;
	/**
	 * Comm listener created by chkAndAddSSHSupport only when the session type and protocol match;
	 * it stays null in every other case and is cleared by dispose().
	 */
	private CommListener sshSupport;
	/**
	 * Returned by getTraceName so trace output from this bean is labelled with a fixed name.
	 */
	private static final String TRACE_NAME = "Terminal";

	/**
	 * Public and null until setDefaultKeyMapData runs. sendKeys reads it only on the APL toggle
	 * path, where a null value raises an exception that sendKeys catches and prints.
	 */
	public com.ibm.eNetwork.beans.HOD.keyremap.Data data = null;

	/**
	 * The Screen is built in init(), so screen must already be set when super() returns for
	 * initAsBean() to be reachable.
	 */
	public Terminal() {
		super();
		// Only the no-argument bean path runs this extra screen setup; the Properties constructor
		// does not call it.
		screen.initAsBean();
	}

	/**
	 * Outside the ACS package, an auto-connect terminal starts connecting while it is still being
	 * built. In that case startCommunication() runs on the calling thread.
	 */
	public Terminal(Properties properties) throws PropertyVetoException {
		super(properties);
		// isAutoConnect reads the session, so this check depends on init() having run inside
		// super(); under the ACS package the constructor does not connect even with auto-connect
		// set.
		if (!BaseEnvironment.isAcsPackage() && this.isAutoConnect()) {
			// Outside ACS startCommunication runs its Runnable inline, so construction returns
			// only after the connect attempt and any certificate prompt have finished.
			startCommunication();
		}
	}

	/**
	 * Wiring order matters. Session and Screen must both exist before listeners cross-register.
	 * The Screen then gets OIA, PS and GUI updates from the Session, and the Session gets
	 * keystrokes back from the Screen.
	 */
	protected void init() {
		// Mask 4 is the AWT focus event mask. It lets processFocusEvent see focus events and pass
		// focus on to the screen.
		enableEvents(4);
		// Both parts read the same Properties object, so every construction setting reaches
		// whichever part handles it.
		session = new Session(this, this.properties);
		screen = new Screen(this, this.properties);
		// The screen hears every session property change; dispose() removes this link last, after
		// both parts are disposed.
		session.addPropertyChangeListener(screen);
		// Keys typed on the screen reach the session through the SendKeyListener interface, which
		// is how input travels to the host side.
		screen.addSendKeyListener(session);
		// These three feeds, together with the send-key link above, are the first things dispose()
		// unhooks.
		session.addOIAListener(screen);
		session.addPSListener(screen);
		session.addGUIListener(screen);
		// This runs after the Session exists because it reads the session type and security
		// protocol.
		chkAndAddSSHSupport();
		// Zero gaps let the screen fill the container; showScratchPad later swaps the screen out
		// of Center for a split pane holding screen and pad.
		setLayout(new BorderLayout(0, 0));
		add("Center", screen);
	}

	/**
	 * Exists only while a pad is shown; each show builds a new pane, and removeScratchPad detaches
	 * the pane but leaves this field pointing at it.
	 */
	private JSplitPane mainPane;
	/**
	 * Package-visible. Null means no pad is shown, which is the test showScratchPad uses to choose
	 * between building a pad and removing one.
	 */
	ScratchPad scratchPad;

	/**
	 * Holds the divider listener of the current pane so removeScratchPad can detach the same
	 * instance it attached.
	 */
	PropListener pl = null;

	/**
	 * Watches the split pane divider and records whether the scratch pad is collapsed or how wide
	 * it was dragged. For example, with pane width 1000 and border size 10, a divider at 990 marks
	 * the pad as mini. A divider at 700 stores a saved width of 1000 - 700 - 10 = 290.
	 */
	private class PropListener implements PropertyChangeListener {

		private SessionFrame sessionFrame;

		PropListener(SessionFrame sessionFrame) {
			this.sessionFrame = sessionFrame;
		}

		public void propertyChange(PropertyChangeEvent pce) {
			// The width is read live on every divider move, so the stored state follows frame
			// resizes as well as user drags.
			int splitPaneWidth = mainPane.getWidth();
			// A pane exactly 80 wide is left alone, and the pad state is not updated.
			if (splitPaneWidth == 80) {
				return;
			}
			// The pad computes this border and divider allowance from the split pane; it is
			// truncated to int before being subtracted.
			int totalBorderWidth = Double.valueOf(scratchPad.getJSplitPaneAdditionalSize().getWidth()).intValue();
			// A dividerLocation change carries its new value as an Integer, so the cast matches
			// the only property this listener is registered for.
			int dividerLocation = ((Integer) pce.getNewValue()).intValue();
			// A divider pushed all the way right, less the borders, means the pad is collapsed
			// rather than resized.
			if (dividerLocation == splitPaneWidth - totalBorderWidth) {
				scratchPad.setMiniScratch(true);
			} else {
				scratchPad.setMiniScratch(false);
				int scratchPadWidth = splitPaneWidth - dividerLocation - totalBorderWidth;

				// Only a non-collapsed divider updates the saved width; collapsing keeps the
				// previous width in the pad.
				scratchPad.setSavedWidth(scratchPadWidth);
			}
		}
	}

	/**
	 * Acts as a toggle. If no pad exists, it builds one in a split pane to the right of the screen
	 * and returns it. If a pad exists, it removes it and returns null. The pad's starting size is
	 * based on half the text area width.
	 */
	public ScratchPad showScratchPad(SessionFrame sessionFrame, boolean newPad, boolean miniScratch) {
		if (scratchPad == null) {
			// Half the rendered text width is the pad's sizing basis; for example, text 960 wide
			// gives a basis of 480.
			int screenWidth = getScreenWidth() / 2;
			scratchPad = new ScratchPad(sessionFrame, screenWidth, miniScratch);
			// The pad chooses its own starting width from the basis and the mini flag; preferred
			// height 0 leaves the height to the split pane.
			int padWidth = scratchPad.getInitialWidth();
			scratchPad.setPreferredSize(new Dimension(padWidth, 0));
			// 1 is the horizontal split, which puts the screen on the left and the pad on the
			// right.
			mainPane = new JSplitPane(1);
			// An empty border keeps the split pane from drawing a frame around screen and pad.
			mainPane.setBorder(BorderFactory.createEmptyBorder());
			// Adds arrow buttons to the divider that collapse or restore the pad in one click;
			// fixScratchPadDivider sets the location those buttons restore to.
			mainPane.setOneTouchExpandable(true);
			// A resize weight of 1 gives all extra width to the screen, so the pad keeps its size
			// when the frame grows.
			mainPane.setResizeWeight(1);
			pl = new PropListener(sessionFrame);
			// Registered only for dividerLocation and before any placement, so the divider placed
			// by fixScratchPadDivider below is itself recorded by PropListener.
			mainPane.addPropertyChangeListener("dividerLocation", pl);
			// The minimum size lets the divider shrink the screen rather than being blocked by its
			// preferred size.
			screen.setMinimumSize(new Dimension(320, 25));
			// Must follow creation of mainPane: the pad measures the pane to learn how much width
			// borders and divider take, the value both PropListener and fixScratchPadDivider
			// subtract.
			scratchPad.setJSplitPaneAdditionalSize(mainPane);
			// In 3D mode the pad is inset top and bottom to line up with the drawn text plus OIA.
			// For example, a component height of 600 with text plus OIA of 500 gives insets of 50.
			if (screen.is3D()) {
				ScreenOIA scOIA = screen.getScreenOIA();
				int oieHeight = scOIA.getHeight();
				int screenHeight = getScreenHeight() + oieHeight;
				int height = screen.getHeight();
				int inset = (height - screenHeight) / 2;
				// Only top and bottom are inset; left and right stay 0, so the pad still meets the
				// divider edge.
				scratchPad.setInsets(inset, 0, inset, 0);
			}

			// The screen must leave this container before it can become the split pane's left
			// child. The split pane is removed too, in case an earlier one is still attached.
			remove(screen);
			remove(mainPane);
			// Screen on the left and pad on the right; resize weight 1 above then gives all frame
			// growth to the screen side.
			mainPane.setLeftComponent(screen);
			mainPane.setRightComponent(scratchPad);
			// The split pane takes the same Center slot the screen held, so the rest of the layout
			// is unchanged.
			add(mainPane, "Center");
			// Both this component and the frame are laid out before the divider is placed, so
			// fixScratchPadDivider reads real widths.
			validate();
			sessionFrame.validate();
			// Frames 80 or narrower skip divider placement. When the session sits in a session
			// manager window, that window's width is used instead of the frame's.
			if (sessionFrame.getWidth() > 80) {
				// getSessionUI returns null when the session is not held in a session manager
				// window, which selects the frame branch.
				SessionUI sm = SessionManager.getSessionUI(getECLSession());
				if (sm != null) {
					fixScratchPadDivider(sm.getParent());
				} else {
					fixScratchPadDivider(sessionFrame);
				}
			}
			// The terminal keeps its own reference in scratchPad, so the caller's copy and
			// getScratchPad return the same pad.
			return scratchPad;
		}
		// The newPad flag is passed as the exit argument of removeScratchPad, which does not read
		// it.
		removeScratchPad(sessionFrame, newPad);
		// A null return tells the caller the pad was removed rather than created.
		return null;
	}

	/**
	 * Undoes showScratchPad. It detaches the divider listener first so the removals below do not
	 * update the pad's saved state, then puts the screen back in the centre. mainPane and
	 * scratchPad must be non-null, so call this only while a pad is shown.
	 */
	public void removeScratchPad(SessionFrame sessionFrame, boolean exit) {
		mainPane.removePropertyChangeListener("dividerLocation", pl);
		// Both children leave the split pane before the pane leaves this container, and the screen
		// is then re-added alone.
		mainPane.remove(screen);
		mainPane.remove(scratchPad);
		remove(mainPane);
		add(screen, "Center");
		// The pad is disposed before the field is cleared; afterwards getScratchPad returns null
		// and the next showScratchPad builds a new pad.
		scratchPad.dispose();
		scratchPad = null;
		// Layout is redone here and in the frame so the screen fills the width the pad used to
		// take.
		validate();
		sessionFrame.validate();
	}

	/**
	 * Places the divider from the right edge of the frame, or of the tab pane when the frame is a
	 * TabGroup. A mini pad is collapsed fully right, and its last location remembers the preferred
	 * width for one-touch expand. Otherwise the pad gets its initial width. For example, frame
	 * 1000, borders 10 and pad 300 put the divider at 690.
	 */
	public void fixScratchPadDivider(JFrame sessionFrame) {
		// For a TabGroup the tabbed pane width replaces the frame width, so the pad is sized
		// against the area that actually holds this session.
		int frameWidth = sessionFrame.getWidth();
		if ((sessionFrame instanceof TabGroup)) {
			JTabbedPane tabbedPane = ((TabGroup) sessionFrame).getTabbedPane();
			frameWidth = tabbedPane.getWidth();
		}

		if (scratchPad.isMiniScratch()) {
			// This is the same far-right value PropListener treats as mini; for example, width
			// 1000 and allowance 10 put the divider at 990.
			mainPane.setDividerLocation(frameWidth - Double.valueOf(scratchPad.getJSplitPaneAdditionalSize().getWidth())
					.intValue());

			// One-touch expand restores to this location: with width 1000, allowance 10 and a
			// preferred pad width of 300 it is 690.
			mainPane.setLastDividerLocation(
					frameWidth - Double.valueOf(scratchPad.getJSplitPaneAdditionalSize().getWidth())
							.intValue() - Double.valueOf(scratchPad.getPreferredSize().getWidth()).intValue());
		} else {
			// A pad that is not mini is placed at its initial width, not at a width saved from an
			// earlier drag.
			int padWidth = scratchPad.getInitialWidth();
			mainPane.setDividerLocation(frameWidth
					- Double.valueOf(scratchPad.getJSplitPaneAdditionalSize().getWidth()).intValue() - padWidth);
		}
	}

	public void setScratchPad(ScratchPad scratchPad) {
		// Replaces only the field; mainPane and the layout are untouched, and passing null makes
		// the next showScratchPad build a new pad.
		this.scratchPad = scratchPad;
	}

	public ScratchPad getScratchPad() {
		return this.scratchPad;
	}

	public int getVScrollHeight() {
		// Both scroll getters cast the screen's layout manager to ScreenLayout, so they throw
		// ClassCastException if the screen is given another layout manager.
		return ((ScreenLayout) screen.getLayout()).getVScrollHeight();
	}

	public int getHScrollHeight() {
		// Read the same way as the vertical value; the name says height for both directions.
		return ((ScreenLayout) screen.getLayout()).getHScrollHeight();
	}

	/**
	 * Both this and setHiddenFieldDisplayMode set the same screen property. The two getters below
	 * also read the same value.
	 */
	public void setHiddenFieldDisplay(boolean hidden) throws PropertyVetoException {
		screen.setHiddenFieldDisplay(hidden);
	}

	public boolean isHiddenFieldDisplay() {
		return screen.isHiddenFieldDisplay();
	}

	public void setHiddenFieldDisplayMode(boolean hidden) throws PropertyVetoException {
		screen.setHiddenFieldDisplay(hidden);
	}

	public boolean isHiddenFieldDisplayed() {
		return screen.isHiddenFieldDisplay();
	}

	public BlinkRemapModel getBlinkRemapModel() {
		// Blink remap state lives in the screen, which is also where remapBlink below sends blink
		// remap events.
		return screen.getBlinkRemapModel();
	}

	protected Properties initDefaults() {
		// Instance hook returning the same table as the static defaults() below.
		return defaults();
	}

	public static Properties defaults() {
		// Shared terminal default table; static, so callers can read it without building a
		// Terminal.
		return HODDefaults.getTerminalDefaults();
	}

	/**
	 * Listeners are unhooked before either part is disposed so no event reaches a half-disposed
	 * peer. The terminal leaves the active session registry while the session can still report its
	 * host id. After this call session and screen are null, and most methods here will throw.
	 */
	public void dispose() {
		// Unhooking happens while both fields are still set, since each of these calls
		// dereferences both parts.
		screen.removeSendKeyListener(session);
		session.removeOIAListener(screen);
		session.removePSListener(screen);
		session.removeGUIListener(screen);

		if (getECLSession() != null) {
			ActiveSessionManager.removeActiveTerminal(getECLSession().GetHostid());
		}

		// The screen is disposed before the session; the session-to-screen property link is
		// removed only after both disposals.
		screen.dispose();
		session.dispose();
		// Only the reference is dropped here; the helper was added to the session as a comm
		// listener and is not removed from it in this method.
		sshSupport = null;
		session.removePropertyChangeListener(screen);
		// Taking the disposed screen out of this container stops it from being laid out or painted
		// again.
		remove(screen);
		screen = null;
		session = null;
		// Superclass disposal runs last, once both parts are gone.
		super.dispose();
	}

	/**
	 * Vetoable listeners are added to both parts, so one listener may hear vetoes from each.
	 */
	public void addVetoableChangeListener(VetoableChangeListener l) {
		session.addVetoableChangeListener(l);
		// Registering the same listener on both parts means a veto from either part reaches it.
		screen.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l) {
		session.removeVetoableChangeListener(l);
		screen.removeVetoableChangeListener(l);
	}

	/**
	 * Null checks let this run before init() has built the parts or after dispose() has cleared
	 * them. The remove counterpart has no such checks.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (session != null) {
			// The listener hears changes from both parts, so one setter such as setCodePage can
			// notify it twice.
			session.addPropertyChangeListener(l);
		}
		if (screen != null) {
			screen.addPropertyChangeListener(l);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		session.removePropertyChangeListener(l);
		screen.removePropertyChangeListener(l);
	}

	public void addCommListener(CommListener commListener) {
		// Comm, OIA, PS, GUI and transport listeners register only on the session; the screen gets
		// the same OIA, PS and GUI feeds through the links made in init().
		session.addCommListener(commListener);
	}

	public void addOIAListener(OIAListener l) {
		session.addOIAListener(l);
	}

	public void addPSListener(PSListener l) {
		session.addPSListener(l);
	}

	public void addGUIListener(GUIListener l) {
		session.addGUIListener(l);
	}

	/**
	 * These null checks serve the same purpose as in addPropertyChangeListener: the listener can
	 * be registered before the session and screen exist.
	 */
	public void addTraceListener(TraceListener l) {
		// The superclass list is updated first, then whichever parts exist, so registration before
		// init still records the listener on this bean.
		super.addTraceListener(l);
		if (session != null) {
			session.addTraceListener(l);
		}
		if (screen != null) {
			screen.addTraceListener(l);
		}
	}

	public void removeTraceListener(TraceListener l) {
		// Unlike addTraceListener this assumes both parts exist and throws NullPointerException
		// after dispose().
		super.removeTraceListener(l);
		session.removeTraceListener(l);
		screen.removeTraceListener(l);
	}

	public void addTransportListener(TransportListener l) {
		session.addTransportListener(l);
	}

	public void OIAEvent(OIAEvent ev) {
		// OIA events handed to the terminal go straight to the screen, not to the session.
		screen.OIAEvent(ev);
	}

	public void removeCommListener(CommListener commListener) {
		session.removeCommListener(commListener);
	}

	public void removeOIAListener(OIAListener l) {
		session.removeOIAListener(l);
	}

	public void removePSListener(PSListener l) {
		session.removePSListener(l);
	}

	public void removeGUIListener(GUIListener l) {
		session.removeGUIListener(l);
	}

	/**
	 * Blocking connect with a timeout. It connects only if the license and certificate-prompt
	 * checks pass, then registers in the active session registry by host id. A
	 * NullPointerException anywhere in this path is logged as a warning and not thrown to the
	 * caller. The two overloads below follow the same rules.
	 */
	public void startCommunicationWithBlocking(long timeout) throws ECLErr, InterruptedException {
		try {
			if (canStartCommunication()) {
				// Waits for the session to connect within timeout, in whatever unit the session
				// defines.
				session.startCommunicationWithBlocking(timeout);
				// Registration happens only if the blocking start returns normally; an ECLErr or
				// InterruptedException skips it and propagates to the caller.
				ActiveSessionManager.addActiveTerminal(getECLSession().GetHostid(), this);
			}
		} catch (NullPointerException ex) {
			LogUtility.logWarning(ex);
		}
	}

	public void startCommunicationWithBlocking(long timeout, String[] secssl) throws ECLErr, InterruptedException {
		try {
			if (canStartCommunication()) {
				// The secssl array is passed to the session unchanged.
				session.startCommunicationWithBlocking(timeout, secssl);
				ActiveSessionManager.addActiveTerminal(getECLSession().GetHostid(), this);
			}
		} catch (NullPointerException ex) {
			LogUtility.logWarning(ex);
		}
	}

	public void startCommunicationWithBlocking(long timeout, ECLScreenDesc screen) throws ECLErr, InterruptedException {
		try {
			if (canStartCommunication()) {
				// The ECLScreenDesc parameter shadows the screen field inside this method; it goes
				// to the session, not to the display.
				session.startCommunicationWithBlocking(timeout, screen);
				ActiveSessionManager.addActiveTerminal(getECLSession().GetHostid(), this);
			}
		} catch (NullPointerException ex) {
			LogUtility.logWarning(ex);
		}
	}

	/**
	 * Gatekeeper run before every connect. It returns false when ACS has no license, except during
	 * recording playback. It can also block on a certificate password prompt and return the user's
	 * answer. In all other cases it returns true.
	 */
	private boolean canStartCommunication() {
		if (BaseEnvironment.isACS()) {
			// a license is only needed when not playing back a recording
			if (!getSession().getECLSession().getTransport().isPlaybackPlaying()) {
				// Any non-null object counts as a granted license; the value itself is not
				// inspected, and stopCommunication releases it.
				Object licenseReq = getAcsLicense();
				if (licenseReq == null) {
					return false;
				}
			}
		}

		// Stays true unless a prompt is shown and the user declines it.
		boolean bUserOK = true;

		// promptNeeded is the only route to a dialog; every branch below only sets it.
		boolean promptNeeded = false;
		// Read once into locals; the prompt-frequency and source strings are fetched separately
		// inside the branch below.
		boolean ssl = isSSL();
		boolean csp = isSSLCertificateProvided();
		boolean promptd = isSSLCertificatePrompted();
		boolean pre = isSSLCertificatePromptBeforeConnect();
		boolean useJSSE = isUseJSSE();

		// At most one frequency flag can be true because each compares the same string with a
		// different constant; the same holds for the two source flags.
		boolean eachconnect = false;
		boolean firstconnect = false;
		boolean onlyOnce = false;
		boolean csp_in_url = false;
		boolean csp_in_csp = false;

		// A prompt is considered only for SSL with a client certificate that is prompted before
		// connect, not yet prompted, and not using JSSE. Otherwise promptNeeded stays false.
		if ((!promptd) && (ssl == true) && (csp == true) && (pre == true) && (useJSSE == false)) {
			// equals is called on the returned string, so a null frequency setting throws
			// NullPointerException here, which the calling start method logs.
			eachconnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
			firstconnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
			onlyOnce = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
			csp_in_url = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL");
			csp_in_csp = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP");
			// Each-connect prompts whatever the certificate source is.
			if (eachconnect) {
				promptNeeded = true;
			} else if (firstconnect) {
				if (csp_in_url) {
					String url = getSSLCertificateURL();
					// A missing or empty URL cannot be looked up, so it prompts at once; for
					// example url "" sets promptNeeded true without loading the SSL class.
					if ((url == null) || (url.equals("")))
						promptNeeded = true;
					else if (getHODSSLIntf() != null)
						promptNeeded = (!hodSSLIntf.isPasswordCached(url));
					else
						promptNeeded = true;
				} else if (csp_in_csp) {
					if (getHODSSLIntf() != null)
						promptNeeded = (!hodSSLIntf.isSessionPrompted(getSessionName()));
					else
						promptNeeded = true;
				}
			} else if (onlyOnce) {
				// Only-once prompts when no stored secret exists. For a URL source that means
				// password and hash both empty, so a stored password without a hash does not
				// prompt.
				if (csp_in_url) {
					String url = getSSLCertificateURL();
					String pwd = getSSLCertificatePassword();
					String hash = getSSLCertificateHash();
					if ((url == null) || (url.equals("")))
						promptNeeded = true;
					else {
						if (((pwd == null) || (pwd.equals(""))) && ((hash == null) || (hash.equals(""))))
							promptNeeded = true;
					}
				} else if (csp_in_csp) {
					String hash = getSSLCertificateHash();
					// A CSP source prompts only when no hash is stored. A source that is neither
					// URL nor CSP leaves promptNeeded false in every mode except each-connect.
					if ((hash == null) || (hash.equals("")))
						promptNeeded = true;
				}
			}
		}

		// The prompt classes are loaded by name, so this file has no compile-time link to the SSL
		// package. Any failure to load or run them is swallowed and leaves bUserOK true, so the
		// connect goes ahead.
		if (promptNeeded) {
			try {
				Class commMsgImplClass = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl");
				HODSSLCommEventIntf ssl_promptdialog = (HODSSLCommEventIntf) commMsgImplClass.newInstance();
				Class uiMsgImplClass = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplTerminal");
				HODSSLCESourceIntf uiImpl = (HODSSLCESourceIntf) uiMsgImplClass.newInstance();
				// The UI source is given this terminal before the dialog runs.
				uiImpl.setSource(this);
				// The dialog's boolean result becomes the return value; it gets two null arguments
				// and a newly created Environment.
				bUserOK = ssl_promptdialog.handleCommEventOK(null, Environment.createEnvironment(), null, uiImpl);
			} catch (Exception ex) {
			}
		}

		// True lets the caller connect; false stops it before it touches the session or the
		// registry.
		return bUserOK;
	}

	/**
	 * Same gating and registration as the blocking variants. Under the ACS package it runs on a
	 * new thread, so the caller and the constructor never wait on the connect or on a certificate
	 * prompt. Elsewhere it runs inline.
	 */
	public void startCommunication() {
		// Gate, connect and registration run as one unit, so on the ACS thread the certificate
		// prompt also runs off the caller's thread.
		Runnable r = new Runnable() {
			public void run() {
				try {
					if (canStartCommunication()) {
						session.startCommunication();
						// Terminal.this is needed because a plain this here would be the Runnable.
						ActiveSessionManager.addActiveTerminal(getECLSession().GetHostid(), Terminal.this);
					}
				} catch (NullPointerException ex) {
					LogUtility.logWarning(ex);
				}

			}

		};
		if (BaseEnvironment.isAcsPackage()) {
			// Each call starts a new thread and returns before the connection is made, so
			// isCommStarted may still report false right after this call.
			new Thread(r).start();
		} else {
			// Inline path: the caller waits for the connect and any prompt before this method
			// returns.
			r.run();
		}
	}

	/**
	 * Tear-down order: disconnect, drop from the registry by host id, clear any marked area, then
	 * release the ACS license that canStartCommunication required.
	 */
	public void stopCommunication() {
		session.stopCommunication();
		if (getECLSession() != null)
			ActiveSessionManager.removeActiveTerminal(getECLSession().GetHostid());
		unMark();
		releaseAcsLicense();
	}

	public void setHostGraphics(boolean value) throws PropertyVetoException {
		// Host graphics, cell size and the data-stream settings below forward one to one to the
		// session; each setter can throw the session's PropertyVetoException.
		session.setHostGraphics(value);
	}

	public boolean isHostGraphics() {
		return session.isHostGraphics();
	}

	public void setGraphicsCellSize(String value) throws PropertyVetoException {
		session.setGraphicsCellSize(value);
	}

	public String getGraphicsCellSize() {
		return session.getGraphicsCellSize();
	}

	public void setENPTUI(boolean value) throws PropertyVetoException {
		session.setENPTUI(value);
	}

	public boolean isENPTUI() {
		return session.isENPTUI();
	}

	public void setUnicodeDataStreamEnabled(boolean value) throws PropertyVetoException {
		session.setUnicodeDataStreamEnabled(value);
	}

	public boolean isUnicodeDataStreamEnabled() {
		return session.isUnicodeDataStreamEnabled();
	}

	public boolean isAutoConnect() {
		// Read by the Properties constructor right after super() to decide whether to connect
		// during construction.
		return session.isAutoConnect();
	}

	public void setAutoConnect(boolean auto) throws PropertyVetoException {
		// Changing this after construction does not connect by itself; the constructor is the only
		// place in this class that reads it.
		session.setAutoConnect(auto);
	}

	public boolean isAutoReconnect() {
		return session.isAutoReconnect();
	}

	public void setAutoReconnect(boolean auto) throws PropertyVetoException {
		session.setAutoReconnect(auto);
	}

	public boolean isKeepAlive() {
		return session.isKeepAlive();
	}

	public void setKeepAlive(boolean auto) throws PropertyVetoException {
		session.setKeepAlive(auto);
	}

	public String getCICSGWCodePage() {
		return session.getCICSGWCodePage();
	}

	public void setCICSGWCodePage(String codepage) throws PropertyVetoException {
		session.setCICSGWCodePage(codepage);
	}

	public static Enumeration listCICSGWCodePages() {
		// Static lists delegate to Session statics and need no instance, so they still work after
		// dispose().
		return Session.listCICSGWCodePages();
	}

	public String getCICSServerName() {
		return session.getCICSServerName();
	}

	public void setCICSServerName(String name) throws PropertyVetoException {
		session.setCICSServerName(name);
	}

	public String getCodePage() {
		return session.getCodePage();
	}

	public void setCodePage(String codepage) throws PropertyVetoException {
		// The session is set first, then the screen. If the session vetoes, the exception leaves
		// the screen on its old code page.
		session.setCodePage(codepage);
		screen.setCodePage(codepage);
	}

	public Enumeration listCodePages() {
		// Lists code pages for the current session type; the static overload below takes the type
		// as an argument.
		return Session.listCodePages(session.getSessionType());
	}

	public static Enumeration listCodePages(String sessionType) {
		return Session.listCodePages(sessionType);
	}

	public boolean isCommStarted() {
		// Null-checked, so this reports false after dispose() instead of throwing;
		// isDeviceNameReady below does the same.
		if (session != null) {
			return session.isCommStarted();
		}

		return false;
	}

	public boolean isDeviceNameReady() {
		if (session != null) {
			return session.isDeviceNameReady();
		}
		return false;
	}

	public boolean isWorkstationIDReady() {
		// Unlike isDeviceNameReady this has no null check.
		return session.isWorkstationIDReady();
	}

	public String getDeviceName() {
		return session.getDeviceName();
	}

	public int getCommStatus() {
		// The status is always read from the session; the setter below does not store anything.
		return session.getCommStatus();
	}

	/**
	 * Does nothing. The status is always read from the session.
	 */
	public void setCommStatus(int eventID) {
	}

	/**
	 * These two getters return null and 0 once the session is gone, instead of throwing.
	 */
	public String getHost() {
		return null == session ? null : session.getHost();
	}

	public void setHost(String host) throws PropertyVetoException {
		// Primary host; the two backup host, port and LU name sets below are separate session
		// properties.
		session.setHost(host);
	}

	public int getPort() {
		return null == session ? 0 : session.getPort();
	}

	public void setPort(int port) throws PropertyVetoException {
		session.setPort(port);
	}

	public String getHostBackup1() {
		return session.getHostBackup1();
	}

	public void setHostBackup1(String host) throws PropertyVetoException {
		session.setHostBackup1(host);
	}

	public String getHostBackup2() {
		return session.getHostBackup2();
	}

	public void setHostBackup2(String host) throws PropertyVetoException {
		session.setHostBackup2(host);
	}

	public int getPortBackup1() {
		return session.getPortBackup1();
	}

	public void setPortBackup1(int port) throws PropertyVetoException {
		session.setPortBackup1(port);
	}

	public int getPortBackup2() {
		return session.getPortBackup2();
	}

	public void setPortBackup2(int port) throws PropertyVetoException {
		session.setPortBackup2(port);
	}

	public String getLUNameBackup1() {
		return session.getLUNameBackup1();
	}

	public void setLUNameBackup1(String LUName) throws PropertyVetoException {
		session.setLUNameBackup1(LUName);
	}

	public String getLUNameBackup2() {
		return session.getLUNameBackup2();
	}

	public void setLUNameBackup2(String LUName) throws PropertyVetoException {
		session.setLUNameBackup2(LUName);
	}

	public void setTimeout(int connectTimeout) throws PropertyVetoException {
		session.setTimeout(connectTimeout);
	}

	public int getTimeout() {
		return session.getTimeout();
	}

	public void setConnectionTimeout(int connectionTimeout) throws PropertyVetoException {
		session.setConnectionTimeout(connectionTimeout);
	}

	public int getConnectionTimeout() {
		return session.getConnectionTimeout();
	}

	public void setLastHostWithoutTimeout(boolean lastHostWithoutTimeout) throws PropertyVetoException {
		session.setLastHostWithoutTimeout(lastHostWithoutTimeout);
	}

	public boolean isLastHostWithoutTimeout() {
		return session.isLastHostWithoutTimeout();
	}

	public void setTimeoutNoDataInitialization(boolean timeoutNoData) throws PropertyVetoException {
		session.setTimeoutNoDataInitialization(timeoutNoData);
	}

	public boolean isTimeoutNoDataInitialization() {
		return session.isTimeoutNoDataInitialization();
	}

	public String getProxyType() {
		return session.getProxyType();
	}

	public void setProxyType(String proxyType) throws PropertyVetoException {
		session.setProxyType(proxyType);
	}

	public String getProxyServerName() {
		return session.getProxyServerName();
	}

	public void setProxyServerName(String proxyServerName) throws PropertyVetoException {
		session.setProxyServerName(proxyServerName);
	}

	public int getProxyServerPort() {
		return session.getProxyServerPort();
	}

	public void setProxyServerPort(int proxyServerPort) throws PropertyVetoException {
		session.setProxyServerPort(proxyServerPort);
	}

	public String getProxyUserID() {
		return session.getProxyUserID();
	}

	public void setProxyUserID(String proxyUserID) throws PropertyVetoException {
		session.setProxyUserID(proxyUserID);
	}

	public String getProxyUserPassword() {
		return session.getProxyUserPassword();
	}

	public void setProxyUserPassword(String proxyUserPassword) throws PropertyVetoException {
		session.setProxyUserPassword(proxyUserPassword);
	}

	public String getSocksV4UserID() {
		return session.getSocksV4UserID();
	}

	public void setSocksV4UserID(String socksV4UserID) throws PropertyVetoException {
		session.setSocksV4UserID(socksV4UserID);
	}

	public String getProxyAuthenMethod() {
		return session.getProxyAuthenMethod();
	}

	public void setProxyAuthenMethod(String proxyAuthenMethod) throws PropertyVetoException {
		session.setProxyAuthenMethod(proxyAuthenMethod);
	}

	public boolean isTNEnhanced() {
		return session.isTNEnhanced();
	}

	public boolean isEnhancedTNServer(String terminalType) {
		return session.isEnhancedTNServer(terminalType);
	}

	public boolean isNotifyPSEventsOnOIAUnlockOnly() {
		return session.isNotifyPSEventsOnOIAUnlockOnly();

	}

	public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean notifyOnOIAUnlockOnly) {
		// Returns whatever flag the session reports; the terminal adds nothing to it.
		boolean notifyFlag = session.setNotifyPSEventsOnOIAUnlockOnly(notifyOnOIAUnlockOnly);
		return notifyFlag;
	}

	public void setTNEnhanced(boolean en) throws PropertyVetoException {
		session.setTNEnhanced(en);
	}

	public String getLUName() {
		return session.getLUName();
	}

	public void setLUName(String lu) throws PropertyVetoException {
		session.setLUName(lu);
	}

	public String getWorkstationID() {
		return session.getWorkstationID();
	}

	public void setWorkstationID(String id) throws PropertyVetoException {
		session.setWorkstationID(id);
	}

	public String getSessionName() {
		// Also read by canStartCommunication as the key for the first-connect prompt check with a
		// CSP certificate source.
		return session.getSessionName();
	}

	public void setSessionName(String name) throws PropertyVetoException {
		session.setSessionName(name);
	}

	public String getSessionID() {
		return session.getSessionID();
	}

	public void setSessionID(String sessionID) throws PropertyVetoException {
		session.setSessionID(sessionID);
	}

	public String getScreenSize() {
		return session.getScreenSize();
	}

	public void setScreenSize(String screenSize) throws PropertyVetoException {
		session.setScreenSize(screenSize);
	}

	public Enumeration listScreenSizes() {
		// Screen sizes depend on the session type, so this lists those valid for the current type.
		return Session.listScreenSizes(session.getSessionType());
	}

	public static Enumeration listScreenSizes(String sessionType) {
		return Session.listScreenSizes(sessionType);
	}

	public String getSessionType() {
		// Read by chkAndAddSSHSupport during init and by sendKeys on the APL toggle path.
		return session.getSessionType();
	}

	public void setSessionType(String type) throws PropertyVetoException {
		session.setSessionType(type);
	}

	public boolean isSSL() {
		// isSSL, isSSLCertificateProvided, isSSLCertificatePrompted,
		// isSSLCertificatePromptBeforeConnect and isUseJSSE are the five flags
		// canStartCommunication tests before it considers a prompt.
		return session.isSSL();
	}

	public void setSSL(boolean isSSL) throws PropertyVetoException {
		session.setSSL(isSSL);
	}

	public void setUseJSSE(boolean useJSSE) throws PropertyVetoException {
		session.setUseJSSE(useJSSE);
	}

	public boolean isUseJSSE() {
		// With JSSE on, canStartCommunication does not prompt for a certificate password.
		return session.isUseJSSE();
	}

	public void setJSSETrustStore(String value) throws PropertyVetoException {
		session.setJSSETrustStore(value);
	}

	public String getJSSETrustStore() {
		return session.getJSSETrustStore();
	}

	public void setJSSETrustStoreType(String value) throws PropertyVetoException {
		session.setJSSETrustStoreType(value);
	}

	public String getJSSETrustStoreType() {
		return session.getJSSETrustStoreType();
	}

	public void setJSSETrustStorePassword(String value) throws PropertyVetoException {
		session.setJSSETrustStorePassword(value);
	}

	public String getJSSETrustStorePassword() {
		return session.getJSSETrustStorePassword();
	}

	public String getSecurityProtocol() {
		// Read by chkAndAddSSHSupport; only the SSH protocol value, with the matching session
		// type, attaches the helper.
		return session.getSecurityProtocol();
	}

	public void setSecurityProtocol(String value) throws PropertyVetoException {
		session.setSecurityProtocol(value);
	}

	public boolean isIgnoreWellKnownTrustedCAs() {
		return session.isIgnoreWellKnownTrustedCAs();
	}

	public void setIgnoreWellKnownTrustedCAs(boolean enable) throws PropertyVetoException {
		session.setIgnoreWellKnownTrustedCAs(enable);
	}

	public boolean isSSLTelnetNegotiated() {
		return session.isSSLTelnetNegotiated();
	}

	public void setSSLTelnetNegotiated(boolean en) throws PropertyVetoException {
		session.setSSLTelnetNegotiated(en);
	}

	public boolean isSSLServerAuthentication() {
		return session.isSSLServerAuthentication();
	}

	public void setSSLServerAuthentication(boolean en) throws PropertyVetoException {
		session.setSSLServerAuthentication(en);
	}

	public boolean isSSLBrowserKeyringAdded() {
		return session.isSSLBrowserKeyringAdded();
	}

	public void setSSLBrowserKeyringAdded(boolean en) throws PropertyVetoException {
		session.setSSLBrowserKeyringAdded(en);
	}

	public boolean isSSLCertificateProvided() {
		return session.isSSLCertificateProvided();
	}

	public void setSSLCertificateProvided(boolean en) throws PropertyVetoException {
		session.setSSLCertificateProvided(en);
	}

	public String getSSLCertificateSource() {
		// canStartCommunication compares this with two constants, certificate in URL and
		// certificate in CSP; other values take neither source branch.
		return session.getSSLCertificateSource();
	}

	public void setSSLCertificateSource(String source) throws PropertyVetoException {
		session.setSSLCertificateSource(source);
	}

	public String getSSLCertificateURL() {
		// For a URL source this URL keys the cached-password lookup on the first-connect path;
		// null or empty forces a prompt.
		return session.getSSLCertificateURL();
	}

	public void setSSLCertificateURL(String source) throws PropertyVetoException {
		session.setSSLCertificateURL(source);
	}

	public void setSSLCertificatePassword(String value) throws PropertyVetoException {
		session.setSSLCertificatePassword(value);
	}

	public String getSSLCertificatePassword() {
		// On the only-once path with a URL source, a non-empty password or hash suppresses the
		// prompt.
		return session.getSSLCertificatePassword();
	}

	public String getSSLCertificateName() {
		return session.getSSLCertificateName();
	}

	public void setSSLCertificateName(String source) throws PropertyVetoException {
		session.setSSLCertificateName(source);
	}

	public String getSSLCertificatePromptHowOften() {
		// canStartCommunication compares this with three constants, each connect, first connect
		// and only once; any other value does not prompt.
		return session.getSSLCertificatePromptHowOften();
	}

	public void setSSLCertificatePromptHowOften(String value) throws PropertyVetoException {
		session.setSSLCertificatePromptHowOften(value);
	}

	public boolean isSSLCertificatePromptBeforeConnect() {
		return session.isSSLCertificatePromptBeforeConnect();
	}

	public void setSSLCertificatePromptBeforeConnect(boolean en) throws PropertyVetoException {
		session.setSSLCertificatePromptBeforeConnect(en);
	}

	public String getSSLCertificateHash() {
		// On the only-once path a non-empty hash suppresses the prompt for both certificate
		// sources.
		return session.getSSLCertificateHash();
	}

	public void setSSLCertificateHash(String value) throws PropertyVetoException {
		session.setSSLCertificateHash(value);
	}

	public boolean isSSLCertificatePrompted() {
		// Once this reports true, canStartCommunication skips the whole prompt decision.
		return session.isSSLCertificatePrompted();
	}

	public void setSSLCertificatePrompted(boolean en) throws PropertyVetoException {
		session.setSSLCertificatePrompted(en);
	}

	public boolean isSSLCertificateRemembered() {
		return session.isSSLCertificateRemembered();
	}

	public void setSSLCertificateRemembered(boolean en) throws PropertyVetoException {
		session.setSSLCertificateRemembered(en);
	}

	public boolean isVTAutowrap() {
		// VT options forward unchanged to the session; none of them updates the screen here.
		return session.isVTAutowrap();
	}

	public void setVTAutowrap(boolean autowrap) throws PropertyVetoException {
		session.setVTAutowrap(autowrap);
	}

	public boolean isVTReverseScreen() {
		return session.isVTReverseScreen();
	}

	public void setVTReverseScreen(boolean reverseScreen) throws PropertyVetoException {
		session.setVTReverseScreen(reverseScreen);
	}

	public boolean isVTBackspace() {
		return session.isVTBackspace();
	}

	public void setVTBackspace(boolean backspace) throws PropertyVetoException {
		session.setVTBackspace(backspace);
	}

	public boolean isVTCursor() {
		return session.isVTCursor();
	}

	public void setVTCursor(boolean cursor) throws PropertyVetoException {
		session.setVTCursor(cursor);
	}

	public boolean isVTKeypad() {
		return session.isVTKeypad();
	}

	public void setVTKeypad(boolean keypad) throws PropertyVetoException {
		session.setVTKeypad(keypad);
	}

	public boolean isVTLocalEcho() {
		return session.isVTLocalEcho();
	}

	public void setVTLocalEcho(boolean local) throws PropertyVetoException {
		session.setVTLocalEcho(local);
	}

	public boolean isNVTLocalEcho() {
		return session.isNVTLocalEcho();
	}

	public void setNVTLocalEcho(boolean nvtlocal) throws PropertyVetoException {
		session.setNVTLocalEcho(nvtlocal);
	}

	public boolean isNegotiateCResolution() {
		return session.isNegotiateCResolution();
	}

	public void setNegotiateCResolution(boolean negotiate) throws PropertyVetoException {
		session.setNegotiateCResolution(negotiate);
	}

	public boolean isautoSkip() {
		return session.isautoSkip();
	}

	public void setautoSkip(boolean skipJump) throws PropertyVetoException {
		session.setautoSkip(skipJump);
	}

	public void setMoveCursorViaCmd(boolean enable) throws PropertyVetoException {
		session.setMoveCursorViaCmd(enable);
	}

	public boolean isMoveCursorViaCmd() {
		return session.isMoveCursorViaCmd();
	}

	public boolean isFourColorOverride() {
		return session.isFourColorOverride();
	}

	public void setFourColorOverride(boolean saaColorOverride) throws PropertyVetoException {
		session.setFourColorOverride(saaColorOverride);
	}

	public boolean isBIND7FArchitectureViolation() {
		return session.isBIND7FArchitectureViolation();
	}

	public void setBIND7FArchitectureViolation(boolean saa7fFix) throws PropertyVetoException {
		session.setBIND7FArchitectureViolation(saa7fFix);
	}

	public boolean isVTNewLine() {
		return session.isVTNewLine();
	}

	public void setVTNewLine(boolean newLine) throws PropertyVetoException {
		session.setVTNewLine(newLine);
	}

	public String getVTAnswerBackMsg() {
		return session.getVTAnswerBackMsg();
	}

	public void setVTAnswerBackMsg(String answerBackMsg) throws PropertyVetoException {
		session.setVTAnswerBackMsg(answerBackMsg);
	}

	public boolean getCursorMovementState() {
		return session.getCursorMovementState();
	}

	public void setCursorMovementState(boolean cursorState) throws PropertyVetoException {
		session.setCursorMovementState(cursorState);
	}

	public String getVTTerminalType() {
		return session.getVTTerminalType();
	}

	public void setVTTerminalType(String vtTT) throws PropertyVetoException {
		session.setVTTerminalType(vtTT);
	}

	public int getAltScreenRowSize() {
		// Alternate rows and columns are read separately but set together from one string through
		// setAltScreenSize.
		return session.getAltScreenRowSize();
	}

	public int getAltScreenColSize() {
		return session.getAltScreenColSize();
	}

	public void setAltScreenSize(String sz) throws PropertyVetoException {
		session.setAltScreenSize(sz);
	}

	public static Enumeration listVTTerminalTypes() {
		return Session.listVTTerminalTypes();
	}

	public String getVTID() {
		return session.getVTID();
	}

	public void setVTID(String vtID) throws PropertyVetoException {
		session.setVTID(vtID);
	}

	public Enumeration listVTIDs() {
		// An instance call on the session, unlike the static list methods nearby.
		return session.listVTIDs();
	}

	public boolean isPrintDestination() {
		// Print destination and file options are session properties, separate from the screen
		// printing settings further down.
		return session.isPrintDestination();
	}

	public void setPrintDestination(boolean printDest) throws PropertyVetoException {
		session.setPrintDestination(printDest);
	}

	public boolean isSeparateFiles() {
		return session.isSeparateFiles();
	}

	public void setSeparateFiles(boolean separateFile) throws PropertyVetoException {
		session.setSeparateFiles(separateFile);
	}

	public String getPrintFileName() {
		return session.getPrintFileName();
	}

	public void setPrintFileName(String pfName) throws PropertyVetoException {
		session.setPrintFileName(pfName);
	}

	public String getPrinterName() {
		return session.getPrinterName();
	}

	public void setPrinterName(String printerName) throws PropertyVetoException {
		session.setPrinterName(printerName);
	}

	public boolean isHistory() {
		return session.isHistory();
	}

	public void setHistory(boolean logging) throws PropertyVetoException {
		session.setHistory(logging);
	}

	public String getHistorySize() {
		return session.getHistorySize();
	}

	public void setHistorySize(String hSize) throws PropertyVetoException {
		session.setHistorySize(hSize);
	}

	public Enumeration listHistorySizes() {
		// The list comes from the session's method using the current session type.
		return session.listHistorySizes(session.getSessionType());
	}

	public void passHistoryLoggingActive(boolean active) {
		// The pass methods have no matching getters here and declare no PropertyVetoException,
		// unlike the set methods.
		session.passHistoryLoggingActive(active);
	}

	public void passHistoryOverwriteState(boolean overwrite) {
		session.passHistoryOverwriteState(overwrite);
	}

	public void passHistoryLogFilename(String filename) {
		session.passHistoryLogFilename(filename);
	}

	public void setNumeralShape(String shape) throws PropertyVetoException {
		session.setNumeralShape(shape);
	}

	public String getNumeralShape() {
		return session.getNumeralShape();
	}

	public void setNumericFieldLock(boolean lock) throws PropertyVetoException {
		session.setNumericFieldLock(lock);
	}

	public boolean isNumericFieldLock() {
		return session.isNumericFieldLock();
	}

	public void setInsertOffOnAIDKEY(boolean value) throws PropertyVetoException {
		session.setInsertOffOnAIDKEY(value);
	}

	public boolean isInsertOffOnAIDKEY() {
		return session.isInsertOffOnAIDKEY();
	}

	public void setAPLKeyboard(boolean apl) throws PropertyVetoException {
		// Also called by sendKeys when the APL toggle key is pressed, paired with loading or
		// unloading the APL map in data.
		session.setAPLKeyboard(apl);
	}

	public boolean isAPLKeyboard() {
		return session.isAPLKeyboard();
	}

	public static Enumeration listNumeralShapes() {
		return Session.listNumeralShapes();
	}

	public void setTextType(String type) throws PropertyVetoException {
		// Bidirectional text and numeral settings forward to the session; each static list method
		// returns the allowed values from Session.
		session.setTextType(type);
	}

	public String getTextType() {
		return session.getTextType();
	}

	public void setAllocateSpaceForLamAlef(String fix) throws PropertyVetoException {
		session.setAllocateSpaceForLamAlef(fix);
	}

	public String getAllocateSpaceForLamAlef() {
		return session.getAllocateSpaceForLamAlef();
	}

	public void setRTLUnicodeOverride(String override) throws PropertyVetoException {
		session.setRTLUnicodeOverride(override);
	}

	public String getRTLUnicodeOverride() {
		return session.getRTLUnicodeOverride();
	}

	public static Enumeration listTextTypes() {
		return Session.listTextTypes();
	}

	public void setTextOrientation(String orientation) throws PropertyVetoException {
		session.setTextOrientation(orientation);
	}

	public String getTextOrientation() {
		return session.getTextOrientation();
	}

	public static Enumeration listTextOrientations() {
		return Session.listTextOrientations();
	}

	public void setRoundTrip(String trip) throws PropertyVetoException {
		session.setRoundTrip(trip);
	}

	public String getRoundTrip() {
		return session.getRoundTrip();
	}

	public static Enumeration listRoundTripModes() {
		return Session.listRoundTripModes();
	}

	public void setVTPDTName(String name) throws PropertyVetoException {
		session.setVTPDTName(name);
	}

	public String getVTPDTName() {
		return session.getVTPDTName();
	}

	public void setVTPrintConvert(boolean vtPrintConv) throws PropertyVetoException {
		session.setVTPrintConvert(vtPrintConv);
	}

	public boolean isVTPrintConvert() {
		return session.isVTPrintConvert();
	}

	public void setBIDIMode(String mode) throws PropertyVetoException {
		session.setBIDIMode(mode);
	}

	public String getBIDIMode() {
		return session.getBIDIMode();
	}

	public void setTextTypeDisp(String value) throws PropertyVetoException {
		session.setTextTypeDisp(value);
	}

	public String getTextTypeDisp() {
		return session.getTextTypeDisp();
	}

	public void setCursorDirection(String value) throws PropertyVetoException {
		session.setCursorDirection(value);
	}

	public String getCursorDirection() {
		return session.getCursorDirection();
	}

	public void setNumeralShapeDisp(String value) throws PropertyVetoException {
		session.setNumeralShapeDisp(value);
	}

	public String getNumeralShapeDisp() {
		return session.getNumeralShapeDisp();
	}

	public void setSmartOrdering(String value) throws PropertyVetoException {
		session.setSmartOrdering(value);
	}

	public String getSmartOrdering() {
		return session.getSmartOrdering();
	}

	public void setShowTextAttributesEnabled(boolean value) throws PropertyVetoException {
		session.setShowTextAttributesEnabled(value);
	}

	public boolean isShowTextAttributesEnabled() {
		return session.isShowTextAttributesEnabled();
	}

	public static Enumeration listTextTypesDisp() {
		return Session.listTextTypesDisp();
	}

	public static Enumeration listCursorDirections() {
		return Session.listCursorDirections();
	}

	public static Enumeration listBIDIModes() {
		return Session.listBIDIModes();
	}

	public static Enumeration listNumeralShapesDisp() {
		return Session.listNumeralShapesDisp();
	}

	public static Enumeration listThaiDisplayModes() {
		return Session.listThaiDisplayModes();
	}

	public void setThaiDisplayMode(int mode) throws PropertyVetoException {
		session.setThaiDisplayMode(mode);
	}

	public int getThaiDisplayMode() {
		return session.getThaiDisplayMode();
	}

	/**
	 * Vietnamese and Lao display modes share the Thai setting. Changing one changes all three.
	 */
	public int getVietnamDisplayMode() {
		return getThaiDisplayMode();
	}

	public void setVietnamDisplayMode(int mode) throws PropertyVetoException {
		setThaiDisplayMode(mode);
	}

	public int getLaoDisplayMode() {
		return getThaiDisplayMode();
	}

	public void setLaoDisplayMode(int mode) throws PropertyVetoException {
		setThaiDisplayMode(mode);
	}

	public boolean isSLPEnabled() {
		// Service location settings are session properties; the wait time is stored as an int.
		return session.isSLPEnabled();
	}

	public void setSLPEnabled(boolean en) throws PropertyVetoException {
		session.setSLPEnabled(en);
	}

	public void setSLPAS400Name(String name) throws PropertyVetoException {
		session.setSLPAS400Name(name);
	}

	public String getSLPAS400Name() {
		return session.getSLPAS400Name();
	}

	public void setSLPScope(String scope) throws PropertyVetoException {
		session.setSLPScope(scope);
	}

	public String getSLPScope() {
		return session.getSLPScope();
	}

	public boolean isSLPThisScopeOnly() {
		return session.isSLPThisScopeOnly();
	}

	public void setSLPThisScopeOnly(boolean en) throws PropertyVetoException {
		session.setSLPThisScopeOnly(en);
	}

	public int getSLPMaxWaitTime() {
		return session.getSLPMaxWaitTime();
	}

	public void setSLPMaxWaitTime(int time) throws PropertyVetoException {
		session.setSLPMaxWaitTime(time);
	}

	public void setPasteFieldWrap(boolean wrap) throws PropertyVetoException {
		// Paste behaviour flags are session properties even though pasting is started on the
		// screen through pasteFromClipboard.
		session.setPasteFieldWrap(wrap);
	}

	public boolean isPasteFieldWrap() {
		return session.isPasteFieldWrap();
	}

	public void setPasteLineWrap(boolean wrap) throws PropertyVetoException {
		session.setPasteLineWrap(wrap);
	}

	public boolean isPasteLineWrap() {
		return session.isPasteLineWrap();
	}

	public void setPasteWordBreak(boolean breakok) throws PropertyVetoException {
		session.setPasteWordBreak(breakok);
	}

	public boolean isPasteWordBreak() {
		return session.isPasteWordBreak();
	}

	public void setPasteToTrimmedArea(boolean toTrimArea) throws PropertyVetoException {
		session.setPasteToTrimmedArea(toTrimArea);
	}

	public boolean isPasteToTrimmedArea() {
		return session.isPasteToTrimmedArea();
	}

	public void setPasteStopAtProtectedLine(boolean atProt) throws PropertyVetoException {
		session.setPasteStopAtProtectedLine(atProt);
	}

	public boolean isPasteStopAtProtectedLine() {
		return session.isPasteStopAtProtectedLine();
	}

	public void setPasteTabOptions(String opts) throws PropertyVetoException {
		session.setPasteTabOptions(opts);
	}

	public String getPasteTabOptions() {
		return session.getPasteTabOptions();
	}

	public static Enumeration listPasteTabOptions() {
		return Session.listPasteTabOptions();
	}

	public void setPasteTabColumns(int numCols) throws PropertyVetoException {
		session.setPasteTabColumns(numCols);
	}

	public int getPasteTabColumns() {
		return session.getPasteTabColumns();
	}

	public void setPasteTabSpaces(int numSpaces) throws PropertyVetoException {
		session.setPasteTabSpaces(numSpaces);
	}

	public int getPasteTabSpaces() {
		return session.getPasteTabSpaces();
	}

	public void setCopyOnlyIfTrimmed(boolean cpOnlyIfTrimmed) throws PropertyVetoException {
		// Copy options are stored on the session, separate from the copy methods that run on the
		// screen.
		session.setCopyOnlyIfTrimmed(cpOnlyIfTrimmed);
	}

	public boolean isCopyOnlyIfTrimmed() {
		return session.isCopyOnlyIfTrimmed();
	}

	public void setCopySOSIAsSpace(boolean copyAsSpace) throws PropertyVetoException {
		session.setCopySOSIAsSpace(copyAsSpace);
	}

	public boolean isCopySOSIAsSpace() {
		return session.isCopySOSIAsSpace();
	}

	public void setCopyAltSignLocation(boolean copy) throws PropertyVetoException {
		session.setCopyAltSignLocation(copy);
	}

	public boolean isCopyAltSignLocation() {
		return session.isCopyAltSignLocation();
	}

	public void setTrimRectSizingHandles(boolean trimSizingHandles) throws PropertyVetoException {
		session.setTrimRectSizingHandles(trimSizingHandles);
	}

	public boolean isTrimRectSizingHandles() {
		return session.isTrimRectSizingHandles();
	}

	public void setTrimRectRemainAfterEdit(boolean remainAfterEdit) throws PropertyVetoException {
		session.setTrimRectRemainAfterEdit(remainAfterEdit);
	}

	public boolean isTrimRectRemainAfterEdit() {
		return session.isTrimRectRemainAfterEdit();
	}

	public void setEntryAssist_DOCmode(boolean docMode) throws PropertyVetoException {
		// Entry assist settings forward one to one to the session; column and tab stop values are
		// passed unchecked.
		session.setEntryAssist_DOCmode(docMode);
	}

	public boolean isEntryAssist_DOCmode() {
		return session.isEntryAssist_DOCmode();
	}

	public void setEntryAssist_startCol(int startCol) throws PropertyVetoException {
		session.setEntryAssist_startCol(startCol);
	}

	public int getEntryAssist_startCol() {
		return session.getEntryAssist_startCol();
	}

	public void setEntryAssist_endCol(int endCol) throws PropertyVetoException {
		session.setEntryAssist_endCol(endCol);
	}

	public int getEntryAssist_endCol() {
		return session.getEntryAssist_endCol();
	}

	public void setEntryAssist_bell(boolean bell) throws PropertyVetoException {
		session.setEntryAssist_bell(bell);
	}

	public boolean isEntryAssist_bell() {
		return session.isEntryAssist_bell();
	}

	public void setEntryAssist_bellCol(int bellCol) throws PropertyVetoException {
		session.setEntryAssist_bellCol(bellCol);
	}

	public int getEntryAssist_bellCol() {
		return session.getEntryAssist_bellCol();
	}

	public void setEntryAssist_tabstop(int tabstop) throws PropertyVetoException {
		session.setEntryAssist_tabstop(tabstop);
	}

	public int getEntryAssist_tabstop() {
		return session.getEntryAssist_tabstop();
	}

	public void setEntryAssist_tabstops(String tabstops) throws PropertyVetoException {
		session.setEntryAssist_tabstops(tabstops);
	}

	public String getEntryAssist_tabstops() {
		return session.getEntryAssist_tabstops();
	}

	public void setEntryAssist_DOCwordWrap(boolean docWordWrap) throws PropertyVetoException {
		session.setEntryAssist_DOCwordWrap(docWordWrap);
	}

	/**
	 * The four field-copy setters come before their getters; each pairs by name with an is-method
	 * below.
	 */
	public void setCopyFieldsAsTable(boolean wrap) throws PropertyVetoException {
		session.setCopyFieldsAsTable(wrap);
	}

	public void setCopyProtectedField(boolean wrap) throws PropertyVetoException {
		session.setCopyProtectedField(wrap);
	}

	public void setCopyUnprotectedField(boolean wrap) throws PropertyVetoException {
		session.setCopyUnprotectedField(wrap);
	}

	public void setTrimSpacesInFields(boolean wrap) throws PropertyVetoException {
		session.setTrimSpacesInFields(wrap);
	}

	public boolean isCopyFieldsAsTable() {
		return session.isCopyFieldsAsTable();
	}

	public boolean isCopyProtectedField() {
		return session.isCopyProtectedField();
	}

	public boolean isCopyUnprotectedField() {
		return session.isCopyUnprotectedField();
	}

	public boolean isTrimSpacesInFields() {
		return session.isTrimSpacesInFields();
	}

	public boolean isEntryAssist_DOCwordWrap() {
		return session.isEntryAssist_DOCwordWrap();
	}

	/**
	 * The string form of the 3D background is a no-op. The Color-based pair below is what reaches
	 * the screen.
	 */
	public void setBackground3DColour(String label) {
	}

	public String getBackground3DColour() {
		return "";
	}

	public void set3DBackgroundColor(Color col) {
		screen.setBackground3DColour(col);
	}

	public Color get3DBackgroundColor() {
		return screen.getBackground3DColour();
	}

	public void set3270InputAreaIndication(String indication) throws PropertyVetoException {
		// An empty indication is ignored, and the current setting is kept. A null argument throws.
		if (indication.equals("")) {
			return;
		}
		screen.set3270InputAreaIndication(indication);
	}

	public String get3270InputAreaIndication() {
		return screen.get3270InputAreaIndication();
	}

	public void setRasterFont(String sFontSize) throws PropertyVetoException {
		// From here most display, font, cursor and printing settings forward to the screen instead
		// of the session.
		screen.setRasterFont(sFontSize);
	}

	public void setFontName(String fontName) throws PropertyVetoException {
		screen.setFontName(fontName);
	}

	public String getFontName() {
		return screen.getFontName();
	}

	public static Enumeration listFontNames(String sessionType) {
		// Font names depend on the session type; static, so no instance is needed.
		return Screen.listFontNames(sessionType);
	}

	public void setFontSize(int fontSize) throws PropertyVetoException {
		screen.setFontSize(fontSize);
	}

	public int getFontSize() {
		return screen.getFontSize();
	}

	public void setFontStyle(int fontStyle) throws PropertyVetoException {
		screen.setFontStyle(fontStyle);
	}

	public int getFontStyle() {
		return screen.getFontStyle();
	}

	public static Enumeration listFontStyles() {
		return Screen.listFontStyles();
	}

	static Properties fontStyleMap() {
		// Package-private access to the screen's font style table.
		return Screen.fontStyleMap();
	}

	public void setFontSizeBounded(boolean fontSizeBounded) throws PropertyVetoException {
		screen.setFontSizeBounded(fontSizeBounded);
	}

	public boolean isFontSizeBounded() {
		return screen.isFontSizeBounded();
	}

	public void set3D(boolean enabled) throws PropertyVetoException {
		// showScratchPad reads is3D to decide whether to inset the pad to the drawn text area.
		screen.set3D(enabled);
	}

	public boolean is3D() {
		return screen.is3D();
	}

	public void setAccessibilityEnabled(boolean enabled) throws PropertyVetoException {
		screen.setAccessibilityEnabled(enabled);
	}

	public boolean isAccessibilityEnabled() {
		return screen.isAccessibilityEnabled();
	}

	public void setMarkedAreaPrintingEnabled(boolean enabled) throws PropertyVetoException {
		screen.setMarkedAreaPrintingEnabled(enabled);
	}

	public boolean isMarkedAreaPrintingEnabled() {
		return screen.isMarkedAreaPrintingEnabled();
	}

	/**
	 * The flag is pushed to both parts so display and data handling agree. The getter reads only
	 * the screen.
	 */
	public void setUseDBCSInUnicodeField(boolean enabled) throws PropertyVetoException {
		screen.setUseDBCSInUnicodeField(enabled);
		session.setUseDBCSInUnicodeField(enabled);
	}

	public boolean isUseDBCSInUnicodeField() {
		return screen.isUseDBCSInUnicodeField();
	}

	public void setOIAVisible(boolean visible) throws PropertyVetoException {
		screen.setOIAVisible(visible);
	}

	public boolean isOIAVisible() {
		return screen.isOIAVisible();
	}

	public void setDBCSInputVisible(boolean visible) throws PropertyVetoException {
		screen.setDBCSInputVisible(visible);
	}

	public boolean isDBCSInputVisible() {
		return screen.isDBCSInputVisible();
	}

	public void setAutoFontSize(boolean autoFont) throws PropertyVetoException {
		screen.setAutoFontSize(autoFont);
	}

	public boolean isAutoFontSize() {
		return screen.isAutoFontSize();
	}

	public void setAutoPack(boolean auto) throws PropertyVetoException {
		screen.setAutoPack(auto);
	}

	public boolean isAutoPack() {
		return screen.isAutoPack();
	}

	public void setCentered(boolean centered) throws PropertyVetoException {
		screen.setCentered(centered);
	}

	public boolean isCentered() {
		return screen.isCentered();
	}

	public void setRule(boolean rule) throws PropertyVetoException {
		screen.setRule(rule);
	}

	public boolean isRule() {
		return screen.isRule();
	}

	public void setMouseEnabled(boolean enabled) throws PropertyVetoException {
		screen.setMouseEnabled(enabled);
	}

	public boolean isMouseEnabled() {
		return screen.isMouseEnabled();
	}

	/**
	 * The second argument is always true for calls through this bean.
	 */
	public void setCursorVisible(boolean visible) throws PropertyVetoException {
		screen.setCursorVisible(visible, true);
	}

	public boolean isCursorVisible() {
		return screen.isCursorVisible();
	}

	public void setBlockCursor(boolean block) throws PropertyVetoException {
		screen.setBlockCursor(block);
	}

	public boolean isBlockCursor() {
		return screen.isBlockCursor();
	}

	public void setLightPenMode(boolean lightPenMode) throws PropertyVetoException {
		screen.setLightPenMode(lightPenMode);
	}

	public boolean isLightPenMode() {
		return screen.isLightPenMode();
	}

	public void setShowURLsMode(String showURL) throws PropertyVetoException {
		screen.setShowURLsMode(showURL);
	}

	public String getShowURLsMode() {
		return screen.getShowURLsMode();
	}

	public void setShowPFnn(String showPFnn) throws PropertyVetoException {
		screen.setShowPFnn(showPFnn);
	}

	public String getShowPFnn() {
		return screen.getShowPFnn();
	}

	public void setShowFPnn(String showFPnn) throws PropertyVetoException {
		screen.setShowFPnn(showFPnn);
	}

	public String getShowFPnn() {
		return screen.getShowFPnn();
	}

	public void setShownn(String showPFnn) throws PropertyVetoException {
		screen.setShownn(showPFnn);
	}

	public String getShownn() {
		return screen.getShownn();
	}

	public void setShowFnn(String showFnn) throws PropertyVetoException {
		screen.setShowFnn(showFnn);
	}

	public String getShowFnn() {
		return screen.getShowFnn();
	}

	public void setShowMacro(String showMacro) throws PropertyVetoException {
		screen.setShowMacro(showMacro);
	}

	public String getShowMacro() {
		return screen.getShowMacro();
	}

	public void setHideUnprotectedURLsMode(boolean hide) throws PropertyVetoException {
		screen.setHideUnprotectedURLsMode(hide);
	}

	public boolean getHideUnprotectedURLsMode() {
		return screen.getHideUnprotectedURLsMode();
	}

	public void setEnterString(boolean en) throws PropertyVetoException {
		screen.setEnterString(en);
	}

	public boolean getEnterString() {
		return screen.getEnterString();
	}

	public void setEnterAtCursor(boolean en) throws PropertyVetoException {
		screen.setEnterAtCursor(en);
	}

	public boolean getEnterAtCursor() {
		return screen.getEnterAtCursor();
	}

	public boolean isSSOEnabled() {
		// SSO and credential properties go to the session through an explicit this.session, the
		// same field used elsewhere.
		return this.session.isSSOEnabled();
	}

	public void setSSOEnabled(boolean sso) throws PropertyVetoException {
		this.session.setSSOEnabled(sso);
	}

	public String getSSOUserIdentityType() {
		return this.session.getSSOUserIdentityType();
	}

	public void setSSOUserIdentityType(String sso) throws PropertyVetoException {
		this.session.setSSOUserIdentityType(sso);
	}

	public String getSSOType() {
		return this.session.getSSOType();
	}

	public void setSSOType(String type) throws PropertyVetoException {
		this.session.setSSOType(type);
	}

	public String getSSOCMServer() {
		return this.session.getSSOCMServer();
	}

	public void setSSOCMServer(String server) throws PropertyVetoException {
		this.session.setSSOCMServer(server);
	}

	public void setUserID(String id) throws PropertyVetoException {
		this.session.setUserID(id);
	}

	public String getUserID() {
		return this.session.getUserID();
	}

	public void setUserPassword(String pwd) throws PropertyVetoException {
		this.session.setUserPassword(pwd);
	}

	public String getUserPassword() {
		return this.session.getUserPassword();
	}

	public void setUseSSHPublicKeyAuthentication(boolean usePublicKeyAuth) throws PropertyVetoException {
		this.session.setUseSSHPublicKeyAuthentication(usePublicKeyAuth);
	}

	public boolean isUseSSHPublicKeyAuthentication() {
		return this.session.isUseSSHPublicKeyAuthentication();
	}

	public void setKeyStoreFilePath(String path) throws PropertyVetoException {
		this.session.setKeyStoreFilePath(path);
	}

	public String getKeyStoreFilePath() {
		return this.session.getKeyStoreFilePath();
	}

	public void setKeyStorePassword(String pwd) throws PropertyVetoException {
		this.session.setKeyStorePassword(pwd);
	}

	public String getKeyStorePassword() {
		return this.session.getKeyStorePassword();
	}

	public void setSSHPublicKeyAlias(String alias) throws PropertyVetoException {
		this.session.setSSHPublicKeyAlias(alias);
	}

	public String getSSHPublicKeyAlias() {
		return this.session.getSSHPublicKeyAlias();
	}

	public void setSSHPublicKeyAliasPassword(String pwd) throws PropertyVetoException {
		this.session.setSSHPublicKeyAliasPassword(pwd);
	}

	public String getSSHPublicKeyAliasPassword() {
		return this.session.getSSHPublicKeyAliasPassword();
	}

	public void passUserID(String userID) {
		// These pass methods mirror the credential setters above but declare no
		// PropertyVetoException.
		this.session.passUserID(userID);
	}

	public void passUserPassword(String userPassword) {
		this.session.passUserPassword(userPassword);
	}

	public void passKeyStorePassword(String keystorepwd) {
		this.session.passKeyStorePassword(keystorepwd);
	}

	public void passSSHPublicKeyAliasPassword(String sshrsapwd) {
		this.session.passSSHPublicKeyAliasPassword(sshrsapwd);
	}

	public void GUIEvent(GUIEvent ev) {
		// GUI events reaching the terminal go to the screen, as OIA events do.
		screen.GUIEvent(ev);
	}

	public void printScreen() {

		// Printing runs on the screen; the overloads below add an update, a collection or setup
		// configuration.
		screen.printScreen();
	}

	public void printScreen(ECLPSUpdate psUpdate) {
		screen.printScreen(psUpdate);
	}

	public void printScreenCollection(Vector psUpdate, Object custom) {
		// A Vector of updates is printed as one collection; custom is an untyped extra passed to
		// the screen unchanged.
		screen.printScreenCollection(psUpdate, custom);
	}

	public void printScreenCollection(Vector psUpdate) {
		screen.printScreenCollection(psUpdate);
	}

	public void setThisPrintingIsOnExit(boolean b) {
		screen.setThisPrintingIsOnExit(b);
	}

	public void printScreenSetupPage(Config config) {
		screen.printScreenSetupPage(config);
	}

	public void printScreenSetupOptions(Config config, Environment env) {
		// The terminal passes itself as the third argument so the screen's setup options code can
		// reach it.
		screen.printScreenSetupOptions(config, env, this);
	}

	public String getHeaderText() {
		return screen.getHeaderText();
	}

	public void setHeaderText(String HeaderText) throws PropertyVetoException {
		screen.setHeaderText(HeaderText);
	}

	public String getFooterText() {
		return screen.getFooterText();
	}

	public void setFooterText(String FooterText) throws PropertyVetoException {
		screen.setFooterText(FooterText);
	}

	public String getHeaderPlace() {
		return screen.getHeaderPlace();
	}

	public void setHeaderPlace(String HeaderPlace) throws PropertyVetoException {
		screen.setHeaderPlace(HeaderPlace);
	}

	public String getFooterPlace() {
		return screen.getFooterPlace();
	}

	public void setFooterPlace(String FooterPlace) throws PropertyVetoException {
		screen.setFooterPlace(FooterPlace);
	}

	public boolean isSkipPrintDialog() {
		return screen.isSkipPrintDialog();
	}

	public void setSkipPrintDialog(boolean skipPrintDialog) throws PropertyVetoException {
		screen.setSkipPrintDialog(skipPrintDialog);
	}

	public void setPageFormat(Object PageFormat) {
		// Both print objects are untyped parameters, so the screen decides which types it accepts.
		screen.setPageFormat(PageFormat);
	}

	public void setPrinterJob(Object PrinterJob) {
		screen.setPrinterJob(PrinterJob);
	}

	public void setPrintScreenInColor(boolean PrintScreenInColor) throws PropertyVetoException {
		screen.setPrintScreenInColor(PrintScreenInColor);
	}

	public boolean isPrintScreenInColor() {
		return screen.isPrintScreenInColor();
	}

	public void setPrintScreenBackgroundColorOption(String PrintScreenBackgroundColorOption)
			throws PropertyVetoException {
		screen.setPrintScreenBackgroundColorOption(PrintScreenBackgroundColorOption);
	}

	public String getPrintScreenBackgroundColorOption() {
		return screen.getPrintScreenBackgroundColorOption();
	}

	public Font getFont() {
		// Null-checked, so this returns null before init() has run or after dispose() instead of
		// throwing.
		if (screen == null) {
			return null;
		}
		return screen.getFont();
	}

	public RasterFont getRasterFont() {
		return screen.getRasterFont();
	}

	public void setFont(Font f) {
		// A null font is ignored rather than cleared, and only the screen's font changes, not this
		// container's.
		if ((screen != null) && (f != null)) {
			screen.setFont(f);
		}
	}

	public Point getRowCol(int x, int y) {
		// Pixel-to-cell conversion is done by the screen.
		return screen.getRowCol(x, y);
	}

	public int getColumns() {
		return screen.getColumns();
	}

	public int getRows() {
		return screen.getRows();
	}

	boolean setSystemClipboard(String str) {
		// Package-private; the success flag comes from the screen.
		return screen.setSystemClipboard(str);
	}

	public void selectAll() {
		screen.selectAll();
	}

	public Insets getSelected(boolean show) {
		// The show flag goes to the screen unchanged.
		return screen.getSelected(show);
	}

	public void drawBox(int trimTypeStyle) {
		// drawBox and moveBox forward the same trimTypeStyle value unchanged to the screen.
		screen.drawBox(trimTypeStyle);
	}

	public void moveBox(int trimTypeStyle) {
		screen.moveBox(trimTypeStyle);
	}

	public void unMark() {
		// Also called by stopCommunication, so a marked area does not stay after disconnecting.
		screen.unMark();
	}

	public void copyToClipboard() {
		screen.copyToClipboard();
	}

	public void copyToClipboard(boolean includeAttrs) {
		screen.copyToClipboard(includeAttrs);
	}

	public void copyToClipboardAsTable() {
		screen.copyToClipboardAsTable();
	}

	public void copyToClipboardAsTableAppend() {
		// Calls the screen's one-argument method directly, not copyToClipboardAsTable(boolean) in
		// this class, so the copy-fields flag is not raised.
		screen.copyToClipboardAsTable(true);
	}

	/**
	 * The flag on the screen is raised only for this one copy, then always reset. Without the
	 * reset, later plain table copies would act like the menu item.
	 */
	public void copyToClipboardAsTable(boolean includeProtectedFlds) {
		screen.setCalledByCopyFieldsMenuItem(includeProtectedFlds);
		screen.copyToClipboardAsTable();
		screen.setCalledByCopyFieldsMenuItem(false);
	}

	public void cutToClipboard() {
		screen.cutToClipboard();
	}

	public void clearTrimRect() {
		screen.clearTrimRect();
	}

	public void pasteFromClipboard() {
		screen.pasteFromClipboard();
	}

	public void pasteFromClipboard(boolean optionPanel) {
		screen.pasteFromClipboard(optionPanel);
	}

	public void pasteFromClipboard(boolean optionPanel, boolean rectMarked) {
		screen.pasteFromClipboard(optionPanel, rectMarked);
	}

	public boolean isMorePasteDataAvailable() {
		// Reports whether the screen still holds paste data after a paste.
		return screen.isMorePasteDataAvailable();
	}

	/**
	 * In HOD, for session type 1, an [aplkbd] key whose hash is C119 toggles the APL keyboard. It
	 * turns APL off if on, or on only if the code page supports it. data must be set first through
	 * setDefaultKeyMapData, or the toggle fails. Any exception here is printed and swallowed, and
	 * the key is still sent below.
	 */
	public void sendKeys(SendKeyEvent ev) {
		try {
			// Conditions are checked left to right, so outside HOD the key hash is not computed
			// and data is not touched; a null ECL session also skips the toggle.
			if (Environment.isHOD() && session.getSessionType().equalsIgnoreCase("1")
					&& ev.getKeys().equalsIgnoreCase("[aplkbd]")
					&& com.ibm.eNetwork.beans.HOD.keyremap.Data.hashKey(ev.getKeyEvent()).equalsIgnoreCase("C119")
					&& session.eclSession != null) {
				if (this.isAPLKeyboard()) {
					this.setAPLKeyboard(false);
					// The session flag changes before the key map, so a veto from setAPLKeyboard
					// lands in the catch and leaves the map unchanged.
					data.enableAndLoadAPL(false);
				} else if (data.IsthisCPsupportsAPL()) {
					this.setAPLKeyboard(true);
					data.enableAndLoadAPL(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// In the ACS package, an APL function keyword handled here is consumed and never reaches
		// the screen.
		if (BaseEnvironment.isAcsPackage() && (screen != null) && (screen.screenText != null) && (AcsOnly.handleAPLFunctionKeyword(screen.screenText.ps, ev.getKeys()))) {
			return;
		}
		// Every other key, including the APL toggle key itself, reaches the screen for normal
		// handling.
		screen.sendKeys(ev);
	}

	public void remapColor(ColorRemapEvent event) {
		// Colour remap events received as ColorRemapListener go to the screen.
		screen.remapColor(event);
	}

	public void remapBlink(BlinkRemapEvent event) {
		screen.remapBlink(event);
	}

	/**
	 * Only the listener methods marked synchronized lock this terminal. The mouse ones do not. All
	 * of them register on the screen, not on this container.
	 */
	public synchronized void addSendKeyListener(SendKeyListener l) {
		screen.addSendKeyListener(l);
	}

	public synchronized void removeSendKeyListener(SendKeyListener l) {
		screen.removeSendKeyListener(l);
	}

	public synchronized void addScreenListener(ScreenListener l) {
		screen.addScreenListener(l);
	}

	public synchronized void removeScreenListener(ScreenListener l) {
		screen.removeScreenListener(l);
	}

	public synchronized void addScreenMouseListener(ScreenMouseListener l) {
		screen.addScreenMouseListener(l);
	}

	public synchronized void removeScreenMouseListener(ScreenMouseListener l) {
		screen.removeScreenMouseListener(l);
	}

	public synchronized void addScreenMotionListener(ScreenMotionListener l) {
		screen.addScreenMotionListener(l);
	}

	public synchronized void removeScreenMotionListener(ScreenMotionListener l) {
		screen.removeScreenMotionListener(l);
	}

	public void addMouseListener(MouseListener l) {
		// Mouse and mouse-motion listeners are added to the screen, so they see events from the
		// screen component rather than this container.
		screen.addMouseListener(l);
	}

	public void removeMouseListener(MouseListener l) {
		screen.removeMouseListener(l);
	}

	public void addMouseMotionListener(MouseMotionListener l) {
		screen.addMouseMotionListener(l);
	}

	public void removeMouseMotionListener(MouseMotionListener l) {
		screen.removeMouseMotionListener(l);
	}

	public synchronized void addKeyListener(KeyListener l) {
		// Key listeners go to the screen because key events are forwarded there.
		screen.addKeyListener(l);
	}

	public synchronized void removeKeyListener(KeyListener l) {
		screen.removeKeyListener(l);
	}

	public synchronized void addFocusListener(FocusListener l) {
		// Null-checked, unlike the key listener methods above, so this does not throw before
		// init() or after dispose().
		if (screen != null) {
			screen.addFocusListener(l);
		}
	}

	public synchronized void removeFocusListener(FocusListener l) {
		if (null != screen) {
			screen.removeFocusListener(l);
		}
	}

	public void processKeyEvent(KeyEvent e) {
		// Public override that hands key events to the screen instead of this container's own key
		// processing.
		screen.processKeyEvent(e);
	}

	public void requestFocus() {
		// Focus requests on the terminal move focus to the screen; processFocusEvent relies on
		// this.
		screen.requestFocus();
	}

	/**
	 * 1004 is FOCUS_GAINED. Focus landing on this container is passed to the screen, which does
	 * the key handling. Other focus events are dropped without reaching the superclass handler.
	 */
	protected void processFocusEvent(FocusEvent evt) {
		if (evt.getID() == 1004) {
			requestFocus();
		}
	}

	public String getTraceName() {
		return TRACE_NAME;
	}

	/**
	 * The same id is set on both parts. A veto from either is ignored, and if the screen vetoes,
	 * the session is not updated.
	 */
	protected void setCorrelator(String id) {
		try {
			screen.setProperty("sessionID", id);
			session.setProperty("sessionID", id);
		} catch (PropertyVetoException ex) {
		}
	}

	/**
	 * Trace levels change only when DEBUG is on. Otherwise the call is silently ignored.
	 */
	public void setTraceLevel(int level) throws PropertyVetoException {
		if (DEBUG) {
			super.setTraceLevel(level);
			// Parts are updated only if present, so this does not throw before init() or after
			// dispose().
			if (session != null) {
				session.setTraceLevel(level);
			}
			if (screen != null) {
				screen.setTraceLevel(level);
			}
		}
	}

	public void transportHandler(TransportEvent ev) {
		// Transport events received by the terminal are processed by the session.
		session.transportHandler(ev);
	}

	public ECLSession getECLSession() {
		// Null-checked; dispose() and stopCommunication use it to read the host id.
		if (session != null) {
			return session.getECLSession();
		}
		return null;
	}

	public Session getSession() {
		// Returns the live Session, null after dispose(); canStartCommunication reaches the
		// transport through it.
		return session;
	}

	public void setIMEAutoStart(boolean imeStart) throws PropertyVetoException {
		screen.setIMEAutoStart(imeStart);
	}

	public boolean isIMEAutoStart() {
		return screen.isIMEAutoStart();
	}

	public void setLUMPort(int port) throws PropertyVetoException {
		// LUM port, service manager host, licensing and server settings are session properties.
		session.setLUMPort(port);
	}

	public int getLUMPort() {
		return session.getLUMPort();
	}

	public void setServiceMgrHost(String serviceMgrHost) throws PropertyVetoException {
		session.setServiceMgrHost(serviceMgrHost);
	}

	public String getServiceMgrHost() {
		return session.getServiceMgrHost();
	}

	public void setLUMLicensing(String lumLicensing) throws PropertyVetoException {
		session.setLUMLicensing(lumLicensing);
	}

	public String getLUMLicensing() {
		return session.getLUMLicensing();
	}

	public void setLUMServer(String lumSrv) throws PropertyVetoException {
		session.setLUMServer(lumSrv);
	}

	public String getLUMServer() {
		return session.getLUMServer();
	}

	public void setSymmetricSwapEnabled(boolean symmetricSwap) throws PropertyVetoException {
		// Symmetric and numeric swap flags are independent session properties.
		session.setSymmetricSwapEnabled(symmetricSwap);
	}

	public boolean isSymmetricSwapEnabled() {
		return session.isSymmetricSwapEnabled();
	}

	public void setNumericSwapEnabled(boolean numericSwap) throws PropertyVetoException {
		session.setNumericSwapEnabled(numericSwap);
	}

	public boolean isNumericSwapEnabled() {
		return session.isNumericSwapEnabled();
	}

	public void setMouseWheelEnabled(boolean enabled) throws PropertyVetoException {
		screen.setMouseWheelEnabled(enabled);
	}

	public boolean isMouseWheelEnabled() {
		return screen.isMouseWheelEnabled();
	}

	public void setMouseWheelUp(String keyUp) throws PropertyVetoException {
		// The plain setter binds modifier 0 only; the getter overloads accept any modifier, but
		// this class sets no other.
		screen.setComboKeyMouseWheelUp(keyUp, 0);
	}

	public String getMouseWheelUp() {
		return screen.getMouseWheelUp(0);
	}

	public String getMouseWheelUp(int modifier) {
		return screen.getMouseWheelUp(modifier);
	}

	public void setMouseWheelDown(String keyDown) throws PropertyVetoException {
		screen.setComboKeyMouseWheelDown(keyDown, 0);
	}

	public String getMouseWheelDown() {
		return screen.getMouseWheelDown(0);
	}

	public String getMouseWheelDown(int modifier) {
		return screen.getMouseWheelDown(modifier);
	}

	/**
	 * Cached SSL helper; stays null until getHODSSLIntf loads it successfully.
	 */
	private HODSSLIntf hodSSLIntf = null;

	/**
	 * Loads the SSL implementation by name on first use and caches it. If loading fails, this
	 * returns null and tries again on the next call. Callers treat null as needing a prompt.
	 */
	private HODSSLIntf getHODSSLIntf() {
		if (hodSSLIntf == null) {
			try {
				Class HODSSLImplClass = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl");
				// newInstance needs an accessible no-argument constructor; any failure is
				// swallowed and leaves the field null.
				hodSSLIntf = (HODSSLIntf) HODSSLImplClass.newInstance();
			} catch (Exception ex) {
			}
		}
		return hodSSLIntf;
	}

	public void setUserDefinedCursor(Cursor cursor) {
		// The cursor and the screen-text flag change together; resetUserDefinedCursor undoes both.
		screen.setCursor(cursor);
		screen.getScreenText().useUserDefinedCursor(true);
	}

	public void resetUserDefinedCursor() {
		// Cursor 0 is the default cursor. The screen text stops using the custom one.
		screen.setCursor(Cursor.getPredefinedCursor(0));
		screen.getScreenText().useUserDefinedCursor(false);
	}

	public Image getScreenImage() {
		// The image is produced by the screen text.
		return screen.getScreenText().getScreenImage();
	}

	public void updateOffscreenImage(ECLPSUpdate ps, Graphics g, boolean showURL) {
		// Draws the given update into the supplied Graphics; the four-argument form also passes
		// whether hidden URLs are drawn.
		screen.getScreenText().updateOffScreen(ps, g, showURL);
	}

	public void updateOffscreenImage(ECLPSUpdate ps, Graphics g, boolean showURL, boolean hiddenURLToo) {
		screen.getScreenText().updateOffScreen(ps, g, showURL, hiddenURLToo);
	}

	public int getScreenWidth() {
		// Rendered text area size; showScratchPad uses the width as the pad's sizing basis and the
		// height for 3D insets.
		return screen.getScreenText().getScreenWidth();
	}

	public int getScreenHeight() {
		return screen.getScreenText().getScreenHeight();
	}

	public void setPrintCollectionOnExit(boolean b) throws PropertyVetoException {
		screen.setPrintCollectionOnExit(b);
	}

	public boolean isPrintCollectionOnExit() {
		return screen.isPrintCollectionOnExit();
	}

	public void setDefaultKeyMapData(com.ibm.eNetwork.beans.HOD.keyremap.Data data) {
		// Stores the map used by the APL toggle in sendKeys; null is accepted and only matters
		// when that key arrives.
		this.data = data;
	}

	public String getSSLP12FilePath() {
		// P12 certificate store path and password forward to the session.
		return this.session.getSSLP12FilePath();
	}

	public void setSSLP12FilePath(String cerStoreFilePath) throws PropertyVetoException {
		this.session.setSSLP12FilePath(cerStoreFilePath);
	}

	public String getSSLP12Password() {
		return this.session.getSSLP12Password();
	}

	public void setSSLP12Password(String cerStorePwd) throws PropertyVetoException {
		this.session.setSSLP12Password(cerStorePwd);
	}

	void blockTerminalInput() {
		// Package-private; blocking and unblocking input happen entirely in the screen.
		screen.blockTerminalInput();
	}

	void unblockTerminalInput() {
		screen.unblockTerminalInput();
	}

	/**
	 * An SSH helper is attached only for session type 3 with the SSH protocol. It is created by
	 * name and hooked in as a comm listener. If creation returns null, the session runs without
	 * it. This happens only at init, so later protocol changes do not add or remove it.
	 */
	private void chkAndAddSSHSupport() {
		// The constants are on the left, so a null session type or protocol fails the test without
		// throwing.
		if ("3".equals(session.getSessionType())
				&& "SESSION_PROTOCOL_SSH".equals(session.getSecurityProtocol())) {

			// The constructor looked up takes (Terminal, Session), matching the two arguments
			// passed.
			Class[] types = new Class[] { Terminal.class, Session.class };
			sshSupport = (CommListener) BeanUtil.createInstance(
					"com.ibm.eNetwork.beans.HOD.ssh.SSHSupport", new Object[] { this, session }, types);
			if (sshSupport != null) {
				// A null result from createInstance skips registration and leaves sshSupport null.
				session.addCommListener(sshSupport);
			}
		}
	}

	public void setProxySSL(boolean proxyssl) throws PropertyVetoException {
		// Proxy SSL properties are separate session values from the host SSL ones;
		// canStartCommunication reads only the host ones.
		session.setProxySSL(proxyssl);
	}

	public boolean isProxySSL() {
		return session.isProxySSL();
	}

	public void setProxySSLServerAuthentication(boolean proxysslsa) throws PropertyVetoException {
		session.setProxySSLServerAuthentication(proxysslsa);
	}

	public boolean isProxySSLServerAuthentication() {
		return session.isProxySSLServerAuthentication();
	}

	public void setProxySSLBrowserKeyringAdded(boolean proxysslbka) throws PropertyVetoException {
		session.setProxySSLBrowserKeyringAdded(proxysslbka);
	}

	public boolean isProxySSLBrowserKeyringAdded() {
		return session.isProxySSLBrowserKeyringAdded();
	}

	public void setProxySSLCertificateProvided(boolean proxysslcp) throws PropertyVetoException {
		session.setProxySSLCertificateProvided(proxysslcp);
	}

	public boolean isProxySSLCertificateProvided() {
		return session.isProxySSLCertificateProvided();
	}

	public void setProxySSLCertificateSource(String proxysslcs) throws PropertyVetoException {
		session.setProxySSLCertificateSource(proxysslcs);
	}

	public String getProxySSLCertificateSource() {
		return session.getProxySSLCertificateSource();
	}

	public void setProxySSLCertificateURL(String proxysslcu) throws PropertyVetoException {
		session.setProxySSLCertificateURL(proxysslcu);
	}

	public String getProxySSLCertificateURL() {
		return session.getProxySSLCertificateURL();
	}

	public void setProxySSLCertificatePassword(String proxysslcp) throws PropertyVetoException {
		session.setProxySSLCertificatePassword(proxysslcp);
	}

	public String getProxySSLCertificatePassword() {
		return session.getProxySSLCertificatePassword();
	}

	public void setProxySSLCertificateName(String proxysslcn) throws PropertyVetoException {
		session.setProxySSLCertificateName(proxysslcn);
	}

	public String getProxySSLCertificateName() {
		return session.getProxySSLCertificateName();
	}

	public void setProxySSLCertificatePromptHowOften(String proxysslcphw) throws PropertyVetoException {
		session.setProxySSLCertificatePromptHowOften(proxysslcphw);
	}

	public String getProxySSLCertificatePromptHowOften() {
		return session.getProxySSLCertificatePromptHowOften();
	}

	public void setProxySSLCertificatePromptBeforeConnect(boolean proxysslcpbc) throws PropertyVetoException {
		session.setProxySSLCertificatePromptBeforeConnect(proxysslcpbc);
	}

	public boolean isProxySSLCertificatePromptBeforeConnect() {
		return session.isProxySSLCertificatePromptBeforeConnect();
	}

	public void setProxySSLCertificateHash(String proxysslch) throws PropertyVetoException {
		session.setProxySSLCertificateHash(proxysslch);
	}

	public String getProxySSLCertificateHash() {
		return session.getProxySSLCertificateHash();
	}

	public void setProxySSLCertificatePrompted(boolean proxysslcpro) throws PropertyVetoException {
		session.setProxySSLCertificatePrompted(proxysslcpro);
	}

	public boolean isProxySSLCertificatePrompted() {
		return session.isProxySSLCertificatePrompted();
	}

	public void setProxySSLCertificateRemembered(boolean proxysslcr) throws PropertyVetoException {
		session.setProxySSLCertificateRemembered(proxysslcr);
	}

	public boolean isProxySSLCertificateRemembered() {
		return session.isProxySSLCertificateRemembered();
	}

	public void setProxySSLCRYPTOMODULE(String proxysslcm) throws PropertyVetoException {
		// Crypto module, label and password for the proxy forward to the session unchanged.
		session.setProxySSLCRYPTOMODULE(proxysslcm);
	}

	public String getProxySSLCRYPTOMODULE() {
		return session.getProxySSLCRYPTOMODULE();
	}

	public void setProxySSLCRYPTOLABEL(String proxysslcl) throws PropertyVetoException {
		session.setProxySSLCRYPTOLABEL(proxysslcl);
	}

	public String getProxySSLCRYPTOLABEL() {
		return session.getProxySSLCRYPTOLABEL();
	}

	public void setProxySSLCRYPTOPWD(String proxysslcpwd) throws PropertyVetoException {
		session.setProxySSLCRYPTOPWD(proxysslcpwd);
	}

	public String getProxySSLCRYPTOPWD() {
		return session.getProxySSLCRYPTOPWD();
	}

	public void setProxyIgnoreWellKnownTrustedCAs(boolean proxyIgnoreWellKnownTrustedCAs) throws PropertyVetoException {
		// Proxy CA and first-certificate flags are session properties like their host
		// counterparts.
		session.setProxyIgnoreWellKnownTrustedCAs(proxyIgnoreWellKnownTrustedCAs);
	}

	public boolean isProxyIgnoreWellKnownTrustedCAs() {
		return session.isProxyIgnoreWellKnownTrustedCAs();
	}

	public void setProxyPromptFirstCertificate(boolean proxyPromptFirstCertificate) throws PropertyVetoException {
		session.setProxyPromptFirstCertificate(proxyPromptFirstCertificate);
	}

	public boolean isProxyPromptFirstCertificate() {
		return session.isProxyPromptFirstCertificate();
	}

	public void setProxySSLP12FilePath(String cerStoreFilePath) throws PropertyVetoException {
		session.setProxySSLP12FilePath(cerStoreFilePath);
	}

	public String getProxySSLP12FilePath() {
		return session.getProxySSLP12FilePath();
	}

	public void setProxySSLP12Password(String cerStorePwd) throws PropertyVetoException {
		session.setProxySSLP12Password(cerStorePwd);
	}

	public String getProxySSLP12Password() {
		return session.getProxySSLP12Password();
	}

	public void setProxyUseJSSE(boolean proxyuseJSSE) throws PropertyVetoException {
		session.setProxyUseJSSE(proxyuseJSSE);
	}

	public boolean isProxyUseJSSE() {
		return session.isProxyUseJSSE();
	}

	public void setProxyJSSETrustStore(String proxyJSSETrustStore) throws PropertyVetoException {
		session.setProxyJSSETrustStore(proxyJSSETrustStore);
	}

	public String getProxyJSSETrustStore() {
		return session.getProxyJSSETrustStore();
	}

	public void setProxyJSSETrustStoreType(String proxyJSSETrustStoretype) throws PropertyVetoException {
		session.setProxyJSSETrustStoreType(proxyJSSETrustStoretype);
	}

	public String getProxyJSSETrustStoreType() {
		return session.getProxyJSSETrustStoreType();
	}

	public void setProxyJSSETrustStorePassword(String proxyJSSETrustStorePassword) throws PropertyVetoException {
		session.setProxyJSSETrustStorePassword(proxyJSSETrustStorePassword);
	}

	public String getProxyJSSETrustStorePassword() {
		return session.getProxyJSSETrustStorePassword();
	}

	public void setSSLtoSyncMode(boolean b) throws PropertyVetoException {
		session.setSSLtoSyncMode(b);
	}

	public boolean isSSLSyncMode() {
		return session.isSSLSyncMode();
	}

	public Screen getScreen() {
		// Returns the live Screen, null after dispose(); code in this class uses the field
		// directly.
		return screen;
	}
	
	public void setScreenRecoUseOIASnapshot(boolean b) throws PropertyVetoException {
		session.setScreenRecoUseOIASnapshot(b);
	}

	public boolean isUseOIASnapShotForScreenReco() {
		return session.isUseOIASnapShotForScreenReco();
	}	

	public void setAutoRevOnRTL(boolean autoRevOnRTL) throws PropertyVetoException {
		// Auto-reverse on right-to-left is a session setting like the other bidirectional options.
		session.setAutoRevOnRTL(autoRevOnRTL);
	}

	public boolean isAutoRevOnRTL() {
		return session.isAutoRevOnRTL();
	}	
	
}
