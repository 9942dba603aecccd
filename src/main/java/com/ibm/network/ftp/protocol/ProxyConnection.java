package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.proxy.HODProxySocketFactory;
import com.ibm.eNetwork.proxy.HODSocksAuthProtocolIntf;
import com.ibm.network.ftp.FileInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Retrieves Proxy Connection based on the connection type chosen
 */
public class ProxyConnection 
{

    private Socket socket;
    private Remote remote;

    private String hostName;
    private String portString;
    // set default trace level to be the same as Remote
    private int traceLevel = 0;

    /**
     * Instantiates a new proxy connection
     */
    public ProxyConnection( Remote RemoteIn )
    {
        super();
        remote = RemoteIn;
        traceLevel = remote.getTraceLevel();
    }


    /**
     * Creates Socket with determined security manager and proxy connection
     *
     * @param host Name of host
     * @param portNbr port number
     * @return Socket Socket to use with host 
     * @exception Throws UnknownHostException,IOException
     */
    public Socket createSocket( String host, int portNbr )
	throws java.net.UnknownHostException, IOException
    {
	// get appropriate security manager and create a socket
	       if (FileInfo.getUseSecurityManager().equals("IE")) {
	           return createSocket_IE(host,portNbr);
	       } else {
	           return createSocket_Other(host,portNbr);
	       }
    }
    
    /**
     * Creates a Socket for Internet Explorer Security Manager
     *
     */
    private synchronized Socket createSocket_IE(String host, int portNbr)
    		throws java.net.UnknownHostException, IOException {
        try {
            // A failure to assert the permission is only traced; socket creation goes ahead
            // anyway.
            PolicyEngine.assertPermission(PermissionID.NETIO);
        }
        catch (Exception e) {
	        if (DebugFlag.DEBUG && (traceLevel >= 1))
	        	traceMessage("createSocket_IE(): Exception obtaining security permission.");
        }	

        return createSocket_tail(host, portNbr);
	    
    }

    /**
     * Creates a Socket for non-Internet Explorer Security Managers
     *
     */
    private synchronized Socket createSocket_Other(String host, int portNbr)
			throws java.net.UnknownHostException, IOException {
	
		/*
		 * Netscape Only: PrivilegeManager.enablePrivelege throws exception if
		 * the priv. not granted Target exception is
		 * java.lang.IllegalAccessError
		 */
		try {
		    // Privileges are requested only under the "NS" manager, write first and then read; any
		    // failure is traced and creation continues.
		    if ( (FileInfo.getUseSecurityManager()).equals("NS")  ) {
				Class dirClass = Class.forName("netscape.security.PrivilegeManager");
				Class parmTypes[] = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object argparms[] = new Object[1];
				
				argparms[0] = "UniversalFdWrite";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalFdRead";
				m.invoke(dirClass, argparms);
		    }		  
		}
		catch (Exception e) {
	        if (DebugFlag.DEBUG && (traceLevel >= 1))
	        	traceMessage("createSocket_Other(): Exception obtaining security permission.");
		}
		
        return createSocket_tail(host, portNbr);
	    
   }

    /**
     * Creates the Socket, through the proxy socket factory when a proxy
     * other than the browser default is configured.
     *
     */
    private synchronized Socket createSocket_tail(String host, int portNbr)
			throws java.net.UnknownHostException, IOException {

		if (DebugFlag.DEBUG && (traceLevel >= 2))
        	traceMessage("createSocket_tail(): Proxy Socket setup for an existing Socket.");

		// When proxies are not used the socket is created directly.
		Socket proxySocket = null;

		try {
		    // Only a configured proxy type other than the browser default goes through the proxy
		    // factory; a null proxy type or the browser default opens a plain Socket straight to
		    // the host.
		    if (remote.proxyType != null &&
		        !remote.proxyType.equals("SESSION_PROXY_BROWSER_DEFAULT")) {
		        if (DebugFlag.DEBUG && (traceLevel >= 1))
		        	traceMessage("createSocket(): create Socket to host " + host 
									+ " on port " + portNbr );
		        // The factory is initialised with the session on every call, before the socket is
		        // created, so it reads the current session settings.
		        HODProxySocketFactory.init(remote.ftpSession);
		        proxySocket = HODProxySocketFactory.createSocket(host, portNbr);
		    } 
		    else {
		    	proxySocket = new Socket( host, portNbr );
		    }
		    // report results
		    if (proxySocket != null) {
		        if (DebugFlag.DEBUG && (traceLevel >= 2))
		        	traceMessage("createSocket_tail(): Proxy Socket created.");
		    } 
		    else {
		    // could not create the socket
		        remote.printText("CONNECT_FAILED",
		                   "ERROR: Could not create the Socket \r\n",
		                   "Could not create the Socket");
		        if (DebugFlag.DEBUG && (traceLevel >= 1))
		        	traceMessage("createSocket_tail(): Could not create the Socket.");
		    }
		    
		} 
		catch (ECLErr e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("createSocket_tail(): ECLErr: " + "Message Number = "
							 + e.GetMsgNumber());
		    }
		    if (DebugFlag.DEBUG && (traceLevel >= 2)) {
		        e.printStackTrace(System.err);
		    }
		    // An ECLErr is not rethrown; after handleECLError the method returns null, so callers
		    // must check for a null socket as well as catch exceptions.
		    handleECLError(e);
		} 
		catch (UnknownHostException e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("createSocket_tail(): UnknownHostException = " + e.toString());
		        e.printStackTrace(System.err);
		    }
		    // rethrow so caller can handle.
		    throw e;
		} 
		catch (IOException e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("createSocket_tail(): IOException = " + e.toString());
		        e.printStackTrace(System.err);
		    }
		    // rethrow so caller can handle.
		    throw e;
		} 
		catch (Exception e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("createSocket_tail(): Exception = " + e.toString());
		        e.printStackTrace(System.err);
		    }
	
		    remote.printText("RMTE_GENERIC_1", 
		    				 "ERROR: " + e.toString() + " \r\n",
		    				 e.toString());
		}
			
	    // Null whenever creation failed without an UnknownHostException or IOException.
	    return proxySocket;
    }

    /**
     * Error handling for ECLErrs
     * @param ECLErr Possible error caused by ECL
     *
     */
    private void handleECLError( ECLErr e )
    {
        boolean  proxyErr = false;
        String   msg;
	int      msgNum;

	msg = e.GetMsgText();
	e.GetLocation();
	msgNum = e.GetMsgNumber();
		
	// Only message numbers 300 to 350 are treated as proxy errors; anything outside that range is
	// ignored without a report or a change to the comm status.
	if ( (msgNum >= 300) && (msgNum <= 350) )
	{
		// these codes were added for proxy support.
		proxyErr = true;
		switch( msgNum )
		{
			case 300:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Failed to connect to socks host " 
							     + hostName + ", port = " + portString);
				break;
			case 301:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: IO Stream Error to socks host " 
							     + hostName + ", port = " + portString);
				break;
			case 302:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Could not authenticate with SOCKS host " 
							     + hostName + ", port = " + portString);
				break;
			case 303:
			case 304:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Destination Address Unreachable " 
							      + hostName + ", port = " + portString);
				break;
			case 310:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Unknown HTTP Proxy " 
								   + hostName + ", port = " + portString);
				break;
			case 311:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: IO Stream Error to HTTP Proxy " 
						             + hostName + ", port = " + portString);
				break;
			case 312:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Could not authenticate with HTTP Proxy " 
							      + hostName + ", port = " + portString);
				break;
			case 313:
				if (DebugFlag.DEBUG && (traceLevel >= 1))
					traceMessage("---[13]: Connection to HTTP Proxy " 
							      + hostName + ", port = " + portString);
				break;
			// A number inside the proxy range but without its own case is still reported as a
			// proxy error below; only the trace differs.
			default:
				System.out.println("ECLErr Message Number in Proxy Connection "+msgNum);
				break;
		}
	}

	if (proxyErr)
	{
		remote.printText("RMTE_GENERIC_1", 
						 "PROXYERROR: " + msg + " \r\n",
						 msg);
		// 2 marks the communication status as failed
		remote.ftpSession.getECLSession().SetCommStatus(2,false);
		remote.ftpSession.getECLSession().SetCommError(e);
	}
	// just return for unexpected error
	return;
    }

	/**
	 * Is SOCKS V5 Authentication error.
	 *
	 * @param errno - error number to check
	 * @return true if err matches else false
	 */
    public static boolean isSocksV5AuthErr(int errno)
	{
		boolean retCode = false;
	
		// Linear scan; returns on the first match, and false for an empty list.
		for( int i=0; 
		     i< HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length; 
		     i++ )
			if( HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i] == errno )
				return true;
	
		return retCode;
 	}
	
	/**
	 * Is HTTP Proxy Authentication error.
	 *
	 * @param errno - error number to check
	 * @return true if err matches else false
	 */
	public static boolean isHTTPProxyAuthErr(int errno)
	{
		boolean retCode = false;
	
		// This uses the same SOCKS_AUTH_ERRS list as isSocksV5AuthErr, so both methods give the
		// same answer for every errno.
		for( int i=0; 
		     i< HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length; 
		     i++ )
			if( HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i] == errno )
				return true;
	
		return retCode;
 	}

	/** 
	 * Trace Messages based on debugging flags.
	 */
	private void traceMessage(String msg) {
		System.out.println("ProxyConnection." + msg);
    }

}
