/*
 * Runs a TLS server on the loopback address with a freshly made self-signed certificate and drives
 * the program's ping and certdl plugins against it. The main test shows ping failing before the
 * certificate is trusted, certdl fetching it, and ping then succeeding. Those three runs share one
 * home folder and must run in that order. Other tests cover ping without server authentication,
 * ping on the default ports, and certdl without a system.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** certdl (through ping) against a TLS port of this machine: the signon service's SSL port. */
public class AcsCertDownloaderIT
{
  /**
   * certdl gets no port option, so the server has to sit on this fixed number for certdl to reach
   * it.
   */
  private static final int SIGNON_SSL_PORT = 9476;
  private AcsCli cli;
  private SSLServerSocket server;

  @Before
  public void startTlsServer() throws Exception
  {
    cli = new AcsCli("certdl");
    final File ks = new File(cli.home, "host.p12");
    // keytool from the running JDK writes an RSA key pair and a self-signed certificate, valid for
    // two days, into a PKCS12 file in the run's home. The organization in its subject is what
    // certdl is expected to print later.
    final Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost,O=Stand-in host",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit")
        .redirectErrorStream(true).start();
    // A nonzero exit means keytool wrote no keystore, and the load below would then fail.
    assertEquals(0, keytool.waitFor());
    final KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(ks)) {
      store.load(in, "changeit".toCharArray());
    }
    final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, "changeit".toCharArray());
    final SSLContext ctx = SSLContext.getInstance("TLS");
    // No trust managers or random source are given, so the defaults are used; the server only
    // presents its own key.
    ctx.init(kmf.getKeyManagers(), null, null);
    // Backlog of 10, bound to the loopback address only, so other machines cannot reach the port.
    server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(SIGNON_SSL_PORT, 10, InetAddress.getLoopbackAddress());
    final Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        // Each accepted connection only completes the handshake and is then closed. The loop ends
        // when close in stopTlsServer makes accept throw and isClosed turn true.
        while (!server.isClosed()) {
          try (Socket s = server.accept()) {
            ((SSLSocket) s).startHandshake();
          } catch (Exception e) {
            // a client that does not trust the certificate ends the handshake
          }
        }
      }
    });
    // As a daemon, the thread does not keep the test JVM alive if the socket is never closed.
    t.setDaemon(true);
    t.start();
  }

  @After
  public void stopTlsServer() throws Exception
  {
    server.close();
  }

  @Test
  public void downloadedCertificateIsTrustedAfterwards() throws Exception
  {
    final String port = "/ports=" + SIGNON_SSL_PORT;
    final AcsCli.Result before = cli.run("/plugin=ping", "/system=localhost", "/ssl=1", port, "/gui=0");
    // Before the certificate is trusted, ping must exit with 1 and print no MSGGEN002; the later
    // run pairs MSGGEN002 with exit 0.
    assertFalse(before.toString(), before.out.contains("MSGGEN002"));
    assertEquals(before.toString(), 1, before.exit);

    final AcsCli.Result certdl = cli.run("/plugin=certdl", "/system=localhost");
    assertTrue(certdl.toString(), certdl.out.contains("Stand-in host"));

    final AcsCli.Result after = cli.run("/plugin=ping", "/system=localhost", "/ssl=1", port, "/gui=0");
    // The certificate that certdl stored in this home is now trusted, so the same ping succeeds.
    assertTrue(after.toString(), after.out.contains("MSGGEN002"));
    assertEquals(after.toString(), 0, after.exit);
  }

  @Test
  public void pingWithoutServerAuthNeedsNoTrustedCertificate() throws Exception
  {
    // /serverauth=0 drops the server check, so ping succeeds even though certdl never ran in this
    // home.
    final AcsCli.Result r = cli.run("/plugin=ping", "/system=localhost", "/ssl=1", "/serverauth=0", "/ports=" + SIGNON_SSL_PORT, "/gui=0");
    assertTrue(r.toString(), r.out.contains("MSGGEN002"));
    assertEquals(r.toString(), 0, r.exit);
  }

  @Test
  public void pingFindsThePortOfEveryService() throws Exception
  {
    final AcsCli.Result r = cli.run("/plugin=ping", "/system=localhost", "/gui=0");
    // No /ports is given, so ping works out each service's port itself; none of those ports may
    // come out of range.
    assertFalse(r.toString(), r.out.contains("port out of range"));
  }

  @Test
  public void systemIsRequired() throws Exception
  {
    final AcsCli.Result r = cli.run("/plugin=certdl");
    assertTrue(r.toString(), r.out.contains("MSGCLS003"));
  }
}
