package com.ibm.network.ftp.protocol;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class Remote extends Thread
{
	/** Pointer to FTPProtocol instance. */
	protected FTPProtocol parent = null;

	public String PASSIVE_MODE = "automatic";
	private boolean loadRemoteHomeFlag = true;
	private String dataConnectionMode = "automatic";
	private int passivePort;
	private String passiveHost;
	private String type = new String("ascii");

	protected String remoteCurrentDir = "";
	protected Vector remoteFileList = null;
	private boolean ebcdicTransEnabled = false;
	private int traceLevel = 0;

	protected int state = 0;

	private int[] ebdicArrayDownload;

	protected String serverOS;

	private boolean echo;
	protected boolean aborted;

	private boolean modeChangedToPassive;

	private boolean isSSL;

	private ProxyConnection proxyConn;

	private Socket dataSocket;

	private InputStream dataInput;

	private boolean isTransferring;

	private boolean isServerIPv6;
	private boolean isClientIPv6;

	private boolean isContinueAll;

	StringBuffer sb;

	private int selectedSize;

	private boolean isSizeSet;

	private boolean isTransferList;

	private boolean isCanceled;

	private boolean useEPSV;

	// Downloads a remote file over an active or passive data connection;
	// a RandomAccessFile is used for restart and append.
	protected void getFile_tail(String fileName, String localFileName, boolean append)
	{
		// Set when EBCDIC translation is on and the type is ASCII. The file is then fetched as
		// binary and each byte is mapped through ebdicArrayDownload, and TYPE A is restored
		// afterwards.
		boolean fauxAsciiMode = false;

		// Counts down the files left in the current selection. The "Permission denied" handling
		// below checks it to decide whether more files follow.
		selectedSize--;
		if (ebcdicTransEnabled && type.equalsIgnoreCase("ASCII"))
		{
			executeCommand("TYPE", "I");
			fauxAsciiMode = true;
		}

		ServerSocket serverSocket = null;
		dataSocket = null;
		parent.setBytesRead(0);
		parent.setRestartCounter(0);
		boolean wasException = false;
		int blocks = 0;

		String remoteCurDir = remoteCurrentDir;

		long fileLength = 0;
		dataSocket = null;
		int i;
		Response response;

		// State 0 means not connected and 1 means connected but not logged in. Only state 2 goes
		// on to open a data connection.
		if (state == 0)
		{
			printText("RMTE_PLEASE_CONNECT", "ERROR: Please connect to FTP server \r\n");
			aborted = true;
			return;
		}
		else if (state == 1)
		{
			printText("RMTE_PLEASE_LOGIN", "ERROR: Please log in to FTP server \r\n");
			aborted = true;
			return;
		}
		else if (state == 2)
		{
			setDataMode();

			// Active mode
			if (PASSIVE_MODE.equalsIgnoreCase("active"))
			{
				try
				{
					serverSocket = setupServerSocket();
				}
				catch (IOException e)
				{
					printText("RMTE_NO_LISTEN_2", "ERROR:Could not create port for listening:  " + serverSocket.getLocalPort() + ", " + e + "\r\n",
							Integer.toString(serverSocket.getLocalPort()), e.toString());
					return;
				}

				// The PORT for the listening socket must be sent before RETR, because the server
				// connects back to this socket once RETR is accepted.
				setDataPort(serverSocket);
				response = executeCommand("RETR", fileName);
				if (response.getResponse() == 1)
				{
					String sFLen = new String();
					try
					{
						// The expected size comes from the cached listing. When no usable size is
						// found, fileLength is -1 and listeners get an unknown total.
						for (i = 0; i < remoteFileList.size(); i++)
						{
							if (((FileInfo) remoteFileList.elementAt(i)).getName().equals(fileName))
							{
								sFLen = ((FileInfo) remoteFileList.elementAt(i)).getSize();
								break;
							}
						}
						// Long, since the file can be bigger than 2GB
						fileLength = Long.parseLong(sFLen);
					}
					catch (Exception e)
					{
						fileLength = -1;
					}

					BufferedInputStream bInputstream;
					try
					{
						// The timeout stops accept() from blocking forever if the server never
						// connects back.
						serverSocket.setSoTimeout(parent.getTimeout());

						// A cancel that arrives before the server connects ends the download here,
						// before accept().
						if (aborted)
							return;
						dataSocket = serverSocket.accept();
						if (isSSL)
						{
							dataSocket = secureDataSocket(dataSocket);
						}
						dataInput = dataSocket.getInputStream();
						bInputstream = new BufferedInputStream(dataInput);
					}
					catch (IOException e)
					{
						printText("RMTE_ACCEPT_FAIL_2", "ERROR: Couldn't create data socket. Accept failed: " + serverSocket.getLocalPort() + ", " + e
								+ "\r\n", Integer.toString(serverSocket.getLocalPort()), e.toString());
						return;
					}

					try
					{
						byte[] datachunk = new byte[parent.getBufferSize()];
						byte[] datachunk_new = new byte[parent.getBufferSize()];
						int datalength = 0, datalength_new = 0;

						String curDir = parent.getCurrentDir(false);
						String newFile = new String(parent.addFileSeparatorChar(curDir) + localFileName);
						DataOutput douts = null;

						try
						{
							// When appending to an existing file, writing starts at its current
							// end. Otherwise a new file is created, or the caller's stream is used
							// when output is streamed.
							if (append)
							{
								File f = new File(newFile);
								if (f.exists())
								{
									RandomAccessFile raf = new RandomAccessFile(f, "rw");
									raf.seek(raf.length());
									douts = raf;
								}
								else
									douts = new DataOutputStream(new FileOutputStream(f));
							}
							else
							{
								// If streamed output, write to the stream.
								if (!parent.isStreamedOutput())
									douts = new DataOutputStream(new FileOutputStream(newFile));
								else
									douts = new DataOutputStream(parent.getOutStream());
							}
						}
						catch (Exception e)
						{
							printText("RMTE_WRIT_FILE", "-202 Error writing file.");
							aborted = true;
						}

						if (!aborted)
							printFileProgress(newFile, fileName, 0, fileLength, true);

						try
						{
							isTransferring = true;
							while (!aborted && (datalength != -1))
							{
								datalength = bInputstream.read(datachunk);
								if (datalength == -1)
								{
									break;
								}
								if (fauxAsciiMode)
								{
									for (i = 0; i < datalength; i++)
										if (datachunk[i] <= -1)
											datachunk[i] = (byte) ebdicArrayDownload[256 - Math.abs(datachunk[i])];
										else
											datachunk[i] = (byte) ebdicArrayDownload[datachunk[i]];
								}

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA RECEIVE (non SSL): \n");
										traceMessage("Remote: Datachunk length = " + datalength + " \n");
									}
								}

								// Translate line endings in ASCII mode
								if (type.equalsIgnoreCase("ASCII"))
								{
									if (DebugFlag.DEBUG)
									{
										if (traceLevel >= 1)
										{
											traceMessage("Remote: Downloading in ASCII MODE!");
										}
									}
									if (Environment.isMac())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is MAC!");
											}
										}
										int j;
										// Mac output turns CRLF into CR. A CR that ends the chunk
										// is kept as CR. An LF that starts the next chunk is then
										// dropped, because it completes that split pair. For
										// example, "a\r\nb" (4 bytes) becomes "a\rb" (3 bytes).
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
												continue;
											else if (i == datalength - 1 && datachunk[i] == '\r')
											{
												datachunk_new[j] = '\r';
												datalength_new = j;
												continue;
											}
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\r';
												++i;
												datalength_new = j;
												continue;
											}
											datachunk_new[j] = datachunk[i];
											datalength_new = j;
										}
										// datalength_new holds the last index written, so one is
										// added to make it a count.
										++datalength_new; // j value
									}
									else if (Environment.isLinux() || Environment.isUnix())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Unix or Linux");
											}
										}
										int j;
										// Unix output turns CRLF into LF. A CR that ends the chunk
										// is dropped. An LF that starts the next chunk is kept, so
										// a pair split across reads still yields a single LF. For
										// example, "a\r\nb" becomes "a\nb".
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datachunk_new[j] = '\n';
												datalength_new = j;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
												continue;
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\n';
												++i;
												datalength_new = j;
											}
											else
											{
												datachunk_new[j] = datachunk[i];
												datalength_new = j;
											}
										}
										// The loop stores the last index written, so one is added
										// to make it a length.
										++datalength_new; // j value
									}
									else
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Windows");
											}
										}
										// Windows keeps CRLF, so the chunk is written unchanged.
										datachunk_new = datachunk;
										datalength_new = datalength;
									}
								}
								else
								{
									// Non-ascii, so copy
									datachunk_new = datachunk;
									datalength_new = datalength;
								} // end if (type ==...

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA SAVED (non SSL): \n");
										traceMessage("Remote: Datachunk_new length = " + datalength_new + " \n");
									}
								}

								try
								{
									douts.write(datachunk_new, 0, datalength_new);
								}
								catch (IOException ioe)
								{
									printText("RMTE_WRIT_FILE", "-202 Error writing file.");
									dataSocket.close();
									closeDataOutput(douts);
									echo = true;
									break;
								}

								// The count uses received bytes, not bytes written after
								// line-ending translation, so it matches the server-side size.
								parent.setBytesRead(parent.getBytesRead() + datalength);

								if (!aborted)
								{
									// A large chunk can cover several 4096-byte blocks, and one
									// notification is sent for each. For example, after reading
									// 10000 bytes from blocks = 0, two notifications are sent and
									// blocks ends at 8192.
									while ((int) (parent.getBytesRead() - blocks) / 4096 > 0)
									{
										blocks += 4096;
										printFileProgress(newFile, fileName, parent.getBytesRead(), fileLength, true);
									}
								}
								// Transfer was cancelled
								else
								{
									echo = true;
									isTransferring = false;
									selectedSize = 0;
									isSizeSet = false;
									isTransferList = false;
									break;
								}
							}
						}
						catch (Throwable e)
						{
							isTransferring = false;
							// MVS_PDS transfers are not restarted, so the lost connection is
							// reported at once.
							if (serverOS.equalsIgnoreCase("MVS_PDS") && (!aborted))
							{
								printText("RMTI_CONN_LOST", "\nConnection lost.");
							}
							bInputstream.close();
							dataSocket.close();
							wasException = true;
						}

						// A transfer broken by an exception resumes through restart only on
						// non-MVS_PDS servers that allow restart. restart continues writing into
						// the same output.
						if (wasException && !serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartable())
						{
							if (douts != null)
								restart(douts, remoteCurDir, fileName);
						}
						else if (wasException)
						{
							printText("RMTI_CONN_LOST", "\nConnection lost.");
							closeDataOutput(douts);
							isTransferring = false;
							echo = true;
							// Notify listeners that the download has failed
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
							return;
						}

						isTransferring = false;

						// On cancel, ABOR is sent on the control connection, and listeners get -1
						// to mark the download as aborted.
						if (aborted)
						{
							response = executeCommand("ABOR", null);
							// Notify listeners that the download has been
							// aborted
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
						}

						echo = true;
						closeDataOutput(douts);
						dataSocket.close();
						// The final transfer reply is read so the control connection stays in step
						// for the next command.
						response = checkResponse();

						// Return to the original directory after a restarted
						// download
						if (!serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartCounter() > 0)
						{
							changeDir(remoteCurDir + "/");
						}
					}
					catch (IOException e)
					{
						printText("RMTE_GENERIC_1", "ERR " + e.toString() + "\n", e.toString());
						return;
					}

					// Notify listeners of 100% completion
					printFileProgress("", fileName, parent.getBytesRead(), parent.getBytesRead(), true);

					// set the ascii mode back if needed
					if (fauxAsciiMode)
					{
						executeCommand("TYPE", "A");
						fauxAsciiMode = false;
					}
					return;
				}

				if (loadRemoteHomeFlag)
				{
					// "Permission denied" replies are collected in sb. Unless "continue all" was
					// chosen, processException decides whether the rest of the selection goes on.
					if (response.getStringResponse().indexOf("Permission denied") > -1 && !isTransferList)
					{
						sb.append(response.getStringResponse());
						if (aborted)
						{
							return;
						}
						if (!isContinueAll)
						{
							if ((selectedSize > 0) && isCanceled)
							{
								selectedSize = 0;
								isSizeSet = false;
								isCanceled = false;
							}
							else
							{
								processException(fileName);
								if (selectedSize > 0 && isCanceled)
								{
									isSizeSet = false;
								}
								else if (selectedSize == 0 || isCanceled)
								{
									isSizeSet = false;
									isCanceled = false;
								}
							}
							if (aborted)
							{
								return;
							}
						}
					}
					else
					{
						printText("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
					}
					try
					{
						serverSocket.close();
					}
					catch (IOException e)
					{
						printText("RMTE_CLOSE_SOCKET", "ERROR: error while closing server socket.\n");
						aborted = true;
						return;
					}
				}
				else
				{
					try
					{
						serverSocket.close();
					}
					catch (IOException e)
					{
						if (echo)
							printText("RMTE_GENERIC_1", "ERROR: " + e.toString() + "\r\n", e.toString());
						return;
					}

					// In automatic mode, a failed active download switches to passive.
					// modeChangedToPassive lets a later 5xx reply switch back.
					if (dataConnectionMode.equalsIgnoreCase("automatic"))
					{
						setPassive("passive");
						modeChangedToPassive = true;
						loadRemoteHomeFlag = true;
					}
				}
			}
			else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive"))
			// Passive Mode
			{
				if (PASSIVE_MODE.equalsIgnoreCase("epassive"))
				{
					// EPSV is needed for IPv6. If it is unsupported in automatic mode and both
					// sides use IPv4, the download is retried by calling this method again.
					// Otherwise the session is disconnected.
					epassive();
					if (dataConnectionMode.equalsIgnoreCase("automatic") && !useEPSV)
					{
						if (!isServerIPv6 && !isClientIPv6)
							getFile_tail(fileName, localFileName, append);
						else
						{
							printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
							disconnect(true);
						}
						return;
					}
					else if (dataConnectionMode.equalsIgnoreCase("epassive") && !useEPSV)
					{
						printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
						disconnect(true);
						return;
					}
				}
				else
					passive();
				try
				{
					// Passive data sockets are opened through proxyConn. A null socket is treated
					// as a connection failure.
					dataSocket = proxyConn.createSocket(passiveHost, passivePort);
					if (dataSocket == null)
					{
						throw new IOException("null");
					}
				}
				catch (IOException e)
				{
					printText("RMTE_CREATE_DATACONN_1", "ERROR:Could not create socket for data connection: " + e.getMessage() + "\n", e.getMessage());
					return;
				}

				response = executeCommand("RETR", fileName);
				if (response.getResponse() == 1)
				{

					// Determine the size of the file for the listener
					String sFLen = new String();
					try
					{
						for (i = 0; i < remoteFileList.size(); i++)
						{
							if (((FileInfo) remoteFileList.elementAt(i)).getName().equals(fileName))
							{
								sFLen = ((FileInfo) remoteFileList.elementAt(i)).getSize();
								break;
							}
						}
						// Long, since the file can be bigger than 2GB
						fileLength = Long.parseLong(sFLen);
					}
					catch (Exception e)
					{
						fileLength = -1;
					}

					try
					{
						// The timeout is set on the plain socket before any SSL wrapping, so reads
						// cannot block forever.
						dataSocket.setSoTimeout(parent.getTimeout());

						if (isSSL)
						{
							dataSocket = secureDataSocket(dataSocket);
						}

						dataInput = dataSocket.getInputStream();

						byte[] datachunk = new byte[parent.getBufferSize()];
						byte[] datachunk_new = new byte[parent.getBufferSize()];
						int datalength = 0, datalength_new = 0;

						String curDir = parent.getCurrentDir(false);
						String newFile = new String(parent.addFileSeparatorChar(curDir) + localFileName);
						RandomAccessFile localfile = null;

						// See if the file already exists so we can read and
						// write
						// existing data.
						try
						{
							File f = new File(newFile);
							boolean exists = f.exists();
							if (exists)
							{
								// Without append, an existing file is deleted first. Opening it
								// "rw" would otherwise keep old bytes beyond the new data's
								// length.
								if (!append)
								{
									f.delete();
								}
							}
							localfile = new RandomAccessFile(f, "rw");

							// If we're appending and the file is there, move
							// our position in the output file.
							if (exists && append)
							{
								localfile.seek(localfile.length());
							}
						}
						catch (Exception e1)
						{
							echo = true;
							printText("RMTE_WRIT_FILE", "-202 Error writing file.");
							dataInput.close();
							dataSocket.close();
							response = checkResponse();
							return;
						}

						// Receive, write the data chunk, and notify the parent
						printFileProgress(newFile, fileName, 0, fileLength, true);
						try
						{
							isTransferring = true;
							// Unlike the active path, data is read directly from dataInput without
							// an added buffer. A cancel is checked before each write.
							while ((datalength = dataInput.read(datachunk)) != -1)
							{
								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA RECEIVED (SSL)");
										traceMessage("Remote: Datachunk length = " + datalength);
									}
								}

								// Translate line endings in ASCII mode
								if (type.equalsIgnoreCase("ASCII"))
								{
									if (DebugFlag.DEBUG)
									{
										if (traceLevel >= 1)
										{
											traceMessage("Remote: Downloading in ASCII MODE!");
										}
									}
									if (Environment.isMac())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Test: Client is MAC!");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
												continue;
											else if (i == datalength - 1 && datachunk[i] == '\r')
											{
												datachunk_new[j] = '\r';
												datalength_new = j;
												continue;
											}
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\r';
												++i;
												datalength_new = j;
												continue;
											}
											datachunk_new[j] = datachunk[i];
											datalength_new = j;
										}
										++datalength_new; // j value
									}
									else if (Environment.isLinux() || Environment.isUnix())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Unix or Linux!");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datachunk_new[j] = '\n';
												datalength_new = j;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
												continue;
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\n';
												++i;
												datalength_new = j;
											}
											else
											{
												datachunk_new[j] = datachunk[i];
												datalength_new = j;
											}
										}
										++datalength_new; // j value
									}
									else
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Windows");
											}
										}
										datachunk_new = datachunk;
										datalength_new = datalength;
									}
								}
								else
								{
									// Non-ascii, so copy
									datachunk_new = datachunk;
									datalength_new = datalength;
								} // end if (type ==...

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA SAVED");
										traceMessage("Remote: Datachunk_new length = " + datalength_new);
									}
								}

								// Write the data.
								try
								{
									if (!aborted)
									{
										localfile.write(datachunk_new, 0, datalength_new);
									}
									else
									{
										break;
									}
								}
								catch (IOException exc)
								{
									printText("RMTE_WRIT_FILE", "-202 Error writing file.");
									dataInput.close();
									localfile.close();
									echo = true;
									// Get response from socket so the response
									// buffers don't get out of synch.
									response = checkResponse();
									return;
								}

								// Update the number of bytes read.
								parent.setBytesRead(parent.getBytesRead() + datalength);

								if (!aborted)
								{
									// A chunk may cover several 4096-byte blocks;
									// notify once for each block covered.
									while ((int) (parent.getBytesRead() - blocks) / 4096 > 0)
									{
										blocks += 4096;
										printFileProgress(newFile, fileName, parent.getBytesRead(), fileLength, true);
									}
								}
								// Transfer was cancelled
								else
								{
									echo = true;
									isTransferring = false;
									selectedSize = 0;
									isSizeSet = false;
									isTransferList = false;
									break;
								}
							}

						}
						catch (IOException e)
						{
							isTransferring = false;
							wasException = true;
							if (serverOS.equalsIgnoreCase("MVS_PDS"))
							{
								printText("RMTI_CONN_LOST", "\nConnection lost.");
								aborted = true;
							}
						}

						// The same restart rules as the active path apply, here resuming into the
						// RandomAccessFile.
						if (wasException && !serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartable())
							restart(localfile, remoteCurDir, fileName);
						else if (wasException)
						{
							isTransferring = false;
							echo = true;
							printText("RMTI_CONN_LOST", "\nConnection lost.");
							localfile.close();
							// Notify listeners that the download has failed
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
							return;
						}

						isTransferring = false;

						if (aborted)
						{
							response = executeCommand("ABOR", null);
							// Notify listeners that the download has been
							// aborted
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
						}

						echo = true;

						// The local file and data streams are closed before checkResponse, so the
						// server's completion reply can be read.
						localfile.close();
						dataInput.close();
						dataSocket.close();
						response = checkResponse();

						// Return to the original directory after a restarted
						// download
						if (!serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartCounter() > 0)
						{
							changeDir(remoteCurDir + "/");
						}
						echo = true;
					}
					catch (IOException e)
					{
						try
						{
							dataSocket.close();
						}
						catch (Exception e1)
						{
						}
						echo = true;
						// -1 tells listeners the download failed, and the bytes read so far are
						// passed as the total.
						printFileProgress("", fileName, -1, parent.getBytesRead(), true);
						printText("RMTE_GENERIC_1", "ERROR " + e.toString() + "\n", e.toString());
						return;
					}
					catch (Exception e)
					{
					}

					// Notify listeners of 100% completion
					printFileProgress("", fileName, parent.getBytesRead(), parent.getBytesRead(), true);
					return;
				}

				System.out.println(response.getStringResponse());
				if (response.getStringResponse().indexOf("Permission denied") > -1 && !isTransferList)
				{
					sb.append(response.getStringResponse());
					if (aborted)
					{
						return;
					}
					if (!isContinueAll)
					{
						if ((selectedSize > 0) && isCanceled)
						{
							selectedSize = 0;
							isSizeSet = false;
							isCanceled = false;
						}
						else
						{
							processException(fileName);
							if (selectedSize > 0 && isCanceled)
							{
								isSizeSet = false;
							}
							else if (selectedSize == 0 || isCanceled)
							{
								isSizeSet = false;
								isCanceled = false;
							}
						}
						if (aborted)
						{
							return;
						}
					}
				}
				else
				{
					printText("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
				}

				try
				{
					dataSocket.close();
				}
				catch (IOException e)
				{
					printText("RMTE_CLOSE_SOCKET", "ERROR: error while closing server socket.\n");
					return;
				}

				// A 5xx reply after an automatic switch to passive restores active mode for later
				// transfers.
				if (response.getResponse() == 5 && modeChangedToPassive)
				{
					modeChangedToPassive = false;
					setPassive("active");
				}
			}
		}
	}

}
