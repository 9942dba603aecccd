package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class AcsBackupRestoreIT
{
  @Test
  public void restoreGivesBackTheBackedUpSystems() throws Exception
  {
    final AcsCli cli = new AcsCli("backup");
    final File zip = new File(cli.home, "settings-backup.zip");
    cli.run("/plugin=cfg", "/system=kept.local", "/userid=bob");
    final AcsCli.Result backup = cli.run("/plugin=backup", "/file=" + zip);
    assertTrue(backup.toString(), zip.isFile());

    cli.run("/plugin=cfg", "/system=kept.local", "/del");
    assertFalse(cli.run("/plugin=cfg", "/list").out.contains("kept.local"));

    final AcsCli.Result restore = cli.run("/plugin=restore", "/file=" + zip);
    final AcsCli.Result list = cli.run("/plugin=cfg", "/list");
    assertTrue(restore + "\n" + list, list.out.contains("kept.local"));
    assertTrue(list.toString(), list.out.contains("bob"));
  }

  @Test
  public void restoreOfMissingFileFails() throws Exception
  {
    final AcsCli cli = new AcsCli("restore-missing");
    final AcsCli.Result r = cli.run("/plugin=restore", "/file=" + new File(cli.home, "none.zip"));
    assertFalse(r.toString(), r.out.contains("MSGGEN002"));
    assertTrue(r.toString(), r.out.contains("none.zip"));
  }

  @Test
  public void fileAndUrlTogetherAreRejected() throws Exception
  {
    final AcsCli.Result r = new AcsCli("restore-both").run("/plugin=restore", "/file=a.zip", "/url=file:/tmp/a.zip");
    assertTrue(r.toString(), r.out.contains("MSGCLS001"));
  }
}
