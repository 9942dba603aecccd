package com.ibm.eNetwork.HOD.proxy;

import com.ibm.eNetwork.HOD.HODProxyCESourceIntf;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.Terminal;

/**
 * This is the Proxy Communication event affected source implementation class
 * for the Terminal bean
 */
public class HODProxyCESourceImplTerminal implements HODProxyCESourceIntf {

	private Terminal terminal;
	protected Session session;

	/**
	 * Method setSource (setting source to Terminal bean)
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		// The object must be a Terminal; the session is captured once and used by every other
		// method.
		terminal = (Terminal) object;
		session = terminal.getSession();
	}

	/**
	 * Method getSessionName
	 * 
	 * @return String
	 */
	public String getSessionName() {
		return session.getSessionName();
	}

	/**
	 * Method getConfigStanza
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		return "Terminal";
	}

	/**
	 * Method startCommunication (restart communication)
	 */
	public void startCommunication() {
		terminal.startCommunication();
	}

	/**
	 * Method getCurrentProxyUserID
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserID() {
		// Current values live on the ECL session, configured values on the bean Session; prompting
		// changes only the former.
		return session.getECLSession().getProxyUserID();
	}

	/**
	 * Method getCurrentProxyUserPassword
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserPassword() {
		return session.getECLSession().getProxyUserPassword();
	}

	/**
	 * Method getConfiguredProxyUserID
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserID() {
		return session.getProxyUserID();
	}

	/**
	 * Method getConfiguredProxyUserPassword
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserPassword() {
		return session.getProxyUserPassword();
	}

	/**
	 * Method setProxyUserID (set Proxy User ID)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserID(String s) {
		// Writing to the ECL session lets the restart started by startCommunication pick up the
		// new credentials.
		session.getECLSession().setProxyUserID(s);
	}

	/**
	 * Method setProxyUserPassword (set Proxy User Password)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserPassword(String s) {
		session.getECLSession().setProxyUserPassword(s);
	}
}
