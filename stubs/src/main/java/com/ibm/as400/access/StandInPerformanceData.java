// Stand-in for the host client library (com.ibm.as400.access): the stand-in host's SQL performance
// data, written from the callers in this program (the SQL performance center). It is not the
// maker's code. The performance data control file QUSRSYS.QAUGDBPMD2 registers database monitors,
// plan cache snapshots and plan cache event monitors; QIWS.QZDGDBPM acts on it (start, end,
// delete, rename, import, register) and creates a monitor's data file. A monitor's data file holds
// one row per statement that a monitored job ran (statement text QQ1000, times, rows).
// QIWS.QZDGDTOQ gives the statement a job ran last. QIWS.QQQDBVE2 gives the explain data of such
// a statement: its access plan as the database plans it (the embedded database's EXPLAIN), in the
// rows the plan diagram is drawn from. The QSYS2 procedures list the statements of a data file or
// of the plan cache and their history, give the properties of the plan cache (and change its
// size or the score of its plans) or of a snapshot, and analyze and compare the runs that data
// files hold.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

/**
 * The stand-in host's performance data control file and the procedure that acts on it.
 */
public final class StandInPerformanceData
{
  private StandInPerformanceData()
  {
  }

  /** Status values of a control file entry. */
  private static final int STARTED = 1, ENDED = 4, IMPORTED = 6;

  /** The table (in QUSRSYS) that holds the stand-in host's plan cache. */
  private static final String PLAN_CACHE = "STANDIN_PLAN_CACHE"; //$NON-NLS-1$

  /** The table (in QUSRSYS) of the plans: id and score of each statement text. */
  private static final String PLANS = "STANDIN_PLANS"; //$NON-NLS-1$

  /** Return codes of QZDGDBPM. */
  private static final short SUCCESS = 0, FAILURE = 2;

  /** Creates the control file and the procedure when they are not there yet (called at each connect). */
  static void create(Statement s) throws SQLException
  {
    // Positions of QZDGDBPM's OUT parameters: two return strings and the return code.
    AS400JDBCDriver.OUT_PARAMETERS.put("QIWS.QZDGDBPM", new int[] { 12, 13, 14 }); //$NON-NLS-1$
    s.execute("CREATE SCHEMA IF NOT EXISTS QUSRSYS"); //$NON-NLS-1$
    s.execute("CREATE SCHEMA IF NOT EXISTS QIWS"); //$NON-NLS-1$
    s.execute("CREATE TABLE IF NOT EXISTS QUSRSYS.QAUGDBPMD2 (\"Name\" VARCHAR(30) NOT NULL, \"Save Library\" VARCHAR(10) NOT NULL, " //$NON-NLS-1$
        + "\"Saved Data Files\" VARCHAR(10) NOT NULL, \"Status\" INTEGER NOT NULL, \"Created by\" VARCHAR(10) DEFAULT '', " //$NON-NLS-1$
        + "\"Date Started\" VARCHAR(8) DEFAULT '', \"Time Started\" VARCHAR(6) DEFAULT '', \"Date Ended\" VARCHAR(8) DEFAULT '', " //$NON-NLS-1$
        + "\"Time Ended\" VARCHAR(6) DEFAULT '', \"Free Storage Method\" VARCHAR(10) DEFAULT '', " //$NON-NLS-1$
        + "\"Memory Handle\" VARCHAR(10) DEFAULT '', \"Data Monitored\" VARCHAR(5200) DEFAULT '', " //$NON-NLS-1$
        + "\"Filtering\" VARCHAR(10000) DEFAULT '', PRIMARY KEY (\"Name\"))"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QZDGDBPM FOR '" + StandInPerformanceData.class.getName() + ".qzdgdbpm'"); //$NON-NLS-1$ //$NON-NLS-2$
    AS400JDBCDriver.OUT_PARAMETERS.put("QIWS.QQQDBVE2", new int[] { 3, 4, 5 }); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QQQDBVE2 FOR '" + StandInPerformanceData.class.getName() + ".qqqdbve2'"); //$NON-NLS-1$ //$NON-NLS-2$
    // QZDGDTOQ's OUT parameters: all but the job (1).
    AS400JDBCDriver.OUT_PARAMETERS.put("QIWS.QZDGDTOQ", java.util.stream.IntStream.rangeClosed(2, 42).toArray()); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QZDGDTOQ FOR '" + StandInPerformanceData.class.getName() + ".qzdgdtoq'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The plan cache: every statement that a database server job ran, in a data file's layout.
    createMonitorFile(s.getConnection(), "QUSRSYS", PLAN_CACHE); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.ANALYZE_PLAN_CACHE FOR '" + StandInPerformanceData.class.getName() + ".analyzePlanCache'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.LIST_EXPLAINABLE_DETAILED FOR '" + StandInPerformanceData.class.getName() + ".listExplainableDetailed'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The plan cache's settings, the properties of a snapshot, the analysis and the comparison of
    // performance data.
    s.execute("CREATE TABLE IF NOT EXISTS QUSRSYS." + PLAN_CACHE_PROPERTIES + " (ITEM INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(100) NOT NULL, " //$NON-NLS-1$ //$NON-NLS-2$
        + "CURRENT_VALUE VARCHAR(20), UNIT VARCHAR(20), MINIMUM INTEGER, MAXIMUM INTEGER, DEFAULT_VALUE VARCHAR(20))"); //$NON-NLS-1$
    // The size is counted here in statement runs kept (100 to 1000000), and recordStatement trims
    // the oldest runs beyond it. The host's plan cache size is an amount of storage in megabytes,
    // not a number of runs.
    s.execute("MERGE INTO QUSRSYS." + PLAN_CACHE_PROPERTIES + " (ITEM, NAME, UNIT, MINIMUM, MAXIMUM, DEFAULT_VALUE) KEY (ITEM) " //$NON-NLS-1$ //$NON-NLS-2$
        + "VALUES (" + PLAN_CACHE_SIZE + ", 'Plan cache size', 'statements run', 100, 1000000, '*AUTO')"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.MODIFY_PLAN_CACHE_PROPERTIES FOR '" + StandInPerformanceData.class.getName() + ".modifyPlanCacheProperties'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE TABLE IF NOT EXISTS QUSRSYS." + PLANS + " (PLAN_ID BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, " //$NON-NLS-1$ //$NON-NLS-2$
        + "STATEMENT VARCHAR(32000) NOT NULL UNIQUE, SCORE BIGINT)"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.MODIFY_PLAN_CACHE FOR '" + StandInPerformanceData.class.getName() + ".modifyPlanCache'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DUMP_SNAP_SHOT_PROPERTIES FOR '" + StandInPerformanceData.class.getName() + ".dumpSnapShotProperties'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.PROCESS_DETAILED_MONITOR FOR '" + StandInPerformanceData.class.getName() + ".processDetailedMonitor'"); //$NON-NLS-1$ //$NON-NLS-2$
    AS400JDBCDriver.OUT_PARAMETERS.put("QSYS2.COMPARE_MONITOR2", new int[] { 9, 10 }); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.COMPARE_MONITOR2 FOR '" + StandInPerformanceData.class.getName() + ".compareMonitor2'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The host's formatting functions that the performance data lists use.
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.VARCHAR_FORMAT FOR '" + StandInPerformanceData.class.getName() + ".varcharFormat'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.TIMESTAMP_FORMAT FOR '" + StandInPerformanceData.class.getName() + ".timestampFormat'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The host's date/time format (YYYY MM DD HH24 HH MI SS FF) as a SimpleDateFormat pattern. */
  private static java.text.SimpleDateFormat dateFormat(String format)
  {
    // FF becomes SSS, so fractions are written and read as three digits of milliseconds. Db2 for i
    // takes FF as FF6, six digits. A six-digit fraction is therefore read here as a count of
    // milliseconds, which the strict setting below rejects once it passes 999.
    final String[][] parts = { { "YYYY", "yyyy" }, { "HH24", "HH" }, { "HH12", "hh" }, { "HH", "hh" }, { "MM", "MM" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        { "DD", "dd" }, { "MI", "mm" }, { "SS", "ss" }, { "FF", "SSS" }, { "YY", "yy" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
    final StringBuilder sb = new StringBuilder();
    final String f = format.toUpperCase(Locale.ENGLISH);
    int i = 0;
    next: while (i < f.length())
    {
      for (String[] p : parts)
        if (f.startsWith(p[0], i))
        {
          sb.append(p[1]);
          i += p[0].length();
          continue next;
        }
      final char c = format.charAt(i++);
      // Letters outside the table are quoted as literal text. Elements such as AM or PM, which Db2
      // for i reads as the meridian indicator, therefore pass through here unchanged, as plain
      // letters.
      sb.append(Character.isLetter(c) ? "'" + c + "'" : String.valueOf(c)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(sb.toString(), Locale.ENGLISH);
    sdf.setLenient(false);
    return sdf;
  }

  /**
   * VARCHAR_FORMAT(timestamp, format): the timestamp as text in the format; VARCHAR_FORMAT(number,
   * format): the number as text, 9 a digit shown when significant, 0 a digit always shown, G the
   * group separator and D the decimal point. The database hands either over as its text.
   */
  public static String varcharFormat(String value, String format)
  {
    if (value == null || format == null)
      return null;
    final String v = value.trim();
    if (v.matches("[-+]?\\d+(\\.\\d*)?([eE][-+]?\\d+)?")) //$NON-NLS-1$
    {
      final String pattern = format.trim().toUpperCase(Locale.ENGLISH).replace('9', '#').replace('G', ',').replace('D', '.');
      final java.text.DecimalFormat df = new java.text.DecimalFormat(pattern.isEmpty() ? "#" : pattern, //$NON-NLS-1$
          java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH));
      return df.format(new java.math.BigDecimal(v));
    }
    final java.util.Date date = v.length() <= 10 ? java.sql.Date.valueOf(v) : java.sql.Timestamp.valueOf(v.replace('T', ' '));
    return dateFormat(format).format(date);
  }

  /** TIMESTAMP_FORMAT(text, format): the timestamp that the text gives in the format. */
  public static java.sql.Timestamp timestampFormat(String value, String format) throws SQLException
  {
    if (value == null || format == null)
      return null;
    try
    {
      // SimpleDateFormat.parse(String) may stop where the pattern ends and ignore any characters
      // after it. A value with trailing text can therefore give a timestamp here, where Db2 for i
      // rejects a string that does not match its format.
      return new java.sql.Timestamp(dateFormat(format).parse(value.trim()).getTime());
    }
    catch (java.text.ParseException e)
    {
      throw new SQLException("[SQL0181] Value in date, time, or timestamp string not valid.", "22007", -181); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * QIWS.QZDGDBPM: the action (P1) on the entry named P2. The OUT parameters P12, P13 (return
   * strings) and P14 (return code) are handed over through AS400JDBCDriver.setOutParameter.
   */
  public static ResultSet qzdgdbpm(Connection conn, String function, String name, String p3, String flags, String storageLimit,
      String schema, String jobCount, String user, String typeIndicator, String startDate, String startTime, String endDate,
      String endTime, String asp, String filtering) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("NAME", java.sql.Types.VARCHAR, 30, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String f = trim(function);
    final String n = trim(name);
    // The entry names the schema as the job does (QTEMP); its data file is in the schema that is meant.
    final String named = trim(schema).toUpperCase(Locale.ENGLISH);
    final String lib = library(conn, named);
    String ret1 = ""; //$NON-NLS-1$
    String ret2 = ""; //$NON-NLS-1$
    short rc = SUCCESS;
    switch (f)
    {
      case "05": // verify entries: drop the entries whose data file is gone //$NON-NLS-1$
        try (Statement s = conn.createStatement())
        {
          s.executeUpdate("DELETE FROM QUSRSYS.QAUGDBPMD2 P WHERE NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLES T " //$NON-NLS-1$
              + "WHERE T.TABLE_SCHEMA = P.\"Save Library\" AND T.TABLE_NAME = P.\"Saved Data Files\")"); //$NON-NLS-1$
        }
        break;
      case "07": // start a database monitor //$NON-NLS-1$
      {
        if (n.length() == 0 || exists(conn, n) || !schemaExists(conn, lib))
        {
          rc = FAILURE;
          break;
        }
        final String file = newDataFileName(conn, lib);
        createMonitorFile(conn, lib, file);
        startRow(conn, lib, file, "D", "", "STRDBMON OUTFILE(" + named + '/' + file + ") JOB(" + jobs(trim(p3)) + ") " + trim(filtering)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        insert(conn, n, named, file, STARTED, user, startDate, startTime, "", "", trim(p3), trim(filtering)); //$NON-NLS-1$ //$NON-NLS-2$
        ret2 = file;
        break;
      }
      case "08": // end a database monitor //$NON-NLS-1$
        rc = update(conn, "UPDATE QUSRSYS.QAUGDBPMD2 SET \"Status\" = " + ENDED + ", \"Date Ended\" = ?, \"Time Ended\" = ? WHERE \"Name\" = ?", //$NON-NLS-1$ //$NON-NLS-2$
            trim(endDate), trim(endTime), n) ? SUCCESS : FAILURE;
        break;
      case "09": // delete an entry, and its data file if asked //$NON-NLS-1$
      {
        final String[] entry = entry(conn, n);
        if (entry == null)
        {
          rc = FAILURE;
          break;
        }
        update(conn, "DELETE FROM QUSRSYS.QAUGDBPMD2 WHERE \"Name\" = ?", n); //$NON-NLS-1$
        if (trim(flags).equalsIgnoreCase("DELETE DATA YES")) //$NON-NLS-1$
          try (Statement s = conn.createStatement())
          {
            s.execute("DROP TABLE IF EXISTS " + quote(library(conn, entry[0])) + '.' + quote(entry[1])); //$NON-NLS-1$
          }
        break;
      }
      case "12": // rename temporary data and move its data file to another schema //$NON-NLS-1$
      {
        final String[] entry = entry(conn, n);
        final String newName = trim(p3);
        if (entry == null || newName.length() == 0 || exists(conn, newName) || !schemaExists(conn, lib))
        {
          rc = FAILURE;
          break;
        }
        final String from = library(conn, entry[0]);
        if (!from.equals(lib))
          try (Statement s = conn.createStatement())
          {
            s.execute("CREATE TABLE " + quote(lib) + '.' + quote(entry[1]) + " AS SELECT * FROM " + quote(from) + '.' + quote(entry[1])); //$NON-NLS-1$ //$NON-NLS-2$
            s.execute("DROP TABLE " + quote(from) + '.' + quote(entry[1])); //$NON-NLS-1$
          }
        update(conn, "UPDATE QUSRSYS.QAUGDBPMD2 SET \"Name\" = ?, \"Save Library\" = ? WHERE \"Name\" = ?", newName, named, n); //$NON-NLS-1$
        break;
      }
      case "14": // rename //$NON-NLS-1$
      {
        final String newName = trim(p3);
        if (newName.length() == 0 || exists(conn, newName))
        {
          rc = FAILURE;
          break;
        }
        rc = update(conn, "UPDATE QUSRSYS.QAUGDBPMD2 SET \"Name\" = ? WHERE \"Name\" = ?", newName, n) ? SUCCESS : FAILURE; //$NON-NLS-1$
        break;
      }
      case "11": // import: register an existing data file (its name is in the last 20 characters of P3) //$NON-NLS-1$
      case "15": // register a new collection under a name //$NON-NLS-1$
      {
        final String raw = p3 == null ? "" : p3; //$NON-NLS-1$
        final String file = f.equals("11") ? trim(raw.length() > 180 ? raw.substring(180) : raw).toUpperCase(Locale.ENGLISH) //$NON-NLS-1$
            : newDataFileName(conn, lib);
        if (n.length() == 0 || exists(conn, n) || !schemaExists(conn, lib))
        {
          rc = FAILURE;
          break;
        }
        if (f.equals("15")) //$NON-NLS-1$
          createMonitorFile(conn, lib, file);
        else if (!tableExists(conn, lib, file))
        {
          rc = FAILURE;
          break;
        }
        final String type = trim(typeIndicator).toUpperCase(Locale.ENGLISH);
        insert(conn, n, named, file, f.equals("11") ? IMPORTED : ENDED, user, startDate, startTime, //$NON-NLS-1$
            type.equals("PLAN") || type.equals("EVENT") ? "PLAN" : "", type.equals("EVENT") ? "EVENT" : "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
        ret2 = file;
        break;
      }
      default:
        rc = FAILURE;
        break;
    }
    AS400JDBCDriver.setOutParameter(conn, 12, ret1);
    AS400JDBCDriver.setOutParameter(conn, 13, ret2);
    AS400JDBCDriver.setOutParameter(conn, 14, Short.valueOf(rc));
    return rs;
  }

  /**
   * QSYS2.LIST_EXPLAINABLE_DETAILED(schema, file, minimum runtime in seconds, run since timestamp,
   * text LIKE pattern, 9 pairs of schema and name of an object that the statement uses, *OR,
   * ORDER BY, top N most run, top N total runtime): the statements that a monitor's data file
   * holds (see listStatements). All parameters are taken as text, so a filter that the caller
   * leaves alone comes as "%" (the numbers as 0); *OR and ORDER BY are not applied.
   */
  public static ResultSet listExplainableDetailed(Connection conn, String... p) throws SQLException
  {
    final java.util.Map<String, String> criteria = new java.util.HashMap<String, String>();
    final String[] codes = { "WR", "ST", "TE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    for (int i = 0; i < codes.length; i++)
      if (arg(p, 2 + i).length() > 0 && !arg(p, 2 + i).equals("%")) //$NON-NLS-1$
        criteria.put(codes[i], arg(p, 2 + i));
    if (arg(p, 25).matches("[1-9]\\d*")) //$NON-NLS-1$
      criteria.put("MR", arg(p, 25)); //$NON-NLS-1$
    if (arg(p, 26).matches("[1-9]\\d*")) //$NON-NLS-1$
      criteria.put("MT", arg(p, 26)); //$NON-NLS-1$
    final java.util.List<String[]> objects = new java.util.ArrayList<String[]>();
    for (int i = 5; i < 23; i += 2)
      if (!(arg(p, i) + arg(p, i + 1)).replace("%", "").isEmpty()) //$NON-NLS-1$ //$NON-NLS-2$
        objects.add(new String[] { arg(p, i), arg(p, i + 1) });
    return listStatements(conn, library(conn, arg(p, 0)), arg(p, 1).toUpperCase(Locale.ENGLISH), criteria, objects);
  }

  /**
   * The statements of a data file that meet the criteria, one row per distinct statement. The
   * columns: last time run (0), most expensive run (1), times run (2), total and average
   * processing time (3, 4), statement text (5), rows returned (6), user (7), plan score (8; the
   * times run until it is changed, see modifyPlanCache), first time run (9), jobs (10), least
   * expensive run (11), operation (12), plan id (13), refreshes (third from last), job (second
   * from last) and the statement's record key QQJFLD (last). The plans (id and score) are kept by
   * statement text in QUSRSYS.STANDIN_PLANS. The criteria, by the codes that ANALYZE_PLAN_CACHE
   * takes: WR the longest run in seconds, ST run since, TE the text (a LIKE pattern), UR the
   * user the job worked for, JO the job (its number last), MR and MT the top n by times run and
   * by total run time; and the objects (schema and name, % any) of which the statement uses one.
   */
  private static ResultSet listStatements(Connection conn, String lib, String file, java.util.Map<String, String> criteria,
      java.util.List<String[]> objects) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("Last Time Run", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
    rs.addColumn("Most Expensive Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
    rs.addColumn("Total Times Run", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
    rs.addColumn("Total Processing Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
    rs.addColumn("Average Processing Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
    rs.addColumn("Statement", java.sql.Types.CLOB, 2097152, 0); //$NON-NLS-1$
    rs.addColumn("Rows Returned", java.sql.Types.BIGINT, 19, 0); //$NON-NLS-1$
    rs.addColumn("User", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
    rs.addColumn("Plan Score", java.sql.Types.BIGINT, 19, 0); //$NON-NLS-1$
    rs.addColumn("First Time Run", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
    rs.addColumn("Jobs", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
    rs.addColumn("Least Expensive Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
    rs.addColumn("Operation", java.sql.Types.VARCHAR, 2, 0); //$NON-NLS-1$
    rs.addColumn("Plan Identifier", java.sql.Types.BIGINT, 19, 0); //$NON-NLS-1$
    rs.addColumn("Refresh Count", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
    rs.addColumn("Job", java.sql.Types.VARCHAR, 28, 0); //$NON-NLS-1$
    rs.addColumn("QQJFLD", java.sql.Types.VARBINARY, 46, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    for (Object[] row : statements(conn, lib, file, criteria, objects))
      rs.addRow(row);
    return rs;
  }

  /** The rows of listStatements. */
  private static java.util.List<Object[]> statements(Connection conn, String lib, String file, java.util.Map<String, String> criteria,
      java.util.List<String[]> objects) throws SQLException
  {
    if (!tableExists(conn, lib, file))
      throw new SQLException("[SQL0204] " + file + " in " + lib + " type *FILE not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final String table = quote(lib) + '.' + quote(file);
    try (Statement s = conn.createStatement())
    {
      s.executeUpdate("INSERT INTO QUSRSYS." + PLANS + " (STATEMENT) SELECT DISTINCT QQ1000 FROM " + table //$NON-NLS-1$ //$NON-NLS-2$
          + " WHERE QQRID = 1000 AND QQ1000 IS NOT NULL AND QQ1000 NOT IN (SELECT STATEMENT FROM QUSRSYS." + PLANS + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    final StringBuilder sql = new StringBuilder("SELECT MAX(QQSTIM), MAX(" + RUNTIME + "), COUNT(*), SUM(" + RUNTIME + "), QQ1000, " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + "SUM(QQI3), MAX(QQUSER), COALESCE(MAX(P.SCORE), COUNT(*)), MIN(QQSTIM), COUNT(DISTINCT QQJNUM), MIN(" + RUNTIME + "), " //$NON-NLS-1$ //$NON-NLS-2$
        + "MAX(QQC21), MAX(P.PLAN_ID), MAX(QQJNUM || '/' || QQUSER || '/' || QQJOB), MIN(QQJFLD) FROM " + table //$NON-NLS-1$
        + " LEFT JOIN QUSRSYS." + PLANS + " P ON P.STATEMENT = QQ1000 WHERE QQRID = 1000"); //$NON-NLS-1$ //$NON-NLS-2$
    final java.util.List<Object> values = new java.util.ArrayList<Object>();
    if (criteria.containsKey("ST")) //$NON-NLS-1$
    {
      sql.append(" AND QQSTIM >= ?"); //$NON-NLS-1$
      values.add(java.sql.Timestamp.valueOf(criteria.get("ST").replaceFirst("^(\\d{4}-\\d{2}-\\d{2})-(\\d{2})\\.(\\d{2})\\.(\\d{2})", "$1 $2:$3:$4"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    if (criteria.containsKey("TE")) //$NON-NLS-1$
    {
      sql.append(" AND UPPER(QQ1000) LIKE UPPER(?)"); //$NON-NLS-1$
      values.add(criteria.get("TE")); //$NON-NLS-1$
    }
    if (criteria.containsKey("UR")) //$NON-NLS-1$
    {
      sql.append(" AND COALESCE(QVC102, QQUSER) = ?"); //$NON-NLS-1$
      values.add(criteria.get("UR").trim().toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
    }
    if (criteria.containsKey("JO")) //$NON-NLS-1$
    {
      final String job = criteria.get("JO").trim(); //$NON-NLS-1$
      sql.append(" AND QQJNUM = ?"); //$NON-NLS-1$
      values.add(job.substring(Math.max(0, job.length() - 6)));
    }
    sql.append(" GROUP BY QQ1000"); //$NON-NLS-1$
    // The minimum runtime names the statement's longest run: a statement that qualifies keeps all its runs.
    if (criteria.containsKey("WR")) //$NON-NLS-1$
    {
      sql.append(" HAVING MAX(" + RUNTIME + ") >= ?"); //$NON-NLS-1$ //$NON-NLS-2$
      values.add(Double.valueOf(Double.parseDouble(criteria.get("WR")) * 1000d)); //$NON-NLS-1$
    }
    sql.append(" ORDER BY 1 DESC"); //$NON-NLS-1$
    final java.util.List<Object[]> rows = new java.util.ArrayList<Object[]>();
    try (PreparedStatement ps = conn.prepareStatement(sql.toString()))
    {
      for (int i = 0; i < values.size(); i++)
        ps.setObject(i + 1, values.get(i));
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          if (!objects.isEmpty() && !usesOneOf(conn, r.getString(5), objects))
            continue;
          final java.math.BigDecimal total = seconds(r.getLong(4));
          final int count = r.getInt(3);
          rows.add(new Object[] { r.getTimestamp(1), seconds(r.getLong(2)), Integer.valueOf(count), total,
              total.divide(java.math.BigDecimal.valueOf(Math.max(1, count)), 3, java.math.RoundingMode.HALF_UP), r.getString(5),
              Long.valueOf(r.getLong(6)), r.getString(7), Long.valueOf(r.getLong(8)), r.getTimestamp(9), Integer.valueOf(r.getInt(10)),
              seconds(r.getLong(11)), r.getString(12), Long.valueOf(r.getLong(13)), Integer.valueOf(0), r.getString(14), r.getBytes(15) });
        }
      }
    }
    // The top n by times run (column 2) and by total run time (column 3): a statement in either qualifies.
    if (!criteria.containsKey("MR") && !criteria.containsKey("MT")) //$NON-NLS-1$ //$NON-NLS-2$
      return rows;
    final java.util.Set<Object[]> top = new java.util.HashSet<Object[]>();
    final String[] codes = { "MR", "MT" }; //$NON-NLS-1$ //$NON-NLS-2$
    for (int c = 0; c < codes.length; c++)
      if (criteria.containsKey(codes[c]))
      {
        final int column = 2 + c;
        final java.util.List<Object[]> sorted = new java.util.ArrayList<Object[]>(rows);
        sorted.sort((a, b) -> ((Comparable) b[column]).compareTo(a[column]));
        top.addAll(sorted.subList(0, Math.min(sorted.size(), Integer.parseInt(criteria.get(codes[c]).trim()))));
      }
    rows.retainAll(top);
    return rows;
  }

  /**
   * Whether a statement uses one of the objects (schema and name; % any number of characters, _
   * any one): the tables of its plan (see tables).
   */
  private static boolean usesOneOf(Connection conn, String statement, java.util.List<String[]> objects)
  {
    for (String[] t : tables(conn, statement))
      for (String[] o : objects)
        if (likes(o[0], t[0]) && likes(o[1], t[1]))
          return true;
    return false;
  }

  /** Whether a name fits a LIKE pattern of a name (quoted or not). */
  private static boolean likes(String pattern, String name)
  {
    final String p = trim(pattern).replaceFirst("^\"(.*)\"$", "$1").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
    final StringBuilder regex = new StringBuilder();
    for (char ch : p.toCharArray())
      regex.append(ch == '%' ? ".*" : ch == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch))); //$NON-NLS-1$ //$NON-NLS-2$
    return name.toUpperCase(Locale.ENGLISH).matches(regex.length() == 0 ? ".*" : regex.toString()); //$NON-NLS-1$
  }

  /**
   * The tables that the database's plan (EXPLAIN) of a statement accesses (schema, table and how:
   * "SCHEMA.INDEX[: condition]" or a scan) and the table it inserts into; none when the statement
   * cannot be explained.
   */
  private static java.util.List<String[]> tables(Connection conn, String statement)
  {
    try
    {
      final String plan = explain(conn, statement);
      final java.util.List<String[]> tables = accesses(plan);
      final java.util.regex.Matcher m = java.util.regex.Pattern.compile("^INSERT INTO \"?([\\w$#@]+)\"?\\.\"?([\\w$#@]+)\"?") //$NON-NLS-1$
          .matcher(plan == null ? "" : plan); //$NON-NLS-1$
      if (m.find())
        tables.add(new String[] { m.group(1), m.group(2), "" }); //$NON-NLS-1$
      return tables;
    }
    catch (SQLException e)
    {
      return new java.util.ArrayList<String[]>();
    }
  }

  /** The database's plan of a statement (EXPLAIN), or null when it is no query or change of data. */
  private static String explain(Connection conn, String statement) throws SQLException
  {
    final String verb = statement.trim().split("[\\s(]", 2)[0].toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    if (!verb.matches("INSERT|UPDATE|DELETE|SELECT|WITH|VALUES")) //$NON-NLS-1$
      return null;
    try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("EXPLAIN " + statement)) //$NON-NLS-1$
    {
      return r.next() ? r.getString(1) : null;
    }
  }

  /** Each table access of a plan (schema, table, alias, and how in a comment) as schema, table and how. */
  private static java.util.List<String[]> accesses(String plan)
  {
    final java.util.List<String[]> accesses = new java.util.ArrayList<String[]>();
    if (plan == null)
      return accesses;
    final java.util.regex.Matcher m = java.util.regex.Pattern.compile(
        "(?:FROM|JOIN|UPDATE|INTO|,)\\s+\"?([\\w$#@]+)\"?\\.\"?([\\w$#@]+)\"?(?:\\s+\"?[\\w$#@]+\"?)?\\s*/\\*\\s*([^*]*?)\\s*\\*/") //$NON-NLS-1$
        .matcher(plan);
    while (m.find())
      accesses.add(new String[] { m.group(1), m.group(2), m.group(3) });
    return accesses;
  }

  /**
   * QIWS.QZDGDTOQ(job): the statement that the database server job (name, user, number) ran last,
   * of its runs that the plan cache holds: its text as the result set, in pieces, and as OUT values
   * its length (2; 0 when the job ran none), status (3; 2 completed), the database (7), its CCSID
   * (8), when it started (33, yyyyMMddHHmmssSSS) and the client's address type and address (30,
   * 31). The stand-in host keeps no cursors, client registers or routines of a job; those OUT
   * parameters stay empty.
   */
  public static ResultSet qzdgdtoq(Connection conn, String job) throws SQLException
  {
    final int piece = 32738;
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("SQLSTMT", java.sql.Types.VARCHAR, piece, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String number = trim(job).substring(Math.max(0, trim(job).length() - 6));
    try (PreparedStatement ps = conn.prepareStatement("SELECT QQ1000L, QQSTIM FROM QUSRSYS." + PLAN_CACHE //$NON-NLS-1$
        + " WHERE QQRID = 1000 AND QQJNUM = ? ORDER BY QQTIME DESC FETCH FIRST ROW ONLY")) //$NON-NLS-1$
    {
      ps.setString(1, number);
      try (ResultSet r = ps.executeQuery())
      {
        final String text = r.next() ? r.getString(1) : ""; //$NON-NLS-1$
        AS400JDBCDriver.setOutParameter(conn, 2, Integer.valueOf(text.length()));
        if (text.isEmpty())
          return rs;
        for (int i = 0; i < text.length(); i += piece)
          rs.addRow(text.substring(i, Math.min(text.length(), i + piece)));
        AS400JDBCDriver.setOutParameter(conn, 3, Integer.valueOf(2));
        AS400JDBCDriver.setOutParameter(conn, 7, AS400JDBCDriver.getRelationalDatabaseName());
        AS400JDBCDriver.setOutParameter(conn, 8, Integer.valueOf(1200));
        AS400JDBCDriver.setOutParameter(conn, 30, "1"); //$NON-NLS-1$
        AS400JDBCDriver.setOutParameter(conn, 31, java.net.InetAddress.getLoopbackAddress().getHostAddress());
        AS400JDBCDriver.setOutParameter(conn, 33, new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(r.getTimestamp(2))); //$NON-NLS-1$
      }
    }
    return rs;
  }

  /** Return codes of QQQDBVE2. */
  private static final int NO_RECORDS_IN_FILE = 90, SQE_NO_EXPLAINABLE_STATEMENT = 94;

  /**
   * QIWS.QQQDBVE2(statement id, options): the explain data of the statement with the record key
   * QQJFLD = id in the data file that the options name (file in characters 1-10, schema in 11-20).
   * One group of rows per plan node (icon): a heading row (node id, title, icon type in column 15),
   * row 11 with the number of children and rows 12.. with their node ids (column 16), then one row
   * per attribute (rows 100.., name in column 11, value in column 15). The plan is the database's
   * own (EXPLAIN): the final select (or insert, update, delete) over a table scan or an index probe of
   * each table, joined by nested loop joins. OUT: return code (3; 0 = the rows are there), error
   * code (4) and error text (5).
   */
  public static ResultSet qqqdbve2(Connection conn, byte[] id, String options) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    final String[] names = { "ICON_ID", "ROW_ID", "CONTEXT", "CONTEXT_INDEX", "ATTRIBUTE_ORDER", "RESERVED6", "RESERVED7", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "ICON_PROPERTIES", "COMPLEX_LEVEL", "LABEL_TYPE", "LABEL_NAME", "SUBGRAPH_ID", "RESERVED13", "RESERVED14", "DATA", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        "INT_DATA", "RESERVED17", "BINARY_DATA", "WIDE_DATA" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final int[] types = { java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.INTEGER,
        java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.CHAR,
        java.sql.Types.CHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR,
        java.sql.Types.VARCHAR, java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.VARBINARY, java.sql.Types.VARCHAR };
    for (int i = 0; i < names.length; i++)
      rs.addColumn(names[i], types[i], types[i] == java.sql.Types.VARCHAR ? 32000 : types[i] == java.sql.Types.CHAR ? 1 : 10, 0);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String opts = options == null ? "" : options; //$NON-NLS-1$
    final String file = trim(opts.length() >= 10 ? opts.substring(0, 10) : opts).toUpperCase(Locale.ENGLISH);
    final String lib = library(conn, opts.length() >= 20 ? opts.substring(10, 20) : ""); //$NON-NLS-1$
    String statement = null;
    if (id != null && tableExists(conn, lib, file))
      try (PreparedStatement ps = conn.prepareStatement("SELECT QQ1000L FROM " + quote(lib) + '.' + quote(file) + " WHERE QQRID = 1000 AND QQJFLD = ?")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        ps.setBytes(1, id);
        try (ResultSet r = ps.executeQuery())
        {
          if (r.next())
            statement = r.getString(1);
        }
      }
    if (statement == null)
      return explainResult(conn, rs, NO_RECORDS_IN_FILE, "No explain data for the statement in " + lib + '/' + file + '.'); //$NON-NLS-1$
    final String verb = statement.trim().split("[\\s(]", 2)[0].toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String root = verb.equals("INSERT") ? "Insert" : verb.equals("UPDATE") ? "Update" : verb.equals("DELETE") ? "Delete" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        : (verb.equals("SELECT") || verb.equals("WITH") || verb.equals("VALUES")) ? "Final Select" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    String plan = null;
    if (root != null)
      try
      {
        plan = explain(conn, statement);
      }
      catch (SQLException e)
      {
        return explainResult(conn, rs, SQE_NO_EXPLAINABLE_STATEMENT, e.getMessage());
      }
    if (plan == null)
      return explainResult(conn, rs, SQE_NO_EXPLAINABLE_STATEMENT, "The statement is not one that can be explained."); //$NON-NLS-1$
    final java.util.List<String[]> accesses = accesses(plan);
    // Node ids: 1 the root, then per table its access node, and a join node per further table.
    int next = 2;
    int top = 0;
    final java.util.List<Object[]> nodes = new java.util.ArrayList<Object[]>();
    for (String[] a : accesses)
    {
      final String how = a[2];
      final boolean scan = how.toLowerCase(Locale.ENGLISH).contains("scan"); //$NON-NLS-1$
      final String index = scan ? "" : how.replaceFirst("(?s):.*", "").replaceFirst("^[\\w$#@]+\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      final int access = next++;
      nodes.add(new Object[] { Integer.valueOf(access), scan ? "Table Scan" : "Radix Index Probe", new int[0], //$NON-NLS-1$ //$NON-NLS-2$
          new String[][] { { "Table name", a[1] }, { "Schema", a[0] }, { "Access method", scan ? "Table Scan" : "Radix Index Probe" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
              { "Index name", index }, { "Plan", how.replaceAll("\\s+", " ") } } }); //$NON-NLS-1$ //$NON-NLS-2$
      if (top == 0)
        top = access;
      else
      {
        final int join = next++;
        nodes.add(new Object[] { Integer.valueOf(join), "Nested Loop Join", new int[] { top, access }, //$NON-NLS-1$
            new String[][] { { "Join method", "Nested Loop" } } }); //$NON-NLS-1$ //$NON-NLS-2$
        top = join;
      }
    }
    nodes.add(0, new Object[] { Integer.valueOf(1), root, top == 0 ? new int[0] : new int[] { top },
        new String[][] { { "Statement", statement }, { "Plan", plan.replaceAll("\\s+", " ") } } }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    for (Object[] n : nodes)
    {
      final Integer icon = (Integer) n[0];
      final String type = (String) n[1];
      rs.addRow(icon, Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0),
          Integer.valueOf(0), Integer.valueOf(0), null, "C", type, "1", "", "", type, Integer.valueOf(0), Integer.valueOf(0), null, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      final int[] children = (int[]) n[2];
      rs.addRow(icon, Integer.valueOf(11), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0),
          Integer.valueOf(0), Integer.valueOf(0), null, "N", "", "1", "", "", " ", Integer.valueOf(children.length), Integer.valueOf(0), null, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      for (int c = 0; c < children.length; c++)
        rs.addRow(icon, Integer.valueOf(12 + c), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0),
            Integer.valueOf(0), Integer.valueOf(0), null, "N", "", "1", "", "", " ", Integer.valueOf(children[c]), Integer.valueOf(0), null, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      final String[][] attributes = (String[][]) n[3];
      for (int a = 0; a < attributes.length; a++)
        rs.addRow(icon, Integer.valueOf(100 + a), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(a + 1), Integer.valueOf(0),
            Integer.valueOf(0), Integer.valueOf(0), null, "C", attributes[a][0], "1", "", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            attributes[a][1].length() == 0 ? " " : attributes[a][1], Integer.valueOf(0), Integer.valueOf(0), null, ""); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return explainResult(conn, rs, 0, ""); //$NON-NLS-1$
  }

  private static ResultSet explainResult(Connection conn, ResultSet rs, int rc, String text) throws SQLException
  {
    AS400JDBCDriver.setOutParameter(conn, 3, Integer.valueOf(rc));
    AS400JDBCDriver.setOutParameter(conn, 4, Integer.valueOf(rc));
    AS400JDBCDriver.setOutParameter(conn, 5, text == null ? "" : text); //$NON-NLS-1$
    return rs;
  }

  /**
   * QSYS2.ANALYZE_PLAN_CACHE(action, schema, file, statement ids, filters ...): action 01 saves
   * the plan cache into the snapshot data file schema/file (made if it is not there; with the
   * refresh flag its rows are replaced; with statement ids only the runs of those statements),
   * 02 lists the plan cache's statements (see listStatements), 04 to 08 give the history of the
   * statements with the ids (see statementHistory), 51 and 52 start and end a plan cache event
   * monitor, 03 (and any other) gives the plan cache's properties (see properties). The ids come
   * as the "UJ" parameter (its prefix, then each id right-aligned in 46 bytes), the criteria from
   * parameter 5 on (see criteria): a snapshot saved without ids holds the statements that meet
   * them, and a snapshot's or event monitor's data file names them in its row 3018. All
   * parameters are taken as text.
   */
  public static ResultSet analyzePlanCache(Connection conn, String... p) throws SQLException
  {
    final String action = arg(p, 0);
    if (action.startsWith("01")) //$NON-NLS-1$
    {
      final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
      rs.addColumn("RESULT", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
      if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
        return rs;
      final String lib = library(conn, arg(p, 1));
      final String file = arg(p, 2).toUpperCase(Locale.ENGLISH);
      if (!schemaExists(conn, lib))
        throw new SQLException("[SQL0204] " + lib + " in QSYS type *LIB not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      createMonitorFile(conn, lib, file);
      final java.util.List<byte[]> ids = statementIds(arg(p, 3));
      final java.util.Map<String, String> criteria = new java.util.HashMap<String, String>();
      final java.util.List<String[]> objects = new java.util.ArrayList<String[]>();
      final String named = criteria(p, criteria, objects);
      if (ids.isEmpty() && !named.isEmpty())
      {
        for (Object[] row : statements(conn, "QUSRSYS", PLAN_CACHE, criteria, objects)) //$NON-NLS-1$
          ids.add((byte[]) row[row.length - 1]);
        if (ids.isEmpty())
          ids.add(new byte[0]);
      }
      try (Statement s = conn.createStatement())
      {
        if (action.endsWith("1")) //$NON-NLS-1$
          s.executeUpdate("DELETE FROM " + quote(lib) + '.' + quote(file)); //$NON-NLS-1$
      }
      try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + quote(lib) + '.' + quote(file) + " SELECT * FROM QUSRSYS." + PLAN_CACHE //$NON-NLS-1$ //$NON-NLS-2$
          + (ids.isEmpty() ? "" : " R WHERE" + sameStatements(ids.size())))) //$NON-NLS-1$ //$NON-NLS-2$
      {
        for (int i = 0; i < ids.size(); i++)
          ps.setBytes(i + 1, ids.get(i));
        ps.executeUpdate();
      }
      markPlanCacheFile(conn, lib, file, false, named);
      return rs;
    }
    if (action.startsWith("02")) //$NON-NLS-1$
    {
      final java.util.Map<String, String> criteria = new java.util.HashMap<String, String>();
      final java.util.List<String[]> objects = new java.util.ArrayList<String[]>();
      criteria(p, criteria, objects);
      return listStatements(conn, "QUSRSYS", PLAN_CACHE, criteria, objects); //$NON-NLS-1$
    }
    if (action.startsWith("04") || action.startsWith("05") || action.startsWith("06") || action.startsWith("08")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      return statementHistory(conn, action.substring(0, 2), library(conn, arg(p, 1)), arg(p, 2).toUpperCase(Locale.ENGLISH),
          statementIds(arg(p, 3)));
    if (action.startsWith("51") || action.startsWith("52")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      // Start (51) a plan cache event monitor into the data file schema/file: its id is returned;
      // the control file entry (status, id in "Data Monitored") starts and ends its recording.
      // End (52): the monitor named by the "MI" + id parameter must exist; its id is returned.
      final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
      rs.addColumn("MONITOR_ID", java.sql.Types.VARCHAR, 20, 0); //$NON-NLS-1$
      if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
        return rs;
      if (action.startsWith("51")) //$NON-NLS-1$
      {
        final String lib = library(conn, arg(p, 1));
        final String file = arg(p, 2).toUpperCase(Locale.ENGLISH);
        if (!schemaExists(conn, lib))
          throw new SQLException("[SQL0204] " + lib + " in QSYS type *LIB not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createMonitorFile(conn, lib, file);
        markPlanCacheFile(conn, lib, file, true, criteria(p, new java.util.HashMap<String, String>(), new java.util.ArrayList<String[]>()));
        rs.addRow(lib + file);
        return rs;
      }
      String id = null;
      for (String v : p)
        if (v != null && v.startsWith("MI")) //$NON-NLS-1$
          id = v.substring(2).trim();
      try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM QUSRSYS.QAUGDBPMD2 WHERE \"Memory Handle\" = 'EVENT' AND TRIM(\"Data Monitored\") = ?")) //$NON-NLS-1$
      {
        ps.setString(1, id == null ? "" : id); //$NON-NLS-1$
        try (ResultSet r = ps.executeQuery())
        {
          if (!r.next())
            throw new SQLException("[SQL0438] Plan cache event monitor " + id + " not found.", "38501", -438); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
      }
      rs.addRow(id);
      return rs;
    }
    return properties(conn, "QUSRSYS", PLAN_CACHE, "Plan cache"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The criteria of an ANALYZE_PLAN_CACHE call: from parameter 5 on, each a code of two letters
   * and its value (see listStatements), a referenced schema (LI) followed by its object (FI). The
   * event monitor id (MI) and the order (OB) are none.
   *
   * @return The criteria as a data file's row 3018 lists them: separated by " , ".
   */
  private static String criteria(String[] p, java.util.Map<String, String> criteria, java.util.List<String[]> objects)
  {
    final StringBuilder list = new StringBuilder();
    String schema = null;
    for (int i = 4; i < p.length; i++)
    {
      final String v = arg(p, i);
      if (!v.matches("[A-Z]{2}.*") || v.startsWith("MI") || v.startsWith("OB")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        continue;
      list.append(list.length() == 0 ? "" : " , ").append(v); //$NON-NLS-1$ //$NON-NLS-2$
      if (v.startsWith("LI")) //$NON-NLS-1$
        schema = v.substring(2);
      else if (v.startsWith("FI")) //$NON-NLS-1$
        objects.add(new String[] { schema == null ? "%" : schema, v.substring(2) }); //$NON-NLS-1$
      else
        criteria.put(v.substring(0, 2), v.substring(2));
    }
    return list.toString();
  }

  /** The configurable properties of the plan cache (item, name, value, unit, limits, default). */
  private static final String PLAN_CACHE_PROPERTIES = "STANDIN_PLAN_CACHE_PROPERTIES"; //$NON-NLS-1$

  /** The item of the plan cache size: the statement runs it keeps, *AUTO for all. */
  private static final int PLAN_CACHE_SIZE = 9;

  /**
   * The properties of the plan cache or of a snapshot in the data file schema/file: name, value,
   * unit, item, entry type ("HE" a heading, "IN" a figure, "AD" a setting that can be changed),
   * graphable, minimum, maximum, default, change warning ("-" none). The figures are counted from
   * the runs the file holds; the plan cache adds its settings (see modifyPlanCacheProperties).
   */
  private static ResultSet properties(Connection conn, String lib, String file, String heading) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (String c : new String[] { "NAME", "VALUE", "UNIT", "ITEM", "ENTRY_TYPE", "GRAPHABLE", "MINIMUM", "MAXIMUM", "DEFAULT_VALUE", "WARNING" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      rs.addColumn(c, java.sql.Types.VARCHAR, 100, 0);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    if (!tableExists(conn, lib, file))
      throw new SQLException("[SQL0204] " + file + " in " + lib + " type *FILE not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    try (Statement s = conn.createStatement();
         ResultSet r = s.executeQuery("SELECT COUNT(DISTINCT QQ1000), COUNT(*), COALESCE(SUM(DATEDIFF(MILLISECOND, QQSTIM, QQETIM)), 0), " //$NON-NLS-1$
             + "COALESCE(SUM(QQI3), 0), MIN(QQSTIM), MAX(QQSTIM) FROM " + quote(lib) + '.' + quote(file) + " WHERE QQRID = 1000")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      r.next();
      rs.addRow(heading, "", "", "0", "HE", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Number of plans", String.valueOf(r.getLong(1)), "", "1", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Number of statements run", String.valueOf(r.getLong(2)), "", "2", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Total run time", seconds(r.getLong(3)).toString(), "seconds", "3", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Rows returned", String.valueOf(r.getLong(4)), "", "4", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Oldest statement", r.getTimestamp(5) == null ? "" : r.getTimestamp(5).toString(), "", "5", "IN", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      rs.addRow("Newest statement", r.getTimestamp(6) == null ? "" : r.getTimestamp(6).toString(), "", "6", "IN", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
    }
    if (PLAN_CACHE.equals(file))
      try (Statement s = conn.createStatement();
           ResultSet r = s.executeQuery("SELECT NAME, COALESCE(CURRENT_VALUE, DEFAULT_VALUE), UNIT, ITEM, MINIMUM, MAXIMUM, DEFAULT_VALUE FROM QUSRSYS." //$NON-NLS-1$
               + PLAN_CACHE_PROPERTIES + " ORDER BY ITEM")) //$NON-NLS-1$
      {
        rs.addRow("Configuration", "", "", "0", "HE", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        while (r.next())
          rs.addRow(r.getString(1), r.getString(2), r.getString(3), r.getString(4), "AD", "0", r.getString(5), r.getString(6), r.getString(7), "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
    return rs;
  }

  /**
   * QSYS2.MODIFY_PLAN_CACHE_PROPERTIES(item, value, apply now): sets a setting of the plan cache
   * (see properties) to a number within its limits or to its default (*AUTO for the size).
   */
  public static void modifyPlanCacheProperties(Connection conn, int item, String value, String apply) throws SQLException
  {
    final String v = trim(value).toUpperCase(Locale.ENGLISH);
    try (PreparedStatement ps = conn.prepareStatement("SELECT MINIMUM, MAXIMUM, DEFAULT_VALUE FROM QUSRSYS." + PLAN_CACHE_PROPERTIES + " WHERE ITEM = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setInt(1, item);
      try (ResultSet r = ps.executeQuery())
      {
        if (!r.next())
          throw new SQLException("[SQL0171] Argument 1 of procedure MODIFY_PLAN_CACHE_PROPERTIES not valid.", "42815", -171); //$NON-NLS-1$ //$NON-NLS-2$
        if (!v.equals(r.getString(3)) && (!v.matches("\\d{1,9}") || Integer.parseInt(v) < r.getInt(1) || Integer.parseInt(v) > r.getInt(2))) //$NON-NLS-1$
          throw new SQLException("[SQL0171] Argument 2 of procedure MODIFY_PLAN_CACHE_PROPERTIES not valid.", "42815", -171); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    update(conn, "UPDATE QUSRSYS." + PLAN_CACHE_PROPERTIES + " SET CURRENT_VALUE = ? WHERE ITEM = ?", v, String.valueOf(item)); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * QSYS2.MODIFY_PLAN_CACHE(action, ...): 01 sets the score (2) of the plans of the statements
   * with the ids (3), 02 drops the plans of the statements with the ids (2) and their runs from
   * the plan cache. The ids come as the "UJ" parameter (see statementIds). All parameters are
   * taken as text.
   */
  public static void modifyPlanCache(Connection conn, String... p) throws SQLException
  {
    final String action = arg(p, 0);
    if (!action.equals("01") && !action.equals("02")) //$NON-NLS-1$ //$NON-NLS-2$
      throw new SQLException("[SQL0171] Argument 1 of procedure MODIFY_PLAN_CACHE not valid.", "42815", -171); //$NON-NLS-1$ //$NON-NLS-2$
    final java.util.List<byte[]> ids = statementIds(arg(p, action.equals("01") ? 2 : 1)); //$NON-NLS-1$
    if (ids.isEmpty())
      return;
    final String runs = " FROM QUSRSYS." + PLAN_CACHE + " R WHERE" + sameStatements(ids.size()); //$NON-NLS-1$ //$NON-NLS-2$
    try (PreparedStatement ps = conn.prepareStatement(action.equals("01") //$NON-NLS-1$
        ? "MERGE INTO QUSRSYS." + PLANS + " P USING (SELECT DISTINCT R.QQ1000" + runs + ") S ON P.STATEMENT = S.QQ1000 " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + "WHEN MATCHED THEN UPDATE SET SCORE = ? WHEN NOT MATCHED THEN INSERT (STATEMENT, SCORE) VALUES (S.QQ1000, ?)" //$NON-NLS-1$
        : "DELETE FROM QUSRSYS." + PLANS + " WHERE STATEMENT IN (SELECT R.QQ1000" + runs + ")")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      for (int i = 0; i < ids.size(); i++)
        ps.setBytes(i + 1, ids.get(i));
      if (action.equals("01")) //$NON-NLS-1$
      {
        final long score;
        try
        {
          score = (long) Double.parseDouble(arg(p, 1));
        }
        catch (NumberFormatException e)
        {
          throw new SQLException("[SQL0171] Argument 2 of procedure MODIFY_PLAN_CACHE not valid.", "42815", -171); //$NON-NLS-1$ //$NON-NLS-2$
        }
        ps.setLong(ids.size() + 1, score);
        ps.setLong(ids.size() + 2, score);
      }
      ps.executeUpdate();
    }
    if (action.equals("02")) //$NON-NLS-1$
      try (PreparedStatement ps = conn.prepareStatement("DELETE" + runs)) //$NON-NLS-1$
      {
        for (int i = 0; i < ids.size(); i++)
          ps.setBytes(i + 1, ids.get(i));
        ps.executeUpdate();
      }
  }

  /** The number of statement runs that the plan cache keeps, 0 for all (*AUTO). */
  private static int planCacheSize(Connection conn) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT CURRENT_VALUE FROM QUSRSYS." + PLAN_CACHE_PROPERTIES + " WHERE ITEM = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setInt(1, PLAN_CACHE_SIZE);
      try (ResultSet r = ps.executeQuery())
      {
        return r.next() && r.getString(1) != null && r.getString(1).matches("\\d+") ? Integer.parseInt(r.getString(1)) : 0; //$NON-NLS-1$
      }
    }
  }

  /** QSYS2.DUMP_SNAP_SHOT_PROPERTIES(schema, file): the properties of a snapshot (see properties). */
  public static ResultSet dumpSnapShotProperties(Connection conn, String lib, String file) throws SQLException
  {
    return properties(conn, library(conn, lib), trim(file).toUpperCase(Locale.ENGLISH), "Snapshot"); //$NON-NLS-1$
  }

  /**
   * The statement ids of a "UJ" parameter: after its two byte prefix, each id right-aligned in 46
   * bytes; the stand-in host's ids are printable characters after zero bytes. The database hands
   * the bytes over as text.
   */
  private static java.util.List<byte[]> statementIds(String parm)
  {
    final java.util.List<byte[]> ids = new java.util.ArrayList<byte[]>();
    final java.util.regex.Matcher m = java.util.regex.Pattern.compile("[\\x21-\\x7E]+").matcher(parm == null || parm.length() < 2 ? "" : parm.substring(2)); //$NON-NLS-1$ //$NON-NLS-2$
    while (m.find())
      ids.add(m.group().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    return ids;
  }

  /** A condition on the runs R: their statement is that of one of n statement ids (parameters). */
  private static String sameStatements(int n)
  {
    final StringBuilder sb = new StringBuilder(" R.QQRID = 1000 AND R.QQ1000 IN (SELECT I.QQ1000 FROM QUSRSYS." + PLAN_CACHE + " I WHERE I.QQJFLD IN ("); //$NON-NLS-1$ //$NON-NLS-2$
    for (int i = 0; i < n; i++)
      sb.append(i == 0 ? "?" : ", ?"); //$NON-NLS-1$ //$NON-NLS-2$
    return sb.append("))").toString(); //$NON-NLS-1$
  }

  /**
   * ANALYZE_PLAN_CACHE actions 04 to 08: the history of the statements with the ids, over all runs
   * of the same statements in the data file schema/file (the plan cache when none is named). 04
   * the longest runs (when run, run time, rows, job, user, id of the run; longest first), 05 the
   * jobs that ran them and are active and 08 all those jobs (job number, user, name, times run,
   * last run), 06 the users the jobs worked for (user, times run, total run time, last run).
   */
  private static ResultSet statementHistory(Connection conn, String action, String lib, String file, java.util.List<byte[]> ids) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    final String from;
    if (action.equals("04")) //$NON-NLS-1$
    {
      rs.addColumn("Time Run", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
      rs.addColumn("Run Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
      rs.addColumn("Rows Returned", java.sql.Types.BIGINT, 19, 0); //$NON-NLS-1$
      rs.addColumn("Job", java.sql.Types.VARCHAR, 28, 0); //$NON-NLS-1$
      rs.addColumn("User", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
      rs.addColumn("QQJFLD", java.sql.Types.VARBINARY, 46, 0); //$NON-NLS-1$
      from = "SELECT R.QQSTIM, DATEDIFF(MILLISECOND, R.QQSTIM, R.QQETIM), R.QQI3, R.QQJNUM || '/' || R.QQUSER || '/' || R.QQJOB, " //$NON-NLS-1$
          + "COALESCE(R.QVC102, R.QQUSER), R.QQJFLD FROM "; //$NON-NLS-1$
    }
    else if (action.equals("06")) //$NON-NLS-1$
    {
      rs.addColumn("User", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
      rs.addColumn("Times Run", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
      rs.addColumn("Total Run Time", java.sql.Types.DECIMAL, 15, 3); //$NON-NLS-1$
      rs.addColumn("Last Time Run", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
      from = "SELECT COALESCE(R.QVC102, R.QQUSER), COUNT(*), SUM(DATEDIFF(MILLISECOND, R.QQSTIM, R.QQETIM)), MAX(R.QQSTIM) FROM "; //$NON-NLS-1$
    }
    else
    {
      rs.addColumn("Job Number", java.sql.Types.VARCHAR, 6, 0); //$NON-NLS-1$
      rs.addColumn("Job User", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
      rs.addColumn("Job Name", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
      rs.addColumn("Times Run", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
      rs.addColumn("Last Time Run", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
      from = "SELECT R.QQJNUM, R.QQUSER, R.QQJOB, COUNT(*), MAX(R.QQSTIM) FROM "; //$NON-NLS-1$
    }
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:") || ids.isEmpty()) //$NON-NLS-1$
      return rs;
    final String table = lib.length() == 0 ? "QUSRSYS." + PLAN_CACHE : quote(lib) + '.' + quote(file); //$NON-NLS-1$
    final String sql = from + table + " R WHERE" + sameStatements(ids.size()).replace("QUSRSYS." + PLAN_CACHE, table) //$NON-NLS-1$ //$NON-NLS-2$
        + (action.equals("04") ? " ORDER BY 2 DESC" : action.equals("06") ? " GROUP BY COALESCE(R.QVC102, R.QQUSER) ORDER BY 4 DESC" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            : " GROUP BY R.QQJNUM, R.QQUSER, R.QQJOB ORDER BY 5 DESC"); //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      for (int i = 0; i < ids.size(); i++)
        ps.setBytes(i + 1, ids.get(i));
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
          if (action.equals("04")) //$NON-NLS-1$
            rs.addRow(r.getTimestamp(1), seconds(r.getLong(2)), Long.valueOf(r.getLong(3)), r.getString(4), r.getString(5), r.getBytes(6));
          else if (action.equals("06")) //$NON-NLS-1$
            rs.addRow(r.getString(1), Integer.valueOf(r.getInt(2)), seconds(r.getLong(3)), r.getTimestamp(4));
          else if (action.equals("08") || AS400JDBCDriver.isJobActive(r.getString(1))) //$NON-NLS-1$
            rs.addRow(r.getString(1), r.getString(2), r.getString(3), Integer.valueOf(r.getInt(4)), r.getTimestamp(5));
      }
    }
    return rs;
  }

  /**
   * The reports of QSYS2.PROCESS_DETAILED_MONITOR: id, title, the query over the data file F (the
   * runs QQRID 1000; ? the report's values), the actions on its rows (id, text, and the columns,
   * from 1, whose values an action takes; -1 the statement id, -2 the statement, -3 the refresh
   * count, -4 the first timestamp) and the report each figure of a summary leads to.
   */
  private static final String RUNTIME = "DATEDIFF(MILLISECOND, QQSTIM, QQETIM)"; //$NON-NLS-1$
  private static final String STATEMENTS = "SELECT CAST(QQ1000 AS CLOB) AS \"Statement\", COUNT(*) AS \"Times Run\", " //$NON-NLS-1$
      + "CAST(SUM(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Total Run Time\", " //$NON-NLS-1$ //$NON-NLS-2$
      + "CAST(AVG(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Average Run Time\", SUM(QQI3) AS \"Rows Returned\", " //$NON-NLS-1$ //$NON-NLS-2$
      + "MIN(QQSTIM) AS \"First Run\", MAX(QQSTIM) AS \"Last Run\", 0 AS \"Refresh Count\", COUNT(*) AS \"Unique Count\", " //$NON-NLS-1$
      + "MIN(QQJFLD) AS \"Statement ID\" FROM F WHERE QQRID = 1000"; //$NON-NLS-1$
  private static final String[][] STATEMENT_ACTIONS = { { "VE", "Visual Explain", "0", "0", "0" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "RS", "Work with SQL Statements", "0", "0", "0" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "RV", "Work with SQL Statements and Variables", "-1", "-3", "-4" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "ERB0A3", "SQL Statements with the Same Text", "-2", "0", "0" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  private static final String SUMMARY = "SELECT COUNT(*) AS \"Statements Run\", COUNT(DISTINCT QQ1000) AS \"Distinct Statements\", " //$NON-NLS-1$
      + "CAST(COALESCE(SUM(" + RUNTIME + "), 0) / 1000.0 AS DECIMAL(15, 3)) AS \"Total Run Time\", " //$NON-NLS-1$ //$NON-NLS-2$
      + "CAST(COALESCE(AVG(" + RUNTIME + "), 0) / 1000.0 AS DECIMAL(15, 3)) AS \"Average Run Time\", " //$NON-NLS-1$ //$NON-NLS-2$
      + "COALESCE(SUM(QQI3), 0) AS \"Rows Returned\", COUNT(DISTINCT QQJNUM) AS \"Jobs\", COUNT(DISTINCT COALESCE(QVC102, QQUSER)) AS \"Users\" " //$NON-NLS-1$
      + "FROM F WHERE QQRID = 1000"; //$NON-NLS-1$
  private static final Object[][] REPORTS = {
      { "SQG001", "Summary", SUMMARY, null, new String[] { "SQS001", "SQS001", "SQS001", "SQS001", "SQS001", "SQJ001", "SQU001" } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      { "SQG002", "Statement Operations", "SELECT COUNT(CASE WHEN QQC21 IN ('SE', 'WI', 'VA') THEN 1 END) AS \"Queries\", " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "COUNT(CASE WHEN QQC21 = 'IN' THEN 1 END) AS \"Inserts\", COUNT(CASE WHEN QQC21 = 'UP' THEN 1 END) AS \"Updates\", " //$NON-NLS-1$
          + "COUNT(CASE WHEN QQC21 = 'DE' THEN 1 END) AS \"Deletes\", COUNT(CASE WHEN QQC21 = 'CA' THEN 1 END) AS \"Calls\", " //$NON-NLS-1$
          + "COUNT(CASE WHEN QQC21 NOT IN ('SE', 'WI', 'VA', 'IN', 'UP', 'DE', 'CA') THEN 1 END) AS \"Other Statements\" FROM F WHERE QQRID = 1000", //$NON-NLS-1$
          null, new String[] { "SQO001", "SQO001", "SQO001", "SQO001", "SQO001", "SQO001" } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      { "SQM001", "Monitor Summary", SUMMARY, new String[0][], null }, //$NON-NLS-1$ //$NON-NLS-2$
      { "SQS001", "Statements", STATEMENTS + " GROUP BY QQ1000", STATEMENT_ACTIONS, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "SQJ001", "Job Summary", "SELECT QQJOB AS \"Job Name\", QQUSER AS \"Job User\", QQJNUM AS \"Job Number\", COUNT(*) AS \"Statements Run\", " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "CAST(SUM(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Total Run Time\", SUM(QQI3) AS \"Rows Returned\", " //$NON-NLS-1$ //$NON-NLS-2$
          + "MAX(QQSTIM) AS \"Last Run\" FROM F WHERE QQRID = 1000 GROUP BY QQJOB, QQUSER, QQJNUM", //$NON-NLS-1$
          new String[][] { { "SQJ002", "Statements of the Job", "3", "0", "0" } }, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "SQJ002", "Statements of a Job", STATEMENTS + " AND QQJNUM = ? GROUP BY QQ1000", STATEMENT_ACTIONS, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "SQU001", "User Summary", "SELECT COALESCE(QVC102, QQUSER) AS \"User\", COUNT(*) AS \"Statements Run\", " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "CAST(SUM(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Total Run Time\", SUM(QQI3) AS \"Rows Returned\", " //$NON-NLS-1$ //$NON-NLS-2$
          + "COUNT(DISTINCT QQJNUM) AS \"Jobs\", MAX(QQSTIM) AS \"Last Run\" FROM F WHERE QQRID = 1000 GROUP BY COALESCE(QVC102, QQUSER)", //$NON-NLS-1$
          new String[][] { { "SQU002", "Statements of the User", "1", "0", "0" } }, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "SQU002", "Statements of a User", STATEMENTS + " AND COALESCE(QVC102, QQUSER) = ? GROUP BY QQ1000", STATEMENT_ACTIONS, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "SQO001", "Operation Summary", "SELECT QQC21 AS \"Operation\", COUNT(*) AS \"Statements Run\", " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "CAST(SUM(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Total Run Time\", " //$NON-NLS-1$ //$NON-NLS-2$
          + "CAST(AVG(" + RUNTIME + ") / 1000.0 AS DECIMAL(15, 3)) AS \"Average Run Time\", SUM(QQI3) AS \"Rows Returned\" " //$NON-NLS-1$ //$NON-NLS-2$
          + "FROM F WHERE QQRID = 1000 GROUP BY QQC21", //$NON-NLS-1$
          new String[][] { { "SQO002", "Statements of the Operation", "1", "0", "0" } }, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      { "SQO002", "Statements of an Operation", STATEMENTS + " AND QQC21 = ? GROUP BY QQ1000", STATEMENT_ACTIONS, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "ERB0A3", "SQL Statements with the Same Text", STATEMENTS + " AND TRIM(QQ1000) = ? GROUP BY QQ1000", STATEMENT_ACTIONS, null }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "RV", "SQL Statement", "SELECT QQ1000L FROM F WHERE QQRID = 1000 AND QQJFLD = ?", null, null } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /**
   * QSYS2.PROCESS_DETAILED_MONITOR(report [ORDER BY columns], run option, values 1 to 3, control
   * schema, control file, schema, file): a report over the statement runs in the data file
   * schema/file (see REPORTS). "GS" lists the summaries (id, title; a G third marks one shown as a
   * category, the others are menu reports), "CS" gives the summary figures of the data set, "DE"
   * lists the reports and "VR" runs the report named by value 1. A summary gives one row of
   * figures, then a second result set of the reports each figure row leads to (id, title, row,
   * value); a menu report gives its actions, then its rows as the second result set; "RV" gives
   * the text of the statement run whose id value 1 is. Run option 1 runs the report, 4 and 5 give
   * its query (system or SQL naming), one line per row; 2 and 3 (into a history table) the
   * stand-in host does not do.
   */
  public static ResultSet processDetailedMonitor(Connection conn, String... p) throws SQLException
  {
    String id = arg(p, 0);
    String order = ""; //$NON-NLS-1$
    final java.util.regex.Matcher o = java.util.regex.Pattern.compile("(?i)^(\\S+?)\\s*(ORDER BY \\d+ (?:ASC|DESC)(?:, \\d+ (?:ASC|DESC))*)$").matcher(id); //$NON-NLS-1$
    if (o.matches())
    {
      id = o.group(1);
      order = ' ' + o.group(2);
    }
    final String option = arg(p, 1);
    final java.util.List<String> values = new java.util.ArrayList<String>();
    for (int i = 2; i < 5; i++)
      if (p != null && i < p.length && p[i] != null)
        values.add(p[i]);
    final String lib = arg(p, 7).toUpperCase(Locale.ENGLISH);
    final String file = arg(p, 8).toUpperCase(Locale.ENGLISH);
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
    {
      // The columns differ by report; a call gives those of its report.
      rs.addColumn("REPORT_ID", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
      return rs;
    }
    try (Statement s = conn.createStatement())
    {
      s.execute("DROP TABLE IF EXISTS " + AS400JDBCCallableStatement.MORE_RESULTS); //$NON-NLS-1$
    }
    if (id.equals("VR") && !values.isEmpty()) //$NON-NLS-1$
    {
      id = values.remove(0);
    }
    if (id.equals("GS") || id.equals("DE")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      rs.addColumn(id.equals("GS") ? "REPORT_ID" : "ACTION_ID", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      rs.addColumn("TITLE", java.sql.Types.VARCHAR, 100, 0); //$NON-NLS-1$
      if (id.equals("DE")) //$NON-NLS-1$
        for (String c : new String[] { "KIND", "COLUMN1", "COLUMN2", "COLUMN3" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          rs.addColumn(c, java.sql.Types.INTEGER, 10, 0);
      if (id.equals("GS")) //$NON-NLS-1$
      {
        for (Object[] r : REPORTS)
          if ((r[3] != null || r[4] != null) && ((String) r[2]).indexOf('?') < 0)
            rs.addRow(r[0], r[1]);
        return rs;
      }
      // The list of reports, each shown by the action "VR" with its id (column 2) as value 1.
      rs.addRow("VR", "View Report", Integer.valueOf(0), Integer.valueOf(2), Integer.valueOf(0), Integer.valueOf(0)); //$NON-NLS-1$ //$NON-NLS-2$
      try (Statement s = conn.createStatement())
      {
        s.execute("CREATE LOCAL TEMPORARY TABLE " + AS400JDBCCallableStatement.MORE_RESULTS + " (\"Report\" VARCHAR(100), \"Report ID\" VARCHAR(10))"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + AS400JDBCCallableStatement.MORE_RESULTS + " VALUES (?, ?)")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        for (Object[] r : REPORTS)
          if (r[3] != null && ((String) r[2]).indexOf('?') < 0)
          {
            ps.setString(1, (String) r[1]);
            ps.setString(2, (String) r[0]);
            ps.executeUpdate();
          }
      }
      return rs;
    }
    Object[] report = null;
    for (Object[] r : REPORTS)
      if (r[0].equals(id.equals("CS") ? "SQM001" : id)) //$NON-NLS-1$ //$NON-NLS-2$
        report = r;
    if (report == null)
      throw new SQLException("[SQL0443] Report " + id + " not known to the stand-in host.", "38501", -443); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String query = ((String) report[2]).replace("FROM F ", "FROM " + quote(lib) //$NON-NLS-1$ //$NON-NLS-2$
        + (option.equals("4") ? '/' : '.') + quote(file) + ' ') + order; //$NON-NLS-1$
    if (option.equals("4") || option.equals("5")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      // The query with its values written in.
      rs.addColumn("SQL", java.sql.Types.VARCHAR, 32000, 0); //$NON-NLS-1$
      final StringBuilder sql = new StringBuilder();
      final String[] parts = query.split("\\?", -1); //$NON-NLS-1$
      for (int i = 0; i < parts.length; i++)
      {
        sql.append(parts[i]);
        if (i + 1 < parts.length)
        {
          final String value = i < values.size() ? values.get(i).trim() : null;
          sql.append(value == null ? "NULL" : value.matches("(?i)X'[0-9A-F]*'") ? value : '\'' + value.replace("'", "''") + '\''); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
      }
      rs.addRow(sql.toString());
      return rs;
    }
    if (!option.equals("1") && !option.isEmpty()) //$NON-NLS-1$
      throw new SQLException("[SQL0443] Run option " + option + " is not done by the stand-in host.", "38501", -443); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (!tableExists(conn, lib, file))
      throw new SQLException("[SQL0204] " + file + " in " + lib + " type *FILE not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    if (report[3] == null || id.equals("CS")) //$NON-NLS-1$
    {
      // A summary (or the text of a statement run): the rows themselves; a summary's reports follow.
      try (PreparedStatement ps = conn.prepareStatement(query))
      {
        setReportValues(ps, values);
        try (ResultSet r = ps.executeQuery())
        {
          final java.sql.ResultSetMetaData md = r.getMetaData();
          for (int i = 1; i <= md.getColumnCount(); i++)
            rs.addColumn(md.getColumnLabel(i), md.getColumnType(i), md.getPrecision(i), md.getScale(i));
          while (r.next())
          {
            final Object[] row = new Object[md.getColumnCount()];
            for (int i = 0; i < row.length; i++)
              row[i] = md.getColumnType(i + 1) == java.sql.Types.CLOB ? r.getString(i + 1) : r.getObject(i + 1);
            rs.addRow(row);
          }
        }
      }
      if (report[4] != null && !id.equals("CS")) //$NON-NLS-1$
      {
        try (Statement s = conn.createStatement())
        {
          s.execute("CREATE LOCAL TEMPORARY TABLE " + AS400JDBCCallableStatement.MORE_RESULTS //$NON-NLS-1$
              + " (REPORT_ID VARCHAR(10), TITLE VARCHAR(100), ROW_NUMBER INTEGER, REPORT_VALUE VARCHAR(100))"); //$NON-NLS-1$
        }
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + AS400JDBCCallableStatement.MORE_RESULTS + " VALUES (?, ?, ?, NULL)")) //$NON-NLS-1$ //$NON-NLS-2$
        {
          final String[] leads = (String[]) report[4];
          for (int i = 0; i < leads.length; i++)
            for (Object[] r : REPORTS)
              if (r[0].equals(leads[i]))
              {
                ps.setString(1, leads[i]);
                ps.setString(2, (String) r[1]);
                ps.setInt(3, i + 1);
                ps.executeUpdate();
              }
        }
      }
      return rs;
    }
    // A menu report: its actions, then its rows.
    rs.addColumn("ACTION_ID", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
    rs.addColumn("TITLE", java.sql.Types.VARCHAR, 100, 0); //$NON-NLS-1$
    for (String c : new String[] { "KIND", "COLUMN1", "COLUMN2", "COLUMN3" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      rs.addColumn(c, java.sql.Types.INTEGER, 10, 0);
    for (String[] a : (String[][]) report[3])
      rs.addRow(a[0], a[1], Integer.valueOf(0), Integer.valueOf(a[2]), Integer.valueOf(a[3]), Integer.valueOf(a[4]));
    try (PreparedStatement ps = conn.prepareStatement("CREATE LOCAL TEMPORARY TABLE " + AS400JDBCCallableStatement.MORE_RESULTS + " AS (" + query + ')')) //$NON-NLS-1$ //$NON-NLS-2$
    {
      setReportValues(ps, values);
      ps.execute();
    }
    return rs;
  }

  /** Sets the values of a report's query; a value X'...' is a statement id in hexadecimal. */
  private static void setReportValues(PreparedStatement ps, java.util.List<String> values) throws SQLException
  {
    final int n = ps.getParameterMetaData().getParameterCount();
    for (int i = 0; i < n; i++)
    {
      final String v = i < values.size() ? values.get(i).trim() : null;
      if (v != null && v.matches("(?i)X'([0-9A-F]{2})*'")) //$NON-NLS-1$
      {
        final byte[] bytes = new byte[(v.length() - 3) / 2];
        for (int b = 0; b < bytes.length; b++)
          bytes[b] = (byte) Integer.parseInt(v.substring(2 + 2 * b, 4 + 2 * b), 16);
        ps.setBytes(i + 1, bytes);
      }
      else
        ps.setString(i + 1, v);
    }
  }

  /**
   * QSYS2.COMPARE_MONITOR2(schema 1, file 1, schema 2, file 2, schema mask 1, schema mask 2,
   * minimum run time in seconds, minimum difference in percent, OUT runs in set 1, OUT runs in set
   * 2 [, ORDER BY column]): the statements that both data files hold, by their text (with schema
   * mask 1 read as schema mask 2 when both are given): the text, then per attribute its value in
   * set 1, in set 2 and the difference in percent of set 1 (none when set 1 has 0 and set 2 not),
   * then the statement ids in set 1 (QQJFLD) and set 2. A statement is shown when its total run
   * time in one set reaches the minimum and differs by the minimum percent; the largest difference
   * of total run time comes first unless the call orders by a column. The multiple plans choice
   * is not applied.
   */
  public static ResultSet compareMonitor2(Connection conn, String... p) throws SQLException
  {
    final String[] attributes = { "Total Run Time", "Times Run", "Average Run Time", "Rows Returned" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("Statement", java.sql.Types.CLOB, 2097152, 0); //$NON-NLS-1$
    for (String a : attributes)
    {
      final boolean time = a.endsWith("Time"); //$NON-NLS-1$
      rs.addColumn(a, time ? java.sql.Types.DECIMAL : java.sql.Types.BIGINT, time ? 15 : 19, time ? 3 : 0);
      rs.addColumn(a + " 2", time ? java.sql.Types.DECIMAL : java.sql.Types.BIGINT, time ? 15 : 19, time ? 3 : 0); //$NON-NLS-1$
      rs.addColumn(a + " Difference", java.sql.Types.DECIMAL, 15, 1); //$NON-NLS-1$
    }
    rs.addColumn("QQJFLD", java.sql.Types.VARBINARY, 46, 0); //$NON-NLS-1$
    rs.addColumn("QQJFLD2", java.sql.Types.VARBINARY, 46, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String[] files = new String[2];
    for (int i = 0; i < 2; i++)
    {
      final String lib = arg(p, 2 * i).toUpperCase(Locale.ENGLISH);
      final String file = arg(p, 2 * i + 1).toUpperCase(Locale.ENGLISH);
      if (!tableExists(conn, lib, file))
        throw new SQLException("[SQL0204] " + file + " in " + lib + " type *FILE not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      files[i] = quote(lib) + '.' + quote(file);
      try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("SELECT COUNT(*) FROM " + files[i] + " WHERE QQRID = 1000")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        r.next();
        AS400JDBCDriver.setOutParameter(conn, 9 + i, Integer.valueOf(r.getInt(1)));
      }
    }
    final String mask1 = arg(p, 4).equals("%") ? "" : arg(p, 4).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
    final String mask2 = arg(p, 5).equals("%") ? "" : arg(p, 5).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
    final boolean masks = mask1.length() > 0 && mask2.length() > 0;
    final String set = "(SELECT QQ1000, COUNT(*) N, SUM(" + RUNTIME + ") T, SUM(QQI3) R, MIN(QQJFLD) J FROM %s WHERE QQRID = 1000 GROUP BY QQ1000)"; //$NON-NLS-1$ //$NON-NLS-2$
    final StringBuilder sql = new StringBuilder("SELECT A.QQ1000, A.T, B.T, A.N, B.N, A.R, B.R, A.J, B.J FROM ") //$NON-NLS-1$
        .append(String.format(set, files[0])).append(" A JOIN ").append(String.format(set, files[1])) //$NON-NLS-1$
        .append(masks ? " B ON REPLACE(UPPER(A.QQ1000), ?, ?) = UPPER(B.QQ1000)" : " B ON A.QQ1000 = B.QQ1000") //$NON-NLS-1$ //$NON-NLS-2$
        .append(" WHERE GREATEST(A.T, B.T) >= ? AND ABS(B.T - A.T) * 100 >= ? * A.T"); //$NON-NLS-1$
    final java.util.List<Object[]> rows = new java.util.ArrayList<Object[]>();
    try (PreparedStatement ps = conn.prepareStatement(sql.toString()))
    {
      int i = 1;
      if (masks)
      {
        ps.setString(i++, mask1);
        ps.setString(i++, mask2);
      }
      ps.setDouble(i++, arg(p, 6).matches("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?") ? Double.parseDouble(arg(p, 6)) * 1000d : 0d); //$NON-NLS-1$
      ps.setInt(i, arg(p, 7).matches("-?\\d+") ? Integer.parseInt(arg(p, 7)) : 0); //$NON-NLS-1$
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          final long t1 = r.getLong(2), t2 = r.getLong(3), n1 = r.getLong(4), n2 = r.getLong(5), r1 = r.getLong(6), r2 = r.getLong(7);
          final java.math.BigDecimal a1 = seconds(t1).divide(java.math.BigDecimal.valueOf(Math.max(1, n1)), 3, java.math.RoundingMode.HALF_UP);
          final java.math.BigDecimal a2 = seconds(t2).divide(java.math.BigDecimal.valueOf(Math.max(1, n2)), 3, java.math.RoundingMode.HALF_UP);
          rows.add(new Object[] { r.getString(1), seconds(t1), seconds(t2), percent(t1, t2), Long.valueOf(n1), Long.valueOf(n2), percent(n1, n2),
              a1, a2, percent(a1.movePointRight(3).longValue(), a2.movePointRight(3).longValue()), Long.valueOf(r1), Long.valueOf(r2), percent(r1, r2),
              r.getBytes(8), r.getBytes(9) });
        }
      }
    }
    // ORDER BY a column of the result (by its name); else the largest difference of total run time first.
    final java.util.regex.Matcher o = java.util.regex.Pattern.compile("(?i)^\\s*ORDER BY\\s+\"?([^\"]+?)\"?\\s*(ASC|DESC)?\\s*$").matcher(arg(p, 8)); //$NON-NLS-1$
    int column = 3;
    boolean descending = true;
    if (o.matches())
      for (int c = 1; c < rs.getColumnCount(); c++)
        if (rs.getColumnName(c + 1).equalsIgnoreCase(o.group(1).trim()))
        {
          column = c;
          descending = "DESC".equalsIgnoreCase(o.group(2)); //$NON-NLS-1$
        }
    final int by = column;
    final boolean desc = descending;
    java.util.Collections.sort(rows, new java.util.Comparator<Object[]>()
    {
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public int compare(Object[] a, Object[] b)
      {
        // A difference that is none comes last.
        return a[by] == null || b[by] == null ? (a[by] == null ? 1 : 0) - (b[by] == null ? 1 : 0)
            : desc ? ((Comparable) b[by]).compareTo(a[by]) : ((Comparable) a[by]).compareTo(b[by]);
      }
    });
    for (Object[] row : rows)
      rs.addRow(row);
    return rs;
  }

  /** The change from one to two in percent of one: none when one is 0 and two is not. */
  private static java.math.BigDecimal percent(long one, long two)
  {
    return one == 0 ? (two == 0 ? java.math.BigDecimal.ZERO.setScale(1) : null)
        : java.math.BigDecimal.valueOf((two - one) * 100L).divide(java.math.BigDecimal.valueOf(one), 1, java.math.RoundingMode.HALF_UP);
  }

  private static java.math.BigDecimal seconds(long millis)
  {
    return java.math.BigDecimal.valueOf(millis, 3);
  }

  private static String arg(String[] p, int i)
  {
    return p == null || i >= p.length ? "" : trim(p[i]); //$NON-NLS-1$
  }

  /**
   * Records a statement that a database server job ran in the plan cache, in the data file of
   * every started plan cache event monitor, and in that of every started monitor that watches the
   * job (see watches) and, with a table filter, one of the statement's tables (see references).
   * The plan cache keeps no more runs than its size (see analyzePlanCache).
   *
   * @param jobIdentifier The server job: name (10), user (10) and number (6).
   * @return What sets the rows the run returned in the files that recorded it, once a query's
   *         rows are read; null when it is not recorded.
   */
  static java.util.function.LongConsumer recordStatement(Connection conn, String jobIdentifier, String sql, long startMillis, long endMillis, long rows)
  {
    if (sql == null || jobIdentifier == null || jobIdentifier.length() < 26)
      return null;
    final String number = jobIdentifier.substring(20, 26);
    // The plan cache, then every started monitor that watches the job.
    final java.util.List<String[]> files = new java.util.ArrayList<String[]>();
    files.add(new String[] { "QUSRSYS", PLAN_CACHE }); //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement("SELECT \"Save Library\", \"Saved Data Files\", \"Free Storage Method\", " //$NON-NLS-1$
        + "\"Memory Handle\", \"Data Monitored\", \"Filtering\" FROM QUSRSYS.QAUGDBPMD2 WHERE \"Status\" = ?")) //$NON-NLS-1$
    {
      ps.setInt(1, STARTED);
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
          if (watches(r.getString(3), r.getString(4), r.getString(5), r.getString(6), jobIdentifier) && references(conn, sql, r.getString(6)))
            files.add(new String[] { r.getString(1), r.getString(2) });
      }
      final java.sql.Timestamp start = new java.sql.Timestamp(startMillis);
      final byte[] id = (number + Long.toHexString(System.nanoTime()).toUpperCase(Locale.ENGLISH)).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
      final String verb = sql.trim().split("\\s", 2)[0].toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
      for (String[] file : files)
      {
        try (PreparedStatement ins = conn.prepareStatement("INSERT INTO " + quote(file[0]) + '.' + quote(file[1]) //$NON-NLS-1$
            + " (QQRID, QQTIME, QQJFLD, QQJOB, QQUSER, QQJNUM, QQUCNT, QQC21, QQSTIM, QQETIM, QQI3, QQ1000, QQ1000L, QVC102) " //$NON-NLS-1$
            + "VALUES (1000, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?)")) //$NON-NLS-1$
        {
          ins.setTimestamp(1, start);
          ins.setBytes(2, id);
          ins.setString(3, jobIdentifier.substring(0, 10).trim());
          ins.setString(4, jobIdentifier.substring(10, 20).trim());
          ins.setString(5, number);
          ins.setString(6, verb.length() > 2 ? verb.substring(0, 2) : verb);
          ins.setTimestamp(7, start);
          ins.setTimestamp(8, new java.sql.Timestamp(endMillis));
          ins.setLong(9, rows);
          ins.setString(10, sql.length() > 32000 ? sql.substring(0, 32000) : sql);
          ins.setString(11, sql);
          // QVC102: the user the job works for.
          ins.setString(12, AS400JDBCDriver.getJobUser(number));
          ins.executeUpdate();
        }
        catch (SQLException e)
        {
          // This monitor's data file cannot take the record; the other monitors still get it.
        }
      }
      // The plan cache drops its oldest runs beyond its size.
      final int size = planCacheSize(conn);
      if (size > 0)
        try (PreparedStatement del = conn.prepareStatement("DELETE FROM QUSRSYS." + PLAN_CACHE + " WHERE QQTIME < (SELECT MIN(QQTIME) FROM " //$NON-NLS-1$ //$NON-NLS-2$
            + "(SELECT QQTIME FROM QUSRSYS." + PLAN_CACHE + " ORDER BY QQTIME DESC FETCH FIRST ? ROWS ONLY))")) //$NON-NLS-1$ //$NON-NLS-2$
        {
          del.setInt(1, size);
          del.executeUpdate();
        }
      return returned -> {
        for (String[] file : files)
          try (PreparedStatement upd = conn.prepareStatement("UPDATE " + quote(file[0]) + '.' + quote(file[1]) //$NON-NLS-1$
              + " SET QQI3 = ? WHERE QQRID = 1000 AND QQJFLD = ?")) //$NON-NLS-1$
          {
            upd.setLong(1, returned);
            upd.setBytes(2, id);
            upd.executeUpdate();
          }
          catch (SQLException e)
          {
            // This data file is gone or cannot take the change; the others still get it.
          }
      };
    }
    catch (SQLException e)
    {
      // A monitor that cannot record leaves the statement unrecorded; the statement itself ran.
      return null;
    }
  }

  /** A monitor's current user filter in its filtering text. */
  private static final java.util.regex.Pattern CURRENT_USERS = java.util.regex.Pattern.compile("(?i)\\bFTRUSER\\(([^)]*)\\)"); //$NON-NLS-1$

  /**
   * Whether a started control file entry records the statements of a job: a plan cache event
   * monitor records every job's, a plan cache snapshot none, a database monitor those of the jobs
   * it watches: all jobs when it has no job list or the job model *ALL[/user[/name]] (each part a
   * name, a generic name* or *ALL) fits the job, else the jobs its list names (name, user and
   * number of 10, 10 and 6 characters each); and of those, when its filtering names current users
   * (FTRUSER), the jobs that work for one of them (each a name, a generic name* or *ALL).
   */
  private static boolean watches(String freeStorage, String memoryHandle, String monitored, String filtering, String jobIdentifier)
  {
    if ("EVENT".equals(trim(memoryHandle))) //$NON-NLS-1$
      return true;
    if ("PLAN".equals(trim(freeStorage))) //$NON-NLS-1$
      return false;
    final java.util.regex.Matcher users = CURRENT_USERS.matcher(trim(filtering));
    if (users.find() && !users.group(1).trim().equalsIgnoreCase("*NONE")) //$NON-NLS-1$
    {
      final String number = jobIdentifier.substring(20, 26);
      final String worksFor = AS400JDBCDriver.getJobUser(number);
      final String user = worksFor == null ? jobIdentifier.substring(10, 20).trim() : worksFor;
      boolean fits = false;
      for (String u : users.group(1).trim().toUpperCase(Locale.ENGLISH).split("\\s+")) //$NON-NLS-1$
        fits |= fits(u, user.toUpperCase(Locale.ENGLISH));
      if (!fits)
        return false;
    }
    final String jobs = trim(monitored).toUpperCase(Locale.ENGLISH);
    if (jobs.startsWith("*ALL")) //$NON-NLS-1$
    {
      final String[] model = jobs.split("/"); //$NON-NLS-1$
      return (model.length < 2 || fits(model[1], jobIdentifier.substring(10, 20).trim()))
          && (model.length < 3 || fits(model[2], jobIdentifier.substring(0, 10).trim()));
    }
    return jobs.length() == 0 || jobs.contains(jobIdentifier.substring(20, 26));
  }

  /** A monitor's table filter in its filtering text. */
  private static final java.util.regex.Pattern FILES = java.util.regex.Pattern.compile("(?i)\\bFTRFILE\\(([^)]*)\\)"); //$NON-NLS-1$

  /**
   * Whether a monitor records a statement for its table filter: all statements when its filtering
   * names no tables (FTRFILE), else those that name one of its tables (library/file, each a name,
   * a generic name* or *ALL; an unqualified table is in the job's current schema), as
   * QSYS2.PARSE_STATEMENT tells them.
   */
  private static boolean references(Connection conn, String sql, String filtering)
  {
    final java.util.regex.Matcher files = FILES.matcher(trim(filtering));
    if (!files.find() || files.group(1).trim().equalsIgnoreCase("*NONE")) //$NON-NLS-1$
      return true;
    try (PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(SCHEMA, CURRENT_SCHEMA), NAME FROM QSYS2.PARSE_STATEMENT(?, '*SYS', '.', '''') " //$NON-NLS-1$
        + "WHERE NAME_TYPE = 'TABLE'")) //$NON-NLS-1$
    {
      ps.setString(1, sql);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          for (String file : files.group(1).trim().split("[\\s,]+")) //$NON-NLS-1$
          {
            final String[] q = file.split("/"); //$NON-NLS-1$
            if (q.length == 2 && fits(AS400JDBCConnection.unquoted(q[0]), rs.getString(1)) && fits(AS400JDBCConnection.unquoted(q[1]), rs.getString(2)))
              return true;
          }
      }
    }
    catch (SQLException e)
    {
      // A statement whose tables cannot be told names none of the filter's.
    }
    return false;
  }

  /** Whether a name fits a name of a job model: *ALL, a generic name (ending in *) or the name. */
  private static boolean fits(String model, String name)
  {
    final String m = model.trim();
    return m.equals("*ALL") || (m.endsWith("*") ? name.startsWith(m.substring(0, m.length() - 1)) : name.equals(m)); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The further columns of the host's database monitor file layout, which the stand-in mostly leaves empty. */
  private static final String MONITOR_FILE_COLUMNS = "" //$NON-NLS-1$
      + "QQRDBN QQSYS QQUDEF QQSTN QQQDTN QQQDTL QQMATN QQMATL QQTLN QQTFN QQTMN QQPTLN QQPTFN QQPTMN " //$NON-NLS-1$
      + "QQILNM QQIFNM QQIMNM QQNTNM QQNLNM QQKP QQKS QQTOTR QQTMPR QQJNP QQEPT QQDSS QQIDXA QQORDG " //$NON-NLS-1$
      + "QQGRPG QQJNG QQUNIN QQSUBQ QQHSTV QQRCDS QQRCOD QQRSS QQREST QQRIDX QQFKEY QQKSEL QQAJN QQIDXD " //$NON-NLS-1$
      + "QQC11 QQC12 QQC13 QQC14 QQC15 QQC16 QQC18 QQC22 QQC23 QQI1 QQI2 QQI4 QQI5 QQI6 QQI7 QQI8 QQI9 " //$NON-NLS-1$
      + "QQIA QQF1 QQF2 QQF3 QQC61 QQC81 QQC82 QQC83 QQC84 QQC101 QQC102 QQC103 QQC104 QQC105 QQC106 " //$NON-NLS-1$
      + "QQC181 QQC182 QQC183 QQC301 QQC302 QQC303 QQTIM1 QQTIM2 QVQTBL QVQLIB QVPTBL QVPLIB QVINAM " //$NON-NLS-1$
      + "QVILIB QVQTBLI QVPTBLI QVINAMI QVBNDY QVJFANO QVPARPF QVPARPL QVC11 QVC12 QVC13 QVC14 QVC15 " //$NON-NLS-1$
      + "QVC16 QVC17 QVC18 QVC19 QVC1A QVC1B QVC1C QVC1D QVC1E QVC1F QWC11 QWC12 QWC13 QWC14 QWC15 QWC16 " //$NON-NLS-1$
      + "QWC17 QWC18 QWC19 QWC1A QWC1B QWC1C QWC1D QWC1E QWC1F QVC21 QVC22 QVC23 QVC24 QVCTIM QVPARD " //$NON-NLS-1$
      + "QVPARU QVPARRC QVRCNT QVFILES QVP151 QVP152 QVP153 QVP154 QVP155 QVP156 QVP157 QVP158 QVP159 " //$NON-NLS-1$
      + "QVP15A QVP15B QVP15C QVP15D QVP15E QVP15F QVC41 QVC42 QVC43 QVC44 QVC81 QVC82 QVC83 QVC84 QVC85 " //$NON-NLS-1$
      + "QVC86 QVC87 QVC88 QVC101 QVC102 QVC103 QVC104 QVC105 QVC106 QVC107 QVC108 QVC1281 QVC1282 " //$NON-NLS-1$
      + "QVC1283 QVC1284 QVC3001 QVC3002 QVC3003 QVC3004 QVC3005 QVC3006 QVC3007 QVC3008 QVC5001 QVC5002 " //$NON-NLS-1$
      + "QVC1000 QWC1000"; //$NON-NLS-1$

  /**
   * Creates a monitor's data file (or completes one made before with fewer columns) in the host's
   * layout: one row per statement run (QQRID 1000), with the statement text, the job, start and
   * end times, the rows returned and the user the job works for (QVC102); a plan cache snapshot
   * or event monitor file also has a row 3018 that says so (see markPlanCacheFile).
   */
  private static void createMonitorFile(Connection conn, String lib, String file) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE TABLE IF NOT EXISTS " + quote(lib) + '.' + quote(file) + " (QQRID INTEGER NOT NULL, QQTIME TIMESTAMP, " //$NON-NLS-1$ //$NON-NLS-2$
          + "QQJFLD VARBINARY(46), QQJOB VARCHAR(10), QQUSER VARCHAR(10), QQJNUM VARCHAR(6), QQUCNT INTEGER, QQC21 VARCHAR(2), " //$NON-NLS-1$
          + "QQSTIM TIMESTAMP, QQETIM TIMESTAMP, QQI3 BIGINT, QQ1000 VARCHAR(32000), QQ1000L CLOB)"); //$NON-NLS-1$
    }
    final java.util.Set<String> missing = new java.util.LinkedHashSet<String>(java.util.Arrays.asList(MONITOR_FILE_COLUMNS.split(" "))); //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, file);
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
          missing.remove(r.getString(1));
      }
    }
    if (missing.isEmpty())
      return;
    final StringBuilder columns = new StringBuilder();
    for (String c : missing)
      columns.append(columns.length() == 0 ? "" : ", ").append(c).append(c.matches("QQF[1-3]") ? " DOUBLE" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          : c.matches("QQTIM[12]") ? " TIMESTAMP" //$NON-NLS-1$ //$NON-NLS-2$
          : c.matches("QQI[1-9A]|QVP15.|QQSTN|QQQDT[NL]|QQMAT[NL]|QQTOTR|QQTMPR|QQEPT|QQRCOD|QQRIDX|QVRCNT|QVFILES|QVCTIM") ? " BIGINT" //$NON-NLS-1$ //$NON-NLS-2$
          : " VARCHAR(1000)"); //$NON-NLS-1$
    try (Statement s = conn.createStatement())
    {
      s.execute("ALTER TABLE " + quote(lib) + '.' + quote(file) + " ADD (" + columns + ')'); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Marks a data file as plan cache data (row 3018, QQC11 'P', QQC12 'S'): of a snapshot (QQC13
   * 'S') or of an event monitor (QQC13 'E'), as an import tells them apart; QQ1000L its criteria
   * (see criteria).
   */
  private static void markPlanCacheFile(Connection conn, String lib, String file, boolean event, String criteria) throws SQLException
  {
    startRow(conn, lib, file, "P", event ? "E" : "S", criteria); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * Writes a data file's start row (3018, QQC12 'S') when it has none: QQC11 and QQC13 the kind
   * of data, QQ1000L the parameters it was started with, QQC102 the host's release.
   */
  private static void startRow(Connection conn, String lib, String file, String kind, String type, String parameters) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + quote(lib) + '.' + quote(file) //$NON-NLS-1$
        + " (QQRID, QQTIME, QQC11, QQC12, QQC13, QQ1000L, QQC102) SELECT 3018, CURRENT_TIMESTAMP, ?, 'S', ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM " //$NON-NLS-1$
        + quote(lib) + '.' + quote(file) + " WHERE QQRID = 3018)")) //$NON-NLS-1$
    {
      final int[] vrm = StandInHost.getVRM();
      ps.setString(1, kind);
      ps.setString(2, type);
      ps.setString(3, parameters);
      ps.setString(4, String.format("V%dR%dM%d", Integer.valueOf(vrm[0]), Integer.valueOf(vrm[1]), Integer.valueOf(vrm[2]))); //$NON-NLS-1$
      ps.executeUpdate();
    }
  }

  /** A library as the job names it: QTEMP is the job's own (see AS400JDBCConnection.qtemp()). */
  private static String library(Connection conn, String name) throws SQLException
  {
    final String lib = trim(name).toUpperCase(Locale.ENGLISH);
    // On the host, QTEMP is a library that belongs to one job and goes away with it. Here it is an
    // ordinary schema named after the job, made on first use with CREATE SCHEMA IF NOT EXISTS and
    // never dropped by this class.
    if (!lib.equals("QTEMP")) //$NON-NLS-1$
      return lib;
    final String qtemp = "QTEMP_" + AS400JDBCDriver.jobOf(conn); //$NON-NLS-1$
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE SCHEMA IF NOT EXISTS " + qtemp); //$NON-NLS-1$
    }
    return qtemp;
  }

  /** The jobs a monitor watches as a command names them: the job model, *ALL, or number/user/name of each listed job. */
  private static String jobs(String monitored)
  {
    if (monitored.isEmpty() || monitored.startsWith("*")) //$NON-NLS-1$
      return monitored.isEmpty() ? "*ALL" : monitored; //$NON-NLS-1$
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i + 26 <= monitored.length(); i += 26)
      sb.append(i == 0 ? "" : " ").append(monitored.substring(i + 20, i + 26)).append('/') //$NON-NLS-1$ //$NON-NLS-2$
          .append(monitored.substring(i + 10, i + 20).trim()).append('/').append(monitored.substring(i, i + 10).trim());
    return sb.toString();
  }

  /** A data file name QZGnnnnnnn that the schema does not hold yet. */
  private static String newDataFileName(Connection conn, String lib) throws SQLException
  {
    for (int i = 1;; i++)
    {
      final String file = String.format("QZG%07d", Integer.valueOf(i)); //$NON-NLS-1$
      if (!tableExists(conn, lib, file))
        return file;
    }
  }

  private static void insert(Connection conn, String name, String lib, String file, int status, String user, String date,
      String time, String freeStorage, String memoryHandle, String monitored, String filtering) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO QUSRSYS.QAUGDBPMD2 (\"Name\", \"Save Library\", \"Saved Data Files\", " //$NON-NLS-1$
        + "\"Status\", \"Created by\", \"Date Started\", \"Time Started\", \"Free Storage Method\", \"Memory Handle\", " //$NON-NLS-1$
        + "\"Data Monitored\", \"Filtering\") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) //$NON-NLS-1$
    {
      ps.setString(1, name);
      ps.setString(2, lib);
      ps.setString(3, file);
      ps.setInt(4, status);
      ps.setString(5, trim(user).toUpperCase(Locale.ENGLISH));
      ps.setString(6, trim(date));
      ps.setString(7, trim(time));
      ps.setString(8, freeStorage);
      ps.setString(9, memoryHandle);
      ps.setString(10, monitored);
      ps.setString(11, filtering);
      ps.executeUpdate();
    }
  }

  private static boolean update(Connection conn, String sql, String... parms) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      for (int i = 0; i < parms.length; i++)
        ps.setString(i + 1, parms[i]);
      return ps.executeUpdate() > 0;
    }
  }

  /** The schema and data file of an entry, or null. */
  private static String[] entry(Connection conn, String name) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT \"Save Library\", \"Saved Data Files\" FROM QUSRSYS.QAUGDBPMD2 WHERE \"Name\" = ?")) //$NON-NLS-1$
    {
      ps.setString(1, name);
      try (ResultSet r = ps.executeQuery())
      {
        return r.next() ? new String[] { r.getString(1), r.getString(2) } : null;
      }
    }
  }

  private static boolean exists(Connection conn, String name) throws SQLException
  {
    return entry(conn, name) != null;
  }

  private static boolean schemaExists(Connection conn, String lib) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      try (ResultSet r = ps.executeQuery())
      {
        return r.next();
      }
    }
  }

  private static boolean tableExists(Connection conn, String lib, String table) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, table);
      try (ResultSet r = ps.executeQuery())
      {
        return r.next();
      }
    }
  }

  private static String quote(String name)
  {
    return '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String trim(String s)
  {
    return s == null ? "" : s.trim(); //$NON-NLS-1$
  }
}
