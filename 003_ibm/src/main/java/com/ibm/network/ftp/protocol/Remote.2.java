package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODConfirmDialog;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class Remote extends Thread {

	protected FTPProtocol parent = null;

	protected String hostName = null;

	private String remoteDir;

	protected String portString = null;

	public String PASSIVE_MODE = "automatic";

	private String dataConnectionMode = "automatic";

	private boolean UTF8_HOST = false;

	protected String remoteCurrentDir = "";

	protected Vector remoteFileList = null;

	protected Socket controlConnectionSocket = null;

	private BufferedReader controlInputStream = null;

	private PrintWriter controlOutputStream = null;

	protected int state = 0;

	protected String serverOS;

	protected boolean serverOSOverride;

	private boolean echo;

	protected CommandEvent command;

	// Boolean to dictate whether an action
	// should continue without notifying the user
	// (i.e. be aborted).
	protected boolean aborted;

	protected boolean dirChangeSuccess;
	private boolean isSecureConnecting;
	private boolean fileListFailed;

	private boolean isRemoteViewerListEnabled;

	private boolean isContinueAll;

	Environment env;
	StringBuffer sb;

	private int selectedSize;
	private boolean isSizeSet;
	private boolean isTransferList;
	private boolean isCanceled;
	private boolean okToContinue;

	private Frame getFrameToUse() {
		return (Environment.createEnvironment().getProgHODParentFrame());
	}

	// Asks the user whether to continue after a file could not be accessed.
	private void processException(String fileName) {

		// Without a selection in progress (isSizeSet false) no dialog is shown and the result
		// flags keep their previous values.
		isCanceled = false;
		if (!isSizeSet)
			return;
		Frame parentFrame = getFrameToUse();

		String helpKey = env.getMessage("ftp", "ERR_PERMISSION_FILES");
		HODConfirmDialog confirmDialog = new HODConfirmDialog(env,
				parentFrame, "ftp", "ERR_NO_PERMISSION", true, fileName,
				helpKey);
		confirmDialog.pack();
		confirmDialog.setConfirmName(fileName);
		confirmDialog.show();
		okToContinue = confirmDialog.isOK();
		if (okToContinue) {
			isCanceled = false;
			okToContinue = true;
		}
		isContinueAll = confirmDialog.isContinueAll();
		// Cancel aborts the whole transfer and clears the selection state and the error text
		// collected in sb.
		if (confirmDialog.isCanceled()) {
			isCanceled = true;
			aborted=true;
			okToContinue = false;
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}
	}

	private void postHODDialog(String text) {
		if (aborted) {
			return;
		}
		Frame parentFrame = getFrameToUse();
		String heading = env.getMessage("ftp", "ERR_DOWNLOADING_FILES");
		HODDialog d = new HODDialog(parentFrame, text, heading, true);
		d.setModal(true);
		d.addButton(new HButton(env.nls("KEY_OK")));
		d.setTitle("ERROR");
		d.pack();
		AWTUtil.center(d);
		d.show();
		d.toFront();
	}

	// Reads a complete reply from the control connection. On a broken pipe
	// or a read error the remote directory path (remoteCurrentDir) is
	// cleared and the list of files/directories (remoteFileList) is reset.
	private synchronized Response checkResponse() {
		String replies = new String(""); // contains all single reply strings
		int response_number;
		String reply = null;
		Response response = new Response();
		try {
			reply = null;
			while (true) {
				reply = controlInputStream.readLine();
				// readLine returns null at end of stream: the server closed the connection before
				// the reply was complete, so the session drops to state 0.
				if (reply == null) {
					// end of stream without sending the endOfReply marker
					if (echo) {
						printText("RMTE_BROKEN_PIPE",
								"\nConnection lost. Broken pipe.");
					}
					remoteCurrentDir = new String("");
					if (remoteFileList != null && !remoteFileList.isEmpty()) {
						remoteFileList.removeAllElements();
					}
					response.setResponse(0);
					response.setStringResponse("");
					state = 0;
					aborted = true;
					return response;
				} else
					replies += reply + "\n";
				// A reply can span several lines; all of them are kept in replies, and reading
				// stops only when endOfReply accepts the current line.
				if (endOfReply(reply))
					break;
			}
		} catch (IOException e) {
			if (echo) {
				printText("RMTE_READ_CTRL",
						"ERROR: Error reading from " + " the control" + "connection! \r\n");
			}
			remoteCurrentDir = new String("");
			if (remoteFileList != null && !remoteFileList.isEmpty()) {
				remoteFileList.removeAllElements();
			}
			response.setResponse(0);
			response.setStringResponse("");
			state = 0;
			aborted = true;
			return response;
		} catch (Exception e) {
			if (echo) {
				printText("RMTE_WHILE_CONNECTING", "Error while connecting\r\n");
			}
			response.setResponse(0);
			response.setStringResponse("");
			aborted = true;
			return response;
		}

		// Only the first digit of the last reply line is kept as the response class (for "226
		// Transfer complete" it is 2); callers compare against 0 to 5, with 0 meaning no reply was
		// read.
		response_number = Integer.parseInt(reply.substring(0, 1));
		response.setResponse(response_number);
		response.setStringResponse(replies.toString());

		if (isSecureConnecting) {
			// During a secure connect a 530 reply marks the action as aborted; the response is
			// returned before the reply text is echoed.
			int replyNum = Integer.parseInt(reply.substring(0, 3));
			if (replyNum == 530) {
				aborted = true;
				return response;
			}
		}

		if (fileListFailed) {
			// After a failed file listing, a 425 reply aborts the action in the same way, again
			// without echoing the reply.
			int replyNum = Integer.parseInt(reply.substring(0, 3));
			if (replyNum == 425) {
				aborted = true;
				return response;
			}
		}

		if (echo) {
			printText(replies.toString());
		}
		return response;
	}

	private void checkRestartable() {

		boolean oldEcho = echo;
		// State 0 means not connected, 1 connected but not logged in, 2 logged in.
		if (state == 2) {
			echo = false;
			// The probe runs with echo off so the REST exchange is not shown; a class 3 reply
			// means the server accepted a restart offset.
			Response response = executeCommand("REST", "1");
			if (response.getResponse() == 3) {
				if (!serverOS.equalsIgnoreCase("NETWARE")) {
					// The pending restart offset is cancelled with ABOR, except on NETWARE servers
					// where no ABOR is sent.
					response = executeCommand("ABOR", null);
				}
				parent.setRestartable(true);
				if (oldEcho)
					printText("RMTI_RESTART_ENABLED", "Restartable feature is able\n");
				echo = oldEcho;
				return;
			} else {
				if (oldEcho)
					printText("RMTI_RESTART_DISABLE", "Restartable feature is disable\n");
				parent.setRestartable(false);
				// On this path echo is forced on rather than restored from oldEcho.
				echo = true;
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			echo = oldEcho;
			aborted = true;
			return;
		}

		if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			echo = oldEcho;
			aborted = true;
			return;
		}
		echo = oldEcho;
	}

	/**
	 * This method sets up the Socks server by creating a Properties object and
	 * setting "socksProxyHost" and "socksProxyPort" with the host name and port
	 * address of the firewall when passive mode is in effect. If the parameters
	 * passed into this method are null or empty and active mode is in effect,
	 * the "socksProxyHost" and "socksProxyPort" are removed from the
	 * Properties object and the Properties object is restored.
	 * 
	 * @param socksHost
	 *            the host name of the firewall
	 * @param port
	 *            the port address of the firewall
	 */
	
	public synchronized void configureSocks(String socksHost, String port) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			configureSocks_IE(socksHost, port);
		} else {
			configureSocks_other(socksHost, port);
		}
	}

	private synchronized void configureSocks_IE(String socksHost, String port) {
		try {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		} catch (Exception e) {
		}
		configureSocks_tail(socksHost, port);
	}

	private synchronized void configureSocks_other(String socksHost, String port) {
		try {
			if (FileInfo.getUseSecurityManager()
					.equals("NS")) {
				Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalPropertyWrite";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
			}
		} catch (Exception e) {
		}
		configureSocks_tail(socksHost, port);
	}

	private synchronized void configureSocks_tail(String socksHost, String port) {

		// get a copy of the current system properties.
		Properties properties = new Properties(System.getProperties());

		// A null or blank host or port means no SOCKS server: in automatic mode the data
		// connection falls back to active and the proxy entries are removed.
		if (socksHost == null || port == null || socksHost.trim().equals("")
				|| port.trim().equals("")) {
			if (dataConnectionMode
					.equalsIgnoreCase("automatic"))
				setPassive("active");
			if (PASSIVE_MODE.equalsIgnoreCase("active")) {
				// remove the properties and set the system properties.
				properties.remove("socksProxyHost");
				properties.remove("socksProxyPort");
				System.setProperties(properties);
			}
		} else {
			// With a SOCKS server given, automatic mode switches to passive, and the proxy is set
			// only when PASSIVE_MODE ends up passive.
			if (dataConnectionMode
					.equalsIgnoreCase("automatic"))
				setPassive("passive");
			if (PASSIVE_MODE.equalsIgnoreCase("passive")) {
				//config socks only when it is passive
				// add the properties and set the system properties.
				properties.put("socksProxyHost", socksHost);
				properties.put("socksProxyPort", port);
				System.setProperties(properties);
				printText("RMTI_SOCKS_SET_2", "Socks server set with hostname = "
						+ socksHost + " and port = " + port + " \r\n", socksHost, port);
			}
		}

	}

	private void connect(String hostName) {
		connect(hostName, "21");
	}

	private void connect(String hostName, String port) {
		// An existing session is closed first so the control streams are never shared between two
		// hosts.
		if ((state == 1) || (state == 2)) {
			disconnect(echo);
		}

		if (FileInfo.getUseSecurityManager().equals("IE")) {
			connect_IE(hostName, port);
		} else {
			connect_other(hostName, port);
		}
	}

	private void connect_IE(String hostName, String port) {
		try {
			PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
		}
		connect_tail(hostName, port);
	}

	private void connect_other(String hostName, String port) {
		try {
			if (FileInfo.getUseSecurityManager()
					.equals("NS")) {
				Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
			}
		} catch (Exception e) {
		}
		connect_tail(hostName, port);
	}

	protected void connect_tail(String hostName, String port) {
		try {
			this.hostName = new String(hostName);
			portString = new String(port);
			// create Host
			setupControlSocket(hostName, port, false);
			//check for succesful connection
			int r = checkResponse().getResponse();
			// A reply class of 4 or 5, or 0 for no reply, means the server refused the connection;
			// the streams and socket are closed and the state stays 0.
			if ((r == 4) || (r == 5) || (r == 0)) {
				state = 0;
				if (controlInputStream != null)
					controlInputStream.close();
				if (controlOutputStream != null)
					controlOutputStream.close();
				if (controlConnectionSocket != null)
					controlConnectionSocket.close();
				printText("RMTI_CONN_CLOSED_RMT", "Connection closed by remote host");
				aborted = true;
			} else {
				// A positive greeting leaves the session connected but not yet logged in.
				state = 1;
			}
		} catch (UnknownHostException e) {
			printText("RMTE_UNKNOWN_HOST_1", "ERROR Unknown host: " + hostName + "\r\n", hostName);
			aborted = true;
		} catch (IOException e) {
			if (echo) {
				printText("RMTE_NO_IO_4HOST_1", "ERROR Could not connect to host: " + hostName + ":"
						+ port + "\r\n", hostName + ":" + port);
			}
			aborted = true;
		}
	}

	// On UTF-8 hosts the arguments of path commands are sent untrimmed.
	private String createCommand(String commandName, String arguments) {
		String command = commandName.trim();
		// For these path commands on a UTF-8 host the argument is kept as given, so leading or
		// trailing spaces in a name reach the server; other commands, and all commands on other
		// hosts, get a trimmed argument.
		if (UTF8_HOST && (arguments != null) && (arguments.length() > 0)
				&& (command.equalsIgnoreCase("CWD")
						|| command.equalsIgnoreCase("RMD")
						|| command.equalsIgnoreCase("DELE")
						|| command.equalsIgnoreCase("RETR")
						|| command.equalsIgnoreCase("MKD")
						|| command.equalsIgnoreCase("STOR")
						|| command.equalsIgnoreCase("STOU")
						|| command.equalsIgnoreCase("RNFR") || command
						.equalsIgnoreCase("RNTO"))) {

			// Every command ends with CR LF as the FTP control connection requires; "RETR  a.txt "
			// becomes "RETR a.txt\r\n" unless the UTF-8 rule above applies.
			command = command + " " + arguments + "\r\n";
		} else {
			command = command
					+ ((arguments != null && arguments.trim().length() != 0) ? " "
							+ arguments.trim()
							: "")
					+ "\r\n";
		}
		return command;
	}

	/*
	 * deleteDir *
	 * 
	 * @param dirName java.lang.String
	 */
	protected void deleteDir(String dirName) {
		if (state == 2) {
			Response response = executeCommand("RMD", dirName);
			// if the directory could not be removed, delete its contents first
			if (isNegResp(response)) {
				Vector remoteVectorFileInfos = parent.getRemoteFileList();
				for (int k = 0; k < remoteVectorFileInfos.size(); k++) {
					String dirName2 = ((FileInfo) remoteVectorFileInfos
							.elementAt(k)).getNameV();
					if (!dirName.equals(dirName2))
						;
					else if ((!((FileInfo) remoteVectorFileInfos.elementAt(k))
							.isFile())
							&& (!dirName.equals("."))
							&& (!dirName.equals("..")))
						deleteDirectoryRecursively(dirName);
					else if ((!dirName.equals("."))
							&& (!dirName.equals(".."))) {
						deleteFile(dirName);
					}
				}
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", " You are not connected to any server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN ", " You are not logged in to any server \r\n");
			aborted = true;
		}
	}

	protected void deleteDirectoryRecursively(String localDirName) {
		parent.getRemoteDir();
		// This changes into the directory, deletes its contents depth first, goes back up with
		// "..", and only then removes the now empty directory.
		changeDir(localDirName);
		Vector remoteVectoFileInfos1 = fileList();
		for (int j = 0; j < remoteVectoFileInfos1.size(); j++) {
			String fileName = ((FileInfo) remoteVectoFileInfos1
					.elementAt(j)).getName();
			if ((!((FileInfo) remoteVectoFileInfos1.elementAt(j)).isFile())
					&& (!fileName.equals(".")) && (!fileName.equals(".."))) {
				deleteDirectoryRecursively(fileName);
			} else if ((!fileName.equals(".")) && (!fileName.equals(".."))) {
				deleteFile(fileName);
			}
		}
		changeDir("..");
		deleteDir(localDirName);
	}

	/*
	 * deleteFile *
	 * 
	 * @param fileName java.lang.String
	 */
	protected void deleteFile(String fileName) {
		if (state == 2) {
			Response response = executeCommand("DELE", fileName);

			//If the response was Negative, or an I/O error occurred
			//give the user a warning.
			if (isNegResp(response)) {
				printText("LCLE_DELE_FILE_FAILED_1",
						"ERROR: Could not delete file " + fileName  + ". Check permissions.", fileName);
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			aborted = true;
			return;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			aborted = true;
			return;
		}
	}

	/*
	 * disconnect
	 */
	protected synchronized void disconnect(boolean echo) {
		// QUIT is sent before the streams close; on an IOException the state is left unchanged but
		// the server OS is still reset to UNIX.
		if ((state == 1) || (state == 2)) {
			try {
				executeCommand("QUIT", null);
				controlOutputStream.close();
				controlInputStream.close();
				controlConnectionSocket.close();
				state = 0;
				remoteCurrentDir = new String("");
				if (remoteFileList != null && !remoteFileList.isEmpty()) {
					remoteFileList.removeAllElements();
				}
				serverOS = "UNIX";
				serverOSOverride = false;
			} catch (IOException e) {
				if (echo) {
					printText("RMTE_IOFAIL_CLOSE", "ERR I/O failed while closing connection!\r\n");
				}
				serverOS = "UNIX";
				serverOSOverride = false;
				return;
			}
		} else if (state == 0) {
			if (echo) {
				printText("RMTE_NO_FTP_SVR", "You are not connected to any FTP server \r\n");
			}
			aborted = true;
			return;
		}
	}

	private void downloadList(String curLocDir, String curRemDir,
			boolean append) {
		String tempLocalDir = "";
		String tempRemoteDir = "";
		boolean isUnix = false;
		if (File.separator.equals("/")) {
			isUnix = true;
		}
		Vector remoteVectorFileInfo = fileList();
		// remember the selection size once per selection
		if (!isSizeSet) {
			if (aborted)
				return;
			selectedSize = CommandEvent.size;
			isSizeSet = true;
			isTransferList = false;
		}
		for (int i = 0; i < command.getParameters().size(); i++) {
			// A String[] entry carries local path, remote path, transfer type and, when longer
			// than 3, a flag that turns off the recursive directory download.
			if (command.getParameters().elementAt(i) instanceof String[]) {
				isSizeSet = false;
				isTransferList = true;
				tempLocalDir = "";
				tempRemoteDir = "";
				String entry[] = (String[]) command.getParameters()
						.elementAt(i);
				isRemoteViewerListEnabled = (entry.length > 3) ? false : true;
				printText("ERR_LIST_ENTRY", "ERROR: ", entry[0], entry[1]);

				String newLocalEntry = entry[0];
				String newRemoteEntry = "";
				// Local separators in the remote path are replaced by "/", so "dir\\a.txt" on
				// Windows becomes "dir/a.txt".
				StringTokenizer st = new StringTokenizer(entry[1],
						File.separator, true);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.equals(File.separator))
						newRemoteEntry += "/";
					else
						newRemoteEntry += token;
				}
				String localFile;
				String remoteFile;
				String backSlash = new String("\\");
				int lastIndex;
				if (isUnix) {
					lastIndex = newLocalEntry.lastIndexOf("/");
				} else
					lastIndex = newLocalEntry.lastIndexOf(backSlash);
				if (lastIndex != -1) {
					localFile = newLocalEntry.substring(lastIndex + 1);
					String localDir = newLocalEntry.substring(0, lastIndex);
					if (localDir.length() < 1) {
						if (isUnix) {
							tempLocalDir = "/";
						} else {
							tempLocalDir = backSlash;
						}
					} else {
						if (isUnix) {
							if (localDir.indexOf("/") == 0) {
								tempLocalDir = localDir;
							} else {
								tempLocalDir = curLocDir + "/" + localDir;
							}
						} else {
							// A drive letter at index 1 marks an absolute Windows path; "C:"
							// becomes "C:\\". A relative path is joined to curLocDir, and a 3
							// character root such as "C:\\" already ends in the separator.
							if (localDir.indexOf(":") == 1) {
								tempLocalDir = localDir;
								if (localDir.length() <= 2) {
									tempLocalDir += backSlash;
								}
							} else {
								if (curLocDir.length() == 3) {
									tempLocalDir = curLocDir + localDir;
								} else {
									tempLocalDir = curLocDir
											+ File.separatorChar + localDir;
								}
							}
						}
					}
				} else {
					localFile = newLocalEntry;
					tempLocalDir = curLocDir;
				}

				int lastIndexRemote = newRemoteEntry.lastIndexOf("/");
				if (lastIndexRemote != -1) {
					remoteFile = newRemoteEntry.substring(lastIndexRemote + 1);
					String remoteDir = newRemoteEntry.substring(0,
							lastIndexRemote);
					if (remoteDir.length() < 1) {
						tempRemoteDir = "/";
					} else {
						tempRemoteDir = remoteDir;
					}
				} else {
					remoteFile = newRemoteEntry;
					tempRemoteDir = curRemDir;
				}

				if (!tempLocalDir.equals(backSlash)) {
					parent.changeDir(tempLocalDir, false);
				}

				if (serverOS.equalsIgnoreCase("MVS_PDS")) {
					// On MVS_PDS the current directory is compared in single quotes, the form in
					// which data set names are quoted.
					if (!tempRemoteDir.equalsIgnoreCase("'" + getCurrentDir()
							+ "'")) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				} else if (serverOS.equalsIgnoreCase("OS/400")
						|| serverOS.equalsIgnoreCase("VM")) {
					// OS/400 and VM directories drop a leading "/"; a bare "/" stands for the
					// current directory.
					if (tempRemoteDir.length() > 1
							&& tempRemoteDir.startsWith("/")) {
						tempRemoteDir = tempRemoteDir.substring(1);
					}
					if (tempRemoteDir.equals("/")) {
						tempRemoteDir = getCurrentDir();
					}
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				} else {
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				}

				boolean canDownload = false;
				// A download runs only when a remote name is present, the remote directory change
				// worked, and the local directory matches the one the parent now reports.
				if (remoteFile.length() > 0 && dirChangeSuccess
						&& tempLocalDir.equalsIgnoreCase(
								parent.getCurrentDir(false))) {
					canDownload = true;
				}

				if (canDownload) {
					if (entry[2].equalsIgnoreCase("ASCII")) {
						setType("ASCII");
					} else {
						setType("BINARY");
					}
					boolean found = false;
					String fileNameVector = null;
					for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
						fileNameVector = ((FileInfo) remoteVectorFileInfo
								.elementAt(k)).getName();
						if (remoteFile.equals(fileNameVector)) {
							found = true;
							if ((!((FileInfo) remoteVectorFileInfo.elementAt(k))
									.isFile()) && (!remoteFile.equals("."))
									&& (!remoteFile.equals(".."))
									&& (isRemoteViewerListEnabled)) {
								if (remoteFile.length() > 0) {
									localDirRename(remoteFile, localFile,
											append);
								} else {
									localDirRename(remoteFile, remoteFile,
											append);
								}

							} else if ((!remoteFile.equals("."))
									&& (!remoteFile.equals(".."))) {
								if (localFile.length() > 0) {
									
									getFile(remoteFile, localFile, append);
								} else {
									
									getFile(remoteFile, remoteFile, append);
								}
							}
						}
					}
					if (!found) {
						printText("RMTE_REMOTE_FILE_DNE_1",
								"ERROR: File " + entry[1] + " not found on remote host"
								+ "\r\n", entry[1]);
					}
				}

				else if (remoteFile.length() < 1) {
					printText("ERR_NO_REMOTE_FILE", "ERROR:  No Remote File Specified");

				} else if (tempLocalDir.equals(backSlash)) {
					printText("LCLE_DIR_NOEXIST_1",
							"ERROR: Directory " + tempLocalDir + " not found\n", tempLocalDir);
				}

			} else {
				getFile(
						command.getParameters().elementAt(i).toString(),
						remoteVectorFileInfo,
						append);
			}

			if (aborted) {
				break;
			}
		}
		// After the loop both sides go back to the directories the call started in, even when it
		// was aborted.
		parent.changeDirList(curLocDir, false);
		changeDir(curRemDir);

		// With "continue all" chosen, the collected errors in sb are shown in one dialog once the
		// whole selection is done.
		if (isContinueAll && selectedSize == 0) {
			postHODDialog(sb.toString());
			isContinueAll = false;
			isCanceled = false;
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}

		// reset the selection state once the selection is done or aborted
		if ((!isContinueAll && selectedSize <= 0) || aborted) {
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}
	}
}
