// Stand-in for the host client library (com.ibm.as400.access): the stand-in host's SQL performance
// data, written from the callers in this program (the SQL performance center). It is not the
// maker's code. The performance data control file QUSRSYS.QAUGDBPMD2 registers database monitors,
// plan cache snapshots and plan cache event monitors; QIWS.QZDGDBPM acts on it (start, end,
// delete, rename, import, register) and creates a monitor's data file. A monitor's data file holds
// one row per statement that a monitored job ran (statement text QQ1000, times, rows).
// QIWS.QQQDBVE2 gives the explain data of such a statement: its access plan as the database plans
// it (the embedded database's EXPLAIN), in the rows the plan diagram is drawn from.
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
    // The plan cache: every statement that a database server job ran, in a data file's layout.
    createMonitorFile(s.getConnection(), "QUSRSYS", PLAN_CACHE); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.ANALYZE_PLAN_CACHE FOR '" + StandInPerformanceData.class.getName() + ".analyzePlanCache'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.LIST_EXPLAINABLE_DETAILED FOR '" + StandInPerformanceData.class.getName() + ".listExplainableDetailed'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The host's formatting functions that the performance data lists use.
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.VARCHAR_FORMAT FOR '" + StandInPerformanceData.class.getName() + ".varcharFormat'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.TIMESTAMP_FORMAT FOR '" + StandInPerformanceData.class.getName() + ".timestampFormat'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The host's date/time format (YYYY MM DD HH24 HH MI SS FF) as a SimpleDateFormat pattern. */
  private static java.text.SimpleDateFormat dateFormat(String format)
  {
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
    final String lib = trim(schema).toUpperCase(Locale.ENGLISH);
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
        insert(conn, n, lib, file, STARTED, user, startDate, startTime, "", "", trim(p3), trim(filtering)); //$NON-NLS-1$ //$NON-NLS-2$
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
            s.execute("DROP TABLE IF EXISTS " + quote(entry[0]) + '.' + quote(entry[1])); //$NON-NLS-1$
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
        if (!entry[0].equals(lib))
          try (Statement s = conn.createStatement())
          {
            s.execute("CREATE TABLE " + quote(lib) + '.' + quote(entry[1]) + " AS SELECT * FROM " + quote(entry[0]) + '.' + quote(entry[1])); //$NON-NLS-1$ //$NON-NLS-2$
            s.execute("DROP TABLE " + quote(entry[0]) + '.' + quote(entry[1])); //$NON-NLS-1$
          }
        update(conn, "UPDATE QUSRSYS.QAUGDBPMD2 SET \"Name\" = ?, \"Save Library\" = ? WHERE \"Name\" = ?", newName, lib, n); //$NON-NLS-1$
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
        insert(conn, n, lib, file, f.equals("11") ? IMPORTED : ENDED, user, startDate, startTime, //$NON-NLS-1$
            type.equals("PLAN") ? "PLAN" : "", type.equals("EVENT") ? "EVENT" : "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        ret2 = file;
        break;
      }
      default:
        rc = FAILURE;
        break;
    }
    AS400JDBCDriver.setOutParameter(12, ret1);
    AS400JDBCDriver.setOutParameter(13, ret2);
    AS400JDBCDriver.setOutParameter(14, Short.valueOf(rc));
    return rs;
  }

  /**
   * QSYS2.LIST_EXPLAINABLE_DETAILED(schema, file, minimum runtime in seconds, run since timestamp,
   * text LIKE pattern, ...): the statements that a monitor's data file holds, one row per distinct
   * statement. The columns: last time run (0), most expensive run (1), times run (2), total and
   * average processing time (3, 4), statement text (5), rows returned (6), user (7), refreshes
   * (third from last), job (second from last) and the statement's record key QQJFLD (last). The
   * other filters of the call (objects, users, top N ...) are not applied. All parameters are
   * taken as text, so a filter that the caller leaves alone comes as "%".
   */
  public static ResultSet listExplainableDetailed(Connection conn, String... p) throws SQLException
  {
    return listStatements(conn, arg(p, 0).toUpperCase(Locale.ENGLISH), arg(p, 1).toUpperCase(Locale.ENGLISH), p);
  }

  /** The statements of a data file (see listExplainableDetailed); p holds its filters from position 3. */
  private static ResultSet listStatements(Connection conn, String lib, String file, String[] p) throws SQLException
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
    rs.addColumn("Refresh Count", java.sql.Types.INTEGER, 10, 0); //$NON-NLS-1$
    rs.addColumn("Job", java.sql.Types.VARCHAR, 28, 0); //$NON-NLS-1$
    rs.addColumn("QQJFLD", java.sql.Types.VARBINARY, 46, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    if (!tableExists(conn, lib, file))
      throw new SQLException("[SQL0204] " + file + " in " + lib + " type *FILE not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final StringBuilder sql = new StringBuilder("SELECT MAX(QQSTIM), MAX(DATEDIFF(MILLISECOND, QQSTIM, QQETIM)), COUNT(*), " //$NON-NLS-1$
        + "SUM(DATEDIFF(MILLISECOND, QQSTIM, QQETIM)), QQ1000, SUM(QQI3), MAX(QQUSER), MAX(QQJNUM || '/' || QQUSER || '/' || QQJOB), " //$NON-NLS-1$
        + "MIN(QQJFLD) FROM " + quote(lib) + '.' + quote(file) + " WHERE QQRID = 1000"); //$NON-NLS-1$ //$NON-NLS-2$
    final java.util.List<Object> values = new java.util.ArrayList<Object>();
    // A filter that the caller leaves alone comes as "%" (any), the numbers as 0.
    if (arg(p, 2).length() > 0 && !arg(p, 2).equals("%")) //$NON-NLS-1$
    {
      sql.append(" AND DATEDIFF(MILLISECOND, QQSTIM, QQETIM) >= ?"); //$NON-NLS-1$
      values.add(Double.valueOf(Double.parseDouble(arg(p, 2)) * 1000d));
    }
    if (arg(p, 3).length() > 0 && !arg(p, 3).equals("%")) //$NON-NLS-1$
    {
      sql.append(" AND QQSTIM >= ?"); //$NON-NLS-1$
      values.add(java.sql.Timestamp.valueOf(arg(p, 3).replaceFirst("^(\\d{4}-\\d{2}-\\d{2})-(\\d{2})\\.(\\d{2})\\.(\\d{2})", "$1 $2:$3:$4"))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (arg(p, 4).length() > 0)
    {
      sql.append(" AND UPPER(QQ1000) LIKE UPPER(?)"); //$NON-NLS-1$
      values.add(arg(p, 4));
    }
    sql.append(" GROUP BY QQ1000 ORDER BY 1 DESC"); //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement(sql.toString()))
    {
      for (int i = 0; i < values.size(); i++)
        ps.setObject(i + 1, values.get(i));
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          final java.math.BigDecimal worst = seconds(r.getLong(2));
          final java.math.BigDecimal total = seconds(r.getLong(4));
          final int count = r.getInt(3);
          rs.addRow(r.getTimestamp(1), worst, Integer.valueOf(count), total,
              total.divide(java.math.BigDecimal.valueOf(Math.max(1, count)), 3, java.math.RoundingMode.HALF_UP), r.getString(5),
              Long.valueOf(r.getLong(6)), r.getString(7), Integer.valueOf(0), r.getString(8), r.getBytes(9));
        }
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
    final String lib = trim(opts.length() >= 20 ? opts.substring(10, 20) : "").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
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
      return explainResult(rs, NO_RECORDS_IN_FILE, "No explain data for the statement in " + lib + '/' + file + '.'); //$NON-NLS-1$
    final String verb = statement.trim().split("[\\s(]", 2)[0].toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String root = verb.equals("INSERT") ? "Insert" : verb.equals("UPDATE") ? "Update" : verb.equals("DELETE") ? "Delete" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        : (verb.equals("SELECT") || verb.equals("WITH") || verb.equals("VALUES")) ? "Final Select" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    String plan = null;
    if (root != null)
      try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("EXPLAIN " + statement)) //$NON-NLS-1$
      {
        if (r.next())
          plan = r.getString(1);
      }
      catch (SQLException e)
      {
        return explainResult(rs, SQE_NO_EXPLAINABLE_STATEMENT, e.getMessage());
      }
    if (plan == null)
      return explainResult(rs, SQE_NO_EXPLAINABLE_STATEMENT, "The statement is not one that can be explained."); //$NON-NLS-1$
    // Each table access of the plan: "SCHEMA.TABLE ALIAS /* SCHEMA.INDEX[: condition] */".
    final java.util.regex.Matcher m = java.util.regex.Pattern.compile(
        "(?:FROM|JOIN|UPDATE|INTO|,)\\s+\"?([\\w$#@]+)\"?\\.\"?([\\w$#@]+)\"?(?:\\s+\"?[\\w$#@]+\"?)?\\s*/\\*\\s*([^*]*?)\\s*\\*/") //$NON-NLS-1$
        .matcher(plan);
    final java.util.List<String[]> accesses = new java.util.ArrayList<String[]>();
    while (m.find())
      accesses.add(new String[] { m.group(1), m.group(2), m.group(3) });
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
    return explainResult(rs, 0, ""); //$NON-NLS-1$
  }

  private static ResultSet explainResult(ResultSet rs, int rc, String text)
  {
    AS400JDBCDriver.setOutParameter(3, Integer.valueOf(rc));
    AS400JDBCDriver.setOutParameter(4, Integer.valueOf(rc));
    AS400JDBCDriver.setOutParameter(5, text == null ? "" : text); //$NON-NLS-1$
    return rs;
  }

  /**
   * QSYS2.ANALYZE_PLAN_CACHE(action, schema, file, ...): action 01 saves the plan cache into the
   * snapshot data file schema/file (made if it is not there; with the refresh flag its rows are
   * replaced), 02 lists the plan cache's statements (the columns of listExplainableDetailed), 51
   * and 52 start and end a plan cache event monitor, 03 (and any other) gives the plan cache's properties (name, value, unit, item, entry type "HE" heading or "IN",
   * graphable, minimum, maximum, default, change warning "-"). The filters of the call are not
   * applied. All parameters are taken as text.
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
      final String lib = arg(p, 1).toUpperCase(Locale.ENGLISH);
      final String file = arg(p, 2).toUpperCase(Locale.ENGLISH);
      if (!schemaExists(conn, lib))
        throw new SQLException("[SQL0204] " + lib + " in QSYS type *LIB not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      createMonitorFile(conn, lib, file);
      try (Statement s = conn.createStatement())
      {
        if (action.endsWith("1")) //$NON-NLS-1$
          s.executeUpdate("DELETE FROM " + quote(lib) + '.' + quote(file)); //$NON-NLS-1$
        s.executeUpdate("INSERT INTO " + quote(lib) + '.' + quote(file) + " SELECT * FROM QUSRSYS." + PLAN_CACHE); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return rs;
    }
    if (action.startsWith("02")) //$NON-NLS-1$
      return listStatements(conn, "QUSRSYS", PLAN_CACHE, new String[0]); //$NON-NLS-1$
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
        final String lib = arg(p, 1).toUpperCase(Locale.ENGLISH);
        final String file = arg(p, 2).toUpperCase(Locale.ENGLISH);
        if (!schemaExists(conn, lib))
          throw new SQLException("[SQL0204] " + lib + " in QSYS type *LIB not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createMonitorFile(conn, lib, file);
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
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (String c : new String[] { "NAME", "VALUE", "UNIT", "ITEM", "ENTRY_TYPE", "GRAPHABLE", "MINIMUM", "MAXIMUM", "DEFAULT_VALUE", "WARNING" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      rs.addColumn(c, java.sql.Types.VARCHAR, 100, 0);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    try (Statement s = conn.createStatement();
         ResultSet r = s.executeQuery("SELECT COUNT(DISTINCT QQ1000), COUNT(*), MIN(QQSTIM) FROM QUSRSYS." + PLAN_CACHE)) //$NON-NLS-1$
    {
      r.next();
      rs.addRow("Plan cache", "", "", "0", "HE", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      rs.addRow("Number of plans", String.valueOf(r.getLong(1)), "", "1", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Number of statements run", String.valueOf(r.getLong(2)), "", "2", "IN", "1", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      rs.addRow("Oldest statement", r.getTimestamp(3) == null ? "" : r.getTimestamp(3).toString(), "", "3", "IN", "0", "", "", "", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
    }
    return rs;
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
   * job (its job list names the job's number, or it has no job list).
   *
   * @param jobIdentifier The server job: name (10), user (10) and number (6).
   */
  static void recordStatement(Connection conn, String jobIdentifier, String sql, long startMillis, long endMillis, long rows)
  {
    if (sql == null || jobIdentifier == null || jobIdentifier.length() < 26)
      return;
    final String number = jobIdentifier.substring(20, 26);
    // The plan cache, then every started monitor that watches the job.
    try (PreparedStatement ps = conn.prepareStatement("VALUES ('QUSRSYS', '" + PLAN_CACHE + "') UNION ALL " //$NON-NLS-1$ //$NON-NLS-2$
        + "SELECT \"Save Library\", \"Saved Data Files\" FROM QUSRSYS.QAUGDBPMD2 " //$NON-NLS-1$
        + "WHERE \"Status\" = " + STARTED + " AND \"Free Storage Method\" <> 'PLAN' AND (\"Memory Handle\" = 'EVENT' " //$NON-NLS-1$ //$NON-NLS-2$
        + "OR TRIM(\"Data Monitored\") = '' OR \"Data Monitored\" LIKE ?)")) //$NON-NLS-1$
    {
      ps.setString(1, "%" + number + "%"); //$NON-NLS-1$ //$NON-NLS-2$
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          try (PreparedStatement ins = conn.prepareStatement("INSERT INTO " + quote(r.getString(1)) + '.' + quote(r.getString(2)) //$NON-NLS-1$
              + " (QQRID, QQTIME, QQJFLD, QQJOB, QQUSER, QQJNUM, QQUCNT, QQC21, QQSTIM, QQETIM, QQI3, QQ1000, QQ1000L) " //$NON-NLS-1$
              + "VALUES (1000, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?)")) //$NON-NLS-1$
          {
            final java.sql.Timestamp start = new java.sql.Timestamp(startMillis);
            ins.setTimestamp(1, start);
            ins.setBytes(2, (number + Long.toHexString(System.nanoTime()).toUpperCase(Locale.ENGLISH)).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            ins.setString(3, jobIdentifier.substring(0, 10).trim());
            ins.setString(4, jobIdentifier.substring(10, 20).trim());
            ins.setString(5, number);
            final String verb = sql.trim().split("\\s", 2)[0].toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
            ins.setString(6, verb.length() > 2 ? verb.substring(0, 2) : verb);
            ins.setTimestamp(7, start);
            ins.setTimestamp(8, new java.sql.Timestamp(endMillis));
            ins.setLong(9, rows);
            ins.setString(10, sql.length() > 32000 ? sql.substring(0, 32000) : sql);
            ins.setString(11, sql);
            ins.executeUpdate();
          }
          catch (SQLException e)
          {
            // This monitor's data file cannot take the record; the other monitors still get it.
          }
        }
      }
    }
    catch (SQLException e)
    {
      // A monitor that cannot record leaves the statement unrecorded; the statement itself ran.
    }
  }

  /**
   * Creates a monitor's data file: one row per statement run (QQRID 1000), with the statement
   * text, the job, start and end times and the rows returned.
   */
  private static void createMonitorFile(Connection conn, String lib, String file) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE TABLE IF NOT EXISTS " + quote(lib) + '.' + quote(file) + " (QQRID INTEGER NOT NULL, QQTIME TIMESTAMP, " //$NON-NLS-1$ //$NON-NLS-2$
          + "QQJFLD VARBINARY(46), QQJOB VARCHAR(10), QQUSER VARCHAR(10), QQJNUM VARCHAR(6), QQUCNT INTEGER, QQC21 VARCHAR(2), " //$NON-NLS-1$
          + "QQSTIM TIMESTAMP, QQETIM TIMESTAMP, QQI3 BIGINT, QQ1000 VARCHAR(32000), QQ1000L CLOB)"); //$NON-NLS-1$
    }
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
