/*
 * Starts the built jar as a child JVM with a cleared home folder per name, an English locale, the
 * license accepted and, by default, no display. Everything the child writes to standard output and
 * error is collected into one string along with its exit code. start builds and launches the
 * process, and finish feeds standard input, waits, and gathers output through a daemon copier
 * thread. runOnTerminal wraps the same command in script so the child sees a terminal. An instance
 * keeps its home across runs, so successive runs see each other's saved settings.
 */
package com.ibm.iaccess.cmdline;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Runs the program the way the README starts it, {@code java -jar target/acs.jar /plugin=NAME ...},
 * in its own process with its own home folder, and hands back what it printed and its exit code.
 */
final class AcsCli
{
  /**
   * The path is relative to the working directory, so tests must run from the project root after
   * the jar is built.
   */
  static final File JAR = new File("target/acs.jar");

  final File home;
  /**
   * Extra JVM options, placed before -jar so they reach the JVM rather than the program.
   */
  final List<String> jvmArgs = new ArrayList<String>();
  /**
   * When true, DISPLAY is removed and java.awt.headless is set, so the child opens no windows.
   */
  boolean headless = true;

  AcsCli(String name) throws IOException
  {
    // Each name gets its own folder, emptied first, so every AcsCli starts with no settings from
    // an earlier run.
    home = new File("target/home/cli-" + name).getAbsoluteFile();
    deleteTree(home.toPath());
    // the machine-wide preferences (client restrictions) go to a folder of the run's own
    new File(home, "systemPrefs/.systemPrefs").mkdirs();
  }

  /**
   * Exit code and combined output of one run; toString puts both into assertion messages.
   */
  static final class Result
  {
    final int exit;
    final String out;

    Result(int exit, String out)
    {
      this.exit = exit;
      this.out = out;
    }

    @Override
    public String toString()
    {
      return "exit " + exit + ":\n" + out;
    }
  }

  Result run(String... args) throws Exception
  {
    return runWithInput(null, args);
  }

  /** Runs with the given text on standard input (answers to the program's console prompts). */
  Result runWithInput(String input, String... args) throws Exception
  {
    return finish(start(args), input, args);
  }

  /**
   * Runs on a terminal of its own (util-linux's script), for the prompts that read a password,
   * which the program reads only from a terminal.
   */
  Result runOnTerminal(String input, String... args) throws Exception
  {
    final StringBuilder sb = new StringBuilder();
    // Each word goes in single quotes for the shell that script starts. A quote inside a word
    // closes the quoting, adds an escaped quote and reopens, so it's becomes 'it'\''s'.
    for (String word : command(args))
      sb.append('\'').append(word.replace("'", "'\\''")).append("' ");
    // -q hides script's own messages, -f flushes output as it comes, -e returns the child's exit
    // code and -c runs the command. /dev/null takes the typescript file that script would
    // otherwise write.
    final ProcessBuilder pb = new ProcessBuilder("script", "-qfec", sb.toString(), "/dev/null").redirectErrorStream(true);
    // DISPLAY is removed here whatever headless says, while headless still decides whether the
    // property goes on the command.
    pb.environment().remove("DISPLAY");
    return finish(pb.start(), input, args);
  }

  private Result finish(Process p, String input, String... args) throws Exception
  {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The copier starts first, so the child never blocks on a full output pipe while input is
    // written or the wait runs.
    final Thread reader = copy(p.getInputStream(), out);
    // Closing standard input, even when nothing was written, gives the child end of file. A prompt
    // that reads past the given answers then does not wait forever.
    try (OutputStream in = p.getOutputStream()) {
      if (null != input)
        in.write(input.getBytes(StandardCharsets.UTF_8));
    }
    // On timeout the child is killed and the copier gets up to 5 seconds to drain. The error then
    // carries the arguments and the output so far.
    if (!p.waitFor(180, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      reader.join(5000);
      throw new AssertionError("no end within 180s: " + Arrays.toString(args) + "\n" + out);
    }
    // waitFor can return before the copier has read the last bytes, so the copier is joined before
    // the output is taken.
    reader.join(5000);
    return new Result(p.exitValue(), out.toString("UTF-8"));
  }

  Process start(String... args) throws IOException
  {
    final ProcessBuilder pb = new ProcessBuilder(command(args)).redirectErrorStream(true);
    if (headless)
      pb.environment().remove("DISPLAY");
    return pb.start();
  }

  private List<String> command(String... args)
  {
    final List<String> cmd = new ArrayList<String>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    // user.home points at the run's folder, so anything kept under the user's home lands there.
    cmd.add("-Duser.home=" + home);
    // The JDK's file-based preferences keep system preferences under .systemPrefs in this root,
    // which is why the constructor creates that folder.
    cmd.add("-Djava.util.prefs.systemRoot=" + new File(home, "systemPrefs"));
    cmd.add("-Duser.language=en");
    cmd.add("-Duser.country=US");
    cmd.add("-Dcom.ibm.iaccess.AcceptEndUserLicenseAgreement=true");
    if (headless)
      cmd.add("-Djava.awt.headless=true");
    cmd.addAll(jvmArgs);
    cmd.add("-jar");
    cmd.add(JAR.getAbsolutePath());
    cmd.addAll(Arrays.asList(args));
    return cmd;
  }

  static Thread copy(final InputStream from, final OutputStream to)
  {
    final Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        final byte[] buf = new byte[8192];
        try {
          // read blocks until data arrives and gives -1 at end of stream, which ends the loop, so
          // the thread lives as long as the child's output is open.
          for (int n; (n = from.read(buf)) > 0;) {
            // Locking the target makes each chunk one whole write when several copiers share a
            // stream.
            synchronized (to) {
              to.write(buf, 0, n);
            }
          }
        } catch (IOException e) {
          // the process ended
        }
      }
    });
    // As a daemon, a copier stuck on a stream that never closes cannot keep the test JVM running.
    t.setDaemon(true);
    t.start();
    return t;
  }

  static void deleteTree(Path root) throws IOException
  {
    if (!Files.exists(root))
      return;
    try (Stream<Path> walk = Files.walk(root)) {
      // Reverse path order puts every entry before the folder that holds it, for example home/a
      // before home, so each folder is already empty when it is deleted.
      for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator)
        Files.delete(p);
    }
  }
}
