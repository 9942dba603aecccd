/*
 * Checks that the hmi1 and hmi2 command-line plugins turn a system configuration's two addresses
 * into the URLs given to the browser program. setUp writes a shell script that appends its
 * arguments to a file, makes it the browser setting with the desktop property false, and saves a
 * persistent configuration holding both addresses. browse deletes the record file, launches the
 * plugin for that system, waits for the file and returns its trimmed contents.
 */
package com.ibm.iaccess.plugins.hwconsole;

import static org.junit.Assert.assertEquals;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * hmi1 and hmi2 hand the addresses of a system configuration to the desktop browser: the browser
 * setting (xdg-open by default) points at a script that records the URL it is given.
 */
public class AcsHMIPluginsIT
{
  private static final String SYSTEM = "hmisys.example.test";
  /**
   * The file the script appends to. It is deleted before each launch, so it only holds that
   * launch's URL.
   */
  private static File opened;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // the environment is set up once per JVM (other tests may have done it)
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    final File dir = new File(System.getProperty("user.home"), "hmi-browser").getAbsoluteFile();
    dir.mkdirs();
    opened = new File(dir, "opened.txt");
    final File browser = new File(dir, "xdg-open");
    // The script appends all its arguments to the record file, whose path is single-quoted in the
    // script.
    Files.write(browser.toPath(), ("#!/bin/sh\necho \"$@\" >> '" + opened + "'\n").getBytes(StandardCharsets.UTF_8));
    browser.setExecutable(true);
    System.setProperty("com.ibm.iaccess.Browser", browser.getPath());
    // Turned off so the launch goes through the browser setting above.
    System.setProperty("com.ibm.iaccess.JavaAwtDesktop", "false");

    final AcsSystemConfig config = AcsSystemConfig.getExistingOrNew(SYSTEM);
    config.setHMI1Address("hmc1.example.test:12443");
    config.setHMI2Address("https://hmc2.example.test/ui");
    config.setPersistent(true);
    config.save();
  }

  private static String browse(String plugin) throws Exception
  {
    opened.delete();
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=" + plugin, "/system=" + SYSTEM }));
    // Waits up to 100 × 100 ms = 10 s for the file to appear, then 200 ms more for the script to
    // finish writing.
    for (int i = 0; i < 100 && !opened.exists(); ++i)
      Thread.sleep(100);
    Thread.sleep(200);
    // Trimmed to drop the newline that echo adds. If the file never appeared, readAllBytes throws.
    return new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8).trim();
  }

  @Test
  public void hmi1OpensTheFirstAddressOverHttps() throws Exception
  {
    assertEquals("https://hmc1.example.test:12443", browse("hmi1"));
  }

  @Test
  public void hmi2OpensTheSecondAddressAsGiven() throws Exception
  {
    // The second address is already a full URL and is expected back unchanged.
    assertEquals("https://hmc2.example.test/ui", browse("hmi2"));
  }
}
