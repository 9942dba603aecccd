package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.acs.ClientRequestUI;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

/**
 * This is class for the SSL Communication Event Implementation 
 */
public class HODSSLCommEventImpl implements HODSSLCommEventIntf {

	private Frame frame = null;
	private Environment env = null;
	/**
	 * Only the value "false", in any case, turns saving off; if the parameter is missing or has
	 * any other value, the selection is saved.
	 */
	private static final String SAVE_CERTIFICATE_SELECTION_PARM = "SaveCertificate";

	/**
	 * Handles a trapped communication event using its ECL error and source
	 *
	 * @param trappedEvent
	 *            CommEvent The trapped communication event object
	 * @param environment
	 *            Environment Environment object
	 * @param parentFrame
	 *            Frame A parent frame in a UI environment
	 * @param config
	 *            Config The session's configuration information
	 */
	public void handleCommEvent(CommEvent trappedEvent, Environment environment, Frame parentFrame, Config config) {

		// The Config argument is ignored; configuration is looked up again by session name.
		handleCommEvent(trappedEvent.getECLErr(), environment, parentFrame, trappedEvent.getSource());
	}

	/**
	 * Handles a communication event, ignoring the result
	 * 
	 * @param eventKey
	 *            ECLErr the ECL error of the event
	 * @param env
	 *            the environment; if null a new one is created
	 * @param frame
	 *            The frame the handler should use for the parent of a dialog;
	 *            if null a new frame is created.
	 * @param cesource
	 *            the event source, an HODSSLCESourceIntf
	 */
	public void handleCommEvent(ECLErr eventKey, Environment env, Frame frame, Object cesource) {

		// The result is dropped, so a caller of this overload cannot tell whether the user
		// cancelled.
		handleCommEventOK(eventKey, env, frame, cesource);

	}

	/**
	 * Implementation of the event processor for the Request Certificate Response.
	 * 
	 * @param eventKey
	 *           ECLErr eventKey the return code
	 * @param env
	 *            the environment; if null a new one is created
	 * @param frame
	 *            the frame the handler should use for the parent of a dialog;
	 *            if null a new frame is created.
	 * @param cesource
	 *            the event source, an HODSSLCESourceIntf
	 * @return false if the certificate request was cancelled
	 */
	public boolean handleCommEventOK(ECLErr eventKey, Environment env, Frame frame, Object cesource) {
		// Becomes false only when the user declines the token request; returns true if there is no
		// SSL interface at all.
		boolean retry = true;

		if (frame == null)
			this.frame = new HFrame();
		else
			this.frame = frame;

		if (env == null)
			this.env = Environment.createEnvironment();
		else
			this.env = env;

		HODSSLCESourceIntf hodSSLCESourceIntf = (HODSSLCESourceIntf) cesource;
		HODSSLReqTokenImpl hodSSLReqTokenImpl = new HODSSLReqTokenImpl();
		HODSSLIntf hodSSLIntf = hodSSLCESourceIntf.getHODSSLIntf();
		if (hodSSLIntf != null) {
			// The ACS package uses its own dialog and returns from here; the desktop loop below
			// never runs in that case.
			if (BaseEnvironment.isAcsPackage()) {
				com.ibm.eNetwork.beans.HOD.SessionInterface sessionIntf = null;
				sessionIntf = ClientRequestUI.showDialog(eventKey, hodSSLIntf.getSessionIntf().getLabel());
				if (sessionIntf != null)
                {
                    LogUtility.logConfig ("Attempting to restart communication");
                    sessionIntf.startCommunication();
                    return true;
                }
				else
					return false;
			}

			// Desktop
			if (eventKey != null)
				showMsg(HODSSLReqTokenImplSRC.getMsgText(eventKey));

			boolean noRetry = false;
			// The loop repeats only after an ECLErr; success or cancel ends it after one pass.
			while (!noRetry) {
				noRetry = true;
				if (hodSSLReqTokenImpl.reqToken(hodSSLIntf, this.env, this.frame)) {
					// Marks the session as prompted before the configuration is written, so a
					// failure later on still counts as prompted.
					hodSSLIntf.setSessionPrompted(hodSSLIntf.getSessionIntf().getLabel(), true);
					try {
						HODSSLTokenIntf hodSSLTokenIntf = hodSSLIntf.getHODSSLTokenIntf();
						// For a CSP certificate that is prompted only once, a marker replaces the
						// hash so the stored value records that the prompt happened.
						if (hodSSLTokenIntf.getCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")
								&& hodSSLTokenIntf.getCertificatePromptHowOften()
										.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
							hodSSLTokenIntf.setCertificateHash("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED");
						}
						// store the selected certificate in the in-memory
						// configuration
						hodSSLIntf.updateConfiguration(true);

						// save the certificate
						boolean saveCertificate = true;
						// Saving is on by default.
						if ((this.env.getParameter(SAVE_CERTIFICATE_SELECTION_PARM) != null)
								&& (this.env.getParameter(SAVE_CERTIFICATE_SELECTION_PARM).equalsIgnoreCase("false")))
							saveCertificate = false;
						if (saveCertificate) {
							try {
								// Set the Certificate properties in the beans
								// that initiated this event
								String fieldID = null;
								// This runs before the config writes; a veto here skips all of the
								// config writes as well.
								hodSSLCESourceIntf.setSSLCertificateProperties(hodSSLIntf);

								// update the in-memory configuration for the
								// sending session
								Config config = this.env.getConfigByName(hodSSLCESourceIntf.getSessionName());
								// If no config is found for the session name, the bean still has
								// the properties but nothing is written to the config.
								if (config != null) {
									String stanzaName = hodSSLCESourceIntf.getConfigStanza();
									fieldID = "SSLCertificateProvided";
									String fieldValue = String.valueOf(hodSSLIntf.getConfiguredCertificateProvided());
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCertificateSource";
									fieldValue = hodSSLIntf.getConfiguredCertificateSource();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCertificateURL";
									fieldValue = hodSSLIntf.getConfiguredCertificateURL();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCertificateName";
									fieldValue = hodSSLIntf.getConfiguredCertificateName();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCertificatePromptHowOften";
									// The prompt settings are taken from the token, not from the
									// configured values.
									fieldValue = hodSSLTokenIntf.getCertificatePromptHowOften();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCertificatePromptBeforeConnect";
									fieldValue = String.valueOf(hodSSLTokenIntf.getCertificatePromptBeforeConnect());
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCRYPTOMODULE";
									fieldValue = hodSSLIntf.getConfiguredCryptoModule();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCRYPTOLABEL";
									fieldValue = hodSSLIntf.getConfiguredCryptoLabel();
									config.putProperty(stanzaName, fieldID, fieldValue);
									fieldID = "SSLCRYPTOPWD";
									fieldValue = hodSSLIntf.getConfiguredCryptoPwd();
									config.putProperty(stanzaName, fieldID, fieldValue);
									//
									// Only save the certificate hash when prompting only once
									//
									if (hodSSLIntf.getConfiguredCertificatePromptHowOften()
											.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")
											&& (this.env.isLocalSave() || hodSSLIntf.getConfiguredCertificateSource()
													.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))) {
										fieldID = "SSLCertificateHash";
										fieldValue = hodSSLIntf.getConfiguredCertificateHash();
										config.putProperty(stanzaName, fieldID, fieldValue);
									}
								} // config != null
							} // try
							catch (PropertyVetoException pve) {
								// ignore a vetoed property change
							}
						} // saveCertificate

						// restart communication if triggered by an error
						if (eventKey != null)
							hodSSLCESourceIntf.startCommunication();
					} // try
					catch (ECLErr eclerr) {
						// After an error the user is asked again; the loop ends only when they
						// cancel or the attempt succeeds.
						showMsg(HODSSLReqTokenImplSRC.getMsgText(eclerr));
						noRetry = false; // retry should always follow failure
					}

				} // reqToken
				else {
					// Declining the prompt ends the loop and makes the method return false.
					noRetry = true;
					retry = false;
				}
			} // while
		} // hodSSLIntf != null
		return retry;

	} // handleCommEventOK

	/**
	 * This method shows the message dialog
	 * 
	 * @param msg
	 *            String the message to display
	 */
	private void showMsg(String msg) {
		HODDialog f = new HODDialog(msg, frame);
		f.addButton(new HButton(env.getMessage("hod", "KEY_OK")));

		f.pack();
		Dimension d = f.getPreferredSize();
		f.setSize(d);

		// In WCT the dialog is centred on screen; otherwise it is centred over the parent frame.
		if (Environment.inWCT()) {
			AWTUtil.center(f);
			f.show();
		} else {
			Rectangle parentBounds = frame.getBounds();
			Rectangle myBounds = f.getBounds();
			// Example: parent x=100 width=400 and dialog width=600 gives xp=100+(-200/2)=0.
			int xp = parentBounds.x + ((parentBounds.width - myBounds.width) / 2);
			int yp = parentBounds.y + ((parentBounds.height - myBounds.height) / 2);
			// Clamping keeps a dialog larger than its parent from opening off the top or left edge
			// of the screen.
			xp = xp > 0 ? xp : 0;
			yp = yp > 0 ? yp : 0;
			f.setLocation(xp, yp);
			f.show();
		}
	}

	/** This method strips the leading ECL message number, or returns null */
	private String stripMsgNum(String msg) {
		String ret = null;
		// If there is no space, indexOf returns -1 and the whole string is returned unchanged.
		if (msg != null && msg.startsWith("ECL")) {
			ret = msg.substring(msg.indexOf(" ") + 1);
		}
		return ret;
	}
}
