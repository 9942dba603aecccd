package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ssh opens a session to an SSH server on this machine: Debian's openssh-server, started here on
 * port 22 of the loopback address (the port the plugin checks). The "terminal" the plugin starts is
 * a script that runs the ssh client and records what the session printed.
 */
public class AcsSshIT
{
  private AcsCli cli;
  private File dir;
  private Process sshd;

  /**
   * Runs a command to completion with errors merged into its output. All output is read before
   * waitFor, so a full pipe cannot stall the child. A non-zero exit fails with the command line
   * and its output as the message.
   */
  private void exec(String... cmd) throws Exception
  {
    final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(String.join(" ", cmd) + "\n" + out, 0, p.waitFor());
  }

  @Before
  public void startSshd() throws Exception
  {
    assertTrue("needs Debian's openssh-server (/usr/sbin/sshd)", new File("/usr/sbin/sshd").canExecute());
    cli = new AcsCli("ssh");
    dir = new File(cli.home, "sshd");
    dir.mkdirs();
    // sshd needs this privilege-separation directory to start, so the tests need write access to
    // /run.
    new File("/run/sshd").mkdirs();
    // An empty passphrase (-N "") means neither sshd nor the BatchMode client ever prompts for
    // one.
    exec("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", new File(dir, "host_key").getPath());
    exec("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", new File(dir, "id_test").getPath());
    // The client's public key becomes the only authorized key.
    Files.copy(new File(dir, "id_test.pub").toPath(), new File(dir, "authorized_keys").toPath());
    final File config = new File(dir, "sshd_config");
    // StrictModes no lets sshd accept key files regardless of their ownership and permissions.
    // With PAM, password and keyboard-interactive logins off, only the generated key signs on, and
    // an absolute AuthorizedKeysFile applies to whatever user logs in.
    Files.write(config.toPath(), ("Port 22\nListenAddress 127.0.0.1\nHostKey " + new File(dir, "host_key") + "\n"
        + "AuthorizedKeysFile " + new File(dir, "authorized_keys") + "\nPidFile " + new File(dir, "sshd.pid") + "\n"
        + "StrictModes no\nUsePAM no\nPasswordAuthentication no\nKbdInteractiveAuthentication no\n"
        + "PermitRootLogin prohibit-password\n").getBytes(StandardCharsets.UTF_8));
    sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", config.getPath())
        .redirectErrorStream(true).redirectOutput(new File(dir, "sshd.log")).start();
    // Waits at most 50 × 100 ms = 5 s for the port to accept a connection; if it never does, the
    // setup returns anyway and the test fails on its own assertion.
    for (int i = 0; i < 50; ++i) {
      try (java.net.Socket s = new java.net.Socket("127.0.0.1", 22)) {
        return;
      } catch (java.io.IOException e) {
        Thread.sleep(100);
      }
    }
  }

  @After
  public void stopSshd() throws Exception
  {
    // Null when setup failed before sshd was started.
    if (null != sshd) {
      sshd.destroy();
      sshd.waitFor(10, TimeUnit.SECONDS);
    }
  }

  @Test
  public void sshOpensASessionToTheSystem() throws Exception
  {
    final File transcript = new File(dir, "session.txt");
    final File terminal = new File(dir, "terminal.sh");
    // The script passes the plugin's own arguments ("$@") to ssh along with a remote echo and
    // sends output and errors to the transcript. A failed connection therefore leaves its error
    // there instead of the marker.
    Files.write(terminal.toPath(), ("#!/bin/sh\nexec ssh -o BatchMode=yes -o StrictHostKeyChecking=no -o UserKnownHostsFile=/dev/null -i "
        + new File(dir, "id_test") + " \"$@\" 'echo session-on-$(hostname)' > " + transcript + " 2>&1\n").getBytes(StandardCharsets.UTF_8));
    terminal.setExecutable(true);
    final String user = System.getProperty("user.name");
    // Uses the local account name, because the generated key is authorized for whichever user sshd
    // looks up.
    cli.run("/plugin=cfg", "/system=localhost", "/userid=" + user);
    cli.jvmArgs.add("-Dcom.ibm.iaccess.PreferredSSHClient=" + terminal);
    final AcsCli.Result r = cli.run("/plugin=ssh", "/system=localhost");
    // A missing transcript reads as empty so the assertion message still carries the plugin's
    // output.
    final String session = transcript.exists() ? new String(Files.readAllBytes(transcript.toPath()), StandardCharsets.UTF_8) : "";
    assertTrue(r + "\n" + session, session.contains("session-on-"));
  }

  @Test
  public void sshToASystemWithoutServerFails() throws Exception
  {
    // The server is stopped before the plugin runs, so nothing listens on port 22, and /bin/true
    // as the client would not connect anywhere.
    sshd.destroy();
    sshd.waitFor(10, TimeUnit.SECONDS);
    cli.jvmArgs.add("-Dcom.ibm.iaccess.PreferredSSHClient=/bin/true");
    final AcsCli.Result r = cli.run("/plugin=ssh", "/system=localhost");
    assertTrue(r.toString(), r.out.contains("STRTCPSVR *SSHD"));
  }
}
