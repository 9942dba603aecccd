/*
 * Loads a native library when the class initializes and exposes PCSAPI-style session control to
 * it. Each public method takes the GUI as an Object, casts it to HODMainGUI and returns a numeric
 * or boolean status. Query results go back to the native side through cppSetPCSAPIData. The HOD
 * helpers locate a session by scanning the active session labels for a matching ID. The oldsession
 * and sessionstarted fields carry state from a start call back to startSession, which uses them to
 * restore the icon's RequestedID property afterwards.
 */
package com.ibm.eNetwork.hllbridge;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.SessionManager;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.util.Vector;

public class PCSAPIEnabler {

	/**
	 * Holds the icon's RequestedID that HODstartSession saves before overwriting it.
	 * sessionstarted is set by either start path and cleared once startSession has written the
	 * value back.
	 */
	private String oldsession = "*";
	private boolean sessionstarted = false;

	static {
		// Every Throwable, including a failed fallback load, is caught here, so the class still
		// loads without the native library. The native methods then throw UnsatisfiedLinkError
		// when called.
		try {

			// Request browser privileges before loading the native library
			if (ECLSession.getUseSecurityManager().equals("NS")) {
				// The class is looked up by name, so there is no compile-time dependency on it.
				Class pm = Class.forName("netscape.security.PrivilegeManager");
				Method pm_getPrivilege = pm.getMethod("enablePrivilege", new Class[] { "".getClass() });
				pm_getPrivilege.invoke(pm, new Object[] { "UniversalBrowserRead" });
				pm_getPrivilege.invoke(pm, new Object[] { "UniversalBrowserAccess" });
				pm_getPrivilege.invoke(pm, new Object[] { "UniversalThreadAccess" });
				pm_getPrivilege.invoke(pm, new Object[] { "UniversalLinkAccess" });
			} else if (ECLSession.getUseSecurityManager().equals("IE")) {
				PolicyEngine.assertPermission(PermissionID.SYSTEM);
			}

			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logConfig("Attempting to load acshajni");
			} else {
				System.out.println("Loading JNI");
			}
			try {
				// A SecurityException or UnsatisfiedLinkError on the first library triggers a load
				// of the second. Any other exception is rethrown to the outer catch.
				System.loadLibrary("acshajni");
			} catch (SecurityException se) {
				System.loadLibrary("SyncHLLAPI");
			} catch (UnsatisfiedLinkError e) {
				System.loadLibrary("SyncHLLAPI");
			}

			catch (Exception e) {
				throw (e);
			}
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logConfig("acshajni successfully loaded");
			}
		} catch (Throwable e) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logConfig("Failed: " + e.getMessage());
			} else {
				System.out.println("Failed to Load JNI");
				e.printStackTrace();
			}
		}
	}

	native void cppRegisterPCSAPI(HODMainGUI ge);

	native void cppUnregisterPCSAPI();

	native void cppSetPCSAPIData(byte[] bytes, int len);

	protected void finalize() throws Throwable {

		cppUnregisterPCSAPI();
	}

	/**
	 * In the ACS package a missing native method is only logged. Otherwise the
	 * UnsatisfiedLinkError propagates to whoever constructs this object.
	 */
	public PCSAPIEnabler(HODMainGUI gui) {

		if (BaseEnvironment.isAcsPackage()) {
			try {
				cppRegisterPCSAPI(gui);
			} catch (UnsatisfiedLinkError e) {
				LogUtility.logConfig(e.getClass() + ": " + e.getMessage());
			}
		} else {
			cppRegisterPCSAPI(gui);
		}
	}

	/**
	 * Result codes: 9 when gui is null, 1 for a non-empty invalid ID, 2 when the ID is already in
	 * use, 3 when the name is null or the start fails, and 0 on success.
	 */
	public long startSession(Object gui, String sessionName, String sessionID, int startupMode) {

		long hllapiCode = 9;
		Object session = null;

		if (gui != null) {
			// An empty ID passes this check and is replaced below by the first free ID. If none is
			// free, the exception is ignored and the ID stays empty.
			if (!SessionManager.isValidSessionID(sessionID) && sessionID.length() != 0)
				hllapiCode = 1;

			else if (sessionName != null) {
				HODMainGUI hodgui = (HODMainGUI) gui;

				if ((sessionID == null) || sessionID.equals("")) {
					try {
						sessionID = HODgetFirstAvailableID(hodgui);
					} catch (MaximumSessionsException e) {
						// handled below.
					}
				}

				if (HODisIDAvailable(hodgui, sessionID)) {
					if (BaseEnvironment.isAcsPackage()) {
						if (acsHODstartSession(hodgui, sessionName, sessionID, startupMode) == true)
							hllapiCode = 0;
						else
							hllapiCode = 3;
					} else {
						if (HODstartSession(hodgui, sessionName, sessionID, startupMode) == true)
							hllapiCode = 0;
						else
							hllapiCode = 3;
					}
				} else
					hllapiCode = 2;
			} else
				hllapiCode = 3;
		}
		// The RequestedID is restored only when a start set sessionstarted and the named icon
		// exists. The flag is then cleared for the next call.
		Icon icon = (gui == null) ? null : ((HODMainGUI) gui).getIconPanel().getIcon(sessionName);
		if (icon != null) {
			if (sessionstarted) {
				// restore this property value back
				String tmp = oldsession;
				icon.getConfig().putProperty("Icon", "RequestedID", tmp);
				sessionstarted = false;
			}
		}
		return hllapiCode;
	}

	public boolean stopSession(Object gui, String sessionID) {

		boolean status = false;

		if ((gui != null) && (sessionID != null))
			status = HODstopSession((HODMainGUI) gui, sessionID);
		return status;
	}

	public boolean connectSession(Object gui, String sessionID) {

		boolean status = false;

		if ((gui != null) && (sessionID != null))
			status = HODconnectSession((HODMainGUI) gui, sessionID);

		return status;
	}

	public boolean disconnectSession(Object gui, String sessionID) {

		boolean status = false;

		if ((gui != null) && (sessionID != null))
			status = HODdisconnectSession((HODMainGUI) gui, sessionID);

		return status;
	}

	public boolean queryProfile(Object gui, String sessionID) {

		boolean status = false;

		String name = null;

		if ((gui != null) && (sessionID != null))
			name = HODgetSessionName((HODMainGUI) gui, sessionID);
		if (name != null) {
			// The length passed is the byte count of the encoded name.
			byte[] bytes = name.getBytes();
			// The string is encoded with the platform default charset, so the length is a byte
			// count rather than a character count.
			cppSetPCSAPIData(bytes, bytes.length);
			status = true;
		}
		return status;
	}

	public long queryEmulatorStatus(Object gui, String sessionID) {

		int result = 0;

		if ((gui != null) && (sessionID != null))
			result = HODgetSessionStatus((HODMainGUI) gui, sessionID);

		return result;
	}

	/**
	 * Writes one 8-byte record per session: byte 0 holds the low 8 bits of the ID character, and
	 * byte 4 holds the status. In the status, bit 1 means the session exists and bit 2 means it is
	 * connected; the other bytes stay zero. For example, session A connected and session B not
	 * give 16 bytes, with 'A' and 3 at offsets 0 and 4, and 'B' and 1 at offsets 8 and 12.
	 */
	public long querySessionList(Object gui) {

		int result = 0;

		if (gui != null) {
			HODMainGUI hodgui = (HODMainGUI) gui;
			result = HODgetNumberOfRunningSessions(hodgui);
			if (result > 0) {
				Vector info = HODgetSessionList(hodgui);
				byte[] bytes = new byte[result * 8];

				for (int i = 0; i < result; ++i) {
					SessionInfo sinfo = (SessionInfo) info.elementAt(i);

					bytes[i * 8 + 0] = (byte) sinfo.getSessionID();
					int status = 1;
					if (sinfo.isConnected())
						status |= 2;

					bytes[i * 8 + 4] = (byte) status;
				}
				cppSetPCSAPIData(bytes, result * 8);
			}
		}
		return result;
	}

	// *************************************
	// *****HOD Specific Code Encapsulation
	// *************************************
	public boolean HODstartSession(HODMainGUI hodgui, String sessionName, String sessionID, int startupMode) {
		boolean status = false;
		Object session = null;
		Icon icon = null;

		// Polls every 20 ms until the GUI finishes setup. Interrupts are ignored, so the loop ends
		// only when the flag turns true.
		System.out.println("StartSession Enter...waiting for ICON List");
		// Wait for the icon list setup to finish
		while (!hodgui.getFinalSetupFlag()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// keep waiting
			}
		}

		System.out.println("StartSession Attempting to run icon");
		icon = hodgui.getIconPanel().getIcon(sessionName);
		if (icon != null) {
			// save this property value this will be reset after new session is started
			oldsession = icon.getConfig().getProperty("Icon", "RequestedID");

			// set the default requestedID for each icon else icon based start session command fails
			icon.getConfig().putProperty("Icon", "RequestedID", sessionID);

			System.out.println("Starting " + sessionName + " with ID=" + sessionID);
			// The new session is taken to be the last label, so the frame fetched next belongs to
			// the session just started.
			hodgui.startEvent(icon);

			HFrame frame = hodgui.getLastLabel().getRunnableInterface().getRunnableFrame();

			// Modes 1 and 3, and any other value, leave the frame as startEvent showed it.
			switch (startupMode) {
			case 0:// Hidden Mode

				frame.setVisible(false);
				break;
			case 1:// Show Mode Normal
				break;
			case 2:// Minimize Mode

				frame.setState(Frame.ICONIFIED);
				break;
			case 3:// Maximize Mode
				break;
			}
			
			System.out.println("Started ID=" + sessionID);
			sessionstarted = true;
			status = true;
		}
		return status;
	}

	/**
	 * An unknown mode keeps the defaults: visible, not minimized and not maximized. The profile
	 * name is trimmed, and any exception is logged at finest level and yields false.
	 */
	public boolean acsHODstartSession(HODMainGUI hodgui, String sessionName, String sessionID, int startupMode) {

		/*
		 * The allowed values for mode are:
		 * 0: hidden
		 * 1: normal
		 * 2: minimized
		 * 3: maximized
		 */
		boolean status = false;
		boolean visible = true;
		boolean minimized = false;
		boolean maximized = false;
		switch (startupMode) {
		case 0:
			visible = false;
			break;
		case 1:
			// default setting.
			break;
		case 2:
			minimized = true;
			break;
		case 3:
			maximized = true;
			break;
		}

		try {

			if (com.ibm.eNetwork.HOD.acs.SessionManager.start(sessionName.trim(), sessionID, minimized, maximized, visible)) {
				sessionstarted = true;
				status = true;
			}
		} catch (Exception e) {
			LogUtility.logFinest(e);
		}

		return status;
	}

	/**
	 * A null from the session manager means no ID is free, and it is reported as
	 * MaximumSessionsException.
	 */
	public String HODgetFirstAvailableID(HODMainGUI obj) throws MaximumSessionsException {

		String result = SessionManager.getFirstAvailableSessionID();

		if (result == null)
			throw new MaximumSessionsException();

		return result;
	}

	public boolean HODisIDAvailable(HODMainGUI hodgui, String sessionID) {

		boolean status = false;

		if (HODfindSessionLabel(hodgui, sessionID) == null)
			status = true;

		return status;
	}

	public Vector HODgetActiveSessionLabels(HODMainGUI hodgui) {

		return hodgui.getSessionLabelPanel().getLabels();
	}

	/**
	 * Returns the first label whose ID equals sessionID, or null if none does. sessionID must not
	 * be null, since equals is called on it.
	 */
	public SessionLabel HODfindSessionLabel(HODMainGUI hodgui, String sessionID) {

		SessionLabel findLabel = null;
		Vector labels = HODgetActiveSessionLabels(hodgui);

		for (int i = 0; i < labels.size(); ++i) {
			SessionLabel label = (SessionLabel) labels.elementAt(i);

			if (sessionID.equals(label.getID())) {
				findLabel = label;
				break;
			}
		}
		return findLabel;
	}

	/**
	 * The count comes from SessionManager, not from the label panel that HODgetSessionList walks.
	 */
	public int HODgetNumberOfRunningSessions(HODMainGUI hodgui) {

		int count = 0;

		return SessionManager.getNumberOfSessions();
	}

	public boolean HODstopSession(HODMainGUI hodgui, String sessionID) {

		boolean status = false;
		SessionLabel label = HODfindSessionLabel(hodgui, sessionID);

		if (label != null) {
			label.stopSession(false);
			status = true;
		}
		return status;
	}

	public boolean HODconnectSession(HODMainGUI hodgui, String sessionID) {

		boolean status = false;
		SessionLabel label = HODfindSessionLabel(hodgui, sessionID);

		if (label != null) {
			label.connectSession();
			status = true;
		}
		return status;
	}

	public boolean HODdisconnectSession(HODMainGUI hodgui, String sessionID) {

		boolean status = false;
		SessionLabel label = HODfindSessionLabel(hodgui, sessionID);

		if (label != null) {
			label.disconnectSession();
			status = true;
		}
		return status;
	}

	/**
	 * Same status bits as querySessionList: 0 means not found, 1 means present and 3 means present
	 * and connected.
	 */
	public int HODgetSessionStatus(HODMainGUI hodgui, String sessionID) {

		int status = 0;
		SessionLabel label = HODfindSessionLabel(hodgui, sessionID);

		if (label != null) {
			status = 1;
			if (label.isConnected())
				status |= 2;
		}
		return status;
	}

	public String HODgetSessionName(HODMainGUI hodgui, String sessionID) {
		// In the ACS package the profile name comes from the ACS session manager, with no label
		// lookup.
		if (BaseEnvironment.isAcsPackage()) {
			return com.ibm.eNetwork.HOD.acs.SessionManager.getProfile(sessionID);
		}

		String name = null;
		SessionLabel label = HODfindSessionLabel(hodgui, sessionID);

		if (label != null)
			name = label.getConfigurationName();

		return name;
	}

	public Vector HODgetSessionList(HODMainGUI hodgui) {

		Vector result = new Vector();
		Vector labels = HODgetActiveSessionLabels(hodgui);

		for (int i = 0; i < labels.size(); ++i) {
			SessionLabel sl = (SessionLabel) labels.elementAt(i);

			// Records are added in label-panel order, which querySessionList relies on when it
			// indexes this vector by position.
			result.addElement(new SessionInfo(sl.getID(), sl.isConnected()));
		}
		return result;
	}

}
