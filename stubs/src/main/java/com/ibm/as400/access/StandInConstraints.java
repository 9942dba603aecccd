// Stand-in for the host client library (com.ibm.as400.access): the states of the constraints of
// the plain stand-in host's database (see the command runner QCMDEXC in AS400JDBCDriver and
// AS400JDBCConnection.translate). It is not the maker's code.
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
 * CHGPFCST FILE(lib/file) CST(name) STATE(*ENABLED|*DISABLED) CHECK(*YES|*NO) of a foreign key or
 * check constraint. The database enforces every constraint it holds, so a disabled one is dropped
 * from it and kept in QSYS.QSTANDIN_CONSTRAINTS as it was (its columns, the key it refers to and
 * its rules, or its condition; its text), where the catalog reads it as disabled (the views
 * QSYS.QSTANDIN_TABLE_CONSTRAINTS, _KEY_COLUMN_USAGE, _REFERENTIAL_CONSTRAINTS and
 * _CHECK_CONSTRAINTS: the database's constraints and the kept ones); enabled, it is added to its
 * table again. Enabled with CHECK(*YES) over rows that break it, it is added without checking them
 * and is check pending until it is disabled and enabled again. A kept constraint's text and DROP
 * act on what is kept.
 */
final class StandInConstraints
{
  private static final String TABLE = "QSYS.QSTANDIN_CONSTRAINTS"; //$NON-NLS-1$
  /** The disabled constraints of the tables there are. */
  private static final String KEPT = "FROM " + TABLE + " K WHERE K.ENABLED = 'NO' AND EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLES T " //$NON-NLS-1$ //$NON-NLS-2$
      + "WHERE T.TABLE_SCHEMA = K.TSCHEMA AND T.TABLE_NAME = K.TNAME)"; //$NON-NLS-1$
  /** a name, qualified or not */
  private static final String NAME = StandInAccessControls.NAME;
  private static final Pattern DROP = Pattern.compile("(?is)\\s*ALTER\\s+TABLE\\s+(" + NAME //$NON-NLS-1$
      + ")\\s+DROP\\s+(?:CONSTRAINT|FOREIGN\\s+KEY|CHECK|UNIQUE)\\s+(" + NAME + ")(\\s+(?:CASCADE|RESTRICT))?\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  /** The parent key columns U of the foreign key columns K of foreign key C (R its referential constraint). */
  private static final String PARENT_KEY = "FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE K JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE U " //$NON-NLS-1$
      + "ON U.CONSTRAINT_SCHEMA = R.UNIQUE_CONSTRAINT_SCHEMA AND U.CONSTRAINT_NAME = R.UNIQUE_CONSTRAINT_NAME " //$NON-NLS-1$
      + "AND U.ORDINAL_POSITION = K.POSITION_IN_UNIQUE_CONSTRAINT WHERE K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME"; //$NON-NLS-1$
  private static final Pattern COMMENT = Pattern.compile("(?is)\\s*COMMENT\\s+ON\\s+CONSTRAINT\\s+(" + NAME //$NON-NLS-1$
      + ")\\s+IS\\s+'((?:[^']|'')*)'\\s*"); //$NON-NLS-1$

  private StandInConstraints()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS " + TABLE + " (CSCHEMA VARCHAR(128) NOT NULL, CNAME VARCHAR(128) NOT NULL, TSCHEMA VARCHAR(128), " //$NON-NLS-1$ //$NON-NLS-2$
        + "TNAME VARCHAR(128), CTYPE VARCHAR(11), ENABLED VARCHAR(3) NOT NULL, PENDING VARCHAR(3) NOT NULL, COLUMNS VARCHAR(128) ARRAY, " //$NON-NLS-1$
        + "PSCHEMA VARCHAR(128), PNAME VARCHAR(128), PCOLUMNS VARCHAR(128) ARRAY, USCHEMA VARCHAR(128), UNAME VARCHAR(128), " //$NON-NLS-1$
        + "UPDATE_RULE VARCHAR(11), DELETE_RULE VARCHAR(11), CLAUSE VARCHAR, TEXT VARCHAR(2000), PRIMARY KEY (CSCHEMA, CNAME))"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_TABLE_CONSTRAINTS (CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CONSTRAINT_TYPE, TABLE_SCHEMA, " //$NON-NLS-1$
        + "TABLE_NAME, REMARKS, ENABLED, PENDING) AS SELECT C.CONSTRAINT_SCHEMA, C.CONSTRAINT_NAME, C.CONSTRAINT_TYPE, C.TABLE_SCHEMA, " //$NON-NLS-1$
        + "C.TABLE_NAME, C.REMARKS, 'YES', COALESCE(K.PENDING, 'NO') FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C LEFT JOIN " + TABLE //$NON-NLS-1$
        + " K ON K.CSCHEMA = C.CONSTRAINT_SCHEMA AND K.CNAME = C.CONSTRAINT_NAME AND K.ENABLED = 'YES' UNION ALL " //$NON-NLS-1$
        + "SELECT K.CSCHEMA, K.CNAME, K.CTYPE, K.TSCHEMA, K.TNAME, K.TEXT, K.ENABLED, K.PENDING " + KEPT); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_KEY_COLUMN_USAGE (CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_SCHEMA, TABLE_NAME, " //$NON-NLS-1$
        + "COLUMN_NAME, ORDINAL_POSITION) AS SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE UNION ALL SELECT K.CSCHEMA, K.CNAME, K.TSCHEMA, K.TNAME, K.COLUMNS[X], X " //$NON-NLS-1$
        + KEPT.replace(" K WHERE", " K JOIN SYSTEM_RANGE(1, 8000) ON X <= COALESCE(CARDINALITY(K.COLUMNS), 0) WHERE")); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_REFERENTIAL_CONSTRAINTS (CONSTRAINT_SCHEMA, CONSTRAINT_NAME, UNIQUE_CONSTRAINT_SCHEMA, " //$NON-NLS-1$
        + "UNIQUE_CONSTRAINT_NAME, UPDATE_RULE, DELETE_RULE) AS SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, UNIQUE_CONSTRAINT_SCHEMA, " //$NON-NLS-1$
        + "UNIQUE_CONSTRAINT_NAME, UPDATE_RULE, DELETE_RULE FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS UNION ALL " //$NON-NLS-1$
        + "SELECT K.CSCHEMA, K.CNAME, K.USCHEMA, K.UNAME, K.UPDATE_RULE, K.DELETE_RULE " + KEPT + " AND K.CTYPE = 'FOREIGN KEY'"); //$NON-NLS-1$ //$NON-NLS-2$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_CHECK_CONSTRAINTS (CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CHECK_CLAUSE) AS " //$NON-NLS-1$
        + "SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CHECK_CLAUSE FROM INFORMATION_SCHEMA.CHECK_CONSTRAINTS UNION ALL " //$NON-NLS-1$
        + "SELECT K.CSCHEMA, K.CNAME, K.CLAUSE " + KEPT + " AND K.CTYPE = 'CHECK'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** CHGPFCST; false when the command is another. */
  static boolean run(Connection conn, String verb, String command) throws SQLException
  {
    if (!verb.equals("CHGPFCST")) //$NON-NLS-1$
      return false;
    final String cmd = command.replaceFirst("(?i)^(\\S+\\s+)(?!FILE\\()([^\\s(]+)", "$1FILE($2)"); //$NON-NLS-1$ //$NON-NLS-2$
    final String[] file = StandInJournals.qualified(cmd, "FILE", verb); //$NON-NLS-1$
    final String cst = String.valueOf(StandInJournals.parameter(cmd, "CST")); //$NON-NLS-1$
    final String name = AS400JDBCConnection.unquoted(cst.startsWith("'") ? cst.substring(1, cst.length() - 1).replace("''", "'") : cst); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String state = String.valueOf(StandInJournals.parameter(cmd, "STATE")).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    try (Statement s = conn.createStatement())
    {
      // what is kept of dropped tables and constraints
      s.executeUpdate("DELETE FROM " + TABLE + " K WHERE NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLES T WHERE T.TABLE_SCHEMA = K.TSCHEMA " //$NON-NLS-1$ //$NON-NLS-2$
          + "AND T.TABLE_NAME = K.TNAME) OR K.ENABLED = 'YES' AND NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C " //$NON-NLS-1$
          + "WHERE C.CONSTRAINT_SCHEMA = K.CSCHEMA AND C.CONSTRAINT_NAME = K.CNAME)"); //$NON-NLS-1$
    }
    final String schema, type, enabled;
    try (PreparedStatement ps = conn.prepareStatement("SELECT CONSTRAINT_SCHEMA, CONSTRAINT_TYPE, ENABLED FROM QSYS.QSTANDIN_TABLE_CONSTRAINTS " //$NON-NLS-1$
        + "WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND CONSTRAINT_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, file[0]);
      ps.setString(2, file[1]);
      ps.setString(3, name);
      try (ResultSet rs = ps.executeQuery())
      {
        if (!rs.next())
          throw StandInJournals.error("CPF9898", "Constraint " + name + " not found for file " + file[1] + " in library " + file[0] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        schema = rs.getString(1);
        type = rs.getString(2);
        enabled = rs.getString(3);
      }
    }
    if (!type.equals("FOREIGN KEY") && !type.equals("CHECK")) //$NON-NLS-1$ //$NON-NLS-2$
      throw StandInJournals.error("CPF9898", "Constraint " + name + " is not a referential or check constraint."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String table = quote(file[0]) + '.' + quote(file[1]);
    if (state.equals("*DISABLED") && enabled.equals("YES")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      forget(conn, schema, name);
      try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + TABLE + " SELECT C.CONSTRAINT_SCHEMA, C.CONSTRAINT_NAME, C.TABLE_SCHEMA, " //$NON-NLS-1$ //$NON-NLS-2$
          + "C.TABLE_NAME, C.CONSTRAINT_TYPE, 'NO', 'NO', (SELECT ARRAY_AGG(K.COLUMN_NAME ORDER BY K.ORDINAL_POSITION) " //$NON-NLS-1$
          + "FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE K WHERE K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME), " //$NON-NLS-1$
          + "(SELECT MAX(U.TABLE_SCHEMA) " + PARENT_KEY + "), (SELECT MAX(U.TABLE_NAME) " + PARENT_KEY + "), " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "(SELECT ARRAY_AGG(U.COLUMN_NAME ORDER BY K.ORDINAL_POSITION) " + PARENT_KEY + "), R.UNIQUE_CONSTRAINT_SCHEMA, " //$NON-NLS-1$ //$NON-NLS-2$
          + "R.UNIQUE_CONSTRAINT_NAME, R.UPDATE_RULE, R.DELETE_RULE, H.CHECK_CLAUSE, C.REMARKS FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C " //$NON-NLS-1$
          + "LEFT JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R ON R.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND R.CONSTRAINT_NAME = C.CONSTRAINT_NAME " //$NON-NLS-1$
          + "LEFT JOIN INFORMATION_SCHEMA.CHECK_CONSTRAINTS H ON H.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND H.CONSTRAINT_NAME = C.CONSTRAINT_NAME " //$NON-NLS-1$
          + "WHERE C.CONSTRAINT_SCHEMA = ? AND C.CONSTRAINT_NAME = ?")) //$NON-NLS-1$
      {
        ps.setString(1, schema);
        ps.setString(2, name);
        ps.executeUpdate();
      }
      try (Statement s = conn.createStatement())
      {
        s.execute("ALTER TABLE " + table + " DROP CONSTRAINT " + quote(schema) + '.' + quote(name)); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    else if (state.equals("*ENABLED") && enabled.equals("NO")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      final StringBuilder add = new StringBuilder("ALTER TABLE ").append(table).append(" ADD CONSTRAINT ").append(quote(name)); //$NON-NLS-1$ //$NON-NLS-2$
      final String text;
      try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMNS, PSCHEMA, PNAME, PCOLUMNS, UPDATE_RULE, DELETE_RULE, CLAUSE, TEXT FROM " //$NON-NLS-1$
          + TABLE + " WHERE CSCHEMA = ? AND CNAME = ?")) //$NON-NLS-1$
      {
        ps.setString(1, schema);
        ps.setString(2, name);
        try (ResultSet rs = ps.executeQuery())
        {
          rs.next();
          if (type.equals("CHECK")) //$NON-NLS-1$
            add.append(" CHECK (").append(rs.getString(7)).append(')'); //$NON-NLS-1$
          else
            add.append(" FOREIGN KEY ").append(columns(rs.getArray(1))).append(" REFERENCES ").append(quote(rs.getString(2))).append('.') //$NON-NLS-1$ //$NON-NLS-2$
                .append(quote(rs.getString(3))).append(' ').append(columns(rs.getArray(4))).append(" ON UPDATE ").append(rs.getString(5)) //$NON-NLS-1$
                .append(" ON DELETE ").append(rs.getString(6)); //$NON-NLS-1$
          text = rs.getString(8);
        }
      }
      boolean pending = false;
      try (Statement s = conn.createStatement())
      {
        s.execute(add + ("*NO".equalsIgnoreCase(StandInJournals.parameter(cmd, "CHECK")) ? " NOCHECK" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      }
      catch (SQLException e)
      {
        // rows that break it: it is in force for what changes from now on, and check pending
        if (!String.valueOf(e.getSQLState()).matches("235(06|13)")) //$NON-NLS-1$
          throw e;
        try (Statement s = conn.createStatement())
        {
          s.execute(add + " NOCHECK"); //$NON-NLS-1$
        }
        pending = true;
      }
      forget(conn, schema, name);
      if (text != null)
        try (PreparedStatement ps = conn.prepareStatement("COMMENT ON CONSTRAINT " + quote(schema) + '.' + quote(name) + " IS ?")) //$NON-NLS-1$ //$NON-NLS-2$
        {
          ps.setString(1, text);
          ps.execute();
        }
      if (pending)
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + TABLE + " (CSCHEMA, CNAME, TSCHEMA, TNAME, CTYPE, ENABLED, PENDING) " //$NON-NLS-1$ //$NON-NLS-2$
            + "VALUES (?, ?, ?, ?, ?, 'YES', 'YES')")) //$NON-NLS-1$
        {
          ps.setString(1, schema);
          ps.setString(2, name);
          ps.setString(3, file[0]);
          ps.setString(4, file[1]);
          ps.setString(5, type);
          ps.executeUpdate();
        }
    }
    return true;
  }

  /**
   * ALTER TABLE table DROP CONSTRAINT|FOREIGN KEY|CHECK|UNIQUE name and COMMENT ON CONSTRAINT name
   * IS 'text' of a disabled constraint: done on what is kept of it (a statement that changes nothing
   * is left to run); of another, the database's DROP CONSTRAINT and the comment as it is.
   */
  static String translate(Connection d, String sql) throws SQLException
  {
    final Matcher drop = DROP.matcher(sql);
    final Matcher comment = COMMENT.matcher(sql);
    final boolean dropping = drop.matches();
    if (!dropping && !comment.matches())
      return sql;
    final String[] q = StandInAccessControls.names(d, dropping ? drop.group(2) : comment.group(1));
    // (a table's constraints are in its schema)
    if (dropping)
      q[0] = StandInAccessControls.names(d, drop.group(1))[0];
    try (PreparedStatement ps = d.prepareStatement(dropping ? "DELETE FROM " + TABLE + " WHERE CSCHEMA = ? AND CNAME = ? AND ENABLED = 'NO'" //$NON-NLS-1$ //$NON-NLS-2$
        : "UPDATE " + TABLE + " SET TEXT = ? WHERE CSCHEMA = ? AND CNAME = ? AND ENABLED = 'NO'")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      int i = 1;
      if (!dropping)
        ps.setString(i++, comment.group(2).replace("''", "'")); //$NON-NLS-1$ //$NON-NLS-2$
      ps.setString(i++, q[0]);
      ps.setString(i, q[1]);
      // (the database drops a foreign key, check or unique constraint as a constraint)
      return ps.executeUpdate() > 0 ? "UPDATE " + TABLE + " SET ENABLED = ENABLED WHERE FALSE" //$NON-NLS-1$ //$NON-NLS-2$
          : dropping ? "ALTER TABLE " + drop.group(1) + " DROP CONSTRAINT " + drop.group(2) + (drop.group(3) == null ? "" : drop.group(3)) : sql; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  /** Forgets what is kept of the constraint. */
  private static void forget(Connection conn, String schema, String name) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + TABLE + " WHERE CSCHEMA = ? AND CNAME = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      ps.executeUpdate();
    }
  }

  /** The column list (a, b ...) of the names. */
  private static String columns(java.sql.Array names) throws SQLException
  {
    final StringBuilder sb = new StringBuilder();
    for (Object n : (Object[]) names.getArray())
      sb.append(sb.length() == 0 ? "(" : ", ").append(quote(String.valueOf(n))); //$NON-NLS-1$ //$NON-NLS-2$
    return sb.append(')').toString();
  }

  private static String quote(String name)
  {
    return '"' + name.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
