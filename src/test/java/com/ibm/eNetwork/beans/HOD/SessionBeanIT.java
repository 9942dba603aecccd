/*
 * Tests the terminal bean, a Terminal holding a Session and a Screen, against a Host5250 started
 * before each test. Terminals are built with autoConnect turned off, so each test decides when to
 * connect. The tests check that the screen shows the session's presentation space, that closing a
 * SessionFrame ends the connection, and that a missing host gives no connection.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.util.Properties;

import host5250.Host5250;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A terminal bean (Session and Screen) against the 5250 host stand-in on this machine. */
public class SessionBeanIT
{
  private Host5250 host;
  private Terminal terminal;

  @Before
  public void startHost() throws Exception
  {
    // the terminal runs inside the program's environment, as the 5250 plugin starts it
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    host = new Host5250(System.getProperty(Host5250.HOST_PROPERTY, "localhost"), 0);
    host.start();
  }

  @After
  public void stop()
  {
    // Only tests that build a Terminal set this field. The session-window test ends its own
    // connection.
    if (terminal != null)
      terminal.getSession().stopCommunication();
    host.stop();
  }

  private Terminal newTerminal(int port) throws Exception
  {
    return new Terminal(terminalProperties(port));
  }

  private Properties terminalProperties(int port)
  {
    Properties p = new Properties();
    p.put("sessionType", "2");
    p.put("host", host.getHost());
    p.put("port", String.valueOf(port));
    p.put("codePage", "037");
    // With autoConnect off, the terminal stays unconnected until a test calls
    // startCommunicationWithBlocking. The no-host test depends on this.
    p.put("autoConnect", "false");
    return p;
  }

  @Test
  public void screenShowsTheHostScreen() throws Exception
  {
    terminal = newTerminal(host.getPort());
    assertTrue(terminal.getSession().startCommunicationWithBlocking(15000));
    ECLPS shown = terminal.getScreen().getScreenText().ps;
    // The screen must draw the very same ECLPS object the session owns, not a copy.
    assertSame(terminal.getSession().getECLSession().GetPS(), shown);
    assertTrue(shown.WaitForString("Sign On", 1, 36, 15000, true, false));
  }

  @Test
  public void closingTheSessionWindowEndsTheConnection() throws Exception
  {
    Config config = new Config();
    // The frame is built from a Config holding the same terminal properties and the icon interface
    // class.
    config.put(Config.TERMINAL, terminalProperties(host.getPort()));
    config.putProperty("Icon", "interface", "com.ibm.eNetwork.HOD.icons.Icon5250");
    SessionFrame frame = new SessionFrame(config, Environment.createEnvironment());
    ECLSession ecl = frame.getSessionInterface().getECLSession();
    assertTrue(ecl.StartCommunicationWithBlocking(15000));
    // There is no wait after dispose, so the connection must be down by the time dispose returns.
    frame.dispose();
    assertFalse(ecl.IsCommReady());
  }

  @Test
  public void noHostMeansNoConnection() throws Exception
  {
    // The port is read before the host stops, so the terminal aims at an address where nothing
    // listens.
    int port = host.getPort();
    host.stop();
    terminal = newTerminal(port);
    assertFalse(terminal.getSession().startCommunicationWithBlocking(3000));
    assertFalse(terminal.getSession().isCommReady());
  }
}
