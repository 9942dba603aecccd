// Stand-in for the host client library (com.ibm.as400.access): the journals of the plain stand-in
// host's database, for its command runner QCMDEXC (see AS400JDBCDriver). It is not the maker's code.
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
 * Journals and journal receivers of the stand-in host. Every schema created with SQL has the
 * journal QSQJRN with its receiver QSQJRN0001, as on the host; CRTJRNRCV, CRTJRN, DLTJRN and
 * DLTJRNRCV keep further ones in QSYS.QSTANDIN_JOURNALS, CHGJRN attaches receivers to them and
 * changes their text (as CHGOBJD does for journals and receivers), and DSPOBJD OBJTYPE(*JRN *JRNRCV)
 * OUTPUT(*OUTFILE) writes them to an outfile with the host's column names (ODLBNM, ODOBNM, ODOBTP,
 * ODOBTX, ODOBOW, ODJRNM, ODJRLB). STRJRNPF and ENDJRNPF start and end the journaling of a file
 * (QSYS.QSTANDIN_JOURNALED), which DSPOBJD OBJTYPE(*FILE) OUTPUT(*OUTFILE) reports; the changes of
 * a journaled file are the journal's entries (StandInJournalEntries).
 */
public final class StandInJournals
{
  private static final String SYSTEM_SCHEMAS = "('INFORMATION_SCHEMA', 'PUBLIC', 'QSYS', 'QSYS2', 'QGPL', 'QTEMP', 'QIWS', 'QUSRSYS', 'SYSIBMADM', 'SYSTOOLS')"; //$NON-NLS-1$

  private StandInJournals()
  {
  }

  /** Runs a journal command; false when the command is none of these. */
  static boolean run(Connection conn, String verb, String cmd) throws SQLException
  {
    switch (verb)
    {
      case "CRTJRNRCV": //$NON-NLS-1$
      {
        final String[] q = qualified(cmd, "JRNRCV", verb); //$NON-NLS-1$
        add(conn, q, "*JRNRCV", text(cmd), null); //$NON-NLS-1$
        return true;
      }
      case "CRTJRN": //$NON-NLS-1$
      {
        final String[] q = qualified(cmd, "JRN", verb); //$NON-NLS-1$
        final String[] r = qualified(cmd, "JRNRCV", verb); //$NON-NLS-1$
        if (!exists(conn, r, "*JRNRCV")) //$NON-NLS-1$
          throw error("CPF7010", "Object " + r[1] + " in " + r[0] + " type *JRNRCV not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        add(conn, q, "*JRN", text(cmd), null); //$NON-NLS-1$
        attach(conn, q, r);
        return true;
      }
      case "CHGJRN": //$NON-NLS-1$
      {
        // TEXT changes the journal's text; JRNRCV(*GEN) attaches a new receiver, named after the
        // attached one with its number one higher, in that receiver's library, and JRNRCV(lib/name)
        // attaches that receiver. The journal's other attributes are not kept.
        final String[] q = qualified(cmd, "JRN", verb); //$NON-NLS-1$
        if (!objectExists(conn, q[0], q[1], "*JRN")) //$NON-NLS-1$
          throw error("CPF9801", "Object " + q[1] + " in library " + q[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        final String rcv = parameter(cmd, "JRNRCV"); //$NON-NLS-1$
        String[] r = null;
        if (rcv != null && rcv.equalsIgnoreCase("*GEN")) //$NON-NLS-1$
        {
          r = lastReceiver(conn, q);
          final Matcher n = Pattern.compile("^(.*?)(\\d*)$").matcher(r[1]); //$NON-NLS-1$
          n.matches();
          final String digits = n.group(2).isEmpty() ? "0000" : n.group(2); //$NON-NLS-1$
          final String next = String.format("%0" + digits.length() + "d", Long.parseLong(digits) + 1); //$NON-NLS-1$ //$NON-NLS-2$
          r[1] = n.group(1).substring(0, Math.min(n.group(1).length(), 10 - next.length())) + next;
          add(conn, r, "*JRNRCV", "", null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (rcv != null && !rcv.equalsIgnoreCase("*SAME")) //$NON-NLS-1$
        {
          // An unqualified receiver is looked for in the journal's library.
          r = qualified(rcv.contains("/") ? cmd : "JRNRCV(" + q[0] + '/' + rcv + ')', "JRNRCV", verb); //$NON-NLS-1$ //$NON-NLS-2$
          if (!exists(conn, r, "*JRNRCV")) //$NON-NLS-1$
            throw error("CPF7010", "Object " + r[1] + " in " + r[0] + " type *JRNRCV not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        if (r != null)
          attach(conn, q, r);
        if (cmd.matches("(?is).*\\bTEXT\\(.*")) //$NON-NLS-1$
          setText(conn, q, "*JRN", text(cmd)); //$NON-NLS-1$
        return true;
      }
      case "CHGOBJD": //$NON-NLS-1$
      {
        // CHGOBJD OBJ(lib/name) OBJTYPE(*JRN or *JRNRCV) TEXT(...): the object's text.
        final String type = String.valueOf(parameter(cmd, "OBJTYPE")).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
        if (!type.equals("*JRN") && !type.equals("*JRNRCV")) //$NON-NLS-1$ //$NON-NLS-2$
          return false;
        final String[] q = qualified(cmd, "OBJ", verb); //$NON-NLS-1$
        if (!objectExists(conn, q[0], q[1], type))
          throw error("CPF9801", "Object " + q[1] + " in library " + q[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (cmd.matches("(?is).*\\bTEXT\\(.*")) //$NON-NLS-1$
          setText(conn, q, type, text(cmd));
        return true;
      }
      case "DLTJRN": //$NON-NLS-1$
      case "DLTJRNRCV": //$NON-NLS-1$
      {
        final boolean jrn = verb.equals("DLTJRN"); //$NON-NLS-1$
        final String[] q = qualified(cmd, jrn ? "JRN" : "JRNRCV", verb); //$NON-NLS-1$ //$NON-NLS-2$
        create(conn);
        // The stub deletes the row without further checks. The host refuses to delete a journal
        // that files are still journaled to, and refuses to delete a receiver that is still
        // attached to its journal.
        try (PreparedStatement ps = conn.prepareStatement("DELETE FROM QSYS.QSTANDIN_JOURNALS WHERE LIB = ? AND NAME = ? AND TYPE = ?")) //$NON-NLS-1$
        {
          ps.setString(1, q[0]);
          ps.setString(2, q[1]);
          ps.setString(3, jrn ? "*JRN" : "*JRNRCV"); //$NON-NLS-1$ //$NON-NLS-2$
          if (ps.executeUpdate() == 0)
            throw error("CPF2105", "Object " + q[1] + " in " + q[0] + " type " + (jrn ? "*JRN" : "*JRNRCV") + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        }
        return true;
      }
      case "DSPOBJD": //$NON-NLS-1$
      {
        final String types = parameter(cmd, "OBJTYPE"); //$NON-NLS-1$
        if (types != null && types.trim().equalsIgnoreCase("*FILE") && "*OUTFILE".equalsIgnoreCase(parameter(cmd, "OUTPUT"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          return filesDescription(conn, qualified(cmd, "OBJ", verb), qualified(cmd, "OUTFILE", verb)); //$NON-NLS-1$ //$NON-NLS-2$
        if (types == null || !types.toUpperCase(Locale.ENGLISH).contains("*JRN") || !"*OUTFILE".equalsIgnoreCase(parameter(cmd, "OUTPUT"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          return false;
        final String[] q = qualified(cmd, "OBJ", verb); //$NON-NLS-1$
        final String[] out = qualified(cmd, "OUTFILE", verb); //$NON-NLS-1$
        create(conn);
        try (Statement s = conn.createStatement())
        {
          s.execute("CREATE SCHEMA IF NOT EXISTS " + out[0]); //$NON-NLS-1$
          s.execute("DROP TABLE IF EXISTS " + out[0] + '.' + out[1]); //$NON-NLS-1$
          // The stub's outfile has only these seven columns. The host's DSPOBJD outfile carries
          // many more object description fields for each object.
          s.execute("CREATE TABLE " + out[0] + '.' + out[1] + " (ODLBNM VARCHAR(10), ODOBNM VARCHAR(10), ODOBTP VARCHAR(8), " //$NON-NLS-1$
              + "ODOBTX VARCHAR(50), ODOBOW VARCHAR(10), ODJRNM VARCHAR(10), ODJRLB VARCHAR(10))"); //$NON-NLS-1$
        }
        final String upper = types.toUpperCase(Locale.ENGLISH);
        final boolean jrn = upper.matches(".*\\*JRN(\\s.*|$)"); //$NON-NLS-1$
        final boolean rcv = upper.contains("*JRNRCV"); //$NON-NLS-1$
        final String sql = "INSERT INTO " + out[0] + '.' + out[1] + " SELECT LIB, NAME, TYPE, TEXT, OWNER, JRNNAME, JRNLIB FROM (" //$NON-NLS-1$ //$NON-NLS-2$
            + "SELECT LIB, NAME, TYPE, TEXT, OWNER, JRNLIB, JRNNAME FROM QSYS.QSTANDIN_JOURNALS UNION ALL " //$NON-NLS-1$
            + "SELECT SCHEMA_NAME, 'QSQJRN', '*JRN', '', SCHEMA_OWNER, NULL, NULL FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN " + SYSTEM_SCHEMAS + " UNION ALL " //$NON-NLS-1$ //$NON-NLS-2$
            + "SELECT SCHEMA_NAME, 'QSQJRN0001', '*JRNRCV', '', SCHEMA_OWNER, SCHEMA_NAME, 'QSQJRN' FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN " + SYSTEM_SCHEMAS //$NON-NLS-1$
            + ") J WHERE LIB = ? AND (NAME = ? OR ? = '*ALL') AND ((TYPE = '*JRN' AND ?) OR (TYPE = '*JRNRCV' AND ?))"; //$NON-NLS-1$
        try (PreparedStatement ps = conn.prepareStatement(sql))
        {
          ps.setString(1, q[0]);
          ps.setString(2, q[1]);
          ps.setString(3, q[1]);
          ps.setBoolean(4, jrn);
          ps.setBoolean(5, rcv);
          if (ps.executeUpdate() == 0)
            throw error("CPF2123", "No objects of specified name or type exist in library " + q[0] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return true;
      }
      case "STRJRNPF": //$NON-NLS-1$
      case "ENDJRNPF": //$NON-NLS-1$
      {
        final boolean start = verb.equals("STRJRNPF"); //$NON-NLS-1$
        final String[] f = qualified(cmd, "FILE", verb); //$NON-NLS-1$
        final String[] j = qualified(cmd, "JRN", verb); //$NON-NLS-1$
        try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) //$NON-NLS-1$
        {
          ps.setString(1, f[0]);
          ps.setString(2, f[1]);
          try (ResultSet rs = ps.executeQuery())
          {
            if (!rs.next())
              throw error("CPF9812", "File " + f[1] + " in library " + f[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          }
        }
        final String[] now = journalOf(conn, f);
        if (start)
        {
          if (now != null)
            throw error("CPF7030", "Object " + f[1] + " in library " + f[0] + " already being journaled."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          if (!(j[1].equals("QSQJRN") && schemaExists(conn, j[0])) && !exists(conn, j, "*JRN")) //$NON-NLS-1$ //$NON-NLS-2$
            throw error("CPF9801", "Object " + j[1] + " in library " + j[0] + " not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          try (PreparedStatement ps = conn.prepareStatement("MERGE INTO QSYS.QSTANDIN_JOURNALED (LIB, NAME, JRNLIB, JRNNAME, IMAGES, OMTJRNE, STATUS, STARTED) " //$NON-NLS-1$
              + "KEY (LIB, NAME) VALUES (?, ?, ?, ?, ?, ?, '1', LOCALTIMESTAMP(0))")) //$NON-NLS-1$
          {
            ps.setString(1, f[0]);
            ps.setString(2, f[1]);
            ps.setString(3, j[0]);
            ps.setString(4, j[1]);
            ps.setString(5, "*BOTH".equalsIgnoreCase(parameter(cmd, "IMAGES")) ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            ps.setString(6, "*OPNCLO".equalsIgnoreCase(parameter(cmd, "OMTJRNE")) ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            ps.executeUpdate();
          }
          StandInJournalEntries.start(conn, f, j, "*BOTH".equalsIgnoreCase(parameter(cmd, "IMAGES"))); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
          if (now == null || !(now[0].equals(j[0]) && now[1].equals(j[1])))
            throw error("CPF7032", "Object " + f[1] + " in library " + f[0] + " not journaled to journal " + j[1] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
          try (PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QSTANDIN_JOURNALED SET STATUS = '0' WHERE LIB = ? AND NAME = ?")) //$NON-NLS-1$
          {
            ps.setString(1, f[0]);
            ps.setString(2, f[1]);
            ps.executeUpdate();
          }
          StandInJournalEntries.end(conn, f, j);
        }
        return true;
      }
      default:
        return false;
    }
  }

  /** The journal (library, name) a file is being journaled to, or null. */
  private static String[] journalOf(Connection conn, String[] file) throws SQLException
  {
    create(conn);
    try (PreparedStatement ps = conn.prepareStatement("SELECT JRNLIB, JRNNAME FROM QSYS.QSTANDIN_JOURNALED WHERE LIB = ? AND NAME = ? AND STATUS = '1'")) //$NON-NLS-1$
    {
      ps.setString(1, file[0]);
      ps.setString(2, file[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next() ? new String[] { rs.getString(1), rs.getString(2) } : null;
      }
    }
  }

  private static boolean schemaExists(Connection conn, String schema) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?")) //$NON-NLS-1$
    {
      ps.setString(1, schema);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  /**
   * DSPOBJD OBJTYPE(*FILE) OUTPUT(*OUTFILE): the files (tables) with the journaling columns of the
   * host's outfile (ODJRST status 1/0, ODJRNM/ODJRLB journal, ODJRIM images 1 = both, ODJREN 1 =
   * open and close entries omitted, ODJRCN/ODJRDT/ODJRTI start as century, MMDDYY, HHMMSS, ODOADN
   * disk pool, ODSJRA/ODSJRL starting receiver, ODSJRD/ODSJRG its pool and group, ODJRJF).
   */
  private static boolean filesDescription(Connection conn, String[] q, String[] out) throws SQLException
  {
    create(conn);
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE SCHEMA IF NOT EXISTS " + out[0]); //$NON-NLS-1$
      s.execute("DROP TABLE IF EXISTS " + out[0] + '.' + out[1]); //$NON-NLS-1$
      // As with the journal outfile, the stub writes only the journaling columns listed here. The
      // host's outfile also holds the other object description fields.
      s.execute("CREATE TABLE " + out[0] + '.' + out[1] + " (ODLBNM VARCHAR(10), ODOBNM VARCHAR(10), ODOBTP VARCHAR(8), ODOBTX VARCHAR(50), " //$NON-NLS-1$
          + "ODJRST CHAR(1), ODJRNM VARCHAR(10), ODJRLB VARCHAR(10), ODJRIM CHAR(1), ODJREN CHAR(1), ODJRCN CHAR(1), ODJRDT CHAR(6), ODJRTI CHAR(6), " //$NON-NLS-1$
          + "ODOADN VARCHAR(10), ODSJRA VARCHAR(10), ODSJRL VARCHAR(10), ODSJRD VARCHAR(10), ODSJRG VARCHAR(10), ODJRJF CHAR(1))"); //$NON-NLS-1$
    }
    final String sql = "INSERT INTO " + out[0] + '.' + out[1] + " SELECT T.TABLE_SCHEMA, T.TABLE_NAME, '*FILE', COALESCE(T.REMARKS, ''), " //$NON-NLS-1$ //$NON-NLS-2$
        + "COALESCE(J.STATUS, '0'), COALESCE(J.JRNNAME, ''), COALESCE(J.JRNLIB, ''), COALESCE(J.IMAGES, '0'), COALESCE(J.OMTJRNE, '0'), " //$NON-NLS-1$
        + "CASE WHEN J.STARTED IS NULL THEN '0' WHEN YEAR(J.STARTED) >= 2000 THEN '1' ELSE '0' END, " //$NON-NLS-1$
        + "COALESCE(FORMATDATETIME(J.STARTED, 'MMddyy'), ''), COALESCE(FORMATDATETIME(J.STARTED, 'HHmmss'), ''), '*SYSBAS', " //$NON-NLS-1$
        + "CASE WHEN J.JRNNAME IS NULL THEN '' ELSE COALESCE((SELECT MIN(R.NAME) FROM QSYS.QSTANDIN_JOURNALS R WHERE R.TYPE = '*JRNRCV' " //$NON-NLS-1$
        + "AND R.JRNLIB = J.JRNLIB AND R.JRNNAME = J.JRNNAME), CASE WHEN J.JRNNAME = 'QSQJRN' THEN 'QSQJRN0001' ELSE '' END) END, " //$NON-NLS-1$
        + "COALESCE(J.JRNLIB, ''), '*SYSBAS', '', '0' " //$NON-NLS-1$
        + "FROM INFORMATION_SCHEMA.TABLES T LEFT JOIN QSYS.QSTANDIN_JOURNALED J ON J.LIB = T.TABLE_SCHEMA AND J.NAME = T.TABLE_NAME " //$NON-NLS-1$
        + "WHERE T.TABLE_SCHEMA = ? AND (T.TABLE_NAME = ? OR ? = '*ALL')"; //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      ps.setString(1, q[0]);
      ps.setString(2, q[1]);
      ps.setString(3, q[1]);
      if (ps.executeUpdate() == 0)
        throw error("CPF2123", "No objects of specified name or type exist in library " + q[0] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    return true;
  }

  /** QSYS2.OBJECT_STATISTICS(library, types): the journals and receivers of a library. */
  public static java.sql.ResultSet objectStatistics(Connection conn, String library, String types) throws SQLException
  {
    return objectStatistics(conn, library, types, "*ALL"); //$NON-NLS-1$
  }

  /**
   * QSYS2.OBJECT_STATISTICS(library, types, name): the objects of a library of the types listed
   * (blank separated, with or without the asterisk; *ALL for all). The stand-in host's objects are
   * the journals and journal receivers it keeps and the files (tables) of its database.
   */
  public static java.sql.ResultSet objectStatistics(Connection conn, String library, String types, String name) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (String c : new String[] { "OBJNAME", "OBJTYPE", "OBJOWNER", "OBJDEFINER" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      rs.addColumn(c, java.sql.Types.VARCHAR, 10, 0);
    rs.addColumn("OBJCREATED", java.sql.Types.TIMESTAMP, 26, 6); //$NON-NLS-1$
    rs.addColumn("OBJTEXT", java.sql.Types.VARCHAR, 50, 0); //$NON-NLS-1$
    rs.addColumn("OBJLONGSCHEMA", java.sql.Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("OBJLIB", java.sql.Types.VARCHAR, 10, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    create(conn);
    final String lib = library == null ? "" : library.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final String obj = name == null || name.trim().isEmpty() ? "*ALL" : name.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final java.util.Set<String> wanted = new java.util.HashSet<String>();
    for (String t : (types == null ? "*ALL" : types).trim().toUpperCase(Locale.ENGLISH).split("\\s+")) //$NON-NLS-1$ //$NON-NLS-2$
      wanted.add(t.startsWith("*") ? t : "*" + t); //$NON-NLS-1$ //$NON-NLS-2$
    final boolean all = wanted.contains("*ALL"); //$NON-NLS-1$
    final String sql = "SELECT NAME, TYPE, OWNER, TEXT FROM (" //$NON-NLS-1$
        + "SELECT LIB, NAME, TYPE, TEXT, OWNER FROM QSYS.QSTANDIN_JOURNALS UNION ALL " //$NON-NLS-1$
        + "SELECT SCHEMA_NAME, 'QSQJRN', '*JRN', '', SCHEMA_OWNER FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN " + SYSTEM_SCHEMAS + " UNION ALL " //$NON-NLS-1$ //$NON-NLS-2$
        + "SELECT SCHEMA_NAME, 'QSQJRN0001', '*JRNRCV', '', SCHEMA_OWNER FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN " + SYSTEM_SCHEMAS + " UNION ALL " //$NON-NLS-1$ //$NON-NLS-2$
        + "SELECT T.TABLE_SCHEMA, T.TABLE_NAME, '*FILE', COALESCE(T.REMARKS, ''), S.SCHEMA_OWNER FROM INFORMATION_SCHEMA.TABLES T " //$NON-NLS-1$
        + "JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = T.TABLE_SCHEMA" //$NON-NLS-1$
        + ") O WHERE LIB = ? AND (NAME = ? OR ? = '*ALL') ORDER BY NAME"; //$NON-NLS-1$
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      ps.setString(1, lib);
      ps.setString(2, obj);
      ps.setString(3, obj);
      try (java.sql.ResultSet r = ps.executeQuery())
      {
        // OBJCREATED stays null in every row the stub adds. The host's OBJECT_STATISTICS gives
        // each object's creation timestamp.
        while (r.next())
          if (all || wanted.contains(r.getString(2)))
            rs.addRow(r.getString(1), r.getString(2), r.getString(3), r.getString(3), null, r.getString(4), lib, lib);
      }
    }
    return rs;
  }

  private static void create(Connection conn) throws SQLException
  {
    try (Statement s = conn.createStatement())
    {
      s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_JOURNALS (LIB VARCHAR(10) NOT NULL, NAME VARCHAR(10) NOT NULL, " //$NON-NLS-1$
          + "TYPE VARCHAR(8) NOT NULL, TEXT VARCHAR(50), OWNER VARCHAR(10), JRNLIB VARCHAR(10), JRNNAME VARCHAR(10), PRIMARY KEY (LIB, NAME, TYPE))"); //$NON-NLS-1$
      // The files being (or once) journaled, with the journal and the options of the last STRJRNPF.
      s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_JOURNALED (LIB VARCHAR(10) NOT NULL, NAME VARCHAR(10) NOT NULL, JRNLIB VARCHAR(10), " //$NON-NLS-1$
          + "JRNNAME VARCHAR(10), IMAGES CHAR(1), OMTJRNE CHAR(1), STATUS CHAR(1), STARTED TIMESTAMP(0), PRIMARY KEY (LIB, NAME))"); //$NON-NLS-1$
      // The order in which receivers were attached to their journals (CRTJRN, CHGJRN).
      s.execute("ALTER TABLE QSYS.QSTANDIN_JOURNALS ADD COLUMN IF NOT EXISTS ATTACHED BIGINT"); //$NON-NLS-1$
      // A library's journals go with it.
      s.execute("DELETE FROM QSYS.QSTANDIN_JOURNALS WHERE LIB NOT IN (SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA)"); //$NON-NLS-1$
    }
  }

  /**
   * Whether the journal or receiver is there: one the commands keep, or a schema's own journal
   * QSQJRN and its receiver QSQJRN0001.
   */
  static boolean objectExists(Connection conn, String lib, String name, String type) throws SQLException
  {
    final String own = type.equals("*JRN") ? "QSQJRN" : "QSQJRN0001"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    return (name.equals(own) && schemaExists(conn, lib)) || exists(conn, new String[] { lib, name }, type);
  }

  /** The library and name of the receiver last attached to the journal. */
  private static String[] lastReceiver(Connection conn, String[] jrn) throws SQLException
  {
    create(conn);
    try (PreparedStatement ps = conn.prepareStatement("SELECT LIB, NAME FROM QSYS.QSTANDIN_JOURNALS WHERE TYPE = '*JRNRCV' AND JRNLIB = ? AND JRNNAME = ? " //$NON-NLS-1$
        + "ORDER BY ATTACHED DESC NULLS LAST, NAME DESC LIMIT 1")) //$NON-NLS-1$
    {
      ps.setString(1, jrn[0]);
      ps.setString(2, jrn[1]);
      try (ResultSet rs = ps.executeQuery())
      {
        if (rs.next())
          return new String[] { rs.getString(1), rs.getString(2) };
      }
    }
    return new String[] { jrn[0], jrn[1].equals("QSQJRN") ? "QSQJRN0001" : jrn[1].substring(0, Math.min(6, jrn[1].length())) }; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** Attaches receiver r to journal q, after the receivers attached before. */
  private static void attach(Connection conn, String[] q, String[] r) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QSTANDIN_JOURNALS SET JRNLIB = ?, JRNNAME = ?, ATTACHED = (SELECT COALESCE(MAX(ATTACHED), 0) + 1 FROM QSYS.QSTANDIN_JOURNALS) " //$NON-NLS-1$
        + "WHERE LIB = ? AND NAME = ? AND TYPE = '*JRNRCV'")) //$NON-NLS-1$
    {
      ps.setString(1, q[0]);
      ps.setString(2, q[1]);
      ps.setString(3, r[0]);
      ps.setString(4, r[1]);
      ps.executeUpdate();
    }
  }

  private static void setText(Connection conn, String[] q, String type, String text) throws SQLException
  {
    try (PreparedStatement ps = conn.prepareStatement("UPDATE QSYS.QSTANDIN_JOURNALS SET TEXT = ? WHERE LIB = ? AND NAME = ? AND TYPE = ?")) //$NON-NLS-1$
    {
      ps.setString(1, text);
      ps.setString(2, q[0]);
      ps.setString(3, q[1]);
      ps.setString(4, type);
      ps.executeUpdate();
    }
  }

  private static boolean exists(Connection conn, String[] q, String type) throws SQLException
  {
    create(conn);
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM QSYS.QSTANDIN_JOURNALS WHERE LIB = ? AND NAME = ? AND TYPE = ?")) //$NON-NLS-1$
    {
      ps.setString(1, q[0]);
      ps.setString(2, q[1]);
      ps.setString(3, type);
      try (ResultSet rs = ps.executeQuery())
      {
        return rs.next();
      }
    }
  }

  private static void add(Connection conn, String[] q, String type, String text, String owner) throws SQLException
  {
    if (exists(conn, q, type))
      throw error("CPF7302", type.substring(1) + " " + q[1] + " not created in library " + q[0] + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    try (PreparedStatement ps = conn.prepareStatement("INSERT INTO QSYS.QSTANDIN_JOURNALS (LIB, NAME, TYPE, TEXT, OWNER) VALUES (?, ?, ?, ?, " //$NON-NLS-1$
        + "(SELECT SCHEMA_OWNER FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?))")) //$NON-NLS-1$
    {
      ps.setString(1, q[0]);
      ps.setString(2, q[1]);
      ps.setString(3, type);
      ps.setString(4, text);
      ps.setString(5, q[0]);
      ps.executeUpdate();
    }
  }

  static String text(String cmd)
  {
    final Matcher m = Pattern.compile("(?i)\\bTEXT\\(\\s*'((?:[^']|'')*)'\\s*\\)").matcher(cmd); //$NON-NLS-1$
    return m.find() && !m.group(1).equals("*BLANK") ? m.group(1).replace("''", "'") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  static String parameter(String cmd, String keyword)
  {
    final Matcher m = Pattern.compile("\\b" + keyword + "\\(([^)]*)\\)", Pattern.CASE_INSENSITIVE).matcher(cmd); //$NON-NLS-1$ //$NON-NLS-2$
    return m.find() ? m.group(1).trim() : null;
  }

  /**
   * Unlike the host, where an unqualified object name takes a default library such as *CURLIB or
   * *LIBL, this stub accepts only the LIB/NAME form and fails with CPF0001 when the library is
   * left out.
   */
  static String[] qualified(String cmd, String keyword, String verb) throws SQLException
  {
    final String value = parameter(cmd, keyword);
    final String[] q = value == null ? new String[0] : value.split("/"); //$NON-NLS-1$
    if (q.length != 2)
      throw error("CPF0001", "Error found on " + verb + " command."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    for (int i = 0; i < 2; i++)
    {
      final String n = q[i].trim().split("\\s+")[0]; //$NON-NLS-1$
      q[i] = n.startsWith("\"") && n.endsWith("\"") ? n.substring(1, n.length() - 1) : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return q;
  }

  static SQLException error(String id, String text)
  {
    return new SQLException("[" + id + "] " + text, "38501", -443); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
