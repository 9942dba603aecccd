package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.SftpAdapterIntf;
import com.ibm.eNetwork.security.ssh.SSH2Sftp;
import com.ibm.eNetwork.security.ssh.SftpFile;
import com.ibm.eNetwork.security.ssh.SftpTrace;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

public class RemoteSftp extends Remote implements SftpAdapterIntf, HODConstants {

	/**
	 * The implementation class for sftp.
	 * 
	 */
	private static final String SFTP_CLASS = "com.ibm.eNetwork.security.ssh.SSH2Sftp";

	/**
	 * Size availability socket buffer.
	 */
	private static final int BUFFER_SIZE = 65536;

	/**
	 * Read size of one time file transfer.
	 */
	private static final int TEMP_BUF_SIZE = 16384;

	/**
	 * The time interval for status update (millisecond).
	 */
	private static final int STATUS_TIME_INTERVAL = 100;

	/**
	 * The input of SSH Channel.
	 */
	private InputStream in;
	/**
	 * The output of SSh Channel.
	 */
	private OutputStream out;
	/**
	 * The buffer to receive data from channel.
	 */
	private byte[] buffer;
	/**
	 * Base SSH class.
	 */
	private SSH2Sftp sftp;
	/**
	 * The file infos of the last listed directory.
	 */
	private Vector fileInfos;
	/**
	 * The connection properties.
	 */
	private Properties config;
	/**
	 * The control connection socket.
	 */
	private Socket socket;

	public RemoteSftp(FTPProtocol parent) {
		super(parent);
		initRas();
		this.encrypt = false;
	}

	/**
	 * Loads the SSH2Sftp implementation and gets the socket streams.
	 */
	private void initSftp() {
		trace("initSftp()");
		retrieveProperties();

		buffer = new byte[65536];

		try {
			Class classObject = Class.forName(SFTP_CLASS);
			Constructor[] sshConstructors = classObject.getConstructors();
			// The first public constructor is assumed to take this adapter as its only argument.
			// On failure sftp stays null and later calls will throw.
			sftp = (SSH2Sftp) sshConstructors[0].newInstance(this);
		}
		catch (Exception e) {
			trace("ssh load class error: " + e);
			System.out.println("ssh load class error: " + e);
		}

		// socket must already be set by setupControlSocket before this runs.
		try {
			in = socket.getInputStream();
			out = socket.getOutputStream();
		}
		catch (Exception e) {
			trace("socket get input/output stream error: " + e);
			System.out.println("socket get input/output stream error: " + e);
		}
	}

	private void retrieveProperties() {
		trace("retrieveProperties()");

		// config must be non-null here. Missing keys give null strings, and a missing flag gives
		// false.
		isUsePublicKeyAuthentication = Boolean.valueOf(config.getProperty("useSSHPublicKeyAuthentication")).booleanValue();
		keyStoreFilePath = config.getProperty("keyStoreFilePath");

		keyStorePassword = config.getProperty("keyStorePassword");
		// Stored passwords are kept in cipher form and are decrypted before the SSH layer reads
		// them through the getters.
		keyStorePassword = PasswordCipher.decrypt(keyStorePassword);

		keyAlias = config.getProperty("SSHPublicKeyAlias");

		keyAliasPassword = config.getProperty("SSHPublicKeyAliasPassword");
		keyAliasPassword = PasswordCipher.decrypt(keyAliasPassword);

		password = config.getProperty("password");
		password = PasswordCipher.decrypt(password);

		user = config.getProperty("userid");
	}

	/**
	 * Reads from the channel until the sftp subsystem is ready.
	 */
	public boolean connectChanel() {
		trace("connectChanel()");

		boolean rc = true;
		setBusy(false);
		sendOK("RMTI_SFTP_CONNECTING", "Connecting...");

		int i = 0;
		try {
			// Bytes from the socket are fed to the SSH layer until it reports type 2. End of
			// stream before that counts as a failed login.
			while (!(sftp.getRcType() == 2)) {
				i = in.read(buffer);
				if (i == -1) {
					rc = false;
					break;
				}
				sftp.receive(buffer, 0, i);
			}
			trace("connectChanel() - loop exit");
		}
		catch (Exception e) {
			rc = false;
			trace("RemoteSftp.connectChanel: i=" + i + " e=" + e);
			System.out.println("RemoteSftp.connectChanel: i=" + i + " e=" + e);
		}

		if (rc) {
			trace("connectChanel() - success");
			// The "230" and "221" texts follow FTP reply codes, so the parent can treat this
			// connection like an FTP one.
			fireMessage("230 logon");
		}
		else {
			trace("connectChanel() - failure");
			sendError("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
		}
		return rc;
	}

	/**
	 * Returns the <code>SSH2Sftp</code> object for this <code>Remote</code> connection.
	 * 
	 * @return The SSH session object
	 */
	public Object getSftpBase() {
		trace("getSftpBase()");
		return sftp;
	}

	/**
	 * Handles the commands specific to SFTP and passes the rest to the base
	 * class.
	 */
	public void run() {
		String cmdString = command.getCommand();

		if (cmdString != null)
			trace("run():cmd=" + cmdString);

		aborted = false;

		// Commands handled by the base class
		if (cmdString == "connect&login" || cmdString == "setType" || cmdString == "getFile&list" || cmdString == "getFileAppend&list" || cmdString == "lGetFile" || cmdString == "putFile&list" || cmdString == "putFileAppend&list" || cmdString == "rPutFile" || cmdString == "disconnect" || cmdString == "removeDir") {
			// The base class handles these commands and returns early; it is expected to clear the
			// busy flag itself.
			super.run();
			return;
		}
		// Special case for setProperties
		else if (cmdString == "setProperties") {
			changeProperties((Properties) command.getParameters().elementAt(0));
		}

		else if (cmdString == "changeDir&list") {
			changeDir(command.getParameters().elementAt(0).toString());
		}

		else if (cmdString == "makeDir&list") {
			makeDir(command.getParameters().elementAt(0).toString());
		}

		else if (cmdString == "rename&list") {
			rename(command.getParameters().elementAt(0).toString(), command.getParameters().elementAt(1).toString());
		}

		else if (cmdString == "deleteFile&list") {
			// Every parameter is deleted in turn, and the listing is refreshed once at the end.
			for (int i = 0; i < command.getParameters().size(); i++) {
				deleteFile(command.getParameters().elementAt(i).toString());
			}
			refresh();
		}

		else if (command.getCommand() == "list") {
			refresh();
		}

		else {
			trace("Remote: Unrecognized command: " + command.getCommand());
			System.out.println("Remote: Unrecognized command: " + command.getCommand());
		}

		// The busy flag is cleared only for the commands handled in this class.
		setBusy(false);
	}

	/**
	 * Abort the current operation.
	 */
	public void abort() {
		trace("abort()");
		aborted = true;
	}

	/**
	 * Establishes a connection to the remote host.
	 */
	protected void connect_tail(String host, String port) {
		// open a new connection
		trace("connect_tail():hostName=" + hostName + "; port=" + port);
		try {
			hostName = new String(host);
			portString = new String(port);
			setupControlSocket(hostName, port, false);
			// A null socket after setup means the connection could not be secured. State 0 keeps
			// the session logged out.
			if (controlConnectionSocket == null) {
				aborted = true;
				state = 0;

				// Control Connection could not be secured. Tracing as an Error...
				trace("setupControlSocket(): Could not secure the Control Connection to host " + hostName);
			}
			else {
				state = 1;
			}
		}
		catch (UnknownHostException e) {
			trace("UnknownHOstException:" + e);
			printText("RMTE_UNKNOWN_HOST_1", "ERROR Unknown host: " + hostName + "\r\n", hostName);
			aborted = true;
		}
		catch (IOException e) {
			trace("IOException:" + e);
			printText("RMTE_NO_IO_4HOST_1", "ERROR Could not connect to host: " + hostName + "\r\n", hostName);
			aborted = true;
		}
	}

	/**
	 * Create a control connection socket to the host:port for accessing the
	 * host.
	 * 
	 * @param host
	 *          The host to connect to.
	 * @param port
	 *          The port on the host to connect to.
	 * @param isSSL
	 *          boolean flag stating whether to use SSL for this connection.
	 * @exception java.io.IOException
	 *              The I/O operation failed.
	 * @exception java.net.UnknownHostException
	 *              The hostname is invalid.
	 */
	protected synchronized void setupControlSocket(String host, String port, boolean isSSL) throws IOException, java.net.UnknownHostException {
		trace("setupControlSocket():host=" + host + "; port=" + port + "; isSSL=" + isSSL);

		super.setupControlSocket(host, port, isSSL);
		// socket has to be set before initSftp, which takes its streams from it.
		socket = controlConnectionSocket;
		initSftp();
	}

	/**
	 * Creates a channel
	 */
	protected void login_tail(String usr, String pass) {
		trace("login_tail(): user=" + usr);
		setUser(usr);
		setPassword(pass);
		// 1 means the sftp channel is ready, 0 means login failed.
		state = connectChanel() ? 1 : 0;
	}

	public void disconnectMessage() {
		sendError("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
	}

	/**
	 * Closes open connections and gets rid of current state information.
	 * 
	 * @param echo
	 *          true if a message is to be sent info about the disconnect action
	 */
	public void disconnect(boolean echo) {
		trace("disconnect(): echo=" + echo);
		// Streams are closed before the socket, and the SSH state is reset last. If any close
		// throws, the state fields below are left unchanged.
		try {
			in.close();
			out.close();
			socket.close();
			sftp.reset();

			state = 0;
			remoteCurrentDir = new String("");
			if (remoteFileList != null && !remoteFileList.isEmpty()) {
				remoteFileList.removeAllElements();
			}
			// The listing format defaults back to UNIX for the next connection.
			serverOS = "UNIX"; // default on a disconnect
			serverOSOverride = false;

			fireMessage("221 disconnected");
		}
		catch (IOException e) {
			trace("disconnect():IOException=" + e);
		}
	}

	/**
	 * Continuation of the getFile command that is specific to the Remote FTP case.
	 * 
	 * @param srcFile
	 *          Name of the source file to copy from the remote machine
	 * @param dstFile
	 *          Name of the destination file to copy to on the local machine
	 */
	protected void getFile_tail(String srcFile, String dstFile, boolean append) {
		trace("getFile_tail(): srcFile=" + srcFile + "; dstFile" + dstFile);

		// The length is looked up before the name is expanded, because getFileLength matches the
		// bare name shown in the listing. For example, "a.txt" is found, but "/home/u/a.txt" would
		// not be.
		long fileLength = getRemoteFileLength(srcFile);
		srcFile = fullRemotePath(srcFile);
		dstFile = fullLocalPath(dstFile);

		trace("getFile_tail(): srcFileFullPath=" + srcFile + "; dstFileFullPath" + dstFile);

		// Only a return of 0 from openFile counts as success; any other value is reported as a
		// download error and nothing local is created.
		if (!(sftp.openFile(srcFile, false, append) == 0)) {
			trace("openFile() fail");
			sendError("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
		}
		else {
			try {
				DataOutput dout = null;
				File f = new File(dstFile);

				// Append writes to the end of the existing file. Otherwise the local file is
				// created or truncated.
				if (f.exists() && append) {
					RandomAccessFile raf = new RandomAccessFile(f, "rw");
					raf.seek(raf.length());
					dout = raf;
				}
				else {
					dout = new DataOutputStream(new FileOutputStream(f));
				}

				long offset = 0;
				long millis = System.currentTimeMillis();

				fileProgress(dstFile, srcFile, 0, fileLength, true);
				while (true) {
					byte[] data = sftp.readFile(offset, TEMP_BUF_SIZE);

					if (data == null || data.length == 0) {
						// An empty read with error code 1 is taken as the normal end of the remote
						// file. Any other code is reported as a failure, and the progress is sent
						// as -1.
						if (sftp.getRcErrorCode() != 1) {
							trace("readFile() fail");
							sendError("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
							fileProgress(dstFile, srcFile, -1, fileLength, true);
						}
						else {
							// The final progress is sent as offset/offset, so it shows 100% even
							// when the listed length was -1 or out of date.
							fileProgress(dstFile, srcFile, offset, offset, true);
						}
						break;
					}

					dout.write(data, 0, data.length);
					offset += data.length;

					long l = System.currentTimeMillis();
					// Progress is sent at most about once per STATUS_TIME_INTERVAL ms, not once
					// per 16 KB block.
					if (l - millis > STATUS_TIME_INTERVAL) {
						millis = l;
						fileProgress(dstFile, srcFile, offset, fileLength, true);
					}

					// Abort is checked only after a block is written, so up to one more
					// TEMP_BUF_SIZE block can be transferred after abort() is called.
					if (aborted) {
						fileProgress(dstFile, srcFile, -1, fileLength, true);
						break;
					}
				}

				closeDataOutput(dout);
			}
			catch (Exception e) {
				trace("getFile_tail() - exception=" + e);
				sendError("RMTE_WRIT_FILE", "-202 Error writing file.");
			}
			// The remote handle is closed whether or not the loop above threw.
			sftp.close();
		}
	}

	/**
	 * Continuation of the putFile command that is specific to the Remote FTP
	 * case.
	 * 
	 * @param srcFile
	 *          Name of the source file to copy from the local machine
	 * @param dstFile
	 *          Name of the destination file to copy to on the remote machine
	 */
	protected void putFile_tail(String srcFile, String dstFile, boolean append) {
		trace("putFile_tail:srcFile=" + srcFile + "; dstFile=" + dstFile);

		long fileLength = getLocalFileLength(srcFile);
		srcFile = fullLocalPath(srcFile);
		dstFile = fullRemotePath(dstFile);

		trace("putFile_tail:srcFileFullPath=" + srcFile + "; dstFileFullPath=" + dstFile);

		if (!(sftp.openFile(dstFile, true, append) == 0)) {
			trace("openFile() fail");
			sendError("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");
		}
		else {
			try {
				FileInputStream fin = new FileInputStream(srcFile);
				byte[] tempBuf = new byte[TEMP_BUF_SIZE];
				long offset = 0;
				long millis = System.currentTimeMillis();

				fileProgress(srcFile, dstFile, 0, fileLength, false);
				while (true) {
					int len = fin.read(tempBuf, 0, TEMP_BUF_SIZE);
					// A read of 0 or -1 bytes ends the upload, and the final progress is reported
					// as offset/offset.
					if (len <= 0) {
						fileProgress(srcFile, dstFile, offset, offset, false);
						break;
					}
					byte[] writeBuf = null;
					// writeFile takes a whole array, so a short last chunk is copied into an array
					// of exactly len bytes. For example, a 20000-byte file is sent as one
					// 16384-byte block, then one 3616-byte block at offset 16384.
					if (len < TEMP_BUF_SIZE) {
						byte[] endBuf = new byte[len];
						System.arraycopy(tempBuf, 0, endBuf, 0, len);
						writeBuf = endBuf;
					}
					else {
						writeBuf = tempBuf;
					}
					if (sftp.writeFile(writeBuf, offset) != 0) {
						trace("writeFile Error");
						sendError("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");
						// The offset still advances after a failed write. The aborted flag then
						// ends the loop on this pass and reports -1.
						aborted = true;
					}
					offset += len;
					long l = System.currentTimeMillis();
					if (l - millis > STATUS_TIME_INTERVAL) {
						millis = l;
						fileProgress(srcFile, dstFile, offset, fileLength, false);
					}
					if (aborted) {
						fileProgress(srcFile, dstFile, -1, fileLength, false);
						break;
					}
				}
				fin.close();
			}
			catch (FileNotFoundException e) {
				trace("putFile_tail(): FileNotException=" + e);
				// Error: "fileName" not found on Local Machine.
				sendError("RMTE_LOCAL_FILE_DNE_1", "ERROR: File " + srcFile + " not found on local machine" + "\r\n", srcFile);
			}
			catch (Exception e) {
				trace("putFile_tail(): Exception=" + e);
				// Generic error when sending file to server
				sendError("RMTE_GENERIC_1", "ERROR " + e.getMessage() + "\r\n", e.getMessage());
			}
			sftp.close();
		}
	}

	/**
	 * Continuation of the changeDir command that is specific to Remote FTP
	 * case.
	 * 
	 * @param path
	 *          The name of the directory to change to
	 */
	protected void changeDir(String path) {
		trace("changeDir():path=" + path);

		String workpath = path;
		// An empty path resolves the current directory, ".".
		if (path.length() == 0) {
			workpath = ".";
		}
		else {
			workpath = fullRemotePath(path);
		}
		trace("workpath=" + workpath);

		String realpath = realPath(workpath);
		trace("realpath=" + realpath);

		// The path could not be resolved; no error is reported for ".."
		if (realpath.length() == 0) {
			if (!path.equals("..")) {
				sendError("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path);
			}
			refresh();
		}
		else {
			// The current directory is updated before listing, even if the listing fails.
			remoteCurrentDir = realpath;

			if (!list(realpath)) {
				refresh();
			}

			// This is set even when the listing failed, since the path itself did resolve.
			dirChangeSuccess = true;
		}
	}

	/**
	 * Helper functions that gets the real path on the remote system.
	 * 
	 * @return path the real path of the remote system, or an empty string on failure.
	 */
	private String realPath(String path) {
		trace("realPath():path=" + path);

		// Returns "" when the SSH layer reports a non-zero code. Callers treat "" as unresolved.
		if (!(sftp.realPath(path) == 0)) {
			return "";
		}
		else {
			return sftp.getRealPath();
		}

	}

	/**
	 * Continuation of the makedir command specific to the Remote FTP case.
	 * 
	 * @param path
	 *          The name of the directory to create
	 */
	protected void makeDir(String path) {
		trace("makeDir(): path=" + path);

		if (path.length() == 0) {
			return;
		}

		if ((sftp.mkdir(fullRemotePath(path))) != 0) {
			// The folder error is not shown while bChangeDir is set on the parent.
			if (parent.bChangeDir == false) {
				// Error: Could not create folder "folder".
				sendError("LCLE_MKD_FAILED_1", "ERROR: Could not create folder " + path + ". Check access permissions.", path);
			}
			return;
		}

		// informational message: %1 created
		sendOK("LCLI_MKD_OK_1", "Created directory %1", path);

		refresh();
	}

	/**
	 * Gets the path of the current directory on the remote system.
	 * 
	 * @return String The path remote directory we are in
	 */
	protected String getCurrentDir() {
		return sftp.getCurrentDirectory();
	}

	/**
	 * Helper function to get the files and directories in the current
	 * directory.
	 * 
	 * @return Vector - Vector of FileInfos representing all files and directories
	 *         in the current directory
	 */
	public Vector fileList() {
		// Each call lists the directory again before returning fileInfos.
		refresh();
		return fileInfos;
	}

	protected int cdup() {
		trace("cdup()");
		changeDir("..");
		return 0;
	}

	protected void setSystem() {
		trace("setSystem()");
	}

	protected Response setType(String type) {
		Response response = new Response();
		return response;
	}

	protected void deleteDir(String path) {
		trace("deleteDir:path=" + path);

		if (path.length() == 0) {
			return;
		}
		int rc = sftp.rmdir(fullRemotePath(path));
		//
		// On failure, delete the matching entry and its contents
		//
		if (rc == 4) {
			Vector remoteVectorFileInfos = parent.getRemoteFileList();
			int k = 0;
			while (k < remoteVectorFileInfos.size()) {
				String dirName1 = ((FileInfo) remoteVectorFileInfos.elementAt(k)).getNameV();
				if (path.equals(dirName1)) {
					// Dot entries are never deleted, so the walk cannot climb out of the target.
					if (!((FileInfo) remoteVectorFileInfos.elementAt(k)).isFile() && (!path.equals(".")) && (!path.equals("..")) && (!path.equals("./")) && (!path.equals("../"))) {
						deleteDirectoryRecursively(path);
					}
					else {
						if (!path.equals(".") && !path.equals("..") && !path.equals("./") && !path.equals("../")) {
							deleteFile(path);
						}
					}
				}
				k++;
			}
		}
		else if (rc != 0) {
			sendError("ERR_DELETE_FOLDER", "ERROR: Could not delete folder. Check permissions and ensure folder is empty.");
		}
		else {
			sendOK("LCLI_DELE_DIR_OK_1", "deleted file %1", path);
			refresh();
		}
	}

	protected void deleteFile(String path) {
		trace("deleteFile:path=" + path);

		if (path.length() == 0) {
			return;
		}

		if ((sftp.removeFile(fullRemotePath(path))) != 0) {
			sendError("LCLE_DELE_FILE_FAILED_1", "ERROR: Could not delete file " + path + ". Check permissions.", path);
			return;
		}

		sendOK("LCLI_DELE_DIR_OK_1", "deleted file %1", path);
	}

	/**
	 * Deletes a remote directory recursively
	 * 
	 * @param localDirName
	 *          Directory to be deleted.
	 */
	protected void deleteDirectoryRecursively(String localDirName) {
		// The walk enters the directory so that the entries listed can be deleted by bare name. It
		// then goes back up, and only then removes the now-empty directory.
		changeDir(localDirName);
		Vector remoteVectoFileInfos1 = fileList();
		int dirlength = remoteVectoFileInfos1.size();
		for (int j = 0; j < dirlength; j++) {
			String fileName = ((FileInfo) remoteVectoFileInfos1.elementAt(j)).getName();
			// Subdirectories recurse before their parent is removed. Dot entries are skipped to
			// avoid loops.
			if (!((FileInfo) remoteVectoFileInfos1.elementAt(j)).isFile() && (!fileName.equals(".")) && (!fileName.equals("..")) && (!fileName.equals("./")) && (!fileName.equals("../"))) {
				deleteDirectoryRecursively(fileName);
			}
			else {
				if (!fileName.equals(".") && !fileName.equals("..") && !fileName.equals("./") && !fileName.equals("../")) {
					deleteFile(fileName);
				}
			}
		}
		changeDir("..");
		// The rmdir result is ignored. A failure here leaves the directory in place without a
		// message.
		sftp.rmdir(fullRemotePath(localDirName));
	}

	/**
	 * Take the properties from the setup page and assign them to the protocol
	 * 
	 * @param p -
	 *          the Properties object that is set here
	 */
	private void changeProperties(Properties p) {
		trace("changeProperties()");

		this.config = p;
		retrieveProperties();

		// Notify the SSH layer if the current state is waiting for user input
		if (state == 250 || state == 260 || state == 410 || state == 460 || state == 350 || state == 360) {
			sftp.notifyUserAction();
		}
	}

	private void rename(String oldPath, String newPath) {
		trace("rename():oldpath=" + oldPath + "; newPath=" + newPath);

		if ((sftp.rename(fullRemotePath(oldPath), fullRemotePath(newPath))) != 0) {
			// Error: Could not rename "fileName1" to "fileName2".
			sendError("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename " + oldPath + " to " + newPath + ".\r\n", oldPath, newPath);
			return;
		}

		// informational message: "fileName1" to "fileName2"
		sendOK("LCLI_RNFR_TO_OK_2", "Renamed  %1 to %2", oldPath, newPath);

		refresh();
	}

	/**
	 * Helper function used to refresh local data in the fileInfos instance
	 * variable.
	 */
	private void refresh() {
		trace("refresh()");

		String curdir = sftp.getCurrentDirectory();
		// If the SSH layer has no current directory yet, it falls back to resolving ".".
		if (curdir == null || curdir.length() == 0) {
			curdir = realPath(".");
		}
		list(curdir);

	}

	/**
	 * Helper function to get the files and directories in the given directory.
	 * 
	 * @param path
	 *          The directory to get info on
	 * @return boolean true if path was successful, false if it was unsuccessful
	 */
	private boolean list(String path) {
		trace("list(): path=" + path);
		// Any return other than 0 from openDir is treated as an invalid directory, and the old
		// fileInfos are kept.
		if (!(sftp.openDir(path) == 0)) {
			sendError("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", path);
			return false;
		}

		Vector files = sftp.readDir();
		// A fresh vector replaces the old one, so callers holding the previous list are not
		// changed.
		fileInfos = new Vector();

		// Copying the raw format to be used for parsing at the filelist.
		Vector rawFiles = new Vector();

		for (int i = 0; i < files.size(); i++) {
			SftpFile file = (SftpFile) files.elementAt(i);
			// The raw long names are passed along so the parent can parse them itself.
			rawFiles.add(file.getLongFileName());
			FileInfo fileInfo = new FileInfo();
			fileInfo.setRemoteDescriptionUNIX(file.getLongFileName(), false);
			fileInfos.add(fileInfo);
		}
		setRemoteFileList(fileInfos);

		parent.sendRemoteList(fileInfos, path, rawFiles);
		// The directory handle is closed after reading, so only one handle is open at a time.
		sftp.close();
		return true;
	}

	/**
	 * Setter method for remoteFileLIst.
	 * 
	 * @param list - remote file list
	 */
	private void setRemoteFileList(Vector list) {
		remoteFileList = list;
	}

	private String fullLocalPath(String file) {
		return fullLocalPath(parent.getCurrentDir(false), file);
	}

	/**
	 * Helper function that returns the full path given a path and a filename.
	 * 
	 * @param curdir
	 *          The path to use for construction
	 * @param file
	 *          The file/dir name
	 * @return String representing the full path given
	 */
	private String fullLocalPath(String curdir, String file) {

		String separator = File.separator;
		// The separator is added only when it is missing. For example, "C:\tmp\" + "a" gives
		// "C:\tmp\a", and "/tmp" + "a" gives "/tmp/a".
		if (curdir.endsWith(separator)) {
			return curdir + file;
		}
		return curdir + separator + file;
	}

	public String fullRemotePath(String file) {
		String rcString = "";
		// A relative name is joined to the SSH current directory. For example, "/home/u" and
		// "a.txt" give "/home/u/a.txt". A name starting with "/" is used as it is.
		if (!file.startsWith("/")) {
			rcString = sftp.getCurrentDirectory() + "/" + file;
		}
		else {
			rcString = file;
		}
		return rcString;
	}

	/**
	 * Helper function to get the file size of a remote file.
	 * 
	 * @param fileName -
	 *          File Name whose size has to be found
	 * @return long - the file size as it appears on the page
	 */
	private long getRemoteFileLength(String fileName) {
		return getFileLength(fileName, true);
	}

	/**
	 * Helper function to get the file size of a local file.
	 * 
	 * @param fileName -
	 *          File Name whose size has to be found
	 * @return long - the file size as it appears on the page
	 */
	private long getLocalFileLength(String fileName) {
		return getFileLength(fileName, false);
	}

	/**
	 * Helper function to get the file size of a file.
	 * 
	 * @param fileName -
	 *          File Name whose size has to be found
	 * @param isRemote -
	 *          to check if it is remote file
	 * @return long - the file size as it appears on the page, -1 if unknown
	 */
	private long getFileLength(String fileName, boolean isRemote) {
		// -1 means the size is unknown. This is also what comes back when no entry has the name,
		// because parsing the empty string throws.
		long fileLength = -1;
		String sFLen = "";
		Vector filesList = (isRemote) ? getRemoteFileList() : parent.getLocalFileList();
		try {
			for (int i = 0; i < filesList.size(); i++) {
				if (((FileInfo) filesList.elementAt(i)).getName().equals(fileName)) {
					sFLen = ((FileInfo) filesList.elementAt(i)).getSize();
					break;
				}
			}
			fileLength = Long.parseLong(sFLen);
			return fileLength;
		}
		catch (Exception e) {
		}
		return fileLength;
	}

	/**
	 * Sends an error message to the parent in the form of a NLS key and
	 * corresponding English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the error
	 * @param text
	 *          text in English describing the error
	 */
	private void sendError(String key, String text) {
		printText(key, text);
	}

	/**
	 * Sends an error message to the parent in the form of a NLS key and
	 * corresponding English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the error
	 * @param text
	 *          text in English describing the error
	 * @param arg
	 *          A string that provides additional information about the error.
	 */
	private void sendError(String key, String text, String arg) {
		printText(key, text, arg);
	}

	/**
	 * Sends an error message to the parent in the form of a NLS key and
	 * corresponding English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the error
	 * @param text
	 *          text in English describing the error
	 * @param arg1
	 *          A string that provides additional information about the error.
	 * @param arg2
	 *          A string that provides additional information about the error.
	 */
	private void sendError(String key, String text, String arg1, String arg2) {
		printText(key, text, arg1, arg2);
	}

	/**
	 * Sends an message to the parent in the form of a NLS key and corresponding
	 * English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the message
	 * @param text
	 *          text in English describing the message
	 */
	private void sendOK(String key, String text) {
		printText(key, text);
	}

	/**
	 * Sends an message to the parent in the form of a NLS key and corresponding
	 * English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the message
	 * @param text
	 *          text in English describing the message
	 * @param arg
	 *          A string that provides additional information about the message.
	 */
	private void sendOK(String key, String text, String arg) {
		printText(key, text, arg);
	}

	/**
	 * Sends an message to the parent in the form of a NLS key and corresponding
	 * English text.
	 * 
	 * @param key
	 *          NLS key for the English text that identifies the message
	 * @param text
	 *          text in English describing the message
	 * 
	 * @param arg1
	 *          A string that provides additional information about the message.
	 * @param arg2
	 *          A string that provides additional information about the message.
	 */
	private void sendOK(String key, String text, String arg1, String arg2) {
		printText(key, text, arg1, arg2);
	}

	/**
	 * Method used to show status of a file transfer.
	 */
	private void fileProgress(String localFile, String remoteFile, long done, long todo, boolean recv) {
		printFileProgress(localFile, remoteFile, done, todo, recv);
	}

	private void fireMessage(String message) {
		parent.sendMessage(null, message);
	}

	/**
	 * Reports an SSH login error code to the parent.
	 * 
	 * @param error -
	 *          error code to report
	 */

	private void setCommError(int error) {
		setBusy(false);

		// The error code is sent as the message argument under the SSHLOGIN key.
		printText("SSHLOGIN", "SSHERROR login", Integer.toString(error));
	}

	/**
	 * One socket read is handed to the SSH layer per call. A -1 from end of stream is passed
	 * through as the length.
	 */
	public void receive() throws IOException {
		int i = 0;
		i = in.read(buffer);
		sftp.receive(buffer, 0, i);
	}

	/**
	 * Data from the SSH layer is written to the socket. Write errors are only printed.
	 */
	public void in(byte[] b, int offset, int length) {
		try {
			out.write(b, offset, length);
		}
		catch (Exception e) {
			System.out.println("RemoveSSH.in: " + e);
		}
	}

	/**
	 * Prints the given data to standard output.
	 */
	public void out(byte[] b, int offset, int length) {
		try {
			// ISO8859_1 maps each byte to one char, so any byte content decodes without error.
			String s = new String(b, offset, length, "ISO8859_1");
			System.out.println(s);
		}
		catch (Exception e) {
			System.out.println("RemoteSSH.out: " + e);
		}
	}

	public void err(byte[] b, int offset, int length) {
		out(b, offset, length);
	}

	public void eof() {
	}

	/**
	 * The channel has closed: only this session is marked as not connected (IDLE), and the
	 * rest of the client keeps running.
	 */
	public void close() {
		state = 0;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Private variable for user
	 */
	private String user;

	/**
	 * Private Variable for password
	 */
	private String password;

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Whether to use public key authentication.
	 */
	private boolean isUsePublicKeyAuthentication;

	/**
	 * The path of the key store file.
	 */
	private String keyStoreFilePath;

	/**
	 * The key store password.
	 */
	private String keyStorePassword;

	/**
	 * The key alias.
	 */
	private String keyAlias;

	/**
	 * The key alias password.
	 */
	private String keyAliasPassword;

	public boolean isUsePublicKeyAuthentication() {
		return isUsePublicKeyAuthentication;
	}

	public String getKeyStoreFilePath() {
		return keyStoreFilePath;
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	public void setUsePublicKeyAuthentication(boolean b) {
		isUsePublicKeyAuthentication = b;
	}

	public void setKeyStoreFilePath(String s) {
		keyStoreFilePath = s;
	}

	public void setKeyStorePassword(String s) {
		keyStorePassword = s;
	}

	public void setKeyAlias(String s) {
		keyAlias = s;
	}

	public void setKeyAliasPassword(String s) {
		keyAliasPassword = s;
	}

	/**
	 * Always returns an empty string
	 */
	public String getTerm() {
		return "";
	}

	/**
	 * Always returns 0.
	 */
	public int getRows() {
		return 0;
	}

	/**
	 * Always returns 0.
	 */
	public int getColumns() {
		return 0;
	}

	/**
	 * Always returns 0.
	 */
	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	/**
	 * The ssh modes. Always returns null.
	 */
	public byte[] getModes() {
		return null;
	}

	/**
	 * Get the size of the biggest packet possible
	 * 
	 * @return the packet size
	 */
	public int getMaximumPacketSize() {
		// The packet size matches the read and write chunk size used for transfers.
		return TEMP_BUF_SIZE;
	}

	/**
	 * Variable used to indicate if encryption is activated.
	 */
	private boolean encrypt;

	/**
	 * Records the new connection state and reports login errors.
	 * 
	 * @param newState
	 *          Integer that represents state of the connection.
	 */
	public void setState(int newState) {
		// encrypt follows the state: it is on for any state of 200 or more, and off below that.
		if (encrypt == false && newState >= 200) {
			encrypt = true;
		}
		else if (encrypt == true && newState < 200) {
			encrypt = false;
		}

		switch (newState) {
		// State 50 is fatal: the SSH layer is reset and the current operation is aborted. The
		// other listed states only report their error code.
		case 50:
			setCommError(508);
			sftp.reset();
			aborted = true;
			break;

		case 250:
			setCommError(500);
			break;

		case 260:
			setCommError(503);
			break;

		case 350:
			setCommError(505);
			break;

		case 360:
			setCommError(507);
			break;

		case 404:
			setCommError(509);
			break;

		case 410:
			setCommError(501);
			break;

		case 460:
			setCommError(504);
			break;
		}

		// The new state is stored after any error has been reported, so changeProperties sees the
		// waiting state.
		state = newState;
	}

	/**
	 * shows if tracing was enabled
	 */
	public boolean getTraceEnabled() {
		// Tracing counts as enabled only in debug builds with a trace object whose level is above
		// 0.
		if (DebugFlag.DEBUG && sTrace != null && sTrace.getTraceLevel() > 0)
			return true;
		else
			return false;
	}

	/**
	 * This method is used to log the beginning for any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 * @param parms
	 *          The parameters that were passed into the method
	 */
	public void traceEntry(String className, String method, String parms) {
		traceBase("traceEntry: className=" + className + ";method=" + method + ";parms" + parms);
	}

	/**
	 * This method is used to log the beginning for any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 * @param parm1
	 *          A parameter that was passed into the method
	 */
	public void traceEntry(String className, String method, Object parm1) {
		traceBase("traceEntry: className=" + className + ";method=" + method);
	}

	/**
	 * This method is used to log the beginning for any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 */
	public void traceEntry(String className, String method, Object parm1, Object parm2) {
		traceBase("traceEntry: className=" + className + ";method=" + method);
	}

	/**
	 * This method is used to log the beginning for any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 */
	public void traceEntry(String className, String method, Object parm1, Object parm2, Object parm3) {
		traceBase("traceEntry: className=" + className + ";method=" + method);
	}

	/**
	 * This method is used to log the beginning for any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 */
	public void traceEntry(String className, String method, Object parm1, Object parm2, Object parm3, Object parm4) {
		traceBase("traceEntry: className=" + className + ";method=" + method);
	}

	/**
	 * This method is used to log the end of any method.
	 * 
	 * @param className
	 *          The name of the class the traced method belongs to.
	 * @param method
	 *          The name of the method being traced
	 * @param returnVal
	 *          The value returned by the method
	 */
	public void traceExit(String className, String method, String returnVal) {
		traceBase("traceExit: className=" + className + ";method=" + method + ";returnVal=" + returnVal);
	}

	/**
	 * This method is used to log any method specific data
	 * 
	 * @param data
	 */
	public boolean traceMessage(String data) {
		traceBase(data);
		return true;
	}

	/**
	 * This method is used to log any method specific data
	 * 
	 * @param data
	 * @param additionalData
	 */
	public boolean traceMessage(String data, String additionalData) {
		traceBase(data);
		traceBase(additionalData);

		return true;
	}

	/**
	 * This method is used to log any informational or error data
	 * 
	 * @param originator
	 * @param msgType
	 * @param msg
	 */
	public boolean logMessage(String originator, int msgType, String msg) {
		traceBase("logMessage:originator=" + originator + ";msgType" + msgType + ";msg=" + msg);
		return true;
	}

	/**
	 * This method is used to log any general or specific error/exception
	 * 
	 * @param originator
	 * @param e
	 */
	public boolean logException(String originator, Exception e) {
		traceBase("logException:originator=" + originator + ";e=" + e);
		return true;
	}

	/**
	 * This method is to get the trace level.
	 * 
	 * @return level
	 */
	public int traceLevel() {
		if (sTrace == null)
			return 0; // no trace always level 0
		return sTrace.getTraceLevel();
	}

	private SftpTrace sTrace = null;

	/**
	 * Initializes the Ras tracing class
	 */
	private void initRas() {
		// The trace object exists only in debug builds. Every trace call checks for null.
		if (DebugFlag.DEBUG) {
			sTrace = SftpTrace.createRemoteSftpTrace();
		}
	}

	/**
	 * This method is used to trace remote specific method.
	 * 
	 * @param t
	 *          The text of the message.
	 */
	private void trace(String t) {
		if (DebugFlag.DEBUG && sTrace != null) {
			sTrace.traceMessage(2, this, "RemoteSftp:" + t);
		}
	}

	/**
	 * Trace, prefixed with that this comes from SSHBase
	 */
	private void traceBase(String t) {
		if (DebugFlag.DEBUG && sTrace != null) {
			sTrace.traceMessage(2, this, "SSHBase:" + t);
		}
	}

	/**
	 * @see com.ibm.eNetwork.security.intf.SftpAdapterIntf#isShowBanner()
	 */
	public boolean isShowBanner() {
		return false;
	}
}
