/*
 * Opens a 5250 console session through the system console plugin against three local servers:
 * Host5250 on a free port, StsConsoleStandIn on 3001, and DstConsoleStandIn on 2300, which
 * forwards to the Host5250 port. A starter thread runs the plugin while the test fills the service
 * tools sign-on dialog. The test then waits for a new session in SessionManager, reads its
 * presentation space, and checks the screen text and the console's sign-on counters. finally stops
 * the console toolbar, shuts every 5250 tunnel and stops the host even after a failure. The second
 * test checks that a refused sign-on registers no tunnel.
 */
package com.ibm.iaccess.oc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.AcsSystemSignonManager;
import com.ibm.iaccess.oc.AcsTCPTunnel;

import host5250.Host5250;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import standin.oc.DstConsoleStandIn;
import standin.oc.StsConsoleStandIn;

/**
 * The 5250 console against the console stand-ins on loopback (service tools user DSTUSER/dstpass):
 * the session opens through the tunnel, which signs on to the console port and hands on to the
 * 5250 host stand-in's sign-on screen; then a refused connection.
 */
public class AcsSystemConsolePluginIT
{
  /**
   * Depth-first walk that adds c itself and every descendant of type T to found, then returns
   * found.
   */
  private static <T extends Component> List<T> find(Component c, Class<T> type, List<T> found)
  {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        find(child, type, found);
    return found;
  }

  @Test
  public void consoleSessionShowsTheSignOnScreenThroughTheTunnel() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // the loopback address, not "localhost": the client keeps its service connections and
    // sign-ons per address name, and the control panel's test uses "localhost"
    final String address = InetAddress.getLoopbackAddress().getHostAddress();
    // Port 0 takes any free port; host.getPort then tells DstConsoleStandIn where to forward.
    final Host5250 host = new Host5250(address, 0);
    host.start();
    // The host is started outside the try so its port is known to the console resource, and it is
    // stopped in finally rather than by try-with-resources.
    try (StsConsoleStandIn service = new StsConsoleStandIn(address, 3001);
         DstConsoleStandIn console = new DstConsoleStandIn(address, 2300, address, host.getPort()))
    {
      final AcsSystemConfig sys = AcsSystemConfig.getExistingOrNew("consoletest");
      sys.setSystemConsoleAddress(address);
      // The count taken now lets the wait below tell that a new session has opened.
      final int before = SessionManager.getSessionCount();
      // The plugin runs on its own thread, so the test thread is free to find and fill the sign-on
      // dialog it shows.
      final Thread starter = new Thread(() -> new AcsSystemConsolePlugin().startFromGUI(null, sys));
      starter.start();

      Dialog signon = null;
      // At most 150 x 100 ms = 15 s; the sleep sits in the loop's update part, so it runs after
      // every pass that found nothing.
      for (int i = 0; i < 150 && null == signon; ++i, Thread.sleep(100))
        for (Window w : Window.getWindows())
          if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().contains("Sign On"))
            signon = (Dialog) w;
      assertNotNull("no sign-on prompt", signon);
      final List<JTextField> fields = find(signon, JTextField.class, new ArrayList<JTextField>());
      final Dialog prompt = signon;
      EventQueue.invokeAndWait(() -> {
        // The first two text fields in walk order are taken as user and password.
        fields.get(0).setText("DSTUSER");
        fields.get(1).setText("dstpass");
        for (JButton b : find(prompt, JButton.class, new ArrayList<JButton>()))
          if ("OK".equals(b.getText()))
            b.doClick();
      });
      // Waits at most 60 s for the starter; a timeout does not fail here, and the session wait
      // below decides.
      starter.join(60000);

      // At most 300 x 100 ms = 30 s for the session count to rise above the count taken before.
      for (int i = 0; i < 300 && SessionManager.getSessionCount() <= before; ++i)
        Thread.sleep(100);
      final SessionUI ui = SessionManager.getCurrentSession();
      assertNotNull("no console session", ui);
      // Waits for the terminal to exist and its ECL session to be ready; the null check comes
      // first, so getECLSession is never called on a null terminal.
      for (int i = 0; i < 300 && (null == ui.getTerminal() || !ui.getTerminal().getECLSession().IsCommReady()); ++i)
        Thread.sleep(100);
      final ECLPS ps = ui.getTerminal().getECLSession().GetPS();
      final char[] text = new char[ps.GetSize() + 1];
      // WaitForString waits up to 30000 ms for "Sign On" at the given position; the whole screen
      // is read only after that.
      assertTrue("no sign-on screen", ps.WaitForString("Sign On", 1, 36, 30000, true, false));
      ps.GetString(text, text.length);
      assertTrue(new String(text), new String(text).contains("System  . . . . :   STANDIN"));
      // the tunnel signed on to the console port with the prompted user, not the emulator
      assertEquals(1, console.getSignons());
      assertEquals(0, console.getRefused());
      ui.disconnect();
    }
    finally
    {
      // end the console's monitoring and its tunnel
      final Properties toolbar = new Properties();
      // The property carries the same address the session was opened for.
      toolbar.setProperty("acsConsoleRemoteAddr", address);
      AcsSystemConsolePlugin.stopConsoleToolbar(toolbar);
      // A copy of the map's values is walked, so the loop does not iterate the live map while
      // tunnels shut down.
      for (AcsTCPTunnel tunnel : new ArrayList<AcsTCPTunnel>(AcsSystemSignonManager.get5250Proxies().values()))
        tunnel.shutdown();
      // The host stops last, after the tunnels that forward to it.
      host.stop();
    }
  }

  @Test
  public void refusedConnectionOpensNoTunnel() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // nothing listens on this loopback address
    final AcsSystemConfig sys = AcsSystemConfig.getExistingOrNew("consolerefused");
    sys.setSystemConsoleAddress("127.0.0.2");
    // signonFor5250 must throw AcsException; after that, no 5250 proxy may be registered under
    // 127.0.0.2.
    try
    {
      AcsSystemSignonManager.getSignonManager(sys).signonFor5250(null, sys);
      fail("connected to nothing");
    }
    catch (AcsException expected)
    {
      assertFalse(AcsSystemSignonManager.get5250Proxies().containsKey("127.0.0.2"));
    }
  }
}
