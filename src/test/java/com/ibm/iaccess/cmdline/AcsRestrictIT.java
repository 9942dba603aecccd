/*
 * Walks one function through restrict, view, a refused launch and unrestrict within a single
 * AcsCli, so each step sees the restriction left by the step before. It also checks that combining
 * /restrict with /export is rejected with MSGCLS001.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AcsRestrictIT
{
  @Test
  public void restrictedFunctionIsListedShownAndRefused() throws Exception
  {
    final AcsCli cli = new AcsCli("restrict");
    final AcsCli.Result restrict = cli.run("/plugin=restrict", "/restrict=sysdbg", "/list");
    assertTrue(restrict.toString(), restrict.out.contains("MSGRST002 - The function 'System Debugger'"));

    final AcsCli.Result view = cli.run("/plugin=restrictview");
    assertTrue(view.toString(), view.out.contains("System Debugger"));

    // a restricted plugin is not loaded at all (or, if loaded, refuses to start)
    final AcsCli.Result refused = cli.run("/plugin=sysdbg", "/system=localhost");
    assertTrue(refused.toString(), refused.out.contains("MSGGEN037") || refused.out.contains("MSGGEN045"));

    // The restriction is lifted through the same instance, and the view run after it must no
    // longer list the function.
    final AcsCli.Result unrestrict = cli.run("/plugin=restrict", "/unrestrict=sysdbg", "/list");
    assertTrue(unrestrict.toString(), unrestrict.out.contains("MSGRST003 - The function 'System Debugger'"));
    assertFalse(cli.run("/plugin=restrictview").out.contains("System Debugger"));
  }

  @Test
  public void restrictAndExportTogetherAreRejected() throws Exception
  {
    final AcsCli.Result r = new AcsCli("restrict-both").run("/plugin=restrict", "/restrict=cfg", "/export=r.acsr");
    assertTrue(r.toString(), r.out.contains("MSGCLS001"));
  }
}
