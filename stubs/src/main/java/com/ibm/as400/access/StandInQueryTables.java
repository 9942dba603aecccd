// Stand-in for the host client library (com.ibm.as400.access): the materialized query tables of the
// plain stand-in host's database (see AS400JDBCConnection.translate). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CREATE TABLE name AS (query) DATA INITIALLY IMMEDIATE|DEFERRED REFRESH ... MAINTAINED BY ...
 * ENABLE|DISABLE QUERY OPTIMIZATION, ALTER TABLE name ADD|ALTER|DROP MATERIALIZED QUERY and
 * REFRESH TABLE name: the database makes a plain table of the query's columns (and rows, when the
 * data is there initially); the stand-in host keeps the query and its attributes in its catalog
 * table QSYS.QSTANDIN_MQTS (read through QSYS2.SYSTABLES and QSYS2.SYSPARTITIONMQTS), and REFRESH
 * TABLE fills the table anew from the query. The database does not use a materialized query table
 * in other queries.
 */
public final class StandInQueryTables
{
  private static final String NAME = StandInAccessControls.NAME;
  /** the materialized query: (query) DATA INITIALLY ... */
  private static final String QUERY = "\\((.*)\\)\\s*DATA\\s+INITIALLY\\s+(IMMEDIATE|DEFERRED)\\s+REFRESH\\s+(DEFERRED|IMMEDIATE)" //$NON-NLS-1$
      + "(?:\\s+MAINTAINED\\s+BY\\s+(USER|SYSTEM))?(?:\\s+(ENABLE|DISABLE)\\s+QUERY\\s+OPTIMIZATION)?\\s*"; //$NON-NLS-1$
  private static final Pattern STATEMENT = Pattern.compile("(?is)\\s*(?:CREATE\\s+TABLE\\s+" + NAME + "\\s+(?:FOR\\s+SYSTEM\\s+NAME\\s+\\S+\\s+)?AS\\s*\\(.*" //$NON-NLS-1$ //$NON-NLS-2$
      + "\\)\\s*DATA\\s+INITIALLY\\b|REFRESH\\s+TABLE\\b|ALTER\\s+TABLE\\s+" + NAME + "\\s+(?:ADD|ALTER|DROP)\\s+MATERIALIZED\\s+QUERY\\b).*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern CREATE = Pattern.compile("(?is)\\s*CREATE\\s+TABLE\\s+(" + NAME + ")\\s+(?:FOR\\s+SYSTEM\\s+NAME\\s+\\S+\\s+)?AS\\s*" + QUERY); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern ALTER = Pattern.compile("(?is)\\s*ALTER\\s+TABLE\\s+(" + NAME + ")\\s+(?:ADD|ALTER)\\s+MATERIALIZED\\s+QUERY\\s*" + QUERY); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern DROP = Pattern.compile("(?is)\\s*ALTER\\s+TABLE\\s+(" + NAME + ")\\s+DROP\\s+MATERIALIZED\\s+QUERY\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern REFRESH = Pattern.compile("(?is)\\s*REFRESH\\s+TABLE\\s+(" + NAME + ")\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  /** the host's names of the commitment control levels, by the isolation levels of JDBC */
  private static final String[] ISOLATION = { "NC", "UR", "CS", "", "RS", "", "", "", "RR" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

  private StandInQueryTables()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_MQTS (SCHEMA VARCHAR(128) NOT NULL, NAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$
        + "QUERY VARCHAR(32000) NOT NULL, REFRESH VARCHAR(9) NOT NULL, MAINTAIN VARCHAR(6) NOT NULL, ENABLED VARCHAR(3) NOT NULL, " //$NON-NLS-1$
        + "ISOLATION CHAR(2), REFRESHED TIMESTAMP, PRIMARY KEY (SCHEMA, NAME))"); //$NON-NLS-1$
    // A materialized query table over each table or view that its query names (qualified by its
    // schema or not), one row each; the stand-in host keeps no initial data or usage (its creation
    // time: StandInFileDescription).
    s.execute("CREATE OR REPLACE VIEW QSYS2.SYSPARTITIONMQTS (MQT_NAME, SYSTEM_MQT_NAME, MQT_SCHEMA, SYSTEM_MQT_SCHEMA, MQT_PARTITION, " //$NON-NLS-1$
        + "MQT_OWNER, ENABLED, CREATE_TIMESTAMP, REFRESH_TIME, LAST_QUERY_USE, LAST_STATISTICS_USE, QUERY_USE_COUNT, QUERY_STATISTICS_COUNT, " //$NON-NLS-1$
        + "NUMBER_ROWS, MQT_SIZE, LAST_CHANGE_TIMESTAMP, LAST_USED_TIMESTAMP, DAYS_USED_COUNT, LAST_RESET_TIMESTAMP, MAINTENANCE, INITIAL_DATA, " //$NON-NLS-1$
        + "REFRESH, ISOLATION, SORT_SEQUENCE, LANGUAGE_IDENTIFIER, MQT_DEFINITION, MQT_TEXT, TABLE_NAME, SYSTEM_TABLE_NAME, TABLE_SCHEMA, " //$NON-NLS-1$
        + "SYSTEM_TABLE_SCHEMA, TABLE_PARTITION) AS SELECT M.NAME, M.NAME, M.SCHEMA, M.SCHEMA, M.NAME, S.SCHEMA_OWNER, M.ENABLED, " //$NON-NLS-1$
        + StandInFileDescription.time("CREATED", "M.SCHEMA", "M.NAME") + ", M.REFRESHED, CAST(NULL AS TIMESTAMP), CAST(NULL AS TIMESTAMP), " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "CAST(0 AS BIGINT), CAST(0 AS BIGINT), " //$NON-NLS-1$
        + "Q.ROW_COUNT_ESTIMATE, CAST(DISK_SPACE_USED('\"' || REPLACE(M.SCHEMA, '\"', '\"\"') || '\".\"' || REPLACE(M.NAME, '\"', '\"\"') " //$NON-NLS-1$
        + "|| '\"') AS DECIMAL(21, 0)), CAST(NULL AS TIMESTAMP), CAST(NULL AS TIMESTAMP), 0, CAST(NULL AS TIMESTAMP), M.MAINTAIN, " //$NON-NLS-1$
        + "CAST(NULL AS VARCHAR(20)), M.REFRESH, CASE M.ISOLATION WHEN 'NC' THEN 'NO COMMIT' WHEN 'UR' THEN 'UNCOMMITTED READ' " //$NON-NLS-1$
        + "WHEN 'CS' THEN 'CURSOR STABILITY' WHEN 'RS' THEN 'READ STABILITY' WHEN 'RR' THEN 'REPEATABLE READ' END, 'BY HEX VALUE', " //$NON-NLS-1$
        + "CAST(NULL AS CHAR(3)), M.QUERY, Q.REMARKS, B.TABLE_NAME, B.TABLE_NAME, B.TABLE_SCHEMA, B.TABLE_SCHEMA, B.TABLE_NAME " //$NON-NLS-1$
        + "FROM QSYS.QSTANDIN_MQTS M JOIN INFORMATION_SCHEMA.TABLES Q ON Q.TABLE_SCHEMA = M.SCHEMA AND Q.TABLE_NAME = M.NAME " //$NON-NLS-1$
        + "JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = M.SCHEMA JOIN INFORMATION_SCHEMA.TABLES B ON B.TABLE_SCHEMA <> 'INFORMATION_SCHEMA' " //$NON-NLS-1$
        + "AND REGEXP_LIKE(M.QUERY, '(^|[^A-Z0-9_$#@.\"])(\"?\\Q' || B.TABLE_SCHEMA || '\\E\"?\\s*\\.\\s*)?\"?\\Q' || B.TABLE_NAME " //$NON-NLS-1$
        + "|| '\\E\"?($|[^A-Z0-9_$#@.\"])', 'i')"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QSTANDIN_MQT FOR '" + StandInQueryTables.class.getName() + ".mqt'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The statement, a statement of materialized query tables as a call of the stand-in host's
   * procedure; DROP TABLE and DROP SCHEMA also drop the queries of the tables that go.
   */
  static String translate(String sql)
  {
    if (StandInAccessControls.DROP_TABLE.matcher(sql).lookingAt())
      return sql + "; DELETE FROM QSYS.QSTANDIN_MQTS M WHERE NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLES T " //$NON-NLS-1$
          + "WHERE T.TABLE_SCHEMA = M.SCHEMA AND T.TABLE_NAME = M.NAME)"; //$NON-NLS-1$
    return STATEMENT.matcher(sql).matches() ? "CALL QSYS.QSTANDIN_MQT('" + sql.replace("'", "''") + "')" : sql; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** QSYS.QSTANDIN_MQT(statement): carries out a statement of materialized query tables. */
  public static void mqt(Connection conn, String statement) throws SQLException
  {
    Matcher m;
    final boolean create = (m = CREATE.matcher(statement)).matches();
    if (create || (m = ALTER.matcher(statement)).matches())
    {
      final String[] table = StandInAccessControls.names(conn, m.group(1));
      try (Statement s = conn.createStatement())
      {
        if (create)
          s.execute("CREATE TABLE " + m.group(1) + " AS SELECT * FROM (" + m.group(2) + ") Q WHERE 1 = 0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        else
          // the query's columns must fit the table's
          conn.prepareStatement("INSERT INTO " + m.group(1) + " SELECT * FROM (" + m.group(2) + ") Q").close(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      try (PreparedStatement ps = conn.prepareStatement("MERGE INTO QSYS.QSTANDIN_MQTS (SCHEMA, NAME, QUERY, REFRESH, MAINTAIN, ENABLED, REFRESHED) " //$NON-NLS-1$
          + "KEY (SCHEMA, NAME) VALUES (?, ?, ?, ?, ?, ?, NULL)")) //$NON-NLS-1$
      {
        ps.setString(1, table[0]);
        ps.setString(2, table[1]);
        ps.setString(3, m.group(2).trim());
        ps.setString(4, m.group(4).toUpperCase(Locale.ENGLISH));
        ps.setString(5, m.group(5) == null ? "USER" : m.group(5).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
        // ENABLE or DISABLE QUERY OPTIMIZATION is only stored here, as YES or NO for
        // QSYS2.SYSPARTITIONMQTS to show. No query planning on this database reads it. On Db2 for
        // i, the optimizer may answer other queries from a materialized query table that is
        // enabled.
        ps.setString(6, "DISABLE".equalsIgnoreCase(m.group(6)) ? "NO" : "YES"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ps.executeUpdate();
      }
      if (m.group(3).equalsIgnoreCase("IMMEDIATE")) //$NON-NLS-1$
        refresh(conn, m.group(1), table);
    }
    else if ((m = DROP.matcher(statement)).matches() || (m = REFRESH.matcher(statement)).matches())
    {
      final String[] table = StandInAccessControls.names(conn, m.group(1));
      if (query(conn, table) == null)
        throw new SQLException("[SQL0159] " + table[1] + " in " + table[0] + " not materialized query table.", "42809", -159); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      if (m.pattern() == REFRESH)
        refresh(conn, m.group(1), table);
      else
        try (PreparedStatement ps = conn.prepareStatement("DELETE FROM QSYS.QSTANDIN_MQTS WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$
        {
          ps.setString(1, table[0]);
          ps.setString(2, table[1]);
          ps.executeUpdate();
        }
    }
    else
      throw new SQLException("[SQL0104] Token " + statement.trim().split("\\s+")[0] + " was not valid.", "42601", -104); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** The query of the materialized query table, null when the table is none. */
  private static String query(Connection conn, String[] table) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT QUERY FROM QSYS.QSTANDIN_MQTS WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, table[0]);
      ps.setString(2, table[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next() ? rs.getString(1) : null;
      }
    }
  }

  /** Fills the materialized query table (named as the statement names it) anew from its query. */
  private static void refresh(Connection conn, String name, String[] table) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("DELETE FROM " + name); //$NON-NLS-1$
      s.execute("INSERT INTO " + name + " SELECT * FROM (" + query(conn, table) + ") Q"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    try (PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QSTANDIN_MQTS SET REFRESHED = CURRENT_TIMESTAMP, ISOLATION = ? WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, ISOLATION[conn.getTransactionIsolation()]);
      ps.setString(2, table[0]);
      ps.setString(3, table[1]);
      ps.executeUpdate();
    }
  }
}
