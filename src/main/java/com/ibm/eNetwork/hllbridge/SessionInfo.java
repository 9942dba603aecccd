package com.ibm.eNetwork.hllbridge;

//***************************************************************************
//!This object encapsulates the session state for PCSAPI queries.
public class SessionInfo {

	public SessionInfo(String sessionID, boolean connected) {

		m_sessionID = sessionID;
		m_connected = connected;

	}

	public char getSessionID() {
		// Only the first character of the ID is reported, and an empty ID throws
		// StringIndexOutOfBoundsException.
		return m_sessionID.charAt(0);
	}

	public boolean isConnected() {
		return m_connected;
	}

	String m_sessionID; //!Session ID character
	boolean m_connected; //!Session connection status

}
