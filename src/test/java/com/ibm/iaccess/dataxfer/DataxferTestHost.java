/*
 * Gives each test run its own throwaway home folder and drives the data transfer plugins against
 * it. The constructor wipes and recreates the folder, and write and file place input files in it.
 * The request builders write saved request text that points at those files by absolute path. run
 * starts a separate JVM whose user.home and preference roots point into the home, and returns
 * everything it printed. db, sql and rows open the H2 file database under the home's .standin-host
 * folder in DB2 mode, so a test can fill tables before a run and read the results after it.
 */
package com.ibm.iaccess.dataxfer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Runs of the data transfer plugins in processes of their own with their own home folder (see
 * DataxferPluginRunner), and the stand-in host's database of that home (user ACSUSER, password
 * acspass). The host is this machine, named by its loopback address.
 */
final class DataxferTestHost
{
  /**
   * Relative to the test JVM's working directory; run turns it into an absolute path because the
   * child process starts in the home folder instead.
   */
  static final File JAR = new File("target/acs.jar");
  /**
   * The numeric address text, not a host name; it is used both as the runner's host argument and
   * as HostName inside saved requests, so the two always agree.
   */
  static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

  final File home;
  /**
   * While true, run adds java.awt.headless and removes DISPLAY from the child's environment; a
   * test that needs windows sets it false before calling run.
   */
  boolean headless = true;

  DataxferTestHost(String name) throws IOException
  {
    // Each name gets its own folder, so tests with distinct names never share files or a database;
    // absolute so the -D options given to the child do not depend on its working directory.
    home = new File("target/home/dt-" + name).getAbsoluteFile();
    if (home.exists()) {
      try (Stream<Path> s = Files.walk(home.toPath())) {
        // Reverse order visits children before their parents, so each folder is already empty when
        // delete reaches it; failed deletes are ignored and mkdirs below still succeeds.
        s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
    home.mkdirs();
    // the machine-wide preferences go to a folder of the run's own, which must exist beforehand
    new File(home, "systemPrefs/.systemPrefs").mkdirs();
  }

  File file(String name)
  {
    return new File(home, name);
  }

  File write(String name, String text) throws IOException
  {
    final File f = file(name);
    // Creates or truncates the file; a name with subfolders needs those folders made first.
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /** The stand-in host's database of this home, opened as the program's driver opens it. */
  Connection db() throws Exception
  {
    // Base path home/.standin-host/db/standin; H2 adds its own file extension to it, and the
    // parent folders must exist before H2 creates the file.
    final File db = new File(new File(new File(home, ".standin-host"), "db"), "standin");
    db.getParentFile().mkdirs();
    return DriverManager.getConnection("jdbc:h2:file:" + db.getAbsolutePath() + ";MODE=DB2;DEFAULT_NULL_ORDERING=HIGH", "QSECOFR", "");
  }

  void sql(String... statements) throws Exception
  {
    // A fresh connection per call, with JDBC's default autocommit, so the statements are committed
    // and the connection closed before a child process opens the same file; a failing statement
    // throws and leaves the earlier ones applied.
    try (Connection c = db(); Statement s = c.createStatement()) {
      for (String sql : statements)
        s.execute(sql);
    }
  }

  /** The rows of a query, each as its values joined by commas. */
  List<String> rows(String query) throws Exception
  {
    final List<String> out = new ArrayList<String>();
    try (Connection c = db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
      final ResultSetMetaData md = rs.getMetaData();
      while (rs.next()) {
        final StringBuilder sb = new StringBuilder();
        // JDBC columns count from 1; a SQL NULL comes back from getString as null and
        // StringBuilder appends it as the text null, so a row (2, 'pear', NULL) becomes
        // 2,pear,null.
        for (int i = 1; i <= md.getColumnCount(); i++)
          sb.append(i > 1 ? "," : "").append(rs.getString(i));
        out.add(sb.toString());
      }
    }
    return out;
  }

  /**
   * Runs a data transfer plugin through its own entry in a process of its own, started like the
   * program and signed on to the host as ACSUSER. Returns what it printed.
   */
  String run(String plugin, String... args) throws Exception
  {
    final List<String> cmd = new ArrayList<String>();
    // The same Java installation that runs the tests.
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    // user.home and both preference roots point into the home, so the child reads and writes only
    // this run's settings; systemPrefs was made by the constructor.
    cmd.add("-Duser.home=" + home);
    cmd.add("-Djava.util.prefs.userRoot=" + new File(home, "userPrefs"));
    cmd.add("-Djava.util.prefs.systemRoot=" + new File(home, "systemPrefs"));
    // A fixed locale keeps the printed messages the same on every machine.
    cmd.add("-Duser.language=en");
    cmd.add("-Duser.country=US");
    cmd.add("-Dcom.ibm.iaccess.AcceptEndUserLicenseAgreement=true");
    if (headless)
      cmd.add("-Djava.awt.headless=true");
    cmd.add("-cp");
    // The product jar first, then the test classes that hold DataxferPluginRunner.
    cmd.add(JAR.getAbsolutePath() + File.pathSeparator + new File("target/test-classes").getAbsolutePath());
    cmd.add(DataxferPluginRunner.class.getName());
    // The runner takes host, user, password and plugin name, followed by the plugin's own
    // arguments.
    cmd.addAll(Arrays.asList(HOST, "ACSUSER", "acspass", plugin));
    cmd.addAll(Arrays.asList(args));
    final ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).directory(home);
    if (headless)
      pb.environment().remove("DISPLAY");
    final Process p = pb.start();
    // Closing stdin at once gives the child end of input if it reads, instead of leaving it
    // waiting.
    p.getOutputStream().close();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The output is drained while waitFor runs; without it a child that prints more than the pipe
    // buffer holds would stall and hit the timeout.
    final Thread reader = new Thread(() -> copy(p.getInputStream(), out));
    // Daemon, so a reader still blocked after a forced kill does not keep the test JVM alive.
    reader.setDaemon(true);
    reader.start();
    if (!p.waitFor(180, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new AssertionError("no end within 180s: " + cmd + "\n" + out);
    }
    // Gives the reader up to five seconds to reach end of stream after the exit, so the returned
    // text holds the last lines printed.
    reader.join(5000);
    return out.toString("UTF-8");
  }

  private static void copy(InputStream from, ByteArrayOutputStream to)
  {
    final byte[] buf = new byte[8192];
    try {
      for (int n; (n = from.read(buf)) > 0;) {
        // Locks the same object the stream's own methods lock, so the timeout message's toString
        // sees whole chunks.
        synchronized (to) {
          to.write(buf, 0, n);
        }
      }
    } catch (IOException e) {
      // the process ended
    }
  }

  /** A saved download request (.dtfx) of a host file to a client file of the given type. */
  File downloadRequest(String name, String hostFile, File clientFile, String clientFileType) throws IOException
  {
    // Lines end with CRLF; HostName is HOST, so the request targets the host run signs on to, and
    // ordering by ID makes the client file's row order fixed.
    return write(name, "[DataTransferFrom]\r\nDataTransferVersion=1.0\r\n"
        + "[HostInfo]\r\nDatabase=*SYSBAS\r\nHostName=" + HOST + "\r\nHostFile=" + hostFile + "\r\n"
        + "[ClientInfo]\r\nOutputDevice=2\r\nClientFile=" + clientFile.getAbsolutePath() + "\r\nCrtOpt=1\r\n"
        + "ClientFileType=" + clientFileType + "\r\nFileEncoding=UTF-8\r\nSheetHeadingsOn=1\r\nSheetHeadingsAreColumnNames=1\r\n"
        + "[SQL]\r\nSelect=*\r\nOrderBy=ID\r\n"
        + "[Properties]\r\nUserOption=0\r\nNotify=0\r\nAutoRun=1\r\nAutoClose=1\r\n");
  }

  /**
   * A saved upload request (.dttx) of a CSV file into a new host file made like the reference
   * file, with a file description of the fields ID (numeric), NAME (text) and PRICE (numeric, 2
   * decimals).
   */
  File uploadRequest(String name, File csv, String hostFile, String referenceFile) throws IOException
  {
    // The description is written next to the request as name plus .fdfx, the name tests use to
    // find and edit it; PRICE with length 7 and scale 2 matches ITEMREF's DECIMAL(7, 2).
    final File fdf = write(name + ".fdfx", "[Data Transfer File Description]\r\nDataTransferVersion=1.0\r\nFileType=12\r\nFieldCount=3\r\n"
        + "[F0001]\r\nName=ID\r\nLength=10\r\nScale=0\r\nType=2\r\n"
        + "[F0002]\r\nName=NAME\r\nLength=20\r\nType=1\r\n"
        + "[F0003]\r\nName=PRICE\r\nLength=7\r\nScale=2\r\nType=2\r\n");
    // FDFFile points at the description just written and FRFFile names the file whose layout the
    // new host file copies.
    return write(name, "[DataTransferTo]\r\nDataTransferVersion=1.0\r\n"
        + "[HostInfo]\r\nDatabase=*SYSBAS\r\nHostName=" + HOST + "\r\nHostFile=" + hostFile + "\r\nFRFFile=" + referenceFile + "\r\n"
        + "CrtOpt=1\r\nHostFileType=1\r\nObjAuth=0\r\n"
        + "[ClientInfo]\r\nInputDevice=2\r\nClientFile=" + csv.getAbsolutePath() + "\r\nUseFDF=1\r\nFDFFile=" + fdf.getAbsolutePath() + "\r\n"
        + "ClientFileType=12\r\nFileEncoding=UTF-8\r\n"
        + "[Properties]\r\nUserOption=0\r\nNotify=0\r\nAutoRun=1\r\nAutoClose=1\r\n");
  }

  /** A host library DTLIB with the file ITEMS of two rows. */
  void items() throws Exception
  {
    // Only the schema has IF NOT EXISTS: calling this twice on one home fails at CREATE TABLE,
    // which the constructor's wipe prevents for the first call.
    sql("CREATE SCHEMA IF NOT EXISTS DTLIB",
        "CREATE TABLE DTLIB.ITEMS (ID INTEGER NOT NULL, NAME VARCHAR(20), PRICE DECIMAL(7, 2))",
        "INSERT INTO DTLIB.ITEMS VALUES (1, 'apple', 1.25), (2, 'pear', 2.50)");
  }
}
