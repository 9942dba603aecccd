/*
 * Holds the settings of one host session connection and drives its connect, stop and reconnect
 * life cycle. The constructor parses everything once from a Properties object. StartCommunication,
 * syncStopCommunication and SetCommStatus move connectState through the CONNECTION_* values,
 * either directly against the Transport given to setTransport or, when a TransportListener arrived
 * under P_TRANSPORT, by sending it "start" and "stop" events instead. SetCommStatus dispatches
 * comm events, wakes a thread waiting on synchBlockingStart and schedules reconnects: at once,
 * through the transport's slp host list, or on a restart thread that runs this object's run method
 * after a delay. An optional no-data checker thread switches to the next configured host when
 * nothing arrives in time, and many remaining methods read or write string entries in the shared
 * properties object.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.applet.Applet;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Implements Runnable so that SetCommStatus can build a restart thread with this object as its
 * target; run sleeps, then retries StartCommunication.
 */
public class ECLConnection implements Runnable
{
    static final String copyright = "Licensed Materials - Property of Acme\n" +
                                    "5648-D70\n" +
                                    "(C)Copyright Acme Ltd. 1996, 2002.  All Rights Reserved\n" +
                                    "US Government Users Restricted Rights - Use, duplication\n" +
                                    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
                                    "Acme Ltd.\n\n";


    // private variables
    private String name;
    private String label;					// session label or alias
	/**
	 * Session type number from SESSION_TYPE, default 1; the code branches on 2 (HTML DDS, WF), 3
	 * (code page default), 4 (port defaults, retry timing and the cics fields) and 5 (print buffer
	 * sizing, font table).
	 */
	private int type;
    
    /**
     * Current host, first read from SESSION_HOST and later changed by SetHost; hostPrimary keeps
     * the value from construction, so getHost(0) does not follow SetHost.
     */
    private String host;
    private boolean ContentionResolution = false;

    // primary and backup hosts
    private String hostPrimary;
    /**
     * Index 0 of getHost and getPort; indexes 1 and 2 come from hostBackup1/2 and portBackup1/2,
     * whose ports default like the primary port (2006 for type 4, else 23).
     */
    private int portPrimary;
    private String hostBackup1;
    private int portBackup1;
    private String hostBackup2;
    private int portBackup2;

    /**
     * Socket time-out from SESSION_TCPIP_SOCKET_TIMEOUT, default 0; this class only stores it and
     * returns it from GetTimeout.
     */
    private int timeout;
    /**
     * Code returned by getModel: SESSION_PS_SIZE for non-printer types, or for type 5 a code from
     * 2 to 5 derived from printBufferSize.
     */
    private int psSize;
    private int codePage;
    /**
     * Applet code base when SESSION_APPLET was given, otherwise null; the constructor also passes
     * it to the message loader.
     */
    private URL codebase;
    /**
     * Runtime class name, so a subclass reports its own name in ECLErr origins and trace records.
     */
    protected String className = this.getClass().getName();
    private String cicsNetname;
    private String initialTrans;
    private String initialTransEnabled;
    /**
     * Retry delay in milliseconds for type 4, or -1 when SESSION_CICS_RETRY_INTERVAL is absent or
     * not a number; -1 selects the 20-second default in run and permits an immediate first
     * reconnect in SetCommStatus.
     */
    private int cicsRetryInterval;
    
    private String cicsATIDisabled;
    private String cicsATIDisabledDebug;
    private int cicsEPITimeout;
    private int cicsInstallTimeout;
    /**
     * Set only when SESSION_SLP_ENABLED is exactly "true"; it switches SetCommStatus to asking the
     * transport for the next slp host before any restart thread is scheduled.
     */
    private boolean slp;
    
    protected Applet applet;
    /**
     * SESSION_SERVICE_MGR_HOST, with an empty string stored as null so a reader only has to test
     * for null.
     */
    String NCODServer;
    
    private boolean LULUSession = false;
    /**
     * The caller's own Properties object, not a copy: the constructor removes P_TRANSPORT from it
     * and the setters below write into it, so the caller sees those changes.
     */
    protected Properties properties;
    /**
     * Holds the listeners added by RegisterCommEvent and sends them the ECLCommEvent and
     * ECLErrorEvent objects built in this class.
     */
    protected EventDispatcher dispatcher;
    /**
     * Set by setTransport; StartCommunication (without a listener), RestartCommunication,
     * StopCommunication and the slp branches dereference it, so it must be set before those run.
     */
    private Transport aTransport;
    private Object sharedWFConn;
    
    // resource bundle (for msgs)
    public static NCoDMsgLoader msgLoader;

    // ras vars
    protected ECLLogInterface logRASObj = null;

    // trace stuff
    protected static boolean trace = false;

    // some useful constants
    static public final int CONNECTION_INIT = 0;
    /**
     * Life-cycle states run from 0 to 7; SetCommStatus also stores the codes from 8 to 37 in
     * connectState, so GetCommStatus can return any of them.
     */
    static public final int CONNECTION_PND_INACTIVE = 1;
    static public final int CONNECTION_INACTIVE = 2;
    static public final int CONNECTION_PND_ACTIVE = 3;
    static public final int CONNECTION_ACTIVE = 4;
    static public final int CONNECTION_READY = 5;
	static public final int CONNECTION_DEVICE_NAME_READY = 6;
	static public final int CONNECTION_WORKSTATION_ID_READY = 7;

    /**
     * SetCommStatus only stores this code: no stop, no reconnect and no readiness flags change.
     */
    static public final int CONNECTION_AUTOMATIC_INCREMENT_FAILED = 8;

	// Error events
	static final public int CONNECTION_LOCAL_CLIENT_NOT_FOUND = 9;
	/**
	 * Codes 9 and 10 are only stored by SetCommStatus, while every code from 11 to 36 is stored
	 * and followed by StopCommunication.
	 */
	static final public int CONNECTION_DEVNAME_IN_USE = 10;
    static final public int CONNECTION_DEVICE_DESCRIPTION_NOT_FOUND = 11;
    static final public int CONNECTION_CONTROLLER_DESCRIPTION_NOT_FOUND = 12;
    static final public int CONNECTION_DAMAGED_DEVICE_DESCRIPTION = 13;
    static final public int CONNECTION_DEVICE_NOT_VARIED_ON = 14;
    static final public int CONNECTION_DEVICE_NOT_AVAILABLE = 15;
    static final public int CONNECTION_DEVICE_NOT_VALID_FOR_SESSION = 16;
    static final public int CONNECTION_SESSION_INITIATION_FAILED = 17;
    static final public int CONNECTION_SESSION_FAILURE = 18;
    static final public int CONNECTION_CONTROLLER_NOT_VALID_FOR_SESSION = 19;
    static final public int CONNECTION_NO_MATCHING_DEVICE_FOUND = 20;
    static final public int CONNECTION_NOT_AUTHORIZED_TO_OBJECT = 21;
    static final public int CONNECTION_JOB_CANCELED = 22;
    static final public int CONNECTION_OBJECT_PARTIALLY_DAMAGED = 23;
    static final public int CONNECTION_COMMUNICATIONS_ERROR = 24;
    static final public int CONNECTION_NEGATIVE_RESPONSE_RECEIVED = 25;
    static final public int CONNECTION_STARTUP_RECORED_BUILT_INCORRECTLY = 26;
    static final public int CONNECTION_CREATION_OF_DEVICE_FAILED = 27;
    static final public int CONNECTION_CHANGE_OF_DEVICE_FAILED = 28;
    static final public int CONNECTION_VARY_ON_OR_VARY_OFF_FAILED = 29;
    static final public int CONNECTION_MESSAGE_QUEUE_DOES_NOT_EXIST = 30;
    static final public int CONNECTION_STARTUP_FOR_S36_WSF_RECEIVED = 31;
    static final public int CONNECTION_SESSION_REJECTED = 32;
    static final public int CONNECTION_SECURITY_FAILURE_ON_SESSION_ATTEMPT = 33;
    static final public int CONNECTION_AUTOMATIC_SIGNON_REJECTED = 34;
    static final public int CONNECTION_AUTOMATIC_CONFIGURATION_FAILED_OR_NOT_ALLOWED = 35;
    static final public int CONNECTION_SOURCE_SYSTEM_AT_INCOMPATIBLE_RELEASE = 36;
    /**
     * Unlike codes 11 to 36, SetCommStatus handles this one like the tail of CONNECTION_READY: it
     * stores it, clears retryCount and wakes a thread waiting on synchBlockingStart, so the
     * connection is not stopped.
     */
    static final public int CONNECTION_VIRTUAL_DEVICE_HAS_LESS_FUNCTION_THAN_SOURCE_DEVICE = 37;

    //encryption level
    static final public int ENCRYPTION_NONE = 0;
    /**
     * Values returned one at a time by GetEncryptionLevel; apart from ENCRYPTION_NONE they are
     * distinct powers of two.
     */
    static final public int ENCRYPTION_NOKEY = 1;
    static final public int ENCRYPTION_40BIT = 2;
    static final public int ENCRYPTION_56BIT = 4;
    static final public int ENCRYPTION_128BIT = 8;
    static final public int ENCRYPTION_168BIT = 16;

    // currently active constants
    protected int connectState;
    // indicates that the name of the device has automatically been incremented
    protected boolean deviceNameChanged = false;
	// number of times we have attempted to restart the session.
	private int retryCount;
    /**
     * Current port, parsed from SESSION_HOST_PORT with default 2006 for type 4 and 23 otherwise;
     * SetPort replaces it without touching portPrimary.
     */
    private int port;
    /**
     * Needs SESSION_AUTORECONNECT exactly "true"; without it the non-slp branch of SetCommStatus
     * never reconnects after a drop, and the slp branch only switches hosts.
     */
    protected boolean autoReconnect = false;
    /**
     * Needs SESSION_KEEPALIVE exactly "true"; "TRUE" or "yes" leave it false.
     */
    protected boolean keepAlive = false;
    /**
     * Set when DEVICE_NAME_READY is reported and cleared, together with deviceNameChanged and
     * workstationIDReady, when the connection goes INACTIVE.
     */
    protected boolean deviceNameReady = false;
	protected boolean workstationIDReady = false;
    /**
     * Pending delayed reconnect, non-null while a thread is inside run; syncStopCommunication sets
     * it to null, and run reads that after its sleep as the signal not to reconnect.
     */
    private Thread restartThread = null;
    protected static final String RESTART_THREAD_NAME = "ECLConnection restart";
    private boolean isNegCR; //Telnet TN_NEGOTIATE_CResolution
    /**
     * From SESSION_BIND7F_ARCHITECTURE_VIOLATION, default false, compared ignoring case.
     */
    private boolean isBIND7FArchitectureViolation;
    /**
     * When the P_TRANSPORT entry supplied a listener, start and stop requests go to it as
     * TransportEvents and those two methods leave connectState and the transport alone.
     */
    public TransportListener tListener;

    /**
     * Parsed from the literal "2500", so it starts as 2500; public and writable by any caller.
     */
    public int bmtuSizeReported = Integer.parseInt("2500");

    // max # of sessions we will support per limited session package
    protected final short maxSessLimit = 5;
    // session counter to keep track of # of active sessions within
    // a "limited session" package
    protected static short sessCounter = 0;

	// pub/retail API, API specific session disposal setting
	protected boolean sessLimited = false;
	protected boolean sessDisposed = false;

    /**
     * True only for type 2 when HTMLDDS is "true" ignoring case, for example "TRUE"; forced to
     * false for every other type.
     */
    protected boolean htmlDDS = false;
    /**
     * true means to draw vertical lines, therefore
     * if this flag is set, then column 1 and column 2 are meaningful.
     */
    protected boolean drawLines = false;
    /**
     * first column to draw a vertical line in
     */
    protected int drawLines_column1 = 0;
    /**
     * second column to draw a vertical line in
     */
    protected int drawLines_column2 = 0;
    private byte []kerberosTicket; //only used for sso
    /**
     * Length passed together with the ticket to setKerberosTicket; the array itself is kept by
     * reference.
     */
    private int kerberosTicketLength = 0;
    /**
     * Text handed to setStartupResponseRecord; null until then.
     */
    protected String startupResponse = null;
    /**
     * Monitor notified when READY or code 37 arrives and when setDisconnected(true) is called;
     * notify wakes only one waiting thread.
     */
    protected Object synchBlockingStart = new Object();
    /**
     * True after StartCommunication has registered this connection in ActiveSessionManager under
     * GetHostid, and false again after removeFromASM.
     */
    protected boolean inASM = false;
    /**
     * SESSION_WORKSTATION_ID value captured on the first SetWorkstationID call; StopCommunication
     * writes it back.
     */
    private String oldWorkstationID = null;
    /**
     * Ends up true exactly when SESSION_LABEL is missing or empty, which makes hostID include the
     * hash code.
     */
    protected boolean defaultHostID = false;
    /**
     * Fixed at construction; used as the ActiveSessionManager key.
     */
    protected String hostID;
    /**
     * Static, so one level is shared by every connection; see setTraceLevel.
     */
    protected static int traceLevel;
    //-------------------------------------------------------------------------
    // constructor
    // create ECLConnection
    protected ECLConnection(Properties p) throws ECLErr
    {  
        // The listener is taken out of p before p is kept as properties, so it is not held among
        // the string settings that the trace entry below prints and that getters read.
        tListener = (TransportListener)p.get("P_TRANSPORT");
        p.remove("P_TRANSPORT");
        // Every connection starts in CONNECTION_INIT, one of the two states from which
        // StartCommunication opens the transport.
        connectState = CONNECTION_INIT;
        retryCount = 0;
        
		String strVal = null;
		Object holdApplet;

        // save input props
        this.properties = p;

		// need to do this first...
		if ((holdApplet = properties.get("SESSION_APPLET")) != null)
		{
			// SESSION_APPLET must hold an Applet; any other object is rejected with ECL0010 naming
			// the key and the object's text.
			if (!(holdApplet instanceof Applet))
			{
				throw new ECLErr(className+":1", "ECL0010", "SESSION_APPLET", holdApplet.toString());
			}
			applet = (Applet)holdApplet;
			try
			{
				// Any exception from getCodeBase is also reported as ECL0010 for SESSION_APPLET.
				codebase = applet.getCodeBase();
			} catch (Exception ec) {
				throw new ECLErr(className+":0", "ECL0010", "SESSION_APPLET", applet.toString());
			}
			
			// msgLoader is static, so each new connection replaces the loader used by all of them;
			// it has to exist before the session limit check below, which reads a message from it.
			msgLoader = new NCoDMsgLoader(codebase, "hod");
		}
		else
		{
			msgLoader = new NCoDMsgLoader("hod");
			codebase = null;
			applet = null;
		}
		
    	// 1st thing - check for limited session pkg (if we can have an instance of this pkg)
		sessCounter++;
		// The counter is raised before the check, so with maxSessLimit 5 the sixth connection
		// built in a limited package sees 6 > 5 and fails with ECL0107; the increment is not
		// undone here when a later step of this constructor throws.
		setSessLimited();
		if (sessLimited && sessCounter > maxSessLimit)
		{
			throw new ECLErr(className, "ECL0107", msgLoader.get("KEY_MAX_SESSIONS_REACHED"));
		}

		// look for an NCoD Server
		strVal = properties.getProperty("SESSION_SERVICE_MGR_HOST");
		// An empty SESSION_SERVICE_MGR_HOST is treated the same as a missing one.
		if (strVal != null)
		{
			if (strVal.equals(""))
			{
				strVal = null;
			}
		}

		// save for later
		NCODServer = strVal;
        
        // initialize RAS
        init_RAS();

        // init_RAS runs before this check and before the first trace call because it creates
        // logRASObj; without capability 12 the constructor fails with ECL0014.
        if (!PkgCapability.hasSupport(12))
        {
            throw new ECLErr(className, "ECL0014");
        }
		
        // Tracing needs both the DEBUG flag and the static trace switch; logRASObj only exists
        // when DEBUG is set, so both tests guard every trace call.
        if (DebugFlag.DEBUG && trace)
             // log entry
            logRASObj.traceEntry(className, "ECLConnection", properties.toString());

        // set the connection name
        strVal = p.getProperty("SESSION_NAME");
        // A missing or empty SESSION_NAME becomes "A".
        if (strVal == null || strVal.equals(""))
        {
            name = "A";
		defaultHostID = true;
        }
	    else
        {
	        name = strVal;
	    }    
        // The label falls back to the name; only an explicit label clears defaultHostID, so a
        // given name with no label still gets the hash-code form below.
        strVal = p.getProperty("SESSION_LABEL");
	   if (strVal == null || strVal.equals(""))
        {
            label = name;
		defaultHostID = true;
        }
	    else
        {
	        label = strVal;
		defaultHostID = false;
	    }    
	
    // Example: with no name or label the key is "A:A:" followed by hashCode(), so two unnamed
    // connections normally get different ActiveSessionManager keys; name "B" with label "Pay"
    // gives "B:Pay".
    if(defaultHostID)
    hostID = new String(name+":"+label+":")+String.valueOf(hashCode());
    else
    hostID = new String (name+":"+label); 

        // SESSION_TYPE defaults to 1, but a non-numeric value such as "x" fails with ECL0010
        // instead of falling back.
        strVal = p.getProperty("SESSION_TYPE");
        if (strVal == null || strVal.equals(""))
        {
            type=1;
        }
        else
        {
            try
            {
                type = Integer.parseInt(strVal);
           } catch (NumberFormatException ec) {
               throw new  ECLErr(className+":4", "ECL0010", "SESSION_TYPE", strVal);
           }
       }

       // set host information
       host = p.getProperty("SESSION_HOST");
       // The port default depends on type, so SESSION_TYPE must be read first; a non-numeric port
       // fails with ECL0010.
       if (type == 4)
           strVal = p.getProperty("SESSION_HOST_PORT", "2006");
       else
           strVal = p.getProperty("SESSION_HOST_PORT", "23");
       try
       {
           port = Integer.parseInt(strVal);
       } catch (NumberFormatException ec) {
           throw  new ECLErr(className+":7", "ECL0010", "SESSION_HOST_PORT", strVal);
       }
	
	   //back up information
       hostPrimary = host;
       portPrimary = port;
       // Backup hosts stay null when absent; isNextServerExist and isLastConfiguredHost treat null
       // and blank names alike as no host.
       hostBackup1 = p.getProperty("hostBackup1");
       hostBackup2 = p.getProperty("hostBackup2");
   	   // Backup ports default like the primary port and fail with ECL0010 on non-numeric text,
   	   // even when no backup host is set.
   	   if (type == 4)
           strVal = p.getProperty("portBackup1", "2006");
       else
		   strVal = p.getProperty("portBackup1", "23");
       try
       {
           portBackup1 = Integer.parseInt(strVal);
       } catch (NumberFormatException ec) {
           throw  new ECLErr(className+":7", "ECL0010", "portBackup1", strVal);
       }

       if (type == 4)
           strVal = p.getProperty("portBackup2", "2006");
       else
		   strVal = p.getProperty("portBackup2", "23");
       try
       {
           portBackup2 = Integer.parseInt(strVal);
       } catch (NumberFormatException ec) {
           throw  new ECLErr(className+":7", "ECL0010", "portBackup2", strVal);
       }


       // set the size of the presentation space
        try {
            // Type 5 maps printBufferSize text to a code: "3564" gives 5, "3440" gives 4, "2560"
            // gives 3, and any other text, the default "1920" or even "abc", gives 2 without a
            // parse error.
            if (type == 5) {
                strVal = p.getProperty("printBufferSize", "1920");

                if (strVal.equals("3564"))
                    psSize = 5;
                else if(strVal.equals("3440"))
                    psSize = 4;
                else if(strVal.equals("2560"))
                    psSize = 3;
                 else  //defaulting to 1920
                   psSize = 2;
           }
           else {
               // For other types SESSION_PS_SIZE is parsed directly with default "2"; this parse
               // is the only thing in the try block that can throw.
               strVal = p.getProperty("SESSION_PS_SIZE", "2");
               psSize = Integer.parseInt(strVal);
           }

        } catch (NumberFormatException ec) {
            throw  new ECLErr(className+":8", "ECL0010", "SESSION_PS_SIZE", strVal);
        }

        // set the code page (if applicable)
        if (type == 3) {
        // Type 3 defaults to code page 1100 and fails with ECL0010 on non-numeric text.
        try {
            strVal = p.getProperty("SESSION_CODE_PAGE","1100");
            codePage = Integer.parseInt(strVal);
        } catch (NumberFormatException ec) {
                throw  new ECLErr(className+":9", "ECL0010", "SESSION_CODE_PAGE", strVal);
            }
        }
        else {
            try {
                // codePageKey KEY_JAPAN_KATAKANA overrides SESSION_CODE_PAGE with 290; otherwise
                // the default text "037" parses to 37.
                String strVal1 = p.getProperty("codePageKey","");
                if( strVal1.equals("KEY_JAPAN_KATAKANA") ) {
                    strVal = "290";
                }
                else {
                    strVal = p.getProperty("SESSION_CODE_PAGE","037");
                }
                codePage = Integer.parseInt(strVal);
            } catch (NumberFormatException ec) {
                    throw  new ECLErr(className+":10", "ECL0010", "SESSION_CODE_PAGE", strVal);
                }
        }
        // Both flags need exactly "true"; any other spelling counts as false.
        strVal = p.getProperty("SESSION_KEEPALIVE", "false");
        keepAlive = strVal.equals("true");
        strVal = p.getProperty("SESSION_AUTORECONNECT", "false");
        autoReconnect = strVal.equals("true");
		
		// check for SLP support
		strVal = p.getProperty("SESSION_SLP_ENABLED", "false");
		// Comparing from the literal side also gives false when the property is absent.
		slp = "true".equals(strVal);

        // check for socket time-out
        strVal = p.getProperty("SESSION_TCPIP_SOCKET_TIMEOUT", "0");
        // Default "0"; a non-numeric value fails with ECL0010.
        try
        {
            timeout = Integer.parseInt(strVal);
        } catch (NumberFormatException ec) {
            throw  new ECLErr(className+":11:", "ECL0010", "SESSION_TCPIP_SOCKET_TIMEOUT", strVal);
        }

        // Type 4 settings; for any other type these string fields stay null, so
        // IsInitialTransEnabled, IsCicsATIDisabled and IsCicsATIDisabledDebug must only be called
        // on type 4 connections.
        if (type == 4) {
            cicsNetname = p.getProperty("SESSION_CICS_NETNAME", String.valueOf(""));
        	initialTrans = p.getProperty("SESSION_CICS_INITIAL_TRANS", String.valueOf("CECI"));
        	initialTransEnabled = p.getProperty("SESSION_CICS_INITIAL_TRANS_ENABLED", String.valueOf("true"));
        	cicsATIDisabled = p.getProperty("SESSION_CICS_ATI_DISABLED", String.valueOf("false"));
        	cicsATIDisabledDebug = p.getProperty("SESSION_CICS_ATI_DISABLED_DEBUG", String.valueOf("false"));
            strVal = p.getProperty("SESSION_CICS_RETRY_INTERVAL");
            try {
                // Seconds become milliseconds, so "15" gives 15000; missing or non-numeric text
                // keeps -1 because the exception is swallowed, while "0" gives 0, which is not -1
                // and so is used as a zero delay.
                cicsRetryInterval = -1;
                if (strVal != null) {
                    Integer x = Integer.valueOf(strVal);
                    cicsRetryInterval = x.intValue() * 1000;
                }
            } catch(Exception except) {}  // if value is invalid, we'll just keep the default (that is, -1)

            // store the install time out value if set by user
            strVal = p.getProperty("SESSION_CICS_INSTALL_TIMEOUT");
            try{
                // Only a positive number replaces the default of 30: "45" gives 45, while "0",
                // "-5" or "abc" keep 30.
                cicsInstallTimeout = 30;
                if (strVal != null) {
                    Integer x = Integer.valueOf(strVal);
                    if (x.intValue() > 0) {
                        cicsInstallTimeout = x.intValue();
                    }
                }
            } catch (Exception except){}

            // store the epi time out value if set by user
            strVal = p.getProperty("SESSION_CICS_EPI_TIMEOUT");
            try{
                  // Same rule as the install time-out: default 30, replaced only by a positive
                  // number.
                  cicsEPITimeout = 30;
                  if (strVal != null) {
                      Integer x = Integer.valueOf(strVal);
                      if (x.intValue() > 0) {
                          cicsEPITimeout = x.intValue();
                      }
                  }
            } catch (Exception except){}

        }
        // HTMLDDS is only consulted for type 2; a missing entry means false.
        if (type==2) {
                strVal = p.getProperty("HTMLDDS");
                if (strVal == null) {
                    htmlDDS = false;
                } else {
                    htmlDDS =  new Boolean(strVal).booleanValue();
                 }
        }
        else{
            htmlDDS = false;
        }
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "ECLConnection", toString());

        // Contention resolution negotiation is on unless SESSION_NEGOTIATE_CRESOLUTION is set to
        // text other than "true" ignoring case; "False" or "no" turn it off.
        this.isNegCR = properties.getProperty("SESSION_NEGOTIATE_CRESOLUTION","true").equalsIgnoreCase("true");
        this.isBIND7FArchitectureViolation = properties.getProperty("SESSION_BIND7F_ARCHITECTURE_VIOLATION", "false").equalsIgnoreCase("true");

        // Environment parameters read here overwrite any connectionTimeout and
        // timeoutNoDataAtInitialization already in properties.
        initNoDataTimeout();

    } // end constructor
    /**
     * Asks ECLConnectorHelper, loaded and called by reflection, for a package id, and only 209
     * lifts the session limit. A missing class or missing getTkID or constructor means limited,
     * while any other failure, such as an exception inside the helper or a result that is not a
     * Short, means unlimited and prints a stack trace.
     */
    private void setSessLimited()
	{
		try
		{
			Object ecs = null;
            Class cECLConnType = null;
			
			// need to determine which pkg we are running within (if any)
			cECLConnType = Class.forName("com.ibm.eNetwork.ECL.ECLConnectorHelper");
			
			// get ref to object that supports helper methods
			Constructor ctor = cECLConnType.getConstructor((Class[]) null);
			// A public no-argument constructor is needed; without one getConstructor throws
			// NoSuchMethodException and the package counts as limited.
			ecs = ctor.newInstance((Object[])null);
			
			// get pkg type
            Method method = cECLConnType.getMethod("getTkID", (Class[]) null);
			// The result must be a non-null Short; a failed cast or null lands in the generic
			// handler, which leaves the session count unlimited.
			Short pkgType = (Short)method.invoke(ecs, (Object[])null);
			// only the special API pkg has no session limit
			if (pkgType.shortValue() == 209)
				sessLimited = false;
			else
				sessLimited = true;
		}
		catch (ClassNotFoundException cnfex)
		{
			// assume "limited API" (i.e. not special API pkg)
			sessLimited = true;
		}
        catch (NoSuchMethodException nsmex)
        {
                // assume "limited API" (i.e. not special API pkg)
                sessLimited = true;
        }
		catch (Exception ex)
		{
			// assume unlimited API 		
            sessLimited = false;
			ex.printStackTrace();
		}
	}    

    // convert "true"/"false" values to "1"/"0"
    private void convertData(Properties p)
    {
        // Rewrites in place every property whose value is exactly "true" or "false" to "1" or "0";
        // spellings such as "TRUE" are left alone, and keys found only among default properties
        // are written into p itself.
        Enumeration keys = p.propertyNames();
        while (keys.hasMoreElements())
        {
            String key = (String) keys.nextElement();
            String value = p.getProperty(key);
            if (value.equals("true") || value.equals("false"))
            {
                String newvalue ;
                if (value.equals("true")) newvalue = String.valueOf(1);
                else   newvalue = String.valueOf(0);

                p.put(key,newvalue);

            }

        }
    }


    // set the devicename
    public void SetDeviceName(String name) {
         // Stored under deviceName, the entry GetDeviceName reads; the name must not be null
         // because Properties rejects null values.
         properties.put("deviceName", name);
    }

    public void SetHost(String name){
        // Changes only the current host; getHost(0) still returns the primary host read at
        // construction.
        host = name;
    }

    public void setContentionResolution(boolean isStart)
    {
        ContentionResolution = isStart;
    }

    public boolean getContentionResolution()
    {
        return ContentionResolution;
    }
    public void set_LULU_Session(boolean isEnable)
    {
       LULUSession = isEnable;
    }
    public boolean is_LULU_Session(){
        return LULUSession;
    }
// Negotiate TN_Contention Resolution
    public boolean isNegotiateCResolution()
    {
        return isNegCR;
    }
    public void setNegotiatedCResolution(boolean isNegCR)
    {
        this.isNegCR = isNegCR;
    }

    public boolean isBIND7FArchitectureViolation() {
        return isBIND7FArchitectureViolation;
    }

    public void setBIND7FArchitectureViolation(boolean bind7FArchitectureViolation) {
        this.isBIND7FArchitectureViolation = bind7FArchitectureViolation;
    }
    public void SetPort(int p){
        // Changes only the current port; getPort(0) still returns portPrimary.
        port = p;
    }


    // init_RAS -- initialize RAS services
    private void init_RAS() throws ECLErr
    {
		
        // Without the DEBUG flag nothing happens here and logRASObj stays null, which is why every
        // trace call in this class checks the same flag.
        if (DebugFlag.DEBUG)
        {
            String strVal = null;

            // apply the requested trace levels
            if (properties.containsKey("SESSION_TRACE"))
            {
                strVal = properties.getProperty("SESSION_TRACE");
                if (strVal != null)
                {
                    // SESSION_TRACE is a space-separated list of name or name=level tokens: "A=2
                    // B" sets level 2 for A and level 1 for B, and a token starting with '=' has
                    // no '=' above index 0, so it is passed whole with level 1.
                    StringTokenizer st = new StringTokenizer(strVal, " ");
                    if (st.countTokens() > 0)
                    {
                        while (st.hasMoreTokens())
                        {
                            strVal = st.nextToken();
                            int level = 1;
                            if (strVal.indexOf('=') > 0)
                            {
                                StringTokenizer st2= new StringTokenizer(strVal, "=");
                                strVal = st2.nextToken();
                                // A non-numeric level throws NumberFormatException and a token
                                // like "A=" throws NoSuchElementException, both unchecked and both
                                // leaving the constructor; a name that SetTraceLevel rejects gives
                                // ECL0010 instead.
                                level = Integer.parseInt(st2.nextToken());

                            }
                            if (! ECLTrace.SetTraceLevel(strVal, level))
                            {
                                throw new ECLErr(className+":11", "ECL0010", "SESSION_TRACE", strVal);
                            }
                        }
                    }
                }
            }
            // create instance of log object for this instance then init
            logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_SESSION, String.valueOf(properties.getProperty("SESSION_NAME")));
        }
    }


    public int GetConnType(){
        return type;
    }

    /**
     * Changing the type later does not recompute port, psSize, code page or the type 4 fields,
     * which the constructor derived from it.
     */
    public void SetConnType(int t){
        type = t;
    }

    /**
     * Reports ENCRYPTION_NONE unless a transport is set, connected, and offers an SSL interface
     * with a cipher suite name; the level is then taken from substrings of that name.
     */
    public int GetEncryptionLevel()
    {
    	int retVal = ECLConnection.ENCRYPTION_NONE;
    	
    	if(aTransport != null)
    	{
    		if(aTransport.isConnected() == true)
    		{
    			HODSSLIntf sslIntf = aTransport.getHODSSLIntf();
    			
    			if(sslIntf != null)
    			{
    				String cipherSuite = sslIntf.getCipherSuite();
    				if (cipherSuite != null)
    				{
                        // Tests run in this order, and a substring at index 0 does not count.
                        // SSL_RSA_WITH_RC4_128_MD5 gives 128BIT; SSL_RSA_WITH_3DES_EDE_CBC_SHA
                        // gives 168BIT; SSL_RSA_EXPORT_WITH_DES40_CBC_SHA contains neither "_40_"
                        // nor "_DES_", so it gives 40BIT through "_DES40_"; SSL_RSA_WITH_NULL_MD5
                        // gives NONE. A name holding both "_128_" and "_3DES_" reports 128BIT.
                        if (cipherSuite.indexOf("_128_") > 0)
                        {
                            retVal = ECLConnection.ENCRYPTION_128BIT;
                        }
                        else if (cipherSuite.indexOf("_3DES_") > 0)
                        {
                            retVal = ECLConnection.ENCRYPTION_168BIT;
                        }
                        else if (cipherSuite.indexOf("_40_") > 0)
                        {
                            retVal = ECLConnection.ENCRYPTION_40BIT;
                        }
                        else if (cipherSuite.indexOf("_DES_") > 0)
                        {
                            retVal = ECLConnection.ENCRYPTION_56BIT;
                        }
                        else if (cipherSuite.indexOf("_DES40_") > 0)
                        {
                            retVal = ECLConnection.ENCRYPTION_40BIT;
                        }
                        else if( (cipherSuite.indexOf("_NULL_")) > 0 || (cipherSuite == null) )
                        {
                            // cipher suite with HMAC only
                            retVal = ECLConnection.ENCRYPTION_NONE;
                        }
                        else if( cipherSuite.indexOf("SSL_") >= 0)
                            retVal = ENCRYPTION_NOKEY;
    				}
    			}
    		}
    	}
    	
        // A suite name that matches none of the substrings ends as NOKEY when it contains "SSL_"
        // anywhere and otherwise keeps NONE, as a TLS_ name with an unlisted cipher would.
        return retVal;
    }
    public String GetName(){
        return name;
    }
    public String GetLabel(){
        return label;
    }

    /**
     * Key for ActiveSessionManager in StartCommunication and removeFromASM; fixed at construction.
     */
    public String GetHostid(){
      return hostID;
    }
    public int GetCodePage(){
        return codePage;
    }
    public String GetHost() {
		return host;
    }

	public int GetPort() {
        return port;
    }
//back up host
	private int backupIndex = 0;

    public int getBackupIndex() {
        return backupIndex;
    }

    /**
     * No range check: an index above 2 makes getLUName() return "" and isNextServerExist false,
     * while isLastConfiguredHost then returns true.
     */
    public void setBackupIndex(int index) {
        backupIndex = index;
    }

	/**
	 * Index 0 is the primary host from construction, 1 and 2 the backups, which are null when not
	 * configured; any other index returns an empty string.
	 */
	public String getHost(int index) {
        if (index == 0) {
            return hostPrimary;
        } else if (index == 1) {
            return hostBackup1;
        } else if (index == 2) {
            return hostBackup2;
        }

        return "";
    }

    /**
     * Same indexes as getHost; an out-of-range index returns 0.
     */
    public int getPort(int index) {
        if (index == 0) {
            return portPrimary;
        } else if (index == 1) {
            return portBackup1;
        } else if (index == 2) {
            return portBackup2;
        }

        return 0;
    }

    /**
     * LU names are read live from properties with default "", so later changes to SESSION_LU_NAME
     * or LUNameBackup1/2 are seen.
     */
    public String getLUName(int index) {
        if (index == 0) {
            return properties.getProperty("SESSION_LU_NAME", "");
        } else if (index == 1) {
            return properties.getProperty("LUNameBackup1", "");
        } else if (index == 2) {
            return properties.getProperty("LUNameBackup2", "");
        }

        return "";
    }

    public void incrIgnoreTimeout() {
        // Forwarded to the transport; both counters calls do nothing until setTransport has been
        // called.
        if (aTransport != null) {
            aTransport.incrIgnoreTimeout();
        }
    }

	public void decrIgnoreTimeout() {
	    if (aTransport != null) {
		    aTransport.decrIgnoreTimeout();
		}
    }

	/**
	 * @return whether time-out has happened
	 */
	public boolean isTimedOut() {
        // Reads the transport's wasTimedOut field; false when no transport is set.
        if (aTransport != null) {
            return aTransport.wasTimedOut;
        }

        return false;
    }

    public int GetTimeout() {
        return timeout;
    }

    public String GetNetName() {
        return cicsNetname;
    }

    public String GetInitialTransaction() {
        return initialTrans;
    }

    public boolean IsInitialTransEnabled() {
        // Anything other than "false" ignoring case counts as enabled, including the default
        // "true" and text such as "no".
        if (initialTransEnabled.equalsIgnoreCase("false")) {
            return false;
        } else {
            return true;
        }

    }

    public boolean IsCicsATIDisabled() {
        // Only "true" ignoring case disables; the default is "false".
        if (cicsATIDisabled.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }

    }

    public boolean IsCicsATIDisabledDebug() {
        if (cicsATIDisabledDebug.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }

    }
        // return total time spent waiting for Install to complete (for CICS)
        public int GetCicsInstallTimeout(){
         return cicsInstallTimeout;
        }
        // return the EPI time out (for CICS)
        public int GetCicsEPITimeout(){
         return cicsEPITimeout;
        }


    /**
     * ACTIVE and READY count as started, PND_ACTIVE does not, so setTransportReceiveBuffSize still
     * applies while a connect is pending.
     */
    public  boolean IsCommStarted() {
	return  connectState == CONNECTION_ACTIVE ||
            connectState == CONNECTION_READY;
    }
    public  boolean IsCommReady() {
        if (connectState == CONNECTION_READY){
        return true;
        }
        return false;
    }
    
    /**
     * May return an error code from 8 to 37 as well as a life-cycle state, because SetCommStatus
     * stores those codes too.
     */
    public int GetCommStatus(){
        return(connectState);
    }
    /**
     * Wraps the error in an ECLErrorEvent for the listeners; connectState stays as it is.
     */
    public synchronized void SetCommError(ECLErr e){ 
		dispatcher.dispatchEvent(new ECLErrorEvent(this, e));
    }

    /**
     * Records a reported status with side effects chosen per value, may reconnect, and dispatches
     * an ECLCommEvent when connectState changed. With signalReconnect false no reconnect path
     * runs. It is synchronized on this object like StartCommunication, which it may call on the
     * same thread.
     */
    public synchronized void SetCommStatus(int status, boolean signalReconnect) {
        if (DebugFlag.DEBUG && trace)
             logRASObj.traceEntry(className,"SetCommStatus", String.valueOf(status), String.valueOf(signalReconnect));

        // oldState serves the final change test and the reconnect test: a drop that follows
        // PND_INACTIVE, which syncStopCommunication sets for a requested stop, never reconnects.
        int oldState = connectState;
        switch (status) {
        case CONNECTION_INIT:
        case CONNECTION_AUTOMATIC_INCREMENT_FAILED:
        case CONNECTION_DEVNAME_IN_USE:
        case CONNECTION_LOCAL_CLIENT_NOT_FOUND :
        case CONNECTION_PND_ACTIVE: {
            // don't do anything to the event, just update status
            connectState = status;
            break;
        }
        case CONNECTION_PND_INACTIVE: {
            // don't do anything to the event, just update status
            connectState = status;
            break;
        }
        case CONNECTION_INACTIVE: {
            // Going INACTIVE clears the device name and workstation ID readiness flags, so both
            // must be reported again on the next connect.
            connectState = status;
            deviceNameReady = false;
            deviceNameChanged = false;
            workstationIDReady = false;
            break;
        }
        case CONNECTION_ACTIVE: {
            // don't do anything to the event, just update status
            connectState = status;
            break;
        }
        case CONNECTION_READY: {
            // don't do anything to the event, just update status
            connectState = status;
            // A successful connect resets retryCount, so the next drop may again reconnect at
            // once; this case has no break and continues into the next case, which stores the
            // status again and wakes a waiter.
            retryCount = 0;

	    // stop trying other SLP hosts
	    if(slp) {
		aTransport.setTryNextSLPHost(false);
	    }
        }
		// Reached directly for code 37 and from CONNECTION_READY; either way one thread waiting on
		// synchBlockingStart is woken.
		case CONNECTION_VIRTUAL_DEVICE_HAS_LESS_FUNCTION_THAN_SOURCE_DEVICE: {
			// don't do anything to the event, just update status
			connectState = status;
			retryCount = 0;
			// wake up anyone waiting for the connection to start
			synchronized (synchBlockingStart) {
				synchBlockingStart.notify();
			}
			break;
        }

        // Leaves connectState unchanged, so the state-change dispatch at the end is skipped; the
        // event sent here always reports started true, and deviceNameChanged is set along with
        // deviceNameReady.
        case CONNECTION_DEVICE_NAME_READY : {
            // the event destined for send is occuring
            deviceNameReady = true;
	    deviceNameChanged = true;
            // send event
            dispatcher.dispatchEvent(new ECLCommEvent(this,true));
	    // stop trying other SLP hosts
	    if(slp) {
		aTransport.setTryNextSLPHost(false);
	    }
            break;
        }

		// Same pattern for the workstation ID: connectState is kept and one event with started
		// true is sent.
		case CONNECTION_WORKSTATION_ID_READY: {
			// the event destined for send is occuring
			workstationIDReady = true;
            dispatcher.dispatchEvent(new ECLCommEvent(this,true));
	    // stop trying other SLP hosts
	    if(slp) {
		aTransport.setTryNextSLPHost(false);
	    }
		break;
		}

        // Each code from 11 to 36 is stored as the state and stops the connection. Because
        // connectState already holds the error code, the close branch of syncStopCommunication,
        // which needs ACTIVE, PND_ACTIVE or READY, is skipped; forced disconnect on the transport,
        // restart-thread cancellation, the listener stop event and the workstation ID restore
        // still run. No reconnect follows, since the state is not INACTIVE.
        case CONNECTION_DEVICE_DESCRIPTION_NOT_FOUND:
        case CONNECTION_CONTROLLER_DESCRIPTION_NOT_FOUND:
        case CONNECTION_DAMAGED_DEVICE_DESCRIPTION:
        case CONNECTION_DEVICE_NOT_VARIED_ON:
        case CONNECTION_DEVICE_NOT_AVAILABLE:
        case CONNECTION_DEVICE_NOT_VALID_FOR_SESSION:
        case CONNECTION_SESSION_INITIATION_FAILED:
        case CONNECTION_SESSION_FAILURE:
        case CONNECTION_CONTROLLER_NOT_VALID_FOR_SESSION:
        case CONNECTION_NO_MATCHING_DEVICE_FOUND:
        case CONNECTION_NOT_AUTHORIZED_TO_OBJECT:
        case CONNECTION_JOB_CANCELED:
        case CONNECTION_OBJECT_PARTIALLY_DAMAGED:
        case CONNECTION_COMMUNICATIONS_ERROR:
        case CONNECTION_NEGATIVE_RESPONSE_RECEIVED:
        case CONNECTION_STARTUP_RECORED_BUILT_INCORRECTLY:
        case CONNECTION_CREATION_OF_DEVICE_FAILED:
        case CONNECTION_CHANGE_OF_DEVICE_FAILED:
        case CONNECTION_VARY_ON_OR_VARY_OFF_FAILED:
        case CONNECTION_MESSAGE_QUEUE_DOES_NOT_EXIST:
        case CONNECTION_STARTUP_FOR_S36_WSF_RECEIVED:
        case CONNECTION_SESSION_REJECTED:
        case CONNECTION_SECURITY_FAILURE_ON_SESSION_ATTEMPT:
        case CONNECTION_AUTOMATIC_SIGNON_REJECTED:
		case CONNECTION_AUTOMATIC_CONFIGURATION_FAILED_OR_NOT_ALLOWED:
        case CONNECTION_SOURCE_SYSTEM_AT_INCOMPATIBLE_RELEASE :
        {
            // the connection has died
            connectState = status;
            StopCommunication();
            break;
        }

        // Unknown values are ignored and leave connectState unchanged.
        default:
            break;
        } /* end switch */

	// SLP support
	if(slp)
	{
	    // With slp on, a drop first tries the next slp host at once; only when none is left, and
	    // autoReconnect is on, does a restart thread start, and only if none is pending or the
	    // caller is that restart thread itself.
	    if(oldState != CONNECTION_PND_INACTIVE && signalReconnect && connectState == CONNECTION_INACTIVE)
	    {
		// Try to connect to the next SLP token
		if(aTransport.tryNextSLPHost())
		    StartCommunication();
		else if(autoReconnect
                            && (restartThread == null
                            || (Thread.currentThread() == restartThread))) {

                            restartThread = new Thread(this, RESTART_THREAD_NAME);
                            restartThread.start();
		}
	    }
	}
	else
	{
	    // Worked case, type 1 with autoReconnect on: the first drop after READY finds retryCount
	    // 0, raises it to 1 and calls StartCommunication on this thread. If that attempt drops
	    // too, retryCount is 1, so a restart thread sleeps 20 seconds and retries with retryCount
	    // 2. For type 4 with a retry interval set, every reconnect goes through the restart
	    // thread.
	    if((oldState != CONNECTION_PND_INACTIVE)&&(autoReconnect)&&(signalReconnect)&&(connectState == CONNECTION_INACTIVE))
	    {
		// While a restart thread is pending and the report comes from another thread, nothing is
		// started and the pending thread does the retry; a report arriving on the restart thread
		// itself always starts a fresh restart thread.
		if(((retryCount == 0 && (type != 4 || (cicsRetryInterval == -1))) || (restartThread != null))
                        && Thread.currentThread() != restartThread)
		{
		    // reconnect immediately, unless a restart thread is already pending
		    if(restartThread == null)
		    {
		        retryCount++;
		        StartCommunication();
		    }
		}
		else
		{
		    restartThread = new Thread(this, RESTART_THREAD_NAME);
		    restartThread.start();
		}
	    }
	}

    // Listeners hear every change of connectState; the flag is true only for ACTIVE and READY, so
    // PND_ACTIVE to ACTIVE and ACTIVE to READY both send true.
    if (connectState != oldState) {
        // If changed, then a state change so dispatch event
        dispatcher.dispatchEvent(new ECLCommEvent(this, (connectState == CONNECTION_ACTIVE || connectState == CONNECTION_READY)));
    }

	    if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className,"SetCommStarted", "");
    }
   
	/**
	 * Body of the restart thread started by SetCommStatus: it waits, then reconnects unless the
	 * restart was cancelled or a stop is under way.
	 */
	public void run()
	{
		try
		{
            // 20000 ms by default; type 4 uses cicsRetryInterval when it was configured, for
            // example 15000 for "15".
            int retryInterval = 20000;  //20 seconds
           if (type == 4 && (cicsRetryInterval != -1)) {
                retryInterval = cicsRetryInterval;
            }
			// An interrupt ends the wait early and still goes on to the checks below.
			Thread.sleep(retryInterval, 0);
		}
		catch (InterruptedException e)
		{
		}

		// syncStopCommunication sets restartThread to null, so a stop during the sleep cancels
		// this retry.
		if (restartThread == null)
			return;			// stop communication has been called

		// The retry is counted even when skipped; PND_INACTIVE means a stop is in progress, so
		// StartCommunication is not called then.
		retryCount++;
		if(connectState != CONNECTION_PND_INACTIVE)
		    StartCommunication();

		// The field is cleared only if StartCommunication did not put a newer restart thread
		// there, so a newer pending thread stays recorded.
		if(Thread.currentThread() == restartThread)
			restartThread = null;
	}
   

    public boolean IsDeviceNameReady() {
        return deviceNameReady;
    }

    public String GetDeviceName() {
        // Read live from the deviceName property, which SetDeviceName writes.
        return properties.getProperty("deviceName");
    }

	public boolean isDeviceNameChanged()
	{
		return deviceNameChanged;
	}

	public void setDeviceNameChanged(boolean deviceNameChanged)
	{
		this.deviceNameChanged = deviceNameChanged;
	}

	public boolean IsWorkstationIDReady() {
		return workstationIDReady;
	}

	public String GetWorkstationID() {
		return properties.getProperty("SESSION_WORKSTATION_ID");
	}

	/**
	 * Only the first call saves the original ID; later calls keep that first value, so
	 * StopCommunication restores the ID from before any change. The new ID must not be null
	 * because Properties rejects null values.
	 */
	public void SetWorkstationID(String workstationID) {
		if (oldWorkstationID == null)
			oldWorkstationID = GetWorkstationID();
		properties.put("SESSION_WORKSTATION_ID", workstationID);
	}

	/**
	 * Called by StartCommunication before reopening after INACTIVE; empty here and protected, so a
	 * subclass may override it.
	 */
	protected void sessionReset() {
    	// do nothing
	}

	// will start communication asynchronously
    public synchronized void StartCommunication() {

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className,"StartCommunication", "");

		// With a listener, the start goes out as a TransportEvent and neither connectState nor the
		// transport is touched. Otherwise the transport opens only from INIT or INACTIVE; a call
		// in any other state, such as PND_ACTIVE, does nothing.
		if (tListener != null) {
			tListener.transportHandler(new TransportEvent(this, "start", null, 0));
		}
		else if (connectState == CONNECTION_INIT ||
                 connectState == CONNECTION_INACTIVE) {
		// The reset runs for a fresh start after INACTIVE and for the first immediate retry
		// (retryCount 1), but not for restart-thread retries with retryCount 2 or more; it also
		// clears the no-data flag used by the timeout checker.
		if (connectState == CONNECTION_INACTIVE && retryCount <= 1)
                {
	        set32705250DataCome(false);
    		sessionReset();
		}
			// PND_ACTIVE is set before open, so another StartCommunication arriving before the
			// transport reports a new state does not open again.
			connectState = CONNECTION_PND_ACTIVE;
			aTransport.open();
			// Registers under GetHostid with the parent of the transport's presentation space;
			// removeFromASM undoes this.
			ActiveSessionManager.addActiveSession(GetHostid(),
			                                      aTransport.getECLPS().GetParent());
			inASM = true;
        } // end if

        if (DebugFlag.DEBUG && trace)
             logRASObj.traceExit(className,"StartCommunication", "");
    }


    /**
     * Reopens the transport without checking connectState or the listener, after clearing the
     * acquiesced and disconnected flags and calling clearBuffer, unlockKeyboard and endOfRecord on
     * the presentation space.
     */
    public synchronized void RestartCommunication()
    {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className,"RestartCommunication", "");
		setAcquiesced(false);
		setDisconnected(false);
		aTransport.getECLPS().clearBuffer();
		aTransport.getECLPS().unlockKeyboard();
		aTransport.getECLPS().endOfRecord();
		aTransport.open();

        if (DebugFlag.DEBUG && trace)
             logRASObj.traceExit(className,"RestartCommunication", "");
    }
    
    /**
     * Marks the transport for forced disconnect before the synchronized stop, then restores the
     * workstation ID saved by the first SetWorkstationID call, if any; a transport is needed here
     * even when a listener handles the stop.
     */
    public void StopCommunication() {
        aTransport.setForceDisconnect(true);
        syncStopCommunication();
        if (oldWorkstationID != null) {
            properties.put("SESSION_WORKSTATION_ID", oldWorkstationID);
        }
    }

   
    /**
     * Drops this connection's key from ActiveSessionManager and clears inASM.
     */
    protected void removeFromASM() {
        ActiveSessionManager.removeActiveSession(GetHostid());
        inASM = false;
    }

    
    /**
     * Cancels any pending restart thread, then either sends a stop event to the listener or, from
     * ACTIVE, PND_ACTIVE or READY, moves to PND_INACTIVE and closes the transport; other states
     * only get the cancellation and the slp reset.
     */
    public synchronized void syncStopCommunication() {
        
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className,"StopCommunication", "");
        
        // The restart thread is stopped outright unless BaseEnvironment.isAcsPackage reports true;
        // clearing the field in both cases is what makes run skip its reconnect.
        if (restartThread != null) {
            if(!BaseEnvironment.isAcsPackage()) {
                restartThread.stop();
            }
            restartThread = null;
        }
        
        // The listener path also removes the ASM entry, whatever connectState holds.
        if (tListener != null) {
        	tListener.transportHandler(new TransportEvent(this, "stop", null, 0));
		    removeFromASM();
        }
        else if (connectState == CONNECTION_ACTIVE ||
            connectState == CONNECTION_PND_ACTIVE ||
            connectState == CONNECTION_READY) { 
        
            // PND_INACTIVE set before close marks the stop as requested: when the transport then
            // reports INACTIVE, SetCommStatus sees oldState PND_INACTIVE and does not reconnect;
            // retryCount is cleared for the next start.
            connectState = CONNECTION_PND_INACTIVE;
            retryCount = 0;
            aTransport.close();
		    removeFromASM();
        } 
        
		// slp host rotation is switched off after every stop.
		if (slp)
	 		aTransport.setTryNextSLPHost(false);
        
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className,"StopCommunication", "");
    }


    // register this object to receive events from the Transport
    public void RegisterCommEvent(ECLCommNotify l, boolean useCurrentState) {
          
        if ( (DebugFlag.DEBUG && trace)) {            
            logRASObj.traceEntry(className, "RegisterCommEvent",  
                l.toString() +  ", " + String.valueOf(useCurrentState));
        }
        
        if (l != null) {
            // not sure we have to check here for duplicates...
            dispatcher.addListener(l);
        }
    
        // With useCurrentState an event for the current state goes out at once, started true for
        // ACTIVE or READY, so a new listener learns the state without waiting for a change.
        if (useCurrentState)
            dispatcher.dispatchEvent(new ECLCommEvent(this, (connectState == CONNECTION_ACTIVE || connectState ==  CONNECTION_READY)));
  
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "RegisterCommEvent", "");
    }


   
    // unregister this object from receiving events from the Transport
    public void UnregisterCommEvent(ECLCommNotify l) {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "UnregisterCommEvent",
                                 l.toString());
        if (l != null) {
            dispatcher.removeListener(l);
        }

        if (DebugFlag.DEBUG && trace)
                logRASObj.traceExit(className, "UnregisterCommEvent", "");
    }


    /**
     * Only traces; the data stream is not stored.
     */
    public void setDS(DataStream ds) {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "setDS", ds.toString());

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "setDS", "");
    }

    // set reference to the transport
    public void setTransport(Transport t) {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "setTransport", t.toString());

        // Only the reference changes; no open, close or state change happens here.
        aTransport = t;

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "setTransport", "");
    }

    public Transport getTransport(){
        return aTransport;
    }
    
	/**
	 * Returns the live properties object, so a caller's changes reach every getter that reads it.
	 */
	public Properties getProperties() {
            if (DebugFlag.DEBUG && trace) {
                logRASObj.traceEntry(className, "getProperties", "");
                logRASObj.traceExit(className, "getProperties",
                                    properties.toString());
            }

            return properties;
	}

	/**
	 * Returns the code chosen in the constructor, not a character count.
	 */
	protected int getModel() {
            if (DebugFlag.DEBUG && trace) {
                logRASObj.traceEntry(className, "getModel", "");
                logRASObj.traceExit(className, "getModel",
                                    String.valueOf(psSize));
            }

            return psSize;
        }

    //--------------------------------------------------
    // SLP support
    //--------------------------------------------------

    public int getSLPMaxWait() {
	// Default 200; non-numeric SESSION_SLP_MAX_WAIT_TIME also gives 200, while negative numbers
	// pass through.
	int maxWait = 200;
	String tmpString = properties.getProperty("SESSION_SLP_MAX_WAIT_TIME", "200");
	try {
	    maxWait = Integer.parseInt(tmpString);
	}
	catch(NumberFormatException e) {
	    // default to 200
	    maxWait = Integer.parseInt("200");
	}
	return maxWait;
    }

    public String getScope()
    {
	return properties.getProperty("SESSION_SLP_SCOPE", "");
    }

    public String getAS400Name() {
        return properties.getProperty("SESSION_SLP_AS400_NAME", "");
    }

    public boolean getThisScopeOnly()
    {
	// Only exact "true" counts; absent means false.
	String s = properties.getProperty("SESSION_SLP_THIS_SCOPE_ONLY");
	return("true".equals(s));
    }

    /**
     * Get the CICS server name
     */
    public String GetCICSServer()
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "GetCICSServer", "");
            logRASObj.traceExit(className, "GetCICSServer",
                                    properties.getProperty("SESSION_CICS_SERVER_NAME", ""));
        }
        return properties.getProperty("SESSION_CICS_SERVER_NAME", "");
    }

    /**
     * Get the CICS gateway code page
     */
    public int GetCICSGWCodePage()
    {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "GetCICSGWCodePage", "");
        // Default "000" gives 0; non-numeric text throws NumberFormatException to the caller.
        String strVal = properties.getProperty("SESSION_CICS_GW_CODE_PAGE", "000");
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "GetCICSGWCodePage", strVal);
        return Integer.parseInt(strVal);
    }

    public final boolean getTNEnhanced()
    {
        // Only exact "true" counts.
        return properties.getProperty("SESSION_TN_ENHANCED", "false").equals("true");
    }

    // LU name of the currently selected host
    public final String getLUName()
    {
        // Uses the current backupIndex, so the result follows setBackupIndex.
        return getLUName(backupIndex);
    }

    /**
     * Static, one switch for every connection; ignored without DEBUG, otherwise level 1 or more
     * turns tracing on and 0 or below turns it off.
     */
    public static void setTraceLevel(int level)
    {
        if (DebugFlag.DEBUG)
        {
            traceLevel = level;
            trace = traceLevel >= 1;
        }
    }

    public static int getTraceLevel()
    {
        return traceLevel;
    }

    /**
     * Get SSL (false when the security protocol is SSH)
     */
    public boolean getSSL()
    {
        // SSH overrides SESSION_SSL: "true" together with SESSION_SECURITY_PROTOCOL
        // SESSION_PROTOCOL_SSH returns false; only exact "true" counts at all.
        String s = properties.getProperty("SESSION_SSL", "false");
	boolean ssl = "true".equals(s);
	if (ssl && "SESSION_PROTOCOL_SSH".equals(properties.getProperty("SESSION_SECURITY_PROTOCOL")))
		ssl = false;
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getSSL", "");
            logRASObj.traceExit(className, "getSSL",
                                    String.valueOf(ssl));
        }
        return ssl;
     }

    /**
     * Get the SecurityProtocol
     */
    public String getSecurityProtocol()
    {
        // SESSION_PROTOCOL_TLS is assumed when nothing was set.
        String protocol = properties.getProperty("SESSION_SECURITY_PROTOCOL", "SESSION_PROTOCOL_TLS");

        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getSecurityProtocol", "");
            logRASObj.traceExit(className, "getSecurityProtocol",
                                    protocol);
        }
        return protocol;
     }

    /**
     * Set the SecurityProtocol
     */
    public void setSecurityProtocol(String securityProtocol)
    {
        // The argument must not be null, since Properties rejects null values and the trace calls
        // toString on it.
        properties.put("SESSION_SECURITY_PROTOCOL", securityProtocol);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setSecurityProtocol", "");
            logRASObj.traceExit(className, "setSecurityProtocol",
                                    securityProtocol.toString());
        }
     }



    /**
     * If negotiate TLS with Telnet server
     */
    public boolean getNegotiateTLS()
    {
        String s = properties.getProperty("SESSION_SSL_TELNET_NEGOTIATED","false");
        boolean ssl = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getNegotiateTLS", "");
            logRASObj.traceExit(className, "getNegotiateTLS",
                                    String.valueOf(ssl));
        }
        return ssl;
     }

	 /**
     * If client application will skip available check
     */
    public boolean isSkipAvailableCheck()
    {
        String s = properties.getProperty("SESSION_SKIP_AVAILABLE_CHECK","false");
        boolean skip = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getSkipAvailableCheck", "");
            logRASObj.traceExit(className, "getSkipAvailableCheck",
                                    String.valueOf(skip));
        }
        return skip;
	 }

	 /**
     * Get FipsMode
     */
    public boolean getFipsMode()
    {
		// Unlike the other SSL flags this defaults to true; any stored value other than exact
		// "true", such as "TRUE", turns it off.
		String s = properties.getProperty("SESSION_FIPS_MODE","true");
		boolean fips = "true".equals(s);
        if (DebugFlag.DEBUG && trace) 
        {
            logRASObj.traceEntry(className, "getFipsMode", "");
            logRASObj.traceExit(className, "getFipsMode", 
                                    String.valueOf(fips));
        }
        return fips;
     }
	

	/**
     * If we need to get server Authentication
     */
    public boolean getServerAuth()
    {
            // Flag accessors in this group share one pattern: exact "true" is true, anything else
            // or absent is false, and the value is traced.
            String s = properties.getProperty("SESSION_SSL_SERVER_AUTHENTICATION","false");
            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getServerAuth", "");
                logRASObj.traceExit(className, "getServerAuth",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * If we need to import the root certificate of the currently installed Browser into the KeyRing file
     */
    public boolean getBrowserKeyringAdded()
    {
            String s = properties.getProperty("SESSION_SSL_BROWSER_KEYRING_ADDED","false");
            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getBrowserKeyringAdded", "");
                logRASObj.traceExit(className, "getBrowserKeyringAdded",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * If a certificate provided
     */
    public boolean getCertificateProvided()
    {
            String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROVIDED","false");
            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getCertificateProvided", "");
                logRASObj.traceExit(className, "getCertificateProvided",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * Set a certificate provided
     */
    public void setCertificateProvided(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateProvided", "");
            logRASObj.traceExit(className, "setCertificateProvided",
                                    String.valueOf(b));
        }
        // Stored as text so the getter's exact "true" test matches.
        if (b)
            properties.put("SESSION_SSL_CERTIFICATE_PROVIDED", "true");
        else
            properties.put("SESSION_SSL_CERTIFICATE_PROVIDED", "false");
    }

     /**
     * Get a Administrator let us to presetup Certificate Provided
     */
    public boolean getCertificateProvidedAdmin()
    {
            String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN","false");
            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getCertificateProvidedAdmin", "");
                logRASObj.traceExit(className, "getCertificateProvidedAdmin",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * Get Certificate Source
     */
    public String getCertificateSource()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_SOURCE",
                    "SESSION_SSL_CERTIFICATE_IN_URL");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateSource", "");
            logRASObj.traceExit(className, "getCertificateSource",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate Source
     */
    public void setCertificateSource(String name) {
        properties.put("SESSION_SSL_CERTIFICATE_SOURCE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateSource", "");
            logRASObj.traceExit(className, "setCertificateSource",
                                    name.toString());
        }
    }
    /**
     * Get  Certificate Source ADMIN
     */
    public boolean getCertificateSourceAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_SOURCE_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateSourceAdmin", "");
            logRASObj.traceExit(className, "getCertificateSourceAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate URL
     */
    public String getCertificateURL()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_URL", "");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateURL", "");
            logRASObj.traceExit(className, "getCertificateURL",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate URL
     */
    public void setCertificateURL(String name) {
        properties.put("SESSION_SSL_CERTIFICATE_URL", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateURL", "");
            logRASObj.traceExit(className, "setCertificateURL",
                                    name.toString());
        }
    }
    /**
     * Get Certificate URL 'Admin
     */
    public boolean getCertificateURLAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_URL_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateURLAdmin", "");
            logRASObj.traceExit(className, "getCertificateURLAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate Password
     */
    public String getCertificatePassword()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_PASSWORD", "");
        // An empty password becomes the literal "<default-password>" only when
        // SESSION_SSL_USE_DEFAULT_PASSWORD is "yes" ignoring case; otherwise "" is returned, and
        // the trace shows a mask instead of the value.
        if(name.equals("")) {
            // if there is no password, check if it's acceptable to use the default
            String defaultPass = properties.getProperty("SESSION_SSL_USE_DEFAULT_PASSWORD", "no");
            if(defaultPass.equalsIgnoreCase("yes")) {
                name = "<default-password>";
            }
        }
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePassword", "");
            logRASObj.traceExit(className, "getCertificatePassword",
                                    "********");
        }
        return name;
     }
    /**
     * Set Certificate Password
     */
    public void setCertificatePassword(String name) {
        // null becomes "" because Properties rejects null values; most other setters here lack
        // this guard and need non-null arguments.
        if(name == null)
            name = "";

        properties.put("SESSION_SSL_CERTIFICATE_PASSWORD", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePassword", "");
            logRASObj.traceExit(className, "setCertificatePassword",
                                    "********");
        }
    }
    /**
     * Get Certificate Name
     */
    public String getCertificateName()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_NAME","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateName", "");
            logRASObj.traceExit(className, "getCertificateName",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate Name
     */
    public void  setCertificateName(String name) {
        properties.put("SESSION_SSL_CERTIFICATE_NAME", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateName", "");
            logRASObj.traceExit(className, "setCertificateName",
                                    name);
        }
    }
    /**
     * Get Certificate Name Admin
     */
    public boolean getCertificateNameAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_NAME_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateNameAdmin", "");
            logRASObj.traceExit(className, "getCertificateNameAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate How Often Prompting
     */
    public String getCertificatePromptHowOften()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptHowOften", "");
            logRASObj.traceExit(className, "getCertificatePromptHowOften",
                                    name);
        }
        return name;
     }

    /**
     * Get crypto module name
     */
    public String getCryptoModule()
    {
        String name =
                properties.getProperty("SESSION_SSL_CRYPTOMODULE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoModule", "");
            logRASObj.traceExit(className, "getCryptoModule",
                                    name);
        }
        return name;
     }
    /**
     * Set crypto module name
     */
    public void  setCryptoModule(String name) {
        properties.put("SESSION_SSL_CRYPTOMODULE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoModule", "");
            logRASObj.traceExit(className, "setCryptoModule",
                                    name.toString());
        }
    }
    /**
     * Get the cryptographic card label
     */
    public String getCryptoLabel()
    {
        String name =
                properties.getProperty("SESSION_SSL_CRYPTOLABEL","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoLabel", "");
            logRASObj.traceExit(className, "getCryptoLabel",
                                    name);
        }
        return name;
     }
    /**
     * set the cryptographic card label
     */
    public void  setCryptoLabel(String name) {
        properties.put("SESSION_SSL_CRYPTOLABEL", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoLabel", "");
            logRASObj.traceExit(className, "setCryptoLabel",
                                    name.toString());
        }
    }
    /**
     * get the cryptographic card password
     */
    public String getCryptoPwd()
    {
        String name =
                properties.getProperty("SESSION_SSL_CRYPTOPWD","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoPwd", "");
            logRASObj.traceExit(className, "getCryptoPwd",
                                    "********");
        }
        return name;
     }
    /**
     * set the cryptographic card password
     */
    public void  setCryptoPwd(String name) {
        properties.put("SESSION_SSL_CRYPTOPWD", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoPwd", "");
            logRASObj.traceExit(className, "setCryptoPwd",
                                    "********");
        }
    }
    /**
     * option to ignore the wellknowtrustedCAs of the keystore and using SSL_CA certs
     */
    public boolean getignoreWellKnownTrustedCAsOption()
    {
        // Compared ignoring case, unlike most flags in this class.
        return "true".equalsIgnoreCase(properties.getProperty("SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS","false"));
    }
    /**
     * Set Certificate How Often Prompting
     */
    public void setCertificatePromptHowOften(String name){
        properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePromptHowOften", "");
            logRASObj.traceExit(className, "setCertificatePromtpHowOften",
                                    this.name);
        }
    }
    /**
     * Get Certificate  How Often Prompting 'Admin
     */
    public boolean getCertificatePromptHowOftenAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptHowOftenAdmin", "");
            logRASObj.traceExit(className, "getCertificatePromptHowOftenAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate Prompt before
     */
    public boolean getCertificatePromptBeforeConnect()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "getCertificatePromptBeforeConnect",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set a certificate Prompt Before Connect
     */
    public void setCertificatePromptBeforeConnect(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "setCertificatePromptBeforeConnect",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT", "true");
        else
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT", "false");
    }

     /**
     * Get a Administrator let us to presetup  Prompt Before Connect
     */
    public boolean getCertificatePromptBeforeConnectAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptBeforeConnectAdmin", "");
            logRASObj.traceExit(className, "getCertificatePromptBeforeConnectAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate Hash
     */
    public String getCertificateHash()
    {
        String name =
                properties.getProperty("SESSION_SSL_CERTIFICATE_HASH","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateHash", "");
            logRASObj.traceExit(className, "getCertificateHash",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate Hash
     */
    public void  setCertificateHash(String name) {
        if (name == null)
            name = "";
        properties.put("SESSION_SSL_CERTIFICATE_HASH", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateHash", "");
            logRASObj.traceExit(className, "setCertificateHash",
                                    name);
        }
    }
     /**
     * Get Certificate Prompted
     */
    public boolean getCertificatePrompted()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPTED","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePrompted", "");
            logRASObj.traceExit(className, "getCertificatePrompted",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set Certificate Prompted
     */
    public void setCertificatePrompted(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePrompted", "");
            logRASObj.traceExit(className, "setCertificatePrompted",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_SSL_CERTIFICATE_PROMPTED", "true");
        else
            properties.put("SESSION_SSL_CERTIFICATE_PROMPTED", "false");
    }
    /**
     * Get Certificate Remembered
     */
    public boolean getCertificateRemembered()
    {
        // Derived from the prompt-how-often entry rather than a flag of its own: anything except
        // SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT, including the default FIRST_CONNECT, counts
        // as remembered.
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        boolean enpTUI = (
                !"SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT".equals(s));
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateRemembered", "");
            logRASObj.traceExit(className, "getCertificateRemembered",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set a certificate remembered
     */
    public void setCertificateRemembered(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateRemembered", "");
            logRASObj.traceExit(className, "setCertificateRemembered",
                                    String.valueOf(b));
        }
        // Writes the same entry getCertificatePromptHowOften reads, so the two accessors always
        // agree.
        if (b)
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
                "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        else
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
                "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
    }

     /**
     * Get a Administrator let us to decide to presetup Certificate  Remember
     */
    public boolean getCertificateRememberedAdmin()
    {
        String s = properties.getProperty("SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateRememberedAdmin", "");
            logRASObj.traceExit(className, "getCertificateRememberedAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }

    /**
     * setUseJSSE : If true use JSSE in ENP
     */
   public void setUseJSSE(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setUseJSSE", "");
            logRASObj.traceExit(className, "setUseJSSE",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_SSL_USE_JSSE", "true");
        else
            properties.put("SESSION_SSL_USE_JSSE", "false");
    }
    /**
     * isUseJSSE : return true if use JSSE in ENP
     * property SESSION_SSL_USE_JSSE
     */
    public boolean isUseJSSE()
    {
        // Only exact "true" selects JSSE; absent means false.
        String s = properties.getProperty("SESSION_SSL_USE_JSSE","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isUseJSSE", "");
            logRASObj.traceExit(className, "isUseJSSE",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
     /**
     * Set TrustStore
     */
    public void setJSSETrustStore(String name)
    {
        properties.put("SESSION_SSL_JSSE_TRUSTSTORE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setJSSETrustStore", "");
            logRASObj.traceExit(className, "setJSSETrustStore",
                                    name);
        }

    }

     /**
     * Get TrustStore
     */
    public String getJSSETrustStore()
    {
        String name =
                properties.getProperty("SESSION_SSL_JSSE_TRUSTSTORE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStore", "");
            logRASObj.traceExit(className, "getJSSETrustStore",
                                    name);
        }
        return name;
     }
    /**
     * setJSSETrustStoreType
     */
    public void setJSSETrustStoreType(String name)
    {
        properties.put("SESSION_SSL_JSSE_TRUSTSTORE_TYPE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setJSSETrustStoreType", "");
            logRASObj.traceExit(className, "setJSSETrustStoreType",
                                    name);
        }
    }
    /**
     * getJSSETrustStoreType
     */
    public String getJSSETrustStoreType()
    {
        String name =
                properties.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_TYPE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStoreType", "");
            logRASObj.traceExit(className, "getJSSETrustStoreType",
                                    name);
        }
        return name;
     }
    /**
     * setJSSETrustStorePassword
     */
    public void setJSSETrustStorePassword(String name)
    {
        properties.put("SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setJSSETrustStorePassword", "");
            logRASObj.traceExit(className, "setJSSETrustStorePassword",
                                    "********");
        }
    }
    /**
     * getJSSETrustStorePassword
     */
    public String getJSSETrustStorePassword()
    {
        String name =
                properties.getProperty("SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStorePassword", "");
            logRASObj.traceExit(className, "getJSSETrustStorePassword",
                                    "********");
        }
        return name;
     }

    /**
     * Static, unlike the per-connection settings kept in properties, so setUseJSSENonFIPSMode
     * affects every connection.
     */
    private static boolean jsseNonFIPSMode = false;

    /**
     * setUseJSSENonFIPSMode: If true use JSSE non-FIPS mode
     */
    public static void setUseJSSENonFIPSMode(boolean b)
    {
       jsseNonFIPSMode = b;
    }

    /**
     * isUseJSSENonFIPSMode: return true if use JSSE non-FIPS mode
     */
    public static boolean isUseJSSENonFIPSMode()
    {
       return jsseNonFIPSMode;
    }

	protected boolean getSLP() {
		if (DebugFlag.DEBUG && trace) {
		    logRASObj.traceEntry(className, "getSLP", "");
			logRASObj.traceExit(className, "getSLP", String.valueOf(slp));
		}
		return slp;
	}

    protected URL getCodeBase() {
        if (DebugFlag.DEBUG && trace){
            logRASObj.traceEntry(className, "getCodeBase", "");
            if (codebase != null)
                logRASObj.traceExit(className, "getCodeBase", codebase.toString());
            else
                logRASObj.traceExit(className, "getCodeBase", "null");
        }
        return codebase;
    }

	//automatic system unlock
	public boolean isAutoSysUnlock(){
		// Absent gives false; otherwise Boolean.valueOf, so "TRUE" is true and any other text
		// false.
		Boolean retVal = new Boolean(false);
		String strVal = properties.getProperty("autoSysUnlock");
		if	(strVal == null){
			return false;
		}
		else{
		   retVal = Boolean.valueOf(strVal);
		}
		return retVal.booleanValue();
	}
	/**
     * @return whether host graphics is enabled
     */
	public boolean isHostGraphics()
	{
        String strVal = properties.getProperty("hostGraphics");
        if (strVal == null)
			return false;
			
		return Boolean.valueOf(strVal).booleanValue();
    }
	
	/**
	 * support for style per cell
	 */
	public int getGraphicsCellSize()
	{
        String strVal = properties.getProperty("graphicsCellSize");
        if (strVal == null)
			return 0;
			
		// Absent gives 0; non-numeric text throws NumberFormatException to the caller.
		return Integer.valueOf(strVal).intValue();
	}
	
	public boolean useBindScreenSize()
	{
		// Defaults to true when absent, but any present value other than "true" ignoring case,
		// even "", gives false.
		String strVal = properties.getProperty("useBindScreenSize");
        if (strVal == null)
			return true;
			
		return Boolean.valueOf(strVal).booleanValue();
	}
	
	protected String customATTNkeyValue()
	{
		// Null when attnKeyOverride is not set.
		return properties.getProperty("attnKeyOverride"); 
	}
    
    // support for list of AIDs (to be handled like Enter key)
    public String customAIDHandlingList()
    {
        return properties.getProperty("SessionManagerAlternativeAIDSupport");
    }
    
	// support for disabling the "Nagle" algorithm
    public boolean isTCPNODELAY()
    {
		boolean retVal = false;
		
		// Only exact "true" enables the no-delay option.
		String val = properties.getProperty("SESSION_TCP_NODELAY");
		if ("true".equals(val))
			retVal = true;
		else
			retVal = false;

        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isTCPNODELAY", "");
            logRASObj.traceExit(className, "isTCPNODELAY",
                                    String.valueOf(retVal));
        }
		
		return retVal;
    }
    
    /**
     * @return whether session is keep-alive
     */
    public boolean isKeepAlive()
    {
		return keepAlive;
	}
    
    /**
     * get flag from host setup notebook (default is disabled)
     */
    
    public boolean isENPTUI()
    {
        String strVal = properties.getProperty("ENPTUI");
        if (strVal == null)
			return false;
			
		return new Boolean(strVal).booleanValue();
    }


    // SetUnicodeDataStreamEnabled(boolean isUnicodeDataStreamEnabled) -
    //     Enables Unicode data stream characters
    //     Default is false
    public void SetUnicodeDataStreamEnabled(boolean isUnicodeDataStreamEnabled) {
        if (isUnicodeDataStreamEnabled)
            properties.put("unicodeDataStreamEnabled", "true"); // turn on unicode
        else
            properties.put("unicodeDataStreamEnabled", "false"); // turn off unicode
    }
    // GetUnicodeDataStreamEnabled()
    //   Checks to see if unicode data stream characters are enabled.
    //
    public boolean GetUnicodeDataStreamEnabled(){
        // Any stored value other than exact "false" enables it, so "FALSE" or "0" read as enabled;
        // the setter above only writes "true" or "false".
        return !"false".equals(properties.getProperty("unicodeDataStreamEnabled", "false"));
    }

    // isPrintDestination() -- Determines if we are intended to be a print destination session
    //    The default is FALSE, if we have no entry.
    public boolean isPrintDestination() {
        // Empty and missing both count as false; otherwise only exact "true" is true.
        String strVal = properties.getProperty("printDestination");

        if (strVal != null && !strVal.equals(""))
            return "true".equals(strVal);
        else return false; // unassigned is equivalent to false
    }

    // getPrintFileName() -- Returns the filename for print-to-file output
    public String getPrintFileName() {
        // Empty and missing both map to null.
        String strVal = properties.getProperty("printFileName");

        if (strVal != null && !strVal.equals(""))
            return strVal;
        else return null; // unassigned
    }

	// getPrinterName() -- Returns the name of the printer
	public String getPrinterName() {
		String strVal = properties.getProperty("printerName");

		if (strVal != null && !strVal.equals(""))
			return strVal;
		else return null;
	}

	// needFTTable() -- Figures out whether to load the font translation table
	public boolean needFTTable() {
		// this check is only for printer session type
		if (type != 5) return false;
	    else {
    		// For type 5 only. With no printer properties set, useWinPtr and useADPF are both
    		// false, so the table is needed; with useWindowsPrinter "true" on Windows and neither
    		// printerFontCodePage nor usePDT, the result is false; with useAdobePDF "true" and
    		// neither useWindowsPrinter nor printDestination true, useADPF is true and the result
    		// is false.
    		Environment.createEnvironment();

			// find out if we are using a windows printer (and if we are in a windows env.)
			boolean useWinPtr = Boolean.valueOf(properties.getProperty("useWindowsPrinter")).booleanValue() &&
								BaseEnvironment.isWindows();

			// also .. need the in-memory file
			boolean usePDT = Boolean.valueOf(properties.getProperty("usePDT")).booleanValue();

			// find out if we are using Adobe PDF
			boolean useADPF = !Boolean.valueOf(properties.getProperty("useWindowsPrinter")).booleanValue() &&
							  !Boolean.valueOf(properties.getProperty("printDestination")).booleanValue() &&
						      Boolean.valueOf(properties.getProperty("useAdobePDF")).booleanValue();

			// find out if the user has entered a codepage value for PPI font support
		   	String codePage = properties.getProperty("printerFontCodePage");
		   	// A printerFontCodePage of "0" counts as unset like a missing one; any other text,
		   	// even non-numeric, counts as set.
		   	boolean wCP = (codePage == null || codePage.equals("0")) ? false : true;

			// A code page or usePDT brings the table back even for a Windows printer, but never
			// when useADPF is true.
			return (!useADPF && (!useWinPtr || wCP || usePDT));
	  }

	}

	// isSeparateFiles() -- Determines if we are intended to be a Separate Files session
    //    The default is FALSE, if we have no entry.
    public boolean isSeparateFiles() {
        String strVal = properties.getProperty("separateFiles");

        if (strVal != null && !strVal.equals(""))
            return "true".equals(strVal);
        else return false; // unassigned is equivalent to false
    }

    //Quiet mode for host setup tool
    /**
     * @return whether quiet-mode enabled
     */
    public boolean isQuietMode() {
        String strVal = properties.getProperty("SESSION_QUIETMODE");
        if (strVal == null) {
            return false;
	}
        else return ((Boolean.valueOf(strVal)).booleanValue());
    }

    /**
     * Setter for the user id of the proxy server
     * @param sUserID user id
     */
    public void setProxyUserID(String sUserID)
    {
        properties.put("SESSION_PROXY_SOCKS_USERSID", sUserID);
    }
    /**
     * Getter for the user id of the proxy server
     * @return     String the proxy server user id
     */
    public String getProxyUserID()
    {
        // Missing entries come back as "" rather than null, unlike getProxyType and the other
        // proxy getters below.
        String sProxyUserID = properties.getProperty("SESSION_PROXY_SOCKS_USERSID");

        if(sProxyUserID == null)
            sProxyUserID = "";

        return(sProxyUserID);
    }



    /**
     * Setter for the user id when V4 is set
     * @param sUserID user id
     */
    public void setSocksV4UserID(String sUserID)
    {
        properties.put("SESSION_SOCKS_V4_USERSID", sUserID);
    }
    /**
     * Getter for the user id of the  proxy server of V4
     * @return     String the proxy  user id
     */
    public String getSocksV4UserID()
    {
        String sProxyUserID = properties.getProperty("SESSION_SOCKS_V4_USERSID");

        if(sProxyUserID == null)
            sProxyUserID = "";

        return(sProxyUserID);
    }





    /**
     * Setter for the user password of the proxy server
     * @param sUserPassword user password
     */
    public void setProxyUserPassword(String sUserPassword)
    {
        properties.put("SESSION_PROXY_SOCKS_PASSWORD", sUserPassword);
        return;
    }
    /**
     * Getter for the user password of the proxy server
     * @return     String the proxy server user password
     */
    public String getProxyUserPassword()
    {
        String sProxyPassword = properties.getProperty("SESSION_PROXY_SOCKS_PASSWORD");

        if(sProxyPassword == null)
            sProxyPassword = "";

        return(sProxyPassword);
    }


    public void setProxyType(String st) {
        properties.put("SESSION_PROXY_TYPE", st);
    }
    /**
     * Returns null when unset.
     */
    public String getProxyType() {
        return properties.getProperty("SESSION_PROXY_TYPE");
    }

    public void setProxyServerName(String sa) {
        properties.put("SESSION_PROXY_SRV_HOST_NAME", sa);
    }
    public String getProxyServerName() {
        return properties.getProperty("SESSION_PROXY_SRV_HOST_NAME");
    }

    public void setProxyServerPort(String p) {
        properties.put("SESSION_PROXY_SRV_HOST_PORT", p);
    }
    public String getProxyServerPort() {
        // Returned as stored text; no number parsing happens here.
        return properties.getProperty("SESSION_PROXY_SRV_HOST_PORT");
    }


    public void setProxyAuthenMethod(String mt)  {
        properties.put("SESSION_PROXY_AUTHEN_METHOD", mt);
    }
    public String getProxyAuthenMethod() {
        return properties.getProperty("SESSION_PROXY_AUTHEN_METHOD");
    }


    /**
     * Sets the transport receive buffer size; ignored once communication has started.
     * Sizes below 263 fall back to 10000.
     * 
     * @param size
     */
	public void setTransportReceiveBuffSize(int size)
	{
                	// Ignored once IsCommStarted is true. Sizes under 263 become 10000, so 100 is
                	// stored as 10000 while 263 is kept; the value goes into properties and, when
                	// a transport exists, to the transport as well.
                	if(!IsCommStarted()) {
                            if (size < 263) {
                                size = 10000;
                            }
                	    properties.put("transportReceiveBuffSize", String.valueOf(size));
                	    if (aTransport != null) {
                		aTransport.setReceiveBuffSize(size);
                	    }
                	}
        }

	public int getTransportReceiveBuffSize() {
                	// The transport's own size takes precedence; without one the stored property
                	// is used, with 10000 when it is absent or non-numeric.
                	int bSize = 10000;
                    	if (aTransport != null) {
				bSize = aTransport.getReceiveBuffSize();
			}
                        else {	
                        String strVal;
                        strVal = properties.getProperty("transportReceiveBuffSize");
                        if (strVal != null) {
                             try {
                                 bSize = Integer.parseInt(strVal);
                             } catch (NumberFormatException ec) {
                                 bSize = 10000;
                             }
                        }
		}
		return bSize;
	}
	/**
	 * Copies the connectionTimeout and timeoutNoDataAtInitialization environment parameters into
	 * properties when present and non-empty. Both reads share one try block, so a non-numeric
	 * connectionTimeout throws before the second parameter is read, and the error is dropped.
	 */
	private void initNoDataTimeout()
	{
	    Environment environment = Environment.createEnvironment();
	    if (environment == null) return;
	    try
	    {
		    String connTimeout = environment.getParameter("connectionTimeout");
            if (connTimeout != null && connTimeout.length() != 0)
                setNoDataTimeout(Integer.parseInt(connTimeout));
      		
		    String timeoutNoDataFlag = environment.getParameter("timeoutNoDataAtInitialization");
            if (timeoutNoDataFlag != null && timeoutNoDataFlag.length() != 0) 
            {
                // Values other than "true" or "false" ignoring case leave the property unchanged.
                if (timeoutNoDataFlag.equalsIgnoreCase("true")) setTimeoutNoData(true);
			    if (timeoutNoDataFlag.equalsIgnoreCase("false")) setTimeoutNoData(false);
		    }    
	    }
	    catch (Exception ec){}
		    
	}
    	
    	/**
    	 * Decides whether startTimeoutChecker arms its thread: only types 1, 2 and 5, a non-zero
    	 * connectionTimeout, and timeoutNoDataAtInitialization "true". It is also skipped on the
    	 * last configured host while lastHostWithoutTimeout is on, its default. Example: timeout
    	 * 30, flag true, no backups, index 0: the primary is the last host, so there is no check.
    	 */
    	private boolean isNoDataTimeoutCheck()
    	{
	    if (type != 1 &&
	        type != 5 &&
	        type != 2) return false;
	    if (getNoDataTimeout() == 0) return false;
	    if (!isTimeoutNoData()) return false;
	    if (isLastHostWithoutTimeout() && isLastConfiguredHost()) return false;
	    return true;
    	}
    	/**
    	 * Seconds; the default and the fallback for non-numeric text is 0, which disables the
    	 * check.
    	 */
    	private int getNoDataTimeout()
    	{
	    String strVal = properties.getProperty("connectionTimeout", "0");
            int retVal = 0;
            try 
	    {
                 retVal = Integer.parseInt(strVal);
            } 
	    catch (NumberFormatException nfe)
            {
                     retVal = Integer.parseInt("0"); // default
            }
        
            return retVal;
    	}
    	private void setNoDataTimeout(int seconds)
    	{
	    // Stored as text, the form getNoDataTimeout parses.
	    Integer timeout = new Integer(seconds);
	    properties.put("connectionTimeout", timeout.toString());
    	}
    	private boolean isTimeoutNoData()
    	{
	    String noDataTimeout = properties.getProperty("timeoutNoDataAtInitialization", "false");
	    if (noDataTimeout.equalsIgnoreCase("true")) return true;
	    return false;
    	}
    	private void setTimeoutNoData(boolean timeoutNoData)
    	{
	    String noDataTimeout = "false";
	    if (timeoutNoData) noDataTimeout = "true";
	    properties.put("timeoutNoDataAtInitialization", noDataTimeout);
    	}
    	/**
    	 * Cleared by StartCommunication on fresh starts and read by the checker thread after its
    	 * sleep.
    	 */
    	private boolean is32705250DataCome = false;
    	public void set32705250DataCome(boolean is)
        {
	    // Only the change from false to true interrupts the checker, cutting its sleep short so it
	    // ends without switching hosts; setting true again or false does not interrupt.
	    if (!is32705250DataCome && is)
	    {
    	 	if (timeoutChecker != null) timeoutChecker.interrupt();
    	    }
	    is32705250DataCome = is;
        }
    	private boolean is32705250DataCome()
        {
	    return is32705250DataCome;
        }


    	/**
    	 * Most recent checker thread; each armed startTimeoutChecker call replaces the reference.
    	 */
    	private HODThread timeoutChecker;
    	// if no data arrives within the timeout, try the next configured server
    	public void startTimeoutChecker()
    	{
	    // Returns without starting a thread unless isNoDataTimeoutCheck holds.
	    if (!isNoDataTimeoutCheck()) return;
	    timeoutChecker = new HODThread(){
	    			public void run()
				{
				    try
				    {
					// Sleeps connectionTimeout seconds, so 30 gives 30000 ms. If no data came and
					// a host at or after backupIndex is configured, it stops this connection and
					// starts again through StartCommunicationFromNextServer; any exception,
					// including the interrupt from set32705250DataCome, ends the thread quietly.
					Thread.sleep(getNoDataTimeout() * 1000);
				        if (!is32705250DataCome() && isNextServerExist())
					{
				    	    StopCommunication();
				    	    StartCommunicationFromNextServer();
				        }
            			    }
            			    catch (Exception ec){}
				}
    	    };
    	    timeoutChecker.start();
    	}
    	private boolean isNextServerExist()
    	{
	    // Scans from backupIndex itself through 2, so the current host counts: at index 0 a
	    // non-blank primary alone makes this true; null or blank names are skipped.
	    int index = getBackupIndex();
	    boolean retVal = false;
	    for (int i = index; i < 3; i++)
    	    {
		if (getHost(i) != null && getHost(i).trim().length() != 0) retVal = true;
	    }
	    return retVal;
    	}
    	private synchronized void StartCommunicationFromNextServer()
   	{
	    // The transport is told to move to the next server only for the length of this
	    // StartCommunication call, which still opens only from INIT or INACTIVE.
	    if (isNextServerExist())
	    {
		aTransport.setConnectToNextServer(true);
	    	StartCommunication();
	    	aTransport.setConnectToNextServer(false);
	    }
    	}
	protected boolean isLastConfiguredHost()
	{
	    return isLastConfiguredHost(getBackupIndex());
	}
    	protected boolean isLastConfiguredHost(int currIndex)
    	{
		// Looks only at indexes after currIndex: at index 1 with a blank hostBackup2 it returns
		// true, and at index 2 or above it is always true.
		boolean retVal = true;
		for (int i = currIndex + 1; i < 3; i++)
		{
			if (getHost(i) != null && getHost(i).trim().length() != 0) retVal = false;
		}
		return retVal;
	}
	protected boolean isLastConfiguredBackupHost()
	{
		int currIndex = getBackupIndex();
		// The primary host at index 0 never counts as the last backup.
		if (currIndex == 0) return false;
		return isLastConfiguredHost(currIndex);
	}
	
	// expose connectionTimeout and timeoutNoDataAtInitialization
    	public void SetConnectionTimeout(int timeout)
    	{
            // Writes connectionTimeout, which is read the next time startTimeoutChecker runs.
            setNoDataTimeout(timeout);
        }
    	
        public int GetConnectionTimeout()
    	{
        	return getNoDataTimeout();
    	}
	
    	public void setLastHostWithoutTimeout(boolean flag)
   	{
	    properties.put("lastHostWithoutTimeout", flag ? "true" : "false");
    	}
    	public boolean isLastHostWithoutTimeout()
    	{
	    // Defaults to true when absent; only "true" ignoring case counts.
	    String strVal = properties.getProperty("lastHostWithoutTimeout", "true");
            if (strVal.equalsIgnoreCase("true")) return true;
            return false;
    	}

    	public void setTimeoutNoDataInitialization(boolean flag)
    	{
        	setTimeoutNoData(flag);
    	}
    	
    	public boolean isTimeoutNoDataInitialization()
    	{
        	return isTimeoutNoData();
    	}
	
	/**
	 * support for SSO
	 */
	public void setSSOType(String s)
	{
		properties.put("ssoType", s);
	}

	public String getSSOType()
	{
		return properties.getProperty("ssoType");
	}
	
	public void setKerberosTicket(byte[] kerberosTicket, int kerberosTicketLength)
	{
			// The array is kept by reference together with the length given by the caller.
			this.kerberosTicket = kerberosTicket;
			this.kerberosTicketLength = kerberosTicketLength;
	}
	
	public byte[] getKerberosTicket()
	{
			return kerberosTicket;
	}
	
	public int getKerberosTicketLength()
	{
			return kerberosTicketLength;
	}
	
	public void setStartupResponseRecord(String s)
	{
			startupResponse = s;
	}
	
	public String getStartupResponseRecord()
	{
			return startupResponse;
	}
	// default is TRUE
    protected boolean negotiateNewEnviron(){
    	// Defaults to true; a present value counts only when it is "true" ignoring case.
    	return (new Boolean(properties.getProperty("SESSION_RESPOND_NEW_ENVIRON","true"))).booleanValue();
    }
    
    /**
     * @return whether paste from excel is enabled
     */
    public boolean getEnablePasteFromExcel()
    {
		// Default false; Boolean.valueOf accepts "true" in any case.
		String strVal = properties.getProperty("enablePasteFromExcel", "false");
		return Boolean.valueOf(strVal).booleanValue();
    }
	
	/**
	 * @param flag enable paste from excel
	 */
	public void setEnablePasteFromExcel(boolean flag)
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setEnablePasteFromExcel", "");
            logRASObj.traceExit(className, "setEnablePasteFromExcel",
                                    String.valueOf(flag));
        }
		if (flag)
			properties.put("enablePasteFromExcel", "true");
		else
			properties.put("enablePasteFromExcel", "false");
		
	}


	//************************************************************************************
	//****************** Start WF API specific *******************************************
	//************************************************************************************
	/**
     * Returns whether the connection is currently enabled for WF
     * (only 5250 sessions can be)
	 */
	public boolean isWFConnection()
	{
		// True only when WFEnabled is "true" ignoring case and the SESSION_TYPE property parses to
		// 2; missing, empty or non-numeric types give false.
		boolean retVal = Boolean.valueOf(properties.getProperty("WFEnabled", "false")).booleanValue();
        String strVal = properties.getProperty("SESSION_TYPE");
        if (strVal == null || strVal.equals("")) {
            retVal = false;
        }
        else
        {
        try
        {
            type = Integer.parseInt(strVal);
            if (type != 2) retVal = false;
        } catch (NumberFormatException nfe) {
            retVal = false;
        }
       }
       		
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isWFConnection", "");
            logRASObj.traceExit(className, "isWFConnection", String.valueOf(retVal));
        }
        
		return retVal;
	}
	
	/**
     * Sets whether this connection is enabled for WF
     * @param enable	set to true if this connection will use WF
	 */
	public void setWFConnection(boolean enable)
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setWFConnection", "");
            logRASObj.traceExit(className, "setWFConnection", String.valueOf(enable));
        }
        
		if (enable)
			properties.put("WFEnabled", "true");
		else
			properties.put("WFEnabled", "false");
	}
	
	/**
     * Gets the session timeout period for this connection when WF is used.
     * @return	the idle timeout in seconds; -1 (the default) means no timeout.
	 */
	public int getWFSessionTimeout()
	{
        // Default -1; non-numeric text also gives -1 because the parse error is ignored and v
        // keeps its default.
        int v = Integer.parseInt("-1"); // default
        String timeout = properties.getProperty("WFSessionTimeout", "-1");
        if (timeout != null)
        {
            try
            {
                v = Integer.parseInt(timeout);
            }
            catch (NumberFormatException nfe) {}
        }

		return v;
	}

	/**
     * Sets the session timeout period for this connection when WF is used.
     * @param seconds	the idle timeout in seconds; -1 for no timeout.
	 */
	public void setWFSessionTimeout(int seconds)
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setWFSessiontTimeout", "");
            logRASObj.traceExit(className, "setWFSessionTimeout", String.valueOf(seconds));
        }
        
		String timeout = String.valueOf(seconds);
		properties.put("WFSessionTimeout", timeout);
	}

	/**
     * Sets the flag indicating if this connection is to be shared by multiple
     * WF client applications (i.e. pages).
     * @param flag	set to true if this connection can be shared by multiple WF clients.
	 */
	public void setWFSharedConnection(boolean flag)
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setWFSharedConnection", "");
            logRASObj.traceExit(className, "setWFSharedConnection",
                                    String.valueOf(flag));
        }
        
		String value = "false";
		if (flag) value = "true";

		properties.put("WFSharedConnection", value);
	}

	/**
     * Returns whether this connection is to be shared by multiple WF client
     * applications (i.e. pages)
	 */
	public boolean isWFSharedConnection()
	{
		String flag = properties.getProperty("WFSharedConnection", "false");

        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isWFSharedConnection", "");
            logRASObj.traceExit(className, "isWFSharedConnection", flag);
        }
        
		// Compared ignoring case; absent means false.
		if (flag.equalsIgnoreCase("true")) return true;
		return false;
	}

	/**
     * Returns the unique identifier for a shared connection.
     * @return	String	the unique key string used to communicate with this connection.
	 */
	public String getWFConnectionUniqueId()
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getWFConnectionUniqueId", "");
            logRASObj.traceExit(className, "getWFConnectionUniqueId",
                      properties.getProperty("WFConnectionUniqueId"));
        }
        
		// Null until setWFConnectionUniqueId stores a value.
		return properties.getProperty("WFConnectionUniqueId");
	}

	/**
     * Sets the unique identifier for a shared connection.
     * @param uniqueId	the unique key string used to communicate with this connection.
	 */
	public void setWFConnectionUniqueId(String uniqueId)
	{
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setWFConnectionUniqueId", "");
            logRASObj.traceExit(className, "setWFConnectionUniqueId", uniqueId);
        }
        
		properties.put("WFConnectionUniqueId", uniqueId);
	}
	
	/**
	 * Sets the shared WF connection object
	 * 
	 * @param conn	shared connection object
	 */
	public void setSharedWFConnectionObject(Object conn)
	{
		sharedWFConn = conn;
	}
	/**
	 * Returns the shared WF connection object
	 * 
	 * @return	Object shared connection object
	 */
	public Object getSharedWFConnectionObject()
	{
		return sharedWFConn;
	}
	
	//************************************************************************************
	//****************** End of WF API specific ******************************************
	//************************************************************************************
	
	boolean acquiesced = false;
	public boolean isAcquiesced()
	{
		return acquiesced;
	}
	
	/**
	 * RestartCommunication clears this flag before reopening.
	 */
	public void setAcquiesced(boolean flag)
	{
		acquiesced = flag;
	}
	
	/**
	 * Package-visible; RestartCommunication clears it before reopening.
	 */
	boolean disconnected = false;
	public boolean isDisconnected()
	{
		return disconnected;
	}
	public void setDisconnected(boolean flag)
	{
		disconnected = flag;
		// Only setting true notifies; the same monitor is notified when READY arrives, so a single
		// waiter is woken on either outcome.
		if (flag)
		{
			synchronized (synchBlockingStart){
				synchBlockingStart.notify();
			}
		}
	}

	/**
	 * Sets the SSL public key P12 file location
	 */
	public void SetTrustedSignerPath(String sSSLP12FileLocation)
	{
		properties.put("SSLP12FilePath", sSSLP12FileLocation);
	}

	/**
	 * @return the SSL public key P12 file location
	 */
	public String GetTrustedSignerPath()
	{
		// Uses get with a cast rather than getProperty, so default properties are not consulted
		// and a non-String value fails the cast.
		return (String)properties.get("SSLP12FilePath");
	}

	/**
	 * Sets the SSL P12 file password
	 */
	public void SetSSLP12Password(String sSSLP12Password)
	{
		properties.put("SSLP12Password", sSSLP12Password);
	}

	/**
	 * @return the SSL P12 file password
	 */
	public String GetSSLP12Password()
	{
		return (String)properties.get("SSLP12Password");
	}

	/**
     * Get the Http Proxy security protocol
     */
    public String getProxySecurityProtocol()
    {
	// Proxy accessors from here on mirror the session SSL accessors under SESSION_PROXY_ keys, and
	// their trace records reuse the non-proxy method names.
	String protocol = properties.getProperty("SESSION_PROXY_SECURITY_PROTOCOL", "SESSION_PROXY_PROTOCOL_TLS");

        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getSecurityProtocol", "");
            logRASObj.traceExit(className, "getSecurityProtocol",
                                    protocol);
        }
        return protocol;
     }

    /**
     * Set the Http Proxy security protocol
     */
    public void setProxySecurityProtocol(String securityProtocol)
    {
        properties.put("SESSION_PROXY_SECURITY_PROTOCOL", securityProtocol);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setSecurityProtocol", "");
            logRASObj.traceExit(className, "setSecurityProtocol",
                                    securityProtocol.toString());
        }
     }

	 /**
     * If we need to get server Authentication
     * HTTP Proxy server issue
     */
    public boolean getProxyServerAuth()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_SERVER_AUTHENTICATION","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getServerAuth", "");
            logRASObj.traceExit(className, "getServerAuth",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }

     /**
      * If we need to import the root certificate of the currently installed Browser into the KeyRing file
      */
     public boolean getProxyBrowserKeyringAdded()
     {
            String s = properties.getProperty("SESSION_PROXY_SSL_BROWSER_KEYRING_ADDED","false");
            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getBrowserKeyringAdded", "");
                logRASObj.traceExit(className, "getBrowserKeyringAdded",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * If a certificate provided
     * HTTP proxy server issue
     */
    public boolean getProxyCertificateProvided()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROVIDED","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateProvided", "");
            logRASObj.traceExit(className, "getCertificateProvided",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set a certificate provided
     */
    public void setProxyCertificateProvided(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateProvided", "");
            logRASObj.traceExit(className, "setCertificateProvided",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROVIDED", "true");
        else
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROVIDED", "false");
    }

     /**
     * Get a Administrator let us to presetup Certificate Provided
     */
    public boolean getProxyCertificateProvidedAdmin()
    {
            String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROVIDED_ADMIN","false");

            boolean enpTUI = "true".equals(s);
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.traceEntry(className, "getCertificateProvidedAdmin", "");
                logRASObj.traceExit(className, "getCertificateProvidedAdmin",
                                        String.valueOf(enpTUI));
            }
            return enpTUI;
     }
    /**
     * Get Certificate Source
     */
    public String getProxyCertificateSource()
    {
        // Shares its default value SESSION_SSL_CERTIFICATE_IN_URL with the session setting.
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_SOURCE",
                    "SESSION_SSL_CERTIFICATE_IN_URL");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateSource", "");
            logRASObj.traceExit(className, "getCertificateSource",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate Source
     */
    public void setProxyCertificateSource(String name) {
        properties.put("SESSION_PROXY_SSL_CERTIFICATE_SOURCE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateSource", "");
            logRASObj.traceExit(className, "setCertificateSource",
                                    name.toString());
        }
    }
    /**
     * Get  Certificate Source ADMIN
     */
    public boolean getProxyCertificateSourceAdmin()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_SOURCE_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateSourceAdmin", "");
            logRASObj.traceExit(className, "getCertificateSourceAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate URL
     */
    public String getProxyCertificateURL()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_URL", "");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateURL", "");
            logRASObj.traceExit(className, "getCertificateURL",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate URL
     */
    public void setProxyCertificateURL(String name) {
        properties.put("SESSION_PROXY_SSL_CERTIFICATE_URL", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateURL", "");
            logRASObj.traceExit(className, "setCertificateURL",
                                    name.toString());
        }
    }
    /**
     * Get Certificate URL 'Admin
     */
    public boolean getProxyCertificateURLAdmin()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_URL_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateURLAdmin", "");
            logRASObj.traceExit(className, "getCertificateURLAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate Password
     */
    public String getProxyCertificatePassword()
    {
        String name =
             properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PASSWORD", "");
        // Same default-password rule as the session getter, controlled by
        // SESSION_PROXY_SSL_USE_DEFAULT_PASSWORD.
        if(name.equals("")) {
            // if there is no password, check if it's acceptable to use the default
            String defaultPass = properties.getProperty("SESSION_PROXY_SSL_USE_DEFAULT_PASSWORD", "no");
            if(defaultPass.equalsIgnoreCase("yes")) {
                name = "<default-password>";
            }
        }
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePassword", "");
            logRASObj.traceExit(className, "getCertificatePassword",
                                    "********");
        }
        return name;
     }
    /**
     * Set Certificate Password
     */
    public void setProxyCertificatePassword(String name) {
        // null becomes "" because Properties rejects null values.
        if(name == null)
            name = "";

        properties.put("SESSION_PROXY_SSL_CERTIFICATE_PASSWORD",name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePassword", "");
            logRASObj.traceExit(className, "setCertificatePassword",
                                    "********");
        }
    }
    /**
     * Get Certificate Name
     */
    public String getProxyCertificateName()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_NAME","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateName", "");
            logRASObj.traceExit(className, "getCertificateName",
                                    name);
        }
        return name;
    }
    /**
     * Set Certificate Name
     */
    public void  setProxyCertificateName(String name) {
        properties.put("SESSION_PROXY_SSL_CERTIFICATE_NAME", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateName", "");
            logRASObj.traceExit(className, "setCertificateName",
                                    name);
        }
    }

    /**
     * Get Certificate Name Admin
     */
    public boolean getProxyCertificateNameAdmin()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_NAME_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateNameAdmin", "");
            logRASObj.traceExit(className, "getCertificateNameAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate How Often Prompting
     */
    public String getProxyCertificatePromptHowOften()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptHowOften", "");
            logRASObj.traceExit(className, "getCertificatePromptHowOften",
                                    name);
        }
        return name;
     }


    /**
     * Set Certificate How Often Prompting
     */
    public void setProxyCertificatePromptHowOften(String name){
        properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePromptHowOften", "");
            logRASObj.traceExit(className, "setCertificatePromtpHowOften",
                                    this.name);
        }
    }

    /**
     * Get Certificate  How Often Prompting 'Admin
     */
    public boolean getProxyCertificatePromptHowOftenAdmin()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptHowOftenAdmin", "");
            logRASObj.traceExit(className, "getCertificatePromptHowOftenAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }

    /**
     * Get Certificate Prompt before
     */
    public boolean getProxyCertificatePromptBeforeConnect()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "getCertificatePromptBeforeConnect",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set a certificate Prompt Before Connect
     */
    public void setProxyCertificatePromptBeforeConnect(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "setCertificatePromptBeforeConnect",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT", "true");
        else
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT", "false");
    }

     /**
     * Get a Administrator let us to presetup  Prompt Before Connect
     * HTTP proxy server issue
     */
    public boolean getProxyCertificatePromptBeforeConnectAdmin()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePromptBeforeConnectAdmin", "");
            logRASObj.traceExit(className, "getCertificatePromptBeforeConnectAdmin",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get Certificate Hash
     */
    public String getProxyCertificateHash()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_HASH","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificateHash", "");
            logRASObj.traceExit(className, "getCertificateHash",
                                    name);
        }
        return name;
     }
    /**
     * Set Certificate Hash
     */
    public void setProxyCertificateHash(String name) {
        if (name == null)
            name = "";
        properties.put("SESSION_PROXY_SSL_CERTIFICATE_HASH", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificateHash", "");
            logRASObj.traceExit(className, "setCertificateHash",
                                    name);
        }
    }
     /**
     * Get Certificate Prompted
     */
    public boolean getProxyCertificatePrompted()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_CERTIFICATE_PROMPTED","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCertificatePrompted", "");
            logRASObj.traceExit(className, "getCertificatePrompted",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Set Certificate Prompted
     */
    public void setProxyCertificatePrompted(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCertificatePrompted", "");
            logRASObj.traceExit(className, "setCertificatePrompted",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROMPTED", "true");
        else
            properties.put("SESSION_PROXY_SSL_CERTIFICATE_PROMPTED", "false");
    }

	/**
     * option to ignore the wellknowtrustedCAs of the keystore and using SSL_CA certs
     */
    public boolean getProxyignoreWellKnownTrustedCAsOption()
    {
        return "true".equalsIgnoreCase(properties.getProperty("SESSION_PROXY_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS","false"));
    }

	/**
     * Get proxy crypto module name
     */
    public String getProxyCryptoModule()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CRYPTOMODULE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoModule", "");
            logRASObj.traceExit(className, "getCryptoModule",
                                    name);
        }
        return name;
     }
    /**
     * Set crypto module name
     */
    public void  setProxyCryptoModule(String name) {
        properties.put("SESSION_PROXY_SSL_CRYPTOMODULE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoModule", "");
            logRASObj.traceExit(className, "setCryptoModule",
                                    name.toString());
        }
    }
    /**
     * Get the cryptographic card label
     */
    public String getProxyCryptoLabel()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CRYPTOLABEL","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoLabel", "");
            logRASObj.traceExit(className, "getCryptoLabel",
                                    name);
        }
        return name;
     }
    /**
     * set the cryptographic card label
     */
    public void  setProxyCryptoLabel(String name) {
        properties.put("SESSION_PROXY_SSL_CRYPTOLABEL", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoLabel", "");
            logRASObj.traceExit(className, "setCryptoLabel",
                                    name.toString());
        }
    }
    /**
     * get the cryptographic card password
     */
    public String getProxyCryptoPwd()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_CRYPTOPWD","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getCryptoPwd", "");
            logRASObj.traceExit(className, "getCryptoPwd",
                                    "********");
        }
        return name;
     }
    /**
     * set the cryptographic card password
     */
    public void  setProxyCryptoPwd(String name) {
        properties.put("SESSION_PROXY_SSL_CRYPTOPWD", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setCryptoPwd", "");
            logRASObj.traceExit(className, "setCryptoPwd",
                                    "********");
        }
    }

	/**
	 * Sets the SSL public key P12 file location of the proxy
	 */
	public void SetProxyTrustedSignerPath(String sSSLP12FileLocation)
	{
		properties.put("ProxySSLP12FilePath", sSSLP12FileLocation);
	}

	/**
	 * @return the SSL public key P12 file location of the proxy
	 */
	public String GetProxyTrustedSignerPath()
	{
		// Like the session path, read with get and a cast, so default properties are skipped.
		return (String)properties.get("ProxySSLP12FilePath");
	}

	    /**
     * setProxyUseJSSE : If true use JSSE in ENP
     * http proxy server issue
     */
   public void setProxyUseJSSE(boolean b) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setUseJSSE", "");
            logRASObj.traceExit(className, "setUseJSSE",
                                    String.valueOf(b));
        }
        if (b)
            properties.put("SESSION_PROXY_SSL_USE_JSSE", "true");
        else
            properties.put("SESSION_PROXY_SSL_USE_JSSE", "false");
    }
    /**
     * isUseJSSE : return true if use JSSE in ENP
     * HTTP proxy server issue
     */
    public boolean isProxyUseJSSE()
    {
        String s = properties.getProperty("SESSION_PROXY_SSL_USE_JSSE","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isUseJSSE", "");
            logRASObj.traceExit(className, "isUseJSSE",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }
    /**
     * Get proxy TrustStore
     */
    public String getProxyJSSETrustStore()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_JSSE_TRUSTSTORE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStore", "");
            logRASObj.traceExit(className, "getJSSETrustStore",
                                    name);
        }
        return name;
     }

	 /**
     * setJSSETrustStoreType
     */
    public void setProxyJSSETrustStoreType(String name)
    {
        properties.put("SESSION_PROXY_SSL_JSSE_TRUSTSTORE_TYPE", name);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "setJSSETrustStoreType", "");
            logRASObj.traceExit(className, "setJSSETrustStoreType",
                                    name);
        }
    }
    /**
     * getJSSETrustStoreType
     */
    public String getProxyJSSETrustStoreType()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_JSSE_TRUSTSTORE_TYPE","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStoreType", "");
            logRASObj.traceExit(className, "getJSSETrustStoreType",
                                    name);
        }
        return name;
     }
    /**
     * getProxyJSSETrustStorePassword
     */
    public String getProxyJSSETrustStorePassword()
    {
        String name =
                properties.getProperty("SESSION_PROXY_SSL_JSSE_TRUSTSTORE_PASSWORD","");
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "getJSSETrustStorePassword", "");
            logRASObj.traceExit(className, "getJSSETrustStorePassword",
                                    "********");
        }
        return name;
     }

	/**
	 * Setter for proxy truststore password
	 */
	public void SetProxySSLP12Password(String sSSLP12Password)
	{
		properties.put("ProxySSLP12Password", sSSLP12Password);
	}

	/**
	 * Getter for proxy truststore password
	 */
	public String  GetProxySSLP12Password()
	{
		return (String)properties.get("ProxySSLP12Password");
	}

    /**
     * isHTTPProxySSLConnection : return true if SSL is used by the Http Proxy Server
     * property SESSION_PROXY_SSL
     */
    public boolean isHTTPProxySSLConnection()
    {
        // Only exact "true" counts; absent means the proxy is not reached over SSL.
        String s = properties.getProperty("SESSION_PROXY_SSL","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "isHTTPProxySSLConnection", "");
            logRASObj.traceExit(className, "isHTTPProxySSLConnection",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
     }

    /**
    * Sets the ssl connection to connect in synchronous mode. 
    */
    public void setSSLtoSyncMode(boolean onOff) {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "SSLSyncMode", "");
            logRASObj.traceExit(className, "SSLSyncMode",
                                    String.valueOf(onOff));
        }
        if (onOff)
            properties.put("SESSION_SSL_CONNECTION_SYNC", "true");
        else
            properties.put("SESSION_SSL_CONNECTION_SYNC", "false");
    }

    /**
    * Returns whether ssl connects synchronously (default is asynchronous).
    */
    public boolean isSSLSyncMode() {
        // Default false, meaning asynchronous connects; only exact "true" selects sync mode.
        String s = properties.getProperty("SESSION_SSL_CONNECTION_SYNC","false");
        boolean enpTUI = "true".equals(s);
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "SSLSyncMode", "");
            logRASObj.traceExit(className, "SSLSyncMode",
                                    String.valueOf(enpTUI));
        }
        return enpTUI;
    }

	/**
	* Screen recognition using OIA snapshot
	*/
	public void setScreenRecoUseOIASnapshot(boolean onOff) {
		if (onOff)
			properties.put("SESSION_SCREEN_RECO_USE_OIA_SNAPSHOT", "true");
		else
			properties.put("SESSION_SCREEN_RECO_USE_OIA_SNAPSHOT", "false");
	}

	public boolean isUseOIASnapShotForScreenReco()
	{
		// Only exact "true" enables OIA snapshots; the setter writes "true" or "false".
		String s = properties.getProperty("SESSION_SCREEN_RECO_USE_OIA_SNAPSHOT","false");
		boolean enpTUI = "true".equals(s);
		return enpTUI;
		
	}
	
	/*
	* Update codepage (in ECL layer)
	*/
	protected void updateCodePage(int newCodePage)
	{
		// Replaces only the cached codePage; the SESSION_CODE_PAGE property keeps its old text.
		this.codePage = newCodePage;
	}
}
