package com.ibm.eNetwork.HOD.proxy;

import com.ibm.eNetwork.HOD.HODProxyCESourceIntf;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

/**
 * This is the Proxy Communication event affected source implementation class
 * for the HostPrintTerminal bean
 */
public class HODProxyCESourceImplHPTerminal implements HODProxyCESourceIntf {

	private HostPrintTerminal hostPrintTerminal;

	/**
	 * Method setSource (setting source to HostPrintTerminal bean)
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		// The object must be a HostPrintTerminal; setSource must be called before any accessor.
		hostPrintTerminal = (HostPrintTerminal) object;
	}

	/**
	 * Method getSessionName
	 * 
	 * @return String
	 */
	public String getSessionName() {
		return hostPrintTerminal.getSessionName();
	}

	/**
	 * Method getConfigStanza
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		return "HostPrintTerminal";
	}

	/**
	 * Method startCommunication (restart communication)
	 */
	public void startCommunication() {
		hostPrintTerminal.startCommunication();
	}

	/**
	 * Method getConfiguredProxyUserID
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserID() {
		// Configured values come from the bean, while the current values below come from its ECL
		// session; the two can differ after a prompt.
		return hostPrintTerminal.getProxyUserID();
	}

	/**
	 * Method getConfiguredProxyUserPassword
	 * 
	 * @return String
	 */
	public String getConfiguredProxyUserPassword() {
		return hostPrintTerminal.getProxyUserPassword();
	}

	/**
	 * Method getCurrentProxyUserID
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserID() {
		// The ECL session is looked up on every call, so a replaced session is always the one
		// read.
		return hostPrintTerminal.getECLSession().getProxyUserID();
	}

	/**
	 * Method getCurrentProxyUserPassword
	 * 
	 * @return String
	 */
	public String getCurrentProxyUserPassword() {
		return hostPrintTerminal.getECLSession().getProxyUserPassword();
	}

	/**
	 * Method setProxyUserID (set Proxy User ID)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserID(String s) {
		// Only the live ECL session is updated; the bean's configured value is left unchanged.
		hostPrintTerminal.getECLSession().setProxyUserID(s);
	}

	/**
	 * Method setProxyUserPassword (set Proxy User Password)
	 * 
	 * @param s
	 *            String
	 */
	public void setProxyUserPassword(String s) {
		hostPrintTerminal.getECLSession().setProxyUserPassword(s);
	}
}
