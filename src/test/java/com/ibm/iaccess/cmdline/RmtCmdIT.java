/*
 * Runs rmtcmd with the user and password fed on the terminal, one per line. Each test checks both
 * the host's own message identifier and the plugin's summary: MSGGEN002 goes with a completed
 * command and MSGGEN001 with one the host rejected.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** rmtcmd runs a CL command on the stand-in host (user ACSUSER, password acspass) and shows its messages. */
public class RmtCmdIT
{
  /**
   * Answers the user prompt and then the password prompt, in that order.
   */
  private static final String SIGN_ON = "ACSUSER\nacspass\n";

  @Test
  public void commandRunsAndShowsItsCompletionMessage() throws Exception
  {
    final AcsCli.Result r = new AcsCli("rmtcmd").runOnTerminal(SIGN_ON, "/plugin=rmtcmd", "/system=localhost", "/cmd=SNDMSG MSG(hello) TOUSR(ACSUSER)");
    assertTrue(r.toString(), r.out.contains("CPC0000"));
    assertTrue(r.toString(), r.out.contains("MSGGEN002"));
  }

  @Test
  public void commandTheHostRejectsShowsItsErrors() throws Exception
  {
    final AcsCli.Result r = new AcsCli("rmtcmd-bad").runOnTerminal(SIGN_ON, "/plugin=rmtcmd", "/system=localhost", "/cmd=NOSUCHCMD PARM(1)");
    assertTrue(r.toString(), r.out.contains("CPD0030"));
    assertTrue(r.toString(), r.out.contains("MSGGEN001"));
    assertFalse(r.toString(), r.out.contains("MSGGEN002"));
  }
}
