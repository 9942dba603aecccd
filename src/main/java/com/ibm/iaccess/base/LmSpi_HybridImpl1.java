/*
 * The port starts out as read from the port file and is read again on every ping, so a daemon
 * started later by another process is found. startLmServerSpi reuses an answering daemon,
 * otherwise binds a free loopback port, records it in the file, serves on a daemon thread and
 * pings itself to confirm. Each request opens a new connection, sends one line and reads one line
 * back, both bounded by TIMEOUT_MS. Every public entry point holds the object lock, so port
 * changes and requests do not interleave within a process.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * License management worker whose state lives in a daemon shared by all product processes of the
 * user: the first process that needs it starts it on a loopback port (kept in the port file) in a
 * daemon thread, and the others talk to it. The daemon hands out the session's key data, so
 * everything cached with it lasts as long as the daemon. Requests are one line: PING, KEY or KILL.
 */
@Copyright()
class LmSpi_HybridImpl1 extends LmSpi.LmWorkerBase
{
  private static final int TIMEOUT_MS = 3000;

  private int m_port = LmCommonUtil.getPort();
  private ServerSocket m_server = null;

  private String request(String req) throws IOException
  {
    // Zero or -1 means no port is known, so no connection is tried.
    if (0 >= m_port)
      throw new IOException("no license management daemon"); //$NON-NLS-1$
    try (Socket s = new Socket())
    {
      s.connect(new InetSocketAddress(LmCommonUtil.getLoopbackAddress(), m_port), TIMEOUT_MS);
      s.setSoTimeout(TIMEOUT_MS);
      final Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
      w.write(req + "\n"); //$NON-NLS-1$
      w.flush();
      final String reply = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
      if (null == reply)
        throw new IOException("no reply from license management daemon"); //$NON-NLS-1$
      return reply;
    }
  }

  @Override
  synchronized LmReply.ReplyCode pingServerSpi()
  {
    m_port = LmCommonUtil.getPort();
    try
    {
      // Any reply other than "OK" means something answered but is not a working daemon.
      return "OK".equals(request("PING")) ? LmReply.ReplyCode.SUCCESS : LmReply.ReplyCode.FAILED; //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (IOException e)
    {
      AcsLogUtil.logFine(e);
      return LmReply.ReplyCode.NOT_REACHABLE;
    }
  }

  @Override
  synchronized LmReply.ReplyCode startLmServerSpi()
  {
    // Reusing an answering daemon keeps one daemon, and so one key, for all of this user's
    // processes.
    if (pingServerSpi().isSuccess())
      return LmReply.ReplyCode.SUCCESS;
    try
    {
      final ServerSocket server = new ServerSocket();
      // Port 0 lets the system choose a free port.
      server.bind(new InetSocketAddress(LmCommonUtil.getLoopbackAddress(), 0));
      m_server = server;
      m_port = server.getLocalPort();
      // The port is recorded before the thread starts so other processes can find it as soon as it
      // accepts.
      LmCommonUtil.setPort(m_port);
      final Thread t = new Thread("LM daemon") //$NON-NLS-1$
      {
        @Override
        public void run()
        {
          serve(server);
        }
      };
      t.setDaemon(true);
      t.start();
      AcsLogUtil.logFine("License management daemon listening on port " + m_port); //$NON-NLS-1$
      // The closing ping goes through the recorded port, so the result reports whether the new
      // daemon actually answers.
      return pingServerSpi();
    }
    catch (IOException e)
    {
      AcsLogUtil.logWarning(e);
      return LmReply.ReplyCode.FAILED;
    }
  }

  private static void serve(ServerSocket server)
  {
    // Read once, so every KEY reply from this daemon is the same string.
    final String keyData = LmCommonUtil.getKeyData();
    while (!server.isClosed())
    {
      try (Socket s = server.accept())
      {
        // Connections not from the loopback address are closed with no reply.
        if (!s.getInetAddress().isLoopbackAddress())
          continue;
        s.setSoTimeout(TIMEOUT_MS);
        final String req = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
        final Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        if ("PING".equals(req)) //$NON-NLS-1$
          w.write("OK\n"); //$NON-NLS-1$
        else if ("KEY".equals(req)) //$NON-NLS-1$
          w.write(keyData + "\n"); //$NON-NLS-1$
        else if ("KILL".equals(req)) //$NON-NLS-1$
        {
          w.write("OK\n"); //$NON-NLS-1$
          w.flush();
          // Closing the server socket ends the loop; a close by other means makes accept throw,
          // and isClosed then stops the loop.
          server.close();
          break;
        }
        else
          w.write("?\n"); //$NON-NLS-1$
        w.flush();
      }
      catch (IOException e)
      {
        // A failure on one connection is logged and the daemon keeps serving.
        AcsLogUtil.logFine(e);
      }
    }
  }

  @Override
  synchronized void killLmServerSpi()
  {
    try
    {
      request("KILL"); //$NON-NLS-1$
    }
    catch (IOException e)
    {
      AcsLogUtil.logFine(e);
    }
    // Cleared even when the daemon could not be reached.
    m_server = null;
  }

  @Override
  synchronized String getPwKeyDataSpi()
  {
    try
    {
      // When no daemon can be started or asked, the process's own key is used, which other
      // processes will not share.
      if (!startLmServerSpi().isSuccess())
        return LmCommonUtil.getKeyData();
      return request("KEY"); //$NON-NLS-1$
    }
    catch (IOException e)
    {
      AcsLogUtil.logWarning(e);
      return LmCommonUtil.getKeyData();
    }
  }

  @Override
  synchronized int getPortSpi()
  {
    return m_port;
  }

  @Override
  synchronized void setPortSpi(int port)
  {
    m_port = port;
  }
}
