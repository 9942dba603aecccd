package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.beans.PropertyVetoException;

/**
 * This is the SSL Request Certificate Response Event affected source
 * implementation class for HPTerminal
 */
public class HODSSLCESourceImplHPTerminal implements HODSSLCESourceIntf {

	private HostPrintTerminal hostPrintTerminal;

	/**
	 * This is the setSource method to set the HostPrintTerminal bean
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		hostPrintTerminal = (HostPrintTerminal) object;
	}

	/**
	 * This is the getHODSSLIntf method to return the HODSSLIntf
	 * 
	 * @return HODSSLIntf
	 */
	public HODSSLIntf getHODSSLIntf() {
		// Reads the SSL interface from the transport of the current ECL session, so it reflects
		// the live connection.
		return hostPrintTerminal.getECLSession().getTransport().getHODSSLIntf();
	}

	/**
	 * This is the getSessionName method to return the session name
	 * 
	 * @return String
	 */
	public String getSessionName() {
		return hostPrintTerminal.getSessionName();
	}

	/**
	 * This is the setSSLCertificateProperties method to set the SSL
	 * Certificate properties
	 * 
	 * @param hodSSLIntf
	 *            HODSSLIntf
	 * @exception PropertyVetoException
	 *                PropertyVetoException exception
	 */
	public void setSSLCertificateProperties(HODSSLIntf hodSSLIntf) throws PropertyVetoException {
		// Any setter may throw PropertyVetoException; if one does, the setters after it are not
		// run and the bean is left partly updated.
		hostPrintTerminal.setSSLCertificateProvided(hodSSLIntf.getConfiguredCertificateProvided());
		hostPrintTerminal.setSSLCertificateSource(hodSSLIntf.getConfiguredCertificateSource());
		hostPrintTerminal.setSSLCertificateURL(hodSSLIntf.getConfiguredCertificateURL());
		hostPrintTerminal.setSSLCertificatePassword(hodSSLIntf.getConfiguredCertificatePassword());
		hostPrintTerminal.setSSLCertificateName(hodSSLIntf.getConfiguredCertificateName());
		hostPrintTerminal.setSSLCertificatePromptHowOften(hodSSLIntf.getConfiguredCertificatePromptHowOften());
		hostPrintTerminal.setSSLCertificatePromptBeforeConnect(hodSSLIntf.getConfiguredCertificatePromptBeforeConnect());
		hostPrintTerminal.setSSLCertificateHash(hodSSLIntf.getConfiguredCertificateHash());
		// Marks the bean as prompted only when every earlier setter has succeeded.
		hostPrintTerminal.setSSLCertificatePrompted(true);
		return;
	}

	/**
	 * This is the getConfigStanza method to return the configuration file stanza 
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		// Host print sessions use the "Terminal" stanza here, not "HostPrintTerminal" as the proxy
		// source does.
		return "Terminal";
	}

	/**
	 * This is the startCommunication method to start the communication
	 */
	public void startCommunication() {
		hostPrintTerminal.startCommunication();
		return;
	}
}
