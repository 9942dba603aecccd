package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;
import java.io.BufferedReader;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class Remote
 * <p>
 * This class implements transfer commands to communicate with the remote FTP server (Daemon).
 *
 */
public class Remote extends Thread {

  protected FTPProtocol parent                                   = null;

  /**
   * The host name.
   */
  protected String      hostName                                 = null;
  protected String      portString                               = null;

  public String         PASSIVE_MODE                             = "automatic";

  /**
   * Load the remote file list after login, defaults to true.
   * @see com.ibm.network.ftp.protocol.Remote#setLoadRemoteHomeOnStartupFlag(boolean)
   */
  private boolean       loadRemoteHomeFlag                         = true;

  /**
   * Data Connection Mode.
   * @see com.ibm.network.ftp.protocol.Remote#setDataConnectionMode(String)
   */
  private String        dataConnectionMode                         = "automatic";

  /**
   * Bit (true) or text (false) transfer.
   */
  private boolean       TRANSFER_TYPE                              = true;

  /**
   * UTF-8 host flag.
   */
  private boolean       UTF8_HOST                                  = false;

  /**
   * LANGUAGE.
   * @see com.ibm.network.ftp.protocol.Remote#setLanguage(String)
   */
  private String        LANGUAGE                                   = null;

  /**
   * Port of the passive data connection.
   */
  private int           passivePort;

  private String        type                                       = new String("ascii");

  /**
   * Vector of Strings representing raw list output from the server.
   */
  private Vector        remoteRawList                              = new Vector();

  protected Socket      controlConnectionSocket                    = null;
  private BufferedReader controlInputStream                          = null;

  /**
   * Translate EBCDIC file transfers from the parent.
   */
  private boolean       ebcdicTransEnabled                         = false;

  private PrintWriter   controlOutputStream                        = null;

  /**
   * Trace level.
   * @see com.ibm.network.ftp.protocol.Remote#getTraceLevel()
   */
  private int           traceLevel                                 = 0;

  /**
   * Connection state: 0 = not connected, 1 = connected but not logged in,
   * 2 = connected and logged in. Default state is not connected.
   */
  protected int         state                                      = 0;

  /**
   * The nearest known server type (generic names only).
   */
  protected String      serverOS;
  
  protected boolean       serverOSOverride;

  private InetAddress   localHost;

  /**
   * Echo boolean.
   */
  private boolean       echo;

  /**
   * Current command and parameters.
   */
  protected CommandEvent command                                   = null;

  /**
   * Busy flag.
   */
  private boolean       busy                                       = false;

  /**
   * Abort flag. Abort is set upon any error condition.
   */
  protected boolean       aborted                                  = false;

  /**
   * True if the data connection mode changed from active to passive.
   */
  private boolean             modeChangedToPassive                  = false;
  private boolean       isSSL                                      = false;

  private String        securityProtocol;

  private HODSSLSessionIntf ftpSessionIntf;

  private SecureConnection secureConn;

  private ProxyConnection  proxyConn;

  private boolean          isSecureConnecting;

  private boolean isServerIPv6;

  private boolean isClientIPv6;

  /**
   * Usage of proxy server.
   */
  private boolean             usingProxy                            = false;

  /**
   * The remote system is a VM with a UNIX-like PWD reply containing ':'
   * (indicating an SFS Virtual Machine).
   */
  private boolean       unixSFSVM                                  = false;

  /**
   * Specifies the use of EPSV.
   */
  private boolean             useEPSV                               = false;
  
  /**
   * Set the FileList description.
   */
  private Vector setFileListDescription(BufferedReader bufferedInputStream,
      String       serverOS)
  {

    // The list is built one line per reply until end of stream. remoteRawList keeps every line
    // read, including headings, blank lines and "total" lines that never become FileInfo entries.
    Vector fileList = new Vector();
    String reply = null;

    boolean finished = false;
    FileInfo fileInfo = null;
    remoteRawList.removeAllElements();

    try {

      if (serverOS.equals("VM")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionVM(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          // Stopping on abort returns whatever has been parsed so far, and the stream is not
          // drained.
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OS/400")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOS400(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OS/2")) {

        while (!finished) {

          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOS2(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("MSDOS")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionMSDOS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;
      }
      else if (serverOS.equals("MVS_PDS")) {
        String parseAs = "V";

        // The first MVS line is the column heading. It picks the parse mode: a "NAME" heading with
        // "VV.MM" gives "ND", a "NAME" heading without it gives "N", and anything else gives "V".
        reply = bufferedInputStream.readLine(); // this is the heading line of
                                                // the list
        if (reply != null) {
          remoteRawList.addElement(reply);

          reply = reply.toUpperCase().trim();
          if (reply.startsWith("NAME")) {
            if (reply.indexOf("VV.MM") > -1) {
              parseAs = "ND";
            }
            else {
              parseAs = "N";
            }
          }
        }
        else {
          finished = true;
        }
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            // With continue, the abort check below is skipped for blank lines.
            if (reply.length() == 0) {
              continue;
            }
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionMVS(reply, parseAs, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OPENVMS")) {
        String name = null;
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            if (reply.length() == 0) {
              continue;
            }
            // Lines whose first token holds GRAND, TOTAL or DIRECTORY are summary lines and are
            // skipped.
            StringTokenizer strToken = new StringTokenizer(reply);
            String tempString = strToken.nextToken();
            if (tempString != null
                && (tempString.toUpperCase().indexOf("GRAND") > -1
                  || tempString.toUpperCase().indexOf("TOTAL") > -1 || tempString.toUpperCase().indexOf("DIRECTORY") > -1)) {
              continue;
            }
            // A line that is a single token holds only the name, which is carried over and joined
            // to the next line. For example, "A.TXT;1" followed by "  3  ..." becomes "A.TXT;1  3
            // ...".
            if (tempString.equals(reply)) {
              name = reply;
              continue;
            }

            if (name != null) {
              reply = name + reply;
              name = null;
            }

            strToken = new StringTokenizer(reply);
            tempString = strToken.nextToken();

            // After joining, a first token containing "/" is skipped.
            if (tempString.indexOf("/") > -1) {
              continue;
            }
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOpenVMS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("WINDOWS_NT")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionWINDOWS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("NETWARE")) {
        while (!finished) {

          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            if (!(reply.startsWith("total"))) {
              fileInfo = new FileInfo();
              fileInfo.setRemoteDescriptionNETWARE(reply, UTF8_HOST);
              fileList.addElement(fileInfo);
              // On NetWare, the abort check runs only after a parsed entry, so "total" lines never
              // stop the loop.
              if (aborted) {
                finished = true;
              }
            }
          }
          else
            finished = true;
        }
        return fileList;
      }
      else {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            if ((reply.startsWith("total")) == false) // we dont want "total xx"
                                                     // entry
            {
              fileInfo = new FileInfo();
              fileInfo.setRemoteDescriptionUNIX(reply, UTF8_HOST);
              fileList.addElement(fileInfo);
              if (aborted) {
                return fileList;
              }
            }
          }
        }
        return fileList;

      }
    }
    catch (IOException e) {
      printText("RMTE_GENERIC_1",
          "ERROR " + e.toString() + "\r\n", e.toString());
      return fileList;
    }
  }

  /**
   * Sets the data connection mode.
   *
   * @param mode
   *          "active" or "passive"
   */
  void setPassive(String mode) {
    PASSIVE_MODE = mode;
  }

  /**
   * Sets the data connection mode.
   *
   * @param mode
   *          "automatic", "active" or "passive"
   */
  public void setDataConnectionMode(String mode) {
    dataConnectionMode = mode;
    PASSIVE_MODE = mode;
  }

  /**
   * Set if you want load remote file list at startup time.
   */
  public void setLoadRemoteHomeOnStartupFlag(boolean flag) {
    this.loadRemoteHomeFlag = flag;
  }

  /**
   * Set transfer type.
   *
   * @param x
   *          boolean
   */
  void setTransferType(boolean x) // binary or ascii
  {
    TRANSFER_TYPE = x;
  }

  /**
   * Set LANGUAGE.
   *
   * @param lang
   */
  void setLanguage(String lang) {
    LANGUAGE = lang;
  }

  /**
   * Set the port Number in the String format.
   *
   * @param str
   *          The port number
   */
  public void setPortString(String str) {
    portString = str;
  }

  /**
   * Determine the server operating system with the SYST command.
   *
   */
  protected void setSystem() {
    // When serverOSOverride is set, serverOS is left as configured and no SYST is sent.
    if ( serverOSOverride == false ) {
      if (state == 2) {
        Response response = executeCommand("SYST", null);
        if (response.getResponse() == 2) {
          // sample response "UNIX Type: L8"
          serverOS = response.getStringResponse();
          // Matching is by substring on the uppercased SYST text, so order matters. MVS is checked
          // first, then UNIX. VMS must be tested before VM because "VMS" contains "VM".
          String testString = serverOS.toUpperCase();
          if (testString.indexOf("MVS") > -1) {
            serverOS = "MVS_PDS";
          }
          else if (testString.indexOf("UNIX") > -1) {
            // A UNIX-type reply is told apart by PWD: "HFS WORKING" in the reply means MVS_HFS.
            // This also sets unixSFSVM when SYST mentions VM (but not VMS) and the PWD reply has a
            // ':'.
            response = executeCommand("PWD", null);

            String pwdResponse = response.getStringResponse();
            pwdResponse = pwdResponse.toUpperCase();
            if (pwdResponse.indexOf("HFS WORKING") > -1) {
              serverOS = "MVS_HFS";
            }
            else {
              serverOS = "UNIX";
            }
            if ((testString.indexOf("VMS") == -1 && testString.indexOf("VM") > -1)
                && pwdResponse.indexOf(":") > -1) {
              unixSFSVM = true;
            }
          }
          else if (testString.indexOf("VMS") > -1) {
            serverOS = "OPENVMS";
          }
          else if (testString.indexOf("VM") > -1) {
            serverOS = "VM";
          }
          else if (testString.indexOf("OS/400") > -1) {
            // The OS/400 level is taken from the first token containing a quote, between the first
            // and last quote. The check is a plain string comparison, so for example "V5R1" >=
            // "V4R4" selects the UNIX-style listing. If no quoted token is found, the last token
            // is compared instead.
            StringTokenizer stoken = new StringTokenizer(serverOS);
            String version = "unknown";
            int quoteidx = -1;
            while (stoken.hasMoreTokens()) {
              version = stoken.nextToken();
              quoteidx = version.indexOf("\"");
              if (quoteidx > -1)
                break;
            }
            if (quoteidx > -1)
              version = version.substring(quoteidx + 1, version.lastIndexOf("\""));
            if (version.compareTo("V4R4") >= 0) {
              serverOS = "OS/400-UNIX";
            }
            else {
              serverOS = "OS/400";
            }
          }
          else if (testString.indexOf("OS/2") > -1) {
            serverOS = "OS/2";
          }
          else if (testString.indexOf("_NT") >= 0) {
            serverOS = "WINDOWS_NT";
          }
          else if (testString.indexOf("NETWARE") >= 0) {
            serverOS = "NETWARE";
          }
        }

      }
      else if (state == 0) {
        printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
        aborted = true;
      }
      else if (state == 1) {
        printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
        aborted = true;
      }
    }
  }

  /**
   * setType
   *
   * The type can be "binary" or "ascii". This in turn determines the argu to be
   * sent with the TYPE command.
   *
   * @param type
   *          The incoming type.
   */
  protected Response setType(String type) {
    Response response = new Response();

    // The TYPE command is sent only when logged in. Otherwise the type is just recorded for later.
    // An unknown type sends nothing, and the empty Response is returned.
    if (state == 2) {
      if (type.equalsIgnoreCase("ASCII"))
        response = executeCommand("TYPE", "A");
      else if (type.equalsIgnoreCase("BINARY"))
        response = executeCommand("TYPE", "I");
      // The local type is updated only on a 2xx reply, so a rejected TYPE keeps the old value.
      if (response.getResponse() == 2)
        this.type = type;
    }
    else if (state == 0) {
      this.type = type;
      if (echo)
        printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
    }
    // This check is separate from the chain above, but since state is a single value, at most one
    // branch runs.
    if (state == 1) {
      this.type = type;
      if (echo)
        printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
    }
    return response;

  }

  /**
   * Run the site command.
   *
   * @param sCmd
   *          The command.
   */
  private void site(String sCmd) {
    if (state == 2) {
      Response response = executeCommand("SITE", sCmd);
      if (response.getResponse() == 2) {
        printText("RMTI_SITE_OK", "SITE command successful\r\n");
      }

    }
    else if (state == 0) {
      printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
      aborted = true;
    }
    else if (state == 1) {
      printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
      aborted = true;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Thread#start()
   */
  @Override
  public void start() {
  }

  /**
   * Start a thread to run a command. This is needed so the the parent can
   * check for exceptions that may occure, TransferEvent, etc, and clean up.
   *
   * @param command
   *          The Command String of the command to be executed.
   * @param param
   *          The Vector of parameters to be passed with the command.
   */
  public void start(String command, Vector param) {

    // A start request that arrives while busy is dropped silently, and the command is not queued.
    if (busy) { // Fail safe!
      return;
    }
    setBusy(true);
    this.command = new CommandEvent(this, command, param, true);

    // The command runs on a separate minimum-priority thread with this object as its Runnable. The
    // caller then polls the parent's busy flag every 200 ms, so this method blocks until the
    // parent is no longer busy.
    Thread t = new Thread(this);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();

    while (parent.getBusy()) {
      try {
        Thread.sleep(200);
      }
      catch (InterruptedException e) {
      }
    }
  }

  /**
   * system
   *
   * Executes a SYST command.
   */
  private void system() {

    if (state == 2) {
      Response response = executeCommand("SYST", null);
      if (response.getResponse() == 2) {
        printText("RMTI_SYST_OK", "SYST command successful\r\n");
      }
    }
    else if (state == 0) {
      printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
      aborted = true;
    }
    else if (state == 1) {
      printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
      aborted = true;
    }
  }

  /**
   * setEbcdicTransEnabled
   *
   * @param ebcdicTransEnabled
   *          boolean Enabled translation of EBCDIC C/S. Default=off
   */
  public void setEbcdicTransEnabled(boolean ebcdicTransEnabled) {
    this.ebcdicTransEnabled = ebcdicTransEnabled;
  }

  public boolean isEbcdicTransEnabled() {
    return ebcdicTransEnabled;
  }

  /**
   * Check for a positive or negative response from the server.
   *
   * @parm resp An FTP Response from the server.
   * @return boolean True for negative response, else false.
   */
  private boolean isNegResp(Response response) {
    // Reply classes 4 and 5 are negative, and classes 1, 2 and 3 count as positive.
    if (response.getResponse() == 5
        || response.getResponse() == 4)
      return true;

    return false;
  }

  /**
   * Set up a ServerSocket.
   *
   * @return ServerSocket
   * @exception java.io.IOException
   */
  private synchronized ServerSocket setupServerSocket() throws IOException {

    // Client side.
    return new ServerSocket(0, 50, localHost); // Get any port.
  }

  public void setSSL(boolean ssl) {
    isSSL = ssl;
  }

  public FTPProtocol getParent() {
    return parent;
  }



  /**
   * Setup Secure Control Connection
   */
  private synchronized void secureConnection(String host, String port, String user, String passwd, String protocol) {
    securityProtocol = protocol;
    isSecureConnecting = true;

    // AUTH goes over the still-plain control connection, and only a 2xx reply leads to wrapping
    // the socket. For example, a 234 reply gives getResponse() == 2.
    Response response = executeCommand("AUTH", securityProtocol);
    if (response.getResponse() == 2) {
      try {
        setupControlSocket(host, port, true);
        if (aborted)
          return;
      }
      catch (java.net.UnknownHostException e) {
        printText("RMTE_UNKNOWN_HOST_1",
            "ERROR: Unknown host: " + hostName + "\r\n", hostName);
        aborted = true;
        state = 0;
        return;
      }
      catch (java.io.IOException e) {
        printText("RMTE_NO_IO_4HOST_1",
            "ERROR: Could not connect to host: " + hostName + ":" + port + "\r\n",
            hostName + ":" + port);
        aborted = true;
        state = 0;
        return;
      }
      // This flag is cleared only after the control socket has been secured. A failure path that
      // returns early leaves it true.
      isSecureConnecting = false;
      // command PBSZ executes the first time
      setDataProtection(true);

      // If PBSZ or PROT fails before login, the abort flag is cleared and the user logs in. Then
      // protection is requested again, for servers that take these commands only after
      // authentication.
      if (aborted) {
        // protection failed before login: log in and set it again
        aborted = false;
        login(user, passwd);
        if (!aborted)
          setDataProtection(true);
      }
      else {
        login(user, passwd);
      }
    }
    else {
      // When AUTH is rejected, "TLS" is retried once as "SSL" through recursion. A second
      // rejection with "SSL" ends the recursion and drops the state to 0.
      if (!aborted) {
        if (securityProtocol.equals("TLS")) {
          // fall back to SSL
          securityProtocol = "SSL";
          secureConnection(host, port, user, passwd, securityProtocol);
        }
        else {
          printText("RMTE_CONN_FAIL_SSL", "ERROR: Server does not support TLS or SSL security");
          aborted = true;
          state = 0;
          return;
        }
      }
      else {
        printText("RMTE_CONN_FAIL_SSL", "ERROR: Server does not support TLS or SSL security");
        aborted = true;
        state = 0;
        return;
      }
    }
  }



  public synchronized void setDataProtection(boolean secure) {
    // PBSZ 0 must come before PROT. A failure of either one sets aborted but leaves state
    // unchanged.
    Response response = executeCommand("PBSZ", "0");
    if (response.getResponse() == 2) {
      if (secure)
        response = executeCommand("PROT", "P");
      else
        response = executeCommand("PROT", "C");

      if (response.getResponse() != 2) {
        aborted = true;
      }
    }
    else {
      aborted = true;
    }
  }

  /**
   * Sets up a control socket with the server.
   * This opens an encrypted channel if requested.
   */
  protected synchronized void setupControlSocket(String host, String port, boolean isSSL) throws java.io.IOException, java.net.UnknownHostException {

    if (isSSL) {
      if (DebugFlag.DEBUG && traceLevel >= 1)
        traceMessage("setupControlSocket(): Secure Control Connection to host " + host + " on port " + port);

      secureConn = new SecureConnection(this, ftpSessionIntf);
      secureConn.setHostAndPort(host, port);

      // if you want to force only SSL communication
      if (securityProtocol == "SSL")
        ftpSessionIntf.setSecurityProtocol("SESSION_PROTOCOL_SSL");

      controlConnectionSocket = secureConn.secureSocket(controlConnectionSocket);
      if (controlConnectionSocket == null) {
        aborted = true;
        state = 0;

        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Could not secure the Control Connection to host " + host);

        return;
      }
      else {
        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Control Connection secured");
      }
    }
    else {
      // if using a proxy server
      proxyConn = new ProxyConnection(this);
      controlConnectionSocket = proxyConn.createSocket(host, Integer.parseInt(port));
      if (controlConnectionSocket == null) {
        aborted = true;
        state = 0;

        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Could not create the Control Connection to host " + host);

        return;
      }
      else {
        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Proxy Control Connection created");
      }
    }

    // The read timeout comes from the parent, so a silent server makes control reads fail with an
    // IOException instead of blocking forever. This applies to both the secure and the plain
    // socket.
    controlConnectionSocket.setSoTimeout(parent.getTimeout());
    // The local address of the control socket is reused to bind active-mode ServerSockets, so data
    // listeners sit on the same interface the server already reaches. The IPv6 check on the client
    // side also reads it.
    localHost = controlConnectionSocket.getLocalAddress();

    // The UTF8_HOST flag must be set before the control socket is built. The reader and writer
    // charset is fixed here, and later changes to the flag don't affect an open connection.
    if (UTF8_HOST) {
      controlInputStream = new BufferedReader(new InputStreamReader(
          controlConnectionSocket.getInputStream(), "UTF8"));
      controlOutputStream = new PrintWriter(new OutputStreamWriter(
          controlConnectionSocket.getOutputStream(), "UTF8"));
    }
    else {
      controlInputStream = new BufferedReader(new InputStreamReader(
          controlConnectionSocket.getInputStream()));
      controlOutputStream = new PrintWriter(
          controlConnectionSocket.getOutputStream());
    }

    // The IP version checks run only when the runtime is not 1.1 or 1.3. Otherwise isServerIPv6
    // and isClientIPv6 keep their last values, and setDataMode never picks "epassive" for IPv6 on
    // those runtimes.
    String javaVersion = System.getProperty("java.version");
    if ((!javaVersion.startsWith("1.1")) &&
        (!javaVersion.startsWith("1.3"))) {
      checkServerIPVersion();
      checkClientIPVersion();
    }
  }



  /**
   * Encrypt the data connection.
   *
   * @param ds
   *          The unsecured DataSocket.
   * @return the secured Socket, or null if it could not be secured.
   */
  private synchronized Socket secureDataSocket(Socket ds) throws java.io.IOException {
    if (DebugFlag.DEBUG && traceLevel >= 1) {
      if (!PASSIVE_MODE.equalsIgnoreCase("passive") &&
          !PASSIVE_MODE.equalsIgnoreCase("epassive")) {
        traceMessage("secureDataSocket(): Secure Active Data Connection");
      }
      else {
        traceMessage("secureDataSocket(): Secure Passive Data Connection to port " + passivePort);
      }
    }

    Socket dataSocket;

    // The prompted flag is forced to true while the data socket is secured, so no second
    // certificate prompt appears. It is then restored to its earlier value, so later control
    // connections still prompt.
    boolean prompted = ftpSessionIntf.getCertificatePrompted();

    // don't show the certificate window for a second time
    if (!prompted) {
      ftpSessionIntf.setCertificatePrompted(true);
      dataSocket = secureConn.secureSocket(ds);
      ftpSessionIntf.setCertificatePrompted(prompted);
    }
    else
      dataSocket = secureConn.secureSocket(ds);

    // A null result means the data connection could not be secured, and the caller must check for
    // it. When tracing is off, nothing here reports the failure.
    if (dataSocket == null && DebugFlag.DEBUG && traceLevel >= 1) {
      if (PASSIVE_MODE.equalsIgnoreCase("passive"))
        traceMessage("secureDataSocket(): Could not secure the Data Connection to port " + passivePort);
      else
        traceMessage("secureDataSocket(): Could not secure the Data Connection.");
    }
    else if (DebugFlag.DEBUG && traceLevel >= 1)
      traceMessage("secureDataSocket(): Data Connection secured");

    return dataSocket;
  }

  /**
   * setTraceLevel
   *
   * @param level
   *          int, Traching level.
   */
  public void setTraceLevel(int level) {
    if (DebugFlag.DEBUG && level > 0) {
      traceMessage("setTraceLevel(): traceLevel = " + level);
    }
    traceLevel = level;
  }

  /**
   * getTraceLevel
   *
   * @param none.
   * @return int.
   */
  public int getTraceLevel() {
    return traceLevel;
  }

  /**
   * traceMessage
   *
   * @param msg
   *          The message to print.
   */
  private void traceMessage(String msg) {
    System.out.println("Remote." + msg);
  }



  /**
   * This method changes PASSIVE_MODE only in "automatic" mode, and explicit "active" or "passive"
   * settings are left alone. Order of preference: IPv6 on either side first, then SSL with EPSV,
   * then an earlier switch to passive or a proxy, then active.
   */
  private void setDataMode() {

    if (dataConnectionMode.equalsIgnoreCase("automatic")) {
      if (isServerIPv6 || isClientIPv6) {
        PASSIVE_MODE = "epassive";
      }
      else if (isSSL && useEPSV) {
        PASSIVE_MODE = "epassive";
      }
      else if (modeChangedToPassive || usingProxy) {
        PASSIVE_MODE = "passive";
      }
      else {
        PASSIVE_MODE = "active";
      }
    }
  }


  /**
   * Check if the remote server is IPv6.
   */
  private void checkServerIPVersion() {

    // A colon in the host name is taken as a literal IPv6 address, and the DNS lookup is skipped.
    if (hostName.indexOf(":") != -1) { // The host name contains the IP (IPv6 host)
      isServerIPv6 = true;
      return;
    }

    try {
      InetAddress addr = InetAddress.getByName(hostName); // DNS find service

      if (addr.getHostAddress().indexOf(":") != -1) { // The IP address is IPv6
        isServerIPv6 = true;
      }
      else {
        isServerIPv6 = false;
      }
    }
    catch (Exception e) {
      isServerIPv6 = false;
    }
  }


  /**
   * Check if the Applet or Application is IPv6.
   */
  private void checkClientIPVersion() {

    try {
      // This expects localHost to be set by setupControlSocket. If it is null, the resulting
      // exception falls to the catch below and the client counts as IPv4.
      String localIP = localHost.getHostAddress();
      if (localIP.indexOf(":") != -1) { // The IP address is IPv6
        isClientIPv6 = true;
      }
      else {
        isClientIPv6 = false;
      }
    }
    catch (Exception e) {
      isClientIPv6 = false;
    }
  }


  protected void closeDataOutput(DataOutput dout) {
    try {
      if (dout == null)
        return;

      // Only DataOutputStream and RandomAccessFile are closed. Other DataOutput types are reported
      // and left open, and close errors are only printed.
      if (dout instanceof DataOutputStream) {
        ((DataOutputStream) dout).close();
      }
      else if (dout instanceof RandomAccessFile) {
        ((RandomAccessFile) dout).close();
      }
      else
        System.out.println("closeDataOutput: unrecognized object:" + dout);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
