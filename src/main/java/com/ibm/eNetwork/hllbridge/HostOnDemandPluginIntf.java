package com.ibm.eNetwork.hllbridge;

//! This interface is for Host On Demand HLLAPI/PCSAPI support.
public interface HostOnDemandPluginIntf {
	public boolean isDebugging();

	public void startSession(String hodtitle);

	public void startSession(String hodtitle, int windowState);

	public void startAutoSessions();

	public String[] getSessionNames();

	/**
	 * cSID is the one-character short session ID, the same form SessionInfo reports.
	 */
	public boolean changeWindowName(char cSID, String hllapiTitle);
}
