/*
 * Lets ACS JVMs on one machine share a single running instance over a localhost TCP socket. The
 * first JVM whose arguments qualify binds a server socket, trying DEFAULTPORT first and recording
 * any other port in a file under the configuration root. It then gives each accepted connection
 * its own thread running a line-based protocol. A later JVM connects as a client and handshakes:
 * PING/PONG, user name, display ID, and the base directory when unique session managers are on. It
 * then sends its arguments joined by the delimiter; on ACSOK a command-line client exits, while a
 * GUI client reports success. The constructors set mode, and run() uses it to pick which loop to
 * execute.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.launch.AcsStartupUtil;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Level;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
/**
 * Lets a newly started ACS JVM hand its command line arguments to an ACS JVM that is
 * already running, instead of processing them itself. The attach is made only if:
 * 1) an attach server can be started (or a client can be started and then connected to the server).
 * 2) attach is allowed for the current command line arguments
 * 3) the running instance reports the same username and display ID as the process requesting attach
 * 4) the running instance has the same ACS configuration root (only when unique session managers are used).
 * 
 * If these conditions have been met, this attached JVM passes the command line arguments
 * up to the original instance so that it can process the request.
 * 
 * After a successful attach of command line arguments, the duplicate process is
 * terminated via System.exit(...).
 */
public class AcsAttachThread extends AcsDaemonThread
{
   private final static boolean ISDEBUG = false;
   
   /**
    * The first port tried by the attach server
    */
   private final static int DEFAULTPORT = 37373; // DO NOT change this value
   
   /**
    * A "?" delimited String has tokens that are unlikely to occur in actual arguments
    */
   private final static String DELIMITER = "?"; // DO NOT change this value
   
   /**
    * The file name used to store the generated port so underlying processes
    * can talk to this thread
    */
   private final static String GENPORTFILENAME = FILESEP + "port.txt"; // DO NOT change this value
   
   /**
    * These are the extensions used by the attach thread for determining what type of
    * command line arguments will trigger an attach
    */
   private static final String[] EXTENSIONS = new String[] {".hod", ".bchx", ".ws", ".bch"};
   
   /**
    * Values for mode, chosen once in the constructors; run() only acts on the first three, so
    * MODE_STANDALONE (like the initial 0) makes the thread end at once.
    */
   private static final int MODE_SERVER_MAIN = 1;
   private static final int MODE_SERVER_THREAD = 2;
   private static final int MODE_CLIENT = 3;
   private static final int MODE_STANDALONE = 4;
   
   /**
    * When a AcsAttachThread is handling a GUI-driven request, this prefix is used to generate 
    * the arguments when it sends them to the server
    */
   private static final String ACSGUICMD = "ACSGUICMD:"; // DO NOT change this value
   
   /**
    * Commands sent by this thread must be prefixed with this identifier
    */
   private static final String ACSCMD = "ACSCMD:"; // DO NOT change this value

   /**
    * Connection handshake between server and client
    */
   private static final String ACSPING = "ACSPING";   // DO NOT change this value
   private static final String ACSPONG = "ACSPONG";   // DO NOT change this value
   
   /**
    * Response from the server
    */
   private static final String ACSOK = "ACSOK"; // DO NOT change this value
   
   /**
    * Client and server exchange username so a user cannot interact with another user's attachment
    */
   private static final String ACSUSER = "ACSUSER:"; // DO NOT change this value
   
   /**
    * Client and server exchange the same platform-specific unique DISPLAY value.
    */
   private static final String ACSDISPLAYID = "ACSDISPLAYID:"; // DO NOT change this value

   /**
    * Client and server exchange the same ACS base directory
    */
   private static final String ACSBASEDIR = "ACSBASEDIR:"; // DO NOT change this value

   /**
    * The generated port file is created with deleteOnExit() so it does not
    * litter the file system
    */
   private final File generatedPort;

   /**
    * Only the original JVM that was started without an attach request has a serverSocket.
    * For all other JVMs that received an attach request (after the original arguments were submitted
    * to the original JVM, a JVM will be instantiated that acts as a client that communicates
    * with the original JVM.
    */
   private ServerSocket serverSocket = null;
   /**
    * In client mode this is the connection to the server; in server-thread mode it is the accepted
    * connection. pw and br wrap its streams and are closed together by clean().
    */
   private Socket socket = null;
   
   /**
    * Built with autoflush on, which the protocol relies on: every println must reach the peer
    * before this side blocks in readLine waiting for the reply.
    */
   private PrintWriter pw = null;
   private BufferedReader br = null;
   
   /**
    * The arguments joined by DELIMITER; stays null when the constructor gets null args and for
    * connection threads built from a socket.
    */
   private String tokenizedArgs = null;
   /**
    * True for GUI-driven attaches and for server connection threads; it makes isAttachAllowed
    * accept any argument line that is not a help request.
    */
   private final boolean isClientRequest;
   /**
    * Set true by doHandshake only after the last ACSOK of the handshake. runClient sends arguments
    * only when it is set, and useAttachThread returns it as its result.
    */
   private boolean hasSuccessfulHandshakeCompleted;
   /**
    * Per-connection server state: command lines are honoured only after both the user and the
    * display were matched earlier on the same connection.
    */
   private boolean userMatched = false;
   private boolean displayMatched = false;
   /**
    * Uniquely identify this singleton class instance
    */
   private static AcsAttachThread instance = null;
   
   private int mode = 0;

   /**
    * Picks the mode. If the arguments are empty or qualify for attach, it first tries to reach an
    * existing server. A non-GUI JVM that finds none becomes the main server; otherwise this
    * becomes a client. GUI clients that find no server first start a server inside this JVM and
    * retry. Arguments that do not qualify give standalone mode.
    */
   private AcsAttachThread(String[] args, boolean isClient) throws IOException
   {
      super(AcsAttachThread.class.getSimpleName() + "client=" + isClient);
      isClientRequest = isClient;

      File temp = null;
      try
      {
         hasSuccessfulHandshakeCompleted = false;
         // If building the path throws, the exception is only logged and generatedPort is left
         // null.
         temp = new File(AcsDirectoryNames.CONFIGURATION_ROOT + File.separator + GENPORTFILENAME);
      }
      catch (Exception e)
      {
         debug(e);
      }
      generatedPort = temp;

      // Null args leave tokenizedArgs null, which makes the first test below true, so a connection
      // is still attempted.
      if (null != args) tokenizedArgs = arrayToTokenString(args.clone());
      
      // The start-session plugin is tested separately because isAttachAllowed does not include it;
      // for example, a line containing "/?" fails isAttachAllowed but can still pass through this
      // check.
      if (!AcsStringUtil.isValidNonEmptyString(tokenizedArgs)
         || isAttachAllowed(tokenizedArgs)
         || isDesiredPlugin(tokenizedArgs, "com.ibm.iaccess.hod.plugins.AcsStartSessionPlugin"))
      {
         // connectServer runs the full handshake, so true here means a running instance already
         // accepted this user and display.
         boolean connected = connectServer();
         if ((!connected) && (!isClient))
         {
            setName("ACS Attach Thread");
            debug("Starting ACS Attach Thread");
            /**
             * Only a port other than the default one needs to be saved in the generated port file
             */
            final int result = startServer();
            // The default port is always tried first by clients, so only a different port has to
            // be written to the file that getGeneratedPort reads.
            if (DEFAULTPORT != result) saveGeneratedPort(result);
            mode = MODE_SERVER_MAIN;
         }
         else
         {
            // A GUI request with no reachable server starts a server in this JVM, stored as the
            // singleton, and then retries. The request can therefore end up served by the same JVM
            // that made it.
            if ((isClient) && (!connected))
            {
               /**
                * Attempt to put the attach server in the background so this JVM
                * can continue while a newly minted JVM attaches
                */
               instance = new AcsAttachThread(args.clone(), false);
               instance.start();
               
               /** Try the client connection again */
               connected = connectServer();
            }
            
            setName("ACS Attach Client");
            debug("Starting ACS Attach Client: " + connected);
            debug(tokenizedArgs);
            // Client mode is set even when connected is still false; runClient then sends nothing
            // because the handshake flag was never set.
            mode = MODE_CLIENT;
         }
      }
      else 
      {
         mode = MODE_STANDALONE;
      }
   }

   /**
    * Builds the server-side thread for one accepted connection. isClientRequest is set true, so
    * received command lines pass isAttachAllowed unless they ask for help. Peers that are neither
    * loopback nor the local host are logged and refused by throwing.
    */
   private AcsAttachThread(Socket socket) throws IOException
   {
      super("ACS Attach Connection");
      debug("Starting ACS Attach Connection");
      
      isClientRequest = true;
      generatedPort = null;

      this.socket = socket;
      
      /**
       * Do not allow remote JVMs to connect through this thread.
       */
      if ((!socket.getInetAddress().isLoopbackAddress())
            && (!InetAddress.getLocalHost().equals(socket.getInetAddress())))
      {
         final String msg = "Remote connect attempt blocked from " + socket.getInetAddress() + " : " + socket.getPort();
         AcsLogUtil.logSevere(msg);
         throw new IOException(msg);
      }

      // Streams are opened here, before start(), so runServerThread can read at once.
      initReaderWriter();
      mode = MODE_SERVER_THREAD;
   }
   
   /**
    * Starts up the AcsAttachThread that processes attach requests
    * 
    * @param args the command line arguments
    */
   public static synchronized void startAttachThread(String[] args)
   {
      // The method is synchronized and checks the singleton, so only one attach thread is created
      // per JVM. In client mode the caller blocks in join until runClient finishes. When the
      // attach succeeds, runClient calls System.exit, so join does not return in that case.
      if (null != instance)
      {
         debug("The ACS Attach Server thread is already running.");
      }
      else
      {
         try
         {
            instance = new AcsAttachThread(args, false);
            instance.start();
            // In server mode the call returns at once, and the accept loop keeps running on the
            // started thread.
            if (instance.mode == MODE_CLIENT)
            {
               debug("Waiting for the client attach to finish...");
               instance.join();
               debug("Exit from join()");
            }
         }
         catch (Exception e2)
         {
            debug(e2);
         }
      }
   }
   
   /**
    * Starts an AcsAttachThread to handle the attach request from the GUI. A new AcsAttachThread will
    * be started, an attach request will be issued, and this JVM will wait for the server JVM
    * to process the requested arguments. The return code will indicate if the attach was successful
    * or not.
    * @param args the GUI-driven arguments that were originally passed to ACS
    * @return true if the attach was successful
    */
   public static synchronized boolean useAttachThread(String[] args)
   {
      try
      {
         // isClient true makes any non-help argument line eligible; if no server answers, the
         // constructor starts one inside this JVM before connecting.
         final AcsAttachThread guiAttach = new AcsAttachThread(args, true);
         guiAttach.start();
         debug("Waiting for the client attach to finish...");
         guiAttach.join();
         debug("Exit from join() rc = "+guiAttach.hasSuccessfulHandshakeCompleted);
         // Read only after join, so the value is the one left by the finished client thread.
         return guiAttach.hasSuccessfulHandshakeCompleted;
      }
      catch (Exception e2)
      {
         debug(e2);
         return false;
      }
   }
   

   
   /**
    * Joins the arguments with DELIMITER, with no delimiter before the first one; for example ["a",
    * "b c"] gives "a?b c", and an empty array gives "".
    */
   private String arrayToTokenString(String[] args)
   {
      String tokenized = "";
      
      if (0 < args.length)
      {
         StringBuffer wholeLine = null;
         
         for (final String arg : args)
         {
            if (null == wholeLine)
                wholeLine = new StringBuffer(arg);
            else 
               wholeLine.append(DELIMITER + arg);
         }
         tokenized = wholeLine.toString();
      }
      
      debug("Tokenized arguments: >"+tokenized+"<");
      
      return tokenized;
   }

   /**
    * Splits a line on DELIMITER with StringTokenizer, which drops empty tokens: "a??b" gives ["a",
    * "b"]. Empty arguments therefore do not survive a round trip, and an argument that contains
    * "?" comes back split in two.
    */
   private String[] tokenStringToArray(String line)
   {
      final StringTokenizer st = new StringTokenizer(line, DELIMITER);
      final String[] temp = new String[st.countTokens()];
      
      // Starts at -1 because the index is pre-incremented before each store; countTokens sized the
      // array exactly.
      int i = -1;
      while (st.hasMoreTokens())
      {
         final String piece = st.nextToken();
         temp[++i] = piece;
      }

      // The per-element dump is done only when config-level logging is enabled.
      if (AcsLogUtil.isConfigLoggable())
      {
         debug("Tokenized string: "+line);
         
         for (int j = 0 ; j < temp.length; j++) debug("["+j+"]: "+temp[j]);
      }
      
      return temp;   
   }
   
   private void initReaderWriter() throws IOException
   {
      pw = new PrintWriter(socket.getOutputStream(), true);
      br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
   }
   
   /**
    * Tries the default port first and then the port from the file, giving each attempt a 10-second
    * read timeout. It returns true only when doHandshake completed. doHandshake returns true
    * without setting the flag when the attach is not allowed, and that case still gives false
    * here. On failure every resource is closed.
    */
   private boolean connectServer() throws IOException
   {
      final long t1 = new Date().getTime();
      
      try
      {
         /**
          * The default port has higher priority than the generated file.
          */
         socket = new Socket("localhost", DEFAULTPORT);
         // With the timeout, a readLine against a silent peer throws after 10000 ms; the exception
         // is caught below instead of hanging the starting JVM.
         socket.setSoTimeout(10000);
         doHandshake();
      }
      catch (final Exception ignore)
      {
         debug(ignore.toString());
      }
      
      // The second attempt is made when the default port could not be reached or refused the
      // handshake. getGeneratedPort returns -1 without a file, and a Socket with port -1 throws
      // IllegalArgumentException, which the catch absorbs.
      if ((null == socket) || (!hasSuccessfulHandshakeCompleted))
      {
         try
         {

            socket = new Socket("localhost", getGeneratedPort());
            socket.setSoTimeout(10000);
            doHandshake();
         }
         catch (final Exception ignore2)
         {
            debug(ignore2.toString());
         }
      }
      
      if ((null != socket) && (hasSuccessfulHandshakeCompleted))
      {
         final long t2 = new Date().getTime();
         debug("AcsAttachThread"+"connectServer() took " + (t2 - t1) + " ms to complete");
         return true;
      }
      // In the constructor serverSocket is still null here, so only the client streams and socket
      // are closed.
      clean();
      final long t2 = new Date().getTime();
      debug("AcsAttachThread"+"connectServer() took " + (t2 - t1) + " ms to complete");
      return false;
   }
   
   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private class ShutdownHook extends Thread
   {
      /**
       * Runs at JVM exit and closes the server socket. That releases the port and makes the
       * blocked accept in runServer throw, ending its loop.
       */
      public void run()
      {
         clean();
      }
   }

   /**
    * 
    * @return the port where this server is running, or -1 if no port could be opened
    */
   private int startServer()
   {
      // Scans upward from DEFAULTPORT to 64999 and keeps the first port that binds. The shutdown
      // hook is registered only after a successful bind, so one hook is added per server.
      for (int port = DEFAULTPORT; port < 65000; ++port)
      {
         try
         {
            serverSocket = new ServerSocket(port);
            Runtime.getRuntime().addShutdownHook(new ShutdownHook());
            return port;
         }
         catch (final IOException e)
         {
            if (port == DEFAULTPORT) debug("Could not listen on the default port.");
            continue;
         }
      }
      debug("Failed to find an open port.");
      return -1;
   }

   /**
    * Replaces any old file with one holding the port and a newline. deleteOnExit removes it when
    * this JVM exits normally, so a stale port is not left for later clients.
    */
   private void saveGeneratedPort(final int port) throws IOException
   {
      if (generatedPort.exists())
         generatedPort.delete();
      generatedPort.createNewFile();
      generatedPort.deleteOnExit();
      
      final BufferedWriter bw = new BufferedWriter(new FileWriter(generatedPort));
      bw.write(port+"\n");
      bw.close();
   }
   
   /**
    * Look in the generated port file for the attach port
    * @return the port stored in the generated port file, or -1 if there is none
    * @throws IOException
    */
   private int getGeneratedPort() throws IOException
   {
      // Reads only the first line. A missing file, an empty file (readLine gives null and parseInt
      // throws) or non-numeric text all give -1.
      if (generatedPort.exists())
      {
         final BufferedReader br = new BufferedReader(new FileReader(generatedPort));
         final String readSocket = br.readLine();
         br.close();
         
         try
         {
            return Integer.parseInt(readSocket);
         }
         catch (final NumberFormatException e)
         {
            return -1;
         }
      }

      return -1;
   }
   
   /**
    * Closes each resource in its own try so one failing close does not stop the rest. It is
    * reached from connectServer failures, the finally blocks of all three loops and the shutdown
    * hook.
    */
   private void clean()
   {
      AcsLogUtil.logEntryPoint(this, pw, br, socket, serverSocket);
      
      if (null != pw)
      {
         try
         {
            pw.close();
         }
         catch (final Exception e)
         {
            AcsLogUtil.logWarning(e);
         }
      }
      if (null != br)
      {
         try
         {
            br.close();
         }
         catch (final Exception e)
         {
            AcsLogUtil.logWarning(e);
         }
      }
      
      if (null != socket)
      {
         try
         {
            socket.close();
         }
         catch (final Exception e)
         {
            AcsLogUtil.logWarning(e);
         }
      }

      if (null != serverSocket)
      {
         try
         {
            serverSocket.close();
         }
         catch (final Exception e)
         {
            AcsLogUtil.logWarning(e);
         }
      }
    
      AcsLogUtil.logReturn(this);
   }
   
   /**
    * Text messages go to the log at FINE, while the Exception overload below logs at SEVERE.
    */
   private static void debug(String text)
   {
      AcsLogUtil.log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, text));
   }
   
   private static void debug(Exception e)
   {
      AcsLogUtil.log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.SEVERE, e));
   }
   
   /**
    * Accepts connections for as long as serverSocket is set, handing each to a new connection
    * thread. The loop ends when accept or the connection constructor throws; closing the socket
    * from the shutdown hook surfaces as a SocketException.
    */
   private void runServer()
   {
      try
      {
         while (null != serverSocket)      
         {
            new AcsAttachThread(serverSocket.accept()).start();
         }
      }
      catch (SocketException e)
      {
         debug(e.toString());
      }
      catch (Exception e)
      {
         debug(e);
      }
      finally
      {
         clean();
      }
   }
   
   /**
    * Serves one client connection as a line-driven exchange. A client is expected to send PING,
    * USER, DISPLAYID, optionally BASEDIR, and then one CMD or GUICMD. Each command gets one reply
    * and then ends the connection, and finally closes it. Unrecognized lines get no reply, so the
    * client waits until its 10-second timeout.
    */
   private void runServerThread()
   {
      try
      {
         String inputLine = br.readLine();
          while (null != inputLine)
          {
             debug("Response: "+inputLine);
             if (inputLine.equals(ACSPING))
             {
                debug("Responding to client request");
                pw.println(ACSPONG);
             }
             else if (inputLine.startsWith(ACSCMD))
             {
                final String args = inputLine.substring(ACSCMD.length());
                // isClientRequest is true on connection threads, so this passes for any non-help
                // arguments once user and display have matched.
                if (userMatched && displayMatched && isAttachAllowed(args))
                {
                   final String[] clArgs = tokenStringToArray(args); 
                   debug("Performing the attach from scratch");
                   // The client's arguments are processed inside this, the original, JVM.
                   AcsEnvironment.getEnvironment().runAttach(clArgs);
                   pw.println(ACSOK);
                   break;
                }
                else
                {
                   debug("An illegal command was submitted for attach (and was ignored): " + args);
                   pw.println("Fail");
                   break;
                }
             }
             else if (inputLine.startsWith(ACSGUICMD) && userMatched && displayMatched)
             {
                final String guiArgs = inputLine.substring(ACSGUICMD.length());
                final String[] clArgs = tokenStringToArray(guiArgs);
                debug("Performing the attach from SessionManager");
                try
                {
                   Class<?> sessionManagerClass;
                   // The class is looked up by name at run time. Any failure, including fewer than
                   // two tokens (ArrayIndexOutOfBoundsException at clArgs[1]), is caught and
                   // answered with "Fail".
                   sessionManagerClass = Class.forName("com.ibm.eNetwork.HOD.acs.SessionManager");
                   Method startMethod = sessionManagerClass.getMethod("start", String.class, boolean.class);
                   // start is invoked as a static method (null receiver); the first token is
                   // passed as a String and the second is parsed as a boolean.
                   startMethod.invoke(null, clArgs[0], Boolean.parseBoolean(clArgs[1]));
                   pw.println(ACSOK);
                   break;
               }
               catch (Exception e)
               {
                   debug(e);
                  pw.println("Fail");
                  break;
               }
             }
             else if (inputLine.startsWith(ACSUSER))
             {
                final String clientUserName = inputLine.substring(ACSUSER.length());
                debug("client username = "+clientUserName);
                final String serverUserName = System.getProperty("user.name");
                debug("server username = "+serverUserName);
                // The comparison ignores case. On mismatch the server's own user name is sent
                // back, and the client treats any reply other than ACSOK as a rejection.
                if (clientUserName.equalsIgnoreCase(serverUserName))
                {
                    userMatched = true;
                    pw.println(ACSOK);
                }
                else
                {
                   debug("Usernames did not match; rejecting attach");
                   pw.println(serverUserName);
                }
             }
             else if (inputLine.startsWith(ACSDISPLAYID))
             {
                final String clientDisplayId = inputLine.substring(ACSDISPLAYID.length());
                debug("client display ID = "+clientDisplayId);
                // The server computes its ID the same way as the client, so the IDs match only
                // when both JVMs have the same user and display.
                final String serverDisplayId = getUniquePlatformDisplayID();
                debug("server display ID = "+serverDisplayId);
                if (clientDisplayId.equalsIgnoreCase(serverDisplayId))
                {
                    displayMatched = true;
                    pw.println(ACSOK);
                }
                else
                {
                   debug("Display ID did not match; rejecting attach");
                   pw.println(serverDisplayId);
                }
             }
             else if (AcsProperties.getProperties().isUniqueSessionManager() && inputLine.startsWith(ACSBASEDIR))
             {
                final String clientBaseDir = inputLine.substring(ACSBASEDIR.length());
                debug("client base dir = "+clientBaseDir);
                final String serverBaseDir = AcsDirectoryNames.CONFIGURATION_ROOT;
                debug("server base dir = "+serverBaseDir);
                if (clientBaseDir.equalsIgnoreCase(serverBaseDir))
                    pw.println(ACSOK);
                else
                {
                   debug("base dir did not match; rejecting attach");
                   pw.println(serverBaseDir);
                }
             }
             else
             {
                debug("Unrecognized: " + inputLine);
             }
             
            inputLine = br.readLine();
         }
      }
      catch (Exception e)
      {
         debug(e);
      }
      finally
      {
         clean();
      }
   }
   
   /**
    * If the tokenized arguments do not allow an attach, then do nothing
    * and continue (return true). 
    * For all other cases, the handshake is made with the original JVM.
    * 
    * @return boolean success this handshake okays an attach
    */
   private boolean doHandshake()
   {
      // Returns true without any network traffic when the arguments do not qualify, leaving the
      // flag false. Otherwise it sends each handshake line and waits for its reply, stopping at
      // the first reply that is not the expected one. The flag is set only when every step has
      // answered.
      try
      {
         if (!(isAttachAllowed(tokenizedArgs)))
         {
            debug("Client attach is unnecessary so there is nothing to do.");
            return true;
         }
         debug("Client attach is requested");
         
         AcsClassloader.getClassLoader().productSeemsStarted();
         
         initReaderWriter();

         pw.println(ACSPING);
         String inputLine;
         
         debug("Sending ACSPING");
         inputLine = br.readLine();
         debug("Received response: "+inputLine);
         if (ACSPONG.equals(inputLine))
         {
            final String plineuser = ACSUSER + System.getProperty("user.name");
            pw.println(plineuser);

            debug("Sending "+plineuser);
            inputLine = br.readLine();
            debug("Received response: "+inputLine);
            if (ACSOK.equals(inputLine))
            {
               final String pline = ACSDISPLAYID + getUniquePlatformDisplayID();
               pw.println(pline);

               debug("Sending "+pline);
               inputLine = br.readLine();
               debug("Received response: "+inputLine);
               if (ACSOK.equals(inputLine)) 
               {
                  // When the property is off, inputLine still holds the ACSOK from the display
                  // step, so the check below passes without a base-directory exchange.
                  if (AcsProperties.getProperties().isUniqueSessionManager())
                  {
                     final String bline = ACSBASEDIR + AcsDirectoryNames.CONFIGURATION_ROOT;
                     pw.println(bline);
                     debug("Sending "+bline);
                     inputLine = br.readLine();
                     debug("Received response: "+inputLine);
                  }
                  
                  if (ACSOK.equals(inputLine))
                  {
                     debug ("Command successfully attached to existing ACS JVM.");
                     hasSuccessfulHandshakeCompleted = true;
                     return true;
                  }
                  else
                  {
                     debug("Base dir did not match: "+inputLine);
                  }
               }
               else
               {
                  debug("Display ID did not match: "+inputLine);
               }
            }
            else
            {
               debug("Username did not match: "+inputLine);
            }
         }
         else
         {
            debug("Unrecognized response: "+inputLine);
         }
      }
      catch (Exception e)
      {
         debug(e);
      }
      return false;
   }
   
   /**
    * Called by the client, this will communicate with
    * the server and then clean its connections when finished.
    */
   private void runClient()
   {
      // Sends the arguments over a connection that has already completed its handshake, then reads
      // one reply. The connection is always closed in finally. A failed handshake or arguments
      // that do not qualify mean nothing is sent.
      try
      {
         if (!(isAttachAllowed(tokenizedArgs)))
         {
            debug("Client attach is unnecessary so there is nothing to do.");
            return;
         }

         if (hasSuccessfulHandshakeCompleted)
         {
            String pline;
            // Only a line that is exactly "/plugin=sm", ignoring case and surrounding spaces,
            // counts. It forces the ACSCMD form even for a GUI request, so the server runs
            // runAttach instead of calling SessionManager.
            boolean isAttaching = "/plugin=sm".equalsIgnoreCase(tokenizedArgs.trim());
            /**
             * When the handshake has been completed successfully, send the 
             * original arguments.
             */
            if (isClientRequest && !isAttaching)
            {
               // The GUI form makes the server call SessionManager.start with the first token as a
               // String and the second as a boolean.
               pline = ACSGUICMD + tokenizedArgs;
            }
            else
            {
               pline = ACSCMD + tokenizedArgs;
            }
            pw.println(pline);

            debug("Sending "+pline);
            final String inputLine = br.readLine();
            debug("Received response: "+inputLine);
            if (ACSOK.equals(inputLine))
            {
               // A GUI client records success and returns to useAttachThread. A command-line
               // client ends this JVM with exit status 1, since the running instance now owns the
               // request.
               if (isClientRequest)
               {
                  debug ("Command successfully attached to existing ACS JVM.");
                  hasSuccessfulHandshakeCompleted = true;
               }
               else
               {
                  debug ("Command successfully attached to existing ACS JVM; exiting this JVM.");
                  System.exit(1);
               }
            }
            else
            {
               debug("Attach was not succesful: "+inputLine);
            }
         }
      }
      catch (Exception e)
      {
         debug(e);
      }
      finally
      {
         clean();
      }
   }
   
   /**
    * @param s the tokenized arguments
    * @return true if this JVM should do the attach or 
    * false if ACS was launched with a direct invocation instead of a 
    * relay through the attach thread.
    */
   private boolean isAttachAllowed(String s)
   {
      // Help requests never attach. Otherwise the line must name one of two plugins or be a
      // session file, unless this is a client-request instance, which accepts anything. A null
      // line makes every helper return false, so it qualifies only when isClientRequest is true.
      return (!isTryingToPrintHelp(s))
             && ((isDesiredPlugin(s, "com.ibm.iaccess.hod.plugins.AcsGlobalHodPlugin"))
                 || (isDesiredPlugin(s, "com.ibm.iaccess.hod.plugins.AcsSystemHodPlugin"))
                 || (isDesiredFileExtension(s))
                 || (isClientRequest));
   }
   
   /**
    * Checks whether the arguments contain the /plugin= option of the given plugin class
    */
   private static boolean isDesiredPlugin(String fullLine, String pluginClassName)
   {
      // Loads the plugin class, creates an instance and calls its getCLName, then searches for
      // "/plugin=<name>" anywhere in the line, ignoring case. A missing class, a failing call or a
      // null line all yield false after logging.
      try
      {
         final Class<?> c = Class.forName(pluginClassName);         
         final String name = "/plugin="+c.getMethod("getCLName").invoke(c.newInstance()).toString();
         debug("name: "+name);
         
         return (fullLine.toLowerCase(LOC_US).indexOf(name.toLowerCase(LOC_US)) >= 0);
      } 
      catch (Exception justTestingIfPresent)
      {
         debug(justTestingIfPresent);
      }
      return false;
   }

   /**
    * Checks whether the arguments name an existing session file
    */
   private static boolean isDesiredFileExtension(String fullLine)
   {
      // Treats the whole joined line as one path, so it only matches when the line is a single
      // argument naming an existing file that ends in one of EXTENSIONS, compared in lower case. A
      // null line throws inside new File and is swallowed, giving false.
      try
      {
         final File f = new File(fullLine);
         if (f.exists())
         {
            for (final String s : EXTENSIONS)
            {
               if (fullLine.toLowerCase(LOC_US).endsWith(s))
               {
                  return true;
               }
            }
         }
      } 
      catch (final Exception justTestingIfPresent)
      {
      }
      return false;
   }

   /**
    * True when "/?" appears anywhere in the line; a null line throws in toLowerCase and falls
    * through to false.
    */
   private static boolean isTryingToPrintHelp(String fullLine)
   {
      try
      {
         final boolean isHelp = fullLine.toLowerCase(LOC_US).indexOf("/?") >= 0;
         AcsLogUtil.logConfig("Help request = "+isHelp);
         return isHelp; 
      }
      catch (final Exception ignore)
      {
      }
      return false;
   }
   
   /**
    * Builds a display ID from the user name and the DISPLAY variable, or from the
    * user name alone when running headless.
    */
   private static String getUniquePlatformDisplayID()
   {
      // Headless JVMs get "<user>_headless". With DISPLAY set, the result is "<user>_" followed by
      // its value. Without DISPLAY, the platform ID from AcsUtilities is returned without the user
      // prefix.
      final String userName = System.getProperty("user.name") + '_';
      String disp = null;
      
      if (GraphicsEnvironment.isHeadless())
      {
          disp = userName + "headless";
      }
      else
      {
         try
         {
             // getenv can throw a SecurityException; it is logged, and the null result leads to
             // the platform fallback below.
             disp = System.getenv("DISPLAY");
         }
         catch (final Throwable ignore)
         {
            AcsLogUtil.logWarning(ignore);
         }
         
         /**
          * Without a DISPLAY variable, fall back to the platform's display ID
          */
         if (null == disp)
         {
            return AcsUtilities.getUniquePlatformDisplayID();
         }
         
         disp = userName + disp;
      }
      
      return disp;
   }

   /**
    * Connection and client threads log their socket; standalone threads match no branch and end
    * immediately.
    */
   public void run()
   {
      final String socketDescription = (null == socket) ? "" : socket.toString();
      debug("Thread start: " + this.getName() + " " + socketDescription);
      if (mode == MODE_SERVER_MAIN) runServer();
      else if (mode == MODE_SERVER_THREAD) runServerThread();
      else if (mode == MODE_CLIENT) runClient();
   }
}
