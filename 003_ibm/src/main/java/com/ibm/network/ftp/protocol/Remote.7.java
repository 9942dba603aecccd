package com.ibm.network.ftp.protocol;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the control and data connections for one FTP session; the restart_tail methods resume an
 * interrupted download from the byte count held by parent.
 */
public class Remote extends Thread {

  protected FTPProtocol parent = null;
  protected String hostName = null;
  protected String portString = null;
  private String userName = null;
  private String passwd = null;
  public String PASSIVE_MODE = "automatic";
  private String dataConnectionMode = "automatic";
  private int passivePort;
  private String passiveHost;
  protected int state = 0;
  private boolean echo;
  protected boolean aborted;
  private int blocks;
  private boolean isSSL;
  private ProxyConnection proxyConn;
  private InputStream dataInput;
  private boolean isServerIPv6;
  private boolean isClientIPv6;
  private boolean useEPSV;
  
  /**
   * Restart command
   *
   * @param douts  the data output stream for writing the file data
   * @param dir    the directory on the remote host
   * @param fileName the file transfered over
   */
  private void restart_tail(DataOutput douts, String dir, String fileName) {
    ServerSocket serverSocket = null;
    Socket dataSocket = null;
    Response response;
    int f1, r, i;
    long fileLength = 0;
    // Kept false while attempts run; it is set true only when the loop gives up because the
    // connection was lost.
    echo = false;
    // Each pass is one restart attempt, numbered from 1 up to parent.getRestartCount(). A zero or
    // negative count makes no attempt. A pass either resumes the transfer or moves on to the next
    // pass with continue.
    for (i=1; i<=parent.getRestartCount(); i++) {
      parent.setRestartCounter(i);
      printText("RMTI_R_1", "R"+i, Integer.toString(i));
      disconnect(false);
      // On the first pass both sockets are still null, so close() throws. Catching Throwable
      // absorbs that as well as failures to close the sockets of the previous attempt.
      try {
        serverSocket.close();
      } catch (Throwable _t) {}
      try {
        dataSocket.close();
      } catch (Throwable _t) {}
      if (aborted) {
        echo = true;
        printText("RMTI_CONN_LOST", "\nConnection lost.");
        break;
      }
      // Every attempt starts from a fresh control connection, login and directory change. A
      // previous attempt may have left the session in any state.
      connect(hostName, portString);
      if (!aborted) {
        login(userName, passwd);
      }
      if (aborted) {
        break;
      }
      changeDir(dir);
      if (aborted) {
        break;
      }
      // Only state 2 goes on to the transfer. In any other state the pass does nothing more and
      // the loop tries again.
      if (state == 2) {
        setDataMode();
        if (PASSIVE_MODE.equalsIgnoreCase("active")) {
          try {
            serverSocket = setupServerSocket();
            serverSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException exc) {
            continue;
          }
          setDataPort(serverSocket);
          // REST asks the server to start at the count of bytes already stored, so the output is
          // appended to, not rewritten. Only a reply of 3 lets RETR go ahead.
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            // fileLength stays 0 here, so progress is reported with no known total.
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
          } else {
            try {
              serverSocket.close();
            } catch(IOException ce) {
              continue;
            }
            break;
          }
          // In active mode the server connects back only after RETR has been accepted. accept()
          // must therefore come after RETR, within the timeout set here.
          try {
            serverSocket.setSoTimeout(parent.getTimeout());
            dataSocket = serverSocket.accept();
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
          } catch (IOException e) {
            break;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  douts.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  closeDataOutput(douts);
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                closeDataOutput(douts);
                dataSocket.close();
                break;
              }
              continue;
            }
            if (aborted) {
              closeDataOutput(douts);
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
          } catch (IOException e) {
            continue;
          }
          // Reaching here means the data stream hit end of file. Reporting the read count as both
          // done and total marks the transfer complete.
          printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
          break;
        } else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive")) {
          if (PASSIVE_MODE.equalsIgnoreCase("epassive")) {
            epassive();
            // In automatic mode, when the server lacks EPSV and neither side uses IPv6, the whole
            // restart sequence is run again from a new call, and this loop then ends.
            if (dataConnectionMode.equalsIgnoreCase("automatic") && (!useEPSV)) {
              // EPSV not supported.
              if ((isServerIPv6) || (isClientIPv6)) {
                printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
                disconnect(true);
                break;
              }
              restart_tail(douts, dir, fileName);
              break;
            } else if (dataConnectionMode.equalsIgnoreCase("epassive") && (!useEPSV)) {
              // EPSV not supported.
              printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
              disconnect(true);
              break;
            }
          } else {
            passive();
          }
          // In passive mode the client opens the data connection to the host and port the server
          // gave, before REST and RETR are sent.
          try {
            dataSocket = proxyConn.createSocket(passiveHost, passivePort);
            dataSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException ce) {
            continue;
          }
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            // A rejected REST closes this data socket and tries again on the next pass. The
            // passive branch does not stop here, unlike the active one.
            try {
              dataSocket.close();
            } catch(IOException ce) {
              continue;
            }
            continue;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            // In passive mode the SSL wrap happens after RETR, just before reading. In active mode
            // it happens right after accept().
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  douts.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  closeDataOutput(douts);
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                closeDataOutput(douts);
                printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
                break;
              }
              continue;
            }
          } catch (IOException e) {
            continue;
          }
        }
        // Reached after a passive read loop ends normally; it reports completion and stops
        // retrying.
        printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
        break;
      }
    }
  }
  /**
   * Restart command
   *
   * @param localfile    the local file to write to.
   *
   */
  private void restart(RandomAccessFile localfile, String dir, String fileName) {
    // Picks the privilege path from the security manager name in FileInfo. Both paths end in the
    // same restart_tail.
    if (FileInfo.getUseSecurityManager().equals("IE")) {
      restart_IE(localfile, dir, fileName);
    } else {
      restart_other(localfile, dir, fileName);
    }
  }

  /**
   * Restart command (Internet Explorer Security Manager)
   *
   * @param localfile  the local file to write to.
   *
   */
  private void restart_IE(RandomAccessFile localfile, String dir, String fileName) {
    try {
      // Asks the Microsoft policy engine for network I/O. A failure is ignored and the transfer is
      // still tried, so any denial shows up later as a socket error.
      PolicyEngine.assertPermission(PermissionID.NETIO);
    } catch (Exception e) {
    }
    restart_tail(localfile, dir, fileName);
  }

  /**
   * Restart command (all other browsers)
   *
   * @param localfile  the local file to write to.
   *
   */
  private void restart_other(RandomAccessFile localfile, String dir, String fileName) {
    try {
      // The Netscape PrivilegeManager is reached by reflection, so this class loads without it.
      // Connect and accept rights are asked for because active mode accepts a connection from the
      // server.
      if (FileInfo.getUseSecurityManager().equals("NS")) {
        Class dirClass = Class.forName("netscape.security.PrivilegeManager");
        Class[] parmTypes = new Class[1];
        parmTypes[0] = "".getClass();
        Method m = dirClass.getMethod("enablePrivilege",parmTypes);
        Object[] argparms = new Object[1];
        argparms[0] = "UniversalConnect";
        // The class object is passed as the receiver, as enablePrivilege is called statically. Any
        // failure is swallowed.
        m.invoke(dirClass,argparms);
        argparms[0] = "UniversalAccept";
        m.invoke(dirClass,argparms);
      }
    } catch (Exception e) {
    }
    restart_tail(localfile, dir, fileName);
  }

  /**
  * Restart command tail section
  *
  * @param localfile the local file for writing the file data.
  * @param dir     remote directory the file is located.
  * @param fileName the file name to be transfered.
  */
  private void restart_tail(RandomAccessFile localfile, String dir, String fileName) {
    ServerSocket serverSocket = null;
    Socket dataSocket = null;
    Response response;
    int f1, r, i;
    long fileLength = 0;
    echo = false;
    for (i=1; i<=parent.getRestartCount(); i++) {
      parent.setRestartCounter(i);
      printText("RMTI_R_1", "R"+i, Integer.toString(i));
      disconnect(false);
      try {
        serverSocket.close();
      } catch (Throwable _t) {}
      try {
        dataSocket.close();
      } catch (Throwable _t) {}
      if (aborted) {
        echo = true;
        printText("RMTI_CONN_LOST", "\nConnection lost.");
        break;
      }
      connect(hostName, portString);
      if (!aborted) {
        login(userName, passwd);
      }
      if (aborted) {
        break;
      }
      changeDir(dir);
      if (aborted) {
        break;
      }
      if (state == 2) {
        setDataMode();
        if (PASSIVE_MODE.equalsIgnoreCase("active")) {
          try {
            serverSocket = setupServerSocket();
            serverSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException exc) {
            continue;
          }
          setDataPort(serverSocket);
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            try {
              serverSocket.close();
            } catch(IOException ce) {
              continue;
            }
            break;
          }
          try {
            serverSocket.setSoTimeout(parent.getTimeout());
            dataSocket = serverSocket.accept();
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
          } catch (IOException e) {
            break;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  localfile.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  // On a write failure the local file is closed here. The caller gets no exception
                  // and must not use the file afterwards.
                  localfile.close();
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                localfile.close();
                dataSocket.close();
                break;
              }
              continue;
            }
            if (aborted) {
              localfile.close();
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
            // A finished active transfer stops retrying here without the final completion report
            // that the passive path gives.
            break;
          } catch (IOException e) {
            continue;
          }
        } else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive")) {
          if (PASSIVE_MODE.equalsIgnoreCase("epassive")) {
            epassive();
            if (dataConnectionMode.equalsIgnoreCase("automatic") && (!useEPSV)) {
              // EPSV not supported.
              if ((isServerIPv6) || (isClientIPv6)) {
                printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
                disconnect(true);
                break;
              }
              // Same fallback as in the DataOutput variant: without EPSV over IPv4, the restart
              // sequence is run again from a new call.
              restart_tail(localfile, dir, fileName);
              break;
            } else if (dataConnectionMode.equalsIgnoreCase("epassive") && (!useEPSV)) {
              // EPSV not supported.
              printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
              disconnect(true);
              break;
            }
          } else {
            passive();
          }
          try {
            dataSocket = proxyConn.createSocket(passiveHost, passivePort);
            dataSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException ce) {
            continue;
          }
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            try {
              dataSocket.close();
            } catch(IOException ce) {
              continue;
            }
            continue;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  localfile.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  localfile.close();
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                localfile.close();
                break;
              }
              continue;
            }
          } catch (IOException e) {
            continue;
          }
        }
        printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
        break;
      }
    }
  }
}
