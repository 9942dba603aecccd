/*
 * Checks UDP console discovery end to end. System properties point AcsDiscoveryManager at a
 * ConsoleDiscoveryStandIn on a free loopback port. A listener turns every callback into an entry
 * on a blocking queue, and the test thread polls that queue for the discovered AcsOpconSystem,
 * which it then saves as an AcsSystemConfig. A junk datagram sent afterwards must come back as the
 * "invalid" marker. The listener is removed and listening stopped in finally, because the manager
 * is one shared instance that outlives the test.
 */
package com.ibm.iaccess.oc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.discovery.AcsDiscoveryManager;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import standin.oc.ConsoleDiscoveryStandIn;

/**
 * Console discovery: the discover request reaches the discovery stand-in on loopback, its answer
 * becomes a system that is saved as a system configuration; a packet that is no answer is reported
 * as invalid.
 */
public class AcsDiscoveryPluginIT
{
  @Test
  public void discoveryFindsAndSavesTheConsole() throws Exception
  {
    // The environment is set up once per JVM, so later tests in the same run skip this step.
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // Callbacks arrive on the manager's thread; a blocking queue hands them to the test thread,
    // and poll gives a timeout instead of a busy wait.
    final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
    final AcsDiscoveryManager.DiscoveryListener l = new AcsDiscoveryManager.DiscoveryListener()
    {
      public void discoveredSystem(AcsOpconSystem system) { events.add(system); }
      public void invalidPacket() { events.add("invalid"); }
      public void doneListening() { }
      public void startingListening() { }
    };
    // Port 0 lets ConsoleDiscoveryStandIn take any free port; getPort reports the one it got, and
    // that port goes into the discovery port property.
    try (ConsoleDiscoveryStandIn console = new ConsoleDiscoveryStandIn("localhost", 0))
    {
      System.setProperty("com.ibm.iaccess.oc.discovery.address", "127.0.0.1");
      System.setProperty("com.ibm.iaccess.oc.discovery.port", Integer.toString(console.getPort()));
      final AcsDiscoveryManager dm = AcsDiscoveryManager.getInstance().addListener(l);
      dm.startListening();
      // Waits at most 50 x 100 ms = 5 s for the listener to come up, so the answer to the discover
      // packet is not missed; this loop never fails by itself, and the poll below does.
      for (int i = 0; i < 50 && !dm.isListening(); ++i)
        Thread.sleep(100);
      dm.sendDiscoverPackets(0, null);
      // poll gives null after 10 s; String.valueOf turns that into the message "null" instead of
      // throwing.
      final Object first = events.poll(10, TimeUnit.SECONDS);
      assertTrue(String.valueOf(first), first instanceof AcsOpconSystem);
      final AcsOpconSystem sys = (AcsOpconSystem) first;
      assertEquals(AcsOpconSystem.DISCOVERY_SOURCE.DISCOVERY, sys.getSource());
      assertEquals("101234X", sys.getSerial());
      assertEquals("127.0.0.1", sys.getIp().getMostAccurateAddress());

      sys.forceAssociatedSys(null);
      sys.writeInfoToAssociatedSysCfg();
      // The saved configuration is looked up by the service address the system was found at, and
      // it must also be in the persistent system list under its key.
      final AcsSystemConfig saved = AcsSystemConfig.getExistingByServiceAddress("127.0.0.1");
      assertNotNull(saved);
      assertTrue(AcsSystemConfig.getPersistentSystemList().containsSystemWithKey(saved.getUniqueKey()));

      // a packet that is not a console's answer
      events.clear();
      // The queue was just emptied, so the next poll can only see the manager's reaction to this
      // datagram.
      try (DatagramSocket s = new DatagramSocket())
      {
        final byte[] junk = "not a console".getBytes("US-ASCII");
        s.send(new DatagramPacket(junk, junk.length, InetAddress.getLocalHost(), 68));
      }
      assertEquals("invalid", events.poll(10, TimeUnit.SECONDS));
    }
    finally
    {
      // Both calls run even when an assertion fails, so no listener or listening socket carries
      // over into later tests.
      AcsDiscoveryManager.getInstance().removeListener(l);
      AcsDiscoveryManager.getInstance().stopListening();
    }
  }
}
