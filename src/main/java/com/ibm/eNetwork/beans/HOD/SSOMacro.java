package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroEnvironment;
import com.ibm.eNetwork.ECL.MacroVariableAccessViolation;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.HODSSOConnection;

public class SSOMacro
{
	private HODSSOConnection ssoConnect;
	private String userid = null;
	private String password = null;

	/**
	* Constructor - takes the session from the macro environment and
	* fails if SSO is not enabled for that session.
	*/
	public SSOMacro(MacroEnvironment env)
	{
		ECLSession	eclSession = null;
		try
		{
			// The session is read from the macro variable "$_ECLSession_$"; if access is refused
			// the exception is swallowed and eclSession stays null, so the next line fails with a
			// NullPointerException.
			eclSession = (ECLSession)env.get("$_ECLSession_$");
		} catch (MacroVariableAccessViolation mvae) {}

		// Only a property value of "true" (any case) enables SSO; a missing property counts as
		// disabled and the constructor throws.
		if (Boolean.valueOf(eclSession.getProperties().getProperty("ssoEnabled")).booleanValue() == false)
			throw new RuntimeException(Environment.createEnvironment().getMessage(
				"hod", "KEY_SSO_NOT_ENABLED"));

		ssoConnect = new HODSSOConnection(eclSession);
	}

	/**
	 * @param appId
	 */
	public void setHostApplication(String appId)
	{
		ssoConnect.setHostApplID(appId);
		// reset userid and password
		userid = null;
		password = null;
	}

	public void setHostAddress(String address)
	{
		ssoConnect.setAltDestAddr(address);
	}

	/**
	 *	Get the userid. If not yet user credential, will call the
	 *	method getUserCredential to retrieve userid and password from
	 *	the SSO environment.
	 */
	public String getUserID()
	{
		if(userid==null) getUserCredentials();
		return userid;
	}

	/**
	 *	Get the password. If not yet get user credential, will call the
	 *	method getUserCredential to retrieve userid and password from
	 *	the SSO environment.
	 */
	public String getPassword()
	{
		if(password==null) getUserCredentials();
		return password;
	}

	/**
	 * Get the user credential from the SSO environment and assign to
	 * userid/password.
	 */
	private void getUserCredentials()
	{
		// Any nonzero status throws and leaves userid and password unchanged; status 18 also
		// appends the server's error string to the message.
		CMResponse response = ssoConnect.getUserCredentials();
		if (response.getStatus() != 0)
		{
			if(response.getStatus() == 18)
			{
				// Append the error from the server in the nel failed message
				throw new RuntimeException(Environment.createEnvironment().getMessage(
					"hod","KEY_NEL_FAILED", ssoConnect.getErrorStringFromInt(response.getStatus(),ssoConnect.getErrorString())));
			}
			else
				throw new RuntimeException(Environment.createEnvironment().getMessage(
					"hod","KEY_NEL_FAILED", ssoConnect.getErrorStringFromInt(response.getStatus())));
		}

		// If the response returns a null id, every later getUserID call repeats the SSO request.
		userid = response.getIDasString();
		password = response.getPasswordasString();
	}
}
