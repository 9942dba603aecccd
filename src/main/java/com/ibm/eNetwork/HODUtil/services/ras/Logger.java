package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.TraceFacilityUI;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HODUtil.services.admin.NSMCommand;
import com.ibm.eNetwork.HODUtil.services.admin.NSMRequestor;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.KeywordConstants;
import com.ibm.eNetwork.HODUtil.services.config.client.PersistentKeyword;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/** A Logger and Trace class which will write to a server and provide remote access to the data via
 a command port.
 */
public class Logger implements Runnable, KeywordConstants, HODRASConstants {

	// The following strings are not to be localized
	private static final String STRING_LOG_RECORD = "LOG_RECORD";
	private static final String STRING_TRACE_RECORD = "TRACE_RECORD";
	private static final String STRING_LOG_RECORD_NUM = "LOG_RECORD_NUM";
	private static final String STRING_TRACE_RECORD_NUM = "TRACE_RECORD_NUM";
	private static final String STRING_LOG_RECORD_MAXNUM = "LOG_RECORD_MAXNUM";
	private static final String STRING_TRACE_RECORD_MAXNUM = "TRACE_RECORD_MAXNUM";
	private static final String STRING_NO_SYSTEM_PROPERTIES = "No System Properties!";
	// End of non-localized strings

	private static final long MAX_SERVER_FILE_SIZE = 20480000;
	private static final char NEWLINE_CHAR = '\n';
	private static final String NEWLINE_STRING = "\n";
	private static final char RAS_LINE_DELIM_CHAR = '~';
	private static final String RAS_LINE_DELIM_STRING = "~";
	private static final char RAS_FIELD_DELIM_CHAR = '@';
	private static final String RAS_FIELD_DELIM_STRING = "@";
	private static final String SERVICE_COMPONENT = "NCoDServices";
	private static final String END_OF_DATA =
		"\n<<<<<------------------------------>>>>\n\n";
	
	private static final int DEFAULT_TRACE_PORT = 8999;
	private static final int DEFAULT_COMMAND_PORT = 8989;
	
	private String cfgServerHost;
	private int cfgServerPort;
	private String cmdServerHost;
	private int cmdServerPort;
	private boolean logInitialized = false;
	private int rasMode;
	private User rasUser = null;
	private PersistentKeyword rasLog = null;
  private String logPath = null;
  private String user = null;
  private String pw = "";

	private NSMRequestor nsmreq = null;

	private Thread slThread = null;
	private Object semiphore;
	private boolean writeIt = false;
	private String srvFileName;
	private long filePointer;
	private boolean saveToServer = true;
	private boolean tracingEnabled = false;
  private boolean useSystemOuts = false;
	//time formatter
	private SimpleDateFormat sdf;
	private TimeZone tz;
	//vectors that hold trace and log records
	private Vector traceRecords = null;
	private Vector logRecords = null;
	private Vector allRecords = null;
	private int maxNumTraceRecords = 1024;
	private int maxNumLogRecords = 1024;
	private int traceRecordNumber = 0;
	private int logRecordNumber = 0;
	//Back pointer to the Admin
	private NCoDRASAdmin admin;
	private String userName = null;
	//directory
	private Directory directory = null;
	//Flag to terminate the savelog thread
	private boolean abort = false;
	/** The constructor.
	 */
	public Logger(int rasMode, String basePath, NCoDRASAdmin admin) {

		//set up code and conditional initialization
		this.rasMode = rasMode;
		this.admin = admin;

		// Modes 1 and 3 start with tracing enabled
		if ((this.rasMode == 1) || (this.rasMode == 3))
			setTracingEnabled(true);

		logPath = basePath + java.io.File.separator + "private";
			semiphore = new Object();
			// The writer thread starts here, before logInit, and waits until a save is requested.
			slThread = new Thread(this);
			slThread.start();

		//initialize the timestamp formatter
		sdf= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", HODLocaleInfo.getCurrentLocale());
		sdf.setTimeZone(TimeZone.getDefault());
	}

	/** Initialize the Logger.
	 */
	protected boolean logInit(String cfgServerHost, int cfgServerPort, String cmdServerHost, int cmdServerPort, String user, String pw)
	{
    this.user = user;
    this.pw = pw;

		this.cfgServerHost = cfgServerHost;
		if (cfgServerPort == 0)
			this.cfgServerPort = DEFAULT_TRACE_PORT;
		else
			this.cfgServerPort = cfgServerPort;

		this.cmdServerHost = cmdServerHost;
		this.cmdServerPort = cmdServerPort;
		
		// In modes 2 and 4, a missing or "guest" user is replaced by a fixed RAS identity.
		// Otherwise userName takes the real user name.
		if (rasMode == 2 || rasMode == 4)
		{
			if(this.user == null || this.user.equals("guest"))
			{
				//set the user as an RAS not the guest
				this.user = "#RAS$USER";
				this.pw = "#RAS$PW";
			}
			else
			{
				userName = this.user;
			}
		}

		if ((rasMode == 1) && (user == null))
			this.user = "RASDefault";

		if(rasMode == 3)
		{
			if (logPath != null)
				srvFileName = logPath + java.io.File.separator + SERVICE_COMPONENT + ".RAS.txt";
			else
				srvFileName = SERVICE_COMPONENT + ".RAS.txt";

			File checkfile = null;

			// The log file from a previous run is removed only on the first initialization, so a
			// later re-init appends to the ring instead of truncating it.
			if (!logInitialized)
			{
				// delete any file left from a previous run
				checkfile = new File(srvFileName);
				if(checkfile.exists())
				{
					try
					{
						checkfile.delete();
					}
					catch(Exception oe)
					{
						System.out.println("Exception deleting file:"+oe);
					}
				} //if exists
			} //not log initialized
		}
		rasUser = new User(this.user, this.pw);
		if(rasUser == null)
		{
			System.out.println("Internal Error: could not create rasUser object");
			return false;
		}

		// Vectors are preallocated to the current maximum and grow by one, since log keeps each
		// list at or below that size.
		traceRecords = new Vector(maxNumTraceRecords, 1);
		logRecords = new Vector(maxNumLogRecords, 1);

		if (rasMode == 3)
			allRecords = new Vector(10);

		logInitialized = true;
		return true;
	}

	private boolean logInit(String cfgServerHost, int cfgServerPort, String cmdServerHost, int cmdServerPort)
	{
		this.cfgServerHost = cfgServerHost;
		if (cfgServerPort == 0)
			this.cfgServerPort = DEFAULT_TRACE_PORT;
		else
			this.cfgServerPort = cfgServerPort;

		this.cmdServerHost = cmdServerHost;
		this.cmdServerPort = cmdServerPort;
		userName = null;

		if (rasMode == 2 || rasMode == 4)
		{
		if(user == null || user.equals("guest"))
		{
			//set the user as an RAS not the guest
			userName = "#RAS$USER";
				pw = "#RAS$PW";
		}
		else
		{
			userName = user;
		}
		}

		if (rasMode == 1)
			userName = "RASDefault";

		if (rasMode == 3)
		{
			if (logPath != null)
				userName = logPath + java.io.File.separator + SERVICE_COMPONENT;
			else
				userName = SERVICE_COMPONENT;

		srvFileName = userName + ".RAS.txt";

			File checkfile = null;

			if (!logInitialized)
			{
				// delete any file left from a previous run
				checkfile = new File(srvFileName);
				if(checkfile.exists())
				{
					try
					{
						checkfile.delete();
					}
					catch(Exception oe)
					{
						System.out.println("Exception deleting file:"+oe);
					}
				} //if exists
			} //not log initialized
		}
		rasUser = new User(userName, pw);
		if(rasUser == null)
		{
			System.out.println("Internal Error: could not create rasUser object");
			return false;
		}

		if (rasMode == 2 || rasMode == 4)
		{
			if(userName.equals("#RAS$USER"))
				rasLog = new PersistentKeyword("HOD","RAS", rasUser, null);
			else
				rasLog = new PersistentKeyword(userName,"RAS", rasUser, null);
		}
		else
		{
			rasLog = new PersistentKeyword("RAS", userName, rasUser, null);
		}

		traceRecords = new Vector(maxNumTraceRecords, 1);
		logRecords = new Vector(maxNumLogRecords, 1);

		if (rasMode == 3)
			allRecords = new Vector(10);

		logInitialized = true;
		return true;
	}

	/** Log an entry.
	 */
	protected synchronized boolean log(String id, String location,
		String thread, String category, int type, String message)
	{

  	// In the ACS package, every record is passed to TraceFacilityUI and none of the local lists or
  	// files are touched.
  	if (BaseEnvironment.isAcsPackage()) {
      TraceFacilityUI.log(id, location, thread, category, type, message);
    	return true;
 		}


		// Avoid overhead of writing or retrieving
		// strings if tracing disabled
		if (type == 4 && !tracingEnabled)
			return true;

		String tStamp = sdf.format(new Date());

      // RAS record format:
      // RecType@Index@TimeStamp@ProductID@Location(trace)/Category(log)@Thread@Description
      String record;
      // Trace records (type 4) and log records are numbered independently. Each counter restarts
      // at 0 only in clearTrace or clearLog.
      if (type == 4)
      {
      	record = "" + type + RAS_FIELD_DELIM_STRING
          + traceRecordNumber + RAS_FIELD_DELIM_STRING + tStamp + RAS_FIELD_DELIM_STRING
          + id +	RAS_FIELD_DELIM_STRING + location + RAS_FIELD_DELIM_STRING
          + thread + RAS_FIELD_DELIM_STRING + message;
        traceRecordNumber++;
      }
      else
      {
      	record = "" + type + RAS_FIELD_DELIM_STRING
          + logRecordNumber + RAS_FIELD_DELIM_STRING + tStamp + RAS_FIELD_DELIM_STRING
          + id + RAS_FIELD_DELIM_STRING + category + RAS_FIELD_DELIM_STRING
          + thread + RAS_FIELD_DELIM_STRING + message;
        logRecordNumber++;
      }

	  admin.consoleLog(record, type);

      if (useSystemOuts)
        System.out.println(record);


      // place new record at the end of the list
      if (traceRecords.size() == maxNumTraceRecords)
        traceRecords.removeElementAt(0);

      traceRecords.addElement(record);

      if (type != 4)
      {
         if (logRecords.size() == maxNumLogRecords)
          logRecords.removeElementAt(0);

        logRecords.addElement(record);
      }

      // In mode 3 every record is queued for the file writer, and saveTraceAndLog wakes the writer
      // thread.
      if (rasMode == 3)
        allRecords.addElement(record);

			if ((rasMode == 3))
        saveTraceAndLog();

    return true;
  }

	/** Attempts to connect to the server and get the logs
	 */
	protected synchronized boolean openLog(boolean loadFromServer) {
		int keywordrc = 0;
		//go get the user for getting log information back
		User usr = Environment.createEnvironment().getUser();
		// Only the owner of this log is validated against the configuration server. For any other
		// user keywordrc is 1, so the server read is skipped.
		if(usr.getName().equals(rasUser.getName()))
		{
			keywordrc = rasUser.validateAdmin(cfgServerHost, cfgServerPort);
		}
		else //trying to read someone else's log record
		{
			rasLog = new PersistentKeyword(userName, "RAS", usr, null);
			keywordrc = 1;
		}
	  // Try to send the command to the server.
	  if (keywordrc == 0 && loadFromServer)
		{
	    try {
	      if (nsmreq == null)
	        nsmreq = new NSMRequestor(cmdServerHost, cmdServerPort);
	    }
	    catch (Exception e)
	    {
	      System.out.println("Error creating NSMRequestor: " + e);
	    }
	    // Ask the server side logger to return its log.
	    if (nsmreq != null)
	    {
	      NSMCommand cmd = new NSMCommand("READLOG", "NSM");
	      try {
	        nsmreq.sendAndWait(cmd);
					if (cmd.returnCode == 0)
					{
	        try {
						loadLog(cmd.response);
		        }
		        catch (Exception ex)
		        {
		          System.out.println("Error encountered loading log:" + ex);
		        }
	        }
	        else
						System.out.println("Error encountered;Return Code= " + cmd.returnCode);
					}
	      catch (Exception e)
	      {
	        System.out.println("Error sending command: " + e);
	        e.printStackTrace();
	      }
	    }
		}
		else if (rasMode != 4)
		{
			boolean localmode = false;

			if(rasMode == 1)
				localmode = true;

			Properties oldLog = null;
			try
			{
				if (rasUser != null)
				{
					directory = Directory.getActiveDirectory();
					rasUser.setDirectory(directory);
					Vector logtrace = rasUser.getWorkingConfigs("SVRLOGANDTRACE");
					if(logtrace.size() < 1 )//not found..create
					{
						oldLog = new Properties();
					}//create if not existing
					else
					{
						Config config;
						// When several configs are returned, the HODLogger entry of the last
						// non-null one wins.
						for(int i=0;logtrace != null && i<logtrace.size(); i++)
						{
							config = (Config)logtrace.elementAt(i);
							if(config!= null)
								oldLog = config.getNoCreate("HODLogger");
						} //for each config
					} //else found them
				} //have a user
			}
	        catch (DirectoryException e2)
	        {
	          //no ids or no config
	          System.out.println(e2.getMessage() );
	          e2.printStackTrace();
	        } //handle the keyword not existing.

				// Only the trace list is restored from the stored config, and it is read without a
				// size limit.
				if(oldLog != null)
	          traceRecords = propertyToRecordsVector(oldLog, "LoggerTrace", 0);
		}

	  return true;
	}

  private void loadLog(String slog)
  {

    String name, str;
    StringTokenizer st = new StringTokenizer(slog, NEWLINE_STRING, false);

    // Clear the current vectors before reading log
    clearLog();
    clearTrace();

    // parse entries...
    while (st.hasMoreTokens())
    {
      str = st.nextToken();
      // Each entry has the form NAME=value@@. The name ends at the first '=', so a value may
      // itself contain '='.
      name = str.substring(0, str.indexOf("="));
  	  // Checks to see if there are multiple tokens for a log entry.
  	  str = str.substring(str.indexOf("=")+1, str.length());
  	  // A value can span several newline-separated tokens. Tokens are joined without the newline
  	  // until the "@@" terminator is reached, and a value with no terminator runs into the next
  	  // entry.
  	  while (!str.endsWith("@@"))
  		str = str.concat(st.nextToken());
    	str = str.substring(0, str.length()-2);

    	    if (name.equals(STRING_LOG_RECORD))
        logRecords = recordsStringToVector(str, maxNumLogRecords);
      else if (name.equals(STRING_TRACE_RECORD))
        traceRecords = recordsStringToVector(str, maxNumLogRecords);
      else if (name.equals(STRING_LOG_RECORD_NUM))
        logRecordNumber = Integer.parseInt(str);
      else if (name.equals(STRING_TRACE_RECORD_NUM))
        traceRecordNumber = Integer.parseInt(str);
      else if (name.equals(STRING_LOG_RECORD_MAXNUM))
        maxNumLogRecords = Integer.parseInt(str);
      else if (name.equals(STRING_TRACE_RECORD_MAXNUM))
        maxNumTraceRecords = Integer.parseInt(str);
    }
  }

	/** Return the read log info.
	 */
	protected synchronized String readServiceLog()
	{
		// Builds the text that loadLog parses: one NAME=value@@ entry per line, with trace and log
		// records joined by '~'.
		String retval = "";

		retval= retval.concat(STRING_LOG_RECORD_NUM + "=" +
											String.valueOf(logRecordNumber) + "@@" + NEWLINE_STRING);
		retval= retval.concat(STRING_TRACE_RECORD_NUM + "=" +
											String.valueOf(traceRecordNumber) + "@@" + NEWLINE_STRING);
		retval= retval.concat(STRING_LOG_RECORD_MAXNUM + "=" +
											String.valueOf(maxNumLogRecords) + "@@" + NEWLINE_STRING);
		retval= retval.concat(STRING_TRACE_RECORD_MAXNUM + "=" +
											String.valueOf(maxNumTraceRecords) + "@@" + NEWLINE_STRING);

		retval= retval.concat(STRING_TRACE_RECORD + "=" +
											recordsVectorToString(traceRecords, false, RAS_LINE_DELIM_STRING)
											+ "@@" + NEWLINE_STRING);
		retval= retval.concat(STRING_LOG_RECORD + "=" +
											recordsVectorToString(logRecords, false, RAS_LINE_DELIM_STRING)
											+ "@@" + NEWLINE_STRING);

		return retval;
	}

	/**
	 * Clear the current log on server
	 */
	protected void clearRemoteLog()
	{
	    // Try to send the command to the server.
	    // Skipped when no command server host is set
			if (cmdServerHost != null)
			{
		if(nsmreq == null)
		{
				try {
	        nsmreq =
	          new NSMRequestor(cmdServerHost, cmdServerPort);
				}
					catch (Exception e)
				{
					System.out.println("Error creating NSMRequestor: " + e);
				}
			}
			if(nsmreq != null)
			{
				try {
	        NSMCommand
	          cmd = new NSMCommand("CLEARLOG", "NSM");
	        nsmreq.sendAndWait(cmd);
					if (cmd.returnCode != 0)
					  {
					  	System.out.println("Error clearing log. ");
					  	System.out.println("Return Code= " + cmd.returnCode);
					  }
	    }
			    catch (Exception e)
				{
					System.out.println("Error sending command: " + e);
				}
	       }
			} //cmd server host not null
	  return ;
	}

	/** Saves the trace and/or log files on the server.
	 */
	protected synchronized boolean saveTraceAndLog() {
		switch (rasMode)
		{
		case 1:
		case 2:
			saveAppletTraceAndLog();
			break;
		case 3:
				// notify is called while holding semiphore and after writeIt is set, which matches
				// the lock and flag check in run.
				synchronized (semiphore)
				{
					// Recreates the writer thread if it has been cleared, so a save request always
					// has a consumer.
					if (slThread == null)
					{
						slThread = new Thread(this);
						slThread.start();
					}

					writeIt = true;
					semiphore.notify();
				}
				break;
		default:
			//nothing
	  }

	  return true;
	}

	private void saveAppletTraceAndLog()
	{
		int keywordrc = 0;

		try {
			directory = Directory.getActiveDirectory();
		} //if directory
		catch (DirectoryException e2) {
			e2.printStackTrace();
		}
		boolean ssl = false;
		if (rasMode != 1) {
			ssl = true;
		}

		logSystemProperties();

		// Outside mode 1, a local save writes only the trace list, which already includes the log
		// records.
		if (!saveToServer && rasMode != 1)
		{
			String data;
			String lineEnd = "\r\n";
			// "/" as the file separator selects LF line ends; any other separator selects CRLF.
			if (java.io.File.separator.equals("/"))
				lineEnd = "\n";
			data = recordsVectorToString(traceRecords, true, lineEnd);

			admin.saveToLocalFile(data);

		}
		else  //local only or save to server
		{
			try
			{
				if (directory != null)
				{
					Properties newLog = new Properties();
					recordsVectorToProperty(logRecords, newLog, "LoggerLog", true);
					recordsVectorToProperty(traceRecords, newLog, "LoggerTrace", true);

					Config cfgendData = new Config();
					cfgendData.put("HODLogger", newLog);
					Vector v = new Vector(1);
					v.addElement(cfgendData);
					rasUser.setDirectory(directory);
					rasUser.setWorkingConfigs("SVRLOGANDTRACE", v );
				}
			}
			catch(DirectoryException e)
			{
				System.out.println("Error when writing onto the server." + e.getMessage());
				keywordrc = 5;
			}//write failed
	            // When the directory write fails, both lists are printed from copies so the
	            // contents are not lost.
	            if (keywordrc != 0)
			{
				System.out.println("Config write failed rc= " + keywordrc);
				//dumps the current log and trace
				Vector logClone = (Vector)logRecords.clone();
				String currentRecord;
				int i;

				for(i=0; i< logClone.size(); i++)
				{
					currentRecord = (String)logClone.elementAt(i);
					System.out.println(currentRecord);
				}//dump the log

				Vector traceClone = (Vector)traceRecords.clone();
				for(i=0; i< traceClone.size(); i++)
				{
					currentRecord = (String)traceClone.elementAt(i);
					System.out.println(currentRecord);
				}//dump the trace
			}
		} //save to server or local only
	}

	/** Save the auto-Log trace file on the local directory.
	 */
	protected boolean saveAutoLogTraceOnLocal()
	{
    		if ((Environment.getUseSecurityManager()).equals("IE"))
    		{
      			return saveAutoLogTraceOnLocal_IE();
    		}
    		else
    		{
      			return saveAutoLogTraceOnLocal_other();
    		}
  	}

  	private boolean saveAutoLogTraceOnLocal_IE()
  	{
    		// Don't need to do anything except want to request the permission to enable a later
    		// section of code to use the permissions.  This is so the applet can then save the
    		// log and trace files.
    		try
    		{
      			PolicyEngine.assertPermission(PermissionID.FILEIO);
      			PolicyEngine.assertPermission(PermissionID.PROPERTY);
    		} catch (Throwable throw_away)
    		{
      			System.out.println("Caught Exception: " + throw_away);
    		}

    		return saveAutoLogTraceOnLocal_work();
  	}

  	private boolean saveAutoLogTraceOnLocal_other()
  	{

    		try
    		{
      			// Don't need to do anything except want to request the permission to enable a later
      			// section of code to use the permissions.  This is so the applet can then save the
      			// log and trace files.
      			if ((Environment.getUseSecurityManager()).equals("NS"))
      			{
	        		Class      n4sm = Class.forName("netscape.security.PrivilegeManager");
		        	Class[]    cls = { "".getClass() };
		        	Method  meth = n4sm.getMethod("enablePrivilege", cls);

		        	Object[]   pvgs = new Object[1];
		        	pvgs[0] = "UniversalFileAccess";
		        	meth.invoke(n4sm, pvgs);

		        	pvgs[0] = "UniversalPropertyRead";
		        	meth.invoke(n4sm, pvgs);
      			}
    		}
    		catch (Throwable throw_away) {
      			System.out.println("Caught Exception: " + throw_away);
    		}

    		return saveAutoLogTraceOnLocal_work();
  	}

  	private boolean saveAutoLogTraceOnLocal_work()
  	{

		String data;
		String lineEnd = "\r\n";

		if (java.io.File.separator.equals("/")){
			lineEnd = "\n";
		}

		data = recordsVectorToString(traceRecords, true, lineEnd);

		try{
			String		fileName	= Environment.createEnvironment().getautoLogOutputFile();
			String		fileDir		= Environment.createEnvironment().getautoLogSaveLocation();
			String		osSep		= System.getProperty("file.separator");
			boolean		needSep		= !System.getProperty("user.home").endsWith(osSep);

			if (fileDir == null)
			{
				fileDir = System.getProperty("user.home");
				if (needSep){
 					fileDir += osSep;
 				}
			}
			else if (fileDir.indexOf(':') < 0 || fileDir.indexOf('/') >= 0)
			{
				if (needSep){
					fileDir = System.getProperty("user.home") + osSep + fileDir;
				}
				else{
					fileDir = System.getProperty("user.home") + fileDir;
				}

			}

			File f = new File(fileDir);
			// mkdir creates only the last path element. A missing parent leaves the directory
			// absent, and the FileWriter then fails with an IOException.
			if(!f.exists())
				f.mkdir();

			if ((fileName == null) || (fileDir == null))
			{
			  	return false;
			}

			// The name is appended directly, so fileDir must already end with a separator. The
			// user.home default adds one when needed.
			f = new File(fileDir + fileName);
			FileWriter fw = new FileWriter(f);

			if (data != null)
			{
			  	fw.write(data);
			}

			fw.flush();
			fw.close();

			return true;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/** Clear the current log.
	 */
	protected synchronized boolean clearLog()
	{
	  logRecords.removeAllElements();
	  logRecordNumber = 0;
	  return true;
	}

	/** Clear the current trace.
	 */
	protected synchronized boolean clearTrace()
	{
	  traceRecords.removeAllElements();
	  traceRecordNumber = 0;
	  return true;
	}

	/** Get the current trace to be displayed on status frame.
	 */
	protected synchronized String getCurrentTrace(boolean updateGUI)
	{
	  String retval = "";

		retval= retval.concat(recordsVectorToString(traceRecords, updateGUI, NEWLINE_STRING));

	  return retval;
	}


	/** Gets the current log to be displayed on log frame.
	 */
	protected synchronized String getCurrentLog()
	{
	  String retval = "";

		retval= retval.concat(recordsVectorToString(logRecords, false, NEWLINE_STRING));

	  return retval;
	}

	/** The loop for background thread to save log data into file.
	 */
	public void run()
	{
		RandomAccessFile raFile;
		String line;
		while (!abort) {
			synchronized (semiphore)
			{
				// writeIt records a notify that arrives while this thread is busy writing, so a
				// request is not lost. The thread only waits when no write is pending.
				if (!writeIt)
				{
					try {
						// stopRunning interrupts this wait. The exception is caught here and the
						// loop then sees abort and exits.
						semiphore.wait();
					} catch (Exception ex)
					{
						if (rasMode == 3)
						{
							System.out.println("Logger caught exception while waiting: " + ex);
							ex.printStackTrace();
						}
					}
				}
				// Set local writeIt FLAG.
				writeIt = false;
			}
			// The thread is started by the constructor in every mode, but only mode 3 creates
			// allRecords. In other modes it wakes, finds nothing to write, and waits again.
			if(allRecords == null || allRecords.isEmpty())
			 {
				  // Nothing to write into file.
				  continue;
			 }

			// Open it up for both read and write
			// Necessary when seeking is done.
			try
			{
				 // "rw" mode lets the file be opened for seeking and creates it if it is absent.
				 // Records left in allRecords stay queued until a later pass.
				 raFile = new RandomAccessFile(srvFileName, "rw");
			}
			catch(Exception ex)
			{
					raFile = null;
					System.out.println("Logger openfile caught exception: " + ex);
					ex.printStackTrace();
			}
			// Actually start writing your stuff out to the file.
			if(raFile != null)
			{
					try {
					long fillLen;
					// Each record is written at filePointer and END_OF_DATA follows it without
					// advancing filePointer, so the marker always sits after the newest line and
					// the next record overwrites it.
					while ( !(allRecords.isEmpty()))
					{
						line = (String)(allRecords.firstElement()) + NEWLINE_STRING;
						allRecords.removeElementAt(0);
						// Check bounds
						// If it goes past MAX_SERVER_FILE_SIZE
						//    Seek to beginning and reset filePointer
						// Estimate the size of the line as 100 bytes ie.
						// len(line) ~ 100 bytes.
						if (filePointer + 100 > MAX_SERVER_FILE_SIZE)
						{
							 try {
									raFile.seek(filePointer);

									// Fill rest of file with spaces
									fillLen = filePointer;
									// Padding runs from the wrap point to the current file length,
									// so bytes from an earlier, longer pass do not survive past
									// the newest data.
									while (fillLen < raFile.length()) {
										 raFile.writeBytes(" ");
										 fillLen++;
									}  // while
							 } catch(Exception ex) {}
							 filePointer = 0;
						}

						raFile.seek(filePointer);
						raFile.writeBytes(line);
						filePointer += line.length();
						raFile.writeBytes(END_OF_DATA);
					} // while
	        }
	        catch (Exception e)
					{
					  System.out.println("Logger write caught exception: " + e);
					  e.printStackTrace();
					}
				try {
					raFile.close();
	        }
	        catch (Exception e)
					{
					  System.out.println("Logger close caught exception: " + e);
					  e.printStackTrace();
					}
			} //open succeeded
			else //save failed...log current all records

			{
				System.out.println("Logger open failed");
				// When the file cannot be opened, the queued records are printed and discarded
				// rather than kept for a later attempt.
				while (!(allRecords.isEmpty()))
				{
					line = (String)(allRecords.firstElement());
					allRecords.removeElementAt(0);
					System.out.println(line);
				}
			}
		}
	}

	// ------------------------------------------------------
	// Private Routines
	// ------------------------------------------------------

	private void recordsVectorToProperty(Vector records, Properties props, String keyPrefix, boolean updateGUI)
	{
		for(int i=0; i<records.size(); i++)
	  {
	    // Keys are prefix_0 to prefix_(n-1), plus prefix_Length. propertyToRecordsVector reads
	    // them back in this form.
	    props.put(keyPrefix + "_" + i, records.elementAt(i));
			// Progress is reported every 10 records, as the fraction done so far.
			if (updateGUI && ((i % 10) == 0))
			  admin.setGUIStatus((double) i / records.size());
	  }
	  // Length property used for reading back in
	  props.put(keyPrefix + "_Length", "" + records.size());

		if(updateGUI)
			admin.setGUIStatus(1.0);
	}

	// Read the Properties file for trace or log records
	// - each record is property with a key value equal to
	// prefix plus numeric location

	private Vector propertyToRecordsVector(Properties props, String keyPrefix, int maxVectSize)
	{
		Vector recordsVector;
		String line;
		int max = 0;
		int offsto = 0;

		// Length property used for bounding records

		try
		{
			// A missing or non-numeric _Length leaves max at 0, which gives an empty vector.
			max = Integer.parseInt((String)props.get(keyPrefix + "_Length"));
		} catch (Exception e) {}

		// The raw size may be larger than what our logger supports right now.
		if(maxVectSize > 0 && max > maxVectSize)
		{
			offsto = max - maxVectSize;
			max = maxVectSize;
		}

		recordsVector = new Vector(max);

			for (int i=0; i<max; i++)
			{
				// A missing key adds a null element, not a gap.
				line = (String)props.get(keyPrefix + "_" + (offsto+i));
				recordsVector.addElement(line);
			}
			return recordsVector;
	}


	private String recordsVectorToString(Vector records, boolean updateGUI,
		String lineEnd)
	{
		// Methodology:
		// We attempt to construct a StringBuffer large enough to hold
		// all the strings.  If that runs out of memory, the oldest
		// entries are skipped and the attempt is repeated.

		String retval = "";
		int i = 0;
		StringBuffer strb = new StringBuffer();
		int glen = 0;
		int llen = lineEnd.length();
		boolean ssok = false;
		String line;
    // Works on a snapshot so the size and the elements read below stay consistent even if the live
    // vector changes.
    Vector recordsCopy =(Vector)records.clone();

    int size = recordsCopy.size();

    // An empty vector yields "". The code below needs at least one element, because it reads
    // element size-1.
    if (size == 0)
      return retval;

		// If the buffer for all records cannot be allocated, the oldest records are skipped and
		// the size is recomputed. While more than 100 records remain, 25 are skipped per attempt;
		// above 50, 10 are skipped; otherwise 1.
		while (!ssok)
		{
    	 glen = 0;
    	 for (int gx = i; gx < size; gx++)
    	 {
    	 	glen += ((String)recordsCopy.elementAt(gx)).length()+ llen;
    	 }

     	try
     	{
     	 	strb = new StringBuffer(glen);
	    	ssok = true;
	    }
	    catch (OutOfMemoryError me)
	     {
	      System.out.println("Logger: OutOfMemoryError " + me);
	      System.out.println("Logger size: " + glen);
	      if (size - i > 100)
	      {
    	 	  i += 25;
	      }
	      else if (size - i > 50)
	      {
    	 	  i += 10;
	       }
	     else
	     {
    	 	  i++;
	     }

     	} // unable to create string buffer
    }
		for(i = i; i<size-1; i++)
    {
			if (updateGUI)
				admin.setGUIStatus((double) i / size);
  		// CR and LF inside a record become spaces, so each record stays on one output line. The
  		// newline-split parsing in loadLog relies on this.
  		line = ((String)recordsCopy.elementAt(i)).
    			  replace('\r', ' ').replace('\n', ' ');

    	strb.append(line);
    	strb.append(lineEnd);
    }

    	// The last record gets no trailing lineEnd. Records are therefore separated, not
    	// terminated, by lineEnd.
    	line = ((String)recordsCopy.elementAt(size-1)).
    					  replace('\r', ' ').replace('\n', ' ');

    strb.append(line);

		if (updateGUI)
			admin.setGUIStatus(1.0);

    retval= retval.concat(strb.toString());
		return retval;

	}

	private Vector recordsStringToVector(String recString, int maxVectSize)
	{
		String line;
		Vector recordsVector = new Vector(1);
		int count = 1;

		// Records are split on '~', and StringTokenizer drops empty tokens. A record that contains
		// '~' is therefore split into several records.
		StringTokenizer st = new StringTokenizer(recString,
			RAS_LINE_DELIM_STRING, false);

		while (st.hasMoreTokens())
		{
			if (maxVectSize > 0 && recordsVector.size() >= maxVectSize)
				recordsVector.removeElementAt(0);

			line = st.nextToken();
			recordsVector.addElement(line);
			count++;
		}
    return recordsVector;
	}

	// SetSaveToServer
	//
	// Sets whether or not the log/trace is saved to
	// the server or a local file.
	// true: server, false: local
	//
	protected void setSaveToServer(boolean saveToServer)
	{
		this.saveToServer = saveToServer;
	}

	/** Retrieve whether the trace will be saved to a
	 * server, or to a local file.
	 */
	protected boolean getSaveToServer()
	{
		return saveToServer;
	}

	/** Returns if tracing is enabled or disabled.
	 */
	protected boolean getTracingEnabled()
	{
		return tracingEnabled;
	}

	/** Sets whether tracing is enabled or disabled.
	 */
	protected void setTracingEnabled(boolean ena)
	{
		this.tracingEnabled = ena;
	}

  /** Retrieves whether the trace file will also be displayed as system.out.
   */
	protected boolean getUseSystemOuts()
	{
		return useSystemOuts;
	}

  /** Sets whether the trace file will also be displayed as system.out.
   */
	protected void setUseSystemOuts(boolean ena)
	{
		this.useSystemOuts = ena;
	}

	/** Retrieve number of records the trace file will maintain.
	 */
	protected int getTraceNumRecords()
	{
		return maxNumTraceRecords;
	}

	/** Sets the number of records the trace file will maintain.
	 */
	protected synchronized void setTraceNumRecords(int numRecords)
	{
	  // Unchanged size returns early, leaving the current list untouched.
	  if (numRecords == maxNumTraceRecords)
	    return ;
	  Vector oldRecords =(Vector)traceRecords.clone();
	  Vector newRecords = new Vector(numRecords, 1);

	  // Keeps the newest numRecords entries. Shrinking 1024 records to 100 gives istart 924, so
	  // elements 924 to 1023 are copied.
	  int istart = oldRecords.size() - numRecords;

		if (istart < 0)
	    istart = 0;

	  int iend = istart + numRecords;
		if (iend > oldRecords.size())
	    iend = oldRecords.size();

		for (int j = istart; j < iend; j++)
		{
	    newRecords.addElement(oldRecords.elementAt(j));
		}
		maxNumTraceRecords = numRecords;
	  traceRecords = newRecords;
	}

	private void logSystemProperties()
	{
		if ((Environment.getUseSecurityManager()).equals("IE"))
    	{
      		logSystemProperties_IE();
    	}
    	else
    	{
      		logSystemProperties_other();
    	}
	}

	private void logSystemProperties_IE()
	{
		try {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);

			Properties sysProps = System.getProperties();
			Enumeration propList = sysProps.propertyNames();
			String pName;

			while (propList.hasMoreElements())
			{
				pName = (String)propList.nextElement();
				log("pdpsi", "", "?", "?", 1, pName + " = " + sysProps.getProperty(pName));
			}
		}
		catch(Exception sPropsErr)
		{
			log("pdpsi", "", "?", "?", 1, STRING_NO_SYSTEM_PROPERTIES);
		}
	}

	private void logSystemProperties_other()
	{
  		try {

    			if ((Environment.getUseSecurityManager()).equals("NS"))
    			{
      				Class      n4sm = Class.forName("netscape.security.PrivilegeManager");
      				Class[]    cls = { "".getClass() };
      				Method  meth = n4sm.getMethod("enablePrivilege", cls);

      				Object[]   pvgs = new Object[1];
      				pvgs[0] = "UniversalPropertyWrite";
      				meth.invoke(n4sm, pvgs);
    			}

			Properties sysProps = System.getProperties();
			Enumeration propList = sysProps.propertyNames();
			String pName;

			while (propList.hasMoreElements())
			{
				pName = (String)propList.nextElement();
				log("pdpsi", "", "?", "?", 1, pName + " = " + sysProps.getProperty(pName));
			}
		}
  		catch (Exception sPropsErr)
  		{
			log("pdpsi", "", "?", "?", 1, STRING_NO_SYSTEM_PROPERTIES);
  		}

  	}

	public void stopRunning()
	{
		abort = true;
		// The interrupt wakes the writer from wait so it can see abort and leave its loop.
		slThread.interrupt();
	}
}
