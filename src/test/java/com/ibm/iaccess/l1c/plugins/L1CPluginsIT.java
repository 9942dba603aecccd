package com.ibm.iaccess.l1c.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.l1c.L1CRequestListenerFrame;
import com.ibm.iaccess.base.l1c.L1CRequestUtils;
import com.ibm.iaccess.launch.AcsLaunchPad;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * l1c hands the system's web management page to the desktop browser (a script standing in for
 * xdg-open records the URL); the host's web server is a TLS server on this machine's default
 * port. navreqs carries out a request that a local client puts on the user's request queue.
 */
public class L1CPluginsIT
{
  private static final int HTTPS_PORT = 2005;
  private static final String MAIN_PAGE = "https://localhost:" + HTTPS_PORT + "/ibm/console";
  private static HttpsServer server;
  private static File opened;
  private static AcsSystemConfig localhost;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // most advanced TLS context first (the default order picks TLSv1, which this JDK disables)
    System.setProperty("com.ibm.iaccess.TLSProviderOrder", "false");
    // the environment is set up once per JVM (other tests may have done it)
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    final File dir = new File(System.getProperty("user.home"), "l1c").getAbsoluteFile();
    dir.mkdirs();
    opened = new File(dir, "opened.txt");
    final File browser = new File(dir, "xdg-open");
    Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" >> '" + opened + "'\n").getBytes(StandardCharsets.UTF_8));
    browser.setExecutable(true);
    System.setProperty("com.ibm.iaccess.Browser", browser.getPath());
    System.setProperty("com.ibm.iaccess.JavaAwtDesktop", "false");

    // the host's web server: answers every page with 404 (no sign-on bypass)
    final File ks = new File(dir, "web.p12");
    ks.delete();
    final Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-alias", "web", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost,O=Stand-in web server",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit")
        .redirectErrorStream(true).start();
    assertEquals(0, keytool.waitFor());
    final KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(ks)) {
      store.load(in, "changeit".toCharArray());
    }
    final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(store, "changeit".toCharArray());
    final SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE"); // the server side is not the program's
    ctx.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTPS_PORT), 10);
    server.setHttpsConfigurator(new HttpsConfigurator(ctx));
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    server.start();
    // the user trusts the web server's certificate
    AcsSSLUtils.addCerts("l1c-test", store.getCertificate("web"));

    localhost = AcsSystemConfig.getExistingOrNew("localhost");
    localhost.setDefaultCAUser("ACSUSER");
    localhost.setPersistent(true);
    localhost.save();
    localhost.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
  }

  @AfterClass
  public static void tearDown()
  {
    if (null != server)
      server.stop(0);
  }

  private static String lastOpened() throws Exception
  {
    for (int i = 0; i < 200 && !opened.exists(); ++i)
      Thread.sleep(100);
    Thread.sleep(200);
    return opened.exists() ? new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8).trim() : "";
  }

  @Test
  public void l1cOpensTheWebManagementPage() throws Exception
  {
    opened.delete();
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=l1c", "/system=localhost" }));
    assertEquals(MAIN_PAGE, lastOpened());
  }

  @Test
  public void navreqsCarriesOutARequestFromALocalClient() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=navreqs" }));
    final L1CRequestListenerFrame frame = L1CRequestListenerFrame.get(null);
    for (int i = 0; i < 50 && !frame.isVisible(); ++i)
      Thread.sleep(100);
    assertTrue("the listener window is not shown", frame.isVisible());

    // start listening for this machine's system: select its row, press Start
    final AcsTable<?> table = find(frame, AcsTable.class);
    final JButton start = find(frame, JButton.class);
    assertNotNull(table);
    EventQueue.invokeAndWait(() -> {
      for (int row = 0; row < table.getRowCount(); ++row)
        if (String.valueOf(table.getAllItems().get(table.convertRowIndexToModel(row))).contains(" localhost:"))
          table.setRowSelectionInterval(row, row);
    });
    for (int i = 0; i < 50 && !start.isEnabled(); ++i)
      Thread.sleep(100);
    EventQueue.invokeAndWait(() -> start.doClick());
    String status = "";
    for (int i = 0; i < 400 && !status.startsWith("LISTENING"); ++i) {
      Thread.sleep(100);
      for (Object item : table.getAllItems())
        if (String.valueOf(item).contains(" localhost:"))
          status = String.valueOf(item);
    }
    assertTrue(status, status.startsWith("LISTENING"));

    opened.delete();
    final AS400 client = new AS400("localhost", "ACSUSER", "acspass".toCharArray());
    assertTrue("the request was not taken", L1CRequestUtils.sendRequest(client, "/plugin=l1c", "/system=localhost"));
    client.disconnectAllServices();
    assertEquals(MAIN_PAGE, lastOpened());
    EventQueue.invokeAndWait(() -> frame.dispose());
  }

  private static <T extends Component> T find(Component c, Class<T> type)
  {
    if (type.isInstance(c))
      return type.cast(c);
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents()) {
        final T found = find(child, type);
        if (null != found)
          return found;
      }
    return null;
  }
}
