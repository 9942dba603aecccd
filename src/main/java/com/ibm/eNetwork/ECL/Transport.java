/*
 * Owns the socket of one session and the reader thread that connects and reads. open starts the
 * thread. run connects, wrapping the socket in TLS at once when asked, and publishes the socket
 * and streams under the object lock. It then reports ACTIVE and loops, passing each block read to
 * receive until the stream ends or terminate clears it. terminate closes from any thread; the
 * reader then reports INACTIVE and reconnects if restart asked for it. send writes under its own
 * lock, and secureSocket swaps the streams for TLS ones in place.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.acs.PlaybackUI;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket under a session. open() connects to the session's host and port in a reader thread
 * and hands every block read from the host to receive(); send() writes to the host. The state of
 * the connection is reported to the session through SetCommStatus. Subclasses (Telnet and the
 * data stream specific NVT classes) interpret the bytes.
 */
public abstract class Transport implements Runnable
{
  protected static boolean trace = false;
  protected static int traceLevel = 0;
  protected ECLLogInterface logRASObj = null;
  protected String className = getClass().getName();
  /** name of this transport in trace lines, e.g. "TN5250 A" */
  protected String tpN = "";

  protected ECLSession ownerSession;
  protected ECLPS aPS;
  protected DataStream aDS;
  protected ECLOIA oia;

  /** true while the telnet BINARY option is in force */
  protected boolean binary = false;
  /**
   * true whenever no socket is published. It is set false only once run has connected, and
   * terminate sets it true again.
   */
  protected boolean socketClosed = true;
  /** false when the session must not be started again (e.g. TLS was required and refused) */
  protected boolean isRestartable = true;
  /**
   * Set by restart while the reader runs. run reads and clears it after the read loop, so the
   * reconnect happens once.
   */
  private boolean restartRequested = false;
  protected String originalHost;
  protected int port;
  protected boolean negotiatingTLS = false;
  public boolean TN3270E_partner = false;
  public boolean epiTransActive = false;
  public boolean wasTimedOut = false;
  protected int endingOIA = 0;

  private Socket socket;
  private InputStream in;
  private OutputStream out;
  /**
   * The reader thread. It is null when none runs, which lets open start one.
   */
  private Thread reader;
  /**
   * Kept apart from the object lock so that a blocked write does not keep terminate from closing
   * the socket.
   */
  private final Object sendLock = new Object();
  /**
   * Set by close or setForceDisconnect. If it is set while connecting, run discards the new
   * socket. After the read loop it stops a restart and makes the INACTIVE report say not
   * restartable.
   */
  private boolean forceDisconnect = false;
  private boolean connectToNextServer = false;
  private boolean tryNextSLPHost = false;
  /**
   * A counter that never drops below zero.
   */
  private int ignoreTimeout = 0;
  /**
   * 32768 bytes by default. A positive session setting or setReceiveBuffSize overrides it, and run
   * uses the value current when it starts reading.
   */
  private int receiveBuffSize = 32768;
  private String responseCode = null;
  private PlaybackUI playback = null;
  protected HODSSLIntf sslIntf = null;
  protected SSHIntf sshIntf = null;

  protected Transport(ECLSession session, ECLPS ps, DataStream ds)
  {
    ownerSession = session;
    aPS = ps;
    aDS = ds;
    oia = session.GetOIA();
    originalHost = session.GetHost();
    port = session.GetPort();
    int size = session.getTransportReceiveBuffSize();
    // Zero or a negative size keeps the default.
    if (size > 0)
      receiveBuffSize = size;
    // logRASObj stays null unless DebugFlag.DEBUG is set; every trace call checks DebugFlag.DEBUG
    // first.
    if (DebugFlag.DEBUG)
      logRASObj = ECLTrace.CreateLog(ECLTrace.ECL_RAS_FUNC_NAME, ECLSession.SESSION_TRACE_TRANSPORT, session.GetName());
  }

  /**
   * Sets the name used in trace lines from the session type.
   */
  protected void init_tpN(int sessionType)
  {
    String kind;
    // Example: type 2 with session name A gives "TN5250 A"; an unknown type gives "TN A".
    switch (sessionType) {
      case 1: kind = "TN3270"; break;
      case 2: kind = "TN5250"; break;
      case 3: kind = "VT"; break;
      case 4: kind = "CICS"; break;
      case 5: kind = "TN3270P"; break;
      case 6: kind = "TN5250P"; break;
      default: kind = "TN"; break;
    }
    tpN = kind + " " + ownerSession.GetName();
  }

  /** data read from the host */
  public abstract void receive(byte[] buffer, int count);

  public ECLPS getECLPS()
  {
    return aPS;
  }

  /**
   * True while a recorded session is being played back instead of a live host. Recording and
   * playback are not part of this rebuild, so this is always false.
   */
  public boolean isPlaybackPlaying()
  {
    return false;
  }

  public boolean isConnected()
  {
    return socket != null && !socketClosed;
  }

  /**
   * Starts connecting in the reader thread; returns at once.
   */
  public synchronized void open()
  {
    // A second open while a reader is alive does nothing, so the transport has only one connection
    // at a time.
    if (reader != null && reader.isAlive())
      return;
    forceDisconnect = false;
    wasTimedOut = false;
    // Host and port are read again on each open, so session changes apply to the next connect.
    originalHost = ownerSession.GetHost();
    port = ownerSession.GetPort();
    reader = new Thread(this, "Transport " + tpN);
    // A daemon thread, so an open connection does not keep the JVM running.
    reader.setDaemon(true);
    reader.start();
  }

  public void run()
  {
    Socket s = null;
    try {
      s = new Socket();
      s.setTcpNoDelay(ownerSession.isTCPNODELAY());
      s.setKeepAlive(ownerSession.isKeepAlive());
      int timeout = ownerSession.GetConnectionTimeout();
      // The timeout is in seconds, and 0 or less means no limit (connect timeout 0). Example: 30
      // gives 30000 ms.
      s.connect(new InetSocketAddress(originalHost, port), timeout > 0 ? timeout * 1000 : 0);
      // TLS is applied at once only when SSL is on and not negotiated through telnet. The
      // negotiated case goes through secureSocket later.
      if (ownerSession.getSSL() && !ownerSession.getNegotiateTLS())
        s = wrapSSL(s);
      // Checked under the lock against close(). A close during the connect leaves forceDisconnect
      // set, so the new socket is closed here instead of published.
      synchronized (this) {
        if (forceDisconnect) {
          closeQuietly(s);
          s = null;
          reader = null;
        } else {
          socket = s;
          in = s.getInputStream();
          out = s.getOutputStream();
          socketClosed = false;
        }
      }
      // A cancelled connect is reported with false as the last argument, the same value a forced
      // close gives at the end of run.
      if (s == null) {
        ownerSession.SetCommStatus(ECLConnection.CONNECTION_INACTIVE, false);
        return;
      }
    } catch (IOException e) {
      // s may be null or a half-made socket; it is closed either way.
      closeQuietly(s);
      socketClosed = true;
      if (DebugFlag.DEBUG && trace)
        logRASObj.traceMessage("---" + tpN + ": connect failed " + e);
      ownerSession.SetCommError(new ECLErr(className, "ECL0037", originalHost + ":" + port));
      // no reader before the report, so that a reconnect it starts opens the connection again
      synchronized (this) { reader = null; }
      // true as the last argument, as at the end of a restartable run that was not forced.
      ownerSession.SetCommStatus(ECLConnection.CONNECTION_INACTIVE, true);
      return;
    }

    // Reported outside the lock, before any data is read.
    ownerSession.SetCommStatus(ECLConnection.CONNECTION_ACTIVE, false);

    // One buffer is reused for every read, so receive must copy whatever it keeps beyond the call.
    byte[] buffer = new byte[receiveBuffSize];
    try {
      while (true) {
        InputStream is;
        // Read under the lock because terminate may clear it from another thread. A null stream
        // ends the loop.
        synchronized (this) { is = in; }
        if (is == null)
          break;
        // A read blocked here ends with an IOException when terminate closes the socket.
        int n = is.read(buffer);
        // -1 means the host closed the stream; a read of 0 bytes is skipped.
        if (n < 0)
          break;
        if (n > 0)
          receive(buffer, n);
      }
    } catch (IOException e) {
      if (DebugFlag.DEBUG && trace)
        logRASObj.traceMessage("---" + tpN + ": read ended " + e);
    }
    // Captured before the cleanup, so a close() made during the read counts as forced.
    boolean forced = forceDisconnect;
    // Also runs when the host ended the stream, so that no socket is left published.
    terminate();
    // the OIA shows the session unowned, not connected ("?"), as a connect set it ready ("*")
    if (oia != null)
      oia.setReadyConnect(6, "?");
    boolean again;
    // A requested restart is dropped when the close was forced. The flag is cleared either way, so
    // a later end does not restart.
    synchronized (this) {
      reader = null;
      again = restartRequested && !forced;
      restartRequested = false;
    }
    // Example: the host closes, the close is not forced, the session is restartable and no restart
    // was asked, so the last argument is true. When restart() asked for it, the argument is false
    // and open reconnects.
    ownerSession.SetCommStatus(ECLConnection.CONNECTION_INACTIVE, !forced && isRestartable && !again);
    // reader is already null here, so this open starts a new thread while this one ends.
    if (again)
      open();
  }

  /**
   * Ends the connection and connects again at once, e.g. when a printer session's printer
   * becomes free. May be called from the reader thread.
   */
  protected void restart()
  {
    synchronized (this) {
      // With no live reader there is nothing to end, so it only connects.
      if (reader == null || !reader.isAlive()) {
        open();
        return;
      }
      // Set under the lock before closing, so the reader sees it on leaving its loop and reopens.
      // From the reader thread, terminate clears in, and the next loop pass breaks.
      restartRequested = true;
    }
    terminate();
  }

  /**
   * Writes to the host. Nothing is written while the socket is closed.
   */
  public void send(byte[] buffer, int length)
  {
    OutputStream os;
    // The stream is taken under the object lock; the write itself happens outside it.
    synchronized (this) { os = out; }
    // Before connect or after terminate, the data is dropped without error.
    if (os == null)
      return;
    try {
      synchronized (sendLock) {
        os.write(buffer, 0, length);
        os.flush();
      }
    } catch (IOException e) {
      if (DebugFlag.DEBUG && trace)
        logRASObj.traceMessage("---" + tpN + ": send failed " + e);
      // A failed write closes the connection; the reader then ends and reports it.
      terminate();
    }
  }

  /**
   * Sends the attention sequence for an AID when the transport handles it; 0 when it does not.
   */
  public int aidkey(short aid)
  {
    return 0;
  }

  /**
   * Closes the connection from this side.
   */
  public void close()
  {
    // Set before terminate, so the reader sees a forced close and neither restarts nor reports the
    // session restartable.
    forceDisconnect = true;
    terminate();
  }

  /**
   * Closes the socket; the reader thread then ends and reports the connection inactive.
   */
  protected synchronized void terminate()
  {
    // A second call finds socket null and only resets the flags.
    socketClosed = true;
    // Any TLS negotiation in progress is abandoned.
    negotiatingTLS = false;
    Socket s = socket;
    socket = null;
    in = null;
    out = null;
    closeQuietly(s);
  }

  /**
   * Puts TLS on the open socket (telnet STARTTLS). Returns 0 when the socket is secured.
   */
  protected int secureSocket()
  {
    try {
      synchronized (this) {
        // -1 when no socket is open, for example after terminate.
        if (socket == null)
          return -1;
        // The handshake runs while the object lock is held, so terminate and the reader's stream
        // lookup wait until it ends.
        Socket s = wrapSSL(socket);
        socket = s;
        in = s.getInputStream();
        out = s.getOutputStream();
      }
      negotiatingTLS = false;
      return 0;
    } catch (IOException e) {
      // Reports the same error as a failed connect; terminate then makes the reader end.
      ownerSession.SetCommError(new ECLErr(className, "ECL0037", originalHost + ":" + port));
      terminate();
      return -1;
    }
  }

  private Socket wrapSSL(Socket s) throws IOException
  {
    // Uses the JVM-wide default SSL context.
    SSLSocketFactory f = (SSLSocketFactory)SSLSocketFactory.getDefault();
    // Layers TLS over the connected socket. true makes closing the TLS socket also close the plain
    // one.
    SSLSocket ssl = (SSLSocket)f.createSocket(s, originalHost, port, true);
    ssl.setUseClientMode(true);
    // With server authentication on, the host name is checked against the certificate by HTTPS
    // endpoint identification.
    if (ownerSession.getServerAuth()) {
      SSLParameters params = ssl.getSSLParameters();
      params.setEndpointIdentificationAlgorithm("HTTPS");
      ssl.setSSLParameters(params);
    }
    // The handshake runs now, so any failure surfaces as an IOException in the caller.
    ssl.startHandshake();
    return ssl;
  }

  private static void closeQuietly(Socket s)
  {
    if (s != null) {
      try { s.close(); } catch (IOException e) { }
    }
  }

  public HODSSLIntf getHODSSLIntf()
  {
    return sslIntf;
  }

  public SSHIntf getSSHIntf()
  {
    return sshIntf;
  }

  public void setForceDisconnect(boolean force)
  {
    forceDisconnect = force;
  }

  public void setConnectToNextServer(boolean next)
  {
    connectToNextServer = next;
  }

  public void setTryNextSLPHost(boolean tryNext)
  {
    tryNextSLPHost = tryNext;
  }

  /**
   * There is no service location list to go through, so no other host is tried.
   */
  public boolean tryNextSLPHost()
  {
    return false;
  }

  public synchronized void incrIgnoreTimeout()
  {
    ignoreTimeout++;
  }

  public synchronized void decrIgnoreTimeout()
  {
    // An extra decrement at zero is ignored.
    if (ignoreTimeout > 0)
      ignoreTimeout--;
  }

  public void setReceiveBuffSize(int size)
  {
    // Zero or a negative size is ignored. A new size applies to the next reader started.
    if (size > 0)
      receiveBuffSize = size;
  }

  public int getReceiveBuffSize()
  {
    return receiveBuffSize;
  }

  public void setResponseCode(String code)
  {
    responseCode = code;
  }

  public String getResponseCode()
  {
    return responseCode;
  }

  /** error codes above 900 come from a failed proxy or client certificate exchange */
  public static boolean isClientAuthErr(int rc)
  {
    return rc == 901;
  }

  public static boolean isHTTPProxyAuthErr(int rc)
  {
    return rc == 902;
  }

  public static boolean isSocksV5AuthErr(int rc)
  {
    return rc == 903;
  }

  public void setPlayback(PlaybackUI playback)
  {
    this.playback = playback;
  }

  /**
   * Feeds recorded host data through the same path as data read from the socket.
   */
  public void sendPlaybackPacket(byte[] data, int offset, int length)
  {
    // Copied so the caller may reuse its array, and so receive gets data from index 0 as it does
    // from the socket.
    byte[] copy = new byte[length];
    System.arraycopy(data, offset, copy, 0, length);
    receive(copy, length);
  }

  public static void setTraceLevel(int level)
  {
    traceLevel = level;
    // Any level above 0 turns tracing on; trace lines also need DebugFlag.DEBUG.
    trace = level > 0;
  }

  public static int getTraceLevel()
  {
    return traceLevel;
  }
}
