package com.ibm.iaccess.oc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.discovery.AcsDiscoveryManager;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import standin.oc.StsConsoleStandIn;

/** The console probe's TCP range scan finds the console stand-in, and nothing where none listens. */
public class AcsTcpDiscoveryPluginIT
{
  private static List<AcsOpconSystem> scan(String from, String to) throws Exception
  {
    // A CopyOnWriteArrayList, since callbacks may arrive on threads other than the test's.
    final List<AcsOpconSystem> found = new CopyOnWriteArrayList<AcsOpconSystem>();
    final AcsDiscoveryManager.DiscoveryListener l = new AcsDiscoveryManager.DiscoveryListener()
    {
      public void discoveredSystem(AcsOpconSystem system) { found.add(system); }
      public void invalidPacket() { }
      public void doneListening() { }
      public void startingListening() { }
    };
    AcsDiscoveryManager.getInstance().addListener(l);
    try
    {
      AcsDiscoveryManager.getInstance().tcpDiscover(from, to);
    }
    finally
    {
      AcsDiscoveryManager.getInstance().removeListener(l);
    }
    // Holds what was collected by the time tcpDiscover returned.
    return found;
  }

  @Test
  public void rangeScanFindsTheConsole() throws Exception
  {
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try (StsConsoleStandIn console = new StsConsoleStandIn("localhost", 3001))
    {
      final List<AcsOpconSystem> found = scan("127.0.0.1", "127.0.0.1");
      // Exactly one: the range covers one address, and one console listens there.
      assertEquals(1, found.size());
      final AcsOpconSystem sys = found.get(0);
      assertEquals(AcsOpconSystem.DISCOVERY_SOURCE.RANGE_SCAN, sys.getSource());
      assertEquals("101234X", sys.getSerial());
      assertEquals(1, sys.getPartition());
      assertEquals("V7R3M0", sys.getVrm());
      assertEquals("STANDIN", sys.getHostID());
    }
  }

  @Test
  public void refusedAddressesFindNothing() throws Exception
  {
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    assertTrue(scan("127.0.0.2", "127.0.0.3").isEmpty());
  }
}
