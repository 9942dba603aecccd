package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.beans.PropertyVetoException;

/**
 * This is class for the SSL Communication Event affected source implementation 
 */
public class HODSSLCESourceImplTerminal implements HODSSLCESourceIntf {

	private Terminal terminal;
	protected Session session;

	/**
	 * This is the setSource method to set the Terminal bean
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		// The object must be a Terminal; the session captured here receives all the certificate
		// properties.
		terminal = (Terminal) object;
		session = terminal.getSession();
	}

	/**
	 * This is the getHODSSLIntf method to return the HODSSLIntf
	 * 
	 * @return HODSSLIntf
	 */
	public HODSSLIntf getHODSSLIntf() {
		// This goes through the ECL session's transport, so it can fail if the session has no
		// transport yet.
		return session.getECLSession().getTransport().getHODSSLIntf();
	}

	/**
	 * This is the getSessionName method to return the session name
	 * 
	 * @return String
	 */
	public String getSessionName() {
		return session.getSessionName();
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
		// Properties are set on the Session rather than the Terminal; a veto stops the sequence
		// part way through.
		session.setSSLCertificateProvided(hodSSLIntf.getConfiguredCertificateProvided());
		session.setSSLCertificateSource(hodSSLIntf.getConfiguredCertificateSource());
		session.setSSLCertificateURL(hodSSLIntf.getConfiguredCertificateURL());
		session.setSSLCertificatePassword(hodSSLIntf.getConfiguredCertificatePassword());
		session.setSSLCertificateName(hodSSLIntf.getConfiguredCertificateName());
		session.setSSLCertificatePromptHowOften(hodSSLIntf.getConfiguredCertificatePromptHowOften());
		session.setSSLCertificatePromptBeforeConnect(hodSSLIntf.getConfiguredCertificatePromptBeforeConnect());
		session.setSSLCertificateHash(hodSSLIntf.getConfiguredCertificateHash());
		session.setSSLCertificatePrompted(true);
		return;
	}

	/**
	 * This is the getConfigStanza method to return the configuration file stanza 
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		// This is the stanza under which the handler writes the certificate fields into the
		// in-memory configuration.
		return "Terminal";
	}

	/**
	 * This is the startCommunication method to start the communication
	 */
	public void startCommunication() {
		terminal.startCommunication();
		return;
	}
}
