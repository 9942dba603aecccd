// Stand-in for the host client library (com.ibm.as400.access): the row and column access controls
// of the plain stand-in host's database (column masks, row permissions and their activation on a
// table; see AS400JDBCConnection.translate). It is not the maker's code.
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
 * CREATE MASK, CREATE PERMISSION, ALTER, DROP, LABEL ON and COMMENT ON of a mask or permission, and
 * ALTER TABLE ... ACTIVATE|DEACTIVATE ROW|COLUMN ACCESS CONTROL: the database has no such objects,
 * so the stand-in host keeps them in its catalog table QSYS.QSTANDIN_CONTROLS (read through
 * QSYS2.SYSCONTROLS) and a table's activation in QSYS.QSTANDIN_ACCESS (QSYS2.SYSTABLES' CONTROL).
 * A new mask's column and expression and a new permission's search condition are checked against
 * its table. The masks and permissions are kept, not applied to the table's queries.
 */
public final class StandInAccessControls
{
  private static final String IDENT = "\"(?:[^\"]|\"\")*\"|[A-Za-z_$#@][\\w$#@]*"; //$NON-NLS-1$
  /** a name, qualified by its schema or not */
  static final String NAME = "(?:" + IDENT + ")(?:[./](?:" + IDENT + "))?"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  private static final Pattern STATEMENT = Pattern.compile("(?is)\\s*(?:(?:CREATE(?:\\s+OR\\s+REPLACE)?|ALTER|DROP|LABEL\\s+ON|COMMENT\\s+ON)\\s+(?:MASK|PERMISSION)\\b" //$NON-NLS-1$
      + "|ALTER\\s+TABLE\\s+" + NAME + "\\s+(?:ACTIVATE|DEACTIVATE)\\s+(?:ROW|COLUMN)\\s+ACCESS\\s+CONTROL\\b).*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern CREATE = Pattern.compile("(?is)\\s*CREATE\\s+(OR\\s+REPLACE\\s+)?(MASK|PERMISSION)\\s+(" + NAME + ")\\s+ON\\s+(" + NAME //$NON-NLS-1$ //$NON-NLS-2$
      + ")(?:\\s+(?:AS\\s+)?(?!FOR\\b)(" + IDENT + "))?\\s+FOR\\s+(?:COLUMN\\s+(" + IDENT + ")\\s+RETURN|ROWS\\s+WHERE)\\s+(.*?)" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      + "(?:\\s+ENFORCED\\s+FOR\\s+ALL\\s+ACCESS)?(?:\\s+(ENABLE|DISABLE))?\\s*"); //$NON-NLS-1$
  private static final Pattern ALTER = Pattern.compile("(?is)\\s*ALTER\\s+(MASK|PERMISSION)\\s+(" + NAME + ")\\s+(ENABLE|DISABLE|REGENERATE)\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern DROP = Pattern.compile("(?is)\\s*DROP\\s+(MASK|PERMISSION)\\s+(" + NAME + ")\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern TEXT = Pattern.compile("(?is)\\s*(LABEL|COMMENT)\\s+ON\\s+(MASK|PERMISSION)\\s+(" + NAME + ")\\s+IS\\s+'((?:[^']|'')*)'\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  static final Pattern DROP_TABLE = Pattern.compile("(?is)\\s*DROP\\s+(?:TABLE|SCHEMA)\\b"); //$NON-NLS-1$
  private static final Pattern ACTIVATE = Pattern.compile("(?is)\\s*ALTER\\s+TABLE\\s+(" + NAME + ")((?:\\s+(?:ACTIVATE|DEACTIVATE)\\s+(?:ROW|COLUMN)\\s+ACCESS\\s+CONTROL)+)\\s*"); //$NON-NLS-1$ //$NON-NLS-2$

  private StandInAccessControls()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_CONTROLS (SCHEMA VARCHAR(128) NOT NULL, NAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$
        + "TYPE CHAR(1) NOT NULL, TBSCHEMA VARCHAR(128) NOT NULL, TBNAME VARCHAR(128) NOT NULL, COLNAME VARCHAR(128), " //$NON-NLS-1$
        + "CORRELATION VARCHAR(128) NOT NULL, RULETEXT VARCHAR(32000) NOT NULL, ENABLE CHAR(1) NOT NULL, OWNER VARCHAR(128), " //$NON-NLS-1$
        + "CREATED TIMESTAMP, ALTERED TIMESTAMP, LABEL VARCHAR(50), LONG_COMMENT VARCHAR(2000), PRIMARY KEY (SCHEMA, NAME))"); //$NON-NLS-1$
    // R (row access control), C (column access control), B (both) or blank (none)
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_ACCESS (TBSCHEMA VARCHAR(128) NOT NULL, TBNAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$
        + "CONTROL CHAR(1) NOT NULL, PRIMARY KEY (TBSCHEMA, TBNAME))"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QSTANDIN_CONTROL FOR '" + StandInAccessControls.class.getName() + ".control'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The statement, a statement of the access controls as a call of the stand-in host's procedure;
   * DROP TABLE and DROP SCHEMA also drop the controls of the tables that go.
   */
  static String translate(String sql)
  {
    if (DROP_TABLE.matcher(sql).lookingAt())
      return sql + "; DELETE FROM QSYS.QSTANDIN_CONTROLS C WHERE NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLES T " //$NON-NLS-1$
          + "WHERE T.TABLE_SCHEMA = C.TBSCHEMA AND T.TABLE_NAME = C.TBNAME); DELETE FROM QSYS.QSTANDIN_ACCESS C WHERE NOT EXISTS " //$NON-NLS-1$
          + "(SELECT 1 FROM INFORMATION_SCHEMA.TABLES T WHERE T.TABLE_SCHEMA = C.TBSCHEMA AND T.TABLE_NAME = C.TBNAME)"; //$NON-NLS-1$
    return STATEMENT.matcher(sql).matches() ? "CALL QSYS.QSTANDIN_CONTROL('" + sql.replace("'", "''") + "')" : sql; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** QSYS.QSTANDIN_CONTROL(statement): carries out a statement of the access controls. */
  public static void control(Connection conn, String statement) throws SQLException
  {
    Matcher m;
    if ((m = CREATE.matcher(statement)).matches())
    {
      final boolean mask = m.group(2).equalsIgnoreCase("MASK"); //$NON-NLS-1$
      final String[] name = names(conn, m.group(3)), table = names(conn, m.group(4));
      if (mask == (m.group(6) == null))
        throw new SQLException("[SQL0104] Token " + m.group(2) + " was not valid.", "42601", -104); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // the column and the expression (the condition) must be those of the table
      final String from = " FROM " + m.group(4) + (m.group(5) == null ? "" : " " + m.group(5)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      conn.prepareStatement(mask ? "SELECT " + m.group(6) + ", " + m.group(7) + from : "SELECT 1" + from + " WHERE " + m.group(7)).close(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      if (m.group(1) == null && kind(conn, name) != null)
        throw new SQLException("[SQL0601] " + name[1] + " in " + name[0] + " type *SQLRCAC already exists.", "42710", -601); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      try (PreparedStatement ps = conn.prepareStatement("MERGE INTO QSYS.QSTANDIN_CONTROLS (SCHEMA, NAME, TYPE, TBSCHEMA, TBNAME, COLNAME, " //$NON-NLS-1$
          + "CORRELATION, RULETEXT, ENABLE, OWNER, CREATED, ALTERED) KEY (SCHEMA, NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_USER, " //$NON-NLS-1$
          + "CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)")) //$NON-NLS-1$
      {
        ps.setString(1, name[0]);
        ps.setString(2, name[1]);
        ps.setString(3, mask ? "M" : "R"); //$NON-NLS-1$ //$NON-NLS-2$
        ps.setString(4, table[0]);
        ps.setString(5, table[1]);
        ps.setString(6, mask ? AS400JDBCConnection.unquoted(m.group(6)) : null);
        ps.setString(7, m.group(5) == null ? "" : AS400JDBCConnection.unquoted(m.group(5))); //$NON-NLS-1$
        ps.setString(8, m.group(7));
        ps.setString(9, "DISABLE".equalsIgnoreCase(m.group(8)) ? "N" : "Y"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ps.executeUpdate();
      }
    }
    else if ((m = ALTER.matcher(statement)).matches())
      change(conn, m.group(1), m.group(2), "ENABLE = CASE ? WHEN 'REGENERATE' THEN ENABLE WHEN 'ENABLE' THEN 'Y' ELSE 'N' END", m.group(3).toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$
    else if ((m = DROP.matcher(statement)).matches())
      change(conn, m.group(1), m.group(2), null, null);
    else if ((m = TEXT.matcher(statement)).matches())
      change(conn, m.group(2), m.group(3), m.group(1).equalsIgnoreCase("LABEL") ? "LABEL = ?" : "LONG_COMMENT = ?", m.group(4).replace("''", "'")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    else if ((m = ACTIVATE.matcher(statement)).matches())
    {
      final String[] table = names(conn, m.group(1));
      // the table must be there
      conn.prepareStatement("SELECT 1 FROM " + m.group(1)).close(); //$NON-NLS-1$
      String control = " "; //$NON-NLS-1$
      try (PreparedStatement ps = conn.prepareStatement("SELECT CONTROL FROM QSYS.QSTANDIN_ACCESS WHERE TBSCHEMA = ? AND TBNAME = ?")) //$NON-NLS-1$
      {
        ps.setString(1, table[0]);
        ps.setString(2, table[1]);
        try (ResultSet rs = ps.executeQuery())
        {
          if (rs.next())
            control = rs.getString(1);
        }
      }
      boolean row = control.equals("R") || control.equals("B"), column = control.equals("C") || control.equals("B"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      final Matcher c = Pattern.compile("(?i)(ACTIVATE|DEACTIVATE)\\s+(ROW|COLUMN)").matcher(m.group(2)); //$NON-NLS-1$
      while (c.find())
        if (c.group(2).equalsIgnoreCase("ROW")) //$NON-NLS-1$
          row = c.group(1).equalsIgnoreCase("ACTIVATE"); //$NON-NLS-1$
        else
          column = c.group(1).equalsIgnoreCase("ACTIVATE"); //$NON-NLS-1$
      try (PreparedStatement ps = conn.prepareStatement("MERGE INTO QSYS.QSTANDIN_ACCESS (TBSCHEMA, TBNAME, CONTROL) KEY (TBSCHEMA, TBNAME) VALUES (?, ?, ?)")) //$NON-NLS-1$
      {
        ps.setString(1, table[0]);
        ps.setString(2, table[1]);
        ps.setString(3, row && column ? "B" : row ? "R" : column ? "C" : " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ps.executeUpdate();
      }
    }
    else
      throw new SQLException("[SQL0104] Token " + statement.trim().split("\\s+")[0] + " was not valid.", "42601", -104); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** The type of the mask or permission (M or R), null when there is none. */
  private static String kind(Connection conn, String[] name) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT TYPE FROM QSYS.QSTANDIN_CONTROLS WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, name[0]);
      ps.setString(2, name[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next() ? rs.getString(1) : null;
      }
    }
  }

  /** Sets a column of the mask or permission to the value (it is dropped when set is null). */
  private static void change(Connection conn, String type, String qualified, String set, String value) throws SQLException
  {
    final String[] name = names(conn, qualified);
    if (!(type.equalsIgnoreCase("MASK") ? "M" : "R").equals(kind(conn, name))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      throw new SQLException("[SQL0204] " + name[1] + " in " + name[0] + " type *SQLRCAC not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    try (PreparedStatement ps = conn.prepareStatement(set == null ? "DELETE FROM QSYS.QSTANDIN_CONTROLS WHERE SCHEMA = ? AND NAME = ?" //$NON-NLS-1$
        : "UPDATE QSYS.QSTANDIN_CONTROLS SET " + set + ", ALTERED = CURRENT_TIMESTAMP WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      int i = 1;
      if (set != null)
        ps.setString(i++, value);
      ps.setString(i++, name[0]);
      ps.setString(i, name[1]);
      ps.executeUpdate();
    }
  }

  /** The schema and name of a name, qualified or in the current schema, as the catalog keeps them. */
  static String[] names(Connection conn, String qualified) throws SQLException
  {
    final Matcher m = Pattern.compile("(" + IDENT + ")(?:[./](" + IDENT + "))?").matcher(qualified.trim()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    m.matches();
    return m.group(2) == null ? new String[] { conn.getSchema(), AS400JDBCConnection.unquoted(m.group(1)) } : new String[] { AS400JDBCConnection.unquoted(m.group(1)), AS400JDBCConnection.unquoted(m.group(2)) };
  }
}
