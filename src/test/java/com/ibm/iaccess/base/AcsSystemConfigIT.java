package com.ibm.iaccess.base;

import static org.junit.Assert.assertEquals;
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
}
