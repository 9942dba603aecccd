/*
 * Lets a desktop JVM act as the single running instance by talking over a local TCP socket. The
 * first JVM to call attachToServer listens on the default port, or on the next free port, which it
 * records in a port file. Later launches connect to it, pass a ping, user, display and
 * base-directory handshake, and then ask it to show the session manager or open session files. One
 * class plays three roles, chosen by the mode field that the constructor sets and that run()
 * dispatches on: listener, per-connection handler and client. Server-side handshake state lives in
 * locals for each connection. Client-side state lives in hasSuccessfulHandshakeCompleted, which
 * the static entry points read after join().
 */
package com.ibm.eNetwork.HOD.acs;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.StringTokenizer;

@Copyright("Licensed Materials - Property of IBM\n"
         + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AttachThread extends Thread {

  /**
   * Message of the IOException thrown when a client constructor found no server and started one in
   * this JVM; attachAsClient matches it so this expected case is not logged as a warning.
   */
  public static final String CLIENT_STARTED_SERVER = "The client started the server";

  /**
   * Both the listener and the client try this port first; startServer counts upward from it when
   * it is taken.
   */
  private static final int defaultPort = 37373;
  /**
   * Joins arguments into one protocol line and splits them apart on the server, so an argument
   * containing this character arrives as several file names.
   */
  private static final String delimiter = "?";
  /**
   * Together with the current directory, this names the file that records a non-default listener
   * port so clients can find it.
   */
  private static final String genPortFileName = 
          File.separator + "port.txt";

  // mode type
  private static final int MODE_SERVER_MAIN = 1;
  private static final int MODE_SERVER_THREAD = 2;
  private static final int MODE_CLIENT = 3;

  // Tokens defining the communication protocol
  private static final String ACSCMD = "ACSCMD:";
  /**
   * The client opens with PING and expects PONG back before it sends any identity values.
   */
  private static final String ACSPING = "ACSPING";
  private static final String ACSPONG = "ACSPONG";
  /**
   * The server sends OK after each handshake step it accepts and after a completed command; on a
   * mismatch it replies with its own value instead.
   */
  private static final String ACSOK = "ACSOK";
  /**
   * Tokens ending in a colon carry a value after the prefix; the server matches them with
   * startsWith and strips the prefix.
   */
  private static final String ACSUSER = "ACSUSER:";
  private static final String ACSDISPLAYID = "ACSDISPLAYID:";
  private static final String ACSBASEDIR = "ACSBASEDIR:";
  /**
   * Sent with no arguments to ask the running JVM to bring its session manager window forward.
   */
  private static final String ACSSESSIONMANAGER = "ACSSESSIONMANAGER";

  /**
   * Holds the listener for this JVM, or the client made by attachToServer; while it is non-null,
   * attachToServer creates nothing new.
   */
  private static AttachThread instance = null;

  private int mode = 0;

  /**
   * Set in the constructor; used by saveGeneratedPort and getGeneratedPort.
   */
  private File generatedPort = null;
  /**
   * Non-null only in the listener role.
   */
  private ServerSocket serverSocket = null;

  private Socket socket = null;
  /**
   * Created with auto-flush, so every println reaches the peer before the sender blocks on
   * readLine.
   */
  private PrintWriter m_pw = null;
  private BufferedReader m_br = null;

  /**
   * Arguments joined by the delimiter; null means no arguments were given, and runClient then
   * sends ACSSESSIONMANAGER instead of ACSCMD.
   */
  private String tokenizedArgs = null;
  /**
   * Tells runClient whether to return to the caller after an OK reply or to end the JVM.
   */
  private boolean isClientRequest = true;
  /**
   * Set by doHandshake only when all four handshake replies were OK; runClient sends its command
   * only when it is true, and attachAsClient returns it.
   */
  private boolean hasSuccessfulHandshakeCompleted;

  /**
   * Probes for a running server unless isRunningInternal is set. There are four outcomes. A client
   * request that finds a server becomes a client. A client request that finds no server starts a
   * listener here and throws. A non-client call that finds a server becomes a client that will
   * send ACSSESSIONMANAGER. A non-client call that finds none becomes the listener.
   */
  private AttachThread(String[] args, boolean isClientRequest, boolean isRunningInternal)
          throws IOException {
    super(AttachThread.class.getSimpleName() + " (client=" + isClientRequest + ")");

    try {
      // Daemon threads do not keep the JVM alive after the application's own threads end.
      setDaemon(true);

      this.isClientRequest = isClientRequest;
      this.hasSuccessfulHandshakeCompleted = false;

      // try to save this file where it was run from
      this.generatedPort = new File(SessionManager.getCurrentDirectory() + File.separator + 
              genPortFileName);
    } catch (Throwable t) {
      LogUtility.logWarning(t);
    }

    if (null != args) {
      this.tokenizedArgs = getTokenizedString(args);
    }

    // The nested construction at the line below skips the probe, so with isClientRequest false it
    // always reaches the listener branch.
    boolean connectResult = isRunningInternal ? false : connectServer();

    if (isClientRequest || connectResult) {
      if (isClientRequest && !connectResult) {
        // no server is running yet: start one in this JVM and hand the request over to it
        LogUtility.logInfo("No attach server was found so starting one in this JVM");
        // Starts the listener, then connectServer handshakes with it; the request's arguments are
        // never sent, and the throw makes attachAsClient return false.
        instance = new AttachThread(args, false, true);
        instance.start();
        connectServer();
        throw new IOException(CLIENT_STARTED_SERVER);
      }
      setName("ACS HOD Attach Client");
      LogUtility.logInfo("Starting ACS HOD Attach Client: " + connectResult);
      if (null != this.tokenizedArgs) {
        LogUtility.logInfo(this.tokenizedArgs);
      } else {
        LogUtility.logInfo("No tokenized arguments");
      }
      this.mode = MODE_CLIENT;
    } else {
      setName("ACS HOD Attach Thread");
      LogUtility.logInfo("Starting ACS HOD Attach Thread");
      // startServer returns -1 when no port binds; -1 is then written to the file, and clients
      // ignore it because connectServer only tries saved values above zero.
      int genPort = startServer();
      // Clients always try the default port first, so only a different port needs recording.
      if (genPort != defaultPort) {
        saveGeneratedPort(genPort);
      }
      this.mode = MODE_SERVER_MAIN;
    }
  }

  /**
   * Built by runServer for each accepted socket. A peer that is neither loopback nor the local
   * host's address makes it throw, and runServer then closes the socket.
   */
  private AttachThread(Socket socket) throws IOException {
    super("ACS Attach Connection");

    setDaemon(true);
    LogUtility.logInfo("Starting ACS Attach Connection");

    this.socket = socket;

    if (!this.socket.getInetAddress().isLoopbackAddress()) {
      if (!InetAddress.getLocalHost().equals(this.socket.getInetAddress())) {
        final String message = "Remote connect attempt blocked from " + 
                this.socket.getInetAddress() + 
                " : " + this.socket.getPort();
        LogUtility.logSevere(message);

        // this exception is expected and should be used to shut down the thread
        throw new IOException(message);
      }
    }

    // The streams must exist before run() reaches runServerThread, which reads from them at once.
    initReaderWriter();
    this.mode = MODE_SERVER_THREAD;
  }

  /**
   * Ensures this JVM either serves or hands over to an existing server. It returns true only when
   * another JVM's listener completed the handshake, after the client thread ends. It returns false
   * when this JVM became the listener or construction failed.
   */
  public static synchronized boolean attachToServer() {
    boolean isServerFound = false;

    if (null != instance) {
      LogUtility.logInfo("The ACS HOD Attach Server thread is already running.");
    } else {
      try {
        instance = new AttachThread(null, false, false);

        // the thread will have started the attach server so make sure it is alive by starting it
        instance.start();

        // if we were actually a client then we are waiting for the server
        if (instance.mode == MODE_CLIENT) {
          LogUtility.logInfo("Waiting for the client attach to finish...");

          // we want to stay in this method until we have done a successful client request
          instance.join();

          LogUtility.logInfo("Exit from join()");
          isServerFound = true;
        }
      } catch (Throwable t) {
        LogUtility.logWarning(t);
      }
    }

    return isServerFound;
  }

  /**
   * Sends the arguments to a running server and returns true only after the handshake has
   * completed. When no server exists, the constructor starts one here and throws, so the result is
   * false.
   */
  public static synchronized boolean attachAsClient(String[] args) {
    boolean isSuccess = false;

    try {
      AttachThread client = new AttachThread(args, true, false);
      client.start();
      LogUtility.logInfo("Waiting for the client attach to finish...");

      // we want to stay in this method until we have done a successful client request
      client.join();

      LogUtility.logInfo("Exit from join() rc = " + client.hasSuccessfulHandshakeCompleted);

      isSuccess = client.hasSuccessfulHandshakeCompleted;
    } catch (Throwable t) {
      // Only the expected exception is suppressed; any other failure is logged.
      if ((t.getMessage() == null) || (!CLIENT_STARTED_SERVER.equals(t.getMessage()))) {
        LogUtility.logWarning(t);
      }
    }
    return isSuccess;
  }

  // joins the arguments into a single string separated by the delimiter
  private String getTokenizedString(String[] inputArgs) {
    String value = "";

    if (inputArgs.length > 0) {
      StringBuffer tokenizedArgs = null;
      for (String arg : inputArgs) {
        if (tokenizedArgs == null) {
          tokenizedArgs = new StringBuffer(arg);
        } else {
          tokenizedArgs.append(delimiter + arg);
        }
      }

      value = tokenizedArgs.toString();
    }

    LogUtility.logInfo("Tokenized arguments: >" + value + "<");

    return value;
  }

  /**
   * StringTokenizer skips empty tokens, so "a??b" gives ["a","b"] and "" gives an empty array.
   * countTokens sizes the array before any token is read.
   */
  private String[] getTokenizedString(String inputString) {
    // this is the character used to delimit the arguments
    StringTokenizer tokenizer = new StringTokenizer(inputString, delimiter);
    final int count = tokenizer.countTokens();
    String[] args = new String[count];

    // retrieve all the values from the tokenizer
    int i = -1;
    while (tokenizer.hasMoreTokens()) {
      i++;
      args[i] = tokenizer.nextToken();
    }

    if (LogUtility.isLoggingEnabled(4)) {
      LogUtility.logInfo("Tokenized string: " + inputString);
      for (int j = 0; j < args.length; j++) {
        LogUtility.logInfo("[" + j + "]: " + args[j]);
      }
    }

    return args;
  }

  private void initReaderWriter() throws IOException {
    m_pw = new PrintWriter(socket.getOutputStream(), true);
    m_br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
  }

  // search for the default port and then 'savedPort' which we have
  // saved off to a file in the past
  private boolean connectServer() throws IOException {
    // Each attempt uses a 100 ms connect timeout. The saved port is tried only when the default
    // port failed to connect or its listener rejected the handshake, for example one run by
    // another user or from another directory. Success requires hasSuccessfulHandshakeCompleted, so
    // when attach is disabled the result is false even though doHandshake returns true.
    long start = new Date().getTime();

    try {
      socket = new Socket();
      socket.connect(new InetSocketAddress("localhost", defaultPort), 100);
      doHandshake();
    } catch (Exception ex) {
      LogUtility.logInfo(ex.toString());
      socket = null;
    }

    if ((null == socket) || (!hasSuccessfulHandshakeCompleted)) {
      try {
        int savedPort = getGeneratedPort();
        if (savedPort > 0) {
          socket = new Socket();
          socket.connect(new InetSocketAddress("localhost", savedPort), 100);
          doHandshake();
        }
      } catch (Exception ex) {
        LogUtility.logInfo(ex.toString());
      }
    }

    boolean success = ((null != socket) && (hasSuccessfulHandshakeCompleted));
    if (success) {
      long stop = new Date().getTime();
      LogUtility.logInfo("Took " + (stop - start) + " ms to start or talk to the server");
    } else {
      // Closes the streams and socket of whichever attempt ran last.
      clean();
      long stop = new Date().getTime();
      LogUtility.logInfo("Unable to find an Attach server after " + (stop - start) + " ms");
    }
    return success;
  }

  /**
   * Returns the first port from the default upward that binds, or -1 once 65000 is reached.
   * ServerSocket(port) listens on all local addresses, which is why the connection constructor
   * checks the peer address.
   */
  private int startServer() {
    int port = defaultPort;
    int startPort = port;

    // Find an unused port, starting with the default port
    while (port < 65000) {
      try {
        serverSocket = new ServerSocket(port);
        return port;
      } catch (IOException e) {
        if (port == startPort) {
          LogUtility.logInfo("Could not listen on the default port.");
        }
        port++;
      }
    }

    LogUtility.logInfo("Failed to find an open port.");
    return -1;
  }

  /**
   * Writes the port and a newline, for example "37374\n"; deleteOnExit removes the file when this
   * JVM exits normally.
   */
  private void saveGeneratedPort(int port) throws IOException {
    if (generatedPort.exists()) {
      generatedPort.delete();
    }
    generatedPort.createNewFile();
    generatedPort.deleteOnExit();

    BufferedWriter writer = new BufferedWriter(new FileWriter(generatedPort));
    writer.write(port + "" + '\n');
    writer.close();
  }

  /**
   * Reads only the first line. A missing file, an empty file (readLine gives null, which parseInt
   * rejects) or non-numeric text all yield -1.
   */
  private int getGeneratedPort() throws IOException {
    if (generatedPort.exists()) {
      BufferedReader reader = new BufferedReader(new FileReader(generatedPort));
      String value = reader.readLine();
      reader.close();

      try {
        int num = Integer.parseInt(value);
        return num;
      } catch (NumberFormatException ex) {
        return -1;
      }
    }
    return -1;
  }

  /**
   * Shared by all three roles. Every close is attempted even if an earlier one fails.
   */
  private void clean() {
    if (m_pw != null) {
      try {
        m_pw.close();
      } catch (Exception ex) {
        // ignore
      }
    }

    if (m_br != null) {
      try {
        m_br.close();
      } catch (Exception ex) {
        // ignore
      }
    }

    if (socket != null) {
      try {
        socket.close();
      } catch (Exception ex) {
        // ignore
      }
    }

    if (serverSocket != null) {
      try {
        serverSocket.close();
      } catch (Exception ex) {
        // ignore
      }
    }
  }

  // this is the listening thread which spawns requests
  private void runServer() {
    // Each accepted socket gets its own handler thread, so a slow client does not block accepting.
    // The loop ends only when accept throws, and the finally block then closes the server socket.
    try {
      // accept connections until the server socket fails
      while (true) {
        Socket accepted = serverSocket.accept();
        try {
          // When the constructor rejects the peer, no handler owns the socket, so it is closed
          // here.
          new AttachThread(accepted).start();
        } catch (IOException e) {
          LogUtility.logWarning(e);
          try {
            accepted.close();
          } catch (IOException ex) {
            // ignore
          }
        }
      }
    } catch (Throwable t) {
      LogUtility.logWarning(t);
    } finally {
      clean();
    }
  }

  /**
   * The flags are local to one connection and must be set in order: a display is accepted only
   * after the user, and a base directory only after both. Either command is carried out only when
   * all three are set, and each command ends the connection. Unknown lines are logged and ignored.
   */
  private void runServerThread() {
    try {
      // Read lines until a command has been performed or the connection closes
      boolean isUserMatched = false;
      boolean isDisplayMatched = false;
      boolean isBaseDirMatched = false;
      String inputLine = m_br.readLine();

      while (null != inputLine) {
        LogUtility.logInfo("Response: " + inputLine);
        if (inputLine.equals(ACSPING)) {
          LogUtility.logInfo("Responding to client request");
          m_pw.println(ACSPONG);
        } else if (inputLine.startsWith(ACSSESSIONMANAGER)) {
          // The connection closes without a reply, so the client's readLine gets null.
          if (!(isUserMatched && isDisplayMatched && isBaseDirMatched)) {
            LogUtility.logInfo("Handshake not completed; rejecting attach");
            return;
          }
          LogUtility.logInfo("Showing the Session Manager per client request");
          SessionManager.getInstance().showWindow();
          toFrontWithFocusWeirdFix(SessionManager.getInstance().getParent());
          m_pw.println(ACSOK);
          return;
        } else if (inputLine.startsWith(ACSCMD)) {
          if (!(isUserMatched && isDisplayMatched && isBaseDirMatched)) {
            LogUtility.logInfo("Handshake not completed; rejecting attach");
            return;
          }
          // Example: "ACSCMD:a?b" gives params "a?b" and args ["a","b"]; each name is started in
          // turn, and a null session is not brought forward.
          String params = inputLine.substring(ACSCMD.length());
          String[] args = getTokenizedString(params);

          SessionUI session;
          LogUtility.logInfo("Performing a client attach for " + args.length + " file(s)");

          for (String fileName : args) {
            session = SessionManager.start(fileName);
            if (session != null) {
              toFrontWithFocusWeirdFix(session.getParent());
            }
          }
          m_pw.println(ACSOK);
          return;
        } else if (inputLine.startsWith(ACSUSER)) {
          String clientUserName = inputLine.substring(ACSUSER.length());
          LogUtility.logInfo("client username = " + clientUserName);

          String serverUserName = System.getProperty("user.name");
          LogUtility.logInfo("server username = " + serverUserName);

          // The comparison ignores case; on a mismatch the server's user name is sent back, which
          // the client logs.
          if (clientUserName.equalsIgnoreCase(serverUserName)) {
            isUserMatched = true;
            m_pw.println(ACSOK);
          } else {
            isUserMatched = false;
            LogUtility.logInfo("Usernames did not match; rejecting attach");
            m_pw.println(serverUserName);
          }
        } else if (inputLine.startsWith(ACSDISPLAYID)) {
          String clientDisplayID = inputLine.substring(ACSDISPLAYID.length());
          LogUtility.logInfo("client display ID = " + clientDisplayID);

          String serverDisplayID = getUniquePlatformDisplayID();
          LogUtility.logInfo("server display ID = " + serverDisplayID);

          // Even a matching display is rejected when the user has not matched earlier on this
          // connection.
          if (isUserMatched && clientDisplayID.equalsIgnoreCase(serverDisplayID)) {
            isDisplayMatched = true;
            m_pw.println(ACSOK);
          } else {
            isDisplayMatched = false;
            LogUtility.logInfo("Display ID did not match; rejecting attach");
            m_pw.println(serverDisplayID);
          }
        } else if (inputLine.startsWith(ACSBASEDIR)) {
          String clientBaseDir = inputLine.substring(ACSBASEDIR.length());
          LogUtility.logInfo("client base dir = " + clientBaseDir);

          String serverBaseDir = SessionManager.getCurrentDirectory().getAbsolutePath();
          LogUtility.logInfo("server base dir = " + serverBaseDir);

          if (isUserMatched && isDisplayMatched && clientBaseDir.equalsIgnoreCase(serverBaseDir)) {
            isBaseDirMatched = true;
            m_pw.println(ACSOK);
          } else {
            isBaseDirMatched = false;
            LogUtility.logInfo("base dir did not match; rejecting attach");
            m_pw.println(serverBaseDir);
          }
        } else {
          LogUtility.logInfo("Unrecognized: " + inputLine);
        }

        inputLine = m_br.readLine();
      }  
    } catch (Throwable t) {
      LogUtility.logWarning(t);
    } finally {
      clean();
    }
  }

  // return a username + separator + display ID
  private static String getUniquePlatformDisplayID() {
    // Returns the user name, a space, then DISPLAY or, when that is unset, the default screen
    // device's ID; for example "u :0". A headless JVM gives "u headless".
    String userPrefix = System.getProperty("user.name") + " ";

    String temp = null;
    String retVal;
    if (!GraphicsEnvironment.isHeadless()) {
      try {
        // can be unix only
        temp = System.getenv("DISPLAY");

      } catch (Throwable e) {
        LogUtility.logWarning(e);
      }

      if (temp == null) {
        // fall back to the ID of the default screen device
        temp = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getDefaultScreenDevice().getIDstring();
      }

      retVal = userPrefix + temp;
    } else {
      retVal = userPrefix + "headless";
    }
    return retVal;
  }

  /**
   * Sends PING, then the user, display and base-directory lines, stopping at the first reply that
   * is not PONG or OK; a closed connection reads as null and also stops it. It returns true on
   * full success or when attach is disabled, and false on any failure or exception. Callers rely
   * on hasSuccessfulHandshakeCompleted rather than this result.
   */
  private boolean doHandshake() {
    boolean isDoneWithCLI = false;

    try {
      if (isAttachAllowed()) {
        LogUtility.logInfo("Client attach is requested");
        initReaderWriter();
        m_pw.println(ACSPING);
        LogUtility.logInfo("Sending ACSPING");
        String inputLine = m_br.readLine();
        LogUtility.logInfo("Received response: " + inputLine);
        if (ACSPONG.equals(inputLine)) {
          String userNameCommand = ACSUSER + System.getProperty("user.name");
          m_pw.println(userNameCommand);
          LogUtility.logInfo("Sending " + userNameCommand);
          inputLine = m_br.readLine();
          LogUtility.logInfo("Received response: " + inputLine);
          if (ACSOK.equals(inputLine)) {
            String displayIDCommand = ACSDISPLAYID + getUniquePlatformDisplayID();
            m_pw.println(displayIDCommand);
            LogUtility.logInfo("Sending " + displayIDCommand);
            inputLine = m_br.readLine();
            LogUtility.logInfo("Received response: " + inputLine);
            if (ACSOK.equals(inputLine)) {
              // Sends the File's string form, which the server compares case-insensitively with
              // its own absolute path.
              String baseDirCommand = ACSBASEDIR + SessionManager.getCurrentDirectory();
              m_pw.println(baseDirCommand);
              LogUtility.logInfo("Sending " + baseDirCommand);
              inputLine = m_br.readLine();
              LogUtility.logInfo("Received response: " + inputLine);
              if (ACSOK.equals(inputLine)) {
                LogUtility.logInfo("Command successfully attached to existing ACS JVM.");
                hasSuccessfulHandshakeCompleted = true;
                isDoneWithCLI = true;
              } else {
                LogUtility.logInfo("Base dir did not match: " + inputLine);
              }
            } else {
              LogUtility.logInfo("Display ID did not match: " + inputLine);
            }
          } else {
            LogUtility.logInfo("Username did not match: " + inputLine);
          }
        } else {
          LogUtility.logInfo("Unrecognized response: " + inputLine);
        }
      } else {
        isDoneWithCLI = true;
        LogUtility.logInfo("Client attach is unnecessary so there is nothing to do.");
      }
    } catch (Throwable t) {
      LogUtility.logWarning(t);
    }

    return isDoneWithCLI;
  }

  private void runClient() {
    try {
      if (isAttachAllowed()) {
        if (hasSuccessfulHandshakeCompleted) {
          // With no arguments the command asks only for the session manager window.
          String command = (null == tokenizedArgs) ? ACSSESSIONMANAGER : (ACSCMD + tokenizedArgs);
          m_pw.println(command);
          LogUtility.logInfo("Sending " + command);
          String inputLine = m_br.readLine();
          LogUtility.logInfo("Received response: " + inputLine);
          if (ACSOK.equals(inputLine)) {

            // this class is multiplexed; see if we really wanted to be here to deal with the
            // service call
            if (isClientRequest) {
              LogUtility.logInfo("Command successfully attached to existing ACS HOD JVM.");
              hasSuccessfulHandshakeCompleted = true;
              return;
            } else {
              // this is a service call only, and now is the time where we should just exit
              LogUtility.logInfo("Command successfully attached to existing ACS HOD JVM; "
                      + "exiting this JVM.");
              // A non-client call that found a server, as from attachToServer, ends this JVM after
              // the server has acted.
              System.exit(1);
            }
          }
          LogUtility.logInfo("Attach was not succesful: " + inputLine);
        }
      } else {
        LogUtility.logInfo("Client attach is unnecessary so there is nothing to do.");
      }
    } catch (Throwable t) {
      LogUtility.logWarning(t);
    } finally {
      // Runs on every path, so the connection is always closed whether or not the command
      // succeeded.
      clean();
    }
  }

  private boolean isAttachAllowed() {
    // The configuration is read fresh on each call, so doHandshake and runClient each see the
    // current setting.
    SessionManagerConfig config = new SessionManagerConfig(null);
    return config.isAttachAllowed();
  }

  // brings the frame to the front by clicking on its title bar with a robot
  private void toFrontWithFocusWeirdFix(Frame sessionFrame) {
    // Raises the frame by making it always-on-top, clicking at 150 pixels right of and 5 below its
    // corner, then returning the pointer. A frame at (200,100) is clicked at (350,105). Robot
    // failures, as in a headless JVM, are ignored, and always-on-top is cleared either way.
    if (sessionFrame != null) {
      // this will put the current window to the top and stay there
      sessionFrame.setAlwaysOnTop(true);
      
      // we want to hide this fact so we want to put the mouse back where it came from
      try {
        Point last = MouseInfo.getPointerInfo().getLocation();

        Robot r = new Robot();
        // the offsets keep the click on the title bar of the window
        r.mouseMove(sessionFrame.getX() + 150, sessionFrame.getY() + 5);
        r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);

        r.mouseMove(last.x, last.y);
      } catch (Throwable t) {
        // ignore
      }

      // we put the window on the foreground; put it back to normal
      sessionFrame.setAlwaysOnTop(false);
    }
  }

  @Override
  public void run() {
    // The listener has no socket, so only handler and client threads log one.
    final String socketText = null != socket ? socket.toString() : "";
    LogUtility.logInfo("Thread start: " + getName() + " " + socketText);
    if (mode == MODE_SERVER_MAIN) {
      runServer();
    } else if (mode == MODE_SERVER_THREAD) {
      runServerThread();
    } else if (mode == MODE_CLIENT) {
      runClient();
    }
  }
}
