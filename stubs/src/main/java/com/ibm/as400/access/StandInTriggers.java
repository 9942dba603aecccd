// Stand-in for the host client library (com.ibm.as400.access): the triggers of the plain stand-in
// host's database (see AS400JDBCConnection.translate and the command runner QCMDEXC in
// AS400JDBCDriver). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The database's triggers are Java classes, so every trigger of the stand-in host is this class,
 * with what it does kept in QSYS.QSTANDIN_TRIGGERS (the catalog's QSYS2.SYSTRIGGER reads it):
 * CREATE TRIGGER with an SQL body (its correlation names, UPDATE OF columns, mode, WHEN condition
 * and statements, which run with the row's values where they name them; a BEFORE trigger's SET
 * of a new row column changes the row), and ADDPFTRG of an external program, which the stand-in
 * host does not have: its trigger fails the change, as the host does when the program is
 * missing. CHGPFTRG and ALTER TRIGGER enable and disable them. Transition tables, control
 * statements and SQL triggers run once for each statement (the database runs those on a
 * connection that commits) stay as they are, for the database to refuse.
 */
public final class StandInTriggers implements org.h2.api.Trigger
{
  private static final String NAME = "(?:\"(?:[^\"]|\"\")*\"|[\\w$#@]+)"; //$NON-NLS-1$
  private static final Pattern CREATE = Pattern.compile("(?is)\\s*CREATE\\s+TRIGGER\\s+((?:" + NAME + "[./])?" + NAME //$NON-NLS-1$ //$NON-NLS-2$
      + ")\\s+(NO\\s+CASCADE\\s+BEFORE|BEFORE|AFTER|INSTEAD\\s+OF)\\s+(.+?)\\s+ON\\s+((?:" + NAME + "[./])?" + NAME + ")"); //$NON-NLS-1$ //$NON-NLS-2$
  /** The clauses between the table and the statements: correlation names, granularity, mode, program name, secured. */
  private static final Pattern CLAUSE = Pattern.compile("(?is)\\s*(?:REFERENCING\\b|(OLD|NEW)(\\s+ROW)?\\s+(?:AS\\s+)?([\\w$#@]+)" //$NON-NLS-1$
      + "|FOR\\s+EACH\\s+(ROW|STATEMENT)\\b|MODE\\s+(DB2SQL|DB2ROW)\\b|PROGRAM\\s+NAME\\s+([\\w$#@]+)|(NOT\\s+)?(SECURED)\\b)"); //$NON-NLS-1$
  private static final Pattern ALTER = Pattern.compile("(?is)\\s*ALTER\\s+TRIGGER\\s+((?:" + NAME + "[./])?" + NAME + ")(?:\\s+(ENABLE|DISABLE))?(?:\\s+(NOT\\s+)?(SECURED))?\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  /** SET corr.column = expression: a BEFORE trigger changes the new row. */
  private static final Pattern SET = Pattern.compile("(?is)SET\\s+([\\w$#@]+)\\.([\\w$#@]+)\\s*=\\s*(.+)"); //$NON-NLS-1$
  private static final String TABLE = "QSYS.QSTANDIN_TRIGGERS"; //$NON-NLS-1$

  private String m_schema;
  private String m_name;
  private String m_table;

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS " + TABLE + " (TRIGGER_SCHEMA VARCHAR(128) NOT NULL, TRIGGER_NAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$ //$NON-NLS-2$
        + "SEQ BIGINT GENERATED ALWAYS AS IDENTITY, CREATED TIMESTAMP, SQL_PATH VARCHAR(3483), MODE VARCHAR(6), OLD_ROW VARCHAR(128), " //$NON-NLS-1$
        + "NEW_ROW VARCHAR(128), UPDATE_COLUMNS VARCHAR(128) ARRAY, CONDITION VARCHAR(2000), BODY VARCHAR, PGMLIB VARCHAR(10), " //$NON-NLS-1$
        + "PGM VARCHAR(10), ALWREPCHG VARCHAR(3), TRGUPDCND VARCHAR(6), THDSAFE VARCHAR(7), MLTTHDACN VARCHAR(6), SECURE CHAR(1), " //$NON-NLS-1$
        + "ENABLED CHAR(1), PRIMARY KEY (TRIGGER_SCHEMA, TRIGGER_NAME))"); //$NON-NLS-1$
  }

  /**
   * CREATE TRIGGER name time events ON table [REFERENCING OLD|NEW [ROW] [AS] name ...] [FOR EACH
   * ROW|STATEMENT] [MODE DB2SQL|DB2ROW] [PROGRAM NAME name] [[NOT] SECURED] [WHEN (condition)]
   * statements: the database's trigger of this class, its definition recorded for it.
   */
  static String translate(Connection d, String sql) throws SQLException
  {
    final Matcher a = ALTER.matcher(sql);
    if (a.matches())
      return alter(d, a);
    final Matcher c = CREATE.matcher(sql);
    if (!c.lookingAt())
      return sql;
    final List<String> events = new ArrayList<String>();
    final List<String> columns = new ArrayList<String>();
    for (String e : c.group(3).split("(?i)\\s+OR\\s+")) //$NON-NLS-1$
    {
      final Matcher m = Pattern.compile("(?is)(INSERT|DELETE|UPDATE)(?:\\s+OF\\s+(.+))?").matcher(e.trim()); //$NON-NLS-1$
      if (!m.matches())
        return sql;
      events.add(m.group(1).toUpperCase(Locale.ENGLISH));
      for (String col : m.group(2) == null ? new String[0] : m.group(2).split(",")) //$NON-NLS-1$
        columns.add(AS400JDBCConnection.unquoted(col.trim()));
    }
    final String[] names = new String[2];
    String each = "ROW", mode = "DB2SQL", program = null, secured = "N"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    int at = c.end();
    for (Matcher m = CLAUSE.matcher(sql); m.find(at) && m.start() == at; at = m.end())
    {
      if (m.group(1) != null)
        names[m.group(1).equalsIgnoreCase("OLD") ? 0 : 1] = m.group(3).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
      each = m.group(4) != null ? m.group(4).toUpperCase(Locale.ENGLISH) : each;
      mode = m.group(5) != null ? m.group(5).toUpperCase(Locale.ENGLISH) : mode;
      program = m.group(6) != null ? m.group(6).toUpperCase(Locale.ENGLISH) : program;
      secured = m.group(8) != null ? (m.group(7) == null ? "Y" : "N") : secured; //$NON-NLS-1$ //$NON-NLS-2$
    }
    String rest = sql.substring(at).trim();
    String condition = null;
    if (rest.regionMatches(true, 0, "WHEN", 0, 4) && rest.substring(4).trim().startsWith("(")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      final int open = rest.indexOf('(');
      final int close = AS400JDBCConnection.closingParenthesis(rest, open + 1);
      condition = rest.substring(open + 1, Math.min(close, rest.length())).trim();
      rest = rest.substring(Math.min(close + 1, rest.length())).trim();
    }
    final List<String> statements = StandInRoutines.statements(rest);
    if (statements == null || each.equals("STATEMENT") || !rest.matches("(?is)(?:BEGIN|INSERT|UPDATE|DELETE|MERGE|CALL|VALUES|SELECT|SET)\\b.*")) //$NON-NLS-1$ //$NON-NLS-2$
      return sql;
    for (String statement : statements)
      if (StandInRoutines.CONTROL.matcher(statement).matches())
        return sql;
    final String[] q = StandInAccessControls.names(d, c.group(1));
    final String schema = q[0];
    final String name = q[1];
    try (PreparedStatement ps = d.prepareStatement("DELETE FROM " + TABLE + " WHERE TRIGGER_SCHEMA = ? AND TRIGGER_NAME = ? " //$NON-NLS-1$ //$NON-NLS-2$
        + "AND NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TRIGGERS T WHERE T.TRIGGER_SCHEMA = ? AND T.TRIGGER_NAME = ?)")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      ps.setString(3, schema);
      ps.setString(4, name);
      ps.executeUpdate();
    }
    // (a trigger of this name that is there keeps its definition; the database refuses the new one)
    try (PreparedStatement ps = d.prepareStatement("INSERT INTO " + TABLE + " (TRIGGER_SCHEMA, TRIGGER_NAME, CREATED, SQL_PATH, MODE, " //$NON-NLS-1$ //$NON-NLS-2$
        + "OLD_ROW, NEW_ROW, UPDATE_COLUMNS, CONDITION, BODY, PGM, SECURE, ENABLED) SELECT ?, ?, LOCALTIMESTAMP, CURRENT_PATH, ?, ?, ?, ?, ?, ?, ?, ?, 'Y' " //$NON-NLS-1$
        + "WHERE NOT EXISTS (SELECT 1 FROM " + TABLE + " WHERE TRIGGER_SCHEMA = ? AND TRIGGER_NAME = ?)")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      ps.setString(3, mode);
      ps.setString(4, names[0]);
      ps.setString(5, names[1]);
      ps.setObject(6, columns.isEmpty() ? null : columns.toArray(new String[0]));
      ps.setString(7, condition);
      ps.setString(8, rest);
      ps.setString(9, program);
      ps.setString(10, secured);
      ps.setString(11, schema);
      ps.setString(12, name);
      ps.executeUpdate();
    }
    // MODE DB2ROW and DB2SQL run alike here, since every trigger is one H2 trigger per row,
    // whereas on the host an AFTER trigger of mode DB2SQL runs after all rows are changed. PROGRAM
    // NAME and SECURED only change the stored definition.
    return "CREATE TRIGGER " + c.group(1) + ' ' + (c.group(2).toUpperCase(Locale.ENGLISH).startsWith("INSTEAD") ? "INSTEAD OF" : c.group(2).replaceFirst("(?i)NO\\s+CASCADE\\s+", "")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        + ' ' + String.join(", ", events) + " ON " + c.group(4) + " FOR EACH " + each + " CALL '" + StandInTriggers.class.getName() + '\''; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /**
   * ALTER TRIGGER name [ENABLE|DISABLE] [[NOT] SECURED]: the trigger's state is changed here; the
   * statement the database runs then changes nothing.
   */
  private static String alter(Connection d, Matcher a) throws SQLException
  {
    final String[] q = StandInAccessControls.names(d, a.group(1));
    try (PreparedStatement ps = d.prepareStatement("UPDATE " + TABLE + " D SET ENABLED = COALESCE(?, ENABLED), SECURE = COALESCE(?, SECURE) " //$NON-NLS-1$ //$NON-NLS-2$
        + "WHERE TRIGGER_SCHEMA = ? AND TRIGGER_NAME = ? AND EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TRIGGERS T " //$NON-NLS-1$
        + "WHERE T.TRIGGER_SCHEMA = D.TRIGGER_SCHEMA AND T.TRIGGER_NAME = D.TRIGGER_NAME)")) //$NON-NLS-1$
    {
      ps.setString(1, a.group(2) == null ? null : a.group(2).equalsIgnoreCase("ENABLE") ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      ps.setString(2, a.group(4) == null ? null : a.group(3) == null ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$
      ps.setString(3, q[0]);
      ps.setString(4, q[1]);
      if (ps.executeUpdate() == 0)
        throw new SQLException("[SQL0204] " + q[1] + " in " + q[0] + " type *TRIGGER not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
    return "UPDATE " + TABLE + " SET ENABLED = ENABLED WHERE FALSE"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * ADDPFTRG [FILE](lib/file) TRGTIME(*BEFORE|*AFTER) TRGEVENT(*INSERT|*DELETE|*UPDATE|*READ)
   * PGM(lib/pgm) TRG(name|*GEN) TRGLIB(lib|*FILE) ALWREPCHG TRGUPDCND THDSAFE MLTTHDACN, and
   * CHGPFTRG FILE(lib/file) TRG(name|*ALL) TRGLIB(lib) STATE(*ENABLED|*DISABLED); false when the
   * command is neither.
   */
  static boolean run(Connection conn, String verb, String command) throws SQLException
  {
    if (!verb.equals("ADDPFTRG") && !verb.equals("CHGPFTRG")) //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    final String cmd = command.replaceFirst("(?i)^(\\S+\\s+)(?!FILE\\()([^\\s(]+)", "$1FILE($2)"); //$NON-NLS-1$ //$NON-NLS-2$
    final String[] file = StandInJournals.qualified(cmd, "FILE", verb); //$NON-NLS-1$
    final String trg = String.valueOf(StandInJournals.parameter(cmd, "TRG")); //$NON-NLS-1$
    final String lib = StandInJournals.parameter(cmd, "TRGLIB") == null || "*FILE".equalsIgnoreCase(StandInJournals.parameter(cmd, "TRGLIB")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ? file[0] : StandInJournals.parameter(cmd, "TRGLIB").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String name = trg.startsWith("'") ? trg.substring(1, trg.length() - 1).replace("''", "'") : trg.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    if (verb.equals("CHGPFTRG")) //$NON-NLS-1$
    {
      try (PreparedStatement ps = conn.prepareStatement("UPDATE " + TABLE + " D SET ENABLED = ? WHERE TRIGGER_SCHEMA = ? AND (TRIGGER_NAME = ? OR ? = '*ALL') " //$NON-NLS-1$ //$NON-NLS-2$
          + "AND EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TRIGGERS T WHERE T.TRIGGER_SCHEMA = D.TRIGGER_SCHEMA AND T.TRIGGER_NAME = D.TRIGGER_NAME " //$NON-NLS-1$
          + "AND T.EVENT_OBJECT_SCHEMA = ? AND T.EVENT_OBJECT_TABLE = ?)")) //$NON-NLS-1$
      {
        // Any STATE other than *DISABLED enables the trigger here, even a command with no STATE,
        // where the host's CHGPFTRG defaults STATE to *SAME and leaves the trigger's state as it
        // is.
        ps.setString(1, "*DISABLED".equalsIgnoreCase(StandInJournals.parameter(cmd, "STATE")) ? "N" : "Y"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ps.setString(2, lib);
        ps.setString(3, name);
        ps.setString(4, name);
        ps.setString(5, file[0]);
        ps.setString(6, file[1]);
        if (ps.executeUpdate() == 0)
          throw StandInJournals.error("CPF32C6", "Trigger " + name + " not found for file " + file[1] + " in library " + file[0] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      }
      return true;
    }
    final String[] pgm = StandInJournals.qualified(cmd, "PGM", verb); //$NON-NLS-1$
    final String event = String.valueOf(StandInJournals.parameter(cmd, "TRGEVENT")).replace("*", "").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String time = String.valueOf(StandInJournals.parameter(cmd, "TRGTIME")).replace("*", "").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final String trigger;
    if (name.equals("*GEN")) //$NON-NLS-1$
    {
      // the host's generated names: QSYS_TRIG_library___file___nnnnnn
      try (PreparedStatement ps = conn.prepareStatement("SELECT COALESCE(MAX(SEQ), 0) + 1 FROM " + TABLE)) //$NON-NLS-1$
      {
        try (ResultSet rs = ps.executeQuery())
        {
          rs.next();
          // The number is one more than the highest SEQ in the definition table. That sequence is
          // shared by the triggers of all files, so a file's first generated trigger need not be
          // numbered 000001.
          trigger = String.format("QSYS_TRIG_%s___%s___%06d", file[0], file[1], rs.getLong(1)); //$NON-NLS-1$
        }
      }
    }
    else
      trigger = name;
    try (Statement s = conn.createStatement())
    {
      // TRGEVENT(*READ) becomes a SELECT trigger for each statement. It runs once for each query
      // on the file, not once for each record read as a read trigger does on the host.
      s.execute("CREATE TRIGGER \"" + lib.replace("\"", "\"\"") + "\".\"" + trigger.replace("\"", "\"\"") + "\" " + time + ' ' //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
          + (event.equals("READ") ? "SELECT" : event) + " ON \"" + file[0].replace("\"", "\"\"") + "\".\"" + file[1].replace("\"", "\"\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
          + "\" FOR EACH " + (event.equals("READ") ? "STATEMENT" : "ROW") + " CALL '" + StandInTriggers.class.getName() + '\''); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }
    // (in place of what an earlier trigger of this name left)
    try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + TABLE + " WHERE TRIGGER_SCHEMA = ? AND TRIGGER_NAME = ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      ps.setString(1, lib);
      ps.setString(2, trigger);
      ps.executeUpdate();
    }
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + TABLE + " (TRIGGER_SCHEMA, TRIGGER_NAME, CREATED, PGMLIB, PGM, ALWREPCHG, " //$NON-NLS-1$ //$NON-NLS-2$
        + "TRGUPDCND, THDSAFE, MLTTHDACN, SECURE, ENABLED) VALUES (?, ?, LOCALTIMESTAMP, ?, ?, ?, ?, ?, ?, 'N', 'Y')")) //$NON-NLS-1$
    {
      ps.setString(1, lib);
      ps.setString(2, trigger);
      ps.setString(3, pgm[0]);
      ps.setString(4, pgm[1]);
      ps.setString(5, "*YES".equalsIgnoreCase(StandInJournals.parameter(cmd, "ALWREPCHG")) ? "YES" : "NO"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      ps.setString(6, "*CHANGE".equalsIgnoreCase(StandInJournals.parameter(cmd, "TRGUPDCND")) ? "CHANGE" : "ALWAYS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      ps.setString(7, StandInJournals.parameter(cmd, "THDSAFE") == null ? "UNKNOWN" : StandInJournals.parameter(cmd, "THDSAFE").replace("*", "").toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      ps.setString(8, StandInJournals.parameter(cmd, "MLTTHDACN") == null ? "SYSVAL" : StandInJournals.parameter(cmd, "MLTTHDACN").replace("*", "").toUpperCase(Locale.ENGLISH)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      ps.executeUpdate();
    }
    return true;
  }

  @Override
  public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type)
  {
    m_schema = schemaName;
    m_name = triggerName;
    m_table = tableName;
  }

  @Override
  public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException
  {
    // A reorganize writes the rows again without changing them (StandInReorganize).
    if (StandInReorganize.isReorganizing(m_schema, m_table))
      return;
    final Map<String, Object> values = new HashMap<String, Object>();
    final String[] names = new String[2];
    Object[] columns = null;
    String condition = null, body = null;
    try (PreparedStatement ps = conn.prepareStatement("SELECT ENABLED, PGMLIB, PGM, OLD_ROW, NEW_ROW, UPDATE_COLUMNS, CONDITION, BODY, TRGUPDCND FROM " //$NON-NLS-1$
        + TABLE + " WHERE TRIGGER_SCHEMA = ? AND TRIGGER_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, m_schema);
      ps.setString(2, m_name);
      try (ResultSet rs = ps.executeQuery())
      {
        if (!rs.next() || "N".equals(rs.getString(1)) || "CHANGE".equals(rs.getString(9)) && Arrays.equals(oldRow, newRow)) //$NON-NLS-1$ //$NON-NLS-2$
          return;
        if (rs.getString(8) == null)
          throw StandInJournals.error("CPF9811", "Program " + rs.getString(3) + " in library " + rs.getString(2) + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        names[0] = rs.getString(4);
        names[1] = rs.getString(5);
        columns = rs.getArray(6) == null ? null : (Object[]) rs.getArray(6).getArray();
        condition = rs.getString(7);
        body = rs.getString(8);
      }
    }
    // the row's values by the correlation names: OLD.column, NEW.column
    final List<String> table = new ArrayList<String>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, m_schema);
      ps.setString(2, m_table);
      try (ResultSet rs = ps.executeQuery())
      {
        while (rs.next())
          table.add(rs.getString(1));
      }
    }
    // With no UPDATE OF list, or on an insert or delete (one row is null), the trigger always
    // runs. Otherwise only a listed column whose value really differs sets changed, while on the
    // host a listed column named in the UPDATE is enough, even when its value stays the same.
    boolean changed = columns == null || oldRow == null || newRow == null;
    for (int i = 0; i < table.size(); i++)
    {
      if (names[0] != null && oldRow != null)
        values.put(names[0] + '.' + table.get(i).toUpperCase(Locale.ENGLISH), oldRow[i]);
      if (names[1] != null && newRow != null)
        values.put(names[1] + '.' + table.get(i).toUpperCase(Locale.ENGLISH), newRow[i]);
      changed = changed || Arrays.asList(columns).contains(table.get(i)) && !Objects.equals(oldRow[i], newRow[i]);
    }
    // UPDATE OF columns: the trigger runs when one of them changes
    if (!changed || condition != null && run(conn, "VALUES CASE WHEN " + condition + " THEN 1 END", values) == null) //$NON-NLS-1$ //$NON-NLS-2$
      return;
    for (String statement : StandInRoutines.statements(body))
    {
      final Matcher set = SET.matcher(statement);
      // Only a single-column SET of the new correlation name changes the row. A SET of several
      // columns at once, or of a column the table does not have, runs as a statement of its own,
      // whereas on the host it would also assign the new row.
      final int column = set.matches() && set.group(1).equalsIgnoreCase(names[1]) && newRow != null ? table.indexOf(AS400JDBCConnection.unquoted(set.group(2))) : -1;
      if (column >= 0)
        newRow[column] = run(conn, "VALUES " + set.group(3), values); //$NON-NLS-1$
      else
        run(conn, statement, values);
    }
  }

  /** Runs a statement with the row's values for the names in it; a query's first value. */
  private static Object run(Connection conn, String statement, Map<String, Object> values) throws SQLException
  {
    final List<String> used = new ArrayList<String>();
    try (PreparedStatement ps = conn.prepareStatement(StandInRoutines.parameterMarkers(statement, new ArrayList<String>(values.keySet()), used)))
    {
      for (int i = 0; i < used.size(); i++)
        ps.setObject(i + 1, values.get(used.get(i).toUpperCase(Locale.ENGLISH)));
      if (!ps.execute())
        return null;
      try (ResultSet rs = ps.getResultSet())
      {
        return rs.next() ? rs.getObject(1) : null;
      }
    }
  }

  @Override
  public void close()
  {
  }

  @Override
  public void remove()
  {
  }
}
