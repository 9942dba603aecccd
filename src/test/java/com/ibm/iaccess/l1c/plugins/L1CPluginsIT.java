/*
 * Runs the l1c and navreqs plugins against a host process started from the built jar. setUp writes
 * a shell script that appends its arguments to opened.txt and names it as the browser. It then
 * starts the host process and waits for its "ready" line, saves and signs on a localhost system
 * configuration, and runs certdl so the host's certificate is trusted. Tests start plugins through
 * the command-line route and read what the script recorded through lastOpened(). They reach the
 * console's pages with an Apache HttpClient, whose default cookie store keeps the login between
 * the two posts.
 */
package com.ibm.iaccess.l1c.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.l1c.L1CRequestListenerFrame;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * l1c hands the system's web console to the desktop browser (a script standing in for xdg-open
 * records the URL), signed on through the console's login form; navreqs carries out a request
 * that the web console writes to the user's request queue. The host's network side is the
 * stand-in started as the README says, in a process of its own that shares this run's stand-in
 * host folder; its certificate is trusted through certdl.
 */
public class L1CPluginsIT
{
  /**
   * The web console's base address, both for the URLs the browser script records and for the form
   * posts.
   */
  private static final String CONSOLE = "https://localhost:2005/ibm/console";
  private static Process standin;
  private static File opened;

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
    // The script appends all its arguments on one line, so each browser launch adds one line to
    // opened.txt.
    Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" >> '" + opened + "'\n").getBytes(StandardCharsets.UTF_8));
    browser.setExecutable(true);
    // Both properties are set in this JVM before any plugin is launched.
    System.setProperty("com.ibm.iaccess.Browser", browser.getPath());
    System.setProperty("com.ibm.iaccess.JavaAwtDesktop", "false");

    // the stand-in host's network side: port mapper, host servers and web console on loopback
    standin = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + System.getProperty("user.home"), "-cp", "target/acs.jar" + File.pathSeparator + "target/lib/*",
        "standin.host.HostServersStandIn").redirectErrorStream(true).start();
    final StringBuilder out = new StringBuilder();
    final BufferedReader reader = new BufferedReader(new InputStreamReader(standin.getInputStream(), StandardCharsets.UTF_8));
    // Reads until a line containing "ready" or end of stream; the earlier lines are kept for the
    // failure message. If the process dies early, readLine returns null and the assertion below
    // fails.
    for (String line; null != (line = reader.readLine()) && !line.contains("ready");)
      out.append(line).append('\n');
    assertTrue(out.toString(), standin.isAlive() && out.indexOf(CONSOLE) >= 0);

    // The system is saved with a default user and the password cached before certdl runs, so later
    // plugin launches for localhost can sign on.
    final AcsSystemConfig localhost = AcsSystemConfig.getExistingOrNew("localhost");
    localhost.setDefaultCAUser("ACSUSER");
    localhost.setPersistent(true);
    localhost.save();
    localhost.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
    // the user trusts the stand-in host's certificate
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=certdl", "/system=localhost" }));
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    if (null != standin) {
      standin.destroy();
      // Waits for the host process to exit so that its ports are free after the class ends.
      standin.waitFor();
    }
  }

  private static String lastOpened() throws Exception
  {
    // Polls up to 200 times at 100 ms, about 20 seconds, for the file, then waits 200 ms more so
    // that the script's write can finish; returns "" if nothing was ever written.
    for (int i = 0; i < 200 && !opened.exists(); ++i)
      Thread.sleep(100);
    Thread.sleep(200);
    return opened.exists() ? new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8).trim() : "";
  }

  @Test
  public void l1cOpensTheWebConsoleSignedOn() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    opened.delete();
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=l1c", "/system=localhost" }));
    final String url = lastOpened();
    // The quoted literal prefix, a token with no ampersand, and the fixed suffix; matches() needs
    // the whole recorded text, so exactly one URL must have been opened, such as
    // ...clientauth.html?c=T1&url=/ibm/console.
    final Matcher m = Pattern.compile(Pattern.quote(CONSOLE + "/clientauth.html?c=") + "([^&]+)&url=/ibm/console").matcher(url);
    assertTrue(url, m.matches());
    // the token is the console's session of the signed-on user
    try (CloseableHttpClient browser = HttpClients.createDefault()) {
      final String page = EntityUtils.toString(browser.execute(new HttpGet(url)).getEntity());
      assertTrue(page, page.contains("Signed on as ACSUSER"));
    }
  }

  @Test
  public void navreqsCarriesOutARequestOfTheWebConsole() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=navreqs" }));
    // Waits up to 5 seconds for the window that navreqs shows.
    final L1CRequestListenerFrame frame = L1CRequestListenerFrame.get(null);
    for (int i = 0; i < 50 && !frame.isVisible(); ++i)
      Thread.sleep(100);
    assertTrue("the listener window is not shown", frame.isVisible());

    // start listening for this machine's system: select its row, press Start
    final AcsTable<?> table = find(frame, AcsTable.class);
    // The first button in depth-first order is taken as Start.
    final JButton start = find(frame, JButton.class);
    assertNotNull(table);
    EventQueue.invokeAndWait(() -> {
      for (int row = 0; row < table.getRowCount(); ++row)
        if (String.valueOf(table.getAllItems().get(table.convertRowIndexToModel(row))).contains(" localhost:"))
          table.setRowSelectionInterval(row, row);
    });
    // Start is enabled only once a row is selected, which can happen after the selection event is
    // handled; the wait is up to 5 seconds.
    for (int i = 0; i < 50 && !start.isEnabled(); ++i)
      Thread.sleep(100);
    EventQueue.invokeAndWait(() -> start.doClick());
    String status = "";
    // Polls up to 40 seconds for the localhost row's text to begin with LISTENING.
    for (int i = 0; i < 400 && !status.startsWith("LISTENING"); ++i) {
      Thread.sleep(100);
      for (Object item : table.getAllItems())
        if (String.valueOf(item).contains(" localhost:"))
          status = String.valueOf(item);
    }
    assertTrue(status, status.startsWith("LISTENING"));

    // the web console (the stand-in's process) writes the request to the user's request queue
    opened.delete();
    try (CloseableHttpClient browser = HttpClients.createDefault()) {
      // The login and the request share one client, so the session cookie from the login goes with
      // the request post.
      post(browser, "/j_security_check", "j_username", "ACSUSER", "j_password", "acspass", "action", "Log in");
      final String page = post(browser, "/request", "request", "/plugin=l1c /system=localhost");
      assertTrue(page, page.contains("The client took the request"));
    }
    final String url = lastOpened();
    assertTrue(url, url.startsWith(CONSOLE));
    EventQueue.invokeAndWait(() -> frame.dispose());
  }

  private static String post(CloseableHttpClient browser, String page, String... form) throws Exception
  {
    final List<NameValuePair> fields = new ArrayList<NameValuePair>();
    // The form is read as name, value pairs; for example ("request", "/plugin=l1c ...") becomes
    // one field.
    for (int i = 0; i < form.length; i += 2)
      fields.add(new BasicNameValuePair(form[i], form[i + 1]));
    final HttpPost post = new HttpPost(CONSOLE + page);
    post.setEntity(new UrlEncodedFormEntity(fields, StandardCharsets.UTF_8));
    final HttpEntity body = browser.execute(post).getEntity();
    // A response with no body yields "", never null.
    return null == body ? "" : EntityUtils.toString(body);
  }

  /**
   * Returns the first match depth first and does not look inside menus' popups.
   */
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
