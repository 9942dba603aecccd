/*
 * Drives the cfg plugin through AcsCli, each test in a fresh home folder. A created system appears
 * in the listing with its user id and ssl setting, and is gone after /del. A second create of the
 * same name is refused with MSGGEN035, and an unknown option is reported with MSGCLS002.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AcsCfgIT
{
  @Test
  public void createdSystemIsListedAndDeletedSystemIsNot() throws Exception
  {
    final AcsCli cli = new AcsCli("cfg");
    cli.run("/plugin=cfg", "/system=cfgsys.local", "/userid=alice", "/ssl=1");
    AcsCli.Result list = cli.run("/plugin=cfg", "/list");
    assertTrue(list.toString(), list.out.contains("cfgsys.local"));
    assertTrue(list.toString(), list.out.contains("alice"));
    // After /ssl=1 was given, the listing is expected to show true.
    assertTrue(list.toString(), list.out.contains("true"));

    cli.run("/plugin=cfg", "/system=cfgsys.local", "/del");
    list = cli.run("/plugin=cfg", "/list");
    assertFalse(list.toString(), list.out.contains("cfgsys.local"));
  }

  @Test
  public void existingSystemIsNotReplacedWithoutR() throws Exception
  {
    final AcsCli cli = new AcsCli("cfg-exists");
    cli.run("/plugin=cfg", "/system=twice.local");
    final AcsCli.Result again = cli.run("/plugin=cfg", "/system=twice.local");
    assertTrue(again.toString(), again.out.contains("MSGGEN035"));
  }

  @Test
  public void unknownOptionIsReported() throws Exception
  {
    final AcsCli.Result r = new AcsCli("cfg-badopt").run("/plugin=cfg", "/system=x.local", "/color=blue");
    assertTrue(r.toString(), r.out.contains("MSGCLS002"));
  }
}
