/*
 * Builds an Environment from name=value arguments and checks what its getters, the HLL bridge
 * autostart check and the lookup of added configurations by name read back. Absent values must
 * come back null or false. The test also expects a newly built environment to be what
 * createEnvironment returns.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.HOD.Config;

import org.junit.Test;

/** The environment of a standalone program: its parameters and session configurations. */
public class EnvironmentIT
{
  @Test
  public void readsTheSessionPropertiesItWasGiven()
  {
    Environment env = new Environment(new String[] { "SessionLaunch=true", "AutoStartHLLBridge=A,Payroll" });
    assertEquals("true", env.getParameter("SessionLaunch"));
    assertTrue(env.getSessionLaunch());
    // The lowercase name still matches the "Payroll" given after the comma, so the test expects
    // this check to ignore case.
    assertTrue(env.autoStartHLLBridge("payroll"));
    assertSame(env, Environment.createEnvironment());

    Config config = new Config();
    // getConfigByName finds a configuration by the name property of its ICON section.
    config.putProperty(Config.ICON, "name", "Payroll");
    env.addConfig(config);
    assertSame(config, env.getConfigByName("Payroll"));
  }

  @Test
  public void propertyNotGivenIsMissing()
  {
    Environment env = new Environment(new String[] { "SessionLaunch=true" });
    assertNull(env.getParameter("NoSuchParameter"));
    assertFalse(env.autoStartHLLBridge("Payroll"));
    assertNull(env.getConfigByName("Payroll"));
  }
}
