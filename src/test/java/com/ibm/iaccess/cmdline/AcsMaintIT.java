/*
 * Checks that the maint plugin's clear tasks remove both a planted dump file and a configured
 * system, and that an unrecognised switch is reported with MSGCLS002.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AcsMaintIT
{
  @Test
  public void clearDumpsAndSettingsRemoveThem() throws Exception
  {
    final AcsCli cli = new AcsCli("maint");
    // A system entry and a dump file are created first, so each clear task has something to
    // remove.
    cli.run("/plugin=cfg", "/system=gone.local");
    final File dump = new File(cli.home, ".acs/dumps/old.txt");
    dump.getParentFile().mkdirs();
    Files.write(dump.toPath(), "x".getBytes("UTF-8"));

    cli.run("/plugin=maint", "/cleardumps", "/clearsettings");
    assertFalse(dump.exists());
    assertFalse(cli.run("/plugin=cfg", "/list").out.contains("gone.local"));
  }

  @Test
  public void unknownTaskIsReported() throws Exception
  {
    final AcsCli.Result r = new AcsCli("maint-bad").run("/plugin=maint", "/clearall");
    assertTrue(r.toString(), r.out.contains("MSGCLS002"));
  }
}
