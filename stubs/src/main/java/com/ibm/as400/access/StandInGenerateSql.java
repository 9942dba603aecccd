// Stand-in for the host client library (com.ibm.as400.access): the plain stand-in host's procedure
// that generates the SQL statements of database objects, written from its caller in this program
// (the Schemas tool's Generate SQL). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * QIWS.QZDGDBGS: the SQL statements that create one object of the stand-in host's database
 * (schemas, tables, materialized query tables, views, indexes, aliases, sequences, types, global
 * variables, SQL procedures and functions, SQL triggers, column masks and row permissions), as a
 * result set of source records (sequence, date, text: the record's data padded with blanks to its
 * length). Parameter 20 names the object as name, schema and object type (a routine by its specific
 * name), each ended by a NUL character. The options the stand-in honours: 6 (1: statements
 * formatted, each line ended by a line feed; 0: each statement one line, over as many records as it
 * takes), 15 (1: a table's column labels), 16 (1: DROP statements first), 18 (1: a header), 22 (1: a table's foreign keys
 * and check constraints with it), 23 (1: a table's triggers
 * with it), 26 (1: CREATE OR REPLACE), 29 (1: a table's masks and permissions with it) and 30 (1:
 * names not qualified by their schema). Other objects fail with the host's "not found" error.
 */
public final class StandInGenerateSql
{
  /** the length of a source record's data */
  private static final int RECORD_LENGTH = 80;

  private StandInGenerateSql()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE SCHEMA IF NOT EXISTS QIWS"); //$NON-NLS-1$
    s.execute("CREATE ALIAS IF NOT EXISTS QIWS.QZDGDBGS FOR '" + StandInGenerateSql.class.getName() + ".qzdgdbgs'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The call of the releases before 7.3 (32 parameters). */
  public static ResultSet qzdgdbgs(Connection conn, String p1, String p2, String p3, String p4, String p5, String p6, String p7,
      String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17,
      String p18, String p19, String p20, String p21, String p22, String p23, String p24, String p25, String p26, String p27,
      String p28, String p29, String p30, String p31, String p32) throws SQLException
  {
    return generate(conn, p6, p15, p16, p18, p20, p22, p23, p26, p29, p30);
  }

  /** The call of release 7.3 and later (33 parameters; 33: history tables of temporal tables). */
  public static ResultSet qzdgdbgs(Connection conn, String p1, String p2, String p3, String p4, String p5, String p6, String p7,
      String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17,
      String p18, String p19, String p20, String p21, String p22, String p23, String p24, String p25, String p26, String p27,
      String p28, String p29, String p30, String p31, String p32, String p33) throws SQLException
  {
    // Parameter 33 never reaches generate, so this stub never adds the history table of a temporal
    // table, whatever that option says, unlike the host's procedure, which generates it when
    // asked.
    return generate(conn, p6, p15, p16, p18, p20, p22, p23, p26, p29, p30);
  }

  private static boolean on(String option)
  {
    return option != null && option.trim().equals("1"); //$NON-NLS-1$
  }

  private static ResultSet generate(Connection conn, String format, String labels, String drop, String header, String object, String constraints, String triggers, String replace,
      String controls, String qualify) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    rs.addColumn("SRCSEQ", java.sql.Types.DECIMAL, 6, 2); //$NON-NLS-1$
    rs.addColumn("SRCDAT", java.sql.Types.DECIMAL, 6, 0); //$NON-NLS-1$
    rs.addColumn("SRCDTA", java.sql.Types.CHAR, RECORD_LENGTH, 0); //$NON-NLS-1$
    // A connection whose URL starts with jdbc:columnlist: gets the three columns and no rows, with
    // no lookup and no not-found error even for a missing object; the host's procedure has no such
    // case.
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    final String[] parts = (object == null ? "" : object).split("\0", -1); //$NON-NLS-1$
    final String name = parts.length > 0 ? unquote(parts[0]) : ""; //$NON-NLS-1$
    final String schema = parts.length > 1 ? unquote(parts[1]) : ""; //$NON-NLS-1$
    final String type = parts.length > 2 ? parts[2].trim().toUpperCase(Locale.ENGLISH) : ""; //$NON-NLS-1$
    final boolean bQualify = qualify == null || !qualify.trim().equals("1"); //$NON-NLS-1$
    final String target = type.equals("SCHEMA") ? quote(name) : qualified(bQualify, schema, name); //$NON-NLS-1$
    final List<String> lines = new ArrayList<String>();
    if (on(header))
    {
      lines.add("-- Generate SQL"); //$NON-NLS-1$
      lines.add("-- Relational Database: " + AS400JDBCDriver.getRelationalDatabaseName()); //$NON-NLS-1$
      lines.add("-- Generated: " + new java.sql.Timestamp(System.currentTimeMillis())); //$NON-NLS-1$
      lines.add(""); //$NON-NLS-1$
    }
    final String create = on(replace) && !type.equals("SCHEMA") && !type.equals("INDEX") ? "CREATE OR REPLACE " : "CREATE "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    switch (type)
    {
      case "SCHEMA": //$NON-NLS-1$
        if (!exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?", name)) //$NON-NLS-1$
          throw notFound(name, "QSYS", "*LIB"); //$NON-NLS-1$ //$NON-NLS-2$
        if (on(drop))
          lines.add("DROP SCHEMA " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        lines.add("CREATE SCHEMA " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        break;
      case "TABLE": //$NON-NLS-1$
        if (!exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND TABLE_TYPE = 'BASE TABLE'", schema, name)) //$NON-NLS-1$
          throw notFound(name, schema, "*FILE"); //$NON-NLS-1$
        if (on(drop))
          lines.add("DROP TABLE " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        if (!queryTable(conn, schema, name, create + "TABLE " + target + " AS", lines)) //$NON-NLS-1$ //$NON-NLS-2$
          table(conn, schema, name, create + "TABLE " + target + " (", on(labels), lines); //$NON-NLS-1$ //$NON-NLS-2$
        if (on(constraints))
          constraints(conn, schema, name, target, bQualify, lines);
        if (on(triggers))
          triggers(conn, "T.TABSCHEMA = ? AND T.TABNAME = ?", create, bQualify, false, lines, schema, name); //$NON-NLS-1$
        if (on(controls))
          controls(conn, "TBSCHEMA = ? AND TBNAME = ?", create, bQualify, false, lines, schema, name); //$NON-NLS-1$
        break;
      case "VIEW": //$NON-NLS-1$
      {
        final String text = value(conn, "SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, name); //$NON-NLS-1$
        if (text == null)
          throw notFound(name, schema, "*FILE"); //$NON-NLS-1$
        if (on(drop))
          lines.add("DROP VIEW " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        lines.add(create + "VIEW " + target + " AS"); //$NON-NLS-1$ //$NON-NLS-2$
        lines.add("  " + text.trim() + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        break;
      }
      case "INDEX": //$NON-NLS-1$
        index(conn, schema, name, target, bQualify, on(drop), lines);
        break;
      case "ALIAS": //$NON-NLS-1$
      {
        try (PreparedStatement ps = conn.prepareStatement("SELECT SYNONYM_FOR_SCHEMA, SYNONYM_FOR, REMARKS FROM QSYS.QSTANDIN_SYNONYMS " //$NON-NLS-1$
            + "WHERE SYNONYM_SCHEMA = ? AND SYNONYM_NAME = ?")) //$NON-NLS-1$
        {
          ps.setString(1, schema);
          ps.setString(2, name);
          try (ResultSet r = ps.executeQuery())
          {
            if (!r.next())
              throw notFound(name, schema, "*FILE"); //$NON-NLS-1$
            if (on(drop))
              lines.add("DROP ALIAS " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
            lines.add(create + "ALIAS " + target + " FOR " + qualified(bQualify, r.getString(1), r.getString(2)) + " ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (r.getString(3) != null && !r.getString(3).isEmpty())
              lines.add("LABEL ON ALIAS " + target + " IS '" + r.getString(3).replace("'", "''") + "' ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
          }
        }
        break;
      }
      case "SEQUENCE": //$NON-NLS-1$
      {
        try (PreparedStatement ps = conn.prepareStatement("SELECT START_VALUE, INCREMENT, MINIMUM_VALUE, MAXIMUM_VALUE, CYCLE_OPTION " //$NON-NLS-1$
            + "FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = ? AND SEQUENCE_NAME = ?")) //$NON-NLS-1$
        {
          ps.setString(1, schema);
          ps.setString(2, name);
          try (ResultSet r = ps.executeQuery())
          {
            if (!r.next())
              throw notFound(name, schema, "*DTAARA"); //$NON-NLS-1$
            if (on(drop))
              lines.add("DROP SEQUENCE " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
            lines.add(create + "SEQUENCE " + target); //$NON-NLS-1$
            lines.add("  START WITH " + r.getString(1) + " INCREMENT BY " + r.getString(2)); //$NON-NLS-1$ //$NON-NLS-2$
            lines.add("  MINVALUE " + r.getString(3) + " MAXVALUE " + r.getString(4) + ("YES".equals(r.getString(5)) ? " CYCLE" : " NO CYCLE") + " ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
          }
        }
        break;
      }
      case "TYPE": //$NON-NLS-1$
      case "VARIABLE": //$NON-NLS-1$
        domain(conn, schema, name, type, type.equals("TYPE") ? "CREATE " : create, target, on(drop), lines); //$NON-NLS-1$ //$NON-NLS-2$
        break;
      case "PROCEDURE": //$NON-NLS-1$
      case "FUNCTION": //$NON-NLS-1$
        routine(conn, schema, name, type, create, bQualify, on(drop), lines);
        break;
      case "TRIGGER": //$NON-NLS-1$
        if (triggers(conn, "T.TRIGSCHEMA = ? AND T.TRIGNAME = ?", create, bQualify, on(drop), lines, schema, name) == 0) //$NON-NLS-1$
          throw notFound(name, schema, "*PGM"); //$NON-NLS-1$
        break;
      case "MASK": //$NON-NLS-1$
      case "PERMISSION": //$NON-NLS-1$
        if (controls(conn, "SCHEMA = ? AND NAME = ? AND TYPE = ?", create, bQualify, on(drop), lines, schema, name, type.substring(0, 1).replace('P', 'R')) == 0) //$NON-NLS-1$
          throw notFound(name, schema, "*SQLRCAC"); //$NON-NLS-1$
        break;
      default:
        throw notFound(name, schema, type);
    }
    // Formatted, each line (each line of a text too) ends with a line feed; unformatted, each
    // statement is one line. A line runs on over as many records as it takes.
    final List<String> text = new ArrayList<String>();
    final StringBuilder statement = new StringBuilder();
    for (String line : lines)
      if (on(format))
        for (String part : line.split("\n", -1)) //$NON-NLS-1$
          text.add(part + '\n');
      else if (line.isEmpty() || line.startsWith("--")) //$NON-NLS-1$
        text.add(line);
      else if (statement.append(statement.length() == 0 ? "" : " ").append(line.trim()).toString().endsWith(";")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      {
        text.add(statement.toString());
        statement.setLength(0);
      }
    int seq = 0;
    for (String line : text)
    {
      int i = 0;
      do
      {
        final int end = recordEnd(line, i);
        rs.addRow(java.math.BigDecimal.valueOf(++seq), java.math.BigDecimal.ZERO,
            String.format("%-" + RECORD_LENGTH + "s", line.substring(i, end))); //$NON-NLS-1$ //$NON-NLS-2$
        i = end;
      } while (i < line.length());
    }
    return rs;
  }

  /**
   * Where the record of a line that starts at i ends: with the line when the rest fits; else after
   * its last blank outside a quoted text or name (the reader ends a line at a record's blank
   * padding, and joins a full record to the next), or full.
   */
  private static int recordEnd(String line, int i)
  {
    if (line.length() - i <= RECORD_LENGTH)
      return line.length();
    int end = i + RECORD_LENGTH;
    char quote = 0;
    for (int k = 0; k < i + RECORD_LENGTH; k++)
    {
      final char c = line.charAt(k);
      if (quote == 0 && (c == '\'' || c == '"'))
        quote = c;
      else if (c == quote)
        quote = 0;
      else if (quote == 0 && c == ' ' && k >= i)
        end = k + 1;
    }
    return end;
  }

  /**
   * CREATE TABLE: the columns, their defaults and nullability (an identity as it is generated,
   * with its options), then the primary and unique keys and the storage clauses the stand-in
   * host keeps of the table (see StandInFileDescription.changed); its label, and with labels
   * its columns' headings and texts.
   */
  private static void table(Connection conn, String schema, String name, String head, boolean bLabels, List<String> lines) throws SQLException
  {
    lines.add(head);
    final List<String> items = new ArrayList<String>();
    final List<String> headings = new ArrayList<String>(), texts = new ArrayList<String>();
    try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME, " + StandInSchemasCatalog.DECLARED_TYPE + ", CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, " //$NON-NLS-1$ //$NON-NLS-2$
        + "NUMERIC_SCALE, IS_NULLABLE, COLUMN_DEFAULT, IS_IDENTITY, IDENTITY_GENERATION, IDENTITY_START, IDENTITY_INCREMENT, IDENTITY_MINIMUM, " //$NON-NLS-1$
        + "IDENTITY_MAXIMUM, IDENTITY_CYCLE, IDENTITY_CACHE, (SELECT HEADING FROM QSYS.QSTANDIN_HEADINGS WHERE HSCHEMA = TABLE_SCHEMA " //$NON-NLS-1$
        + "AND HTABLE = TABLE_NAME AND HCOLUMN = COLUMN_NAME), REMARKS FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? " //$NON-NLS-1$
        + "ORDER BY ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          final StringBuilder sb = new StringBuilder("  ").append(quote(r.getString(1))).append(' ') //$NON-NLS-1$
              .append(typeName(r.getString(2), r.getLong(3), r.getInt(4), r.getInt(5)));
          if ("YES".equals(r.getString(8))) //$NON-NLS-1$
            sb.append(" GENERATED ").append(r.getString(9)).append(" AS IDENTITY ( START WITH ").append(r.getString(10)) //$NON-NLS-1$ //$NON-NLS-2$
                .append(" INCREMENT BY ").append(r.getString(11)).append(" MINVALUE ").append(r.getString(12)).append(" MAXVALUE ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .append(r.getString(13)).append("YES".equals(r.getString(14)) ? " CYCLE" : " NO CYCLE") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .append(r.getLong(15) > 1 ? " CACHE " + r.getLong(15) : " NO CACHE").append(" )"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          else if (r.getString(7) != null)
            sb.append(" DEFAULT ").append(r.getString(7)); //$NON-NLS-1$
          if ("NO".equals(r.getString(6))) //$NON-NLS-1$
            sb.append(" NOT NULL"); //$NON-NLS-1$
          items.add(sb.toString());
          if (r.getString(16) != null && !r.getString(16).isEmpty())
            headings.add(quote(r.getString(1)) + " IS '" + r.getString(16).replace("'", "''") + '\''); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          if (r.getString(17) != null && !r.getString(17).isEmpty())
            texts.add(quote(r.getString(1)) + " TEXT IS '" + r.getString(17).replace("'", "''") + '\''); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
      }
    }
    try (PreparedStatement ps = conn.prepareStatement("SELECT C.CONSTRAINT_NAME, C.CONSTRAINT_TYPE, K.COLUMN_NAME " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K ON K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA " //$NON-NLS-1$
        + "AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME WHERE C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ? AND C.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE') " //$NON-NLS-1$
        + "ORDER BY C.CONSTRAINT_TYPE, C.CONSTRAINT_NAME, K.ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        String current = null;
        StringBuilder sb = null;
        while (r.next())
        {
          if (!r.getString(1).equals(current))
          {
            if (sb != null)
              items.add(sb.append(')').toString());
            current = r.getString(1);
            sb = new StringBuilder("  CONSTRAINT ").append(quote(current)).append(' ').append(r.getString(2)).append(" ("); //$NON-NLS-1$ //$NON-NLS-2$
          }
          else
            sb.append(", "); //$NON-NLS-1$
          sb.append(quote(r.getString(3)));
        }
        if (sb != null)
          items.add(sb.append(')').toString());
      }
    }
    for (int i = 0; i < items.size(); i++)
      lines.add(items.get(i) + (i < items.size() - 1 ? " ," : " )")); //$NON-NLS-1$ //$NON-NLS-2$
    try (PreparedStatement ps = conn.prepareStatement("SELECT VOLATILE, MEDIA_SSD, KEEP_IN_MEMORY FROM QSYS.QSTANDIN_FILES WHERE LIB = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        if (r.next())
        {
          if ("1".equals(r.getString(1))) //$NON-NLS-1$
            lines.add("  VOLATILE"); //$NON-NLS-1$
          if ("1".equals(r.getString(2))) //$NON-NLS-1$
            lines.add("  UNIT SSD"); //$NON-NLS-1$
          if ("1".equals(r.getString(3))) //$NON-NLS-1$
            lines.add("  KEEP IN MEMORY YES"); //$NON-NLS-1$
        }
      }
    }
    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " ;"); //$NON-NLS-1$
    final String target = head.substring(head.indexOf("TABLE ") + 6, head.length() - 2); //$NON-NLS-1$
    final String remarks = value(conn, "SELECT REMARKS FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, name); //$NON-NLS-1$
    if (remarks != null && !remarks.isEmpty())
      lines.add("LABEL ON TABLE " + target + " IS '" + remarks.replace("'", "''") + "' ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    for (List<String> labels : bLabels ? List.of(headings, texts) : List.<List<String>>of())
      for (int i = 0; i < labels.size(); i++)
      {
        if (i == 0)
          lines.add("LABEL ON COLUMN " + target); //$NON-NLS-1$
        lines.add((i == 0 ? "( " : "  ") + labels.get(i) + (i < labels.size() - 1 ? " ," : " ) ;")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      }
  }

  /**
   * ALTER TABLE ... ADD CONSTRAINT: the table's check constraints and its foreign keys with the
   * key they refer to and their delete and update rules.
   */
  private static void constraints(Connection conn, String schema, String name, String target, boolean bQualify, List<String> lines) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT C.CONSTRAINT_NAME, K.CHECK_CLAUSE FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS C " //$NON-NLS-1$
        + "JOIN INFORMATION_SCHEMA.CHECK_CONSTRAINTS K ON K.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = C.CONSTRAINT_NAME " //$NON-NLS-1$
        + "WHERE C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ? AND C.CONSTRAINT_TYPE = 'CHECK' ORDER BY C.CONSTRAINT_NAME")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          lines.add(""); //$NON-NLS-1$
          lines.add("ALTER TABLE " + target); //$NON-NLS-1$
          lines.add("  ADD CONSTRAINT " + quote(r.getString(1))); //$NON-NLS-1$
          lines.add("  CHECK( " + r.getString(2) + " ) ;"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    try (PreparedStatement ps = conn.prepareStatement("SELECT R.CONSTRAINT_NAME, K.COLUMN_NAME, U.TABLE_SCHEMA, U.TABLE_NAME, U.COLUMN_NAME, " //$NON-NLS-1$
        + "R.DELETE_RULE, R.UPDATE_RULE FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K " //$NON-NLS-1$
        + "ON K.CONSTRAINT_SCHEMA = R.CONSTRAINT_SCHEMA AND K.CONSTRAINT_NAME = R.CONSTRAINT_NAME JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE U " //$NON-NLS-1$
        + "ON U.CONSTRAINT_SCHEMA = R.UNIQUE_CONSTRAINT_SCHEMA AND U.CONSTRAINT_NAME = R.UNIQUE_CONSTRAINT_NAME " //$NON-NLS-1$
        + "AND U.ORDINAL_POSITION = K.POSITION_IN_UNIQUE_CONSTRAINT WHERE K.TABLE_SCHEMA = ? AND K.TABLE_NAME = ? " //$NON-NLS-1$
        + "ORDER BY R.CONSTRAINT_NAME, K.ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        String current = null, rules = null;
        StringBuilder keys = null, parent = null;
        boolean more = r.next();
        while (more)
        {
          if (!r.getString(1).equals(current))
          {
            current = r.getString(1);
            keys = new StringBuilder(quote(r.getString(2)));
            parent = new StringBuilder(quote(r.getString(5)));
            rules = "  ON DELETE " + r.getString(6) + " ON UPDATE " + r.getString(7) + " ;"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            lines.add(""); //$NON-NLS-1$
            lines.add("ALTER TABLE " + target); //$NON-NLS-1$
            lines.add("  ADD CONSTRAINT " + quote(current)); //$NON-NLS-1$
            lines.add(null);
            lines.add("  REFERENCES " + (bQualify ? quote(r.getString(3)) + '.' : "") + quote(r.getString(4)) + " ( "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          }
          else
          {
            keys.append(" , ").append(quote(r.getString(2))); //$NON-NLS-1$
            parent.append(" , ").append(quote(r.getString(5))); //$NON-NLS-1$
          }
          more = r.next();
          if (!more || !r.getString(1).equals(current))
          {
            lines.set(lines.size() - 2, "  FOREIGN KEY( " + keys + " )"); //$NON-NLS-1$ //$NON-NLS-2$
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + parent + " ) "); //$NON-NLS-1$
            lines.add(rules);
          }
        }
      }
    }
  }

  /** CREATE INDEX: the index's table and key columns. */
  private static void index(Connection conn, String schema, String name, String target, boolean bQualify, boolean bDrop, List<String> lines)
      throws SQLException
  {
    String table = null;
    boolean unique = false;
    final StringBuilder keys = new StringBuilder();
    try (PreparedStatement ps = conn.prepareStatement("SELECT I.TABLE_NAME, I.INDEX_TYPE_NAME, C.COLUMN_NAME, C.ORDERING_SPECIFICATION " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.INDEXES I JOIN INFORMATION_SCHEMA.INDEX_COLUMNS C ON C.INDEX_SCHEMA = I.INDEX_SCHEMA AND C.INDEX_NAME = I.INDEX_NAME " //$NON-NLS-1$
        + "WHERE I.INDEX_SCHEMA = ? AND I.INDEX_NAME = ? ORDER BY C.ORDINAL_POSITION")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        while (r.next())
        {
          table = r.getString(1);
          unique = String.valueOf(r.getString(2)).contains("UNIQUE") || String.valueOf(r.getString(2)).contains("PRIMARY"); //$NON-NLS-1$ //$NON-NLS-2$
          keys.append(keys.length() == 0 ? "" : ", ").append(quote(r.getString(3))).append(' ').append(r.getString(4)); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    if (table == null)
      throw notFound(name, schema, "*FILE"); //$NON-NLS-1$
    if (bDrop)
      lines.add("DROP INDEX " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
    lines.add("CREATE " + (unique ? "UNIQUE " : "") + "INDEX " + target); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    lines.add("  ON " + (bQualify ? quote(schema) + '.' : "") + quote(table) + " ( " + keys + " ) ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** CREATE TYPE or VARIABLE: a distinct or array type or a global variable (see StandInTypes) and its label. */
  private static void domain(Connection conn, String schema, String name, String type, String create, String target, boolean bDrop,
      List<String> lines) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT KIND, DATA_TYPE, LENGTH, PRECISION, SCALE, MAXCARD, TYPESCHEMA, TYPENAME, " //$NON-NLS-1$
        + "\"DEFAULT\", TEXT FROM QSYS.QSTANDIN_DOMAINS WHERE SCHEMA_NAME = ? AND NAME = ? AND (KIND = 'V') = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      ps.setBoolean(3, type.equals("VARIABLE")); //$NON-NLS-1$
      try (ResultSet r = ps.executeQuery())
      {
        if (!r.next())
          throw notFound(name, schema, type.equals("TYPE") ? "*SQLUDT" : "*SRVPGM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String dataType = r.getString(7) != null ? quote(r.getString(7)) + '.' + quote(r.getString(8)) : r.getString(2)
            + (r.getString(2).matches("DECIMAL|NUMERIC") ? "(" + r.getInt(4) + ", " + r.getInt(5) + ')' //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            : r.getObject(3) != null ? "(" + r.getLong(3) + ')' : ""); //$NON-NLS-1$ //$NON-NLS-2$
        if (bDrop)
          lines.add("DROP " + type + ' ' + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        if (type.equals("VARIABLE")) //$NON-NLS-1$
          lines.add(create + "VARIABLE " + target + ' ' + dataType + (r.getString(9) == null ? "" : " DEFAULT " + r.getString(9)) + " ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        else
          lines.add(create + "TYPE " + target + " AS " + dataType + ("A".equals(r.getString(1)) ? " ARRAY[" + r.getInt(6) + ']' : " WITH COMPARISONS") + " ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        if (r.getString(10) != null && !r.getString(10).isEmpty())
          lines.add("LABEL ON " + type + ' ' + target + " IS '" + r.getString(10).replace("'", "''") + "' ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      }
    }
  }

  /** CREATE TABLE AS: a materialized query table (see StandInQueryTables) with its query; false when the table is none. */
  private static boolean queryTable(Connection conn, String schema, String name, String head, List<String> lines) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT QUERY, REFRESH, MAINTAIN, ENABLED FROM QSYS.QSTANDIN_MQTS WHERE SCHEMA = ? AND NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, name);
      try (ResultSet r = ps.executeQuery())
      {
        if (!r.next())
          return false;
        // (whether its data was there initially is not kept)
        lines.add(head);
        lines.add("  ( " + r.getString(1) + " )"); //$NON-NLS-1$ //$NON-NLS-2$
        lines.add("  DATA INITIALLY DEFERRED REFRESH " + r.getString(2) + " MAINTAINED BY " + r.getString(3)); //$NON-NLS-1$ //$NON-NLS-2$
        lines.add("  " + ("YES".equals(r.getString(4)) ? "ENABLE" : "DISABLE") + " QUERY OPTIMIZATION ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return true;
      }
    }
  }

  /**
   * CREATE PROCEDURE or FUNCTION: an SQL routine (see StandInRoutines) by its specific name, with its
   * parameters' names as its method keeps them, their types and the result's as they were made (StandInRoutines.DECLARATION).
   */
  private static void routine(Connection conn, String schema, String specific, String type, String create, boolean bQualify, boolean bDrop,
      List<String> lines) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT ROUTINE_NAME, ROUTINE_DEFINITION " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.ROUTINES WHERE SPECIFIC_SCHEMA = ? AND SPECIFIC_NAME = ? AND ROUTINE_TYPE = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      ps.setString(2, specific);
      ps.setString(3, type);
      try (ResultSet r = ps.executeQuery())
      {
        final String source = r.next() ? String.valueOf(r.getString(2)) : ""; //$NON-NLS-1$
        final java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?s).*?routine\\(java\\.sql\\.Connection conn(.*?)\\).*" //$NON-NLS-1$
            + StandInRoutines.SQL + "(.*)" + StandInRoutines.END + ".*").matcher(source); //$NON-NLS-1$ //$NON-NLS-2$
        if (!m.matches())
          throw notFound(specific, schema, type.equals("FUNCTION") ? "*SRVPGM" : "*PGM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String target = qualified(bQualify, schema, r.getString(1));
        if (bDrop)
          lines.add("DROP " + type + ' ' + target + " ;"); //$NON-NLS-1$
        lines.add(create + type + ' ' + target + " ("); //$NON-NLS-1$
        final String[] names = m.group(1).split(","); //$NON-NLS-1$
        final java.util.regex.Matcher d = java.util.regex.Pattern.compile(StandInRoutines.DECLARATION).matcher(source);
        String returns = ""; //$NON-NLS-1$
        for (int i = 0; d.find(); i++)
        {
          final String made = typeName(d.group(2), Long.parseLong('0' + d.group(3)), Integer.parseInt('0' + d.group(4)), Integer.parseInt('0' + d.group(5)));
          if (i == 0)
            returns = made;
          else
            lines.add("  " + (type.equals("PROCEDURE") ? "IN " : "") + names[i].trim().replaceFirst(".*\\s", "") + ' ' + made //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                + (i < names.length - 1 ? " ," : "")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        lines.add("  )"); //$NON-NLS-1$
        if (!returns.isEmpty())
          lines.add("  RETURNS " + returns); //$NON-NLS-1$
        lines.add("  LANGUAGE SQL"); //$NON-NLS-1$
        lines.add("  " + m.group(2).trim() + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /** CREATE TRIGGER: the SQL triggers (see StandInTriggers) the condition selects; their number. */
  private static int triggers(Connection conn, String where, String create, boolean bQualify, boolean bDrop, List<String> lines,
      String... values) throws SQLException
  {
    int count = 0;
    try (PreparedStatement ps = conn.prepareStatement("SELECT T.TRIGSCHEMA, T.TRIGNAME, T.TABSCHEMA, T.TABNAME, T.ACTION_TIMING, " //$NON-NLS-1$
        + "T.EVENTINSERT, T.EVENTUPDATE, T.EVENTDELETE, (SELECT LISTAGG(QSYS2.DELIMIT_NAME(U.COLUMN_NAME), ', ') FROM QSYS2.SYSTRIGUPD U " //$NON-NLS-1$
        + "WHERE U.TRIGSCHEMA = T.TRIGSCHEMA AND U.TRIGNAME = T.TRIGNAME), T.OLD_ROW, T.NEW_ROW, T.GRANULAR, T.TRIGMODE, T.SECURE, " //$NON-NLS-1$
        + "T.CONDITION, T.TEXT FROM QSYS2.SYSTRIGGER T WHERE T.SQL_PATH IS NOT NULL AND " + where + " ORDER BY T.ORDERSEQNO")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      for (int i = 0; i < values.length; i++)
        ps.setString(i + 1, values[i]);
      try (ResultSet r = ps.executeQuery())
      {
        for (; r.next(); count++)
        {
          final String target = qualified(bQualify, r.getString(1), r.getString(2));
          if (bDrop)
            lines.add("DROP TRIGGER " + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
          lines.add(create + "TRIGGER " + target); //$NON-NLS-1$
          final String events = ("Y".equals(r.getString(6)) ? " OR INSERT" : "") + ("Y".equals(r.getString(7)) ? " OR UPDATE" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
              + (r.getString(9) == null ? "" : " OF " + r.getString(9)) : "") + ("Y".equals(r.getString(8)) ? " OR DELETE" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
          lines.add("  " + r.getString(5) + ' ' + events.substring(4) + " ON " + qualified(bQualify, r.getString(3), r.getString(4))); //$NON-NLS-1$ //$NON-NLS-2$
          if (r.getString(10) != null || r.getString(11) != null)
            lines.add("  REFERENCING" + (r.getString(10) == null ? "" : " OLD AS " + quote(r.getString(10))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + (r.getString(11) == null ? "" : " NEW AS " + quote(r.getString(11)))); //$NON-NLS-1$ //$NON-NLS-2$
          lines.add("  FOR EACH " + r.getString(12) + " MODE " + r.getString(13) + ("Y".equals(r.getString(14)) ? " SECURED" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
          if (r.getString(15) != null)
            lines.add("  WHEN ( " + r.getString(15) + " )"); //$NON-NLS-1$ //$NON-NLS-2$
          lines.add("  " + r.getString(16).trim() + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    return count;
  }

  /** CREATE MASK or PERMISSION: the column masks and row permissions (see StandInAccessControls) the condition selects; their number. */
  private static int controls(Connection conn, String where, String create, boolean bQualify, boolean bDrop, List<String> lines,
      String... values) throws SQLException
  {
    int count = 0;
    try (PreparedStatement ps = conn.prepareStatement("SELECT SCHEMA, NAME, TYPE, TBSCHEMA, TBNAME, COLNAME, CORRELATION, RULETEXT, ENABLE " //$NON-NLS-1$
        + "FROM QSYS.QSTANDIN_CONTROLS WHERE " + where + " ORDER BY NAME")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      for (int i = 0; i < values.length; i++)
        ps.setString(i + 1, values[i]);
      try (ResultSet r = ps.executeQuery())
      {
        for (; r.next(); count++)
        {
          final String kind = "M".equals(r.getString(3)) ? "MASK" : "PERMISSION"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          final String target = qualified(bQualify, r.getString(1), r.getString(2));
          if (bDrop)
            lines.add("DROP " + kind + ' ' + target + " ;"); //$NON-NLS-1$ //$NON-NLS-2$
          lines.add(create + kind + ' ' + target + " ON " + qualified(bQualify, r.getString(4), r.getString(5)) //$NON-NLS-1$
              + (r.getString(7).isEmpty() ? "" : " AS " + quote(r.getString(7)))); //$NON-NLS-1$ //$NON-NLS-2$
          lines.add(kind.equals("MASK") ? "  FOR COLUMN " + quote(r.getString(6)) + " RETURN" : "  FOR ROWS WHERE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          lines.add("  " + r.getString(8)); //$NON-NLS-1$
          lines.add((kind.equals("MASK") ? "  " : "  ENFORCED FOR ALL ACCESS ") + ("Y".equals(r.getString(9)) ? "ENABLE" : "DISABLE") + " ;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }
      }
    }
    return count;
  }

  /** An object's name, qualified by its schema or not. */
  private static String qualified(boolean bQualify, String schema, String name)
  {
    return (bQualify ? quote(schema) + '.' : "") + quote(name); //$NON-NLS-1$
  }

  /** The host's name of a column's data type, with its length or precision and scale. */
  private static String typeName(String type, long length, int precision, int scale)
  {
    switch (type == null ? "" : type.toUpperCase(Locale.ENGLISH)) //$NON-NLS-1$
    {
      case "CHARACTER": return "CHAR(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "CHARACTER VARYING": return "VARCHAR(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "CHARACTER LARGE OBJECT": return "CLOB(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "BINARY": return "BINARY(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "BINARY VARYING": return "VARBINARY(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "BINARY LARGE OBJECT": return "BLOB(" + length + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "NUMERIC": return "NUMERIC(" + precision + ", " + scale + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "DECIMAL": return "DECIMAL(" + precision + ", " + scale + ')'; //$NON-NLS-1$ //$NON-NLS-2$
      case "DOUBLE PRECISION": return "DOUBLE"; //$NON-NLS-1$ //$NON-NLS-2$
      default: return type;
    }
  }

  private static SQLException notFound(String name, String schema, String type)
  {
    return new SQLException("[SQL0204] " + name + " in " + schema + " type " + type + " not found.", "42704", -204); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  }

  private static boolean exists(Connection conn, String sql, String... values) throws SQLException
  {
    return value(conn, sql, values) != null;
  }

  private static String value(Connection conn, String sql, String... values) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      for (int i = 0; i < values.length; i++)
        ps.setString(i + 1, values[i]);
      try (ResultSet r = ps.executeQuery())
      {
        return r.next() ? (r.getObject(1) == null ? "" : r.getObject(1).toString()) : null; //$NON-NLS-1$
      }
    }
  }

  private static String unquote(String name)
  {
    final String n = name.trim();
    return n.startsWith("\"") && n.endsWith("\"") && n.length() > 1 ? n.substring(1, n.length() - 1).replace("\"\"", "\"") : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /** A name as SQL writes it: in quotes only when it is no ordinary identifier. */
  private static String quote(String name)
  {
    return StandInSchemasCatalog.delimitName(name);
  }
}
