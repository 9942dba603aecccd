package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Retrieves SecureConnection based on the connection type chosen
 */
public class SecureConnection {

    /** SESSION DEFINES **/
    public static final String SESSION_PROTOCOL_TLS = "SESSION_PROTOCOL_TLS";
    public static final String SESSION_PROTOCOL_SSL = "SESSION_PROTOCOL_SSL";

    private Socket socket;
    private HODSSLIntf hodSSLIntf;
    private Remote remote;
    private HODSSLSessionIntf sslFTPSessionIntf;

    private String hostName;
    private String portString;
    
	// set default trace level to be the same as Remote
	private int traceLevel = 0;

    /**
     * Instantiates a SSL connection
     */
    public SecureConnection(Remote RemoteIn, HODSSLSessionIntf sslFTPSession) {
        super();
        
        remote = RemoteIn;
        sslFTPSessionIntf = sslFTPSession;
		traceLevel = remote.getTraceLevel();
		
    }

    /**
     * Creates Socket with determined security manager and SSL socket
     *
     * @param socket Socket to be secured
     * @return Socket Secured Socket to use with host 
     * @exception IOException
     */
    public Socket secureSocket(Socket socket)
		   throws IOException  {

	// get appropriate security manager and create a socket
	    if (FileInfo.getUseSecurityManager().equals("IE")) {
		    return secureSocket_IE(socket);
	    } else {
		    return secureSocket_Other(socket);
	    }
    }
    
    /**
     * Secures a Socket for Internet Explorer Security Manager
     *
     */
    private synchronized Socket secureSocket_IE(Socket socket)
    		throws IOException {

        try {
            PolicyEngine.assertPermission(PermissionID.NETIO);
        }
        catch (Exception e) {
	        if (DebugFlag.DEBUG && (traceLevel >= 1))
	        	traceMessage("secureSocket_IE(): Exception obtaining security permission.");
        }	
        return secureSocket_tail(socket);
	    
    }

    /**
     * Secures a Socket for non-Internet Explorer Security Managers
     *
     */
    private synchronized Socket secureSocket_Other(Socket socket)
			throws IOException {

		/* Netscape Only: PrivilegeManager.enablePrivelege throws exception if 
		the priv. not granted Target exception is java.lang.IllegalAccessError */
		try {
		    if ((FileInfo.getUseSecurityManager()).equals("NS")) {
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
	        	traceMessage("secureSocket_IE(): Exception obtaining security permission.");
		}
		
        return secureSocket_tail(socket);
	    
   }
   
    /**
     * Secures an existing Socket and applies the parent's timeout to it.
     *
     */
    private synchronized Socket secureSocket_tail(Socket socket)
			throws IOException {

		if (DebugFlag.DEBUG && (traceLevel >= 2))
        	traceMessage("secureSocket_tail(): Secure an existing Socket.");
		
		// This is only used with SSL enabled.
		// When SSL is not used the socket is not secured. 
		Socket sslSocket = null;

        // sslFTPSessionIntf must be non-null here, or this line throws a NullPointerException.
        HODSSLIntf locHODSSLIntf =
                sslFTPSessionIntf.getHODSSLIntf();

	    // Set debug level.
	    if (DebugFlag.DEBUG && (traceLevel >= 1)) 
	    	locHODSSLIntf.setDebug(1);
	    else
	    	locHODSSLIntf.setDebug(0);
	    
	    try {
	    	// Wraps the already connected socket rather than opening a new one; the second
	    	// argument is passed as true.
	    	sslSocket = locHODSSLIntf.createSocket(socket, true);
			
			// report results
		    if (sslSocket != null) {
		        if (DebugFlag.DEBUG && (traceLevel >= 2)) {
		        	traceMessage("secureSocket_tail(): Secure Socket created.");
				}
		    } 
		    else {
		    // could not create the socket
			  remote.printText("SECURE_SOCKET_FAILED",
		                   "ERROR: Could not secure the Socket \r\n");
		      if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		          traceMessage("secureSocket_tail(): Could not secure the Socket.");
			  }
		    }

	    } catch (ECLErr e) {
		        if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		            traceMessage("secureSocket_tail(): ECLErr: " + "Message Number = "
							     + e.GetMsgNumber());
		        }
		        if (DebugFlag.DEBUG && (traceLevel >= 2)) {
		            e.printStackTrace(System.err);
		        }
				// ECLErr, UnknownHostException and any other non-IO exception are reported but not
				// rethrown, so the method can return null; only an IOException reaches the caller.
				handleSSLError(e);
		} catch (UnknownHostException e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("secureSocket_tail(): UnknownHostException = " + e.toString());
		        e.printStackTrace(System.err);
		    }
			// hostName and portString are null until setHostAndPort is called, and these messages
			// print them as they are.
			remote.printText("RMTE_UNKNOWN_HOST_1", 
							 "ERROR Unknown host: " +
							 hostName + "\r\n",
							 hostName);		    
		} catch (IOException e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("secureSocket_tail(): IOException = " + e.toString());
		        e.printStackTrace(System.err);
		    }
			remote.printText("RMTE_SSL_NO_IO_4HOST_1", 
						     "ERROR Could not secure Input/Output for " +
							 hostName + ":" + portString + "\r\n",
							 hostName + ":" + portString);
		   // rethrow so caller can handle
		   throw e;
		} catch (Exception e) {
		    if (DebugFlag.DEBUG && (traceLevel >= 1)) {
		        traceMessage("secureSocket_tail(): Exception = " + e.toString());
		        e.printStackTrace(System.err);
		    }
			// Every unclassified exception is reported to the user as a bad certificate name,
			// whatever its actual cause.
			remote.printText("RMTE_SSL_BAD_CN", 
							 "ERROR: Bad Certificate Name (CN), server cannot be authenticated");
		}
			
		// The parent's timeout is applied only to a socket that was actually secured; a failure to
		// set it is traced and the socket is still returned.
		if (sslSocket != null)
		{		
		    try {
				sslSocket.setSoTimeout(remote.getParent().getTimeout());
			    if(DebugFlag.DEBUG && (traceLevel >= 1)) {
					String cipherSpec = locHODSSLIntf.getCipherSuite();
					traceMessage("secureSocket_tail(): " + 
				        ECLSession.msgLoader.getRASMsg("ECL0005", hostName,
						                                cipherSpec));
			    }
	        } catch (SocketException e) {
	            if (DebugFlag.DEBUG && (traceLevel >= 2))
	                traceMessage("secureSocket_tail(): SocketException in "
						     + "setSoTimeout.");
	        }
		}
			
	    return sslSocket;
    }
    
    /**
     * Error handling for SSL ECLErr's
     * @param ECLErr Possible SSL error from ECLErrs
     *
     */
    private void handleSSLError( ECLErr e )
    {
		String   msg;
        String   location;	
		int      msgNum;

		msg = e.GetMsgText();
		location = e.GetLocation();
		msgNum = e.GetMsgNumber();
		
        switch (msgNum)
		{
			// Codes 7, 8, 9, 30 and 31 are reported and recorded as the comm error, but the comm
			// status is left unchanged.
			case 7:	
			case 8:
			case 9:
			case 30:
			case 31:
				remote.printText("RMTE_GENERIC_1", 
								 "ERROR: " + msg + " \r\n",
							 msg);
				sslFTPSessionIntf.setCommError(e);
				if (DebugFlag.DEBUG && (traceLevel >= 2)) 
				{
					traceMessage("handleSSLError(): Error Location = "+ location);
					traceMessage("handleSSLError(): Error Message = "+ msg);
				}
				break;
			default:	
				// Just handle the other ones
				if (isClientAuthErr(msgNum)) {
				// tell the user to send the client certificate
					remote.printText("RMTI_PATIENCE",
									 "Send Client Certificate");
					remote.printText("RMTE_GENERIC_1", 
									 "SSLERROR: " + msg + " \r\n",
									 msg);		
					// 2 marks the communication status as failed
					sslFTPSessionIntf.setCommStatus(2,false);
					sslFTPSessionIntf.setCommError(e);
					if (DebugFlag.DEBUG && (traceLevel >= 2)) 
					{
						traceMessage("handleSSLError(): Error Location = "+ location);
						traceMessage("handleSSLError(): Error Message = "+ msg);
					}
				} else {	
					// everything else we just report and return
					remote.printText("RMTE_GENERIC_1", 
									 "ERROR: " + msg + " \r\n",
								     msg);
					sslFTPSessionIntf.setCommError(e);
					if (DebugFlag.DEBUG && (traceLevel >= 2)) 
					{
						traceMessage("handleSSLError(): Error Location = "+ location);
						traceMessage("handleSSLError(): Error Message = "+ msg);
					}
				}
        }		
    }
    
    /**
     * A close failure is reported to the user and then rethrown; a null socket is ignored.
     */
    private void closeSocket(Socket sslSocket)
    	throws IOException {
    	if (sslSocket != null)
    	{
    	    try {
    	        sslSocket.close();
    	    } catch (IOException e) {
    	        if (DebugFlag.DEBUG && (traceLevel >= 2))  {
    	            traceMessage("closeSocket(): IOException = " + e);
				}
    	        remote.printText("RMTE_SOCKET_CLOSE_SSL",
    	                   "ERROR: Error while closing secure socket");
			throw(e);
        }
	}
    }
    
	/** 
	 * Trace Messages based on debugging flags.
	 */
	private void traceMessage(String msg) {
		System.out.println("SecureConnection." + msg);
    }
    
    /**
     * Sets the host and port used only in user messages and traces.
     */
    public void setHostAndPort(String host ,String port)
    {
        hostName = host;
        portString = port;
    }

	/**
	 * Is SSL Client authentication error
	 *
	 * @param errno value to compare on
	 * @return true if error else false
	 */
	public static boolean isClientAuthErr(int errno)
	{
		boolean retVal=false;
		
		// Linear scan of CLIENT_AUTH_ERRS; false when the list is empty or has no match.
		for( int i=0; 
		     i<HODSSLIntf.CLIENT_AUTH_ERRS.length; 
		     i++ )
		     if( HODSSLIntf.CLIENT_AUTH_ERRS[i] == errno )
		     	return true;
		
		return retVal;			 	
	}
}
