/*
 * Runs the utility plugins as separate command-line runs and judges each by the files it leaves
 * under the AcsCli home's .acs folder or by the message identifiers in its output. MSGGEN037 is
 * taken to mean the plugin was not found. Plugins that would otherwise reach off the machine are
 * redirected through system properties passed to the child JVM. A shell script replaces the file
 * opener, and a local version file replaces the update server.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.Test;

public class AcsUtilityPluginsIT
{
  /**
   * Walks the whole tree and returns true at the first regular file whose path ends with the
   * suffix. A missing folder returns false before Files.walk, which would throw for it.
   */
  private static boolean anyFileUnder(File dir, String suffix) throws Exception
  {
    if (!dir.isDirectory())
      return false;
    try (Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
      return s.anyMatch(p -> p.toString().endsWith(suffix) && p.toFile().isFile());
    }
  }

  /**
   * The folder must exist, since Files.walk throws when it does not. Files are read as ISO-8859-1
   * so any byte sequence decodes and ASCII text such as a level name is found; a file that cannot
   * be read counts as not containing the text.
   */
  private static boolean anyFileContains(File dir, String text) throws Exception
  {
    try (Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
      return s.filter(p -> p.toFile().isFile()).anyMatch(p -> {
        try {
          return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains(text);
        } catch (Exception e) {
          return false;
        }
      });
    }
  }

  @Test
  public void dumpWritesADump() throws Exception
  {
    final AcsCli cli = new AcsCli("dump");
    cli.run("/plugin=dump");
    // listFiles gives null when the folder does not exist, hence the null check before the length.
    final File[] dumps = new File(cli.home, ".acs/dumps").listFiles();
    assertTrue(null != dumps && dumps.length > 0);
  }

  @Test
  public void medicGathersTheServiceData() throws Exception
  {
    final AcsCli cli = new AcsCli("medic");
    final AcsCli.Result r = cli.run("/plugin=medic");
    assertTrue(r.toString(), anyFileUnder(new File(cli.home, ".acs"), ".zip"));
  }

  @Test
  public void logLevelIsSaved() throws Exception
  {
    final AcsCli cli = new AcsCli("log");
    final AcsCli.Result r = cli.run("/plugin=log", "/level=FINEST");
    assertTrue(r.toString(), anyFileContains(new File(cli.home, ".acs"), "FINEST"));
  }

  @Test
  public void unknownLogLevelIsRefused() throws Exception
  {
    final AcsCli cli = new AcsCli("log-bad");
    final AcsCli.Result r = cli.run("/plugin=log", "/level=LOUDEST");
    // The invalid level must not be stored anywhere under .acs; a second, separate run checks that
    // an unknown option is reported with MSGCLS002.
    assertFalse(r.toString(), anyFileContains(new File(cli.home, ".acs"), "LOUDEST"));
    assertTrue(r.toString(), new AcsCli("log-badopt").run("/plugin=log", "/volume=3").out.contains("MSGCLS002"));
  }

  @Test
  public void messagesPrintsTheTextsOfABundle() throws Exception
  {
    final AcsCli.Result r = new AcsCli("messages").run("/plugin=messages", "/basename=com.ibm.iaccess.mri.current.bundles.AcsmResource_acsclhelp");
    assertTrue(r.toString(), r.out.contains("Copy Connections"));
  }

  @Test
  public void messagesNeedsABaseName() throws Exception
  {
    assertTrue(new AcsCli("messages-none").run("/plugin=messages").out.contains("MSGCLS003"));
  }

  @Test
  public void pluginsThatThisPlatformLacksAreNotFound() throws Exception
  {
    // fileassoc and migrate act on Windows only, kinit needs the JDK's Kinit tool (Windows builds
    // only), the ISO converter has no usable form at all
    final AcsCli cli = new AcsCli("platform");
    for (String name : new String[] { "fileassoc", "kinit", "isoconverter" }) {
      final AcsCli.Result r = cli.run("/plugin=" + name);
      assertTrue(name + ": " + r, r.out.contains("MSGGEN037"));
    }
    // migrate with /import must be found on this platform and exit with 0, so it is checked apart
    // from the not-found loop.
    final AcsCli.Result migrate = cli.run("/plugin=migrate", "/import", "/system=localhost");
    assertFalse(migrate.toString(), migrate.out.contains("MSGGEN037"));
    assertEquals(migrate.toString(), 0, migrate.exit);
  }

  @Test
  public void unknownPluginIsReported() throws Exception
  {
    assertTrue(new AcsCli("noplugin").run("/plugin=nosuchplugin").out.contains("MSGGEN037"));
  }

  @Test
  public void gettingStartedOpensTheGuideBesideTheJar() throws Exception
  {
    final AcsCli cli = new AcsCli("gettingstarted");
    final File opened = new File(cli.home, "opened.txt");
    final File opener = new File(cli.home, "open.sh");
    // The script writes its first argument to opened.txt, so the test can read which path the
    // plugin asked to open.
    Files.write(opener.toPath(), ("#!/bin/sh\necho \"$1\" > " + opened + "\n").getBytes(StandardCharsets.UTF_8));
    opener.setExecutable(true);
    cli.jvmArgs.add("-Dcom.ibm.iaccess.FileOpenCommand=" + opener);
    final AcsCli.Result r = cli.run("/plugin=gettingstarted");
    // The opener may run after the plugin returns, so its file is awaited for up to 50 × 100 ms =
    // 5 s.
    for (int i = 0; i < 50 && !opened.exists(); ++i)
      Thread.sleep(100);
    assertTrue(r.toString(), opened.exists());
    assertTrue(r.toString(), new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8).contains("Documentation/GettingStarted_en.html"));
  }

  @Test
  public void checkUpdatesComparesWithTheAvailableVersion() throws Exception
  {
    final AcsCli cli = new AcsCli("checkupdates");
    // the version file of this machine (setting com.ibm.iaccess.CheckUpdatesURL);
    // without the setting the plugin asks its outside server, which this machine cannot reach
    final File current = new File(cli.home, "CurrentVersion.txt");
    // A version this low is not newer than the build, so the plugin must report no update.
    Files.write(current.toPath(), "0.0.0.1\n".getBytes(StandardCharsets.UTF_8));
    cli.jvmArgs.add("-Dcom.ibm.iaccess.CheckUpdatesURL=" + current.toURI());
    final AcsCli.Result r = cli.run("/plugin=checkupdates");
    assertTrue(r.toString(), r.out.contains("No updates are available."));
  }

  @Test
  public void checkUpdatesComparesVersionPartsAsNumbers() throws Exception
  {
    // 1.0.10 is newer than the build's 1.0.3, though it sorts lower as text
    final AcsCli cli = new AcsCli("checkupdates-parts");
    final File current = new File(cli.home, "CurrentVersion.txt");
    Files.write(current.toPath(), "1.0.10\n".getBytes(StandardCharsets.UTF_8));
    // Compared part by part as numbers, 1 = 1, 0 = 0, then 10 > 3, so an update is reported;
    // compared as text, "10" < "3" would decide the other way.
    cli.jvmArgs.add("-Dcom.ibm.iaccess.UpdateVersionURL=" + current.toURI());
    final AcsCli.Result r = cli.run("/plugin=checkupdates");
    assertTrue(r.toString(), r.out.contains("An update is available."));
  }
}
