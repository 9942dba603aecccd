/*
 * Creates and tears down the multicast, UDP and TCP sockets the SLP user agent uses, storing each
 * socket, port, stream and the local address into the shared ua_act object rather than keeping
 * them here. Each public operation (sockInit, closeSocks, openTCP) first asks
 * getUseSecurityManager which security model applies. The IE branch asserts network permission
 * through the com.ms.security PolicyEngine, while the other branch enables privileges through
 * netscape.security.PrivilegeManager, found by reflection, only for NS. Both branches then run a
 * shared _work method. The detected model is worked out once from system properties and cached in
 * a static field. sockInit must have created all three sockets before closeSocks runs, and results
 * are 0 for success and -1 for failure.
 */
package com.ibm.eNetwork.slp;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Socket handling for the UA.
 * <code>sockInit()</code> creates a multicast socket that joins the SLP
 * multicast group, a multicast socket for sending and a UDP socket.
 * <code>openTCP()</code> opens a TCP connection.
 * 0 is returned on success, -1 on failure.
 */

public class Socks
{

  /**
   * Used as the class-name argument of most log and trace calls; getClass() gives the runtime
   * class, so a subclass logs under its own name.
   */
  private String className = this.getClass().getName();

  private Ua_utils util;

  private SLPImpl slp;

  private Ua_act ua_act;

  protected InetAddress localAddr;

  private InetAddress addrSA;

  private InetAddress gen_Mcast_Group;

  /**
   * Result code shared by sockInit and openTCP; each resets it to 0 on entry, and only the local
   * host lookup in sockInit_work sets it to -1 without returning at once.
   */
  private int errorCode;

  public Socks(SLPImpl slp_api)
  {
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry("className", "Socks.constructor", "");

    // Keeps the SLPImpl's util and ua_act references; ua_act receives every socket, port and
    // stream made here, so it must already be set on slp when this constructor runs.
    slp = slp_api;
    util = slp.util;
    ua_act = slp.ua_act;

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceExit("className", "Socks.contructor", "");
  }

  /**
   * Ports of the send multicast socket and the UDP socket, mirrored into ua_act once sockInit_work
   * binds them to system-chosen ports; 0 until then.
   */
  protected int      localmCastPort;
  protected int      localUDPPort;

  /**
   * Codes returned by getUseSecurityManager; callers compare them with equals, so IE selects the
   * IE path and every other code takes the non-IE path, where only NS makes privilege calls.
   */
  static final String SECURITY_MGR_NS = "NS";        // Netscape with
  // SecurityManager.
  static final String SECURITY_MGR_IE = "IE";        // Internet Explorer
  // with SecurityManager
  static final String SECURITY_MGR_NO = "NO";        // No browser
  // SecurityManager.
  private static String useSecurityManager       = null;
  
  /**
   * Creates the multicast receive socket, the multicast send socket and the
   * UDP socket, and looks up the local host address.
   */
  public int sockInit()
  {
    // Reset so a -1 left by an earlier failed call does not leak into this call's result.
    errorCode = 0;
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry(className, "sockInit", "");

    if (getUseSecurityManager().equals(SECURITY_MGR_IE))
    {
      return sockInit_IE();
    }
    else
    {
      return sockInit_other();
    }
  }
  
  private int sockInit_IE()
  {
	 // A failed assertion is swallowed so the sockets are still tried; a refusal then surfaces as
	 // a socket exception and -1 from sockInit_work.
	 try
	 {
	   // Ask the IE security manager for network permission.
	   PolicyEngine.assertPermission(PermissionID.NETIO);
	 }
 	 catch (Exception ex)
 	 {
 	 }
	 
  	 return sockInit_work();
  }
  
  private int sockInit_other()
  {
	    Class dirClass = null;
		Class[] parmTypes = null;
		Object[] argparms = null;
		Method m = null;
		try
		{
		  // Netscape needs the privileges enabled through its PrivilegeManager.
		  if (getUseSecurityManager().equals(SECURITY_MGR_NS))
		  {
		    // The class is loaded by reflection, so no static reference to that package is needed;
		    // a missing class or failed invoke falls into the catch and socket creation goes
		    // ahead.
		    dirClass = Class.forName("netscape.security.PrivilegeManager");
		    parmTypes = new Class[1];
		    parmTypes[0] = "".getClass();
		    // Looks up the static enablePrivilege(String); for a static method invoke ignores its
		    // first argument.
		    m = (dirClass.getMethod("enablePrivilege", parmTypes));
		    argparms = new Object[1];
		    // Connect, multicast and listen privileges are each enabled by a separate call before
		    // any socket is made.
		    argparms[0] = "UniversalConnect";
		    m.invoke(dirClass, argparms);
		    argparms[0] = "UniversalMulticast";
		    m.invoke(dirClass, argparms);
		    argparms[0] = "UniversalListen";
		    m.invoke(dirClass, argparms);
		  }
		}
		catch (Exception nsex)
		{
		  // ignore
		}
		
		return sockInit_work();
  }
  
  
  
  private int sockInit_work()
  {
    /*
     * This is the multicast socket. Bind it to a dynamic port, and then join
     * the multicast group.
     */
    try
    {
      // The receive socket is bound to a system-chosen port; it receives group traffic only after
      // joinGroup below.
      ua_act.sockMcastIn = new MulticastSocket();
     
      
      // The group address is parsed from a literal, so no name lookup happens; it is kept in
      // gen_Mcast_Group because closeSocks leaves the same group.
      gen_Mcast_Group = InetAddress.getByName("224.0.1.22");
    }
    catch (SecurityException ex)
    {
      System.out.println(ex);

      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 1, "Create MulticastSocket for "
            + "SLOC_GEN_MCAST_ADDR failed.");

      return -1;
    }
    catch (IOException iex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 2, "Create MulticastSocket for "
            + "SLOC_GEN_MCAST_ADDR failed.");
      System.out.println(iex);
      return -1;
    }

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3 && errorCode == 0)
      SLPImpl.logMsg(className, "sockInit", "sockMcastIn created, address = "
          + "224.0.1.22" + "port = "
          + String.valueOf(427));

    try
    {
      // Catches Throwable so a SecurityException or any other error from the join also yields -1;
      // sockets created earlier in this call stay open and set in ua_act, as on every early return
      // here.
      ua_act.sockMcastIn.joinGroup(gen_Mcast_Group);
    }
    catch (Throwable iex)
    {
      System.out.println(iex);
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 2, "MulticastSocket joinGroup for "
            + "SLOC_GEN_MCAST_ADDR failed");

      return -1;
    }

    /*
     * This is the socket that will be used to send multicast messages. It
     * uses a dynamic port.
     */
    try
    {
      // Sending uses a separate socket, so its own system-chosen port, stored as localmCastPort,
      // is the source port of outgoing multicast messages.
      ua_act.sockMcastOut = new MulticastSocket();
      ua_act.localmCastPort = localmCastPort = ua_act.sockMcastOut.getLocalPort();
    }
    catch (SecurityException ex)
    {
      System.out.println(ex);

      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 3, "Create MulticastSocket for "
            + "SLOC_GEN_MCAST_ADDR failed.");
      System.out.println(ex);
      return -1;
    }
    catch (IOException iex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 4, "Create MulticastSocket for "
            + "SLOC_GEN_MCAST_ADDR failed.");

      System.out.println(iex);
      return -1;
    }
    
    try {
    	// TTL 32 lets messages cross routers; if the platform refuses it, 1 keeps them on the
    	// local subnet, and if that is refused too the default TTL stays. Neither failure stops
    	// initialisation.
    	ua_act.sockMcastOut.setTTL((byte)32);
    } catch (Throwable t) {
    	SLPImpl.logMsg(className, "sockInit", "sockMcastOut rejected setting TTL to 32, using default." + t);
		try {
	    	ua_act.sockMcastOut.setTTL((byte)1);
		} catch (Throwable t2) {
	    	SLPImpl.logMsg(className, "sockInit", "sockMcastOut rejected setting TTL to 1, using default." + t2);
		}
    }

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3 && errorCode == 0)
      SLPImpl.logMsg(className, "sockInit", "sockMcastOut created, port = "
          + String.valueOf(localmCastPort));

    try
    {
      // Its system-chosen port is mirrored into ua_act.localUDPPort and into this object.
      ua_act.sockUdp = new DatagramSocket();
      ua_act.localUDPPort = localUDPPort = ua_act.sockUdp.getLocalPort();
    }
    catch (SocketException sex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 3, "Create UDP socket failed.");

      System.out.println(sex);
      return -1;
    }

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3 && errorCode == 0)
      SLPImpl.logMsg(className, "sockInit", "sockUdp created, port = "
          + String.valueOf(ua_act.localUDPPort));

    try
    {
      // A failure here does not return early: errorCode becomes -1, the encoding is still set, and
      // sockInit returns -1 with all three sockets open.
      ua_act.localInetAddr = InetAddress.getLocalHost();
      ua_act.localIPaddr = ua_act.localInetAddr.toString();
    }
    catch (Exception ex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 5, "GetLocalHost() failed.");

      System.out.println(ex);
      errorCode = -1;
    }

    // file.encoding may be absent, so null is replaced by an empty string and encoding is never
    // null once this point is reached.
    ua_act.encoding = System.getProperty("file.encoding");
    if (ua_act.encoding == null)
      ua_act.encoding = "";

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3 && errorCode == 0)
      SLPImpl.logMsg(className, "sockInit", "Local host IP address = "
          + ua_act.localIPaddr + " file encoding = " + ua_act.encoding);

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceExit(className, "sockInit", String
          .valueOf(errorCode));

    return errorCode;
  }

  public void closeSocks()
  {
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry(className, "closeSocks", "");

    // Same dispatch as sockInit: IE asserts permission, any other code goes through
    // closeSocks_other.
    if (getUseSecurityManager().equals(SECURITY_MGR_IE))
    {
      closeSocks_IE();
    }
    else
    {
      closeSocks_other();
    }    
  }
  
  private void closeSocks_IE()
  {
    try
    {
   	  // The assertion sits in the same try as leaveGroup, so if it throws the group is not left,
   	  // yet closeSocks_work still closes every socket.
   	  PolicyEngine.assertPermission(PermissionID.NETIO);
      
       // Need to leave the Mcast group address.
      ua_act.sockMcastIn.leaveGroup(gen_Mcast_Group);
    }
    catch (IOException iex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 6, "closeSocks leaveGroup "
            + "Mcast group address.");

      System.out.println(iex);
    }
    catch (Exception ex) {
    	System.out.println(ex);
    }
    catch (Throwable ex)
    {
      System.out.println(ex);
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 6, "closeSocks leaveGroup "
            + "Mcast group address.");
    }
    // Runs whatever happened in the try, so the sockets are closed even when leaving the group
    // fails.
    closeSocks_work();
  }
  
  private void closeSocks_other()
  {
     Class dirClass = null;
	   Class[] parmTypes = null;
	   Object[] argparms = null;
	   Method m = null;
	   try
	   {
	     // Only the multicast privilege is enabled here, ahead of leaveGroup.
	     if (getUseSecurityManager().equals(SECURITY_MGR_NS))
	     {
	       dirClass = Class.forName("netscape.security.PrivilegeManager");
	       parmTypes = new Class[1];
	       parmTypes[0] = "".getClass();
	       m = (dirClass.getMethod("enablePrivilege", parmTypes));
	       argparms = new Object[1];
	       argparms[0] = "UniversalMulticast";
	       m.invoke(dirClass, argparms);
	     }
	     
	     // Runs in every mode, not only NS; any failure, including the reflection steps, is
	     // printed and closing continues.
	     ua_act.sockMcastIn.leaveGroup(gen_Mcast_Group);
	   }
	   catch (IOException iex)
	   {
	     if (DebugFlag.DEBUG)
	       SLPImpl.logError(className, 6, "closeSocks leaveGroup "
	           + "Mcast group address.");
	
	     System.out.println(iex);
	   }
	   catch (Exception ex) {
		System.out.println(ex);
	   }
	   catch (Throwable ex)
	   {
	     System.out.println(ex);
	     if (DebugFlag.DEBUG)
	       SLPImpl.logError(className, 6, "closeSocks leaveGroup "
	           + "Mcast group address.");
	   }
	   closeSocks_work();
  }
  
  /**
   * Closes receive, send and UDP sockets in that order; each must be non-null, so this relies on
   * sockInit_work having created all three.
   */
  private void closeSocks_work()
  {
    ua_act.sockMcastIn.close();
    ua_act.sockMcastOut.close();
    ua_act.sockUdp.close();

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceExit(className, "closeSocks", "");
  }

  /**
   * Opens a TCP connection to ipAddr:port and sets up its input and output
   * streams. Returns 0 on success and -1 on failure.
   */

  public int openTCP(String ipAddr, int port)
  {
    errorCode = 0;
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry(className, "openTCP", "");

    // Same dispatch as sockInit; errorCode was reset above and nothing on the success path changes
    // it, so openTCP_work returns 0 there.
    if (getUseSecurityManager().equals(SECURITY_MGR_IE))
    {
      return openTCP_IE(ipAddr, port);
    }
    else
    {
      return openTCP_other(ipAddr, port);
    }
  }
  
  private int openTCP_IE(String ipAddr, int port)
  {
  	// A failed assertion is ignored; a refused connect then fails in openTCP_work and returns -1.
  	try
	 {
	   // Ask the IE security manager for network permission.
	   PolicyEngine.assertPermission(PermissionID.NETIO);
	 }
	 catch (Exception ex)
	 {
	 }
	 return openTCP_work(ipAddr, port);
  }
  
  private int openTCP_other(String ipAddr, int port)
  {
	Class dirClass = null;
	Class[] parmTypes = null;
	Object[] argparms = null;
	Method m = null;
	try
	{
	  if (getUseSecurityManager().equals(SECURITY_MGR_NS))
	  {
	    dirClass = Class.forName("netscape.security.PrivilegeManager");
	    parmTypes = new Class[1];
	    parmTypes[0] = "".getClass();
	    m = (dirClass.getMethod("enablePrivilege", parmTypes));
	    argparms = new Object[1];
	    // Only connect and listen privileges are enabled here, not multicast.
	    argparms[0] = "UniversalConnect";
	    m.invoke(dirClass, argparms);
	    argparms[0] = "UniversalListen";
	    m.invoke(dirClass, argparms);
	  }
	}
	catch (Exception ex)
	{
	}
	return openTCP_work(ipAddr, port);
  }
  
  private int openTCP_work(String ipAddr, int port)
  {
    try
    {
      // Resolving ipAddr and connecting happen in this one blocking constructor call, with no
      // timeout set here.
      ua_act.sockTCP = new Socket(ipAddr, port);
    }
    catch (UnknownHostException uex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 6, "openTCP() - cannot connect to "
            + ipAddr + ":" + String.valueOf(port));

      System.out.println(uex);
      return -1;
    }
    catch (IOException ioex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 7, "openTCP() - cannot connect to "
            + ipAddr + ":" + String.valueOf(port));

      System.out.println(ioex);
      return -1;
    }

    try
    {
      // Streams are stored in ua_act beside the socket; if getting them fails, the connected
      // socket stays in ua_act.sockTCP until closeTCP clears it.
      ua_act.sockTCPin = ua_act.sockTCP.getInputStream();
      ua_act.sockTCPout = ua_act.sockTCP.getOutputStream();
    }
    catch (IOException ioex)
    {
      if (DebugFlag.DEBUG)
        SLPImpl.logError(className, 8, "openTCP() - cannot establish "
            + "stream to " + ipAddr + ":" + String.valueOf(port));

      System.out.println(ioex);
      return -1;
    }
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry(className, "sockInit", Integer
          .toHexString(errorCode));

    return errorCode;
  }

  /**
   * closes the tcp connection.
   */
  public void closeTCP(ReqCB rqcb)
  {
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceEntry(className, "closeTCP", "");

    // The request's flag is cleared even when no connection is open.
    rqcb.useTCPFlag = false;

    // A null socket means nothing is open, so a second call does nothing beyond clearing the flag.
    if (ua_act.sockTCP != null)
    {
      try
      {
        ua_act.sockTCP.close();
      }
      catch (Exception ex)
      {
        // ignore errors that occur on close
      }

      // Clearing all three references lets the null check above detect a closed connection on the
      // next call.
      ua_act.sockTCP = null;
      ua_act.sockTCPin = null;
      ua_act.sockTCPout = null;
    }

    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
      SLPImpl.logRASObj.traceExit(className, "closeTCP", "");
  }
  
  /**
   * This function will return the Security Mgr currently in use.
   * Options are NS=Netscape
   *             IE=Microsoft IE
   *             NO=No security Mgr.
   */
  public static String getUseSecurityManager()
  {
    // Declared outside the try so the catch can print how far detection got.
    String vendor = null;
    String version = null;
    // Detection runs only while nothing is cached; after that the value changes only through
    // setUseSecurityManager.
    if (useSecurityManager == null)
    {
        try {
            version = System.getProperty("java.version");
            if (version != null)
            {
              // Lexical compare of the trimmed version: 1.1.8 is below 1.2 at its third character
              // ('1' < '2'), so vendor checks follow, while 1.8.0 and 11 are at or above and
              // select NO.
              if (version.trim().compareTo("1.2") >= 0)
              {
                setUseSecurityManager(SECURITY_MGR_NO);
              }
              else
              {
                vendor = System.getProperty("java.vendor");
                // The prefix match is case-insensitive, and either a NETSCAPE or an IBM prefix
                // selects NS.
                if ( (vendor.toUpperCase().startsWith("NETSCAPE")) || (vendor.toUpperCase().startsWith("IBM")) )
                {
                  setUseSecurityManager(SECURITY_MGR_NS);
                }
                else if (vendor.substring(2).toUpperCase().startsWith("CROSOFT"))
                {
                  setUseSecurityManager(SECURITY_MGR_IE);
                }
                else
                {
                  System.out.println("getUseSecurityManager() got an unknown java.vendor. Vendor="+vendor+" \nSetting useSecurityManager to none.");
                  setUseSecurityManager(SECURITY_MGR_NO);
                }
              }
            }
            else
            {
              System.out.println("getUseSecurityManager() could not get java.version. Setting useSecurityManager to none.");
              setUseSecurityManager(SECURITY_MGR_NO);
            }
        } catch (Throwable t) {
            // On any throwable the cache stays unset, so this call returns null and detection runs
            // again on the next call.
            System.out.println("getUseSecurityManager() tossed an exception...");
            System.out.println("vendor="+vendor);
            System.out.println("version="+version);
            t.printStackTrace();
        }
    }
    return useSecurityManager;
  }
  static void setUseSecurityManager(String parm)
  {
  	// A null argument is ignored, so the cache cannot be reset to null here; called before the
  	// first getUseSecurityManager, it overrides detection.
  	if (parm != null)
  		useSecurityManager = parm;
  }
}
