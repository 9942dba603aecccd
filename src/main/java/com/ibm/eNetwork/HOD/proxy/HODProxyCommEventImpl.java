package com.ibm.eNetwork.HOD.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.HODProxyCESourceIntf;
import com.ibm.eNetwork.HOD.HODProxyCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Frame;

/**
 * This is HODProxyCommEventImpl class, which implements the HODProxyCommEventIntf
 */
public class HODProxyCommEventImpl implements HODProxyCommEventIntf {

	private Frame hostFrame = null;
	private Environment environment = null;

	/**
	 * Implementation of the event processor for a proxy communication event.
	 * 
	 * @param eventKey
	 *            the ECL return code
	 * @param env
	 *            the environment; if null a new one is created
	 * @param frame
	 *            The frame the handler should use for the parent of a dialog;
	 *            if null a new frame is created.
	 * @param cesource
	 *            the event source, an HODProxyCESourceIntf
	 * @return boolean
	 */
	public boolean handleCommEvent(ECLErr eventKey, Environment env, Frame frame, Object cesource) {
		// True tells the caller the session was restarted; false means the user cancelled the
		// prompt.
		boolean result = true;

		if (frame == null)
			hostFrame = new HFrame();
		else
			hostFrame = frame;

		if (env == null)
			environment = Environment.createEnvironment();
		else
			environment = env;

		HODProxyCESourceIntf sourceOfEvent = (HODProxyCESourceIntf) cesource;
		// The returned configuration is not used here.
		environment.getConfigByName(sourceOfEvent.getSessionName());
		String configuredProxyUserID = new String("");
		String configuredProxyUserPassword = new String("");
		String currentProxyUserID = new String("");
		String currentProxyUserPassword = new String("");

		currentProxyUserID = sourceOfEvent.getCurrentProxyUserID().trim();
		// Stored passwords are kept encrypted and must be decrypted before being shown in the
		// dialog; decrypt takes a trimmed value.
		currentProxyUserPassword = PasswordCipher.decrypt(sourceOfEvent.getCurrentProxyUserPassword().trim());
		configuredProxyUserID = sourceOfEvent.getConfiguredProxyUserID().trim();
		configuredProxyUserPassword = PasswordCipher.decrypt(sourceOfEvent.getConfiguredProxyUserPassword().trim());

		String userPW = "";
		String userID = "";

		// prompt for userid & pw, prefilled with the current values
		HODProxyAuthenticationGUI gui = new HODProxyAuthenticationGUI(environment, hostFrame, currentProxyUserID,
				currentProxyUserPassword);
		// if answer is no - close comm event
		if (gui.accepted == false) {
			// Cancel leaves the stored credentials untouched and does not restart communication.
			return !result;
		} else {
			userID = gui.getUserID().trim();
			userPW = gui.getUserPW().trim();
			sourceOfEvent.setProxyUserID(userID);
			// The password is re-encrypted so that it keeps the same encrypted form the getters
			// return.
			sourceOfEvent.setProxyUserPassword(PasswordCipher.encrypt(userPW));
			// Open a new session to the host.
			sourceOfEvent.startCommunication();
			return result;
		}
	}
}
