package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.beans.PropertyVetoException;

/**
 * This is the SSL Request Certificate Response Event affected source
 * implementation class for FTPTerminal
 */
public class HODSSLCESourceImplFTPTerminal implements HODSSLCESourceIntf {

	private FTPTerminal ftpTerminal;

	/**
	 * Method setSource (setting source to FTPTerminal bean)
	 * 
	 * @param object
	 *            Object
	 */
	public void setSource(Object object) {
		// The object must be an FTPTerminal; setSource must be called before any other method.
		ftpTerminal = (FTPTerminal) object;
	}

	/**
	 * Method getHODSSLIntf
	 * 
	 * @return HODSSLIntf
	 */
	public HODSSLIntf getHODSSLIntf() {
		return ftpTerminal.getFTPSession().getHODSSLIntf();
	}

	/**
	 * Method getSessionName
	 * 
	 * @return String
	 */
	public String getSessionName() {
		// Either the display name or the session name is returned, and the caller uses it to look
		// up the session's configuration.
		String sessionName = ftpTerminal.getDisplaySessionName();
		// Fall back to the session name if no display name is set
		if (sessionName == null || sessionName.equals(""))
			sessionName = ftpTerminal.getSessionName();
		return sessionName;
	}

	/**
	 * Method setSSLCertificateProperties (setting SSL certificate properties to
	 * FTPTerminal bean)
	 * 
	 * @param hodSSLIntf
	 *            HODSSLIntf
	 * @exception PropertyVetoException
	 *                if a property change is vetoed
	 */
	public void setSSLCertificateProperties(HODSSLIntf hodSSLIntf) throws PropertyVetoException {
		// Every value copied is the interface's configured one, so the bean ends up matching what
		// was just selected.
		ftpTerminal.setSSLCertificateProvided(hodSSLIntf.getConfiguredCertificateProvided());
		ftpTerminal.setSSLCertificateSource(hodSSLIntf.getConfiguredCertificateSource());
		ftpTerminal.setSSLCertificateURL(hodSSLIntf.getConfiguredCertificateURL());
		ftpTerminal.setSSLCertificatePassword(hodSSLIntf.getConfiguredCertificatePassword());
		ftpTerminal.setSSLCertificateName(hodSSLIntf.getConfiguredCertificateName());
		ftpTerminal.setSSLCertificatePromptHowOften(hodSSLIntf.getConfiguredCertificatePromptHowOften());
		ftpTerminal.setSSLCertificatePromptBeforeConnect(hodSSLIntf.getConfiguredCertificatePromptBeforeConnect());
		ftpTerminal.setSSLCertificateHash(hodSSLIntf.getConfiguredCertificateHash());
		// Set last, once the other properties are in place, to record that the user has already
		// been prompted.
		ftpTerminal.setSSLCertificatePrompted(true);
		return;
	}

	/**
	 * Method getConfigStanza
	 * 
	 * @return String
	 */
	public String getConfigStanza() {
		// This names the configuration stanza that the SSL handler writes the certificate fields
		// under.
		return "FTPTerminal";
	}

	/**
	 * Method startCommunication (restart communication)
	 */
	public void startCommunication() {
		ftpTerminal.startCommunication();
		return;
	}
}
