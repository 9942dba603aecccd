package com.ibm.iaccess.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.iaccess.launch.AcsLaunchPad;

import org.junit.Test;

public class AcsSystemConfigIT
{
  @Test
  public void savedSystemConfigurationIsReadBackFromTheStore() throws Exception
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);

    AcsSystemConfig config = AcsSystemConfig.getExistingOrNew("sys1.example.test");
    config.setNotes("the test system");
    config.setPersistent(true);
    config.save();

    // a new object read from the settings store, not the one this process keeps
    AcsSystemConfig back = (AcsSystemConfig) AcsEnvironment.getEnvironment().getSettingsManager()
        .getSavable(AcsSystemConfig.class, "sys1.example.test");
    assertEquals("sys1.example.test", back.getHostName());
    assertEquals("the test system", back.getNotes());
    assertTrue(AcsSystemConfig.getPersistentSystemList().containsSystemWithKey("sys1.example.test"));
  }

  @Test
  public void anEditSavedThroughACopyIsSeenInTheSameProcess() throws Exception
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    AcsSystemConfig.getExistingOrNew("sys2.example.test").setNotes("A").setPersistent(true);
    AcsSystemConfig held = AcsSystemConfig.getExisting("sys2.example.test");

    // the System Configurations window edits and saves a copy, as the persistent list hands out
    AcsSystemConfig copy = held.getCopy();
    copy.setNotes("B");
    copy.save();

    assertSame(held, AcsSystemConfig.getExisting("sys2.example.test"));
    assertEquals("B", held.getNotes());
    for (AcsSystemConfig c : AcsSystemConfig.getPersistentSystemList())
      if (c.isSameUniqueKey(held))
        assertEquals("B", c.getNotes());
  }

  @Test
  public void aValueStoredBeforeItsDeferredWriteSurvivesAListingOfTheKeys() throws Exception
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    final AcsCustomFsPrefs node = (AcsCustomFsPrefs) AcsCustomFsPrefs.userRoot().node("test.deferred.write");
    node.put("notes", "first");
    node.flush();
    // the pool's deferred write waits for the node's lock, so the listing reads the older file
    synchronized (node) {
      node.put("notes", "second");
      node.keys();
      assertEquals("second", node.get("notes", null));
    }
  }
}
