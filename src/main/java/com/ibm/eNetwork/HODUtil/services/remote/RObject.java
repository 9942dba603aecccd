/*
 * Proxies method calls to an object that a remote server creates on request. The server is reached
 * either over one long-lived socket or through a new URL connection for each request. Opening
 * sends the class name and keeps the returned id in rid, with a zero id treated as failure. Every
 * later call sends through that object, and close asks the server to destroy it before the socket
 * is released. The state field records open or closed so that calls reopen a closed object, and
 * observers receive N_OPEN or N_CLOSE on each change. Static defaults choose the server for the
 * one-argument constructor and the default oneShot, which creates, invokes and discards in a
 * single exchange.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.OperationFailedException;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Observable;

/**
 * <p>
 * Allows a user to remotely invoke methods of objects on specified remote servers, reached either through a socket or
 * through a URL.
 * </p>
 * <p>
 * Example:
 * </p>
 * 
 * <ol>
 * <li>Call <code>setDefaultServer</code> to configure the information of the remote invocation server.</li>
 * <li>Create an instance of RObject with <code>new RObject("<i>remote_class_name</i>")</code>.</li>
 * <li>Use <code>invokeMethod</code> to contact the remote server and invoke the method <i>remote_method_name</i> on the
 * <i>remote_class_name</i>.
 * <span class=snippet>
 * <br>invokeMethod(<i>remote_method_name</i>);
 * <br>invokeMethod(<i>remote_method_name</i>, <i>args</i>);</span></li>
 * </ol>
 * 
 * <h3>Notes:</h3>
 * <p>
 * RObject extends Observable in order to dispatch events on state changes, e.g. when it is opened or closed.
 * </p>
 * 
 * @see #open
 * @see #close
 */

public class RObject extends Observable
{

  /**
   * The Socket
   */
  private Socket socket ;

  /**
   * The ObjectOutputStream
   */
  public ObjectOutputStream out ;

  /**
   * The ObjectInputStream
   */
  public ObjectInputStream in ;

  /**
   * The RObject ID returned
   */
  private int rid ;


  /**
   * boolean to remember it is using URL or socket
   */
  private boolean isUseURL = false ;

  /**
   * the calling HWSC's Hostname
   */
  private String hostname ;

  /**
   * the calling HWSC's Port number
   */
  private int port ;

  /**
   * the URL of the remote server
   */
  private URL url ;

  /**
   * the class name of the remote object to invoke
   */
  private String className ;

  /**
   * State changes
   */
  public static String N_CLOSE = "close" ;

  /**
   * States changes
   */
  public static String N_OPEN = "open" ;

  /**
   * RObject is open
   */
  private static int STATE_OPEN_PORT = 1 ;

  /**
   * Robject is closed
   */
  private static int STATE_CLOSE = 2 ;

  /**
   * RObect is using URL to invoke
   */
  private static int STATE_OPEN_URL = 3 ;

  /**
   * the open/close status of this RObject instance
   */
  private int state = STATE_CLOSE ;

  /**
   * The exception name for network failure
   */
  public static final String EX_NETWORK_FAILURE = "EX_NETWORK_FAILURE" ;

  /**
   * This class name
   */
  static final String TRC_CLASS_NAME = "RObject" ;

  /**
   * Trace
   */
  ClientConfigTrace trace ;

  /* ---------------------- Default Server ------------------- */

  /**
   * boolean to remember the default is URL or socket
   */
  private static boolean isDefaultURL = false ;

  /**
   * the default HWSC's Hostname
   */
  private static String defaultHostname = "127.0.0.1" ;

  /**
   * the default HWSC's Port number
   */
  private static int defaultPort = 8999 ;

  /**
   * the default URL of the remote server
   */
  private static URL defaultURL ;

  /**
   * Set the default calling <b>server</b> using url
   * 
   * @param url
   *          The url
   */
  public static void setDefaultServer(URL url)
  {
    // Only instances created after this call read the static defaults, because each constructor
    // copies them into its own fields; RObjects that already exist keep their server.
    isDefaultURL = true ;
    defaultURL = url ;
  }


  /**
   * Set the default calling <b>server</b> using <code>host</code> and <code>port</code>
   * 
   * @param hostname
   *          the host name
   * @param port
   *          the port
   */
  public static void setDefaultServer(String hostname, int port)
  {
    isDefaultURL = false ;
    if (hostname != null)
    {
      defaultHostname = hostname ;
    }
    if (port > 0)
    {
      defaultPort = port ;
    }
  }

  /**
   * Check if default server uses url or not
   * 
   * @return Boolean true if this uses url, false otherwise
   */
  public static boolean isDefaultURL()
  {
    return isDefaultURL ;
  }


  /**
   * Get URL
   * 
   * @return the default URL
   */
  public static URL getDefaultURL()
  {
    // Stays null until setDefaultServer(URL) has been called, since the field has no initializer.
    return defaultURL ;
  }

  /* ----------------- Constructor & Info -------------------- */

  /**
   * Empty constructor. For oneShot only
   */
  private RObject()
  {
    // Copies the current defaults into this instance and opens nothing. Callers set className
    // afterwards and then either open or run a one-shot.
    if (isDefaultURL)
    {
      this.isUseURL = true ;
      this.url = defaultURL ;
      trace = new ClientConfigTrace(TRC_CLASS_NAME, className + "(" + url + ")") ;
    }
    else
    {
      this.isUseURL = false ;
      this.hostname = defaultHostname ;
      this.port = defaultPort ;
      trace = new ClientConfigTrace(TRC_CLASS_NAME, className + "(" + hostname + ":" + port + ")") ;
    }
  }


  /**
   * Constructs a RObject for the remote <code>className</code> using default server setting
   * 
   * @param className
   *          the class name to construct remotely
   * @exception IOException
   * @exception DirectoryException
   */
  public RObject(String className) throws IOException, DirectoryException
  {
    // set info for default
    this() ;
    // Must be set before opening, because both openPort_work and openURL_work send className to
    // the server to create the remote object.
    this.className = className ;

    // open
    if (isUseURL)
    {
      // Opens directly rather than through open(), so no N_OPEN notification is sent during
      // construction; no observer can be registered before the constructor returns.
      openURL() ;
    }
    else
    {
      openPort() ;
    }
  }


  /**
   * Constructs a RObject for the remote <code>className</code> on <code>hostname</code> and <code>port</code>
   * 
   * @param hostname
   *          The remote host name
   * @param port
   *          The remote port number
   * @param className
   *          the class name to construct remotely
   * @exception IOException
   * @exception DirectoryException
   */
  public RObject(String hostname, int port, String className) throws IOException, DirectoryException
  {
    // set info for calling
    this.hostname = hostname ;
    // Unlike the one-argument constructor, this one ignores the static defaults entirely and
    // always uses the socket path, because isUseURL keeps its false initializer.
    this.port = port ;
    this.className = className ;
    this.trace = new ClientConfigTrace(TRC_CLASS_NAME, className + "(" + hostname + ":" + port + ")") ;

    // open
    openPort() ;
  }

  /**
   * Constructs a RObject for the remote <code>className</code> using <code>url</code>
   * 
   * @param url
   *          The url of the server
   * @param className
   *          the class name to construct remotely
   * @exception IOException
   * @exception DirectoryException
   */
  public RObject(URL url, String className) throws IOException, DirectoryException
  {
    // set info for calling
    this.url = url ;
    this.className = className ;
    this.trace = new ClientConfigTrace(TRC_CLASS_NAME, className + "(" + url + ")") ;

    // open
    openURL() ;
    // Set only after openURL returns; if it throws, the constructor fails and no instance exists.
    // Later invocations, reopens and close read this flag to choose the URL path.
    isUseURL = true ;
  }

  /**
   * Get the RObject ID
   * 
   * @return The RObject ID associated with this RObject
   */
  public int getRID()
  {
    // Zero until an open succeeds, and both open paths reject a zero id from the server, so a
    // nonzero value means a remote object was created at least once.
    return rid ;
  }


  /* ----------------- Invoke methods -------------------- */

  /**
   * Invokes a remote method on the RObject
   * 
   * @param methodName
   *          The name of the remote method
   * @return An Object representing the return value of the remote method
   * @exception DirectoryException
   */
  public Object invokeMethod(String methodName) throws DirectoryException
  {
    // A null argument array is passed on unchanged for remote methods that take no arguments.
    return invokeMethod(methodName, null) ;
  }


  /**
   * Invokes a remote method on the RObject
   * 
   * @param methodName
   *          The name of the remote method
   * @param args
   *          The arguments of the remote method
   * @return An Object representing the return value of the remote method
   * @exception DirectoryException
   */
  public synchronized Object invokeMethod(String methodName, Object[] args)
      throws DirectoryException
  {
    // Synchronized together with close, so an invocation cannot interleave with a close on the
    // same streams and rid.
    trace.logMessage(2, "invokeMethod: " + methodName) ;
    if (isUseURL)
    {
      return invokeMethodURL(methodName, args) ;
    }
    else
    {
      return invokeMethodPort(methodName, args) ;
    }
  }


  /**
   * invoke method using port
   * 
   * @param methodName
   *          The name of the remote method
   * @param args
   *          The arguments of the remote method
   * @return An Object representing the return value of the remote method
   * @exception DirectoryException
   */
  private Object invokeMethodPort(String methodName, Object[] args)
      throws DirectoryException
  {
    try
    {
      try
      {
        // restart the connection if it was closed
        if (state == STATE_CLOSE)
        {
          open() ;
        }
        // On the socket path the whole request and reply exchange is delegated to
        // Common.invokeMethod, which is given this instance.
        return Common.invokeMethod(this, methodName, args) ;
      }
      catch (EOFException e)
      {
        // EOF while reading may mean the connection has gone dead:
        // close the socket, reconnect and try once more.
        trace.logMessage(0, "error invoking " + methodName + ": " + e) ;
        trace.logException(1, e) ;
        // close() first tries to destroy the old remote object over the dead streams, and that
        // IOException is swallowed. open() then creates a new remote object with a new rid, so any
        // state held by the old object on the server is gone before the single retry.
        close() ;
        open() ;
        // This retry is made only once: a second EOFException is an IOException and falls through
        // to the outer handler.
        return Common.invokeMethod(this, methodName, args) ;
      }
    }
    catch (IOException e2)
    {
      // Every other IOException ends here, including one thrown by open() or by the retry. The
      // object is closed, and the caller sees only a DirectoryException named EX_NETWORK_FAILURE.
      trace.logMessage(0, "error invoking " + methodName + ": " + e2) ;
      trace.logException(1, e2) ;
      // clean up stale connection
      close() ;
    }

    throw new DirectoryException(EX_NETWORK_FAILURE) ;
  }


  /**
   * invoke method using URL
   * 
   * @param methodName
   *          The name of the remote method
   * @param args
   *          The arguments of the remote method
   * @return An Object representing the return value of the remote method
   * @exception DirectoryException
   */
  private Object invokeMethodURL(String methodName, Object[] args) throws DirectoryException
  {
    // Dispatches on the security-manager setting. "IE" asserts network permission through
    // PolicyEngine, and any other value goes through the PrivilegeManager route, which acts only
    // for "NS".
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      return invokeMethodURL_IE(methodName, args) ;
    }
    else
    {
      return invokeMethodURL_other(methodName, args) ;
    }
  }

  private Object invokeMethodURL_IE(String methodName, Object[] args) throws DirectoryException
  {
    try
    {
      // A failed assertion is only logged and the request still goes ahead, so a refusal surfaces
      // later from the network call itself.
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "invokeMethodURL: " + e) ;
    }

    return invokeMethodURL_work(methodName, args) ;
  }

  private Object invokeMethodURL_other(String methodName, Object[] args) throws DirectoryException
  {
    /* Enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        // The class is loaded by reflection, so this code has no compile-time dependency on it. If
        // the class is absent, the exception is caught and logged and the call proceeds without
        // the privilege.
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "invokeMethodURL: " + e) ;
    }

    return invokeMethodURL_work(methodName, args) ;
  }

  private Object invokeMethodURL_work(String methodName, Object[] args) throws DirectoryException
  {
    try
    {
      // recreate the remote object if it was closed
      if (state == STATE_CLOSE)
      {
        open() ;
      }
      // Every URL invocation opens a new URLConnection, because the URL path keeps no connection
      // between calls; only rid ties the requests to the same remote object.
      URLConnection theURLConnection = setupURLConnection(url) ;

      // send data to URL
      ObjectOutputStream out = Common.setupOutputStream(theURLConnection
          .getOutputStream()) ;
      Common.invokeMethodSend(out, rid, methodName, args, true) ;
      // The request body is written and closed before the reply is read, so the complete request
      // has been sent when getInputStream is called.
      out.close() ;

      // get data back from URL
      ObjectInputStream in = Common.setupInputStream(theURLConnection
          .getInputStream()) ;
      Object retObject = Common.invokeMethodReturn(in) ;
      in.close() ;

      return retObject ;
    }
    catch (IOException e)
    {
      // Unlike the socket path, there is no retry here. The failure closes the object, so the next
      // call re-creates the remote object through open().
      trace.logMessage(0, "error invoking " + methodName + ": " + e) ;
      trace.logException(1, e) ;
      // clean up stale connection
      close() ;
    }

    throw new DirectoryException(EX_NETWORK_FAILURE) ;
  }


  /* ----------------- Open RObject -------------------- */

  /**
   * Allocates and initializes an RObject remotely using a preconfigured class name and arguments
   * 
   * @exception DirectoryException
   * @exception IOException
   */
  public void open() throws IOException, DirectoryException
  {
    // Public so callers can reopen after close(). It does not check state, so each call creates a
    // new remote object and overwrites rid.
    if (isUseURL)
    {
      openURL() ;
    }
    else
    {
      openPort() ;
    }

    // Observers are told only after the open succeeds; an exception from either path skips the
    // notification.
    notifyChange(N_OPEN) ;
  }


  /**
   * Allocates and initializes an RObject remotely using a socket connection
   * 
   * @exception DirectoryException
   * @exception IOException
   */
  private void openPort() throws IOException, DirectoryException
  {
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      openPort_IE() ;
    }
    else
    {
      openPort_other() ;
    }
  }

  private void openPort_IE() throws IOException, DirectoryException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "open: " + e) ;
    }

    openPort_work() ;
  }

  private void openPort_other() throws IOException, DirectoryException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "open: " + e) ;
    }

    openPort_work() ;
  }


  private void openPort_work() throws IOException, DirectoryException
  {
    try
    {
      // If the Socket constructor throws, socket keeps its previous value. That value is null on a
      // first open, or a socket already closed by close() on a reopen.
      socket = new Socket(hostname, port) ;
      out = Common.setupOutputStream(socket.getOutputStream()) ;
      in = Common.setupInputStream(socket.getInputStream()) ;
    }
    catch (IOException e)
    {
      // Logging is skipped when BaseEnvironment.isAcsPackage() is true; the exception is rethrown
      // in either case.
      if (!BaseEnvironment.isAcsPackage())
      {
        trace.logMessage(0, "open:" + e) ;
        trace.logException(3, e) ;
      }

      if (socket != null)
      {
        try
        {
          socket.close() ;
        }
        catch (IOException e2)
        {
        }
      }

      throw e ;
    }

    // The creation handshake runs over the streams just set up; a rid of 0 means the server did
    // not create the object.
    rid = Common.createRObject(out, in, className, null) ;

    if (rid == 0)
    {
      // closePort releases the new socket before the failure is reported. state is not set to
      // open, so a later invocation tries to open again.
      closePort() ;
      throw new OperationFailedException("Failed to create RObject: "
          + className + " on " + hostname + "(" + port + ")") ;
    }

    // State changes only after a nonzero rid, so close() never sends a destroy for an object whose
    // creation failed.
    state = STATE_OPEN_PORT ;
  }

  /**
   * Allocates and initializes an RObject remotely using a server servlet connection
   * 
   * @exception DirectoryException
   * @exception IOException
   */
  private void openURL() throws IOException, DirectoryException
  {
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      openURL_IE() ;
    }
    else
    {
      openURL_other() ;
    }
  }

  private void openURL_IE() throws IOException, DirectoryException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "openURL: " + e) ;
    }

    openURL_work() ;
  }

  private void openURL_other() throws IOException, DirectoryException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "openURL: " + e) ;
    }

    openURL_work() ;
  }


  private void openURL_work() throws IOException, DirectoryException
  {
    // Creation over a URL is one request and reply exchange. No stream or connection is kept
    // afterwards, only the returned rid and the URL.
    URLConnection theURLConnection = setupURLConnection(url) ;

    // send data to URL
    ObjectOutputStream out = Common.setupOutputStream(theURLConnection
        .getOutputStream()) ;
    Common.createRObjectSend(out, className, null, 256) ;
    out.close() ;

    // get data back from URL
    ObjectInputStream in = Common.setupInputStream(theURLConnection
        .getInputStream()) ;
    // Both streams are closed right after use, so a zero rid below leaves nothing to release,
    // unlike openPort_work.
    rid = Common.createRObjectReturn(in) ;
    in.close() ;

    if (rid == 0)
    {
      throw new OperationFailedException("Failed to create RObject: "
          + className + " using " + url) ;
    }

    state = STATE_OPEN_URL ;
  }


  /* ----------------- Close RObject -------------------- */

  /**
   * Close the connection with the remote server and destroy remote RObject
   */
  public synchronized void close()
  {
    // Synchronized with invokeMethod, so a close cannot cut into an exchange already in progress
    // on the same object.
    trace.logMessage(3, "close") ;
    // return if the connection is closed
    if (state == STATE_CLOSE)
    {
      // Returns early on an already closed object, so a second close neither contacts the server
      // nor notifies observers again.
      return ;
    }

    // tell the remote side to destroy the remote object
    try
    {
      trace.logMessage(2, "destroying robj: " + rid) ;
      // An IOException while destroying is ignored, because the connection is being torn down
      // anyway. Local resources are still released and observers are still notified.
      if (isUseURL)
      {
        destroyRobjURL() ;
      }
      else
      {
        destroyRobjPort() ;
      }
    }
    // if remote object was already dead, no need to worry about destroying it
    catch (IOException e)
    {
    }

    if (isUseURL)
    {
      closeURL() ;
    }
    else
    {
      closePort() ;
    }

    // State is set to closed before observers run, so an observer that calls open() starts from a
    // closed object.
    state = STATE_CLOSE ;
    notifyChange(N_CLOSE) ;
  }

  /**
   * destroy the remote object in the servlet
   */
  private void destroyRobjURL() throws IOException
  {
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      destroyRobjURL_IE() ;
    }
    else
    {
      destroyRobjURL_other() ;
    }
  }

  private void destroyRobjURL_IE() throws IOException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "destroyRobjURL: " + e) ;
    }

    destroyRobjURL_work() ;
  }

  private void destroyRobjURL_other() throws IOException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "destroyRobjURL: " + e) ;
    }

    destroyRobjURL_work() ;
  }


  private void destroyRobjURL_work() throws IOException
  {
    // The URL path has to send rid on its own new connection, because no connection survives from
    // the request that created the object.
    URLConnection theURLConnection = setupURLConnection(url) ;

    // send data to URL
    ObjectOutputStream out = Common.setupOutputStream(theURLConnection
        .getOutputStream()) ;
    Common.destroyRObject(out, rid, 256) ;
    // The reply is not read, but opening and closing the input stream completes the request.
    out.close() ;

    // no data sent back
    theURLConnection.getInputStream().close() ;
  }

  /**
   * destroy the remote object in hwsc
   */
  private void destroyRobjPort() throws IOException
  {
    // Sent over the still-open socket streams; close() calls closePort only after this returns or
    // fails.
    Common.destroyRObject(out, rid) ;
  }

  /**
   * close URL connection
   */
  private void closeURL()
  {
    // no socket is kept for URL connections, nothing to do here
  }

  /**
   * close port connection
   */
  private void closePort()
  {
    try
    {
      // Each close has its own try block, so a failure on one stream still lets the other stream
      // and then the socket be closed.
      in.close() ;
    }
    catch (IOException e2)
    {
    }
    ;
    try
    {
      out.close() ;
    }
    catch (IOException e3)
    {
    }
    ;
    try
    {
      socket.close() ;
    }
    catch (IOException e4)
    {
    }
    ;
  }

  /**
   * set up url stream
   */
  private URLConnection setupURLConnection(URL url) throws IOException
  {
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      return setupURLConnection_IE(url) ;
    }
    else
    {
      return setupURLConnection_other(url) ;
    }
  }

  private URLConnection setupURLConnection_IE(URL url) throws IOException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "setupURLConnection: " + e) ;
    }

    return setupURLConnection_work(url) ;
  }

  private URLConnection setupURLConnection_other(URL url) throws IOException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "setupURLConnection: " + e) ;
    }
    return setupURLConnection_work(url) ;
  }

  private URLConnection setupURLConnection_work(URL url) throws IOException
  {
    // Opens a new connection for every URL request; the callers layer the object streams on it.
    URLConnection theURLConnection = url.openConnection() ;

    // Both directions are enabled because every request writes a serialized body and then opens
    // the reply. Caching is turned off so that each request reaches the server.
    theURLConnection.setDoOutput(true) ;
    theURLConnection.setDoInput(true) ;
    theURLConnection.setUseCaches(false) ;

    return theURLConnection ;
  }

  /* ----------------- Create OneShot RObject -------------------- */

  /**
   * Open an RObject using default configuration and invokes <code>methodName</code> once, closing the connection when it's
   * finished.
   * 
   * @param className
   *          The class name
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  public static Object oneShot(String className, String methodName, Object[] args)
      throws DirectoryException
  {
    // The private constructor copies the default server, and className is filled in afterwards. No
    // remote object exists until doOneShot runs, and the instance is discarded after it.
    RObject rObj = new RObject() ;
    rObj.className = className ;
    return rObj.doOneShot(methodName, args) ;
  }


  /**
   * Open an RObject on the specified server and invokes <code>methodName</code> once, closing the connection when it's
   * finished.
   * 
   * @param hostname
   *          The remote host name
   * @param port
   *          The remote port number
   * @param className
   *          The class name
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  public static Object oneShot(String hostname, int port, String className, String methodName, Object[] args)
      throws DirectoryException
  {
    RObject rObj = new RObject() ;
    // These assignments replace the defaults copied by the private constructor; the trace label
    // built there still shows the default server.
    rObj.isUseURL = false ;
    rObj.hostname = hostname ;
    rObj.port = port ;
    rObj.className = className ;
    return rObj.doOneShot(methodName, args) ;
  }

  /**
   * Open an RObject on the specified url and invokes <code>methodName</code> once, closing the connection when it's
   * finished.
   * 
   * @param url
   *          the url of the remote server
   * @param className
   *          The class name
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  public static Object oneShot(URL url, String className, String methodName, Object[] args)
      throws DirectoryException
  {
    RObject rObj = new RObject() ;
    rObj.isUseURL = true ;
    rObj.url = url ;
    rObj.className = className ;
    return rObj.doOneShot(methodName, args) ;
  }


  /**
   * Open an RObject using configured URL or Socket and invokes <code>methodName</code> once, closing the connection when
   * it's finished.
   * 
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  private Object doOneShot(String methodName, Object[] args) throws DirectoryException
  {
    // The one-shot path never changes state or rid and never notifies observers; each call is
    // complete in itself.
    if (isUseURL)
    {
      return doOneShotURL(methodName, args) ;
    }
    else
    {
      return doOneShotPort(methodName, args) ;
    }
  }

  /**
   * Open an RObject using configured Socket and invokes <code>methodName</code> once, closing the connection when it's
   * finished.
   * 
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  private Object doOneShotPort(String methodName, Object[] args) throws DirectoryException
  {
    // Uses the same IE and other split as the persistent paths, so the permission is requested
    // again for each one-shot.
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      return doOneShotPort_IE(methodName, args) ;
    }
    else
    {
      return doOneShotPort_other(methodName, args) ;
    }
  }


  /**
   * Open an RObject using configured URL and invokes <code>methodName</code> once, closing the connection when it's
   * finished.
   * 
   * @param methodName
   *          The method name to invoke
   * @param args
   *          the arguments for the method to invoke
   * @return the return value of the invoked methodName
   * @exception DirectoryException
   */
  private Object doOneShotURL(String methodName, Object[] args) throws DirectoryException
  {
    if (Environment.getUseSecurityManager().equals("IE"))
    {
      return doOneShotURL_IE(methodName, args) ;
    }
    else
    {
      return doOneShotURL_other(methodName, args) ;
    }
  }


  private Object doOneShotPort_IE(String methodName, Object[] args)
      throws DirectoryException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "doOneShotPort: " + e) ;
    }

    return doOneShotPort_work(methodName, args) ;
  }


  private Object doOneShotPort_other(String methodName, Object[] args)
      throws DirectoryException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "doOneShotPort: " + e) ;
    }

    return doOneShotPort_work(methodName, args) ;
  }


  private Object doOneShotPort_work(String methodName, Object[] args)
      throws DirectoryException
  {
    try
    {
      // Reuses the instance fields socket, out and in, which are safe to overwrite here because
      // the instance exists only for this call.
      socket = new Socket(hostname, port) ;
      out = Common.setupOutputStream(socket.getOutputStream()) ;
      in = Common.setupInputStream(socket.getInputStream()) ;
      // Creation and invocation happen in one Common.oneShot exchange, so no rid is kept and no
      // destroy request is needed.
      Object returnObject = Common.oneShot(out, in, className, null, methodName, args, 0) ;

      out.close() ;
      in.close() ;
      socket.close() ;
      return returnObject ;
    }
    catch (IOException e)
    {
      // All network errors become a DirectoryException named EX_NETWORK_FAILURE, and unlike
      // invokeMethodPort there is no retry.
      trace.logMessage(1, "doOneShotPort " + methodName + ": " + e) ;
      trace.logException(3, e) ;

      throw new DirectoryException(EX_NETWORK_FAILURE) ;
    }
  }

  private Object doOneShotURL_IE(String methodName, Object[] args)
      throws DirectoryException
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO) ;
    }
    catch (Exception e)
    {
      trace.logMessage(1, "doOneShotURL: " + e) ;
    }

    return doOneShotURL_work(methodName, args) ;
  }


  private Object doOneShotURL_other(String methodName, Object[] args)
      throws DirectoryException
  {
    /* enable access if using Netscape */
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class c = Class.forName("netscape.security.PrivilegeManager") ;
        Class[] paramTypes =
        { "".getClass() } ;
        Method m = c.getMethod("enablePrivilege", paramTypes) ;
        Object[] values =
        { "UniversalConnect" } ;
        m.invoke(c, values) ;
      }
    }
    catch (Exception e)
    {
      trace.logMessage(1, "doOneShotURL: " + e) ;
    }

    return doOneShotURL_work(methodName, args) ;
  }


  private Object doOneShotURL_work(String methodName, Object[] args)
      throws DirectoryException
  {
    try
    {
      // A single connection carries the create and the call together, so no separate open or
      // destroy request is made.
      URLConnection theURLConnection = setupURLConnection(url) ;

      // send data to URL
      ObjectOutputStream out = Common.setupOutputStream(theURLConnection
          .getOutputStream()) ;
      Common.oneShotSend(out, className, null, methodName, args, 256) ;
      out.close() ;

      // get data back from URL
      ObjectInputStream in = Common.setupInputStream(theURLConnection
          .getInputStream()) ;
      // The reply is read with the same invokeMethodReturn used for ordinary URL invocations.
      Object retObject = Common.invokeMethodReturn(in) ;
      in.close() ;

      return retObject ;
    }
    catch (IOException e)
    {
      trace.logMessage(1, "doOneShotPort " + methodName + ": " + e) ;
      trace.logException(3, e) ;

      throw new DirectoryException(EX_NETWORK_FAILURE) ;
    }
  }

  /* --------------------- Others -------------------- */

  /* Notify of changes */
  private void notifyChange(Object arg)
  {
    // Observable notifies only while its changed flag is set, so setChanged must come first.
    // notifyObservers clears the flag after notifying, and clearChanged makes sure it ends
    // cleared.
    setChanged() ;
    notifyObservers(arg) ;
    clearChanged() ;
  }
}
