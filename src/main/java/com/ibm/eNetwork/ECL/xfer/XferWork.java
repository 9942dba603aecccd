/*
 * Transfers a whole file in either direction between a local file and a host file, using the AS400
 * and IFSFile stream classes. SendFile and ReceiveFile both get the connection from system(), map
 * the host name with Xfer5250Mgr.getIFSName and hand the two streams to copy, which reports start,
 * progress and stop to the registered listeners. Any failure is first reported to the listeners
 * through fail and then thrown as ECLErr. Cancel only sets a flag, which copy checks between
 * blocks.
 */
package com.ibm.eNetwork.ECL.xfer;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.ECLXferBIDIServices;
import com.ibm.eNetwork.ECL.XferWorkIntf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.xfer5250.Xfer5250Mgr;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

/**
 * The file transfer engine ECLXfer loads by name: sends a PC file to the host's file system and
 * receives one from it. The host connection is the one the transfer's sign-on made for the
 * session (Xfer5250Mgr.initLogin), or a sign-on of its own when a host, user and password are
 * given (SetXferHostUsrPwd). A host file name LIB/FILE(MEMBER) is the file at its IFS path; the
 * file's bytes are carried as they are.
 */
public class XferWork implements XferWorkIntf
{
  private final ECLXfer xfer;
  private final ECLSession session;
  private final Integer traceLevel;
  private final Vector listeners = new Vector();
  private String host, user, password;
  private String codePage = "37", pcCodePage = "437";
  private int timeout, mtuSize;
  private boolean clear;
  /**
   * Volatile, so a Cancel called on another thread is seen by the copy loop.
   */
  private volatile boolean cancelled;

  public XferWork(ECLXfer xfer, ECLSession session, URL codeBase, Integer traceLevel)
  {
    this.xfer = xfer;
    this.session = session;
    this.traceLevel = traceLevel;
  }

  public void SendFile(String localFile, String hostFile, String options) throws ECLErr
  {
    try {
      AS400 sys = system();
      IFSFile target = new IFSFile(sys, Xfer5250Mgr.getIFSName(hostFile));
      // Missing parent folders of the target are created before writing; for LIB/FILE(MBR) the
      // parent is /QSYS.LIB/LIB.LIB/FILE.FILE.
      IFSFile dir = new IFSFile(sys, target.getParent());
      if (!dir.exists())
        dir.mkdirs();
      // The local file's length is the total given in the progress events, and the last argument
      // false marks the transfer as a send.
      copy(new FileInputStream(localFile), new IFSFileOutputStream(target), new java.io.File(localFile).length(), localFile, hostFile, false);
    } catch (ECLErr e) {
      // An ECLErr from system() or copy is rethrown as it is once the listeners have heard of it;
      // any other exception is wrapped with both file names and its message.
      throw fail(e);
    } catch (Exception e) {
      throw fail(new ECLErr("XferWork:SendFile", "Send of " + localFile + " to " + hostFile + " failed: " + e.getMessage()));
    }
  }

  public void ReceiveFile(String hostFile, String localFile, String options) throws ECLErr
  {
    try {
      IFSFile source = new IFSFile(system(), Xfer5250Mgr.getIFSName(hostFile));
      // For a receive, the host file's length gives the total and the flag is true.
      copy(new IFSFileInputStream(source), new FileOutputStream(localFile), source.length(), hostFile, localFile, true);
    } catch (ECLErr e) {
      throw fail(e);
    } catch (Exception e) {
      throw fail(new ECLErr("XferWork:ReceiveFile", "Receive of " + hostFile + " to " + localFile + " failed: " + e.getMessage()));
    }
  }

  /** The session's signed-on host, else a sign-on with the given host, user and password. */
  private AS400 system() throws ECLErr
  {
    // A sign-on made earlier for this session takes precedence over the host, user and password
    // from SetXferHostUsrPwd.
    Object context = Xfer5250Mgr.getHostContext(session);
    if (context instanceof AS400)
      return (AS400) context;
    if (user == null)
      throw new ECLErr("XferWork:system", "The transfer is not signed on to the host.");
    // initLogin also stores this sign-on for the session, so later transfers find it through
    // getHostContext and do not sign on again.
    return (AS400) new Xfer5250Mgr().initLogin(session, host, user, password, null, 0);
  }

  private void copy(InputStream in, OutputStream out, long size, String from, String to, boolean receive) throws IOException, ECLErr
  {
    // Clearing the flag here discards a Cancel that came before this transfer started.
    cancelled = false;
    long done = 0;
    // The first event reports 0 of size bytes.
    fire(new ECLXferEvent(xfer, 0, size, from, to, receive));
    try {
      // Example: with an MTU size of 0, a 20000-byte file is read as 8192, 8192 and 3616 bytes,
      // with progress events at 8192, 16384 and 20000.
      byte[] buf = new byte[(mtuSize > 0) ? mtuSize : 8192];
      for (int n; (n = in.read(buf)) > 0;) {
        // Cancel is checked after a block is read but before it is written, so the block read at
        // that point is dropped and the CANCEL event counts only the bytes already written.
        if (cancelled) {
          fire(new ECLXferEvent(xfer, done, size, from, to, receive, ECLXferEvent.CANCEL));
          throw new ECLErr("XferWork:copy", "The transfer of " + from + " was cancelled.");
        }
        out.write(buf, 0, n);
        done += n;
        fire(new ECLXferEvent(xfer, done, size, from, to, receive));
      }
    } finally {
      in.close();
      out.close();
    }
    // The stop notice goes out only after a complete copy; a cancel or an error leaves through the
    // exception, and the listeners then get XferNotifyError from fail instead.
    Object[] l = listeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((ECLXferListener) l[i]).XferNotifyStop(xfer, 0);
  }

  private void fire(ECLXferEvent e)
  {
    // A snapshot, so a listener may unregister during its callback.
    Object[] l = listeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((ECLXferListener) l[i]).XferNotifyEvent(e);
  }

  private ECLErr fail(ECLErr e)
  {
    Object[] l = listeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((ECLXferListener) l[i]).XferNotifyError(xfer, e);
    // Returns the same error, so a caller can write throw fail(e).
    return e;
  }

  public void Cancel()
  {
    cancelled = true;
  }

  public void RegisterXferEvent(ECLXferListener listener)
  {
    // Registering the same listener twice keeps a single entry.
    if (!listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void UnregisterXferEvent(ECLXferListener listener)
  {
    listeners.removeElement(listener);
  }

  public void SetXferHostUsrPwd(String host, String user, String password, String account, int port)
  {
    this.host = host;
    this.user = user;
    this.password = password;
  }

  public Integer getTraceLevel() { return traceLevel; }

  public void dispose() { listeners.removeAllElements(); }

  public void SetCodePage(String codePage) { this.codePage = codePage; }

  public String GetCodePage() { return codePage; }

  /**
   * The list holds only the current setting, as one element.
   */
  public String[] ListCodePages() { return new String[] { codePage }; }

  public void SetPCCodePage(String codePage) { this.pcCodePage = codePage; }

  public String GetPCCodePage() { return pcCodePage; }

  public String[] ListPCCodePages() { return new String[] { pcCodePage }; }

  public void SetTimeout(int timeout) { this.timeout = timeout; }

  public int GetTimeout() { return timeout; }

  public void SetMTUSize(int size) { this.mtuSize = size; }

  public int GetMTUSize() { return mtuSize; }

  /** No bidirectional text services: the file's bytes are carried as they are. */
  public ECLXferBIDIServices GetECLXferBIDIServices() { return null; }

  public void SetClear(boolean clear) { this.clear = clear; }

  public boolean IsClear() { return clear; }

  public ECLSession GetParent() { return session; }
}
