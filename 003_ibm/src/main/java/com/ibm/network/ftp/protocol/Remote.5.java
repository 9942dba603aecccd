package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.beans.HOD.FTPSessionProxyIntf;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class Remote extends Thread {
	protected FTPProtocol	parent				= null;
	protected String			hostName			= null;
	private String				remoteDir;

	public FTPSessionProxyIntf ftpSession;
	public String proxyType;
	protected String 			portString		= null;
	private String				userName			= null;
	private String				passwd				= null;
	private String				dataConnectionMode	= "automatic"; //Assume automatic until we tell otherwise
	private boolean				TRANSFER_TYPE		= true;
	private boolean				UTF8_HOST			= false;//Assume the host does not support UTF8
	private String				LANGUAGE			= null; //Language to set the host to

	private int				passivePort;
	private String				passiveHost;
	
	private String				type				= new String("ascii");
	private Vector				remoteRawList		= new Vector();
	protected String				remoteCurrentDir	= "";

	protected Vector			remoteFileList	= null;
	private PrintWriter		controlOutputStream	= null;

	protected int				state				= 0;
	// 0 - not connected
	// 1 - connected but not logged in
	// 2 - connected and logged in

	protected String				serverOS;
	protected boolean				serverOSOverride;
	
		
	private boolean				echo;
	
	protected CommandEvent		command;
	
	protected boolean				aborted;
	protected boolean				dirChangeSuccess;
	private boolean				isSecureConnecting;
	private boolean				usingProxy;
	private boolean				transferringDir;
	
	private boolean useEPSV;

	public String getPortString()
	{
		return portString;
	}
	


	public Vector getRawList()
	{
		return remoteRawList;
	}
	public String getRemoteCurrentDir() {
		// An empty string is returned when no directory is known, so callers never get null.
		if( remoteCurrentDir == null ) {
			return new String();
		}
		String dir = "";
		synchronized(remoteCurrentDir)
		{
			dir = remoteCurrentDir;
		}//end of sync
		return dir;
	}
	
	
	public Vector getRemoteFileList()
	{
		Vector	list = new Vector();
		
		// An empty new Vector is returned when no list is loaded. Otherwise the live shared Vector
		// is returned, not a copy.
		if( remoteFileList == null )
			return new Vector();
			
		synchronized(remoteFileList)
		{
			list = remoteFileList;
		}//end of sync
		return list;
	}

	private void getStatus() {
		
		String command = null;

		if (state == 2) {
			executeCommand("STAT",null);
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}

	}

	/**
	 * The returned value is the CDUP reply class. The following PWD refreshes remoteDir, and on
	 * MVS also remoteCurrentDir.
	 */
	protected int cdup() {
		
		Response	resp = executeCommand("CDUP", null);
		pwd();
		return resp.getResponse();

	}

	private void pwd()
	{
		String resp = executeCommand("PWD", null).getStringResponse();
		int firstQuote = resp.indexOf("\"");
		int lastQuote = resp.lastIndexOf("\"");
		// The directory is taken between the first and last double quote of the PWD reply. With no
		// quotes, remoteDir holds an error text rather than a path.
		if( (firstQuote != -1) && (lastQuote != -1) ) {
			remoteDir = resp.substring(firstQuote+1, lastQuote);
			// Only the MVS server types copy the parsed directory into remoteCurrentDir. Other
			// systems keep whatever value is set elsewhere.
			if(	serverOS.equals("MVS_PDS") ||
				serverOS.equals("MVS_HFS") ){
				remoteCurrentDir = remoteDir;
			}
		}
		else {
			remoteDir = "Can't parse remote dir!";
		}
	}


	public String getSystem()
	{
		String os = "";
		// This locks on the current string object. A later assignment of serverOS swaps the lock
		// object, so it does not order readers against writers.
		synchronized(serverOS)
		{
			os = serverOS;
		}//end of sync
		return os;
	}
	/**
	 * Known names are matched without regard to case and stored in the fixed spelling that other
	 * code compares against, and "MVS" maps to "MVS_PDS". An unknown name falls back to UNIX and
	 * clears the override flag.
	 */
	public void setSystem(String serverOS) {
		serverOSOverride = true;
		if( serverOS.equalsIgnoreCase("OS/400") ) {
			this.serverOS = "OS/400";
		}
		else if( serverOS.equalsIgnoreCase("OS/2") ) {
			this.serverOS = "OS/2";
		}
		else if( serverOS.equalsIgnoreCase("MSDOS") ) {
			this.serverOS = "MSDOS";
		}
		else if( serverOS.equalsIgnoreCase("OS/400-UNIX") ) {
			this.serverOS = "OS/400-UNIX";
		}
		else if( serverOS.equalsIgnoreCase("MVS") ) {
			this.serverOS = "MVS_PDS";
		}
		else if( serverOS.equalsIgnoreCase("VM") ) {
			this.serverOS = "VM";
		}
		else if( serverOS.equalsIgnoreCase("OPENVMS") ) {
			this.serverOS = "OPENVMS";		
		}
		else if( serverOS.equalsIgnoreCase("UNIX") ) {
			this.serverOS = "UNIX";		
		}
		else if( serverOS.equalsIgnoreCase("NETWARE") ) {
			this.serverOS = "NETWARE";		
		}
		else {
			//Default to UNIX
			this.serverOS = "UNIX";				
			serverOSOverride = false;
		}
	}

	public String getType()
	{
		String typ;
		synchronized(type)
		{
			typ = type;
		}//end of sync
		return typ;
	}

	private synchronized void login(String userName, String passwd) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			login_IE(userName, passwd);
		} else {
			login_other(userName, passwd);
		}
	}

	private synchronized void login_IE(String userName, String passwd) {
		try {
			// Ask for permission to set system properties.
			PolicyEngine
				.assertPermission(PermissionID.PROPERTY);
		}
		catch (Exception e) { // Ignore exceptions.
		}
		login_tail(userName, passwd);
	}

	private synchronized void login_other(String userName, String passwd) {
		try {

			// Do Netscape-specific permission request.
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				// Ask for permission from the Netscape Security Manager.
				Class dirClass =
					Class.forName("netscape.security.PrivilegeManager");
				// enablePrivilege is found and called by reflection, so the Netscape class is
				// needed only when the "NS" manager is in use.
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyWrite";
				m.invoke(dirClass, argparms);
			}
		}
		catch (Exception e) { // Ignore exceptions.
		}
		login_tail(userName, passwd);
	}

	protected synchronized void login_tail(String userName, String passwd) {

		isSecureConnecting = false;
		// Once aborted is set, no later login attempt sends anything.
		if (aborted)
			return;
		
		String command = null;

		if (state == 1) {

			Response	response = executeCommand("USER",userName);
			// A reply class of 3 means the server wants a password. Any other class skips PASS and
			// is judged directly below, so a 2 after USER alone also logs in.
			if (response.getResponse() == 3 ) {
				command = createCommand("PASS",passwd);
				if (echo) {
					printText("RMTI_PASS","PASS xxxxxx\r\n");
				}
				// PASS is written straight to the control stream instead of going through
				// executeCommand. That keeps the echoed text as "PASS xxxxxx" rather than the real
				// password.
				controlOutputStream.print(command);
				controlOutputStream.flush();				
				response = checkResponse();
			}

			if (response.getResponse() == 2) {
				postLoginCode();
				// The credentials are kept only after a class 2 reply, so a failed login leaves
				// the earlier ones in place.
				this.userName = userName;
				this.passwd = passwd;
			} else if ( response.getResponse() == 5 ) {
				if (response.getStringResponse().substring(0,3).equals("531") ){
				printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
				} else {
					printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
				}
				aborted = true;
			} else {
				aborted = true;
			}
		} else if (state == 0) {

			if (echo) {
				printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			}
			aborted = true;
		}

	}
	private void postLoginCode() {
		// The state must be 2 before the calls below, because site, setDataMode and
		// executeCommand-based helpers such as epassive and passive check state == 2.
		state = 2;
		setSystem();
		if( serverOS.equals("OS/400-UNIX") ) {
			site("NAMEFMT 1\r\n");
			site("LISTFMT 1\r\n");
		} 
		
		Properties properties = new Properties(
				System.getProperties());
		
		// The proxy check and the data mode choice run only in automatic mode. An explicit mode
		// keeps usingProxy at its previous value.
		if( dataConnectionMode.equalsIgnoreCase("automatic") ) {
			// For these session proxy kinds the JVM-wide SOCKS properties are replaced by the
			// session's proxy server. This affects every socket in the process, not only this
			// session.
			if (proxyType.equals("SESSION_PROXY_HTTP") || 
				proxyType.equals("SESSION_PROXY_SOCKS_V5") || 
				proxyType.equals("SESSION_PROXY_SOCKS_V5_THEN_V4")) {
				Properties sysProps = System.getProperties();
						sysProps.remove("socksProxyHost");
						sysProps.remove("socksProxyPort");
						sysProps.put("socksProxyHost", ftpSession.getProxyServerName());
						sysProps.put("socksProxyPort", ftpSession.getProxyServerPort());
						System.setProperties(sysProps);
			}
			
			properties = new Properties(System.getProperties());
            // A proxy counts as in use when either SOCKS host or port is non-empty, whether it was
            // set just above or already present in the system properties.
            if ((properties.getProperty("socksProxyHost") != null && !properties
                    .getProperty("socksProxyHost").equals(""))
                    || (properties.getProperty("socksProxyPort") != null && !properties
                            .getProperty("socksProxyPort").equals(""))) {
                usingProxy = true;
            } else {
                usingProxy = false;
            }
			
			setDataMode();
		} 
		remoteCurrentDir = getCurrentDir();
		
		// The FEAT/UTF8/LANG negotiation runs only when TRANSFER_TYPE is false.
		if( TRANSFER_TYPE == false ) {
			
			String resp = null;

			Response	response = executeCommand( "FEAT", null );
			resp = response.getStringResponse();
			if( response.getResponse() == 2 ) {
				//UTF8 support
				if( resp.indexOf("\n UTF8\n")!= -1 ) {
					UTF8_HOST = true;
					if( resp.indexOf("\n LANG ")!= -1 ) {

						response = executeCommand( "LANG" , LANGUAGE );
						resp = response.getStringResponse();
						if( response.getResponse() == 5 ) { 
						printText(
							"NO_LANG_SUPPORT",
							"ERROR: The FTP server, "
								+ hostName
								+ "  does not support the language",
							hostName);
						}
						
					} else {
						printText(
					"NO_LANG_SUPPORT",
					"ERROR: The FTP server, "
						+ hostName
						+ "  does not support the language",
					hostName);
					}
				} else {
					printText(
					"NO_UTF8_SUPPORT",
					"ERROR:The FTP server, "
						+ hostName
						+ "  does not support UTF-8 encoding",
					hostName);
				}
			} else if( response.getResponse() == 5 ) {
				printText(
				"NO_UTF8_SUPPORT",
				"ERROR:The FTP server, "
					+ hostName
					+ "  does not support UTF-8 encoding",
				hostName);

			}
		 }

	}
	
	protected void makeDir(String dirName) {
		if (state == 2) {
			Response	response = executeCommand("MKD",dirName);			
			if (isNegResp(response) && parent.bChangeDir == false) {
				printText(
					"LCLE_MKD_FAILED_1",
					"ERROR: Could not create folder " + dirName + ". Check access permissions.",
					dirName);
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}
	

	
	private void epassive() {
		if (state == 2) {
			if (useEPSV) {
				Response	response = executeCommand("EPSV", null);
				if ( response.getResponse() == 2) {
					setPassive("epassive");
					// EPSV returns only a port, so the data connection goes to the same host as
					// the control connection.
					passiveHost = hostName;
					String sresponse = response.getStringResponse();
					int index = sresponse.indexOf("(");
					// The character right after "(" is taken as the delimiter of the EPSV reply,
					// so "(|||6446|)" splits on "|". The first token is the text before the
					// parenthesis and the second is the port.
					StringTokenizer stoken = new StringTokenizer(sresponse, sresponse.substring(index+1,index+2));
					stoken.nextToken();
					String token = stoken.nextToken();
			
					try {
						passivePort = Integer.parseInt(token);
					} catch (Exception e) {
						// A port that cannot be parsed is stored as 0 rather than left at its old
						// value.
						passivePort = 0;
					}
					return;
				} else {
				    // After one failed EPSV the flag stays off, so later calls to this method do
				    // nothing while logged in.
				    useEPSV = false;
				}
			}
			
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}
	
	private void passive() {
		String command = null;

		if (state == 2) {
			Response	response = executeCommand("PASV", null);
			if (response.getResponse() == 2 ) {
				setPassive( "passive" );
				passiveHost = null;
				StringTokenizer stoken = null;
				try {
					stoken = new StringTokenizer(response.getStringResponse(), ",\n");
				} catch (Exception e) {
					System.out.println( "e1." + e);
				}
				try {
					// The first four comma-separated tokens form the host address joined with
					// dots. The first token still carries the reply text before the numbers, so it
					// is cut back below to what follows the last "(" or, failing that, the last
					// space.
					for (int i = 0; i < 4; i++) {
						if (passiveHost == null) {
							passiveHost = "";
						}
						else {
							passiveHost += ".";
						}
						passiveHost += stoken.nextToken();
					}
				} catch (Exception e) {
					System.out.println( "E2." + e);
				}
				passiveHost = passiveHost.trim();
				int temp = passiveHost.lastIndexOf("(");
				if (temp < 0) {
					temp = passiveHost.lastIndexOf(" ");
				}
				if (temp >= 0) {
					passiveHost = passiveHost.substring(temp + 1);
				}
				int highOrderPort;
				try {
					highOrderPort = Integer.parseInt(stoken.nextToken());
				} catch (Exception e) {
					System.out.println( "E3." + e);
					highOrderPort = 0;
				}
				String lowOrder;
				try {
					lowOrder = stoken.nextToken();
				} catch (Exception e) {
					System.out.println( "E4." + e);
					lowOrder = "";
				}
				int lowOrderPort;
				try {
					int index = lowOrder.indexOf(")");
					if (index != -1) {
						lowOrderPort =
							Integer.parseInt(lowOrder.substring(0, index));
					} else {
						lowOrderPort = Integer.parseInt(lowOrder);
					}
				} catch (Exception e) {
					lowOrderPort = 0;
				}
				// PASV packs the port as two decimal bytes, high then low, so a reply ending
				// "...,19,137)" gives 19 * 256 + 137 = 5001. A token that fails to parse counts as
				// 0, which can leave a port of 0 or only the high part.
				passivePort = (highOrderPort * 256) + lowOrderPort;
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}

	protected void printText(
	String event_id,
	String message,
	String arg0,
	String arg1,
	String arg2) 
	{
		parent.sendMessage(event_id, message, arg0, arg1, arg2);
	}

	protected void printFileProgress(
	String local,
	String remote,
	long done,
	long todo,
	boolean recv)
	{
		Vector info = new Vector(4);
		info.addElement(local);
		info.addElement(remote);
		info.addElement(new Long(done));
		info.addElement(new Long(todo));
		
		if (recv)
			printText("RMTI_RECV_PROGRESS", ".", info);
		else
			printText("RMTI_SEND_PROGRESS", ".", info);
	}

	protected void printText(String message) 
	{
		parent.sendMessage(null, message, null, null, null);
		
	}

	protected void printText(String event_id, String message) 
	{
		parent.sendMessage(event_id, message, null, null, null);
		
	}
	protected void printText(String event_id, String message, String arg0) 
	{
		parent.sendMessage(event_id, message, arg0, null, null);
	}

	protected void printText(String event_id, String message, String arg0, String arg1) 
	{
		parent.sendMessage(event_id, message, arg0, arg1, null);	
	}
	protected void printText(String event_id, String message, Vector info) 
	{
		parent.sendMessage(event_id, message, info);	
	}

	/**
	 * The new remote directory is created and entered, and then the contents of local fileNameOrig
	 * are uploaded into it. Subdirectories go through the recursive upload and files through
	 * putFile, and finally both sides step back up one level.
	 */
	private void remoteDirRename(String fileNameOrig, String fileNameRenam)
	{
		makeDir(fileNameRenam);
		changeDir(fileNameRenam);
		parent.changeDir(fileNameOrig, false);
		Vector	remoteVectorOfFileInfos = parent.fileList(false);
		String fileName;	
		
		int j;
		for (j = 0; j < remoteVectorOfFileInfos.size(); j++) {
			fileName =
				((FileInfo) remoteVectorOfFileInfos.elementAt(j)).getName();
			if ((((FileInfo) remoteVectorOfFileInfos.elementAt(j)).isFile() == false)
				&& ((fileName.equals(".") == false)
					&& (fileName.equals("..") == false))) {

				String lastFile = uploadDirectoryRecursively(fileName);
				printFileProgress(lastFile, lastFile, -1, 0, false);
				transferringDir = false;
			} else if (
				!fileName.equals(".") && !fileName.equals("..")) {

				if (aborted)
					break;

				putFile(fileName, fileName, false);
				
			}

		}
		cdup();
		parent.changeDir("..", false);
		getCurrentDir();
		parent.fileList(false);

	}

	private void putFile(String fileName, boolean append)
	{
		Vector	localVectorOfFileInfos = parent.fileList(false);
		String fileName1;
		
		if (aborted)
			return;
	
		// Only the local entry whose name equals fileName is handled. A directory is uploaded
		// recursively, with parent.bChangeDir set so that makeDir stays quiet on failure.
		for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
			fileName1 =
				((FileInfo)
					localVectorOfFileInfos.elementAt(j))
					.getName();
			if (fileName.equals(fileName1)) {
					if ((((FileInfo) localVectorOfFileInfos.elementAt(j))
						.isFile()
						== false)
						&& ((fileName.equals(".") == false)
							&& (fileName
								.equals("..")
								== false))) {
					parent.bChangeDir = true;
					String lastFile =
						uploadDirectoryRecursively(fileName);
					transferringDir = false;
					printFileProgress(lastFile, lastFile, -1, 0, false);
					parent.bChangeDir = false;
				} else if (
					!fileName.equals(".") && !fileName.equals("..")) {
					if (aborted)
						return;
					putFile(fileName, fileName, append);
				}

			}
		}
	}

	/**
	 * This returns the last file name reported by a nested directory, or "" for an MVS PDS or
	 * OS/400 target, an abort, or a directory that could not be entered.
	 */
	String uploadDirectoryRecursively(String localDirName) {
		transferringDir = true;

		// Directories are not uploaded to MVS PDS or OS/400 servers
		if (serverOS.equalsIgnoreCase("MVS_PDS")
			|| serverOS.equalsIgnoreCase("OS/400")) {
			return "";

		}

		if (aborted)
			return "";
		Vector	localVectorOfFileInfos = null;
		String fileName;
		String lastFile = "";
		// The local side moves into the directory before the remote side, so a failed remote cd
		// returns without stepping the local side back up.
		parent.changeDir(localDirName, false);
		makeDir(localDirName);

		// This is cleared before changeDir so that only that call can set it to true.
		dirChangeSuccess = false;
		changeDir(localDirName);

		if (dirChangeSuccess == false) {
			return "";
		}

		localVectorOfFileInfos = parent.fileList(false);
		int j;
		for (j = 0; j < localVectorOfFileInfos.size(); j++) {
			fileName =
				((FileInfo) localVectorOfFileInfos.elementAt(j)).getName();
			if (((FileInfo) localVectorOfFileInfos.elementAt(j))
				.isFile()
				== false
				&& !fileName.equals(".")
				&& !fileName.equals("..")) {

				lastFile = uploadDirectoryRecursively(fileName);

			} else if (
				!fileName.equals(".") && !fileName.equals("..")) {
				if (aborted)
					break;

				putFile(fileName, fileName, false);

			}
		}
		// The remote side steps up before the local side, mirroring the descent order. The two
		// sides must stay in step across recursion levels.
		cdup();
		getCurrentDir();
		parent.changeDir("..", false);

		return lastFile;
	}

	private void putFile(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		// The security manager kind picks the permission request. Both paths end in putFile_tail,
		// and any error while asking for permission is ignored.
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			putFile_IE(fileName, remoteFileName, append);
		} else {
			putFile_other(fileName, remoteFileName, append);
		}
	}


	private void putFile_IE(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		try {
			//	 	Ask for network I/O permission.
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Exception e) { //	 		Ignore exceptions.
		}
		putFile_tail(fileName, remoteFileName, append);
	}

	private void putFile_other(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		try {

			//	 		Do Netscape-specific permission request.
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				//	 			Ask for permission from the Netscape Security Manager.
				Class dirClass =
					Class.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalAccept";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalFileRead";
				m.invoke(dirClass, argparms);
			}
		}
			catch (Exception e) {
				//	 			Ignore exceptions.
			}

		putFile_tail(fileName, remoteFileName, append);
	}
}
