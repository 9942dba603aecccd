package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.security.intf.SftpAdapterIntf;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.Key;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Vector;

/**
 * SFTP over SSH 2 for a connection whose socket the adapter owns (RemoteSftp), handed on to
 * jsch: jsch's transport reads the bytes the adapter pulls from the socket (receive) and writes
 * through the adapter (in). The sign-on uses the adapter's password, or its private key from a
 * Java key store. ~/.ssh/known_hosts is used when it exists; there is no dialog to ask the user
 * about a host key, so an unknown or changed host key is accepted (StrictHostKeyChecking no).
 *
 * The operations return 0 for success, else the SFTP status code (also in getRcErrorCode(); 1 is
 * the end of a file) or -1 when there is no connection.
 */
public class SSH2Sftp
{
  private final SftpAdapterIntf adapter;
  private Session session;
  private ChannelSftp channel;
  private boolean tried;

  // bytes from the server not yet read by jsch
  private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
  private byte[] readBuf = new byte[0];
  private int readPos;
  private boolean eof;

  private int rcErrorCode;
  private String realPath = "";
  private String currentDir = "";
  private Vector dirEntries = new Vector();
  private InputStream fileIn;
  private long fileInPos;
  private String filePath;
  private OutputStream fileOut;

  public SSH2Sftp(SftpAdapterIntf adapter)
  {
    this.adapter = adapter;
  }

  /** 2 once the SFTP channel is open (connecting on the first call), else 0 */
  public int getRcType()
  {
    if (!tried) {
      tried = true;
      connect();
    }
    return (channel != null && channel.isConnected()) ? 2 : 0;
  }

  private void connect()
  {
    try {
      JSch jsch = new JSch();
      File known = new File(System.getProperty("user.home", "."), ".ssh" + File.separator + "known_hosts");
      if (known.isFile())
        jsch.setKnownHosts(known.getPath());
      if (adapter.isUsePublicKeyAuthentication())
        addKey(jsch);
      int port = 22;
      try {
        port = Integer.parseInt(adapter.getPortString().trim());
      } catch (Exception e) {
      }
      session = jsch.getSession(adapter.getUser(), adapter.getHostName(), port);
      session.setConfig("StrictHostKeyChecking", "no");
      if (adapter.getPassword() != null)
        session.setPassword(adapter.getPassword());
      session.setSocketFactory(new AdapterSocketFactory());
      session.connect();
      ChannelSftp c = (ChannelSftp)session.openChannel("sftp");
      c.connect();
      channel = c;
      currentDir = c.pwd();
    } catch (JSchException e) {
      adapter.traceMessage("SSH2Sftp.connect: " + e);
      disconnect();
      adapter.setState(String.valueOf(e.getMessage()).toLowerCase().indexOf("auth") >= 0 ? 410 : 50);
    } catch (SftpException | RuntimeException e) {
      adapter.traceMessage("SSH2Sftp.connect: " + e);
      disconnect();
      adapter.setState(50);
    }
  }

  private void addKey(JSch jsch) throws JSchException
  {
    String path = adapter.getKeyStoreFilePath();
    char[] storePw = (adapter.getKeyStorePassword() == null) ? null : adapter.getKeyStorePassword().toCharArray();
    char[] keyPw = (adapter.getKeyAliasPassword() == null) ? storePw : adapter.getKeyAliasPassword().toCharArray();
    String[] types = { KeyStore.getDefaultType(), "PKCS12", "JKS" };
    for (int i = 0; i < types.length; i++) {
      try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
        KeyStore ks = KeyStore.getInstance(types[i]);
        ks.load(in, storePw);
        Key key = ks.getKey(adapter.getKeyAlias(), keyPw);
        if (key == null || key.getEncoded() == null)
          continue;
        String pem = "-----BEGIN PRIVATE KEY-----\n"
                   + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(key.getEncoded())
                   + "\n-----END PRIVATE KEY-----\n";
        jsch.addIdentity(adapter.getKeyAlias(), pem.getBytes("US-ASCII"), null, null);
        return;
      } catch (JSchException e) {
        throw e;
      } catch (Exception e) {
        adapter.traceMessage("SSH2Sftp.addKey(" + types[i] + "): " + e);
      }
    }
    throw new JSchException("Auth fail: no private key " + adapter.getKeyAlias() + " in " + path);
  }

  /** bytes the adapter read from the server (length -1: the server closed the connection) */
  public synchronized void receive(byte[] b, int offset, int length)
  {
    if (length < 0)
      eof = true;
    else
      pending.write(b, offset, length);
  }

  /** ends the connection; the next getRcType() connects again */
  public void reset()
  {
    close();
    disconnect();
    tried = false;
    synchronized (this) {
      pending.reset();
      readBuf = new byte[0];
      readPos = 0;
      eof = false;
    }
  }

  private void disconnect()
  {
    if (channel != null)
      channel.disconnect();
    if (session != null)
      session.disconnect();
    channel = null;
    session = null;
  }

  /** the user acted on a sign-on error; the next sign-on starts a new connection */
  public void notifyUserAction()
  {
  }

  public int getRcErrorCode()
  {
    return rcErrorCode;
  }

  private int fail(SftpException e)
  {
    adapter.traceMessage("SSH2Sftp: " + e);
    rcErrorCode = e.id;
    return (e.id == 0) ? -1 : e.id;
  }

  private boolean noChannel()
  {
    if (channel != null)
      return false;
    rcErrorCode = -1;
    return true;
  }

  /** opens a remote file for reading, or for writing (append: at its end) */
  public int openFile(String path, boolean write, boolean append)
  {
    if (noChannel())
      return -1;
    close();
    rcErrorCode = 0;
    try {
      if (write) {
        fileOut = channel.put(path, append ? ChannelSftp.APPEND : ChannelSftp.OVERWRITE);
      } else {
        channel.lstat(path);
        filePath = path;
        fileIn = channel.get(path);
        fileInPos = 0;
      }
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  /** up to length bytes of the open file from offset; empty at the end (error code 1) */
  public byte[] readFile(long offset, int length)
  {
    if (fileIn == null) {
      rcErrorCode = -1;
      return null;
    }
    try {
      if (offset != fileInPos) {
        fileIn.close();
        fileIn = channel.get(filePath, null, offset);
        fileInPos = offset;
      }
      byte[] b = new byte[length];
      int n = fileIn.read(b, 0, length);
      if (n <= 0) {
        rcErrorCode = 1;
        return new byte[0];
      }
      fileInPos += n;
      if (n == length)
        return b;
      byte[] r = new byte[n];
      System.arraycopy(b, 0, r, 0, n);
      return r;
    } catch (SftpException e) {
      fail(e);
      return null;
    } catch (IOException e) {
      adapter.traceMessage("SSH2Sftp.readFile: " + e);
      rcErrorCode = 4;
      return null;
    }
  }

  /** writes data to the open file; the offset follows on from the last write */
  public int writeFile(byte[] data, long offset)
  {
    if (fileOut == null) {
      rcErrorCode = -1;
      return -1;
    }
    try {
      fileOut.write(data);
      return 0;
    } catch (IOException e) {
      adapter.traceMessage("SSH2Sftp.writeFile: " + e);
      rcErrorCode = 4;
      return 4;
    }
  }

  /** closes the open file or folder listing */
  public void close()
  {
    try {
      if (fileIn != null)
        fileIn.close();
      if (fileOut != null)
        fileOut.close();
    } catch (IOException e) {
      adapter.traceMessage("SSH2Sftp.close: " + e);
    }
    fileIn = null;
    fileOut = null;
    filePath = null;
  }

  public int realPath(String path)
  {
    if (noChannel())
      return -1;
    try {
      realPath = channel.realpath(path);
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  public String getRealPath()
  {
    return realPath;
  }

  /** the folder listed last (at first the home folder) */
  public String getCurrentDirectory()
  {
    return currentDir;
  }

  public int mkdir(String path)
  {
    if (noChannel())
      return -1;
    try {
      channel.mkdir(path);
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  public int rmdir(String path)
  {
    if (noChannel())
      return -1;
    try {
      channel.rmdir(path);
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  public int removeFile(String path)
  {
    if (noChannel())
      return -1;
    try {
      channel.rm(path);
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  public int rename(String oldPath, String newPath)
  {
    if (noChannel())
      return -1;
    try {
      channel.rename(oldPath, newPath);
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  /** reads the listing of a folder (without . and ..), which becomes the current folder */
  public int openDir(String path)
  {
    if (noChannel())
      return -1;
    try {
      Vector entries = channel.ls(path);
      Vector files = new Vector();
      for (int i = 0; i < entries.size(); i++) {
        ChannelSftp.LsEntry e = (ChannelSftp.LsEntry)entries.elementAt(i);
        if (e.getFilename().equals(".") || e.getFilename().equals(".."))
          continue;
        files.addElement(new SftpFile(e.getFilename(), e.getLongname()));
      }
      dirEntries = files;
      currentDir = path;
      return 0;
    } catch (SftpException e) {
      return fail(e);
    }
  }

  /** the entries (SftpFile) of the folder opened last */
  public Vector readDir()
  {
    return dirEntries;
  }

  /** jsch's transport over the adapter's connection */
  private class AdapterSocketFactory implements SocketFactory
  {
    public Socket createSocket(String host, int port)
    {
      // jsch only sets options on it and closes it; the data goes through the streams below
      return new Socket();
    }

    public InputStream getInputStream(Socket socket)
    {
      return new InputStream() {
        public int read() throws IOException
        {
          byte[] b = new byte[1];
          return (read(b, 0, 1) < 0) ? -1 : (b[0] & 0xff);
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
          synchronized (SSH2Sftp.this) {
            if (readPos < readBuf.length) {
              int n = Math.min(len, readBuf.length - readPos);
              System.arraycopy(readBuf, readPos, b, off, n);
              readPos += n;
              return n;
            }
          }
          while (true) {
            synchronized (SSH2Sftp.this) {
              if (pending.size() > 0) {
                readBuf = pending.toByteArray();
                readPos = 0;
                pending.reset();
                int n = Math.min(len, readBuf.length);
                System.arraycopy(readBuf, 0, b, off, n);
                readPos = n;
                return n;
              }
              if (eof)
                return -1;
            }
            try {
              adapter.receive();
            } catch (SocketTimeoutException e) {
              // an idle connection: keep waiting
            }
          }
        }
      };
    }

    public OutputStream getOutputStream(Socket socket)
    {
      return new OutputStream() {
        public void write(int b)
        {
          adapter.in(new byte[] { (byte)b }, 0, 1);
        }

        public void write(byte[] b, int off, int len)
        {
          adapter.in(b, off, len);
        }
      };
    }
  }
}
