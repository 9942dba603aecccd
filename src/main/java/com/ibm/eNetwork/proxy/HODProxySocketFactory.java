/*
 * Builds the socket a session uses to reach a destination host, going through a SOCKS v5, SOCKS v4
 * or HTTP proxy, or connecting directly, according to the session's proxy type. init stores the
 * session, and in debug builds the log object, in static fields that later calls read, so it must
 * run before createSocket. createSocket checks the session label and properties and requests the
 * security permission needed for property writes. createSocket_work then clears the JVM's own
 * SOCKS properties and builds the matching socket. writeLogEntry is the trace output shared with
 * HODHTTPProxySocket.
 */
package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

public class HODProxySocketFactory {

	/**
	 * Set only in debug builds by the two-argument init; when it is null, writeLogEntry prints to
	 * standard output instead.
	 */
	private static ECLLogInterface logRASObj;

	/**
	 * Shared by every caller of this class: the last init wins, and createSocket dereferences it
	 * without a check.
	 */
	private static HODProxyIntf eclSession;

	private static boolean traceActive = false;


	public static void init ( HODProxyIntf thisECLSession, ECLLogInterface logObj) {


		eclSession 	 = thisECLSession;
		if ( DebugFlag.DEBUG) {
			logRASObj  = logObj;	
			traceActive = Transport.getTraceLevel() >= 1;

		}

	}
	public static void init ( HODProxyIntf thisECLSession) {


		eclSession = thisECLSession;


	}


	public static Socket createSocket(String destinationHost, String destinationPort) throws java.net.UnknownHostException, java.io.IOException, ECLErr {

		// A null or non-numeric port string makes Integer.valueOf throw NumberFormatException.
		int destinationPortAsint = Integer.valueOf(destinationPort).intValue();
		return HODProxySocketFactory.createSocket(destinationHost, destinationPortAsint);
	}

	public static Socket createSocket(String destinationHost, int destinationPort) throws java.net.UnknownHostException, java.io.IOException, ECLErr {

		Environment.createEnvironment();
		Properties proxyProperties = eclSession.getProperties();

		String thisSessionsLabel = HODProxySocketFactory.getSessionLabel();

		if ((thisSessionsLabel == null) || (thisSessionsLabel.equals(""))) {
			throw new ECLErr("HODProxySocketFactory.createSocket:1", "ECL0306"); //Session label not specified
		}
		// Both validation failures report ECL0306 and differ only in their location tag, 1 or 3.
		if ( proxyProperties.isEmpty()) {
			throw new ECLErr("HODProxySocketFactory.createSocket:3", "ECL0306"); //no session properties
		}
		
		// The trace level is read again on each call, so a level changed after init takes effect.
		if (DebugFlag.DEBUG) 
			HODProxySocketFactory.traceActive = Transport.getTraceLevel() >= 1;
			
		// The two branches differ only in how they request property permission before
		// createSocket_work changes system properties.
		if (Environment.getUseSecurityManager().equals("IE")) { //if IE
		 	return createSocket_IE(destinationHost, destinationPort); //Open Socket
		}
		else { //Otherwise we must be working with either NN/Aplx/HP/koogar etc..
		 	return createSocket_other(destinationHost, destinationPort); //Open Socket
		}
	}
	private static Socket createSocket_IE(String destinationHost, int destinationPort) throws java.net.UnknownHostException, java.io.IOException, ECLErr {
		//Assert the IE property permission
		try {
		  // A failed assertion is only logged, and the socket is still attempted.
		  PolicyEngine.assertPermission( PermissionID.PROPERTY);
		}
		catch (Exception Ex) {
			Ex.printStackTrace();
  			HODProxySocketFactory.writeLogEntry("createSocket():1. Exception while getting permissions of system properties.");
	
		}
	 return 	createSocket_work(destinationHost, destinationPort); //Open Socket
	}


	private static Socket createSocket_other(String destinationHost, int destinationPort) throws java.net.UnknownHostException, java.io.IOException, ECLErr {
		try {

			if (Environment.getUseSecurityManager().equals("NS")) {
				Class dirClass = Class.forName("netscape.security.PrivilegeManager");

				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method method = dirClass.getMethod("enablePrivilege", parmTypes);

				// Create an array that contains the passed parameters
				Object[] args = new Object[1];
				args[0] = "UniversalPropertyWrite";

				// Invoke the enablePrivilege method. Note that the first
				// parameter is ignored (since we're dealing with
				// a static method
				method.invoke(dirClass, args);

			}

		}

		catch (Exception Ex) {
			// Any failure, including the privilege class being absent, is only logged, and the
			// socket is still attempted.
			Ex.printStackTrace();
			HODProxySocketFactory.writeLogEntry("createSocket():1. Exception while getting permissions of system properties.");
			
		}
		
	 return 	createSocket_work(destinationHost, destinationPort); //Open Socket


	}
	private static Socket createSocket_work(String destinationHost, int destinationPort) throws java.net.UnknownHostException, java.io.IOException, ECLErr {


			Socket socksSocket;
			String socksHost;
			String socksPort;
			String socksType;
			String socksUserID;
			String socksUserPassword;
			HODHTTPProxySocket httpSocket;


			int destinationPortAsint = destinationPort ;

      // Port and host are trimmed when present; a null value is passed on unchanged.
      socksPort = eclSession.getProxyServerPort();
			   if (socksPort != null)
			    socksPort = socksPort.trim();

			socksHost = eclSession.getProxyServerName();
			if (socksHost != null)
				socksHost = socksHost.trim(); 

			socksType = eclSession.getProxyType();
			
			// The type string picks one path; v5-then-v4 starts here as v5 and may fall through to
			// the v4 block below.
			if (socksType.equals("SESSION_PROXY_SOCKS_V5") ||
				socksType.equals("SESSION_PROXY_SOCKS_V5_THEN_V4")) {

				boolean socksv5Thenv4 = eclSession.getProxyType()
								.equals("SESSION_PROXY_SOCKS_V5_THEN_V4");

		
				socksUserID = eclSession.getProxyUserID();	
				if (socksUserID != null)
					socksUserID = socksUserID.trim();

				socksUserPassword = eclSession.getProxyUserPassword();
				socksUserPassword = PasswordCipher.decrypt(socksUserPassword);
				if (socksUserPassword != null)
					socksUserPassword = socksUserPassword.trim();

				//removes the default Java socks system properties
				Properties sysProps = System.getProperties();
				// Removing the JVM-wide socksProxyHost and socksProxyPort properties keeps Java's
				// built-in SOCKS support from routing this connection through another proxy; the
				// change affects every socket the JVM opens later.
				sysProps.remove("socksProxyHost");
				sysProps.remove("socksProxyPort");
				System.setProperties(sysProps);

				try {
					socksSocket = new HODSocksSocket(eclSession,destinationHost, destinationPort, socksHost, socksPort, 5) ;
					return socksSocket;
				}


				catch (ECLErr hod_eclerr) {
					int error_num  =  hod_eclerr.GetMsgNumber();
					// Only ECL0307 in v5-then-v4 mode falls back; the session's own type is also
					// set to V4, so later calls for this session go straight to v4.
					if (socksv5Thenv4 && error_num==307)	{
						//ECL0307 - Error connecting to socks host .Try again
						//if we are doing a try v5 then try v4 loop! 
						eclSession.setProxyType("SESSION_PROXY_SOCKS_V4");
						socksType="SESSION_PROXY_SOCKS_V4";
					}
					else { 
						//if here then we.... 
						 //are not doing socksv5Thenv4 or 
						 //the error was != to ECL0307	
						throw hod_eclerr; 
					}
				}

			}

	
		

			if (socksType.equals("SESSION_PROXY_SOCKS_V4")) {

				    //removes the default Java socks system properties
					Properties sysProps = System.getProperties();

					// The result is discarded; the lookup makes an unknown SOCKS host fail here
					// with UnknownHostException.
					InetAddress.getByName(socksHost);
					sysProps.remove("socksProxyHost");
					sysProps.remove("socksProxyPort");
					System.setProperties(sysProps);


					socksSocket = new HODSocksSocket(eclSession,destinationHost, destinationPort, socksHost, socksPort, 4);
					return socksSocket;
			}



			if (socksType.equals("SESSION_PROXY_HTTP")) {

					//removes the default Java socks system properties
					Properties sysProps = System.getProperties();
					sysProps.remove("socksProxyHost");
					sysProps.remove("socksProxyPort");
					System.setProperties(sysProps);

					// The port string must parse as an integer here, and the CONNECT exchange runs
					// inside this constructor.
					httpSocket = new HODHTTPProxySocket(eclSession,destinationHost, destinationPortAsint, socksHost, Integer.valueOf(socksPort).intValue()) ;

					// Only the underlying socket is returned, SSL-wrapped when configured; the
					// tunnel is already open, so callers talk to the destination through it.
					return httpSocket.getHTTPProxySocket();
			}
				// Any other type, such as no proxy, opens a direct connection to the destination.
				return new Socket(destinationHost, destinationPortAsint);

			}

	static String getSessionLabel() {
		return eclSession.getSessionLabel();
	}
	/**
	 * Logs only when DEBUG is set and the trace level was at least 1 at the last init or
	 * createSocket, prefixing each message with Hod Proxy.
	 */
	static void writeLogEntry(String message) {
		if (DebugFlag.DEBUG) {
			if (traceActive) {
				if (logRASObj != null)
					logRASObj.traceMessage("  Hod Proxy: " + message);
				else
					System.out.println("  Hod Proxy: " + message);
			}
		}
	}
} // end class HODProxySocketFactory
