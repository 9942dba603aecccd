/*
 * Runs the logon and pwchange plugins as separate command-line runs through AcsCli and judges each
 * run by the message identifiers in its output. MSGGEN002 is taken as a completed sign-on and
 * MSGCLS003 as a missing required argument. Each test builds its own AcsCli under a distinct name,
 * while the password-change test runs all its steps through one instance.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** logon and pwchange against the stand-in host on this machine (user ACSUSER, password acspass). */
public class AcsLogonIT
{
  @Test
  public void signOnWithTheRightPasswordSucceeds() throws Exception
  {
    final AcsCli.Result r = new AcsCli("logon").run("/plugin=logon", "/system=localhost", "/userid=ACSUSER", "/password=acspass", "/auth");
    assertTrue(r.toString(), r.out.contains("MSGGEN002"));
  }

  @Test
  public void signOnWithAWrongPasswordFails() throws Exception
  {
    final AcsCli.Result r = new AcsCli("logon-badpw").run("/plugin=logon", "/system=localhost", "/userid=ACSUSER", "/password=nope", "/auth");
    assertFalse(r.toString(), r.out.contains("MSGGEN002"));
  }

  @Test
  public void signOnToAnUnknownSystemFails() throws Exception
  {
    final AcsCli.Result r = new AcsCli("logon-nosys").run("/plugin=logon", "/system=nosuchhost.invalid", "/userid=ACSUSER", "/password=acspass", "/auth");
    assertFalse(r.toString(), r.out.contains("MSGGEN002"));
  }

  @Test
  public void passwordIsRequired() throws Exception
  {
    final AcsCli.Result r = new AcsCli("logon-nopw").run("/plugin=logon", "/system=localhost", "/userid=ACSUSER");
    assertTrue(r.toString(), r.out.contains("MSGCLS003"));
  }

  @Test
  public void changedPasswordIsTheOneThatSignsOn() throws Exception
  {
    final AcsCli cli = new AcsCli("pwchange");
    // pwchange is given no user argument, so the system is first configured with the user whose
    // password changes.
    cli.run("/plugin=cfg", "/system=localhost", "/userid=ACSUSER");
    // Terminal input is the old password, then the new one twice, one per line.
    final AcsCli.Result change = cli.runOnTerminal("acspass\nnewpass7\nnewpass7\n", "/plugin=pwchange", "/systems=localhost");
    assertTrue(change.toString(), cli.run("/plugin=logon", "/system=localhost", "/userid=ACSUSER", "/password=newpass7", "/auth").out.contains("MSGGEN002"));
    // After the change, the old password must no longer sign on.
    assertFalse(change.toString(), cli.run("/plugin=logon", "/system=localhost", "/userid=ACSUSER", "/password=acspass", "/auth").out.contains("MSGGEN002"));
    // A second change that still gives acspass as the old password must end in MSGSY0002, since
    // newpass7 is now the current password.
    assertTrue(cli.runOnTerminal("acspass\nnewpass8\nnewpass8\n", "/plugin=pwchange", "/systems=localhost").out.contains("MSGSY0002"));
  }

  @Test
  public void pwchangeNeedsSystems() throws Exception
  {
    final AcsCli.Result r = new AcsCli("pwchange-nosys").run("/plugin=pwchange");
    assertTrue(r.toString(), r.out.contains("MSGCLS003"));
  }
}
