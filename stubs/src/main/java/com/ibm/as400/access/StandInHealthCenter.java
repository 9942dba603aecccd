// Stand-in for the host client library (com.ibm.as400.access): the database health center's
// procedures of the plain stand-in host's database (QSYS2.HEALTH_..., see AS400JDBCDriver) and the
// log of limits it keeps (QSYS2.SYSLIMITS). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * The health center's procedures, answered from what the stand-in host's database holds. Each
 * takes a request first: 1 the current values (or, for the limits and activity with a second
 * argument of 1, the last collection of the history table named last), 2 and 3 save the current
 * values as a collection of the history table named last (3: a new table), 4 the collections of
 * that history table. A history table has the columns of the procedure's result, the collection's
 * time first.
 * <ul>
 * <li>HEALTH_DATABASE_OVERVIEW(request, schema pattern, limit, history schema, history table): one
 * row: the number of schemas matching the pattern and of the objects in them, by kind (the columns
 * GRP01 to GRP09 head the counts of tables, views, indexes, constraints, triggers, aliases,
 * procedures, functions and other objects).</li>
 * <li>HEALTH_SIZE_LIMITS and HEALTH_DESIGN_LIMITS(request, use history, schema pattern, object
 * pattern, objects per limit, limit, history schema, history table): for each limit the tables
 * nearest to it, largest first: the rows of a table partition and its size (size limits), the
 * columns of a table (design limits), against the host's maxima.</li>
 * <li>HEALTH_ENVIRONMENTAL_LIMITS(request, limit, history schema, history table) and
 * HEALTH_ACTIVITY (as the size limits): the stand-in host records no jobs' high-water marks and
 * counts no activity of objects, so these have no rows; RESET_ENVIRONMENTAL_LIMITS has none to
 * reset.</li>
 * </ul>
 * QSYS2.SYSLIMITS is the log of limits the host writes when a value nears its limit; the stand-in
 * host's database writes none. QSYS2.DECIMAL is the host's function of that name.
 */
public final class StandInHealthCenter
{
  private static final String[] OVERVIEW = { "TIMESTAMP", "SCHEMAS", "GRP01", "TABLES", "GRP02", "VIEWS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "GRP03", "INDEXES", "GRP04", "PRIMARY_KEY_CONSTRAINTS", "UNIQUE_CONSTRAINTS", "REFERENTIAL_CONSTRAINTS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "CHECK_CONSTRAINTS", "GRP05", "TRIGGERS", "GRP06", "ALIASES", "GRP07", "PROCEDURES", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      "GRP08", "FUNCTIONS", "GRP09", "SEQUENCES", "GLOBAL_VARIABLES", "SQL_PACKAGES", "XSROBJECTS" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  /** The count of each overview column (a GRP column has none), with ? for the schema pattern. */
  private static final String[] OVERVIEW_COUNTS = { null, "SELECT COUNT(*) FROM QSYS2.SYSSCHEMAS WHERE SCHEMA_NAME LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSTABLES WHERE TABLE_TYPE = 'T' AND TABLE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSTABLES WHERE TABLE_TYPE = 'V' AND TABLE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSINDEXES WHERE INDEX_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSCST WHERE CONSTRAINT_TYPE = 'PRIMARY KEY' AND TABLE_SCHEMA LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSCST WHERE CONSTRAINT_TYPE = 'UNIQUE' AND TABLE_SCHEMA LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSCST WHERE CONSTRAINT_TYPE = 'FOREIGN KEY' AND TABLE_SCHEMA LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSCST WHERE CONSTRAINT_TYPE = 'CHECK' AND TABLE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSTRIGGERS WHERE TRIGGER_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSTABLES WHERE TABLE_TYPE = 'A' AND TABLE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSROUTINES WHERE ROUTINE_TYPE = 'PROCEDURE' AND ROUTINE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSROUTINES WHERE ROUTINE_TYPE = 'FUNCTION' AND ROUTINE_SCHEMA LIKE ?", null, //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSSEQUENCES WHERE SEQUENCE_SCHEMA LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSVARIABLES WHERE VARSCHEMA LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.SYSPACKAGE WHERE COLLID LIKE ?", //$NON-NLS-1$
      "SELECT COUNT(*) FROM QSYS2.XSROBJECTS WHERE XSRSCHEMA LIKE ?" }; //$NON-NLS-1$

  /** The columns of the size and design limits (column 8 and 9: the table's system names). */
  private static final String[] LIMITS = { "TIMESTAMP", "LIMIT_DESCRIPTION", "CURRENT_VALUE", "PERCENT_OF_LIMIT", "TABLE_SCHEMA", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "TABLE_NAME", "OBJECT_TYPE", "SYSTEM_TABLE_SCHEMA", "SYSTEM_TABLE_NAME", "SYSTEM_TABLE_MEMBER", "MAXIMUM_VALUE", "LIMIT_ID" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  /**
   * The size limits: description, limit id (15003: bytes), the host's maximum and the value of a
   * table (? the quoted qualified name).
   */
  private static final Object[][] SIZE_LIMITS = {
      { "Maximum number of rows in a table partition", "15000", Long.valueOf(4294967288L), "SELECT COUNT(*) FROM %s" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      { "Maximum size of a table partition", "15003", Long.valueOf(1869169767219L), "SELECT DISK_SPACE_USED('%s')" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  private static final Object[][] DESIGN_LIMITS = {
      { "Maximum number of columns in a table", "15100", Long.valueOf(8000L), //$NON-NLS-1$ //$NON-NLS-2$
        "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE '\"' || TABLE_SCHEMA || '\".\"' || TABLE_NAME || '\"' = '%s'" } }; //$NON-NLS-1$

  private static final String[] ENVIRONMENTAL = { "TIMESTAMP", "LIMIT_DESCRIPTION", "HIGHWATER_MARK_VALUE", "RECORDED_TIMESTAMP", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      "PERCENT_OF_LIMIT", "JOB_NAME", "CURRENT_USER", "OBJECT_TYPE", "MAXIMUM_VALUE", "JOB_STATUS", "CLIENT_WRKSTNNAME", "CLIENT_APPLNAME", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      "CLIENT_ACCTNG", "CLIENT_PROGRAMID", "CLIENT_USERID", "ESTABLISHED_TIMESTAMP", "INTERFACE_NAME", "INTERFACE_TYPE", "INTERFACE_LEVEL", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      "LIMIT_ID" }; //$NON-NLS-1$
  private static final String[] ACTIVITY = { "TIMESTAMP", "ACTIVITY_DESCRIPTION", "ACTIVITY_VALUE", "TABLE_SCHEMA", "TABLE_NAME", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "OBJECT_TYPE", "SYSTEM_TABLE_SCHEMA", "SYSTEM_TABLE_NAME", "SYSTEM_TABLE_MEMBER", "ACTIVITY_ID" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

  private StandInHealthCenter()
  {
  }

  static void create(Statement s) throws SQLException
  {
    for (String p : new String[] { "HEALTH_DATABASE_OVERVIEW", "HEALTH_SIZE_LIMITS", "HEALTH_DESIGN_LIMITS", "HEALTH_ENVIRONMENTAL_LIMITS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "HEALTH_ACTIVITY", "RESET_ENVIRONMENTAL_LIMITS" }) //$NON-NLS-1$ //$NON-NLS-2$
      s.execute("CREATE ALIAS IF NOT EXISTS QSYS2." + p + " FOR '" + StandInHealthCenter.class.getName() + '.' //$NON-NLS-1$ //$NON-NLS-2$
          + p.toLowerCase(java.util.Locale.ENGLISH).replace("_", "") + '\''); //$NON-NLS-1$ //$NON-NLS-2$
    // The host's DECIMAL(value, precision, scale) function (the system limits' query uses it).
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DECIMAL FOR '" + StandInHealthCenter.class.getName() + ".decimal'"); //$NON-NLS-1$ //$NON-NLS-2$
    // The host's DOUBLE(value) function (the Reorganize progress panel's queries use it).
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.DOUBLE FOR 'java.lang.Double.valueOf(double)'"); //$NON-NLS-1$
    s.execute("CREATE TABLE IF NOT EXISTS QSYS2.SYSLIMITS (LAST_CHANGE_TIMESTAMP TIMESTAMP, LIMIT_CATEGORY VARCHAR(15), " //$NON-NLS-1$
        + "LIMIT_TYPE VARCHAR(7), LIMIT_ID INTEGER, JOB_NAME VARCHAR(28), USER_NAME VARCHAR(10), CURRENT_VALUE BIGINT, " //$NON-NLS-1$
        + "MAXIMUM_VALUE BIGINT, SYSTEM_SCHEMA_NAME VARCHAR(10), SYSTEM_OBJECT_NAME VARCHAR(30), SYSTEM_TABLE_MEMBER VARCHAR(10), " //$NON-NLS-1$
        + "OBJECT_TYPE VARCHAR(7), ASP_NUMBER SMALLINT, ACTIVE_JOB_STATUS VARCHAR(4), COMMENTS VARCHAR(2000))"); //$NON-NLS-1$
  }

  public static ResultSet healthdatabaseoverview(Connection conn, Integer request, String schema, Long limit, String historySchema,
      String historyTable) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = result(OVERVIEW);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:") || request == null) //$NON-NLS-1$
      return rs;
    if (request.intValue() == 4)
      return history(conn, rs, OVERVIEW, historySchema, historyTable, false);
    final Object[] row = new Object[OVERVIEW.length];
    row[0] = now(conn);
    for (int i = 1; i < OVERVIEW.length; i++)
      if (OVERVIEW_COUNTS[i] != null)
        try (PreparedStatement ps = conn.prepareStatement(OVERVIEW_COUNTS[i]))
        {
          ps.setString(1, schema == null ? "%" : schema); //$NON-NLS-1$
          try (ResultSet r = ps.executeQuery())
          {
            r.next();
            row[i] = String.valueOf(r.getLong(1));
          }
        }
    final List<Object[]> rows = new ArrayList<Object[]>();
    rows.add(row);
    return answer(conn, rs, OVERVIEW, rows, request.intValue(), historySchema, historyTable);
  }

  public static ResultSet healthsizelimits(Connection conn, Integer request, Integer fromHistory, String schema, String object, Long perLimit,
      Long limit, String historySchema, String historyTable) throws SQLException
  {
    return limits(conn, SIZE_LIMITS, request, fromHistory, schema, object, perLimit, historySchema, historyTable);
  }

  public static ResultSet healthdesignlimits(Connection conn, Integer request, Integer fromHistory, String schema, String object, Long perLimit,
      Long limit, String historySchema, String historyTable) throws SQLException
  {
    return limits(conn, DESIGN_LIMITS, request, fromHistory, schema, object, perLimit, historySchema, historyTable);
  }

  public static ResultSet healthenvironmentallimits(Connection conn, Integer request, Long limit, String historySchema, String historyTable)
      throws SQLException
  {
    // Environmental limits have no use-history argument, so request 1 is always answered with the
    // current values, here an empty result.
    return none(conn, ENVIRONMENTAL, request, Integer.valueOf(0), historySchema, historyTable);
  }

  public static ResultSet healthactivity(Connection conn, Integer request, Integer fromHistory, String schema, String object, Long perLimit,
      Long limit, String historySchema, String historyTable) throws SQLException
  {
    return none(conn, ACTIVITY, request, fromHistory, historySchema, historyTable);
  }

  public static void resetenvironmentallimits(Connection conn)
  {
    // no job's high-water mark is recorded, so there is none to reset
  }

  /** The value as a decimal number of the scale given (digits beyond it are cut off). */
  public static java.math.BigDecimal decimal(java.math.BigDecimal value, int precision, int scale)
  {
    // The precision argument is ignored, so a value with more integer digits than the precision
    // fits is returned whole, unlike the host's DECIMAL, which fails with an overflow error.
    return value == null ? null : value.setScale(scale, java.math.RoundingMode.DOWN);
  }

  /** The current values of the limits, the tables nearest to each limit first. */
  private static ResultSet limits(Connection conn, Object[][] limits, Integer request, Integer fromHistory, String schema, String object,
      Long perLimit, String historySchema, String historyTable) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = result(LIMITS);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:") || request == null) //$NON-NLS-1$
      return rs;
    if (request.intValue() == 4 || (request.intValue() == 1 && fromHistory != null && fromHistory.intValue() == 1))
      return history(conn, rs, LIMITS, historySchema, historyTable, request.intValue() == 1);
    final List<String[]> tables = new ArrayList<String[]>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.TABLES " //$NON-NLS-1$
        + "WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_SCHEMA LIKE ? AND TABLE_NAME LIKE ? AND TABLE_SCHEMA <> 'INFORMATION_SCHEMA'")) //$NON-NLS-1$
    {
      ps.setString(1, schema == null ? "%" : schema); //$NON-NLS-1$
      ps.setString(2, object == null ? "%" : object); //$NON-NLS-1$
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
          tables.add(new String[] { r.getString(1), r.getString(2) });
      }
    }
    final Object timestamp = now(conn);
    final List<Object[]> rows = new ArrayList<Object[]>();
    for (Object[] limit : limits)
    {
      final List<Object[]> values = new ArrayList<Object[]>();
      for (String[] t : tables)
      {
        final String name = '"' + t[0].replace("\"", "\"\"") + "\".\"" + t[1].replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        long value;
        try (Statement s = conn.createStatement();
             ResultSet r = s.executeQuery(String.format((String) limit[3], limit[3].toString().contains("'%s'") ? name.replace("'", "''") : name))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
          r.next();
          value = r.getLong(1);
        }
        final long max = ((Long) limit[2]).longValue();
        values.add(new Object[] { timestamp, limit[0], String.valueOf(value),
            new java.math.BigDecimal(value * 100.0 / max).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), t[0], t[1], "TABLE", //$NON-NLS-1$
            t[0], t[1], t[1], String.valueOf(max), limit[1] });
      }
      values.sort((a, b) -> Long.compare(Long.parseLong((String) b[2]), Long.parseLong((String) a[2])));
      for (int i = 0; i < values.size() && (perLimit == null || i < perLimit.longValue()); i++)
        rows.add(values.get(i));
    }
    return answer(conn, rs, LIMITS, rows, request.intValue(), historySchema, historyTable);
  }

  /** What the stand-in host does not record: no rows, an empty collection when saved. */
  private static ResultSet none(Connection conn, String[] columns, Integer request, Integer fromHistory, String historySchema,
      String historyTable) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = result(columns);
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:") || request == null) //$NON-NLS-1$
      return rs;
    if (request.intValue() == 4 || (request.intValue() == 1 && fromHistory != null && fromHistory.intValue() == 1))
      return history(conn, rs, columns, historySchema, historyTable, request.intValue() == 1);
    return answer(conn, rs, columns, new ArrayList<Object[]>(), request.intValue(), historySchema, historyTable);
  }

  private static org.h2.tools.SimpleResultSet result(String[] columns)
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    // Every column but TIMESTAMP is typed VARCHAR(1000), so counts, percentages and maxima come
    // back as text in this stub.
    for (String c : columns)
      rs.addColumn(c, c.equals("TIMESTAMP") ? Types.TIMESTAMP : Types.VARCHAR, c.equals("TIMESTAMP") ? 26 : 1000, 0); //$NON-NLS-1$ //$NON-NLS-2$
    return rs;
  }

  private static Object now(Connection conn) throws SQLException
  {
    try (Statement s = conn.createStatement(); ResultSet r = s.executeQuery("VALUES LOCALTIMESTAMP(6)")) //$NON-NLS-1$
    {
      r.next();
      return r.getTimestamp(1);
    }
  }

  /** The rows as the result (request 1) or saved as a collection of the history table (2 and 3). */
  private static ResultSet answer(Connection conn, org.h2.tools.SimpleResultSet rs, String[] columns, List<Object[]> rows, int request,
      String historySchema, String historyTable) throws SQLException
  {
    if (request == 1)
    {
      for (Object[] row : rows)
        rs.addRow(row);
      return rs;
    }
    if (historySchema == null || historyTable == null)
      throw new SQLException("A history table is required.", "42601", -104); //$NON-NLS-1$ //$NON-NLS-2$
    final String table = table(historySchema, historyTable);
    final StringBuilder ddl = new StringBuilder();
    final StringBuilder marks = new StringBuilder();
    for (String c : columns)
    {
      ddl.append(ddl.length() == 0 ? "" : ", ").append('"').append(c).append(c.equals("TIMESTAMP") ? "\" TIMESTAMP(6)" : "\" VARCHAR(1000)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      marks.append(marks.length() == 0 ? "?" : ", ?"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE TABLE " + (request == 3 ? "" : "IF NOT EXISTS ") + table + " (" + ddl + ')'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ')')) //$NON-NLS-1$ //$NON-NLS-2$
    {
      for (Object[] row : rows)
      {
        for (int i = 0; i < row.length; i++)
          ps.setObject(i + 1, row[i]);
        ps.executeUpdate();
      }
    }
    return rs;
  }

  /** The collections of a history table (only its last one: last). */
  private static ResultSet history(Connection conn, org.h2.tools.SimpleResultSet rs, String[] columns, String historySchema, String historyTable,
      boolean last) throws SQLException
  {
    final String table = table(historySchema, historyTable);
    final StringBuilder select = new StringBuilder();
    for (String c : columns)
      select.append(select.length() == 0 ? "" : ", ").append('"').append(c).append('"'); //$NON-NLS-1$ //$NON-NLS-2$
    try (Statement s = conn.createStatement();
         ResultSet r = s.executeQuery("SELECT " + select + " FROM " + table //$NON-NLS-1$ //$NON-NLS-2$
             + (last ? " WHERE \"TIMESTAMP\" = (SELECT MAX(\"TIMESTAMP\") FROM " + table + ')' : "") + " ORDER BY \"TIMESTAMP\"")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      while (r.next())
      {
        final Object[] row = new Object[columns.length];
        for (int i = 0; i < row.length; i++)
          row[i] = i == 0 ? r.getTimestamp(1) : r.getString(i + 1);
        rs.addRow(row);
      }
    }
    return rs;
  }

  /** A history table's name as the callers give it (quoted or not, quotes doubled in a literal). */
  private static String table(String schema, String table)
  {
    return name(schema) + '.' + name(table);
  }

  private static String name(String n)
  {
    final String t = n.trim();
    final String plain = t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1).replace("\"\"", "\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        : t.toUpperCase(java.util.Locale.ENGLISH);
    return '"' + plain.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
