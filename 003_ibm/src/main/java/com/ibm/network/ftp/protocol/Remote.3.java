package com.ibm.network.ftp.protocol;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class manages the FTP protocol state information during an FTP Session
 */
public class Remote extends Thread {
	/**
	 * The handle to render Local operations (like store, list)
	 */
	protected FTPProtocol parent = null;

	/**
	 * The state of data connection i.e active or passive
	 */
	public String PASSIVE_MODE = "automatic";

	/**
	 * This denotes the actual data connection mode chosen by the user
	 */
	private String dataConnectionMode = "automatic";

	/**
	 * Whether data from the host is read as UTF-8
	 */
	private boolean UTF8_HOST = false;

	private int passivePort;
	private String passiveHost;

	/**
	 * This string holds the current working directory on the remote server
	 */
	protected String remoteCurrentDir = "";

	/**
	 * The list of Remote Files as obtained by issuing a fileList() command.
	 */
	protected Vector remoteFileList = null;

	/**
	 * For sending commands on control socket
	 */
	private PrintWriter controlOutputStream = null;

	/**
	 * State information as of what State we are in: 0 (not connected),
	 * 1 (connected) and 2 (logged in)
	 */
	protected int state = 0;

	/**
	 * The type of server (e.g. MVS_PDS, MVS_HFS)
	 */
	protected String serverOS;

	/**
	 * Flag determining whether echoing is required or not To determine whether
	 * to print debugging info. Or to work as a batch Application
	 */
	private boolean echo;

	/**
	 * Information regarding whether this session was aborted or not
	 */
	protected boolean aborted = false;

	/**
	 * Set when a transfer in automatic mode has fallen back to PASSIVE mode,
	 * so that active mode can be restored afterwards
	 */
	private boolean modeChangedToPassive = false;

	private boolean isSSL;
	private ProxyConnection proxyConn;

	private Socket dataSocket;
	private InputStream dataInput;
	private OutputStream dataOutput;
	private boolean isServerIPv6;
	private boolean isClientIPv6;
	private boolean fileListFailed;

	private boolean isChangeDirectorySuccess = false;

	private int selectedSize;

	private boolean isCanceled;

	// Whether the given FTP server supports the EPSV command.
	private boolean useEPSV = false;

	/**
	 * This method checks whether the reply supplied by the server is the last
	 * line of the reply or not.
	 */
	private boolean endOfReply(final String line) {
		boolean is_eofReply = false;
		// Only "ddd " closes a reply; "ddd-" starts a multi-line reply and lines of fewer than
		// four characters are continuation text.
		if ((line != null) && (line.length() >= 4)
				&& Character.isDigit(line.charAt(0))
				&& Character.isDigit(line.charAt(1))
				&& Character.isDigit(line.charAt(2))
				&& (line.charAt(3) == ' '))
			is_eofReply = true;
		return is_eofReply;
	}

	/**
	 * Checks whether a name from a remote listing stays within the current
	 * local directory when used as a local file or directory name.
	 */
	private static boolean isLocalEntryName(final String name) {
		// Empty names are rejected outright; they would resolve to the current directory itself.
		if ((name == null) || (name.length() == 0))
			return false;
		if (name.startsWith("/") || name.startsWith("\\"))
			return false;
		// A second character of ':' marks a drive-qualified name such as "C:x", which would leave
		// the current directory even without a leading separator.
		if ((name.length() >= 2) && (name.charAt(1) == ':'))
			return false;
		// Both '/' and '\\' are treated as separators, so "a\\..\\b" and "a/../b" are rejected
		// alike whatever the local platform uses.
		final StringTokenizer st = new StringTokenizer(name, "/\\");
		while (st.hasMoreTokens()) {
			if (st.nextToken().equals(".."))
				return false;
		}
		return true;
	}

	/**
	 * This command is used internally as a workhorse to execute all the
	 * commands
	 * 
	 * @param commandName
	 *            Command to be executed
	 * @param arguments
	 *            Arguments to be used to execute the command
	 * @return Returns The Server Reply in Response object
	 */
	private Response executeCommand(final String commandName,
			final String arguments) {
		Response response = null;

		final String command = createCommand(commandName, arguments);
		if (echo == true)
			printText(command);

		// Writes on the control stream are serialized so concurrent commands are not interleaved
		// on the wire.
		synchronized (this.controlOutputStream) {
			this.controlOutputStream.print(command);
			this.controlOutputStream.flush();
		}

		// After ABOR, close the data connection before reading the reply
		if (commandName.equalsIgnoreCase("ABOR")) {
			try {
				// The pauses give the server time to act on ABOR before the socket is closed and
				// before its replies are read.
				Thread.sleep(500);

				if (this.dataInput != null)
					this.dataInput.close();
				if (this.dataOutput != null)
					this.dataOutput.close();
				// dataSocket is not null-checked; if it is null the exception path still reads the
				// reply after a pause.
				this.dataSocket.close();

				Thread.sleep(1000);
			} catch (final Exception e) {
				try {
					Thread.sleep(1000);
					response = checkResponse();
					return response;
				} catch (final InterruptedException e1) {
				}
			}
		}

		response = checkResponse();
		return response;
	}

	/**
	 * This Method lists the Files on the current working directory of the
	 * remote machine. Using Active or passive mode, gets a list of files by
	 * issuing the LIST command after setting up the data Connection. Depending
	 * on the success of the command, the contents corresponding to the data
	 * connection are obtained and stored in a vector and the information is
	 * parsed and stored in a vector of FileInfo
	 * 
	 * @return Vector Returns a list of FileInfo objects
	 * @see FileInfo
	 */
	public Vector fileList() {
		if (this.state == 0) {
			if (this.echo == true)
				printText("RMTE_CANT_NLST_NOT_CONN",
						"ERROR: You are not connected to any FTP server, "
								+ "cannot list files \r\n");
			return null;
		} else if (this.state == 1) {
			if (this.echo == true)
				printText("RMTE_CANT_NLST_NOT_LOGGED",
						"ERROR: You are not logged in to any FTP server, "
								+ "cannot list files \r\n");
			return null;
		} else if (FileInfo.getUseSecurityManager().equals("IE")) {
			return fileList_IE();
		} else {
			return fileList_other();
		}
	}

	private Vector fileList_IE() {
		try {
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.NETIO);
		} catch (final Exception ex) {
		}
		return fileList_tail();

	}

	private Vector fileList_other() {
		try {
			// If NN, enable privs
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				final Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalAccept";
				m.invoke(dirClass, argparms);
			}
		} catch (final Exception ex) {
		}

		return fileList_tail();
	}

	private Vector fileList_tail() {

		Vector fileList = null;
		ServerSocket serverSocket = null;
		Socket dataSocket = null;
		// Continue with Listing...
		setDataMode();

		// In active mode the client listens, sends PORT, then accepts the server's connection
		// after LIST is issued.
		if (this.PASSIVE_MODE.equalsIgnoreCase("active")) {
			try {
				serverSocket = setupServerSocket();
			} catch (final IOException ex) {
				if (this.echo == true) {
					// serverSocket is still null when setupServerSocket() fails
					final String port = (serverSocket == null) ? ""
							: serverSocket.getLocalPort() + "";
					printText(
							"RMTE_NO_SRVR_IO_2",
							"ERROR: Could not get I/O for the server socket: "
									+ port + ", " + ex
									+ "\r\n", port,
							ex.toString());
				}
				return fileList;
			}

			// In automatic mode a NOOP is sent first; an abort during it means the control
			// connection is unusable, so the session is dropped.
			if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
				executeCommand("NOOP", null);

				// if user aborted then break. don't execute below code.
				if (this.aborted) {
					disconnect(true);
					return new Vector();
				}
			}

			setDataPort(serverSocket);
			// if user aborted then break. don't execute below code.
			if (this.aborted) {
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
					this.aborted = false;
					this.modeChangedToPassive = true;
					return fileList();
				} else {
					printText("RMTI_CONN_CLOSED_RMT",
							"ERROR: Connection closed by remote host");
					disconnect(true);
					return new Vector();
				}
			}
			Response response = executeCommand("LIST", null);

			if (response.getResponse() == 1) {

				try {
					// Accept waits only half the session timeout, so a blocked active connection
					// leaves time for the passive retry.
					serverSocket.setSoTimeout(this.parent.getTimeout() / 2);
					dataSocket = serverSocket.accept();

					if (this.isSSL)
						dataSocket = secureDataSocket(dataSocket);
				} catch (final IOException ex) {
					// In automatic mode, retry the listing in PASSIVE mode
					if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
						printText("RMTE_NLST", "ERROR: "
								+ "Could not get file list\r\n");
						printText(
								"RMTI_NLSTPASS_WORKING",
								"Trying to list files in "
										+ "PASSIVE mode \nThis might take some time\r\n");

						// fileListFailed is held true only while the pending transfer is aborted,
						// then cleared before the recursive retry.
						this.fileListFailed = true;
						abort();
						this.aborted = false;
						// Reads the reply left over from the aborted LIST, so the next command's
						// reply is not taken for it.
						response = checkResponse();
						this.modeChangedToPassive = true;
						this.fileListFailed = false;

						return fileList();
					}
					if (this.echo == true)
						printText(
								"RMTE_READ_FAIL_2",
								"ERROR: Unable to get data socket from serversocket: "
										+ serverSocket.getLocalPort() + ", " + ex
										+ "\r\n", serverSocket.getLocalPort() + "",
								ex.toString());
					return fileList;
				}

				try {
					this.dataInput = dataSocket.getInputStream();
					this.dataOutput = dataSocket.getOutputStream();
					final BufferedReader bufferedInputStream;
					if (this.UTF8_HOST == true)
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput, "UTF8"));
					else
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput));
					fileList = setFileListDescription(bufferedInputStream,
							this.serverOS);

					bufferedInputStream.close();
					response = checkResponse();
					dataSocket.close();
				} catch (final IOException ex) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR " + ex.toString() + "\r\n",
								ex.toString());
					return fileList;
				}

			} else {
				try {
					serverSocket.close();
				} catch (final IOException e) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR: " + e.toString()
								+ "\r\n", e.toString());
					return fileList;
				}
				printText("RMTE_NLST", "ERROR: Could not get file list\r\n");
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
					printText(
							"RMTI_NLSTPASS_WORKING",
							"Trying to list files in "
									+ "PASSIVE mode \nThis might take some time\r\n");
					setPassive("passive");
					this.modeChangedToPassive = true;
					// The result of this passive retry is discarded, so this call always returns
					// null and remoteFileList is left as the retry set it.
					fileList();
				}
				return fileList;
			}
		}
		if (this.PASSIVE_MODE.equalsIgnoreCase("passive")
				|| this.PASSIVE_MODE.equalsIgnoreCase("epassive")) {
			if (this.PASSIVE_MODE.equalsIgnoreCase("epassive")) {
				epassive();
				// In automatic mode, when EPSV is not supported the listing is retried. An IPv6
				// endpoint cannot use PASV, so the session is closed instead.
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")
						&& useEPSV == false) {
					if ((isServerIPv6 == true) || (isClientIPv6 == true)) {
						printText("RMTE_EPSV_ERROR",
							"ERROR: FTP Server does not support the EPSV command.");
						disconnect(true);
						return new Vector();
					}
					fileList = fileList();
					return fileList;
				} else if (this.dataConnectionMode.equalsIgnoreCase("epassive")
						&& useEPSV == false) {
					printText("RMTE_EPSV_ERROR",
							"ERROR: FTP Server does not support the EPSV command.");
					disconnect(true);
					return new Vector();
				}
			} else {
				passive();
			}

			// create passive socket and connect here
			try {
				// In passive modes the client connects to the host and port recorded from the
				// server's PASV or EPSV reply.
				dataSocket = this.proxyConn.createSocket(this.passiveHost,
						this.passivePort);
				// A null socket is turned into an exception so it is reported by the same path as
				// a failed connect.
				if (dataSocket == null)
					throw new Exception("null");
			} catch (final Exception e) {
				if (this.echo == true)
					printText("RMTE_NO_DATA_IO_1", "ERROR: "
							+ "Could not get I/O for the data socket: " + e
							+ "\r\n", e.toString());
				return fileList;
			}
			Response response = executeCommand("LIST", null);

			if (response.getResponse() == 1) {
				try {
					// The TLS layer is added only after LIST is accepted, once the server is ready
					// on the data connection.
					if (this.isSSL)
						dataSocket = secureDataSocket(dataSocket);
					this.dataInput = dataSocket.getInputStream();
					this.dataOutput = dataSocket.getOutputStream();
					BufferedReader bufferedInputStream;
					if (this.UTF8_HOST == true)
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput, "UTF8"));
					else
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput));
					fileList = setFileListDescription(bufferedInputStream,
							this.serverOS);

					bufferedInputStream.close();
					response = checkResponse();
					dataSocket.close();
				} catch (final IOException ex) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR " + ex.toString()
								+ "\r\n", ex.toString());
					return fileList;
				}

			} else {
				// LIST failed, close the data socket
				try {
					dataSocket.close();
				} catch (final IOException e) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR: " + e.toString()
								+ "\r\n", e.toString());
					return fileList;
				}
				if (this.echo == true)
					printText("RMTE_NLST",
							"ERROR: Could not get file list\r\n");

				// A reply code of 5 here is a permanent failure. If passive mode was a fallback,
				// active mode is restored for later commands.
				if (response.getResponse() == 5) {
					if (this.modeChangedToPassive) {
						this.modeChangedToPassive = false;
						setPassive("active");
					}
				} else if (response.getResponse() == 4) {
					this.modeChangedToPassive = false;
					printText("RMTI_CONN_CLOSED_RMT",
							"ERROR: Connection closed by remote host");
				}
				return fileList;
			}
		}
		// Only a listing that finished on one of the normal paths is cached in remoteFileList;
		// early returns leave the previous cache in place.
		this.remoteFileList = fileList;
		return fileList;
	}

	/**
	 * This Method issues a PWD Command on the FTP Server which returns the
	 * current working directory.
	 * 
	 * @return String Returns the current remote directory, or null if it
	 *         could not be determined
	 */
	protected String getCurrentDir() {
		String command = null;
		Response reply = null;
		String tempString = null;
		String currentDir = null;
		String curDir = null;

		if (this.state == 2) {
			reply = executeCommand("PWD", null);
			curDir = new String(reply.getStringResponse());

			// The directory is the second token between double quotes
			final StringTokenizer stoken = new StringTokenizer(curDir, "\"");
			int count = 0;
			// A reply without a quoted directory yields an empty string rather than null.
			if (stoken.countTokens() < 2) {
				currentDir = new String();
				this.remoteCurrentDir = currentDir;
				return currentDir;
			}
			while (stoken.hasMoreTokens() && (currentDir == null)) {
				tempString = stoken.nextToken();
				count++;
				if (count == 2)
					currentDir = tempString;

			}
		}

		// Apply this fix only on MVS_PDS server
		try {
			// Null currentDir or serverOS (not logged in, or no directory found) lands in the
			// catch and returns null. A PDS name "'A.B'" becomes "A.B", and "''" becomes "".
			if (this.serverOS.equals("MVS_PDS")
					&& currentDir.startsWith("'")) {
				if (currentDir.length() == 2)
					currentDir = "";
				else
					currentDir = currentDir.substring(1,
							currentDir.length() - 1);
			}
		} catch (final NullPointerException e) {
			return null;
		}
		this.remoteCurrentDir = currentDir;
		return currentDir;

	}

	private void localDirRename(String fileNameOrig, String fileNameRenam, boolean append) {

		// Save directory info
		// Create a local dir called fileNameRenam
		// change to it
		// change Remote to fileNameOrig
		// get fileList
		// for-loop through
		//  getFile on each one if not dir
		//  downloadDirectoryRecursively on dirs
		// end for-loop
		// Change local back to where it was
		// Change Remote back to where it was
			String oldRemoteDir = getCurrentDir();
			// Nothing is changed locally or remotely when the remote directory cannot be
			// determined, since it could not be restored.
			if (oldRemoteDir == null)
				return;
			
			final String oldLocalDir = this.parent.getLocalDir();
			
			// The local copy is made under the new name while the remote directory keeps its
			// original name.
			this.parent.makeDir(fileNameRenam, false);
			this.parent.changeDir(fileNameRenam, false);
			
			changeDir(getCurrentDir() + "/" + fileNameOrig);
			
			Vector localVectorOfFileInfos = fileList();
			
			if (localVectorOfFileInfos != null) {
				for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
					final String fileName = ((FileInfo) localVectorOfFileInfos
					.elementAt(j)).getName();
					// Skips any name that could escape the current local directory, so a listing
					// entry can never create or overwrite a file outside it.
					if (!isLocalEntryName(fileName))
						continue;
					if (((FileInfo) localVectorOfFileInfos.elementAt(j)).isFile()
					|| fileName.equals(".") || fileName.equals("..")
					|| fileName.equals("./") || fileName.equals("../")) {
						if ((fileName.equals(".")) || (fileName.equals(".."))
								|| (fileName.equals("./")) || (fileName.equals("../")))
							continue;
						if (this.aborted)
							break;
						
						getFile(fileName, fileName, append);
					} else
						downloadDirectoryRecursively(fileName, append);
				}
			}
			
			this.parent.changeDir(oldLocalDir, false);
			changeDir(oldRemoteDir);
						
			// Refreshes remoteFileList for the restored remote directory.
			fileList();
	}

	private void getFile(final String fileName, final Vector localVectorOfFileInfos1, boolean append) {
		// A non-positive count of selected entries means there is nothing to fetch.
		if (this.selectedSize <= 0)
			return;
		if (this.aborted)
			return;

		for (int j = 0; j < localVectorOfFileInfos1.size(); j++) {
			final String fileName1 = ((FileInfo) localVectorOfFileInfos1
					.elementAt(j)).getName();
			if (!isLocalEntryName(fileName1))
				continue;

			if (fileName.equals(fileName1)) {
				if (((FileInfo) localVectorOfFileInfos1.elementAt(j)).isFile()
						|| fileName.equals(".") || fileName.equals("..")) {
					// Dot entries are skipped so the current or parent directory is never recursed
					// into.
					if ((fileName.equals(".")) || (fileName.equals("..")))
						continue;
					if (this.aborted)
						return;
					getFile(fileName, fileName, append);
				} else {
					// bChangeDir is raised only for the length of the recursive download.
					this.parent.bChangeDir = true;
					downloadDirectoryRecursively(fileName, append);
					this.parent.bChangeDir = false;
				}
			}
		}
	}
	
	void downloadDirectoryRecursively(final String dirName, boolean append) {
		// if user aborted then dont create directory on local.
	    // if user canceled then dont create directory on local
	    // if change dir fails then think that user does not have permission on
	    // that directory on server
	    String oldLocalDir;

	    if (this.aborted)
	    return;

	    if (this.isCanceled)
	    return;

	    // The flag is assumed true before changeDir, which clears it on failure; it is reset
	    // afterward so the next call starts true.
	    this.isChangeDirectorySuccess = true;

	    oldLocalDir = this.parent.getLocalDir();

	    this.parent.makeDir(dirName, false);

	    this.parent.changeDir(dirName, false);

	    this.parent.getCurrentDir(false);

	    // These are reference comparisons, true only when serverOS holds the same string instance
	    // as these literals.
	    if ((this.serverOS == "MVS_PDS") || (this.serverOS == "MVS_HFS")) {
	    	// MVS servers are given the full path built from the cached remote directory rather
	    	// than a relative name.
	    	String MVSdirName = this.remoteCurrentDir + "/" + dirName;
	        changeDir(MVSdirName);
	        if (!this.isChangeDirectorySuccess) {
	          this.isChangeDirectorySuccess = true;
	          this.parent.changeDir(oldLocalDir, false);
	          // The local directory made for an unreadable remote directory is removed so no empty
	          // copy is left. The MVS path passes the remote-style path here.
	          this.parent.removeDir(MVSdirName, false);
	          return;
	        }
	    } else {
	        changeDir(dirName);
	        if (!this.isChangeDirectorySuccess) {
	          this.isChangeDirectorySuccess = true;
	          this.parent.changeDir(oldLocalDir, false);
	          this.parent.removeDir(dirName, false);
	          return;
	        }
	    }
			
			// Get F/L
			Vector localVectorOfFileInfos = fileList();
			String fileName;
			if (localVectorOfFileInfos != null) {
				// The entry count is added less one, which equals the new entries when the list
				// holds a single dot entry.
				this.selectedSize += localVectorOfFileInfos.size() - 1;

				for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
					fileName = ((FileInfo) localVectorOfFileInfos
							.elementAt(j)).getName();
					if (!isLocalEntryName(fileName))
						continue;

					if (((FileInfo) localVectorOfFileInfos.elementAt(j)).isFile()
							|| fileName.equals(".") || fileName.equals("..")
							|| fileName.equals("./") || fileName.equals("../")) {
						if ((fileName.equals(".")) || (fileName.equals(".."))
								|| (fileName.equals("./")) || (fileName.equals("../")))
							continue;
						if (this.aborted)
							return;
						getFile(fileName, fileName, append);
					} else {
						downloadDirectoryRecursively(fileName, append);
					} 
				}
			}
			// CDUP and the local change undo both changes made on entry, so the caller's
			// directories are unchanged after recursion.
			cdup();
			
			this.parent.changeDir(oldLocalDir, false);
	}

	
	private void getFile(final String remoteFileName, final String localFileName, boolean append) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			getFile_IE(remoteFileName, localFileName, append);
		} else {
			getFile_other(remoteFileName, localFileName, append);
		}
	}

	/**
	 * Permission assertions are best effort; a failure is ignored and the transfer still proceeds.
	 */
	private void getFile_IE(final String remoteFileName, final String localFileName, boolean append) {
		try {
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.NETIO);
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.PROPERTY);
		} catch (final Exception ex) {
		}
		getFile_tail(remoteFileName, localFileName, append);
	}

	/**
	 * Privileges are enabled through reflection, so the class need only be present at run time
	 * when that security manager is in use.
	 */
	private void getFile_other(String remoteFileName, String localFileName, boolean append) {
		try {
			// If NN, enable privs
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				final Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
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
				argparms[0] = "UniversalFileWrite";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
			}
		} catch (final Exception ex) {
		}

		getFile_tail(remoteFileName, localFileName, append);
	}

}
