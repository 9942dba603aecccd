/*
 * Holds the local state of a transfer session and relays events to registered listeners. Local
 * folder commands resolve names against localDir and update it. When send is true they reread the
 * folder through fileList, which stores the result and fires a LocalFileListEvent. Remote listings
 * arrive through sendRemoteList, which keeps them for the getters and fires a RemoteFileListEvent.
 * Every fire walks a clone of the listener list, so a callback may add or remove listeners.
 */
package com.ibm.network.ftp.protocol;

import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.StatusEvent;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.EventListener;
import java.util.Vector;

/**
 * The local side of an FTP (or SFTP) session, which the remote engine (Remote, RemoteSftp) works
 * with: the local current folder and its listing, transfer counters and restart settings, an
 * optional stream in place of local files, and the events (status messages, local and remote
 * listings) handed on to the listeners.
 */
public class FTPProtocol
{
  /** receives what the engine reports */
  public interface Listener extends EventListener
  {
    public void statusReceived(StatusEvent e);

    public void localFileListReceived(LocalFileListEvent e);

    public void remoteFileListReceived(RemoteFileListEvent e);
  }

  /** set while the engine changes folders on its own, so folder errors are not shown */
  public boolean bChangeDir = false;

  /**
   * Holds no duplicates, because addListener checks contains first.
   */
  private Vector listeners = new Vector();
  private String localDir;
  private Vector localFileList = new Vector();
  private Vector remoteFileList = new Vector();
  private String remoteDir = "";
  private long bytesRead, bytesWrite;
  private boolean restartable;
  private int restartCounter;
  private int restartCount = 3;
  /**
   * In milliseconds; 60000 is one minute.
   */
  private int timeout = 60000;
  /**
   * In bytes; there is no setter, so it stays 4096.
   */
  private int bufferSize = 4096;
  private OutputStream outStream;
  private InputStream inpStream;
  private boolean busy;

  public FTPProtocol()
  {
    // Starts in the user's home folder, or the working folder when user.home is unset, made
    // absolute.
    localDir = new File(System.getProperty("user.home", ".")).getAbsolutePath();
  }

  public void addListener(Listener l)
  {
    if (!listeners.contains(l))
      listeners.addElement(l);
  }

  public void removeListener(Listener l)
  {
    listeners.removeElement(l);
  }

  // ---- messages and listings

  public void sendMessage(String eventId, String message, String arg0, String arg1, String arg2)
  {
    fireStatus(new StatusEvent(this, eventId, message, arg0, arg1, arg2));
  }

  public void sendMessage(String eventId, String message)
  {
    sendMessage(eventId, message, null, null, null);
  }

  public void sendMessage(String eventId, String message, Vector info)
  {
    fireStatus(new StatusEvent(this, eventId, message, info));
  }

  private void fireStatus(StatusEvent e)
  {
    // Walking a clone means a listener that removes itself or others during the loop does not
    // shift the indices being walked.
    Vector v = (Vector)listeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((Listener)v.elementAt(i)).statusReceived(e);
  }

  /** keeps the remote listing and hands it on; raw holds the server's lines */
  public void sendRemoteList(Vector list, String dir, Vector raw)
  {
    // A null list or folder becomes an empty value, so the getters never return null after this
    // call.
    remoteFileList = (list == null) ? new Vector() : list;
    remoteDir = (dir == null) ? "" : dir;
    StringBuffer text = new StringBuffer();
    // Each raw line gets a trailing '\n', so lines "a" and "b" give "a\nb\n"; a null raw gives
    // empty text.
    for (int i = 0; raw != null && i < raw.size(); i++)
      text.append(raw.elementAt(i)).append('\n');
    RemoteFileListEvent e = new RemoteFileListEvent(this, remoteDir, remoteFileList, text.toString());
    // Same cloning as in fireStatus.
    Vector v = (Vector)listeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((Listener)v.elementAt(i)).remoteFileListReceived(e);
  }

  public Vector getRemoteFileList()
  {
    return remoteFileList;
  }

  public String getRemoteDir()
  {
    return remoteDir;
  }

  // ---- the local folder

  public String getLocalDir()
  {
    return localDir;
  }

  public String getCurrentDir(boolean send)
  {
    // With send, the listing is reread and broadcast before the folder is returned.
    if (send)
      fileList(true);
    return localDir;
  }

  public String addFileSeparatorChar(String dir)
  {
    // Null or empty input gives the separator alone, for example "/" on UNIX; "/tmp" becomes
    // "/tmp/", and "/tmp/" is left as it is.
    if (dir == null || dir.length() == 0)
      return File.separator;
    return dir.endsWith(File.separator) ? dir : dir + File.separator;
  }

  private File resolve(String name)
  {
    File f = new File(name);
    // Relative names, including "..", are taken against localDir rather than the JVM's working
    // folder.
    return f.isAbsolute() ? f : new File(localDir, name);
  }

  /** Changes the local folder (absolute, relative or ".."); false if it is no folder. */
  public boolean changeDir(String dir, boolean send)
  {
    File f = resolve(dir);
    try {
      // The canonical form folds ".." and links so that localDir stays normalized; if that fails,
      // the absolute path is used and may keep "..".
      f = f.getCanonicalFile();
    } catch (java.io.IOException e) {
      f = f.getAbsoluteFile();
    }
    if (!f.isDirectory()) {
      // bChangeDir only suppresses the message; false is still returned.
      if (!bChangeDir)
        sendMessage("LOCE_CHDIR_FAILED", "Cannot change to local folder " + dir, dir, null, null);
      return false;
    }
    localDir = f.getPath();
    if (send)
      fileList(true);
    return true;
  }

  /** Changes the local folder and sends its listing (send) or only reads it. */
  public boolean changeDirList(String dir, boolean send)
  {
    boolean ok = changeDir(dir, false);
    // The listing is always reread, even after a failed change, and then shows the unchanged
    // folder.
    fileList(send);
    return ok;
  }

  public boolean makeDir(String dir, boolean send)
  {
    // mkdirs returns false for a folder that already exists, so the isDirectory check counts that
    // case as success.
    boolean ok = resolve(dir).mkdirs() || resolve(dir).isDirectory();
    if (!ok)
      sendMessage("LOCE_MKDIR_FAILED", "Cannot make local folder " + dir, dir, null, null);
    if (send)
      fileList(true);
    return ok;
  }

  public boolean removeDir(String dir, boolean send)
  {
    // File.delete succeeds only on an empty folder or on a plain file of that name.
    boolean ok = resolve(dir).delete();
    if (!ok)
      sendMessage("LOCE_RMDIR_FAILED", "Cannot remove local folder " + dir, dir, null, null);
    if (send)
      fileList(true);
    return ok;
  }

  /** Reads the local folder's listing (FileInfo, folders first); send: hand it to the listeners. */
  public Vector fileList(boolean send)
  {
    Vector v = new Vector();
    File[] files = new File(localDir).listFiles();
    // Dates use the default locale's short date and time styles.
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    // Pass 0 adds folders and pass 1 adds files, so folders come first, each group in the order
    // listFiles gives. A null from listFiles, for a missing or unreadable folder, gives an empty
    // list.
    for (int pass = 0; files != null && pass < 2; pass++) {
      for (int i = 0; i < files.length; i++) {
        boolean isFile = files[i].isFile();
        if ((pass == 0) == isFile)
          continue;
        // Folders get size 0.
        v.addElement(new FileInfo(files[i].getName(), isFile ? files[i].length() : 0,
                                  df.format(new Date(files[i].lastModified())), isFile));
      }
    }
    // Stored even without send, so getLocalFileList returns the last listing read.
    localFileList = v;
    if (send) {
      LocalFileListEvent e = new LocalFileListEvent(this, localDir, v);
      // Same cloning as in fireStatus.
      Vector l = (Vector)listeners.clone();
      for (int i = 0; i < l.size(); i++)
        ((Listener)l.elementAt(i)).localFileListReceived(e);
    }
    return v;
  }

  public Vector getLocalFileList()
  {
    return localFileList;
  }

  // ---- transfer settings and counters

  public int getTimeout()
  {
    return timeout;
  }

  public void setTimeout(int ms)
  {
    timeout = ms;
  }

  public int getBufferSize()
  {
    return bufferSize;
  }

  public long getBytesRead()
  {
    return bytesRead;
  }

  public void setBytesRead(long n)
  {
    bytesRead = n;
  }

  public long getBytesWrite()
  {
    return bytesWrite;
  }

  public void setBytesWrite(long n)
  {
    bytesWrite = n;
  }

  public boolean getRestartable()
  {
    return restartable;
  }

  public void setRestartable(boolean b)
  {
    restartable = b;
  }

  public int getRestartCounter()
  {
    return restartCounter;
  }

  public void setRestartCounter(int n)
  {
    restartCounter = n;
  }

  /** how often a broken transfer is started again */
  public int getRestartCount()
  {
    return restartCount;
  }

  public void setRestartCount(int n)
  {
    restartCount = n;
  }

  // ---- a stream in place of the local file

  /** a download goes to this stream instead of a local file (null: to files) */
  public void setOutStream(OutputStream out)
  {
    outStream = out;
  }

  public OutputStream getOutStream()
  {
    return outStream;
  }

  public boolean isStreamedOutput()
  {
    return outStream != null;
  }

  /** an upload reads this stream instead of a local file (null: from files) */
  public void setInpStream(InputStream in)
  {
    inpStream = in;
  }

  public InputStream getInpStream()
  {
    return inpStream;
  }

  public boolean isStreamedInput()
  {
    return inpStream != null;
  }

  public boolean getBusy()
  {
    return busy;
  }

  public void setBusy(boolean b)
  {
    busy = b;
  }
}
