package com.ibm.network.ftp.protocol;
import com.ibm.eNetwork.beans.HOD.FTPSessionProxyIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Worker thread that runs one CommandEvent against the FTP server and then clears the busy flag
 * through setBusy(false), which also updates the parent.
 */
public class Remote extends Thread {

	protected FTPProtocol parent = null;

	private String remoteDir;

	private Vector remoteRawList = new Vector();
	protected String remoteCurrentDir = "";
	protected Vector remoteFileList = null;

	protected int state = 0;
	protected String serverOS;

	protected CommandEvent command;

	public FTPSessionProxyIntf ftpSession;
	public String proxyType;

	protected boolean dirChangeSuccess;

	/**
	 * Private. Indicates if the viewer should be updated with the remote.
	 */
	private boolean isRemoteViewerListEnabled;

	@Override
	public void run() {
		aborted = false;

		// Commands are matched with == on strings, so each name must be the same interned String
		// instance as the literal here; an equal but separately built string falls through to the
		// unrecognized branch.
		if (command.getCommand() == "getFile") {
			// The remote listing is fetched once and shared by every requested file, so files
			// added on the server during the loop are not seen.
			Vector localVectorOfFileInfos1 = fileList();

			for (int i = 0; i < command.getParameters().size(); i++) {
				getFile(command.getParameters().elementAt(i).toString(),
						localVectorOfFileInfos1, false);
				// Stops at the first aborted transfer; files after it are skipped and no list is
				// sent.
				if (aborted)
					break;
			}

		} else if (command.getCommand() == "lGetFile") {
			// Parameters are the original remote name at index 0 and the new local name at index
			// 1.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector remoteVectorFileInfo = remoteFileList;

			// Looks the name up in the cached remoteFileList rather than a fresh listing, so a
			// stale cache can miss the entry and then nothing is downloaded.
			for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) remoteVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					// A directory other than "." or ".." is copied as a tree under the new name,
					// with bChangeDir raised on the parent only while that runs.
					if (!((FileInfo) remoteVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						localDirRename(fileNameOrig, fileNameRenam, false);

						parent.fileList(false);
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {
						if (aborted)
							return;
						else {


							getFile(command.getParameters().elementAt(0).toString(),
									command.getParameters().elementAt(1).toString(), false);
							parent.fileList(false);
						}

					}
				}
			}

		} else if (command.getCommand() == "getFile&list") {
			// Inside this branch the command is "getFile&list", so append is always false here.
			boolean append = command.getCommand() == "getFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			downloadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "getFileAppend&list") {

			// Inside this branch the command is "getFileAppend&list", so append is always true
			// here.
			boolean append = command.getCommand() == "getFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);

			downloadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "getFileAppend&saveas") {

			// Same as "lGetFile", except that a plain file is downloaded in append mode.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			Vector remoteVectorFileInfo = remoteFileList;
			String fileNameVector;

			for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) remoteVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) remoteVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						localDirRename(fileNameOrig, fileNameRenam, false);

						parent.fileList(false);
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {

					} else {
						if (aborted) {
							return;
						} else {

							getFile(command.getParameters().elementAt(0).toString(),
									command.getParameters().elementAt(1).toString(), true);
							parent.fileList(false);
						}

					}
				}
			}

		} else if (command.getCommand() == "putFile") {
			for (int i = 0; i < command.getParameters().size(); i++) {
				putFile(command.getParameters().elementAt(i).toString(),
						command.getParameters().elementAt(i).toString(), false);
				if (aborted)
					break;
			}
		} else if (command.getCommand() == "rPutFile") {
			// Mirror of "lGetFile" for uploads: the name is looked up in a fresh local listing and
			// sent under the new remote name.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector localVectorFileInfo = parent.fileList(false);

			for (int k = 0; k < localVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						remoteDirRename(fileNameOrig, fileNameRenam);
						Vector fList = new Vector();
						// The directory is captured before fileList() runs so the list sent to the
						// viewer is labelled with the directory it was taken in.
						String curDir = remoteCurrentDir;
						if (!aborted) {

							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {

						putFile(command.getParameters().elementAt(0).toString(),
								command.getParameters().elementAt(1).toString(), false);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
					}
				}
			}

		} else if (command.getCommand() == "putFile&list") {
			// Inside this branch the command is "putFile&list", so append is always false here.
			boolean append = command.getCommand() == "putFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			uploadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "putFileAppend&list") {
			// Inside this branch the command is "putFileAppend&list", so append is always true
			// here.
			boolean append = command.getCommand() == "putFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			uploadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "putFileAppend&saveas") {

			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector localVectorFileInfo = parent.fileList(false);
			for (int k = 0; k < localVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {
						// Get the files and folders in the tree
						parent.bChangeDir = true;
						remoteDirRename(fileNameOrig, fileNameRenam);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {
						putFile(command.getParameters().elementAt(0).toString(),
								command.getParameters().elementAt(1).toString(), true);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}

					}
				}
			}

		} else if (command.getCommand() == "changeDir") {
			changeDir(command.getParameters().elementAt(0).toString());
			// Changing directory without listing drops the cached entries, so later rename lookups
			// against remoteFileList find nothing until the next list.
			remoteFileList = new Vector();
		} else if (command.getCommand() == "changeDir&list") {
			Vector fList;
			String curDir = remoteCurrentDir;
			changeDir(command.getParameters().elementAt(0).toString());
			// Whether the directory changed or not, a non-aborted run replaces fList with a fresh
			// listing; an aborted run always sends an empty list.
			if (curDir.equals(remoteCurrentDir)) {
				fList = remoteFileList;
			} else {
				fList = new Vector();
				curDir = remoteCurrentDir;
			}
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			} else {
				fList = new Vector();
			}
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "list") {
			Vector fList;
			String curDir = remoteCurrentDir;
			if (!aborted) {
				curDir = getCurrentDir();
			}
			// If the run was aborted, the previous cached list is sent with the old directory.
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "makeDir") {
			makeDir(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "makeDir&list") {
			Vector fList;
			String curDir;
			makeDir(command.getParameters().elementAt(0).toString());
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "removeDir") {

			Vector fList;
			String curDir;
			deleteDir(command.getParameters().elementAt(0).toString());
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "remove&list") {
			Vector fList = remoteFileList;
			String fName;
			for (int i = 0; i < command.getParameters().size(); i++) {
				fName = (String) command.getParameters().elementAt(i);
				// A name wrapped in brackets, such as "[docs]", denotes a directory: the brackets
				// are stripped and "docs" is removed with deleteDir.
				if (fName.startsWith("[") && fName.endsWith("]")) {
					fName = new String(fName.substring(1, fName.length() - 1));
					deleteDir(fName);
				} else {
					deleteFile(fName);
				}
				if (aborted)
					break;
			}
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "connect") {
			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());

		} else if (command.getCommand() == "connect&login") {

			// Parameters: host and port at 0 and 1, user and password at 2 and 3, and the proxy
			// session at 4, which must be set before connect so the proxy type is known.
			ftpSession = (FTPSessionProxyIntf) command.getParameters().elementAt(4);
			proxyType = ftpSession.getProxyType();

			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			// Login is attempted only if the connect did not set aborted.
			if (!aborted)
				login(command.getParameters().elementAt(2).toString(),
						command.getParameters().elementAt(3).toString());
		} else if (command.getCommand() == "secureconnect&login") {

			// Parameters 0 to 3 are passed to secureConnection, the protocol name is at 4, the SSL
			// session at 5 and the proxy session at 6.
			this.ftpSession = (FTPSessionProxyIntf) command.getParameters().elementAt(6);
			proxyType = ftpSession.getProxyType();

			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			if (!aborted) {
				setSSL(true);
				this.ftpSessionIntf = (HODSSLSessionIntf) command.getParameters().elementAt(5);
				String sProtocol = command.getParameters().elementAt(4).toString();

				// Only "SESSION_PROTOCOL_SSL" sets securityProtocol; any other value leaves the
				// previous field value in place.
				if (sProtocol.equals("SESSION_PROTOCOL_SSL"))
					securityProtocol = "SSL";

				secureConnection(command.getParameters().elementAt(0).toString(),
						command.getParameters().elementAt(1).toString(),
						command.getParameters().elementAt(2).toString(),
						command.getParameters().elementAt(3).toString(), securityProtocol);

			}
		} else if (command.getCommand() == "login") {
			login(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
		} else if (command.getCommand() == "rename") {
			rename(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
		} else if (command.getCommand() == "rename&list") {

			rename(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			Vector fList = remoteFileList;
			if (!aborted) {
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "deleteFile") {
			for (int i = 0; i < command.getParameters().size(); i++) {
				deleteFile(command.getParameters().elementAt(i).toString());
				if (aborted)
					break;
			}
		} else if (command.getCommand() == "deleteFile&list") {
			for (int i = 0; i < command.getParameters().size(); i++) {
				deleteFile(command.getParameters().elementAt(i).toString());
				if (aborted)
					break;
			}
			Vector fList = remoteFileList;
			if (!aborted) {
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "disconnect") {
			disconnect(true);
		} else if (command.getCommand() == "getStatus") {
			getStatus();
		} else if (command.getCommand() == "system") {
			system();
		} else if (command.getCommand() == "site") {
			site(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "quote") {
			quote(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "setType") {
			setType(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "passive") {
			passive();
		} else {
			System.out.println("Remote: Unrecognized command: "
					+ command.getCommand());
		}
		setBusy(false);
	}

	/**
	 * Uploads each parameter entry. A String[] entry holds the local path, the remote path and the
	 * transfer type, with an optional fourth field that suppresses viewer list updates. Afterwards
	 * both working directories are restored.
	 */
	private void uploadList(String curLocDir, String curRemDir, boolean append) {
		boolean canUpload;
		boolean isUnix = false;
		String curDir;
		if (File.separator.equals("/")) {
			isUnix = true;
		}

		for (int i = 0; i < command.getParameters().size(); i++) {
			if (command.getParameters().elementAt(i) instanceof String[]) { //
				// this is for put command with multiple files
				String tempLocalDir = "";
				String tempRemoteDir = "";
				String[] entry = (String[]) command.getParameters().elementAt(i);

				// Entries with at most three fields expect the remote list to
				// be sent to the viewer after the upload.
				isRemoteViewerListEnabled = (entry.length <= 3);

				printText("ERR_LIST_ENTRY", "ERROR: ", entry[0], entry[1]);
				String newLocalEntry = entry[0];
				String newRemoteEntry = "";
				// Returning separators as tokens lets each local separator become "/"; on Windows
				// "a\b" becomes "a/b".
				StringTokenizer st = new StringTokenizer(entry[1],
						File.separator, true);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.equals(File.separator))
						newRemoteEntry = newRemoteEntry + "/";
					else
						newRemoteEntry = newRemoteEntry + token;
				}
				String localFile;
				int lastIndex;
				// Local paths are split at "\" on Windows and at "/" elsewhere.
				String backSlash = new String("\\");
				if (isUnix) {
					lastIndex = newLocalEntry.lastIndexOf("/");
				} else {
					lastIndex = newLocalEntry.lastIndexOf(backSlash);
				}
				if (lastIndex != -1) {
					localFile = newLocalEntry.substring(lastIndex + 1);
					String localDir = newLocalEntry.substring(0, lastIndex);
					// A file at the root, such as "/x", leaves an empty directory part, so the
					// directory becomes the root separator.
					if (localDir.length() < 1) {
						if (isUnix)
							tempLocalDir = "/";
						else
							tempLocalDir = backSlash;
					} else {
						if (isUnix)// For UNIX machines
						{
							if (localDir.indexOf("/") == 0)// absolute path
							{
								tempLocalDir = localDir;
							} else {
								tempLocalDir = curLocDir + "/" + localDir;
							}
						} else {// For Windows Machines
							// A colon at index 1 marks a drive path such as "C:"; a bare "C:" gets
							// "\" appended so it names the root of the drive.
							if (localDir.indexOf(":") == 1) // absolute path
							{
								tempLocalDir = localDir;
								if (localDir.length() <= 2) {
									tempLocalDir += backSlash; // Append "\\"
								}
							} else {
								// A three-character current directory is a drive root such as
								// "C:\", which already ends in a separator.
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
				String remoteFile;
				if (lastIndexRemote != -1) {
					remoteFile = newRemoteEntry
					.substring(lastIndexRemote + 1);
					String remoteDir = newRemoteEntry.substring(0,
							lastIndexRemote);
					if (remoteDir.length() < 1)
						tempRemoteDir = "/";
					else
						tempRemoteDir = remoteDir;
				} else {
					remoteFile = newRemoteEntry;
					tempRemoteDir = curRemDir;
				}

				// A directory that is just "\" is not changed to, which then makes the later
				// directory comparison fail and blocks the upload.
				if (!tempLocalDir.equals(backSlash))
					parent.changeDir(tempLocalDir, false);

				// On MVS_PDS the current directory is compared in single quotes, such as
				// "'USER.LIB'", before a change is tried.
				if (serverOS.equalsIgnoreCase("MVS_PDS")) {
					if (!tempRemoteDir
							.equalsIgnoreCase("'" + getCurrentDir() + "'")) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				} else if (serverOS.equalsIgnoreCase("OS/400")
						|| serverOS.equalsIgnoreCase("VM")) {
					// OS/400 and VM names take no leading slash, so "/LIB" becomes "LIB" and a
					// bare "/" means the current directory.
					if ((tempRemoteDir.length() > 1)
							&& tempRemoteDir.startsWith("/"))
						tempRemoteDir = tempRemoteDir.substring(1);

					if (tempRemoteDir.equals("/"))
						tempRemoteDir = getCurrentDir();

					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						// Cleared before changeDir, which is expected to set it again on success;
						// if no change is needed, the earlier value is kept.
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				} else {
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				}
				canUpload = false;

				// Uploading needs a remote name, a successful remote change, and a local directory
				// that matches the one requested, ignoring case.
				if (remoteFile.length() > 0 && dirChangeSuccess == true
						&& tempLocalDir
						.equalsIgnoreCase(parent.getCurrentDir(false)))
				{
					canUpload = true;
				} else {
					canUpload = false;
				}
				if (canUpload) {
					// Any type other than "ASCII", ignoring case, is sent as BINARY; entry[2] must
					// exist.
					if (entry[2].equalsIgnoreCase("ASCII"))
						setType("ASCII");
					else
						setType("BINARY");
					String fileNameVector;
					Vector localVectorFileInfo = parent.fileList(false);
					boolean found = false;
					for (int k = 0; k < localVectorFileInfo.size() && !found; k++) {
						fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();
						if (localFile.equals(fileNameVector)) {
							found = true;
							if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
									&& !localFile.equals(".")
									&& !localFile.equals("..")
									&& isRemoteViewerListEnabled) {

								// Get the files and folders in the tree
								parent.bChangeDir = true;
								// Use the remote name when one was given
								if (remoteFile.length() > 0) {
									remoteDirRename(localFile, remoteFile);
								} else {
									remoteDirRename(localFile, localFile);
								}
								Vector fList = new Vector();
								curDir = remoteCurrentDir;
								if (!aborted) {
									fList = fileList();
									parent.sendRemoteList(fList, curDir, remoteRawList);
								}
								parent.bChangeDir = false;
							} else if (localFile.equals(".")
									|| localFile.equals("..")) {
							} else {
								// make a ftp put off that file
								if (remoteFile.length() > 0) {
									putFile(localFile, remoteFile, append);
								} else {
									putFile(localFile, localFile, append);
								}
								// send the file list only when the viewer expects it
								if (isRemoteViewerListEnabled) {
									Vector fList = new Vector();
									curDir = remoteCurrentDir;
									if (!aborted) {
										fList = fileList();
										parent.sendRemoteList(fList, curDir, remoteRawList);
									}
								}
							}
						}
					}// end of for loop
					if (!found) {
						printText("RMTE_LOCAL_FILE_DNE_1", "ERROR: File "
								+ entry[0]
								                      + " not found on local machine" + "\r\n",
								                      entry[0]);
					}
				} else {
					// If the checks fail with any other cause, such as a failed remote directory
					// change, no message is printed here.
					if (localFile.length() < 1)
						printText("ERR_NO_LOCAL_FILE",
						"ERROR:  No Local File Specified");
					else if (tempLocalDir.equals(backSlash)) {
						printText("LCLE_DIR_NOEXIST_1", "ERROR: Directory "
								+ tempLocalDir + " not found\n", tempLocalDir);
					}
				}
			} else // this is for the put command with only one file selected
			{
				putFile(command.getParameters().elementAt(i).toString(), append);
			}
			if (aborted)
				break;
		}

		// Both sides go back to the directories that were current before the batch, even after an
		// abort.
		parent.changeDirList(curLocDir, false);
		changeDir(curRemDir);

		if (isRemoteViewerListEnabled) {
			Vector fList = new Vector();
			curDir = curRemDir;
			if (!aborted) {
				fList = fileList();
				parent.sendRemoteList(fList, curDir, remoteRawList);
			}
		}
	}

	protected void setBusy(boolean busy) {
		this.busy = busy;
		parent.setBusy(busy);
	}

	/**
	 * Sends PORT only when state is 2; state 0 means not connected and state 1 means not logged
	 * in, and both abort. A 4xx or 5xx reply also aborts.
	 */
	private void setDataPort(ServerSocket serverSocket) {
		if (state == 2) {

			Response response = executeCommand("PORT",
					calculatePort(serverSocket));
			if (response.getResponse() == 4 || response.getResponse() == 5) // failure
				aborted = true;
			return;
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			aborted = true;
			return;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",
			"Not logged in to any FTP server \r\n");
			aborted = true;
			return;
		}
	}

	private boolean busy;
	protected boolean aborted;

	private String securityProtocol;
	private HODSSLSessionIntf ftpSessionIntf;

}
