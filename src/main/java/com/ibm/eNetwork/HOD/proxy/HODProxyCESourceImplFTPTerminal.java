package com.ibm.eNetwork.HOD.proxy;

import com.ibm.eNetwork.HOD.HODProxyCESourceIntf;
import com.ibm.eNetwork.beans.HOD.FTPSession;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;

import java.beans.PropertyVetoException;

/**
 * This is the Proxy Communication event affected source implementation class
 * for the FTP Terminal bean
 */
public class HODProxyCESourceImplFTPTerminal implements HODProxyCESourceIntf {

	private FTPTerminal ftpTerminal;
	protected FTPSession session;

	/**
	 * Method setSource (setting source to FTPTerminal bean)
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		// The object passed in must be an FTPTerminal, or this throws ClassCastException;
		// setSource must run before any other method here.
		ftpTerminal = (FTPTerminal) object;
		// The FTP session is captured once, so a later change of session on the terminal is not
		// seen by this source.
		session = ftpTerminal.getFTPSession();
	}

	/**
	 * Method getSessionName
	 * 
	 * @return String
	 */
	public String getSessionName() {
		return ftpTerminal.getSessionName();
	}

	/**
	 * Method getConfigStanza
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		return "FTPTerminal";
	}

	/**
	 * Method startCommunication (restart communication)
	 */
	public void startCommunication() {
		ftpTerminal.startCommunication();
	}

	/**
	 * Method getConfiguredProxyUserID (always empty for the FTP terminal)
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserID() {
		// The prompt is prefilled from the current values, not these, so the empty configured
		// values do not blank the dialog.
		return "";
	}

	/**
	 * Method getConfiguredProxyUserPassword (always empty for the FTP terminal)
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserPassword() {
		return "";
	}

	/**
	 * Method getCurrentProxyUserID
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserID() {
		return session.getProxyUserID();
	}

	/**
	 * Method getCurrentProxyUserPassword
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserPassword() {
		return session.getProxyUserPassword();
	}

	/**
	 * Method setProxyUserID (set Proxy User ID)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserID(String s) {
		// A vetoed change is only printed; the caller is not told, and the session keeps its
		// previous user ID.
		try {
			session.setProxyUserID(s);
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}

	/**
	 * Method setProxyUserPassword (set Proxy User Password)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserPassword(String s) {
		// As with the user ID, a veto is swallowed and the old password stays in effect.
		try {
			session.setProxyUserPassword(s);
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}
}
